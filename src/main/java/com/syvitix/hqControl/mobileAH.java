/*
 * Binds this Java control to native class "CUMobileAH" with type code 16464.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class mobileAH extends baseContrlView {
	public mobileAH(Context context){
		super(context);
		mType = 16464;
		mszNativeCtrlClass = "CUMobileAH";
	}
}
