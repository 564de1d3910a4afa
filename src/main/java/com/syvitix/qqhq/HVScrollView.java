/*
 * Scrolls its single child along one axis per drag. The axis is taken from the first move that
 * reaches onTouchEvent and is kept until the finger lifts or ResetScrollType is called. Moves
 * beyond a 10-pixel slop are taken from children by onInterceptTouchEvent. onTouchEvent then
 * scrolls through the clamping scrollTo and reports the new offset to the scroll listener. Touch
 * down, each layout pass and the end of a drag are reported to the touch-down listener.
 */
package com.syvitix.qqhq;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Scroll view for one side of the option table. A drag scrolls either vertically or horizontally,
 * chosen by its first movement (the scroll type) until ResetScrollType; positions are reported to
 * the scroll listener, touch down, layout and the end of a drag to the touch-down listener.
 */
public class HVScrollView extends FrameLayout
{
	public interface OnHVScrollListener
	{
		void onScroll(HVScrollView theScrollView, int scrollY);
		void onScrollH(HVScrollView theScrollView, int scrollX);
	}

	public interface OnTouchDownListener
	{
		void onTouchDown();
		void onHVScrollLayout();
		void onScrollFinish();
	}

	private static final int SCROLLTYPE_NONE = 0;
	private static final int SCROLLTYPE_V = 1;
	private static final int SCROLLTYPE_H = 2;

	private OnHVScrollListener mScrollListener = null;
	private OnTouchDownListener mTouchDownListener = null;
	private int mScrollType = SCROLLTYPE_NONE;
	private float mLastX, mLastY;

	public HVScrollView(Context context)
	{
		super(context);
	}

	public void setOnScrollListener(OnHVScrollListener l)
	{
		mScrollListener = l;
	}

	public void setOnTouchDownLisener(OnTouchDownListener l)
	{
		mTouchDownListener = l;
	}

	public void ResetScrollType()
	{
		mScrollType = SCROLLTYPE_NONE;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measuring the child as UNSPECIFIED on both axes lets it take its full natural size,
		// which can exceed this view and gives scrollTo room to move.
		if (getChildCount() > 0)
			getChildAt(0).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			// The child is laid out at least as large as this view, so the scroll range computed
			// in scrollTo is never negative.
			child.layout(0, 0, Math.max(child.getMeasuredWidth(), right - left), Math.max(child.getMeasuredHeight(), bottom - top));
		}
		if (mTouchDownListener != null)
			mTouchDownListener.onHVScrollLayout();
	}

	@Override
	public void scrollTo(int x, int y)
	{
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			// Clamps to 0 through child size minus view size; for a 300-wide child in a 100-wide
			// view, x = 250 becomes 200 and x = -5 becomes 0.
			x = Math.max(0, Math.min(x, child.getWidth() - getWidth()));
			y = Math.max(0, Math.min(y, child.getHeight() - getHeight()));
		}
		super.scrollTo(x, y);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mLastX = ev.getX();
			mLastY = ev.getY();
			if (mTouchDownListener != null)
				mTouchDownListener.onTouchDown();
			return false;
		}
		// Only a move more than 10 pixels from the down point on either axis is intercepted, so
		// taps and small jitters still reach the children.
		return ev.getAction() == MotionEvent.ACTION_MOVE
				&& (Math.abs(ev.getX() - mLastX) > 10 || Math.abs(ev.getY() - mLastY) > 10);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = ev.getX();
			mLastY = ev.getY();
			if (mTouchDownListener != null)
				mTouchDownListener.onTouchDown();
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = mLastX - ev.getX();
			float dy = mLastY - ev.getY();
			// The axis is decided once per drag: dx = 12, dy = -5 picks horizontal, and vertical
			// movement is then ignored until the type is cleared.
			if (mScrollType == SCROLLTYPE_NONE)
				mScrollType = (Math.abs(dx) > Math.abs(dy)) ? SCROLLTYPE_H : SCROLLTYPE_V;
			if (mScrollType == SCROLLTYPE_H) {
				// dx is the previous position minus the current one, so dragging the finger left
				// increases the scroll offset; the listener receives the clamped value.
				scrollTo(getScrollX() + (int)dx, getScrollY());
				if (mScrollListener != null)
					mScrollListener.onScrollH(this, getScrollX());
			} else {
				scrollTo(getScrollX(), getScrollY() + (int)dy);
				if (mScrollListener != null)
					mScrollListener.onScroll(this, getScrollY());
			}
			// Deltas are measured from the previous event, not from the down point, so each move
			// scrolls only by the distance since the last one.
			mLastX = ev.getX();
			mLastY = ev.getY();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing the type here lets the next drag choose its axis afresh.
			mScrollType = SCROLLTYPE_NONE;
			if (mTouchDownListener != null)
				mTouchDownListener.onScrollFinish();
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
