/*
 * Passes each new vertical scroll offset to one optional listener, after the base class has
 * handled the change.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.widget.ScrollView;

/**
 * Vertical scroll view that reports every scroll position change to its listener.
 */
public class tdxScollView extends ScrollView
{
	public interface OnScrollListener
	{
		void onScroll(int scrollY);
	}

	private OnScrollListener mOnScrollListener = null;

	public tdxScollView(Context context)
	{
		super(context);
	}

	public void setOnScrollListener(OnScrollListener l)
	{
		mOnScrollListener = l;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		// t is the new vertical scroll offset in pixels; the horizontal values are not passed on.
		if (mOnScrollListener != null)
			mOnScrollListener.onScroll(t);
	}
}
