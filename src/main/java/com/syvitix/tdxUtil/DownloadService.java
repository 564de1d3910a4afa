/*
 * Downloads an APK update as a bound Android service and shows its progress in an ongoing
 * status-bar notification. Clients bind, get the DownloadBinder, set the URL and call start. With
 * false, the service downloads the file itself on a background thread. With true, it only shows
 * the notification and waits for the caller to feed progress through SetProgress. Progress from
 * either source is posted as messages to mHandler, which updates the RemoteViews, swaps in a
 * completion notification, launches the package installer and stops the service. State shared
 * between threads lives in plain fields: progress, lastRate, canceled and the 0/1/2
 * mDownloadComplete flag.
 */
package com.syvitix.tdxUtil;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.javaControl.tdxTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

/**
 * @description:更新应用使用的服务
 */
public class DownloadService extends Service{
	
	/**
	 * Id 0 is also the literal id passed to notify, so cancel(NOTIFY_ID) removes the notification
	 * that setUpNotification and mHandler post.
	 */
	private static final int NOTIFY_ID=0;	//更新通知的Id
	
	/**
	 * DOWNLOADFAILURE shares the value 0 with STARTDOWNLOAD, so in DownloadResult the case
	 * labelled STARTDOWNLOAD is the failure branch.
	 */
	public static final int STARTDOWNLOAD = 0,DOWNLOADSUC = 1,DOWNLOADFAILURE = 0; //DOWNLOADSUC下载成功，DOWNLOADFAILURE下载失败
	
	/**
	 * These double as mHandler message codes: 1 carries a percentage in arg1, 2 only removes the
	 * notification, and 0 (STARTDOWNLOAD) means end of stream.
	 */
	public static final int DOWNLOADCOMPLETE = 2,DOWNLOADUPLOADING = 1;//DOWNLOADCOMPLETE:下载完成，DOWNLOADUPLOADING：下载中
	
	/**
	 * Percentage from 0 to 100. It is written by the download thread and reset to 0 by the handler
	 * and binder; clients read it through getProgress.
	 */
	private int progress=0;	//更新进度
 
	private NotificationManager mNotificationManager=null;	//消息管理器
	
	/**
	 * Checked once per 1024-byte chunk, so cancel() stops the loop after at most one more write.
	 * The loop also sets it itself at end of stream.
	 */
	private boolean canceled=false;	//是否取消下载
	
	private String apkUrl = "";//软件更新地址
	
	/**
	 * Overwritten in onCreate with a per-package folder under external storage.
	 */
	private String savePath = "/sdcard/updateApkDemo/";//apk存放路径

	/**
	 * Default name only; the download thread replaces it with the last path segment of the
	 * downloaded URL.
	 */
	private String saveFileName = savePath + "tdx_V2.07_android_GPhone_20160507_beta.apk";//apk文件名字
	
	private DownloadBinder binder=null;
	
	private App mApp=null;
	
	private boolean serviceIsDestroy = false;//Service 销毁标志
	
	private Notification mNotification = null; //通知栏消息
	
	/**
	 * Replaced by the Application in onCreate, so Toasts and startActivity use the application
	 * context.
	 */
	private Context mContext=this;
	
	/**
	 * Lets start(false) refuse a second download. The download loop sets it to 1, end of stream
	 * sets it to 2, and failure resets it to 0.
	 */
	private int mDownloadComplete = 0;//是否正在下载中　0：未下载；1：下载中：2：下载完成
	
	/**
	 * Last percentage that produced a handler message. A new message is sent only when progress
	 * rises by at least one point, which caps the updates at about 100 per download.
	 */
	private int lastRate = 0;
	
	/**
	 * Once true, SetProgress stops posting progress messages. start(true) clears it for the next
	 * run.
	 */
	private boolean mIsDownLoadCom = false;//是否下载完成
	
	private Thread 	downLoadThread = null;	//下载线程
	
