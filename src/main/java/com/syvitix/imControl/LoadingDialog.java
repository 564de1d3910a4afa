/*
 * Shows a waiting dialog whose layout, im_view_tips_loading, and text view are looked up by name
 * through tdxIMResourceUtil in onCreate. The message given to a constructor, or set later by
 * setText, is the text shown.
 */
package com.syvitix.imControl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxIMResourceUtil;

/**
 * 加载等待页对话框
 */

public class LoadingDialog extends AlertDialog implements DialogInterface.OnKeyListener {

    private TextView tips_loading_msg;
    private String message = null;
    private Context mContext = null;

    /**
     * Uses a default text and keeps AlertDialog's default cancel behaviour.
     */
    public LoadingDialog(Context context) {
        super(context);
        this.message = "正在登录...";
        this.mContext = context;
    }

    public LoadingDialog(Context context, int theme, String message) {
        super(context, theme);
        this.message = message;
        // Not cancelable, so the back key does not close it by default.
        setCancelable(false);
        this.mContext = context;
    }


    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
        setCancelable(false);
        setCancelable(true);//可以用“返回键”取消
        setCanceledOnTouchOutside(false);//触屏不取消
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message is applied here because the text view exists only after the layout has been
        // set.
        setContentView(tdxIMResourceUtil.getLayoutId(mContext, "im_view_tips_loading"));
        tips_loading_msg = (TextView) findViewById(tdxIMResourceUtil.getId(mContext, "tips_loading_msg"));
        tips_loading_msg.setText(this.message);
    }

    /**
     * Calling this before onCreate leaves tips_loading_msg null and throws NullPointerException.
     */
    public void setText(String message) {
        this.message = message;
        tips_loading_msg.setText(this.message);
    }

    public void setText(int resId) {
        setText(getContext().getResources().getString(resId));
    }

    @Override
    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        // On a back-key press the dialog is dismissed if it is showing and the event is consumed;
        // other keys and the key-up event return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK   // 按返回键
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (isShowing()) {
                dismiss();
            }
            return true;
        }
        return false;
    }

}
