/*
 * Builds a settings screen with two tappable rows, "涨红跌绿" and "涨绿跌红", and puts a check image on
 * the row that matches myApp.IsUseZLDHVersion(). Tapping the inactive row flips that flag, saves
 * it to syscfg.json as 0 or 1, and notifies the native root. It then calls ResetView, which
 * re-reads the colors, moves the check, refreshes the top and bottom bars and exits the screen.
 * Tapping the row that is already active does nothing. One shared touch listener tints whichever
 * row is being pressed.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

/*****************************************************************************
 * 模块名称：	SetZdysDialog
 * 功能描述：	涨跌颜色设置
 ******************************************************************************/
public class SetZdysDialog extends UIDialogBase
{
	private tdxTextView  mTxtA = null;
	private tdxTextView  mTxtB = null;
	
	/**
	 * These image views show the check mark; at any time only the row matching the current flag
	 * carries the image.
	 */
	private ImageView  mTxtAClick = null;
	private ImageView  mTxtBClick = null;

	private tdxTextView   mFgxA = null;
	private tdxTextView   mFgxB = null;
	private LinearLayout  mShowLayout = null;
	
	/**
	 * The four colors are read in the constructor and read again in ResetView after the setting
	 * changes.
	 */
	private int mBkgColor = 0;				//背景色
	private int mRowBkgColor = 0;			//行背景色
	private int mFgxColor = 0;				//线条色
	private int mTextColor = 0;				//字体颜色
	private int mRowHeight = 0;
	
	/**
	 * The pressed-row color is read only in the constructor and is not refreshed by ResetView.
	 */
	private int mRowBkgColor_Sel = 0;


	private RelativeLayout  mLayoutHorA;
	private RelativeLayout  mLayoutHorB;
	
	/**
	 * This listener is shared by both rows: a press paints the row with the selected color and a
	 * release restores mRowBkgColor.
	 */
	private View.OnTouchListener mOnTouchListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
				{
					v.setBackgroundColor(mRowBkgColor_Sel);
					{
						break;
					}
				}

