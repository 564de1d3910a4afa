/*
 * Builds and runs an order-entry panel for Hong Kong shares, which also handles 6-character codes
 * as a cross-market or B-share trade type. InitView lays out the code row, quote method, price and
 * quantity editors, limit-price strip, available/buyable cells and confirm button. Choosing a code
 * (SetCodeInfo) clears the inputs, sets mJwLx and asks the controller for quote 102. Each reply
 * comes back through SetViewInfo under a type string, and each reply triggers the next request:
 * sccx_102, then zqxx_1124, then jskms_110 for a buy or gfcx_1114 for a sell. Confirming in
 * ClickEnter opens dialog 8194; its acceptance reaches OnWtjy through onNotify, and the gpwt_202
 * reply triggers AfterWtJy. mbIsBuy, mstrZqdm and mWtTdxBjfs feed mTdxMmbz, so ResetJyData must
 * run after any of them changes.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxJywtGgInfo2;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.CfgDefine.tdxScinfo2;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class V2JyGgWtView2 extends V2JyWtBaseView2 {
	private final String 				TOAST_GPDM="点击搜索港股";

	
	/**
	 * onNotify compares the control id carried in param 0 with this value to pick out events from
	 * the price editor.
	 */
	private final int 					ID_EDITWTJG      = 10;                           // 委托价格输入框
	private final int 					V2JYVIEW_EDITWTSL = 11;                          //  委托手数	
	private final int                   ID_EDITWTDM       = 14;
	
	/**
	 * Set from the view type in InitView or from the "mmflag" bundle key; ResetJyData derives
	 * mTdxMmbz from it.
	 */
	private int                         mbIsBuy   =0;                            //是不是操作方向 0 代表买 1 代表卖
	/**
	 * Recomputed only in ResetJyData and passed to the 1124, 110 and order requests.
	 */
	private int					        mTdxMmbz =0;                             //0代表买入 1代表卖出 67代表港股买入 68代表港股卖出
	/**
	 * Replaced by the manager's default Hong Kong quote method whenever it is null or the code
	 * changes; mBjfsNo 0 turns on the limit-price warnings in ClickEnter.
	 */
	private tdxBjfsMan.tdxBjfs          mWtTdxBjfs = null;
	private  String                     mstrZqdm="";                             // 证券代码
	private  String                     mstrZqmc ="";
	/**
	 * Cleared when a FLAG_RECEWT reply arrives; while true, the confirm button only shows a toast
	 * instead of calling ClickEnter.
	 */
	private	 boolean					mbLockJy = false;                        // 是否锁住交易操作
	/**
	 * Kept as text and parsed with Float.parseFloat in ClickEnter; filled from the controller in
	 * the sccx_102 reply.
	 */
	private String					    mszZtjg  = "0.0";                        // 涨停价格--浮点
	private String					    mszDtjg  = "0.0";                        // 跌停价格--浮点
	/**
	 * Replaced by field 227 of the sccx_102 reply for codes that are not 5 characters long, and
	 * used as the price editor's step.
	 */
	private Float						mZxbdjg  =(float) 0.01;                  //最小变动价格(默认值 0.01 当收到服务器返回数据后更新)
	/**
	 * Overwritten from field 187 of the 1124 reply when that field is not empty; used as the
	 * quantity step for 5-character codes.
	 */
	private int                  		mMrsl    =100;                           //每手数量
	/**
	 * Market flag taken from field 100 of the sccx_102 reply and passed to the controller's
	 * limit-price and info lookups.
	 */
	private int					        mSetCode = 0;                            //市场
	private String						mSzYgje = "";
	/**
	 * Price string from field 145 of the 1124 reply, or "0.000" when that field is empty.
	 */
	private String                      strNowP = "0.000";
	
	private View                        mLayout = null;
	
	private tdxZdyTextView              mTextGpmc     = null;
	private tdxZdyTextView              mEditGpdm     = null;                               // 证券代码	
	private tdxAdjustEdit               mEditWtJg     = null;                               // 委托价格
	private tdxAdjustEdit     		    mEditAWtSl    = null;                               // 委托数量
	private tdxZdyTextView              mCommBjfs     = null;
	private tdxZdyTextView          mTxtKy       = null;        // 可用
	private tdxZdyTextView          mTxtKm       = null;        // 可买/可卖
 	private tdxZdyTextView         mLabelKm     = null;    // 可买/可卖标签
 	private tdxZdyTextView         mLabelKy     = null;    // 可用标签
 	
	private tdxJywtGgInfo2             mJyWtGgInfo2   = null;//涨跌停信息
 	/**
 	 * Raw field 187 text; OnWtjy parses it as the lot size for the multiple-of-lot check.
 	 */
 	private String mstrMsgs;//每手股数
 	/**
 	 * Set only by the local buyable estimate in the 1124 reply and compared with the entered
 	 * quantity in OnWtjy.
 	 */
 	private double mZdkmsl;//最大可买
 	/**
 	 * SetCodeInfo sets 1 for 6-character codes and 0 for 5-character ones, then SetJyLx may change
 	 * it to 2; OnWtjy picks the order request from it.
 	 */
 	private int mJwLx = 0;//港股交易种类 0代表正常单子 1:港股通  2:B股
 	private V2JyGgWtView2Ctroller mJyGgWtView2Ctroller;//港股界面的控制类
 	private tdxScinfo2 mScInfo2;
 	/**
 	 * Message code for the delayed fallback quote request posted in SetCodeInfo and cancelled in
 	 * OnQueryHqGpdmResult.
 	 */
 	private final static int QUERY_HQ_GPDMINFO 	  = 1;
 	
 	public V2JyGgWtView2(Context context) {
		super(context);		
	    // The controller name is set first so that InitView can later cast mV2JyViewCtroller;
	    // ResetJyData gives mWtTdxBjfs a default, because InitView reads its description at once.
	    SetJyViewV3Ctroller("V2JyGgWtView2Ctroller");
	    mScInfo2   = new tdxScinfo2();
		ResetJyData();
	}
 	
	@Override
	public View InitView(Handler ahandler,Context context)
	{
		// With zero side margins, the left column set up at LP_Left starts flush with the screen
		// edge.
		JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        int nLabelTxtColor = Color.rgb(80, 80, 80);            
		int nBackColor = myApp.GetTdxColorSetV2().GetDefaultColor("BackColor");       
		RelativeLayout layout = (RelativeLayout) super.InitView(ahandler,context);
		// The cast happens only for the Hong Kong controller type; otherwise the field stays null
		// and the click handlers below skip the call.
		if(mV2JyViewCtroller instanceof V2JyGgWtView2Ctroller)
		{
			mJyGgWtView2Ctroller   = (V2JyGgWtView2Ctroller) mV2JyViewCtroller;
		}
				
		mHandler = ahandler;
		float nTxtSize = (float) (myApp.GetNormalSize() * 0.8);
		LinearLayout layoutLeft = new LinearLayout(context);
		layoutLeft.setWeightSum(8);
		layoutLeft.setOrientation(LinearLayout.VERTICAL);
		mJyScrollView =layoutLeft;		
		int WtViewHeight = GetLayoutheight();
		int nTopMargin=(int) (JD_MARGIN_B *0.75);
		// The top half of the view holds six control rows separated by seven gaps. For example,
		// with height 1000, JD_MARGIN_B 40 and JD_MARGIN_T 20: nTopMargin is 30 and nCtrlHeight =
		// (500 - 210 - 20) / 6 = 45.
		int nCtrlHeight = (int)((WtViewHeight*0.5 - nTopMargin * 7 - JD_MARGIN_T)/6);		

		int nHMargin = (int) (myApp.GetMarginLeft() * 0.8);				
		//创建横向的布局容器
		LinearLayout layoutH = new LinearLayout(context);
		//设置容器的排列方式
	    layoutH.setOrientation(LinearLayout.HORIZONTAL);			
		LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nCtrlHeight);
	    LP_BtnR.setMargins((int)(1.5 * myApp.GetHRate()), 0, 0, 0);			

		//子控件的布局参数
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.MATCH_PARENT,nCtrlHeight);
	    LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);

		LinearLayout mJyWtGpInfoLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_GgInfo.setMargins(nHMargin, 0, nHMargin, nTopMargin);
		mJyWtGpInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
		mJyWtGpInfoLayout.setLayoutParams(LP_GgInfo);
		
		// The view type fixes the direction; any other value keeps the mbIsBuy already set, for
		// example from setBundleData.
		if(mViewType == 1377107968)
		{
			mbIsBuy = 0;
		}else if(mViewType == 1377173504)
		{
			mbIsBuy = 1;
		}
		
		LinearLayout.LayoutParams LP_GgInfoItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT , 1);
		mEditGpdm = new tdxZdyTextView(mContext);
		mEditGpdm.setText(mstrZqdm);
		mEditGpdm.setTextAlign(4352);
		mEditGpdm.setId(ID_EDITWTDM);
		mEditGpdm.SetCommboxFlag(true);
		mEditGpdm.setTextSize(nTxtSize);
		mEditGpdm.setHint("点击搜索港股");
		mEditGpdm.setHintTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("SubTxtColor"));
		mEditGpdm.setTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("CodeColor"));
		mJyWtGpInfoLayout.addView(mEditGpdm, LP_GgInfoItem);

		mTextGpmc = new tdxZdyTextView(mContext);
		mTextGpmc.setText(mstrZqdm);
		mTextGpmc.setTextAlign(4352);
		mTextGpmc.setTextSize(nTxtSize);
		mTextGpmc.setTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("NameColor"));
		mJyWtGpInfoLayout.addView(mTextGpmc, LP_GgInfoItem);

		// A tap anywhere on the code/name row opens the code selection dialog for the current
		// direction.
		mJyWtGpInfoLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				ShowViewDialog(mbIsBuy,"");				
			}
		});
		mJyWtGpInfoLayout.setBackgroundColor(nBackColor);
		mJyWtGpInfoLayout.setBackgroundDrawable(myApp.GetResDrawable("adjusteditbox"));
		layoutLeft.addView(mJyWtGpInfoLayout, LP_GgInfo);
		
		//报价方式
		layoutLeft.addView(layoutH, LP_childlayout);		
		tdxLabel LabelBjfs = new tdxLabel(context,this);  
		LabelBjfs.SetLabelText("报价方式:");
		LabelBjfs.setLabelWidth(0);
		LabelBjfs.SetLabelStyle(1, "下单", -1, -1, -1);
		mCommBjfs = new tdxZdyTextView(context);		
		mCommBjfs.setId(1);
		mCommBjfs.setTextSize(nTxtSize);
		mCommBjfs.setTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("QuotationsColor"));
		mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
		mCommBjfs.setBackgroundDrawable(myApp.GetResDrawable("editbox_normal"));
		// Taps are forwarded to the controller; they do nothing if the controller cast in this
		// method failed.
		mCommBjfs.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(mJyGgWtView2Ctroller != null)
					mJyGgWtView2Ctroller.onViewClick(v);
			}
		});
		mCommBjfs.setTextAlign(4352);
		layoutH.addView(mCommBjfs,LP_BtnR);
		layoutH.setBackgroundColor(nBackColor);		

		// This multiplies by 0, so the quantity label below is always given zero width.
		int nTextWidth = (int) (myApp.GetLabelWidth() *0);
		//委托价格
		mEditWtJg = new tdxAdjustEdit(context,this,mHandler);		
		mEditWtJg.setId(ID_EDITWTJG);			
		mEditWtJg.setTextSize(nTxtSize);
		mEditWtJg.SetTdxType(3);
		mEditWtJg.SetAdjustType(2);
		mEditWtJg.SetCurShowKeyBoardType(4);
		mEditWtJg.setGravity(Gravity.CENTER);
		mEditWtJg.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("TxtColor"));
		mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
		mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);
		if(mbIsBuy == 0)
		{
			mEditWtJg.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
			mEditWtJg.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
		}else
		{
			mEditWtJg.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
			mEditWtJg.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
		}
		layoutLeft.addView(mEditWtJg.GetLayoutView(), LP_childlayout);
		
		// Shows the up and down limit prices filled in by the sccx_102 reply; CleanCtrl empties
		// it.
		mJyWtGgInfo2 = new tdxJywtGgInfo2(context,this,true,false);
		LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(myApp.GetWidth() * 2/3, nCtrlHeight / 2);
		LP_GpInfo2.setMargins(nHMargin, 0, nHMargin, nTopMargin);
		layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);

		//委托数量
		tdxLabel mLabelAWtsl = new tdxLabel(context,this);  
		mLabelAWtsl.setLabelWidth(nTextWidth);
		mEditAWtSl = new tdxAdjustEdit(context,this,mHandler);
		mEditAWtSl.setTextSize(nTxtSize);
		mEditAWtSl.SetTdxType(3);
		mEditAWtSl.SetAdjustType(1);
		mEditAWtSl.SetCurShowKeyBoardType(5);
		mEditAWtSl.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("TxtColor"));
		mEditAWtSl.setGravity(Gravity.CENTER);
		mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
		mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
		mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);
		if(mbIsBuy == 0)
		{
			mEditAWtSl.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
			mEditAWtSl.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
		}else
		{
			mEditAWtSl.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
			mEditAWtSl.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
		}
		layoutLeft.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);
		
		tdxButton btnComm = new tdxButton(context);
		btnComm.SetResName("btn_commbox","btn_commbox");
		btnComm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				
			}
		});
		
		RelativeLayout layoutSl = new RelativeLayout(context);
        int nBtnWidth = (int) (60*myApp.GetHRate());
        int nWtslWidth = (int)(myApp.GetWidth()-90*myApp.GetHRate())/2;

        RelativeLayout.LayoutParams LP_SL_L = new RelativeLayout.LayoutParams(nWtslWidth,nCtrlHeight);
        RelativeLayout.LayoutParams LP_SL_C = new RelativeLayout.LayoutParams(myApp.GetWidth()-nWtslWidth-nBtnWidth-myApp.GetMarginLeft()*2,nCtrlHeight);
        RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth,nCtrlHeight);
        
        layoutSl.addView(btnComm,LP_SL_R);
        layoutSl.setBackgroundDrawable(myApp.GetResDrawable("editbox_shwtsl"));
        // These params are used by the confirm button added at the end of the left column.
        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nCtrlHeight);
        LP_btn.setMargins(nHMargin, 0, nHMargin, 0);		
        
		mBtnOkBig = new tdxButton(mContext);
		// While an earlier order is still locked, the tap only shows a toast.
		mBtnOkBig.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(mbLockJy == false)
				{
					ClickEnter();
				}else
				{					
					ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
				}				
			}
		});

		mBtnOkBig.setTextColor(Color.WHITE);						
		mBtnOkBig.SetFakeBoldText(true);		
		mBtnOkBig.setTextSize((float) (myApp.GetNormalSize() * 0.8));
		// Only the button's background depends on the direction here; its text is set later in
		// InitCtrlInfo.
		if(mbIsBuy == 1)
		{
			mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
		}else
		{
			mBtnOkBig.SetResName("textbutton","textbutton");
		}
		
		// Each info cell takes half of the two-thirds-wide left column; for example, width 1080
		// gives 720 / 2 = 360 pixels.
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(myApp.GetWidth() *2/3 / 2, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (40 * myApp.GetHRate()),
				LinearLayout.LayoutParams.MATCH_PARENT);
		
        mLabelKy = new tdxZdyTextView(context);
        mLabelKy.setTextColor(nLabelTxtColor);         
        mLabelKy.setText("可用");
        mLabelKy.setTextSize(myApp.GetNormalSize() *0.63f);
        mLabelKy.setLayoutParams(LP_Label);
        mLabelKy.setPadding(0, 0, 0, 0);
        
        mTxtKy = new tdxZdyTextView(context);
        mTxtKy.setLayoutParams(LP_Txt);
        mTxtKy.setTextSize(myApp.GetNormalSize() * 0.6f);
        mTxtKy.setTextColor(nLabelTxtColor);
        mTxtKy.setPadding(0, 0, 0, 0);
        
        LinearLayout LayoutKy = new LinearLayout(context);
        LayoutKy.setLayoutParams(LP_Layout);
        LayoutKy.addView(mLabelKy);
        LayoutKy.addView(mTxtKy);

        mLabelKm = new tdxZdyTextView(context);
        mLabelKm.setTextColor(nLabelTxtColor);         
        mLabelKm.setText("可买");
        mLabelKm.setTextSize(myApp.GetNormalSize() *0.63f);
        mLabelKm.setLayoutParams(LP_Label);
        mLabelKm.setPadding(0, 0, 0, 0);
        
        mTxtKm = new tdxZdyTextView(context);
        mTxtKm.setLayoutParams(LP_Txt);
        mTxtKm.setTextSize(myApp.GetNormalSize() * 0.6f);
        mTxtKm.setTextColor(nLabelTxtColor);
        mTxtKm.setPadding(0, 0, 0, 0);
        
        LinearLayout LayoutKm = new LinearLayout(context);
        LayoutKm.setLayoutParams(LP_Layout);
        LayoutKm.addView(mLabelKm);
        LayoutKm.addView(mTxtKm);
        LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight / 2);
        LP_RowLayout.setMargins(0, 0, 0,(int)( JD_MARGIN_B * 0.4));
        LinearLayout LayoutSec = new LinearLayout(context);
        LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
        LayoutSec.setLayoutParams(LP_RowLayout);        
        LayoutSec.addView(LayoutKm);
        // The available-funds cell appears only for buying; a sell view shows only the sellable
        // quantity.
        if(mbIsBuy == 0)
        {
            LayoutSec.addView(LayoutKy);
        }
        layoutLeft.addView(LayoutSec);
        layoutLeft.addView(mBtnOkBig,LP_btn);
        
		// The left column takes two thirds of the width, and the view from InitXxpkView fills the
		// rest of the top half.
		LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams(myApp.GetWidth() * 2/3, LinearLayout.LayoutParams.MATCH_PARENT);
		LP_Left.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);						
		layoutLeft.setLayoutParams(LP_Left);
		
		
		LinearLayout layoutAll = new LinearLayout(context);
		layoutAll.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, WtViewHeight);
		layoutAll.setLayoutParams(LP_layoutWtAll);
		
		
		LinearLayout layoutWtTop = new LinearLayout(context);
		layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
		// The order area gets the top half; the bottom relative layout takes what is left and
		// hosts the guide view.
		LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(WtViewHeight * 0.5));	
		layoutWtTop.setLayoutParams(LP_layoutWtTop);
		layoutWtTop.addView(layoutLeft);
		LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);			
	    LP_xxpk.rightMargin = (int)(10 * myApp.GetHRate());
		layoutWtTop.addView(InitXxpkView(),LP_xxpk);	
		layoutAll.addView(layoutWtTop);
		
		RelativeLayout layoutWtBottom = new RelativeLayout(context);
		LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);	
		layoutWtBottom.setLayoutParams(LP_layoutWtBottom);
		this.setFuncAndName();
		View theView = InitGuideView();		
		if(theView != null)
		{
			LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			
			layoutWtBottom.addView(theView,LP_GuideView);
		}		
		Log.d("XXF", "买入界面装载完成GuideView"+this);
		layoutAll.addView(layoutWtBottom);
		
		// The base layout's children are swapped for the new tree, so the same RelativeLayout
		// returned by super is what the caller receives.
		layout.removeAllViews();
		layout.addView(layoutAll);
		layout.removeView(mLayoutBottom);
		// Hints and labels read mbIsBuy, which may have just been changed from the view type, so
		// ResetJyData also recomputes mTdxMmbz afterwards.
		InitCtrlInfo();//加入初始化控件信息的数据
        ResetJyData();		
		mLayout = layout;
	    return layout;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch(nMsgID)
		{
			// Dialog result: param 0 is the dialog id and param 1 is the action flag. Only flag 1
			// for dialog 8194, the id used by ClickEnter, places the order.
			case 1342177283:
			{
				if(null != param)
				{
					int DialogId = Integer.valueOf(param.getParamByNo(0));
					int DoFlag = Integer.valueOf(param.getParamByNo(1));
					if(DoFlag == 1)
					{
						switch(DialogId)
						{
							case 8194:
							{
								OnWtjy();								
							} break;							
						}		
					}						
				}				
			} break;
			
			// Price-editor adjust event with the control id and the new price. Empty or unparsable
			// values end the case early. The value is rewritten through CalcGgWtjg only when a
			// code is loaded and the price is above 0.01.
			case 1342177419:
			{
				if(param!=null && mJyGgWtView2Ctroller != null)
				{					
					String szID = param.getParamByNo(0);		
					String szWtJg = param.getParamByNo(1);	
					
					if(szID==null || szWtJg==null || szID.length()==0 || szWtJg.length()==0)
					{
						break ;
					}
					int nID;
					float fWtJg;
					 try{
						 nID = Integer.valueOf(szID);
						 fWtJg = Float.parseFloat(szWtJg);
					 }
					 catch(Exception e)
					 {
						 break;
					 }
					 if(nID ==ID_EDITWTJG)
					 {
						 if(mstrZqdm.length() >0 && 0.01f< fWtJg)
						 {
							 if(mEditWtJg != null)
							 {
								 mEditWtJg.SetAdjustButtonData(""+Float.valueOf(CalcGgWtjg(szWtJg)));
							 }
						 }
					 }								
				}					
				break;
			}
			// Same id check as the case above, but the supplied value is written to the price
			// editor unchanged and without a price threshold.
			case 1342177425:
			{
				if(param!=null)
				{
					String szID = param.getParamByNo(0);
					String szVal = param.getParamByNo(1);					
					int intValue;		
					try	{
						intValue = Integer.valueOf(szID);
					}
					catch(Exception e)	{
						break;
					}				
					 if(intValue ==ID_EDITWTJG)
					 {
						 if(mstrZqdm.length() >0 && mEditWtJg != null)
						 {
							 mEditWtJg.SetAdjustButtonData(""+szVal);
						 }
					 }
				}
				break;
			}			
		}
		// Every message, handled or not, also goes to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);		
	}
	
	@Override
	public void setBundleData(Bundle data) 
	{
		super.setBundleData(data);
		if (null != data) 
		{
			// Bundle.getInt returns 0 for a missing key, so a bundle without "mmflag" means buy
			// and one without "ggwtjylx" means trade type 0.
			mbIsBuy = data.getInt("mmflag");
			mstrZqdm = data.getString("zqdm");
			mJwLx = data.getInt("ggwtjylx");
		}	
		ResetJyData();
	}

	@Override
	public String GetJavaViewInfo(int nInfoType)
	{
		String szRet ;
		switch(nInfoType)
		{
			// Info type 1 reports the current security code; every other type comes from the base
			// class.
			case 1:
			{
				szRet = mstrZqdm;
			} break;
			default:
			{
				szRet = super.GetJavaViewInfo(nInfoType);
			} break;	
		}
		return szRet;
	}
	
	@Override
	public int  SetViewInfo(String strType, JIXCommon theJIXComm)
	{		
		// Quote reply: the first row gives the name (field 141), the market (field 100), the last
		// price (949) and the previous close (946).
		if(strType.equals("sccx_102"))
        {	
        	theJIXComm.MoveToFirst();
        	mstrZqmc    = theJIXComm.GetItemValueFromID(141);
        	int nScflag = theJIXComm.GetItemLongValueFromID(100);
        	String strNow 	= theJIXComm.GetItemValueFromID(949);   //现价
        	String strClose 	= theJIXComm.GetItemValueFromID(946);    //昨收   
            
            if(mTextGpmc!=null)
            {
            	mTextGpmc.setText(mstrZqmc);    
            }
            
            if(mEditGpdm!=null)
            {
            	mEditGpdm.setText(mstrZqdm);
            }
            
        	mSetCode = nScflag;
        	mJyGgWtView2Ctroller.SetListCurGGBjfs(mstrZqdm);
        	SendCallBackMsg(mstrZqdm,mstrZqmc,"71");
        	SetCurPange(1);
            // Codes that are not 5 characters long get their limit prices and the quantity step
            // from the controller and mScInfo2, then return early. 5-character codes skip this, take
            // their limit prices with 3 decimals and request 1124 with a last argument of 0.
            if(mstrZqdm.length()!=5)
            {            	
                // The limit prices come from the controller using the previous close, with 1 for
                // the up limit and 0 for the down limit, and with mScInfo2.mXs as the last
                // argument.
                mszZtjg  = mJyGgWtView2Ctroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 1,mScInfo2.mXs);
                mszDtjg  = mJyGgWtView2Ctroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 0,mScInfo2.mXs);

                
	        	if(mEditAWtSl!=null)
	            {
	           		     	
	            	// The quantity editor both steps by and starts at mScInfo2.mXsdw.
	            	mEditAWtSl.SetIntStep(mScInfo2.mXsdw);
	            	mEditAWtSl.setText(""+mScInfo2.mXsdw);
	            	
	            	mJyGgWtView2Ctroller.ReqZqxx1124(mstrZqdm,0,0,mTdxMmbz,1);
	            	mJyWtGgInfo2.SetDt(mszDtjg);
	            	mJyWtGgInfo2.SetZt(mszZtjg);
	            	mJyWtGgInfo2.SetZf(strNow,strClose,mScInfo2.mXs);
	            }	        	
	        	
	            // The tick-size field sets the price step, and its digits after the dot set the
	            // number of decimals. For example, "0.005" gives index 1, floatWs "005" and ws 3.
	            // Without a dot, indexOf gives -1 and the whole string is counted.
	            String bdjg = theJIXComm.GetItemValueFromID(227);//最小变动价格
	            mZxbdjg = Float.valueOf(bdjg);	
	            int index = bdjg.indexOf(".");
	            String floatWs = bdjg.substring(index+1);
	            int ws = 2;
	            if(floatWs != null)
	            {
	              ws = floatWs.length();
	            }
	            mEditWtJg.SetFloatWs(ws);
	            mEditWtJg.SetFloatStep(mZxbdjg);
	            return 1;
            }

        	mszZtjg  = mJyGgWtView2Ctroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 1, 3);
        	mszDtjg  = mJyGgWtView2Ctroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 0, 3);
        	mJyWtGgInfo2.SetZf(strNow, strClose, 3);
        	mJyWtGgInfo2.SetHl("");
        	mJyGgWtView2Ctroller.ReqZqxx1124(mstrZqdm,0,0,mTdxMmbz,0);	
        }
        // 1124 reply: field 301 is available funds and field 145 is the price, which is copied
        // into the price editor with "0.000" as the fallback.
        if(strType.equals("zqxx_1124"))
        {
        	theJIXComm.MoveToFirst();
        	String strKyzj 	= theJIXComm.GetItemValueFromID(301);//可用资金
        	String strWtjg 	= theJIXComm.GetItemValueFromID(145);//委托价格
        	strNowP = strWtjg.length() == 0?"0.000":strWtjg;//价格
        	mEditWtJg.setText((strWtjg.length()==0?"0.000":strWtjg));
        	String msgs = theJIXComm.GetItemValueFromID(187);//每手股数
        	mstrMsgs = msgs;
            // The lot size is taken from field 187 for 5-character codes (an empty one keeps the
            // previous lot size). 6-character codes take the quantity step from mScInfo2.
            if(mstrZqdm.length()==5 || mstrZqdm.length()==6)
            {            	
                if(mstrZqdm.length()==5)
                {
                    if(msgs.length() != 0)
                        mMrsl = Integer.valueOf(msgs);
                    if(mEditAWtSl!=null)
                    {
                        mEditAWtSl.SetIntStep(mMrsl);
                    }
                }
                else if(mstrZqdm.length()==6)
                {                
                    String szJsonParam = mJyGgWtView2Ctroller.GetScinfo2(mstrZqmc,mstrZqdm,mSetCode);
                    if(szJsonParam == null || szJsonParam.length()<=0)
                    {
                        ToastTs("股票信息查询失败!");
                        return 0; 
                    }
                    mScInfo2.LoadScInfo2(szJsonParam);
                    if( mScInfo2.isValidate())
                    {
                        if(msgs.length() != 0)
                            mMrsl = Integer.valueOf(msgs);  
                        mEditAWtSl.SetIntStep(mScInfo2.mXsdw);
                    }
                }
                
	            // The funds unit is Hong Kong dollars for 5-character codes and yuan for any other
	            // length that reaches here.
	            if(mbIsBuy == 0)
	            {	            	 
	            	if(strKyzj.length()<1 || strKyzj == null)
	            		strKyzj = "0";	            	
	            	 String nZgmlDw =" 元";
	            	 if(mstrZqdm.length()==5)
	            		 nZgmlDw =" 港元"; 
	            	 if(mTxtKy != null)
	                 {
 	                   mTxtKy.setText(strKyzj+nZgmlDw);
	                 }	         	           
		         }
	             
	             // Local buyable estimate: funds / price gives shares, divided by the lot size,
	             // floored to whole lots and multiplied back. For example, 10000 / 3.2 = 3125
	             // shares, 3125 / 500 = 6.25, floored to 6, giving 3000 shares. A negative price
	             // shows 0, and any parse failure also shows "0 股".
	             if(mbIsBuy == 0)
	             {
	            	 try
	            	 {
		            	double wtjg = Double.parseDouble(strWtjg);
		            	double defaultWtjg = 0d;
	                    BigDecimal bigWtjg = new BigDecimal(wtjg);
	                    BigDecimal data2 = new BigDecimal(defaultWtjg);
	                    if (bigWtjg.compareTo(data2) < 0)
	                    {
	                    	mTxtKm.setText("0 股");
	                    	return 1;
	                    }
	            		
			        	Double nKmgs = Double.valueOf(strKyzj) / Double.valueOf(strWtjg);
		                Double nZdkm = nKmgs / Double.valueOf(msgs);
		                Double nZdkms = Math.floor(nZdkm) * Double.valueOf(msgs);
		                mZdkmsl = nZdkms;
	                    mTxtKm.setText(String.valueOf(nZdkms.longValue()) + " 股");
	            	 }
	            	 catch(Exception e)
	            	 {
	            		 mTxtKm.setText("0 股");
	                 }	            		 
	             }	
	             // The editor text is read back after it was set above; a buy asks the server for
	             // the buyable count (jskms_110), and a sell queries holdings (gfcx_1114).
	             String szNow = mEditWtJg.getText().toString().trim();
	             if(mbIsBuy == 0)
	             {
	            	 mJyGgWtView2Ctroller.ReqJskms110(mstrZqdm,strKyzj,szNow,mTdxMmbz);
	             }else
	             {
	            	 mJyGgWtView2Ctroller.ReqJsCx(1114,"gfcx_1114",null);
	             }	             
	        }
        }
        // Holdings reply: rows 1..nNum are scanned for the current code in field 140. The quantity
        // field is 5540 when the current broker id is 65, and 201 otherwise. Only the first
        // matching row is used, and no match leaves the sellable text unchanged.
        if(strType.equals("gfcx_1114"))
        {
        	int nNum = theJIXComm.GetTotalReturn();
        	theJIXComm.MoveToFirst();
        	
        	for(int i = 1;i <= nNum;i++)
        	{
        		theJIXComm.MoveToLine(i);
        		String szDm = theJIXComm.GetItemValueFromID(140);
        		String szSl = null;
        		if(tdxJyInfo.mTdxJyInfoMan.GetCurQsID() == 65)
        		{
        			szSl = theJIXComm.GetItemValueFromID(5540);
        		}else
        		{
        			szSl = theJIXComm.GetItemValueFromID(201);
        		}
        		if(mstrZqdm.equals(szDm))
        		{
        			if(szSl.length()!=0)
        			{
        				mTxtKm.setText(szSl +" 股");
        			}else
        			{
        				mTxtKm.setText("0 股");
        			}
        			 break;
        		}
        	}
        }
        // The server's buyable count replaces the local estimate only when it is a positive
        // number; empty or zero keeps the local value.
        if(strType.equals("jskms_110"))
        {
        	theJIXComm.MoveToFirst();
        	String strKmsl = theJIXComm.GetItemValueFromID(201);
        	
        	if(strKmsl != null)
        	{			
				
				if(strKmsl.length()!=0 && Integer.valueOf(strKmsl) > 0)
				{					
					mTxtKm.setText(strKmsl +" 股");					
				}
        	}			   			
        }
        // Order reply: a non-empty field 149 is shown as the message; otherwise the contract
        // number from field 146 is reported.
        if(strType.equals("gpwt_202")) 
        {
        	theJIXComm.MoveToFirst();
        	String strRetInfo = theJIXComm.GetItemValueFromID(149);
        	if(strRetInfo.length()==0)
        	{
        		String strWtbh = theJIXComm.GetItemValueFromID(146);
        		tdxMessageBox("您的申请已提交，合同号是:"+strWtbh);
        	}else
        	{
        		tdxMessageBox(strRetInfo);
        	}
        	
        	AfterWtJy();
        }
        if(strType.equals("FLAG_RECEWT"))   //接收到委托查询交易状态成功才解锁,允许交易
		{
			mbLockJy = false;		
		}
	
		// Every reply type is also passed on to the base class.
		return super.SetViewInfo(strType, theJIXComm);
	}
	
	
	/**
	 * 委托之后需要做什么
	 */
	public void AfterWtJy(){
		// Clearing comes first so that the quote request that follows refills the form for the
		// same code and starts the 102 → 1124 chain again.
		CleanCtrl();
		if(mJyGgWtView2Ctroller != null)            
		{
			if(mstrZqdm != null && mstrZqdm.length() > 0)
			{
				mJyGgWtView2Ctroller.ReqGghq102(mstrZqdm);
			}
		}		
	}
	
	/**
	 * Sets the hints, button text and buyable label from mbIsBuy. Each control is null-checked, so
	 * it is safe to call before InitView has built them.
	 */
	public void InitCtrlInfo()
	{
		if(mbIsBuy == 0){ //0是买入1是卖出
			if(mEditWtJg != null)
			{
				mEditWtJg.setHint("买入价");
			}
			if(mEditAWtSl != null)
			{
				mEditAWtSl.setHint("买入量");
			}
			if(mBtnOkBig != null)
			{
				mBtnOkBig.setText("买入");
			}
			if(mLabelKm != null)
			{
				mLabelKm.setText("可买");
			}			
		}else{
			if(mEditWtJg != null)
			{
				mEditWtJg.setHint("卖出价");
			}
			if(mEditAWtSl != null)
			{
				mEditAWtSl.setHint("卖出量");
			}
			if(mBtnOkBig != null)
			{
				mBtnOkBig.setText("卖出");
			}
			if(mLabelKm != null)
			{
				mLabelKm.setText("可卖");
			}
		}
		
	}
	
	@Override
	public void OnWtjy()
	{
		// The editor texts are sent as typed. After a failed check, break leaves the switch so no
		// order goes out, and an mJwLx outside 0–2 sends nothing.
		String szWtjg = mEditWtJg.getText().toString().trim();
		String szWtsl = mEditAWtSl.getText().toString().trim();
		switch(mJwLx)
		{
			case 0:
			{
				// For the QSID 119 configuration, the quantity must be a whole number of lots, and
				// a buy must not exceed mZdkmsl. For example, 1500 with a lot of 500 passes, while
				// 1200 leaves 200 and is refused.
				if(myApp.GetQsCfgIntFrame("QSID", 0)==119)
				{
					try
					{
						if(Double.valueOf(szWtsl) % Integer.valueOf(mstrMsgs) !=0)
						{
							ToastTs(myApp.ConvertJT2FT("您输入的数量应该是每手股数的倍数!"));
							mEditAWtSl.setText("");
							break;
						}
						if(mbIsBuy == 0)
						{
							if(Double.valueOf(szWtsl) > mZdkmsl)
							{
								ToastTs(myApp.ConvertJT2FT("买入数量大于最大可买!"));
								mEditAWtSl.setText("");
								break;
							}
						}
					}
					catch(Exception e)
					{
						mEditAWtSl.setText("");
					}
				}
				 mJyGgWtView2Ctroller.ReqGpwt202(mstrZqdm,szWtjg,szWtsl,mTdxMmbz,mWtTdxBjfs.mBjfsNo);				
				break;
			}
			case 1:
			{
				//港股通判断港股通进入交易是允许的
				String mHgtHgtwt=myApp.GetTradeCfgIntTradeBase(this.GetCurJyQsID(), "HGTWT",0)+"";
				
				// When the HGTWT setting is 0, codes starting with "60" are refused; other codes
				// continue.
				if(Integer.parseInt(mHgtHgtwt)==0&&mstrZqdm.charAt(0) == '6' && mstrZqdm.charAt(1) == '0')//如果配置项为0，则为通道不通,并且为沪股
				{
					ToastTs(myApp.ConvertJT2FT("沪股通业务尚未开通权限."));
					mEditAWtSl.setText("");
					break;
				}
				
				if(myApp.GetQsCfgIntFrame("QSID", 0)==119)
				{
					try
					{
						if(Double.valueOf(szWtsl) % Integer.valueOf(mstrMsgs) !=0)
						{
							ToastTs(myApp.ConvertJT2FT("您输入的数量应该是每手股数的倍数!"));
							mEditAWtSl.setText("");
							break;
						}
						if(mbIsBuy == 0)
						{
							if(Double.valueOf(szWtsl) > mZdkmsl)
							{
								ToastTs(myApp.ConvertJT2FT("买入数量大于最大可买!"));
								mEditAWtSl.setText("");
								break;
							}
						}
					}
					catch(Exception e)
					{
						mEditAWtSl.setText("");
					}
				}
				 // Unlike case 0, this sends the order through ReqHgTwt202 and tags it "HGT".
				 mJyGgWtView2Ctroller.ReqHgTwt202(mstrZqdm,szWtjg,szWtsl,mTdxMmbz,mWtTdxBjfs.mBjfsNo,"HGT");				
				break;
			}
			case 2:
			{				
				String mIsHasBgwt=myApp.GetTradeCfgIntTradeBase(this.GetCurJyQsID(), "BGWT",0)+"";
				
				// When the BGWT setting is 0, every order of this trade type is refused.
				if(Integer.parseInt(mIsHasBgwt)==0)//如果配置项为0，则买入入口不能进入交易
				{
					ToastTs(myApp.ConvertJT2FT("B股业务尚未开通权限."));
					mEditAWtSl.setText("");
					break;
				}
				mJyGgWtView2Ctroller.ReqHgTwt202(mstrZqdm,szWtjg,szWtsl,mTdxMmbz,mWtTdxBjfs.mBjfsNo,"");
				break;
			}
		}
	}
	
	/**
	 * 点击确定对委托进行规则检查
	 */
	private void ClickEnter()
	{		
		// Empty price or quantity stops here with a toast; all other checks only add warnings to
		// the confirmation text.
		String szWtjg = mEditWtJg.getText().toString().trim();
		String szWtsl = mEditAWtSl.getText().toString().trim();
		if(szWtjg.length() ==0)
		{
			ToastTs("请输入委托价格");
			return ;
		}
		if(szWtsl.length() ==0)
		{
			ToastTs("请输入委托数量");
			return ;
		}			
		String  szQrTs = "如果股东代码有误,请选择正确的股东代码.\r\n";
		
		// For example, with an up limit of "11.00" and a price of 11.5, a warning is appended but
		// the order can still be confirmed. Non-numeric limit or price text skips both warnings.
		if(mWtTdxBjfs.mBjfsNo == 0)
		{//限价格申报才检查
			try{
				if(Float.parseFloat(mszZtjg)<Float.parseFloat(szWtjg))
				{
					szQrTs = szQrTs + "委托价格大于涨停价，交易可能不成功.";
				}
				if(Float.parseFloat(szWtjg)<Float.parseFloat(mszDtjg))
				{
					szQrTs = szQrTs + "委托价格小于跌停价，交易可能不成功.";
				}
			}catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		String szMmfx = "买入";				
		if(mbIsBuy == 0)
		   szMmfx = "买入";
		else
		   szMmfx = "卖出";	
		String szGdxx ="";
		// Shareholder details come from the current trading user, and stay empty when there is
		// none.
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo!=null)
		{			
			szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
		}
		String szJldw = "股";
		
		String szCont = 
				"请确认以下信息:\r\n\r\n"+
				"操作类别:" + szMmfx + "\r\n"+
				"证券代码:" + mstrZqdm + "\r\n"+ 
				"证券名称:" + mstrZqmc + "\r\n"+ 
				"委托价格:" + szWtjg + "\r\n"+ 
				"委托数量:" + szWtsl + szJldw + "\r\n"+ 				
				"报价方式:" + mWtTdxBjfs.mstrBjfsDes + "\r\n"+	
				"股东代码:" + szGdxx + "\r\n" +
				"\r\n" +
				 szQrTs ;
	    // Dialog id 8194 is the one onNotify matches to call OnWtjy when the user accepts.
	    tdxMessageBox(8194,"提示", szCont, "确定", "取消");
	}
	
	@Override
	protected void SetCodeInfo(String szCode,int nRzrqFlag,int nSetCode) 
	{		
		// The local two-argument version runs first, then the base class handles the same code.
		SetCodeInfo(szCode,nSetCode);
		super.SetCodeInfo(szCode, nRzrqFlag, nSetCode);
	}
	
	/**
	 * A null code skips the clearing and requests, but the quote method is still reset and
	 * mTdxMmbz recomputed. A length other than 5 or 6 keeps the previous mJwLx before SetJyLx.
	 */
	public void SetCodeInfo(String szCode,int nSetCode)
	{
		if(szCode!=null)
		{
			CleanCtrl();
			mstrZqdm = szCode;
			
			if(mstrZqdm != null && mstrZqdm.length() == 6)
			{
				mJwLx = 1;
			}else if(mstrZqdm != null && mstrZqdm.length() == 5)
			{
				mJwLx = 0;
			}
			SetJyLx(mstrZqdm);
			if(mEditGpdm!=null)
			{
				mEditGpdm.setText(mstrZqdm);
			}
			if(mJyGgWtView2Ctroller != null)
			{
				// A known market requests the quote directly. Otherwise the market is looked up,
				// and a quote request without a market follows after 5000 ms unless a non-empty
				// lookup result cancels it.
				if(nSetCode >= 0){
					mJyGgWtView2Ctroller.ReqGghq102(mstrZqdm, ""+nSetCode);
				}        
				else{
					// 通过去行情查询code
					mJyGgWtView2Ctroller.QueryHqGpdm(mstrZqdm);
					// 需要获取交易市场代码
					mQueryHqGpdmHandler.sendEmptyMessageDelayed(QUERY_HQ_GPDMINFO, 5000);
				}
			}
		}
		// Each code change discards any chosen quote method for the default one; ResetJyData then
		// picks 67/68 or 0/1 according to the new code length.
		mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefGgTdxBjfs();
		ResetJyData();
	}
	
	@Override
	public void SetChooesGpdm(int nSetCode) {
		if(mJyGgWtView2Ctroller != null){
			if(nSetCode >= 0){
				mJyGgWtView2Ctroller.ReqGghq102(mstrZqdm, ""+nSetCode);
			}        
		}
		super.SetChooesGpdm(nSetCode);
	}
	
	/**
	 * The delayed fallback: if the market lookup has not answered, the quote for the current code
	 * is requested without a market.
	 */
	private Handler mQueryHqGpdmHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case QUERY_HQ_GPDMINFO:
			{
				if(mJyGgWtView2Ctroller!=null)
					mJyGgWtView2Ctroller.ReqGghq102(mstrZqdm);
				break;
			}
			
			default:
				break;
			}
			
			super.handleMessage(msg);
		}
	};
	
	@Override
	public int OnQueryHqGpdmResult(String szFuncName, String szResult)
	{
		// The result is a JSON array of strings, each itself an array of [market, code, name]. Any
		// non-empty result cancels the fallback, even if every entry is filtered out.
		if (szFuncName.equals("HQREQ_MPFINDSYMBOL"))
		{
			try {
				JSONArray jsonResult = new JSONArray(szResult);
				if(jsonResult.length() > 0){
					mQueryHqGpdmHandler.removeMessages(QUERY_HQ_GPDMINFO);
				}
				
				ArrayList<QueryHqGpdmInfo> szHqGpdmInfo = new ArrayList<QueryHqGpdmInfo>();
				for(int i=0; i<jsonResult.length(); i++)
				{
					String itemArray = (String) jsonResult.get(i);
					JSONArray itemResult = new JSONArray(itemArray);
					
	    			// Entries for which tdxStaticFuns.IsZs returns true are dropped.
	    			boolean szIsZs = tdxStaticFuns.IsZs(itemResult.getString(1), itemResult.getInt(0));
	    			if(!szIsZs){
	    				QueryHqGpdmInfo info = new QueryHqGpdmInfo();
	    				info.mHqSc = itemResult.getInt(0);
	    				info.mHqGpdm = itemResult.getString(1);
	    				info.mHqGpdmmc = itemResult.getString(2);
	    				szHqGpdmInfo.add(info);
	    			}
				}
				
				// 如果只有一个股票
				switch (szHqGpdmInfo.size()) {
				case 1:
				{
					mJyGgWtView2Ctroller.ReqGghq102(mstrZqdm, ""+szHqGpdmInfo.get(0).mHqSc);
					break;
				}
				case 2:
				{
					ShowViewQueryHqGpdmDialog();
					break;
				}
				default:
					if (szHqGpdmInfo.size() > 2)
						ShowViewQueryHqGpdmDialog();
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return super.OnQueryHqGpdmResult(szFuncName, szResult);
	}
	
	private void SetJyLx(String zqdm){
		// Only codes that are not 5 characters long are checked: those starting with "200" or "90"
		// become trade type 2, and all others keep the current mJwLx.
		if(zqdm.length() != 5)
		{
			if(zqdm.charAt(0) == '2' && zqdm.charAt(1) == '0'&& zqdm.charAt(2) == '0')
			{
				mJwLx = 2;
			}			
			else if(zqdm.charAt(0) == '9' && zqdm.charAt(1) == '0')
			{
				mJwLx = 2;
			}
		}
	}
	
	public void ResetJyData()
	{		
		if(mWtTdxBjfs == null)
			mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefGgTdxBjfs();
		
		if(mCommBjfs != null)
		{
			mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
		}		
		// Buy maps to 0 or, for 5-character codes, 67; sell maps to 1 or 68. A null code gives the
		// plain 0 or 1.
		if(mbIsBuy == 0)
		{
			mTdxMmbz = 0;
			if(mstrZqdm != null && mstrZqdm.length() == 5)
			{
				mTdxMmbz = 67;//港股买入
			}
		}else
		{
			mTdxMmbz = 1;
			if(mstrZqdm != null && mstrZqdm.length() == 5)
			{
				mTdxMmbz = 68;//港股卖出
			}
		}		
	}
	
	public void SetTdxBjfs(tdxBjfsMan.tdxBjfs tdxBjfs){
		// A null argument keeps the current method, but mTdxMmbz and the displayed description are
		// refreshed either way.
		if(tdxBjfs != null){
			mWtTdxBjfs = tdxBjfs;
		}
		ResetJyData();
	}

	@Override
	protected void CleanCtrl() {
		if(mEditWtJg != null)
		{
			mEditWtJg.setText("");
		}		
		if(mEditAWtSl != null)
		{
			mEditAWtSl.setText("");
		}		
		if(mJyWtGgInfo2 != null)
		{
			mJyWtGgInfo2.CleanCont();
		}		
		if(mCommGddm != null)
		{
			mCommGddm.setText("");
		}
		if(mTxtKm != null)
		{
			mTxtKm.setText("");
		}
		if(mTxtKy!= null)
		{
			mTxtKy.setText("");
		}	
	}
  	
}
