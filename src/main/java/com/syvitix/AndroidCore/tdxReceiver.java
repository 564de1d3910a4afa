/*
 * Handles connectivity broadcasts by classifying the network as Wi-Fi, mobile or none, sending
 * that code to the root view in notification 268464168, and asking the session manager to
 * reconnect when any network is up. A disconnection also shows a short toast.
 */
package com.syvitix.AndroidCore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.syvitix.tdxTx.tdxTx;

public class tdxReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("XY","网络状态改变");
        App myApp = (App) context.getApplicationContext();
        boolean success = false;
        //获取连接管理器
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A new parameter set is built for each broadcast; slot 0 holds 1 for Wi-Fi, 2 for mobile
        // or 0 for none, and CONNECTING counts as up.
        tdxParam theParam = new tdxParam();
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
        if(NetworkInfo.State.CONNECTED == wifi||wifi == NetworkInfo.State.CONNECTING){
            Log.e("XY","wifi连接");
            success = true;
            // When Wi-Fi and mobile are both up, the later mobile insert at slot 0 pushes this
            // value to slot 1.
            theParam.setTdxParam(0, tdxParam.TDXPARAM_INT, "1");
        }
        // 无移动网络的设备上可能为null
        NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
        if(NetworkInfo.State.CONNECTED == mobile||mobile == NetworkInfo.State.CONNECTING){
            Log.e("XY","手机连接");
            success = true;
            theParam.setTdxParam(0, tdxParam.TDXPARAM_INT, "2");
        }
        if(!success){
            Log.e("XY","网络已断开");
            Toast.makeText(context, "网络已断开", Toast.LENGTH_SHORT).show();
            theParam.setTdxParam(0, tdxParam.TDXPARAM_INT, "0");
        }
        myApp.GetRootView().onNotify(268464168, theParam, 0);

        // A reconnect is requested only when Wi-Fi or mobile was found connected or connecting.
        if(success) {
            tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SetSessionOpt("", "reconnect", "");
        }
    }


}
