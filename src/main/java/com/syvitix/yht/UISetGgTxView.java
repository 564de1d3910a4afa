/*
 * Lets the user set price and percentage alerts for one stock and subscribe to its announcement
 * and news pushes. setBundleData stores the stock's code, market, name and subscription flag. It
 * then asks the controller for current subscriptions, requests a quote through the session
 * protocol and sends a 5102 query for saved alert values. OnRecTqlData and OnHqRec fill the screen
 * from the replies, told apart by send mark, while the two subscription boxes send each change at
 * once through SaveCheckSet. ExitView saves the four alert values with a 5100 request, or sends a
 * 5106 delete when nothing is checked.
 */
package com.syvitix.yht;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxCheckBox;
import com.syvitix.javaControlV2.tdxEditCheckBox;
import com.syvitix.javaControlV2.tdxIndicate;
import com.syvitix.javaControlV2.tdxTextRowView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTx;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UISetGgTxView extends UIViewBase
{	
	/**
	 * View ids for the news and announcement boxes. They are separate from the bits in mDyFlag,
	 * where announcements are value 1 and news value 2.
	 */
	public static final int CHECKBOX_XW		= 1;
	public static final int CHECKBOX_GG		= 2;
	
	/**
	 * Send marks passed with each request. OnRecTqlData compares szSendMark with them to choose
	 * how to read a reply, and has branches only for the 5106, 5102 and subscribe marks.
	 */
	public static final String SM_UISETGGTXVIEW_DELEDATASVR5106			= "SM_UISETGGTXVIEW_DELEDATASVR5106";
	public static final String SM_UISETGGTXVIEW_PDATASVR5102			= "SM_UISETGGTXVIEW_PDATASVR5102";
	public static final String SM_UISETGGTXVIEW_PDATASVR5100			= "SM_UISETGGTXVIEW_PDATASVR5100";
	public static final String SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE		= "SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE";
	
	private LinearLayout mLayout = null;
	private boolean mbLock = false;
	private ScrollView mScrolView = null;
	
	private String	mCurStkCode = "";			//当前代码
	private String	mCurStkName = "";			//当前名称
	private int 	mCurStkSetcode = 0;			//当前市场
	
	/**
	 * Bit mask of push subscriptions: 1 checks the announcement box and 2 the news box, so 3
	 * checks both. It is seeded from the bundle and then replaced by the controller's result for
	 * this code.
	 */
	private int     mDyFlag		= 0;				// 订阅标识
	private tdxTextRowView mZqTextRow = null;	//证券名称及行情行

	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;
	private tdxCheckBox mGgCheckBox = null;
	private tdxCheckBox mXwCheckBox = null;
	/*条件单子项CheckBox*/
	private tdxEditCheckBox editSzCheckBox = null;
	private tdxEditCheckBox editXdCheckBox = null;
	private tdxEditCheckBox editRzfCheckBox = null;
	private tdxEditCheckBox editRdfCheckBox = null;
	/**
	 * Starts at 2 and is overwritten by entry 7 of a quote reply. SetXswsNum pushes whatever value
	 * it holds at that moment to the four input boxes.
	 */
	private int			mSzXswsNum = 2;//输入框可以输入的小数点后小数位数
	/**
	 * Taken from field 1010 of the matching 5102 row, and sent back by DeleGgtx to name the alert
	 * to remove. It stays empty if no row matched.
	 */
	private String		mConditionNum = "";//委托编号
	
	/* 请求控制类 */
	private UICXGgTxViewController mUicxGgTxViewController;
	
	public UISetGgTxView(Context context)
	{
		super(context);
		mbUseZdyTitle = true;	//使用自定义标题栏
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2" ;
		mPhoneTobBarTxt = "提醒设置";
		mPhoneTopbarType = 23;
		mUicxGgTxViewController = new UICXGgTxViewController(context);
		// Fetched once here; GgHqInfoReq skips the quote request while it is null.
		if (mtdxSessionMgrProtocol == null)
			mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
	}
	
	/**
	 * A non-zero nErrFlag only shows szResult as a toast, whatever the send mark. super is called
	 * afterwards for every reply, successful or not.
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
	{
		if(nErrFlag == 0)//返回成功
		{
			if(szSendMark.equals(SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE)) {
				ResolverCMSStockSubscribe(szResult);
			}else if(szSendMark.equals(SM_UISETGGTXVIEW_PDATASVR5102)) {
				Log.d("xxf", "=="+"szResult=="+szResult);
				int nNum = theJIXComm.GetTotalReturn();
				theJIXComm.MoveToFirst();
				// Rows are addressed from 1 up to the total count. A row is used only if field
				// 1001 equals the current code and flag 1002 equals the current market; if several
				// rows match, the last one decides the boxes.
				for (int i = 1; i <= nNum; i++)
				{
					theJIXComm.MoveToLine(i);
					String szGpdm = theJIXComm.GetItemValueFromID(1001);
					int nSetcode = theJIXComm.GetItemFlagValueFromID(1002);
					if(mCurStkCode.equals(szGpdm)&&mCurStkSetcode == nSetcode) {
						String szSc = theJIXComm.GetItemValueFromID(1003);
						mConditionNum = theJIXComm.GetItemValueFromID(1010);
						// A value counts as set only if it parses to more than zero: "12.50"
						// checks the box and shows 12.50, while null, "" or "0" unchecks it and
						// clears the text. The next three fields follow the same rule.
						if(szSc != null&&szSc.length()>0&&Float.parseFloat(szSc)>0){
							editSzCheckBox.SetChecked(true);
							editSzCheckBox.SetEditText(szSc);
						}else{
							editSzCheckBox.SetChecked(false);
							editSzCheckBox.SetEditText("");
						}
						
						String szXc = theJIXComm.GetItemValueFromID(1004);
						if(szXc != null&&szXc.length()>0&&Float.parseFloat(szXc)>0){
							editXdCheckBox.SetChecked(true);
							editXdCheckBox.SetEditText(szXc);
						}else{
							editXdCheckBox.SetChecked(false);
							editXdCheckBox.SetEditText("");
						}
						
						String szZf = theJIXComm.GetItemValueFromID(1005);
						if(szZf != null&&szZf.length()>0&&Float.parseFloat(szZf)>0){
							editRzfCheckBox.SetChecked(true);
							editRzfCheckBox.SetEditText(szZf);
						}else{
							editRzfCheckBox.SetChecked(false);
							editRzfCheckBox.SetEditText("");
						}
						
						String szDf = theJIXComm.GetItemValueFromID(1006);
						if(szDf != null&&szDf.length()>0&&Float.parseFloat(szDf)>0){
							editRdfCheckBox.SetChecked(true);
							editRdfCheckBox.SetEditText(szDf);
						}else{
							editRdfCheckBox.SetChecked(false);
							editRdfCheckBox.SetEditText("");
						}
					}
				}
			}else if(SM_UISETGGTXVIEW_DELEDATASVR5106.equals(szSendMark)) {
				// Only the value "1" in field 1009 is reported as a successful delete; any other
				// value reports failure. Both messages name mCurStkName.
				if(theJIXComm.GetItemValueFromID(1009).equals("1")) {
					myApp.ToastTs("删除"+mCurStkName+"订阅成功");
				}else{
					myApp.ToastTs("删除"+mCurStkName+"订阅失败");
				}
			}
		}
		else//返回错误信息
		{
			myApp.ToastTs(szResult);
		}
		
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}
	
	// 解析推送订阅返回结果
	public void ResolverCMSStockSubscribe(String szResult){
		// ErrorCode defaults to -1 when absent, so a reply without it is shown as an error.
		// ErrorInfo goes through ConvertJT2FT before the toast, and a body that is not JSON is
		// only logged.
		try {
			JSONObject jsObj = new JSONObject(szResult);
			int nErrorCode = jsObj.optInt("ErrorCode", -1);
			String szErrorInfo = jsObj.optString("ErrorInfo", "");
			jsObj.optString("Content", "");
			if(nErrorCode != 0){
				ToastTs(myApp.ConvertJT2FT(szErrorInfo));
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
	}
	

	@Override
	public void setBundleData(Bundle data){
		super.setBundleData(data);
		// A null or empty bundle does nothing. The stock identity is stored first because the
		// controller callback, the quote request and the 5102 reply all compare against or send
		// mCurStkCode and mCurStkSetcode.
		if(data != null && !data.isEmpty())
		{			
			mCurStkCode =  data.getString("zqdm", "");
			mCurStkSetcode = data.getInt("domain", 0);
			mDyFlag = data.getInt("ggdyflag", 0);
			mCurStkName = data.getString("name", "");
			mUicxGgTxViewController.CMSGetStockSubscribes();
			// The callback matches entries on code alone, not market, and stops at the first
			// match. It replaces mDyFlag and can check the boxes but never uncheck them. It uses
			// mGgCheckBox and mXwCheckBox, which InitView creates.
			mUicxGgTxViewController.setQueryGGTXCallBackListener(new UICXGgTxViewController.QueryGGTXCallBackListener() {
				
				@Override
				public void setQueryResultData(ArrayList<UICxGgTxView.GgInfo> ggInfoList) {
					for (UICxGgTxView.GgInfo ggInfo : ggInfoList) {
						if(!ggInfo.mCode.equals(mCurStkCode)){
							continue;
						}
						mDyFlag = ggInfo.mFlag;
						if ((mDyFlag & 1) == 1){
							mGgCheckBox.SetChecked(true);
						}
						if ((mDyFlag & 2) == 2){
							mXwCheckBox.SetChecked(true);
						}
						break;
					}
				}
			});
			GgHqInfoReq(mCurStkCode, mCurStkSetcode);
			
			//请求提醒设置的值
			JIXCommon JIXComm = new JIXCommon();
			// The 5102 query carries only the user id from the push service's account info.
			// OnRecTqlData walks the reply row by row to find this stock's row.
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite(5102);
			JIXComm.SetItemValue(1000, myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId);
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			myApp.GetMsgServiceManager().PushServiceSendTqlDataByJIXCommon("PDataSvc.5102", JIXComm, SM_UISETGGTXVIEW_PDATASVR5102, GenServiceSendID());
		}
	}
	
	// 请求mpHQINFONReq基础数据
	public void GgHqInfoReq(String szCode, int nSetcode){
		
		// Asks for basic quote info only, with has_hqinfo 1 and the other two flags 0, for one
		// code on one market.
		JSONObject theJson = new JSONObject();
		try 
		{
			theJson.put("setcode", nSetcode);
			theJson.put("code", szCode);
			theJson.put("has_hqinfo", 1);
			theJson.put("has_extinfo", 0);
			theJson.put("has_bspnum", 0);
			theJson.put("tdx_attach", "");
		}
		catch (JSONException e)
		{
			
			e.printStackTrace();
			return;
		}
		// Sent with this view as the receiver; OnHqRec reads the reply.
		if(mtdxSessionMgrProtocol != null)
			mtdxSessionMgrProtocol.SendHqReq("HQREQ_MPHQINFONREQ", theJson.toString(), this);
		
	}
	
	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, Object objRec)
	{
		if(nErrFlag == 0)
		{
			String szName="";
			double fNow=0;
			double fClose=0;
			
			try 
			{
				// Entries 0, 1, 5 and 6 are read and discarded, but reading them still makes
				// parsing fail if the array has fewer than eight entries or a wrong type there. A
				// failed parse shows a toast and leaves the screen unchanged.
				JSONArray jsArr = new JSONArray(szJsonResult);
				jsArr.getInt(0);
				jsArr.getString(1);
				szName = jsArr.getString(2);
				fNow = jsArr.getDouble(3);
				fClose = jsArr.getDouble(4);
				jsArr.getDouble(5);
				jsArr.getDouble(6);
				mSzXswsNum = jsArr.getInt(7);
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
				ToastTs("解析返回数据出错.");
				return;
			}
			
			// The quote row and the stored name are updated only after InitView has built
			// mZqTextRow.
			if(mZqTextRow != null)
			{
				mCurStkName = szName;
				mZqTextRow.SetTextA(mCurStkName);
				
				// Colour follows the sign of the change with a 0.0001 tolerance: a change below
				// 0.0001, including no change, takes the Down colour, and a change above it takes
				// the Up colour.
				if((fNow - fClose) < 0.0001)
				{
					mZqTextRow.SetTextB2Color(myApp.GetTdxColorSetV2().GetGGKColor("Down"));
					mZqTextRow.SetTextC2Color(myApp.GetTdxColorSetV2().GetGGKColor("Down"));
				}
				else if(0.0001 < (fNow - fClose))
				{
					mZqTextRow.SetTextB2Color(myApp.GetTdxColorSetV2().GetGGKColor("Up"));
					mZqTextRow.SetTextC2Color(myApp.GetTdxColorSetV2().GetGGKColor("Up"));
				}
				
				double fZdf = 0;
				// A zero or near-zero price on either side gives 0 and avoids dividing by zero.
				// Example: now 10.50 and close 10.00 give 0.50 / 10.00 * 100 = 5.00%.
				if((fNow < 0.000001) || (fClose < 0.000001))
				{
					fZdf = 0;
				}
				else
				{
					fZdf = (fNow - fClose) / fClose * 100;
				}
				
				// Both figures are shown with two decimals, whatever mSzXswsNum holds.
				mZqTextRow.SetTextB("最新价", new DecimalFormat("0.00").format(fNow));
				mZqTextRow.SetTextC("涨跌幅", new DecimalFormat("0.00").format(fZdf) + "%");
			}
		}
		else
		{
			ToastTs(szJsonResult);
		}
	}
	
	//订阅服务
	public void SaveCheckSet(String subFlag,String unsubFlag) {
		// Does nothing when the push service is not bound, and a RemoteException from the call is
		// only logged. A reply tagged with the subscribe send mark is handled by
		// ResolverCMSStockSubscribe.
		if (MsgServiceManager.mPushService != null)
		{
			try 
			{
				MsgServiceManager.mPushService.CMSStockSubscribe(SM_UISETGGTXVIEW_CMSSTOCKSUBSCRIBE, mCurStkCode, mCurStkSetcode+"", mCurStkName, subFlag, unsubFlag, GenServiceSendID());
			}
			catch (RemoteException e) 
			{
				e.printStackTrace();
			}
		}
		
	}
	
	//设置小数位数
	private void SetXswsNum(){
		// Each box is tested for null, so this can run before InitView has built them.
		if(editSzCheckBox != null)
			editSzCheckBox.SetEditCheckBoxPriceTypeXsNum(mSzXswsNum);
		
		if(editXdCheckBox != null)
			editXdCheckBox.SetEditCheckBoxPriceTypeXsNum(mSzXswsNum);
		if(editRzfCheckBox != null)
			editRzfCheckBox.SetEditCheckBoxPriceTypeXsNum(mSzXswsNum);
		if(editRdfCheckBox != null)
			editRdfCheckBox.SetEditCheckBoxPriceTypeXsNum(mSzXswsNum);
	}

	@Override
	public View InitView(Handler handler, Context context) 
	{		
		// Builds mLayout around a ScrollView holding one vertical column: the quote row, four
		// alert inputs, a tip text, then the announcement and news boxes.
		super.InitView(handler, context);		
		myApp.GetNormalSize();
		// The factor is 0, so the horizontal margin works out to 0.
		int nHMargin = (int)(0 * myApp.GetHRate());
		
		myApp.GetTdxColorSetV2().GetGGKColor("LabelColor");
		float nFontDes = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSettingEdge("FontDes"));
		
		mScrolView = new ScrollView(context);
		mScrolView.setVerticalScrollBarEnabled(false);
		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);
		
		
		//内层整体layout
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// Both row layouts use one control height with half-unit vertical margins scaled by
		// GetVRate.
		LinearLayout.LayoutParams LP_Djtxlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  (int)(myApp.GetCtrlHeight() * 1.0f));
		LP_Djtxlayout.setMargins(nHMargin, (int)(0.5 * myApp.GetVRate()), nHMargin,(int)(0.5 * myApp.GetVRate()));
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  (int)(myApp.GetCtrlHeight() * 1.0f));
		LP_childlayout.setMargins(nHMargin, (int)(0.5 * myApp.GetVRate()), nHMargin,(int)(0.5 * myApp.GetVRate()));
		
		LinearLayout.LayoutParams LP_TsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_TsLayout.setMargins(nHMargin, (int)(5 * myApp.GetVRate()), nHMargin,(int)(5 * myApp.GetVRate()));
		
		
		
		mZqTextRow = new tdxTextRowView(context, this, 3);
		layout.addView(mZqTextRow.GetShowView(), LP_childlayout);
		mZqTextRow.SetTextA("");
		mZqTextRow.SetTextB("最新价","");
		mZqTextRow.SetTextC("涨跌幅","");
		
		//提醒方式title	
		tdxIndicate ggtxIndicate = new tdxIndicate(context, this);
		
		ggtxIndicate.SetText("提醒方式");
		ggtxIndicate.SetTextSm("程序提醒");
		
		editSzCheckBox = new tdxEditCheckBox(handler, context, this);
		
		editSzCheckBox.SetText("股价涨到");
		editSzCheckBox.SetFlagTxt("元");
		layout.addView(editSzCheckBox.GetShowView(), LP_Djtxlayout);
		
		editXdCheckBox = new tdxEditCheckBox(handler, context, this);
		editXdCheckBox.SetText("股价跌到");
		editXdCheckBox.SetFlagTxt("元");
		layout.addView(editXdCheckBox.GetShowView(), LP_Djtxlayout);
		
		editRzfCheckBox = new tdxEditCheckBox(handler, context, this);
		editRzfCheckBox.SetText("日涨幅超");
		editRzfCheckBox.SetFlagTxt("%");
		editRzfCheckBox.SetFlagTxtColor(myApp.GetTdxColorSetV2().GetDefaultColor("Up"));
		layout.addView(editRzfCheckBox.GetShowView(), LP_Djtxlayout);
		
		editRdfCheckBox = new tdxEditCheckBox(handler, context, this);
		editRdfCheckBox.SetText("日跌幅超");
		editRdfCheckBox.SetFlagTxt("%");
		editRdfCheckBox.SetFlagTxtColor(myApp.GetTdxColorSetV2().GetDefaultColor("Down"));
		layout.addView(editRdfCheckBox.GetShowView(), LP_Djtxlayout);
		
		//提醒tip
		int nEdge = (int)(myApp.GetTdxSizeSetV2().GetSettingLeft2Edge("Edge")*myApp.GetVRate());
		
		tdxTextView tsTxt = new tdxTextView(context,0);
		tsTxt.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("NoteTxtColor3"));
		tsTxt.SetCommboxFlag(true);
		tsTxt.setText("通达信提醒为您提供实时股价、公告、研报提醒服务，该服务依赖于信息推送系统，个别情况下会出现延迟。");
		tsTxt.setTextSize(nFontDes); 
		tsTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		tsTxt.SetPadding(nEdge, 0, nEdge, 0);
		
		layout.addView(tsTxt, LP_TsLayout);			
		
		//公告
		mGgCheckBox = new tdxCheckBox(context, this);
		mGgCheckBox.setId(CHECKBOX_GG);
		mGgCheckBox.SetText("公告");
		// The initial state comes from mDyFlag as setBundleData left it; a later controller result
		// can still check the box.
		if ((mDyFlag & 1) == 1){
			mGgCheckBox.SetChecked(true);
		}
		// Checking the box subscribes with flag "1"; unchecking it sends subscribe "0" and
		// unsubscribe "1".
		mGgCheckBox.SetOnTdxCheckedChangedListener(new tdxCheckBox.OnTdxCheckedChangedListener() {
			
			@Override
			public void OnCheckedChanged(View v) {
				CheckBox checkBox = (CheckBox)v;
				if(checkBox.isChecked()){
					SaveCheckSet("1","");
				}else{
					SaveCheckSet("0", "1");
				}
			}
		});
		layout.addView(mGgCheckBox.GetShowView(),LP_childlayout);
		
		//新闻
		mXwCheckBox = new tdxCheckBox(context, this);
		mXwCheckBox.setId(CHECKBOX_XW);
		mXwCheckBox.SetText("新闻");
		if ((mDyFlag & 2) == 2){
			mXwCheckBox.SetChecked(true);
		}
		// Uses the same scheme with flag "2" for news.
		mXwCheckBox.SetOnTdxCheckedChangedListener(new tdxCheckBox.OnTdxCheckedChangedListener() {
			
			@Override
			public void OnCheckedChanged(View v) {
				CheckBox checkBox = (CheckBox)v;
				if(checkBox.isChecked()){
					SaveCheckSet("2","");
				}else{
					SaveCheckSet("0", "2");
				}
			}
		});
		layout.addView(mXwCheckBox.GetShowView(),LP_childlayout);
		
		LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mScrolView.addView(layout);
		mLayout.addView(mScrolView, LP_Scroll);
		
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));
		// Runs after the four input boxes exist, so each one gets the decimal count.
		SetXswsNum();
		return mLayout;
	}
	
	@Override
	public void ExitView()
	{		
		// super.ExitView runs first, then the values are saved. Any exception, including one from
		// a box that was never built, is only logged.
		super.ExitView();
		try {
			String szSc;
			String szXc;
			String szZf;
			String szDf;
			// An unchecked box sends "0", which matches the greater-than-zero test used when 5102
			// rows are read back.
			if(editSzCheckBox.IsCheck()){
				szSc = editSzCheckBox.GetEditText();
			}else {
				szSc = "0";
			}
			if(editXdCheckBox.IsCheck()){
				szXc = editXdCheckBox.GetEditText();
			}else {
				szXc = "0";
			}
			if(editRzfCheckBox.IsCheck()){
				szZf = editRzfCheckBox.GetEditText();
			}else {
				szZf = "0";
			}
			if(editRdfCheckBox.IsCheck()){
				szDf = editRdfCheckBox.GetEditText();
			}else{
				szDf = "0";
			}
			// The announcement and news boxes count here too. If only one of them is checked, a
			// 5100 is still sent with all four values "0". With nothing checked, the saved alert
			// is deleted instead.
			if(editSzCheckBox.IsCheck() ||editXdCheckBox.IsCheck() ||editRzfCheckBox.IsCheck() ||editRdfCheckBox.IsCheck()
					||mGgCheckBox.IsChecked() ||mXwCheckBox.IsChecked()){
				// 5100 设置保存条件委托
				JIXCommon JIXComm = new JIXCommon();
				JIXComm.InitBuffer();
				JIXComm.CreateStructToNodeWrite(5100);
				JIXComm.SetItemValue(1000, myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId);
				JIXComm.SetItemValue(1001, mCurStkCode);
				JIXComm.SetItemValue(1002, mCurStkSetcode+"");
				JIXComm.SetItemValue(1003, szSc);
				JIXComm.SetItemValue(1004, szXc);
				JIXComm.SetItemValue(1005, szZf);
				JIXComm.SetItemValue(1006, szDf);
				JIXComm.AddEOL();
				JIXComm.SetEOR();
				// OnRecTqlData has no branch for this send mark, so only failures show up, as a
				// toast.
				myApp.GetMsgServiceManager().PushServiceSendTqlDataByJIXCommon("PDataSvc.5100", JIXComm, SM_UISETGGTXVIEW_PDATASVR5100, GenServiceSendID());
			}else{
				DeleGgtx();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	// 5106 删除条件提醒
	private void DeleGgtx() {
		// Deletes by mConditionNum alone. The request id comes from GenReqObjID rather than
		// GenServiceSendID, and the reply produces the success or failure toast in OnRecTqlData.
		JIXCommon JIXComm = new JIXCommon();
		JIXComm.InitBuffer();
		JIXComm.CreateStructToNodeWrite(5106);
		JIXComm.SetItemValue(1010, mConditionNum);
		JIXComm.AddEOL();
		JIXComm.SetEOR();
		myApp.GetMsgServiceManager().PushServiceSendTqlDataByJIXCommon("PDataSvc.5106", JIXComm, SM_UISETGGTXVIEW_DELEDATASVR5106, myApp.GetMsgServiceManager().GenReqObjID(this));
	}
	
}
