/*
 * Default top bar that keeps its parent's setup and adds a lookup from a configured item name to
 * one of the bar's own controls.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.FrameCfg.tdxItemInfo;

/**
 * 界面默认的顶栏; 子类可按配置的名字取顶栏上的控件
 */
public class UIPhoneTopBarV2 extends UIPhoneTopBar
{
	public UIPhoneTopBarV2(Context context, Handler aHandler) {
		super(context, aHandler);
		mClassName = "com.syvitix.toolbar.UIPhoneTopBarV2";
	}

	// 按名字取控件: Title标题, Back返回, Find搜索, Msg消息; 其它名字没有控件
	protected View GetContViewByName(String strName, tdxItemInfo theItemInfo) {
		if ("Title".equals(strName)) {
			return mTextView.GetShowView();
		} else if ("Back".equals(strName)) {
			return mBackBtn;
		} else if ("Find".equals(strName)) {
			return mImageFind;
		} else if ("Msg".equals(strName)) {
			return mMsgBtn;
		}
		// Names match case-sensitively; any other name, or null, gives null, so callers must cope
		// with a missing control.
		return null;
	}
}
