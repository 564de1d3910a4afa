package com.syvitix.tdxTx;

import android.content.Context;
import android.widget.Toast;

import com.syvitix.AndroidCore.App;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.util.ArrayList;

public class tdxCTPSendList{
    protected ArrayList<CTPSendInfo> mCtpSendInfoList;
    protected CTPSendInfo            mCurSendingInfo;
    protected int                    mResendTime = 0;

    private App                      myApp;
    private Context                  mContext;
    /**
     * Returned by OnCtpDataRec when a retry has been scheduled, so the engine holds back that
     * reply from its receiver.
     */
    public static final int      ERR_NEEDRESEND = 0x1100;
    /**
     * One pending request. mReSendCount counts its retries and never goes above one.
     */
    public class CTPSendInfo{
        public String mstrSessionName = "";                                                        //会话名称
        public String mstrTqlName = "";
        public String mstrSendCont = "";
        public String mstrSendMark = "";
        public Object mRecObj;
        public int    mReSendCount = 0;
    }

    public tdxCTPSendList(Context theContext){
        mCtpSendInfoList = new ArrayList<>();
        mContext = theContext;
        myApp = (App)mContext.getApplicationContext();
    }

    public synchronized int SendCtpData(String strSessionName, String strTqlName, String strCont, String strMark
            , Object objRec){
        CTPSendInfo theCTPSendInfo = new CTPSendInfo();
        theCTPSendInfo.mstrSessionName = strSessionName;
        theCTPSendInfo.mstrTqlName = strTqlName;
        theCTPSendInfo.mstrSendCont = strCont;
        theCTPSendInfo.mstrSendMark = strMark;
        theCTPSendInfo.mRecObj = objRec;

        if (strTqlName.startsWith("JSON://CTP.Qry")){
            mCtpSendInfoList.add(theCTPSendInfo);
            // A null current request means none is waiting for a reply, so this one is sent after
            // 1000 ms. Otherwise it waits in the list until the earlier ones are answered.
            if(mCurSendingInfo == null){
                mCurSendingInfo = theCTPSendInfo;
                myApp.GetHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SendCtpData();
                    }
                }, 1000);
            }
        }else{
            tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendTqlData(theCTPSendInfo.mstrSessionName, theCTPSendInfo.mstrTqlName, theCTPSendInfo.mstrSendCont, theCTPSendInfo.mstrSendMark, theCTPSendInfo.mRecObj);
        }
        return 1;
    }
    public int OnCtpDataRec(final String szSessionName, final String szTqlName, int nErrFlag, String szResult
            , final String szSendMark, JIXCommon theJIXComm, Object objRec){

        int rc = 0;
        if(mCurSendingInfo != null){
            // A reply counts only if TQL name, send mark and receive object all match the current
            // request. Replies to other requests leave the list unchanged.
            if(mCurSendingInfo.mstrTqlName.equals(szTqlName) && mCurSendingInfo.mstrSendMark.equals(szSendMark) && mCurSendingInfo.mRecObj.equals(objRec)) {
                if(nErrFlag!=0) {
                    // The first comma-separated field is read as the error number, e.g.
                    // "-3,timeout" gives -3 and a retry. Text that does not parse leaves ErrNo at
                    // 0, which is treated as a final answer.
                    String[] parts = szResult.split(",");
                    if (parts.length > 0) {
                        int ErrNo = 0;
                        try {
                            ErrNo = Integer.parseInt(parts[0]);
                        } catch (Exception e) {
                        }
                        if (ErrNo < 0) {             //返回异常, 需要重发
                            // The first negative error raises the count to 1 and resends after
                            // 2000 ms. A second negative error falls through, and the request is
                            // dropped like a success.
                            if(mCurSendingInfo.mReSendCount < 1){
                                mCurSendingInfo.mReSendCount += 1;
                                // mResendTime counts retries across all requests and is shown in
                                // the toast.
                                Toast.makeText(mContext, szResult+":"+ErrNo+":"+mResendTime++, Toast.LENGTH_SHORT ).show();
                                myApp.GetHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        SendCtpData();
                                    }
                                }, 2000);
                                return ERR_NEEDRESEND;
                            }

                        }
                    }
                }
                // add appends, so taking index 0 after this removal keeps first-in, first-out
                // order.
                mCtpSendInfoList.remove(mCurSendingInfo);
                if (mCtpSendInfoList.isEmpty()) {
                    mCurSendingInfo = null;
                }else {
                    mCurSendingInfo = mCtpSendInfoList.get(0);
                }
                // Posted even when the list is now empty; the private SendCtpData then does
                // nothing.
                myApp.GetHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SendCtpData();
                    }
                }, 1100);
            }
        }


        return rc;
    }

    public void onDisConn(String strSessionName){

    }

    /**
     * Sends whatever is current when the delay ends, or nothing when mCurSendingInfo is null.
     */
    private void SendCtpData(){
        if(mCurSendingInfo !=null) {
            tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendTqlData(mCurSendingInfo.mstrSessionName, mCurSendingInfo.mstrTqlName, mCurSendingInfo.mstrSendCont, mCurSendingInfo.mstrSendMark,mCurSendingInfo.mRecObj);
        }
    }
}
