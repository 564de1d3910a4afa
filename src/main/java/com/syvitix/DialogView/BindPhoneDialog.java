/*
 * Builds a full-screen phone-binding dialog and passes the user's registration choices on to its
 * owner view. InitView stacks a top bar, which holds a close button and a title, above a vertical
 * column. The column holds hint texts, a label-wrapped number field and three action buttons. The
 * number that the buttons check lives in strPhoneNo. The constructor seeds it from the app, and
 * onNotify replaces it when a matching two-value message arrives. The send button notifies the
 * owner and then opens the system SMS composer through sendBindMessage. The close button and the
 * click handler for local id 2 end the application directly. ExitView does the same while the exit
 * flag set in the constructor remains set.
 */
package com.syvitix.DialogView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;

public class BindPhoneDialog extends UIDialogBase{
	/**
	 * View ids for the dialog's children. RelativeLayout rules such as BELOW and ABOVE find
	 * siblings by these ids, so the values must stay distinct within the layout.
	 */
	private static final int DIALOG_TOP 	  = 0x1001;
	private static final int DIALOG_VIEW 	  = 0x1002;
	private static final int DIALOG_BOTTOM 	  = 0x1003;
	private static final int DIALOG_TEXT_A    = 0x1004;
	private static final int DIALOG_TEXT_B    = 0x1005;
	private static final int DIALOG_TEXT_C    = 0x1006;
	private static final int DIALOG_TEXT_D	  = 0x1007;
	private static final int DIALOG_TEXT_BT   = 0x1070;
	private static final int DIALOG_TEXT_E    = 0x1040;
	private static final int DIALOG_EDITNO 	  = 0x1008;
	private static final int DIALOG_LABEL 	  = 0x1009;
	private static final int DIALOG_SEND 	  = 0x1010;
	private static final int DIALOG_CALL      = 0x1030;
	private static final int DIALOG_SURE 	  = 0x1020;
	private static final int DIALOG_TITLETXT  = 0x1060;
	private static final int DIALOG_LINE 	  = 0x1080;
	private static final int DIALOG_ICON 	  = 0x1050;
	private static final int DIALOG_CLOSE 	  = 0x1090;
	/**
	 * This field is static, so the value from the most recent constructor applies to every
	 * instance. For example, a normal size of 17 gives 15.
	 */
	private static float nTextSize = 15;
	/**
	 * The buttons validate and send this number. It is never read back from the edit field: it is
	 * only seeded in the constructor and replaced in onNotify.
	 */
	private String strPhoneNo = null;
	private tdxButton mCloseBtn = null;
	public BindPhoneDialog(Context context) {
		super(context);
		// Sets the flag that ExitView checks, so that leaving this view ends the application.
		myApp.SetExitApp(true);
		strPhoneNo = myApp.GetPhoneNo();
		nTextSize = myApp.GetNormalSize()-2;
	}
	
