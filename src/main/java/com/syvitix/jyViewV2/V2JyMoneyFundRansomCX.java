/*
 * Lists the money-fund holdings that can be redeemed and hands a chosen row to a redemption
 * screen. InitView sends query 1114 tagged "hbjjransomcx_1114" before the superclass builds the
 * view. SetViewInfo takes the reply with that tag, rebuilds the scroll list and mJsonArrayCxResult
 * row by row, and then always passes the call to the superclass. A click that reaches
 * onCxViewClick packs that row's code, name and quantity into a Bundle and opens another view
 * through V2JyFuncProtocol.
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

/**
 * 功能描述：货币基金可赎回查询
 */
public class V2JyMoneyFundRansomCX extends V2JyMcCxView{
    // string 成员变量列表
    private String[] mszMyTitle = {"代码", "名称", "持仓", "操作"};
    // 各列对齐方式
    protected int[] mMyGravityInfo = { Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.CENTER};


    /**
     * Bundle keys are the same field IDs the rows were read from (140 code, 141 name, 201
     * quantity) in string form, e.g. "140".
     */
    private String jjdmFlag = String.valueOf(140);
    private String jjdmmcFlag = String.valueOf(141);
    private String  kmslFlag= String.valueOf(201);



    /**
     *描述：构造
     */
    public V2JyMoneyFundRansomCX( Context context ){
        super(context);

        mPhoneTobBarTxt		= "货币基金赎回";
        mstrTitleTxt		= "以下为持仓货币基金信息";//顶部的title

        mPhoneTopbarType 	= 9;
        mszTitle			= mszMyTitle;
        mGravityInfo        = mMyGravityInfo;
        // mstrSendMark must equal the tag SetViewInfo checks; with any other tag the reply would
        // skip the list filling and go straight to the superclass.
        mCxFuncId			= 1114;//函数ID
        mstrSendMark		= "hbjjransomcx_1114";
        // The last column always holds the fixed "赎回" text, so making it clickable gives each row
        // a redeem action.
        mbLastColClickable  = true;
        try
        {
            mJsonJycxExtra = new JSONObject();
            mJsonJycxExtra.put("125", 0);
            mJsonJycxExtra.put("110", 5);
            mJsonJycxExtra.put("1207", "P");
            mJsonJycxExtra.put("113", 5);
        }
        catch (JSONException e)
        {
            // If a put fails, mJsonJycxExtra keeps only the fields added before the failure and is
            // still sent.
            e.printStackTrace();
        }
    }

    /**
     * 初始化 布局
     * @param Handler,Context
     * @return 显示界面
     */
    public View InitView(Handler theHandler, Context context){
        mV2JyViewCtroller.ReqJsCx(mCxFuncId,mstrSendMark,mJsonJycxExtra);//ReqHbJjRansomcxl
        return super.InitView(theHandler, context);
    }
    /**
     * 功 能：设置 控件或消息 总入口函数
     * @param strType  控件名字
     * @param theJIXComm 数据结果集
     * @return int 父类处理结果，strType为空时返回0
     */
    public int SetViewInfo( String strType, JIXCommon theJIXComm ){
        int nRet = -1;

        // A null type returns 0 without touching the list or calling the superclass.
        if(strType == null) {
            return 0;
        }
        if( strType.equals("hbjjransomcx_1114") ) {
            mbInReq = false;
            // Clearing first means a repeated reply replaces the rows instead of appending to
            // them.
            mtdxScrollList.ClearList();

            /*******全局变量     ************/
            mJsonArrayCxResult	= new JSONArray();

            JSONArray theJsonArray  = null;
            String szDm = "";
            String szMc = "";
            String szSl = "";
            String szBz = "赎回";

            int nNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            for(int line = 1; line <= nNum;line++)
            {
                theJIXComm.MoveToLine(line);
                /*******获取控件值     ************/
                szDm = theJIXComm.GetItemValueFromID(140);// 代码
                szMc = theJIXComm.GetItemValueFromID(141);// 名称
                szSl = theJIXComm.GetItemValueFromID(201);// 数量
                /******见对应mszMyTitle 标题 列id   ************/
                /*******全部加在listview     ************/
                mtdxScrollList.AddListCont(szDm, szMc, szSl,szBz);
                /*******全局变量     ************/
                theJsonArray = new JSONArray();
                theJsonArray.put(szDm);
                theJsonArray.put(szMc);
                theJsonArray.put(szSl);
                theJsonArray.put(szBz);
                // Each mirrored row keeps the same column order as mszMyTitle.
                mJsonArrayCxResult.put(theJsonArray);
            }
            mtdxScrollList.NotifyDataChanged();
        }
        nRet = super.SetViewInfo(strType, theJIXComm);
        return nRet;



    }



    /**
     *描述：查询单击事件
     */
    @Override
    protected void onCxViewClick(int nNo) {

        Bundle theData = new Bundle();
        // Cells are read back from the displayed list by column 0 to 2, so the values match what
        // the user saw in that row.
        theData.putString(jjdmFlag,mtdxScrollList.GetCellCont(nNo,0));
        theData.putString(jjdmmcFlag, mtdxScrollList.GetCellCont(nNo,1));
        theData.putString(kmslFlag,mtdxScrollList.GetCellCont(nNo,2));
        // Created on first click and reused afterwards.
        if (mV2JyFuncProtocol == null)
            mV2JyFuncProtocol = new V2JyFuncProtocol(mContext);
        mV2JyFuncProtocol.openView(
                1393623040,
                theData,
                "货币基金赎回");
    }
}
