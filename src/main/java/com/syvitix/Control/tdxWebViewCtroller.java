/*
 * Bridges calls from a tdxWebView page to native app actions and sends the replies back into the
 * page. TdxWebCall picks an action by function name, ignoring case: open a URL, open a native
 * module, enumerate or log in to trade accounts, get the location, jump to a page, or open a trade
 * function. TdxSendData routes data requests by the SendSession value in the option JSON, either
 * to the session manager's HQ request or to the web view's trade sender. Replies reach the page by
 * loading a "javascript:" URL that calls the page's callback with the page ID, function name,
 * error flag and content, and OnHqRec does this for HQ proxy results. Navigation Messages and
 * delayed error replies both go through the shared Handler.
 */
package com.syvitix.Control;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UIPhoneBottomBarV3;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending tdxTxInterface lets this object be passed as the receiver to SendHqReq and get its
 * results through OnHqRec.
 */
public class tdxWebViewCtroller extends tdxTxInterface

{
	
	/**
	 * These are the keys read from the strOptParam JSON in TdxSendData and the SendSession values
	 * it accepts; HQ and FW are handled the same way.
	 */
	public static final String KEY_SENDSESSION = "SendSession";
	public static final String KEY_SESSIONID   = "SessionID";
	public static final String SESSIONTYPE_HQ  = "HQSession";
	public static final String SESSIONTYPE_JY  = "JYSession";
	public static final String SESSIONTYPE_FW  = "FWSession";
	
	
	private tdxWebView mtdxWebView = null;
	private Context mContext = null;
	private App myApp;
	/**
	 * Receives the page-opening Messages and the delayed error Runnables, so it must be non-null
	 * before those paths run.
	 */
	private Handler mHandler = null; 
	
	private tdxZdyListViewClickProcess mTdxZdyListViewClickProcess;
	private tdxSessionMgrProtocol mTheSessionMgrProtocol;
	
	
	public tdxWebViewCtroller(Context context,Handler handler,tdxWebView theWebView)
	{
		mContext = context;
		myApp = (App)context.getApplicationContext();
		mHandler = handler;
		mtdxWebView = theWebView;
		// Read from the static engine at construction, so tdxTx.mtdxTxEngine must already be set,
		// or this throws NullPointerException.
		mTheSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();

		mTdxZdyListViewClickProcess = new tdxZdyListViewClickProcess(
				context);
		// The listener registered here leaves theData untouched, so opened items see only the
		// Bundle handed to onClickZdyListItem.
		mTdxZdyListViewClickProcess
				.SetOnGetPreParamListener(new tdxZdyListViewClickProcess.OnGetPreParamListener() {
					@Override
					public void onGetPreParam(tdxItemInfo theItemInfo,
							Bundle theData) {
						return;
					}
				});
	}
	
