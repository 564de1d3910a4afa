/*
 * Connects the trading module to the host app. On init it maps numeric view IDs to trading view
 * and dialog classes, maps main-bar function names onto some of those IDs, and after a delay
 * subscribes itself to trading-login results. The host sends string keys to QueryModuleInfo and
 * SetModuleActions, which read or switch the current trading account state kept in
 * tdxJyInfo.mTdxJyInfoMan. When a login result reports an error for a session still marked as
 * logged in, the module ends that session and has JyFuncManage run the TM_LOGINJY action with that
 * account's details. The login callback uses the context saved in tdxModuleInit, so init has to
 * run first.
 */
package com.syvitix.JyModule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.DialogView.BindPhoneDialog;
import com.syvitix.DialogView.GgJymmSrDialog;
import com.syvitix.DialogView.JyWtQrMsgDialog;
import com.syvitix.DialogView.SingleSelDialog;
import com.syvitix.DialogView.WebViewDialog;
import com.syvitix.DialogView.ZszqFxtsDialog;
import com.syvitix.DialogViewV2.V2JyLoginDialog;
import com.syvitix.DialogViewV2.V2LockJyDialog;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.JyHqViewV2.JyMobileFst;
import com.syvitix.JyViewV3.UITdxZdyGuideViewJy;
import com.syvitix.JyViewV3.UITdxZdyListViewJy;
import com.syvitix.JyViewV3.V2JyGgtWtView;
import com.syvitix.JyViewV3.V2JyWtView2;
import com.syvitix.JyViewV3.V2JyXyMqhkView;
import com.syvitix.JyViewV3.V2JyXyMqhqView;
import com.syvitix.JyViewV3.V2JyXyXqhqView;
import com.syvitix.View.UISearchGgView;
import com.syvitix.View.UIXySearchGgView;
import com.syvitix.jyView.UIJyCxView;
import com.syvitix.jyView.UIJyDlzhglViewEx;
import com.syvitix.jyView.UIJyMcDmSearchView;
import com.syvitix.jyView.UIJyScrollView;
import com.syvitix.jyView.UIJyShzqchView;
import com.syvitix.jyView.UIJyWebCxView;
import com.syvitix.jyView.UIJyWebMenu;
import com.syvitix.jyView.UIJyXzqsView;
import com.syvitix.jyView.UIJyXzyybView;
import com.syvitix.jyView.UIJyYzzzScrollView;
import com.syvitix.jyView.UIJyZ2YView;
import com.syvitix.jyView.UIJyzhglGjglView;
import com.syvitix.jyView.UIJyzhglViewEx;
import com.syvitix.jyViewV2.V2HqggJyWtView;
import com.syvitix.jyViewV2.V2JyBuyView;
import com.syvitix.jyViewV2.V2JyETFCashSubscribeView;
import com.syvitix.jyViewV2.V2JyETFCashSubscriptionRevokeView;
import com.syvitix.jyViewV2.V2JyETFSubscribeView;
import com.syvitix.jyViewV2.V2JyFundRansomCX;
import com.syvitix.jyViewV2.V2JyFundRansomView;
import com.syvitix.jyViewV2.V2JyFundShiftCX;
import com.syvitix.jyViewV2.V2JyFundShiftView;
import com.syvitix.jyViewV2.V2JyFundSividendCX;
import com.syvitix.jyViewV2.V2JyFundSividendView;
import com.syvitix.jyViewV2.V2JyFundSubscribeCX;
import com.syvitix.jyViewV2.V2JyFundSubscribeView;
import com.syvitix.jyViewV2.V2JyGGCKQKScrollView;
import com.syvitix.jyViewV2.V2JyGgWtView;
import com.syvitix.jyViewV2.V2JyGgXgmmView;
import com.syvitix.jyViewV2.V2JyLofSpiltandUsView;
import com.syvitix.jyViewV2.V2JyLofSubscribeView;
import com.syvitix.jyViewV2.V2JyLofSubscriptionView;
import com.syvitix.jyViewV2.V2JyMcCxView;
import com.syvitix.jyViewV2.V2JyMoneyFundRansomCX;
import com.syvitix.jyViewV2.V2JyMoneyFundRansomView;
import com.syvitix.jyViewV2.V2JyMoneyFundSubscribeCX;
import com.syvitix.jyViewV2.V2JyMoneyFundSubscribeView;
import com.syvitix.jyViewV2.V2JyNewSharesSubscriptionCX;
import com.syvitix.jyViewV2.V2JyNewSharesSubscriptionView;
import com.syvitix.jyViewV2.V2JyQhHyCxView;
import com.syvitix.jyViewV2.V2JyQhWtView;
import com.syvitix.jyViewV2.V2JySellView;
import com.syvitix.jyViewV2.V2JyStocksTurnedBuyCX;
import com.syvitix.jyViewV2.V2JyStocksTurnedBuyView;
import com.syvitix.jyViewV2.V2JyStocksTurnedEachOtherBuyView;
import com.syvitix.jyViewV2.V2JyStocksTurnedEachOtherSellView;
import com.syvitix.jyViewV2.V2JyStocksTurnedPriceBuyCX;
import com.syvitix.jyViewV2.V2JyStocksTurnedPriceBuyView;
import com.syvitix.jyViewV2.V2JyStocksTurnedPriceSellCX;
import com.syvitix.jyViewV2.V2JyStocksTurnedPriceSellView;
import com.syvitix.jyViewV2.V2JyStocksTurnedPricingBuyCX;
import com.syvitix.jyViewV2.V2JyStocksTurnedPricingBuyView;
import com.syvitix.jyViewV2.V2JyStocksTurnedPricingSellCX;
import com.syvitix.jyViewV2.V2JyStocksTurnedPricingSellView;
import com.syvitix.jyViewV2.V2JyStocksTurnedSellCX;
import com.syvitix.jyViewV2.V2JyStocksTurnedSellView;
import com.syvitix.jyViewV2.V2JyWebCxView;
import com.syvitix.jyViewV2.V2JyWtView;
import com.syvitix.jyViewV2.V2JyXgZjmmView;
import com.syvitix.jyViewV2.V2JyXgmmView;
import com.syvitix.jyViewV2.V2JyXyXjhkView;
import com.syvitix.jyViewV2.V2JyYhZZqView;
import com.syvitix.jyViewV2.V2JyYhyeView;
import com.syvitix.jyViewV2.V2JyZJDBView;
import com.syvitix.jyViewV2.V2JyZjgjView;
import com.syvitix.jyViewV2.V2JyZqZYhView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2LJSZView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.yht.UIYhtZcView;

