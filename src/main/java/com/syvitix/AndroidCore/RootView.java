/*
 * Bridges a root view between Java and native code: the message, dialog and attribute ids declared
 * here are passed to OnViewNotify, GetViewStringInfo, GetXtState and OpenDialog, while the private
 * native methods answer state, color, font and local file or config queries. SetRootViewInfo
 * stores the handler and native pointer that NotifyNdkRoot later sends down. Password checks and
 * record queries are JSON-built requests that SendDFTsReq packs into a tdxParam and posts as one
 * notification. Incoming notifications go first to the SearchGgRecord made in the constructor,
 * then to the app's message observer, then to the base class, and a quote-connection callback also
 * starts a version check.
 */
package com.syvitix.AndroidCore;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Window;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.Android.tdxVersionController;
import com.syvitix.tdxUtil.SearchGgRecord;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every int MSG_ id below is distinct and falls in the blocks 8193–8241, 8448–8449 or 9216–9226,
 * so a single switch on the value can tell them apart; MSG_SETTITLE is a String and sits outside
 * that numbering.
 */
public class RootView extends UIViewBase {
	// <div>根视图ID号</div>
	public static int ROOTVIEWID = 0;

	/**
	 * Holds state constants only; XTTYPE_JYSTATE and XTSTATE_JYONLINE share the value 1, so code
	 * comparing against them must know which of the two it holds.
	 */
	public static class XTState {
		// <div>交易状态</div>
		public static final int XTTYPE_JYSTATE			= 1;
		// <div>未定义状态</div>
		public static final int XTSTATE_UNDEFINE		= -1;
		// <div>交易离线</div>
		public static final int XTSTATE_JYOFFLINE		= 0;
		// <div>交易在线</div>
		public static final int XTSTATE_JYONLINE		= 1;
	}

	// <div>设置标题</div>
	public static final String MSG_SETTITLE							= "MSG_SETTITLE";			// <div>设置标题</div>
	// <div>请求基金信息</div>
	public static final int MSG_REQJJXX								= 8194;
	// <div>XML变化通知</div>
	public static final int MSG_XMLCHANGE							= 9216;
	// <div>设置查询类型</div>
	public static final int MSG_SETCXTYPE							= 8193;				  // <div>设置查询类型</div>
	// <div>设置TopBar按钮信息</div>
	public static final int MSG_SETJYCXTOPBARINFO					    = 8203;				  // <div>设置查询按钮信息</div>			
	public static final int MSG_SETTOPBARBTN						= 8197;				  // <div>设置按钮</div>	
	// <div>状态变更</div>
	public static final int MSG_CHGSTAT							  	= 9222;
	public static final int MSG_MMJY							  	= 9220;
	// <div>退出交易</div>
	public static final int MSG_TCJY								= 8195;				  // <div>退出交易</div>
	// <div>获取配置的资金账号</div>
	public static final int MSG_GETCONFIGZJZH						= 9224;
	// <div>刷新</div>
	public static final int MSG_ZSREFRESH							= 8196;
	// <div>是否签约过</div>
	public static final int MSG_GETISQYG							= 9221;               // <div>是否签约过</div>
	// <div>连接行情</div>
	public static final int MSG_CONNECTHQ							= 8198;				  // <div>连接行情</div>
	// <div>操作自选股文件</div>
	public static final int MSG_CZZXGFILE							= 8200;
	// <div>上传或下载自选股文件</div>
	public static final int MSG_UPDWONZXGFILE						= 8199;

	public static final int MSG_EXITAPP								= 8201;				  // <div>退出App</div>
	public static final int MSG_ASKEXITAPP							= 8206;				  // <div>询问是否退出App</div>
	public static final int MSG_CLEANJYZH							= 8207;				  // <div>清理交易账号</div>
	
	// <div>注册成功</div>
	public static final int MSG_REGESITSUC							= 9219;               // <div>注册成功</div>

