/*
 * Shows one news item in a full-size web view and fills its title, subtitle and body from native
 * notifications. onNotify stores each text in a field and writes it to the page only after
 * onPageFinished has set mBLoadfinished. Text that arrives before the page has loaded is written
 * by onPageFinished instead, so data and page load can arrive in either order. Color, size and
 * bold messages go to the mHomeZxCont control. Every message that passes its parameter check, or
 * has no case here, then goes on to the base class's onNotify.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.UMobileHomeZxCont;
import com.syvitix.javaControl.tdxZxWebView;

public class UIHomeZxContView extends UIViewBase {
    /**
     * Added to mViewType to make the control's type, and also used as the control's view id.
     */
    private static final int UIHOMEZXCONTVIEW_ZXCONT   = 1;

	private UMobileHomeZxCont mHomeZxCont = null; // 资讯对象
	private RelativeLayout    mlayoutCont = null;
	
	
	protected tdxZxWebView webView = null;
	
	/**
	 * Set once and never cleared; onNotify checks it to choose between writing to the page now and
	 * leaving the text for onPageFinished.
	 */
	private boolean	 mBLoadfinished = false; // webview页面是否加载完成
	
	/**
	 * These hold the latest texts from onNotify. Null means nothing has arrived yet:
	 * onPageFinished then skips the title and subtitle, and shows a placeholder for the body.
	 */
	private String mszTitle    = null;
	private String mszSubTitle = null;
	private String mszCont     = null;

    public UIHomeZxContView(Context context)
    {
    	super(context);
    	mNativeClass     = "CUIHomeZxContView"; 
    	mPhoneTobBarTxt  = "资讯信息";
    	mPhoneTopbarType = 12;
    }
    
    @Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);
        mHandler = ahandler;
        
        mlayoutCont = new RelativeLayout(context);
        SetShowView(mlayoutCont);

  		// One parameters object serves both the control and the web view; MATCH_PARENT plus top
  		// and bottom alignment makes each fill the layout.
  		RelativeLayout.LayoutParams LP_ZxCont = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_ZxCont.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);   
		LP_ZxCont.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		
		mHomeZxCont = new UMobileHomeZxCont(context);
		mHomeZxCont.InitControl(mViewType + UIHOMEZXCONTVIEW_ZXCONT, nNativeViewPtr, ahandler, context,this);
		mHomeZxCont.setId(UIHOMEZXCONTVIEW_ZXCONT);
		mHomeZxCont.setLayoutParams(LP_ZxCont);
        
        webView = new tdxZxWebView(context);
        webView.setWebViewClient(new WebViewClient(){
        	@Override
            public void onPageFinished(WebView view, String url) {
            	super.onPageFinished(view, url);
            	// The flag is set before the stored text is written, so notifications from this
            	// point on go straight to the page.
            	mBLoadfinished = true;
            	
            	if (mszTitle!=null)
            	{
            		webView.SetZxTitle(mszTitle);
            	}
            	
            	if (mszSubTitle!=null)
            	{
            		webView.SetZxSubTitle(mszSubTitle);
            	}
            	
            	if (mszCont!=null)
            	{
            		webView.SetZxCont(mszCont);
            	}
            	else
            	{
            		// With no body yet, a fixed placeholder message padded with line breaks is
            		// shown; a later body notification replaces it.
            		webView.SetZxCont("\u6b63\u5728\u8bf7\u6c42\u6570\u636e...<br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br />");
            	}
            }
        });
        
  		webView.setLayoutParams(LP_ZxCont);
  		mlayoutCont.addView(webView,LP_ZxCont);

        return mlayoutCont;
    }
    
    @Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {        
    	int nRet = 0;

        switch (nMsgID)
        {
	        case 268443655: //发送标题
	        	// Only exactly two parameters with the first of type 3 are accepted. Anything else
	        	// returns 0 at once, and the base class never sees the message.
	        	if( param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
	        	{
	        		mszTitle = param.getParamByNo(0);	        		
	        		if (mBLoadfinished)
	        		{
	        			webView.SetZxTitle(mszTitle);
	        		}
	        	}
	        	else
	        	{
	        		return nRet;
	        	}
	        	break;
	        	
	        case 268443656: //发送副标题
	        	if( param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
	        	{
	        		mszSubTitle = param.getParamByNo(0);	        		
	        		if (mBLoadfinished)
	        		{
	        			webView.SetZxSubTitle(mszSubTitle);
	        		}
	        	}
	        	else
	        	{
	        		return nRet;
	        	}
	        	break;
	        	
	        case 268476417: //发送资讯新闻内容
	        	// Unlike the title and subtitle, the body is read from the second parameter, and
	        	// the type check applies to that one.
	        	if( param.getParamNum() == 2 && param.getParamTypeByNo(1) == 3)
	        	{
	        		mszCont = param.getParamByNo(1);
	        		
	        		if (mBLoadfinished)
	        		{	        			
	        			webView.SetZxCont(mszCont);
	        		}
	        	}
	        	else
	        	{
	        		return nRet;
	        	}
	        	break;
	        case 268476418: //设置背景颜色
	        	// Color, size and bold messages expect a first parameter of type 0, parsed as a
	        	// decimal int. A non-numeric string makes Integer.parseInt throw
	        	// NumberFormatException out of onNotify.
	        	if (param.getParamNum() == 2
					&& param.getParamTypeByNo(0) == 0) {
	        		int nTextBkgColr = 0;	            
	        		nTextBkgColr = Integer.parseInt(param.getParamByNo(0));
	        		if (mHomeZxCont != null)
	        			mHomeZxCont.SetTextBkgColor(nTextBkgColr);
	        	}
	        	else
	        	{
	        		return nRet;
	        	}
	        	break;
	        case 268476419: //设置文本颜色
	        	if (param.getParamNum() == 2
					&& param.getParamTypeByNo(0) == 0) {
	        		int nTextColr = 0;	            
	        		nTextColr = Integer.parseInt(param.getParamByNo(0));
	        		if (mHomeZxCont != null)
	        			mHomeZxCont.SetTextColor(nTextColr);
	        	}
	        	else
	        	{
	        		return nRet;
	        	}
	        	break;
	        case 268476420: //设置文本大小
	        	if (param.getParamNum() == 2
					&& param.getParamTypeByNo(0) == 0) {
	        		int nTextFont = 0;	            
	        		nTextFont = Integer.parseInt(param.getParamByNo(0));
	        		if (mHomeZxCont != null)
	        			mHomeZxCont.SetTextSize(nTextFont);
	        	}
	        	else
	        	{
	        		return nRet;
	        	}
	        	break;
	        case 268476421: //设置是否加粗
	        	if (param.getParamNum() == 2
					&& param.getParamTypeByNo(0) == 0) {
	        		int nTextBold = 0;
	        		nTextBold = Integer.parseInt(param.getParamByNo(0));
	        		if (mHomeZxCont != null)
	        		{
		        		// Any nonzero value, such as 2, turns bold on; only 0 turns it off.
		        		if (nTextBold == 0)
		        		{
		        			mHomeZxCont.SetTextBold(false);
		        		}
		        		else
		        		{
		        			mHomeZxCont.SetTextBold(true);
		        		}
	        		}

	        	}
	        	else
	        	{
	        		return nRet;
	        	}
	        	break;
	        case 268476422: //设置显示方式
	        	if (param.getParamNum() == 2
					&& param.getParamTypeByNo(0) == 0) {
	        		int nDispType = 1;
	        		nDispType = Integer.parseInt(param.getParamByNo(0));
	        		if (mHomeZxCont != null)
	        		{
	        		}

	        	}
	        	else
	        	{
	        		return nRet;
	        	}
	        	break;
	        
	        default:
	        	break;
        }
        
        // 处理后仍交由基类处理
        nRet = super.onNotify(nMsgID, param, nCtrlPtr);
        return nRet;
	}

}
