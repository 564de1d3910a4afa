/*
 * Hosts one HTML page inside an Android FrameLayout and connects it to the rest of the app: trade
 * actions, native core calls and owner view notifications. The WebView (tdxZdySildWebView) is
 * placed in mlayout either at construction or lazily, once the layout is on screen. loadUrl and
 * the create methods pass each address through AddUrlParameter, which appends the skin color and
 * fills #HQIP#/#HQPORT# from the live quote session or a config default. Page script calls the
 * object registered as tdx_java; those calls arrive off the UI thread and become Messages posted
 * to the owner's mHandler or to mLocalHander, whose switch hands them to JyFuncManage, the native
 * core, the owner UIViewBase, or back into the page through javascript: URLs. Several values are
 * static and shared by all instances: the local function list, the code map built by InitCdInfo,
 * the progress bar and the last trade request bundle.
 */
package com.syvitix.Control;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxcfg.tdxTaapiCfgProcess;
import com.syvitix.tdxcfg.tdxTaapiCluster;
import com.syvitix.toolbar.UITopBar;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are built with one of the two Handler-taking constructors. A subclass can intercept
 * any local message by overriding tdxWebViewHandleMessage, and CreateTdxWebViewV2 builds a
 * subclass by name through reflection.
 */
public class tdxWebView extends tdxTxInterface {
    protected tdxWebView mThisObj;

    /**
     * Opens the configured buy or sell item for the CCMR_POP and CCMC_POP targets of
     * Android_SendData.
     */
    private tdxZdyListViewClickProcess mTdxZdyListViewClickProcess;

    /**
     * Codes for messages posted to mLocalHander. Its switch also matches large raw codes such as
     * 1342177358 and 1342177374, so a new code added here must stay clear of every case value
     * already in that switch.
     */
    public static final int MSG_JYNOLOGIN = 1;//交易未登录
    public static final int MSG_JYDL = 2;//交易登陆
    public static final int MSG_L2DL = 3;//level2登陆
    public static final int MSG_TOYZZZ = 4;
    public static final int MSG_QCHC = 5;//清除缓存
    public static final int MSG_RELOGINL2 = 6;//重登陆level2(注销重登陆)
    public static final int MSG_HQPZ = 7;//行情配置
    public static final int MSG_JYZHGL = 8;//交易账户管理
    public static final int MSG_WTMR = 9;//委托买入
    public static final int MSG_WTMC = 10;//委托卖出
    public static final int MSG_TCJY = 11;//退出交易
    public static final int MSG_SJWTKTQR = 12;
    public static final int MSG_DZQMYDS = 13;
    public static final int MSG_SETLOGINFLAG = 14;
    public static final int MSG_WEBVIEWACTIVITY = 15;//js消息重置
    public static final int MSG_OPENSCOLLJY = 16;//带首功能打开用户上次交易的功能
    public static final int MSG_WTCH = 17;
    public static final int MSG_SDJY = 18;//闪电交易
    public static final int MSG_MSGZXLOGIN = 19;//打开消息中心登录
    public static final int MSG_SSGGDL = 20;
    public static final int MSG_LOADZXG = 21;//加载自选股
    public static final int MSG_TODYZZZ = 22;
    public static final int MSG_SENDFILE = 800;//发送文件

    /**
     * Function-type codes for Android_WebMenu's gntype, compared case-insensitively. Each one
     * selects the branch that decides which view or trade action the menu entry opens.
     */
    public static final String GN_GD  = "0";	//高端
    public static final String GN_FL = "1";		//分类
    public static final String GN_WEB = "2";		//网页
    public static final String GN_ZX = "3";		// 资讯
    public static final String GN_JYWEB = "4";	//交易网页
    public static final String GN_FIXBLOCK = "5";//固定板块
    public static final String GN_ZXWEB = "6";	//自选网页
    public static final String GN_XJY = "7";		//新交易
    public static final String GN_NETZXWEB = "8";//ip资讯网页
    public static final String GN_ZX2GGVIEW = "9";//楼层资讯2个广告的高端
    public static final String GN_SUBCODE = "21";//op_type:21 板块成分股
    public static final String JF_TARGET="2";

    /**
     * Bundle keys shared by the bridge methods that pack a Message and the mLocalHander cases that
     * unpack it. Renaming one side without the other makes the reading case get null or 0.
     */
    public final static String TARGET = "target";
    public final static String FUNCID ="funcid";
    public final static String FUNCNAME = "name";
    public final static String FUNCDATA = "data";
    public final static String CALLBACK = "callback";
    public final static String NDKPTR = "ndkPtr";
    public final static String ID   			 = "id";
    public final static String SET               = "set";
    public final static String GET               = "get";
    public final static String DEL               = "del";
    public final static String KEY               = "key";
    public final static String VALUE             = "value";
    public final static String STORE_TYPE        = "LocalStorageType";
    public final static String TDXWEBID = "tdxWebId";
    public final static String OEMFLAG = "oemflag";
    /**
     * Target and name prefixes matched by Android_SendData: Target "JY" routes to trade requests
     * when the name prefix equals NAME_JY, "Local" to local functions and "TP" to the native TP
     * request. They are not final, so code elsewhere can change the strings the bridge matches.
     */
    public static String TARGET_JY          = "JY";
    public static String TARGET_TP   = "TP";
    public static String TARGET_LOCAL       = "Local";
    public static String NAME_JY            = "FuncID";
    public static String NAME_HQ      = "HQ";
    public static String DFH_URL	       = "";

    protected static Animation animation;

    public final static String PHONE_ATYPE = "340"; // 手机的第三个版本号

    /**
     * Page loaded by SetWebViewStr. SetIndexUrl ignores null, so the setter never makes this null.
     */
    protected String mszIndexUrl = "";
    /**
     * Static copy of the last trade request the web menu dispatched, shared by every instance and
     * returned by GetSyJyParam. It is taken before "firstgn" is added, so it never holds that key.
     */
    protected static Bundle mSyJyParam;
    /**
     * Code map built once by InitCdInfo during the first construction and kept for all later
     * instances.
     */
    protected static HashMap<String, Integer> mSccdMap = null;
    protected UIViewBase.tdxViewOemListener mOemListener = null;
    /**
     * Static list of local function names. Whichever constructor runs while the list is empty
     * fills it with four entries; later instances find it already filled and add nothing.
     */
    public static ArrayList<String> mLocalFuncList = new ArrayList<String>();  //本地功能

    /**
     * Null between the lazy constructor and IsNeedCreateWebView or ForceCreateWebView. loadUrl,
     * clearCache, GoBack and Refresh check for that; getUrl, SetWebViewStr and SetWebDpi call it
     * directly.
     */
    protected tdxZdySildWebView mWebView = null;
    protected Context mContext = null;
    protected Handler mHandler = null;
    /**
     * Static, so each constructor replaces the bar held here, and the chrome client of any
     * instance updates the most recently built one.
     */
    protected static ProgressBar progbar = null;
    protected FrameLayout mlayout = null;
    /**
     * Match-parent params shared by the WebView and the retry view; getLayoutParams returns this
     * same object.
     */
    FrameLayout.LayoutParams mLP_webView = null;
    protected App myApp = null;
    /**
     * Opaque value sent as NDKPTR with native and trade requests. ReSetViewInfo replaces it along
     * with the owner view.
     */
    protected int mViewPtr = 0;
    /**
     * Id of this page, sent with web requests (TDXWEBID) and with the owner notifications for
     * local functions.
     */
    protected int mTdxWebId = 0;
    protected tdxWebViewListener mTdxWebViewListener = null;
    protected UIViewBase mOwnerView = null;
    /**
     * When true, loadUrl skips a URL equal to mszCurUrl instead of loading it again.
     */
    protected boolean mbCacheMode =true;
    /**
     * Last URL loaded through loadUrl, stored after AddUrlParameter has decorated it.
     */
    protected String mszCurUrl = "";
    /**
     * Sent as OEMFLAG with each user-info request from JsUinfoReq; SetOemFlag sets it.
     */
    protected int mOemWebFlag = 0;
    /**
     * When set, trade requests from the web menu carry "fromwo"=true.
     */
    public boolean mFromWoHtml=false;
    /**
     * Only the sign matters to MSG_WEBVIEWACTIVITY: a positive value scrolls to y=1, anything else
     * to y=-1.
     */
    protected int mAcitivePos  = 1;
    /**
     * URL waiting for the WebView. loadUrl stores it while mWebView is null and the create methods
     * load it; a loadUrl that reaches the WebView sets it back to null.
     */
    public String mstrLoadUrl = "";
    /**
     * Gets first refusal on every Android_SendData call; a return above 0 ends the call there.
     */
    protected tdxWebViewInterface mTdxWebViewJsListener = null;
    protected tdxWebViewCtroller mTdxWebViewCtroller = null;
    /**
     * Set by onReceivedError and cleared by onPageStarted. onPageFinished reads it to choose
     * between the page and the retry view.
     */
    private boolean mbShowErrorView = false;
    private tdxTaapiCfgProcess mTdxTaapiCfgProcess = null;
    /**
     * Cached fallback quote address from the Taapi config. It stays empty until the first
     * ReplaceUrl that needs it, then is reused.
     */
    private String mdefaultHqIp = "";
    private String mdefaultHqPort = "";

    /**
     * Current stock, set by SetCurGgxInfo and passed as "zqdm"/"setcode" when a GN_WEB menu entry
     * opens.
     */
    private String mCurCode = "";
    private int mCurSetCode = 0;       //当前setcode
    /**
     * Receives page events. Every id passed is mlayout.getId(), so pages are told apart only if
     * each layout gets its own id through setId. onResetSize carries the height the page reports
     * through tdx_java.resize.
     */
    static public interface tdxWebViewListener {
        void onProgressChanged(int id, int newProgress);
        void beginLoadUrl(int id);
        void LoadFinished(int id);
        void onResetSize(int id,float fNewHeight);
    }


    /**
     * Leaves mlayout, myApp, mWebView and mHandler unset, so any method that uses them throws
     * NullPointerException on an instance built this way.
     */
    public tdxWebView(){}
    /**
     * Builds the page eagerly, in this order: the code map and local function list if needed, the
     * layout and hidden progress bar, the WebView, and lastly SetWebViewCont. mLocalHander is
     * created by a field initializer using the no-argument Handler constructor, so this must run
     * on a thread with a Looper, normally the UI thread.
     */
    @SuppressLint("NewApi")
    public tdxWebView(Handler aHandler, Context context, UIViewBase ViewOwener, int nViewPtr,int nWebId)
    {
        mThisObj = this;
        mTdxZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
        myApp = (App)context.getApplicationContext();

        mTdxWebViewCtroller = new tdxWebViewCtroller(context,aHandler,this);
        InitCdInfo();
        // Only the first instance fills the shared list, so the four names never appear twice.
        if (mLocalFuncList.isEmpty())
        {
            mLocalFuncList.add("PUL:tdxWebLoad");
            mLocalFuncList.add("PUL:tdxBackCommit");
            mLocalFuncList.add("PUL:tdxOpenChoiceDlg");
            mLocalFuncList.add("PUL:tdxMessageBox");
        }
        mContext = context;
        mOwnerView = ViewOwener;

        mlayout = new FrameLayout(context);
        mlayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetDefaultColor("BackColor"));

