/*
 * Drives an LOF subscription screen: it checks the amount field, fills a request parameter object
 * and sends it through tdxJySendJSON under a send mark, then routes each reply back to the view.
 * Request 1124 carries only the fund code and is marked "lofsubtion"; request 202 adds the amount
 * and is marked "lofsubtion_202". Replies reach the view's SetViewInfo keyed by that mark, so
 * these strings must equal the ones the view compares against.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyLofSubscriptionCtroller extends V2JyBaseViewCtroller{
	private static final String FLAG_LOFSUBTION = "lofsubtion";
	private static final String FLAG_LOFSUBTION202 = "lofsubtion_202";
    public V2JyLofSubscriptionCtroller(Context context) {
		super(context);
	}
	
	@Override
	public void onBtnOkClick(){
		// An empty amount stops here with a prompt; no order is sent and the base handler is not
		// called.
		if(mV2JyView.GetJavaViewInfo(2).length() == 0){
			mV2JyView.tdxMessageBox(8192, "提示", "请输入认购金额", "确定", null);
		}else{
			ReqLofSubscription_202();
			super.onBtnOkClick();
		}
	}
	
	private int ReqLofSubscription_202(){
		return ReqLofSubscription202View(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),FLAG_LOFSUBTION202,
				CreateFixInfoReqParam(),mV2JyView.GetJavaViewInfo(1),mV2JyView.GetJavaViewInfo(2));
	}
	
	/**
	 * Returns -1 when no parameter object could be created, otherwise whatever sendReq returns;
	 * the caller above ignores this value.
	 */
	private int ReqLofSubscription202View(Object objRec,String szSessionName,String strSendMark,tdxV2ReqParam theFixReqParam,String zqdm,String wtsl){
		if(theFixReqParam == null)
			return -1;
		
		theFixReqParam.SetParam(130, 81);//交易类别
		theFixReqParam.SetParam(140, zqdm);//证券代码		
		theFixReqParam.SetParam(133, 0);
		theFixReqParam.SetParam(144, wtsl);//委托数量
		theFixReqParam.SetParam(166, 0);//委托方式
		
		return tdxJySendJSON.sendReq(objRec, szSessionName, 202, strSendMark, theFixReqParam);
	}
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
							 String szSendMark, JIXCommon theJIXComm) {
		tdxLog.d("TAG", "===szResult==="+szResult);
		// A non-zero flag means szResult holds the error text, which is shown as-is.
		if(nErrFlag!=0)//错误提示
		{
			mV2JyView.tdxMessageBox(szResult);
		}else//正常结果
		{
			int nReturnNo = theJIXComm.GetReturnNo();
			
			if(nReturnNo < 0)
			{
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			}else
				mV2JyView.SetViewInfo(szSendMark, theJIXComm);
		}
	}

	/**
	 * Public because the view calls it once the code field reaches six characters and again after
	 * an order is accepted.
	 */
	public int ReqLofSubscription_1124() {
		return ReqLofSubscriptionView(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),FLAG_LOFSUBTION,
				CreateFixInfoReqParam(),mV2JyView.GetJavaViewInfo(1));
	}

	private int ReqLofSubscriptionView(Object objRec,String szSessionName,String strSendMark,tdxV2ReqParam theFixReqParam,String zadm){
		if(theFixReqParam == null)
			return -1;
		theFixReqParam.SetParam(130, 81);//交易类别
		theFixReqParam.SetParam(140, zadm);//证券代码		
		
		return tdxJySendJSON.sendReq(objRec, szSessionName, 1124, strSendMark, theFixReqParam);
	}
}