	@Override
	public View InitView(Handler ahandler,Context context){
		// The base InitView runs first. The handler is stored in mHandler before the edit field is
		// built, because tdxEditText takes it at construction.
		super.InitView(ahandler,context);
		mHandler = ahandler;
		RelativeLayout layout2 = new RelativeLayout(context);
		layout2.setBackgroundDrawable(myApp.GetResDrawable("bkg_defualt"));
		SetShowView(layout2);
		RelativeLayout layoutTop = new RelativeLayout(context);
		RelativeLayout layoutView = new RelativeLayout(context);
		RelativeLayout layoutBottom = new RelativeLayout(context);
		
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				myApp.GetTopBarHeight());
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				myApp.GetDlgBottomHeight());
		// Margins come from app-wide settings, so the body column is inset on every side.
		LP_View.setMargins(myApp.GetMarginLeft(), 
				myApp.GetMarginTop(), 
				myApp.GetMarginRight(), 
				myApp.GetMarginButtom());
		
		layoutTop.setId(DIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutView.setId(DIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutBottom.setId(DIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);
		
		// This forms a vertical chain: the top bar is pinned to the parent's top, and the body is
		// placed below it by id.
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		
		layout2.addView(layoutTop);
		layout2.addView(layoutView);
		
		//绑定部分
		LinearLayout.LayoutParams LP_BIND = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout layoutBind = new LinearLayout(context);
		layoutBind.setOrientation(LinearLayout.VERTICAL);
		layoutBind.setLayoutParams(LP_BIND);
		layoutView.addView(layoutBind);
		
		// Hint rows are 85% of the standard control height, truncated to int. For example, 60 px
		// controls give (int)(60*0.85) = 51 px rows.
		LinearLayout.LayoutParams LP_TextView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(myApp.GetCtrlHeight()*0.85));
		final tdxTextView textA = new tdxTextView(context, 1);
		textA.setId(DIALOG_TEXT_A);
		textA.setLayoutParams(LP_TextView);
		textA.setGravity(Gravity.CENTER_VERTICAL|android.view.Gravity.LEFT);
		textA.setTextSize(nTextSize);
		textA.setText("请输入你的手机号码(必填):");		
		layoutBind.addView(textA);
		
		final tdxLabel mLabelNo = new tdxLabel(context, this);
		mLabelNo.setId(DIALOG_LABEL);
		mLabelNo.setTextSize(nTextSize);
		mLabelNo.SetLabelText("手机号码:");
		mLabelNo.setLabelWidth(myApp.GetLabelWidth());
		mLabelNo.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));		
		
		LinearLayout.LayoutParams LP_EditView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				myApp.GetCtrlHeight());
		final tdxEditText mEditPhoneNo = new tdxEditText(context,this,mHandler);
		mEditPhoneNo.setId(DIALOG_EDITNO);
		mEditPhoneNo.setLayoutParams(LP_EditView);
		// Input is capped at 11 characters, which is the exact length both buttons require.
		mEditPhoneNo.SetTdxLen(11);
		mEditPhoneNo.setTextSize(nTextSize);
		// The field is prefilled only with a stored number of exactly 11 characters. A shorter or
		// longer stored value leaves the field empty.
		if(11 == strPhoneNo.length()){
			mEditPhoneNo.setText(strPhoneNo);	
		}
		mEditPhoneNo.SetTdxType(1);
		mEditPhoneNo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		
		// The label wraps the edit field. The wrapper returned by GetLabelView, not the field
		// itself, is what joins the column.
		mLabelNo.SetLabelView(mEditPhoneNo);				
		layoutBind.addView(mLabelNo.GetLabelView());
		
		final tdxTextView textB = new tdxTextView(context, 1);
		textB.setId(DIALOG_TEXT_B);
		textB.setTextSize(nTextSize);
		textB.setLayoutParams(LP_TextView);
		textB.setGravity(Gravity.CENTER_VERTICAL|android.view.Gravity.LEFT);
		textB.setText("该设备可以发送短信,可以进行短信注册:");		
		layoutBind.addView(textB);
		
		//一键注册
		LinearLayout.LayoutParams LP_BindBtn = new LinearLayout.LayoutParams(
				(int)(150*myApp.GetHRate()), 
				myApp.GetCtrlHeight());
		// LP_BindBtn scales a width of 150 by the horizontal rate, so a rate of 1.5 gives 225 px.
		// All three action buttons share that one params object.
		final tdxButton mSendBtn = new tdxButton(context);
		mSendBtn.setId(DIALOG_SEND);
		mSendBtn.setText("一键注册");
		mSendBtn.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		// Alpha 0 makes the default button background fully transparent.
		mSendBtn.getBackground().setAlpha(0);
		mSendBtn.setLayoutParams(LP_BindBtn);
		mSendBtn.SetResName("textbutton", "textbutton_p");
		mSendBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//判断手机号码是否有效
				if(strPhoneNo != null && strPhoneNo.length() == 11){
					// The first hint is overwritten with a status text before the owner is
					// notified and the composer opens.
					textA.setText("正在确认.请稍后......");
					//注册事件 20481
					tdxParam param = new tdxParam();
					// Slot 0 carries the number as type 3. This is the same shape onNotify accepts
					// when a number comes in.
					param.setTdxParam(0, 3, strPhoneNo);
					if(mOwnerView != null){
						mOwnerView.OnViewNotify(20481, param);
					}
					// This runs after the owner has been notified. If no SMS app exists,
					// sendBindMessage shows a prompt, but the notification has already gone out.
					sendBindMessage("168#");
				}else{
					//弹出框
					OpenDialog(8192,"提示","     请确认输入的手机号码是否正确!","确定",null,null);
				}
			}
		});
		layoutBind.addView(mSendBtn);
		
		final tdxTextView textC = new tdxTextView(context, 1);
		textC.setId(DIALOG_TEXT_C);
		textC.setTextSize(nTextSize);
		textC.setLayoutParams(LP_TextView);
		textC.setGravity(Gravity.CENTER_VERTICAL|android.view.Gravity.LEFT);
		textC.setText("该号码已经发送过绑定短信,进行注册确认:");
		layoutBind.addView(textC);
		
		//注册确认
		final tdxButton mSureBtn = new tdxButton(context);
		mSureBtn.setId(DIALOG_SURE);
		mSureBtn.setText("注册确认");
		mSureBtn.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		mSureBtn.getBackground().setAlpha(0);
		mSureBtn.setLayoutParams(LP_BindBtn);
		mSureBtn.SetResName("textbutton", "textbutton_p");
		mSureBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//判断手机号码是否有效
				if(strPhoneNo != null && strPhoneNo.length() == 11){
					//注册事件 20482
					tdxParam param = new tdxParam();
					// Unlike the send button, this only notifies the owner. No SMS is composed,
					// and textA keeps its text.
					param.setTdxParam(0, 3, strPhoneNo);
					if(mOwnerView != null){
						mOwnerView.OnViewNotify(20482, param);
					}
				}else{
					//弹出框
					OpenDialog(8192,"提示","     请确认输入的手机号码是否正确!","确定",null,null);
				}
			}
		});
		layoutBind.addView(mSureBtn);
		
		final tdxTextView textD = new tdxTextView(context, 1);
		textD.setId(DIALOG_TEXT_D);
		textD.setTextSize(nTextSize);
		textD.setLayoutParams(LP_TextView);
		textD.setGravity(Gravity.CENTER_VERTICAL|android.view.Gravity.LEFT);
		textD.setText("拨打客服热线(4000000000)进行人工注册:");
		layoutBind.addView(textD);
		
		//人工注册
		final tdxButton mCallBtn = new tdxButton(context);
		mCallBtn.setId(DIALOG_CALL);
		mCallBtn.setText("人工注册");
		mCallBtn.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		mCallBtn.getBackground().setAlpha(0);
		mCallBtn.setLayoutParams(LP_BindBtn);
		mCallBtn.SetResName("textbutton", "textbutton_p");
		mCallBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myApp.GetRootView().CallPhone(null);
			}
		});
		layoutBind.addView(mCallBtn);
		
		LinearLayout.LayoutParams LP_Line = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				(int)(2*myApp.GetVRate()));
		// The separator is 2 px scaled by the vertical rate, with a gap of twice the bottom margin
		// above it.
		LP_Line.setMargins(0, myApp.GetMarginButtom()*2, 0,0);
		TextView Line = new TextView(context);
		Line.setId(DIALOG_LINE);
		Line.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		layoutBind.addView(Line,LP_Line);
		
		// These three strings use the same keys that sendBindMessage reads by SIM operator, so the
		// hint lists the same recipients the composer may fill in.
		String pYD = myApp.GetRootView().GetViewStringInfo(4113);
		String pLT = myApp.GetRootView().GetViewStringInfo(4114);
		String pDX = myApp.GetRootView().GetViewStringInfo(4115);
		//添加特殊信息
		LinearLayout.LayoutParams LP_TextViewE = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		tdxTextView textE = new tdxTextView(context, 1);
		textE.setId(DIALOG_TEXT_E);
		textE.setTextSize(nTextSize);
		textE.setLayoutParams(LP_TextViewE);
		textE.setGravity(Gravity.CENTER_VERTICAL|android.view.Gravity.LEFT);		
		// Multi-line mode keeps the line breaks in the hint below.
		textE.setSingleLine(false);
		textE.setText("提示: \r\n无短信功能的设备,请先通过手机编辑\r\n内容 168# 发送至\r\n"+
				"移动用户："+pYD+"\r\n"+
				"联通用户："+pLT+"\r\n"+
				"电信用户："+pDX+"\r\n"+
				"再输入相应的手机号码进行登录(免费使用)"
				);
		layoutBind.addView(textE);
		
		// 标题部分
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout L_Top = new LinearLayout(context);
		L_Top.setGravity(android.view.Gravity.CENTER);
		L_Top.setOrientation(LinearLayout.HORIZONTAL);
		L_Top.setLayoutParams(LP);

		LinearLayout.LayoutParams LP_Icon = new LinearLayout.LayoutParams(
				(int)(200*myApp.GetHRate()),
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_TitleTxt = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Colse = new LinearLayout.LayoutParams(
				(int)(80*myApp.GetHRate()),
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_Colse.setMargins(5, 5, 0, 5);
		
		final ImageView mLogo = new ImageView(context);
		mLogo.setId(DIALOG_ICON);
		mLogo.setLayoutParams(LP_Icon);
		mLogo.setImageDrawable(myApp.GetResDrawable("top_logo"));
		
		mCloseBtn = new tdxButton(context);
		mCloseBtn.setId(DIALOG_CLOSE);
		mCloseBtn.setText("关闭");
		mCloseBtn.SetTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		mCloseBtn.setLayoutParams(LP_Colse);
		mCloseBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancels the dialog and then ends the application without checking the exit flag.
				mDialog.cancel();
				myApp.ExitApplication();
			}
		});
		//标题
		final tdxTextView textTitle = new tdxTextView(context, 1);
		textTitle.setId(DIALOG_TITLETXT);
		textTitle.setLayoutParams(LP_TitleTxt);
		textTitle.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		textTitle.setGravity(android.view.Gravity.CENTER);
		// The title is 1.2 times the normal size, truncated to int. For example, 15 gives 18.
		textTitle.setTextSize((int)(myApp.GetNormalSize() * 1.2));
		textTitle.setText("示例公司欢迎您");
				
		// The close button is added first, so it sits left of the centered title.
		L_Top.addView(mCloseBtn);
		L_Top.addView(textTitle);
		layoutTop.addView(L_Top);
		layoutTop.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
		
		return layout2;		
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch(nMsgID){
			// A control click looks up the control by hash code. Subtracting this view's type base
			// from the control's id gives a local id, so a control created as mViewType + 2 yields
			// 2.
			case 268435459:{
				//控件点击
				baseContrlView aCtrl = GetControlByHashCode(nCtrlPtr);
				switch(aCtrl.getCtrlID() - mViewType){
					// Local id 2 cancels the dialog and exits the app, and only then lets the base
					// class handle the click.
					case 2:
						mDialog.cancel();
						myApp.ExitApplication();
						return super.onNotify(nMsgID, param, nCtrlPtr);
					default:
						return super.onNotify(nMsgID, param, nCtrlPtr);
				}
			}
			// Both message ids share one path. The stored number is replaced only when exactly two
			// values arrive, the first of type 0 and the second of type 3. Any other shape leaves
			// strPhoneNo unchanged.
			case 1342177295:
			case 1342177296:{
	    		if(param.getParamNum() == 2 && 
	    				param.getParamTypeByNo(0) == 0 
	    				&& param.getParamTypeByNo(1) == 3){
	    			strPhoneNo = param.getParamByNo(1);//得到电话号码
	    		}			
			}break;
		}
		// The number messages reach this line after their update, and so does any unmatched
		// message. The click case has already returned inside the switch.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * Opens the system SMS composer with the bind code, addressed to the number for the SIM's
	 * operator. A null message opens nothing. Any non-null message opens the composer, and the
	 * body is always the literal set on the extra below.
	 */
	public void sendBindMessage(String message) {
		TelephonyManager mTelephonyManager=(TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNo = null;
		if (message != null) {
			// 得到当前网络运营商
			String operator = mTelephonyManager.getSimOperator();
			// The operator code selects one of the three root-view strings used in the hint. A
			// null or unrecognised code leaves phoneNo null.
			if (operator != null) {
				if (operator.equals("46000") || operator.equals("46002")) {
					//中国移动
					phoneNo=myApp.GetRootView().GetViewStringInfo(4113);
				} else if (operator.equals("46001")) {
					//中国联通
					phoneNo=myApp.GetRootView().GetViewStringInfo(4114);
				} else if (operator.equals("46003")) {
					//中国电信
					phoneNo=myApp.GetRootView().GetViewStringInfo(4115);
				}
			}
			//系统调用
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
			sendIntent.setType("vnd.android-dir/mms-sms");
			// With no match the recipient is left empty, so the user enters it in the composer.
			sendIntent.setData(Uri.parse("smsto:" + (phoneNo != null ? phoneNo : "")));
			sendIntent.putExtra("sms_body", "168#");
			// Started from the dialog context; a device without an SMS app gets a prompt instead.
			try {
				mContext.startActivity(sendIntent);
			} catch (ActivityNotFoundException e) {
				OpenDialog(8192,"提示","     该设备无法发送短信,请按提示手动发送!","确定",null,null);
			}
		}
	}
	
	@Override
	public void ExitView(){
		// Base teardown runs first. The app then exits only if the exit flag is still set, and the
		// constructor sets it to true.
		super.ExitView();
		if(myApp.IsExitApp()){
			myApp.ExitApplication();
		}
        
	}
}
