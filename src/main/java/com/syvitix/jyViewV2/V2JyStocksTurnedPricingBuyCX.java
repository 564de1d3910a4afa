/*
 * Lists the securities returned by query 1408 in a four-column table and opens a buy screen for
 * the row the user taps. The constructor fixes the query parameters and the send mark, and
 * InitView sends the query. SetViewInfo rebuilds the table when the reply with that mark arrives,
 * and onCxViewClick passes the row's code and name on in a Bundle.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.syvitix.jyViewV2.CfgDefine.V2JyFuncProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V2JyStocksTurnedPricingBuyCX extends V2JyMcCxView {
	private String[] mszMyTitle = new String[] {
			"代码",
			"名称",
			"交易单位",
			"操作"};
	/**
	 * One gravity per column, matching the four titles: code left, name and unit right, action
	 * centred.
	 */
	protected int[] mMyGravityInfo = new int[] { Gravity.LEFT | Gravity.CENTER,
			Gravity.RIGHT | Gravity.CENTER, Gravity.RIGHT | Gravity.CENTER,
			Gravity.CENTER };
	private String jjdmFlag = String
			.valueOf(140);
	private String jjdmmcFlag = String
			.valueOf(141);
	public V2JyStocksTurnedPricingBuyCX(Context context) {
		super(context);
		mPhoneTobBarTxt = "定价买入";
		mstrTitleTxt = "以下为股转信息";
		mPhoneTopbarType = 9;
		mszTitle = mszMyTitle;
		mGravityInfo = mMyGravityInfo;
		mCxFuncId = 1408;
		// This becomes "djmr_1408", the literal SetViewInfo matches, so changing mCxFuncId alone
		// would stop the table from filling.
		mstrSendMark = "djmr_" + mCxFuncId;
		mbLastColClickable = true;
		// Extra fields sent with the query; a JSONException is only printed, and the keys put
		// before it stay.
		try {
			mJsonJycxExtra = new JSONObject();
			mJsonJycxExtra
					.put("125",
							-1);
			mJsonJycxExtra
					.put("110",
							5);
			mJsonJycxExtra
					.put("113",
							"T");
			mJsonJycxExtra
					.put("130",
							"T");
			mJsonJycxExtra
					.put("1207",
							"P");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		// The query goes out before the base layout is built, using the parameters set in the
		// constructor.
		mV2JyViewCtroller.ReqJsCx(mCxFuncId, mstrSendMark, mJsonJycxExtra);
		final View layout = super.InitView(ahandler,
				context);
		return layout;
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		int nRet = 0;

		// A null mark returns 0 without reaching the base class.
		if (strType == null)
			return 0;
		if (strType.equals("djmr_1408")) {
			// The in-request flag and the old rows are cleared, so a repeated reply replaces the
			// table instead of adding to it.
			mbInReq = false;
			mtdxScrollList.ClearList();
			String szDm, szMc, szJy, szBz;
			mJsonArrayCxResult = new JSONArray();
			int nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			for (int lineNo = 1; lineNo <= nNum; lineNo++) {
				theJIXComm.MoveToLine(lineNo);
				szDm = theJIXComm
						.GetItemValueFromID(140);
				szMc = theJIXComm
						.GetItemValueFromID(141);
				szJy = theJIXComm.GetItemValueFromID(133);
				// The action column is fixed text and is not taken from the reply.
				szBz = "买入";
				JSONArray theJsonArraytitle = new JSONArray();
				theJsonArraytitle.put(szDm);
				theJsonArraytitle.put(szMc);
				theJsonArraytitle.put(szJy);
				theJsonArraytitle.put(szBz);
				// Each row is kept twice, as displayed cells and in mJsonArrayCxResult, using a
				// separate array for each.
				mtdxScrollList.AddListCont(theJsonArraytitle);
				JSONArray theJsonArray = new JSONArray();
				theJsonArray.put(szDm);
				theJsonArray.put(szMc);
				theJsonArray.put(szJy);
				theJsonArray.put(szBz);
				mJsonArrayCxResult.put(theJsonArray);
			}
			// The list is refreshed once, after all rows are added.
			mtdxScrollList.NotifyDataChanged();
		}

		nRet = super.SetViewInfo(strType, theJIXComm);
		return nRet;
	}

	@Override
	protected void onCxViewClick(int nNo) {
		Bundle bundle = new Bundle();
		// Cells 0 and 1 hold the code and name, under the keys "140" and "141" that both form
		// views read in setBundleData.
		bundle.putString(jjdmFlag, mtdxScrollList.GetCellCont(nNo, 0));
		bundle.putString(jjdmmcFlag, mtdxScrollList.GetCellCont(nNo, 1));
		// The protocol helper is created on the first click and reused after that.
		if (mV2JyFuncProtocol == null) {
			mV2JyFuncProtocol = new V2JyFuncProtocol(mContext);
		}
		mV2JyFuncProtocol
				.openView(
						1393950720,
						bundle,
						"定价买入");
	}
}
