/*
 * Drives a credit cash-repayment screen by sending three kinds of request, each with its own send
 * mark. Function 3204 carries only the fixed parameters, function 110 carries the repayment mode
 * serial, and function 202 is sent on OK with the entrusted quantity. The mIsHyhk flag, set
 * through SetIsHyhk, decides which extra fields go into requests 110 and 202 and where the OK
 * quantity comes from. Replies arrive in OnRecTqlData. Every 202 reply is first passed to the view
 * as "FLAG_RECEWT", and any successful reply is then passed on under its own send mark.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyXyXjhkCtroller extends V2JyBaseViewCtroller {

    private final static int INFOTYPE_HKJE = 2;  //还款金额
    private final static String FLAG_XYXJHK = "xjhk";
    private final static String FLAG_XJHK202 = "xjhk202";
    private final static String FLAG_XJHKWPCCX = "xjhk_wpccx";
    /**
     * Set through SetMszLsh. In mIsHyhk mode it is sent with request 110 as items 510 and 146, and
     * it is passed as wtbh in every case.
     */
    private String mMsLsh = "";    //信用现金还款模式流水号
    private boolean mIsHyhk = false;
    /**
     * Called without a null check on a successful reply marked xjhk, so setViewListener must run
     * before such a reply arrives.
     */
    private V2JyXyXjhkView.OnJyXyXjhkViewListener mListen;

    public V2JyXyXjhkCtroller(Context context) {
        super(context);
    }

    public void SetMszLsh(String Lsh) {
        mMsLsh = Lsh;
    }

    public void SetIsHyhk(Boolean ishyhk) {
        mIsHyhk = ishyhk;
    }

    public void onBtnOkClick(String wtsl) {
        // In mIsHyhk mode the quantity comes from view info 3 and the wtsl argument is ignored.
        // Base OK handling runs after the request is sent.
        if (mIsHyhk) {
            ReqXyXjhk_202(mV2JyView.GetJavaViewInfo(3));
        }else {
            ReqXyXjhk_202(wtsl);
        }
        super.onBtnOkClick();
    }


    public int ReqXyXjhk_3204() {
        return ReqXyXjhk3204View(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),FLAG_XJHKWPCCX,CreateFixInfoReqParam());
    }

    private int ReqXyXjhk3204View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam){

        // Returns -1 without sending when no parameter object could be created.
        if (theFixReqParam == null) {
            return -1;
        }else{
            return tdxJySendJSON.sendReq(objRec,szSessionName,3204,strSendMark,theFixReqParam);
        }

    }

    private int ReqXyXjhk_202(String wtsl) {
        // Fixed values: direction "75" and unit "0". The code from view info 5 is written only in
        // mIsHyhk mode.
        return ReqXyXjhkView(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),FLAG_XJHK202,CreateFixInfoReqParam(),String.valueOf(75),mV2JyView.GetJavaViewInfo(5),String.valueOf(0), wtsl);
    }

    private int ReqXyXjhkView(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,String mmbz,String zqdm,String jydw,String wtsl) {

        if (theFixReqParam == null) {
            return -1;
        }else{
            theFixReqParam.SetParam(110, "N");//信用标志
            theFixReqParam.SetParam(130, mmbz);//买卖标志
            // Only mIsHyhk mode adds the code, items 166 and 146 (from view info 4), and the seat
            // code of the current user's holder info.
            if (mIsHyhk) {
                theFixReqParam.SetParam(140, zqdm);//证券代码
            }
            theFixReqParam.SetParam(145, "0.00");//委托价格
            theFixReqParam.SetParam(133, jydw);//交易单位
            theFixReqParam.SetParam(144, wtsl);//委托数量
            if (mIsHyhk) {
                theFixReqParam.SetParam(166, 0);//操作方式
            }
            if (mIsHyhk) {
                theFixReqParam.SetParam(146, mV2JyView.GetJavaViewInfo(4));
            }
            if (mIsHyhk) {
                theFixReqParam.SetParam(173, tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrXwdm);//席位代码
            }

            return tdxJySendJSON.sendReq(objRec,szSessionName,202,strSendMark,theFixReqParam);
        }
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {

        tdxLog.d("TAG", "=现金==szSendMark===" + szSendMark);
        tdxLog.d("TAG", "===szResult===" + szResult);
        // Runs before the error checks, so the view gets the 202 reply even when the request
        // failed.
        if (szSendMark.equals(FLAG_XJHK202)) {
            mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
        }

        if (nErrFlag != 0) {  //请求出错
            mV2JyView.tdxMessageBox(szResult);
        } else {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo < 0) {   //应答错误
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            } else {

                // Case-insensitive match on "xjhk". Items 301 and 201 of the reply go to the
                // listener in both modes.
                if (szSendMark.equalsIgnoreCase(FLAG_XYXJHK)) {
                    if (mIsHyhk) {
                        mListen.XjhkViewListener(theJIXComm.GetItemValueFromID(301), theJIXComm.GetItemValueFromID(201));
                    }else {
                        mListen.XjhkViewListener(theJIXComm.GetItemValueFromID(301), theJIXComm.GetItemValueFromID(201));
                    }
                }

                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }
    }

    public int ReqXyXjhk_110(){
        // Sends direction "75", mode 0, flag "0" and the stored serial.
        return ReqJyXyXjhkView(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),FLAG_XYXJHK,CreateFixInfoReqParam(),String.valueOf(75),0,String.valueOf(0),mMsLsh);
    }

    private int ReqJyXyXjhkView(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam, String mmbz, int wtfs, String tbbz, String wtbh){

        if (theFixReqParam == null) {
            return -1;
        }else{
            // mIsHyhk mode sends "7" in item 110 plus the serial in items 510 and 146. Otherwise
            // item 110 is "N" and no serial is written.
            if (mIsHyhk) {
                theFixReqParam.SetParam(110, "7");
                theFixReqParam.SetParam(510, mMsLsh);
            }else {
                theFixReqParam.SetParam(110, "N");
            }
            theFixReqParam.SetParam(130, mmbz);
            theFixReqParam.SetParam(166, wtfs);
            theFixReqParam.SetParam(514, tbbz);
            if (mIsHyhk) {
                theFixReqParam.SetParam(146, mMsLsh);
            }

            return tdxJySendJSON.sendReq(objRec,szSessionName,110,strSendMark,theFixReqParam);
        }
    }

    public void setViewListener(V2JyXyXjhkView.OnJyXyXjhkViewListener listener) {
        mListen = listener;
    }
}
