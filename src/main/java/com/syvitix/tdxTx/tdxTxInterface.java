/*
 * Holds the callback contracts used by the engine. The base class has three empty methods that a
 * receive object overrides to get the TQL, quote and Taapi replies sent to it. The nested
 * interfaces are for listeners registered on the engine: login results, session connection state
 * and pushed data.
 */
package com.syvitix.tdxTx;

import com.syvitix.tdxJniBridge.JIXCommon;

public class tdxTxInterface {
    public interface tdxOnRecverListener{
        public void OnRecData(final String szSessionName, final String szTqlName, int nErrFlag, String szResult, final String szSendMark, JIXCommon theJIXComm);
    };
    public void OnRecTqlData(final String szSessionName, final String szTqlName, int nErrFlag, String szResult, final String szSendMark, JIXCommon theJIXComm) {

    }

    public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, Object objRec){

    }

    public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont, Object objServiceInfo){

    }

    public interface tdxJyLoginResultListener {
        public void onTdxJyLoginResult(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName,JIXCommon theJIXComm);
    };

    //会话连接
    public interface tdxTxOnConnListener {
        public void OnTdxTxConn(String szSessionName, int nConnFlag/*-1=连接断开*/);
    };
    //会话推送数据
    public interface tdxTxOnPushDataListener {
        /**
         * The engine's push loop ignores the returned int.
         */
        public int OnPushDataListener(String szSessionName, int nPushType, String szFuncName, String szCont, JIXCommon theJIXComm);
    };



}
