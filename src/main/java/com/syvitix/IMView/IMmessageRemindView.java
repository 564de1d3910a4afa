/*
 * Lets the user switch ring and vibrate alerts for messages on or off. Each setting is stored as 0
 * or 1 under "RINGING" and "VIBRATE" through the inherited sp and editor. InitView reads the
 * stored values and sets each checkbox's switch image and checked state. onCheckedChanged then
 * swaps the image and writes the new value on every toggle. The listeners are attached before
 * setChecked is called, so a stored 1 fires onCheckedChanged during InitView and writes 1 back.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;

import com.syvitix.AndroidCore.tdxIMResourceUtil;

/**
 * 消息提醒界面
 */
public class IMmessageRemindView extends IMBaseView implements CompoundButton.OnCheckedChangeListener
{
	
	protected LinearLayout mLayout = null;	
	
	/**
	 * Both checkboxes share this view as their listener, and onCheckedChanged tells them apart by
	 * resource id.
	 */
	private CheckBox mRingingCheckBox;
	private CheckBox mVibrateCheckBox;
	
	private int mIsRinging; //响铃提醒 0，1代表不选中，选中
	private int mIsVibrate; //震动提醒	
	
	/**
	 * Hides the inherited mContext; it is set at the start of InitView and used later by
	 * onCheckedChanged, so callbacks depend on InitView having run.
	 */
	private Context mContext;

	public IMmessageRemindView(Context context) 
	{
		super(context);
		mPhoneTobBarTxt = "消息提醒";
		mPhoneTopbarType = 3;
		
	}
	
	
	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		mContext = context;
    			
		ScrollView mScrollView=new ScrollView(context);
		mScrollView.setBackgroundColor(Color.WHITE);
		mScrollView.setVerticalScrollBarEnabled(false);		
		mLayout = (LinearLayout)LayoutInflater.from(context).inflate(tdxIMResourceUtil.getLayoutId(mContext, "im_message_remind"), null);
		
		TableRow.LayoutParams mCurrentLayoutParam = new TableRow.LayoutParams(myApp.GetWidth() / 3, myApp.GetCtrlHeight());
		mCurrentLayoutParam.setMargins(0, 5, 8, 0);
		
		mRingingCheckBox=(CheckBox)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "messageremind_ringing_checkbox"));	
		mRingingCheckBox.setOnCheckedChangeListener(this);
		
		mVibrateCheckBox=(CheckBox)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "messageremind_vibrate_checkbox"));	
		mVibrateCheckBox.setOnCheckedChangeListener(this);
		
		// A missing key reads as 0, so both alerts start off on first use.
		mIsRinging = sp.getInt("RINGING", 0);
		mIsVibrate = sp.getInt("VIBRATE", 0);
		
		//使之初始化
		if(mIsRinging == 0)
		{
			// The drawable is set explicitly because setChecked(false) on an unchecked box does
			// not fire the listener, which would otherwise set it.
			mRingingCheckBox.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_off")));
			mRingingCheckBox.setChecked(false);
		}
		else
		{
			mRingingCheckBox.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_on")));
			mRingingCheckBox.setChecked(true);
		}
		
		if(mIsVibrate == 0)
		{
			mVibrateCheckBox.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_off")));
			mVibrateCheckBox.setChecked(false);
		}
		else
		{
			mVibrateCheckBox.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_on")));
			mVibrateCheckBox.setChecked(true);
		}
		
		mScrollView.addView(mLayout);
		SetShowView(mScrollView);
		
		return mScrollView;
	}

	@Override
	public void tdxReActivity()
	{
		super.tdxReActivity();
		
	}
	
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) 
	{
		// The id name is resolved again on each call and compared with the view's id to pick which
		// setting changed.
		if(arg0.getId() == tdxIMResourceUtil.getId(mContext, "messageremind_ringing_checkbox"))
		{
			
			if(arg1)
			{
				mRingingCheckBox.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_on")));	
				editor.putInt("RINGING", 1);
			}
			else
			{
				mRingingCheckBox.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_off")));
				editor.putInt("RINGING", 0);
			}
			// Commits after every toggle, so each change is written at once rather than batched.
			editor.commit();
		}
		else if(arg0.getId() == tdxIMResourceUtil.getId(mContext, "messageremind_vibrate_checkbox"))
		{
			if(arg1)
			{
				mVibrateCheckBox.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_on")));
				editor.putInt("VIBRATE", 1);
			}
			else
			{
				mVibrateCheckBox.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_off")));
				editor.putInt("VIBRATE", 0);
			}
			editor.commit();
		}
	}
	
}
