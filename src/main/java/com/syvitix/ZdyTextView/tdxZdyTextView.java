/*
 * Paints one line of text straight onto the canvas, falling back to the hint when the text is
 * empty, placed by tdxZdyDrawText alignment flags. Every setter stores its value and calls
 * invalidate so onDraw repaints. Setting a click listener turns on the commbox background unless
 * tab mode was set first. From then on onTouchEvent swaps between the pressed and normal
 * backgrounds, and every touch-down also calls InitJyLockTime.
 */
package com.syvitix.ZdyTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.App;

/**
 * A text view that draws its one line of text (or hint) itself, placed by the tdxZdyDrawText
 * alignment flags inside the padding; with a click listener it takes the commbox background and
 * shows the pressed one while touched, unless SetCommboxFlag(true) set tab mode.
 */
public class tdxZdyTextView extends View
{
	protected App myApp;
	protected String mszNormalBkg = "commbox";			// 非按下底图
	protected String mszPressedBkg = "commbox_p";		// 按下底图
	protected boolean mBCommboxFlag = false;			// 是否有commbox底图
	/**
	 * SetCommboxFlag writes this flag, so it must be called before setOnClickListener to keep the
	 * background off.
	 */
	protected boolean mTabFlag = false;					// tab方式时不设置commbox底图

	private Paint mPaint;
	private String mText = "";
	private String mHintText = "";
	private int mTextColor = Color.WHITE;
	private int mHintColor = Color.GRAY;
	private int mTextAlign = tdxZdyDrawText.TEXT_CENTER;

	public tdxZdyTextView(Context context)
	{
		super(context);
		// The application context must be the App subclass, or this cast throws.
		myApp = (App)context.getApplicationContext();
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setTextSize(myApp.GetNormalSize());
		int nPadding = (int)(5 * myApp.GetHRate());
		setPadding(nPadding, nPadding, nPadding, nPadding);
	}

	public void SetPadding(int cxMargin, int cyMargin)
	{
		setPadding(cxMargin, cyMargin, cxMargin, cyMargin);
	}

	public void setText(String text)
	{
		// Null becomes "" so onDraw can call isEmpty without a null check.
		mText = (text == null ? "" : text);
		invalidate();
	}

	public String getText()
	{
		return mText;
	}

	public void setHint(String hint)
	{
		mHintText = (hint == null ? "" : hint);
		invalidate();
	}

	public void setHintTextColor(int color)
	{
		mHintColor = color;
		invalidate();
	}

	public void setTextColor(int color)
	{
		mTextColor = color;
		invalidate();
	}

	/** The size is in pixels, as for tdxTextView. */
	public void setTextSize(float size)
	{
		mPaint.setTextSize(size);
		invalidate();
	}

	public void setTextAlign(int align)
	{
		mTextAlign = align;
		invalidate();
	}

	public void SetCommboxFlag(boolean bflag)
	{
		mTabFlag = bflag;
	}

	public void SetCommBoxBkg(String szNormal, String szPressed)
	{
		if (szNormal != null)
			mszNormalBkg = szNormal;
		if (szPressed != null)
			mszPressedBkg = szPressed;
		// Only with both names is the background set at once; a single name is just stored for
		// later use by setOnClickListener and onTouchEvent.
		if (szNormal != null && szPressed != null)
			setBackgroundDrawable(myApp.GetResDrawable(mszNormalBkg));
	}

	@Override
	public void setOnClickListener(OnClickListener l)
	{
		super.setOnClickListener(l);
		if (!mTabFlag)
		{
			mBCommboxFlag = true;
			setBackgroundDrawable(myApp.GetResDrawable(mszNormalBkg));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Done on every touch-down, whether or not a click listener is set.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			myApp.InitJyLockTime();
		if (mBCommboxFlag)
		{
			// Any action other than down, moves included, restores the normal background, so the
			// pressed look lasts only until the finger moves or lifts.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				setBackgroundDrawable(myApp.GetResDrawable(mszPressedBkg));
			else
				setBackgroundDrawable(myApp.GetResDrawable(mszNormalBkg));
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		String szDraw = mText;
		mPaint.setColor(mTextColor);
		if (szDraw.isEmpty())
		{
			szDraw = mHintText;
			mPaint.setColor(mHintColor);
		}
		// Nothing is drawn when both the text and the hint are empty.
		if (szDraw.isEmpty())
			return;

		float fWidth = mPaint.measureText(szDraw);
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		float x;
		// Left wins if both the left and right flags are set; with neither, the text is centred
		// over the full width, not the padded area.
		if ((mTextAlign & tdxZdyDrawText.TEXT_ALIGN_LEFT) != 0)
			x = getPaddingLeft();
		else if ((mTextAlign & tdxZdyDrawText.TEXT_ALIGN_RIGHT) != 0)
			x = getWidth() - getPaddingRight() - fWidth;
		else
			x = (getWidth() - fWidth) / 2;
		float y;
		// Top alignment puts the ascent just under the top padding (ascent is negative), and
		// bottom alignment keeps the lowest glyph above the bottom padding. The default centres
		// the glyph box, e.g. height 100, ascent -30 and descent 8 give y = 50 + 11 = 61.
		if ((mTextAlign & tdxZdyDrawText.TEXT_ALIGN_TOP) != 0)
			y = getPaddingTop() - fm.ascent;
		else if ((mTextAlign & tdxZdyDrawText.TEXT_ALIGN_BOTTOM) != 0)
			y = getHeight() - getPaddingBottom() - fm.bottom;
		else
			y = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
		canvas.drawText(szDraw, x, y, mPaint);
	}
}
