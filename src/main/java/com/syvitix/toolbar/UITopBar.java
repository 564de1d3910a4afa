/*
 * Base class for the app's top bars. It defines the type constants, holds the handler and root
 * layout, and keeps one subtitle string shared by every instance through a static field. Most
 * setters are empty hooks that subclasses override. Only SetCancelTopbar and SetVisiable act, and
 * they do so by posting messages to mHandler rather than changing views directly. getTextPaint
 * builds a paint that subclasses can draw text with.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.FrameCfg.tdxItemInfo;

public class UITopBar extends UIViewBase
{
	/**
	 * Top bar type codes. The values jump from 24 to 32, so code that stores or indexes them must
	 * not assume they are contiguous.
	 */
	public static final int UIPHONETOPBAR_SYTYPE          = 1;  /*首页*/
	public static final int UIPHONETOPBAR_ZXGTYPE         = 2; /*自选股*/
	public static final int UIPHONETOPBAR_HQTYPE          = 3; /*行情*/
	public static final int UIPHONETOPBAR_BKTYPE          = 4; /*板块*/
	public static final int UIPHONETOPBAR_ZXTYPE          = 5; /*新闻资讯*/
	public static final int UIPHONETOPBAR_JYTYPE          = 6; /*交易模块框*/
	public static final int UIPHONETOPBAR_JYCDTYPE        = 7; /*交易菜单*/
	public static final int UIPHONETOPBAR_JYEJCDTYPE      = 8; /*交易二级菜单*/
	public static final int UIPHONETOPBAR_JYGNTYPE        = 9; /*交易功能*/
	public static final int UIPHONETOPBAR_LCTYPE          = 10;/*理财*/
	public static final int UIPHONETOPBAR_GGTYPE		  = 11;/*公告*/
	public static final int UIPHONETOPBAR_ZXXXTYPE  	  = 12;/*个股信息*/
	public static final int UIPHONETOPBAR_SZTYPE		  = 13;/*设置*/
	public static final int UIPHONETOPBAR_WEBINHQTYPE	  = 14;
	public static final int UIPHONETOPBAR_MSGTYPE	  	  = 15;
	public static final int UIPHONETOPBAR_ZXGEDITTYPE     = 16;/*自选股编辑*/
	public static final int UIPHONETOPBAR_ZCTYPE		  = 17;/*注册页面*/	
	public static final int UIPHONETOPBAR_LOGINGTYPE	  = 18;/*登录页面*/
	public static final int UIPHONETOPBAR_SETTYPE		  = 19;/*更多设置*/
	public static final int UIPHONETOPBAR_MCREDITTYPE	  = 20;/*视频开户完成状态*/
	public static final int UIPHONETOPBAR_RISK		  	  = 21;/*风险评估*/
	public static final int UIPHONETOPBAR_WEBVIEW		  = 22;/*网页页面*/
	public static final int UIPHONETOPBAR_BACKTYPE        = 23;/*交易后左右都显示退出按钮，客户端回退首页，通知交易撤屏，再切换新导航*/
	public static final int UIPHONETOPBAR_NOBACKTYPE      = 24;/*只左显示返回退出导航按钮  交易后左右都显示退出按钮，客户端回退首页，通知交易撤屏，再切换新导航*/
	public static final int UIPHONETOPBAR_STATICZXTYPE    = 32;/*静态盈亏模块*/
	public static final int UIPHONETOPBAR_ZGNTYPE		  = 33;/*最新功能*/
	public static final int UIPHONETOPBAR_HQSCSCROLL	  = 34;/*行情市场滚动*/
	public static final int UIPHONETOPBAR_ZXGSC_ZXG		  = 35;
	public static final int UIPHONETOPBAR_ZXGSC_SC		  = 36;
	public static final int UIPHONETOPBAR_SHOWCANCELTYPE  = 37;/*显示取消按钮*/
	public static final int UIPHONETOPBAR_MSGZXSCROLL	  = 38;/*资讯滚动条*/
	public static final int UIPHONETOPBAR_GGQQ			  = 39;/*普通资讯请求*/
	public static final int UIPHONETOPBAR_FIND			  = 40;/*查找请求*/
	public static final int UIPHONETOPBAR_SFFX			  = 41;
	public static final int UIPHONETOPBAR_GGTX			  = 42;
	
	public static final String KEY_TOPBAR_TITLEBTNCONT = "titlebtn";
	

    /**
     * Static, so a subtitle set through any instance is seen by all top bars, including ones
     * constructed later.
     */
    protected static String mstrJySubTitle = "";
	/**
	 * Root layout; it is null until a subclass creates it in InitView, and SetVisiable checks for
	 * that.
	 */
	protected RelativeLayout mlayout = null;
	protected RelativeLayout mContlayout = null;
	/**
	 * Receives the messages posted by SetCancelTopbar and SetVisiable, so it must be non-null
	 * before either is called.
	 */
	protected Handler mHandler = null;
	/**
	 * Returned by GetBarClassName. The field is protected and non-final, so a subclass can replace
	 * it.
	 */
	protected String mClassName = "com.syvitix.toolbar.UITopBar";
	
	public UITopBar(Context context, Handler aHandler)
	{
		super(context);
		mHandler = aHandler;
	}
	
	public String GetBarClassName()
	{
		return mClassName;
	}
	
	/**
	 * Overrides the UIViewBase hook as a no-op; subclasses supply the behaviour.
	 */
	@Override
	public void SetTopBarType(int nType)
	{
	}
	
	public void ResetView()
	{
	}
	
	public void SetTopBarTypeByTdxItemInfo(tdxItemInfo theItemInfo)
	{
		
	}
	
	public void SetGridheaderType(int tdxgridheaderTxt, int nNativeViewPtr)
	{
		
	}
	public void SetCurCode(String szCode, int nSetcode)
	{
		
	}
	
	public void SetBeFrom(String szBeFrom)
	{
		
	}
	
	public void SetTitleBtnInfo(String szText, int nAction)
	{
	}
	
	public void SetToolBarText(String Str)
	{
		
	}
	public void SetCancelTopbar()
	{
		// Posts message 1342181506 with no arguments; what cancelling does is left to the handler.
		Message msg = new Message();	
		msg.what = 1342181506;
		mHandler.sendMessage(msg);
	}
    public void SetZdyBtnText(String szTxt)
    {
    	
    }
	public void SetToolbarType(final int aType, final int aLayout)
	{
	}
	public void SetJySubTitle(String szSubTitle)
    {
        // A null subtitle is ignored, leaving the previous shared value.
        if (szSubTitle != null)
        {
        	mstrJySubTitle = szSubTitle;
        }
    }
    public void SetJyTitleV2(String szJyTitle)
    {
		
    }
	public void ShowCancelBtn()
	{
		
	}
	
	// ntype为0时隐藏，其余显示
	public void SetVisiable(int ntype)
	{
		// Before InitView creates mlayout, this call does nothing.
		if(mlayout != null)
		{
			if(ntype == 0)
			{
				// A message is sent only when the requested state differs from isShown(), which is
				// false if the layout or any ancestor is hidden or detached. For example, ntype 2
				// while hidden sends arg1 = 1, and ntype 2 while shown sends nothing.
				if(mlayout.isShown())
				{
					Message msg = new Message();
					msg.what = 1342181500;
					msg.arg1 = 0;
					mHandler.sendMessage(msg);
				}
			}
			else
			{
				if(!mlayout.isShown())
				{
					Message msg = new Message();
					msg.what = 1342181500;
					msg.arg1 = 1;
					mHandler.sendMessage(msg);
				}
			}
		}
	}
	public void SetTopBarPortrait()
	{
		
	}
	public void DismissPopupWindow()
	{
		
	};
	
	/**
	 * Returns a new Paint on each call, so callers can change it freely.
	 */
	public Paint getTextPaint(float fSize)
	{
		Paint mTextPaint = new Paint();
		mTextPaint.setARGB(225, 75, 75, 75);
		Paint.Style style = mTextPaint.getStyle();
		mTextPaint.setStyle(style);
		mTextPaint.setTextSize(fSize);
		// setColor(-1) replaces the ARGB colour set above, so the text is opaque white
		// (0xFFFFFFFF).
		mTextPaint.setColor(-1);
		// Fake bold thickens the strokes without needing a bold typeface.
		mTextPaint.setFakeBoldText(true);
		mTextPaint.setAntiAlias(true);
		return mTextPaint;
	}
}
