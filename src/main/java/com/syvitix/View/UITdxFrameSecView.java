/*
 * Shows a pager with one page per child of the base item info, each page built by CreateZdyView
 * and tagged with its UIViewBase. The adapter records each live page in a sparse array keyed by
 * position and removes it again on destroy. mCurNo tracks the selected position, and the activity,
 * refresh and parent-notify calls are forwarded to the page stored at that position. Other
 * messages in onNotify go to the adapter's primary page instead. For the item whose ID is "Trade",
 * the starting page depends on which login kinds myApp reports, and the selection is kept in a
 * static field across instances.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxItemInfo;

public class UITdxFrameSecView extends UITdxZdyView{

	private ViewPager mViewPager;			//viewpager控件
	private FrameSecPageAdapter mPageAdapter;	//顶层的adapter


	/**
	 * Keys are pager positions, added in instantiateItem and removed in destroyItem, so a lookup
	 * returns null for any page the pager is not currently holding.
	 */
	private SparseArray<View> mViewManager;//管理所有生成的view
	/**
	 * Starts at 0 and can be set by setBundleData or by the trade rule in InitView before
	 * setCurrentItem uses it.
	 */
	private int mCurNo = 0;	//当前位置


	private boolean mIsJyFrameSec = false;
	/**
	 * Static, so the last trade page selected survives this view and becomes the default for the
	 * next instance in the same process.
	 */
	private static int mJyLastSel = 0;

	public UITdxFrameSecView(Context context) {
		super(context);

		mViewPager = new ViewPager(context);

		//关闭自动管理子view，改由该view自行管理
		mbManageChildViewAuto = false;

		//创建管理所有view的对象
		mViewManager = new SparseArray<View>();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		SetShowView(mViewPager);

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int position) {
			}

			@Override
			public void onPageScrolled(int position,
					float arg1, int arg2) {
			}

			// The page that was current gets tdxUnActivity and the new one gets tdxActivity, so
			// only the selected page stays active; either side is skipped if the pager no longer
			// holds it or its tag is not a UIViewBase.
			@Override
			public void onPageSelected(int position) {
				//滑出
				View theOldView = mViewManager.get(mCurNo);
				if(theOldView != null)
				{
					Object theViewBase = theOldView.getTag();
					if(theViewBase != null && theViewBase instanceof UIViewBase)
					{
						((UIViewBase)theViewBase).tdxUnActivity();
					}
				}

				//设置当前view
				mCurNo = position;
				// Only the trade frame writes the shared last selection.
				if(mIsJyFrameSec)
				{
					mJyLastSel = mCurNo;
				}
				View theCurView = mViewManager.get(mCurNo);
				if(theCurView != null)
				{
					Object theViewBase = theCurView.getTag();
					if(theViewBase != null && theViewBase instanceof UIViewBase)
					{
						((UIViewBase)theViewBase).tdxActivity();
					}
				}
			}
		});

		//设置adapter, 初始化tab数据
		mPageAdapter = new FrameSecPageAdapter();
		if(mTdxBaseItemInfo != null && mTdxBaseItemInfo.mChildList != null)
			mPageAdapter.notifyDataSetChanged();		//刷新数据
		mViewPager.setAdapter(mPageAdapter);

		//jy判断
		if(mTdxBaseItemInfo != null && mTdxBaseItemInfo.mChildList != null && mTdxBaseItemInfo.mstrID.equals("Trade"))
		{
			// The loop visits every child and later matches overwrite earlier ones; with both
			// login kinds true the stored last selection wins, e.g. children Stock at 0 and Credit
			// at 1 with only kind 0 logged in and IsJyLogin(-1) true: i=0 sets 0, i=1 matches
			// nothing, result 0.
			mIsJyFrameSec = true;
			//设置当前页是默认交易标签页
			//[0]:普通交易 [1]：信用交易 [-1]:不定
			for(int i = 0; i < mTdxBaseItemInfo.mChildList.size(); i++)
			{
				tdxItemInfo theItemInfo = mTdxBaseItemInfo.mChildList.get(i);
				if(myApp.IsJyLogin(0) == true && myApp.IsJyLogin(1) == true)
				{
					mCurNo = mJyLastSel;//上次选择的一个
				}
				else if(theItemInfo.mstrID.contains("Trade.Stock") == true && myApp.IsJyLogin(0) == true)
				{
					mCurNo = i;
				}
				else if(theItemInfo.mstrID.contains("Trade.Credit") == true && myApp.IsJyLogin(1) == true)
				{
					mCurNo = i;
				}
				else if(myApp.IsJyLogin(-1) == false)//任何都没有则默认展开上次选择
				{
					mCurNo = mJyLastSel;
				}
			}
		}

		// ViewPager clamps the requested item into the range of getCount, so a stale or
		// out-of-range value does not throw here.
		mViewPager.setCurrentItem(mCurNo);
		return mViewPager;
	}

	@Override
	public void ResetColorSet() {
		super.ResetColorSet();
		// Since getItemPosition returns POSITION_NONE, this makes the pager drop and recreate each
		// page it holds.
		mPageAdapter.notifyDataSetChanged();		//刷新数据
	}

	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		// Only the page at mCurNo is refreshed; pages kept off screen by the pager get nothing.
		View theCurView = mViewManager.get(mCurNo);
		if(theCurView != null)
		{
			Object theViewBase = theCurView.getTag();
			if(theViewBase != null && theViewBase instanceof UIViewBase)
			{
				((UIViewBase)theViewBase).onHqRefresh();
			}
		}
	}

	@Override
	public void tdxActivity() {
		super.tdxActivity();
		View theCurView = mViewManager.get(mCurNo);
		if(theCurView != null)
		{
			Object theViewBase = theCurView.getTag();
			if(theViewBase != null && theViewBase instanceof UIViewBase)
			{
				((UIViewBase)theViewBase).tdxActivity();
			}
		}
	}

	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
		View theCurView = mViewManager.get(mCurNo);
		if(theCurView != null)
		{
			Object theViewBase = theCurView.getTag();
			if(theViewBase != null && theViewBase instanceof UIViewBase)
			{
				((UIViewBase)theViewBase).tdxReActivity();
			}
		}
	}

	@Override
	public void tdxUnActivity() {
		super.tdxUnActivity();
		View theCurView = mViewManager.get(mCurNo);
		if(theCurView != null)
		{
			Object theViewBase = theCurView.getTag();
			if(theViewBase != null && theViewBase instanceof UIViewBase)
			{
				((UIViewBase)theViewBase).tdxUnActivity();
			}
		}
	}

	@Override
	public void ExitView() {
		super.ExitView();
		// Reaches only pages still in the map; pages the pager destroyed earlier were already
		// handed to DestroyViewPagerItem.
		for(int i = 0; i < mViewManager.size(); i++)
		{
			View theView = mViewManager.valueAt(i);
			Object theViewBase = theView.getTag();
			if(theViewBase != null && theViewBase instanceof UIViewBase)
			{
				((UIViewBase)theViewBase).ExitView();
			}
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch(nMsgID)
		{
		// Parameter 0 carries the target position as decimal text; Integer.parseInt throws
		// NumberFormatException if it is not a number.
		case 1342177427:
			{
				//更新当前节点
				//param：新的节点号
				String theNodeNo = param.getParamByNo(0);
				int nNo = Integer.parseInt(theNodeNo);
				mViewPager.setCurrentItem(nNo);
			}
			break;
		default:
			{
				//非该view自身消息则通知当前子view
				if(mPageAdapter.mCurrentView != null)
				{
					// The tag is cast directly, so a page whose tag is not a UIViewBase throws
					// ClassCastException here.
					UIViewBase theViewBase = (UIViewBase)(mPageAdapter.mCurrentView.getTag());
					if(theViewBase != null)
					{
						theViewBase.onNotify(nMsgID, param, nCtrlPtr);
					}
				}
			}
			break;
		}
		
		// Every message, including the page switch above, is also passed to the parent
		// implementation, whose result is returned.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}	
	
	//管理打开子页面的时候，程序内部传递的数据
	//继承自该UIFrameSec的子类在此函数内读取数据
	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);

		//获得当前页面跳转过来时想要显示的第一屏的节点
		if(data != null)
		{
			// Missing key yields 0; it becomes the first page only if this runs before InitView
			// calls setCurrentItem.
			mCurNo = data.getInt("firstgn", 0);
		}
	}

	/**
	 * Pages are plain Views that serve as their own keys, which is why isViewFromObject compares
	 * by identity.
	 */
	protected class FrameSecPageAdapter extends PagerAdapter 
	{	
		public View mCurrentView = null;

		@Override
		public int getCount()
		{
			// Zero pages when the item info or its child list is null.
			return (mTdxBaseItemInfo != null && mTdxBaseItemInfo.mChildList != null) ? mTdxBaseItemInfo.mChildList.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of
			// keeping them.
			return POSITION_NONE;
		}

		//销毁
		//destroyItem ： 把当前的选项卡item给移除（销毁当前要加载的item），是removeView
		//instantiateItem：当前选项卡item再显示在界面上之前，这个方法可以把一个自定义的View添加给这个容器，是addView
		//addView(item)：把当前的选项卡item显示在界面上
		public void destroyItem(View container, int position, Object object) {
			// Removed from the map first so forwarded calls stop reaching a page being torn down.
			mViewManager.remove(position);
			((ViewPager)container).removeView((View) object); // 删除页卡
			DestroyViewPagerItem(object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Passes mCurNo along with the position, so the factory sees which page is current
			// when building this one.
			View theView = (View)(UITdxZdyView.CreateZdyView(UITdxFrameSecView.this, mContext, mTdxBaseItemInfo,
					mTdxBaseItemInfo.mChildList, position, mCurNo,null));
			((ViewPager)container).addView(theView);//添加页卡
			mViewManager.put(position, theView);
			return theView;
		}

		@Override
		public void setPrimaryItem(View container, int position, Object object)
		{
			// Records the page the pager treats as primary; onNotify and GetBaseItemInfo read it.
			mCurrentView = (View)object;
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager keeps no adapter state across a restore; restoreState
			// ignores input.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}
		
	}

	//在此处传递topbar 消息
	@Override
	public int OnParentNotify(Message msg) {
		// Returns 1 only when the current page reports 1; with no page at mCurNo the result is 0.
		View theCurView = mViewManager.get(mCurNo);
		if(theCurView != null)
		{
			Object theViewBase = theCurView.getTag();
			if  (((UIViewBase)theViewBase).OnParentNotify(msg) == 1)
				return 1;
		}
		return 0;
	}

	@Override
	public tdxItemInfo GetBaseItemInfo() 
	{
		// Prefers the primary page's item info and falls back to this frame's own when no page is
		// primary yet.
		if(mPageAdapter.mCurrentView != null)
		{
			UIViewBase theViewBase = (UIViewBase)(mPageAdapter.mCurrentView.getTag());
			if(theViewBase != null)
			{
				return theViewBase.GetBaseItemInfo();
			}
		}
		return super.GetBaseItemInfo();
	}
}
