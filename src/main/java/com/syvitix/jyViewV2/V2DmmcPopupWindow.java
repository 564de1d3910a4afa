/*
 * Shows a text string in a small popup built from an inflated dialog layout and anchored below a
 * given view. Callers set the text with setData, build the content once with createPopupWindow,
 * then call showPopupWindow, which shows the popup when hidden and dismisses it when shown. Empty
 * text never shows anything, and any touch on the content closes the popup.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.tdxjy.R;

public class V2DmmcPopupWindow extends PopupWindow {
    private Context			mContext = null;
    private String			mData = "";
    public V2DmmcPopupWindow(Context context) {
        mContext = context;
    }

    public void setData(String data) {
        mData = data;
    }

    public void createPopupWindow() {
        LayoutInflater Inflater = LayoutInflater.from(mContext);
        final View popupWindow_view = Inflater.inflate(R.layout.dialog_layout, null, false);
        final TextView tv = (TextView) popupWindow_view.findViewById(R.id.dialog_layout_tv);
        tv.setText(mData);
        this.setContentView(popupWindow_view);		//设置主体布局
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);                 //设置popWindow可以获取焦点
        this.setOutsideTouchable(true);     //设置popWindow点击外部消失
        // Applies the size, focus and outside-touch settings above to the window.
        this.update();

        final V2DmmcPopupWindow popupWindow = V2DmmcPopupWindow.this;

        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                // Returning false leaves the touch unconsumed, so the content view still receives
                // it after the popup is dismissed.
                return false;
            }
        });
    }

    public void showPopupWindow(View parent, App theApp) {
        if(mData.length()!=0){
            if(!this.isShowing()){
                // The vertical offset pulls the popup up over the anchor: with GetVRate() of 2.0
                // it is -(25.0*2.0) = -50 pixels.
                this.showAsDropDown(parent, 0, (int) -(25.0*theApp.GetVRate()));
            }else{
                this.dismiss();
            }
        }
    }
}
