/*
 * Lists new-share subscription limits as a four-column query. The constructor sets query function
 * 1156, its send mark and the extra JSON parameters, which include the current shareholder code
 * and today's date as both 126 and 127. InitView sends the query before the base builds the UI.
 * SetViewInfo fills the scroll list and mJsonArrayCxResult from the reply. Tapping a row opens
 * another view with that row's four cells in a Bundle.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.syvitix.jyViewV2.CfgDefine.V2JyFuncProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class V2JyNewSharesSubscriptionCX extends V2JyMcCxView {
	/**
	 * The titles line up one-to-one with the four gravity entries and the four cells added per
	 * row.
	 */
	private String[] mszMyTitle = new String[]{"代码","名称","申购下限","申购上限"};
	protected int[] mMyGravityInfo = new int[]{Gravity.LEFT|Gravity.CENTER_VERTICAL,
			Gravity.RIGHT|Gravity.CENTER_VERTICAL,
			Gravity.RIGHT|Gravity.CENTER_VERTICAL,
			Gravity.CENTER};
	
	/**
	 * Bundle keys are the same numeric field IDs that SetViewInfo reads for each column.
	 */
	private String zqdmFlag = String.valueOf(140);
	private String zqdmmcFlag = String.valueOf(141);
	private String sgxxFlag = String.valueOf(962);
	private String sgsxFlag = String.valueOf(961);
	String todayDate;
	public V2JyNewSharesSubscriptionCX(Context c) {
		super(c);
		mPhoneTobBarTxt = "新股申购";
		mstrTitleTxt = "以下为持仓基金信息";
		mPhoneTopbarType = 0x0009;
		mszTitle = mszMyTitle;
		mGravityInfo = mMyGravityInfo;
		mCxFuncId = 1156;
		// Gives "xgsgcx_1156", the exact string SetViewInfo matches.
		mstrSendMark = "xgsgcx_"+String.valueOf(1156);
		mbLastColClickable = false;
		// Must run before the JSON below, which reads todayDate.
		getDate();
		try {
			mJsonJycxExtra = new JSONObject()
					.put("125", 0)
					.put("123", tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm)
					.put("126", todayDate)
					.put("127", todayDate)
					.put("1207","P");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getDate(){
		Calendar c = Calendar.getInstance();
		String year = String.valueOf(c.get(Calendar.YEAR));
		// Calendar.MONTH counts from 0, hence +1. Month 3 and day 5 are padded to "03" and "05",
		// giving year+"0305".
		String month = String.valueOf(c.get(Calendar.MONTH)+1);
		String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		if (String.valueOf(month).length()==1)
			month = "0"+month;
		if (day.length()==1)
			day = "0"+day;
		todayDate = year+month+day;
	}
	
	@Override
	public View InitView(Handler handler, Context c) {
		// The request goes out before the base InitView runs.
		mV2JyViewCtroller.ReqJsCx(mCxFuncId, mstrSendMark, mJsonJycxExtra);
		return super.InitView(handler, c);
	}
	
	@Override
	public int SetViewInfo(String szType,JIXCommon theJIXComm){
		int nRet = 0;
		if (szType != null){
			if (szType.equals("xgsgcx_1156")){
				// The in-request flag, list rows and result array are all reset before refilling,
				// so a repeat reply replaces the rows instead of appending.
				mbInReq = false;
				mtdxScrollList.ClearList();
				mJsonArrayCxResult = new JSONArray();
				int nNum = theJIXComm.GetTotalReturn();// 结果集行数
				theJIXComm.MoveToFirst();
				// Result lines are numbered from 1 to GetTotalReturn inclusive.
				for (int i = 1; i <= nNum; i++) {
					theJIXComm.MoveToLine(i);
			
					String szDm = theJIXComm.GetItemValueFromID(140);
					String szMc = theJIXComm.GetItemValueFromID(141);
					String szSl = theJIXComm.GetItemValueFromID(962);
					String szBz = theJIXComm.GetItemValueFromID(961);
					
					mtdxScrollList.AddListCont(szDm,
							szMc,
							szSl,
							szBz);
					
					JSONArray theJsonArray = new JSONArray();
					//放近JsonArray
					theJsonArray.put(szDm);
					theJsonArray.put(szMc);
					theJsonArray.put(szSl);
					theJsonArray.put(szBz);
					mJsonArrayCxResult.put(theJsonArray);
				}
				mtdxScrollList.NotifyDataChanged();
			}
			// The base handler runs for every non-null type, after this class's own handling.
			nRet  = super.SetViewInfo(szType,theJIXComm);
		}
		return nRet;
	}
	
	@Override
	protected void onCxViewClick(int nLineNo){
		Bundle requestData = new Bundle();
		requestData.putString(zqdmFlag, mtdxScrollList.GetCellCont(nLineNo, 0));
		requestData.putString(zqdmmcFlag, mtdxScrollList.GetCellCont(nLineNo, 1));
		requestData.putString(sgxxFlag, mtdxScrollList.GetCellCont(nLineNo, 2));
		requestData.putString(sgsxFlag, mtdxScrollList.GetCellCont(nLineNo, 3));
		if (mV2JyFuncProtocol == null)
			mV2JyFuncProtocol = new V2JyFuncProtocol(mContext);
		// The four cells of line nLineNo travel under their field-ID keys. The protocol object is
		// created on first use and reused afterwards.
		mV2JyFuncProtocol.openView(1393688576, requestData,"新股申购") ;
	}
}
