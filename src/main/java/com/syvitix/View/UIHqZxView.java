/*
 * Builds the news list screen as a vertical layout. At the top is a tab control 70 units high that
 * starts with two tabs. Below it the mobileHqzx list control fills the remaining space, followed
 * by a CTRLMenuBar with zero height. onNotify changes the tab count and texts, forwards one
 * message to the list control and posts a handler message whose values depend on phone or pad
 * style. Every message then goes to the base class.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLMenuBar;
import com.syvitix.hqControl.mobileHqzx;
import com.syvitix.javaControl.tdxDycyTab;

public class UIHqZxView extends UIViewBase
{
	private final static int UIHQZXVIEW_HQZX = 1;
	private final static int UIHQZXVIEW_MENUBAR = 2;
	private final static int UIHQZXVIEW_TAB = 3;
	private tdxDycyTab mTabCtrl = null;
	private mobileHqzx  mMobileHqzx = null;
	public UIHqZxView(Context context)
	{
		super(context);
		mNativeClass = "CUIHqZxView";
		mPhoneTobBarTxt = "资讯";
		mPhoneTopbarType = 5;		
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		mHandler = ahandler;
		
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);
		// The tab row is 70 units times GetVRate, so a rate of 1.5 gives 105 px, plus a 1 px
		// bottom margin.
		LinearLayout.LayoutParams Lp_Tab = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(70*myApp.GetVRate()));
		LinearLayout.LayoutParams LP_Hqzx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		// Zero height means the menu bar is created and tied to the native view but takes no
		// vertical space.
		LinearLayout.LayoutParams LP_MenuBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
		
		mTabCtrl = new tdxDycyTab(context,this);
		mTabCtrl.setId(UIHQZXVIEW_TAB);
		mTabCtrl.SetTabNum(2);
		
		mMobileHqzx = new mobileHqzx(context);
		mMobileHqzx.InitControl(
			(mViewType + UIHQZXVIEW_HQZX),
			nNativeViewPtr,
			ahandler,
			context,
			this);
		mMobileHqzx.setId(UIHQZXVIEW_HQZX);
		mMobileHqzx.setLayoutParams(LP_Hqzx);

		CTRLMenuBar aCTRLMenuBar = new CTRLMenuBar(context);
		aCTRLMenuBar.InitControl(
				(mViewType + UIHQZXVIEW_MENUBAR),
				nNativeViewPtr,
				ahandler,
				context,
				this);
		aCTRLMenuBar.setId(UIHQZXVIEW_MENUBAR);
		aCTRLMenuBar.setLayoutParams(LP_MenuBar);
		
		Lp_Tab.bottomMargin = 1;
		layout.addView(mTabCtrl.GetView(), Lp_Tab);
		// No params are passed here, so each control keeps the layout params it was given with
		// setLayoutParams above.
		layout.addView(mMobileHqzx);
		layout.addView(aCTRLMenuBar);
		
		return layout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch(nMsgID)
		{
		case 268439553:
			// The handler message's values differ between phone and pad style. mHandler is
			// assigned in InitView, so this case needs InitView to have run.
			Message msg = new Message();
			if(myApp.IsPhoneStyle())
			{
				msg.what = 1342177281;
				msg.arg1 = 537133056;
				msg.arg2 = 2;
			}else
			{
				msg.what = 1342177317;
				msg.arg1 = 537133056;
				msg.arg2 = 5;
			}
			mHandler.sendMessage(msg);
			break;
		case 268488717: //设置tab数量
			// The tab count is taken only from a two-parameter message whose first parameter is
			// type 0.
			if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
			{
				int nNum = Integer.parseInt(param.getParamByNo(0));
				mTabCtrl.SetTabNum(nNum);
			}
			break;
		case 268488718: //设置tab文字
			// The first parameter is the tab index and the second, which must be type 3, is its
			// text.
			if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0
			&&param.getParamTypeByNo(1) == 3)
			{
				int nNo = Integer.parseInt(param.getParamByNo(0));
				String szTxt = param.getParamByNo(1);
				mTabCtrl.SetTabText(szTxt,nNo);
			}
			break;	
		case 1342177341:
			// The same parameter is forwarded to the list control under a different message id.
			mMobileHqzx.OnCtrlNotify(268488719,param);
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
}
