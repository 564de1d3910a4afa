/*
 * Builds a two-page screen: a horizontal tab strip sits above a paged guide view, whose pages are
 * a deposit/withdraw view and a transfer-query view (a web view when the factory returns one).
 * Tabs and pages stay in step by index. A tab click sets the guide view's page, a child's
 * activation callback moves the tab highlight and scroll, and message 1342177365 activates the
 * child at a given index. The flag read in setBundleData reaches the pages only if it is set
 * before the first InitView builds them. ExitView closes the guide view and every child.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

public class V2JyGGCKQKScrollView extends UIViewBase {

	private LinearLayout mLayout;
	protected tdxGuideView mGuideView = null;
	/**
	 * Child views in page order; each child's list index is also its active-listener flag, so list
	 * index, tab position and page number coincide.
	 */
	protected ArrayList<UIViewBase> mListView = null;

	// 菜单按钮
	private HorizontialListView mJyTabList;
	private CkqkTabAdapter mjyTabAdapter;
	private int mSelectedNo = 0;
	/**
	 * Equal share of the screen width per tab, for example a 1080-pixel width with two tabs gives
	 * 540; used both as each cell's width and as the scroll step.
	 */
	private int mTabCellWidth;
	/**
	 * Empty unless setBundleData finds a non-empty DYHYZZZFLAG; a non-empty value changes the
	 * title and the query page.
	 */
	private String mYhywFlag = "";
	private UIViewBase mZjGfView;

	private static final String[] szTabList = { "存款/取款", "转账查询"  };

	public V2JyGGCKQKScrollView(Context context) {
		super(context);
		mPhoneTobBarTxt = "存款/取款";
		mPhoneTopbarType = 8;

		mTabCellWidth = myApp.GetWidth() / szTabList.length;

	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		// A later call takes the reused tab list and guide view out of the layout it built before.
		if (mLayout != null)
			mLayout.removeAllViews();
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		// The tab list, adapter, guide view and pages are built only on the first call; later
		// calls reuse them and rebuild only the outer layout.
		if (null == mGuideView) {
			mListView = new ArrayList<UIViewBase>(0);
			mJyTabList = new HorizontialListView(context, handler);
			mJyTabList.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
			mjyTabAdapter = new CkqkTabAdapter();
			mJyTabList.setAdapter(mjyTabAdapter);
			mJyTabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {

					// Positions past the tab titles are ignored; otherwise the page changes first,
					// then the highlight is redrawn through notifyDataSetChanged.
					if (position < szTabList.length) {
						mGuideView.SetCurPageItem(position);
						mSelectedNo = position;
						mjyTabAdapter.notifyDataSetChanged();
					}
				}

			});
			// The guide view is created and initialised before the two Add methods append pages to
			// it; this order makes the deposit page index 0 and the query page index 1, matching
			// szTabList.
			mGuideView = new tdxGuideView(context);
			mGuideView.SetOwner(this);
			mGuideView.mViewType = 537853952;
			mGuideView.InitView(myApp.GetHandler(), context);
			AddDepositWithdrawView();
			AddZjGfView();

		}
		LinearLayout.LayoutParams LP_ScTab = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (62.5 * myApp.GetVRate()));
		LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout.addView(mJyTabList, LP_ScTab);
		mLayout.addView(mGuideView.GetViewGroup(), LP_GuideView);
		SetShowView(mLayout);
		return mLayout;
	}
	private void AddDepositWithdrawView() {
		// The flag goes into the bundle before the child's InitView, so the child has it while
		// building its view.
		Bundle JyYzzzdata = new Bundle();
		JyYzzzdata.putString("DYHYZZZFLAG", mYhywFlag);	// 单银行转账
		UIViewBase aY2ZView = new V2JyDepositWithdrawView(mContext);
		aY2ZView.mViewType = 1396768768;
		aY2ZView.setBundleData(JyYzzzdata);
		View JyY2ZShowView  = aY2ZView.InitView(mHandler, mContext);
		mGuideView.AddView(JyY2ZShowView);
		// The flag is taken before the add, so it equals the index the child is about to occupy, 0
		// here.
		aY2ZView.SetViewActiveListenerFlag(mListView.size());
		mListView.add(aY2ZView);
		aY2ZView.SetOnViewActiveListener(new ViewActiveListener() {
			@Override
			public void onViewActivity(int nId) {
				OnChildViewActive(nId);
			}
		});
	}

	private void AddZjGfView() {
		// 转账查询网页
		mZjGfView = UIViewManage.CreateViewBase(mContext,
				537198592, null);
		mZjGfView.mViewType = 537198592;

		// The factory's result is not necessarily a UIJyWebview; only a web view gets a URL.
		if (mZjGfView instanceof UIJyWebview) {
			UIJyWebview aZjgfJyWebView = (UIJyWebview) mZjGfView;
			aZjgfJyWebView.SetLoadUrlLaterFlag(true);
			// A non-empty flag selects dyhzzcx.html, otherwise zzcx.html, both under
			// webApp/app/jyhtml/query in the user path.
			if (!mYhywFlag.equals("")) {
				aZjgfJyWebView.SetUrl("file:///"
						+ tdxAndroidCore.GetUserPath() + "webApp/app/jyhtml/query/dyhzzcx.html");
			} else {
				aZjgfJyWebView.SetUrl("file:///"
						+ tdxAndroidCore.GetUserPath() + "webApp/app/jyhtml/query/zzcx.html");
			}
		}
		View aZjgfShowView = mZjGfView.InitView(mHandler, mContext);
		mGuideView.AddView(aZjgfShowView);
		mZjGfView.SetViewActiveListenerFlag(mListView.size());
		mListView.add(mZjGfView);
		mZjGfView.SetOnViewActiveListener(new ViewActiveListener() {
			@Override
			public void onViewActivity(int nId) {
				OnChildViewActive(nId);
			}
		});
		// The guide view is refreshed once, after both pages have been added.
		mGuideView.notifyDataSetChanged();
	}

	public void setBundleData(Bundle data) {
		if (data != null) {
			// The empty default keeps mYhywFlag non-null; a null bundle leaves the earlier value,
			// and the base class still receives the bundle either way.
			mYhywFlag = data.getString("DYHYZZZFLAG", "");
			if (!mYhywFlag.equals("")) {
				mPhoneTobBarTxt = "银证转账";
			}
		}
		super.setBundleData(data);
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
			case 1342177365:

				// Expects exactly two parameters with the first of type 0, parsed as a tab index;
				// a non-numeric value makes parseInt throw NumberFormatException. Out-of-range
				// indexes are ignored, and the message always goes on to the base class.
				if (param.getParamNum() == 2
						&& param.getParamTypeByNo(0) == 0) {
					int nSel = Integer.parseInt(param.getParamByNo(0));
					if (nSel < szTabList.length && nSel >= 0) {
						myApp.GetTdxKeyBoard().HideKey();
						mSelectedNo = nSel;
						UIViewBase aHqGgView = mListView.get(nSel);
						if (aHqGgView != null) {
							aHqGgView.tdxActivity();
						}
					}
				}
				break;
		}

		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * Called by each child's listener with its own index. The highlight refresh happens at once,
	 * while the scroll is posted 100 ms later on a Handler bound to the calling thread's looper
	 * and reads mSelectedNo when it runs; for example, index 1 with 540-pixel cells scrolls to
	 * 540.
	 */
	private void OnChildViewActive(final int nNo) {
		mSelectedNo = nNo;
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			public void run() {
				mJyTabList.scrollTo(mTabCellWidth * mSelectedNo);
			}
		}, 100);

		mjyTabAdapter.notifyDataSetChanged();
		if (mSelectedNo == 2) {
		}
	};

	/**
	 * Closes the base view, then the guide view, then each child in page order, and finally
	 * empties mListView.
	 */
	public void ExitView() {
		super.ExitView();
		if(mGuideView != null){
			mGuideView.ExitView();
		}
		
		int nsize = mListView.size();
		for (int i = 0; i < nsize; i++) {
			mListView.get(i).ExitView();
		}
		mListView.removeAll(mListView);
	}

	/**
	 * Supplies one cell per szTabList title.
	 */
	private class CkqkTabAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return szTabList.length;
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
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			// A fresh cell is built on every call without reusing convertView; the selected index
			// gets the _sel background and every other index gets _unsel.
			LinearLayout layout = new LinearLayout(mContext);
			tdxTextView theTextView = new tdxTextView(mContext, 1);
			theTextView.SetCommboxFlag(false);
			theTextView.setGravity(Gravity.CENTER);
			theTextView.setText(szTabList[position]);
			theTextView
					.setTextColor(myApp.GetXtColorSet("HQ_NORMALCOLOR"));
			if (mSelectedNo == position) {
				theTextView.setBackgroundDrawable(myApp
						.GetResDrawable("bkg_shzqyzzztop_sel"));
			} else {
				theTextView.setBackgroundDrawable(myApp
						.GetResDrawable("bkg_shzqyzzztop_unsel"));
			}

			int nWidth = mTabCellWidth;
			theTextView.setHeight(myApp.GetCtrlHeight());
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
					nWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			// Leaves a bottom gap of 2.5 scaled units under each tab.
			LP_childlayout.setMargins(0, 0, 0,
					(int) (2.5 * myApp.GetVRate()));
			layout.addView(theTextView, LP_childlayout);
			return layout;
		}
	}

}
