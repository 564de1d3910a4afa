/*
 * Builds trade requests and sends them through the native bridge. ReqZqxx_1124 and
 * SendWebViewX5Data fill a tdxV2ReqParam with numbered fields. The public SendReq packs the
 * session name, function id, send mark and parameter object into a tdxJSONObject. The protected
 * SendReq unpacks that object, writes each field into a JIXCommon buffer bound to the session's
 * cache and hands the buffer to the session manager. Every failure path returns -1; otherwise the
 * caller gets whatever SendX5BridgeData returns.
 */
package com.syvitix.jyViewV2;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJSONObject;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxJyTCFullReq {

    /**
     * Writes nine fields into the caller's parameter object and sends them as function 1124.
     * strSendMark is passed through unchanged as the request's flag mark.
     */
    public static int	ReqZqxx_1124(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam, Integer nMmflag,
                                     String strCode, String strHydm, Integer nZqxxyxbz, Integer nCheckRiskFlag, String strFunctionVersion, Integer nCpbz,
                                     Integer Ydxh, Integer nWtfs) {
        int nResult;
        // A null parameter object gives -1 and nothing is sent.
        if (theFixReqParam == null)
            nResult	= -1;
        else
        {
            theFixReqParam.SetParam(130, nMmflag);
            theFixReqParam.SetParam(140, strCode);
            theFixReqParam.SetParam(510, strHydm);
            theFixReqParam.SetParam(959, nZqxxyxbz);
            theFixReqParam.SetParam(1223, nCheckRiskFlag);
            theFixReqParam.SetParam(1299, strFunctionVersion);
            theFixReqParam.SetParam(397, nCpbz);
            theFixReqParam.SetParam(241, Ydxh);
            theFixReqParam.SetParam(166, nWtfs);

            nResult = SendReq(objRec, szSessionName, 1124, strSendMark, theFixReqParam);
        }

        return	nResult;
    }



    /**
     * strCont must be a JSON array holding two arrays, keys then values, paired by index. For
     * example, [[140,510],["A","B"]] sets field 140 to "A" and field 510 to "B". If there are
     * fewer values than keys, getString throws JSONException and the method returns -1.
     */
    public static int SendWebViewX5Data(Object objRec, tdxV2ReqParam theFixReqParam, String strId, String strFuncName, String strCont, String strCallBack)
    {
        int nResult = 0;
        if (theFixReqParam == null)
            nResult	= -1;
        else
        {
            // The parse happens before the try block, so a non-numeric strFuncName throws
            // NumberFormatException out of this method instead of returning -1.
            int nFuncId = Integer.parseInt(strFuncName);
            try {
                JSONArray theJsonCont = new JSONArray(strCont);
                JSONArray JsonArrayKey = theJsonCont.getJSONArray(0);
                JSONArray JsonArrayValue = theJsonCont.getJSONArray(1);
                int nNum = JsonArrayKey.length();
                for (int i = 0; i < nNum; i++) {
                    theFixReqParam.SetParam(JsonArrayKey.getInt(i), JsonArrayValue.getString(i));
                }
                // The callback name and web id are packed into one JSON string so that both travel
                // with the request as its flag mark.
                JSONObject theSendMarkJson = new JSONObject();
                theSendMarkJson.put("callback", strCallBack);
                theSendMarkJson.put("webid", strId);
                // The session comes from the currently selected session in tdxJyInfo, not from a
                // caller argument.
                String szSessionName = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
                nResult = SendReq(objRec, szSessionName, nFuncId, theSendMarkJson.toString(), theFixReqParam);
            } catch (JSONException e) {
                e.printStackTrace();
                nResult = -1;
            }
        }

        return	nResult;
    }

    /**
     * Wraps the four request parts in one tdxJSONObject for the overload below. A JSONException
     * while building it leaves nRet at -1.
     */
    public  static	int SendReq(Object recObj, String szSessionName, int nFuncID, String szSendMark, tdxV2ReqParam reqParam){
        int nRet = -1;
        try {
            tdxJSONObject theJson = new tdxJSONObject();
            theJson.put("sessionname", szSessionName);
            theJson.put("funcid", nFuncID);
            theJson.put("flagmark", szSendMark);
            theJson.put("sendparam", reqParam.GetParamObj());
            nRet  = SendReq(recObj, theJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nRet;

    }

    /**
     * Each request must run through these steps in order: SetCache, CreateStructToNodeWrite,
     * InitBuffer, one SetItemValue per field, AddEOL, SetEOR, then the send.
     */
    static protected int SendReq(Object recObj, tdxJSONObject theJson){

        String szSessionName = theJson.getString("sessionname");
        int nFuncID = theJson.getInt("funcid");
        String szSendMak  = theJson.getString("flagmark");
        JSONObject theSendJson    = theJson.getJSONObject("sendparam");

        // A missing parameter object returns -1 before any native buffer is created.
        if(theSendJson == null){
            return	-1;
        }

        JIXCommon theJIXCommon = new JIXCommon();

        tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        // Looks up the native cache handle for this session name; the JIXCommon buffer is bound to
        // that cache.
        int nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);

        theJIXCommon.SetCache(nPtr);

        // If the native side cannot create a structure for this function id, the method stops with
        // -1.
        if( theJIXCommon.CreateStructToNodeWrite(nFuncID) == false) return -1;

        theJIXCommon.InitBuffer();

        // Keys are field ids written as decimal strings, and every value is read as a string. A
        // key that is not a number throws NumberFormatException, which the general catch turns
        // into -1, leaving the buffer unsent.
        Iterator<?> it = theSendJson.keys();

        while (it.hasNext()) {
            String key   = (String)it.next();
            try {
                String value = (String)theSendJson.getString(key);

                int nKey  = Integer.parseInt(key);
                theJIXCommon.SetItemValue(nKey, value);

            } catch (JSONException e) {
                e.printStackTrace();
                return -1;

            }catch (Exception ex){
                ex.printStackTrace();
                return -1;
            }
        }

        // The end-of-line and end-of-record markers close the buffer; both are written after the
        // last field and before the send.
        theJIXCommon.AddEOL();
        theJIXCommon.SetEOR();

        // The route is the session's route prefix with the function id appended. For example, a
        // prefix "r." and function 1124 give "r.1124".
        return	theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName, theTdxSessionMgrProtocol.GetRouteStrBySessionName(szSessionName) + nFuncID , theJIXCommon.GetIXCommonPtr(),szSendMak, recObj);
    }

}
