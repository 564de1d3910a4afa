/*
 * Shows a list of trade-confirmation rows for buying, with a clickable last column, and passes the
 * clicked row's values to V2JyFuncProtocol.openView in a Bundle. The constructor sets the headers,
 * the column gravity, function id 1406, the send mark and the extra query fields. InitView sends
 * the query. SetViewInfo rebuilds the list, plus a parallel array of hidden per-row values, when a
 * reply with the matching mark arrives. onCxViewClick reads the clicked row from both and builds
 * the Bundle.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.syvitix.javaControl.tdxLog;
import com.syvitix.jyViewV2.CfgDefine.V2JyFuncProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V2JyStocksTurnedBuyCX extends V2JyMcCxView
{
	/**
	 * Five column headers. mMyGravityInfo has one entry per column in the same order, and each
	 * list row built in SetViewInfo holds five cells to match.
	 */
	private String[] mszMyTitle = {"代码","名称","价格","数量","操作"};
	protected int[] mMyGravityInfo = {Gravity.LEFT|Gravity.CENTER_VERTICAL,Gravity.RIGHT|Gravity.CENTER_VERTICAL,
										Gravity.RIGHT|Gravity.CENTER_VERTICAL,Gravity.RIGHT|Gravity.CENTER_VERTICAL,
										Gravity.CENTER|Gravity.CENTER_VERTICAL};
	/**
	 * Bundle keys are the string forms of the item IDs read in SetViewInfo ("140", "141", "145",
	 * "241", "242"). V2JyStocksTurnedBuyView.setBundleData reads the same keys, so both sides must
	 * change together.
	 */
	private String jjdmFlag = String.valueOf(140);
	private String jjdmmcFlag = String.valueOf(141);
	private String ydxhFlag = String.valueOf(241);
	private String dfxhFlag = String.valueOf(242);
	private String wtjgFlag = String.valueOf(145);//委托价格
	/**
	 * Holds one CjgpXX per list row, in the order rows are added, so index n here lines up with
	 * the n-th row added to mtdxScrollList. It is replaced on each reply.
	 */
	private JSONArray mJsonArray;
	
	public V2JyStocksTurnedBuyCX(Context context) 
	{
		super(context);
		this.mPhoneTobBarTxt = "成交确认买入"; 
		this.mstrTitleTxt = "以下为成交确认股票信息";
		this.mPhoneTopbarType = 9;
		//查询时先解析数据，保存起来，在点击确认的时候把对应的数据拿出来。
		mJsonArray = new JSONArray();
		this.mszTitle = mszMyTitle;
		this.mGravityInfo = mMyGravityInfo;
		this.mCxFuncId = 1406;
		this.mstrSendMark = "cjqrmr_1406";//成交确认买入
		// Makes the last column clickable, which is what leads to onCxViewClick.
		this.mbLastColClickable = true;//最后一列（操作）可点击
		try 
		{
			// Extra fields sent with the 1406 query by InitView. A JSONException here is only
			// printed and leaves the later fields unset.
			mJsonJycxExtra = new JSONObject();
			mJsonJycxExtra.put("125",-1);//委托方向
			mJsonJycxExtra.put("110", 5);//保密级别
			mJsonJycxExtra.put("113", "W");
			mJsonJycxExtra.put("130", "W");
			mJsonJycxExtra.put("1287", 1);//数据方向
			mJsonJycxExtra.put("1288", 200);//查询数量
			mJsonJycxExtra.put("1207", "P");//公式类型
			
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		// The request goes out before the base view is built. Its reply is handled in SetViewInfo
		// under the same mark, "cjqrmr_1406".
		mV2JyViewCtroller.ReqJsCx(this.mCxFuncId, this.mstrSendMark, mJsonJycxExtra);
		return super.InitView(ahandler, context);
	}
	
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm)
	{
		// A null type returns 0 at once and skips the base class handling.
		if (strType == null)
			return 0;
		if (strType.equals("cjqrmr_1406"))
		{	
			mbInReq = false;
			// The list, mJsonArrayCxResult and mJsonArray are all reset together so their indexes
			// stay aligned. With zero rows the list ends empty but is still notified.
			mtdxScrollList.ClearList();//每次进入查询，开始的时候，先清空list
			mJsonArrayCxResult = new JSONArray();
			mJsonArray = new JSONArray();
			String szDm = null;
			String szMc = null;
			String szJg = null;
			String szSl = null;
			String szBz = null;
			String szYd = null;
			String szDf = null;
			int nNum = theJIXComm.GetTotalReturn();		
			theJIXComm.MoveToFirst();
			for(int i=1;i<=nNum;i++)
			{
				 theJIXComm.MoveToLine(i);
				JSONArray theJsonArray ;
				 szDm = theJIXComm.GetItemValueFromID(140);
				 szMc = theJIXComm.GetItemValueFromID(141);
				 szJg = theJIXComm.GetItemValueFromID(145); //委托价格
				 // Item 193 fills the fourth column, and the fifth is always the fixed text "买入".
				 szSl = theJIXComm.GetItemValueFromID(193); 
				 szBz = "买入";
				 szYd = theJIXComm.GetItemValueFromID(241);
				 szDf = theJIXComm.GetItemValueFromID(242);
				 CjgpXX xx = new CjgpXX();
				xx.setYdxh(szYd);
				xx.setDfxh(szDf);
				
				// Only the 241 and 242 values are kept per row here. They are not shown in the
				// list and are read back by onCxViewClick.
				mJsonArray.put(xx);
				 tdxLog.d("TAG", "====="+"约定序号===="+szYd);
				JSONArray theJsonArraytitle ;
				theJsonArraytitle = new JSONArray();
				theJsonArraytitle.put(szDm);
				theJsonArraytitle.put(szMc);
				theJsonArraytitle.put(szJg);
				theJsonArraytitle.put(szSl);
				theJsonArraytitle.put(szBz);
			
				mtdxScrollList.AddListCont(theJsonArraytitle);
				
				// The same five cells plus the 241 value go into mJsonArrayCxResult, so that array
				// has six cells per row against five in the list.
				theJsonArray = new JSONArray();
				theJsonArray.put(szDm);
				theJsonArray.put(szMc);
				theJsonArray.put(szJg);
				theJsonArray.put(szSl);
				theJsonArray.put(szBz);
				theJsonArray.put(szYd);
				
				mJsonArrayCxResult.put(theJsonArray);
			}
			mtdxScrollList.NotifyDataChanged();
			
		}
		return super.SetViewInfo(strType, theJIXComm);
	}
	
	@Override
	protected void onCxViewClick(int nNo) 
	{
		Bundle mBundle = new Bundle();
		
		// Columns 0 to 2 of the clicked row hold items 140, 141 and 145, as filled in SetViewInfo.
		mBundle.putString(jjdmFlag,mtdxScrollList.GetCellCont(nNo, 0));
		mBundle.putString(jjdmmcFlag,mtdxScrollList.GetCellCont(nNo, 1));
		mBundle.putString(wtjgFlag,mtdxScrollList.GetCellCont(nNo, 2));
		try {
			// The cast holds because SetViewInfo puts only CjgpXX into mJsonArray. If nNo has no
			// entry, get throws JSONException, which is printed, and the Bundle is sent without
			// keys 241 and 242.
			mBundle.putString(ydxhFlag, ((CjgpXX) mJsonArray.get(nNo)).getYdxh());
			mBundle.putString(dfxhFlag, ((CjgpXX) mJsonArray.get(nNo)).getDfxh());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The protocol object is created on the first click and reused after that.
		if(mV2JyFuncProtocol == null)
			mV2JyFuncProtocol = new V2JyFuncProtocol(mContext);
		mV2JyFuncProtocol.openView(1393819648, mBundle,"成交确认买入");
	}
	
	/**
	 * Per-row holder for the 241 and 242 values, which are not shown in the list.
	 */
	class CjgpXX  
	{
		private  String ydxh;
		private  String dfxh;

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