	@Override
	public IBinder onBind(Intent intent) {
		// The binder is created in onCreate, which the system runs before onBind.
		return binder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		mApp =(App)getApplication();
		mContext=(Context)mApp;
		// Files land in <external storage>/Android/<package>/tmp/. The folder is created lazily by
		// the download thread.
		savePath = Environment.getExternalStorageDirectory()+"/Android/"+getPackageName()+"/tmp/";
		saveFileName = savePath + "tdx_V2.07_android_GPhone_20160507_beta.apk";
		binder=new DownloadBinder();
		mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	}
	
	//下载Binder类
	public class DownloadBinder extends Binder{
		/**
		 * 开始下载任务
		 * @param upgradeVersionWay 更新版本方式　true:手动更新版本　false:提示更新版本
		 */
		public void start(boolean upgradeVersionWay){
			// Caller-driven mode: no download thread starts here; progress and the finished path
			// arrive later through SetProgress.
			if(upgradeVersionWay == true){//手动更新通知栏显示
				mIsDownLoadCom = false;
				progress=0;
				setUpNotification(); //设置通知栏
			}else{
				if(mDownloadComplete==0){
					progress=0;
					setUpNotification(); //设置通知栏
					// The outer thread only clears canceled and starts downLoadThread, which does
					// the actual network read.
					new Thread(){
						@Override
						public void run() {
							startDownload();
						}
					}.start();
				}else if(mDownloadComplete==1){
					Toast.makeText(mApp, "正在下载,请稍后...", Toast.LENGTH_SHORT).show();
				}else if(mDownloadComplete==2){
					Toast.makeText(mApp, "已下载完成!", Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		//设置下载路径
		public void SetUrl(String url){
			apkUrl = url;
		}
		
		//取消下载
		public void cancel(){
			canceled=true;
		}
		
		//获取下载进度
		public int getProgress(){
			return progress;
		}

		//检测是否停止了
		public boolean isCanceled(){
			return canceled;
		}
		
		//检测service是否销毁
		public boolean serviceIsDestroy(){
			return serviceIsDestroy;
		}
		
		//取消通知
		public void cancelNotification(){
			// Routed through mHandler with code 2, so the notification is removed on the handler's
			// thread.
			mHandler.sendEmptyMessage(DOWNLOADCOMPLETE);
		}
		
		// 下载状态
		public int DownloadState(){
			return mDownloadComplete;
		}
		
		// 设置下载状态
		public void SetDownloadState(int nstate){
			mDownloadComplete = nstate;
		}
		
		// 安装程序
		public void SetinstallApk(){
			installApk();
		}
		
		/**
		 * 设置进度条并实时更新
		 * @param nProgress 下载进度
		 * @param path 下载完成后文件所存放路径
		 */
		public void SetProgress(int nProgress,String path){
			// path is only examined when nProgress is 100. For example, SetProgress(100,
			// "/x/a.apk") installs that file at once, while SetProgress(100, "") falls to the else
			// branch and shows the completion notification instead.
			if((nProgress == 100)&&!path.isEmpty()){
				mIsDownLoadCom = true;
				mNotificationManager.cancel(NOTIFY_ID);
				installApk(path);
				lastRate= 0 ;
				progress = 0;
			}else if(!mIsDownLoadCom){
				Message msg = mHandler.obtainMessage();
				msg.what = DOWNLOADUPLOADING;
				msg.arg1=nProgress;
				mHandler.sendMessage(msg);
			}
		}
		
		/**
		 * 下载安装包之后的结果
		 * @param result 0:下载失败
		 */
		public void DownloadResult(int result){
			// Only result 0 is handled: it shows a failure Toast, clears the notification and
			// counters, and stops the service. Any other value does nothing.
			switch (result) {
				case STARTDOWNLOAD:
					Toast.makeText(mApp, "下载失败!", Toast.LENGTH_SHORT).show();
					mNotificationManager.cancel(NOTIFY_ID);
					lastRate= 0;
					progress = 0;
					DownloadService.this.stopSelf();
					break;
	
				default:
					break;
			}
				
			
		}
		
		
		
	}
	
	private void startDownload(){
		canceled = false;
		downloadApk();
	}
	
	private void setUpNotification(){
		int icon = tdxResourceUtil.getDrawableId(mContext,"icon");
		CharSequence tickerText = "开始下载"; 
		long when = System.currentTimeMillis(); 
		// Uses the legacy Notification constructor; FLAG_ONGOING_EVENT keeps the user from swiping
		// it away while the download runs.
		mNotification=new Notification(icon, tickerText, when);
		mNotification.flags=Notification.FLAG_ONGOING_EVENT;
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(tdxResourceUtil.getLayoutId(mContext,"download_notification_layout"),null);
		LinearLayout contentLayout = (LinearLayout)view.findViewById(tdxResourceUtil.getId(mContext,"content"));
		LinearLayout notificationtLayout = (LinearLayout)contentLayout.findViewById(tdxResourceUtil.getId(mContext,"notification_image"));
		LinearLayout.LayoutParams mnotificationtLayoutParams = (LinearLayout.LayoutParams) notificationtLayout.getLayoutParams();
		mnotificationtLayoutParams.width = mApp.GetValueByVRate(40);
		mnotificationtLayoutParams.height = mApp.GetValueByVRate(40);
		notificationtLayout.setLayoutParams(mnotificationtLayoutParams);
		ImageView imageview = (ImageView)notificationtLayout.findViewById(tdxResourceUtil.getId(mContext,"image"));
		LinearLayout.LayoutParams mLayoutParams =(LinearLayout.LayoutParams)imageview.getLayoutParams();
		mLayoutParams.width= mApp.GetValueByVRate(30);
		mLayoutParams.height=mApp.GetValueByVRate(30);
		imageview.setLayoutParams(mLayoutParams);
		TextView nameview = (TextView)view.findViewById(tdxResourceUtil.getId(mContext,"name"));
		nameview.setTextColor(Color.BLACK);
		TextView tv_progressview = (TextView)view.findViewById(tdxResourceUtil.getId(mContext,"tv_progress"));
		tv_progressview.setTextColor(Color.BLACK);
		// The notification body is a RemoteViews built from download_notification_layout. mHandler
		// later writes the percentage and progress bar into this same instance.
		RemoteViews contentView=new RemoteViews(getPackageName(),tdxResourceUtil.getLayoutId(mContext,"download_notification_layout"));
		contentView.setTextViewText(tdxResourceUtil.getId(mContext,"name"), mContext.getResources().getText(tdxResourceUtil.getStringId(mContext,"app_name")) + " 正在下载...");
		mNotification.contentView = contentView ;
		Intent intent;//这个意图是当点击状态栏提示框的时候触发的事件
		Class c = null;
		try {
			// The activity opened by tapping the notification is looked up by class name at
			// runtime.
			c = Class.forName("com.syvitix.Android.TdxAndroidActivity");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent = new Intent(this, c);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		mNotification.contentIntent = contentIntent;
		// Posting under id 0 makes the later cancel(NOTIFY_ID) and notify(0, ...) calls target
		// this same notification.
		mNotificationManager.notify(0,mNotification);
	}
	



	private void  downloadApk(){
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
		
	}
	
		
	/***
	 * 下载更新Runnable
	 */
	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				URL url=new URL(apkUrl);
				HttpURLConnection conn=(HttpURLConnection)url.openConnection();
				conn.connect();
				int length =conn.getContentLength();
				InputStream is=conn.getInputStream();
				
				// The response code appears only in the log lines below; the copy loop runs on
				// whatever the stream returns.
				int ret = conn.getResponseCode();
				String fn = URLDecoder.decode(conn.getURL().toString(), "UTF-8");
				Log.d("XXF", "=====+ret+fn====="+ret+fn);
				Log.d("XXF", "=====+ret+fn.substringfn.lastIndexOf+1)====="+ret+fn.substring(fn.lastIndexOf("/") + 1));
				// The decoded URL's last segment becomes the file name. For example,
				// ".../dl/app%20v2.apk" decodes to "app v2.apk", giving savePath + "app v2.apk".
				if (fn.contains("/")&& fn.length() > 0) {
					saveFileName = savePath + fn.substring(fn.lastIndexOf("/") + 1);
				}
				
				File file =new File(savePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				String apkFile=saveFileName;
				File ApkFile =new File(apkFile);
				// FileOutputStream truncates any earlier file with the same name.
				FileOutputStream fos =new FileOutputStream(ApkFile);
				int count=0;
				byte buf[]=new byte[1024];
				do {
					int numread =is.read(buf);
					count+=numread;
					// For example, with length 2048, the first 1024-byte read gives 50. If the
					// server sends no length, getContentLength returns -1, progress goes negative,
					// and no progress message is ever sent.
					progress=(int)(((float)count/length)*100);
					Message msg = mHandler.obtainMessage();
					msg.what = DOWNLOADUPLOADING;
					msg.arg1=progress;
					mDownloadComplete = 1;
					if(progress>=lastRate+1){
						mHandler.sendMessage(msg);
						lastRate = progress;
					}
					// End of stream: the read returned -1 and count dropped by one. For length
					// 2048 that gives 2047 and progress 99, so no extra progress message is sent.
					// Code 0 then tells mHandler to install.
					if(numread<=0){	//下载完成通知安装
						mHandler.sendEmptyMessage(STARTDOWNLOAD);
						canceled = true;
						break;
					}
					fos.write(buf,0,numread);
				} while (!canceled);//点击取消就停止下载
				
				fos.close();
				is.close();
				
				
			} catch (MalformedURLException e) {
				e.printStackTrace();
				// Both exception paths reset the state through onDownloadFailed so start(false)
				// can begin a new download.
				onDownloadFailed();
			} catch (IOException e) {
				e.printStackTrace();
				onDownloadFailed();
			}
		}
	};
	
	/***
	 * 下载失败后复位状态并提示
	 */
	private void onDownloadFailed(){
		mDownloadComplete = 0;
		// Posting to mHandler makes DownloadResult, with its Toast and stopSelf, run on the
		// handler's thread rather than the download thread.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				binder.DownloadResult(DOWNLOADFAILURE);
			}
		});
	}
	
