/*
 * Serves as the process-wide Application object: it loads the native libraries, measures the
 * screen once and turns it into scale rates, sizes and font sizes shared by every view. It also
 * forwards queries and actions to registered modules, and passes config reads and view
 * notifications to native code through the root view. Start-up order matters. onCreate builds the
 * module list. The layout style and SetTdxAndroidCore are needed before InitData(Context), which
 * picks a layout manager, computes the rates in SetShowMode and pushes sizes to native code.
 * onCopyFileFinish then applies the phone or pad size table and creates the custom keyboard.
 * Config reads return only their defaults until SetRootView has run, and most remaining members
 * are getters and setters for shared UI state.
 */
package com.syvitix.AndroidCore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.slidingmenu.lib.SlidingMenu;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxSkinMan;
import com.syvitix.PadPart.UIPadLayoutManage;
import com.syvitix.PhonePart.UIPhoneLayoutManage;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxUtil.tdxFileOp;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import softKeyboard.tdxKeyBoardView;

public class App extends CrashApplication {
	static {
		// Loads the three native libraries when the class is first initialised, before any native
		// method here can be called. Registering the view classes follows so views can later be
		// created by type, and the dialog map stays null until InitData creates it.
		System.loadLibrary("TdxAndroidCore");
		System.loadLibrary("TdxAndroid");
		System.loadLibrary("TdxAndroidOemJy");
		
		UIViewManage.RegisterClass();

		mDialogMap = null;
	}
	
	public static final float FF_xs = 1.0f;//UI缩放比例
	// Typeface类型变量
	public static final int FF_EFFRAHEAVY = 0;
	public static final int FF_EFFRABOLDITALIC = 1;
	public static final int FF_EFFRAHEAVYITALIC = 2;
	public static final int FF_EFFRAITALIC = 3;
	public static final int FF_EFFRALIGHTITALIC = 4;
	public static final int FF_EFFRALIGHT = 5;
	public static final int FF_EFFRAMEDIUMITALIC = 6;
	public static final int FF_EFFRAMEDIUM = 7;
	public static final int FF_EFFRA = 8;
	// 安卓默认字体类型变量
	public static final int ANDROID_DEFAULT = 9;
	public static final int ANDROID_DEFAULTBOLD = 10;

	//STKMODE的取值范围
	public static final int STKMODE_AB = 0;// AB股行情
	public static final int STKMODE_XG = 1;// 香港行情
	public static final int STKMODE_QH = 2;// 期货行情
	
	/**
	 * Screen-size classes chosen by SetShowMode from the pixel size; GetHomeListHeight returns
	 * fixed heights for three of them.
	 */
	public static final int SHOWMODE_NOSUP = 0;
	public static final int SHOWMODE_SMALL = 1;
	public static final int SHOWMODE_NARMOL = 2;
	public static final int SHOWMODE_LARGE = 3;
	public static final int SHOWMODE_HUGE = 4;

	public static final int QS_TWO_LEVEL = 2;
	public static final int TDX_ONE_LEVEL = 1;
	
	/**
	 * Orientation codes for SetLayoutOrientation; any value other than SCREEN_PORTRAIT is stored
	 * as landscape, so SCREEN_AUTO behaves as landscape.
	 */
	public static final int SCREEN_PORTRAIT=10;
	public static final int SCREEN_LANDSCAPE=11;	
	public static final int SCREEN_AUTO=12;
	
	public static final String DEDULT_URL = "http://www.app-vendor.example/"; //默认起始页
	
	public static final int YHT_FOR_MAX=128;
	
	private Typeface FF_EffraHeavy;
	private Typeface FF_EffraBoldItalic;
	private Typeface FF_EffraHeavyItalic;
	private Typeface FF_EffraItalic;
	private Typeface FF_EffraLightItalic;
	private Typeface FF_EffraLight;
	private Typeface FF_EffraMediumItalic;
	private Typeface FF_EffraMedium;
	private Typeface FF_Effra;

	public static  final int APP_LAYOUTSTYLE_PHONE = 1;
	public static  final int APP_LAYOUTSTYLE_PAD = 2;

	/**
	 * Reference pad screen of 1024 by 600 pixels: SetShowMode divides the real width and height by
	 * these to get the pad rates, and InitData scales the 325-pixel pad main view by the width
	 * ratio.
	 */
	private static final int APP_BZWIDTH = 1024;
	private static final int APP_BZHEIGHT = 600;
	private static final float APP_BZDESITY = 1.5f;
	private static final float APP_BZXDPI = 168.89351f;
	private static final float APP_BZYDPI = 169.33333f;

	/**
	 * Property indices for nativeSetProperty: 1 to 11 are font sizes sent by SetNdkProperty, and
	 * 12 to 14 carry the code length, market mode and main view width sent by SetStkMode.
	 */
	private static final int NDK_FONT_TYNY = 1;
	private static final int NDK_FONT_SMALL = 2;
	private static final int NDK_FONT_SMALL_EX = 3;
	private static final int NDK_FONT_SMALL_ONE = 4;
	private static final int NDK_FONT_SMALL_TWO = 5;
	private static final int NDK_FONT_NORMAL = 6;
	private static final int NDK_FONT_NORMAL_EX = 7;
	private static final int NDK_FONT_LARGE = 8;
	private static final int NDK_FONT_LARGE_EX = 9;
	private static final int NDK_FONT_HUGE = 10;
	private static final int NDK_FONT_HUGE_EX = 11;
	private static final int NDK_GPDMLEN = 12;
	private static final int NDK_STKMODE = 13;
	private static final int NDK_MAINVIEW_WIDTH = 14;

	
	public static final String APPCFG_JYHTML= "jyhtml/";
	public static final String APPCFG_HQTHML= "mainhtml/";	
	public static final String APPCFG_ZXHTML= "mainhtml/zxinfo/";
	public static final String APPCFG_WEBROOT= "webApp/app/";

	/**
	 * Relative path of the config file read by the GetQsCfg methods; it is appended directly to
	 * the user data path.
	 */
	public static final String PATH_QSCFG = "syscfg/qscfg.ini";
	//字体大小
	public static final float PHONEFONT_NOMAL = 23.0f;
	public static final float PADFONT_NOMAL = 15.5f;

	/**
	 * Current market mode; SetStkMode keeps it within the three STKMODE values and derives
	 * mGpdmLen from it.
	 */
	private int mStkMode = STKMODE_AB;
	private int mZxMode = TDX_ONE_LEVEL;
	
	/**
	 * Layout style, size class and orientation default to phone, normal and landscape until
	 * SetLayoutStyle, SetShowMode and SetLayoutOrientation change them.
	 */
	private int mLayoutStyle = APP_LAYOUTSTYLE_PHONE;
	private int mShowMode = SHOWMODE_NARMOL;
	private int mLayoutOrientation = SCREEN_LANDSCAPE;

	protected RootView mRootView = null;
	private UIViewManage mViewMan = null;

	private DisplayMetrics mDm = null;
	private AnimationDrawable mAnimationDrawable;

	private String mUserDataPath = null;
	private String mPhoneNo = null;

	private Display mDisplay = null;
	/**
	 * Usable height, set from the display in InitData and replaced by ReSetHeight; while it is 0,
	 * GetHeight reports 800.
	 */
	private int mHeight = 0;
	/**
	 * Gap between the full display height and mHeight, recomputed by ReSetHeight so GetHeight can
	 * subtract it.
	 */
	private int mStateTitleHeight = 0;
	private int mWindowHeight = 0;
	private int mKeyboardHeight = 0;
	private int mWidth = 0;
	private float mXdpi = 0.0f;
	private float mYdpi = 0.0f;
	private float mdensity = 0.0f;
	private float mScaleDensity = 0.0f;
	private int mJyMenuNumPerPage = 16;
	/**
	 * Size defaults that stay in use until SetPhoneConfig or SetPadConfig overwrites them after
	 * file copying ends.
	 */
	private int mCtrlHeight = 60;
	private int mTopBarHeight = 60;
	private int mBottomBarHeight = 75;
	private float mNormalSize = 16.0f;
	private float mPaintNormalSize = 16.0f;
	private int mHomeListHeight=130;

	/**
	 * Both dialog bar heights copy the initial mCtrlHeight of 60 once, at construction; later
	 * changes to mCtrlHeight are not followed.
	 */
	private int mDlgTopHeight = mCtrlHeight;
	private int mDlgBottomHeight = mCtrlHeight;
	private int mLabelWidth = 125;
	private int mPmdHeight = 40;
	private int mSubMenuHeight = 350;
	private boolean mbPmdOnOff = true;
	private String mSzWebPage = null;
	private int mMainViewWidth = 325;
	private int mGpdmLen = 6;
	private tdxPicManage mTdxPicManage = null;
	/**
	 * Font scale rate derived from the screen by SetShowMode; it multiplies every font and bar
	 * size in the size tables and SetNdkProperty.
	 */
	private float mFontRate = 1.0f;
	private Handler mHandler = null;
	private boolean mbCpImgToSdFlag = true;
	private ScreenListener mScreenListener = null;
	/**
	 * Backing store for SetValue, GetValue and RemoveValue; a missing key reads as an empty
	 * string.
	 */
	private HashMap<String,String> mWebInfoMap = new HashMap<String,String>();	
	/**
	 * Horizontal and vertical distance rates from SetShowMode; both start at 1.0 and stay there
	 * until InitData runs.
	 */
	private float mHRate = 1.0f;
	private float mVRate = 1.0f;
	
	private tdxKeyBoardView mTdxKeyBoard = null; 
	private int mDevDpi = 320;  	
	private boolean mbOemMode = true;
	private boolean mbFTVersion = false;
	private boolean mbUseZLDHVersion = false;
	// 四边到屏幕边界的距离
	private int mMarginLeft = 10;  // 控件之间左右两边有留边
	private int mMarginRight = 10;
	private int mMarginTop = 12;
	private int mMarginButtom = 12;
	private tdxAndroidCore mAndroidCore;

