/*
 * Shows an empty horizontal LinearLayout as this view's content and keeps a link to the owning
 * bottom bar, set through SetBottombarView; InitView adds no buttons of its own.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;

/**
 * 底栏"更多"弹出的二级菜单条
 */
public class UIPhoneSecBottomBar extends UIViewBase
{
	private UIPhoneBottomBar mBottomBar = null;

	public UIPhoneSecBottomBar(Context context) {
		super(context);
	}

	// 二级菜单所属的底栏
	public void SetBottombarView(UIPhoneBottomBar aBottomBar) {
		mBottomBar = aBottomBar;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		SetShowView(layout);
		return layout;
	}
}
