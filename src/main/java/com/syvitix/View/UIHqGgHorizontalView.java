/*
 * Builds and drives a landscape quote screen for a single security, stacking a top strip, a
 * content area that shows one of three chart controls, and a bottom row of period and indicator
 * selectors. The security arrives as a "gghpxx" JSON message: either the string stored by
 * setBundleData and replayed at the end of initControl, or a later callback. That message picks
 * the visible chart, pushes code, name and set code into all four controls, and starts the chosen
 * one. Taps on the bottom lists, zoom and close buttons, and popup rows become OnCtrlNotify calls
 * on the analysis-chart control. onNotify relays the chart controls' requests back to popups or
 * the top strip.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ViewV2.UIFstAreaViewV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.hqControl.mobileDrFst;
import com.syvitix.hqControl.mobileFxt;
import com.syvitix.hqControl.mobileHqGg;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxHorizontalListViewV2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Selection state lives in three ChoiceListAdapter instances: ZQ for the period strip, ZB for
 * indicators, FQ for m_GBBQ. The visible content layout is also state, and SetFxtData and
 * onProcessLBClick must keep it matching the mHqGg show mode.
 */
public class UIHqGgHorizontalView extends UIViewBase
{
	/**
	 * View ids given through setId to the chart controls and buttons; UIHQVIEW_DRZST,
	 * UIHQVIEW_HQFXT and UIHQVIEW_HQGG are also added to mViewType to form each control's type in
	 * InitControl.
	 */
	private static final int UIHQVIEW_HQXXPK     = 4097 ;
	private static final int UIHQVIEW_HQZST      = 4098 ;	   //走势图
	private static final int UIHQVIEW_HQFXT      = 4099 ;	   //分析图
	private static final int UIHQVIEW_MAIN       = 4100 ; 
	private static final int UIHQVIEW_FXTLAB     = 4101 ;
	private static final int UIHQVIEW_HQGG       = 4102 ;
	private static final int UIHQVIEW_FD         = 4103 ;
	private static final int UIHQVIEW_SX         = 4104 ;
	private static final int UIHQVIEW_CLOSE      = 4105 ;
	private static final int UIHQVIEW_DRZST      = 4112 ;	   //当日走势

	/**
	 * Ids of the content and top-strip containers; they only need to differ from their siblings
	 * inside the same parent.
	 */
	private static final int UIHQVIEW_FSTLAYOUT   				= 1 ;
	private static final int UIHQVIEW_FXTLAYOUT   				= 2 ;
	private static final int UIHQVIEW_XXPKLAYOUT   				= 3 ;
	private static final int UIHQVIEW_HQGGLAYOUT  				= 4 ;
	private static final int UIHQVIEW_DRFSTLAYOUT  				= 5 ;
	/**
	 * Show mode sent to mHqGg as text ("1" or "2") under message 268488768, so the top strip knows
	 * whether a trend or an analysis chart is visible.
	 */
	private static final int SHOW_ZST 						   = 1 ;
	private static final int SHOW_FXT 						   = 2 ;
	/**
	 * Popup kinds; FxtChoiceListAdapter uses them to choose which message a tapped row sends to
	 * mhqfxt.
	 */
	private static final int ZB_POPUPTYPE    					= 1 ;
	private static final int ZQ_POPUPTYPE 					    = 2 ;
	private static final int FQ_POPUPTYPE 						= 3 ;
	private static final int IS_ZB 								= 187 ;
	private static final int IS_FQ 								= 170 ;
	private static final int UIHQGG_RCNUM   					= 1;
	/**
	 * Static, so each constructor call overwrites the row height shared by all instances and both
	 * adapters. With a height of 1920 and both rates at 1.0 it is (1920 - 53 - 63 - 13) / 7 = 1791
	 * / 7 = 255; the int cast applies before the division, so the result truncates.
	 */
	private static 		 int CELL_HEIGHT                        = 0 ;

	/**
	 * Item lists for the popups; m_ZB also backs the bottom ZB strip, and m_GBBQ backs the FQ
	 * list, whose position is sent as the chosen index.
	 */
	private static final String[] m_ZB = new String[] { "VOL" ,"MACD" ,"DMA" ,"KDJ" , "MA" ,
    	"BIAS" ,"BIAS36", "TRIX" ,"BRAR" ,"CR" ,"VR" , "OBV" ,
		"EMV" , "RSI" , "WR", "CCI", "ROC", "MTM", "BOLL", "PSY", "CHO", "DPO" };
	private static final String[] m_ZQ = new String[] { "5分" ,"15分" ,"30分" ,
		"60分", "日线", "周线", "月线" };
	private static final String[] m_GBBQ = new String[] { "不复权" , "前复权", "后复权" } ;
	
	/**
	 * mShowLayout is the root handed to SetShowView; it wraps mScrolayout, which wraps the
	 * vertical mlayout holding the single ViewRcZone.
	 */
	protected RelativeLayout 	  mShowLayout       	 = null ;
	protected LinearLayout        mScrolayout           = null ;
	protected LinearLayout        mlayout               = null ;
	protected LinearLayout[] 	  mRcLayoutArray		 = null;		
    protected ViewRcZone[]   	  mRcZoneArray			 = null;
    
    protected LinearLayout        mHqGgLayout           = null;
	protected RelativeLayout      mFstLayout            = null;
	protected RelativeLayout      mDrFstLayout          = null;
	protected RelativeLayout      mFxtLayout            = null;
	
	private  mobileDrFst 	      mHqDrFst                = null ;
	private  mobileHqGg           mHqGg                   = null;
	private  UIFstAreaViewV2        mHqfstArea              = null;
	private  mobileFxt 	  mhqfxt = null;



	private	 tdxBreedLabelUtil    				mBreedLabelUtil      = null;
	private  tdxImageButton  				    mbCloseBtn 		     = null;
	private  tdxImageButton     				mbtnZoomBig    		 = null;
	private  tdxImageButton     				mbtnZoomSmall   	 = null;
	private  ListView        				    mListViewFQ          = null;
	private  tdxZdyTextView 					mZBtextView          = null ;
	private  ArrayList<String>                  mZQarr               = null ;
	private  ChoiceListAdapter 					mChoiceListAdapterFQ = null ;
	private  ChoiceListAdapter 					mChoiceListAdapterZB = null ;
	private  ChoiceListAdapter 					mChoiceListAdapterZQ = null ;
	private  tdxHorizontalListViewV2            mZQHorizontialList   = null ;
	private  tdxHorizontalListViewV2            mZBHorizontialList   = null ;
	/**
	 * Raw "gghpxx" JSON from the bundle; initControl parses it, so setBundleData must run before
	 * InitView whenever the app is not in OEM mode.
	 */
	private String mstrJsonHpxx;
	private  tdxBreedLabelUtil.tdxBreedLabelCfg          mBreedLabelCfg       = null;
	
