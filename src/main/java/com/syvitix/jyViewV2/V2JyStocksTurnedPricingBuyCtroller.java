/*
 * Drives the fixed-price buy form by sending two requests with the current session name and
 * routing their replies back to the view. One is a 1124 query for the chosen security, and the
 * other is a 202 order built from the form's inputs. Each request carries one of two send marks,
 * and the view's SetViewInfo compares against the same strings to decide what to update. Inputs
 * are read from the view through GetJavaViewInfo codes 1 to 4.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyStocksTurnedPricingBuyCtroller extends V2JyBaseViewCtroller {
	private static final String FLAG_DJMRCXCTO = "djmrcxcto_1124";
	private static final String FLAG_DJMRCXBUTTON = "djmrcxbutton_202";
	public V2JyStocksTurnedPricingBuyCtroller(Context context) {
		super(context);
	}
	private V2JyStocksTurnedPricingBuyView.OnStocksTurnsedPricingBuy mLintener;
	public void setStocksTurnsedPricingBuyListener(V2JyStocksTurnedPricingBuyView.OnStocksTurnsedPricingBuy listener) {
		mLintener = listener;
	}

	@Override
	public void onBtnOkClick() {
		// Only the quantity is checked. If it is empty a notice is shown and nothing is sent; with
		// "100" the order goes out with whatever shareholder code, security code and price the
		// view holds, and then the base handler runs.
		if (mV2JyView.GetJavaViewInfo(4).length() == 0) {// 判断买入数量是否为空
			mV2JyView.tdxMessageBox(8192,
					"提示",
					"请输入买入数量",
					"确定", null);
		} else {
			ReqStocksTurnsedPricingBuy_202(
					mV2JyView.GetJavaViewInfo(1),
					mV2JyView.GetJavaViewInfo(2),
					mV2JyView.GetJavaViewInfo(3),
					mV2JyView.GetJavaViewInfo(4));
			super.onBtnOkClick();
		}
	}
	private int ReqStocksTurnsedPricingBuy_202(String gddm, String jjdm,
			String mrje, String mrsl) {
		// Returns the send result, or -1 when CreateFixInfoReqParam yields null.
		return ReqStocksTurnsedPricingBuy202View(
				this,
				tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
				FLAG_DJMRCXBUTTON, 
				CreateFixInfoReqParam(),
				gddm, jjdm, mrje, mrsl);
	}

	/************************************************************
	** 功能说明: 定价买入 Fix通讯202
	** 参数说明: objRec--请求对象 szSessionName--会话名 strSendMark--发送标识
	**           gddm--股东代码 jjdm--证券代码 mrjg--申报价格 mrsl--申报数量
	** 返回说明: 参数为空时返回-1
	************************************************************/
	private int ReqStocksTurnsedPricingBuy202View(Object objRec,
			String szSessionName, String strSendMark,
			tdxV2ReqParam theFixReqParam, String gddm, String jjdm,
			String mrjg, String mrsl) {
		if (theFixReqParam == null)
			return -1;
		theFixReqParam.SetParam(125,
				38);
		theFixReqParam.SetParam(123, gddm);
		theFixReqParam.SetParam(
				110,
				5);
		theFixReqParam.SetParam(130,
				84);
		theFixReqParam.SetParam(140, jjdm);// 证券代码
		// Price and quantity are passed on as the typed strings, with no parsing or range check
		// here.
		theFixReqParam.SetParam(145, mrjg);// 申报价格
		theFixReqParam.SetParam(133, 0);
		theFixReqParam.SetParam(144, mrsl);// 申报数量
		theFixReqParam.SetParam(166,
				0);//申报期限
		theFixReqParam.SetParam(397, 6);
		return tdxJySendJSON.sendReq(objRec, szSessionName,
				202, strSendMark, theFixReqParam);
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		tdxLog.d("TAG", "=定价买入==szResult===" + szResult);
		tdxLog.d("TAG", "=nErrFlag===" + nErrFlag);
		// A transport error shows szResult and returns before the view is told anything.
		if (nErrFlag != 0) {// 错误
			mV2JyView.tdxMessageBox(szResult);
			return;
		}
		int nReturnNo = theJIXComm.GetReturnNo();
		// A negative return number means the trade server refused; its message is shown and
		// SetViewInfo is skipped, so the form's inputs are kept.
		if (nReturnNo < 0) {// 回报,交易服务器返回的状态str
			mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());

			return;
		}
		// Successful replies reach the view keyed by their send mark.
		mV2JyView.SetViewInfo(szSendMark, theJIXComm);
	}
	/**
	 * Reads the shareholder and security codes back from the view, so it must run after the view
	 * has bound its fields, as the view's InitView ensures.
	 */
	public int ReqStocksTurnsedPricingBuy_1124() {
		return ReqStocksTurnsedPricingBuyView(
				this, 
				tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
				FLAG_DJMRCXCTO,
				CreateFixInfoReqParam(),
				mV2JyView.GetJavaViewInfo(1),
				mV2JyView.GetJavaViewInfo(2));

	}
	/**
	 * Same parameter layout as the order request, but with 125 set to 0, no price or quantity, and
	 * 166 set to -1, sent as function 1124.
	 */
	private int ReqStocksTurnsedPricingBuyView(Object objRec,
			String szSessionName, String strSendMark,
			tdxV2ReqParam theFixReqParam, String gddm, String jjdm) {
		if (theFixReqParam == null)
			return -1;
		theFixReqParam.SetParam(125,
				0);
		theFixReqParam.SetParam(123, gddm);
		theFixReqParam.SetParam(
				110,
				5);
		theFixReqParam.SetParam(
				130,
				84);
		theFixReqParam.SetParam(
				140, jjdm);
		theFixReqParam.SetParam(
				397,
				6);
		theFixReqParam.SetParam(166,
				-1);
		return tdxJySendJSON.sendReq(objRec, szSessionName,
				1124,
				strSendMark, theFixReqParam);
	}
}
