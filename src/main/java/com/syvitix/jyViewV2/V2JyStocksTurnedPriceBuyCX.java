/*
 * Lists securities that can be bought at a limit price. Tapping a row's last column opens the
 * limit-buy entry screen with that row's code and name. The constructor sets up the inherited
 * query view with function 1408, send mark "xjmr_1408" and a JSON object of extra parameters.
 * InitView sends the query through the controller before the base view is built. SetViewInfo
 * rebuilds the on-screen list and mJsonArrayCxResult when a reply carries that mark.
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

// /////////////////////////////////////////////////////
// 功 能：	 股转限价买入查询
public class V2JyStocksTurnedPriceBuyCX extends V2JyMcCxView {
	
	// 构造函数
	public V2JyStocksTurnedPriceBuyCX(Context context) {
		super(context);
		mPhoneTobBarTxt="限价买入";
		mstrTitleTxt="以下为股转信息";
		mPhoneTopbarType = 9;	
		// Field initializers run after super(context) returns and before the statements below it,
		// so mszMyTitle and mMyGravityInfo are already set when they are assigned here.
		mszTitle = mszMyTitle;
		mGravityInfo = mMyGravityInfo;
        mCxFuncId = 1408;
        mstrSendMark = "xjmr_1408";
        // The last column holds the fixed text 买入 in every row; making it clickable is what lets a
        // tap reach onCxViewClick.
        mbLastColClickable = true;
        
		try {
	        // These extra parameters go out with every 1408 query; the sell list sends the same
	        // keys with different values.
	        mJsonJycxExtra = new JSONObject();
			mJsonJycxExtra.put("125", -1);
			mJsonJycxExtra.put("110", 5);
			mJsonJycxExtra.put("113", 0);
			mJsonJycxExtra.put("130", 0);
			mJsonJycxExtra.put("1207", "P");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) {
		// 到交易端请求数据
		mV2JyViewCtroller.ReqJsCx(mCxFuncId, mstrSendMark, mJsonJycxExtra);
		return super.InitView(ahandler, context);
	}
	
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		int nRet = 0;
		if (null != strType) {
			// This literal must equal mstrSendMark from the constructor. Replies with any other
			// mark skip the rebuild but still reach super.
			if (strType.equals("xjmr_1408")) {
				mbInReq = false;
				mtdxScrollList.ClearList();
				mJsonArrayCxResult = new JSONArray();
				int nNum = theJIXComm.GetTotalReturn();	// 获得总行数
				theJIXComm.MoveToFirst();		// 行索引指到第一行
				// Rows are numbered from 1, so MoveToLine walks 1..nNum. When nNum is 0 the loop
				// does not run and the list stays empty after ClearList.
				for (int i = 1; i <= nNum; i++) {
					theJIXComm.MoveToLine(i);
					String szDm = theJIXComm.GetItemValueFromID(140);
					String szMc = theJIXComm.GetItemValueFromID(141);
					String szJy = theJIXComm.GetItemValueFromID(133);
					String szBz = "买入";
					
					// 加入ListView显示格式数据
					JSONArray theJsonArraytitle = new JSONArray();
					theJsonArraytitle.put(szDm);
					theJsonArraytitle.put(szMc);
					theJsonArraytitle.put(szJy);
					theJsonArraytitle.put(szBz);
					// The display row and the stored result row are separate arrays holding the
					// same four values in the same order.
					mtdxScrollList.AddListCont(theJsonArraytitle);
					
					// 加入成功查询返回数据
					JSONArray theJsonArray = new JSONArray();
					theJsonArray.put(szDm);
					theJsonArray.put(szMc);
					theJsonArray.put(szJy);
					theJsonArray.put(szBz);
					mJsonArrayCxResult.put(theJsonArray);
				}
				// 更新列表中信息
				mtdxScrollList.NotifyDataChanged();
			}
			// Runs for every non-null type, including the matched mark, so the base class also
			// sees each reply.
			nRet = super.SetViewInfo(strType, theJIXComm);
		}
		return nRet;
	}
	
	// ///////////////////////////////////////////////////////////////////////
	// 处理自己关心的点击事件
	@Override
	protected void onCxViewClick(int nNo) {
		// 点击列表弹出股转限价买入的界面，将新三板的代码名称传入弹出的界面上
		Bundle data = new Bundle();
		// Cells 0 and 1 of the tapped row are the code and name. They are stored under "140" and
		// "141", the keys V2JyStocksTurnedPriceBuyView.setBundleData reads.
		data.putString(jjdmFlag, mtdxScrollList.GetCellCont(nNo, 0));
		data.putString(jjdmmcFlag, mtdxScrollList.GetCellCont(nNo, 1));
		
        // The protocol object is created on the first tap and reused afterwards.
        if (null == mV2JyFuncProtocol)
        	mV2JyFuncProtocol = new V2JyFuncProtocol(mContext);
        
        // 新三板限价买入
        mV2JyFuncProtocol.openView(1394671616, data, "限价买入");
	}
	
	/**
	 * Four headers; each row put in SetViewInfo must keep this column order.
	 */
	private String[] mszMyTitle = {"代码","名称","交易单位","操作"}; //成员显示列表
	/**
	 * One gravity per header column, in the same order.
	 */
	protected int[] mMyGravityInfo= {Gravity.LEFT|Gravity.CENTER_VERTICAL,		// 对齐方式
            Gravity.RIGHT|Gravity.CENTER_VERTICAL,
            Gravity.RIGHT|Gravity.CENTER_VERTICAL,
            Gravity.CENTER};
	
	/**
	 * Field IDs turned into strings and used as Bundle keys.
	 */
	private String jjdmFlag = String.valueOf(140);
	private String jjdmmcFlag = String.valueOf(141);
}
