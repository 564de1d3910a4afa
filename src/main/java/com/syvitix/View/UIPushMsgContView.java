/*
 * Shows one message's title, subtitle and body as three stacked text views inside a scroll view.
 * setBundleData copies the texts from the bundle into fields, and InitView reads those fields once
 * while it builds the views. The bundle therefore has to be set before InitView; later changes to
 * the fields do not reach the shown text.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxTextView;

/**
 * One push message as opened from the message list: title, time line and content.
 */
public class UIPushMsgContView extends UIViewBase
{
	/**
	 * These start as empty strings, so a view built without bundle data shows blank text.
	 */
	private String mszTitle = "";
	private String mszSubTitle = "";
	private String mszCont = "";

	public UIPushMsgContView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "消息内容";
		mPhoneTopbarType = 15;
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		mHandler = ahandler;

		ScrollView scrollView = new ScrollView(context);
		SetShowView(scrollView);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Padding of 20 scaled by the app's height rate, applied on all four sides.
		int nEdge = (int)(20 * myApp.GetHRate());
		layout.setPadding(nEdge, nEdge, nEdge, nEdge);
		layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridColor("BackColor"));

		tdxTextView txtTitle = new tdxTextView(context, 0);
		txtTitle.setText(mszTitle);
		txtTitle.setGravity(Gravity.CENTER);
		txtTitle.setTextSize(myApp.GetNormalSize());
		txtTitle.setTextColor(myApp.GetTdxColorSetV2().GetGridColor("NameColor"));
		tdxTextView txtSubTitle = new tdxTextView(context, 1);
		txtSubTitle.setText(mszSubTitle);
		txtSubTitle.setGravity(Gravity.CENTER);
		txtSubTitle.setTextColor(myApp.GetTdxColorSetV2().GetGridColor("CodeColor"));
		tdxTextView txtCont = new tdxTextView(context, 0);
		txtCont.setText(mszCont);
		txtCont.setTextColor(myApp.GetTdxColorSetV2().GetGridColor("NameColor"));

		layout.addView(txtTitle);
		layout.addView(txtSubTitle);
		layout.addView(txtCont);
		scrollView.addView(layout);
		return scrollView;
	}

	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		if (data != null)
		{
			// The "" defaults leave a field empty when its key is absent.
			mszTitle = data.getString("msgtitle", "");
			mszSubTitle = data.getString("msgsubtitle", "");
			mszCont = data.getString("msgcont", "");
		}
	}
}
