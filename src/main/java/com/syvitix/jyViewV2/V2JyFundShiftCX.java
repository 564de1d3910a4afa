/*
 * Shows the held-fund list for fund switching. The constructor sets four columns, query 2106 with
 * its mark and extra fields, and a clickable last column. InitView sends that query before the
 * base class builds the list view. A reply with the matching mark makes SetViewInfo rebuild both
 * the visible list and its JSON copy from items 402, 403 and 410, adding a fixed 转换 cell per row.
 * Clicking that cell opens the switch screen with the row's code and name in a bundle.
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

public class V2JyFundShiftCX extends V2JyMcCxView {

	private String[] mszMyTitle = { "代码", "名称", "份额", "操作" };
	/**
	 * One alignment per column, in the same order as mszMyTitle.
	 */
	protected int[] mMyGravityInfo = { Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL,
			Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.CENTER };

	private String jjzcFlag = String.valueOf(402);
	private String jjzcmcFlag = String.valueOf(403);

	public V2JyFundShiftCX(Context context) {
		super(context);
		mPhoneTobBarTxt = "基金转换";
		mstrTitleTxt = "以下为持仓基金信息";
		mPhoneTopbarType = 9;
		mszTitle = mszMyTitle;
		mGravityInfo = mMyGravityInfo;

		mCxFuncId = 2106;
		mstrSendMark = "kfsjjdmzhcx_2106";
		mbLastColClickable = true;// 是否允许最后一列可以单击

		try {
			mJsonJycxExtra = new JSONObject();
			mJsonJycxExtra.put("166", 5);
			mJsonJycxExtra.put("110", 5);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		mV2JyViewCtroller.ReqJsCx(mCxFuncId, mstrSendMark, mJsonJycxExtra);
		return super.InitView(ahandler, context);

	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		int nRet = 0;
		if (strType != null) {
			if (strType.equals("kfsjjdmzhcx_2106")) {
				mbInReq = false;// 是否正在请求中
				// The list and mJsonArrayCxResult are both reset on each reply, so rows never pile
				// up across repeated queries. Rows are read from 1 to nNum inclusive.
				mtdxScrollList.ClearList();// 清空所有表格中的数据，只剩下表头
				mJsonArrayCxResult = new JSONArray();

				int nNum = theJIXComm.GetTotalReturn();// 总行数，返回给列表控件的行数
				theJIXComm.MoveToFirst();

				for (int i = 1; i <= nNum; i++) {
					theJIXComm.MoveToLine(i);
					String szDm = theJIXComm.GetItemValueFromID(402);
					String szMc = theJIXComm.GetItemValueFromID(403);
					String szSl = theJIXComm.GetItemValueFromID(410);
					String szBz = "转换";

					mtdxScrollList.AddListCont(szDm, szMc, szSl, szBz);

					// 数据解析
					JSONArray theJsonArray = new JSONArray();
					theJsonArray.put(szDm);
					theJsonArray.put(szMc);
					theJsonArray.put(szSl);
					theJsonArray.put(szBz);
					mJsonArrayCxResult.put(theJsonArray);
				}
				mtdxScrollList.NotifyDataChanged();// 通知数据有更新
			}
			// Every non-null mark, handled here or not, reaches the base class; a null mark
			// returns 0.
			nRet = super.SetViewInfo(strType, theJIXComm);
		}
		return nRet;
	}

	/**
	 * 点击最后一列，打开基金转换页面
	 * 
	 * @param nNo
	 *            持仓数据的第几行
	 */
	@Override
	protected void onCxViewClick(int nNo) {// 最后一列转换按钮，触发事件
		Bundle data = new Bundle();
		// Columns 0 and 1 of row nNo, the code and the name, go under bundle keys "402" and "403".
		// The protocol object is created on first click and reused afterwards.
		data.putString(jjzcFlag, mtdxScrollList.GetCellCont(nNo, 0));
		data.putString(jjzcmcFlag, mtdxScrollList.GetCellCont(nNo, 1));
		if (mV2JyFuncProtocol == null) {
			mV2JyFuncProtocol = new V2JyFuncProtocol(mContext);
		}
		mV2JyFuncProtocol.openView(1400897536, data, "基金转换");// 基金转换
	}
}
