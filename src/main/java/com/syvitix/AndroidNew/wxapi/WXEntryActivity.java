/*
 * Handles WeChat SDK callbacks for login and sharing. The SDK calls onResp with the result of a
 * login or a share. A login result carries a code, which a worker thread trades for an access
 * token and then for the user's profile, using two blocking HTTP GETs in sequence. The profile is
 * stored in the static mUserInfo, and SfdlCtroller.GetZhConnect is then called on the UI thread.
 * The controller's callback finishes the activity, and on success it sets mbTokenLoginOk, which
 * makes onDestroy call mApp.DoBack. A share result only shows a toast.
 */
package com.syvitix.AndroidNew.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.syvitix.AndroidCore.App;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Implements IWXAPIEventHandler so that mWxApi.handleIntent can route the SDK's requests and
 * responses back to onReq and onResp.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	/**
	 * Profile fields copied from the userinfo JSON reply; each starts as "" so an unfilled field
	 * reads as empty rather than null.
	 */
	public static class UserInfo{
	    public String openid = "";
	    public String nickname = "";
	    public String sex = "";
	    public String language = "";
	    public String city = "";
	    public String province = "";
	    public String country = "";
	    public String headimgurl = "";
	    public String privilege = "";
	    public String unionid = "";		    		    
	}
	
	/**
	 * Holds the login response so the worker thread started in onResp can read it.
	 */
	private SendAuth.Resp 		 mRespBack  = null;	
    /**
     * GetTokenUrl fills APP_ID, APP_SECRET and APP_CODE with plain String.replace, so a code of
     * "abc" becomes code=abc in the query.
     */
    public static String TOKEN_BASE = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APP_ID&secret=APP_SECRET&code=APP_CODE&grant_type=authorization_code";  
    /**
     * GetUserInfoUrl replaces ACCESS_TOKEN and OPEN_ID in the same way.
     */
    public static String USER_BASE = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPEN_ID";
    public static String SECRET = "YOUR_WX_APP_SECRET";
    /**
     * Static, so the profile outlives this activity; it is reset to null in onCreate and set only
     * when a profile reply has a non-empty unionid.
     */
    public  static UserInfo mUserInfo = null;
    private   App 			mApp 		= null;
    private SfdlCtroller mSfdlCtroller = null;
    /**
     * Set only by LoginCallBack(true) and read in onDestroy.
     */
    private	  boolean   mbTokenLoginOk = false;
    
	private IWXAPI        		mWxApi     = null;
	private String             mSzAppid_WX; 	
    @Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		// The listener must be registered here, before any response arrives, because GetZhConnect
		// reports back only through it.
		mSfdlCtroller = new SfdlCtroller(this);
	    mSfdlCtroller.SetCallBackListener(new SfdlCtroller.CallBackListener() {		
			@Override
			public void UnBindYht() {
				// 关闭该activity
				WXEntryActivity.this.finish();
			}
			@Override
			public void LoginCallBack(boolean bOk) {
				if( bOk ){
					mbTokenLoginOk = true;
					mApp.DoBack();
				}
				WXEntryActivity.this.finish();
			}
		});
	    // Clears the previous login's profile, so a failed login leaves mUserInfo null.
	    mUserInfo = null;
	    mApp = (App)getApplicationContext();
	    // Reads the app id from the configuration, with a default value when the key is missing.
	    mSzAppid_WX = mApp.GetQsCfgStringFrame("APPIDWX", "YOUR_WX_APP_ID");  
	    mWxApi = WXAPIFactory.createWXAPI(this, mSzAppid_WX, false);
	    // Dispatches the launching intent to onReq or onResp through this handler.
	    mWxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq arg0) {
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the newest one.
		setIntent(intent);
		mWxApi.handleIntent(intent, this);
		finish();
	}

	@Override
	public void onResp(BaseResp res) {
		finish();
		// A SendAuth.Resp means a login result; every other response is treated as a share result.
		if( res instanceof SendAuth.Resp){
	        mRespBack = (SendAuth.Resp)res;
	        // A null or empty code cannot be exchanged for a token, so the login fails at once.
	        if( mRespBack != null && 
	            mRespBack.code != null && mRespBack.code.length() >= 1 ){
	        	// The token and profile requests block on the network, so they run off the UI
	        	// thread.
	        	new Thread(new Runnable(){ public void run(){ HttpGetToken(mRespBack); } }).start();
	        }else{
	        	ErrFinish();
	        }			
		}else{
			// Error codes other than these three show no toast.
			switch( res.errCode )
			{
			case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(mApp, "分享成功", Toast.LENGTH_SHORT).show();
                break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(mApp, "分享取消", Toast.LENGTH_SHORT).show();
                break;
			case BaseResp.ErrCode.ERR_SENT_FAILED:
                Toast.makeText(mApp, "分享失败", Toast.LENGTH_SHORT).show();
                break;
			}
		}
         
     }  
     
	/**
	 * Performs a blocking HTTP request on the calling thread (onResp runs it on a worker thread,
	 * and the results reach the UI thread again); any exception is printed and swallowed, so a
	 * network failure ends silently with no ErrFinish.
	 */
	public void HttpGetToken(SendAuth.Resp res)
	{
	    if( res != null )
	    {
	        String url = GetTokenUrl(res.code);
	        HttpGet getMethod = new HttpGet(url);  
	        HttpClient httpClient = new DefaultHttpClient();  
	        HttpResponse httpResponse;
			try {
				
				httpResponse = httpClient.execute(getMethod);
				TokenResult(httpResponse);
			} catch (Exception e) {
				e.printStackTrace();
			}    
	    } 	
	}
	
	/**
	 * Parses only the first line of the body as JSON and uses only access_token and openid. If
	 * reading or parsing throws, access_token stays "", and ErrFinish runs on the UI thread.
	 */
	private void  TokenResult(HttpResponse res)
	{
		if( res != null ){
			String      access_token = "";
		    String 		openid = "";
		    
		    HttpEntity entity;
			InputStream is;
			try {
				entity = res.getEntity();
		        is = entity.getContent();				
			    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			    String szInfo = reader.readLine();
			    JSONObject JsObj = new JSONObject(szInfo);
			    access_token = JsObj.optString("access_token", "");
			    String expires_in = JsObj.optString("expires_in", "");
			    String refresh_token = JsObj.optString("refresh_token", "");
			    openid = JsObj.optString("openid", "");
			    String scope = JsObj.optString("scope","");
			    String unionid = JsObj.optString("unionid","");
			    
			} catch (Exception e) {
				e.printStackTrace();
			}
		    if( access_token != null && access_token.length() >= 1 ){
		    	HttpGetUserInfo( access_token, openid );
		    }else{
		    	runOnUiThread(new Runnable(){ public void run(){ ErrFinish(); } });
		    }
			
		}	
	}
	
	/**
	 * Runs on the worker thread that TokenResult runs on; any exception is printed, and the login
	 * then ends with no message.
	 */
	public void HttpGetUserInfo( String access_token, String openid  )
	{
		String url = GetUserInfoUrl( access_token, openid );
        HttpGet getMethod = new HttpGet(url);  
        HttpClient httpClient = new DefaultHttpClient();  
        HttpResponse httpResponse;
		try {			
			httpResponse = httpClient.execute(getMethod);
			UserInfoResult(httpResponse);
		} catch (Exception e) {
			e.printStackTrace();
		}         
	}
	
	/**
	 * Copies the profile JSON into locals. A parse failure leaves every local as "", which fails
	 * the unionid check and ends the flow without feedback.
	 */
	private void  UserInfoResult(HttpResponse res)
	{
		if( res != null ){
			String      openid = "";
		    String 		nickname = "";
		    String 		sex = "";
		    String 		language = "";
		    String 		city = "";
		    String 		province = "";
		    String 		country = "";
		    String 		headimgurl = "";
		    String 		privilege = "";
		    String 		unionid = "";		    		    
		    
		    HttpEntity entity;
			InputStream is;
			try {
				entity = res.getEntity();
		        is = entity.getContent();				
			    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			    String szInfo = reader.readLine();
			    JSONObject JsObj = new JSONObject(szInfo);
			    openid 	        = JsObj.optString("openid", "");			    
				nickname        = JsObj.optString("nickname", "");			    
				sex				= JsObj.optString("sex", "");					    
				language        = JsObj.optString("language", "");			
				city         	= JsObj.optString("city", "");		
				province        = JsObj.optString("province", "");			
				country         = JsObj.optString("country", "");			
				headimgurl      = JsObj.optString("headimgurl", "");		
				privilege       = JsObj.optString("privilege", "");		
				unionid         = JsObj.optString("unionid", "");		
			} catch (Exception e) {
				e.printStackTrace();
			}
		    
		    // A profile counts only when unionid is non-empty; otherwise mUserInfo stays null and
		    // GetZhConnect is never called.
		    if (unionid != null && unionid.length() > 0) {
				mUserInfo = new UserInfo();
				mUserInfo.openid = openid;
				mUserInfo.nickname = nickname;
				mUserInfo.sex = sex;
				mUserInfo.language = language;
				mUserInfo.city = city;
				mUserInfo.province = province;
				mUserInfo.country = country;
				mUserInfo.headimgurl = headimgurl;
				mUserInfo.privilege = privilege;
				mUserInfo.unionid = unionid;
				
		        if (unionid != null && unionid.length() > 0) {
					// Final copies are needed because the Runnable captures these values.
					final String szOpenid = openid, szNickname = nickname;
					// GetZhConnect runs on the UI thread, and its result comes back through
					// LoginCallBack.
					runOnUiThread(new Runnable(){ public void run(){
					mSfdlCtroller.GetZhConnect("SM_SFDLCTROLLER_GETZHCONNECT_WX", 
							szOpenid, "310", mApp.GetQsCfgStringFrame("QSID", "0"), szNickname);
					} });
		        }
			}
		}	
	}
	
	private String GetUserInfoUrl(String access_token, String openid ) {
		String szUrl = USER_BASE.replace("ACCESS_TOKEN", access_token).replace("OPEN_ID", openid);
		return szUrl;
	}	
	
	private String GetTokenUrl(String code) {
		// The secret comes from the "SECRETWX" configuration key, with a default value.
		String szUrl = TOKEN_BASE.replace("APP_ID", mSzAppid_WX).replace("APP_SECRET",mApp.GetQsCfgStringFrame("SECRETWX", "YOUR_WX_APP_SECRET")).replace("APP_CODE", code);
		return szUrl;
	}	
	
	// 登录失败时提示并关闭
	public void ErrFinish()
	{
		// Callers reach this method on the UI thread, directly from onResp or through
		// runOnUiThread.
		mApp.ToastTs("登录失败!");
		finish();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Set only after LoginCallBack(true).
		if( mbTokenLoginOk ){
			mApp.DoBack();
		}
	}
}
