/*
 * Shows two full-width indicator rows that let the user choose an account path. Clicking either
 * row copies mAType, which setBundleData takes from the incoming bundle, into the public static
 * UNBIND_ATYPE and then calls ExitByGoBack. The second row also posts a message to mHandler whose
 * bundle carries the same atype and a SlidingMenuToggle of false. Because UNBIND_ATYPE is static,
 * it outlives this view and is visible to other classes; each constructor resets it to 0.
 */
package com.syvitix.yht;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControlV2.tdxIndicate;

public class UISfUnbindView extends UIViewBase {
    private LinearLayout mLayout = null;
    private int mOpenViewId = 0;  //打开的标志
    /**
     * Shared by all instances and public; it holds the atype of the last row clicked, or 0 since
     * the latest construction.
     */
    public static int UNBIND_ATYPE = 0;
    /**
     * Stays 0 unless the incoming bundle supplies "atype".
     */
    private int mAType = 0;
    public UISfUnbindView(Context context) {
        super(context);
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTobBarTxt = "绑定";
        mPhoneTopbarType = 23;
        // Reset on each construction so that a value left by an earlier instance does not carry
        // over into this one.
        UNBIND_ATYPE = 0;
    }

    @Override
    public View InitView(Handler miHandler, Context context) {
        super.InitView(miHandler, context);
        // Zero times any rate is 0, so the rows have no side margins and span the full width.
        int nHMargin = (int) (0 * myApp.GetHRate()); // 水平控件间隔
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(mLayout);

        LayoutParams LP_Firstchildlayout = new LayoutParams(LayoutParams.MATCH_PARENT, (int) ((myApp.GetCtrlHeight() * 1)));
        // Only the first row gets a 30-unit top gap; the second row uses the 1-unit margins of
        // LP_childlayout.
        LP_Firstchildlayout.setMargins(nHMargin, (int) ((30 * myApp.GetVRate())), nHMargin, (int) (1 * myApp.GetVRate()));

        LayoutParams LP_childlayout = new LayoutParams(LayoutParams.MATCH_PARENT, (int) ((myApp.GetCtrlHeight() * 1)));
        LP_childlayout.setMargins(nHMargin, (int) (1 * myApp.GetVRate()), nHMargin, (int) (1 * myApp.GetVRate()));

        //有一户通账号
        tdxIndicate yzhIndicate = new tdxIndicate(context, this);
        yzhIndicate.SetText("有一户通账号");
        yzhIndicate.SetTextSm("登陆绑定");
        yzhIndicate.SetOnTdxIndicateClickListener(new tdxIndicate.OnTdxIndicateClickListener() {
            @Override
            public void OnClick(View view) {
                // UNBIND_ATYPE is written before ExitByGoBack, so the value is already in place
                // when the view exits.
                UNBIND_ATYPE = mAType;
                ExitByGoBack();
            }
        });
        mLayout.addView(yzhIndicate.GetShowView(), LP_Firstchildlayout);

        //无一户通账号
        tdxIndicate wzhIndicate = new tdxIndicate(context, this);
        wzhIndicate.SetText("无一户通账号");
        wzhIndicate.SetTextSm("注册绑定");
        wzhIndicate.SetOnTdxIndicateClickListener(new tdxIndicate.OnTdxIndicateClickListener() {
            @Override
            public void OnClick(View view) {
                // The static value is set and ExitByGoBack is called before the message is built;
                // mHandler is still used after that call.
                UNBIND_ATYPE = mAType;
                ExitByGoBack();
                Bundle data=new Bundle();
                // The bundle carries the atype this view received and a SlidingMenuToggle flag
                // fixed at false; the what, arg1 and arg2 codes are passed as written.
                data.putBoolean("SlidingMenuToggle",false);
                data.putInt("atype",mAType);
                Message msg = new Message();
                msg.what = 1342177281;
                msg.arg1 = 1661206528;
                msg.arg2 = 2;
                msg.setData(data);
                mHandler.sendMessage(msg);

            }
        });
        mLayout.addView(wzhIndicate.GetShowView(), LP_childlayout);

        mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));
        return mLayout;
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        // A null or empty bundle leaves both mOpenViewId and mAType at 0.
        if (data==null || data.isEmpty()) return;
        mOpenViewId = data.getInt("key_openviewid", 0);
        mAType=data.getInt("atype",0);
    }

    @Override
    public void ExitView() {
        super.ExitView();
    }
}
