/*
 * Shows a one-line banner at the top of the screen by adding a view straight to the WindowManager
 * and removing it after a delay. The constructor builds a light-blue band as wide as the screen
 * and as tall as the status bar and sets the window parameters. show adds the view and schedules
 * its removal on a Timer; cancel removes it at once and stops the timer.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.App;

import java.util.Timer;
import java.util.TimerTask;

public class tdxToast {
    /**
     * Delay in milliseconds; the constructor always overwrites this default.
     */
    private long time = 1500;
    private WindowManager mWdManager;
    private LayoutParams mParams; 
    private Timer        timer;    
    private View         mView;
    
	public tdxToast(Context context, String text, long time){
        App myApp = (App)  context.getApplicationContext();// 获取全局变量
        mWdManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
        timer = new Timer();
        
		LinearLayout ToastLayout =new LinearLayout(context);
		ToastLayout.setGravity(Gravity.CENTER);
		ToastLayout.setBackgroundColor(Color.rgb(215, 233, 247));
		LinearLayout.LayoutParams ToastParams = new LinearLayout.LayoutParams(myApp.GetWidth(), myApp.GetStatusBarHeight()); 
		ToastLayout.setLayoutParams(ToastParams);
				
		TextView toastView = new TextView(context);
		toastView.setTextColor(Color.rgb(60, 155, 219));
		toastView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams ToastViewParams = new LinearLayout.LayoutParams(myApp.GetWidth(), myApp.GetStatusBarHeight());
		ToastLayout.addView(toastView, ToastViewParams);
		toastView.setText(text);
        // The Toast is never shown; it only wraps the layout, and its view is added to the window
        // directly.
        Toast toast= new Toast(context);        
        toast.setDuration(Toast.LENGTH_SHORT); 
        toast.setView(ToastLayout); 
        mView = toast.getView();
        
        mParams = new LayoutParams();  
        mParams.height = LayoutParams.WRAP_CONTENT;
        mParams.width =  LayoutParams.WRAP_CONTENT;
        
        mParams.format = PixelFormat.TRANSLUCENT;  
        toast.getView().getAnimation();
        
        mParams.windowAnimations = -1; 
        mParams.type = LayoutParams.TYPE_SYSTEM_ERROR;  
        mParams.flags =  LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_FULLSCREEN;
        mParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // With TOP gravity, y offsets from the top edge, so -30 shifts the band up 30 px.
        mParams.y = -30;
		this.time=time;
	}
	
	public static tdxToast makeText(Context context, String text, long time){
		tdxToast nTdxToast = new tdxToast(context, text, time);
		return nTdxToast;
	}
		
	public void show(){
		mWdManager.addView(mView, mParams);  
        timer.schedule(new TimerTask() {
 			@Override
 			public void run() {
 				mWdManager.removeView(mView);
 			}
 		}, time);
	}
	/**
	 * Removes the view ahead of the pending task and cancels the timer so that task is dropped;
	 * the cancelled Timer cannot schedule again.
	 */
	public void cancel(){
		mWdManager.removeView(mView);
		timer.cancel() ;
	}
}
