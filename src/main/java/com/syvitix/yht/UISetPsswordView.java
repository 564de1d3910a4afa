/*
 * Builds a registration-success screen: a blue top band with an icon and a success caption, and
 * below it a prompt, two masked password inputs and a confirm button, all inside one vertical
 * scroll view. InitView creates the scroll view and its single inner layout, then the top and
 * bottom containers, and only then calls initTopView and initBottomView, which fill those
 * containers. The two containers are attached to the inner layout afterwards, top first, so they
 * stack in that order.
 */
package com.syvitix.yht;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxEditLabel;

public class UISetPsswordView extends UIViewBase {

	private ScrollView mScrollView = null;
	private LinearLayout mLayout = null;	
	private LinearLayout mLayoutTop = null;
	private LinearLayout mLayoutBottom = null;

	private tdxEditLabel mLabelMm = null;		    //密码输入框
	private tdxEditLabel mLabelMmAgain = null;		//密码再次确认
	private tdxButton    mBtnConfirm = null;		//确定按钮

	/**
	 * Left and right margin used by every row of the bottom section: 20 scaled by
	 * myApp.GetHRate(), so a rate of 1.5 gives 30 px. It is computed once, in the field
	 * initializer, so a later change in the rate is not picked up.
	 */
	private int          nHMargin =(int)(20*myApp.GetHRate()); 	   //水平控件间隔
	
	public UISetPsswordView(Context context) {
		super(context);
		mPhoneTobBarTxt = "设置密码";
		mPhoneTopbarType = 23;
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		// Base initialization runs before any child view is built; the children below are created
		// with the inherited mContext and mHandler.
		super.InitView(ahandler,context);
		mScrollView = new ScrollView(mContext);
		mLayout=new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		//设置滚动视图背景色
		mScrollView.setBackgroundColor(Color.WHITE);
		// A ScrollView accepts only one direct child, so every other view goes into mLayout rather
		// than into the scroll view itself.
		mScrollView.addView(mLayout);
		
		// The same scroll view handed to SetShowView is also the value this method returns.
		SetShowView(mScrollView);

		//子容器顶部
		LayoutParams lp_top = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		LayoutParams lp_bottom = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		    mLayoutTop = new LinearLayout(context);
		    mLayoutTop.setOrientation(LinearLayout.VERTICAL);
		    mLayoutTop.setBackgroundColor(Color.rgb(74,145,214));

			mLayoutBottom = new LinearLayout(context);
			mLayoutBottom.setOrientation(LinearLayout.VERTICAL);

			// Both helpers add children to mLayoutTop and mLayoutBottom, so they must run after
			// those two containers are created; called earlier, they would dereference null
			// fields.
			initTopView();
			initBottomView();

		// Adding the top container first places the success band above the password inputs in the
		// vertical layout.
		mLayout.addView(mLayoutTop,lp_top);
		mLayout.addView(mLayoutBottom,lp_bottom);
		
		return mScrollView;
	}

	/**
	 * Fills the blue top band with a centred success icon and a centred white caption underneath
	 * it.
	 */
	private void initTopView()
	{
		//注册成功图标
		LayoutParams lp_img = new LayoutParams((int)(myApp.GetHRate()* 100), (int) (myApp.GetHRate()* 100));
		// The icon is a square 100 units wide scaled by GetHRate, with a top gap of 20 scaled by
		// GetVRate; at rates of 1.5 that is a 150 x 150 px image with 30 px above it.
		lp_img.setMargins(0,(int)(myApp.GetVRate()*20),0,0);
		// Inside a vertical LinearLayout, this gravity centres the fixed-width icon across the
		// band.
		lp_img.gravity=Gravity.CENTER_HORIZONTAL;
		ImageView img_ok = new ImageView(mContext);
		img_ok.setImageDrawable(myApp.GetResDrawable("one_key_reg_ok"));
		mLayoutTop.addView(img_ok, lp_img);

		//注册成功
		LayoutParams lp_txt = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// The bottom margin leaves space between the caption and the lower edge of the blue band.
		lp_txt.bottomMargin=(int)(myApp.GetVRate()*20);
		tdxTextView txtOk=new tdxTextView(mContext,1);
		txtOk.setText("注册成功 !");
		txtOk.setTextColor(Color.WHITE);
		txtOk.setGravity(Gravity.CENTER);
		txtOk.setTextSize(myApp.GetFontSize1080(50));
		mLayoutTop.addView(txtOk,lp_txt);
	}

