/*
 * Wraps a native session manager: the constructor creates a native handle and stores it, and most
 * public methods check their arguments and then pass that handle to a matching native method. A
 * flag set only in the constructor chooses between a plain native method and a Service variant;
 * SendHqReq, SetSessionOpt, GetSessionOpt and GetCIXCommData ignore the flag. The four login
 * methods send a login-type constant with a JSON payload, and all but LoginJy and LoginServer
 * rebuild that JSON from a fixed key list. The public On/on methods forward incoming events to the
 * listener set through the matching Set method. For events that carry a JIXCommon, the wrapper is
 * deleted here when no listener is set.
 */
package com.syvitix.AndroidCore;

import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.tdxJSONObject;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no static state; all per-instance state is the native handle, the service flag, the route
 * map and the listener slots below.
 */
public class tdxSessionMgrProtocol
{
	//主站身份鉴权和登录流程
	public final static int TYPE_JY									= 1;
	/**
	 * Login-type codes sent as nLoginType to nativeLogin/nativeLoginService: TYPE_JY comes from
	 * LoginJy, TYPE_SERVER from both LoginServer and LoginServerAnony, TYPE_GGQQ from LoginGGQQ
	 * and TYPE_CTP from LoginCTPQH.
	 */
	public final static int TYPE_SERVER	                            = 2;
	public final static int TYPE_GGQQ								= 3;
	public final static int TYPE_CTP								= 4;

	public final static String HQSESSIONNAME						= "hqsession";

	public final static String OPTKEY_HOSTNAME						= "HostName";
	public final static String OPTKEY_HOSTID						= "HostId"; // 站点ID
	public final static String OPTKEY_USEBALANCE					= "UseBalance";
	public final static String OPTKEY_IP							= "IP";
	public final static String OPTKEY_PORT							= "Port"; // 端口
	public final static String OPTKEY_CLUSTERID						= "ClusterId";
	public final static String OPTKEY_USERID						= "UserID";
	public final static String OPTKEY_CACHEUPTRAFFIC				= "CACHEUPTRAFFIC";
	public final static String OPTKEY_CACHEDOWNTRAFFIC				= "CACHEDOWNTRAFFIC";
	public final static String GETOPT_GETTRAFFIC					= "GetTraffic";
	public final static String GETOPT_CLEANTRAFFIC					= "ClearTraffic";

	public final static String TDXKEY_YHM							= "tdx_yhm"; 			//用户名
	public final static String TDXKEY_YHMM							= "tdx_yhmm";			//用户密码
	public final static String TDXKEY_YYBID							= "tdx_yybid";			//个股期权使用的营业部，仅登陆支持
	public final static String TDXKEY_LOGINTYPE						= "LoginType";
	public final static String TDXKEY_TDXID							= "TDXID";
	public final static String TDXKEY_CHANNEL						= "CHANNEL";
	public final static String TDXKEY_PHONENO						= "tdx_phone";
	public final static String TDXKEY_INPPUTZH						= "InputZH";
	/**
	 * TDXKEY_TOKEN, TDXID, INPPUTZH and ZH through MACHINEINFO, plus PUBLICKEY, SSOMode, TICKET
	 * and ATTACH, are the keys LoginServerAnony copies from the caller's JSON into the payload it
	 * sends; keys outside that list are dropped there.
	 */
	public final static String TDXKEY_ZH							= "ZH";
	public final static String TDXKEY_PWD							= "PWD";
	public final static String TDXKEY_INPUTZHLB						= "InputZHLB";
	public final static String TDXKEY_YYB							= "YYB";
	public final static String TDXKEY_INPUTYYB						= "InPutYYB";
	public final static String TDXKEY_TOKEN							= "Token";
	public final static String TDXKEY_AUTHTYPE						= "AuthType";
	public final static String TDXKEY_AUTHINFO						= "AuthInfo";
	public final static String TDXKEY_YWLX							= "YWLX";
	public final static String TDXKEY_MACHINEINFO					= "MobileMachineInfo";

	public final static String TDXKEY_PUBLICKEY                     = "PublicKey";
	public final static String TDXKEY_ENCRYPTTYPE					= "EncryptType";	//登录信息是否加密
	public final static String TDXKEY_ATYPE							= "ATYPE";
	public final static String TDXKEY_OID							= "OID";
	public final static String TDXKEY_PTOKEN						= "PTOKEN";
	public final static String TDXKEY_PTYPE							= "PTYPE";
	public final static String TDXKEY_YHLX							= "tdx_yhlx";		//用户类型

	public final static String TDXOPT_RECONNECT						= "reconnect";
	public final static String TDXOPT_SETHOSTID						= "SetHostID";
	public final static String TDXOPT_SETUSEBALANCE					= "SetUseBalance";
	public final static String TDXOPT_STARTZXGSYNC					= "startzxgsync";
	public final static String TDXOPT_SETZXGSYNC					= "setzxgsync";
	public final static String TDXKEY_TICKET						= "Ticket";
	public final static String TDXKEY_SSOMode						= "SSOMode";
	public final static int  SUC									= 1;
    public final static String HQREQ_FILEREQ						= "MPFILEREQ";
	public final static String HQREQ_CHECKVER						= "MPCHECKVERSION";
	public final static String HQREQ_QUERYNOTICE					= "HQREQ_QUERYNOTICE";
	public final static String HQREQ_WEBTQLPROXY					= "HQREQ_WEBTQLPROXY";
	public final static String HQREQ_MPHQINFONREQ					= "HQREQ_MPHQINFONREQ";
	public final static String HQREQ_MPFINDSYMBOL					= "HQREQ_MPFINDSYMBOL";
	public final static String HQREQ_DOWNLOADSERVICE				= "DOWNLOADSERVICE";
	public final static String HQREQ_DOWNLOADSERVICEERR				= "DOWNLOADSERVICEERR";
	public final static String HQREQ_DOWNLOADPROCESS				= "DOWNLOADPROCESS";
	/**
	 * Negative codes returned by the Java wrappers themselves, before any native call, when an
	 * argument fails its check. ERR_OTHER (-9) is the starting value of theRet in several methods,
	 * and every shown path overwrites it.
	 */
	public final static int ERR_WRONG_SESSIONNAME					= -1;
	public final static int ERR_NULL_TQLNAME						= -2;
	public final static int ERR_NULL_JSONPARAM						= -3;
	public final static int ERR_NULL_CPTR							= -4;
	public final static int ERR_OTHER								= -9;

