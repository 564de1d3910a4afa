/*
 * Drives account login against the remote push service by password, by token, or by SMS
 * verification code, and binds a third-party account once login succeeds. Each login method
 * registers a login-result listener with MsgServiceManager, sets mbLock and calls the remote
 * service. The listener clears the lock, stores account details and preferences, fetches the
 * avatar if none is cached, and then either sends a bind request or reports LOGIN_OK. Other
 * asynchronous replies arrive in OnRecTqlData and are routed by their send mark. The SMS flow runs
 * a one-second Timer that counts mCount down from MAX_TIME and posts ticks to the caller's
 * Handler.
 */
package com.syvitix.yht;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Base64;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidNew.wxapi.QQAuthActivity;
import com.syvitix.AndroidNew.wxapi.WBAuthActivity;
import com.syvitix.AndroidNew.wxapi.WXEntryActivity;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIYhtLoginViewExCtroller extends tdxTxInterface {
    /**
     * Send marks travel with each request and come back as szSendMark in OnRecTqlData, which
     * routes the reply by comparing against these strings with equals.
     */
    public static final String SM_THDLOGINLOGINREDIRECTJSON_QQ = "SM_THDLOGINLOGINREDIRECTJSON_QQ";
    public static final String SM_THDLOGINLOGINREDIRECTJSON_WX = "SM_THDLOGINLOGINREDIRECTJSON_WX";
    public static final String SM_THDLOGINLOGINREDIRECTJSON_XLWB = "SM_THDLOGINLOGINREDIRECTJSON_XLWB";
    public static final String SM_THDLOGINLOGINSMGRTX = "SM_THDLOGINLOGINSMGRTX";
    public static final String SM_THDLOGINLOGINDEFAULTGRTX = "SM_THDLOGINLOGINDEFAULTGRTX";
    public static final String SM_UIYHTLOGINVIEWEX_CONNECTACCOUNT = "SM_UIYHTLOGINVIEWEX_CONNECTACCOUNT";
    public static final String SM_UIYHTLOGINVIEW_SENDYZM = "SM_UIYHTLOGINVIEW_SENDYZM";

    /**
     * Set true when a login request is sent and cleared only inside the login-result listener;
     * while it is true, every login method just shows the "logging in" toast.
     */
    private boolean mbLock = false; // 正在登陆
    private MsgCallBackListener mCallBackListener = null;
    /**
     * Account, password and code are kept so the login-result listener can pass account and
     * password to GenYhtZhInfo after the reply arrives.
     */
    private String mszYhtMm = ""; // 用户密码
    private String mszYhtZh = ""; // 用户账号
    private String mszYhtYzm = ""; // 用户验证码
    private Context mContext = null;
    private IWXAPI mWxApi = null;
    private App myApp = null;
    private Handler mHandler = null;
    private LoginTypeListener mLoginTypeListener;

    /**
     * Codes sent to MsgCallBackListener: LOGIN_ING when a request goes out, LOGIN_BACK on every
     * login result, LOGIN_OK only after a successful login or bind.
     */
    public static final int LOGIN_ING = 1;
    public static final int LOGIN_BACK = 2;
    public static final int LOGIN_OK = 3;
    public static final int LOGIN_FAIL = 4;

    private Timer mTimer = null;
    /**
     * Countdown length in timer ticks, one tick per second given the 1000 ms period used in
     * YzmOnClick.
     */
    public int MAX_TIME = 0;
    /**
     * Remaining ticks; a value equal to MAX_TIME means no countdown is running, which YzmOnClick
     * checks before starting a new one.
     */
    private int mCount = 0;
    /**
     * Match the message.what values 1 and 2 that the timer task posts to the caller's Handler.
     */
    public final int HANDLER_TIMER = 1; // 计时中
    public final int HANDLER_OVER = 2; // 计时结束

    private tdxAndroidCore mtdxAndroidCore = null;
    /**
     * Set only by LoginByYzm and reset after each login result, so only code logins cache phone
     * bind info.
     */
    private boolean mQuFenLoginType = false; // 是否区分登录类型

    public UIYhtLoginViewExCtroller(Context context) {
        mContext = context;
        // The application context must be an App; the context itself must be an Activity, because
        // the IWXAPI is created with a cast to Activity.
        myApp = (App) context.getApplicationContext();
        mtdxAndroidCore = myApp.GetTdxAndroidCore();
        mHandler = myApp.GetHandler();

        mSzAppid_WX = myApp.GetQsCfgStringFrame("APPIDWX", "YOUR_WX_APP_ID");

        mWxApi = WXAPIFactory.createWXAPI((Activity) mContext, mSzAppid_WX,
                true);

        // Config values below 1 fall back to 120, so a configured 0 gives a 120-tick countdown and
        // the countdown always has at least one tick.
        MAX_TIME = myApp.GetQsCfgIntFrame("DXZCSJ", 120);
        if (MAX_TIME < 1) {
            MAX_TIME = 120;
        }

        // Starting with mCount equal to MAX_TIME marks the countdown as idle, so the first
        // YzmOnClick is allowed.
        mCount = MAX_TIME;
    }

    /**
     * The id comes from MsgServiceManager.GenReqObjID with this object, and is passed with each
     * remote request and used as the auth request state in WxLogin.
     */
    public int GenServiceSendID() {
        // 请求标识ID
        return myApp.GetMsgServiceManager().GenReqObjID(this);
    }

    // 微信AppID
    private String mSzAppid_WX = "";

    // 获取AppID
    public void GetAppID(String szSendMark, String szFlat) {
        // Does nothing when the push service is not bound; otherwise the reply comes back through
        // OnRecTqlData under szSendMark.
        if (MsgServiceManager.mPushService != null) {

            try {
                MsgServiceManager.mPushService.ThdLoginLoginRedirectJSON(
                        szSendMark, szFlat, GenServiceSendID());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通迅消息回调
     *
     * @param szSessionName 会话名
     * @param szTqlName TQL名
     * @param nErrFlag 返回标志 0=成功
     * @param szResult 返回值
     * @param szSendMark 请求时传递的标识
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName,
                             int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        // The base class sees every reply before this class routes it.
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult,
                szSendMark, theJIXComm);

        // Any non-zero transport flag toasts and returns here, before any send mark is checked.
        if (nErrFlag != 0) {
            myApp.ToastTs(myApp.ConvertJT2FT("返回数据错误。"));
            return;
        }

        // 判断第三方登录返回结果
        if (szSendMark.equals(SM_THDLOGINLOGINREDIRECTJSON_QQ)
                || szSendMark.equals(SM_THDLOGINLOGINREDIRECTJSON_WX)
                || szSendMark.equals(SM_THDLOGINLOGINREDIRECTJSON_XLWB)) {
            // Replies are JSON arrays whose element 0 is a header array [errNo, errInfo] and whose
            // element 3 is a content array; the Resolver methods all read this layout.
            ResolverAppId(szSendMark, szResult);
        } else if (szSendMark.equals(SM_UIYHTLOGINVIEWEX_CONNECTACCOUNT)) {
            // 绑定返回
            ResolverBind(szResult);
        } else if (szSendMark.equals(SM_THDLOGINLOGINSMGRTX)) {
            // 本人头像返回
            try {
                // The avatar reply holds the Base64 image as the first item of the content array;
                // it is saved as <TDXID>.jpg, the same path the login listener checks, and any
                // parse, decode or IO error is only printed.
                JSONArray array = new JSONArray(szResult);

                String nSzImageInfo = new JSONArray(array.getString(3))
                        .getString(0);
                // An empty image string skips saving, so the next login will request the avatar
                // again.
                if (nSzImageInfo.length() > 0) {
                    Bitmap bitmap = StringToBitmap(nSzImageInfo);
                    saveBitmap(
                            bitmap,
                            myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId
                                    + ".jpg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (szSendMark.equals(SM_THDLOGINLOGINDEFAULTGRTX)) {
            // 默认头像返回不做处理
        } else if (szSendMark.equals(SM_UIYHTLOGINVIEW_SENDYZM)) {
            // 发送验证码返回
            if (nErrFlag != 0) {
                // 取消定时器
                TimerCancel();
                myApp.ToastTs(myApp.ConvertJT2FT("返回数据错误。"));
            } else {
                ResolverSendYzm(szResult);
            }
        }
    }

    private Bitmap StringToBitmap(String string) {
        // 将Base64字符串转换成Bitmap类型
        byte[] bitmapArray;
        // decodeByteArray returns null when the bytes are not a decodable image.
        bitmapArray = Base64.decode(string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bitmapArray, 0,
                bitmapArray.length);
    }

    private void saveBitmap(Bitmap bm, String fileName) throws IOException {
        // The directory is built from GetNewImFile plus "yhtimage/", which must match the path
        // checked in the login listener.
        String szUserImagePath = myApp.GetNewImFile() + "yhtimage/";
        File dirFile = new File(szUserImagePath); // 目录转化成文件夹
        if (!dirFile.exists()) { // 如果不存在，那就建立这个文件夹
            // mkdirs also creates missing parent directories; its result is not checked.
            dirFile.mkdirs();
        } // 文件夹有啦，就可以保存图片啦

        File myCaptureFile = new File(szUserImagePath + fileName); // 要保存的图

        // A file that already exists is never overwritten, so a cached avatar is kept as is.
        if (!myCaptureFile.exists()) {// 判断文件是否已经存在，不存在则保存

            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(myCaptureFile));
            // 将bitmap以最高质量(100)压缩成JPEG编码，并写入bos
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush(); // 刷新此缓冲区的输出流
            bos.close(); // 关闭此输出流并释放与此流有关的所有系统资源
        }
    }

    /**
     * A header errNo other than 0 toasts and returns without LOGIN_OK; a zero errNo, or a JSON
     * parse error that falls out of the catch, reports LOGIN_OK.
     */
    public void ResolverBind(String szResult) {
        int nErrNo;
        String szErrInfo;

        try {
            JSONArray jsArray = new JSONArray(szResult);

            String szHeadInfo = jsArray.optString(0, "");
            JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
            // 解析头部
            nErrNo = jsHeadInfo.optInt(0, -1);
            szErrInfo = jsHeadInfo.optString(1, "");

            // 解析内容
            if (nErrNo != 0) {
                myApp.ToastTs("登陆成功,但绑定三方账号失败.");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CallBack(LOGIN_OK, "");
    }

    /**
     * A non-zero errNo toasts the server text after ConvertJT2FT; on success the first content
     * item is read as the app ID and the send mark picks the provider branch.
     */
    public void ResolverAppId(String szSendMark, String szResult) {
        int nErrNo;
        String szErrInfo;
        String szAppID;

        try {
            JSONArray jsArray = new JSONArray(szResult);

            String szHeadInfo = jsArray.optString(0, "");
            JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
            // 解析头部
            nErrNo = jsHeadInfo.optInt(0, -1);
            szErrInfo = jsHeadInfo.optString(1, "");

            // 解析内容
            if (nErrNo != 0) {
                myApp.ToastTs(myApp.ConvertJT2FT(szErrInfo));
                return;
            } else {
                String szContent = jsArray.optString(3, "");
                JSONArray jsContent = new JSONArray(szContent);
                // 解析内容
                szAppID = jsContent.optString(0, "");

                if (szSendMark.equals(SM_THDLOGINLOGINREDIRECTJSON_QQ)) {
                    // QQ登录
                } else if (szSendMark
                        .equals(SM_THDLOGINLOGINREDIRECTJSON_XLWB)) {
                    // 微博登录

                } else if (szSendMark
                        .equals(SM_THDLOGINLOGINREDIRECTJSON_WX)) {
                    // 微信登录
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a server error the countdown is cancelled, which resets mCount so the user can request a
     * new code; on success the countdown keeps running.
     */
    public void ResolverSendYzm(String szResult) {
        int nErrNo;
        String szErrInfo;

        try {
            JSONArray jsArray = new JSONArray(szResult);

            String szHeadInfo = jsArray.optString(0, "");
            JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
            // 解析头部
            nErrNo = jsHeadInfo.optInt(0, -1);
            szErrInfo = jsHeadInfo.optString(1, "");

            // 解析内容
            if (nErrNo != 0) {
                TimerCancel();
                myApp.ToastTs(myApp.ConvertJT2FT(szErrInfo));
            } else {
                myApp.ToastTs(myApp.ConvertJT2FT("短信已发送，请注意查收！"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建微信接口实例
     */
    public void CreateWxInstance(String szAppId) {
        // An existing instance is kept even if szAppId differs from the one it was created with.
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI((Activity) mContext, szAppId,
                    true);
        }
    }

    // 微信登陆
    public void WxLogin() {
        // Checks run in order: app installed, then API supported; only when both pass is the app
        // id registered and an auth request sent. With no IWXAPI instance, the app id is requested
        // from the server instead.
        if (mWxApi != null) {
            if (!mWxApi.isWXAppInstalled()) {
                myApp.ToastTs("请先安装微信应用");
            } else if (!mWxApi.isWXAppSupportAPI()) {
                myApp.ToastTs("请先登录微信应用");
            } else {
                mWxApi.registerApp(mSzAppid_WX);

                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The state is the request id as a decimal string, e.g. id 42 gives "42".
                req.state = "" + GenServiceSendID();

                mWxApi.sendReq(req);
            }
        } else {
            GetAppID(SM_THDLOGINLOGINREDIRECTJSON_WX, "wx");
        }
    }

    // 登陆逻辑
    public void OnLoginClick(String szYhtZh, String szYhtMm) {
        // Null arguments return silently, while empty ones toast; the account is checked before
        // the password, and both before the lock.
        if (szYhtZh == null || szYhtMm == null) {
            return;
        }
        mszYhtZh = szYhtZh;
        mszYhtMm = szYhtMm;

        if (mszYhtZh.length() == 0) {
            myApp.ToastTs(myApp.ConvertJT2FT("请输入账号！"));
        } else if (mszYhtMm.length() == 0) {
            myApp.ToastTs(myApp.ConvertJT2FT("请输入密码！"));
        } else if (mbLock) {
            myApp.ToastTs(myApp.ConvertJT2FT("正在登录..."));
        } else if (MsgServiceManager.mPushService != null) {
            // The listener is registered before the request is sent, so the result has a handler
            // when it arrives.
            SetLoginReusltListener(); // 注册登陆返回
            mbLock = true;
            // If the remote call throws, the exception is only printed and mbLock stays true.
            CallBack(LOGIN_ING, "");
            try {
                JSONObject theJson = new JSONObject();
                // MobileMachineInfo is built from the account and password and sent as a JSON
                // string with the device id.
                theJson.put("MobileMachineInfo",
                        myApp.genMachineInfo(szYhtZh, mszYhtMm));
                // 云行通登录
                MsgServiceManager.mPushService.LoginMsgZx(mszYhtZh, mszYhtMm,
                        theJson.toString(), mtdxAndroidCore.getDevId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            myApp.ToastTs(myApp.ConvertJT2FT("服务器初始化，请稍后再试。"));
        }
    }

    // token登录
    public void LoginMsgZxByToken(String strZh, String szToken) {
        // Unlike the password and code logins, no LOGIN_ING is sent here; a null strZh keeps the
        // previously stored account, which is used only for the machine info while an empty
        // account goes to the service.
        if (mbLock) {
            myApp.ToastTs(myApp.ConvertJT2FT("正在登录..."));
        } else if (MsgServiceManager.mPushService != null) {
            SetLoginReusltListener(); // 注册登陆返回
            mbLock = true;
            try {
                if (strZh != null) {
                    mszYhtZh = strZh;
                }
                JSONObject theJson = new JSONObject();
                theJson.put("MobileMachineInfo",
                        myApp.genMachineInfo(mszYhtZh, szToken));
                // 云行通登录

                MsgServiceManager.mPushService.LoginMsgZxByToken("", szToken,
                        theJson.toString(), mtdxAndroidCore.getDevId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            myApp.ToastTs(myApp.ConvertJT2FT("服务器初始化，请稍后再试。"));
        }
    }

    /**
     * Builds and registers a new anonymous listener on every call, and returns true even when the
     * push service is null and nothing is registered.
     */
    public boolean SetLoginReusltListener() {
        MsgServiceManager.LoginReusltListener theListener;

        if (MsgServiceManager.mPushService != null) {
            theListener = new MsgServiceManager.LoginReusltListener() {
                @Override
                public void OnLoginReuslt(int nErrFlag, String szErrInfo,
                                          int nLoginType, String szSessionName, JIXCommon theJIXComm) {
                    // Every result, success or failure, clears the lock and reports LOGIN_BACK
                    // before any branching.
                    mbLock = false;
                    CallBack(LOGIN_BACK, ""); // 登陆返回
                    // nErrFlag is the transport result and GetReturnNo the server's return code;
                    // both must be 0 for a successful login.
                    if (nErrFlag == 0) {

                        JIXCommon theJIXCommon = theJIXComm;

                        // 获取登陆返回码
                        int nErrNo = theJIXCommon.GetReturnNo();
                        if (nErrNo == 0) {
                            myApp.GetMsgServiceManager().SetLoginFlag(true);

                            MsgServiceManager.YhtZhInfo theInfo = myApp.GetMsgServiceManager()
                                    .GenYhtZhInfo(mszYhtZh, mszYhtMm);

                            String szTdxId = theJIXCommon
                                    .GetItemValueFromKey("TDXID"); // 用户唯一标识
                            String szZh = theJIXCommon.GetItemValueFromKey("ZH"); // 账号
                            String szZhmc = theJIXComm.GetItemValueFromKey("ZHMC");// 昵称
                            String szToken = theJIXCommon
                                    .GetItemValueFromKey("Token");
                            String szOid = theJIXCommon
                                    .GetItemValueFromKey("OID");
                            theInfo.mszTdxId = szTdxId;
                            theInfo.mszToken = szToken;
                            theInfo.mszZhmc = szZhmc;
                            theInfo.mszSessionName = szSessionName;
                            // The info is stored before the avatar check because that check reads
                            // mszTdxId back from the stored info.
                            myApp.GetMsgServiceManager().SetYhtZhInfo(theInfo);

                            // 判断是否重新获取头像
                            if (!myApp.isExist(myApp.GetNewImFile()
                                    + "yhtimage/"
                                    + myApp.GetMsgServiceManager()
                                    .GetYhtZhInfo().mszTdxId + ".jpg")) {
                                // The avatar is requested only when <TDXID>.jpg is absent; the
                                // reply is saved by OnRecTqlData.
                                GetSmGrzlTx();
                            }

                            // Mode 0 is Context.MODE_PRIVATE.
                            SharedPreferences sharedPrefs = mContext
                                    .getSharedPreferences("SHARED_YHTINFO", 0);
                            // 区分登录类型
                            if (mQuFenLoginType) {
                                // 缓存当前登录信息
                                myApp.GetTdxProcessJy().SetPhoneBindInfo(
                                        mszYhtZh,
                                        myApp.GetTdxAndroidCore().getDevMac(),
                                        szTdxId);
                            }

                            SharedPreferences.Editor editor = sharedPrefs.edit();
                            editor.putString("KEY_SMTDXID", szTdxId);
                            editor.putString("KEY_SMDLZH", szZh);
                            editor.putString("KEY_OID", szOid);
                            // The token is written only when non-empty, so an empty token leaves
                            // an earlier saved token in place; commit writes synchronously.
                            if (szToken != null && szToken.length() > 0) {
                                editor.putString("KEY_SMTOKEN", szToken);
                            }
                            editor.commit();

                            // 无需绑定三方账号时直接回调登录成功
                            if (!BindSfzh()) {
                                CallBack(LOGIN_OK, "");
                            }
                        } else {
                            // 账号登录失败
                            // 退出会话

                            try {
                                // The return value is discarded; the session is quit through the
                                // static mPushService field.
                                myApp.GetMsgServiceManager();
                                MsgServiceManager.mPushService
                                        .QuiteSession("yht_session_sm");
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }

                            // After quitting the session, the server's error message is shown.
                            String szErr = theJIXCommon.GetErrmsg();
                            myApp.ToastTs(myApp.ConvertJT2FT(szErr));
                        }
                    } else {
                        // 服务器返回数据错误
                        myApp.ToastTs(myApp.ConvertJT2FT(szErrInfo));
                    }

                    // Reset after every result, so a later password or token login does not cache
                    // bind info.
                    mQuFenLoginType = false;
                }
            };

            myApp.GetMsgServiceManager().RegisterLoginReusltListener(
                    theListener);
        }

        return true;
    }

    // 请求个人资料头像
    private void GetSmGrzlTx() {
        // The reply arrives under SM_THDLOGINLOGINSMGRTX and is saved to disk in OnRecTqlData.
        if (MsgServiceManager.mPushService != null) {
            tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
            try {
                MsgServiceManager.mPushService.SendTqlData(
                        "PUL:get_user_image",
                        theJsonIXComm.GetArrayString(),
                        SM_THDLOGINLOGINSMGRTX, GenServiceSendID());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 请求默认头像
    private void GetDefaultGrzlTx() {
        // The reply arrives under SM_THDLOGINLOGINDEFAULTGRTX, which OnRecTqlData ignores.
        if (MsgServiceManager.mPushService != null) {
            tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
            try {
                MsgServiceManager.mPushService.SendTqlData(
                        "PUL:get_default_images",
                        theJsonIXComm.GetArrayString(),
                        SM_THDLOGINLOGINDEFAULTGRTX, GenServiceSendID());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 绑定三方登陆返回信息
    public boolean BindSfzh() {
        // The provider is chosen by UISfUnbindView.UNBIND_ATYPE: 310, 320 and 311 read static user
        // info from the matching auth activity, and any other value returns false without binding.
        boolean bRet = false;
        String szAID = "";
        String szSID = "";
        String szQsID = myApp.GetQsCfgStringFrame("QSID", "0");
        int aType = UISfUnbindView.UNBIND_ATYPE;
        if (aType == 310) {
            // 微信
            if (WXEntryActivity.mUserInfo != null) {
                szAID = WXEntryActivity.mUserInfo.unionid;
                szSID = WXEntryActivity.mUserInfo.nickname;
            }
        } else if (aType == 320) {
            // 新浪微博
            if (WBAuthActivity.mAccessToken != null) {
                szAID = WBAuthActivity.mAccessToken.getUid();
                szSID = WBAuthActivity.mWBUserInfo.userName;
            }
        } else if (aType == 311) {
            // QQ
            if (QQAuthActivity.mQQuserInfo != null) {
                szAID = QQAuthActivity.mQQuserInfo.openid;
                szSID = QQAuthActivity.mPersonalInfo.nickname;
            }
        } else {
            return false;
        }

        // 绑定
        if (MsgServiceManager.mPushService != null) {
            if (szAID != null && szAID.length() > 0) {
                try {
                    // Concatenation makes aType a decimal string, e.g. 310 gives "310", and turns
                    // a null szSID into "null".
                    MsgServiceManager.mPushService.PULconnectAccount(
                            SM_UIYHTLOGINVIEWEX_CONNECTACCOUNT, szQsID, ""
                                    + szSID, "" + aType,
                            szAID, "", "", "", "1", GenServiceSendID());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * 验证码登陆
     */
    public void LoginByYzm(String szYzm) {
        // The account comes from mszYhtZh as stored by YzmOnClick, so the code must be requested
        // before this login is sent.
        mszYhtYzm = szYzm;
        if (mszYhtYzm.length() == 0) {
            myApp.ToastTs(myApp.ConvertJT2FT("请输入验证码！"));
        } else if (mbLock) {
            myApp.ToastTs(myApp.ConvertJT2FT("正在登录..."));
        } else if (MsgServiceManager.mPushService != null) {
            SetLoginReusltListener(); // 注册登陆返回
            mbLock = true;
            CallBack(LOGIN_ING, "");
            try {
                // Set before the request so the listener caches phone bind info for this login;
                // the machine info passes the account in both arguments.
                mQuFenLoginType = true;
                JSONObject theJson = new JSONObject();
                theJson.put("MobileMachineInfo",
                        myApp.genMachineInfo(mszYhtZh, mszYhtZh));
                // 云行通登录
                MsgServiceManager.mPushService.LoginMsgZxByYzm(mszYhtZh,
                        mszYhtYzm, theJson.toString(),
                        mtdxAndroidCore.getDevId());
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            myApp.ToastTs(myApp.ConvertJT2FT("服务器初始化，请稍后再试。"));
        }
    }

    /**
     * 验证码登陆，请求验证码
     */
    public void YzmOnClick(final Handler handler, String szYhtzh) {
        // The account is stored even when the request is refused, and a running countdown (mCount
        // not equal to MAX_TIME) blocks a new request.
        mszYhtZh = szYhtzh;
        if (mCount != MAX_TIME) {
            myApp.ToastTs(myApp.ConvertJT2FT("请耐心等待!"));
            return;
        }
        // Only the length is checked, so any input of 11 or more characters passes.
        if (mszYhtZh.length() < 11) {
            myApp.ToastTs(myApp.ConvertJT2FT("请输入正确的手机号码！"));
        } else {
            TimerTask theTask = new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer thread; with MAX_TIME 120, the tick at 1 s posts what 1
                    // with arg1 119, and the tick at 120 s posts what 2. The timer keeps running
                    // and posts what 2 on each later tick until TimerCancel.
                    mCount--;

                    App.Log("", "==MSGT==" + mCount);

                    if (mCount <= 0) {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = mCount;
                        handler.sendMessage(message);
                    }
                }
            };

            // Any previous Timer is cancelled so only one countdown posts to the Handler.
            if (mTimer != null) {
                mTimer.cancel();
            }

            mTimer = new Timer();
            // The countdown starts before the SMS request, so it runs even when the push service
            // is null.
            mTimer.schedule(theTask, 1000, 1000);

            if (MsgServiceManager.mPushService != null) {
                try {
                    // 验证码服务
                    MsgServiceManager.mPushService.SMSSendYZM(
                            SM_UIYHTLOGINVIEW_SENDYZM, mszYhtZh,
                            GenServiceSendID(), "PUL.login_by_yzm");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 销毁定时器
     */
    public void TimerCancel() {
        // Safe to call with no timer; mCount is always reset to MAX_TIME so a new code request is
        // allowed, and the listener is notified.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mCount = MAX_TIME;

        if (mOnTimerCancelListener != null) {
            mOnTimerCancelListener.timerCancel();
        }
    }

    /**
     * 回调
     */
    public void CallBack(int code, String szMsg) {
        // Without a registered listener the result is dropped.
        if (mCallBackListener != null) {
            mCallBackListener.CallBack(code, szMsg);
        }
    }

    /**
     * 设置回调监听器
     */
    public void SetMsgCallBackListener(MsgCallBackListener listener) {
        mCallBackListener = listener;
    }

    public interface MsgCallBackListener {
        void CallBack(int code, String szMsg);
    }

    /**
     * 定时器取消回调
     */
    public interface OnTimerCancelListener {
        void timerCancel();
    }

    /**
     * Notified from TimerCancel, including when the server reports that the code could not be
     * sent.
     */
    private OnTimerCancelListener mOnTimerCancelListener;

    public void setOnTimerCancelListener(OnTimerCancelListener listener) {
        mOnTimerCancelListener = listener;
    }


    /**
     * 设置登录类型
     */
    public void SetLoginTypeListener(LoginTypeListener mLoginTypeListener2) {
        mLoginTypeListener = mLoginTypeListener2;
    }

    /**
     * Callers return an int from LoginType to supply the login type.
     */
    public interface LoginTypeListener {
        public int LoginType();
    }
}
