// Stand-in for the native session layer of tdxSessionMgrProtocol and the servers behind it (quotes,
// trading, user account, info, IM, push), which cannot be had here. It checks nothing but the sign-in
// service's SMS: a login is accepted, a query gets an empty answer, and a request that would make a server
// act or that only a server can answer (an order, transfer, change, send, file transfer, serial number or
// version check, listed in REFUSED) gets a refusal, "无法连接服务器". An SMS code sent to a phone number
// (SMS:SendYZM, PUL.new_yzm) is drawn at random, kept for that number (mYzm) and printed as the SMS; a code
// check (PUL:check_yzm) or an SMS-code login (login type 3) with another code is refused, "验证码错误".
// Each answer is in the form its caller reads for that request (see Body; a caller that shows the answer's
// text on an error gets the plain message). Every answer arrives later on the main looper, on the same Java
// callback the engine would use.
package com.syvitix.stubs;

import android.os.Handler;
import android.os.Looper;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

@Implements(tdxSessionMgrProtocol.class)
public class ShadowTdxSessionMgrProtocol {
	public static final String NO_SERVER = "无法连接服务器";
	public static final String WRONG_YZM = "验证码错误";
	/** Services that answer {ErrorCode, ErrorInfo, Content}, and the one that answers [code, info, content]. */
	private static final Set<String> JSON_OBJ = new HashSet<String>(Arrays.asList("CMS:GetColumns", "CMS:GetColumns2",
			"CMS:GetStockSubscribes", "CMS:StockSubscribe", "NOTICE.1201"));
	private static final String JSON_LIST = "CMS:GetSubColumns2";
	/** Requests whose callers show the answer's text on an error: their refusal is the plain message. */
	private static final Set<String> PLAIN = new HashSet<String>(Arrays.asList("PUL:upload_user_image",
			"PUL.update_individual", "CMS:Subscribe"));

	/** Names (TQL name or IX function id) of the requests that ask a server to act or to check, a line a part. */
	public static final Set<String> REFUSED = new HashSet<String>();
	static {
		REFUSED.addAll(Arrays.asList("PUL.register_account", "PUL.change_password", "PUL.reset_password", "PUL.apply_sn", "PUL.connect_account", "PUL.try_bind", "PUL.update_individual", "PUL:upload_user_image", "PUL.device_offline", "CMS:StockSubscribe", "PDataSvc.5100", "PDataSvc.5106", "ZXG.CLOUD_COLLECT_DELETE")); // part yht
		// im: chat and group sends, group and password changes
		for (int n : new int[] { 5734, 5796, 5742, 5754, 5784, 5896, 106, 5892, 5760, 5790, 5786, 5898 })
			REFUSED.add("IX://IMS." + n);
		REFUSED.addAll(Arrays.asList("CMS:Subscribe", "CMS:Subscribe2", "CMS:StockSubscribe", "CMS:DelColumn", "CMS.SetReadFlag")); // part msg
		// jy: orders (202 stock, 1450 HK connect, 1500 futures, 2100/2104/2114 funds, 3000/3028 ETF, 3204 credit),
		// transfers (904 bank, 900 HK deposit/withdraw, 132 collect, 134 allot), password changes (106 trade, 108 fund, 2122)
		REFUSED.addAll(Arrays.asList("202", "1450", "1500", "2100", "2104", "2114", "3000", "3028", "3204", "904", "900", "132", "134", "106", "108", "2122"));
		REFUSED.addAll(Arrays.asList("NOTICE.1201", "setzxgsync")); // part hq: the user feedback, the own-stock cloud sync
		// files (IM upload and download, the update download, a quote-server file) and the version check
		REFUSED.addAll(Arrays.asList("tdx_tfsUpLoadEx", "tdx_tfsDownLoad", "DOWNLOADSERVICE", "MPFILEREQ", "MPCHECKVERSION"));
	}

	/** The last request that reached the stand-in: its name and its JSON parameter or IX function id. */
	public static String mLastName = null;
	public static String mLastParam = null;
	/** The SMS codes sent, by phone number. */
	public static final Map<String, String> mYzm = new HashMap<String, String>();

