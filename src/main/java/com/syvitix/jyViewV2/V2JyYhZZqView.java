/*
 * Builds a bank-to-securities transfer form: a bank picker, a currency picker, an amount field, a
 * bank password and a fund password field, and a transfer button, all stacked in one vertical
 * column. InitView builds the rows, hands the bank text view to the V2JyYhZZqViewCtroller, and
 * registers a listener through which the controller sets the password mode (0 to 3). That mode
 * shows or collapses the two password rows and is sent back to the controller when the button is
 * pressed. onNotify and SetViewInfo react to incoming messages: they reset the bank row, lock or
 * unlock submission, start the request after confirmation, and show the result.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxJyChooseBzView;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;

public class V2JyYhZZqView extends V2JyBaseView {
	/**
	 * Both flags are matched case-insensitively in SetViewInfo: the first reports a transfer
	 * result, the second unlocks the button and clears the passwords.
	 */
	private static final String FLAG_YHZZQ        = "yhzzqcgbs";
	private static final String FLAG_YHZZQBUTTONLOCK = "yhzzqcgbslock";

	/**
	 * Codes accepted by GetJavaViewInfo; any other code falls through to the base class.
	 */
	public static final int INFORTYPE_ZZJE 		= 1;	// 转账金额
	public static final int INFORTYPE_ZJMM                 = 2;	// 资金密码
	public static final int INFORTYPE_YHMM                 = 3;	// 银行密码
	public static final int INFO_BZ                        = 18;//币种

	/**
	 * Message IDs handled in onNotify.
	 */
	public static final int JAMSG_CHGZ2YZZ   = 8196;
	public static final int JAMSG_RESETZZYH      = 8197;
	public static final int JAMSG_SETBZ          = 8198;

	/**
	 * IDs given to the row widgets with setId; ProcessKeyBoardEnter switches on the two password
	 * edit IDs.
	 */
	private static final int UIJYY2ZVIEW_TXTZZFS      = 1;
	private static final int UIJYY2ZVIEW_COMMZZFS      = 2;
	private static final int UIJYY2ZVIEW_COMMXZYH      = 4;
	private static final int UIJYY2ZVIEW_COMMXZBZ      = 11;

	/**
	 * Selection IDs, a separate numbering from the widget IDs; only UIJYY2ZVIEW_ZZFS is passed to
	 * OpenSingleDialog here.
	 */
	private static final int UIJYY2ZVIEW_ZZFS         = 1;
	private static final int UIJYY2ZVIEW_XZYH         = 2;
	private static final int UIJYY2ZVIEW_XZBZ 		= 3;

	private static final int UIJYY2ZVIEW_TXTXZYH      = 3;

	private static final int UIJYY2ZVIEW_TXTXZJMM     = 5;
	private static final int UIJYY2ZVIEW_EDITZJMM     = 6;
	private static final int UIJYY2ZVIEW_TXTXYHMM     = 7;
	private static final int UIJYY2ZVIEW_EDITYHMM     = 8;

	private static final int UIJYY2ZVIEW_TXTXZZJE     = 9;
	private static final int UIJYY2ZVIEW_EDITZZJE     = 10;
	private static final int UIJYY2ZVIEW_TXTXZBZ 		= 12;

	// 当前密码输入状态
	private static final int YZZZ_NONEEDMM      = 0;
	/**
	 * Password modes: 1 needs only the fund password, 2 only the bank password, 3 both.
	 */
	private static final int YZZZ_NEEDZJMM     = 1;
	private static final int YZZZ_NEEDYHMM     = 2;
	private static final int YZZZ_NEEDALLMM     = 3;

	// GetViewInfo / GetViewStringInfo 取值类型
	public static final int GET_STR_ZZFS            = 0x1001;
	public static final int GET_STR_ZZYH            = 0x1002;
	public static final int GET_INT_MMTYPE          = 0x1003;
	public static final int GET_STR_XZBZ            = 0x1004;

	private LinearLayout mLayoutScroll = null;
	private tdxTextView  mCommZzfs     = null;
	private tdxTextView  mCommXzyh     = null;
	private tdxTextView mCommXzbz = null;

	private tdxLabel  mLabelZjmm     = null;
	private tdxEditText mEditZjmm     = null;

	private tdxLabel mLabelYhmm     = null;
	private tdxEditText mEditYhmm     = null;

	private tdxEditText mEditZzje     = null; // 转账金额

	/**
	 * Kept as fields so the password rows can be collapsed by setting height to 0 and restored
	 * later without rebuilding the rows.
	 */
	private LinearLayout.LayoutParams LP_Yhmm = null;
	private LinearLayout.LayoutParams LP_Zjmm = null;
	private RelativeLayout mLayout = null;
	private V2JyYhZZqViewCtroller mJyYhZZqViewCtroller = null;

	private tdxJyChooseBzView mChooseBzView;

	/**
	 * Set by JAMSG_CHGZ2YZZ; ExitView reads it to launch the TM_Z2YZZ action after leaving.
	 */
	private  boolean mbMsgCancel   = false;

	/**
	 * Stays -1 until the controller calls the view listener; ProcessBtnOk forwards it as is.
	 */
	private int mPdYhZZqSrCw = -1;// 当前需要输入的密码类型
	/**
	 * True from confirming dialog 8194 until the FLAG_YHZZQBUTTONLOCK result arrives; while true,
	 * the button and message 1342177409 only show a toast.
	 */
	public  boolean mbLockJy = false;
	/**
	 * Empty unless setBundleData supplied DYHYZZZFLAG; setCxyhXy and the top bar title depend on
	 * it.
	 */
	private String mYhywFlag = "";
	private int mHintTextColor = 0;
	private int mLabelColor = 0;
	private int mTextColor = 0;
	private int mBackColor = 0;
	private int mEditBackColor = 0;

	private int mItemHeight;
	private int mDividerHeight;
	private int nLeftMargin;

	public V2JyYhZZqView(Context context) {
		super(context);

		// The controller is chosen by name here; InitView later casts mV2JyViewCtroller to
		// V2JyYhZZqViewCtroller.
		SetJyViewCtroller("V2JyYhZZqViewCtroller");
		mbMsgCancel  = false;
		mPhoneTobBarTxt = "银行转证券";
		mPhoneTopbarType = 9;

		// Row height scales with the vertical rate, e.g. a rate of 1.5 gives (int)(99.0) = 99 px.
		mItemHeight = (int) (myApp.GetVRate() * 66);
		mDividerHeight = myApp.GetValueByVRate(1);
		nLeftMargin = (int) (45 * myApp.GetHRate());
		// Colors must be loaded in the constructor because InitView applies them immediately.
		LoadXtColorSet();
	}

	protected void LoadXtColorSet() {//加载系统颜色库
		mHintTextColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("SubTxtColor"); //提示文字颜色
		mTextColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("TxtColor");//文字颜色
		mLabelColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("ListTxtColor");//标签颜色
		mBackColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("BackColor");//背景颜色
		mEditBackColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("BackColor2");//edittext背景颜色
	}

	@Override
	public View InitView(Handler handler, Context context) {
		// Labels and fields use 90% of the normal text size; the button uses the full size.
		float nTxtSize = (myApp.GetNormalSize() * 0.9f);
		mLayout = (RelativeLayout) super.InitView(handler, context);
		mLayout.setBackgroundColor(mBackColor);

		// Later steps call mJyYhZZqViewCtroller without a null check, so this view relies on the
		// controller set in the constructor being of this type.
		if(mV2JyViewCtroller instanceof V2JyYhZZqViewCtroller){
			mJyYhZZqViewCtroller = (V2JyYhZZqViewCtroller) mV2JyViewCtroller;
		}

		//----------------------------------------------------------
		mHandler = handler;

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		// mJyScrollView points at this column, and requestLayout is called on it after the
		// password row heights change.
		mJyScrollView = layoutScroll;
		layoutScroll.setBackgroundColor(mBackColor);

		// 标签
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				mItemHeight);
		LP_childlayout.setMargins(0, 0, 0, mDividerHeight);

		LinearLayout.LayoutParams LP_Zzje = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				mItemHeight);
		// The amount row gets an extra top gap of 30 times the vertical rate, separating it from
		// the bank and currency rows.
		LP_Zzje.setMargins(0, (int) (myApp.GetVRate() *30), 0, mDividerHeight);

		// Each password row has its own params object so its height can be zeroed on its own.
		LP_Yhmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				mItemHeight);
		LP_Yhmm.setMargins(0, 0, 0, mDividerHeight);
		LP_Zjmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				mItemHeight);
		LP_Zjmm.setMargins(0, 0, 0, mDividerHeight);

		// 1.0转账方式
		tdxLabel txtZzfs = new tdxLabel(context, this);
		txtZzfs.setId(UIJYY2ZVIEW_TXTZZFS);
		txtZzfs.SetLabelText("转账方式:");

		mCommZzfs = new tdxTextView(context, 1);
		mCommZzfs.setId(UIJYY2ZVIEW_COMMZZFS);
		mCommZzfs.setText(GetViewStringInfo(GET_STR_ZZFS));
		mCommZzfs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, UIJYY2ZVIEW_ZZFS, "转账方式", 0, null, "取消");
			}
		});
		txtZzfs.SetLabelView(mCommZzfs);

		// 2.0选择银行
		tdxLabel txtXzyh = new tdxLabel(context, this);
		txtXzyh.setId(UIJYY2ZVIEW_TXTXZYH);
		txtXzyh.SetLabelText("选择银行:");
		txtXzyh.setBackgroundColor(mEditBackColor);
		txtXzyh.setTextSize(nTxtSize);
		txtXzyh.SetLabelHeight(mItemHeight);
		txtXzyh.setTextColor(mLabelColor);

		mCommXzyh = new tdxTextView(context, 1);
		mCommXzyh.setId(UIJYY2ZVIEW_COMMXZYH);
		// The controller keeps this text view.
		mJyYhZZqViewCtroller.setTextView(mCommXzyh);

		mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
		mCommXzyh.setTextSize(nTxtSize);
		mCommXzyh.setTextColor(mTextColor);
		mCommXzyh.setSingleLine(true);
		mCommXzyh.SetCommboxFlag(true);
		// Starts a bank query whose kind depends on mYhywFlag, so any bundle data must already
		// have been set for the right query to go out.
		setCxyhXy(myApp.GetQsCfgIntFrame("QSID", 0));
		mCommXzyh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mJyYhZZqViewCtroller != null) {
					mJyYhZZqViewCtroller.onViewClick(v);
				}

			}
		});
		txtXzyh.SetLabelLayoutParamsView(mCommXzyh, nLeftMargin);
		mCommXzyh.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mCommXzyh.setPadding(0, 0, 0, 0);
		RelativeLayout.LayoutParams lp_yhzh = (RelativeLayout.LayoutParams) mCommXzyh.getLayoutParams();
		lp_yhzh.rightMargin = (int) (20 * myApp.GetHRate());
		mCommXzyh.setLayoutParams(lp_yhzh);

		// 右侧展开图标
		Drawable rightDrawable = myApp.GetResDrawable("img_zk");
		int boundsWidth = (int) (20 * myApp.GetHRate());
		// setCompoundDrawables needs bounds set first; the icon is a square 20 times the
		// horizontal rate wide.
		rightDrawable.setBounds(0, 0, boundsWidth, boundsWidth);
		mCommXzyh.setCompoundDrawables(null, null, rightDrawable, null);

		LinearLayout.LayoutParams LP_childXzyh = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				mItemHeight);
		LP_childXzyh.setMargins(0, 0, 0, mDividerHeight);
		layoutScroll.addView(txtXzyh.GetLabelView(), LP_childXzyh);

		// 3.0币种
		tdxLabel txtXzbz = new tdxLabel(context, this);
		txtXzbz.setId(UIJYY2ZVIEW_TXTXZBZ);
		txtXzbz.SetLabelText("币        种:");
		txtXzbz.setBackgroundColor(mEditBackColor);
		txtXzbz.setTextSize(nTxtSize);
		txtXzbz.SetLabelHeight(mItemHeight);
		txtXzbz.setTextColor(mLabelColor);

		mChooseBzView = new tdxJyChooseBzView(mContext);
		txtXzbz.SetLabelLayoutParamsView(mChooseBzView.getShowView(), nLeftMargin);

		RelativeLayout.LayoutParams LP_bz = (RelativeLayout.LayoutParams) mChooseBzView.getShowView().getLayoutParams();
		LP_bz.rightMargin = (int) (30 * myApp.GetHRate());
		mChooseBzView.getShowView().setLayoutParams(LP_bz);
		layoutScroll.addView(txtXzbz.GetLabelView(), LP_childlayout);

		// 4.0转账金额
		tdxLabel txtZzje = new tdxLabel(context, this);
		txtZzje.setId(UIJYY2ZVIEW_TXTXZZJE);
		txtZzje.SetLabelText("转账金额:");
		txtZzje.SetLabelHeight(mItemHeight);
		txtZzje.setTextSize(nTxtSize);
		txtZzje.setBackgroundColor(mEditBackColor);
		txtZzje.setTextColor(mLabelColor);

		mEditZzje = new tdxEditText(context, this, mHandler);
		mEditZzje.setId(UIJYY2ZVIEW_EDITZZJE);
		mEditZzje.setTextSize(nTxtSize);
		mEditZzje.SetTdxType(5);
		mEditZzje.setHintTextColor(mHintTextColor);
		mEditZzje.setTextColor(mTextColor);
		mEditZzje.setPadding(0, 0, 0, 0);

		mEditZzje.setHint("请输入转账金额");

		// Removing the edit background lets the row's own background color show through.
		mEditZzje.setBackgroundDrawable(null);
		mEditZzje.setOnFocusChangeListener(mOnFocusChangeListener);
		txtZzje.SetLabelLayoutParamsView(mEditZzje, nLeftMargin);
		layoutScroll.addView(txtZzje.GetLabelView(), LP_Zzje);

		// 5.0银行密码
		mLabelYhmm = new tdxLabel(context, this);
		mLabelYhmm.setId(UIJYY2ZVIEW_TXTXYHMM);
		mLabelYhmm.SetLabelText("银行密码:");
		mLabelYhmm.SetLabelHeight(mItemHeight);
		mLabelYhmm.setTextSize(nTxtSize);

		mLabelYhmm.setBackgroundColor(mEditBackColor);
		mLabelYhmm.setTextColor(mLabelColor);
		mEditYhmm = new tdxEditText(context, this, mHandler);
		mEditYhmm.setId(UIJYY2ZVIEW_EDITYHMM);
		mEditYhmm.setTextSize(nTxtSize);
		// Both password fields are put in password input mode.
		mEditYhmm.SetTypePassword();
		mEditYhmm.setHintTextColor(mHintTextColor);
		mEditYhmm.setTextColor(mTextColor);
		mEditYhmm.setPadding(0, 0, 0, 0);
		mEditYhmm.setHint("请输入银行密码");
		mEditYhmm.setBackgroundDrawable(null);
		mEditYhmm.setOnFocusChangeListener(mOnFocusChangeListener);
		mLabelYhmm.SetLabelLayoutParamsView(mEditYhmm, nLeftMargin);
		LP_Yhmm.setMargins(0, 0, 0, mDividerHeight);
		layoutScroll.addView(mLabelYhmm.GetLabelView(), LP_Yhmm);

		// 6.0资金密码
		mLabelZjmm = new tdxLabel(context, this);
		mLabelZjmm.setId(UIJYY2ZVIEW_TXTXZJMM);
		mLabelZjmm.SetLabelText("资金密码:");
		mLabelZjmm.setTextSize(nTxtSize);
		mLabelZjmm.SetLabelHeight(mItemHeight);
		mLabelZjmm.setBackgroundColor(mEditBackColor);
		mLabelZjmm.setTextColor(mLabelColor);
		mEditZjmm = new tdxEditText(context, this, mHandler);
		mEditZjmm.setId(UIJYY2ZVIEW_EDITZJMM);
		mEditZjmm.setTextSize(nTxtSize);
		mEditZjmm.SetTypePassword();
		mEditZjmm.setHintTextColor(mHintTextColor);
		mEditZjmm.setTextColor(mTextColor);
		mEditZjmm.setPadding(0, 0, 0, 0);

		mEditZjmm.setHint("请输入资金密码");
		mEditZjmm.setBackgroundDrawable(null);
		mEditZjmm.setOnFocusChangeListener(mOnFocusChangeListener);
		mLabelZjmm.SetLabelLayoutParamsView(mEditZjmm, nLeftMargin);
		// The fund password row is added only when the DYHZJMM setting is 0; ProcessBtnOk reads
		// the same setting to decide which mode to send.
		if(myApp.GetTradeCfgIntTradeBase(this.GetCurJyQsID(),"DYHZJMM",0) == 0){
			layoutScroll.addView(mLabelZjmm.GetLabelView(), LP_Zjmm);
		}
		// BUTTON
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// While a request is pending the lock blocks a second submission.
				if (!mbLockJy) {
					ProcessBtnOk();
				} else {
					ToastTs("出现未知错误!");
				}
				// The custom keyboard is hidden after every press, whether or not the request was
				// sent.
				if (myApp.GetTdxKeyBoard().IsKeyBoardShow())
					myApp.GetTdxKeyBoard().HideKey();
			}
		});
		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setTextSize(myApp.GetNormalSize());

		LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (myApp.GetVRate() * 60));
		LP_BtnOK.setMargins((int) (myApp.GetHRate() * 15), (int) (myApp.GetVRate() * 30), (int) (myApp.GetHRate() * 15),
				0);

		mBtnOkBig.setLayoutParams(LP_BtnOK);
		mBtnOkBig.setText("转账");
		layoutScroll.addView(mBtnOkBig);

		mJyMainView.addView(layoutScroll);
		// The base bottom layout is removed because the button sits inside the scroll column.
		mLayout.removeView(mLayoutBottom);

		// Sets the starting heights from the current mode; mode 3 leaves both rows at mItemHeight.
		// Only heights change here, not visibility.
		int nMmType = GetViewInfo(GET_INT_MMTYPE);
		if (nMmType == YZZZ_NONEEDMM) {
			LP_Yhmm.height = 0;
			LP_Zjmm.height = 0;
		} else if (nMmType == YZZZ_NEEDZJMM) {
			LP_Yhmm.height = 0;
		} else if (nMmType == YZZZ_NEEDYHMM) {
			LP_Zjmm.height = 0;
		}

		// Visibility is switched here and the row heights follow it. The mode is also stored so the
		// OK button can send it to the controller.
		mJyYhZZqViewCtroller.setViewListener(new OnYhZZqViewListener() {

			@Override
			public void YhZZqViewListener(int visible) {
				// Stored so the next button press sends the latest mode.
				mPdYhZZqSrCw = visible;
				switch (visible) {
				case YZZZ_NONEEDMM:
					mLabelZjmm.GetLabelView().setVisibility(View.GONE);
					mLabelYhmm.GetLabelView().setVisibility(View.GONE);
					break;
				case YZZZ_NEEDZJMM:
					mLabelZjmm.GetLabelView().setVisibility(View.VISIBLE);
					mLabelYhmm.GetLabelView().setVisibility(View.GONE);
					break;
				case YZZZ_NEEDYHMM:
					mLabelZjmm.GetLabelView().setVisibility(View.GONE);
					mLabelYhmm.GetLabelView().setVisibility(View.VISIBLE);
					break;
				case YZZZ_NEEDALLMM:
					mLabelZjmm.GetLabelView().setVisibility(View.VISIBLE);
					mLabelYhmm.GetLabelView().setVisibility(View.VISIBLE);
					break;
				}
				// Heights follow visibility so the params agree with the rows.
				// ProcessKeyBoardEnter reads LP_Yhmm.height to choose the next field.
				LP_Zjmm.height = mLabelZjmm.GetLabelView().getVisibility() == View.VISIBLE ? mItemHeight : 0;
				LP_Yhmm.height = mLabelYhmm.GetLabelView().getVisibility() == View.VISIBLE ? mItemHeight : 0;
				mJyScrollView.requestLayout();
			}
		});
		return mLayout;
	}

	// 设置控件内容
	@Override
	public int SetViewInfo(String type, JIXCommon mJIXCom) {
		// Unlocks submission and clears both passwords so the next transfer needs them typed
		// again.
		if(type.equalsIgnoreCase(FLAG_YHZZQBUTTONLOCK)){
			mbLockJy = false;
			if ( mEditZjmm != null )
				mEditZjmm.setText("");

			if ( mEditYhmm != null )
				mEditYhmm.setText("");
		}
		if (type.equalsIgnoreCase(FLAG_YHZZQ)) {
			String strRetInfo;
			// Item 149 is read first; an empty value picks the submitted message below, and any
			// other value is shown as is.
			strRetInfo = mJIXCom.GetItemValueFromID(149);
			mEditZzje.setText("");

			// For example, if item 149 is empty and item 1106 is "123", the box reads
			// "您的申请已提交，流水号是:123".
			if (strRetInfo.length() == 0) {
				String strWtbh = mJIXCom.GetItemValueFromID(1106);
				tdxMessageBox("您的申请已提交，流水号是:" + strWtbh);
			} else {
				tdxMessageBox(strRetInfo);
			}
		}

		// Every type, handled or not, is still passed to the base class.
		return super.SetViewInfo(type, mJIXCom);
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		Message msg = null;
		switch (nMsgID) {
		case JAMSG_CHGZ2YZZ:
			// The flag only takes effect in ExitView; the handler message carries code 1342177300.
			mbMsgCancel  = true;
			msg = new Message();
			msg.what = 1342177300;
			mHandler.sendMessage(msg);
			break;
		case JAMSG_RESETZZYH:
			// Acts only when there are exactly two params and the first has type 0; that first
			// param is parsed as the mode, and parseInt throws on non-numeric text.
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0) {
				if (mCommXzyh != null)
					mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));

				int nMmType = Integer.parseInt(param.getParamByNo(0));
				if (nMmType == YZZZ_NONEEDMM) {
					LP_Yhmm.height = 0;
					LP_Zjmm.height = 0;
				} else if (nMmType == YZZZ_NEEDZJMM) {
					LP_Yhmm.height = 0;
					// Heights here use GetCtrlHeight, not mItemHeight, and neither visibility nor
					// mPdYhZZqSrCw is updated in this path.
					LP_Zjmm.height = myApp.GetCtrlHeight();
				} else if (nMmType == YZZZ_NEEDYHMM) {
					LP_Yhmm.height = myApp.GetCtrlHeight();
					LP_Zjmm.height = 0;
				} else if (nMmType == YZZZ_NEEDALLMM) {
					LP_Yhmm.height = myApp.GetCtrlHeight();
					LP_Zjmm.height = myApp.GetCtrlHeight();
				}
				mJyScrollView.requestLayout();

			}
				break;
		case JAMSG_SETBZ:
			if (mCommXzbz != null)
				mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
			break;
		// Does the same as tapping the transfer button, including the lock check and hiding the
		// keyboard.
		case 1342177409:
			if (!mbLockJy) {
				ProcessBtnOk();
			} else {
				ToastTs("出现未知错误!");
			}
			if (myApp.GetTdxKeyBoard().IsKeyBoardShow())
				myApp.GetTdxKeyBoard().HideKey();
			break;
		case 1342177283:
			if (param == null) {
				return super.onNotify(nMsgID, param, nCtrlPtr);
			}
			// Integer.valueOf throws NumberFormatException if either param is not a number.
			int DialogId = Integer.valueOf(param.getParamByNo(0));
			int DoFlag = Integer.valueOf(param.getParamByNo(1));
			// Only DoFlag 1 continues; any other value goes straight to the base class.
			if (DoFlag != 1) {
				return super.onNotify(nMsgID, param, nCtrlPtr);
			}
			switch (DialogId) {
    			case 8194:
    			{
    				// The lock is set before the request so a repeated confirmation is refused
    				// until the unlock result arrives.
    				mbLockJy = true;
    				mJyYhZZqViewCtroller.ReqYhzzqJyWt_900();
    			}
    			break;
			}
			break;
		}
		// Apart from the early returns above, every message also reaches the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/*
	 * 返回编辑框的各种有效信息：转账金额，资金密码，银行密码，币种
	 */
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		/*
		 * 转账金额 INFORTYPE_ZZJE 资金密码 INFORTYPE_ZJMM 银行密码 INFORTYPE_YHMM
		 */

		switch (nInfoType) {
		case INFORTYPE_ZZJE:
			// Values are trimmed, so input with only spaces is returned as an empty string.
			return mEditZzje.getText().toString().trim();
		case INFORTYPE_ZJMM:
			return mEditZjmm.getText().toString().trim();
		case INFORTYPE_YHMM:
			return mEditYhmm.getText().toString().trim();
		case INFO_BZ:
			// The currency comes from the choose view, not from a text field.
			return mChooseBzView.getBzStr();
		default:
			return super.GetJavaViewInfo(nInfoType);
		}
	}

	@Override
	protected void CleanCtrl() {
		super.CleanCtrl();
		// Clears the three inputs after the base cleanup.
		mEditYhmm.setText("");
		mEditZjmm.setText("");
		mEditZzje.setText("");
	}

	/*
	 * 退出视图
	 */
	@Override
	public void ExitView() {
		// Base exit runs first; the TM_Z2YZZ action starts only if JAMSG_CHGZ2YZZ arrived earlier.
		super.ExitView();
		if (mbMsgCancel) {
			JyFuncManage mJyFuncManage = new JyFuncManage(mContext);
			mJyFuncManage.ProcessJyAction("TM_Z2YZZ", null, null);
		}
	}

	@Override
	public void setBundleData(Bundle data) {
		if (null != data) {
			// Missing key gives ""; only the exact value TM_DYHYZZZ changes the top bar title.
			mYhywFlag = data.getString("DYHYZZZFLAG", "");
			if (mYhywFlag.equals("TM_DYHYZZZ")) {
				mPhoneTobBarTxt = "多银行_银行转证券";
			}
		}
		// The base class receives the bundle even when it is null.
		super.setBundleData(data);
	}

	@Override
	protected void ProcessKeyBoardEnter(int nEditId) {
		switch (nEditId) {
		case UIJYY2ZVIEW_EDITZJMM:{
			// A zero height means the bank password row is collapsed, so Enter skips straight to
			// the amount.
			if (LP_Yhmm.height == 0) {
				mEditZzje.requestFocus();
			} else {
				mEditYhmm.requestFocus();
			}
		}break;
		case UIJYY2ZVIEW_EDITYHMM:{
			mEditZzje.requestFocus();
		}break;
		default:
			super.ProcessKeyBoardEnter(nEditId);
		}
	}

	private void ProcessBtnOk() {
		if (mJyYhZZqViewCtroller != null) {
			// With DYHZJMM set to 1, mode 0 is always sent. Otherwise the stored mode is sent,
			// which is -1 if the listener never fired.
			if(myApp.GetTradeCfgIntTradeBase(this.GetCurJyQsID(),"DYHZJMM",0) == 1){
				mJyYhZZqViewCtroller.onBtnOkClick(0);
			}else{
				mJyYhZZqViewCtroller.onBtnOkClick(mPdYhZZqSrCw);
			}
		}
	}

	public String getYhywFlag() {
		return mYhywFlag;
	}

	private void setCxyhXy(int flag) {
		// An empty flag is treated like TM_Y2ZZZ; any other value sends no query.
		if (mYhywFlag.equals("TM_Y2ZZZ") || mYhywFlag.length() < 1) {
			mJyYhZZqViewCtroller.ReqZZYhCx_908();
		} else if (mYhywFlag.equals("TM_DYHYZZZ")) {
			mJyYhZZqViewCtroller.ReqYhZZqCx_922();
		}
	}

	private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Runs on both gaining and losing focus, so the field keeps the edit background color
			// either way.
			v.setBackgroundColor(mEditBackColor);

		}
	};

	public void setBzByFlag(String bzFlag) {
		// Maps flags to click indexes: "0"→1, "2"→2, "1"→3. Other strings do nothing, and null
		// throws on equals.
		if (bzFlag.equals("0")) {
			mChooseBzView.processClick(1);
		} else if (bzFlag.equals("2")) {
			mChooseBzView.processClick(2);
		} else if (bzFlag.equals("1")) {
			mChooseBzView.processClick(3);
		}
	}

	/**
	 * The controller calls this to pass the password mode (0 to 3); the view shows the matching
	 * rows.
	 */
	public interface OnYhZZqViewListener {
		public void YhZZqViewListener(int visible);
	}

}
