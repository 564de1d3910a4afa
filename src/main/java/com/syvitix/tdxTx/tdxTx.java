/*
 * Holds the process-wide engine: StartWork creates it only once, and StopWork exits its session
 * manager but keeps the instance.
 */
package com.syvitix.tdxTx;

import android.content.Context;

public class tdxTx {
    public static tdxTxEngine mtdxTxEngine;
    //启动, 停止服务
    public static void StartWork(Context theContext){
        if(mtdxTxEngine == null){
            mtdxTxEngine = new tdxTxEngine(theContext);
        }

    }
    public static void StopWork(){
        if(mtdxTxEngine != null){
            mtdxTxEngine.DestroyTdxSessionMgrProtocol();
        }

    }

}
