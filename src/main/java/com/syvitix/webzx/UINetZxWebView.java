/*
 * Shows one news page in a web view inside a LinearLayout and stores the page's share data.
 * setBundleData stores the URL and the title, description, image and time in the "SHARE_CONTENT"
 * preferences. InitView then creates the web view and loads that URL with a font parameter, so the
 * URL is loaded only if setBundleData ran first. Afterwards the font is set by calling the page's
 * changeFontSize function, both after each load finishes and when onNotify receives a font change.
 */
package com.syvitix.webzx;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

// 专用以加载网络资讯
public class UINetZxWebView extends UIViewBase {
    /**
     * Set in InitView to the V2 view if the factory returns one, otherwise to a plain tdxWebView.
     */
    private tdxWebView mTdxWebView = null;
    private String mLoadUrl = "";

    //资讯分享相关
    private SharedPreferences sp;
    private String mTitle = "";
    private String mDescription = "";
    private String mImageUrl = "";
    private String mTime = "";

    public UINetZxWebView(Context context) {
        super(context);
        mPhoneTobBarTxt = "详细内容";
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTopbarType = 41;
        // Private preferences that setBundleData fills with the current page's share data.
        sp = mContext.getSharedPreferences("SHARE_CONTENT", Context.MODE_PRIVATE);
        // The item info is looked up only when a V3 frame exists; otherwise it keeps its inherited
        // value.
        if (myApp.GetTdxFrameV3() != null)
            mTdxBaseItemInfo = myApp.GetTdxFrameV3().FindTdxItemInfoByKey("ZXNR");
    }

    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mHandler = ahandler;
        mTdxWebView = tdxWebView.CreateTdxWebViewV2(mHandler, context, this, nNativeViewPtr, 0);
        if (mTdxWebView == null)
            mTdxWebView = new tdxWebView(ahandler, context, this, nNativeViewPtr, 0);
        mTdxWebView.SetTdxWebViewListener(
                new tdxWebView.tdxWebViewListener() {
                    public void onProgressChanged(int nWebId, int newProgress) {
                    }

                    public void beginLoadUrl(int nWebId) {
                    }

                    // Applies the font again after every finished load, using the same
                    // GetXtState(9) value that AddUrlParameter puts into the URL.
                    public void LoadFinished(int nWebId) {
                        int nZxFontType = myApp.GetRootView().GetXtState(9);
                        SetNetZxFont(nZxFontType);
                    }

                    public void onResetSize(int nWebId, float nHeight) {
                    }
                });
        LinearLayout layout = new LinearLayout(context);
        SetShowView(layout);

        mTdxWebView.loadUrl(AddUrlParameter(mLoadUrl));

        LinearLayout.LayoutParams LP_WEB = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        layout.addView(mTdxWebView.GetShowView(), LP_WEB);
        return layout;
    }

    /**
     * Appends the font as a query parameter unless the URL is JavaScript or already has one. With
     * state 2, "page.html" becomes "page.html?font=2" and "page.html?a=1" becomes
     * "page.html?a=1&font=2". A null or empty URL returns "", which InitView then loads.
     */
    public String AddUrlParameter(String szUrl) {
        String szResult = "";
        if (szUrl == null || szUrl.length() < 1)
            return szResult;
        int nZxFontType = myApp.GetRootView().GetXtState(9);
        szResult = szUrl;
        if (!szUrl.contains("javascript:") && !szUrl.contains("font=")) {
            if (!szUrl.contains("?"))
                szResult += "?font=" + nZxFontType;
            else
                szResult += "&font=" + nZxFontType;
        }
        return szResult;
    }

    /**
     * param1 must be a JSON object with keys param1 to param4, mapped to title, image URL
     * (param2), description (param3) and time (param4). When FLAG is false or missing, the values
     * are URL-decoded as UTF-8. If the JSON fails to parse, fixed defaults are stored instead and
     * the fields keep any values already assigned.
     */
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null) {
            mLoadUrl = data.getString("webpage"); //这里取到URL;
            String param1 = "";
            param1 = data.getString("param1", ""); //这里取到parm1的值;
            boolean flag = data.getBoolean("FLAG", false); // 这里取到Flag的值;
            SharedPreferences.Editor editor = sp.edit();
            try {
                JSONObject jsonObject = new JSONObject(param1);
                mTitle = jsonObject.getString("param1");
                mDescription = jsonObject.getString("param3");
                mImageUrl = jsonObject.getString("param2");
                mTime = jsonObject.getString("param4");
                if (!flag) {
                    try {
                        mTitle = URLDecoder.decode(mTitle, "utf-8");
                        mDescription = URLDecoder.decode(mDescription, "utf-8");
                        mImageUrl = URLDecoder.decode(mImageUrl, "utf-8");
                        mTime = URLDecoder.decode(mTime, "utf-8");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                editor.putString("share_url", mLoadUrl);
                editor.putString("title", mTitle);
                editor.putString("summary", mDescription);
                editor.putString("imageurl", mImageUrl);
                editor.putString("time", mTime);
                editor.putBoolean("share_type", false);
                // commit writes synchronously, so the share data is in the preferences before this
                // method returns.
                editor.commit();
            } catch (JSONException e) {
                editor.putString("share_url", "http://www.home.example/");
                editor.putString("title", "");
                editor.putString("summary", "");
                editor.putString("imageurl", "");
                editor.putString("time", "");
                editor.putBoolean("share_type", false);
                editor.commit();
                e.printStackTrace();
            }
            // The "GGZX_MORE" title switches the top bar text and type; this test uses the title
            // after decoding.
            if (mTitle.equals("GGZX_MORE")) {
                mPhoneTobBarTxt = "资  讯";
                mPhoneTopbarType = 23;
            }
        }
    }

    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID) {
            case 1342177395: // 资讯字体大小变更
                // parseInt throws NumberFormatException if the first parameter is not a number. A
                // value of 1 selects font 1 and every other value selects font 2.
                int nFontType = Integer.parseInt(param.getParamByNo(0));
                if (nFontType == 1)
                    SetNetZxFont(1);
                else
                    SetNetZxFont(2);
                break;

        }
        // Every message, including the font change, is still passed to the base class.
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    protected void SetNetZxFont(int nFont) {
        // Runs changeFontSize in the loaded page; nothing changes if the page does not define that
        // function.
        String strSetFont = "javascript:changeFontSize(" + nFont + ")";
        mTdxWebView.loadUrl(strSetFont);
    }
}