	/**
	 * Asks each registered module in registration order and returns the first answer that is
	 * neither null nor the marker "#NoProcess#". Null entries are skipped. When no module answers,
	 * or none is registered, the marker itself is returned, so callers compare against it rather
	 * than against null.
	 */
	public  String QueryModuleInfo(String szKey, String szParam) {
		String szResult = "#NoProcess#";
		if(null==mListModuleInterFace || 0==mListModuleInterFace.size()){
			return szResult;
		}
		
		for(int i=0; i<mListModuleInterFace.size(); i++){
			if(null==mListModuleInterFace.get(i)){
				continue;
			}
			
			szResult = mListModuleInterFace.get(i).QueryModuleInfo(szKey, szParam);
			if(null==szResult || szResult.equals("#NoProcess#")){
				continue;
			}
			
			if(!szResult.equals("#NoProcess#")){
				return szResult;
			}
		}
		
		return "#NoProcess#";
	}
	
	/**
	 * Same first-answer-wins scan as QueryModuleInfo, but forwards an action with its result
	 * string and payload object; a module returning null or the marker lets the next one try.
	 */
	public  String SetModuleActions(String szkey, String szResult, Object obj) {
		if(null==mListModuleInterFace || 0==mListModuleInterFace.size()){
			return "#NoProcess#";
		}
		
		for(int i=0; i<mListModuleInterFace.size(); i++){
			if(null==mListModuleInterFace.get(i)){
				continue;
			}
			
			String szRet = mListModuleInterFace.get(i).SetModuleActions(szkey, szResult, obj);
			if(null==szRet || szRet.equals("#NoProcess#")){
				continue;
			}
			
			if(!szRet.equals("#NoProcess#")){
				return szRet;
			}
		}
		
		return "#NoProcess#";
	}
	/**
	 * Registers a module once and ignores duplicates. tdxModuleInit runs only on the first add and
	 * only for a non-null module; a null entry can be stored but is skipped by both scans. The
	 * list is created in onCreate, so calls before it fail.
	 */
	public  void AddTDXMoudleInterface(tdxModuleInterface listener)
	{
		if(!mListModuleInterFace.contains(listener)){
			mListModuleInterFace.add(listener);
			if(null!=listener)
			{
				listener.tdxModuleInit(this);
			}
		}
	}
	/**
	 * Removes the first matching entry; removing a module that was never added changes nothing.
	 */
	public void RemoveTDXMoudleInterface(tdxModuleInterface listener){	
		mListModuleInterFace.remove(listener);
	}
	/**
	 * Registered modules, built in onCreate; their order decides which module answers first.
	 */
	private ArrayList<tdxModuleInterface> mListModuleInterFace;
	private tdxOnMsgProcessImp.tdxMsgHandleObserver mMsgHandleObserver = new tdxOnMsgProcessImp.tdxMsgHandleObserver();
	/**
	 * Loads nine typefaces from the fonts folder of the assets; createFromAsset throws if a file
	 * is missing, so all nine must ship with the app.
	 */
	public void LoadFontTtf() {	
		FF_EffraHeavy = Typeface.createFromAsset(getAssets(), 
				"fonts/Effra Heavy.ttf");
		FF_EffraBoldItalic = Typeface.createFromAsset(getAssets(), 
				"fonts/Effra Bold Italic.ttf");
		FF_EffraHeavyItalic = Typeface.createFromAsset(getAssets(), 
				"fonts/Effra Heavy Italic.ttf");
		FF_EffraItalic = Typeface.createFromAsset(getAssets(), 
				"fonts/Effra Italic.ttf");
		FF_EffraLightItalic = Typeface.createFromAsset(getAssets(), 
				"fonts/Effra Light Italic.ttf");
		FF_EffraLight = Typeface.createFromAsset(getAssets(), 
				"fonts/Effra Light.ttf");
		FF_EffraMediumItalic = Typeface.createFromAsset(getAssets(), 
				"fonts/Effra Medium Italic.ttf");
		FF_EffraMedium = Typeface.createFromAsset(getAssets(), 
				"fonts/Effra Medium.ttf");
		FF_Effra = Typeface.createFromAsset(getAssets(), 
				"fonts/Effra.ttf");	
	}

	/**
	 * Maps a font code to a platform face: the heavy, bold italic and heavy italic codes and
	 * ANDROID_DEFAULTBOLD give the default bold face, and every other code, unknown ones included,
	 * gives the default face.
	 */
	public Typeface GetFontFace(int nType) {
		Typeface ftFont = Typeface.DEFAULT;
		switch (nType) {
		case FF_EFFRAHEAVY:
			ftFont = Typeface.DEFAULT_BOLD;
			break;
		case FF_EFFRABOLDITALIC:
			ftFont = Typeface.DEFAULT_BOLD;
			break;
		case FF_EFFRAHEAVYITALIC:
			ftFont = Typeface.DEFAULT_BOLD;
			break;
		case FF_EFFRAITALIC:
			ftFont = Typeface.DEFAULT;
			break;
		case FF_EFFRALIGHTITALIC:
			ftFont = Typeface.DEFAULT;
			break;
		case FF_EFFRALIGHT:
			ftFont = Typeface.DEFAULT;
			break;
		case FF_EFFRAMEDIUMITALIC:
			ftFont = Typeface.DEFAULT;
			break;
		case FF_EFFRAMEDIUM:
			ftFont = Typeface.DEFAULT;
			break;
		case FF_EFFRA:
			ftFont = Typeface.DEFAULT;
			break;
		case ANDROID_DEFAULT:
			ftFont = Typeface.DEFAULT;
			break;
		case ANDROID_DEFAULTBOLD:
			ftFont = Typeface.DEFAULT_BOLD;
			break;
		}
		return ftFont;
	}
	public tdxOnMsgProcessImp.tdxMsgHandleObserver GetTdxMsgHandleObserver(){
		return mMsgHandleObserver;
	}
	public void AddMsgProcessListener(tdxOnMsgProcessImp.OnTdxMsgHandleListener l){
		mMsgHandleObserver.AddOnTdxMsgHandleListener(l);
	}
	private boolean mIsPortrait = true; // 默认设置是竖屏模式
	
	/**
	 * Stores the flag and, once a root view exists, notifies it under code 8240 with "1" for
	 * portrait or "0" for landscape; before that only the flag changes.
	 */
	public void SetIsPortrait(boolean bIsPortrait) {
		mIsPortrait = bIsPortrait;
		if(null!=mRootView){
			tdxParam param = new tdxParam();
			if (mIsPortrait) {				
				param.setTdxParam(0, 0, "1");				
			} else {
				param.setTdxParam(0, 0, "0");		
			}
			mRootView.OnViewNotify(8240, param);
		}

	}

	public boolean IsPortrait() {
		return mIsPortrait;
	}
	// 具体布局管理
	protected UILayoutManage mUILayoutManage = null;
	// 自定义布局管理类名，为空时使用默认布局管理
	protected String mstrZdyUILayoutManage = "";
	public UILayoutManage GetUILayoutManage() {
		return mUILayoutManage;
	}

	public void SetUILayoutManage(UILayoutManage UILayoutManage) {
		mUILayoutManage = UILayoutManage;
	}

	// 系统属性的声明
	private Window mWindow = null;

	public Window getWindow() {
		return mWindow;
	}

	public void setWindow(Window mWindow) {
		this.mWindow = mWindow;
	}

	// =========================================================================
	private boolean mbExitApp = false;

	public void SetExitApp(boolean bExitApp) {
		mbExitApp = bExitApp;
	}

	public boolean IsExitApp() {
		return mbExitApp;
	}

	/**
	 * Checks only the first character: "7abc" gives true and "a7" gives false; null or empty gives
	 * false.
	 */
	public boolean IsStringCanToNum(String str) {
		if (str == null || str.length() <= 0) {
			return false;
		}
		if (str.charAt(0) >= '0' && '9' >= str.charAt(0))
			return true;
		else
			return false;
	}

	/**
	 * Stores the page with every '@' turned into '&', so "a?x=1@y=2" is kept as "a?x=1&y=2"; a
	 * null page throws.
	 */
	public void SetWebPage(String szWebPage) {
		if(-1 == szWebPage.indexOf("@")){
		   mSzWebPage = szWebPage;	
		}else{
		   mSzWebPage = szWebPage.replaceAll("@", "&");	
		}
	}

	public String GetWebPage() {
		return mSzWebPage;
	}

	/**
	 * Before InitData sets mHeight this returns 800. Afterwards it rereads the display and
	 * subtracts mStateTitleHeight, so after ReSetHeight(1800) on a 1920-pixel display the gap is
	 * 120 and the result is 1800.
	 */
	public int GetHeight() {
		if (mHeight == 0)
			return 800;
		else {
			return mDisplay.getHeight() - mStateTitleHeight;
		}
	}
	
	public int GetWindowHeight(){
			
			return mWindowHeight;
	}
	/*
	 * 判断键盘的高度
	 */
	public int GetKeyboardHeight(){
	     // Keyboard height is 38 percent of GetHeight, truncated: 1800 gives 684, and the 800
	     // reported before InitData gives 304.
	     mKeyboardHeight =(int)(0.38*GetHeight());		
	 	return mKeyboardHeight;
		
	}
	
	private int mQuickJyKeyboardHeight = 0;
	public int GetQuickJyKeyboardHeight(){
		// Fixed base of 245.8 scaled by mVRate and truncated: 2.25 gives 553.
		mQuickJyKeyboardHeight = GetValueByVRate(245.8f);
		return mQuickJyKeyboardHeight;
	}
	//-------------------------------
	public int GetMainViewWidth() {
		// On pad the main view keeps the width computed in InitData; on phone it spans the
		// measured width.
		if (IsPadStyle())
			return mMainViewWidth;
		else
			return mWidth;
	}
	/**
	 * Records the new usable height and the part of the display above it, then sends the height as
	 * text to the native root under code 16596 when a root view exists; mDisplay must already be
	 * set by InitData.
	 */
	public void ReSetHeight(int nHeight)
	{
		mHeight = nHeight;
		mStateTitleHeight = mDisplay.getHeight() - mHeight;	
		if(null!=mRootView){
			mRootView.NotifyNdkRoot(16596,""+mHeight);	
		}
	}
	
	public int GetStateTitleHeight() {
		return mStateTitleHeight;
	}

	public int GetWidth() {
		// Falls back to 480 before InitData has a display; unlike GetHeight it never subtracts
		// anything.
		if (mDisplay == null) {
			return 480;
		} else
			return mDisplay.getWidth();
	}

	public void SetPhoneNo(String strPhoneNo) {
		mPhoneNo = strPhoneNo;
	}

