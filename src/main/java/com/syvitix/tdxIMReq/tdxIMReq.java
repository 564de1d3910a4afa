/*
 * Sends IM server requests either through a remote push service or directly through the session
 * manager protocol taken from the tx engine. Each send method fetches that protocol again, returns
 * -1 if it is null, then branches on the mode fixed at construction. In service mode, the Java
 * objects are registered with the message service manager and passed on as integer ids, and 0 is
 * returned when the push service is absent.
 */
package com.syvitix.tdxIMReq;

import android.content.Context;
import android.os.RemoteException;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTx;

/**
 * IM服务器请求
 */
public class tdxIMReq {

    /**
     * Fixed at construction; true routes requests through the remote push service, false calls the
     * session manager protocol directly.
     */
    private boolean mbServiceMode = false;//服务模式

    private App myApp;
    private tdxSessionMgrProtocol mTdxSessionMgrProtocol = null;

    public tdxIMReq(Context context, boolean bServiceMode) {

        myApp = (App) context.getApplicationContext();
        mbServiceMode = bServiceMode;
    }

    public int SendReq(final String szSessionName, final int nFuncId, final JIXCommon theJIXCommon, int nJavaJobData, final Object objRec) {

        int nRet = -1;

        // Looked up again on every call; while the engine has no protocol the method returns -1
        // and sends nothing.
        this.mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();

        if (null == this.mTdxSessionMgrProtocol)
            return nRet;

        if (mbServiceMode) {
            //服务模式
            if (MsgServiceManager.mPushService != null) {
                try {
                    // A zero native pointer skips the send, so nRet stays -1.
                    if (0 != theJIXCommon.GetIXCommonPtr()) {
                        byte[] RecData = this.mTdxSessionMgrProtocol.GetCIXCommData(theJIXCommon.GetIXCommonPtr());
                        String strStructID = theJIXCommon.GetFuncIDStr();
                        int nObjId = myApp.GetMsgServiceManager().GenReqObjID(objRec);
                        nRet = MsgServiceManager.mPushService.SendTqlDataByJIXCommon("IX://IMS." + nFuncId,
                                strStructID,
                                RecData,
                                nJavaJobData + "",
                                nObjId);
                    }
                } catch (RemoteException e) {
                    // A failed remote call also leaves nRet at -1.
                    e.printStackTrace();
                }
            } else {
                // Returns 0 rather than -1, so callers can tell an absent push service apart from
                // a failed send.
                nRet = 0;//服务模式不可用
            }
        } else {
            //非服务模式
            nRet = mTdxSessionMgrProtocol.SendX5BridgeDataEx(szSessionName,
                    "IX://IMS." + nFuncId,
                    theJIXCommon.GetIXCommonPtr(),
                    nJavaJobData + "",
                    objRec,
                    0);
        }


        return nRet;
    }

    /**
     * 发送Taapi服务请求
     */
    public int SendTaapiServiceReq(String szSessionName, String szTaapiServiceName, String szJsonParam, Object objRec, Object obReturn) {
        int nRet = -1;
        this.mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        if (null == this.mTdxSessionMgrProtocol)
            return nRet;

        if (mbServiceMode) {
            //服务模式
            int nObjId = myApp.GetMsgServiceManager().GenReqObjID(objRec);
            // Both objects get ids before the push service is checked, so they are registered even
            // when 0 is returned.
            int nObjIdReturn = myApp.GetMsgServiceManager().GenReqObjID(obReturn);
            if (MsgServiceManager.mPushService != null) {

                try {
                    nRet = MsgServiceManager.mPushService.SendTaapiServiceReq(szTaapiServiceName,
                            szJsonParam,
                            nObjId,
                            nObjIdReturn);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                nRet = 0;//服务模式不可用
            }
        } else {
            //非服务模式
            nRet = mTdxSessionMgrProtocol.SendTaapiServiceReq(szSessionName,
                    szTaapiServiceName,
                    szJsonParam,
                    objRec,
                    obReturn);
        }

        return nRet;
    }

}
