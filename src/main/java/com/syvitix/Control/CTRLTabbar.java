/*
 * Tab bar control exposing one setter that forwards an int flag as a decimal string under message
 * code 0x0001.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class CTRLTabbar extends baseContrlView {
	private static final int JAMSG_SETMMFALG = 0x0001;
	
	public CTRLTabbar(Context context) {
		super(context);
		mType = 0x3006;						// 基本控件类型
	 	mszNativeCtrlClass = "CVxTabBar";	//原生态控件类型
	}
	
	public void SetMmFlag(int bFlag)
	{
		tdxParam aParam = new tdxParam();
		// The int is sent as it is, so any value, not only 0 or 1, reaches OnCtrlNotify.
		aParam.setTdxParam(0, 0, String.valueOf(bFlag));
    	this.OnCtrlNotify(JAMSG_SETMMFALG, aParam);	
	}

}
