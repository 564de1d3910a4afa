/*
 * Holds constant values that other code uses as map or JSON keys, command strings and flag codes.
 * The class has no behaviour, only public static final fields. Lookups compare the string value,
 * so a constant's value, not its Java name, is what must stay the same.
 */
package com.syvitix.tdxUtil;

public class tdxKEY
{
	// KEY_URLPARAM
	public static final String KEY_TOWTCD = "towtcd";
	public static final String KEY_TOXYCH = "toxych";

	// KEY
	public static final String KEY_SHAREINFO = "ShareInfo";
	public static final String KEY_TDXITEMINFO = "tdxItemInfo";
	public static final String KEY_WEBPAGE = "webpage";
	public static final String KEY_TARGET = "target";
	public static final String KEY_LOGINTYPE = "LoginType";
	public static final String KEY_LOGINTYPETDXITEMINFO = "logintypetdxItemInfo";
	/**
	 * The value is upper case "URLPARAM", and keys compare case-sensitively, so "urlparam" would
	 * not match.
	 */
	public static final String KEY_URLPARAM = "URLPARAM";

	public static final String FROMTO_YHT_LOGIN = "fromtoyhtlogin";
	// 组合键
	public static final String KEY_SCROLLVIEW = "scrollview";

	// action操作
	public static final String KEY_ACTION = "action";
	public static final String KEY_ATYPE = "atype";

	// 板块类型
	public static final String KEY_BLOCKTYPE = "blocktype";
	/**
	 * Four distinct int codes, 0 through 3; code that switches on them depends on these exact
	 * numbers.
	 */
	public static final int HOSTYPE_PT = 0;
	public static final int HOSTYPE_XY = 1;
	public static final int HOSTYPE_QH = 2;
	public static final int HOSTYPE_GG = 3;

	// 排序相关
	public static final String KEY_COLTYPE = "coltype";
	public static final String KEY_SORTTYPE = "sorttype";
	public static final String KEY_SORTCOLID = "sortcolid";
	public static final String KEY_GGBKPARAM = "ggbkparam";

	public static final String KEY_CURSKIN = "curskin";
	public static final String KEY_LONGMONTH = "longmonth";

	public static final String KEY_XYCHTYPE = "xychtype";
	public static final String KEY_XYCHPARAM = "xychparam";

	/**
	 * Same value as KEY_JYWT_MMFLAG, so data stored under either constant goes to the same entry.
	 */
	public static final String KEY_MMFLAG = "mmflag";

	/**
	 * A two-state flag: 0 for not processed, 1 for processed.
	 */
	public static final int NOPROCESSED = 0;
	public static final int PROCESSED = 1;

	public static final String KEY_LOGINACTION = "loginaction";

	/**
	 * A sentinel result string; a comparison must use the whole text, hashes included.
	 */
	public static final String RESULT_NOPROCESS = "#NoProcess#";

	public static final String KEY_CURROW = "currow";// 当前行 对应历史表格的 哪一行

	public static final String KEY_NAME = "name";

	public static final String KEY_HQSCID = "hqscid";

	/**
	 * The value "cnjjjytype" differs from the constant's name; code that builds the key by hand
	 * must use the value.
	 */
	public static final String KEY_JYTYPE = "cnjjjytype";// 基金交易类型

	public static final String KEY_ZQDM = "zqdm";// 证券代码，各种交易系统都需要

	/**
	 * The value starts with a capital F ("Funid"), unlike most keys here.
	 */
	public static final String KEY_FUNID = "Funid";// 功能ID

	/**
	 * The value carries a "key_" prefix, as does KEY_OPENVIEWID below, which most other keys lack.
	 */
	public static final String KEY_GENSENDID = "key_gensendid"; // 列表点击通用发送ID，经纪人---发送消息

	public static final String KEY_OPENVIEWID = "key_openviewid"; // 页面ID
	public static final String KEY_TOPBARTXT = "topbartxt"; // 定制化topBar字符串
	public static final String KEY_TOPBARTXTV2 = "topbartxtV2"; // 极简互动---定制topbar
	public static final String KEY_GGHPXX = "GGHPXX";
	public static final String KEY_MSGID = "msgzx_msgid"; // 处理登录推送消息，判断是否为极简互动

	public static final String KEY_SCROLLDATA = "scrolldata";
	public static final String KEY_FIRSTGN = "firstgn"; // 首页GnId

	public static final String KEY_SETWOINFO = "setwoinfo";
	public static final String KEY_FROMKSMM = "fromksmm";
	public static final String KEY_FROMWO = "fromwo";
	public static final String KEY_FROMWEB = "fromweb";

	/**
	 * The value ends in "type" although the constant's name ends in FLAG.
	 */
	public static final String KEY_XYQZQRFLAG = "xyqzqrtype";
	public static final String KEY_GGDYFLAG = "ggdyflag"; // 逆回购的一些标志

	public static final String KEY_GGTWTFLAG = "ggtwtflag"; // 港股通图文委托类型

	public static final String KEY_FROMWEBV2 = "fromwebv2";// uipad触发点击有主动消息展开others的操作
	public static final String KEY_DOMAIN = "domain";

	public static final String YHT_MSGCONTENTWEB_TYPE = "msgcontentweb_type";