	public void SetFtVersion(boolean bFtVersion) {
		mbFTVersion = bFtVersion;
	}

	public String GetPhoneNo() {
		// A missing number is normalised to an empty string and kept.
		if (mPhoneNo == null)
			mPhoneNo = "";
		return mPhoneNo;
	}

	public void SetViewManage(UIViewManage ViewMan) {
		mViewMan = ViewMan;
	}

	public UIViewManage GetViewManage() {
		return mViewMan;
	}

	public void SetRootView(RootView aRootView) {
		mRootView = aRootView;
	}

	public RootView GetRootView() {
		return mRootView;
	}

	public boolean IsJyLogin(int nDllx)
	{
		// Counts as logged in only when some module answers exactly "1" to query_jylogin for this
		// type; the marker or any other answer gives false.
		return (QueryModuleInfo("query_jylogin", ""+nDllx).equals("1"));
	}

	public void SetUserDataPath(String Path) {
		mUserDataPath = Path;
	}

	public String GetUserDataPath() {
		return mUserDataPath;
	}

	/**
	 * Order matters: native code switches the skin first, then pictures on external storage are
	 * reloaded and the cached bindinfo.xml refreshed so both follow the new skin. Needs a root
	 * view and the file helper created by InitData.
	 */
	public void SetTdxSdkSkin(String strSkinType) {
		GetRootView().NotifyNdkRoot(16898, strSkinType);
		ReLoadSdcardPictureInfo();
		mTdxFileOp.ReFreshCacheFile("bindinfo.xml");
	}

	public void ReLoadSdcardPictureInfo() {
		if (mTdxPicManage != null)
			mTdxPicManage.ReLoadSdcardPictureInfo();
	}

	private tdxFrameCfgV3 mtdxFrameCfgV3 = null;
	/**
	 * Needs SetTdxFrameV3 first; the result is always true.
	 */
	public boolean SetSkinFlag(String strSkin) {
		mtdxFrameCfgV3.GetTdxSkinMan().SetCurSkinInfo(strSkin);
		return true;
	}

	public String GetSkinFlag() {
		// Returns the current skin folder, or "black" when the skin manager has no current skin.
		tdxSkinMan.tdxSkinInfo theCurSkinInfo = mtdxFrameCfgV3.GetTdxSkinMan().GetCurSkinInfo();
		if(null!=theCurSkinInfo)
		{
			return theCurSkinInfo.GetSkinDir();
		}
		return "black";
	}

	public void SetHandler(Handler aHander) {
		mHandler = aHander;
	}

	public Handler GetHandler() {
		return mHandler;
	}

	private static HashMap<Integer, Object> mDialogMap = null;

	/**
	 * The map is static, shared by all instances and created in InitData; once it holds 100
	 * entries it is emptied before being handed out, so stored dialogs can vanish on any call.
	 */
	public HashMap<Integer, Object> GetDialogMap() {
		if (100 <= mDialogMap.size())
			mDialogMap.clear();
		return mDialogMap;
	}

	public void SetTdxKeyBoard(tdxKeyBoardView KeyBoard)
	{
		// Replacing the keyboard deactivates and closes the previous one first; passing the same
		// instance does nothing, and passing null closes the current one and leaves none.
		if(mTdxKeyBoard!=KeyBoard)
		{
			if(mTdxKeyBoard!=null)
			{
				mTdxKeyBoard.tdxUnActivity();
				mTdxKeyBoard.ExitView();
			}
			mTdxKeyBoard = KeyBoard;
		}

	}
	public tdxKeyBoardView GetTdxKeyBoard()
	{
		return mTdxKeyBoard;
	}

	public int GetDevDpi() {
		return mDevDpi;
	}

	public boolean IsCpImgToSd() {
		return mbCpImgToSdFlag;
	}
	public void  OemInit(Context context)
	{
		// Binding the message service needs the manager from InitData(Context) and the Frame key
		// YHT equal to 1, which is also the default when the key is absent; the init-over listener
		// runs either way.
		if(null!=mServiceManager &&GetQsCfgIntFrame("YHT", 1) == 1)
		{			
			mServiceManager.startBindService();	
		}
		if(null!=mTdxAppInitOverListener)
		{
			mTdxAppInitOverListener.onAppInitOver();
		}
	}
	/**
	 * Must run before InitData, which calls InitPhoneStyle on the core; it also makes the core's
	 * handler the app handler used by the layout manager, OpenMainView and DoBack.
	 */
	public void SetTdxAndroidCore(tdxAndroidCore  atdxAndroidCore)
	{
		mAndroidCore = atdxAndroidCore;
		SetHandler(mAndroidCore.GetCoreHandle());
	}
	public tdxAndroidCore GetTdxAndroidCore()
	{
		return mAndroidCore;
	}
	/**
	 * Prefixes the native core info with its build time, reformatted as year-month-day
	 * hours:minutes. The time text is parsed by the Date(String) constructor, which throws
	 * IllegalArgumentException for text it cannot parse. Without a core the result is empty.
	 */
	public String  GetNdkCoreInfo()
	{
		String szReturn = "";
		
		if(mAndroidCore!=null)
		{
			String szCoreInfo = mAndroidCore.nativeGetCoreInfo();
			String szBuildTime = mAndroidCore.nativeGetCoreBuildTime();
			Date d = new Date(szBuildTime);		
			SimpleDateFormat  formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
			String time = formatter.format(d);
			szCoreInfo = time + " " + szCoreInfo;
			szReturn = szCoreInfo;
		}
		return szReturn;
	}
	public String GetJarInfo()
	{
		return "2.00.88";
	}
	public boolean IsOemMode()
	{
		return mbOemMode;
	}
	protected MsgServiceManager  mServiceManager;
	protected FragmentActivity  mMainActivity;
	public FragmentActivity getMainActivity()
	{
		return mMainActivity;
	}
	/**
	 * Full start-up for an activity: the context must be a FragmentActivity because it is kept as
	 * the main activity, and its window is saved for the window-based helpers. The layout style
	 * should be set beforehand, since it picks the layout manager here and the scale rules in
	 * InitData().
	 */
	public void InitData(Context context) {
		mServiceManager = new MsgServiceManager(context);
		mbOemMode = false;
		mMainActivity = (FragmentActivity) context;
		mtdxColorSetV2 = new tdxColorSetV2(context);
		mtdxSizeSetV2 = new tdxSizeSetV2(context);
		mTdxProcessJy = new tdxProcessJy(context);
		if (context instanceof Activity) {
			setWindow(((Activity) context).getWindow());
		}
		if (IsPadStyle()) {
			mUILayoutManage = new UIPadLayoutManage(context);
		} else {
			// A phone app may name its own layout manager class. It is built through its Context
			// constructor and must be a UIPhoneLayoutManage; any failure, such as a missing class,
			// no such constructor or the wrong type, falls back to the default phone manager.
			if(mstrZdyUILayoutManage.isEmpty())
			{
				mUILayoutManage = new UIPhoneLayoutManage(context);				
			}
			else
			{
				try{
					Class<?> cUILayout = Class.forName(mstrZdyUILayoutManage);
					Class<?>[] Class =new Class[]{Context.class};
					Constructor<?> constructor = cUILayout.getConstructor(Class);
					Object[] value ={context};					
					mUILayoutManage =(UIPhoneLayoutManage) constructor.newInstance(value);
				}catch (Exception e) {
					mUILayoutManage = new UIPhoneLayoutManage(context);					
				}


			}

		}
		// mHandler comes from SetTdxAndroidCore; if that has not run, the manager receives null.
		mUILayoutManage.SetHandler(mHandler);

		 InitData();
	}
	/**
	 * Measures the screen and derives every scale-dependent value. The steps follow their
	 * dependencies: metrics first, then SetShowMode for the rates, then the main view width, then
	 * SetStkMode, which sends that width to native code, and last the dialog position manager and
	 * the native font sizes, both of which read the rates.
	 */
	public void InitData() {
		mTdxFileOp = new tdxFileOp();
		if (mDisplay == null) {
			// 手机宽高
			mDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
		}

		mHeight = mDisplay.getHeight();
		mWindowHeight = mDisplay.getHeight();
		mWidth = mDisplay.getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		// Metrics overwrite the raw display size read just above.
		mDisplay.getMetrics(dm);
		mHeight = dm.heightPixels;
		mWidth = dm.widthPixels;
		mDevDpi = dm.densityDpi;
 		mXdpi = dm.xdpi;
		mYdpi = dm.ydpi;
		mdensity = dm.density;
		// Density is replaced by the average of the two dpi values over 160: 320 and 320 dpi give
		// 2.0.
		mdensity = (mXdpi + mYdpi) / 320.0f;
		mScaleDensity = dm.scaledDensity;

		double Tmp;

		Tmp = Math.pow(mHeight, 2);
		double Tmp1;
		Tmp1 = Math.pow(mWidth, 2);
		double dialogPixel = Math.sqrt(Tmp + Tmp1);
		Tmp = dialogPixel / (160 * mdensity);

		String szBrand = android.os.Build.BRAND;
		String szModel = android.os.Build.MODEL;	
		

		SetShowMode(mWidth, mHeight);
		
		if (IsPhoneStyle()) {
			mMainViewWidth = mWidth;
		} else {
			// The pad main view scales 325 reference pixels by the width ratio to 1024: a
			// 1280-pixel width gives 1280*325/1024 = 406 after integer division.
			mMainViewWidth = dm.widthPixels * 325 / APP_BZWIDTH;
		}

		// Created only once, so repeated InitData calls keep the same dialog map.
		if (mDialogMap == null) {
			mDialogMap = new HashMap<Integer, Object>();
		}

		AutoLockJy(this);

		SetStkMode(mStkMode);

		tdxDialogPosMan.initScreenInfo(this, mMainViewWidth, mWidth, mHeight, mHRate, mVRate);

		SetNdkProperty();
		// Requires the core from SetTdxAndroidCore; without it the call fails here.
		mAndroidCore.InitPhoneStyle();
		
	}

