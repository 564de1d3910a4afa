/*
 * Builds and runs a Stock Connect order-entry screen in buy or sell mode, chosen from the view
 * type or the bundle flag. InitView lays out a code picker, a quote-method selector, price and
 * quantity spinners, funds or lot info and a confirm button beside the quote panel, with a guide
 * view below. Selecting a code clears the inputs and requests a quote. The sccx_102 reply fills
 * the name and price and chains a trading-info request; its ggt_info reply sets the spinner steps,
 * the lot size and the available amounts. Confirming the dialog calls OnWtjy, which locks the
 * button until FLAG_RECEWT arrives.
 */
package com.syvitix.JyViewV3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxJywtGgInfo2;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

public class V2JyGgtWtView extends V2JyWtBaseView2 {
	
	/**
	 * Shows the description of mWtTdxBjfs; SetTdxBjfs keeps the two in step, and clicks on it go
	 * to the controller.
	 */
	private tdxZdyTextView mCommBjfs = null;
	private tdxAdjustEdit mEditWtJg = null, mEditAWtSl = null;
	/**
	 * Id given to the price edit and compared against the first parameter of keyboard
	 * notifications in onNotify.
	 */
	private final static int ID_EDITWTJG    = 1;  //输入价格编辑框
	
	private GgtClickXzgpListener mGgtClickXzgpListener = null;
	private UIViewBase mShzqWtView = null;
	
	/**
	 * Always set together with mTdxMmbz as an opposite pair: flag 1 goes with 0 and flag 0 with 1.
	 * The flag drives texts and images; mTdxMmbz is the direction sent in controller requests.
	 */
	private int      mGgtWtFlag = 1;     //0=港股通卖出;1=港股通买入
	private int      mTdxMmbz  = 0;	  //0=买入;1=卖出
	/**
	 * Current quote method. Its mBjfsNo goes into every trading-info and order request. Each new
	 * code selection with a controller present resets it to the first Stock Connect method.
	 */
	private tdxBjfsMan.tdxBjfs  mWtTdxBjfs = null;
	/**
	 * Set by OnWtjy and cleared only by the FLAG_RECEWT reply. While it is set, the confirm button
	 * shows a toast instead of starting another order.
	 */
	private boolean  mbLockJy = false;
	private String   mstrZqdm="";     //选中的证券代码
	private String   mstrZqmc="";     //选中的证券名称
	/**
	 * Limit-up and limit-down prices, compared against the entered price in ClickEnter when the
	 * quote method number is 0.
	 */
	private String   mszZtjg="0.0";
	private String   mszDtjg="0.0";
	/**
	 * Id compared against keyboard notifications to recognise a change of the quantity.
	 */
	private final static int V2JYVIEW_EDITWTSL   = 11; //输入数量编辑框
	private int      mMrsl = 100;                     //默认每手数量
	/**
	 * Set in InitView only when the base controller has this type; otherwise it stays null, and
	 * the handlers that check for null do nothing.
	 */
	private V2JyGgtWtViewCtroller mJyGgtWtViewCtroller = null;
	private final static int ID_LAYOUTGUIDE = 12;//guideView的layoutid
	private tdxZdyTextView mTxtKy = null;
	private tdxZdyTextView mTxtKm = null;
	private tdxZdyTextView mLabelKm = null;
	private tdxZdyTextView mLabelKy = null;
	private tdxZdyTextView mLabelMsgs = null;
	private tdxZdyTextView mTxtMsgs = null;
	/**
	 * Available funds text from field 301 of the ggt_info reply, shown in mTxtKy with the currency
	 * suffix.
	 */
	private String mszKyzj="0.0";
	/**
	 * Applied as the integer step of the quantity spinner at the end of each ggt_info reply, so a
	 * reply without field 187 keeps the previous value.
	 */
	private int    mZxjygs=1000;
	/**
	 * Last known price: the current price from sccx_102, replaced by field 145 of ggt_info when
	 * present. It is resent when trading info is refreshed after an order.
	 */
	private String mWtjg  = "0.0";
	
	private tdxZdyTextView mEditGpdm = null;
	private tdxZdyTextView mTextGpmc = null;
	
	private tdxJywtGgInfo2 mJyWtGgInfo2 = null;

	protected tdxGuideView mGuideBottomView = null;
	protected ArrayList<UIViewBase> mListView = null;
	protected tdxGuideView.MyAdpterListener mGuideAdpter = null;

	/**
	 * Passes the controller name to the base class before InitView runs, so InitView can pick the
	 * controller up from mV2JyViewCtroller. Starts with the first configured Stock Connect quote
	 * method.
	 */
	public V2JyGgtWtView(Context context) {
		super(context);

		SetJyViewV3Ctroller("V2JyGgtWtViewCtroller");


		mWtTdxBjfs = (tdxBjfsMan.tdxBjfs) tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGgtWtfs().get(0);
		mCurFlag = "GGT";
	}
	
