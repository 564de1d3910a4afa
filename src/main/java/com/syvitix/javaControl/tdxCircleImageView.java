/*
 * Draws the bitmap handed to setImageBitmap through a BitmapShader, scaled and centred each frame
 * so its shorter side fills the circle. The white stroke is then drawn on top. setImageBitmap and
 * onDraw share mBitmap and the paint's shader, which are always set together.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

/**
 * ImageView that shows its bitmap centre-cropped into a circle with a thin white ring. With the
 * border overlay on, the ring is drawn over the picture's edge; off, the picture sits inside it.
 */
public class tdxCircleImageView extends ImageView
{
	private Bitmap mBitmap = null;
	private Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Matrix mMatrix = new Matrix();
	/**
	 * 2 dp in pixels, used both as the stroke width and as the inset of the picture when the
	 * overlay is off.
	 */
	private float mBorderWidth;
	private boolean mBorderOverlay = false;

	public tdxCircleImageView(Context context)
	{
		super(context);
		mBorderWidth = 2 * context.getResources().getDisplayMetrics().density;
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setColor(Color.WHITE);
		mBorderPaint.setStrokeWidth(mBorderWidth);
	}

	@Override
	public void setImageBitmap(Bitmap bm)
	{
		super.setImageBitmap(bm);
		mBitmap = bm;
		// The shader is rebuilt per bitmap. onDraw reads it only when mBitmap is non-null, and
		// that matches the shader being non-null.
		mBitmapPaint.setShader(bm == null ? null : new BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		invalidate();
	}

	public void setBorderOverlay(boolean borderOverlay)
	{
		mBorderOverlay = borderOverlay;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		float fOuter = Math.min(cx, cy);
		// With a 100 px square view and density 2, the outer radius is 50, so the picture radius
		// is 50 with the overlay and 46 without.
		float fImage = mBorderOverlay ? fOuter : fOuter - mBorderWidth;
		if (mBitmap != null && fImage > 0)
		{
			// A 200x100 bitmap with picture radius 48 gets scale 96 / 100 = 0.96, so its height
			// just fills the diameter. The translation then centres it, and the wider edges fall
			// outside the circle.
			float fScale = 2 * fImage / Math.min(mBitmap.getWidth(), mBitmap.getHeight());
			mMatrix.setScale(fScale, fScale);
			mMatrix.postTranslate(cx - mBitmap.getWidth() * fScale / 2, cy - mBitmap.getHeight() * fScale / 2);
			mBitmapPaint.getShader().setLocalMatrix(mMatrix);
			canvas.drawCircle(cx, cy, fImage, mBitmapPaint);
		}
		// The stroke is centred on its path, so a radius of fOuter minus half the width puts its
		// outer edge exactly on the view's inscribed circle.
		canvas.drawCircle(cx, cy, fOuter - mBorderWidth / 2, mBorderPaint);
	}
}
