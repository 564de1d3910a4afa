/*
 * A view with "我" as its top-bar text and top-bar type 1, whose content is one empty red
 * LinearLayout; every other lifecycle call goes straight to UIViewBase.
 */
package com.syvitix.JavaView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;

public class UIHqWoJavaView extends UIViewBase{
	
	private LinearLayout mLayout  ;
	
	public UIHqWoJavaView(Context context) 
	{
		super(context);
		mLayout = null ;
		mPhoneTobBarTxt = "我" ;
		mPhoneTopbarType = 1 ;
	}
	
	
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context) ;
		mLayout = new LinearLayout(context) ;
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout.setBackgroundColor(Color.RED);
		// Registers the layout as this view's displayed content before it is returned.
		SetShowView(mLayout);
		return mLayout ;
	}
	
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data) ;
	}
	
	
	public void tdxUnActivity()
	{
		super.tdxUnActivity() ;
	}
	
	
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) 
	{
		return super.onNotify(nMsgID, param, nCtrlPtr) ;
	}
	
	public void ExitView()
	{
		super.ExitView() ;
		// mLayout is created only in InitView, so this expects InitView to have run.
		mLayout.removeAllViews();
	}

}
