/*
 * Builds a horizontal title bar in code: a back button on the left and a centred title taking the
 * remaining width, both coloured from the app's V2 top-bar colours. A back tap goes to whichever
 * listener was set last. Callers place GetShowView in their own layout.
 */
package com.syvitix.yht;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;

/**
 * 二级界面容器(tdxSecondActivity)的标题栏: 返回按钮和标题
 */
public class tdxSecondTopBar
{
	public interface tdxSecondTopbarBtnClickListener
	{
		public void onClickBack();
	}

	private LinearLayout mLayout = null;
	private TextView mTxtTitle = null;
	private tdxSecondTopbarBtnClickListener mListener = null;

	public tdxSecondTopBar(Context context)
	{
		App myApp = (App) context.getApplicationContext();
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));

		Button btnBack = new Button(context);
		btnBack.setText("返回");
		btnBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The listener is read when the click happens, so it can be set or replaced after
				// construction; with none set the tap does nothing.
				if (mListener != null)
					mListener.onClickBack();
			}
		});

		mTxtTitle = new TextView(context);
		mTxtTitle.setGravity(Gravity.CENTER);
		mTxtTitle.setTextColor(myApp.GetTdxColorSetV2().GetTopBarColor("TxtColor"));

		mLayout.addView(btnBack, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// A width of 0 with weight 1 gives the title all the width left after the back button.
		mLayout.addView(mTxtTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
	}

	public void SetTopbarTxt(String strTxt)
	{
		mTxtTitle.setText(strTxt == null ? "" : strTxt);
	}

	public void SetTopBarBtnCLickListener(tdxSecondTopbarBtnClickListener listener)
	{
		mListener = listener;
	}

	public View GetShowView()
	{
		return mLayout;
	}
}
