/*
 * Builds a status-bar notification with a custom layout when the service is created, and registers
 * a broadcast receiver for one action each time the service is started. The receiver takes a
 * native pointer from the broadcast's extras, wraps it in JIXCommon and branches on the function
 * ID it reports. JobNotify fills the shared notification and content view with a title, text and
 * head image and posts it. onCreate must run before JobNotify, because it creates the notification
 * fields that JobNotify uses.
 */
package com.syvitix.IMView;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxim.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IMService extends Service{
	
	
	boolean flag;
	private NotificationManager notificationManager;
	private Notification notification;
	private RemoteViews contentView;
	CommandReceiver cmdReceiver;
	/**
	 * A fixed ID, so each post replaces the previous notification instead of adding another.
	 */
	private int Notification_ID = 110;
	private Context mContext = this;
	
	@Override
	public void onCreate() {
		Log.i("service", "onCreate");
		flag = true;
		// 状态栏通知
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		
		// Resources are looked up by name at runtime through tdxIMResourceUtil.
		notification.icon = tdxIMResourceUtil.getDrawableId(mContext, "notify_newmessage");
		// The flags are combined with OR, so sound, vibration and lights all apply, and
		// auto-cancel removes the notification when it is tapped.
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		contentView = new RemoteViews(getPackageName(), tdxIMResourceUtil
				.getLayoutId(mContext,"im_notication"));
		// "hh" is a 12-hour clock with no AM/PM marker, so 14:05 shows as 02:05.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("hh:mm");
		// The time is set once here and JobNotify never updates it, so the notification shows when
		// the service was created.
		String date = sDateFormat.format(new Date());
		contentView.setTextViewText(tdxIMResourceUtil.getId(mContext,"tvTime"), date);
		notification.contentView = contentView;
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i("service", "onBind");
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("service", "onStartCommand");
		// onStartCommand can run many times, so the old receiver is removed first. Otherwise each
		// start would add another receiver and every broadcast would be handled once per start.
		if (cmdReceiver != null)
			unregisterReceiver(cmdReceiver);
		cmdReceiver = new CommandReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("IMandriod.focusme.IMService");
		// From API 33 a runtime receiver takes an export flag. RECEIVER_NOT_EXPORTED keeps out
		// broadcasts from other apps.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(cmdReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(cmdReceiver, filter);
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	
	@Override
	public boolean onUnbind(Intent intent) {
		Log.i("service", "onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		Log.i("service", "onDestroy");
		// cmdReceiver stays null if the service was never started.
		if (cmdReceiver != null)
			unregisterReceiver(cmdReceiver);
		super.onDestroy();
	}

	private class CommandReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// If the intent has no extras, getExtras returns null and this line throws.
			int JixPter = intent.getExtras().getInt("nJIXCommPtr");
			JIXCommon aJIXComm = new JIXCommon(JixPter);
			int nStructID = aJIXComm.GetFuncID();
			// Only two function IDs are handled, and any other ID is ignored.
			switch (nStructID) {
			case 5737: {
				aJIXComm.GetItemLongValueFromID(5128);
				aJIXComm.GetItemLongValueFromID(5080);
				String szTime = aJIXComm.GetItemValueFromID(5120);
				aJIXComm.GetItemLongValueFromID(5119);
				aJIXComm.GetItemLongValueFromID(5104);
				aJIXComm.GetItemValueFromID(5105);
				SimpleDateFormat format3 = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss SSS");
				// The value is in seconds and is scaled to milliseconds, so "60" becomes 60000.
				// Text that is not a number makes parseLong throw.
				format3.format(new java.sql.Date(
						Long.parseLong(szTime) * 1000L));
				break;
			}
			case 5799: {
				aJIXComm.GetItemLongValueFromID(5103);
				aJIXComm.GetItemLongValueFromID(5080);
				aJIXComm.GetItemValueFromID(5081);
				String szDate = aJIXComm.GetItemValueFromID(5120);
				SimpleDateFormat format1 = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss SSS");
				format1.format(new java.sql.Date(
						Long.parseLong(szDate) * 1000L));
				aJIXComm.GetItemLongValueFromID(5124);
				aJIXComm.GetItemLongValueFromID(5119);
				aJIXComm.GetItemLongValueFromID(5104);
				aJIXComm.GetItemValueFromID(5105);
				break;
			}
			default:
				break;
			}
		}

	}
	public void JobNotify() {
		Log.e("callback", "可以回调到任何Service或者Activity");
			notification.tickerText = "用户:消息内容...";
		
			// These use compiled R ids, while onCreate looks up resources by name.
			contentView.setImageViewResource(R.id.ivHead,R.drawable.login_header1);
		
			contentView.setTextViewText(R.id.tvTitle,"用户");
			contentView.setTextViewText(R.id.tvContent, "可以回调到任何Service或者Activity");
			// Reuses the same notification object, so each call overwrites the previous title and
			// text.
			notificationManager.notify(Notification_ID, notification);
		

	}

}
