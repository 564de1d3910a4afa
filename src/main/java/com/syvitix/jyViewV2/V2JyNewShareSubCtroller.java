/*
 * Drives the new-share subscription screen. The constructor builds the shareholder choices from
 * the current user, and GetSgdm fetches the list of new shares over HTTP on a background task.
 * onViewClick opens list dialogs from both lists and passes each choice to the view through the
 * OnNewShareSub listener. Requests 104, 110 and 202 go out through tdxJySendJSON.sendReq, each
 * tagged with a send mark. OnRecTqlData uses that mark to route each reply: a 104 reply updates
 * zjye, which later 110 requests carry, and a 110 reply goes back to the view.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V2JyNewShareSubCtroller extends  V2JyBaseViewCtroller{
    /**
     * Set by the view in InitView. what=1 passes a chosen new share, what=2 passes item 211 of a
     * 110 reply and what=3 passes a chosen shareholder label with its JyGdInfo.
     */
    private V2JyNewSharedSubView.OnNewShareSub mLintener;
    /**
     * Kept in step with mJSONArray, since entry i of both comes from the same "rs" element, so a
     * dialog position also indexes this list.
     */
    private ArrayList<XgInfo> mListXgInfo = new ArrayList<XgInfo>();
    /**
     * The stock codes shown in the "选择新股" dialog. It is replaced with a new array on each
     * successful fetch.
     */
    private JSONArray mJSONArray = new JSONArray();
    /**
     * One "<market label>    <gddm>" string per mListGdinfo entry, in the same order, so a dialog
     * position also indexes mListGdinfo.
     */
    private JSONArray mJSONGDDMArray = new JSONArray();
    /**
     * Item 301 from the latest 104 reply, sent as parameter 301 by every 110 request. It stays
     * "0.00" until a 104 reply arrives.
     */
    private String zjye = "0.00";

    /**
     * Send marks that tag each request so OnRecTqlData can tell the replies apart.
     */
    private static final String FLAG_NEWSUB104 = "newsub_104";
    private static final String FLAG_NEWSUB110 = "newsub_110";
    private static final String FLAG_NEWSUBTION202 = "newsub_202";
    private static final int DLG_XZFHFS		= 1;
    private static final int DLG_XZGDDM =2;
    public V2JyNewShareSubCtroller(Context c) {
        super(c);
        for (int i = 0;i < tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.size(); i++){
            String gddm = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(i).mstrGddm;
            int zh = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(i).mGddomain;
            String zhlb = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(i).GetSclbByDomain(zh);

            // The label joins the market name from GetSclbByDomain and the code with four spaces;
            // gddmView later shows this same string.
            mJSONGDDMArray.put(zhlb+"    "+gddm);
        };
    }

    public void setNewSharesSubListener(V2JyNewSharedSubView.OnNewShareSub listener) {
        mLintener = listener ;
    }

    @Override
    public void onBtnOkClick() {
        // Price (view info 3) is checked first, then quantity (view info 2). The order is sent
        // only when both are non-empty, and base handling runs after it.
        if (mV2JyView.GetJavaViewInfo(3).length() == 0){
            mV2JyView.tdxMessageBox(8192, "提示", "请输入申购价格",
                    "确定", null);
        } else if (mV2JyView.GetJavaViewInfo(2).length() == 0){
            mV2JyView.tdxMessageBox(8192, "提示", "请输入申购数量",
                    "确定", null);
        } else {
            ReqNewSharesSub_202();
            super.onBtnOkClick();
        }
    }

    private int ReqNewSharesSub_202(){
        return ReqNewSharesSub_202View(this,
                tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                FLAG_NEWSUBTION202,
                CreateFixInfoReqParam(),mV2JyView.GetJavaViewInfo(1),mV2JyView.GetJavaViewInfo(3),mV2JyView.GetJavaViewInfo(2));
    }

    /**
     * Fills fixed fields by numeric ID: 140 with the code, 145 with the price, 144 with the
     * quantity, and 130 and 166 with 0. It returns the sendReq result, or -1 when
     * CreateFixInfoReqParam gave null.
     */
    private int ReqNewSharesSub_202View(Object objRec, String szSessionName, String strSendMark,
                                      tdxV2ReqParam theFixReqParam,String zqdm,String sgjg,String wtsl){
        int nRet = -1;
        if(theFixReqParam == null)
            return nRet;
        theFixReqParam.SetParam(130, 0);
        theFixReqParam.SetParam(140,zqdm);
        theFixReqParam.SetParam(145,sgjg);
        theFixReqParam.SetParam(144,wtsl);
        theFixReqParam.SetParam(166,0);
        nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 202,strSendMark, theFixReqParam);
        return nRet;
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.new_shares_sub_newdm_list){
            tdxListAdapter.OnTdxListViewListener l = new  tdxListAdapter.OnTdxListViewListener() {
                @Override
                public void OnListViewClick(int position) {
                    // Base dialog handling runs before the listener is told.
                    onDlgListViewClick(DLG_XZFHFS, position);
                    // v is the view that opened the dialog; in V2JyNewSharedSubView both triggers
                    // are ImageViews.
                    if(v instanceof ImageView) {
                        try {
                            // Any exception, such as a position past the end of mListXgInfo, is
                            // caught and printed, so the dialog callback never throws.
                            mLintener.OnNewShareSubListener(DLG_XZFHFS,mListXgInfo.get(position),null,null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            };
            // mJSONArray is empty until the first successful fetch completes, so the dialog shows
            // no entries if tapped before then.
            mV2JyView.tdxListViewDialog(DLG_XZFHFS, "选择新股", mJSONArray.toString(), "取消",
                    l);
        } else if (v.getId() == R.id.new_shares_sub_gddm_imageview){
            tdxListAdapter.OnTdxListViewListener l = new  tdxListAdapter.OnTdxListViewListener() {
                @Override
                public void OnListViewClick(int position) {
                    onDlgListViewClick(DLG_XZGDDM, position);
                    if(v instanceof ImageView) {
                        try {
                            // The same position picks the label and the JyGdInfo, which relies on
                            // the constructor having built mJSONGDDMArray in mListGdinfo order.
                            String newFhfs = mJSONGDDMArray.get(position).toString();
							tdxV2JyUserInfo.JyGdInfo theGdInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo
									.get(position);
                            mLintener.OnNewShareSubListener(3,null,newFhfs,theGdInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // The literal 2 equals DLG_XZGDDM.
            mV2JyView.tdxListViewDialog(2, "股东列表", mJSONGDDMArray.toString(), "取消",
                    l);
        }
    }

    /**
     * 获取申购代码
     */
    public void GetSgdm() {
        // Each call starts a new task; the response is parsed in onPostExecute on the UI thread.
        tdxXgdmReqTask theTask = new tdxXgdmReqTask();
        String strUrl = "https://business.example/app/100143.ha";
        theTask.execute(strUrl);
    }

    /**
     * 新股代码请求
     *
     */
    public class tdxXgdmReqTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // Lines are joined with no separator, which JSON parsing tolerates.
            String result = "";
            HttpGet httpRequest = new HttpGet(params[0]);
            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse httpResponse = null;
            InputStream is = null;
            try {
                httpResponse = httpclient.execute(httpRequest);
                HttpEntity entity = httpResponse.getEntity();
                is = entity.getContent();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(is));

                String line = null;
                while ((line = reader.readLine()) != null){
                    result += line;
                }
                // Any exception returns null instead of the body; the status code is never
                // checked, so an error page body is returned as text.
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs on both the success and the failure path, so the stream is closed whenever
                // it was opened.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            tdxLog.d("TAG", "====result====="+result);
            // A null result means the fetch failed, and the previous lists are kept.
            if (result != null) {
                // Both lists are cleared before parsing, so a JSONException partway through leaves
                // only the entries read before it.
                mListXgInfo.removeAll(mListXgInfo);
                mJSONArray = new JSONArray();
                try {
                    JSONObject resultJson = new JSONObject(result);
                    int nStatus = resultJson.getInt("status");
                    // rs is read only when status >= 0 and allcount != 0. For example,
                    // {"status":0,"allcount":0} leaves both lists empty and the dialog blank.
                    if (nStatus >= 0){
                        int nAllcount = resultJson.getInt("allcount");
                        if (nAllcount != 0){
                            JSONArray theJsonArray = resultJson.getJSONArray("rs");
                            int nXgNum = theJsonArray.length();
                            for (int i = 0; i < nXgNum; i++) {
                                JSONObject XgJson = theJsonArray.getJSONObject(i);

                                // getString throws JSONException on a missing key, which ends the
                                // loop at that entry.
                                mJSONArray.put(XgJson.getString("gpdm"));

                                XgInfo aXgInfo = new XgInfo(XgJson);
                                mListXgInfo.add(aXgInfo);
                            }

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * One new share built from an "rs" element. The keys gpjc, gpdm, sgdm, fxjg, ssddjc and _index
     * must all be present, or the constructor throws.
     */
    public class XgInfo{
        public String mszGpjc = "";	// 股票简称
        public String mszGpdm = "";	// 股票代码
        public String mszSgdm = "";	// 申购代码
        public String mszFxjg = "";	// 发行价格
        public int mScflag = 0; 		// 市场标志
        public int mIndex = 0;

        public XgInfo(JSONObject theJson) throws JSONException{
            mszGpjc = theJson.getString("gpjc");
            mszGpdm = theJson.getString("gpdm");
            mszSgdm = theJson.getString("sgdm");
            mszFxjg = theJson.getString("fxjg");

            // "sh" gives 0 and "sz" gives 1, ignoring case; any other value keeps the default 0.
            String szScFlag = theJson.getString("ssddjc");
            if (szScFlag.equalsIgnoreCase("sh"))
                mScflag = 0;
            else if (szScFlag.equalsIgnoreCase("sz"))
                mScflag = 1;

            mIndex = theJson.getInt("_index");
        }
    }

    /*===========================110=================================================================*/

    public int ReqNewSharesSub_110(){
        // Sends with mmbz "58", wtfs 0 and tbbz "-1". The reply is routed by FLAG_NEWSUB110.
        return ReqNewSharesSubView(this,
                tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                FLAG_NEWSUB110,
                CreateFixInfoReqParam(),String.valueOf(58),0,String.valueOf(-1));
    }

    /**
     * Fills 140 with the code from view info 1, 130 with mmbz, 949 with the price from view info
     * 3, and 301 with the current zjye.
     */
    private int ReqNewSharesSubView(Object objRec, String szSessionName, String strSendMark,
                                   tdxV2ReqParam theFixReqParam,String mmbz, int wtfs, String tbbz) {
        int nRet = -1;
        if(theFixReqParam == null)
            return nRet;
        theFixReqParam.SetParam(140,mV2JyView.GetJavaViewInfo(1));
        theFixReqParam.SetParam(130,mmbz);
        theFixReqParam.SetParam(949,mV2JyView.GetJavaViewInfo(3));
        theFixReqParam.SetParam(301,zjye);
        nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 110,strSendMark, theFixReqParam);
        return nRet;
    }
    /*============================110=============================================================*/

    /*===========================104=================================================================*/
    public int ReqNewSharesSub_104(){
        // The reply to this request is the only source of zjye.
        return ReqNewSharesSub104View(this,
                tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                FLAG_NEWSUB104,
                CreateFixInfoReqParam());
    }

    /**
     * Sends fixed fields 125=1, 110=5 and 132=0, and returns -1 when no parameter object was
     * created.
     */
    private int ReqNewSharesSub104View(Object objRec, String szSessionName, String strSendMark,
                                     tdxV2ReqParam theFixReqParam) {
        int nRet = -1;
        if(theFixReqParam == null)
            return nRet;
        theFixReqParam.SetParam(125, 1);
        theFixReqParam.SetParam(110, 5);
        theFixReqParam.SetParam(132, 0);
        nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 104,strSendMark, theFixReqParam);
        return nRet;
    }
    /*============================104=============================================================*/

    //==============================响应===================================
    @Override
    public void OnRecTqlData(String szSessionName,
                             String szTqlName,
                             int nErrFlag,
                             String szResult,
                             String szSendMark,
                             JIXCommon theJIXComm)
    {
        tdxLog.d("TAG", "=新购申购=="+"szResult==="+szResult);
        // A negative nErrFlag shows szResult directly. Otherwise a negative return number shows
        // the JIX error message and stops.
        if(nErrFlag < 0){
            mV2JyView.tdxMessageBox(szResult);
        }else{
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo < 0){
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
                return;
            }
            // Replies are told apart only by send mark; a 202 reply gets no handling beyond the
            // error checks above.
            if (szSendMark.equals(FLAG_NEWSUB104)){
                // Only 110 requests sent after this reply carry the new value; a request already
                // sent used the old one.
                zjye = theJIXComm.GetItemValueFromID(301);
            }
            if (szSendMark.equals(FLAG_NEWSUB110)){
                // Item 211 becomes "other", and the view shows "0" when it is empty.
                mLintener.OnNewShareSubListener(2,null,theJIXComm.GetItemValueFromID(211),null);
            }

        }
    }
}
