/*
 * Drives the Hong Kong stock sell screen's choice of quote method and its order sending. It keeps
 * a current list of quote methods and one selected entry: the list is shown in a dialog as a JSON
 * array of descriptions, and the picked index selects an entry and pushes it to the view.
 * ReqHgTwt202 sends a function-202 order tagged gpwt_202, and OnRecTqlData routes replies to the
 * view by send mark.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.view.View;

import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

import java.util.ArrayList;

import org.json.JSONArray;

/*
* 港股卖出-报价方式
* */
public class V2JyHongKongStocksSellViewCtroller extends V2JyBaseViewCtroller {
    public static final int DLG_XZBJFS			    = 2;//选择报价方式
    protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;
    protected tdxBjfsMan.tdxBjfs mTdxBjfs;

    public V2JyHongKongStocksSellViewCtroller(Context context) {
        super(context);

        // get(0) needs a non-empty list; the first entry is the default until the user picks
        // another.
        mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();//港股
        mTdxBjfs = mListCurBjfs.get(0);
    }


    /*
* viewid onclick 点击事件处理
* */
    @Override
    public void onViewClick(View view) {
        int viewid = view.getId();
        // super.onViewClick below runs for every click, including this one.
        if(viewid == R.id.hong_kong_stocks_sell_bjfs_imageview){//选择报价方式

            tdxListAdapter.OnTdxListViewListener theCallBack = new tdxListAdapter.OnTdxListViewListener() {
                @Override
                public void OnListViewClick(int nSelItem) {
                    // nSelItem is a position in the dialog's array, which
                    // GetCurBjfsJsonArrayString builds in list order, so it indexes mListCurBjfs
                    // directly; the cast needs a V2JyGgWtView.
                    SetTdxBjfs(nSelItem);
                    ((V2JyGgWtView)mV2JyView).SetTdxBjfs(GetCurTdxBjfs());
                }
            };
            //股票代码为6位时改用沪港通报价方式
            if(mV2JyView.GetJavaViewInfo(1).length() == 6){

                mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetHGTBjfs();
                mTdxBjfs = mListCurBjfs.get(0);
            }
                mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式",
                        GetCurBjfsJsonArrayString(), "取消", theCallBack);

        }
        super.onViewClick(view);
    }


    /*
        * bjfs处理报价方式
        * */
    public void SetTdxBjfs(int nIndex){
        // With no list the selection stays as it was; an index outside the list throws
        // IndexOutOfBoundsException.
        if(mListCurBjfs != null){
            mTdxBjfs = mListCurBjfs.get(nIndex);
        }
    }
    public tdxBjfsMan.tdxBjfs GetCurTdxBjfs(){
        return mTdxBjfs;
    }

    public String GetCurBjfsJsonArrayString(){
        String bjfs = null;
        // Returns null when there is no list, and an empty list gives "[]"; two entries described
        // A and B give ["A","B"].
        if(mListCurBjfs == null)
            return bjfs;

        int nNum = mListCurBjfs.size();
        JSONArray theJsonArray = new JSONArray();
        for(int i = 0 ; i < nNum;i++){
            tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
            theJsonArray.put(theBjfsInfo.mstrBjfsDes);
        }
        bjfs = theJsonArray.toString();
        return bjfs;
    }

    /*
         * 设置数据源
         * */
    public void SetListCurGGBjfs(String code){
        // Only a five-character code gets the GG list; null or any other length gets the XGBG
        // list. mTdxBjfs is not reset, so it keeps the entry chosen from the previous list until
        // SetTdxBjfs is called.
        if(code != null && code.length() == 5){

        mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        }else{
            mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetXGBGBjfs();
        }
    }

    /*
        * 处理股票代码查询和数据接收
        * */

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName,
                             int nErrFlag, String szResult,
                             String szSendMark, JIXCommon theJIXComm) {
        tdxLog.d("TAG", "=Gg==szSendMark===" + szSendMark);
        tdxLog.d("TAG", "=Gg===" + szResult);

        // These two mark checks run before the error test, so the view gets the data even when the
        // request failed, and a successful FLAG_PKCX reply reaches SetViewInfo twice with the same
        // mark.
        if(szSendMark.equals("FLAG_PKCX")){
            mV2JyView.SetViewInfo(szSendMark, theJIXComm);
        }

        if(szSendMark.equalsIgnoreCase("gpwt_202")){//委托
            mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
        }

        if (nErrFlag != 0) {// 失败
            mV2JyView.tdxMessageBox(szResult);
        } else {
            int nReturn = theJIXComm.GetReturnNo();
            if (nReturn < 0) {
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            } else {
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }
    }

    /*
    * 港股通委托买卖202
    * */
    public int ReqHgTwt202(String code, String price, String num, int wtfs, int bjfs,String mScFlag){

        // The session name comes from the current user info rather than GetCurSessionName; with no
        // user, -1 is returned and nothing is sent.
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(theV2JyUserInfo == null)
            return -1;

        tdxV2ReqParam request = CreateFixInfoReqParam();
        if(request != null){
            // Fields 130 and 166 take wtfs and bjfs as ints, while price and quantity go as
            // strings.
            request.SetParam(100, mScFlag);
            request.SetParam(140,code);
            request.SetParam(145,price);
            request.SetParam(144,num);
            request.SetParam(130,wtfs);
            request.SetParam(166,bjfs);

        return tdxJyTCFullReq.SendReq(this,theV2JyUserInfo.mstrSessionName,
                202,"gpwt_202",request);
        }

        return -1;

    }


}
