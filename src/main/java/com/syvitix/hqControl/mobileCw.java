/*
 * Binds to native class "CMobileCw" and asks it to reset its current stock by sending
 * JAMSG_RESETSTK with an empty tdxParam.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class mobileCw extends baseContrlView{
	public mobileCw(Context context){
		super(context);
		mType = 16642;
		mszNativeCtrlClass = "CMobileCw";
	}
	
	
	public static final int JAMSG_RESETSTK   = 0x1001;
	public void ResetCurStk() {
		tdxParam param = new tdxParam();
		OnCtrlNotify(JAMSG_RESETSTK,param);
	}
}
