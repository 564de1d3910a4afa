/*
 * Binds to PushService, registers a callback on it and logs in, then routes the service's replies
 * back to the objects that sent requests. A caller gets an integer ID from GenReqObjID and sends a
 * structure with PushServiceSendTqlDataByJIXCommon. The service's reply carries that ID back, and
 * GetSendObjByID takes the object out of mMapSendObj for dispatch. Login and reply callbacks are
 * posted to the app's main handler; push and Taapi callbacks run on the thread that delivers them.
 * The login flag and account info are shared state that login results and quit calls update.
 */
package com.syvitix.tdxMsgZx;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.pushclient.ITdxPushService;
import com.syvitix.pushclient.ITdxServiceCallBack;
import com.syvitix.pushclient.PushService;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.yht.UIYhtLoginViewExCtroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MsgServiceManager {

	//Tag
	public static final String TAG = "MSG_SERVICE";
	//push Service
	public static ITdxPushService mPushService = null;
	private Context mContext = null;

	private ServiceConnection mConnection = null;
	//send obj mgr
	public static final int OBJREQID_PUSHMSG = -123;
	/**
	 * Static counter, so IDs keep counting across every manager instance; the first ID issued is
	 * 0.
	 */
	public static int mObjSendID =0;
	/**
	 * Holds objects awaiting a reply by request ID. An entry leaves when its reply is looked up or
	 * when RemoveKeyByObject drops it.
	 */
	public HashMap<Integer, Object> mMapSendObj = new HashMap<Integer, Object>();

	private boolean mbLoginOk = false;

	/**
	 * Becomes null after SetLoginFlag(false). SetYhtZhInfo cannot refill it then; only
	 * GenYhtZhInfo can.
	 */
	private YhtZhInfo mYhtZhInfo = null;
	//mgr view login Result
	private LoginReusltListener mLoginReusltListener = null;
	//mgr tdxTxInterface OnPushDataListener
	private tdxTxInterface.tdxTxOnPushDataListener mTdxTxOnPushDataListener = null;

	private App myApp = null;
	//mgr all tdxPushServiceRecListener
	private ArrayList<tdxPushServiceRecListener> mTdxPushServiceRecListenerList = new ArrayList<tdxPushServiceRecListener>();
	private ITdxServiceCallBack.Stub mTdxServiceCallBack = new ITdxServiceCallBack.Stub() {
		
		@Override
		public void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType,
				String szSessionName, String strStructID, final byte[] retdata) throws RemoteException {
			//call on main thread
			myApp.GetHandler().post(new Runnable(){
				@Override
				public void run() {
					// Rebuilds the native structure from its struct ID and raw bytes. The
					// JIXCommon wrapping that pointer is freed by delete() after dispatch, so
					// listeners must not keep it.
					int nCIXCommPtr = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().CreateStructToNodeRead(strStructID, retdata);
					JIXCommon theJIXComm = new JIXCommon(nCIXCommPtr);
					String szFuncId = theJIXComm.GetFuncIDStr();
					// Results for "yht_session_nm" are handled internally. "yht_session_sm"
					// results go to the registered listener only when one is set, and other
					// session names are ignored.
					if (szSessionName.equals("yht_session_nm")){
						 
						// 内部登录
						NmLoginReuslt(nErrFlag, szErrInfo, nLoginType, szSessionName, theJIXComm);
					} else if(mLoginReusltListener != null && szSessionName.equals("yht_session_sm")){
						myApp.Log("","==MSG==FID="+szFuncId+"=SN="+szSessionName+"=="+String.valueOf(mLoginReusltListener));
						mLoginReusltListener.OnLoginReuslt(nErrFlag, szErrInfo, nLoginType, szSessionName, theJIXComm);
					} 
					theJIXComm.delete();
				}
			});
		}
		
		@Override
		public void OnRecTqlData(String szSessionName, String szTqlName,
				int nErrFlag, String szResult, String szSendMark, final int nReqID,final String strStructID, final byte[] retdata)
				throws RemoteException {
			//call on main thread
			myApp.GetHandler().post(new Runnable(){
				@Override
				public void run() {
					//应答 tdxTxInterface
					int nCIXCommPtr = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().CreateStructToNodeRead(strStructID, retdata);
					JIXCommon theJIXComm = new JIXCommon(nCIXCommPtr);
					Integer  theKey = nReqID;
					// The lookup removes the entry, so each request ID is answered once. A
					// repeated reply, or one for an object that is not a tdxTxInterface, is
					// dropped.
					Object theRecObj = myApp.GetMsgServiceManager().GetSendObjByID(nReqID);
					myApp.Log("","==MSG==RECID:"+theKey+"=obj:"+theRecObj);
					if( theRecObj != null && theRecObj instanceof tdxTxInterface){
						((tdxTxInterface)theRecObj).OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
					}
					theJIXComm.delete();
				}
			});
		}
		
		@Override
		public void OnRecTqlPushData(String szSessionName, int nPushType,
				String szFuncName, String szCont,final String strStructID, final byte[] retdata)
				throws RemoteException {
			// JIXCommon
			int nCIXCommPtr = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().CreateStructToNodeRead(strStructID, retdata);
			JIXCommon theJIXComm = new JIXCommon(nCIXCommPtr);
			//call Interface
			if (mTdxTxOnPushDataListener != null)
				mTdxTxOnPushDataListener.OnPushDataListener(szSessionName, nPushType, szFuncName, szCont, theJIXComm);
			theJIXComm.delete();
		}
		
		@Override
		public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName,
				String szSendJsonParam, String szAnsCont, int nRevObjID,int nObjServiceInfoID)
				throws RemoteException {
				//应答 tdxTxInterface
				Object theRecObj = myApp.GetMsgServiceManager().GetSendObjByID(nRevObjID);
				myApp.Log("","==MSG==RECID:"+nRevObjID+"=OnTaapiServiceRecObj:"+theRecObj);
				if( theRecObj != null && theRecObj instanceof tdxTxInterface){
					((tdxTxInterface)theRecObj).OnTaapiServiceRec(nErrFlag, szTaapiServiceName, szSendJsonParam, szAnsCont, myApp.GetMsgServiceManager().GetSendObjByID(nObjServiceInfoID));
				}
		}
	};
	
	/**
	 * 代理push消息
	 */
	public void ProxyMsgByGenReqObjID( int nReqID,String szResult,String szSendMark){
		//应答 tdxTxInterface
		Object theRecObj = myApp.GetMsgServiceManager().GetSendObjByID(nReqID);
		myApp.Log("","==MSG==PROXYID:"+nReqID+"=obj:"+theRecObj);
		if( theRecObj != null && theRecObj instanceof tdxTxInterface){
			((tdxTxInterface)theRecObj).OnRecTqlData("PROXY", "PROXY", 0, szResult, szSendMark, null);
		}
	}
	
	/**
	 * 为对象分配请求ID
	 * @param obj
	 * @return
	 */
	public synchronized int GenReqObjID(Object obj){
		// Example: with the counter at 5, obj is stored under 5, the counter becomes 6, and 5 is
		// returned.
		int nObjReqID = mObjSendID;
		mObjSendID++;
		mMapSendObj.put(nObjReqID, obj);
		myApp.Log("","==MSG==GENID:"+nObjReqID+"=obj:"+obj);
		return nObjReqID;
	}
	
	/**
	 * 删除对象关联的请求ID
	 * @param obj
	 */
	public synchronized void RemoveKeyByObject(Object obj){
		boolean bResult = mMapSendObj.containsValue(obj);
		if (bResult){
			// Keys are gathered first and removed afterwards, because removing from a HashMap
			// while iterating its entry set throws ConcurrentModificationException. Every key
			// mapped to an equal object is removed, not just one.
			ArrayList<Integer> theRemoveKeyList = new ArrayList<Integer>();
		    Iterator<Map.Entry<Integer, Object>> iter = mMapSendObj.entrySet().iterator();
		    while (iter.hasNext()) {
		        Map.Entry<Integer, Object> entry = iter.next();
		        Integer key = entry.getKey();
		        Object val = entry.getValue();
		        if (val.equals(obj)){
		        	theRemoveKeyList.add(key);
		        }
		    }
		    int nNum = theRemoveKeyList.size();
		    for(int i=0; i < nNum;++i ){
		    	myApp.Log("","==MSG==REMID:"+String.valueOf(theRemoveKeyList.get(i))+"=obj:"+obj);
		    	mMapSendObj.remove(theRemoveKeyList.get(i));
		    }
		}
	}
	
	/**
	 * 取出并移除请求ID对应的对象
	 * @param nID
	 * @return
	 */
	private synchronized Object GetSendObjByID(int nID){
		// Returns null for an unknown or already consumed ID.
		Object retObj = null;
		Integer  Key = nID;
		boolean bResult = mMapSendObj.containsKey(Key);
		if (bResult){
			retObj = mMapSendObj.get(Key);
			//delete 
			mMapSendObj.remove(Key);
			myApp.Log("","==MSG==REMID:"+nID+"=obj:"+retObj);
		}
		return retObj;
	}
	
	public MsgServiceManager(Context context) {
		mContext = context;
		// The application context must be an App, or this cast throws. The placeholder account
		// lets SetYhtZhInfo replace it before any login.
		myApp = (App)context.getApplicationContext();
		mYhtZhInfo = new YhtZhInfo("未登录","");
	}

	public void startService() {
	}

	/**
	 * BIND_AUTO_CREATE starts the service if needed; onServiceConnected then stores the proxy and
	 * logs in.
	 */
	public void startBindService() {
		if( mContext != null) {
			mConnection = new ServiceConnection() {
				@Override
				public void onServiceDisconnected(ComponentName name) {
				}

				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					myApp.Log("","==MSG==onServiceConnected=="+this);
					// Stored statically so GetPushService works without a manager reference. The
					// callback is registered before LoginService so the login result can reach it,
					// and login proceeds even if registration throws.
					mPushService = ITdxPushService.Stub.asInterface(service);
					try {
						mPushService.registerCallback(mTdxServiceCallBack);
					} catch (RemoteException e) {
						Log.e(TAG, "", e);
					}
					LoginService();
				}
			};
			Intent intent = new Intent(myApp, PushService.class);
			myApp.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		}
	}

	public void stopService() {
		myApp.Log("","==MSG==stopService=="+this);
		// Unbinds only when a bind was attempted; mPushService is left as it was.
		if( mContext != null && mConnection != null) {
			mContext.unbindService(mConnection);
		}
	}

	/**
	 * 获取消息服务
	 * @return
	 */
	public static ITdxPushService GetPushService(){
		return mPushService;
	}
	
	/** 
	 * 
	* @Description 退出一户通登录 
	 */
	public void QuiteSmYht(){
		// Clearing the flag also drops the account info before the "yht_session_sm" session ends
		// and internal login starts. The service must already be connected here.
		SetLoginFlag(false);
		//  退出登录 然后转到 内部登录
		try {
			mPushService.QuiteSession("yht_session_sm");
			NmLoginYht();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 
	* @Description client Service 登录
	 */
	public void LoginService() {
		// A saved token with its account triggers token login; a missing or empty token falls back
		// to NmLoginYht.
		SharedPreferences sharedPrefs = ((App)mContext.getApplicationContext()).getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
		String strToken = sharedPrefs.getString("KEY_SMTOKEN", "");	
		String strZh = sharedPrefs.getString("KEY_SMDLZH", "");
		Log.d("XXF", "strToken empty == " + (strToken == null || strToken.length() == 0));
		if(strToken != null && strToken.length() > 0){
			//  尝试 Token登录
			UIYhtLoginViewExCtroller yhtLoginViewExCtroller = new UIYhtLoginViewExCtroller(mContext);
			yhtLoginViewExCtroller.LoginMsgZxByToken(strZh, strToken);
		}else{
			//  内部登录
			NmLoginYht();
		}
	}

	/** 
	 * 
	* @Description 内部登录
	 */
	public void NmLoginYht(){
		final String szDefNm = "TDX88888888";
		try {
			SharedPreferences sharedPrefs = ((App)mContext.getApplicationContext()).getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
			//  获取账号
			String strZh = "";
			final tdxAndroidCore androidCore = myApp.GetTdxAndroidCore();
			// strZh starts empty, so when the core exists the account is the device MAC, else the
			// device ID, else the fixed default. Example: empty MAC and device ID "abc" gives
			// "abc".
			if( (strZh==null||strZh.length()<1) && androidCore != null){
				strZh = androidCore.getDevMac();
				if( strZh == null || strZh.length()<1)
					strZh = androidCore.getDevId();
				if( strZh == null || strZh.length()<1)
					strZh = szDefNm;
			}
			String strMachineInfo = ((App)mContext.getApplicationContext()).genMachineInfo(strZh,strZh);
			// Only a device-derived account is saved under KEY_NMDLZH; the default is never
			// stored. The service call below needs a connected mPushService.
			if( strZh.equals(szDefNm) == false ) {
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString("KEY_NMDLZH", strZh);
				editor.commit();
			}
			// androidCore is used again here; a null core gives an empty device ID.
			mPushService.NmLoginYht(strZh,strMachineInfo,androidCore != null ? androidCore.getDevId() : "");
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 内部登录结果
	 */
	private void NmLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm){
		// Errors are checked at two levels: nErrFlag, then the structure's return number. Either
		// failure toasts the structure's error message after ConvertJT2FT.
		if (nErrFlag == 0){ //ERR FLAG
			JIXCommon theJIXCommon = theJIXComm;
			int nErrNo = theJIXCommon.GetReturnNo();
			if (nErrNo == 0){ //ERR NO				
				//设置登录未成功标识
				myApp.GetMsgServiceManager().SetLoginFlag(false);
				// Item IDs 1, 2, 3 and 9 hold the TDX ID, internal account, account name and
				// token; OID is read by key.
				String szTdxId = theJIXComm.GetItemValueFromID(1);	//TDX ID
				String szTdxZh = theJIXComm.GetItemValueFromID(2);	//TDX账户（内部登录)
				String szZhmc = theJIXComm.GetItemValueFromID(3);	//账户名称
				String szToken = theJIXComm.GetItemValueFromID(9);	//TOKEN
				String szOid = theJIXCommon.GetItemValueFromKey("OID"); //OID
				YhtZhInfo theYhtZhInfo = myApp.GetMsgServiceManager().GenYhtZhInfo(szTdxZh,szTdxZh);
				theYhtZhInfo.mszTdxId = szTdxId;
				theYhtZhInfo.mszToken = szToken;
				theYhtZhInfo.mszZhmc = szZhmc;
				theYhtZhInfo.mszSessionName = szSessionName;
				myApp.GetMsgServiceManager().SetYhtZhInfo(theYhtZhInfo);
				//save data
		        SharedPreferences sharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString("KEY_NMTDXID", szTdxId);
				// Overwrites the device account that NmLoginYht saved under KEY_NMDLZH with the
				// TDX ID.
				editor.putString("KEY_NMDLZH", szTdxId);
				editor.putString("KEY_NMTOKEN", szToken);
				editor.putString("KEY_OID", szOid);
				editor.commit();
			}else{ //ERR NO
				String szErr = theJIXCommon.GetErrmsg();
				myApp.ToastTs(myApp.ConvertJT2FT(szErr));
			}
		}else{ //ERR FLAG
			String szErr = theJIXComm.GetErrmsg();
			myApp.ToastTs(myApp.ConvertJT2FT(szErr));
		}
	}

	/**
	 * 发送交易数据结构
	 * 
	 * @return
	 */
	public int PushServiceSendTqlDataByJIXCommon(String szTqlName, JIXCommon theJIXCommon,String szSendMark,int nObjId) {
		// Returns 1 once the service accepts the call. It returns -1 when the structure pointer is
		// 0, the service is unbound or the remote call throws; do-while(false) lets each early
		// break skip to the return.
		int ret = -1;
		do {
			// 协议数据不能为空
			if (theJIXCommon.GetIXCommonPtr() == 0)
				break;
			// 获取协议数据
			byte[] RecData = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().GetCIXCommData(theJIXCommon.GetIXCommonPtr());
			// 发送
			String strStructID = theJIXCommon.GetFuncIDStr();		
			try {
				if (null != mPushService)
				{
					mPushService.SendTqlDataByJIXCommon(szTqlName, strStructID, RecData, szSendMark,nObjId);
					ret = 1;
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} while (false);
		return ret;
	}
	
	/**
	 * 判断登录
	 * @return
	 */
	public boolean IsLoginOk(){
		return mbLoginOk;
	}
	
	/**
	 * 设置登录标识
	 * @param bLogFlag
	 */
	public void SetLoginFlag(boolean bLogFlag){
		// True asks a bound service to quit the internal session; false drops the account info.
		mbLoginOk = bLogFlag;
		if (mbLoginOk){
			if (mPushService != null)
			try {
				mPushService.QuiteNmYht();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			mYhtZhInfo = null;
		}
	}
	
	/**
	 * 交易push回调接口
	 *
	 */
	public interface tdxPushServiceRecListener {
		void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, Object recObj, JIXCommon theJIXComm);
	}
	
	/**
	 * 注册交易push回调接口
	 * @param l
	 */
	public void RegisterTdxPushServiceRecListener(tdxPushServiceRecListener l) {
		// A null listener is ignored; the same listener can be added more than once.
		if (mTdxPushServiceRecListenerList != null && l != null)
			mTdxPushServiceRecListenerList.add(l);
	}

	/**
	 * 反注册交易push回调接口
	 * @param l
	 */
	public void UnRegisterTdxPushServiceRecListener(tdxPushServiceRecListener l) {
		if (mTdxPushServiceRecListenerList != null)
			mTdxPushServiceRecListenerList.remove(l);
	}
	
	/**
	 * 用户session
	 */
	public static class YhtZhInfo{
        public String mszYhtMm = "";
        public String mszYhtZh = "";
        public String mszTdxId = "";
        public String mszToken = "";
        public String mszZhmc = "";
        public String mszSessionName = "";
        public String mszBase64Grtx = "";
        
        public YhtZhInfo(String szZh,String szMM){
        	mszYhtMm = szMM;
        	mszYhtZh = szZh;
        }
	}
	
	
	/**
	 * Replaces the current account info unconditionally, even when it is null.
	 */
	public YhtZhInfo GenYhtZhInfo(String szZh,String szMM){
		mYhtZhInfo = new YhtZhInfo(szZh,szMM);
		return mYhtZhInfo;
	}
	
	public void SetYhtZhInfo(YhtZhInfo yhtZhInfo){
		// Ignored when no account info is held, such as after SetLoginFlag(false).
		if (mYhtZhInfo != null)
			mYhtZhInfo = yhtZhInfo;
	}
	
	public YhtZhInfo GetYhtZhInfo(){
		return mYhtZhInfo;
	}
	
	/**
	 * 设置服务接口回调代理
	 * @param l
	 */
	public void RegisterTdxTxOnPushDataListener(tdxTxInterface.tdxTxOnPushDataListener l) {
		// Holds a single listener; a new one replaces the old, and null stops push delivery.
		mTdxTxOnPushDataListener = l;
	}
	
	/**
	 * 登录结果回调代理
	 * @return
	 */
	public LoginReusltListener GetLoginResultListener() {
		return mLoginReusltListener;
	}
	
	/**
	 * 注册登录结果回调代理
	 * @param l
	 */
	public void RegisterLoginReusltListener(LoginReusltListener l) {
		// Holds a single listener; null stops forwarding of "yht_session_sm" login results.
		mLoginReusltListener = l;
	}

	/**
	 * 登录结果回调接收接口
	 *
	 */
	public interface LoginReusltListener {
		void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm);
	}
}
