/*
 * Hosts a local web page inside a native screen and bridges calls between the page's JavaScript
 * and the native framework. setBundleData or SetUrl sets mszIndexUrl. InitView then builds the web
 * view, preferring a reflectively loaded subclass, wraps it in a layout and gives it the URL.
 * onNotify receives numbered native messages and answers by loading "javascript:" URLs into the
 * same view, for dialog buttons, title clicks and choice-list picks. Callback names arrive in JSON
 * payloads and are kept in fields or a map keyed by dialog id until the matching event returns.
 * InitView must run before any method that uses mTdxWebView without a null check.
 */
package com.syvitix.Android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidNewCore.R;
import com.syvitix.Control.tdxWebView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIJyWebview extends UIViewBase implements tdxWebView.tdxWebViewListener {

	public static final int MSG_TXMSM = 1;//发送短信
	public static final int MSG_TXPHOTO = 2; //发送图片
	public static final int MSG_STAT = 3;
	public static final int MSG_SENDFILE = 4;
	public static final int MSG_GETIMGCONFIG = 5;	// 获取图片配置
	public static final int MSG_GETMESSAGECONFIG = 6;//获取短信配置
	public static final int MSG_REGESITSUC = 7;
	
	/**
	 * Keys looked up in the JSON payloads that onNotify receives from the page; KEY_TITLE and
	 * KEY_MBTILE both equal "TITLE", so one payload field serves either name.
	 */
	public static final String KEY_TITLECALLBACK = "ONCLICK";
	public static final String KEY_CHOICECALLBACK = "ONCALLBACK";
	public static final String KEY_BACKBTNFLAG = "BACKBTN";
	public static final String KEY_TITLE = "TITLE";
	public static final String KEY_TITLECLICK = "CLICKABLE";
	public static final String KEY_CHOICEITEM = "ITEM";
	public static final String KEY_MBID = "ID";
	public static final String KEY_MBTILE = "TITLE";
	public static final String KEY_MBCONT = "CONT";
	public static final String KEY_MBBTNTXT = "BTNTXT";
	public static final String KEY_MBCB1 = "CALLBACK1";
	public static final String KEY_MBCB2 = "CALLBACK2";
	public static final String KEY_UPANCHOR = "UPANCHOR";
	public static final String KEY_INDEXURL = "indexurl";
	public static final String KEY_ACTION = "action";
	public static final String KEY_ACTIONPARAM = "actionparam";
	public static final String FUNCID = "funcid";
	public static final String FUNCNAME = "name";
	public static final String FUNCDATA = "data";
	public static final String ID = "id";
	public static final String CALLBACK = "callback";
	public static final String NDKPTR = "ndkPtr";
	
	public final static String SHOW_TITLE_BAR = "SHOW_TITLE_BAR";
	public final static String TITLE_BAR_EVENT = "TITLE_BAR_EVENT";
	public final static String TITLE_BAR_TITLE = "TITLE_BAR_TITLE";
	public final static String SHOW_LEFT_BAR = "SHOW_LEFT_BAR";
	public final static String LEFT_BAR_TITLE = "LEFT_BAR_TITLE";
	public final static String LEFT_BAR_TYPE = "LEFT_BAR_TYPE";
	public final static String LEFT_BAR_EVENT = "LEFT_BAR_EVENT";
	public final static String SHOW_RIGHT_BAR = "SHOW_RIGHT_BAR";
	public final static String RIGHT_BAR_TITLE = "RIGHT_BAR_TITLE";
	public final static String RIGHT_BAR_TYPE = "RIGHT_BAR_TYPE";
	public final static String RIGHT_BAR_EVENT = "RIGHT_BAR_EVENT";
	public final static String TITLE_BAR_TYPE= "TITLE_BAR_TYPE";
	public final static String TITLE_BAR_UPPAGE="TITLE_BAR_UPPAGE";
	public final static String TITLE_BAR_LIST_ITEM_EVENT = "TITLE_BAR_LIST_ITEM_EVENT";
	
	//回调监听
	public interface ClickWebBtnListener{
		void onClickWebBtn(String szAction,String szParam);
	}
	
	/**
	 * Gets the action and parameter strings of message 1342177413; while null, that message does
	 * nothing here.
	 */
	private ClickWebBtnListener mWebBtnListener = null;
	
	public static boolean flag=false;
	protected tdxWebView mTdxWebView=null;
	protected LinearLayout mlayout=null;
	protected String mCurCatalog="";
	/**
	 * When true, ExitView does not call super.ExitView; the two-argument constructor sets it and
	 * SetUnStatic clears it.
	 */
	private boolean mbStaticObject = false;
	private String mszIndexUrl = "";
	/**
	 * Set when InitView is called again after the layout already exists.
	 */
	private boolean mbNeedReload = false;
	/**
	 * Name of a JavaScript function called with no arguments on message 1342181498; while empty,
	 * that message does nothing.
	 */
	private String mszTitleCallBack = "";
	/**
	 * Passed to Ret_back when back is pressed; an empty value or "NULLANCHOR" leaves the back key
	 * unhandled.
	 */
	private String mszUpAnchor = "";
	/**
	 * Set from the ONCALLBACK field of a choice-list payload and called with the index of the
	 * chosen row.
	 */
	private String mszChoiceCallBack = "";
	private String mszRightBtnCallBack = "";
	/**
	 * Pending dialog callbacks keyed by the id the page gave the dialog. An entry is added when
	 * the dialog opens and removed when either button message returns, so a second press for the
	 * same id finds nothing. A new dialog with a reused id overwrites the older entry.
	 */
	private Map<Integer, Object> mDlgIdMap = new HashMap<Integer, Object>();
	private AlertDialog mWebDialog = null;
	private boolean bActivity = false;
	/**
	 * Used when a dialog payload's CONT is exactly "RiskContent"; the dialog then shows "|"
	 * followed by this text.
	 */
	private String mRiskContent = "";
	private String Title = "";
	/**
	 * When set before InitView, InitView does not give the URL to the web view; tdxActivity loads
	 * it on each activation instead.
	 */
	private boolean mbLoadUrlLater = false;
	/**
	 * Set by the first deferred load in tdxActivity.
	 */
	private boolean mbHasLoadUrl = false;
	/**
	 * Identifier passed as the last constructor argument of the web view this screen creates.
	 */
	private final static int  UIJYWEBVIEW_TDXWEBVIEW = 1 ;
	
	/**
	 * Must be called before InitView to take effect, because InitView reads the flag once, when it
	 * builds the layout.
	 */
	public void SetLoadUrlLaterFlag(boolean bFlag)
	{
		mbLoadUrlLater = bFlag;
	}
	
	/**
	 * mTdxBaseItemInfo stays null when there is no V3 frame; otherwise the JYWEBVIEW item info
	 * later supplies the default title and the URLParam run parameter in setBundleData.
	 */
	public UIJyWebview(Context context) {
		super(context);
		
		mPhoneTobBarTxt = "";
		mPhoneTopbarType = 22;
		mbStaticObject = false;
		mNativeClass = "CUIJyWebView";
		
		if (myApp.GetTdxFrameV3() != null)
		{
			mTdxBaseItemInfo = myApp.GetTdxFrameV3().FindHQItemInfoByID("JYWEBVIEW");
		}
	}
	
	/**
	 * Same as the one-argument form, except that bStatic true stops ExitView from calling the base
	 * teardown.
	 */
	public UIJyWebview(Context context,boolean bStatic) {
		super(context);
		
		mPhoneTobBarTxt = "";
		mPhoneTopbarType = 22;
		mbStaticObject = bStatic;
		mNativeClass = "CUIJyWebView";
		
		if (myApp.GetTdxFrameV3() != null)
			mTdxBaseItemInfo = myApp.GetTdxFrameV3().FindHQItemInfoByID("JYWEBVIEW");
		
	}
	
	private boolean mbInHqgg = false;
	/**
	 * Must be set before InitView; when true, the refresh button's layout params in the
	 * non-cd.html layout get zero width and height.
	 */
	public void SetbInHqgg(boolean bInHqgg)
	{
		this.mbInHqgg=bInHqgg;
	}
	
	/**
	 * Builds the layout on the first call only; later calls return the same layout and just set
	 * mbNeedReload. The layout depends on mszIndexUrl at that moment: a URL containing "cd.html"
	 * puts the web view above a bar of action buttons, any other URL puts it in a FrameLayout.
	 */
	@SuppressLint("NewApi")
	public View InitView(Handler handler,Context context){
		
		if(mlayout == null)
		{
			super.InitView(handler, context);
			try{
				Class<?> clsWebView = Class.forName("com.syvitix.webviewV2.tdxWebViewV2");
				// The constructor looked up takes exactly (Handler, Context, UIViewBase, int,
				// int), the same arguments the fallback tdxWebView constructor receives.
				Constructor <?> constructor = clsWebView.getConstructor(new Class[]{Handler.class ,Context.class ,UIViewBase.class,int.class,int.class});
				// Builds the view reflectively from com.syvitix.webviewV2.tdxWebViewV2 when that class
				// exists; every reflection failure is only printed, so mTdxWebView stays null and
				// the fallback below creates a plain tdxWebView.
				mTdxWebView = (tdxWebView)constructor.newInstance(handler, context, this,nNativeViewPtr,UIJYWEBVIEW_TDXWEBVIEW);
			
			}catch( ClassNotFoundException e) 
			{
				e.printStackTrace();
			} catch (NoSuchMethodException e) 
			{
				e.printStackTrace();
			} catch (IllegalArgumentException e) 
			{
				e.printStackTrace();
			} catch (InstantiationException e) 
			{
				e.printStackTrace();
			} catch (IllegalAccessException e) 
			{
				e.printStackTrace();
			} catch (InvocationTargetException e) 
			{
				e.printStackTrace();
			}
			
			if (mTdxWebView == null)
			{
				// 反射失败
				mTdxWebView = new tdxWebView(handler, context, this,nNativeViewPtr,UIJYWEBVIEW_TDXWEBVIEW);
			}
			// Registers this object as the web view's listener; the overridden callbacks further
			// down are how the view reports back.
			mTdxWebView.SetTdxWebViewListener(this);
			mHandler=handler;
			mlayout = new LinearLayout(context);
			mlayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetDefaultColor("BackColor"));
			mlayout.setOrientation(LinearLayout.VERTICAL);
			SetShowView(mlayout);
			
	
			LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			LP_FF.setMargins(0, 0, 0, 0);
			
			// The URL is checked only here, so it must be set before the first InitView for the
			// cd.html layout to be chosen.
			if(mszIndexUrl.contains("cd.html"))
			{
				//创建上中下布局
				RelativeLayout aRelativeLayout = new RelativeLayout(context);
				RelativeLayout aRelativeWebView = new RelativeLayout(context);
				aRelativeWebView.setId(1001);
				RelativeLayout aRelativeBottomBtn = new RelativeLayout(context);
				aRelativeBottomBtn.setId(1002);
				// The bottom bar is 110 units high, scaled by the vertical rate (a rate of 1.5
				// gives 165 pixels), and the web view is laid out above it.
				RelativeLayout.LayoutParams LP_BottomBtn = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(110 * myApp.GetVRate()));
				RelativeLayout.LayoutParams LP_WebView = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				LP_WebView.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
				LP_WebView.addRule(RelativeLayout.ABOVE,aRelativeBottomBtn.getId());
				LP_BottomBtn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
				aRelativeLayout.addView(aRelativeWebView,LP_WebView);
				aRelativeLayout.addView(aRelativeBottomBtn,LP_BottomBtn);
				//将webview添加进入上布局
				aRelativeWebView.addView(mTdxWebView.GetShowView(),LP_FF);
				// 刷新按钮
				tdxButton aFreshBtn = new tdxButton(context);
				aFreshBtn.SetResName("btn_jywebrefresh", "btn_jywebrefresh");
				aFreshBtn.setId(1003);
				if(myApp.GetSdkVersion() >= 11){
					aFreshBtn.setAlpha(0.9f);
				}
				aFreshBtn.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						// Asks the page to rerun its query with action Refresh; the 撤单 and 全撤
						// buttons below call Ret_Query the same way with Checked and Checkall.
						String szJsFunc = "javascript:Ret_Query('Refresh','FuncID:0',0,0)";
						UIJyWebview.this.mTdxWebView.loadUrl(szJsFunc);
					}
				});
				// 撤单按钮
				tdxButton aCdBtn = new tdxButton(context);
				aCdBtn.SetResName("btn_jywebcd","btn_jywebcd");
				aCdBtn.setId(1004);
				// 不透明度
				aCdBtn.setAlpha(0.9f);
				aCdBtn.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						String szJsFunc = "javascript:Ret_Query('Checked','FuncID:0',0,0)";
						UIJyWebview.this.mTdxWebView.loadUrl(szJsFunc);
					}
				});
				// 全撤按钮
				tdxButton aCdAllBtn = new tdxButton(context);
				aCdAllBtn.SetResName("btn_jywebcdall","btn_jywebcdall");
				aCdAllBtn.setId(1005);
				if(myApp.GetSdkVersion() >= 11){
					aCdAllBtn.setAlpha(0.9f);
				}
				aCdAllBtn.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						String szJsFunc = "javascript:Ret_Query('Checkall','FuncID:0',0,0)";
						UIJyWebview.this.mTdxWebView.loadUrl(szJsFunc);
					}
				});
				// 三个按钮布局
				RelativeLayout.LayoutParams LP_BtnFresh = new RelativeLayout.LayoutParams((int)(75 * myApp.GetHRate()),(int)(75 * myApp.GetHRate()));
				RelativeLayout.LayoutParams LP_BtnCd = new RelativeLayout.LayoutParams((int)(75 * myApp.GetHRate()),(int)(75 * myApp.GetHRate()));
				RelativeLayout.LayoutParams LP_BtnCdAll = new RelativeLayout.LayoutParams((int)(75 * myApp.GetHRate()),(int)(75 * myApp.GetHRate()));
				LP_BtnFresh.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				LP_BtnCdAll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				LP_BtnCd.addRule(RelativeLayout.LEFT_OF, aCdAllBtn.getId());
				LP_BtnFresh.setMargins((int)(20 * myApp.GetHRate()),(int)(15 * myApp.GetVRate()), 0, 0);
				LP_BtnCd.setMargins(0,(int)(15 * myApp.GetVRate()),(int)(20 * myApp.GetHRate()), 0);
				LP_BtnCdAll.setMargins(0,(int)(15 * myApp.GetVRate()),(int)(20 * myApp.GetHRate()), 0);
				// 添加按钮到布局
				aRelativeBottomBtn.addView(aCdAllBtn,LP_BtnCdAll);
				aRelativeBottomBtn.addView(aCdBtn,LP_BtnCd);
				// 添加上中下布局
				mlayout.addView(aRelativeLayout,LP_FF);
			}
			else
			{	
				FrameLayout aFrameLayout = new FrameLayout(context);
				FrameLayout.LayoutParams LP_BtnFresh = new FrameLayout.LayoutParams((int)(75 * myApp.GetHRate()),(int)(75 * myApp.GetHRate()));
				FrameLayout.LayoutParams LP_WebView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				// Bottom-left position with a 10-unit left margin and a 15-unit bottom margin,
				// both scaled by the horizontal rate.
				LP_BtnFresh.gravity = Gravity.BOTTOM;             
				LP_BtnFresh.setMargins((int)(10 * myApp.GetHRate()),0,0,(int)(15 * myApp.GetHRate()));
				if(mbInHqgg==true)
				{
					LP_BtnFresh.height=0;
					LP_BtnFresh.width=0;
				}
				tdxButton aFreshBtn = new tdxButton(context);
				if(myApp.GetSdkVersion() >= 11){
					aFreshBtn.setAlpha(0.9f);
				}
				aFreshBtn.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						String szJsFunc = "javascript:Ret_Query('Refresh','FuncID:0',0,0)";
						UIJyWebview.this.mTdxWebView.loadUrl(szJsFunc);
					}
				});
				aFreshBtn.SetResName("btn_jywebrefresh", "btn_jywebrefresh");
				aFrameLayout.addView(mTdxWebView.GetShowView(), LP_WebView);
				mlayout.addView(aFrameLayout, LP_FF);
			}
			// With deferred loading, the URL is left for tdxActivity to load.
			if (!mbLoadUrlLater)
				mTdxWebView.SetIndexUrl(mszIndexUrl);
			mTdxWebView.SetWebViewStr();
		}		
		else{
			mbNeedReload = true;
		}

		return mlayout;
	}

	public void SetUnStatic(){
		mbStaticObject = false;
	}
	
	/**
	 * Handles the messages this view cares about, then passes every message, handled or not, to
	 * the base class. The cases here therefore add to the base behaviour instead of replacing it.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		
		switch (nMsgID) {
		// Parameter 0 is the dialog id. A stored callback is called with no arguments, then its
		// entry is removed. A non-numeric id makes parseInt throw NumberFormatException.
		case 1342177297://对话框按钮1回调
		{
			int nDlgID = Integer.parseInt(param.getParamByNo(0));
			WebDlgCallBack callback = (WebDlgCallBack)mDlgIdMap.get(nDlgID);
			if (callback != null)
			{
				if (callback.mszWebDlgBtn1CallBack != null)
				{
					String szJsFunc = "javascript:"+callback.mszWebDlgBtn1CallBack +"()";
					mTdxWebView.loadUrl(szJsFunc);
				}
				mDlgIdMap.remove(nDlgID);
			}
			break;
		}
		case 1342177302://对话框按钮2回调
		{
			int nDlgID = Integer.parseInt(param.getParamByNo(0));
			WebDlgCallBack callback = (WebDlgCallBack)mDlgIdMap.get(nDlgID);
			if (callback != null)
			{
				if (callback.mszWebDlgBtn2CallBack != null)
				{
					String szJsFunc = "javascript:"+callback.mszWebDlgBtn2CallBack +"()";
					mTdxWebView.loadUrl(szJsFunc);
				}
				mDlgIdMap.remove(nDlgID);
			}
			break;
		}
		case 1342177384://发送短信
		{
			// Forwards parameter 0 with the fixed name "PUL:sm" as view notification 1.
			String code=param.getParamByNo(0);
			String funName="PUL:sm";
			tdxParam Param=new tdxParam();
			Param.setTdxParam(0,3, code);
			Param.setTdxParam(1,3, funName);
			OnViewNotify(1,Param);
		}
		break;
		case 1342177390://选择图片(相册或照相机) 成功
		{
			String photonames=param.getParamByNo(0);
			// Drops the first character of the user path and appends xckh/images/<name>.png. For
			// user path /data/u/ and name p1 this gives data/u/xckh/images/p1.png, sent with
			// "p1.png" as notification 4.
			String url=tdxAndroidCore.GetUserPath().substring(1,tdxAndroidCore.GetUserPath().length())
					+"xckh/images/"+photonames+".png";
			String funName=photonames+".png";
			tdxParam params=new tdxParam();
			params.setTdxParam(0, 3, funName);
			params.setTdxParam(1,3, url);
			OnViewNotify(4, params);
		}
			break;
			
		case 1342181493://返回
		{
			mTdxWebView.GoBack();
			break;
		}
		
		case 1342177413:  // 网页按钮回调
		{
			if (mWebBtnListener != null)
			{
				String szAction = param.getParamByNo(0);
				String szParam = param.getParamByNo(1);
				mWebBtnListener.onClickWebBtn(szAction,szParam);
			}
			
			break;
		}
		
		case 1342177383:
			mTdxWebView.SetWebViewStr();
			break;
		// Parameter 2 is JSON whose ITEM field lists rows separated by '|' (escaped because split
		// takes a regex) and whose ONCALLBACK names the function to call. For example, "A|B|C"
		// gives three rows. A JSONException leaves the popup unshown.
		case 1342181497://弹出选择列表
			String szAddr = param.getParamByNo(0);
			String szOType = param.getParamByNo(1);
			String szData = param.getParamByNo(2);
			String nFCallID =  param.getParamByNo(3);
			
			if (szData != null)
			{
				tdxJsonIXComm tmpIXComm = new tdxJsonIXComm(szData,true);
				try {
					String ItemStrings = tmpIXComm.GetString(KEY_CHOICEITEM);
					String []Items = ItemStrings.split("\\|");
					mszChoiceCallBack = tmpIXComm.GetString(KEY_CHOICECALLBACK);
				
					// x = -1 centres the popup horizontally below the top bar.
					showPopupWindow(Items, -1, 0);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			break;
		case 1342181498://标题点击回调
		{
			if (mszTitleCallBack.length() > 0)
			{
				String szJsFunc = "javascript:"+mszTitleCallBack +"()";
				mTdxWebView.loadUrl(szJsFunc);
			}
			break;
		}
		// Parameter 2 is JSON with ID, TITLE, CONT, BTNTXT, CALLBACK1 and CALLBACK2. The callbacks
		// are stored under ID before the dialog opens, so the button messages above can find them.
		case 1342181499://弹出对话框
			szAddr = param.getParamByNo(0);
			szOType = param.getParamByNo(1);
			szData = param.getParamByNo(2);
			nFCallID =  param.getParamByNo(3);
			
			if (szData != null)
			{
				tdxJsonIXComm tmpIXComm = new tdxJsonIXComm(szData,true);
				try {
					int nDlgID = tmpIXComm.GetInt(KEY_MBID);
					String szTitle=tmpIXComm.GetString(KEY_MBTILE);
					String szCont = tmpIXComm.GetString(KEY_MBCONT);
					
					if(szCont.equals("RiskContent"))
					{
						szCont = "|"+mRiskContent;
					}
					
					String szBtnTxt = tmpIXComm.GetString(KEY_MBBTNTXT);
					String []BtnItems = szBtnTxt.split("\\|");
					
					WebDlgCallBack aWebCallBack = new WebDlgCallBack();
					aWebCallBack.mszWebDlgBtn1CallBack = tmpIXComm.GetString(KEY_MBCB1);
					aWebCallBack.mszWebDlgBtn2CallBack = tmpIXComm.GetString(KEY_MBCB2);
					mDlgIdMap.put(nDlgID, aWebCallBack);
					// HTML line breaks become CRLF in the dialog text.
					szCont = szCont.replaceAll("<br>", "\r\n");
					
					// One or two '|' pieces become button labels ("OK|Cancel" gives two buttons);
					// any other count opens the dialog with no labels.
					int nBtnNum = BtnItems.length;
					if (nBtnNum == 1)
					{
						this.OpenDialog(nDlgID,szTitle, szCont, BtnItems[0] ,null, null);
					}else if (nBtnNum == 2)
					{
						this.OpenDialog(nDlgID,szTitle, szCont, BtnItems[0] ,BtnItems[1] , null);
					}else
					{
						this.OpenDialog(nDlgID,szTitle, szCont, null ,null , null);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			break;
		case 1342181502:
			int funcId = Integer.parseInt(param.getParamByNo(0));
			break;
		// 获取图片配置
		case 1342181504:
		{
			// Parameter 3 is the page callback; parameter 2 is not read.
			String id=param.getParamByNo(0);
			String name=param.getParamByNo(1);
			String callback=param.getParamByNo(3);
			String pic = this.myApp.GetRootView().GetLocalFile("syscfg/webpic.json", "0");
			// After CRLF pairs are removed, the regex \\\\ matches one literal backslash, so every
			// backslash in the file text is removed before the text goes to JsTpAns.
			pic=pic.replaceAll("\r\n", "");
			pic=pic.replaceAll("\\\\","");
			this.JsTpAns(id, 0, name, pic, callback);
			break;
		}
		case 1342181505://获取短信配置
		{
			String id=param.getParamByNo(0);
			String name=param.getParamByNo(1);
			String callback=param.getParamByNo(3);
			// Same steps as the image config, reading syscfg/webmesage.json instead.
			String mes= this.myApp.GetRootView().GetLocalFile("syscfg/webmesage.json", "0");
			mes=mes.replaceAll("\r\n", "");
			mes=mes.replaceAll("\\\\","");
			this.JsTpAns(id, 0, name, mes, callback);
			break;
		}
		case 1342181508:
		{
			String id=param.getParamByNo(0);
			String name=param.getParamByNo(1);
			String callback=param.getParamByNo(3);
			// OpenPEDialog is empty in this class, so this message does nothing unless a subclass
			// overrides it.
			OpenPEDialog(id, name, callback);
			break;
		}
		
		default:
			break;
		}  
		
		
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}	

	/**
	 * Null is ignored and the previous URL kept.
	 */
	public void SetUrl(String szUrl)
	{
		if (szUrl != null)
		{
			mszIndexUrl = szUrl;
		}
		
	}
		
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		String szCont = myApp.GetWebPage();
		if(data!=null)
		{
			boolean bFromWo = data.getBoolean("fromwo");
			if (bFromWo)
			{
				mViewType = 1879113728;
			}
			mPhoneTobBarTxt = data.getString("name");
			szCont = data.getString("webpage");
		}
		
		// A missing or empty "name" falls back to the item info's title, when item info exists.
		if((mPhoneTobBarTxt == null || mPhoneTobBarTxt.isEmpty()) && mTdxBaseItemInfo != null)
				mPhoneTobBarTxt = mTdxBaseItemInfo.mstrTitle;
		
		if(szCont!=null)
		{				
			if (myApp.IsUseFrameV3()) 
			{
				mszIndexUrl = "file://"+tdxAndroidCore.GetUserPath()+"webApp/app/"+szCont;
			}else
			{
				mszIndexUrl = "file://"+tdxAndroidCore.GetUserPath()+"webApp/app/jyhtml/"+szCont;
			}
			
			if(mTdxBaseItemInfo != null)
			{
				String szParam = mTdxBaseItemInfo.getRunParamValue("URLParam");
				if(szParam != null && !szParam.isEmpty())
				{
					if(!mszIndexUrl.contains("?"))
						mszIndexUrl = mszIndexUrl + "?" + szParam;
					else
						mszIndexUrl = mszIndexUrl + "&" + szParam;
				}
			}
		}
	}
	@Override
	public void beginLoadUrl(int nWebId) {
		
	}
	
	@Override
	public void LoadFinished(int nWebId) {
		// Needs mlayout, which InitView creates.
		mlayout.requestLayout();
	}
	
	@Override
	public void onProgressChanged(int nWebId ,int newProgress) {
		
	}
	
	/**
	 * Calls szCallback(id, name, nResult, content) in the page. Single quotes in the content
	 * become double quotes, then id, name and content are passed as JSON-quoted strings. For
	 * example, content {'a':1} arrives as the string "{\"a\":1}". Nothing is sent when the
	 * callback is null or empty or the content is null; the return value is 0 in every case.
	 */
	@Override
	public int JsTpAns(String id,int nResult,String szName,String SzCont,
			String szCallback) {
		if (szCallback == null || szCallback.length() == 0 || SzCont==null)
		{
			return 0;
		}
		else
		{	
			System.out.println("szCont" + SzCont);
			String szTmp = SzCont.replaceAll("'", "\"");
			String szJsFunc = "javascript:"+szCallback +"("+jsString(id)+","+jsString(szName)+","+nResult+","+jsString(szTmp)+")";
			mTdxWebView.loadUrl(szJsFunc);
			return 0;
		}
	}

	/**
	 * String.valueOf turns null into the text "null", which is then quoted, so a null value
	 * reaches the page as the string "null" and not as JavaScript null.
	 */
	private static String jsString(String szValue)
	{
		return JSONObject.quote(String.valueOf(szValue));
	}

	/**
	 * Decodes buff with the platform default charset, parses it as a JSON array and calls
	 * szCallback(id, 'FuncID:<funcId>', type, array) with the array inlined; funcId 12 gives
	 * 'FuncID:12'. Both type branches do the same thing. A parse failure sends nothing but still
	 * returns 1, and a missing callback returns 0.
	 */
	@Override
	public int JsJyAns(String id,int funcId, int type, byte[] buff, String szCallback) {
		if (szCallback == null || szCallback.length() == 0)
		{
			return 0;
		}
		else if(type ==0)
		{
			String szCont = new String(buff);
			try {
				JSONArray jsonObjs=new JSONArray(szCont);
			
				String szJsFunc = "javascript:"+szCallback +"("+jsString(id)+",'FuncID:"+funcId+"',"+type+","+jsonObjs+")";
				mTdxWebView.loadUrl(szJsFunc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return 1;
		}else
		{
			String szCont = new String(buff);
			try {
				JSONArray jsonObjs=new JSONArray(szCont);
				
				String szJsFunc = "javascript:"+szCallback +"("+jsString(id)+",'FuncID:"+funcId+"',"+type+","+jsonObjs+")";
				mTdxWebView.loadUrl(szJsFunc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return 1;
		}
	}
	public void tdxUnActivity()
	{
		super.tdxUnActivity();
		
		bActivity = false;
		// Posts message 1342177327 with arg1 11 to mHandler, which InitView stores, so InitView
		// must already have run.
		if (myApp.isPortait() && myApp.IsPadStyle())
		{
			Message msg2 = new Message();
			msg2.what = 1342177327;
			msg2.arg1 = 11;
			mHandler.sendMessage(msg2);
		}
	}
	/**
	 * Calls super.tdxActivity() directly, so it skips this class's deferred URL load, refresh and
	 * web view activation.
	 */
	public void tdxReActivity(){
		System.out.println("mszIndexUrl"+mszIndexUrl);
		super.tdxActivity();
	}
	public void tdxActivity()
	{
		tdxActivity(true);
	}
	/**
	 * With deferred loading, every activation loads mszIndexUrl and then sends a Refresh query,
	 * because mbHasLoadUrl is set just before the check. Without deferred loading, only the web
	 * view's own activation runs.
	 */
	public void tdxActivity(boolean bSetTopBar)
	{
		super.tdxActivity(bSetTopBar);

		if(mbLoadUrlLater)
		{
			mbHasLoadUrl = true;
			mTdxWebView.loadUrl(mszIndexUrl);
		}
		
		if(mbHasLoadUrl && mbLoadUrlLater)
		{
			String szJsFunc = "javascript:Ret_Query('Refresh','FuncID:0',0,0)";
			mTdxWebView.loadUrl(szJsFunc);
		}
		
			
		mTdxWebView.WebViewActivity();	
	}

	public void ExitView()
	{
		if (!mbStaticObject)
		{
			super.ExitView();
		}
		bActivity = false;
	}

	/**
	 * PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT inserts line breaks
	 * into the encoded text.
	 */
	public String bitmaptoString(Bitmap bitmap)
	{
		ByteArrayOutputStream bStream=new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		String str = Base64.encodeToString(bytes, Base64.DEFAULT);
		return str;
	}
	
	/**
	 * Any positive flag switches the top and bottom bar classes to the Df variants. The flag
	 * reaches the web view only if InitView has already created it.
	 */
	public void SetOemFlag(int nFlag){
	
		if (mTdxWebView!= null)
			mTdxWebView.SetOemFlag(nFlag);
		
		if (nFlag > 0)
		{
			mBottomBarClass = "com.syvitix.toolbar.UIPhoneBottomBarDf";
			mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarDf";
		}
	}

	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		
		String szJsFunc = "javascript:Ret_Query('Refresh','FuncID:0',0,0)";
		mTdxWebView.loadUrl(szJsFunc);
	}
	
	/**
	 * Back is handled only while the page has set an anchor, which Ret_back receives quoted, e.g.
	 * Ret_back("list"). Returning false lets the back key fall through. Other keys go to the base
	 * class, but the back key never does.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean bHandled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!mszUpAnchor.equals("NULLANCHOR") && mszUpAnchor.length() != 0) 
			{
				String szJsFunc = "javascript:Ret_back("+ jsString(mszUpAnchor) +")";
				mTdxWebView.loadUrl(szJsFunc);	
				bHandled = true;
			}
			else
			{
				bHandled = false;
			}
			
		}else
		{
			bHandled = super.onKeyDown(keyCode, event);
		}
		
		return bHandled;
	}
	
	/**
	 * Rows are identified only by position: getItem returns null and getItemId returns 0. SetItems
	 * must run before the list is shown, because getView indexes mItems and builds a fresh row
	 * each time without reusing convertView.
	 */
	private class WebChoiceListAdapter extends BaseAdapter
	{
		private String[] mItems = null;
		private int mCount = 0;
		
		void SetItems(String[] Items){
			mItems = Items;
			mCount = mItems.length;
		}

		@Override
		public int getCount() {
			return mCount;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LinearLayout layout=new LinearLayout(mContext);
			tdxTextView aTextView = new tdxTextView(mContext,1);
			ImageView aImageView=new ImageView(mContext);
			aTextView.setId(1);
        	aTextView.setTextColor(Color.BLACK);
        	aTextView.setBackgroundColor(Color.WHITE);
        	aTextView.setText(myApp.ConvertJT2FT(mItems[position]));
        	aTextView.setHeight(myApp.GetCtrlHeight());
            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        	aTextView.setLayoutParams(LP_childlayout);
        	
        	layout.addView(aTextView);
        	// The row's id is set to its position.
        	layout.setId(position);
			return layout;
		}
		
	}
	
	/**
	 * Holds the current choice popup; a row click calls the callback only while this is non-null,
	 * then clears it so later clicks do nothing.
	 */
	PopupWindow mPopupView = null;
	
	public void showPopupWindow(String []Items, int x, int y) {
		//x,y为相对于标题栏左下角的偏移,x为-1时水平居中
		
		//获取listview，加载数据
		LinearLayout layout=new LinearLayout(mContext);
		LinearLayout.LayoutParams LP_Listview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		ListView listView =  new ListView(mContext);
		
		layout.addView(listView, LP_Listview);
		WebChoiceListAdapter aAdapter = new WebChoiceListAdapter();
		aAdapter.SetItems(Items);
		listView.setAdapter(aAdapter);
		//显示PopupWindow
        View popupView =  layout;
        ColorDrawable dw = new ColorDrawable(0xFFFFFF);
		mPopupView = new PopupWindow(mContext); //来保持对PopupWindow的一个引用。。。
		mPopupView.setAnimationStyle(R.style.PopupWindowAnimation);
		
		mPopupView.setBackgroundDrawable(new BitmapDrawable());
		
		// The popup is two thirds of the app width and one third of its height. With width 1080 it
		// is 720 wide, and x = -1 becomes (1080 − 720) / 2 = 180. It is anchored to the top bar's
		// view, so mUITopBar must exist.
		int nWidth = myApp.GetWidth() * 2 / 3;
		int nHeight = myApp.GetHeight() / 3;
        mPopupView.setWidth(nWidth);
        mPopupView.setHeight(nHeight);
        
        mPopupView.setOutsideTouchable(true);
        mPopupView.setFocusable(true);
        mPopupView.setContentView(popupView);//设置要显示的view
        // Replaces the BitmapDrawable set earlier; this ColorDrawable is the background kept.
        mPopupView.setBackgroundDrawable(dw);
        
        if(x == -1)
        {
			x = (myApp.GetWidth() - nWidth) / 2;
        }
        mPopupView.showAsDropDown(mUITopBar.GetShowView(), x, y);//相对于标题栏的位置，显示PopupWindow
        
        // Clicking row n calls the choice callback with n, so the second row calls cb(1).
        AdapterView.OnItemClickListener listListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id) {
				if(mPopupView != null)
				{
					if(mszChoiceCallBack != null){
						String szJsFunc = "javascript:"+mszChoiceCallBack +"("+ position +")";
						mTdxWebView.loadUrl(szJsFunc);	
					}
					mPopupView.dismiss();
					mPopupView = null;
				}
			}
        
        };
        
        listView.setOnItemClickListener(listListener);
		mPopupView.update();
	}
	
	@Override
	public void onResetSize(int nWebId, float nHeight)
	{
		
	}
	
	/**
	 * Callback names for one dialog's two buttons; a null name means that button calls nothing.
	 */
	private class WebDlgCallBack
	{
		public String mszWebDlgBtn1CallBack = null;
		public String mszWebDlgBtn2CallBack = null;
	}
	
	public void SetClickWebBtnListener(ClickWebBtnListener l){
		mWebBtnListener =l;
	}

	/**
	 * Empty here; message 1342181508 passes id, name and callback to it, so an override decides
	 * which dialog appears and how it answers the page.
	 */
	protected void OpenPEDialog( final String id,final String name, final String callback){
		
	}
}
