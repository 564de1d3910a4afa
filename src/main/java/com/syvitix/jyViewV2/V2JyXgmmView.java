/*
 * Builds a change-password trade screen with three masked fields (original, new, confirm), an
 * optional rules note and a submit button, all placed in a vertical layout inside the base view's
 * main area. A click on the button goes to a V2JyXgmmViewCtroller taken from the base view.
 * GetJavaViewInfo returns the trimmed field texts and the login host type by info id. When a
 * "xgmm_106" reply reaches SetViewInfo, the view either shows a dialog whose OK ends the session
 * and returns to login, or does that at once after a toast. InitView must run before any method
 * that touches the edit fields, since they are created there.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyXgmmView extends V2JyBaseView {
	
	//修改密码成功是对话框回调ID
	private static final int DIALOG_XGMMOK	= 1;

	/**
	 * Reply type that SetViewInfo matches to detect a completed password change.
	 */
	private static final String XGMM = "xgmm_106";

	//获取界面数据类型ID
	private static final int UIJYXGMMVIEW_LABELYSMM	= 1;	//原始密码label
	private static final int UIJYXGMMVIEW_EDITYSMM	= 2;	//原始密码
	private static final int UIJYXGMMVIEW_LABELXMM	= 3;	//新密码LABEL
	private static final int UIJYXGMMVIEW_EDITXMM	= 4;	//新密码
	private static final int UIJYXGMMVIEW_LABELQRMM	= 5;	//再次输入新密码
	private static final int UIJYXGMMVIEW_EDITQRMM	= 6;	//确认新密码
	
	/**
	 * Info id that GetJavaViewInfo answers with the host type rather than with a field's text.
	 */
	private static final int JYTYPE 		= 7;
	
	
	//获取特定信息操作类型ID
	private static final int INFOTYPE_YSMM = 1; //获取原密码
	private static final int INFOTYPE_XMM = 2; //获取新密码
	private static final int INFOTYPE_QRMM = 3; //获取确认新密码
	
	
	protected JyFuncManage mJyManage = null;

	
	private tdxEditText mEditYsmm = null;
	private tdxEditText mEditXmm = null;
	private tdxEditText mEditQrmm = null;
	/**
	 * Copied once in the constructor from the current user; stays 0 when there is no current user.
	 */
	private int	mHostType = 0; //登录类型
	
	/**
	 * Assigned in InitView only when the base controller has this type; while it is null, the
	 * button and ExitView do not reach any controller.
	 */
	private V2JyXgmmViewCtroller mJyXgmmViewCtroller = null;
	
	private int mBackColor = 0;
	private int mBackColor2 = 0;
	private int mHintColor = 0;
	private int mTitleColor = 0;
	private int mTxtColor = 0;
	
	public V2JyXgmmView(Context context) {
		super(context);

		// InitView later casts the base view's mV2JyViewCtroller to V2JyXgmmViewCtroller, so the
		// name registered here decides whether that cast takes place.
		SetJyViewCtroller("V2JyXgmmViewCtroller");
		
		mJyManage = new JyFuncManage(context);
		mPhoneTobBarTxt = "修改密码";
		mPhoneTopbarType = 8;
		
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo != null) {
			mHostType = theV2JyUserInfo.mHostType;
		}
		
		// Colours are read once per instance, so colour-set changes made after construction do not
		// reach this view.
		LoadXtColorSet();
	}
	
	protected void LoadXtColorSet() {
		mBackColor = myApp.GetTdxColorSetV2().GetChangePwdColor("BackColor");
		mBackColor2 = myApp.GetTdxColorSetV2().GetChangePwdColor("BackColor2");
		mHintColor = myApp.GetTdxColorSetV2().GetChangePwdColor("SubTxtColor");
		mTxtColor = myApp.GetTdxColorSetV2().GetChangePwdColor("TxtColor");
		mTitleColor = myApp.GetTdxColorSetV2().GetChangePwdColor("TitleColor");

	}
	
	@Override
	public View InitView(Handler aHandler, Context context) {		
		float nTxtSize = myApp.GetNormalSize();
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		JD_MARGIN_T = 0;
		JD_MARGIN_B = 2;
		// Row height scales with the vertical rate, e.g. GetVRate() of 2.0 gives (int)(2.0 * 62.5)
		// = 125 px for each field row and the button.
		int nCtrlHeight = (int) (myApp.GetVRate() * 62.5); //文本编辑高度
		// Maximum new-password length comes from trade config, defaulting to 6; a configured 0 is
		// also turned into 6 when applied below.
		int mmLenght = myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "XGMMMAXNUM", 6);
		
		RelativeLayout layout = (RelativeLayout) super.InitView(aHandler, context);
		
		mHandler = aHandler;
		
		if (mV2JyViewCtroller instanceof V2JyXgmmViewCtroller) {
			mJyXgmmViewCtroller = (V2JyXgmmViewCtroller) mV2JyViewCtroller;
		}
		
		int nLabelWidth = 0;

		LinearLayout	layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (nCtrlHeight));
		LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);
		LinearLayout.LayoutParams LP_xgysmmlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (nCtrlHeight));
		LP_xgysmmlayout.setMargins(0, (int)(30 *  myApp.GetVRate()), 0, JD_MARGIN_B);
		LinearLayout.LayoutParams LP_BtnOK = null;
		LinearLayout.LayoutParams LP_txtsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (nCtrlHeight));
		LP_txtsm.setMargins(0, (int)(30 *  myApp.GetVRate()), 0, 0);
		
		myApp.GetTdxColorSetV2().GetMiscColor("LabelColor");
		
		tdxTextView txtsm = new tdxTextView(context, 1);
		String strTmp = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(),"XGMMTS", "");
		// The null check comes before isEmpty, so a missing or empty config value falls back to
		// the built-in rules text.
		if (strTmp == null || strTmp.isEmpty() || strTmp.length() < 1) {
			strTmp = "您最多可以设置6位新密码，只允许设置0-9";
		}
		txtsm.setText(myApp.ConvertJT2FT(strTmp));
		txtsm.setTextColor(mTitleColor);
		txtsm.setSingleLine(false);
		txtsm.setTextSize(myApp.GetNormalSize() * 0.8f);
		txtsm.setBackgroundColor(mBackColor2);
		
		//券商ID为111时不显示密码规则
		if(myApp.GetQsCfgIntFrame("QSID", 0) != 111)
		{
			layoutScroll.addView(txtsm, LP_txtsm);
		}
		
		tdxLabel LabelYsmm = new tdxLabel(context, this);
		LabelYsmm.setId(UIJYXGMMVIEW_LABELYSMM);
		LabelYsmm.setLabelWidth(0);
		LabelYsmm.SetLabelText("原始交易密码:");
		LabelYsmm.setLabelWidth(nLabelWidth);
		LabelYsmm.setBackgroundColor(mBackColor2);
		
		mEditYsmm = new tdxEditText(context, this, mHandler);
		mEditYsmm.setId(UIJYXGMMVIEW_EDITYSMM);
		mEditYsmm.setTextSize(nTxtSize);
		mEditYsmm.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditYsmm.SetTdxType(4);
		mEditYsmm.SetTypePassword();
		mEditYsmm.setHint("原始交易密码");
		// On every focus change, gained or lost, the background is reset to mBackColor2, so the
		// flat look set by removing the drawable stays the same.
		mEditYsmm.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {				
			@Override	
			public void onFocusChange(View view, boolean hasFocus) {
				view.setBackgroundColor(mBackColor2);
			}					
		});
		mEditYsmm.setTextColor(mTxtColor);
		mEditYsmm.setHintTextColor(mHintColor);
		mEditYsmm.setBackgroundDrawable(null); //去控件装饰
		LabelYsmm.SetLabelView(mEditYsmm);
		layoutScroll.addView(LabelYsmm.GetLabelView(), LP_xgysmmlayout);
		
		tdxLabel LabelXmm = new tdxLabel(context, this);
		LabelXmm.setId(UIJYXGMMVIEW_LABELXMM);
		LabelXmm.setLabelWidth(0);
		LabelXmm.SetLabelText("新 交 易 密 码:");
		LabelXmm.setLabelWidth(nLabelWidth);
		LabelXmm.setBackgroundColor(mBackColor2);

		mEditXmm = new tdxEditText(context, this, mHandler);
		mEditXmm.setId(UIJYXGMMVIEW_EDITXMM);
		mEditXmm.setTextSize(nTxtSize);
		mEditXmm.SetTdxType(4);
		mEditXmm.SetTypePassword();
		mEditXmm.setTextColor(mTxtColor);
		mEditXmm.setHintTextColor(mHintColor);
		mEditXmm.setHint("新交易密码");
		mEditXmm.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {				
			@Override	
			public void onFocusChange(View view, boolean hasFocus) {
				view.setBackgroundColor(mBackColor2);
			}					
		});

		// Only the new and confirm fields get a length cap; the original-password field has none,
		// so a longer existing password can still be typed.
		mEditXmm.SetTdxLen(mmLenght==0?6:mmLenght);
		mEditXmm.setBackgroundDrawable(null); //去控件装饰
		LabelXmm.SetLabelView(mEditXmm);
		layoutScroll.addView(LabelXmm.GetLabelView(), LP_childlayout);
		
		tdxLabel LabelQrmm = new tdxLabel(context, this);
		LabelQrmm.setId(UIJYXGMMVIEW_LABELQRMM);
		LabelQrmm.setLabelWidth(0);
		LabelQrmm.SetLabelText("确 认 新 密 码:");
		LabelQrmm.setLabelWidth(nLabelWidth);
		LabelQrmm.setBackgroundColor(mBackColor2);
		mEditQrmm = new tdxEditText(context, this, mHandler);
		mEditQrmm.setId(UIJYXGMMVIEW_EDITQRMM);
		mEditQrmm.setTextSize(nTxtSize);
		mEditQrmm.SetTdxType(4);
		mEditQrmm.SetTypePassword();
		mEditQrmm.setHint("确认新密码");
		mEditQrmm.setTextColor(mTxtColor);
		mEditQrmm.setHintTextColor(mHintColor);
		mEditQrmm.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {				
			@Override	
			public void onFocusChange(View view, boolean hasFocus) {
				view.setBackgroundColor(mBackColor2);
			}					
		});
		mEditQrmm.setBackgroundDrawable(null); //去控件装饰
		mEditQrmm.SetTdxLen(mmLenght==0?6:mmLenght);
		LabelQrmm.SetLabelView(mEditQrmm);
		layoutScroll.addView(LabelQrmm.GetLabelView(), LP_childlayout);
		
		// mBtnOkBig is a base-class field; its click goes through ProcessBtnOk to the controller.
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProcessBtnOk();
			}
		});
		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		LP_BtnOK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (nCtrlHeight));
		// Side margins scale with the horizontal rate, e.g. GetHRate() of 1.5 gives 22 px on each
		// side.
		LP_BtnOK.setMargins((int)(myApp.GetHRate()*15), (int)(myApp.GetVRate()*30), (int)(myApp.GetHRate()*15), 0);
		mBtnOkBig.setLayoutParams(LP_BtnOK);
		mBtnOkBig.setText("修改");
		layoutScroll.addView(mBtnOkBig);
		
		layoutScroll.setBackgroundColor(mBackColor);
		mJyMainView.addView(layoutScroll);
		// The base view's bottom bar is removed because this screen submits through its own
		// button.
		layout.removeView(mLayoutBottom);
		return layout;
	}
	
	@Override // JyBaseView
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		// strType must be non-null, since equals is called on it.
		if (strType.equals(XGMM))
		{
			// XGMMOKTS equal to 1 picks the dialog path and returns 0 without calling super; any
			// other value toasts, leaves at once through Tcjy, and then still falls through to
			// super.
			int nRet = myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(),"XGMMOKTS", 0);
			if(nRet == 1)
			{
				tdxMessageBox(DIALOG_XGMMOK,
						"提示",
						"密码修改成功，请重新登录",
						"确定", null);
				return 0;
			}
			else
			{
				//直接返回登录
				ToastTs("密码修改成功，请重新登录");
				Tcjy();
			}
		}
		return super.SetViewInfo(strType, theJIXComm);
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch(nMsgID)
		{
		// Handled only when there are exactly two params and the first has type 0; that first
		// param is parsed as the dialog id, and a non-numeric value would throw
		// NumberFormatException.
		case 1342177297: //对话框确定
			int nDlgID = 0;
			if (param.getParamNum()==2 && param.getParamTypeByNo(0) == 0) {
				nDlgID = Integer.parseInt(param.getParamByNo(0));
				switch(nDlgID)
				{
					case DIALOG_XGMMOK:
						Tcjy();
						break;
				}
			}
			break;
		case 1342177302: //对话框取消
			// nDlgID was declared in the previous case, and that declaration is in scope across
			// the whole switch body, so here it is only reassigned.
			nDlgID = 0;
			if (param.getParamNum()==2 && param.getParamTypeByNo(0) == 0) {
				nDlgID = Integer.parseInt(param.getParamByNo(0));
				switch(nDlgID)
				{
					case DIALOG_XGMMOK:
						// Cancel on the success dialog empties all three fields, leaving the form
						// ready for another attempt.
						if (mEditYsmm != null) {
							mEditYsmm.setText("");
						}
						if (mEditXmm != null){
							mEditXmm.setText("");
						}
						if (mEditQrmm != null) {
							mEditQrmm.setText("");
						}
						break;
				}
			}
			break;
		}
		// Every message, including the dialog ones handled above, is still passed to the base
		// class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * Quits the current session and asks for the login screen; with no current user it does
	 * nothing at all.
	 */
	private void Tcjy()
	{
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo != null) {
			tdxJyInfo.mTdxJyInfoMan.QuitSession(theV2JyUserInfo.mstrSessionName);
			
			//返回登录界面
			Bundle data = new Bundle();
			// The login action receives the host type under the key "yhxxdlfs".
			data.putInt("yhxxdlfs", theV2JyUserInfo.mHostType);
			// These two handler messages are posted, in this order, before the login action is
			// dispatched.
			mHandler.sendEmptyMessage(1342177300);
			Message msg = new Message();msg.what = 1342177309;
			msg.arg1 = 0;
			mHandler.sendMessage(msg);

			mJyManage.ProcessJyAction("TM_LOGIN", null,  data);
		}
	}

	@Override
	protected void DisableCtrl() {
		// Null checks let this run before InitView has created the fields.
		super.DisableCtrl();
		//禁用控件
		if (mEditYsmm != null) {
			mEditYsmm.SetReadOnly(true);
		}
		if (mEditXmm != null){
			mEditXmm.SetReadOnly(true);
		}
		if (mEditQrmm != null) {
			mEditQrmm.SetReadOnly(true);
		}
	}

	@Override
	protected void EnableCtrl() {
		super.EnableCtrl();
		//启用控件
		if (mEditYsmm != null) {
			mEditYsmm.SetReadOnly(false);
		}
		if (mEditXmm != null){
			mEditXmm.SetReadOnly(false);
		}
		if (mEditQrmm != null) {
			mEditQrmm.SetReadOnly(false);
		}
	}

	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String strTmp;
		switch(nInfoType)
		{
		case INFOTYPE_YSMM:
			// Trimming drops surrounding spaces, and this case dereferences the field without a
			// check, so it needs InitView to have run.
			strTmp = mEditYsmm.getText().toString().trim();
			break;
		case INFOTYPE_XMM:
			strTmp = mEditXmm.getText().toString().trim();
			break;
		case INFOTYPE_QRMM:
			strTmp = mEditQrmm.getText().toString().trim();
			break;
		case JYTYPE:
			// Host type goes out as a decimal string, e.g. 2 becomes "2".
			strTmp = "" + mHostType;
			break;
		default:
			strTmp = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return strTmp;
	}
	
	private void ProcessBtnOk()
	{
		if (mJyXgmmViewCtroller != null) {
			mJyXgmmViewCtroller.onBtnOkClick();
		}
	}
	
	/**
	 * 退出View
	 */
	@Override
	public void ExitView() {
		// The base exit runs first, then the controller is told, when one was bound in InitView.
		super.ExitView();

		if(mJyXgmmViewCtroller != null) {
			mJyXgmmViewCtroller.onExitView();
		}
	}

	/**
	 * Description: 清除新密码和确认新密码框
	 */
	public void cleanView() {
		// Keeps the original password and clears only the two new-password fields; there is no
		// null check here, so InitView must already have run.
		mEditXmm.setText("");
		mEditQrmm.setText("");
	}

	/**
	 * Clears all three fields, with the same requirement that InitView has run.
	 */
	public void cleanAllView() {
		mEditYsmm.setText("");
		mEditXmm.setText("");
		mEditQrmm.setText("");
	}
}
