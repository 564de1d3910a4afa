/*
 * A code-search screen requests a list of codes and names through its controller, shows them in a
 * scrolling list, filters that list locally from typed input, and opens a web page for a tapped
 * row. setBundleData supplies the function id, request value, page URL and name that onSendReq and
 * GoToWeb use later. InitView builds the layout and sends the first request. SetViewInfo fills the
 * list and a cached JSON copy from each "web_ydmcx" reply. onNotify passes text from two
 * notification IDs to SetInputCode, which filters that cache. The function id picks both which
 * reply fields are read and which URL parameter is written.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxScrollList;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V2JyWebCxView extends V2JyBaseView {

	private tdxScrollList mtdxScrollList = null;
	private RelativeLayout mLayout = null;
	private V2JyWebCxCtroller mV2JyWebCxCtroller = null;
	private JSONArray mJsonArrayCxResult = null;
	/**
	 * Four columns matching mGravityInfo: code, name, a third column that every row fills with "",
	 * and an action label.
	 */
	private String[] mszTitle = {"代码", "名称", "","操作"};
	private int[] mGravityInfo = {Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.RIGHT|Gravity.CENTER_VERTICAL, Gravity.RIGHT|Gravity.CENTER_VERTICAL, Gravity.CENTER|Gravity.CENTER_VERTICAL};
	/**
	 * Set true by onSendReq and reset in SetViewInfo when a "web_ydmcx" reply arrives; the refresh
	 * button ignores taps while it is true.
	 */
	private boolean mbInReq = false;
	/**
	 * Read from the "FUNID" key of param2 and left at 0 when that key is absent; 2952 and 2980
	 * switch both the reply fields read and the URL parameter name.
	 */
	private int mCxFuncId = 0;
	private String mSzCzmc = "";
	private String mSzWebURL = "";
	private String mSzGnName = "";
	private JSONObject mCxFuncVaule;
	private JSONObject mJsonJycxExtra;
	private tdxEditText mEditDM =null;
	private String mstrEditHintText ="请输入证券代码";
	private String mstrTitleTxt = "";
	/**
	 * IDs for the four stacked sections, so the RelativeLayout BELOW and ABOVE rules can reference
	 * one another; they are consecutive values starting at 0x1000.
	 */
	private final static int MSGDIALOG_INPUT  = 0x1000;
	private final static int MSGDIALOG_TOP    = MSGDIALOG_INPUT+1;
	private final static int MSGDIALOG_VIEW    = MSGDIALOG_INPUT+2;
	private final static int MSGDIALOG_BOTTOM    = MSGDIALOG_INPUT+3;

	private boolean mbLastColClickable=true;
	private boolean mbHasTitle = true;
	private boolean mbHasBottom =true;
	public V2JyWebCxView(Context context) {
		super(context);
		mPhoneTobBarTxt = "代码搜索";
		mPhoneTopbarType = 9;
		SetJyViewCtroller("V2JyWebCxCtroller");
	}

	public View InitView(Handler tdxHandler, Context context){
		super.InitView(tdxHandler, context);

		//输入搜索框
		//编辑框
		RelativeLayout mDmLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams LP_mDMLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) ( myApp.GetDlgTopHeight() *0.9f));
		LP_mDMLayout.setMargins((int)(10 * myApp.GetHRate()), 0, (int)(10 * myApp.GetHRate()), 0);
		mDmLayout.setLayoutParams(LP_mDMLayout);

		//放置一个按钮一个控件
		RelativeLayout layoutImageBtn = new RelativeLayout(context);
		RelativeLayout.LayoutParams LP_Imagebtn = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Imagebtn.setMargins(0, 0, 0, 0);
		LP_Imagebtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Imagebtn.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutImageBtn.setLayoutParams(LP_Imagebtn);
		layoutImageBtn.setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams LP_ImageBtn = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView mImageBtnOkBig = new TextView(mContext);
		// Checks only length: empty input shows one toast, any length other than 5 or 6 shows
		// another and clears the box, and a valid length does nothing further here.
		layoutImageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mEditDM == null)
					return;
				//只对长度不合法的代码给出提示
				if (mEditDM.length() != 6 && mEditDM.length() != 5) {
					if (mEditDM.length() == 0) {
						ToastTs("代码不能为空,请输入代码");
					} else {
						ToastTs("代码有误，请重新输入");
						mEditDM.setText("");
					}
				}
			}
		});
		mImageBtnOkBig.setText("进入");
		mImageBtnOkBig.setTextColor(Color.WHITE);
		mImageBtnOkBig.setGravity(Gravity.CENTER);
		layoutImageBtn.addView(mImageBtnOkBig,LP_ImageBtn);
		layoutImageBtn.setBackgroundDrawable(myApp.GetResDrawable("gpss_button"));

		//内部的子阶控件也占满整个父背影
		LinearLayout.LayoutParams LP_EditDM = new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_EditDM.setMargins((int) (10 * myApp.GetHRate()), 0, (int) (10 * myApp.GetHRate()), 0);

		mEditDM = new tdxEditText(context,this,mHandler);
		mEditDM.setBackgroundDrawable(myApp.GetResDrawable("edit_shzqdm"));

		mEditDM.setPadding((int) (60 * myApp.GetHRate()), 0, 0, 0);
		mEditDM.setTextSize(myApp.GetNormalSize());
		mEditDM.setHint(mstrEditHintText);
		mEditDM.SetTdxLen(6);
		mEditDM.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditDM.SetTdxType(1);
		mEditDM.setGravity(Gravity.CENTER_VERTICAL);
		mEditDM.setLayoutParams(LP_EditDM);
		mEditDM.SetNoBackGround();
		mEditDM.setFocusable(false);
		mDmLayout.addView(mEditDM);
		mDmLayout.addView(layoutImageBtn);
		//列表
		mtdxScrollList = new tdxScrollList(context);
		mtdxScrollList.SetGravityInfo(mGravityInfo);
		mtdxScrollList.SetHeadInfo(mszTitle);
		mtdxScrollList.SetLastColClickable(mbLastColClickable);
		// A row click passes the row number to onCxViewClick, which reads that row's code cell.
		mtdxScrollList.SetDataChangeListener(new tdxScrollList.OnDataChangeListener() {
			@Override
			public void onScrollListDataChange() {

			}
			@Override
			public void onScrollListClick(int No) {
				onCxViewClick(No);
			}
		});
		mHandler = tdxHandler;
		mLayout = new RelativeLayout(context);
		SetShowView(mLayout);
		//输入搜索栏
		RelativeLayout layoutInput = new RelativeLayout(context);
		//标题行
		RelativeLayout layoutTop = new RelativeLayout(context);
		//查询结果
		RelativeLayout layoutView = new RelativeLayout(context);
		//底部按钮栏
		RelativeLayout layoutBottom = new RelativeLayout(context);

		RelativeLayout.LayoutParams LP_Input = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) (65 * myApp.GetVRate()));
		RelativeLayout.LayoutParams LP_Top= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) (50 * myApp.GetVRate()));
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) (100 * myApp.GetHRate()) );
		// A zero height hides a section; because the results section is placed below the title and
		// above the bottom bar, it grows into the freed space.
		if(!mbHasTitle){
			LP_Top.height = 0;
		}
		if(!mbHasBottom){
			LP_Bottom.height = 0;
		}
		layoutInput.setId(MSGDIALOG_INPUT);
		layoutInput.setLayoutParams(LP_Input);
		layoutTop.setId(MSGDIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutView.setId(MSGDIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutBottom.setId(MSGDIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);

		// Vertical order: input bar at the top, title below it, results between title and bottom
		// bar, bottom bar pinned to the parent's bottom.
		LP_Input.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Top.addRule(RelativeLayout.BELOW, layoutInput.getId());
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.LayoutParams.MATCH_PARENT);

		mLayout.addView(layoutInput);
		mLayout.addView(layoutTop);
		mLayout.addView(layoutView);
		mLayout.addView(layoutBottom);
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
		layoutInput.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
		layoutInput.addView(mDmLayout);//这里要获取输入框
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT );
		tdxTextView aText = new tdxTextView(context,1);
		aText.setText(mstrTitleTxt);
		aText.setTextColor(Color.rgb(180, 180, 180));
		aText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		layoutTop.addView(aText,LP_Child);
		layoutView.addView(mtdxScrollList.GetShowView(), LP_Child);

		RelativeLayout.LayoutParams LP_BtnFresh = new RelativeLayout.LayoutParams((int) (90 * myApp.GetHRate()),(int) (90 * myApp.GetHRate()) );
		LP_BtnFresh.setMargins((int) (10 * myApp.GetHRate()),(int) (5 * myApp.GetHRate()),0,0);
		tdxButton aFreshBtn = new tdxButton(context);
		aFreshBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the cache first means a filter run before the reply arrives leaves the
				// list empty, because SetInputCode clears the list and returns when the cache is
				// null.
				if (!mbInReq) {
					mJsonArrayCxResult = null;
					onSendReq();
				}
			}
		} );
		aFreshBtn.SetResName("btn_jywebrefresh","btn_jywebrefresh");
		layoutBottom.addView(aFreshBtn,LP_BtnFresh);
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));

		// Sends the first request as soon as the layout is built, with whatever id and value
		// setBundleData has set so far; if it has not run, id 0 and a null value are sent.
		onSendReq();
		return mLayout;
	}

	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch(nMsgID)
		{
			// Both IDs are handled the same way: only a notification with exactly two parameters,
			// typed 0 and 3, is used, and its second parameter is uppercased and applied as the
			// filter.
			case 1342177295:
			case 1342177296:
				//0-控制ID 1-通知的内容
				if ( param.getParamNum() != 2)
					break;
				if ( param.getParamTypeByNo(0) != 0)
					break;
				if ( param.getParamTypeByNo(1) != 3)
					break;
				String szData = param.getParamByNo(1).toUpperCase();
				SetInputCode(szData);
				break;
		}
		// Every message, handled or not, still goes to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	public int SetViewInfo( String strType, JIXCommon theJIXComm){
		int nRet = 0;
		if ( strType != null) {
			if (strType.equals("web_ydmcx")) {
				mbInReq = false;
				String szDm = "";
				String szMc = "";
				// The cache is built as JSON text, one four-item array per row joined by commas,
				// then parsed once; two rows give [["c1","n1","","下单"],["c2","n2","","下单"]].
				String  szJsonCx = "[";
				mtdxScrollList.ClearList();
				int nCount =0;

				int nNum = theJIXComm.GetTotalReturn();
				theJIXComm.MoveToFirst();
				// Rows are numbered from 1; with nNum 0 the loop is skipped and the cache becomes
				// an empty array, not null.
				for(int  nLine=1;nLine<=nNum;nLine++)
				{
					if (nCount != 0) {
						szJsonCx += ",";
					}
					theJIXComm.MoveToLine(nLine);
					// The reply field ids for code and name depend on the function id: 601 and 602
					// for 2952 or 2980, 140 and 141 otherwise.
					if (mCxFuncId == 2952 || mCxFuncId == 2980) {
						szDm = theJIXComm.GetItemValueFromID(601);
						szMc = theJIXComm.GetItemValueFromID(602);
					} else {
						szDm = theJIXComm.GetItemValueFromID(140);
						szMc = theJIXComm.GetItemValueFromID(141);
					}
					String szBz ="下单";
					mtdxScrollList.AddListCont(szDm, szMc, "", szBz);
					JSONArray theJsonArray = new JSONArray();
					theJsonArray.put(szDm);
					theJsonArray.put(szMc);
					theJsonArray.put("");
					theJsonArray.put(szBz);
					szJsonCx += theJsonArray.toString();
					nCount++;
				}
				szJsonCx += "]";
				// If parsing fails, the previous cache stays in place while the visible list
				// already holds the new rows.
				try {
					mJsonArrayCxResult = new JSONArray(szJsonCx);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				mtdxScrollList.NotifyDataChanged();
			}
			// The base class receives every non-null type, this one included; a null type returns
			// 0 without touching the list.
			nRet = super.SetViewInfo(strType, theJIXComm);
		}
		return nRet;
	}

	//搜索框输入代码后的处理
	public void SetInputCode(String szCode){
		if ( szCode != null) {
			// Clears the list, then adds every cached row whose code contains szCode anywhere;
			// "001" matches both "000001" and "001234", and an empty string matches every row.
			mtdxScrollList.ClearList();
			if (mJsonArrayCxResult == null)
				return;
			int nResultNum = mJsonArrayCxResult.length();
			for(int i=0; i<nResultNum; i++)
			{
				try
				{
					JSONArray jsArr = mJsonArrayCxResult.getJSONArray(i);
					String jsCode = jsArr.getString(0);
					if(jsCode.contains(szCode))
					{
						mtdxScrollList.AddListCont(jsCode,
								jsArr.getString(1),
								"", jsArr.getString(3));
					}
				}
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			mtdxScrollList.NotifyDataChanged();
		}
	}

	//发送请求
	protected void onSendReq(){
		// The request goes out only when the controller is a V2JyWebCxCtroller; otherwise mbInReq
		// keeps its previous value.
		if(mV2JyViewCtroller instanceof V2JyWebCxCtroller) {
			mbInReq = true;
			mV2JyWebCxCtroller = (V2JyWebCxCtroller)mV2JyViewCtroller;
			mV2JyWebCxCtroller.ReqJsCx(mCxFuncId, "web_ydmcx", mCxFuncVaule);
		}
	}
	//点击后按所选代码跳转网页
	protected void onCxViewClick(int nNo){
		// Column 0 holds the code, so the tapped row's code is what goes into the URL.
		String szCode = mtdxScrollList.GetCellCont(nNo, 0);
		GoToWeb(szCode);
	}

	public void GoToWeb(String nSzCode) {
		String newWebURL;
		// The code is appended as a query string: with page URL "p" and code "123456", 2952 gives
		// "p?F402=123456" and any other id gives "p?F140=123456".
		if (mCxFuncId == 2952 || mCxFuncId == 2980) {
			newWebURL = mSzWebURL + "?F402="+nSzCode;
		} else {
			newWebURL = mSzWebURL + "?F140="+nSzCode;
		}
		Bundle aData = new Bundle();
		aData.putBoolean("fromweb",true);
		aData.putString("name", mSzGnName);
		aData.putString("webpage", newWebURL);
		aData.putString("param1", "0");
		JyFuncManage aWebFun = new JyFuncManage(mContext);
		// The bundle carries the fromweb flag, the name, the full URL and param1 "0", and is
		// handed to JyFuncManage with action "0".
		aWebFun.ProcessJyAction("0", newWebURL, aData);
	}

	public void setBundleData(Bundle data){
		super.setBundleData( data);
		if(data != null) {
			// param2 is JSON text with FUNID, CZMC and FUNVAULE; the opt getters give 0, "" and
			// null for missing keys, and a parse failure leaves the earlier values. webpage and
			// name are overwritten even when absent.
			String szParam = data.getString("param2");
			mSzWebURL = data.getString("webpage");
			mSzGnName = data.getString("name");
			if (szParam != null && szParam.length()> 0) {
				try {
					JSONObject theResult = new JSONObject(szParam);
					mCxFuncId = theResult.optInt("FUNID");
					mSzCzmc = theResult.optString("CZMC");
					mCxFuncVaule = theResult.optJSONObject("FUNVAULE");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
