/*
 * Lays its children in a row and watches horizontal swipes in onInterceptTouchEvent. A swipe left
 * shows every child after the first and a swipe right hides them. Once it takes over a gesture,
 * onTouchEvent consumes the rest of it.
 */
package com.syvitix.javaList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 可侧滑出菜单的列表行：第一个子view是行内容，其余子view是菜单按钮，左滑显示，右滑隐藏
 */
public class ItemMenuView extends LinearLayout {
	private float mDownX = 0;
	private float mDownY = 0;
	/**
	 * The platform's scaled distance a finger must move before it counts as a swipe.
	 */
	private int mTouchSlop = 0;

	public ItemMenuView(Context context) {
		this(context, null);
	}

	public ItemMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Menus start hidden for rows inflated from XML.
		hideMenu();
	}

	public void showMenu() {
		SetMenuVisibility(View.VISIBLE);
	}

	public void hideMenu() {
		SetMenuVisibility(View.GONE);
	}

	private void SetMenuVisibility(int nVisibility) {
		// Starts at index 1 so the row's content view, child 0, is never hidden.
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(nVisibility);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - mDownX;
				// A swipe counts only past the slop and when it is more horizontal than vertical,
				// so vertical list scrolling is not taken over.
				if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
					if (dx < 0)
						showMenu();
					else
						hideMenu();
					// Intercepting sends the rest of the gesture to this view instead of the
					// children.
					return true;
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Consumes every touch that reaches it, so the intercepted gesture stays with this row.
		return true;
	}
}
