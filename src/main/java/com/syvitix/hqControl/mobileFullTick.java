/*
 * Binds this Java control to native class "UMobileFullTick" under type code 16643.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class mobileFullTick extends baseContrlView{
	public mobileFullTick(Context context){
		super(context);
		mType = 16643;
		mszNativeCtrlClass = "UMobileFullTick";
	}
}
