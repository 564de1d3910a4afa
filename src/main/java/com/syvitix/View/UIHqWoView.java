/*
 * Shows the "me" or settings page as a local HTML page in a tdxWebView inside a RelativeLayout.
 * InitView builds the URL from the page path, the current skin flag and the query string from
 * GetInitData. On the first call it creates the web view and loads that URL. On later calls it
 * reuses the web view and, depending on the flags saved by setBundleData, either reloads the page
 * or passes new data to the page's SetWoInfo. ExitView empties the layout so the reused web view
 * can be added again.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;

//"我"页面显示
public class UIHqWoView extends UIViewBase
{
    //HTML包下的我
    public final static String DEFAULT_WEB = "jyhtml/sdt/wo.html";

	private final static int UIHOMEVIEW_WEBVIEW = 1;
	private tdxWebView mWebView = null;
	private RelativeLayout mLayout = null;

	private String mstrUrl = DEFAULT_WEB;
	private boolean mbSetSkin = false;
	private boolean mbSetWoInfo = false;
	private String mSzData = "";
	private String mszUnreadCount = "0";

	public UIHqWoView(Context context)
	{
		super(context);
		mDoToggle=false;
		mTopBarClass="com.syvitix.toolbar.UIPhoneTopBarV2";
		
		// The "YHT" frame setting defaults to 1, which gives the settings title with topbar type
		// 23; any other value gives "我" with type 1.
		int nYhtFlag=myApp.GetQsCfgIntFrame("YHT",1);
		if (nYhtFlag==1)
		{
			mPhoneTobBarTxt = "设   置";
			mPhoneTopbarType = 23;
		}
		else
		{
			mPhoneTobBarTxt = "我";
			mPhoneTopbarType = 1;
		}
	}

	public String GetInitData()
	{
		String  szBbxx = "&bbxx=v1.00";
		String  szYysz = "&yysz=" + ((myApp.IsFtVersion()) ? 1 : 0);
		String  szZdys = "&zdys=" + ((myApp.IsUseZLDHVersion()) ? 1 : 0);
		String  szSdjy = "&sdjy=1";	
		String  szMsgZx = "&msgzx="+mszUnreadCount;	

		// Each part starts with &, so the result can follow ?color=. Example with the traditional
		// version off and ZLDH on: &bbxx=v1.00&yysz=0&zdys=1&sdjy=1&msgzx=0.
		return szBbxx + szYysz + szZdys + szSdjy + szMsgZx;
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		mHandler = ahandler;
		mLayout = new RelativeLayout(context);
		SetShowView(mLayout);

		//设置页面背景颜色
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));
		
		//获取当前皮肤
		final String szColor = "?color="+myApp.GetSkinFlag();
		//获取需要传入H5新版设置页面的参数
		mSzData = GetInitData();
		
		//根据相对路径设置绝对路径
		final String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + mstrUrl + szColor + mSzData;		
		// Only the first InitView creates and loads the web control.
		if(mWebView == null)
		{
			mWebView = tdxWebView.CreateTdxWebViewV2(mHandler,context,this,0,1);
			if(mWebView == null)
				mWebView = new tdxWebView(ahandler,context,this,0,1);
			mWebView.loadUrl(szXwUrl);	
		}else
		{
			// The skin flag wins over the info flag, and the cache is cleared so the page is
			// fetched again with the new color. With neither flag set, the existing page is left
			// as it is.
			if(mbSetSkin)	
			{
				mWebView.clearCache(true);
				mWebView.loadUrl(szXwUrl);		
			}else if(mbSetWoInfo)
			{
				// The same query string built above is passed inside single quotes as the argument
				// to the page's SetWoInfo.
				String szResetInfo = "javascript:SetWoInfo('"+ mSzData + "'" + ")"; 
				mWebView.loadUrl(szResetInfo);
			}
				
		}
		RelativeLayout.LayoutParams LP_SyMenu = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// Android refuses to add a view that already has a parent, which is why ExitView removes
		// all views before the next InitView re-adds the reused web view.
		mLayout.addView(mWebView.GetShowView(), LP_SyMenu);
		return mLayout;
	}

	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		// An empty or null bundle keeps the earlier title, page and flags. A non-empty bundle
		// resets any missing key to its default, so a flag left out becomes false.
		if(data != null && !data.isEmpty())
		{
			mPhoneTobBarTxt = data.getString("topbartxtV2","我");  //创建时设置好标题
			mstrUrl= data.getString("webpage",DEFAULT_WEB);	       
			mbSetSkin = data.getBoolean("setskin",false);	       //仅仅设置皮肤标志位
			mbSetWoInfo = data.getBoolean("setwoinfo",false);	   //设置我页面信息标志置
		}
	}

	@Override
	public void tdxUnActivity()
	{
		super.tdxUnActivity();
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	public void ExitView()
	{
		// mDoToggle is cleared again on exit only when "YHT" is not 1.
		if (myApp.GetQsCfgIntFrame("YHT",1)!=1)
		{
			mDoToggle=false;
		}

		mLayout.removeAllViews();
		super.ExitView();
	}
}
