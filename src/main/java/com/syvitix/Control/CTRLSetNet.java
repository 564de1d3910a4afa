/*
 * Network settings control with a single action that calls OnCtrlNotify with code 0x0001 and no
 * parameter object.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class CTRLSetNet extends baseContrlView {
    private static final int JAMSG_SETLISTBACKCOLOR = 0x0001;  //listbox设置背景
	
	public CTRLSetNet(Context context) {
		super(context);
		mType = 0x40c0;						// 基本控件类型
	 	mszNativeCtrlClass = "UMobileSetNet";	//原生态控件类型
	}
	
	/**
	 * 设置行情设置页面Listbox背景色
	 */
	public void SetHqBackColor(){
		// Sends null rather than an empty tdxParam, unlike CTRLXxpk.CleanStkInfo.
		this.OnCtrlNotify(JAMSG_SETLISTBACKCOLOR, null);
	}

}
