/*
 * Posts a system notification for an incoming message, with default lights, sound and vibration,
 * and shows a toast with its title and content. Tapping the notification sends a broadcast to
 * MsgNotifyReceiver that carries the message id under tdxmsg_msgID.
 */
package com.syvitix.tdxMsgZx;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.syvitix.AndroidNewCore.R;

// 显示通知、播放声音和震动
public class MsgNotifier {

    public static final int NOTIFY_ID = 32823;
    private String mszMsgID = "";
    
    private Context mContext = null;
    private NotificationManager mNotificationManager = null;    
    private int notificationId = -1;
    private int requestCode = 99;
        
    public MsgNotifier(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(String szTitle, String szContent, String szMsgID) 
    {  	
        final Notification notification = new Notification(R.drawable.icon, "",
        		System.currentTimeMillis());
        notification.defaults = Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        
        // The notification is removed once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
    
        mszMsgID = szMsgID;

        Intent clickIntent = new Intent(mContext, MsgNotifyReceiver.class);
        clickIntent.putExtra( "tdxmsg_msgID", szMsgID);
        
        
        // The current time in seconds is used both as the PendingIntent request code and as the
        // notification id. Messages in different seconds stay separate, but a second message in
        // the same second replaces the first notification and updates its intent's extras.
        int requestCode = (int) (System.currentTimeMillis() / 1000);
    
        //点击通知时发送广播给MsgNotifyReceiver
        final PendingIntent contentIntent = PendingIntent.getBroadcast(mContext, requestCode, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);              
        notification.setLatestEventInfo(mContext, szTitle, szContent, contentIntent);

        
        mNotificationManager.notify(requestCode, notification);
        Toast.makeText(mContext, "接收到消息：" + szTitle + " " + szContent, Toast.LENGTH_SHORT).show();

    }
}
