/*
 * Linear layout that reports the start and end of a press to an optional listener before the
 * normal touch dispatch.
 */
package com.syvitix.zdylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Row layout (inflated from XML) that tells its touch listener when it is pressed and released.
 */
public class tdxLinearLayout extends LinearLayout
{
	private tdxLayoutTouchListener mTouchListener = null;

	public tdxLinearLayout(Context context)
	{
		super(context);
	}

	public tdxLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void SetTouchListener(tdxLayoutTouchListener l)
	{
		mTouchListener = l;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if (mTouchListener != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mTouchListener.onTouchDown(this);
				break;
			case MotionEvent.ACTION_UP:
			// A cancel also counts as the end of a press, so the listener sees a release even when
			// the gesture is taken away.
			case MotionEvent.ACTION_CANCEL:
				mTouchListener.onTouchDownOver(this);
				break;
			}
		}
		// Every event still goes to the superclass after the listener, so children get their
		// touches and the normal result is returned.
		return super.dispatchTouchEvent(ev);
	}
}
