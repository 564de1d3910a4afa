/*
 * A HorizontalScrollView that plays one of two roles in a grid and keeps the header and the rows
 * aligned. A header instance, marked by SetHeadFlag, broadcasts each scroll change to listeners
 * through ScrollViewObserver. A row instance stores its offset in the grid's shared mCurPosL field
 * and smooth-scrolls the header to match. When a row is attached, its first draw jumps it to
 * mCurPosL, so rows that are newly attached line up with the rest. Row instances need SetGridView
 * and SetHeadScroll before any scroll event, because onScrollChanged dereferences both fields.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class tdxGridHScrollView extends HorizontalScrollView {

	public static interface OnScrollChangedListener {

		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	private boolean mbRecNotify = true;

	private boolean mbNeedSendNotify = true;

	/**
	 * The latest offsets reported to onScrollChanged; tdxScoll scrolls back to them.
	 */
	private int ml = 0;

	private int mt = 0;

	/**
	 * A one-shot flag: it is set on attach and cleared by the next draw, so the alignment jump
	 * happens once per attach.
	 */
	private boolean bScroll = false;

	private tdxGridView mGridView = null;

	private boolean bHeadFlag = false;

	private int mRowNo = -1;

	private tdxGridHScrollView mHeadScroll = null;

	/**
	 * Holds the listeners that a header instance notifies on scroll.
	 */
	ScrollViewObserver mScrollViewObserver = new ScrollViewObserver();

	public tdxGridHScrollView(Context context) {
		// Only this constructor makes the view non-focusable; the XML constructors keep the
		// default focusability.
		super(context);
		setFocusable(false);
	}

	public tdxGridHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public tdxGridHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean CanRecNotify() {
		return mbRecNotify;
	}

	public void SetGridView(tdxGridView aGridView) {
		mGridView = aGridView;
	}

	public int Getl() {
		return ml;
	}

	public int Gett() {
		return mt;
	}

	public void SetHeadFlag() {
		bHeadFlag = true;
	}

	/**
	 * Re-applies the last recorded offset.
	 */
	public void tdxScoll() {
		this.scrollTo(ml, mt);
	}

	public void SetRowNum(int nRowNo) {
		mRowNo = nRowNo;
	}

	public void SetHeadScroll(tdxGridHScrollView aHeadScroll) {
		mHeadScroll = aHeadScroll;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		bScroll = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The header is skipped because it drives the shared position rather than following it.
		if (bScroll && !bHeadFlag) {
			if (mGridView != null) {
				SetNotSendNotify();
				// The row jumps to the grid's shared x offset, with y fixed at 0.
				this.scrollTo(mGridView.mCurPosL, 0);
			}
			bScroll = false;
		}
	}

	@Override
	protected void onDisplayHint(int hint) {
		super.onDisplayHint(hint);

	}

	public void SetNotSendNotify() {
		mbNeedSendNotify = false;
	}

	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl,
			final int oldt) {

		// The offsets are recorded before dispatch, so Getl and Gett match the scroll being
		// reported.
		ml = l;
		mt = t;

		if (bHeadFlag) {
			if (mScrollViewObserver != null) {
				mScrollViewObserver.NotifyOnScrollChanged(l, t, oldl, oldt);
			}
		} else {
			// 行内滚动时同步表头位置
			if (mGridView.mCurPosL != l) {
				// Comparing with mCurPosL keeps this to one header scroll per new position. A row
				// scrolled to 120 while mCurPosL is 80 moves the header to 120 and sets mCurPosL
				// to 120, after which another row reporting 120 does nothing.
				mHeadScroll.smoothScrollTo(l, t);
				mGridView.mCurPosL = l;
			}
		}

		super.onScrollChanged(l, t, oldl, oldt);
	}

	public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
		mScrollViewObserver.AddOnScrollChangedListener(listener);
	}

	public void RemoveOnScrollChangedListener(OnScrollChangedListener listener) {
		mScrollViewObserver.RemoveOnScrollChangedListener(listener);
	}

	/**
	 * Ignores duplicate registrations and skips null entries when notifying; listeners are called
	 * in the order they were added.
	 */
	public static class ScrollViewObserver {
		List<OnScrollChangedListener> mList = new ArrayList<OnScrollChangedListener>();

		public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
			if (!mList.contains(listener)) {
				mList.add(listener);
			}
		}

		public void RemoveOnScrollChangedListener(
				OnScrollChangedListener listener) {
			mList.remove(listener);
		}

		public void NotifyOnScrollChanged(int l, int t, int oldl, int oldt) {
			if (mList != null && mList.size() != 0) {
				for (int i = 0; i < mList.size(); i++) {
					if (mList.get(i) != null) {
						mList.get(i).onScrollChanged(l, t, oldl, oldt);
					}
				}
			}
		}
	}
}
