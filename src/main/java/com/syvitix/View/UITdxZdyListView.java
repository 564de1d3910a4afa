/*
 * Shows one list control, built from the configured item, inside a full-size linear layout and
 * uses the item's title for the top bar. Activation and exit are passed on to the list control.
 * One message shows a toast and hides the on-screen keyboard when it is visible.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControlV2.tdxZdyListView;

public class UITdxZdyListView extends UITdxZdyView
{
	protected tdxZdyListView mTdxZdyListView ;
	protected LinearLayout mLayout ;
	public UITdxZdyListView(Context context)
	{
	    super(context);
	    // Set in the constructor so the top bar class is known before InitView runs.
	    mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2" ;
	    mTdxZdyListView = new tdxZdyListView(mContext,this);
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
	    super.InitView(ahandler, context);
	    mLayout = new LinearLayout(context);
	    SetShowView(mLayout);
	    if( mTdxBaseItemInfo != null )
	    {
	    	mPhoneTobBarTxt = myApp.ConvertJT2FT(mTdxBaseItemInfo.mstrTitle) ;
	    	mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetTdxColorSet(mTdxBaseItemInfo.mViewLayoutParam.mCLR_ViewBkg));;
	    }
	    // Runs even when mTdxBaseItemInfo is null, after the title and item color have been
	    // applied.
	    mTdxZdyListView.initViewByTdxItemInfo(mTdxBaseItemInfo);
	    LinearLayout.LayoutParams LP_ZdyList = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
	    				LinearLayout.LayoutParams.MATCH_PARENT);
	    mLayout.addView(mTdxZdyListView.GetShowView(), LP_ZdyList);
	    
	    // Set last, so this setting color replaces the item's background color applied above.
	    mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));
	    return mLayout;
	}
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
	    switch(nMsgID)
	    {
	    case 1342177409:
	    	// The toast and hiding happen only when a keyboard exists and is showing. The message
	    	// always goes on to the superclass.
	    	if(  myApp.GetTdxKeyBoard() != null )
	    	{
	    		if( myApp.GetTdxKeyBoard().IsKeyBoardShow() )
	    		{
	    			ToastTs("操作完成!");
					myApp.GetTdxKeyBoard().HideKey();
	    		}
	    	}
	    	break;
	    }
	    return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
	}
	
	@Override
	public void tdxActivity()
	{
		super.tdxActivity() ;
	    mTdxZdyListView.ViewActivity();
	}
	
	@Override
	public void ExitView()
	{
		super.ExitView();
		mTdxZdyListView.ExitView();
	}
};