	// <div>刷新交易持仓、查询信息</div>
	public static final int MSG_REFRESHJYCX							= 8202;				  // <div>刷新交易持仓、查询信息</div>
	public static final int MSG_LOGINNEXTJYZZQR						= 8204;
	public static final int MSG_LOGINNEXTJYZZQX						= 8205;
	// <div>交易锁定时长</div>
	public static final int MSG_INITJYLOCKTIME						= 8208;				  // <div>交易锁定时长</div>
	// <div>锁定交易</div>
	public static final int MSG_LOCKJY							    = 8209;				  // <div>交易锁定</div>
	public static final int MSG_LOGINNEXTHQZZQR						= 8210;
	public static final int MSG_KZGN								= 8212;
	// <div>获取扫描内容</div>
	public static final int MSG_SCAN								= 8213;				  // <div>获取扫描内容</div>
	// <div>获取网页</div>
	public static final int MSG_GETWEB								= 8214;
	// <div>加载URL</div>
	public static final int MSG_LOADURL								= 8211;				  // <div>加载URL</div>

	// <div>未开启手势</div>
	public static final int MSG_NOOPENGESTURE						= 9223;
	// <div>初始化服务手势密码关</div>
	public static final int MSG_INITSTATIONFALSE					= 8215;				  // <div>初始化服务手势密码，false</div>
	// <div>初始化服务手势密码开</div>
	public static final int MSG_INITSTATIONTRUE						= 8216;				  // <div>初始化服务手势密码，true</div>
	// <div>初始化手势</div>
	public static final int MSG_INITSTATIONGESTURE					= 8217;				  // <div>初始化手势</div>
	// <div>获取手势开关状态</div>
	public static final int MSG_GETGUESTURESTA						= 8225;

	// <div>获取上次时间</div>
	public static final int MSG_GETLASTTIME							= 8224;

	// <div>设置子菜单框ID</div>
	public static final int MSG_SETDILALOGID						= 8230;				  // <div>设置子菜单弹框ID</div>
	// <div>添加菜单信息</div>
	public static final int MSG_ADDMENUINFO							= 8227;				  // <div>添加菜单信息</div>
	// <div>初始化菜单信息</div>
	public static final int MSG_PRESETMENUINFO						= 8226;				  // <div>初始化菜单信息</div>

	// <div>同步自选股</div>
	public static final int MSG_SYNZXG								= 8228;				  // <div>同步自选股</div>
	// <div>添加自选股</div>
	public static final int MSG_ADDZXG								= 8448;				  // <div>添加自选股</div>
	// <div>删除自选股</div>
	public static final int MSG_DELZXG								= 8449;				  // <div>删除自选股</div>
	// <div>退出L2</div>
	public static final int MSG_TCL2								= 8229;

	// <div>打开L2开通</div>
	public static final int MSG_OPENL2KT							= 8231;
	// <div>重新登录L2</div>
	public static final int MSG_RELOGINL2							= 8232;
	// <div>锁屏</div>
	public static final int MSG_SCREEMLOCK							= 8233;
	// <div>设置L2登录状态</div>
	public static final int MSG_SETL2LOGINFLAG						= 8234;
	// <div>开通L2权限</div>
	public static final int MSG_KTL2QX								= 8235;

	// <div>设置手机的方向</div>
	public static final int MSG_SETORIENTATION						= 8240;              // <div>设置手机的方向</div>

	// <div>设置交易账号</div>
	public static final int MSG_SETJYZH								= 8241;

	// <div>启动手机验证码计时</div>
	public static final int MSG_STARTSJYZCOUNTER					= 8236;
	
	//动态获取本地交易配置信息
	public static final int MSG_GETINFO								= 9217;
	
	//获取交易配置返回成功
	public static final int MSG_RETURNINFO							= 9218;
	
	//安全搜索返回条数
	public static final int MSG_SEARCHRECORDNUM						= 9225;
	
	//安全搜索返回内容
	public static final int MSG_SEARCHRECORDTXT						= 9226;
	
	/*************************************************定义消息框ID区间 START*****************************/
	public static final int DLGROOTVIEW_EXITJY			= 8962;
	/**
	 * Dialog ids occupy 8961–8967; the exit prompt opened by OpenAskExitDlg uses 0x1600 instead,
	 * outside this block.
	 */
	public static final int DLGROOTVIEW_LOGINNEXTJYZZ   = 8961;
	public static final int DLGROOTVIEW_CHGJYZH			= 8963;
	public static final int DLGROOTVIEW_LOGINNEXTHQZZ	= 8964;
	//L2开通权限弹框
	public static final int DLGROOTVIEW_ASKOPENL2QXKT	= 8965;
	//强制升级
	public static final int DLGROOTVIEW_FORCEUPDATE   	= 8966;
	//建议升级
	public static final int DLGROOTVIEW_SUGGSETUPDATE   = 8967;
	/*************************************************定义消息框ID区间 END*****************************/

