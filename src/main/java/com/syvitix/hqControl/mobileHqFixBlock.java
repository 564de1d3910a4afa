/*
 * Binds to native class "UMobileHqFixBlock" and presents it through a tdxGridView built in
 * InitControl. Unlike the other grid wrappers here, it leaves the grid's row height at its
 * default.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.javaControl.tdxGridView;

/**
 * 固定板块行情列表
 */
public class mobileHqFixBlock extends baseContrlView {
	private tdxGridView mGridView = null;
	
	public mobileHqFixBlock(Context context) {
		super(context);
		
		mType = 16672;
		mszNativeCtrlClass = "UMobileHqFixBlock";
	}
	
	@Override
	public int InitControl(int nCtrlID, int aNativeParentViewPtr,
			Handler ahandler, Context context, UIViewBase aViewBase) {
		int nPtr =super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
		// Built after the base InitControl with nNativeCtlPtr as it is then; GetAddView and
		// ResetHqPos depend on it.
		mGridView = new tdxGridView(context, nNativeCtlPtr);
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
