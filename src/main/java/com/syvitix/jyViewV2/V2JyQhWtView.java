/*
 * Runs a futures order-entry screen. InitView builds the pricing-mode buttons, the
 * open/close/close-today buttons, the trading-code and contract rows, the price and quantity
 * editors, the order button, the fund and quantity labels and a quote panel. SetHyInfo starts a
 * reply chain handled in SetViewInfo: the quote reply (sccx_102) fills the price and, when the
 * account has a trading code for the contract's exchange, asks for security info (zqxx_1124); its
 * available funds then drive a request for open/close quantities (jskms_110). The flags mbIsBuy,
 * mTdxWtfs and mKpcFlag are shared state: ResetQhWTData reads them for display, and ClickEnter and
 * OnWtjy read them for the order. An order passes through ClickEnter, confirmation dialog 8194,
 * onNotify and OnWtjy, which blocks further orders until a FLAG_RECEWT reply.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLXxpk;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyQhWtView extends V2JyBaseView
{
	//市场代码
	private static final int SC_QZ = 28;
	/**
	 * Together with SC_QZ, these are the setcodes GetSetcodeByJysDm returns for exchange codes 21,
	 * 22, 23 and 26. They are passed to the quote panel and to the limit-price calculation.
	 */
	private static final int SC_QS = 30;
	private static final int SC_QD = 29;
	private static final int SC_CZ = 47;

	/**
	 * Set only from the "mmflag" bundle int, and any nonzero value means sell. InitView reads it
	 * once for the price and quantity label texts, so a later setBundleData updates mTdxMmbz but
	 * not those labels.
	 */
	private int mbIsBuy = 0; //是否委托买入标志 买入为0
	private int mTdxMmbz = 0; //当前买卖标志 买入为0
	/**
	 * Chosen by the three position buttons. It decides which cached quantity pair SetKpjsl shows
	 * and which button is highlighted, and OnWtjy sends it with the order.
	 */
	private int mKpcFlag = 0; //当前开平仓标志 0开仓 1平仓 2平今
	/**
	 * With 1, the price box is disabled and holds the text "市  价". OnWtjy sends that text as the
	 * price, and ClickEnter skips the limit-price warnings.
	 */
	private int mTdxWtfs = 0; //当前报价方式 0为限价委托 1为市价委托
	/**
	 * Both limit prices are recomputed on every sccx_102 reply. ClickEnter parses them as floats,
	 * and a parse failure only drops the warnings.
	 */
	private String mszZtjg = "0.0"; //当前委托价格接口返回涨停价
	private String mszDtjg = "0.0"; //当前委托价格接口返回跌停价
	/**
	 * OnWtjy sets it, and only a FLAG_RECEWT reply clears it. The gpwt_202 order reply leaves it
	 * set.
	 */
	private boolean mbLockJy = false; //用于判断是否禁用委托，禁用委托后需要委托反馈才能重新委托

	private tdxAdjustEdit mEditWtJg = null;
	private tdxAdjustEdit mEditWtSl = null;
	private tdxEditText mEditHydm = null;

	private tdxTextView mTextKyzj = null; //可用资金
	private tdxTextView mTextKmr = null; //可买数量显示框
	private tdxTextView mTextKmc = null;
	private tdxTextView mCommJybm = null;

	private tdxLabel mLabelHydm = null;
	private tdxLabel mLabelWtjg = null;
	private tdxLabel mLabelWtsl = null;
	private tdxLabel mLaeblBuy = null;
	private tdxLabel mLaeblSell = null;

	private CTRLXxpk mCtrlXxpk = null;

	private tdxButton mBtnOkBig = null;
	private tdxButton mBtnBjfsXj = null;
	private tdxButton mBtnBjfsSj = null;

	private tdxButton mBtnKc = null;
	private tdxButton mBtnPc = null;
	private tdxButton mBtnPj = null;

	/**
	 * Filled from jskms_110 fields 749 to 754 and emptied by SetHyInfo. SetKpjsl shows the pair
	 * that matches mKpcFlag, so switching position mode needs no new request.
	 */
	private String mszKmrkcsl = ""; //开仓可买入
	private String mszKmckcsl = ""; //开仓可卖出
	private String mszKmrpcsl = ""; //平仓可买入
	private String mszKmcpcsl = ""; //平仓可卖出
	private String mszKmrpjsl = ""; //平今可买入
	private String mszKmcpjsl = ""; //平今可卖出

	/**
	 * The selected button of each group gets mszSelBkg and mSelTxtColor, and the others get the
	 * unselected pair. mUnselTxtColor is read from the color set when the instance is created.
	 */
	private String mszSelBkg = "textbutton_unsel";
	private String mszUnselBkg = "bkg_text_real";
	private int mSelTxtColor = 0xFFFF0000;
	private int mUnselTxtColor = myApp.GetTdxColorSetV2().GetMiscColor("HintTxtColor");

	/**
	 * Null until SetHyInfo runs. The limit button and ClickEnter check it, but the reply handlers
	 * in SetViewInfo read it directly, and each request here is sent only once it is set.
	 */
	private V2JyQhHyCxView.tdxQhhyInfo mTdxQhhyInfo = null; //用于保存当前期货信息

	/**
	 * Assigned in InitView only when the base class controller has this type. The trading-code
	 * click and AfterWtJy test it for null before use.
	 */
	private V2JyQhWtViewCtroller mV2JyQhWtViewCtroller = null;

	public V2JyQhWtView(Context context)
	{
		super(context);
		// The controller is registered by name here. InitView picks up the resulting instance from
		// mV2JyViewCtroller after super.InitView, so this must come first.
		SetJyViewCtroller("V2JyQhWtViewCtroller");
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		// super.InitView has to run first. It supplies viewmain, mJyMainView, mLayoutBottom and
		// the controller instance cast below.
		RelativeLayout viewmain = (RelativeLayout)super.InitView(ahandler, context);
		if( mV2JyViewCtroller instanceof V2JyQhWtViewCtroller )
		{
			mV2JyQhWtViewCtroller = (V2JyQhWtViewCtroller)mV2JyViewCtroller;
		}
		viewmain.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
		mHandler = ahandler;
		// The size is truncated to an int before it is stored as a float. For example, a normal
		// size of 17 gives 15.3, which becomes 15.
		float nTxtSize = (int)(0.9 * myApp.GetNormalSize());

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight());
		LP_childlayout.setMargins(0, 0, 0, (int)(5 * myApp.GetVRate()));

		//合约代码控件
		mLabelHydm = new tdxLabel(context, this);
		mLabelHydm.setLabelWidth(0);
		mLabelHydm.SetLabelText("合约代码");
		mLabelHydm.SetLabelStyle(1, "", -1, -1, -1);
		mEditHydm = new tdxEditText(context, this, mHandler);
		mEditHydm.SetTdxLen(6);
		mEditHydm.setHint("合约代码");
		mEditHydm.setTextSize(nTxtSize);
		mEditHydm.setInputType(InputType.TYPE_CLASS_TEXT);
		mLabelHydm.SetLabelView(mEditHydm);

		tdxLabel LabelJybm = new tdxLabel(context, this);
		LabelJybm.setLabelWidth(0);
		LabelJybm.SetLabelText("交易编码");
		mCommJybm = new tdxTextView(context, 1);
		mCommJybm.setTextSize(nTxtSize);
		mCommJybm.setHint("交易编码");
		mCommJybm.setText("");
		mCommJybm.setId(1);
		// At build time this shows the current account's default trading code. The sccx_102 reply
		// later replaces it with the code for the contract's exchange.
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if( theV2JyUserInfo != null )
		{
			mCommJybm.setText(theV2JyUserInfo.mGdInfo.GetGdxx());
		}
		mCommJybm.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				if( mV2JyQhWtViewCtroller != null )
				{
					mV2JyQhWtViewCtroller.onViewClick(v);
				}
			}
		});
		LabelJybm.SetLabelView(mCommJybm);

		mBtnBjfsXj = new tdxButton(mContext); //限价委托
		mBtnBjfsXj.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				// The quote is requested again only when switching from a market order back to a
				// limit order, so that the price box, which ResetQhWTData has just cleared,
				// refills with the last price. It is sent only once SetHyInfo has set
				// mTdxQhhyInfo.
				if( mTdxWtfs != 0 )
				{
					mTdxWtfs = 0;
					ResetQhWTData();
					if( mTdxQhhyInfo != null )
						mV2JyQhWtViewCtroller.ReqGghq102(mTdxQhhyInfo.HyDm);
				}
			}
		});
		mBtnBjfsXj.setText("限价委托");
		mBtnBjfsXj.SetResName(mszSelBkg, mszSelBkg);
		mBtnBjfsXj.setTextColor(mSelTxtColor);
		mBtnBjfsXj.setTextSize(myApp.GetNormalSize());

		mBtnBjfsSj = new tdxButton(mContext); //市价委托
		mBtnBjfsSj.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				// Unlike the limit button, this resets on every click, even when market mode is
				// already active. It needs no quote because the price box shows fixed text.
				mTdxWtfs = 1;
				ResetQhWTData();
			}
		});
		mBtnBjfsSj.setText("市价委托");
		mBtnBjfsSj.SetResName(mszUnselBkg, mszUnselBkg);
		mBtnBjfsSj.setTextColor(mUnselTxtColor);
		mBtnBjfsSj.setTextSize(myApp.GetNormalSize());

		mBtnKc = new tdxButton(mContext); //开仓
		mBtnKc.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				// In limit mode, switching position type also empties the price box, because
				// ResetQhWTData clears it whenever mTdxWtfs is 0. The quantities come from the
				// cache, not from a new request.
				mKpcFlag = 0;
				ResetQhWTData();
			}
		});
		mBtnKc.setText("开  仓");
		mBtnKc.SetResName(mszSelBkg, mszSelBkg);
		mBtnKc.setTextColor(mSelTxtColor);
		mBtnKc.setTextSize(myApp.GetNormalSize());

		mBtnPc = new tdxButton(mContext); //平仓
		mBtnPc.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				mKpcFlag = 1;
				ResetQhWTData();
			}
		});
		mBtnPc.setText("平  仓");
		mBtnPc.SetResName(mszUnselBkg, mszUnselBkg);
		mBtnPc.setTextColor(mUnselTxtColor);
		mBtnPc.setTextSize(myApp.GetNormalSize());

		mBtnPj = new tdxButton(mContext); //平今
		mBtnPj.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				mKpcFlag = 2;
				ResetQhWTData();
			}
		});
		mBtnPj.setText("平  今");
		mBtnPj.SetResName(mszUnselBkg, mszUnselBkg);
		mBtnPj.setTextColor(mUnselTxtColor);
		mBtnPj.setTextSize(myApp.GetNormalSize());

		// In the position row, the first two buttons each take a third of the screen width and the
		// last fills the rest. The pricing and code rows split the width in halves, with nOffset
		// margins between neighbours.
		int nOffset = (int)(3 * myApp.GetHRate());
		LinearLayout.LayoutParams LP_AL = new LinearLayout.LayoutParams(
				myApp.GetWidth() / 3, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_AR = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		LP_AL.setMargins(0, 0, nOffset, 0);
		LP_AR.setMargins(nOffset, 0, 0, 0);

		LinearLayout.LayoutParams LP_BL = new LinearLayout.LayoutParams(
				myApp.GetWidth() / 2, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_BR = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		LP_BL.setMargins( 0, 0, nOffset, 0);
		LP_BR.setMargins(nOffset, 0, 0, 0);

		LinearLayout layoutHorC = new LinearLayout(context);
		layoutHorC.setGravity(Gravity.CENTER);
		layoutHorC.setOrientation(LinearLayout.HORIZONTAL);
		layoutHorC.addView(mBtnKc, LP_AL);
		layoutHorC.addView(mBtnPc, LP_AL);
		layoutHorC.addView(mBtnPj, LP_AR);

		LinearLayout layoutHorA = new LinearLayout(context);
		layoutHorA.setGravity(Gravity.CENTER);
		layoutHorA.setOrientation(LinearLayout.HORIZONTAL);
		layoutHorA.addView(mBtnBjfsXj, LP_BL);
		layoutHorA.addView(mBtnBjfsSj, LP_BR);

		LinearLayout layoutHorB = new LinearLayout(context);
		layoutHorB.setGravity(Gravity.CENTER);
		layoutHorB.setOrientation(LinearLayout.HORIZONTAL);
		layoutHorB.addView(LabelJybm.GetLabelView(), LP_BL);
		layoutHorB.addView(mLabelHydm.GetLabelView(), LP_BR);

		//依次加入 layoutHorA, layoutHorC, layoutHorB 到 layoutScroll

		layoutScroll.addView(layoutHorA, LP_childlayout);

		layoutScroll.addView(layoutHorC, LP_childlayout);

		layoutScroll.addView(layoutHorB, LP_childlayout);

		//----------------------------------买入卖出价格--------------------------------------


		String strMm;//买入or卖出
		// The buy or sell wording is fixed here from mbIsBuy as it stands when the view is built.
		if( mbIsBuy == 0 )
			strMm = "买入";
		else
			strMm = "卖出";

		mLabelWtjg = new tdxLabel(context, this);
		mLabelWtjg.setLabelWidth(0);
		mLabelWtjg.SetLabelText(strMm + "价格:");
		mLabelWtjg.SetLabelStyle(2, "元", (int)(50 * myApp.GetHRate()), -1, -1);

		mEditWtJg = new tdxAdjustEdit(context, this, mHandler);
		mEditWtJg.setTextSize(nTxtSize);
		mEditWtJg.setHint("输入" + strMm + "价格");
		mEditWtJg.SetAdjustType(2);
		mLabelWtjg.SetLabelView(mEditWtJg.GetLayoutView());
		layoutScroll.addView(mLabelWtjg.GetLabelView(), LP_childlayout);

		mLabelWtsl = new tdxLabel(context, this);
		mLabelWtsl.setLabelWidth(0);
		mLabelWtsl.SetLabelText(strMm + "数量:");
		mLabelWtsl.SetLabelStyle(2, "手", (int)(50 * myApp.GetHRate()), -1, -1);

		mEditWtSl = new tdxAdjustEdit(context, this, mHandler);
		mEditWtSl.setTextSize(nTxtSize);
		mEditWtSl.SetIntStep(1);
		mEditWtSl.setHint("输入" + strMm + "数量");
		mLabelWtsl.SetLabelView(mEditWtSl.GetLayoutView());
		layoutScroll.addView(mLabelWtsl.GetLabelView(), LP_childlayout);

		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new Button.OnClickListener()
		{
			// While an order is waiting for FLAG_RECEWT, a click shows only a toast. Otherwise
			// ClickEnter validates the input and opens the confirmation.
			public void onClick(View v)
			{
				//委托锁定时不可再次下单
				if( !mbLockJy )
					ClickEnter();
				else
					ToastTs("出现未知错误!");
			}
		});
		mBtnOkBig.setText("下  单");
		mBtnOkBig.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelTxtColor"));
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		layoutScroll.addView(mBtnOkBig, LP_childlayout);

		//----------------------------------可用资金 可买可卖--------------------------------------

		LinearLayout.LayoutParams LP_txtlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(0.85 * myApp.GetCtrlHeight()));
		LP_txtlayout.setMargins(0, 0, 0, (int)(0 * myApp.GetVRate()));

		tdxLabel LabelKyzj = new tdxLabel(context, this);
		LabelKyzj.SetLabelText("可用资金");
		LabelKyzj.setTextSize(nTxtSize);

		mTextKyzj = new tdxTextView(context, 1);
		LabelKyzj.SetLabelView(mTextKyzj);
		layoutScroll.addView(LabelKyzj.GetLabelView(), LP_txtlayout);

		LinearLayout.LayoutParams LP_B = new LinearLayout.LayoutParams(
				myApp.GetWidth() / 2, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_S = new LinearLayout.LayoutParams(
				myApp.GetWidth() / 2, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout layoutBS = new LinearLayout(context);
		layoutBS.setGravity(Gravity.LEFT);
		layoutBS.setOrientation(LinearLayout.HORIZONTAL);
		layoutBS.setLayoutParams(LP);

		mLaeblBuy = new tdxLabel(context, this);
		mLaeblBuy.SetLabelText("可买开仓");
		mLaeblBuy.setTextSize(nTxtSize);
		mTextKmr = new tdxTextView(context, 1);
		mLaeblBuy.SetLabelView(mTextKmr);
		layoutBS.addView(mLaeblBuy.GetLabelView(), LP_B);

		mLaeblSell = new tdxLabel(context, this);
		mLaeblSell.SetLabelText("开卖开仓");
		mLaeblSell.setTextSize(nTxtSize);
		mTextKmc = new tdxTextView(context, 1);
		mLaeblSell.SetLabelView(mTextKmc);
		layoutBS.addView(mLaeblSell.GetLabelView(), LP_S);

		layoutScroll.addView(layoutBS, LP_txtlayout);

		//----------------------------------行情信息--------------------------------------

		LinearLayout.LayoutParams LP_Xxpklayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,	(int)(300 * myApp.GetVRate()));

		mCtrlXxpk = new CTRLXxpk(context);
		// The quote panel's view type is offset by 0x1001 from this view's type, and the same
		// value serves as its id. It shows nothing until SetViewInfo calls SetStkInfo.
		mCtrlXxpk.InitControl(mViewType + 0x1001, nNativeViewPtr, ahandler, context, this);
		mCtrlXxpk.setId(0x1001);
		mCtrlXxpk.setLayoutParams(LP_Xxpklayout);

		layoutScroll.addView(mCtrlXxpk);

		mJyMainView.addView(layoutScroll);
		// The base class bottom area is dropped, so the order button inside the scroll column is
		// the only submit control.
		viewmain.removeView(mLayoutBottom);
		// Applies the initial highlighting and labels. The null guards in ResetQhWTData let
		// setBundleData call it before the controls exist, and this call then catches up.
		ResetQhWTData(); //初始化委托显示内容
		return viewmain;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch( nMsgID )
		{
			// Parameter 0 carries the dialog id and parameter 1 the action flag. Only flag 1 on
			// dialog 8194, the confirmation raised by ClickEnter, places the order.
			// Integer.valueOf throws on non-numeric parameters.
			case 1342177283: //对话框返回
				if( param != null )
				{
					int DialogId = Integer.valueOf(param.getParamByNo(0));
					int DoFlag = Integer.valueOf(param.getParamByNo(1));
					if( DoFlag == 1 )
					{
						switch( DialogId )
						{
							case 8194: //委托确认
								OnWtjy();
								break;
						}
					}
				}
				break;
		}
		// The base class sees every message, including the ones handled above.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	protected void CleanCtrl()
	{
		// Clears what is displayed but keeps the mode flags and the six cached quantity strings.
		// SetHyInfo empties those strings separately.
		super.CleanCtrl();
		if( mCtrlXxpk != null )
			mCtrlXxpk.CleanStkInfo();
		if( mEditWtJg != null )
			mEditWtJg.setText("");
		if( mEditWtSl != null )
			mEditWtSl.setText("");
		if( mTextKmr != null )
			mTextKmr.setText("");
		if( mTextKmc != null )
			mTextKmc.setText("");
		if( mTextKyzj != null )
			mTextKyzj.setText("");
	}

	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		if( data != null )
			mbIsBuy = data.getInt("mmflag");
		ResetQhWTData();
	}

	/*
	 * 重置委托界面 根据买卖标志、报价方式和开平仓标志刷新显示
	 */
	public void ResetQhWTData()
	{
		if( mbIsBuy == 0 ) //设置买卖标志
			mTdxMmbz = 0; //买
		else mTdxMmbz = 1; //卖

		//设置是否只读
		if( mTdxWtfs == 0 ) //限价委托
		{
			if( mBtnBjfsXj != null )
			{
				mBtnBjfsXj.setTextColor(mSelTxtColor);
				mBtnBjfsXj.SetResName(mszSelBkg, mszSelBkg);
			}
			if( mBtnBjfsSj != null )
			{
				mBtnBjfsSj.setTextColor(mUnselTxtColor);
				mBtnBjfsSj.SetResName(mszUnselBkg, mszUnselBkg);
			}
			// In limit mode the price box is re-enabled and emptied so that the "市  价" text cannot
			// be sent as a price. The next quote reply refills it.
			if( mEditWtJg != null )
			{
				mEditWtJg.SetEnableCtrl(true);
				mEditWtJg.setText("");
			}
		}
		else
		{
			if( mBtnBjfsSj != null )
			{
				mBtnBjfsSj.setTextColor(mSelTxtColor);
				mBtnBjfsSj.SetResName(mszSelBkg, mszSelBkg);
			}
			if( mBtnBjfsXj != null )
			{
				mBtnBjfsXj.setTextColor(mUnselTxtColor);
				mBtnBjfsXj.SetResName(mszUnselBkg, mszUnselBkg);
			}
			if( mEditWtJg != null )
			{
				mEditWtJg.SetEnableCtrl(false);
				mEditWtJg.setText("市  价");
			}
		}

		//设置开平仓标志
		String szBuyMark = "";
		String szSellMark = "";
		if( mKpcFlag == 0 )
		{
			szBuyMark = "可买开仓:";
			szSellMark = "可卖开仓:";
			if( mBtnKc != null )
			{
				mBtnKc.setTextColor(mSelTxtColor);
				mBtnKc.SetResName(mszSelBkg, mszSelBkg);
			}
			if( mBtnPc != null )
			{
				mBtnPc.setTextColor(mUnselTxtColor);
				mBtnPc.SetResName(mszUnselBkg, mszUnselBkg);
			}
			if( mBtnPj != null )
			{
				mBtnPj.setTextColor(mUnselTxtColor);
				mBtnPj.SetResName(mszUnselBkg, mszUnselBkg);
			}
		}
		else if( mKpcFlag == 1 )
		{
			szBuyMark = "可买平仓:";
			szSellMark = "可卖平仓:";
			if( mBtnPc != null )
			{
				mBtnPc.setTextColor(mSelTxtColor);
				mBtnPc.SetResName(mszSelBkg, mszSelBkg);
			}
			if( mBtnKc != null )
			{
				mBtnKc.setTextColor(mUnselTxtColor);
				mBtnKc.SetResName(mszUnselBkg, mszUnselBkg);
			}
			if( mBtnPj != null )
			{
				mBtnPj.setTextColor(mUnselTxtColor);
				mBtnPj.SetResName(mszUnselBkg, mszUnselBkg);
			}
		}
		else if( mKpcFlag == 2 )
		{
			szBuyMark = "可买平今:";
			szSellMark = "可卖平今:";
			if( mBtnPj != null )
			{
				mBtnPj.setTextColor(mSelTxtColor);
				mBtnPj.SetResName(mszSelBkg, mszSelBkg);
			}
			if( mBtnPc != null )
			{
				mBtnPc.setTextColor(mUnselTxtColor);
				mBtnPc.SetResName(mszUnselBkg, mszUnselBkg);
			}
			if( mBtnKc != null )
			{
				mBtnKc.setTextColor(mUnselTxtColor);
				mBtnKc.SetResName(mszUnselBkg, mszUnselBkg);
			}
		}

		if( mLaeblBuy != null )
			mLaeblBuy.SetLabelText(szBuyMark);
		if( mLaeblSell != null )
			mLaeblSell.SetLabelText(szSellMark);

		SetKpjsl();
	}

	//设置当前选择的合约信息并请求行情
	public void SetHyInfo(V2JyQhHyCxView.tdxQhhyInfo hyInfo)
	{
		// A null contract is ignored, so the screen keeps the previous contract and its data.
		if( hyInfo != null)
		{
			// Clearing first removes the old contract's quote, prices and quantities before the
			// new request goes out. The six cached quantity strings are reset here as well.
			CleanCtrl(); //清除旧的提示信息
			mszKmrkcsl = "";
			mszKmckcsl = "";
			mszKmrpcsl = "";
			mszKmcpcsl = "";
			mszKmrpjsl = "";
			mszKmcpjsl = "";
			mTdxQhhyInfo = hyInfo;
			mEditHydm.setText(mTdxQhhyInfo.HyDm + "    " + mTdxQhhyInfo.HyMc);
			// Only the quote is requested here. Funds and quantities follow from the SetViewInfo
			// reply chain.
			mV2JyQhWtViewCtroller.ReqGghq102(mTdxQhhyInfo.HyDm);
		}
	}

	/**
	 * Maps an exchange code to a setcode. For example, 22 gives SC_QS (30). An unknown code gives
	 * 0, which is still passed on to SetStkInfo and GetTPPrice.
	 */
	public int GetSetcodeByJysDm(int JysDm)
	{
		int nSetcode;
		switch( JysDm )
		{
			case 21:
				nSetcode = SC_QZ;
				break;
			case 22:
				nSetcode = SC_QS;
				break;
			case 23:
				nSetcode = SC_QD;
				break;
			case 26:
				nSetcode = SC_CZ;
				break;
			default:
				nSetcode = 0;
				break;
		}
		return nSetcode;
	}

	//处理请求反馈信息
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm)
	{
		int iRet = 0;
		// A null type returns 0 without reaching the base class.
		if( strType == null )
		{}
		else if( strType.equals("sccx_102") ) //请求行情 设置行情显示
		{
			// This branch returns 1 and, unlike the other types, never calls super.SetViewInfo.
			theJIXComm.MoveToFirst();
			mCtrlXxpk.SetStkInfo(GetSetcodeByJysDm(mTdxQhhyInfo.JysDm), mTdxQhhyInfo.HyDm);

			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if( theV2JyUserInfo != null )
			{
				// The trading code for the contract's exchange becomes current. Only then is
				// security info requested, so without a matching code the chain stops and funds
				// and quantities stay blank.
				tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByZhlb(mTdxQhhyInfo.JysDm);
				if( gdInfo != null )
				{
					theV2JyUserInfo.SetCurGdInfo(gdInfo);
					mCommJybm.setText(gdInfo.GetGdxx());
					mV2JyQhWtViewCtroller.ReqZqxx1124(mTdxQhhyInfo.HyDm, 0, 0, mTdxMmbz, 0); //请求 证券信息
				}
			}

			int nXs = 2; //小数保留位数
			String strClose = theJIXComm.GetItemValueFromID(946); //昨收
			// Both limits are computed from the previous close with two decimals. Flag 1 asks for
			// the up limit and flag 0 for the down limit.
			mszZtjg = mV2JyQhWtViewCtroller.GetTPPrice(mTdxQhhyInfo.HyMc, mTdxQhhyInfo.HyDm,
					GetSetcodeByJysDm(mTdxQhhyInfo.JysDm), strClose, 1, nXs); //根据昨收立即计算涨停价
			mszDtjg = mV2JyQhWtViewCtroller.GetTPPrice(mTdxQhhyInfo.HyMc, mTdxQhhyInfo.HyDm,
					GetSetcodeByJysDm(mTdxQhhyInfo.JysDm), strClose, 0, nXs); //根据昨收立即计算跌停价

			String strNow = theJIXComm.GetItemValueFromID(949); //获取现价
			// A missing or empty current price becomes "0", which is below 0.0001, so the previous
			// close is shown instead. For example, "" shows the close, while "3520.0" is shown as
			// it is. A non-numeric value makes parseFloat throw.
			if(( strNow == null) || (strNow.length() == 0 ))
				strNow = "0";
			if( Float.parseFloat(strNow) < 0.0001f )
				mEditWtJg.setText(strClose); //现价无效时委托框显示昨收
			else
				mEditWtJg.setText(strNow); //设置现价
			iRet = 1;
		}
		else
		{
			if( strType.equals("zqxx_1124") )
			{
				theJIXComm.MoveToFirst();
				String strKyzj = theJIXComm.GetItemValueFromID(301); //可用资金
				mTextKyzj.setText(strKyzj); //设置可用资金显示
				// The price box text at this moment is sent as the price for the quantity
				// calculation.
				String szNow = mEditWtJg.getText().toString().trim();
				mV2JyQhWtViewCtroller.ReqJskms110(mTdxQhhyInfo.HyDm, strKyzj, szNow, mTdxMmbz); //请求 可开或者可平数量
			}
			else if( strType.equals("jskms_110") )
			{
				theJIXComm.MoveToFirst();
				mszKmrkcsl = theJIXComm.GetItemValueFromID(749); //开仓可买入
				mszKmckcsl = theJIXComm.GetItemValueFromID(750); //开仓可卖出
				mszKmrpcsl = theJIXComm.GetItemValueFromID(751); //平仓可买入
				mszKmcpcsl = theJIXComm.GetItemValueFromID(752); //平仓可卖出
				mszKmrpjsl = theJIXComm.GetItemValueFromID(753); //平今可买入
				mszKmcpjsl = theJIXComm.GetItemValueFromID(754); //平今可卖出
				SetKpjsl();
			}
			else if( strType.equals("gpwt_202") ) //委托反馈
			{
				theJIXComm.MoveToFirst();
				// An empty message means the order was accepted, and the contract number in field
				// 146 is shown. Otherwise the message is shown. AfterWtJy runs in both cases and
				// leaves mbLockJy unchanged.
				String strRetInfo = theJIXComm.GetItemValueFromID(149);
				if( strRetInfo.length() == 0 )
				{
					String strWtbh = theJIXComm.GetItemValueFromID(146);
					tdxMessageBox("您的申请已提交，合同号是:" + strWtbh);
				}
				else
					tdxMessageBox(strRetInfo);
				AfterWtJy();
			}
			else if( strType.equals("FLAG_RECEWT") )
				mbLockJy = false; //恢复可下单状态
			// Every type other than sccx_102, known or not, also goes to the base class, and its
			// result is returned.
			iRet = super.SetViewInfo(strType, theJIXComm);
		}
		return iRet;
	}

	/**
	 * Reads only the cache and sends no request. All three pairs stay empty until the first
	 * jskms_110 reply after a contract change.
	 */
	public void SetKpjsl()
	{
		//根据选择的开平仓标志进行显示
		if( mKpcFlag == 0 )
		{
			if( mTextKmr != null )
				mTextKmr.setText(mszKmrkcsl);
			if( mTextKmc != null )
				mTextKmc.setText(mszKmckcsl);
		}
		else if( mKpcFlag == 1 )
		{
			if( mTextKmr != null )
				mTextKmr.setText(mszKmrpcsl);
			if( mTextKmc != null )
				mTextKmc.setText(mszKmcpcsl);
		}
		else if( mKpcFlag == 2 )
		{
			if( mTextKmr != null )
				mTextKmr.setText(mszKmrpjsl);
			if( mTextKmc != null )
				mTextKmc.setText(mszKmcpjsl);
		}
	}

	private void ClickEnter()
	{
		// The checks run in order: price, then quantity, then contract, and only the first failure
		// is shown.
		String szWtjg = mEditWtJg.getText().toString().trim();
		String szWtsl = mEditWtSl.getText().toString().trim();
		if( szWtjg.length() == 0 )
			ToastTs("请输入委托价格");
		else if( szWtsl.length() == 0 )
			ToastTs("请输入委托数量");
		else if( mTdxQhhyInfo == null )
			ToastTs("请输入合约代码");
		else
		{
			String szQrTs = "如果交易编码有误,请选择正确的交易编码.\r\n";
			String szBjfsDes = "";
			if( mTdxWtfs == 0 ) //限价委托
			{
				try
				{
					// For example, with an up limit of "3600.0" and a price of "3650", 3600 < 3650
					// adds the up-limit warning. If either string fails to parse, both warnings
					// are skipped.
					if( Float.parseFloat(mszZtjg) < Float.parseFloat(szWtjg) )
						szQrTs += "委托价格大于涨停价，交易可能不成功.";
					if( Float.parseFloat(szWtjg) < Float.parseFloat(mszDtjg) )
						szQrTs += "委托价格小于跌停价，交易可能不成功.";
				}
				catch( NumberFormatException e )
				{
					e.printStackTrace();
				}
				szBjfsDes = "限价委托";
			}
			else
				szBjfsDes = "市价委托";

			String szMmfx;
			if( mTdxMmbz == 0 )
				szMmfx = "买入";
			else
				szMmfx = "卖出";

			String szGdxx = "";
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if( theV2JyUserInfo != null )
				szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();

			String szKpc = "";
			if( mKpcFlag == 0 )
				szKpc = "开  仓";
			else if( mKpcFlag == 1 )
				szKpc = "平  仓";
			else if( mKpcFlag == 2 )
				szKpc = "平  今";

			// Builds the text for dialog 8194. Its reply arrives in onNotify, and only the confirm
			// action there leads to OnWtjy.
			String szCont = "请确认以下信息:\r\n\r\n" + "操作类别:" + szMmfx + "\r\n开   平   仓:" + szKpc + "\r\n合约代码:" + mTdxQhhyInfo.HyDm + "  "
					+ mTdxQhhyInfo.HyMc + "\r\n委托价格:" + szWtjg + "\r\n委托数量:" + szWtsl + "\r\n委托方式:" + szBjfsDes + "\r\n交易编码:" + szGdxx
					+ "\r\n\r\n" + szQrTs;
			tdxMessageBox(8194, "提示", szCont, "确定", "取消");
		}
	}

	public void OnWtjy()
	{
		// The lock is set before the request goes out, so a second confirmation cannot send a
		// duplicate before FLAG_RECEWT.
		mbLockJy = true; //委托反馈返回之前不可下单
		String szWtjg = mEditWtJg.getText().toString().trim();
		String szWtsl = mEditWtSl.getText().toString().trim();
		// The price and quantity boxes are read again here. In market mode the price sent is the
		// "市  价" text.
		mV2JyQhWtViewCtroller.ReqQhwt202(mTdxQhhyInfo.HyDm, szWtjg, szWtsl, mTdxMmbz, mTdxWtfs, mKpcFlag); //请求 期货委托
	}

	public void AfterWtJy() //委托完成
	{
		// Clears the inputs and requests the same contract's quote again. This restarts the
		// sccx_102, zqxx_1124 and jskms_110 chain, which refreshes funds and quantities after the
		// order.
		CleanCtrl();
		if( mV2JyQhWtViewCtroller != null )
			mV2JyQhWtViewCtroller.ReqGghq102(mTdxQhhyInfo.HyDm);
	}
}
