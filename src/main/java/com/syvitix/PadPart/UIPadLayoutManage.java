/*
 * Lays out a tablet screen as a tree of containers: a top bar, a view area, mPmdLayout and a
 * bottom bar are stacked inside mMainlayout. The view area holds a fixed-width main view pinned
 * right and a sub view that fills whatever space is left on its left. Layout modes are switched by
 * changing the widths on the shared LP_SubView and LP_MainView objects in place and then calling
 * requestLayout, rather than by rebuilding views. mLayoutStat records the current mode. The mOld*
 * fields save the widths and mode before a temporary full-screen or orientation change, so that
 * the matching call can put them back.
 */
package com.syvitix.PadPart;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UILayoutManage;
import com.syvitix.AndroidCore.UIViewBase;

public class UIPadLayoutManage  extends UILayoutManage
{
	//平板界面布局
	public static final int LAYOUT_NORMAL = 1;		//正常布局
	public static final int LAYOUT_FULLMAINVIEW = 2;//全页主视图布局
	public static final int LAYOUT_FULLSUBVIEW = 3; //全页子视图布局
	public static final int LAYOUT_LANDSCAPE = 4;   //横屏布局
	
	/**
	 * Written by SetLayoutOrient with a value other than 11 and by ChgMainViewStat(true); read
	 * back by the matching restore call.
	 */
	protected int mOldSubViewwidth = 0;
	protected int mOldMainViewWidth = 0;
	//布局类型
	private int mLayoutStat = LAYOUT_NORMAL;
	/**
	 * Begins at 0, which is none of the LAYOUT_ values. Calling ChgMainViewStat(false) before any
	 * (true) call sets mLayoutStat to 0, and SetRestoreLayout then matches no case.
	 */
	private int mOldLayoutStat = 0;
	
	public UIPadLayoutManage(Context context)
	{
		super(context);
		// LP_Page is checked after initLayout and created only if still null. It is the params
		// used by every Add* method to fill a container.
		initLayout(context);
		
		if(null == LP_Page)
		{
			LP_Page = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}
	
	protected void initLayout(Context context)
	{
		// Each container is created only if still null, so ones already set up are reused. The ids
		// 1 to 7 exist so that the BELOW, ABOVE and LEFT_OF rules below can refer to siblings.
		if(mMainlayout == null){
			mMainlayout = new tdxRelativeLayoutOld(context);
			mMainlayout.setId(1);
		}
		
		if(mTopBarLayout == null){
			mTopBarLayout = new RelativeLayout(context);
			mTopBarLayout.setId(2);
		}
	
		if(mViewLayout == null){
			mViewLayout = new tdxRelativeLayoutOld(context);
			mViewLayout.setId(3);
		}
		if(mMainViewLayout == null){
			mMainViewLayout = new tdxRelativeLayoutOld(context);
			mMainViewLayout.setId(4);
		}
		 
		if (mSubViewLayout == null) {
			mSubViewLayout = new tdxRelativeLayoutOld(context);
			mSubViewLayout.setId(5);
		}
		
		if(mBottomBarLayout == null ){
			mBottomBarLayout = new RelativeLayout(context);
			mBottomBarLayout.setId(6);
		}
		
		if(mPmdLayout == null)
		{
			mPmdLayout = new RelativeLayout(context);
			mPmdLayout.setId(7);
			mPmdLayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_defualt"));
		}
		
		if(null == LP_TopBar)
			LP_TopBar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,myApp.GetTopBarHeight());
		if(null == LP_View)
			LP_View = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

		if(null == LP_MainView)
			LP_MainView = new RelativeLayout.LayoutParams(myApp.GetMainViewWidth(),ViewGroup.LayoutParams.MATCH_PARENT);
		if(null == LP_SubView)
		{
			LP_SubView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		}
		if (LP_BottomBar == null) 
			LP_BottomBar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,myApp.GetBottomBarHeight());
	
