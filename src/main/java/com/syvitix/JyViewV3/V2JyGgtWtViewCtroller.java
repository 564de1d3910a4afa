/*
 * Drives an order screen built on list dialogs. When the view reports a click on VID_GGDM or
 * VID_BJFS it opens a choice dialog, then stores the picked entry and writes it back to the user
 * info or to the view. ReqGgtInfo1452 and ReqGgtWtjy1450 send requests tagged FLAG_GGTINFO or
 * FLAG_GGTWTJY. OnRecTqlData receives the replies and either shows an error box or routes the
 * result to mV2JyView under the same tag. Each dialog position maps to a list index because the
 * dialog text is built from the same list, in the same order.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

import org.json.JSONArray;

public class V2JyGgtWtViewCtroller extends V2JyBaseViewCtroller {

    public static final int VID_GGDM = 1;//点击股东代码
    public static final int VID_BJFS = 2;//点击报价方式

    public static final int DLG_XZGDDM = 1;//选择股东代码
    public static final int DLG_XZBJFS = 2;//选择报价方式

    /**
     * Index i here is the same index the VID_BJFS dialog reports as its position, since
     * GetCurBjfsJsonArrayString emits the entries in list order.
     */
    protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;//当前报价方式列表
    protected tdxBjfsMan.tdxBjfs mTdxBjfs;//当前选择报价方式

    public static final String FLAG_GGTINFO = "ggt_info"; //港股通信息
    public static final String FLAG_GGTWTJY = "ggt_wtjy"; //港股通委托

    public V2JyGgtWtViewCtroller(Context context) {
        super(context);
        // The list from GetGgtWtfs must be non-null and non-empty, because get(0) below takes its
        // first entry as the default choice and would throw otherwise.
        mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGgtWtfs();//港股通报价方式
        //设置初值（默认第一个）
        mTdxBjfs = mListCurBjfs.get(0);
    }

    @Override
    public void onBtnOkClick() {
        super.onBtnOkClick();
    }

    @Override
    public void onViewClick(final View v) {
        super.onViewClick(v);
        // Ids that match no case below get only the base class handling.
        int nId = v.getId();
        switch (nId) {
            case VID_GGDM: {//股东代码
                // The listener looks up the current user again when an item is picked, not when
                // the dialog opens. v is final so the chosen text can be written back to the
                // clicked view.
                tdxListAdapter.OnTdxListViewListener l =
                        new tdxListAdapter.OnTdxListViewListener() {
                            @Override
                            public void OnListViewClick(int position) {
                                tdxV2JyUserInfo theV2JyUserInfo =
                                        tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                                if (theV2JyUserInfo != null) {
                                    //通过索引查找当前股东信息
                                    tdxV2JyUserInfo.JyGdInfo curGdInfo = theV2JyUserInfo.
                                            GetGddmInfoByNo(position);
                                    //设置当前股东信息
                                    theV2JyUserInfo.SetCurGdInfo(curGdInfo);
                                    // Only a tdxTextView gets new text; for other view types the
                                    // current entry is still set but the shown text is left as it
                                    // was.
                                    if (v instanceof tdxTextView) {
                                        ((tdxTextView) v).setText(curGdInfo.GetGdxx());
                                    }
                                }
                            }
                        };
                tdxV2JyUserInfo theV2JyUserInfo
                        = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                // Like the listener, this path does nothing when there is no current user.
                if (theV2JyUserInfo == null) {
                    break;
                }
                // The dialog rows come from this JSON array, so the position passed to the
                // listener uses the same order as GetGddmInfoByNo.
                String strJsonGddm = theV2JyUserInfo.GetGddmJsonArrayString();
                mV2JyView.tdxListViewDialog(DLG_XZGDDM, "选择股东代码", strJsonGddm,
                        "取消", l);
            }
            break;
            case VID_BJFS: {//报价方式
                tdxListAdapter.OnTdxListViewListener l =
                        new tdxListAdapter.OnTdxListViewListener() {
                            @Override
                            public void OnListViewClick(int position) {
                                //通过索引查找当前报价方式
                                SetTdxBjfs(position);
                                ((V2JyGgtWtView) mV2JyView).SetTdxBjfs(GetCurTdxBjfs());
                            }
                        };
                // No break follows this case, but as the last case it simply leaves the switch.
                mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式",
                        GetCurBjfsJsonArrayString(), "取消", l);
            }
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param) {
        return super.onNotify(nMsgID, param);
    }

    @Override
    public void OnSetBundle(Bundle data) {
        super.OnSetBundle(data);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName,
                             int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {

        tdxLog.d("TAG", "==szSendMark===" + szSendMark);
        tdxLog.d("TAG", "==szResult===" + szResult);
        // szSendMark must be non-null. A FLAG_GGTWTJY reply is first reported as FLAG_RECEWT,
        // whatever its outcome, and then goes through the error checks below.
        if (szSendMark.equalsIgnoreCase(FLAG_GGTWTJY)) {
            mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
        }

        // Only a negative nErrFlag shows szResult; zero or positive goes on to the return number.
        // For example, flag 0 with GetReturnNo -1 shows GetErrmsg, while flag 0 with GetReturnNo 0
        // passes the reply on under its own send mark.
        if (nErrFlag < 0) {
            mV2JyView.tdxMessageBox(szResult);
        } else {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo < 0) {
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            } else {
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }
    }

    //设置当前的报价方式
    public void SetTdxBjfs(int nIndex) {
        if (mListCurBjfs != null) {
            // nIndex must lie in 0..size-1; with a null list the current entry stays unchanged.
            mTdxBjfs = mListCurBjfs.get(nIndex);
        }
    }

    //获取当前的报价方式
    public tdxBjfsMan.tdxBjfs GetCurTdxBjfs() {
        return mTdxBjfs;
    }

    //按市场设置当前的报价方式列表
    public void SetListCurABBjfs(int nDomain) {
        // The current entry is not reset here, so GetCurTdxBjfs keeps returning the entry from the
        // previous list until SetTdxBjfs is called again.
        mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().
                GetABBjfsByDomain(nDomain);
    }

    /**
     * Returns null when no list is set; otherwise one description per entry, in order. For
     * example, a two-entry list gives a two-string array whose position 1 is the second entry.
     */
    public String GetCurBjfsJsonArrayString() {
        if (mListCurBjfs == null) {
            return null;
        }
        int nNum = mListCurBjfs.size();
        JSONArray theJsonArray = new JSONArray();
        for (int i = 0; i < nNum; i++) {
            tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
            theJsonArray.put(theBjfsInfo.mstrBjfsDes);
        }
        return theJsonArray.toString();
    }

    /**
     * 港股通信息查询(1452)
     */
    public int ReqGgtInfo1452(String szCode,
                              int nMmflag, int nWtfs, String nWtjg) {
        // Stays -1 when there is no current user or CreateFixInfoReqParam gives null; otherwise it
        // takes the result of SendReq.
        int nRet = -1;
        tdxV2JyUserInfo theV2JyUserInfo
                = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
            if (aV2ReqParam != null) {

                // Field ids and fixed values go in as they stand; szCode, nMmflag, nWtfs and nWtjg
                // fill the variable fields.
                aV2ReqParam.SetParam(125, 40);
                aV2ReqParam.SetParam(110, "N");
                aV2ReqParam.SetParam(113, 1);
                aV2ReqParam.SetParam(140, szCode);
                aV2ReqParam.SetParam(130, nMmflag);

                aV2ReqParam.SetParam(1217, 12346);
                aV2ReqParam.SetParam(234, 0);

                aV2ReqParam.SetParam(166, nWtfs);
                aV2ReqParam.SetParam(145, nWtjg);


                // FLAG_GGTINFO comes back as szSendMark in OnRecTqlData, which on success hands
                // the result to SetViewInfo under that tag.
                nRet = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName,
                        1452, FLAG_GGTINFO, aV2ReqParam);
            }
        }
        return nRet;

    }

    /**
     * 港股通委托(1450)
     */

    public int ReqGgtWtjy1450(String szCode, int nMmflag,
                              String nWtjg, String nWtsl, int nWtfs) {
        // Same -1 rule as ReqGgtInfo1452: no current user or no parameter object means nothing is
        // sent.
        int nRet = -1;
        tdxV2JyUserInfo theV2JyUserInfo
                = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();

        if (theV2JyUserInfo != null) {
            tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
            if (aV2ReqParam != null) {
                aV2ReqParam.SetParam(113, 1);
                aV2ReqParam.SetParam(130, nMmflag);
                aV2ReqParam.SetParam(234, 0);
                aV2ReqParam.SetParam(140, szCode);
                aV2ReqParam.SetParam(145, nWtjg);
                aV2ReqParam.SetParam(144, nWtsl);
                aV2ReqParam.SetParam(166, nWtfs);
                // Because of the FLAG_GGTWTJY tag, OnRecTqlData sends the FLAG_RECEWT notice for
                // this reply before its normal routing.
                nRet = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName,
                        1450, FLAG_GGTWTJY, aV2ReqParam);

            }
        }
        return nRet;

    }
}
