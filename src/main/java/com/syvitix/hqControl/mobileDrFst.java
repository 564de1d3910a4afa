/*
 * Binds to native class "UMobileDrZstV2" under type 16386. ResetCurStk sends message 1 with an
 * empty parameter. The public JAMSG constants are declared for callers but are not sent in this
 * class.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class mobileDrFst extends baseContrlView{
	public mobileDrFst(Context context){
		super(context);
		mType = 16386;
		mszNativeCtrlClass = "UMobileDrZstV2";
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
