/*
 * LinearLayout that, while its block flag is set, intercepts every touch event, so its children
 * stop receiving them. When the flag is clear, the default intercept logic applies.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class tdxInterceptScrollContainer 	extends  LinearLayout
{
	private boolean			mbBlockTouchEvent = false;
	public tdxInterceptScrollContainer(Context context) {
		super(context);
		// Only this constructor makes the layout non-focusable; the XML constructor keeps the
		// default.
		setFocusable(false);//下按时焦点默认为自身，这样做是要拦截不需要的父视图滑动响应
	}
	public tdxInterceptScrollContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(mbBlockTouchEvent)				//禁止拦截滑动　（解决滑动过程中父视图响应的BUG）
			return true;					//在要禁止的滑动的视图中调用　SetBlockStat 设置状态
		return super.onInterceptTouchEvent(ev);
	}
	public void 	SetBlockStat(boolean	bState)
	{
		// The flag stays in effect until it is set again.
		mbBlockTouchEvent = bState;
	}
}
