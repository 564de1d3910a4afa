/*
 * Keeps one shared ProgressDialog for refresh waits behind a lazily created singleton.
 * CreateDialog must run first: it builds the dialog for a context, dismisses any older dialog, and
 * reattaches the stored back-key listener. InitDialog then applies the stored title and message
 * and shows the dialog. setMessage and setTitle take effect only at the next InitDialog, while
 * updataMessage changes the dialog's text directly.
 */
package com.syvitix.imControl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syvitix.IMView.IMChatRoomView;

/**
 * 刷新对话框
 */
public class ImFreshDialogView {
    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static ImFreshDialogView instance = null;
    private ProgressDialog progressDialog = null;
    private Context mContext = null;
    /**
     * Kept here so that a dialog built later by CreateDialog gets the same back-key handling.
     */
    private IMChatRoomView.OnFreshDialogKeyBackListener mListener;
    private String mMessage = "正在刷新";
    private String mTitle = "请稍等...";

    public static ImFreshDialogView getInstance() {
        if (instance == null) {
            instance = new ImFreshDialogView();
        }

        return instance;
    }

    /**
     * 初始化dialog
     */
    public void CreateDialog(Context context) {
        // A new dialog is made when a different context is passed. Calls with the same context
        // keep the existing dialog.
        if (progressDialog == null || mContext != context) {
            // The old dialog is dismissed before its reference is dropped, so it is not left on
            // screen.
            dismiss();
            progressDialog = new ProgressDialog(context);
            mContext = context;
            // A new ProgressDialog has no key listener, so the stored one is attached again.
            if (mListener != null) {
                setOnKeyLinster(mListener);
            }
        }
    }

    /**
     * 初始化设置dialog参数
     */
    public void InitDialog(Context context) {
        // A dialog that is already showing is dismissed and shown again with the current title and
        // message.
        if (isShow()) {
            dismiss();
        }
        progressDialog.setMessage(mMessage);
        progressDialog.setTitle(mTitle);
        // Being cancelable lets the back key close the dialog; touches outside it do not.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.show();
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 判断当前是否显示
     */
    public boolean isShow() {
        boolean isShow = false;
        if (progressDialog != null) {
            isShow = progressDialog.isShowing();
        }

        return isShow;
    }

    /**
     * 设置刷新对话框的信息
     */
    public void setMessage(String nSzMessage) {
        mMessage = nSzMessage;
    }

    /**
     * 设置刷新对话框的标题
     */
    public void setTitle(String nSzTitle) {
        mTitle = nSzTitle;
    }

    /**
     * 更新提示信息
     */
    public void updataMessage(String nSzMessage) {
        // Changes only the dialog's current text, not mMessage, so the next InitDialog shows
        // mMessage again; calling this before CreateDialog throws NullPointerException.
        progressDialog.setMessage(nSzMessage);
    }

    /**
     * 设置对话框取消监听
     */
    public void setOnKeyLinster(IMChatRoomView.OnFreshDialogKeyBackListener keyBackListener) {
        this.mListener = keyBackListener;
        // If no dialog exists yet, the listener is only stored, and CreateDialog attaches it
        // later.
        if (this.progressDialog != null) {
            this.progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Checking ACTION_DOWN makes the callback fire once per press instead of for
                    // both the down and up events.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (mListener != null) {
                            mListener.setOnKeyBackListener();
                        }
                    }
                    // Returning false leaves the key unconsumed, so the dialog still cancels on
                    // back after the callback has run.
                    return false;
                }
            });
        }
    }
}
