/*
 * Controller for the LOF subscribe/redeem screen. It reads the code and amount from the view with
 * GetJavaViewInfo(1) and (2), fills a fresh request parameter object, and sends either the 1124
 * query or the 202 order through tdxJySendJSON.sendReq with a send mark. The mLofFlag value, set
 * by the view through setSubFlag, selects the value of parameter 130 in both requests. Replies
 * come back in OnRecTqlData, which shows transport or interface errors in a message box and
 * otherwise hands the send mark and data to the view's SetViewInfo.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyLofSubscribeCtroller extends V2JyBaseViewCtroller {
    private static final String FLAG_LOFSUB = "lofsub";
    private static final String FLAG_LOFSUB202 = "lofsub_202";
    /**
     * False until setSubFlag is called; true puts 80 in parameter 130 and false puts 79.
     */
    private boolean mLofFlag;

    public V2JyLofSubscribeCtroller(Context aContext) {
        super(aContext);
    }

    public void setSubFlag(Boolean lofSubFlag) {
        mLofFlag = lofSubFlag;
    }

    @Override
    public void onBtnOkClick() {   //点击"确定"调用
        // Only an empty string is rejected; any other text, including spaces, is sent as the
        // amount.
        String strSubAmount = mV2JyView.GetJavaViewInfo(2);//获取输入的申购金额
        if (strSubAmount.length() == 0) {
            mV2JyView.tdxMessageBox(8192, "提示", "请输入申购金额", "确定",
                    null);
        } else {
            // The order is sent first, then the base class's own OK handling runs.
            ReqLofSubscribe_202();//调用方法202
            super.onBtnOkClick();


        }

    }

    /**
     * Returns -1 when CreateFixInfoReqParam yields null; otherwise it returns whatever sendReq
     * returns for the 202 order.
     */
    private int ReqLofSubscribe_202() {
        return ReqLofSubscribe202View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                FLAG_LOFSUB202, CreateFixInfoReqParam(), mV2JyView.GetJavaViewInfo(1),
                mV2JyView.GetJavaViewInfo(2));//返回请求结果

    }

    private int ReqLofSubscribe202View(Object objRec,
                                       String szSessionName, String strSendMark,
                                       tdxV2ReqParam theFixReqParam, String zqdm, String wtsl) {
        if (theFixReqParam == null) {
            return -1;
        }
        // Uses the same mode values as the 1124 query, so the query and the order agree on the
        // current tab.
        if (mLofFlag) {
            theFixReqParam.SetParam(130, 80); //委托申赎
        } else {
            theFixReqParam.SetParam(130, 79); //委托申赎
        }

        theFixReqParam.SetParam(140, zqdm);//设置参数 证券代码
        // Parameters 133 and 166 are always sent as 0.
        theFixReqParam.SetParam(133, 0);
        theFixReqParam.SetParam(144, wtsl);//设置参数  委托数量
        theFixReqParam.SetParam(166, 0);
        return tdxJySendJSON.sendReq(objRec, szSessionName, 202,
                strSendMark, theFixReqParam);//返回发送结果

    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName,//OnRecTqlData（）下载数据后回调
                             int aErrFlag, String aResult, String aSendMark,
                             JIXCommon theJIXComm) {
        tdxLog.d("TAG", "=lof申购==szResult===" + aResult);
        // Three outcomes: a non-zero aErrFlag shows aResult, a negative return number shows the
        // interface's error text, and zero or above passes the mark to the view. For example, mark
        // "lofsub_202" makes the view confirm the order.
        if (aErrFlag != 0) {//有错误信息
            mV2JyView.tdxMessageBox(aResult);
        } else {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo < 0) {//接口错误
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            } else {
                mV2JyView.SetViewInfo(aSendMark, theJIXComm);//交给界面填充数据
            }
        }
    }

    /**
     * Called by the view when the code reaches six characters and again after an order reply.
     */
    public int ReqLofSubscribe_1124() {
        return ReqLofSubscribeView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                FLAG_LOFSUB, CreateFixInfoReqParam(), mV2JyView.GetJavaViewInfo(1));

    }

    private int ReqLofSubscribeView(Object objRec,
                                    String szSessionName, String strSendMark,//strSendMark FLAG_LOFSUB
                                    tdxV2ReqParam theFixReqParam, String zadm) {
        if (theFixReqParam == null) {
            return -1;
        }

        // The query carries only the mode and the code, without an amount; -1 is returned when no
        // parameter object was created.
        if (mLofFlag) {
            theFixReqParam.SetParam(130, 80); //委托申赎
        } else {
            theFixReqParam.SetParam(130, 79); //委托申赎
        }

        theFixReqParam.SetParam(140, zadm);
        return tdxJySendJSON.sendReq(objRec, szSessionName,
                1124,
                strSendMark, theFixReqParam);//返回发送结果

    }
}
