/*
 * Keeps the app's screen navigation: it maps integer view-type ids to view classes, creates views
 * and dialogs by reflection, and tracks the open views on a stack whose top is normally mCurView.
 * Before using the class registry, creation gives the app's message observer a chance to supply
 * the view. CreateUIView is the push path and GetBackUIView the pop path; both call tdxUnActivity
 * before ExitView on every view they drop. Top and bottom bars are held beside the stack and can
 * be swapped per view, using class names the view supplies. The App reference, the class registry
 * and the web-view map are static, so RegisterClass must run and one UIViewManage must be
 * constructed before the static creation helpers can resolve types and reach the app.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.syvitix.Android.UIJyWebview;
import com.syvitix.DialogView.MsgDialog;
import com.syvitix.DialogView.tdxListChoiceDialog;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.UIInitView;
import com.syvitix.View.UIIntroView;
import com.syvitix.View.UITdxFrameSecView;
import com.syvitix.View.UITdxZdyGuideView;
import com.syvitix.View.UITdxZdyListView;
import com.syvitix.View.UITdxZdyTabEditView;
import com.syvitix.View.UIZdyWebView;
import com.syvitix.tdxMsgZx.MsgClickContentView;
import com.syvitix.tdxMsgZx.MsgContentWebView;
import com.syvitix.tdxMsgZx.MsgDylmEditView;
import com.syvitix.tdxMsgZx.MsgNoticeView;
import com.syvitix.tdxMsgZx.MsgZxContentScrollView;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UIPadTopBar;
import com.syvitix.toolbar.UIPhoneBottomBarV2;
import com.syvitix.toolbar.UIPhoneTopBar;
import com.syvitix.toolbar.UITopBar;
import com.syvitix.yht.UICxGgTxView;
import com.syvitix.yht.UIDyTxView;
import com.syvitix.yht.UIGrzlView;
import com.syvitix.yht.UIOneKeyRegisterView;
import com.syvitix.yht.UISetGgTxView;
import com.syvitix.yht.UISetPsswordView;
import com.syvitix.yht.UISetZxDyView;
import com.syvitix.yht.UISfUnbindView;
import com.syvitix.yht.UIYhtGrzxViewV2;
import com.syvitix.yht.UIYhtLoginView;
import com.syvitix.yht.UIYhtLoginViewEx;
import com.syvitix.yht.UIYhtWdscView;
import com.syvitix.yht.UIYhtXgmmView;
import com.syvitix.yht.UIYhtXgsjhView;
import com.syvitix.yht.UIYhtZcView;
import com.syvitix.yht.UIYhtZhglView;
import com.syvitix.yht.tdxSystemTxView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class UIViewManage 
{
	/**
	 * Cached from the first instance's context and read by the static helpers. OemCreateViewBase
	 * and CreateBarByViewBase dereference it without a null check, so a UIViewManage must already
	 * exist when they run.
	 */
	private static App myApp = null;
	
	/**
	 * Integer ids for views, dialogs and bars, plus the flag, open-type and return codes. Every
	 * view id keeps its low 16 bits zero, which OnViewNotify relies on to split a dialog id into a
	 * view id plus an offset. Some names share a value: DOFANGYZM and LABTEXT are both 0x2D000000,
	 * DOMMRSET and HQSCROLLGG are 0x2E000000, FIRSTJYVIEW and JYVIEW_JYSCROLL are 0x51200000, and
	 * WEBVIEW_WO and IM_CONTACTMEMBER are 0x70010000. Such pairs share one registry slot and
	 * compare equal in every type check.
	 */
	static public class UIViewDef {
		public final static int FLAG_LOAD = 2;//自动加载
		public final static int FLAG_NORMAL = 0;
		public final static int FLAG_UPDATE = 1;//手动更新
		public final static int UIVIEW_BOTTOMBAR =				0x40020000;
		public final static int UIVIEW_DIALOG_ABOUT =			0x30700000;
		public final static int UIVIEW_DIALOG_BINDPHONE =		0x30090000;
		public final static int UIVIEW_DIALOG_EDITMESSAGE =		0x31400000;
		public final static int UIVIEW_DIALOG_F10CONT =			0x300E0000;
		public final static int UIVIEW_DIALOG_FLOWINFO =		0x30600000;
		public final static int UIVIEW_DIALOG_GGJYMMSR =		0x30100000;
		public final static int UIVIEW_DIALOG_HISFST =			0x30050000;
		public final static int UIVIEW_DIALOG_JMSZ =			0x30060000;
		public final static int UIVIEW_DIALOG_JYWTQR =			0x30B00000;
		public final static int UIVIEW_DIALOG_LISTVIEW =		0x30C00000;
		public final static int UIVIEW_DIALOG_LOCKJY =			0x300B0000;
		public final static int UIVIEW_DIALOG_MENU =			0x30030000;
		public final static int UIVIEW_DIALOG_MESSAGE =			0x30010000;
		public final static int UIVIEW_DIALOG_MINECONT =		0x300F0000;
		public final static int UIVIEW_DIALOG_NETSTAT =			0x30500000;
		public final static int UIVIEW_DIALOG_PADSYSINFO =		0x30800000;
		public final static int UIVIEW_DIALOG_PMDCONT =			0x300D0000;
		public final static int UIVIEW_DIALOG_SEARCH =			0x30040000;
		public final static int UIVIEW_DIALOG_SEARCHJJ =		0x300C0000;
		public final static int UIVIEW_DIALOG_SETNET =			0x300A0000;
		public final static int UIVIEW_DIALOG_SETSKIN =			0x31000000;
		public final static int UIVIEW_DIALOG_SETSYS =			0x30080000;
		public final static int UIVIEW_DIALOG_SETTIME =			0x30070000;
		public final static int UIVIEW_DIALOG_SETYYSZ =			0x31200000;
		public final static int UIVIEW_DIALOG_SETZDYS =			0x31100000;
		public final static int UIVIEW_DIALOG_SINGLE =			0x30020000;
		public final static int UIVIEW_DIALOG_TICK =			0x30200000;
		public final static int UIVIEW_DIALOG_WEBVIEW =			0x30A00000;
		public final static int UIVIEW_DIALOG_YHFK =			0x31300000;
		public final static int UIVIEW_DIALOG_ZBCS =			0x30300000;
		public final static int UIVIEW_DIALOG_ZSFXTS =			0x30400000;
		public final static int UIVIEW_DIALOG_ZSXGFXTS =		0x30900000;
		public final static int UIVIEW_FIRSTJYVIEW =			0x51200000;
		public final static int UIVIEW_JYVIEW_CNJJFC =			0x50150000;
		public final static int UIVIEW_JYVIEW_CNJJHB =			0x50140000;
		public final static int UIVIEW_JYVIEW_CNJJRG =			0x50160000;
		public final static int UIVIEW_JYVIEW_CNJJSG =			0x50170000;
		public final static int UIVIEW_JYVIEW_CNJJSH =			0x50180000;
		public final static int UIVIEW_JYVIEW_CYLC =			0x50300000;
		public final static int UIVIEW_JYVIEW_DBPMCCX =			0x51F00000;//担保品持仓查询
		public final static int UIVIEW_JYVIEW_DBZQTJ =			0x50110000;
		public final static int UIVIEW_JYVIEW_DTLPSY =			0x50700000;
		public final static int UIVIEW_JYVIEW_DTLPTB =			0x50800000;
		public final static int UIVIEW_JYVIEW_ETFSGSH =			0x50A00000;
		public final static int UIVIEW_JYVIEW_FXTSXX =			0x51000000;
		public final static int UIVIEW_JYVIEW_GGDZJS =			0x50D00000;
		public final static int UIVIEW_JYVIEW_GGGD =			0x501F0000;
		public final static int UIVIEW_JYVIEW_GGIPOSQ =			0x50200000;
		public final static int UIVIEW_JYVIEW_GGXGMM =			0x50E00000;
		public final static int UIVIEW_JYVIEW_JJFH =			0x50120000;
		public final static int UIVIEW_JYVIEW_JJFXPC =			0x501C0000;
		public final static int UIVIEW_JYVIEW_JJKH =			0x501D0000;
		public final static int UIVIEW_JYVIEW_JJWT =			0x500A0000;
		public final static int UIVIEW_JYVIEW_JJZH =			0x50130000;
		public final static int UIVIEW_JYVIEW_JYCX =			0x50060000;
		public final static int UIVIEW_JYVIEW_JYSCROLL =		0x51200000;
		public final static int UIVIEW_JYVIEW_JYWEBCX =			0x51500000;
		public final static int UIVIEW_JYVIEW_LCCD =			0x50500000;
		public final static int UIVIEW_JYVIEW_LCJY =			0x50600000;
		public final static int UIVIEW_JYVIEW_LOGIN =			0x50010000;
		public final static int UIVIEW_JYVIEW_MAX =				0x5F000000;
		public final static int UIVIEW_JYVIEW_MCCX =			0x51E00000;
		public final static int UIVIEW_JYVIEW_MENU =			0x50030000;
		public final static int UIVIEW_JYVIEW_MQHK =			0x500E0000;
		public final static int UIVIEW_JYVIEW_MQHQ =			0x500D0000;
		public final static int UIVIEW_JYVIEW_PHONEBIND =		0x51A00000;
		public final static int UIVIEW_JYVIEW_PTGDCX =			0x501E0000;
		public final static int UIVIEW_JYVIEW_RQMC =			0x500C0000;
		public final static int UIVIEW_JYVIEW_RZMR =			0x500B0000;
		public final static int UIVIEW_JYVIEW_SUBMENU =			0x50040000;
		public final static int UIVIEW_JYVIEW_TCLC =			0x50400000;
		public final static int UIVIEW_JYVIEW_TP =				0x50C00000;
		public final static int UIVIEW_JYVIEW_TREEMENU =		0x50900000;
		public final static int UIVIEW_JYVIEW_WTJY =			0x50020000;
		public final static int UIVIEW_JYVIEW_WTJYSELL =		0x50050000;
		public final static int UIVIEW_JYVIEW_XGMM =			0x50190000;
		public final static int UIVIEW_JYVIEW_XGSGSCROLL =		0x51C00000;
		public final static int UIVIEW_JYVIEW_XGZJMM =			0x51300000;
		public final static int UIVIEW_JYVIEW_XJHK =			0x500F0000;
		public final static int UIVIEW_JYVIEW_XQHQ =			0x50100000;
		public final static int UIVIEW_JYVIEW_XYCH =			0x51B00000;
		public final static int UIVIEW_JYVIEW_XYRQMCCX =		0x51D00000;
		public final static int UIVIEW_JYVIEW_XZQSINFO =		0x51800000;
		public final static int UIVIEW_JYVIEW_XZYYB =			0x51900000;
		public final static int UIVIEW_JYVIEW_YHYE =			0x50090000;
		public final static int UIVIEW_JYVIEW_YZM =				0x50B00000;
		public final static int UIVIEW_JYVIEW_YZZZSCROLL =		0x51400000;
		public final static int UIVIEW_JYVIEW_ZJGJ =			0x501B0000;
		public final static int UIVIEW_JYVIEW_ZJZZ =			0x501A0000;
		public final static int UIVIEW_JYVIEW_ZSTSXX =			0x50F00000;
		public final static int UIVIEW_JYVIEW_ZZY2Z =			0x50070000;
		public final static int UIVIEW_JYVIEW_ZZZ2Y =			0x50080000;
		//不获得焦点的底部工具栏
		public final static int UIVIEW_NOFOCUS_BOTTOM =			0x62A00000;
		/**
		 * As a Java int literal 0x80000000 is Integer.MIN_VALUE, the only negative id here, so any
		 * ordering comparison sees it below every other id.
		 */
		public final static int UIVIEW_OEMSTART =			    0x80000000;
		/**
		 * Open types read by CreateUIView. REPLACE swaps the top of the stack, BOTTOMBAR empties
		 * the stack first and SUBVIEW fills the separate mSubView slot. ADD, POP and any other
		 * value fall through to the plain push branch.
		 */
		public final static int UIVIEW_OPENTYPE_ADD =		2; 
		public final static int UIVIEW_OPENTYPE_BOTTOMBAR =	4;
		public final static int UIVIEW_OPENTYPE_POP =		3;
		public final static int UIVIEW_OPENTYPE_REPLACE =	1;
		public final static int UIVIEW_OPENTYPE_SUBVIEW =	5;
		/**
		 * GetBackUIView returns the literals 2 and 3, which match ASKEXIT and BACK here.
		 */
		public final static int UIVIEW_RETURN_ASKEXIT = 2;//先询问客户是否退出
		public final static int UIVIEW_RETURN_BACK = 3;//回退到上一视图
		public final static int UIVIEW_RETURN_EXIT = 1;//完全退出
		public final static int	UIVIEW_ROOTVIEW	=				0x00000000;//空的根View
		public final static int UIVIEW_SECMENUBAR =				0x40030000;
		public final static int UIVIEW_TOPBAR =					0x40010000;
		public final static int UIVIEW_V2JY_GGJYWT =			0x52050000;//个股界面交易委托
		public final static int UIVIEW_V2JY_GGTMC =				0x52140000;
		public final static int UIVIEW_V2JY_GGTMR =				0x52130000;
		public final static int UIVIEW_V2JY_GGTWT =				0x52030000;
		public final static int UIVIEW_V2JY_GGWTMC =			0x52160000;
		public final static int UIVIEW_V2JY_GGWTMR =			0x52150000;
		public final static int UIVIEW_V2JY_HQGGJYWT =			0x52080000;//行情个股界面交易委托
		public final static int UIVIEW_V2JY_JYBUY =				0x52010000;
		public final static int UIVIEW_V2JY_JYMOBILEFST	=		0x52120000;//交易移动分时
		public final static int UIVIEW_V2JY_JYSELL =			0x52040000;
		public final static int UIVIEW_V2JY_JYWT =				0x52000000;
		public final static int UIVIEW_V2JY_JYWTBUY =			0x52100000;//交易委托买
		public final static int UIVIEW_V2JY_JYWTSELL =			0x52110000;//交易委托卖
		public final static int UIVIEW_V2JY_MCCX =				0x52020000;
		public final static int UIVIEW_V2JY_QHHYCX =			0x52070000;
		public final static int UIVIEW_V2JY_QHJYWT =			0x52060000;//期货交易委托
		public final static int UIVIEW_V2JY_START =				0x53000000;
		public final static int UIVIEW_V2JY_WEBCX =				0x52090000;
		public final static int UIVIEW_VIEW_ADDCREDIT =			0x61D00000;
		public final static int UIVIEW_VIEW_AH =			    0x20400000;//AH股
		public final static int UIVIEW_VIEW_BKZS =				0x20200000;//板块指数
		public final static int UIVIEW_VIEW_BKZSSUB =			0x20600000;
		public final static int UIVIEW_VIEW_BKZSWEB =			0x2F0A0000;
		public final static int UIVIEW_VIEW_BZ =				0x00010000;
		public final static int UIVIEW_VIEW_CW =				0x22000000;
		public final static int UIVIEW_VIEW_CXWEBPAGE =			0x62300000;//查询web
		public final static int UIVIEW_VIEW_DATA =				0x62600000;
		public final static int UIVIEW_VIEW_DLJYZHGL =			0x2F170000;
		public final static int UIVIEW_VIEW_DOFANGREGE =		0x2F0F0000;
		public final static int UIVIEW_VIEW_DOFANGVIEW =		0x2F0E0000;
		public final static int UIVIEW_VIEW_DOFANGYZM =			0x2D000000;
		public final static int UIVIEW_VIEW_DOMMRSET =			0x2E000000;
		public final static int UIVIEW_VIEW_DPZS =				0x20700000;//大盘走势
		public final static int UIVIEW_VIEW_ENTER =				0x61800000;
		public final static int UIVIEW_VIEW_F10  =				0x20C00000;
		public final static int UIVIEW_VIEW_FIND =				0x2F230000;//发现
		public final static int UIVIEW_VIEW_FRAMEWEB =			0x2F2B0000;//框架web界面
		public final static int UIVIEW_VIEW_FULLTICK=			0x25000000;
		public final static int UIVIEW_VIEW_GESTURE =			0x61700000;//手势登录
		public final static int UIVIEW_VIEW_GGBKSCROLLVIEW =	0x2F240000;
		public final static int UIVIEW_VIEW_GGFXGUIDE =			0x200F0000;
		public final static int UIVIEW_VIEW_GGHORIZONTAL =		0x2F080000;
		public final static int UIVIEW_VIEW_GGQQVIEW =			0x2F280000;//港股期权
		public final static int UIVIEW_VIEW_HK =				0x20800000;
		public final static int UIVIEW_VIEW_HOMEPAGE =			0x200A0000;
		public final static int UIVIEW_VIEW_HOMEZX =			0x2A000000;//资讯首页
		public final static int UIVIEW_VIEW_HOMEZXCONT =		0x20100000;//资讯首页内容界面
		public final static int UIVIEW_VIEW_HQ =				0x2F030000;
		public final static int UIVIEW_VIEW_HQFIXBLOCK =		0x2F0D0000;
		public final static int UIVIEW_VIEW_HQFST =				0x200B0000;
		public final static int UIVIEW_VIEW_HQFXT =				0x200C0000;
		public final static int UIVIEW_VIEW_HQGG =				0x2C000000;
		public final static int UIVIEW_VIEW_HQGGCHGVIEW =		0x2F260000;
		public final static int UIVIEW_VIEW_HQGGZXCONT =		0x2F050000;
		public final static int UIVIEW_VIEW_HQMINE =			0x20D00000;
		public final static int UIVIEW_VIEW_HQPMD =				0x20060000;
		public final static int UIVIEW_VIEW_HQSCEDIT =			0x2F120000;//行情编辑
		public final static int UIVIEW_VIEW_HQSCROLL =			0x2F070000;
		public final static int UIVIEW_VIEW_HQSCROLLGG =		0x2E000000;
		public final static int UIVIEW_VIEW_HQSCSCROLL =		0x2F140000;
		public final static int UIVIEW_VIEW_HQSCSY =			0x2F130000;
		public final static int UIVIEW_VIEW_HQSCZONEVIEW =		0x2F2E0000;
		public final static int UIVIEW_VIEW_HQWEB	=			0x2F060000;
		public final static int UIVIEW_VIEW_HQZX =				0x20090000;
		public final static int UIVIEW_VIEW_HQZXCONTGUIDE =		0x2F010000;
		public final static int UIVIEW_VIEW_HQZXG =				0x20070000;
		public final static int UIVIEW_VIEW_HXYK =				0x62800000;
		public final static int UIVIEW_VIEW_INFOMODIFY =		0x61B00000;//个人信息修改
		public final static int UIVIEW_VIEW_INFOZCWEBPAGE =		0x62C00000;//注册新账号
		public final static int UIVIEW_VIEW_INIT =				0x10010000;
		public final static int UIVIEW_VIEW_INMODIFYCOMVIEW =	0x62900000;
		public final static int UIVIEW_VIEW_INTROVIEW =			0x10030000;
		public final static int UIVIEW_VIEW_JFWEBPAGE =			0x62400000;
		public final static int UIVIEW_VIEW_JJ =				0x2F020000;
		public final static int UIVIEW_VIEW_JYWEBVIEW =			0x20050000;
		public final static int UIVIEW_VIEW_JYZHGL =			0x2F160000;
		public final static int UIVIEW_VIEW_KEYGUI =			0x21000000;
		public final static int UIVIEW_VIEW_LABTEXT =			0x2D000000;
		public final static int UIVIEW_VIEW_LOGIN =				0x71100000;
		public final static int UIVIEW_VIEW_LZBKXX =			0x2F200000;
		public final static int UIVIEW_VIEW_MBINDACT =			0x61C00000;
		public final static int UIVIEW_VIEW_MCREDIT =			0x61A00000;
		public final static int UIVIEW_VIEW_MG =				0x2F040000;
		public final static int UIVIEW_VIEW_MSET =				0x61900000;
		public final static int UIVIEW_VIEW_MSG =				0x20B00000;
		public final static int UIVIEW_VIEW_MSGCLICKVIEW =		0x63000000;
		public final static int UIVIEW_VIEW_MSGCONTENTWEBVIEW =	0x63900000;
		public final static int UIVIEW_VIEW_MSGDYLMEDIT =		0x2F270000;//订阅栏目编辑
		public final static int UIVIEW_VIEW_MSGZX =				0x62D00000;
		public final static int UIVIEW_VIEW_MSGZXLOGIN =		0x63010000;
		public final static int UIVIEW_VIEW_NETZXWEB =			0x2F2A0000;
		public final static int UIVIEW_VIEW_NETZXWEBV2 =		0x2F330000;
		public final static int UIVIEW_VIEW_NONEWEBPAGE =		0x62700000;
		public final static int UIVIEW_VIEW_NOTICE =			0x71500000;//运营推送消息
		public final static int UIVIEW_VIEW_ONEKEYREGISTER =    0x71200000;//一键开户
		public final static int UIVIEW_VIEW_PADPMMAX =			0x23000000;//排名块最大视图
		public final static int UIVIEW_VIEW_PADRCIHHQ =			0x20E00000;
		public final static int UIVIEW_VIEW_PADSC =				0x24000000;
		public final static int UIVIEW_VIEW_PADTOBBAR =			0x26000000;
		public final static int UIVIEW_VIEW_PHMSGCONT =			0x2F1C0000;//手机消息详细界面
		public final static int UIVIEW_VIEW_PHMSGLIST =			0x2F1A0000;//手机消息界面
		public final static int UIVIEW_VIEW_PHMSGSCROLL =		0x2F1B0000;//手机消息
		public final static int UIVIEW_VIEW_PHONEYZ =			0x61200000;//手机验证
		public final static int UIVIEW_VIEW_PMDCONT =			0x200E0000;
		public final static int UIVIEW_VIEW_QH =				0x20900000;//期货
		public final static int UIVIEW_VIEW_RISK =				0x61100000;//风险测评
		public final static int UIVIEW_VIEW_RISKWEBPAGE =		0x62B00000;//风险测评
		public final static int UIVIEW_VIEW_SCWEBMENU =			0x2F000000;
		public final static int UIVIEW_VIEW_SEARCHGG =			0x2F150000;
		public final static int UIVIEW_VIEW_SELECTCREDIT =		0x61E00000;
		public final static int UIVIEW_VIEW_SERVICEYHTDL =		0x63030000;
		public final static int UIVIEW_VIEW_SETPWD =			0x71300000;
		public final static int UIVIEW_VIEW_SETSYS =			0x20500000;//系统设置
		public final static int UIVIEW_VIEW_SHPM =				0x20080000;//沪深排名
		public final static int UIVIEW_VIEW_SKINS =				0x62500000;//皮肤选择界面
		public final static int UIVIEW_VIEW_SSHKLOGIN =			0x63020000;
		public final static int UIVIEW_VIEW_SY =				0x2F250000;//首页
		public final static int UIVIEW_VIEW_SYMENU =			0x2B000000;
		public final static int UIVIEW_VIEW_SYSSET =			0x2F0C0000;
		public final static int UIVIEW_VIEW_SYWEBPAGE =			0x62000000;
		public final static int UIVIEW_VIEW_TEST4 =				0x20040000;
		public final static int UIVIEW_VIEW_V2FST =				0x2F310000;
		public final static int UIVIEW_VIEW_V2GGXX =			0x2F320000;
		public final static int UIVIEW_VIEW_WEBZXEDIT =			0x2F290000;
		public final static int UIVIEW_VIEW_WO =				0x2F210000;//我
		public final static int UIVIEW_VIEW_XGHQ =				0x2F190000;
		public final static int UIVIEW_VIEW_XGRL =				0x2F1F0000;
		public final static int UIVIEW_VIEW_XXPK =				0x200D0000;
		public final static int UIVIEW_VIEW_YHTCXGGTX =			0x63300000;
		public final static int UIVIEW_VIEW_YHTDL =				0x10020000;//用户通登录
		public final static int UIVIEW_VIEW_YHTDYTX =			0x63090000;
		public final static int UIVIEW_VIEW_YHTGRZL =			0x63500000;
		public final static int UIVIEW_VIEW_YHTGRZX =			0x63050000;
		public final static int UIVIEW_VIEW_YHTJYZHGL =			0x63200000;
		public final static int UIVIEW_VIEW_YHTJYZHGLGJGL =		0x63700000;
		public final static int UIVIEW_VIEW_YHTSFUNBIND =		0x63600000;
		public final static int UIVIEW_VIEW_YHTSZGGTX =			0x63100000;
		public final static int UIVIEW_VIEW_YHTWDSC =			0x63800000;
		public final static int UIVIEW_VIEW_YHTXGMM =			0x63060000;
		public final static int UIVIEW_VIEW_YHTXGSJH =			0x63070000;
		public final static int UIVIEW_VIEW_YHTXTTX =			0x71400000;
		public final static int UIVIEW_VIEW_YHTZC =				0x63040000;
		public final static int UIVIEW_VIEW_YHTZHGL =			0x63080000;
		public final static int UIVIEW_VIEW_YHTZXDY =			0x63400000;
		public final static int UIVIEW_VIEW_ZCWEBPAGE =			0x62100000;
		public final static int UIVIEW_VIEW_ZCXZH =				0x61300000;//注册新账号
		public final static int UIVIEW_VIEW_ZDY1 =				0x2F500000;
		public final static int UIVIEW_VIEW_ZDY2 =				0x2F510000;
		public final static int UIVIEW_VIEW_ZDY3 =				0x2F520000;
		public final static int UIVIEW_VIEW_ZDY4 =				0x2F530000;
		public final static int UIVIEW_VIEW_ZDY5 =				0x2F540000;
		public final static int UIVIEW_VIEW_ZDY6 =				0x2F550000;
		public final static int UIVIEW_VIEW_ZDY7 =				0x2F560000;
		public final static int UIVIEW_VIEW_ZDYFRAMESECVIEW =	0x2F2F0000;//二级界面
		public final static int UIVIEW_VIEW_ZDYLISTVIEW =		0x2F2C0000;//自定义listview
		public final static int UIVIEW_VIEW_ZDYLISTVIEW_JY = 	0x2F350000;//交易界面的定制listview界面
		public final static int UIVIEW_VIEW_ZDYTABEDITVIEW = 	0x2F300000;
		public final static int UIVIEW_VIEW_ZDYTABVIEW = 		0x2F2D0000;
		public final static int UIVIEW_VIEW_ZDYTABVIEW_JY = 	0x2F340000;//交易界面的定制tab界面
		public final static int UIVIEW_VIEW_ZHIF =				0x61600000;
		public final static int UIVIEW_VIEW_ZHPM =				0x20300000;//综合排名
		public final static int UIVIEW_VIEW_ZHPMSCROLL =		0x2F090000;
		public final static int UIVIEW_VIEW_ZHYZ =				0x61500000;
		public final static int UIVIEW_VIEW_ZJLL	=			0x20A00000;//资金流量
		public final static int UIVIEW_VIEW_ZJLX =				0x61400000;//资金流向
		public final static int UIVIEW_VIEW_ZSCFJHWEB =			0x29000000;
		public final static int UIVIEW_VIEW_ZSHQZXG	=			0x2F1D0000;
		public final static int UIVIEW_VIEW_ZSHQZXGEDIT	=		0x2F1E0000;
		public final static int UIVIEW_VIEW_ZSSERWEB =			0x28000000;
		public final static int UIVIEW_VIEW_ZXGEDIT =			0x27000000;//自选股编辑
		public final static int UIVIEW_VIEW_ZXGSCSCROLL =		0x2F220000;
		public final static int UIVIEW_VIEW_ZXJHVIEW =			0x2F360000;
		public final static int UIVIEW_VIEW_ZXSTATICWEBMENU =	0x2F180000;
		public final static int UIVIEW_VIEW_ZXSY =				0x20F00000;
		public final static int UIVIEW_VIEW_ZXWEB =				0x2F110000;
		public final static int UIVIEW_VIEW_ZXWEBMENU =			0x2F0B0000;
		public final static int UIVIEW_VIEW_ZZLJSZ =			0x62E00000;
		public final static int UIVIEW_VIEW_ZZWEBPAGE =			0x62200000;
		public final static int UIVIEW_WEBVIEW_WO =				0x70010000;
		public final static int UIVIEW_ZXGSYNBAR =				0x40040000;
		public final static int UIView_IM_CHAGEPASWD =			0x700E0000;
		public final static int UIView_IM_CHATROOM =			0x70030000;
		public final static int UIView_IM_CONTACTMEMBER =		0x70010000;
		public final static int UIView_IM_CREATEQUN =			0x70700000;
		public final static int UIView_IM_GROUP =				0x70020000;
		public final static int UIView_IM_GROUPINFO =			0x70060000;
		public final static int UIView_IM_LOACLFILELISTS =		0x700B0000;
		public final static int UIView_IM_LOADFILE =			0x70900000;
		public final static int UIView_IM_LOGIN =				0x70000000;
		public final static int UIView_IM_LOGINSET =			0x700C0000;
		public final static int UIView_IM_MANGERQUN =			0x70400000;
		public final static int UIView_IM_MESSAGE =				0x70040000;
		public final static int UIView_IM_QUNGG =				0x70500000;
		public final static int UIView_IM_QUNLISTS =			0x700A0000;
		public final static int UIView_IM_QUNMEMBER =			0x70070000;
		public final static int UIView_IM_QUNSHAREFILES =		0x70090000;
		public final static int UIView_IM_RQUNSHOW =			0x70300000;
		public final static int UIView_IM_SAFEPRIVATE =			0x700D0000;
		public final static int UIView_IM_SEARCHBYWORD =		0x70800000;
		public final static int UIView_IM_SEARCHPEOPLE =		0x70200000;
		public final static int UIView_IM_SEARCHQUN =			0x70100000;
		public final static int UIView_IM_SET =					0x70050000;
		public final static int UIView_IM_SYSTEM =				0x70600000;
		public final static int UIView_IM_USERINFO =			0x70080000;
		public final static int UIView_IM_ZNKFCHATROOM =		0x71000000;
	}


	//视图类注册管理
	private static Map<Integer,Class<?>> mClassInfoMap = new HashMap<Integer,Class<?>>();
	//视图管理链表
	protected Stack<UIViewBase> mViewStack = new Stack<UIViewBase>();
	/**
	 * Web views keyed by string, shared by every instance because the map is static; Exit shuts
	 * them down and empties the map.
	 */
	protected static HashMap<String,UIJyWebview> mWebViewMap = new 
			HashMap<String,UIJyWebview>();
	
	
	/**
	 * Set to the new view by every non-subview CreateUIView, and to the new top by a GetBackUIView
	 * that leaves the stack non-empty; opening a subview leaves it unchanged.
	 */
	public UIViewBase mCurView = null;//当前视图
	/**
	 * Holds one view opened with UIVIEW_OPENTYPE_SUBVIEW. It lives outside the stack, so
	 * GetBackUIView and GetViewByType never see it, and opening a new subview exits the old one.
	 */
	public UIViewBase mSubView = null;
	/**
	 * Cached result of GetFirstViewId. 0x2F220000 equals UIVIEW_VIEW_ZXGSCSCROLL; the pad value
	 * the constructor sets, 0x23000000, equals UIVIEW_VIEW_PADPMMAX.
	 */
	private int       mFirstViewId = 0x2F220000;
	/**
	 * Becomes true only through SetFirstViewId; from then on GetFirstViewId returns mFirstViewId
	 * without reading the frame configuration.
	 */
	private boolean	  mbSetFirstViewId = false;
	/**
	 * Replaced either through SetTopBar, which exits the previous bar, or directly by
	 * CreateTopBar, which does not.
	 */
	private UITopBar mTopBar = null;//工具条
	/**
	 * Told each new view type in CreateUIView so it can move its focused button.
	 */
	private UIBottomBar mBottomBar = null;
	/**
	 * Receives the message that GetBackUIView posts when it pops a UIJyWebview, so it must be
	 * non-null before back navigation reaches such a view.
	 */
	public Handler mHandler = null;
	private AnimationController mAnimationController = null;//滑动动画管理
