/*
 * Reuses the parent's centered text layout with its own text. It adds an enter button below that
 * text, which posts one empty message to the view's handler.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

/**
 * 介绍界面: 点"进入"后载入默认布局并打开第一个界面(消息1342177285)
 */
public class UIIntroView extends UIInitView
{
	public UIIntroView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "介绍";
		mszText = "行情 交易 资讯";
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);

		Button theEnterBtn = new Button(context);
		theEnterBtn.setText(myApp.ConvertJT2FT("进入"));
		theEnterBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is sent while the handler is unset.
				if (mHandler != null)
					mHandler.sendEmptyMessage(1342177285);
			}
		});
		mLayout.addView(theEnterBtn);

		return mLayout;
	}
}
