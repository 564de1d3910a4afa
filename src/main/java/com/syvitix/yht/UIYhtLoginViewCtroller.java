/*
 * Handles the account login for the session named by SSGG_SSSESSION. It builds JSON requests,
 * sends them through the engine's session manager and handles the login result that arrives later.
 * LoginYht and LoginYhtByToken both go through LoginYhtMode, which records whether a token is
 * used, registers this object for login results and calls LoginServer. onTdxJyLoginResult then
 * fills the shared user info, saves a new token after a password login, and either marks the app
 * as logged in and tells the view or quits the session.
 */
package com.syvitix.yht;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONException;

public class UIYhtLoginViewCtroller extends tdxTxInterface implements 
tdxTxInterface.tdxJyLoginResultListener,  tdxTxInterface.tdxTxOnConnListener{
	/**
	 * Session name used by login, password check and quit; all three address the same session
	 * through it.
	 */
	private final static String SSGG_SSSESSION = "absssession";
	private UIYhtLoginView mYhtLoginView = null;
	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;
	private App myApp = null;
	
	private Context mContext = null;
	/**
	 * Set on each LoginYhtMode call and read when the result arrives, so it describes the most
	 * recent login request.
	 */
	private boolean mbLoginByToken = false;
	
	public UIYhtLoginViewCtroller( Context context) {
		mContext = context;
		// The static tdxTx.mtdxTxEngine is dereferenced here, so it has to be set before any
		// controller is created.
		mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		myApp = (App)context.getApplicationContext();
	}
	
	//退出实时港股,与服务器断开连接
	public void QuiteSSGG() {
		//退出实时港股广播
		myApp.SetSSGGFlag(false);
		// Broadcasts the logged-out state with the value "0"; the login path sends the same
		// notification id with "1".
		tdxParam p = new tdxParam();
		p.setTdxParam(0, 0, "0"); 
		myApp.GetRootView().OnViewNotify(268464170,  p);
		if(mtdxSessionMgrProtocol != null) {
			mtdxSessionMgrProtocol.QuiteSession(SSGG_SSSESSION);
		}
	}
	
	public void UnRegistListenJyLogin() {
		tdxTx.mtdxTxEngine.UnRegistListenJyLogin(this);
	}
	
	public void SetBaseViewInfo(UIYhtLoginView thYhtLoginView) {
		mYhtLoginView = thYhtLoginView;
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm) {
		
		if(szSendMark.equals("CheckPassword")){
			
		}
	}
	
	/**
	 * Returns 1 once the request is built and handed to SendTqlData, whatever rc holds, and
	 * returns 0 only if building the JSON throws. The reply is delivered to OnRecTqlData tagged
	 * with the send mark "CheckPassword".
	 */
	public int CheckPassword(int nAtype,String strAcc,String strPwd)	{
		int nResult = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("BTYPE", 300);
			theJsonIXComm.Add("ATYPE", nAtype);
			theJsonIXComm.Add("AID", strAcc);
			theJsonIXComm.Add("APASD", strPwd);
			
			int rc = mtdxSessionMgrProtocol.SendTqlData(SSGG_SSSESSION,"PUL.check_password", theJsonIXComm.GetArrayString(),"CheckPassword",this);
			Log.e("OnTdxTxConn", ""+rc);			
			nResult = 1;
		} catch (JSONException e) {
			nResult = 0;
			e.printStackTrace();
		}		
		return nResult;
	}
	/**
	 * 登录
	 */
	public int LoginYht(String strAcc, String strPwd) {
		return LoginYhtMode(false, strAcc, strPwd);
	}
	/**
	 * 用token登录
	 */
	public int LoginYhtByToken() {
		SharedPreferences sharedPrefs = mContext.getSharedPreferences(UIYhtLoginView.SHARED_YHT, Context.MODE_PRIVATE);
		String szToken = sharedPrefs.getString(UIYhtLoginView.KEY_TOKEN, "");
		//小于1就无效
		if(myApp.GetQsCfgIntHQ("SSGG", 0) == 1 && szToken.length() >= 1){
			return LoginYhtMode(true, "", "");
		}else{
			return 0;
		}
	}
	
	/**
	 * 正式调用登录函数
	 * @param bUseToken //是否使用token登录
	 */
	public int LoginYhtMode(boolean bUseToken, String strAcc, String strPwd) {
		int result;
		mbLoginByToken = bUseToken;
		if(!mbLoginByToken&&(strAcc.isEmpty() || strPwd.isEmpty())){
			if (mYhtLoginView != null)
				mYhtLoginView.tdxMessageBox("请输入用户名密码!");
			result = -1;
		}else{
			// Registered before sending so that the result reaches onTdxJyLoginResult.
			tdxTx.mtdxTxEngine.RegistListenJyLogin(this);
			tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
			try {
				String strMachineInfo = myApp.genMachineInfo(strAcc, strAcc);
				
				if(mbLoginByToken) {		
					SharedPreferences sharedPrefs = mContext.getSharedPreferences(UIYhtLoginView.SHARED_YHT, Context.MODE_PRIVATE);
					String szToken = sharedPrefs.getString(UIYhtLoginView.KEY_TOKEN, "");
					
					// In token mode the token is sent next to InputZH and PWD, which are both
					// empty strings.
					aJosnIXComm.Add("Token", szToken);
				}
				
				aJosnIXComm.Add("InputZH", strAcc);
				aJosnIXComm.Add("PWD", strPwd);
				aJosnIXComm.Add("InputZHLB", "290"); // 290港股账户
				aJosnIXComm.Add("YWLX","0");
				aJosnIXComm.Add("MobileMachineInfo", strMachineInfo);
				
				int rc = mtdxSessionMgrProtocol.LoginServer(200, SSGG_SSSESSION, aJosnIXComm.GetString());
				result = rc;
				if (rc == 1) {
					Log.e("mTdxSessionMgrProtocol", "Conn Suc");

				} else {
					Log.e("mTdxSessionMgrProtocol", "Conn  Faile:" + rc);
				}
			} catch (JSONException e) {
				result = -1;
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public void OnTdxTxConn(String szSessionName, int nReconnFlag) {
		
	}

	@Override
	public void onTdxJyLoginResult(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName,
			JIXCommon theJIXComm) {
		// A nonzero nErrFlag shows szErrInfo and clears the password, but handling still continues
		// to the return number check below.
		if(nErrFlag!=0)	{
			if (mYhtLoginView != null) {
				String szMsg = theJIXComm.GetErrmsg();
				mYhtLoginView.tdxMessageBox(szErrInfo);
				mYhtLoginView.onLoginFailed();
			}
		}
		//查看错误
		int nReturnNo = theJIXComm.GetReturnNo();
		// A return number of 0 counts as success, and the first row of the reply is copied into
		// the shared tdxYhtUserInfo.
		if(nReturnNo == 0)
		{
			theJIXComm.MoveToFirst();
			
			//获取用户信息
			tdxYhtUserInfo theYhtUserInfo = tdxYhtUserMan.GetYhtUserInfo();
			theYhtUserInfo.mstrTdxId = theJIXComm.GetItemValueFromKey("TDXID");
			theYhtUserInfo.mstrZh = theJIXComm.GetItemValueFromKey("ZH");
			theYhtUserInfo.mstrZhmc = theJIXComm.GetItemValueFromKey("ZHMC");
			theYhtUserInfo.mstrQsid = theJIXComm.GetItemValueFromKey("QSID");
			theYhtUserInfo.mstrYyb = theJIXComm.GetItemValueFromKey("YYB");
			theYhtUserInfo.mstrGID = theJIXComm.GetItemValueFromKey("GID");
			theYhtUserInfo.mstrGName = theJIXComm.GetItemValueFromKey("GName");
			theYhtUserInfo.mRightEx = theJIXComm.GetItemValueFromKey("RightEx");
			theYhtUserInfo.mToken = theJIXComm.GetItemValueFromKey("Token");
			
			// Only a password login saves the returned token, overwriting any earlier one. A token
			// login unregisters here instead, while a password login stays registered until the
			// view's ExitView.
			if(!mbLoginByToken) {
				//保存token
				SharedPreferences sharedPrefs = mContext.getSharedPreferences(UIYhtLoginView.SHARED_YHT, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString(UIYhtLoginView.KEY_TOKEN, theYhtUserInfo.mToken);
				editor.commit();
			}else {
				UnRegistListenJyLogin();
			}
			//录入手机号
			if(theYhtUserInfo.mRightEx.contains("S") || theYhtUserInfo.mRightEx.contains("Z")){
				//通知母菜单录入手机号
				tdxParam p = new tdxParam();
				p.setTdxParam(0, 3, "13000000000"); 		//手机号码 
				p.setTdxParam(1, 3, "1000000");			//用户ID
				myApp.GetRootView().OnViewNotify(268464167,  p);
			}
			
			//港股权限，开始激活
			if(theYhtUserInfo.mRightEx.contains("H")) {
				myApp.SetSSGGFlag(true);
				//登陆实时港股广播
				tdxParam p = new tdxParam();
				p.setTdxParam(0, 0, "1"); 
				myApp.GetRootView().OnViewNotify(268464170,  p);
				//通知登录成功
				if(mYhtLoginView != null)
					mYhtLoginView.onLoginSuc();
			}else {
				QuiteSSGG();
			}
		}else {
			if (mYhtLoginView != null) {
				String szErrMsg = theJIXComm.GetErrmsg(); 
				// This path shows the reply's own error text rather than szErrInfo.
				mYhtLoginView.tdxMessageBox(szErrMsg);
				mYhtLoginView.onLoginFailed();
				}
		}
	}
}