/**
 * Caches the App from the first context seen, stores the handler as given, and switches the
 * first-view id to the pad default when the app reports pad style.
 */
public UIViewManage(Context context,Handler Handler){
		

	    // Only the first construction sets myApp, so later instances reuse that App even when
	    // given another context. The cast requires the application object to be an App.
	    if (myApp == null) {
	    	myApp = (App)(context.getApplicationContext());
		}
	    
		mAnimationController = new AnimationController();
	
		mHandler = Handler;
		if (myApp.IsPadStyle())
			mFirstViewId = 0x23000000;

	}
	public UIViewBase GetSubView(){
		return mSubView;
	}
	/**
	 * Only drops the reference; unlike replacement in CreateUIView, it calls neither tdxUnActivity
	 * nor ExitView on the old subview.
	 */
	public void InitSubView()
	{
		mSubView = null;
	}

	/**
	 * Shuts down every cached web view, skipping null entries: SetUnStatic first, then ExitView.
	 * It then empties the static map so later calls find nothing. Views on mViewStack and mSubView
	 * are not touched here.
	 */
	public void Exit()
	{
		for (Map.Entry<String, UIJyWebview> entry : 
			mWebViewMap.entrySet()){
			UIJyWebview aView = entry.getValue();
			if (aView != null){
				aView.SetUnStatic();
				aView.ExitView();
			}
		}
		mWebViewMap.clear();
	}
	
	/**
	 * Same as the five-argument overload with a null Bundle.
	 */
	public static UIDialogBase CreateUIDialog(Context context,
			int nViewType,int nDialogId,int nReqViewPtr) {
		return CreateUIDialog( context, nViewType, nDialogId, nReqViewPtr,null);
	}
	/**
	 * Builds the dialog through CreateViewBase, then stamps its type, dialog id and the requesting
	 * view's pointer value. The type must resolve to a UIDialogBase subclass. Any other class
	 * makes the cast throw ClassCastException, and an unresolvable type yields null, so the first
	 * field write throws NullPointerException.
	 */
	public static UIDialogBase CreateUIDialog(Context context,
			int nViewType,int nDialogId,int nReqViewPtr,Bundle data) {
		
		UIDialogBase aDialogBase = (UIDialogBase) CreateViewBase(context,nViewType,data);
		aDialogBase.mReqViewPtr = nReqViewPtr;
		aDialogBase.mViewType = nViewType;
		aDialogBase.mDialogId = nDialogId; 
		
		return aDialogBase;
	}


	/**
	 * Same as the four-argument overload with a null Bundle.
	 */
	public UIViewBase CreateUIView(Context context,
			int nViewType,int nOpenType) {
		
		return CreateUIView(context,nViewType,nOpenType,null);
	}
	/**
	 * 创建一个新的UIView并按打开方式放入视图栈
	 */
	public UIViewBase CreateUIView(Context context,
			int nViewType,int nOpenType,Bundle data) {
		
		// Opening HQGG while HQGG is current is forced to REPLACE, so repeated opens of that
		// screen do not stack copies. Example: current type 0x2C000000 and nViewType 0x2C000000
		// opened with ADD becomes REPLACE.
		if(mCurView != null){
			if (mCurView.mViewType == nViewType && nViewType == UIViewDef.UIVIEW_VIEW_HQGG){
				nOpenType = UIViewDef.UIVIEW_OPENTYPE_REPLACE;
	        }
		}

		// A null result leaves the stack, mCurView and mSubView unchanged, and null is returned.
		// Unlike OemCreateViewBase, nothing here calls setBundleData or InitView on the new view.
		UIViewBase ViewBase = CreateViewBase(context,nViewType,data);
		if (ViewBase != null){
			
			// CreateViewBase does not set mViewType, so the type is stamped here before the bottom
			// bar and later type checks read it.
			ViewBase.mViewType = nViewType;
			// The bottom bar learns the new type before any stack change, for every open type
			// including SUBVIEW.
			if (mBottomBar != null)
				mBottomBar.SetFoucsBtn(nViewType);
			
			// A subview open takes a focus-loss-then-exit path for the old subview, if there is
			// one, before the new view fills the slot. The stack and mCurView are not touched.
			if(nOpenType == UIViewDef.UIVIEW_OPENTYPE_SUBVIEW){
				if (mSubView != null)
					mSubView.tdxUnActivity();//View失去焦点
				if (mSubView != null)
					mSubView.ExitView();
				mSubView = ViewBase;
			}
			else if(mCurView == null){
				// With no current view, the new one is pushed whatever the open type. mCurView is
				// null at this point, so the focus call just below does nothing.
				mViewStack.push(ViewBase);
				if (mCurView != null)
					mCurView.tdxUnActivity();//View失去焦点
				mCurView = ViewBase;
			}
            else if( mCurView.mViewType == UIViewDef.UIVIEW_VIEW_INIT )
                    {
                              // The init view is always replaced, whatever nOpenType says: it is
                              // popped, loses focus and exits, and the new view takes its place.
                              // This relies on the init view being the top of the stack.
                              mViewStack.pop();
                              mCurView.tdxUnActivity();
                              mCurView.ExitView();
                              mViewStack.push(ViewBase);
                              mCurView = ViewBase;
                    }
			else if (nOpenType == UIViewDef.UIVIEW_OPENTYPE_BOTTOMBAR){		
				
				//清空视图栈后压入新视图
				if (myApp.IsPhoneStyle()){
					// mCurView is the top of the stack: it is popped first, so each pass exits the
					// current view once and then takes the next popped entry as current.
					mViewStack.pop();
					while(!mViewStack.empty())
					{
						mCurView.tdxUnActivity();
						mCurView.ExitView();
						mCurView = mViewStack.pop();
					}
					// The loop leaves the last popped, bottom-most view in mCurView without
					// exiting it, so it is exited here. Example: stack [A,B,C] with C current pops
					// C, exits C and then B, leaves A in mCurView, exits A, and ends as [new]. A
					// single-entry stack [A] skips the loop and exits A here.
					if (mCurView != null)
					{
						mCurView.tdxUnActivity();
						mCurView.ExitView();
					}
					mViewStack.push(ViewBase);
					mCurView = ViewBase;
				}else{
					// Same teardown as the phone branch, except the new view is pushed before the
					// bottom-most view is exited. The end state is the same: a one-entry stack
					// holding the new view.
					mViewStack.pop();
					while(!mViewStack.isEmpty()){//空栈当前视图并出栈
						mCurView.tdxUnActivity();
						mCurView.ExitView();
						mCurView = mViewStack.pop();//取新视图控制权
					}
					mViewStack.push(ViewBase);
					if (mCurView != null)
					{
						mCurView.tdxUnActivity();
						mCurView.ExitView();
					}
					mCurView = ViewBase;
				}
				
			}
			else if(nOpenType == UIViewDef.UIVIEW_OPENTYPE_REPLACE){
				// Pops the top entry but exits mCurView, treating them as the same view. Example:
				// [A,B] with B current becomes [A,new] after B exits.
				mViewStack.pop();
				mCurView.tdxUnActivity();
				mCurView.ExitView();
				
				mViewStack.push(ViewBase);
				mCurView = ViewBase;
			}else{
				//添加一个View直接压栈
				mViewStack.push(ViewBase);//填加到栈
				if (mCurView != null)
				{
					mCurView.tdxUnActivity();
				}
				mCurView = ViewBase;
			}
		}
		
		return ViewBase;
	}

	/**
	 * Stores the class for a view type in the static registry; a later call for the same type
	 * overwrites the earlier entry. Null is rejected with false and leaves any earlier entry in
	 * place. CreateViewBase can build only a class that has a public constructor taking one
	 * Context.
	 */
	public static Boolean RegisterClass(int nViewType, Class<?> ClassType)
	{
		if (ClassType == null) {
			return false;
		}

		mClassInfoMap.put(nViewType, ClassType);
		
		return true;
	}
	
	/**
	 * Starts at 2, the ask-to-exit code, and returns 3 only after a pop that leaves another view
	 * on the stack. mCurView must be non-null when this is called.
	 */
	public int GetBackUIView()
	{
		int nRetStatus = 2;
		
		// On the init view, or when mCurView is the bottom-most entry, there is nothing to go back
		// to, so the stack is left as is. Example: stack [A] with A current gives indexOf 0 and
		// returns 2.
		if (mCurView.mViewType == UIViewDef.UIVIEW_VIEW_INIT)
			return nRetStatus;
		if (!mViewStack.isEmpty() && mViewStack.indexOf(mCurView) == 0)
			return nRetStatus;

		if(!mViewStack.isEmpty())
		{
			// The top entry is popped, not mCurView by name, so this relies on the top being the
			// current view. Example: [A,B] with B current pops B, makes A current and returns 3.
			UIViewBase tmpView = mViewStack.pop();
			if (tmpView != null)
			{//交易网页视图退栈时通知更新标题按钮
				// Popping a UIJyWebview posts message 0x5000002E to mHandler, with arg1 set to 1
				// and a titlebtn string in its Bundle, before the view exits.
				if (tmpView instanceof UIJyWebview){
					Message e = new Message();
					e.what = 0x5000002E;
					e.arg1 = 1;
					Bundle data = new Bundle();
					data.putString("titlebtn", "交易");
					e.setData(data);
					mHandler.sendMessage(e);

				}
				// Focus loss comes before ExitView, the same order used wherever a view is
				// dropped.
				tmpView.tdxUnActivity();//View失去焦点
				tmpView.ExitView();
			}
			// When the pop empties the stack, mCurView is not reassigned and 2 is returned.
			if(!mViewStack.isEmpty())
			{
				mCurView = mViewStack.lastElement();
				nRetStatus = 3;//UIVIEW_RETURN_BACK
			}
		}
		
		return nRetStatus;
	}
	/**
	 * Registers the built-in view and dialog classes; it must run before CreateViewBase can
	 * resolve these types from the registry. Some types share a class: YHTDL and LOGIN both map to
	 * UIYhtLoginView, and JYWEBVIEW and WEBVIEW_WO both map to UIJyWebview.
	 */
	public static void RegisterClass(){
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_DIALOG_MESSAGE, MsgDialog.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_DIALOG_LISTVIEW, 
				tdxListChoiceDialog.class);
		
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_INIT, UIInitView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_YHTDL, UIYhtLoginView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_LOGIN, UIYhtLoginView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_SERVICEYHTDL, UIYhtLoginViewEx.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_YHTZC, UIYhtZcView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_YHTXGMM, UIYhtXgmmView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_YHTXGSJH, UIYhtXgsjhView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_YHTZHGL, UIYhtZhglView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_YHTDYTX, UIDyTxView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_YHTSZGGTX, UISetGgTxView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_YHTCXGGTX, UICxGgTxView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_YHTZXDY, UISetZxDyView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_YHTGRZL, UIGrzlView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_YHTSFUNBIND, UISfUnbindView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_JYWEBVIEW, UIJyWebview.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_FRAMEWEB, UIZdyWebView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_MSGDYLMEDIT, MsgDylmEditView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_MSGZX, MsgZxContentScrollView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_MSGCLICKVIEW, MsgClickContentView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_WEBVIEW_WO, UIJyWebview.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_ZDYLISTVIEW, UITdxZdyListView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_ZDYTABVIEW, UITdxZdyGuideView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_ZDYFRAMESECVIEW, UITdxFrameSecView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_ZDYTABEDITVIEW, UITdxZdyTabEditView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_NOTICE, MsgNoticeView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_YHTGRZX, UIYhtGrzxViewV2.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_YHTWDSC, UIYhtWdscView.class);
		
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_MSGCONTENTWEBVIEW, MsgContentWebView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_ONEKEYREGISTER, UIOneKeyRegisterView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_SETPWD, UISetPsswordView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_YHTXTTX, tdxSystemTxView.class);
		UIViewManage.RegisterClass(UIViewDef.UIVIEW_VIEW_INTROVIEW, UIIntroView.class);
	}
	/**
	 * 创建一个视图
	 */
	static public UIViewBase CreateViewBase(Context context,int nType,Bundle data){
		
		// Tries the observer hook first, then the registry; the result stays null unless one of
		// them succeeds.
		UIViewBase ViewBase = null;
		 try {
		    	// The app's message observer may supply a view for any type, and a non-null result
		    	// takes priority over the registry. While myApp is still null, before any
		    	// UIViewManage exists, only the registry is used.
		    	if (myApp != null)
		    	{
		    		ViewBase = 
		    		myApp.GetTdxMsgHandleObserver().NotifyOnPreCreateView(context, nType, data);
		    	}
		       
		    	if (ViewBase == null)
		    	{ //如果查询到不存在的话,采用反射创建
		    	    // An unregistered type returns null, with no exception and no log.
		    	    Class<?> c = mClassInfoMap.get(nType);

		    		if(c == null)
		    		{//在本地也没有,则返回空
		    			return null;
		    		}
		    		
			    	// The class needs a public constructor taking exactly one Context. The cast to
			    	// UIViewBase is not among the caught exceptions, so a registered class of
			    	// another type throws ClassCastException to the caller.
			    	@SuppressWarnings("unchecked")
					Constructor<?> ctorlist = c.getConstructor(new Class[] { Context.class }); //这里可以调用无参数的 也可以调用有参数的,不可以调用私有的（private）的!
			    	ViewBase = (UIViewBase) ctorlist.newInstance(new Object[] { context }); 
		    	}

		    	
		    }   catch (SecurityException e) {
		    	// Each reflection failure is printed and swallowed. ViewBase is assigned only
		    	// after newInstance succeeds, so the method then returns null.
		    	// InvocationTargetException is how an exception thrown by the view's own
		    	// constructor arrives here.
		    	e.printStackTrace();
		    } catch (NoSuchMethodException e) {
		    	e.printStackTrace();
		    } catch (IllegalArgumentException e) {
		    	e.printStackTrace();
		    } catch (InstantiationException e) {
		    	e.printStackTrace();
		    } catch (IllegalAccessException e) {
		    	e.printStackTrace();
		    } catch (InvocationTargetException e) {
		    	e.printStackTrace();
		    }  
		    return ViewBase;

	}
	
	/**
	 * Builds a ready view outside the stack: it creates the view, stamps its type, hands it the
	 * Bundle and calls InitView with the app handler. Nothing is pushed, so mCurView and the
	 * bottom bar are unchanged, and null comes back when the type cannot be resolved.
	 */
	public static UIViewBase OemCreateViewBase(Context context,int nViewType,Bundle data)
	{
		 UIViewBase aViewBase = CreateViewBase(context, nViewType,data);

		 if (aViewBase != null){
			 aViewBase.mViewType = nViewType;
			 aViewBase.setBundleData
			 		(data);
			 aViewBase.InitView(myApp.GetHandler(), context);
		 }
		 return aViewBase;
	}
	//按视图指定的类名创建顶部及底部工具栏
	public static void CreateBarByViewBase(Context context,UIViewBase aViewBase)
    {
		// A null view changes neither bar.
		if(aViewBase == null)
			return ;
		//得到当前的TOPBAR
		String szTopBarClassName = aViewBase.GetTopBarClassName();
		// The bars are read from and written to the app's own UIViewManage, since this static
		// method has no instance of its own.
		UITopBar aCurTopBar = myApp.GetViewManage().GetTopBar();
		
		// A new top bar is built when the view names a class and either no bar exists and the name
		// is non-empty, or a bar exists with a different class name. A null name keeps the current
		// bar. An empty name that differs from the current bar's name reaches Class.forName, whose
		// failure is swallowed.
		if(szTopBarClassName != null && ((szTopBarClassName.length() > 0 && aCurTopBar == null) ||
				(aCurTopBar != null && !szTopBarClassName.equals(aCurTopBar.GetBarClassName()))))
		{
			try {
				// Top bar classes need a public (Context, Handler) constructor. Any exception
				// leaves the old bar in place, including one thrown by InitView, because SetTopBar
				// runs only after InitView returns.
				Class<?> c = Class.forName(szTopBarClassName);
		    	@SuppressWarnings("unchecked")
		    	Constructor<?> ctorlist  = c.getConstructor(new Class[] { Context.class ,Handler.class}); //这里可以调用无参数的 也可以调用有参数的,不可以调用私有的（private）的!
		    	UITopBar aTopBar = (UITopBar)ctorlist.newInstance(new Object[] { context,myApp.GetHandler()}); 
				View TopBarView = aTopBar.InitView(myApp.GetHandler(), context);
				
		        // SetTopBar exits the old bar before the layout manager receives the new bar's
		        // view.
		        myApp.GetViewManage().SetTopBar(aTopBar);
		        myApp.GetUILayoutManage().SetTopBar(TopBarView);
			} catch (Exception e) {
			}
		
		}
		
		// A null bottom bar name ends the method here; the top bar work above is already done.
		String szBottomBarClassName = aViewBase.getBottomBarClassName();
		if(szBottomBarClassName == null)
			return ;
		//得到当前的szBottomBarClassName
		UIBottomBar aCurBottomBar = myApp.GetViewManage().GetBottomBar();
		
		// Uses the same replacement rule as the top bar. Because && binds tighter than ||, it
		// reads as: a non-empty name with no bar, or a bar whose class name differs.
		if(szBottomBarClassName.length() > 0 && aCurBottomBar == null ||
				(aCurBottomBar != null && !szBottomBarClassName.equals(aCurBottomBar.GetBarClassName())))
		{
			try {
				// Bottom bar classes need a public constructor taking only a Context. The new bar
				// gets focus set to the view's type before it is installed.
				Class<?> c = Class.forName(szBottomBarClassName);
		    	@SuppressWarnings("unchecked")
		    	Constructor<?> ctorlist  = c.getConstructor(new Class[] { Context.class }); //这里可以调用无参数的 也可以调用有参数的,不可以调用私有的（private）的!
		    	UIBottomBar aBottomBar = (UIBottomBar)ctorlist.newInstance(new Object[] { context}); 
				View BottomBarView = aBottomBar.InitView(myApp.GetHandler(), context);
				aBottomBar.SetFoucsBtn(aViewBase.mViewType);
		        myApp.GetViewManage().SetBottomBar(aBottomBar);
		        myApp.GetUILayoutManage().SetBottomBar(BottomBarView);
			} catch (Exception e) {
			}
		
		}
		
    }
	
	/**
	 * Builds the default top bar for the device style and returns its root view for the caller to
	 * place. It assigns mTopBar directly, without the ExitView call SetTopBar makes on a previous
	 * bar.
	 */
	public View CreateTopBar(Context context,Handler handler){
		
		if (myApp.IsPadStyle()){
			mTopBar = new UIPadTopBar(context, handler);
			mTopBar.mViewType = UIViewDef.UIVIEW_VIEW_PADTOBBAR;
		}else{
			mTopBar = new UIPhoneTopBar(context,handler);
			mTopBar.mViewType = UIViewDef.UIVIEW_TOPBAR;
		}
		
		View TopBarView = mTopBar.InitView(handler, context);
		
		return TopBarView;
	}
	
	/**
	 * Exits the previous bar only when a different instance replaces it, so setting the same bar
	 * again just reassigns it. Passing null exits the old bar and leaves none.
	 */
	public void SetTopBar(UITopBar aTopBar)
	{
		if(mTopBar!= null && mTopBar != aTopBar)
		{
			mTopBar.ExitView();
		}
		
		mTopBar = aTopBar;
	}
	
	public UITopBar GetTopBar(){
		return mTopBar;
	}
	
	/**
	 * Same exit-then-replace rule as SetTopBar.
	 */
	public void SetBottomBar(UIBottomBar aBottomBar)
	{
		if(mBottomBar!= null && mBottomBar != aBottomBar)
		{
			mBottomBar.ExitView();
		}
		
		mBottomBar = aBottomBar;
	}
	
	public UIBottomBar GetBottomBar(){
		return mBottomBar;
	}
	
	/**
	 * Always builds the phone-style V2 bottom bar, whatever the device style, and assigns it
	 * directly, as CreateTopBar does.
	 */
	public View CreateBottomBar(Context context,Handler handler){
		mBottomBar = new UIPhoneBottomBarV2(context);
		mBottomBar.mViewType = UIViewDef.UIVIEW_BOTTOMBAR;
		
		View BottomBarView = mBottomBar.InitView(handler, context);
		
		return BottomBarView;
	}
	
	/**
	 * Routes a dialog message to the view that owns the dialog; every other message is ignored,
	 * and the result is always 0.
	 */
	public int OnViewNotify(Message e){
		if (e != null){
			switch (e.what){
			case 0x50000003:
				//对话框发送的消息
				int nDialogId = e.arg1;
				// Dialog ids are a view id plus a small offset, so dividing by 65536 and
				// multiplying back clears the low 16 bits. Example: 0x2F2C0005 gives view
				// 0x2F2C0000 and offset 5, and the view receives 5 as the second notify argument.
				int nViewId = nDialogId/65536 * 65536;
				UIViewBase aUIViewBase = GetViewByType(nViewId);
				if (aUIViewBase != null)
					aUIViewBase.SendNotify(0x50000003, nDialogId-nViewId, e.arg2, 0);
			default:
				break;
			}
		}
		return 0;
	}
	
	/**
	 * Scans the stack from the bottom and stops at the first entry with the given type, so among
	 * duplicates the oldest wins. An empty stack gives null.
	 */
	protected UIViewBase GetViewByType(int ViewId){
		int nViewNum = mViewStack.size();
		UIViewBase aUIViewBase = null;
		for (int i=0;i<nViewNum;i++){
			aUIViewBase = mViewStack.elementAt(i);
			if (aUIViewBase.mViewType == ViewId)
				break;
		}
		return aUIViewBase;
	}
	
	/**
	 * Picks the first screen's id in priority order: an id pinned through SetFirstViewId, then the
	 * first item of the V3 frame configuration, then the main-bar button named by mFirstId, and
	 * finally 0x2F220000. Every path except the pinned one caches its result in mFirstViewId.
	 */
	public int GetFirstViewId(Bundle data){
		if (mbSetFirstViewId){
			return mFirstViewId;
		}else{
			if (myApp.GetTdxFrameV3() != null){
				tdxItemInfo theFirstItemInfo = myApp.GetTdxFrameV3().GetFisrtItem();
				if (theFirstItemInfo != null){
					mFirstViewId = theFirstItemInfo.GetCreateViewID(data);
					return mFirstViewId;
				}
			}
			// The default is written before the main-bar lookup, so a button whose function URI
			// has no mapped id still ends at 0x2F220000, also on pad.
			mFirstViewId = 0x2F220000;//默认视图
			if (tdxFrameCfg.mTdxMainBarInfo != null){
				tdxFrameCfg.tdxMainBarButton btnInfo = 
						tdxFrameCfg.mTdxMainBarInfo.FindBtnById
						(tdxFrameCfg.mTdxMainBarInfo.mFirstId);
				// The button's URL goes into the caller's Bundle under "webpage" even when the
				// function-id lookup that follows fails.
				if (data != null){
					data.putString("webpage", btnInfo.mstrUrl);
				}
				Integer thefirstId = tdxFrameCfg.mMapMainBarFuncId.get(btnInfo.mstrFuncURI);
				if (thefirstId != null){
					mFirstViewId = thefirstId;
					return thefirstId;
				}
			}
		}
		return mFirstViewId;
	}
	
	/**
	 * Pins the first view: every later GetFirstViewId returns this id and ignores the
	 * configuration.
	 */
	public void SetFirstViewId(int id){
		mbSetFirstViewId = true;
		mFirstViewId = id;
	}
	//重置视图栈中界面的配色及状态栏颜色
	public void ResetColoSet(){
		// Reapplies colors to stack entries from the bottom up, stopping before the top entry.
		for (int i=0;i<mViewStack.size()-1;i++){
			UIViewBase theOldViewBase = mViewStack.elementAt(i);
			if (theOldViewBase != null){
				theOldViewBase.ResetColorSet();
			}
		}
		// On API 21 and above, the window's status bar and navigation bar both take the top bar's
		// back color directly.
		if(android.os.Build.VERSION.SDK_INT>=21){
			Window window = myApp.getWindow();
			window.setStatusBarColor(myApp.GetTdxColorSetV2().
					GetTopBarColor("BackColor"));
			window.setNavigationBarColor(myApp.GetTdxColorSetV2().
					GetTopBarColor("BackColor"));
		}
		else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21){ 
			// On API 19 and 20 only the status bar is tinted, through SystemBarTintManager on the
			// main activity; below 19 only the views above are recolored.
			SystemBarTintManager tintManager = new SystemBarTintManager(myApp.mMainActivity); 
			tintManager.setStatusBarTintEnabled(true); 
			tintManager.setStatusBarTintColor(myApp.GetTdxColorSetV2().
					GetTopBarColor("BackColor"));
			}
	}
}