	/*************************************************用户属性查询ID区间   START*****************************/
	//当前品种为股票
	public static final int SYS_CURSTKGP			= 0;
	//当前品种为指数
	public static final int SYS_CURSTKZS			= 1;
	//当前品种为港股
	public static final int SYS_CURSTKHK			= 2;
	//当前品种为期货
	public static final int SYS_CURSTKQH			= 3;
	//当前品种指数标识
	public static final int SYS_CURSTKZSFLAG		= 4;
	//交易信用标识
	public static final int SYS_JYXYFLAG			= 5;
	//快速找字
	public static final int SYS_FINDFASTZZ       = 6;
	//是否使用交易密码
	public static final int SYS_USEJYMM          = 7;
	//当前自选股个数
	public static final int SYS_CURZXGNUM         = 8;
	//资讯字体类型
	public static final int SYS_ZXFONTTYPE         = 9;
	//Level2状态
	public static final int SYS_LEVLE2STAT         = 10;
	//个股的自选股状态
	public static final int SYS_GG_ZXGSTATE         = 11;
	//当前股票类型
	public static final int SYS_CURSTOCKTYPE        = 12;
	//手机验证码计时
	public static final int SYS_SJYZCOUNTER        = 13;
	//绑定标识
	public static final int SYS_BINDFLAG			= 14;
	//是否有Level2账户
	public static final int SYS_HASL2ZH			= 15;
	//自动刷新标识
	public static final int SYS_AUTORFFLAG			= 21;
	//交易登录在线用户数
	public static final int SYS_CURJYUSERNUM		= 22;

	/*************************************************属性ID查询区间  END*****************************/
	
	//交易锁定状态
	public static final int SYS_JYLOCKSTAT			= 2;
	
	//交易离线
	public static final int SYS_JYOFFLINE			= 0;
	//交易在线
	public static final int SYS_JYONLINE            = 1;
	//交易登录状态
	public static final int SYS_JYLONGINSTAT        = 1;
	//交易普通账号数
	public static final int SYS_JYPTZHNUM		    = 3;
	//手势开关状态
	public static final int SYS_STR_GETGESTURESTA   = 4107;
	/************************************************定义字符串属性区间 START****************************/
	//当前域名
	public static final int SYS_STR_CURDOMAIN		= 4097;
	//网页股东代码信息
	public static final int SYS_STR_WEBGDDMINFO     = 4098;
	//加密后的客户号
	public static final int SYS_STR_BASE64KHH       = 4099;
	/**
	 * String attribute ids in the 4097–4131 block are looked up through GetViewStringInfo, as
	 * CallPhone does with SYS_STR_KFDH.
	 */
	public static final int SYS_STR_SYWEB                     = 4100;
	//TDX ID
	public static final int SYS_STR_GETTDXID                   = 4101;
	//用户昵称
	public static final int SYS_STR_GETUSERNAME                = 4102;
	//用户证件号
	public static final int SYS_STR_GETZJHM                    = 4103;
	//用户邮箱
	public static final int SYS_STR_GETEMAIL                  = 4104;
	//用户电话
	public static final int SYS_STR_GETPHONENO                 = 4105;
	//用户资金账号
	public static final int SYS_STR_GETZJZH                   = 4106;
	//客服电话
	public static final int SYS_STR_KFDH                     = 4108;
	//绑定移动标识
	public static final int SYS_STR_BINDYD                     = 4113;
	//绑定联通标识
	public static final int SYS_STR_BINDLT                     = 4114;
	//绑定电信标识
	public static final int SYS_STR_BINDDX                     = 4115;
	//获取当前交易类型
	public static final int SYS_STR_CURJYLX                     = 4116;
	//当前交易客户号
	public static final int SYS_STR_CURJYKHH                     = 4117;
	//获取缓存路径
	public static final int SYS_STR_GETCACHEDIR                     = 4118;
	//获取自选股数据
	public static final int SYS_STR_GETZXGINFO                    = 4119;
	//获取当前登陆账户
	public static final int SYS_STR_CURDLZH                   = 4120;
	//获取qsid
	public static final int SYS_STR_VERSIONINFOQSID         = 4121;
	//获取普通下载路径
	public static final int SYS_STR_GETDOWNDIR			   = 4122;
	//获取当前账号的session
	public static final int SYS_STR_CURSESSION			   = 4123;
	//行情服务器名称
	public static final int SYS_STR_HQSERVERNAME 			= 4124;
	//交易服务器名称
	public static final int SYS_STR_JYSERVERNAME			= 4125;
	//版权信息
	public static final int SYS_STR_COPYRIGHTS				= 4126;
	//软件名称
	public static final int SYS_STR_SOFTNAME				= 4127;
	//版本信息ID
	public static final int SYS_STR_VERSIONID				= 4128;
	//发布时间
	public static final int SYS_STR_PUBLISHTIME				= 4129;
	//开发组
	public static final int SYS_STR_DEVELOPER				= 4130;
	//全局获取股票代码缓存字符串
	public static final int SYS_STR_GGSEARCHINFO			= 4131;

