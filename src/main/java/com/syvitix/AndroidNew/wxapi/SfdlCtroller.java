/*
 * Links a third-party login (WeChat, QQ or Weibo) to the user's main account and logs that account
 * in to the message service. GetZhConnect sends either PULconnectAccount or PULcgetZhConnect
 * through the push service, chosen by the "isBind" flag read from the "SFDL" preferences at
 * construction. Replies reach OnRecTqlData keyed by send mark: a lookup reply is scanned for
 * entries of type "340", each of which sends SSOapplysso; the SSO reply yields a token that is
 * saved and used for LoginMsgZxSfdl, with SetLoginReusltListener registered first to receive the
 * outcome. An error or empty lookup reply calls UnBindYht and posts a handler message instead.
 * mszYhtZh carries the account id from the lookup step into the SSO and login steps.
 */
package com.syvitix.AndroidNew.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.syvitix.AndroidCore.App;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTxInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SfdlCtroller extends tdxTxInterface
{
	public static final String SM_SFDLCTROLLER_GETZHCONNECT_WX = "SM_SFDLCTROLLER_GETZHCONNECT_WX";
	public static final String SM_SFDLCTROLLER_GETZHCONNECT_QQ = "SM_SFDLCTROLLER_GETZHCONNECT_QQ";
	public static final String SM_SFDLCTROLLER_GETZHCONNECT_XLWB = "SM_SFDLCTROLLER_GETZHCONNECT_XLWB";
	public static final String SM_SFDLCTROLLER_SSOAPPLYSSO = "SM_SFDLCTROLLER_SSOAPPLYSSO";
	public static final String SM_SFDLCTROLLER_CONNECTACCOUNT = "SM_SFDLCTROLLER_CONNECTACCOUNT";
	
	private SharedPreferences mSp;
	/**
	 * Read once in the constructor, default false, and not changed in this class.
	 */
	private boolean mbIsBind;			//是否是绑定操作
	private CallBackListener mCallBackListener = null;
	private Context mContext = null;
	private App myApp = null;
	private Handler mHandler = null;
	/**
	 * Empty until ResolverGetZhConnect finds a type "340" entry; then read by ResolverSSOapplysso
	 * and the login listener.
	 */
	private String mszYhtZh = "";		//用户账号			
	public SfdlCtroller( Context context )
	{
		super();
		mContext = context;
		myApp = (App)context.getApplicationContext();
		mHandler = myApp.GetHandler();
		mSp = mContext.getSharedPreferences("SFDL", Context.MODE_PRIVATE);
		mbIsBind = mSp.getBoolean("isBind", false);
	}
	
	/**
	 * Asks the app's MsgServiceManager for a request id tied to this controller; a new id is
	 * generated for each request sent.
	 */
	public int GenServiceSendID()
	{
		return myApp.GetMsgServiceManager().GenReqObjID(this);
	}
	
	public void GetZhConnect( String szSendMark, String szAID, String szATYPE, String szQSID, String szSID )
	{
		// With no push service nothing is sent and neither callback runs.
		if( MsgServiceManager.mPushService != null )
		{
			try
			{
				// Callers pass the nickname or user name as szSID; in bind mode it goes to
				// PULconnectAccount, otherwise PULcgetZhConnect is sent, and both replies carry
				// the same GETZHCONNECT mark into ResolverGetZhConnect.
				if( mbIsBind )
					MsgServiceManager.mPushService.PULconnectAccount(szSendMark, szQSID, szSID, szATYPE, szAID, "", "", "", "1", GenServiceSendID());
				else
					MsgServiceManager.mPushService.PULcgetZhConnect(szSendMark, szAID, szATYPE, szQSID, GenServiceSendID());
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm)
	{
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
		// Any nonzero error flag toasts and drops the reply whatever its mark, so the activity
		// gets no callback.
		if( nErrFlag != 0 )
		{
			//联网时返回数据错误
			myApp.ToastTs(myApp.ConvertJT2FT("返回数据错误。"));
			return;
		}
		// Marks match those passed when sending; replies with other marks are ignored.
		if( szSendMark.equals(SM_SFDLCTROLLER_GETZHCONNECT_WX) || szSendMark.equals(SM_SFDLCTROLLER_GETZHCONNECT_QQ) 
			|| szSendMark.equals(SM_SFDLCTROLLER_GETZHCONNECT_XLWB) )		//绑定账号
		{
			ResolverGetZhConnect(szSendMark, szResult);
		}
		else if( szSendMark.equals(SM_SFDLCTROLLER_SSOAPPLYSSO) )
		{
			ResolverSSOapplysso(szResult);
		}
	}

	public void ResolverSSOapplysso( String szResult )
	{
		try
		{
			// Element 0 is a header array string [errNo, errInfo, ...] and element 3 holds the
			// content array whose first item is the token, e.g. ["[0,\"\"]", x, y, "[\"tok\"]"]
			// gives szToken "tok".
			JSONArray jsArray = new JSONArray(szResult);
			String szHeadInfo = jsArray.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			// A missing error number defaults to -1 and is treated as an error.
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1, "");
			if( nErrNo != 0 )
			{
				myApp.ToastTs(myApp.ConvertJT2FT(szErrInfo));
				return;
			}
			String szContent = jsArray.optString(3, "");
			JSONArray jsContent = new JSONArray(szContent);
			String szToken = jsContent.optString(0, "");
			if( MsgServiceManager.mPushService != null )
			{
				// Registered before LoginMsgZxSfdl is called so the login result has a listener
				// waiting.
				SetLoginReusltListener();
				try
				{
					SharedPreferences tdxInfo =  mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = tdxInfo.edit();
					// An empty token is not stored, yet commit still runs and login is still
					// attempted with it.
					if( szToken != null && szToken.length() > 0 )
					{
						//将获得权证保存起来
						editor.putString("KEY_SMTOKEN", szToken);
					}
					editor.commit();
					
					//登录消息主站
					JSONObject theJson = new JSONObject();
					theJson.put("MobileMachineInfo", myApp.genMachineInfo(mszYhtZh, szToken));
					MsgServiceManager.mPushService.LoginMsgZxSfdl(mszYhtZh, szToken, theJson.toString(), myApp.GetTdxAndroidCore().getDevId());
				}
				catch (RemoteException e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	public void ResolverGetZhConnect( String szSendMark, String szResult )
	{
		try
		{
			JSONArray jsArray = new JSONArray(szResult);
			String szHeadInfo = jsArray.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			// Header is [errNo, errInfo, total]; entries start at index 3, so entry i sits at i+3,
			// e.g. total 2 reads indexes 3 and 4.
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1, "");
			int nTolNums = jsHeadInfo.optInt(2, 0);
			// An error or zero entries both mean no linked account: the activity is told to close
			// and UnBind posts a message.
			if( nErrNo != 0 || nTolNums == 0 )
			{
				if( mCallBackListener != null )
					mCallBackListener.UnBindYht();
				UnBind(szSendMark);
				return;
			}

			for( int i=0; i<App.MIN(nTolNums, 20); i++ )
			{
				String szMsg = jsArray.optString(i+3, "");
				// Fields are read by position; only ATYPE, AID and REALYYB are used below.
				JSONArray jsMsg = new JSONArray(szMsg);
				String szEID = jsMsg.optString(0, "");
				String szATYPE = jsMsg.optString(1, "");
				String szAID = jsMsg.optString(2, "");
				String szYYBID = jsMsg.optString(3, "");
				String szPATHID = jsMsg.optString(4, "");
				String szREALYYB = jsMsg.optString(5, "");
				String szSG = jsMsg.optString(6, "");
				String szUBLACK = jsMsg.optString(7, "");
				String szGID = jsMsg.optString(8, "");
				String szMID = jsMsg.optString(9, "");
				
				// The loop does not stop at a match: each "340" entry sends its own SSO request
				// and mszYhtZh ends as the last one's AID; with no match nothing further happens.
				if( szATYPE.equals("340") )			//找到已经绑定的一账通账号  直接登录支持
				{
					if ( MsgServiceManager.mPushService != null )
					{
						try
						{
							mszYhtZh = szAID;
							MsgServiceManager.mPushService.SSOapplysso(SM_SFDLCTROLLER_SSOAPPLYSSO, mszYhtZh, szREALYYB, szATYPE, "2", GenServiceSendID());
						}
						catch (RemoteException e)
						{
							e.printStackTrace();
						}
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The atype value is chosen by send mark; an unknown mark leaves atype unset in the bundle.
	 */
	public void UnBind( String szSendMark )
	{
		Bundle bundle = new Bundle();
		bundle.putInt("key_openviewid", 0x63030000);
		//atype: 310微信账号; 311qq账号; 320新浪微博账号
		if( szSendMark.equals(SM_SFDLCTROLLER_GETZHCONNECT_WX) )
			bundle.putInt("atype", 310);
		else if( szSendMark.equals(SM_SFDLCTROLLER_GETZHCONNECT_XLWB) )
			bundle.putInt("atype", 320);
		else if( szSendMark.equals(SM_SFDLCTROLLER_GETZHCONNECT_QQ) )
			bundle.putInt("atype", 311);
		// Only the non-bind branch attaches the bundle, so atype and the view id reach the handler
		// only when not binding.
		if( !mbIsBind )
		{			
			Message msg = new Message();
			msg.what = 1342177281;
			msg.arg1 = 1667235840;
			msg.arg2 = 2;
			msg.setData(bundle);
			mHandler.sendMessage(msg);
		}
		else
		{
			Message msg = new Message();
			msg.what = 1342177281;
			msg.arg1 = 1668284416;
			msg.arg2 = 1;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Registers a new listener on each call and returns true whether or not the push service
	 * exists.
	 */
	public boolean SetLoginReusltListener()
	{
		if ( MsgServiceManager.mPushService != null )
		{
			MsgServiceManager.LoginReusltListener loginlistener = new MsgServiceManager.LoginReusltListener()
			{
				@Override
				public void OnLoginReuslt(int nErrFlag, String szErrInfo,
						int nLoginType, String szSessionName,
						JIXCommon theJIXComm)
				{
					// Three outcomes: a nonzero flag toasts; a nonzero return number quits the
					// "yht_session_sm" session and toasts the server message; zero marks login
					// done, stores account info, notifies the activity and saves the OID.
					if ( nErrFlag == 0 )
					{
						int nErrNo = theJIXComm.GetReturnNo();
						if ( nErrNo == 0 )
						{
							//设置登录成功
							myApp.GetMsgServiceManager().SetLoginFlag(true);
							//更新用户信息
							MsgServiceManager.YhtZhInfo theYhtZhInfo = myApp.GetMsgServiceManager().GenYhtZhInfo(mszYhtZh, "");
							theYhtZhInfo.mszTdxId = theJIXComm.GetItemValueFromKey("TDXID");
							theYhtZhInfo.mszToken = theJIXComm.GetItemValueFromKey("Token");
							theYhtZhInfo.mszSessionName = szSessionName;
							theYhtZhInfo.mszZhmc = theJIXComm.GetItemValueFromKey("ZHMC");
							String szOid = theJIXComm.GetItemValueFromKey("OID");
							// TDXID, Token, ZHMC and the session name are copied from the login
							// reply into the account info before it is stored.
							myApp.GetMsgServiceManager().SetYhtZhInfo(theYhtZhInfo);
							if( mCallBackListener != null )
								mCallBackListener.LoginCallBack(true);
							
							SharedPreferences tdxInfo =  mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = tdxInfo.edit();
							// OID is kept under KEY_OID in the same "SHARED_YHTINFO" file as
							// KEY_SMTOKEN.
							editor.putString("KEY_OID", szOid);
							editor.commit();
						}
						else
						{
							try
							{
								myApp.GetMsgServiceManager().mPushService.QuiteSession("yht_session_sm");
							}
							catch (RemoteException e)
							{
								e.printStackTrace();
							}
							String szErr = theJIXComm.GetErrmsg();
							myApp.ToastTs(myApp.ConvertJT2FT(szErr));
						}
					}
					else
					{
						//联网时返回数据错误
						myApp.ToastTs(myApp.ConvertJT2FT("登录错误."));
					}
				}
			};
			
			myApp.GetMsgServiceManager().RegisterLoginReusltListener(loginlistener);
		}
		return true;
	}
	
	public void SetCallBackListener( CallBackListener listener )
	{
		// Must be set before replies arrive; while null, the UnBindYht and LoginCallBack calls are
		// skipped.
		mCallBackListener = listener;
	}
	
	public interface CallBackListener
	{
		void UnBindYht();
		void LoginCallBack( boolean bOk );
	}
	

}
