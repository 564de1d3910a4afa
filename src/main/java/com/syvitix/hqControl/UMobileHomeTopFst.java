/*
 * Binds this Java control to native class "UMobileHomeTopZs" under type code 16391.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class UMobileHomeTopFst extends baseContrlView {
	public UMobileHomeTopFst(Context context){
		super(context);
		mType = 16391;
		mszNativeCtrlClass = "UMobileHomeTopZs";
	}
}