	/************************************************定义字符串属性区间 END******************************/
	
	// 选择JSON类型
	public static final int SELJSON_TYPE_SCXZ = 1;
	public static final int SETCXTYPECOMM_QZSX = 43707;


	// <div>获取当前日期</div>
	public static final int SYS_GETCURDATE	   = 17;
	// <div>获取当前时间</div>
	public static final int SYS_GETCURTIME	   = 18;
	// <div>行情刷新时间</div>
	public static final int SYS_HQREFRESHTIME   = 19;
	//排行刷新时间
	public static final int SYS_PHREFRESHTIME   = 20;

	////////////////////////////////////////////////////////////////////////////////////
	// 证券代码类型
    public static final int  CODE_SZAG		= 0;		// 深圳A股
    public static final int  CODE_SZQZ     = 1;		// 深圳权证
    public static final int  CODE_SZGZ     = 2;		// 国债
    public static final int  CODE_SZZQ     = 3;		// 债券
    public static final int  CODE_SZKZHZQ  = 4;		// 可转换债券
    public static final int  CODE_SZGZHG   = 5;		// 国债回购
    public static final int  CODE_SZJJ     = 6;		// 深圳基金
    public static final int  CODE_SZBG     = 7;		//深圳B股
    public static final int  CODE_ZXB      = 8;		//中小板
    public static final int  CODE_CYB      = 9;		//创业板
    public static final int  CODE_SZOTHER  = 10;	//深圳其他
    public static final int  CODE_SHAG     = 11;		//上海A股
    public static final int  CODE_SHQZ     = 12;		//上海权证
    public static final int  CODE_SHGZ     = 13;		//上海国债
    public static final int  CODE_SHZQ     = 14;		//上海债券
    public static final int  CODE_SHKZHZQ  = 15;		//可转换债券
    public static final int  CODE_SHGZHG   = 16;		//上海国债回购
    public static final int  CODE_SHJJ     = 17;		// 上海基金
    public static final int  CODE_SHBG     = 18;		//上海B股
    public static final int  CODE_SHOTHER  = 19;		//上海其它
    /**
     * Codes run 0 to 19 and then jump to 21; 20 has no constant here.
     */
    public static final int  CODE_SB      = 21;		//新三板
	/////////////////////////////////////////////////////////////////////////////////////
	
	//个股是否在自选股中的状态
	private int mInZxg = 0;

	private UIJyWebview mJyWebview;
	/**
	 * Built in the constructor; onCallBackMsgNotify asks it to check the version and
	 * UpdateDlgCallBack passes dialog answers to it.
	 */
	private tdxVersionController mtdxVersionController;
	/**
	 * Holds the context from the latest DialogJy call, kept even when no request is sent because
	 * no account is configured.
	 */
	public Context JyContext = null;
	/**
	 * Holds the dialog from the latest ComDialogJy call, set the same way as JyContext.
	 */
	public Dialog mDialog = null;

	/**
	 * Sets view type 0 and creates both helpers; until mPSearchGgRecord is assigned here,
	 * including while super(context) runs, it is null, which the null checks in GetJavaViewInfo
	 * and onNotify cover.
	 */
	public RootView(Context context) {
		super(context);
		mViewType = 0;
		mPSearchGgRecord=new SearchGgRecord(context);
		mtdxVersionController=new tdxVersionController(context);
	}