		if(null == LP_Pmd)
			LP_Pmd = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,myApp.GetPmdHeight());
		
		// Forms the vertical chain: top bar at the top, bottom bar at the bottom, mPmdLayout
		// directly above the bottom bar, and the view area between the top bar and mPmdLayout.
		LP_TopBar.addRule(RelativeLayout.ALIGN_PARENT_TOP,  RelativeLayout.TRUE);

		LP_View.addRule(RelativeLayout.BELOW, mTopBarLayout.getId());
		LP_View.addRule(RelativeLayout.ABOVE, mPmdLayout.getId());

		LP_Pmd.addRule(RelativeLayout.ABOVE, mBottomBarLayout.getId());
		LP_BottomBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,  RelativeLayout.TRUE);
		
		
		mTopBarLayout.setLayoutParams(LP_TopBar);
		mViewLayout.setLayoutParams(LP_View);
		mBottomBarLayout.setLayoutParams(LP_BottomBar);
		mPmdLayout.setLayoutParams(LP_Pmd);
		
		// The sub view is MATCH_PARENT but bounded by the parent's left edge and by LEFT_OF the
		// main view. A main width of 0 gives the sub view everything, and a sub width of 0 with a
		// MATCH_PARENT main gives the main view everything.
		LP_MainView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,  RelativeLayout.TRUE);
		LP_SubView.addRule(RelativeLayout.ALIGN_PARENT_LEFT,  RelativeLayout.TRUE);
		LP_SubView.addRule(RelativeLayout.LEFT_OF, mMainViewLayout.getId());
		mMainViewLayout.setLayoutParams(LP_MainView);
		mSubViewLayout.setLayoutParams(LP_SubView);
		mSubViewLayout.setBackgroundColor(Color.BLUE);
		mViewLayout.addView(mMainViewLayout);
		mViewLayout.addView(mSubViewLayout);
	
		mMainlayout.addView(mTopBarLayout);
		mMainlayout.addView(mViewLayout);
		mMainlayout.addView(mPmdLayout);
		mMainlayout.addView(mBottomBarLayout);
	}
	
	@Override
    public void AddMainView(UIViewBase aViewBase)
    {
		super.AddMainView(aViewBase);
    	if(null != aViewBase && null != aViewBase.GetShowView())
    	{
    		// Clearing first keeps at most one page in the container.
    		mMainViewLayout.removeAllViews();
    		mMainViewLayout.addView(aViewBase.GetShowView(), LP_Page);
    	}
    }
    
	@Override
    public void AddSubView(View aView)
    {
		super.AddSubView(aView);
    	if(null != aView)
    	{
    		mSubViewLayout.removeAllViews();
    		mSubViewLayout.addView(aView, LP_Page);
    	}
    }
    
	@Override
    public void AddFullView(View aView)
    {
    	// No base call is made here. The view replaces the main and sub containers inside
    	// mViewLayout until LoadDefaultLayout puts them back.
    	if(null != aView)
    	{
    		mViewLayout.removeAllViews();
    		mViewLayout.addView(aView, LP_Page);
    	}
    }
    
	@Override
    public void AddInitView(View ainitview)
    {
		super.AddInitView(ainitview);
    	if(null != ainitview)
    	{
    		// The init view replaces the whole tree, bars included, until LoadDefaultLayout
    		// rebuilds it.
    		mMainlayout.removeAllViews();
    		mMainlayout.addView(ainitview, LP_Page);
    	}
    }
    
	@Override
    public void LoadDefaultLayout()
    {
    	// Both parents are cleared before re-adding, because Android's addView throws if a child
    	// still has a parent. The containers keep their layout params, so the relative rules still
    	// apply.
    	mMainlayout.removeAllViews();
		mMainlayout.addView(mTopBarLayout);
		mMainlayout.addView(mViewLayout);
		mMainlayout.addView(mPmdLayout);
		mMainlayout.addView(mBottomBarLayout);
		mViewLayout.removeAllViews();
		mViewLayout.addView(mMainViewLayout);
		mViewLayout.addView(mSubViewLayout);
    }
    
    /**
     * 返回布局类型
     */
	@Override
	public int GetLayoutStyle()
	{
		return mLayoutStat;
	}
    
    /**
     * 全页主视图
     */
    @Override
	public void SetFullMainView()
    {
    	super.SetFullMainView();
    	//设置布局成只显示主视图
    	mLayoutStat = LAYOUT_FULLMAINVIEW;
    	// A sub width of 0 hides the sub view and lets the MATCH_PARENT main view span the area.
    	LP_SubView.width = 0;
    	LP_MainView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    	mMainlayout.requestLayout();
    }
    
    /**
     * 全页子视图
     */
    @Override
	public void SetFullSubView()
    {
    	super.SetFullSubView();
    	mLayoutStat = LAYOUT_FULLSUBVIEW;
    	LP_SubView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    	LP_MainView.width = 0;
    	mMainlayout.requestLayout();
    }
    
    /**
     * 恢复原正常布局
     */
    @Override
	public void SetRestoreView()
    {
    	super.SetRestoreView();
    	mLayoutStat = LAYOUT_NORMAL;
    	LP_SubView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    	// The main width comes back from GetMainViewWidth, not from the saved mOld* widths.
    	LP_MainView.width = myApp.GetMainViewWidth();
    	mMainlayout.requestLayout();
    }
    
    /**
     * 改变子视图状态，正常、全屏
     */
    @Override
	public int ChgSubViewStat()
    {
    	super.ChgSubViewStat();
    	Message msg = new Message();
    	int nStat = LAYOUT_NORMAL;
    	// The widths are not changed here; a message is posted to mHandler instead. The method
    	// returns LAYOUT_NORMAL (1) when the current mode is normal and 2 otherwise.
    	if(mLayoutStat == LAYOUT_NORMAL)
    	{
    		msg.what = 1342177320;
    		mHandler.sendMessage(msg);
    	}
    	else
    	{
    		msg.what = 1342177319;
    		mHandler.sendMessage(msg);
    		nStat = 2;
    	}
    	return nStat;
    }
    
    /**
     * 临时全屏
     */
    @Override
	public void SetTmpFullMainView()
    {
    	super.SetTmpFullMainView();
    	// mLayoutStat is not updated, so SetRestoreLayout returns to the mode recorded before this
    	// call.
    	LP_SubView.width = 0;
    	LP_MainView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    	mMainlayout.requestLayout();
    }
    
    @Override
	public void SetLayoutOrient(int nOrient)
    {
    	super.SetLayoutOrient(nOrient);
    	// A value of 11 restores the saved widths; any other value saves the current widths and
    	// fills the area with the main view. Two non-11 calls in a row overwrite the saved values
    	// with 0 and MATCH_PARENT, so a later 11 keeps the full-main layout.
    	if(nOrient == 11)
    	{
    		LP_SubView.width = mOldSubViewwidth;
        	LP_MainView.width = mOldMainViewWidth;
        	mMainlayout.requestLayout();
        	return;
    	}
    	mOldSubViewwidth = LP_SubView.width;
    	mOldMainViewWidth = LP_MainView.width;
    	LP_SubView.width = 0;
    	LP_MainView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    	mMainlayout.requestLayout();
    }
    
    @Override
	public int ChgMainViewStat(boolean bFull)
    {
    	super.ChgMainViewStat(bFull);
    	
    	if(bFull)
    	{
    		// The mode and widths are saved together so that the false branch can restore all
    		// three; two true calls in a row lose the original values.
    		mOldLayoutStat = mLayoutStat;
    		mOldSubViewwidth = LP_SubView.width;
    		mOldMainViewWidth = LP_MainView.width;
    		mLayoutStat = LAYOUT_FULLMAINVIEW;
    		LP_SubView.width = 0;
    		LP_MainView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    		mMainlayout.requestLayout();
    	}
    	else
    	{
			mLayoutStat = mOldLayoutStat;
			LP_SubView.width = mOldSubViewwidth;
    		LP_MainView.width = mOldMainViewWidth;
    		// Both branches request layout after changing widths.
    		mMainlayout.requestLayout();
    	}
    	
    	// Returns 1 whether bFull is true or false.
    	return 1;
    }
    
	@Override
	public void SetRestoreLayout()
	{
		super.SetRestoreLayout();
		// The widths are reapplied for the recorded mode. LAYOUT_LANDSCAPE or 0 matches no case
		// and leaves them unchanged, yet layout is still requested.
		switch(mLayoutStat)
    	{
    	case LAYOUT_NORMAL:
    		LP_SubView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        	LP_MainView.width = myApp.GetMainViewWidth();
    		break;
    	case LAYOUT_FULLMAINVIEW:
    		LP_SubView.width = 0;
        	LP_MainView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    		break;
    	case LAYOUT_FULLSUBVIEW:
    		LP_SubView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        	LP_MainView.width = 0;
    		break;
    	}
		 mMainlayout.requestLayout();
	}
}
