/*
 * Shows four page-indicator images in a horizontally centred row and marks the current page among
 * them. The constructor creates the images and their layout parameters, InitView places them in a
 * RelativeLayout, and SetCurFlagNum swaps the image of the chosen flag. Only that flag's image
 * changes; the others keep whatever image they had.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxImageButton;

public class UIFlagBar extends UITopBar 
{
	/**
	 * Flag width in unscaled units, later multiplied by the horizontal rate.
	 */
	private int TOOLBAR_FLAG_WIDTH = 16;	
	protected ImageView mFlagA = null;
	protected ImageView mFlagB = null;
	protected ImageView mFlagC = null;
	protected ImageView mFlagD = null;
	private static final int FLAG_A = 1;
	private static final int FLAG_B = 2;
	private static final int FLAG_C = 3;
	private static final int FLAG_D = 4;
	protected RelativeLayout.LayoutParams LP_A = null;
	protected RelativeLayout.LayoutParams LP_B = null;
	protected RelativeLayout.LayoutParams LP_C = null;
	protected RelativeLayout.LayoutParams LP_D = null;
	protected boolean bAddZxg = true;
	public UIFlagBar(Context context,Handler aHandler) 
	{
		super(context,aHandler);
		
		mFlagA = new tdxImageButton(context);
		mFlagA.setId(FLAG_A);
		mFlagA.getBackground().setAlpha(0);
		mFlagA.setImageDrawable(myApp.GetResDrawable("img_pagenum"));
		mFlagB = new tdxImageButton(context);
		mFlagB.setId(FLAG_B);
		mFlagB.getBackground().setAlpha(0);
		mFlagB.setImageDrawable(myApp.GetResDrawable("img_pagenum"));
		mFlagC = new tdxImageButton(context);
		mFlagC.setId(FLAG_C);
		mFlagC.getBackground().setAlpha(0);
		mFlagC.setImageDrawable(myApp.GetResDrawable("img_pagenum"));
		mFlagD = new tdxImageButton(context);
		mFlagD.setId(FLAG_D);
		mFlagD.getBackground().setAlpha(0);
		mFlagD.setImageDrawable(myApp.GetResDrawable("img_pagenum"));
		
		// Example with a horizontal rate of 2 on a 1080-wide screen: nWidth is 32, the row is 128
		// wide, and nSpace is (1080-128)/2 = 476, so 476 + 128 + 476 fills the screen and the row
		// is centred.
		int nWidth = (int)(TOOLBAR_FLAG_WIDTH*myApp.GetHRate());
		int nSpace = (myApp.GetWidth() - nWidth*4)/2;
		// The int cast truncates toward zero: with a vertical rate of 1.5 the value -6.5 becomes
		// -6, a negative bottom margin.
		int nMaginB = (int)(-4*myApp.GetVRate()-0.5);

		
		LP_A = new RelativeLayout.LayoutParams(nWidth,RelativeLayout.LayoutParams.MATCH_PARENT);
		// Only the first flag is anchored to the parent, using the centring margin. B, C and D
		// chain to its right through RIGHT_OF, which needs the distinct ids 1 to 4 set above.
		LP_A.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE );
		LP_A.setMargins(nSpace, 0, 0, nMaginB);
		
		LP_B = new RelativeLayout.LayoutParams(nWidth,RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_B.addRule(RelativeLayout.RIGHT_OF, mFlagA.getId() );
		LP_B.setMargins(0, 0, 0, nMaginB);

		LP_C = new RelativeLayout.LayoutParams(nWidth,RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_C.addRule(RelativeLayout.RIGHT_OF, mFlagB.getId() );
		LP_C.setMargins(0, 0, 0, nMaginB);

		
		LP_D = new RelativeLayout.LayoutParams(nWidth,RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_D.addRule(RelativeLayout.RIGHT_OF, mFlagC.getId() );
		LP_D.setMargins(0, 0, 0, nMaginB);

		mFlagA.setLayoutParams(LP_A);
		mFlagB.setLayoutParams(LP_B);
		mFlagC.setLayoutParams(LP_C);
		mFlagD.setLayoutParams(LP_D);
	}
	
	
	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		super.InitView(ahandler, context);
		
        mHandler = ahandler;
        
        // The flags come from the constructor, so a second InitView on the same instance would add
        // views that already have a parent, which Android rejects with an IllegalStateException.
        mlayout = new RelativeLayout(context);
        SetShowView(mlayout);
		
        mlayout.addView(mFlagA);
        mlayout.addView(mFlagB);
        mlayout.addView(mFlagC);
        mlayout.addView(mFlagD);

		return mlayout;
	}
	
	public void SetCurFlagNum(int nCurNo)
	{
		{
			// Values 0 to 3 select flags A to D, and any other value leaves every image unchanged.
			switch (nCurNo)
			{
			case 0:
				if(mFlagA!=null)
				{
					mFlagA.setImageDrawable(myApp.GetResDrawable("img_curpage"));
				}
				break;
			case 1:
				if(mFlagB!=null)
				{
					mFlagB.setImageDrawable(myApp.GetResDrawable("img_curpage"));
				}
				break;
			case 2:
				if(mFlagC!=null)
				{
					mFlagC.setImageDrawable(myApp.GetResDrawable("img_curpage"));
				}
				break;
			case 3:
				if(mFlagD!=null)
				{
					mFlagD.setImageDrawable(myApp.GetResDrawable("img_curpage"));
				}
				break;
			}
		}
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) 
	{
		int nRet = 0;
		// With only a default branch, every message goes to UITopBar, and its result is returned.
		switch (nMsgID)
		{
		default:
			nRet = super.onNotify(nMsgID, param, nCtrlPtr);
			break;
		}
		return nRet;
		
	}
}
