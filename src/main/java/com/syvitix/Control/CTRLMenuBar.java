/*
 * Constructor-only control binding type code 0x3002 to the native class CUMobileMenuBar, with no
 * further methods.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class CTRLMenuBar extends baseContrlView {
	
	public CTRLMenuBar(Context context) {
		super(context);
		mType = 0x3002;						// 基本控件类型
	 	mszNativeCtrlClass = "CUMobileMenuBar";	//原生态控件类型
	}

}
