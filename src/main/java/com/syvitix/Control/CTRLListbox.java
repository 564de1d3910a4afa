/*
 * List box control whose seven setters each turn one int into a decimal string. Each setter places
 * that string in slot 0 of a new tdxParam with code 0 and passes it to the inherited OnCtrlNotify
 * under its own private JAMSG code.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class CTRLListbox extends baseContrlView {
	
	/**
	 * Each value is a single distinct bit, so both can be combined with | into one style argument.
	 */
	public final static int ULS_SINGLE_LEFT       = 0x00040000;
	public final static int ULS_SINGLE_RIGHT      = 0x00200000;

	/**
	 * Small message codes 1 to 7, unlike the 0x1000xxxx codes that the button and title controls
	 * use; each method below sends exactly one of them.
	 */
	private static final int JAMSG_SETBACKCOLOR   = 0x0001;
	private static final int JAMSG_ADDSTYLE  	  = 0x0002;  
	private static final int JAMSG_DELSTYLE  	  = 0x0003; 
	private static final int JAMSG_SETTXTALIGN    = 0x0004;
	private static final int JAMSG_ADDEXSTYLE     = 0x0005;
	private static final int JAMSG_DELEXSTYLE     = 0x0006;
	private static final int JAMSG_SETPENCOLOR    = 0x0007;
	
	public CTRLListbox(Context context) {
		super(context);
		mType = 0x3004;						// 基本控件类型
	 	mszNativeCtrlClass = "CVxListBox" ;	//原生态控件类型
	}
	
	/*
	为Listbox设置背景
	*/
	public void SetBackBrush(int nBrushNo){
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0, String.valueOf(nBrushNo));

	   	this.OnCtrlNotify(JAMSG_SETBACKCOLOR, aParam);	
	}

	public void SetPenColor(int nPenColor){
	   	tdxParam aParam = new tdxParam();
	   	aParam.setTdxParam(0, 0, String.valueOf(nPenColor));
		
		this.OnCtrlNotify(JAMSG_SETPENCOLOR, aParam);	
	}
	
	/**
	 * AddStyle and DelStyle send the same payload and differ only in message code; the Ex variants
	 * follow the same pattern.
	 */
	public void AddStyle(int nStyle){
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0, String.valueOf(nStyle));
		
		this.OnCtrlNotify(JAMSG_ADDSTYLE, aParam);		
	}

	public void DelStyle(int nStyle){
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0, String.valueOf(nStyle));
		
		this.OnCtrlNotify(JAMSG_DELSTYLE, aParam);		
	}

	public void AddExStyle(int nStyle){
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0, String.valueOf(nStyle));
		
		this.OnCtrlNotify(JAMSG_ADDEXSTYLE, aParam);		
	}

	public void DelExStyle(int nStyle){
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0, String.valueOf(nStyle));
		
		this.OnCtrlNotify(JAMSG_DELEXSTYLE, aParam);				
	}
	
	public void SetTextAlign(int nAlign){
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0, String.valueOf(nAlign));
		this.OnCtrlNotify(JAMSG_SETTXTALIGN, aParam);
	}
}
