/*
 * Builds a password-change screen with an explanatory text, three masked fields (original, new,
 * confirm) and a "修改" button, all stacked in a vertical column inside the base view's main area.
 * Clicking the button hands off to the controller captured in InitView. GetJavaViewInfo answers
 * info-type codes with the trimmed field text or the host type. A "xgmm_108" result clears every
 * field after a toast, and dialog id 1 either starts the TM_LOGIN action (confirm) or clears the
 * fields (cancel). The fields are null until InitView runs, so InitView must come before the
 * field-reading and clearing methods.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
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

public class V2JyXgZjmmView extends V2JyBaseView 
{
	/**
	 * Result type that SetViewInfo treats as a successful password change.
	 */
	private static final String  XGMM        = "xgmm_108";
	
	/**
	 * Dialog id compared with the first parameter of the dialog confirm and cancel notifications
	 * in onNotify.
	 */
	private static final int     DIALOG_XGMMOK = 1;
	
	/**
	 * Info-type code for which GetJavaViewInfo returns mHostType; codes 1 to 3 return the
	 * original, new and confirm field text.
	 */
	private static final int     JYTYPE = 7;
	private static final int     INFOTYPE_YSMM = 1;
	private static final int     INFOTYPE_XMM  = 2;
	private static final int     INFOTYPE_QRMM = 3;
		
	/**
	 * View ids given to the three labels and three edit fields.
	 */
	private static final int     UIJYXGMMVIEW_LABELYSMM = 1;
	private static final int     UIJYXGMMVIEW_EDITYSMM  = 2;
    private static final int     UIJYXGMMVIEW_LABELXMM  = 3;
	private static final int     UIJYXGMMVIEW_EDITXMM   = 4;
	private static final int     UIJYXGMMVIEW_LABELQRMM = 5;
	private static final int     UIJYXGMMVIEW_EDITQRMM  = 6;
	
	protected JyFuncManage          mJyManage                 = null;
	
	private tdxEditText             mEditYsmm                 = null;
	private tdxEditText             mEditXmm                  = null;
	private tdxEditText             mEditQrmm                 = null;
	
	/**
	 * Copied from the current user info in the constructor; it stays 0 when no current user
	 * exists.
	 */
	private int                     mHostType                 = 0;
	
	/**
	 * Set in InitView only when the base controller has this type; while null, button clicks and
	 * ExitView skip the controller.
	 */
	private  V2JyXgZjmmViewController mJyXgZjmmViewCtroller = null;

	/**
	 * Loaded once in the constructor: mBackColor paints the outer column, mBackColor2 the hint
	 * text, labels and fields, mHintColor the field hints.
	 */
	private int mBackColor     = 0;
	private int mBackColor2    = 0;
	private int mHintColor     = 0;
	private int mTitleColor    = 0;
	private int mTxtColor      = 0;
	public V2JyXgZjmmView(Context context)
	{
		super(context);
		// Names the controller class; InitView later casts mV2JyViewCtroller to this type.
		SetJyViewCtroller("V2JyXgZjmmViewController");
		mJyManage = new JyFuncManage(context);
		mPhoneTobBarTxt = "修改密码";
		mPhoneTopbarType = 8;
		// With no current user, mHostType keeps its default of 0.
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
 		if(null != theV2JyUserInfo) {
 			mHostType = theV2JyUserInfo.mHostType;
 		}
 		LoadXtColorSet();
 		
	}
    protected void LoadXtColorSet(){
    	mBackColor     = myApp.GetTdxColorSetV2().GetChangePwdColor("BackColor");
    	mBackColor2    = myApp.GetTdxColorSetV2().GetChangePwdColor("BackColor2");
    	mHintColor     = myApp.GetTdxColorSetV2().GetChangePwdColor("SubTxtColor");
    	mTxtColor      = myApp.GetTdxColorSetV2().GetChangePwdColor("TxtColor");
    	mTitleColor    = myApp.GetTdxColorSetV2().GetChangePwdColor("TitleColor");
    }
	@Override
	public View InitView(Handler handler, Context context)
	{
		float nTxtSize = myApp.GetNormalSize();
        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        JD_MARGIN_T = 0;
        JD_MARGIN_B = 2;
		// 获取页面分布:
		int nCtrlHeight = (int) (62.5 * myApp.GetVRate());
		// Maximum new-password length from trade config, defaulting to 6; a configured 0 is turned
		// into 6 where it is applied.
		int mmLenght = myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(),"XGMMMAXNUM",6);
		// The base layout is built first; the controller cast and the mJyMainView insertion below
		// follow it.
		RelativeLayout layout = (RelativeLayout) super.InitView(handler, context);
		mHandler = handler;
		if(mV2JyViewCtroller instanceof V2JyXgZjmmViewController) {
			mJyXgZjmmViewCtroller = (V2JyXgZjmmViewController)mV2JyViewCtroller;
		}
		int nLabelWidth = 0;
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				nCtrlHeight);
		LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);
		LinearLayout.LayoutParams LP_xgysmmlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				nCtrlHeight);
		// Only the first password row gets the extra 30-unit top gap under the hint text; e.g. a
		// vertical rate of 2.0 gives 60 px plus the 2 px bottom margin.
		LP_xgysmmlayout.setMargins(0, (int)(30*myApp.GetVRate()), 0, JD_MARGIN_B);
		LinearLayout.LayoutParams LP_txtsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				nCtrlHeight);
		LP_txtsm.setMargins(0, (int)(30*myApp.GetVRate()), 0, 0);

		myApp.GetTdxColorSetV2().GetMiscColor("LabelColor");

		// 添加控件:
		tdxTextView txtSm =  new tdxTextView(context,1);
		// Hint text depends on the QSID frame setting: 119 and 120 have fixed texts, any other
		// value reads XGZJMMTS with a 6-digit default text; the text does not set the field
		// limits.
		if (myApp.GetQsCfgIntFrame("QSID", 0) == 119) {
			txtSm.setText(myApp
					.ConvertJT2FT("您最多可以设置15位新密码，建议使用8位以上，可输入0-9, a-z, A-Z"));
		} else if (myApp.GetQsCfgIntFrame("QSID", 0) == 120) {
			txtSm.setText(myApp.ConvertJT2FT("您最多可以设置8位新密码，只允许设置0-9"));
		} else {
			String szTS = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XGZJMMTS", "您最多可以设置6位新密码，只允许设置0-9");
			txtSm.setText(myApp.ConvertJT2FT(szTS));
		}
		txtSm.setTextColor(mTitleColor);
		txtSm.setSingleLine(false);
		txtSm.setTextSize(myApp.GetNormalSize()*0.8f);
		txtSm.setBackgroundColor(mBackColor2);
		// For QSID 111 the hint text is built but never added.
		if(myApp.GetQsCfgIntFrame("QSID", 0) != 111)
		  layoutScroll.addView(txtSm, LP_txtsm);

	  //原始资金密码
	  tdxLabel LabelYsmm = new tdxLabel(context,this);
	  LabelYsmm.setId(UIJYXGMMVIEW_LABELYSMM);
	  LabelYsmm.setLabelWidth(0);
	  LabelYsmm.SetLabelText("原始资金密码:");
	  LabelYsmm.setLabelWidth(nLabelWidth);
	  LabelYsmm.setBackgroundColor(mBackColor2);

	  mEditYsmm = new tdxEditText(context,this,mHandler);
	  mEditYsmm.setId(UIJYXGMMVIEW_EDITYSMM);
	  mEditYsmm.setTextSize(nTxtSize);
	  // The original-password field gets TYPE_CLASS_TEXT and no SetTdxLen limit, unlike the new
	  // and confirm fields.
	  mEditYsmm.setInputType(InputType.TYPE_CLASS_TEXT);
	  mEditYsmm.SetTdxType(4);
	  mEditYsmm.SetTypePassword();
	  mEditYsmm.setHint("原始资金密码");
	  mEditYsmm.setTextColor(mTxtColor);
	  mEditYsmm.setHintTextColor(mHintColor);
	  // Sets the background to BackColor2 whether focus is gained or lost, so focus never changes
	  // the field's look.
	  mEditYsmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			view.setBackgroundColor(mBackColor2);
		}
	});
	  // Dropping the default drawable lets the row's BackColor2 show through.
	  mEditYsmm.setBackgroundDrawable(null);

	  LabelYsmm.SetLabelView(mEditYsmm);
	  layoutScroll.addView(LabelYsmm.GetLabelView(), LP_xgysmmlayout);

	  // 新资金密码:
	  tdxLabel LabelXmm = new tdxLabel(context,this);
	  LabelXmm.setId(UIJYXGMMVIEW_LABELXMM);
	  LabelXmm.setLabelWidth(0);
	  LabelXmm.SetLabelText("新 资金 密 码:");
	  LabelXmm.setLabelWidth(nLabelWidth);
	  LabelXmm.setBackgroundColor(mBackColor2);

	  mEditXmm = new tdxEditText(context,this,mHandler);
	  mEditXmm.setId(UIJYXGMMVIEW_EDITXMM);
	  mEditXmm.setTextSize(nTxtSize);
	  mEditXmm.SetTdxType(4);
	  mEditXmm.SetTypePassword();
	  mEditXmm.setHint("新资金密码");
	  // Caps the new password at mmLenght, or 6 when the config gives 0.
	  mEditXmm.SetTdxLen(mmLenght == 0? 6 : mmLenght);
	  mEditXmm.setTextColor(mTxtColor);
	  mEditXmm.setHintTextColor(mHintColor);
	  mEditXmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			view.setBackgroundColor(mBackColor2);
		}
	  });
	  mEditXmm.setBackgroundDrawable(null);

	  LabelXmm.SetLabelView(mEditXmm);
	  layoutScroll.addView(LabelXmm.GetLabelView(), LP_childlayout);

	  // 确认新密码:
	  tdxLabel LabelQrmm = new tdxLabel(context,this);
	  LabelQrmm.setId(UIJYXGMMVIEW_LABELQRMM);
	  LabelQrmm.setLabelWidth(0);
	  LabelQrmm.SetLabelText("确 认 新 密 码:");
	  LabelQrmm.setLabelWidth(nLabelWidth);
	  LabelQrmm.setBackgroundColor(mBackColor2);

	  mEditQrmm = new tdxEditText(context,this,mHandler);
	  mEditQrmm.setId(UIJYXGMMVIEW_EDITQRMM);
	  mEditQrmm.setTextSize(nTxtSize);
	  mEditQrmm.SetTdxType(4);
	  mEditQrmm.SetTypePassword();
	  mEditQrmm.setHint("确认新密码");
	  mEditQrmm.setTextColor(mTxtColor);
	  mEditQrmm.setHintTextColor(mHintColor);
	  mEditQrmm.setBackgroundDrawable(null);
      mEditQrmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			view.setBackgroundColor(mBackColor2);
		}
	  });
	  // Same cap as the new-password field, so both entries can reach the same length.
	  mEditQrmm.SetTdxLen(mmLenght == 0? 6 : mmLenght);
	  LabelQrmm.SetLabelView(mEditQrmm);
	  layoutScroll.addView(LabelQrmm.GetLabelView(), LP_childlayout);

			// 修改按钮
			mBtnOkBig = new tdxButton(mContext);
			mBtnOkBig.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Delegates to ProcessBtnOk, which does nothing if no matching controller was
					// found.
					ProcessBtnOk();
				}
			});
			mBtnOkBig.setTextColor(Color.WHITE);
			mBtnOkBig.setTextSize(myApp.GetNormalSize());
			LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,nCtrlHeight);
			LP_BtnOK.setMargins((int) (15 * myApp.GetHRate()), 
								(int) (30 * myApp.GetVRate()), 
								(int) (15 * myApp.GetHRate()), 0);
		 	mBtnOkBig.setLayoutParams(LP_BtnOK);
		 	mBtnOkBig.setText("修改");
		 	layoutScroll.addView(mBtnOkBig);

	  layoutScroll.setBackgroundColor(mBackColor);
	  mJyMainView.addView(layoutScroll);

	  // The bottom bar is taken out of the returned layout; this button in the column is the
	  // screen's submit control.
	  layout.removeView(mLayoutBottom);
	  return layout;

	}
	
	@Override
   	public int SetViewInfo(String strType, JIXCommon theJIXComm)
	{
		// On success the toast shows and all three fields are emptied, and the base class still
		// receives the result afterwards.
		if(strType.equals(XGMM))
		{
			ToastTs("密码修改成功");
			cleanAllView();
		}
		return super.SetViewInfo(strType, theJIXComm);
	}
	
   	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) 
	{
		switch(nMsgID)
        {
		    // 对话框确认
		    case 1342177297:
		    {
		    	// Accepted only with exactly two parameters whose first has type 0; that parameter
		    	// is parsed as the dialog id, and non-numeric text would throw
		    	// NumberFormatException.
		    	if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0) 
		    	{
		    		int nDialogId = Integer.parseInt(param.getParamByNo(0));
					switch(nDialogId)
					{
					    case  DIALOG_XGMMOK:
					    {
							// Closes the progress bar, then sends 1342177309 with arg1 0 and runs
							// TM_LOGIN, which per the comment logs out and returns to the login
							// page.
							mHandler.sendEmptyMessage(1342177300);//关闭进度条
							// 退出登录并返回登录页
							Message msg = new Message();
							msg.what = 1342177309;
							msg.arg1 = 0;
							mHandler.sendMessage(msg);
							mJyManage.ProcessJyAction("TM_LOGIN",null,null);
					    	break;
					    }
					    default:
					    	break;
					}
				}
		    	break;
		    }
			// 对话框取消
			case 1342177302:
			{
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0) 
		    	{
		    		int nDialogId = Integer.parseInt(param.getParamByNo(0));
					switch(nDialogId)
					{
					    case  DIALOG_XGMMOK:
					    {
					    	// Cancel empties all three fields; the null checks cover a
					    	// notification arriving before InitView.
					    	if(mEditYsmm != null) {
					    		mEditYsmm.setText("");
					    	}
					    	if(null != mEditXmm) {
					    		mEditXmm.setText("");
					    	}
					    	if(mEditQrmm != null) {
					    		mEditQrmm.setText("");
					    	}
					    	break;
					    }
					 	default:
					 		break;
					}
		    	}
				break;
			}
			default:
				break;
        }
		// Every message, handled above or not, is still passed on to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	
	@Override
	protected void DisableCtrl()
	{
		super.DisableCtrl();
		// Locks the fields along with the base controls; each null check allows a call before
		// InitView.
		if (mEditYsmm != null)
			mEditYsmm.SetReadOnly(true);
		if (mEditXmm != null)
			mEditXmm.SetReadOnly(true);
		if (mEditQrmm != null)
			mEditQrmm.SetReadOnly(true);
	}
	@Override
	protected void EnableCtrl()
	{
		super.EnableCtrl();
		if (mEditYsmm != null)
			mEditYsmm.SetReadOnly(false);
		if (mEditXmm != null)
			mEditXmm.SetReadOnly(false);
		if (mEditQrmm != null)
			mEditQrmm.SetReadOnly(false);
	}
	//获取控件信息
	@Override
	public  String GetJavaViewInfo(int nInfoType)
	{
		String strInfo = "";
		switch(nInfoType)
		{
			case INFOTYPE_YSMM:
				// No null check here: calls for codes 1 to 3 need InitView to have run first.
				strInfo = mEditYsmm.getText().toString().trim();
				break;
			case INFOTYPE_XMM:
				strInfo = mEditXmm.getText().toString().trim();
				break;
			case INFOTYPE_QRMM:
				strInfo = mEditQrmm.getText().toString().trim();
				break;
			case JYTYPE:
				// Returned as decimal text, e.g. host type 2 gives "2".
				strInfo = mHostType + "";
				break;
			default:
				// 其他类型待其他基类处理
				strInfo = super.GetJavaViewInfo(nInfoType);
				break;
		}
		return strInfo;
	}

	private void ProcessBtnOk()
	{
		if(mJyXgZjmmViewCtroller != null)
		{
			mJyXgZjmmViewCtroller.onBtnOkClick();
		}
	}
	
	@Override
	public void ExitView() 
	{
		// The base view exits first, then the controller is told.
		super.ExitView();
		if(mJyXgZjmmViewCtroller != null)
			mJyXgZjmmViewCtroller.onExitView();
		
	}
	
	public void cleanView(){
		// Keeps the original password and clears only the new and confirm fields, while
		// cleanAllView below clears all three; both need InitView to have run.
		mEditXmm.setText("");
		mEditQrmm.setText("");
	}
	public void cleanAllView(){
		mEditYsmm.setText("");
		mEditXmm.setText("");
		mEditQrmm.setText("");
	}
}
