/*
 * Runs an ETF cash subscription screen. The constructor builds a list of shareholder accounts,
 * each shown with its market label. A dialog lets the user pick one account and passes it to a
 * listener set from outside. onBtnOkClick checks that an ETF code and an amount were entered
 * before sending the 3000 order, and ReqETFCashSubscribe_3002 sends a 3002 request for the entered
 * code. When a reply has no error, it goes to the view under its send mark.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import org.json.JSONArray;
import org.json.JSONException;

public class V2JyETFCashSubscribeCtroller extends V2JyBaseViewCtroller
{
    private static final int DLG_XZGDDM = 1;
    private static final String FLAG_ETFCASHSUB = "etfcashsub1";
    private static final String FLAG_ETFCASHSUBWT = "etfcashsubwt";
    private JSONArray mJSONArray = new JSONArray();
    private V2JyETFCashSubscribeView.OnETFCashSubscribe mListener;

    public V2JyETFCashSubscribeCtroller(Context context)
    {
        super(context);
        // Each entry reads as the market text, two spaces, then the shareholder code. Dialog
        // indexes follow mListGdinfo order.
        for (int i = 0; i < tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.size(); i++)
        {
            // 股东代码
            String gddm = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(i).mstrGddm;
            int zh = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(i).mGddomain;
            String zhlb = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(i).GetSclbByDomain(zh);
            mJSONArray.put(zhlb + "  " + gddm);
        }
    }

    public void setETFCashSubListener(V2JyETFCashSubscribeView.OnETFCashSubscribe listener)
    {
        mListener = listener;
    }

    @Override
    public void onViewClick(View v)
    {
        super.onViewClick(v);
        // Every click on this controller opens the shareholder dialog. The picked text reaches
        // mListener, as type 3, only when the clicked view is an ImageView. mListener is called
        // without a null check, so setETFCashSubListener must come first.
        tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener()
        {
            @Override
            public void OnListViewClick(int FocusID)
            {
                V2JyETFCashSubscribeCtroller.this.onDlgListViewClick(DLG_XZGDDM, FocusID);
                if (v instanceof ImageView)
                {
                    try
                    {
                        String newFhfs = mJSONArray.get(FocusID).toString();
                        mListener.OnETFCashSubscribeListener(3, newFhfs);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        };
        mV2JyView.tdxListViewDialog(DLG_XZGDDM, "股东列表", mJSONArray.toString(), "取消", l);
    }

    /**
     * ETF现金认购 请求 3002
     */
    public int ReqETFCashSubscribe_3002()
    {
        // The ETF code comes from view info 1, the same slot onBtnOkClick checks.
        return ReqETFCashSubscribeView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_ETFCASHSUB,
                CreateFixInfoReqParam(), mV2JyView.GetJavaViewInfo(1));
    }

    /**
     * 组装ETF现金认购请求 3002
     */
    private int ReqETFCashSubscribeView(Object objRec, String szSessionName, String strSendMark,
            tdxV2ReqParam theFixReqParam, String etfdm)
    {
        if (theFixReqParam == null)
        {
            return -1;
        }
        // Field 603 is set to 3 and field 601 to the ETF code, the same two fields the 3000 order
        // sets.
        theFixReqParam.SetParam(603, 3);
        theFixReqParam.SetParam(601, etfdm);
        return tdxJySendJSON.sendReq(objRec, szSessionName, 3002, strSendMark,
                theFixReqParam);
    }

    /**
     * 点击确定下单
     */
    @Override
    public void onBtnOkClick()
    {
        // View info 1 holds the ETF code and view info 2 the amount. The code is checked first,
        // and the order and the base handler run only when both are non-empty.
        if (mV2JyView.GetJavaViewInfo(1).length() == 0)
        {
            mV2JyView.tdxMessageBox(0x2000, "提示", "请先输入ETF代码", "确定", null);
        }
        else if (mV2JyView.GetJavaViewInfo(2).length() == 0)
        {
            mV2JyView.tdxMessageBox(0x2000, "提示", "请输入认购金额", "确定", null);
        }
        else
        {
            ReqETFCashSubscribe_3000(mV2JyView.GetJavaViewInfo(1), mV2JyView.GetJavaViewInfo(2));
            super.onBtnOkClick();
        }
    }

    /**
     * ETF现金认购 下单 3000
     */
    private int ReqETFCashSubscribe_3000(String etfDm, String srfe)
    {
        return ReqETFCashSubscribe3000View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_ETFCASHSUBWT,
                CreateFixInfoReqParam(), etfDm, srfe);
    }

    /**
     * 下单 ETF现金认购 3000
     */
    private int ReqETFCashSubscribe3000View(Object objRec, String szSessionName, String strSendMark,
            tdxV2ReqParam theFixReqParam, String zqdm, String wtsl)
    {
        if (theFixReqParam == null)
        {
            return -1;
        }
        theFixReqParam.SetParam(603, 3);
        theFixReqParam.SetParam(601, zqdm);
        // 金额
        theFixReqParam.SetParam(604, wtsl);
        theFixReqParam.SetParam(245, 0);
        return tdxJySendJSON.sendReq(objRec, szSessionName, 3000, strSendMark,
                theFixReqParam);
    }

    /**
     * 回调
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark,
            JIXCommon theJIXComm)
    {
        // Replies go to the view under their send mark. This lets it tell the 3002 reply
        // (FLAG_ETFCASHSUB) from the 3000 reply (FLAG_ETFCASHSUBWT).
        if (nErrFlag != 0)
        {
            mV2JyView.tdxMessageBox(szResult);
        }
        else
        {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo < 0)
            {
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            }
            else
            {
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }
    }

}
