/*
 * Drives a bar of image buttons for the current security, placed by left margins in one
 * RelativeLayout and rebuilt by removing and re-adding views. SetCurCode stores the code and
 * market and checks them with the App's IsInZxg. It then shows the Zxg toggle, plus mBtnXd for
 * codes that are not an index. mBtnXd swaps in mBtnQx, mBtnMr, mBtnMc and mBtnCd, and mBtnQx swaps
 * back. Taps are reported to the owner view through SendNotify with one shared message number and
 * the action in the second argument, while ShowZdWeb opens a full-screen web popup for the current
 * code.
 */
package com.syvitix.javaControl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.tdxUtil.tdxStaticFuns;

@SuppressLint("NewApi")
public class tdxGgCzToolbar {
	/**
	 * The popup and WebView are static, so every toolbar instance shares them. The WebView is
	 * bound to the application Context, so it outlives no screen's Context.
	 */
	protected static PopupWindow mPopupWindow = null;
	protected static WebView httpWebView = null;
	/**********************************************************
	 * 常量
	 */
	public final static int TDXGGCZTOOLBAR_OPZXG = 0x0001; //加入/移除自选
	public final static int TDXGGCZTOOLBAR_TXTSM = 0x0002; //条形报价子菜单
	public final static int TDXGGCZTOOLBAR_MORE  = 0x0003; //多窗口切换子菜单
	public final static int TDXGGCZTOOLBAR_MR    = 0x0004; //买入消息
	public final static int TDXGGCZTOOLBAR_MC    = 0x0005; //卖出消息
	public final static int TDXGGCZTOOLBAR_CD    = 0x0006; //撤单查询
	public final static int TDXGGCZTOOLBAR_ZD    = 0x0007; //指数权重网页
	
	
	
