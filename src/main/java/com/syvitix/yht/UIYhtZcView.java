/*
 * A phone-number verification screen that serves several modes chosen by the bundle and by config:
 * account registration, password reset, binding a phone to the device, and SMS-code login
 * verification. The user types a number and taps the code button (YzmOnClick), which starts a
 * one-second countdown and sends the code request either through MsgServiceManager.mPushService or
 * through the session manager's web proxy. ProcessZc checks the inputs, locks the submit button
 * and sends the matching request. Replies come back by send mark to OnRecTqlData (push service) or
 * OnHqRec (proxy) and are parsed by the Resolver methods. A successful registration can chain into
 * a login whose result reaches SetLoginReusltListener's listener or onTdxJyLoginResult. InitView
 * reads the mode flags, so setBundleData must run before it for the layout to match the mode.
 */
package com.syvitix.yht;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxEditLabel;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives login results as a tdxJyLoginResultListener once ResolverRegister registers it with the
 * engine. The connection-listener callback is implemented but left empty.
 */
public class UIYhtZcView extends UIViewBase implements tdxTxInterface.tdxJyLoginResultListener, tdxTxInterface.tdxTxOnConnListener {
	/**
	 * Send marks tag each request. The reply carries the same string back, and OnRecTqlData and
	 * OnHqRec branch on it to pick the parser.
	 */
	public static final String SM_UIYHTZCVIEW_SENDYZM 			= "SM_UIYHTZCVIEW_SENDYZM";
	public static final String SM_UIYHTZCVIEW_REGACCOUNT 		= "SM_UIYHTZCVIEW_REGACCOUNT";
	public static final String SM_UIYHTZCVIEW_WJMM 				= "SM_UIYHTZCVIEW_WJMM";
	public static final String SM_ZCTX 							= "SM_ZCTX";
	public static final String SM_UIYHTZCVIEW_CHECKYZM 			= "SM_UIYHTZCVIEW_CHECKYZM";
    public static final String SM_UIYHTRESRTMM 					= "SM_UIYHTRESRTMM";
	public static final String SM_UIYHTZCVIEW_JYYZ 				= "SM_UIYHTZCVIEW_JYYZ";
	/**
	 * Message codes the countdown TimerTask posts. The handler built in InitView tests the
	 * literals 1 and 2, which match these values.
	 */
	public final int 			HANDLER_TIMER 					= 1;
	public final int 			HANDLER_OVER 					= 2;
	/**
	 * Countdown length in seconds, from config DXZCSJ (default 120). While mCount equals this
	 * value no countdown is running and a new code may be requested.
	 */
	public int 					MAX_TIME 						= 0;
	/**
	 * Session name passed to LoginServer in ResolverRegister and closed by QuiteZcSession when the
	 * view exits.
	 */
	private static final String ZC_SSSESSION 					= "zcsssession";
  	private Timer 				mTimer 							= null;
	/**
	 * Set only in YzmOnClick from the phone field. Later requests and bind records use the number
	 * the code was sent to, not whatever the field holds at submit time.
	 */
	private String 				mszPhoneNo 						= "";
	/**
	 * Blocks the submit button while a request is out. It is cleared in every reply handler and on
	 * send failures so the user can retry.
	 */
	private boolean 			mbLock 							= false;
	private boolean 			mbWjmm 							= false; 			//找回密码标志
	private tdxEditLabel 		mEditLabelYhm 					= null;
	private tdxEditLabel 		mEditLabelYzm 					= null;
	private tdxEditLabel 		mEditLabelMm 					= null;
	private tdxEditLabel 		mEditLabelQrMm 					= null;
	/**
	 * Config YHT (default 1). The value 1 routes requests through MsgServiceManager.mPushService;
	 * any other value routes them through the session manager's HQREQ_WEBTQLPROXY.
	 */
	private int 				mYhtFlag 						= 0; 				//一户通接口标志
	/**
	 * Filled from the bundle key tdxItemInfo. Only the exact value "PHONEBIND" switches the screen
	 * into phone-binding mode.
	 */
	private String 				mStrPhoneBind 					= ""; 				//手机绑定标志
	private boolean 			mbLockYzm 						= false; 			//验证码锁
	/**
	 * Filled from the bundle key fromtoyhtlogin and defaults to 0. Only the value 1 is tested
	 * anywhere in this class.
	 */
	private int 				mFromToLoginType 				= 0; 				//1 短信登录验证
	/**
	 * Config VERIFY02. The one-click verification link is added to the layout only when this
	 * equals "UP".
	 */
	private String 				mTwoVerifyFlag 					= "";
	private LinearLayout 		mLayout;
	private tdxSessionMgrProtocol mTdxSessionMgrProtocol 		= null;
    /**
     * Created in InitView. ProcessZc shows it once the inputs pass its checks, and every error or
     * result path dismisses it after checking that it exists and is showing.
     */
    private tdxLoadingDialog    mTdxRegisterDialog 				= null;
	/**
	 * Seconds left in the countdown. It is decremented on the Timer thread and reset to MAX_TIME
	 * by TimerCancel.
	 */
	private int 				mCount 							= 0;
	private String 				mRegisterDialogMessage 			= "手动注册中,请稍后...";
 	
