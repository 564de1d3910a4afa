/*
 * Connects a tdxSessionMgrProtocol to the app-level listeners and receivers. The constructor
 * builds the CTP send list and three listener lists, then registers callbacks on the protocol.
 * Login results, connection changes and pushed data are passed to every listener in the matching
 * list, in order of registration. TQL, quote and Taapi replies go to the receive object sent with
 * the request, if it extends tdxTxInterface. TQL replies first pass through the CTP send list,
 * which may hold one back for a retry. The Regist/UnRegist methods change the lists that these
 * callbacks read.
 */
package com.syvitix.tdxTx;

import android.content.Context;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.util.ArrayList;

public class tdxTxEngine{

    protected App myApp = null;
    /**
     * ArrayList keeps duplicates, so a listener registered twice is notified twice; remove takes
     * away only the first equal entry.
     */
    protected ArrayList<tdxTxInterface.tdxJyLoginResultListener>   mListLoginNotify;
    protected ArrayList<tdxTxInterface.tdxTxOnConnListener> mListSessionConnNotify;
    protected ArrayList<tdxTxInterface.tdxTxOnPushDataListener>    mListPushDataNotify;

    protected tdxSessionMgrProtocol  mtdxSessionMgrProtocol;
    /**
     * Also reached from tdxCTPSendList through tdxTx.mtdxTxEngine when it sends requests.
     */
    protected tdxCTPSendList         mtdxCTPSendList;


    public tdxTxEngine(Context theContext){
        myApp = (App)theContext.getApplicationContext();
        mtdxCTPSendList = new tdxCTPSendList(theContext);
        mListLoginNotify = new ArrayList<>();
        mListSessionConnNotify = new ArrayList<>();
        mListPushDataNotify = new ArrayList<>();
        mtdxSessionMgrProtocol = new tdxSessionMgrProtocol();

        mtdxSessionMgrProtocol.SetLoginListener(new tdxSessionMgrProtocol.tdxSessionLoginListener() {
            @Override
            public void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm) {
                // Iterates over a copy, so a listener may remove itself during the loop.
                ArrayList<tdxTxInterface.tdxJyLoginResultListener> listNotify = new ArrayList<>(mListLoginNotify);
                int nNum = listNotify.size();
                for (int i = 0; i < nNum; i++) {
                    listNotify.get(i).onTdxJyLoginResult(nErrFlag, szErrInfo, nLoginType, szSessionName, theJIXComm);
                }
            }
        });

