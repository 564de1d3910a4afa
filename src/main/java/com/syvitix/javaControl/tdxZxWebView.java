/*
 * Shows a local HTML info page from the user path. It fills the page's title, date and content by
 * running page functions through javascript: URLs.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvitix.AndroidCore.tdxAndroidCore;

public class tdxZxWebView extends WebView {
	private	Context mContext = null;
	
	public tdxZxWebView(Context context) {
		super(context);

		mContext = context;
		WebSettings webSettings = getSettings();
		// Appends a suffix to the default user agent. JavaScript must stay enabled for the setter
		// calls to run.
		webSettings.setUserAgentString(webSettings.getUserAgentString()+"tdxAndroid/1.00");
		webSettings.setJavaScriptEnabled(true);
		
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	
		setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		setHorizontalScrollBarEnabled(false);//水平不显示滚动条
		
		String url = "file:///"+ tdxAndroidCore.GetUserPath()+"webApp/app/mainhtml/zxinfo/zxcont.html";
		loadUrl(url);
	}
	
	/** 转义JS单引号字符串中的反斜杠和单引号 */
	private static String EscapeJsStr(String szStr)
	{
		// Backslashes are escaped before quotes, because the reverse order would double the
		// backslash added for each quote. E.g. a'b becomes a\'b inside the single-quoted JS
		// string.
		return szStr.replace("\\", "\\\\").replace("'", "\\'");
	}
	
	/** 设置资讯标题 */
	public void SetZxTitle(String szTitle)
	{
		if (szTitle != null)
		{
			// CRLF pairs are replaced first, so each one becomes a single break rather than a
			// break after a stray carriage return.
			String	szJsCont = EscapeJsStr(szTitle).replaceAll("\r\n", "<br />").replace("\n", "<br />");//替换掉回车换行

			String	szJsFunc = "javascript:setTitle('"+szJsCont+"')";
			loadUrl(szJsFunc);
		}
	}
	
	/** 设置资讯时间 */
	public	void	SetZxSubTitle(String szSubTitle)
	{
		if (szSubTitle!=null)
		{
			// Unlike the title and content, the date keeps its newlines unchanged.
			String	szJsFunc = "javascript:setDate('"+EscapeJsStr(szSubTitle)+"')";
			loadUrl(szJsFunc);
		}
	}
	
	/** 设置资讯内容 */
	public void SetZxCont(String szCont)
	{
		if (szCont != null)
		{
			String szJsCont = EscapeJsStr(szCont).replace("\r\n", "<br />");
			szJsCont = szJsCont.replace("\n", "<br />");
			String szJsFunc = "javascript:setContent('"+szJsCont+"')";
			loadUrl(szJsFunc);
		}
	}
}
