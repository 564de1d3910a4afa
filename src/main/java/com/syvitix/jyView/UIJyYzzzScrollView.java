/*
 * Builds a three-tab transfer screen: a horizontal tab strip sits above a paging guide view that
 * holds three child views, each created from a view type code. The third child may be a web view
 * that loads a local HTML query page. Tapping a tab pages the guide view. Each child reports
 * activation back through OnChildViewActive, which records the selected index, redraws the tab
 * strip and scrolls it. A multi-bank flag, taken from bundle data or from the view type, goes into
 * the children's bundle and chooses the query page path. ExitView tears down the guide view and
 * every child.
 */
package com.syvitix.jyView;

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
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

public class UIJyYzzzScrollView extends UIViewBase
{
	protected tdxGuideView 	mGuideView = null;	// 翻页视图
	/**
	 * Children are kept in the same order as the guide pages. Each child's listener id is the list
	 * size before it is added, so ids 0, 1 and 2 match the page and tab indexes.
	 */
	protected ArrayList<UIViewBase>	mListView = null;
	private static final String[] szTabList = {"银行转证券","证券转银行","转账查询"};
	private HorizontialListView mJyTabList;
	private YzzzTabAdapter mjyTabAdapter;
	private LinearLayout mLayout;
	private UIViewBase mZjGfView = null;
	/**
	 * Selected index that drives both the tab highlight in getView and the scroll offset in
	 * OnChildViewActive.
	 */
	private int mSelectedNo = 0;
	private String mYhywFlag = "";
	/**
	 * Every tab cell has the same width, computed once in the constructor: for example, a width of
	 * 1080 divided by 3 tabs gives 360.
	 */
	private int mTabCellWidth = 0;
	
