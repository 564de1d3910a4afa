/*
 * Runs a QQ sign-in through the Tencent SDK inside an empty activity and hands the resulting
 * openid to SfdlCtroller to look up the linked account. onCreate builds the controller and its
 * closing callbacks, creates the Tencent instance from the app config, and starts login;
 * onActivityResult forwards the SDK result to the login listener. On success, BaseUiListener
 * stores openid and token in the Tencent instance, fetches the nickname, calls GetZhConnect with
 * account type "311", then finishes. The public static mQQuserInfo and mPersonalInfo keep the last
 * results after the activity ends, and LoginCallBack(true) sets mbTokenLoginOk for onDestroy.
 */
package com.syvitix.AndroidNew.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQAuthActivity extends Activity
{
	public static String SCOPE = "get_simple_userinfo";
	/**
	 * Cleared in each onCreate and filled in BaseUiListener.onComplete; being static, it survives
	 * the activity.
	 */
	public static QQuserInfo mQQuserInfo = null;										//qq用户信息
	public static PersonalInfo mPersonalInfo = null;									//qq个人信息
	private App myApp = null;
	private Tencent mTencent = null;													//腾讯认证
	private IUiListener mQQListener = null;
	private SfdlCtroller mSfdlCtroller = null;
	/**
	 * Set only by LoginCallBack(true); onDestroy reads it and calls myApp.DoBack() once more after
	 * finish.
	 */
	private boolean mbTokenLoginOk = false;												//登录是否成功
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LinearLayout theLayout = new LinearLayout(this);
        setContentView(theLayout);
        mQQuserInfo = null;
    	myApp = (App) getApplicationContext();
    	// The controller reads its bind flag from preferences here; UnBindYht just closes the
    	// activity, LoginCallBack closes it after recording success.
    	mSfdlCtroller = new SfdlCtroller(this);
    	mSfdlCtroller.SetCallBackListener(new SfdlCtroller.CallBackListener()
		{
			@Override
			public void UnBindYht()
			{
				finish();
			}
			
			@Override
			public void LoginCallBack(boolean bOk)
			{
				if( bOk )
				{
					mbTokenLoginOk = true;
					myApp.DoBack();
				}
				finish();
			}
		});
    	mTencent = Tencent.createInstance(myApp.GetQsCfgStringFrame("APPIDQQ", "YOUR_QQ_APP_ID"), getApplicationContext());
		// A session still valid from an earlier run is logged out before the login check below.
		if( mTencent.isSessionValid() )
		{
			mTencent.logout(this);
		}
		
    	if( !mTencent.isSessionValid() )
    	{
    		mQQListener = new BaseUiListener();
    		// The login result comes back through onActivityResult, which passes it to
    		// Tencent.onActivityResultData with this same listener.
    		mTencent.login(this, SCOPE, mQQListener);
    	}
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// mQQListener stays null if login was not started in onCreate.
		if( mTencent != null )
			Tencent.onActivityResultData(requestCode, resultCode, data, mQQListener);
	}
    
    @Override
	protected void onDestroy()
	{
		super.onDestroy();
		if( mbTokenLoginOk )
			myApp.DoBack();
	}

    public class PersonalInfo
	{
		public String nickname;
		public PersonalInfo(String nick)
		{
			nickname = nick;
		}
	};
	
    private class BaseUiListener implements IUiListener
    {
		@Override
		public void onComplete(Object response)
		{
			// Assumes the SDK response is a JSONObject; any missing key becomes "" in QQuserInfo
			// rather than null.
			mQQuserInfo = new QQuserInfo((JSONObject)response);
			
			//初始化openid和token
			mTencent.setOpenId(mQQuserInfo.openid);
			mTencent.setAccessToken(mQQuserInfo.access_token, mQQuserInfo.expires_in);
			
			//获取用户信息
			UserInfo mUserInfo = new UserInfo(myApp, mTencent.getQQToken());
		    // A second asynchronous request; the nickname arrives in the inner onComplete.
		    mUserInfo.getUserInfo(new IUiListener()
		    {
		    	
		    	@Override
		        public void onComplete(Object jsobj)
		        {
		        	String szNick = "";
		        	try
		        	{
						// If "nickname" is absent, the JSONException is caught and szNick stays
						// "".
						szNick = ((JSONObject)jsobj).getString("nickname");
					}
		        	catch (JSONException e)
		        	{
						e.printStackTrace();
					}
		            mPersonalInfo = new PersonalInfo(szNick);
		            // An empty openid skips the account lookup, but the activity still finishes
		            // below.
		            if( mQQuserInfo.openid != null && mQQuserInfo.openid.length()>0 )
						mSfdlCtroller.GetZhConnect(SfdlCtroller.SM_SFDLCTROLLER_GETZHCONNECT_QQ, mQQuserInfo.openid, "311", 
								myApp.GetQsCfgStringFrame("QSID", "0"), szNick);
		             // Finishes without waiting for the lookup reply; the controller's callbacks
		             // later call finish on this activity again.
		             finish();
		        }
		        
		        @Override
		        public void onCancel()
		        {
		        	
		        }
		        
		        @Override
		        public void onError(UiError error)
		        {
		        }
		    });
		}

		@Override
		public void onError(UiError e)
		{
			// On a login error the toast is shown and the activity stays open.
			myApp.ToastTs("登陆错误.");
		}

		@Override
		public void onCancel()
		{
			finish();
		}
    }
    
    /**
     * Every field starts as "", so no field is null; a null jsobj leaves all of them "".
     */
    public static class QQuserInfo
	{
		public String ret;
		public String pay_token, pf, query_authority_cost, authority_cost, openid, expires_in, pfkey, msg, access_token, login_cost;
		public QQuserInfo(JSONObject jsobj)
		{
			ret = "";pay_token = "";pf = "";query_authority_cost = "";
			authority_cost = "";openid = "";expires_in = "";pfkey = "";
			msg = "";access_token = "";login_cost = "";
			if( jsobj != null )
			{
				ret = jsobj.optString("ret", "");
				pay_token = jsobj.optString("pay_token", "");
				pf = jsobj.optString("pf", "");
				query_authority_cost = jsobj.optString("query_authority_cost", "");
				authority_cost = jsobj.optString("authority_cost", "");
				openid = jsobj.optString("openid", "");
				expires_in = jsobj.optString("expires_in", "");
				pfkey = jsobj.optString("pfkey", "");
				msg = jsobj.optString("msg", "");
				access_token = jsobj.optString("access_token", "");
				login_cost = jsobj.optString("login_cost", "");
			}
		}
	};
	
}
