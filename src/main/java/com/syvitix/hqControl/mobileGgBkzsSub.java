/*
 * Binds to native class "CUMobileGgBkzsSub" and sends it board settings and a board flag through
 * OnCtrlNotify. Its view height starts as mRowNum rows of mRowHeight plus mHeadHeight, both scaled
 * by myApp.GetVRate(). SetViewHeight can later override that height.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class mobileGgBkzsSub extends baseContrlView {
	private final static int JAMSG_SETSUBSCINFO      = 1;
	private final static int JAMSG_SETBKGGFLAG       = 2;
	private int               mHeadHeight = 0;											//固定表头高度
	private int               mRowHeight  = 0;
	private int               mRowNum = 20;
	private int               mViewHeight = 0;
	
	public mobileGgBkzsSub(Context context) {
		super(context);
		
		// The header term is 0 times the rate, so it is always 0 and adds nothing to the height.
		mHeadHeight = (int)(0f * myApp.GetVRate());
		mRowHeight  = (int)(57f * myApp.GetVRate());
		
		mszNativeCtrlClass = "CUMobileGgBkzsSub";
		
		// With a rate of 1.0 this is 20 × 57 + 0 = 1140; with 2.0 it is 20 × 114 + 0 = 2280.
		mViewHeight = mRowNum*mRowHeight + mHeadHeight;
	}
	public int GetViewHeight(){
		return this.mViewHeight;
	}
	public void SetViewHeight(int nHeight){
		// Replaces the computed value outright; nothing recomputes it from the rows afterwards.
		mViewHeight = nHeight;
	}
	public void SetBkggFlag(){	
		// Sends only the message id, with a null parameter object.
		this.OnCtrlNotify(JAMSG_SETBKGGFLAG, null);	
	}
	public void SetBkZsInfo(String strCode,int nSetCode,String strName,
			int nReqNum,int nSortType,int nColType,String strPhbName,int nZoneNo){
		// Slots 0-7 carry set code, code, name, request count, sort type, column type, list name
		// and zone number; numbers use kind 0 and strings kind 3, all as text.
		tdxParam theParam = new tdxParam();
		theParam.setTdxParam(0, 0, ""+nSetCode);
		theParam.setTdxParam(1, 3, strCode);
		theParam.setTdxParam(2, 3, strName);
		theParam.setTdxParam(3, 0, ""+nReqNum);
		theParam.setTdxParam(4, 0, ""+nSortType);
		theParam.setTdxParam(5, 0, ""+nColType);
		// The ""+ turns a null strPhbName into the text "null" instead of passing null.
		theParam.setTdxParam(6, 3, ""+strPhbName);
		theParam.setTdxParam(7, 0, ""+nZoneNo);
		
		this.OnCtrlNotify(JAMSG_SETSUBSCINFO, theParam);	
	}

	
}
