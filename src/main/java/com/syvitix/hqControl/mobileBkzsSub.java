/*
 * Binds to native class "UMobileSubHq" and displays its rows in a tdxGridView built in
 * InitControl. SetSubHqInfo tells the native side which board to show. GetAddView and ResetHqPos
 * rely on the grid, so both need InitControl first.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxGridView;

public class mobileBkzsSub extends baseContrlView {
	private tdxGridView mGridView = null;
	
	public mobileBkzsSub(Context context) {
		super(context);		
		mType = 16528;
		mszNativeCtrlClass = "UMobileSubHq";
	}
	
	@Override
	public int InitControl(int nCtrlID, int aNativeParentViewPtr,
			Handler ahandler, Context context, UIViewBase aViewBase) {
		int nPtr =super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
		// Created only after the base InitControl, using nNativeCtlPtr as it is then.
		mGridView = new tdxGridView(context, this.nNativeCtlPtr);
		// A rate of 2.0 gives a row height of 124; fractions are dropped by the int cast.
		mGridView.SetGridRowHeight((int)(62f * myApp.GetVRate()));
	
		mGridView.SetRelateNativePtr();
		return nPtr;
	}
	

	@Override
	public View GetAddView(){
		return mGridView.GetAddView();
	}
	
	public void SetSubHqInfo(String szBkCode,String szBkName){
		tdxParam theParam = new tdxParam();
		// Code and name go in slots 0 and 1 with kind 3 and are sent as message 268488764.
		theParam.setTdxParam(0, 3, szBkCode);
		theParam.setTdxParam(1, 3, szBkName);
		this.OnCtrlNotify(268488764, theParam);	
	}
	
	public void ResetHqPos(){	
		mGridView.GridResetPos();
	}	
}
