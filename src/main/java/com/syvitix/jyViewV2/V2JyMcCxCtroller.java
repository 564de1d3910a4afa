/*
 * Controller for a sell query screen; apart from OnRecTqlData and ReqGgtCccx its overrides only
 * defer to the base controller. OnRecTqlData closes the shared FreshDialogView if it is showing,
 * reports transport or return-code errors, and otherwise hands the reply to the view under its
 * send mark. ReqGgtCccx sends request 1458 with filter "P" under the mark "ggt_ccinfo".
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.DialogView.FreshDialogView;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyMcCxCtroller extends V2JyBaseViewCtroller {
	public static final String FLAG_GGTCCINFO="ggt_ccinfo";
	public static final String FLAG_GPXXYC="gpxxyc";
	public V2JyMcCxCtroller(Context context) {
		super(context);
	}

	@Override
	public void onBtnOkClick(){
		super.onBtnOkClick();
	}
	
	@Override
	public void onViewClick(View v){
		super.onViewClick(v);
		int nId = v.getId();
		switch (nId) {
		default:
			break;
		}
	}
	
	@Override
	public int onNotify(int nMsgID,tdxParam param){
		return super.onNotify(nMsgID, param);
	}
	
	@Override
	public void OnSetBundle(Bundle data){
		super.OnSetBundle(data);
	}
	
	@Override
	public void onViewCreated(){
		super.onViewCreated();
	}
	
	@Override
	public void OnRecTqlData(String szSessionName,String szTqlName,int nErrFlag,String szResult,String szSendMark,JIXCommon theJIXComm){
		tdxLog.d("TAG", "=卖出查询=szSendMark==="+szSendMark);
		tdxLog.d("TAG", "=卖出查询=szResult==="+szResult);
		// This forward happens before the error checks, so the view gets "gpxxyc" even for a
		// failed reply, and a successful one reaches the view twice, again under "gfcx_1114".
		if(szSendMark.equals("gfcx_1114")){
			mV2JyView.SetViewInfo("gpxxyc", theJIXComm);
		}
		if (FreshDialogView.getInstance().isShow()){
			FreshDialogView.getInstance().dismiss();
		}
		if(nErrFlag!=0)//错误提示
		{
			mV2JyView.tdxMessageBox(szResult);			
		}
		else{//正常结果
			int nReturnNo = theJIXComm.GetReturnNo();

			if(nReturnNo < 0){
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			}
			else
				mV2JyView.SetViewInfo(szSendMark, theJIXComm);
		}
	}
	public int ReqGgtCccx()
	{
		int nResult = -1;
		String mstrZqdmFilter = "P";
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		// Returns -1 with no current user or no parameter object; otherwise the result of SendReq,
		// sent on the user's own session name.
		if(theV2JyUserInfo == null)return -1;

		tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
		if(aV2ReqParam == null) return -1;
		aV2ReqParam.SetParam(1207, mstrZqdmFilter);

		nResult=tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 1458, FLAG_GGTCCINFO, aV2ReqParam);
		return nResult;
	}
}