	/**
	 * Base sizes for a rate of 1; the constructor multiplies each once by GetHRate, so a rate of
	 * 1.5 gives 114 and 33.
	 */
	private int BTN_WIDTH = 76;
	private int BTN_GAP   = 22;
	//子按钮布局
	protected RelativeLayout mlayout = null;
	protected tdxImageButton mBtnOpZxg = null;
	protected tdxImageButton mBtnXd = null;
	protected tdxImageButton mBtnQx  = null;
	protected tdxImageButton mBtnMr = null; 
	protected tdxImageButton mBtnMc = null;
	protected tdxImageButton mBtnCd = null;
	protected tdxImageButton mBtnZd = null;
	protected Context mContext;
	protected App myApp = null;
	//请求模块和按钮点击事件通知模块
	protected UIViewBase mOwnerView = null;
	//添加自选/移除自选记录
	protected boolean bAddZxg = true;
	//工具栏显示部分代码与市场 
	private String mszCode = "";
	private boolean mbCanXd = false;//判别是否可以显示选中按钮的关键代码 (指数不显示
	private int mSetcode = 0;
	//工具栏高度 
	private int mToolbarHeight = 0;
	/**********************************************************
	 * 构件初始化-初始化按钮
	 */
	public tdxGgCzToolbar(Context context,UIViewBase OwnerView,Handler ahandler){
		myApp = (App) context.getApplicationContext();
		mContext = context;
		mOwnerView = OwnerView;
		mlayout = new RelativeLayout(context);
		BTN_WIDTH = (int) (((App)context.getApplicationContext()).GetHRate()* BTN_WIDTH);
		BTN_GAP = (int) (BTN_GAP*((App)context.getApplicationContext()).GetHRate());
		//加自选
		mBtnOpZxg = new tdxImageButton(context);
		mBtnOpZxg.setId(TDXGGCZTOOLBAR_OPZXG);
		mBtnOpZxg.setPadding(0, 0, 0, 0);
		mBtnOpZxg.setAlpha(0.9f);
		mBtnOpZxg.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(mOwnerView != null){
					//通知自选改变 就两个值 1 添加  0 取消
					int nAddZxg = 0;
					if(bAddZxg){nAddZxg = 1;}
					// The second argument 1 equals TDXGGCZTOOLBAR_OPZXG, and the third is 1 to add
					// or 0 to remove, read before the flag flips.
					mOwnerView.SendNotify(1342177363,1,nAddZxg,0);
				}
				// The flag and icon flip even when there is no owner to notify.
				if(bAddZxg){
					bAddZxg = false;
					mBtnOpZxg.SetResName("btn_gg_delzxg", "btn_gg_delzxg");
				}else{
					bAddZxg = true;
					mBtnOpZxg.SetResName("btn_gg_addzxg", "btn_gg_addzxg");
				}
			}
		});
		//设置按钮布局
		RelativeLayout.LayoutParams LP_OpBtn = new RelativeLayout.LayoutParams(
				BTN_WIDTH, BTN_WIDTH);
		LP_OpBtn.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		LP_OpBtn.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		// Buttons sit in four left-margin slots of G, W+3G, 2W+5G and 3W+7G, with W the button
		// width and G the gap; at a rate of 1 these are 22, 142, 262 and 382 pixels.
		LP_OpBtn.setMargins(BTN_WIDTH*3 + BTN_GAP*7,0, 0, 0);
		mBtnOpZxg.setLayoutParams(LP_OpBtn);
		//选中按钮-默认蓝框 
		mBtnXd = new tdxImageButton(context);
		mBtnXd.SetResName("btn_gg_xd", "btn_gg_xd");
		mBtnXd.setPadding(0, 0, 0, 0);
		mBtnXd.setAlpha(0.9f);
		mBtnXd.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//显示功能按钮
				mlayout.removeAllViews();
				mlayout.addView(mBtnQx);
				mlayout.addView(mBtnMr);
				mlayout.addView(mBtnMc);
				mlayout.addView(mBtnCd);
			}
		});
		//设置按钮布局
		RelativeLayout.LayoutParams LP_Xd = new RelativeLayout.LayoutParams(
				BTN_WIDTH, BTN_WIDTH);
		LP_Xd.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		LP_Xd.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		LP_Xd.setMargins(BTN_GAP,0, 0, 0);
		mBtnXd.setLayoutParams(LP_Xd);
		//功能按钮-背景白框-取消选中 
		mBtnQx = new tdxImageButton(context);
		mBtnQx.SetResName("btn_gg_qx", "btn_gg_qx");
		mBtnQx.setPadding(0, 0, 0, 0);
		mBtnQx.setAlpha(0.9f);
		mBtnQx.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Restores the default bar: mBtnXd only if the last SetCurCode allowed it, then
				// the toggle through InitLayout.
				mlayout.removeAllViews();
				if(mbCanXd)
					mlayout.addView(mBtnXd);
				InitLayout();
			}
		});
		//设置按钮布局
		RelativeLayout.LayoutParams LP_Qx = new RelativeLayout.LayoutParams(
				BTN_WIDTH, BTN_WIDTH);
		LP_Qx.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		LP_Qx.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		LP_Qx.setMargins(BTN_GAP,0, 0, 0);
		mBtnQx.setLayoutParams(LP_Qx);
		//点击买入进入面板
		mBtnMr = new tdxImageButton(context);
		mBtnMr.setPadding(0, 0, 0, 0);
		mBtnMr.setAlpha(0.9f);
		mBtnMr.SetResName("btn_gg_mr", "btn_gg_mr");
		mBtnMr.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The toolbar only reports which of MR, MC or CD was tapped, with 0 in the last
				// two arguments; the owner decides what opens.
				mOwnerView.SendNotify(1342177363,TDXGGCZTOOLBAR_MR,0,0);
			}
		});
		//设置按钮布局
		RelativeLayout.LayoutParams LP_Mr = new RelativeLayout.LayoutParams(
				BTN_WIDTH, BTN_WIDTH);
		LP_Mr.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		LP_Mr.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		LP_Mr.setMargins(BTN_WIDTH + BTN_GAP*3,0, 0, 0);
		mBtnMr.setLayoutParams(LP_Mr);
		//点击卖出进入面板
		mBtnMc = new tdxImageButton(context);
		mBtnMc.setPadding(0, 0, 0, 0);
		mBtnMc.setAlpha(0.9f);
		mBtnMc.SetResName("btn_gg_mc", "btn_gg_mc");
		mBtnMc.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mOwnerView.SendNotify(1342177363,TDXGGCZTOOLBAR_MC,0,0);
			}
		});
		//设置按钮布局
		RelativeLayout.LayoutParams LP_Mc = new RelativeLayout.LayoutParams(
				BTN_WIDTH, BTN_WIDTH);
		LP_Mc.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		LP_Mc.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		LP_Mc.setMargins(BTN_WIDTH*2 + BTN_GAP*5,0, 0, 0);
		mBtnMc.setLayoutParams(LP_Mc);
		//点击撤单进入面板
		mBtnCd = new tdxImageButton(context);
		mBtnCd.setPadding(0, 0, 0, 0);
		mBtnCd.setAlpha(0.9f);
		mBtnCd.SetResName("btn_gg_cd", "btn_gg_cd");
		mBtnCd.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mOwnerView.SendNotify(1342177363,TDXGGCZTOOLBAR_CD,0,0);
			}
		});
		//设置按钮布局
		RelativeLayout.LayoutParams LP_Cd = new RelativeLayout.LayoutParams(
				BTN_WIDTH, BTN_WIDTH);
		LP_Cd.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		LP_Cd.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		LP_Cd.setMargins(BTN_WIDTH*3 + BTN_GAP*7,0, 0, 0);
		mBtnCd.setLayoutParams(LP_Cd);
		//点开指数权重网页
		mBtnZd = new tdxImageButton(context);
		mBtnZd.setId(TDXGGCZTOOLBAR_ZD);
		mBtnZd.SetResName("btn_gg_zd", "btn_gg_zd");
		mBtnZd.setPadding(0, 0, 0, 0);
		mBtnZd.setAlpha(0.9f);
		mBtnZd.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ShowZdWeb();
			}
		});
		//设置按钮布局
		RelativeLayout.LayoutParams LP_ZD = new RelativeLayout.LayoutParams(
				BTN_WIDTH, BTN_WIDTH);
		LP_ZD.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		LP_ZD.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		LP_ZD.setMargins(BTN_WIDTH*2 + BTN_GAP*5,0, 0, 0);
		mBtnZd.setLayoutParams(LP_ZD);
		//初始化放入自选按钮
		InitLayout();
		
	}
	/**
	 * Adds only the toggle. Callers must clear mlayout first, because Android's addView throws
	 * IllegalStateException for a view that already has a parent.
	 */
	public void InitLayout(){
		if(mlayout != null){
			//只显示加入自选按钮
			mlayout.addView(mBtnOpZxg);
		}
	}
	/**
	 * The WebView and popup are created on first use and reused after that; each call clears the
	 * old page and loads the page for mszCode before showing the popup.
	 */
	public void ShowZdWeb(){
		if(httpWebView == null){
			LinearLayout.LayoutParams LP_httpWebView = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			httpWebView = new WebView(myApp);  
			//设置客户端参数
			WebSettings httpWebSettings = httpWebView.getSettings();
			// Appends to the default user agent string rather than replacing it.
			httpWebSettings.setUserAgentString(httpWebSettings.getUserAgentString()+ "sampleAndroid/1.00");
			httpWebSettings.setJavaScriptEnabled(true);
			httpWebSettings.setCacheMode(2);
			httpWebView.setBackgroundColor(Color.LTGRAY);
			httpWebView.setVerticalScrollBarEnabled(false);
			httpWebView.setHorizontalScrollBarEnabled(false);
			httpWebView.setLayoutParams(LP_httpWebView);
			httpWebView.setWebViewClient(new WebViewClient(){
				//在继续加载网页时先清理
			    @Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Clears the shown page before each in-page navigation; returning super's
					// result keeps the default behavior of loading in this WebView.
					httpWebView.clearView();
			        return super.shouldOverrideUrlLoading(view, url);
				}
				//结束加载
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
				}
			});  

		}
		httpWebView.clearView();
		//请求数据源
		httpWebView.loadUrl("http://page.example/zdweb/mobileweb/ggzs/ggzdindex.htm" + "?tradingcode=" + mszCode);
		if(mPopupWindow == null){
			// The popup is sized to the App's full width and height and is focusable, so it takes
			// input until dismissed; being static, it is built once and then shared by every
			// toolbar.
			mPopupWindow = new PopupWindow(httpWebView,myApp.GetWidth() ,myApp.GetHeight(), true);
			//加入背景
			mPopupWindow.setBackgroundDrawable(myApp.GetResDrawable("bkg_secmenu"));
			//退出是清空
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
				//页面结束后清理等待加载下一个数据源
				@Override
				public void onDismiss() {
					if(httpWebView != null){
						// Loading a placeholder on dismiss replaces the previous page before the
						// next open.
						httpWebView.loadUrl("blank.html");//加载空文件
					}
				}
			}); 
		}
		// The popup is anchored through this instance's layout, which must be attached to a window
		// when this runs.
		mPopupWindow.showAtLocation(mlayout, Gravity.BOTTOM, 0, 0);
	}
	/**********************************************************
	 * 设置当前代码
	 */
	public void SetCurCode(String szCode,int nSetcode){
		// A null code keeps the previous one while the market number is always replaced, so the
		// lookup below may pair an old code with a new market.
		if (szCode != null){
			mszCode = szCode;
		}
		mSetcode = nSetcode;
		// Both the toggle flag and its icon come from the App's list here, overriding any earlier
		// SetZxgStat.
		if (((App)mContext.getApplicationContext()).IsInZxg(mszCode,mSetcode)){
			bAddZxg = false;
		}else{
			bAddZxg = true;
		}
		if (bAddZxg){
			mBtnOpZxg.SetResName("btn_gg_addzxg", "btn_gg_addzxg");
		}else{
			mBtnOpZxg.SetResName("btn_gg_delzxg", "btn_gg_delzxg");
		}
		mbCanXd = false;
		// All buttons are removed before any re-add, so repeated calls never try to add one
		// twice.
		mlayout.removeAllViews();
		// Only codes that tdxStaticFuns.IsZs rejects get mBtnXd; mbCanXd keeps this choice for
		// mBtnQx.
		if(!tdxStaticFuns.IsZs(mszCode, mSetcode)){
			mbCanXd = true;
			mlayout.addView(mBtnXd);
		}
		InitLayout();
	}
	/**********************************************************
	 * 设置当前高度 本类无需使用到该函数
	 */
	public void SetToolbarHeight(int nHeight){
		// Stored only; nothing in this class reads it.
		mToolbarHeight = nHeight;
	}
	/**********************************************************
	 * 设置工具栏ID
	 */
	public void setId(int id){
		// The id goes on the RelativeLayout that GetShowView returns, so sibling views can
		// position against the toolbar by it.
		mlayout.setId(id);
	}
	/**********************************************************
	 * 获取工具栏ID
	 */
	public int getId(){
		return mlayout.getId();
	}
	public View GetShowView(){
		return mlayout;
	}
	/**********************************************************
	 * 设置自选显示状态 大于0已加入 否则未加入
	 */
	public void SetZxgStat(int nStat){
		// Only the flag changes; the icon keeps its old look until the next tap or SetCurCode, and
		// the next tap reports the new flag.
		if(nStat > 0){
			bAddZxg = false;
		}else{
			bAddZxg = true;
		}
	}
}
