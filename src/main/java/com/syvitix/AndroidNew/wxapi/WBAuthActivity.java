/*
 * Runs Sina Weibo SSO authorization in an empty activity and passes the Weibo uid to SfdlCtroller
 * with account type "320". onCreate builds the controller with the same closing callbacks as the
 * QQ flow, builds AuthInfo from the configured app key and REDIRECT_URL, and starts authorize.
 * onActivityResult hands the result to SsoHandler, which reports to AuthListener; it parses the
 * token into the static mAccessToken, stores the user name in mWBUserInfo, starts the account
 * lookup and finishes. Success arrives later through LoginCallBack, which sets mbTokenLoginOk for
 * onDestroy.
 */
package com.syvitix.AndroidNew.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.syvitix.AndroidCore.App;

public class WBAuthActivity extends Activity 
{
	/**
	 * Cleared in each onCreate and set back to null when the parsed token is not a valid session.
	 */
	public static Oauth2AccessToken mAccessToken = null;								//微博token
	/** 授权回调页 */
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    
    /**
     * 授权接口的 Scope 参数，多个权限用逗号分隔。
     */
    public static final String SCOPE = 
            "email,direct_messages_read,direct_messages_write,"
    		+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,"
            + "invitation_write";
    
    private SsoHandler mSsoHandler;
    private AuthInfo mAuthInfo;
    
    private SfdlCtroller mSfdlCtroller = null;
    private App myApp = null;
    /**
     * Set only by LoginCallBack(true); onDestroy then calls myApp.DoBack() once more.
     */
    private boolean mbTokenLoginOk = false;												//登录是否成功
    /**
     * Replaced on each valid authorization; being static, it outlives the activity.
     */
    public static WBUserInfo mWBUserInfo;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
	    LinearLayout theLayout = new LinearLayout(this);
	    setContentView(theLayout);
	    mAccessToken = null;
	     
		myApp = (App) getApplicationContext();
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
		mAuthInfo = new AuthInfo(this, myApp.GetQsCfgStringFrame("APPIDXLWB", "YOUR_WEIBO_APP_KEY"), 
				REDIRECT_URL, "");
		
		mSsoHandler = new SsoHandler(this, mAuthInfo);
        mSsoHandler.authorize(new AuthListener());
    }
    
    class AuthListener implements WeiboAuthListener
    {
    	@Override
    	public void onComplete(Bundle values)
    	{
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // An invalid session clears the token and skips the lookup, but the activity still
            // finishes.
            if (mAccessToken.isSessionValid()) 
            {
            	String szUid = mAccessToken.getUid();
            	String szAccessToken = mAccessToken.getToken();
            	String szRefreshToken = mAccessToken.getRefreshToken();
            	// Falls back to "" when the bundle has no "userName"; the value goes to the
            	// controller as szSID.
            	String szUserName = values.getString("userName", "");
            	mWBUserInfo = new WBUserInfo(szUserName);
            	// An empty uid skips the lookup.
            	if( szUid != null && szUid.length() > 0 )
					mSfdlCtroller.GetZhConnect(SfdlCtroller.SM_SFDLCTROLLER_GETZHCONNECT_XLWB, szUid, "320", 
							myApp.GetQsCfgStringFrame("QSID", "0"), szUserName);
            } 
            else 
            {
            	mAccessToken = null;
                String code = values.getString("code", "");
            }
            // Finishes without waiting for the controller's reply; its callbacks call finish again
            // later.
            finish();
    	}

        @Override
        public void onWeiboException(WeiboException e)
        {
        	// Shows the SDK's error message, then closes the activity.
        	Toast.makeText(WBAuthActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        	finish();
        }

        @Override
        public void onCancel()
        {
        	finish();
        }
    }
    
    /**
     * SSO 授权结果通过 onActivityResult 返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
        // SSO 授权回调
        if (mSsoHandler != null)
        {
            // Lets the SDK finish the SSO exchange it started in onCreate and report to
            // AuthListener.
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
    
    @Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Reached after LoginCallBack(true) has already called DoBack and finish.
		if( mbTokenLoginOk )
			myApp.DoBack();
	}

    public class WBUserInfo
	{
		public String userName;
		public WBUserInfo(String szUserName)
		{
			userName = szUserName;
		}
	};
	
}
