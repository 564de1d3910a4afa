/*
 * Sends the discovery page's file requests to the quote session and hands the replies back to its
 * UIHqFindView owner. ReqFile packs the file name, flag, position, wanted length and attach string
 * into JSON. It then sends this as an MPFILEREQ request with this object as the receiver. OnHqRec
 * later forwards a successful result to the owner's SetViewInfo, or shows a toast on error.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class UIHqFindViewController extends tdxTxInterface 
{
	private Context mContext = null;
	private App myApp = null;

	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;
	private UIHqFindView mOwner = null;
	
	public UIHqFindViewController(Context context,UIHqFindView owner)
	{
		mContext = context;
		mOwner = owner;
		
		myApp = (App) context.getApplicationContext();
		
		// The field is always null at this point, so each controller fetches the session protocol
		// once from the shared tdxTx engine.
		if (mtdxSessionMgrProtocol == null) 
        {
             mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine
                    .GetSessionMgrProtocol();
        } 
		
	}
	
    public void ReqFile(String fileName,long flag, long pos, long wantlen,String tdxAttach)
    {
    	//触发请求，组织请求数据
    	
    	JSONObject theJson = new JSONObject();
    	
    	try {
    		theJson.put("filename", fileName);
    		theJson.put("flag", flag);
    		theJson.put("pos", pos);
    		theJson.put("wantlen", wantlen); 
    		theJson.put("tdx_attach",tdxAttach); 
    		
		} catch (JSONException e) {
			e.printStackTrace();
			mOwner.ToastTs("发送请求失败.");
			// Any failure while building the JSON stops the request before anything is sent.
			return;
		}
    	
    	String szFuncName = "MPFILEREQ"; 
        String szReqData = theJson.toString();
        
        mtdxSessionMgrProtocol.SendHqReq(szFuncName, szReqData, this); 
    }
                     
	@Override
	public void OnHqRec(int nErrFlag, String szFuncName,
			String szJsonResult, Object objRec) {
		// The fixed type MPFILEREQ is passed rather than szFuncName, so every successful reply to
		// this receiver is handled as a file reply.
		if (nErrFlag == 0) {
            // 成功，分析result json数据
			mOwner.SetViewInfo("MPFILEREQ", szJsonResult);
           
        } else
        {
        	mOwner.ToastTs("返回数据出错.");
        }
		
	}

}