    public final static int ATYPE_ZJZH					        = 8;		// 登陆资金账号
    public final static int ATYPE_KHH					        = 9;		// 登陆客户号
    public final static int ATYPE_WX							= 310;		// 微信登陆
    public final static int ATYPE_QQ							= 311;		// QQ 登陆
    public final static int ATYPE_TQ									      = 312;		//微脉微钱包登陆
    public final static int ATYPE_XLWB						= 320;		// 新浪微博登陆
    public final static int ATYPE_SJH							= 340;		// 登陆手机号

	public final static String TDXOPT_RESETPWD				    	= "resetpwd";

	public final static String GETOPT_CALZDT						= "CalcDZT";

	public final static String OPTKEY_ZQDM								= "zqdm";
	public final static String OPTKEY_ZQMC								= "zqmc";
	public final static String OPTKEY_SETCODE						    = "setcode";
	public final static String OPTKEY_DTJ								= "dtj";
	public final static String OPTKEY_PRECLOSE							= "preclose";
	public final static String OPTKEY_ZTJ								= "ztj";
	public final static String OPTKEY_OPFLAG							= "opflag";

	public final static String OPTKEY_UPTRAFFIC						= "UPTRAFFIC";
	public final static String OPTKEY_DOWNTRAFFIC						= "DOWNTRAFFIC";
	public final static String TDXOPT_SETDEFCONPARAM					= "SetDefConParam";

	public final static String GETOPT_CURRENTCONNECTINFOEX				= "CurrentConnectInfoEx";

	public final static String TDX_TFSUpLoadEx							= "tdx_tfsUpLoadEx";
	public final static String TDX_TFSDownLoad							= "tdx_tfsDownLoad";
	public final static String TDXKEY_RANDOMSTR							= "RandomStr"; // 随机字符串
	public final static String TDXKEY_RANDOMTYPE						= "RandomType";	// 随机串的算法类型

	public final static String TDXKEY_ATTACH							= "tdx_attach";

	/**
	 * Handle returned by nativeCreate or nativeCreateService and passed as the first argument to
	 * nearly every native call; it is an int, while the JIXComm pointers elsewhere are long.
	 */
	private int mNativeTaapi										= 0;

	/**
	 * The only three keys LoginCTPQH copies into its payload; no attach key is added for this
	 * login type.
	 */
	public final static String CTPKEY_USERID						= "UserID";
	public final static String CTPKEY_USERPWD						= "Password";
	public final static String CTPKEY_BROKENID						= "BrokerID";

	/**
	 * The twelve keys LoginGGQQ copies one by one with the one-argument getString, followed by
	 * tdx_attach with an empty default.
	 */
	public final static String GGQQKEY_MAC							= "@MAC";
	public final static String GGQQKEY_USERID							= "user_id";
	public final static String GGQQKEY_USERPWD						= "user_password";
	public final static String GGQQKEY_USERPARAM						= "user_param";
	public final static String GGQQKEY_USERTYPE						= "user_type";
	public final static String GGQQKEY_USERTOKEN						= "user_token";
	public final static String GGQQKEY_TOKENTYPE						= "token_type";
	public final static String GGQQKEY_BROKERID						= "broker_id";
	public final static String GGQQKEY_IPADDR							= "ip_address";
	public final static String GGQQKEY_MACADDR						= "mac_address";
	public final static String GGQQKEY_OTHERPWD						= "other_password";
	public final static String GGQQKEY_LOGINSESSION					= "login_session";

	/**
	 * Keys written by CreateHqTqlJsonParam; KEY_TQLNAME and KEY_TQLDATA hold the function name and
	 * data, and the other two hold the callback and page id.
	 */
	public final static String KEY_JSCALLBACK							= "JSCALLBACK";
	public final static String KEY_WEBID									= "WEBID";
	public final static String KEY_TQLNAME							= "tqlname";
	public final static String KEY_TQLDATA							= "tqldata";


	/**
	 * One slot per event kind, each filled only by its Set method; a later Set call replaces the
	 * earlier listener. A null slot makes the matching On method drop the event, or delete the
	 * JIXCommon wrapper for the three events that carry one.
	 */
	private tdxSessionRecListener mtdxSessionRecListener            = null;
	private tdxSessionLoginListener mtdxSessionLoginListener        = null;
	private tdxSessionDisconnListener mtdxSessionDisconnListener    = null;
	private tdxSessionPushListener mtdxSessionPushListenner         = null;
	private tdxSessionHqRecListener mtdxSessionHqRecListener        = null;
	private tdxSessionHqConnectedListener mtdxSessionHqConnectedListener = null;
	private tdxSessionConnListener mtdxSessionConnListener          = null;

	private tdxSessionTaapiServiceRecListener mtdxSseesionTaapiServiceRecListener= null;
	/**
	 * Fixed by the constructor, with no setter; when true, each dispatching method calls the
	 * Service variant of its native method.
	 */
	private boolean m_bUseInService                                 = false;

	/**
	 * Session name to route string, written only by LoginJy and read only by
	 * GetRouteStrBySessionName; server, option and futures logins do not touch it.
	 */
	private HashMap<String, String> m_RouterStrMap;

