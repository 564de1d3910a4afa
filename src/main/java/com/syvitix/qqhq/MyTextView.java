/*
 * Draws one text string through a tdxZdyDrawText helper that fills the whole view; each setter
 * forwards to the helper and invalidates so the change appears on the next draw.
 */
package com.syvitix.qqhq;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.syvitix.ZdyTextView.tdxZdyDrawText;

/**
 * Cell of the option table: draws its text with tdxZdyDrawText in the given alignment.
 */
public class MyTextView extends View
{
	private tdxZdyDrawText mDrawText;

	public MyTextView(Context context)
	{
		super(context);
		mDrawText = new tdxZdyDrawText(context);
	}

	public void setText(String szText)
	{
		mDrawText.setText(szText);
		invalidate();
	}

	public String getText()
	{
		return mDrawText.getText();
	}

	public void setTextColor(int color)
	{
		mDrawText.setTextColor(color);
		invalidate();
	}

	public void setTextSize(float size)
	{
		mDrawText.setTextSize(size);
		invalidate();
	}

	public void setTextAlign(int align)
	{
		mDrawText.setTextAlign(align);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// The draw rect is refreshed on every draw, so the text follows the current view size
		// without needing a size-change hook.
		mDrawText.setRect(0, 0, getWidth(), getHeight());
		mDrawText.onDraw(canvas);
	}
}
