/*
 * Reads a chosen broker and branch from a JSON object string, using the six KEY_ names, into plain
 * fields.
 */
package com.syvitix.jyViewV2;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxV2SelQsInfo {
    public static final String KEY_QSID = "qsid";
    public static final String KEY_QSMC = "qsmc";
    public static final String KEY_YYBMC = "yybmc";
    public static final String KEY_YYBID = "yybid";
    public static final String KEY_HOSTTYPE = "hosttype";
    public static final String KEY_BRANCHNUM = "branchnum";

    public int mQsid;
    public String mstrQsmc;
    public String mstrYybmc;
    public int mYybid;
    public int mHostType;
    public int mBranchNum;

    /**
     * Leaves every field at 0 or an empty string for a caller to fill.
     */
    public tdxV2SelQsInfo(){
        mQsid = 0;
        mstrQsmc = "";
        mstrYybmc = "";
        mYybid = 0;
        mHostType = 0;
        mBranchNum = 0;
    }

    /**
     * Fields are set to defaults first, so malformed text leaves 0 and empty strings, with only a
     * printed stack trace. Any key that is absent keeps its default through the opt calls.
     */
    public tdxV2SelQsInfo(String theJsonInfo){
        mQsid = 0;
        mstrQsmc = "";
        mstrYybmc = "";
        mYybid = 0;
        mHostType = 0;
        mBranchNum = 0;

        try {
            JSONObject theJson = new JSONObject(theJsonInfo);

            mQsid = theJson.optInt(KEY_QSID, 0);
            mstrQsmc = theJson.optString(KEY_QSMC, "");
            mstrYybmc = theJson.optString(KEY_YYBMC, "");
            mYybid = theJson.optInt(KEY_YYBID, 0);
            mHostType = theJson.optInt(KEY_HOSTTYPE, 0);
            mBranchNum = theJson.optInt(KEY_BRANCHNUM, 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
