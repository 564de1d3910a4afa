/*
 * Constructor-only control binding type 0x3008 to native CVxMenuBar, unlike the CUMobileMenuBar
 * class that CTRLMenuBar uses.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class CTRLJyMenuBar extends baseContrlView {
	
	public CTRLJyMenuBar(Context context) {
		super(context);
		mType = 0x3008;					//控件类型
		mszNativeCtrlClass = "CVxMenuBar";	//原生态控件类型
	}

}
