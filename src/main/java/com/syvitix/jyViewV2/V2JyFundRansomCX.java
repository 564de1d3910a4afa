/*
 * Lists held funds that can be redeemed and opens the redemption form for a chosen row. The
 * constructor configures the query base class for function 2106 with send mark "kfsjjdmshcx_2106",
 * and InitView sends that query before the list is built. SetViewInfo turns each reply line's
 * fields 402, 403 and 410 into a row whose clickable last column reads "赎回". onCxViewClick then
 * passes that row's first three cells to the form in a Bundle keyed by the same field ids.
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

public class V2JyFundRansomCX extends V2JyMcCxView {
	private String [] mszMyTitle = {"代码", "名称", "份额", "操作"};
	protected int [] mMyGravityInfo = {Gravity.LEFT|Gravity.CENTER_VERTICAL,
            						   Gravity.RIGHT|Gravity.CENTER_VERTICAL,
									   Gravity.RIGHT|Gravity.CENTER_VERTICAL,
									   Gravity.CENTER};
	/**
	 * Bundle keys are the field ids as strings, the same ids read from the reply in SetViewInfo.
	 */
	private String jjshFlag = String.valueOf(402);
	private String jjdmmcFlag = String.valueOf(403);
	private String kyfeFlag = String.valueOf(410);
	
	public V2JyFundRansomCX(Context context) {
		super(context);
		mPhoneTobBarTxt = "基金赎回";
		mstrTitleTxt = "以下为持仓基金信息";
		mPhoneTopbarType = 9;
		mszTitle = mszMyTitle;
		mGravityInfo = mMyGravityInfo;
		mCxFuncId = 2106;
		// Produces "kfsjjdmshcx_2106", the literal that SetViewInfo matches replies against.
		mstrSendMark = "kfsjjdmshcx_" + mCxFuncId;
		mbLastColClickable = true;
		SetJyViewCtroller("V2JyFundRansomCtroller");
		
		try
		{
			mJsonJycxExtra = new JSONObject();
			mJsonJycxExtra.put("166", 5);
			mJsonJycxExtra.put("110", 5);	
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}	
	}
	
	public View InitView(Handler msgHandler, Context context)
	{
		// The query goes out before the base view is built; its reply arrives later through
		// SetViewInfo.
		mV2JyViewCtroller.ReqJsCx(mCxFuncId, mstrSendMark, mJsonJycxExtra);
		return super.InitView(msgHandler, context);
	}


	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		int nRet = 0;
		if (strType == null)
		{
			return nRet;
		}
		
		if (strType.equals("kfsjjdmshcx_2106"))
		{
			// The list and its JSON mirror are rebuilt from scratch on each reply, so a repeated
			// query does not duplicate rows.
			mbInReq = false;
			mtdxScrollList.ClearList();
			mJsonArrayCxResult = new JSONArray();
			
			int nNum = theJIXComm.GetTotalReturn();
			String szDm, szMc, szSl, szBz;
			theJIXComm.MoveToFirst();
			int lineNo = 1;
			JSONArray theJsonArray;
			
			while (lineNo <= nNum)
			{
				theJIXComm.MoveToLine(lineNo);
				szDm = theJIXComm.GetItemValueFromID(402);
				szMc = theJIXComm.GetItemValueFromID(403);
				szSl = theJIXComm.GetItemValueFromID(410);
				szBz = "赎回";
				mtdxScrollList.AddListCont(szDm, szMc, szSl, szBz);
				
				theJsonArray = new JSONArray();
				theJsonArray.put(szDm);
				theJsonArray.put(szMc);
				theJsonArray.put(szSl);
				theJsonArray.put(szBz);
				mJsonArrayCxResult.put(theJsonArray);
				lineNo++;
			}
			
			mtdxScrollList.NotifyDataChanged();
		}
		// Every reply type, including the one handled above, is also passed to the base class.
		return super.SetViewInfo(strType, theJIXComm);
	}
	
	@Override
	protected void onCxViewClick(int nNo)
	{
		Bundle data = new Bundle();
		
		// Cell columns 0 to 2 follow the AddListCont order of code, name and shares.
		data.putString(jjshFlag, mtdxScrollList.GetCellCont(nNo, 0));//基金代码	402
		data.putString(jjdmmcFlag, mtdxScrollList.GetCellCont(nNo, 1));//基金名称	403
		data.putString(kyfeFlag, mtdxScrollList.GetCellCont(nNo, 2));
		
		// Created on the first row click and reused for later ones.
		if (mV2JyFuncProtocol == null) {
			mV2JyFuncProtocol = new V2JyFuncProtocol(mContext);
		}
		mV2JyFuncProtocol.openView(
				1399848960, data, "基金赎回");
	}
	
}
