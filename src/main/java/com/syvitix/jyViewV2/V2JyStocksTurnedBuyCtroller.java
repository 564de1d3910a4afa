/*
 * Controller for the confirm-buy form. It sends a 1124 query for the entered holder and security,
 * and a 202 order built from the form, and passes successful replies back to the view. Form values
 * come from the view's GetJavaViewInfo slots 1 to 6. Replies are dispatched by send mark.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyStocksTurnedBuyCtroller extends V2JyBaseViewCtroller{

	private V2JyStocksTurnedBuyView.OnStocksTurnsedBuy mLintener; 
	/**
	 * These mark strings must equal the ones checked in V2JyStocksTurnedBuyView.SetViewInfo, or
	 * replies will not reach the right branch.
	 */
	private static final String FLAG_STCJQRMRCX = "cjqrmrcx_1124";//成交确认买入查询
	private static final String FLAG_CJQRMRBUTTON = "cjqrmrbutton_202"; 
	
	public V2JyStocksTurnedBuyCtroller(Context context){
		super(context);
	}
	
	public void setStocksTurnsedBuyListener(V2JyStocksTurnedBuyView.OnStocksTurnsedBuy listener){
		mLintener = listener;
	}
	
	
	@Override
	public void onBtnOkClick() 
	{
		// Slot 4 is the quantity. When it is empty, a message is shown and nothing is sent, and
		// the base onBtnOkClick is not called.
		if (mV2JyView.GetJavaViewInfo(4).length() == 0)
		{
			mV2JyView.tdxMessageBox(8192, "提示", "请输入买入数量", "确定", null);
			return;
		}
		// Slots 1 to 6 become fields 123, 140, 145, 144, 241 and 242 in
		// ReqStocksTurnsedBuy202View. The return code is ignored.
		ReqStocksTurnsedBuy_202(mV2JyView.GetJavaViewInfo(1), //股东代码
							mV2JyView.GetJavaViewInfo(2),  //证券代码
							mV2JyView.GetJavaViewInfo(3),  //买入价格
							mV2JyView.GetJavaViewInfo(4),//数量
							mV2JyView.GetJavaViewInfo(5), //约定序号
							mV2JyView.GetJavaViewInfo(6)); //对方席位
		super.onBtnOkClick();
	}
	
	//成交确认买入
	private int ReqStocksTurnsedBuy_202(String gddm,String jjdm,String je,String mrsl,String ydxh,String dfxw) {
		
		return ReqStocksTurnsedBuy202View(this,
				tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
				FLAG_CJQRMRBUTTON,
				CreateFixInfoReqParam(),gddm,jjdm,je,mrsl,ydxh,dfxw);
	}
	
	
	
	private int ReqStocksTurnsedBuy202View(Object objRec,String szSessionName, 
			String strSendMark,tdxV2ReqParam theFixReqParam,String gddm,String jjdm,String je,
			String mrsl,String ydxh,String dfxw)
	{
		// Returns -1 without sending when there is no param object. Otherwise it returns the
		// result of sendReq.
		if (theFixReqParam == null)
			return -1;
		// Fixed fields are set alongside the form values. Field 125 is 38 here against 0 in the
		// 1124 query, and field 166 is 0 against -1.
		theFixReqParam.SetParam(125, 38);
		theFixReqParam.SetParam(123, gddm);
		theFixReqParam.SetParam(110, 5);
		theFixReqParam.SetParam(130, 87);
		theFixReqParam.SetParam(140, jjdm);
		theFixReqParam.SetParam(145, je);
		theFixReqParam.SetParam(133, 0);
		theFixReqParam.SetParam(144, mrsl);
		theFixReqParam.SetParam(166, 0);
		theFixReqParam.SetParam(241, ydxh);
		theFixReqParam.SetParam(242, dfxw);
		theFixReqParam.SetParam(397, 6);
		return tdxJySendJSON.sendReq(objRec,szSessionName, 202, strSendMark, theFixReqParam);
	}
	
	@Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag,
	        String szResult, String szSendMark, JIXCommon theJIXComm)
	{
		tdxLog.d("TAG", "=成交确认买入=="+"szResult==="+szResult);
		
		// A nonzero error flag shows szResult, and a negative return number shows the server
		// message. Only replies that pass both checks reach SetViewInfo, which picks its handling
		// by szSendMark.
		if (nErrFlag != 0)
		{
			mV2JyView.tdxMessageBox(szResult);
			return;
		}
		int nReturnNo = theJIXComm.GetReturnNo();
		if (nReturnNo < 0)
		{
			mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			return;
		}
		mV2JyView.SetViewInfo(szSendMark, theJIXComm);
	}

	//成交确认买入查询
	public int ReqStocksTurnsedBuy_1124() {
		
		// Reads only slots 1 and 2, so the view's fields must exist first. The view calls this at
		// the end of InitView and after each 202 reply.
		return ReqStocksTurnsedBuyView(this,
				tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
				FLAG_STCJQRMRCX,
				CreateFixInfoReqParam(),mV2JyView.GetJavaViewInfo(1), //股东
				mV2JyView.GetJavaViewInfo(2));//证券代码
	}
	
	
	private int ReqStocksTurnsedBuyView(Object objRec,String szSessionName, 
			String strSendMark,tdxV2ReqParam theFixReqParam,String gddm,String jjdm)
	{
		if (theFixReqParam == null)
			return -1;
		theFixReqParam.SetParam(125, 0);
		theFixReqParam.SetParam(123, gddm);
		theFixReqParam.SetParam(110, 5);
		theFixReqParam.SetParam(130, 87);
		theFixReqParam.SetParam(140, jjdm);
		theFixReqParam.SetParam(397, 6);
		theFixReqParam.SetParam(166, -1);
		return tdxJySendJSON.sendReq(objRec,szSessionName, 1124, strSendMark, theFixReqParam);
	}
}
