/*
 * Builds a password screen with three sections stacked in one vertical list: changing the login
 * password, changing the trading password, and switching the trading-password requirement on or
 * off. All three buttons run the same click body, which passes the clicked view to the
 * controller's onBtnOkClick, so the button id (19, 20 or 21) is what tells the actions apart.
 * GetJavaViewInfo hands out the typed values by info-type number, and SetViewInfo reacts to
 * results keyed by a type string. InitView must run before SetViewInfo, GetJavaViewInfo or
 * cleanAllView, because those methods dereference the fields it creates.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyGgXgmmView extends V2JyBaseView {
	private static final String NOTICE_STRING = "注：可以单独修改登录密码,即不需要输入交易密码内容."; // 提示说明
	private static final String JYNOTICE_STRING = "注：修改交易密码时需要同时更改登录密码,即六项必须都有输入";
	private static final String XGGGMM = "xgggmm_106"; // 调整密码的value
	private static final String QTJYMM = "qtjymm_2122"; // 启用禁用的value
	private static final String QYJYNOTICE_STRING = "注：启用交易密码后,下单时需要输入交易密码,若不启用,则不需要输入交易密码";
	/**
	 * Info-type keys that GetJavaViewInfo switches on; each of the six maps to exactly one edit
	 * field, in the same order as the fields appear on screen.
	 */
	private static final int INFOTYPE_YSMM = 1; // 原始密码
	private static final int INFOTYPE_XMM = 2; // 新密码
	private static final int INFOTYPE_QRMM = 3; // 确认密码
	private static final int INFOTYPE_JJYMM = 4; // 交易密码
	private static final int INFOTYPE_XJYMM = 5; // 新交易密码
	private static final int INFOTYPE_QRXJJYMM = 6; // 交易密码确认
	// --------登录密码--------------
	private static final int UIJYXGMMVIEW_LABELYSMM = 1;
	/**
	 * Each label and its edit field get consecutive view ids, label first.
	 */
	private static final int UIJYXGMMVIEW_EDITYSMM = 2;
	private static final int UIJYXGMMVIEW_LABELXMM = 3;
	private static final int UIJYXGMMVIEW_EDITXMM = 4;
	private static final int UIJYXGMMVIEW_LABELQRMM = 5;
	private static final int UIJYXGMMVIEW_EDITQRMM = 6;
	/**
	 * The three button ids are the only thing that separates the actions, since every button's
	 * listener makes the same onBtnOkClick call.
	 */
	private static final int DLMMBUTTON_ID = 19;

	// ---------交易密码------------
	private static final int UIJYXGMMVIEW_LABELJYMM = 7; // 老交易密码
	private static final int UIJYXGMMVIEW_EDITJYMM = 8;
	private static final int UIJYXGMMVIEW_LABEXJYMM = 9; // 新交易密码
	/**
	 * The trading-password ids skip from 9 to 16, so the values 10 to 15 go unused by the fields
	 * in this view.
	 */
	private static final int UIJYXGMMVIEW_EDITXJYMM = 16;
	private static final int UIJYXGMMVIEW_LABELZJYMM = 17; // 再次输入
	private static final int UIJYXGMMVIEW_EDITZJYMM = 18;
	private static final int JYMMBUTTON_ID = 20;
	private static final int QYJYMMBUTTON_ID = 21;
	
	// 确认修改密码对话框ID
	private static final int DIALOG_XGMMOK = 1;

	/**
	 * Created in the constructor and used only by SetViewInfo, to start a fresh login after the
	 * login password has been changed.
	 */
	protected JyFuncManage mJyManage = null;
	// ----登录密码-----------
	private tdxEditText mEditYsmm = null; // 原始密码
	private tdxEditText mEditXmm = null; // 新密码
	private tdxEditText mEditQrmm = null; // 密码确认

	// ----交易密码--------
	private tdxEditText mEditJymm = null; // 原始密码
	private tdxEditText mEditXJymm = null; // 新密码
	private tdxEditText mEditZxjymm = null; // 密码确认

	/**
	 * Stays null when the base controller is not this type; every click handler checks for null
	 * before forwarding the click.
	 */
	private V2JyGgXgmmViewCtroller mV2JyGgXgmmViewCtroller = null;

	private tdxTextView mTxtNotice = null; // 密码修改说明
	private tdxTextView mTxtJyNotice = null; // 密码修改说明
	// 启用/停用交易密码按钮
	protected tdxButton mQyJyBtnOkBig = null;
	private tdxTextView txtQyJy = null;

	/**
	 * Only the controller name, the login helper and the top-bar title and type are set here; all
	 * widgets are built later in InitView.
	 */
	public V2JyGgXgmmView(Context context) {
		super(context);
		SetJyViewCtroller("V2JyGgXgmmViewCtroller");
		mJyManage = new JyFuncManage(context);
		mPhoneTobBarTxt = "修改密码";
		mPhoneTopbarType = 8;
	}

	@Override
	public View InitView(Handler handler, Context context) {

		// Sizes are scaled by the app's vertical or horizontal rate; for example, with a vertical
		// rate of 2.0, marginsTop is (int) 50.83 = 50 and nCtrlHeight is 112.
		float nTxtSize = myApp.GetFontSize1080(49);
		// These margins are assigned before super.InitView is called below.
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		JD_MARGIN_T = 0;
		JD_MARGIN_B = 2;
		int marginsTop = (int) (25.416666666666668 * myApp.GetVRate());
		int marginsLeft = (int) (27.083333333333336 * myApp.GetHRate());
		int nCtrlHeight = (int) (56.25 * myApp.GetVRate()); // 控件高度
		int nCtrlButtonHeight = (int) (62.5 * myApp.GetVRate()); // 控件按钮高度

		// The base layout supplies mJyMainView, which receives the list built here, and
		// mLayoutBottom, which is removed at the end.
		RelativeLayout layout = (RelativeLayout) super.InitView(handler,
				context);

		mHandler = handler;

		if (mV2JyViewCtroller instanceof V2JyGgXgmmViewCtroller) {
			mV2JyGgXgmmViewCtroller = (V2JyGgXgmmViewCtroller) mV2JyViewCtroller;
		}

		// Zero label width is applied to every row; each label is set to 0 once and then set again
		// from this value.
		int nLabelWidth = 0;
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);

		// One LayoutParams object is shared by all six label rows, giving each a fixed height and
		// equal side margins.
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_childlayout.setMargins(marginsLeft, 0, marginsLeft,
				(int) (18.75 * myApp.GetVRate()));
		// LP_txtsm is reused for the three section titles and LP_txtDlText for the three notice
		// lines, so changing either one changes all three.
		LinearLayout.LayoutParams LP_txtsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_txtsm.setMargins(marginsLeft, marginsTop, 0, (int) (20.416666666666668 * myApp.GetVRate()));
		
		int nCtrlColor = myApp.GetTdxColorSetV2().GetMiscColor("LabelColor");

		tdxTextView txtSm = new tdxTextView(context, 0);
		txtSm.setText("修改登录密码");
		txtSm.setTextColor(0xFFFFFFFF);
		txtSm.setTextSize(myApp.GetFontSize1080(50));
		layoutScroll.addView(txtSm, LP_txtsm);
		LinearLayout.LayoutParams LP_txtDlText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_txtDlText.setMargins(marginsLeft, 0, 0, (int) (20.416666666666668 * myApp.GetVRate()));
		tdxTextView txtDlText = new tdxTextView(context, 0);
		txtDlText.setText(NOTICE_STRING);
		txtDlText.setTextColor(0xFF5B646E);
		txtDlText.setTextSize(myApp.GetFontSize1080(39));
		layoutScroll.addView(txtDlText, LP_txtDlText);

		tdxLabel LabelYsmm = new tdxLabel(context, this);
		LabelYsmm.setId(UIJYXGMMVIEW_LABELYSMM);

		LabelYsmm.setLabelWidth(0);
		LabelYsmm.SetLabelText("旧 登 录密码:");
		LabelYsmm.setLabelWidth(nLabelWidth);
		LabelYsmm.setBackgroundColor(nCtrlColor);

		mEditYsmm = new tdxEditText(context, this, mHandler);
		mEditYsmm.setId(UIJYXGMMVIEW_EDITYSMM);
		mEditYsmm.setTextSize(nTxtSize);
		// Only the two old-password fields set an explicit text input type; the four new and
		// confirm fields leave theirs to SetTdxType and SetTypePassword.
		mEditYsmm.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditYsmm.SetTdxType(4);
		mEditYsmm.SetTypePassword();
		mEditYsmm.setHint("旧登录密码");
		mEditYsmm.setBackgroundDrawable(null);
		LabelYsmm.SetLabelView(mEditYsmm);

		layoutScroll.addView(LabelYsmm.GetLabelView(), LP_childlayout);

		tdxLabel LabelXmm = new tdxLabel(context, this);
		LabelXmm.setId(UIJYXGMMVIEW_LABELXMM);

		LabelXmm.setLabelWidth(0);
		LabelXmm.SetLabelText("新 登 录 密 码:");
		LabelXmm.setLabelWidth(nLabelWidth);
		LabelXmm.setBackgroundColor(nCtrlColor);

		mEditXmm = new tdxEditText(context, this, mHandler);
		mEditXmm.setId(UIJYXGMMVIEW_EDITXMM);
		mEditXmm.setTextSize(nTxtSize);
		mEditXmm.SetTdxType(4);
		mEditXmm.SetTypePassword();
		mEditXmm.setHint("新登录密码");
		mEditXmm.setBackgroundDrawable(null);
		LabelXmm.SetLabelView(mEditXmm);

		layoutScroll.addView(LabelXmm.GetLabelView(), LP_childlayout);

		tdxLabel LabelQrmm = new tdxLabel(context, this);
		LabelQrmm.setId(UIJYXGMMVIEW_LABELQRMM);

		LabelQrmm.setLabelWidth(0);
		LabelQrmm.SetLabelText("再 输 入一次:");
		LabelQrmm.setLabelWidth(nLabelWidth);
		LabelQrmm.setBackgroundColor(nCtrlColor);

		mEditQrmm = new tdxEditText(context, this, mHandler);
		mEditQrmm.setId(UIJYXGMMVIEW_EDITQRMM);
		mEditQrmm.setTextSize(nTxtSize);
		mEditQrmm.SetTdxType(4);
		mEditQrmm.SetTypePassword();
		mEditQrmm.setHint("再次输入");
		mEditQrmm.setBackgroundDrawable(null);
		LabelQrmm.SetLabelView(mEditQrmm);

		layoutScroll.addView(LabelQrmm.GetLabelView(), LP_childlayout);

		// =====确认按钮======
		// ====重新创建确认按钮,原来的布局隐藏了===
		mBtnOkBig = new tdxButton(mContext);
		// Forwards the clicked view itself, so the controller can read its id, DLMMBUTTON_ID.
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mV2JyGgXgmmViewCtroller != null)
					mV2JyGgXgmmViewCtroller.onBtnOkClick(v);
			}
		});
		mBtnOkBig.setTextColor(0xFFFFFFFF);
		mBtnOkBig.setId(DLMMBUTTON_ID);
		mBtnOkBig.setTextSize(myApp.GetFontSize1080(58));
		LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, nCtrlButtonHeight);
		// Shared by all three action buttons: full width, fixed height, and side margins only.
		LP_BtnOK.setMargins(marginsLeft, 0, marginsLeft, 0);
		mBtnOkBig.setLayoutParams(LP_BtnOK);
		mBtnOkBig.setText("修改登录密码");
		layoutScroll.addView(mBtnOkBig);

		// =================交易密码修改================
		tdxTextView txtJy = new tdxTextView(context, 0);
		txtJy.setText("修改交易密码");
		txtJy.setTextColor(0xFFFFFFFF);
		txtJy.setTextSize(myApp.GetFontSize1080(50));
		layoutScroll.addView(txtJy, LP_txtsm);

		tdxTextView txtJyText = new tdxTextView(context, 0);
		txtJyText.setText(JYNOTICE_STRING);
		txtJyText.setTextColor(0xFF5B646E);
		txtJyText.setTextSize(myApp.GetFontSize1080(39));
		layoutScroll.addView(txtJyText,LP_txtDlText);

		tdxLabel LabelJjymm = new tdxLabel(context, this);
		LabelJjymm.setId(UIJYXGMMVIEW_LABELJYMM);

		LabelJjymm.setLabelWidth(0);
		LabelJjymm.SetLabelText("旧 交 易密 码:");
		LabelJjymm.setLabelWidth(nLabelWidth);
		LabelJjymm.setBackgroundColor(nCtrlColor);

		mEditJymm = new tdxEditText(context, this, mHandler);
		mEditJymm.setId(UIJYXGMMVIEW_EDITJYMM);
		mEditJymm.setTextSize(nTxtSize);
		mEditJymm.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditJymm.SetTdxType(4);
		mEditJymm.SetTypePassword();
		mEditJymm.setHint("旧交易密码");
		mEditJymm.setBackgroundDrawable(null);
		LabelJjymm.SetLabelView(mEditJymm);

		layoutScroll.addView(LabelJjymm.GetLabelView(), LP_childlayout);

		tdxLabel LabelXJymm = new tdxLabel(context, this);
		LabelXJymm.setId(UIJYXGMMVIEW_LABEXJYMM);

		LabelXJymm.setLabelWidth(0);
		LabelXJymm.SetLabelText("新 交 易 密 码:");
		LabelXJymm.setLabelWidth(nLabelWidth);
		LabelXJymm.setBackgroundColor(nCtrlColor);

		mEditXJymm = new tdxEditText(context, this, mHandler);
		mEditXJymm.setId(UIJYXGMMVIEW_EDITXJYMM);
		mEditXJymm.setTextSize(nTxtSize);
		mEditXJymm.SetTdxType(4);
		mEditXJymm.SetTypePassword();
		mEditXJymm.setHint("新交易密码");
		mEditXJymm.setBackgroundDrawable(null);
		LabelXJymm.SetLabelView(mEditXJymm);

		layoutScroll.addView(LabelXJymm.GetLabelView(), LP_childlayout);

		tdxLabel LabelZJymm = new tdxLabel(context, this);
		LabelZJymm.setId(UIJYXGMMVIEW_LABELZJYMM);

		LabelZJymm.setLabelWidth(0);
		LabelZJymm.SetLabelText("再 输 入一次:");
		LabelZJymm.setLabelWidth(nLabelWidth);
		LabelZJymm.setBackgroundColor(nCtrlColor);

		mEditZxjymm = new tdxEditText(context, this, mHandler);
		mEditZxjymm.setId(UIJYXGMMVIEW_EDITZJYMM);
		mEditZxjymm.setTextSize(nTxtSize);
		mEditZxjymm.SetTdxType(4);
		mEditZxjymm.SetTypePassword();
		mEditZxjymm.setHint("再次输入");
		mEditZxjymm.setBackgroundDrawable(null);
		LabelZJymm.SetLabelView(mEditZxjymm);

		layoutScroll.addView(LabelZJymm.GetLabelView(), LP_childlayout);

		mJyBtnOkBig = new tdxButton(mContext);
		// Same forwarding as the login button; the controller separates the two by JYMMBUTTON_ID.
		mJyBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mV2JyGgXgmmViewCtroller != null)
					mV2JyGgXgmmViewCtroller.onBtnOkClick(v);
			}
		});
		mJyBtnOkBig.setTextColor(0xFFFFFFFF);
		mJyBtnOkBig.setId(JYMMBUTTON_ID);
		mJyBtnOkBig.setTextSize(myApp.GetFontSize1080(58));
		mJyBtnOkBig.setLayoutParams(LP_BtnOK);
		mJyBtnOkBig.setText("修改交易密码");
		layoutScroll.addView(mJyBtnOkBig);

		// 启用禁用交易密码

		txtQyJy = new tdxTextView(context, 0);
		txtQyJy.setText("是否启用交易密码");
		txtQyJy.setTextColor(0xFFFFFFFF);
		txtQyJy.setTextSize(myApp.GetFontSize1080(50));
		layoutScroll.addView(txtQyJy, LP_txtsm);

		tdxTextView txtQyJyText = new tdxTextView(context, 0);
		txtQyJyText.setText(QYJYNOTICE_STRING);
		txtQyJyText.setTextColor(0xFF5B646E);
		txtQyJyText.setTextSize(myApp.GetFontSize1080(39));
		layoutScroll.addView(txtQyJyText,LP_txtDlText);

		// ====重新创建确认按钮,原来的布局隐藏了===
		mQyJyBtnOkBig = new tdxButton(mContext);
		// This button's label doubles as state: GetJavaViewInfo returns it for info type 21, and
		// SetViewInfo flips it.
		mQyJyBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mV2JyGgXgmmViewCtroller != null)
					mV2JyGgXgmmViewCtroller.onBtnOkClick(v);
			}
		});
		mQyJyBtnOkBig.setTextColor(0xFFFFFFFF);
		mQyJyBtnOkBig.setTextSize(myApp.GetFontSize1080(58));
		mQyJyBtnOkBig.setLayoutParams(LP_BtnOK);
		mQyJyBtnOkBig.setText("启用交易密码");
		mQyJyBtnOkBig.setId(QYJYMMBUTTON_ID);
		// Only the toggle button is given an explicit background colour here.
		mQyJyBtnOkBig.setBackgroundColor(0xFF156CBD);
		layoutScroll.addView(mQyJyBtnOkBig);
		layoutScroll.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
		// The finished list goes into the base view's main area, and the base bottom bar is
		// removed so that only the buttons created here are shown.
		mJyMainView.addView(layoutScroll);
		layout.removeView(mLayoutBottom);
		return layout;
	}

	/*
	 * 加载view显示值
	 */
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		// Returns 0 early, without calling super, when a login-password change arrives and there
		// is no current user.
		int result = 0;
		// After a login-password change, the current session is ended, two handler messages are
		// sent, and a new login action is started, so the user has to sign in again.
		if (strType.equals(XGGGMM)) {
			ToastTs("密码修改成功，请重新登录");
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan
					.GetCurJyUserInfo();
			if (theV2JyUserInfo == null) {
				return result;
			}
			tdxJyInfo.mTdxJyInfoMan.QuitSession(theV2JyUserInfo.mstrSessionName);
			mHandler.sendEmptyMessage(1342177300);
			
			// The second message carries arg1 = 0; its what value is sent as a bare number with no
			// named constant.
			Message msg=new Message();
			msg.what=1342177309;
			msg.arg1=0;
			mHandler.sendMessage(msg);
			
			mJyManage.ProcessJyAction("TM_LOGIN", null, null);
		} 
		// Checked on its own rather than as an else branch, so both type checks run on every call
		// before the reply is handed to super.
		if(strType.equals(QTJYMM)){
			// The choice rests on the button's current label; for example, a label of "启用交易密码"
			// shows the "停用" toast and switches the label to "停用交易密码".
			if(mQyJyBtnOkBig.getText().toString().trim().equals("启用交易密码"))
			{
				ToastTs("交易密码停用已经提交");
				mQyJyBtnOkBig.setText("停用交易密码");
			}else
			{
				ToastTs("交易密码启用已经提交");
				mQyJyBtnOkBig.setText("启用交易密码");
			}
		}
		// Every reply type, handled above or not, still reaches the base implementation, and its
		// result is what gets returned.
		result = super.SetViewInfo(strType, theJIXComm);
		return result;
	}

	@Override
	public String GetJavaViewInfo(int nInfoType) {
		// Every value is trimmed, so leading and trailing spaces typed into a password field are
		// never returned.
		String javaInfo;
		switch (nInfoType) {
		case INFOTYPE_YSMM:
			javaInfo = mEditYsmm.getText().toString().trim();
			break;
		case INFOTYPE_XMM:
			javaInfo = mEditXmm.getText().toString().trim();
			break;
		case INFOTYPE_QRMM:
			javaInfo = mEditQrmm.getText().toString().trim();
			break;
		case INFOTYPE_JJYMM:
			javaInfo = mEditJymm.getText().toString().trim();
			break;
		case INFOTYPE_XJYMM:
			javaInfo = mEditXJymm.getText().toString().trim();
			break;
		case INFOTYPE_QRXJJYMM:
			javaInfo = mEditZxjymm.getText().toString().trim();
			break;
		// 21 has the same value as QYJYMMBUTTON_ID and returns the toggle button's current label
		// rather than any field's text.
		case 21:
			javaInfo = mQyJyBtnOkBig.getText().toString().trim();
			break;
		// Any other number falls through to the base view's lookup.
		default:
			javaInfo = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return javaInfo;
	}

	/**
	 * Empties the six password fields; the toggle button's label is left unchanged, so its state
	 * carries over.
	 */
	public void cleanAllView() {
		mEditYsmm.setText("");
		mEditXmm.setText("");
		mEditQrmm.setText("");
		// 交易密码
		mEditJymm.setText("");
		mEditXJymm.setText("");
		mEditZxjymm.setText("");
	}
}