	/**
	 * Always builds a plain (non-service) handle and leaves m_bUseInService false.
	 */
	public tdxSessionMgrProtocol()
	{
		mNativeTaapi    = nativeCreate();
        m_RouterStrMap  = new HashMap<>();
	}

	/**
	 * bService true creates the handle with nativeCreateService and sets the flag, so every later
	 * flag-checking call goes to the Service natives for the life of this object.
	 */
	public tdxSessionMgrProtocol(boolean bService)
	{
		if (bService)
		{
			mNativeTaapi        = nativeCreateService();
			m_bUseInService     = true;
		}
		else
		{
			mNativeTaapi        = nativeCreate();
		}
		m_RouterStrMap  = new HashMap<>();
	}


	//0-失败,>0登陆uid;-1表名错误,-2插件名错误,-3json错误
	public int LoginJy(int nSiteID,String szSessionName,String szRouteStr,String szJsonParam)
	{
		// Rejects a null session name (-1) or null JSON (-3), then passes the JSON and route
		// string to native code unchanged, with TYPE_JY as the login type.
		int theRet = -9;
		if (null == szSessionName)
			return ERR_WRONG_SESSIONNAME;
		if (null == szJsonParam)
			return ERR_NULL_JSONPARAM;
        // Stored before the native login, so the route is kept even if the login fails. A null
        // route string is stored as null and later read back as "", and a repeat login under the
        // same session name replaces the earlier route.
        m_RouterStrMap.put(szSessionName, szRouteStr);
		if (m_bUseInService)
		{
			theRet = nativeLoginService(mNativeTaapi,TYPE_JY,nSiteID,szSessionName,szRouteStr,szJsonParam);
		}
		else
		{
			theRet = nativeLogin(mNativeTaapi,TYPE_JY,nSiteID,szSessionName,szRouteStr,szJsonParam);
		}
		return theRet;
	}

	/**
	 * Null session name returns -1; otherwise the native result is returned as is. nFlag is
	 * forwarded in the slot the native declaration names nSiteID.
	 */
	public int ConnSession( int nFlag, String szSessionName, int nTimeOut )
    {
        int theRet = -9;
        if ( null == szSessionName )
        {
            return ERR_WRONG_SESSIONNAME;
        }

        if ( m_bUseInService )
        {
            theRet = nativeConnSiteService( mNativeTaapi, nFlag, szSessionName, nTimeOut );
        }
        else
        {
            theRet = nativeConnSite( mNativeTaapi, nFlag, szSessionName, nTimeOut );
        }

        return theRet;
    }

    /**
     * Returns "" both for a session name never passed to LoginJy and for one whose stored route
     * was null. A null session name also yields "", since LoginJy never stores a null key.
     */
    public String GetRouteStrBySessionName(String szSessionName)
    {
    	String strRouteStr = m_RouterStrMap.get(szSessionName);
    	if (strRouteStr == null)
        {
    		strRouteStr = "";
        }

        return strRouteStr;
    }

	public int LoginServerAnony( int nSiteID, String szSessionName, String szJsonParam)
	{
		// Rebuilds the caller's JSON into a new object with a fixed key set and sends it as a
		// TYPE_SERVER login with an empty route string. Any JSONException raised in the try block
		// is printed and mapped to ERR_NULL_JSONPARAM, the same -3 returned for null JSON, so a
		// caller cannot tell the two cases apart.
		int theRet = -9;
		if (null == szSessionName)
			return ERR_WRONG_SESSIONNAME;
		if (null == szJsonParam)
			return ERR_NULL_JSONPARAM;
		if (null == szJsonParam)
			return ERR_NULL_JSONPARAM;
		try
		{
			// Most keys below are read with the one-argument getString, with no fallback; only
			// SSOMode, Ticket and tdx_attach supply defaults.
			tdxJSONObject theJsonObj = new tdxJSONObject(szJsonParam);
			JSONObject theJsonFull = new JSONObject();
			theJsonFull.put(TDXKEY_TOKEN, theJsonObj.getString(TDXKEY_TOKEN));
			theJsonFull.put(TDXKEY_TDXID, theJsonObj.getString(TDXKEY_TDXID));
			theJsonFull.put(TDXKEY_INPPUTZH, theJsonObj.getString(TDXKEY_INPPUTZH));
			theJsonFull.put(TDXKEY_ZH, theJsonObj.getString(TDXKEY_ZH));
			theJsonFull.put(TDXKEY_PWD, theJsonObj.getString(TDXKEY_PWD));
			theJsonFull.put(TDXKEY_INPUTZHLB, "0"); //全部填0
			theJsonFull.put(TDXKEY_YYB, theJsonObj.getString(TDXKEY_YYB));
			theJsonFull.put(TDXKEY_INPUTYYB, theJsonObj.getString(TDXKEY_INPUTYYB));
			theJsonFull.put(TDXKEY_AUTHTYPE, theJsonObj.getString(TDXKEY_AUTHTYPE));
			theJsonFull.put(TDXKEY_AUTHINFO, theJsonObj.getString(TDXKEY_AUTHINFO));
			theJsonFull.put(TDXKEY_YWLX, theJsonObj.getString(TDXKEY_YWLX));
			theJsonFull.put(TDXKEY_MACHINEINFO, theJsonObj.getString(TDXKEY_MACHINEINFO));

			theJsonFull.put(TDXKEY_PUBLICKEY, theJsonObj.getString(TDXKEY_PUBLICKEY));
			// Example: input lacking SSOMode and Ticket produces "SSOMode":"2" and "Ticket":"" in
			// the payload, while a supplied SSOMode of "1" is copied unchanged.
			theJsonFull.put(TDXKEY_SSOMode, theJsonObj.getString(TDXKEY_SSOMode, "2"));
			theJsonFull.put(TDXKEY_TICKET, theJsonObj.getString(TDXKEY_TICKET, ""));
			// 没有attach时填空串
			theJsonFull.put(TDXKEY_ATTACH, theJsonObj.getString(TDXKEY_ATTACH, ""));
			// The route string is "" here and nothing is put in m_RouterStrMap, so
			// GetRouteStrBySessionName for this session returns "" unless LoginJy ran earlier
			// under the same name.
			if (m_bUseInService)
			{
				theRet = nativeLoginService(mNativeTaapi,TYPE_SERVER,nSiteID,szSessionName,"",theJsonFull.toString());
			}
			else
			{
				theRet = nativeLogin(mNativeTaapi,TYPE_SERVER,nSiteID,szSessionName,"",theJsonFull.toString());
			}
		}
		catch (JSONException e)
		{
			theRet = ERR_NULL_JSONPARAM;
			e.printStackTrace();
		}
		return theRet;
	}
	
