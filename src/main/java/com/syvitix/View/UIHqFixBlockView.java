/*
 * Shows a fixed block list through a mobileHqFixBlock control that fills a linear layout.
 * setBundleData reads the title, and the block and block type from param1 and param3. InitView
 * passes those two strings to the control in one message with two type-3 parameters, right after
 * attaching it, so the bundle must arrive first. Each return to the page sends the control another
 * message with no parameters.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileHqFixBlock;

public class UIHqFixBlockView extends UIViewBase {
	private static final int UIHQFIXBLOCK_FIXBLOCK = 1;

	private mobileHqFixBlock mhfixblock = null;
	/**
	 * Empty by default; Bundle.getString can set them to null when a key is missing.
	 */
	private String          mszBlockType = "";
	private String          mszDomainType = "";

	public UIHqFixBlockView(Context context)
	{
		super(context);
		mNativeClass     = "";   	 
    	mPhoneTopbarType = 3;
	}
	
	@Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);
        mHandler = ahandler;
        
        LinearLayout layoutFixBlock = new LinearLayout(context);
        SetShowView(layoutFixBlock);
        
        mhfixblock = new mobileHqFixBlock(context);
        mhfixblock.InitControl(mViewType+UIHQFIXBLOCK_FIXBLOCK, nNativeViewPtr, ahandler, context,this);
 
  		LinearLayout.LayoutParams LP_FF =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
  		
  		layoutFixBlock.addView(mhfixblock.GetAddView(), LP_FF); 
  		
  		tdxParam param = new tdxParam();
  		param.setTdxParam(0, 3, mszBlockType);
  		param.setTdxParam(1, 3, mszDomainType);
  		mhfixblock.OnCtrlNotify(268488738, param);
        return layoutFixBlock;
    }
	
	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
		
		// Skipped when the page returns before InitView has created the control.
		if(mhfixblock!=null)
			mhfixblock.OnCtrlNotify(268488737, null);
	}
	
	 @Override
    public void setBundleData(Bundle data) 
    {
    	super.setBundleData(data);
    	if (data != null) 
    	{
    		mPhoneTobBarTxt = data.getString("name"); 
			mszBlockType    = data.getString("param1"); // 版块 
			mszDomainType   = data.getString("param3"); // 版块类型
	    }
    }
	  
}
