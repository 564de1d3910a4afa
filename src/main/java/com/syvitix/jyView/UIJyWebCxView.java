/*
 * Shows a local HTML page in a web view that fills a RelativeLayout, and opens a login prompt
 * dialog when notify message 1342177392 arrives. The web view sits in a static field: InitView
 * creates it and loads the page only when the field is null, and ExitView sets the field back to
 * null.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;

/**
 * Single-page web view; each shown instance builds its own web view.
 */
public class UIJyWebCxView extends UIViewBase{
	/**
	 * Static; holds the web view of the instance currently shown, built with that instance's
	 * handler and context.
	 */
	private static tdxWebView mWebView = null;
	private RelativeLayout mLayout = null;
	public UIJyWebCxView(Context context) {
		super(context);
	}
	
	@Override
	public View InitView(Handler ahandler, Context context){
		super.InitView(ahandler, context);	
		mHandler = ahandler;
		mLayout = new RelativeLayout(context);
		SetShowView(mLayout);
		App applicationContext= (App) context.getApplicationContext();
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(myApp.GetWidth()/4*0.85));
		RelativeLayout.LayoutParams LP_SyMenu = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(myApp.GetWidth()/4*0.9));
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		// This replaces the earlier params, so the web view fills the whole layout and is anchored
		// to the bottom.
		LP_SyMenu = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		LP_SyMenu.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		// A web view left in the field by an earlier InitView without ExitView is reused here. It
		// keeps the handler and context it was built with, and the page is not reloaded.
		if(mWebView == null){
			mWebView = new tdxWebView(ahandler, context, this, 0, 1);
			String szXwUrl = "file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/jyhtml/sdt/wo.html";
			mWebView.loadUrl(szXwUrl);
		}
        mLayout.addView(mWebView.GetShowView(), LP_SyMenu);
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor")); 
		return mLayout;
	}

    @Override
    public int onNotify(int nMsgID,tdxParam param,int nCtrlPtr){
    	switch(nMsgID){
    	case 1342177392:
			// Tells the user to log in to trading first, using a dialog with a single confirm
			// button.
			OpenDialog(8192, "提示", "请先登陆交易！", "确定",null);
			break;  	
    	default:
    		break;
    	}
    	return super.onNotify(nMsgID,param,nCtrlPtr);
    }
    
    @Override
	public void ExitView() {
		// mLayout is set only in InitView, so ExitView must come after InitView.
		super.ExitView();
		// Detaches and drops the web view so the next instance's InitView builds its own.
		mLayout.removeAllViews();
		mWebView = null;
	}
}
