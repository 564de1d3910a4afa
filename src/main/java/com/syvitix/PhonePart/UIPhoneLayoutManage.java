/*
 * Builds and runs the phone screen's main layout: one relative layout holding a top bar, a content
 * area and a bottom bar, with each bar's height set per screen. initLayout creates the containers
 * and their layout params, and anchors the content area between the two bars. AddMainView puts a
 * screen's view into the content area and works out both bar heights from the orientation, the
 * view ID tables, the screen's item info and the screen's own flags. AddInitView swaps all three
 * containers for a single start view, and LoadDefaultLayout puts them back and colors the system
 * bars. The heights are held on shared layout param objects, so a change takes effect on the next
 * layout pass.
 */
package com.syvitix.PhonePart;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.syvitix.AndroidCore.UILayoutManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.UITdxZdyView;

public class UIPhoneLayoutManage extends UILayoutManage {
	private Context mContext = null;

	public UIPhoneLayoutManage(Context context) {
		super(context);
		mContext = context;
		// initLayout runs after the base constructor, and it skips any container or layout param
		// that is already set, so objects the base class made are reused.
		initLayout(context);
		
		// LP_Page fills its parent and is shared by the screen views and the start view.
		if (LP_Page == null){
			LP_Page = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
		}
	}
	
	/**
	 * 初始化画面布局
	 * @param context
	 */
	protected void initLayout(Context context){
		/***************************************主布局******************************************/
		if (mMainlayout == null){
			mMainlayout = new tdxRelativeLayoutOld(context);
			mMainlayout.setId(1);
		}
		// The IDs 2 and 6 on the top and bottom bars are what the BELOW and ABOVE rules of LP_View
		// refer to, so they must stay distinct inside the main layout.
		if (mTopBarLayout == null){
			mTopBarLayout = new RelativeLayout(context);
			mTopBarLayout.setId(2);
		}
		if (mViewLayout == null){
			mViewLayout = new tdxRelativeLayoutOld(context);
			mViewLayout.setId(3);
		}
		if (mBottomBarLayout == null){
			mBottomBarLayout = new RelativeLayout(context);
			mBottomBarLayout.setId(6);
		}

		if (LP_TopBar == null) {
			LP_TopBar = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					myApp.GetTopBarHeight());
		}
		
		if (LP_View == null) {
			LP_View = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
		}
		
