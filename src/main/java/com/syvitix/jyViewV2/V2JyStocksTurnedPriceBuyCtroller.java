/*
 * Drives the limit-buy entry form. It reads the form through mV2JyView.GetJavaViewInfo, builds
 * JSON requests, sends them with tdxJySendJSON and passes the replies back to the view. Function
 * 1124, marked "xjmrcx_1124", queries with the shareholder and security codes. Function 202,
 * marked "xjmrbutton_202", submits the order with the price and quantity added. OnRecTqlData shows
 * an error box on failure and otherwise hands the mark and parsed result to the view's
 * SetViewInfo, which matches on these same two strings. Indexes 1–4 of GetJavaViewInfo are
 * shareholder code, security code, price and quantity.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

// //////////////////////////////////////////
//功    能：         股转限价买入控制器

public class V2JyStocksTurnedPriceBuyCtroller extends V2JyBaseViewCtroller {
	/**
	 * Set by the view through setStocksTurnsedPriceBuyListener.
	 */
	private V2JyStocksTurnedPriceBuyView.OnStocksTurnsedPriceBuy mLintener;
	public V2JyStocksTurnedPriceBuyCtroller(Context context) {
		super(context);
	}
	//设置转入监听器
	public void setStocksTurnsedPriceBuyListener (V2JyStocksTurnedPriceBuyView.OnStocksTurnsedPriceBuy listener) {
		this.mLintener = listener;
	}
	//设置确定按钮逻辑
	@Override
	public void onBtnOkClick() {
		// Only index 4, the quantity, is checked for emptiness; the other three fields are sent as
		// they are read.
		if (mV2JyView.GetJavaViewInfo(4).length() == 0) {
			mV2JyView.tdxMessageBox(8192, "提示", "请输入买入数量", "确定", null);
		}else {
			String gddm = mV2JyView.GetJavaViewInfo(1);
			String jjdm = mV2JyView.GetJavaViewInfo(2);
			String currency = mV2JyView.GetJavaViewInfo(3);
			String mairudanwei = mV2JyView.GetJavaViewInfo(4);
			// The send result is not checked, so super.onBtnOkClick() runs right after the request
			// is sent or refused.
			ReqStocksTurnsedPriceBuy_202(gddm, jjdm, currency, mairudanwei);
			super.onBtnOkClick();
		}
	}
	
	
	/**
	 * OnRecTqlData passes this mark back, and the view matches on the same string to confirm the
	 * order.
	 */
	private static final String FLAG_XJMRBUTTON = "xjmrbutton_202";
	
	// *****************************************************************
	// 功    能：         202限价买入委托
	// 输入参数：         gddm -- 股东代码
	//                   jjdm -- 基金代码
	//                   currency -- 买入价格
	//                   mrsl -- 买入数量
	// 输出参数：         无
	// 返 回 值：         >= 0 -- 成功
	//                   <  0 -- 失败
	private int ReqStocksTurnsedPriceBuy_202(String gddm,String jjdm,String currency,String mrsl) {
		// 发送的参数---由于采用的是JSON发送方式
		return ReqStocksTurnsedPriceBuy202View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_XJMRBUTTON, CreateFixInfoReqParam(),
				gddm,jjdm,currency,mrsl);
	}
			
			
		// *************************************************************************************
		// 功    能：         股转限价买入委托
		// 输入参数：         szSessionName -- 当前交易主站的session
		//                   strSendMark -- 发送请求时打的标识
		//                   theFixReqParam -- Json格式请求参数
		// 输出参数：         无
		// 返 回 值：         >=0 -- 发送成功
		//                   <0 -- 发送失败
		private int ReqStocksTurnsedPriceBuy202View (Object objRec,
				String szSessionName, String strSendMark,
				tdxV2ReqParam theFixReqParam,String gddm,String jjdm,String mrjg,String mrsl) {
			// CreateFixInfoReqParam can yield null. In that case nothing is sent and -1 is
			// returned.
			if (theFixReqParam == null) // 请求失败
				return -1;
			
			// Unlike the 1124 query, 125 is 38 here, and fields 133, 144, 145 and 1223 are added.
			theFixReqParam.SetParam(125, 38);
			theFixReqParam.SetParam(123, gddm); 			// 股东代码
			theFixReqParam.SetParam(110, 5);
			theFixReqParam.SetParam(130, 0);
			theFixReqParam.SetParam(140, jjdm);				// 基金代码
			// mrjg comes from index 3 of the view, the price field.
			theFixReqParam.SetParam(145, mrjg);	// 委托价格
			theFixReqParam.SetParam(133, 0);
			// The quantity goes out as the string typed into the form, with no parsing.
			theFixReqParam.SetParam(144,mrsl);
			theFixReqParam.SetParam(166, 0);
			theFixReqParam.SetParam(1223, 1);
			theFixReqParam.SetParam(397, 6);
		
			// Returns sendReq's result unchanged; the reply arrives later in OnRecTqlData.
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
		tdxLog.d("TAG", "=限价买入==szResult===" +szResult);
		// There are two failure levels. A nonzero nErrFlag shows szResult as it is. Otherwise a
		// negative GetReturnNo shows GetErrmsg. Only a reply that passes both checks reaches the
		// view.
		if (nErrFlag != 0) {
			mV2JyView.tdxMessageBox(szResult);
		} else {
			int nReturnNo = theJIXComm.GetReturnNo();
			if (nReturnNo < 0) {
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			} else {
				// For mark "xjmrbutton_202" the view clears its inputs and calls
				// ReqStocksTurnsedPriceBuy_1124 again, so each accepted order is followed by a
				// fresh query.
				mV2JyView.SetViewInfo(szSendMark, theJIXComm);
			}
		}
	}
	
	/**
	 * The view matches on this string to fill its two result labels.
	 */
	private static final String FLAG_XJMRCX = "xjmrcx_1124";
	
	// *****************************************************************
	// 功    能：         1124查询可买信息
	// 输出参数：         无
	// 返 回 值：         >= 0 -- 成功
	//                   <  0 -- 失败
	public int ReqStocksTurnsedPriceBuy_1124() {
		// Reads indexes 1 and 2 from the view when called, so the view's code fields must already
		// exist.
		return ReqStocksTurnsedPriceBuyView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_XJMRCX, CreateFixInfoReqParam(),
				mV2JyView.GetJavaViewInfo(1),mV2JyView.GetJavaViewInfo(2));
	}
	// 获取股转限价买入数据
	private int ReqStocksTurnsedPriceBuyView (Object objRec,
			String szSessionName, String strSendMark,
			tdxV2ReqParam theFixReqParam,String gddm,String jjdm) {
		//发送的参数---由于采用的是JSON发送方式
		if (theFixReqParam == null)
			return -1;
		
		// The query carries only the two codes plus fixed values; price and quantity are not sent.
		theFixReqParam.SetParam(125, 0);
		theFixReqParam.SetParam(123, gddm);
		theFixReqParam.SetParam(110, 5);
		theFixReqParam.SetParam(130, 0);
		theFixReqParam.SetParam(140, jjdm);
		theFixReqParam.SetParam(397, 6);
		theFixReqParam.SetParam(166, 0);
        
        return tdxJySendJSON.sendReq(objRec, szSessionName, 1124, strSendMark, theFixReqParam);
	}
}
