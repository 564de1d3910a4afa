/*
 * Constructor-only control on the shared UMobileInfo native class, told apart from its siblings by
 * type code 0x4108.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class CTRLFlowInfo extends baseContrlView {

	public CTRLFlowInfo(Context context) {
		super(context);
		mType = 0x4108;
	 	mszNativeCtrlClass = "UMobileInfo";	//原生态控件类型
	}

}