	/**
	 * Registers a screen listener whose only active callback is screen off: unless the app is
	 * exiting, the root view is sent code 8233. Each call makes a new listener, and DestroyNative
	 * unregisters only the last one.
	 */
	public void AutoLockJy(Context context) {
		mScreenListener = new ScreenListener(this);
		mScreenListener
				.begin(new ScreenListener.ScreenStateListener() {

					@Override
					public void onUserPresent() {
						
					}

					@Override
					public void onScreenOn() {
					
					}

					@Override
					public void onScreenOff() {
						if (!IsExitApp())
						{
							GetRootView().OnViewNotify(8233, null);
						}
					}
				});
	}

	public void DestroyNative()
	{	
		// Screen events stop before the native core is torn down.
		if (null!=mScreenListener)
		{
			mScreenListener.unregisterListener();
		}
		mAndroidCore.OnDestroy();
	}
	/**
	 * Anything but SCREEN_PORTRAIT, SCREEN_AUTO included, is stored as landscape, so isLandscape
	 * and isPortait always give opposite answers.
	 */
	public void SetLayoutOrientation(int nOrientation)
	{
		if (nOrientation == SCREEN_PORTRAIT)
		{
			mLayoutOrientation = SCREEN_PORTRAIT;
		}
		else
		{
			mLayoutOrientation = SCREEN_LANDSCAPE;
		}
	}
	public boolean isLandscape() {
		if (mLayoutOrientation != SCREEN_PORTRAIT)
		{
			return true;
		}
		return false;
	}
	public boolean isPortait() {
		if (mLayoutOrientation == SCREEN_PORTRAIT)
		{
			return true;
		}
		return false;
	}
	/**
	 * Any value other than APP_LAYOUTSTYLE_PHONE selects pad, so IsPhoneStyle and IsPadStyle
	 * always give opposite answers.
	 */
	public void SetLayoutStyle(int nStyle)
	{
		if (nStyle == APP_LAYOUTSTYLE_PHONE)
		{
			mLayoutStyle = APP_LAYOUTSTYLE_PHONE;
		}
		else
		{
			mLayoutStyle = APP_LAYOUTSTYLE_PAD;
		}
	}


	public int GetLayoutStyle()
	{
		return mLayoutStyle;
	}
	public boolean IsPhoneStyle() { 
		if (mLayoutStyle == APP_LAYOUTSTYLE_PHONE)
		{
			return true;
		}
		return false;
	}
	public boolean IsPadStyle() { 
		if (mLayoutStyle != APP_LAYOUTSTYLE_PHONE)
		{
			return true;
		}
		return false;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// Makes Java networking prefer IPv4 addresses, set before any connection is opened; the
		// module list that the module methods rely on is created next.
		System.setProperty("java.net.preferIPv6Addresses", "false");
        mListModuleInterFace = new ArrayList<tdxModuleInterface>();
        MkdirNewImFile();
	}

	/**
	 * 创建本地保存用户图片的目录
	 */
	private void MkdirNewImFile()
	{
		// The folder sits under Android/<package>/UserImage/ on external storage; the path is
		// recorded whether or not the folder could be made.
		String szUserImagePath = Environment.getExternalStorageDirectory() + "/Android/" + getPackageName() + "/UserImage/";
		File dirFile = new File(szUserImagePath);
		if (!dirFile.exists())
		{
			dirFile.mkdirs();
		}

		mNewImFile = szUserImagePath;
	}

	// 用户图片保存目录
	public String mNewImFile = "";

