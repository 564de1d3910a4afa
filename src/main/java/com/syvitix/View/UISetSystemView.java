/*
 * Builds a settings screen with a three-tab strip stacked above a mobileSetSystem control, and
 * routes notifications to them. InitView creates mSys and assigns mHandler, and onNotify uses
 * both. Dialog results arrive as message 1342177297 and are dispatched by dialog id. Every
 * message, handled or not, then continues to UIViewBase.onNotify.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileSetSystem;
import com.syvitix.javaControl.tdxDycyTab;

public class UISetSystemView  extends UIViewBase
{
	
	/**
	 * Dialog ids matched against the first parameter of a 1342177297 message in onNotify.
	 */
	private final static int DIALOG_EXIT			= 0x3002;
	private final static int DIALOG_CLEANJYZH		= 0x3003;
	
	private final static int JAMSG_CLEANJYZH		= 0x3030;
	
	/**
	 * Added to mViewType so the child control gets an id offset from this view's own type.
	 */
	private final static int UIHQPMVIEW_SYS 		= 0x0001; 			//系统选项
	
	private tdxDycyTab mTabCtrl = null;
	private mobileSetSystem mSys = null;
	
	public UISetSystemView(Context context)
	{
		super(context);
		mNativeClass ="CUISetSystemView";
		mPhoneTobBarTxt = "系统设置";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";   //导航栏自定义
		mPhoneTopbarType = 23;
	}
	
	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler,context);  
		
		this.mHandler = handler; 	
		
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		this.SetShowView(layout);
		//1. 创建标签页控件
		mTabCtrl = new tdxDycyTab(context,this);
		mTabCtrl.SetTabNum(3);
		// The tab strip fills the width, and its height of 70 is scaled by the app's vertical
		// rate. For example, a rate of 1.5 gives 105 pixels, and the int cast truncates any
		// fraction.
		LinearLayout.LayoutParams LP_Tab = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,(int)(70*myApp.GetVRate()));
		mTabCtrl.SetTabText("功能选项", 0);		
		mTabCtrl.SetTabText("交易选项", 1);
		mTabCtrl.SetTabText("用户帮助", 2);

		//2. 创建显示子控件
		mSys = new mobileSetSystem(context);
		mSys.InitControl(this.mViewType+UIHQPMVIEW_SYS, this.nNativeViewPtr, handler, context, this);
		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(
				   LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);


		layout.addView(mTabCtrl.GetView(), LP_Tab);
		layout.addView(mSys, LP_FF);
		return layout;
	}
	
	@Override
    public int onNotify(int nMsgID, tdxParam param,int nCtrlPtr)
    {    	    
      	switch(nMsgID)
      	{
          case 1342177297:
	          	// Only a two-parameter message whose first parameter has type 0 is treated as a
	          	// dialog result. parseInt throws NumberFormatException if that parameter is not a
	          	// decimal integer.
	          	if( param.getParamNum()==2 && param.getParamTypeByNo(0) == 0 )
	          	{
		          	int nDialogId = Integer.parseInt(param.getParamByNo(0));
		          	switch( nDialogId )
		          	{
			          	case DIALOG_EXIT:
			          		Message msg = new Message();
			  				msg.what = 1342177309;
			  				msg.arg1 = 1;
			  				mHandler.sendMessage(msg);
			          		break;
			          	case DIALOG_CLEANJYZH: //清除交易账号
			          		tdxParam Param = new tdxParam();
			          		Param.setTdxParam(0, 3, "");
			      			if( mSys!=null )
			      				mSys.OnCtrlNotify(JAMSG_CLEANJYZH, Param);
		          			break;
		          	}
	          	}
          	break;
          case 1342177341://通知子窗口
          	// Forwards the incoming parameters unchanged to the settings control under a different
          	// message id.
          	mSys.OnCtrlNotify(268488719, param);
        	break;
      	}   
      	
      	//消息继续传递给UIViewBase处理
      	return super.onNotify(nMsgID, param, nCtrlPtr);
    }
}