        // A new large bar replaces the static one. It starts GONE and MyWebChromeClient shows it
        // while progress is below 100.
        progbar = new ProgressBar(context,null,android.R.attr.progressBarStyleLarge); // 圆形进度条
        progbar.setVisibility(View.GONE);
        progbar.setBackgroundColor(myApp.GetTdxColorSetV2().GetDefaultColor("BackColor"));
        FrameLayout.LayoutParams pros = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        progbar.setLayoutParams(pros);

        mTdxWebId = nWebId;
        mViewPtr = nViewPtr;
        mContext = context;
        mHandler = aHandler;

        mLP_webView = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);

        mWebView = new tdxZdySildWebView(mContext,myApp);

        mWebView.SetTouchFlag(true);
        // 侧滑结束时通知返回
        mWebView.setOnSildingFinishListener(new tdxZdySildWebView.OnSildingFinishListener() {
            @Override
            public void onSildingFinish() {
                // The finish flag is true only while the message is posted. sendMessage queues
                // 1342177300 for the owner handler and returns at once, so the flag is false again
                // before that message is handled.
                mWebView.SetIsFinish(true);
                Message msg = new Message();
                msg.what = 1342177300;
                if(mHandler!=null)
                {
                    mHandler.sendMessage(msg);
                }
                mWebView.SetIsFinish(false);
            }
        });
        // Must come last: it adds mWebView to mlayout with mLP_webView and installs the clients
        // and the tdx_java bridge.
        SetWebViewCont();
    }

    /**
     * Same setup as the eager constructor, except that with bUseInHqgg true the WebView is
     * deferred and a thin text view holds its place. Unlike the other constructor, neither branch
     * sets the touch flag or the slide-finish listener. In the deferred case loadUrl only stores
     * the URL until IsNeedCreateWebView, called once the layout is shown, or ForceCreateWebView
     * creates the view.
     */
    @SuppressLint("NewApi")
    public tdxWebView(Handler aHandler, Context context, UIViewBase ViewOwener, int nViewPtr,int nWebId,boolean bUseInHqgg)
    {
        mTdxZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
        mThisObj = this;
        myApp = (App)context.getApplicationContext();

        mTdxWebViewCtroller = new tdxWebViewCtroller(context,aHandler,this);
        InitCdInfo();
        if (mLocalFuncList.isEmpty())
        {
            mLocalFuncList.add("PUL:tdxWebLoad");
            mLocalFuncList.add("PUL:tdxBackCommit");
            mLocalFuncList.add("PUL:tdxOpenChoiceDlg");
            mLocalFuncList.add("PUL:tdxMessageBox");
        }
        mContext = context;
        mOwnerView = ViewOwener;

        mlayout = new FrameLayout(context);
        mlayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetDefaultColor("BackColor"));

        progbar = new ProgressBar(context,null,android.R.attr.progressBarStyleLarge); // 圆形进度条
        progbar.setVisibility(View.GONE);
        progbar.setBackgroundColor(myApp.GetTdxColorSetV2().GetDefaultColor("BackColor"));
        FrameLayout.LayoutParams pros = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        progbar.setLayoutParams(pros);

        mTdxWebId = nWebId;
        mViewPtr = nViewPtr;
        mContext = context;
        mHandler = aHandler;

        mLP_webView = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);

        if(bUseInHqgg)
        {
            // The placeholder height is 10 times the app's vertical rate, truncated to int; for
            // example, a rate of 2.55 gives 25 pixels.
            FrameLayout.LayoutParams theLP_TxtView = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    (int)(10*myApp.GetVRate()));
            tdxTextView theTxtView = new tdxTextView(context, 1);
            mlayout.addView(theTxtView, theLP_TxtView);

            // At this point mlayout has not been laid out, so its width is 0, IsInScreen returns
            // false and no WebView is created yet.
            IsNeedCreateWebView();
        }
        else
        {
            mWebView = new tdxZdySildWebView(mContext,myApp);
            SetWebViewCont();
        }
    }

    public void SetTdxWebViewInterface(tdxWebViewInterface l){
        mTdxWebViewJsListener = l;

    }
    /**
     * Hook that mLocalHander runs first for every message. A subclass returns a value above 0 to
     * claim the message and skip the switch; the base returns 0, so every message falls through.
     */
    protected int tdxWebViewHandleMessage(Message msg)
    {
        return 0;
    }

    public void SetFromWoHtmlFlag(boolean bFromWo)
    {
        mFromWoHtml = bFromWo;
    }

    public void SetCurGgxInfo(int nSetCode,String szCode)
    {
        mCurSetCode = nSetCode;
        mCurCode = szCode;

    }

    /**
     * Builds com.syvitix.webviewV2.tdxWebViewV2 by reflection through its (Handler, Context,
     * UIViewBase, int, int) constructor and returns it as a tdxWebView. Each caught reflection
     * failure, including an absent class or a throwing constructor, prints the stack trace and
     * returns null, so callers must check for null.
     */
    public static tdxWebView CreateTdxWebViewV2(Handler aHandler, Context context, UIViewBase ViewOwener,int nViewPtr,int nWebId)
    {
        try
        {
            Class<?> c = Class.forName("com.syvitix.webviewV2.tdxWebViewV2");
            Class[] parameterTypes = new Class[]{Handler.class,Context.class, UIViewBase.class,int.class,int.class};
            Constructor<?> constructor = c.getConstructor(parameterTypes);
            // The fifth argument, the web id, is the literal 0; nWebId is not forwarded.
            Object[] parameters = new Object[]{aHandler,context,ViewOwener,nViewPtr,0};
            return (tdxWebView)constructor.newInstance(parameters);
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (InstantiationException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when mlayout has a size and its on-screen rectangle overlaps the rectangle from (0,0)
     * to (app width, app height). Example: on a 1080x1920 screen, a 1080x500 layout at y=2000
     * spans 2000 to 2500 and misses the screen, so the result is false; at y=1800 it overlaps and
     * the result is true.
     */
    public boolean IsInScreen()
    {
        // A view that is not laid out yet has width and height 0, so this also covers the time
        // right after construction.
        if(mlayout.getWidth()==0 || mlayout.getHeight()==0)
            return false;
        int [] location = new int[2];
        mlayout.getLocationOnScreen(location);
        Rect rcScreen = new Rect();
        rcScreen.bottom = myApp.GetHeight();
        rcScreen.right = myApp.GetWidth();

        Rect rcView = new Rect(location[0], location[1],location[0]+mlayout.getWidth(),location[1]+mlayout.getHeight());
        // intersect also shrinks rcScreen to the overlap, but only its boolean result is used
        // here.
        if (rcScreen.intersect(rcView))
        {
            return true;
        }
        return false;
    }
    /**
     * Creates the WebView the first time it is called while mWebView is null and the layout
     * overlaps the screen; later calls do nothing. The placeholder is removed first. Then
     * mstrLoadUrl, which loadUrl saved while no WebView existed, is loaded with the color and
     * address parameters added.
     */
    public void IsNeedCreateWebView() {
        if (mWebView==null && IsInScreen())
        {
            mlayout.removeAllViews();
            mWebView = new tdxZdySildWebView(mContext, myApp);
            SetWebViewCont();
            // This load bypasses loadUrl, so mszCurUrl is not updated and the listener's
            // beginLoadUrl is not called.
            mWebView.loadUrl(AddUrlParameter(mstrLoadUrl));
        }
    }

    /**
     * Same as IsNeedCreateWebView without the on-screen test, for a page that must exist even
     * while it is not visible.
     */
    public void ForceCreateWebView() {
        if(mWebView==null)
        {
            mlayout.removeAllViews();
            mWebView = new tdxZdySildWebView(mContext,myApp);
            SetWebViewCont();

            mWebView.loadUrl(AddUrlParameter(mstrLoadUrl));
        }
    }

    /**
     * Builds the retry view that onPageFinished shows after a load error: an icon and a message,
     * each reloading mWebView when tapped. A new view is built on every call, and its click
     * handlers need mWebView to exist.
     */
    public View ShowErrorView()
    {
        LinearLayout errLayout =  new LinearLayout(mContext);
        errLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetDefaultColor("BackColor"));
        errLayout.setOrientation(LinearLayout.VERTICAL);
        errLayout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams lpImage = new LinearLayout.LayoutParams(myApp.GetValueByVRate(80.0f), myApp.GetValueByVRate(60.0f));
        LinearLayout.LayoutParams lpTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,myApp.GetValueByVRate(75.0f));
        LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(myApp.GetValueByVRate(110.0f),myApp.GetValueByVRate(45.0f));
        tdxZdyTextView image = new tdxZdyTextView(mContext);

        image.setTextAlign(4352);
        image.SetCommboxFlag(true);
        image.setText(myApp.ConvertJT2FT(""));

        image.setBackgroundDrawable(myApp.GetResDrawable("btn_wifi_off"));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
        tdxZdyTextView text = new tdxZdyTextView(mContext);

        text.setTextAlign(4352);
        text.SetCommboxFlag(true);
        text.setText(myApp.ConvertJT2FT("网络请求失败,点击重新加载"));
        text.setTextSize(myApp.GetFontSize1080_ASCII(33.0f));
        text.setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("NoteTxtColor"));
        text.setBackgroundColor(myApp.GetTdxColorSetV2().GetDefaultColor("BackColor"));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });

        tdxZdyTextView btn = new tdxZdyTextView(mContext);

        btn.setTextAlign(4352);
        btn.SetCommboxFlag(true);

        btn.setText(myApp.ConvertJT2FT("重新加载"));
        btn.setTextSize(myApp.GetFontSize1080_ASCII(35.0f));
        btn.setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("BtnTxtColor"));
        btn.setBackgroundDrawable(myApp.GetResDrawable("yht_button"));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });

        // Set before the addView below so the margin applies to the icon.
        lpImage.topMargin = myApp.GetValueByVRate(30.0f);
        errLayout.addView(image,lpImage);
        errLayout.addView(text,lpTxt);
        return errLayout;
    }
    /**
     * Adds mWebView to mlayout and configures it: JavaScript, DOM storage, geolocation and
     * script-opened windows on, HTTP cache off, scroll bars hidden. It then installs the page
     * client, MyWebChromeClient and the tdx_java bridge. Call it once per WebView, right after
     * creation; a second call adds a view that already has a parent, which throws
     * IllegalStateException.
     */
    public void SetWebViewCont()
    {
        mlayout.addView(mWebView,mLP_webView);
        WebSettings webSettings = mWebView.getSettings();

        // Appends tdxAndroid/1.00 directly to the default agent string, with no separating space.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "tdxAndroid/1.00");
        // LOAD_NO_CACHE makes every load go to the network. mbCacheMode does not affect this
        // setting; it only controls whether loadUrl repeats the same URL.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置web页面可以执行js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置支持dom存储
        webSettings.setDomStorageEnabled(true);
        // 设置是否启动了地理位置传递的支持
        webSettings.setGeolocationEnabled(true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);


        // Remote debugging is turned on only when the WEBDEBUG frame setting is above 0 and the
        // device runs API 19 (KITKAT) or later, the first level that offers this WebView call.
        int nDebugModule = myApp.GetQsCfgIntFrame("WEBDEBUG", 0);
        if(nDebugModule>0 &&myApp.GetSdkVersion()>=Build.VERSION_CODES.KITKAT )
        {
            mWebView.setWebContentsDebuggingEnabled(true);
        }

        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setBackgroundColor(myApp.GetTdxColorSetV2().GetDefaultColor("BackColor")); //设置内容加载前的背景颜色
        mWebView.setWebViewClient(new  WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Each load starts by emptying mlayout, so the WebView is detached while the page
                // loads and onPageFinished adds back either it or the retry view. The flag is
                // reset here so an error from an earlier load does not carry over.
                mbShowErrorView = false;
                mlayout.removeAllViews();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link to an outside site opens in the browser, away from the page bridge (tdx_java).
                // The app's own pages stay here: local files, and the host of the page shown (one the app loaded).
                Uri uri = Uri.parse(url);
                // Example: on a page from host A, an https link to host A stays here, while a link
                // to host B, a link with no host, or any web link when the current URL is unknown
                // goes to the browser. A file or javascript link stays here because IsWebUri
                // rejects it. Returning true tells the WebView not to load the link itself.
                String szCurUrl = view.getUrl();
                if (IsWebUri(uri) && (uri.getHost() == null || szCurUrl == null
                        || !uri.getHost().equalsIgnoreCase(Uri.parse(szCurUrl).getHost())))
                {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // Calls the page's setPartHeight script function, if the page defines one, before
                // the views are swapped back in.
                String szJsOFunc = "javascript:setPartHeight()";
                mWebView.loadUrl(szJsOFunc);

                // Restores what onPageStarted removed: normally the WebView, or a freshly built
                // retry view when onReceivedError fired during this load.
                mlayout.removeAllViews();
                if(!mbShowErrorView)
                {
                    mlayout.addView(mWebView,mLP_webView);
                }
                else
                {
                    mlayout.addView(ShowErrorView(),mLP_webView);
                }
                super.onPageFinished(view, url);
                // The id reported is the layout id, the same for every load of this page.
                if (mTdxWebViewListener!=null){
                    mTdxWebViewListener.LoadFinished(mlayout.getId());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Only the flag is set here. The retry view appears when onPageFinished next runs
                // and reads it.
                super.onReceivedError(view, errorCode, description, failingUrl);
                mbShowErrorView = true;
            }
        });

        // Reports load progress. Below 100 the WebView is hidden and the static progress bar shows
        // the value; at 100 they swap back and the owner view gets notify 1342177375. Script alert
        // and confirm calls become native dialogs.
        class MyWebChromeClient extends WebChromeClient {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progbar.setMax(100);//设置最大值
                if (newProgress < 100) {
                    mWebView.setVisibility(View.GONE);
                    progbar.setVisibility(View.VISIBLE);
                    progbar.setProgress(newProgress);
                } else {
                    progbar.setProgress(100);
                    progbar.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    if(mOwnerView!=null)
                        mOwnerView.SendNotify(1342177375, null, 0);
                }
                // The listener gets every progress step, keyed by the layout id.
                if (mTdxWebViewListener!=null){
                    mTdxWebViewListener.onProgressChanged(mlayout.getId(), newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }


            /**
             * Shows the page's alert text in a dialog that cannot be cancelled, so the page
             * resumes only through OK, which confirms the result. Returning true keeps WebView
             * from showing its own dialog.
             */
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("温馨提示：");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }

            // 监听confirm事件
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Maps the page's confirm() to a two-button dialog: 确定 confirms and 取消 cancels.
                // Returning true keeps WebView from showing its own dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("温馨提示：");
                builder.setMessage(message);
                builder.setPositiveButton("确定", new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                // A cancel that does not go through a button also answers the page, with cancel,
                // so the page's script is not left waiting on that path.
                builder.setOnCancelListener(new AlertDialog.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });

                // 屏蔽keycode等于84之类的按键
                builder.setOnKeyListener(new AlertDialog.OnKeyListener() {
                    // Consumes every key, Back included, so no key can cancel the dialog; each key
                    // is only logged.
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
                        return true;
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }
        }

        mWebView.setWebChromeClient(new MyWebChromeClient());


        // Object exposed to page script as window.tdx_java. WebView calls its methods on a
        // background thread, which is why the methods that touch views or app state post to
        // mHandler, mLocalHander or the main activity instead of acting directly.
        mWebView.addJavascriptInterface(new Object()
        {
            @SuppressLint("JavascriptInterface")
            @JavascriptInterface
            public void resize(final float height)
            {
                // The height comes from the page. The listener is called on the main thread so it
                // can resize views.
                myApp.getMainActivity().runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        if (mTdxWebViewListener!=null){
                            mTdxWebViewListener.onResetSize(mlayout.getId(), height);
                        }
                    }
                });
            }

            @SuppressLint("JavascriptInterface")
            @JavascriptInterface
            public void TdxWebCall(final String tdxFuncName,final String tdxFuncParam,final String tdxCallBack, final String tdxPageID)
            {
                // Runs the call on mHandler's thread after 5 ms, passing all four strings
                // unchanged to tdxWebViewCtroller. The bridge call returns at once, so the page
                // gets no result from this call itself.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTdxWebViewCtroller!=null){
                            mTdxWebViewCtroller.TdxWebCall(tdxFuncName, tdxFuncParam,tdxCallBack,tdxPageID);
                        }
                    }
                }, 5);

            }

            // Same 5 ms hand-off to mHandler as TdxWebCall, here for the controller's TdxSendData.
            public void TdxSendData(final String strFuncName,final String strFuncData,final String strOptParam,
                                               final String strCallBack, final String tdxPageID)
            {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTdxWebViewCtroller!=null){
                            mTdxWebViewCtroller.TdxSendData(strFuncName, strFuncData, strOptParam, strCallBack, tdxPageID);
                        }
                    }
                }, 5);

            }

            // Main entry for page requests. The JS listener may claim the call first. After that,
            // ids containing Returnbutton or Return_back, then the name FuncID:zxg, and finally
            // Target choose the route, each packing the strings into a Message. id, name and
            // Target must be non-null; only szCallBack is defaulted. Returns 1 for claimed,
            // return, zxg and XY* calls, and JsJyReq's result for FuncID trade calls. Every other
            // call returns 0, including calls that were dispatched.
            @JavascriptInterface
            public int Android_SendData(String id, String name, String Target, int datalen, String szData, String szCallBack){

                if (mTdxWebViewJsListener!=null){
                    if (mTdxWebViewJsListener.onSendData(id, name, Target, datalen, szData, szCallBack) > 0)
                    {
                        return 1;
                    }
                }

                if (szCallBack==null)
                    szCallBack="";
                // Matched as substrings of id and before any Target check, so an id such as
                // "xReturnbuttonY" also triggers a return. Returnbutton reaches the owner view
                // through mLocalHander; Return_back goes straight to the owner handler.
                if (id.contains("Returnbutton"))
                {
                    mLocalHander.sendEmptyMessage(1342177410);
                    return 1;
                }
                if (id.contains("Return_back"))
                {
                    mHandler.sendEmptyMessage(1342177300);
                    return 1;
                }

                // The watch-list request is answered locally, whatever Target says: MSG_LOADZXG
                // reads the app's list and calls the page's callback with it.
                if(name.equals("FuncID:zxg"))
                {
                    Message msg = new Message();
                    msg.what = MSG_LOADZXG;
                    Bundle data = new Bundle();
                    data.putString(ID, id);
                    data.putString(FUNCNAME, name);
                    data.putString(FUNCDATA, szData);
                    data.putString(CALLBACK, szCallBack);
                    data.putInt(TDXWEBID, mTdxWebId);
                    data.putInt(NDKPTR, mViewPtr);
                    data.putString(TARGET,Target);
                    msg.setData(data);
                    mLocalHander.sendMessage(msg);
                    return 1;
                }
                else
                {
                    // An empty Target is rewritten to HQ and sent to the native core as
                    // 1342177366. No branch below matches HQ, so the call then ends with 0.
                    if(Target.length()==0)
                    {
                        Target="HQ";
                        Message msg = new Message();
                        msg.what = 1342177366;

                        Bundle data = new Bundle();
                        data.putString(ID, id);
                        data.putString(FUNCNAME, name);
                        data.putString(FUNCDATA, szData);
                        data.putString(CALLBACK, szCallBack);
                        data.putInt(TDXWEBID, mTdxWebId);
                        data.putInt(NDKPTR, mViewPtr);
                        data.putString(TARGET,Target);
                        msg.setData(data);
                        mLocalHander.sendMessage(msg);
                    }

                    // Buy with a code in id: a six-character id gets domain -1 and any other
                    // length gets -2. MSG_WTMR adds the buy flags and forwards the bundle to the
                    // owner handler.
                    if(Target.compareTo("CCMR")==0)
                    {
                        Message msg = new Message();
                        msg.what =     MSG_WTMR;
                        Bundle data = new Bundle();
                        data.putString("zqdm", id);
                        if(id.length()==6)
                            data.putInt("domain", -1);
                        else
                            data.putInt("domain", -2);
                        msg.setData(data);
                        mLocalHander.sendMessage(msg);
                    }
                    if(Target.compareTo("CCMR_POP")==0)
                    {

                        // The pop-up buy runs on mHandler's thread. The current trade type string
                        // picks the item key: "0" gives Stock.buy and "1" gives DBP.Credit.buy.
                        // Any other value, an empty type or a missing item opens nothing.
                        final String szZqdm = id;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mTdxZdyListViewClickProcess!=null){
                                    String szHostType = myApp.QueryModuleInfo("query_curjytype", "");
                                    if (szHostType != null && !szHostType.isEmpty()) {
                                        Bundle theDefultData = new Bundle();
                                        theDefultData.putString("zqdm", szZqdm);
                                        tdxItemInfo theItemInfo = null;
                                        if (szHostType.equals("0")) {
                                            theItemInfo = myApp.GetTdxFrameV3().FindTdxItemInfoByKey("Stock.buy");
                                            theDefultData.putBoolean("rzrqflag", false); // 交易类型
                                        } else if (szHostType.equals("1")) {
                                            theItemInfo = myApp.GetTdxFrameV3().FindTdxItemInfoByKey("DBP.Credit.buy");
                                            theDefultData.putBoolean("rzrqflag", false); // 交易类型
                                        }
                                        if (theItemInfo != null) {
                                            mTdxZdyListViewClickProcess.onClickZdyListItem(theItemInfo, theDefultData);
                                        }
                                    }
                                }

                            }
                        });
                    }
                    else if(Target.compareTo("CCMC")==0)
                    {
                        // Sell counterpart of CCMR, with the same domain rule; MSG_WTMC adds
                        // mmflag 1.
                        Message msg = new Message();
                        msg.what = MSG_WTMC;
                        Bundle data = new Bundle();
                        data.putString("zqdm", id);
                        if(id.length()==6)
                            data.putInt("domain", -1);
                        else
                            data.putInt("domain", -2);
                        msg.setData(data);
                        mLocalHander.sendMessage(msg);
                    }
                    else if(Target.compareTo("CCMC_POP")==0)
                    {
                        // Sell counterpart of CCMR_POP: type "0" opens Stock.sell and "1" opens
                        // DBP.Credit.sell.
                        final String szZqdm = id;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mTdxZdyListViewClickProcess!=null){

                                    String szHostType = myApp.QueryModuleInfo("query_curjytype", "");
                                    if (szHostType != null && !szHostType.isEmpty()) {
                                        Bundle theDefultData = new Bundle();
                                        theDefultData.putString("zqdm", szZqdm);
                                        tdxItemInfo theItemInfo = null;
                                        if (szHostType.equals("0")) {
                                            theItemInfo = myApp.GetTdxFrameV3().FindTdxItemInfoByKey("Stock.sell");
                                            theDefultData.putBoolean("rzrqflag", false); // 交易类型
                                        } else if (szHostType.equals("1")) {
                                            theItemInfo = myApp.GetTdxFrameV3().FindTdxItemInfoByKey("DBP.Credit.sell");
                                            theDefultData.putBoolean("rzrqflag", false); // 交易类型
                                        }
                                        if (theItemInfo != null) {
                                            mTdxZdyListViewClickProcess.onClickZdyListItem(theItemInfo, theDefultData);
                                        }
                                    }
                                }

                            }
                        });
                    }
                    else if(Target.compareTo("CCDBPMC")==0)
                    {
                        // Same as CCMC but puts rzrqflag=false here already; MSG_WTMC sets it to
                        // false as well.
                        Message msg = new Message();
                        msg.what = MSG_WTMC;
                        Bundle data = new Bundle();
                        data.putString("zqdm", id);
                        if(id.length()==6)
                            data.putInt("domain", -1);
                        else
                            data.putInt("domain", -2);
                        data.putBoolean("rzrqflag", false); // 交易类型
                        msg.setData(data);
                        mLocalHander.sendMessage(msg);
                    }
                    else if(Target.compareTo("CCXJHK")==0)
                    {
                        // Goes through the cancel-order route with fixed xych parameters only;
                        // nothing from the page is passed.
                        Message msg = new Message();
                        msg.what = MSG_WTCH;
                        Bundle data = new Bundle();
                        data.putBoolean("toxych", true);
                        data.putString("xychparam", "CCXJHK,,,,");
                        data.putString("xychtype", "XYXJHK");
                        msg.setData(data);
                        mLocalHander.sendMessage(msg);
                    }
                    else if(Target.compareTo("SjwtCheck")==0)
                    {
                        // id is parsed into arg1, and a non-numeric id gives 1. The owner view
                        // receives it as notify 1342177405.
                        Message msg = new Message();
                        msg.what = MSG_SJWTKTQR;
                        try {
                            msg.arg1 = Integer.parseInt(id);
                        }catch (Exception E){
                            msg.arg1 = 1;
                        }
                        mLocalHander.sendMessage(msg);
                    }
                    else if(Target.compareTo("DzqyCheck")==0)
                    {
                        // Parses id like SjwtCheck, but arg1 is then overwritten, so the owner's
                        // notify 1342177406 carries 0 whatever id holds.
                        Message msg = new Message();
                        msg.what = MSG_DZQMYDS;
                        try {
                            msg.arg1 = Integer.parseInt(id);
                        }catch (Exception E){
                            msg.arg1 = 1;
                        }
                        msg.arg1 = 0; //直接返回成功
                        mLocalHander.sendMessage(msg);
                    }
                    else if(Target.compareTo(TARGET_JY)==0)
                    {

                        // The name must look like prefix:rest and is split at the first colon; for
                        // example, "FuncID:1208" gives ["FuncID","1208"]. A name without a colon
                        // ends the call with 0.
                        String[] namearray =name.split(":", 2) ;
                        if(namearray.length!=2)
                            return 0;

                        // A rest containing uinfo becomes a user-info request. This is checked
                        // before the prefix, and the call returns 0 even though the request was
                        // sent.
                        if (namearray[1].contains("uinfo")){
                            JsUinfoReq(id,szCallBack);
                            return 0;
                        }
                        // Only the FuncID prefix reaches JsJyReq, and the rest must then be a
                        // decimal function id, since Integer.parseInt throws on anything else.
                        // Other prefixes fall through to return 0.
                        if(namearray[0].compareTo(NAME_JY)==0)
                        {
                            String strData = "";
                            try {
                                strData = new String(szData.getBytes(),"utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (szCallBack==null)
                                szCallBack="";
                            return JsJyReq(id, Integer.parseInt(namearray[1]), strData, szCallBack);
                        }

                    }
                    else if(Target.compareTo("XYMQHQ")==0||Target.compareTo("XYXQHQ")==0||Target.compareTo("XYMQHK")==0||Target.compareTo("XYXJHK")==0)
                    {
                        // Credit repay targets map to a function id and a title, then go out as
                        // 1342177371. That handler case runs JyFuncManage with param1 as the
                        // action, the empty webpage and the whole bundle. For example, XYMQHQ
                        // gives action TM_MQHQ, name 买券还券, and id in param2.
                        String strGnId = "";
                        String szTitle = "";
                        if(Target.compareTo("XYMQHQ")==0)
                        {
                            strGnId = "TM_MQHQ";
                            szTitle = "买券还券";
                        }
                        else if(Target.compareTo("XYXQHQ")==0)
                        {
                            strGnId = "TM_XQHQ";
                            szTitle = "现券还券";
                        }
                        else if(Target.compareTo("XYMQHK")==0)
                        {
                            strGnId = "TM_MQHK";
                            szTitle = "卖券还款";
                        }
                        else if(Target.compareTo("XYXJHK")==0)
                        {
                            strGnId = "TM_ZJHK";
                            szTitle = "现金还款";
                        }
                        Bundle theData = new Bundle();
                        theData.putBoolean("fromweb",true);
                        theData.putString("action", strGnId);
                        theData.putString("name", szTitle);
                        theData.putString("webpage", "");
                        theData.putString("param1", strGnId);
                        theData.putString("param2", id);
                        theData.putString("param3", "");
                        Message theMsg = new Message();
                        theMsg.setData(theData);
                        theMsg.what = 1342177371;
                        mLocalHander.sendMessage(theMsg);
                        return 1;
                    }
                    else if(Target.compareTo(TARGET_LOCAL)==0)
                    {
                        // Local functions go to 1342177374, where the handler dispatches on the
                        // name (PUL:tdxWebLoad, PUL:TdxLocalStorage and others). No view pointer
                        // or web id is packed here.
                        Message msg = new Message();
                        msg.what = 1342177374;
                        Bundle data = new Bundle();
                        data.putString(ID, id);
                        data.putString(FUNCNAME, name);
                        data.putString(FUNCDATA, szData);
                        data.putString(CALLBACK, szCallBack);
                        data.putString(TARGET,Target);
                        msg.setData(data);
                        mLocalHander.sendMessage(msg);
                    }
                    else if(Target.compareTo(TARGET_TP)==0)
                    {
                        // TP requests need both name and data; if either is null the call ends
                        // with 0 before anything is sent.
                        if (name==null)
                            return 0;
                        if (szData == null)
                            return 0;

                        if (szCallBack==null)
                            szCallBack="";
                        Message msg = new Message();
                        msg.what = 1342177358;

                        Bundle data = new Bundle();
                        data.putString(ID, id);
                        data.putString(FUNCNAME, name);
                        data.putString(FUNCDATA, szData);
                        data.putString(CALLBACK, szCallBack);
                        data.putInt(NDKPTR, mViewPtr);
                        msg.setData(data);
                        mLocalHander.sendMessage(msg);
                    }
                    else if(Target.compareTo("YZZZ") == 0)
                    {
                        // Both transfer targets take no data from the page. The handler opens one
                        // view for both, and DYZZZ adds DYHYZZZFLAG=DYH.
                        mLocalHander.sendEmptyMessage(MSG_TOYZZZ);
                    }
                    else if(Target.compareTo("DYZZZ") == 0)
                    {
                        mLocalHander.sendEmptyMessage(MSG_TODYZZZ);
                    }
                    else if(Target.compareTo("GGCLICK") == 0)
                    {
                        // Passes id as gpdm in a 1342177432 message, which the handler forwards
                        // unchanged to the owner's parent.
                        Message msg = new Message();
                        msg.what = 1342177432;
                        Bundle data = new Bundle();
                        data.putString("gpdm", id);
                        msg.setData(data);
                        mLocalHander.sendMessage(msg);
                    }

                }

                return 0;
            }

            /**
             * 右上角菜单
             */
            @JavascriptInterface
            public int Android_WebMenu(String gntype, String gnname, String gnid, String webpage, String param1, String param2, String param3){

                // gntype picks a branch, and gnid, param1 or both pick the action inside it. If
                // gntype or gnid is null, nothing happens. The other strings are used as given, so
                // branches that compare or parse param1, param2 or webpage need those non-null.
                // Every path returns 0.
                if(gntype==null||gnid==null) return 0;

                // Web page: the owner handler gets 1342177281 with arg1 788922368, arg2 2, and the
                // bundle including the current stock from SetCurGgxInfo. An OEM listener also gets
                // the same fields as JSON through the owner view.
                if(gntype.equalsIgnoreCase(GN_WEB)) {
                    Bundle aData = new Bundle();
                    aData.putString("action", gnid);
                    aData.putString("name", gnname);
                    aData.putString("webpage", webpage);
                    aData.putString("param1", param1);
                    aData.putString("param2", param2);
                    aData.putString("param3", param3);
                    aData.putInt("setcode", mCurSetCode);       //当前setcode
                    aData.putString("zqdm",mCurCode);

                    Message msg = new Message();
                    msg.setData(aData);
                    msg.what = 1342177281;
                    msg.arg1 = 788922368;
                    msg.arg2 = 2;
                    mHandler.sendMessage(msg);
                    // The null check is on mOemListener but the notify goes through mOwnerView, so
                    // both must be set for the OEM message to go out.
                    if (mOemListener != null) {
                        try{
                            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("WEBMENUMSG");
                            theCallBackMsg.SetParam(788922368);
                            JSONObject theJson = new JSONObject();
                            theJson.put("action", gnid);
                            theJson.put("name", gnname);
                            theJson.put("webpage", webpage);
                            theJson.put("param1", param1);
                            theJson.put("param2", param2);
                            theJson.put("param3", param3);
                            theCallBackMsg.SetParam(theJson);
                            if(mOwnerView!=null) {
                                mOwnerView.onPostOemNotify(theCallBackMsg.GetMsgObj());
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(gntype.equalsIgnoreCase(GN_ZXWEB)) //自选网页,打开窗口
                {
                    // Same as GN_WEB but with arg1 789250048, without the current stock and
                    // without the OEM notify.
                    Bundle aData = new Bundle();
                    aData.putString("action", gnid);
                    aData.putString("name", gnname);
                    aData.putString("webpage", webpage);
                    aData.putString("param1", param1);
                    aData.putString("param2", param2);
                    aData.putString("param3", param3);
                    Message msg = new Message();
                    msg.setData(aData);
                    msg.what = 1342177281;
                    msg.arg1 = 789250048;
                    msg.arg2 = 2;
                    mHandler.sendMessage(msg);
                }
                else if(gntype.equalsIgnoreCase(GN_ZX2GGVIEW))
                {
                    // Like GN_ZXWEB, with fromweb=true and arg1 738197504.
                    Bundle aData = new Bundle();
                    aData.putString("action", gnid);
                    aData.putString("name", gnname);
                    aData.putString("webpage", webpage);
                    aData.putString("param1", param1);
                    aData.putString("param2", param2);
                    aData.putString("param3", param3);
                    aData.putBoolean("fromweb", true);
                    Message msg = new Message();
                    msg.setData(aData);
                    msg.what = 1342177281;
                    msg.arg1 = 738197504;
                    msg.arg2 = 2;
                    mHandler.sendMessage(msg);
                }
                else if(gntype.equalsIgnoreCase(GN_FL)) // 分类
                {
                    // param1 is the domain and must be a decimal integer; a negative domain does
                    // nothing. param2 is parsed as the target only after that check, so it must be
                    // a decimal integer too.
                    int nDomain = Integer.parseInt(param1);
                    if(-1<nDomain)
                    {
                        int nTarget = Integer.parseInt(param2);
                        if(mOemListener!=null){
                            try {
                                tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("WEBMENUMSG");
                                // The domain picks the view: 9999 to 11000 inclusive gives
                                // 789184512 and anything else gives 537395200, the same rule
                                // handler case 1342177368 applies when opening. For example,
                                // domain 10004 opens 789184512 and domain 5 opens 537395200.
                                if(nDomain>=9999 && nDomain <= 11000) {
                                    theCallBackMsg.SetParam(789184512);
                                }else {
                                    theCallBackMsg.SetParam(537395200);
                                }
                                JSONObject theJson = new JSONObject();
                                theJson.put("fromweb",true);
                                theJson.put("action", gnid);
                                theJson.put("name", gnname);
                                theJson.put("webpage", webpage);
                                theJson.put("param1", param1);
                                theJson.put("param2", param2);
                                theJson.put("param3", param3);
                                theJson.put("target", nTarget);
                                theJson.put("domain", nDomain);
                                theJson.put("coltype", param3);
                                theCallBackMsg.SetParam(theJson);
                                if(mOwnerView!=null) {
                                    mOwnerView.onPostOemNotify(theCallBackMsg.GetMsgObj());
                                }
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Bundle aData = new Bundle();
                        aData.putString("name", gnname);
                        aData.putInt("domain", nDomain);
                        aData.putInt("target", nTarget);
                        aData.putString("coltype",param3);
                        Message msg = new Message();
                        msg.setData(aData);
                        msg.what = 1342177368;
                        mLocalHander.sendMessage(msg);
                    }
                }
                else if(gntype.equalsIgnoreCase(GN_GD)||gntype.equalsIgnoreCase(GN_XJY)) //高端 新交易
                {
                    // The checks mix param1 and gnid and run in this order, so the first match
                    // wins. For example, param1 FGN_JYLD with a different gnid skips the gnid
                    // FGN_JYLD test and reaches MSG_JYZHGL further down.
                    if(param1.equalsIgnoreCase("FGN_KHZH") || gnid.equalsIgnoreCase("FGN_ZXKH"))
                    {
                        // Launches the configured package and class if that package is installed.
                        // Otherwise it shows a toast and opens the configured URLNAME address in a
                        // viewer.
                        if(myApp.isPkgInstalled(mContext, myApp.GetQsCfgStringFrame("PACKAGENAME","")))
                        {
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClassName(myApp.GetQsCfgStringFrame("PACKAGENAME",""), myApp.GetQsCfgStringFrame("KHCLASSNAME",""));
                            mContext.startActivity(intent);
                        }
                        else
                        {
                            Toast.makeText(mContext,"未安装开户应用", Toast.LENGTH_SHORT).show();
                            Uri uri = Uri.parse(myApp.GetQsCfgStringFrame("URLNAME",""));//开户下载地址
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(intent);
                        }
                    }
                    else if(gnid.equalsIgnoreCase("FGN_JYLD"))
                    {
                        // A locked trade session goes to the unlock path (1342177393) instead of
                        // MSG_JYDL.
                        if(myApp.GetTdxProcessJy().IsTradeLock())	//处于锁定状态
                        {
                            mLocalHander.sendEmptyMessage(1342177393);
                        }else {
                            mLocalHander.sendEmptyMessage(MSG_JYDL); //登陆
                        }
                    }
                    else if(gnid.equalsIgnoreCase("FGN_XGSG"))
                    {
                        // FGN_XGSG needs a logged-in, unlocked session; each failed check sends
                        // its own message instead of opening view 1371537408.
                        if (!myApp.IsJyLogin(-1))
                        {
                            mLocalHander.sendEmptyMessage(1342177392);
                        }
                        else if(myApp.GetTdxProcessJy().IsTradeLock())	//处于锁定状态
                        {
                            mLocalHander.sendEmptyMessage(1342177393);
                        }
                        else {
                            Message msg = new Message();
                            msg.what = 1342177281;
                            msg.arg2 = 2;
                            msg.arg1 = 1371537408;
                            mHandler.sendMessage(msg);
                        }
                    }
                    else if(gnid.equalsIgnoreCase("FGN_L2DL"))
                    {
                        // When root view state 10 is 1, view 789839872 opens directly. Otherwise
                        // MSG_L2DL is sent when there is no trade login and MSG_RELOGINL2 when
                        // there is one.
                        if(myApp.GetRootView().GetXtState(10) == 1)
                        {
                            Message msg = new Message();
                            msg.what = 1342177281;
                            msg.arg2 = 4;
                            msg.arg1 = 789839872;
                            mHandler.sendMessage(msg);
                        }
                        else
                        {
                            if(!myApp.IsJyLogin(-1))
                            {
                                mLocalHander.sendEmptyMessage(MSG_L2DL);
                            }
                            else
                            {
                                mLocalHander.sendEmptyMessage(MSG_RELOGINL2);
                            }
                        }
                    }
                    else if(gnid.equalsIgnoreCase("FGN_HQPZ"))
                    {
                        mLocalHander.sendEmptyMessage(MSG_HQPZ);
                    }
                    else if(param1.equalsIgnoreCase("FGN_QCHC"))
                    {
                        mLocalHander.sendEmptyMessage(MSG_QCHC);
                    }
                    else if(param1.equalsIgnoreCase("TM_TCJY"))
                    {
                        // Sent only when logged in; without a login the entry does nothing.
                        if(myApp.IsJyLogin(-1))
                        {
                            mLocalHander.sendEmptyMessage(MSG_TCJY);
                        }
                    }
                    else if(param1.equalsIgnoreCase("FGN_JYLD"))
                    {
                        mLocalHander.sendEmptyMessage(MSG_JYZHGL);
                    }
                    else if(param1.equalsIgnoreCase("FGN_SDJY"))
                    {
                        mLocalHander.sendEmptyMessage(MSG_SDJY);
                    }
                    else
                    {
                        if(param1.equalsIgnoreCase("FGN_DYTX"))
                        {
                            // FGN_DYTX returns early only when the push service exists and is not
                            // logged in; otherwise it falls through to the lookup below.
                            // FGN_SSGGDL always returns after sending.
                            if(MsgServiceManager.mPushService!=null && !myApp.GetMsgServiceManager().IsLoginOk())
                            {
                                mLocalHander.sendEmptyMessage(MSG_MSGZXLOGIN);
                                return 0;
                            }
                        }
                        else if(param1.equalsIgnoreCase("FGN_SSGGDL"))
                        {
                            mLocalHander.sendEmptyMessage(MSG_SSGGDL);
                            return 0;
                        }

                        // Fallback lookup. A menu id from gnid, or failing that from param1, opens
                        // a main view. Without one, a trade function id from param1 or a scroll
                        // trade id from gnid leads to a trade action; with neither, the owner
                        // handler gets 1342177370.
                        Integer nId = tdxStaticFuns.GetMenuIdByName(gnid);
                        if(nId==null)
                        {
                            nId = tdxStaticFuns.GetMenuIdByName(param1);
                        }
                        Integer nScrollJyId = tdxStaticFuns.GetJyScrollGnById(gnid);
                        Integer nJyId = JyFuncManage.GetFuncIdByName(param1);
                        if(nId!=null)
                        {
                            Bundle aData = new Bundle();
                            aData.putBoolean("fromweb",true);
                            aData.putString("action", gnid);
                            aData.putString("name", gnname);
                            aData.putString("webpage", webpage);
                            aData.putString("param1", param1);
                            aData.putString("param2", param2);
                            aData.putString("param3", param3);
                            if(mOemListener!=null){
                                try {
                                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("WEBMENUMSG");
                                    theCallBackMsg.SetParam(nId.intValue());
                                    JSONObject theJson = new JSONObject();
                                    theJson.put("fromweb",true);
                                    theJson.put("action", gnid);
                                    theJson.put("name", gnname);
                                    theJson.put("webpage", webpage);
                                    theJson.put("param1", param1);
                                    theJson.put("param2", param2);
                                    theJson.put("param3", param3);
                                    theJson.put("target", 0);
                                    theJson.put("domain", 0);
                                    theJson.put("coltype",param3);
                                    theCallBackMsg.SetParam(theJson);
                                    if(mOwnerView!=null) {
                                        mOwnerView.onPostOemNotify(theCallBackMsg.GetMsgObj());
                                    }
                                }catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Opened with arg 2 and the bundle; the OEM JSON above uses target and
                            // domain 0 for this path.
                            myApp.OpenMainView(nId, 2, aData);
                        }
                        else if(nJyId==null && nScrollJyId==null)
                        {
                            mHandler.sendEmptyMessage(1342177370);
                        }
                        else if(!myApp.IsJyLogin(-1))
                        {
                            // A trade action needs a login; without one the 1342177392 message
                            // goes out and mSyJyParam is left unchanged.
                            mLocalHander.sendEmptyMessage(1342177392);
                        }
                        else
                        {
                            Bundle aData = new Bundle();
                            aData.putBoolean("fromweb",true);
                            aData.putString("action", gnid);
                            aData.putString("name", gnname);
                            aData.putString("webpage", webpage);
                            aData.putString("param1", param1);
                            aData.putString("param2", param2);
                            aData.putString("param3", param3);
                            if(mFromWoHtml)
                            {
                                aData.putBoolean("fromwo", true);
                            }
                            // Stored before the lock check, so a locked session still leaves this
                            // as the latest request, and before firstgn is added below.
                            mSyJyParam = new Bundle(aData);
                            if(myApp.GetTdxProcessJy().IsTradeLock())	//处于锁定状态
                            {
                                mLocalHander.sendEmptyMessage(1342177393);
                            }
                            else
                            {
                                Message msg = new Message();
                                msg.setData(aData);
                                // Without a scroll id the action goes to 1342177371. With one,
                                // firstgn carries it and MSG_OPENSCOLLJY opens view 1361051648
                                // with that first function.
                                if(nScrollJyId==null)
                                {
                                    msg.what = 1342177371;
                                }
                                else
                                {
                                    aData.putInt("firstgn", nScrollJyId);
                                    msg.what = MSG_OPENSCOLLJY;
                                }
                                mLocalHander.sendMessage(msg);
                            }
                        }
                    }
                }
                else if(gntype.equalsIgnoreCase(GN_JYWEB))
                {
                    if(!myApp.IsJyLogin(-1))
                    {
                        mLocalHander.sendEmptyMessage(1342177392);
                    }
                    else if(myApp.GetTdxProcessJy().IsTradeLock()) //处于锁定状态
                    {
                        mLocalHander.sendEmptyMessage(1342177393);
                    }
                    else
                    {
                        // Trade pages live under jyhtml/: "a.html" becomes "jyhtml/a.html", while
                        // a webpage that already contains jyhtml/ anywhere is left as it is.
                        if(!webpage.contains("jyhtml/"))
                        {
                            webpage = "jyhtml/" + webpage;
                        }

                        Bundle aData = new Bundle();
                        aData.putBoolean("fromweb",true);
                        aData.putString("action", gnid);
                        aData.putString("name", gnname);
                        aData.putString("webpage", webpage);
                        aData.putString("param1", param1);
                        aData.putString("param2", param2);
                        aData.putString("param3", param3);
                        if(mFromWoHtml)
                        {
                            aData.putBoolean("fromwo", true);
                        }
                        Message msg = new Message();
                        msg.setData(aData);
                        msg.what = 1342177371;
                        msg.arg1 = 1;
                        mLocalHander.sendMessage(msg);
                    }
                }
                else if(gntype.equalsIgnoreCase(GN_NETZXWEB))
                {
                    // Only webpage and param1 are passed for this type, with arg1 791281664.
                    Bundle aData = new Bundle();
                    aData.putString("webpage", webpage);
                    aData.putString("param1", param1);
                    Message msg = new Message();
                    msg.setData(aData);
                    msg.what = 1342177281;
                    msg.arg1 = 791281664;
                    msg.arg2 = 2;
                    mHandler.sendMessage(msg);
                }
                else if(gntype.equalsIgnoreCase(GN_FIXBLOCK))
                {
                    // The owner handler gets 789381120 with the bundle, and the OEM listener gets
                    // the same id with target and domain 0.
                    Bundle aData = new Bundle();
                    aData.putString("action", gnid);
                    aData.putString("name", gnname);
                    aData.putString("webpage", webpage);
                    aData.putString("param1", param1);
                    aData.putString("param2", param2);
                    aData.putString("param3", param3);
                    if(mOemListener!=null){
                        try {
                            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("WEBMENUMSG");
                            theCallBackMsg.SetParam(789381120);
                            JSONObject theJson = new JSONObject();
                            theJson.put("fromweb",true);
                            theJson.put("action", gnid);
                            theJson.put("name", gnname);
                            theJson.put("webpage", webpage);
                            theJson.put("param1", param1);
                            theJson.put("param2", param2);
                            theJson.put("param3", param3);
                            theJson.put("target", 0);
                            theJson.put("target", 0);
                            theJson.put("domain", 0);
                            theJson.put("coltype",param3);
                            theCallBackMsg.SetParam(theJson);
                            if(mOwnerView!=null) {
                                mOwnerView.onPostOemNotify(theCallBackMsg.GetMsgObj());
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Message msg = new Message();
                    msg.setData(aData);
                    msg.what = 1342177281;
                    msg.arg1 = 789381120;
                    msg.arg2 = 2;
                    mHandler.sendMessage(msg);
                }
                else if(gntype.equalsIgnoreCase(GN_SUBCODE)) //板块成分股
                {
                    // Unlike GN_FL, the domain comes from param2 and param1 is the subcode. Target
                    // is fixed at 1, and the same 1342177368 handler case picks the view by
                    // domain.
                    int nDomain = Integer.parseInt(param2);
                    if(-1<nDomain)
                    {
                        Bundle aData = new Bundle();
                        aData.putInt("domain", nDomain);
                        aData.putString("name", gnname);
                        aData.putInt("target", 1);
                        aData.putString("subcode", param1);
                        aData.putString("coltype",param3);
                        Message msg = new Message();
                        msg.setData(aData);
                        msg.what = 1342177368;
                        mLocalHander.sendMessage(msg);
                    }
                }

                return 0;
            }

            // Callable from script but does nothing.
            @SuppressLint("JavascriptInterface")
            @JavascriptInterface
            public void Andorid_Dpi()
            {
            }


            @SuppressLint("JavascriptInterface")
            @JavascriptInterface
            public int Andorid_Style()
            {
                return 1; //手机
            }


        }, "tdx_java");
    }

    public void SetOemFlag(int nFlag)
    {
        mOemWebFlag = nFlag;
    }

    public void SetIndexUrl(String szUrl){

        if (szUrl!=null)
            mszIndexUrl = szUrl;

    }

    public String GetIndexUrl()
    {
        return mszIndexUrl;
    }

    /**
     * Layout to place in the owner's hierarchy; the WebView, placeholder or retry view lives
     * inside it.
     */
    public View GetShowView()
    {
        return mlayout;
    }

    public void SetBackColor(int nColor)
    {
        mlayout.setBackgroundColor(nColor);
    }

    /**
     * This id is the one passed with every tdxWebViewListener call.
     */
    public void setId(int nId)
    {
        mlayout.setId(nId);
    }

    public int getId()
    {
        return mlayout.getId();
    }

    /**
     * Loads a page or runs script. With no WebView yet, the URL is only stored for the create
     * methods. A javascript: URL runs at once with no decoration. Any other URL gets the color and
     * address parameters, the listener hears beginLoadUrl, and mszCurUrl records the decorated
     * form. Null is ignored.
     */
    public void loadUrl(String szUrl){
        if (szUrl!=null)
        {
            if (mWebView==null)
            {
                mstrLoadUrl = szUrl;
            }
            else if (szUrl.contains("javascript:"))
            {
                mWebView.loadUrl(szUrl);
            }
            else if (mbCacheMode)
            {
                // The raw szUrl is compared with the stored decorated URL. For example, a URL that
                // already has color= and no #HQIP# is stored unchanged, so a second load of it is
                // skipped.
                if(!szUrl.equals(mszCurUrl))
                {
                    if (mTdxWebViewListener!=null){
                        mTdxWebViewListener.beginLoadUrl(mlayout.getId());
                    }
                    String s = AddUrlParameter(szUrl);
                    mWebView.loadUrl(s);

                    mszCurUrl = s;
                    mstrLoadUrl = null;
                }
            }
            else{
                if (mTdxWebViewListener!=null){
                    mTdxWebViewListener.beginLoadUrl(mlayout.getId());
                }
                String s = AddUrlParameter(szUrl);
                mWebView.loadUrl(s);
                mszCurUrl = s;
                mstrLoadUrl = null;
            }
        }
    }

    /** A web address (http or https): the only kind a page may have opened in the browser. */
    static boolean IsWebUri(Uri uri)
    {
        return "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
    }

    /**
     * Adds the current skin's web color unless the URL already has color= or is javascript:, then
     * passes the result to ReplaceUrl. For example, with web color c, "a.html" becomes
     * "a.html?color=c" and "a.html?x=1" becomes "a.html?x=1&color=c". Null or empty gives ""
     * without reaching ReplaceUrl.
     */
    public String AddUrlParameter(String szUrl)
    {
        if(szUrl==null||szUrl.length()<1)
        {
            return "";
        }
        else
        {
            if(!szUrl.contains("javascript:"))
            {
                if(!szUrl.contains("color="))
                {
                    if (!szUrl.contains("?"))
                    {
                        szUrl+="?color="+myApp.GetTdxFrameV3().GetTdxSkinMan().GetCurSkinInfo().GetWebColor();
                    }
                    else
                    {
                        szUrl+="&color="+myApp.GetTdxFrameV3().GetTdxSkinMan().GetCurSkinInfo().GetWebColor();
                    }
                }
            }

        }
        return ReplaceUrl(szUrl);
    }

    /**
     * Fills #HQIP# and #HQPORT# with the IP and Port that the session manager reports as JSON for
     * the current quote session. When that gives no IP, or is not JSON, the first host of the
     * Taapi cluster with id "100" is used and cached. With no address from either source the URL
     * is returned unchanged. #HQPORT# is replaced only together with #HQIP#.
     */
    protected String ReplaceUrl(String szUrl)
    {
        if(szUrl==null||szUrl.length()<1)
        {
            return "";
        }
        else
        {
            if(szUrl.contains("#HQIP#"))
            {
                String strHqzzIp = "";
                String strHqzzPort = "";
                String strResult = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().GetSessionOpt("hqsession", "CurrentConnectInfoEx");
                try {
                    JSONObject theJsonObj = new JSONObject(strResult);
                    strHqzzIp =  theJsonObj.getString("IP");
                    strHqzzPort = theJsonObj.getString("Port");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(strHqzzIp==null||strHqzzIp.isEmpty())//连接中未获取到,使用默认配置中的ip
                {
                    if(mdefaultHqIp==null || mdefaultHqIp.isEmpty())
                    {
                        // The config is loaded only while the cached IP is empty, so when no
                        // cluster matches it is read again on each call.
                        mTdxTaapiCfgProcess = new tdxTaapiCfgProcess(mContext);
                        mTdxTaapiCfgProcess.LoadTaapiCfg();
                        for(int i=0;i<mTdxTaapiCfgProcess.GetTaapiCluster().size();i++)
                        {
                            if(((tdxTaapiCluster)mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mstrID.equals("100"))
                            {
                                for(int j =0; j<((tdxTaapiCluster)mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.size();)//取主站第一个量化服务
                                {
                                    mdefaultHqIp = ((tdxTaapiCluster)mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.get(j).mstrAddr;
                                    mdefaultHqPort = ((tdxTaapiCluster)mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.get(j).mstrPort;
                                    break;
                                }
                            }
                        }
                    }
                    strHqzzIp = mdefaultHqIp;
                    strHqzzPort = mdefaultHqPort;
                }
                if(strHqzzIp!=null && !strHqzzIp.isEmpty())
                    szUrl = szUrl.replace("#HQIP#", strHqzzIp).replace("#HQPORT#", strHqzzPort);
            }
            return  szUrl;
        }
    }

    /**
     * Rebinds to a new owner; the WebView, URL state and listeners stay. Messages built after this
     * carry the new pointer, and notifications go to the new owner.
     */
    public void ReSetViewInfo(UIViewBase ViewOwener, int nViewPtr)
    {
        mOwnerView = ViewOwener;
        mViewPtr = nViewPtr;
    }

    /**
     * Packs the user-info request with the OEM flag and view pointer as 1342177359 for
     * mLocalHander. The switch has no case for that code, so only a tdxWebViewHandleMessage
     * override acts on it. Returns 1.
     */
    protected int JsUinfoReq(String id,String szCallBack)
    {
        Message msg = new Message();
        msg.what = 1342177359;

        Bundle data = new Bundle();
        if (szCallBack==null)
            szCallBack="";
        data.putString(ID, id);
        data.putInt(OEMFLAG, mOemWebFlag);
        data.putString(CALLBACK, szCallBack);
        data.putInt(NDKPTR, mViewPtr);

        msg.setData(data);
        mLocalHander.sendMessage(msg);
        return 1;
    }

    /**
     * Converts the page's JSON parameters to key=value text with parseJsonMulti and sends them
     * with the function id as 1342177292, another code that only a tdxWebViewHandleMessage
     * override acts on. For example, szCont [{"a":"1"}] gives FUNCDATA "a=1& ". Returns 1.
     */
    protected int JsJyReq(String id,int funcId,String szCont,String szCallBack)
    {
        String szParamer = parseJsonMulti(szCont);
        Message msg = new Message();
        msg.what = 1342177292;
        Bundle data = new Bundle();
        if (szCallBack==null)
            szCallBack="";
        data.putString(ID, id);
        data.putInt(FUNCID, funcId);
        data.putString(FUNCDATA, szParamer);
        data.putString(CALLBACK, szCallBack);
        data.putInt(NDKPTR, mViewPtr);
        msg.setData(data);
        mLocalHander.sendMessage(msg);

        return 1;

    }

    /**
     * 处理JS消息回调。。js_android发来消息后，处理完成。然后回调到webview控件上去
     */
    public Handler mLocalHander = new Handler() {
        // Runs on the Looper of the thread that built this instance and turns queued page requests
        // into app actions. An override of tdxWebViewHandleMessage sees each message first; codes
        // the switch does not list are dropped. Cases that use mWebView need it to exist.
        public void handleMessage(Message msg)
        {
            if(tdxWebViewHandleMessage(msg)>0) return;

            switch (msg.what) {
                case MSG_TCJY: //退出交易
                {
                    JyFuncManage jyManage = new JyFuncManage(mContext);
                    jyManage.ProcessJyAction("TM_TCJY", null, null);
                }
                break;
                case MSG_JYDL: //登陆交易系统
                {
                    // Without a trade login this starts the login. With one, it opens view
                    // 1361051648 through the owner handler instead.
                    if (!myApp.IsJyLogin(-1)) //未登录交易系统
                    {
                        JyFuncManage aJyManage = new JyFuncManage(mContext);
                        Bundle aData = new Bundle();
                        aJyManage.ProcessJyAction("TM_LOGIN", null, null);
                    }
                    else
                    {
                        Message aMsg = new Message();
                        aMsg.what = 1342177281;
                        aMsg.arg1 = 1361051648;
                        aMsg.arg2 = 4;
                        mHandler.sendMessage(aMsg);
                    }
                }
                break;
                case MSG_SDJY: //打开闪电交易
                {
                    if (myApp.IsJyLogin(-1)) //已登录交易系统
                    {
                        myApp.GetRootView().NotifyNdkRoot(16665,"");
                    }
                    else
                    {
                        Toast.makeText(mContext,"交易未登陆!",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case MSG_L2DL: //登录L2
                {
                    // Acts only without a trade login: it notifies the root view 8234, then starts
                    // the trade login with loginaction 7. When logged in, FGN_L2DL sends
                    // MSG_RELOGINL2 instead.
                    if (!myApp.IsJyLogin(-1))
                    {
                        myApp.GetRootView().OnViewNotify(8234,null);
                        JyFuncManage jyManage = new JyFuncManage(mContext);
                        Bundle aData = new Bundle();
                        aData.putInt("loginaction", 7);
                        jyManage.ProcessJyAction("TM_LOGIN", null, aData);
                    }
                }
                break;
                case MSG_QCHC: //清除缓存
                {
                    Toast.makeText(mContext,"缓存文件已清除!", Toast.LENGTH_SHORT).show();
                }
                break;
                case MSG_RELOGINL2: // 注销重登陆
                {
                    // Notifies the root view 8232 first, then opens view 789839872, the same one
                    // FGN_L2DL opens directly.
                    myApp.GetRootView().OnViewNotify(8232,null);
                    Message msg2 = new Message();
                    msg2.what = 1342177281;
                    msg2.arg2 = 4;
                    msg2.arg1 = 789839872;
                    mHandler.sendMessage(msg2);
                }
                break;
                case MSG_HQPZ: //行情配置
                {
                    if(mOwnerView!=null)
                        mOwnerView.SendNotify(1342177400, 0, 0, 0);
                }
                break;
                case MSG_JYZHGL:
                {
                    Message aMsg = new Message();
                    aMsg.what = 1342177281;
                    aMsg.arg1 = 1663041536;
                    aMsg.arg2 = 2;
                    mHandler.sendMessage(aMsg);
                }
                break;
                case MSG_WTMR: //买入
                {
                    // Reuses the bundle from Android_SendData (zqdm, domain) and adds the
                    // quick-trade flags. Buy (mmflag 0) and MSG_WTMC (mmflag 1) share message
                    // 1342177403.
                    Bundle aData = msg.getData();
                    aData.putBoolean("fromksmm", true);
                    aData.putInt("mmflag", 0);
                    Message msg2 = new Message();
                    msg2.what = 1342177403;
                    msg2.setData(aData);
                    mHandler.sendMessage(msg2);
                }
                break;
                case MSG_WTMC:  //卖出
                {
                    Bundle aData = msg.getData();
                    aData.putBoolean("fromksmm", true);
                    aData.putBoolean("rzrqflag", false);
                    aData.putInt("mmflag", 1);
                    Message msg2 = new Message();
                    msg2.what = 1342177403;
                    msg2.setData(aData);
                    mHandler.sendMessage(msg2);
                }
                break;
                case MSG_WTCH: //撤单
                {
                    Bundle aData = msg.getData();
                    Message msg2 = new Message();
                    // The code depends on IsUseFrameV3: 1342177431 with it, 1342177415 without.
                    if(myApp.IsUseFrameV3())
                        msg2.what = 1342177431;
                    else
                        msg2.what = 1342177415;
                    msg2.setData(aData);
                    mHandler.sendMessage(msg2);
                }
                break;
                case MSG_SJWTKTQR:
                {
                    if(mOwnerView!=null)
                        mOwnerView.SendNotify(1342177405, msg.arg1, 0, 0);
                }
                break;
                case MSG_DZQMYDS:
                {
                    if(mOwnerView!=null)
                        mOwnerView.SendNotify(1342177406, msg.arg1, 0, 0);
                }
                break;
                case MSG_WEBVIEWACTIVITY:
                {
                    // Keeps only the sign: for example, 5 becomes 1 and 0 becomes -1. The page
                    // then scrolls to that y. WebViewActivity posts this message.
                    if(mAcitivePos>0)
                        mAcitivePos = 1;
                    else
                        mAcitivePos = -1;
                    mWebView.scrollTo(0, mAcitivePos);
                }
                break;
                case MSG_OPENSCOLLJY:   //带首功能打开用户上次交易功能
                {
                    // The web menu bundle, including firstgn, goes on to view 1361051648, the same
                    // view MSG_JYDL opens for a logged-in user.
                    Bundle aData = msg.getData();
                    Message msg2 = new Message();
                    msg2.what = 1342177281;
                    msg2.arg1 = 1361051648;
                    msg2.arg2 = 2;
                    msg2.setData(aData);
                    mHandler.sendMessage(msg2);
                }
                break;
                case MSG_MSGZXLOGIN:    //打开消息中心登录
                {
                    Message aMsg = new Message();
                    aMsg.what = 1342177281;
                    aMsg.arg1 = 1661140992;
                    aMsg.arg2 = 2;
                    mHandler.sendMessage(aMsg);
                }
                break;
                case MSG_SSGGDL:
                {
                    Message aMsg = new Message();
                    aMsg.what = 1342177281;
                    aMsg.arg1 = 268566528;
                    aMsg.arg2 = 2;
                    mHandler.sendMessage(aMsg);
                }
                break;
                case MSG_LOADZXG://自选股操作
                {
                    // Sends the watch list to the page. Each stored entry [setcode, code, ...]
                    // becomes {setcode, stockcode}; for example, [[1,"X"]] gives
                    // [{"setcode":1,"stockcode":"X"}]. The page's callback gets that text in
                    // single quotes. A list that is not a JSON array of arrays is logged and
                    // nothing is sent.
                    final String szCallBack = msg.getData().getString(CALLBACK);
                    String strZxg = myApp.GetZxgInfo();
                    try {
                        JSONArray theZxgJson = new JSONArray(strZxg);
                        JSONArray theWebZxgJson = new JSONArray();
                        int nNum = theZxgJson.length();
                        for(int i = 0;i<nNum;i++)
                        {
                            JSONArray theZxgInfo = theZxgJson.getJSONArray(i);
                            JSONObject theWebZxgInfo = new JSONObject();
                            theWebZxgInfo.put("setcode",theZxgInfo.get(0));
                            theWebZxgInfo.put("stockcode",theZxgInfo.get(1));
                            theWebZxgJson.put(theWebZxgInfo);
                        }
                        String szJsOFunc = "javascript:" + szCallBack + "('"+ theWebZxgJson.toString() + "')";
                        mWebView.loadUrl(szJsOFunc);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case MSG_TODYZZZ:
                {
                    Message aMsg = new Message();
                    aMsg.what = 1342177281;
                    aMsg.arg1 = 1363148800;
                    aMsg.arg2 = 2;
                    Bundle data = new Bundle();
                    data.putString("DYHYZZZFLAG","DYH");
                    aMsg.setData(data);
                    mHandler.sendMessage(aMsg);
                }
                break;
                case MSG_TOYZZZ:
                {
                    Message aMsg = new Message();
                    aMsg.what = 1342177281;
                    aMsg.arg1 = 1363148800;
                    aMsg.arg2 = 2;
                    mHandler.sendMessage(aMsg);
                }
                break;
                case 1342177358: //TP请求
                {
                    // Unpacks the TP request and calls the native core on this thread with the
                    // packed view pointer.
                    String szId = msg.getData().getString(ID);
                    String szName = msg.getData().getString(FUNCNAME);
                    String szCont = msg.getData().getString(FUNCDATA);
                    String szCallBack = msg.getData().getString(CALLBACK);
                    int nViewPtr = msg.getData().getInt(NDKPTR);
                    myApp.GetTdxAndroidCore().nativeJsTpReq(szId, szName, szCont, szCallBack, nViewPtr);
                }
                break;
                case 1342177366: //web请求
                {
                    // Empty-Target requests reach the native core with target HQ, this page's web
                    // id and the view pointer.
                    String szId = msg.getData().getString(ID);
                    String szName = msg.getData().getString(FUNCNAME);
                    String szCont = msg.getData().getString(FUNCDATA);
                    String szCallBack = msg.getData().getString(CALLBACK);
                    String szTarget = msg.getData().getString(TARGET);
                    int nViewPtr = msg.getData().getInt(NDKPTR);
                    int nWebId = msg.getData().getInt(TDXWEBID);
                    myApp.GetTdxAndroidCore().nativeJsWebReqWebId(nWebId, szTarget, szId, szName, szCont, szCallBack, nViewPtr);
                }
                break;
                case 1342177367:
                {
                    Bundle data = msg.getData();
                    String szAction = data.getString("action");
                    String szParam1 = data.getString("param1");
                    String szParam2 = data.getString("param2");
                    JyFuncManage jyManage = new JyFuncManage(mContext);
                    jyManage.ProcessJyAction(szAction, szParam2, null);
                }
                break;
                case 1342177368: //打开板块
                {
                    Bundle data = msg.getData();
                    // Domain 9999 to 11000 opens view 789184512 and any other domain opens
                    // 537395200, each with the whole bundle.
                    int nDomain = data.getInt("domain");
                    if(nDomain>=9999 && nDomain<=11000)
                    {
                        myApp.OpenMainView(789184512, 2, data);
                    }
                    else
                    {
                        myApp.OpenMainView(537395200, 2, data);
                    }
                }
                break;
                case 1342177371: //打开交易界面
                {
                    // Sets the top bar text to the entry name when a top bar exists, then runs
                    // param1 as the action with webpage and the bundle.
                    Bundle data = msg.getData();
                    if(data!=null)
                    {
                        String szAction = data.getString("param1");
                        String szWebPage = data.getString("webpage");
                        String szTxt = data.getString("name");
                        UITopBar topbar = myApp.GetViewManage().GetTopBar();
                        if(topbar!=null)
                        {
                            topbar.SetToolBarText(szTxt);
                        }
                        JyFuncManage aJyFuncMan = new JyFuncManage(mContext);
                        aJyFuncMan.ProcessJyAction(szAction, szWebPage, data);
                    }
                }
                break;
                case 1342177374: //本地功能请求
                {
                    Bundle data = msg.getData();
                    String szId = data.getString(ID);
                    String szName = data.getString(FUNCNAME);
                    String szFuncData = data.getString(FUNCDATA);
                    String szCallBack = data.getString(CALLBACK);
                    // All four strings go into slots 0 to 3 of a tdxParam, which most names pass
                    // to the owner view with this page's web id. Nothing runs when there is no
                    // owner view.
                    tdxParam param = new tdxParam();
                    param.setTdxParam(0, 3, szId);
                    param.setTdxParam(1, 3, szName);
                    param.setTdxParam(2, 3, szFuncData);
                    param.setTdxParam(3, 3, szCallBack);
                    if(mOwnerView!=null)
                    {
                        // Names are compared exactly, except FuncId:openurl and
                        // PUL:TdxLocalStorage, which ignore case. An unmatched name goes to the
                        // owner as 1342177374.
                        if(szName.equals("PUL:tdxWebLoad"))
                        {
                            mOwnerView.SendNotify(1342181496, param, mTdxWebId);
                        }
                        else if(szName.equals("PUL:tdxBackCommit"))
                        {
                            // 不做处理
                        }
                        else if(szName.equals("PUL:get_img_config"))
                        {
                            mOwnerView.SendNotify(1342181504, param, mTdxWebId);
                        }
                        else if(szName.equals("PUL:ToGesture"))
                        {
                            mOwnerView.SendNotify(1342181507, param, mTdxWebId);
                        }
                        else if(szName.equals("PUL:EmailYYM"))
                        {
                            mOwnerView.SendNotify(1342181508, param, mTdxWebId);
                        }
                        else if(szName.equals("PUL:Query_GD"))
                        {
                            mOwnerView.SendNotify(1342181505, param, mTdxWebId);
                        }
                        else if(szName.equals("PUL:tdxOpenChoiceDlg"))
                        {
                            mOwnerView.SendNotify(1342181497, param, mTdxWebId);
                        }
                        else if(szName.equals("PUL:tdxMessageBox"))
                        {
                            mOwnerView.SendNotify(1342181499, param, mTdxWebId);
                        }
                        else if(szName.equalsIgnoreCase("FuncId:openurl"))
                        {
                            // For openurl the address arrives in the callback field, not the data.
                            // The return message 1342177300 is sent whether or not anything was
                            // opened.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(szCallBack);
                            intent.setData(content_url);
                            if (IsWebUri(content_url))  // only a web address: a page may not start other apps
                                mContext.startActivity(intent);
                            mHandler.sendEmptyMessage(1342177300);
                        }
                        else if(szName.equalsIgnoreCase("PUL:TdxLocalStorage"))
                        {
                            try {
                                // Data is a JSON array whose first object holds LocalStorageType,
                                // key and value; key and value are JSON objects indexed "0", "1"
                                // and so on. For example, with key {"0":"a","1":"b"} and value
                                // {"0":"x","1":"y"}, set stores a=x and b=y, get answers the
                                // callback with {"a":...,"b":...}, and any other type removes a
                                // and b.
                                JSONArray arr = new JSONArray(szFuncData);
                                JSONObject result = (JSONObject) arr.get(0);
                                String szStoreType = result.optString(STORE_TYPE);
                                String szKey = result.optString(KEY);
                                String szValue = result.optString(VALUE);
                                JSONObject objKey = new JSONObject(szKey);
                                JSONObject objValue = null;
                                // A value that is not a JSON object leaves objValue null, which
                                // makes set store nothing; get and remove do not need it.
                                try {
                                    objValue = new JSONObject(szValue);
                                } catch (Exception e) {
                                }
                                int length = objKey.length();
                                if(szStoreType.equals(SET))
                                {
                                    for(int i=0;objValue!=null && i<length;i++)
                                    {
                                        // Every index below the key count must exist in both
                                        // objects, or getString throws and the remaining pairs are
                                        // skipped.
                                        String szItemKey = objKey.getString("" + i);
                                        String szItemValue = objValue.getString("" + i);
                                        myApp.SetValue(szItemKey, szItemValue);
                                    }
                                }
                                else if(szStoreType.equals(GET))
                                {
                                    JSONObject jsonObject = new JSONObject();
                                    for(int i=0;i<length;i++)
                                    {
                                        jsonObject.put(objKey.getString("" + i), myApp.GetValue(objKey.getString("" + i)));
                                    }
                                    String szJsFunc = "javascript:" + szCallBack + "('" + jsonObject.toString() + "')";
                                    mWebView.loadUrl(szJsFunc);
                                }
                                else
                                {
                                    for(int i=0;i<length;i++)
                                    {
                                        myApp.RemoveValue(objKey.getString("" + i));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        else if(szName.equalsIgnoreCase("LoadLocalFile"))
                        {
                            // Line breaks are stripped so the file text fits inside a
                            // single-quoted JavaScript string. The callback gets id, name, 0 and
                            // the text.
                            String szFileCont = myApp.GetTdxFileOp().LoadFile(szFuncData);
                            szFileCont = szFileCont.replaceAll("\r\n", "");
                            szFileCont = szFileCont.replaceAll("\n", "");
                            String szJsFunc = "javascript:" + szCallBack + "('" + szId + "','" + szName + "',0,'" + szFileCont + "')";
                            mWebView.loadUrl(szJsFunc);
                        }
                        else
                        {
                            mOwnerView.SendNotify(1342177374, param, mTdxWebId);
                        }
                    }
                }
                break;
                case 1342177392: //未登录
                {
                    // The check is on mOwnerView, but the notify goes to the root view as
                    // 268464148.
                    if(mOwnerView!=null)
                        myApp.GetRootView().SendNotify(268464148, 0, 1, 0);
                }
                break;
                case 1342177393: //交易锁定
                {
                    // The trade lock is reported to the root view even when there is no owner
                    // view.
                    myApp.GetRootView().SendNotify(268464133, 6656, 0, 0);
                }
                break;
                case 1342177410:
                {
                    if(mOwnerView!=null)
                        mOwnerView.SendNotify(1342177410, null, 0);
                }
                break;
                case 1342177413:
                {
                    // Forwards action and actionparam from the bundle to the owner under the same
                    // code.
                    if(mOwnerView!=null)
                    {
                        Bundle aData = msg.getData();
                        String szAction = aData.getString("action");
                        String szParam = aData.getString("actionparam");
                        mOwnerView.SendNotify(1342177413, szAction, szParam, 0);
                    }
                }
                break;
                case 1342177432:
                {
                    // The whole message goes to the owner's parent.
                    if(mOwnerView!=null)
                        mOwnerView.SendParentNotify(msg);
                }
                break;
            }
        }
    };
    /**
     * Posts MSG_WEBVIEWACTIVITY after 50 ms, which scrolls the page to y=1 or y=-1.
     */
    public void WebViewActivity()
    {
        Message msg = new Message();
        msg.what = MSG_WEBVIEWACTIVITY;
        mLocalHander.sendMessageDelayed(msg,50);
    }
    /**
     * Needs the WebView; after the lazy constructor, call it only once one of the create methods
     * has run.
     */
    public String getUrl(){

        return mWebView.getUrl();
    }

    /**
     * Loads mszIndexUrl with parameters added, bypassing loadUrl, so mszCurUrl and the listener
     * are not touched.
     */
    public void SetWebViewStr(){
        mWebView.loadUrl(AddUrlParameter(mszIndexUrl));
    }

    /**
     * Pad layouts only: passes the device dpi to the page's Frame_Dpi, clamped to 70..400. For
     * example, 480 is sent as 400 and 60 as 70.
     */
    public void SetWebDpi(){
        if (myApp.IsPadStyle()){
            int nDpi = myApp.GetDevDpi();
            if (nDpi<70)
                nDpi = 70;
            if (nDpi>400)
                nDpi=400;
            String szJsFunc = "javascript:Frame_Dpi('" + nDpi + "')";
            mWebView.loadUrl(szJsFunc);
        }
    }

    public void clearCache(boolean bFlag)
    {
        if(mWebView!=null)
            mWebView.clearCache(bFlag);
    }

    public String GetCurSzUrl(){

        return mszCurUrl;

    }

    public void SetTdxWebViewListener(tdxWebViewListener l){
        mTdxWebViewListener = l;
    }

    /**
     * Returns the WebView's match-parent params, not the params of mlayout.
     */
    public ViewGroup.LayoutParams getLayoutParams() {
        return mLP_webView;
    }

    /**
     * 解析json，返回多个参数key-value
     *
     * @param strResult
     * @return
     */
    protected String parseJsonMulti(String strResult)
    {

        // Turns a JSON array of single-pair objects into key=value text, with each pair followed
        // by "& " (including the space). For example, [{"a":"1"},{"b":"2"}] gives "a=1& b=2& " and
        // [] gives "". Input that is not a JSON array, or that holds a non-object, gives "".
        String strTmpResult = "";
        try
        {
            JSONArray jsonObjs = new JSONArray(strResult);
            for (int i = 0; i < jsonObjs.length(); i++)
            {
                JSONObject tmpObj = jsonObjs.getJSONObject(i);
                Iterator<String> keys = tmpObj.keys();
                // Only the first key of each object is read. An empty object throws
                // NoSuchElementException, which is not a JSONException and so leaves this method.
                String szKey = keys.next();
                String szValue = tmpObj.getString(szKey);
                strTmpResult = strTmpResult + szKey + "=" + szValue + "& ";
            }
        }
        catch (JSONException e)
        {
            System.out.println("Jsons parse error !");
            e.printStackTrace();
            strTmpResult = "";
        }
        return strTmpResult;
    }

    /**
     * GoBack and Refresh do nothing before the WebView exists.
     */
    public void GoBack()
    {
        if(mWebView!=null)
            mWebView.goBack();
    }

    public void Refresh(){

        if(mWebView!=null)
            mWebView.reload();
    }

    public WebView GetWebView(){
        return mWebView;
    }

    public int GetViewPtr(){
        return mViewPtr;
    }

    /**
     * Fills the shared map once; SPE_DY and SPE_BLFROM both map to 10006.
     */
    protected void InitCdInfo() {

        if (mSccdMap == null) {
            mSccdMap = new HashMap<String, Integer>();
            mSccdMap.put("SPE_ALL", 10000);// 全部

            mSccdMap.put("SPE_HY1", 10001);// 行业
            mSccdMap.put("SPE_HY2", 10002);// 子板块
            mSccdMap.put("SPE_HY3", 10003);// 子子板块

            mSccdMap.put("SPE_GN", 10004);// 概念
            mSccdMap.put("SPE_FG", 10005);// 风格
            mSccdMap.put("SPE_DY", 10006);// 地域
            mSccdMap.put("SPE_BLFROM", 10006);
        }

    }

    /**
     * Encodes a non-null bitmap as PNG and returns it as Base64 text; Base64.DEFAULT wraps the
     * output into lines.
     */
    public static String bitmaptoString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream); // 压缩，把压缩后的数据存放到bStream中
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);

        return string;
    }

    /**
     * The last trade request from any instance's web menu, or null before the first.
     */
    public static Bundle GetSyJyParam()
    {
        return mSyJyParam;
    }


    /**
     * A non-null listener enables the OEM JSON notifies in Android_WebMenu. This class never calls
     * the listener itself; it only checks it for null.
     */
    public void SetTdxViewOemListener(UIViewBase.tdxViewOemListener l)
    {
        mOemListener = l;
    }



    /**
     * Empty in this class, so calls do nothing unless a subclass overrides it.
     */
    public void OnSendJyData(String strFuncName,String strFuncData,String strOptParam,String strCallBack,String tdxPageID,String szSessionID)
    {

    }



}
