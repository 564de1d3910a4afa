/*
 * ImageButton with a hidden background and padding scaled to the screen. SetResName installs a
 * selector built from a normal and a pressed image. SetNormalResName swaps in a single plain image
 * instead.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageButton;

import com.syvitix.AndroidCore.App;
import com.syvitix.tdxUtil.tdxStaticFuns;

public class tdxImageButton extends ImageButton{
	protected String				mNormalResName = null;			//正常图片名
	protected String				mPressedResName = null;			//按压图片名
	protected App					myApp = null;		

	public tdxImageButton(Context context) {
		super(context);
		// Alpha 0 hides the default button background so only the image shows.
		getBackground().setAlpha(0);
		myApp = (App)context.getApplicationContext();
		// Example: HRate 2.0 gives 30 px of padding on each side.
		int 	nPadding = (int)(15*myApp.GetHRate());
		setPadding(nPadding,  nPadding, nPadding, nPadding);
		//支持等比例缩放
		setAdjustViewBounds(true);
	}
	public void			SetImgPadding(int nPadding)
	{
		// Scales by HRate, unlike setImgPadding below, which takes raw pixels.
		int 	nL = (int)(nPadding*myApp.GetHRate());
		setPadding(nL,  nL, nL, nL);
	}
	/**
	 * 设置填充
	 * @param l left
	 * @param t top
	 * @param r right
	 * @param b bottom
	 */
	public  void setImgPadding(int l, int t, int r, int b)
	{
		setPadding(l,t,r,b);
	}
	public 	void 	SetResName(String nNormalResName,String nPressResName)
	{
		mNormalResName = nNormalResName;
		mPressedResName = nPressResName;
		//---------------------------------------------
		StateListDrawable theListDrawable = tdxStaticFuns.newSelector(myApp.GetResDrawable(mNormalResName),
				myApp.GetResDrawable(mPressedResName), myApp.GetResDrawable(mPressedResName), myApp.GetResDrawable(mPressedResName));
		setImageDrawable(theListDrawable);
	}
	public 	void 	SetNormalResName(String resName)
	{
		mNormalResName = resName;
		// Replaces any selector with a fixed image, so the pressed look is gone until SetResName
		// is called again.
		setImageDrawable(myApp.GetResDrawable(mNormalResName));
	}
	public void SetPressResName(String resName)
	{
		// Only stores the name; the shown drawable is not changed.
		mPressedResName = resName;
	}
}