	/**
	 * Builds the input section: a grey prompt, two password labels and the confirm button, each
	 * spanning the width minus nHMargin on both sides.
	 */
	private void initBottomView()
	{
		LayoutParams lp_txt =new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		lp_txt.setMargins(nHMargin, myApp.GetValueByVRate(10), nHMargin, 0);
		tdxTextView textView = new tdxTextView(mContext,1);
		textView.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
		textView.setText("请设置密码");
		textView.SetPadding(0, 0, 0, 0);
		textView.setTextSize(myApp.GetFontSize1080(40));
		textView.setTextColor(Color.rgb(184,184,184));
		mLayoutBottom.addView(textView,lp_txt);


		// The inputs and the button all use myApp.GetCtrlHeight() as their height, so the three
		// controls share one row height.
		LayoutParams lp_mm = new LayoutParams(LayoutParams.MATCH_PARENT,myApp.GetCtrlHeight());
		lp_mm.setMargins(nHMargin,myApp.GetValueByVRate(10),nHMargin,0);
		mLabelMm = new tdxEditLabel(this.mHandler,this.mContext,this);
		mLabelMm.SetImage("yht_icon_mm");
		mLabelMm.SetEditText("");
		// Both inputs are switched to password type so the typed characters are masked.
		mLabelMm.SetEditTypePassword();
		mLabelMm.SetEditHint(myApp.ConvertJT2FT(" 请输入密码"));
		mLabelMm.SetEditHintTextColor(Color.rgb(184,184,184));
		mLabelMm.SetEditTextColor(Color.BLACK);
		mLayoutBottom.addView(mLabelMm.GetShowView(),lp_mm);
		mLabelMm.SetLayoutBackgroundColor(Color.WHITE);

		LayoutParams lp_mmAgain =new LayoutParams(LayoutParams.MATCH_PARENT,myApp.GetCtrlHeight());
		lp_mmAgain.setMargins(nHMargin,myApp.GetValueByVRate(10),nHMargin,0);
		mLabelMmAgain = new tdxEditLabel(this.mHandler,this.mContext,this);
		mLabelMmAgain.SetImage("yht_icon_mm");
		mLabelMmAgain.SetEditText("");
		mLabelMmAgain.SetEditTypePassword();
		mLabelMmAgain.SetEditHint(myApp.ConvertJT2FT(" 请再次输入密码"));
		mLabelMmAgain.SetEditHintTextColor(Color.rgb(184,184,184));
		mLabelMmAgain.SetEditTextColor(Color.BLACK);
		mLayoutBottom.addView(mLabelMmAgain.GetShowView(),lp_mmAgain);
		mLabelMmAgain.SetLayoutBackgroundColor(Color.WHITE);

		LayoutParams lp_btn =new LayoutParams(LayoutParams.MATCH_PARENT,myApp.GetCtrlHeight());
		// The button gets a 40-unit top gap instead of the 10 used above, which sets it apart from
		// the two inputs.
		lp_btn.setMargins(nHMargin, myApp.GetValueByVRate(40), nHMargin, 0);
		mBtnConfirm =new tdxButton(this.mContext);
		mBtnConfirm.setText(myApp.ConvertJT2FT("确    定"));
		mBtnConfirm.SetResName("yht_button", "yht_button_press");
		mBtnConfirm.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		mLayoutBottom.addView(mBtnConfirm,lp_btn);

	}
}
