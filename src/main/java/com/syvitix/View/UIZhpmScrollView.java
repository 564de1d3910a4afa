/*
 * A UIHqScrollView with its own native class and top bar settings; the scroll view type must be
 * set before super.InitView, which builds the navigation bar and content from it.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public class UIZhpmScrollView extends UIHqScrollView
{
	public UIZhpmScrollView(Context context)
	{
		super(context);

		this.mNativeClass = "CUIZhpmScrollView";
		this.mPhoneTobBarTxt = "   ";
		mPhoneTopbarType = 11;
	}

	//创建显示导航条和内容
	public View InitView(Handler handler, Context mContext)
	{
		this.mScrollViewType = 540016640;	//综合排名

		View ShowView = super.InitView(handler, mContext);

		return ShowView;
	}
}
