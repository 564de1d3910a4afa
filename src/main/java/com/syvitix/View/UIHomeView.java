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

public class UIHomeView extends UIViewBase {
	private static final int UIHOMEVIEW_WEBVIEW = 1;

	// UI
	private RelativeLayout mLayout = null;
	/**
	 * The web view belongs to this UIHomeView and holds its loaded page.
	 */
	private tdxWebView mWebView = null;

	// 记录页面
	private String mstrUrl = "";

	public UIHomeView(Context context) {
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2"; 
		mPhoneTobBarTxt = "首   页";
		mPhoneTopbarType = 1;

		mstrUrl = "jyhtml/sy/home.html";

	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		
		//消息句柄
		mHandler = ahandler;
		
		mLayout = new RelativeLayout(context);
		SetShowView(mLayout);
		
		mLayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_defualt"));
		
		RelativeLayout.LayoutParams LP_SyMenu = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		
		// The page loads only when this view's web view is first created; a later mstrUrl from
		// setBundleData is not loaded into an existing one.
		if (mWebView == null) {
			mWebView = tdxWebView.CreateTdxWebViewV2(mHandler, context, this,
					0, UIHOMEVIEW_WEBVIEW);
			if (mWebView==null)
				mWebView = new tdxWebView(ahandler, context, this, 0,
						UIHOMEVIEW_WEBVIEW);

			String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath()
					+ "webApp/app/" + mstrUrl;
			if (mstrUrl.contains("http://") || mstrUrl.contains("https://")) {
				szXwUrl = mstrUrl;
			}
			mWebView.loadUrl(szXwUrl);
		}
		mLayout.addView(mWebView.GetShowView(), LP_SyMenu);
		return mLayout;
	}
	
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);

		if (data != null) {
			// The "webpage" value replaces the default when present.
			mstrUrl = data.getString("webpage", mstrUrl);
		}
	}

	@Override
	public void tdxUnActivity() {
		super.tdxUnActivity();
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {//消息回调函数
		switch (nMsgID) {
		case 0x50000070:
			OpenDialog(0x2000,"提示","请先登陆交易！","确定",null);
			break;

		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	public void ExitView() {
		super.ExitView();
		// The web view must be detached here, or adding it to a new layout
		// fails because it already has a parent.
		mLayout.removeAllViews();
	}
	
}
