/*
 * Lists holdings that can be sold at a limit price. Tapping a row's last column opens the
 * limit-sell entry screen with that row's code and name. It follows the buy list's pattern: the
 * constructor sets function 1404, mark "xjmc_1404" and the extra JSON parameters, and InitView
 * sends the query through the controller before the base view is built. SetViewInfo rebuilds both
 * the on-screen list and mJsonArrayCxResult for that mark. The third column is read from field 201
 * instead of 133, and every row's action text is "卖出".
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

//////////////////////////////////////////////////////////
//功    能:	限价卖出
public class V2JyStocksTurnedPriceSellCX extends V2JyMcCxView {
	
	// 构造函数
	public V2JyStocksTurnedPriceSellCX(Context context) {
		super(context);
		mPhoneTobBarTxt="限价卖出";
		mstrTitleTxt="以下为股转持仓信息";
		mPhoneTopbarType = 9;
		mszTitle = mszMyTitle;
		mGravityInfo = mMyGravityInfo;
        mCxFuncId = 1404;
        mstrSendMark = "xjmc_1404";
        // Lets a tap on the 卖出 cell reach onCxViewClick.
        mbLastColClickable = true;
        try {
	        mJsonJycxExtra = new JSONObject();
			// Compared with the buy list, 125 is 0 and 113 and 130 are 1, where the buy list sends
			// -1, 0 and 0.
			mJsonJycxExtra.put("125", 0);
			mJsonJycxExtra.put("110", 5);
			mJsonJycxExtra.put("113", 1);
			mJsonJycxExtra.put("130", 1);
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
			// Logs the result object for every non-null type, before the mark is checked.
			tdxLog.d("TAG", "=====theJIXComm===" + theJIXComm);
			// This literal must equal mstrSendMark from the constructor; other marks go straight
			// to super.
			if (strType.equals("xjmc_1404")) {
				mbInReq = false;
				mtdxScrollList.ClearList();
				mJsonArrayCxResult = new JSONArray();
				int nNum = theJIXComm.GetTotalReturn();	// 获得总行数
				theJIXComm.MoveToFirst();			// 行索引指到第一行
				// Rows are numbered from 1 to nNum; with no rows the cleared list stays empty.
				for (int i = 1; i <= nNum; i++) {
					theJIXComm.MoveToLine(i);
					String szDm = theJIXComm.GetItemValueFromID(140);
					String szMc = theJIXComm.GetItemValueFromID(141);
					// Field 201 fills the 份额 column.
					String szJy = theJIXComm.GetItemValueFromID(201);
					String szBz = "卖出";
					
					// 加入ListView显示格式数据
					JSONArray theJsonArraytitle = new JSONArray();
					theJsonArraytitle.put(szDm);
					theJsonArraytitle.put(szMc);
					theJsonArraytitle.put(szJy);
					theJsonArraytitle.put(szBz);
					// The display row and the stored result row are separate arrays with the same
					// values.
					mtdxScrollList.AddListCont(theJsonArraytitle);
					
					// 加入成功查询返回数据
					JSONArray theJsonArray = new JSONArray();
					theJsonArray.put(szDm);
					theJsonArray.put(szMc);
					theJsonArray.put(szJy);
					theJsonArray.put(szBz);
					mJsonArrayCxResult.put(theJsonArray);
				}
				mtdxScrollList.NotifyDataChanged(); // 更新列表中信息
			}
			// Runs for every non-null type, so the base class also sees each reply.
			nRet = super.SetViewInfo(strType, theJIXComm);
		}
		return nRet;
	}
	
	// ///////////////////////////////////////////////////////////////////////
	// 处理自己关心的点击事件
	@Override
	protected void onCxViewClick(int nNo) {// 点击列表弹出股转限价卖出的界面，将新三板的代码名称传入弹出的界面上
		Bundle data = new Bundle();
		// The code and name from cells 0 and 1 are stored under keys "140" and "141" for the
		// screen that opens.
		data.putString(jjdmFlag, mtdxScrollList.GetCellCont(nNo, 0));
		data.putString(jjdmmcFlag, mtdxScrollList.GetCellCont(nNo, 1));
        // The protocol object is created on the first tap and reused afterwards.
        if (null == mV2JyFuncProtocol) mV2JyFuncProtocol = new V2JyFuncProtocol(mContext);
        mV2JyFuncProtocol.openView(1394737152, data,"限价卖出");// 新三板限价卖出
	}
	
	/**
	 * Four headers; each row put in SetViewInfo must keep this order.
	 */
	private String[] mszMyTitle = {"代码","名称","份额","操作"}; // 成员显示列表
	/**
	 * One gravity per header column.
	 */
	protected int[] mMyGravityInfo= {Gravity.LEFT|Gravity.CENTER_VERTICAL,		// 对齐方法
            Gravity.RIGHT|Gravity.CENTER_VERTICAL,
            Gravity.RIGHT|Gravity.CENTER_VERTICAL,
            Gravity.CENTER};	// 居中
	
	/**
	 * Field IDs turned into strings and used as Bundle keys.
	 */
	private String jjdmFlag =String.valueOf(140); // 代码
	private String jjdmmcFlag = String.valueOf(141);// 名称
}
