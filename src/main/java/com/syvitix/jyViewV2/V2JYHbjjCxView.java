/*
 * Query view whose rows come from function 1114. The constructor sets its four columns and request
 * ids, and onSendReq sends the query through a V2JyMcCxCtroller. When SetViewInfo gets the reply
 * under the matching send mark, it rebuilds both the scroll list and mJsonArrayCxResult, then
 * hands on to the parent.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.syvitix.tdxJniBridge.JIXCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V2JYHbjjCxView extends V2JyMcCxView
{

	public V2JYHbjjCxView(Context context)
	{
		super(context);
		
		// Field initializers of this class run after super(context) returns, so mszMyTitle and
		// mMyGravityInfo are already set here, though the parent constructor cannot see them.
		mszTitle = mszMyTitle;
		mGravityInfo = mMyGravityInfo;
		
		mCxFuncId = 1114;
		// Must equal the string tested in SetViewInfo, or replies never become rows.
		mstrSendMark = "hbjjdmcx_1114";
		mbLastColClickable = false;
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

	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		View v = super.InitView(ahandler, context);
		return v;
	}

	/**
	 * Titles, gravities and the values added per row in SetViewInfo are all four long and must
	 * stay equal in length.
	 */
	private String[] mszMyTitle = new String[]{"代码","名称","金额","操作"};
	
	protected int[] mMyGravityInfo = new int[]{Gravity.LEFT | Gravity.CENTER_VERTICAL,
		Gravity.RIGHT | Gravity.CENTER_VERTICAL,Gravity.RIGHT | Gravity.CENTER_VERTICAL,
		Gravity.CENTER};
	
	@Override
	protected void onSendReq()
	{
		if(mV2JyViewCtroller instanceof V2JyMcCxCtroller)
		{
			mV2JyMcCxCtroller = (V2JyMcCxCtroller) mV2JyViewCtroller;
			//通过控制类发送查询请求
			mbInReq = true;
			try
			{
				// Built anew on each send with the same keys and values as mJsonJycxExtra, so a
				// change to one must be copied to the other.
				JSONObject theJsonExtra  = new JSONObject();
				theJsonExtra.put("166", 5);
				theJsonExtra.put("110", 5);
				mV2JyMcCxCtroller.ReqJsCx(mCxFuncId, mstrSendMark, theJsonExtra);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) 
	{
		int nRet = 0;
		if(strType != null)
		{
			if(strType.equals("hbjjdmcx_1114"))
			{
				mbInReq = false;
				mtdxScrollList.ClearList();
				mJsonArrayCxResult = new JSONArray();
				int nNum = theJIXComm.GetTotalReturn();
				theJIXComm.MoveToFirst();
				// Reply lines are 1-based; nNum of 0 leaves an empty list and an empty result
				// array.
				for(int nLine = 1;nLine <= nNum;nLine++)
				{
					theJIXComm.MoveToLine(nLine);
					String szDm = theJIXComm.GetItemValueFromID(140);
					String szMc = theJIXComm.GetItemValueFromID(141);
					String szSl = theJIXComm.GetItemValueFromID(201);
					String szBz = "赎回";
					mtdxScrollList.AddListCont(szDm,szMc,szSl,szBz);
					// Each row goes to the list and the JSON array in the same order, so list row
					// n matches element n of mJsonArrayCxResult.
					JSONArray theJsonArray = new JSONArray();
					theJsonArray.put(szDm);
					theJsonArray.put(szMc);
					theJsonArray.put(szSl);
					theJsonArray.put(szBz);
					mJsonArrayCxResult.put(theJsonArray);
				}
				mtdxScrollList.NotifyDataChanged();
			}
			// Runs for every non-null type, this one included; a null type returns 0 without
			// reaching the parent.
			nRet = super.SetViewInfo(strType, theJIXComm);
		}
		return nRet;
	}
	
	@Override
	protected void onCxViewClick(int nNo)
	{
		super.onCxViewClick(nNo);
	}

}
