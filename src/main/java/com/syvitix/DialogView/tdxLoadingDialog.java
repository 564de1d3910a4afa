/*
 * Shows a small loading dialog whose layout and message view are found by resource name in
 * onCreate. The message text can be changed afterwards. showTime shows the dialog and schedules a
 * dismiss after a delay. onKey, when used as the key listener, closes the dialog on Back key-down
 * if mCheckKeyBoard allows it.
 */
package com.syvitix.DialogView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxResourceUtil;

public class tdxLoadingDialog extends AlertDialog implements DialogInterface.OnKeyListener{
	private String 	   message = null;
	private TextView   tips_loading_msg ;
	private Context    mContext         = null;
	private boolean    mCheckKeyBoard   = true; //默认都能关闭
	public  tdxLoadingDialog(Context context) {
		super(context);
		message = "正在登录...";
		mContext = context;
	}

	public  tdxLoadingDialog(Context context, int theme, String message) {
		super(context, theme);
		this.message = message;
		this.setCancelable(false);
		mContext = context;
	}
	public  tdxLoadingDialog(Context context, String message) {
		super(context);
		this.message = message;
		this.setCancelable(false);
		// The second call overrides the first, so Back can cancel this dialog, but touches outside
		// it do not.
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(false);
		mContext = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(tdxResourceUtil.getLayoutId(mContext, "im_view_tips_loading"));
		tips_loading_msg = (TextView) findViewById(tdxResourceUtil.getId(mContext, "tips_loading_msg"));
		tips_loading_msg.setText(message);
		
	}
	public void setText(String message){
		this.message = message;
		// Must be called after onCreate, because the text view is looked up there.
		tips_loading_msg.setText(this.message);
	}
	public void setText(int resId){
		String szText = getContext().getResources().getString(resId);
		this.setText(szText);
	}
	// 显示后在 nTime 毫秒后自动关闭
	public void showTime(int nTime)
	{
		// A negative delay shows nothing. The Handler binds to the calling thread's looper.
		if(nTime >= 0)
		{
			this.show();
			Handler handler = new Handler();
			Runnable r=new  Runnable(){   
			    public void run(){
					tdxLoadingDialog.this.dismiss();
			    }   
			};
			handler.postDelayed(r, nTime);
		}
	}

	public void SetCheckKeyBoard(boolean szKeyBoard)
	{
		mCheckKeyBoard = szKeyBoard;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean bRef = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if(mCheckKeyBoard && isShowing())
			this.dismiss();
			// Back is consumed even when the dialog stays open, so with mCheckKeyBoard false it
			// does nothing.
			bRef = true;
		}
		return bRef;
	}
}