	public String GetNewImFile()
	{
		return mNewImFile;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	/**
	 * Closes the custom keyboard before ending the process with System.exit(0), so nothing after
	 * this call runs.
	 */
	public void ExitApplication(){
		if(mTdxKeyBoard!=null)
		{
			mTdxKeyBoard.tdxUnActivity();
			mTdxKeyBoard.ExitView();
		}
		System.exit(0);
	}
	 public  int GetSyscfgFlagValue(String strKey)
	 {
		  // A null key returns -1 without reaching native code.
		  if(null==strKey)
		  {
			  return -1;
		  }
		  return nativeGetSyscfgFlagValue(strKey);
	  }
	  public String GetSyscfgValue(String strKey)
	  {
		  // A null key returns an empty string without reaching native code.
		  if(null==strKey)
		  {
			  return "";
		  }
		  return nativeGetSyscfgValue(strKey);
	  }

	public int GetSdkVersion() {
		return Build.VERSION.SDK_INT;
	}



	public int GetShowMode() {
		return mShowMode;
	}

	/**
	 * Phone: each rate is multiplied into its previous value, fonts by height over 800 and both
	 * distance rates by width over 480, and the class comes from height alone; a 1080 by 1920
	 * phone gives 2.4, 2.25, 2.25 and SHOWMODE_LARGE. Pad: the rates are set from the 1024 by 600
	 * reference, and each class needs both width and height under its bounds.
	 */
	private void SetShowMode(int nWidth, int nHeight) {
		if (mLayoutStyle == APP_LAYOUTSTYLE_PHONE)
		{
			mFontRate *= (nHeight * 1.0) / 800; 
			mHRate *= (nWidth * 1.0) / 480;
			mVRate *= (nWidth * 1.0) / 480;
			if (nHeight < 600) {
				mShowMode = SHOWMODE_NOSUP;	
			}
			else if (nHeight < 900) {
				mShowMode = SHOWMODE_SMALL;	
			}
			else if (nHeight < 1320) {
				mShowMode = SHOWMODE_NARMOL;	
			}
			else if (nHeight < 2000) {
				mShowMode = SHOWMODE_LARGE;	
			}
			else{
				mShowMode = SHOWMODE_HUGE;	
			}
		}
		else
		{
			mFontRate = (nHeight * 1.0f) / APP_BZHEIGHT;
			mHRate =  (nWidth * 1.0f) / APP_BZWIDTH;
			mVRate = mHRate;
			double  dFontRate = 1.0;
			// Only screens under 800 by 480 shrink both distance rates by a quarter. A 1280 by 800
			// pad fails the third test because 1280 is not under 1280, so it lands in
			// SHOWMODE_LARGE with mFontRate 1.33 and both distance rates 1.25.
			if (nWidth < 800 && nHeight < 480)
			{
				dFontRate *= 0.75;
				mVRate *= dFontRate;
				mHRate *= dFontRate;
				mShowMode = SHOWMODE_NOSUP;	
			}
			else if (nWidth < 1024 && nHeight < 600) {
				mShowMode = SHOWMODE_SMALL;	
			}
			else if (nWidth < 1280 && nHeight < 800) {
				mShowMode = SHOWMODE_NARMOL;	
			}
			else if (nWidth < 1920 && nHeight < 1080) {
				mShowMode = SHOWMODE_LARGE;	
			}
			else{
				mShowMode = SHOWMODE_HUGE;	
			}
		}

	}


	public float GetFontRate() {
		return mFontRate;
	}
	public float GetVRate()
	{
		return mVRate;
	}
	public float GetHRate()
	{
		return mHRate;
	}

	public void SetPhoneConfig(int nHeight, int nMode) {

		// Phone sizes are reference values times mFontRate, truncated: at 2.4 the control height
		// is 144, the bottom dialog bar 168 and the normal font 55.2. The submenu takes 45 percent
		// of the given height, and the bar heights come from the size set, so InitData(Context)
		// must have created it.
		SetSubMenuHeight((int) (nHeight * 0.45f));
		SetPmdHeight((int) (40.0f * mFontRate));
		SetLabelWidth((int) (115.0f * mFontRate));		
		SetCtrlHeight((int) (60.0f * mFontRate));
		SetDlgBottomHeight((int) (70.0f * mFontRate));
		SetDlgTopHeight((int) (60.0f * mFontRate));		
		SetTopBarHeight((int) (mtdxSizeSetV2.GetTopBarEdge("Height") * mFontRate));
		SetBottomBarHeight((int) (mtdxSizeSetV2.GetBottomBarEdge("Height") * mFontRate));		
		SetNormalSize(PHONEFONT_NOMAL * mFontRate);// 基准字体大小！
		SetHomeListHeight((int) (140 * mFontRate));
		SetPaintNormalSize(PHONEFONT_NOMAL * mFontRate);
	}
	public void SetPadConfig(int nHeight)
	{
		// Pad sizes use smaller reference values, also times mFontRate: at 1.333 the control
		// height is 60 and the normal font about 20.7.
		SetSubMenuHeight((int) (300.0f * mFontRate));
		SetPmdHeight((int) (30.0f * mFontRate));
		SetLabelWidth((int) (95.0f * mFontRate));
		SetCtrlHeight((int) (45.0f * mFontRate));
		SetDlgTopHeight((int) (32.0f * mFontRate));
		SetDlgBottomHeight((int) (35.0f * mFontRate));
		SetTopBarHeight((int) (40.0f * mFontRate));
		SetBottomBarHeight((int) (50.0f * mFontRate));
		SetNormalSize(PADFONT_NOMAL * mFontRate);
		SetHomeListHeight((int) (120 * mFontRate));
		SetPaintNormalSize(PADFONT_NOMAL * mFontRate);
	}
	public void SetPmdState(boolean On) {
		mbPmdOnOff = On;
	}

	public boolean GetPmdState() {
		return mbPmdOnOff;
	}

	public void SetLabelWidth(int nLabelWidth) {
		mLabelWidth = nLabelWidth;
	}

	public int GetLabelWidth() {
		return mLabelWidth;
	}

	public int GetPmdHeight() {
		if (mbPmdOnOff)
			return 0;
		else
			return 0;
	}

	public void SetPmdHeight(int nPmdHeight) {
		mPmdHeight = nPmdHeight;
	}
	
	public int GetHomeListHeight()
	{
		
		// Three classes return fixed heights of 140, 210 and 315; SHOWMODE_NOSUP and SHOWMODE_HUGE
		// fall back to the height stored by the size tables.
		if (mShowMode == SHOWMODE_SMALL) {
			return 140;
		}
		else if (mShowMode == SHOWMODE_NARMOL) {
			return 210;			
		}
		else if (mShowMode == SHOWMODE_LARGE) {
			return 315;		
		}
		
		return mHomeListHeight;
	}
	
	public void SetHomeListHeight(int nHomeListHeight)
	{
		
		mHomeListHeight = nHomeListHeight;	
	}
	public float GetFontSize1080(float fFontSize){
		// Converts a size on a 52-unit base to the current normal size: with a normal size of
		// 55.2, 26 becomes 27.6.
		float fReal = fFontSize/52.0f*mNormalSize;
		return fReal;
	}
	public float GetFontSize1080(tdxSizeSetV2.tdxFontInfo theFontInfo){
		return GetFontSize1080(theFontInfo.m_fSize);
	}
	public float GetFontSize1080_ASCII(float fFontSize){
		// Same conversion on a 43-unit base for ASCII text, so 43 maps to exactly the normal size.
		float fReal = fFontSize/43.0f*mNormalSize;
		return fReal;
	}
	public float GetFontSize1080_ASCII(tdxSizeSetV2.tdxFontInfo theFontSize){
		return GetFontSize1080_ASCII(theFontSize.m_fSize);		
	}
	public float GetFontSize1080_JZ(float fFontSize){
		// Converts like GetFontSize1080, then divides by the scaled density for APIs that scale by
		// it again: at a scaled density of 3.0 and a normal size of 55.2, 52 gives 18.4. The
		// display metrics are cached on first use.
		if(mDm==null){
			mDm = this.getResources().getDisplayMetrics();
		}
		float  value = mDm.scaledDensity;
		float fFontSize1 = fFontSize/52.0f*mNormalSize;
		float fReal = fFontSize1/value*1.0f;
		return fReal;	
	}
	public float GetFontSize1080_JZ(tdxSizeSetV2.tdxFontInfo theFontInfo){
		return GetFontSize1080_JZ(theFontInfo.m_fSize);
	}
	public float GetFontSize1080_ASCIIJZ(float fFontSize){
		// ASCII variant of the same conversion on the 43-unit base, sharing the cached metrics.
		if(mDm==null){
			mDm = this.getResources().getDisplayMetrics();
		}
		float  value = mDm.scaledDensity;
		float fFontSize1 = fFontSize/43.0f*mNormalSize;
		float fReal = fFontSize1/value*1.0f;
		return fReal;	
	}
	public float GetFontSize1080_ASCIIJZ(tdxSizeSetV2.tdxFontInfo theFontInfo){
		return GetFontSize1080_ASCIIJZ(theFontInfo.m_fSize);
	}
	
	
	public float GetNormalSize() {
		return mNormalSize;
	}

	public void SetNormalSize(float nNormalSize) {
		mNormalSize = nNormalSize;
	}
	
	public float GetPaintNormalSize() 
	{
		return mPaintNormalSize;
	}

	public void SetPaintNormalSize(float nPaintNormalSize)
	{
		mPaintNormalSize = nPaintNormalSize;
	}

	public int GetCtrlHeight() {
		return mCtrlHeight;
	}

	public void SetCtrlHeight(int nCtrlHeight) {
		mCtrlHeight = nCtrlHeight;
	}

	public int GetTopBarHeight() {
		return mTopBarHeight;
	}

	public void SetTopBarHeight(int nTopBarHeight) {
		mTopBarHeight = nTopBarHeight;
	}

	public int GetBottomBarHeight() {
		return mBottomBarHeight;
	}

	public void SetBottomBarHeight(int nBottomBarHeight) {
		mBottomBarHeight = nBottomBarHeight;
	}

	public int GetDlgTopHeight() {
		return mDlgTopHeight;
	}

	public void SetDlgTopHeight(int nDlgTopHeight) {
		mDlgTopHeight = nDlgTopHeight;
	}

	public int GetDlgBottomHeight() {
		return mDlgBottomHeight;
	}

	public void SetDlgBottomHeight(int nDlgBottomHeight) {
		mDlgBottomHeight = nDlgBottomHeight;
	}

	public int GetSubMenuHeight() {
		return mSubMenuHeight;
	}

	public void SetSubMenuHeight(int nSubMenuHeight) {
		mSubMenuHeight = nSubMenuHeight;
	}
	
	protected void  SetNdkProperty()
	{
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		float  value = dm.scaledDensity;
		// Sends eleven font sizes to native code, each a phone or pad base value times mFontRate;
		// it must follow SetShowMode, or the rate is still 1.0. At a phone rate of 2.4 the normal
		// size is 55.2.
		if (IsPhoneStyle()) 
		{ 
			int nType = 0;
			nType = NDK_FONT_TYNY;
			nativeSetProperty(nType,18.0f*mFontRate);
			nType = NDK_FONT_SMALL;
			nativeSetProperty(nType,19.3f*mFontRate);
			nType = NDK_FONT_SMALL_EX;
			nativeSetProperty(nType,21.0f*mFontRate);
			nType = NDK_FONT_SMALL_ONE;
			nativeSetProperty(nType,21.5f*mFontRate);
			nType = NDK_FONT_SMALL_TWO;
			nativeSetProperty(nType,22.0f*mFontRate);
			nType = NDK_FONT_NORMAL;
			nativeSetProperty(nType,23.0f*mFontRate);
			nType = NDK_FONT_NORMAL_EX;
			nativeSetProperty(nType,24.0f*mFontRate);
			nType = NDK_FONT_LARGE;
			nativeSetProperty(nType,26.5f*mFontRate);
			nType = NDK_FONT_LARGE_EX;
			nativeSetProperty(nType,27.5f*mFontRate);
			nType = NDK_FONT_HUGE;
			nativeSetProperty(nType,28.8f*mFontRate);
			nType = NDK_FONT_HUGE_EX;
			nativeSetProperty(nType,30.0f*mFontRate);
		}
		else 
		{
			int nType = 0;
			nType = NDK_FONT_TYNY;
			nativeSetProperty(nType,10.5f*mFontRate);
			nType = NDK_FONT_SMALL;
			nativeSetProperty(nType,12.5f*mFontRate);
			nType = NDK_FONT_SMALL_EX;
			nativeSetProperty(nType,13.5f*mFontRate);
			nType = NDK_FONT_SMALL_ONE;
			nativeSetProperty(nType,14.5f*mFontRate);
			nType = NDK_FONT_SMALL_TWO;
			nativeSetProperty(nType,15.0f*mFontRate);
			nType = NDK_FONT_NORMAL;
			nativeSetProperty(nType,15.5f*mFontRate);
			nType = NDK_FONT_NORMAL_EX;
			nativeSetProperty(nType,16.0f*mFontRate);
			nType = NDK_FONT_LARGE;
			nativeSetProperty(nType,18.5f*mFontRate);
			nType = NDK_FONT_LARGE_EX;
			nativeSetProperty(nType,20.5f*mFontRate);
			nType = NDK_FONT_HUGE;
			nativeSetProperty(nType,22.5f*mFontRate);
			nType = NDK_FONT_HUGE_EX;
			nativeSetProperty(nType,25.5f*mFontRate);
		}		
	}
	public void SetStkMode(int nMode)
	{
		// XG mode uses 5-character codes, while QH and AB use 6; any other value is forced to
		// STKMODE_AB. The code length, mode and main view width are then sent to native code, so
		// the width must be final before this runs.
		if (nMode == STKMODE_XG)
		{
			mStkMode = nMode;
			mGpdmLen = 5;
		}
		else if (nMode == STKMODE_QH) 
		{
			mStkMode = nMode;
			mGpdmLen = 6;			
		}
		else
		{
			mStkMode = STKMODE_AB;
			mGpdmLen = 6;
		}
        nativeSetProperty(NDK_GPDMLEN,mGpdmLen);
        nativeSetProperty(NDK_STKMODE,mStkMode);
        nativeSetProperty(NDK_MAINVIEW_WIDTH,mMainViewWidth);
	}
	
	public boolean IsXGMode()
	{
		if (mStkMode == STKMODE_XG)
		{
			return true;
		}
		return false;
	}
	
	public boolean IsQHMode()
	{
		if (mStkMode == STKMODE_QH)
		{
			return true;
		}
		return false;
	}
	public boolean IsABMode()
	{
		if (mStkMode == STKMODE_AB)
		{
			return true;
		}
		return false;
	}
	
	public int GetGpdmLen()
	{
		return mGpdmLen;
	}

	public void SetTdxPicManage(tdxPicManage TdxPicManage) {
		mTdxPicManage = TdxPicManage;
	}

	public tdxPicManage GetPicMan() {
		return mTdxPicManage;
	}

	public Drawable GetResDrawable(String szPicName) {
		return mTdxPicManage.GetResDrawable(szPicName);
	}
	
	public Bitmap GetCachePic(String szPicName){
		return mTdxPicManage.GetCachePic(szPicName);
	}

	public Drawable GetResDrawableEx(String szPicName, int nStyle) {
		// The picture must be a BitmapDrawable or the cast throws; it is tiled across and its edge
		// row is stretched downward, with dithering on.
		BitmapDrawable drawable = (BitmapDrawable) mTdxPicManage.GetResDrawable(szPicName);
		drawable.setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.CLAMP);
		drawable.setDither(true);
		return drawable;
	}

	public void setJyMenuNumPerPage(int nNum) {
		mJyMenuNumPerPage = nNum;
	}

	public int GetJyMenuNumPerPage() {
		return mJyMenuNumPerPage;
	}
	//获取四边到屏幕边界的距离
	public int GetMarginButtom() {
		return (int)(mMarginButtom * GetVRate());
	}
	public int GetMarginLeft() {
		return (int)(mMarginLeft * GetHRate());
	}
	public int GetMarginTop() {
		return (int)(mMarginTop * GetVRate());
	}
	public int GetMarginRight() {
		return (int)(mMarginRight * GetHRate());
	}
	public int GetXtColorSet(String szColorName)
	{
		// Any colour reads as 0 while no root view exists.
		if (mRootView == null)
			return 0;
		return mRootView.GetColorByName(szColorName);
	}
	public float GetFontAndEdgeSet(String szCfgName)
	{
		// Any size reads as 0 while no root view exists.
		if (mRootView == null)
			return 0;
		return mRootView.GetFontAndEdigByName(szCfgName);
	}
	public String getRootViewString(int nType) {
		return GetRootView().GetViewStringInfo(nType);
	}	
	public  int GetStringWidth(String str)
	{
		// Measures with a fresh anti-aliased paint at its default text size, so the width ignores
		// the app's font sizes.
		Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		int textWidth = (int) mTextPaint.measureText(str);
		return textWidth;
	}

	public void InitJyLockTime()
	{
		if (mTdxProcessJy != null)
		{
			mTdxProcessJy.InitLockJyTime();
		}
	}
	