		if (LP_BottomBar == null) {
			LP_BottomBar = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					myApp.GetBottomBarHeight());
		}
		
		if (LP_Pmd==null) {
			LP_Pmd = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					myApp.GetPmdHeight());
		}

		// -1 is RelativeLayout.TRUE, the value addRule needs for parent-alignment rules.
		LP_TopBar.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);

		// The content area spans the space between the two bars, so a bar with height 0 lets the
		// content reach that edge.
		LP_View.addRule(RelativeLayout.BELOW, mTopBarLayout.getId());
		LP_View.addRule(RelativeLayout.ABOVE, mBottomBarLayout.getId());

		LP_BottomBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		// The bottom bar and LP_Pmd start collapsed until AddMainView decides their heights for
		// the first screen.
		LP_BottomBar.height = 0;
		
		LP_Pmd.height = 0;

		mTopBarLayout.setLayoutParams(LP_TopBar);
		mViewLayout.setLayoutParams(LP_View);
		mBottomBarLayout.setLayoutParams(LP_BottomBar);

		mMainlayout.addView(mTopBarLayout);
		mMainlayout.addView(mViewLayout);
		mMainlayout.addView(mBottomBarLayout);
	}
	
	/**
	 * 添加主画面，并按画面设置顶部条和底部条高度
	 */
	@Override
	public void AddMainView(UIViewBase aViewBase) {
		super.AddMainView(aViewBase);
		if (aViewBase!=null && aViewBase.GetShowView()!=null){
			// Clearing first keeps only one screen view in the content area at a time.
			mViewLayout.removeAllViews();
			
			mViewLayout.addView(aViewBase.GetShowView(), LP_Page);
			
			// Each bar height is assigned several times below, and the last assignment wins. For
			// the top bar, this orientation result is replaced by HasTopBar and then by a
			// UITdxZdyView's own flag. For the bottom bar, HasBottomBar is replaced by the item
			// info and then by UITdxZdyView.
			if (myApp.IsPortrait())
				LP_TopBar.height = myApp.GetTopBarHeight();
			else
				LP_TopBar.height = 0;
			
			// ViewId是否有底部条
			if (HasBottomBar(aViewBase.GetViewID())>0)
				LP_BottomBar.height = myApp.GetBottomBarHeight();
			else
				LP_BottomBar.height = 0;
			
			
			tdxItemInfo theItemInfo = aViewBase.GetBaseItemInfo();
			if (theItemInfo != null) {
				// For example, view ID 0X20050000 gets 0 from HasBottomBar, but if its item info
				// is a frame item the bottom bar is set back to full height here.
				if (!theItemInfo.IsFrameItem()){	//是否为框架item
					LP_BottomBar.height = 0;
				}else {
					LP_BottomBar.height = myApp.GetBottomBarHeight();
				}
				
			}
			
			// ViewId是否显示顶部条
			if (HasTopBar(aViewBase.GetViewID())>0)
				LP_TopBar.height = myApp.GetTopBarHeight();
			else
				LP_TopBar.height = 0;
			
			if (aViewBase instanceof UITdxZdyView){
				UITdxZdyView theTdxZdyListVIew = (UITdxZdyView)aViewBase;
				if (theTdxZdyListVIew.HasBottomBar())
					LP_BottomBar.height = myApp.GetBottomBarHeight();
				else
					LP_BottomBar.height = 0;

				if (theTdxZdyListVIew.HasTopBar())
					LP_TopBar.height = myApp.GetTopBarHeight();
				else
					LP_TopBar.height = 0;
			}
			// Only this one view ID gets a nonzero LP_Pmd height; every other screen resets it to
			// 0, so the value never carries over from the previous screen.
			if (aViewBase.GetViewID()==0x200A0000)
				LP_Pmd.height = myApp.GetPmdHeight();
			else
				LP_Pmd.height = 0;
		}
	}
	
	/**
	 * 设置初始画面
	 * 参  数：    ainitview 初始画面View
	 * 返回值：    无
	 */
	@Override
	public void AddInitView(View ainitview) {
		super.AddInitView(ainitview);
		if (ainitview!=null){
			// The start view replaces the bars and the content area; LoadDefaultLayout has to run
			// afterwards to bring them back.
			mMainlayout.removeAllViews();
			mMainlayout.addView(ainitview, LP_Page);
		}
	}
	

	/**
	 * Sets or clears the translucent-status bit in the window flags and writes the attributes
	 * back, leaving the other flags unchanged.
	 */
	private void setTranslucentStatus(boolean on) {
		Window win = myApp.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	/**********************************************
	 * 加载默认主布局样式
	 **********************************************/
	@Override
	public void LoadDefaultLayout(){
		// The children are removed first because addView throws IllegalStateException for a view
		// that already has a parent; this also drops a start view added by AddInitView.
		mMainlayout.removeAllViews();
		mMainlayout.addView(mTopBarLayout);
		mMainlayout.addView(mViewLayout);
		mMainlayout.addView(mBottomBarLayout);
		//沉浸式状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = myApp.getWindow();
			//清除透明状态栏和透明导航栏标志
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			//内容布局延伸到状态栏和导航栏之下
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			//由窗口绘制系统栏背景
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));
			window.setNavigationBarColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
				Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// On KitKat, the status bar is made translucent and a tint view in the same top bar
			// color is drawn under it; earlier versions get neither branch.
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(myApp.getMainActivity());
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));
		}
	}
	
	/*************************************************
	 * Function: HasTopBar
	 * Description: ViewId是否显示顶部条
	 *************************************************/
	protected int HasTopBar(int nViewId){
		// Defaults to 1 (show), and only the three IDs below return 0.
		int nRet = 1;
		
		switch (nViewId) {
		case 0X2F140000:
		case 0X50010000:
		case 0X51C00000:
			nRet = 0;
			break;
		
		default:
			break;
		}
		
		return nRet;
	}
	
	/*************************************************
	 * Function: HasBottomBar
	 * Description: ViewId是否显示底部条
	 *************************************************/
	protected int HasBottomBar(int nViewId){
		// The explicit cases keep 1, except 0X20050000, which returns 0. Other IDs are decided by
		// ranges in the default branch, e.g. 0X62000000 returns 1 and 0X30000000 returns 0.
		int nRet = 1;
		switch (nViewId) {
		case 0X20050000:
			nRet = 0;
			break;
		case 0X20070000:
		case 0X20080000:
		case 0X20090000:
		case 0X200A0000:
		case 0X20200000:
		case 0X20300000:
		case 0X20400000:
		case 0X20500000:
		case 0X20600000:
		case 0X20700000:
		case 0X20800000:
		case 0X20900000:
		case 0X20A00000:
		case 0X2F000000:
		case 0X2F020000:
		case 0X2F030000:
		case 0X2F040000:
		case 0X2F090000:
		case 0X2F0A0000:
		case 0X2F0B0000:
		case 0X2F0D0000:
		case 0X2F140000:
		case 0X2F160000:
		case 0X2F1D0000:
		case 0X2F210000:
		case 0X2F220000:
		case 0X2F230000:
		case 0X2F2B0000:
		case 0X2F500000:
		case 0X2F510000:
		case 0X2F520000:
		case 0X2F530000:
		case 0X2F540000:
		case 0X63200000:
		case 0X70010000:
			break;
		default:
			// The first range excludes its upper end, and the two later ranges include both ends;
			// any ID outside all three, including negative ones, returns 0.
			if (nViewId>=0X50010000&&
					nViewId<0X5F000000){
				nRet = 0;
			}
			else if ((nViewId>=0X61900000&&
					nViewId<=0X62400000) ||
					(nViewId>=0X62500000&&
					nViewId<=0X62900000)){
				nRet = 1;
			}
			else {
				nRet = 0;
			}
			break;
		}
		
		return nRet;
	}
	
	@Override
	public void CancelTopBar() {//去除顶部标题栏
		super.CancelTopBar();
		// Unlike ReSetTopBar, this does not call requestLayout, so the zero height applies on the
		// next layout pass.
		LP_TopBar.height = 0;
	}

	@Override
	public void ReSetTopBar(int nFlag) {
		super.ReSetTopBar(nFlag);
		if (nFlag==0)
			LP_TopBar.height = 0;
		else 
			LP_TopBar.height = myApp.GetTopBarHeight();
		// requestLayout makes the changed height take effect now instead of waiting for another
		// layout change.
		mMainlayout.requestLayout();
	}
	
	@Override
	public void SetBackColor(int nColor) {
		super.SetBackColor(nColor);
		// Only the content area gets the color; the bars keep their own backgrounds.
		if (mViewLayout!=null)
			mViewLayout.setBackgroundColor(nColor);
	}
}
