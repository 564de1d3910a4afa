/*
 * Runs as a bound Android service that turns typed requests from clients into JSON payloads and
 * hands them to a tdxSessionMgrProtocol instance. It then relays that protocol's asynchronous
 * results back to every registered ITdxServiceCallBack. onCreate first fixes the external storage
 * prefix, then InitData starts the native engine with paths and a Handler, then SetSessionListener
 * creates the protocol and notifier objects and registers six listeners; the request methods
 * assume this order has finished. Nearly every request goes to the session named in mSzCurSession,
 * which only NmLoginYht and QuiteNmYht change. Clients call in through the ITdxPushService.Stub
 * returned from onBind, which boxes each int request id into an Integer so the listeners can
 * recover it.
 */
package com.syvitix.pushclient;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgNotifier;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {
	public static final String DATA_URL = "/data/data/";
	/**
	 * Static and not final. onCreate replaces it with the external storage root plus "/Android/"
	 * when storage is mounted. InitData builds mCachePath from it, so that replacement has to
	 * happen before InitData runs.
	 */
	public static String SDCARD_URL = "/sdcard/Android/";
	protected static final boolean mbDebugMode = false;// 调试测试模式
	/**
	 * Site id given to ConnSession and to the LoginServer calls in NmLoginYht and LoginMsgZxEx;
	 * the binder's LoginServer takes its site id from the client instead.
	 */
	public static final int MSG_SITEID = 200;
	public static final String MSG_MSGID = "tdxmsg_msgID";
	/**
	 * Session names for the two login flows. NmLoginYht logs in under the first and LoginMsgZxEx
	 * under the second, and mSzCurSession holds one of them, or its initial empty string, to route
	 * requests.
	 */
	public static final String YHT_SSSESSION_NM = "yht_session_nm";
	public static final String YHT_SSSESSION_SM = "yht_session_sm";
	public static final String KEY_NMTDXID = "KEY_NMTDXID";
	public static final String KEY_SMTDXID = "KEY_SMTDXID";
	public static final String KEY_NMTOKEN = "KEY_NMTOKEN";
	public static final String KEY_SMTOKEN = "KEY_SMTOKEN";
	public static final String KEY_NMDLZH = "KEY_NMDLZH";
	public static final String KEY_SMDLZH = "KEY_SMDLZH";
	/**
	 * Key in the SHARED_YHTINFO preferences whose value fills the OID field in both login
	 * payloads; when no value is stored, OID is sent as an empty string.
	 */
	public static final String KEY_OID = "KEY_OID";
	public static final String PUSH_SERVICE = "com.syvitix.pushclient.PushService";

	/**
	 * Mode selectors for LoginMsgZxEx. Each public LoginMsgZx* wrapper passes exactly one of
	 * these, and the switch there maps it to a LoginType string plus any extra fields for that
	 * mode.
	 */
	public static final int TDXKEY_TOKENLOGIN = 1;// 令牌登录
	public static final int TDXKEY_MMLOGIN = 2;// 口令明文登录
	public static final int TDXKEY_YZMLOGIN = 3;// 短信验证码登录
	public static final int TDXKEY_SFLOGIN = 4;// 第三方登录

	/**
	 * Session that every request method targets. It stays empty until NmLoginYht sets it to
	 * YHT_SSSESSION_NM, and QuiteNmYht later switches it to YHT_SSSESSION_SM.
	 */
	private String mSzCurSession = "";
	private String mstrEngine = "";
	private String mUserRootPath = "";
	private String mCachePath = "";
	/**
	 * Null until SetSessionListener runs; ResolverPushTxt uses it without a null check.
	 */
	private MsgNotifier mMsgNotifier = null;
	public static final String SHARED_YHTINFO = "SHARED_YHTINFO";
	/**
	 * Null until SetSessionListener runs. ConnectYht and QuiteSession check for null, but the
	 * login and request methods call it directly and would throw NullPointerException if reached
	 * earlier.
	 */
	private tdxSessionMgrProtocol mTdxSessionMgrProtocol = null;

	/**
	 * Client callbacks registered through the binder. RemoteCallbackList drops entries whose
	 * process dies, and each broadcast below must keep its getBroadcastItem calls between
	 * beginBroadcast and finishBroadcast.
	 */
	private RemoteCallbackList<ITdxServiceCallBack> mCallbacks = new RemoteCallbackList<ITdxServiceCallBack>();
	public static final String SM_ACTIVITY_CONTENT = "SM_Activity_Content";
	public static final String SM_CLICK_CONTENT = "SM_Click_Content";

	static {
		// Loads libpushclient when the class is first initialized, so the native methods
		// Initialize, Release and nativeHandleOnMessage are bound before any of them can be
		// called.
		System.loadLibrary("pushclient");
	}


	
	/**
	 * 连接总行情
	 */
	public void ConnectYht() {
		// The guard makes a call that comes before SetSessionListener a no-op rather than a crash;
		// the empty string and 0 fill the remaining connection arguments.
		if (mTdxSessionMgrProtocol != null) {
			mTdxSessionMgrProtocol.ConnSession(MSG_SITEID, "", 0);
		}
	}

	/**
	 * 断开总行情，退出总行情
	 */
	public void QuiteNmYht() {
		// Quits the NM session and then points mSzCurSession at the SM session, so later requests
		// go there. The switch happens even when the quit did nothing because the protocol object
		// was still null.
		QuiteSession(YHT_SSSESSION_NM);
		mSzCurSession = YHT_SSSESSION_SM;
	}

	/**
	 * 断开会话
	 * 
	 * @param szSession
	 */
	public void QuiteSession(String szSession) {
		// A null session name or a missing protocol object means nothing is sent; the name is
		// still logged either way.
		App.Log("", "==MSG==QuiteSession==" + szSession);
		if (mTdxSessionMgrProtocol != null && szSession != null) {
			mTdxSessionMgrProtocol.QuiteSession(szSession);
		}
	}

	/**
	 * 总行情明文登录
	 * 
	 * @return
	 */
	public int NmLoginYht(String szZh, String szMachineInfo, String ptoken) {
		int nSessionID = -1;
		// Set before anything is built, so even a failed or throwing login leaves later requests
		// routed to the NM session.
		mSzCurSession = YHT_SSSESSION_NM;
		tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
		try {
			aJosnIXComm.Add("LoginType", "99");
			aJosnIXComm.Add("MobileMachineInfo", szMachineInfo);
			aJosnIXComm.Add("PTYPE", "3");
			aJosnIXComm.Add("PTOKEN", ptoken);
			// The cast assumes the application object is an App; OID is read from the same
			// preferences that LoginMsgZxEx reads.
			String strOid = ((App) getApplicationContext())
					.getSharedPreferences(SHARED_YHTINFO, 0)
					.getString(KEY_OID, "");
			aJosnIXComm.Add("OID", strOid);
			aJosnIXComm.Add("CHANNEL", "2");

			// The login fields are not sent directly. The whole inner object is serialized to a
			// string and stored as the single tdx_attach value of an outer object, so the server
			// receives JSON text nested inside a JSON string.
			tdxJsonIXComm ATTACHIXComm = new tdxJsonIXComm();
			ATTACHIXComm.Add("tdx_attach", aJosnIXComm.GetJosnObj().toString());
			nSessionID = mTdxSessionMgrProtocol.LoginServer(MSG_SITEID,
					YHT_SSSESSION_NM, ATTACHIXComm.GetJosnObj().toString());
			// Only a return of exactly 1 is logged as success. The raw value is returned to the
			// caller in every case, and it is -1 when building the JSON throws.
			if (nSessionID == 1) {
				App.Log("", "==MSG==Suc=NM=" + nSessionID);
			} else {
				App.Log("", "==MSG==Fail=NM=" + nSessionID);
			}
		} catch (JSONException e) {
			nSessionID = -1;
			e.printStackTrace();
		}
		return nSessionID;
	}

	/**
	 * 实名令牌登录
	 * 
	 * @param strZh
	 * @param szToken
	 * @return
	 */
	public int LoginMsgZxByToken(String strZh, String szToken,
			String strParamEx, String pToken) {
		// Every wrapper routes its credential through the szToken slot and passes empty strings
		// for strPwd and szYzm. The Token field therefore carries a token, a password or a code
		// depending on the mode, and LoginMode alone tells them apart.
		return LoginMsgZxEx(strZh, "", szToken, "", strParamEx, pToken,
				TDXKEY_TOKENLOGIN);
	}

	/**
	 * 实名口令登录
	 * 
	 * @param strZh
	 * @param strPwd
	 * @return
	 */
	public int LoginMsgZx(String strZh, String strPwd, String strParamEx,
			String pToken) {
		// The password travels as szToken; mode 2 selects LoginType "1" and adds the account
		// fields in LoginMsgZxEx.
		return LoginMsgZxEx(strZh, "", strPwd, "", strParamEx, pToken,
				TDXKEY_MMLOGIN);
	}

	/**
	 * 实名验证码登录
	 * 
	 * @param strZh
	 * @param szYzm
	 * @return
	 */
	public int LoginMsgZxByYzm(String strZh, String szYzm, String strParamEx,
			String pToken) {
		// The code travels as szToken; mode 3 selects LoginType "3" and adds SSOMode and the
		// account fields.
		return LoginMsgZxEx(strZh, "", szYzm, "", strParamEx, pToken,
				TDXKEY_YZMLOGIN);
	}

	/**
	 * 实名第三方登录
	 * 
	 * @param strZh
	 * @param szToken
	 * @return
	 */
	public int LoginMsgZxSfdl(String strZh, String szToken, String strParamEx,
			String pToken) {
		// Mode 4 adds only LoginType "5" to the attach object and no extra fields to the outer
		// object.
		return LoginMsgZxEx(strZh, "", szToken, "", strParamEx, pToken,
				TDXKEY_SFLOGIN);
	}

	/**
	 * 实名登录
	 * 
	 * @return
	 */
	private int LoginMsgZxEx(String strMsgZh, String strPwd, String szToken,
			String szYzm, String strParamEx, String pToken, int LoginMode) {
		// Returns the LoginServer result, or -1 if building the JSON throws.
		int nSessionID = -1;
		tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
		tdxJsonIXComm AttachIXComm = new tdxJsonIXComm();
		try {
			// Machine info is generated with strMsgZh as both arguments and, below, only appears
			// in the debug log.
			String strMachineInfo = ((App) getApplicationContext()).genMachineInfo(strMsgZh, strMsgZh);
			String strOid = ((App) getApplicationContext())
					.getSharedPreferences(SHARED_YHTINFO, 0)
					.getString(KEY_OID, "");
			// AttachIXComm holds the fixed fields and LoginType, while aJosnIXComm holds the
			// credential and account fields. The attach object is serialized into aJosnIXComm only
			// after the switch and AddParamEx have run, so LoginType is already in place when it
			// is turned into text.
			AttachIXComm.Add("PTYPE", "3");
			AttachIXComm.Add("OID", strOid);
			AttachIXComm.Add("PTOKEN", "-1");
			AttachIXComm.Add("CHANNEL", "2");

			aJosnIXComm.Add("Token", szToken);
			Log.d("XXF", "==实名strMachineInfo===" + strMachineInfo + "===LoginMode=="+LoginMode);
			// Example: LoginMsgZx("u", "p", null, t) arrives with LoginMode 2. The attach gets
			// LoginType "1" and EncryptType "1", the outer object gets Token "p", InputZH "u",
			// InputZHLB "340" and SSOMode "2", and AddParamEx adds nothing for null. A mode
			// outside 1 to 4 hits default, and the attach then carries no LoginType at all.
			switch (LoginMode) {
				case TDXKEY_TOKENLOGIN: // 令牌登录
					AttachIXComm.Add("LoginType", "2");
					break;
	
				case TDXKEY_MMLOGIN: // 口令明文登录
					AttachIXComm.Add("LoginType", "1");
					AttachIXComm.Add("EncryptType", "1");
					aJosnIXComm.Add("InputZH", strMsgZh);
					aJosnIXComm.Add("InputZHLB", "340");
					aJosnIXComm.Add("SSOMode", "2");
					break;
	
				case TDXKEY_YZMLOGIN: // 验证码登录
					AttachIXComm.Add("LoginType", "3");
					aJosnIXComm.Add("SSOMode", "2");
					aJosnIXComm.Add("InputZH", strMsgZh);
					aJosnIXComm.Add("InputZHLB", "340");
	
					break;
	
				case TDXKEY_SFLOGIN: // 第三方登录
					AttachIXComm.Add("LoginType", "5");
	
					break;
	
				default:
	
					break;
			}
			// Extra fields from the caller are merged into the outer object after the mode fields,
			// so they sit next to Token rather than inside tdx_attach.
			AddParamEx(aJosnIXComm, strParamEx);

			// Serialized last so the text includes every attach field added above.
			aJosnIXComm.Add("tdx_attach", AttachIXComm.GetJosnObj().toString());
	
			// Logs in under the SM session name but leaves mSzCurSession unchanged, so requests
			// keep going to whichever session was current before.
			nSessionID = mTdxSessionMgrProtocol.LoginServer(MSG_SITEID,
					YHT_SSSESSION_SM, aJosnIXComm.GetJosnObj().toString());
	
			if (nSessionID == 1) {
				App.Log("", "==MSG==Suc=SM=" + nSessionID);
			} else {
				App.Log("", "==MSG==Fail=SM=" + nSessionID);
			}
		} catch (JSONException e) {
			nSessionID = -1;
			e.printStackTrace();
		}

		return nSessionID;
	}

	/**
	 * 实名扩展登录传参
	 * 
	 * @param theJosnIXComm
	 * @param strParamEx
	 */
	protected void AddParamEx(tdxJsonIXComm theJosnIXComm, String strParamEx) {
		// Returns without merging anything when the target is null or the extra string is null or
		// empty.
		if (theJosnIXComm == null || strParamEx == null || strParamEx.isEmpty())
			return;

		JSONObject theParamJson = null;
		try {
			// Each top-level key is copied with optString, so non-string values arrive as their
			// string form: for {"a":1,"b":"x"} the target gains a="1" and b="x", and nested
			// objects become their JSON text. Text that does not parse is logged and adds nothing.
			theParamJson = new JSONObject(strParamEx);

			Iterator<String> set = theParamJson.keys();

			while (set.hasNext()) {
				String strKey = (String) set.next();
				String strValue = theParamJson.optString(strKey);
				theJosnIXComm.Add(strKey, strValue);
			}

		} catch (JSONException e2) {
			e2.printStackTrace();
		}

	}

	/**
	 * 获取推送消息推送内容
	 * 
	 * @param szSendMark
	 *            发送标识
	 * @param szMsgID
	 *            消息ID
	 * @param theRecObj
	 *            收包对象
	 * @return
	 */
	public int CMSClientPMContent(String szSendMark, String szMsgID,
			Object theRecObj) {
		// Returns 1 once SendTqlData has been called and 0 if building the request threw; the
		// protocol's own return value plays no part.
		int nRet = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// All CMS and PUL requests below follow this pattern: add fields one by one, then send
			// GetArrayString() to the current session. A JSONException while adding means nothing
			// is sent.
			theJsonIXComm.Add("msgid", szMsgID);

			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"CMS.ClientPMContent", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);
			nRet = 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nRet;
	}

	/**
	 * 获取订阅栏目列表
	 * 
	 * @param szSendMark
	 *            发送标识
	 * @param theRecObj
	 *            收包对象
	 * @return
	 */
	public int CMSGetSubColumns(String szSendMark, Object theRecObj) {
		int nRet = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// The subscription list request carries only an empty r_account field.
			theJsonIXComm.Add("r_account", "");

			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"CMS:GetSubColumns", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nRet;
	}

	/**
	 * 取推送消息数目统计
	 * 
	 * @param szSendMark
	 *            发送标识
	 * @param szCategory
	 *            消息类型
	 * @param theRecObj
	 *            收包对象
	 * @return
	 */
	public int CMSQueryMsgCount(String szSendMark, String szCategory,
			Object theRecObj) {
		int nRet = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("r_account", "");
			// szCategory is passed through as given; no check is made on its value here.
			theJsonIXComm.Add("category", szCategory);

			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"CMS:QueryMsgCount", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nRet;
	}

	/**
	 * 删除栏目
	 * 
	 * @param szSendMark
	 * @param szColId
	 * @param theRecObj
	 * @return
	 */
	public int DelColumn(String szSendMark, String szColId, Object theRecObj) {
		int nRet = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// The column id is the only field, and it is sent as given, including null or empty
			// values.
			theJsonIXComm.Add("col_id", szColId);

			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, "CMS:DelColumn",
					theJsonIXComm.GetArrayString(), szSendMark, theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nRet;
	}

	/**
	 * 推送消息已读标志
	 * 
	 * @param szSendMark
	 *            发送标识
	 * @param szMsgID
	 *            消息ID
	 * @param szReadFlag
	 *            已读标记
	 * @param theRecObj
	 *            收包对象
	 * @return
	 */
	public int CMSSetReadFlag(String szSendMark, String szMsgID,
			String szReadFlag, Object theRecObj) {
		int nRet = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// All three fields are strings, including the read flag, so callers choose its textual
			// form.
			theJsonIXComm.Add("r_account", "");
			theJsonIXComm.Add("msg_id", szMsgID);
			theJsonIXComm.Add("read_flag", szReadFlag);

			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"CMS.SetReadFlag", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nRet;
	}

	/**
	 * 取推送消息标题列表
	 * 
	 * @param szSendMark
	 *            发送标识
	 * @param szCount
	 *            请求数量
	 * @param szPos
	 *            请求起始位置
	 * @param szRead
	 *            已读标志
	 * @param szCategory
	 *            消息群类型
	 * @param theRecObj
	 *            收包对象
	 * @return
	 */
	public int CMSClientPMList(String szSendMark, String szCount,
			String szPos, String szRead, String szCategory, Object theRecObj) {
		int nRet = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// count and pos are passed as strings exactly as given; no range or number check is
			// made before sending.
			theJsonIXComm.Add("count", szCount);
			theJsonIXComm.Add("category", szCategory);
			theJsonIXComm.Add("pos", szPos);
			theJsonIXComm.Add("read", szRead);

			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, "CMS.1022",
					theJsonIXComm.GetArrayString(), szSendMark, theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nRet;
	}

	/**
	 * 用户消息栏目全量订阅
	 * 
	 * @param szSendMark
	 *            发送标识
	 * @param szJsonParam
	 *            请求Json参数
	 * @param theRecObj
	 *            收包对象
	 * @return
	 */
	public int CMSSubscribePL(String szSendMark, String szJsonParam,
			Object theRecObj) {
		// Unlike the field-by-field methods, the caller's JSON string is sent unchanged as the
		// parameter, and the protocol's return code is returned directly.
		int rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
				"CMS:Subscribe", szJsonParam, szSendMark, theRecObj);
		return rc;
	}

	/**
	 * 推送消息栏目订阅
	 * 
	 * @param szSendMark
	 *            发送标识
	 * @param szColid
	 *            栏目唯一定义
	 * @param szSubscribe
	 *            订阅标志
	 * @param szComment
	 *            用户备注
	 * @param szSeq
	 *            栏目在列表中的显示排序标记
	 * @param theRecObj
	 *            收包对象
	 * @return
	 */
	public int CMSSubscribe(String szSendMark, String szColid,
			String szSubscribe, String szComment, String szSeq,
			Object theRecObj) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		int rc = 0;
		try {
			// Uses the same CMS:Subscribe function as CMSSubscribePL, but builds the payload from
			// five named fields instead of taking prebuilt JSON.
			theJsonIXComm.Add("r_account", "");
			theJsonIXComm.Add("col_id", szColid);
			theJsonIXComm.Add("subscribe", szSubscribe);
			theJsonIXComm.Add("comment", szComment);
			theJsonIXComm.Add("seq", szSeq);

			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, "CMS:Subscribe",
					theJsonIXComm.GetArrayString(), szSendMark, theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return rc;
	}

	/**
	 * 请求推送消息栏目列表
	 * 
	 * @param szSendMark
	 *            发送标识
	 * @param szBeginPos
	 *            必填
	 * @param szPageSize
	 *            必填
	 * @param szStatusFilter
	 *            栏目过滤状态
	 * @param szSimpleInfo
	 *            简要信息标志
	 * @param theRecObj
	 *            收包对象
	 * @return
	 */
	public int CMSGetColumns(String szSendMark, String szBeginPos,
			String szPageSize, String szStatusFilter, String szSimpleInfo,
			Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// begin_pos and page_size are passed through without any check that they are present.
			theJsonIXComm.Add("begin_pos", szBeginPos);
			theJsonIXComm.Add("page_size", szPageSize);
			theJsonIXComm.Add("status_filter", szStatusFilter);
			theJsonIXComm.Add("simple_info", szSimpleInfo);
			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"CMS:GetColumns", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/** pull通道接口 */
	/**
	 * PUL.register_account 验证码注册
	 * 
	 * @param strSendMark
	 *            发送标志
	 * @param strAcc
	 *            验证码注册的时候是手机号
	 * @param strPwd
	 *            密码
	 * @param szYzm
	 *            验证码
	 * @param theRecObj
	 * @param strZcWay
	 *            strZcWay==0 密码注册，否则免密注册
	 * @param strMachineid
	 *            免密注册时的机器标识
	 * @return 1发送成功，0失败
	 */
	public int PULregisterAccount(String strSendMark, String strAcc,
			String strPwd, String szYzm, Object theRecObj, int strZcWay,
			String strMachineid) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// BTYPE and ATYPE are added as ints here, while PULcheckYzm and PULcgetZhConnect send
			// their ATYPE or BTYPE as strings.
			theJsonIXComm.Add("BTYPE", 300);
			theJsonIXComm.Add("ATYPE", 340);
			theJsonIXComm.Add("AID", strAcc);
			// strZcWay 0 sends the password in APASD; any other value sends AUTOLOGIN 1 and the
			// machine id instead. YZM is sent in both cases.
			if (strZcWay == 0) {
				theJsonIXComm.Add("YZM", szYzm);
				theJsonIXComm.Add("APASD", strPwd);

			} else {
				theJsonIXComm.Add("YZM", szYzm);
				theJsonIXComm.Add("AUTOLOGIN", 1);
				theJsonIXComm.Add("MACHINEID", strMachineid);
			}
			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"PUL.register_account", theJsonIXComm.GetArrayString(),
					strSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		// 1 means the request was built and handed off. The value from SendTqlData does not affect
		// it, and only a JSONException produces 0; the other PUL, CMS stock, ThdLogin and SSO
		// methods below return the same way.
		return 1;
	}

	/**
	 * PUL.check_password 校验密码
	 * 
	 * @param strSendMark
	 *            发送标志
	 * @param strAID
	 *            账号
	 * @param strPwd
	 *            密码
	 * @param theRecObj
	 * @return 1发送成功，0失败
	 */
	public int CheckPassword(String strSendMark, String strAID,
			String strPwd, Object theRecObj) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// Uses the same fixed BTYPE and ATYPE pair as registration, with the account and
			// password as the only variable fields.
			theJsonIXComm.Add("BTYPE", 300);
			theJsonIXComm.Add("ATYPE", 340);
			theJsonIXComm.Add("AID", strAID);
			theJsonIXComm.Add("APASD", strPwd);
			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"PUL.check_password", theJsonIXComm.GetArrayString(),
					strSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * Sends the old and new passwords together with XGFS, YZM and YZZH. Every field is included
	 * even when it is empty or null, and nothing is checked here.
	 */
	public int PULchangePassword(String strSendMark, String strAID,
			String strOPwd, String strNPwd, String strXGFS, String strYZM,
			String strYZZH, Object theRecObj) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("BTYPE", 300);
			theJsonIXComm.Add("ATYPE", 340);
			theJsonIXComm.Add("AID", strAID);
			theJsonIXComm.Add("OPWD", strOPwd);
			theJsonIXComm.Add("NPWD", strNPwd);
			theJsonIXComm.Add("XGFS", strXGFS);
			theJsonIXComm.Add("YZM", strYZM);
			theJsonIXComm.Add("YZZH", strYZZH);
			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"PUL.change_password", theJsonIXComm.GetArrayString(),
					strSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * 重置密码接口 PUL.reset_password
	 * 
	 * @param strSendMark
	 * @param strAID
	 * @param strNPwd
	 * @param strYZM
	 * @param strMachineid
	 * @param theRecObj
	 * @return
	 */
	public int PULResetPassword(String strSendMark, String strAID,
			String strNPwd, String strYZM, String strMachineid,
			Object theRecObj) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("BTYPE", 300);
			theJsonIXComm.Add("ATYPE", 340);
			theJsonIXComm.Add("AID", strAID);
			// The new password goes in APASD, the same key that registration and CheckPassword use
			// for a password.
			theJsonIXComm.Add("APASD", strNPwd);
			theJsonIXComm.Add("YZM", strYZM);
			theJsonIXComm.Add("MACHINEID", strMachineid);

			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"PUL.reset_password", theJsonIXComm.GetArrayString(),
					strSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * PUL.new_yzm 短信发送验证码
	 * 
	 * @param strSendMark
	 * @param szPhoneNo
	 * @param theRecObj
	 * @return
	 */
	public int SMSSendYZM(String strSendMark, String szPhoneNo,
			Object theRecObj, String funId) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// Sends only PHONE and FUNCID, with no BTYPE or ATYPE pair, unlike the account calls
			// above.
			theJsonIXComm.Add("PHONE", szPhoneNo);
			theJsonIXComm.Add("FUNCID", funId);
			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"PUL.new_yzm", theJsonIXComm.GetArrayString(),
					strSendMark, theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * PUL:check_yzm 验证验证码是否正确
	 * 
	 * @param strSendMark
	 *            发送标志
	 * @param szPhoneNo
	 *            手机号
	 * @param szYzm
	 *            验证码
	 * @param theRecObj
	 * @return 1发送成功，0失败
	 */
	public int PULcheckYzm(String strSendMark, String szPhoneNo, String szYzm,
			Object theRecObj) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// ATYPE and BFLAG are fixed strings, and the phone number is sent as AID.
			theJsonIXComm.Add("ATYPE", "340");
			theJsonIXComm.Add("AID", szPhoneNo);
			theJsonIXComm.Add("YZM", szYzm);
			theJsonIXComm.Add("BFLAG", "1");
			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"PUL:check_yzm", theJsonIXComm.GetArrayString(),
					strSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * PUL.connect_account 绑定资金账号
	 * 
	 * @param szSendMark
	 * @param szQSID
	 * @param szSID
	 * @param szATYPE
	 * @param szZH
	 * @param szPSWD
	 * @param szLOGINYYB
	 * @param szREALYYB
	 * @param szOPT
	 * @param theRecObj
	 * @return 1发送成功，0失败
	 */

	public int PULconnectAccount(String szSendMark, String szQSID,
			String szSID, String szATYPE, String szZH, String szPSWD,
			String szLOGINYYB, String szREALYYB, String szOPT,
			Object theRecObj) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// Every key except OPT has the BD_ prefix; BD_BTYPE is fixed to "0" while the account
			// type comes from szATYPE.
			theJsonIXComm.Add("BD_QSID", szQSID);
			theJsonIXComm.Add("BD_BTYPE", "0");
			theJsonIXComm.Add("BD_ATYPE", szATYPE);
			theJsonIXComm.Add("BD_AID", szZH);
			theJsonIXComm.Add("BD_SID", szSID);
			theJsonIXComm.Add("BD_PSWD", szPSWD);
			theJsonIXComm.Add("BD_LOGINYYB", szLOGINYYB);
			theJsonIXComm.Add("BD_REALYYB", szREALYYB);
			theJsonIXComm.Add("OPT", szOPT);

			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"PUL.connect_account", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * PUL.cget_zh_connect 查询资金账号绑定状态
	 * 
	 * @param szSendMark
	 * @param szAID
	 * @param szATYPE
	 * @param szQSID
	 * @param theRecObj
	 * @return 1发送成功，0失败
	 */
	public int PULcgetZhConnect(String szSendMark, String szAID,
			String szATYPE, String szQSID, Object theRecObj) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// BTYPE is the string "300" here, not the int used in registration, and ATYPE comes
			// from the caller rather than being fixed.
			theJsonIXComm.Add("BTYPE", "300");
			theJsonIXComm.Add("ATYPE", szATYPE);
			theJsonIXComm.Add("AID", szAID);
			theJsonIXComm.Add("QSID", szQSID);
			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"PUL.cget_zh_connect", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * CMS:StockSubscribe 股票订阅相关接口
	 * 
	 * @param szSendMark
	 * @param szCode
	 * @param szSetCode
	 * @param szName
	 * @param subFlag
	 * @param unsubFlag
	 * @param theRecObj
	 * @return
	 */
	public int CMSStockSubscribe(String szSendMark, String szCode,
			String szSetCode, String szName, String subFlag,
			String unsubFlag, Object theRecObj) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("r_account", "");
			theJsonIXComm.Add("stock_code", szCode);
			theJsonIXComm.Add("set_code", szSetCode);
			theJsonIXComm.Add("stock_name", szName);
			// Both flags are always sent together, so one call can set either or both as the
			// caller chooses.
			theJsonIXComm.Add("sub_flag", subFlag);
			theJsonIXComm.Add("unsub_flag", unsubFlag);

			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"CMS:StockSubscribe", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * CMS:GetStockSubscribes 请求股票订阅列表
	 * 
	 * @param szSendMark
	 * @param szFlag
	 * @param theRecObj
	 * @return
	 */
	public int CMSGetStockSubscribes(String szSendMark, String szFlag,
			Object theRecObj) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("r_account", "");
			// szFlag is the only field besides the empty r_account.
			theJsonIXComm.Add("flag", szFlag);

			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"CMS:GetStockSubscribes", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * CMS:Subscribe2 用户消息栏目全量订阅2
	 */
	public int CMSSubscribe2(String szSendMark, String szJsonParam,
			Object theRecObj) {
		// Like CMSSubscribePL, sends the caller's JSON unchanged and returns the protocol's code.
		int rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
				"CMS:Subscribe2", szJsonParam, szSendMark, theRecObj);
		return rc;
	}

	/**
	 * CMS:GetSubColumns2
	 */
	public int CMSGetSubColumns2(String szSendMark, String szColFrom,
			Object theRecObj) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("r_account", "");
			// col_from is the only field besides the empty r_account.
			theJsonIXComm.Add("col_from", szColFrom);
			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"CMS:GetSubColumns2", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * CMS:GetColumns2
	 */
	public int CMSGetColumns2(String szSendMark, String szBeginpos,
			String szPagesize, String szStatusFilter, String szColfrom,
			String szSimpleInfo, Object theRecObj) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// Same fields as CMSGetColumns, plus r_account and col_from.
			theJsonIXComm.Add("r_account", "");
			theJsonIXComm.Add("begin_pos", szBeginpos);
			theJsonIXComm.Add("page_size", szPagesize);
			theJsonIXComm.Add("status_filter", szStatusFilter);
			theJsonIXComm.Add("col_from", szColfrom);
			theJsonIXComm.Add("simple_info", szSimpleInfo);
			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"CMS:GetColumns2", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * 请求第三方登录重定向URL结构包
	 */
	public int ThdLoginLoginRedirectJSON(String szSendMark, String szFlat,
			Object theRecObj) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// The key is spelled "flat" and is sent with the caller's value as given.
			theJsonIXComm.Add("flat", szFlat);
			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"ThdLogin:LoginRedirectJSON", theJsonIXComm
							.GetArrayString(), szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * 第三方登录获取AccessToken和OpenID
	 */
	public int ThdLoginCallBackJSON(String szSendMark, String szAccessToken,
			String szOpenId, String szFlat, Object theRecObj) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// The access token, open id and the same "flat" value as the redirect request are sent
			// together.
			theJsonIXComm.Add("accessToken", szAccessToken);
			theJsonIXComm.Add("openId", szOpenId);
			theJsonIXComm.Add("flat", szFlat);
			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"ThdLogin:CallBackJSON", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * SSO:applysso
	 */
	public int SSOapplysso(String szSendMark, String szTDXID, String szYYB,
			String szZHLB, String szSSOMode, Object theRecObj) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("TDXID", szTDXID);
			theJsonIXComm.Add("YYB", szYYB);
			theJsonIXComm.Add("ZHLB", szZHLB);
			theJsonIXComm.Add("SSOMode", szSSOMode);
			// SysSource, TimeOut and Reserve are always sent as empty strings next to the caller's
			// four values.
			theJsonIXComm.Add("SysSource", "");
			theJsonIXComm.Add("TimeOut", "");
			theJsonIXComm.Add("Reserve", "");
			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, "SSO:applysso",
					theJsonIXComm.GetArrayString(), szSendMark, theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * PUL.apply_sn 发送获取SN请求
	 */
	public int PULapplySN(String szSendMark, Object theRecObj) {
		// No fields are added, so the call needs no try block; it returns 1 unless a runtime
		// exception escapes. The payload is whatever GetArrayString produces for an empty builder.
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
				"PUL.apply_sn", theJsonIXComm.GetArrayString(),
				szSendMark, theRecObj);
		return 1;
	}

	/**
	 * PUL.try_bind 验证绑定关系
	 */
	public int PULConfirmBindJson(String szSendMark, String szPHONEID,
			String szMACHINEID, String szBusiType, Object theRecObj) {
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// The phone id, machine id and business type are sent as given.
			theJsonIXComm.Add("PHONEID", szPHONEID);
			theJsonIXComm.Add("MACHINEID", szMACHINEID);
			theJsonIXComm.Add("BUSITYPE", szBusiType);
			mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"PUL.try_bind", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/**
	 * 统一推送服务接口
	 * 
	 * @param szTqlName
	 *            功能名
	 * @param szJsonParam
	 *            发送Json参数
	 * @param szSendMark
	 *            发送标识
	 * @param theRecObj
	 *            回调参数
	 * @return
	 */
	public int SendTqlData(String szTqlName, String szJsonParam,
			String szSendMark, Object theRecObj) {
		// Forwards the caller's function name and JSON unchanged to the current session and
		// returns the protocol's result; the binder's SendTqlData boxes nReqID before calling
		// this.
		return mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, szTqlName,
				szJsonParam, szSendMark, theRecObj);
	}

	/**
	 * 统一推送服务接口-支持二进制打包
	 * 
	 * @param szTqlName
	 *            功能名
	 * @param strStructID
	 *            二进制标识
	 * @param retdata
	 *            发送的二进制数据
	 * @param szSendMark
	 *            发送标识
	 * @param theRecObj
	 *            回调参数
	 * @return
	 */
	public int SendTqlDataByJIXCommon(String szTqlName, String strStructID,
			byte[] retdata, String szSendMark, Object theRecObj) {

		// 调用JNI打包准备数据
		int nCIXCommPtr = mTdxSessionMgrProtocol
				.CreateStructToNodeRead(strStructID, retdata);
		// The native side turns strStructID and the raw bytes into a structure and returns its
		// handle as an int. Wrapping it in JIXCommon and reading GetIXCommonPtr back passes that
		// same handle on to SendTqlDataByJIXComm.
		JIXCommon theJIXComm = new JIXCommon(nCIXCommPtr);

		return mTdxSessionMgrProtocol.SendTqlDataByJIXComm(mSzCurSession,
				szTqlName, theJIXComm.GetIXCommonPtr(), szSendMark, theRecObj);
	}

	/**
	 * 发送新一代接口请求
	 * 
	 * @param szTaapiServiceName
	 *            服务名
	 * @param szJsonParam
	 *            Json请求数据
	 * @param RevObj
	 *            请求序号（用于回调匹配）
	 * @param objServiceInfo
	 *            请求扩展序号（用于回调匹配）
	 * @return
	 */
	public int SendTaapiServiceReq(String szTaapiServiceName,
			String szJsonParam, Object RevObj, Object objServiceInfo) {
		// RevObj and objServiceInfo are the two ids that the Taapi listener later converts back to
		// ints, using -1 for anything that is not an Integer.
		return mTdxSessionMgrProtocol.SendTaapiServiceReq(mSzCurSession,
				szTaapiServiceName, szJsonParam, RevObj, objServiceInfo);
	}

	/**
	 * 进行推送文本解析
	 * 
	 * @param szCont
	 *            推送文本
	 * @return
	 */
	public int ResolverPushTxt(String szCont) {
		// Returns 1 only when szCont is non-null, parses as JSON and the notifier has been called;
		// null input and non-JSON text both return 0 without a notification.
		int nRet = 0;
		if (szCont != null) {
			String szTitle;
			String szAbstract;
			String szMsgID;
			try {
				JSONObject jsCont = new JSONObject(szCont);
				// Missing keys become empty strings, so {"title":"A"} notifies with title "A", an
				// empty abstract and an empty message id. The "content" value is what gets passed
				// as the message id.
				szTitle = jsCont.optString("title", "");
				szAbstract = jsCont.optString("abstract", "");
				szMsgID = jsCont.optString("content", "");
			} catch (JSONException e) {
				e.printStackTrace();
				// 传来的不是json格式数据
				return 0;
			}
			// Runs outside the try, so only parsing errors become 0; mMsgNotifier has to exist by
			// then.
			mMsgNotifier.notify(szTitle, szAbstract, szMsgID);

			nRet = 1;
		}

		return nRet;
	}

	/**
	 * Called from onCreate after SDCARD_URL has been updated and before SetSessionListener.
	 */
	public void InitData() {
		// Builds "<app data dir>/user/", for example "/data/user/0/com.example/user/", which is
		// the root for the syscfg/taapi.xml read below.
		mUserRootPath = getApplicationInfo().dataDir + "/user/";
		// Depends on the static SDCARD_URL. With storage mounted at /storage/emulated/0 and
		// onCreate already run, this becomes /storage/emulated/0/Android/<package>/tmp/.
		mCachePath = SDCARD_URL + this.getPackageName() + "/tmp/";

		// 从用户目录加载引擎配置
		String szTaapiXmlFile = mUserRootPath + "syscfg/taapi.xml";
		File fp = new File(szTaapiXmlFile);
		mstrEngine = "";
		try {
			// ReadFile and Initialize share one try, so a missing or unreadable taapi.xml skips
			// native initialization entirely; the exception is only printed and onCreate
			// continues.
			mstrEngine = ReadFile(fp);
			// The service itself and m_Handler go to the native side as the context and handler
			// objects.
			Initialize(mUserRootPath, mCachePath, this, m_Handler);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the notifier and protocol objects and wires each protocol event either to the client
	 * callbacks or to the local notifier. A second call would replace both objects and register
	 * new listeners on the new protocol object.
	 */
	public void SetSessionListener() {
		mMsgNotifier = new MsgNotifier(this);
		mTdxSessionMgrProtocol = new tdxSessionMgrProtocol(true);
		// 注册登录监听
		mTdxSessionMgrProtocol
				.SetLoginListener(new tdxSessionMgrProtocol.tdxSessionLoginListener() {
					@Override
					public void OnLoginReuslt(int nErrFlag, String szErrInfo,
							int nLoginType, String szSessionName,
							JIXCommon theJIXComm) {
						App.Log("", "==MSG==OnLoginReuslt==" + szSessionName
								+ "=ErrFlag=" + nErrFlag);

						// The structure bytes and function id are read once before the broadcast,
						// so every callback receives the same array and id.
						byte[] RecData = mTdxSessionMgrProtocol
								.GetCIXCommData(theJIXComm.GetIXCommonPtr());
						String strStructID = theJIXComm.GetFuncIDStr();

						int i = 0, nCallBackNum = 0;
						// beginBroadcast takes a snapshot of the registered callbacks and returns
						// their count. A RemoteException from one client ends the loop, so clients
						// later in the snapshot miss this event; finishBroadcast still runs after
						// the loop to release the snapshot.
						nCallBackNum = mCallbacks.beginBroadcast();
						for (i = 0; i < nCallBackNum; i++) {
							try {
								mCallbacks.getBroadcastItem(i).OnLoginReuslt(
										nErrFlag, szErrInfo, nLoginType,
										szSessionName, strStructID, RecData);
							} catch (RemoteException e) {
								Log.e("", "", e);
								break;
							}
						}
						mCallbacks.finishBroadcast();
					}

				});

		// 注册推送数据监听
		mTdxSessionMgrProtocol
				.SetPushDataListener(new tdxSessionMgrProtocol.tdxSessionPushListener() {
					@Override
					public void OnRecTqlPushData(String szSessionName,
							int nPushType, String szFuncName, String szCont,
							JIXCommon theJIXComm) {

						// Item 5324 is read only when a structure is present; a null structure
						// leaves szIMS empty, which sends the push down the text path.
						String szIMS = "";
						if (theJIXComm != null) {
							szIMS = theJIXComm.GetItemValueFromID(5324);
						}

						App.Log("", "==MSG==IMS=="+szIMS+ "=PushType=" + nPushType + "=FuncName=" + szFuncName);
						// Only item values containing "IMS." go to the client callbacks as raw
						// structure bytes. Everything else, including a null item value, is
						// treated as a JSON text push and handed to ResolverPushTxt, whose result
						// is ignored.
						if (szIMS != null && szIMS.contains("IMS.")) {
							// 即时通讯推送结构包回调
							byte[] RecData = mTdxSessionMgrProtocol
									.GetCIXCommData(theJIXComm.GetIXCommonPtr());
							String strStructID = theJIXComm.GetFuncIDStr();

							int i = 0, nCallBackNum = 0;
							// Same snapshot and stop-on-RemoteException rule as the login
							// broadcast.
							nCallBackNum = mCallbacks.beginBroadcast();
							for (i = 0; i < nCallBackNum; i++) {
								try {
									mCallbacks.getBroadcastItem(i)
											.OnRecTqlPushData(szSessionName,
													nPushType, szFuncName,
													szCont, strStructID,
													RecData);
								} catch (RemoteException e) {
									Log.e("", "", e);
									break;
								}
							}
							mCallbacks.finishBroadcast();
						} else {
							// 文本的推送回调
							ResolverPushTxt(szCont);
						}
					}
				});

		// 注册断开连接监听
		mTdxSessionMgrProtocol
				.SetDisconnListener(new tdxSessionMgrProtocol.tdxSessionDisconnListener() {
					@Override
					public void OnDisConn(String szSessionName) {
					}
				});

		// 注册TQL数据监听
		mTdxSessionMgrProtocol.SetRecListener(new tdxSessionMgrProtocol.tdxSessionRecListener() {
			@Override
			public void OnRecTqlData(String szSessionName, String szTqlName,
					int nErrFlag, String szResult, String szSendMark,
					Object RevObj, JIXCommon theJIXComm) {

				int nReqID = -1;
				// Ids boxed by the binder methods are unboxed here, and any other object,
				// including null, becomes -1. Example: a client call with nReqID 7 passes Integer
				// 7 as theRecObj; when that object comes back as RevObj, callbacks receive 7.
				if (RevObj instanceof Integer) {
					nReqID = (Integer) RevObj;
				}

				// The defaults keep the callback arguments non-null: a zero structure handle means
				// there is no binary result, so clients get an empty array and an empty struct id
				// and handle 0 is never read.
				byte[] RecData = new byte[0];
				String strStructID = "";
				if (theJIXComm.GetIXCommonPtr() != 0) {
					RecData = mTdxSessionMgrProtocol.GetCIXCommData(theJIXComm
							.GetIXCommonPtr());
					strStructID = theJIXComm.GetFuncIDStr();
				}

				int i = 0, nCallBackNum = 0;
				// Same snapshot and stop-on-RemoteException rule as the other broadcasts.
				nCallBackNum = mCallbacks.beginBroadcast();
				for (i = 0; i < nCallBackNum; i++) {
					try {
						mCallbacks.getBroadcastItem(i).OnRecTqlData(
								szSessionName, szTqlName, nErrFlag, szResult,
								szSendMark, nReqID, strStructID, RecData);
					} catch (RemoteException e) {
						Log.e("", "", e);
						break;
					}
				}
				mCallbacks.finishBroadcast();
			}
		});

		// 注册会话连接监听
		mTdxSessionMgrProtocol
				.SetSessionConnListener(new tdxSessionMgrProtocol.tdxSessionConnListener() {
					@Override
					public void OnConn(String szSessionName, int nReConnFlag) {
						App.Log("", "==MSG==Conn==" + szSessionName);
					}
				});

		// 注册新一代接口返回数据监听
		mTdxSessionMgrProtocol
				.SetSessionTaapiServiceRecListener(new tdxSessionMgrProtocol.tdxSessionTaapiServiceRecListener() {
					@Override
					public void OnTaapiServiceRec(int nErrFlag,
							String szTaapiServiceName, String szSendJsonParam,
							String szAnsCont, Object RevObj,
							Object objServiceInfo) {
						App.Log("", "==MSG==TaapiServiceRec===SendJsonParam="
								+ szSendJsonParam + "=AnsCont=" + szAnsCont);

						// Both ids follow the same Integer-or-minus-one rule as the TQL listener,
						// so a binder call SendTaapiServiceReq(name, json, 3, 9) yields 3 and 9
						// here when the same objects return.
						int nReqID = -1;
						int nObjServiceID = -1;
						if (RevObj instanceof Integer) {
							nReqID = (Integer) RevObj;
						}
						if (objServiceInfo instanceof Integer) {
							nObjServiceID = (Integer) objServiceInfo;
						}

						int i = 0, nCallBackNum = 0;
						nCallBackNum = mCallbacks.beginBroadcast();
						for (i = 0; i < nCallBackNum; i++) {
							try {
								mCallbacks.getBroadcastItem(i)
										.OnTaapiServiceRec(nErrFlag,
												szTaapiServiceName,
												szSendJsonParam, szAnsCont,
												nReqID, nObjServiceID);
							} catch (RemoteException e) {
								Log.e("", "", e);
								break;
							}
						}
						mCallbacks.finishBroadcast();
					}
				});
	}

	@Override
	public void onCreate() {
		super.onCreate();
		App.Log("", "==MSG==PushService=onCreate==" + this);

		// Checks the mounted state before asking for the directory; when storage is not mounted,
		// SDCARD_URL keeps its initial value.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			File sdDir = null;
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
			// Example: a root of /storage/emulated/0 gives /storage/emulated/0/Android/.
			SDCARD_URL = sdDir + "/Android/";
		}

		// Order matters: InitData needs the updated SDCARD_URL, and SetSessionListener must follow
		// it so the protocol object exists before onBind hands out the binder.
		InitData();
		SetSessionListener();
	}

	@Override
	public IBinder onBind(Intent intent) {
		App.Log("", "==MSG==PushService=onBind==" + this);
		// Every bind gets the same stub instance, whatever the intent.
		return mPushServerBind;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		App.Log("", "==MSG==PushService=onDestroy==" + this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		App.Log("", "==MSG==PushService=onStartCommand==" + this);
		// START_STICKY asks the system to recreate the service after it is killed; the recreated
		// onStartCommand may then receive a null intent, which this method does not read.
		return START_STICKY;
	}

	public int OnNotify(int nMsgId, int param1, int param2, String szParam3,
			String szParam4) {
		return 0;
	}

	/**
	 * Created with the no-argument Handler constructor, so it uses the looper of the thread that
	 * constructs the service, normally the main thread. Each message's what, arg1, arg2 and obj
	 * are passed to nativeHandleOnMessage before default handling.
	 */
	public Handler m_Handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			nativeHandleOnMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
			super.handleMessage(msg);
		}

	};

	/**
	 * Sizes the buffer from File.length(), reads into it and decodes the bytes with the platform
	 * default charset. A missing file throws FileNotFoundException from the stream constructor,
	 * and close errors are swallowed in finally so they never replace the result or an earlier
	 * exception.
	 */
	public static String ReadFile(File f) throws IOException {
		InputStream is = null;
		try {
			is = new FileInputStream(f);
			long contentLength = f.length();
			byte[] ba = new byte[(int) contentLength];
			is.read(ba);
			return new String(ba);
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * These overloads fill the missing arguments with 0 and null and call the same native entry
	 * point that m_Handler uses.
	 */
	private void SendJniNotify(int nMsgId)

	{
		nativeHandleOnMessage(nMsgId, 0, 0, null);
	}

	private void SendJniNotify(int nMsgId, int nArg1, int nArg2)

	{
		nativeHandleOnMessage(nMsgId, nArg1, nArg2, null);
	}

	private void SendJniNotify(int nMsgId, int nArg1, int nArg2, Object obj)

	{
		nativeHandleOnMessage(nMsgId, nArg1, nArg2, obj);
	}

	private void AnaYhxx(JIXCommon aJIXComm)

	{
	}

	/**
	 * 监听消息事件服务绑定对象
	 */
	private ITdxPushService.Stub mPushServerBind = new ITdxPushService.Stub() {

		// RemoteCallbackList keeps one entry per client binder, so registering the same callback
		// again does not cause duplicate deliveries.
		@Override
		public void registerCallback(ITdxServiceCallBack cb)
				throws RemoteException {
			mCallbacks.register(cb);
		}

		@Override
		public void unregisterCallback(ITdxServiceCallBack cb)
				throws RemoteException {
			// After this the client gets no further broadcasts, although a broadcast already in
			// progress keeps its snapshot.
			mCallbacks.unregister(cb);
		}

		@Override
		public void QuiteSession(String szSession) throws RemoteException {
			PushService.this.QuiteSession(szSession);
		}

		@Override
		public int NmLoginYht(String szZh, String szMachineInfo, String ptoken)
				throws RemoteException {		
			return PushService.this.NmLoginYht(szZh, szMachineInfo, ptoken);
		}

		@Override
		public int LoginServer(int nSiteId, String szSessionName,
				String szJsonParam) throws RemoteException {
			// Unlike the other login paths, this passes the client's site id, session name and
			// JSON straight through and does not touch mSzCurSession.
			return mTdxSessionMgrProtocol.LoginServer(nSiteId, szSessionName,
					szJsonParam);
		}

		@Override
		public int SendTqlData(String szTqlName, String szJsonParam,
				String szSendMark, int nReqID) throws RemoteException {
			// Boxing to Integer is what lets OnRecTqlData recover the id; the other int-taking
			// methods below rely on autoboxing to the Object parameter in the same way.
			Integer theReqID = nReqID;
			return PushService.this.SendTqlData(szTqlName, szJsonParam,
					szSendMark, theReqID);
		}

		@Override
		public int CMSClientPMContent(String szSendMark, String szMsgID,
				int nReqID) throws RemoteException {
			return PushService.this
					.CMSClientPMContent(szSendMark, szMsgID, nReqID);
		}

		@Override
		public int CMSSetReadFlag(String szSendMark, String szMsgID,
				String szReadFlag, int nReqID) throws RemoteException {
			return PushService.this.CMSSetReadFlag(szSendMark, szMsgID,
					szReadFlag, nReqID);
		}

		@Override
		public int CMSGetColumns(String szSendMark, String szBeginPos,
				String szPageSize, String szStatusFilter, String szSimpleInfo,
				int nReqID) throws RemoteException {
			return PushService.this.CMSGetColumns(szSendMark, szBeginPos,
					szPageSize, szStatusFilter, szSimpleInfo, nReqID);
		}

		@Override
		public int CMSGetSubColumns(String szSendMark, int nReqID)
				throws RemoteException {
			return PushService.this.CMSGetSubColumns(szSendMark, nReqID);
		}

		@Override
		public int CMSClientPMList(String szSendMark, String szCount,
				String szPos, String szRead, String szCategory, int theRecObj)
				throws RemoteException {
			return PushService.this.CMSClientPMList(szSendMark, szCount,
					szPos, szRead, szCategory, theRecObj);
		}

		@Override
		public void ConnectYht() throws RemoteException {
			PushService.this.ConnectYht();
		}

		@Override
		public int PULcheckYzm(String szSendMark, String szPhoneNo,
				String szYzm, int nReqID) throws RemoteException {
			return PushService.this.PULcheckYzm(szSendMark, szPhoneNo, szYzm,
					nReqID);
		}

		@Override
		public int SMSSendYZM(String szSendMark, String szPhoneNo, int nReqID,
				String funId) throws RemoteException {
			return PushService.this
					.SMSSendYZM(szSendMark, szPhoneNo, nReqID, funId);
		}

		@Override
		public int PULregisterAccount(String szSendMark, String strAcc,
				String strPwd, String szYzm, int nReqID, int strZcWay,
				String strParamEx) throws RemoteException {
			// The client's last argument, strParamEx, fills the machine id parameter of
			// PULregisterAccount.
			return PushService.this.PULregisterAccount(szSendMark, strAcc,
					strPwd, szYzm, nReqID, strZcWay, strParamEx);
		}

		@Override
		public int LoginMsgZx(String strMsgZh, String strPwd,
				String strParamEx, String pToken) throws RemoteException {
			return PushService.this.LoginMsgZx(strMsgZh, strPwd, strParamEx,
					pToken);
		}

		@Override
		public void QuiteNmYht() throws RemoteException {
			PushService.this.QuiteNmYht();
		}

		@Override
		public int CMSSubscribePL(String szSendMark, String szJsonParam,
				int nObjReqID) throws RemoteException {
			return PushService.this.CMSSubscribePL(szSendMark, szJsonParam,
					nObjReqID);
		}

		@Override
		public int CMSSubscribe(String szSendMark, String szColid,
				String szSubscribe, String szComment, String szSeq,
				int nObjReqID) throws RemoteException {
			return PushService.this.CMSSubscribe(szSendMark, szColid,
					szSubscribe, szComment, szSeq, nObjReqID);
		}

		@Override
		public int PULchangePassword(String szSendMark, String strAID,
				String strOPwd, String strNPwd, String strXGFS, String strYZM,
				String strYZZH, int ObjReqID) throws RemoteException {
			return PushService.this.PULchangePassword(szSendMark, strAID,
					strOPwd, strNPwd, strXGFS, strYZM, strYZZH, ObjReqID);
		}

		@Override
		public int CMSQueryMsgCount(String szSendMark, String szCategory,
				int ObjReqID) throws RemoteException {
			return PushService.this.CMSQueryMsgCount(szSendMark, szCategory,
					ObjReqID);
		}

		@Override
		public int PULconnectAccount(String szSendMark, String szQSID,
				String szSID, String szATYPE, String szZH, String szPSWD,
				String szLOGINYYB, String szREALYYB, String szOPT, int ObjReqID)
				throws RemoteException {
			return PushService.this.PULconnectAccount(szSendMark, szQSID,
					szSID, szATYPE, szZH, szPSWD, szLOGINYYB, szREALYYB, szOPT,
					ObjReqID);
		}

		@Override
		public int PULcgetZhConnect(String szSendMark, String szAID,
				String szATYPE, String szQSID, int ObjReqID)
				throws RemoteException {
			return PushService.this.PULcgetZhConnect(szSendMark, szAID,
					szATYPE, szQSID, ObjReqID);
		}

		@Override
		public int CMSStockSubscribe(String szSendMark, String szCode,
				String szSetCode, String szName, String subFlag,
				String unsubFlag, int theRecObj) throws RemoteException {
			return PushService.this.CMSStockSubscribe(szSendMark, szCode,
					szSetCode, szName, subFlag, unsubFlag, theRecObj);
		}

		@Override
		public int CMSGetStockSubscribes(String szSendMark, String szFlag,
				int theRecObj) throws RemoteException {
			return PushService.this.CMSGetStockSubscribes(szSendMark, szFlag,
					theRecObj);
		}

		@Override
		public int CMSSubscribe2(String szSendMark, String szJsonParam,
				int theRecObj) throws RemoteException {
			return PushService.this.CMSSubscribe2(szSendMark, szJsonParam,
					theRecObj);
		}

		@Override
		public int CMSGetSubColumns2(String szSendMark, String szColFrom,
				int theRecObj) throws RemoteException {
			return PushService.this.CMSGetSubColumns2(szSendMark, szColFrom,
					theRecObj);
		}

		@Override
		public int CMSGetColumns2(String szSendMark, String szBeginpos,
				String szPagesize, String szStatusFilter, String szColfrom,
				String szSimpleInfo, int theRecObj) throws RemoteException {
			return PushService.this.CMSGetColumns2(szSendMark, szBeginpos,
					szPagesize, szStatusFilter, szColfrom, szSimpleInfo,
					theRecObj);
		}

		@Override
		public int ThdLoginLoginRedirectJSON(String szSendMark, String szFlat,
				int theRecObj) throws RemoteException {
			return PushService.this.ThdLoginLoginRedirectJSON(szSendMark,
					szFlat, theRecObj);
		}

		@Override
		public int ThdLoginCallBackJSON(String szSendMark,
				String szAccessToken, String szOpenId, String szFlat,
				int theRecObj) throws RemoteException {
			return PushService.this.ThdLoginCallBackJSON(szSendMark,
					szAccessToken, szOpenId, szFlat, theRecObj);
		}

		@Override
		public int SSOapplysso(String szSendMark, String szTDXID, String szYYB,
				String szZHLB, String szSSOMode, int theRecObj)
				throws RemoteException {
			return PushService.this.SSOapplysso(szSendMark, szTDXID, szYYB,
					szZHLB, szSSOMode, theRecObj);
		}

		@Override
		public int PULapplySN(String szSendMark, int theRecObj)
				throws RemoteException {
			return PushService.this.PULapplySN(szSendMark, theRecObj);
		}

		@Override
		public int PULComfirmBindJson(String szSendMark, String szPHONEID,
				String szMACHINEID, String szBusiType, int theRecObj)
				throws RemoteException {
			return PushService.this.PULConfirmBindJson(szSendMark, szPHONEID,
					szMACHINEID, szBusiType, theRecObj);
		}

		@Override
		public int LoginMsgZxByToken(String strZh, String szToken,
				String strParamEx, String pToken) throws RemoteException {
			return PushService.this.LoginMsgZxByToken(strZh, szToken,
					strParamEx, pToken);
		}

		@Override
		public int SendTqlDataByJIXCommon(String szTqlName,
				String strStructID, byte[] retdata, String szSendMark,
				int theRecObj) throws RemoteException {
			return PushService.this.SendTqlDataByJIXCommon(szTqlName,
					strStructID, retdata, szSendMark, theRecObj);
		}

		@Override
		public int SendTaapiServiceReq(String szTaapiServiceName,
				String szJsonParam, int RevObj, int objServiceInfo)
				throws RemoteException {
			// Both ints are autoboxed to Integer, matching the instanceof checks in the Taapi
			// listener.
			return PushService.this.SendTaapiServiceReq(szTaapiServiceName,
					szJsonParam, RevObj, objServiceInfo);
		}

		@Override
		public int LoginMsgZxByYzm(String strZh, String szYzm,
				String strParamEx, String pToken) throws RemoteException {
			return PushService.this.LoginMsgZxByYzm(strZh, szYzm, strParamEx,
					pToken);
		}

		@Override
		public int LoginMsgZxSfdl(String strZh, String szToken,
				String strParamEx, String pToken) throws RemoteException {
			return PushService.this.LoginMsgZxSfdl(strZh, szToken, strParamEx,
					pToken);
		}

		@Override
		public int PULResetPassword(String szSendMark, String strAID,
				String strNPwd, String strYZM, String macInfo, int theRecObj) {
			return PushService.this.PULResetPassword(szSendMark, strAID,
					strNPwd, strYZM, macInfo, theRecObj);
		}

	};

	public native void Release();

	/**
	 * Implemented in libpushclient; InitData passes the user root, the cache path, the service and
	 * m_Handler.
	 */
	public native void Initialize(String szUserRootPath, String szCachePath,
			Object context, Object handler);

	/**
	 * Receives every message forwarded by m_Handler and by the SendJniNotify overloads.
	 */
	private native void nativeHandleOnMessage(int what, int arg1, int arg2,
			Object obj);

}
