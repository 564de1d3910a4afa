/*
 * Bridges JavaScript in a web page to a trading backend. Handler messages are dispatched on
 * msg.what: one starts a trading action, one forwards request data through
 * tdxJyTCFullReq.SendWebViewX5Data, and one answers with the current account as JSON; all others
 * go to the base class. OnSendJyData resolves a session name, checks login and user info, reshapes
 * the request with parseJsonMulti and sends it. OnRecTqlData later answers the page by loading a
 * javascript: URL that calls the callback named in the send mark, passing a table built by
 * GetWebT2EEFromJIXComm or a one-row error table. The shared state is the static
 * tdxJyInfo.mTdxJyInfoMan.
 */
package com.syvitix.webviewV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.Control.tdxWebView;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxWebViewV2 extends tdxWebView {
    /**
     * JSON keys that OnRecTqlData reads back from szSendMark to find which page and which
     * JavaScript function to answer.
     */
    public static final String KEY_CALLBACK = "callback";
    public static final String KEY_WEBID = "webid";

    public tdxWebViewV2(Handler aHandler, Context context, UIViewBase ViewOwener, int nViewPtr, int nWebId) {
        super(aHandler, context, ViewOwener, nViewPtr, nWebId);
    }

    /**
     * Returns 1 for the three cases handled here; for any other msg.what it returns whatever the
     * base class returns.
     */
    protected int tdxWebViewHandleMessage(Message msg) {
        String szId;
        String szCallBack;
        int funcid;
        String szCont;
        int nOemFlag;
        int nRet = 1;
        switch (msg.what) {
            case 11:// 快捷登录
                // Both extra arguments are passed as null.
                new JyFuncManage(mContext).ProcessJyAction("TM_TCJY",null,null);
                break;
            case 1342177292: //交易数据消息
                szId  = msg.getData().getString("id");
                funcid  = msg.getData().getInt("funcid");
                msg.getData().getInt("ndkPtr");
                szCont  = msg.getData().getString("data");
                szCallBack  = msg.getData().getString("callback");
                // The int function id is turned into a string by concatenation, and the
                // parameterless CreateFixInfoReqParam is used, unlike OnSendJyData, which passes
                // the resolved session name.
                tdxJyTCFullReq.SendWebViewX5Data(this, tdxJyInfo.mTdxJyInfoMan.CreateFixInfoReqParam(), szId,
                        "" + funcid, szCont, szCallBack);
                break;
            case 1342177359: //交易账户信息
                szId = msg.getData().getString("id");
                nOemFlag = msg.getData().getInt("oemflag");
                szCallBack = msg.getData().getString("callback");
                JyUninInfoAns(szId, nOemFlag,szCallBack);
                break;
            default:
                nRet = super.tdxWebViewHandleMessage(msg);
                break;
        }
        return nRet;
    }

    /**
     * Builds a JSON object from the current user info and calls
     * strCallBack(strId,'uinfo',0,'json'). If there is no current user, or any put fails, the page
     * receives no callback.
     */
    protected void JyUninInfoAns(String strId, int OemFlag,String strCallBack) {
        tdxV2JyUserInfo theCurJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theCurJyUserInfo != null) {
            JSONObject theJsonResult = new JSONObject();
            try {
                // When no fund account info is set, zjzh falls back to mstrTdxId, so zjzh and khh
                // then carry the same value.
                if (theCurJyUserInfo.mCurZjzhInfo != null)
                    theJsonResult.put("zjzh", theCurJyUserInfo.mCurZjzhInfo.szZjzh);
                else
                    theJsonResult.put("zjzh", theCurJyUserInfo.mstrTdxId);
                // Version flags are sent as the strings "1" or "0", not as booleans.
                if (myApp.IsFtVersion() == true)
                    theJsonResult.put("UseFT", "1");
                else
                    theJsonResult.put("UseFT", "0");
                if (myApp.IsUseZLDHVersion() == true)
                    theJsonResult.put("UseZLDH", "1");
                else
                    theJsonResult.put("UseZLDH", "0");
                theJsonResult.put("khh", theCurJyUserInfo.mstrTdxId);
                theJsonResult.put("gddm", theCurJyUserInfo.GetWebGddmInfo());
                theJsonResult.put("wtfs", theCurJyUserInfo.mstrWtfs);
                theJsonResult.put("qsid", theCurJyUserInfo.mQsid);
                theJsonResult.put("fzdm", theCurJyUserInfo.mFzdm);
                theJsonResult.put("khdm", theCurJyUserInfo.mstrAttachInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            String szCont = theJsonResult.toString();
            // The JSON text is wrapped in single quotes, so the page receives it as a string
            // argument rather than an object.
            String szJsFunc = "javascript:" + strCallBack + "('" + strId + "','uinfo',0,'" + szCont + "')";
            loadUrl(szJsFunc);
        }
    }

    @Override
    public void OnSendJyData(String strFuncName, String strFuncData, String strOptParam,
                             String strCallBack, String tdxPageID, String szSessionID) {
        // A null argument or a missing controller ends the call silently; the page gets no error
        // callback.
        if (strFuncName == null || strFuncData == null || strOptParam == null
                || strCallBack == null || tdxPageID == null || mTdxWebViewCtroller == null)
            return;
        if (szSessionID == null)
            szSessionID = "";
        // Session resolution: an empty value means the current session of any type (-1),
        // "CurrentPT" means type 0 and "CurrentXY" means type 1. Any other value is used unchanged
        // as a session name. For the three special values, a login state of "0" is answered with
        // an error through AnsJsParamErr and nothing is sent.
        if (szSessionID.isEmpty()) {
            String strLoginStat = tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(-1);
            if (strLoginStat.equals("0") == true) {
                mTdxWebViewCtroller.AnsJsParamErr(tdxPageID, strFuncName, strCallBack, "当前交易未登录!");
                return;
            }
            szSessionID = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
        } else if (szSessionID.equals("CurrentPT")) {
            String strLoginStat = tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(0);
            if (strLoginStat.equals("0") == true) {
                mTdxWebViewCtroller.AnsJsParamErr(tdxPageID, strFuncName, strCallBack, "当前普通交易未登录!");
                return;
            }
            szSessionID = tdxJyInfo.mTdxJyInfoMan.GetCurJySessionByType(0);
        } else if (szSessionID.equals("CurrentXY")) {
            String strLoginStat = tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(1);
            if (strLoginStat.equals("0") == true) {
                mTdxWebViewCtroller.AnsJsParamErr(tdxPageID, strFuncName, strCallBack, "当前信用交易未登录!");
                return;
            }
            szSessionID = tdxJyInfo.mTdxJyInfoMan.GetCurJySessionByType(1);
        }
        // Every path, including an explicit session name, must map to existing user info before
        // anything is sent.
        tdxV2JyUserInfo theJysUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionID);
        if (theJysUserInfo == null) {
            mTdxWebViewCtroller.AnsJsParamErr(tdxPageID, strFuncName, strCallBack,
                    String.format("sessionID(%s)不存在", szSessionID));
            return;
        }

        String szSendData = parseJsonMulti(strFuncData);
        String szFuncID = strFuncName;
        // Drops the first seven characters, the length of "FuncID:". For example, "FuncID:1234"
        // becomes "1234"; a name without "FuncID" is sent unchanged.
        if (strFuncName.contains("FuncID"))
            szFuncID = strFuncName.substring("FuncID:".length());
        tdxJyTCFullReq.SendWebViewX5Data(this, tdxJyInfo.mTdxJyInfoMan.CreateFixInfoReqParam(szSessionID),
                tdxPageID, szFuncID, szSendData, strCallBack);
    }

    /**
     * Answers the page in one of three ways: a transport error (nErrFlag not 0), a backend error
     * (return number not 0) or a data table. Each answer needs szSendMark to be a JSON object
     * holding webid and callback; otherwise the exception is printed and the page gets no
     * callback.
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag,
                             String szResult, String szSendMark, JIXCommon theJIXComm) {
        if (nErrFlag != 0) {
            // Error answers share the shape [[code,msg,"0","",""],[],[],[]] so the page can read
            // them like a data table with no rows; here the code is "-1" and szResult becomes the
            // message.
            String theResult = String.format("[[\"-1\",\"%s\",\"0\",\"\",\"\"],[],[],[]]", szResult);
            // "\r\n" is replaced before "\n" so that a Windows line break turns into one "<br>"
            // without leaving a stray "\r"; for example "a\r\nb" becomes "a<br>b".
            theResult = theResult.replace("\r\n", "<br>");
            theResult = theResult.replace("\n", "<br>");
            try {
                JSONObject theWebInfo = new JSONObject(szSendMark);
                String strWebId = theWebInfo.getString(KEY_WEBID);
                String strCallBack = theWebInfo.getString(KEY_CALLBACK);
                final String szJsFunc = "javascript:" + strCallBack + "('" + strWebId + "','FuncID:"
                        + szTqlName + "',0," + theResult + ")";
                loadUrl(szJsFunc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (theJIXComm.GetReturnNo() == 0) {
                try {
                    JSONArray theResult = GetWebT2EEFromJIXComm(theJIXComm);
                    JSONObject theWebInfo = new JSONObject(szSendMark);
                    String strWebId = theWebInfo.getString(KEY_WEBID);
                    String strCallBack = theWebInfo.getString(KEY_CALLBACK);
                    // nErrFlag is always 0 in this branch, so the page receives 0, the same value
                    // as in the error answers.
                    final String szJsFunc = "javascript:" + strCallBack + "('" + strWebId + "','FuncID:"
                            + szTqlName + "'," + nErrFlag + "," + theResult + ")";
                    loadUrl(szJsFunc);
                    tdxLog.e("OnRecTqlData", theResult.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // The backend return number and error message fill the first two cells of the
                // error row; the status argument passed to the callback stays 0.
                String theResult = String.format("[[\"%d\",\"%s\",\"0\",\"\",\"\"],[],[],[]]",
                        theJIXComm.GetReturnNo(), theJIXComm.GetErrmsg());
                try {
                    JSONObject theWebInfo = new JSONObject(szSendMark);
                    String strWebId = theWebInfo.getString(KEY_WEBID);
                    String strCallBack = theWebInfo.getString(KEY_CALLBACK);
                    final String szJsFunc = "javascript:" + strCallBack + "('" + strWebId + "','FuncID:"
                            + szTqlName + "',0," + theResult + ")";
                    loadUrl(szJsFunc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected String parseJsonMulti(String strResult) {
        String szResult = "[[],[]]";
        try {
            JSONArray JsonResultArray = new JSONArray();
            JSONArray JsonArrayKey = new JSONArray();
            JSONArray jsonArrayValue = new JSONArray();
            JSONArray jsonObjs = new JSONArray(strResult);
            String szKey = "";
            String szValue = "";
            for (int i = 0, nJsonObjsLen = jsonObjs.length(); i < nJsonObjsLen; i++) {
                JSONObject tmpObj = jsonObjs.getJSONObject(i);
                Iterator<String> keys = tmpObj.keys();
                // 每个对象只取第一个键值
                if (keys.hasNext()) {
                    szKey = (String) keys.next();
                    szValue = tmpObj.getString(szKey);
                    if (szKey.startsWith("F")) {
                        String szNewKey = szKey.substring(1);
                        JsonArrayKey.put(szNewKey);
                    } else {
                        JsonArrayKey.put(szKey);
                    }
                    jsonArrayValue.put(szValue);
                }
            }
            JsonResultArray.put(JsonArrayKey);
            JsonResultArray.put(jsonArrayValue);
            szResult = JsonResultArray.toString();
        } catch (JSONException e) {
            System.out.println("Jsons parse error !");
            e.printStackTrace();
        }
        return szResult;
    }

    /**
     * Builds the page's table layout: row 0 is [code "0", message "", record count, "", ""], row 1
     * holds field IDs prefixed with "F", row 2 holds one descriptor per field, and each later row
     * holds one record's values in field order. A JSONException, for example from field info with
     * fewer than seven entries, passes to the caller, which then sends no callback.
     */
    protected JSONArray GetWebT2EEFromJIXComm(JIXCommon theJIXComm) throws JSONException {
        int i, j, nColNum, nTotalNum;
        nColNum = theJIXComm.GetFieldNum();
        nTotalNum = theJIXComm.GetTotalReturn();

        JSONArray theResult = new JSONArray();
        JSONArray theReturnInfo = new JSONArray();
        theReturnInfo.put("0");//code
        theReturnInfo.put("");//msg
        theReturnInfo.put("" + nTotalNum);//count
        theReturnInfo.put("");//optionalcol1
        theReturnInfo.put("");//optionalcol2
        theResult.put(theReturnInfo);

        JSONArray theFileJson = new JSONArray();
        JSONArray theFileJsonEx = new JSONArray();
        for (i = 0; i < nColNum; i++) {
            theFileJson.put("F" + theJIXComm.GetFieldIDAt(i));
            // [字段名,字段类型,字段宽度,小数位数,字段说明,修饰方式,对齐方式,修饰对象]
            String szFiledInfo = theJIXComm.GetFieldInfoAt(i);
            JSONArray theJsonFiledInfo = new JSONArray(szFiledInfo);
            JSONArray theFileJsonExLine = new JSONArray();
            // The descriptor reorders the field info into [name, "F"+name, description, type,
            // width, "", decoration, alignment]; the decimals and decoration-object entries are
            // dropped.
            theFileJsonExLine.put(theJsonFiledInfo.get(0));
            theFileJsonExLine.put("F" + theJsonFiledInfo.get(0));
            theFileJsonExLine.put(theJsonFiledInfo.get(4));
            theFileJsonExLine.put(theJsonFiledInfo.get(1));
            theFileJsonExLine.put(theJsonFiledInfo.get(2));
            String strExBlock = "";
            theFileJsonExLine.put(strExBlock);
            theFileJsonExLine.put(theJsonFiledInfo.get(5));
            theFileJsonExLine.put(theJsonFiledInfo.get(6));
            theFileJsonEx.put(theFileJsonExLine);
        }
        theResult.put(theFileJson);
        theResult.put(theFileJsonEx);

        for (i = 0; i < nTotalNum; i++) {
            // The cursor's lines are numbered from 1, so record i is read at line i + 1.
            theJIXComm.MoveToLine(i + 1);
            JSONArray theContJson = new JSONArray();
            for (j = 0; j < nColNum; j++)
                theContJson.put(theJIXComm.GetItemValue(j));

            theResult.put(theContJson);
        }

        return theResult;
    }
}
