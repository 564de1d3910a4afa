/*
 * Connects an Android activity to a native core library: it loads the native libraries, starts the
 * core with version and package details, and serves callbacks the core makes back into Java for
 * device, network, picture and file services. Messages on the shared handler are split by their
 * "what" value between Java observers and the native core. On first run, configuration assets are
 * copied into the user data path on a background task before device display details are handed to
 * the core. The activity is expected to forward its back key, configuration, pause, resume and
 * destroy events to the tdx-prefixed and OnDestroy methods.
 */
package com.syvitix.AndroidCore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

public class tdxAndroidCore {

	static {
		// 加载库函数
		System.loadLibrary("TdxAndroidCore"); // 核心库
		System.loadLibrary("TdxAndroid"); // 补充代码
	}

	private Handler m_Handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Values strictly between 0x50000000 and Integer.MAX_VALUE go to the Java observers;
			// 0x50000000 itself, everything below it and Integer.MAX_VALUE go to the native core.
			// The base handler is called afterwards on both paths.
			if(msg.what < Integer.MAX_VALUE && msg.what > 0x50000000) //应用消息由Java层处理
			{
				HandlerOnMessage(msg);
			}
			else
				//通知Core处理系统事件
				nativeHandleOnMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
			super.handleMessage(msg);
		}
	};

	private App myApp = null;

	private Context mContext = null;

	private UIViewManage mUIViewManage = null;
	private tdxPicManage mTdxPicManage = null;
	private RootView mRootView = null;

	/**
	 * Cached results of getDevId and getDevMac; once non-null they are reused for the life of the
	 * instance.
	 */
	private String imei = null, mac = null;

	/**
	 * Set by initDefaultFile from the native first-run flag and read later by ClearCacheDir, so
	 * the cache directory is only cleared on a first run.
	 */
	private boolean mbFisrtRun = false;

	private int mVerMajor = 1; // 主版本
	private int mVerMinor = 0; // 次版本
	private int mVerPrivate = 0; // 私有版本

	/**
	 * Static so GetUserPath can be called without an instance; it stays an empty string until
	 * initDefaultFile stores the path reported by the native core.
	 */
	private static String mUserPath = "";
	/**
	 * True while the next back press on the exit screen should only warn; reset to true two
	 * seconds after the warning.
	 */
	private boolean mbClickFirst = true;

	/* Constructor */
	public tdxAndroidCore(Context context , int nVerMajor ,int nVerMinor , int nVerPrivate , boolean bResDebugFlag) {
		mContext = context;
		// The application object must be an App, or this cast throws.
		myApp = (App) mContext.getApplicationContext();
		// The picture manager is created and registered with App before the view manager and the
		// native core start, so later picture callbacks can find it.
		mTdxPicManage = new tdxPicManage(context);
		myApp.SetTdxPicManage(mTdxPicManage);
		mUIViewManage = new UIViewManage(mContext , m_Handler);
		mVerMajor = nVerMajor ;
		mVerMinor = nVerMinor ;
		mVerPrivate = nVerPrivate ;
		
		// Runs last, after every field the native callbacks may use has been assigned.
		Init(bResDebugFlag);
	}
	
	public Handler GetCoreHandle() {
		return m_Handler ;
	}
	
	public UIViewManage GetTdxViewManager()
	{
		return mUIViewManage ;
	}

	public void Init(boolean bResDebug) {
		tdxAndroidCoreInitalize(); // 初始化核心库
		nativeSetOemVersionInfo(mVerMajor , mVerMinor , mVerPrivate);
		// Hands the core this object and the shared handler, which it uses for callbacks and for
		// posting messages.
		nativeHandleOnCreate(mContext, this, m_Handler,
				mContext.getPackageName(), true , bResDebug);
	}

	public void Exit() {
		tdxAndroidCoreFinalize();
	}

	//////////////////////////////////////////////////////////////////////////
	public void HandlerOnMessage(Message msg)
	{
		if(myApp.GetTdxMsgHandleObserver().NotifyActivityMsgHandle(msg))
			return ;
	}

	//////////////////////////////////////////////////////////////////////////
	public void InitPhoneStyle() {
		// A return of 1 means a background copy was started and its onPostExecute does this same
		// setup afterwards; the two blocks must stay in step so setup runs once on either path.
		if(initDefaultFile() < 1){
			ClearCacheDir() ; //清空缓存目录
			nativeSetDevSpInfo(myApp.GetHeight() , myApp.GetWidth() , myApp.GetHRate() ,
					myApp.GetVRate() ,myApp.GetLayoutStyle() , myApp.GetShowMode() ,
					myApp.GetDevDpi());
			
			myApp.SetViewManage(mUIViewManage) ;
			myApp.SetHandler(m_Handler) ;
			myApp.onCopyFileFinish() ;
		}
	}

	public static String GetUserPath()
	{
		return mUserPath;
	}
	
	public RootView GetRootView(int nPtr)
	{
		// Each call builds a new RootView and replaces the one registered with App.
		mRootView = new RootView(mContext);	
		myApp.SetRootView(mRootView) ;
		mRootView.SetRootViewInfo(m_Handler, nPtr);
		return mRootView;
	}
	
	public int initDefaultFile() {

		mUserPath = nativeGetUserPath();
		myApp.SetUserDataPath(mUserPath) ;

		mbFisrtRun = nativeJniFirstRun();
		// The copy starts only when the core reports a first run and a user path exists; otherwise
		// the caller does the setup at once.
		if(mbFisrtRun && mUserPath != null) {
			CopyAssetFileTask copyTask = new CopyAssetFileTask();
			copyTask.execute();
			return 1;
		}
		else
			return 0;
		
	}
	
	public void LoadSdcardResPicInfo()
	{
		mTdxPicManage.LoadSdcardPictureInfo();
	}
	
	
	private void CopyAssets(String assetDir, String dir) 
	{  
		// When App says images are not copied to storage, any asset folder whose path contains
		// "respic" is skipped along with its subfolders.
		if(!myApp.IsCpImgToSd() && assetDir.contains("respic"))
			return ;
		
	    String[] files;  
	    try {  
	        files = mContext.getResources().getAssets().list(assetDir);  
	    } catch (IOException e1) {  
	        // An unreadable asset folder is skipped silently, leaving the rest of the copy to go
	        // on.
	        return;  
	    }  
	    File mWorkingPath = new File(dir);  
	    // if this directory does not exists, make one.  
	    if (!mWorkingPath.exists()) {  
	        if (!mWorkingPath.mkdirs()) {  
	        }  
	    }  
	  
	    for (int i = 0; i < files.length; i++) {  
	        try {  
	            String fileName = files[i];  
	  
	            // Names with a dot are copied as files; names without one are treated as folders
	            // and copied recursively.
	            if (fileName.contains(".")) {  
	            	   File outFile = new File(mWorkingPath, fileName);  
	                   if (outFile.exists())  
	                	  outFile.delete();  
	                   InputStream in;  
	                   if (assetDir.length() != 0)  
	                       in = mContext.getAssets().open(assetDir + "/" + fileName);  
	                   else  
	                       in = mContext.getAssets().open(fileName);  
	                   OutputStream out = new FileOutputStream(outFile);  
	       
	                   // Transfer bytes from in to out  
	                   int length = in.available();  
	                   byte[] buf = new byte[length];  
	                   int len;  
	                   while ((len = in.read(buf)) > 0) {  
	                       out.write(buf, 0, len);  
	                   }  
	                   in.close();  
	                   out.close();  
	                  
	                   // Archives are written first and then unpacked by the native core into the
	                   // same destination folder.
	                   if (fileName.contains(".tpg") || fileName.contains(".zip") )  
	                   {  
	                       nativeUnzipFile(mWorkingPath + "/" + fileName , dir);  
	                   }  
	            }  
	            else {  
	            	// no extension: treat it as a directory       
	                  if (assetDir.length() == 0) {  
	                      // The recursive destination gets a trailing slash so its own children
	                      // are concatenated inside it.
	                      CopyAssets(fileName, dir + fileName + "/");  
	                  } else {  
	                      CopyAssets(assetDir + "/" + fileName, dir + fileName  + "/");  
	                  }  
	            }  
	        } catch (Exception e) {  
	            // A failure on one entry is printed and the loop moves on to the next entry.
	            e.printStackTrace();  
	        }  
	    }  
	}  
	
	///////////////////////////////////////////////////////////////////////////
	public int checkNetworkInfo() {
		// take the ConnectivityManager class, which answers queries about
		// the state of network connectivity
		int nRet = -1; // -1:代表无联网 0 未知联网 1 移动网络 2 wifi
		ConnectivityManager conMan = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Check netorK connect.
		NetworkInfo activeNetInfo = conMan.getActiveNetworkInfo();
		// No active network gives -1 before any network type is checked.
		if (activeNetInfo == null) {
			return -1;
		} else {
			NetworkInfo network = conMan
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// Mobile is checked first, so when mobile and Wi-Fi both report connected the result
			// is 1; an active network that is neither gives 0.
			if (network != null
					&& network.getState() == NetworkInfo.State.CONNECTED) {
				nRet = 1;
			} else {
				network = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (network != null
						&& network.getState() == NetworkInfo.State.CONNECTED) {
					nRet = 2;
				} else {
					nRet = 0;
				}
			}
		}
		return nRet;
	}

	public String GetOemVerInfo() {
		// Only major and minor are shown, minor padded to two digits: major 1 and minor 5 give
		// "1.05". The private version is passed only to the native core.
		return String.format("%d.%02d", mVerMajor , mVerMinor);
	}
	
	public String getDevId() {
		if (imei == null) {
			// 取得实际imei
			TelephonyManager telephonyManager = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			imei = telephonyManager.getDeviceId();
			// With no telephony device ID, the Wi-Fi MAC address is used instead, with colons
			// removed so "AA:BB:CC" becomes "AABBCC".
			if (imei == null) {
				WifiManager wifi = (WifiManager) mContext
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi.getConnectionInfo();
				imei = info.getMacAddress();
				if (imei != null)
					imei = imei.replaceAll(":", ""); // 移除:号
			}
		}
		return imei;

	}

	public String getDevMac() {
		if (mac == null) {
			WifiManager wifi = (WifiManager) mContext
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			// The reverse fallback of getDevId: Wi-Fi MAC first, and the telephony device ID only
			// when no MAC is available; only the MAC has its colons stripped.
			mac = info.getMacAddress();
			if (mac == null) {
				TelephonyManager telephonyManager = (TelephonyManager) mContext
						.getSystemService(Context.TELEPHONY_SERVICE);
				mac = telephonyManager.getDeviceId();
			} else {
				mac = mac.replaceAll(":", ""); // 移除:号
			}
		}
		return mac;
	}

	public String GetIp() {
		String strIpAddress = "";
		WifiManager wifi = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);

		// 检查Wifi状态
		if (wifi.isWifiEnabled()) {
			WifiInfo wifiinfo = wifi.getConnectionInfo();

			// 获得IP地址
			int ipAdd = wifiinfo.getIpAddress();
			strIpAddress = IntToIp(ipAdd);
		} else {
			strIpAddress = "0.0.0.0";
		}
		return strIpAddress;
	}

	private String IntToIp(int i) {

		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	//生成唯一ID号信息
	public String GetGUID() {
		if (imei == null)
			getDevId(); // 获取设备ID号
		// Because getDevId already falls back to the MAC, the MAC branch below is reached only
		// when both lookups gave null.
		if (imei != null)
			return imei;

		if (mac == null)
			getDevMac(); // 获取Mac号
		if (mac != null)
			return mac;

		// SIM卡\MAC地址都获取不到则用UUID填充
		UUID locationID = UUID.randomUUID();

		// The random fallback is not cached, so every call in that case returns a different ID.
		return "(" + Build.BRAND + ":" + Build.MODEL + ")"
				+ locationID.toString();
	}

	public int getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						byte[] ip = inetAddress.getAddress();
						// Returns the first non-loopback IPv4 address found. Each byte is masked
						// to its unsigned value before packing.
						if (ip.length == 4)// ipv4
							return ((ip[0] & 0xFF) << 24) + ((ip[1] & 0xFF) << 16)
									+ ((ip[2] & 0xFF) << 8) + (ip[3] & 0xFF);
					}
				}
			}
		} catch (SocketException ex) {
			// Returns 0 on a socket error and also when no non-loopback IPv4 address exists.
			return 0;
		}
		return 0;
	}

	//获取本机电话号码
	public String getPhoneNo() {
		TelephonyManager mTelephonyMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String PhoneNo = mTelephonyMgr.getLine1Number() ; 
		// A missing line number becomes an empty string, so callers never get null.
		PhoneNo = PhoneNo == null ? "" : PhoneNo ;
		return PhoneNo ;
	}

	public int getFontHeight(int fontSize) {
		if (fontSize < 0)
			return 0;
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// The height runs from the top of the font to its descent, rounded up; a negative size
		// returns 0 without creating a Paint.
		return (int) Math.ceil(fm.descent - fm.top);

	}

	public int GetTdxCfgInfo(int nType) {
		int nRet = 0;
		switch (nType) {
		// Only this type code is answered; every other code returns 0.
		case 0x1000E00E ://获取主窗口宽度
			nRet = myApp.GetMainViewWidth();
			break;
		default:
			nRet = 0;
			break;
		}
		return nRet;
	}

	public int getResourceIdFromName(String imageName) {
		int resId = mContext.getResources().getIdentifier(imageName,
				"drawable", mContext.getPackageName()); //Android获取资源id
		return resId;
	}

	public void SetToast(String pShow, int bDefaultPos, int x, int y) {
		// A Toast is shown only when bDefaultPos is 1; any other value shows nothing.
		if (bDefaultPos == 1) {
			Toast.makeText(mContext.getApplicationContext(), pShow,
					Toast.LENGTH_SHORT).show();
		}
	}
	
	public void SetService(String strPhoneNo , boolean isOpen)
	{
		
	}

	//缓存获取图片
	public Bitmap GetPicBitmap(String szFileName)
	{
		return mTdxPicManage.GetCachePic(szFileName);
	}
	
	//文件资源和Sdcard获取图片
	public Bitmap GetPicBitmapRunTime(String szPath,String szFileName,int nFlag)
	{
		return mTdxPicManage.GetPicBitmapRuntime(szPath, szFileName, nFlag);
	}
	
	public int LoadPicByName(String szpath,String szFileName,int nFlag)
	{
		// A flag of 1 loads from app resources by name; any other value loads from the given
		// storage path. Either way the result is 1 if a bitmap came back, else 0.
		if(nFlag == 1)
			return (mTdxPicManage.LoadResPic(szFileName) != null) ? 1 : 0;
		else
			return (mTdxPicManage.LoadSdcardPic(szpath, szFileName) != null) ? 1 : 0;
	}
	
	public void TdxUpdate(String szUpdateFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Asks the system to open the file as an Android package archive; the intent is started
		// from the stored context.
		intent.setDataAndType(Uri.fromFile(new File(szUpdateFile)),
	                  "application/vnd.android.package-archive");
		this.mContext.startActivity(intent);
	}
	
	public String GetDevInfo() {
		
		String szInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE;
		return szInfo;
	}
	
	public String genMachineInfo()
	{
		return myApp.genMachineInfo("", "");
	}
	
	public String GetDevBrand()
	{
		return Build.BRAND ;
	}
	
	public int IsLefViewShow() {
		return 0;
	}
	
	public void SetPaintStyle(Paint aPaint ,int nType)
	{	
		if(aPaint != null)
		{
			Typeface typeface = myApp.GetFontFace(nType);
			if(typeface != null)
			{
				aPaint.setTypeface(typeface);
			}
		}
	}

	public int IsOemMode() {
		return myApp.IsOemMode() ? 1 : 0;
	}

	////////////////////////////////////////////////////////////////////////////
	// 首次运行时后台拷贝配置文件
	class CopyAssetFileTask extends AsyncTask<Void, Integer, Integer> {

		@Override
		protected Integer doInBackground(Void... itmes) {
			// Runs on a worker thread; it copies the whole "tdxCfg" asset tree into the user data
			// path, including unpacking archives.
			CopyAssets("tdxCfg", mUserPath);// 拷贝配置文件

			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Runs on the main thread after the copy, repeating the setup InitPhoneStyle would
			// otherwise have done.
			ClearCacheDir() ; //清空缓存目录
			nativeSetDevSpInfo(myApp.GetHeight() , myApp.GetWidth() , myApp.GetHRate() ,
					myApp.GetVRate() ,myApp.GetLayoutStyle() , myApp.GetShowMode() ,
					myApp.GetDevDpi());
			myApp.SetViewManage(mUIViewManage) ;
			myApp.SetHandler(m_Handler) ;
			myApp.onCopyFileFinish() ;
		}
	}

	////////////////////////////////////////////////////////////////////////////
	// 本地接口
	public void OnDestroy() {
		// The view manager is shut down before the native core is told to destroy itself.
		if(mUIViewManage != null)
			mUIViewManage.Exit();
		nativeHandleOnDestroy();
	}

	public void tdxStart() {
		nativeAndroidCoreStart();
	}

	public void tdxPause() {
		nativeAndroidCorePause();
	}
	
	public void SetBarType(int mViewType) {
		// 设置顶部工具栏
		UITopBar topbar = mUIViewManage.GetTopBar();
		if (topbar != null) {
			// The top bar needs the current layout style as well as the view type; the bottom bar
			// only moves its focus to the button for that type.
			topbar.SetToolbarType(mViewType, myApp.GetUILayoutManage()
					.GetLayoutStyle());
		}

		// 设置底部工具栏
		UIBottomBar bottombar = mUIViewManage.GetBottomBar();
		if (bottombar != null)
			bottombar.SetFoucsBtn(mViewType);		
		
	}
	
	public boolean tdxOnKeyDown(int keyCode , KeyEvent event) {
		
		boolean bRet = false ;
		// Only the back key is handled; any other key returns false so the activity keeps its
		// default behaviour.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			//调用接口进行后退
			if(mUIViewManage.mCurView != null) {
				
				// In pad style this view type also collapses the main view and posts a message
				// above 0x50000000, which the shared handler routes to the Java observers;
				// processing then carries on below.
				if(mUIViewManage.mCurView.mViewType == 552599552 &&
						myApp.IsPadStyle())
				{
					myApp.GetUILayoutManage().ChgMainViewStat(false);
					Message msg1 = new Message();
					msg1.what = 1342177334;
					m_Handler.sendMessage(msg1);
				}

				// In phone style the current view may consume the back press itself, and nothing
				// further happens.
				if((myApp.IsPhoneStyle() && mUIViewManage.mCurView.onKeyDown(keyCode, event)))
					return true ;
			}
							
			int nBackType = mUIViewManage.GetBackUIView();
			// Type 3 rebuilds the main layout around the current view, recreates its bars, focuses
			// its bottom-bar button and reactivates it.
			if(nBackType == 3) {
				if(mUIViewManage.mCurView != null && mUIViewManage.mCurView.GetShowView() != null) {
					if(mContext instanceof Activity)
						((Activity)mContext).setContentView(myApp.GetUILayoutManage().GetMainLayout());
					myApp.GetUILayoutManage().AddMainView(mUIViewManage.mCurView) ;
					UIViewManage.CreateBarByViewBase(mContext , mUIViewManage.mCurView);
					mUIViewManage.GetBottomBar().SetFoucsBtn(mUIViewManage.mCurView.mViewType);
					mUIViewManage.mCurView.tdxActivity();
					mUIViewManage.mCurView.tdxReActivity();
				}			
				bRet = true ;
			}
			else if(nBackType == 2) {
				// Type 2 needs two presses within two seconds: the first only shows a warning and
				// arms a timer that restores mbClickFirst; a second press in that window sends the
				// exit message.
				if (mbClickFirst) {
					mbClickFirst = false;
					Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					myApp.GetHandler().postDelayed(new Runnable(){
			            @Override
			            public void run() {
			            	mbClickFirst = true;
			            }}, 1000 * 2);
				} else {
					myApp.GetHandler().sendEmptyMessage(1342177330);
				}	
				bRet = true ;
			}
		}
		return bRet ;
	}
	
	public void tdxOnConfigurationChanged(Configuration newConfig) {
		//横幅处理
		if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			myApp.SetIsPortrait(false);
			myApp.GetUILayoutManage().SetShowTopBar(false);
		} else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			myApp.SetIsPortrait(true);
			myApp.GetUILayoutManage().SetShowTopBar(true);
		}
	}

	public void tdxOnPause()
	{
		if(myApp.IsPadStyle())
			myApp.GetUILayoutManage().HideFloatView();
	}
	public void tdxOnResume()
	{
		if(myApp.IsPadStyle())
		{
			myApp.GetUILayoutManage().ResetFloatView();
			// In pad style the orientation is forced to landscape, and the request is skipped when
			// landscape is already requested.
			if(mContext instanceof Activity && ((Activity)mContext).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
		    	  ((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //强制横屏
		}
	}
	

	private void  ClearCacheDir() {
		// Only on a first run is the download directory reported by the root view emptied, so App
		// must already hold a root view when this runs.
		if(mbFisrtRun)
		{
			String szDownDir = myApp.GetRootView().GetViewStringInfo(4122) ;
			// The folder is deleted and recreated only when its path contains the package name.
			if(szDownDir.contains(mContext.getPackageName()) )
			{
				DeleteFolder(szDownDir) ;
				newFolder(szDownDir) ;
			}
		}
	}

	public void newFolder(String folderPath) {
		try {
			String filePath = folderPath;
			filePath = filePath.toString();
			File myFilePath = new File(filePath);
			// mkdir creates just the last folder, so the parent must already exist.
			if (!myFilePath.exists())
				myFilePath.mkdir();
		} catch (Exception e) {
			System.out.println("新建目录操纵出错");
			e.printStackTrace();
		}
	}

	/**
	 * Returns false for a missing path or a directory; only an existing plain file is deleted.
	 */
	public boolean deleteFile(String filePath) {
		File file = new File(filePath);

		if (file.isFile() && file.exists())
			return file.delete();
		else
			return false;
	}

	public boolean deleteDirectory(String filePath) {
		// 如果dir不以文件分隔符结尾，自动添加文件分隔符
		if (!filePath.endsWith(File.separator))
			filePath = filePath + File.separator;

		File dirFile = new File(filePath);

		// 如果dir对应的文件不存在，或者不是一个目录，则退出
		if (!dirFile.exists() || !dirFile.isDirectory())
			return false;

		boolean flag = true;

		// 删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		// Files and subfolders are removed depth first; the first failure stops the loop and the
		// folder itself is left in place.
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
			// 删除子目录
			else {
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}

		if (!flag) {
			return false;
		}
		// 删除当前目录
		if (dirFile.delete())
			return true;
		else
			return false;
	}

	/**
	 * 删除文件，可以是单个文件或文件夹
	 * 
	 * @param filePath
	 *            被删除文件的文件名
	 * @return 文件删除成功返回true，否则返回false
	 */
	public boolean DeleteFolder(String filePath) {
		// A missing path returns false; a file or a folder is handed to the matching delete
		// method.
		File file = new File(filePath);
		if (!file.exists())
			return false;
		else if (file.isFile())
			return deleteFile(filePath);
		else
			return deleteDirectory(filePath);
	}

	//////////////////////////////////////////////////////////////////////////
	// C++接口
	private native void tdxAndroidCoreInitalize();

	private native void tdxAndroidCoreFinalize();

	private native boolean nativeHandleOnDestroy();

	/**
	 * Receives every handler message outside the Java range, with its fields passed unchanged.
	 */
	private native void nativeHandleOnMessage(int what, int arg1, int arg2,
			Object obj);

	private native void nativeHandleOnCreate(Context context, Object core,
			Handler handler, String packageName , boolean bSetupFlag ,boolean bResDebug);

	private native void nativeAndroidCorePause();

	private native void nativeAndroidCoreStart();
	
	private native boolean nativeJniFirstRun();
	
	private native void nativeSetOemVersionInfo(int nVerMajor ,int nVerMinor ,int nVerPrivate);

	private native void nativeSetDevSpInfo(int nHieght , int nWidth ,float fHRate ,float fVRate
			,int  nLayoutStyle ,int nShowMode ,int nDpi);
	protected native String nativeGetUserPath();
	public native String nativeGetInternetIp();
	
	public native String nativeGetCoreInfo();
	
	public native String nativeGetCoreBuildTime();
	
	public native int nativeJsTpReq(String szName , String szUrl ,String szPostData ,String szHeader ,int nID);
	
	public native int nativeJsWebReqWebId(int nWebId ,String szName ,String szUrl
			,String szExtra ,String szData ,String szHeader ,int nID) ;

	/**
	 * Unpacks the archive at the first path into the folder at the second; CopyAssets ignores the
	 * returned value.
	 */
	private native int nativeUnzipFile(String strZipPathName, String strwirteToPath);
}