	/**
	 * Pixel heights of the top strip and bottom row, set in the constructor before ViewRcZone
	 * reads them for its band sizes.
	 */
	private int HQGG_HEIGHT 								= 0;
	private int BOTTOM_HEIGHT 								= 0;  
			
	private  PopupWindow           mPopupView            = null ;
	/**
	 * Index of the row last chosen in a popup, or -1 for none; set by message 268488748 or a popup
	 * tap and used only to highlight that row.
	 */
	private int                    mCurFxtSel            = -1 ;
	
	/**
	 * Width shared by each bottom-row selector cell in mBtnWidth; mZoomWidth is half the space
	 * left after the period strip and a fixed gap.
	 */
	private LinearLayout.LayoutParams mLP_ZOOMSMALL = null ;
	private LinearLayout.LayoutParams mLP_ZOOMBIG = null ;
	private int mZoomWidth = 0 ;
	private int mBtnWidth = 0 ;
	
	/**
	 * Sizes come from the app's vertical and horizontal rates; with a vertical rate of 1.5,
	 * HQGG_HEIGHT is (int)(1.5 * 53.33) = 79.
	 */
	public UIHqGgHorizontalView(Context context)
	{
		super(context);
		
		HQGG_HEIGHT = (int) (myApp.GetVRate() * 53.33) ;
		
		BOTTOM_HEIGHT = (int) (63 * myApp.GetHRate()) ;
		//剩余高度分7份
		CELL_HEIGHT = (int)(myApp.GetHeight() - HQGG_HEIGHT 
				- BOTTOM_HEIGHT - 13 * myApp.GetVRate() - 0 * myApp.GetVRate()) / 7 ;
		mRcLayoutArray = new LinearLayout[UIHQGG_RCNUM];
		mRcZoneArray   = new ViewRcZone[UIHQGG_RCNUM];
		
		mBreedLabelUtil = new tdxBreedLabelUtil(context);
	}
	
