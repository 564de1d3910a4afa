/*
 * Builds a centered vertical layout holding one text line. Its colors come from the color set's
 * BackColor and TxtColor entries, and its text passes through ConvertJT2FT. mLayout and mszText
 * are protected, so a subclass can change the text in its constructor and add views after calling
 * this InitView.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;

/**
 * 启动界面: 程序初始化时显示, 打开第一个界面时被替换(见 UIViewManage.CreateUIView)
 */
public class UIInitView extends UIViewBase
{
	protected LinearLayout mLayout = null;
	/**
	 * Read only inside InitView, so a subclass must set it before InitView runs, as UIIntroView
	 * does in its constructor.
	 */
	protected String mszText = "正在初始化...";

	public UIInitView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = " ";
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setGravity(Gravity.CENTER);
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));
		SetShowView(mLayout);

		TextView theTextView = new TextView(context);
		theTextView.setText(myApp.ConvertJT2FT(mszText));
		theTextView.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
		theTextView.setTextSize(myApp.GetNormalSize());
		mLayout.addView(theTextView);

		return mLayout;
	}
}
