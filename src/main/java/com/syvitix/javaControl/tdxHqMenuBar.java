/*
 * Builds a bar as a RelativeLayout holding two slip switches and a pair of left and right arrow
 * buttons. The View subclass itself draws nothing; callers display the layout returned by GetView.
 * Both arrows send the same notification to the owner view, with 0 for left and 1 for right. The
 * second switch is added to the bar only when the root view's GetXtState(4) returns 0. SetBtnStat
 * sets both switches from integer states.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

//组件：按钮条
public class tdxHqMenuBar extends View
{
	/**
	 * Fixed ids let the layout rules refer to buttons; the right arrow is placed RIGHT_OF the left
	 * arrow's id.
	 */
	public static 	final int   		TDXHQMENUBAR_SBTNXS = 3841;//手机Id
	public static 	final int   		TDXHQMENUBAR_SBTNBW = 3842;
	public static 	final int   		TDXHQMENUBAR_BTNLEFT = 3843;
	public static 	final int   		TDXHQMENUBAR_BTNRIGHT = 3844;
	protected slipButton 				mSBtnXS = null;
	protected slipButton 				mSBtnBW = null;
	protected tdxImageButton 			mBtnLeft = null;
	protected tdxImageButton 			mBtnRight = null;
	protected RelativeLayout.LayoutParams  LP_SBtnXS = null;//按钮1的位置
	protected RelativeLayout.LayoutParams  LP_SBtnBW = null;//按钮2的位置
	protected RelativeLayout.LayoutParams  LP_BtnLeft = null;//按钮1的位置
	protected RelativeLayout.LayoutParams  LP_BtnRight = null;//按钮2的位置
	protected UIViewBase				mViewOwner = null;
	protected RelativeLayout			mlayout = null;
	private App				myApp = null;							//全局类
	
	 public tdxHqMenuBar(Context context, UIViewBase	OwnerVIew) 
	{
		super(context);
		myApp = (App)context.getApplicationContext();
		mViewOwner = OwnerVIew;
		mSBtnXS = new slipButton(OwnerVIew,context);
		mSBtnXS.setId(TDXHQMENUBAR_SBTNXS);
		mSBtnXS.SetSlibBtnStr("分时", "K线");     //滑动开关的文字标示
	    mSBtnXS.SetTxtCol(0xFFFFFFFF,0xFFFFFFFF);
		//设置滑动开关三个状态的图片
		mSBtnXS.SetSlibBtnBackResName("slibbutton_bkg","slibbutton_sel","slibbutton_sel");
	    mSBtnBW = new slipButton(OwnerVIew,context);
	    mSBtnBW.setId(TDXHQMENUBAR_SBTNBW);
	    mSBtnBW.SetSlibBtnStr("报价", "财务");//报价显示
	    mSBtnBW.SetTxtCol(0xFFFFFFFF,0xFFFFFFFF);
		mSBtnBW.SetSlibBtnBackResName("slibbutton_bkg","slibbutton_sel","slibbutton_sel");
		//滑动开关结束
		// 底部左右按钮begin
		mBtnLeft = new tdxImageButton(context);
		mBtnLeft.setId(TDXHQMENUBAR_BTNLEFT);
		mBtnLeft.SetResName("left_normal", "left_pressed");		
		mBtnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Left sends second argument 0 and right sends 1; the other arguments are the same
				// for both buttons.
				mViewOwner.SendNotify(1342177331,0,0,0);
			}
		});
		mBtnRight = new tdxImageButton(context);
		mBtnRight.setId(TDXHQMENUBAR_BTNRIGHT);
		mBtnRight.SetResName("right_normal", "right_pressed");
		mBtnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mViewOwner.SendNotify(1342177331,1,0,0);
			}
		});
		//	 XS
		LP_SBtnXS = new RelativeLayout.LayoutParams((int)(120*myApp.GetHRate()),RelativeLayout.LayoutParams.MATCH_PARENT);
		// -1 is RelativeLayout.TRUE, which switches the rule on.
		LP_SBtnXS.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
		LP_SBtnXS.setMargins(100,  5, 0, 5);
		mSBtnXS.setLayoutParams(LP_SBtnXS);
		//	  BW
		LP_SBtnBW = new RelativeLayout.LayoutParams((int)(120*myApp.GetHRate()),RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_SBtnBW.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
		LP_SBtnBW.setMargins(0,  5, 30, 5);
		mSBtnBW.setLayoutParams(LP_SBtnBW);
		//	  LEFT
		LP_BtnLeft = new RelativeLayout.LayoutParams((int)(myApp.GetHRate()*80),RelativeLayout.LayoutParams.MATCH_PARENT);
		// The left arrow is centered and the right arrow sits to its right, so the pair as a whole
		// lies right of center.
		LP_BtnLeft.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
		LP_BtnLeft.setMargins(30,  5, 0, 5);
		mBtnLeft.setLayoutParams(LP_BtnLeft);
		//	  RIGHT
		LP_BtnRight = new RelativeLayout.LayoutParams((int)(myApp.GetHRate()*80),RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_BtnRight.addRule(RelativeLayout.RIGHT_OF,mBtnLeft.getId());
		LP_BtnRight.setMargins(20,  5, 0, 5);
		mBtnRight.setLayoutParams(LP_BtnRight);
		//		将按钮添加到一个单独的视图上
		mlayout = new RelativeLayout(context);
		mlayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_menu_bar"));
		mlayout.addView(mSBtnXS);
		mlayout.addView(mBtnLeft);
		mlayout.addView(mBtnRight);
		//判断是否配置了报价财务功能号
		App myApp = (App) context.getApplicationContext();
		int nSubId = myApp.GetRootView().GetXtState(4);
		// When nonzero, mSBtnBW is still built and SetBtnStat still updates it, but it is not
		// added to the bar.
		if (nSubId == 0)
		 mlayout.addView(mSBtnBW);
	}
	//设置按钮状态 0分时 1K线 
	public void SetBtnStat(int nXSState,int nBWState)
	{
		// Only 0 maps to slip state true; any other value gives false.
		if (nXSState == 0)
			mSBtnXS.SetSlipState(true);
		else
			mSBtnXS.SetSlipState(false);
		//---	
		if(nBWState == 0)
			mSBtnBW.SetSlipState(true);
		else
			mSBtnBW.SetSlipState(false);
	}
	//获得显示视图
	public 	View					GetView()
	{
		return mlayout; 
	}
}
