/*
 * Sends fund redemption requests and runs the dividend-method picker for V2JyFundRansomView.
 * Request 2110, sent with mark fundransomsub, looks up a fund code, and its reply stores field 426
 * in jjgsdm. Request 2100 then sends jjgsdm together with the code, the share amount and the
 * chosen dividend method. Until a 2110 reply has arrived, jjgsdm is null when 2100 is sent.
 * OnRecTqlData routes every reply to the view by its send mark.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

import org.json.JSONArray;

public class V2JyFundRansomCtroller extends V2JyBaseViewCtroller {
	private static final String FLAG_FUNDRANSOMBUTTONSUB = "fundransombuttonsub";
	private static final String FLAG_FUNDRANSOMSUB = "fundransomsub";
	private static final int DLG_XZFHFS = 1;
	private V2JyFundRansomView.OnFundRansom mLintener;
	private String jjgsdm;
	private JSONArray JsonArray;
	protected ArrayList<tdxBjfsMan.tdxBjfs> mListJJFhbz = null;
	protected tdxBjfsMan.tdxBjfs mTdxBjfs;

	public V2JyFundRansomCtroller(Context context) {
		super(context);
		mListJJFhbz = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetJJFhbs();
		// The first dividend method is the default until the user picks another in the dialog.
		mTdxBjfs = mListJJFhbz.get(0);

	}

	public void setFundRansomListener(V2JyFundRansomView.OnFundRansom listener) {
		mLintener = listener;
	}

	@Override
	public void onViewClick(final View v) {
		super.onViewClick(v);
		tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() {

			@Override
			public void OnListViewClick(int position) {
				onDlgListViewClick(DLG_XZFHFS, position);
				// Only clicks from an ImageView store the picked method and show it in the view;
				// other sources only go through onDlgListViewClick.
				if (v instanceof ImageView) {
					try {
						SetTdxBjfs(position);
						((V2JyFundRansomView) mV2JyView)
								.SetTdxBjfs(GetCurTdxBjfs());

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		// Dialog items are the mstrBjfsDes texts in list order, so the clicked position indexes
		// mListJJFhbz directly.
		mV2JyView.tdxListViewDialog(DLG_XZFHFS, "分红方式",
				GetJJFhbzJsonArrayString(), "取消", l);

	}

	@Override
	public void onBtnOkClick() {
		super.onBtnOkClick();
	}

	public int ReqFundRansom_2100(String jjdm, String shfe) {
		return ReqFundRansom2100View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
				FLAG_FUNDRANSOMBUTTONSUB, CreateFixInfoReqParam(), jjdm, shfe);
	}

	private int ReqFundRansom2100View(Object objRec, String szSessionName,
			String strSendMark, tdxV2ReqParam theFixReqParam, String jjdm,
			String shfe) {
		int nRet = -1;
		if (theFixReqParam == null) {
			return nRet;
		}
		theFixReqParam.SetParam(426, jjgsdm);
		theFixReqParam.SetParam(402, jjdm);
		// Field 400 is set to 2 in both the 2100 and 2110 requests.
		theFixReqParam.SetParam(400, 2);
		theFixReqParam.SetParam(404, shfe);
		// The dividend method picked in the dialog (the first by default), as in request 2114.
		theFixReqParam.SetParam(408, mTdxBjfs.mBjfsNo);
		nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 2100, strSendMark,
				theFixReqParam);
		return nRet;
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm) {
		tdxLog.d("TAG", "=基金赎回==szSendMark===" + szSendMark);
		tdxLog.d("TAG", "=基金赎回==szResult===" + szResult);
		// The view hears about a 2100 reply through "FLAG_RECEWT" before the error checks, so it
		// is notified even when the order fails.
		if (szSendMark.equalsIgnoreCase(FLAG_FUNDRANSOMBUTTONSUB)) {
			mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
		}

		// Transport errors show szResult, and a negative return number shows the reply's error
		// message; only successful replies reach SetViewInfo under their own mark.
		if (nErrFlag != 0) {
			// 如果出现错误 弹出提示信息
			mV2JyView.tdxMessageBox(szResult);
		} else {
			int nReturnNo = theJIXComm.GetReturnNo();
			if (nReturnNo < 0) {
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			} else {
				// Field 426 from the 2110 reply is kept in jjgsdm for the next 2100 request.
				if (szSendMark.equals(FLAG_FUNDRANSOMSUB)) {
					jjgsdm = theJIXComm.GetItemValueFromID(426);
				}
				mV2JyView.SetViewInfo(szSendMark, theJIXComm);
			}
		}
	}

	public int ReqFundRansom_2110(String jjdm) {
		return ReqFundRansomView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
				FLAG_FUNDRANSOMSUB, CreateFixInfoReqParam(), jjdm);
	}

	private int ReqFundRansomView(Object objRec, String szSessionName,
			String strSendMark, tdxV2ReqParam theFixReqParam, String jjdm) {
		int nRet = -1;
		if (theFixReqParam == null) {
			return nRet;
		}
		theFixReqParam.SetParam(402, jjdm);
		theFixReqParam.SetParam(400, 2);
		nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 2110, strSendMark,
				theFixReqParam);
		return nRet;
	}

	public String GetJJFhbzJsonArrayString() {
		// With no dividend list loaded, the dialog receives null instead of a JSON array string.
		if (mListJJFhbz == null) {
			return null;
		}
		int nNum = mListJJFhbz.size();
		JSONArray theJsonArray = new JSONArray();
		for (int i = 0; i < nNum; i++) {
			tdxBjfsMan.tdxBjfs theBjfsInfo = mListJJFhbz
					.get(i);
			theJsonArray.put(theBjfsInfo.mstrBjfsDes);
		}
		return theJsonArray.toString();
	}

	public void SetTdxBjfs(int nIndex) {
		if (mListJJFhbz != null)
			mTdxBjfs = mListJJFhbz.get(nIndex);
	}

	public tdxBjfsMan.tdxBjfs GetCurTdxBjfs() {
		return mTdxBjfs;
	}
}
