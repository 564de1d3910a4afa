/*
 * Ties a baseContrlView to native class "CUMobileMsg" with type code 16560, and adds nothing else.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class mobileMsg extends baseContrlView 
{
	public mobileMsg(Context context) {
		super(context);
		mType = 16560;
		mszNativeCtrlClass = "CUMobileMsg";
	}

}