	public static final String KEY_PARAM1 = "param1";
	public static final String KEY_PARAM2 = "param2";
	public static final String KEY_PARAM3 = "param3";

	public static final String KEY_YHTNMLOGINCALLIM = "yhtnmlogincallim"; // 牛人登录回调Im，刷新个人中心
	public static final String KEY_YHTNMLOGINCALLIMTOUGU = "yhtnmlogincallimtougu";

	/**
	 * The value is "phctrlptr", which differs from the letters in the constant's name.
	 */
	public static final String KEY_PMCTRLPTR = "phctrlptr"; // 热门标签跳转板块指针

	public static final String KEY_SLIDINGMENUTOGGLE = "SlidingMenuToggle";

	/**
	 * The value is identical to the constant's name.
	 */
	public static final String SYNC_ZXG_TIME = "SYNC_ZXG_TIME";

	public static final String KEY_YHTNMLOGINCALLIMROBOT = "yhtnmlogincallimrobot"; // 机器人登录回调

	public static final String KEY_ARRAYLIST = "arrayList";

	public static final String KEY_WTFLAG = "wtflag";

	public static final String KEY_QQMONTHINFO = "qqmonthinfo"; // 权证-->月份

	public static final String KEY_GGWTJYLX = "ggwtjylx"; // 港股委托交易类型

	public static final String JY_PROCESSACTION = "jy_processaction"; // 交易处理

	public static final String KEY_VIEWHEIGHT = "viewheight";

	/**
	 * These command strings use lower_snake form with a set_ or query_ prefix.
	 */
	public static final String SET_CURJYZHINFO = "set_curjyzhinfo";// 设置当前交易账户信息
	public static final String QUERY_CURJYTYPE = "query_curjytype";// 查询当前交易分类
	public static final String QUERY_CURJYZHINFOFORTITLE = "query_curjyzhinfofortitle";// 查询当前交易帐号信息
	// ,用来给登录页面设置title
	public static final String QUERY_CURJYLOGIN = "query_jylogin"; // 查询当前是否需要进入登录界面
	public static final String QUERY_ENUMTRADEACC = "query_enumtradeacc"; // uipad用来发起枚举交易账户，并且在此模块中对返回结果进行处理
	public static final String QUERY_ZXGSYNCZH = "query_zxgsynczh";

	public static final String KEY_SETSKIN = "setskin";

	// 资金账号拼接与解析时用到的key
	public static final String KEY_YHXXQSID = "yhxxqsid";
	public static final String KEY_YHXXYYBID = "yhxxyybid";
	public static final String KEY_YHXXDLZH = "yhxxdlzh";
	public static final String KEY_YHXXDLFS = "yhxxdlfs";
	public static final String KEY_YHXXDLLX = "yhxxdllx";
	public static final String KEY_SUBCODE = "subcode";
	public static final String KEY_SETCODE = "setcode";
	public static final String KEY_ZQNAME = "zqname";
	public static final String KEY_ZQINFO = "zqinfo";

	public static final String KEY_VIEWHP = "viewhp"; // 页面的高
	public static final String KEY_YHTSMLOGINCALLIM = "yhtsmlogincallim";

	// 交易系统中，页面 的model 和 subId
	public static final String KEY_JYWT_MMFLAG = "mmflag";// 买卖
	public static final String KEY_JYWT_BGWT = "bgwt";// 报高委托
	public static final String KEY_JYWT_RZRQFLAG = "rzrqflag";// 融资融券
	public static final String KEY_JYWT_XGSG = "xgsg";// 新股申购
	public static final String KEY_JYWT_SDJY = "sdjy";// 闪电交易
	/**
	 * Camel case "hasInfo"; a lookup with "hasinfo" would miss it.
	 */
	public static final String KEY_JYWT_HASINFO = "hasInfo";// 用于判断开盘前策略闪电买入、闪电卖出，只有编辑中的代码包含此字段
	public static final String KEY_JYWT_GPDM = "gpdm";// 股票代码

	public static final String KEY_TOPBARTYPE = "topbartype";// 委托功能整理的topbartype为2的功能按钮
	public static final String KEY_ZDYTABFIRSTNO = "zdytabfirstno"; // iOS自定义tabbar，可用的6个功能第一个的序号

	/** uipadRichHQView中key_HQMode的值 */
	public static final String UIPADRICHHQVIEW_KEYMODE = "hqmode";
	
	/**
	 * The value equals the constant's name.
	 */
	public static final String KFNUMBER_YHFK = "KFNUMBER_YHFK";// 意见反馈电话号
	
	/**
	 * Each TM_ constant's value equals its own name.
	 */
	public static final String TM_DBPMC = "TM_DBPMC";
	public static final String TM_DBPMR = "TM_DBPMR";
	public static final String TM_RZMR = "TM_RZMR";
	public static final String TM_RQMC = "TM_RQMC";
	public static final String TM_GGTMC = "TM_GGTMC";
	
	// 交易标题占位
	public static final String TRADETITLE_PLACEHOLD = "   ";
	
	// 查询，以及交易操作结果标志
	public static final String VERIFY_DOWN = "DOWN";
	/**
	 * Pairs with VERIFY_DOWN; both values are upper-case words.
	 */
	public static final String VERIFY_UP = "UP";
}
