/*
 * Binds this Java control to native class "UMobileHomeZx" under type code 16392.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class UMobileHomeZx extends baseContrlView {
	public UMobileHomeZx(Context context){
		super(context);
		mType = 16392;
		mszNativeCtrlClass = "UMobileHomeZx";
	}
}
