/*
 * Hosts one mobileBkzsSub list control that fills a linear layout, for a sub-page opened with a
 * name and a domain from the bundle. setBundleData must run before InitView for those values to
 * reach the control through SetSubHqInfo; otherwise the control starts without them. A title
 * message changes the top bar text. A quote refresh resets the control's position and redraws it.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileBkzsSub;

public class UIHqBkzsSubView extends UIViewBase {
    private static final int   UIHQZXGVIEW_BKZSSUB       = 1;

 	private mobileBkzsSub     mHqBkzsSub;
	private String            mszDomain;
	private String            mszBkmc; 

	
    public UIHqBkzsSubView(Context context)
    {
    	super(context);
    	mNativeClass     = "CUIHqBkzsSubView"; 
    	mPhoneTobBarTxt  = "";
    	mPhoneTopbarType = 11;
    	
    	// Without a V3 frame, mTdxBaseItemInfo keeps whatever the base class gave it.
    	if(myApp.GetTdxFrameV3()!=null)
    	{
    		mTdxBaseItemInfo = myApp.GetTdxFrameV3().FindHQItemInfoByID("HQPM");
    	}
    	
  	    mbUseZdyTitle = true;
    }
    
    @Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);
        mHandler = ahandler;
        
        LinearLayout layoutSub = new LinearLayout(context);
        SetShowView(layoutSub);
        
        mHqBkzsSub = new mobileBkzsSub(context);
        mHqBkzsSub.InitControl(mViewType+UIHQZXGVIEW_BKZSSUB, nNativeViewPtr, ahandler, context,this);
        
        // Both strings are needed. Bundle.getString returns null for a missing key, so a bundle
        // that lacks either one leaves the control without sub-page info.
        if ((mszDomain != null) && (mszBkmc != null))
        {
        	mHqBkzsSub.SetSubHqInfo(mszDomain, mszBkmc);
        }
 
  		LinearLayout.LayoutParams LP_FF =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
  		layoutSub.addView(mHqBkzsSub.GetAddView(), LP_FF);     	  
        
        return layoutSub;
    }
    
    // 设置子页面参数
   	@Override
    public void setBundleData(Bundle data)
    {
    	super.setBundleData(data);
    	if (data != null)
    	{    		
    		mszBkmc = data.getString("name");
    		mszDomain = data.getString("domain"); 
    	}
    }
    
    @Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {        
        switch (nMsgID)
        {
	        case 268488736: //设置标题
	        	if( param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
	        	{
	        		// Only the field changes here. The message still goes on to the base class
	        		// below, whatever its parameters.
	        		mPhoneTobBarTxt = param.getParamByNo(0);
	        	}
	        	break;
	        
	        default:
	        	break;
        }
        
        return super.onNotify(nMsgID, param, nCtrlPtr);
	}
    
    @Override
	public void onHqRefresh() {
    	super.onHqRefresh();
    	
    	// mHqBkzsSub is created only in InitView, so this refresh relies on InitView having run
    	// first.
    	mHqBkzsSub.ResetHqPos();
    	mHqBkzsSub.RefreshCtrl();
	}
}
