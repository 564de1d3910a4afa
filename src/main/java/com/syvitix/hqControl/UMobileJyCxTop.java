/*
 * Binds this Java control to native class "UMobileEmbTraceTop" under type code 16512.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class UMobileJyCxTop extends baseContrlView{
	public UMobileJyCxTop(Context context){
		super(context);
		mType = 16512;
		mszNativeCtrlClass = "UMobileEmbTraceTop";
	}

}
