/*
 * Shows one news item in a tdxZxWebView, with a native-backed mobileHqzxCont control built next to
 * it. Title, subtitle and content arrive through onNotify and are kept in fields. They reach the
 * page only once onPageFinished sets mBLoadfinished, and that handler replays whatever was kept,
 * so they display whether they arrive before or after the page loads. SetScrollInfo has to run
 * before InitView, which sends the stored parent pointer and selection number through
 * JAMSG_SETREQINFO. The font size comes from root view state 9 and is applied through the page's
 * setFontSize, with a fade animation.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.hqControl.mobileHqzxCont;
import com.syvitix.javaControl.tdxZxWebView;

public class UIHqZxContView extends UIViewBase
{

	private final static int UIHQZXCONT_HQZXCONT = 1;
	private final static int JAMSG_SETREQINFO = 1;
	
	private mobileHqzxCont mMobileHqzxCont = null;
	private RelativeLayout mLayout = null;
	protected tdxZxWebView webView=null;

	/**
	 * Becomes true in onPageFinished; until then, setters only store their values.
	 */
	private boolean mBLoadfinished = false;
	private String mszTitle = null;
	private String mszSubTitle = null;
	private String mszCont  = null;		
	private int mParentPtr = 0;
	private int mSelNo = 0;
	
	private int mFontType = 1;

	public UIHqZxContView(Context context)
	{
		super(context);
		mNativeClass = "CUITest4View";
		mPhoneTobBarTxt = "资讯信息";
		mPhoneTopbarType = 12;
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		mHandler = ahandler;
		mLayout = new RelativeLayout(context);
		SetShowView(mLayout);
		RelativeLayout.LayoutParams LP_FF = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		LP_FF.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		LP_FF.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);

		mMobileHqzxCont = new mobileHqzxCont(context);
		mMobileHqzxCont.InitControl(
			(mViewType + UIHQZXCONT_HQZXCONT),
			nNativeViewPtr,
			ahandler,
			context,
			this);
		
		// Both values are zero unless SetScrollInfo ran before InitView.
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, "" +  mParentPtr);
		param.setTdxParam(1, 0, "" +  mSelNo);
		mMobileHqzxCont.OnCtrlNotify(JAMSG_SETREQINFO,param);
		
		//获取字体大小
		mFontType = myApp.GetRootView().GetXtState(9);
		
		//在java代码设置WebView
		webView=new tdxZxWebView(context);
		  // The page-finished handler applies the font and then replays any stored title, subtitle
		  // and content.
		  webView.setWebViewClient(new WebViewClient()
          {
			  @Override
			  public void onPageFinished(WebView view, String url)
			  {
				  super.onPageFinished(view, url);
				  
				  //在这里更改字体大小
				  SetZxFontType(mFontType);
				  
				  // The flag is set before the replay, so any later onNotify call writes to the
				  // page directly.
				  mBLoadfinished = true;
				  if(mszTitle != null)
					  webView.SetZxTitle(mszTitle);
				  if(mszSubTitle != null)
					  webView.SetZxSubTitle(mszSubTitle);
				  // With no content yet, the page shows a "requesting data" text instead.
				  if(mszCont != null)
					  webView.SetZxCont(mszCont);
				  else
					  webView.SetZxCont("正在请求数据...<br /><br /><br /><br /><br />"
					  		+ "<br /><br /><br /><br /><br />"
					  		+ "<br /><br /><br /><br /><br />"
					  		+ "<br /><br /><br /><br /><br />"
					  		+ "<br /><br /><br /><br /><br />"); //让字可以显示在中间
	            }
          });
		
		webView.setLayoutParams(LP_FF);
		
		mLayout.addView(webView, LP_FF);
		
        webView.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));
				
		return mLayout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch (nMsgID)
		{
		// Each setter case accepts only two parameters with the first of the expected type and
		// then falls through to the base class. Any other shape returns 0 at once and skips the
		// base.
		case 268443655: //设置标题
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
			{
				mszTitle = param.getParamByNo(0);
				if(mBLoadfinished)
					webView.SetZxTitle(mszTitle);
				break;
			}
			return 0;
		case 268443656: //设置副标题
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
			{
				mszSubTitle = param.getParamByNo(0);
				if(mBLoadfinished)
					webView.SetZxSubTitle(mszSubTitle);
				break;
			}
			return 0;
		case 268443650: //背景色
			// Colors and sizes come as decimal text in a type 0 parameter; parseInt throws if it
			// is not numeric.
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
			{
				int nTextBkgColr = Integer.parseInt(param.getParamByNo(0));
				if(mLayout != null)
					mLayout.setBackgroundColor(nTextBkgColr);
				break;
			}
			return 0;
		case 268443651: //文字颜色
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
			{
				int nTextColr = Integer.parseInt(param.getParamByNo(0));
				if(mMobileHqzxCont != null)
					mMobileHqzxCont.SetTextColor(nTextColr);
				break;
			}
			return 0;
		case 268443652: //文字大小
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
			{
				int nTextFont = Integer.parseInt(param.getParamByNo(0));
				if(mMobileHqzxCont != null)
					mMobileHqzxCont.SetTextSize(nTextFont);
				break;
			}
			return 0;
		case 268443653: //文字加粗
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
			{
				int nTextBold = Integer.parseInt(param.getParamByNo(0));
				if(mMobileHqzxCont != null)
				{
					// 0 turns bold off; any other value turns it on.
					if(nTextBold == 0)
						mMobileHqzxCont.SetTextBold(false);
					else
						mMobileHqzxCont.SetTextBold(true);
				}
				break;
			}
			return 0;
		case 268443654: //字体效果
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
			{
				int nTextEffect = Integer.parseInt(param.getParamByNo(0));
				if(mMobileHqzxCont != null)
				{
					;
				}
				break;
			}
			return 0;
		case 268443649: //资讯内容
			// Content goes to the native control at once, and to the page only after it has
			// loaded.
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
			{
				mszCont = param.getParamByNo(0);
				if(mMobileHqzxCont != null)
					mMobileHqzxCont.SetTextCont(mszCont);

				if(mBLoadfinished)
					webView.SetZxCont(mszCont);
				break;
			}
			return 0;
		// No shape check is made here: the first parameter must exist and be numeric, or the call
		// throws. The message still reaches the base class afterward.
		case 1342177395: //改变字体
			mFontType = Integer.parseInt(param.getParamByNo(0));
			//同时同步H5页面字体
			SetZxFontType(mFontType);
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
		
	@Override
	public void SetScrollInfo(int nInfoPtr, int nNo)
	{
		super.SetScrollInfo(nInfoPtr, nNo);
		// Kept for InitView, which passes both values to the content control.
		mParentPtr = nInfoPtr;
		mSelNo = nNo;
	}
	
	//修改资讯/快讯H5页面字体大小
	public void SetZxFontType(int nType){
		// For nType 2 this builds javascript:setFontSize(2). webView is created in InitView, so
		// this must not run before it.
		String szJsString = "javascript:setFontSize";
		szJsString += "(" + nType + ")";
		webView.loadUrl(szJsString);

		//字体变化，增加淡入淡出动画效果
		Animation animation = AnimationUtils.loadAnimation(mContext,
				tdxResourceUtil.getAnimId(mContext, "phonetopbaranim"));
		// The animation is looked up by the resource name "phonetopbaranim" on every font change.
		webView.startAnimation(animation);
	}	
	
}
