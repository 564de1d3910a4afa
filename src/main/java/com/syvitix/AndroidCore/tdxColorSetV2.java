/*
 * Looks up theme color values by name through the application's root view, so screens ask for a
 * color by a domain and a key instead of holding color values themselves. Each domain getter
 * passes a fixed domain string to the two-argument GetTdxColorSet. That method joins the domain to
 * the key with an underscore and hands the full name to GetColorByNameV2. The object must be built
 * with a context whose application context is an App, and a null domain or key yields 0 without
 * any lookup.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

public class tdxColorSetV2 {
	/**
	 * These are domain strings joined in front of the key. The constant's value, not its name, is
	 * what reaches the lookup, so changing a value changes which entries every matching getter
	 * reads.
	 */
	public final static String CLRNAME_DEFAULT = "Default";
	public final static String CLRNAME_TOPBAR = "TOPBAR";								//剧本TOPBAR有关颜色
	public final static String CLRNAME_BOTTOMBAR = "BOTTOMBAR";							//剧本BOTTOMBAR有关颜色
	public final static String CLRNAME_GGKPanKou = "GGKPanKou";							//剧本GGKPanKou有关颜色
	public final static String CLRNAME_SCSCROLL = "SCSCROLL";							//剧本SCSCROLL有关颜色
	public final static String CLRNAME_SCBK = "SCBK";								//剧本SCBK有关颜色
	public static final String CLRNAME_SCQQ = "SCQQ";  //单股盘面
	public static final String CLRNAME_SCQQT = "SCQQT"; //单股盘面
	public static final String CLRNAME_SCZS = "SCZS"; //单股盘面zxzs
	public static final String CLRNAME_ZXZS = "ZXZS"; //单股盘面自选zs
	public static final String CLRNAME_GGK = "GGK";  //公告窗口
	public static final String CLRNAME_ChangePassword = "ChangePassword"; //水晶改密
	public static final String CLRNAME_Setting = "Setting"; //设置
	public static final String CLRNAME_MsgBox = "MsgBox"; //消息框
	public static final String CLRNAME_Search = "Search"; //界面搜索
	public static final String CLRNAME_TradeTransfer="TradeTransfer"; //银证转账界面
	public static final String CLRNAME_GGNews="GGNews"; //HTML公告

	public static final String CLRNAME_XGRL="ZXXGSG";
	public static final String CLRNAME_Misc="Misc"; //其他
	public static final String CLRNAME_SCEDIT="SCEdit";//自选股票编辑
	public static final String CLRNAME_ZXNull= "ZXNull";
	public static final String CLRNAME_Pop_News="Pop_News";
	public static final String CLRNAME_Search_History="Search_History";
	public static final String CLRNAME_HQSCROLL="HQSCROLL";
	public static final String CLRNAME_SCLABEL="SCLABEL";
	public static final String CLRNAME_Zhgl="Zhgl";
	public static final String CLRNAME_SCGrid="SCGrid";
	public static final String CLRNAME_ZXGrid="ZXGrid";
	public static final String CLRNAME_GGHQ="GGHQ";
	/**
	 * The value here is "GGKLandscapeMode", so GetHPGGKColor looks up names that start with
	 * "GGKLandscapeMode_".
	 */
	public static final String CLRNAME_HPGGK="GGKLandscapeMode";
	public static final String CLRNAME_TradeRepay1 = "TradeRepay1"; //回款
	public static final String CLRNAME_TradeRepay2 = "TradeRepay2"; //全额回款界面 按钮等3.0界面
	public static final String CLRNAME_RepayForm = "RepayForm"; //回款界面弹框
	protected Context mContext;
	/**
	 * Cached once in the constructor; every lookup goes through its GetRootView, so the root view
	 * must exist whenever a getter is called.
	 */
	protected App myApp;
	public tdxColorSetV2(Context context) {
		mContext=context;
		// The cast throws ClassCastException if the application object is not an App, so a wrong
		// context fails at construction rather than at the first lookup.
		myApp = (App)mContext.getApplicationContext();
	}
	
	/**
	 * Looks up strKey as a complete name with no domain prefix. A null key returns 0, the same
	 * value the caller gets if the lookup itself returns 0, so 0 alone doesn't tell the two cases
	 * apart.
	 */
	public int GetTdxColorSet(String strKey)
	{
		int nColorSet = 0;
		
		if(strKey == null)
		{
			return nColorSet;
		}
		
		nColorSet = myApp.GetRootView().GetColorByNameV2(strKey);
		
		return nColorSet;
	}
	
	/**
	 * Builds the full name as domain + "_" + key: domain "TOPBAR" with key "BackColor" becomes
	 * "TOPBAR_BackColor". If either argument is null, it returns 0 without calling the root view.
	 */
	public int GetTdxColorSet(String strDomain, String strKey)
	{
		int nColorSet = 0;
		
		if(strDomain == null || strKey == null)
		{
			return nColorSet;
		}
		
		nColorSet = myApp.GetRootView().GetColorByNameV2(strDomain + "_" + strKey);
		
		return nColorSet;
	}
	
	
	/**
	 * Every getter below delegates to the two-argument form and differs only in the domain it
	 * passes. To add a domain, add a constant or literal and a getter in the same way.
	 */
	public int GetDefaultColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_DEFAULT,strKey);
	}
	
	public int GetTopBarColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_TOPBAR,strKey);
	}
	
	public int GetBottomBarColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_BOTTOMBAR,strKey);
	}
	
	public int GetGGKPanKouColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_GGKPanKou,strKey);
	}
	
	public int GetSCSCROLLColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_SCSCROLL,strKey);
	}
	
	public int GetScLabelColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_SCLABEL,strKey);
	}
	
	public int GetScZsColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_SCZS,strKey);
	}
	
	public int GetScBkColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_SCBK,strKey);
	}
	
	/**
	 * The domain is given as a literal rather than a CLRNAME_ constant, so searching the constants
	 * won't find it; the same holds for the other literal domains below.
	 */
	public int GetGridHeadColor(String strKey)
	{
		return GetTdxColorSet("SCGridHead",strKey);
	}
	
	public int GetGridColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_SCGrid,strKey);
	}
	
	public int GetZxZsColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_ZXZS,strKey);
	}
	
	public int GetZXGridHeadColor(String strKey)
	{
		return GetTdxColorSet("ZXGridHead",strKey);
	}
	
	public int GetZXGridColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_ZXGrid,strKey);
	}
	
	public int GetXgrlTitleColor(String strKey)
	{
		return GetTdxColorSet("ZXXGRLTitle",strKey);
	}
	
	public int GetXgrlHeadColor(String strKey)
	{
		return GetTdxColorSet("ZXXGRLHead",strKey);
	}
	
	public int GetXgrlColor(String strKey)
	{
		return GetTdxColorSet("ZXXGRL",strKey);
	}
	
	/**
	 * Passes the literal "GGHQ1", not CLRNAME_GGHQ, whose value is "GGHQ", so it reads names
	 * starting with "GGHQ1_".
	 */
	public int GetGgHqColor(String strKey)
	{
		return GetTdxColorSet("GGHQ1",strKey);
	}
	
	public int GetGgBarColor(String strKey)
	{
		return GetTdxColorSet("GGBAR",strKey);
	}
	
	public int GetGgTabColor(String strKey)
	{
		return GetTdxColorSet("GGKTab",strKey);
	}

	public int GetGGKColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_GGK,strKey);
	}


	public int GetHPGGKColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_HPGGK,strKey);
	}

	public int GetGgNewsColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_GGNews,strKey);
	}

	public int GetHqScrollColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_HQSCROLL,strKey);
	}

	public int GetSettingColor(String strKey){
		return GetTdxColorSet(CLRNAME_Setting, strKey);
	}
	public int GetMsgBoxColor(String strKey){
		return GetTdxColorSet(CLRNAME_MsgBox, strKey);
	}

	public int GetScQQColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_SCQQ,strKey); //单股盘面
	}

	/**
	 * Header colors of this panel sit under their own domain "SCQQTHead", apart from the body
	 * colors that GetScQQTColor reads under "SCQQT".
	 */
	public int GetScQQTHeadColor(String strKey)
	{
		return GetTdxColorSet("SCQQTHead",strKey); //单股盘面
	}

	public int GetScQQTColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_SCQQT,strKey); //单股盘面
	}

	/**
	 * The SCEdit head, selected and unselected colors each use a separate literal domain, none of
	 * them equal to the CLRNAME_SCEDIT value "SCEdit".
	 */
	public int GetScEditHeadColor(String strKey)
	{
		return GetTdxColorSet("SCEditHead",strKey);
	}
	
	public int GetScEditSelColor(String strKey)
	{
		return GetTdxColorSet("SCEditSel",strKey);
	}
	
	public int GetScEditUnSelColor(String strKey)
	{
		return GetTdxColorSet("SCEditUnSel",strKey);
	}
	
	public int GetTradeLoginColor(String strKey)
	{
		return GetTdxColorSet("TradeLogin",strKey);
	}
	
	/**
	 * The trade screens use literal domains such as "TradeLogin", "TradeBar", "TradeBuy" and
	 * "TradeSell", none of which has a matching constant.
	 */
	public int GetTradeBarColor(String strKey)
	{
		return GetTdxColorSet("TradeBar",strKey);
	}
	
	public int GetTradeBuyColor(String strKey)
	{
		return GetTdxColorSet("TradeBuy",strKey);
	}
	
	public int GetTradeSellColor(String strKey)
	{
		return GetTdxColorSet("TradeSell",strKey);
	}
	
	public int GetMiscColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_Misc,strKey);
	}
	
	public int GetZhglColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_Zhgl,strKey);
	}
	
	public int GetZXNullColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_ZXNull,strKey);
	}
	
	public int GetPop_NewsColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_Pop_News,strKey);
	}
	
	public int GetSearchColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_Search,strKey);
	}
	
	public int GetSearch_HistoryColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_Search_History,strKey);
	}
	
	public int GetTradeTransferColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_TradeTransfer,strKey);
	}

	public int GetGGBtnBarColor(String strKey)
	{
		return GetTdxColorSet("GGBtnBar",strKey);
	}
	
	public int GetGGFlaTrdMsgBoxColor(String strKey)
	{
		return GetTdxColorSet("GGFlaTrdMsgBox",strKey);
	}
	
	public int GetGGFlaTrdColor(String strKey)
	{
		return GetTdxColorSet("GGFlaTrd",strKey);
	}
	
	public int GetTradeSearchColor(String strKey)
	{
		return GetTdxColorSet("TradeSearch",strKey);
	}
	
	public int GetTradeSearch_HistoryColor(String strKey)
	{
		return GetTdxColorSet("TradeSearch_History",strKey);
	}
	
	public int GetJHGridColor(String strKey){
		return GetTdxColorSet("JHGrid", strKey);
	}

	public int GetNewsMoreColor(String strKey){
		return GetTdxColorSet("NewsMore", strKey);
	}
	public int GetChangePwdColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_ChangePassword,strKey);
	}

	/**
	 * The two repay screens read the distinct domains "TradeRepay1" and "TradeRepay2", and their
	 * popup form reads "RepayForm".
	 */
	public int GetTradeRepay1Color(String strKey)
	{
		return GetTdxColorSet(CLRNAME_TradeRepay1,strKey);
	}
	public int GetTradeRepay2Color(String strKey)
	{
		return GetTdxColorSet(CLRNAME_TradeRepay2,strKey);
	}
	public int GetRepayFormColor(String strKey)
	{
		return GetTdxColorSet(CLRNAME_RepayForm, strKey);
	}
}
