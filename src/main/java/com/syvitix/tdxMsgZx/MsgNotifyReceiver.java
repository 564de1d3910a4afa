/*
 * Decides where a tap on a message notification should lead. onReceive reads the message ID from
 * the incoming intent and checks whether this app's process is in the foreground. It starts the
 * main activity when the app is in the background and the message activity when it is in the
 * foreground. The message ID is passed on in both cases.
 */
package com.syvitix.tdxMsgZx;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

public class MsgNotifyReceiver extends BroadcastReceiver {

    /**
     * 判断指定Activity是否存在于本应用中
     */
    public static boolean isActivityRunning(Context mContext,String activityClassName) {
        // Returns true when the package manager can resolve an explicit intent to this class in
        // this package. That means the activity is declared, whether or not it is running.
        Intent intent = new Intent();
        intent.setClassName(mContext.getPackageName(), activityClassName);
        Log.e("11111","NotificationClickReceiver === 接收到广播消息:" + mContext.getPackageName() + ":" + activityClassName);
        if (mContext.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }else {
            return true;
        }
    }

    /**
     * 判断应用是否在前台运行
     * @param context
     * @return
     */
    public static boolean isAppInForeground(Context context) {
        boolean result = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Stops at the first process named after the package, so result stays false when no such
        // process is listed or when its importance is below foreground.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.e("11111","NotificationClickReceiver === 接收到广播消息:" + appProcess.processName);
                // 判断应用是否在前台运行
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    result = true;
                }
                break;
            }
        }
        return result;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean bAppRunning = isAppInForeground(context);
        String szMsgId = intent.getStringExtra("tdxmsg_msgID");
        Log.d("XXF", "NotificationClickReceiver === 接收到广播消息:" + context + "   szMsgId:" + szMsgId );
        try {
            Class c;
            // Background goes to the main activity and foreground goes to the message activity,
            // each carrying the same tdxmsg_msgID extra.
            if( bAppRunning == false) {
                // 如果程序不在前台运行
                c = Class.forName("com.syvitix.Android.TdxAndroidActivity");
            } else {
                c = Class.forName("com.syvitix.tdxMsgZx.MsgActivity");
            }
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context has no activity task
            // to start into.
            Intent newIntent = new Intent( context,c).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.putExtra("tdxmsg_msgID", szMsgId);
            context.startActivity(newIntent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
