/*
 * Splits the screen into a list control fixed to the right edge and a WebView filling the rest.
 * The WebView is built once in the constructor with JavaScript on and a suffix added to its user
 * agent. InitView lays it out and loads a fixed start page. Later, any URL sent with MSG_SETURL is
 * loaded into it, and links clicked in the page open in the same WebView.
 */
package com.syvitix.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLListbox;

public class UIZsSerWebView extends UIViewBase
{
	protected WebView webView = null;
	
	private final static int UIZSSERWEBVIEW_LIST			= 1;
	private final static int UIZSSERWEBVIEW_WEBVIEW			= 2;
	
	private final static int MSG_SETURL 		= 1;

	public UIZsSerWebView(Context context)
	{
		super(context);
		
		// Runs in the constructor so webView exists before InitView sets its layout.
		initWebview(context);
    	this.mNativeClass = "CUIZsSerWebView";		
	}
	
	public View InitView(Handler handler, Context mContext)
	{
		super.InitView(handler,mContext);
		
		RelativeLayout LayoutView = new RelativeLayout(mContext);
		SetShowView(LayoutView);
		
 		 // 业务列表
		RelativeLayout.LayoutParams LP_list = new RelativeLayout.LayoutParams((int)(200*myApp.GetHRate()),RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_list.setMargins(2, 0, 0, 0);
		RelativeLayout.LayoutParams LP_WebView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		CTRLListbox ctrlListbox = new CTRLListbox(mContext);
		ctrlListbox.setId(UIZSSERWEBVIEW_LIST);
		ctrlListbox.InitControl(mViewType+UIZSSERWEBVIEW_LIST, nNativeViewPtr, handler,mContext,this);
		
		//webView
		ctrlListbox.setLayoutParams(LP_list);
		webView.setLayoutParams(LP_WebView);
		
		// Rules added after setLayoutParams still apply, since each view holds the same params
		// object.
		LP_list.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		LP_WebView.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		// LEFT_OF relies on the list's id, set to 1 above.
		LP_WebView.addRule(RelativeLayout.LEFT_OF,ctrlListbox.getId());

		LayoutView.addView(ctrlListbox);
		LayoutView.addView(webView);

		webView.loadUrl("http://news.example/service/index.htm");
		
		return LayoutView;
	}
	
	  @Override
	  public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	  {
		  switch (nMsgID)
	        {
	        case MSG_SETURL:
	        {
	        	// Only exactly two params with the first of type 3 are accepted, and param 0 is
	        	// taken as the URL; anything else is ignored.
	        	if (param.getParamNum() == 2
	        			&& param.getParamTypeByNo(0) == 3)
        		{
	        		String szUrl = param.getParamByNo(0);
	        		if (szUrl != null)
	        			webView.loadUrl(szUrl);
        		}
	        }break;
	        }
		  
		  return super.onNotify(nMsgID, param, nCtrlPtr);
	  }

	  @SuppressLint("SetJavaScriptEnabled")
	  public void initWebview(Context context)
	  {
		  // The null guard keeps a second call from replacing the existing WebView.
		  if (webView == null)
		  {
			  webView = new WebView(context);
			  webView.setId(UIZSSERWEBVIEW_WEBVIEW);
	        	WebSettings webSettings = webView.getSettings(); // 获取浏览器设置
		        // 在默认User Agent后追加标识
		        String userAgent = webSettings.getUserAgentString();
		        String androidString = "tdxAndroid/1.00";
		        // The suffix is appended directly, with no separating space.
		        String newUserAgent = userAgent + androidString;
		        webSettings.setUserAgentString(newUserAgent);
		        webSettings.setJavaScriptEnabled(true); 
	          webView.setVerticalScrollBarEnabled(false);  
		        webView.setHorizontalScrollBarEnabled(false);  
		        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条一点空间  
	            WebViewClient webViewClient = new WebViewClient()
				{   
					// Loading here and returning true keeps the link in this WebView instead of
					// handing it off.
					public boolean shouldOverrideUrlLoading(WebView view, String url) 
					{  //继续在本webview中打开
						view.loadUrl(url);
						return true;
					}   
				};
				webView.setWebViewClient(webViewClient);
				class MyWebChromeClient extends WebChromeClient
	        	{
					public void onProgressChanged(WebView view, int newProgress) 
					{
						super.onProgressChanged(view, newProgress);
						// Focus is requested again on every progress update.
						view.requestFocus();
					}
					public boolean onJsAlert(WebView view, String url, String message, JsResult result) 
					{   
       					// A fixed string is passed in place of the page URL.
       					return super.onJsAlert(view, "示例提示", message, result);   
  					}          	
	        	}
	        	webView.setWebChromeClient(new MyWebChromeClient());
		  }
	  }
}
