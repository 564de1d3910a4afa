/*
 * Lists confirmed trades fetched with query 1406 and opens a sell screen for the tapped row. Each
 * reply with the "cjqrmr_1406" mark rebuilds three row-aligned collections: the display list,
 * mJsonArrayCxResult, and mJsonArray, which holds a CjgpXX with the row's 241 and 242 values.
 * Because index i means the same row in all three, onCxViewClick can read the list cells and
 * mJsonArray at the same nNo. It passes code, name, price and both extra values to the opened view
 * in a Bundle keyed "140", "141", "145", "241" and "242".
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

public class V2JyStocksTurnedSellCX extends V2JyMcCxView {
	/**
	 * The five titles match the five display cells added per row and the five gravities below.
	 */
	private String[] mszMyTitle  = {"代码","名称","价格","数量","操作"};
	protected int[] mMyGravityInfo = {Gravity.LEFT|Gravity.CENTER_VERTICAL,Gravity.RIGHT|Gravity.CENTER_VERTICAL,Gravity.RIGHT|Gravity.CENTER_VERTICAL,Gravity.RIGHT|Gravity.CENTER_VERTICAL, Gravity.CENTER};
	private String jjdmFlag = String.valueOf(140);
	private String jjdmmcFlag = String.valueOf(141);
	/**
	 * Like the other keys these are field IDs as strings, and each matches the ID read for the
	 * same value in SetViewInfo.
	 */
	private String ydxhFlag = String.valueOf(241);
	private String dfxhFlag = String.valueOf(242);
	private String wtjgFlag = String.valueOf(145);
	/**
	 * Holds one CjgpXX per list row at the same index; it is replaced on every matching reply.
	 */
	private JSONArray mJsonArray = new JSONArray();
	public V2JyStocksTurnedSellCX(Context context) {
		super(context);
		mPhoneTobBarTxt= "成交确认卖出";
		mstrTitleTxt = "以下为成交确认股票信息";
		
		mPhoneTopbarType = 9;
		mszTitle = mszMyTitle;
		mGravityInfo = mMyGravityInfo;
		mCxFuncId = 1406;
		mstrSendMark = "cjqrmr_1406";
		mbLastColClickable = true;

		try {
			mJsonJycxExtra = new JSONObject();
			mJsonJycxExtra.put("125",0);
			mJsonJycxExtra.put("110",5);
			mJsonJycxExtra.put("113","X");
			mJsonJycxExtra.put("130","X");
			mJsonJycxExtra.put("1287",1);
			mJsonJycxExtra.put("1288",200);
			mJsonJycxExtra.put("1207","P");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		mV2JyViewCtroller.ReqJsCx(mCxFuncId,mstrSendMark,mJsonJycxExtra);
		return super.InitView(ahandler, context);
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		// A null mark returns 0 without calling super, while a non-matching mark still reaches
		// super.
		if (strType == null) {
			return 0;
		}
		if (strType.equals("cjqrmr_1406")) {
			mbInReq = false;
			mtdxScrollList.ClearList();
			mJsonArrayCxResult = new JSONArray();
			// 与列表行一一对应，每次重新查询时清空
			mJsonArray = new JSONArray();
			int nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			// Reply lines are 1-based, so line i becomes list index i-1 in each of the three
			// collections.
			for (int i = 1; i <= nNum; i++) {
				theJIXComm.MoveToLine(i);
				String szDm = theJIXComm.GetItemValueFromID(140);
				String szMc = theJIXComm.GetItemValueFromID(141);
				String szJg = theJIXComm.GetItemValueFromID(145);
				String szSl = theJIXComm.GetItemValueFromID(193);
				String szBz = "卖出";
				String szYd = theJIXComm.GetItemValueFromID(241);
				String szDf = theJIXComm.GetItemValueFromID(242);
				CjgpXX kjgpXX = new CjgpXX();
				kjgpXX.setYdxh(szYd);
				kjgpXX.setDfxh(szDf);
				// The CjgpXX object is stored as-is inside the JSONArray, which is why get in
				// onCxViewClick can cast it back.
				mJsonArray.put(kjgpXX);
				JSONArray theJsonArraytitle = new JSONArray();
				theJsonArraytitle.put(szDm);
				theJsonArraytitle.put(szMc);
				theJsonArraytitle.put(szJg);
				theJsonArraytitle.put(szSl);
				theJsonArraytitle.put(szBz);
				mtdxScrollList.AddListCont(theJsonArraytitle);
				JSONArray theJsonArray = new JSONArray();
				theJsonArray.put(szDm);
				theJsonArray.put(szMc);
				theJsonArray.put(szJg);
				theJsonArray.put(szSl);
				theJsonArray.put(szBz);
				// The stored result row has a sixth entry, the 241 value, which the display row
				// lacks.
				theJsonArray.put(szYd);
				mJsonArrayCxResult.put(theJsonArray);
			}
			mtdxScrollList.NotifyDataChanged();
		}
			
		return super.SetViewInfo(strType, theJIXComm);
	}
	@Override
	protected void onCxViewClick(int nNo) {
		Bundle bd = new Bundle();
		bd.putString(jjdmFlag, mtdxScrollList.GetCellCont(nNo, 0));
		bd.putString(jjdmmcFlag, mtdxScrollList.GetCellCont(nNo, 1));
		bd.putString(wtjgFlag, mtdxScrollList.GetCellCont(nNo, 2));
		// If get fails for nNo, the exception is only printed. The Bundle then lacks both extra
		// keys, but the view still opens.
		try {
			bd.putString(ydxhFlag, ((CjgpXX) mJsonArray.get(nNo)).getYdxh());
			bd.putString(dfxhFlag, ((CjgpXX) mJsonArray.get(nNo)).getDfxh());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(mV2JyFuncProtocol == null){
			mV2JyFuncProtocol = new V2JyFuncProtocol(mContext);
		}
		mV2JyFuncProtocol.openView(1393885184, bd, "成交确认卖出");
	}
	
	/**
	 * Plain holder for the two per-row values the list does not display.
	 */
	class CjgpXX {
		private String ydxh;
		private String dfxh;

		public String getYdxh() {
			return ydxh;
		}

		public void setYdxh(String ydxh) {
			this.ydxh = ydxh;
		}

		public String getDfxh() {
			return dfxh;
		}

		public void setDfxh(String dfxh) {
			this.dfxh = dfxh;
		}

	}
	
}
