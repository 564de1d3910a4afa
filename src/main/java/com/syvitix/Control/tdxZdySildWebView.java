package com.syvitix.Control;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.syvitix.AndroidCore.App;

/**
 * WebView that can be closed by sliding it to the right: with the touch flag on, a mostly
 * horizontal drag to the right over a third of the width, on a page that cannot scroll further
 * left, calls OnSildingFinishListener. While the finish is being handled (SetIsFinish(true)) no
 * further slide is reported.
 */
public class tdxZdySildWebView extends WebView
{
	public interface OnSildingFinishListener
	{
		public void onSildingFinish();
	}

	private OnSildingFinishListener mListener = null;
	private boolean mbTouchFlag = false;
	private boolean mbIsFinish = false;
	private float mDownX = 0;
	private float mDownY = 0;

	public tdxZdySildWebView(Context context, App app)
	{
		super(context);
	}

	public void setOnSildingFinishListener(OnSildingFinishListener l)
	{
		mListener = l;
	}

	public void SetTouchFlag(boolean bFlag)
	{
		mbTouchFlag = bFlag;
	}

	public void SetIsFinish(boolean bFinish)
	{
		mbIsFinish = bFinish;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// The start point is kept for the up event that ends the gesture.
			mDownX = event.getX();
			mDownY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - mDownX;
			float dy = Math.abs(event.getY() - mDownY);
			// For example, on a 900 px wide view a drag of 301 px to the right fires only if the
			// vertical drift is under about 150 px.
			if (mbTouchFlag && !mbIsFinish && mListener != null && dx > getWidth() / 3f && dx > 2 * dy
					&& !canScrollHorizontally(-1))
				mListener.onSildingFinish();
			break;
		default:
			break;
		}
		// The event is always passed on, so the page still scrolls and takes clicks as usual.
		return super.onTouchEvent(event);
	}
}
