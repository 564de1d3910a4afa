/*
 * Shows every adapter item at once as a child in a horizontal strip, scrolled by a pixel offset.
 * setAdapter and the data observer rebuild all children. onMeasure gives each child the strip's
 * height and its own width, and onLayout places them left to right from minus the offset. scrollTo
 * clamps a new offset and shifts the children. A GestureDetector turns drags into scrollTo calls
 * and taps into item clicks, and intercepts only moves so children still get taps.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Horizontal list: one child per adapter item, laid out left to right at its measured width;
 * dragging or scrollTo moves the strip, a tap reports the item to the item click listener, or
 * without one to the adapter's own DealListTap (BkzsAdapter, JylxAdapter).
 */
public class HorizontialListView extends AdapterView<ListAdapter>
{
	protected ListAdapter mAdapter = null;
	protected Handler mHandler = null;
	/**
	 * Current scroll in pixels, 0 at the left end; onLayout and scrollTo both read it, so a
	 * relayout keeps the position.
	 */
	private int mOffsetX = 0;
	private GestureDetector mGesture = null;
	private DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			ResetChildren();
		}
		@Override
		public void onInvalidated() {
			ResetChildren();
		}
	};

	public HorizontialListView(Context context, Handler ahandler)
	{
		super(context);
		mHandler = ahandler;
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event keeps the rest of the gesture coming to the detector.
				return true;
			}
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// dx is the previous x minus the current one, so a finger moving left gives a
				// positive dx and a larger offset.
				scrollTo(mOffsetX + (int)dx);
				return true;
			}
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Only x is tested. The child index equals the adapter position because
					// children are added one per item, in order.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						// performItemClick returns false when no item click listener is set, and
						// only then does the adapter's own method run.
						if (!performItemClick(child, i, mAdapter.getItemId(i)))
							DealListTap(i);
						return true;
					}
				}
				return false;
			}
		});
	}

	private void DealListTap(int nNo)
	{
		try {
			// getMethod finds only a public DealListTap(int); an adapter without one is skipped
			// silently, and other reflection errors are printed.
			mAdapter.getClass().getMethod("DealListTap", int.class).invoke(mAdapter, nNo);
		} catch (NoSuchMethodException e) {
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ListAdapter getAdapter()
	{
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		// The observer leaves the old adapter first, so that adapter's changes no longer rebuild
		// this view.
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mObserver);
		mAdapter = adapter;
		if (mAdapter != null)
			mAdapter.registerDataSetObserver(mObserver);
		ResetChildren();
	}

	@Override
	public View getSelectedView()
	{
		return null;
	}

	@Override
	public void setSelection(int position)
	{
	}

	/** 滚动到指定的横向位置(限制在内容范围内) */
	public void scrollTo(int x)
	{
		int nMax = 0;
		if (getChildCount() > 0)
			nMax = Math.max(0, getChildAt(getChildCount() - 1).getRight() + mOffsetX - getWidth());
		int nNewX = Math.max(0, Math.min(x, nMax));
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).offsetLeftAndRight(mOffsetX - nNewX);
		mOffsetX = nNewX;
		invalidate();
	}

	private void ResetChildren()
	{
		// The in-layout remove and add calls skip a layout request per child, and one
		// requestLayout follows at the end; mOffsetX is kept.
		removeAllViewsInLayout();
		if (mAdapter != null) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View child = mAdapter.getView(i, null, this);
				LayoutParams lp = child.getLayoutParams();
				if (lp == null)
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				addViewInLayout(child, -1, lp, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mAdapter != null && getChildCount() != mAdapter.getCount())
			ResetChildren();	// the owner may set its item count after setAdapter (UITdxPushMsgScrollView)
		// Children get exactly the strip's measured height. A fixed lp.width is used as is;
		// anything else is measured unconstrained, at the child's natural width.
		int nHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			int nWidthSpec = (lp.width >= 0) ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(nWidthSpec, nHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		int x = -mOffsetX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children fill the full height and sit side by side with no gaps.
			child.layout(x, 0, x + child.getMeasuredWidth(), bottom - top);
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return mGesture.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// Only MOVE events that the detector turned into a scroll are taken from the children, so
		// downs and taps still reach them.
		return mGesture.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_MOVE;
	}
}
