/*
 * Places child views in one RelativeLayout. setLayoutParams creates a params object,
 * setLayoutMargins and addRule edit it, addView attaches it to each child, and getShowView returns
 * the RelativeLayout.
 */
package com.syvitix.dfzq;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class ItemView extends View {
    private RelativeLayout mLayout;
    private RelativeLayout.LayoutParams lp_layout;
    public ItemView(Context context) {
        super(context);
        mLayout=new RelativeLayout(context);
    }
    /**
     * Must be called first, since the other setters use lp_layout. Views added before the next
     * call share this object.
     */
    public void setLayoutParams(int width,int Height){
        lp_layout=new RelativeLayout.LayoutParams(width,Height);
    }
    public void setLayoutMargins(int left,int top,int right,int buttom){
        lp_layout.setMargins(left,top,right,buttom);
    }
    public void addView(View v){
        v.setLayoutParams(lp_layout);
        mLayout.addView(v);
    }
    public View getShowView(){
        return mLayout;
    }
    public void addRule(int anchor,int target){
        lp_layout.addRule(anchor,target);
    }
}