	/**
	 * Gives press feedback. A view with a tag changes its background; a view without a tag is cast
	 * to TextView and changes its text color. The listener is only attached to the untagged
	 * one-click link, so the text-color branch is the one that runs. Returning false leaves the
	 * event unconsumed, so the link's click listener still fires.
	 */
	private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()){
				case MotionEvent.ACTION_DOWN://按下
					if(v.getTag() != null ){
						v.setBackgroundColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor3_sel"));
					}else{
						((TextView) v).setTextColor(Color.rgb(40,110,178));
					}
					break;
				case MotionEvent.ACTION_UP://抬起
					if(v.getTag() != null ){
						v.setBackgroundColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor3"));
					}else{
						((TextView) v).setTextColor(Color.rgb(74,145,214));
					}
					break;
			}
			return false;
		}
	};
	
	/**
	 * Reads all config once. A DXZCSJ value below 1 falls back to 120; for example, 0 becomes 120
	 * and sets mCount to 120.
	 */
	public UIYhtZcView(Context context) {
		super(context);
		mbUseZdyTitle = true;
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "一户通注册";
		mPhoneTopbarType = 23;
		mYhtFlag = myApp.GetQsCfgIntFrame("YHT", 1);
		// The engine's session manager is captured once here and is used for every proxy request
		// and for LoginServer.
		mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		MAX_TIME  =  myApp.GetQsCfgIntFrame("DXZCSJ", 120);
		if(MAX_TIME < 1){
			MAX_TIME = 120;
		}
	 	mCount = MAX_TIME;
	 	mTwoVerifyFlag = myApp.GetQsCfgStringFrame("VERIFY02", "");
	}
	
	/**
	 * Dispatches replies from the push-service path by szSendMark. A failed password reset calls
	 * super itself and returns early, so super is never called twice for one reply; every other
	 * branch falls through to the single call at the end.
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		// A transport error (nErrFlag non-zero) shows a generic message without parsing szResult.
		if (szSendMark.equals(SM_UIYHTZCVIEW_SENDYZM)) { 			//发送短信消息
			if (nErrFlag != 0) {
				ToastTs(myApp.ConvertJT2FT("返回数据错误。"));
			} else {
				ResolverSendYzm(szResult);
			}
		} else if (szSendMark.equals(SM_UIYHTZCVIEW_CHECKYZM)) { 	//校验验证码
			// The lock is released before parsing, so even a reply that fails to parse leaves the
			// submit button usable.
			mbLock = false;
			ResolverCheckYzm(szResult);
		} else if (szSendMark.equals(SM_UIYHTZCVIEW_REGACCOUNT)) { 	//注册个人账户
			ResolverRegister(szResult);
		} else if (szSendMark.equals(SM_UIYHTZCVIEW_WJMM)) { 		//找回密码
			ResolverWjmm(szResult);
       } else if (szSendMark.equals(SM_ZCTX)) { 					//个人头像返回
		    // Avatar reply. Element 3 of the outer array is itself a JSON array whose first string
		    // holds Base64 image data, saved as <mszTdxId>.jpg. An empty string skips the save.
		    // Any parse, decode or write exception is printed and the reply is otherwise ignored.
		    try {
		        JSONArray jsonArray = new JSONArray(szResult);
				JSONArray nSzImageInfo = new JSONArray(jsonArray.getString(3));
				String test = nSzImageInfo.getString(0);
				if(test.length() > 0){
				    saveBitmap(StringToBitmap(test),myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId + ".jpg");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (szSendMark.equals(SM_UIYHTRESRTMM)) { 			//重置密码
            try {
				JSONArray jsArray = new JSONArray(szResult);
                // The header is a JSON array sent as a string in element 0, holding [code,
                // message]. For example, "[0,\"ok\"]" gives nErrNo 0; a missing code defaults to
                // -1 and counts as failure.
                String szHeadInfo = jsArray.optString(0, "");
                JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
                int nErrNo = jsHeadInfo.optInt(0, -1);	//错误代码 0 成功， -1 失败
                String szErrInfo = jsHeadInfo.optString(1, "");	//消息
                mbLock = false;
                if( nErrNo != 0 ) {
					ToastTs(myApp.ConvertJT2FT(szErrInfo));
					if( mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing()){
						mTdxRegisterDialog.dismiss();
					}
					super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
					return;
             	}
                ToastTs(myApp.ConvertJT2FT("重置密码成功!"));
				// Element 3 of the outer array carries the TdxId. The bind record is written only
				// when that string is non-empty.
				String szTdxId = jsArray.optString(3, "");
				if (szTdxId.length() > 0){
					myApp.GetTdxProcessJy().SetPhoneBindInfo(mszPhoneNo, myApp.GetTdxAndroidCore().getDevMac(), szTdxId);
				}
				// 直接进入 账号登录
				Message msg = new Message();
				// The same message code is sent after every successful flow in this class to move
				// on to the account login page.
				msg.what = 1342177300;
				mHandler.sendMessage(msg);
			} catch (JSONException e) {
				ToastTs(szResult);
				e.printStackTrace();
			}
		}
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}
	/**
	 * Base64.decode throws IllegalArgumentException on malformed input. BitmapFactory returns null
	 * when the bytes are not an image, so callers must handle both outcomes; OnRecTqlData catches
	 * them with its catch (Exception).
	 */
	private Bitmap StringToBitmap(String imgString) {
	    byte[] imgByte = Base64.decode(imgString, Base64.DEFAULT);
	    return BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
	}
	/**
	 * Writes a JPEG at quality 100 under GetNewImFile()+"yhtimage/", creating the folder on first
	 * use. An existing file is never overwritten. The login listener checks this same path to
	 * decide whether to fetch the avatar at all.
	 */
	private void saveBitmap(Bitmap bm, String fileName) throws IOException {
		String szUserImagePath = myApp.GetNewImFile() + "yhtimage/";
		File dirFile = new File(szUserImagePath); 	//目录转化成文件夹
		if (!dirFile.exists()) { 					//如果不存在，那就建立这个文件夹
			dirFile.mkdirs();
		} 											//文件夹有啦就可以保存图片
		File myCaptureFile = new File(szUserImagePath + fileName);
		if (!myCaptureFile.exists()) {
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
			bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		}
	}
	/**
	 * 解析发送短信的返回结果
	 * @param szResult
	 */
	public void ResolverSendYzm(String szResult) {
		// If element 0 is missing, optString returns "" and new JSONArray("") throws. The catch
		// then shows the raw reply as a toast.
		try {
			String szHeadInfo = new JSONArray(szResult).optString(0, ""); //错误头消息
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			int nErrNo = jsHeadInfo.optInt(0, -1);	//错误代码 0 成功， -1 失败
			String szErrInfo = jsHeadInfo.optString(1, "");	//消息
			if (nErrNo != 0) {
				ToastTs(myApp.ConvertJT2FT(szErrInfo));
			} else {
				ToastTs(myApp.ConvertJT2FT("短信已发送，请注意查收！"));
			}
		} catch (JSONException e) {
			ToastTs(szResult);
			e.printStackTrace();
		}
	}
	/**
	 * 解析校验验证码的返回结果
	 * @param szResult
	 */
	public void ResolverCheckYzm(String szResult) {
		// Parses the header the same way as ResolverSendYzm. On success, the route depends on the
		// bind flag and on mYhtFlag.
		try {
			String szHeadInfo = new JSONArray(szResult).optString(0, ""); //错误头消息
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			int nErrNo = jsHeadInfo.optInt(0, -1);	//错误代码 0 成功， -1 失败
			String szErrInfo = jsHeadInfo.optString(1, "");	//消息
			if ( nErrNo != 0 ) {
				ToastTs(myApp.ConvertJT2FT(szErrInfo));
				if( mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing()){
					mTdxRegisterDialog.dismiss();
				}
			} else {
				//手机绑定
				if( mStrPhoneBind.equals("PHONEBIND") ) {
					// Phone-binding confirmation sends the number and the device MAC. The reply
					// comes back through OnHqRec under SM_UIYHTZCVIEW_JYYZ, which stores the
					// binding and leaves the screen.
					tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
					theJsonIXComm.Add("PhoneID", mszPhoneNo);
					theJsonIXComm.Add("MachineID", myApp.GetTdxAndroidCore().getDevMac());
					if( mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.ConfirmBindJSON", theJsonIXComm.GetArrayString(), 
							SM_UIYHTZCVIEW_JYYZ, "") , this) != 1 ) {
						myApp.ToastTs("发送数据失败");
					}
				} else {
					if( mYhtFlag == 1 ) {
						//通过群助手
						String szMm = mEditLabelMm.GetEditText();
						String szYzm = mEditLabelYzm.GetEditText();
						if (MsgServiceManager.mPushService != null) {
							try {
								if (mbWjmm)	{
									MsgServiceManager.mPushService.PULchangePassword(SM_UIYHTZCVIEW_WJMM, mszPhoneNo, szMm, szYzm, "1", szYzm, mszPhoneNo, GenServiceSendID());
								} else {
									MsgServiceManager.mPushService.PULregisterAccount(SM_UIYHTZCVIEW_REGACCOUNT, mszPhoneNo, szMm, szYzm, GenServiceSendID(),mFromToLoginType, "");
								}
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					} else {
						tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
						theJsonIXComm.Add("BTYPE", 300);
						theJsonIXComm.Add("ATYPE", 340);
						theJsonIXComm.Add("AID", mszPhoneNo);
						theJsonIXComm.Add("APASD", "");
						if (mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.register_account", theJsonIXComm.GetArrayString(),
                                SM_UIYHTZCVIEW_REGACCOUNT, ""), this) != 1) {
							myApp.ToastTs("发送数据失败");
						}
					}
				}
			}
		} catch (JSONException e) {
			ToastTs(szResult);
			e.printStackTrace();
		}
	}
	/**
	 * 解析 找回密码返回
	 * @param szResult
	 */
	public void ResolverWjmm(String szResult)  {
		// The countdown is cancelled in both outcomes, so the code button is usable again right
		// away. On success the message-service login is quit and its flag cleared before moving to
		// account login.
		try {
			String szHeadInfo = new JSONArray(szResult).optString(0, ""); 	//错误头消息
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			int nErrNo = jsHeadInfo.optInt(0, -1);	//错误代码 0 成功， -1 失败
			String szErrInfo = jsHeadInfo.optString(1, "");	//消息

			if( nErrNo != 0 ) {
				TimerCancel();
				ToastTs(myApp.ConvertJT2FT(szErrInfo));
			} else {
				TimerCancel();
				tdxMessageBox(myApp.ConvertJT2FT(mszPhoneNo + "密码重置成功！"));
				myApp.GetMsgServiceManager().QuiteSmYht();
				myApp.GetMsgServiceManager().SetLoginFlag(false);
				// 直接进入 账号登录
				Message msg = new Message();
				msg.what = 1342177300;
				mHandler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 解析注册账户返回
	 * @param szResult
	 */
	public void ResolverRegister(String szResult) {
		try {
			// Handles register replies from both channels. mbLock is cleared before the result is
			// examined.
			JSONArray jsArray = new JSONArray(szResult);
			String szHeadInfo = jsArray.optString(0, ""); 					//错误头消息
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			int nErrNo = jsHeadInfo.optInt(0, -1);	//错误代码 0 成功， -1 失败
			String szErrInfo = jsHeadInfo.optString(1, "");	//消息
			mbLock = false;
			if (nErrNo != 0) {
				// When config YANZHERRORRESULT is 1 and the screen is in SMS-login mode, the
				// server's message is replaced by a fixed wrong-code text; otherwise the server
				// text is shown.
				if( myApp.GetQsCfgIntFrame("YANZHERRORRESULT", 0) == 1 && mFromToLoginType == 1){
					ToastTs(myApp.ConvertJT2FT("验证码不正确，请重新输入"));
				}else{
					ToastTs(myApp.ConvertJT2FT(szErrInfo));
				}
			    if( mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing()){
			    	mTdxRegisterDialog.dismiss();
				}			    
			} else {
				if (mYhtFlag == 1) { //通过群接口验证
					// SMS-login success: the listener is registered first so it is in place when
					// LoginMsgZxByYzm reports back. The login token is read from header element 3.
					// If mPushService is null the call throws and the catch dismisses the dialog.
					if(mFromToLoginType == 1 ){//短信登录
						SetLoginReusltListener();
						try {
							JSONObject theJson = new JSONObject();
							String yzm = jsHeadInfo.optString(3, "");
							theJson.put("MobileMachineInfo",  myApp.genMachineInfo("",mszPhoneNo));
							MsgServiceManager.mPushService.LoginMsgZxByYzm( mszPhoneNo,yzm,theJson.toString(), myApp.GetTdxAndroidCore().getDevId());
						} catch (Exception e) {
							e.printStackTrace();
							if( mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing()){
								mTdxRegisterDialog.dismiss();
							}
						}
					}else{//注册或验证
						ToastTs(myApp.ConvertJT2FT("注册成功!"));
						// Plain registration records the binding with an empty TdxId and sets
						// SetBackKeyOrAutoBack(true) before navigating and closing the dialog.
						myApp.GetTdxProcessJy().SetPhoneBindInfo(mszPhoneNo, myApp.GetTdxAndroidCore().getDevMac(),"");
						myApp.SetBackKeyOrAutoBack(true);
						//直接进入登录页面
						Message msg = new Message();		
						msg.what = 1342177300;
						mHandler.sendMessage(msg);
						if( mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing()){
							mTdxRegisterDialog.dismiss();
						}
					}
					
				} else { //通过云海通接口验证
					try {
						// Registers this view so onTdxJyLoginResult receives the outcome of the
						// LoginServer call below. ExitView unregisters it and closes ZC_SSSESSION.
						tdxTx.mtdxTxEngine.RegistListenJyLogin(this);
						String yzm = jsHeadInfo.optString(3, "");
						tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
						String strMachineInfo = myApp.genMachineInfo("",mszPhoneNo);
 						SharedPreferences sharedPrefs = ((App) myApp.getApplicationContext()).getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
						// KEY_OID is written by the login listener after an earlier successful
						// login. On a first run it is "", and that empty value is sent as OID.
						String strOid = sharedPrefs.getString("KEY_OID", ""); 
						tdxJsonIXComm AttachIXComm = new tdxJsonIXComm();
						AttachIXComm.Add("PTYPE", "3");
					    AttachIXComm.Add("OID", strOid);
					    AttachIXComm.Add("PTOKEN", "-1");
					    AttachIXComm.Add("CHANNEL", "2");

                        AttachIXComm.Add("LoginType", "3");

						aJosnIXComm.Add("Token",yzm);
						aJosnIXComm.Add("SSOMode", "2");
						aJosnIXComm.Add("InputZH", mszPhoneNo);
						aJosnIXComm.Add("InputZHLB", "340");
						aJosnIXComm.Add("MobileMachineInfo", strMachineInfo);
						// The attach fields travel as a JSON string nested in the outer object,
						// not as a nested object.
						aJosnIXComm.Add("tdx_attach", AttachIXComm.GetJosnObj().toString());

						// A return of 1 only means the login was started. The real result arrives
						// in onTdxJyLoginResult, which also dismisses the dialog; other codes are
						// only logged here.
						int rc = mTdxSessionMgrProtocol.LoginServer(200, ZC_SSSESSION, aJosnIXComm.GetString());
						if( rc == 1 ) {
							Log.e("mTdxSessionMgrProtocol","Conn Suc");
						} else {
							Log.e("mTdxSessionMgrProtocol","Conn  Faile:" + rc);
						}
					} catch (Exception e) {
						if( mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing())
						{
							mTdxRegisterDialog.dismiss();
						}
						e.printStackTrace();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}
	/**
	 * Registers a new anonymous login listener with MsgServiceManager only when mPushService
	 * exists. The method returns true in both cases, and ResolverRegister ignores the return
	 * value.
	 */
	public boolean SetLoginReusltListener(){
		if(null != MsgServiceManager.mPushService){
	 		MsgServiceManager.LoginReusltListener loginReusltListener = new MsgServiceManager.LoginReusltListener(){
	 			@Override
	 			public void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm) {
					// The lock and the dialog are released before the result is examined, so every
					// outcome leaves the screen ready for another try.
					mbLock = false;
					if( mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing()){
						mTdxRegisterDialog.dismiss();
					}
					if ( nErrFlag == 0 ) {
						JIXCommon theJIXCommon = theJIXComm;
						int nErrNo = theJIXCommon.GetReturnNo();
						// On success the account fields from the reply are copied into a YhtZhInfo
						// and stored in MsgServiceManager. The avatar is fetched only when no
						// cached file exists, and the IDs are saved to SHARED_YHTINFO.
						if( nErrNo == 0 ) {
							TimerCancel();
							myApp.GetMsgServiceManager().SetLoginFlag(true);
							MsgServiceManager.YhtZhInfo info = myApp.GetMsgServiceManager().GenYhtZhInfo(mszPhoneNo, "");
							String szTdxId = theJIXCommon.GetItemValueFromKey("TDXID");
							String szZh = theJIXCommon.GetItemValueFromKey("ZH");
							String szZhmc = theJIXComm.GetItemValueFromKey("ZHMC");
							String szToken = theJIXCommon.GetItemValueFromKey("Token");
							String szOid = theJIXCommon.GetItemValueFromKey("OID");
							info.mszTdxId = szTdxId;
							info.mszToken = szToken;
							info.mszZhmc = szZhmc;
							info.mszSessionName = szSessionName;
							myApp.GetMsgServiceManager().SetYhtZhInfo(info);
							if(!myApp.isExist(myApp.GetNewImFile() + "yhtimage/" + myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId + ".jpg")){
								GetSmGrzlTx();			 
							}
							SharedPreferences sharedPrefs = myApp.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sharedPrefs.edit();
							editor.putString("KEY_SMTDXID", szTdxId);
							editor.putString("KEY_SMDLZH", szZh);
							editor.putString("KEY_OID", szOid);
							// The token is written only when it is non-empty, so an empty reply
							// keeps any previously saved KEY_SMTOKEN.
							if( szToken != null && szToken.length() > 0 ) {
								editor.putString("KEY_SMTOKEN", szToken);
							}
							// commit writes synchronously, so KEY_OID is stored before the screen
							// navigates away and later reads of KEY_OID (as in ResolverRegister)
							// see it.
							editor.commit();
							myApp.GetTdxProcessJy().SetPhoneBindInfo(mszPhoneNo, myApp.GetTdxAndroidCore().getDevMac(), szTdxId);
		    				tdxMessageBox(myApp.ConvertJT2FT(mszPhoneNo + "手动验证成功,请前往登录交易！"));
		    				//直接进入登录页面
		    				Message msg = new Message();
							msg.what = 1342177300;
							mHandler.sendMessage(msg);
		    			} else {
		    				// The same wrong-code override as in ResolverRegister applies both to
		    				// server-side rejections and, below, to transport failures.
		    				if( myApp.GetQsCfgIntFrame("YANZHERRORRESULT", 0) == 1 && mFromToLoginType == 1 ){
		    					ToastTs(myApp.ConvertJT2FT("验证码不正确，请重新输入"));
							}else{
								String szErr = theJIXCommon.GetErrmsg();
								myApp.ToastTs(myApp.ConvertJT2FT(szErr));
							}		    				
		    			}
					} else {
						if( myApp.GetQsCfgIntFrame("YANZHERRORRESULT", 0) == 1 && mFromToLoginType == 1 ){
							ToastTs(myApp.ConvertJT2FT("验证码不正确，请重新输入"));
						}else{
							myApp.ToastTs(myApp.ConvertJT2FT(szErrInfo));
						}	 
					}
	 			}
	 		};
	 	 	myApp.GetMsgServiceManager().RegisterLoginReusltListener(loginReusltListener);
		}
		return true;
	}
	/**
	 * Requests the signed-in user's avatar with an empty parameter array. The reply is tagged
	 * SM_ZCTX and saved by OnRecTqlData. Nothing is sent when mPushService is null.
	 */
	private void GetSmGrzlTx() {
		if (MsgServiceManager.mPushService != null) {
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try {
				MsgServiceManager.mPushService.SendTqlData("PUL:get_user_image", theJsonIXComm.GetArrayString(), 
						SM_ZCTX, myApp.GetMsgServiceManager().GenReqObjID(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 关闭获取验证码计时器
	 */
	public void TimerCancel() {
		if (mTimer != null){
			mTimer.cancel();
		}	
		mCount = MAX_TIME;
		if (mEditLabelYzm != null){
			mEditLabelYzm.SetBtnText("获取验证码");
		}
	}

 	/**
 	 * Builds the form from the mode flags set by setBundleData: phone and code fields always,
 	 * password fields only for push-service registration or reset, then the submit button, an
 	 * SMS-login hint and the optional one-click link.
 	 */
 	@Override
	public View InitView(Handler ahandler, Context context) {
  		super.InitView(ahandler, context);
  		// The dialog text is chosen before the dialog is built because the constructor takes the
  		// message.
  		if (mFromToLoginType == 1){	//短信登录
  			mRegisterDialogMessage = "验证中,请稍后...";
  		}
 		//手动注册加载框
  		mTdxRegisterDialog = new tdxLoadingDialog(context, mRegisterDialogMessage);
		int nHMargin = (int) (15 * myApp.GetHRate());
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL); 
		this.SetShowView(mLayout);
		// 定义布局
		LinearLayout.LayoutParams LP_FirstLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1.0f));
		LP_FirstLayout.setMargins(nHMargin, myApp.GetValueByVRate(30), nHMargin, (int) (0 * myApp.GetVRate()));
		LinearLayout.LayoutParams LP_childLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1.0f));
		LP_childLayout.setMargins(nHMargin, (int) (0 * myApp.GetVRate()), nHMargin, (int) (0 * myApp.GetVRate()));
		// 按钮布局参数
		LinearLayout.LayoutParams LP_BtnLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1.0f));
		LP_BtnLayout.setMargins(nHMargin, myApp.GetValueByVRate(25), nHMargin, 0);
		
		mEditLabelYhm = new tdxEditLabel(ahandler, context, this);
		mEditLabelYhm.SetImage("yht_icon_sjh");
		mEditLabelYhm.SetEditHint(myApp.ConvertJT2FT(" 请输入手机号码"));
		mEditLabelYhm.SetDivideColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("DivideColor"));
		mLayout.addView(mEditLabelYhm.GetShowView(),LP_FirstLayout);
 
		// Runs the countdown's UI updates on the thread that created it, since the TimerTask runs
		// on the Timer's own thread. For example, with MAX_TIME 60, the third tick leaves mCount
		// at 57 and the button reads "剩余57秒"; message 2 resets everything through TimerCancel.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					if (mCount == MAX_TIME) {
						if (mEditLabelYzm != null){
							mEditLabelYzm.SetBtnText("获取验证码");
						}
					} else {
						if (mEditLabelYzm != null){
							mEditLabelYzm.SetBtnText("剩余" + mCount + "秒");
						}
						mbLockYzm = false;
					}
				} else if (msg.what == 2) {
					TimerCancel();
				}
			}
		};
		mEditLabelYzm = new tdxEditLabel(ahandler, context, this);
		mEditLabelYzm.SetImage("yht_icon_yzm");
		mEditLabelYzm.SetEditHint(myApp.ConvertJT2FT(" 请输入验证码"));
		mEditLabelYzm.SetBtnText(myApp.ConvertJT2FT("获取验证码"));
		mEditLabelYzm.SetBtnTextColor(Color.WHITE);
		mEditLabelYzm.SetStyle(3, myApp.GetValueByVRate(120));
		mEditLabelYzm.SetDivideColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("DivideColor"));
		mEditLabelYzm.SetOnEditLabelBtnClickListener(new tdxEditLabel.OnEditLabelBtnClickListener() {
			@Override
			public void onClick(View arg0) {
				// mbLockYzm is set when a request starts and cleared on the first countdown tick.
				// That blocks taps during the first second; after that, YzmOnClick itself refuses
				// while mCount differs from MAX_TIME.
				if (!mbLockYzm) {
					YzmOnClick(handler);
				}
			}
		});
		mLayout.addView(mEditLabelYzm.GetShowView(),LP_childLayout);

		// The password fields exist only for this mode combination. In every other mode
		// mEditLabelMm and mEditLabelQrMm stay null, and ProcessZc and the register path check for
		// that.
		if( mYhtFlag == 1 && !mStrPhoneBind.equals("PHONEBIND") && mFromToLoginType == 0) {
			mEditLabelMm = new tdxEditLabel(ahandler, context, this);
			mEditLabelMm.SetImage("yht_icon_mm");
			mEditLabelMm.SetEditTypePassword();
			mEditLabelMm.SetEditHint(myApp.ConvertJT2FT(" 请输入新密码"));
			mEditLabelMm.SetDivideColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("DivideColor"));
			mLayout.addView(mEditLabelMm.GetShowView(),LP_childLayout);
			
			mEditLabelQrMm = new tdxEditLabel(ahandler, context, this);
			mEditLabelQrMm.SetImage("yht_icon_mm");
			mEditLabelQrMm.SetEditTypePassword();
			mEditLabelQrMm.SetEditHint(myApp.ConvertJT2FT(" 请再次输入密码"));
			mEditLabelQrMm.SetDivideColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("DivideColor"));
			mLayout.addView(mEditLabelQrMm.GetShowView(),LP_childLayout);

		} else if( mStrPhoneBind.equals("PHONEBIND") ) {
			mPhoneTobBarTxt = "手机号码验证";
		} else {
			if (mFromToLoginType != 1){//注册
				mPhoneTobBarTxt = "注 册";
			}else{//验证
				mPhoneTobBarTxt = "手动验证";
			}			
		}

		tdxButton theBtnDL = new tdxButton(context);
		theBtnDL.SetTextColor(-1);
		theBtnDL.SetResName("yht_button", "yht_button_press");
		// The button caption follows the mode: confirm for reset or binding, otherwise register or
		// verify depending on mFromToLoginType.
		if(mbWjmm || mStrPhoneBind.equals("PHONEBIND") ){
			theBtnDL.setText("确   定");
		}else{
			if (mFromToLoginType != 1){//注册
				theBtnDL.setText("注   册");
			}else{//验证
				theBtnDL.setText("验   证");
			}			
		}
		theBtnDL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While a request is out, taps only show a wait message, so no duplicate
				// submission is sent.
				if (!mbLock) {
					ProcessZc();
				} else {
                    myApp.ToastTs("正在处理中，请稍后");
				}
			}
		});
		mLayout.addView(theBtnDL,LP_BtnLayout);
		if (mFromToLoginType == 1){ //短信登录多加一行文字
			LinearLayout.LayoutParams LP_ToastLayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1.0f));
			LP_ToastLayout.setMargins(nHMargin, myApp.GetValueByVRate(10), nHMargin, (int) (0 * myApp.GetVRate()));
			tdxTextView txtToast = new tdxTextView(context, 1);
			// The hint text comes from config CHECKPHONETOAST and falls back to the built-in
			// sentence.
			txtToast.setText(myApp.ConvertJT2FT(myApp.GetQsCfgStringFrame("CHECKPHONETOAST","根据监管要求,首次登录需要进行手机号验证!")));
			txtToast.setTextColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("SubTxtColor"));
			txtToast.setSingleLine(false);
			txtToast.setTextSize(myApp.GetNormalSize() * 0.8f);
			mLayout.addView(txtToast,LP_ToastLayout);
		}
		// 一键验证入口
		if (!mbWjmm){
			LinearLayout.LayoutParams lp_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp_Txt.setMargins(0, (int) (20 * myApp.GetVRate()), 0, 0);
			lp_Txt.gravity = Gravity.CENTER_HORIZONTAL;
			TextView nTextView = new TextView(mContext);
			nTextView.setText("验证不成功？尝试一键验证>");
			nTextView.setGravity(Gravity.CENTER);
			nTextView.setTextSize(getTextSize(myApp.GetFontSize1080(45)));
			nTextView.setTextColor( Color.rgb(74,145,214));
			nTextView.setOnTouchListener(mOnTouchListener);
			if (mTwoVerifyFlag.equals("UP")){
				mLayout.addView(nTextView, lp_Txt);
			}
			nTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//打开一键验证界面
					Bundle data = new Bundle();
					data.putString("tdxItemInfo", "GRZL");
					data.putInt("fromtoyhtlogin", mFromToLoginType);
					Message msg = new Message();
					msg.what = 1342177281;
					msg.arg1 = 1897922560;
					msg.arg2 = 2;				
					msg.setData(data);
					mHandler.sendMessage(msg);
				}
			});
		}

		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
		return mLayout;
	}
 	/**
 	 * Divides a pixel size by the screen's scaledDensity because TextView.setTextSize(float) takes
 	 * sp. For example, 60 on a scaledDensity of 3.0 gives 20 sp, which renders as 60 px again.
 	 */
 	public float getTextSize(float size) {
		// 获取屏幕密度
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return (size / value) * 1.0f;
	}
    /**
     * Works only when no countdown is running. The phone number must be exactly 11 characters and
     * pass CheckTextIsNum. The number is then stored, the timer started, and the code request sent
     * by one of three routes: push service, web proxy, or SMS for phone binding.
     */
    public void YzmOnClick(final Handler handler) {
		if (mCount == MAX_TIME) {
			mszPhoneNo = mEditLabelYhm.GetEditText();
			if (mszPhoneNo.length() == 11 && myApp.CheckTextIsNum(mszPhoneNo)) {
				mbLockYzm = true;
				TimerTask task = new TimerTask() {
					public void run() {
						// The decrement runs on the Timer thread, and all view changes are posted
						// to the handler instead. When mCount reaches 0 the handler gets message 2
						// and TimerCancel resets it to MAX_TIME.
						mCount--;
						App.Log("", "==MSGT==" + mCount);
						if (mCount <= 0) {
							Message message = new Message();
							message.what = HANDLER_OVER;
							handler.sendMessage(message);
						} else {
							Message message = new Message();
							message.what = HANDLER_TIMER;
							handler.sendMessage(message);
						}
					}
				};
				// Any earlier timer is cancelled before a new one is made, so two tasks never
				// decrement mCount together. The first tick comes after 1000 ms, then one every
				// 1000 ms.
				if (mTimer != null){
					mTimer.cancel();
				}
				mTimer = new Timer();
				mTimer.schedule(task, 1000, 1000);

				if (mYhtFlag == 1 && !mStrPhoneBind.equals("PHONEBIND")) {
					if (MsgServiceManager.mPushService != null) {
						try {
							// In the default mode the push service sends the code, with a function
							// id for registration or for reset. SMS-login mode instead asks the
							// proxy's PUL.new_yzm with PUL.register_account.1.
							if(mFromToLoginType == 0) {
								if (!mbWjmm) {
									MsgServiceManager.mPushService.SMSSendYZM(SM_UIYHTZCVIEW_SENDYZM, mszPhoneNo, GenServiceSendID(), "PUL.register_account.0");
								} else {
									MsgServiceManager.mPushService.SMSSendYZM(SM_UIYHTZCVIEW_SENDYZM, mszPhoneNo, GenServiceSendID(), "PUL.reset_password");
								}
							}else{
								tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
								try {
									theJsonIXComm.Add("PHONE", mszPhoneNo);
									theJsonIXComm.Add("FUNCID","PUL.register_account.1");
								} catch (JSONException e) {
									e.printStackTrace();
								}
								mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
										tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.new_yzm",theJsonIXComm.GetArrayString(),
												UIYhtZcView.SM_UIYHTZCVIEW_SENDYZM, ""),
										this);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else if (!mStrPhoneBind.equals("PHONEBIND")) {
					try {
						tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
						// This mirrors the push-service branch's function ids, but every request
						// goes through PUL.new_yzm on the proxy.
						if(mFromToLoginType == 0) {
							if (!mbWjmm) {
								theJsonIXComm.Add("PHONE", mszPhoneNo);
								theJsonIXComm.Add("FUNCID", "PUL.register_account.0");
							} else {
								theJsonIXComm.Add("PHONE", mszPhoneNo);
								theJsonIXComm.Add("FUNCID", "PUL.reset_password");
							}
						}else{
							theJsonIXComm.Add("PHONE", mszPhoneNo);
							theJsonIXComm.Add("FUNCID","PUL.register_account.1");
						}
                        mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
                                tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.new_yzm",theJsonIXComm.GetArrayString(),
										UIYhtZcView.SM_UIYHTZCVIEW_SENDYZM, ""),
                                this);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {	//手机号验证码
					//发送短信验证码
					tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
					try {
						// Phone binding asks for a 6-character code, which matches ProcessZc's
						// minimum length of 6. A return code other than 1 is reported as a send
						// failure.
						theJsonIXComm.Add("type", "def");
						theJsonIXComm.Add("phoneid", mszPhoneNo);
						theJsonIXComm.Add("yzm_len", "6");
						theJsonIXComm.Add("yzm_content", "%s");
						theJsonIXComm.Add("remark", "tdx");

						int rc = mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
								tdxSessionMgrProtocol.CreateHqTqlJsonParam("SMS:SendYZM", theJsonIXComm.GetArrayString(),
										UIYhtZcView.SM_UIYHTZCVIEW_SENDYZM, ""),
								this);
						if (rc != 1) {
							myApp.ToastTs("发送数据失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				ToastTs(myApp.ConvertJT2FT("请输入正确的手机号码！"));
			}
		} else {
            ToastTs(myApp.ConvertJT2FT("请耐心等待!"));
		}
	}
	/**
	 * Checks run in order and stop at the first failure: the phone field must have at least 11
	 * characters, passwords must be non-empty and match when this mode needs them, and the code
	 * must have at least 6 characters. For example, the code "12345" only shows a toast and sends
	 * nothing.
	 */
	public void ProcessZc() {
		String szYzm = mEditLabelYzm.GetEditText();
		// The field is used only for validation; the requests below send mszPhoneNo, the number
		// captured when the code was requested.
		String szPhoneNo = mEditLabelYhm.GetEditText();
		String szMm = "";
		String szQrMm = "";
		if (mEditLabelMm != null && mEditLabelQrMm != null) {
			szMm = mEditLabelMm.GetEditText();
			szQrMm = mEditLabelQrMm.GetEditText();
		}
		if ( szPhoneNo.length() < 11 ) {
			ToastTs(myApp.ConvertJT2FT("请输入正确的手机号码！"));
			return;
		}
		if (mYhtFlag == 1 && !mStrPhoneBind.equals("PHONEBIND")) {
			if (mFromToLoginType != 1){//非短信登录时校验密码
				if (szMm.length() < 1) {
					ToastTs(myApp.ConvertJT2FT("请输入密码！"));
					return;
				}
				if (!szQrMm.equals(szMm)) {
					ToastTs(myApp.ConvertJT2FT("密码不一致！"));
					return;
				}
			}
		}

		if (szYzm.length() < 6) {
			ToastTs(myApp.ConvertJT2FT("请输入正确的验证码！"));
			return ;
		}

		// The lock and the dialog are set only after validation passes, so rejected input never
		// leaves the button locked.
		mbLock = true;
        if(mTdxRegisterDialog != null && !mTdxRegisterDialog.isShowing()){
            mTdxRegisterDialog.show();
        }
		if ( mYhtFlag == 1 && !mStrPhoneBind.equals("PHONEBIND") ) {
			if (MsgServiceManager.mPushService != null) {
				try {
					// In SMS-login mode the request goes through the proxy with AUTOLOGIN even on
					// the push-service route. Its reply reaches ResolverRegister through OnHqRec.
					if (mFromToLoginType == 1){//短信登录
						tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
						theJsonIXComm.Add("BTYPE", 300);
						theJsonIXComm.Add("ATYPE", 340);
						theJsonIXComm.Add("AID", mszPhoneNo);
						theJsonIXComm.Add("YZM", szYzm);
						theJsonIXComm.Add("AUTOLOGIN", 1);
						theJsonIXComm.Add("MACHINEID", myApp.GetTdxAndroidCore().getDevId());
						mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.register_account", theJsonIXComm.GetArrayString(),
								UIYhtZcView.SM_UIYHTZCVIEW_REGACCOUNT, ""), this);
					}else{//注册
						// The reset reply carries SM_UIYHTRESRTMM and is handled in OnRecTqlData,
						// not in ResolverWjmm.
						if (mbWjmm)	{
							MsgServiceManager.mPushService.PULResetPassword(SM_UIYHTRESRTMM, mszPhoneNo,
									szMm, szYzm, myApp.GetTdxAndroidCore().getDevId() , GenServiceSendID());
						} else  {
							MsgServiceManager.mPushService.PULregisterAccount(SM_UIYHTZCVIEW_REGACCOUNT, mszPhoneNo, szMm,
									szYzm, GenServiceSendID(),mFromToLoginType, myApp.GetTdxAndroidCore().getDevId());
						}
					}
				} catch (Exception e) {
					// A send that throws releases the lock and the dialog so the user can submit
					// again.
					mbLock = false;
					if(mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing()){
						mTdxRegisterDialog.dismiss();
					}
					e.printStackTrace();
				}
			}
		} else {
			try {
				if( !mStrPhoneBind.equals("PHONEBIND") ) {
					tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
					if(mFromToLoginType == 1 ){//短信登录
						theJsonIXComm.Add("BTYPE", 300);
						theJsonIXComm.Add("ATYPE", 340);
						theJsonIXComm.Add("AID", mszPhoneNo);
						theJsonIXComm.Add("YZM", szYzm);
						theJsonIXComm.Add("AUTOLOGIN", 1);
						theJsonIXComm.Add("MACHINEID", myApp.GetTdxAndroidCore().getDevId());
					}else{//注册
						// APASD stays "" when the password field was not built for this mode.
						String yhmm = "";
						if( mEditLabelMm != null ) {
							yhmm = mEditLabelMm.GetEditText();
						}
						theJsonIXComm.Add("BTYPE", 300);
						theJsonIXComm.Add("ATYPE", 340);
						theJsonIXComm.Add("AID", mszPhoneNo);
						theJsonIXComm.Add("APASD", yhmm);
					}
					mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.register_account", theJsonIXComm.GetArrayString(),
							UIYhtZcView.SM_UIYHTZCVIEW_REGACCOUNT, ""), this);
				} else {
					// Binding checks the code first. The reply is tagged CHECKYZM, and
					// ResolverCheckYzm then sends ConfirmBindJSON, whose reply comes back as JYYZ.
					tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
					theJsonIXComm.Add("ATYPE", "340");
					theJsonIXComm.Add("AID", mszPhoneNo);
					theJsonIXComm.Add("YZM", szYzm);
					theJsonIXComm.Add("BFLAG", "1");

					if (mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL:check_yzm", theJsonIXComm.GetArrayString(),
                            UIYhtZcView.SM_UIYHTZCVIEW_CHECKYZM, ""), this) != 1) {
						myApp.ToastTs("发送数据失败");
						mbLock = false;
						if(mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing()){
							mTdxRegisterDialog.dismiss();
						}
					}
				}
			} catch (Exception e) {
				mbLock = false;
				if(mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing()){
					mTdxRegisterDialog.dismiss();
				}
				e.printStackTrace();
			}
		}
	}

	/**
	 * Handles proxy replies. It clears mbLock for any reply, unwraps the proxy's JSON, and routes
	 * tqldata by the JSCALLBACK send mark to the same parsers as OnRecTqlData. super is called
	 * only when szFuncName is non-null.
	 */
	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, Object objRec) {	//第三方手机短信码验证返回
		mbLock = false;
		if (szFuncName != null) {
			if (szFuncName.equals("HQREQ_WEBTQLPROXY")) {
                try {
                    JSONObject theJsonReuslt = new JSONObject(szJsonResult);
                    theJsonReuslt.optString("tqlname");
                    String szTqlData = theJsonReuslt.optString("tqldata");
                    String szJsCallBack = theJsonReuslt.optString("JSCALLBACK");
                    theJsonReuslt.optString("WEBID");
                    if (szJsCallBack.equals(SM_UIYHTZCVIEW_CHECKYZM)) {
                        mbLock = false;
                        ResolverCheckYzm(szTqlData);
                    } else if (szJsCallBack.equals(SM_UIYHTZCVIEW_SENDYZM)) {
                        if (nErrFlag != 0) {
                            ToastTs(myApp.ConvertJT2FT("返回数据错误。"));
                        } else {
                            ResolverSendYzm(szTqlData);
                        }
                    } else if (szJsCallBack.equals(UIYhtZcView.SM_UIYHTZCVIEW_REGACCOUNT)) {
                        ResolverRegister(szTqlData);
                    } else if (szJsCallBack.equals(SM_UIYHTZCVIEW_JYYZ)) {
                        if( mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing()){
                            mTdxRegisterDialog.dismiss();
                        }
                        if (nErrFlag != 0) {
							String szHeadInfo = new JSONArray(szTqlData).optString(0, "");
							String szErrInfo = new JSONArray(szHeadInfo).optString(1, "");
                        	ToastTs(szErrInfo);
                        } else {
                            ToastTs("验证成功,请前往登录");
                            myApp.GetTdxProcessJy().SetPhoneBindInfo(mszPhoneNo, myApp.GetTdxAndroidCore().getDevMac(), "");
                            ExitByGoBack();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

			super.OnHqRec(nErrFlag, szFuncName, szJsonResult, objRec);
		}
	}

 	/**
 	 * With no bundle the defaults remain: not recovery, no bind flag, login type 0. The title
 	 * changes only for password recovery here; InitView sets it for the other modes.
 	 */
 	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if( data != null ) {
			mbWjmm 			= data.getBoolean("KEY_WJMM",false);
			mStrPhoneBind 	= data.getString("tdxItemInfo", "");
			if (mbWjmm){
				mPhoneTobBarTxt = "找回密码";
			}
			mFromToLoginType = data.getInt("fromtoyhtlogin", 0);
		}
	}

	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
		// On return to this screen, it moves straight on when SMS-login mode finds the phone
		// already bound, or when the message-service login is already up.
		if( myApp.GetTdxProcessJy().GetPhoneBindFlag() == 1 && mFromToLoginType == 1){
			//直接进入登录页面
			Message msg = new Message();
			msg.what = 1342177300;
			mHandler.sendMessage(msg);
		}else if( myApp.GetMsgServiceManager() != null && myApp.GetMsgServiceManager().IsLoginOk() ) {
			//直接进入登录页面
			Message msg = new Message();
			msg.what = 1342177300;
			mHandler.sendMessage(msg);
		}
	}

 	/**
	 * 销毁页面
	 */
	@Override
	public void ExitView() {
		// The countdown is stopped, the ZC_SSSESSION login closed, and the engine listener
		// registered in ResolverRegister removed. Runs on every exit, whichever flow was used.
		super.ExitView();
		TimerCancel();
		QuiteZcSession();
		tdxTx.mtdxTxEngine.UnRegistListenJyLogin(this);
	}
	/**
	 * 退出建立的交易会话
	 */
	public void QuiteZcSession()
	{
		// Called unconditionally from ExitView, so it runs whether or not ResolverRegister opened
		// the session.
		if( mTdxSessionMgrProtocol != null){
			mTdxSessionMgrProtocol.QuiteSession(ZC_SSSESSION);
		}
	}

	/**
	 * Connection events are ignored; only login results matter to this screen.
	 */
	@Override
	public void OnTdxTxConn(String szSessionName, int nReconnFlag) {

	}

	@Override
	public void onTdxJyLoginResult(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm) {
		mbLock = false;
		if( mTdxRegisterDialog != null && mTdxRegisterDialog.isShowing()){
			mTdxRegisterDialog.dismiss();
		}
		if ( nErrFlag == 0 ) {
			JIXCommon theJIXCommon = theJIXComm;
			int nErrNo = theJIXCommon.GetReturnNo();
			if( nErrNo == 0 ) {
				TimerCancel();
				String szTdxId = theJIXCommon.GetItemValueFromKey("TDXID");
				myApp.GetTdxProcessJy().SetPhoneBindInfo(mszPhoneNo, myApp.GetTdxAndroidCore().getDevMac(), szTdxId);
				myApp.ToastTs(myApp.ConvertJT2FT(mszPhoneNo + "一键验证成功,请前往登录交易！"));
				//直接进入登录页面
				Message msg = new Message();
				msg.what = 1342177300;
				mHandler.sendMessage(msg);
			} else {
				if( myApp.GetQsCfgIntFrame("YANZHERRORRESULT", 0) == 1 && mFromToLoginType == 1 ){
					ToastTs(myApp.ConvertJT2FT("验证码不正确，请重新输入"));
				}else{
					String szErr = theJIXCommon.GetErrmsg();
					myApp.ToastTs(myApp.ConvertJT2FT(szErr));
				}
			}
		} else {
			if( myApp.GetQsCfgIntFrame("YANZHERRORRESULT", 0) == 1 && mFromToLoginType == 1 ){
				ToastTs(myApp.ConvertJT2FT("验证码不正确，请重新输入"));
			}else{
				myApp.ToastTs(myApp.ConvertJT2FT(szErrInfo));
			}
		}
	}
}