	public int LoginServer( int nSiteID, String szSessionName, String szJsonParam)
	{
		// Sends the caller's JSON unchanged as a TYPE_SERVER login, unlike LoginServerAnony, which
		// rebuilds it. The catch takes any Exception, including one raised by the native call, and
		// turns it into -3.
		int theRet = -9;
		try 
		{
			if (null == szSessionName)
				return ERR_WRONG_SESSIONNAME;
			if (null == szJsonParam)
				return ERR_NULL_JSONPARAM;

			if (m_bUseInService)
			{
				theRet = nativeLoginService(mNativeTaapi,TYPE_SERVER,nSiteID,szSessionName,"",szJsonParam);
			}
			else
			{
				theRet = nativeLogin(mNativeTaapi,TYPE_SERVER,nSiteID,szSessionName,"",szJsonParam);
			}
		} 
		catch (Exception e) 
		{
			theRet = ERR_NULL_JSONPARAM;
			e.printStackTrace();
		}
		return theRet;
	}
	
	public int LoginGGQQ( int nSiteID, String szSessionName, String szJsonParam)
	{
		// Copies the twelve GGQQKEY fields and tdx_attach into a fresh object and sends it as a
		// TYPE_GGQQ login with an empty route. A JSONException in the try block becomes -3.
		int theRet = -9;
		if (null == szSessionName)
			return ERR_WRONG_SESSIONNAME;
		if (null == szJsonParam)
			return ERR_NULL_JSONPARAM;

		try
		{
			tdxJSONObject theJsonObj = new tdxJSONObject(szJsonParam);
			JSONObject theJsonFull = new JSONObject();
			theJsonFull.put(GGQQKEY_MAC,theJsonObj.getString(GGQQKEY_MAC));
			theJsonFull.put(GGQQKEY_USERID,theJsonObj.getString(GGQQKEY_USERID));
			theJsonFull.put(GGQQKEY_USERPWD,theJsonObj.getString(GGQQKEY_USERPWD));
			theJsonFull.put(GGQQKEY_USERPARAM,theJsonObj.getString(GGQQKEY_USERPARAM));
			theJsonFull.put(GGQQKEY_USERTYPE,theJsonObj.getString(GGQQKEY_USERTYPE));
			theJsonFull.put(GGQQKEY_USERTOKEN,theJsonObj.getString(GGQQKEY_USERTOKEN));
			theJsonFull.put(GGQQKEY_TOKENTYPE,theJsonObj.getString(GGQQKEY_TOKENTYPE));
			theJsonFull.put(GGQQKEY_BROKERID,theJsonObj.getString(GGQQKEY_BROKERID));
			theJsonFull.put(GGQQKEY_IPADDR,theJsonObj.getString(GGQQKEY_IPADDR));
			theJsonFull.put(GGQQKEY_MACADDR,theJsonObj.getString(GGQQKEY_MACADDR));
			theJsonFull.put(GGQQKEY_OTHERPWD,theJsonObj.getString(GGQQKEY_OTHERPWD));
			theJsonFull.put(GGQQKEY_LOGINSESSION,theJsonObj.getString(GGQQKEY_LOGINSESSION));
			// 没有attach时填空串
			theJsonFull.put(TDXKEY_ATTACH, theJsonObj.getString(TDXKEY_ATTACH, ""));
			if (m_bUseInService)
			{
				theRet = nativeLoginService(mNativeTaapi,TYPE_GGQQ,nSiteID,szSessionName,"",theJsonFull.toString());
			}
			else
			{
				theRet = nativeLogin(mNativeTaapi,TYPE_GGQQ,nSiteID,szSessionName,"",theJsonFull.toString());
			}
		}
		catch (JSONException e)
		{
			theRet		= ERR_NULL_JSONPARAM;
			e.printStackTrace();
		}
		return theRet;
	}
	
	public int LoginCTPQH( int nSiteID, String szSessionName, String szJsonParam)
	{
		// Only UserID, Password and BrokerID reach native code as a TYPE_CTP login; other input
		// keys are discarded. A JSONException in the try block becomes -3.
		int theRet = -9;
		if (null == szSessionName)
			return ERR_WRONG_SESSIONNAME;
		if (null == szJsonParam)
			return ERR_NULL_JSONPARAM;
		
		try 
		{
			tdxJSONObject theJsonObj = new tdxJSONObject(szJsonParam);
			JSONObject theJsonFull = new JSONObject();
			theJsonFull.put(CTPKEY_USERID,theJsonObj.getString(CTPKEY_USERID));
			theJsonFull.put(CTPKEY_USERPWD,theJsonObj.getString(CTPKEY_USERPWD));
			theJsonFull.put(CTPKEY_BROKENID,theJsonObj.getString(CTPKEY_BROKENID));
			if (m_bUseInService)
			{
				theRet = nativeLoginService(mNativeTaapi,TYPE_CTP,nSiteID,szSessionName,"",theJsonFull.toString());
			}
			else
			{
				theRet = nativeLogin(mNativeTaapi,TYPE_CTP,nSiteID,szSessionName,"",theJsonFull.toString());
			}
		} 
		catch (JSONException e) 
		{
			theRet		= ERR_NULL_JSONPARAM;
			e.printStackTrace();
		}
		return theRet;
	}
	
