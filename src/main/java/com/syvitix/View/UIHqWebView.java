/*
 * Shows a local HTML page in a tdxWebView and answers the page's requests by calling back into
 * JavaScript. setBundleData has to run before InitView, because InitView reads the saved bundle,
 * stock code and set code. With them it sends stock info and function info notifications, then
 * loads the page named by the bundle's "webpage" entry from the user path's webApp/app/mainhtml
 * folder. JsTpAns builds a javascript: URL that calls the page's callback, and each string
 * argument passes through escapeJsString so it stays inside its single quotes.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;

//行情右侧页面显示
public class UIHqWebView extends UIViewBase implements tdxWebView.tdxWebViewListener {

   private final static int UIHQVIEW_WEBID = 0x1001;
	private tdxWebView mTdxWebView = null;

	private Bundle mData = null;

	private final static int JAMSG_SETGNINFO = 0x01;		//设置功能信息
	private final static int JAMSG_SETSTKINFO = 0x02;     //设置股票代码
	
	
	private int mCurSetCode = 0;
	private String mCurCode = "";

	public UIHqWebView(Context context) {
		super(context);
		mNativeClass = "CUIHqWebView";
		mPhoneTobBarTxt = "";
		mPhoneTopbarType = 14;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		// 创建webView控件 
		mTdxWebView = tdxWebView.CreateTdxWebViewV2(mHandler,context,this,nNativeViewPtr,0);
		// When the factory method returns null, a web control is built directly with the same
		// handler, listener, native pointer and flag.
		if(mTdxWebView == null)
			mTdxWebView = new tdxWebView(ahandler,context,this,nNativeViewPtr,0);
		LinearLayout layout = new LinearLayout(context);
		SetShowView(layout);
	
		// Stock info is sent only when a code was supplied: the set code goes as a type 0
		// parameter and the code as a type 3 parameter.
		if (mCurCode != null && !mCurCode.isEmpty())
		{
	    	tdxParam aParam = new tdxParam();
	    	aParam.setTdxParam(0, 0,""+mCurSetCode);
	    	aParam.setTdxParam(1, 3,mCurCode);
			OnViewNotify(JAMSG_SETSTKINFO,aParam);	
		}
		
		//根据[数据内容] 数据包内容决定加载那个静态页面
		String szWebPage = "";
    	// Without a bundle, szWebPage stays empty, so the URL below ends at the mainhtml folder
    	// itself.
    	if(mData != null)
    	{
        	mPhoneTobBarTxt = mData.getString("name");
         	szWebPage = mData.getString("webpage");
        	String szId = mData.getString("action");
        	tdxParam aParam = new tdxParam();
        	// Function info is sent only for a non-empty action, always paired with the fixed
        	// category "999".
        	if(szId != null && szId.length() > 0)	
        	{
        		aParam.setTdxParam(0, 3,szId);
            	aParam.setTdxParam(1, 3,"999");  //手机行情分类 默认
        		OnViewNotify(JAMSG_SETGNINFO,aParam);	   //功能点击		
        	}
    	}
    	
    	mTdxWebView.setId(UIHQVIEW_WEBID);
    	mTdxWebView.SetTdxWebViewListener(this);

    	//根据相对路径设置绝对路径
    	final String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/mainhtml/" + szWebPage;
		mTdxWebView.loadUrl(szXwUrl);
		
		LinearLayout.LayoutParams LP_WEB = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layout.addView(mTdxWebView.GetShowView(), LP_WEB);
		
		return layout;
	}
    @Override
    public void setBundleData(Bundle data)
    {
    	super.setBundleData(data);
    	if(data != null)
    	{
    		mData = data;  //保存传入的数据 目的为topbar立即创建时使用
    		// getString gives null when "zqdm" is absent, which InitView guards against; getInt
    		// gives 0 when "setcode" is absent.
    		mCurCode = data.getString("zqdm");
    		mCurSetCode = data.getInt("setcode");
    	}
    }	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{	
		return super.onNotify(nMsgID, param, nCtrlPtr);
    }
	

	public void SetHqStkInfo(int aNativePtr,int nNo)
	{
		
	}

	@Override
	public void beginLoadUrl(int webId)
	{
		
	}

	@Override
	public void LoadFinished(int webId)
	{
		
	}
	
	@Override
	public void onProgressChanged(int webId, int newProgress)
	{
		
	}

	@Override
	public int JsTpAns(int tdxWebId,String id, int nResult, String szName, String SzCont, String szCallback)
	{
		// Without a callback name or content, nothing is sent to the page. A null id or name still
		// goes through, because escapeJsString turns it into the text null.
		if(szCallback==null || szCallback.length()==0 || SzCont==null)
			return 0;
		//回调js函数: 回调名(id, 名称, 结果, 内容)
		String szJsFunc = "javascript:" + szCallback
				+ "('" + escapeJsString(id) + "','" + escapeJsString(szName) + "',"+ nResult +",'" + escapeJsString(SzCont.replace("\r\n", "<br />")) + "')";
		mTdxWebView.loadUrl(szJsFunc);
		return 0;
	}

	private static String escapeJsString(String value)
	{
		// value is declared as String, so the Object overload of valueOf is chosen and null
		// becomes the four characters null instead of throwing.
		String szValue = String.valueOf(value);
		// Sixteen spare characters leave room for a few escapes before the builder has to grow.
		StringBuilder sb = new StringBuilder(szValue.length() + 16);
		for (int i = 0; i < szValue.length(); i++)
		{
			char c = szValue.charAt(i);
			switch (c)
			{
			// Backslash, quotes and CR/LF would end or break the single-quoted literal. U+2028 and
			// U+2029 are line terminators in JavaScript, so they are escaped too.
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\r': sb.append("\\r"); break;
			case '\n': sb.append("\\n"); break;
			case '%': sb.append("\\u0025"); break;
			case '<': sb.append("\\u003c"); break;
			case '>': sb.append("\\u003e"); break;
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default: sb.append(c); break;
			}
		}
		return sb.toString();
	}
	@Override
	public void onResetSize(int urlid,float persent)
	{
		
	}
	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
	}

	@Override
	public void ExitView()
	{
		super.ExitView();
	}

}
