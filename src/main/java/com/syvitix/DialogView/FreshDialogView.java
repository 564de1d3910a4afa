/*
 * Keeps one shared progress dialog, with a fixed title and a settable message. Creating a new
 * dialog first dismisses any that is showing, so at most one from this holder is on screen.
 */
package com.syvitix.DialogView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class FreshDialogView {
	
	private ProgressDialog progressDialog = null;
	private String mMessage = "正在刷新";
	private static FreshDialogView instance = null;
	
	/**
	 * Creates the shared instance lazily on the first call.
	 */
	public static FreshDialogView getInstance(){
		if(instance == null){
    		instance = new FreshDialogView();
    	}
		return instance;
	}
	
	public void createDialog(Context context){
		// The message is read when the dialog is built, so setMessage must be called before
		// createDialog to take effect.
		if(isShow()){
			dismiss();
		}
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(mMessage);
		progressDialog.setTitle("请稍等...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {	
				// Back on key-down dismisses the dialog. Returning false still lets the default
				// key handling run.
				if(arg1 == KeyEvent.KEYCODE_BACK && arg2.getAction() ==KeyEvent.ACTION_DOWN){
					dismiss();
				}
				return false;
			}
		});
		progressDialog.show();
	}
	
	public void dismiss(){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	public boolean isShow(){
		boolean isShow = false;
		if(progressDialog != null){
			isShow = progressDialog.isShowing();
		}
		return isShow;
	}
	
	public void setMessage(String nSzMessage){
		this.mMessage = nSzMessage;
	}

}
