/*
 * Constructor-only control: fixes type code 0x4109 and the UMobileInfo native class, which it
 * shares with sibling controls.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class CTRLAbout extends baseContrlView {

	public CTRLAbout(Context context) {
		super(context);
		mType = 0x4109;						// 基本控件类型
	 	mszNativeCtrlClass = "UMobileInfo";	//原生态控件类型
	}

}