	public void SetShzqWtView(UIViewBase aViewBase)
	{
		mShzqWtView = aViewBase;
	}

	/**
	 * Builds the whole screen and replaces the children of the base layout with it. Every control
	 * the other methods use (edits, labels, button) is created here, so those methods assume
	 * InitView has run.
	 */
	@Override
	public View InitView(Handler handler, Context context) {
		// Read before super.InitView and reused as the background of the info row and both spinner
		// layouts.
		int nBackColor = myApp.GetTdxColorSetV2().GetDefaultColor("BackColor");
		RelativeLayout layout = (RelativeLayout) super.InitView(handler, context);

		if (mV2JyViewCtroller instanceof V2JyGgtWtViewCtroller)
			mJyGgtWtViewCtroller = (V2JyGgtWtViewCtroller) mV2JyViewCtroller;

		this.mHandler = handler;
		// Any other view type leaves the mode unchanged, which is buy by default or whatever
		// setBundleData stored.
		if (mViewType == 1376976896) {          //港股通买入
			mGgtWtFlag = 1;
			mTdxMmbz = 0;
		}
		else if (mViewType == 1377042432) {     //港股通卖出
			mGgtWtFlag = 0;
			mTdxMmbz = 1;
		}

		int nLabelTxtColor = Color.rgb(80,80,80);

		// Zeroing the side margins means LP_Left adds only top and bottom space around the left
		// column.
		JD_MARGIN_L = 0;JD_MARGIN_R=0;

		myApp.GetTdxColorSetV2().GetMiscColor("Up");
		float  nTxtSize = myApp.GetNormalSize()*0.8f;

		//设置整体界面的垂直布局
		LinearLayout layoutLeft = new LinearLayout(context);
		layoutLeft.setOrientation(LinearLayout.VERTICAL);
		//左边开始拼窗口
		int WtViewHeight = GetLayoutheight()+(int)(myApp.GetTdxSizeSetV2().GetScScrollEdge("Height")*myApp.GetVRate());
		int nTopMargin = (int)(JD_MARGIN_B*0.75);
		// Six rows share half the height after seven gaps and the top margin. Example:
		// WtViewHeight 1000, JD_MARGIN_B 20 (nTopMargin 15), JD_MARGIN_T 10 gives (500 - 105 - 10)
		// / 6 = 64 after the int cast.
		int nCtrlHeight = (int) ((WtViewHeight*0.5-nTopMargin*7-JD_MARGIN_T)/6);//控件高度为可以绘制区域高度的一半除以控件数目
		int nHMargin = (int)(myApp.GetMarginLeft()*0.8);
		int nWidth = myApp.GetWidth()/2 - nHMargin-nHMargin/2;
		LinearLayout layoutH = new LinearLayout(context);
		LinearLayout layoutHGgt = new LinearLayout(context);
		layoutH.setOrientation(LinearLayout.HORIZONTAL);
		layoutHGgt.setOrientation(LinearLayout.HORIZONTAL);//水平布局
		
		LinearLayout.LayoutParams LP_L 			  = new LinearLayout.LayoutParams(nWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		LP_L.setMargins(0, 0, JD_MARGIN_L, 0);
		LinearLayout.LayoutParams LP_R 			  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LP_R.setMargins(0, 0, 0, 0);
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		mJyScrollView = layoutScroll;
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LinearLayout.LayoutParams LP_bigbtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(0.85*nCtrlHeight));

		// Every standard row gets the same side margins and three quarters of JD_MARGIN_B below
		// it.
		LP_childlayout.setMargins(nHMargin, 0, nHMargin,(int)(JD_MARGIN_B*0.75));
		
		LinearLayout mJyWtGpInfoLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_GgInfo.setMargins(nHMargin, 0, nHMargin,(int)(JD_MARGIN_B*0.75));

		mJyWtGpInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
		mJyWtGpInfoLayout.setLayoutParams(LP_GgInfo);

		LinearLayout.LayoutParams LP_GgInfoItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1);

		// Code and name sit side by side with weight 1 each. The whole row, not the text, opens
		// the selection dialog, so either part can be tapped.
		mEditGpdm = new tdxZdyTextView(mContext);
		mEditGpdm.setText(mstrZqdm);
		mEditGpdm.setTextAlign(4352);
		mEditGpdm.SetCommboxFlag(true);
		mEditGpdm.setTextSize(nTxtSize);
		mEditGpdm.setHint("点击搜索股票");
		