	/**
	 * No null checks and no service branch: the arguments and the current handle go straight to
	 * nativeSendHqReq whatever mode this object was built in.
	 */
	public int SendHqReq(String szFuncName,String szJsonParam,Object objRec)
	{
		return nativeSendHqReq(mNativeTaapi,szFuncName,szJsonParam,objRec);
	}


	/**
	 *	从hq的一些jsapi，构造成tqlapi里面的json参数形式
	 */
	public static String CreateHqTqlJsonParam(String strFuncName, String strFuncData, String strCallBack, String tdxPageID) throws JSONException
	{
		// Example: ("f","d","cb","p") gives a JSON object with tqlname "f", tqldata "d",
		// JSCALLBACK "cb" and WEBID "p"; org.json does not fix key order. With org.json, passing a
		// null value to put removes that key, so null arguments are absent from the output.
		JSONObject theJsonParam = new JSONObject();
		theJsonParam.put(KEY_TQLNAME, strFuncName);
		theJsonParam.put(KEY_TQLDATA, strFuncData);
		theJsonParam.put(KEY_JSCALLBACK, strCallBack);
		theJsonParam.put(KEY_WEBID, tdxPageID);
		return theJsonParam.toString();
	}

	/**
	 * Forwards to the HQ receive listener; with none set, the result is dropped.
	 */
	public void onHqRec(int nErrorFlag,String szFuncName,String szResult,Object obj)
	{
		if (null != mtdxSessionHqRecListener)
		{
			mtdxSessionHqRecListener.OnHqRec(nErrorFlag, szFuncName, szResult, obj);
		}
	}
	
	/**
	 * Forwards the connect flag to its listener, or drops it when none is set.
	 */
	public void onHqConnected(int nFlag)
	{
		if (null != mtdxSessionHqConnectedListener)
		{
			mtdxSessionHqConnectedListener.OnHqConnected(nFlag);
		}
	}
	
	/**
	 * Null session name gives -1; otherwise the native close result is returned directly.
	 */
	public int QuiteSession(String szSessionName)
	{
		if(null == szSessionName)
			return ERR_WRONG_SESSIONNAME;
		
		if (m_bUseInService)
		{
			return nativeQuiteSessionService(mNativeTaapi,szSessionName);
		}
		else
		{
			return nativeQuiteSession(mNativeTaapi,szSessionName);
		}
	}
	// 0失败，1成功，-1表名错误,-2插件名错误,-3json错误
	public int SendTqlData(String szSessionName,String szTqlName,String szJsonPraram,String szSendMark,Object RevObj)
	{
		// Checks run in order session name, TQL name, JSON, and the first null decides the code:
		// with both session and TQL name null, the result is -1, not -2. RevObj is passed through
		// unchecked and may be null.
		int theRet = -9;
		if (null == szSessionName)
			return ERR_WRONG_SESSIONNAME;
		if (null == szTqlName)
			return ERR_NULL_TQLNAME;
		if ( null == szJsonPraram)
			return ERR_NULL_JSONPARAM;
		
		// A null send mark is replaced by "", so native code never receives null in that position.
		if (szSendMark == null)
		{
			szSendMark = "";
		}
		if (m_bUseInService)
		{
			theRet = nativeSendTqlDataService(mNativeTaapi,szSessionName,szTqlName,szJsonPraram,szSendMark,RevObj);
		}
		else
		{
			theRet = nativeSendTqlData(mNativeTaapi,szSessionName,szTqlName,szJsonPraram,szSendMark,RevObj);
		}
		return theRet;
	}

	/**
	 * Delegates to SendX5BridgeDataEx with nNeedCache 0, so it gets the same checks, including -4
	 * for a zero pointer.
	 */
	public int SendTqlDataByJIXComm(String szSessionName,String szTqlName,long CJIXCommCPtr,String szSendMark,Object RevObj)
	{
		return SendX5BridgeDataEx(szSessionName, szTqlName, CJIXCommCPtr, szSendMark, RevObj,0);
	}

	public int SendX5BridgeData(String szSessionName,String szTqlName,long CJIXCommCPtr,String szSendMark,Object RevObj)
	{
		// Same checks as the Ex form: null session name -1, null TQL name -2, zero pointer -4,
		// null send mark turned into "". It then calls the native variant that takes no cache
		// argument.
		int theRet = -9;
		if (null == szSessionName)
			return ERR_WRONG_SESSIONNAME;
		if (null == szTqlName)
			return ERR_NULL_TQLNAME;
		if ( 0 == CJIXCommCPtr)
			return ERR_NULL_CPTR;

		if (szSendMark == null)
		{
			szSendMark = "";
		}
		if (m_bUseInService)
		{
			theRet = nativeSendX5BridgeDataService(mNativeTaapi,szSessionName,szTqlName,CJIXCommCPtr,szSendMark,RevObj);
		}
		else
		{
			theRet = nativeSendX5BridgeData(mNativeTaapi,szSessionName,szTqlName,CJIXCommCPtr,szSendMark,RevObj);
		}
		return theRet;
	}

