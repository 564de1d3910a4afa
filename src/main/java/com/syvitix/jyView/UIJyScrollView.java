/*
 * Runs a trading screen made of a row of tab buttons above a paged container, where each tab
 * position maps to a child screen. The account type is read once in the constructor and picks a
 * five-tab or a seven-tab layout, which fixes the tab width and the size of the per-position view
 * array. Child screens are built by a factory method only when the pager asks for a position, and
 * the pager's destroy callback clears every reference to them. Tab clicks, notify messages, bundle
 * setters and child activation callbacks all write mSelectedNo, which drives both the page shown
 * and which tab the adapter highlights. The setters that switch pages need InitView to have run
 * first, because they call the pager directly.
 */
package com.syvitix.jyView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyBuyView;
import com.syvitix.jyViewV2.V2JySellView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

public class UIJyScrollView extends UIViewBase {
	/**
	 * Built only on the first InitView call and reused afterwards; whether it is null decides if
	 * the tab bar, its adapter and the pager callbacks get built.
	 */
	protected tdxGuideView mGuideView					= null;
	protected tdxGuideView.MyAdpterListener mGuideAdpter= null;
	/**
	 * Every view returned by the instantiate callback is appended here and removed again by the
	 * destroy callback; ExitView calls ExitView on each entry still held.
	 */
	protected ArrayList<UIViewBase> mListView			= null;
	
	/**
	 * The index of each label is its page position, and CreatViewByNo branches on the same
	 * indices: 0 holdings, 1 buy, 2 sell, 3 cancel, and anything else goes to the more-menu
	 * branch.
	 */
	private static final String[] szTabList             ={"持仓","买入","卖出","撤单","更多"}; //五种功能切换(普通账户)
	/**
	 * Used when mHostType is 1; CreatXyjyViewByNo maps 3 to repay, 4 to transfer, 5 to cancel, and
	 * 6 falls into its final else branch.
	 */
	private static final String[] szXyjyTabList         ={"持仓","买入","卖出","偿还","划转","撤单","更多"}; //七种功能切换(信用)
	private String[] mCurTabList                        = null;//当前切换方式
	
	private LinearLayout mLayout						= null;
	private HorizontialListView mJyTabList				= null;
	private JyTabAdapter mjyTabAdapter					= null;
	/**
	 * Used directly as an index into mViewBaseArray by tdxActivity, so any value written here must
	 * stay within 0 to mCurTabList.length - 1.
	 */
	private int mSelectedNo                             = 0;  //记录呈现画面的索引(对应当前切换方式中的位置)
	/**
	 * Integer division of screen width by tab count, e.g. 1080 / 5 = 216 or 1080 / 7 = 154 with
	 * the remainder dropped; it also sets the scroll offset, so tab 3 scrolls to 3 * 216 = 648.
	 */
	private int mTabCellWidth                           = 0;  //切换按钮宽度
	
	//普通账户单独处理参数
	private boolean mFromKsmm                           = false;
	/**
	 * InitView and SetWtData treat any nonzero value as sell, not just 1.
	 */
	private int mMmflag                                 = 0;  //0-买入，1-卖出
	private String mWtzqDm                              = "";
	private int mDomain                                 = 0;
	private boolean mbRzrqFlag                          = true;
	//首次创建标志
	private boolean mbFirstCreateBuy                    = true;
	private boolean mbFirstCreateSell                   = true;
	/**
	 * When true, the next repay view created by CreatXyjyViewByNo receives mXychType and
	 * mXychParam once, and the flag is then reset to false.
	 */
	private boolean mbFirstCreateCh                     = true;
	//信用处理参数
	private String mXychParam                           = "";
	/**
	 * Defaults to "CHWEB" when the bundle lacks the key; a credit-account click on position 3 also
	 * resets it to "CHWEB" before notifying an existing view.
	 */
	private String mXychType                            = ""; //信用持仓类型
	
