package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * ImageView clipped to a rectangle with rounded corners (radius a sixth of the shorter side), with
 * an optional border of nBorderWidth pixels in nBorderColor drawn along the rounded edge.
 */
public class tdxRoundImageView extends ImageView
{
	private int mBorderWidth;
	private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path mClipPath = new Path();
	private RectF mRect = new RectF();

	public tdxRoundImageView(Context context, int nBorderWidth, int nBorderColor)
	{
		super(context);
		mBorderWidth = nBorderWidth;
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setStrokeWidth(nBorderWidth);
		mBorderPaint.setColor(nBorderColor);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// A sixth of the shorter side: a 120x90 view gets a 15px corner radius.
		float fRadius = Math.min(getWidth(), getHeight()) / 6f;
		// Inset by half the border width, because the stroke is centred on the rect and would
		// otherwise be cut at the view's edge.
		mRect.set(mBorderWidth / 2f, mBorderWidth / 2f, getWidth() - mBorderWidth / 2f, getHeight() - mBorderWidth / 2f);
		mClipPath.reset();
		mClipPath.addRoundRect(mRect, fRadius, fRadius, Path.Direction.CW);
		// The clip is saved and restored so it cuts only the image, not the border drawn
		// afterwards.
		canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restore();
		// Drawn on the same rounded rect after the restore, so it covers the clipped edge of the
		// image.
		if (mBorderWidth > 0)
			canvas.drawRoundRect(mRect, fRadius, fRadius, mBorderPaint);
	}
}
