/*
 * Holds an ordered list of string values, each tagged with a type code, in two parallel vectors
 * that share one count. initParam, which the constructor also runs, empties the list; setTdxParam
 * fills slots; the getters read values and types back by index.
 */
package com.syvitix.AndroidCore;

import android.os.Build;

import java.util.Vector;

public class tdxParam {
    /* 参数类型常量定义 */
    public final static int TDXPARAM_INT = 0;
    public final static int TDXPARAM_FLOAT = 1;
    public final static int TDXPARAM_DOUBLE = 2;
    public final static int TDXPARAM_STR = 3;
    public final static int TDXPARAM_UNKOWN = 4;
    //////////////////////////////////////////
    private Vector<String> vTdxParams;
    /**
     * Index i in this vector is the type code of index i in vTdxParams, and mCurParamNum is the
     * size both vectors share.
     */
    private Vector<Integer> vTdxParamType;
    private int mCurParamNum;
    public tdxParam() {
        vTdxParams = new Vector<String>();
        vTdxParamType = new Vector<Integer>();
        mCurParamNum = 0;
        initParam();
    }

    /**
     * nNo may be at most the current count: equal appends, while smaller inserts and shifts later
     * entries up by one. Setting slot 0 twice leaves the second value at 0 and the first at 1. An
     * unknown type returns false and stores nothing.
     */
    public boolean setTdxParam(int nNo, int paramType, String strParam) {
        if(nNo>mCurParamNum)
            return false;
        boolean bRes = false;
        switch (paramType) {
            case TDXPARAM_INT:
            case TDXPARAM_FLOAT:
            case TDXPARAM_DOUBLE:
            case TDXPARAM_STR:
                vTdxParams.insertElementAt(strParam, nNo);
                vTdxParamType.insertElementAt(paramType, nNo);
                mCurParamNum++;
                bRes = true;
                break;
            default:
                break;
        }
        return bRes;
    }

    public int getParamNum()
    {
        return mCurParamNum;
    }

    public void initParam()
    {
        vTdxParams.clear();
        vTdxParamType.clear();
        mCurParamNum = 0;
        return;
    }

    /**
     * Indexes at or past the count return null.
     */
    public String getParamByNo(int nNo) {
        if(nNo>=mCurParamNum)
            return null;
        return (String)vTdxParams.get(nNo);
    }
    /**
     * On API 19 or later, a TDXPARAM_STR value is returned with a NUL character appended; other
     * types, or older APIs, get the stored text unchanged.
     */
    public String getParamByNoToC(int nNo) {
        if(nNo>=mCurParamNum)
            return null;
        if((vTdxParamType.get(nNo)==TDXPARAM_STR)&&(19<=Build.VERSION.SDK_INT))
            return (String)vTdxParams.get(nNo)+"\0";
        else
            return (String)vTdxParams.get(nNo);
    }
    /**
     * Indexes at or past the count return TDXPARAM_UNKOWN instead of throwing.
     */
    public int getParamTypeByNo(int nNo) {
        if(nNo>=mCurParamNum)
            return TDXPARAM_UNKOWN;
        return vTdxParamType.get(nNo);
    }
}