        mtdxSessionMgrProtocol.SetRecListener(new tdxSessionMgrProtocol.tdxSessionRecListener() {
            @Override
            public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, Object RevObj, JIXCommon theJIXComm) {
                // Every TQL reply passes through here, CTP or not. Only a scheduled retry stops
                // it, so the receiver sees the final answer and not the failed attempt.
                if(mtdxCTPSendList.OnCtpDataRec(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm, RevObj) == tdxCTPSendList.ERR_NEEDRESEND){
                    return;
                }
                // A receive object that does not extend tdxTxInterface gets nothing.
                if (RevObj instanceof tdxTxInterface) {
                    ((tdxTxInterface)RevObj).OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
                }
            }
        });

        mtdxSessionMgrProtocol.SetHqRecListener(new tdxSessionMgrProtocol.tdxSessionHqRecListener() {

            @Override
            public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, Object objRec) {
                // The receive object is passed back to itself as the last argument.
                if (objRec instanceof tdxTxInterface) {
                    ((tdxTxInterface)objRec).OnHqRec(nErrFlag,szFuncName,szJsonResult,objRec);
                }

            }

        });

        mtdxSessionMgrProtocol.SetHqConnectedListener(new tdxSessionMgrProtocol.tdxSessionHqConnectedListener() {

            @Override
            public void OnHqConnected(int nFlag) {
                // A quote connection is first posted to the root view as an "hqconn" message
                // carrying the flag, then reported to listeners under the name "hqsession".
                tdxCallBackMsg theMsg = new tdxCallBackMsg("hqconn");
                theMsg.SetParam(nFlag);
                myApp.GetRootView().SendCallBackMsg(theMsg.GetMsgObj());

                // Unlike the login callback, this loops over the live list with its size read once
                // beforehand.
                int nNum = mListSessionConnNotify.size();
                for (int i = 0; i < nNum; i++) {
                    mListSessionConnNotify.get(i).OnTdxTxConn("hqsession", nFlag);
                }
            }

        });

        mtdxSessionMgrProtocol.SetDisconnListener(new tdxSessionMgrProtocol.tdxSessionDisconnListener() {
            @Override
            public void OnDisConn(String szSessionName) {
                // The CTP send list is told first; listeners then get -1, which
                // tdxTxOnConnListener marks as disconnected.
                mtdxCTPSendList.onDisConn(szSessionName);
                int nNum = mListSessionConnNotify.size();
                for (int i = 0; i < nNum; i++) {
                    mListSessionConnNotify.get(i).OnTdxTxConn(szSessionName, -1);
                }
            }
        });

        mtdxSessionMgrProtocol.SetSessionConnListener(new tdxSessionMgrProtocol.tdxSessionConnListener() {
            @Override
            public void OnConn(String szSessionName, int nReConnFlag) {
                int nNum = mListSessionConnNotify.size();
                for (int i = 0; i < nNum; i++) {
                    // The reconnect flag is passed through as the connection flag.
                    mListSessionConnNotify.get(i).OnTdxTxConn(szSessionName, nReConnFlag);
                }
            }
        });

        mtdxSessionMgrProtocol.SetPushDataListener(new tdxSessionMgrProtocol.tdxSessionPushListener() {
            @Override
            public void OnRecTqlPushData(String szSessionName, int nPushType, String szFuncName, String szCont, JIXCommon theJIXComm) {
                int nNum = mListPushDataNotify.size();
                for (int i = 0; i < nNum; i++) {
                    mListPushDataNotify.get(i).OnPushDataListener(szSessionName, nPushType, szFuncName, szCont, theJIXComm);
                }
            }
        });

        mtdxSessionMgrProtocol.SetSessionTaapiServiceRecListener(new tdxSessionMgrProtocol.tdxSessionTaapiServiceRecListener() {
            @Override
            public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont, Object RevObj, Object ObjSerivceInfo) {
                // The receiver gets the service info as its last argument; RevObj itself is not
                // passed.
                if (RevObj instanceof tdxTxInterface) {
                    ((tdxTxInterface)RevObj).OnTaapiServiceRec(nErrFlag,szTaapiServiceName,szSendJsonParam,szAnsCont,ObjSerivceInfo);
                }
            }
        });

    }

    public tdxCTPSendList GetCTPSendList(){
        return mtdxCTPSendList;
    }
    public tdxSessionMgrProtocol GetSessionMgrProtocol(){
        return mtdxSessionMgrProtocol;
    }

    /**
     * Only the protocol is told to exit; the engine, its lists and the CTP send list remain.
     */
    public void DestroyTdxSessionMgrProtocol(){
        mtdxSessionMgrProtocol.Exit();
    }


    public void RegistListenJyLogin(tdxTxInterface.tdxJyLoginResultListener object){
        mListLoginNotify.add(object);
    }

    public void UnRegistListenJyLogin(tdxTxInterface.tdxJyLoginResultListener object){
        // Removes the first equal entry; does nothing if the object was never registered.
        mListLoginNotify.remove(object);
    }

    public void RegistSessionConn(tdxTxInterface.tdxTxOnConnListener object){
        mListSessionConnNotify.add(object);
    }

    public void UnRegistSessiononConn(tdxTxInterface.tdxTxOnConnListener object){
        mListSessionConnNotify.remove(object);
    }

    public void RegistListenPushData(tdxTxInterface.tdxTxOnPushDataListener object){
        mListPushDataNotify.add(object);
    }

    public void UnRegistListenPushData(tdxTxInterface.tdxTxOnPushDataListener object){
        mListPushDataNotify.remove(object);
    }


}
