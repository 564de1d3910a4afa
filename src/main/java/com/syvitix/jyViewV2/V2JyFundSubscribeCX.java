/*
 * Lists the funds returned by query 2116 as rows of code, name, net value and a fixed 申购 action
 * cell, and turns a row click into opening the subscribe screen with that row's code and name.
 * InitView sends the query, SetViewInfo takes the reply under the send mark kfsjjdmcx_2116 and
 * fills both the scroll list and a JSON copy of the rows, and onCxViewClick reads the clicked row
 * back from the list.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.syvitix.jyViewV2.CfgDefine.V2JyFuncProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V2JyFundSubscribeCX extends V2JyMcCxView
{
    /**
     * Column titles; their order must match the four values AddListCont receives per row in
     * SetViewInfo.
     */
    private String[] mszMyTitle={"代码","名称","基金净值","操作"};

    /**
     * One gravity per column, in the same order as the titles: code left, name and net value
     * right, action cell centred.
     */
    protected int[] mMyGravityInfo=new int[]{Gravity.CENTER_VERTICAL | Gravity.LEFT,Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                                             Gravity.RIGHT | Gravity.CENTER_VERTICAL , Gravity.CENTER};

    private String jjsgFlag = String.valueOf(402);  // 标识点击列表选择状态动作是基金申购
    private String jjmcFlag = String.valueOf(403);  // 标识点击列表选择状态动作是基金名称
	
	public V2JyFundSubscribeCX(Context context) 
    {
		super(context);

        mPhoneTobBarTxt = "基金申购";
        mstrTitleTxt = "以下为持仓基金信息";
        mPhoneTopbarType = 9;

        mszTitle = mszMyTitle;
        mGravityInfo = mMyGravityInfo;

        // The function id and send mark go out together in InitView, and SetViewInfo only parses a
        // reply whose type equals this same mark.
        mCxFuncId = 2116;
        mstrSendMark = "kfsjjdmcx_2116";
        mbLastColClickable=true;

        try{
            // Extra request fields 166 and 110, both set to 5, sent with every 2116 query.
            mJsonJycxExtra = new JSONObject();
            mJsonJycxExtra.put("166", 5);
            mJsonJycxExtra.put("110", 5);
        } catch (JSONException e){
            e.printStackTrace();
        }
	}

    @Override
    public android.view.View InitView(Handler aBaseHandler, Context aContext)
    {
        // The query goes out before the base view is built, so the reply is handled by SetViewInfo
        // once it arrives.
        mV2JyViewCtroller.ReqJsCx(mCxFuncId,mstrSendMark, mJsonJycxExtra);
        return super.InitView(aBaseHandler, aContext);
    }

    @Override
    public int SetViewInfo(String strType,JIXCommon theJIXComm)
    {
        if(strType!=null)
        {
            if(strType.equals("kfsjjdmcx_2116"))
            {
                // A reply clears the in-request flag and rebuilds the list from scratch, so
                // repeated replies never stack duplicate rows.
                mbInReq = false;
                mtdxScrollList.ClearList();
                int nNum =0;
                mJsonArrayCxResult = new JSONArray();
                nNum = theJIXComm.GetTotalReturn();
                theJIXComm.MoveToFirst();

                for (int lineNo=1;lineNo<=nNum;lineNo++)
                {
                    theJIXComm.MoveToLine(lineNo);
                    String szDm = theJIXComm.GetItemValueFromID(402);
                    String szMc = theJIXComm.GetItemValueFromID(403);
                    String szSl = theJIXComm.GetItemValueFromID(406);
                    String szBz = "申购";

                    mtdxScrollList.AddListCont(szDm,szMc,szSl,szBz);

                    JSONArray theJsonArray = new JSONArray();
                    theJsonArray.put(szDm);
                    theJsonArray.put(szMc);
                    theJsonArray.put(szSl);
                    theJsonArray.put(szBz);
                    mJsonArrayCxResult.put(theJsonArray);
                }

                mtdxScrollList.NotifyDataChanged();
            }

            // Every non-null type, matching or not, is still passed to the base class; a null type
            // returns 0 without it.
            return super.SetViewInfo(strType,theJIXComm);
        }

        return  0;
    }

    /**
     * Left empty; this view's query is sent from InitView instead.
     */
    @Override
    protected void onSendReq()
    {
    }

    @Override
    protected void onCxViewClick(int nNo)
    {
        Bundle bundle = new Bundle();
        // Bundle keys "402" and "403" are the ones V2JyFundSubscribeView.setBundleData reads;
        // column 0 holds the code and column 1 the name.
        bundle.putString(jjsgFlag, mtdxScrollList.GetCellCont(nNo, 0));
        bundle.putString(jjmcFlag, mtdxScrollList.GetCellCont(nNo, 1));

        // The protocol object is created on first click and reused afterwards.
        if(mV2JyFuncProtocol == null){
            mV2JyFuncProtocol = new V2JyFuncProtocol(mContext);
        }
        mV2JyFuncProtocol.openView(1398800384, bundle, "基金申购");
    }
}
