/*
 * Sends the two requests behind the pricing-sell form and routes their replies back to the view.
 * Request 1124 fetches figures for the shareholder code and fund code held in view fields 1 and 2.
 * Request 202 submits the order from fields 1–4 when the OK button is pressed. OnRecTqlData shows
 * an error for a failed reply and otherwise hands the reply to the view's SetViewInfo with its
 * send mark. The view then uses that mark to tell the two replies apart.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyStocksTurnedPricingSellCtroller extends V2JyBaseViewCtroller {
	private V2JyStocksTurnedPricingSellView.OnStocksTurnsedPricingSell mLintener;
	public void setStocksTurnsedPricingSellListener(V2JyStocksTurnedPricingSellView.OnStocksTurnsedPricingSell listener){
		mLintener = listener;
	}
	public V2JyStocksTurnedPricingSellCtroller(Context context) {
		super(context);
	}
	@Override
	public void  onBtnOkClick() {

		// Field 4 is the sell quantity; an empty value shows a prompt and returns before any
		// request or the super call. The price in field 3 is not checked here.
		if(mV2JyView.GetJavaViewInfo(4).length() == 0) {
			mV2JyView.tdxMessageBox(8192, "提示", "请输入卖出数量", "确定", null);
			return;
		}else {
			// Arguments are shareholder code, fund code, price and quantity, read from
			// GetJavaViewInfo 1 to 4 in that order.
			ReqStocksTurnsedPricingSell_202(mV2JyView.GetJavaViewInfo(1), mV2JyView.GetJavaViewInfo(2), mV2JyView.GetJavaViewInfo(3), mV2JyView.GetJavaViewInfo(4));
		}
		super.onBtnOkClick();
	}
	/**
	 * This mark must match FLAG_DJMCCXBUTTON in the view, which on seeing it confirms the order,
	 * clears the inputs and re-requests 1124.
	 */
	private static final String FLAG_DJMCCXBUTTON = "djmccxbutton_202";
	private int ReqStocksTurnsedPricingSell_202(String gddm,String jjdm, String wtjg,String wtsl){
		return ReqStocksTurnsedPricingSell202View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
				FLAG_DJMCCXBUTTON, CreateFixInfoReqParam(), gddm,jjdm,wtjg,wtsl);
	}
	private int ReqStocksTurnsedPricingSell202View(Object objRec,
			String szSessionName, String strSendMark,
			tdxV2ReqParam theFixReqParam,String gddm,String jjdm, String wtjg,String wtsl) {
		// With no parameter object nothing is sent and -1 is returned.
		if (theFixReqParam == null) {
			return -1;
		}else{
			// Parameters are keyed by numeric field IDs; per the comments below, 145 carries the
			// price and 144 the quantity, and 140 carries the fund code.
			theFixReqParam.SetParam(125,38);
			theFixReqParam.SetParam(123,gddm);		
			theFixReqParam.SetParam(110,5);
			theFixReqParam.SetParam(130,85);
			theFixReqParam.SetParam(140, jjdm);
			theFixReqParam.SetParam(145,wtjg);//委托价格
			theFixReqParam.SetParam(133,0);
			theFixReqParam.SetParam(144,wtsl);//委托数量
			theFixReqParam.SetParam(166,0);
			theFixReqParam.SetParam(397,06);		
			return tdxJySendJSON.sendReq(objRec, szSessionName, 202, strSendMark, theFixReqParam);
		}
	}
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		// Every reply is logged before any branching.
		tdxLog.d("TAG", "=定价卖出==szResult===" + szResult);
		// There are two failure checks: a non-zero nErrFlag shows szResult, and a negative return
		// number shows the reply's error text. Only replies passing both reach the view.
		if (nErrFlag != 0) {
			mV2JyView.tdxMessageBox(szResult);
		} else {
			int nReturnNo = theJIXComm.GetReturnNo();
			if (nReturnNo < 0) {
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			} else {
				mV2JyView.SetViewInfo(szSendMark, theJIXComm);
			}
		}
	}
	private static final String FLAG_DJMCCXCTO = "djmccxcto_1124";
	/**
	 * Public because the view calls it once on init and again after each accepted order.
	 */
	public int ReqStocksTurnsedPricingSell_1124(){
		int nRet = ReqStocksTurnsedPricingSellView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
				FLAG_DJMCCXCTO, CreateFixInfoReqParam(),mV2JyView.GetJavaViewInfo(1),mV2JyView.GetJavaViewInfo(2));
		return nRet;
	}
	private int ReqStocksTurnsedPricingSellView(Object objRec,
			String szSessionName, String strSendMark,
			tdxV2ReqParam theFixReqParam,String gddm,String jjdm) {
		// Unlike the 202 request, this one sets 125 to 0 and 166 to -1 and sends no price or
		// quantity.
		if (theFixReqParam != null) {
			theFixReqParam.SetParam(125,0);
			theFixReqParam.SetParam(123,gddm);
			theFixReqParam.SetParam(110,5);
			theFixReqParam.SetParam(130,85);
			theFixReqParam.SetParam(140,jjdm);
			theFixReqParam.SetParam(397,6);
			theFixReqParam.SetParam(166,-1);
			return tdxJySendJSON.sendReq(objRec, szSessionName, 1124, strSendMark, theFixReqParam);
		}
		return -1;
	}

}
