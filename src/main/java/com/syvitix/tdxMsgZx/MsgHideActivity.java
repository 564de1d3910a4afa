/*
 * Shows a plain full-screen black activity that logs its creation and destruction and registers an
 * app-init-over listener with an empty body.
 */
package com.syvitix.tdxMsgZx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;

public class MsgHideActivity extends Activity {
    public static final int HIDE_REQUESTCODE = 0xaa;
    public static final String BACK_DATA = "Activity_BackData";
    protected App myApp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.Log("","==MSG==onCreate==HIDE="+this);
        myApp = (App)getApplicationContext();
        //--设置初始化完成回调接口
        myApp.SetTdxAppInitOverListener(new App.tdxAppInitOverListener() {
            @Override
            public void onAppInitOver() {
            }
        });
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setBackgroundColor(Color.BLACK);
        // The black layout is the whole content of the screen.
        setContentView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to Activity without reading requestCode or data.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        App.Log("","==MSG==onDestroy==HIDE="+this);
        super.onDestroy();
    }
}
