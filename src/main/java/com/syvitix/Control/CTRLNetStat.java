/*
 * Constructor-only control sharing the UMobileInfo native class, told apart from its siblings by
 * type code 0x4107.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class CTRLNetStat extends baseContrlView {
	
	public CTRLNetStat(Context context) {
		super(context);
		mType = 0x4107;						// 基本控件类型
	 	mszNativeCtrlClass = "UMobileInfo";	//原生态控件类型
	}
}
