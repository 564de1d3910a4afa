/*
 * Sends request 908 through the same JIXCommon buffer steps as tdxJyTCFullReq.SendReq. The
 * difference is the route: it is always "ts_newonex." plus the function id, with no lookup by
 * session.
 */
package com.syvitix.jyViewV2;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJSONObject;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxJyXxyhReq {
    /**
     * Of its arguments, only bz is written into the parameters, as field 132. A null parameter
     * object returns -1.
     */
    public static int	ReqZZYhCx(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam, Integer nMmflag, String strCode, String bz, String yhdm, String zzfx, String zzfs, String zzqd, String czbz, int qsxh) {
        int nResult;
        if (theFixReqParam == null)
            nResult	= -1;
        else
        {
            theFixReqParam.SetParam(132, bz);
            nResult = sendReqZZYhCx(objRec, szSessionName, 908, strSendMark, theFixReqParam);

        }
        return	nResult;
    }

    /**
     * Packs session, function id, send mark and parameters into a tdxJSONObject. A JSONException
     * leaves the result at -1.
     */
    public  static	int sendReqZZYhCx(Object objRec, String szSessionName, int nFuncID, String szSendMark, tdxV2ReqParam reqParam){
        int nRet = -1;
        try {
            tdxJSONObject theJson = new tdxJSONObject();
            theJson.put("sessionname", szSessionName);
            theJson.put("funcid", nFuncID);
            theJson.put("flagmark", szSendMark);
            theJson.put("sendparam", reqParam.GetParamObj());
            nRet  = sendReqZZYhCx(objRec, theJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nRet;

    }

    /**
     * Follows the required order: bind the cache, create the structure, init the buffer, write
     * each field, add the end markers, send. A missing parameter object, a failed structure, or a
     * bad key or value returns -1.
     */
    public static int sendReqZZYhCx(Object recObj, tdxJSONObject theJson){

        String szSessionName = theJson.getString("sessionname");
        int nFuncID = theJson.getInt("funcid");
        String szSendMak  = theJson.getString("flagmark");
        JSONObject theSendJson    = theJson.getJSONObject("sendparam");

        if(theSendJson == null){
            return	-1;
        }

        JIXCommon theJIXCommon = new JIXCommon();

        tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        int nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);

        theJIXCommon.SetCache(nPtr);

        if( theJIXCommon.CreateStructToNodeWrite(nFuncID) == false) return -1;

        theJIXCommon.InitBuffer();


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

        theJIXCommon.AddEOL();
        theJIXCommon.SetEOR();

        // For example, function 908 is routed as "ts_newonex.908".
        return	theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName, "ts_newonex." + nFuncID , theJIXCommon.GetIXCommonPtr(),szSendMak, recObj);
    }


}
