/*
 * Ties a baseContrlView to native class "CUMobilePmd" with type code 16394, and adds nothing else.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class mobilePmdList extends baseContrlView 
{
	public mobilePmdList(Context context) {
		super(context);
		mType = 16394;
		mszNativeCtrlClass = "CUMobilePmd";
	}

}
