/*
 * Order-entry screen base that other trading views extend. It builds a two-page swipe area with
 * page dots, code-search bottom sheets for buying and selling, a confirm dialog that shows the
 * shareholder account, quick-order confirm and result sheets, and a market chooser. Pages are
 * built lazily by the pager adapter through createZdyView and cached in mListView, which onNotify,
 * SendCallBackMsg and ExitView then walk. Search sheets check a picked code by its length and by
 * the runtime subclass, then pass accepted codes to the SetCodeInfo hook. Subclasses fill the
 * empty hooks and must call a setFuncAndName overload before page 0 is built.
 */
package com.syvitix.JyViewV3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.View.UISearchGgView;
import com.syvitix.View.UIXxpkView;
import com.syvitix.View.UIXySearchGgView;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.V2JyMcCxView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Most dialogs here are created on first use and kept in fields. Their layout, flags and window
 * size therefore come from the first call, and later calls only refresh text, reset inputs or swap
 * content, as each method shows.
 */
public class V2JyWtBaseView2 extends V2JyBaseView
{
	/**
	 * Pager that hosts the two lower pages. Its items come from mGuideAdpter, and page-switch
	 * notifications are handled in onNotify.
	 */
	protected tdxGuideView mGuideBottomView = null;
	protected tdxGuideView.MyAdpterListener mGuideAdpter = null;
	/**
	 * Built pages keyed by page number. Filled lazily by onInstantiateItem and read on page
	 * switch, on quote push and on exit. Null until InitGuideView runs.
	 */
	protected SparseArray<UIViewBase> mListView = null ;
	/**
	 * Copied from the current user at construction and left at 0 when there is none.
	 * ShowViewDialog takes the credit search path only when this is exactly 1, while
	 * setFuncAndName treats 0 as ordinary and any other value as credit.
	 */
	protected int mHostType= 0;
	/**
	 * Index of the page now shown. It starts at 0, so page 0 is activated as soon as it is first
	 * instantiated, and it decides which dot is bright.
	 */
	private int mSelectedNo = 0;
	/**
	 * Page dots in page order; dot i belongs to page i in onNotify.
	 */
	private ArrayList<View> mDotList = null;
	
	/**
	 * Root views of the buy and sell search sheets, built once by InitBuyDialogView and
	 * InitSellDialogView and returned again on later calls.
	 */
	private View aJyShzqMrCxShowView = null;
	private View aJyShzqMcCxShowView = null;
	protected UISearchGgView mJyMrCxViewBase = null;
	protected V2JyMcCxView mJyMcCxViewBase = null;
	/**
	 * One shared sheet for all buy and sell searches. It is created by the first ShowViewDialog
	 * call and reused afterwards.
	 */
	protected Dialog mDialog = null;
	
	private UIXxpkView mViewXxpk = null;
	protected RelativeLayout mTheLayout = null;
	
	public static final String Flag_PTJY = "PTJY";
	public static final String Flag_GGT = "GGT";
	
	protected String mCurFlag = Flag_PTJY ;
	/**
	 * Guards tdxActivity so that the page count is pushed to the pager only on the first
	 * activation.
	 */
	protected boolean mbSetGuideViewFlag = false;
	
