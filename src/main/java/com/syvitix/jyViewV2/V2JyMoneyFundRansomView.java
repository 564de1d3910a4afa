/*
 * Builds the money-fund redemption screen. It inflates the form, sizes and styles its rows, and
 * hands user actions to the V2JyMoneyFundRansomCtroller taken in InitView. Typing a six-character
 * fund code fires a quote request and a 1114 query. Their replies come back through SetViewInfo,
 * keyed by send mark, and fill in the fund name, the available-share figure and, when the market
 * info is valid, the matching shareholder account. The button opens a confirmation box, and the
 * confirm reply in onNotify locks the form and submits through the controller until a
 * "moneyfundransombuttonflag" reply unlocks it.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.tdxJyEditText;
import com.syvitix.jyViewV2.CfgDefine.tdxScinfo2;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class V2JyMoneyFundRansomView extends V2JyBaseView {
	
	private TextView gddmTitleView;
	private TextView jjdmTitleView;
	private TextView sgjeTitleView;
	private TextView keshenTitleView;
	private TextView jjdmmcTitleView;
	
	
	private TextView gddmView;
	private tdxJyEditText jjdmView;
	private tdxJyEditText srfeEditView;
	private TextView keshuView;
	private TextView jjdmmcView;
	private ImageView mImageView;
	
	private Button shButton;
	private RelativeLayout gddmLayout;
	private RelativeLayout jjdmlayout;
	private RelativeLayout sgjelayout;
	
	/**
	 * Bundle keys read by setBundleData; "140" and "141" are the same keys
	 * V2JyMoneyFundSubscribeCX writes when one of its rows is tapped.
	 */
	private String jjdmFlag=String.valueOf(140);
	private String jjdmmcFlag=String.valueOf(141);
	private String kmslFlag=String.valueOf(201);
	
	/**
	 * Last values taken from a bundle or a reply; jjdmmcResult is what the name popup shows, and
	 * each sccx_102 reply also replaces it.
	 */
	private String jjdmResult="";
	private String jjdmmcResult="";
	private String kmslResult="";
	private LinearLayout mLinearLayout=null;
	
	
	private V2JyMoneyFundRansomCtroller mV2JyMoneyFundRansomCtroller;
	private tdxScinfo2 mScInfo2 ;
	private static final String FLAG_MONEYFUNDRANSOMBUTTONFLAG="moneyfundransombuttonflag";
	private static final String FLAG_MONEYFUNDRANSOMSUB="moneyfundransomsub";
	private static final String FLAG_MONEYFUNDRANSOMBUTTON="moneyfundransombutton";
	/**
	 * Set by OnWtjy when a submission goes out and cleared only by a "moneyfundransombuttonflag"
	 * reply; while set, the button shows a toast instead of the confirmation.
	 */
	private boolean mbLockJy = false;
	/**
	 * Parameters for the 1114 available-share query, filled by the fund-code watcher and reused
	 * for the refresh after a submission.
	 */
	protected JSONObject mJsonJycxExtra;
	
	public V2JyMoneyFundRansomView(Context context) {
		super(context);
		mPhoneTobBarTxt = "货币基金赎回";
		mScInfo2 = new tdxScinfo2();
		mPhoneTopbarType = 9;
		mJsonJycxExtra = new JSONObject();
		// The controller is chosen by name here; InitView casts the base view's mV2JyViewCtroller
		// to reach it.
		SetJyViewCtroller("V2JyMoneyFundRansomCtroller");
		
	}
	@Override
	public View InitView(Handler handler, Context context) {
		RelativeLayout relayout= (RelativeLayout)super.InitView(handler, context);
		// The listeners below and SetViewInfo all call the controller through this field, which is
		// set only when the base view created a controller of this type.
		if (mV2JyViewCtroller instanceof V2JyMoneyFundRansomCtroller){
		    mV2JyMoneyFundRansomCtroller = (V2JyMoneyFundRansomCtroller)mV2JyViewCtroller;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
	    View view = inflater.inflate(R.layout.money_fund_ransom,null);	
        gddmLayout= (RelativeLayout) view.findViewById(R.id.money_fund_ransom_gddm_relativelayout);
        LinearLayout.LayoutParams gpdmLp = (LinearLayout.LayoutParams) gddmLayout.getLayoutParams();
        // Row height scales a 57.5 base by GetVRate and truncates, so a rate of 1.5 gives 86.25
        // and then 86 px.
        gpdmLp.height=(int)(57.5*myApp.GetVRate());
        
        jjdmlayout= (RelativeLayout) view.findViewById(R.id.money_fund_ransom_jjdm_relativelayout);
        LinearLayout.LayoutParams jjdmLp = (LinearLayout.LayoutParams) jjdmlayout.getLayoutParams();
        jjdmLp.height=(int)(57.5*myApp.GetVRate());
        
        sgjelayout= (RelativeLayout) view.findViewById(R.id.money_fund_ransom_sgje_relativelayout);
        LinearLayout.LayoutParams sgjeLp = (LinearLayout.LayoutParams) sgjelayout.getLayoutParams();
        sgjeLp.height=(int)(57.5*myApp.GetVRate());
        
        
        gddmTitleView = (TextView) view.findViewById(R.id.money_fund_ransom_gddm);
        gddmTitleView.setTextSize(myApp.GetFontSize1080_JZ(50.0f));
        
        jjdmTitleView = (TextView) view.findViewById(R.id.money_fund_ransom_jjdm);
        jjdmTitleView.setTextSize(myApp.GetFontSize1080_JZ(50.0f));
        
        
        sgjeTitleView = (TextView) view.findViewById(R.id.money_fund_ransom_sgje);
        sgjeTitleView.setTextSize(myApp.GetFontSize1080_JZ(50.0f));
        
        keshenTitleView = (TextView) view.findViewById(R.id.money_fund_ransom_ks);
        keshenTitleView.setTextSize(myApp.GetFontSize1080_JZ(40.0f));
        
        jjdmmcTitleView = (TextView) view.findViewById(R.id.money_fund_ransom_jjdmmc_editview);
        jjdmmcTitleView.setTextSize(myApp.GetFontSize1080_JZ(50.0f));
        
        mLinearLayout = (LinearLayout)view.findViewById(R.id.money_fund_ransom_layout);
        gddmView = (TextView)view.findViewById(R.id.money_fund_ransom_gddm_editview);
        gddmView.setTextSize(myApp.GetFontSize1080_JZ(50.0f));
        // Shows the current user's shareholder info at start; with no current user the view keeps
        // its layout text.
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo !=null){
			gddmView.setText(theV2JyUserInfo.mGdInfo.GetGdxx());
		}
        
        mImageView = (ImageView)view.findViewById(R.id.money_fund_ransom_gddm_imageview);
        mImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mV2JyMoneyFundRansomCtroller.onViewClick(v);
			}
		});
        jjdmView = (tdxJyEditText)view.findViewById(R.id.money_fund_ransom_jjdm_editview);
        jjdmView.setTextSize(myApp.GetFontSize1080_JZ(50.0f));
        srfeEditView = (tdxJyEditText)view.findViewById(R.id.money_fund_ransom_sgje_editview);
        srfeEditView.setTextSize(myApp.GetFontSize1080_JZ(50.0f));
        keshuView = (TextView)view.findViewById(R.id.money_fund_ransom_ks_exitview);
        jjdmView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

				// Fires only when the text is exactly six characters long, so each edit that lands
				// on six sends both requests again, while a seventh character or a deletion sends
				// nothing; the length check counts spaces but the value sent is trimmed.
				if(jjdmView.getText().length()==6){
				    mV2JyMoneyFundRansomCtroller.ReqGghq102(jjdmView.getText().toString().trim());
					try {
						// The code and the "113" value overwrite their previous entries in the
						// same object, so the stored parameters always hold the code typed last.
						mJsonJycxExtra.put("140", jjdmView.getText().toString().trim());
						mJsonJycxExtra.put("113", 5);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					mV2JyMoneyFundRansomCtroller.ReqJsCx(1114, "hbjjransomcx_1114", mJsonJycxExtra);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable e) {
			}
			});
        shButton = (Button)view.findViewById(R.id.money_fund_ransom_button);
        shButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View vv) {
				// While a submission is pending the confirmation box is not shown again.
				if(!mbLockJy){
					ClickEnter();
				}
				else {
					ToastTs("出现未知错误!");
				}
				
			}
		});
        shButton.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelTxtColor"));
        shButton.setTextSize(myApp.GetFontSize1080_JZ(63.0f));
        LinearLayout.LayoutParams buttonLp = (LinearLayout.LayoutParams) shButton.getLayoutParams();
        buttonLp.height=(int)(62.5*myApp.GetVRate());
        shButton.setLayoutParams(buttonLp);
        jjdmmcView = (TextView)view.findViewById(R.id.money_fund_ransom_jjdmmc_editview);
        jjdmmcView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A new popup is built on each click and shows jjdmmcResult, not the text
				// currently in the view.
				V2DmmcPopupWindow popupwindow = new V2DmmcPopupWindow(mContext);
				popupwindow.setData(jjdmmcResult);
				popupwindow.createPopupWindow();
				popupwindow.showPopupWindow(v,myApp);			
			}
		});
        mJyMainView.addView(view);
        // After addView the root carries layout params from mJyMainView, which are cast to
        // FrameLayout params and given the base view's JD_MARGIN values.
        FrameLayout.LayoutParams lp = (FrameLayout
				.LayoutParams) mLinearLayout.getLayoutParams();
		if (lp != null) {
			lp.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R,
					JD_MARGIN_B);
			mLinearLayout.setLayoutParams(lp);
		}
        //回调接口
        mV2JyMoneyFundRansomCtroller.setMoneyFundRansomListener(new OnMoneyFundRansom() {
			
			@Override
			public void OnMoneyFundRansomListener(int what, String count,
					Object object) {
                // Only what == 1 is handled: count becomes the shareholder text and object must be
                // a JyGdInfo, which becomes the current user's account.
                switch (what) {
				case 1:
					gddmView.setText(count);
					tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().SetCurGdInfo((tdxV2JyUserInfo.JyGdInfo)object);
					break;

				default:
					break;
				}

			}
		});
        
		
		return relayout;
	}
	
    private void ClickEnter()
	{
		// The fund code is checked before the amount, and each empty field shows the one-button
		// box 8192 and stops.
		if (jjdmView.getText().toString().length() == 0)
		{
			tdxMessageBox(8192,"提示","请先输入基金代码","确定",null);
			return;
		}
		else if (srfeEditView.getText().toString().length() == 0){
			tdxMessageBox(8192,"提示","请输入申购金额","确定",null);
			return;
		}
		else{
			// Code and name are joined by two spaces, so code 000001 with name X shows as "000001
			// X" in the confirmation.
			String gpdm = jjdmView.getText().toString()+"  "+jjdmmcView.getText().toString();
			String szCont = "请确认以下信息:\r\n\r\n操作类别:货币基金赎回\r\n股票代码:" + gpdm + "\r\n赎回份额:" + srfeEditView.getText().toString() + " 份\r\n股东代码:" + gddmView.getText().toString();
			// Box 8194 has two buttons; its result comes back through onNotify, which submits only
			// on confirmation.
			tdxMessageBox(8194,"提示",szCont,"确定","取消");
		}
		
	}
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch (nMsgID)
		{
		// Parameter 0 is the dialog id and parameter 1 the action flag, both parsed as ints, so a
		// non-numeric value throws NumberFormatException; only flag 1 on dialog 8194 submits, and
		// the message still reaches the base handler.
		case 1342177283:
			if(param != null){
				int DialogId = Integer.valueOf(param.getParamByNo(0));
				int DoFlag = Integer.valueOf(param.getParamByNo(1));
				if(DoFlag == 1)
				{
					switch(DialogId){
	
					case 8194:
						OnWtjy();
						break;	
	
					default:
						break;
	
					}				
				}
			}					
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	/**
	 * The lock is set before the controller sends, so a second press during the request only shows
	 * a toast.
	 */
	public void OnWtjy(){
		mbLockJy = true;
		mV2JyMoneyFundRansomCtroller.onBtnOkClick();
		return;
	}
	@Override
	public String GetJavaViewInfo(int nInfoType)
	{
		// Type 1 is the shareholder text, 2 the fund code and 3 the share amount, none trimmed;
		// other types go to the base view.
		String szRetInfo = "";
		switch(nInfoType){
		
		case 1:
			szRetInfo = gddmView.getText().toString();
			break;
		case 2:
			szRetInfo = jjdmView.getText().toString();
			break;
		case 3:
			szRetInfo = srfeEditView.getText().toString();
			break;
		default:
			szRetInfo = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return szRetInfo;
	}
	@Override
	public void setBundleData(Bundle data) {
		// Each field is replaced only when its key is present, so a bundle without "201" keeps the
		// earlier kmslResult.
		if (data.getString(this.jjdmFlag) != null) {
			jjdmResult = data.getString(this.jjdmFlag);
		}
		if (data.getString(this.jjdmmcFlag) != null) {
			jjdmmcResult = data.getString(this.jjdmmcFlag);
		}
		if (data.getString(this.kmslFlag) != null) {
			kmslResult = data.getString(this.kmslFlag);
		}
		super.setBundleData(data);
	}
	
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        // The branches are separate ifs, and the base SetViewInfo runs after whichever of them
        // matched.
        if (strType.equals(V2JyMoneyFundRansomView.FLAG_MONEYFUNDRANSOMBUTTONFLAG)) {
        	mbLockJy = false;
		}
        if (strType.equals(V2JyMoneyFundRansomView.FLAG_MONEYFUNDRANSOMSUB)) {
        	theJIXComm.GetItemValueFromID(201);
		}
        if (strType.equals("hbjjransomcx_1114")) {
        	// Resets to "0" first, so a reply with no row for the typed code shows 0. Rows 1 to
        	// GetTotalReturn are read, and each row whose field 140 equals the trimmed code and
        	// whose field 201 is non-empty overwrites the figure, so the last such row wins.
        	keshuView.setText("0");
        	int nYhxxNum=theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			for(int i=1;i<nYhxxNum+1;i++){
				theJIXComm.MoveToLine(i);
				if(jjdmView.getText().toString().trim().equals(theJIXComm.GetItemValueFromID(140))){
					String zdkm=theJIXComm.GetItemValueFromID(201);
					if (zdkm.length()!=0) {
						keshuView.setText(zdkm);
					}
				}
				
			}
		}
        if (strType.equals("sccx_102")) {
        	String strJjdm = theJIXComm.GetItemValueFromID(140);
        	String nHbjjmc = theJIXComm.GetItemValueFromID(141);
        	int nSetCode = theJIXComm.GetItemLongValueFromID(100);
        	// An empty name clears the view, and jjdmmcResult takes the name either way, so the
        	// popup always shows the latest reply.
        	if(nHbjjmc.length()!=0){
        		jjdmmcView.setText(nHbjjmc);
        	}else {
				jjdmmcView.setText("");
			}
			jjdmmcResult=nHbjjmc;
			// The fund's market info (its account type), as the order screens load it from a quote.
			mScInfo2.LoadScInfo2(mV2JyMoneyFundRansomCtroller.GetScinfo2(nHbjjmc, strJjdm, nSetCode));
			// Accounts switch only on valid market info: the user's account matching mZhlb becomes
			// current and is shown, and with no user or no match the shown account stays.
			if(mScInfo2.isValidate()) {
                tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			    if (theV2JyUserInfo != null){
                   tdxV2JyUserInfo.JyGdInfo gdInfo =  theV2JyUserInfo.GetGdInfoByZhlb(mScInfo2.mZhlb);
                   if (gdInfo != null){
                      theV2JyUserInfo.SetCurGdInfo(gdInfo);
					  gddmView.setText(gdInfo.GetGdxx());

                   }
				}

			}
		}
        // After a submission is accepted the amount is cleared and the 1114 query is sent again
        // with the stored parameters to refresh the available figure.
        if (strType.equals(V2JyMoneyFundRansomView.FLAG_MONEYFUNDRANSOMBUTTON)) {
			tdxMessageBox(8192,"提示","您的申请已委托处理","确定",null);
			srfeEditView.setText("");
			mV2JyMoneyFundRansomCtroller.ReqJsCx(1114, "hbjjransomcx_1114", mJsonJycxExtra);
		}
		return super.SetViewInfo(strType, theJIXComm);
	}
	/**
	 * Changes only the shown text, not the current account.
	 */
	public void setGddmmcRansom(String gddm){
		gddmView.setText(gddm);
	}
	
	//回调接口
	public interface OnMoneyFundRansom {
		public void OnMoneyFundRansomListener(int what,String count,Object object);
	}
}
