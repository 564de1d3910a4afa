package com.syvitix.tdxUtil;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the padding out of a compiled nine-patch chunk (Res_png_9patch: wasDeserialized, numXDivs,
 * numYDivs, numColors, xDivsOffset, yDivsOffset, paddingLeft, paddingRight, paddingTop,
 * paddingBottom, colorsOffset, then the divs and colours), in native byte order.
 */
public class NinePatchChunk {
	public final Rect mPaddings = new Rect();

	public static NinePatchChunk deserialize(byte[] data) {
		ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
		NinePatchChunk chunk = new NinePatchChunk();
		// Skips four one-byte counts plus the two 4-byte div offsets: 4 + 8 = 12.
		byteBuffer.position(12);
		// Read in chunk order left, right, top, bottom; data shorter than 28 bytes throws.
		chunk.mPaddings.left = byteBuffer.getInt();
		chunk.mPaddings.right = byteBuffer.getInt();
		chunk.mPaddings.top = byteBuffer.getInt();
		chunk.mPaddings.bottom = byteBuffer.getInt();
		return chunk;
	}
}