	/**
	 * Makes the current user's entry at index 0 the current shareholder entry and takes that
	 * user's host type. The waiting dialog used while an order is sent is created here once and is
	 * reused by every submit.
	 */
	public V2JyWtBaseView2(Context context)
	{
		super(context);
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo!=null)
		{
			theV2JyUserInfo.SetCurGdInfo(theV2JyUserInfo.GetGddmInfoByNo(0));
			mHostType = theV2JyUserInfo.mHostType;
		}
		// mDataMapList starts empty, so a list-row click that happens before any data has arrived
		// hits the size check and returns.
		mDotList = new ArrayList<View>();
		mDataMapList = new ArrayList<ArrayMap<Integer, String>>();
		// Shown by the confirm button after OnWtjy. It is closed by DismissJywtDialog or by the
		// 30-second timed message.
		mTdxJywtDialog = new tdxLoadingDialog(context, "正在委托中,请稍后...");
		mTdxJywtDialog.SetCheckKeyBoard(false);
	}
	
	
	/**
	 * The cast assumes the base class returns a RelativeLayout. A non-null mTheLayout is what lets
	 * ShowViewDialog set the sheet height.
	 */
	@Override
	public View InitView(Handler ahandler,Context cx){
		mTheLayout = (RelativeLayout) super.InitView(ahandler, cx);
		
		return mTheLayout;
	}
	
	@Override
	public int SetViewInfo(String strType,JIXCommon theJIXComm){
		return super.SetViewInfo(strType, theJIXComm);
	}
	
	protected View InitGuideView(){
		return InitGuideView("");
	}
	
	/******************
	 * @param szFlag 为“TM_RZMR”是融资买入，为“TM_RQMC"是融券卖出，为空是普通买入、卖出
	 ******************/
	protected View InitGuideView(final String szFlag){
		// Recreating the map drops any previously cached pages. The result is a FrameLayout with
		// the pager filling it and the dot row pinned bottom-centre on top of it.
		mListView = new SparseArray<UIViewBase>();
		FrameLayout theLayout = new FrameLayout(mContext);
		//添加小圆点
		int nNum = 2;
		LinearLayout theDotLayout = new LinearLayout(mContext);
		// The dot row is 10 × VRate high; each dot gets 10 px padding on both sides.
		FrameLayout.LayoutParams LP_DotLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,(int) (10*myApp.GetVRate()));
		LP_DotLayout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL ;
		theDotLayout.setLayoutParams(LP_DotLayout);
		LinearLayout.LayoutParams LP_img = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.FILL_PARENT);
		// Two dots, matching the two real pages in createZdyView and SetDynPageNum(2) in
		// tdxActivity. The first dot starts bright because mSelectedNo starts at 0.
		for(int i=0; i<nNum; i++){
			tdxImageView dot_image = new tdxImageView(mContext);
			dot_image.setLayoutParams(LP_img);
			dot_image.setPadding(10, 0, 10, 0);
			if(i == 0){
				dot_image.SetResName("dot_bright", "dot_bright");
			}else{
				dot_image.SetResName("dot_dark", "dot_dark");
			}
			mDotList.add(dot_image);
			theDotLayout.addView(dot_image);
		}
		//添加list
		mGuideBottomView = new tdxGuideView(mContext);
		mGuideAdpter = new tdxGuideView.MyAdpterListener() {
			@Override
			public void onDestroyItem(Object obj) {
				
			}
			@Override
			public int onGetItemPosition(Object obj) {
				// Returns 0 for every item, whatever object is passed.
				if (obj != null && obj instanceof UIViewBase) {
					UIViewBase theViewBase = (UIViewBase) obj;
					theViewBase.getId();
				}
				return 0;
			}
			@Override
			public View onInstantiateItem(int nNo) {
				// Reuses a cached page's view when one exists. Otherwise it builds the page and
				// caches it only if the view's tag holds a UIViewBase. Cases 0 and 1 of
				// createZdyView set that tag; the fallback text view does not, so it is rebuilt
				// whenever it is asked for.
				UIViewBase theCacheViewBase = mListView.get(nNo);
				View theView = null;
				if (theCacheViewBase != null)
					theView = theCacheViewBase.GetShowView();
				
				if (theView == null) {
					
					theView = createZdyView(nNo, szFlag);
					Object theViewBase = theView.getTag();
					if (theViewBase != null && theViewBase instanceof UIViewBase) {
						mListView.put(nNo, (UIViewBase) theViewBase);
						// A page built while it is already selected is activated here, because
						// onNotify only activates pages it finds in mListView.
						if (mSelectedNo == nNo) {
							((UIViewBase) theViewBase).tdxActivity(false);
						}
					}
				}
				return theView;
			}
		};
		mGuideBottomView.SetOwner(this);
		mGuideBottomView.mViewType = 537853952;
		mGuideBottomView.InitView(myApp.GetHandler(), mContext);
		mGuideBottomView.SetMyAdpterListener(mGuideAdpter);
		FrameLayout.LayoutParams LP_GuideViewLayout =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		theLayout.addView(mGuideBottomView.GetShowView(),LP_GuideViewLayout);
		theLayout.addView(theDotLayout);
		return theLayout;
	}
	
	/************
	 * 添加下单界面顶部控件
	 ************/
	protected View InitXxpkView(){
		// The defaults are a third of the screen width and half of GetLayoutheight. For example, a
		// 1080 px screen with 1700 px available gives a 360 × 850 panel.
		int nViewHeight = GetLayoutheight() / 2;
		return InitXxpkView(myApp.GetWidth() / 3, nViewHeight);
	}
	
	protected View InitXxpkView(int width, int height){
		mViewXxpk = new UIXxpkView(mContext);
		if (mViewXxpk != null){
			// Clicking a price in the panel forwards it to SetFromXxpkPrice; a null or empty price
			// is ignored.
			mViewXxpk.SetOnPkClickListener(new UIXxpkView.OnPkClickListener() {
				@Override
				public void OnClick(String szPrice) {
					if (szPrice != null && !szPrice.isEmpty())
						SetFromXxpkPrice(szPrice);
				}
			});
			mViewXxpk.InitControl(1, nNativeViewPtr, mHandler, mContext, this);
			return mViewXxpk.GetAddView();
		}else{
			return new LinearLayout(mContext);
		}
	}
	
	@Override
	public void onHqRefresh() {
		// After the base refresh, the quote refresh is passed to the web page and to the list
		// page, whichever of them have been created.
		super.onHqRefresh();
		if (mZdyWebView != null){
			mZdyWebView.onHqRefresh();
		}
		if (mJyListView != null){
			mJyListView.onHqRefresh();
		}
	}
	
	/**
	 * Subclass hook for a non-empty price, coming either from a panel click or from the price
	 * message in onNotify; it is empty here.
	 */
	protected void SetFromXxpkPrice(String price){
		
	}
	
	@Override
	public void tdxActivity() {
		super.tdxActivity();
		if(mViewXxpk != null) {
		}
		// The page count is given to the pager on first activation rather than when the pager is
		// built; later activations skip this because of the flag.
		if(mGuideBottomView != null && !mbSetGuideViewFlag) {
			mbSetGuideViewFlag = true;
			mGuideBottomView.SetDynPageNum(2);
		}
	}
	
	protected void SetCurPange(int nNo)
	{ 
		if(mGuideBottomView != null) {
			// Asks the pager to show page nNo; CleanViewData uses this to go back to page 0.
			mGuideBottomView.SetCurPageItem(nNo);
		}
	}
	
	protected UIViewBase mZdyWebView = null;
	/**************
	 * @method 创建一个自定义的Web页面(JY的)
	 **************/
	protected View CreateJyWebView(){
		mZdyWebView = UIViewManage.CreateViewBase(mContext, 537198592, null);
		mZdyWebView.mViewType = 537198592;
		if (mZdyWebView instanceof UIJyWebview){
			UIJyWebview aZjgfJyWebView = (UIJyWebview) mZdyWebView;
			aZjgfJyWebView.SetLoadUrlLaterFlag(true);
			if (mTdxBaseItemInfo != null){
				String szUrl = mTdxBaseItemInfo.getRunParamValue("WebUrl");
				if (szUrl != null && !szUrl.isEmpty()){
					aZjgfJyWebView.SetUrl("file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + szUrl); 
				}
			} 
		}
		// Registered as a child before InitView, the same order createZdyView uses. The tag and
		// the inactive-flagged activation then follow the same pattern as the pages.
		RegistChildView(mZdyWebView);
		View theView = mZdyWebView.InitView(mHandler,mContext);
		theView.setTag(mZdyWebView);
		mZdyWebView.tdxActivity(false);
		return theView;
	}
	
	/**
	 * Page 0's list, also kept outside mListView so that onHqRefresh and ExitView can reach it
	 * directly.
	 */
	private UITdxXyJyListView mJyListView;

	/************
	 * 创建可以自定义的view（如果是融资融券界面，标记为融资买入或者融券卖出）
	 ***********/
	protected View createZdyView(int nNo, final String szFlag) {
		// Builds page nNo. Page 0 is a list whose headers and query come from setFuncAndName. Page
		// 1 is a view made by UIViewManage from a fixed type id. Any other number yields an error
		// text view with no tag. Each real page stores its UIViewBase as the view's tag, which the
		// pager adapter reads to cache it.
		View theView = null;
		switch (nNo) {
		case 0:
			 mJyListView = new UITdxXyJyListView(mContext);
			 // Every data load replaces mDataMapList with the list's rows, so a row click indexes
			 // the same rows the list shows.
			 mJyListView.setOnGetListDataListener(new UITdxXyJyListView.OnGetListDataListener() {
				
				@Override
				public void getListData(List<ArrayMap<Integer, String>> dataMapList, int qryFunc) {
					mDataMapList = dataMapList;
				}
			 });

			 // Passes whatever setFuncAndName last stored; if neither overload ran before this
			 // page is built, these values are null.
			 mJyListView.setLabelFuncAndNameArr(mHeadLabelStr, mHeadLabelFuncStr);
			 mJyListView.setFuncStrAndNames(mStrFuncAndName);
			RegistChildView(mJyListView);
			theView = mJyListView.InitView(mHandler, mContext);
			theView.setTag(mJyListView);
			
			mJyListView.setOnListItemClickListener(new UITdxXyJyListView.OnListItemClickListener() {
				
				@Override
				public void onListItemClick(int queryFunc, int position) {
					// Reads the value under key 140 from the clicked row and passes it to
					// SetCodeInfo with both numeric arguments set to -1.
					if (mDataMapList.size() == 0 ) return;
					String szCode = mDataMapList.get(position).get(140);
					SetCodeInfo(szCode, -1, -1);
				}
			});
			break;
		case 1:
			UIViewBase theZdyVIew;
			theZdyVIew = UIViewManage.CreateViewBase(mContext,
					1376911360, null);
			theZdyVIew.mViewType = 1376911360;
			RegistChildView(theZdyVIew);
			theView = theZdyVIew.InitView(mHandler, mContext);
			theView.setTag(theZdyVIew);
			break;

		default:
			tdxTextView theTxtView = new tdxTextView(mContext, 1);
			theTxtView.setText("解析错误！");
			theView = theTxtView;
			break;
		}
		return theView;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		// Handles two messages here and then passes every message on to super, including the two
		// it handled.
		switch (nMsgID) {
		case 1342177365://切换页面,更新当前页和小圆点
			// Acts only when there are exactly two parameters and the first has type 0. The first
			// parameter is the new page number as text. For example, moving from page 0 to "1"
			// deactivates page 0, activates page 1 if it has been built, makes dot 1 bright and
			// dims dot 0.
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0) {
				UIViewBase theViewBase = mListView.get(mSelectedNo);
				if (theViewBase != null)
					theViewBase.tdxUnActivity();
				mSelectedNo = Integer.parseInt(param.getParamByNo(0));
				UIViewBase theViewBase1 = mListView.get(mSelectedNo);
				if (theViewBase1 != null)
					theViewBase1.tdxActivity(false);
				for (int i = 0; i < mDotList.size(); i++) {
					if (i == mSelectedNo) {
						((tdxImageView) mDotList.get(i)).SetResName("dot_bright", "dot_bright");
					} else {
						((tdxImageView) mDotList.get(i)).SetResName("dot_dark", "dot_dark");
					}
				}
			}
			break;
		case 1342177438://设置价格
		{
			// The first parameter is treated as a price and goes to the same hook as a panel
			// click.
			String strPrice = param.getParamByNo(0);
			if (strPrice != null && !strPrice.isEmpty())
				SetFromXxpkPrice(strPrice);
			break;
		}
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * Subclass hook for an accepted code. This class calls it with (code, -1, market) for
	 * six-character buy picks, with (code, market, -1) for five-character buy picks, with (code, 1
	 * or 0, -1) for six-character sell picks and with (code, -1, -1) for list clicks and
	 * five-character sell picks.
	 */
	protected void SetCodeInfo(String szCode, int nRzrqFlag, int nSetCode){
	}
	
	/************
	 * 创建一个买入对话框
	 ************/
	protected View InitBuyDialogView(){
		// The search view and its root view are built once and cached. The selection listener
		// below is installed again on every call and replaces the previous one.
		if (aJyShzqMrCxShowView == null) {
			UIViewBase aJyMrCxView = UIViewManage.CreateViewBase(mContext,
					789905408, null);
			mJyMrCxViewBase = (UISearchGgView) aJyMrCxView;
			aJyMrCxView.SetViewActiveListenerFlag(1);
			aJyMrCxView.mViewType = 789905408;
			aJyShzqMrCxShowView = aJyMrCxView.InitView(mHandler, mContext);
		}
		mJyMrCxViewBase.SetSelGgListener(new UISearchGgView.SelGgListener() {
			
			@Override
			public boolean onSelGg(int nSetCode, String szCode) {
				// A non-negative market with a code that IsZs accepts is refused with a toast.
				// Returning false also skips the sheet dismissal, so the sheet stays open.
				if(nSetCode >= 0) {
					if(tdxStaticFuns.IsZs(szCode, nSetCode)) {
						ToastTs(myApp.ConvertJT2FT("指数无法交易,请重新选择)"));
					
						return false;
					}
				}
				// RelView returns this, so these instanceof tests check the runtime subclass.
				// Six-character codes are accepted only on V2JyWtView2 or V2JyGgWtView2. On any
				// other subclass the user gets a toast, the search input is reset and the method
				// returns false.
				if(szCode != null && szCode.length() == 6) {
					//非港股通窗口
					if(RelView() instanceof V2JyWtView2) {
						
					}
					//港股通窗口
					else if(RelView() instanceof V2JyGgWtView2) {
					}
					//不支持当前界面
					else {
						ToastTs(myApp.ConvertJT2FT("业务类型错误(此业务是针对港股通)"));
						mJyMrCxViewBase.ResetLscxInfo();
						
						return false;
					}
					
					SetCodeInfo(szCode, -1, nSetCode);
				}
				//港股通代码
				else if(szCode != null && szCode.length() == 5) {
					if(RelView() instanceof V2JyWtView2) {
						ToastTs(myApp.ConvertJT2FT("业务类型错误(此业务不包括港股通)"));
						mJyMrCxViewBase.ResetLscxInfo();
						
						return false;
					}
					
					if(myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT", 0) == 0)	{
						ToastTs(myApp.ConvertJT2FT("港股通业务尚未开通权限."));
						
						mJyMrCxViewBase.ResetLscxInfo();
						return false;
					}
					SetCodeInfo(szCode, nSetCode, -1);
				}
				
				// Reached for every accepted code and also for null codes or codes of any other
				// length, which call no hook. In all of these cases the sheet closes and the
				// method returns true.
				if (mDialog != null)
					mDialog.dismiss();
				return true;
			}
		});
		return aJyShzqMrCxShowView;
	}
	
	protected UIXySearchGgView mXyRzMrCxViewBase = null;
	private View mXyRzMrCxShowView = null;
	
	/**
	 * Credit buy search sheet. The RZRQFLAG bundle value is fixed when the view is first built, so
	 * a later call with a different flag reuses the first one; the listener, however, is replaced
	 * on every call.
	 */
	protected View InitXySearchBuyDialogView(String szRzRqFalg){
		if (mXyRzMrCxShowView == null) {
			Bundle data = new Bundle();
			data.putString("RZRQFLAG", szRzRqFalg);//融资买入或者担保品买入
			UIViewBase aJyMrCxView = UIViewManage.CreateViewBase(mContext,
					1396965376, null);
			mXyRzMrCxViewBase = (UIXySearchGgView) aJyMrCxView;
			mXyRzMrCxViewBase.setBundleData(data);
			mXyRzMrCxViewBase.SetViewActiveListenerFlag(1);
			mXyRzMrCxViewBase.mViewType = 1396965376;
			mXyRzMrCxShowView = mXyRzMrCxViewBase.InitView(mHandler, mContext);
		}
		mXyRzMrCxViewBase.SetSelRzBuyGgListener(new UIXySearchGgView.SelRzBuyGgListener() {
			@Override
			public boolean onSelRzBuyGg(int nSetCode, String szCode) {
				
				if(nSetCode >= 0) {
					if(tdxStaticFuns.IsZs(szCode, nSetCode)) {
						ToastTs(myApp.ConvertJT2FT("指数无法交易,请重新选择)"));
					
						return false;
					}
				}
				
				// Unlike the plain buy search, six-character codes are accepted here only on
				// V2JyWtView2, and any other subclass is refused with a reset.
				if(szCode != null && szCode.length() == 6) {
					if(RelView() instanceof V2JyWtView2) {
						SetCodeInfo(szCode, -1, nSetCode);
					}
					else {
						ToastTs(myApp.ConvertJT2FT("业务类型错误(此业务是针对港股通)"));
						mXyRzMrCxViewBase.ResetRzBuyInfo();
						return false;
					}
				}
				else if(szCode != null && szCode.length() == 5) {
					if(RelView() instanceof V2JyWtView2) {
						ToastTs(myApp.ConvertJT2FT("业务类型错误(此业务不包括港股通)"));
						mXyRzMrCxViewBase.ResetRzBuyInfo();
						return false;
					}
					
					if(myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT", 0) == 0)	{
						ToastTs(myApp.ConvertJT2FT("港股通业务尚未开通权限."));
						
						mXyRzMrCxViewBase.ResetRzBuyInfo();
						return false;
					}
					SetCodeInfo(szCode, nSetCode, -1);
				}			
				if (mDialog != null)
					mDialog.dismiss();
				return true;
			}
		});
		return mXyRzMrCxShowView;
	}
	
	/**
	 * Returns this, typed as the base class, so that the instanceof tests in the listeners check
	 * the actual subclass at run time.
	 */
	private V2JyWtBaseView2 RelView() {
		return this;
	}
	
	/***************
	 * 卖出查询界面
	 * @param szFlag
	 */
	protected View InitSellDialogView(final String szFlag){
		// Sell search sheet, cached like the buy sheet. szFlag is stored under "xyqzqrtype" only
		// when the view is first built.
		if (aJyShzqMcCxShowView == null) {
			UIViewBase aJyMcCxView = UIViewManage.CreateViewBase(mContext,
					1375862784, null);
			mJyMcCxViewBase = (V2JyMcCxView) aJyMcCxView;
			aJyMcCxView.SetViewActiveListenerFlag(1);
			Bundle data = new Bundle();
			data.putString("xyqzqrtype", szFlag);
			aJyMcCxView.setBundleData(data);
			aJyMcCxView.mViewType = 1375862784;
			aJyShzqMcCxShowView = aJyMcCxView.InitView(mHandler, mContext);
		}
		
		mJyMcCxViewBase.SetOnSelMcListener(new V2JyMcCxView.OnSelMcListener() {
			
			@Override
			public void onSetCode(String szCode, boolean bRqMc) {
				// The listener returns nothing, so each rejection just returns early with the
				// sheet left open. On V2JyWtView2, a six-character code goes to SetCodeInfo with 1
				// when bRqMc is true and 0 otherwise; other subclasses refuse six-character codes.
				if(szCode != null && szCode.length() == 6) {
					if(RelView() instanceof V2JyWtView2) {
						if(bRqMc)
							SetCodeInfo(szCode, 1, -1);
						else
							SetCodeInfo(szCode, 0, -1);
					}
					else {
						ToastTs(myApp.ConvertJT2FT("业务类型错误(此业务是针对港股通)"));
						return;
					}
				}
				else if(szCode != null && szCode.length() == 5) {
					if(RelView() instanceof V2JyWtView2) {
						ToastTs(myApp.ConvertJT2FT("业务类型错误(此业务不包括港股通)"));
						return;
					}
					
					if(myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT", 0) == 0)	{
						ToastTs(myApp.ConvertJT2FT("港股通业务尚未开通权限."));
						
						return;
					}
					
					// Five-character codes pass -1 for both numeric arguments, so no market number
					// is forwarded from the sell path.
					SetCodeInfo(szCode, -1, -1);
				}
				if (mDialog != null)
					mDialog.dismiss();
			}
		});
		
		return aJyShzqMcCxShowView;
	}
	
	
	/**
	 * Shortcut with an empty flag. An empty flag never equals TM_DBPMR or TM_RZMR, so with host
	 * type 1 the buy path uses the credit search.
	 */
	public void ShowViewDialog(int nType){
		ShowViewDialog(nType, "");
	}
	/********
	 * 显示买入或者卖出页面
	 */
	public void ShowViewDialog(final int nType, final String szFlag) {
		// Shows the bottom sheet for picking a code; szFlag must not be null because it is
		// compared with equals. The subclass and nType choose the content: on V2JyWtView2, 0 means
		// buy and any other value means sell; on V2JyGgtWtView, 1 means buy; on V2JyGgWtView2, 0
		// means buy. An open soft keyboard is hidden first.
		if (myApp.GetTdxKeyBoard() != null
				&& myApp.GetTdxKeyBoard().IsKeyBoardShow())
			myApp.GetTdxKeyBoard().HideKey();
		// Content and window size are set only here, on the first call. Later calls keep that
		// content, except for the host-type-1 buy branch below, which sets the content again each
		// time.
		if (mDialog == null) {
			mDialog = new Dialog(mContext,
					tdxResourceUtil.getStyleId(mContext, "dialog"));
			if(this instanceof V2JyWtView2) {
				//买入
				if (nType == 0) {//普通买入
					if (mHostType == 1) {
						 // With host type 1, TM_DBPMR uses the plain buy search only when
						 // XYDPBBUYSC is 1, and TM_RZMR only when XYRQBUYSC is 1. Every other
						 // combination, including the empty flag, uses the credit search.
						 if (szFlag.equals("TM_DBPMR") && myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "XYDPBBUYSC", 0) == 1) {
							 mDialog.setContentView(InitBuyDialogView());
						 }else if(szFlag.equals("TM_RZMR") && myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "XYRQBUYSC", 0) == 1) {
							 mDialog.setContentView(InitBuyDialogView());
						 } else {
							 mDialog.setContentView(InitXySearchBuyDialogView(szFlag));
						 }
					} else {
						mDialog.setContentView(InitBuyDialogView());
					}
				}//卖出
				else {
					mDialog.setContentView(InitSellDialogView(szFlag));
				}
			}else if(this instanceof V2JyGgtWtView){
				if (nType == 1) {//港股通买入
					mDialog.setContentView(InitBuyDialogView());
				}else{
					mDialog.setContentView(InitSellDialogView(szFlag));
				}
			} else if(this instanceof V2JyGgWtView2) {
				if (nType == 0) {//港股通买入
					mDialog.setContentView(InitBuyDialogView());
				}else{
					mDialog.setContentView(InitSellDialogView(szFlag));
				}
			}
			mDialog.setCanceledOnTouchOutside(true);
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			// The sheet is pinned to the bottom at full screen width. Its height is
			// GetLayoutheight minus 12 × HRate, for example 1700 − 24 = 1676 at a rate of 2. If
			// InitView has not set mTheLayout, the height keeps the window default.
			Window dialogWindow = mDialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = myApp.GetWidth();
			if(mTheLayout!= null)
				lp.height = GetLayoutheight() - (int) (12 * myApp.GetHRate());
			lp.alpha = 1.0f;
			dialogWindow.setAttributes(lp);
		}
		// Runs on every call. Each buy path resets the input of the search view it shows, and the
		// plain search also opens its keyboard, so every showing starts empty.
		if(this instanceof V2JyWtView2) {
			//买入
			if (nType == 0) {//普通买入
				if (mHostType == 1) {//融资融券查询界面
					if (szFlag.equals("TM_DBPMR") && myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "XYDPBBUYSC", 0) == 1) {
						mDialog.setContentView(InitBuyDialogView());
						mJyMrCxViewBase.ResetLscxInfo();
						mJyMrCxViewBase.ShowEditKeyBoard();
					}else if (szFlag.equals("TM_RZMR") && myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "XYRQBUYSC", 0) == 1) {
						mDialog.setContentView(InitBuyDialogView());
						mJyMrCxViewBase.ResetLscxInfo();
						mJyMrCxViewBase.ShowEditKeyBoard();
					} else {
						// The credit search view is set as the dialog content before it is
						// reset.
						mDialog.setContentView(InitXySearchBuyDialogView(szFlag));
						mXyRzMrCxViewBase.ResetCxInfo();
					}
				} else {
					// For non-credit and GGT buys, the reset happens only when the buy search view
					// already exists. Sell calls reset nothing and just show the sheet again.
					if (mJyMrCxViewBase != null) {
						mJyMrCxViewBase.ResetLscxInfo();
						mJyMrCxViewBase.ShowEditKeyBoard();
					}
				}
			}
		}
		else if(this instanceof V2JyGgtWtView) {
			if (nType == 1) {//港股通买入
				if (mJyMrCxViewBase != null) {
					mJyMrCxViewBase.ResetLscxInfo();
					mJyMrCxViewBase.ShowEditKeyBoard();
				}
			}
		}
		else if(this instanceof V2JyGgWtView2) {
			if (nType == 0) {//港股通买入
				if (mJyMrCxViewBase != null) {
					mJyMrCxViewBase.ResetLscxInfo();
					mJyMrCxViewBase.ShowEditKeyBoard();
				}
			}
		}

		mDialog.show();
	}

	/***********
	 * 获取界面层的高度
	 **********/
	protected int GetLayoutheight() {
		// Space left for the order screen: screen height plus the state title height, minus the
		// top bar, the status bar (the visible frame's top) and the scaled indicator edge.
		// Example: 1920 + 0 − (120 + 60) − 40 = 1700.
		Rect frame = new Rect();
		myApp.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int top = myApp.GetTopBarHeight() + statusBarHeight;

		int Indicator = (int) (myApp.GetTdxSizeSetV2()
				.GetScScrollEdge("Height") * myApp.GetVRate());
		int WtViewHeight = myApp.GetHeight() + myApp.GetStateTitleHeight()
				- top - Indicator;
		return WtViewHeight;
	}

	
	@Override
	public void ExitView(){
		super.ExitView();
		if (mGuideBottomView != null){
			mGuideBottomView.ExitView();
		}
		if (mListView != null){
			// Looks pages up by key with get(i); keys are page numbers, so index i here means page
			// i.
			for (int i=0; i<mListView.size(); i++){
				UIViewBase theViewBase = mListView.get(i);
				if (theViewBase != null){
					theViewBase.ExitView();
				}
			}
		}
		if (mJyListView != null){
			mJyListView.ExitView();
		}
	}
	/**********
	 * 刷新界面行情数据
	 * @param szZqdm
	 * @param szZqmc
	 * @param szScinfo
	 *********/
	protected void SendCallBackMsg(String szZqdm, String szZqmc, String szScinfo){
		// Pushes a code, name and market to the quote panel and to every cached page. The pages
		// get the same JSON (MSGTYPE "refreshview", zqdm, zqname, domain). InitXxpkView and
		// InitGuideView must have run first, because both mViewXxpk and mListView are used
		// directly.
		JSONObject jsObj = new JSONObject();
		try {
			jsObj.put("MSGTYPE", "refreshview");
			jsObj.put("zqdm", szZqdm);
			jsObj.put("zqname", szZqmc);
			jsObj.put("domain", szScinfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// optInt turns a numeric string such as "0" into 0 and returns -1 when domain is missing
		// or not numeric.
		mViewXxpk.SetZqInfo(jsObj.optInt("domain", -1), szZqdm, szZqmc);//设置买一,卖一的行情
		
		for (int i=0; i<mListView.size(); i++){
			UIViewBase theViewBase = mListView.get(i);
			if (theViewBase != null){
				theViewBase.SendCallBackMsg(jsObj);
			}
		}
	}
	
	/**
	 * Ids of the confirm dialog's three sections. The RelativeLayout rules read them through
	 * getId, so each id is set before the rules are added.
	 */
	private static final int MSGDIALOG_TOP    = 0x1001;
	private static final int MSGDIALOG_VIEW   = 0x1002;
	private static final int MSGDIALOG_BOTTOM = 0x1003;
	/**
	 * Confirm dialog built by the first ShowViewEditDialog call and reused afterwards; its buttons
	 * close it.
	 */
	protected Dialog mGddmDialog = null;
	/**
	 * Shows the current shareholder account and forwards clicks to onViewClick; SetCont refreshes
	 * its size and text.
	 */
	protected tdxZdyTextView mCommGddm = null;
	
	/**
	 * Builds the confirm dialog body: a title bar on top, a scrollable message plus a shareholder
	 * row in the middle, and up to two half-width buttons at the bottom. A null title or a null
	 * button label leaves that part out. The content section sits BELOW the top section and ABOVE
	 * the bottom section, inside the margins from myApp.
	 */
	private View tdxGddmView(String mszTitle,String mszCont,String mszNegativeBtn,String mszPositiveBtn,int nWidth)
	{
		int mClrContBackGroud = Color.WHITE;
		int mClrTitle = Color.WHITE;
		int mPositiveBtnTxtColor = Color.rgb(255, 0, 0);
		int mNegativeBtnTxtColor = Color.rgb(0, 0, 0);
		int UIDIALOG_DLGTITLE = 3;
		/**************************************主显示父窗口***********************************/
		RelativeLayout layout2 = new RelativeLayout(mContext);
		//标题父窗口
		RelativeLayout layoutTop = new RelativeLayout(mContext);
		//内容父窗口
		RelativeLayout layoutView = new RelativeLayout(mContext);
		//按钮父窗口
		RelativeLayout layoutBottom = new RelativeLayout(mContext);
		//标题参数
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, myApp.GetDlgTopHeight());
		//内容父窗口参数
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		//按钮父窗口参数
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, myApp.GetDlgBottomHeight());
		//设置ID至布局
		layoutTop.setId(MSGDIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutView.setId(MSGDIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutView.setBackgroundColor(mClrContBackGroud);		
		layoutBottom.setId(MSGDIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);
		
		//添加布局参数
		//标题父窗口置顶
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		//内容父窗口位于标题与按钮之间
		LP_View.addRule(RelativeLayout.BELOW,layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE,layoutBottom.getId());
		//按钮设置底部
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		//设置边距
		LP_View.setMargins(myApp.GetMarginLeft(), myApp.GetMarginTop(), myApp.GetMarginRight(), myApp.GetMarginButtom());
		//添加控件显示
		layout2.addView(layoutTop);
		layout2.addView(layoutView);
		layout2.addView(layoutBottom);
		
		/****************************************标题父窗口***********************************/
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams cont_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	
		LinearLayout layoutBtn = new LinearLayout(mContext);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setLayoutParams(LP);
		
		
		mTextView = new tdxTextView(mContext, 0);
		mTextView.setTextColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtColor"));
		
		int nIndex = mszCont.indexOf("http://");
		int nIndexHttps = mszCont.indexOf("https://");
		
		if (nIndex > 0 || nIndexHttps > 0 )
			mTextView.setAutoLinkMask(Linkify.WEB_URLS);
		
		mTextView.setVerticalScrollBarEnabled(true);//开启滚轮
		mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());//滚动文本
		mTextView.setLayoutParams(cont_lp);
		
		//添加标题控件
		if (mszTitle != null){
			CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(mContext);
			ctrlDlgTitle.InitControl(UIDIALOG_DLGTITLE + mViewType, nNativeViewPtr, mHandler, mContext,this);
			ctrlDlgTitle.setLayoutParams(LP);
			ctrlDlgTitle.setText(mszTitle);
			ctrlDlgTitle.SetTextColor(mClrTitle);
			layoutTop.addView(ctrlDlgTitle);
		}
		myApp.GetMarginLeft();
		//添加按钮
		int nSpace = 0;
		// Each button takes half the dialog width; for example, 0.8 × 1080 = 864 px gives 432 px
		// per button.
		int nBtnWidth = nWidth / 2;
		if(mszNegativeBtn != null) {
			tdxButton CancelButton = new tdxButton(mContext);
			CancelButton.setText(mszNegativeBtn);
			CancelButton.setGravity(Gravity.CENTER);
			CancelButton.setOnClickListener (new View.OnClickListener () {
				public void onClick (View arg0)	{
					if (mGddmDialog != null)
						mGddmDialog.dismiss();
				}
			});
			CancelButton.SetResName("btn_dialog_left","btn_dialog_left");
			CancelButton.SetTextColor(mNegativeBtnTxtColor);
			CancelButton.setTextSize(myApp.GetNormalSize());
			
			android.widget.LinearLayout.LayoutParams LP_Btn = new android.widget.LinearLayout.LayoutParams(nBtnWidth, LinearLayout.LayoutParams.FILL_PARENT);
			CancelButton.SetResName("btn_dialog_left","btn_dialog_left");
			LP_Btn.setMargins(0, (int)(0*myApp.GetVRate()), nSpace, 0);
			CancelButton.setLayoutParams(LP_Btn);
			
			layoutBtn.addView(CancelButton);
		}
		if(mszPositiveBtn != null) {
			tdxButton OkButton = new tdxButton (mContext);
			OkButton.setText(mszPositiveBtn);
			OkButton.setGravity(Gravity.CENTER);
			OkButton.setOnClickListener (new View.OnClickListener () {
				public void onClick (View arg0)	{
					
					// OnWtjy runs before the dialog closes. The waiting dialog then stays up until
					// DismissJywtDialog is called or the CHEAR_LOCK_WTJYDIALOG message fires 30000
					// ms later.
					OnWtjy();
					if (mGddmDialog != null)
						mGddmDialog.dismiss();
					if (mTdxJywtDialog != null)
						mTdxJywtDialog.show();
					mJywtHandler.sendEmptyMessageDelayed(CHEAR_LOCK_WTJYDIALOG, 30000);
				}
			});
			OkButton.SetResName("btn_dialog_right","btn_dialog_right");
			OkButton.SetTextColor(mPositiveBtnTxtColor);
			OkButton.setTextSize(myApp.GetNormalSize());
			
			android.widget.LinearLayout.LayoutParams LP_Btn = new android.widget.LinearLayout.LayoutParams(nBtnWidth, LinearLayout.LayoutParams.FILL_PARENT);
			OkButton.SetResName("btn_dialog_right","btn_dialog_right");
			layoutBtn.addView(OkButton,LP_Btn);
			
		}
		/****************************************内容父窗口***********************************/
		
		LinearLayout contLayout = new LinearLayout(mContext);
		contLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_bottomView =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		contLayout.setLayoutParams(LP_bottomView);
		contLayout.addView(mTextView);
		
		/*****************************内容部分**************************/
		float f = (float) (myApp.GetNormalSize() * 0.5);
		
		tdxLabel LabelGddm = new tdxLabel(mContext,this);
		LabelGddm.SetLabelText("股东代码:");
		LabelGddm.setLabelWidth(0);
		LabelGddm.SetLabelStyle(1, "", -1, -1, -1);
		mCommGddm = new tdxZdyTextView(mContext);
		mCommGddm.setId(1);
		mCommGddm.setTextColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtColor"));
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		// Filled from the current user when the view is built; SetCont refreshes it on each show.
		if(theV2JyUserInfo!=null)
			mCommGddm.setText(theV2JyUserInfo.mGdInfo.GetGdxx());
		
		mCommGddm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onViewClick(v);
				
			}
		});
		
		
		
		mCommGddm.SetCommBoxBkg("commbox_v3gddm", "commbox_v3gddm");
		LabelGddm.SetLabelView(mCommGddm);
		int nHMargin = (int) (myApp.GetMarginLeft()*0.8);
		int nCtrlHeight = (int) (myApp.GetCtrlHeight() * 0.7);
		
		LinearLayout.LayoutParams LP_childlayout =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nCtrlHeight); 
		LP_childlayout.setMargins(nHMargin, 0, nHMargin, (int) (JD_MARGIN_B*0.75));
		
		contLayout.addView(LabelGddm.GetLabelView(), LP_childlayout);
		
		layoutView.addView(contLayout);
		layoutBottom.addView(layoutBtn);
		layout2.setBackgroundDrawable(myApp.GetResDrawable("bkg_dialog"));
		return layout2;
	}
	
	protected tdxTextView mTextView = null;
	public void OnWtjy(){};//确认委托时调用,由子类实现
	
	/**************
	 * 创建一个带输入框的对话框
	 * @param mszTitle 标题
	 * @param mszCont 内容
	 * @param mszNegativeBtn 取消按钮
	 * @param mszPositiveBtn 确定按钮
	 **************/
	public void ShowViewEditDialog(String mszTitle,String mszCont,String mszNegativeBtn,String mszPositiveBtn)
	{
		// Opens the confirm dialog with mszCont as its message; mszCont must not be null. If the
		// dialog is already showing, the call only shows a toast and returns. The layout, title,
		// buttons and size come from the first call; each call then refreshes the body through
		// SetCont.
		if (mGddmDialog != null && mGddmDialog.isShowing())
		{
			ToastTs("弹框异常");
			return;
		}
		if(mGddmDialog == null) {
			// The base height is top bar plus button bar, plus 2, 3.5 or 6.5 control heights for
			// messages shorter than 20, 60 or 140 characters. Shorter than 200 replaces the height
			// with 80% of the screen, and anything longer uses the full screen at full width.
			int nWidth =  (int) (myApp.GetWidth()*0.8);
			int nHeight = myApp.GetTopBarHeight() + myApp.GetDlgBottomHeight();
			if(mszCont.length()<20) {
				nHeight += myApp.GetCtrlHeight()*2;
			} else if(mszCont.length() <60) {
				// Compound assignment narrows the double back to int; for example, a control
				// height of 90 adds 315.
				nHeight += 3.5*myApp.GetCtrlHeight();
			} else if(mszCont.length() < 140) {
				nHeight += 6.5*myApp.GetCtrlHeight();
			} else if(mszCont.length() < 200){
				nHeight =  (int) (myApp.GetHeight()*0.8);
			} else {
				nWidth = myApp.GetWidth();
				nHeight = myApp.GetHeight();
			}
			mGddmDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_web"));
			mGddmDialog.setContentView(tdxGddmView(mszTitle, mszCont, mszNegativeBtn, mszPositiveBtn, nWidth));
			mGddmDialog.setCanceledOnTouchOutside(false);
			mGddmDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				public void onCancel(DialogInterface dialog) {
				}
			});
			Window dialogWindow = mGddmDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			
			lp.width = nWidth;
			// Adds 0.7 of a control height. Example: top bar 120 + button bar 130 = 250, a
			// 45-character message adds 315 to give 565, and the window height is 63 + 565 = 628.
			lp.height =  (int) (myApp.GetCtrlHeight() * 0.7) + nHeight;			
			lp.alpha = 1.0f; // 设置本身透明度
			dialogWindow.setAttributes(lp);	
		}
		// SetCont runs after show, so text, sizes and the shareholder value are refreshed on every
		// call.
		mGddmDialog.show();
		SetCont(mszCont);
	}
	
	
	/**
	 * View ids for the quick dialogs' RelativeLayout rules; RIGHT_OF and ABOVE find sibling views
	 * by these ids.
	 */
	private static final int CANCEL_BUTTON = 10;
	private static final int ENTER_BUTTON = 11;
	private static final int ENTER_BTNLAYOUT = 12;
	private static final int POPUP_DIVIDER = 13;
	protected Dialog mQuickJySureDialog = null;//快捷交易确认框
	
	protected Dialog mQuickJySubmitFeekBackDialog = null;//快捷委托完成后，显示委托成功或委托失败
	
	
	/**
	 * Sets the message and both text sizes from the message length: under 10 characters uses
	 * normal + 2, under 300 uses normal, and longer uses 80%. Returns early until tdxGddmView has
	 * built mTextView; that method also assigns mCommGddm, so mCommGddm is set whenever mTextView
	 * is.
	 */
	public void SetCont(String szCont) {
		if (szCont == null || mTextView == null)
			return;
		
		if(szCont.length() <10) {
			mTextView.setTextSize(myApp.GetNormalSize() + 2);
			mCommGddm.setTextSize(myApp.GetNormalSize() + 2);
		}else if(szCont.length() <300) {
			mTextView.setTextSize(myApp.GetNormalSize()); 
			mCommGddm.setTextSize(myApp.GetNormalSize()); 
		}else {
			mTextView.setTextSize(myApp.GetNormalSize() * 0.8f);			
			mCommGddm.setTextSize(myApp.GetNormalSize() * 0.8f);			
		}
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo!=null&&theV2JyUserInfo.mGdInfo!=null)
			mCommGddm.setText(theV2JyUserInfo.mGdInfo.GetGdxx());
		mTextView.setText(myApp.ConvertJT2FT(szCont));
		 // A message containing CR LF is treated as a list and left-aligned; otherwise it is
		 // centred.
		 if(szCont!=null&&szCont.contains("\r\n")) {
			 mTextView.setGravity(Gravity.LEFT);
		 }else {//非列表,居中显示
			 mTextView.setGravity(Gravity.CENTER);
		 }
	}
	
	
	/**
	 *@method	交易委托界面显示快捷交易界面
	 *@param	gddm, gpmc,jg,gpdm, wtsl,btnText,btnColor
	 **/
		private tdxTextView mSureText = null;//确认按钮
		/**
		 * Value views of the quick confirm sheet, assigned while QuickJySureInitView and its row
		 * builders run; SetQuickJyEnterInfo skips any that are still null.
		 */
		private tdxTextView mTxtGd = null;//股东
		private tdxZdyTextView mTxtZq = null;//证券名称
		private tdxZdyTextView mTxtJg = null;//价格
		private tdxZdyTextView mTxtZqdm = null;//证券代码
		private tdxZdyTextView mTxtWtsl = null;//委托数量
	
		
	/**
	 * Shows a bottom quick-order confirmation at full width. If it is already showing, only a
	 * toast appears. It is built once, and each call refills its fields through
	 * SetQuickJyEnterInfo before showing.
	 */
	public void showQuickJySureDialog(String gddm, String gpmc, String jg,
			String gpdm, String wtsl,String btnText,int btnColor) {
		if (mQuickJySureDialog != null && mQuickJySureDialog.isShowing())
		{
			ToastTs("弹框异常");
			return;
		}
		if(mQuickJySureDialog == null) {
		mQuickJySureDialog = new Dialog(mContext,
				tdxResourceUtil.getStyleId(mContext, "dialog"));
		mQuickJySureDialog.setContentView(QuickJySureInitView());
		mQuickJySureDialog.setCanceledOnTouchOutside(false);
		mQuickJySureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		mQuickJySureDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		Window dialogWindow = mQuickJySureDialog.getWindow();
    	dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = myApp.GetWidth();
		// Fixed height of 250 × VRate, for example 500 px at a rate of 2.
		lp.height = (int) (250 * myApp.GetVRate());
		lp.alpha = 1.0f;
		dialogWindow.setAttributes(lp);
		}
		SetQuickJyEnterInfo(gddm, gpmc, jg, gpdm, wtsl, btnText, btnColor);
		mQuickJySureDialog.show();
	}
	
	/**
	 **委托成功，委托失败弹框
	 **/
	private tdxTextView mQuickJySubmitText = null;
	private ImageView mQuickJySubmitImageView = null;//快捷委托完成后，显示委托成功，委托失败
	
	/**
	 * Result sheet after a quick order. It shows a success or failure image chosen by szResult and
	 * the szHth text below the image; its single button only closes it. It is built once, and each
	 * call resets the image and text.
	 */
	public void showQuickJySubmitFeekBackDialog(String szHth,boolean szResult) {
		if (mQuickJySubmitFeekBackDialog != null && mQuickJySubmitFeekBackDialog.isShowing())
		{
			ToastTs("弹框异常");
			return;
		}
		if(mQuickJySubmitFeekBackDialog == null) {
			mQuickJySubmitFeekBackDialog = new Dialog(mContext,
					tdxResourceUtil.getStyleId(mContext, "dialog"));
			mQuickJySubmitFeekBackDialog.setContentView(QuickJySubmitFeekBackInitView());
			mQuickJySubmitFeekBackDialog.setCanceledOnTouchOutside(false);
			mQuickJySubmitFeekBackDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
				}
			});
			mQuickJySubmitFeekBackDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			Window dialogWindow = mQuickJySubmitFeekBackDialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = myApp.GetWidth();
			lp.height = (int) (250 * myApp.GetVRate());
			lp.alpha = 1.0f;
			dialogWindow.setAttributes(lp);
		}
		SetQuickJySubmitFeekBackResult(szHth,szResult);
		mQuickJySubmitFeekBackDialog.show();
	}
	
	/**
	 * Picks the quickjy_wtok drawable when szResult is true and quickjy_wtfailure otherwise. Both
	 * views are skipped if the sheet has not been built.
	 */
	private void SetQuickJySubmitFeekBackResult(String szHth,boolean szResult) {//委托成功或委托失败：quickjy_wtok/quickjy_wtfailure
		if(mQuickJySubmitImageView != null) {
			if(szResult) {
				mQuickJySubmitImageView.setImageDrawable(myApp.GetResDrawable("quickjy_wtok"));
			}else {
				mQuickJySubmitImageView.setImageDrawable(myApp.GetResDrawable("quickjy_wtfailure"));
			}
		}
		if(mQuickJySubmitText != null) {
			mQuickJySubmitText.setText(szHth);
		}
	}

	/**
	 * Lays out from the bottom up: a button bar aligned to the parent bottom, a divider above it,
	 * and the content above the divider. Each ABOVE rule needs the lower view's id to be set
	 * already.
	 */
	private View QuickJySubmitFeekBackInitView(){
		int nTxtColor = myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("TxtColor");
		/************内容标题布局***************/
		RelativeLayout layoutScroll = new RelativeLayout(mContext);//总布局
		layoutScroll.setGravity(1);
		RelativeLayout.LayoutParams Lp_scrolllayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		layoutScroll.setLayoutParams(Lp_scrolllayout);
		/*************确认控件*************/
		RelativeLayout btnLayout = new RelativeLayout(mContext);  //确认布局
		btnLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("BackColor"));
		btnLayout.setId(100);
		// The button bar height is the ButtonHeight edge scaled by VRate; the content section uses
		// the Height edge the same way.
		final RelativeLayout.LayoutParams LP_Btnlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(myApp.GetTdxSizeSetV2().GetGGFlaTrdMsgBoxEdge("ButtonHeight") * myApp.GetVRate()));
		LP_Btnlayout.setMargins(0, 0, 0, 0);
		LP_Btnlayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		final RelativeLayout.LayoutParams LP_BtnSurelayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		
		//确认
		tdxTextView mSureText = new tdxTextView(mContext,1);
		// This is a local with the same name as the field, so building this sheet leaves the quick
		// confirm sheet's mSureText untouched.
		mSureText.setTextSize(myApp.GetNormalSize() * 0.9f);
		mSureText.setText(myApp.ConvertJT2FT("确认"));
		mSureText.setGravity(Gravity.CENTER);
		mSureText.setTypeface(Typeface.DEFAULT);
		mSureText.SetCommboxFlag(true);
		mSureText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(mQuickJySubmitFeekBackDialog != null){
					mQuickJySubmitFeekBackDialog.dismiss();
				}
			}
		});
		mSureText.setId(ENTER_BUTTON);
		mSureText.setTextColor(myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("TxtOkColor"));
		
		btnLayout.addView(mSureText,LP_BtnSurelayout);
		layoutScroll.addView(btnLayout,LP_Btnlayout);
		
		/*************中间分割线*************/
		RelativeLayout.LayoutParams LP_dividerlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,(int) (1 * myApp.GetVRate()));
		LP_dividerlayout.addRule(RelativeLayout.ABOVE,btnLayout.getId());
		tdxTextView mZzfgxView = new tdxTextView(mContext,0);
		mZzfgxView.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("DivideColor"));
		mZzfgxView.setId(POPUP_DIVIDER);
		layoutScroll.addView(mZzfgxView,LP_dividerlayout);
		
		/*************内容标题布局*************/
		LinearLayout contentLayout = new LinearLayout(mContext); //内容布局
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams LP_Contentlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,(int)(myApp.GetTdxSizeSetV2().GetGGFlaTrdMsgBoxEdge("Height") * myApp.GetVRate()));
		LP_Contentlayout.addRule(RelativeLayout.ABOVE,mZzfgxView.getId());
		contentLayout.setLayoutParams(LP_Contentlayout);
		
		/******************委托结果信息******************/
		
		final LinearLayout.LayoutParams Lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		RelativeLayout childLayout = new RelativeLayout(mContext);
        childLayout.setGravity(Gravity.CENTER);//布局内组件居中
		// The result image is 80 px scaled by the screen rates and centred, and the text sits 15 ×
		// VRate below it.
		final RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams((int)(80 * myApp.GetHRate()), (int)(80 * myApp.GetVRate()) );
		mQuickJySubmitImageView = new ImageView(mContext);
		lp_img.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Id 1 lets the text's BELOW rule find the image; ids only need to be unique inside this
		// RelativeLayout.
		mQuickJySubmitImageView.setId(1);
		childLayout.addView(mQuickJySubmitImageView,lp_img);
		
		final RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_txt.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_txt.addRule(RelativeLayout.BELOW, mQuickJySubmitImageView.getId());//委托成功或者委托失败
		lp_txt.setMargins(0,(int)(15 * myApp.GetVRate()) , 0, 0);
		mQuickJySubmitText = new tdxTextView(mContext,0);
		mQuickJySubmitText.setTextSize(myApp.GetNormalSize() * 0.9f);
		mQuickJySubmitText.setGravity(Gravity.CENTER);
		mQuickJySubmitText.setTypeface(Typeface.DEFAULT);
		mQuickJySubmitText.setTextColor(nTxtColor);
		mQuickJySubmitText.SetCommboxFlag(true);
		childLayout.addView(mQuickJySubmitText,lp_txt);
		/************内容部分****************/
		contentLayout.addView(childLayout,Lp);//委托结果信息
		
		/************内容标题布局***************/
		layoutScroll.addView(contentLayout);
		
		layoutScroll.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("BackColor"));
		
		return layoutScroll;
		
	}

	/**
	 * Builds the quick confirm body: cancel and confirm side by side at half the screen width
	 * each, a divider, and three rows (shareholder, name and price, code and quantity). Confirm
	 * calls onQuickWtjyOK before closing; cancel only closes.
	 */
	private View QuickJySureInitView(){
		/************内容标题布局***************/
		RelativeLayout layoutScroll = new RelativeLayout(mContext);//总布局
		layoutScroll.setGravity(1);
		RelativeLayout.LayoutParams Lp_scrolllayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		layoutScroll.setLayoutParams(Lp_scrolllayout);
		/*************取消确认控件*************/
		RelativeLayout btnLayout = new RelativeLayout(mContext);  //取消确认布局
		btnLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("BackColor"));
		btnLayout.setId(ENTER_BTNLAYOUT);
		final RelativeLayout.LayoutParams LP_Btnlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(myApp.GetTdxSizeSetV2().GetGGFlaTrdMsgBoxEdge("ButtonHeight") * myApp.GetVRate()));
		LP_Btnlayout.setMargins(0, 0, 0, 0);
		LP_Btnlayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		tdxTextView mCancelText = new tdxTextView(mContext,1);
		mCancelText.setTextSize(myApp.GetNormalSize() * 0.9f);
		mCancelText.setText(myApp.ConvertJT2FT("取消"));
		mCancelText.setGravity(Gravity.CENTER);
		mCancelText.setTypeface(Typeface.DEFAULT);
		mCancelText.SetCommboxFlag(true);
		mCancelText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(mQuickJySureDialog != null){
					mQuickJySureDialog.dismiss();
				}
			}
		});
		mCancelText.setId(CANCEL_BUTTON);
		mCancelText.setTextColor(myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("TxtCancelColor"));
		
		mSureText = new tdxTextView(mContext,1);
		mSureText.setTextSize(myApp.GetNormalSize() * 0.9f);
		mSureText.setText(myApp.ConvertJT2FT("确认"));
		mSureText.setGravity(Gravity.CENTER);
		mSureText.setTypeface(Typeface.DEFAULT);
		mSureText.SetCommboxFlag(true);
		mSureText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onQuickWtjyOK();//快捷交易
				if(mQuickJySureDialog != null){
					mQuickJySureDialog.dismiss();
				}
			}
		});
		mSureText.setId(ENTER_BUTTON);
		//取消
		final RelativeLayout.LayoutParams LP_BtnCancellayout = new RelativeLayout.LayoutParams(myApp.GetWidth()/2, RelativeLayout.LayoutParams.FILL_PARENT);
		//确认
		final RelativeLayout.LayoutParams LP_BtnSurelayout = new RelativeLayout.LayoutParams(myApp.GetWidth()/2, RelativeLayout.LayoutParams.FILL_PARENT);
		// Placed to the right of the cancel view, which is found by its CANCEL_BUTTON id.
		LP_BtnSurelayout.addRule(RelativeLayout.RIGHT_OF,CANCEL_BUTTON);
		btnLayout.addView(mCancelText,LP_BtnCancellayout);
		btnLayout.addView(mSureText,LP_BtnSurelayout);
		layoutScroll.addView(btnLayout,LP_Btnlayout);
		
		/*************中间分割线*************/
		RelativeLayout.LayoutParams LP_dividerlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,(int) (1 * myApp.GetVRate()));
		LP_dividerlayout.addRule(RelativeLayout.ABOVE,btnLayout.getId());
		tdxTextView mZzfgxView = new tdxTextView(mContext,0);
		mZzfgxView.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("DivideColor"));
		mZzfgxView.setId(POPUP_DIVIDER);
		layoutScroll.addView(mZzfgxView,LP_dividerlayout);
		/*************内容标题布局*************/
		LinearLayout contentLayout = new LinearLayout(mContext); //内容布局
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams LP_Contentlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,(int)(myApp.GetTdxSizeSetV2().GetGGFlaTrdMsgBoxEdge("Height") * myApp.GetVRate()));
		LP_Contentlayout.addRule(RelativeLayout.ABOVE,mZzfgxView.getId());
		contentLayout.setLayoutParams(LP_Contentlayout);
		/************内容部分****************/
		LinearLayout contentchildLayout = new LinearLayout(mContext); 
		contentchildLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_ContentChildlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Rows are inset 25 × VRate on the left and right and 10 × VRate at the top and bottom.
		LP_ContentChildlayout.topMargin = (int)(10 * myApp.GetVRate());
		LP_ContentChildlayout.leftMargin = (int)(25 * myApp.GetVRate());
		LP_ContentChildlayout.rightMargin = (int)(25 * myApp.GetVRate());
		LP_ContentChildlayout.bottomMargin = (int)(10 * myApp.GetVRate());
		contentchildLayout.setLayoutParams(LP_ContentChildlayout);
		contentLayout.addView(contentchildLayout); //内容标题布局
		/************内容部分***************/
		int nLabelTxtColor = myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("SubTxtColor");
		float nTxtTextSize = myApp.GetNormalSize();
		float nLabelTxtSize = myApp.GetNormalSize() * 0.9f;
		int nTxtColor = myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("TxtColor");
		
		int nLabelWidth = (int)(40 * myApp.GetHRate());
		/************width***************/
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(nLabelWidth, LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		LP_Txt.leftMargin = (int)(8 * myApp.GetVRate());
		
		// The shareholder row is 40 × VRate high with a 5 × VRate gap above it, matching the two
		// rows added after it.
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(40 * myApp.GetVRate()));
		LP_Layout.topMargin = (int)(5 * myApp.GetVRate());
		
		tdxLabel LabelGddm = new tdxLabel(mContext,this);
		LabelGddm.SetLabelText("股东");
		LabelGddm.setTextColor(nLabelTxtColor);
		LabelGddm.setTextSize(nLabelTxtSize);
		LabelGddm.setLabelWidth(nLabelWidth);
		LabelGddm.SetLabelStyle(1, "", -1, -1, -1);
		mTxtGd = new tdxTextView(mContext,0);
		
		mTxtGd.SetCommboxFlag(true);
		mTxtGd.setTextSize(nTxtTextSize);
		mTxtGd.setTextColor(nTxtColor);
		mTxtGd.setId(1);
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo!=null)
			mTxtGd.setText(theV2JyUserInfo.mGdInfo.GetGdxx());
		
		mTxtGd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onViewClick(v);
			}
		});
		// The shareholder text is underlined, and clicks on it go to onViewClick.
		mTxtGd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线 
	    /************margin***************/
		int nMargin = 8;
		LabelGddm.SetLabelLayoutParamsView(mTxtGd,(int)(nMargin * myApp.GetVRate()));
		LinearLayout LayoutGd =new LinearLayout(mContext);
		
		LayoutGd.setLayoutParams(LP_Layout);
		LayoutGd.addView(LabelGddm.GetLabelView(),LP_Layout);
		
		contentchildLayout.addView(LayoutGd);
		contentchildLayout.addView(QuickJyScondLineView());
		contentchildLayout.addView(QuickJyThirdLineView());
		
		layoutScroll.addView(contentLayout);
		
		layoutScroll.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("BackColor"));
		return layoutScroll;
	}
	
	/**
	 * Hook run by the quick confirm button just before the sheet closes; it is empty here.
	 */
	public void onQuickWtjyOK(){}
	/*************
	 * 设置快捷委托的值
	 * @param gddm
	 * @param gpmc
	 * @param jg
	 * @param gpdm
	 * @param wtsl
	 * @param btnText
	 * @param btnColor
	 ************/
	private void SetQuickJyEnterInfo(String gddm,
			String gpmc, String jg, String gpdm, String wtsl,String btnText,int btnColor) {
		// Copies the order values into the sheet before it is shown; views that have not been
		// built are skipped.
		if(mTxtGd != null )
			mTxtGd.setText(gddm);
		if(mTxtZq != null)
			mTxtZq.setText(gpmc);
		if(mTxtJg != null)
			mTxtJg.setText(jg);
		if(mTxtZqdm != null)
			mTxtZqdm.setText(gpdm);
		if(mTxtWtsl != null)
			mTxtWtsl.setText(wtsl);
		
		// btnText must not be null. An empty string keeps the button's previous text and colour,
		// while a non-empty one replaces both.
		if((mSureText != null) && (btnText.length()>0)) {
			mSureText.setTextColor(btnColor);
			mSureText.setText(myApp.ConvertJT2FT(btnText));
		}
	}
	
	/***************************
	 * 第二行: 证券名称 价格
	 **************************/
	private View QuickJyScondLineView() {
		// Second row: two halves, each half the screen wide, each holding a 40 × HRate label
		// followed by the value with an 8 × VRate left margin. Assigns mTxtZq and mTxtJg, which
		// SetQuickJyEnterInfo fills.
		int nLabelTxtColor = myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("SubTxtColor");
		int nTxtColor = myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("TxtColor");
		int nLabelWidth = (int)(40 * myApp.GetHRate());
		float nTxtTextSize = myApp.GetNormalSize();
		float nLabelTxtSize = myApp.GetNormalSize() * 0.9f;
		
		/************width***************/
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(nLabelWidth, LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		LP_Txt.leftMargin = (int)(8 * myApp.GetVRate());
		
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(myApp.GetWidth()/2, (int)(40 * myApp.GetVRate()));
		LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  (int)(40 * myApp.GetVRate()));
		LP_RowLayout.topMargin = (int)(5 * myApp.GetVRate());
		
		final tdxZdyTextView mLabelZq = new tdxZdyTextView(mContext);
		mLabelZq.setTextColor(nLabelTxtColor);
		mLabelZq.setText("证券");//证券名称
		mLabelZq.setTextSize(nLabelTxtSize);
		mLabelZq.setLayoutParams(LP_Label);
		mLabelZq.SetCommboxFlag(true);
		mLabelZq.setPadding(0, 0, 0, 0);
		
		mTxtZq = new tdxZdyTextView(mContext);
		mTxtZq.setTextAlign(257);
		mTxtZq.setLayoutParams(LP_Txt);
		mTxtZq.setTextSize(nTxtTextSize);
		mTxtZq.setTextColor(nTxtColor);
		mTxtZq.setText("");
		mTxtZq.SetCommboxFlag(true);
		mTxtZq.setPadding(0, 0, 0, 0);
		
		
		final tdxZdyTextView mLabelJg = new tdxZdyTextView(mContext);
		mLabelJg.setTextColor(nLabelTxtColor);
		mLabelJg.setTextSize(nLabelTxtSize);
		mLabelJg.setText("价格");
		mLabelJg.setLayoutParams(LP_Label);
		mLabelJg.SetCommboxFlag(true);
		mLabelJg.setPadding(0, 0, 0, 0);
		
		mTxtJg = new tdxZdyTextView(mContext);
		mTxtJg.setTextAlign(257);
		mTxtJg.setLayoutParams(LP_Txt);//leftMargin
		mTxtJg.setTextSize(nTxtTextSize);
		mTxtJg.setText("");
		mTxtJg.setTextColor(nTxtColor);
		mTxtJg.SetCommboxFlag(true);
		mTxtJg.setPadding(0, 0, 0, 0);
		
		LinearLayout LayoutSec =new LinearLayout(mContext);
		LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
		LayoutSec.setLayoutParams(LP_RowLayout);
		
		LinearLayout LayoutZq =new LinearLayout(mContext);
		LayoutZq.setLayoutParams(LP_Layout);
		LayoutZq.addView(mLabelZq);//证券名称标签
		LayoutZq.addView(mTxtZq);//显示证券名称
		
		LinearLayout LayoutJg =new LinearLayout(mContext);
		LayoutJg.setLayoutParams(LP_Layout);
		LayoutJg.addView(mLabelJg);//价格标签
		LayoutJg.addView(mTxtJg);//价格显示
		
		LayoutSec.addView(LayoutZq);
		LayoutSec.addView(LayoutJg);
		
		return LayoutSec;
	}
	
	/*****************************
	 * 第三行: 证券代码 委托数量
	 ****************************/
	private View QuickJyThirdLineView(){
		// Third row, laid out the same way as the second; it assigns mTxtZqdm and mTxtWtsl.
		int nLabelTxtColor = myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("SubTxtColor");
		int nTxtColor = myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("TxtColor");
		int nLabelWidth = (int)(40 * myApp.GetHRate());
		float nTxtTextSize = myApp.GetNormalSize();
		float nLabelTxtSize = myApp.GetNormalSize() * 0.9f;
		
		/************width***************/
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(nLabelWidth, LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		LP_Txt.leftMargin = (int)(8 * myApp.GetVRate());
		
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(myApp.GetWidth()/2, (int)(40 * myApp.GetVRate()));
		LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  (int)(40 * myApp.GetVRate()));
		LP_RowLayout.topMargin = (int)(5 * myApp.GetVRate());
		
		final tdxZdyTextView mLabelZqdm = new tdxZdyTextView(mContext);
		mLabelZqdm.setTextColor(nLabelTxtColor);
		mLabelZqdm.setText("代码");
		mLabelZqdm.setTextSize(nLabelTxtSize);
		mLabelZqdm.setLayoutParams(LP_Label);
		mLabelZqdm.SetCommboxFlag(true);
		mLabelZqdm.setPadding(0, 0, 0, 0);
		
		mTxtZqdm = new tdxZdyTextView(mContext);
		mTxtZqdm.setTextAlign(257);
		mTxtZqdm.setLayoutParams(LP_Txt);//leftMargin
		mTxtZqdm.setText("");
		mTxtZqdm.setTextColor(nTxtColor);
		mTxtZqdm.setTextSize(nTxtTextSize);//证券代码
		mTxtZqdm.SetCommboxFlag(true);
		mTxtZqdm.setPadding(0, 0, 0, 0);
		
		final tdxZdyTextView mLabelWtsl = new tdxZdyTextView(mContext);
		mLabelWtsl.setTextColor(nLabelTxtColor);
		mLabelWtsl.setTextSize(nLabelTxtSize);
		mLabelWtsl.setText("数量");
		mLabelWtsl.setLayoutParams(LP_Label);
		mLabelWtsl.SetCommboxFlag(true);
		mLabelWtsl.setPadding(0, 0, 0, 0);
		
		mTxtWtsl = new tdxZdyTextView(mContext);
		mTxtWtsl.setTextAlign(257);
		mTxtWtsl.setLayoutParams(LP_Txt);//leftMargin
		mTxtWtsl.setTextSize(nTxtTextSize);
		mTxtWtsl.setTextColor(nTxtColor);
		mTxtWtsl.setText("");
		mTxtWtsl.SetCommboxFlag(true);
		mTxtWtsl.setPadding(0, 0, 0, 0);
		
		
	    LinearLayout LayoutThird =new LinearLayout(mContext);
	    LayoutThird.setOrientation(LinearLayout.HORIZONTAL);
	    LayoutThird.setLayoutParams(LP_RowLayout);
	    
	    LinearLayout LayoutZqdm =new LinearLayout(mContext);
	    LayoutZqdm.setLayoutParams(LP_Layout);
	    LayoutZqdm.addView(mLabelZqdm);//证券代码标签
	    LayoutZqdm.addView(mTxtZqdm);//显示证券代码
	    
	    LinearLayout LayoutWtsl =new LinearLayout(mContext);
	    LayoutWtsl.setLayoutParams(LP_Layout);
	    LayoutWtsl.addView(mLabelWtsl);
	    LayoutWtsl.addView(mTxtWtsl);
	    
	    LayoutThird.addView(LayoutZqdm);
	    LayoutThird.addView(LayoutWtsl);
	 
		return LayoutThird;
	}
	
	
	/**
	 * Hook for clicks on the shareholder views in the confirm and quick dialogs; it is empty here.
	 */
	protected void onViewClick(View v) {
			
	}

	/**
	 * Latest rows from the list page, replaced by each data load and read by row clicks.
	 */
	private List<ArrayMap<Integer, String>> mDataMapList ;
	
	@Override
	public int OnParentNotify(Message msg) {
		// For message 1342177432 with a non-empty "gpdm", sends 1342177429 with the code and "-1"
		// and returns 1. Without that data the case block has no break, so control falls into
		// default and the message goes to super like any other.
		switch (msg.what) {
		case 1342177432:
		{
			Bundle theData = msg.getData();// 从中取出消息的参数
			if (theData != null) {
				String szCode = theData.getString("gpdm", "");
				if (szCode != null && !szCode.isEmpty()) {
					SendNotify(1342177429, szCode, "-1", 0);
					return 1;
				}
			}
		}
			//未处理时交给父类
		default:
			return super.OnParentNotify(msg);
		}
	}

	
	/**
	 * Holder for a code, its market number and its name; the fields start as empty strings and 0.
	 */
	class QueryHqGpdmInfo 
	{
		public String mHqGpdm = "";
		public int    mHqSc   = 0;
		
		public String mHqGpdmmc = "";
	}
	
	/**
	 * Built with the no-argument constructor, so it uses the looper of the thread that creates
	 * this view. Its only work is the timed dismissal scheduled by the confirm button.
	 */
	private Handler mJywtHandler 
		= new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			// Closes the waiting dialog only if it is still showing, so a dialog already closed by
			// DismissJywtDialog is left alone.
			switch(msg.what)
			{
			case CHEAR_LOCK_WTJYDIALOG:
				if(mTdxJywtDialog != null && mTdxJywtDialog.isShowing())
					mTdxJywtDialog.dismiss();
				break;
			default:break;
			}
			super.handleMessage(msg);
		}
		
	};
	
	/**
	 * Header labels, column function ids and the query string given to the list page; set by
	 * setFuncAndName.
	 */
	private String[] mHeadLabelStr;//表头描述
	private String[] mHeadLabelFuncStr; //表头对应功能号
	private String mStrFuncAndName;//查询函数和查询标题
	/**
	 * Message code for the timed dismissal. DismissJywtDialog removes pending messages with this
	 * code, so an early close leaves no timer behind.
	 */
	private static final int CHEAR_LOCK_WTJYDIALOG = 0x10;
	
	protected tdxLoadingDialog mTdxJywtDialog = null;//委托时的等待框
	protected void setFuncAndName(){
		
		
		// Header, query and column settings come from the GGTCC* keys for GetCurJyQsID(), falling
		// back to the literal defaults.
		mHeadLabelStr = myApp.getXYJYLabel(GetCurJyQsID(), "GGTCCHEADER", "名称/代码,盈亏(￥),持仓/可卖,最新价/成本价");
		mStrFuncAndName = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "GGTCCQUERY", "1458,持仓");
		mHeadLabelFuncStr = myApp.getXYJYLabel( GetCurJyQsID(), "GGTCCFUNC", "141:140,5847,521:201,5844:5843");
	}
	
	/***********
	 * 根据主站类型设置列表表头和查询功能 (isBuy 0:买入，1：卖出)
	 **********/
	protected void setFuncAndName(int isBuy, int initFuncNo){
		// Chooses setting keys by host type, side and kind. Host type 0 uses PTMR* for isBuy 0 or
		// PTMC* for isBuy 1 and ignores initFuncNo. Any other host type uses XYRZMR*, XYDBPMR*,
		// XYRQMC* or XYDBPMC* for (isBuy, initFuncNo) of (0,0), (0,1), (1,0) or (1,1). Values
		// outside 0 and 1 leave the fields unchanged.
		if (mHostType == 0){
			if (isBuy == 0){
				mHeadLabelStr = myApp.getXYJYLabel(GetCurJyQsID(), "PTMRHEADER", "名称/代码,盈亏/比例,持仓/可卖,现价/成本");
				mStrFuncAndName = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "PTMRQUERY", "1114,持仓");
				mHeadLabelFuncStr = myApp.getXYJYLabel( GetCurJyQsID(), "PTMRFUNC", "141:140,204:230,200:201,949:202");
			}else if (isBuy == 1){
				mHeadLabelStr = myApp.getXYJYLabel(GetCurJyQsID(), "PTMCHEADER", "名称/代码,盈亏/比例,持仓/可卖,现价/成本");
				mStrFuncAndName = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "PTMCQUERY", "1114,持仓");
				mHeadLabelFuncStr = myApp.getXYJYLabel( GetCurJyQsID(), "PTMCFUNC", "141:140,204:230,200:201,949:202");
			}
		}else{
			if (isBuy == 0){//买入
				if (initFuncNo == 0){//融资买入
					mHeadLabelStr = myApp.getXYJYLabel(GetCurJyQsID(), "XYRZMRHEADER", "名称/代码,保证金比例,融资状态");
					mStrFuncAndName = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYRZMRQUERY", "TM_RZMR,融资标的");
					mHeadLabelFuncStr = myApp.getXYJYLabel(GetCurJyQsID(), "XYRZMRFUNC", "141:140,546,5550");
				}else if (initFuncNo == 1){//担保品买入
					mHeadLabelStr = myApp.getXYJYLabel(GetCurJyQsID(), "XYDBPMRHEADER", "名称/代码,股票折算率,交易所");
					mStrFuncAndName = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYDBPMRQUERY", "TM_DBPMR,担保品查询");
					mHeadLabelFuncStr = myApp.getXYJYLabel(GetCurJyQsID(), "XYDBPMRFUNC", "141:140,1187,101");
				}
			}else if (isBuy == 1){//卖出
				if (initFuncNo == 0){//融券卖出
					mHeadLabelStr = myApp.getXYJYLabel(GetCurJyQsID(), "XYRQMCHEADER", "名称/代码,可融券数量,保证金比例,融券状态");
					mStrFuncAndName = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYRQMCQUERY", "3232,融券标的");
					mHeadLabelFuncStr = myApp.getXYJYLabel(GetCurJyQsID(), "XYRQMCFUNC", "141:140,201,546,5549");
				}else if (initFuncNo == 1){//担保品卖出
					mHeadLabelStr = myApp.getXYJYLabel(GetCurJyQsID(), "XYDBPMCHEADER", "名称/代码,盈亏/比例,持仓/可卖,市值/当前价");
					mStrFuncAndName = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYDBPMCQUERY", "1114,担保品持仓");
					mHeadLabelFuncStr = myApp.getXYJYLabel(GetCurJyQsID(), "XYDBPMCFUNC", "141:140,204:230,200:201,205:949");
				}
			}
		}
	}

	/**
	 * 切换到委托界面，将界面数据清空
	 */
	public void CleanViewData() {
		// Pushes code "000000" with an empty name and market "0" to the panel and pages, then
		// returns the pager to page 0.
		SendCallBackMsg("000000", "", "0");
		SetCurPange(0);
	}

	/**
	 * 根据委托价计算对应的价格档位
	 * @param szWtjz
	 */
	protected String CalcGgWtjg(String szWtjz) {
		// Returns the price step for a price as a three-decimal string. The price is scaled by
		// 1000 and matched against bands, and the step is divided by 1000 for output. Example:
		// "1.5" → 1500 → step 10 → "0.010"; "12" → 12000 → step 20 → "0.020". Input that cannot be
		// parsed, including null, is caught and gives "".
		String s = "";
		try {
			double dWtjg = Double.parseDouble(szWtjz);
			// The cast truncates, so 0.2499 becomes 249 and falls in the lowest band, while 0.25
			// becomes 250 and gets step 5.
			int nWtjg = (int)(dWtjg * 1000);
			int nStep = 1;
			if(nWtjg  < 250) {
				nStep = 1;
			}
			else if(nWtjg >= 250 && nWtjg < 500) {
				nStep = 5;
			}
			else if(nWtjg >= 500 && nWtjg < 10000) {
				nStep = 10;
			}
			else if(nWtjg >= 10000 && nWtjg < 20000) {
				nStep = 20;
			}
			else if(nWtjg >= 20000 && nWtjg < 100000) {
				nStep = 50;
			}
			else if(nWtjg >= 100000 && nWtjg < 200000) {
				nStep = 100;
			}
			else if(nWtjg >= 200000 && nWtjg < 500000) {
				nStep = 200;
			}
			else if(nWtjg >= 500000 && nWtjg < 1000000) {
				nStep = 500;
			}
			else if(nWtjg >= 1000000 && nWtjg < 2000000) {
				nStep = 1000;
			}
			else if(nWtjg >= 2000000 && nWtjg < 5000000) {
				nStep = 2000;
			}
			else {
				nStep = 5000;
			}
			
			// Step 5 prints as "0.005" and the top step 5000 prints as "5.000".
			DecimalFormat df = new DecimalFormat("0.000");
			s = df.format(nStep / 1000.0);
		}
		catch(Exception e) {
			
		}
		
		return s;
	}
	
	/**
	 * 委托交易关闭等待对话框
	 */
	public void DismissJywtDialog() {
		// Closes the waiting dialog if it is showing and cancels the pending timed dismissal, so
		// the next order does not inherit an old timer.
		if(mTdxJywtDialog != null && mTdxJywtDialog.isShowing())
			mTdxJywtDialog.dismiss();
		
		if(mJywtHandler != null)
			mJywtHandler.removeMessages(CHEAR_LOCK_WTJYDIALOG);
	}
	
	protected Dialog mQueryHqGpdmDialog = null;//显示行情市场选择框
	/**
	 * 创建行情市场选择框
	 */
	public void ShowViewQueryHqGpdmDialog() {
		// Asks the user which market a code belongs to. The dialog is built once at 85% of the
		// screen width and 30% of its height.
		if (mQueryHqGpdmDialog == null) {
			mQueryHqGpdmDialog = new Dialog(mContext,
					tdxResourceUtil.getStyleId(mContext, "dialog_web"));
			
			mQueryHqGpdmDialog.setContentView(InitViewQueryHqGpdmDialog(mContext));
			mQueryHqGpdmDialog.setCanceledOnTouchOutside(false);
			// Neither back nor an outside touch cancels it, so only its two buttons close it.
			mQueryHqGpdmDialog.setCancelable(false);
			mQueryHqGpdmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
				}
			});
			Window dialogWindow = mQueryHqGpdmDialog.getWindow();
			
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = (int) (0.85 * myApp.GetWidth());
			lp.height = (int) (0.30 * myApp.GetHeight());
			lp.alpha = 1.0f; // 设置本身透明度
			dialogWindow.setAttributes(lp);
		}
		mQueryHqGpdmDialog.show();
	}
	
	/**
	 * 查询行情函数返回结果
	 */
	@Override
	public int OnQueryHqGpdmResult(String szFuncName, String szResult) {
		return super.OnQueryHqGpdmResult(szFuncName, szResult);
	}

	/**
	 * 选择行情市场对象布局对象
	 * @param context
	 */
	public View InitViewQueryHqGpdmDialog(Context context) {
		// A vertical stack sized from 30% of the screen height: title nHeight/3.5, a 1 px divider,
		// message nHeight/2.5 and buttons nHeight/4. On a 2000 px screen, 600 gives 171, 1, 240
		// and 150 px.
		LinearLayout mChooseLayout = new LinearLayout(context);
		mChooseLayout.setOrientation(LinearLayout.VERTICAL);
		int nTxtColor = Color.BLACK;
		int nHeight = (int) (0.30 * myApp.GetHeight());
		
		LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(nHeight / 3.5));
		LinearLayout.LayoutParams LP_Fgx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		LinearLayout.LayoutParams LP_cont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(nHeight / 2.5));
		LinearLayout.LayoutParams LP_OK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,nHeight / 4, 1.0f);

		tdxTextView mTitle = new tdxTextView(context, 0);
		mTitle.setTextSize(myApp.GetNormalSize());
		mTitle.setText(myApp.ConvertJT2FT("请选择"));
		mTitle.setGravity(Gravity.CENTER);
		mTitle.setTextColor(nTxtColor);
		mChooseLayout.addView(mTitle, LP_title);
		
		tdxTextView mFgxNc = new tdxTextView(context, 0);
		mFgxNc.setBackgroundColor(Color.GRAY);
		mChooseLayout.addView(mFgxNc, LP_Fgx);
		
		tdxTextView mTxtCont = new tdxTextView(context, 0);
		mTxtCont.setTextSize(myApp.GetNormalSize());
		mTxtCont.setText("客户端无法判断该股票的市场类型,请选择该股票所属市场:");
		mTxtCont.setTextColor(nTxtColor);
		mTxtCont.setBackgroundColor(Color.WHITE);
		mChooseLayout.addView(mTxtCont, LP_cont);

		LinearLayout nButLayout = new LinearLayout(context);
		nButLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		LP_Btn .gravity = Gravity.CENTER_VERTICAL;
		tdxButton CancelButton = new tdxButton(context);
		CancelButton.setText("深圳股票");
		CancelButton.setGravity(Gravity.CENTER);
		CancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (mQueryHqGpdmDialog != null) {
					ToastTs("点击了深圳股票");
					mQueryHqGpdmDialog.dismiss();
					// Each button shows a toast, closes the dialog, then reports its choice; the
					// left button passes 0 and the right passes 1.
					SetChooesGpdm(0);
				}
			}
		});
		CancelButton.SetResName("btn_dialog_left", "btn_dialog_left");
		CancelButton.SetTextColor(nTxtColor);
		CancelButton.setTextSize(myApp.GetNormalSize());

		nButLayout.addView(CancelButton, LP_Btn);
		tdxButton OkButton = new tdxButton(context);
		OkButton.setText("上海股票");
		OkButton.setGravity(Gravity.CENTER);
		OkButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (mQueryHqGpdmDialog != null){
					ToastTs("点击了上海股票");
					mQueryHqGpdmDialog.dismiss();
					SetChooesGpdm(1);
				}
			}
		});
		OkButton.SetResName("btn_dialog_right", "btn_dialog_right");
		OkButton.SetTextColor(nTxtColor);
		OkButton.setTextSize(myApp.GetNormalSize());

		nButLayout.addView(OkButton, LP_Btn);
		mChooseLayout.addView(nButLayout, LP_OK);
		mChooseLayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_dialog"));
		return mChooseLayout;
	} 
	
	/**
	 * Hook that receives the market chosen in the chooser dialog, 0 or 1; it is empty here.
	 */
	public void SetChooesGpdm(int nSetCode){
		
	}
}
