/*
 * Shows a quote-screen top bar with a watch-list toggle, an info text and buy/sell buttons. The
 * constructor builds the views and their RelativeLayout rules, and InitView places them, adding
 * buy and sell only when system state 4 is 0. Adding to the watch list happens at once on click.
 * Removing opens a confirmation dialog, and its result arrives in onNotify, which sends the notice
 * and flips bAddZxg and the icons. bAddZxg is the state the click handler and onNotify share.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;

public class UIPhoneHqBar extends UITopBar
{
	/**
	 * Dialog ID passed to OpenDialog and matched again in onNotify.
	 */
	protected static final int TOOLBAR_OPZXGDLG = 1;
	/**
	 * View IDs that the RelativeLayout rules use to place views relative to each other.
	 */
	private static final int TOOLBAR_BUY = 1;
	private static final int TOOLBAR_TEXT = 2;
	private static final int TOOLBAR_SELL = 3;
	private static final int TOOLBAR_ZXGBTN = 4;
	protected tdxTextView mTextView = null;
	protected tdxImageButton mZxgBtn = null;
	protected tdxButton mBuyBtn = null;
	protected tdxButton mSellBtn = null;
	protected RelativeLayout.LayoutParams LP_BUY = null;
	protected RelativeLayout.LayoutParams LP_TEXT = null;
	protected RelativeLayout.LayoutParams LP_SELL = null;
	protected RelativeLayout.LayoutParams LP_ZXGBTN = null;
	protected boolean bAddZxg = true;
	/**
	 * Widths in base units, multiplied by GetHRate when the layout params are built.
	 */
	private static int TOOLBAR_TEXT_WIDTH = 170;
	private static int TOOLBAR_BTN_WIDTH = 100;

	public UIPhoneHqBar(Context context, Handler aHandler)
	{
		super(context, aHandler);
		// The initial watch-list state comes from the root view. bAddZxg is true while the stock is
		// not on the list: the "up" (add) icons show then, and the "down" icons once it is added.
		bAddZxg = myApp.GetRootView().IsAddZxg();
		//自选按钮
		mZxgBtn = new tdxImageButton(context);
		mZxgBtn.setId(TOOLBAR_ZXGBTN);
		// A fully transparent background leaves only the resource images set by SetResName
		// visible.
		mZxgBtn.getBackground().setAlpha(0);
		if(bAddZxg)
			mZxgBtn.SetResName("btn_spin_up", "btn_spin_up_p");
		else
			mZxgBtn.SetResName("btn_spin_down", "btn_spin_down_p");
		mZxgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adding needs no confirmation, so the state and icon change right away.
				if(bAddZxg) {
					bAddZxg = false;
					myApp.GetRootView().NotifyNdkRoot(16544, "ZXG");
					mZxgBtn.SetResName("btn_spin_down", "btn_spin_down_p");
				} else {
					// Removal only opens the dialog; bAddZxg stays unchanged until onNotify
					// receives this dialog's ID.
					OpenDialog(TOOLBAR_OPZXGDLG, "提示", "确定删除自选股？",
							"确定", "取消", null);
				}
			}
		});
		
		//交易按钮
		int nFont = (int) (myApp.GetNormalSize() * 1.2);
		mBuyBtn = new tdxButton(context);
		mBuyBtn.setId(TOOLBAR_BUY);
		mBuyBtn.setText(myApp.ConvertJT2FT("买入"));
		mBuyBtn.setTextSize(nFont);
		mBuyBtn.setTextColor(myApp.GetTdxColorSetV2().GetBottomBarColor("TxtColor"));
		mBuyBtn.getBackground().setAlpha(0);
		mBuyBtn.SetResName("textbutton","textbutton_p");
		mBuyBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	// Buy and sell send the same message, told apart only by the argument "0" or "1".
            	myApp.GetRootView().NotifyNdkRoot(16652,"0");
            }
        });
		mSellBtn = new tdxButton(context);
		mSellBtn.setId(TOOLBAR_SELL);
		mSellBtn.setText(myApp.ConvertJT2FT("卖出"));
		mSellBtn.setTextSize(nFont);
		mSellBtn.setTextColor(myApp.GetTdxColorSetV2().GetBottomBarColor("TxtColor"));
		mSellBtn.getBackground().setAlpha(0);
		mSellBtn.SetResName("textbutton","textbutton_p");		
		mSellBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	myApp.GetRootView().NotifyNdkRoot(16652,"1");
            }
        });		
		
		mTextView = new tdxTextView(context, Paint.ANTI_ALIAS_FLAG);
		mTextView.setId(TOOLBAR_TEXT);
		mTextView.setTextSize((int)(nFont * 1.15));
		mTextView.setTextColor(myApp.GetTdxColorSetV2().GetBottomBarColor("TxtColor"));
		mTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTextView.setText(myApp.GetRootView().GetTopBarInfo());

		// Both margins scale with the horizontal rate, including the top one.
		int nTop = (int) (5 * myApp.GetHRate());
		int nRight = (int) (10 * myApp.GetHRate());
		
		LP_ZXGBTN = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_ZXGBTN.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);		
		LP_ZXGBTN.setMargins(0, nTop, 0, 0);
		
		LP_TEXT = new RelativeLayout.LayoutParams((int)(TOOLBAR_TEXT_WIDTH * myApp.GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
		// Needs mZxgBtn's ID, which is set earlier in the constructor.
		LP_TEXT.addRule(RelativeLayout.RIGHT_OF, mZxgBtn.getId());		

		LP_BUY = new RelativeLayout.LayoutParams((int)(TOOLBAR_BTN_WIDTH * myApp.GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
		// Buy is placed left of sell, and sell is pinned to the right edge.
		LP_BUY.addRule(RelativeLayout.LEFT_OF, mSellBtn.getId());
		LP_BUY.setMargins(0, nTop, nRight, nTop);
		
		LP_SELL = new RelativeLayout.LayoutParams((int)(TOOLBAR_BTN_WIDTH * myApp.GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_SELL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);		
		LP_SELL.setMargins(0, nTop, nRight, nTop);
		
		mZxgBtn.setLayoutParams(LP_ZXGBTN);
		mTextView.setLayoutParams(LP_TEXT);
		mBuyBtn.setLayoutParams(LP_BUY);
		mSellBtn.setLayoutParams(LP_SELL);
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);

		// Set again from the argument after the superclass call.
		mHandler = ahandler;

		mlayout = new RelativeLayout(context);
		int nBackClr = myApp.GetTdxColorSetV2().GetBottomBarColor("BackColor"); 
		mlayout.setBackgroundColor(nBackClr);
		SetShowView(mlayout);

		mlayout.addView(mZxgBtn);
		mlayout.addView(mTextView);
		// The buy and sell buttons are added together, because the buy button's LEFT_OF rule
		// refers to the sell button.
		if(myApp.GetRootView().GetXtState(4) == 0)
		{
			mlayout.addView(mBuyBtn);
			mlayout.addView(mSellBtn);
		}	  
		
		return mlayout;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch (nMsgID)
		{
			case 1342177297:
			{
				// Handled only when there are exactly two parameters and the first has type 0;
				// that first parameter is read as the dialog ID.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
				{
					int nDialogId = Integer.parseInt(param.getParamByNo(0));
					if(nDialogId == TOOLBAR_OPZXGDLG)
					{
						// The same watch-list notice as on adding is sent, then bAddZxg and the
						// icons flip so they match the new state.
						myApp.GetRootView().NotifyNdkRoot(16544, "ZXG");
						if(bAddZxg){
							bAddZxg = false;					
							mZxgBtn.SetResName("btn_spin_down","btn_spin_down_p");
						}else{
							bAddZxg = true;
							mZxgBtn.SetResName("btn_spin_up","btn_spin_up_p");
						}
					}
				}			
				break;
			}
			default:
				break;
		}

		// Every message, handled or not, is also passed on to the superclass.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

}
