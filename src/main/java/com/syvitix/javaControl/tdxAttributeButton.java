/*
 * Button with a shared app look: the constructor sets text size, bold, centred single-line text, a
 * colour from the app colour set and a default background pair. The background switches between
 * two named drawables, which App.GetResDrawable resolves by name each time. A touch down shows the
 * pressed resource, while up or cancel shows the normal one. SetDisableState holds the pressed
 * look and turns clicks off.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;

import com.syvitix.AndroidCore.App;

public class tdxAttributeButton extends Button {
	
	/**
	 * Names that App.GetResDrawable resolves whenever the background changes.
	 */
	protected String mNormalRes = null;	// 正常状态资源
	protected String mPressedRes = null;	// 点击状态资源

	private App myApp = null;
	
	public tdxAttributeButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		myApp = (App)context.getApplicationContext();
	
		// Phone style uses a size 2 smaller; both calls go through the overridden setTextSize
		// below.
		if(myApp.IsPhoneStyle())
		{
		   setTextSize(myApp.GetNormalSize() - 2);
		}
		else
			setTextSize(myApp.GetNormalSize());
		
		setGravity(Gravity.CENTER);
		
		TextPaint tp = getPaint(); 
		tp.setFakeBoldText(true); 
		setPadding(0, 0, 0, 0);
		setSingleLine(true);
		
		setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("BtnTxtColor"));

		SetResName("textbutton", "textbutton_p");
	}
	
	/**
	 * 按钮背景图片改变
	 * @param str
	 */
	public void SetResBackGround(String str){
		
		// The strings are tested in turn; an unmatched string leaves the background unchanged, and
		// "blue_button_yzm" uses the same pair as "blue_button".
		if ( str.equals("red_button")) {//红色
			SetResName("textredbutton", "textredbutton_p");
		}
		if (str.equals("gray_button")) { //灰色
			SetResName("textgraybutton", "textgraybutton_p");
		}
		if (str.equals("blue_button")) { //蓝色
			SetResName("textbluebutton", "textbluebutton_p");
		}
		if (str.equals("blue_button_yzm")) { //蓝色
			SetResName("textbluebutton", "textbluebutton_p");
		}
		
	}
	
	/**
	 * 设置粗体
	 * @param bBold
	 */
	public void SetFakeBoldText(boolean bBold)
	{
		TextPaint tp = getPaint(); 
		tp.setFakeBoldText(bBold);
	}
	
	public void SetTextColor(int nColor)
	{
		setTextColor(nColor);
	}
	
	/*
	 *  功能 - 设置高亮正常资源名
	 *  参数 - szNormalRes正常资源名  szPressRes点击资源名
	 */
	public void SetResName(String szNormalRes, String szPressRes) {
		
		mNormalRes = szNormalRes;
		mPressedRes = szPressRes;

		setBackgroundDrawable(myApp.GetResDrawable(mNormalRes));
	}

	/*
	 *  功能 - 设置正常资源名
	 *  参数 - res资源名
	 */
	public void SetNormalResName(String res) {
		
		mNormalRes = res;
		setBackgroundDrawable(myApp.GetResDrawable(mNormalRes));
	}
	
	/*
	 *  功能 - 设置点击资源名
	 */
	public void SetPressResName(String res){
		mPressedRes = res;
	}
	
	/**
	 * true shows the pressed resource and stops clicks; false restores the normal resource and
	 * clicks.
	 */
	public void SetDisableState(boolean bstate) {
		
		if(bstate) {
			setBackgroundDrawable(myApp.GetResDrawable(mPressedRes));
			setClickable(false);
		}
		else {
			setBackgroundDrawable(myApp.GetResDrawable(mNormalRes));
			setClickable(true);
		}
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if( event.getAction() == MotionEvent.ACTION_DOWN) {
			
			// Called on every press, before the pressed background is shown.
			myApp.InitJyLockTime();
			
			setBackgroundDrawable(myApp.GetResDrawable(mPressedRes));
			invalidate();
		}
		else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			setBackgroundDrawable(myApp.GetResDrawable(mNormalRes));
			invalidate();
		}
		// Passing the event on to super keeps normal click handling.
		return super.onTouchEvent(event);
	}
	
	@Override
	public void setTextSize(float size) {
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		// Dividing by scaledDensity makes the given number end up as pixels: with scaledDensity 2,
		// a size of 30 becomes 15 sp, which draws at 30 px.
		super.setTextSize(size/value);
	}
	
}
