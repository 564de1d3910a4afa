/*
 * Builds a scrolling detail screen for one security, made of a header control on top, a first zone
 * whose label bar switches among chart and quote sub-views, and further zones whose label menus
 * load web pages, info lists, sector rankings or views supplied by the host. InitView reads the
 * breed label config, and the node count of that config sets the zone count and the size of every
 * per-zone array. It then builds the scroll view and the optional toolbar, and iniViewtLater
 * builds the layouts exactly once through initLayout and then initControl. Label clicks go through
 * onProcessLBClick, which creates sub-controls when first needed and swaps them into a zone's
 * content container. The current security lives in mTdxGgxx and must be set before InitView by
 * setBundleData, SetScrollInfo or SetGgInfo. onNotify handles messages from native code and from
 * sub-controls, and in OEM mode it forwards events to mOemListener.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxBreedconstUtil;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.ViewV2.UIFstAreaViewV2;
import com.syvitix.hqControl.UMobileHqggZx;
import com.syvitix.hqControl.mobileDrFst;
import com.syvitix.hqControl.mobileFxt;
import com.syvitix.hqControl.mobileGgBkzsSub;
import com.syvitix.hqControl.mobileHqGg;
import com.syvitix.hqControl.mobileXxpk;
import com.syvitix.javaControl.tdxScollView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxLabTextView;
import com.syvitix.javaControlV2.tdxPopupWindow;
import com.syvitix.javaControlV3.V3tdxGgJyToolbar;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIHqGgView extends UIViewBase implements tdxWebView.tdxWebViewListener
{

	/**
	 * Folder inserted between the user path's web app directory and a label's page name when
	 * onProcessLBClick builds a local file URL.
	 */
	private static final String WEB_ROOT = "mainhtml/";
	/**
	 * View ids for the sub-controls; several are also added to mViewType to form the control type
	 * passed to InitControl.
	 */
	private static final int UIHQVIEW_HQXXPK = 0x1001;
	private static final int UIHQVIEW_HQZST = 0x1002;//走势图
	private static final int UIHQVIEW_HQFXT = 0x1003;//分析图
	private static final int UIHQVIEW_HQGG = 0x1005;
	private static final int UIHQVIEW_ZX = 0x1006;//综合资讯
	private static final int UIHQVIEW_TOOLBAR = 0x1007;//工具栏
	private static final int UIHQVIEW_FXTLAB = 0x1008;//分析图标签栏
	/**
	 * Base id for the lower-zone web views; CreateCwView sets a web view's id to this plus the
	 * zone index, but onProcessLBClick later resets it to the bare index.
	 */
	private static final int UIHQVIEW_WEBID = 0x3000;
	/**
	 * Offset added to a lower-zone index to form the web id handed to tdxWebView; JsTpAns
	 * subtracts it to get the index back.
	 */
	private static final int UIHQVIEW_CWLAB = 0x2000;//财务标签栏
	private static final int UIHQVIEW_DRZST = 0x1009;//当日走势图
	
	/**
	 * Ids of the container layouts built in the constructor and initLayout.
	 */
	private static final int UIHQVIEW_FSTLAYOUT = 1;
	private static final int UIHQVIEW_FXTLAYOUT = 2;
	private static final int UIHQVIEW_HQGGLAYOUT = 3;
	private static final int UIHQVIEW_XXPKLAYOUT = 4;
	private static final int UIHQVIEW_MAIN = 0x1004;
	private static final int UIHQVIEW_GGFXLAYOUT = 6;
	private static final int UIHQVIEW_TOPLAYOUT = 5;

	/**
	 * Zone count, taken from the node count of the loaded label config, or 1 without a config.
	 * Zone 0 is the chart zone, and zone i for i >= 1 uses entry i-1 of mCwLab, mTdxWebView,
	 * mHqggZx and mGgBkzsSubCtr. InitView sizes the arrays from this value.
	 */
	private int UIHQGG_RCNUM = 5;
	protected LinearLayout.LayoutParams mLP_TopLayout;
	
	/**
	 * Label config whose node list drives every zone: node 0 feeds mFxtLab, and node i+1 feeds
	 * mCwLab[i].
	 */
	private tdxBreedLabelUtil.tdxBreedLabelCfg mBreedLabelCfg;
	
	protected RelativeLayout mShowLayout = null;
	protected tdxScollView mScrolayout = null;
	protected LinearLayout mlayout = null;
	protected LinearLayout mTopLayout = null;
	/**
	 * One wrapper layout and one top-bar/content pair per zone, both indexed by zone number.
	 */
	protected LinearLayout[] mRcLayoutArray = null;
	protected ViewRcZone[] mRcZoneArray = null;
	
	//控件
	protected RelativeLayout mFstLayout = null;	
	protected RelativeLayout mFxtLayout = null;
	protected RelativeLayout mXxpkLayout = null;
	protected RelativeLayout mHqGgLayout = null;
	protected LinearLayout mGgfxLayout = null;
	protected RelativeLayout.LayoutParams mLP_Hqzx = null;

	private mobileHqGg mHqGg = null;
	private UIFstAreaViewV2 mHqfstArea = null;
	private mobileDrFst mHqDrFst = null;
	private mobileFxt mhqfxt = null;
	private mobileXxpk mhqXxpk = null;

	private V3tdxGgJyToolbar mToolBarEx = null;//工具栏
	private tdxLabTextView mFxtLab = null;
	private tdxLabTextView[] mCwLab = null;
	/**
	 * Created on demand per lower zone by CreateCwView; index is zone number minus one.
	 */
	private tdxWebView[] mTdxWebView = null;
	//综合资讯
	private UMobileHqggZx[] mHqggZx = null;
	//板块统计
	private mobileGgBkzsSub[] mGgBkzsSubCtr = null;
	/**
	 * Host-supplied views keyed by OEM action; passed back to the host for reuse, re-sent on a
	 * set-code change and released in ExitView.
	 */
	private HashMap<String, View> mMapZdyViews = null;
	
	
	/**
	 * Pixel heights; the constructor scales the first two and derives the rest from screen height.
	 */
	private int HQGG_TOPBAR_HEIGHT = 50;
	private int HQGG_TOOLBAR_HEIGHT = 112;
	private int HQGG_RCTOP_HEIGHT = 0;
	private int HQGG_RCA_HEIGHT = 0;
	private int HQGG_HQZX_HEIGHT = 0;
	private int HQGG_ZSRCTOP_HEIGHT = 0;
	/**
	 * Picks which layout initControl first puts into zone 0: mFstLayout when true, mFxtLayout
	 * otherwise.
	 */
	private boolean mZstStat = true;
	private boolean mbFromWeb = false;
	private String mszSetCode = "";
	private String mszCode = "";
	private String mszHz = "";
	private String mszName = "";
	private int mFxtShowMask = UIHqGgView.SHOW_FST;
	private boolean mKmmflag = false;
	private String mstrBreedType = "ABGG";
	/**
	 * Guards iniViewtLater so the layouts and controls are built only once, whichever of InitView
	 * or tdxActivity calls it first.
	 */
	private boolean mbInitCtolFlag = false;
	/**
	 * Static, so it is shared by every instance; tdxActivity copies the shown security into it
	 * when a host listener is set, and the quote handler in onNotify matches incoming data against
	 * it.
	 */
	private static tdxGgxxUtil mCurTdxGgxx = null;

	//当前旧视图状态  true 展开 false 收起
	private boolean mbShowTopView = true;
	
	/**
	 * Message ids this view sends to OnViewNotify.
	 */
	private static final int JAMSG_SETZXGSTAT = 1;
	private static final int JAMSG_OPZXG = 2;// 定位到行情界面，操作自选股
	private static final int JAMSG_SETCURSTK = 3;
	private static final int JAMSG_SETKMMFLAG = 4;// 设置是否可买卖
	private static final int JAMSG_SETBREEDTYPESTR = 11;  //设置品种
	private static final int JAMSG_LOADBREEDLABELCFGEX = 10;  //套餐子界面加载卡片和标签列表
	private static final int JAMSG_RESETSETCODE = 12;  //重置市场代码
	private static final int JAMSG_GETCODE = 8;
	private tdxBreedLabelUtil mBreedLabelUtil;
	/**
	 * Maps a config node name to its label view; onProcessLBClick uses it to find a lower zone's
	 * index.
	 */
	private HashMap<String ,tdxLabTextView> mMapLBInfo;

	private tdxTextView mHkYsTextView = null;
	/**
	 * Read by InitView right after the label-config request to decide whether to build the trading
	 * toolbar; only JAMSG_SETJYFLAG with a positive value sets it, and the request sites clear it
	 * first.
	 */
	private boolean mbCanJyFlag = false;
	private static final int JAMSG_SETJYFLAG = 13;// 设置能否交易

	/**
	 * Values stored in mFxtShowMask to record which sub-view zone 0 shows.
	 */
	public static final int SHOW_FXT = 0x5002;
	public static final int SHOW_FST = 0x5001;
	public static final int SHOW_XXPK = 0x5003;
	/**
	 * Security shown by this view; null until a bundle, scroll info or SetGgInfo supplies one.
	 */
	private tdxGgxxUtil mTdxGgxx;
	private static final int JAMSG_MCWT = 6;
	private static final int JAMSG_MRWT = 5;
	private static final int JAMSG_WTCD = 7;

	//行情界面点击板块跳转
	public interface ClickBkggStkInfoListener{
		void onClickBkggStkInfo( int nSetCode, String strCode, String strName );
	}
	/**
	 * When set, sector and stock clicks go to this listener instead of opening a new view.
	 */
	private ClickBkggStkInfoListener mClickBkggInfoListener;

	/**
	 * Only computes sizes and creates empty containers; the actual content is built later by
	 * InitView.
	 */
	public UIHqGgView(Context context) 
	{
		super(context);
		mNativeClass = "CUIHqGgView";
		// Created by the first instance only and kept for every later one.
		if ( mCurTdxGgxx == null )
			mCurTdxGgxx = new tdxGgxxUtil();
		// Example with VRate 1, a bar edge of 50 and a screen height of 1920: RCTOP =
		// (1920-50-112-50)*0.43 = 734, and RCA = (1708-734)*0.95 = 925. The toolbar height must be
		// scaled before both formulas use it.
		HQGG_TOPBAR_HEIGHT = (int) (myApp.GetVRate() * myApp.GetTdxSizeSetV2().GetGgBarEdge("Height"));
		HQGG_TOOLBAR_HEIGHT = (int) (myApp.GetVRate() * HQGG_TOOLBAR_HEIGHT);
		HQGG_RCTOP_HEIGHT = (int) ((myApp.GetHeight() - HQGG_TOPBAR_HEIGHT - HQGG_TOOLBAR_HEIGHT - HQGG_TOPBAR_HEIGHT) * 0.43);
		HQGG_RCA_HEIGHT = (int) ((myApp.GetHeight() - HQGG_TOPBAR_HEIGHT - HQGG_TOOLBAR_HEIGHT - HQGG_TOPBAR_HEIGHT - HQGG_RCTOP_HEIGHT) * 0.95);
		// Twelve lines of text at the font height for size 21 scaled by VRate, plus 2 scaled
		// pixels.
		HQGG_HQZX_HEIGHT = (myApp.GetTdxAndroidCore().getFontHeight((int)((23 - 2) * myApp.GetVRate()))* 2 * 6) + (int) (myApp.GetHRate() * 2);
		HQGG_ZSRCTOP_HEIGHT = (int)(292.4 * myApp.GetVRate());
		mPhoneTobBarTxt = "   ";
		mPhoneTopbarType = 11;
		
		mHqGgLayout = new RelativeLayout(context);
		mHqGgLayout.setId(UIHQVIEW_HQGGLAYOUT);
		mFstLayout = new RelativeLayout(context);
		mFstLayout.setId(UIHQVIEW_FSTLAYOUT);
		mXxpkLayout = new RelativeLayout(context);
		mXxpkLayout.setId(UIHQVIEW_XXPKLAYOUT);
		mFxtLayout = new RelativeLayout(context);
		mFxtLayout.setId(UIHQVIEW_FXTLAYOUT);
		mGgfxLayout = new LinearLayout(context);
		mGgfxLayout.setId(UIHQVIEW_GGFXLAYOUT);
		mGgfxLayout.setOrientation(LinearLayout.VERTICAL);
		mBreedLabelUtil = new tdxBreedLabelUtil(context);
		mMapLBInfo = new HashMap<String ,tdxLabTextView>();

		// Created here because initLayout adds it to the layout and HqySm later resets its text
		// and height.
		mHkYsTextView = new tdxTextView(mContext, LinearLayout.VERTICAL);
		// The frame may be absent, in which case the base item info stays unset.
		if(myApp.GetTdxFrameV3()!=null){
			mTdxBaseItemInfo = myApp.GetTdxFrameV3().FindHQItemInfoByID("HQGG");
		}
		mbUseZdyTitle = true;
	}

	// 可否交易
	public void SetCanJyFlag() {
		if( mTdxGgxx != null ){
			tdxParam theParamJY = new tdxParam();
			// Same three-slot layout as every security notification in this class: code, name,
			// then set code.
			theParamJY.setTdxParam(0, 3, mTdxGgxx.mszZqdm + "");
			theParamJY.setTdxParam(1, 3, mTdxGgxx.mszZqmc + "");
			theParamJY.setTdxParam(2, 0, mTdxGgxx.mSetCode + "");
			//重置一下
			mbCanJyFlag = false;
			OnViewNotify(JAMSG_LOADBREEDLABELCFGEX, theParamJY);
		}
	}
	/**
	 * The first call builds everything and returns mShowLayout; later calls find mScrolayout
	 * already set and return the scroll view itself without rebuilding.
	 */
	@Override
	public View InitView( Handler theHandler,Context context)
	{
		super.InitView(theHandler, context);
		mHandler = theHandler;
		// The zone count must be known before the arrays below are allocated.
		mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg(mstrBreedType);
		if (mBreedLabelCfg != null ) {
			UIHQGG_RCNUM = mBreedLabelCfg.mListNode.size();
		}else {
			UIHQGG_RCNUM = 1;
		}
		// With no security, message id 0 is sent with an empty param instead of the config
		// request.
		int nNtvid = JAMSG_LOADBREEDLABELCFGEX;
		tdxParam theParam = new tdxParam();
		if( mTdxGgxx != null ){
			theParam.setTdxParam(0, 3, mTdxGgxx.mszZqdm + "");
			theParam.setTdxParam(1, 3, mTdxGgxx.mszZqmc + "");
			theParam.setTdxParam(2, 0, mTdxGgxx.mSetCode + "");
			//重置一下
			mbCanJyFlag = false;
		}else{
			nNtvid = 0;
		}
		OnViewNotify(nNtvid, theParam);
		//创建容器
		mRcLayoutArray = new LinearLayout[UIHQGG_RCNUM];
		mRcZoneArray = new ViewRcZone[UIHQGG_RCNUM];
		mCwLab= new tdxLabTextView[UIHQGG_RCNUM - 1];
		
		mTdxWebView = new tdxWebView[UIHQGG_RCNUM - 1];
		mHqggZx = new UMobileHqggZx[UIHQGG_RCNUM - 1];
		mGgBkzsSubCtr = new mobileGgBkzsSub[UIHQGG_RCNUM - 1];
		mMapZdyViews = new HashMap<String, View>();
		ViewGroup scrolayout;
		if (mScrolayout != null) {
			scrolayout = mScrolayout;
		}else{
			mScrolayout = new tdxScollView(context);
			mScrolayout.setFadingEdgeLength(0);

			scrolayout = mScrolayout;
			
			// On every scroll, each existing drawn control is invalidated with a 100 argument, the
			// web views are asked whether they need creating, and in OEM mode the host is told
			// when the header scrolls out of or back into view.
			mScrolayout.setOnScrollListener(new tdxScollView.OnScrollListener() {
				@Override
				public void onScroll(int scrollY) {
					if (mHqGg != null) {
						mHqGg.invalidateEx(100);
					}
					if ( mHqfstArea != null ){
						mHqfstArea.invalidateEx(100);
					}
					if ( mhqXxpk != null ){
						mhqXxpk.invalidateEx(100);
					}
					if ( mHqDrFst != null ){
						mHqDrFst.invalidateEx(100);
					}
					if ( mhqfxt!= null ){
						mhqfxt.invalidateEx(100);
					}
					for( int i=0; i< UIHQGG_RCNUM - 1; i++ ){
						if ( mGgBkzsSubCtr[i] != null ){
							mGgBkzsSubCtr[i].invalidateEx(100);
						}
					}
					
					TestCreateTdxWebView();
					if(myApp.IsOemMode() && mHqGg != null && mOemListener != null){
						// Threshold is the header height minus 54 scaled pixels; with a 600 px
						// header and VRate 1 it is 546, so scrollY 547 reports 0 once, 545 reports
						// 1 once, and exactly 546 changes nothing.
						int nTopViewHeight = (int) (mHqGg.getHeight() - (54 * myApp.GetVRate()));
						if(scrollY > nTopViewHeight ){
							//行情旧视图展开，收起改变通知
							if(mbShowTopView){
								mbShowTopView = false;
								tdxCallBackMsg theCallMsg = new tdxCallBackMsg("ggviewchgstat");
								theCallMsg.SetParam(0);
								 Log.i("MT_GGVIEWCHGSTAT","MT_GGVIEWCHGSTAT  0");
								mOemListener.onOemNotify(theCallMsg.GetMsgObj());
							}
						}else if(scrollY < nTopViewHeight ){
							if(!mbShowTopView){
								mbShowTopView = true;
							
								tdxCallBackMsg theCallMsg = new tdxCallBackMsg("ggviewchgstat");
								theCallMsg.SetParam(1);
								 Log.i("MT_GGVIEWCHGSTAT","MT_GGVIEWCHGSTAT  1");
								mOemListener.onOemNotify(theCallMsg.GetMsgObj());
							}
						}
					}
				}
			});

			mlayout = new LinearLayout(context);
			mlayout.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams LP_main = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mlayout.setId(UIHQVIEW_MAIN);
			mlayout.setLayoutParams(LP_main);

			mShowLayout = new RelativeLayout(context);
			RelativeLayout.LayoutParams LP_Scroll = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Starts at the unscaled-derived toolbar height, which is overridden below when the
			// toolbar is created.
			RelativeLayout.LayoutParams LP_Toolbar = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, HQGG_TOOLBAR_HEIGHT);
			
			//toolbar 放底部
			//默认toolbar不显示
			LP_Toolbar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			// The scroll view keeps LP_Scroll, so the ABOVE rule added later still applies at
			// layout time.
			mShowLayout.addView(scrolayout, LP_Scroll);
			SetShowView(mShowLayout);
			mScrolayout.addView(mlayout);
			mScrolayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));

			onLabTextViewInit();

			// The trading toolbar exists only outside OEM mode and only when the label-config
			// request just set mbCanJyFlag; its height becomes 50 scaled pixels.
			if( !myApp.IsOemMode() && mbCanJyFlag ){
				mToolBarEx = new V3tdxGgJyToolbar(context, this, theHandler);
				mToolBarEx.GetShowView().setId(0x9001);
				LP_Toolbar.height = (int) (50 * myApp.GetVRate());
				mToolBarEx.SetHeight(LP_Toolbar.height);
				LP_Scroll.addRule(RelativeLayout.ABOVE, mToolBarEx.GetShowView().getId());
				mShowLayout.addView(mToolBarEx.GetShowView(), LP_Toolbar);
			}
			//子界面初始加载
			iniViewtLater();
			// Returning the outer RelativeLayout makes the toolbar part of the returned view on
			// first creation.
			scrolayout = mShowLayout;
		}
		return scrolayout;
	}
	/**
	 * Needs mlayout, the label config and the arrays from InitView, so it must not run before
	 * InitView.
	 */
	public void iniViewtLater(){
		if( !mbInitCtolFlag ){
			mbInitCtolFlag = true;
			initLayout(mContext);
			if( mTdxGgxx != null ){
				//工具栏设置个股代码
				if( mToolBarEx != null ){
					mToolBarEx.SetCurCode(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
				}
			}
		}
	}
	
	/**
	 * Assembles mlayout top to bottom: the header area, zone 0 inside mGgfxLayout, the delay
	 * notice text, and then zones 1 to N-1.
	 */
	private void initLayout(Context context)
	{
		// The same condition in initControl picks the header variant; the standard header uses the
		// computed RCTOP height, and any other case uses a fixed 292.4 scaled pixels.
		if ((!myApp.IsOemMode() && myApp.GetQsCfgIntFrame("USEZSHQGGMODE", 0) == 0)){
			mLP_TopLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, HQGG_RCTOP_HEIGHT);
		} else {
			mLP_TopLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, HQGG_ZSRCTOP_HEIGHT);
		}
		mTopLayout = new LinearLayout(context);
		mTopLayout.setOrientation(LinearLayout.VERTICAL);
		mTopLayout.setId(UIHQVIEW_TOPLAYOUT);
		mTopLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGgHqColor("BackColor"));
		mlayout.addView(mTopLayout,mLP_TopLayout);

		//板块抽象
		for (int i = 0; i < UIHQGG_RCNUM; i++)
		{
			mRcLayoutArray[i] = new LinearLayout( context );
			mRcZoneArray[i] = new ViewRcZone(context);
			// Zone 0 gets the fixed RCA height, whereas lower zones wrap their content so a loaded
			// page or list sets their height.
			if (i == 0)//抽象到第一个有label
			{
				RelativeLayout.LayoutParams LP_RcZone = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				mRcLayoutArray[i].addView(mRcZoneArray[i].GetShowView(), LP_RcZone);

				LinearLayout.LayoutParams LP_A = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, HQGG_RCA_HEIGHT);
				// The detailed-quote layout takes 80% of the zone height, for example 925 * 0.8 =
				// 740.
				LinearLayout.LayoutParams LP_Xxpk = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (HQGG_RCA_HEIGHT * 0.8));
				mXxpkLayout.setLayoutParams(LP_Xxpk);
				mGgfxLayout.addView(mRcLayoutArray[i], LP_A);
				LinearLayout.LayoutParams LP_GgfxLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				mlayout.addView(mGgfxLayout, LP_GgfxLayout);
				// Zero height until HqySm decides whether the notice applies.
				LinearLayout.LayoutParams LP_HkYsLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(myApp.GetHRate() * 0));
				mHkYsTextView.SetCommboxFlag(true);
				mHkYsTextView.setTextColor(myApp.GetTdxColorSetV2().GetGGKColor("TxtColor"));
				//设置文字居中
				mHkYsTextView.setGravity(Gravity.CENTER);
				mHkYsTextView.setTextSize(myApp.GetFontSize1080(35));
				mHkYsTextView.setText(myApp.ConvertJT2FT("数据至少延时十五分钟 (行情由星河数据公司提供)"));
				mlayout.addView(mHkYsTextView,LP_HkYsLayout);

			}else{
				LinearLayout.LayoutParams LP_RcZone = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				mRcLayoutArray[i].addView(mRcZoneArray[i].GetShowView(), LP_RcZone);
				LinearLayout.LayoutParams LP_B = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				mlayout.addView(mRcLayoutArray[i], LP_B);

			}
		}

		initControl(context);
	}
	/**
	 * Returns the index of the first entry equal to strDes, or -1 for a null list, an empty list
	 * or no match.
	 */
	private int GetDesIndex( ArrayList<String> theList,String strDes ){
		if( theList == null || theList.size() == 0 )
			return -1;
		for(int i = 0;i < theList.size();i++){
			if(theList.get(i).equals(strDes) )
				return i;
		}
		return -1;
	}
	/**
	 * Builds the label bars and the header control; it runs inside initLayout after all zones
	 * exist, because it adds views to their top bars and content areas.
	 */
	protected void initControl(Context context)
	{
		// A web-opened view announces its four string parameters before any control is built.
		if (mbFromWeb) {
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 3, mszSetCode);
			param.setTdxParam(1, 3, mszCode);
			param.setTdxParam(2, 3, mszHz);
			param.setTdxParam(3, 3, mszName);
			OnViewNotify(JAMSG_SETCURSTK, param);
		}

		mFxtLab = new tdxLabTextView(context,this);
		mFxtLab.SetBackgroundColor(myApp.GetTdxColorSetV2().GetGgBarColor("BtnbackColor"));
		mFxtLab.SetLbTxtColor(myApp.GetTdxColorSetV2().GetGgBarColor("BtnTxtColor_Sel"), myApp.GetTdxColorSetV2().GetGgBarColor("BtnTxtColor"));
		mFxtLab.SetLbImg("gg_lab_left", "gg_lab_sel", "gg_lab_unsel", "gg_lab_right");
		//分析图菜单
		ArrayList<String> theListFxtMenuName = mBreedLabelCfg.mListNode.get(0).GetItemMenuNameList(1);
		ArrayList<String> theListFxtMenuAction = mBreedLabelCfg.mListNode.get(0).GetItemMenuActionList(1);
		
		mFxtLab.SetMenuNameList(theListFxtMenuName);
		mFxtLab.SetPopMenuFlagNo( GetDesIndex( theListFxtMenuAction,"LAB_POPMENU") );
		// Registered before InitView so that later lookups by node name find this label.
		mMapLBInfo.put(mBreedLabelCfg.mListNode.get(0).mstrNodeName,mFxtLab);
		mFxtLab.InitView(mHandler, context);
		mFxtLab.SetNodeName(mBreedLabelCfg.mListNode.get(0).mstrNodeName);
		mFxtLab.SetTdxLabTextClickListener(new tdxLabTextView.tdxLabTextClickListener() {
			
			@Override
			public void onPopMenuClick(){
				// The popup lists node 0's show-type-2 entries; an empty list opens nothing.
				ArrayList<String> theListMenuName = mBreedLabelCfg.mListNode.get(0).GetItemMenuNameListByMenuShowType(2);
				if( theListMenuName == null || theListMenuName.size() == 0 )
					return;
				// Six rows fit the zone height; for example, RCA 925 with 3 scaled pixels removed
				// gives 922 / 6 = 153 per row, and the popup height is 153 times the row count
				// plus 5 scaled pixels.
				int nItemHeight = (HQGG_RCA_HEIGHT - myApp.GetValueByVRate(3) )/6;
				//弹出窗口
				tdxPopupWindow popupWindow =new tdxPopupWindow(mContext,nItemHeight,false);
				//设置菜单
				popupWindow.SetMenuNameList(theListMenuName);
				popupWindow.SetNodeName( mBreedLabelCfg.mListNode.get(0).mstrNodeName );
				popupWindow.setWidth((int) (myApp.GetWidth()* 0.25));
				popupWindow.setHeight(nItemHeight * theListMenuName.size() + myApp.GetValueByVRate(5));
				popupWindow.showAsDropDown(mFxtLab.GetShowView(),myApp.GetWidth() , 0);
				popupWindow.SetTdxListClickListener(new tdxPopupWindow.tdxListClickListener() {
					
					@Override
					public void onClick(View v) {
					}

					@Override
					public void onLabTextClick(int nZoneNo, String strNodeName,
							String strMenuName) {
						// Unknown node and menu pairs are ignored; a match shows the chosen name
						// on the label and runs the same handler as a direct label click.
						tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(strNodeName,strMenuName);
						if( theLbMenu != null ){
							mFxtLab.SetPopMenuFlagName(strMenuName);
							onProcessLBClick(nZoneNo,strNodeName,theLbMenu);
						}
					}
				});
				
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
					}
				});
				 
			}


			@Override
			public void onLabTextClick(int nZoneNo, String strNodeName, String strMenuName, boolean bInit) {
				tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(strNodeName,strMenuName);
				if( theLbMenu != null ){
					onProcessLBClick(nZoneNo,strNodeName,theLbMenu);
				}
			}
		});

		if( mBreedLabelCfg != null ){
			
			// Lower label i belongs to config node i+1 and zone i+1, and it carries zone number i,
			// which comes back to onProcessLBClick as nZoneNo.
			for( int i=0; i< UIHQGG_RCNUM - 1; i++ ){
				mCwLab[i] = new tdxLabTextView(context,this);
				mCwLab[i].SetBackgroundColor(myApp.GetTdxColorSetV2().GetGgBarColor("BtnbackColor"));
				mCwLab[i].SetLbTxtColor(myApp.GetTdxColorSetV2().GetGgBarColor("BtnTxtColor_Sel"), myApp.GetTdxColorSetV2().GetGgBarColor("BtnTxtColor"));
				mCwLab[i].SetLbImg("gg_lab_left", "gg_lab_sel", "gg_lab_unsel", "gg_lab_right");
				ArrayList<String> theListMenuName = mBreedLabelCfg.mListNode.get(i + 1).GetItemMenuNameList(1);
				mMapLBInfo.put(mBreedLabelCfg.mListNode.get(i + 1).mstrNodeName,mCwLab[i]);
				mCwLab[i].SetMenuNameList(theListMenuName);
				mCwLab[i].InitView(mHandler, context);
				mCwLab[i].SetZoneNo(i);
				mCwLab[i].SetNodeName(mBreedLabelCfg.mListNode.get(i + 1).mstrNodeName);
				mCwLab[i].SetTdxLabTextClickListener(new tdxLabTextView.tdxLabTextClickListener() {

					@Override
					public void onPopMenuClick() {

					}

					@Override
					public void onLabTextClick(int nZoneNo, String strNodeName, String strMenuName,boolean bInit) {
						tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(strNodeName,strMenuName);
						if( theLbMenu != null ){
							onProcessLBClick(nZoneNo,strNodeName,theLbMenu);
							// Only user clicks, not initial selection, force creation of the
							// zone's web view, and only for an item with a page and no OEM action.
							if(!bInit){
								String szWebpage = theLbMenu.mstrWebPage;
								String szOemAction = theLbMenu.mstrOemAction;
								if(szOemAction == null ){
									if(szWebpage != null){
										if( mTdxWebView[nZoneNo] != null ){
											mTdxWebView[nZoneNo].ForceCreateWebView();
										}
									}
								}
							}
						}
					}
				});
				// A label bar appears only when the node has more than one menu item; with a
				// single item, the top bar height is set to 0 and the content sits directly under
				// the previous zone.
				if(theListMenuName.size() >1){
					mRcZoneArray[i + 1].mRcTop.addView(mCwLab[i].GetShowView());
				}else{
					LayoutParams LP = mRcZoneArray[i + 1].mRcTop.getLayoutParams();
					LP.height = 0;
				}
			}
			mTopLayout.addView(mHqGgLayout);
			mRcZoneArray[0].mRcTop.addView(mFxtLab.GetShowView());
			if( mZstStat ){
				mRcZoneArray[0].mRcCont.addView(mFstLayout);
			}else{
				mRcZoneArray[0].mRcCont.addView(mFxtLayout);
			}
			LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// The non-OEM standard mode uses the default header; every other case builds it with
			// the "CMobilePzxxZs" variant.
			if ((!myApp.IsOemMode() && myApp.GetQsCfgIntFrame("USEZSHQGGMODE", 0) == 0)){
				mHqGg = new mobileHqGg(context);
				mHqGg.InitControl(mViewType + UIHQVIEW_HQGG, nNativeViewPtr, mHandler, context, this);
				mHqGg.setId(UIHQVIEW_HQGG);
				mHqGg.setLayoutParams(LP);
				mHqGgLayout.addView(mHqGg);
			} else { 
				mHqGg = new mobileHqGg(context,"CMobilePzxxZs");
				mHqGg.InitControl(mViewType + UIHQVIEW_HQGG, nNativeViewPtr, mHandler, context, this);
				mHqGg.setId(UIHQVIEW_HQGG);
				mHqGg.setLayoutParams(LP);
				mHqGgLayout.addView(mHqGg);
			} 
			
			// Sends the security to the new header and to the view with the same message id that
			// CreateFxtUnit and onProcessLBClick use.
			int nMsgId = 0;
			tdxParam param = null;
			if( mTdxGgxx != null ){
				nMsgId = 268488757;
				param = new tdxParam();
				param.setTdxParam(0, 3, mTdxGgxx.mszZqdm + "");
				param.setTdxParam(1, 3, mTdxGgxx.mszZqmc + "");
				param.setTdxParam(2, 0, mTdxGgxx.mSetCode + "");
			}
			if(param!= null){
				if(mHqGg != null)
					mHqGg.OnCtrlNotify(nMsgId, param);
				OnViewNotify(nMsgId, param);
			}
			//显示标签第一个
			if (mFxtLab != null)
				mFxtLab.initStat();
		}
	}
	
	/**
	 * Must run before InitView, because initControl and the label-config request read the fields
	 * set here. Two key sets are accepted: "fromweb" with param1, param2, param3 and name, or
	 * "fromwebv2" with ZQSETCODE, ZQCODE, param3 and ZQNAME.
	 */
	@Override
	public void setBundleData(Bundle bundle)
	{
		if( bundle != null ){
			mbFromWeb = bundle.getBoolean("fromweb");
			if( mbFromWeb ){
				mszSetCode = bundle.getString("param1");
				mszCode = bundle.getString("param2");
				mszHz = bundle.getString("param3");
				mszName = bundle.getString("name");
				mTdxGgxx = new tdxGgxxUtil();
				try{
					// A missing or non-numeric set code becomes 0 instead of failing.
					mTdxGgxx.mSetCode = Integer.parseInt(mszSetCode);
				}catch(Exception e) {
					mTdxGgxx.mSetCode = 0;
				}
				mTdxGgxx.mszZqdm = mszCode;
				mTdxGgxx.mszZqmc = mszName;
			}else{
				mbFromWeb = bundle.getBoolean("fromwebv2");
				if( mbFromWeb ){
					mszSetCode = bundle.getString("ZQSETCODE");
					mszCode = bundle.getString("ZQCODE");
					mszHz = bundle.getString("param3");
					mszName = bundle.getString("ZQNAME");
					mTdxGgxx = new tdxGgxxUtil();
					try{
						mTdxGgxx.mSetCode = Integer.parseInt(mszSetCode);
					}catch(Exception e) {
						mTdxGgxx.mSetCode = 0;
					}
					mTdxGgxx.mszZqdm = mszCode;
					mTdxGgxx.mszZqmc = mszName;
				}
			}
		}
	}
	
	/**
	 * Cases that fail validation return 0 without calling the base class; every other path ends
	 * with super.onNotify, so the base class still sees handled messages.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr )
	{
		switch (nMsgID) {
		case JAMSG_SETZXGSTAT:
		{
			// Only validates the shape, two params with an integer first; the message itself goes
			// on to the base class.
			if (param.getParamNum() != 2 || param.getParamTypeByNo(0) != 0)
			{
				return 0;
			}
		}
		break;
		case 1342177363:
		{
			if (param.getParamNum() != 2 || param.getParamTypeByNo(0) != 0)
			{
				return 0;
			}
			// The first param selects the action and the second carries its argument; only id 1
			// uses the argument, to add or remove the stock.
			int nId = Integer.parseInt(param.getParamByNo(0));
			switch ( nId ){
				case 1:
				{
					int nOpStat = Integer.parseInt(param.getParamByNo(1));
					tdxParam actionParam = new tdxParam();
					actionParam.setTdxParam(0, 0, nOpStat+"");
					OnViewNotify(JAMSG_OPZXG, actionParam);// 添加删除自选股
				}
				break;
			case 3: // 预警
				OpenDialog(0, "提示", "尚未添加功能", null, "取消");
				break;
			case 4: // 买入委托
				// Outside OEM mode, buy, sell and cancel go to the view as messages; in OEM mode
				// they go to the host as MRWT, MCWT or CDWT, the first two with code and set code.
				if (!myApp.IsOemMode()) {
					OnViewNotify(JAMSG_MRWT, null);
				}else{
					if(mOemListener != null ){
						tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg( "MRWT" );
						theCallBackMsg.SetParam(mTdxGgxx.mszZqdm);
						theCallBackMsg.SetParam(mTdxGgxx.mSetCode);
						mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
					}
				}

				break;
			case 5: // 卖出委托
				if (!myApp.IsOemMode()) {
					OnViewNotify(JAMSG_MCWT, null);
				}else{
					if(mOemListener != null ){
						tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg( "MCWT" );
						theCallBackMsg.SetParam(mTdxGgxx.mszZqdm);
						theCallBackMsg.SetParam(mTdxGgxx.mSetCode);
						mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
					}
				}
				break;
			case 6: // 撤单
				if (!myApp.IsOemMode()) {
					OnViewNotify(JAMSG_WTCD, null);
				}else{
					if(mOemListener != null ){
						tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg( "CDWT" );
						mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
					}
				}
				break;
			default:
			}
		}
		break;
		case JAMSG_SETKMMFLAG:
		{
			// Sets the flag whatever the param holds.
			mKmmflag = true;
		}
		break;
		
		case JAMSG_SETBREEDTYPESTR:
		{
			mstrBreedType = param.getParamByNo(0);
			// An unknown breed type falls back to the "ABGG" config; only when that also fails
			// does the count become 1.
			mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg(mstrBreedType);
			if(mBreedLabelCfg == null)
				mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg("ABGG");
			if (mBreedLabelCfg != null ) {
				UIHQGG_RCNUM = mBreedLabelCfg.mListNode.size();
			}else {
				UIHQGG_RCNUM = 1;
			}
		}
		break;
		case JAMSG_SETJYFLAG:
		{
			// Any positive value enables trading; zero or a negative value leaves the flag
			// unchanged.
			int nRet = Integer.parseInt(param.getParamByNo(0));
			if( nRet > 0 )
				mbCanJyFlag = true;
		}
		break;
		case 268472322://委托买卖
		{
			// Both params must be integers; on a mismatch the switch ends without posting and the
			// base class still runs.
			if (param.getParamNum() != 2 || param.getParamTypeByNo(0) != 0 || param.getParamTypeByNo(1) != 0)
			{
				break;
			}
			// Posts a handler message whose bundle carries the two values under "parantPtr" and
			// "selno".
			int nNo = Integer.parseInt(param.getParamByNo(0));
			int nFlag = Integer.parseInt(param.getParamByNo(1));
			Message message = new Message();
			message.what = 1342177281;
			message.arg1 = 788856832;
			message.arg2 = 2;
			
			Bundle bundleEx = new Bundle();
			bundleEx.putInt("parantPtr",nNo );
			bundleEx.putInt("selno",nFlag );
			message.setData(bundleEx);
			mHandler.sendMessage(message);
			break;
		}
		case 268488763:
		{
			// Param 0 is a lower-zone index and param 1 a pixel height; the sector list is resized
			// and reattached as the zone's only content.
			int nNo = Integer.parseInt(param.getParamByNo(0));
			int nHeight = Integer.parseInt(param.getParamByNo(1));
			mGgBkzsSubCtr[nNo].SetViewHeight(nHeight);
			mGgBkzsSubCtr[nNo].getLayoutParams().height = nHeight;
			
			mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
			mRcZoneArray[nNo + 1].mRcCont.addView(mGgBkzsSubCtr[nNo]);
			break;
		}
		case 268488771: 
		{
			int nDelHeight = Integer.parseInt(param.getParamByNo(0));
			// Always measured from the original RCTOP height, not the current one: with RCTOP 734,
			// a delta of 100 gives 634, and a delta of 800 gives -66, which is ignored.
			int nResetHeight = HQGG_RCTOP_HEIGHT - nDelHeight;
			if( nResetHeight >= 0 ){
				mLP_TopLayout.height = nResetHeight;
				mlayout.requestLayout();
			}
			break;
		}
		case 268488772:
		{
			int nBelonghy = Integer.parseInt(param.getParamByNo(0));
			tdxBreedconstUtil nTdxBreedconst = new tdxBreedconstUtil();
			// An industry id with no sector code does nothing. Otherwise the host gets BKZSSUB in
			// OEM mode, the click listener gets it when set, and failing both a sector view opens
			// with set code 1.
			String strBkCode = nTdxBreedconst.GetBkCodeByID(nBelonghy);
			if (strBkCode != null && strBkCode.length() > 0) {
				String strName = nTdxBreedconst.GetHyByID(nBelonghy);
				
				if(myApp.IsOemMode() && mOemListener != null){
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg( "BKZSSUB" );
					theCallBackMsg.SetParam(strName);
					theCallBackMsg.SetParam(strBkCode);
					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}
				else if(mClickBkggInfoListener==null) {
					//打开行业板块综合版界面
					JSONObject theJson = new JSONObject();
					try {
						theJson.put("ZQCODE",strBkCode);
						theJson.put("ZQNAME",strName);
						theJson.put("ZQSETCODE", 1);
						theJson.put("TARGET",0);
						Bundle theData = new Bundle();
						theData.putString("ggbkparam", theJson.toString());
						myApp.OpenMainView(790888448,2,theData);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					mClickBkggInfoListener.onClickBkggStkInfo(1,strBkCode,strName);
				}
			}
			break;
		}
		case 268488773:
		{
			String szJsonParam = param.getParamByNo(1);
			try {
				// Expects a six-entry array (set code, code, name, and three quote strings) in
				// param 1.
				JSONArray theJsonInfo = new JSONArray(szJsonParam);
				int nSetCode = theJsonInfo.getInt(0);
				String szCode = theJsonInfo.getString(1);
				String szName = theJsonInfo.getString(2);
				String szZjcj = theJsonInfo.getString(3);
				String szZaf = theJsonInfo.getString(4);
				String szQrsd = theJsonInfo.getString(5);
				// Data for another code is dropped; a different set code is dropped only while the
				// stored set code is non-negative. For example, stored -1 with code "A" accepts
				// incoming 5 with "A" and adopts 5.
				if( (nSetCode != mCurTdxGgxx.mSetCode && mCurTdxGgxx.mSetCode >= 0) || !szCode.equals(mCurTdxGgxx.mszZqdm) )
					break;
				// A negative stored set code is replaced by the incoming one; then the view is
				// told, the web views refresh, and each host view is re-requested with the new
				// identity.
				if( mCurTdxGgxx.mSetCode < 0 ){
					mCurTdxGgxx.mSetCode = nSetCode;//赋值为现货市场
					mTdxGgxx.mSetCode = nSetCode;//赋值为现货市场
					tdxParam theParamV2 = new tdxParam();
					theParamV2.setTdxParam(0, 0, mTdxGgxx.mSetCode + "");
					OnViewNotify(JAMSG_RESETSETCODE,theParamV2);
					for( int i=0; i< UIHQGG_RCNUM - 1; i++ ){
						if (mTdxWebView[i] != null) {
							mTdxWebView[i].Refresh();
						}
					}

					//行情个股界面处理自定义绘制数据
					if(mHqggZdyViewListener!=null) {
						Iterator<String> iter = mMapZdyViews.keySet().iterator();
						while (iter.hasNext()) {
							String szOemAction = iter.next();
							View theZdyView = mMapZdyViews.get(szOemAction);
							tdxCallBackMsg theMsg = new tdxCallBackMsg("RESETHQGGNODESVIEWINFO");
							theMsg.SetParam(szOemAction);
							theMsg.SetParam(mTdxGgxx.mSetCode);
							theMsg.SetParam(mTdxGgxx.mszZqdm);
							theMsg.SetParam(mTdxGgxx.mszZqmc);
							mHqggZdyViewListener.tdxGetHqggNodesView(theZdyView,theMsg.GetMsgObj());
						}
					}
				}

				// Every accepted quote goes to the host, whether or not the set code was adopted.
				tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ggviewhq");
				theCallBackMsg.SetParam(nSetCode);
				theCallBackMsg.SetParam(szCode);
				theCallBackMsg.SetParam(szName);
				theCallBackMsg.SetParam(szZjcj);
				theCallBackMsg.SetParam(szZaf);
				theCallBackMsg.SetParam(szQrsd);
				if( mOemListener != null ){
					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case 268492815:
		{
			int nSetCode = Integer.parseInt(param.getParamByNo(0));
			String strCode = param.getParamByNo(1);
			String strName = param.getParamByNo(2);
			if( mClickBkggInfoListener != null ){
				mClickBkggInfoListener.onClickBkggStkInfo(nSetCode,strCode,strName);
			}
			break;
		}
		case 268496899:
		{
			String szJsonParam = param.getParamByNo(1);
			try {
				// Only MSGTYPE "GGWTJY" is handled: PARAM0 is itself a JSON string whose ZQPRICE
				// goes to the toolbar.
				JSONObject theJsonObj = new JSONObject(szJsonParam);
				String szMsgType = theJsonObj.getString("MSGTYPE");
				if( szMsgType.equals("GGWTJY") ){//获取五档卖一价
					String theParam = theJsonObj.optString("PARAM0");
					JSONObject theJsonParam = new JSONObject(theParam);
					String szPrice = theJsonParam.optString("ZQPRICE");
					if( mToolBarEx != null ){
						mToolBarEx.SetJyWtPrice(szPrice);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case 1342177397:
		{
			// A positive flag restores the detailed-quote layout to 80% of the zone height, and
			// anything else collapses it to 0.
			if( Integer.parseInt(param.getParamByNo(0)) > 0 ){
				mXxpkLayout.getLayoutParams().height = (int) (HQGG_RCA_HEIGHT * 0.8);
			}else{
				mXxpkLayout.getLayoutParams().height = 0;
			}
			mlayout.requestLayout();
			break;
		}
		
		case 1342177437:
		{
			// Scrolls the chart into view and routes price taps to the toolbar; the next case
			// removes the listener again. Both cases assume the chart area was already created.
			mScrolayout.smoothScrollTo(0, myApp.GetValueByVRate(200));
			mHqfstArea.SetOnPriceListener(new UIFstAreaViewV2.OnPriceListener() {
				@Override
				public void OnPriceClick(String szPrice) {
					//设置工具栏交易卖价
					if( mToolBarEx != null ){
						mToolBarEx.SetJyWtPrice(szPrice);
					}
				}
			});
			break;
		}
		
		case 1342177439:
		{
			mHqfstArea.SetOnPriceListener(null);
			break;
		}
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr );
	}

	@Override
	public void SetScrollInfo( int nInfoStack, int nStackType ) {
		super.SetScrollInfo(nInfoStack, nStackType);
	}
	/**
	 * Rebuilds the security from the scroll info string and records the source it names.
	 */
	@Override
	public void SetScrollInfo(String strScrollInfo){
		super.SetScrollInfo(strScrollInfo);
		mTdxGgxx = new tdxGgxxUtil(strScrollInfo);
		mstrBeFrom = mTdxGgxx.mszbFrom;
	}
	/**
	 * Replaces the security; the new value takes effect only where it is read later, such as in
	 * InitView or tdxActivity.
	 */
	public void SetGgInfo( int nSetcode,String strCode,String strName ){
		mTdxGgxx = new tdxGgxxUtil();
		mTdxGgxx.mSetCode = nSetcode;
		mTdxGgxx.mszZqdm = strCode;
		mTdxGgxx.mszZqmc = strName;
	}

	/**
	 * Builds a call such as javascript:f('a','n',1,'c') for callback f, id a, name n, result 1 and
	 * content c. It sends the call to the lower zone given by web id minus UIHQVIEW_CWLAB, so
	 * 0x2002 means index 2 and zone 3; out-of-range or missing views are skipped.
	 */
	@Override
	public int JsTpAns(int tdxWebId, String id, int result, String szName, String SzCont, String szCallback)
	{
		String szJsFunc;

		if ((szCallback != null) && (szCallback.length() != 0)
				&& (SzCont != null)) {
			szJsFunc = "javascript:" + szCallback + "('" + id + "','" + szName + "',"
					+ result + ",'" + SzCont + "')";
			
			int nNo = tdxWebId - UIHQVIEW_CWLAB;
			if (nNo >= 0 && nNo < UIHQGG_RCNUM - 1 && mTdxWebView[nNo] != null) {
				mTdxWebView[nNo].loadUrl(szJsFunc);
				mRcZoneArray[nNo + 1].mRcCont.setMinimumHeight(HQGG_RCA_HEIGHT);
			}
		}

		return 0;
	}
	
	/**
	 * Applies only when the set code is in the Hong Kong stock domain or equals 71. It shows the
	 * configured notice text, which has a built-in default, at 30 scaled pixels.
	 */
	public void HqySm() {
		if (mTdxGgxx != null)
		{
			if (tdxStaticFuns.IsHKStockDomain(mTdxGgxx.mSetCode) || mTdxGgxx.mSetCode == 71)
			{

				String szHqySm = myApp.GetQsCfgStringHQ("HQYSM", "行情由星河数据公司提供");
				if(szHqySm == null){
					szHqySm = "";
				}
						
				LinearLayout.LayoutParams LP_YsLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (myApp.GetHRate() * 30));
				// Without login, the delay notice is shown with the configured text in
				// parentheses; with login, only the configured text is shown, and an empty text
				// gives the row a height of 0.
				if( !myApp.IsSSGGLogin() ){
					if( szHqySm.length() > 0 ){
						szHqySm = "(" + szHqySm + ")";
					}
					mHkYsTextView.setText(myApp.ConvertJT2FT("数据至少延时十五分钟 " + szHqySm));
					mHkYsTextView.setLayoutParams(LP_YsLayout);
				}else {
					if( szHqySm.length() < 1 ){
						LP_YsLayout.height = 0;
					}
					mHkYsTextView.setText(myApp.ConvertJT2FT(szHqySm));
					mHkYsTextView.setLayoutParams(LP_YsLayout);
				}
			}
		}
	}
	/**
	 * Any change of activity state closes the toolbar popup.
	 */
	@Override
	public void SetViewActivityFlag(boolean bFlag) {
		super.SetViewActivityFlag(bFlag);
		if( mToolBarEx != null ) {
			mToolBarEx.ClosePopWindow();
		}
	}
	/**
	 * On each activation, refreshes the notice, pushes the code to the toolbar and top bar, and
	 * records and reports the security to the host. It then resets every lower label and builds
	 * the layout if InitView has not already done so.
	 */
	@Override
	public void tdxActivity(){
		super.tdxActivity();
		HqySm();

				if( mToolBarEx != null && mTdxGgxx != null ){
					mToolBarEx.SetCurCode(mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode);
					mToolBarEx.ClosePopWindow();
				}


		if( mUITopBar != null && mTdxGgxx != null ){
			mUITopBar.SetCurCode(mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode);
		}

		if( mOemListener != null && mTdxGgxx != null ){
			// Updates the shared static copy so that later quote messages in onNotify are matched
			// against this view's security.
			mCurTdxGgxx.mSetCode = mTdxGgxx.mSetCode;
			mCurTdxGgxx.mszZqdm = mTdxGgxx.mszZqdm;
			mCurTdxGgxx.mszZqmc = mTdxGgxx.mszZqmc;
			tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ggviewactivity");
			theCallBackMsg.SetParam(mTdxGgxx.mSetCode);
			theCallBackMsg.SetParam(mTdxGgxx.mszZqdm);
			theCallBackMsg.SetParam(mTdxGgxx.mszZqmc);
			if(mbShowTopView )
				theCallBackMsg.SetParam(1);
			else
				theCallBackMsg.SetParam(0);
			mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
		}
		for( int i=0; i<UIHQGG_RCNUM - 1; i++ ){
			mCwLab[i].initStat();
		}
		iniViewtLater();
	}
	/**
	 * Empties every zone's content and hands each host-supplied view back to the host; the cleared
	 * map means the next label click asks the host for a fresh view.
	 */
	@Override
	public void ExitView(){
		super.ExitView();
		if( mToolBarEx != null ) {
			mToolBarEx.ClosePopWindow();
		}
		for (int i = 0; i < mRcZoneArray.length; i++) {
			if (mRcZoneArray[i] != null && mRcZoneArray[i].mLayout != null) {
				mRcZoneArray[i].mRcCont.removeAllViews();
			}
		}
		//release ZdyView
		if(mHqggZdyViewListener != null){
			Iterator<String> iter = mMapZdyViews.keySet().iterator();
			while (iter.hasNext()) {
				String szOemAction = iter.next();
				View theZdyView = mMapZdyViews.get(szOemAction);
				mHqggZdyViewListener.tdxDesHqggNodeView(theZdyView);
			}
		}
		if( mMapZdyViews != null )
			mMapZdyViews.clear();



	}

	@Override
	public void onProgressChanged(int nWebId, int newProgress) {
	}

	/**
	 * Treats nWebId directly as an array index; values outside the array are ignored. A finished
	 * page lets the web view wrap its content.
	 */
	@Override
	public void LoadFinished(int nWebId) {
		int nNo = nWebId;
		if (nNo < 0 || nNo >= mTdxWebView.length) {
			return;
		}
		mTdxWebView[nNo].GetWebView().requestLayout();
		mTdxWebView[nNo].getLayoutParams().height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void beginLoadUrl(int nWebId) {
	}

	/**
	 * The height arrives in density-independent units; for example, density 3 and 200 give 600 px,
	 * and the width becomes the full screen width.
	 */
	@Override
	public void onResetSize(int nWebId, final float nHeight) {
		int nNo = nWebId;
		if (nNo < 0 || nNo >= mTdxWebView.length) {
			return;
		}

		mTdxWebView[nNo].GetWebView().requestLayout();
		mTdxWebView[nNo].getLayoutParams().height = (int)(mContext.getResources().getDisplayMetrics().density * nHeight);
		mTdxWebView[nNo].getLayoutParams().width = mContext.getResources().getDisplayMetrics().widthPixels;
		mRcZoneArray[nNo + 1].mRcCont.requestLayout();
	}

	/**
	 * Creates at most one control per action: exact matches for LAB_ZST, LAB_XXPK and LAB_ZST_DR,
	 * and a substring match for LAB_FXT. When the control already exists it returns before the
	 * hint flag and security are re-sent.
	 */
	private void CreateFxtUnit( String szAction ){
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		baseContrlView theMobileCtrl = null;
		tdxParam param;
		if( szAction.contentEquals("LAB_ZST") ){
			if( mHqfstArea != null )
				return;

			Bundle data = new Bundle();
			// Chart height leaves room for the zone's label bar, for example 925 - 50 = 875.
			data.putInt("viewheight", HQGG_RCA_HEIGHT - HQGG_TOPBAR_HEIGHT);
			mHqfstArea = new UIFstAreaViewV2(0, nNativeViewPtr, mHandler, mContext, this,data );
			mHqfstArea.SetOnNotifyListener(new UIFstAreaViewV2.OnNotifyListener() {
				@Override
				public void OnNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
					// Notifications from the chart area are handled by this view's own onNotify.
					onNotify(nMsgID, param, nNativeViewPtr);
				}
			});
			// For set code 71 the host is asked "showggt5pk": a reply of "1" sends 1, any other or
			// unparsable reply sends 0, and a null reply sends nothing.
			if( mTdxGgxx != null &&  mTdxGgxx.mSetCode == 71){
				if( mOemListener != null ){
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg( "showggt5pk" );
					String strResult = mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
					if( strResult != null ){
						int nReuslt = 0;
						try {
							nReuslt = Integer.parseInt(strResult);
						} catch (Exception e){

						}
						param = new tdxParam();
						if( nReuslt == 1 )
							param.setTdxParam(0, 0, "1");
						else
							param.setTdxParam(0, 0, "0");
						mHqfstArea.OnCtrlNotify(268488770, param);
					}
				}
			}
			mHqfstArea.setId(UIHQVIEW_HQZST);
			mFstLayout.addView(mHqfstArea.GetAddView(), LP);
		}else if(szAction.contentEquals("LAB_XXPK")){
			if( mhqXxpk != null )
				return;
			mhqXxpk = new mobileXxpk(mContext,true);
			mhqXxpk.InitControl(mViewType + UIHQVIEW_HQXXPK, nNativeViewPtr, mHandler, mContext,this);
			mhqXxpk.setId(UIHQVIEW_HQXXPK);
			mhqXxpk.setLayoutParams(LP);
			mXxpkLayout.addView(mhqXxpk);
			theMobileCtrl = mhqXxpk;
		}else if( szAction.contentEquals("LAB_ZST_DR") ){
			if( mHqDrFst != null )
				return;
			// Not added to any layout here; onProcessLBClick puts it directly into zone 0.
			mHqDrFst = new mobileDrFst(mContext);
			mHqDrFst.InitControl(mViewType + UIHQVIEW_DRZST, nNativeViewPtr, mHandler, mContext,this);
			mHqDrFst.setId(UIHQVIEW_DRZST);
			mHqDrFst.setLayoutParams(LP);
			theMobileCtrl = mHqDrFst;
		}else if( szAction.contains("LAB_FXT") ) {
			if (mhqfxt != null)
				return;
			mhqfxt = new mobileFxt(mContext);
			mhqfxt.InitControl(mViewType + UIHQVIEW_HQFXT, nNativeViewPtr, mHandler, mContext, this);
			mhqfxt.setId(UIHQVIEW_HQFXT);
			mhqfxt.setLayoutParams(LP);
			mFxtLayout.addView(mhqfxt);
			theMobileCtrl = mhqfxt;
		}
		SetTdxHpClickHintFlag();
		param = null;
		int nMsgId = 0;
		if( mTdxGgxx != null ){
			nMsgId = 268488757;
			param = new tdxParam();
			param.setTdxParam(0, 3, mTdxGgxx.mszZqdm + "");
			param.setTdxParam(1, 3, mTdxGgxx.mszZqmc + "");
			param.setTdxParam(2, 0, mTdxGgxx.mSetCode + "");
		}
		if(param!= null){
			// The chart area has no OnCtrlNotify target here, so it receives the security through
			// SetZqInfo; this also happens when the action matched no branch and the chart area
			// already exists.
			if( theMobileCtrl != null ) {
				theMobileCtrl.OnCtrlNotify(nMsgId, param);
			}else if(mHqfstArea != null ) {
				if (nMsgId == 268488757) {
					mHqfstArea.SetZqInfo(mTdxGgxx.mSetCode,mTdxGgxx.mszZqdm,mTdxGgxx.mszZqmc);
				} else {
					mHqfstArea.OnCtrlNotify(nMsgId, param);
				}
			}
		}
	}
	/**
	 * Builds the control for lower zone nNo, which uses config node nNo+1, only when that node has
	 * menu items. It creates either a web view or an info list, and each only once.
	 */
	private void CreateCwView( int nNo,boolean bWebViewFlag ){
			ArrayList<String> theListMenuName = mBreedLabelCfg.mListNode.get(nNo + 1).GetItemMenuNameList(1);
			if( theListMenuName == null || theListMenuName.size() <=0 )
				return;
			if( bWebViewFlag ){
				if (mTdxWebView[nNo] == null) {
					// Web id is nNo + UIHQVIEW_CWLAB, the value JsTpAns later maps back to the
					// zone.
					mTdxWebView[nNo] = new tdxWebView(mHandler, mContext, this, nNativeViewPtr, nNo + UIHQVIEW_CWLAB, true);
					mTdxWebView[nNo].setId(UIHQVIEW_WEBID + nNo);
					mTdxWebView[nNo].SetCurGgxInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm);
					mTdxWebView[nNo].SetTdxWebViewListener(this);
				}
			}else{
				if (mHqggZx[nNo] == null ) {
					mHqggZx[nNo] = new UMobileHqggZx(mContext);
					mHqggZx[nNo].InitControl(mViewType
							+ UIHQVIEW_ZX, nNativeViewPtr, mHandler, mContext, this);
					mHqggZx[nNo].setId(UIHQVIEW_ZX);
					// Info lists get the fixed twelve-line height from the constructor.
					mLP_Hqzx = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, HQGG_HQZX_HEIGHT);
					mHqggZx[nNo].setLayoutParams(mLP_Hqzx);
					tdxParam param = null;
					int nMsgId = 0;
					if( mTdxGgxx != null ){
						nMsgId = 268488757;
						param = new tdxParam();
						param.setTdxParam(0, 3, mTdxGgxx.mszZqdm + "");
						param.setTdxParam(1, 3, mTdxGgxx.mszZqmc + "");
						param.setTdxParam(2, 0, mTdxGgxx.mSetCode + "");
					}
					if(param!= null){
						mHqggZx[nNo].OnCtrlNotify(nMsgId, param);
					}
				}
			}
	}

	/**
	 * Sends the app's hint setting as "1" or "0" to whichever chart controls exist.
	 */
	public void SetTdxHpClickHintFlag(){
		int nMsgId = 268488779;
		tdxParam param = new tdxParam();
		if(param!= null){
			if( myApp.GetTdxHpClickHintFlag() )
				param.setTdxParam( 0, 0,"1");
			else
				param.setTdxParam( 0, 0,"0");
			if( mhqfxt != null )
				mhqfxt.OnCtrlNotify( nMsgId, param );
			if( mHqfstArea != null )
				mHqfstArea.OnCtrlNotify( nMsgId, param );
		}
	}
	/**
	 * FxNodes clicks swap zone 0 among the chart sub-views. Clicks from any other node fill the
	 * clicked lower zone with a host view, a sector ranking, a web page or an info list, checked
	 * in that order.
	 */
	private void onProcessLBClick( int nZoneNo, String szNodeName,tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu ){
		int nTypeId = theLbMenu.mTypeId;
		String szAction = theLbMenu.mstrAction;
		String szWebpage = theLbMenu.mstrWebPage;
		String szOemAction = theLbMenu.mstrOemAction;
		if (szNodeName.equals("FxNodes") ) {
			// Existing chart controls get the security again before CreateFxtUnit, which only
			// sends it to newly created ones.
			if (mTdxGgxx != null ){
				int nMsgId = 268488757;
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 3, mTdxGgxx.mszZqdm + "");
				param.setTdxParam(1, 3, mTdxGgxx.mszZqmc + "");
				param.setTdxParam(2, 0, mTdxGgxx.mSetCode + "");
				if( mhqfxt != null )
					mhqfxt.OnCtrlNotify( nMsgId, param );
				if(  mHqfstArea != null )
					mHqfstArea.SetZqInfo(mTdxGgxx.mSetCode,mTdxGgxx.mszZqdm,mTdxGgxx.mszZqmc);
			}
			SetTdxHpClickHintFlag();
			CreateFxtUnit(szAction);
			// Zone 0 is emptied before the chosen layout is added, so it never holds two
			// sub-views; LAB_ZST_DR leaves mFxtShowMask unchanged.
			if( szAction.contentEquals("LAB_ZST") ){
				mFxtShowMask = UIHqGgView.SHOW_FST;
				mZstStat = true;
				mRcZoneArray[0].mRcCont.removeAllViews();
				mRcZoneArray[0].mRcCont.addView(mFstLayout);
			}else if( mobileFxt.IsShowFxt(szAction) ){
				mFxtShowMask = UIHqGgView.SHOW_FXT;
				mhqfxt.ResetCurStkZq( mobileFxt.GetFxtPeriod(szAction));
				mZstStat = false;
				mRcZoneArray[0].mRcCont.removeAllViews();
				mRcZoneArray[0].mRcCont.addView(mFxtLayout);
			}
			else if(szAction.contentEquals("LAB_XXPK") ){
				mFxtShowMask = UIHqGgView.SHOW_XXPK;
				mZstStat = false;
				mRcZoneArray[0].mRcCont.removeAllViews();
				mRcZoneArray[0].mRcCont.addView(mXxpkLayout);
			}else if( szAction.contentEquals("LAB_ZST_DR") ){ 
				mZstStat = true;
				mRcZoneArray[0].mRcCont.removeAllViews();
				mRcZoneArray[0].mRcCont.addView(mHqDrFst);
			}
			mRcZoneArray[0].mRcCont.requestLayout();
		}
		else{
			// An unknown node or a label zone number outside 0 to N-2 ends the click with no
			// change.
			tdxLabTextView theLbView = mMapLBInfo.get(szNodeName);
			if( theLbView == null ){
				return;
			}
			int nNo = theLbView.GetZoneNo();
			if (nNo < 0 || nNo >= UIHQGG_RCNUM - 1) {
				return;
			}
			
			// A non-empty OEM action takes priority: the previous view for that action is offered
			// to the host for reuse, and a non-null answer replaces the zone content at full zone
			// height.
			if (szOemAction != null && !szOemAction.isEmpty() ) {
				//开放式功能菜单
				if( mHqggZdyViewListener != null ){
					tdxCallBackMsg theMsg = new tdxCallBackMsg("GETHQGGNODESVIEW");
					theMsg.SetParam(szOemAction);
					theMsg.SetParam(mTdxGgxx.mSetCode);
					theMsg.SetParam(mTdxGgxx.mszZqdm);
					theMsg.SetParam(mTdxGgxx.mszZqmc);
					//获取上次加载页面
					View LastView = mMapZdyViews.get(szOemAction);
					//软件递交当前最新的VIEW
					View ZdyView = mHqggZdyViewListener.tdxGetHqggNodesView(LastView,theMsg.GetMsgObj());
					if (ZdyView != null) {
						mMapZdyViews.put(szOemAction,ZdyView);
						LinearLayout.LayoutParams LP_Zdyview = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
						mRcZoneArray[nNo + 1].mRcCont.setMinimumHeight(HQGG_RCA_HEIGHT);
						mRcZoneArray[nNo + 1].mRcCont.addView(ZdyView,LP_Zdyview);
					}
				}

			}else{
				if( szAction != null && (szAction.contentEquals("LAB_CFG_ZFB") || szAction.contentEquals("LAB_CFG_DFB") || szAction.contentEquals("LAB_CFG_HSLB"))){
					// The ranking control is created and attached only once per zone, and later
					// clicks reuse it. The request is posted 100 ms later: ZFB sorts with type 1,
					// DFB with type 2, HSLB uses column 36 instead of 14, and the row count comes
					// from the menu.
					if (mGgBkzsSubCtr[nZoneNo] == null) {
							mGgBkzsSubCtr[nZoneNo] = new mobileGgBkzsSub(mContext);
							mGgBkzsSubCtr[nZoneNo].InitControl(nZoneNo, nNativeViewPtr, mHandler, mContext, this);
							mGgBkzsSubCtr[nZoneNo].SetBkggFlag();
							LinearLayout.LayoutParams LP_GgBkzsSubCtr = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mGgBkzsSubCtr[nZoneNo].GetViewHeight());
							mGgBkzsSubCtr[nZoneNo].setLayoutParams(LP_GgBkzsSubCtr);
							mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
							mRcZoneArray[nNo + 1].mRcCont.addView(mGgBkzsSubCtr[nZoneNo]);
					}
					final String strFinalAction = szAction;
					final int nFinalZoneNo = nZoneNo;
					final int nReqNum = theLbMenu.mReqNum;
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							int nSortType = 1;  //涨幅
							int nColType = 14;
							if (strFinalAction.contentEquals("LAB_CFG_DFB")) {
								nSortType = 2;
							}
							if(strFinalAction.contentEquals("LAB_CFG_HSLB")){
								nColType = 36;
							}
							mGgBkzsSubCtr[nFinalZoneNo].SetBkZsInfo(mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode,mTdxGgxx.mszZqmc,nReqNum,nSortType,nColType,strFinalAction,nFinalZoneNo);
						}
					}, 100);
				}
				else if (szWebpage != null) {
					CreateCwView(nZoneNo,true);
					// Only pages containing ".html" load; "null.html" keeps the full zone height,
					// and other pages use 460 scaled pixels.
					if (szWebpage.contains(".html")) {
						if (szWebpage.contains("null.html")){
							mRcZoneArray[nNo + 1].mRcCont.setMinimumHeight(HQGG_RCA_HEIGHT);
						}else{
							mRcZoneArray[nNo + 1].mRcCont.setMinimumHeight(myApp.GetValueByVRate(460));
						}
						
						String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + WEB_ROOT
								+ szWebpage;
						// For example, type 7, code A1 and set code 1 append
						// "?typeid=7&code=A1&setcode=1&shownum=5&digest=1". A MobInfo page not
						// starting with http keeps the local path; otherwise the page itself
						// becomes the base of the URL.
						if (szWebpage.contains("http://") || szWebpage.contains("https://") || szWebpage.contains("MobInfo")) {
							String sztypeid = "?typeid=" + nTypeId;
							String szcode = "&code=" + mTdxGgxx.mszZqdm;
							String szsetcode = "&setcode=" + mTdxGgxx.mSetCode;
							String szshownum = "&shownum=5";
							String szdigest = "&digest=1";
							String szData = sztypeid + szcode + szsetcode + szshownum
									+ szdigest;
							if (szWebpage.contains("MobInfo") && !szWebpage.startsWith("http")) {
								szXwUrl += szData;
							} else {
								szXwUrl = szWebpage + szData;
							}
						}
						// The cache is cleared before each load, so a page reflects the current
						// security.
						mTdxWebView[nNo].clearCache(true);
						mTdxWebView[nNo].loadUrl(szXwUrl);
						mTdxWebView[nNo].setId(nNo);
						// Zone 1's web view is created at once if the scroll probe has not created
						// it yet.
						if (nNo == 0 && mTdxWebView[nNo].GetWebView() == null)
							mTdxWebView[nNo].ForceCreateWebView();
						mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
						mRcZoneArray[nNo + 1].mRcCont.addView(mTdxWebView[nNo].GetShowView());
						// stock_zjlx.html gets a fixed 650 scaled pixels; other pages wrap their
						// content until onResetSize or LoadFinished adjusts the height.
						if (szWebpage.contains("stock_zjlx.html")){
							mTdxWebView[nNo].getLayoutParams().height = (int) (650* myApp.GetVRate());
						}else{
							mTdxWebView[nNo].getLayoutParams().height = LayoutParams.WRAP_CONTENT;
						}
					}
				} else {
					// With no OEM action, ranking action or page, the zone shows the info list for
					// the item's type id.
					CreateCwView(nZoneNo,false);
					mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
					mRcZoneArray[nNo + 1].mRcCont.addView(mHqggZx[nNo]);
					mHqggZx[nNo].SetTypeId(nTypeId);
				}
				mRcZoneArray[nNo + 1].mRcCont.requestLayout();
			}
		} 
	}
	
	/**
	 * Scrolls back to the top and refreshes each drawn control that has been created.
	 */
	@Override
	public void onHqRefresh() 
	{
		super.onHqRefresh();
		mScrolayout.scrollTo(0, 0);
		if (mHqGg != null)
		{
			mHqGg.RefreshCtrl();
		}
		if (mHqfstArea != null)
		{
			mHqfstArea.RefreshCtrl();
		}
		if (mhqXxpk != null)
		{
			mhqXxpk.RefreshCtrl();
		}
		if (mHqDrFst != null)
		{
			mHqDrFst.RefreshCtrl();
		}
		if (mhqfxt != null)
		{
			mhqfxt.RefreshCtrl();
		}
		for( int i=0; i< UIHQGG_RCNUM - 1; i++ ){
			if ( mGgBkzsSubCtr[i] != null ){
				mGgBkzsSubCtr[i].RefreshCtrl();
			}
		}
	}
	/**
	 * Empty hook called once from InitView after the scroll view is attached and before the
	 * toolbar and layouts are built.
	 */
	protected void onLabTextViewInit(){

	}
	/**
	 * Asks each existing web view whether its inner view needs creating; the scroll listener calls
	 * this on every scroll.
	 */
	public void TestCreateTdxWebView(){
		int nTdxWebVIewNum = mTdxWebView.length;
		for( int i=0; i<nTdxWebVIewNum; i++ ){
			if(  mTdxWebView[i] != null )
				 mTdxWebView[i].IsNeedCreateWebView();
		}
	}

	public  void SetClickBkggStkInfo(ClickBkggStkInfoListener listener ){
		mClickBkggInfoListener = listener;
	}
	/**
	 * One zone: a top bar of HQGG_TOPBAR_HEIGHT holding a label view, with a content area below it
	 * that reaches the parent bottom.
	 */
	protected class ViewRcZone{
		public RelativeLayout mRcTop = null;
		public RelativeLayout mRcCont = null;
		public RelativeLayout mLayout = null;
		public RelativeLayout.LayoutParams mLP_Cont = null;
		//控件ID
		private static final int VIEWRCLAYOUT_TOP = 1;
		private static final int VIEWRCLAYOUT_CONT = 2;
		public ViewRcZone(Context context) {
			mRcTop = new RelativeLayout(context);
			mRcTop.setId(VIEWRCLAYOUT_TOP);
			mRcCont = new RelativeLayout(context);
			mRcCont.setId(VIEWRCLAYOUT_CONT);
			mLayout = new RelativeLayout(context);
			RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, HQGG_TOPBAR_HEIGHT);
			mLP_Cont = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			mLP_Cont.addRule(RelativeLayout.BELOW, mRcTop.getId());
			mLP_Cont.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			mRcTop.setLayoutParams(LP_Top);
			mRcCont.setLayoutParams(mLP_Cont);
			mLayout.addView(mRcTop);
			mLayout.addView(mRcCont);
			
		}
		
		public View GetShowView(){
			return mLayout;
		}
	}
}