	public UIJyYzzzScrollView(Context context) 
	{
		super(context);
		mPhoneTobBarTxt = "银证转账";
		mPhoneTopbarType = 8;
		mTabCellWidth = myApp.GetWidth()/szTabList.length;//每个tab的宽度
	}
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);

		// This must run before AddYzzzView, because the children's bundle captures mYhywFlag when
		// they are created.
		if(mViewType == 1396899840)
		{
			mPhoneTobBarTxt = "多银行_银证转账";
			mYhywFlag = "TM_DYHYZZZ";	
		}

		// A later call takes the reused tab strip and guide view out of the layout it built before.
		if(mLayout != null)
			mLayout.removeAllViews();
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		// Children are built only on the first call. Later calls reuse the same tab strip and
		// guide view and only wrap them in a new layout.
		if(mGuideView == null)
		{
			mListView = new ArrayList<UIViewBase>(0);
			mJyTabList = new HorizontialListView(context, handler);
			mjyTabAdapter = new YzzzTabAdapter();
			mJyTabList.setAdapter(mjyTabAdapter);
			mJyTabList.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) 
				{
					// Positions past the three tabs are ignored.
					if (position < szTabList.length )
					{	
						//点击标签切换页面
						mGuideView.SetCurPageItem(position);	
						mSelectedNo = position;
						mjyTabAdapter.notifyDataSetChanged();						
					}
				}		
			});
			mGuideView = new tdxGuideView(context);
			mGuideView.SetOwner(this);
			mGuideView.mViewType = 537853952;
			mGuideView.InitView(myApp.GetHandler(), context);

			AddYzzzView();
		}
		// The strip height scales a base of 62.5 by the vertical rate, while the guide view fills
		// the rest.
		LinearLayout.LayoutParams LP_ScTab = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(62.5*myApp.GetVRate()));//宽，高	
		LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mLayout.addView(mJyTabList, LP_ScTab);
		mLayout.addView(mGuideView.GetViewGroup(), LP_GuideView);
		SetShowView(mLayout);
		return mLayout;
	}

	private void AddYzzzView()
	{
		//银行转证券
		Bundle JyYzzzdata = new Bundle();
		// The first two children share this one Bundle instance.
		JyYzzzdata.putString("DYHYZZZFLAG", mYhywFlag);

		UIViewBase aY2ZView = UIViewManage.CreateViewBase(mContext, 1342636032, null);// 银转证
		aY2ZView.mViewType = 1342636032; 
		aY2ZView.SetPhoneTobBarTxt(szTabList[0]);
		aY2ZView.setBundleData(JyYzzzdata);
		
		View JyY2ZShowView = aY2ZView.InitView(mHandler, mContext);
		mGuideView.AddView(JyY2ZShowView);
		aY2ZView.SetViewActiveListenerFlag(mListView.size());
		mListView.add(aY2ZView);
		aY2ZView.SetOnViewActiveListener(new ViewActiveListener()
		{
			@Override
			public void onViewActivity(int nId)
			{
				OnChildViewActive(nId);
			}		
		});
		//证券转银行
		UIViewBase aZ2YView = UIViewManage.CreateViewBase(mContext, 1342701568, null);// 证转银
		aZ2YView.mViewType = 1342701568; 
		aZ2YView.setBundleData(JyYzzzdata);
		
		View aZ2YShowView = aZ2YView.InitView(mHandler, mContext);
		aZ2YView.SetPhoneTobBarTxt(szTabList[1]);
		mGuideView.AddView(aZ2YShowView);
		aZ2YView.SetViewActiveListenerFlag(mListView.size());
		mListView.add(aZ2YView);
		aZ2YView.SetOnViewActiveListener(new ViewActiveListener()
		{
			@Override
			public void onViewActivity(int nId)
			{
				OnChildViewActive(nId);
			}		
		});

		mZjGfView = UIViewManage.CreateViewBase(mContext, 537198592, null);//jyhtml版本
		mZjGfView.mViewType = 537198592; 
		mZjGfView.SetPhoneTobBarTxt(szTabList[2]);
		
		// Only a web view gets a URL, and it is set to load later. In multi-bank mode the page
		// path comes from the trade config for the current user's mQsid, with "yzyw/zzcx.html" as
		// the default.
		if(mZjGfView instanceof UIJyWebview)
		{
			UIJyWebview aZjgfJyWebView = (UIJyWebview)mZjGfView;
			aZjgfJyWebView.SetLoadUrlLaterFlag(true);
			if(mYhywFlag.equals("TM_DYHYZZZ"))
				aZjgfJyWebView.SetUrl("file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/jyhtml/works/"+
					myApp.GetTradeCfgStringTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mQsid,"DYHZZCX", "yzyw/zzcx.html"));
			else
				aZjgfJyWebView.SetUrl("file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/jyhtml/works/"+"yzyw/zzcx.html");
		}
		
		View aZjgfShowView = mZjGfView.InitView(mHandler, mContext);
		mGuideView.AddView(aZjgfShowView);
		mZjGfView.SetViewActiveListenerFlag(mListView.size());
		mListView.add(mZjGfView);
		mZjGfView.SetOnViewActiveListener(new ViewActiveListener()
		{
			@Override
			public void onViewActivity(int nId)
			{
				OnChildViewActive(nId);
			}		
		});
			
		// The guide view is refreshed once, after all three pages are added.
		mGuideView.notifyDataSetChanged();
	}
	
	
		@Override
		public void setBundleData(Bundle data)
		{
			if(data != null)
			{
				// A missing "webpage" key yields an empty string, which clears the multi-bank
				// flag, so mYhywFlag is not set to null here.
				mYhywFlag = data.getString("webpage", "");
				if(mYhywFlag.equals("TM_DYHYZZZ")) //多银行银证转账
				{
					mPhoneTobBarTxt = "多银行_银证转账";
				}
			}

			super.setBundleData(data);
		}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch (nMsgID)
		{
			case 1342177365:
			{
				// This acts only on exactly two params whose first is of type 0. A non-numeric
				// value makes parseInt throw NumberFormatException. The message is always passed
				// on to super afterwards.
				if (param.getParamNum() == 2
						&& param.getParamTypeByNo(0) == 0)
				{
					int nSel = Integer.parseInt(param.getParamByNo(0));
					if (nSel < szTabList.length && nSel >= 0)
					{
						myApp.GetTdxKeyBoard().HideKey();
						mSelectedNo = nSel;
						// The keyboard is hidden and the chosen child gets tdxActivity(false).
						UIViewBase aHqGgView = mListView.get(nSel);
						if (aHqGgView != null)
						{
							aHqGgView.tdxActivity(false);
						}
					}
				}
			}
				break;
		}

		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	private void OnChildViewActive( int nNo)
	{
		mSelectedNo = nNo;

		// The Handler binds to the calling thread's looper. The scroll runs 100 ms later and reads
		// mSelectedNo at that time, so a newer selection wins: index 2 with 360-wide cells scrolls
		// to 720.
		Handler postHander = new Handler();
		//延迟滚动标签栏到选中项
		postHander.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mJyTabList.scrollTo(mTabCellWidth*mSelectedNo);
			}
		},100);
		// The highlight is redrawn at once, before the delayed scroll.
		mjyTabAdapter.notifyDataSetChanged();
		if(nNo == 2)//转账查询
		{
		}
		
	}
	
	@Override
	public void ExitView()
	{
		super.ExitView();
		if (mGuideView != null)
		{
			mGuideView.ExitView();
		}
		// Each child is exited, then the list is emptied; removeAll of the list itself removes
		// every element.
		int nsize = mListView.size();
		for (int i = 0; i < nsize; ++i)
		{
			mListView.get(i).ExitView();
		}
		mListView.removeAll(mListView);
	}
	
	/**
	 * The adapter returns no item objects and id 0 for every position. getView builds a fresh
	 * layout on each call instead of reusing convertView.
	 */
	private class YzzzTabAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return szTabList.length;
		}
		
		@Override
		public Object getItem(int position)
		{
			return null;
		}
		
		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LinearLayout layout = new LinearLayout(mContext);
			
			tdxTextView theTextView = new tdxTextView(mContext, 1);
			theTextView.SetCommboxFlag(false);
			theTextView.setGravity(Gravity.CENTER);
			theTextView.setText(szTabList[position]);
			theTextView.setTextColor(myApp.GetXtColorSet("HQ_NORMALCOLOR"));
			// The selected tab uses the Font2 size and the selected button color, which replaces
			// the color set just above; other tabs use Font and the normal button color.
			if(mSelectedNo == position)
			{
				theTextView.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetScScrollFontInfo("Font2")));
				theTextView.setTextColor(myApp.GetTdxColorSetV2().GetTradeTransferColor("BtnTxtColor_Sel"));
			}
			else
			{
				theTextView.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetScScrollFontInfo("Font")));
				theTextView.setTextColor(myApp.GetTdxColorSetV2().GetTradeTransferColor("BtnTxtColor"));
			}
			
			int nWidth = mTabCellWidth;
			theTextView.setHeight(myApp.GetCtrlHeight());
			
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(nWidth, ViewGroup.LayoutParams.MATCH_PARENT);
			// The bottom margin of 2.5 times the vertical rate leaves the top-bar background color
			// visible below the text.
			LP_childlayout.setMargins(0,0,0,(int)(2.5*myApp.GetVRate()));
			layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));
			layout.addView(theTextView, LP_childlayout);
			
			return layout;
		}
	}
}