	//买卖撤单对象变量
	private V2JyBuyView mV2JyBuyView					= null;
	private V2JySellView mV2JySellView					= null;
	private UIJyShzqchView mshzqchView					= null;
	//买入 选择代码后 打开带该代码的委托画面
	private V2JyBuyView.SelBuyGgListener mSelBuyGgListener = new V2JyBuyView.SelBuyGgListener() {
		@Override
		public boolean onSelBuyGg(int nSetCode, String nCode) {
			Bundle data = new Bundle();
			data.putString("zqdm", nCode);
			new JyFuncManage(mContext).ProcessJyAction("TM_MRWT", null, data);
			return true;
		}
	};
	//卖出 选择代码后 打开带该代码的委托画面(融券卖出或卖出)
	private V2JySellView.SelSellGgListener mSelSellGgListener = new V2JySellView.SelSellGgListener() {
		@Override
		public boolean onSelSellGg(String szCode, boolean bRqMc) {
			Bundle data = new Bundle();
			data.putString("zqdm", szCode);
			new JyFuncManage(mContext).ProcessJyAction(bRqMc ? "TM_RQMC" : "TM_MCWT", null, data);
			return true;
		}
	};
	//各切换位置对应的子画面
	private UIViewBase[] mViewBaseArray                 = null;
	//资金帐号类型(0-普通，1-信用)
	private int mHostType                               = 0;

	public UIJyScrollView(Context context) {
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBar_JY";
		mPhoneTobBarTxt = "交易";
		mPhoneTopbarType = 34;
		
		//获取当前资金账号类型
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo!=null)
		{
			mHostType = theV2JyUserInfo.mHostType;
			if(mUITopBar!=null)
			{
				mUITopBar.SetJySubTitle(theV2JyUserInfo.GetJyTopBarSubTitle());
			}
		}

