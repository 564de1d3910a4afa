/*
 * Groups integer and string codes for order types, login actions, view modes, web navigation and
 * dialog types. Each group is numbered separately, and values repeat across groups (several start
 * at 1). A code therefore only has meaning together with the group it is passed to.
 */
package com.syvitix.tdxUtil;

public class tdxCONST 
{
	public static final int JJWT_RG = 0;//认购
	public static final int JJWT_SG = 1;//申购
	public static final int JJWT_SH = 2;//赎回
	public static final int JJWT_ZH = 3;//转换
	
	public static final int LCWT_CYLC = 1;//持有理财
	public static final int LCWT_TCLC = 2;//退出理财
	
	public static final int GGTWT_MR = 1;//买入
	public static final int GGTWT_ZSMC = 2;
	public static final int GGTWT_CGMC = 3;
	
	public static final int JYWT_BUY = 0;//买入
	public static final int JYWT_SELL = 1;//卖出
	/**
	 * Batch buy and sell are 10 and 11, which are the single-order codes plus 10.
	 */
	public static final int JYWT_PLBUY = 10;//批量买入
	public static final int JYWT_PLSELL = 11;//批量卖出
	
	public static final int LOGINACTION_NORMAL = 0; //普通交易账户登录
	public static final int LOGINACTION_JYWT   = 1; //委托登录
	public static final int LOGINACTION_JYWTNONE   = 2; //非委托登录
	public static final int LOGINACTION_SCWJ   = 3; //上传文件
	public static final int LOGINACTION_XZWJ   = 4; //下载文件
	public static final int LOGINACTION_CFJH   = 5; //厂房交换
	public static final int LOGINACTION_SDJY   = 6; //闪电交易
	public static final int LOGINACTION_SCHQ   = 7; //输出行情
	public static final int LOGINACTION_NOACTION   = 8; //登陆后无动作
	public static final int LOGINACTION_GLJYZH   = 9; //管理交易账号设置密码
	/**
	 * Values jump from 9 to 16 here; codes 10 to 15 are not defined in this group.
	 */
	public static final int LOGINACTION_QUICK   = 16; //快速登录
	public static final int LOGINACTION_ADDJYZH   = 17; //增加交易账号
		
	public static final int UIPADRICHHQVIEW_ZXGMODE = 1;//自选股
	public static final int UIPADRICHHQVIEW_PMMODE = 2;//行情热搜排名
	public static final int UIPADRICHHQVIEW_ZXGEDITMODE = 3;//自选股编辑
	
	public static final int UIJYJJHBVIEW_JJHB = 1;//基金互转
	public static final int UIJYJJHBVIEW_JJFC = 2;//基金分拆
	public static final int UIJYJJHBVIEW_JJRG = 3;//基金认购
	public static final int UIJYJJHBVIEW_JJSG = 4;//基金申购
	public static final int UIJYJJHBVIEW_JJSH = 5;//基金赎回
	
	/**
	 * Holds display text rather than a code: the title of the fund account opening agreement.
	 */
	public static final String UIJJKHVIEW_JJKHXY = "基金开户协议书";
	
	public static final int UISYWEBVIEW_FORWARD = 1;
	public static final int UISYWEBVIEW_BACK = 2;
	public static final int UISYWEBVIEW_FRESH = 3;
	
	public static final int DIALOG_TYPE_TS		= 0x2000;		//没有左边按钮的Dialog
}
