/*
 * Binds this Java control to native class "UMobileF10" with type code 16640.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class UMobileF10 extends baseContrlView {
	public UMobileF10(Context context){
		super(context);
		mType = 16640;
		mszNativeCtrlClass = "UMobileF10";
	}
}
