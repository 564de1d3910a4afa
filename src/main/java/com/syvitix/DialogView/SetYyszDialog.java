/*
 * Shows two fixed rows, each followed by a divider, that switch the app between the two modes
 * tracked by IsFtVersion. The row for the active mode carries the check image. Tapping the
 * inactive row flips the flag, writes "UseFt" as 0 or 1 under "GphoneCfg" in syscfg.json through
 * the root view, and calls ResetView. ResetView recolors everything, moves the check image and
 * goes back. Tapping the active row does nothing. The constructor reads sizes and colors, and
 * InitView must run before ResetView because ResetView uses the views it creates.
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

public class SetYyszDialog extends UIDialogBase{
  
	/**
	 * Row containers, kept as fields so ResetView can repaint them; they are null until InitView
	 * runs.
	 */
	private RelativeLayout mLayoutHorA;
	private RelativeLayout mLayoutHorB;
	private tdxTextView mTxtA = null;
	private tdxTextView mTxtB = null;
	/**
	 * Check images; ResetView gives one of them the check bitmap and clears the other.
	 */
	private ImageView mTxtAClick = null;
	private ImageView mTxtBClick = null;
	/**
	 * Divider views placed under each row.
	 */
	private tdxTextView mFgxA = null;
	private tdxTextView mFgxB = null;
	private LinearLayout mShowLayout = null;
	private int mBkgColor = 0;
	private int mRowBkgColor = 0;
	private int mFgxColor = 0;
	private int mTextColor = 0;
	private int mRowHeight = 0;
	private int mRowBkgColor_Sel = 0;
	
	
	/**
	 * Paints the touched row with the pressed color on down and the row color on up. It returns
	 * false, so the event is not consumed and the row's click listener still runs.
	 */
	private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() 
    { 
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			switch (event.getAction()) 
			{ 
				// 按下
				case MotionEvent.ACTION_DOWN: 
					// 更改背景色
					v.setBackgroundColor(mRowBkgColor_Sel); 
					break; 
				// 抬起
				case MotionEvent.ACTION_UP: 
					// 更改背景色
					v.setBackgroundColor(mRowBkgColor); 
					break; 
				default: 
					break; 
			} 
			return false; 
		} 

    }; 
 	
	private tdxSizeSetV2.tdxFontInfo mTextSize;
	public SetYyszDialog(Context ctx)
	{
		super(ctx);
		super.mPhoneTobBarTxt = "语言设置";
		super.mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		super.mPhoneTopbarType  = 23;
		
		// Row height is the "Height" edge setting times the vertical rate, truncated; for example
		// 48 * 1.5 = 72 px.
		mRowHeight = (int) ( myApp.GetTdxSizeSetV2().GetSettingEdge("Height") * myApp.GetVRate() );
		mTextSize = myApp.GetTdxSizeSetV2().GetSettingFontInfo("FontFunc");
		mBkgColor = myApp.GetTdxColorSetV2().GetSettingColor("BackColor");
		mFgxColor = myApp.GetTdxColorSetV2().GetSettingColor("DivideColor");
		mTextColor = myApp.GetTdxColorSetV2().GetSettingColor("TxtColor");
		mRowBkgColor = myApp.GetTdxColorSetV2().GetSettingColor("BackColor1");
		mRowBkgColor_Sel = myApp.GetTdxColorSetV2().GetSettingColor("BackColor1_sel");
	}
 	
	@Override
	public View InitView(Handler ahandler, Context ctx) 
	{
		super.InitView(ahandler, ctx);
		mHandler = ahandler;

		//垂直LINNERLAYOUT
		LinearLayout theLayout = new LinearLayout(ctx);
		mShowLayout = theLayout;
		theLayout.setOrientation(LinearLayout.VERTICAL);
		theLayout.setBackgroundColor(mBkgColor);
		super.SetShowView(theLayout);
		
		LinearLayout.LayoutParams LP_RowFirst = new LinearLayout.LayoutParams( 
				LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams( 
				LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		//设置首行TOPMARGIN 为 space属性
		LP_RowFirst.topMargin = (int) ( myApp.GetTdxSizeSetV2().GetSettingEdge("Space") * myApp.GetVRate() );

		mLayoutHorA = new RelativeLayout(ctx);
		mLayoutHorA.setBackgroundColor(mRowBkgColor);
		mLayoutHorB = new RelativeLayout(ctx);
		mLayoutHorB.setBackgroundColor(mRowBkgColor);
		
		//设置按钮位置  左
		RelativeLayout.LayoutParams LP_BtnL = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,mRowHeight);
		// The label is mRowHeight tall, and rows wrap their content, so this sets each row's
		// height.
		LP_BtnL.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		LP_BtnL.leftMargin = (int) (myApp.GetTdxSizeSetV2().GetSettingEdge("Edge") * myApp.GetHRate());
		
		//	右
		int theIconWidth = (int) (25 * myApp.GetHRate());
		// The check image is a square 25 units wide, scaled by the horizontal rate.
		RelativeLayout.LayoutParams LP_BtnR = new RelativeLayout.LayoutParams(
				theIconWidth,theIconWidth);
		LP_BtnR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		LP_BtnR.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		LP_BtnR.rightMargin = (int) (myApp.GetTdxSizeSetV2().GetSettingEdge("Edge") * myApp.GetHRate());
		//设置简体
		//内容
		mTxtA = new tdxTextView(ctx,1);	
		mTxtA.setTextSize(myApp.GetFontSize1080(mTextSize) );
		mTxtA.setText(myApp.ConvertJT2FT("简体"));
		mTxtA.setTextColor(mTextColor);
		mTxtA.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxtA.setTextColor(mTextColor);	
		mTxtA.setPadding(0, 0, 0, 0);
		//勾选钮	
		mTxtAClick = new ImageView(ctx);
		// The first row is checked when IsFtVersion is false.
		if(!myApp.IsFtVersion())
		{
			mTxtAClick.setImageDrawable(myApp.GetResDrawable("img_check"));
		}			
		mLayoutHorA.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Acts only when the mode actually changes: it sets the in-memory flag,
						// writes 0 to the config, then ResetView applies the change and exits.
						if(myApp.IsFtVersion() ) 
						{
							myApp.SetFtVersion(false);
							myApp.GetRootView().SetLocalCfg("syscfg.json", "0","GphoneCfg", 
									"UseFt", 0);
							SetYyszDialog.this.ResetView();
						}
						
					}
				} );
		mLayoutHorA.addView(mTxtA, LP_BtnL);
		mLayoutHorA.addView(mTxtAClick, LP_BtnR);
		mLayoutHorA.setOnTouchListener(mOnTouchListener);
		
		
		//设置繁体
		//内容
		mTxtB = new tdxTextView(ctx,1);	
		mTxtB.setTextSize(myApp.GetFontSize1080(mTextSize) );
		mTxtB.setText(myApp.ConvertJT2FT("繁体"));
		mTxtB.setTextColor(mTextColor);
		mTxtB.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxtB.setTextColor(mTextColor);	
		mTxtB.setPadding(0, 0, 0, 0);
		//勾选钮	
		mTxtBClick = new ImageView(ctx);
		// The second row is checked when IsFtVersion is true.
		if(myApp.IsFtVersion() )
		{
			mTxtBClick.setImageBitmap(myApp.GetCachePic("img_check"));
		}			
		mLayoutHorB.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Mirror of the first row: it switches the mode on and writes 1.
						if(!myApp.IsFtVersion() ) 
						{
							myApp.SetFtVersion(true);
							myApp.GetRootView().SetLocalCfg("syscfg.json", "0","GphoneCfg", 
									"UseFt", 1);
							SetYyszDialog.this.ResetView();
						}
						
					}
				} );
		mLayoutHorB.addView(mTxtB, LP_BtnL);
		mLayoutHorB.addView(mTxtBClick, LP_BtnR);
		mLayoutHorB.setOnTouchListener(mOnTouchListener);
		
		// Each divider spans the full width, is one pixel tall through this params object, and is
		// painted in the divider color.
		LinearLayout.LayoutParams LP_BtnFgx = new LinearLayout.LayoutParams( 
				LinearLayout.LayoutParams.MATCH_PARENT,1);
		mFgxA = new tdxTextView(ctx,(int) (1*myApp.GetVRate()) );	
		mFgxA.setBackgroundColor(mFgxColor);
		mFgxB = new tdxTextView(ctx,(int) (1*myApp.GetVRate()) );	
		mFgxB.setBackgroundColor(mFgxColor);
		
		// The order is row A, divider, row B, divider. Only row A has the top margin from "Space",
		// so row B sits directly under the first divider.
		theLayout.addView(mLayoutHorA,LP_RowFirst);
		theLayout.addView(mFgxA,LP_BtnFgx);
		theLayout.addView(mLayoutHorB,LP_Row);
		theLayout.addView(mFgxB,LP_BtnFgx);
 
		return theLayout;
	}

	/**
	 * Called after each mode switch. It clears the search record, re-reads the colors, and shows
	 * the check image only on the row that matches IsFtVersion, clearing the other. It then
	 * repaints the dividers, layout, rows and any top and bottom bars, and finally goes back, so a
	 * switch always closes the dialog.
	 */
	public void ResetView()
	{
		myApp.ClearSearchRecord(); 
		
		mBkgColor = myApp.GetTdxColorSetV2().GetSettingColor("BackColor");
		mFgxColor = myApp.GetTdxColorSetV2().GetSettingColor("DivideColor");
		mTextColor = myApp.GetTdxColorSetV2().GetSettingColor("TxtColor");
		mRowBkgColor = myApp.GetTdxColorSetV2().GetSettingColor("BackColor1");
		if(!myApp.IsFtVersion()) 
		{
			mTxtAClick.setImageBitmap(myApp.GetCachePic("img_check"));
			mTxtBClick.setImageBitmap(null);
		}
		else
		{
			mTxtBClick.setImageBitmap(myApp.GetCachePic("img_check"));
			mTxtAClick.setImageBitmap(null);
		}
		mFgxA.setBackgroundColor(mFgxColor);
		mFgxB.setBackgroundColor(mFgxColor);
		mShowLayout.setBackgroundColor(mBkgColor);
		mLayoutHorA.setBackgroundColor(mRowBkgColor);
		mLayoutHorB.setBackgroundColor(mRowBkgColor);
		UITopBar topbar = myApp.GetViewManage().GetTopBar();
		if(topbar!=null)
			topbar.ResetView();
		UIBottomBar botbar = myApp.GetViewManage().GetBottomBar();
		if(botbar!=null)
			botbar.ResetView();
		
		ExitByGoBack();
	}
	
	@Override
	public int onNotify(int messageID, tdxParam param, int ctrlPtr) {
		return super.onNotify(messageID, param, ctrlPtr);	
	}
	
	@Override
	public void ExitView()
	{
		super.ExitView();
	}
}