	public int SendX5BridgeDataEx(String szSessionName,String szTqlName,long CJIXCommCPtr,String szSendMark,Object RevObj,int  nNeedCache)
	{
		// nNeedCache is forwarded into the native parameter named nUseMobIX. Only a zero pointer
		// is rejected; a non-zero value is passed to native code as given.
		int theRet = -9;
		if (null == szSessionName)
			return ERR_WRONG_SESSIONNAME;
		if (null == szTqlName)
			return ERR_NULL_TQLNAME;
		if ( 0 == CJIXCommCPtr)
			return ERR_NULL_CPTR;

		if (szSendMark == null)
		{
			szSendMark = "";
		}
		if (m_bUseInService)
		{
			theRet = nativeSendX5BridgeDataExService(mNativeTaapi,szSessionName,szTqlName,CJIXCommCPtr,szSendMark,RevObj,nNeedCache);
		}
		else
		{
			theRet = nativeSendX5BridgeDataEx(mNativeTaapi,szSessionName,szTqlName,CJIXCommCPtr,szSendMark,RevObj,nNeedCache);
		}
		return theRet;
	}

	public int SetSessionOpt(String strSessionName, String strOptKey, String strOptCont)
	{
		// A null in any of the three arguments returns -1, the same value as ERR_WRONG_SESSIONNAME
		// even when the key or content is the null one. There is no service branch here.
		int nRet = -1;
		if (strSessionName == null)
		{
			return nRet;
		}
		if (strOptKey == null)
		{
			return nRet;
		}
		if (strOptCont == null)
		{
			return nRet;
		}
		nRet = nativeSetSessionOpt(mNativeTaapi, strSessionName, strOptKey, strOptCont);
		return nRet;
	}
	public String GetSessionOpt(String strSessionName, String strOptKey)
	{
		// A null session name or key returns ""; otherwise "" is sent as the option parameter.
		String strRet = "";
		if (strSessionName == null)
		{
			return strRet;
		}
		if (strOptKey == null)
		{
			return strRet;
		}

		strRet = nativeGetSessionOpt(mNativeTaapi, strSessionName, strOptKey, "");
		return strRet;
	}
	public String GetSessionOpt(String strSessionName, String strOptKey, String strOptParam)
	{
		// Unlike the two-argument form, strOptParam is not checked and is passed through even when
		// null.
		String strRet = "";
		if (strSessionName == null)
		{
			return strRet;
		}
		if (strOptKey == null)
		{
			return strRet;
		}

		strRet = nativeGetSessionOpt(mNativeTaapi, strSessionName, strOptKey, strOptParam);
		return strRet;
	}

	public void Exit()
	{
		// The native return value is discarded, and mNativeTaapi is not reset here.
		if (m_bUseInService)
		{
			nativeExitService(mNativeTaapi);
		}
		else
		{
			nativeExit(mNativeTaapi);
		}
	}

	public void OnRecTqlData(String szSessionName,String szTqlName,int nErrFlag,String szResult,String szSendMark,Object RevObj,long nJIXCommCPtr)
	{
		// The wrapper is created before the listener check, so every pointer received here is
		// either handed to the listener or deleted below. A listener that receives it becomes
		// responsible for releasing it.
		JIXCommon theJIXCommon = new JIXCommon(nJIXCommCPtr);
		if (null != mtdxSessionRecListener)
		{
			mtdxSessionRecListener.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult,szSendMark,RevObj,theJIXCommon);
		}
		else
		{
			theJIXCommon.delete();
		}
	}
    
    public void OnDisConn(String szSessionName)
    {
        // Forwards the session name of the dropped connection, or does nothing without a listener.
        if (null != mtdxSessionDisconnListener)
        {
            mtdxSessionDisconnListener.OnDisConn(szSessionName);
        }
    }

	public void OnConn(String szSessionName, int nErrInfo)
	{
		// Forwards the session name and error info unchanged; with no listener, the event is
		// ignored.
		if (null != mtdxSessionConnListener)
		{
			mtdxSessionConnListener.OnConn(szSessionName,nErrInfo);
		}
	}

	public void OnLoginResult(int nFlag,String szErrInfo,int nLoginType,String szSessionName,long nJIXCommCPtr)
	{
		// Same ownership rule as OnRecTqlData: the listener gets the JIXCommon, and it is deleted
		// here only when no login listener is set. The listener method is spelled OnLoginReuslt.
		JIXCommon theJIXCommon = new JIXCommon(nJIXCommCPtr);
		if (null != mtdxSessionLoginListener)
		{
			mtdxSessionLoginListener.OnLoginReuslt(nFlag, szErrInfo,nLoginType,szSessionName,theJIXCommon);
		}
		else
		{
			theJIXCommon.delete();
		}
	}

	public void OnRecPushData(String szSessionName,int nPushType,String szFuncName,String szCont,long nJIXCommCPt)
	{
		// Wraps the push payload pointer and hands it to the push listener, or deletes it when
		// none is set.
		JIXCommon theJIXCommon = new JIXCommon(nJIXCommCPt);
		if (null != mtdxSessionPushListenner)
		{
			mtdxSessionPushListenner.OnRecTqlPushData(szSessionName, nPushType, szFuncName, szCont,theJIXCommon);
		}
		else
		{
			theJIXCommon.delete();
		}
	}
