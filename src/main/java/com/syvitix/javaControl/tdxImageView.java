/*
 * ImageView that shows its pressed image while touched and its normal image otherwise. SetResName
 * sets both names and shows the normal one. If either name is null or empty, touches get only the
 * default ImageView handling.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.syvitix.AndroidCore.App;

public class tdxImageView extends ImageView{
	protected String				mNormalResName = null;			//正常图片名
	protected String				mPressedResName = null;			//按压图片名
	private App				myApp = null;	
	public tdxImageView(Context context) {
		super(context);
		myApp = (App)context.getApplicationContext();
	}
	public tdxImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		myApp = (App)context.getApplicationContext();
	}
	
	public 	void 	SetResName(String szNormalResName,String szPressResName)	
	{
		mNormalResName = szNormalResName;
		mPressedResName = szPressResName;
		//---------------------------------------------
		setImageDrawable(myApp.GetResDrawable(mNormalResName));
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean 	bRetv = false;;
		// Without both names there is nothing to swap, so the event goes straight to the default
		// handling.
		if ((mPressedResName == null) || (mNormalResName == null) ||  (mNormalResName.isEmpty()) || (mPressedResName.isEmpty()))
		{
			bRetv = super.onTouchEvent(event);
			return bRetv;
		}
		//---------------
		if (event.getAction() == MotionEvent.ACTION_DOWN) 
		{
			// A press also calls InitJyLockTime on the app before showing the pressed image.
			myApp.InitJyLockTime();
			setImageDrawable(myApp.GetResDrawable(mPressedResName));
			invalidate();
		}
		else if ((event.getAction() == MotionEvent.ACTION_UP)||(event.getAction() == MotionEvent.ACTION_CANCEL)) 
		{
			// CANCEL also restores the image, so it does not stay pressed when a parent takes over
			// the gesture.
			setImageDrawable(myApp.GetResDrawable(mNormalResName));
			invalidate();
		}
		// The image swap never consumes the event; the result always comes from the default
		// handling.
		bRetv = super.onTouchEvent(event);
		return bRetv;
	}
}
