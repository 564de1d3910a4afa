/*
 * Shows a thin divider as a separate TextView created in the constructor, not as this View.
 * setBorderMargin applies margins through one shared layout-params object that fills the parent's
 * width and is 2 pixels tall. getShowView hands out that TextView for the caller to add to a
 * layout.
 */
package com.syvitix.imControl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分割线控件
 *
 */
public class BorderView extends View {

    /**
     * One params object is reused, so each setBorderMargin call replaces the previous margins
     * rather than adding to them.
     */
    private LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 2);
    private TextView mTextView;

    /**
     * 构造方法
     */
    public BorderView(Context context) {
        super(context);
        mTextView = new TextView(context);
    }

    /**
     * 设置TextView的Margin
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setBorderMargin(int left, int top, int right, int bottom) {
        lp_border.setMargins(left, top, right, bottom);
        mTextView.setLayoutParams(lp_border);
    }

    /**
     * 得到绘制出来的TextView控件
     *
     * @return TextView
     */
    public View getShowView() {
        // Returns the inner TextView, not this view; it is the one that carries the margins.
        return mTextView;
    }
}