	/**
	 * tdxFuncName must be non-null because equalsIgnoreCase is called on it; names that match no
	 * branch are ignored and get no reply.
	 */
	public void TdxWebCall(String tdxFuncName,String tdxFuncParam,String tdxCallBack,String tdxPageID)
	{
		if(tdxFuncName.equalsIgnoreCase("tdxOpenUrl"))
		{
			DoTdxOpenUrl(tdxFuncName,tdxFuncParam,tdxCallBack,tdxPageID);
		}
		else if(tdxFuncName.equalsIgnoreCase("tdxOpenNativeModule"))//打开本地模块
		{
			DoOpenNativeModule(tdxFuncName,tdxFuncParam,tdxCallBack,tdxPageID);
		}
		else if(tdxFuncName.equalsIgnoreCase("tdxEnumTradeAcc"))//获取可用交易账户
		{
			// The query result goes into the callback unquoted, so it must already be a JavaScript
			// expression such as JSON text.
			String szResult = myApp.QueryModuleInfo("query_enumtradeacc", null);
			AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack,0,szResult);
		}
		else if(tdxFuncName.equalsIgnoreCase("tdxLoginTrade"))//登录到交易模块
		{
			try {
				JSONObject jsObj = new JSONObject(tdxFuncParam);
				// optInt gives 0 when HostType is missing or not a number, so only an explicit 1
				// sets yhxxdlfs; otherwise login runs with an empty Bundle.
				int nHosttype = jsObj.optInt("HostType");
				Bundle data=new Bundle();
				if( nHosttype == 1 )
					data.putInt("yhxxdlfs",1);
		        JyFuncManage jyManage = new JyFuncManage( mContext) ;
	            jyManage.ProcessJyActionEx("TM_LOGINJY", data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		else if(tdxFuncName.equalsIgnoreCase("tdxCallTel"))
		{
			myApp.tdxWebInvokingJavaFunction(mContext,tdxFuncName,tdxFuncParam);
		}
		else if(tdxFuncName.equalsIgnoreCase("tdxGetLocation"))
		{
			String szLocationResult = myApp.tdxWebInvokingJavaFunction(mContext,tdxFuncName,tdxFuncParam);
			// An empty result means the location could not be read; the user gets a toast and the
			// page gets no callback.
			if(szLocationResult.isEmpty())
			{
				myApp.ToastTs("获取地址位置失败(请确认GPS是否已开启)");
			}
			else 
			{
				AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, szLocationResult);
			}
		}
		else if(tdxFuncName.equalsIgnoreCase("tdxJumpPage"))//跳转到APP页面-JumpPageID:所要跳转页面的模块ID
		{
			try {
				JSONObject jsObj = new JSONObject(tdxFuncParam);
				String strItemID = jsObj.optString("JumpPageID", "");
				// A missing JumpPageID becomes "" through the default and ends the call.
				if (strItemID == null || strItemID.isEmpty()) {
					return;
				}
				tdxItemInfo theItemInfo = myApp.GetTdxFrameV3()
						.FindTradeItemInfoByID(strItemID);
				// && binds tighter than ||, so an item passes if it is a frame item itself, or if
				// it has a parent that is a frame item.
				if (theItemInfo == null
						|| !(theItemInfo.IsFrameItem() || theItemInfo.mParantItemInfo != null
								&& theItemInfo.mParantItemInfo.IsFrameItem()))// 不是框架页面的
				{
					return;
				}

				if (theItemInfo.IsFrameItem())
				{
					mTdxZdyListViewClickProcess.onClickZdyListItem(theItemInfo,
							null);
				} else {
					// 显示选中的二参按钮对应的页面
					UIBottomBar theBottomBar = myApp.GetViewManage()
							.GetBottomBar();
					// For a child item, the parent's ID selects the bottom-bar button and the
					// child's index goes in "firstgn"; for example, the third child gives 2. With
					// any other bottom-bar type nothing happens.
					if (theBottomBar instanceof UIPhoneBottomBarV3) {
						Bundle thedata = new Bundle();
						int nFirstNo = theItemInfo.mParantItemInfo.mChildList
								.indexOf(theItemInfo);
						thedata.putInt("firstgn", nFirstNo);
						((UIPhoneBottomBarV3) theBottomBar)
								.onClickImgBtn(
										theItemInfo.mParantItemInfo.mstrID,
										thedata);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else if(tdxFuncName.equalsIgnoreCase("tdxOpenJyFunc"))//打开交易功能（tdxJycc.... ）
		{
			DoOpenJyFunc(tdxFuncName,tdxFuncParam,tdxCallBack,tdxPageID);
		}
		
		
		return;
	}
	
	/**
	 * Reads the open request, resolves OpenUrl against the current page or the app's web folder,
	 * then shows it in-app for "native" or in a VIEW intent for "browser". Any other OpenType does
	 * nothing.
	 */
	protected void DoTdxOpenUrl(String tdxFuncName,String tdxFuncParam,String tdxCallBack,String tdxPageID)
	{
		String OpenName = "";
		String OpenType = "";
		String OpenUrl = "";
		String ShareInfo = "";
		try {
			JSONObject jsObj = new JSONObject(tdxFuncParam);
			OpenName = jsObj.optString("OpenName", "");
			OpenType = jsObj.optString("OpenType", "");
			OpenUrl = jsObj.optString("OpenUrl", "");
			String OpenParam = jsObj.optString("OpenParam", "");
			ShareInfo = jsObj.optString("ShareInfo", "");
			// When OpenParam is absent, optString gives "" and parsing "" throws JSONException,
			// which is caught below, so OpenUrl stays exactly as the page sent it.
			if( OpenParam != null )
			{
				JSONObject theJsonParam = new JSONObject(OpenParam);
				String strUrlType = theJsonParam.optString("UrlType");
				if( strUrlType != null )
				{
					if( strUrlType.equals("Relative") ) //相对路径
					{
						String szUrl = mtdxWebView.getUrl();
						String szPath = szUrl.substring(0,szUrl.lastIndexOf("/")+1);
						if( szPath != null && !szPath.isEmpty())
						{
							OpenUrl = szPath + OpenUrl;
						}	
					}
					else if( strUrlType.equals("Absolute") ) //app路径
					{
						// "Absolute" here means relative to the webApp/app folder under the user
						// data path.
						OpenUrl = "file:///" + myApp.GetUserDataPath() + "webApp/app/" + OpenUrl;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if(OpenType.equalsIgnoreCase("native"))
		{
	    	Bundle aData = new Bundle();
	        aData.putString("webpage", OpenUrl);
	        aData.putString("name",OpenName);
	        aData.putString("ShareInfo",ShareInfo);
	        Message msg=new Message();
	        msg.setData(aData);
	        // 在新界面中显示网页，参数为Bundle
	        msg.what = 1342177281;
	        msg.arg1 = 791871488;
	        msg.arg2 = 2;
	        mHandler.sendMessage(msg);
		}
		else if(OpenType.equalsIgnoreCase("browser")) 
		{
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(OpenUrl);
			intent.setData(content_url);						
			if (tdxWebView.IsWebUri(content_url))  // only a web address: a page may not start other apps
				mContext.startActivity(intent);
		}
	}
	
	protected void DoOpenNativeModule(String tdxFuncName,String tdxFuncParam,String tdxCallBack,String tdxPageID)
	{
		// Every OpenParam entry is copied into this Bundle as a string next to fromwebv2=true, and
		// the Bundle is handed to the click processor.
		Bundle theData = new Bundle();
		theData.putBoolean("fromwebv2", true);
		
		if( tdxFuncParam == null || tdxFuncParam.isEmpty() )
			return;
		
		String theModuleId = "";
		try {
			
			JSONObject jsObj = new JSONObject(tdxFuncParam);
			theModuleId = jsObj.optString("OpenID");
			if( theModuleId == null || theModuleId.isEmpty() )
				return;
			
			// If OpenParam is missing or not an object, the parse throws after theModuleId is
			// already set, so the module still opens with only fromwebv2.
			String theOpenParam = jsObj.optString("OpenParam");
			JSONObject theJsonParam = new JSONObject(theOpenParam);
			Iterator<String> theKeysIt = theJsonParam.keys();
			if( theKeysIt != null )
			{
				while( theKeysIt.hasNext() )
				{
					String szKey = theKeysIt.next().toString();
					// optString turns any value into text; for example, {"n":5} stores "5".
					String szValue = theJsonParam.optString(szKey);
					theData.putString(szKey, szValue);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		tdxItemInfo theItemInfo = myApp.GetTdxFrameV3().FindTdxItemInfoByKey(theModuleId);
		// An OpenID with no matching item does nothing.
		if( theItemInfo != null )
		{
			mTdxZdyListViewClickProcess.onClickZdyListItem(theItemInfo, theData);
		}
	}
	
	//OpenID = tdxJycc....
	protected void DoOpenJyFunc(String tdxFuncName,String tdxFuncParam,String tdxCallBack,String tdxPageID)
	{
		// The checks run in order: a locked trade module starts unlocking, a missing login starts
		// login for the host type, and only when logged in does OpenID "tdxJycc" open the holdings
		// page. Other IDs do nothing when logged in.
		Bundle theData = new Bundle();
		theData.putBoolean("fromwebv2", true);
		
		if( tdxFuncParam == null || tdxFuncParam.isEmpty() )
			return;
		
		String theModuleId = "";
		try {
			
			JSONObject jsObj = new JSONObject(tdxFuncParam);
			theModuleId = jsObj.optString("OpenID");
			if( theModuleId == null || theModuleId.isEmpty() )
				return;
			String theOpenParam = jsObj.optString("OpenParam");
			JSONObject theJsonParam = new JSONObject(theOpenParam);
			
			// -1 marks a missing HostType; IsJyLogin receives it as-is, and login maps it to 0.
			int nHostType = theJsonParam.optInt("HostType", -1);
			
			if( myApp.GetTdxProcessJy().IsTradeLock() )//交易模块锁定状态
			{
				JyFuncManage jyManage = new JyFuncManage( mContext) ;
	            jyManage.ProcessJyActionEx("TM_LOCKJY", null);
			}
			else if( !myApp.IsJyLogin(nHostType) )//未登录
			{
				Bundle data=new Bundle();
				if( nHostType != -1 )
					data.putInt("yhxxdlfs",nHostType);
				else
					data.putInt("yhxxdlfs",0);
				
		        JyFuncManage jyManage = new JyFuncManage( mContext) ;
	            jyManage.ProcessJyActionEx("TM_LOGINJY", data);
			}
			else
			{
				if( theModuleId.equalsIgnoreCase("tdxJycc") )
				{
					// The host type is sent as text, so 1 becomes "1" and a missing type becomes
					// "-1".
					myApp.SetModuleActions("set_curjyzhinfo","" + nHostType,this);
					String szName = "stock";
					String szFileUrl = "jyhtml/works/"+szName+"/ggcc.html";
					myApp.SetWebPage(szFileUrl);
					
					Bundle data = new Bundle();
					data.putString("name", "持仓查询");
					data.putString("webpage", szFileUrl);
	
					// 在新界面中显示交易网页，参数为Bundle
					android.os.Message msg = new Message();
					// Uses the same what and arg2 as the in-app web page in DoTdxOpenUrl, but a
					// different arg1.
					msg.what = 1342177281;
					msg.arg1 = 537198592;
					msg.arg2 = 2;
					msg.setData(data);
					mHandler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/*
	 * 
	 {
		  "SendSession":"SessionType",  // [必填] String 值为：HQSession,JYSession,FWSession
		  "SessionID":"SessionID",   //[非必填] String类型：随JYSession请求一并传递
	     }
	 * */
	public void TdxSendData(String strFuncName, String strFuncData,
			String strOptParam, String strCallBack, String tdxPageID)
	{
		// If any argument is null, the call returns with no callback to the page.
		if (strFuncName == null || strFuncData == null || strOptParam == null
				|| strCallBack == null || tdxPageID == null)
				return;
		
		String strSendSession;
		String strSessionID;
		
		try {
			JSONObject theOptParam = new JSONObject(strOptParam);
			// optString gives "" for a missing key, so a missing SendSession gets an error reply
			// and a missing SessionID is passed on as "".
			strSendSession = theOptParam.optString(KEY_SENDSESSION);
			strSessionID = theOptParam.optString(KEY_SESSIONID);
			if( strSendSession == null || strSendSession.isEmpty() )
			{
				AnsJsParamErr(tdxPageID,strFuncName,strCallBack,"SendSession参数为空");
				return;
			}
		  } catch (JSONException e) {
			 e.printStackTrace();
			AnsJsParamErr(tdxPageID,strFuncName,strCallBack,"theOptParam参数格式错误");
			return;
		  }
		if( strSendSession.equals(SESSIONTYPE_HQ) )
		{
			SendHqTqlData(strFuncName, strFuncData, strCallBack, tdxPageID);
		}
		else if( strSendSession.equals(SESSIONTYPE_JY) )
		{
			mtdxWebView.OnSendJyData(strFuncName, strFuncData,strOptParam,strCallBack, tdxPageID,strSessionID);
		}
		else if( strSendSession.equals(SESSIONTYPE_FW) )
		{
			SendHqTqlData(strFuncName, strFuncData, strCallBack, tdxPageID);
		}
		else
		{
			AnsJsParamErr(tdxPageID,strFuncName,strCallBack,String.format("SendSession(%s)参数类型不支持",strSendSession));
		}
	}


    /**
     * Form-encodes text as UTF-8, so spaces become '+'. A null or empty input, or an encoding
     * failure, returns "".
     */
    public static String toURLEncoded(String paramString) 
	{
        if (paramString == null || paramString.equals("")) 
        {
            return "";
        }

        try
        {
            String str = URLEncoder.encode(paramString, "UTF-8");
            return str;
        }
        catch (Exception localException)
        {
        }

        return "";
    }


	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult,
			 Object objRec)
	{
		if( szFuncName == null )
			return;
		// Only web TQL proxy replies are answered here; every reply, handled or not, is then
		// passed to the base class.
		if( szFuncName.equals("HQREQ_WEBTQLPROXY") )  
		{
			try {
				JSONObject theJsonReuslt = new JSONObject(szJsonResult);
				String szTqlName = theJsonReuslt.optString("tqlname");
				String szTqlData = theJsonReuslt.optString("tqldata");
				String szJsCallBack = theJsonReuslt.optString("JSCALLBACK");
				String szWebId = theJsonReuslt.optString("WEBID");
				
				// These fields echo what CreateHqTqlJsonParam sent, so the reply finds its own
				// callback and page; without a callback name there is nothing to call.
				if( szJsCallBack == null || szJsCallBack.isEmpty() )
					return;
				// For page IDs that contain "_UrlEncode", spaces become "&nbsp;" before encoding;
				// for example, "a b" becomes "a&nbsp;b" and then "a%26nbsp%3Bb".
				if( szWebId.contains("_UrlEncode") )
				{
					szTqlData = szTqlData.replace(" ", "&nbsp;");
					szTqlData = toURLEncoded(szTqlData);
				}
					
				// quote turns each text argument into a JavaScript string literal; the error flag
				// is passed as a number.
				String szJsFunc = "javascript:"+szJsCallBack+
							 "("+JSONObject.quote(szWebId)+","+JSONObject.quote(szTqlName)+","+nErrFlag+","+JSONObject.quote(szTqlData)+")"; 
				mtdxWebView.loadUrl(szJsFunc);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		super.OnHqRec(nErrFlag, szFuncName, szJsonResult,objRec);
	}
		
		
		
	
	private void SendHqTqlData(String strFuncName, String strFuncData,
			String strCallBack, String tdxPageID)
	{
		try {
			String szSendParam = CreateHqTqlJsonParam(strFuncName,strFuncData,strCallBack,tdxPageID);
			int rc = mTheSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", szSendParam, this );
			// Only a return of 1 counts as sent; any other code is reported to the page, for
			// example "App发送数据失败:0".
			if( rc != 1 )
			{
				AnsJsParamErr(tdxPageID,strFuncName,strCallBack,String.format("App发送数据失败:%d",rc));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AnsJsParamErr(tdxPageID,strFuncName,strCallBack,String.format("JSON异常(参数拼装错误)"));
		}
	}
	
	private String CreateHqTqlJsonParam(String strFuncName, String strFuncData,
			String strCallBack, String tdxPageID) throws JSONException
	{
		// The keys match the ones OpenHqRec reads back, so the callback name and page ID travel
		// with the request.
		JSONObject theJsonParam = new JSONObject();
		theJsonParam.put("tqlname",strFuncName);
		theJsonParam.put("tqldata",strFuncData);
		theJsonParam.put("JSCALLBACK",strCallBack);
		theJsonParam.put("WEBID",tdxPageID);
		return theJsonParam.toString();
	}
	
	public void AnsJsResult(String tdxPageID,String strFuncName,String strCallBack,int nErrFlag,String strContInfo)
    { 
		if (strCallBack == null || strCallBack.isEmpty())
			return;
	
		// strContInfo is inserted without quoting, so callers must pass a ready JavaScript
		// expression; an empty callback name means no reply.
		String szJsFunc = "javascript:" + strCallBack + 
					 "(" + JSONObject.quote(tdxPageID) + "," + JSONObject.quote(strFuncName) + "," + nErrFlag + "," + strContInfo + ")"; 
		mtdxWebView.loadUrl(szJsFunc);
    }
	
	public void AnsJsParamErr(final String tdxPageID,final String strFuncName,final String strCallBack,final String strErrInfo)
	{
		// The reply is posted to run on mHandler after 100 ms and always carries error flag -10000
		// with the message as a quoted string.
		this.mHandler.postDelayed(new Runnable() {
			@Override
			public void run()
			{
				if (strCallBack == null || strCallBack.isEmpty())
					return;
				String szJsFunc = "javascript:" + strCallBack + "(" + JSONObject.quote(tdxPageID) + "," + JSONObject.quote(strFuncName)
						+ ",-10000," + JSONObject.quote(strErrInfo) + ")";
				mtdxWebView.loadUrl(szJsFunc);
			}
		}, 100);
	}
}
