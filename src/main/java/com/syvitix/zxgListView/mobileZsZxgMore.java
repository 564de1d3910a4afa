/*
 * Builds a row of four equally wide buttons (buy, sell, cancel, warning) and reports each click to
 * one registered listener. Each click builds a tdxCallBackMsg from an action string and passes its
 * JSON object to the listener. Buy, sell and warning also add the code and set code last stored by
 * SetCodeInfo; cancel adds nothing. The fields are read at click time, so SetCodeInfo can be
 * called at any point before the click. The caller attaches the layout from GetShowView.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxCallBackMsg;

import org.json.JSONObject;

public class mobileZsZxgMore{
    //*********************************************************************************************
    private Context mContext;
    private App myApp;
    //*********************************************************************************************
    private LinearLayout mLayout;
    private Button mBtnMr;//买入
    private Button mBtnMc;//卖出
    private Button mBtnCd;//撤单
    private Button mBtnJg;//警告
    //*********************************************************************************************
    private int mSetCode = 0;
    /**
     * Clicks made before SetCodeInfo send these defaults, an empty code and 0.
     */
    private String mszCode = "";
    //*********************************************************************************************
    private tdxClickBtnListener mTdxClickBtnListener;
    //*********************************************************************************************
    public mobileZsZxgMore(Context context){
        mContext = context;
        // The cast requires the application context to be App; any other class throws
        // ClassCastException here.
        myApp = (App)mContext.getApplicationContext();
        //=================================================================================================
        mLayout = new LinearLayout(mContext);
        //=================================================================================================
        LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(60.0f*myApp.GetVRate()));
        // Equal weights with MATCH_PARENT width split the row evenly among the four buttons.
        // Height is 60 scaled by GetVRate, e.g. a rate of 1.5 gives 90 px. This one params object
        // is passed for all four buttons, so editing it later changes every one.
        LP_Btn.weight = 1.0f;
        //=================================================================================================
        mBtnMr = new Button(mContext);
        mBtnMr.setText(myApp.ConvertJT2FT("买入"));
        mBtnMr.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Clicks before SetTdxClickBtnListener, or after it is given null, are dropped
                // with no message.
                if(mTdxClickBtnListener != null){
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("MRWT");
                    // The code goes in first and the set code second; the listener must read them
                    // in that order.
                    theCallBackMsg.SetParam(mszCode);
                    theCallBackMsg.SetParam(mSetCode);
                    mTdxClickBtnListener.onClickBtn(theCallBackMsg.GetMsgObj());
                }
            }
        });
        //=================================================================================================
        mBtnMc = new Button(mContext);
        mBtnMc.setText(myApp.ConvertJT2FT("卖出"));
        mBtnMc.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(mTdxClickBtnListener != null){
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("MCWT");
                    theCallBackMsg.SetParam(mszCode);
                    theCallBackMsg.SetParam(mSetCode);
                    mTdxClickBtnListener.onClickBtn(theCallBackMsg.GetMsgObj());
                }
            }
        });
        //=================================================================================================
        mBtnCd = new Button(mContext);
        mBtnCd.setText(myApp.ConvertJT2FT("撤单"));
        mBtnCd.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(mTdxClickBtnListener != null){
                    // Unlike the other three buttons, the cancel message carries no code or set
                    // code.
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("CDWT");
                    mTdxClickBtnListener.onClickBtn(theCallBackMsg.GetMsgObj());
                }
            }
        });
        //=================================================================================================
        mBtnJg = new Button(mContext);
        mBtnJg.setText(myApp.ConvertJT2FT("警告"));
        mBtnJg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(mTdxClickBtnListener != null){
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("JG");
                    theCallBackMsg.SetParam(mszCode);
                    theCallBackMsg.SetParam(mSetCode);
                    mTdxClickBtnListener.onClickBtn(theCallBackMsg.GetMsgObj());
                }
            }
        });
        //=================================================================================================
        mLayout.addView(mBtnMr,LP_Btn);
        mLayout.addView(mBtnMc,LP_Btn);
        mLayout.addView(mBtnCd,LP_Btn);
        // Add order fixes left-to-right position: buy, sell, cancel, warning.
        mLayout.addView(mBtnJg,LP_Btn);
    }
    //*********************************************************************************************
    public View GetShowView(){
        // Returns the same layout on every call; it shows nothing until the caller adds it to a
        // parent.
        return mLayout;
    }
    //*********************************************************************************************
    public void SetCodeInfo(int nSetCode,String szCode){
        // Only stores the values; nothing is sent or redrawn until a button is clicked.
        mSetCode = nSetCode;
        mszCode = szCode;
    }
    //*********************************************************************************************
    public interface tdxClickBtnListener {
        public void onClickBtn(JSONObject clickMsg);
    }
    //*********************************************************************************************
    public void SetTdxClickBtnListener(tdxClickBtnListener theListener){
        // Only one listener is held, so a later call replaces the earlier one.
        mTdxClickBtnListener = theListener;
    }
}
