/*
 * Shows an announcement or news article using a native content control and a WebView that fill the
 * same relative layout. The request source must be set before InitView reads it. It is either a
 * parent pointer and selection number, from SetScrollInfo(int,int) or a bundle, or a scroll-data
 * string parsed into tdxHqzxUtil. Title, subtitle and content arrive through onNotify and are
 * cached. They go to the WebView at once only after the page has finished loading; otherwise
 * onPageFinished applies the cached values. The font size is applied by running a JavaScript
 * setFontSize call on the page.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxHqzxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.UMobileHqggZxCont;
import com.syvitix.javaControl.tdxZxWebView;

//公告资讯内容界面
public class UIHqggZxContView extends UIViewBase
{
	private UMobileHqggZxCont mHqggZxCont = null;
	private RelativeLayout mlayoutCont = null;	//资讯内容显示
	protected tdxZxWebView		webView	= null;
	/**
	 * Set only in onPageFinished; until then, incoming text is cached but not written to the page.
	 */
	private boolean mBLoadfinished = false;//加载完毕标志
	/**
	 * Cached title, subtitle and content, replayed on each page load and null until their
	 * notification arrives.
	 */
	private String mszTitle = null;
	private String mszSubTitle = null;
	private String mszCont = null;
	
	/**
	 * Built only from the scroll-data string, and used by InitView when no parent pointer is set.
	 */
	private tdxHqzxUtil mTdxHqzx;
	private static final int UIZXCONTVIEW_ZXCONT=1;						//公告资讯UMobileHqggZxCont
	public static final String KEY_PARENTPTR = "parantPtr";		//数据栈对象
	public static final String KEY_SELNO = "selno";				//数据栈对象
	/**消息页面传递类型定义**/
	private static final int JAMSG_SETREQINFO  = 1;				//传递请求信息参数		
	private static final int JAMSG_SETZXTITLEINFO = 2;			//传递标题信息
	
	/**
	 * The default is overwritten from system state 9 in InitView and by font-type notifications.
	 */
	private int mFontType = 1;
	private int mSelNo = 0;
	private int mParentPtr = 0;
	
	public UIHqggZxContView(Context context)
	{
		super(context);
		mNativeClass = "CUIHqggZxContView";
		mPhoneTobBarTxt = "资讯信息";
		mPhoneTopbarType = 12;
	}
	@Override
	public View InitView(Handler aHandler, Context context)
	{
		super.InitView(aHandler, context);
		mHandler = aHandler;
		
		mlayoutCont = new RelativeLayout(context);
		SetShowView(mlayoutCont);
		
		RelativeLayout.LayoutParams	LP_ZxCont = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		LP_ZxCont.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE); 
		LP_ZxCont.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		
		mHqggZxCont = new UMobileHqggZxCont(context);
		mHqggZxCont.InitControl(mViewType + UIZXCONTVIEW_ZXCONT, nNativeViewPtr, aHandler, context, this);//创建对应的控件
		mHqggZxCont.setId(UIZXCONTVIEW_ZXCONT);
		mHqggZxCont.setLayoutParams(LP_ZxCont);
		// A non-zero parent pointer takes precedence over the parsed string; if neither is
		// present, the control receives no request information.
		if ( mParentPtr != 0)
		{
			tdxParam pParam = new tdxParam();
			// Numbers go in as decimal strings with type 0, while the text fields below use type
			// 3.
			pParam.setTdxParam(0, 0, mParentPtr+"");
			pParam.setTdxParam(1, 0, mSelNo+"");
			mHqggZxCont.OnCtrlNotify(JAMSG_SETREQINFO, pParam);
		}
		else if(mTdxHqzx!=null)
		{
			tdxParam pParam = new tdxParam();
			pParam.setTdxParam(0, 3, mTdxHqzx.mszTitle);//标题
			pParam.setTdxParam(1, 3, mTdxHqzx.mszInfourl);//资讯地址
			pParam.setTdxParam(2, 0, mTdxHqzx.mTimeYmd+"");//时间
			// The date is written to slot 2 and the time to slot 3.
			pParam.setTdxParam(3, 0, mTdxHqzx.mTimeHms+"");//时间
			mHqggZxCont.OnCtrlNotify(JAMSG_SETZXTITLEINFO, pParam);
		}
		// Read before the WebView is created, so the first onPageFinished applies the configured
		// size.
		mFontType = myApp.GetRootView().GetXtState(9);//获取配置
		webView = new tdxZxWebView(context);
		// An opaque black background (alpha 0xFF) is used until the page draws.
		webView.setBackgroundColor(0xFF000000);//设置背景色   
	    webView.setWebViewClient(new WebViewClient() //内容控件WebViewClient
	    {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Applied on every finished load with the latest mFontType, so a size changed
				// earlier survives a reload.
				SetZxFontType(mFontType);
				// The flag is set before the cached values are replayed, so later notifications
				// write directly instead of only caching.
				mBLoadfinished = true;
				if (mszTitle != null)
				{
					webView.SetZxTitle(mszTitle);
				}
				if (mszSubTitle != null)
				{
					webView.SetZxSubTitle(mszSubTitle);
				}
				if (mszCont != null)
				{
					webView.SetZxCont(mszCont);
				}
				else {
					// A placeholder is shown until a content notification replaces it.
					String szCont = "正在请求数据...<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />" +
							"<br />";
					webView.SetZxCont(szCont);
				}
			}
	    });

	    // The WebView uses the same fill-parent, top-and-bottom-aligned parameters as the content
	    // control.
	    webView.setLayoutParams(LP_ZxCont);
	    mlayoutCont.addView(webView, LP_ZxCont);
		return mlayoutCont;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam pParam, int nCtrlPtr)
	{
		// Malformed title, subtitle or content parameters return 0 at once and skip the base
		// class.
		int nSucceed = 0;
		switch(nMsgID)
		{
		case 268443655://资讯标题
			// The title needs exactly two parameters, and the first must be a type-3 string.
			if(pParam.getParamNum() == 2)
			{
				if(pParam.getParamTypeByNo(0) == 3)//标题
				{
					mszTitle = pParam.getParamByNo(0);
					if (mBLoadfinished)
					{
						webView.SetZxTitle(mszTitle);
					}
				}
				else
				{
					return nSucceed;
				}
			}
			else
			{
				return nSucceed;
			}
			break;
		case 268443656://资讯二级标题
			if(pParam.getParamNum() == 2)
			{
				if(pParam.getParamTypeByNo(0) == 3)//二级标题
				{
					mszSubTitle = pParam.getParamByNo(0);
					if (mBLoadfinished)
					{
						webView.SetZxSubTitle(mszSubTitle);
					}
				}
				else
				{
					return nSucceed;
				}
			}
			else
			{
				return nSucceed;
			}
			break;
		case 268476417://资讯内容
			{
				if(pParam.getParamNum() == 2)
				{
					// Unlike the titles, the content is taken from slot 1.
					if(pParam.getParamTypeByNo(1) == 3)//内容
					{
						mszCont = pParam.getParamByNo(1);
						if (mBLoadfinished)
						{
							webView.SetZxCont(mszCont);
						}
					}
					else
					{
						return nSucceed;
					}
				}
				else
				{
					return nSucceed;
				}
			}
			break;

		case 1342177395://字体类型
			{
					// No count or type check is made here; slot 0 is parsed directly and the size
					// is applied at once, whether or not the page has loaded.
					mFontType = Integer.parseInt(pParam.getParamByNo(0));
					SetZxFontType(mFontType);
	
			}
			break;
		}
		
		// Only valid or unhandled messages reach the base class, and its result is returned.
		nSucceed = super.onNotify(nMsgID, pParam, nCtrlPtr);
		return nSucceed;
	}
	
	@Override
	public void SetScrollInfo(int nInfoPtr, int nNo)
	{
		super.SetScrollInfo(nInfoPtr, nNo);
		// Only takes effect if called before InitView, which reads these values.
		mParentPtr = nInfoPtr;
		mSelNo = nNo;
	}
	@Override
	public void SetScrollInfo(String szScrollDataInfo) {
		super.SetScrollInfo(szScrollDataInfo);
		// Stored for InitView, which uses it only when the parent pointer is still 0.
		mTdxHqzx = new tdxHqzxUtil(szScrollDataInfo);
	}
	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		if (data != null)
		{
			// Bundle.getInt returns 0 for a missing key, so a bundle without a pointer leads
			// InitView to the parsed-string path.
			mParentPtr = data.getInt(UIHqggZxContView.KEY_PARENTPTR);
			mSelNo = data.getInt(UIHqggZxContView.KEY_SELNO);
		}
	}
	
	//设置资讯的字体类型
	public void SetZxFontType( int nType)
	{
		// For nType 2 this builds "javascript:setFontSize(2)", which the WebView runs against the
		// loaded page.
		String szJsString = "javascript:setFontSize";
		szJsString += "(" + nType + ")";
		webView.loadUrl(szJsString);
	}
}
