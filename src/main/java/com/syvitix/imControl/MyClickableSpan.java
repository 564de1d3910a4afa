/*
 * Clickable image span that, when tapped, opens UIDImPictureActivity and passes the path set by
 * SetImageName under the extra "ImageNamePath".
 */
package com.syvitix.imControl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

/**
 * MyClickableSpan.java
 * 实现自定义图片点击事件
 */

public class MyClickableSpan extends ClickableImageSpan {
    private Bitmap drawble;
    private Context mContext;
    /**
     * Holds an empty string until SetImageName is called.
     */
    private String mImageNamePath = "";

    public MyClickableSpan(Bitmap b, Context context) {
        super(b, context);
        mContext = context;
        drawble = b;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent();
        //指定启动的Activity

        intent.setClass(mContext, UIDImPictureActivity.class);
        intent.putExtra("ImageNamePath", mImageNamePath);
        //执行Intent对象
        ((Activity) mContext).startActivity(intent);
    }

    public void SetImageName(String imageName) {
        mImageNamePath = imageName;
    }

}
