/*
 * Button control whose setters each pack values into a new tdxParam and send it to the inherited
 * OnCtrlNotify with their own message code. Numbers go as decimal strings with code 0, and text
 * goes with code 3.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class CTRLButton extends baseContrlView {

	public CTRLButton(Context context) {
		super(context);
		mType = 0x3001;						// 基本控件类型
	 	mszNativeCtrlClass = "CVxButton";	//原生态控件类型
	}

	public void SetFont(int nFont)
	{
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0, String.valueOf(nFont));
    	this.OnCtrlNotify(0x10000001, aParam);	
	}
	
	public void setText(String szText)
	{
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 3, szText);
    	this.OnCtrlNotify(0x10000002, aParam);			
	}

	public void SetResName(String szNormalRes, String szPressedRes)
	{
		tdxParam aParam = new tdxParam();
		// Slot 0 holds the normal resource name and slot 1 holds the pressed one; both use code 3.
		aParam.setTdxParam(0, 3, szNormalRes);
		aParam.setTdxParam(1, 3, szPressedRes);
    	this.OnCtrlNotify(0x10000005, aParam);	
	}

	public void SetTextColor(int nColor){
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0, nColor + "");
	   	this.OnCtrlNotify(0x10000006, aParam);	
	}
}