	/**
	 * Must run before NotifyNdkRoot, which sends nNativeViewPtr down; ROOTVIEWID is static, so if
	 * several root views are set up, the last call wins for all of them.
	 */
	public void SetRootViewInfo(Handler aHandler,int nPtr){
		mHandler=aHandler;
		nNativeViewPtr = nPtr;
		ROOTVIEWID = nNativeViewPtr;
	}
	/**
	 * ArrayList.get throws IndexOutOfBoundsException for ids below 0 or at or above GetUrlSize().
	 */
	public String GetUrlById(int id)
	{
		return mListUrl.get(id);
	}
	
	public int GetUrlSize()
	{
		return mListUrl.size();
	}

	/**
	 * Returns -1 for a null URL or one not in the list; with duplicates, indexOf gives the first
	 * match by equals.
	 */
	public int IndexUrl(String Url)
	{
		return (Url == null) ? -1 : mListUrl.indexOf(Url);
	}
	/**
	 * Asks for one record (PAGE 1, PNUM 1) of type 8 for the configured account; with no account
	 * nothing is sent, and a JSONException while building also drops the request after printing
	 * the trace.
	 */
	public void GetInfomation() {
		//第一步校验资金账号是否存在
		String szZjzh = GetViewStringInfo(MSG_GETCONFIGZJZH);
		if(szZjzh!=null){
			try {
				tdxJsonIXComm JsonIXComm = new tdxJsonIXComm();
				JsonIXComm.Add("ATYPE","8");
				JsonIXComm.Add("AID", szZjzh);
				JsonIXComm.Add("PAGE", "1");
				JsonIXComm.Add("PNUM", "1");
				SendDFTsReq(0,"","PUL:select_message",JsonIXComm.GetArrayString(),"");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Refreshes mInZxg from native state SYS_GG_ZXGSTATE (11) on every call and returns true only
	 * when that state is 0, so a state of 1 gives false.
	 */
	public boolean IsAddZxg(){
		 mInZxg = GetXtState(SYS_GG_ZXGSTATE);
		 return mInZxg==0;
	}
	
	/**
	 * Posts MSG_TCJY (8195) with an empty tdxParam.
	 */
	public void ExitJy(){
		tdxParam param = new tdxParam();
		OnViewNotify(MSG_TCJY, param);
	}
	
	/**
	 * 使用自定义弹框时校验交易密码
	 */
	public void ComDialogJy(String mPaswd,Dialog dialog){
		// Stored before the account check, so the dialog is remembered even when no request is
		// sent.
		mDialog = dialog;
		//第一步校验资金账号是否存在
		String szZjzh = GetViewStringInfo(MSG_GETCONFIGZJZH);
		if(szZjzh!=null){
			try {
				tdxJsonIXComm JsonIXComm = new tdxJsonIXComm();
				// ATYPE is the int 8 here but the string "8" in GetInfomation, so the JSON value
				// type differs between the two requests.
				JsonIXComm.Add("ATYPE",8);
				JsonIXComm.Add("AID", szZjzh);
				JsonIXComm.Add("APASD", mPaswd);
				JsonIXComm.Add("CWAY", "1");
				// Same request as DialogJy; the two differ only in whether they remember a Dialog
				// or a Context.
				SendDFTsReq(0,"","PUL:check_password",JsonIXComm.GetArrayString(),"");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 校验交易密码，并记录发起校验的上下文
	 */
	public void DialogJy(String mPaswd,Context context){
		// Kept before the account check; the request itself matches ComDialogJy field for field.
		JyContext = context;
		//第一步校验资金账号是否存在
		String szZjzh = GetViewStringInfo(MSG_GETCONFIGZJZH);
		if(szZjzh!=null){
			try {
				tdxJsonIXComm JsonIXComm = new tdxJsonIXComm();
				JsonIXComm.Add("ATYPE",8);
				JsonIXComm.Add("AID", szZjzh);
				JsonIXComm.Add("APASD", mPaswd);
				JsonIXComm.Add("CWAY", "1");
				SendDFTsReq(0,"","PUL:check_password",JsonIXComm.GetArrayString(),"");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	public int UpDownZxgFile(int nUpFlag){
		tdxParam param = new tdxParam();
		// The flag travels as text in slot 0 with type 0, e.g. 1 becomes "1".
		param.setTdxParam(0, 0, String.valueOf(nUpFlag));
		OnViewNotify(RootView.MSG_UPDWONZXGFILE, param);
		// Always 1; the outcome of the notification is not reported.
		return 1;
	}
	
	/**
	 * 发送DFTS系统请求
	 * @return 参数有效返回1，否则返回0
	 */
	protected int SendDFTsReq(int nWebId,String szWebId,String szTqlName,String szCont,String szCallBack){
		// Only the TQL name and content are required; szWebId and szCallBack may be null and are
		// passed on as they are.
		if(szTqlName==null || szCont==null){
			return 0;
		}
		
		tdxParam param = new tdxParam();
		// Slot 0 carries the numeric web id as text with type 0 and slots 1 to 4 carry strings
		// with type 3; e.g. nWebId 0 becomes "0".
		param.setTdxParam(0, 0, nWebId+"");
		param.setTdxParam(1, 3, szWebId);
		param.setTdxParam(2, 3, szTqlName);
		param.setTdxParam(3, 3, szCont);
		param.setTdxParam(4, 3, szCallBack);
		// Posted under a fixed id that is not one of this class's named constants.
		OnViewNotify(268484634, param);
		return 1;
	}

	/**
	 * optString returns "" for a missing MSGTYPE, so only a message whose type is hqconn in any
	 * letter case starts the version check; every message still reaches the base class.
	 */
	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg) {
		// 行情连接成功后检查版本
		if(jsonMsg.optString("MSGTYPE").equalsIgnoreCase("hqconn")){
			mtdxVersionController.CheckVersion();
		}
		return super.onCallBackMsgNotify(jsonMsg);
	}

	/**
	 * Hands the dialog id and choice to the version controller unchanged.
	 */
	public void UpdateDlgCallBack(int nDialogID,int nChoiceFlag){
		mtdxVersionController.UpdateDlgCallBack(nDialogID, nChoiceFlag);
	}
	/**
	 * Sends MSG_NOOPENGESTURE with a null param rather than an empty tdxParam.
	 */
	public void NoOpenGuesture(){
		OnViewNotify(MSG_NOOPENGESTURE,null);
	}
	
	/**
	 * A null message is replaced by the literal "NULL" so the native side always gets a string,
	 * along with the pointer stored by SetRootViewInfo.
	 */
	public void NotifyNdkRoot(int nCode,String strMsg){
		if(strMsg==null){
			nativeNotifyNdkRoot(nCode,"NULL", nNativeViewPtr);
		}else{
			nativeNotifyNdkRoot(nCode,strMsg, nNativeViewPtr);
		}
	}
	
	/**
	 * Null names give 0 without calling native code.
	 */
	public int GetColorByName(String szName){
		return (szName==null)?0:nativeGetColorByName(szName);
	}
	
	public int GetColorByNameV2(String szName){
		return (szName==null)?0:nativeGetColorByNameV2(szName);
	}
	
	/**
	 * Null gives 0.0f without a native call.
	 */
	public float GetFontAndEdigByName(String szName){
		return (szName==null)?0:nativeGetFontAndEdgeByName(szName);
	}
	/**
	 * 获取当前的状态
	 * @param nAskType 需要查询的状态
	 * @return 状态值
	 */
	public int GetXtState(int nAskType) {
		// Takes ids such as SYS_GG_ZXGSTATE or SYS_LEVLE2STAT; the value comes straight from
		// native code.
		return nativeGetXtState(nAskType);
	}
	/**
	 * Falls back to the customer-service number from the app's root view, which may be another
	 * RootView than this one; with no number at all, nothing is dialed.
	 */
	public void CallPhone(String PhoneNo) { 
		// 未指定号码时拨打客服电话
		if(PhoneNo==null){
			RootView root=myApp.GetRootView();
			PhoneNo = root.GetViewStringInfo(SYS_STR_KFDH);
		}
		
		if(PhoneNo!=null){
			// ACTION_CALL dials at once rather than opening the dialer, and Android requires the
			// CALL_PHONE permission for it.
			Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:" + PhoneNo));
			mContext.startActivity(intent);
		}
	}
	
	/**
	 * True only for a native result above 0; 0 and negative values both mean no update.
	 */
	public boolean IsJyMenuNeedUpdate(int nId){
		int rc=nativeIsJyMenuNeedUpdate(nId);
		return rc>0;
	}
	
	/**
	 * Uses dialog id 0x1600 (5632) with confirm and cancel buttons and a null last argument.
	 */
	public void OpenAskExitDlg(){
		OpenDialog(0x1600,"提示", "确定退出程序？", "确定", "取消", null);
	}
	
	/**
	 * A null array returns 0 without a native call; the count is passed as given alongside the
	 * array.
	 */
	public int ZxgEditOver(int[] CurNo,int nCurNum){
		return (CurNo!=null)?nativeZxgEditOver(CurNo, nCurNum):0;
	}
	
	/**
	 * Returns "" when either name or type is null.
	 */
	public String GetLocalFile(String szFileName,String szFileType){
		return (szFileName!=null && szFileType!=null)?nativeGetLocalFile(szFileName, szFileType):"";
	}
	/**
	 * Does nothing when any argument is null; the native return value is dropped.
	 */
	public void SetLocalFile(String szFileName,String szFileType,String szCont){
		if(szFileName!=null && szFileType!=null && szCont!=null){
			nativeSetLocalFile(szFileName, szFileType, szCont);
		}
	}
	public String GetLocalCfg(String szFileName,String szFileType,String szPath,String szKey){
		// Defaults nOnlyPublic to -1.
		return GetLocalCfg(szFileName, szFileType, szPath, szKey,-1);
	}
	public String GetLocalCfg(String szFileName,String szFileType,String szPath,String szKey,int nOnlyPublic){
		// Returns "" when any of the four strings is null.
		return (szFileName!=null && szFileType!=null && szPath!=null && szKey!=null)?nativeGetLocalCfg(szFileName, szFileType, szPath, szKey,nOnlyPublic):"";
	}
	public int SetLocalCfg(String szFileName,String szFileType,String szPath,String szKey,int nVal){
		// Stores the int as text with value type 0, e.g. 5 becomes "5"; nUpDate defaults to -1.
		return SetLocalCfg(szFileName, szFileType, szPath, szKey,""+nVal,0,-1);
	}
	public int SetLocalCfg(String szFileName,String szFileType,String szPath,String szKey,float nVal){
		// Stores the float as text with type 1, e.g. 1.5f becomes "1.5".
		return SetLocalCfg(szFileName, szFileType, szPath, szKey,""+nVal,1,-1);
	}
	public int SetLocalCfg(String szFileName,String szFileType,String szPath,String szKey,String szVal){
		// Stores the string with type 2.
		return SetLocalCfg(szFileName, szFileType, szPath, szKey,szVal,2,-1);
	}
	public int SetLocalCfg(String szFileName,String szFileType,String szPath,String szKey,String szVal,int nOnlyPrivate,int nUpDate){
		// Returns -1 without a native call when any string is null; the sixth argument goes to the
		// native value-type parameter, so the overloads above pass 0, 1 or 2 in it.
		return (szFileName!=null && szFileType!=null && szPath!=null && szKey!=null && szVal!=null)?nativeSetLocalCfg(szFileName, szFileType, szPath, szKey,szVal,nOnlyPrivate,nUpDate):-1;
	}
	
	public float GetSizeSetByKey(String strKey){
		// Null or empty keys give a scale of 1 without calling native code.
		return (strKey==null || strKey.isEmpty())?1:nativeGetSizeSet(strKey);
	}
	public boolean GetBoldFlagByKey(String strKey){
		// Stays 0, meaning not bold, for a null or empty key; any nonzero native result means
		// bold.
		int rc=0;
		if(strKey!=null && !strKey.isEmpty()){
			rc=nativeGetBoldFlag(strKey);
		}
		return rc!=0;
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 获取视图信息，优先由搜索记录处理
	 * @param nainfotype 信息类型
	 * @return 信息内容
	 */
	@Override
	public String GetJavaViewInfo(int nainfotype){
		// Once the search record exists it answers every info query; the base class is used only
		// while it is null.
		return (mPSearchGgRecord!=null)?mPSearchGgRecord.GetJavaViewInfo(nainfotype):super.GetJavaViewInfo(nainfotype);
	}
	
	@Override
	public int onNotify(final int parentid, tdxParam param,int nCtrlPtr) {
		if(mPSearchGgRecord!=null){
			// The search record sees every notification first and its result is ignored.
			mPSearchGgRecord.onNotify(parentid, param, nCtrlPtr);
		}
		// If the app's message observer handles it, returns 1 and the base class never sees it;
		// otherwise the base class result is returned.
		return (myApp.GetTdxMsgHandleObserver().NotifyRootViewNotify(parentid, param, nCtrlPtr))?1:super.onNotify(parentid, param, nCtrlPtr);
	}
	
	public String GetTopBarInfo()
	{
		// Starts as an empty string.
		return mStrTopBarInfo;
	};

	/**
	 * Shared by InitProDlg, CancelDlg, SetDlgMax and SetDlgProgress; null until the first
	 * InitProDlg, so the setters do nothing before it.
	 */
	private ProgressDialog mProDlg = null;
	private String mStrTopBarInfo = "";
	/**
	 * 获得一个进度条框
	 * 
	 * @return ProgressDialog
	 */
	public ProgressDialog GetProgressDialog() {
		// This local shadows the field, so each call builds a new spinner dialog that the
		// field-based methods below never touch.
		ProgressDialog mProDlg = new ProgressDialog(mContext);// 声明一个默认风格的进度条
		mProDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置进度条样式
		// Android requires requestWindowFeature before the dialog content is created, so it must
		// come before show().
		mProDlg.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置隐藏标题
		mProDlg.setMessage("请稍后...");
		mProDlg.setIndeterminate(false);
		mProDlg.setCancelable(true);

		return mProDlg;
	}

	/**
	 * 初始化进度条
	 */
	public void InitProDlg() {
		// A cancelled dialog is reused, and its progress is reset to 0 with max 0 each time; call
		// SetDlgMax afterwards to give it a range.
		if (mProDlg == null) {
			mProDlg = new ProgressDialog(mContext);
		}
		mProDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProDlg.setProgress(0);
		mProDlg.setMax(0);
		mProDlg.setIndeterminate(false);
		mProDlg.show();
		mProDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
	}

	/**
	 * 关闭进度条
	 */
	public void CancelDlg() {
		if (mProDlg != null) {
			// cancel() keeps the object, so the next InitProDlg shows the same instance again.
			mProDlg.cancel();
		}

	}

	/**
	 * 设置进度条最大值
	 * 
	 * @param nMax
	 *            最大值
	 */
	public void SetDlgMax(int nMax) {
		// Ignored before InitProDlg.
		if (mProDlg != null)
			mProDlg.setMax(nMax);
	}

	/**
	 * 设置进度条进度
	 * 
	 * @param nProgress
	 *            当前进度
	 */
	public void SetDlgProgress(int nProgress) {
		if (mProDlg != null)
			mProDlg.setProgress(nProgress);
	}
	
	/**
	 * Field initializers run after super(context) returns and before the constructor body assigns
	 * the real object.
	 */
	private SearchGgRecord mPSearchGgRecord=null;
	
	 /**
	  * Starts empty, so GetUrlSize returns 0 and any GetUrlById throws until entries are added.
	  */
	 protected ArrayList<String> mListUrl = new ArrayList<String>();  
	/*************************************************native接口*****************************************************/
	private native int nativeGetXtState(int nAskType);
	/**
	 * These resolve against the loaded native library; a method with no matching native symbol
	 * throws UnsatisfiedLinkError when first called.
	 */
	private native void nativeNotifyNdkRoot(int nCode,String strMsg,int nPtr);
	private native int nativeGetColorByName(String szName);
	private native int nativeGetColorByNameV2(String szName);
	private native float nativeGetFontAndEdgeByName(String szName);
	private native int nativeIsJyMenuNeedUpdate(int nCode);
	private native int nativeZxgEditOver(int[] CurNo,int nCurNum);
	private native String nativeGetLocalFile(String szFileName,String szFileType);
	private native int nativeSetLocalFile(String szFileName,String szFileType,String szCont);
	private native String nativeGetLocalCfg(String szFileName,String szFileType,String szPath,String szKey,int nOnlyPublic);
	/**
	 * nValType receives the 0, 1 or 2 chosen by the SetLocalCfg overloads.
	 */
	private native int nativeSetLocalCfg(String szFileName,String szFileType,String szPath,String szKey,String szVal,int nValType,int nUpdate);
	private native float nativeGetSizeSet(String strKey);
	private native int nativeGetBoldFlag(String strKey);

}
