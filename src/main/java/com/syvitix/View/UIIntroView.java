package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;

/**
 * 介绍界面: 点"进入"后载入默认布局并打开第一个界面(消息1342177285)
 */
public class UIIntroView extends UIViewBase
{
	private LinearLayout mLayout = null;

	public UIIntroView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "介绍";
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
		theTextView.setText(myApp.ConvertJT2FT("行情 交易 资讯"));
		theTextView.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
		theTextView.setTextSize(myApp.GetNormalSize());
		mLayout.addView(theTextView);

		Button theEnterBtn = new Button(context);
		theEnterBtn.setText(myApp.ConvertJT2FT("进入"));
		theEnterBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHandler != null)
					mHandler.sendEmptyMessage(1342177285);
			}
		});
		mLayout.addView(theEnterBtn);

		return mLayout;
	}
}
