/*
 * Controller for the fund switch screen. It sends info request 2110 for a fund code, and on the
 * reply it keeps the fund company code from item 426. Switch submit 2104 then sends that code
 * together with the source and target fund codes, the shares and the chosen dividend method.
 * Replies arrive through OnRecTqlData, which shows errors, handles the two marks and forwards
 * every successful reply to the view's SetViewInfo. The dividend method starts as the first list
 * entry and changes when the user picks from the dialog opened by onViewClick.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

import org.json.JSONArray;

public class V2JyFundShiftCtroller extends V2JyBaseViewCtroller {
    private JSONArray JsonArray;
    /**
     * Set only from a 2110 reply and null until one arrives; 2104 sends whatever value is here.
     */
    private String jjgsdm; // 基金公司代码 colid=426
    private V2JyFundShiftView.OnFundShift mLintener;
    private static final String FLAG_FUNDSHITFSUB = "fundshiftsub";// 基金信息查询命令
    private static final String FLAG_FUNDSHITFZHSUB = "fundshiftzhsub";// 基金转换命令
    /**
     * Loaded once in the constructor. The dialog rows and the SetTdxBjfs indices both follow this
     * list's order.
     */
    protected ArrayList<tdxBjfsMan.tdxBjfs> mListJJFhbz = null;	// 基金分红方式列表
    private static final int DLG_XZFHFS = 1;
    protected tdxBjfsMan.tdxBjfs mTdxBjfs;// 当前选中的分红方式

    public V2JyFundShiftCtroller(Context context) {
        super(context);
        mListJJFhbz = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetJJFhbs();
        // The default choice is the first entry, so the list is expected to have at least one.
        mTdxBjfs = mListJJFhbz.get(0);
    }

    public void setFundShiftListener(V2JyFundShiftView.OnFundShift listener) {
        this.mLintener = listener;
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // The base dialog handler runs first. Only when the clicked view is an ImageView is the
        // choice stored and pushed to the view, which is cast to V2JyFundShiftView; any exception
        // there is printed and dropped.
        tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() {
            @Override
            public void OnListViewClick(int position) {
                onDlgListViewClick(DLG_XZFHFS, position);
                if (v instanceof ImageView) {
                    try {
                        SetTdxBjfs(position);
                        ((V2JyFundShiftView) mV2JyView).SetTdxBjfs(GetCurTdxBjfs());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Dialog id DLG_XZFHFS ties these rows to onDlgListViewClick; the rows are the JSON array
        // of method descriptions.
        mV2JyView.tdxListViewDialog(DLG_XZFHFS, "分红方式", GetJJFhbzJsonArrayString(), "取消", l);
    }

    @Override
    public void onBtnOkClick() {
        // View fields 1, 2 and 3 are passed as the source code, the target code and the shares. If
        // field 2 or 3 is empty, a message is shown and nothing is sent.
        if(mV2JyView.GetJavaViewInfo(2).length()==0){
            mV2JyView.tdxMessageBox(8192,
                    "提示", "请输入转入基金代码", "确定", null);
        }else if(mV2JyView.GetJavaViewInfo(3).length()==0){
            mV2JyView.tdxMessageBox(8192,
                    "提示", "请输入转换份额", "确定", null);
        }else{
            ReqFundShift_2104(mV2JyView.GetJavaViewInfo(1),mV2JyView.GetJavaViewInfo(2),mV2JyView.GetJavaViewInfo(3));
            // The base handler runs only after a request has been sent.
            super.onBtnOkClick();
        }
    }


    /**
     * 基金转换提交
     *
     * @return 请求结果，参数为空时返回-1
     */
    private int ReqFundShift_2104(String jjdm,String zrjjdm,String zhfe) {

        return ReqFundShift2104View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                FLAG_FUNDSHITFZHSUB, CreateFixInfoReqParam(), jjdm,zrjjdm,zhfe);
    }

    /**
     *
     * @param objRec
     *            回调
     * @param szSessionName
     *            当前会话名
     * @param strSendMark
     *            自定义参数，用来筛选返回
     */
    private int ReqFundShift2104View(Object objRec, String szSessionName,
                                     String strSendMark, tdxV2ReqParam theFixReqParam, String jjdm,
                                     String zrjjdm, String zhfe) {
        if (theFixReqParam == null) {
            return -1;
        }

        // Item 426 comes from the last 2110 reply, or is null if none arrived. Item 408 takes the
        // number of the method picked in the dialog, or of the first list entry.
        theFixReqParam.SetParam(426, jjgsdm);
        theFixReqParam.SetParam(402, jjdm);//转出基金代码
        theFixReqParam.SetParam(407, zrjjdm); // 转入基金代码
        theFixReqParam.SetParam(405, zhfe);//转换份额
        theFixReqParam.SetParam(408, mTdxBjfs.mBjfsNo);//分红方式, as in the dividend-setting request 2114

        return tdxJySendJSON.sendReq(objRec, szSessionName, 2104, // 基金转换
                strSendMark, theFixReqParam);
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName,
                             int nErrFlag, String szResult, String szSendMark,
                             JIXCommon theJIXComm) {
        tdxLog.d("TAG", "=基金转换==szResult===" + szResult);
        // There are two failure layers: a nonzero flag shows the raw result text, and a negative
        // return number shows the reply's own error message. Only a success goes further.
        if (nErrFlag != 0) {
            mV2JyView.tdxMessageBox(szResult);// 报错！
        } else {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo < 0) {
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());// 返回错误信息
            } else {
                // An info reply updates jjgsdm before the view sees it. Replies with both marks
                // then reach SetViewInfo.
                if (szSendMark.equals(FLAG_FUNDSHITFSUB)) {
                    jjgsdm = theJIXComm.GetItemValueFromID(426);
                }
                if (szSendMark.equals(FLAG_FUNDSHITFZHSUB)) {
                    mV2JyView.tdxMessageBox(
                            8192,
                            "提示", "委托已提交", "确定", null);
                }
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }
    }


    /**
     * 基金信息查询提交
     *
     * @return 请求结果，参数为空时返回-1
     */
    public int ReqFundShift_2110(String jjdm) {
        return ReqFundShiftView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                FLAG_FUNDSHITFSUB, CreateFixInfoReqParam(), jjdm);
    }

    /**
     *
     * @param objRec
     *            回调
     * @param szSessionName
     *            当前会话名
     * @param strSendMark
     *            自定义参数，用来筛选返回
     */
    private int ReqFundShiftView(Object objRec, String szSessionName,
                                 String strSendMark, tdxV2ReqParam theFixReqParam, String jjdm) {
        if (theFixReqParam == null) {
            return -1;
        }

        theFixReqParam.SetParam(402, jjdm);//基金代码
        // Only the fund code varies between calls; item 400 is always 1.
        theFixReqParam.SetParam(400, 1);

        return tdxJySendJSON.sendReq(objRec, szSessionName, 2110,
                strSendMark, theFixReqParam);
    }



    /**
     * 获取分红方式显示列表
     *
     * @return 分红方式描述组成的json数组字符串
     */
    public String GetJJFhbzJsonArrayString() {
        // Returns null, not "[]", when there is no list. For example, two methods described as A
        // and B give ["A","B"].
        if (mListJJFhbz == null)
            return null;
        int nNum = mListJJFhbz.size();
        JSONArray theJsonArray = new JSONArray();
        for (int i = 0; i < nNum; i++) {
            tdxBjfsMan.tdxBjfs theBjfsInfo = mListJJFhbz.get(i);

            theJsonArray.put(theBjfsInfo.mstrBjfsDes);// 分红方式显示名字

        }
        return theJsonArray.toString();
    }

    /**
     * 设置选中的分红方式
     *
     * @param nIndex
     *            选中的索引
     */
    public void SetTdxBjfs(int nIndex) {
        // nIndex must be a valid index into the list; a null list keeps the current choice.
        if (mListJJFhbz != null)
            mTdxBjfs = mListJJFhbz.get(nIndex);
    }


    /**
     * 获取选中的分红配置
     *
     * @return tdxBjfs
     */
    public tdxBjfsMan.tdxBjfs GetCurTdxBjfs() {
        return mTdxBjfs;
    }
}
