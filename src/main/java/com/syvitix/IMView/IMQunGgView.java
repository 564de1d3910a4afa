/*
 * Shows a group announcement as centred text, or a placeholder when it is empty. The text comes
 * from the bundle's "content" when "flag" is true, and otherwise from the stored group's
 * mQunNotice. setBundleData must therefore run before InitView.
 */
package com.syvitix.IMView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("NewApi")
public class IMQunGgView extends IMBaseView {


	protected LinearLayout mLayout = null;
	private int mQunID = -1;
	/**
	 * When true, InitView shows mQungg and skips the stored group lookup.
	 */
	private boolean mFlag = false;;
	private String mQungg = "";

	public IMQunGgView(Context context) {
		super(context);
		mPhoneTobBarTxt = "群公告";
		mPhoneTopbarType = 3;
	}

	
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setBackgroundColor(Color.rgb(241, 241, 241));
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		layoutScroll.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView mTextView = new TextView(mContext);	
		// With mFlag false, the group is looked up by mQunID and its stored notice is used.
		String szQunGg = mFlag?mQungg:mImDataManage.GettdxImQunByQunId(mQunID).mQunNotice;	
		if (szQunGg.isEmpty()) {
			mTextView.setText("暂无群公告");
		}
		else {
			mTextView.setText(szQunGg);			
			// The link mask together with the movement method below makes detected links in the
			// notice tappable.
			mTextView.setAutoLinkMask(0x0f);
			mTextView.setGravity(Gravity.CENTER);
			// Uses 0.9 times the normal size, truncated to int; a normal size of 20 gives 18.
			mTextView.setTextSize((int)(myApp.GetNormalSize()*0.9));
			mTextView.setMovementMethod(LinkMovementMethod.getInstance());
		}		
		
		layoutScroll.addView(mTextView);

		SetShowView(layoutScroll);

		return layoutScroll;
	}
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null && data.containsKey("qunid")) {
			// "flag" and "content" are both required; with only "qunid" present, the stored notice
			// is used.
			if (data.containsKey("flag") && data.containsKey("content")) {
				mQunID = data.getInt("qunid");
				mFlag = data.getBoolean("flag");
				mQungg = data.getString("content");
			}
			else {
				mQunID = data.getInt("qunid");
			}
		}
	}
}
