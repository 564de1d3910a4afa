/*
 * Controls an order-entry view held in mV2JyView, cast to V2JyWtView2 where needed. It keeps the
 * current shareholder entry, mListCurBjfs entry and tdxRzrq entry, opens a list dialog for each on
 * a click, and pushes the user's pick to the view. ReqGpwt202_extend and ReqGzhgJskms110 send
 * requests tagged "gpwt_202" and "jskms_110". OnRecTqlData gets the replies and either reports
 * failure through BtnWtSubmitBack or forwards the result via SetViewInfo under the tag. The view's
 * GetBmbz value picks between the buy and sell tdxRzrq lists, both for the dialog text and for the
 * stored selection.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyTextView;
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

public class V2JyWtViewCtroller extends V2JyBaseViewCtroller {

    public static final int VID_GGDM = 1;//点击股东代码
    public static final int VID_BJFS = 2;//点击报价方式
    public static final int VID_RZRQ = 3;//点击融资融券

    public static final int DLG_XZGDDM = 1;//选择股东代码
    public static final int DLG_XZBJFS = 2;//选择报价方式
    public static final int DLG_XZRZRQ = 3;//选择融资融券

    /**
     * Null until the user picks from the VID_RZRQ dialog, since the constructor sets no default.
     */
    protected tdxRzrq mTdxRzrq;//当前选择融资融券
    protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;//当前报价方式列表
    protected tdxBjfsMan.tdxBjfs mTdxBjfs;//当前选择报价方式

    /**
     * Both lists are filled once in the constructor with two entries each, so 0 and 1 are the only
     * valid indices.
     */
    private ArrayList<tdxRzrq> mRzrqBuyList = null;//融资融券买入列表
    private ArrayList<tdxRzrq> mRzrqSellList = null;//融资融券卖出列表


    public V2JyWtViewCtroller(Context context) {
        super(context);
        // The domain 0 list must be non-null and non-empty, because get(0) below takes its first
        // entry as the default.
        mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetABBjfsByDomain(0);//A股报价方式
        //设置初值（默认第一个）
        mTdxBjfs = mListCurBjfs.get(0);

        mRzrqBuyList = new ArrayList<tdxRzrq>();
        // In each list, index 0 has the flag true and index 1 false; the position the dialog
        // reports later is this index.
        mRzrqBuyList.add(new tdxRzrq("融资买入", true));
        mRzrqBuyList.add(new tdxRzrq("担保品买入", false));

        mRzrqSellList = new ArrayList<tdxRzrq>();
        mRzrqSellList.add(new tdxRzrq("融券卖出", true));
        mRzrqSellList.add(new tdxRzrq("担保品卖出", false));
    }

    @Override
    public void onBtnOkClick() {
        super.onBtnOkClick();
    }

    @Override
    public void onViewClick(final View v) {
        super.onViewClick(v);
        int nId = v.getId();
        switch (nId) {
            case VID_GGDM: {//股东代码
                // The current user is looked up when the item is picked, not when the dialog
                // opens. v is final so the listener can update the clicked view.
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
                                    if (v instanceof tdxTextView)
                                        ((tdxTextView) v).setText(curGdInfo.GetGdxx());
                                    else if (v instanceof tdxZdyTextView) {
                                        ((tdxZdyTextView) v).setText(curGdInfo.GetGdxx());
                                        // For a tdxZdyTextView outside quick mode, the result of
                                        // ClickEnter(false) is passed to SetCont after the text
                                        // changes. This cast requires mV2JyView to be a
                                        // V2JyWtView2.
                                        if (((V2JyWtView2) mV2JyView).OnIsQuickJy() == false) {
                                            ((V2JyWtView2) mV2JyView).SetCont(((V2JyWtView2) mV2JyView).ClickEnter(false));
                                        }

                                    }
                                }
                            }
                        };
                tdxV2JyUserInfo theV2JyUserInfo
                        = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                // Without a current user the click does nothing, as in the listener.
                if (theV2JyUserInfo == null) break;
                // The dialog rows follow the order that GetGddmInfoByNo indexes, so the picked
                // position finds the matching entry.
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
                                ((V2JyWtView2) mV2JyView).SetTdxBjfs(GetCurTdxBjfs());
                            }
                        };
                mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式",
                        GetCurBjfsJsonArrayString(), "取消", l);
            }
            break;
            case VID_RZRQ:
                // This case has no braces; its l does not clash with the others because the
                // earlier cases declare theirs inside blocks.
                tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int position) {
                        //设置当前融资融券
                        SetTdxRzrq(position);
                        ((V2JyWtView2) mV2JyView).SetTdxRzrq(GetCurTdxRzrq());
                    }
                };
                // GetBmbz 0 shows the buy list and 1 the sell list; any other value opens no
                // dialog. A null mV2JyView also opens nothing.
                if (mV2JyView != null
                        && ((V2JyWtView2) mV2JyView).GetBmbz() == 0) {
                    mV2JyView.tdxListViewDialog(DLG_XZRZRQ, "选择融资融券",
                            GetCurRzrqJsonArrayString(0), "取消", l);
                } else if (mV2JyView != null
                        && ((V2JyWtView2) mV2JyView).GetBmbz() == 1) {
                    mV2JyView.tdxListViewDialog(DLG_XZRZRQ, "选择融资融券",
                            GetCurRzrqJsonArrayString(1), "取消", l);
                }
                break;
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

        tdxLog.d("TAG", "=A股买卖=szSendMark=" + szSendMark);
        tdxLog.d("TAG", "=A股买卖=szResult=" + szResult);

        // "gpwt_202" is the tag used by ReqGpwt202_extend; that reply is first reported as
        // FLAG_RECEWT, whatever its outcome. szSendMark must be non-null.
        if (szSendMark.equalsIgnoreCase("gpwt_202")) {
            mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
        }

        // Any non-zero nErrFlag, positive or negative, counts as failure and passes szResult to
        // BtnWtSubmitBack. With flag 0, a negative GetReturnNo passes GetErrmsg there instead;
        // otherwise the reply is forwarded under its tag, for example "jskms_110".
        if (nErrFlag != 0) {
            mV2JyView.BtnWtSubmitBack(szResult);
        } else {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo < 0) {
                mV2JyView.BtnWtSubmitBack(theJIXComm.GetErrmsg());
            } else {
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }
    }

    //设置当前融资融券
    public void SetTdxRzrq(int nIndex) {
        // GetBmbz is read when the item is picked: 0 takes from the buy list, any other value from
        // the sell list, which matches the dialog shown for 0 and 1. nIndex must be 0 or 1.
        if (((V2JyWtView2) mV2JyView).GetBmbz() == 0) {
            mTdxRzrq = mRzrqBuyList.get(nIndex);
        } else {
            mTdxRzrq = mRzrqSellList.get(nIndex);
        }
    }

    //设置当前的报价方式
    public void SetTdxBjfs(int nIndex) {
        // nIndex must lie in 0..size-1; with a null list the current entry stays unchanged.
        if (mListCurBjfs != null) {
            mTdxBjfs = mListCurBjfs.get(nIndex);
        }
    }

    //获取当前的报价方式
    public tdxBjfsMan.tdxBjfs GetCurTdxBjfs() {
        return mTdxBjfs;
    }

    //获取当前的融资融券
    public tdxRzrq GetCurTdxRzrq() {
        return mTdxRzrq;
    }

    //获取当前融资融券列表
    public String GetCurRzrqJsonArrayString(int nMmbz) {
        String sbuffer = null;
        // 0 builds the array from the buy list and any other value from the sell list. For
        // example, 0 gives the two buy names in list order, so dialog position 1 is the second buy
        // entry. Returns null only when the chosen list is null.
        if (nMmbz == 0) {
            if (mRzrqBuyList != null) {
                int nNum = mRzrqBuyList.size();
                JSONArray theJsonArray = new JSONArray();
                for (int i = 0; i < nNum; i++) {
                    tdxRzrq theRzrqInfo = mRzrqBuyList.get(i);
                    theJsonArray.put(theRzrqInfo.mstrRzrqName);
                }
                sbuffer = theJsonArray.toString();
            }
        } else {
            if (mRzrqSellList != null) {
                int nNum = mRzrqSellList.size();
                JSONArray theJsonArray = new JSONArray();
                for (int i = 0; i < nNum; i++) {
                    tdxRzrq theRzrqInfo = mRzrqSellList.get(i);
                    theJsonArray.put(theRzrqInfo.mstrRzrqName);
                }
                sbuffer = theJsonArray.toString();
            }
        }
        return sbuffer;
    }

    //按市场设置当前的报价方式列表
    public void SetListCurABBjfs(int nDomain) {
        // mTdxBjfs is not reset, so it keeps the entry from the old list until SetTdxBjfs runs.
        mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetABBjfsByDomain(nDomain);
    }

    /**
     * Returns null without a list; otherwise the descriptions in list order, so a dialog position
     * is a valid index for SetTdxBjfs.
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

    /*
     * 功能号：客户端请求202交易类接口
     * szCode:委托代码
     * szWtjg:委托价格
     * szWtsl:委托数量
     * nMmflag:买卖方向
     * nWtfs:委托方式
     */
    public int ReqGpwt202_extend(String szCode, String szWtjg, String szWtsl,
                                 int nMmflag, int nWtfs, int nJydw) {
        // Stays -1 when there is no current user or CreateFixInfoReqParam gives null; otherwise it
        // takes the result of SendReq.
        int nRet = -1;

        tdxV2JyUserInfo theV2JyUserInfo
                = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
            if (aV2ReqParam != null) {
                aV2ReqParam.SetParam(140, szCode);
                aV2ReqParam.SetParam(145, szWtjg);
                aV2ReqParam.SetParam(144, szWtsl);
                aV2ReqParam.SetParam(130, nMmflag);
                aV2ReqParam.SetParam(133, nJydw);
                aV2ReqParam.SetParam(166, nWtfs);
                // The "gpwt_202" tag makes OnRecTqlData send the FLAG_RECEWT notice for this
                // reply.
                nRet = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName,
                        202, "gpwt_202", aV2ReqParam);
            }
        }
        return nRet;
    }

    //国债回购计算可买数(110)
    public int ReqGzhgJskms110(String szCode, String szKyzj,
                               String szNow, int nMmbz, int nWtfs, int nTbbz) {
        // Same -1 rule as ReqGpwt202_extend: nothing is sent without a user or a parameter object.
        int nRet = -1;

        tdxV2JyUserInfo theV2JyUserInfo
                = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
            if (aV2ReqParam != null) {
                // nMmbz is written to field 130 and nWtfs to field 166.
                aV2ReqParam.SetParam(130, nMmbz);
                aV2ReqParam.SetParam(166, nWtfs);
                aV2ReqParam.SetParam(514, nTbbz);
                //证券代码
                aV2ReqParam.SetParam(140, szCode);
                aV2ReqParam.SetParam(301, szKyzj);
                aV2ReqParam.SetParam(949, szNow);
                // "jskms_110" has no special case in OnRecTqlData, so a successful reply reaches
                // SetViewInfo only under that tag.
                nRet = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName,
                        110, "jskms_110", aV2ReqParam);
            }
        }
        return nRet;
    }

    public tdxRzrq GetCurBuyTdxRzrq(int index) {
        // No bounds check here: index must be 0 or 1, and any other value throws
        // IndexOutOfBoundsException from the list.
        return mRzrqBuyList.get(index);
    }

    public tdxRzrq GetCurSellTdxRzrq(int index) {
        // The same index rule as GetCurBuyTdxRzrq applies, against the sell list.
        return mRzrqSellList.get(index);
    }

    /**
     * A non-static inner class, so each instance is tied to its controller. mstrRzrqName is the
     * row text in the dialog, and the boolean is true for the first entry of each list.
     */
    public class tdxRzrq {
        public String mstrRzrqName = "";
        public boolean mstrRzrqNo;//融资融券模式

        public tdxRzrq(String nstrRzrqName, boolean nstrRzrqNo) {
            mstrRzrqName = nstrRzrqName;
            mstrRzrqNo = nstrRzrqNo;
        }
    }
}
