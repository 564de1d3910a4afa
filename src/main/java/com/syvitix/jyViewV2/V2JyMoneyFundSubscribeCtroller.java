/*
 * Sends the money-fund subscription requests and routes their replies back to
 * V2JyMoneyFundSubscribeView. The view drives the chain: after a fund lookup it calls
 * ReqMoneyFundSubscribe_1124, and that reply stores wtje and makes the view call
 * ReqMoneyFundSubscribeCtroller_110. Confirming the order calls onBtnOkClick, which sends function
 * 202 built from the view's shareholder, fund code and amount fields. Each request carries a send
 * mark, and OnRecTqlData uses it to tell the replies apart before passing them to the view's
 * SetViewInfo under the same mark.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

public class V2JyMoneyFundSubscribeCtroller extends V2JyBaseViewCtroller {
    private V2JyMoneyFundSubscribeView.OnMoneyFundSubscribe mLintener;
    /**
     * Sent as item 145 in the 202 order and as item 949 in the 110 request. It starts as "1.0" and
     * is replaced by item 145 of each successful 1124 reply.
     */
    private String wtje = String.valueOf(1.0);

    /**
     * Passed both when opening the shareholder list dialog and to onDlgListViewClick for taps in
     * that list.
     */
    private final static int DLG_XZGDDM = 0x01;
    /**
     * Send marks: OnRecTqlData and the view's SetViewInfo both match on these strings, so each
     * must equal the copy the view declares.
     */
    private final static String FLAG_MONEYFUNDSUB = "moneyfundsub";
    private final static String FLAG_MONEYFUND110 = "moneyfund110";
    private final static String FLAG_MONEYFUNDBUTTON = "moneyfundbutton";
    private final static String FLAG_MONEYFUNDBUTTONFLAG = "moneyfundbuttonflag";


    public V2JyMoneyFundSubscribeCtroller(Context context) {
        super(context);
    }

    //回调提交数据接口
    public void setMoneyFundSubscribeListener(V2JyMoneyFundSubscribeView.OnMoneyFundSubscribe listener){
        mLintener = listener;
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.money_fund_subscribe_gddm_imageview) {
                tdxListAdapter.OnTdxListViewListener listener = new tdxListAdapter.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int position) {
                        onDlgListViewClick(DLG_XZGDDM,position);
                        if(v instanceof ImageView) {
                            tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                            if(theV2JyUserInfo != null) {
                                tdxV2JyUserInfo.JyGdInfo curGdInfo = theV2JyUserInfo.GetGddmInfoByNo(position);
                                theV2JyUserInfo.SetCurGdInfo(curGdInfo);
                                ((V2JyMoneyFundSubscribeView)mV2JyView).setGddmmcSub(curGdInfo.GetGdxx());
                            }
                        }
                    }
                };
                // Without a current user the click does nothing, as in the click handler.
                tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                if (theV2JyUserInfo == null) return;
                String strJsonGddm = theV2JyUserInfo.GetGddmJsonArrayString();
                mV2JyView.tdxListViewDialog(DLG_XZGDDM,"股东列表",strJsonGddm,"取消",listener);

        }
    }

    @Override
    public void onBtnOkClick() {
        // Info types 1 to 3 return the text the view currently shows, so the order uses exactly
        // what the user confirmed on screen.
        String gddm = mV2JyView.GetJavaViewInfo(1);     //股东代码
        String jjdm = mV2JyView.GetJavaViewInfo(2);      //基金代码
        String sgsl = mV2JyView.GetJavaViewInfo(3);      //申购数量
        ReqMoneyFundSubscribe_202(gddm,jjdm,sgsl);
        super.onBtnOkClick();
    }

    private int ReqMoneyFundSubscribe_202(String gddm,String jjdm,String sgsl) {
        return ReqMoneyFundSubscribe202View(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),FLAG_MONEYFUNDBUTTON,CreateFixInfoReqParam(),gddm,jjdm,sgsl);
    }

    /**
     * Returns -1 without sending when no request object was created; otherwise returns what
     * sendReq returns. Item 130 is 45 in all three requests of this class, and the amount typed by
     * the user goes in item 144.
     */
    private int ReqMoneyFundSubscribe202View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,String gddm,String jjdm,String sgsl) {
        if (theFixReqParam == null) {
            return -1;
        }
        theFixReqParam.SetParam(130,45);
        theFixReqParam.SetParam(140,jjdm);    //基金代码
        theFixReqParam.SetParam(145,wtje);
        theFixReqParam.SetParam(133,0);
        theFixReqParam.SetParam(144,sgsl);
        theFixReqParam.SetParam(166,0);
        return tdxJySendJSON.sendReq(objRec,szSessionName, 202, strSendMark, theFixReqParam);
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {


        tdxLog.d("TAG","=货币基金申购=="+"szSendMark==="+szSendMark);
        tdxLog.d("TAG","=货币基金申购=="+"szResult==="+szResult);
        // The unlock mark reaches the view before any error check, so a failed or rejected order
        // still clears the view's trade lock.
        if(szSendMark.equals(FLAG_MONEYFUNDBUTTON)){
            mV2JyView.SetViewInfo(FLAG_MONEYFUNDBUTTONFLAG, theJIXComm);
        }
        if(nErrFlag != 0){
            mV2JyView.tdxMessageBox(szResult);
        }else {
            // A reply without a transport error can still carry a negative return number; its
            // message is shown and the reply is not passed on.
            int nReturnNo = theJIXComm.GetReturnNo();
            if(nReturnNo < 0){
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            }else{
                //处理申购数量
                if(szSendMark.equals(FLAG_MONEYFUNDSUB)) {
                    // Kept for the next 202 order and 110 request.
                    wtje = theJIXComm.GetItemValueFromID(145);
                }
                // Every other successful mark, including the 202 and 110 replies, goes to the view
                // unchanged.
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }
    }

    /**
     * Queries subscription info for the fund code in the view; the reply comes back under
     * FLAG_MONEYFUNDSUB.
     */
    public int ReqMoneyFundSubscribe_1124(){

        return ReqMoneyFundSubscribeView(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_MONEYFUNDSUB,CreateFixInfoReqParam(),mV2JyView.GetJavaViewInfo(1),
                mV2JyView.GetJavaViewInfo(2));
    }

    private int ReqMoneyFundSubscribeView(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,String gddm,String jjdm) {
        if (theFixReqParam == null) {
            return -1;
        }
        theFixReqParam.SetParam(130,45);
        theFixReqParam.SetParam(140,jjdm);    //基金代码
        theFixReqParam.SetParam(166, -1);
        return tdxJySendJSON.sendReq(objRec,szSessionName, 1124, strSendMark, theFixReqParam);
    }

    /**
     * Called by the view after a 1124 reply. It sends the fund code, the current wtje as item 949
     * and, as item 301, the available funds the view has just displayed (info type 4).
     */
    public int ReqMoneyFundSubscribeCtroller_110() {

        return ReqMoneyFundSubscribeCtrollerView(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_MONEYFUND110,CreateFixInfoReqParam(),mV2JyView.GetJavaViewInfo(2),
                45,wtje,"0",mV2JyView.GetJavaViewInfo(4));
    }
    private int ReqMoneyFundSubscribeCtrollerView(Object objRec, String szSessionName, String strSendMark,
                                        tdxV2ReqParam theFixReqParam,String zqdm, int mmbz,String wtjg,
                                        String wtlx, String kyzj) {


        if (theFixReqParam == null) {
            return -1;
        }
        theFixReqParam.SetParam(140,zqdm);
        theFixReqParam.SetParam(130,mmbz);
        theFixReqParam.SetParam(949,wtjg);
        theFixReqParam.SetParam(301,kyzj);
        //委托类型
        theFixReqParam.SetParam(166,wtlx);
        theFixReqParam.SetParam(514,-1);
        return tdxJySendJSON.sendReq(objRec,szSessionName, 110, strSendMark, theFixReqParam);
    }
}
