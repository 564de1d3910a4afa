/*
 * Drives the ETF cash subscription revoke form. It builds the shareholder list once at
 * construction, shows it in a picker dialog, and sends the 3028 request tagged with its own send
 * mark. A pick reaches the view through the OnETFCashRevokeSubscribe listener, which the view
 * registers with setETFCashRevoke in its InitView. Replies arrive in OnRecTqlData, which only
 * reports errors.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import org.json.JSONArray;
import org.json.JSONException;

/*
 * ETF委托撤单查询ctroller
 *
 * */
public class V2JyETFCashSubscriptionRevokeCtroller extends V2JyBaseViewCtroller {

    private final static String FLAG_ETFCASHREVOKESUB = "etfcashrevokesub1";
    private static final int DLG_XZGDDM = 1;
    private V2JyETFCashSubscriptionRevokeView.OnETFCashRevokeSubscribe mListener;

    /**
     * Picker entries, one string per shareholder account: the market type, two spaces, then the
     * code.
     */
    private JSONArray mJSONArray = new JSONArray();

    public V2JyETFCashSubscriptionRevokeCtroller(Context nContext){
        super(nContext);
        // Built once from the account list of the current user at construction, so accounts added
        // later do not appear.
        for(int i = 0; i < tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.size();i++){
            String gddm = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(i).mstrGddm;
            int zh = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(i).mGddomain;
            String zhlb = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(i).GetSclbByDomain(zh);
            mJSONArray.put(zhlb + "  " + gddm);
        }
    }

    @Override
    public void onViewClick(final View v) {
        super.onViewClick(v);
        // Dialog positions match positions in mJSONArray because the dialog is filled from
        // mJSONArray.toString().
        tdxListAdapter.OnTdxListViewListener mOnListener = new tdxListAdapter.OnTdxListViewListener() {
            @Override
            public void OnListViewClick(int position) {
                onDlgListViewClick(DLG_XZGDDM,position);
                // Only a click that came from an ImageView forwards the chosen entry. which is set
                // to DLG_XZGDDM, 1, so the view's case 1 puts the entry into its shareholder
                // field.
                if (v instanceof ImageView) {
                    try {
                        String newFhfs = mJSONArray.get(position).toString();
                        mListener.OnETFCashRevokeSubscribeListener(DLG_XZGDDM,newFhfs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        mV2JyView.tdxListViewDialog(DLG_XZGDDM, "股东列表",mJSONArray.toString(),"取消",mOnListener);
    }

    public void setETFCashRevoke(V2JyETFCashSubscriptionRevokeView.OnETFCashRevokeSubscribe Listener){
        mListener = Listener;
    }

    //ETF现金认购撤单
    public int ReqETFCashRevokeSubscribe_3028(){
        // Sends on the current session under FLAG_ETFCASHREVOKESUB. Returns -1 if no request
        // parameters could be created, otherwise the sendReq result.
        int nResult = ReqETFCashRevokeSubscribeView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_ETFCASHREVOKESUB, CreateFixInfoReqParam(),mV2JyView.GetJavaViewInfo(1));
        return nResult;
    }
    private int ReqETFCashRevokeSubscribeView(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,String etfdm){
        if (theFixReqParam == null)
            return -1;
        // The 3028 function id is fixed here, and theFixReqParam is sent as CreateFixInfoReqParam
        // returned it.
        return tdxJySendJSON.sendReq(objRec,szSessionName,3028,strSendMark,theFixReqParam);
    }

    @Override
    public void onBtnOkClick(){
        super.onBtnOkClick();
    }



    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int iCallReturn, String szResult,
                             String szSendMark, JIXCommon theJIXComm) {
        tdxLog.d("TAG", "==etf现金撤单 szResult=====" + szResult);
        // A nonzero call result shows the raw result text, and a negative return number shows the
        // reply's error message. Other replies are not passed on to the view.
        if (iCallReturn != 0) {
            mV2JyView.tdxMessageBox(szResult);
        } else {
            int nRetNum = theJIXComm.GetReturnNo();
            if (nRetNum < 0) {
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            }
        }
    }

}
