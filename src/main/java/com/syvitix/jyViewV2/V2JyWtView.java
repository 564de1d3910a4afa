/*
 * Drives a stock order-entry screen: it builds the form, fills it from asynchronous replies and
 * submits buy or sell orders, with extra margin-trading choices when the account host type is 1.
 * Choosing a code starts a chain of requests through the controller. The quote reply (sccx_102)
 * sets the name, market, price limits and default price, then asks for funds (zqxx_1124). That
 * reply leads to either a buyable-quantity calculation (jskms_110) or a holdings query
 * (gfcx_1114), and every reply comes back through SetViewInfo. mbIsBuy, mbRzrqFlag, mHostType and
 * the selected quote mode feed ResetJyData, which derives the order code mTdxMmbz used by the
 * funds, quantity and order requests and by the confirmation text. InitView must run before
 * InitCtrlInfo or SetCodeInfo, because those use its widgets without null checks.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLXxpk;
import com.syvitix.JyViewV3.V2JyWtViewCtroller;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxJywtGgInfo;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.CfgDefine.tdxScinfo2;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyWtView extends V2JyBaseView {

	/**
	 * Dialog ids; the dialog-return case in onNotify tells the two risk dialogs apart by them,
	 * while 8194 is the order-confirmation dialog.
	 */
	private static final int DIALOG_TYPE_WTJY_TSFXTOAST = 12;// 提示风险下单弹窗
	private static final int DIALOG_TYPE_WTJY_FXTS = 13;// 风险提示弹窗

	/**
	 * Set in InitView only when the base controller is a V2JyWtViewCtroller and stays null
	 * otherwise, which is why many uses check it first.
	 */
	private V2JyWtViewCtroller mJyWtViewCtroller;

	// 委托价格
	private final int ID_EDITWTJG = 10;
	// 委托数量
	private static final int V2JYVIEW_EDITWTSL = 11;

	// 买卖标志(0买1卖)
	private int mbIsBuy = 0;
	// 具体委托买入标志
	private int mTdxMmbz = 0;
	// 当前选中的报价方式
	private tdxBjfsMan.tdxBjfs mWtTdxBjfs = null;
	// 是否融资融券标识
	private boolean mbRzrqFlag = true;
	// 融资融券按钮选中背景图片
	private String mszRzrqSelBkg = "textbutton_unsel";
	// 融资融券按钮非选中背景图片
	private String mszRzrqUnselBkg = "textbutton_mcunsel";

	// 选中的文字色
	private int mSelTxtColor = 0xffff0000;
	// 非选中色
	private int mUnselTxtColor = myApp.GetTdxColorSetV2().GetMiscColor("HintTxtColor");

	// 委托价格
	private tdxAdjustEdit mEditWtJg = null;

	// 委托数量
	private tdxAdjustEdit mEditAWtSl = null;

	// 报价方式选择
	private tdxTextView mCommBjfs = null;

	// 股东代码选择
	private tdxTextView mCommGddm = null;

	private tdxLabel mLabelWtjg = null;

	/**
	 * Quote panel at the bottom of the form; each quote reply points it at the current market and
	 * code through SetStkInfo, and CleanCtrl empties it.
	 */
	private CTRLXxpk mCtrlXxpk = null;

	// 股票代码、名称、最新信息显示区域
	private tdxJywtGgInfo mJyWtGgInfo = null;

	// 融资买入按钮
	private tdxTextView mRzmrBtn = null;

	// 担保品买入按钮
	private tdxTextView mDbpmrBtn = null;

	// 股票代码
	private String mstrZqdm = "";
	// 证券名称
	private String mstrZqmc = "";
	// 证券市场
	private int mSetCode = 0;
	// 涨停价
	private String mszZtjg = "0.0";
	// 跌停价
	private String mszDtjg = "0.0";

	// 默认委托价格
	private String mszCxjg110 = "0.0";

	// 可用资金
	private String mszKyzj = "0.0";

	/**
	 * Placeholder put in the price field when the quote mode is not custom (mBjfsNo != 0), with
	 * the field disabled. OnWtjy sends the field text unchanged, so this text goes out as the
	 * price in that mode. It also makes the running-total parse fail, so the button falls back to
	 * its plain label.
	 */
	private final String SJWT = "市价委托";
	// 防重复下单记录
	private boolean mbLockJy = false;

	// 普通交易还是信用交易
	private int mHostType = 0;

	// 买入或者卖出量
	private int mMrsl = 100;

	// 可用资金
	private tdxTextView mTxtKy = null;
	// 可买/可卖数量
	private tdxTextView mTxtKm = null;
	// 可买/可卖文字
	private tdxTextView mLabelKm = null;
	// 可用文字
	private tdxTextView mLabelKy = null;

	// 交易的单位，0：股 1手 2张
	private int mstrJydw = 0;

	// 风险提示
	private String mstrCheckRisk = "";

	/**
	 * Risk flag from the last zqxx_1124 reply (field 1223). A value of 2 makes the order button
	 * offer the sign-up dialog, 1 or 3 show the warning with mstrCheckRisk, and any other value
	 * lets the order go ahead. It is consulted only when risk prompting is configured for an
	 * ordinary buy.
	 */
	private int mCheckRiskFlag = 0;
	// 存放scinfo2的结构
	private tdxScinfo2 mScInfo2 = null;

	/**
	 * Picks the user's first shareholder account (index 0) as current and records the host type,
	 * then ResetJyData assigns the default quote mode. InitView needs that mode to be non-null
	 * when it fills mCommBjfs. No widgets exist yet, so ResetJyData only sets mWtTdxBjfs and
	 * mTdxMmbz here.
	 */
	public V2JyWtView(Context context) {
		super(context);
		SetJyViewV3Ctroller("V2JyWtViewCtroller");
		// 初始化
		mScInfo2 = new tdxScinfo2();

		// 获取当前用户信息
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();

		// 判空
		if (theV2JyUserInfo != null) {
			theV2JyUserInfo.SetCurGdInfo(theV2JyUserInfo.GetGddmInfoByNo(0));
			mHostType = theV2JyUserInfo.mHostType;
		}

		ResetJyData();
	}

	/**
	 * Builds the form top to bottom: stock info, the account and quote-mode row, the margin toggle
	 * pair when mHostType is 1, the price and quantity editors, the available/quantity row, the
	 * order button and the quote panel. The whole column goes into mJyMainView and the base bottom
	 * bar is removed. InitCtrlInfo runs last because it needs the editors, button and labels
	 * created here.
	 */
	@Override
	public View InitView(Handler aHandler, Context context) {

		// 初始化两侧间距
		JD_MARGIN_L = 0;
		// Both side margins are zeroed before LP_scroll uses them at the end of this method.
		JD_MARGIN_R = 0;
		int LableTxtCol = Color.rgb(80, 80, 80);

		// 初始化委托面板视图
		RelativeLayout viewJyWt = (RelativeLayout) super.InitView(aHandler, context);

		// 判空
		if (mV2JyViewCtroller instanceof V2JyWtViewCtroller) {
			mJyWtViewCtroller = (V2JyWtViewCtroller) mV2JyViewCtroller;
		}

		mHandler = aHandler;

		// 获取字体大小
		float fLabelTxtSize = myApp.GetNormalSize();

		LinearLayout LayoutScroll = new LinearLayout(context);
		LayoutScroll.setOrientation(LinearLayout.VERTICAL);
		mJyScrollView = LayoutScroll;

		// 获取UP颜色
		myApp.GetTdxColorSetV2().GetMiscColor("Up");

		// 控件高度
		int nHeight = (int) (myApp.GetCtrlHeight() * 0.93);

		// 左右左边距
		int nLeftMargin = myApp.GetMarginLeft();

		// 按钮宽度
		int nBtnWidth = (myApp.GetWidth() / 2 - nLeftMargin - nLeftMargin / 2);

		// 按钮布局
		LinearLayout btnLayout = new LinearLayout(context);
		btnLayout.setOrientation(LinearLayout.HORIZONTAL);

		// 子按钮参数
		LinearLayout.LayoutParams LP_BtnL = new LinearLayout.LayoutParams(nBtnWidth, nHeight);
		// The left item is half the screen less one and a half margins, e.g. width 1080 and margin
		// 20 give 540 - 20 - 10 = 510. The right item fills what remains, with a gap of 1.5 scaled
		// units on each side of the join.
		LP_BtnL.setMargins(0, 0, (int) (1.5 * myApp.GetHRate()), 0);

		LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(
				(ViewGroup.LayoutParams.FILL_PARENT), nHeight);
		LP_BtnR.setMargins((int) (1.5 * myApp.GetHRate()), 0, 0, 0);
		LinearLayout.LayoutParams LP_childlayout2 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, nHeight);
		// Used by the form rows added with it: side margins, plus three quarters of the base
		// bottom margin below.
		LP_childlayout2.setMargins(nLeftMargin, 0, nLeftMargin, (int) (JD_MARGIN_B * 0.75));
		// 股票代码、最新价、幅等信息显示区域
		mJyWtGgInfo = new tdxJywtGgInfo(context, this);
		LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LayoutScroll.addView(mJyWtGgInfo.GetShowView(), LP_GgInfo);

		// 股东代码选择区域
		tdxLabel LabelGddm = new tdxLabel(context, this);
		LabelGddm.SetLabelText("股东代码:");
		LabelGddm.setLabelWidth(0);
		LabelGddm.SetLabelStyle(1, "", -1, -1, -1);
		mCommGddm = new tdxTextView(context, 1);
		mCommGddm.setTextSize(fLabelTxtSize);
		mCommGddm.setId(1);
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null) {
			// Shows the account picked in the constructor; a quote reply later replaces it with
			// the account that matches the security's account type.
			mCommGddm.setText(theV2JyUserInfo.mGdInfo.GetGdxx());
		}

		// Clicks on the account and quote-mode fields go to the controller along with the clicked
		// view; the ids set on these fields are 1 and 2.
		mCommGddm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 判空
				if (mJyWtViewCtroller != null) {
					mJyWtViewCtroller.onViewClick(arg0);
				}
			}
		});

		LabelGddm.SetLabelView(mCommGddm);
		// In XG mode the account field is left out, so the row holds only the quote-mode field.
		if (!myApp.IsXGMode()) {

			btnLayout.addView(LabelGddm.GetLabelView(), LP_BtnL);
		}

		LayoutScroll.addView(btnLayout, LP_childlayout2);

		// 报价方式
		tdxLabel LabelBjfs = new tdxLabel(context, this);
		LabelBjfs.SetLabelText("报价方式:");
		LabelBjfs.setLabelWidth(0);
		LabelBjfs.SetLabelStyle(1, "下单", -1, -1, -1);
		mCommBjfs = new tdxTextView(context, 1);
		mCommBjfs.setId(2);
		mCommBjfs.setTextSize(fLabelTxtSize);
		// mWtTdxBjfs is non-null here because the constructor's ResetJyData set it.
		mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);

		mCommBjfs.setBackgroundDrawable(myApp.GetResDrawable("editbox_normal"));
		mCommBjfs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 判空
				if (mJyWtViewCtroller != null) {
					mJyWtViewCtroller.onViewClick(arg0);
				}
			}
		});

		mCommBjfs.setGravity(Gravity.CENTER);
		LabelBjfs.SetLabelView(mCommBjfs);

		btnLayout.addView(LabelBjfs.GetLabelView(), LP_BtnR);

		// Margin accounts get a pair of mutually exclusive toggles: financing when mbRzrqFlag is
		// true, collateral when it is false.
		if (mHostType == 1) {
			LinearLayout aSelLayout = new LinearLayout(context);
		    this.mRzmrBtn = new tdxTextView(context, 1);
			this.mRzmrBtn.SetCommboxFlag(false);

			this.mRzmrBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Clicking the toggle that is already selected does nothing. Otherwise the
					// flag flips and the order button text and toggle colours swap. ResetJyData
					// then recomputes mTdxMmbz for the new mode, and AfterWtJy clears the form and
					// re-requests the quote.
					if (V2JyWtView.this.mbRzrqFlag) {
						return;
					} else {
						V2JyWtView.this.mbRzrqFlag = true;
					}

					if (V2JyWtView.this.mbIsBuy == 0) {
						V2JyWtView.this.mBtnOkBig.setText("融资买入");
					} else {
						V2JyWtView.this.mBtnOkBig.setText("融券卖出");
					}

					// 设置买按钮的背景
					V2JyWtView.this.mRzmrBtn.SetCommBoxBkg(mszRzrqSelBkg, mszRzrqSelBkg);// 融资融券按钮选中背景图片
					V2JyWtView.this.mRzmrBtn.setTextColor(V2JyWtView.this.mSelTxtColor);

					// 卖按钮的颜色
					V2JyWtView.this.mDbpmrBtn.SetCommBoxBkg(mszRzrqUnselBkg, mszRzrqUnselBkg);
					V2JyWtView.this.mDbpmrBtn.setTextColor(V2JyWtView.this.mUnselTxtColor);
					V2JyWtView.this.ResetJyData();
					V2JyWtView.this.AfterWtJy();
				}
			});
			this.mDbpmrBtn = new tdxTextView(context, 1);
			this.mDbpmrBtn.SetCommboxFlag(false);
			this.mDbpmrBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Mirror of the financing toggle; it returns early when collateral is already
					// selected (mbRzrqFlag false).
					if (V2JyWtView.this.mbRzrqFlag) {
						V2JyWtView.this.mbRzrqFlag = false;
					} else {
						return;
					}
					if (V2JyWtView.this.mbIsBuy == 0) {
						V2JyWtView.this.mBtnOkBig.setText("担保品买入");
					} else {
						V2JyWtView.this.mBtnOkBig.setText("担保品卖出");
					}

					// 设置买按钮的颜色
					V2JyWtView.this.mRzmrBtn.SetCommBoxBkg(mszRzrqUnselBkg, mszRzrqUnselBkg);
					V2JyWtView.this.mRzmrBtn.setTextColor(V2JyWtView.this.mUnselTxtColor);

					// 设置卖按钮的背景色
					V2JyWtView.this.mDbpmrBtn.SetCommBoxBkg(mszRzrqSelBkg, mszRzrqSelBkg);
					V2JyWtView.this.mDbpmrBtn.setTextColor(V2JyWtView.this.mSelTxtColor);
					V2JyWtView.this.ResetJyData();
					V2JyWtView.this.AfterWtJy();

				}
			});

			// The initial colours follow whatever mbRzrqFlag holds when the view is built.
			mRzmrBtn.setGravity(Gravity.CENTER);
			mDbpmrBtn.setGravity(Gravity.CENTER);
			// 设置融资融券按钮背景色
			if (!mbRzrqFlag) {
				// 设置买按钮的背景
				mRzmrBtn.SetCommBoxBkg(mszRzrqUnselBkg, mszRzrqUnselBkg);
				mRzmrBtn.setTextColor(mUnselTxtColor);
				// 设置卖按钮的颜色
				mDbpmrBtn.SetCommBoxBkg(mszRzrqSelBkg, mszRzrqSelBkg);
				mDbpmrBtn.setTextColor(mSelTxtColor);
			} else {
				// 设置买按钮的背景
				mRzmrBtn.SetCommBoxBkg(mszRzrqSelBkg, mszRzrqSelBkg);
				mRzmrBtn.setTextColor(mSelTxtColor);
				// 设置卖按钮的颜色
				mDbpmrBtn.SetCommBoxBkg(mszRzrqUnselBkg, mszRzrqUnselBkg);
				mDbpmrBtn.setTextColor(mUnselTxtColor);
			}

			aSelLayout.addView(mRzmrBtn, LP_BtnL);
			aSelLayout.addView(mDbpmrBtn, LP_BtnR);
			LayoutScroll.addView(aSelLayout, LP_childlayout2);
		}

		// Multiplying by 0.0f makes this width 0 for both editor labels.
		int nLabelWidth = (int) (myApp.GetLabelWidth() * 0.0f);

		// 委托价格
		mLabelWtjg = new tdxLabel(context, this);
		mLabelWtjg.setLabelWidth(nLabelWidth);

		mEditWtJg = new tdxAdjustEdit(context, this, mHandler);
		// Id 10 equals ID_EDITWTJG. onNotify reads this id from the change notice to tell a price
		// edit from a quantity edit, which has id 11.
		mEditWtJg.setId(10);
		mEditWtJg.setTextSize(myApp.GetNormalSize() * 1.25f);
		mEditWtJg.SetTdxType(3);
		mEditWtJg.SetAdjustType(2);
		mEditWtJg.setGravity(Gravity.CENTER);
		mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));

		mLabelWtjg.SetLabelView(mEditWtJg.GetLayoutView());
		LayoutScroll.addView(mLabelWtjg.GetLabelView(), LP_childlayout2);

		// 委托数量
		tdxLabel mLabelAWtsl = new tdxLabel(context, this);
		mLabelAWtsl.setLabelWidth(nLabelWidth);

		mEditAWtSl = new tdxAdjustEdit(context, this, mHandler);
		mEditAWtSl.setTextSize(myApp.GetNormalSize() * 1.25f);
		mEditAWtSl.SetTdxType(3);
		mEditAWtSl.SetAdjustType(1);
		mEditAWtSl.setGravity(Gravity.CENTER);
		mEditAWtSl.setId(11);
		mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));

		mLabelAWtsl.SetLabelView(mEditAWtSl.GetLayoutView());
		LayoutScroll.addView(mLabelAWtsl.GetLabelView(), LP_childlayout2);

		// 下拉按钮
		tdxButton btnComm = new tdxButton(context);
		btnComm.SetResName("btn_commbox", "btn_commbox");
		btnComm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		RelativeLayout layoutSl = new RelativeLayout(context);
		int nKeyHeight = (int) (60 * myApp.GetHRate());
		int nLTWidth = (int) ((myApp.GetWidth() - 90 * myApp.GetHRate()) / 2);
		RelativeLayout.LayoutParams LP_SL_L = new RelativeLayout.LayoutParams(nLTWidth, nHeight);
		RelativeLayout.LayoutParams LP_SL_TXT = new RelativeLayout.LayoutParams(myApp.GetWidth()
				- nLTWidth - nKeyHeight - myApp.GetMarginLeft() * 2, nHeight);
		RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nKeyHeight, nHeight);
		layoutSl.addView(btnComm, LP_SL_R);
		layoutSl.setBackgroundDrawable(myApp.GetResDrawable("editbox_shwtsl"));
		//OK按钮
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, nHeight);
		LP_btn.setMargins(nLeftMargin, 0, nLeftMargin, 0);

		this.mBtnOkBig = new tdxButton(this.mContext);
		// Refuses a second order while mbLockJy is held by a pending confirmation. Risk gating
		// applies only when TSFXOPEN and TSTSXXFS are both 1, the side is buy and the host type is
		// 0. In that case flag 2 offers the sign-up page instead of ordering, and flags 1 or 3
		// show mstrCheckRisk and continue only on the first button. Every other case goes straight
		// to ClickEnter.
		this.mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 如果上次确认下单没有完成,则禁止再次提交
				if (!mbLockJy) {
					// 下单前进行风险提示
					if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "TSFXOPEN", 0) == 1
							&& V2JyWtView.this.mbIsBuy == 0 && V2JyWtView.this.mHostType == 0
							&& myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "TSTSXXFS", 0) == 1) {
						// 提示风险
						if (mCheckRiskFlag == 2) {
							tdxMessageBox(DIALOG_TYPE_WTJY_TSFXTOAST, "提示", mstrCheckRisk, "取消",
									"签约开通");
							return;
						} else if (mCheckRiskFlag == 1 || mCheckRiskFlag == 3) {
							tdxMessageBox(DIALOG_TYPE_WTJY_FXTS, "提示", mstrCheckRisk, "确定", "取消");
							return;
						}
					}
					ClickEnter();
				} else {
					ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
				}
			}
		});

		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setTextSize(myApp.GetNormalSize());

		// Each half of the available/quantity row is half the screen less 4 scaled units.
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams((int) ((myApp.GetWidth() - 8 * myApp.GetHRate()) / 2.0f), LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (60 * myApp.GetHRate()), LinearLayout.LayoutParams.FILL_PARENT);
		// 可用资金文字
		mLabelKy = new tdxTextView(context, 1);
		mLabelKy.setTextColor(LableTxtCol);
		mLabelKy.setText("可用");
		mLabelKy.setTextSize(fLabelTxtSize * 0.83f);
		mLabelKy.setLayoutParams(LP_Label);
		mLabelKy.SetCommboxFlag(true);
		mLabelKy.setPadding(0, 0, 0, 0);
		// 可用资金
		mTxtKy = new tdxTextView(context, 1);
		mTxtKy.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTxtKy.setLayoutParams(LP_Txt);
		mTxtKy.setTextSize(fLabelTxtSize * 0.8f);
		mTxtKy.SetCommboxFlag(true);
		mTxtKy.setPadding(0, 0, 0, 0);
		// 可用资金布局
		LinearLayout LayoutKy = new LinearLayout(context);
		LayoutKy.setLayoutParams(LP_Layout);
		LayoutKy.addView(mLabelKy);
		LayoutKy.addView(mTxtKy);

		// 可买文字
		mLabelKm = new tdxTextView(context, 1);
		mLabelKm.setTextColor(LableTxtCol);
		mLabelKm.setText("可买");
		mLabelKm.setTextSize(fLabelTxtSize * 0.83f);
		mLabelKm.setLayoutParams(LP_Label);
		mLabelKm.SetCommboxFlag(true);
		mLabelKm.setPadding(0, 0, 0, 0);
		// 可买股票数
		mTxtKm = new tdxTextView(context, 1);
		mTxtKm.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTxtKm.setLayoutParams(LP_Txt);
		mTxtKm.setTextSize(fLabelTxtSize * 0.8f);
		mTxtKm.SetCommboxFlag(true);
		mTxtKm.setPadding(0, 0, 0, 0);
		// 可买布局
		LinearLayout LayoutKm = new LinearLayout(context);
		LayoutKm.setLayoutParams(LP_Layout);
		LayoutKm.addView(mLabelKm);
		LayoutKm.addView(mTxtKm);

		// 可用布局
		LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) (46 * myApp.GetVRate()));
		LP_RowLayout.setMargins(0, 0, 0, (int)(JD_MARGIN_B * 0.75));

		LinearLayout LayoutSec = new LinearLayout(context);
		LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
		LayoutSec.setLayoutParams(LP_RowLayout);
		LayoutSec.addView(LayoutKm);
		// 买入时显示可用资金
		if ((mbIsBuy == 0) && (myApp.GetQsCfgIntFrame("QSID", 0) != 89)) {
			// The funds half is added only for buys, and only when QSID is not 89. This is decided
			// once at build time, so later changes to mbIsBuy neither add nor remove it.
			LayoutSec.addView(LayoutKy);
		}
		LayoutScroll.addView(LayoutSec);

		LayoutScroll.addView(mBtnOkBig, LP_btn);

		// 行情区
		int XxpkHeight = (int) (300 * myApp.GetVRate());
		// 行情区布局
		LinearLayout.LayoutParams LP_Xxpklayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, XxpkHeight);
		LP_Xxpklayout.setMargins(0, (int) (20 * myApp.GetVRate()), 0, 0);

		mCtrlXxpk = new CTRLXxpk(context);
		mCtrlXxpk.InitControl(mViewType + 0x1001, nNativeViewPtr, mHandler, context, this);

		mCtrlXxpk.setId(0x1001);
		mCtrlXxpk.setLayoutParams(LP_Xxpklayout);

		LayoutScroll.addView(mCtrlXxpk);

		// 添加View到主面板
		RelativeLayout.LayoutParams LP_scroll = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		LP_scroll.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, JD_MARGIN_B);
		LayoutScroll.setLayoutParams(LP_scroll);
		// 把主面板添加主视图
		mJyMainView.addView(LayoutScroll);
		// 移除底部栏
		viewJyWt.removeView(mLayoutBottom);

		InitCtrlInfo();

		return viewJyWt;
	}

	/**
	 * Handles three notices: editor text changes, dialog results and the overlapped-back notice.
	 * Every notice, handled or not, then goes on to super.onNotify, including after the break
	 * inside the nested try.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {

		switch (nMsgID) {

		case 1342177419:
			// 输入框内容变化
			if (myApp.GetQsCfgIntFrame("QSID", 0) != 111) {
				// The whole editor-change handling is skipped when QSID is 111.
				if ((param != null) && (mJyWtViewCtroller != null)) {
					// Param 0 carries the id of the edited control and param 1 its new text. Both
					// running-total branches also need the other editor to hold a number.
					int nId = Integer.parseInt(param.getParamByNo(0));
					String szData = param.getParamByNo(1);
					// 改变了委托数量
					if ((nId == V2JYVIEW_EDITWTSL) && (mBtnOkBig != null)) {
						// 改变按钮数据信息
						try {
							int nWtsl = Integer.parseInt(szData);
							String szWtje = (mEditWtJg.getText().toString()).trim();
							double dWtje = Double.parseDouble(szWtje);
							// The estimated amount is quantity times price at two decimals, e.g.
							// 200 and 10.5 give "2100.00" and the button reads "总计2100.00元  买入". A
							// parse failure, such as the market-price placeholder, restores the
							// plain label through CatchButton.
							double dYgje = nWtsl * dWtje;
							String szYgje = String.format("%.2f", dYgje);
							setButtonData(szYgje);
						} catch (Exception e) {
							CatchButton();
						}
					}
					// 改变了委托金额
					else if ((nId == ID_EDITWTJG) && (mBtnOkBig != null)) {
						// 改变按钮数据信息
						try {
							double dWtje = Double.parseDouble(szData);
							String szWtsl = (mEditAWtSl.getText().toString()).trim();
							int nWtsl = Integer.parseInt(szWtsl);
							double dYgje = nWtsl * dWtje;
							String szYgje = String.format("%.2f", dYgje);
							setButtonData(szYgje);
						} catch (Exception e) {
							CatchButton();
						}
					}
				}

				// Only price edits on the buy side re-request the buyable quantity. They also need
				// a known code, available funds above 1.0 and a price above 0.01. If any of the
				// numbers fails to parse, the break leaves the switch.
				if ((param != null) && (mJyWtViewCtroller != null)) {
					if (mbIsBuy == 0) {
						// 获取数据
						String szID = param.getParamByNo(0);
						String szWtJg = param.getParamByNo(1);
						// 检测参数合法性
						if (szID != null && !szID.isEmpty() && szWtJg != null && !szWtJg.isEmpty()) {
							int nID;
							float fKyzj;
							float fWtJg;
							try {
								nID = Integer.valueOf(szID);
								fKyzj = Float.parseFloat(mszKyzj);
								fWtJg = Float.parseFloat(szWtJg);
							} catch (Exception e) {
								break;
							}
							// 检测合法性
							if (nID == ID_EDITWTJG && mstrZqdm.length() > 0 && fKyzj > 1.0f && fWtJg > 0.01f) {
								// 重新计算可买数量
								mJyWtViewCtroller.ReqJskms110(mstrZqdm, mszKyzj, szWtJg, mTdxMmbz);
							}
						}
					}
				}
			}

			break;

		// 对话框返回
		case 1342177283:
			if (param != null) {
				// Param 0 is the dialog id and param 1 the button pressed: 1 for the first, 2 for
				// the second.
				int DialogId = Integer.valueOf(param.getParamByNo(0));
				int DoFlag = Integer.valueOf(param.getParamByNo(1));

				if (DoFlag == 1) {
					switch (DialogId) {
					case DIALOG_TYPE_WTJY_FXTS:// 风险提示弹窗
						// The first button of the risk warning continues into the normal
						// confirmation step.
						ClickEnter();
						break;
					case 8194:// 委托下单确认对话框
						// Confirming the order summary sends the order.
						OnWtjy();
						break;

					default:
						break;

					}
				}// 第二个按钮
				else if (DoFlag == 2) {
					switch (DialogId) {
					case 8194:
						// Cancelling the confirmation releases the lock set by ClickEnter, so the
						// order button works again.
						mbLockJy = false;
						break;
					case DIALOG_TYPE_WTJY_TSFXTOAST:// 签约开通
						 // The sign-up dialog's second button opens the agreement page. The page
						 // is set on myApp, and a message carrying its title and path goes to
						 // mHandler.
						 myApp.SetWebPage("query/xyqs.html");
						 Message mMsg = new Message();
				         mMsg.what = 1342177281;
				         mMsg.arg1 = 537198592;

				         mMsg.arg2 = 0x002;
				         Bundle mBundle = new Bundle();
				         mBundle.putString("name", "退市和风险警示协议签署");
				         mBundle.putString("webpage", "query/xyqs.html");

			             mMsg.setData(mBundle);
			             mHandler.sendMessage(mMsg);

						break;

					default:
						break;
					}
				}
			}
			break;

		// 重叠返回
		case 1342177404:
			// Forwarded to the listener set through SetTdxJyWtViewClickListener, and ignored when
			// none is set.
			if (mJyWtViewClickListener != null) {
				mJyWtViewClickListener.onClickGGInfoBack();
			}
			break;

		default:
			break;
		}

		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * Uses the financing mode for margin accounts.
	 */
	public void SetCodeInfo(String szCode) {
		SetCodeInfo(szCode, true);
	}

	// (证券代码, 是否为融资)
	public void SetCodeInfo(String szCode, boolean bRzrqflag) {
		// 判空
		if (szCode != null) {
			// Resets the default price and clears the form before loading the new code. A null
			// code skips all this but still reapplies labels and runs ResetJyData. When a
			// controller is present, the method also returns to the default quote mode and
			// requests the quote, whose sccx_102 reply fills in the rest.
			mszCxjg110 = "0.0";
			CleanCtrl();
			// 融资融券切换
			if (mHostType == 1) {
				// Margin accounts take the caller's mode and recolour the toggles; the toggles
				// exist because InitView creates them whenever mHostType is 1.
				mbRzrqFlag = bRzrqflag;
				// 检测修改Button背景.
				if (mbRzrqFlag) {
					// 设置买按钮的背景
					mRzmrBtn.SetCommBoxBkg(mszRzrqSelBkg, mszRzrqSelBkg);

					mRzmrBtn.setTextColor(mSelTxtColor);
					// 设置卖按钮的颜色
					mDbpmrBtn.SetCommBoxBkg(mszRzrqUnselBkg, mszRzrqUnselBkg);
					mDbpmrBtn.setTextColor(mUnselTxtColor);
				} else {// 设置买按钮的颜色
					mDbpmrBtn.SetCommBoxBkg(mszRzrqSelBkg, mszRzrqSelBkg);

					mDbpmrBtn.setTextColor(mSelTxtColor);
					// 设置买按钮的背景
					mRzmrBtn.SetCommBoxBkg(mszRzrqUnselBkg, mszRzrqUnselBkg);
					mRzmrBtn.setTextColor(mUnselTxtColor);
				}
			}

			// 记录代码
			mstrZqdm = szCode;
			// 设置页面信息
			mJyWtGgInfo.SetZqdm(mstrZqdm);
			// 判空
			if (mJyWtViewCtroller != null) {
				// 设置当前报价方式
				mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
				// 重新读取股票信息
				mJyWtViewCtroller.ReqGghq102(mstrZqdm);
			}
		}
		// 初始化控件信息（主要是按钮）
		InitCtrlInfo();
		// 重置交易数据
		ResetJyData();
	}

	/**
	 * Applies the side-dependent hints and labels; for margin accounts the order button then shows
	 * the selected mode's text instead. Only the toggles are null-checked, so InitView's widgets
	 * must already exist.
	 */
	public void InitCtrlInfo() {
		// 买入
		if (mbIsBuy == 0) {
			// 设置提示文本
			mEditWtJg.setHint("买入价:");
			mEditAWtSl.setHint("买入量");
			// 设置按钮文本
			mBtnOkBig.setText("买入");
			// 设置可用描述
			mLabelKm.setText("可买");
			// 融资融券股票描述
			if (mRzmrBtn != null) {
				mRzmrBtn.setText("融资买入");
			}
			if (mDbpmrBtn != null) {
				mDbpmrBtn.setText("担保品买入");
			}

			// 融资融券样式
			if (mHostType == 1) {
				if (mbRzrqFlag) {
					mBtnOkBig.setText("融资买入");
				} else {
					mBtnOkBig.setText("担保品买入");
				}
			}
		}
		// 卖出
		else {
			// 设置提示文本
			mEditWtJg.setHint("卖出价:");
			mEditAWtSl.setHint("卖出量");
			// 设置按钮文本
			mBtnOkBig.setText("卖出");
			// 设置可卖描述
			mLabelKm.setText("可卖");
			// 融资融券股票描述
			if (mRzmrBtn != null) {
				mRzmrBtn.setText("融券卖出");
			}
			if (mDbpmrBtn != null) {
				mDbpmrBtn.setText("担保品卖出");
			}
			// 融资融券样式
			if (mHostType == 1) {
				if (mbRzrqFlag) {
					mBtnOkBig.setText("融券卖出");
				} else {
					mBtnOkBig.setText("担保品卖出");
				}
			}
		}
	}

	@Override
	public void setBundleData(Bundle data) {
		// Takes the side from mmflag (getInt gives 0, a buy, when it is absent), the code from
		// zqdm and the margin mode from rzrqflag (true when absent). ResetJyData then recomputes
		// the order code; the labels are not refreshed here.
		super.setBundleData(data);
		if (data != null) {
			mbIsBuy = data.getInt("mmflag");
			mstrZqdm = data.getString("zqdm");
			mbRzrqFlag = data.getBoolean("rzrqflag", true);

		}
		ResetJyData();

	}

	@Override
	public void tdxActivity() {
		// Returning to the screen re-requests the quote for a known code, which restarts the reply
		// chain and so can refresh funds and quantity too.
		if (mJyWtViewCtroller != null && mstrZqdm != null && mstrZqdm.length() > 0) {
			mJyWtViewCtroller.ReqGghq102(mstrZqdm);// 重新请求个股行情
		}
		super.tdxActivity();
	}

	// 对交易数据初始化
	public void ResetJyData() {
		// 报价方式
		if (mWtTdxBjfs == null) {
			// The default quote mode is chosen only when none is set, and is kept until SetTdxBjfs
			// or SetCodeInfo changes it.
			mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		}

		// 按钮设置描述
		if (mCommBjfs != null) {
			mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
		}

		// 如果不是自定义委托
		if (mWtTdxBjfs.mBjfsNo != 0) {
			// 买入委托
			if (mbIsBuy == 0) {
				// Non-custom modes use the market codes 67 for buy and 68 for sell. The credit
				// codes 69/15 and 70/16 replace them only when QSID is 111, e.g. a margin
				// financing buy under QSID 111 gives 69.
				mTdxMmbz = 67;
				// 检测是否为融资融券标识
				if (mHostType == 1) {
					if (myApp.GetQsCfgIntFrame("QSID", 0) == 111) {
						if (mbRzrqFlag) {
							mTdxMmbz = 69;
						}
						// 担保品买入
						else {
							mTdxMmbz = 15;
						}
					}
				}
			}
			// 卖出委托
			else {
				mTdxMmbz = 68;
				// 检测是否为融资融券标识
				if (mHostType == 1) {
					if (myApp.GetQsCfgIntFrame("QSID", 0) == 111) {
						if (mbRzrqFlag) {
							mTdxMmbz = 70;
						}
						// 担保品卖出
						else {
							mTdxMmbz = 16;
						}
					}
				}

			}

			// 设置委托价格为市价委托
			if (mEditWtJg != null) {
				// The price field then shows the placeholder and is locked.
				mEditWtJg.setText(SJWT);
				mEditWtJg.SetEnableCtrl(false);
			}
		}// 自定义委托
		else {
			// 买入委托
			if (mbIsBuy == 0) {
				// Custom mode uses 0 for buy and 1 for sell. Margin accounts switch to 69 or 15
				// for buys and 70 or 16 for sells by mbRzrqFlag, whatever QSID is.
				mTdxMmbz = 0;

				// 检测是否为融资融券标识
				if (mHostType == 1) {
					// 融资买入
					if (mbRzrqFlag) {
						mTdxMmbz = 69;
					}
					// 担保品买入
					else {
						mTdxMmbz = 15;
					}
				}
			}

			// 卖出委托
			else {
				mTdxMmbz = 1;
				// 检测是否为融资融券标识
				if (mHostType == 1) {
					if (mbRzrqFlag)// 融券卖出
					{
						mTdxMmbz = 70;
					} else
					// 担保品卖出
					{
						mTdxMmbz = 16;
					}
				}
			}

			// 设置当前委托价格为最新成交
			if (mEditWtJg != null) {
				// Custom mode restores the default price (latest or close) and unlocks editing.
				mEditWtJg.setText(mszCxjg110);
				mEditWtJg.SetEnableCtrl(true);
			}
		}
	}

	// 设置当前选中的报价方式
	public void SetTdxBjfs(tdxBjfsMan.tdxBjfs tdxBjfs) {
		// 判空
		if (tdxBjfs != null) {
			// A null mode keeps the current one, but the form is reset either way.
			mWtTdxBjfs = tdxBjfs;
		}
		// 交易数据复位
		ResetJyData();
	}

	/**
	 * Receives each reply by function name and moves the chain on. A null name returns 0. Most
	 * branches pass through to super.SetViewInfo, but sccx_102 returns 1 directly. So does the
	 * zqxx_1124 case for securities with gzbz 3 on ordinary accounts.
	 */
	@Override
	public int SetViewInfo(String szFunc, JIXCommon Comm) {
		// 返回的数据函数名为空, 失败
		if (szFunc == null) {
			return 0;
		}

		// 返回函数名为个股行情 -》获取该只股票的基本信息
		if (szFunc.equals("sccx_102")) {
			// Field 141 is read as the name and field 100 as the market. The market chooses the
			// quote modes the controller lists and is passed with the code to the quote panel.
			Comm.MoveToFirst();
			// 获取证券名称
			mstrZqmc = Comm.GetItemValueFromID(141);
			// 市场代码
			int nScflag = Comm.GetItemLongValueFromID(100);
			// 设置页面信息
			mJyWtGgInfo.SetZqmc(mstrZqmc);
			mJyWtGgInfo.SetZqdm(mstrZqdm);
			// 修改市场代码
			mSetCode = nScflag;
			// 设置当前市场的报价方式
			mJyWtViewCtroller.SetListCurABBjfs(mSetCode);
			// 设置股票信息到行情控件
			mCtrlXxpk.SetStkInfo(mSetCode, mstrZqdm);
			// 获取基本信息scinfo2
			String szJsonParam = mJyWtViewCtroller.GetScinfo2(mstrZqmc, mstrZqdm, mSetCode);
			// 将json数据转化为结构并且加载到mScInfo2中
			mScInfo2.LoadScInfo2(szJsonParam);
			// 判断是否有效
			if (mScInfo2.isValidate()) {
				// 获取当前登陆用户信息
				tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
				// The reply's account type picks the matching shareholder account, which becomes
				// current. Funds are requested only after that, so without a user or a matching
				// account, funds and quantity stay empty.
				if (theV2JyUserInfo != null) {
					// 初始化一个股东代码信息
					tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo
							.GetGdInfoByZhlb(mScInfo2.mZhlb);
					// 获取对应股票帐号股东信息
					if (gdInfo != null) {
						// 设置当前股东代码
						theV2JyUserInfo.SetCurGdInfo(gdInfo);
						// 股东帐户
						mCommGddm.setText(gdInfo.GetGdxx());
						
						// The second argument is 1 rather than 0 when TSFXOPEN is 1, the same
						// switch under which the reply's risk fields are read.
						if(myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "TSFXOPEN", 0)==1){
							mJyWtViewCtroller.ReqZqxx1124(mstrZqdm, 1, 0, mTdxMmbz, 0);
						}
						else{
							// 请求资金信息
							mJyWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, 0);
						}
						
					}
				}

				// 获取昨收价, 计算涨停价
				String strClose = Comm.GetItemValueFromID(946);
				// The up and down limits come from the controller using the previous close (field
				// 946), a direction of 1 or 0, and the price decimals mXs.
				mszZtjg = mJyWtViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 1,
						mScInfo2.mXs);
				// 获取跌停价
				mszDtjg = mJyWtViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 0,
						mScInfo2.mXs);
				// 设置委托数量的输入步长
				mEditAWtSl.SetIntStep(mScInfo2.mXsdw);
				// 获取最新价
				String strNow = Comm.GetItemValueFromID(949);

				// 设置涨幅显示
				mJyWtGgInfo.SetDt(mszDtjg);
				mJyWtGgInfo.SetZt(mszZtjg);
				mJyWtGgInfo.SetZxjg(strNow, 0);
				// 计算涨幅
				mJyWtGgInfo.SetZf(strNow, strClose, mScInfo2.mXs);
				// 获取价格允许小数位数
				mEditWtJg.SetFloatWs(mScInfo2.mXs);

				// 股债标志为3
				if (mScInfo2.mGzbz == 3) {
					if (mbIsBuy == 0) {
						// 设置当前操作为融资下单
						mBtnOkBig.setText("融资下单");
					} else {
						// 设置当前操作为债券逆回购
						mBtnOkBig.setText("债券逆回购");
					}
				}

				// 设置交易单位描述
				SureJydw(mScInfo2.mstrJldw);
				
				// A missing latest price counts as 0, so the close becomes the default price; e.g.
				// latest "0.000" and close "12.34" give 12.34.
				if(strNow==null || strNow.length()==0){
					strNow="0";
				}
				//如果最新价为零的话，买入价为收盘价
				if(Float.parseFloat(strNow)<0.0001f)
				{	mszCxjg110 = strClose;
				}
				else{
					mszCxjg110 = strNow;					
				}

				// 如果为自定义按钮类型就设置为最新成交，否则设置为市价委托字样
				if (mWtTdxBjfs.mBjfsNo != 0)
				{
					// Shows the placeholder in market modes and the default price in custom mode,
					// matching ResetJyData.
					mEditWtJg.setText(SJWT);
				} else {
					mEditWtJg.setText(mszCxjg110);
				}

			}
			// An invalid scinfo2 skips everything above yet still returns 1.
			return 1;
		}

		// 返回函数名为资金信息
		if (szFunc.equals("zqxx_1124")) {
			// Field 301 is kept as the available-funds text and reused as input to the quantity
			// calculations.
			Comm.MoveToFirst();
			// 可用资金
			mszKyzj = Comm.GetItemValueFromID(301);
			
			//风险提示项可以单独配置
			if(myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "TSFXOPEN", 0)==1 && mbIsBuy ==0 && mHostType ==0){
				// Risk fields are read only for ordinary buys with TSFXOPEN 1. The flag is stored
				// even when it is not 1, 2 or 3, and in that case mstrCheckRisk keeps its earlier
				// text.
				int checkRiskFlag= Comm.GetItemLongValueFromID(1223);
				//提示信息2.
				String nRetinfo= Comm.GetItemValueFromID(149);
				//提示信息1
				String nTsxx1= Comm.GetItemValueFromID(251);
				//根据flag 归集提示信息
				mCheckRiskFlag=checkRiskFlag;
				// Flag 1 falls through to share the handling of flag 3. In each text, a blank-line
				// sequence written as the literal characters backslash-r backslash-n twice becomes
				// one real line break.
				switch (checkRiskFlag) {
				case 1:
					
				case 3:
					nRetinfo=nRetinfo.replace("\\r\\n\\r\\n", "\r\n");
					mstrCheckRisk=nRetinfo;
					break;

				// Flag 2 prefers the text in field 251 and falls back to field 149.
				case 2:// 需要签约
					if (nTsxx1 != null && nTsxx1.length() > 0) {
						nTsxx1 = nTsxx1.replace("\\r\\n\\r\\n", "\r\n");
						mstrCheckRisk=nTsxx1;
					}else{
						nRetinfo=nRetinfo.replace("\\r\\n\\r\\n", "\r\n");
						mstrCheckRisk=nRetinfo;
					}
					break;
				}
				
				// With TSTSXXFS 0, the sign-up dialog appears as soon as this reply arrives
				// instead of waiting for the order button.
				if(myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "TSTSXXFS", 0)==0&&checkRiskFlag==2){
					//提示风险
					tdxMessageBox(DIALOG_TYPE_WTJY_TSFXTOAST,"提示", mstrCheckRisk, "取消", "签约开通");
					
				}
			}

			// 可用资金明细
			mTxtKy.setText(mszKyzj + " 元");

			// 如果是融资融券
			if (mHostType == 1) {
				// 担保品卖出查询股份
				if (this.mTdxMmbz == 16) {
					// Collateral sells query holdings for the sellable amount. Every other margin
					// code, including the financing sell code, requests the quantity calculation
					// at the default price.
					mJyWtViewCtroller.ReqJsCx(1114, "gfcx_1114", null);
				}
				// 可买金额
				else {
					mJyWtViewCtroller.ReqJskms110(mstrZqdm, mszKyzj, mszCxjg110, mTdxMmbz);

				}
			}
			// 否则
			else {
				// 股债标志为3
				if (mScInfo2.mGzbz == 3) {
					// Securities with gzbz 3 use a separate calculation whose arguments differ by
					// side. The branch returns early, skipping the checks below and
					// super.SetViewInfo.
					if (mbIsBuy == 0) {
						mJyWtViewCtroller.ReqGzhgJskms110(mstrZqdm, mszKyzj, mszCxjg110, 1, 0, 0);
					}
					else {
						mJyWtViewCtroller.ReqGzhgJskms110(mstrZqdm, mszKyzj, mszCxjg110, 0, -1, 0);
					}

					return 1;
				}

				// 买入委托
				if (mbIsBuy == 0) {
					// 可买金额
					mJyWtViewCtroller.ReqJskms110(mstrZqdm, mszKyzj, mszCxjg110, mTdxMmbz);
				}
				// 卖出委托
				else {
					// 请求股票账户的可卖股数
					mJyWtViewCtroller.ReqJsCx(1114, "gfcx_1114", null);
				}

			}

		}
		// 股份查询
		else if (szFunc.equals("gfcx_1114")) {
			// Rows are numbered from 1 to GetTotalReturn. The first row whose code (field 140)
			// matches the current code supplies the quantity (field 201) and the account (field
			// 123), and ends the loop.
			int nNum = Comm.GetTotalReturn();
			Comm.MoveToFirst();

			for (int i = 1; i <= nNum; i++) {
				Comm.MoveToLine(i);
				// 证券代码
				String szDm = Comm.GetItemValueFromID(140);
				// 可卖（可买）数量
				String szSl = Comm.GetItemValueFromID(201);
				// 股东代码
				String szGddm = Comm.GetItemValueFromID(123);

				if (mstrZqdm.equals(szDm)) {
					// 股数转换整形
					if ((szSl == null) || szSl.length() == 0) {
						szSl = "0";
					} else {
						// The quantity is truncated to a whole number for display, e.g. "300.00"
						// shows as "300"; an empty value shows 0.
						int mstrSSSl = (int) Float.parseFloat(szSl);
						szSl = "" + mstrSSSl;
					}

					// 显示文字改成可卖:
					mTxtKm.setText(szSl + " " + mScInfo2.mstrJldw);

					// 获取当前登陆用户信息
					tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
					// 修改当前股东代码
					if (theV2JyUserInfo != null) {
						// 初始化一个股东代码信息
						tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo
								.GetGdInfoByGddm(szGddm);
						// 获取对应股票帐号股东信息
						if (gdInfo != null) {
							// 设置当前股东代码
							theV2JyUserInfo.SetCurGdInfo(gdInfo);
							// 股东帐户
							mCommGddm.setText(gdInfo.GetGdxx());
						}
					}

					break;
				}
				// 界面显示
				if (mbIsBuy == 1) {
					// On the sell side, each non-matching row before a match writes 0. With no
					// match the sellable amount reads 0 in the security's unit; a later match
					// overwrites it.
					mTxtKm.setText("0" + " " + mScInfo2.mstrJldw);
				}
			}
		}
		// 计算可买
		else if (szFunc.equals("jskms_110")) {
			Comm.MoveToFirst();
			// 可买数量
			String strKmsl = Comm.GetItemValueFromID(201);
			// An empty result is shown as 0.
			if ((strKmsl == null) || strKmsl.length() == 0) {
				strKmsl = "0";
			}
			// 界面显示文字变为可买:
			mTxtKm.setText(strKmsl + " " + mScInfo2.mstrJldw);
		}

		// 下单
		else if (szFunc.equals("gpwt_202")) {
			// Field 149 holds a message; when it is empty, the contract number in field 146 is
			// shown instead. Either way, AfterWtJy then clears the form and re-requests the quote.
			Comm.MoveToFirst();
			// 获取未成交提示信息 如果不为空则不显示
			String strRetInfo = Comm.GetItemValueFromID(149);

			// 直接弹框提示合同号
			if (strRetInfo.length() == 0) {
				// 合同号
				String strWtbh = Comm.GetItemValueFromID(146);
				tdxMessageBox("您的申请已提交，合同号是:" + strWtbh);
			} else {
				tdxMessageBox(strRetInfo);
			}

			AfterWtJy();
		}
		// 通讯错误解除
		else if (szFunc.equals("FLAG_RECEWT"))
		{
			// This reply is the other place that releases the order lock.
			mbLockJy = false;
		}
		return super.SetViewInfo(szFunc, Comm);
	}

	// ==========================================
	// 接口定义区
	// ==========================================
	public static interface tdxJyWtViewClickListener {
		// 重叠返回
		public void onClickGGInfoBack();
	}

	private tdxJyWtViewClickListener mJyWtViewClickListener;

	/**
	 * A later call replaces the listener; passing null stops the back notice from being forwarded.
	 */
	public void SetTdxJyWtViewClickListener(tdxJyWtViewClickListener l) {
		mJyWtViewClickListener = l;
	}

	// 用户点下单按钮
	private void ClickEnter() {
		// 获取委托价格
		String szWtjg = (mEditWtJg.getText().toString()).trim();
		// 获取委托数量
		String szWtsl = (mEditAWtSl.getText().toString()).trim();

		// An empty price or quantity only shows a toast and leaves the lock untouched.
		if (szWtjg.length() == 0) {
			ToastTs("请输入委托价格");
		} else if (szWtsl.length() == 0) {
			ToastTs("请输入委托数量");
		} else {
			// 提示信息
			String szQrTs = "如果股东代码有误,请选择正确的股东代码.\r\n";

			// 自定义委托时,比较涨停价格和跌停价格,并提示.
			if (mWtTdxBjfs.mBjfsNo == 0) {
				// Only custom prices are checked against the limits; e.g. an up limit of 11.00 and
				// a price of 11.50 add the above-limit line. A value that fails to parse skips the
				// remaining checks without stopping the confirmation.
				try {
					if (Float.parseFloat(mszZtjg) < Float.parseFloat(szWtjg)) {
						szQrTs += "委托价格大于涨停价，交易可能不成功.";
					}
					if (Float.parseFloat(szWtjg) < Float.parseFloat(mszDtjg)) {
						szQrTs += "委托价格小于跌停价，交易可能不成功.";
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			// 文字提示信息 买入（ERR）或者卖出（ERR）
			String szMmfx = "ERR!";
			// Maps the order code to the operation name; any code outside these eight shows
			// "ERR!".
			if (mTdxMmbz == 0) {
				szMmfx = "限价买入";
			} else if (mTdxMmbz == 1) {
				szMmfx = "限价卖出";
			} else if (mTdxMmbz == 67) {
				szMmfx = "市价买入";
			} else if (mTdxMmbz == 68) {
				szMmfx = "市价卖出";
			} else if (mTdxMmbz == 69) {
				szMmfx = "融资买入";
			} else if (mTdxMmbz == 15) {
				szMmfx = "担保品买入";
			} else if (mTdxMmbz == 70) {
				szMmfx = "融券卖出";
			} else if (mTdxMmbz == 16) {
				szMmfx = "担保品卖出";
			}

			// 获取股东代码信息.
			String szGdxx = "";
			// 获取当前用户信息
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			// 修改当前股东代码
			if (theV2JyUserInfo != null) {
				// 获取股东信息返回
				szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
			}

			// 证券的交易单位
			String szJldw = "";
			// 判断是否可用
			if (mScInfo2.isValidate()) {
				szJldw = mScInfo2.mstrJldw;
			}

			// The summary includes the security's unit only when scinfo2 is valid.
			String szCont = "请确认以下信息:\r\n\r\n操作类别:" + szMmfx + "\r\n证券代码:" + mstrZqdm + "  "
					+ mstrZqmc + "\r\n委托价格:" + szWtjg + "\r\n委托数量:" + szWtsl + szJldw
					+ "\r\n报价方式:" + mWtTdxBjfs.mstrBjfsDes + "\r\n股东代码:" + szGdxx + "\r\n\r\n" + szQrTs;

			// Locked before the dialog appears; cancelling that dialog or receiving the
			// FLAG_RECEWT reply releases it.
			mbLockJy = true;
			// 弹框
			this.tdxMessageBox(8194, "提示", szCont, "确定", "取消");
		}

	}

	// 提交委托
	public void OnWtjy() {
		// 获取委托价格
		String szWtjg = (mEditWtJg.getText().toString()).trim();
		// 获取委托数量
		String szWtsl = (mEditAWtSl.getText().toString()).trim();

		if (mScInfo2.isValidate() && mScInfo2.mGzbz != -1) {
		}

		// 交易单位不为0，代表其他单位下单
		if (mstrJydw != 0) {
			// A non-share unit (1 for 手, 2 for 张, set by SureJydw) selects the extended request
			// that also carries the unit. Price and quantity are the trimmed editor texts, sent
			// unchanged.
			mJyWtViewCtroller.ReqGpwt202_extend(mstrZqdm, szWtjg, szWtsl, mTdxMmbz,
					mWtTdxBjfs.mBjfsNo, mstrJydw);
		} else {
			// 发送数据请求
			mJyWtViewCtroller.ReqGpwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo);
		}
	}

	// 委托下单后的操作
	public void AfterWtJy() {
		// 清空控件
		CleanCtrl();
		// 重新请求行情个股信息
		if (mJyWtViewCtroller != null) {
			// The form is cleared first and the quote re-requested after, so name, limits, default
			// price, funds and quantity are rebuilt from fresh replies for the same code.
			mJyWtViewCtroller.ReqGghq102(mstrZqdm);
		}

	}

	// 清空控件信息
	@Override
	protected void CleanCtrl() {
		// Each widget is null-checked, so this can run before InitView has built them; the code,
		// quote mode and order code are kept.
		super.CleanCtrl();
		// 清空行情控件的档位信息
		if (mCtrlXxpk != null) {
			mCtrlXxpk.CleanStkInfo();
		}

		// 委托价格
		if (mEditWtJg != null) {
			mEditWtJg.setText("");
		}
		// 委托数量
		if (mEditAWtSl != null) {
			mEditAWtSl.setText("");
		}
		// 清除委托信息
		if (mJyWtGgInfo != null) {
			mJyWtGgInfo.CleanCont();
		}

		// 清空股东代码
		if (mCommGddm != null) {
			mCommGddm.setText("");
		}
		// 清除可买，可卖
		if (mTxtKm != null) {
			mTxtKm.setText("");
		}
		// 清除可用
		if (mTxtKy != null) {
			mTxtKy.setText("");
		}

	}

	// 设置交易的单位
	private void SureJydw(String nJldw) {
		// 是否等于股
		if (nJldw.equals("股")) {
			// Units other than 股, 手 or 张 leave mstrJydw at its previous value.
			mstrJydw = 0;
		} else if (mScInfo2.mstrJldw.equals("手")) {
			mstrJydw = 1;
		} else if (mScInfo2.mstrJldw.equals("张")) {
			mstrJydw = 2;
		}
	}

	// 输入有误情况下直接接收
	private void CatchButton() {
		// Later setText calls overwrite earlier ones, so the label follows the most specific case:
		// gzbz 3 beats the margin mode, which beats the plain side.
		if (mbIsBuy == 0) {
			mBtnOkBig.setText("买入");
			if (mHostType == 1) {
				if (mbRzrqFlag) {
					mBtnOkBig.setText("融资买入");
				} else {
					mBtnOkBig.setText("担保品买入");
				}
			}

			if ((mScInfo2.mGzbz == 3) && (mbIsBuy == 0)) {
				mBtnOkBig.setText("融资下单");
			}
		} else {
			mBtnOkBig.setText("卖出");
			if (mHostType == 1) {
				if (mbRzrqFlag) {
					mBtnOkBig.setText("融券卖出");
				} else {
					mBtnOkBig.setText("担保品卖出");
				}
			}

			if ((mScInfo2.mGzbz == 3) && (mbIsBuy == 1)) {
				mBtnOkBig.setText("融券下单");
			}
		}

	}

	// 设置按钮信息
	private void setButtonData(String nszYgje) {
		// Same precedence as CatchButton, with the total in front; e.g. a margin financing buy of
		// 2100.00 reads "总计2100.00元  融资买入".
		String szYgje = "总计" + nszYgje + "元";

		if (mbIsBuy == 0) {
			mBtnOkBig.setText(szYgje + "  买入");
			if (mHostType == 1) {
				if (mbRzrqFlag) {
					mBtnOkBig.setText(szYgje + "  融资买入");
				} else {
					mBtnOkBig.setText(szYgje + "  担保品买入");
				}
			}

			if ((mScInfo2.mGzbz == 3) && (mbIsBuy == 0)) {
				mBtnOkBig.setText(szYgje + "  融资下单");
			}
		} else {
			mBtnOkBig.setText(szYgje + "  卖出");
			if (mHostType == 1) {
				if (mbRzrqFlag) {
					mBtnOkBig.setText(szYgje + "  融券卖出");
				} else {
					mBtnOkBig.setText(szYgje + "  担保品卖出");
				}
			}

			if ((mScInfo2.mGzbz == 3) && (mbIsBuy == 1)) {
				mBtnOkBig.setText(szYgje + "  债券逆回购");
			}
		}

	}

}