		if(mHostType==1)
			mCurTabList = szXyjyTabList;
		else
			mCurTabList = szTabList;
		mTabCellWidth = myApp.GetWidth()/mCurTabList.length;
		// The array length equals the tab count, so every position produced by the tab list has a
		// slot.
		mViewBaseArray = new UIViewBase[mCurTabList.length];
		for(int i=0;i<mCurTabList.length;i++)
		{
			mViewBaseArray[i] = null;
		}
	}
	
	@Override
	public View InitView(Handler handler,Context context) {
		super.InitView(handler,context);
		// A later call takes the reused tab bar and pager out of the layout it built before.
		if(mLayout!=null)
			mLayout.removeAllViews();
    	mLayout = new LinearLayout(context);
    	mLayout.setOrientation(LinearLayout.VERTICAL);
		// The tab bar, adapter, click handler, pager and pager callbacks are built here only once;
		// later calls only rebuild the outer layout and re-add the same views.
		if(mGuideView==null)
		{
			mListView = new ArrayList<UIViewBase>(0);
			//初始化切换按钮列表
			mJyTabList = new HorizontialListView(context,handler);
			mJyTabList.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
			mjyTabAdapter = new JyTabAdapter();
			mJyTabList.setAdapter(mjyTabAdapter);
			mJyTabList.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
			mJyTabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					// For buy and sell, an existing view gets message 0x5000007C; a missing one
					// only has its first-create flag set. The page then switches, mSelectedNo
					// follows, and the adapter redraws the highlight.
					if(arg2<mCurTabList.length)
					{
						// The normal and credit branches act the same on positions 1 and 2; only
						// the credit branch also handles position 3, so normal positions 3 and 4
						// just switch pages.
						if(mHostType!=1)
						{
							if(arg2==1)
							{
								if(null==mV2JyBuyView)
									mbFirstCreateBuy = true;
								else
									mV2JyBuyView.SendNotify(0x5000007C, 0, 0, 0);
							}
							else if(arg2==2)
							{
								if(null==mV2JySellView)
									mbFirstCreateSell = true;
								else
									mV2JySellView.SendNotify(0x5000007C, 0, 0, 0);
							}
						}
						else
						{
							if(arg2==1)
							{
								if(null==mV2JyBuyView)
									mbFirstCreateBuy = true;
								else
									mV2JyBuyView.SendNotify(0x5000007C, 0, 0, 0);
							}
							else if(arg2==2)
							{
								if(null==mV2JySellView)
									mbFirstCreateSell = true;
								else
									mV2JySellView.SendNotify(0x5000007C, 0, 0, 0);
							}
							else if(arg2==3)
							{
								if(mViewBaseArray[arg2]!=null)
								{
									mXychType = "CHWEB";
									mViewBaseArray[arg2].SendNotify(0x5000007C, 0, 0, 0);
								}
								else
									mbFirstCreateCh = true;
							}
						}
						mGuideView.SetCurPageItem(arg2);//设置当前呈现的界面
						mSelectedNo = arg2;
						mjyTabAdapter.notifyDataSetChanged();
					}
				}
			});
			//初始化当前view切换,由于单个节点嵌套对应多个分支，所以采用多重判断
			mGuideView = new tdxGuideView(context);
			mGuideAdpter = new tdxGuideView.MyAdpterListener() {
				//interface MyAdpterListener的方法，对应PagerAdapter的getItemPosition()
				@Override
				public int onGetItemPosition(Object object) {
					if(object!=null&&object instanceof UIViewBase)
					{
						int nId =((UIViewBase)object).getId();
					}
					return 0;
				}
				//interface MyAdpterListener的方法，对应PagerAdapter的instantiateItem(),初始化每一个屏幕位置
				@Override
				public View onInstantiateItem(int nNo){
					// Chooses the factory by account type, records the view in mListView, stores
					// it in its position slot, and activates it at once if it is the page
					// currently selected.
					UIViewBase aView = null;
					if(mHostType==1)
						aView = CreatXyjyViewByNo(nNo);
					else
					    aView = CreatViewByNo(nNo);
					mListView.add(aView);
					if(nNo<mCurTabList.length)
					{
						mViewBaseArray[nNo] = aView;
						if(aView!=null&&mSelectedNo==nNo)
							aView.tdxActivity();
					}
					// The owning UIViewBase is stored as the tag of the view handed to the pager.
					aView.GetShowView().setTag(aView);
					return aView.GetShowView();
				}
				//interface MyAdpterListener的方法，删除时清理数据
				@Override
				public void onDestroyItem(Object object) {
					// Clears the position slot and any of the buy, sell or repay fields that point
					// at this object before calling ExitView, so later clicks and setters see null
					// and treat the page as not built.
					if(object!=null&&object instanceof UIViewBase)
					{
						for(int i=0;i< mCurTabList.length;i++)
						{
							if(mViewBaseArray[i]==object){mViewBaseArray[i] = null;}
						}
						mListView.remove(object);
						if(mV2JyBuyView==object) mV2JyBuyView = null;
						if(mV2JySellView==object) mV2JySellView = null;
						if(mshzqchView==object) mshzqchView = null;
						((UIViewBase)object).ExitView();
					}
				}
			};
			mGuideView.SetOwner(this);
			mGuideView.mViewType = 0x200F0000;
			mGuideView.InitView(myApp.GetHandler(),context);
		}
		//设置按钮栏上的功能数目
		mGuideView.SetMyAdpterListener(mGuideAdpter);
		mGuideView.SetDynPageNum(mCurTabList.length);
		mGuideView.SetCurPageItem(0);//设置当前呈现的界面
		
        // Tab bar height is 62.5 times the vertical scale, e.g. a scale of 2 gives 125 pixels,
        // with a 2-pixel top margin; the pager fills the remaining height.
        LinearLayout.LayoutParams LP_ScTab = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(62.5*myApp.GetVRate()));
		LP_ScTab.setMargins(0, 2, 0, 0);
        LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLayout.addView(mJyTabList, LP_ScTab);
		mLayout.addView(mGuideView.GetViewGroup(),LP_GuideView);
		SetShowView(mLayout);
		
		// Restores a selection stored before this call, such as "firstgn" or "towtcd" from
		// setBundleData, because the pager was just reset to page 0.
		if(mSelectedNo!=0)
		{
			mGuideView.SetCurPageItem(mSelectedNo);
			mjyTabAdapter.notifyDataSetChanged();
		}
		//从快速买入卖出入口进入设置
		if(mFromKsmm)
		{
			if(mMmflag==0)//买入
			{
				mGuideView.SetCurPageItem(1);
				mSelectedNo = 1;
				mjyTabAdapter.notifyDataSetChanged();
			}
			else//卖出
			{
				mGuideView.SetCurPageItem(2);
				mSelectedNo = 2;
				mjyTabAdapter.notifyDataSetChanged();
			}			
		}
			
		return mLayout;
		}
	/*
	 * 功能屏幕位置创建方法
	 * */
	private UIViewBase CreatViewByNo(int nNo) {
		// Host types 2 and 3 do nothing extra here and build the same pages as a normal account.
		if(mHostType==3)//虚拟账户(资金划转)
		{
			//暂时没有需要处理的地方
		}
		else if(mHostType==2)//虚拟账户（买入卖出撤单）
		{
			//暂时没有需要处理的地方
		}
		// Each branch follows the same steps: create through UIViewManage with a type code, set
		// the listener flag to the page's position, store that code in mViewType, run InitView,
		// add the shown view to the pager, and route activation to OnChildViewActive.
		UIViewBase aJyBuyView = null;
		if (nNo == 0)//持仓
		{
			//持仓和撤单界面采用交易WEB展示
			//资金股份数据
			aJyBuyView = UIViewManage.CreateViewBase(mContext, 537198592, null);
			aJyBuyView.SetViewActiveListenerFlag(0);
			aJyBuyView.mViewType = 537198592;
			// The URL is set only when the factory returns a UIJyWebview, with loading deferred;
			// the page is a local file under the user path.
			if (aJyBuyView instanceof UIJyWebview) 
			{
				UIJyWebview aZjgfJyWebView = (UIJyWebview) aJyBuyView;
				aZjgfJyWebView.SetLoadUrlLaterFlag(true);
				aZjgfJyWebView.SetUrl("file:///" + tdxAndroidCore.GetUserPath()+ "webApp/app/jyhtml/works/stock/zjgf.html");
			}
			View aZjgfShowView = aJyBuyView.InitView(mHandler, mContext);
			mGuideView.AddView(aZjgfShowView);
			aJyBuyView.SetOnViewActiveListener(new ViewActiveListener() {
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
		} 
		else if (nNo == 1)//买入
		{
			aJyBuyView = UIViewManage.CreateViewBase(mContext, 1375797248, null);
			// Stored in the field so the tab click handler and the destroy callback can reach it;
			// the cast throws ClassCastException if the factory returns another type.
			mV2JyBuyView = (V2JyBuyView)aJyBuyView;
			mV2JyBuyView.SetSelBuyGgListener(mSelBuyGgListener);
			aJyBuyView.SetViewActiveListenerFlag(1);
			aJyBuyView.mViewType = 1375797248;
			View aJyShzqBuyShowView = aJyBuyView.InitView(mHandler, mContext);
			mGuideView.AddView(aJyShzqBuyShowView);
			aJyBuyView.SetOnViewActiveListener(new ViewActiveListener() {
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
		} 
		else if (nNo == 2)
		{//卖出
			UIViewBase aJyShzqSellView = UIViewManage.CreateViewBase(mContext, 1375993856, null);
			mV2JySellView = (V2JySellView)aJyShzqSellView;
			mV2JySellView.SetSelSellGgListener(mSelSellGgListener);
			aJyShzqSellView.SetViewActiveListenerFlag(2);
			aJyShzqSellView.mViewType = 1375993856;
			View aJyShzqBuyShowView = aJyShzqSellView.InitView(mHandler, mContext);
			mGuideView.AddView(aJyShzqBuyShowView);
			aJyShzqSellView.SetOnViewActiveListener(new ViewActiveListener() {
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
			// The sell view is built in its own local and copied into the return value here, so
			// the method returns it like the other branches.
			aJyBuyView = aJyShzqSellView;
		}
		else if(nNo == 3)//撤单
		{
			aJyBuyView = UIViewManage.CreateViewBase(mContext, 537198592, null);
			aJyBuyView.mViewType = 537198592;
			aJyBuyView.SetViewActiveListenerFlag(3);
			if (aJyBuyView instanceof UIJyWebview) 
			{
				UIJyWebview aZjgfJyWebView = (UIJyWebview) aJyBuyView;
				aZjgfJyWebView.SetLoadUrlLaterFlag(true);
				aZjgfJyWebView.SetUrl("file:///" + tdxAndroidCore.GetUserPath()+ "webApp/app/jyhtml/works/stock/cd.html");
			}
			View aCdShowView = aJyBuyView.InitView(mHandler, mContext);
			mGuideView.AddView(aCdShowView);
			aJyBuyView.SetOnViewActiveListener(new ViewActiveListener() {
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
		}
		else 
		{//更多界面
			aJyBuyView = UIViewManage.CreateViewBase(mContext, 1342373888, null);
			aJyBuyView.SetViewActiveListenerFlag(4);
			aJyBuyView.mViewType = 1342373888;
			View aJyMenuShowView = aJyBuyView.InitView(mHandler, mContext);
			mGuideView.AddView(aJyMenuShowView);
			aJyBuyView.SetOnViewActiveListener(new ViewActiveListener() {
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
		}
		return aJyBuyView;
	}
	
	/*
	 * 功能屏幕位置创建方法-信用交易
	 * */
	private UIViewBase CreatXyjyViewByNo(int nNo)
	{
		// Unlike CreatViewByNo, each branch sets the listener flag straight from nNo, which gives
		// the same values as the page positions.
		UIViewBase aZjGfView = null;
		if (nNo == 0) {//资金股份
			aZjGfView = UIViewManage.CreateViewBase(mContext, 537198592, null);
			aZjGfView.SetViewActiveListenerFlag(nNo);
			aZjGfView.mViewType = 537198592;
			if (aZjGfView instanceof UIJyWebview) 
			{
				UIJyWebview aZjgfJyWebView = (UIJyWebview) aZjGfView;
				aZjgfJyWebView.SetLoadUrlLaterFlag(true);
				aZjgfJyWebView.SetUrl("file:///" + tdxAndroidCore.GetUserPath()+ "webApp/app/jyhtml/works/xy_query/zjgf.html");
			}
			View aZjgfShowView = aZjGfView.InitView(mHandler, mContext);
			mGuideView.AddView(aZjgfShowView);
			aZjGfView.SetOnViewActiveListener(new ViewActiveListener() {
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
		} else if (nNo == 1) {//买入	
			aZjGfView = UIViewManage.CreateViewBase(mContext, 1375797248, null);
			mV2JyBuyView = (V2JyBuyView)aZjGfView;
			mV2JyBuyView.SetSelBuyGgListener(mSelBuyGgListener);
			aZjGfView.SetViewActiveListenerFlag(nNo);
			aZjGfView.mViewType = 1375797248;
			View aJyShzqBuyShowView = aZjGfView.InitView(mHandler, mContext);
			mGuideView.AddView(aJyShzqBuyShowView);
			aZjGfView.SetOnViewActiveListener(new ViewActiveListener() {
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
		} else if (nNo == 2) {//卖出
			UIViewBase aJyShzqSellView = UIViewManage.CreateViewBase(mContext, 1375993856, null);
			mV2JySellView = (V2JySellView)aJyShzqSellView;
			mV2JySellView.SetSelSellGgListener(mSelSellGgListener);
			aJyShzqSellView.SetViewActiveListenerFlag(nNo);
			aJyShzqSellView.mViewType = 1375993856;
			View aJyShzqBuyShowView = aJyShzqSellView.InitView(mHandler, mContext);
			mGuideView.AddView(aJyShzqBuyShowView);
			aJyShzqSellView.SetOnViewActiveListener(new ViewActiveListener() {
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
			aZjGfView = aJyShzqSellView;
		} else if(nNo == 3)//偿还
		{
			aZjGfView = UIViewManage.CreateViewBase(mContext, 1370488832, null);
			mshzqchView = (UIJyShzqchView)aZjGfView;
			aZjGfView.mViewType = 1370488832;
			aZjGfView.SetViewActiveListenerFlag(nNo);
			View aChShowView = aZjGfView.InitView(mHandler, mContext);
			// Runs after InitView so SetShowType and onWebCmd act on an initialized view;
			// resetting the flag means a rebuilt repay view gets the data again only after a click
			// or SetXychData sets the flag.
			if(mbFirstCreateCh)
			{
				mbFirstCreateCh = false;
				mshzqchView.SetShowType(mXychType);
				mshzqchView.onWebCmd(mXychType, mXychParam);
			}
			mGuideView.AddView(aChShowView);
			aZjGfView.SetOnViewActiveListener(new ViewActiveListener() {
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
		} else if(nNo == 4)//划转
		{
			// The transfer page is a web view loading a local credit-transfer file, deferred in
			// the same way as the holdings and cancel pages.
			aZjGfView = UIViewManage.CreateViewBase(mContext, 537198592, null);
			aZjGfView.mViewType = 537198592;
			aZjGfView.SetViewActiveListenerFlag(nNo);
			if (aZjGfView instanceof UIJyWebview) 
			{
				UIJyWebview aZjgfJyWebView = (UIJyWebview) aZjGfView;
				aZjgfJyWebView.SetLoadUrlLaterFlag(true);
				aZjgfJyWebView.SetUrl("file:///" + tdxAndroidCore.GetUserPath()+ "webApp/app/jyhtml/works/xy_credit/dbphz.html");
			}
			View aCdShowView = aZjGfView.InitView(mHandler, mContext);
			mGuideView.AddView(aCdShowView);
			aZjGfView.SetOnViewActiveListener(new ViewActiveListener() {
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
		} else if(nNo == 5)//撤单
		{
			aZjGfView = UIViewManage.CreateViewBase(mContext, 537198592, null);
			aZjGfView.mViewType = 537198592;
			aZjGfView.SetViewActiveListenerFlag(nNo);
			if (aZjGfView instanceof UIJyWebview) 
			{
				UIJyWebview aZjgfJyWebView = (UIJyWebview) aZjGfView;
				aZjgfJyWebView.SetLoadUrlLaterFlag(true);
				aZjgfJyWebView.SetUrl("file:///" + tdxAndroidCore.GetUserPath()+ "webApp/app/jyhtml/works/xy_query/cd.html");
			}
			View aCdShowView = aZjGfView.InitView(mHandler, mContext);
			mGuideView.AddView(aCdShowView);
			aZjGfView.SetOnViewActiveListener(new ViewActiveListener() {
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
		}
		else {//更多界面
			// Reached by position 6, the last entry of the seven-tab list.
			aZjGfView = UIViewManage.CreateViewBase(mContext, 1342373888, null);
			aZjGfView.SetViewActiveListenerFlag(nNo);
			aZjGfView.mViewType = 1342373888;
			View aJyMenuShowView = aZjGfView.InitView(mHandler, mContext);
			mGuideView.AddView(aJyMenuShowView);
			aZjGfView.SetOnViewActiveListener(new ViewActiveListener() {
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
		}
		return aZjGfView;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch(nMsgID)
		{
		case 0x50000055:{//设置到基类当前画面
			// Acts only on exactly two parameters whose first has type 0; parseInt throws
			// NumberFormatException on non-numeric text, and an out-of-range index breaks out with
			// nothing changed.
			if(param.getParamNum()==2&&param.getParamTypeByNo(0)==0)
			{
				int nSel = Integer.parseInt(param.getParamByNo(0));
			    //当处于不支持的位置跳过
				if(nSel>= mCurTabList.length||nSel<0) break;
				mSelectedNo = nSel;//需要将选中位置
				//延时滚动到选中位置
				new Handler().postDelayed(new Runnable(){       
					@Override
					public void run() {
						mJyTabList.scrollTo(mTabCellWidth * mSelectedNo);       
					}       
				}, 100); 
				myApp.GetTdxKeyBoard().HideKey();//首先强制隐藏键盘
				mjyTabAdapter.notifyDataSetChanged();
				// Only tab state and the child's activation change here; the pager page itself is
				// not switched by this message.
				if(nSel<mCurTabList.length&&mViewBaseArray[nSel]!=null) 
					mViewBaseArray[nSel].tdxActivity();
			}
			break;
		}
		default:
			break;
		}
		// The base class receives every message, including the one handled above.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	//子画面活动事件
	private void OnChildViewActive(int nNo)
	{
		// Mirrors the notify handler's update: a delayed scroll of the tab bar and a highlight
		// redraw, with no keyboard hiding, child activation or page switch.
		mSelectedNo = nNo;//需要将选中位置
		//延时滚动到选中位置
		new Handler().postDelayed(new Runnable(){       
			@Override
			public void run() {
				mJyTabList.scrollTo(mTabCellWidth * mSelectedNo);       
			}       
		}, 100); 
		mjyTabAdapter.notifyDataSetChanged(); 
	}
	
	//切换按钮适配
	private class JyTabAdapter extends BaseAdapter
	{
		@Override
		public int getCount() { return mCurTabList.length;}
		@Override
		public Object getItem(int arg0) {
			return null;
		}
		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			// Each call builds a fresh layout and text view sized to mTabCellWidth; the selected
			// position gets the selected background and all others the unselected one.
			LinearLayout layout = new LinearLayout(mContext);
			tdxTextView theTextView = new tdxTextView(mContext,1);
			theTextView.SetCommboxFlag(false);
			theTextView.setGravity(Gravity.CENTER);  
			theTextView.setText(myApp.ConvertJT2FT(mCurTabList[position]));
			theTextView.setTextColor(Color.WHITE);
			//当前显示功能
			if(mSelectedNo == position)
			{
				theTextView.setBackgroundDrawable(myApp.GetResDrawable("bkg_shzqtop_sel"));
			}
			else
			{
				theTextView.setBackgroundDrawable(myApp.GetResDrawable("bkg_shzqtop_unsel"));
			}
			int nWidth = mTabCellWidth;
			theTextView.setHeight(myApp.GetCtrlHeight());
			if(mHostType==1)//信用交易时，字号调小
			{
				// Credit accounts show seven tabs in narrower cells, so the text is scaled to 0.8
				// of the normal size, e.g. 20 becomes 16.
				theTextView.setTextSize((float)(myApp.GetNormalSize()*0.8));
			}
			ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(nWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			layout.addView(theTextView, LP_childlayout); 
			return layout;
		}
		
	}
	
	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
		// Passes activation on to the selected child only if that page is currently built.
		if(mViewBaseArray[mSelectedNo]!=null)
			mViewBaseArray[mSelectedNo].tdxActivity();
	}
	
	@Override
	public void ExitView()
	{
		// Exits the pager and every tracked child, then detaches the tab bar and pager so a later
		// InitView can add them to a new layout.
		super.ExitView();
		if(mGuideView!=null)
		   mGuideView.ExitView();
		int nsize = mListView.size();
		for(int i=0;i<nsize;i++)
		{
			mListView.get(i).ExitView();;
		}
		mLayout.removeView(mJyTabList);
		mLayout.removeView(mGuideView.GetViewGroup());
		mLayout.removeAllViews();
	}
	
	/*
	 * 读取入口参数:
	 * fromksmm 从快速买卖按钮入口进入
	 * firstgn 标志当前进来的入口
	 * mmflag 0买1卖
	 * zqdm 证券代码
	 * domain 市场类型
	 * towtcd 跳转到委托撤单
	 */
	@Override
	@SuppressLint("NewApi")
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		if(data!=null)
		{
			// Missing keys fall back to false or 0; "firstgn" becomes the selected position, and
			// the InitView restore steps apply these values.
			mFromKsmm = data.getBoolean("fromksmm", false);
			mMmflag = data.getInt("mmflag");
			// getString returns null when "zqdm" is absent, replacing the empty default.
			mWtzqDm = data.getString("zqdm");
			mDomain = data.getInt("domain");
			mSelectedNo = data.getInt("firstgn");
			mXychParam = data.getString("xychparam","");//信用持仓默认寻呼股票
			mXychType = data.getString("xychtype","CHWEB");//信用持仓默认跳转到哪个分类
			boolean bToWtcd = data.getBoolean("towtcd", false);
			// "towtcd" overrides "firstgn" with the cancel position, which is 5 in the credit list
			// and 3 in the normal list.
			if(bToWtcd)
			{
				//判断跳转到委托撤单
				if(mHostType==1)
					mSelectedNo = 5;//信用
				else
					mSelectedNo = 3;//普通
			}
		}
	}
	
	/*
	 * 设置信用偿还数据
	 * */
	@Override
	@SuppressLint("NewApi")
	public void SetXychData(Bundle data)
	{
		// Jumps straight to page 3; an existing repay view gets the new type and parameters at
		// once, otherwise the first-create flag makes the view created next apply them.
		if(data!=null)
		{
			mXychParam = data.getString("xychparam","");//信用持仓默认寻呼股票,信用交易画面切换数据
			mXychType = data.getString("xychtype","CHWEB");//信用持仓默认跳转到哪个分类
			mGuideView.SetCurPageItem(3);
			mSelectedNo = 3;
			if(null==mshzqchView)
				mbFirstCreateCh = true;
			else
				mshzqchView.onWebCmd(mXychType, mXychParam);
		}
	}
	/*
	 * 设置普通账号相关参数
	 * */
	@Override
	public void SetWtData(Bundle data)
	{
		// Switches the pager immediately, so it needs InitView to have built mGuideView;
		// "fromksmm" defaults to false when absent.
		if(data!=null)
		{
			mFromKsmm = data.getBoolean("fromksmm");
			mMmflag = data.getInt("mmflag");
			mWtzqDm = data.getString("zqdm");
			mDomain = data.getInt("domain");
			mbRzrqFlag = data.getBoolean("rzrqflag", true);
			
			if(mMmflag==0)//买入
			{
				mGuideView.SetCurPageItem(1);
				mSelectedNo = 1;
			}
			else//卖出
			{
				mGuideView.SetCurPageItem(2);
				mSelectedNo = 2;
				if(null==mV2JySellView)
					mbFirstCreateBuy = true;
			}
		}
	}
}
