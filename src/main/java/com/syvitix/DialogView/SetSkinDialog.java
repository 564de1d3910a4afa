/*
 * Shows a full-screen list with one row per skin from the skin manager, marks the active skin with
 * a check image, and switches skin when a different row is tapped. The constructor reads row
 * height, font and colors from the size and color settings, and InitView builds the rows from
 * those values. A row click saves the choice, updates the app's skin flag, notifies the native
 * root, reloads cached pictures, then calls ResetView to recolor before going back. InitView must
 * run before ResetView, because ResetView paints mSkinLayout.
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
import com.syvitix.FrameCfg.tdxSkinMan;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

public class SetSkinDialog extends UIDialogBase{
	/**
	 * Outer vertical layout, kept so ResetView can repaint its background; it stays null until
	 * InitView runs.
	 */
	private LinearLayout mSkinLayout = null;
	private int mBkgColor = 0;
	private int mRowBkgColor = 0;
	private int mFgxColor = 0;
	private int mTextColor = 0;
	private int mRowHeight = 0;
	/**
	 * Pressed-row color, read only in the constructor.
	 */
	private int mRowBkgColor_Sel = 0;
	  
	/**
	 * Shared by every row: it paints the touched row with the pressed color on down and the normal
	 * row color on up. It returns false, so the event is not consumed and the row's click listener
	 * still fires.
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
	public SetSkinDialog(Context ctx)
	{
		super(ctx);
		super.mPhoneTobBarTxt = "换肤设置";
		super.mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		super.mPhoneTopbarType  = 23;
		
		// Row height in pixels is the "Height" edge setting times the vertical rate, truncated;
		// for example 48 * 1.5 = 72.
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
		mSkinLayout = theLayout;
		theLayout.setOrientation(LinearLayout.VERTICAL);
		theLayout.setBackgroundColor(mBkgColor);
		super.SetShowView(theLayout);
		
		LinearLayout.LayoutParams LP_RowFirst = new LinearLayout.LayoutParams( 
				LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams( 
				LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
		//设置首行TOPMARGIN 为 space属性
		LP_RowFirst.topMargin = (int) ( myApp.GetTdxSizeSetV2().GetSettingEdge("Space") * myApp.GetVRate() );
		// Both row params leave a one-unit bottom gap, scaled by the vertical rate, where the
		// outer layout's background shows between rows.
		LP_RowFirst.bottomMargin= myApp.GetValueByVRate(1);
		LP_Row.bottomMargin = myApp.GetValueByVRate(1);

		//设置按钮位置  左
		RelativeLayout.LayoutParams LP_BtnL = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,mRowHeight);
		// The label is mRowHeight tall, and rows wrap their content, so this sets each row's
		// height.
		LP_BtnL.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		LP_BtnL.leftMargin = (int) ( (myApp.GetTdxSizeSetV2().GetSettingEdge("Edge") - 0) * myApp.GetHRate() );
		
		//	右
		int theIconWidth = (int) (25 * myApp.GetHRate());
		// The check image is a square 25 units wide, scaled by the horizontal rate (50 px at rate
		// 2.0), centered vertically at the right edge.
		RelativeLayout.LayoutParams LP_BtnR = new RelativeLayout.LayoutParams(
				theIconWidth,theIconWidth);
		LP_BtnR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		LP_BtnR.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		LP_BtnR.rightMargin = (int) (myApp.GetTdxSizeSetV2().GetSettingEdge("Edge") * myApp.GetHRate());
		// Builds one row per entry; with zero skins the loop adds nothing and the list is empty.
		int nCurSkinNum = myApp.GetTdxFrameV3().GetTdxSkinMan().GetSkinInfoNum();
		for(int i=0;i<nCurSkinNum;++i)
		{
			tdxSkinMan.tdxSkinInfo theSkinInfo = myApp.GetTdxFrameV3().GetTdxSkinMan().GetSkinInfoByIndex(i);

			//内容
			tdxTextView theSkinText = new tdxTextView(ctx,1);
			theSkinText.setTextSize(myApp.GetFontSize1080(mTextSize) );
			theSkinText.setText( myApp.ConvertJT2FT(theSkinInfo.GetSkinName()) );
			theSkinText.setTextColor(mTextColor);
			theSkinText.setPadding(0, 0, 0, 0);
			theSkinText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			theSkinText.setTextColor(mTextColor);
			//勾选钮	
			ImageView theSkinClick = new ImageView(ctx);
			// Only the row whose directory equals the app's current skin flag gets the check
			// image; the other rows keep an empty ImageView in the same spot.
			if(myApp.GetSkinFlag().equals(theSkinInfo.GetSkinDir())	)
			{
				theSkinClick.setImageDrawable(myApp.GetResDrawable("img_check"));
			}
			//行布局
			RelativeLayout theRowLayout = new RelativeLayout(ctx);
			theRowLayout.setBackgroundColor(mRowBkgColor);
			theRowLayout.setOnTouchListener(mOnTouchListener);
			// The click handler reads this skin info back from the row's tag.
			theRowLayout.setTag(theSkinInfo);
			theRowLayout.setOnClickListener(
					new View.OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							tdxSkinMan.tdxSkinInfo theViewSkinInfo = (tdxSkinMan.tdxSkinInfo) v.getTag();
							if(theViewSkinInfo != null)
							{
								//获取当前skin
								tdxSkinMan.tdxSkinInfo theCurSkinInfo = myApp.GetTdxFrameV3().GetTdxSkinMan().GetCurSkinInfo();
								// Tapping the row of the skin already in use does nothing, and the
								// dialog stays open.
								if(!theCurSkinInfo.GetSkinDir().equals(theViewSkinInfo.GetSkinDir() ) )
								{
									// The choice is saved under "curskin" first, then the
									// in-memory flag and native side are updated and pictures
									// reloaded, so ResetView below reads colors after all these
									// steps.
									tdxSharedReferences theSharedReference = new tdxSharedReferences(mContext);
									theSharedReference.putValue("curskin", theViewSkinInfo.GetSkinDir()); 
									//将当前SKIN设置成刚才选中的
									myApp.SetSkinFlag(theViewSkinInfo.GetSkinDir());				
									myApp.GetRootView().NotifyNdkRoot(16898, theViewSkinInfo.GetSkinDir());	
									//设置皮肤后，对皮肤缓存数据重新载入
									myApp.ReLoadSdcardPictureInfo();
									//切换皮肤
									SetSkinDialog.this.ResetView();
									SetSkinDialog.this.ExitByGoBack();
								}
								
							}
						}
					}
			);
			theRowLayout.addView(theSkinText,LP_BtnL);
			theRowLayout.addView(theSkinClick, LP_BtnR);
			// Only the first row takes the extra top margin from the "Space" setting.
			if(i==0)
				theLayout.addView(theRowLayout, LP_RowFirst);
			else 
				theLayout.addView(theRowLayout, LP_Row);
		}
		return theLayout;
	}

	public void SetSkin()
	{
		
	}
	
	/**
	 * Re-reads the colors, repaints the outer background and any top and bottom bars, then asks
	 * the view manager to reset its color set. The rows are not repainted here; each one picks up
	 * the new mRowBkgColor on its next touch release through mOnTouchListener.
	 */
	public void ResetView()
	{
		mTextSize = myApp.GetTdxSizeSetV2().GetSettingFontInfo("FontFunc");
		mBkgColor = myApp.GetTdxColorSetV2().GetSettingColor("BackColor");
		mFgxColor = myApp.GetTdxColorSetV2().GetSettingColor("DivideColor");
		mTextColor = myApp.GetTdxColorSetV2().GetSettingColor("TxtColor");
		mRowBkgColor = myApp.GetTdxColorSetV2().GetSettingColor("BackColor1");
		mSkinLayout.setBackgroundColor(mBkgColor);
		UITopBar topbar = myApp.GetViewManage().GetTopBar();
		if(topbar!=null)
			topbar.ResetView();
		UIBottomBar botbar = myApp.GetViewManage().GetBottomBar();
		if(botbar!=null)
			botbar.ResetView();
		
		myApp.GetViewManage().ResetColoSet();
	}
	
	@Override
	public int onNotify(int messageID, tdxParam param, int ctrlPtr) {
		return super.onNotify(messageID, param, ctrlPtr);	
	}
	
	@Override
	public void ExitView()
	{
		super.ExitView();
		SetSkin();
	}
}
