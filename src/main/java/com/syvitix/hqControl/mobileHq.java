/*
 * Binds to native class "UMobileHq" and shows its quote rows in a tdxGridView that InitControl
 * ties to the native control pointer. Each setter encodes its request as a message id plus a
 * tdxParam. Max state and domain index travel as text in slot 0; read, refresh and page switching
 * send an empty parameter. GetAddView and ResetHqPos use the grid, so they need InitControl to
 * have run.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxGridView;

public class mobileHq extends baseContrlView {
	private static final int JAMSG_SETMAXSTATE = 1;
	private static final int JAMSG_READDATA    = 2;
	private static final int JAMSG_SETDOMAIN   = 3;
	
	private tdxGridView mGridView = null;
	
	public mobileHq(Context context) {
		super(context);
		
		mType = 16384;
		mszNativeCtrlClass = "UMobileHq";
	}
	
	@Override
	public int InitControl(int nCtrlID, int aNativeParentViewPtr,
			Handler ahandler, Context context, UIViewBase aViewBase) {
		int nPtr =super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
		// Created after the base InitControl, using nNativeCtlPtr as it stands then.
		mGridView = new tdxGridView(context, this.nNativeCtlPtr);
		// Row height is 62 scaled by the rate and truncated, e.g. 1.25 gives 77.
		mGridView.SetGridRowHeight((int)(62f * myApp.GetVRate()));
	
		mGridView.SetRelateNativePtr();
		return nPtr;
	}
	
	public void SetHqMaxState(boolean bMaxState)
	{
		// true is sent as "1" and false as "0".
		int maxFlag = 0;
		if(bMaxState)
			maxFlag = 1;
		
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0,String.valueOf(maxFlag));
		OnCtrlNotify(JAMSG_SETMAXSTATE,param);
	}
	
	public void SetReadData()
	{
		tdxParam param = new tdxParam();
		OnCtrlNotify(JAMSG_READDATA,param);
	}
	
	public void SetDomain(int index)
	{
		tdxParam param = new tdxParam();
		// The index is sent unchecked as text, so -1 goes across as "-1".
		param.setTdxParam(0, 0,String.valueOf(index));
		OnCtrlNotify(JAMSG_SETDOMAIN,param);
	}
	public void SetRefresh(){
		tdxParam param = new tdxParam();
		OnCtrlNotify(268488710,param);		
	}
	

	@Override
	public View GetAddView(){
		return mGridView.GetAddView();
	}
	
	public void SetSwtichPage(boolean bLastORnext){
		
		tdxParam param = new tdxParam();
		// true sends 268488711 and false sends 268488712, both with an empty parameter.
		if(bLastORnext) {
			OnCtrlNotify(268488711,param);
		}
		else {
			OnCtrlNotify(268488712,param);
		}
	}
	
	public void ResetHqPos(){	
		mGridView.GridResetPos();
	}	
}
