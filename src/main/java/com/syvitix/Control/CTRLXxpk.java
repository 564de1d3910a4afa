/*
 * Control that sets or clears a pair of codes. SetStkInfo sends a numeric set code in slot 0 and a
 * text code in slot 1, while CleanStkInfo sends an empty tdxParam.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class CTRLXxpk extends baseContrlView {
	private static final int SET_STKINFO     = 0x01 ;
	private static final int SET_CLEANINFO     = 0x02 ;

	public CTRLXxpk(Context context) {
		super(context);
		mType = 0x3005;						// 基本控件类型
	 	mszNativeCtrlClass = "CVxXxpk";	    //原生态控件类型
	}
	
	public void SetStkInfo(int SetCode,String Code)
	{
		// A null Code sends nothing at all; SetCode is never forwarded on its own.
		if(Code != null)
		{
			tdxParam aParam = new tdxParam();
			aParam.setTdxParam(0, 0, String.valueOf(SetCode));
			aParam.setTdxParam(1, 3, Code);
			
			this.OnCtrlNotify(SET_STKINFO, aParam);
		}
	}
	
	public void CleanStkInfo()
	{
		tdxParam aParam = new tdxParam();
		this.OnCtrlNotify(SET_CLEANINFO, aParam);
	}
}
