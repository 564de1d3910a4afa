/*
 * Sends a credit-account query by function number and turns the reply into a list of maps, one map
 * per returned row, each keyed by numeric field id and holding display text. ReqXyPTQuery stores
 * the function number and sends the request under the mark QUERY. OnRecTqlData later reads the
 * rows, using mLabelFuncStr to choose which fields to copy and the stored function number to
 * choose extra fields. setDataStyle formats some numeric fields before they are stored, and the
 * finished list goes to the registered listener.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.tdxJySendJSON;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UITdxXyJyListViewController extends V2JyBaseViewCtroller {

    /**
     * Send mark that ties a reply in OnRecTqlData to a request from ReqXyPTQuery; the comparison
     * ignores case.
     */
    private static final String FLAG_QUERY = "QUERY";

    //查询功能号
    private int mQueryFunc = 0;

    /**
     * Each entry is one field id, or two ids joined by a colon such as "200:201", and both ids of
     * a pair are stored separately. It must be set before a QUERY reply arrives, because the
     * parsing loop reads its length.
     */
    private String[] mLabelFuncStr;

    /**
     * Cleared and refilled on each QUERY reply, so the listener gets the same list object every
     * time.
     */
    private List<ArrayMap<Integer, String>> dataList = new ArrayList<>();

    private ArrayMap<Integer, String> dataMap;

    private OnQueryGPSuccessListener mGpSuccessListener;

    public UITdxXyJyListViewController(Context context) {
        super(context);
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        if (nErrFlag != 0) {
            myApp.ToastTs(szResult);
        } else {
            int nReturnNo = theJIXComm.GetReturnNo();
            if(nReturnNo < 0) {
                myApp.ToastTs(theJIXComm.GetErrmsg());
            } else {
                if (szSendMark.equalsIgnoreCase(FLAG_QUERY)) {
                    int ngpNum = theJIXComm.GetTotalReturn();
                    dataList.clear();
                    theJIXComm.MoveToFirst();
                    for (int i = 1; i < ngpNum+1; i++) {
                        theJIXComm.MoveToLine(i);

                        //一个列表对象对应一条股票信息
                        dataMap = new ArrayMap<>();
                        for (int j = 0, labelnum = mLabelFuncStr.length; j < labelnum; j++) {
                            String labelStr[] = mLabelFuncStr[j].split(":");
                            if ( labelStr.length == 1) {
                                // A non-numeric label entry throws NumberFormatException here,
                                // which ends handling of the whole reply.
                                int id = Integer.parseInt(labelStr[0]);
                                String itemTxt = setDataStyle(id, theJIXComm.GetItemValueFromID(id));
                                dataMap.put(id, itemTxt);
                            } else if (labelStr.length == 2){
                                int idUp = Integer.parseInt(labelStr[0]);
                                String upTxt = setDataStyle(idUp, theJIXComm.GetItemValueFromID(idUp));
                                int idDown = Integer.parseInt(labelStr[1]);
                                String downTxt = setDataStyle(idDown, theJIXComm.GetItemValueFromID(idDown));
                                dataMap.put(idUp, upTxt);
                                dataMap.put(idDown, downTxt);
                                String itemTxt = upTxt + ":" + downTxt;
                            }
                        }
                        String zhlb;
                        String kmsl;
                        String gddm;
                        String strHybh;
                        // Extra fields depend on the number stored by the latest ReqXyPTQuery
                        // call: 1114 adds ids 125, 201 (formatted) and 123, 3204 adds 146, and any
                        // other number adds 759.
                        if (mQueryFunc == 1114) {
                            //添加账号类别
                            zhlb = theJIXComm.GetItemValueFromID(125);
                            dataMap.put(125, zhlb);

                            kmsl = setDataStyle(201, theJIXComm.GetItemValueFromID(201));
                            dataMap.put(201, kmsl);

                            gddm = theJIXComm.GetItemValueFromID(123);
                            dataMap.put(123, gddm);

                        } else if (mQueryFunc == 3204) {
                            //委托编号
                            strHybh = theJIXComm.GetItemValueFromID(146);
                            dataMap.put(146, strHybh);
                        } else {
                            strHybh = theJIXComm.GetItemValueFromID(759);
                            dataMap.put(759, strHybh);
                        }

                        dataList.add(dataMap);
                    }

                    if (mGpSuccessListener != null) {
                        mGpSuccessListener.onQueryGPSuccess(dataList);
                    }
                }
            }
        }
    }

    /**
     *
     * @param nQueryFunc 查询功能号
     */
    public int ReqXyPTQuery(int nQueryFunc) {
        mQueryFunc = nQueryFunc;
        return ReqXyPTQueryView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_QUERY, CreateFixInfoReqParam(), nQueryFunc);
    }

    /**
     * 查询功能号向服务器发送请求包
     */
    private int ReqXyPTQueryView(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam, int queryFunc) {
        // Returns -1 without sending when no request parameters could be built; otherwise returns
        // the result of the send call.
        if(theFixReqParam == null)
            return -1;
        return tdxJySendJSON.sendReq(objRec, szSessionName, queryFunc, strSendMark, theFixReqParam);
    }

    public void setOnQueryGPSuccessListener(OnQueryGPSuccessListener listener) {
        mGpSuccessListener = listener;
    }

    /**
     * 查询结果回调接口
     */
    public interface OnQueryGPSuccessListener {
        void onQueryGPSuccess(List<ArrayMap<Integer, String>> gpData);
    }

    public void setLabelFuncStr(String[] labelFunStrArr) {
        mLabelFuncStr = labelFunStrArr;
    }

    /**
     * Formats a raw value by field id. Ids 200, 201, 5538 and 5551 become whole numbers by
     * truncation, so "12.7" gives "12" and "-3.9" gives "-3". Id 230 becomes a two-decimal
     * percent, so "5.126" gives "5.13%". For these ids, empty or unparsable input gives "0" or
     * "0.00%".
     */
    private String setDataStyle(int func, String data) {
        if (func == 200 || func == 201 || func == 5538 || func == 5551) {
            if(TextUtils.isEmpty(data))
                data = "0";
            try {
                double dData = Double.parseDouble(data);
                int nData = (int)dData;
                data = "" + nData;
            } catch (Exception e){
                data = "0";
            }
        }
        if (func == 230) {
            if(TextUtils.isEmpty(data))
                data = "0";
            try {
                DecimalFormat df = new DecimalFormat("0.00");
                data = df.format(Double.parseDouble(data))+"%";
            } catch (Exception e){
                data = "0.00%";
            }
        }

        // For any other id, a null or empty value is stored as a single space, so the result is
        // never null or empty.
        if(null == data || data.isEmpty())
            data = " ";

        return data;
    }
}
