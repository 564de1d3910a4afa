/*
 * Shows a local HTML menu in a web view. When the opener passed a native view pointer in the
 * bundle, that pointer is sent to this view's native class before the page is set up. The pointer
 * has to arrive through setBundleData before InitView runs.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;

/**
 * Stock-picking web menu, opened by the picking pages' "more" button; the picking view that
 * opened it is handed to the native side so a chosen item goes back to it.
 */
public class UIScWebMenu extends UIViewBase
{
	private static final int UISCWEBMENU_WEBVIEW = 1;
	private static final int JAMSG_SETHQSCPTR = 1;

	private tdxWebView mWebView = null;
	private RelativeLayout mLayout = null;
	/**
	 * Zero means no pointer was given; getInt also yields 0 when the key is missing.
	 */
	private int mHqscNativePtr = 0;

	public UIScWebMenu(Context context)
	{
		super(context);
		mNativeClass = "CUIScWebMenu";
		mPhoneTobBarTxt = "选     股";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 5;
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		// The pointer travels as a decimal string in parameter 0.
		if (mHqscNativePtr != 0)
		{
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, "" + mHqscNativePtr);
			OnViewNotify(JAMSG_SETHQSCPTR, param);
		}
		// Only the first InitView creates and loads the web view; later calls reuse it with its
		// page, while the surrounding layout is rebuilt each time.
		if (mWebView == null)
		{
			mWebView = new tdxWebView(ahandler, context, this, nNativeViewPtr, UISCWEBMENU_WEBVIEW);
			mWebView.loadUrl("file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/mainhtml/hqsc/hqscmenu.html");
		}
		RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mLayout = new RelativeLayout(context);
		SetShowView(mLayout);
		mLayout.addView(mWebView.GetShowView(), LP);
		return mLayout;
	}

	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		if (data != null)
			mHqscNativePtr = data.getInt("hqscnativeptr");
	}
}
