/*
 * Ties a baseContrlView to native class "UMobileSetSystem" with type code 16480, and adds nothing
 * else.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;

public class mobileSetSystem extends baseContrlView{

    public mobileSetSystem(Context context) {
        super(context);
        mType = 16480;
        mszNativeCtrlClass = "UMobileSetSystem";
    }
}
