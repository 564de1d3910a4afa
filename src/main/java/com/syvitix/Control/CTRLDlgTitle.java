/*
 * Dialog title control; as in the button wrapper, SetFont, SetTextColor and setText each place one
 * value in slot 0 of a tdxParam and send it through OnCtrlNotify with their own message code.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class CTRLDlgTitle extends baseContrlView {
	
	public CTRLDlgTitle(Context context){
		super(context);
		mType = 0x3003;					//基本控件类型
		mszNativeCtrlClass = "CVxDlgTitle" ;	//原生态控件类型
	}
	
	public void SetFont(int nFont)
	{
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0, String.valueOf(nFont));
		
		this.OnCtrlNotify(0x10003001, aParam);			
	}
	
	public void SetTextColor(int Color){
		tdxParam aParam = new tdxParam();
		// A negative color int is sent with a leading minus sign.
		aParam.setTdxParam(0, 0, String.valueOf(Color));

	   	this.OnCtrlNotify(0x10003003, aParam);	
	}

	public void setText(String szText)
	{
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 3, szText);
    	this.OnCtrlNotify(0x10003002, aParam);			
	}
}
