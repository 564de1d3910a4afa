/*
 * Builds a bottom toolbar of four tabs in a horizontal list inside a RelativeLayout, and opens a
 * panel in a popup when a tab is tapped. A tap first passes through IsJyOnline; only when that
 * returns true does DoClick highlight the tab, fill the shared LinearLayout mViewlayout with that
 * tab's view and show it in the static PopupWindow, anchored at the bottom of mlayout and raised
 * by the keyboard height. The buy and sell tabs build a new view on every tap from a Bundle
 * carrying the code set by SetCurCode, while the web-page tabs build their view once and reuse it.
 * The popup closes when an embedded view sends a notify whose MSGTYPE is QuickWtClose. Because the
 * popup is anchored to the layout from GetShowView, that layout needs to be attached to a window
 * before a tab is tapped.
 */
package com.syvitix.javaControl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAndroidCore;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class tdxGgCzToolbarEx {
	private App myApp = null;
	private RelativeLayout mlayout = null;
	private LinearLayout mViewlayout = null;

	private UIViewBase mOwnerView = null;
	private Context mContext = null;
	private Handler mHandler = null;
	/**
	 * Passed as "zqdm" into the buy and sell bundles; it starts empty, and SetCurCode leaves it
	 * unchanged when given null.
	 */
	private String mszCode = "";
	private int mSetcode = 0;
	/**
	 * Index of the highlighted tab, compared with the position in the adapter's getView; -1 means
	 * no tab is highlighted before the first accepted tap.
	 */
	private int mSelectedNo = -1;

	/**
	 * These IDs are the TabInfo.mId values that DoClick switches on and are separate from tab
	 * positions: the list is ordered CC, BUY, SELL, CD, so position 0 maps to ID_CC and position 1
	 * to ID_BUY.
	 */
	private final int ID_BUY = 0;// 买入
	private final int ID_SELL = 1;// 卖出
	private final int ID_CC = 2;// 持仓
	private final int ID_CD = 3;// 撤单
	private final int ID_CX = 4;// 查询

	/**
	 * The order of entries in this list sets both the tab order and the even width split done in
	 * the adapter.
	 */
	private ArrayList<TabInfo> mTabInfoList = null;
	private HorizontialListView mToolbarLab = null;
	private ToolbarTabAdapter mToolbarTabAdapter = null;

	private UIViewBase mJyBuyViewBase = null;
	private UIViewBase mJySellViewBase = null;

	private View mJyBuyShowView = null;
	private View mJySellShowView = null;

	private int mHeight = 0;

	/**
	 * The popup is static, so every toolbar instance shares one window; its width is fixed by the
	 * first ShowView call and each ShowView call sets its height.
	 */
	private static PopupWindow mPopupWindow = null;

	/**
	 * Each web-page tab keeps a view base and its inflated view here, so the page is created on
	 * the first tap and reused on later taps.
	 */
	private UIViewBase mWebViewCc = null;
	private View mShowWebViewCc = null;
	private UIViewBase mWebViewCd = null;
	private View mShowWebViewCd = null;
	private UIViewBase mWebViewCx = null;
	private View mShowWebViewCx = null;
	private static WebView mHttpWebView = null;

	/**
	 * Margins shared by the web-page panels that LoadWebView adds.
	 */
	private LinearLayout.LayoutParams mLP_View = null;

	public tdxGgCzToolbarEx(Context a_Context,final UIViewBase OwnerView, Handler aHandler) {
		myApp = (App) a_Context.getApplicationContext();

		mContext = a_Context;
		mHandler = aHandler;
		mOwnerView = OwnerView;

		mlayout = new RelativeLayout(a_Context);
		mViewlayout = new LinearLayout(a_Context);
		mLP_View = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Margins scale with GetVRate and are truncated by the int cast: a rate of 2.0 gives 6 px
		// left and right and 5 px top and bottom, while 1.5 gives 4 px and 3 px.
		mLP_View.setMargins((int)(myApp.GetVRate()*3),(int)(myApp.GetVRate()*2.5),
				(int)(myApp.GetVRate()*3),(int)(myApp.GetVRate()*2.5));

		mTabInfoList = new ArrayList<TabInfo>();
		mTabInfoList.add(new TabInfo("持仓", ID_CC));
		mTabInfoList.add(new TabInfo("买入", ID_BUY));
		mTabInfoList.add(new TabInfo("卖出", ID_SELL));
		mTabInfoList.add(new TabInfo("撤单", ID_CD));

		mToolbarLab = new HorizontialListView(a_Context,aHandler);
		mToolbarLab.setBackgroundColor(myApp.GetTdxColorSetV2().GetDefaultColor("BackColor"));
		mToolbarTabAdapter = new ToolbarTabAdapter();
		mToolbarLab.setAdapter(mToolbarTabAdapter);
		mToolbarLab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap whose login check fails changes nothing here: the tab is not highlighted
				// and no panel opens.
				if(IsJyOnline()){
					DoClick(view, position);
				}
			}
		});

		mlayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetBottomBarColor("BackColor"));
		mlayout.addView(mToolbarLab);
	}
	
	/**
	 * Has three outcomes. When not logged in, it starts the login action and returns false. When
	 * logged in but IsTradeLock is set, it sends a notify to the root view and returns false. In
	 * every other case it returns true.
	 */
	public boolean IsJyOnline(){
		boolean bRet = false;

		if(!myApp.IsJyLogin(-1))
		{
			JyFuncManage myJyFuncManage = new JyFuncManage(mContext);
			
			myJyFuncManage.ProcessJyAction("TM_LOGIN", null, null);
		}else{
			if(myApp.GetTdxProcessJy().IsTradeLock()){
				myApp.GetRootView().SendNotify(268464133, 0x1050, 0, 0);
			}else{
				bRet = true;
			}
		}

		return bRet;
	}

	/**
	 * Ignores any position that is not below the tab count; otherwise it highlights that tab and
	 * opens the panel for its mId.
	 */
	public void DoClick(View arg1, int arg2) {
		if(mTabInfoList!=null&&mTabInfoList.size()>arg2){
			mSelectedNo = arg2;
			// Makes the adapter rebuild the tab views, so the selected background moves to the
			// tapped tab before its panel is built.
			mToolbarTabAdapter.notifyDataSetChanged();
			
			int nID = mTabInfoList.get(arg2).mId;
			switch (nID) {
			case ID_BUY:// 买入
				LinearLayout.LayoutParams JyBuyLP_View = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				// The buy bundle carries mmflag 0, sdjy true and the current code. A fresh view
				// base is created on each tap, which replaces the previous one.
				Bundle JyBuydata = new Bundle();
				JyBuydata.putInt("mmflag", 0);
				JyBuydata.putBoolean("sdjy",true);
				Log.d("XXF","闪电买入mszCode"+mszCode);
				JyBuydata.putString("zqdm",mszCode);
				mJyBuyViewBase = UIViewManage
						.CreateViewBase(mContext,
								1376780288, JyBuydata);
				// Routes the embedded view's notifications to ProcessOemNotify, which lets that
				// view close the popup.
				mJyBuyViewBase.SetTdxViewOemListener(new UIViewBase.tdxViewOemListener() {
					
					@Override
					public String onOemNotify(JSONObject jsonMsg) {
						return ProcessOemNotify(jsonMsg);
					}
				});
				mJyBuyViewBase.setBundleData(JyBuydata);				
				mJyBuyViewBase.mViewType = 1376780288;
				mJyBuyShowView = mJyBuyViewBase.InitView(mHandler, mContext);
				// Clears the previous panel so that mViewlayout holds only the newly built view.
				mViewlayout.removeAllViews();
				mViewlayout.addView(mJyBuyShowView);

				// Uses the default height from the one-argument ShowView.
				ShowView(mViewlayout);
				break;
			case ID_SELL:// 卖出
				LinearLayout.LayoutParams JySellLP_View = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				Bundle JySelldata = new Bundle();
				// The sell bundle matches the buy bundle except that mmflag is 1.
				JySelldata.putInt("mmflag", 1);	
				JySelldata.putBoolean("sdjy",true);
				JySelldata.putString("zqdm",mszCode);
				mJySellViewBase = UIViewManage
						.CreateViewBase(mContext,
								1376845824, JySelldata);
				mJySellViewBase.SetTdxViewOemListener(new UIViewBase.tdxViewOemListener() {
					
					@Override
					public String onOemNotify(JSONObject jsonMsg) {
						return ProcessOemNotify(jsonMsg);
					}
				});
				mJySellViewBase.setBundleData(JySelldata);
				mJySellViewBase.mViewType = 1376845824;
				mJySellShowView = mJySellViewBase.InitView(mHandler, mContext);
				mViewlayout.removeAllViews();
				mViewlayout.addView(mJySellShowView);

				ShowView(mViewlayout);
				break;
			case ID_CC:// 持仓				
				String szUrl = "file:///" + tdxAndroidCore.GetUserPath()+ "webApp/app/jyhtml/works/stock/ggcc.html";
				// The view is rebuilt if either the view base or its inflated view is missing;
				// otherwise the existing page is shown again without being reloaded here.
				if (mWebViewCc == null ||(mShowWebViewCc  == null)) {
					mWebViewCc = UIViewManage.CreateViewBase(mContext,
							537198592, null);
					mWebViewCc.SetViewActiveListenerFlag(0);
					mWebViewCc.mViewType = 537198592;
					// The flags and URL are applied before InitView, so the view is initialised
					// with them.
					if(mWebViewCc instanceof UIJyWebview){
						((UIJyWebview)mWebViewCc).SetLoadUrlLaterFlag(true);
						((UIJyWebview)mWebViewCc).SetbInHqgg(true);
						((UIJyWebview)mWebViewCc).SetUrl(szUrl);
					}
					mShowWebViewCc = mWebViewCc.InitView(mHandler,mContext);
					((UIJyWebview)mWebViewCc).tdxActivity();
				}

				LoadWebView(mWebViewCc, mShowWebViewCc);
				break;
			case ID_CD:// 撤单
				// szUrl was declared in the ID_CC case; it is in scope for the whole switch block,
				// so this case assigns to it instead of declaring it.
				szUrl = "file:///"+ tdxAndroidCore.GetUserPath()+ "webApp/app/jyhtml/works/xy_query/cd.html";
				if (mWebViewCd == null||mShowWebViewCd == null) {
					mWebViewCd = UIViewManage.CreateViewBase(mContext,
							537198592, null);
					mWebViewCd.SetViewActiveListenerFlag(0);
					mWebViewCd.mViewType = 537198592;
					if(mWebViewCd instanceof UIJyWebview){
						((UIJyWebview)mWebViewCd).SetLoadUrlLaterFlag(true);
						((UIJyWebview)mWebViewCd).SetbInHqgg(true);
						((UIJyWebview)mWebViewCd).SetUrl(szUrl);
					}
					mShowWebViewCd = mWebViewCd.InitView(mHandler,mContext);
					((UIJyWebview)mWebViewCd).tdxActivity();
				}

				LoadWebView(mWebViewCd, mShowWebViewCd);
				break;
			case ID_CX:// 查询
				szUrl = "file:///"+ tdxAndroidCore.GetUserPath()+ "webApp/app/jyhtml/query/ggdrcj.html";
				// Follows the same create-once pattern as ID_CD, with its own pair of view fields.
				if (mWebViewCx == null ||mShowWebViewCx==null) {
					mWebViewCx = UIViewManage.CreateViewBase(mContext,
							537198592, null);
					mWebViewCx.SetViewActiveListenerFlag(0);
					mWebViewCx.mViewType = 537198592;
					if(mWebViewCx instanceof UIJyWebview){
						((UIJyWebview)mWebViewCx).SetLoadUrlLaterFlag(true);
						((UIJyWebview)mWebViewCx).SetbInHqgg(true);
						((UIJyWebview)mWebViewCx).SetUrl(szUrl);
					}
					mShowWebViewCx = mWebViewCx.InitView(mHandler,mContext);
					((UIJyWebview)mWebViewCx).tdxActivity();
				}

				LoadWebView(mWebViewCx, mShowWebViewCx);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Places the page view with the shared margins and opens the popup at GetVRate*500 px; for
	 * example, a rate of 2.0 gives 1000 px, taller than the buy and sell panels.
	 */
	public void LoadWebView(UIViewBase webView, View showWebView) {
		mViewlayout.removeAllViews();
		mViewlayout.addView(showWebView,mLP_View);
		ShowView(mViewlayout,(int) (myApp.GetVRate()*500));
	}

	/**
	 * Does nothing for a null view. The popup is created on the first call with the app width, and
	 * later calls reset its height and content. Tab switches pass the same mViewlayout as the
	 * content, so a popup already on screen shows the new panel through that layout's children.
	 * update(-1, nHeight) resizes it and keeps its current width.
	 */
	public void ShowView(View showView,int nHeight) {
		if (showView != null) {
			if (mPopupWindow == null) {
				mPopupWindow = new PopupWindow(myApp.GetWidth(), nHeight);
				// A non-focusable popup does not take input focus from the window beneath it.
				mPopupWindow.setFocusable(false);
				mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
					}
				});
			}
			mPopupWindow.setHeight(nHeight);
			mPopupWindow.setContentView(showView);
			if (mPopupWindow.isShowing())
				mPopupWindow.update(-1, nHeight);
			// The y offset equals the keyboard height, so the panel's bottom edge sits above the
			// keyboard.
			mPopupWindow.showAtLocation(mlayout, Gravity.BOTTOM, 0,
					myApp.GetKeyboardHeight() );
		}
	}

	/**
	 * The default height is GetHRate*135; for example, a rate of 3.0 gives 405 px.
	 */
	public void ShowView(View showView) {
		ShowView(showView,(int) (myApp.GetHRate()*135));
	}

	/**
	 * optString returns "" for a missing key, so the isEmpty test covers that case. A MSGTYPE of
	 * QuickWtClose, in any letter case, dismisses the shared popup, and every path returns an
	 * empty string.
	 */
	public String ProcessOemNotify(JSONObject jsonMsg){
		String szMsgType = jsonMsg.optString("MSGTYPE");
		if(szMsgType!=null&&!szMsgType.isEmpty()){
			if(szMsgType.equalsIgnoreCase("QuickWtClose")){
				if(mPopupWindow!=null){
					mPopupWindow.dismiss();
				}
			}
		}

		return "";
	}

	/**
	 * getItem and getItemId return placeholders; the tab label and its selection state come
	 * directly from mTabInfoList and mSelectedNo.
	 */
	private class ToolbarTabAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mTabInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new view on every call and does not reuse convertView.
			LinearLayout layout = new LinearLayout(mContext);

			tdxTextView theTextView = new tdxTextView(mContext, 1);
			theTextView.SetCommboxFlag(false);
			theTextView.setGravity(Gravity.CENTER);
			theTextView.setText(mTabInfoList.get(position).mName);
			theTextView.setTextColor(myApp.GetTdxColorSetV2().GetBottomBarColor("TxtColor"));
			if (mSelectedNo == position) {
				theTextView.setBackgroundDrawable(myApp.GetResDrawable("bkg_syzx_sel"));
			} else {
				theTextView.setBackgroundDrawable(myApp.GetResDrawable("bkg_syzx_unsel"));
			}

			// The app width is split evenly by integer division: a width of 1080 with four tabs
			// gives 270 px each, and a width of 1082 also gives 270 px, leaving 2 px unused.
			int nWidth = myApp.GetWidth() / mTabInfoList.size();

			theTextView.setHeight(myApp.GetCtrlHeight());
			ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(
					nWidth, ViewGroup.LayoutParams.MATCH_PARENT);

			layout.addView(theTextView, LP_childlayout);

			return layout;
		}

	}

	/**
	 * Pairs a tab label with the ID that DoClick dispatches on.
	 */
	public class TabInfo {
		public TabInfo(String szName, int nId) {
			mName = szName;
			mId = nId;
		}

		public String mName;
		public int mId;
	}

	/**
	 * The new code is used only when the buy or sell panel is next built; a panel that is already
	 * open keeps the code it was created with.
	 */
	public void SetCurCode(String szCode, int nSetcode) {
		if (szCode != null)
			mszCode = szCode;

		mSetcode = nSetcode;
	}

	public void SetHeight(int nHeight){
		mHeight = nHeight;
	}

	/**
	 * This layout holds the tab strip and also serves as the popup's anchor in ShowView.
	 */
	public View GetShowView() {
		return mlayout;
	}

}
