/*
 * Stacks two child views created by myApp.CreateViewBase: a fixed-height public-info strip above a
 * time-share panel that fills the remaining space. Right after creation, each child gets a mode
 * message (JAMSG_REFRESH or JAMSG_ONLYFST). Callback messages, activation and exit are then passed
 * on to whichever children exist, so after InitView the parent controls the lifecycle of both.
 */
package com.syvitix.JyHqViewV2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;

import org.json.JSONObject;

public class JyMobileFst extends UIViewBase {
	public static final int JAMSG_ONLYFST = 3;
	public static final int JAMSG_REFRESH = 2;
	public static final int JAMSG_ONLYXXPK = 4;
	private static final int  JAMSG_RESETSTK = 1;

	private UIViewBase mViewGgxx = null; // 公共信息盘口
	private UIViewBase mViewFst = null; // 分时盘口
	private LinearLayout mLayout = null;

	public JyMobileFst(Context context) {
		super(context);
	}

	public View InitView(Handler ahandler, Context context) {
		// Repeated calls return the existing layout without creating the children again.
		if (mLayout != null)
			return mLayout;
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));
		SetShowView(mLayout);
		
		LinearLayout mGgxxlayout = new LinearLayout(context);
		mGgxxlayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout mFstlayout = new LinearLayout(context);
		mFstlayout.setOrientation(LinearLayout.VERTICAL);
		
		// The strip height is 65 scaled through GetValueByVRate.
		LinearLayout.LayoutParams LP_ggxx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,   myApp.GetValueByVRate((float) 65));
		LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		
		mViewGgxx = myApp.CreateViewBase(791805952, null);
		// A child that could not be created is left out, so its wrapper layout stays empty.
		if (mViewGgxx != null) {
			mViewGgxx.onNotify(JAMSG_REFRESH, null, 0);
			mGgxxlayout.addView(mViewGgxx.GetShowView() , LP_ggxx);
		}
		
		mViewFst = myApp.CreateViewBase(791740416, null);
		if (mViewFst != null) {
			mViewFst.onNotify(JAMSG_ONLYFST, null, 0);
			mFstlayout.addView(mViewFst.GetShowView() , LP_fst);
		}
		
		mLayout.addView( mGgxxlayout);
		mLayout.addView( mFstlayout);
		return mLayout;
	}
	
	public int SendCallBackMsg(JSONObject jsonMsg)
	{
		// The message goes out only when both children exist: both then receive it and 1 is
		// returned; otherwise neither receives it and -1 is returned.
		if ( mViewGgxx != null && mViewFst != null)
		{
			mViewGgxx.SendCallBackMsg(jsonMsg) ;
			mViewFst.SendCallBackMsg(jsonMsg);
		}
		else 
			return -1 ;
		
		return 1 ;
	}
	
	public void tdxActivity(boolean bSetTopBar)
	{
		if ( mViewGgxx != null)
		{
			mViewGgxx.tdxActivity(bSetTopBar) ;
		}
		
		if ( mViewFst != null)
		{
			mViewFst.tdxActivity(bSetTopBar) ;
		}
		
		// Children are activated before the base class.
		super.tdxActivity(bSetTopBar);
	}
	
	public void tdxActivity()
	{
		tdxActivity(true);
	}
	public void ExitView()
	{
		super.ExitView() ;
		if ( mViewGgxx != null  )
			mViewGgxx.ExitView();
		if ( mViewFst != null )
			mViewFst.ExitView() ;
	}

	
	public View GetShowView()
	{
		// Null until InitView has run.
		return mLayout ;
	}
}
