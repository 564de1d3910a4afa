/*
 * Loads a user's per-stock alert settings in two server steps and reports the merged result to a
 * listener. CMSGetStockSubscribes asks the push service for subscriptions; its reply arrives in
 * OnRecTqlData, which sends it to ResolverCMSGetStockSubscribes to refill mGgInfoList from JSON
 * and then send a 5102 query. The 5102 reply is merged into the same mGgInfoList, which is then
 * passed to the listener. The SusData tag on each request tells OnRecTqlData which reply it has,
 * and the listener must be set before the 5102 reply arrives.
 */
package com.syvitix.yht;

import android.content.Context;
import android.os.RemoteException;

import com.syvitix.AndroidCore.App;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTxInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UICXGgTxViewController extends tdxTxInterface {
    /**
     * Passed with each request as SusData so that OnRecTqlData can match replies to requests.
     */
    public static final String SM_UISETGGTXVIEW_CMSGETSTOCKSUBSCRIBES = "SM_UISETGGTXVIEW_CMSGETSTOCKSUBSCRIBES";
    // 查询5102请求
    public static final String SM_UISETGGTXVIEW_CMSGETSSVR5102 = "SM_UISETGGTXVIEW_CMSGETSSVR5102";
    private App myApp = null;
    /**
     * Shared by both steps: the subscription step refills it and the 5102 step marks or appends
     * entries in it.
     */
    private ArrayList<UICxGgTxView.GgInfo> mGgInfoList = null;
    private QueryGGTXCallBackListener mQueryGGTXCallBackListener;

    public UICXGgTxViewController(Context context) {
        myApp = (App) context.getApplicationContext();
        mGgInfoList = new ArrayList<UICxGgTxView.GgInfo>(0);
    }

    @Override
    public void OnRecTqlData(String RUserId, String RSession,
                             int ErrorCode, String szContext, String SusData, JIXCommon Jix) {
        if (ErrorCode == 0) { // 成功
            if (SusData.equals(SM_UISETGGTXVIEW_CMSGETSTOCKSUBSCRIBES)) {// 获取订阅信息
                ResolverCMSGetStockSubscribes(szContext);
            } else if (SusData.equals(SM_UISETGGTXVIEW_CMSGETSSVR5102)) {
                int nRows = Jix.GetTotalReturn();
                Jix.MoveToFirst();
                // Rows are read from 1 through nRows inclusive.
                for (int i = 1; i <= nRows; i++) {
                    boolean bFlag = true;
                    Jix.MoveToLine(i);
                    String szGpdm = Jix.GetItemValueFromID(1001);
                    int szGpsc = Jix.GetItemFlagValueFromID(1002);
                    // An empty or non-numeric threshold field is read as 0, meaning no threshold.
                    float szSc = parseThreshold(Jix.GetItemValueFromID(1003));
                    float szXc = parseThreshold(Jix.GetItemValueFromID(1004));
                    float szZf = parseThreshold(Jix.GetItemValueFromID(1005));
                    float szDf = parseThreshold(Jix.GetItemValueFromID(1006));
                    // A row matches an existing entry when both the code and the set code are
                    // equal; the first match ends the search.
                    for (int j = 0; j < mGgInfoList.size(); j++) {
                        if (szGpdm.equals(mGgInfoList.get(j).mCode) && szGpsc == mGgInfoList.get(j).mSetCode) {
                            bFlag = false;
                            // Example: a threshold field of "10.5" parses to 10.5, which is
                            // greater than 0, so the entry is marked as having an alert even when
                            // mFlag is 0.
                            if (mGgInfoList.get(j).mFlag != 0 || (szSc > 0 || szXc > 0 || szZf > 0 || szDf > 0)) {
                                mGgInfoList.get(j).mbSetTX = true;
                            }
                            break;
                        }
                    }
                    // A row with no matching entry becomes a new entry with an empty id and mFlag
                    // 0, so only its thresholds decide mbSetTX.
                    if (bFlag) {
                        UICxGgTxView.GgInfo ggInfo = new UICxGgTxView.GgInfo();
                        ggInfo.mCode = szGpdm;
                        ggInfo.mSetCode = szGpsc;
                        ggInfo.mId = "";
                        ggInfo.mName = Jix.GetItemValueFromID(1011);
                        ggInfo.mFlag = 0;
                        if (ggInfo.mFlag != 0 || (szSc > 0 || szXc > 0 || szZf > 0 || szDf > 0)) {
                            ggInfo.mbSetTX = true;
                        }
                        mGgInfoList.add(ggInfo);
                    }
                }
                // The same list object is passed every time, so the listener sees later changes to
                // it.
                mQueryGGTXCallBackListener.setQueryResultData(mGgInfoList);
            }
        } else {
            // 失败
            myApp.ToastTs(myApp.ConvertJT2FT(szContext));
        }
        // The base class is called after handling, for failures as well as successes.
        super.OnRecTqlData(RUserId, RSession, ErrorCode, szContext, SusData, Jix);
    }

    private static float parseThreshold(String szValue) {
        try {
            return Float.parseFloat(szValue);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // 解析订阅信息
    public void ResolverCMSGetStockSubscribes(String szContext) {
        try {
            JSONObject jsonObj = new JSONObject(szContext);
            // A missing ErrorCode defaults to -1 and is handled as a failure.
            int nErrCode = jsonObj.optInt("ErrorCode", -1);
            String szMsg = jsonObj.optString("ErrorInfo", "");
            String szResult = jsonObj.optString("Content", "");
            if (nErrCode == 0) {// 成功
                JSONArray jsonArr = new JSONArray(szResult);
                // Cleared before refilling, so the 5102 merge starts from the current
                // subscriptions only.
                mGgInfoList.clear();
                // Element 0 is skipped and at most 128 elements are read: 5 elements give 4
                // entries, and 200 elements give 127.
                int nMax = App.MIN(jsonArr.length(), 128);// 最多128
                for (int i = 1; i < nMax; i++) {
                    UICxGgTxView.GgInfo ggInfo = new UICxGgTxView.GgInfo(jsonArr.optJSONArray(i));
                    mGgInfoList.add(ggInfo);
                }

                // Builds a 5102 request carrying the user's mszTdxId, whose reply returns tagged
                // SM_UISETGGTXVIEW_CMSGETSSVR5102.
                JIXCommon JIXComm = new JIXCommon();
                JIXComm.InitBuffer();
                JIXComm.CreateStructToNodeWrite(5102);
                JIXComm.SetItemValue(1000, myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId);
                JIXComm.AddEOL();
                JIXComm.SetEOR();

                myApp.GetMsgServiceManager().PushServiceSendTqlDataByJIXCommon("PDataSvc.5102", JIXComm,
                        SM_UISETGGTXVIEW_CMSGETSSVR5102, myApp.GetMsgServiceManager().GenReqObjID(this));
            } else {
                myApp.ToastTs(myApp.ConvertJT2FT(szMsg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void CMSGetStockSubscribes() {
        // With no push service, nothing is sent and no reply follows.
        if (MsgServiceManager.mPushService != null) {
            String szFlag = "-1";
            try {
                MsgServiceManager.mPushService.CMSGetStockSubscribes(SM_UISETGGTXVIEW_CMSGETSTOCKSUBSCRIBES,
                        szFlag, myApp.GetMsgServiceManager().GenReqObjID(this));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setQueryGGTXCallBackListener(QueryGGTXCallBackListener queryGGTXCallBackListener) {
        mQueryGGTXCallBackListener = queryGGTXCallBackListener;
    }

    // 查询结果回调
    public interface QueryGGTXCallBackListener {
        // 设置查询到的结果信息
        void setQueryResultData(ArrayList<UICxGgTxView.GgInfo> ggInfoList);
    }
}