				case MotionEvent.ACTION_UP:
				{
					v.setBackgroundColor(mRowBkgColor);
					break;
				}
			}

			// Returning false leaves the event unconsumed, so the rows' click listeners still fire
			// after the tint.
			return false;
		}
	};
	private tdxSizeSetV2.tdxFontInfo mTextSize;//字体大小
	
	/**
	 * The top-bar fields are set before InitView runs. Row height is the "Height" edge scaled by
	 * GetVRate, so 40 with a rate of 1.5 gives 60.
	 */
	public SetZdysDialog(Context context)
	{
		super(context);
		
		mPhoneTobBarTxt = "涨跌颜色";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 23;

		mRowHeight = (int) (myApp.GetTdxSizeSetV2().GetSettingEdge("Height") * myApp.GetVRate());
		mTextSize = myApp.GetTdxSizeSetV2().GetSettingFontInfo("FontFunc");
		
		mBkgColor = myApp.GetTdxColorSetV2().GetSettingColor("BackColor");
		mFgxColor = myApp.GetTdxColorSetV2().GetSettingColor("DivideColor");//线条色
		mTextColor = myApp.GetTdxColorSetV2().GetSettingColor("TxtColor");//字体颜色
	mRowBkgColor = myApp.GetTdxColorSetV2().GetSettingColor("BackColor1");//行背景色
	
	mRowBkgColor_Sel = myApp.GetTdxColorSetV2().GetSettingColor("BackColor1_sel");//行按下时背景色
	}

	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		mHandler = handler;
		
		LinearLayout  mainLay = new LinearLayout(context);
		mShowLayout = mainLay;
		mainLay.setOrientation(LinearLayout.VERTICAL); //设置为垂直方向摆放控件

		mainLay.setBackgroundColor(mBkgColor);       //设置背景颜色
		this.SetShowView(mainLay); //置入弹框的界面对象
		
		LinearLayout.LayoutParams LP_RowFirst = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_RowFirst.topMargin = (int) (myApp.GetTdxSizeSetV2().GetSettingEdge("Space") * myApp.GetVRate());

		mLayoutHorA = new RelativeLayout(context);
		mLayoutHorA.setBackgroundColor(mRowBkgColor);
        mLayoutHorB = new RelativeLayout(context);
		mLayoutHorB.setBackgroundColor(mRowBkgColor);

		RelativeLayout.LayoutParams LP_BtnL = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mRowHeight);
        LP_BtnL.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
        // The row text sits flush left, inset by the "Edge" setting scaled by GetHRate, and is one
        // row height tall.
        LP_BtnL.leftMargin = (int) (((myApp.GetTdxSizeSetV2().GetSettingEdge("Edge") - 0.0f) * myApp.GetHRate()));

        
        // The check icon is a square 25 units wide scaled by GetHRate, so a rate of 2 gives 50
        // pixels. It is pinned to the right edge and centred vertically.
        int nIconWidth = (int)(25 * myApp.GetHRate());
		RelativeLayout.LayoutParams LP_BtnR = new RelativeLayout.LayoutParams(nIconWidth, nIconWidth);
        LP_BtnR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        LP_BtnR.addRule(RelativeLayout.CENTER_VERTICAL,-1);
        LP_BtnR.rightMargin = (int) (myApp.GetTdxSizeSetV2().GetSettingEdge("Edge") * myApp.GetHRate());
		
        mLayoutHorA.setGravity(Gravity.CENTER);
        mLayoutHorB.setGravity(Gravity.CENTER);
		mTxtA = new tdxTextView(context,1);
		mTxtA.setTextSize(myApp.GetFontSize1080(mTextSize));
		mTxtA.setPadding(0, 0, 0, 0);
		mTxtA.setText(myApp.ConvertJT2FT("涨红跌绿"));
		mTxtA.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTxtA.setTextColor(mTextColor);

		mTxtAClick = new ImageView(context);
		// Sets the initial check on the first row when the flag is false; the second row gets it
		// when the flag is true.
		if (!myApp.IsUseZLDHVersion()) {
			mTxtAClick.setImageDrawable(myApp.GetResDrawable("img_check"));
		}
		mLayoutHorA.setOnClickListener(new View.OnClickListener(){

			@Override 
			public void onClick(View v){
				// Acts only while the second option is active: it clears the flag, saves 0 under
				// GphoneCfg/UseZLDH, notifies the native root, then refreshes and exits through
				// ResetView.
				if(myApp.IsUseZLDHVersion()){
					myApp.SetZLDHVersion(false);
					myApp.GetRootView().SetLocalCfg("syscfg.json","0","GphoneCfg","UseZLDH",0);
					myApp.GetRootView().NotifyNdkRoot(16899,"");

					ResetView();
				}
			}
		});
		mLayoutHorA.addView(mTxtA,LP_BtnL);
        mLayoutHorA.addView(mTxtAClick, LP_BtnR);
		mLayoutHorA.setOnTouchListener(mOnTouchListener); //触屏颜色变化事件

		mTxtB = new tdxTextView(context,1);
		mTxtB.setTextSize(myApp.GetFontSize1080(mTextSize));
		mTxtB.setText(myApp.ConvertJT2FT("涨绿跌红"));
		mTxtB.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTxtB.setTextColor(mTextColor);
		mTxtB.setPadding(0, 0, 0, 0);

		mTxtBClick = new ImageView(context);
		if(myApp.IsUseZLDHVersion()){
			mTxtBClick.setImageBitmap(myApp.GetCachePic("img_check"));
		}

		mLayoutHorB.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v){
				// Mirror of the first row: it acts only when the flag is false, saves 1 and then
				// goes through the same notify-and-reset path.
				if( !myApp.IsUseZLDHVersion() )
				{
					myApp.SetZLDHVersion(true);
					myApp.GetRootView().SetLocalCfg("syscfg.json","0","GphoneCfg","UseZLDH",1);
					myApp.GetRootView().NotifyNdkRoot(16899,"");

					ResetView();
				}
			}
		});

		mLayoutHorB.addView(mTxtB,LP_BtnL);
		mLayoutHorB.addView(mTxtBClick,LP_BtnR);
		mLayoutHorB.setOnTouchListener(mOnTouchListener);

		LinearLayout.LayoutParams LP_BtnFgx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		mFgxA = new tdxTextView(context,(int)(1 * myApp.GetVRate()));
		mFgxA.setBackgroundColor(mFgxColor);
		mFgxB = new tdxTextView(context, (int)(1 * myApp.GetVRate()));
		mFgxB.setBackgroundColor(mFgxColor);

		// Layout order is first row (with a top margin from the "Space" setting), divider, second
		// row, divider.
		mainLay.addView(mLayoutHorA, LP_RowFirst);
		mainLay.addView(mFgxA, LP_BtnFgx);
		mainLay.addView(mLayoutHorB, LP_Row);
		mainLay.addView(mFgxB, LP_BtnFgx);

		return mainLay;
	}

	/**
	 * Called after each toggle. The flag is tested twice with opposite conditions, so exactly one
	 * row ends up with the check and the other is cleared.
	 */
	public void ResetView()
	{
		mBkgColor = myApp.GetTdxColorSetV2().GetSettingColor("BackColor");
		mFgxColor = myApp.GetTdxColorSetV2().GetSettingColor("DivideColor");//线条色
		mTextColor = myApp.GetTdxColorSetV2().GetSettingColor("TxtColor");//字体颜色
		mRowBkgColor = myApp.GetTdxColorSetV2().GetSettingColor("BackColor1");//行背景色

		if(!myApp.IsUseZLDHVersion())
		{
			mTxtAClick.setImageBitmap(myApp.GetCachePic("img_check"));
			mTxtBClick.setImageBitmap(null);
		}

		if(myApp.IsUseZLDHVersion())
		{
			mTxtBClick.setImageBitmap(myApp.GetCachePic("img_check"));
			mTxtAClick.setImageBitmap(null);

		}
		mFgxA.setBackgroundColor(mFgxColor);
		mFgxB.setBackgroundColor(mFgxColor);

		mShowLayout.setBackgroundColor(mBkgColor);
		mLayoutHorA.setBackgroundColor(mRowBkgColor);
		mLayoutHorB.setBackgroundColor(mRowBkgColor);


		// The bars are refreshed only when they exist, so they pick up the changed setting as
		// well.
		UITopBar topbar = myApp.GetViewManage().GetTopBar();
		if(topbar != null)
		{
			topbar.ResetView();
		}

		UIBottomBar botbar = myApp.GetViewManage().GetBottomBar();
		if(botbar != null)
		{
			botbar.ResetView();
		}

        // Leaves the screen after refreshing, so every tap that changes the setting also closes
        // this view.
        ExitByGoBack();
	}

	/**
	 * Adds no handling; messages are passed to the base class.
	 */
	public int onNotify(int nMsgID, tdxParam mParam, int nCtrlPtr)
	{
		return super.onNotify(nMsgID, mParam, nCtrlPtr);
	}
	
	
	 public void ExitView()
	 {
		 super.ExitView();
	 }
}
