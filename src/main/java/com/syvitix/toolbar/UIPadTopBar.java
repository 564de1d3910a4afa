/*
 * Builds the pad top bar as a skin-coloured RelativeLayout holding one centred title TextView,
 * which SetToolBarText fills. ResetView re-applies only the background colour, so the title keeps
 * the text colour read in InitView.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Pad顶部条: 居中显示标题
 */
public class UIPadTopBar extends UITopBar
{
	private TextView mTextView = null;

	public UIPadTopBar(Context context, Handler aHandler)
	{
		super(context, aHandler);
		mClassName = "com.syvitix.toolbar.UIPadTopBar";
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		mHandler = ahandler;
		mlayout = new RelativeLayout(context);
		mlayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));
		SetShowView(mlayout);

		mTextView = new TextView(context);
		mTextView.setTextColor(myApp.GetTdxColorSetV2().GetTopBarColor("TxtColor"));
		mTextView.setTextSize(myApp.GetNormalSize());
		RelativeLayout.LayoutParams LP_Text = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		LP_Text.addRule(RelativeLayout.CENTER_IN_PARENT);
		mlayout.addView(mTextView, LP_Text);

		return mlayout;
	}

	@Override
	public void ResetView()
	{
		super.ResetView();
		// The layout exists only after InitView, so a reset before then does nothing beyond the
		// base class.
		if(mlayout != null)
			mlayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));
	}

	@Override
	public void SetToolBarText(String str)
	{
		// Null text is ignored and the previous title stays; before InitView there is no title
		// view, so the call has no effect.
		if(mTextView != null && str != null)
			mTextView.setText(str);
	}
}
