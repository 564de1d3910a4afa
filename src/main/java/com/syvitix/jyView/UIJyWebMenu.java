/*
 * Shows a trading query web page chosen by the current user's host type, inside a RelativeLayout
 * that fills the view. The constructor records the host type and the top bar settings. InitView
 * creates the web view or rebinds the existing one, then loads the page and attaches it to a new
 * layout. ExitView detaches the web view so that a later InitView can attach it again.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.webviewV2.tdxWebViewV2;

public class UIJyWebMenu extends UIViewBase{
	private static final int UIJYWEBMENU_WEBVIEW = 1; 
	private tdxWebViewV2 mWebView = null;
	private RelativeLayout mLayout = null;
	/**
	 * Read once at construction from the current trading user and stays 0 when there is none;
	 * later changes to the user are not picked up.
	 */
	private int mHostType = 0;
	
	public UIJyWebMenu(Context context) {
		super(context);
		mPhoneTobBarTxt = "交        易";
		mPhoneTopbarType = 7;
		mNativeClass = "CUIJyWebView";
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null)
            mHostType = theV2JyUserInfo.mHostType;
	}
	
	@Override
	public View InitView(Handler ahandler, Context context){
		super.InitView(ahandler, context);	
		// The first InitView creates the web view. Later calls keep it and rebind it to this view
		// and the current native view pointer.
		if (mWebView == null){
			mWebView = new tdxWebViewV2(ahandler, context, this, nNativeViewPtr, 1);
		}
        else
        	mWebView.ReSetViewInfo(this, nNativeViewPtr);
        String szFileName = null;
        // Host type 1 maps to sdtxy, 2 to sdtqh, 3 to sdtgg, and anything else to sdt. For
        // example, type 2 loads ".../webApp/app/jyhtml/sdtqh/cx.html".
        if (mHostType == 1)
        	szFileName = "sdtxy";
        else if (mHostType == 2)
        	szFileName = "sdtqh";
        else if (mHostType == 3)
        	szFileName = "sdtgg";
        else
        	szFileName = "sdt";
        String szXwUrl = "file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/jyhtml/" + szFileName + "/cx.html";
  		// The page is loaded on every InitView, so a reused web view reloads it.
  		mWebView.loadUrl(szXwUrl);
  		RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		// A new layout is built on each call. The reused web view can join it only after ExitView
		// has removed it from the previous layout.
		mLayout = new RelativeLayout(context);
		SetShowView(mLayout);
		mLayout.addView(mWebView.GetShowView(), LP);
		return mLayout;		
	}
	
	@Override
	public void tdxActivity() {
		super.tdxActivity();
	}

	@Override
	public void ExitView() {
		super.ExitView();
		// Detaches the web view but keeps it in mWebView for the next InitView to reuse.
		mLayout.removeAllViews();
	}
	
}
