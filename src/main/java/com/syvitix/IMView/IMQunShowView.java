/*
 * Sets up a group-list screen whose content is a vertical LinearLayout built in code and shown as
 * it is. The member-id list is created in the constructor, so it exists before InitView runs.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class IMQunShowView extends IMBaseView{

	protected LinearLayout mLayout = null;	
	private int mTqID = -1;
	private String szName;
	private String szZsbh;
	private String szSex;
	private String szDh;
	private String szPhone;
	private String szEmail;
	private String szDeparent;
	private String szGrjj;
	
	public IMQunShowView(Context acontext) {
		super(acontext);
		mPhoneTobBarTxt = "群列表";
		mPhoneTopbarType = 3;
		mListQunMember = new ArrayList<Integer>();
	}
	
	/**
	 * Group member ids. The constructor assigns it an empty list, which overrides this null
	 * initialiser.
	 */
	protected ArrayList<Integer> mListQunMember = null;// 群成员列表
	
	@Override
	public View InitView(Handler ahandler, Context acontext) {
		super.InitView(ahandler, acontext);
		
		LinearLayout.LayoutParams LP_LL = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		ScrollView scrollView = new ScrollView(acontext);
		mLayout = new LinearLayout(acontext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		TextView tvw2 = new TextView(mContext);
		
		
		// Only mLayout is handed to SetShowView and returned. The ScrollView and TextView made
		// above are not added to it.
		SetShowView(mLayout);
		return mLayout;
	}
	
	
	@Override
	public void tdxReActivity() {
		super.tdxActivity();
	}
}