	public void LockJy()
	{
		if (mMainActivity != null)
		{
			JyFuncManage mJyFuncMan = new JyFuncManage(mMainActivity);    
			mJyFuncMan.ProcessJyActionEx("TM_LOCKJY", null);
		}
	}
	public void OpenMainView(int nViewType,int OpenFlag,Bundle aData)
	{
		// Posts an open request to the app handler with the view type in arg1 and the open flag in
		// arg2; the handler must be set or the send throws, whereas DoBack checks for it.
		Message msg = new Message();
		msg.what = 1342177281;
		msg.arg1 = nViewType;
		msg.arg2 = OpenFlag;
		if (aData!= null)
		{
			msg.setData(aData);
		}
		mHandler.sendMessage(msg);
	}
	public int GetZxMode()
	{
		return mZxMode;
	}
	public void  SetValue(String szkey,String szValue)
	{
		mWebInfoMap.put(szkey, szValue);
	}
	public String GetValue(String szKey)
	{
		if(mWebInfoMap.containsKey(szKey))
		{
			return mWebInfoMap.get(szKey);
		}
		return "";
	}
	public void RemoveValue(String szKey)
	{
		mWebInfoMap.remove(szKey);
	}
	public void AddZxg(String szCode,int nSetCode)
	{
		if(null!=mRootView){
			// Sends the code with type 3 in slot 0 and the set code as text in slot 1 under 8448;
			// DelZxg sends the same under 8449. Nothing happens without a root view.
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 3, szCode);
			param.setTdxParam(1,0,""+nSetCode);
			mRootView.OnViewNotify(8448, param);
		}

	}
	public void DelZxg(String szCode,int nSetCode)
	{
		if(null!=mRootView){
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 3, szCode);
			param.setTdxParam(1,0,""+nSetCode);
			mRootView.OnViewNotify(8449, param);
		}
	}
	public boolean IsInZxg(String szCode,int nSetCode)
	{
		// Asks the root view through an ISINZXG callback message carrying the set code and then
		// the code. Any non-zero number means yes, an answer that is not a number reads as no, and
		// a null code returns false without asking.
		boolean bResult = false;
		if(null!=szCode)
		{
			tdxCallBackMsg theMsg = new tdxCallBackMsg("ISINZXG");
			theMsg.SetParam(nSetCode);
			theMsg.SetParam(szCode);
			String szResult  = mRootView.GetJsonInfo(theMsg.GetMsgString());
			try{
			int nResult = Integer.parseInt(szResult);
			if(0!=nResult)
			{
				bResult = true;
			}
			}catch(Exception e)
			{
			
			}
		}
		
		return bResult;
	}
	public int GetTopHeight()
	{
		 // The top of the window's visible frame, which is the status bar height; needs the window
		 // saved by InitData(Context).
		 Rect frame = new Rect();
		 this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		 int statusBarHeight = frame.top;
		 return statusBarHeight;
	}
	public  String ConvertJT2FT(String strInput)
	{
		// Null becomes an empty string; otherwise the text is converted by native code only when
		// the FT flag is set and is returned unchanged otherwise.
		if(null==strInput)
		{
			strInput ="";
		}
		else if(mbFTVersion)
		{
			strInput = nativeJT2FT(strInput);
		}
		return strInput;
	}
	
	public  String GetZxgInfo(){
		// Returns the root view's string for 4119, or the empty JSON array text "[]" without a
		// root view.
		if(null!=mRootView){
			return mRootView.GetViewStringInfo(4119);
		}else{
			return "[]";
		}
	}
	public void onCopyFileFinish() {
		// Runs after file copying: the OEM listener is told first, then the phone or pad size
		// table is applied to the measured height, and last a new keyboard replaces any previous
		// one, which needs the main activity.
		if (mOemInitListener != null) {
			mOemInitListener.onCopyFileFinish();
		}
		if (IsPhoneStyle()) {
			SetPhoneConfig(mHeight, mShowMode);
		} else {
			SetPadConfig(mHeight);
		}
		tdxKeyBoardView  KeyBoard = new tdxKeyBoardView(mMainActivity);
		SetTdxKeyBoard(KeyBoard);		
	}
	
	private tdxOemInitListener mOemInitListener = null;
	public void SetOemInitListener(tdxOemInitListener l)
	{
		mOemInitListener =l;
	}
	/**
	 * 生成登陆时必须使用的设备信息
	 * 
	 * @param strYhm
	 *            用户名
	 * @param strPhoneNo
	 *            手机号码
	 * @return String
	 * 
	 */
	public String genMachineInfo(String strYhm, String strPhoneNo) {
		// Without a native core no device data can be read, and the result is empty.
		if(mAndroidCore==null)
		{
			return "";
		}
		String strDevId = mAndroidCore.getDevId();// 获取设备id
		String strMac = mAndroidCore.getDevMac();
		String strSysInfo = mAndroidCore.GetDevInfo();
		String strDevBrand = mAndroidCore.GetDevBrand();

		String strOemClienInfo = mAndroidCore.GetOemVerInfo();
		String strBuiderInfo = GetNdkCoreInfo();

		String strInternetIp = "";

		// The TYBSC value comes from the Frame section of the config, with TDX_GPHONE as the
		// default.
		String strTYBSC = GetQsCfgStringFrame("TYBSC", "TDX_GPHONE");

		// The device id fills both the hardware and IMEI slots, while internal IP, memory size and
		// disk serial stay empty.
		String strMachineinfo = genMachineInfo(4, // 客户端类型，手机客户端为4
				"", // 内网IP
				strDevBrand, // 机器名称
				strYhm, // 用户名
				"", // 内存大小
				strPhoneNo,// 手机号码
				strDevId,// 硬件信息
				strSysInfo,// 系统类型和相关信息
				strInternetIp,// 外网IP
				strMac,// 网卡MAC地址,本地mac地址
				"",// 硬盘序列号
				strDevId,// IMEI
				strTYBSC,// 同业标识
				strOemClienInfo,// 客户端版本/OEM信息
				strBuiderInfo);// 内核编译信息
		return strMachineinfo;
	}

	/**
	 * 按顺序拼接设备信息，各项以分号分隔
	 * 
	 * @return String
	 * 
	 */
	private String genMachineInfo(int nClientType, String strNWIP,
			String strMachineName, String strYhm, String strMemSize,
			String strPhoneNo, String strHardInfo, String strSYSInfo,
			String strWWIP, String strMAC, String strHDSerial, String strIMEI,
			String strTYBSC, String strClientVer, String strBuildInfo) {
		// Builds fifteen fields, each ended by ';', with null items written as empty: brand B,
		// user U and phone P make the text start "4;;B;U;;P;".
		String strReusltInfo = "";
		String strFgf = ";";

		strReusltInfo += nClientType + strFgf;
		strReusltInfo += AddMachineInfoItem(strNWIP);
		strReusltInfo += AddMachineInfoItem(strMachineName);
		strReusltInfo += AddMachineInfoItem(strYhm);
		strReusltInfo += AddMachineInfoItem(strMemSize);
		strReusltInfo += AddMachineInfoItem(strPhoneNo);
		strReusltInfo += AddMachineInfoItem(strHardInfo);
		strReusltInfo += AddMachineInfoItem(strSYSInfo);
		strReusltInfo += AddMachineInfoItem(strWWIP);
		strReusltInfo += AddMachineInfoItem(strMAC);
		strReusltInfo += AddMachineInfoItem(strHDSerial);
		strReusltInfo += AddMachineInfoItem(strIMEI);
		strReusltInfo += AddMachineInfoItem(strTYBSC);
		strReusltInfo += AddMachineInfoItem(strClientVer);
		strReusltInfo += AddMachineInfoItem(strBuildInfo);

		return strReusltInfo;
	}

	public Bundle ConverParamToWebBundle(String strWeParam) {
		// Copies ten fields from the JSON text. A getter throws on the first missing or mistyped
		// key and stops the copy, so the bundle then holds only the keys before it; text that is
		// not valid JSON yields an empty bundle.
		Bundle theWebFuncBundle = new Bundle();
		JSONObject theJsonWebParam;
		try {
			theJsonWebParam = new JSONObject(strWeParam);
			theWebFuncBundle.putBoolean("fromweb",
					theJsonWebParam.getBoolean("fromweb"));
			theWebFuncBundle
					.putString("action", theJsonWebParam.getString("action"));
			theWebFuncBundle.putString("name",
					theJsonWebParam.getString("name"));
			theWebFuncBundle.putString("webpage",
					theJsonWebParam.getString("webpage"));
			theWebFuncBundle
					.putString("param1", theJsonWebParam.getString("param1"));
			theWebFuncBundle
					.putString("param2", theJsonWebParam.getString("param2"));
			theWebFuncBundle
					.putString("param3", theJsonWebParam.getString("param3"));
			theWebFuncBundle.putInt("target",
					theJsonWebParam.getInt("target"));
			theWebFuncBundle
					.putInt("domain", theJsonWebParam.getInt("domain"));
			theWebFuncBundle.putString("coltype",
					theJsonWebParam.getString("coltype"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return theWebFuncBundle;
	}

	private String AddMachineInfoItem(String strInfoItem) {
		if (strInfoItem == null)
			return ";";
		return strInfoItem + ";";
	}
	protected tdxFileOp       mTdxFileOp;
	public   tdxFileOp GetTdxFileOp()
	{
		return mTdxFileOp;
	}
	
	public int GetMainJyDllx()
	{
		int  nJyDllx = 0;
		// Checks the JYDLLX text for the digits 0 to 3 in that order, so the smallest contained
		// digit wins: "21" gives 1 and "10" gives 0; text with none of them gives 0.
		String szJyLx = GetQsCfgStringFrame("JYDLLX", "0");
		if (szJyLx.contains("0"))
		{
		  nJyDllx = 0;	
		}
		else if (szJyLx.contains("1")) 
		{
		  nJyDllx = 1;		
		}
		else if (szJyLx.contains("2")) 
		{
		  nJyDllx = 2;		
		}
		else if (szJyLx.contains("3")) 
		{
		  nJyDllx = 3;		
		}
		return nJyDllx;
	}
	
	private String mCurZjzh = "";
	public boolean IsFtVersion()
	{
		return mbFTVersion;
	}
	private boolean mbIsSSGGFlag = false;/*指示是否是新股申购模式登陆，不是的话用普通模式登陆*/
	public void SetSSGGFlag(boolean bFlag)
	{
		mbIsSSGGFlag = bFlag;	
	}
	
	public boolean IsSSGGLogin()
	{
		return mbIsSSGGFlag;	
	}
	public void SetZLDHVersion(boolean bZLDHVersion)
	{
		mbUseZLDHVersion = bZLDHVersion;
	}
	public boolean IsUseZLDHVersion()
	{
		return mbUseZLDHVersion;
	}
	
	public int GetSpaceStringLen(String szData)
	{
		int nLen;
		nLen = 0;
		// Counts non-space characters plus half the spaces rounded up: "a b  c" has three letters
		// and three spaces, giving 3 + 1 + 1 = 5. Null or empty gives 0.
		if(szData==null||szData.length()==0)
		{
			return 0;
		}
		int nSrcLen = szData.length();
		String szDir = szData.replaceAll(" ", "");		
		int nOff = nSrcLen - szDir.length();
		nLen = szDir.length() + nOff / 2 + nOff % 2;
		
		return nLen;
	}
	public void ToastTs(String szTs)
	{
		ToastTs(szTs,0);		
	}
	public void ToastTs(String szTs,int szMarginTop)
	{	
		// Shows a short toast built from a full-width light blue panel with centred text. A top
		// margin of 0 places it at the top bar height; any other value is used as the offset.
		LinearLayout ToastLayout = new LinearLayout(this);
		ToastLayout.setGravity(Gravity.CENTER);
		ToastLayout.setBackgroundColor(Color.rgb(215, 233, 247));
	
		LinearLayout.LayoutParams toastParams = new LinearLayout.LayoutParams(GetWidth(), LayoutParams.WRAP_CONTENT);
		
		ToastLayout.setLayoutParams(toastParams);
		// 提示文字
		TextView toastView = new TextView(this);
		toastView.setTextColor(Color.rgb(60, 155, 219));
		toastView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams toastViewParams = 
				new LinearLayout.LayoutParams(GetWidth(), LayoutParams.WRAP_CONTENT);
		ToastLayout.addView(toastView, toastViewParams);
		toastView.setText(szTs);

		Toast toast = new Toast(this);
		
		if(0 == szMarginTop)
		{
			toast.setGravity( Gravity.TOP, 0, GetTopBarHeight());
		}
		else
		{
			toast.setGravity( Gravity.TOP, 0, szMarginTop);
		}
		
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(ToastLayout);
		toast.show();
	}
	
	public void ToastTsInTop(String szTs)
	{
		// Standard toast pinned to the top and lowered by 100 reference pixels times mHRate.
		Toast toast = Toast.makeText(this.getApplicationContext(), szTs,
			        Toast.LENGTH_SHORT);

			toast.setGravity(Gravity.TOP, 0, (int) (100 * GetHRate())); 
			toast.show();
	}
	
	//清除搜索记录
	public void ClearSearchRecord()
	{
		// Resets the stored count and text; commit writes synchronously before returning.
		SharedPreferences sharedPrefs = this.getSharedPreferences("SEARCH_RECORD", 0);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putInt("RECORD_NUM", 0);
		editor.putString("RECORD_TXT", "");
		editor.commit();		
	}
	
	// OEM插件初始化完成事件
	private tdxAppInitOverListener mTdxAppInitOverListener;
	public void SetTdxAppInitOverListener(tdxAppInitOverListener l){
		mTdxAppInitOverListener = l;
	}

	public MsgServiceManager GetMsgServiceManager(){
		return mServiceManager;
	}
		
	public static void Log(String tag,String msg)
	{
		// Logs at error level and drops calls with a null tag or message.
		if(null==tag||null==msg)
		{
			return;
		}
		Log.e(tag,msg);
	}
	
	//侧滑菜单
	private SlidingMenu  mSlidingMenu;
	public void SetSlidingMenu(SlidingMenu theSlidingMenu){
		mSlidingMenu = theSlidingMenu;
	}
	public SlidingMenu GetSlidingMenu(){
		return mSlidingMenu;
	}
	public int GetValueByVRate(float nBase) {
		// Truncates base times mVRate: 60 at 2.25 gives 135.
		return (int)(GetVRate() * nBase);
	}
	
	protected boolean mbUseFrameCfgV3  = false;	
	public boolean IsUseFrameV3()
	{
		return mbUseFrameCfgV3;	
	}
	public void  SetTdxFrameV3(tdxFrameCfgV3 theFrameCfgV3)
	{
		mtdxFrameCfgV3 = theFrameCfgV3;
	}
	private tdxColorSetV2 mtdxColorSetV2 = null;
	private tdxSizeSetV2 mtdxSizeSetV2 = null;
	public tdxColorSetV2 GetTdxColorSetV2()
	{
		return mtdxColorSetV2;		
	}
	public tdxSizeSetV2 GetTdxSizeSetV2()
	{
		return mtdxSizeSetV2;		
	}
	public tdxFrameCfgV3  GetTdxFrameV3()
	{
		return mtdxFrameCfgV3;	
	}
	private tdxProcessJy mTdxProcessJy = null;
	public tdxProcessJy GetTdxProcessJy()
	{
		return mTdxProcessJy;
	}
	public void DoBack()
	{
		// Posts a back request only when a handler is set.
		Message msg = new Message();
		msg.what = 1342177300;
		if (mHandler != null)
		{
			mHandler.sendMessage(msg);
		}
	}
	public UIViewBase CreateViewBase(int nViewType,Bundle data)
	{
		 UIViewBase viewBase = null;
		 // Returns null unless the main activity, handler and view manager are all set. Order
		 // matters: the type and bundle are stored before InitView, and the view starts inactive.
		 if(mMainActivity!=null&&mHandler!=null&&mViewMan!=null)
		 {
			 viewBase = UIViewManage.CreateViewBase(mMainActivity,nViewType,data);	
			 viewBase.mViewType = nViewType;
			 viewBase.setBundleData(data);
			 viewBase.InitView(mHandler, mMainActivity);
			 viewBase.tdxActivity(false);			 
		 }
		 return viewBase;
	}
	public SpannableString GetSpannableString(final String szImage,final int l, final int t, final int r, final int b )
	{
	        // Returns the one-character text "S" with its glyph replaced by a picture. The picture
	        // is fetched and its bounds scaled by mVRate on every getDrawable call, so bounds
	        // (0,0,20,20) at 2.25 become (0,0,45,45).
	        SpannableString spanText = new SpannableString("S");
			DynamicDrawableSpan drawableSpan = new DynamicDrawableSpan(
					DynamicDrawableSpan.ALIGN_BOTTOM) {
				@Override
				public Drawable getDrawable() {
					Drawable drawable = GetResDrawable(szImage);
					drawable.setBounds((int)(l * GetVRate()), (int)(t* GetVRate()), (int)(r * GetVRate()), (int)(b* GetVRate()));
					return drawable;
				}
			};

			if (null != drawableSpan) {
				spanText.setSpan(drawableSpan, 0, 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
        return spanText;
	}
	public LayerDrawable GetLayerDrawable(String szBaseImage,String szAboveImage,int l, int t, int r, int b )
	{
		// Stacks two pictures: the base fills the layer and the top one is inset by l, t, r and b
		// pixels without scaling.
		Drawable[]  array = new Drawable[2];
		array[0]= GetResDrawable(szBaseImage);
		array[1]= GetResDrawable(szAboveImage);
		LayerDrawable la = new LayerDrawable(array);
		la.setLayerInset(0, 0, 0, 0, 0);
		la.setLayerInset(1, l, t, r, b);
		return la;
	}
	public float GetTextSize(float size){
		// Divides a pixel size by the scaled density for APIs that multiply it back: 54 at 3.0
		// gives 18.
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		float  value = dm.scaledDensity;
		float fRealSize = size/value*1.0f;
		return fRealSize;		
	}
	public void HideSystemKeyboard(EditText editText)
	{
        // Up to API 11 the field accepts no typed input. Newer versions keep the field editable
        // but hide the soft keyboard for the window and switch off its focus popup by reflection,
        // printing any reflection failure.
        if (Build.VERSION.SDK_INT <= 11)  
        {  
            if (editText != null)
            {
                editText.setInputType(InputType.TYPE_NULL);	
            }
        }  
        else  
        	{  
        	   Window pWindow = this.getWindow();
               if (pWindow != null) 
                {
                   pWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);  
                  try
                  {
                     // 通过反射关闭输入框获取焦点时弹出系统键盘
                     Class<EditText> cls = EditText.class;  
                     Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);  
                       setShowSoftInputOnFocus.setAccessible(true);  
                       setShowSoftInputOnFocus.invoke(editText, false);  
                    } 
                   catch (Exception e) 
                   {  
                       e.printStackTrace();  
                    }  
                }
        }  
	}
	public void SetTdxHpClickHintFlag(boolean bHint)
	{
		// Stores the hint flag in HP_SHARED; GetTdxHpClickHintFlag reads it with true as default,
		// so the hint shows until it is turned off.
		SharedPreferences sharedPrefs = this.getSharedPreferences("HP_SHARED", 0);
		if (sharedPrefs != null)
		{
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putBoolean("HP_HINT", bHint);
			editor.commit();			
		}
	}
	public boolean GetTdxHpClickHintFlag()
	{
		SharedPreferences sharedPrefs = this.getSharedPreferences("HP_SHARED", 0);
		if (sharedPrefs != null)
		{
			return sharedPrefs.getBoolean("HP_HINT", true);		
		}
		return true;
	}
	public void LoginJy(Bundle data)
	{
		// Needs the main activity; a new helper is created for each request.
		JyFuncManage mJyFuncMan = new JyFuncManage(mMainActivity);    
		mJyFuncMan.ProcessJyActionEx("TM_LOGINJY", data);	
	}
	public int GetCurHostType()
	{	
		// Maps the module answers "1", "2" and "3" to those numbers; "0", null, the marker or any
		// other text gives 0.
		String szHostType = QueryModuleInfo("query_curjytype", "");
		int  nHostType;
		nHostType = 0;
		if(null == szHostType || szHostType.equals("0"))
		{
			 nHostType = 0;
		}
		else
		{		
			if(szHostType.equals("1"))
			{
				nHostType = 1;
			}
			else if(szHostType.equals("3"))
			{
				nHostType = 3;
			}
			else if(szHostType.equals("2"))
			{
				nHostType = 2;
			}
		}
		return nHostType;
	}
	 public StateListDrawable   getBkgDrawable(Drawable normal, Drawable pressed)
	 {
		 // Order matters: the list picks its first matching state, and a pressed view is also
		 // enabled, so the pressed entry must come first or it would never show.
		 StateListDrawable stateDrawable = new StateListDrawable();
		 stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
	     stateDrawable.addState(new int[]{android.R.attr.state_enabled}, normal);
	     return stateDrawable;
	 }
	 public void setFreshAnim(AnimationDrawable animDrawable)
	 {
		 mAnimationDrawable = animDrawable;
	 }
	 public AnimationDrawable  getFreshAnim()
	 {
		 return mAnimationDrawable;
	 }
	 //IM部分配置
	    public int GetQsCfgIntIM(String szKeyName,int nDefault)
	    {
			 // Each section reader joins the user data path and the config path directly, so the
			 // stored path must end with a separator.
			 String szFileName = GetUserDataPath() + PATH_QSCFG;
	    	 return GetPrivateProfileInt("IM",szKeyName,nDefault,szFileName);
	    }
	    public String GetQsCfgStringIM(String szKeyName,String szDefault)
	    {
	    	 String szFileName = GetUserDataPath() + PATH_QSCFG;
	    	return GetPrivateProfileString("IM",szKeyName,szDefault,szFileName);
	    }
	    //行情部分配置
	    public int GetQsCfgIntHQ(String szKeyName,int nDefault)
	    {
			 String szFileName = GetUserDataPath() + PATH_QSCFG;
	    	 return GetPrivateProfileInt("HQ",szKeyName,nDefault,szFileName);
	    }
	    public String GetQsCfgStringHQ(String szKeyName,String szDefault)
	    {
	    	 String szFileName = GetUserDataPath() + PATH_QSCFG;
	    	return GetPrivateProfileString("HQ",szKeyName,szDefault,szFileName);
	    }
	    //框架部分配置
	    public int GetQsCfgIntFrame(String szKeyName,int nDefault)
	    {
			 String szFileName = GetUserDataPath() + PATH_QSCFG;
	    	 return GetPrivateProfileInt("Frame",szKeyName,nDefault,szFileName);
	    }
	    public String GetQsCfgStringFrame(String szKeyName,String szDefault)
	    {
	    	 String szFileName = GetUserDataPath() + PATH_QSCFG;
	    	return GetPrivateProfileString("Frame",szKeyName,szDefault,szFileName);
	    }
	  //指定段的配置
	    public int GetQsCfgInt(String szAppName,String szKeyName,int nDefault)
	    {
			 String szFileName = GetUserDataPath() + PATH_QSCFG;
	    	 return GetPrivateProfileInt(szAppName,szKeyName,nDefault,szFileName);
	    }
	    public String GetQsCfgString(String szAppName,String szKeyName,String szDefault)
	    {
	    	 String szFileName = GetUserDataPath() + PATH_QSCFG;
	    	return GetPrivateProfileString(szAppName,szKeyName,szDefault,szFileName);
	    }
	 //交易基础配置
	    public int GetTradeCfgIntTradeBase(int nQsID,String szKeyName,int nDefault)
	    {
			 // Per-id file: id 7 reads syscfg/qs7/tradecfg.ini under the user data path.
			 String szFileName = GetUserDataPath() +"syscfg/qs"+nQsID+ "/tradecfg.ini";
	    	 return GetPrivateProfileInt("TradeBase",szKeyName,nDefault,szFileName);
	    }
	    public String GetTradeCfgStringTradeBase(int nQsID,String szKeyName,String szDefault)
	    {
			 String szFileName = GetUserDataPath() + "syscfg/qs"+nQsID+ "/tradecfg.ini";
	    	return GetPrivateProfileString("TradeBase",szKeyName,szDefault,szFileName);
	    }
		
	    public int GetPrivateProfileInt(String szAppName,String szKeyName,int nDefault,String szFileName)   
	    {
	    	// Returns the default when any argument or the root view is null; otherwise native
	    	// code answers through the root view, and an answer that is not a number also keeps
	    	// the default.
	    	if(null!=szAppName&&null!=szKeyName&&null!=szFileName&&null!=mRootView)
	    	{
	    		tdxCallBackMsg theMsg = new tdxCallBackMsg("GetPrivateProfileInt");
	    		theMsg.SetParam(szAppName);
	    		theMsg.SetParam(szKeyName);
	    		theMsg.SetParam(nDefault);
	    		theMsg.SetParam(szFileName);
	    		String szValue = mRootView.GetJsonInfo(theMsg.GetMsgString());
		    	try
		    	{
		    		nDefault  = Integer.parseInt(szValue);	
		    	}
		    	catch (Exception e)
		    	{
		    	
		    	}
	    	}
	    	return nDefault;
	    }
	    
	    public String  GetPrivateProfileString(String szAppName,String szKeyName,String szDefault,String szFileName)
	    {
	    	String szValue = szDefault;
	    	// Also needs a non-null default; when everything is present, the root view's answer is
	    	// returned as it is, with no fallback.
	    	if(null!=szAppName
                   &&null!=szKeyName
                   &&null!=szFileName
                   &&null!=szDefault
                   &&null!=mRootView)
	    	{
	    		tdxCallBackMsg theMsg = new tdxCallBackMsg("GetPrivateProfileString");
	    		theMsg.SetParam(szAppName);
	    		theMsg.SetParam(szKeyName);
	    		theMsg.SetParam(szDefault);
	    		theMsg.SetParam(szFileName);
	    		szValue  = mRootView.GetJsonInfo(theMsg.GetMsgString());
	    	}
	    	
	    	return szValue;
	    }

		// 获取信用交易标签
	    public String[] getXYJYLabel(int nQsID, String szKeyName, String szDefault)
	    {
			String szXyjyLabel = GetTradeCfgStringTradeBase(nQsID, szKeyName, szDefault);
	    	// Splits on a literal '|': "A|B|C" gives three labels, and split drops trailing empty
	    	// labels.
	    	String[] labelStrs = szXyjyLabel.split("\\|");
	    	return labelStrs;
	    }

	    /** 获取手机屏幕高度(包含状态栏) */
	    public int getHeightDpi() {
			// Calls Display.getRealMetrics through reflection to get the full height, status and
			// navigation bars included; any failure leaves 0. Needs the main activity.
			int dpi = 0;
	    	Display display = mMainActivity.getWindowManager().getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			@SuppressWarnings("rawtypes")
            Class c;
			try {
				c = Class.forName("android.view.Display");
				@SuppressWarnings({ "unchecked" })
				Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
				method.invoke(display, dm);
				dpi = dm.heightPixels;
			} catch (Exception e) {
				e.printStackTrace();
				}
			
			return dpi;
	    }

		// 获取虚拟按键的高度
		public int GetNotConsistentHeight() {
			 Rect frame = new Rect();
			 getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			 int fromToBottomHeight =frame.bottom;   //屏幕到按键的y坐标
			 int screenHeigh = getHeightDpi();    //屏幕的真实高度	 
			 // The navigation bar height is the real screen height minus the bottom of the visible
			 // frame: 2340 minus 2214 gives 126.
			 int height = screenHeigh-fromToBottomHeight ; //虚拟按键的高度height
			 Log.d("XXF", "=屏幕到按键的y坐标=="+fromToBottomHeight +"  ==屏幕的真实高度=="+screenHeigh+" ==虚拟按键的高度height="+height);
			 return height;
	    }

		/**
		 * 判断是否安装了指定包名的应用
		 */
		public boolean isPkgInstalled(Context context, String packageName) {
			// A null or empty name, or one the package manager does not know, gives false.
			if (packageName != null && !"".equals(packageName)) {
				try {
					ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
					if (info == null) {
						return false;
					}
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			} 
			else {
				return false;
			}
		}

		/** 检测是否全部为数字 */
		public boolean CheckTextIsNum(String szTxt)
		{
		   // matches() needs the whole text to be digits, so "" and "12a" give false; a null text
		   // throws.
		   Pattern pattern = Pattern.compile("([0-9]+)");
		   Matcher matcher = pattern.matcher(szTxt);
		   return matcher.matches();
		}

		// 获取状态栏高度
		public int GetStatusBarHeight() {
			// Same measure as GetTopHeight.
			Rect frame = new Rect();
	 		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
	 		int statusBarHeight = frame.top;
	 		return statusBarHeight;
		}
				
		//BackKeyOrAutoBack(false:autoback; true:backkey)
		private boolean mBackKeyOrAutoBack = false;
		public void SetBackKeyOrAutoBack(boolean nBackKeyOrAutoBack)
		{
			mBackKeyOrAutoBack = nBackKeyOrAutoBack;
		}
		public boolean GetBackKeyOrAutoBack()
		{
			return mBackKeyOrAutoBack;
		}

		// 供WebView调用java函数
		public String tdxWebInvokingJavaFunction(Context context, String tdxFuncName, String tdxFuncParam)
		{
			return "";
		}

		/**
		 * Implemented in the libraries loaded by the static block.
		 */
		private native  int nativeGetSyscfgFlagValue(String strKey);
		private native  String nativeGetSyscfgValue(String strKey);
		private native  void  nativeSetProperty(int nIndex,float fSize);
		private native  String  nativeJT2FT(String  strInput);
		
		/**
		 * Told by onCopyFileFinish before the size tables are applied.
		 */
		public interface tdxOemInitListener {
			public void onCopyFileFinish();
		}
		/**
		 * Told at the end of OemInit.
		 */
		public interface tdxAppInitOverListener {
			public void onAppInitOver();
		}

	public void  SetCurZjzh(String zjzh)
	{
		mCurZjzh = zjzh;
	}
	public String GetCurZjzh()
	{
		return mCurZjzh;
	}
	/**
	 * 判断文件或者文件夹是否存在
	 * @param path
	 * @return
	 */
	public boolean isExist(String path)
	{
	 	 // Null or empty paths count as absent.
	 	 if(path==null||path.length()<1) 
	 	 {
	 		 return false;
	 	 }
	 	boolean bExist = false;
    	File file = new File(path);
        if(file.exists())
        {
        	bExist = true;
        }
        
        return bExist;
	}

	public static int MIN(int a,int b)
	{
		// Equal inputs return b, which has the same value.
		return a>b?b:a;
	}

}