//Taapi 服务封装接口
	public void OnTaapiServiceAns(int nErrorFlag,String szServiceFuncName,String szJsonParam,String szResult,Object objRecvObj,Object objServiceInfo)
	{
		// Passes all six values through unchanged; no JIXCommon is created for this event, so
		// nothing is freed here.
		if (null != mtdxSseesionTaapiServiceRecListener)
		{
			mtdxSseesionTaapiServiceRecListener.OnTaapiServiceRec(nErrorFlag,szServiceFuncName,szJsonParam,szResult,objRecvObj,objServiceInfo);
		}
	}
	/**
	 * A null session name returns 0 rather than a negative error code.
	 */
	public int GetIXCacheInst(String szSessionName)
	{
		int nRet=0;
		if (szSessionName==null)
		{
			return nRet;
		}
		if (m_bUseInService)
		{
			nRet=nativeGetIXCacheInstService(mNativeTaapi,szSessionName);
		}
		else
		{
			nRet=nativeGetIXCacheInst(mNativeTaapi,szSessionName);
		}
		return nRet;
	}

	public int GetIntValueByKey(String szSessionName,String szKeyName)
	{
		// A null key or session name returns -1, which a caller cannot tell apart from a native
		// result of -1.
		int nRet=-1;
		if (szKeyName==null || szSessionName==null)
		{
			return nRet;
		}
		if (m_bUseInService)
		{
			nRet=nativeGetIntValueByKeyService(mNativeTaapi,szSessionName,szKeyName);
		}
		else
		{
			nRet=nativeGetIntValueByKey(mNativeTaapi,szSessionName,szKeyName);
		}

		return nRet;
	}

	public String GetStrValueByKey(String szSessionName,String szKeyName)
	{
		// A null key or session name returns "".
		String strRet="";
		if (szKeyName==null || szSessionName==null)
		{
			return strRet;
		}
		if (m_bUseInService)
		{
			strRet=nativeGetStrValueByKeyService(mNativeTaapi,szSessionName,szKeyName);
		}
		else
		{
			strRet=nativeGetStrValueByKey(mNativeTaapi,szSessionName,szKeyName);
		}
		return strRet;
	}

	public int InitIXCommCPtr(String szNodeRoot,long nIXCommCPtr)
	{
		// Only a zero pointer is rejected (-4). szNodeRoot is not checked and goes into the native
		// parameter named szSessionName.
		int nRet=-1;
		if (nIXCommCPtr==0)
		{
			return ERR_NULL_CPTR;
		}
		if (m_bUseInService)
		{
			nRet=nativeInitIXCommPtrService(mNativeTaapi,szNodeRoot,nIXCommCPtr);
		}
		else
		{
			nRet=nativeInitIXCommPtr(mNativeTaapi,szNodeRoot,nIXCommCPtr);
		}

		return nRet;
	}

	public int SendTaapiServiceReq(String szSessionName,String szServiceFuncName,String szJsonParam,Object objRecVal,Object objServiceInfo)
	{
		// Uses the same codes as SendTqlData: a null service function name gives ERR_NULL_TQLNAME
		// (-2). Both Object arguments are passed through unchecked.
		int nRet=-1;
		if (szSessionName==null)
			return ERR_WRONG_SESSIONNAME;
		if (szServiceFuncName==null)
			return ERR_NULL_TQLNAME;
		if (szJsonParam==null)
			return ERR_NULL_JSONPARAM;
		if (m_bUseInService)
		{
			nRet=nativeSendTaapiServiceReqService(mNativeTaapi,szSessionName,szServiceFuncName,szJsonParam,objRecVal,objServiceInfo);
		}
		else
		{
			nRet=nativeSendTaapiServiceReq(mNativeTaapi,szSessionName,szServiceFuncName,szJsonParam,objRecVal,objServiceInfo);
		}
		return nRet;
	}

	/**
	 * Takes the pointer as an int, while the send methods take long, and uses neither the handle
	 * nor the service flag.
	 */
	public byte[] GetCIXCommData(int nCIXCommPtr)
	{
		byte[] RetData=nativeGetCIXCommData(nCIXCommPtr);
		return RetData;
	}

	/**
	 * Passes no handle; only the service flag chooses which native method builds the node from the
	 * bytes.
	 */
	public int CreateStructToNodeRead(String szStructID,byte[] pcDataValue)
	{
		int nRet=0;
		if (m_bUseInService)
		{
			nRet=nativeCreateStructToNodeReadService(szStructID,pcDataValue);
		}
		else
		{
			nRet=nativeCreateStructToNodeRead(szStructID,pcDataValue);
		}

		return nRet;
	}

	/**
	 * Called only from OnLoginResult; the JIXCommon passed in is not deleted by this class once a
	 * listener exists.
	 */
	public interface tdxSessionLoginListener
	{
		 public void OnLoginReuslt(int nFlag,String szErrInfo,int nLoginType,String szSessionName,JIXCommon JIXCommCPtr);
	}

	/**
	 * Passing null clears the slot, after which OnLoginResult deletes each wrapper itself.
	 */
	public void SetLoginListener(tdxSessionLoginListener LoginListenerCB)
	{
		mtdxSessionLoginListener = LoginListenerCB;
	}

