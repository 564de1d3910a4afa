/*
 * Binds to native class "UMobileHqggZx" and forwards a type id to it through the control notify
 * channel.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class UMobileHqggZx extends baseContrlView{
	public UMobileHqggZx(Context context){
		super(context);
		mType = 16662;
		mszNativeCtrlClass = "UMobileHqggZx";
	}

	public static final int JAMSG_SETZXTYPEID      = 1;
	/**
	 * The id travels as text in slot 0 of a tdxParam, so 7 becomes "7", under message
	 * JAMSG_SETZXTYPEID.
	 */
	public void SetTypeId(int nTypeId){
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, ""+nTypeId);
		OnCtrlNotify(JAMSG_SETZXTYPEID,param);
	}
}
