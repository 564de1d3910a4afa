/*
 * Shows a swipeable ViewPager of guide pages inflated from the "guideview" layout. It runs in one
 * of two modes: a static list filled by AddView, or dynamic pages that a MyAdpterListener creates
 * and releases for a count set by SetDynPageNum. InitView creates the adapter, so it must run
 * before SetDynPageNum or notifyDataSetChanged. Page changes are reported to the owner view. An ad
 * picture that arrives through onNotify is turned into an image page.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitix.javaControl.tdxMenuImageView;
import com.syvitix.javaControl.tdxViewPager;

import java.util.ArrayList;

/***
 * 使用此类 要在activity onDestroy 调用此类的ExitView()
 * 
 *
 */
public class tdxGuideView extends UIViewBase{
	
	
	private tdxViewPager viewPager;
	private GuidePageAdapter mGuidePageAdapter;
	private ViewGroup group;
	private ViewGroup GuideView;
	private ImageView imageView;
	private UIViewBase mOwnerView=null;			//所有者
	private int mCurPage = 0;					//当前页
	/**
	 * Static, so one inflater serves every instance. The first constructor fills it from its
	 * context unless SetInflater has already set one.
	 */
	private static LayoutInflater mInflater = null;
	/**
	 * Chooses the adapter's source: false uses pageViews, and true uses mDynPageNum with
	 * mAdpterLisener.
	 */
	private boolean mbUseDynView =false;  //是否用动态View
	private MyAdpterListener mAdpterLisener = null;  //动态指标回调接口
	
	private int mDynPageNum = 0;
	private ArrayList<View> pageViews = new ArrayList<View>();
	private static final int MYGUIDEVIEW_LOADADINFO	= 1;		//获取设置广告信息
	private static final int MYGUIDEVIEW_SETADINFO = 2;			//广告信息

	
	public tdxGuideView(Context context) {
		super(context);
		
		if(mInflater == null){
			mInflater = LayoutInflater.from(context);
		}
		
		if(mInflater != null){
			GuideView = (ViewGroup)mInflater.inflate(tdxResourceUtil.getLayoutId(context, "guideview"), null);
			group = (ViewGroup)GuideView.findViewById(tdxResourceUtil.getId(context, "viewGroup"));
			viewPager = (tdxViewPager)GuideView.findViewById(tdxResourceUtil.getId(context, "guidePages"));
			
			// Keeps one page on each side of the current page attached.
			viewPager.setOffscreenPageLimit(1);	
		}
		
		
	}
	public void SetOwner(UIViewBase aView){
		mOwnerView=aView;
		
	}
	/**
	 * Throws NullPointerException if called before InitView, because the adapter is created there.
	 */
	public void SetDynPageNum(int nNum){
		mDynPageNum = nNum;
		mGuidePageAdapter.notifyDataSetChanged();
	}
	
	public void SetUseDynView(boolean mbUse){
		mbUseDynView = mbUse;
	}
	
	/**
	 * Registering a listener also switches the pager to dynamic mode.
	 */
	public void SetMyAdpterListener(MyAdpterListener l){
		mbUseDynView = true;
		mAdpterLisener = l;
	}
	
	
	
	public void SetDrawingCacheEnabled(){
		if(!GuideView.isDrawingCacheEnabled()){
			GuideView.setDrawingCacheEnabled(true);
			GuideView.buildDrawingCache();
		}
	}
	/**
	 * 设置LayoutInflater
	 * @param inflater
	 */
	public static void SetInflater(LayoutInflater inflater){
		mInflater = inflater;
	}
	
	public void SetViewPagerScrollFlag(boolean bFlag){
	}
	
	public ViewPager getViewPager(){
		return viewPager;
	}
	
	public boolean contains(Object object){
		 if(pageViews != null){
			return pageViews.contains(object);
		}else{
			return false;
		}
	}
	/**
	 * 给viewpager 加滑动页面
	 * @param aview
	 * @return
	 */
	public int AddView(View aview){
		// Returns 1 when the view is added, and 0 when it is null or already present. The pager
		// isn't refreshed here, so call notifyDataSetChanged afterwards.
		int nSize = 0;
		if(aview!=null){
			if(!pageViews.contains(aview)){
				aview.setLayoutParams(new ViewGroup.LayoutParams(100,100));
				pageViews.add(aview);
				nSize = 1;
			}
		}
		
		return nSize;
	}
	public boolean RemoveView(View theView){
		boolean bRet = false;
		if(theView != null){
			bRet = pageViews.remove(theView);
		}
		return bRet;
	}
	
	/**
	 * 获得 引导视图的视图组
	 * @return
	 */
	public ViewGroup GetViewGroup(){
		return GuideView;
	}
	