	/**
	 * Builds the view tree only once. A local variable shadows the field, so the first call
	 * returns mShowLayout, while any later call returns the field's inner layout without
	 * rebuilding.
	 */
	@Override 
	public View InitView(Handler handler, Context context) 
	{
		super.InitView(handler, context);
		mHandler = handler;
		// The "ABGG" config must load before initControl, which reads its first node for the
		// period names and resolves period taps through it.
		mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg("ABGG");
		ViewGroup mScrolayout;
		if(this.mScrolayout != null)
		{
			mScrolayout = this.mScrolayout ;
		}
		else
		{
			this.mScrolayout = new LinearLayout(context);
				
			mlayout = new LinearLayout(context);
			mlayout.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams LP_main = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			mlayout.setId(UIHQVIEW_MAIN);
			mlayout.setLayoutParams(LP_main);
			mShowLayout = new RelativeLayout(context);
			RelativeLayout.LayoutParams LP_Scroll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			mShowLayout.addView(this.mScrolayout, LP_Scroll);
			// The root is registered before children are added; initLayout then fills mlayout, and
			// its last step replays the stored JSON.
			SetShowView(mShowLayout);
			
			this.mScrolayout.addView(mlayout);
			initLayout(context);
			this.mScrolayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetHPGGKColor("BackColor"));	
			mScrolayout = mShowLayout;
		}
		return mScrolayout ;
	}
	
	/**
	 * Only one zone is built even though the arrays are sized by UIHQGG_RCNUM; initControl relies
	 * on index 0 existing.
	 */
	private void initLayout(Context context)
	{
		mRcLayoutArray[0] = new LinearLayout(context);
		mRcZoneArray[0] = new ViewRcZone(context);
		RelativeLayout.LayoutParams LP_RcZone = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		mRcLayoutArray[0].addView(mRcZoneArray[0].GetShowView(), LP_RcZone);
		mlayout.addView(mRcLayoutArray[0]);
		
		initControl(context);
	}	
	
	/**
	 * Creates every control and wires its listeners, then the four chart controls, and last
	 * replays the stored security message. The replay must stay last, because onCallBackMsgNotify
	 * calls mhqfxt, mHqGg, mHqDrFst and mHqfstArea, and all of them must exist by then.
	 */
	protected void initControl(Context context)
	{
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		
		LinearLayout layoutFXT = new LinearLayout(context) ;
		// The top strip gives 92 percent of the screen width to mHqGgLayout; the close button
		// fills the rest.
		LinearLayout.LayoutParams LP_GG = new LinearLayout.LayoutParams(
				(int)(0.92 * myApp.GetWidth()),LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams LP_FXT = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams LP_Close = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		LP_FXT.setMargins(0, 0,myApp.GetValueByVRate(8), 0) ;
		LP_Close.setMargins((int)(15 * myApp.GetHRate()), myApp.GetValueByVRate(3), 0, 0) ;
		mHqGgLayout = new LinearLayout(context);
		mHqGgLayout.setId(UIHQVIEW_HQGGLAYOUT);
		
		LinearLayout layoutGg = new LinearLayout(context);
		layoutGg.setOrientation(LinearLayout.HORIZONTAL);
		layoutGg.addView(mHqGgLayout,LP_GG);
		
		mbCloseBtn = new tdxImageButton(context);
		mbCloseBtn.setId(UIHQVIEW_CLOSE);
		mbCloseBtn.setImgPadding(0, 0, 0, 0);
		mbCloseBtn.getBackground().setAlpha(0) ;
	    mbCloseBtn.SetResName("hp_close", "hp_close");
		// Close always goes to the analysis-chart control, whichever chart is visible.
		mbCloseBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				mhqfxt.OnCtrlNotify(268488758,null);
			}
		}) ;
		layoutGg.addView(mbCloseBtn,LP_Close);
		
		mFstLayout = new RelativeLayout(context);
		mFstLayout.setId(UIHQVIEW_FSTLAYOUT);
		mDrFstLayout = new RelativeLayout(context);
		mDrFstLayout.setId(UIHQVIEW_DRFSTLAYOUT);
		mFxtLayout = new RelativeLayout(context);
		mFxtLayout.setId(UIHQVIEW_FXTLAYOUT);
		
		mChoiceListAdapterFQ = new ChoiceListAdapter(m_GBBQ) ;
		mChoiceListAdapterFQ.SetCurPos(0) ;
		mListViewFQ = new ListView(context) ;
		mListViewFQ.setId(40961) ;
		mListViewFQ.setAdapter(mChoiceListAdapterFQ) ;
        mListViewFQ.setFadingEdgeLength(0);
		mListViewFQ.setDividerHeight((int)(0));
		// A non-zero FQ choice is refused with a toast unless mhqfxt reports period 4; index 0 is
		// always accepted. When accepted, the index goes to the chart as text, and only then is
		// the highlight moved.
		mListViewFQ.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) 
			{
				if(mhqfxt.GetFxtZq() != 4 && position != 0)
				{
					Toast toast = Toast.makeText(mContext.getApplicationContext(), "只有日K支持前/后复权.", Toast.LENGTH_SHORT) ;
					toast.setGravity(Gravity.CENTER, 0, 0) ;
					toast.show() ;
				}
				else
				{
					tdxParam param = new tdxParam();
					param.setTdxParam(0,0, "" + position) ;
					mhqfxt.OnCtrlNotify(268488747, param) ;
					mChoiceListAdapterFQ.SetCurPos(position) ;
				}
			}	
		}) ;
		
		mChoiceListAdapterZB = new ChoiceListAdapter(m_ZB) ;
		mChoiceListAdapterZB.SetCurPos(0) ;
		
		// Period names come from the first node of the loaded config, item list 2; the config must
		// have at least one node. A null or empty list keeps mBtnWidth at the minimum and the
		// strips at width 0.
		mZQarr = mBreedLabelCfg.mListNode.get(0).GetItemMenuNameList(2);
		
    	int nOffsetLR = myApp.GetValueByVRate(0) ;
    	int nMarginsTop = myApp.GetValueByVRate(10) ;
    	int nMarginsBottom = myApp.GetValueByVRate(6) ;
    	int nMinBtnWidth = myApp.GetValueByVRate(60) ;
    	mBtnWidth = nMinBtnWidth ;
    	int nLabWidthZQ = 0 ;
    	int nLabWidthZB = 0 ;
    	// Splits the width into one cell per period plus two for the ZQ and ZB buttons. Taking the
    	// side offset as 0, a width of 1080 with 7 names gives mBtnWidth = 1080 / 9 = 120 and a
    	// strip of 840. If the minimum were 150, the width becomes 150 and the strip 1080 - 300 =
    	// 780, so the strip's cells then scroll.
    	if(mZQarr != null && mZQarr.size() > 0)
    	{
    		mBtnWidth = (myApp.GetWidth() - nOffsetLR * 2) / (mZQarr.size() + 2) ;
    		nLabWidthZQ = mBtnWidth * mZQarr.size() ;
    		if(mBtnWidth < nMinBtnWidth)
    		{
    			mBtnWidth = nMinBtnWidth ;
    			nLabWidthZQ = myApp.GetWidth() - nOffsetLR * 2 - mBtnWidth * 2 ;
    		}
    	}
    	
    	// The ZB strip gets the same width as the ZQ strip because only one of them is visible at
    	// a time.
    	nLabWidthZB = nLabWidthZQ ;
		
    	mZoomWidth = (myApp.GetWidth() - nLabWidthZQ - myApp.GetValueByVRate(53)) / 2 ;

		LinearLayout Lab_Layout = new LinearLayout(context);
		LinearLayout.LayoutParams LP_ZqBtn = new LinearLayout.LayoutParams(mBtnWidth, LinearLayout.LayoutParams.FILL_PARENT);
		LP_ZqBtn.setMargins(myApp.GetValueByVRate(0), nMarginsTop,(int) (0       * myApp.GetHRate()), myApp.GetValueByVRate(2) + nMarginsBottom) ;
		LinearLayout.LayoutParams LP_ZbBtn = new LinearLayout.LayoutParams(mBtnWidth, LinearLayout.LayoutParams.FILL_PARENT);
		LP_ZbBtn.setMargins(myApp.GetValueByVRate(0), nMarginsTop,(int) (0       * myApp.GetHRate()), myApp.GetValueByVRate(2) + nMarginsBottom) ;
		LinearLayout.LayoutParams LP_ZQLab = new LinearLayout.LayoutParams(nLabWidthZQ, LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams LP_FGXLab = new LinearLayout.LayoutParams(myApp.GetValueByVRate(1), LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams LP_ZBLab = new LinearLayout.LayoutParams(nLabWidthZB, LinearLayout.LayoutParams.FILL_PARENT);
		
		mLP_ZOOMSMALL = new LinearLayout.LayoutParams(mZoomWidth, LinearLayout.LayoutParams.FILL_PARENT);
		mLP_ZOOMBIG = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

		LP_ZQLab.setMargins(myApp.GetValueByVRate(0), nMarginsTop,(int) (0       * myApp.GetHRate()), nMarginsBottom) ;
		LP_FGXLab.setMargins(myApp.GetValueByVRate(0), nMarginsTop,(int) (0    * myApp.GetHRate()), myApp.GetValueByVRate(2) + nMarginsBottom) ;
		LP_ZBLab.setMargins(myApp.GetValueByVRate(0), nMarginsTop,(int) (0      * myApp.GetHRate()), nMarginsBottom) ;
		
		// The zoom layout params get their margins here; SetFxtData and onProcessLBClick reset
		// their widths to mZoomWidth on every tab change.
		int nZoomMarg = mZoomWidth / 8 ;
		mLP_ZOOMSMALL.setMargins(nZoomMarg / 2, 0, 0, 0) ;
		mLP_ZOOMBIG.setMargins(-nZoomMarg, 0, 0, 0) ;
		mbtnZoomBig = new tdxImageButton(context);
		mbtnZoomBig.setId(UIHQVIEW_FD);
		mbtnZoomBig.getBackground().setAlpha(0) ;
	    mbtnZoomBig.SetResName("img_fxt_zoomin", "img_fxt_zoomin");
		mbtnZoomBig.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				mhqfxt.OnCtrlNotify(268488761,null);
			}
		}) ;

		mbtnZoomSmall = new tdxImageButton(context);
		mbtnZoomSmall.setId(UIHQVIEW_SX);
		mbtnZoomSmall.getBackground().setAlpha(0) ;
	    mbtnZoomSmall.SetResName("img_fxt_zoomout", "img_fxt_zoomout");
		mbtnZoomSmall.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				mhqfxt.OnCtrlNotify(268488762,null);
			}
		}) ;

		// The fixed ZQ button toggles between the two strips through ClickZQ and keeps the
		// "hp_lab_fix" look whatever the selection.
		tdxZdyTextView ZQtextView = new tdxZdyTextView(mContext);
		ZQtextView.setTextAlign(4352) ;
		ZQtextView.SetCommboxFlag(true) ;
		ZQtextView.setText(myApp.ConvertJT2FT("周期"));
		ZQtextView.setTextSize(myApp.GetFontSize1080_ASCII(31)) ;

		ZQtextView.setTextColor(myApp.GetTdxColorSetV2().GetHPGGKColor("BtnTxtColor_Sel")) ;
		ZQtextView.setBackgroundDrawable(myApp.GetResDrawable("hp_lab_fix")) ;
		ZQtextView.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0) 
			{
				ClickZQ() ;
			}

		}) ;

		mZQHorizontialList = new tdxHorizontalListViewV2(context, mHandler);
		mZQHorizontialList.setBackgroundColor(myApp.GetTdxColorSetV2().GetHPGGKColor("BackColor"));
		
		mChoiceListAdapterZQ = new ChoiceListAdapter(mZQarr) ;
		mZQHorizontialList.setAdapter(mChoiceListAdapterZQ) ;
		// A tapped period is resolved by name to a menu in the "FxNodes" node. Only when a menu is
		// found is it applied and highlighted, so an unknown name changes nothing.
		mZQHorizontialList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) 
			{
				tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(
						"FxNodes", mChoiceListAdapterZQ.GetItemName(arg2));
				if(theLbMenu != null)
				{
					onProcessLBClick("FxNodes", theLbMenu);
					mChoiceListAdapterZQ.SetCurPos(arg2) ;
				}
			}
			
		});

		tdxZdyTextView FGXtextZQ = new tdxZdyTextView(mContext);
		FGXtextZQ.SetCommboxFlag(true) ;
		FGXtextZQ.setBackgroundColor(myApp.GetTdxColorSetV2().GetHPGGKColor("BtnFgxColor")) ;

		// The ZB button and strip start hidden; they appear only once an analysis chart is shown.
		mZBtextView = new tdxZdyTextView(mContext);
		mZBtextView.setVisibility(View.GONE) ;
		mZBtextView.setTextAlign(4352) ;
		mZBtextView.SetCommboxFlag(true) ;
		mZBtextView.setText(myApp.ConvertJT2FT("指标"));
		mZBtextView.setTextSize(myApp.GetFontSize1080_ASCII(31)) ;

		mZBtextView.setTextColor(myApp.GetTdxColorSetV2().GetHPGGKColor("BtnTxtColor_Sel")) ;
		mZBtextView.setBackgroundDrawable(myApp.GetResDrawable("hp_lab_fix")) ;

		mZBtextView.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0) 
			{
				ClickZB() ;
			}

		}) ;
		
		mZBHorizontialList = new tdxHorizontalListViewV2(context, mHandler);
		mZBHorizontialList.setVisibility(View.GONE);
		mZBHorizontialList.setBackgroundColor(myApp.GetTdxColorSetV2().GetHPGGKColor("BackColor"));
		
		// This adapter replaces the one made with m_ZB earlier, so the earlier instance is no
		// longer referenced.
		mChoiceListAdapterZB = new ChoiceListAdapter(m_ZB) ;
		mZBHorizontialList.setAdapter(mChoiceListAdapterZB) ;
		// An indicator tap sends its index in m_ZB to the analysis chart as text, then moves the
		// highlight.
		mZBHorizontialList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) 
			{
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 0, "" + arg2) ;
				mhqfxt.OnCtrlNotify(268488745, param) ;
				mChoiceListAdapterZB.SetCurPos(arg2) ;
			}
			
		});
		
		tdxZdyTextView FGXtextZB = new tdxZdyTextView(mContext);
		FGXtextZB.SetCommboxFlag(true) ;
		FGXtextZB.setBackgroundColor(myApp.GetTdxColorSetV2().GetHPGGKColor("BtnFgxColor")) ;
		// Row order is ZQ button, ZQ strip, divider, ZB button, ZB strip, divider; the two
		// dividers share one LayoutParams instance.
		Lab_Layout.addView(ZQtextView, LP_ZqBtn) ;
		Lab_Layout.addView(mZQHorizontialList, LP_ZQLab) ;
		Lab_Layout.addView(FGXtextZQ, LP_FGXLab) ;
		Lab_Layout.addView(mZBtextView, LP_ZbBtn) ;
		Lab_Layout.addView(mZBHorizontialList, LP_ZBLab) ;
		Lab_Layout.addView(FGXtextZB, LP_FGXLab) ;
		
		// Top band gets the quote strip, bottom band the selector row, and the content band stacks
		// the three chart containers; visibility later decides which one shows.
		mRcZoneArray[0].mRcTop.addView(layoutGg);
		mRcZoneArray[0].mRcCont.addView(mFstLayout);
		mRcZoneArray[0].mRcCont.addView(mDrFstLayout);
		mRcZoneArray[0].mRcCont.addView(mFxtLayout);
		mRcZoneArray[0].mRcBottom.addView(Lab_Layout);
		
		//接收上层View的配置信息
		Bundle data = new Bundle();
		// The trend-area view is told it is in landscape and gets the content height, which is the
		// screen height minus the top and bottom bands.
		data.putBoolean("viewhp",true);
		data.putInt("viewheight", myApp.GetHeight() - HQGG_HEIGHT - BOTTOM_HEIGHT);	
		mHqfstArea = new UIFstAreaViewV2(0, nNativeViewPtr, mHandler, mContext,this,data);
		mHqfstArea.setId(UIHQVIEW_HQZST);
		mHqfstArea.SetFstAreaHP();
		// Notifications from the trend area are routed into this view's onNotify with
		// nNativeViewPtr in place of the control's own pointer.
		mHqfstArea.SetOnNotifyListener(new UIFstAreaViewV2.OnNotifyListener() 
	    {
			@Override
			public void OnNotify(int nMsgID, tdxParam param ,int nCtrlPtr)
			{
				onNotify(nMsgID,param,nNativeViewPtr) ;
			}
		});
		mFstLayout.addView(mHqfstArea.GetAddView(), LP);
		
		// Each chart control is initialised with its type offset and then sent 268488760 before
		// being attached to its container.
		mHqDrFst = new mobileDrFst(context);
		mHqDrFst.InitControl(mViewType + UIHQVIEW_DRZST, nNativeViewPtr, mHandler, context, this) ;
		mHqDrFst.OnCtrlNotify(268488760,null);
		mHqDrFst.setId(UIHQVIEW_DRZST);
		mDrFstLayout.addView(mHqDrFst, LP);
		
		mhqfxt = new mobileFxt(context) ;
		mhqfxt.InitControl(mViewType+UIHQVIEW_HQFXT, nNativeViewPtr, mHandler, context, this) ;
		mhqfxt.OnCtrlNotify(268488760,null);
		mhqfxt.setId(UIHQVIEW_HQFXT);
		layoutFXT.addView(mhqfxt, LP_FXT);
		mFxtLayout.addView(layoutFXT,LP_FXT);
		
		LinearLayout.LayoutParams LpGgLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, HQGG_HEIGHT);
		mHqGg = new mobileHqGg(context);
		mHqGg.InitControl(mViewType + UIHQVIEW_HQGG, nNativeViewPtr, mHandler, context, this);
		mHqGg.OnCtrlNotify(268488760,null);
		mHqGg.setId(UIHQVIEW_HQGG);
		mHqGgLayout.addView(mHqGg, LP);
		
		// Outside OEM mode the bundle string is parsed and handled like a live callback; a parse
		// failure is only printed, which leaves the controls without a security.
		if(!myApp.IsOemMode())
		{
			try 
			{
				JSONObject theJsonObj = new JSONObject(mstrJsonHpxx);
				onCallBackMsgNotify(theJsonObj);
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * With the ZB button not on screen, which is any non-analysis tab, this always shows the ZQ
	 * strip. Otherwise it swaps which of the two strips is visible. isShown also checks every
	 * ancestor, not only the view's own flag.
	 */
	public void ClickZQ()
	{
		if(mZBtextView.isShown() == false)
		{
			mZBHorizontialList.setVisibility(View.GONE) ;
			mZQHorizontialList.setVisibility(View.VISIBLE) ;
		}
		else
		{
			if(mZQHorizontialList.isShown())
			{
				mZBHorizontialList.setVisibility(View.VISIBLE) ;
				mZQHorizontialList.setVisibility(View.GONE) ;
			}
			else
			{
				mZBHorizontialList.setVisibility(View.GONE) ;
				mZQHorizontialList.setVisibility(View.VISIBLE) ;
			}
		}
		mRcZoneArray[0].mLayout.requestLayout();	
	}
	
	/**
	 * Toggles which strip is visible; the zone layout is requested again because a strip changing
	 * to or from GONE alters the row.
	 */
	public void ClickZB()
	{
		if(mZBHorizontialList.isShown())
		{
			mZQHorizontialList.setVisibility(View.VISIBLE) ;
			mZBHorizontialList.setVisibility(View.GONE) ;
		}
		else
		{
			mZQHorizontialList.setVisibility(View.GONE) ;
			mZBHorizontialList.setVisibility(View.VISIBLE) ;
		}
		mRcZoneArray[0].mLayout.requestLayout();	
	}
	
	/**
	 * Returns the index of the first period name whose "FxNodes" menu action equals the given
	 * action, or 0 when the list is empty or nothing matches. If the third name's action equals
	 * the argument, the result is 2.
	 */
	public int GetZqLabPos(String mstrAction)
	{
		if(mZQarr == null || mZQarr.size() == 0)
			return 0 ;
		for(int i = 0 ; i < mZQarr.size() ; i++)
		{
			tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(
					"FxNodes", mZQarr.get(i));
			
			if(mstrAction.equals(theLbMenu.mstrAction))
			{
				return i ;
			}
		}
		
		return 0 ;
	}

	/**
	 * Applies a label from the incoming message. "LAB_ZST" shows the intraday container,
	 * "LAB_ZST_DR" the day-trend container, and any label that mobileFxt.IsShowFxt accepts shows
	 * the analysis chart with its zoom and ZB controls. Other labels leave the layouts as they
	 * were, with show mode 1 and period 4.
	 */
	public void SetFxtData(String szLab)
	{
		int nLabPos = 0 ;
		int nShow = SHOW_ZST ;
		// Period 4 is the default handed to InitZq for every non-analysis label.
		int nInitFxtZq = 4 ;
		mLP_ZOOMSMALL.width = mZoomWidth ;
		mLP_ZOOMBIG.width = mZoomWidth ;
		if(szLab.equals("LAB_ZST"))
		{
			nShow = SHOW_ZST ;
			nLabPos = 0 ;
			mFstLayout.setVisibility(View.VISIBLE);
			mDrFstLayout.setVisibility(View.GONE);
			mFxtLayout.setVisibility(View.GONE);
			
			mbtnZoomBig.setVisibility(View.GONE);
			mbtnZoomSmall.setVisibility(View.GONE);
			
			mZBtextView.setVisibility(View.GONE) ;
		}
		else if(szLab.equals("LAB_ZST_DR"))
		{
			nShow = SHOW_ZST ;
			nLabPos = 1 ;

			mDrFstLayout.setVisibility(View.VISIBLE);
			mFstLayout.setVisibility(View.GONE);
			mFxtLayout.setVisibility(View.GONE);
			
			mbtnZoomBig.setVisibility(View.GONE);
			mbtnZoomSmall.setVisibility(View.GONE);
			
			mZBtextView.setVisibility(View.GONE) ;
		}
		else if(mobileFxt.IsShowFxt(szLab))
		{
			nShow = SHOW_FXT ;
			mFxtLayout.setVisibility(View.VISIBLE);
			mDrFstLayout.setVisibility(View.GONE);
			mFstLayout.setVisibility(View.GONE);
			
			mbtnZoomBig.setVisibility(View.VISIBLE);
			mbtnZoomSmall.setVisibility(View.VISIBLE);
			mZBtextView.setVisibility(View.VISIBLE) ;
			
			// For an analysis label, the period comes from the label, and the ZQ highlight comes
			// from the position whose menu action equals that label.
			nInitFxtZq = mobileFxt.GetFxtPeriod(szLab) ;
			nLabPos = GetZqLabPos(szLab) ;
			// The FQ and ZB highlights are reset to 0 100 ms later on the app handler, not at
			// once; each reset is skipped if its adapter is null.
			myApp.GetHandler().postDelayed(new Runnable()
			{
				@Override
				public void run() 
				{
					if(mChoiceListAdapterFQ != null)
					{
						mChoiceListAdapterFQ.SetCurPos(0) ;
					}
					if(mChoiceListAdapterZB != null)
					{
						mChoiceListAdapterZB.SetCurPos(0) ;
					}
				}
			}, 100) ;
		}
		
		if(mHqGg != null)
		{
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, "" + nShow) ;
			mHqGg.OnCtrlNotify(268488768, param) ;
		}
		
		// The same "0" parameter goes to the chart under two messages before InitZq sets the
		// period, so every label also clears those two settings.
		if(mhqfxt != null)
		{
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, "0") ;
			mhqfxt.OnCtrlNotify(4, param) ;
			mhqfxt.OnCtrlNotify(5, param) ;
			mhqfxt.InitZq(nInitFxtZq) ;
		}
		
		// For the two trend labels the ZQ highlight is set to 0 or 1, which assumes those tabs sit
		// first and second in the config's period list.
		if(mChoiceListAdapterZQ != null)
		{
			mChoiceListAdapterZQ.SetCurPos(nLabPos) ;
		}
		
		mRcZoneArray[0].mRcCont.requestLayout() ;

	}
	
	/**
	 * Reapplies colours and button images after a skin change; rebuilding the list adapters
	 * redraws their cells with the new colours.
	 */
	public void RetSkin()
	{
		mScrolayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetHPGGKColor("BackColor"));	
		
		if(mChoiceListAdapterZB != null)
		{
			mChoiceListAdapterZB.notifyDataSetChanged() ;
		}
		
		if(mChoiceListAdapterZQ != null)
		{
			mChoiceListAdapterZQ.notifyDataSetChanged() ;
		}
		
		if(mbtnZoomBig != null)
		{
			mbtnZoomBig.SetResName("img_fxt_zoomin", "img_fxt_zoomin");
		}
		
		if(mbtnZoomSmall != null)
		{
			mbtnZoomSmall.SetResName("img_fxt_zoomout", "img_fxt_zoomout");
		}
		
		if(mbCloseBtn != null)
		{
		   mbCloseBtn.SetResName("hp_close", "hp_close");
		}
	}
	
	/**
	 * Handles only "gghpxx" and returns 1 for it; other types go to the base class. A JSON error
	 * is printed and yields 0, so any steps after the failing parse are skipped.
	 */
	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg)
	{
		try 
		{
			String szMsgType = jsonMsg.getString("MSGTYPE");
			if(szMsgType.equalsIgnoreCase("gghpxx"))
			{
				String strHpxx = jsonMsg.optString("PARAM0");
				JSONObject jsonHpxx = new JSONObject(strHpxx);
				String strCode = jsonHpxx.optString("ZQCODE","");
				String strName = jsonHpxx.optString("ZQNAME","");
				int nSetCode = jsonHpxx.optInt("ZQSETCODE",0);
				// optString returns "" when LABELPOS is missing, so that case falls through to the
				// analysis-chart branch below.
				String nDefaultLab = jsonHpxx.optString("LABELPOS");
				
				// The layouts switch before data arrives, so the visible control is already on
				// screen when it is started below.
				SetFxtData(nDefaultLab);
				
				// Set code 71 with an OEM listener triggers a "showggt5pk" query. A reply parsing
				// to 1 sends "1" to the trend area, while any other reply, even one that fails to
				// parse, sends "0". A null reply sends nothing.
				if(nSetCode == 71 && mOemListener != null)
				{
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("showggt5pk");
					String strResult = mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
					if(strResult != null)
					{
						int nReuslt = 0;
						try
						{
							nReuslt = Integer.parseInt(strResult);
						}catch(Exception e){}

						tdxParam theparam = new tdxParam();
						if(nReuslt == 1)
						{
							theparam.setTdxParam(0,0,"1");
						}
						else
						{
							theparam.setTdxParam(0,0,"0");
						}
						mHqfstArea.OnCtrlNotify(268488770,theparam);
					}
				}
				
				
				// One parameter goes to three controls: slot 0 holds the code and slot 1 the name
				// (both type 3), and slot 2 holds the set code (type 0). The trend area gets the
				// same values through SetZqInfo.
				int nMsgId = 268488757;
				tdxParam param = new tdxParam();
				param.setTdxParam(0,3,
						"" + strCode);
				param.setTdxParam(1,3,
						"" + strName);
				param.setTdxParam(2,0,
						"" + nSetCode);
				
				mhqfxt.OnCtrlNotify(nMsgId,param);
				mHqfstArea.SetZqInfo(nSetCode,strCode,strName);
				mHqGg.OnCtrlNotify(nMsgId,param);
				mHqDrFst.OnCtrlNotify(nMsgId,param);
			
				// Every branch sends 1 to the top strip; only the control matching the label is
				// then started, with 2 for the two trend views and 6 for the analysis chart.
				if(nDefaultLab.equals("LAB_ZST"))
				{
					mHqGg.OnCtrlNotify(1,null);
					mHqfstArea.OnCtrlNotify(2,null);
				}
			    else if(nDefaultLab.equals("LAB_ZST_DR"))
				{
					mHqGg.OnCtrlNotify(1,null);
					mHqDrFst.OnCtrlNotify(2,null);
				}
				else 
				{
					mHqGg.OnCtrlNotify(1,null);
					mhqfxt.OnCtrlNotify(6,null);
				}
				
				return 1 ;
			}
			else  
				return super.onCallBackMsgNotify(jsonMsg) ;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return 0 ;
	}
	
	/**
	 * Only stores the string; it takes effect when initControl parses it, so a bundle set after
	 * InitView has no effect through this path.
	 */
	@Override
	public void setBundleData(Bundle data) 
	{
		if(data == null)
			return ;
		
		mstrJsonHpxx = data.getString("GGHPXX");
	}
	
	/**
	 * Handles requests raised by the chart controls, then always passes the same message to the
	 * base class, including the ones handled here.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
    {
    	switch(nMsgID)
    	{
		// The three popup requests carry x and y as text in slots 0 and 1. The state-title height
		// is added to y before the list opens at that point; x of -1 centres it instead.
		case 268488742:
		{
			int x = Integer.parseInt(param.getParamByNo(0)) ;
			int y = Integer.parseInt(param.getParamByNo(1)) + myApp.GetStateTitleHeight();
			showPopupWindow(ZB_POPUPTYPE,m_ZB,x,y) ;
		}
		break ;
		case 268488743:
		{
			int x = Integer.parseInt(param.getParamByNo(0)) ;
			int y = Integer.parseInt(param.getParamByNo(1)) + myApp.GetStateTitleHeight();
			showPopupWindow(ZQ_POPUPTYPE,m_ZQ,x,y) ;
		}
		break ;
		case 268488744 :
		{
			int x = Integer.parseInt(param.getParamByNo(0)) ;
			int y = Integer.parseInt(param.getParamByNo(1)) + myApp.GetStateTitleHeight();
			showPopupWindow(FQ_POPUPTYPE,m_GBBQ,x,y);
		}
		break ;
		case 268488748 :
			// Records the chart's current choice, so the next popup highlights that row.
			mCurFxtSel = Integer.parseInt(param.getParamByNo(0)) ;
			break ;
		case 268488766 :
			// Slot 1 holds a JSON array of seven strings, which are copied in order into slots 0
			// to 6 with type 1 and sent to the top strip. A malformed array is only printed.
			if(param != null)
			{
				String szData = param.getParamByNo(1) ;
				try 
				{
					JSONArray jsonArray = new JSONArray(szData) ;
					String Open    = jsonArray.getString(0);  //开盘价
					String High    = jsonArray.getString(1);  //最高价	
					String Low     = jsonArray.getString(2);  //最低价
					String Now     = jsonArray.getString(3);  //现价
					String Volume  = jsonArray.getString(4);  //成交量
					String Close   = jsonArray.getString(5);  //昨收
					String Amount  = jsonArray.getString(6);  //成交额
					tdxParam paramData = new tdxParam() ;
					paramData.setTdxParam(0, 1, Open) ;
					paramData.setTdxParam(1, 1, High) ;
					paramData.setTdxParam(2, 1, Low) ;
					paramData.setTdxParam(3, 1, Now) ;
					paramData.setTdxParam(4, 1, Volume) ;
					paramData.setTdxParam(5, 1, Close) ;
					paramData.setTdxParam(6, 1, Amount) ;
					if(mHqGg != null)
					{
						mHqGg.OnCtrlNotify(268488766, paramData) ;
					}

				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
			break ;
		case 268488767:
			if(mHqGg != null)
			{
				mHqGg.OnCtrlNotify(268488767,null) ;
			}
			break ;
    	}
    	return super.onNotify(nMsgID, param, nCtrlPtr);
    }
	
	/**
	 * Adds nothing; it just forwards to the base class.
	 */
	@Override
	public void SetScrollInfo(int nInfoPtr, int nNo)
	{
		super.SetScrollInfo(nInfoPtr, nNo);
	}
	
	/**
	 * Applies a tapped period menu; only the "FxNodes" node is handled. It differs from SetFxtData
	 * by calling ResetCurStkZq for the new period. When that period is not 4 and FQ is not 0, it
	 * also sends "0" under message 4 and resets FQ to 0, which keeps the FQ list consistent with
	 * the period-4 rule enforced in its listener.
	 */
	private void onProcessLBClick(String szNodeName ,
			tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu)
	{
		int nShow = SHOW_ZST ;
		int nFxtZq = 4 ;
		String szAction = theLbMenu.mstrAction ;
		mLP_ZOOMSMALL.width = mZoomWidth ;
		mLP_ZOOMBIG.width = mZoomWidth ;
		if(szNodeName.equals("FxNodes"))
		{
			if(szAction.equals("LAB_ZST"))
			{	
				nShow = SHOW_ZST ;
				mFstLayout.setVisibility(View.VISIBLE);
				mDrFstLayout.setVisibility(View.GONE);
				mFxtLayout.setVisibility(View.GONE);
				
				mbtnZoomBig.setVisibility(View.GONE);
				mbtnZoomSmall.setVisibility(View.GONE);
			
				mZBtextView.setVisibility(View.GONE) ;
			}
			else if(szAction.equals("LAB_ZST_DR"))
			{
				nShow = SHOW_ZST ;
				
				mDrFstLayout.setVisibility(View.VISIBLE);
				mFstLayout.setVisibility(View.GONE);
				mFxtLayout.setVisibility(View.GONE);
				
				mbtnZoomBig.setVisibility(View.GONE);
				mbtnZoomSmall.setVisibility(View.GONE);
				
				mZBtextView.setVisibility(View.GONE) ;
			}
			else if(mobileFxt.IsShowFxt(szAction))
			{
				nShow = SHOW_FXT ;
				nFxtZq = mobileFxt.GetFxtPeriod(szAction) ;
				mFxtLayout.setVisibility(View.VISIBLE);
				mFstLayout.setVisibility(View.GONE);
				mDrFstLayout.setVisibility(View.GONE);
				
				mbtnZoomBig.setVisibility(View.VISIBLE);
				mbtnZoomSmall.setVisibility(View.VISIBLE);
				
				mZBtextView.setVisibility(View.VISIBLE) ;
			}
			
			if(nShow == SHOW_FXT)
			{
				if(nFxtZq != 4 && mChoiceListAdapterFQ.GetCurPos() != 0)
				{
					tdxParam param = new tdxParam();
					param.setTdxParam(0, 0, "0") ;
					mhqfxt.OnCtrlNotify(4, param) ;
					
					mChoiceListAdapterFQ.SetCurPos(0);
				}
				mhqfxt.ResetCurStkZq(nFxtZq) ;
			}			

			if(mHqGg != null)
			{
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 0, "" + nShow);
				mHqGg.OnCtrlNotify(268488768, param);
			}
			mRcZoneArray[0].mRcCont.requestLayout();
		}
	}

	/**
	 * Backs the ZQ, ZB and FQ lists and highlights one position. Cells are fixed at mBtnWidth by
	 * CELL_HEIGHT, so the adapter depends on initControl and the constructor having set both.
	 */
	private class ChoiceListAdapter extends BaseAdapter 
	{
		private String mItems[] = new String[0];
		private int    mPosition    = 0 ;
		
		/**
		 * Copies the names only when the list is non-null and has under 64 entries; otherwise the
		 * adapter stays empty and getCount is 0.
		 */
		public ChoiceListAdapter(ArrayList<String> szArr)
		{
			if(szArr != null && szArr.size() < 64)
			{
				mItems = new String[szArr.size()] ;
				for(int i = 0 ; i < szArr.size() ; i++)
				{
					mItems[i] = szArr.get(i) ;
				}
			}
		}

		/**
		 * Keeps the given array itself, so m_ZB and m_GBBQ are shared, not copied.
		 */
		public ChoiceListAdapter(String[] szArr) 
		{
			mItems = szArr;
		}
		
		/**
		 * Returns "" for a position past the end, which makes the period-tap lookup find no menu.
		 */
		public String GetItemName(int nPos)
		{
			if(mItems != null && nPos < mItems.length)
			{
				return mItems[nPos] ;
			}
			else
			{
				return "" ;
			}
		}

		@Override
		public int getCount() 
		{
			return mItems.length;
		}
		
		public int GetCurPos()
		{
			return mPosition ;
		}
		
		/**
		 * Redraws only when the position really changes, so repeated calls with the same index
		 * cost nothing.
		 */
		public void SetCurPos(int nPos)
		{
			if(mPosition != nPos)
			{
				mPosition = nPos ;
				notifyDataSetChanged() ;
			}
		}

		@Override
		public Object getItem(int arg0) 
		{
			return null;
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LinearLayout layout = null;
			// A recycled row reuses its first child as the text view, so colours, text and size
			// are all set again below for the new position.
			if (convertView != null)
			{
				layout = (LinearLayout) convertView;
			} 
			else
			{
				layout = new LinearLayout(mContext);
				layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetHPGGKColor("BackColor"));
			}
			tdxZdyTextView textView = (tdxZdyTextView)layout.getChildAt(0) ;
			if(textView == null)
			{
				textView = new tdxZdyTextView(mContext) ;
				textView.setTextAlign(4352) ;
				textView.SetCommboxFlag(true) ;
			}
			textView.setText(myApp.ConvertJT2FT(mItems[position])) ;
			textView.setTextSize(myApp.GetFontSize1080_ASCII(31)) ;
			if(mPosition == position)
			{
				textView.setTextColor(myApp.GetTdxColorSetV2().GetHPGGKColor("BtnTxtColor_Sel")) ;
				textView.setBackgroundDrawable(myApp.GetResDrawable("hp_lab_sel")) ;
			}
			else
			{
				textView.setTextColor(myApp.GetTdxColorSetV2().GetHPGGKColor("BtnTxtColor"));
				textView.setBackgroundDrawable(myApp.GetResDrawable("hp_lab_unsel")) ;
			}
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
					mBtnWidth, CELL_HEIGHT);
			textView.setLayoutParams(LP_childlayout);
			textView.setTag(position) ;
			layout.setId(position) ;
			// The text view is detached and added back, so a newly created one always ends up as
			// the only child.
			layout.removeAllViews() ;
			layout.addView(textView) ;
			return layout;
		}
	}
	
	
	/**
	 * Forces the whole tree to redraw when the screen becomes active again.
	 */
	@Override
	public void tdxActivity() 
	{
		super.tdxActivity();
		mShowLayout.invalidate() ;
	}
	

	@Override
	public void ExitView() 
	{
		super.ExitView();
		if(!myApp.IsOemMode())
		{
			// Outside OEM mode, leaving posts message 1342177327 with arg1 10 to the handler,
			// after the base class has done its own exit work.
			Message msg = new Message() ;
			msg.what = 1342177327 ;
			msg.arg1 = 10 ;
			mHandler.sendMessage(msg) ;
		}
	}

	/**
	 * Splits one zone into three bands: the top band is HQGG_HEIGHT tall and pinned to the top,
	 * the bottom band is BOTTOM_HEIGHT tall and pinned to the bottom, and the content band fills
	 * the space between.
	 */
	protected class ViewRcZone
	{
		private static final int VIEWRCLAYOUT_TOP          = 1;
		private static final int VIEWRCLAYOUT_CONT         = 2;
		private static final int VIEWRCLAYOUT_BOTTOM       = 3;
		
		public RelativeLayout mRcTop              		   = null;
		public RelativeLayout mRcCont                      = null;
		public RelativeLayout mRcBottom                    = null;
		
		public RelativeLayout mLayout = null;
		
		public ViewRcZone(Context context)
		{
			mRcTop = new RelativeLayout(context);
			mRcTop.setId(VIEWRCLAYOUT_TOP);
			
			mRcCont = new RelativeLayout(context);
			mRcCont.setId(VIEWRCLAYOUT_CONT);
			
			mRcBottom = new RelativeLayout(context);
			mRcBottom.setId(VIEWRCLAYOUT_BOTTOM);
			
			mLayout = new RelativeLayout(context);
			
			// Reads the outer heights, so it must be built after the outer constructor has set
			// them, as initLayout does.
			RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,HQGG_HEIGHT);
			RelativeLayout.LayoutParams LP_Cont = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			
			RelativeLayout.LayoutParams LP_Bottom =new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,BOTTOM_HEIGHT);
			
			// The BELOW and ABOVE rules need the top and bottom ids set above; the ids need to be
			// unique only inside mLayout.
			LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		    LP_Cont.addRule(RelativeLayout.BELOW,mRcTop.getId());
		    LP_Cont.addRule(RelativeLayout.ABOVE, mRcBottom.getId());
		    LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			
			mRcTop.setLayoutParams(LP_Top);
			mRcCont.setLayoutParams(LP_Cont);
			mRcBottom.setLayoutParams(LP_Bottom);
			
			mLayout.addView(mRcTop);
			mLayout.addView(mRcCont);
			mLayout.addView(mRcBottom);
		}
		
		public View GetShowView()
		{
			return mLayout;
		}
	}

	/**
	 * Builds a new list popup for each request and stores it in mPopupView, which a row tap later
	 * dismisses and clears. A null item array shows nothing.
	 */
	public void showPopupWindow(int nPopupType, String[] Items, int x, int y)
	{
		if(Items == null)
			return ;

		LinearLayout layout = new LinearLayout(mContext);
		LinearLayout.LayoutParams LP_Listview = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		int nDividerColor = myApp.GetTdxColorSetV2().GetPop_NewsColor("DivideColor");

		ListView listView = new ListView(mContext);
		listView.setDivider(new ColorDrawable(nDividerColor));
		layout.addView(listView, LP_Listview);
		
		FxtChoiceListAdapter aAdapter = new FxtChoiceListAdapter(nPopupType, Items) ;
		
		listView.setAdapter(aAdapter);
		// This colour has a zero alpha byte and so is fully transparent; it replaces the
		// BitmapDrawable background set just below, because the later setBackgroundDrawable call
		// wins.
		ColorDrawable dw = new ColorDrawable(0xffffff);
		mPopupView = new PopupWindow(mContext);
		mPopupView.setBackgroundDrawable(new BitmapDrawable());
		int nWidth = (int) (90 * myApp.GetHRate()) ;
		// Height fits every row without scrolling: for m_ZB's 22 entries and a CELL_HEIGHT of 255,
		// it is 5610 pixels.
		int nHeight = CELL_HEIGHT * Items.length ;
		mPopupView.setWidth(nWidth);
		mPopupView.setHeight(nHeight);
		mPopupView.setOutsideTouchable(true);
		mPopupView.setFocusable(true);
		mPopupView.setContentView(layout);
		mPopupView.setBackgroundDrawable(dw);
		
		// An x of -1 centres the popup horizontally: with a width of 1080 and a horizontal rate of
		// 1.0, the 90-pixel popup starts at 495.
		if(x == -1)
		{
			x = (myApp.GetWidth() - nWidth) / 2 ;
		}
		mPopupView.showAtLocation(mlayout,Gravity.LEFT | Gravity.TOP,x,y);
		mPopupView.update();

		return ;
	}
	
	/**
	 * Rows for the popup lists; each tap sends the row index to the analysis chart under a message
	 * chosen by popup kind.
	 */
	private class FxtChoiceListAdapter extends BaseAdapter 
	{
		private String[] mItems = null ;
		private int mPoupuType = 0 ;
		public FxtChoiceListAdapter(int nPopuptype ,String[] Items)
		{
			mPoupuType = nPopuptype ;
			mItems = Items ;
		}

		@Override
		public int getCount() 
		{
			return mItems.length;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position) 
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// Builds a new row on every call and ignores convertView, so each row gets its own
			// click listener bound to its position through the tag.
			LinearLayout layout = new LinearLayout(mContext);
			tdxTextView aTextView = new tdxTextView(mContext,1) ;
			// The row matching mCurFxtSel gets "hp_lab_fix" and every other row "hp_lab_sel", the
			// reverse of the bottom strips' look.
			if(mCurFxtSel == position)
			{
				aTextView.setBackgroundDrawable(myApp.GetResDrawable("hp_lab_fix")) ;
			}
			else
			{
				aTextView.setBackgroundDrawable(myApp.GetResDrawable("hp_lab_sel")) ;
			}
			aTextView.setTag(position) ;
			
			aTextView.setTextColor(myApp.GetTdxColorSetV2().GetPop_NewsColor("TxtColor"));
			aTextView.setTextSize(myApp.GetFontSize1080_ASCII(31)) ;
			aTextView.setText(mItems[position]) ;
			aTextView.SetCommboxFlag(true);
			aTextView.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// The position comes from the view tag, so this handler works for any row
					// without capturing the index. The choice is recorded for the next highlight
					// before the message is sent.
					int nPos = (Integer)v.getTag() ;
					mCurFxtSel = nPos ;
					tdxParam param = new tdxParam();
					param.setTdxParam(0, 0, "" + nPos) ;
					if(mPoupuType == ZB_POPUPTYPE)
					{
						mhqfxt.OnCtrlNotify(268488745,param) ;
					}
					else if(mPoupuType == ZQ_POPUPTYPE)
					{
						mhqfxt.OnCtrlNotify(268488746,param) ;
					}
					else if(mPoupuType == FQ_POPUPTYPE)
					{
						mhqfxt.OnCtrlNotify(268488747,param) ;
					}
					// After the tap the popup is closed and the field cleared, so the next request
					// builds a fresh one.
					mPopupView.dismiss() ;
					mPopupView = null ;
				}
				
			});
			RelativeLayout.LayoutParams LP_childlayout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, CELL_HEIGHT);
			layout.addView(aTextView, LP_childlayout) ;
			
			layout.setId(position);
			return layout;
		}
	}
}
