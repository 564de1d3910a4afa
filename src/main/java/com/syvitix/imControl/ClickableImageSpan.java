/*
 * An abstract ImageSpan that draws a bitmap and leaves tap handling to subclasses through onClick.
 */
package com.syvitix.imControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * 可点击图片文本
 *
 */
public abstract class ClickableImageSpan extends ImageSpan {

    public ClickableImageSpan(Bitmap b) {
        super(b);
    }

    public ClickableImageSpan(Bitmap b, Context mContext) {
        super(b);
    }

    public abstract void onClick(View widget);

}
