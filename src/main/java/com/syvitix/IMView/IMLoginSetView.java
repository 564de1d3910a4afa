/*
 * Shows three switch-style checkboxes for saving the password, automatic login and automatic image
 * loading, each stored as a 0/1 int through sp and editor under IM_SAVEMM, IM_ZDLOGIN and
 * IM_ZDLOADPIC. InitView reads the stored values and sets each box's drawable and checked state.
 * onCheckedChanged tells the boxes apart by resource id, swaps the drawable, writes the new value
 * and commits it. Turning automatic login on also writes IM_SAVEMM as 1.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;

import com.syvitix.AndroidCore.tdxIMResourceUtil;

public class IMLoginSetView extends IMBaseView implements CompoundButton.OnCheckedChangeListener
	{

		private Context mContext;
		private CheckBox mSaveMm;
		private CheckBox mZdLogin;
		private CheckBox mZdLoadPic;
		/**
		 * Values as read in InitView, where 0 means off and any other value means on.
		 */
		private int mIsSaveMm;
		private int mIsZdLogin;
		private int mIsZdLoadPic;
		private final static int SAVE_PASWD = 1;
		private final static int AUTO_LOGIN = 2;
		private final static int AUTO_LOADIMAGE = 3;
		protected LinearLayout mLayout = null;

		

		public IMLoginSetView(Context context){
			super(context);
			mPhoneTobBarTxt = "辅助设置";
			mPhoneTopbarType = 3;
		}

		@Override
		public View InitView(Handler ahandler, Context context) {
			super.InitView(ahandler,context);
			// onCheckedChanged resolves ids and drawables through this context, so it must be set
			// before any box can change.
			mContext = context;
			ScrollView mScrollView = new ScrollView(context);
			mScrollView.setBackgroundColor(Color.WHITE);
			mScrollView.setVerticalScrollBarEnabled(false);
			mLayout = (LinearLayout) LayoutInflater.from(context).inflate(
					tdxIMResourceUtil.getLayoutId(mContext, "im_login_set"), null);			
			TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
					myApp.GetWidth()/3, myApp.GetCtrlHeight());
			layoutParams.setMargins(0, 5, 8, 0);
			mSaveMm = (CheckBox)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "Control_slip_savepaswd"));
			mSaveMm.setOnCheckedChangeListener(this);
			mZdLogin = (CheckBox)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "Control_slip_autologin"));
			mZdLogin.setOnCheckedChangeListener(this);
			mZdLoadPic = (CheckBox)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "Control_slip_downloadimage"));
			mZdLoadPic.setOnCheckedChangeListener(this);
		
			mIsSaveMm = sp.getInt("IM_SAVEMM",0);
			mIsZdLogin = sp.getInt("IM_ZDLOGIN",0);
			mIsZdLoadPic = sp.getInt("IM_ZDLOADPIC", 0);
			// The listeners are already attached, so setChecked(true) on an unchecked box fires
			// onCheckedChanged, which writes the same value again and commits; setChecked(false)
			// on a box that is already unchecked fires nothing.
			if (mIsSaveMm == 0)
			{
				mSaveMm.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_off")));
				mSaveMm.setChecked(false);
			}else{
				mSaveMm.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_on")));
				mSaveMm.setChecked(true);
			}
			if (mIsZdLogin == 0)
			{
				mZdLogin.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_off")));
				mZdLogin.setChecked(false);	
			}else{
				mZdLogin.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_on")));
				mZdLogin.setChecked(true);
			}
			// When IM_ZDLOADPIC is stored as on, the setChecked(true) below also shows the "not
			// yet available" toast each time the screen opens.
			if (mIsZdLoadPic == 0)
			{
				mZdLoadPic.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_off")));
				mZdLoadPic.setChecked(false);	
			}else{
				mZdLoadPic.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_on")));
				mZdLoadPic.setChecked(true);
			}
			mScrollView.addView(mLayout);
			SetShowView(mScrollView);
			return mScrollView;
		}
		
		@Override
		public void tdxReActivity() {
			super.tdxActivity();
		}
		@Override
		public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			Log.d("XXF","arg0.getId()" + "  " + arg0.getId());
			// Ids are resolved by name at runtime, so they are compared one by one instead of in a
			// switch.
			if (arg0.getId()==tdxIMResourceUtil.getId(mContext, "Control_slip_savepaswd")) {
				//密码处理
				if (arg1) {	
					mSaveMm.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_on")));
					editor.putInt("IM_SAVEMM", 1);
				}
				else {
					mSaveMm.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_off")));
					editor.putInt("IM_SAVEMM", 0);
				}
				editor.commit();
			} else if (arg0.getId()==tdxIMResourceUtil.getId(mContext, "Control_slip_autologin")) {
				if (arg1) {
					mZdLogin.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_on")));
					editor.putInt("IM_ZDLOGIN", 1);
					//自动登录勾上会出现保存密码一起勾上
					mSaveMm.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_on")));
					editor.putInt("IM_SAVEMM", 1);
				} else {
					mZdLogin.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_off")));
					editor.putInt("IM_ZDLOGIN", 0);
				}	
				editor.commit();
			}else if(arg0.getId()==tdxIMResourceUtil.getId(mContext, "Control_slip_downloadimage")){
				// The toast appears on every change, but the new value is still stored and
				// committed.
				ToastTs("此功能暂未开放");
				if (arg1) {
					mZdLoadPic.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_on")));
					editor.putInt("IM_ZDLOADPIC", 1);
				} else {
					mZdLoadPic.setButtonDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "switch_off")));
					editor.putInt("IM_ZDLOADPIC", 0);
				}	
				editor.commit();
				}
				}
		}
