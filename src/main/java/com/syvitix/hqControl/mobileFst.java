/*
 * Binds to native class "UMobileZst" under type 16386. ResetCurStk sends message 1 with an empty
 * parameter. The other public JAMSG values are left for callers to use.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class mobileFst extends baseContrlView{
	public mobileFst(Context context){
		super(context);
		mType = 16386;
		mszNativeCtrlClass = "UMobileZst";
	}
	
	private static final int JAMSG_RESETSTK   = 1;
	public static final int JAMSG_REFRESH     = 2;
	public static final int JAMSG_ONLYFST     = 3;
	public static final int JAMSG_ONLYXXPK    = 4;
	
	public void ResetCurStk() {
		tdxParam param = new tdxParam();
		OnCtrlNotify(JAMSG_RESETSTK,param);
	}
}
