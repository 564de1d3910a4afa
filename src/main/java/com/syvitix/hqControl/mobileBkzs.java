/*
 * Binds to native class "UMobileHqBlock" and shows its rows through a tdxGridView tied to the
 * native control pointer. The grid is created only in InitControl, so GetAddView and ResetHqPos
 * must run after it.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.javaControl.tdxGridView;

public class mobileBkzs extends baseContrlView {
	private tdxGridView mGridView = null;
	
	public mobileBkzs(Context context) {
		super(context);
		
		mType = 16397;
		mszNativeCtrlClass = "UMobileHqBlock";
	}

	@Override
	public int InitControl(int nCtrlID, int aNativeParentViewPtr,
			Handler ahandler, Context context, UIViewBase aViewBase) {
		int nPtr =super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
		// Built after the base InitControl call, passing nNativeCtlPtr as it stands at that point.
		mGridView = new tdxGridView(context, this.nNativeCtlPtr);
		// Row height is 62 scaled by myApp.GetVRate() and truncated; for example, a rate of 1.5
		// gives 93.
		mGridView.SetGridRowHeight((int)(62f * myApp.GetVRate()));
	
		mGridView.SetRelateNativePtr();
		return nPtr;
	}
	

	@Override
	public View GetAddView(){
		return mGridView.GetAddView();
	}
	
	public void ResetHqPos(){	
		mGridView.GridResetPos();
	}	
}
