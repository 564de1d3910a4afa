/*
 * Binds to a native class under type 16658: "CMobilePzxx" by default, or whatever class name the
 * caller passes in.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class mobileHqGg extends baseContrlView{
	public mobileHqGg(Context context,String szNativeClass){
		super(context);
		mType = 16658;
		mszNativeCtrlClass = szNativeClass;
	}
	
	public mobileHqGg(Context context){
		super(context);
		mType = 16658;
		mszNativeCtrlClass = "CMobilePzxx";
	}
	
	public static final int JAMSG_REFRESH      = 1;   
	public static final int JAMSG_FULL         = 2;   
}