	@Resetter
	public static void Reset() {
		mYzm.clear();
		mLastName = mLastParam = null;
	}

	private static int mNextHandle = 1;

	@RealObject
	private tdxSessionMgrProtocol mReal;

	private static void Later(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	private static boolean Refused(String szName, int nFuncID) {
		return REFUSED.contains(szName) || REFUSED.contains(String.valueOf(nFuncID));
	}

	/** A code check: null if szYzm is the code sent to szPhone, else the refusal. */
	private static String CheckYzm(String szPhone, String szYzm) {
		return szYzm.equals(mYzm.get(szPhone)) ? null : WRONG_YZM;
	}

	/**
	 * The refusal of a request (null if it is taken), given its TQL name and its JSON parameter ([{...}]): a
	 * name in REFUSED, or a wrong SMS code; an SMS is sent with a new code.
	 */
	private static String Refusal(String szName, String szParam) throws JSONException {
		if (Refused(szName, -1))
			return NO_SERVER;
		if (!szName.equals("SMS:SendYZM") && !szName.equals("PUL.new_yzm") && !szName.equals("PUL:check_yzm"))
			return null;
		JSONObject theParam = new JSONArray(szParam).optJSONObject(0);
		if (szName.equals("PUL:check_yzm"))
			return CheckYzm(theParam.optString("AID"), theParam.optString("YZM"));
		String szPhone = theParam.optString("phoneid", theParam.optString("PHONE"));
		mYzm.put(szPhone, String.format("%06d", new Random().nextInt(1000000)));
		System.out.println("SMS to " + szPhone + ": " + theParam.optString("yzm_content", "验证码 %s").replace("%s", mYzm.get(szPhone)));
		return null;
	}

	/**
	 * A service's answer text, empty or carrying the refusal as the server's error: a T2EE table
	 * [[code, info, count, pos, pos], field info, field keys] (records would follow), or the form in JSON_OBJ/JSON_LIST;
	 * a refusal of a PLAIN request is its message.
	 */
	private static String Body(String szName, String szErr) {
		if (szErr != null && PLAIN.contains(szName))
			return szErr;
		int nCode = szErr != null ? -1 : 0;
		String szInfo = JSONObject.quote(szErr != null ? szErr : "");
		if (JSON_OBJ.contains(szName))
			return "{\"ErrorCode\":" + nCode + ",\"ErrorInfo\":" + szInfo + ",\"Content\":\"[]\"}";
		return szName.equals(JSON_LIST) ? "[" + nCode + "," + szInfo + ",\"[]\"]" : "[[" + nCode + "," + szInfo + ",0,\"0\",\"0\"],[],[]]";
	}

	/** The error flag of an answer: -1 for a refusal, but 0 for a JSON_OBJ service, whose caller reads ErrorCode. */
	private static int ErrFlag(String szName, String szErr) {
		return szErr != null && !JSON_OBJ.contains(szName) ? -1 : 0;
	}

	/** An answer table: empty for a query, or carrying the refusal. */
	private static long Answer(int nFuncID, String szErr) {
		JIXCommon theAns = new JIXCommon();
		theAns.CreateStructToNodeWrite(nFuncID + 1);
		theAns.InitBuffer();
		theAns.SetEOR();
		if (szErr != null)
			theAns.SetReturn(-1, szErr);
		return theAns.GetIXCommonPtr();
	}

	@Implementation
	protected int nativeCreate() {
		return mNextHandle++;
	}

	@Implementation
	protected int nativeCreateService() {
		return mNextHandle++;
	}

	@Implementation
	protected int nativeLogin(int nTaapiHandle, final int nLoginType, int nSiteID, final String szSessionName,
			String szRouteStr, String szJsonParam) throws JSONException {
		mLastName = szSessionName;
		mLastParam = szJsonParam;
		// an SMS-code login (the sign-in service's login type 3) brings the code sent to its account as its token
		JSONObject theParam = new JSONObject(szJsonParam);
		final String szErr = new JSONObject(theParam.optString("tdx_attach", "{}")).optString("LoginType").equals("3")
				? CheckYzm(theParam.optString("InputZH"), theParam.optString("Token")) : null;
		Later(() -> mReal.OnLoginResult(0, "", nLoginType, szSessionName, Answer(0, szErr)));
		return 1;
	}

	@Implementation
	protected int nativeLoginService(int nTaapiHandle, int nLoginType, int nSiteID, String szSessionName,
			String szRouteStr, String szJsonParam) throws JSONException {
		return nativeLogin(nTaapiHandle, nLoginType, nSiteID, szSessionName, szRouteStr, szJsonParam);
	}

	@Implementation
	protected int nativeConnSite(int nTaapiHandle, int nSiteID, final String szSessionName, int nTimeOut) {
		Later(() -> mReal.OnConn(szSessionName, 0));
		return 1;
	}

	@Implementation
	protected int nativeConnSiteService(int nTaapiHandle, int nSiteID, String szSessionName, int nTimeOut) {
		return nativeConnSite(nTaapiHandle, nSiteID, szSessionName, nTimeOut);
	}

	@Implementation
	protected int nativeSendTqlData(int nTaapiHandle, final String szSessionName, final String szTqlName,
			String szJsonParam, final String szSendMark, final Object RecObj) throws JSONException {
		mLastName = szTqlName;
		mLastParam = szJsonParam;
		final String szErr = Refusal(szTqlName, szJsonParam);
		Later(() -> mReal.OnRecTqlData(szSessionName, szTqlName, ErrFlag(szTqlName, szErr), Body(szTqlName, szErr),
				szSendMark, RecObj, Answer(0, szErr)));
		return 1;
	}

	@Implementation
	protected int nativeSendTqlDataService(int nTaapiHandle, String szSessionName, String szTqlName,
			String szJsonParam, String szSendMark, Object RecObj) throws JSONException {
		return nativeSendTqlData(nTaapiHandle, szSessionName, szTqlName, szJsonParam, szSendMark, RecObj);
	}

	@Implementation
	protected int nativeSendX5BridgeData(int nTaapiHandle, String szSessionName, String szTqlName,
			long CJIXCommImplPtr, String szSendMark, Object RevObj) {
		return nativeSendX5BridgeDataEx(nTaapiHandle, szSessionName, szTqlName, CJIXCommImplPtr, szSendMark, RevObj, 0);
	}

	@Implementation
	protected int nativeSendX5BridgeDataEx(int nTaapiHandle, final String szSessionName, final String szTqlName,
			long CJIXCommImplPtr, final String szSendMark, final Object RevObj, int nUseMobIX) {
		final int nFuncID = new JIXCommon(CJIXCommImplPtr).GetFuncID();
		mLastName = szTqlName;
		mLastParam = String.valueOf(nFuncID);
		final boolean bRefused = Refused(szTqlName, nFuncID);
		Later(() -> mReal.OnRecTqlData(szSessionName, szTqlName, bRefused ? -1 : 0, bRefused ? NO_SERVER : "",
				szSendMark, RevObj, Answer(nFuncID, bRefused ? NO_SERVER : null)));
		return 1;
	}

	@Implementation
	protected int nativeSendX5BridgeDataService(int nTaapiHandle, String szSessionName, String szTqlName,
			long CJIXCommImplPtr, String szSendMark, Object RevObj) {
		return nativeSendX5BridgeDataEx(nTaapiHandle, szSessionName, szTqlName, CJIXCommImplPtr, szSendMark, RevObj, 0);
	}

	@Implementation
	protected int nativeSendX5BridgeDataExService(int nTaapiHandle, String szSessionName, String szTqlName,
			long CJIXCommImplPtr, String szSendMark, Object RevObj, int nUseMobIX) {
		return nativeSendX5BridgeDataEx(nTaapiHandle, szSessionName, szTqlName, CJIXCommImplPtr, szSendMark, RevObj,
				nUseMobIX);
	}

	@Implementation
	protected int nativeSendHqReq(int nTaapiHandle, final String szFuncName, String szJsonParam, final Object objRec) {
		mLastName = szFuncName;
		mLastParam = szJsonParam;
		// an answer is a JSON object (a symbol search's, a list of matches); the web TQL proxy's is its request with
		// the TQL's answer in tqldata
		final boolean bProxy = tdxSessionMgrProtocol.HQREQ_WEBTQLPROXY.equals(szFuncName);
		String szName = szFuncName, szAns = tdxSessionMgrProtocol.HQREQ_MPFINDSYMBOL.equals(szFuncName) ? "[]" : "{}";
		String szErr = Refused(szName, -1) ? NO_SERVER : null;
		try {
			if (bProxy) {
				JSONObject theReq = new JSONObject(szJsonParam);
				szName = theReq.optString(tdxSessionMgrProtocol.KEY_TQLNAME);
				szErr = Refusal(szName, theReq.optString(tdxSessionMgrProtocol.KEY_TQLDATA));
				szAns = theReq.put(tdxSessionMgrProtocol.KEY_TQLDATA, Body(szName, szErr)).toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String szResult = szErr != null && !bProxy ? szErr : szAns;
		final int nErrFlag = ErrFlag(szName, szErr);
		Later(() -> mReal.onHqRec(nErrFlag, szFuncName, szResult, objRec));
		return 1;
	}

	@Implementation
	protected int nativeSendTaapiServiceReq(int nTaapiHandle, String szSessionName, final String szServiceFuncName,
			final String szJsonParam, final Object objRecVal, final Object objServiceInfo) {
		mLastName = szServiceFuncName;
		mLastParam = szJsonParam;
		final boolean bRefused = Refused(szServiceFuncName, -1);
		Later(() -> mReal.OnTaapiServiceAns(bRefused ? -1 : 0, szServiceFuncName, szJsonParam,
				bRefused ? NO_SERVER : "", objRecVal, objServiceInfo));
		return 1;
	}

	@Implementation
	protected int nativeSendTaapiServiceReqService(int nTaapiHandle, String szSessionName, String szServiceFuncName,
			String szJsonParam, Object objRecVal, Object objServiceInfo) {
		return nativeSendTaapiServiceReq(nTaapiHandle, szSessionName, szServiceFuncName, szJsonParam, objRecVal,
				objServiceInfo);
	}

	/**
	 * An option is taken; a new default host (SetDefConParam) makes a named session connect again; one that asks a
	 * server to act (the own-stock cloud sync) is refused on the service callback.
	 */
	@Implementation
	protected int nativeSetSessionOpt(int nTaapiHandle, final String szSessionName, String szOptKey, String szOptCont) {
		if (szOptKey.equals("SetDefConParam") && szSessionName.length() > 0)
			Later(() -> mReal.OnConn(szSessionName, 0));
		if (Refused(szOptKey, -1))
			Later(() -> mReal.OnTaapiServiceAns(-1, szOptKey, szOptCont, NO_SERVER, null, null));
		return 1;
	}

	/** A session's options (its current host and the like): none, as no server is connected. */
	@Implementation
	protected String nativeGetSessionOpt(int nTaapiHandle, String szSessionName, String szOptKey, String szOptParam) {
		return "";
	}

	/** The engine packs a table into bytes for the push service and back: here the bytes carry the table's handle. */
	@Implementation
	protected byte[] nativeGetCIXCommData(int nCIXCommPtr) {
		return String.valueOf(nCIXCommPtr).getBytes();
	}

	@Implementation
	protected int nativeCreateStructToNodeRead(String szStructID, byte[] pcDataValue) {
		return pcDataValue == null ? 0 : Integer.parseInt(new String(pcDataValue));
	}

	@Implementation
	protected int nativeCreateStructToNodeReadService(String szStructID, byte[] pcDataValue) {
		return nativeCreateStructToNodeRead(szStructID, pcDataValue);
	}
}
