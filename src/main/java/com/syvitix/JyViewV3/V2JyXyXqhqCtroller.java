/*
 * Backs a credit-account order screen: it builds request parameters from the view's fields, sends
 * them through tdxJySendJSON.sendReq under function numbers 202, 110, 3238, 1114 and 1124, and
 * tags each request with a send-mark string. OnRecTqlData receives every reply and uses that mark
 * to decide what to store and show. The field wtje is state shared between requests: the 110 reply
 * fills it, and the later 202 submission sends it. So the amount query should have answered before
 * the OK button is pressed. Clicking the code field opens a shareholder-code picker that updates
 * the current user's selection.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.view.View;

import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.tdxJySendJSON;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyXyXqhqCtroller  extends V2JyBaseViewCtroller {
	public final static int DLG_XZGDDM = 69908;  //选择股东代码对话框
	private final static String FLAG_XQHQ202 = "xqhq202";  //委托
	public final static String FLAG_XYXQHQCX = "xqhqcx";  //现券还券查询
	private final static String FLAG_XYXQHQKM = "xqhqkm";  //获取委托金额
	public final static String FLAG_XYXQHQ_GPCX = "XQHQ_gpcx";  //股票查询
	public final static String FLAG_YHKHCX1124 = "YHKHCX"; //银行账户查询[1124]
	
	private V2JyXyXqhqView.OnJyXyXqhqViewListener mListen;
	/**
	 * Starts as "0.00" and is replaced only by a successful FLAG_XYXQHQKM reply (item 145). If the
	 * user submits before that reply arrives, "0.00" goes out as parameter 145.
	 */
	private String wtje = "0.00";
	private final static int INFOTYPE_GPCODE = 1;  //证券代码
	private final static int INFOTYPE_WTSL = 2;  //委托数量
	private final static int INFOTYPE_WTBH = 5;  //委托编号
	public V2JyXyXqhqCtroller(Context context) {
		super(context);
	}
	@Override
	public void onBtnOkClick() { 
		// The request is sent before the base handler runs, so it reads the view's fields before
		// the base class acts on the click.
		ReqXyXqhq_202();
		super.onBtnOkClick();
	}
	@Override
	public void onViewClick(View v){
        super.onViewClick(v);
		// Only the INFOTYPE_GPCODE id is handled here; any other view id gets only the base-class
		// handling.
		switch (v.getId()) {
			case INFOTYPE_GPCODE:{
			//点击弹出股东账号列表
			tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener(){
				@Override
				public void OnListViewClick(int position) {	
					tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
					if(null != theV2JyUserInfo)
					{
						// The position indexes the same list that GetGddmJsonArrayString supplies
						// to the dialog below. The pick becomes the user's current shareholder
						// info before it is shown in the clicked view.
						tdxV2JyUserInfo.JyGdInfo curGdInfo = theV2JyUserInfo.GetGddmInfoByNo(position);
						theV2JyUserInfo.SetCurGdInfo(curGdInfo);
						
						// The clicked view v is captured by the callback, so the text lands in
						// whichever field opened the dialog.
						if(v instanceof tdxTextView)
						{
							((tdxTextView)v).setText(curGdInfo.GetGdxx());
						}
						else if(v instanceof tdxZdyTextView){
							((tdxZdyTextView)v).setText(curGdInfo.GetGdxx());

							((V2JyXyXqhqView)mV2JyView).setGdStrInfo(4098,curGdInfo.mstrGddm);
							((V2JyXyXqhqView)mV2JyView).setGdStrInfo(4107,""+curGdInfo.mGddomain);
						}
					}
				}
			};
			// Like the click callback, nothing opens when there is no current user.
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if(null == theV2JyUserInfo)
				break;
			String strJsonGddm = theV2JyUserInfo.GetGddmJsonArrayString();
        	mV2JyView.tdxListViewDialog(DLG_XZGDDM, "选择股东代码", strJsonGddm, "取消", l);	
        	break;	}
		}
	}
	
    /**
     * 提交现券还券委托
     */
	private int ReqXyXqhq_202(){
		// The FLAG_XQHQ202 mark makes OnRecTqlData store this reply under "FLAG_RECEWT".
		return ReqXyXqhqView(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),FLAG_XQHQ202,CreateFixInfoReqParam(),
				String.valueOf(73),
				mV2JyView.GetJavaViewInfo(INFOTYPE_GPCODE),
				mV2JyView.GetJavaViewInfo(INFOTYPE_WTSL)
				   );
	}

	private int ReqXyXqhqView(Object objRec, String szSessionName,
			String strSendMark, tdxV2ReqParam theFixReqParam,
			String mmbz,String zqdm, String wtsl) {
		// If no request object could be created, nothing is sent and -1 is returned; otherwise the
		// result of sendReq is returned.
		if (null == theFixReqParam) {
			return -1;
		}
		//业务参数封装
		theFixReqParam.SetParam(130, mmbz);
		theFixReqParam.SetParam(140, zqdm);
		theFixReqParam.SetParam(145,wtje);
		theFixReqParam.SetParam(133, 0);
		theFixReqParam.SetParam(144, wtsl);
		theFixReqParam.SetParam(166, 0);
		theFixReqParam.SetParam(146, mV2JyView.GetJavaViewInfo(INFOTYPE_WTBH));
		theFixReqParam.SetParam(510,25732);
		
		// Parameter 516 is added only while the view reports the lock; otherwise the field is left
		// out entirely.
		if(((V2JyXyXqhqView)mV2JyView).getBhqLock())
		{//是否有现券归还锁定券数量
			theFixReqParam.SetParam(516,"1");
		}
		
		int getReslut = tdxJySendJSON.sendReq(objRec, szSessionName,
				202, strSendMark,
				theFixReqParam);
		return getReslut;
	}
	/**
     * 获得可委托金额
     */
	public int ReqXyXqhq_110(){
		// This helper takes the code before the flag, which is the reverse of ReqXyXqhqView's
		// argument order.
		return ReqJyXyXqhqView(this,tdxJyInfo.mTdxJyInfoMan.
				GetCurSessionName(),FLAG_XYXQHQKM,CreateFixInfoReqParam(),
				mV2JyView.GetJavaViewInfo(INFOTYPE_GPCODE),//证券
				"73",//买卖标志
				"0",//委托类型
				mV2JyView.GetJavaViewInfo(INFOTYPE_WTBH));//委托编号
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		tdxLog.d("TAG", "==现券还券=szSendMark=="+szSendMark);
		tdxLog.d("TAG","==现券还券=szResult=="+szResult)	;
		// Reached before any error check, so a failed submission's reply is still stored under
		// "FLAG_RECEWT".
		if (szSendMark.equals(FLAG_XQHQ202)) {
			//保存返回的委托信息
			mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
		}
		// There are two failure levels: a nonzero nErrFlag shows the raw result text, while a
		// negative return number shows the reply's own error message.
		if (nErrFlag != 0) {
			mV2JyView.tdxMessageBox(szResult);
		} else {
			int nReturnNo = theJIXComm.GetReturnNo();
			if (nReturnNo < 0) {
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			} else 
			{
				// Only the amount reply updates wtje; all other successful replies just go to the
				// view under their mark.
				if (szSendMark.equals(FLAG_XYXQHQKM)) {
					wtje = theJIXComm.GetItemValueFromID(145);//可委托金额
				}
			    mV2JyView.SetViewInfo(szSendMark, theJIXComm);	
			}   
		}
	}    
	
	private int ReqJyXyXqhqView(Object objRec, String szSessionName,
			String strSendMark, tdxV2ReqParam theFixReqParam, String zqdm,
			String mmbz,String wtlx, String wtbh) {
			if (null == theFixReqParam) {
			return -1;
		}
		//业务参数封装
		theFixReqParam.SetParam(140, zqdm);
		theFixReqParam.SetParam(130, mmbz);
		theFixReqParam.SetParam(166, wtlx);
		// A null order number leaves parameter 146 out of the request rather than sending it
		// empty.
		if (wtbh != null) {
			theFixReqParam.SetParam(146, wtbh);
		}
	
		int getReslut = tdxJySendJSON.sendReq(objRec, szSessionName,
				110, strSendMark,
				theFixReqParam);
		return getReslut;
	}
	/**
     * 现券还券查询
     */
	public int ReqXqhqCx_3238(){
		return ReqXqhqView(this,tdxJyInfo.mTdxJyInfoMan.
				GetCurSessionName(),FLAG_XYXQHQCX,CreateFixInfoReqParam());
	}
   
	/**
	 * Overload used for the 3238 query; it adds only parameter 1207 before sending.
	 */
	public int ReqXqhqView(Object objRec, String szSessionName,
			String strSendMark, tdxV2ReqParam theFixReqParam) {
		// 业务参数封装
		theFixReqParam.SetParam(1207, "P");
		int getReslut = tdxJySendJSON.sendReq(objRec, szSessionName,
				3238, strSendMark,
				theFixReqParam);
		return getReslut;
	}
   /**
    * 股票查询
    */
	public int ReqXqhq_1114(){
		return ReqXqhqView(this,tdxJyInfo.mTdxJyInfoMan.
				GetCurSessionName(),FLAG_XYXQHQ_GPCX,CreateFixInfoReqParam()
				,mV2JyView.GetJavaViewInfo(INFOTYPE_GPCODE));
	}

	public int ReqXqhqView(Object objRec, String szSessionName,
			String strSendMark, tdxV2ReqParam theFixReqParam,
			String zqdm) {
		// Overload used for the 1114 query; it sends the request exactly as CreateFixInfoReqParam
		// built it.
		int getReslut = tdxJySendJSON.sendReq(objRec, szSessionName,
				1114, //1114
				strSendMark,theFixReqParam);
		return getReslut;
	}
	/**
	 * 获取银行账户信息
	 */
	public int ReqXqhqYHKH_1124()
	{
		// Stays -1 when no request object can be created; otherwise it becomes sendReq's result.
		int nGetData = -1;

		tdxV2ReqParam theFixReqParam = CreateFixInfoReqParam();
		if(null == theFixReqParam)
		{
			return nGetData;
		}

		theFixReqParam.SetParam(140, mV2JyView.GetJavaViewInfo(INFOTYPE_GPCODE));
		theFixReqParam.SetParam(110, "7");
		theFixReqParam.SetParam(130, "73");	
		theFixReqParam.SetParam(166, "-1");	
		nGetData = tdxJySendJSON.sendReq(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), 1124, 
				FLAG_YHKHCX1124, theFixReqParam);

		return nGetData;
	}

	public void setViewListener(V2JyXyXqhqView.OnJyXyXqhqViewListener listener)
	{
		mListen = listener;
	}
}
