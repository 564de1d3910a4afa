/*
 * Ties a baseContrlView to native class "CUMobileHqZx" with type code 16389, and adds nothing
 * else.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class mobileHqzx extends baseContrlView 
{	
	public mobileHqzx(Context context) 
	{
		super(context);
		mType = 16389;
		mszNativeCtrlClass = "CUMobileHqZx";
	}
}
