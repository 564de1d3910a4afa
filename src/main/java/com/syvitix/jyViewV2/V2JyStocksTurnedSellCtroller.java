/*
 * Drives the confirm-sell screen by building and sending two requests through tdxV2ReqParam and
 * tdxJySendJSON.sendReq. Function 1124 is a query made from the view's shareholder code, security
 * code and field 5. Function 202 is the submission, which adds price, quantity and field 6. Each
 * request carries a send mark that OnRecTqlData hands back to the view's SetViewInfo, which picks
 * its handling by comparing that mark. Input is read from the view through GetJavaViewInfo indices
 * 1 to 6.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyStocksTurnedSellCtroller extends V2JyBaseViewCtroller
{
	/**
	 * Send mark for the 1124 query; it returns as szSendMark and must equal the view's copy of
	 * this string for SetViewInfo to recognise the reply.
	 */
	private static final String FLAG_STCJQRMCCX = "stcjqrmrcx_1124";
	/**
	 * Send mark for the 202 submission, matched in the view the same way as the query mark.
	 */
	private static final String FLAG_STCJQRMCBUTTON = "stcjqrmrbutton_202";
	private V2JyStocksTurnedSellView.OnStocksTurnsedSell mLintener;
	public V2JyStocksTurnedSellCtroller(Context context)
	{
		super(context);
	}
	//设置回调接口	
	public void setStocksTurnsedSellListener(V2JyStocksTurnedSellView.OnStocksTurnsedSell listener)
	{
		this.mLintener = listener;
	}
	@Override
	public void onBtnOkClick()
	{
		// Only the quantity (index 4) is checked; when it is empty a prompt is shown and no
		// request is sent, while the other fields go out exactly as displayed.
		if(mV2JyView.GetJavaViewInfo(4).length() == 0)
		{
			mV2JyView.tdxMessageBox(8192, "提示","请输入卖出数量", "确定",null);
		} else {
            // Arguments follow the view's GetJavaViewInfo order: 1 shareholder code, 2 security
            // code, 3 price, 4 quantity, then the texts at 5 and 6.
            ReqStocksTurnsedSell_202(mV2JyView.GetJavaViewInfo(1),mV2JyView.GetJavaViewInfo(2),mV2JyView.GetJavaViewInfo(3),mV2JyView.GetJavaViewInfo(4),mV2JyView.GetJavaViewInfo(5),mV2JyView.GetJavaViewInfo(6));
			super.onBtnOkClick();
		}
	}
	private int ReqStocksTurnsedSell_202(String gddm,String jjdm,String je,String mrsl,String ydxh,String dfxw) {
		return ReqStocksTurnsedSell202View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_STCJQRMCBUTTON, CreateFixInfoReqParam(),gddm,jjdm,je,mrsl,ydxh,dfxw);
	}
	/**
	 * Returns -1 when no parameter object could be created, otherwise whatever sendReq returns;
	 * the numeric field IDs and constants are passed through as they stand.
	 */
	private int ReqStocksTurnsedSell202View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,String gddm,String jjdm,String je,String mrsl,String ydxh,String dfxw) {
		int nRet = -1;
		if (theFixReqParam == null) {
			return nRet;
		}
		theFixReqParam.SetParam(125, 38);
		theFixReqParam.SetParam(123, gddm);//股东代码
		theFixReqParam.SetParam(110, 5);
		theFixReqParam.SetParam(130,88);
		theFixReqParam.SetParam(140,jjdm);//证券代码
		theFixReqParam.SetParam(145,je);//委托价格
		theFixReqParam.SetParam(133,0);
		theFixReqParam.SetParam(144,mrsl);//委托数量
		theFixReqParam.SetParam(166, 0);
		theFixReqParam.SetParam(241, ydxh);
		theFixReqParam.SetParam(242, dfxw);
		theFixReqParam.SetParam(397, 6);
		// The send mark travels with the request so the reply can be routed back to the matching
		// branch in the view.
		nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 202, strSendMark, theFixReqParam);
		return nRet;

	}

	/**
	 * Errors are handled in two layers: a nonzero nErrFlag shows szResult as text, a negative
	 * return number shows the reply's own error message, and only a success reaches the view's
	 * SetViewInfo.
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
	{
		tdxLog.d("TAG","=成交确认卖出==szResult==="+szResult);
		if (nErrFlag != 0) {
			mV2JyView.tdxMessageBox(szResult);
		} else {
			int RetCode;
			String ErrMsg;

			RetCode =  theJIXComm.GetReturnNo();
			if (RetCode < 0)
			{
				ErrMsg = theJIXComm.GetErrmsg();
				mV2JyView.tdxMessageBox(ErrMsg);
			}
			else {
				mV2JyView.SetViewInfo(szSendMark,theJIXComm);

			}
		}
	}
	/**
	 * Public because the view calls it when the form is built and again after a successful
	 * submission; it reads view fields 1, 2 and 5.
	 */
	public int ReqStocksTurnsedSell_1124() {
		return ReqStocksTurnsedSellView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_STCJQRMCCX, CreateFixInfoReqParam(),mV2JyView.GetJavaViewInfo(1),mV2JyView.GetJavaViewInfo(2),mV2JyView.GetJavaViewInfo(5));
	}
	/**
	 * Unlike the 202 builder, this one sets 125 to 0 and 166 to -1, and it sends no price,
	 * quantity or field 242.
	 */
	private int ReqStocksTurnsedSellView(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,String gddm,String jjdm,String ydxh) {
		int nRet = -1;
		if (theFixReqParam == null) {
			return nRet;
		}
		theFixReqParam.SetParam(125, 0);
		theFixReqParam.SetParam(123, gddm);//股东代码
		theFixReqParam.SetParam(110, 5);
		theFixReqParam.SetParam(130,88);
		theFixReqParam.SetParam(140,jjdm);//证券代码
		theFixReqParam.SetParam(397, 6);
		theFixReqParam.SetParam(241, ydxh);
		theFixReqParam.SetParam(166, -1);
		nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 1124, strSendMark, theFixReqParam);
		return nRet;

	}
}
