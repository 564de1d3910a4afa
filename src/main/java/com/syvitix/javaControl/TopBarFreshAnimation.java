/*
 * An animation drawable that cycles through twelve frames, "fresh1" to "fresh12", at 100 ms each,
 * so one pass lasts 1.2 seconds. stop() also calls the registered listener, if any, after the
 * animation has stopped.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import com.syvitix.AndroidCore.App;

public class TopBarFreshAnimation extends AnimationDrawable
{
	private OnAnimationStopListener mOnStopListener;
	private App myApp;
	public TopBarFreshAnimation(Context context)
	{
		this.myApp = (App) context.getApplicationContext();
		for(int i = 0;i < 12;i++)
		{
			addFrame(myApp.GetResDrawable("fresh"+(i+1)), 100);
		}
	}

	
	/**动画停止监听**/
	public interface OnAnimationStopListener
	{
		void onStop();
	}
	
	@Override
	public void stop()
	{
		super.stop();
		if(null != mOnStopListener)
		{
			mOnStopListener.onStop();
		}
	}
	
	public void setOnAnimationStopListener(OnAnimationStopListener mOnStopListener)
	{
		this.mOnStopListener = mOnStopListener;
	}
}