//注意，传递过来的对象，需要释放
	public interface tdxSessionRecListener
	{
		 /**
		  * Receives the values given to OnRecTqlData unchanged, with the pointer wrapped as a
		  * JIXCommon.
		  */
		 public void  OnRecTqlData(String szSessionName,String szTqlName,int nErrFlag,String szResult,String szSendMark,Object RevObj,JIXCommon JIXCommCPtr);
	}

	public void SetRecListener(tdxSessionRecListener TqlRecCB)
	{
		mtdxSessionRecListener = TqlRecCB;
	}

	/**
	 * Called from OnDisConn with only the session name.
	 */
	public interface tdxSessionDisconnListener
	{
		public void OnDisConn(String szSessionName);
	}
    
    public void SetDisconnListener(tdxSessionDisconnListener disconnListenCB)
    {
        mtdxSessionDisconnListener = disconnListenCB;
    }
    
	/**
	 * Called from OnRecPushData; like the other JIXCommon callbacks, the wrapper is deleted by
	 * this class only when no listener is set.
	 */
	public interface tdxSessionPushListener
	{
		public void OnRecTqlPushData(String szSessionName,int nPushType,String szFuncName,String szCont,JIXCommon JIXCommCPtr);
	}
	public void SetPushDataListener(tdxSessionPushListener pushdatalistener)
	{
		mtdxSessionPushListenner = pushdatalistener;
	}

	/**
	 * Called from onHqRec with the HQ error flag, function name, result text and receive object.
	 */
	public interface tdxSessionHqRecListener
	{
		public void OnHqRec(int nErrInfo, String szFuncName, String szCont, Object obj);
	}
	public void SetHqRecListener(tdxSessionHqRecListener recCB)
	{
		mtdxSessionHqRecListener = recCB;
	}
	/**
	 * Called from onHqConnected with the flag native code supplied.
	 */
	public interface  tdxSessionHqConnectedListener
	{
		public void OnHqConnected(int nFlag);
	}
	public void SetHqConnectedListener(tdxSessionHqConnectedListener connectedListener)
	{
		mtdxSessionHqConnectedListener = connectedListener;
	}

	/**
	 * Called from OnConn with the session name and the error info value.
	 */
	public interface tdxSessionConnListener
	{
		public void OnConn(String szSessionName,int nErrInfo);
	}
	public void SetSessionConnListener(tdxSessionConnListener connCB)
	{
		mtdxSessionConnListener = connCB;
	}

	//Taapi 服务封装
	public interface tdxSessionTaapiServiceRecListener
	{
		/**
		 * Called from OnTaapiServiceAns, which adds nothing to the six values it receives.
		 */
		public void OnTaapiServiceRec(int nErrorFlag,String szServiceFuncName,String szJsonParam,String szResult,Object objRecvObj,Object objServiceInfo);
	}
	public void SetSessionTaapiServiceRecListener(tdxSessionTaapiServiceRecListener taapiservicerecCB)
	{
		mtdxSseesionTaapiServiceRecListener = taapiservicerecCB;
	}

	/**
	 * Handles are int throughout. The Service variants mirror the plain ones argument for argument
	 * and are chosen by m_bUseInService in the wrappers above.
	 */
	private native int nativeCreate();
	private native int nativeCreateService();
	/**
	 * nLoginType receives one of the TYPE_ constants; szRouteStr is "" for every login but
	 * LoginJy.
	 */
	private native int nativeLogin(int nTaapiHandle,int nLoginType,int nSiteID,String szSessionName,String szRouteStr,String szJsonParam);
	private native int nativeLoginService(int nTaapiHandle,int nLoginType,int nSiteID,String szSessionName,String szRouteStr,String szJsonParam);
	private native int nativeConnSite(int nTaapiHandle,int nSiteID,String szSessionName, int nTimeOut);
	private native int nativeConnSiteService(int nTaapiHandle,int nSiteID,String szSessionName, int nTimeOut);
	private native int nativeSendTqlData(int nTaapiHandle,String szSessionName,String szTqlName,String szJsonParam,String szSendMark,Object RecObj);
	private native int nativeSendTqlDataService(int nTaapiHandle,String szSessionName,String szTqlName,String szJsonParam,String szSendMark,Object RecObj);
	private native int nativeSendX5BridgeData(int nTaapiHandle,String szSessionName,String szTqlName,long CJIXCommImplPtr, String szSendMark, Object RevObj);
	private native int nativeSendX5BridgeDataEx(int nTaapiHandle,String szSessionName,String szTqlName,long CJIXCommImplPtr, String szSendMark, Object RevObj, int nUseMobIX);
	private native int nativeSendX5BridgeDataService(int nTaapiHandle,String szSessionName,String szTqlName,long CJIXCommImplPtr, String szSendMark, Object RevObj);
	private native int nativeSendX5BridgeDataExService(int nTaapiHandle,String szSessionName,String szTqlName,long CJIXCommImplPtr, String szSendMark, Object RevObj, int nUseMobIX);
	private native int nativeSendHqReq(int nTaapiHandle,String szFuncName,String szJsonParam,Object objRec);
	private native int nativeQuiteSession(int nTaapiHandle, String szSessionoName);
	private native int nativeQuiteSessionService(int nTaapiHandle, String szSessionoName);
	private native int nativeExit(int nTaapiHandle);
	private native int nativeExitService(int nTaapiHandle);
	private native int nativeGetIXCacheInst(int nTaapiHandle,String szSessionName);
	private native int nativeGetIXCacheInstService(int nTaapiHandle,String szSessionName);
	private native int nativeGetIntValueByKey(int nTaapiHandle,String szSessionName,String szKeyName);
	private native int nativeGetIntValueByKeyService(int nTaapiHandle,String szSessionName,String szKeyName);
	private native String nativeGetStrValueByKey(int nTaapiHandle,String szSessionName,String szKeyName);
	private native String nativeGetStrValueByKeyService(int nTaapiHandle,String szSessionName,String szKeyName);
	private native int nativeInitIXCommPtr(int nTaapiHandle,String  szSessionName,long nIXCommCPtr);
	private native int nativeInitIXCommPtrService(int nTaapiHandle,String szSessionName,long nIXCommCPtr);
	private native int nativeSendTaapiServiceReq(int nTaapiHandle,String szSessionName,String szServiceFuncName,String szJsonParam,Object objRecVal,Object objServiceInfo);
	private native int nativeSendTaapiServiceReqService(int nTaapiHandle,String szSessionName,String szServiceFuncName,String szJsonParam,Object objRecVal,Object objServiceInfo);
	private native byte[] nativeGetCIXCommData(int nCIXCommPtr);
	private native int nativeCreateStructToNodeRead(String szStructID,byte[] pcDataValue);
	private native int nativeCreateStructToNodeReadService(String szStructID,byte[] pcDataValue);

	/**
	 * Declared once, with no Service variant, so SetSessionOpt and GetSessionOpt reach the same
	 * native code in both modes.
	 */
	private native int nativeSetSessionOpt(int nTaapiHandle, String szSessionName, String szOptKey, String szOptCont);
	private native String nativeGetSessionOpt(int nTaapiHandle, String szSessionName, String szOptKey, String szOptParam);
}
