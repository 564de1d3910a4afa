/*
 * Holds one broker's configuration, parsed from a JSON object string whose key names are the KEY_
 * constants, together with a list of login modes parsed from a separate JSON array string. The
 * expected order is to construct from the object string and then call
 * LoadTdxLoginModeByJsonString. The first mode loaded becomes the current one unless
 * SetCurLoginMode picks another. The HOSTYPE_ constants select between the site numbers held here
 * and name the trade type for display.
 */
package com.syvitix.jyViewV2.CfgDefine;

import com.syvitix.tdxUtil.tdxJSONObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxV2QsTradeInfo {

    public String mstrClassificationName;  // 分类名称
    public String mstrQsTag;  // 券商标识

    public int mQsId;         // 券商ID
    public String mstrQsjc;      // 券商简称
    public int mHqSite;      // 行情站点序号
    public int mPtjyStie;      // 普通站点序号
    public int mXyjySite;      // 信用站点序号
    public int mQhjySite;      // 期货站点序号
    public int mOtcjySite;     // OTC站点序号

    public int mMustTXMM;
    public int mMustDTKL;
    public int mZJZHMaxLen;
    public ArrayList<tdxLoginMode> mListLoginMode;

    public static final String KEY_CLASSIFICATIONNAME = "szClassificationName";
    public static final String KEY_QSTAG = "szQsTag";
    public static final String KEY_QSID = "nQsId";
    public static final String KEY_QSJC = "szQsJc";
    public static final String KEY_HQSite = "nHQSite";
    public static final String KEY_PTJYSITE = "nPtjySite";
    public static final String KEY_XYJYSITE = "nXyjySite";
    public static final String KEY_QHJYSITE = "nQhjySite";
    public static final String KEY_OTCJYSITE = "nOtcjySite";
    public static final String KEY_MUSTDTKL = "nMustDTKL";
    public static final String KEY_MUSTTXMM = "nMustTXMM";
    public static final String KEY_ZHZGNAXLEN = "nZJZHMaxLen";

    public static final int HOSTYPE_PT = 0;     //普通交易
    public static final int HOSTYPE_XY = 1;     //信用
    public static final int HOSTYPE_QH = 2;     //期货
    public static final int HOSTYPE_GG = 3;     //港股交易

    /**
     * Starts as a placeholder with mType 9 that is not in mListLoginMode; the first mode added to
     * the list replaces it.
     */
    public tdxLoginMode mCurLoginMode;     //当前登录分类，默认取第一个加载的登录分类

    /**
     * Any value outside the four HOSTYPE_ constants returns an empty string.
     */
    public static String GetHosttypeJylxStr(int nHostType){
        String strHosttype = "";

        if(nHostType == HOSTYPE_PT){
            strHosttype = "普通交易";
        }else if(nHostType == HOSTYPE_XY){
            strHosttype = "信用交易";
        }else if(nHostType == HOSTYPE_QH){
            strHosttype = "期货交易";
        }else if(nHostType == HOSTYPE_GG){
            strHosttype = "港股交易";
        }
        return strHosttype;
    }

    /**
     * Only HOSTYPE_XY returns mXyjySite; HOSTYPE_PT, HOSTYPE_QH, HOSTYPE_GG and any other value
     * all return mPtjyStie. For example, with mPtjyStie 3 and mXyjySite 7, host type 2 gives 3.
     */
    public int GetCurJySiteIDByHostType(int nHostType){
        int nJySiteID = 0;
        switch (nHostType){
            case HOSTYPE_PT:
                nJySiteID = mPtjyStie;
                break;
            case HOSTYPE_XY:
                nJySiteID = mXyjySite;
                break;
            case HOSTYPE_QH:
                nJySiteID = mPtjyStie;
                break;
            case HOSTYPE_GG:
                nJySiteID = mPtjyStie;
                break;
            default:
                nJySiteID = mPtjyStie;
                break;
        }
        return nJySiteID;
    }

    /**
     * Fields get defaults before parsing, so if building the JSON object throws, every field keeps
     * 0 or an empty string and the error is only printed. Absent keys fall back to the same
     * defaults through the opt calls.
     */
    public tdxV2QsTradeInfo(String szJson){
        mstrClassificationName = "";
        mstrQsTag = "";
        mQsId = 0;
        mstrQsjc = "";
        mHqSite = 0;
        mPtjyStie = 0;
        mXyjySite = 0;
        mQhjySite = 0;
        mOtcjySite = 0;
        mMustTXMM = 0;
        mMustDTKL = 0;
        mZJZHMaxLen = 0;
        mListLoginMode = new ArrayList<tdxLoginMode>();
        mCurLoginMode = new tdxLoginMode();
        mCurLoginMode.mType = 9;

        try {
            tdxJSONObject theJson = new tdxJSONObject(szJson);
            mstrClassificationName = theJson.optString(KEY_CLASSIFICATIONNAME, "");
            mstrQsTag = theJson.optString(KEY_QSTAG, "");
            mQsId = theJson.optInt(KEY_QSID, 0);
            mstrQsjc = theJson.optString(KEY_QSJC, "");

            mHqSite = theJson.optInt(KEY_HQSite, 0);
            mPtjyStie = theJson.optInt(KEY_PTJYSITE, 0);
            mXyjySite = theJson.optInt(KEY_XYJYSITE, 0);
            mQhjySite = theJson.optInt(KEY_QHJYSITE, 0);
            mOtcjySite = theJson.optInt(KEY_OTCJYSITE, 0);

            mMustDTKL = theJson.optInt(KEY_MUSTDTKL, 0);
            mMustTXMM = theJson.optInt(KEY_MUSTTXMM, 0);
            mZJZHMaxLen = theJson.optInt(KEY_ZHZGNAXLEN, 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a new empty mode and returns it for the caller to fill. The new mode also becomes
     * current only while the list is empty, so the first mode added wins and later ones leave
     * mCurLoginMode alone.
     */
    protected tdxLoginMode GetTdxLoginMode(){
        tdxLoginMode theLoginMode = new tdxLoginMode();
        if(mListLoginMode.size() == 0)
            mCurLoginMode = theLoginMode;

        mListLoginMode.add(theLoginMode);
        return theLoginMode;
    }

    /**
     * Each element must itself be an array, such as [1,"A",3]. A mode is appended before its
     * element is read. So an element that is not an array leaves one default mode in the list,
     * possibly as the current one, and ends the loop, while modes added earlier stay. Calling this
     * again appends to the list rather than replacing it.
     */
    public void LoadTdxLoginModeByJsonString(String strJsonInfo){
        try {
            JSONArray theJsonArray = new JSONArray(strJsonInfo);
            int nNum = theJsonArray.length();
            for (int i = 0; i < nNum; i++) {
                tdxLoginMode theLoginMode = GetTdxLoginMode();
                JSONArray theJsonItem = theJsonArray.getJSONArray(i);
                theLoginMode.LoadByJsonArray(theJsonItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null argument is ignored, and the mode is not checked against mListLoginMode.
     */
    public void SetCurLoginMode(tdxLoginMode loginMode){
        if(loginMode != null){
            mCurLoginMode = loginMode;
        }
    }

    public static class tdxLoginMode {
        public int mType;  // 登录模式
        public String mstrZhDes;  // 账户名称
        public int mHosttypeMask;  // 交易类型掩码
        public tdxLoginMode(){
            mType = 0;
            mstrZhDes = "";
            mHosttypeMask = 0;
        }
        public tdxLoginMode(JSONArray theJsonArray){
            mType = 0;
            mstrZhDes = "";
            mHosttypeMask = 0;
            LoadByJsonArray(theJsonArray);
        }
        /**
         * Reads type, description and mask from indexes 0, 1 and 2. Missing values default to 0 or
         * an empty string, and a null array leaves the fields unchanged.
         */
        public void LoadByJsonArray(JSONArray theJsonArray){
            if(theJsonArray != null){
                mType = theJsonArray.optInt(0, 0);
                mstrZhDes = theJsonArray.optString(1, "");
                mHosttypeMask = theJsonArray.optInt(2, 0);
            }
        }
    }
}
