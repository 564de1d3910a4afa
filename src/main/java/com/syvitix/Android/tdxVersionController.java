/*
 * Runs the app's update check and download. CheckVersion sends MPCHECKVERSION through the session
 * protocol, and OnHqRec reads the reply's UpdateFlag. Depending on that flag it either starts a
 * silent download or shows a message box, and the user's choice comes back through
 * UpdateDlgCallBack. DownloadFile either binds DownloadService directly or sends a DOWNLOADSERVICE
 * request, whose completion, error and progress replies return to OnHqRec. CheckVersion must run
 * before DownloadFile, because it sets mtdxSessionMgrProtocol. mbWorking blocks overlapping checks
 * until a reply path clears it, and mBinder stays null until the service connects.
 */
package com.syvitix.Android;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.DownloadService;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxVersionController extends tdxTxInterface {
	private App myApp = null;
	private Context mContext = null;
	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;

	private int mUpdateFlag = 0;
	private String mstrUpdateFile = "";

	private int mChoiceFlag = 0;
	private boolean mbDownFrameFlag = false;
	private ProgressDialog m_pDialog;
	private tdxMsgNoticeController mMsgNoticeController = null;
	private static final int FLAG_MODULEUPDATE = 0;
	private static final int FLAG_APKUPDATE = 1;
	private static final int FLAG_APKUPDATBKG = 2;
	private DownloadService.DownloadBinder mBinder = null;
	private boolean mUpgradeVersionWay = false;
	private boolean mDownloadFailue = false;
	private boolean mbWorking = false;
	/**
	 * When the service connects, a failure recorded earlier in mDownloadFailue is reported as
	 * result 0 and then cleared, instead of starting a download. Otherwise the download starts,
	 * and SetUrl is called only on the direct-URL path, where mUpgradeVersionWay is false.
	 */
	ServiceConnection conn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			mBinder = (DownloadService.DownloadBinder) service;
			if( mBinder != null ) {
				Log.d("XXF", "======服务启动======" + mstrUpdateFile + "   " + mUpgradeVersionWay);
				if( !mDownloadFailue ) {
					if (mUpgradeVersionWay) {
						mBinder.start(mUpgradeVersionWay);
					} else {
						mBinder.SetUrl(mstrUpdateFile);
						mBinder.start(mUpgradeVersionWay);
					}
				}else{
					mBinder.DownloadResult(0);
					mDownloadFailue = false;
				}
			}
		}
	};

	public tdxVersionController(Context context) {
		super();
		mContext = context;
		myApp = (App) context.getApplicationContext();
		mMsgNoticeController = new tdxMsgNoticeController(context);
	}

	/*
	 * 检测版本升级
	 */
	public int CheckVersion(){
		// Returns 1 when a check was sent and -1 when a check is still running; mbWorking stays
		// true until OnHqRec clears it.
		int nRet = 1;
		if( mbWorking == true )
		{
			nRet = -1;
		}else {
			mbWorking = true;
			if (mtdxSessionMgrProtocol == null) {
				mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
			}

			// 发送检测版本
			JSONObject theJson = new JSONObject();
			mtdxSessionMgrProtocol.SendHqReq("MPCHECKVERSION", theJson.toString(), this);

			// Starting a new check cancels any service download and its notification still left
			// from an earlier run.
			if (mBinder != null) {
				mBinder.cancel();
				mBinder.cancelNotification();
			}
		}

		return  nRet;
	}
	
	/**
	 * forceDownFrame is 0 for a plain request, 1 for a user-chosen upgrade, and 2 for a forced
	 * upgrade or the follow-up download on the network type tested in OnHqRec.
	 */
	public void DownloadFile(int forceDownFrame){
		//发送本地下载文件
		if( mstrUpdateFile != null && mstrUpdateFile.length() > 5 ){
			String strHttpStyle = "http";
			String szHead = mstrUpdateFile.substring(0, strHttpStyle.length());
			if( szHead.equalsIgnoreCase(strHttpStyle) ){
				if( forceDownFrame == 1 || ( forceDownFrame == 2 && mUpdateFlag == 1 ) ){
					mUpgradeVersionWay = false;
					Intent it = new Intent(myApp, DownloadService.class);
					myApp.startService(it);
					myApp.bindService(it, conn,
							Context.BIND_AUTO_CREATE);

					return;
				}else if( forceDownFrame == 2 ){
					return;
				}
			}
		}

		// Non-http URLs, and mode 0, fall through to a DOWNLOADSERVICE request. Mode 1 also binds
		// the service with mUpgradeVersionWay true, so the service starts without SetUrl.
		try {
			JSONObject theJson = new JSONObject();
			if( forceDownFrame == 0 ) {
				mbDownFrameFlag = false;
				theJson.put("UpdateFlag", 0);
			}else if ( forceDownFrame == 1 || forceDownFrame == 2 )
			{
				mbDownFrameFlag = true;
				theJson.put("UpdateFlag", 1);
				if( forceDownFrame == 1 )
				{
					mUpgradeVersionWay = true;
					Intent it = new Intent(myApp, DownloadService.class);
					myApp.startService(it);
					myApp.bindService(it, conn,
							Context.BIND_AUTO_CREATE);

				}
			}
			theJson.put("UpdateUrl", mstrUpdateFile);
			mtdxSessionMgrProtocol.SendHqReq("DOWNLOADSERVICE", theJson.toString(), this);
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, Object objRec) {
		if( nErrFlag == 0 ) {
			if (szFuncName.equals("MPCHECKVERSION")) {
				JSONObject theResult = new JSONObject();
				try {
					theResult = new JSONObject(szJsonResult);
					// A flag above 4 updates silently and 3 offers an optional update. Any other
					// value, including 0 when the key is missing, is treated as forced and
					// rewritten to 1, so a later DownloadFile(2) takes the direct-http branch.
					mUpdateFlag = theResult.optInt("UpdateFlag");
					String szUpdateInfo = theResult.optString("UpdateInfo");
					mstrUpdateFile =  theResult.optString("UpdateUrl");
					if(mUpdateFlag > 4){
						if( mMsgNoticeController != null )
							mMsgNoticeController.CheckNotice(); 		// 进入查看公告
						//不弹出提示窗口
						DownloadFile( 0 );								// 静默更新
					}else if(mUpdateFlag == 3){
						if( mMsgNoticeController != null )
							mMsgNoticeController.CheckNotice(); 		// 进入查看公告

						String strUpdate = "        检测到新版本，点击确定自动下载新版本，如果下载失败，请到网站下载新版本，谢谢！\r\n\r\n        点击确定将自动下载，点击取消将进入程序。\r\n\r\n ";
						strUpdate += szUpdateInfo;
						myApp.GetRootView().tdxMessageBox(8967, "升级提示",
								strUpdate, "确定", "取消");

					}else {
						//强制更新
						mUpdateFlag = 1;

						String strUpdate = "         您的版本必须更新，点击确定自动下载新版本，如果下载失败，请到网站下载新版本，谢谢！\r\n\r\n        点击确定将自动下载，点击取消将退出程序。\r\n\r\n ";
						strUpdate = strUpdate + szUpdateInfo;
						myApp.GetRootView().tdxMessageBox(8966, "升级提示", strUpdate, "确定", "取消");

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (szFuncName.equals("DOWNLOADSERVICE")) {
				// Completion is acted on only for an upgrade download the user confirmed;
				// mChoiceFlag is set in UpdateDlgCallBack. The local path is the returned
				// UpdateUrl followed by mstrUpdateFile.
				if (mbDownFrameFlag && mChoiceFlag == 1) {

					//文件下载完成, 判断类型
					try {
						JSONObject theResult = new JSONObject(szJsonResult);
						String szUpdateFile = theResult.optString("UpdateUrl");

						// With no bound service, the package installer is opened directly.
						// Otherwise the service gets progress 100 together with the file path.
						if( mBinder == null ) {
							Intent intent = new Intent("android.intent.action.VIEW"); // 定义一个意图对象
							intent.setDataAndType(Uri.fromFile(new File(szUpdateFile + mstrUpdateFile)),
									"application/vnd.android.package-archive"); // 设置类型，这里是安装软件
							mContext.startActivity(intent);
						}else{
							mBinder.SetProgress(100, szUpdateFile + mstrUpdateFile);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					mbWorking = false;
				} else if (!mbDownFrameFlag && mUpdateFlag == 3) {
					if( myApp.GetTdxAndroidCore().checkNetworkInfo() == 2 ){  //如果为wifi下载
						DownloadFile( 2 );
					}else{
						mbWorking = false;
					}
				} else {
					// 模块下载完成重置标识
					mbWorking = false;
				}

			}else if( szFuncName.equals("DOWNLOADSERVICEERR") ){
				// If the service has not connected yet, the failure is kept and reported from
				// onServiceConnected.
				mDownloadFailue = true;
				if( mBinder != null ){
					mBinder.DownloadResult(0);
					mDownloadFailue = false;
				}
				mbWorking = false;
			}else if (szFuncName.equals("DOWNLOADPROCESS")) {
				int nProces = 0;
				try {
					JSONObject theResult = new JSONObject(szJsonResult);
					int nErroCode = theResult.optInt("ErrorCode");
					if (nErroCode == 0) {
						String theStrConten = theResult.optString("Content");
						if (theStrConten != null) {
							JSONObject theContenJsonObj = new JSONObject(theStrConten);
							int nFileSize = theContenJsonObj.optInt("FSize");
							int nDownLoadSize = theContenJsonObj.optInt("AlreadDownLen");
							theContenJsonObj.optString("FName");

							//计算下载进度
							nProces = (int) (nDownLoadSize * 1.0f / nFileSize * 100.0f);
							if( mBinder != null) {
								mBinder.SetProgress(nProces, "");
							}
							if (m_pDialog != null)
								m_pDialog.setProgress(nProces);
						}
					} else {
						String strErrorInfo = theResult.optString("ErrorInfo");
						Log.e("DOWNLOADPROCESS", strErrorInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else{
			// Any nonzero error flag ends the working state without reading the payload.
			mbWorking = false;
		}
	}

	public void UpdateDlgCallBack( int nDialogID, int nChoiceFlag ){
		// Stored before dispatch, because the DOWNLOADSERVICE completion in OnHqRec installs only
		// when this value is 1.
		mChoiceFlag = nChoiceFlag;
		switch(nDialogID){
		case 8966:	// 强制升级对话框
		{
			// Choice 0 on the forced dialog sends the handler message. Any other choice starts
			// DownloadFile(2) and opens the progress dialog that DOWNLOADPROCESS replies update.
			if( nChoiceFlag == 0  ){
				//退出
				myApp.GetHandler().sendEmptyMessage(1342177330);
			}else{
				// 发送下载升级文件
				DownloadFile( 2 );
				//提示正在下载升级文件
				OpenProcessDialog();
			}
		}
		break;
		case 8967: {	// 可选升级对话框
			// Declining the optional update still sends a mode-0 request with UpdateFlag 0.
			if (nChoiceFlag == 0 ) {
				//不升级，则执行主控平台版本判断
				DownloadFile( 0 );
			}else{
				// 发送下载升级文件
				DownloadFile( 1 );
			}
		}
		break;
		}
	}

	/*
     * @brief 打开下载进度对话框
     */
	protected void OpenProcessDialog() {
		// The dialog is not cancelable, so only its button, which also sends the handler message,
		// closes it. Its progress is set from DOWNLOADPROCESS percentages.
		m_pDialog = new ProgressDialog(mContext);	    
		m_pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		m_pDialog.setTitle("提示");
		m_pDialog.setMessage("正在下载升级文件，点击取消退出程序");
		m_pDialog.setIndeterminate(false);
		m_pDialog.setCancelable(false);
		m_pDialog.setButton("取消", new DialogInterface.OnClickListener() {
        	
            public void onClick(DialogInterface dialog, int which) {            	
            	myApp.GetHandler().sendEmptyMessage(1342177330);  //退出程序
            	dialog.cancel();
            }
        });
		m_pDialog.show();	
	}
}
