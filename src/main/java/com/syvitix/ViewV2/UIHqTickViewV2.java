/*
 * Hosts one UITickView under a custom title bar. setBundleData reads code, name and setcode from
 * the "zqinfo" JSON and sets the title from name and code. InitView hands these to the tick view
 * at once, so the Bundle must be applied first.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.View.UITickView;

import org.json.JSONException;
import org.json.JSONObject;

public class UIHqTickViewV2 extends UIViewBase
{
    private String mszCode = "";
    private String mszName = "";
    private int mSetcode = 0;
    private UITickView mTickView = null;

    public UIHqTickViewV2(Context context)
    {
        super(context);

        // This title text holds until setBundleData replaces it; type 23 and the custom-title flag
        // go to the base class as they are.
        mPhoneTobBarTxt = "详细分笔";
        mPhoneTopbarType = 23;
        mbUseZdyTitle = true;
    }

    @Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);

        // A new RelativeLayout and UITickView are built on every call, since nothing is cached
        // here.
        RelativeLayout layout = new RelativeLayout(context);
        layout.setBackgroundColor(myApp.GetTdxColorSetV2()
                                 .GetGGKColor("BackColor"));

        SetShowView(layout);

        mTickView = new UITickView(context);
        mTickView.InitControl(2, nNativeViewPtr, ahandler, context, this);
        // Applied at once, unlike the 1500 ms delay in UIFstAreaViewV2.
        mTickView.SetZqInfo(mSetcode, mszCode, mszName);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        layout.addView(mTickView.GetAddView(), lp);

        return layout;
    }

    @Override
    public void setBundleData(Bundle data)
    {
        super.setBundleData(data);

        if (data != null && !data.isEmpty())
        {
            String szInfo = data.getString("zqinfo");
            JSONObject jsInfo = null;

            try
            {
                jsInfo = new JSONObject(szInfo);

                // The keys here are upper-case ZQCODE, ZQNAME and ZQSETCODE, unlike the lower-case
                // keys the other views read.
                mszCode = jsInfo.optString("ZQCODE", "");
                mszName = jsInfo.optString("ZQNAME", "");
                mSetcode = jsInfo.optInt("ZQSETCODE", 0);

                // Example: name "X" and code "123" give the title "X 123".
                mPhoneTobBarTxt = mszName + " " + mszCode;
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