/**
 * Acts both as the module entry point the host calls and as the listener that tdxTx.mtdxTxEngine
 * calls back with each trading-login result.
 */
public class tdxJyModuleInterface implements tdxModuleInterface,
		tdxTxInterface.tdxJyLoginResultListener {

	/**
	 * Holds the application context cast to App; the cast throws ClassCastException if the
	 * application object is not an App.
	 */
	private App myApp;
	/**
	 * Saved by tdxModuleInit and later passed to JyFuncManage in onTdxJyLoginResult, so it is null
	 * until init has run.
	 */
	private Context mContext;

	/**
	 * Registers everything in one pass: view and dialog classes keyed by int ID, then main-bar
	 * names pointing at those IDs, with the login-listener registration queued to run later.
	 */
	@Override
	public void tdxModuleInit(Context context) {
		myApp = (App) context.getApplicationContext();
		mContext = context;
		// Register for trade login results after a delay
		final Handler theHandler = new Handler();
		// The no-argument Handler binds to the calling thread's Looper, so this method must run on
		// a thread that has one. The runnable then runs on that same thread 8000 ms later. Login
		// results produced before then are not delivered through this registration.
		theHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// mtdxTxEngine is read when the runnable fires, not when init runs, so it only
				// needs to be set by the end of the delay.
				tdxTx.mtdxTxEngine
						.RegistListenJyLogin(tdxJyModuleInterface.this);
			}
		}, 8000);
		// Each RegisterClass call pairs an int ID with a class. One class may sit under several
		// IDs: SingleSelDialog is registered here and again two lines down.
		UIViewManage.RegisterClass(805437440, SingleSelDialog.class);
		UIViewManage.RegisterClass(809500672, ZszqFxtsDialog.class);
		UIViewManage.RegisterClass(806027264, V2LockJyDialog.class);
		UIViewManage.RegisterClass(806092800, SingleSelDialog.class);
		UIViewManage.RegisterClass(806354944, GgJymmSrDialog.class);
		UIViewManage.RegisterClass(805896192, BindPhoneDialog.class);
		UIViewManage.RegisterClass(815792128, WebViewDialog.class);
		UIViewManage.RegisterClass(816840704, JyWtQrMsgDialog.class);

		// From here on the IDs map to trading screens; V2JyWtView2 alone is registered under four
		// different IDs in this method.
		UIViewManage.RegisterClass(1342242816, V2JyLoginDialog.class);
		UIViewManage.RegisterClass(1342308352, V2JyWtView2.class);
		UIViewManage.RegisterClass(1342701568, UIJyZ2YView.class);
		UIViewManage.RegisterClass(1343881216, V2JyZJDBView.class);
		UIViewManage.RegisterClass(1343946752, V2JyZjgjView.class);
		UIViewManage.RegisterClass(1396244480, V2JyZJDBView.class);
		UIViewManage.RegisterClass(1396834304, V2JyYhyeView.class);
		UIViewManage.RegisterClass(1396899840, UIJyYzzzScrollView.class);
		UIViewManage.RegisterClass(1342373888, UIJyWebMenu.class);
		UIViewManage.RegisterClass(1361051648, UIJyScrollView.class);
		UIViewManage.RegisterClass(1363148800, UIJyYzzzScrollView.class);
		UIViewManage.RegisterClass(1364197376, UIJyWebCxView.class);
		UIViewManage.RegisterClass(1367343104, UIJyXzqsView.class);
		UIViewManage.RegisterClass(1368391680, UIJyXzyybView.class);
		UIViewManage.RegisterClass(1369440256, UIYhtZcView.class);
		UIViewManage.RegisterClass(1370488832, UIJyShzqchView.class);
		UIViewManage.RegisterClass(1373634560, UIJyMcDmSearchView.class);
		UIViewManage.RegisterClass(1375731712, V2JyWtView.class);
		// 买入
		UIViewManage.RegisterClass(1375797248, V2JyBuyView.class);
		// 卖出
		UIViewManage.RegisterClass(1375993856, V2JySellView.class);
		UIViewManage.RegisterClass(1375862784, V2JyMcCxView.class);
		UIViewManage.RegisterClass(1375928320, V2JyGgtWtView.class);
		UIViewManage.RegisterClass(1376059392, V2JyGgWtView.class);
		UIViewManage.RegisterClass(1376124928, V2JyQhWtView.class);
		UIViewManage.RegisterClass(1376190464, V2JyQhHyCxView.class);
		UIViewManage.RegisterClass(1376256000, V2HqggJyWtView.class);
		UIViewManage.RegisterClass(1376321536, V2JyWebCxView.class);
		// Not every registration is a trading view; this one maps to a search view from the View
		// package.
		UIViewManage.RegisterClass(789905408, UISearchGgView.class);

		UIViewManage.RegisterClass(1663041536, UIJyzhglViewEx.class);
		UIViewManage.RegisterClass(790036480, UIJyDlzhglViewEx.class);
		UIViewManage.RegisterClass(1658847232, tdxV2LJSZView.class);

		UIViewManage.RegisterClass(1668284416, UIJyzhglGjglView.class);
		// 1376780288 and 1376845824 are the targets of TM_DBPMR/TM_RZMR and TM_DBPMC/TM_RQMC
		// below, so all four main-bar names open V2JyWtView2.
		UIViewManage.RegisterClass(1376780288, V2JyWtView2.class);
		UIViewManage.RegisterClass(1376845824, V2JyWtView2.class);
		UIViewManage.RegisterClass(1376911360, JyMobileFst.class);
		UIViewManage.RegisterClass(791937024, UITdxZdyGuideViewJy.class);
		UIViewManage.RegisterClass(792002560, UITdxZdyListViewJy.class);
		UIViewManage.RegisterClass(1362100224, V2JyXgZjmmView.class);
		UIViewManage.RegisterClass(1343815680, V2JyXgmmView.class);
		// These two registrations use named constants from UIViewManage.UIViewDef instead of
		// literal IDs.
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_GGXGMM, V2JyGgXgmmView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_JYCX, UIJyCxView.class);
		UIViewManage.RegisterClass(1342636032, V2JyYhZZqView.class);
		UIViewManage.RegisterClass(1342701568, V2JyZqZYhView.class);
		// 信用业务 MQHK
		UIViewManage.RegisterClass(1343094784, V2JyXyMqhkView.class);
		// 信用业务 XJHK
		UIViewManage.RegisterClass(1343160320, V2JyXyXjhkView.class);
		// 信用业务 MQHQ
		UIViewManage.RegisterClass(1343029248, V2JyXyMqhqView.class);
		// 信用业务 XQHQ
		UIViewManage.RegisterClass(1343225856, V2JyXyXqhqView.class);
		// Registrations for subscription, redemption and transfer screens; the matching query
		// screens named with a CX suffix follow from 220.
		UIViewManage.RegisterClass(1392508928, V2JyETFSubscribeView.class);
		UIViewManage.RegisterClass(1393557504, V2JyETFCashSubscribeView.class);
		UIViewManage.RegisterClass(1397751808,
				V2JyETFCashSubscriptionRevokeView.class);
		UIViewManage.RegisterClass(1394606080, V2JyLofSubscribeView.class);
		UIViewManage.RegisterClass(1395654656, V2JyLofSpiltandUsView.class);
		UIViewManage.RegisterClass(1396703232, V2JyLofSubscriptionView.class);
		UIViewManage.RegisterClass(1398800384, V2JyFundSubscribeView.class);
		UIViewManage.RegisterClass(1399848960, V2JyFundRansomView.class);
		UIViewManage.RegisterClass(1400897536, V2JyFundShiftView.class);
		UIViewManage.RegisterClass(1401946112, V2JyMoneyFundSubscribeView.class);
		UIViewManage.RegisterClass(1393623040, V2JyMoneyFundRansomView.class);
		UIViewManage.RegisterClass(1393688576,
				V2JyNewSharesSubscriptionView.class);
		UIViewManage.RegisterClass(1393754112, V2JyFundSividendView.class);
		UIViewManage.RegisterClass(1393819648,
				V2JyStocksTurnedBuyView.class);
		UIViewManage.RegisterClass(1393885184,
				V2JyStocksTurnedSellView.class);
		UIViewManage.RegisterClass(1393950720,
				V2JyStocksTurnedPricingBuyView.class);
		UIViewManage.RegisterClass(1394016256,
				V2JyStocksTurnedPricingSellView.class);
		UIViewManage.RegisterClass(1394081792,
				V2JyStocksTurnedEachOtherBuyView.class);
		UIViewManage.RegisterClass(1394147328,
				V2JyStocksTurnedEachOtherSellView.class);
		UIViewManage.RegisterClass(1394671616,
				V2JyStocksTurnedPriceBuyView.class);
		UIViewManage.RegisterClass(1394737152,
				V2JyStocksTurnedPriceSellView.class);

		// Query-screen registrations; like the screens above, each ID here is used only by
		// RegisterClass in this file.
		UIViewManage.RegisterClass(1343684608, V2JyFundSubscribeCX.class);
		UIViewManage.RegisterClass(1394802688, V2JyFundRansomCX.class);
		UIViewManage.RegisterClass(1394868224, V2JyFundShiftCX.class);
		UIViewManage.RegisterClass(1394933760, V2JyFundSividendCX.class);
		UIViewManage.RegisterClass(1394999296,
				V2JyNewSharesSubscriptionCX.class);
		UIViewManage.RegisterClass(1395064832, V2JyMoneyFundSubscribeCX.class);
		UIViewManage.RegisterClass(1395130368, V2JyMoneyFundRansomCX.class);
		UIViewManage.RegisterClass(1395195904,
				V2JyStocksTurnedBuyCX.class);

		UIViewManage.RegisterClass(1395720192,
				V2JyStocksTurnedSellCX.class);
		UIViewManage.RegisterClass(1395785728,
				V2JyStocksTurnedPriceBuyCX.class);
		UIViewManage.RegisterClass(1395851264,
				V2JyStocksTurnedPriceSellCX.class);
		UIViewManage.RegisterClass(1395916800,
				V2JyStocksTurnedPricingBuyCX.class);
		UIViewManage.RegisterClass(1395982336,
				V2JyStocksTurnedPricingSellCX.class);

		UIViewManage.RegisterClass(1376124928, V2JyQhWtView.class);

		// 银行余额
		UIViewManage.RegisterClass(1342767104, V2JyYhyeView.class);
		UIViewManage.RegisterClass(1396768768, V2JyGGCKQKScrollView.class);
		UIViewManage.RegisterClass(1376976896, V2JyGgtWtView.class);
		UIViewManage.RegisterClass(1377042432, V2JyGgtWtView.class);
		UIViewManage.RegisterClass(1396965376, UIXySearchGgView.class);
		// Each RegisterMainBarNativeFunc call binds a main-bar name to an ID registered above. For
		// example, TM_Y2ZZZ uses 1363148800, which maps to UIJyYzzzScrollView. All 18 names here
		// resolve to IDs registered in this method.
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_Y2ZZZ", 1363148800);
		// TM_YHYE 银行余额
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_YHYE", 1342767104);
		// TM_XGMM 修改密码
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_XGMM", 1343815680);
		// TM_ZJGJ 资金归集
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_ZJGJ", 1343946752);
		// TM_ZJDB 资金调拨
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_ZJDB", 1343881216);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_DYHYE", 1396834304);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_DYHYZZZ", 1396899840);
		// 修改资金密码
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_XGZJMM", 1362100224);
		// GGTMR and GGTMC use 1376976896 and 1377042432, both of which were registered to
		// V2JyGgtWtView.
		tdxFrameCfg.RegisterMainBarNativeFunc("GGTMR", 1376976896);
		tdxFrameCfg.RegisterMainBarNativeFunc("GGTMC", 1377042432);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_DBPMR", 1376780288);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_DBPMC", 1376845824);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_RZMR", 1376780288);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_RQMC", 1376845824);
		// These four names reuse the IDs of the credit views registered with the MQHK, XJHK, MQHQ
		// and XQHQ comments above.
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_MQHK", 1343094784);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_XJHK", 1343160320);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_MQHQ", 1343029248);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_XQHQ", 1343225856);
	}

	/**
	 * Answers host queries by key. It returns "#NoProcess#" when no branch returned a value, which
	 * covers both unknown keys and some cases inside known keys. szKey must not be null, because
	 * equals is called on it.
	 */
	@Override
	public String QueryModuleInfo(String szKey, String szParam) {
		// Returns the current account's mHostType as a decimal string, or an empty string when no
		// account is current.
		if (szKey.equals("query_curjytype")) {
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan
					.GetCurJyUserInfo();
			if (theV2JyUserInfo == null)
				return "";
			return "" + theV2JyUserInfo.mHostType;
		} else if (szKey.equals("query_jylogin")) {
			int nType = 0;
			// Both a non-numeric or null szParam (a NumberFormatException from parseInt) and any
			// exception thrown by QueryCurLoginStat are swallowed here. For example, "abc" reaches
			// the return of an empty string below.
			try {
				nType = Integer.parseInt(szParam);
				return tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(nType);
			} catch (Exception e) {
			}
			return "";
		} else if (szKey.equals("query_curjyzhinfofortitle")) {
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan
					.GetCurJyUserInfo();
			// With no current account, the title falls back to the type name from the info
			// manager.
			if (theV2JyUserInfo == null)
				return tdxJyInfo.mTdxJyInfoMan.GetCurJyTypeName();
			// Host types 0 and 1 both produce three spaces, a CRLF, then the top-bar subtitle. Any
			// other host type falls out of this branch and returns "#NoProcess#".
			if (theV2JyUserInfo.mHostType == 0x00) {
				return "   " + "\r\n"
						+ theV2JyUserInfo.GetJyTopBarSubTitle();
			} else if (theV2JyUserInfo.mHostType == 0x01) {
				return "   " + "\r\n"
						+ theV2JyUserInfo.GetJyTopBarSubTitle();
			}
		} else if (szKey.equals("query_zxgsynczh")) {
			return tdxJyInfo.mTdxJyInfoMan.GetZxgSyncZh();
		} else if (szKey.equals("query_enumtradeacc")) {
			return tdxJyInfo.mTdxJyInfoMan.GetWebEnumTradeAcc();
		}
		// Reached for unrecognised keys and for the title query with a host type other than 0 or
		// 1.
		return "#NoProcess#";
	}

	/**
	 * Returns "#NoProcess#" on every path, so callers get no status back whether or not an action
	 * ran.
	 */
	@Override
	public String SetModuleActions(String szkey, String szResult, Object obj) {
		// "0" switches to the Pt account and "1" to the Xy account. "2" and "3" leave the current
		// account unchanged, and any other value, such as "5", falls back to Pt. szResult must not
		// be null when this key is used.
		if (szkey.equals("set_curjyzhinfo")) {
			if (szResult.equals("0")) {
				tdxJyInfo.mTdxJyInfoMan.SwitchToPtJy();
			} else if (szResult.equals("1")) {
				tdxJyInfo.mTdxJyInfoMan.SwitchToXyJy();
			} else if (szResult.equals("3")
					|| szResult.equals("2")) {
			} else {
				tdxJyInfo.mTdxJyInfoMan.SwitchToPtJy();
			}
		} else if (szkey.equals("jy_processaction")) {

		}
		return "#NoProcess#";
	}

	/**
	 * Only error results (nErrFlag nonzero) are handled. A successful login changes nothing here.
	 */
	@Override
	public void onTdxJyLoginResult(int nErrFlag, String szErrInfo,
			int nLoginType, String szSessionName, JIXCommon theJIXComm) {
		// The session name is used to find the account. An unknown session returns null and the
		// result is ignored.
		if (nErrFlag != 0) {
			tdxV2JyUserInfo theUserInfo = tdxJyInfo.mTdxJyInfoMan
					.GetV2JyUserInfoBySession(szSessionName);
			if (theUserInfo != null) {
				// Only a session still flagged as logged in is torn down. Clearing the flag below
				// means a second error callback for the same session does nothing until something
				// sets the flag again.
				if (theUserInfo.mbLogined) {
					tdxJyInfo.mTdxJyInfoMan.QuitSession(szSessionName);
					// The flag is cleared after QuitSession and before the relogin action is
					// dispatched, so the account already reads as logged out when TM_LOGINJY runs.
					theUserInfo.mbLogined = false;
					Bundle theBund = new Bundle();
					theBund.putInt("yhxxdlfs",
							theUserInfo.mHostType);
					theBund.putString("yhxxdlzh",
							theUserInfo.mstrDlzh);
					// The bundle carries the account's host type, login account, broker and branch
					// IDs, along with a fixed loginaction value of 16.
					theBund.putInt("loginaction", 16);
					theBund.putInt("yhxxqsid", theUserInfo.mQsid);
					theBund.putInt("yhxxyybid",
							theUserInfo.mVirtualYybId);
					// The login-mode type is added only when both the trade info and its login
					// mode exist; otherwise the bundle has no yhxxdllx key.
					if (theUserInfo.mCurQsTradeInfo != null && theUserInfo.mCurQsTradeInfo.mCurLoginMode != null)
						theBund.putInt("yhxxdllx",theUserInfo.mCurQsTradeInfo.mCurLoginMode.mType);
					// Uses the context saved by tdxModuleInit; a new JyFuncManage is created for
					// every relogin dispatch.
					JyFuncManage theJyFuncManage = new JyFuncManage(mContext);
					theJyFuncManage.ProcessJyActionEx("TM_LOGINJY",
							theBund);
				}
			}
		}
	}
}
