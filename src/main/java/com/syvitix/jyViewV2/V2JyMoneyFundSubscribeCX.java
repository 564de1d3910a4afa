/*
 * Lists money funds for subscription. The constructor sets a four-column layout and the 1114 query
 * parameters, and InitView sends that query before building the base list. The "hbjjcx_1114" reply
 * rebuilds both the scroll list and a JSON copy of its rows, and tapping a row opens the
 * subscription view with that row's code and name.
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

public class V2JyMoneyFundSubscribeCX extends V2JyMcCxView{
	/**
	 * The four titles and four alignments match, by index, the four cells added per row.
	 */
	private String [] mszMyTitle = {"代码","名称","",""};
	protected int []mMyGravityInfo = {Gravity.CENTER_VERTICAL|Gravity.LEFT,
				Gravity.CENTER_VERTICAL|Gravity.RIGHT,Gravity.CENTER_VERTICAL|Gravity.RIGHT,
				Gravity.CENTER_VERTICAL|Gravity.CENTER};

	private String jjdmFlag=String.valueOf(140);
	private String jjdmmcFlag=String.valueOf(141);
	public V2JyMoneyFundSubscribeCX(Context context) {
		super(context);
		mPhoneTobBarTxt = "货币基金申购";
		mstrTitleTxt = "以下为货币基金信息";
		mPhoneTopbarType = 9;
		mszTitle = mszMyTitle;
		mGravityInfo = mMyGravityInfo;
		//货币基金申购查询
		mCxFuncId = 1114;
		mstrSendMark = "hbjjcx_1114";
		mbLastColClickable = false;//最后一列不可点击
		try {
			mJsonJycxExtra = new JSONObject();
			mJsonJycxExtra.put("125", 0) ;
			mJsonJycxExtra.put("110", 5);
			mJsonJycxExtra.put("1207","P");
			mJsonJycxExtra.put("113",5);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View InitView(Handler handler, Context context) {
		// The query goes out before the base list is built, and its reply is handled in
		// SetViewInfo.
		mV2JyViewCtroller.ReqJsCx(mCxFuncId,mstrSendMark,mJsonJycxExtra);
		return super.InitView(handler, context);
	}
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		int nRet = 0;
		if (strType != null){
			if (strType.equals("hbjjcx_1114")){
				// Clears the pending flag and empties both the list and its JSON copy before
				// refilling, so each reply replaces all earlier rows; the last two cells are
				// always empty strings.
				mbInReq = false;
				mtdxScrollList.ClearList();
				mJsonArrayCxResult = new JSONArray();
				int nNum = theJIXComm.GetTotalReturn();
				theJIXComm.MoveToFirst();
				for (int i = 1; i <= nNum; i++) {
					theJIXComm.MoveToLine(i);
					String szDm = theJIXComm.GetItemValueFromID(140);  //代码
					String szMc = theJIXComm.GetItemValueFromID(141);  //名称
					String szSl = "";  //余额
					String szBz = "";  //币种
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
			nRet = super.SetViewInfo(strType, theJIXComm);
		}
			
		return nRet;
	}
	@Override
	protected void onCxViewClick(int nNo) {
		Bundle theBundle = new Bundle();
		// Columns 0 and 1 hold the code and name and travel under keys "140" and "141"; the
		// protocol object is created on the first tap and reused.
		theBundle.putString(jjdmFlag, mtdxScrollList.GetCellCont(nNo, 0));
		theBundle.putString(jjdmmcFlag, mtdxScrollList.GetCellCont(nNo, 1));
		if(mV2JyFuncProtocol == null)mV2JyFuncProtocol=new V2JyFuncProtocol(mContext);
		mV2JyFuncProtocol.openView(1401946112, theBundle, "货币基金申购");
	}
}
