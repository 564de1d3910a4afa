/*
 * Controls the ETF real-time subscribe and redeem form. It builds the shareholder picker list
 * once, sends a 3002 query tagged FLAG_ETFSUB and a 3000 order tagged FLAG_ETFSUBWT, and reads the
 * ETF code and quantity from the view through GetJavaViewInfo types 1 and 2. mFlag, set through
 * setETFSubFlag, decides whether both requests subscribe or redeem through field 603. Successful
 * replies go to the view's SetViewInfo with their send mark, so the view can tell the two apart.
 * Errors are shown in message boxes.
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
 * ETF实时申购ctroller
 *
 * */
public class V2JyETFSubscribeCtroller extends V2JyBaseViewCtroller {

    private final static String FLAG_ETFSUB = "etfsub1";
    private final static String FLAG_ETFSUBWT = "etfsubwt";
    private static final int DLG_XZGDDM = 1;
    private V2JyETFSubscribeView.OnETFSub mListener;

    private JSONArray mJSONArray = new JSONArray();

    /**
     * Nullable: null and false both mean subscribe, and only TRUE means redeem, so requests sent
     * before setETFSubFlag is called subscribe.
     */
    private Boolean mFlag;

    public V2JyETFSubscribeCtroller(Context nContext){
        super(nContext);
        // Same entry format as the picker shows: market type, two spaces, code. Built once from
        // the current user's accounts.
        for(int i = 0; i < tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.size();i++){
            String gddm = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(i).mstrGddm;
            int zh = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(i).mGddomain;
            String zhlb = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(i).GetSclbByDomain(zh);
            mJSONArray.put(zhlb + "  " + gddm);
        }
    }

    public void setETFSubListener(V2JyETFSubscribeView.OnETFSub Listener){
        mListener = Listener;
    }

    //是否是成分ETF申购或赎回
    public void setETFSubFlag(Boolean flag){
        mFlag = flag;
    }

    @Override
    public void onViewClick(final View v) {
        super.onViewClick(v);
        tdxListAdapter.OnTdxListViewListener mOnListener = new tdxListAdapter.OnTdxListViewListener() {
            @Override
            public void OnListViewClick(int position) {
                onDlgListViewClick(DLG_XZGDDM,position);
                // Only a click from an ImageView forwards the entry, with which set to DLG_XZGDDM.
                // mListener must be registered through setETFSubListener before a pick is made.
                if (v instanceof ImageView) {
                    try {
                        String newFhfs = mJSONArray.get(position).toString();
                        mListener.OnETFSubListener(DLG_XZGDDM,newFhfs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        mV2JyView.tdxListViewDialog(DLG_XZGDDM, "股东列表",mJSONArray.toString(),"取消",mOnListener);
    }

    //ETF实时申购
    public int ReqETFSubscribe_3002(){
        // Uses view info type 1 as the ETF code. Returns -1 when no request parameters could be
        // created.
        int nResult = ReqETFSubscribeView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_ETFSUB, CreateFixInfoReqParam(),mV2JyView.GetJavaViewInfo(1));
        return nResult;
    }
    private int ReqETFSubscribeView(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,String etfdm){
        if (theFixReqParam == null)
            return -1;
        // With mFlag TRUE field 603 is 1. With null or FALSE it is 0.
        if(mFlag != null && mFlag){
            theFixReqParam.SetParam(603,1);//赎回
        }else{
            theFixReqParam.SetParam(603,0);//申购
        }
        // The ETF code goes into field 601 exactly as the view returned it.
        theFixReqParam.SetParam(601,etfdm);
        return tdxJySendJSON.sendReq(objRec,szSessionName,3002,strSendMark,theFixReqParam);
    }

    @Override
    public void onBtnOkClick(){
        // Checks run in order: an empty code is reported before an empty quantity. The 3000 order
        // and the base handling run only when both are non-empty, so a failed check skips the base
        // step too.
        if(mV2JyView.GetJavaViewInfo(1).length() == 0){
            mV2JyView.tdxMessageBox(8192,"提示","请先输入ETF代码","确定",null);
        }else if (mV2JyView.GetJavaViewInfo(2).length() == 0){
            mV2JyView.tdxMessageBox(8192,"提示","请输入申购份额","确定",null);
        }else{
            ReqETFSubscribe_3000(mV2JyView.GetJavaViewInfo(1),mV2JyView.GetJavaViewInfo(2));
            super.onBtnOkClick();
        }
    }

    private int ReqETFSubscribe_3000(String etfDm,String srfe){
        return ReqETFSubscribe3000View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_ETFSUBWT, CreateFixInfoReqParam(),etfDm,srfe);
    }

    private int ReqETFSubscribe3000View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,String zqdm,String wtsl){
        if (theFixReqParam == null)
            return -1;
        // Uses the same subscribe/redeem rule as the 3002 query, so the query and the order agree
        // for one mFlag value.
        if(mFlag != null && mFlag){
            theFixReqParam.SetParam(603,1);//赎回
        }else{
            theFixReqParam.SetParam(603,0);//申购
        }
        theFixReqParam.SetParam(601,zqdm);
        // The quantity is sent in field 604 as typed, without parsing or range checks here.
        theFixReqParam.SetParam(604,wtsl);
        theFixReqParam.SetParam(245,0);//安全认证
        return tdxJySendJSON.sendReq(objRec,szSessionName,3000,strSendMark,theFixReqParam);
    }



    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int iCallReturn, String szResult,
                             String szSendMark, JIXCommon theJIXComm) {
        tdxLog.d("TAG", "==etf szResult=====" + szResult);
        // A nonzero call result shows the raw result text, and a negative return number shows the
        // reply's error message. Any other reply goes to the view with its send mark, FLAG_ETFSUB
        // for the query or FLAG_ETFSUBWT for the order.
        if (iCallReturn != 0) {
            mV2JyView.tdxMessageBox(szResult);
        } else {
            int nRetNum = theJIXComm.GetReturnNo();
            if (nRetNum < 0) {
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            } else {
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }
    }

}
