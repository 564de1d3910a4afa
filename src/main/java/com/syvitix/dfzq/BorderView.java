/*
 * Builds a thin divider line: a TextView gets full-width, 3-pixel-high LinearLayout params,
 * setBorderMargin sets its margins, and getShowView returns that TextView for the caller to add.
 */
package com.syvitix.dfzq;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BorderView extends View {
    private LinearLayout.LayoutParams lp_border;
    private TextView mTextView;
    public BorderView(Context context) {
        super(context);
        lp_border=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,3);
        mTextView=new TextView(context);
    }
    public void setBorderMargin(int left,int top,int right,int buttom){
        // The margins go on the shared params object, which is then reattached so the TextView
        // uses them.
        lp_border.setMargins(left,top,right,buttom);
        mTextView.setLayoutParams(lp_border);
    }
    public View getShowView(){
        return mTextView;
    }
}
