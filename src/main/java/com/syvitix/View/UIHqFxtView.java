/*
 * Builds the screen that hosts a mobileFxt chart control in the same layout as the other chart
 * screen. On phone style only, a UIPhoneHqBar sits on top, and below it a RelativeLayout overlays
 * the chart with a UIFlagBar at the bottom. onNotify turns one incoming message id into a Message
 * posted to the handler saved by InitView, so InitView must run before that message arrives. On
 * phone style, fling gestures are forwarded to the root view, with a second code chosen by
 * direction.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileFxt;
import com.syvitix.toolbar.UIFlagBar;
import com.syvitix.toolbar.UIPhoneHqBar;

/////////  CUIHqFxtView
///////////////////////////////////////////////////////////////////////////
public class UIHqFxtView  extends UIViewBase
{
	/////  定义常量 /////////////////////////////////////////////////////////
    private static final int UIHQFXTVIEW_FXT=1;        //Ｋ线图图表id	
	/////  定义变量 /////////////////////////////////////////////////////////	
	private mobileFxt mhqfxt=null;
	public UIHqFxtView(Context context) 
	{
		super(context);
		mNativeClass="CUIHqFxtView";
		mPhoneTobBarTxt="K线图";
		mPhoneTopbarType=11;
	}
	/////////////////////////////////////////////////////////////////////////////////////
	//   InitView函数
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
		/////////////// Ｋ线图 /////////////////////////////////////
		LinearLayout.LayoutParams LP_fxt=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);		
		mhqfxt=new mobileFxt(context);
		// The control id is offset by mViewType, so with an mViewType of 100 the control gets 101
		// while the view id set next is 1.
		mhqfxt.InitControl(mViewType+UIHQFXTVIEW_FXT,nNativeViewPtr,Hand,context,this);				
		mhqfxt.setId(UIHQFXTVIEW_FXT);
		mhqfxt.setLayoutParams(LP_fxt);
		///////////////////////自选股类标 /////////////////////////////   
		LinearLayout.LayoutParams LP_AddZxg=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,myApp.GetCtrlHeight());		LP_AddZxg.bottomMargin=2;
		UIPhoneHqBar nHqBar=new UIPhoneHqBar(context,Hand);			

		if(myApp.IsPhoneStyle())//是否手机版
		{
			layout.addView(nHqBar.InitView(Hand, context),LP_AddZxg);
		}
		RelativeLayout layoutOverlap=new RelativeLayout(context);
		layoutOverlap.addView(mhqfxt,LP_fxt);  
				
	    RelativeLayout.LayoutParams LP_flag=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int)(15*myApp.GetVRate()));				
	    // FILL_PARENT is -1, equal to RelativeLayout.TRUE, so the bottom-alignment rule is
	    // enabled.
	    LP_flag.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.LayoutParams.FILL_PARENT); 
		UIFlagBar flagBar=new UIFlagBar(context,Hand);
		// Flag index 1 is passed here, where the chart screen with mobileFst passes 0.
		flagBar.SetCurFlagNum(1);
		
		if(myApp.IsPhoneStyle())//是否手机版
		{
			layoutOverlap.addView(flagBar.InitView(Hand, context),LP_flag);
		}
		
		// Unlike that screen, no background color is set on the outer layout here.
		layout.addView(layoutOverlap,LP_fxt);

		return layout;  
	}

	public void ResetCurStk()
	{
		// mhqfxt is null until InitView runs, so calling this earlier throws.
		mhqfxt.ResetCurStk();
	}
	
	@Override
	public int onNotify(int messageid, tdxParam Param, int CtrlPtr) 
	{
		switch (messageid) 
		{		 
		  case 268488725://分析图重置代码								
			{
				// A fresh Message is built on each call, and it is sent through mHandler, which is
				// only set in InitView.
				Message msg=new Message();
		        msg.what=1342177333;			
		        mHandler.sendMessage(msg);			
			}
			break;		    		   
		}		

	   // Because of the break above, every message, including the one handled here, still reaches
	   // the base class's onNotify, and its result is returned.
	   return super.onNotify(messageid, Param, CtrlPtr);
	}

	@Override
	protected void OnFlingGesture(int Direct)
	{
	     super.OnFlingGesture(Direct);
		 if(myApp.IsPhoneStyle()==true)//是否手机版
		 {
		   	 // Direction 1 and direction 2 each send a different second code; any other direction
		   	 // sends nothing.
		   	 switch(Direct)
		   	 {
		     case 1: myApp.GetRootView().SendNotify(268464130,537722880,1,0); 
		     	break;
		     case 2: myApp.GetRootView().SendNotify(268464130,537591808,1,0); 
		     	break;		  
		   	 }	
		 }		
	}	
}
