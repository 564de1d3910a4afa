/*
 * Reuses UITdxZdyGuideView unchanged, except that it sets mTopBarClass to the trading top bar's
 * class name.
 */
package com.syvitix.jyView;

import android.content.Context;

import com.syvitix.View.UITdxZdyGuideView;

public class UIJyZdyGuideView  extends UITdxZdyGuideView{
    public UIJyZdyGuideView(Context context) {
        super(context);
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBar_JY";
    }
}
