/*
 * Creates five child views in the constructor through UIViewManage, each with its own view type
 * code: a web page and four credit repayment views. It shows one of them at a time inside a single
 * LinearLayout. InitView picks the first child from mShowFlag, so SetShowType must be called
 * before InitView to take effect. Later, commands from the web page (onWebCmd) switch to one of
 * the four native children and pass them five trade fields, and notify message 1342177404 switches
 * back to the web page. mCurViewBase tracks the visible child so that tdxActivity reaches it.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.JyViewV3.V2JyXyMqhkView;
import com.syvitix.JyViewV3.V2JyXyMqhqView;
import com.syvitix.JyViewV3.V2JyXyXqhqView;
import com.syvitix.jyViewV2.V2JyXyXjhkView;

public class UIJyShzqchView extends UIViewBase{
	/**
	 * These keys are used by SetShowType and InitView. All except SHOW_CHWEB are also compared
	 * with the action names in onWebCmd.
	 */
	public static final String SHOW_CHWEB = "CHWEB";
	public static final String SHOW_MQHQ = "XYMQHQ";
	public static final String SHOW_XQHQ = "XYXQHQ";
	public static final String SHOW_XJHK = "XYXJHK";
	public static final String SHOW_MQHK = "XYMQHK";
	private LinearLayout mLayout;
	private LinearLayout.LayoutParams mLP_Child;
	private View mChWebView = null;
	private View mMqhqView = null;
	private View mMqhkView = null;
	private View mXqhqView = null;
	private View mXjhkView = null;
	private UIViewBase mChWebViewBase = null;
	private UIViewBase mMqhqViewBase = null;
	private UIViewBase mMqhkViewBase = null;
	private UIViewBase mXqhqViewBase = null;
	private UIViewBase mXjhkViewBase = null;
	private UIViewBase mCurViewBase = null;
    /**
     * By default the web page child is shown first.
     */
    private String mShowFlag = SHOW_CHWEB;
    /**
     * Handed to the native children through SetShzqChView, so they hold a reference back to this
     * container.
     */
    private UIViewBase mThisView = this;
	public UIJyShzqchView(Context context) {
		super(context);
		// All five children are built and initialised once here. Switching between them only
		// detaches and re-attaches their views and never recreates them.
		mChWebViewBase = UIViewManage.CreateViewBase(mContext, 537198592, null);
		mChWebViewBase.mViewType = 537198592;
		mChWebView = mChWebViewBase.InitView(mHandler, mContext);
		
		mMqhqViewBase = UIViewManage.CreateViewBase(mContext, 1343029248, null);
		mMqhqViewBase.mViewType = 1343029248;
		mMqhqView = mMqhqViewBase.InitView(mHandler, mContext);
		mXqhqViewBase = UIViewManage.CreateViewBase(mContext, 1343225856, null);
		mXqhqViewBase.mViewType = 1343225856;
		mXqhqView = mXqhqViewBase.InitView(mHandler, mContext);
		mXjhkViewBase = UIViewManage.CreateViewBase(mContext, 1343160320, null);
		mXjhkViewBase.mViewType = 1343160320;
		mXjhkView = mXjhkViewBase.InitView(mHandler, mContext);
		mMqhkViewBase = UIViewManage.CreateViewBase(mContext, 1343094784, null);
		mMqhkViewBase.mViewType = 1343094784;
		mMqhkView = mMqhkViewBase.InitView(mHandler, mContext);
	}
	
	@Override
	public View InitView(Handler ahandler, Context context){
		super.InitView(ahandler, context);
		
		// The instanceof test alone already excludes null. If the child is not a UIJyWebview, no
		// URL and no command listener are set, and onWebCmd is never called from it.
		if ((mChWebViewBase != null) && (mChWebViewBase instanceof UIJyWebview)) {
			UIJyWebview aXychJyWebView = (UIJyWebview) mChWebViewBase;
			aXychJyWebView.SetLoadUrlLaterFlag(true);
			// Web button clicks are routed to onWebCmd, which performs the switch to the native
			// views.
			aXychJyWebView.SetClickWebBtnListener(new UIJyWebview.ClickWebBtnListener() {
				@Override
				public void onClickWebBtn(String szAction, String szParam) {
					onWebCmd(szAction, szParam);
				}
			});
			if(mTdxBaseItemInfo != null){
				String szUrl = mTdxBaseItemInfo.getRunParamValue("WebUrl");
				if(szUrl != null && !szUrl.isEmpty()){
					szUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + szUrl;
				    aXychJyWebView.SetUrl(szUrl);
				}
			}else{
				// Without item info, the fixed page jyhtml/works/xy_query/ch.html is used.
				String szUrl = "file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/jyhtml/works/xy_query/"+"ch"+".html";
		        aXychJyWebView.SetUrl(szUrl);
			}
		}
		mLayout = new LinearLayout(context);
		mLP_Child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		SetShowView(mLayout);
		// If mShowFlag matches none of the five keys, nothing is added and mCurViewBase stays
		// null, so tdxActivity reaches only the base.
		if(mShowFlag.compareTo(SHOW_CHWEB) == 0){
			mLayout.addView(mChWebView, mLP_Child);
		    mCurViewBase = mChWebViewBase;
		}else if(mShowFlag.compareTo(SHOW_MQHK) == 0){
			mLayout.addView(mMqhkView, mLP_Child);
			mCurViewBase = mMqhkViewBase;
		}else if(mShowFlag.compareTo(SHOW_MQHQ) == 0){
			mLayout.addView(mMqhqView, mLP_Child);
			mCurViewBase = mMqhqViewBase;
		}else if(mShowFlag.compareTo(SHOW_XJHK) == 0){
			mLayout.addView(mXjhkView, mLP_Child);
			mCurViewBase = mXjhkViewBase;
		}else if(mShowFlag.compareTo(SHOW_XQHQ) == 0){
			mLayout.addView(mXqhqView, mLP_Child);
			mCurViewBase = mXqhqViewBase;
		}
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor")); 
		return mLayout;
	}
	
	@Override
	public int onNotify(int nMsgID,tdxParam param,int nCtrlPtr){
    	switch(nMsgID){
    	case 1342177404:
    		// The layout is cleared before the web view is re-added, because the view can be
    		// attached to only one parent.
    		mLayout.removeAllViews();
    		mLayout.addView(mChWebView, mLP_Child);
			mCurViewBase = mChWebViewBase;
			mChWebViewBase.tdxActivity();
			mLayout.invalidate();
    		break;
    	default:
    		break;
    	}
    	// Every message, including the handled one, is also passed to the base.
    	return super.onNotify(nMsgID,param,nCtrlPtr);
    }
	
	public void SetShowType(String szType){
		// The flag is read only in InitView; calling this afterwards does not change the visible
		// child.
		mShowFlag = szType;
	}
	@Override
	public void tdxActivity() {
		super.tdxActivity();
		// The guard covers the case where InitView matched no show key.
		if(mCurViewBase != null){
		    mCurViewBase.tdxActivity();
		}
	}
	public void onWebCmd(String szAction, String szParam) {
		if((szAction != null) && (szParam != null)){
			// A limit of 5 keeps any extra commas in the last field. For example, "a,b,c,d,e,f"
			// gives "e,f" as the fifth field, and a parameter string with fewer than four commas
			// is ignored.
			String[] szParamArray = szParam.split(",", 5);
			if(szParamArray.length == 5){
				// Any other action, including CHWEB, is ignored, and the current view stays as it
				// is.
				if(szAction.compareTo(SHOW_MQHQ) == 0){
	            	mLayout.removeAllViews();
	            	mLayout.addView(mMqhqView, mLP_Child);
	                ((V2JyXyMqhqView)mMqhqViewBase).SetTradeInfo(szParamArray[0], szParamArray[1],szParamArray[2], szParamArray[3],szParamArray[4]);
	                ((V2JyXyMqhqView)mMqhqViewBase).SetShzqChView(mThisView);
	                mCurViewBase = mMqhqViewBase;
					mLayout.invalidate();
				}else if(szAction.compareTo(SHOW_XQHQ) == 0){
					mLayout.removeAllViews();
	            	mLayout.addView(mXqhqView, mLP_Child);
	                ((V2JyXyXqhqView)mXqhqViewBase).SetTradeInfo(szParamArray[0], szParamArray[1],szParamArray[2], szParamArray[3],szParamArray[4]);
	                ((V2JyXyXqhqView)mXqhqViewBase).SetShzqChView(mThisView);
	                mCurViewBase = mXqhqViewBase;
					mLayout.invalidate();
				}else if(szAction.compareTo(SHOW_MQHK) == 0){
					mLayout.removeAllViews();
	            	mLayout.addView(mMqhkView, mLP_Child);
	                ((V2JyXyMqhkView)mMqhkViewBase).SetTradeInfo(szParamArray[0], szParamArray[1],szParamArray[2], szParamArray[3],szParamArray[4]);
	                ((V2JyXyMqhkView)mMqhkViewBase).SetShzqChView(mThisView);
	                mCurViewBase = mMqhkViewBase;
					mLayout.invalidate();
				}else if(szAction.compareTo(SHOW_XJHK) == 0){
					mLayout.removeAllViews();
	            	mLayout.addView(mXjhkView, mLP_Child);
	                ((V2JyXyXjhkView)mXjhkViewBase).SetTradeInfo(szParamArray[0], szParamArray[1],szParamArray[2], szParamArray[3],szParamArray[4]);
	                ((V2JyXyXjhkView)mXjhkViewBase).SetShzqChView(mThisView);
	                mCurViewBase = mXjhkViewBase;
					mLayout.invalidate();
				}
			}
		}
	}
}
