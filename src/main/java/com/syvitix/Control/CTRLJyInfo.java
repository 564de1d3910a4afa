/*
 * Constructor-only control on the shared UMobileInfo native class, told apart by type code 0x410a.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class CTRLJyInfo extends baseContrlView {

	public CTRLJyInfo(Context context) {
		super(context);
		mType = 0x410a;
	 	mszNativeCtrlClass = "UMobileInfo";	//原生态控件类型
	}

}
