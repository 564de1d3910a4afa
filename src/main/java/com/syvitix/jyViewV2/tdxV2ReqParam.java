/*
 * Collects request parameters in one JSONObject under string keys. An int key is stored as its
 * decimal text, so SetParam(5, x) and SetParam("5", x) write the same entry, and a later call
 * replaces an earlier one. Each setter returns 0 on success, or prints the error and returns -1
 * when the put throws JSONException.
 */
package com.syvitix.jyViewV2;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxV2ReqParam {
    private JSONObject mJsonParam;

    public tdxV2ReqParam(){
        mJsonParam = new JSONObject();
    }

    public int SetParam(int nKey, int nValue) {
        try {
            mJsonParam.put(""+nKey,nValue);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * A null Integer stores nothing and keeps any value already under the key, yet still returns
     * 0.
     */
    public int SetParam(int nKey, Integer nValue) {
        if(nValue != null) {
            try {
                mJsonParam.put("" + nKey, nValue);
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return 0;
    }

    /**
     * org.json rejects NaN and infinite doubles with JSONException, so for those values this
     * returns -1 and the key keeps its earlier value.
     */
    public int SetParam(int nKey, double dValue) {
        try {
            mJsonParam.put(""+nKey,dValue);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public int SetParam(int nKey, String szValue) {
        try {
            mJsonParam.put(""+nKey,szValue);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public int SetParam(int nKey, long lValue) {
        try {
            mJsonParam.put(""+nKey,lValue);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public int SetParam(String szKey, int nValue) {
        try {
            mJsonParam.put(szKey,nValue);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public int SetParam(String szKey, double dValue) {
        try {
            mJsonParam.put(szKey,dValue);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * In org.json, putting a null value removes the key instead of storing null.
     */
    public int SetParam(String szKey, String szValue) {
        try {
            mJsonParam.put(szKey,szValue);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public int SetParam(String szKey, long lValue) {
        try {
            mJsonParam.put(szKey,lValue);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * Returns 0 whether or not the key was present.
     */
    public int RemoveParam(int nKey) {
        mJsonParam.remove(""+nKey);
        return 0;
    }

    /**
     * Returns the held object itself, so later SetParam calls change what a caller already holds.
     */
    public JSONObject GetParamObj() {
        return mJsonParam;
    }
}