		mEditGpdm.setHintTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("SubTxtColor"));
		mEditGpdm.setTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("CodeColor"));
		mJyWtGpInfoLayout.addView(mEditGpdm,LP_GgInfoItem);
		
		
		mTextGpmc = new tdxZdyTextView(mContext);
		mTextGpmc.setText(mstrZqdm);
		mTextGpmc.setTextAlign(4352);
		mTextGpmc.setTextSize(nTxtSize);
		mTextGpmc.setTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("NameColor"));
		mJyWtGpInfoLayout.addView(mTextGpmc,LP_GgInfoItem);
		
		mJyWtGpInfoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Passes the current mode so the dialog can list codes for buying or for selling.
				ShowViewDialog(mGgtWtFlag, "TM_GGTMC");
			}
		});
		mJyWtGpInfoLayout.setBackgroundColor(nBackColor);
		mJyWtGpInfoLayout.setBackgroundDrawable(myApp.GetResDrawable("adjusteditbox"));
		layoutLeft.addView(mJyWtGpInfoLayout, LP_GgInfo);
		
		LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_BtnR.setMargins((int)(1.5*myApp.GetHRate()), 0, 0, 0);

		tdxLabel LabelBjfs = new tdxLabel(context,this);
		LabelBjfs.SetLabelText("报价方式");
		LabelBjfs.setLabelWidth(0);
		LabelBjfs.SetLabelStyle(1, "下单", -1, -1, -1);

		//输入交易的报价方式
		mCommBjfs = new tdxZdyTextView(context);
		mCommBjfs.setId(2);
		mCommBjfs.setTextSize(nTxtSize);
		mCommBjfs.setTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("QuotationsColor"));
		mCommBjfs.setBackgroundDrawable(myApp.GetResDrawable("editbox_normal"));
		mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
		// The click is forwarded to the controller only if one was found; SetTdxBjfs is how a new
		// method is applied back to this text.
		mCommBjfs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mJyGgtWtViewCtroller!=null)
					mJyGgtWtViewCtroller.onViewClick(v);
			}
		});
		mCommBjfs.setTextAlign(4352);

		layoutLeft.addView(mCommBjfs,LP_childlayout);

		//输入委托价格
		mEditWtJg = new tdxAdjustEdit(context, this, mHandler,4);
		mEditWtJg.setId(ID_EDITWTJG);
		mEditWtJg.setTextSize(myApp.GetNormalSize());
		mEditWtJg.SetTdxType(3);
		mEditWtJg.SetUseGgMode(true);
		mEditWtJg.SetAdjustType(2);
		mEditWtJg.SetCurShowKeyBoardType(4);
		mEditWtJg.setGravity(Gravity.CENTER);
		mEditWtJg.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("TxtColor"));
		mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
		
		mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);
		
		
		mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
		mEditWtJg.SetAdjustButtonData("0.01");
		// Buy and sell use different spinner images; the same choice is made for the quantity
		// spinner below.
		if(mGgtWtFlag==1)   //买入价格
		{
			mEditWtJg.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
			mEditWtJg.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");


		}
		else {             //卖出价格
			mEditWtJg.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
			mEditWtJg.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
		}

		layoutLeft.addView(mEditWtJg.GetLayoutView(),LP_childlayout);


		// Price-change and rate panel, filled by SetZf from the sccx_102 reply and by SetHl from
		// ggt_info.
		mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this,true,false);
		LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(myApp.GetWidth()*2/3, nCtrlHeight/2);
		LP_GpInfo2.setMargins(nHMargin, 0, nHMargin,nTopMargin);
		layoutLeft.addView(mJyWtGgInfo2.GetShowView(),LP_GpInfo2);


		//输入委托数量
		mEditAWtSl = new tdxAdjustEdit(context, this, mHandler,4);
		mEditAWtSl.setTextSize(myApp.GetNormalSize());
		mEditAWtSl.SetTdxType(3);
		mEditAWtSl.SetAdjustType(1);
		mEditAWtSl.SetCurShowKeyBoardType(5);
		mEditAWtSl.setGravity(Gravity.CENTER);
		mEditAWtSl.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("TxtColor"));
		
		mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
		mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);
		
		mEditAWtSl.SetAdjustButtonData("100");
		if(mGgtWtFlag==1)   //买入数量
		{
			mEditAWtSl.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
			mEditAWtSl.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
		}
		else {             //卖出数量
			mEditAWtSl.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
			mEditAWtSl.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
		}
		layoutLeft.addView(mEditAWtSl.GetLayoutView(),LP_childlayout);

		//底部设置最大可用信息
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(myApp.GetWidth()*2/3/2, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int)(40*myApp.GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);

		
		//底部可用
		mLabelKy = new tdxZdyTextView(context);
		mLabelKy.setTextColor(nLabelTxtColor);
		mLabelKy.setText("可用");
		mLabelKy.setTextSize(myApp.GetNormalSize()*(float)0.63);
		mLabelKy.setLayoutParams(LP_Label);
		mLabelKy.setPadding(0,0,0,0);
		
		//底部可用的值
		mTxtKy = new tdxZdyTextView(context);
		mTxtKy.setLayoutParams(LP_Txt);
		mTxtKy.setTextColor(nLabelTxtColor);
		mTxtKy.setTextSize(myApp.GetNormalSize()*(float)0.6);
		mTxtKy.setPadding(0,0,0,0);
		
		//排列上面的可用信息
		LinearLayout LayoutKy = new LinearLayout(context);
		LayoutKy.setLayoutParams(LP_Layout);
		LayoutKy.addView(mLabelKy);
		LayoutKy.addView(mTxtKy);
		
		//每手股数标签
		mLabelMsgs = new tdxZdyTextView(context);
		mLabelMsgs.setTextColor(nLabelTxtColor);
		mLabelMsgs.setText("每手");
		mLabelMsgs.setTextSize(myApp.GetNormalSize()*(float)0.63);
		mLabelMsgs.setLayoutParams(LP_Label);
		mLabelMsgs.setPadding(0,0,0,0);
				
		//每手股数的值
		mTxtMsgs = new tdxZdyTextView(context);
		mTxtMsgs.setLayoutParams(LP_Txt);
		mTxtMsgs.setTextColor(nLabelTxtColor);
		mTxtMsgs.setTextSize(myApp.GetNormalSize()*(float)0.6);
		mTxtMsgs.setPadding(0,0,0,0);
		
		//排列上面的每手信息
		LinearLayout LayoutMsgs = new LinearLayout(context);
		LayoutMsgs.setLayoutParams(LP_Layout);
		LayoutMsgs.addView(mLabelMsgs);
		LayoutMsgs.addView(mTxtMsgs);
		
		
		//底部可买标签
		mLabelKm = new tdxZdyTextView(context);
		mLabelKm.setTextColor(nLabelTxtColor);
		mLabelKm.setTextSize(myApp.GetNormalSize()*(float)0.63);
		mLabelKm.setLayoutParams(LP_Label);
		mLabelKm.setText("可买");
		mLabelKm.setPadding(0,0,0,0);
		
		//底部可买的值
		mTxtKm = new tdxZdyTextView(context);
		mTxtKm.setLayoutParams(LP_Txt);
		mTxtKm.setTextSize(myApp.GetNormalSize()*(float)0.6);
		mTxtKm.setTextColor(nLabelTxtColor);
		mTxtKm.setPadding(0,0,0,0);
		
		//排列上面的可买信息
		LinearLayout LayoutKm = new LinearLayout(context);
		LayoutKm.setLayoutParams(LP_Layout);
		LayoutKm.addView(mLabelKm);
		LayoutKm.addView(mTxtKm);
		
		
		
		LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight/2);
		LP_RowLayout.setMargins(0, 0, 0, (int)(JD_MARGIN_B*0.4));
		
		
		//排列底部信息的LAYOUT
		LinearLayout LayoutSec = new LinearLayout(context);
		LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
		LayoutSec.setLayoutParams(LP_RowLayout);

		// The buyable or sellable group always comes first; the second group depends on mode and
		// configuration.
		LayoutSec.addView(LayoutKm);
		
		//买入且GGTKYORMORE配置为0时显示可用,否则显示每手
		if(mGgtWtFlag==1 && myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTKYORMORE", 0)==0)
		{
			LayoutSec.addView(LayoutKy);
		}
		else
		{
			LayoutSec.addView(LayoutMsgs);
		}
		
		layoutLeft.addView(LayoutSec);
		
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_btn.setMargins(nHMargin, 0, nHMargin, 0);

		// The lock check is the only guard here; input checks happen in ClickEnter.
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!mbLockJy)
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
		mBtnOkBig.SetFakeBoldText(true);
		mBtnOkBig.setTextSize((float)(myApp.GetNormalSize()*0.8));
		

		if(mGgtWtFlag == 1)
		{
			mBtnOkBig.SetResName("textbutton", "textbutton");
		}
		else
		{
			mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
		}
		layoutLeft.addView(mBtnOkBig, LP_btn);
		// The left column takes two thirds of the screen and the quote panel fills the rest of the
		// top row.
		LinearLayout.LayoutParams LP_Left    = new LinearLayout.LayoutParams(myApp.GetWidth()*2/3, LinearLayout.LayoutParams.MATCH_PARENT);
		LP_Left.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, JD_MARGIN_B);
		layoutLeft.setLayoutParams(LP_Left);

		//最外面的layout h和v int ,一个layout放置两个布局
		LinearLayout layoutWtTop = new LinearLayout(context);
		layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
		// Top half is a fixed half of WtViewHeight; the bottom part uses MATCH_PARENT to take what
		// remains inside layoutAll.
		LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(WtViewHeight*0.5));
		layoutWtTop.setLayoutParams(LP_layoutWtTop);

		layoutWtTop.addView(layoutLeft);
		LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LP_xxpk.rightMargin = (int) (10*myApp.GetHRate());
		layoutWtTop.addView(InitXxpkView(),LP_xxpk);

		RelativeLayout layoutWtBottom = new RelativeLayout(context);
		LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutWtBottom.setLayoutParams(LP_layoutWtBottom);

		// Runs before InitGuideView, which builds the bottom guide; a null view simply leaves the
		// bottom empty.
		setFuncAndName();
		View theView = InitGuideView();
		if (theView != null) {
			LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutWtBottom.addView(theView, LP_GuideView);
		}
		Log.d("XXF", "买入界面装载完成GuideView" + this);


		//最外面的layout h和v int ,一个layout放置两个布局
		LinearLayout layoutAll = new LinearLayout(context);
		layoutAll.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, WtViewHeight);
		layoutAll.setLayoutParams(LP_layoutWtAll);
		layoutAll.addView(layoutWtTop);
		layoutAll.addView(layoutWtBottom);

		// Drops whatever super.InitView placed in the layout so that only layoutAll remains.
		layout.removeAllViews();
		layout.addView(layoutAll);
		layout.removeView(mLayoutBottom);
		// Must come last because it writes to the label, edits and button created above.
		InitCtrlInfo();
		return layout;
	}
	
	/**
	 * Applies the mode-dependent label, hints and button text. Called at the end of InitView and
	 * after each code selection, so a mode change from setBundleData shows up on the next call.
	 */
	public void InitCtrlInfo()
	{
		if(mGgtWtFlag==1)
		{
			myApp.GetTdxColorSetV2().GetMiscColor("Up");
			mLabelKm.setText("可买");
		    mEditWtJg.setHint("买入价");
		    mBtnOkBig.setText("港股通买入");
		    mEditAWtSl.setHint("买入量");
		    
		}
		else
		{
			mLabelKm.setText("可卖");
		    mEditWtJg.setHint("卖出价");
		    mBtnOkBig.setText("港股通卖出");
		    mEditAWtSl.setHint("卖出量");  
		}
	}


	
	/**
	 * Dispatches notifications by message id. Every path except a code of the wrong length ends in
	 * super.onNotify, since each break only leaves the switch.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch(nMsgID)
		{
			case 1342177283:	//对话框返回
			{
				if(param!=null)
				{
					// Parameter 0 is the dialog id and parameter 1 the pressed button.
					int DialogId = Integer.valueOf(param.getParamByNo(0));
					int DoFlag 	 = Integer.valueOf(param.getParamByNo(1));//弹出对话框返回按钮的类型 0=取消;1=确定
					switch(DialogId)
					{
						// Only the confirmation opened by ClickEnter, answered with OK, places the
						// order.
						case 8194:	//委托确认对话框
						{
							if(DoFlag==1)//点击了ok按钮
							{
								OnWtjy();
							}
						}
					}

					
				}
				break;
			}
			// The same parameters are read twice: first to recompute the estimated amount, then to
			// update the price step.
			case 1342177419:	//键盘输入通知
			{
				if(param!= null && mJyGgtWtViewCtroller!=null)
				{
					
					int nId = Integer.parseInt(param.getParamByNo(0));
					String szData      = param.getParamByNo(1);
					
					
					//委托数量变化
					if(nId == V2JYVIEW_EDITWTSL && mBtnOkBig!=null)
					{
						try
						{
							
							// Estimate is quantity times price, for example 500 at 3.25 gives
							// "1625.00". Any parse failure, such as an empty price, resets the
							// button text through CatchButton.
							int nWtsl = Integer.parseInt(szData);
							String szWtje =  mEditWtJg.getText().toString().trim();
						    double dWtje = Double.parseDouble(szWtje);
						    
						    double dYgje = nWtsl * dWtje;
							String szYgje = String.format ("%.2f",dYgje);
							setButtonData(szYgje);
						}
						catch(Exception e)
						{
							
							CatchButton();
						}
					}
					else if(nId == ID_EDITWTJG && mBtnOkBig!=null)
					{
						try
						{
							// Same estimate with the roles swapped: the new price comes from the
							// notification and the quantity from its edit.
							double dWtje = Double.parseDouble(szData);
							String szWtsl = mEditAWtSl.getText().toString().trim();
							int nWtsl = Integer.parseInt(szWtsl);
							double dYgje = nWtsl * dWtje;
							
							String szYgje = String.format ("%.2f",dYgje);
							setButtonData(szYgje);
						}
						catch(Exception e)
						{
							CatchButton();
						}
					}
				}
				// Empty or unparsable values break out early; super.onNotify still runs.
				if(param!= null && mJyGgtWtViewCtroller!=null)
				{
					
					String szID   	   = param.getParamByNo(0);
					String szWtJg      = param.getParamByNo(1);
					if(szID == null || szWtJg == null || szID.length()==0  || szWtJg.length()==0)
						break;
					
					int    nID   	   = 0;
					float  fWtJg   	   = 0;
					try
					{
						nID 	= Integer.valueOf(szID);
						fWtJg 	= Float.parseFloat(szWtJg);
						
					}catch(Exception e)
					{
						break;
					}
					
					// The price step is recomputed from the typed price only when a code is
					// selected and the price is above 0.01.
					if(nID == ID_EDITWTJG && mstrZqdm.length() > 0
						   && 0.01f < fWtJg && mEditWtJg != null)
					{
						mEditWtJg.SetAdjustButtonData(Float.valueOf(CalcGgWtjg(szWtJg)) + "");
					}
				}
				break;
			}
			// Unlike keyboard input, a keyboard button passes its value straight to the spinner
			// without a range check.
			case 1342177425:	//键盘按钮
			{
				if(param!=null)
				{

					String szID   	   = param.getParamByNo(0);
					String szWtJg      = param.getParamByNo(1);

					int    nID   	   = 0;
					try
					{
						nID 	= Integer.valueOf(szID);
						
					}catch(Exception e)
					{
						break;
					}
					if(nID == ID_EDITWTJG && mstrZqdm.length() > 0 && mEditWtJg != null) {
						mEditWtJg.SetAdjustButtonData(szWtJg + "");
					}
				}
				break;
			}
			case 1342177429:	//选中证券
			{
				CleanCtrl();
				String szCode = param.getParamByNo(0);
				// A Stock Connect code must be exactly 5 characters. Any other length shows a
				// toast and returns 0 without calling super.onNotify. The controls have already
				// been cleared, but the wrong code is not stored.
				if(szCode!=null && szCode.length()!=5)
				{
					ToastTs(myApp.ConvertJT2FT("业务类型错误(此业务只支持港股通)"));
					return 0;
				}
				// After the length check, the code is stored, the quote method is reset, and a
				// quote request starts the sccx_102 and ggt_info chain.
				mstrZqdm = szCode;
				
				if (mJyGgtWtViewCtroller != null) {
					mWtTdxBjfs = (tdxBjfsMan.tdxBjfs) tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGgtWtfs().get(0);
					mJyGgtWtViewCtroller.ReqGghq102(mstrZqdm);
				}
				InitCtrlInfo();
				break;
			}
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
		
	}
	@Override
	public String GetJavaViewInfo(int nInfoType) 
	{
		return super.GetJavaViewInfo(nInfoType);
	}

	/**
	 * Clears the inputs, stores the code and requests its quote before the base class handles it.
	 * A negative nSetCode is replaced by 71, the same value passed to SendCallBackMsg.
	 */
	@Override
	protected void SetCodeInfo(String szCode, int nRzrqFlag, int nSetCode) {
		CleanCtrl();
		mstrZqdm  = szCode;
		mJyGgtWtViewCtroller.ReqGghq102(mstrZqdm);
		
		super.SetCodeInfo(szCode, nRzrqFlag, nSetCode<0?71:nSetCode);
	}
	
	/**
	 * On reactivation the quote for the stored code is requested again so prices and amounts are
	 * current, and an open custom keyboard is hidden.
	 */
	@Override
	public void tdxActivity() {
		Log.d("XXF", "==tdxActivity==");
		if(mJyGgtWtViewCtroller!=null && mstrZqdm!=null && mstrZqdm.length() > 0)
			mJyGgtWtViewCtroller.ReqGghq102(mstrZqdm);
		//判断是不是开了键盘，显示了就关闭
		if(myApp.GetTdxKeyBoard()!=null && myApp.GetTdxKeyBoard().IsKeyBoardShow())
			myApp.GetTdxKeyBoard().HideKey();
		
		super.tdxActivity();
	}

	/**
	 * Bundle.getInt returns 0 for a missing key, so a bundle without ggtwtflag selects sell mode;
	 * any value other than 1 also means sell.
	 */
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if(data!=null)
		{
			mGgtWtFlag = data.getInt("ggtwtflag");
			if(mGgtWtFlag==1)
				mTdxMmbz = 0;
			else
				mTdxMmbz = 1;
		}
		
	}

	@Override
	protected void DisableCtrl() {
		super.DisableCtrl();
	}

	@Override
	protected void EnableCtrl() {
		super.EnableCtrl();
	}

	/**
	 * Only a non-empty price is animated into the price edit; the base class receives every call.
	 */
	@Override
	@SuppressLint("ResourceAsColor")
	protected void SetFromXxpkPrice(String price) {
		
		if(mEditWtJg!=null && price!=null && price.length()>0)
		{
			SetPriceAnimation();
			mEditWtJg.setText(price);
		}
		super.SetFromXxpkPrice(price);
	}
	
	@Override
	protected void ProcessTdxEditChange(int nEditId,
			String szData) {
		super.ProcessTdxEditChange(nEditId, szData);
	}
	
	/**
	 * Null checks let this run before InitView has built the edits.
	 */
	@Override
	protected void CleanCtrl() {
		super.CleanCtrl();
		if(mEditWtJg!=null)
			mEditWtJg.setText("");
		if(mEditAWtSl!=null)
			mEditAWtSl.setText("");
	}

	public interface GgtClickXzgpListener
	{
		public void onXzgpBtn();
	};
	public void SetGgtClickXzgpListener(GgtClickXzgpListener l)
	{
		mGgtClickXzgpListener = l;
	}


	/**
	 * Handles server replies by type string and always returns the base result. A null type
	 * returns 0 without reaching the base class.
	 */
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {

		if(strType==null)
			return 0;
		if (strType.equals("sccx_102")) {
			theJIXComm.MoveToFirst();
			// Field 949 is read as the current price, 946 as the close and 141 as the name.
			String strNow = theJIXComm.GetItemValueFromID(949);
			String strClose = theJIXComm.GetItemValueFromID(946);
			mstrZqmc  =  theJIXComm.GetItemValueFromID(141);
			theJIXComm.GetItemLongValueFromID(100);
			mTextGpmc.setText(mstrZqmc);
			mEditGpdm.setText(mstrZqdm);
			mWtjg  = strNow;
			// Publishes the selected code and name before the follow-up request.
			SendCallBackMsg(mstrZqdm, mstrZqmc, "71");
			mJyWtGgInfo2.SetZf(strNow,strClose,3);
			SetCurPange(1);
			// Chains the trading-info request with the current price, which produces the ggt_info
			// reply handled below.
			mJyGgtWtViewCtroller.ReqGgtInfo1452(mstrZqdm,mTdxMmbz,mWtTdxBjfs.mBjfsNo,strNow);
		}
		if (strType.equals("ggt_info")) 
		{
			// A missing field 145 keeps the price from the quote.
			String nWtjg = theJIXComm.GetItemValueFromID(145);
			if(nWtjg!=null && nWtjg.length()!=0)
				mWtjg  = nWtjg;
			// The step derived from the price is set as the float step; it also becomes the
			// spinner data only when it exceeds 0.01.
			mEditWtJg.SetFloatStep(Float.valueOf(CalcGgWtjg(mWtjg)));
			if(mEditWtJg!=null && Float.valueOf(CalcGgWtjg(mWtjg))>0.01)
				mEditWtJg.SetAdjustButtonData(Float.valueOf(CalcGgWtjg(mWtjg)) + "");
			String nZxjygs = theJIXComm.GetItemValueFromID(187);
			// Field 187 may be missing. Only a non-empty value replaces the
			// default mZxjygs of 1000. That value becomes the integer step for the quantity field.
			if(nZxjygs!=null && nZxjygs.length()!=0)
				mZxjygs = Integer.parseInt(nZxjygs);
			mstrZqmc  =  theJIXComm.GetItemValueFromID(141);
			// Overwrites any typed price with mWtjg on each ggt_info reply.
			mEditWtJg.setText(mWtjg);
			mszKyzj = theJIXComm.GetItemValueFromID(301);
			String strKmsl = theJIXComm.GetItemValueFromID(201);//可买数量
			String strHl  = theJIXComm.GetItemValueFromID(278);
			// Missing funds or buyable quantity show as just the unit suffix.
			if(mszKyzj==null || mszKyzj.length()==0)
				mszKyzj="";
			mTxtKy.setText(mszKyzj+" 元");
			mTxtMsgs.setText(nZxjygs+" 股");
			// A lot size of "0" or empty leaves the previous spinner data.
			if(mEditAWtSl!=null && nZxjygs!=null && nZxjygs.length()>0 && !nZxjygs.equals("0"))
				mEditAWtSl.SetAdjustButtonData(nZxjygs);

			if(strKmsl==null || strKmsl.length()==0)
				strKmsl="";
			mTxtKm.setText(strKmsl+" 股");

			mJyWtGgInfo2.SetHl(strHl);
			mEditAWtSl.SetIntStep(mZxjygs);


		}
		// Order reply. An empty field 149 means success and shows the order number from field 146;
		// otherwise the message text is shown. In both cases the quantity is cleared and trading
		// info refreshed.
		if (strType.equals("ggt_wtjy"))
		{
			theJIXComm.MoveToFirst();
			String strRetInfo = theJIXComm.GetItemValueFromID(149);
			mEditAWtSl.setText("");
			mJyGgtWtViewCtroller.ReqGgtInfo1452(mstrZqdm, mTdxMmbz, mWtTdxBjfs.mBjfsNo, mWtjg);

			if(strRetInfo.length()==0)
			{
				String strWtbh = theJIXComm.GetItemValueFromID(146);
				tdxMessageBox("您的申请已提交，合同号是:" + strWtbh);
			}
			else
			{
				tdxMessageBox(strRetInfo);
			}
		}

		// Reception of the order releases the lock set by OnWtjy.
		if(strType.equals("FLAG_RECEWT"))
		{
			mbLockJy = false;
		}
		return super.SetViewInfo(strType, theJIXComm);
	}

	/**
	 * Checks only that price and quantity are not empty, then builds the confirmation text and
	 * opens dialog 8194. Its OK answer comes back through onNotify and calls OnWtjy.
	 */
	private void ClickEnter()
	{
		final String szWtjg = mEditWtJg.getText().toString().trim();
		final String szWtsl = mEditAWtSl.getText().toString().trim();
		if(szWtjg.length()==0)
		{
			ToastTs("请输入委托价格");
		}
		else if(szWtsl.length()==0)
		{
			ToastTs("请输入委托数量");

		}
		else 
		{
			String szQrTs = "如果股东代码有误,请选择正确的股东代码.\r\n";
			//提示
			if(mWtTdxBjfs.mBjfsNo==0)
			{
				try
				{
					if(Float.parseFloat(mszZtjg)<Float.parseFloat(szWtjg))
						szQrTs += "委托价格大于涨停价，交易可能不成功.";
					if(Float.parseFloat(szWtjg)<Float.parseFloat(mszDtjg))
						szQrTs += "委托价格小于跌停价，交易可能不成功.";
					
				} catch (NumberFormatException e)
				{
					e.printStackTrace();
				}
			}
			String szMmfx;
			if (mGgtWtFlag == 1) {
				szMmfx = "港股通买入";
			} else {
				szMmfx = "港股通卖出";
			}
			//查询股东信息
			String szGdxx  = "";
			// Shareholder info stays empty when no current user exists.
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if(theV2JyUserInfo!=null)
				szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
			String szJldw = "股";
			String szCont = "请确认以下信息:\r\n\r\n"
					+"操作类别:"+szMmfx+"\r\n"
					+"证券代码:"+mstrZqdm+"  "+mstrZqmc+"\r\n"
							+"委托价格:"+szWtjg+"  港元"+"\r\n"
					+"委托数量:"+szWtsl+szJldw+"\r\n"
					+"报价方式:"+mWtTdxBjfs.mstrBjfsDes+"\r\n"
					+"股东代码:"+szGdxx+"\r\n\r\n"
					+szQrTs;

			tdxMessageBox(8194, "提示", szCont, "确定", "取消");
		}
	}
	
	/**
	 * Locks the button, then sends the current price and quantity as typed, with code, direction
	 * and quote method number.
	 */
	@Override
	public void OnWtjy()
	{
		mbLockJy = true;
		String szWtjg = mEditWtJg.getText().toString().trim();
		String szWtsl = mEditAWtSl.getText().toString().trim();
		
		mJyGgtWtViewCtroller.ReqGgtWtjy1450(mstrZqdm, mTdxMmbz, szWtjg, szWtsl, mWtTdxBjfs.mBjfsNo);
	}
	
	/**
	 * A null method is ignored. Needs InitView to have created mCommBjfs.
	 */
	public void SetTdxBjfs(tdxBjfsMan.tdxBjfs tdxBjfs1)
	{
		if(tdxBjfs1!=null)
		{
			mWtTdxBjfs = tdxBjfs1;
			mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
			
		}
	}
	
	@Override
	public void ExitView() {
		super.ExitView();
	}
	
	/**
	 * Updates the edit when it exists, then lets the base class record the price.
	 */
	@Override
	public void setWtjg(String nWtjg) {
		if(mEditWtJg!=null)
			mEditWtJg.setText(nWtjg);
		super.setWtjg(nWtjg);
	}
	
	/**
	 * Restores the button's base mode text after an input could not be parsed.
	 */
	private void CatchButton()
	{
		if(mGgtWtFlag==1) {
			mBtnOkBig.setText("港股通买入");
		}
		else {
			mBtnOkBig.setText("港股通卖出");
		}
	}
	
	private void setButtonData(String nszYgje)
	{
	}
	
	/**
	 * Created once on first use and reused for every price animation.
	 */
	private AnimatorSet mAnimSet = null;
	/**
	 * Makes the price text pop from 1.2 to 1.0 scale on both axes over 500 ms. The edit's default
	 * background is restored when the animation ends.
	 */
	@SuppressLint("ResourceAsColor")
	private void SetPriceAnimation()
	{
		if(mEditWtJg!=null)
		{
			if (mAnimSet == null) {
				mAnimSet = new AnimatorSet();
			}
			mEditWtJg.GetEditText().setBackgroundColor(android.R.color.transparent);
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(mEditWtJg.GetEditText(), "scaleX", new float[]{1.2F, 1.0F});
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(mEditWtJg.GetEditText(), "scaleY", new float[]{1.2F, 1.0F});
			mAnimSet.setDuration(500);
			mAnimSet.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation)
				{
					
				}
				
				@Override
				public void onAnimationEnd(Animator animation)
				{
					mEditWtJg.SetEditDefaultBackground();
				}
			});
			mAnimSet.playTogether(new Animator[]{scaleX, scaleY});
			mAnimSet.start();
		}
	}
}
