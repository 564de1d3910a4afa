/*
 * Sends a trade request and returns its request id, or -1 on any failure. The first overload wraps
 * the session name, function id, send mark and parameter object into one JSON envelope. The second
 * overload opens that envelope and writes each parameter into a JIXCommon buffer bound to the
 * session's cache. It then hands the buffer to the session manager.
 */
package com.syvitix.jyViewV2;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJSONObject;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxJySendJSON 
{
	public static int sendReq( Object objRec,
			String  szSessionName,
			int     nFuncId,
			String  szSendMark,
			tdxV2ReqParam reqParam
			)
	{
	    int nReqId = -1 ;
    	tdxJSONObject theJson = new tdxJSONObject() ;	    	
		try 
		{
			theJson.put("sessionname",szSessionName);
			theJson.put("funcid"     ,nFuncId);
			theJson.put("flagmark"   ,szSendMark);
			theJson.put("sendparam"  ,reqParam.GetParamObj());
			// A JSONException while building the envelope is turned into -1 rather than thrown.
			nReqId = sendReq( objRec,theJson);
			
		} catch (JSONException e) {
			e.printStackTrace();
			nReqId = -1;
		}
        return nReqId;			
	}
	public static int sendReq( Object objRec,
			tdxJSONObject theJson) 
	{
		String szSessionName = theJson.getString("sessionname");
		int    nFuncId = theJson.getInt("funcid");
		String szSendMak = theJson.getString("flagmark");
		JSONObject theSendJson = theJson.getJSONObject("sendparam");
		// A request with no parameter object is refused with -1 before any buffer is made.
		if(theSendJson == null)
			return -1;
		
		JIXCommon theJIXCommon = new JIXCommon();
		tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		// The buffer must be bound to the named session's cache before the function's structure
		// can be created in it.
		int nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
		theJIXCommon.SetCache(nPtr);
		if (theJIXCommon.CreateStructToNodeWrite(nFuncId) == false)
			return -1;
		theJIXCommon.InitBuffer();
		
		// Each key must be a decimal field number: key "12" writes field 12. A non-numeric key
		// makes parseInt throw, and the whole request then returns -1 without sending anything.
		Iterator<?> iterator = theSendJson.keys();
		while(iterator.hasNext()){
			String key = (String) iterator.next();
			try 
			{
				String value = theSendJson.getString(key); 
	            int nKey = Integer.parseInt(key);
	            theJIXCommon.SetItemValue(nKey, value);
			} catch (JSONException e) {
				e.printStackTrace();
				return -1;
			}catch (Exception e){
				e.printStackTrace();
				return -1;
			}            
		}
		// The line and the record are closed before the buffer is sent.
		theJIXCommon.AddEOL();
		theJIXCommon.SetEOR();
		// The target name joins a fixed prefix with the function id, so 922 becomes
		// "ts_newonex.922". objRec is passed on with the data.
		int nReqId = theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName,"ts_newonex."+nFuncId,theJIXCommon.GetIXCommonPtr(),szSendMak,objRec);
		return nReqId;
	}
}
