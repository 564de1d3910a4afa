/*
 * Shows a list of holdings fetched with query 1404 and lets the user open a sell screen from any
 * row. InitView sends the query with the fixed extras built in the constructor. When a reply
 * carrying the "djmc_1404" mark reaches SetViewInfo, it rebuilds the scroll list and
 * mJsonArrayCxResult from the reply rows. Tapping the last column puts that row's code and name
 * into a Bundle and opens a view through V2JyFuncProtocol.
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

public class V2JyStocksTurnedPricingSellCX extends V2JyMcCxView {
	/**
	 * The four titles match the four cells added per row in SetViewInfo and the four gravities
	 * below, so a column change must touch all three.
	 */
	private String mszMyTitle[]  = {"代码","名称","份额","操作"};
	protected int mMyGravityInfo[] = {Gravity.LEFT|Gravity.CENTER_VERTICAL,Gravity.RIGHT|Gravity.CENTER_VERTICAL,Gravity.RIGHT|Gravity.CENTER_VERTICAL,Gravity.CENTER};
	/**
	 * Bundle keys are the field IDs as strings, "140" and "141", the same keys
	 * V2JyStocksTurnedPricingSellView.setBundleData reads back.
	 */
	private String jjdmFlag = String.valueOf(140);
	private String jjdmmcFlag = String.valueOf(141);
	public V2JyStocksTurnedPricingSellCX(Context context) {
		super(context);
		mPhoneTobBarTxt= "定价卖出";
		mstrTitleTxt = "以下为股转持仓信息";
		
		mPhoneTopbarType = 9;
		mszTitle = mszMyTitle;
		mGravityInfo = mMyGravityInfo;
		mCxFuncId = 1404;
		// Must equal the mark tested in SetViewInfo, or replies skip the list rebuild and only
		// reach super.
		mstrSendMark = "djmc_1404";
		mbLastColClickable = true;

		try {
			mJsonJycxExtra = new JSONObject();
			mJsonJycxExtra.put("125",0);
			mJsonJycxExtra.put("110",5);
			mJsonJycxExtra.put("113","U");
			mJsonJycxExtra.put("130","U");
			mJsonJycxExtra.put("1207","P");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		// The query is issued on every InitView, so re-initialising the view refetches the list.
		mV2JyViewCtroller.ReqJsCx(mCxFuncId,mstrSendMark,mJsonJycxExtra);
		return super.InitView(ahandler, context);
	}
	// 设置需要显示的内容
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		if (strType != null) {
			if (strType.equals("djmc_1404")) {
				// List and result array are emptied first so a repeated reply replaces the rows
				// instead of appending to them.
				mbInReq = false;
				mtdxScrollList.ClearList();
				mJsonArrayCxResult = new JSONArray();
				int nNum = theJIXComm.GetTotalReturn();
				theJIXComm.MoveToFirst();
				for (int i = 1; i <= nNum; i++) {
					theJIXComm.MoveToLine(i);

					// 代码,名称,份额,操作
					String szDm = theJIXComm.GetItemValueFromID(140);
					String szMc = theJIXComm.GetItemValueFromID(141);
					String szJy = theJIXComm.GetItemValueFromID(201);
					String szBz = "卖出";

					// The display row and the stored result row are built as separate arrays with
					// the same four values.
					JSONArray theJsonArraytitle = new JSONArray();
					theJsonArraytitle.put(szDm);
					theJsonArraytitle.put(szMc);
					theJsonArraytitle.put(szJy);
					theJsonArraytitle.put(szBz);
					mtdxScrollList.AddListCont(theJsonArraytitle);

					JSONArray theJsonArray = new JSONArray();
					theJsonArray.put(szDm);
					theJsonArray.put(szMc);
					theJsonArray.put(szJy);
					theJsonArray.put(szBz);
					mJsonArrayCxResult.put(theJsonArray);
				}
				mtdxScrollList.NotifyDataChanged();
			}
			// Any non-null mark, matching or not, is passed on to super; a null mark returns 0
			// without calling it.
			return super.SetViewInfo(strType, theJIXComm);
		}
		return 0;
	}
	@Override
	protected void onCxViewClick(int nNo) {
		Bundle bd = new Bundle();
		// Cells 0 and 1 of row nNo are the code and name shown for that row.
		bd.putString(jjdmFlag, mtdxScrollList.GetCellCont(nNo, 0));
		bd.putString(jjdmmcFlag, mtdxScrollList.GetCellCont(nNo, 1));
		// The protocol object is created on the first tap and reused afterwards.
		if(mV2JyFuncProtocol == null){
			mV2JyFuncProtocol = new V2JyFuncProtocol(mContext);
		}
		mV2JyFuncProtocol.openView(1394016256, bd, "定价卖出");
	}
	
}
