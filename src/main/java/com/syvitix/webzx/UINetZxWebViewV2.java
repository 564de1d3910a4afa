/*
 * Shows one web page in a tdxWebView and connects the page's script to native font changes, share
 * metadata and file requests. setBundleData fills mLoadUrl and writes the share fields to the
 * "SHARE_CONTENT" preferences, and InitView then loads that URL with a font parameter added. A
 * file request from the page goes through onNotify to ReqFile, which sends "MPFILEREQ" carrying a
 * JSON array of the caller's id, name, file name and callback. The reply comes back through
 * OnHqRec to SetViewInfo, which reads that array back and calls the named JavaScript callback with
 * the file content.
 */
package com.syvitix.webzx;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.Control.tdxWebView;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UINetZxWebViewV2 extends UIViewBase
{
	/**
	 * Sent as "wantlen" with every file request, so each request asks for 30 * 1024 = 30720 bytes
	 * starting at position 0.
	 */
	private static final int MAX_FILELEN = 30*1024;
	private tdxWebView mTdxWebView = null;
	/**
	 * Set from the bundle's "webpage" key, so setBundleData has to run before InitView; if it is
	 * still empty then, AddUrlParameter yields "" and an empty URL is loaded.
	 */
	private String mLoadUrl = "";
	private String mTitle = "";//咨询标题
	private String mDescription = "";//摘要
	private String mImageUrl = "";//图标地址
	private String mTime = "";//咨询日期
	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;

	private SharedPreferences sp;
	public UINetZxWebViewV2(Context context)
	{
		super(context);
		mbUseZdyTitle = true;
		mPhoneTobBarTxt = "详细内容";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 41;
		sp = mContext.getSharedPreferences("SHARE_CONTENT", Context.MODE_PRIVATE);
		if ( myApp.GetTdxFrameV3() != null ){
			mTdxBaseItemInfo = myApp.GetTdxFrameV3().FindTdxItemInfoByKey("ZXNR");
		}

		// Fetched once here; ReqFile sends every file request through it.
		if(mtdxSessionMgrProtocol==null){
			mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		}
	}
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		mHandler = ahandler;
		// The factory may return null, in which case a tdxWebView is constructed directly with the
		// same arguments.
		mTdxWebView = tdxWebView.CreateTdxWebViewV2(mHandler, context, this, nNativeViewPtr, 0);
		if ( mTdxWebView == null )
			mTdxWebView = new tdxWebView(mHandler, context, this, nNativeViewPtr, 0);
		mTdxWebView.SetTdxWebViewListener(new tdxWebView.tdxWebViewListener(){
			@Override
			public void onProgressChanged(int nWebId, int newProgress){

			};
			@Override
			public void beginLoadUrl(int nWebId){

			};
			@Override
			public void LoadFinished(int nWebId){
				int nZxFontType = myApp.GetRootView().GetXtState( 9 );
				SetNetZxFont(nZxFontType);
			};
			@Override
			public void onResetSize(int nWebId, float newScale){

			};
		});
		LinearLayout layout = new LinearLayout(context);
		SetShowView(layout);
		mTdxWebView.loadUrl(AddUrlParameter(mLoadUrl));
		LinearLayout.LayoutParams LP_WEB = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.addView(mTdxWebView.GetShowView(), LP_WEB);
		return layout;
	}

	/**
	 * Returns "" for null or empty input and leaves URLs containing "javascript:" or "font="
	 * unchanged; otherwise it appends the font with "?" or "&". Example: with state 2, "page.html"
	 * becomes "page.html?font=2" and "page.html?a=1" becomes "page.html?a=1&font=2".
	 */
	public String AddUrlParameter(String szUrl)
	{
		String szNewUrl = "";
		if ( szUrl == null || szUrl.length() < 1 )
			return szNewUrl;
		int nZxFontType = myApp.GetRootView().GetXtState( 9 );
		if ( szUrl.contains("javascript:") || szUrl.contains("font=") )
		{
			//不做处理
		}
		else if ( szUrl.contains("?") ==  false )
			szUrl = szUrl +  "?font="+nZxFontType;
		else
			szUrl = szUrl+ "&font="+nZxFontType;

		szNewUrl = szUrl;
		return szNewUrl;
	}
	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		if(data==null)
			return;
		// An empty bundle leaves the URL, title and share fields as they were.
		if (data.isEmpty()==false) {
			mLoadUrl = data.getString("webpage");
			String szTitle = data.getString("name");
			if(szTitle!=null&&!szTitle.isEmpty()){
				mPhoneTobBarTxt = szTitle;
			}

			// Any "name" key switches the custom title on, even an empty one that did not replace
			// the bar text above.
			if(data.containsKey("name")) {
				mbUseZdyTitle = true;
			}
			String str = data.getString("ShareInfo");
			try {
				// If the share info does not parse as JSON, nothing is written to the preferences,
				// so earlier stored share values stay in place.
				JSONObject jsObjShare= new JSONObject(str);
				mTitle = jsObjShare.optString("Title","");
				mDescription = jsObjShare.optString("Abstract","");
				mImageUrl = jsObjShare.optString("ImageUrl","");
				mTime = jsObjShare.optString("Time","");
				try {
					// Each field is URL-decoded in turn; if one decode throws, the fields before
					// it are decoded, the rest stay raw, and all of them are still stored.
					mTitle = URLDecoder.decode(mTitle, "utf-8");
					mDescription = URLDecoder.decode(mDescription, "utf-8");
					mImageUrl = URLDecoder.decode(mImageUrl, "utf-8");
					mTime = URLDecoder.decode(mTime, "utf-8");
				}catch (Exception e){
					e.printStackTrace();
				}

				SharedPreferences.Editor editor = sp.edit();
				editor.putString("share_url", mLoadUrl);
				editor.putString("title", mTitle);
				editor.putString("summary", mDescription);
				editor.putString("imageurl", mImageUrl);
				editor.putString("time", mTime);
				editor.putBoolean("share_type", false);
				// commit writes synchronously, so the share values are on disk before this method
				// returns.
				editor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}



	@Override
	public int onNotify(int nMsgID, tdxParam oParam, int nCtrlPtr)
	{
		switch( nMsgID )
		{
			case 1342177395:
			{
				// A value of 1 maps to font 1; any other number maps to font 2.
				int nZxFontType = Integer.parseInt(oParam.getParamByNo(0));
				if ( nZxFontType == 1)//大  14
					SetNetZxFont(1);
				else//超大+特大 20
					SetNetZxFont(2);
				break;
			}
			case 1342177374:
			{
				String  id = oParam.getParamByNo(0);
				String szName = oParam.getParamByNo(1);
				String szJsonPara = oParam.getParamByNo(2);
				String szCallback = oParam.getParamByNo(3);
				tdxJsonIXComm tmpJsonObj = new tdxJsonIXComm(szJsonPara);
				String szFileName = "";
				// A JSONException from either read shows a toast and returns 0 without calling the
				// base onNotify; "filetype" is read only inside this check and its value is not
				// used.
				try
				{
					tmpJsonObj.GetString("filetype");
					szFileName= tmpJsonObj.GetString("filename");
				} 
				catch (JSONException e)
				{
					e.printStackTrace();
					ToastTs("解析文件名出错.");
					return 0;
				}
				long nFlag = 0;
				long nPos = 0;
				long nWantLen = MAX_FILELEN;
				// Order is fixed at [id, name, filename, callback] because SetViewInfo reads
				// indices 0, 1 and 3 from the echoed "tdx_attach".
				JSONArray theJsonArray = new JSONArray();
				theJsonArray.put(id);
				theJsonArray.put(szName);
				theJsonArray.put(szFileName);
				theJsonArray.put(szCallback);
				String tdxAttach = theJsonArray.toString();
				ReqFile(szFileName, nFlag, nPos, nWantLen,tdxAttach);
				break;
			}
			default:
				break;

		}

		return super.onNotify(nMsgID, oParam, nCtrlPtr);
	}
	
	//设置字体大小
	protected void  SetNetZxFont(int nFont)
	{
		String strSetFont = "javascript:changeFontSize(" + nFont + ")";
		mTdxWebView.loadUrl(strSetFont);
	}

	/**
	 * Builds the request JSON and sends it with this view as the receiver, so the reply arrives in
	 * OnHqRec; if building the JSON fails, a toast is shown and nothing is sent.
	 */
	public void ReqFile(String fileName, long flag, long pos, long wantlen,String tdxAttach)
	{
		JSONObject theJson = new JSONObject();
		try
		{
			theJson.put("filename", fileName);
			theJson.put("flag", flag);
			theJson.put("pos", pos);
			theJson.put("wantlen", wantlen);
			theJson.put("tdx_attach", tdxAttach);
		} catch (JSONException e)
		{
			e.printStackTrace();
			myApp.ToastTs("发送请求失败.");
			return;
		}
		mtdxSessionMgrProtocol.SendHqReq("MPFILEREQ", theJson.toString(), this);
	}

	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, Object objRec)
	{
		// Every successful reply is handled as "MPFILEREQ", whatever szFuncName holds.
		if ( nErrFlag == 0 )
			SetViewInfo("MPFILEREQ",szJsonResult);
		else
			ToastTs("返回数据出错.");
	}

	public int SetViewInfo( String szFuncName, String szJsonResult )
	{
		if ( szFuncName.equals("MPFILEREQ") )
		{
			String szCont = "";
			String tdxAttach = "";
			try
			{
				JSONObject theResult = new JSONObject(szJsonResult);
				szCont = theResult.optString("buf");
				tdxAttach = theResult.optString("tdx_attach");
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			if ( szCont != null )
			{
				// The escaped "\r\n" pair is removed before the lone escaped "\n", so an escaped
				// CRLF disappears whole instead of leaving a stray "\r".
				szCont = szCont.replace("\\r\\n", "");
				szCont = szCont.replace("\r\n", "");
				szCont = szCont.replace("\\n", "");
				szCont = szCont.replace("\n", "");
				String szId = "";
				String szFunName = "";
				String szCallBack = "";
				try
				{
					JSONArray jsArr = new JSONArray(tdxAttach);
					szFunName = jsArr.getString(1);
					szId = jsArr.getString(0);
					szCallBack = jsArr.getString(3);
				} catch (JSONException e)
				{
					e.printStackTrace();
					ToastTs("解析返回数据出错.");
					szId = "";
					szCallBack = "";
					szFunName = "";
				}
				// Calls callback(id, name, 0, content), with each string escaped and quoted by
				// JSONObject.quote; the result argument is always 0 here.
				String szJsFunc = "javascript:" + szCallBack + "(" +
						JSONObject.quote(szId) + "," + JSONObject.quote(szFunName) + "," +"0"+ "," + JSONObject.quote(szCont) + ")";
				mTdxWebView.loadUrl(szJsFunc);
			}
		}
		return 0;
	}
	@Override
	public int JsTpAns(int tdxWebId, String id, int nResult, String szName, String SzCont,
					   String szCallback)
	{
		// 回车换行符替换为<br />，避免打断javascript字符串
		if(szCallback==null||szCallback.length()==0)
			return 0;
		// Empty callbacks and null content are dropped; nResult goes into the call unquoted as a
		// number.
		if(SzCont==null)
			return 0;
		String szJsFunc = "javascript:" + szCallback + "(" + JSONObject.quote(id) + "," + JSONObject.quote(szName) + ","
				+ nResult + "," + JSONObject.quote(SzCont.replace("\r\n", "<br />")) + ")";
		mTdxWebView.loadUrl(szJsFunc);
		return 0;
	}
	@Override
	public void onHqRefresh(){
		super.onHqRefresh();
		// The web view exists only after InitView, hence the null check.
		if(mTdxWebView != null)
			mTdxWebView.Refresh();
	}
}
