/*
 * Drives login for DFZQLoginView in two steps. onBtnOkClick reads and checks the account and
 * password, builds a session name from the account and the first broker entry, and asks the
 * session manager to connect. The constructor registered this object for connection events, so
 * OnTdxTxConn then calls login, which sends the stored credentials as a request tagged "login".
 * Replies arrive in OnRecTqlData, which branches on that tag and then passes every reply to the
 * base class.
 */
package com.syvitix.dfzq;

import android.content.Context;
import android.util.Log;

import com.syvitix.javaControl.tdxLog;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.tdxV2JyUtil;
import com.syvitix.jyViewV2.tdxV2SelQsInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONException;

public class DFZQLoginViewController extends V2JyBaseViewCtroller implements tdxTxInterface.tdxTxOnConnListener {
    /**
     * Ids that the view gives its account and password fields; GetCtrlStrById finds the fields by
     * these values.
     */
    public static final int EDT_ACCOUNT = 4;
    public static final int EDT_PWD = 5;

    /**
     * onBtnOkClick fills these and login reads them later, so a button click must come before the
     * connection callback.
     */
    private String mUserName = "";
    private String mPassword = "";
    /**
     * Session name built in onBtnOkClick; every request here is sent on it.
     */
    private String mstrUseSession="" ;

    private tdxV2SelQsInfo mTdxCurQsInfo=null;

    public DFZQLoginViewController(Context context) {
        super(context);
        // This registration is what makes OnTdxTxConn fire after ConnSession.
        tdxTx.mtdxTxEngine.RegistSessionConn(this);
    }

    /**
     * Session connected, send the login request
     */
    @Override
    public void OnTdxTxConn(String szSessionName, int nReconnFlag) {
        // Runs on every connection event, whatever szSessionName or nReconnFlag is, using the
        // credentials and session name stored by the last button click.
        login();
    }

    @Override
    public void onBtnOkClick() {
        super.onBtnOkClick();
        // Values come back trimmed, so an entry of only spaces counts as empty below.
        mUserName = ((DFZQLoginView)mV2JyView).GetCtrlStrById(EDT_ACCOUNT);
        mPassword = ((DFZQLoginView)mV2JyView).GetCtrlStrById(EDT_PWD);

        // The account is checked first, so when both are empty only the account prompt shows.
        if(mUserName.length() == 0) {
            mV2JyView.tdxMessageBox(8192, "提示", "请输入账号", "确定", null);
            return;
        } else if(mPassword.length() == 0) {
            mV2JyView.tdxMessageBox(8192, "提示", "请输入用户密码", "确定", null);
            return;
        }
        //建立session
        mTdxCurQsInfo = tdxV2JyUtil.GetTdxV2QsInfoByIndex(mV2JyView, 0, 0);
        // If there is no broker entry at index 0,0, the method returns without connecting and
        // without a message.
        if(mTdxCurQsInfo!=null) {
            mstrUseSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(mUserName, mTdxCurQsInfo.mQsid,
                    mTdxCurQsInfo.mYybid, mTdxCurQsInfo.mHostType);
            int rc = mtdxSessionMgrProtocol.ConnSession(9982,mstrUseSession,0);
            // Only rc 1 is logged as success; either way, login waits for OnTdxTxConn.
            if(rc==1){
                tdxLog.e("mTdxSessionMgrProtocol","Conn Suc");
            }else {
                tdxLog.e("mTdxSessionMgrProtocol","Conn  Faile:"+rc);
            }
        }
    }


    private void login() {
        tdxJsonIXComm JsonIXComm = new tdxJsonIXComm();
        try {
            JsonIXComm.Add("op_entrust_way", 7);
            JsonIXComm.Add("input_content", "b");
            JsonIXComm.Add("account_content", mUserName);
            JsonIXComm.Add("content_type", 0);
            JsonIXComm.Add("password_type", 2);
            JsonIXComm.Add("password", mPassword);
            JsonIXComm.Add("op_station", 1150);
            JsonIXComm.Add("sysnode_id", 1150);

            // The "login" mark travels with the request and comes back as szSendMark, which
            // OnRecTqlData matches.
            mtdxSessionMgrProtocol.SendTqlData(mstrUseSession,"SIMPLE.10831000",JsonIXComm.GetString(),"login",this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        Log.e("",szSessionName+szTqlName+"+"+nErrFlag+szResult +szSendMark+"++++++");

        // Replies are told apart by their send mark; for login, only the return number is read and
        // logged.
        if(szSendMark.equals("login")) {
            theJIXComm.GetTotalReturn();
            int nErrNo = theJIXComm.GetReturnNo();
            Log.e("",""+nErrNo);
        }
        if(szSendMark.equals("checkRegCustExists")) {
        }
        if(szSendMark.equals("qryClientInfo")) {
        }
        // Every reply, matched or not, also goes to the base class.
        super.OnRecTqlData(szSessionName,szTqlName,nErrFlag,szResult,szSendMark,theJIXComm);
    }

    /**
     * 检测客户是否存在，或注册
     */
    private void checkRegCustExists() {
        tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
        try {
            aJosnIXComm.Add("mobile_tel", mUserName);   //手机号
            aJosnIXComm.Add("e_mail", "");              //邮箱
            aJosnIXComm.Add("login_user_name", "");     //登录用户名
            aJosnIXComm.Add("logon_token", "");
            // The reply arrives in OnRecTqlData under the mark checkRegCustExists.
            mtdxSessionMgrProtocol.SendTqlData(mstrUseSession,"SIMPLE.10830101",aJosnIXComm.GetArrayString(),"checkRegCustExists",this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取客户信息
     */
    private void qryClientInfo() {
        tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
        try {
            aJosnIXComm.Add("regcust_id", "");
            aJosnIXComm.Add("logon_token", "");
            // The reply arrives in OnRecTqlData under the mark qryClientInfo.
            mtdxSessionMgrProtocol.SendTqlData(mstrUseSession,"SIMPLE.10831003",aJosnIXComm.GetArrayString(),"qryClientInfo",this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