	/***
	 * 安装应用
	 */
	private void installApk(){
		installApk(saveFileName);
	}

	/***
	 * 安装应用
	 */
	private void installApk(String path){
		File apkfile =new File(path);
		if (apkfile.exists()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			// Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// A file URI with the APK MIME type asks the system package installer to open the
			// file. Nothing happens if the file is missing.
			i.setDataAndType(Uri.parse("file://" +apkfile.toString()), "application/vnd.android.package-archive");
			mContext.startActivity(i);
		}
	}
	
	//更新UI的handel
	private Handler mHandler =new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case STARTDOWNLOAD://下载完成
					// Reached on end of stream after the 100% message, so this clears the
					// completion notification posted by the DOWNLOADUPLOADING branch just before.
					mNotificationManager.cancel(NOTIFY_ID);
					installApk();
					mDownloadComplete = DOWNLOADCOMPLETE;
					lastRate = 0;
					progress = 0;
					DownloadService.this.stopSelf();
					break;
					
				case DOWNLOADUPLOADING:////下载中
					int rate=msg.arg1;
					// Below 100, only the percentage text and bar of the existing RemoteViews
					// change. At 100, the notification becomes a tappable, auto-cancelling
					// completion notice.
					if(rate<100){
						RemoteViews contentview=mNotification.contentView;
						contentview.setTextViewText(tdxResourceUtil.getId(mContext,"tv_progress"), rate+"%");
						contentview.setProgressBar(tdxResourceUtil.getId(mContext,"progressbar"), 100, rate, false);
					}else{
						// 下载完毕后点击通知打开主界面
						mNotification.flags=Notification.FLAG_AUTO_CANCEL;
						mNotification.contentView = null;
						Intent intent;//这个意图是当点击状态栏提示框的时候触发的事件
						Class c = null;
						try {
							c = Class.forName("com.syvitix.Android.TdxAndroidActivity");
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
						intent = new Intent(mContext, c);
						// The extra "completed"="yes" lets the opened activity tell that it was
						// launched from the finished download.
						intent.putExtra("completed","yes");
						PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent,
								PendingIntent.FLAG_UPDATE_CURRENT);
						mNotification.setLatestEventInfo(mContext, "下载完成", "文件已下载完毕", contentIntent);
						// serviceIsDestroy is reported through the binder's serviceIsDestroy(); it
						// is set just before stopSelf.
						serviceIsDestroy = true;
						DownloadService.this.stopSelf();
					}
					// Re-posting the modified Notification under the same id makes the system
					// redraw it with the new contents.
					mNotificationManager.notify(0,mNotification);
					break;

