/*
 * Provides a single-stock buy or sell order screen: it shows quote details, the shareholder
 * account and quote mode, price and quantity inputs, a maximum-quantity hint and a confirm button.
 * Loading a code sends a quote request, and each reply handled in SetViewInfo fills fields and
 * sends the next request (quote, then security info, then max buyable or held shares). Pressing
 * the button checks the inputs and opens a confirm dialog with id 0x2002. Confirming reaches
 * onNotify, which calls OnWtjy to lock the screen and send the order; the order reply reloads the
 * quote, and only the FLAG_RECEWT reply unlocks it.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLXxpk;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxJywtGgInfo;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyGgWtViewWY extends V2JyBaseView
{
	private tdxJyWtViewClickListener mJyWtViewClickListener;

	private V2JyGgWtViewCtroller mJyWtViewCtroller;

	private int mbIsBuy = 0; //标示当前界面 ： 0 买入 1 卖出

	/**
	 * Derived in ResetJyData from mbIsBuy: 0 stays 0 and any other value becomes 1; this value,
	 * not mbIsBuy, goes out with the info, max-quantity and order requests.
	 */
	private int mTdxMmbz = 0;//买卖标志

	/**
	 * Filled from the default quote mode by ResetJyData; when its mBjfsNo is 0, ClickEnter adds
	 * the limit-price warnings.
	 */
	private tdxBjfsMan.tdxBjfs mWtTdxBjfs = null;//报价方式

	private int mUnselTxtColor = myApp.GetTdxColorSetV2().GetMiscColor("LabelTxtColor");

	private tdxAdjustEdit mEditWtJg = null;//委托价格输入框

	private tdxEditText mEditWtSl = null;//委托数量

	private tdxTextView mEditZdjy = null;//最大交易
	private tdxTextView mCommBjfs = null;//报价方式

	private tdxTextView mCommGddm = null;//股东代码

	private tdxLabel mLabelWtjg = null;

	private tdxLabel mLabelWtsl = null;

	private tdxLabel mLabelZdjy = null;

	private CTRLXxpk mCtrlXxpk = null;

	private tdxJywtGgInfo mJyWtGgInfo = null;//个股信息

	private tdxTextView mMsgs = null;
	private tdxTextView mZgml = null;

	private String mstrZqdm = "";
	private String mstrZqmc = "";

	private int mSetCode = 0;

	/**
	 * Limit-up and limit-down prices as text, set from the sccx_102 reply. Until then ClickEnter
	 * compares against "0.0": a price of "10.5" gives 0.0 < 10.5, so the limit-up warning is
	 * added.
	 */
	private String mszZtjg = "0.0";
	private String mszDtjg = "0.0";
	/**
	 * Set by OnWtjy and cleared only by the FLAG_RECEWT reply; while set, the order button only
	 * shows a toast.
	 */
	private boolean mbLockJy = false;


	public V2JyGgWtViewWY(Context context)
	{
		super(context);
		SetJyViewCtroller("V2JyGgWtViewCtroller");

		// The first shareholder account (index 0) becomes current, so InitView can show its text
		// in the account field.
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if ( theV2JyUserInfo != null )
		{
			theV2JyUserInfo.SetCurGdInfo(theV2JyUserInfo.GetGddmInfoByNo(0));
		}

		// Must run before InitView, which reads mWtTdxBjfs.mstrBjfsDes without a null check.
		ResetJyData();
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		// Zero side margins are set before super.InitView and are reused for the scroll layout's
		// margins at the end.
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;

		RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);

		if ( mV2JyViewCtroller instanceof V2JyGgWtViewCtroller )
		{
			mJyWtViewCtroller = (V2JyGgWtViewCtroller) mV2JyViewCtroller;
		}

		mHandler = ahandler;
		float nTxtSize = myApp.GetNormalSize();

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		mJyScrollView = layoutScroll;


		//红
		int nUpRedColor = myApp.GetTdxColorSetV2().GetMiscColor("Up");

		int nCtrlHeight = (int) (myApp.GetCtrlHeight() * 0.93);
		int nHMargin = myApp.GetMarginLeft();//左右间距
		// The left cell of each two-column row gets half the screen less one and a half margins,
		// e.g. width 1080 and margin 30 give 540 - 30 - 15 = 495; the right cell uses MATCH_PARENT
		// for the rest.
		int nWidth = myApp.GetWidth()/2 - nHMargin - nHMargin/2;

		LinearLayout layoutH = new LinearLayout(context);
		layoutH.setOrientation(LinearLayout.HORIZONTAL);
		//布局属性
		LinearLayout.LayoutParams LP_BtnL = new LinearLayout.LayoutParams(nWidth, nCtrlHeight);
		LP_BtnL.setMargins(0, 0, (int) (1.5 * myApp.GetHRate()), 0);
		LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_BtnR.setMargins((int) (1.5 * myApp.GetHRate()), 0, 0, 0);

		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_childlayout.setMargins(nHMargin, 0, nHMargin, (int) (JD_MARGIN_B * 0.75));

		mJyWtGgInfo = new tdxJywtGgInfo(context,this);
		LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutScroll.addView(mJyWtGgInfo.GetShowView(),LP_GgInfo);


		//每手股数
		LinearLayout aSelLayout = new LinearLayout(context);
		tdxLabel LabelMsgs = new tdxLabel(context,this);
		LabelMsgs.SetLabelText("每手股数:");
		LabelMsgs.setLabelWidth( (int) (myApp.GetLabelWidth() * 0.9));
		LabelMsgs.SetLabelStyle(1, "", -1, -1, -1);
		mMsgs = new tdxTextView(context, 1);
		mMsgs.SetCommboxFlag(false);
		mMsgs.setGravity(Gravity.CENTER);
		//zgml
		tdxLabel LabelZgml = new tdxLabel(context,this);
		LabelZgml.SetLabelText("总购买力:");
		LabelZgml.setLabelWidth( (int) (myApp.GetLabelWidth() * 0.9));
		LabelZgml.SetLabelStyle(1, "", -1, -1, -1);
		mZgml = new tdxTextView(context, 1);
		mZgml.SetCommboxFlag(false);
		mZgml.setGravity(Gravity.CENTER);

		LabelMsgs.SetLabelView(mMsgs);
		LabelZgml.SetLabelView(mZgml);
		aSelLayout.addView(LabelMsgs.GetLabelView(), LP_BtnL);
		aSelLayout.addView(LabelZgml.GetLabelView(), LP_BtnR);
		layoutScroll.addView(aSelLayout, LP_childlayout);


		//股东代码
		tdxLabel LabelGddm = new tdxLabel(context, this);
		LabelGddm.SetLabelText("股东代码:");
		LabelGddm.setLabelWidth(0);
		LabelGddm.SetLabelStyle(1, "", -1, -1, -1);

		mCommGddm = new tdxTextView(context, 1);
		mCommGddm.setTextSize(nTxtSize);
		// Both the account field and the quote-mode field call the same onViewClick; their ids 1
		// and 2 are what tell the two views apart.
		mCommGddm.setId(1);

		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if ( theV2JyUserInfo != null )
		{
			mCommGddm.setText(theV2JyUserInfo.mGdInfo.GetGdxx());
		}

		mCommGddm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if (mJyWtViewCtroller != null) {
						mJyWtViewCtroller.onViewClick(v);
					}
				}
		});

		LabelGddm.SetLabelView(mCommGddm);
		layoutH.addView(LabelGddm.GetLabelView(), LP_BtnL);
		layoutScroll.addView(layoutH, LP_childlayout);


		//报价方式
		tdxLabel LabelBjfs = new tdxLabel(context, this);
		LabelBjfs.SetLabelText("报价方式:");
		LabelBjfs.setLabelWidth(0);
		LabelBjfs.SetLabelStyle(1,"下单",-1,-1,-1);

		mCommBjfs = new tdxTextView(context,1);
		mCommBjfs.setId(2);
		mCommBjfs.setTextSize(nTxtSize);
		mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
		mCommBjfs.setBackgroundDrawable(myApp.GetResDrawable("editbox_normal"));

		mCommBjfs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if ( mJyWtViewCtroller != null )
				{
					mJyWtViewCtroller.onViewClick(v);
				}
			}
		});
		mCommBjfs.setGravity(Gravity.CENTER);

		LabelBjfs.SetLabelView(mCommBjfs);
		layoutH.addView(LabelBjfs.GetLabelView(), LP_BtnR);

		//委托价格
		int nTextWidth = (int) (myApp.GetLabelWidth() * 0.0f);

		mLabelWtjg = new tdxLabel(context, this);
		mLabelWtjg.setLabelWidth(nTextWidth);

		//委托价格
		mEditWtJg = new tdxAdjustEdit(context,this,mHandler);
		mEditWtJg.setTextSize(myApp.GetNormalSize()*1.25f);
		mEditWtJg.SetTdxType(3);
		mEditWtJg.SetAdjustType(2);
		mEditWtJg.setGravity(Gravity.CENTER);
		mEditWtJg.setHighlightColor(Color.rgb(100,100,100));

		mLabelWtjg.SetLabelView(mEditWtJg.GetLayoutView());
		layoutScroll.addView(mLabelWtjg.GetLabelView(),LP_childlayout);


		mLabelWtsl = new tdxLabel(context, this);
		mLabelWtsl.setLabelWidth(nTextWidth);

		//委托数量
		mEditWtSl = new tdxEditText(context,this,mHandler);
		mEditWtSl.setTextSize(nTxtSize);
		mEditWtSl.setBackgroundDrawable(null);
		mEditWtSl.SetTdxType(1);
		mEditWtSl.setHighlightColor(Color.rgb(100, 100, 100));

		mLabelWtsl.SetLabelView(mEditWtSl);

		//最大交易
		mLabelZdjy = new tdxLabel(context, this);
		mLabelZdjy.setTextColor(Color.rgb(100, 100, 100));
		mLabelZdjy.setLabelWidth((int) (60 * myApp.GetHRate()));
		mLabelZdjy.setTextSize(myApp.GetNormalSize()*0.65f);
		mLabelZdjy.SetLabelStyle(2, "股", (int) (40 * myApp.GetHRate()), -1, -1);

		mEditZdjy = new tdxTextView(context,tdxTextView.NO_PADDING);
		// The colour is picked once, from mbIsBuy's value at the moment the view is built.
		if ( mbIsBuy == 0 )
		{
			mEditZdjy.setTextColor(nUpRedColor);
		}
		else
		{
			mEditZdjy.setTextColor(mUnselTxtColor);
		}
		mEditZdjy.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		mLabelZdjy.SetLabelView(mEditZdjy);

		tdxButton btnComm = new tdxButton(context);
		btnComm.SetResName("btn_commbox", "btn_commbox");
		btnComm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view)
			{
			}
		});

		// The quantity field is fixed at 150*HRate on the left and the button at 60*HRate on the
		// right. The max-quantity label gets what is left: with HRate 1, width 1080 and margin 30
		// that is 1080 - 150 - 60 - 60 = 810.
		RelativeLayout layoutSl = new RelativeLayout(context);
		int nBtnWidth = (int) (60 * myApp.GetHRate());
		int nWtslWidth = (int) (150 * myApp.GetHRate());
		RelativeLayout.LayoutParams LP_SL_wtsl  = new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_zdwt  = new RelativeLayout.LayoutParams(myApp.GetWidth() - nWtslWidth - nBtnWidth - myApp.GetMarginLeft()*2, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_R  = new RelativeLayout.LayoutParams(nBtnWidth, nCtrlHeight);
		LP_SL_wtsl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_SL_zdwt.addRule(RelativeLayout.RIGHT_OF , mLabelWtsl.getId());
		LP_SL_zdwt.addRule(RelativeLayout.LEFT_OF, btnComm.getId());
		LP_SL_R.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		// The left margin equal to the quantity width starts the label after the quantity field.
		LP_SL_zdwt.setMargins(nWtslWidth, 0, 0, 0);

		layoutSl.addView(mLabelWtsl.GetLabelView(),LP_SL_wtsl);
		layoutSl.addView(mLabelZdjy.GetLabelView(),LP_SL_zdwt);
		layoutSl.addView(btnComm,LP_SL_R);
		layoutSl.setBackgroundDrawable(myApp.GetResDrawable("editbox_shwtsl"));//设置背景


		layoutScroll.addView(layoutSl,LP_childlayout);

		//买入、卖出按钮
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_btn.setMargins(nHMargin, 0, nHMargin, 0);
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				if ( ! mbLockJy )
				{
					ClickEnter();
				}
				else
				{
					ToastTs("出现未知错误!");
				}
			}
		});
		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		layoutScroll.addView(mBtnOkBig, LP_btn);

		int nXxpkHeight = (int) (300 * myApp.GetVRate());
		LinearLayout.LayoutParams LP_Xxpklayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nXxpkHeight);
		LP_Xxpklayout.setMargins(0, (int) (20 * myApp.GetVRate()), 0, 0);
		mCtrlXxpk = new CTRLXxpk(context);
		// The control gets view type mViewType + 4097 along with the native view pointer and
		// handler, so its messages arrive through this view.
		mCtrlXxpk.InitControl(mViewType + 4097, nNativeViewPtr, mHandler, context ,this);
		mCtrlXxpk.setId(4097);
		mCtrlXxpk.setLayoutParams(LP_Xxpklayout);

		RelativeLayout.LayoutParams LP_scroll = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LP_scroll.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, JD_MARGIN_B);
		layoutScroll.setLayoutParams(LP_scroll);
		mJyMainView.addView(layoutScroll);//加入到主界面

		// The base bottom bar is dropped. InitCtrlInfo runs last because it writes to the price,
		// quantity, button and max-label controls built above.
		layout.removeView(mLayoutBottom);
		InitCtrlInfo();

		return layout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		// Every message, handled here or not, is still passed on to super.onNotify.
		switch ( nMsgID )
		{
			case 0x50000003:
				if ( param != null )
				{
					// Integer.valueOf throws NumberFormatException if either parameter is not
					// numeric.
					int DialogId = Integer.valueOf(param.getParamByNo(0));
					int DoFlag = Integer.valueOf(param.getParamByNo(1));
					if ( DoFlag == 1 )//确定
					{
						switch (DialogId)
						{
							// 0x2002 is the dialog id ClickEnter uses, so only confirming that
							// order dialog sends the order.
							case 0x2002:
								OnWtjy();
								break;
							default:
								break;
						}
					}
				}
				break;
			case 0x5000007c:
				if (mJyWtViewClickListener!=null)
				{
					mJyWtViewClickListener.onClickGGInfoBack();
				}
				break;
			default:
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	public void SetCodeInfo(String szCode)
	{
		SetCodeInfo(szCode,true);
	}

	/**
	 * A null code keeps the current security. The quote mode is still reset to the default and the
	 * price field cleared.
	 */
	public void SetCodeInfo(String szCode,boolean bRzrqflag)
	{
		if ( szCode != null )
		{
			CleanCtrl();
			mstrZqdm = szCode;
			mJyWtGgInfo.SetZqdm(mstrZqdm);
			if (mJyWtViewCtroller != null)
			{
				mJyWtViewCtroller.ReqGghq102(mstrZqdm);
			}
		}
		mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		ResetJyData();
	}

	/**
	 * Only mbIsBuy == 0 counts as buy; any other value gives the sell texts.
	 */
	public void InitCtrlInfo()
	{
		if (mbIsBuy == 0)
		{
			mEditWtJg.setHint("买入价");
			mEditWtSl.setHint("买入量");
			mBtnOkBig.setText("买入");
			mLabelZdjy.SetLabelText("可买量");
		}
		else
		{
			mEditWtJg.setHint("卖出价");
			mEditWtSl.setHint("卖出量");
			mBtnOkBig.setText("卖出");
			mLabelZdjy.SetLabelText("可卖量");
		}
	}

	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);

		if ( data != null )
		{
			// Bundle.getInt returns 0 for a missing key, so a bundle without "mmflag" opens the
			// buy screen.
			mbIsBuy = data.getInt("mmflag");
			mstrZqdm = data.getString("zqdm");
		}

		ResetJyData();
	}

	/**
	 * The null checks let this run from the constructor and setBundleData before InitView has
	 * built the controls.
	 */
	public void ResetJyData()
	{
		if ( mWtTdxBjfs == null )
		{
			mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		}

		if ( mCommBjfs != null )
		{
			mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);

		}
		if ( mbIsBuy == 0)
		{
			mTdxMmbz = 0;
		}
		else
		{
			mTdxMmbz = 1;
		}
		if ( mEditWtJg != null )
		{
			mEditWtJg.setText("");
		}
	}

	/**
	 * A null argument keeps the current mode, but the reset still runs and clears the entered
	 * price.
	 */
	public void SetTdxBjfs(tdxBjfsMan.tdxBjfs tdxBjfs)
	{
		if ( tdxBjfs != null )
		{
			mWtTdxBjfs = tdxBjfs;
		}

		ResetJyData();
	}


	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm)
	{
		// Each reply type sets fields and may send the next request. sccx_102 returns 1 at once;
		// the other types fall through to super.SetViewInfo.
		if ( strType == null )
		{
			return 0;
		}
		//使用返回的数据信息
		if (strType.equals("sccx_102"))//查询股票实时信息
		{
			theJIXComm.MoveToFirst();
			mstrZqmc = theJIXComm.GetItemValueFromID(141);
			int nScflag = (int) theJIXComm.GetItemLongValueFromID(100);
			mJyWtGgInfo.SetZqmc(mstrZqmc);
			mJyWtGgInfo.SetZqdm(mstrZqdm);
			mSetCode = nScflag;

			mJyWtViewCtroller.SetListCurGGBjfs(mstrZqdm);
			mJyWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, 0);

			String strClose = theJIXComm.GetItemValueFromID(946);
			// Two decimal places are used for the limit prices and for the change shown in the
			// info panel.
			int nXs = 2;
			// Flag 1 gives the limit-up price and 0 the limit-down price, judging by the fields
			// they are stored in.
			mszZtjg = mJyWtViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 1, nXs);
			mszDtjg = mJyWtViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 0, nXs);

			String strNow = theJIXComm.GetItemValueFromID(949);
			mJyWtGgInfo.SetDt(mszDtjg);
			mJyWtGgInfo.SetZt(mszZtjg);
			mJyWtGgInfo.SetZxjg(strNow, 0);
			mJyWtGgInfo.SetZf(strNow, strClose, nXs);

			// An empty current price becomes "0" so parseFloat does not throw. Any value below
			// 0.0001 (e.g. "0.00") puts the close price in the price field instead.
			if ( strNow == null || strNow.length() == 0 )
			{
				strNow = "0";
			}
			if ( Float.parseFloat(strNow) < 0.0001f )
			{
				mEditWtJg.setText(strClose);
			}
			else
			{
				mEditWtJg.setText(strNow);
			}
			return 1;
		}
		else if ( strType.equals("zqxx_1124") )
		{
			theJIXComm.MoveToFirst();
			String strKyzj = theJIXComm.GetItemValueFromID(301);
			String strJyGS = theJIXComm.GetItemValueFromID(187);

			mMsgs.setText(strJyGS);
			mZgml.setText(strKyzj);

			// Whatever the price field holds when this reply is handled goes into the buy-quantity
			// request.
			String szNow = mEditWtJg.getText().toString().trim();

			if ( mbIsBuy == 0 )//买股
			{
				mJyWtViewCtroller.ReqJskms110(mstrZqdm,strKyzj,szNow,mTdxMmbz);
			}
			else
			{
				mJyWtViewCtroller.ReqJsCx(1114,"gfcx_1114", null);
			}
		}
		else if (strType.equals("gfcx_1114"))//查询可用股份
		{
			int nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			// Rows are visited from 1 to nNum, and the first row whose code matches fills the max
			// field. With no match the field keeps its current text.
			for(int i =1;i<=nNum;i++)
			{
				theJIXComm.MoveToLine(i);
				String szDm = theJIXComm.GetItemValueFromID(140);
				String szSl = theJIXComm.GetItemValueFromID(201);

				if (mstrZqdm.equals(szDm))
				{
					mEditZdjy.setText(szSl);
					break;
				}
			}
		}
		else if (strType.equals(("jskms_110")))//查询数量
		{
			theJIXComm.MoveToFirst();
			String strKmsl = theJIXComm.GetItemValueFromID(201);  //可买数量
			mEditZdjy.setText(strKmsl);
		}
		else if ( strType.equals("gpwt_202") )//股票委托
		{
			theJIXComm.MoveToFirst();
			String strRetInfo = theJIXComm.GetItemValueFromID(149);
			// An empty message item is treated as success and shows the order number from item
			// 146; otherwise the message itself is shown.
			if ( strRetInfo.length() == 0 )
			{
				String strWtbh = theJIXComm.GetItemValueFromID(146);
				tdxMessageBox("您的申请已提交，合同号是:" +strWtbh );
			}
			else
			{
				tdxMessageBox(strRetInfo);
			}
			// AfterWtJy does not clear mbLockJy; that waits for the FLAG_RECEWT reply.
			AfterWtJy();
		}
		else if ( strType.equals("FLAG_RECEWT") )//解锁
		{
			mbLockJy = false;
		}

		return super.SetViewInfo(strType, theJIXComm);
	}

	public void SetTdxJyWtViewClickListener(tdxJyWtViewClickListener l)
	{
		mJyWtViewClickListener = l;
	}

	private void ClickEnter()
	{
		String szWtjg = mEditWtJg.getText().toString().trim();
		String szWtsl = mEditWtSl.getText().toString().trim();
		// Only emptiness is checked here, price first and then quantity; other input errors are
		// left to the order reply.
		if ( szWtjg.length() == 0 )
		{
			ToastTs("请输入委托价格");
		}
		else if ( szWtsl.length() == 0 )
		{
			ToastTs("请输入委托数量");
		}
		else
		{
			String szQrTs = "如果股东代码有误,请选择正确的股东代码.\r\n";
			// Limit warnings are added only for quote mode 0. A price that fails to parse skips
			// both warnings and the dialog still opens.
			if ( mWtTdxBjfs.mBjfsNo == 0 )
			{
				try
				{

					if ( Float.parseFloat(mszZtjg) < Float.parseFloat(szWtjg) )
					{
						szQrTs +=  "委托价格大于涨停价，交易可能不成功.";
					}
					if ( Float.parseFloat(szWtjg) < Float.parseFloat(mszDtjg) )
					{
						szQrTs +=  "委托价格小于跌停价，交易可能不成功.";
					}
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				}
			}
			String szMmfx;
			if ( mTdxMmbz == 0 )
			{
				szMmfx = "买入";
			}
			else
			{
				szMmfx = "卖出";
			}

			String szGdxx = "";
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if ( theV2JyUserInfo != null )
			{
				szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
			}
			String szJldw = "股";
			String szCont = "请确认以下信息:\r\n\r\n操作类别:" + szMmfx + "\r\n证券代码:" + mstrZqdm + "  " + mstrZqmc +
					"\r\n委托价格:" + szWtjg + "\r\n委托数量:" + szWtsl + szJldw + "\r\n报价方式:" + mWtTdxBjfs.mstrBjfsDes +
					"\r\n股东代码:" + szGdxx + "\r\n\r\n" + szQrTs;
			// Dialog id 0x2002 is what onNotify matches to call OnWtjy after confirmation.
			tdxMessageBox(0x2002, "提示", szCont, "确定", "取消");
		}
	}

	/**
	 * 交易委托
	 */
	public void OnWtjy()
	{
		// The lock is set before the request, so a second tap while the order is pending only
		// shows a toast.
		mbLockJy = true;
		String szWtjg = mEditWtJg.getText().toString().trim();
		String szWtsl = mEditWtSl.getText().toString().trim();
		mJyWtViewCtroller.ReqGpwt202(mstrZqdm,szWtjg,szWtsl,mTdxMmbz,mWtTdxBjfs.mBjfsNo);
	}

	public void AfterWtJy()
	{
		// Clearing then re-requesting the quote restarts the reply chain, so lot size, buying
		// power and max quantity refresh for the same code.
		CleanCtrl();

		if ( mJyWtViewCtroller != null )
		{
			mJyWtViewCtroller.ReqGghq102(mstrZqdm);
		}
	}

	/**
	 * Each control is null-checked because SetCodeInfo may call this before InitView has built
	 * them.
	 */
	@Override
	protected void CleanCtrl()
	{
		super.CleanCtrl();
		if ( mCtrlXxpk != null )
		{
			mCtrlXxpk.CleanStkInfo();
		}
		if ( mEditWtJg != null )
		{
			mEditWtJg.setText("");
		}
		if ( mEditWtSl != null )
		{
			mEditWtSl.setText("");
		}
		if (mEditZdjy != null)
		{
			mEditZdjy.setText("");
		}
		if (mJyWtGgInfo != null)
		{
			mJyWtGgInfo.CleanCont();
		}
		if ( mLabelZdjy != null )
		{
			mLabelZdjy.SetSuffixText("");
		}
	}

	/**
	 * onClickGGInfoBack is fired from onNotify when message 0x5000007c arrives and a listener has
	 * been set.
	 */
	public interface tdxJyWtViewClickListener
	{
		void onClickGGInfoBack();
	}
}
