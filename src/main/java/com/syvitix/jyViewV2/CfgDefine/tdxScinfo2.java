/*
 * Holds one record read from a JSON array string of seventeen positional values, with a flag
 * telling whether the last parse finished. The string constructor resets every field and then
 * loads. The no-argument constructor leaves the record empty and invalid until LoadScInfo2 is
 * called.
 */
package com.syvitix.jyViewV2.CfgDefine;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxScinfo2 {
    /**
     * Neither constructor sets this before parsing, so it stays null until a load reaches index 1.
     */
    public String mstrCode;

    public int mSc;
    public int mLx;
    public int mZhlb;
    public String mstrZhlbmc;
    public int mXs;
    public int mBz;
    public int mGzbz;
    public String mstrJldw;
    public int mXsdw;
    public int mZsdw;
    public int mGcdw;
    public int mSbdw;
    public int mSbxx;
    public int mSbsx;
    public double yj;
    public int mYjqd;

    /**
     * False until a parse gets through its last index without error; SetIsValidate can override it
     * either way.
     */
    private boolean mbValidate;

    public tdxScinfo2(){
        mbValidate = false;
        mSc = 0;
        mLx = 0;
        mZhlb = 0;
        mstrZhlbmc = "";
        mXs = 0;
        mBz = 0;
        mGzbz = 0;
        mstrJldw = "";
        mXsdw = 0;
        mZsdw = 0;
        mGcdw = 0;
        mSbdw = 0;
        mSbxx = 0;
        mSbsx = 0;
        yj = 0;
        mYjqd = 0;
    }

    public tdxScinfo2(String theJsonArrayInfo){
        mbValidate = false;
        mSc = 0;
        mLx = 0;
        mZhlb = 0;
        mstrZhlbmc = "";
        mXs = 0;
        mBz = 0;
        mGzbz = 0;
        mstrJldw = "";
        mXsdw = 0;
        mZsdw = 0;
        mGcdw = 0;
        mSbdw = 0;
        mSbxx = 0;
        mSbsx = 0;
        yj = 0;
        mYjqd = 0;

        LoadScInfo2(theJsonArrayInfo);
    }

    /**
     * Values are read by position, and index 1 is mstrCode, between mSc and mLx. If an index is
     * missing or cannot be read as the requested type, JSONException stops the load partway.
     * Fields read before the failure keep their new values, later ones keep their old values, and
     * the flag becomes false. For example, a 16-element array sets everything through yj at index
     * 15, then fails on index 16, so mYjqd is unchanged and the record is invalid.
     */
    public void LoadScInfo2(String theJsonArrayInfo){
        try {
            JSONArray theJsonInfo = new JSONArray(theJsonArrayInfo);

            mSc = theJsonInfo.getInt(0);
            mstrCode = theJsonInfo.getString(1);
            mLx = theJsonInfo.getInt(2);
            mZhlb = theJsonInfo.getInt(3) ;
            mstrZhlbmc = theJsonInfo.getString(4);
            mXs = theJsonInfo.getInt(5) ;
            mBz = theJsonInfo.getInt(6) ;
            mGzbz = theJsonInfo.getInt(7) ;
            mstrJldw = theJsonInfo.getString(8);
            mXsdw = theJsonInfo.getInt(9) ;
            mZsdw = theJsonInfo.getInt(10) ;
            mGcdw = theJsonInfo.getInt(11) ;
            mSbdw = theJsonInfo.getInt(12) ;
            mSbxx = theJsonInfo.getInt(13) ;
            mSbsx = theJsonInfo.getInt(14) ;
            yj = theJsonInfo.getDouble(15);
            mYjqd = theJsonInfo.getInt(16) ;

            mbValidate = true;
        } catch (JSONException e) {
            e.printStackTrace();
            mbValidate = false;
        }
    }

    public boolean isValidate(){
        return mbValidate;
    }

    public void SetIsValidate(boolean nbValidate){
        mbValidate = nbValidate;
    }
}
