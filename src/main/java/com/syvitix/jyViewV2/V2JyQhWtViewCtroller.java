package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyQhWtViewCtroller extends V2JyBaseViewCtroller{
	public static final int DLG_XZGDDM = 1;           //股东代码选择对话框
	public static final int DLG_XZBJFS = 2;           //委托方式选择对话框

	public static final int VID_GGDM = 1;             //股东代码视图ID
	public static final int VID_BJFS = 2;  			  //委托方式视图ID

	private Integer mnKpbz = null;                    //委托的开平标志(513)，只在ReqQhwt202中有值

	/**
	 * Shareholder-code selection controller for futures orders; the order-type dialog constants
	 * are declared but no case handles them here.
	 */
	public V2JyQhWtViewCtroller(Context context) {
		super(context);
	}

	@Override
	public void onBtnOkClick() {
		super.onBtnOkClick();
	}

	@Override
	public void onViewClick(View v) {
		// The base handler runs first, before the shareholder-code case.
		super.onViewClick(v);
		int nId = v.getId();
		switch (nId) {
		case VID_GGDM:
			tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() {

				@Override
				public void OnListViewClick(int position) {
					tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
					if(theV2JyUserInfo!= null) {
						tdxV2JyUserInfo.JyGdInfo curGdInfo = theV2JyUserInfo.GetGddmInfoByNo(position);
						theV2JyUserInfo.SetCurGdInfo(curGdInfo);
						// The chosen shareholder text is written back only when the clicked view
						// is a text view.
						if(v instanceof  tdxTextView)
							((tdxTextView) v).setText(curGdInfo.GetGdxx());
					}
				}
			};
			// The dialog is opened only when user info is available, as in the click callback
			// above.
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if(theV2JyUserInfo == null)
				break;
			String strJsonGddm = theV2JyUserInfo.GetGddmJsonArrayString();
			mV2JyView.tdxListViewDialog(DLG_XZGDDM, "选择股东代码",strJsonGddm,"取消", l);
			break;
		default:
			break;
		}
	}
	@Override
	public int onNotify(int nMsgID, tdxParam param) {
		return super.onNotify(nMsgID, param);
	}

	@Override
	public void OnSetBundle(Bundle data) {
		super.OnSetBundle(data);
	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();
	}

	/**
	 * Futures order: ReqGpwt202 with the open/close flag nKpbz (0 open, 1 close, 2 close today) in
	 * field 513, which CreateFixInfoReqParam adds while this order is built. The reply keeps the
	 * "gpwt_202" mark, so the view's order reply path serves it.
	 */
	public int ReqQhwt202(String szCode, String szPrice, String szNum, int mmflag, int nWtfs, int nKpbz) {
		mnKpbz = nKpbz;
		int nRet = ReqGpwt202(szCode, szPrice, szNum, mmflag, nWtfs);
		mnKpbz = null;
		return nRet;
	}

	@Override
	protected tdxV2ReqParam CreateFixInfoReqParam() {
		tdxV2ReqParam theReqParam = super.CreateFixInfoReqParam();
		// Null outside ReqQhwt202, and SetParam then sets nothing.
		if(theReqParam != null)
			theReqParam.SetParam(513, mnKpbz); //开平标志
		return theReqParam;
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		if(szSendMark.equalsIgnoreCase("gpwt_202")){
			mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
		}
		// Only a negative transport flag counts as an error here; positive flags fall through to
		// the return-number check.
		if(nErrFlag <0){
			mV2JyView.tdxMessageBox(szResult);
		}else{
			int nReturnNo = theJIXComm.GetReturnNo();
			if(nReturnNo <0){
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			}else{
				mV2JyView.SetViewInfo(szSendMark, theJIXComm);
			}
		}
	}
}
