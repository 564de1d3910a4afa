/*
 * A Button whose background is either a pair of named drawables, fetched from the App, or a pair
 * of colors, with mbBackgroundDrawable choosing which pair applies. The last SetResName,
 * SetNormalResName, SetPressResName or SetBtnColor call sets that flag. onTouchEvent shows the
 * pressed look on down and the normal look on up or cancel. SetDisableState reuses the pressed
 * look as the disabled look and turns clicking off.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;

import com.syvitix.AndroidCore.App;

public class tdxButton extends Button {
	
	private String mNormalRes = null;
	private String mPressedRes = null;
	private int mNormalColor = 0;
	private int mPressedColor = 0;
	private App myApp = null;
	private boolean mbBackgroundDrawable = true;
	
	public tdxButton(Context context) {
		super(context);
		// Assigned before any other step because SetResName and the font and color lookups below
		// all go through myApp; the cast requires the application context to be an App.
		myApp = (App)context.getApplicationContext();
		if( myApp.IsPhoneStyle() ){
			// Goes through the setTextSize override, so the value is treated as pixels; a normal
			// size of 16 gives 14 px in phone style.
			setTextSize( myApp.GetNormalSize() - 2 );
		}else{
			setTextSize( myApp.GetNormalSize() );
		}
		setGravity(Gravity.CENTER);
		TextPaint tp = getPaint();
		tp.setFakeBoldText(true);
		setPadding(0, 0, 0, 0);
		setSingleLine(true);
		setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("BtnTxtColor"));
		SetResName("textbutton", "textbutton_p");
		setTypeface(myApp.GetFontFace(7));
		SetFakeBoldText(false);
	}

	public void SetBtnPadding( int l, int t, int r, int b )
	{
		setPadding(l, t, r, b);
	}
	/*
	 * 设置字体是否加粗
	 * */
	public void SetFakeBoldText( boolean bBold )
	{
		TextPaint tp = getPaint();
		tp.setFakeBoldText(bBold);
	}
	/*
	 * 设置button字体颜色
	 * */
	public void SetTextColor(int nColor)
	{
		setTextColor(nColor);
	}
	/*
	 * 设置按钮背景
	 * */
	public void SetBtnColor( int normalColor, int pressColor )
	{
		mbBackgroundDrawable = false;
		mNormalColor = normalColor;
		mPressedColor = pressColor;
		setBackgroundColor(mNormalColor);
	}
	/*
	 * 设置按钮背景图片
	 * */
	public void SetResName(String szNormalRes, String szPressRes) {
		mbBackgroundDrawable = true;
		mNormalRes = szNormalRes;
		mPressedRes = szPressRes;
		setBackgroundDrawable(myApp.GetResDrawable(mNormalRes));
	}
	/*
	 * 设置按钮背景图片(常态图)
	 * */
	public void SetNormalResName( String res )
	{
		mbBackgroundDrawable = true;
		mNormalRes = res;
		setBackgroundDrawable(myApp.GetResDrawable(mNormalRes));
	}
	/*
	 * 设置按钮背景图片(按下态图) 
	 * */
	public void SetPressResName( String res )
	{
		mbBackgroundDrawable = true;
		// Only stores the name; the image first shows on the next touch down or
		// SetDisableState(true).
		mPressedRes = res;
	}
	
	public void SetDisableState( boolean bstate )
	{
		if( mbBackgroundDrawable )
		{
			if( bstate )
			{
				setBackgroundDrawable(myApp.GetResDrawable(mPressedRes));
				setClickable(false);
			}
			else
			{
				setBackgroundDrawable(myApp.GetResDrawable(mNormalRes));
				setClickable(true);
			}
		}
		else
		{
			if(bstate)
			{
				setBackgroundColor(mPressedColor);
				setClickable(false);
			}
			else
			{
				setBackgroundColor(mNormalColor);
				setClickable(true);
			}
		}
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
			if( mbBackgroundDrawable )
				setBackgroundDrawable(myApp.GetResDrawable(mPressedRes));
			else
				setBackgroundColor(mPressedColor);
				// Runs on every ACTION_DOWN, whichever background branch is taken.
				setPadding(0, 0, 0, 0);
			// Only a touch down calls InitJyLockTime; up and cancel do not.
			myApp.InitJyLockTime();
            invalidate();
        }
        else if (event.getAction() == MotionEvent.ACTION_UP
        		|| event.getAction() == MotionEvent.ACTION_CANCEL)
        {
        	if( mbBackgroundDrawable )
        		setBackgroundDrawable(myApp.GetResDrawable(mNormalRes));
        	else
        		setBackgroundColor(mNormalColor);
				setPadding(0, 0, 0, 0);
            invalidate();
        }
		return super.onTouchEvent(event);
	}
	// The size is divided by scaledDensity so the given value ends up as pixels.
	@Override	
	public void setTextSize( float size ){
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float f = dm.scaledDensity;
		// With scaledDensity 2, a size of 14 becomes 7 sp, which renders as 14 px.
		super.setTextSize( 1.0f * size/f );
	}		
}
