/*
 * Runs the money-fund redemption form. onViewClick opens a shareholder dialog, and a pick made
 * after an ImageView click becomes the current shareholder and is shown on the form.
 * ReqMoneyFundRansom_1124 sends function 1124 tagged FLAG_MONEYFUNDRANSOMSUB, and a successful
 * reply stores its field 145 in wtje. onBtnOkClick sends function 202 tagged
 * FLAG_MONEYFUNDRANSOMBUTTON with the fund code, quantity and that stored wtje. OnRecTqlData shows
 * errors in a message box and forwards other replies to the view under their tag. Until a 1124
 * reply succeeds, a 202 request carries the initial wtje.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyMoneyFundRansomCtroller extends V2JyBaseViewCtroller {

    /**
     * These tags are matched against szSendMark in OnRecTqlData to tell the replies apart.
     */
    private static final String FLAG_MONEYFUNDRANSOMBUTTON = "moneyfundransombutton" ;
    private static final String FLAG_MONEYFUNDRANSOMBUTTONFLAG = "moneyfundransombuttonflag" ;
    private static final String FLAG_MONEYFUNDRANSOMSUB = "moneyfundransomsub" ;
    // 股东列表对话框标记
    private static final int DLG_XZGDDM = 0X01;
    private V2JyMoneyFundRansomView.OnMoneyFundRansom  mLintener;
    /**
     * String.valueOf(1.00) gives "1.0"; only a successful 1124 reply replaces it.
     */
    private String 	wtje	= String.valueOf(1.00);

    public V2JyMoneyFundRansomCtroller( Context context ){
        super(context);
    }

    /************** Start 货币基金赎回 ***************/
    public void setMoneyFundRansomListener(V2JyMoneyFundRansomView.OnMoneyFundRansom listener) {
        mLintener = listener;
    }
    @Override
    public  void onViewClick( View view ) {
        // The dialog opens for any clicked view once a current user exists; only ImageView clicks
        // also change the current shareholder.
        super.onViewClick(view);

        // 点击股东代码下拉监听
        final tdxListAdapter.OnTdxListViewListener listener = new tdxListAdapter.OnTdxListViewListener() {

            @Override
            public void OnListViewClick(int nID) {
                // Runs for every selection, before the ImageView check.
                onDlgListViewClick(DLG_XZGDDM, nID);

                if (view instanceof ImageView) {
                    tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                    if (theV2JyUserInfo != null) {
                        // nID is the position picked in the dialog and is used as the index into
                        // the user's shareholder list.
                        tdxV2JyUserInfo.JyGdInfo theGdInfo = theV2JyUserInfo.GetGddmInfoByNo(nID);
                        theV2JyUserInfo.SetCurGdInfo(theGdInfo);
                        ((V2JyMoneyFundRansomView)mV2JyView).setGddmmcRansom(theGdInfo.GetGdxx());
                    }
                }
            }

        };
        // The dialog is built from the current user's shareholder list; without a current user
        // nothing opens.
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo == null) return;
        String strJsonGddm = theV2JyUserInfo.GetGddmJsonArrayString();
        mV2JyView.tdxListViewDialog(DLG_XZGDDM, "股东列表", strJsonGddm, "取消", listener);
    }
    @Override
    public void onBtnOkClick() {
        // View fields 1, 2 and 3 are read at click time, and the request goes out before the
        // superclass handles the click.
        ReqMoneyFundSubscribe_202(mV2JyView.GetJavaViewInfo(1),mV2JyView.GetJavaViewInfo(2),mV2JyView.GetJavaViewInfo(3));//请求赎回
        super.onBtnOkClick();

    }

    /**
     * 功 能：请求货币基金赎回按钮
     * @return code
     */
    private int ReqMoneyFundSubscribe_202  (String gddm,String jjdm,String sgsl  ) {
        // A fresh parameter object comes from CreateFixInfoReqParam; if it is null, the helper
        // returns -1 and nothing is sent.
        return ReqMoneyFundSubscribe202View(
                this,
                tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                FLAG_MONEYFUNDRANSOMBUTTON,
                CreateFixInfoReqParam(),
                gddm,jjdm,sgsl);
    }

    /**
     * 功 能：请求货币基金赎回202函数请求包
     * @param objRec,szSessionName,strSendMark,theFixReqParam
     * @return code 见tdxJySendJSON
     */
    private int ReqMoneyFundSubscribe202View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,String gddm,String jjdm,String sgsl  ) {
        if (theFixReqParam == null)
            return -1;
        theFixReqParam.SetParam(130, 46);
        theFixReqParam.SetParam(140, jjdm);
        // Sends whatever wtje holds at this moment, either the last 1124 result or "1.0".
        theFixReqParam.SetParam(145, wtje);//委托金额
        theFixReqParam.SetParam(133, 0);
        theFixReqParam.SetParam(144, sgsl);//赎回数量
        theFixReqParam.SetParam(166, 0);
        return   tdxJySendJSON.sendReq(objRec, szSessionName, 202, strSendMark, theFixReqParam);
    }

    /**
     * 功 能：Tql数据返回 应答包
     * @param sessionName ,tqlName ,errCode ,errMsg,
     * @param JIXCommon 数据结果集
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String strErrMsgorCacse, String szSendMark, JIXCommon theJIXComm) {

        tdxLog.d("TAG","=货币基金赎回==szSendMark==="+szSendMark);
        tdxLog.d("TAG","=货币基金赎回==szResult==="+strErrMsgorCacse);
        // The button reply is forwarded under FLAG_MONEYFUNDRANSOMBUTTONFLAG before the error
        // check, so the view gets it even on failure; on success it is forwarded again under its
        // own tag below.
        if (szSendMark.equals(FLAG_MONEYFUNDRANSOMBUTTON)){
            mV2JyView.SetViewInfo(FLAG_MONEYFUNDRANSOMBUTTONFLAG, theJIXComm);
        }
        if (0 != nErrFlag) {
            mV2JyView.tdxMessageBox(strErrMsgorCacse);
        } else {
            // A reply without a transport error can still carry a negative return number, which is
            // shown as an error instead of being forwarded.
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo < 0) {
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg()); //返回码小于0，显示错误信息
            } else {
                // Only the 1124 reply updates wtje, so a later 202 request picks up this amount.
                if (szSendMark.equals(FLAG_MONEYFUNDRANSOMSUB)) {
                    // 保存委托金额，供赎回请求使用
                    wtje	= theJIXComm.GetItemValueFromID(145);
                }
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }

    }
    /**
     * 功 能：货币基金赎回
     * @return code
     */
    public int ReqMoneyFundRansom_1124  (  ) {
        // View field 2 is read as the fund code at call time.
        return ReqMoneyFundRansomView(
                this,
                tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                FLAG_MONEYFUNDRANSOMSUB,
                CreateFixInfoReqParam(),
                mV2JyView.GetJavaViewInfo(1),//股东代码
                mV2JyView.GetJavaViewInfo(2)//基金代码
               );
    }

    /**
     * 功 能：请求货币基金Ransom1124函数请求包
     * @param objRec,szSessionName,strSendMark,theFixReqParam
     * @return code 见tdxJySendJSON
     */
    private int ReqMoneyFundRansomView(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,String gddm,String jjdm) {
        if (theFixReqParam == null)
            return -1;
        theFixReqParam.SetParam(130, 46);
        theFixReqParam.SetParam(140, jjdm);
        theFixReqParam.SetParam(166, -1);
        return   tdxJySendJSON.sendReq(objRec, szSessionName, 1124, strSendMark, theFixReqParam);
    }


}
