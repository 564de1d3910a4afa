/*
 * Runs a phone-number registration or verification flow by asking the server for a serial number
 * (SN), texting that SN by SMS to a configured number, then polling the server once a second with
 * a bind request until it reports a binding. Requests go through the push service or through the
 * quote session's TQL proxy, chosen by the YHT config flag and the listener's type. Replies come
 * back through OnRecTqlData or OnHqRec and are routed by the APPLY_SN and CONFIRM_BIND_JSON marks.
 * A bind reply carrying a code and phone number starts a login, and the login callbacks store the
 * account and close the loading dialog. SetOneKeyRegisterTypeListener must be called before
 * PULapplySN, and remeveMessage stops polling and releases the receivers and the session.
 */
package com.syvitix.yht;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIOneKeyRegisterViewController extends tdxTxInterface implements tdxTxInterface.tdxJyLoginResultListener, tdxTxInterface.tdxTxOnConnListener
{
	private App myApp;
	/**
	 * Sent as the request mark or JS callback key so that the reply can be matched back to the SN
	 * request.
	 */
	private final String APPLY_SN = "APPLY_SN";
	/**
	 * Message id for the polling Handler; each TRY_BIND tick sends one bind request.
	 */
	private final int TRY_BIND = 1;

	private final String CONFIRM_BIND_JSON = "CONFIRM_BIND_JSON";
	private String mStrSN = "";
	/**
	 * When true, the next TRY_BIND tick neither sends nor reschedules, so polling ends; it is
	 * reset to false each time a new SN arrives.
	 */
	private boolean mmTryBindCheck = false;
	/**
	 * Attempt budget loaded into mTryBindNum once the SMS is sent: 15 bind requests go out at
	 * 1-second ticks, and the 16th tick reports a timeout.
	 */
	public static final int TRYBIND_NUM = 15;
	/**
	 * Filled from the bind reply in ResolverTryBind and read later by the login-result callbacks
	 * to record the phone binding.
	 */
	private String mPhoneNum = "";

	private tdxSessionMgrProtocol mTdxSessionMgrProtocol;
	/**
	 * Session name used by LoginServer on the quote-session path and closed again by
	 * QuiteOkrSession.
	 */
	private static final String OKR_SSSESSION = "Okrsssession";
	/**
	 * Request mark for the avatar image query; its reply is handled in OnRecTqlData.
	 */
	public static final String SM_OKRTX = "SM_OKRTX";

	/**
	 * These action strings must match the Intents built in sendSMS and the filters registered in
	 * the constructor.
	 */
	private String SENT_SMS_ACTION = "SENT_SMS_ACTION";
	private String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
	
	protected tdxLoadingDialog mTdxOneKeyRegisterDialog = null;
	/**
	 * 1 selects the push-service path and 0 the quote-session path; any other value makes
	 * PULapplySN and PULconfirmBindJson send nothing.
	 */
	private int mYhtFlag = 0;
	private String mOneKeyRegisterDialogMessage = "一键注册中,请稍后";
	private OneKeyRegisterTypeListener mOneKeyRegisterTypeListener;

	/**
	 * A value of 1 sends requests through the TQL proxy even when the push service exists, and it
	 * also picks the success toast text.
	 */
	public interface OneKeyRegisterTypeListener
	{
		//返回0是注册流程，返回1是验证流程
		public int OneKeyRegisterType();
	}

	/**
	 * Both receivers are registered on the application context, so they stay registered until
	 * remeveMessage unregisters them; the YHT flag defaults to 1 when it is not configured.
	 */
	public UIOneKeyRegisterViewController(Context context)
	{
		myApp = (App) context.getApplicationContext();
		//手机发送短信注册结果监听
		myApp.registerReceiver(sendMessage, new IntentFilter(SENT_SMS_ACTION));
		myApp.registerReceiver(receiver, new IntentFilter(DELIVERED_SMS_ACTION));

		mYhtFlag = myApp.GetQsCfgIntFrame("YHT", 1);

		mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		mTdxOneKeyRegisterDialog = new tdxLoadingDialog(context, mOneKeyRegisterDialogMessage);
	}

	/**
	 * Remaining bind attempts, counted down by mTryBindHandler.
	 */
	private int mTryBindNum = 0;
	//上行申请SN
	public void PULapplySN()
	{
		// When the flag is 1 but the push service is null, neither branch runs and no SN is
		// requested; mOneKeyRegisterTypeListener must already be set.
		if (mYhtFlag == 1 && MsgServiceManager.mPushService != null)
			try
			{
				if (mOneKeyRegisterTypeListener.OneKeyRegisterType() == 1)
				{
					SendApplySnHq();
				}
				else
				{
					MsgServiceManager.mPushService.PULapplySN(APPLY_SN, myApp.GetMsgServiceManager().GenReqObjID(this));
				}
			} catch (RemoteException e)
			{
				e.printStackTrace();
			}
		else if (mYhtFlag == 0)
		{
			SendApplySnHq();
		}

	}

	/**
	 * Sends PUL.apply_sn with an empty parameter array through the quote proxy; the reply reaches
	 * OnHqRec tagged with APPLY_SN.
	 */
	private void SendApplySnHq()
	{
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try
		{
			mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.apply_sn", theJsonIXComm.GetArrayString(), APPLY_SN, ""), this);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Unwraps the proxy reply object, whose tqldata is a JSON array. Element 0 is a string holding
	 * a header array [errno, errinfo], and element 3 is an array whose first item is the SN or the
	 * bind status. Every non-null function name is then passed to the superclass, except when an
	 * early return skips it.
	 */
	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, Object objRec)
	{
		if (szFuncName != null)
		{
			if (szFuncName.equals("HQREQ_WEBTQLPROXY"))
			{
				try
				{
					JSONObject theJsonReuslt = new JSONObject(szJsonResult);
					String szTqlName = theJsonReuslt.optString("tqlname");
					String szTqlData = theJsonReuslt.optString("tqldata");
					String szJsCallBack = theJsonReuslt.optString("JSCALLBACK");
					String szWebId = theJsonReuslt.optString("WEBID");
					if (szJsCallBack.equals(APPLY_SN))
					{
						if (nErrFlag != 0)
						{
							myApp.ToastTs(myApp.ConvertJT2FT("注册失败"));
							return;
						}
						// A missing errno reads as -1, so an empty or short header counts as a
						// failure.
						String szHeadInfo = new JSONArray(szTqlData).optString(0, "");
						JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
						int nErrNo = jsHeadInfo.optInt(0, -1);
						String szErrInfo = jsHeadInfo.optString(1, "");
						if (nErrNo != 0)
						{
							myApp.ToastTs(myApp.ConvertJT2FT("注册失败:" + szErrInfo));
							return;
						} else
						{
							// Clearing the check flag here lets polling run once the SMS-sent
							// broadcast starts it.
							mStrSN = new JSONArray(szTqlData).getJSONArray(3).getString(0);
							mmTryBindCheck = false;
							startMessage(mStrSN);
						}
					} else if (szJsCallBack.equals(CONFIRM_BIND_JSON))
					{
						if (nErrFlag != 0)
						{
							myApp.ToastTs(myApp.ConvertJT2FT("注册失败"));
							return;
						}
						String szHeadInfo = new JSONArray(szTqlData).optString(0, "");
						JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
						int nErrNo = jsHeadInfo.optInt(0, -1);
						String szErrInfo = jsHeadInfo.optString(1, "");
						if (nErrNo != 0)
						{
							myApp.ToastTs(myApp.ConvertJT2FT("注册失败:" + szErrInfo));
							return;
						} else
						{
							String result = new JSONArray(szTqlData).getJSONArray(3).getString(0);
							try
							{
								// Only status "2" or "4" leads to login; any other status leaves
								// polling running so the next tick asks again.
								if (result.equals("2") || result.equals("4"))
								{
									ResolverTryBind(szTqlData);
								}
							} catch (Exception e)
							{

							}
						}
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			super.OnHqRec(nErrFlag, szFuncName, szJsonResult, objRec);
		}
	}

	//上行尝试手机验证
	public void PULconfirmBindJson()
	{
		// Uses the same routing as PULapplySN; it is called on every polling tick and sends the
		// current mStrSN together with the device id.
		if (MsgServiceManager.mPushService != null && mYhtFlag == 1)
			try
			{
				if (mOneKeyRegisterTypeListener.OneKeyRegisterType() == 1)
				{
					SendTryBindHq();
				}
				else
				{
					MsgServiceManager.mPushService.PULComfirmBindJson(CONFIRM_BIND_JSON, mStrSN, myApp.GetTdxAndroidCore().getDevId(), "0",
							myApp.GetMsgServiceManager().GenReqObjID(this));
				}
			} catch (RemoteException e)
			{
				e.printStackTrace();
			}
		else if (mYhtFlag == 0)
		{
			SendTryBindHq();
		}
	}

	/**
	 * PHONEID carries the SN received earlier, not a phone number; the reply comes back tagged
	 * CONFIRM_BIND_JSON.
	 */
	private void SendTryBindHq()
	{
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try
		{
			theJsonIXComm.Add("PHONEID", mStrSN);
			theJsonIXComm.Add("MACHINEID", myApp.GetTdxAndroidCore().getDevId());
			theJsonIXComm.Add("BUSITYPE", 1);
			mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.try_bind", theJsonIXComm.GetArrayString(), CONFIRM_BIND_JSON, ""), this);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	//下行接收TQL应答
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
	{
		// The superclass sees every reply first; a transport error on a bind request stops polling
		// at once and closes the dialog.
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
		if (nErrFlag != 0)
		{
			myApp.ToastTs(myApp.ConvertJT2FT("注册失败:" + szResult));
			if (szSendMark.equals(CONFIRM_BIND_JSON))
			{
				mmTryBindCheck = true;
				if (mTryBindHandler != null)
				{
					mTryBindHandler.removeMessages(TRY_BIND);
				}
				if (mTdxOneKeyRegisterDialog != null && mTdxOneKeyRegisterDialog.isShowing())
					mTdxOneKeyRegisterDialog.dismiss();
			}
		}
		else if (szSendMark.equals(APPLY_SN))
		{
			try
			{
				int nErrNo = theJIXComm.GetReturnNo();
				if (nErrNo == 0)
				{
					// On this path szResult is the TQL array itself, without the wrapper object
					// that OnHqRec unwraps, so the SN is read from element 3 directly.
					mStrSN = new JSONArray(szResult).getJSONArray(3).getString(0);
					mmTryBindCheck = false;
					startMessage(mStrSN);
				} else
				{
					String szErr = theJIXComm.GetErrmsg();
					myApp.ToastTs(myApp.ConvertJT2FT(szErr));
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		} else if (szSendMark.equals(CONFIRM_BIND_JSON))
		{
			try
			{
				int nErrNo = theJIXComm.GetReturnNo();
				if (nErrNo == 0)
				{
					String result = new JSONArray(szResult).getJSONArray(3).getString(0);
					try
					{
						if (result.equals("2") || result.equals("4"))
						{
							ResolverTryBind(szResult);
						}
					} catch (Exception e)
					{

					}

				} else
				{
					String szErr = theJIXComm.GetErrmsg();
					myApp.ToastTs(myApp.ConvertJT2FT(szErr));
					if (szSendMark.equals(CONFIRM_BIND_JSON))
					{
						mmTryBindCheck = true;
						if (mTryBindHandler != null)
						{
							mTryBindHandler.removeMessages(TRY_BIND);
						}
						if (mTdxOneKeyRegisterDialog != null && mTdxOneKeyRegisterDialog.isShowing())
							mTdxOneKeyRegisterDialog.dismiss();
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		} else if (szSendMark.equals(SM_OKRTX))
		{
			try
			{
				// Element 3 is a string that itself holds an array whose first item is base64
				// image data; an empty string skips saving, and decode or write errors are caught
				// below.
				JSONArray jsonArray = new JSONArray(szResult);
				String nSzImageInfo = new JSONArray(jsonArray.getString(3)).getString(0);
				if (nSzImageInfo.length() > 0)
				{
					Bitmap mBitmap = StringToBitmap(nSzImageInfo);
					saveBitmap(mBitmap, myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId + ".jpg");
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Base64-decodes the text and decodes the bytes as an image; BitmapFactory returns null when
	 * the bytes are not a valid image.
	 */
	private Bitmap StringToBitmap(String base64Data)
	{
		byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		return bitmap;
	}

	/**
	 * Creates the yhtimage folder under GetNewImFile if needed and writes a quality-100 JPEG, but
	 * only when no file of that name exists, so a saved avatar is never overwritten.
	 */
	private void saveBitmap(Bitmap bm, String fileName) throws IOException
	{
		String szUserImagePath = myApp.GetNewImFile() + "yhtimage/";
		File dirFile = new File(szUserImagePath);
		if (!dirFile.exists())
		{
			dirFile.mkdirs();
		}
		File myCaptureFile = new File(szUserImagePath + fileName);
		if (!myCaptureFile.exists())
		{
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
			bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		}

	}

	//尝试验证
	public void ResolverTryBind(String result)
	{
		if (mYhtFlag == 1)
		{
			//监听登陆结果
			SetLoginReusltListener();

			try
			{
				JSONArray jsonArray = new JSONArray(result);
				JSONObject theJson = new JSONObject();
				String yzm = jsonArray.getJSONArray(0).getString(3);
				String PhoneNum = jsonArray.getJSONArray(3).getString(1);
				mPhoneNum = PhoneNum;
				theJson.put("MobileMachineInfo", myApp.genMachineInfo("", PhoneNum));

				MsgServiceManager.mPushService.LoginMsgZxByYzm(PhoneNum, yzm, theJson.toString(), myApp.GetTdxAndroidCore().getDevId());
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		} else
		{
			try
			{
				tdxTx.mtdxTxEngine.RegistListenJyLogin(this);
				JSONArray jsonArray = new JSONArray(result);
				String yzm = jsonArray.getJSONArray(0).getString(3);
				String PhoneNum = jsonArray.getJSONArray(3).getString(1);
				mPhoneNum = PhoneNum;
				tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
				String strMachineInfo = myApp.genMachineInfo("", PhoneNum);
				// The OID stored by an earlier successful push login, or an empty string if there
				// was none.
				String strOid = ((App) myApp.getApplicationContext()).getSharedPreferences("SHARED_YHTINFO", 0).getString("KEY_OID", "");
				tdxJsonIXComm AttachIXComm = new tdxJsonIXComm();
				AttachIXComm.Add("PTYPE", "3");
				AttachIXComm.Add("OID", strOid);
				AttachIXComm.Add("PTOKEN", "-1");
				AttachIXComm.Add("CHANNEL", "2");
				AttachIXComm.Add("LoginType", "3");

				aJosnIXComm.Add("Token", yzm);
				aJosnIXComm.Add("SSOMode", "2");
				aJosnIXComm.Add("InputZH", PhoneNum);
				aJosnIXComm.Add("InputZHLB", "340");
				aJosnIXComm.Add("MobileMachineInfo", strMachineInfo);
				aJosnIXComm.Add("tdx_attach", AttachIXComm.GetJosnObj().toString());

				// A return value of 1 is only logged; the login result itself arrives in
				// onTdxJyLoginResult, registered above.
				int rc = mTdxSessionMgrProtocol.LoginServer(200, OKR_SSSESSION, aJosnIXComm.GetString());
				if (rc == 1)
				{
					Log.e("mTdxSessionMgrProtocol", "Conn Suc");
				} else
				{
					Log.e("mTdxSessionMgrProtocol", "Conn  Faile:" + rc);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}

		}
		// Polling stops once a login has been attempted, even if building the request threw an
		// exception.
		mmTryBindCheck = true;
		if (mTryBindHandler != null)
		{
			mTryBindHandler.removeMessages(TRY_BIND);
		}
	}

	@Override
	public void OnTdxTxConn(String szSessionName, int nReconnFlag) {

	}

	/**
	 * Handles the result of the quote-session login. Success records the phone, MAC and TDXID
	 * binding and posts message 1342177300 to the app handler; every outcome closes the dialog.
	 */
	@Override
	public void onTdxJyLoginResult(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm) {
		if (nErrFlag == 0)
		{
			int nErrNo = theJIXComm.GetReturnNo();
			if (nErrNo == 0)
			{
				String szTdxId = theJIXComm.GetItemValueFromKey("TDXID");
				myApp.GetTdxProcessJy().SetPhoneBindInfo(mPhoneNum, myApp.GetTdxAndroidCore().getDevMac(), szTdxId);
                myApp.ToastTs(myApp.ConvertJT2FT("一键验证成功,请前往登录交易"));
				Message msg = new Message();
				msg.what = 1342177300;
				myApp.GetHandler().sendMessage(msg);
				if (mTdxOneKeyRegisterDialog != null && mTdxOneKeyRegisterDialog.isShowing())
					mTdxOneKeyRegisterDialog.dismiss();
			} else
			{
				String szErr = theJIXComm.GetErrmsg();
				myApp.ToastTs(myApp.ConvertJT2FT(szErr));
				if (mTdxOneKeyRegisterDialog != null && mTdxOneKeyRegisterDialog.isShowing())
					mTdxOneKeyRegisterDialog.dismiss();
			}
		} else
		{
			myApp.ToastTs(myApp.ConvertJT2FT(szErrInfo));
			if (mTdxOneKeyRegisterDialog != null && mTdxOneKeyRegisterDialog.isShowing())
				mTdxOneKeyRegisterDialog.dismiss();
		}
	}

	//监听登陆结果
	public boolean SetLoginReusltListener()
	{
		// Each call registers a new anonymous listener, and it returns true even when the push
		// service is null and nothing is registered.
		if (MsgServiceManager.mPushService != null)
		{
			MsgServiceManager.LoginReusltListener loginReusltListener = new MsgServiceManager.LoginReusltListener()
			{
				@Override
				public void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm)
				{
					if (nErrFlag == 0)
					{
						int nErrNo = theJIXComm.GetReturnNo();
						if (nErrNo == 0)
						{
							// Builds the account info from the reply keys and stores it before the
							// avatar check below reads mszTdxId from it.
							myApp.GetMsgServiceManager().SetLoginFlag(true);
							MsgServiceManager.YhtZhInfo info = myApp.GetMsgServiceManager().GenYhtZhInfo(mPhoneNum, "");
							String szTdxId = theJIXComm.GetItemValueFromKey("TDXID");
							String szZh = theJIXComm.GetItemValueFromKey("ZH");
							String szZhmc = theJIXComm.GetItemValueFromKey("ZHMC");
							String szToken = theJIXComm.GetItemValueFromKey("Token");
							String szOid = theJIXComm.GetItemValueFromKey("OID");
							info.mszTdxId = szTdxId;
							info.mszToken = szToken;
							info.mszZhmc = szZhmc;
							info.mszSessionName = szSessionName;
							myApp.GetMsgServiceManager().SetYhtZhInfo(info);

							// The avatar is requested only when no file for this TDXID exists yet,
							// matching the path that saveBitmap writes.
							if(!myApp.isExist(myApp.GetNewImFile() + "yhtimage/" + myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId + ".jpg"))
								GetSmGrzlTx();

							SharedPreferences sharedPrefs = myApp.getSharedPreferences("SHARED_YHTINFO", 0);
							SharedPreferences.Editor editor = sharedPrefs.edit();
							editor.putString("KEY_SMTDXID", szTdxId);
							editor.putString("KEY_SMDLZH", szZh);
							editor.putString("KEY_OID", szOid);
							// The token is written only when it is non-empty, so an empty reply
							// keeps any earlier stored token.
							if (szToken != null && szToken.length() > 0)
								editor.putString("KEY_SMTOKEN", szToken);
							editor.commit();

							myApp.GetTdxProcessJy().SetPhoneBindInfo(mPhoneNum, myApp.GetTdxAndroidCore().getDevMac(), szTdxId);
							if (mOneKeyRegisterTypeListener.OneKeyRegisterType() == 1)
								myApp.ToastTs(myApp.ConvertJT2FT("一键验证成功,请前往登录交易"));
							else
								myApp.ToastTs(myApp.ConvertJT2FT("一键注册成功"));
							Message msg = new Message();
							msg.what = 1342177300;
							myApp.GetHandler().sendMessage(msg);
							if (mTdxOneKeyRegisterDialog != null && mTdxOneKeyRegisterDialog.isShowing())
								mTdxOneKeyRegisterDialog.dismiss();
						} else
						{
							String szErr = theJIXComm.GetErrmsg();
							myApp.ToastTs(myApp.ConvertJT2FT(szErr));
							if (mTdxOneKeyRegisterDialog != null && mTdxOneKeyRegisterDialog.isShowing())
								mTdxOneKeyRegisterDialog.dismiss();
						}
					} else
					{
						myApp.ToastTs(myApp.ConvertJT2FT(szErrInfo));
						if (mTdxOneKeyRegisterDialog != null && mTdxOneKeyRegisterDialog.isShowing())
							mTdxOneKeyRegisterDialog.dismiss();
					}
				}
			};
			myApp.GetMsgServiceManager().RegisterLoginReusltListener(loginReusltListener);
		}
		return true;
	}

	//获取用户头像
	private void GetSmGrzlTx()
	{
		// Sends the request only when the push service exists; the image reply is handled under
		// SM_OKRTX in OnRecTqlData.
		if (MsgServiceManager.mPushService != null)
		{
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try
			{
				MsgServiceManager.mPushService.SendTqlData("PUL:get_user_image", theJsonIXComm.GetArrayString(), SM_OKRTX, myApp.GetMsgServiceManager().GenReqObjID(this));
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Full teardown: stops polling, closes the dialog, unregisters both receivers and the login
	 * listener, and quits the session. Android's unregisterReceiver throws
	 * IllegalArgumentException for a receiver that is no longer registered, so this must run only
	 * once per instance.
	 */
	public void remeveMessage()
	{
		mmTryBindCheck = true;
		if (mTryBindHandler != null)
		{
			mTryBindHandler.removeMessages(TRY_BIND);
		}
		if (mTdxOneKeyRegisterDialog != null && mTdxOneKeyRegisterDialog.isShowing())
			mTdxOneKeyRegisterDialog.dismiss();

		//取消手机短信发送结果监听
		myApp.unregisterReceiver(sendMessage);
		myApp.unregisterReceiver(receiver);

		tdxTx.mtdxTxEngine.UnRegistListenJyLogin(this);

		QuiteOkrSession();
	}

	public void QuiteOkrSession()
	{
		if (mTdxSessionMgrProtocol != null)
			mTdxSessionMgrProtocol.QuiteSession(OKR_SSSESSION);
	}

	/**
	 * Setting true makes the next TRY_BIND tick stop; setting false alone does not restart
	 * polling.
	 */
	public void SetTryBindCheck(boolean check)
	{
		this.mmTryBindCheck = check;
	}

	/**
	 * Picks the SMS destination from the IMSI prefix: 46000 or 46002 use ONEKEYRGSMOBILE, 46001
	 * uses ONEKEYRGSUNICOM, and 46003 or any other prefix uses ONEKEYRGSTELECOM. A null IMSI stops
	 * the flow with a toast.
	 */
	private void startMessage(String msgText)
	{
		TelephonyManager telManager = (TelephonyManager) myApp.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		Log.d("XXF", "=====上行注册 手机号码所属运营商====" + imsi);
		if (imsi != null)
		{
			String urlString;
			if (imsi.startsWith("46000") || imsi.startsWith("46002"))
			{
				urlString = myApp.GetQsCfgStringFrame("ONEKEYRGSMOBILE", "");
			} else if (imsi.startsWith("46001"))
			{
				urlString = myApp.GetQsCfgStringFrame("ONEKEYRGSUNICOM", "");
			} else if (imsi.startsWith("46003"))
			{
				urlString = myApp.GetQsCfgStringFrame("ONEKEYRGSTELECOM", "");
			} else
			{
				urlString = myApp.GetQsCfgStringFrame("ONEKEYRGSTELECOM", "");
			}

			// An empty configured value sends no SMS and shows no dialog.
			if (urlString.length() < 1)
			{
				myApp.ToastTs(myApp.ConvertJT2FT("发送号码未配置,无法完成一键验证"));
			} else
			{
				Uri smsToUri = Uri.parse(urlString);
				if (mTdxOneKeyRegisterDialog != null)
					mTdxOneKeyRegisterDialog.show();
				// Polling does not start here; it begins only when the sent broadcast reports
				// RESULT_OK.
				sendSMS(urlString, msgText);
			}
		} else
		{
			myApp.ToastTs(myApp.ConvertJT2FT("号码未知,无法完成一键验证"));
			return;
		}
	}

	private BroadcastReceiver sendMessage = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The attempt budget is reset on every send result, so each new SMS restarts the full
			// 15-attempt count.
			int result = getResultCode();
			mTryBindNum = TRYBIND_NUM;
			switch (result)
			{
				case Activity.RESULT_OK:
					Toast.makeText(context, "短信发送成功", Toast.LENGTH_SHORT).show();
					// The first bind request goes out one second after the send is confirmed.
					mTryBindHandler.sendEmptyMessageDelayed(TRY_BIND, 1000);
					break;
				default:
					Toast.makeText(context, "发送失败", Toast.LENGTH_LONG).show();
					if (mTdxOneKeyRegisterDialog != null && mTdxOneKeyRegisterDialog.isShowing())
						mTdxOneKeyRegisterDialog.dismiss();
					break;
			}
		}
	};

	private Handler mTryBindHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case TRY_BIND:
					// With mTryBindNum at 15, ticks 1 to 15 each send a request and count down;
					// the tick that sees 0 stops polling, closes the dialog and shows the timeout.
					// A negative count or a set check flag makes the tick do nothing.
					if (!mmTryBindCheck && mTryBindNum >= 0)
					{
						Log.d("XXF", "=====发送TryBind 检查上行SN====");
						if (mTryBindNum == 0)
						{
							mmTryBindCheck = true;
							if (mTryBindHandler != null)
							{
								mTryBindHandler.removeMessages(TRY_BIND);
							}
							if (mTdxOneKeyRegisterDialog != null && mTdxOneKeyRegisterDialog.isShowing())
								mTdxOneKeyRegisterDialog.dismiss();
							myApp.ToastTs(myApp.ConvertJT2FT("业务超时,请重新操作"));
						} else
						{
							PULconfirmBindJson();
							mTryBindNum--;
							mTryBindHandler.sendEmptyMessageDelayed(TRY_BIND, 1000);
						}
					}
					break;
			}
		}
	};

	/**
	 * Each PendingIntent uses request code 0 with its own action, so the sent and delivered
	 * broadcasts stay separate; only the sent one drives polling.
	 */
	private void sendSMS(String phoneNumber, String message)
	{
		//获取短信管理器
		android.telephony.SmsManager smsManager = android.telephony.SmsManager.getDefault();
		Intent sentIntent = new Intent(SENT_SMS_ACTION);
		PendingIntent sentPI = PendingIntent.getBroadcast(myApp, 0, sentIntent, 0);
		Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
		PendingIntent deliverPI = PendingIntent.getBroadcast(myApp, 0, deliverIntent, 0);
		smsManager.sendTextMessage(phoneNumber, null, message, sentPI, deliverPI);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
		}
	};

	/**
	 * The listener is called at once, so it must not be null; type 1 switches the dialog text to
	 * the verification wording.
	 */
	public void SetOneKeyRegisterTypeListener(OneKeyRegisterTypeListener l)
	{
		mOneKeyRegisterTypeListener = l;
		if(mOneKeyRegisterTypeListener.OneKeyRegisterType() == 1)
			mOneKeyRegisterDialogMessage = "验证中,请稍后...";
	}
}
