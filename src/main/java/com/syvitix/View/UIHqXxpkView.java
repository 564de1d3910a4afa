/*
 * Builds the detail order-book screen as a vertical LinearLayout. On phone style a quote
 * navigation bar sits on top, then a RelativeLayout holds the mobileXxpk control with a flag bar
 * overlaid at its bottom. onNotify starts login or order entry and confirms a dialog, and it then
 * passes every message, handled or not, to the base class. On phone style, fling gestures in two
 * directions send notifications to the root view.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileXxpk;
import com.syvitix.toolbar.UIFlagBar;
import com.syvitix.toolbar.UIPhoneHqBar;

public class UIHqXxpkView extends UIViewBase
{
	private final static int UIHQXXPKVIEW_XXPK = 1;

	private mobileXxpk mhqXxpk = null;

	public UIHqXxpkView(Context context)
	{
		super(context);
		mNativeClass = "CUIHqXxpkView";
		mPhoneTobBarTxt = "详细盘口";
		mPhoneTopbarType = 11;
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		mHandler = ahandler;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);

		LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		mhqXxpk = new mobileXxpk(context);
		// The control's id is the view type plus one, and it is tied to this view's native pointer
		// and handler.
		mhqXxpk.InitControl(
				(mViewType + 1),
				nNativeViewPtr,
				ahandler,
				context,
				this);
		
		mhqXxpk.setId(UIHQXXPKVIEW_XXPK);
		mhqXxpk.setLayoutParams(LP_xxpk);	

		// The navigation bar row takes the app's control height, with a 2 px gap below it.
		LinearLayout.LayoutParams LP_AddZxg = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				myApp.GetCtrlHeight());
		LP_AddZxg.bottomMargin = 2;
		
		// 显示行情导航
		UIPhoneHqBar nHqBar = new UIPhoneHqBar(context, ahandler);
		if (myApp.IsPhoneStyle())
			layout.addView(nHqBar.InitView(ahandler, context), LP_AddZxg);

		RelativeLayout layoutOverlap = new RelativeLayout(context);
		layoutOverlap.addView(mhqXxpk,LP_xxpk);

		// The flag bar is 15 units scaled by GetVRate; a rate of 2.0 gives 30 px.
		RelativeLayout.LayoutParams LP_flag = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				(int)(15.0F * myApp.GetVRate()));
		// Aligned to the parent's bottom, the flag bar overlays the lower edge of the detail
		// control instead of taking its own row.
		LP_flag.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		UIFlagBar flagBar = new UIFlagBar(context, ahandler);
		flagBar.SetCurFlagNum(2);

		if (myApp.IsPhoneStyle())
			layoutOverlap.addView(flagBar.InitView(ahandler, context), LP_flag);

		layout.addView(layoutOverlap, LP_xxpk);

		return layout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch (nMsgID)
		{

		 	case 4097:
			{
				// Starts the login action with loginaction 1 through a new JyFuncManage.
				JyFuncManage jyManage=new JyFuncManage(mContext);
				Bundle data=new Bundle();
				data.putInt("loginaction", 1);
				jyManage.ProcessJyAction("TM_LOGIN",null,data);
			}
			break;
		case 4098://进入委托页
			{
				JyFuncManage jyManage=new JyFuncManage(mContext);
				Bundle data=new Bundle();
				// Order entry always passes hasInfo. Only on pad style does it also pass sdjy.
				if (myApp.IsPadStyle())
					data.putBoolean("sdjy",true);
				data.putBoolean("hasInfo",true);
				jyManage.ProcessJyAction("TM_MRWT",null,data);
			}
		  	break;
			//对话框消息
		case 1342177297:
			// Acts only on a two-parameter message whose first parameter is type 0, and reads that
			// parameter as the dialog id; a non-numeric value makes parseInt throw.
			if( param.getParamNum() == 2 &&param.getParamTypeByNo(0) == 0)
			{
				int nDialogId = Integer.parseInt(param.getParamByNo(0));
				switch(nDialogId)
				{
				// Dialog 8193 confirms adding to a combination, and the detail control carries it
				// out. Any other dialog id is ignored here.
				case 8193:  //添加到组合操作 确认
					mhqXxpk.ZxgCzQr();
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * mhqXxpk is created in InitView, so this must not be called before InitView.
	 */
	public void ResetCurStk()
	{
		mhqXxpk.ResetCurStk();
	}
	
	@Override
	protected void OnFlingGesture(int nDirect)
	{
		super.OnFlingGesture(nDirect);
		if (myApp.IsPhoneStyle())
		{
			// Directions 1 and 2 send different codes to the root view; any other direction gets
			// only the base handling.
			switch (nDirect)
			{
			case 1:
				myApp.GetRootView().SendNotify(
						268464130,
						549453824,
						1,
						0);
				break;
			case 2:
				myApp.GetRootView().SendNotify(
						268464130,
						537657344,
						1,
						0);
				break;
			default:
				break;
			}
		}
	}
}
