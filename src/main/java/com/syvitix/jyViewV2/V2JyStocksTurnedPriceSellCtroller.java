/*
 * Controls the limit-sell entry form. It reads fields 1–4 from mV2JyView, sends function 1124 to
 * query with the shareholder and security codes, and sends function 202 to submit the order.
 * Replies go to the view's SetViewInfo, keyed by send mark. The marks here are "xjmrcxcto_1124"
 * and "xjmrcxbutton_202", so the receiving view has to match on those exact strings. Compared with
 * the buy requests, 130 is 1 in both, the order sends 125 as 0 and no 1223, and the query sets 166
 * to -1.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

// //////////////////////////////////////////
//功    能：         股转限价卖出控制器

public class V2JyStocksTurnedPriceSellCtroller extends V2JyBaseViewCtroller {
	/**
	 * Set through setStocksTurnsedPriceSellListener.
	 */
	private V2JyStocksTurnedPriceSellView.OnStocksTurnsedPriceSell mLintener;
	public V2JyStocksTurnedPriceSellCtroller(Context context) {
		super(context);
	}
	//设置转入监听器
	public void setStocksTurnsedPriceSellListener (V2JyStocksTurnedPriceSellView.OnStocksTurnsedPriceSell listener) {
		this.mLintener = listener;
	}
	//设置确定按钮逻辑
	@Override
	public void onBtnOkClick() {
	
		// Only index 4, the quantity, is checked for emptiness before sending.
		if (mV2JyView.GetJavaViewInfo(4).length() == 0) {
			mV2JyView.tdxMessageBox(8192, "提示", "请输入买入数量", "确定", null);
		}else {
			String gddm = mV2JyView.GetJavaViewInfo(1);
			String jjdm = mV2JyView.GetJavaViewInfo(2);
			// Index 3 is sent in field 145 as refa.
			String jjjz = mV2JyView.GetJavaViewInfo(3);
			String mrslView = mV2JyView.GetJavaViewInfo(4);
			// The send result is not checked; super.onBtnOkClick() runs even when the request
			// returned -1.
			ReqStocksTurnsedPriceSell_202(gddm, jjdm, jjjz, mrslView);
			super.onBtnOkClick();
		}
	}

	/**
	 * OnRecTqlData passes this mark back, and the view must match on it to react to the order
	 * reply.
	 */
	private static final String FLAG_XJMCCXCBUTTON = "xjmrcxbutton_202";
	
	// *****************************************************************
	// 功    能：         202限价卖出委托
	// 输入参数：         Gddm -- 股东代码
	//                   jjdm -- 基金代码
	// 输出参数：         无
	// 返 回 值：         >= 0 -- 成功
	//                   <  0 -- 失败
	private int ReqStocksTurnsedPriceSell_202(String Gddm,String jjdm,String refa,String mrsl) {
		// 发送的参数---由于采用的是JSON发送方式
		return ReqStocksTurnsedPriceSell202View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_XJMCCXCBUTTON, CreateFixInfoReqParam(), Gddm, jjdm,refa,mrsl);
	}

	// *************************************************************************************
	// 功    能：         股转限价卖出委托
	// 输入参数：         szSessionName -- 当前交易主站的session
	//                   strSendMark -- 发送请求时打的标识
	//                   theFixReqParam -- Json格式请求参数
	// 输出参数：         无
	// 返 回 值：         >=0 -- 发送成功
	//                   <0 -- 发送失败
	private int ReqStocksTurnsedPriceSell202View(Object objRec, String szSessionName,
			String strSendMark, tdxV2ReqParam theFixReqParam,String Gddm,String jjdm,String refa,String mrsl) {
		// A null parameter object means nothing is sent and -1 is returned.
		if (theFixReqParam == null) { return -1; } // 请求失败
		theFixReqParam.SetParam(125, 0);
		theFixReqParam.SetParam(123, Gddm); // 股东代码
		theFixReqParam.SetParam(110, 5);
		theFixReqParam.SetParam(130, 1);
		theFixReqParam.SetParam(140, jjdm); // 基金代码
		// The value from index 3 goes into 145, and the quantity string goes into 144 without
		// parsing.
		theFixReqParam.SetParam(145, refa);
		theFixReqParam.SetParam(133, 0);
		theFixReqParam.SetParam(144, mrsl); 
		theFixReqParam.SetParam(166, 0);   
		theFixReqParam.SetParam(397, 6);   
		// Returns sendReq's result; the reply arrives later in OnRecTqlData.
		return tdxJySendJSON.sendReq(objRec, szSessionName, 202, strSendMark, theFixReqParam);
	}
	
	// //////////////////////////////////////////////////////////////////////////////////////////////
	// 功    能：         接收交易数据，用于在各处理分支中回调
	// 输入参数：         szSessionName -- 当前交易主站的session
	//                   szTqlName -- 当前请求的TQL的名字
	//                   nErrFlag -- 成功失败的标识
	//                   szResult -- 返回的结果内容
	//                   szSendMark -- 发送时的标识
	//                   theJIXComm -- 解析返回的结果信息
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag,
                             String szResult, String szSendMark, JIXCommon theJIXComm) {
		tdxLog.d("TAG","=限价卖出==szResult===" +szResult);
		// A nonzero nErrFlag shows szResult. Otherwise a negative GetReturnNo shows GetErrmsg.
		// Only a reply that passes both reaches the view.
		if (nErrFlag != 0) {
			mV2JyView.tdxMessageBox(szResult);
		} else {
			int nReturnNo = theJIXComm.GetReturnNo();
			if (nReturnNo < 0) {
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			} else {
				// The view decides what to update from szSendMark alone.
				mV2JyView.SetViewInfo(szSendMark, theJIXComm);
			}
		}
	}

	/**
	 * The view must match on this string to show the query result.
	 */
	private static final String FLAG_XJMCCXCTO = "xjmrcxcto_1124";
	
	// ****************************************************************
	// 功    能：         1124查询可卖信息
	// 输出参数：         无
	// 返 回 值：         >=0 -- 发送成功
	//                   <0 -- 发送失败
	public int ReqStocksTurnsedPriceSell_1124() {
		// Reads indexes 1 and 2 from the view at call time, so the view's code fields must already
		// exist.
		return ReqStocksTurnsedPriceSellView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_XJMCCXCTO, CreateFixInfoReqParam(),
				mV2JyView.GetJavaViewInfo(1),mV2JyView.GetJavaViewInfo(2));
	}
		
	// *****************************************************************
	// 功    能：         发送1124查询请求
	// 输入参数：         szGD -- 股东代码
	//                   jjdm -- 基金代码
	// 输出参数：         无
	// 返 回 值：         >= 0 -- 成功
	//                   <  0 -- 失败
	private int ReqStocksTurnsedPriceSellView(Object objRec,String szSessionName, String strSendMark,
			tdxV2ReqParam theFixReqParam, String szGD, String jjdm) {
		// Starts at -1 and stays -1 when the parameter object is null; the method has a single
		// return.
		int nRet = -1;
		if (theFixReqParam != null) {
			theFixReqParam.SetParam(125, 0);
			theFixReqParam.SetParam(123, szGD);
			theFixReqParam.SetParam(110, 5);
			theFixReqParam.SetParam(130, 1);
			theFixReqParam.SetParam(140, jjdm);
			theFixReqParam.SetParam(397, 6);
			// The buy query sends 0 here.
			theFixReqParam.SetParam(166, -1);
			nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 1124, strSendMark, theFixReqParam);
		}
		return nRet;
	}
}
