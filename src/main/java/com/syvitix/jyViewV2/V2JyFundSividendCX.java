/*
 * Lists holdings from a 2106 query as four-column rows on top of the query view V2JyMcCxView, with
 * the last column reading 设置. InitView sends the query before the base setup runs. SetViewInfo
 * rebuilds both the scroll list and mJsonArrayCxResult from each reply that carries the matching
 * mark. Tapping a row puts its first two cells into a Bundle under "402" and "403" and opens
 * another view through V2JyFuncProtocol.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvitix.jyViewV2.CfgDefine.V2JyFuncProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基金分红设置
 */
public class V2JyFundSividendCX  extends V2JyMcCxView{

	private String[] mszMyTitle = {"代码", "名称", "分红方式", "操作"};
	/**
	 * One gravity value per title column; the four entries line up with mszMyTitle.
	 */
	protected int[] mMyGravityInfo = { 19, 21, 21, 17};
	
	private String fhfsdmFlag = String.valueOf(402);
	private String fhfsmcFlag = String.valueOf(403);
	
	public V2JyFundSividendCX(Context context) {
		super(context);
		
		mPhoneTobBarTxt = "基金分红设置";
		mstrTitleTxt = "以下为持仓基金信息";
		mPhoneTopbarType = 9;		
		mszTitle = mszMyTitle;
		mGravityInfo = mMyGravityInfo;
		mCxFuncId = 2106;
		mstrSendMark = "kfsjjdmsividendcx_2106";
		mbLastColClickable = true;
		try {
			mJsonJycxExtra = new JSONObject();
			// Extra fields sent with the query. A JSONException is only printed and leaves the
			// object partly filled.
			mJsonJycxExtra.put("166", 5);
			mJsonJycxExtra.put("110", 5);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) {
		//请求持仓基金信息
		mV2JyViewCtroller.ReqJsCx(mCxFuncId,mstrSendMark,mJsonJycxExtra);
		return super.InitView(ahandler, context);
	}
	
	public int SetViewInfo(String strType,JIXCommon theJIXComm){
		int nRet=0;
		if(strType!=null){
			// Must equal mstrSendMark, the mark sent with the query in InitView.
			if(strType.equals("kfsjjdmsividendcx_2106")){
				mbInReq = false;
				mtdxScrollList.ClearList();
				mJsonArrayCxResult = new JSONArray();
				
				int nNum = theJIXComm.GetTotalReturn();
				theJIXComm.MoveToFirst();
				// Rows run from 1 to GetTotalReturn inclusive. A count of zero leaves both lists
				// empty, but the list is still notified.
				for (int nLine=1; nLine<=nNum; nLine++)
				{
					theJIXComm.MoveToLine(nLine);
					String szDm =  theJIXComm.GetItemValueFromID(402);
					String szMc =  theJIXComm.GetItemValueFromID(403);
					String szSl =  theJIXComm.GetItemValueFromID(475);
					String szBz = "设置";
					mtdxScrollList.AddListCont(szDm,szMc,szSl,szBz);	
					JSONArray theJsonArray = new JSONArray();
					theJsonArray.put(szDm);
					theJsonArray.put(szMc);
					theJsonArray.put(szSl);
					theJsonArray.put(szBz);
					mJsonArrayCxResult.put(theJsonArray);					
				}
				mtdxScrollList.NotifyDataChanged();
			}
			// Every non-null type, matching or not, reaches the base class; a null type returns 0.
			nRet = super.SetViewInfo(strType, theJIXComm);
		}
		return nRet;
		
	}

	@Override
	protected void onCxViewClick(int nNo) {
		Bundle data = new Bundle();
		data.putString(fhfsdmFlag,mtdxScrollList.GetCellCont(nNo, 0));
		data.putString(fhfsmcFlag,mtdxScrollList.GetCellCont(nNo, 1));
		// The protocol object is created on the first tap and reused after that.
		if(mV2JyFuncProtocol == null){
			mV2JyFuncProtocol  = new V2JyFuncProtocol(mContext);
		}
		mV2JyFuncProtocol.openView(1393754112, data,"基金分红设置" );
		
	}

}
