/*
 * Shows a fixed line of help text, centred on a light grey vertical layout. The text size is 0.7
 * of the app's normal size, so a normal size of 20 gives 14.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 帮助界面
 */
public class IMSystemView extends IMBaseView
{
	protected LinearLayout mLayout = null;
	
	public IMSystemView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "版本信息";
		mPhoneTopbarType = 3;
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setBackgroundColor(Color.rgb(241, 241, 241));
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		layoutScroll.setGravity(Gravity.CENTER);
		
		//主视图
        TextView mTextView = new TextView(mContext);
        mTextView.setText("   通达信Android版即时通讯工具，欢迎提意见以及bug!");
        mTextView.setTextSize((float)(myApp.GetNormalSize()*0.7));
        layoutScroll.addView(mTextView);
		
		SetShowView(layoutScroll);
		
		return layoutScroll;
	}

}
