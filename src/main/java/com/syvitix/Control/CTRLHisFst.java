/*
 * Constructor-only control that binds type code 0x3007 to the native class UMobileZstV2 and adds
 * no methods.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class CTRLHisFst extends baseContrlView {

	public CTRLHisFst(Context context) {
		super(context);
		
		mType = 0x3007;						// 控件类型
	 	mszNativeCtrlClass = "UMobileZstV2";	//原生态控件类型
	}

}
