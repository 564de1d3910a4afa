/*
 * Hosts one UIViewBase screen chosen through the launching Intent. onCreate builds a vertical
 * layout with a fixed-height top bar over a content area, then asks UIViewManage for the screen
 * whose id is in the viewid extra. The topbartxt extra becomes the title. The back button finishes
 * the activity, and onDestroy hands the screen its ExitView call.
 */
package com.syvitix.yht;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * 通用的二级界面容器
 *
 */
public class tdxSecondActivity extends FragmentActivity
{
	private UIViewBase mTheViewBase = null;
	private App myApp = null;
	public static final String KEY_TOBARTXT = "topbartxt";
	public static final String KEY_VIEWID	= "viewid";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// 设置无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		myApp = (App)getApplication();
		// 接受参数
		Bundle mBundle = getIntent().getExtras();
		
		LinearLayout mLayout = new LinearLayout(this);		// 主容器
		mLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout mTopBarLayout = new LinearLayout(this);
		LinearLayout mContLayout = new LinearLayout(this);
		LinearLayout.LayoutParams LP_TopBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  myApp.GetTopBarHeight());
		LinearLayout.LayoutParams LP_Cont  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout.addView(mTopBarLayout, LP_TopBar);
		mLayout.addView(mContLayout, LP_Cont);
		this.setContentView(mLayout);
		
		if(mBundle != null)
		{
			String strTopbarTxt = mBundle.getString(KEY_TOBARTXT);		// 标题
			// A missing id reads as 0; without extras, or when no screen is created, both
			// containers stay empty and no back button appears.
			int nViewId = mBundle.getInt(KEY_VIEWID, 0);				// view id
			
			// 构造子界面
			mTheViewBase = UIViewManage.CreateViewBase(this, nViewId, null);
			if (mTheViewBase != null)
			{
				// The screen receives the app-wide Handler, not one owned by this activity, and is
				// initialised before its view is fetched and attached.
				mTheViewBase.InitView(myApp.GetHandler(), this);
				mContLayout.addView(mTheViewBase.GetShowView(), LP_Child);
				
				// 标题栏
				tdxSecondTopBar theTopBar = new tdxSecondTopBar(this);
				theTopBar.SetTopbarTxt(strTopbarTxt);
				theTopBar.SetTopBarBtnCLickListener(new tdxSecondTopBar.tdxSecondTopbarBtnClickListener()
				{				
					@Override
					public void onClickBack()
					{
						finish();
					}
				});
				mTopBarLayout.addView(theTopBar.GetShowView(), LP_Child);
			}
		}
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Null when no screen was built, so ExitView is only called on one that exists.
		if (mTheViewBase != null)
		{
			mTheViewBase.ExitView();
		}
	}
}