				case DOWNLOADCOMPLETE://取消通知
					mNotificationManager.cancel(NOTIFY_ID);
					break;
					
				default:
					break;
			}
		};
	};

	
	/**
	 * Builds in code a tree like the notification layout: a centred horizontal row holding the
	 * icon, and a column whose top row holds the name text, the percentage text and a 0–100
	 * horizontal progress bar. Sizes scale by the App rate getters.
	 */
	private void InitView(){
		RelativeLayout DownLoadNotificationLayout = new RelativeLayout(mContext);
		DownLoadNotificationLayout.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams Lp_DownLoadNotification = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		DownLoadNotificationLayout.setLayoutParams(Lp_DownLoadNotification);
		LinearLayout NotificationLayout = new LinearLayout(mContext);
		NotificationLayout.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams Lp_NotificationLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		int nMargins = (int) (mApp.GetHRate() * 3);
		Lp_NotificationLayout.setMargins(nMargins, 0, nMargins, 0);
		Lp_NotificationLayout.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
		DownLoadNotificationLayout.addView(NotificationLayout,Lp_NotificationLayout);
		ImageView iconView = new ImageView(mContext);
		LinearLayout.LayoutParams Lp_icon = new LinearLayout.LayoutParams((int)(mApp.GetHRate() * 30 ), (int)(mApp.GetVRate() * 30 ));
		int icon = tdxResourceUtil.getDrawableId(mContext,"icon");
		iconView.setImageResource(icon);
		NotificationLayout.addView(iconView,Lp_icon);
		LinearLayout ContentLayout = new LinearLayout(mContext);
		ContentLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams Lp_ContentLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Lp_ContentLayout.setMargins(nMargins, 0, nMargins, 0);
		NotificationLayout.addView(ContentLayout,Lp_ContentLayout);
		LinearLayout ContentTopLayout = new LinearLayout(mContext);
		ContentTopLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams Lp_ContentTopLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Lp_ContentTopLayout.setMargins(0, (int)(mApp.GetVRate() * 3), 0, 0);
		ContentLayout.addView(ContentTopLayout,Lp_ContentTopLayout);
		tdxTextView nameView = new tdxTextView(mContext, 1);
		nameView.setTextColor(Color.WHITE);
		nameView.SetCommboxFlag(true);
		nameView.setTextSize(mApp.GetNormalSize() * (float)0.8);
		nameView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams Lp_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Lp_Name.gravity = Gravity.CENTER_VERTICAL;
		ContentTopLayout.addView(nameView,Lp_Name);
		tdxTextView tv_progressView = new tdxTextView(mContext, 1);
		tv_progressView.setTextColor(Color.WHITE);
		tv_progressView.SetCommboxFlag(true);
		tv_progressView.setTextSize(mApp.GetNormalSize() * (float)0.8);
		tv_progressView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams Lp_tv_progress = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Lp_tv_progress.gravity= Gravity.CENTER_VERTICAL;
		ContentTopLayout.addView(tv_progressView,Lp_tv_progress);
		ProgressBar nProgressBar = new ProgressBar(mApp,null,android.R.attr.progressBarStyleHorizontal);
		nProgressBar.setMax(100);
		nProgressBar.setProgress(0);
		LinearLayout.LayoutParams Lp_ProgressBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	    Lp_ProgressBar.rightMargin = (int)(mApp.GetHRate() * 4);
		Lp_ProgressBar.topMargin = (int)(mApp.GetVRate() * 3);
		Lp_ProgressBar.gravity = Gravity.CENTER_VERTICAL;
		ContentTopLayout.addView(nProgressBar,Lp_ProgressBar);
	}
	
}
