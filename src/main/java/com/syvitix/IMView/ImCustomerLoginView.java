/*
 * Builds a customer login form: a vertical layout with a phone edit label, an optional email edit
 * label and a confirm button. Sizes and margins are scaled by the app's vertical and horizontal
 * rates.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControlV2.tdxEditLabel;

public class ImCustomerLoginView extends IMBaseView
{
	public ImCustomerLoginView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "客户登录";
		mPhoneTopbarType = 3;
		mPhoneTopbarType = 3;
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		myApp.GetXtColorSet("JYLOG_LabelBkgColor");
		// Scales a 76-unit height by the vertical rate; a rate of 1.5 gives 114.
		int nCLabelHeight = (int) (76 * myApp.GetVRate());
		// With a horizontal rate of 2 this gives 30, used as both the left and right margin below.
		int nHMargin = (int) (15 * myApp.GetHRate());

		LinearLayout mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		// Registered before any children are added; the same layout object receives them
		// afterwards.
		SetShowView(mLayout);

		// 设置元素的布局属性
		LinearLayout.LayoutParams LP_FirstLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) (myApp.GetCtrlHeight() * 1f));
		LP_FirstLayout.setMargins(nHMargin, myApp.GetValueByVRate(30f), nHMargin, (int) (0 * myApp.GetVRate()));
		LinearLayout.LayoutParams LP_BtnLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) (myApp.GetCtrlHeight() * 1f));
		LP_BtnLayout.setMargins(nHMargin, myApp.GetValueByVRate(25f), nHMargin, 0);

		// 手机号码lab
		tdxEditLabel mEditLabelPhoto = new tdxEditLabel(ahandler, mContext, this);
		mEditLabelPhoto.SetImage("amendphoto");
		mEditLabelPhoto.SetEditHint(myApp.ConvertJT2FT(" 请输入手机号码"));
		mLayout.addView(mEditLabelPhoto.GetShowView(), LP_FirstLayout);

		// 邮箱lab
		tdxEditLabel mEditLabelEmail = new tdxEditLabel(ahandler, context, this);
		mEditLabelEmail.SetImage("email");
		mEditLabelEmail.SetEditHint(myApp.ConvertJT2FT(" 请输入邮箱(选填)"));
		// Both edit labels share LP_FirstLayout, so they get the same height and a 30-unit scaled
		// top margin.
		mLayout.addView(mEditLabelEmail.GetShowView(), LP_FirstLayout);

		// 确定按钮
		tdxButton theBtnDL = new tdxButton(context);
		theBtnDL.SetResName("yht_button", "yht_button_press");
		theBtnDL.setText("确   定");
		// The button's top margin is 25 units scaled by the vertical rate, slightly less than the
		// edit labels' 30.
		mLayout.addView(theBtnDL,LP_BtnLayout);

		return mLayout;

	};
}
