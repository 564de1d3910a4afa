/*
 * Hosts a WebView that loads a start address taken from the root view and keeps clicked links
 * inside itself. The WebView is built once in the constructor by initWebview, so OpWebView can
 * drive it even before InitView adds it to the layout. InitView records the loaded address in
 * mszCurUrl. ExitView checks that address to decide whether to notify the handler before leaving.
 */
package com.syvitix.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;

public class UISyWebView extends UIViewBase
{
	protected WebView webView  =null;  
	protected LinearLayout mlayout = null;
	
	/**
	 * Set only in InitView, so it stays null before that runs and ExitView's address check then
	 * fails.
	 */
	private String mszCurUrl;
	
	public UISyWebView(Context context)
	{
		super(context);
		initWebview(context);
	}
	
	@Override
	public View InitView(Handler	handler,Context context)
	{
		super.InitView(handler, context);
		this.mHandler = handler;
		
		ReqFullShow();	
		
		this.mlayout = new LinearLayout(context);
		mlayout.setOrientation(LinearLayout.VERTICAL);
		this.SetShowView(mlayout);
		LinearLayout.LayoutParams LP_FF =  
			     new LinearLayout.LayoutParams(
					   LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		LP_FF.setMargins(0, 0, 0, 0);

		mlayout.addView(webView,LP_FF);
		// The start address comes from root-view string info 4100. When that is null, a built-in
		// default address is used instead.
		mszCurUrl= myApp.GetRootView().GetViewStringInfo(4100);		  				
		if ( mszCurUrl==null )
			mszCurUrl = "http://www.sample-vendor.example/";
		
		webView.loadUrl(mszCurUrl);
    	
		return mlayout;
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	public void initWebview(Context context)
	{
		// The null guard makes repeated calls harmless: settings and clients are applied only to
		// the first WebView created.
		if ( webView==null )
		{
			webView = new WebView(context);
			
			 // 启用支持javascript
	        WebSettings webSettings = webView.getSettings();
	        // Appends a fixed token to the platform's default user-agent string, with no separator
	        // inserted.
	        webSettings.setUserAgentString( webSettings.getUserAgentString()+"tdxAndroid/1.00");
	        webSettings.setJavaScriptEnabled(true);
	 
	        //设置无滚动条
	        webView.setVerticalScrollBarEnabled(false);
	        webView.setHorizontalScrollBarEnabled(false);
	        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
	        
	        // 设置Web视图
	        webView.setWebViewClient(new WebViewClient()
	        {
	                @Override
	                public boolean shouldOverrideUrlLoading(WebView view, String url)
	                {
	                	//点击跳转连接执行函数
	                    view.loadUrl(url);
	                    // Returning true after loading the URL itself keeps clicked links in this
	                    // WebView rather than handing them to the system.
	                    return true;
	                }
	        });
	 
	        class  MyWebChromeClient  extends  WebChromeClient
	        {
	            @Override
	            public  void  onProgressChanged(WebView view,  int  newProgress)
	            {
	            	super.onProgressChanged(view, newProgress);
	            	view.requestFocus();
	            }
	            
	            @Override
	            public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	    		{
	    			// Passes a fixed caption in place of the page URL before deferring to the
	    			// default alert handling.
	    			return  super.onJsAlert(view, "示例公司提示", message, result);
	    		}
	        }
	        
	        webView.setWebChromeClient(new MyWebChromeClient());
		}
	}
	
	/**
	 * Command 1 goes forward and 2 goes back, each only when history allows. Command 3 reloads,
	 * and any other value does nothing.
	 */
	public void OpWebView(int nComm)
	{ 
		if ( webView==null )
			return;
		
		switch( nComm )
		{
			case 1:
				if(webView.canGoForward())
					webView.goForward();
				break;
			case 2:
				if(webView.canGoBack())
					webView.goBack();
				break;
			case 3:
				webView.reload();
				break;				
		}
	}
	
	private void ReqFullShow()
	{
	}
	
	private void RestoreLayout()
	{
	}
	
	@Override
	public void ExitView()
	{  		
		// Only pad-style apps whose current page contains one particular address send message
		// 1342177336 before the layout is restored.
		if( myApp.IsPadStyle()&&
			(mszCurUrl!=null&&mszCurUrl.contains("http://www.sample-broker.example/portal/articlereport/xgzx.jsp?zqdm")) )
		{
			Message msg1 = new Message();
	    	msg1.what = 1342177336;
	    	mHandler.sendMessage(msg1);
		}
		
		RestoreLayout();
		super.ExitView();
	}  
}
