/*
 * Builds the screen that hosts a mobileFst chart control. A vertical LinearLayout holds, on phone
 * style only, a UIPhoneHqBar on top, then a RelativeLayout that stacks the chart with a UIFlagBar
 * pinned to its bottom edge, also phone-only. InitView must run before ResetCurStk, because mHqfst
 * stays null until InitView creates it. On phone style, fling gestures are forwarded to the root
 * view as notifications whose second code depends on the direction.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.hqControl.mobileFst;
import com.syvitix.toolbar.UIFlagBar;
import com.syvitix.toolbar.UIPhoneHqBar;

/////////  CUIHqFstView
///////////////////////////////////////////////////////////////////////////
public class UIHqFstView  extends UIViewBase
{
	/////  定义常量 /////////////////////////////////////////////////////////
	private static final int UIHQFSTVIEW_FST=1;        //分时图ID
	/////  定义变量 /////////////////////////////////////////////////////////	
	private mobileFst mHqfst=null;
	
	public UIHqFstView(Context context) 
	{
		super(context);
		mNativeClass="CUIHqFstView";
		mPhoneTobBarTxt="分时图";
		mPhoneTopbarType=11;
	}
	/////////////////////////////////////////////////////////////////////////////////////
	//  InitView 函数
	/////////////////////////////////////////////////////////////////////////////////////	
	@Override
	public View InitView(Handler Hand,Context context)
	{
		super.InitView(Hand,context);
		mHandler=Hand;
		////////////////////////////////////				
		LinearLayout layout=new LinearLayout(context); 
		layout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);
		/////////////// 分时图 //////////////////////////////////////		
		LinearLayout.LayoutParams LP_fst=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);				
		mHqfst=new mobileFst(context);	
		
		// The control receives mViewType plus 1 as its id here, while setId below uses the bare
		// constant; with an mViewType of 100, InitControl gets 101 and the view id is 1.
		mHqfst.InitControl(mViewType+UIHQFSTVIEW_FST,nNativeViewPtr,Hand,context,this);					
		mHqfst.setId(UIHQFSTVIEW_FST);
		mHqfst.setLayoutParams(LP_fst);
		
		LinearLayout.LayoutParams LP_AddZxg=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,myApp.GetCtrlHeight());		LP_AddZxg.bottomMargin=2;
		// The bar is created even when not phone style, but it is only added to the layout in that
		// case.
		UIPhoneHqBar nHqBar=new UIPhoneHqBar(context,Hand);			

		if(myApp.IsPhoneStyle())//是否手机版
		{
			layout.addView(nHqBar.InitView(Hand, context),LP_AddZxg);
		}
		RelativeLayout layoutOverlap=new RelativeLayout(context);
		layoutOverlap.addView(mHqfst,LP_fst);  
		
	    // The flag bar height is 15 scaled by GetVRate and truncated by the cast; a rate of 1.5
	    // gives 22.5, stored as 22.
	    RelativeLayout.LayoutParams LP_flag=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int)(15*myApp.GetVRate()));				
	    // FILL_PARENT equals -1, the same value as RelativeLayout.TRUE, so this turns the
	    // bottom-alignment rule on.
	    LP_flag.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.LayoutParams.FILL_PARENT); 
		UIFlagBar flagBar=new UIFlagBar(context,Hand);
		// This view passes flag index 0, while the K-line screen passes 1.
		flagBar.SetCurFlagNum(0);
		
		if(myApp.IsPhoneStyle())//是否手机版
		{
			layoutOverlap.addView(flagBar.InitView(Hand, context),LP_flag);
		}
		
		layout.addView(layoutOverlap,LP_fst);
		layout.setBackgroundColor(Color.BLACK);	
		
		return layout;							
	}

	public void ResetCurStk()
	{
		// This throws if InitView has not yet run, since mHqfst is only assigned there.
		mHqfst.ResetCurStk();
	}
	
	@Override
	protected void OnFlingGesture(int Direct)
	{
	     super.OnFlingGesture(Direct);
		 if(myApp.IsPhoneStyle()==true)//是否手机版
		 {
		   	 // Only directions 1 and 2 send a notification; any other value does nothing beyond
		   	 // the base handling.
		   	 switch(Direct)
		   	 {
		     case 1: myApp.GetRootView().SendNotify(268464130,537657344,1,0); 
		     	break;
		     case 2: myApp.GetRootView().SendNotify(268464130,549453824,1,0); 
		     	break;		  
		   	 }	
		 }		
	}
			
}
