/*
 * Owns the app's root layout slots: top bar, view area with main and sub views, bottom bar and a
 * Pmd strip. It sizes them by writing heights into their layout parameters. SetTopBar,
 * SetBottomBar and SetPmdView swap a slot's single child. Pmd visibility is kept in App, and the
 * strip can also be hidden for a single use and restored later. A floating toggle button can be
 * added to the WindowManager to show or hide the Pmd strip. The layout and parameter fields start
 * null in this class, so they must be assigned before any setter that touches them is called.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class UILayoutManage 
{
	//一级
	protected final static int mMainlayoutId 					= 0x0001;  //主窗口
	protected final static int mTopBarLayoutId  			= 0x0002;  //顶部栏窗口
	protected final static int mViewLayoutId		  		= 0x0003;  //视图窗口，
	protected final static int mMainViewLayoutId			= 0x0004;  //主视图窗口
	protected final static int mSubViewLayouttId		  = 0x0005;  //次视图窗口
	protected final static int mBottomBarLayoutId			= 0x0006;  //底部栏窗口
	protected final static int mPmdLayoutId             = 0x0007;  //跑马灯视图
	
	/**
	 * Static, so these are shared by every tdxRelativeLayoutOld; each records its own size here
	 * when its bounds change, and the last one laid out wins.
	 */
	public static int MAINVIEW_HIGH 		      = 0;								//主窗口的实际高度
	public static int MAINVIEW_WIDTH 		      = 0;								//主窗口的实际宽度		

	protected tdxRelativeLayoutOld mMainlayout  				= null;
	
	protected RelativeLayout mTopBarLayout			    = null;
	protected tdxRelativeLayoutOld mViewLayout		  		= null;
	protected tdxRelativeLayoutOld mMainViewLayout  		= null;
	protected tdxRelativeLayoutOld mSubViewLayout   		= null;
	protected RelativeLayout mBottomBarLayout  			= null;
	protected RelativeLayout mPmdLayout             = null;
	
	protected RelativeLayout.LayoutParams LP_TopBar = null;
	protected RelativeLayout.LayoutParams LP_View = null;
	protected RelativeLayout.LayoutParams LP_MainView = null;
	protected RelativeLayout.LayoutParams LP_SubView = null;
	protected RelativeLayout.LayoutParams LP_BottomBar = null;
	protected RelativeLayout.LayoutParams LP_Pmd    = null;
	protected LinearLayout.LayoutParams   LP_Page  = null;
	
	protected Handler mHandler         = null;

	/**
	 * Starts from App.GetPmdState in the constructor and changes only in SetShowPmd.
	 */
	protected boolean mbPmdShow             = true;    //true代表跑马灯显示，false代表跑马灯隐藏
	/**
	 * Set only when SetHidePmdOneTime actually hid a shown strip, so ResetHidePmdOneTime restores
	 * the height only after a real one-time hide.
	 */
	protected boolean mbHidePmdOneTime      = false;   //是否使用一次性的隐藏Pmd标记
	
	public App myApp = null;
	private Context mContext = null;
	private WindowManager  wm = null;//添加悬浮按钮所需
	private WindowManager.LayoutParams  wmParams = null;//基础View的属性设置	
	private ImageView leftbtn = null;
	private ImageView rightbtn = null;

	/**
	 * Tracks whether leftbtn is attached to wm, so the button is not removed twice or added while
	 * already attached; WindowManager throws in either case.
	 */
	private boolean mbHasFloatBtn = false;
	
	@SuppressWarnings("deprecation")
	public UILayoutManage(Context context) 
	{
		// The application context must be App, or this cast throws ClassCastException.
		myApp =(App) context.getApplicationContext();
		mbPmdShow = myApp.GetPmdState();
		mContext = context;
	}
	
	/**
	 * TYPE_PHONE makes this a system overlay window. NOT_FOCUSABLE with NOT_TOUCH_MODAL lets
	 * touches outside the button reach the windows behind it. The width is 50 scaled by the
	 * horizontal rate, and the height is 4 less than the Pmd height.
	 */
	private void initFloatView(){
		wm = (WindowManager)myApp.getSystemService("window"); //系统服务，处理窗体的相关事宜
		// 设置LayoutParams(全局变量）相关参数
		wmParams = new WindowManager.LayoutParams();
		wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | 
			WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		
		wmParams.x = 0;
		wmParams.y = 0;
		wmParams.width = (int)(50 * myApp.GetHRate());
		wmParams.height = myApp.GetPmdHeight() - 4;
		createLeftFloatView();
	}
	
	private void createLeftFloatView()
	{
		leftbtn = new ImageView(myApp.getApplicationContext());        
		leftbtn.setImageResource(tdxResourceUtil.getDrawableId(mContext, "arrowhead_down"));

		// Each click flips the Pmd state: when shown, it switches to the up arrow, dims the button
		// (alpha 50 of 255) and hides the strip; otherwise it does the reverse with alpha 100.
		// requestLayout is needed because SetShowPmd only edits layout params.
		leftbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mbPmdShow == true){
					leftbtn.setImageResource(tdxResourceUtil.getDrawableId(mContext, "arrowhead_up"));
					leftbtn.setAlpha(50);
					SetShowPmd(false);
					mMainlayout.requestLayout();
				} else {
					leftbtn.setImageResource(tdxResourceUtil.getDrawableId(mContext, "arrowhead_down"));
					leftbtn.setAlpha(100);
					SetShowPmd(true);
					mMainlayout.requestLayout();
				}
			}
		});
		
		// 调整悬浮窗口 
		wmParams.gravity = Gravity.BOTTOM|Gravity.LEFT; 
		// With bottom-left gravity, x and y are offsets from that corner, so the button sits 2 px
		// above the bottom bar. In phone style the size becomes 0×0, so the button is still added
		// and counted as attached but cannot be seen.
		wmParams.x = 2;
		wmParams.y = myApp.GetBottomBarHeight() + 2;
		if(myApp.IsPhoneStyle()){
			wmParams.x = 0;
			wmParams.y = 0;
			wmParams.width = 0;
			wmParams.height = 0;
		}
		wm.addView(leftbtn, wmParams);
		mbHasFloatBtn = true;
	}
	
	public void HideFloatView()
	{
		if (wm != null && mbHasFloatBtn){
			wm.removeView(leftbtn);
			mbHasFloatBtn = false;
		}
	}
	
	public void ResetFloatView()
	{
		// Re-adds the button only when it is not already attached, reusing the existing view and
		// params.
		if (wm != null && (leftbtn != null || wmParams != null) && !mbHasFloatBtn){
			wm.addView(leftbtn, wmParams);
			mbHasFloatBtn = true;
		}
	}


	public void SetHandler(Handler aHandler)
	{
		mHandler = aHandler;
	}
	
	public View GetMainLayout()
	{
		return (View)mMainlayout;
	}

	public void AddMainView(UIViewBase aViewBase)
	{
		
	}
	
	public void AddSubView(View aView)
	{
		
	}
	
	public void AddFullView(View aView)
	{
		
	}
	
	/**
	 * Sets the bottom bar to App's height and collapses the top bar to 0; neither calls
	 * requestLayout.
	 */
	public void SetbarHeight()
	{
		LP_BottomBar.height = myApp.GetBottomBarHeight();
		LP_TopBar.height = 0;
	}
	
	public void SetTopBarHeight()
	{
		LP_TopBar.height = myApp.GetTopBarHeight();
	}	
	
	/***
	 * 显示或者关闭topbar
	 * @param bFlag
	 */
	public void SetShowTopBar(boolean bFlag)
	{
		if(bFlag == true)
			LP_TopBar.height = myApp.GetTopBarHeight();
		else
			LP_TopBar.height = 0;
	}

	/***
	 * 显示或者关闭跑马灯
	 * @param bFlag
	 */
	public void SetShowPmd(boolean bFlag)
	{
		myApp.SetPmdState(bFlag);
		if(bFlag == true)
		{
			mPmdLayout.getLayoutParams().height = myApp.GetPmdHeight();
			mbPmdShow = true;
		}
		else
		{
			mPmdLayout.getLayoutParams().height = 0;
			mbPmdShow = false;
		}
	}
	
	public void SetPmdView(View aview)
	{
		// A null view leaves the current content untouched; otherwise the old child is removed and
		// the new one is added with the shared LP_Page params.
		if(aview != null)
		{
			mPmdLayout.removeAllViews();
			mPmdLayout.addView(aview,LP_Page);
		}
	}

	public void SetTopBar(View aview)
	{
		if(aview != null)
		{
			mTopBarLayout.removeAllViews();
			mTopBarLayout.addView(aview, LP_Page);
			mMainlayout.requestLayout();
		}
	}

	
	public void SetBottomBar(View aview)
	{
		if(aview != null)
		{
			mBottomBarLayout.removeAllViews();
			mBottomBarLayout.addView(aview, LP_Page);
			mMainlayout.requestLayout();
		}
	}	
	
	public void AddInitView(View ainitview)
	{
		
	}
	
	//根据当前状况布局
	public void LoadDefaultLayout()
	{
		
	}
	
	/**
	 * 设置是否用一次PmdView显示标记
	 */
	public void SetHidePmdOneTime()
	{
		// Hides only a strip that is currently shown, and leaves mbPmdShow and App state alone, so
		// the saved visibility is not lost.
		if(mbPmdShow == true)
		{
			mbHidePmdOneTime = true;
			mPmdLayout.getLayoutParams().height = 0;
		}
	}
	
	/**
	 * 恢复使用一次隐藏PmdView的布局结构
	 */
	public void ResetHidePmdOneTime()
	{
		if(mbHidePmdOneTime == true)
		{
			mbHidePmdOneTime = false;
			// Restores the full Pmd height; it is a no-op unless SetHidePmdOneTime set the flag.
			mPmdLayout.getLayoutParams().height = myApp.GetPmdHeight();
		}
	}
	
	public int GetLayoutStyle()
	{
		return 0;
	}
	
	public void SetFullMainView()
	{
		
	}
	
	public void SetFullSubView()
	{
		
	}
	
	public void SetRestoreView()
	{
		
	}

	public int ChgSubViewStat()
	{
		return 0;
	}
	
	public int ChgMainViewStat(boolean bFull)
	{
		return 0;
	}
	
	public void SetLayoutOrient(int norient)
	{
		myApp.SetLayoutOrientation(norient);
	}
	
	public void SetTmpFullMainView()
	{
		
	}
	
	public void SetRestoreLayout()
	{
		
	}	
	
	public void initPadPmdBtn()
	{
		
	}
	
	public void CancelTopBar()
	{
		
	}
	
	public void ReSetTopBar(int nFlag)
	{
		
	}
	
	public void SetBackColor(int nColor)
	{
		
	}	

	/**
	 * A RelativeLayout used for the layout slots that resets the trading lock timer on every touch
	 * gesture it sees, and records its size in the shared static fields.
	 */
	public class tdxRelativeLayoutOld extends RelativeLayout 
	{

		public tdxRelativeLayoutOld(Context context) 
		{
			super(context);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) 
		{
			//触摸时重置交易锁定计时
			myApp.InitJyLockTime();
			// Returns super's result, so the touch is not intercepted and children still get the
			// event.
			return super.onInterceptTouchEvent(ev);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b)
		{
			if(changed == true)
			{		
				// Example: l=0, t=100, r=1080, b=1900 gives a height of 1800 and a width of 1080.
				// The fields are left unchanged when the bounds did not change.
				MAINVIEW_HIGH = (int)(b - t);
				MAINVIEW_WIDTH = (int)(r - l);				
			}
			
			super.onLayout(changed, l, t, r, b);
		}		
	}		

}
