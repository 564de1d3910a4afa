/*
 * Binds to native class "UMobileEmbCxFace". It sends the native side history query times and
 * slip-button state as text parameters through OnCtrlNotify. The overridden OnCtrlNotify relays
 * message 268484615 to the owner view, and every message then reaches the base class.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class UMobileJyCxFace extends baseContrlView{
	public UMobileJyCxFace(Context context){
		super(context);
		mType = 16496;
		mszNativeCtrlClass = "UMobileEmbCxFace";
	}

	
	///交易历史查询相关
	private final static int MSG_INITHISTTIME                = 0x1001;
	private final static int MSG_REREQHISCX                  = 0x1002;
	private final static int MSG_SLIPBTNCHG                  = 0x1003;
	//历史查询起始时间和终止时间
	public void SetJyHisCxTime(int nStartTime,int nEndTime){
		// Start goes in slot 0 and end in slot 1, both as decimal strings; for example 20240101
		// becomes "20240101".
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0,String.valueOf(nStartTime));
		aParam.setTdxParam(1, 0,String.valueOf(nEndTime));
		OnCtrlNotify(MSG_INITHISTTIME,aParam); 
	}
	//重新请求历史查询
	public void ReReqJyHisCx(int nStartTime,int nEndTime){
		// Same layout as SetJyHisCxTime, but sent as MSG_REREQHISCX so the native side re-requests
		// rather than only initialising the times.
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0,String.valueOf(nStartTime));
		aParam.setTdxParam(1, 0,String.valueOf(nEndTime));
		OnCtrlNotify(MSG_REREQHISCX,aParam); 
	}
	//切换按钮状态变化
	public void SlipBtnStateChg(int nState){
		// The state is sent as text in slot 0 under MSG_SLIPBTNCHG.
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0,String.valueOf(nState));
		OnCtrlNotify(MSG_SLIPBTNCHG,aParam); 
	}	
	
	@Override
	public int OnCtrlNotify(int jaMsgID, tdxParam jaParam) {
		switch(jaMsgID){	
		// Only this id is also forwarded to mOwnerView, before the base class handles it like
		// every other message.
		case 268484615:
			mOwnerView.SendNotify(jaMsgID, jaParam,0);
			break;
		default:
			break;
		}			
		return super.OnCtrlNotify(jaMsgID, jaParam);
	}
}
