/*
 * Constructor-only control on the shared UMobileInfo native class, with its own type code 0x410b.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class CTRLPadXtInfo extends baseContrlView {

	public CTRLPadXtInfo(Context context) {
		super(context);
		mType = 0x410b;			//基本控件类型
	 	mszNativeCtrlClass = "UMobileInfo";	//原生态控件类型
	}

}
