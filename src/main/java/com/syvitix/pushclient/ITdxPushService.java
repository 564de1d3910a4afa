/*
 * Declares the push service's calls and a Stub base class for the service side. The Stub only
 * attaches itself under DESCRIPTOR and looks itself up again, and it has no onTransact, so calls
 * reach it directly as Java calls. Nearly all request methods return an int, and many take a send
 * mark and a trailing int request or receiver object.
 */
package com.syvitix.pushclient;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of PushService, as the AIDL compiler shapes it; client and service share one
 * process, so asInterface hands back the service's own Stub.
 */
public interface ITdxPushService extends IInterface {
	/**
	 * The service extends this and implements the methods below; asBinder returns the object
	 * itself.
	 */
	public static abstract class Stub extends Binder implements ITdxPushService {
		/**
		 * The same string is used to attach and to look up the interface, so the two must stay
		 * equal.
		 */
		private static final String DESCRIPTOR = "com.syvitix.pushclient.ITdxPushService";

		public Stub() {
			// Registers this object as the local interface, so queryLocalInterface can find it.
			attachInterface(this, DESCRIPTOR);
		}

		public static ITdxPushService asInterface(IBinder obj) {
			if (obj == null)
				return null;
			// queryLocalInterface returns the object attached under DESCRIPTOR in this process, or
			// null for a binder from elsewhere. Both a null binder and a binder from another
			// process therefore give null here.
			return (ITdxPushService) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}

	/**
	 * Callbacks are registered and unregistered by the object passed in; the implementation
	 * decides how results reach them.
	 */
	void registerCallback(ITdxServiceCallBack cb) throws RemoteException;
	void unregisterCallback(ITdxServiceCallBack cb) throws RemoteException;
	void QuiteSession(String szSession) throws RemoteException;
	int NmLoginYht(String szZh, String szMachineInfo, String ptoken) throws RemoteException;
	int LoginServer(int nSiteId, String szSessionName, String szJsonParam) throws RemoteException;
	int SendTqlData(String szTqlName, String szJsonParam, String szSendMark, int nReqID) throws RemoteException;
	int CMSClientPMContent(String szSendMark, String szMsgID, int nReqID) throws RemoteException;
	int CMSSetReadFlag(String szSendMark, String szMsgID, String szReadFlag, int nReqID) throws RemoteException;
	int CMSGetColumns(String szSendMark, String szBeginPos, String szPageSize, String szStatusFilter, String szSimpleInfo, int nReqID) throws RemoteException;
	int CMSGetSubColumns(String szSendMark, int nReqID) throws RemoteException;
	int CMSClientPMList(String szSendMark, String szCount, String szPos, String szRead, String szCategory, int theRecObj) throws RemoteException;
	void ConnectYht() throws RemoteException;
	int PULcheckYzm(String szSendMark, String szPhoneNo, String szYzm, int nReqID) throws RemoteException;
	int SMSSendYZM(String szSendMark, String szPhoneNo, int nReqID, String funId) throws RemoteException;
	int PULregisterAccount(String szSendMark, String strAcc, String strPwd, String szYzm, int nReqID, int strZcWay, String strParamEx) throws RemoteException;
	int LoginMsgZx(String strMsgZh, String strPwd, String strParamEx, String pToken) throws RemoteException;
	void QuiteNmYht() throws RemoteException;
	int CMSSubscribePL(String szSendMark, String szJsonParam, int nObjReqID) throws RemoteException;
	int CMSSubscribe(String szSendMark, String szColid, String szSubscribe, String szComment, String szSeq, int nObjReqID) throws RemoteException;
	int PULchangePassword(String szSendMark, String strAID, String strOPwd, String strNPwd, String strXGFS, String strYZM, String strYZZH, int ObjReqID) throws RemoteException;
	int CMSQueryMsgCount(String szSendMark, String szCategory, int ObjReqID) throws RemoteException;
	int PULconnectAccount(String szSendMark, String szQSID, String szSID, String szATYPE, String szZH, String szPSWD, String szLOGINYYB, String szREALYYB, String szOPT, int ObjReqID) throws RemoteException;
	int PULcgetZhConnect(String szSendMark, String szAID, String szATYPE, String szQSID, int ObjReqID) throws RemoteException;
	int CMSStockSubscribe(String szSendMark, String szCode, String szSetCode, String szName, String subFlag, String unsubFlag, int theRecObj) throws RemoteException;
	int CMSGetStockSubscribes(String szSendMark, String szFlag, int theRecObj) throws RemoteException;
	int CMSSubscribe2(String szSendMark, String szJsonParam, int theRecObj) throws RemoteException;
	int CMSGetSubColumns2(String szSendMark, String szColFrom, int theRecObj) throws RemoteException;
	int CMSGetColumns2(String szSendMark, String szBeginpos, String szPagesize, String szStatusFilter, String szColfrom, String szSimpleInfo, int theRecObj) throws RemoteException;
	int ThdLoginLoginRedirectJSON(String szSendMark, String szFlat, int theRecObj) throws RemoteException;
	int ThdLoginCallBackJSON(String szSendMark, String szAccessToken, String szOpenId, String szFlat, int theRecObj) throws RemoteException;
	int SSOapplysso(String szSendMark, String szTDXID, String szYYB, String szZHLB, String szSSOMode, int theRecObj) throws RemoteException;
	int PULapplySN(String szSendMark, int theRecObj) throws RemoteException;
	int PULComfirmBindJson(String szSendMark, String szPHONEID, String szMACHINEID, String szBusiType, int theRecObj) throws RemoteException;
	int LoginMsgZxByToken(String strZh, String szToken, String strParamEx, String pToken) throws RemoteException;
	/**
	 * The only method that passes raw bytes, next to a structure id, rather than strings alone.
	 */
	int SendTqlDataByJIXCommon(String szTqlName, String strStructID, byte[] retdata, String szSendMark, int theRecObj) throws RemoteException;
	int SendTaapiServiceReq(String szTaapiServiceName, String szJsonParam, int RevObj, int objServiceInfo) throws RemoteException;
	int LoginMsgZxByYzm(String strZh, String szYzm, String strParamEx, String pToken) throws RemoteException;
	int LoginMsgZxSfdl(String strZh, String szToken, String strParamEx, String pToken) throws RemoteException;
	int PULResetPassword(String szSendMark, String strAID, String strNPwd, String strYZM, String macInfo, int theRecObj) throws RemoteException;
}