	/**
	 * The adapter and the page listener are attached here, not in the constructor.
	 */
	@Override
	public View InitView(Handler ahandler,Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		mGuidePageAdapter =new GuidePageAdapter();
		viewPager.setAdapter(mGuidePageAdapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		
		SetShowView(GuideView);
		return GuideView;
	}
	
	@Override
	public void ExitView(){
		super.ExitView();
		viewPager.removeAllViews();
	}
	
	public void notifyDataSetChanged(){
		mGuidePageAdapter.notifyDataSetChanged();
	}
	
	public View GetCurView(int nIndex){
		View aView = null;
		// The index counts the pager's currently attached children, not page positions.
		aView = viewPager.getChildAt(nIndex);
		return aView;
	}
	/**
	 * 设置当前页
	 * @param nNo
	 */
	public void SetCurPageItem(int nNo){
		viewPager.setCurrentItem(nNo);
		
		mCurPage = nNo;
	}
	/**
	 * 取得广告信息
	 */
	public void LoadAdInfo(){
		OnViewNotify(MYGUIDEVIEW_LOADADINFO, null);	
	}
	

	/**
	 * Message 2 with a number and a string builds an image page whose id is the number and whose
	 * picture is the string. The page is added without refreshing the adapter.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch(nMsgID)
		{
		case MYGUIDEVIEW_SETADINFO:
			if (param.getParamNum() == 2)  {
				if (param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 3) {
					// parseInt throws NumberFormatException if the first parameter isn't an
					// integer.
					int	 nId = Integer.parseInt(param.getParamByNo(0));
					String szPic = param.getParamByNo(1);
					
					tdxMenuImageView	aImageView = new tdxMenuImageView(mContext);
					aImageView.setId(nId);
					aImageView.SetDrawPicName(szPic);
					aImageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
					
					AddView(aImageView);
				}
			}
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	

	private class GuidePageAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			int nCount = 0;
			if(!mbUseDynView){
				nCount = pageViews.size();
			}else{
				nCount = mDynPageNum;
			}
			return nCount;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		/**
		 * In dynamic mode, the page's UIViewBase is read from the view's tag and the listener
		 * decides its position. Dynamic mode with no listener returns 0.
		 */
		@Override
		public int getItemPosition(Object object) {
			int ret=0;
			if(!mbUseDynView){
				ret = super.getItemPosition(object);
			}else if(mAdpterLisener != null){
				UIViewBase aViewBase = null;
				if(object!=null && object instanceof View){
					aViewBase = (UIViewBase)((View)object).getTag();
				}
				
				ret = mAdpterLisener.onGetItemPosition(aViewBase);
			}
			return ret;
		}
		
		/**
		 * In dynamic mode, the tag is read before the view is removed, so the listener still
		 * receives the page's UIViewBase.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			if (!mbUseDynView) {
				((ViewPager)container).removeView(pageViews.get(position));
			} else if (object != null && object instanceof View) {
					UIViewBase aViewBase = (UIViewBase)((View)object).getTag();
					
					((ViewPager)container).removeView((View)object);
					
					if(mAdpterLisener != null){
						mAdpterLisener.onDestroyItem(aViewBase);
					}
			}
		}
		
		
		/**
		 * Returns null in dynamic mode when no listener is set, and nothing is added to the pager.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			Object objItem = null;
			
			if (!mbUseDynView) {
				((ViewPager)container).addView(pageViews.get(position));
				
				objItem = pageViews.get(position);
			} else if (mAdpterLisener != null) {
				View aItemView = mAdpterLisener.onInstantiateItem(position);
				objItem = aItemView;
				((ViewPager)container).addView(aItemView);
			}
			
			return objItem;
		}
		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {}
		
		/**
		 * No pager state is saved, and restoreState ignores its input.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}
		
		@Override
		public void startUpdate(View container) {}
		
		@Override
		public void finishUpdate(View container) {}
	}
	

	
	/**
	 * 定制onPageChangeListener
	 * 
	 */
	private class GuidePageChangeListener implements ViewPager.OnPageChangeListener{
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		/**
		 * Keeps mCurPage in step with swipes and sends the owner message 0x50000055 with the new
		 * position.
		 */
		@Override
		public void onPageSelected(int position) {
			mCurPage = position;
			if(mOwnerView!=null){
				//通知所有者页面已切换
				mOwnerView.SendNotify(0x50000055,position, 0, 0);
			}
		}
		
	}
	
	
	/**
	 * Callbacks for dynamic mode: build the view for a position, report where an existing page's
	 * tag object now sits, and release a page when it leaves the pager.
	 */
	public static interface MyAdpterListener{
		int onGetItemPosition(Object aObj);
		View onInstantiateItem(int nPos);
		void  onDestroyItem(Object aObj);
	}
	

}
