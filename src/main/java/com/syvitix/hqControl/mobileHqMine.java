/*
 * Binds this Java control to native class "CUMobileHqMine" under type code 16641.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

/***
 * 	行情自选股列表封装类
 */
public class mobileHqMine extends baseContrlView{

	public mobileHqMine(Context context) {
		super(context);
		mType = 16641;
		mszNativeCtrlClass = "CUMobileHqMine";
	}
}
