/*
 * Builds a buy or sell order screen: a left column holds the price and quantity editors and a
 * confirm button, and a right column holds one numeric keypad that both editors use; the parent's
 * bottom button bar is removed. Setting a code asks the controller for a quote (102), and
 * SetViewInfo chains the replies: sccx_102 loads market parameters, limit prices and the default
 * price, then requests 1124, whose reply leads to a max-quantity calculation (110) or a holdings
 * query (1114). The confirm button opens dialog 8194, and its confirm choice reaches onNotify,
 * which sends the order (202) through OnWtjy. The gpwt_202 reply shows the result, clears the
 * inputs and queries the quote again. While an order is outstanding, mbLockJy blocks the button
 * until FLAG_RECEWT arrives.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.CfgDefine.tdxScinfo2;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import softKeyboard.tdxNumKeyBoardEx;

//行情港股下单界面
public class V2HqggJyWtView extends V2JyBaseView{
    private V2HqggJyWtViewCtroller  mHqggJyWtViewCtroller;
    /**
     * View id given to the price editor.
     */
    private final int ID_EDITWTJG = 10;

    /**
     * 0 selects the buy captions and codes; any other value selects sell.
     */
    private int 				mbIsBuy = 0;				//是否是买入
    /**
     * Direction code sent with the order; ResetJyData derives it from the quote method, mbIsBuy
     * and mHostType.
     */
    private int 				mTdxMmbz = 0;		//委托买卖方向
    private tdxBjfsMan.tdxBjfs 		mWtTdxBjfs = null;			//报价方式

    private tdxLabel			mLabelWtjg = null;
    private tdxLabel			mLabelWtsl = null;
    private tdxAdjustEdit 		mEditWtJg = null;
    private tdxAdjustEdit 		mEditWtSl = null;

    private tdxNumKeyBoardEx 		tdxNumKeyBoardEx = null;

    private String				mstrZqdm = "";			//代码
    private String				mstrZqmc = "";			//名称
    private int 				mSetCode = 0;
    private String				mszZtjg = "0.0";		//涨停价格
    private String				mszDtjg = "0.0";		//跌停价格
    /**
     * Default price put into the price editor for limit orders; it is reset to "0.0" for each new
     * code and filled from the sccx_102 reply.
     */
    private String				mszCxjg110 = "0.0";
    private String				mszKyzj = "0.0";
    private final String 		SJWT="市价委托";		//市价委托宏定义

    private tdxScinfo2			mScInfo2 = null;

    /**
     * Set when an order is sent and cleared only by FLAG_RECEWT; while it is set the confirm
     * button only shows a warning toast.
     */
    private boolean 			mbLockJy = false;
    /**
     * When 1, buy/sell codes become 15/16 and the button reads as collateral buy/sell.
     */
    private  int 				mHostType = 0;//擎天使用

    public V2HqggJyWtView(Context context) {
        super(context);

        SetJyViewCtroller("V2HqggJyWtViewCtroller");

        mScInfo2 = new tdxScinfo2();

        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            // Makes the holder account at index 0 current until a market-specific one is chosen in
            // SetViewInfo.
            theV2JyUserInfo.SetCurGdInfo(theV2JyUserInfo.GetGddmInfoByNo(0)); //设置默认股东代码
            mHostType = theV2JyUserInfo.mHostType;
        }

        // The keypad gets half the screen width, matching the right column built in InitView.
        tdxNumKeyBoardEx = new tdxNumKeyBoardEx(context, this, (int) (172 * myApp.GetHRate()), myApp.GetWidth()/2);

        // Runs before InitView, so the editors are still null here; ResetJyData guards every
        // editor call.
        ResetJyData();
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        mHandler = ahandler;
        //1. 将父界面(默认实现：底部有三个按钮)先初始化了， 在后面删除。
        RelativeLayout layout = (RelativeLayout)super.InitView(ahandler, context);
        // The specific controller is kept only if the base class created the expected type;
        // otherwise mHqggJyWtViewCtroller stays null.
        if (mV2JyViewCtroller instanceof V2HqggJyWtViewCtroller) {
            mHqggJyWtViewCtroller = (V2HqggJyWtViewCtroller) mV2JyViewCtroller;
        }
        //2. 创建子界面布局容器。
        LinearLayout layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        mJyScrollView = layoutScroll;

        //2. 基础参数初始化.
        float 	nTxtSize = myApp.GetNormalSize();
        int 	nCtrlHeight = (int) (50 * myApp.GetHRate());                    //控件高度
        int		nHMargin = myApp.GetMarginLeft();
        // Left column width is half the screen minus both side margins, e.g. width 1080 and margin
        // 20 give 540 - 40 = 500.
        int     nWidth = myApp.GetWidth()/2 - nHMargin*2;   //每列的宽度

        //3. 创建界面控件布局容器
        LinearLayout layoutLeft = new LinearLayout(context);
        layoutLeft.setOrientation(LinearLayout.VERTICAL);
        LinearLayout layoutRight = new LinearLayout(context);
        layoutRight.setOrientation(LinearLayout.VERTICAL);

        LinearLayout lineHorizontal = new LinearLayout(context);
        lineHorizontal.setOrientation(LinearLayout.HORIZONTAL);


        LinearLayout.LayoutParams LP_BtnL = new LinearLayout.LayoutParams(nWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_BtnL.setMargins(0,0,(int)(3* myApp.GetHRate()),0);

        LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_BtnR.setMargins((int)(3* myApp.GetHRate()),0,0,0);

        LinearLayout.LayoutParams LP_Ctrl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
        LP_Ctrl.setMargins(0,0,0,(int)(6.85*myApp.GetHRate()));


        // The label width is forced to 0, so the editors fill the row and their hints carry the
        // captions.
        int nTextWidth = (int) (myApp.GetLabelWidth()*0);
        mLabelWtjg = new tdxLabel(context, this);
        mLabelWtjg.setLabelWidth(nTextWidth);
        mEditWtJg = new tdxAdjustEdit(context, this, mHandler);
        mEditWtJg.ResetEditPic("ggjy_edit", "ggjy_edit");
        mEditWtJg.ResetUpPic("ggjy_up", "ggjy_up");
        mEditWtJg.ResetDownPic("ggjy_down", "ggjy_down");
        // Both editors are handed the shared keypad in the right column.
        mEditWtJg.NoGeneralKeyBoard(tdxNumKeyBoardEx);
        mEditWtJg.setId(ID_EDITWTJG);
        mEditWtJg.setTextSize(nTxtSize);
        mEditWtJg.SetTdxType(3);
        mEditWtJg.SetAdjustType(2);
        mEditWtJg.setHighlightColor(Color.rgb(100,100,100));
        mLabelWtjg.SetLabelView(mEditWtJg.GetLayoutView());
        layoutLeft.addView(mLabelWtjg.GetLabelView(), LP_Ctrl);

        mLabelWtsl = new tdxLabel(context, this);
        mLabelWtsl.setLabelWidth(nTextWidth);
        mEditWtSl = new tdxAdjustEdit(context, this, mHandler);
        mEditWtSl.ResetEditPic("ggjy_edit", "ggjy_edit");
        mEditWtSl.ResetUpPic("ggjy_up", "ggjy_up");
        mEditWtSl.ResetDownPic("ggjy_down", "ggjy_down");
        mEditWtSl.NoGeneralKeyBoard(tdxNumKeyBoardEx);
        mEditWtSl.setTextSize(nTxtSize);
        mEditWtSl.SetTdxType(1);
        mEditWtSl.SetAdjustType(1);
        mEditWtSl.setHighlightColor(Color.rgb(100,100,100));
        mLabelWtsl.SetLabelView(mEditWtSl.GetLayoutView());
        layoutLeft.addView(mLabelWtsl.GetLabelView(), LP_Ctrl);
        mBtnOkBig = new tdxButton(mContext);
        mBtnOkBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the button while an earlier order still awaits FLAG_RECEWT.
                if (mbLockJy == false) {
                    ClickEnter();
                }else{
                    ToastTs("上次下单出现未知错误,请退出交易稍后再次!");
                }
            }
        });
        mBtnOkBig.setTextColor(Color.WHITE);
        mBtnOkBig.SetResName("bkg_syzx_sel", "bkg_syzx_unsel");
        mBtnOkBig.setTextSize(myApp.GetNormalSize());
        layoutLeft.addView(mBtnOkBig, LP_Ctrl);


        layoutRight.addView(tdxNumKeyBoardEx.InitView(ahandler, context));


        lineHorizontal.addView(layoutLeft, LP_BtnL);
        lineHorizontal.addView(layoutRight, LP_BtnR);
        layoutScroll.addView(lineHorizontal);

        //--------------------------------------------------------------------------------------------- 以下为父界面不需要显示的内容，都隐藏或去除
        mJyMainView.addView(layoutScroll);
        // The parent layout was built first so its common parts exist; only its bottom bar is
        // taken out.
        layout.removeView(mLayoutBottom); // 删除父类三个按钮的底部布局

        layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));   //设置背景色

        // Must come after the controls exist, because it sets their hints and text.
        InitCtrlInfo();
        return layout;
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch(nMsgID) {
            case 1342177283:
            {
                // Any message with a null param skips the handling here but still reaches the
                // parent at the end.
                if (param == null) break;

                int DialogId = Integer.valueOf(param.getParamByNo(0));
                int DoFlag = Integer.valueOf(param.getParamByNo(1));
                // Only DoFlag 1, the confirm choice, goes on; any other choice is dropped.
                if (DoFlag != 1)
                    break;

                switch(DialogId)
                {
                    // 8194 is the id ClickEnter passes to tdxMessageBox for the confirmation
                    // dialog.
                    case 8194: //委托确认对话框点击确定
                        OnWtjy();
                        break;
                }
            }
            break;
        }
        // The parent sees every message, handled here or not.
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    public void SetCodeInfo(String szCode) {
        SetCodeInfo(szCode, true);
    }

    public void SetCodeInfo(String szCode, boolean bRzrqflag) {
        // An empty or null code only shows a toast, but ResetJyData below still runs.
        if (szCode != null && szCode.length() > 0) {
            // Clears the previous code's price so it is not offered for the new one.
            mszCxjg110 = "0.0";
            CleanCtrl();
            mstrZqdm = szCode;

            if (mHqggJyWtViewCtroller != null) {
                // Each new code starts from the default quote method.
                mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
                mHqggJyWtViewCtroller.ReqGghq102(mstrZqdm);
            }
        } else
            ToastTs("获取证券代码失败.");

        ResetJyData();
    }

    /**
     * Run from InitView; if no code is set yet, SetCodeInfo shows its failure toast.
     */
    public void InitCtrlInfo(){
        if(mbIsBuy==0){
            mEditWtJg.setHint("买入价:");
            mEditWtSl.setHint("买入量:");
            if (mHostType == 1) {//擎天老平台使用
                mBtnOkBig.setText("担保品买入");
            }else{
                mBtnOkBig.setText("买入");
            }
        }else{
            mEditWtJg.setHint("卖出价:");
            mEditWtSl.setHint("卖出量:");
            if (mHostType == 1) {//擎天老平台使用
                mBtnOkBig.setText("担保品卖出");
            }else{
                mBtnOkBig.setText("卖出");
            }
        }
        SetCodeInfo(mstrZqdm);

    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);

        if (data != null){
            mbIsBuy = data.getInt("mmflag");
            mstrZqdm = data.getString("zqdm");
        }
        ResetJyData();
    }

    public void ResetJyData() {
        // The quote method is fetched lazily because this also runs from the constructor and
        // setBundleData.
        if (mWtTdxBjfs == null) {
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
        }

        // A non-zero mBjfsNo is a market order: codes 67/68 and a locked price field showing SJWT,
        // with mHostType ignored. Zero is a limit order: codes 0/1, or 15/16 when mHostType is 1,
        // e.g. a sell with host type 1 gives 16.
        if (mWtTdxBjfs.mBjfsNo != 0) {
            if(mbIsBuy == 0){
                mTdxMmbz = 67;                 //市价买入
            }else{
                mTdxMmbz = 68;                 //市价卖出
            }
            if (mEditWtJg != null) {
                mEditWtJg.setText(SJWT);
                mEditWtJg.SetEnableCtrl(false);
            }
        } else {
            if (mbIsBuy == 0){          //买 擎天需要特殊处理
                mTdxMmbz = 0;                 //限价买入
                if (mHostType == 1){
                    mTdxMmbz = 15;                 //担保品买入
                }
            }else {
                mTdxMmbz = 1;                 //限价卖出
                if (mHostType == 1){//擎天老平台使用
                    mTdxMmbz = 16;                 //担保品卖出
                }
            }

            if (mEditWtJg != null) {
                mEditWtJg.setText(mszCxjg110);
                mEditWtJg.SetEnableCtrl(true);
            }
        }
    }

    public void SetTdxBjfs(tdxBjfsMan.tdxBjfs tdxBjfs) {
        // A null argument keeps the current method, but the codes and price field are still
        // recomputed.
        if (tdxBjfs != null) {
            mWtTdxBjfs = tdxBjfs;
        }
        ResetJyData();
    }

    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        // sccx_102 returns 1 without calling the parent; every other type falls through to the
        // parent's result.
        int nRetForMain = 0;
        if (strType == null)
            nRetForMain = 0;
        else if (strType.equals("sccx_102")) {
            theJIXComm.MoveToFirst();
            mstrZqmc = theJIXComm.GetItemValueFromID(141);
            mSetCode = theJIXComm.GetItemLongValueFromID(100);
            String szJsonParam = mHqggJyWtViewCtroller.GetScinfo2(mstrZqmc, mstrZqdm, mSetCode);
            mScInfo2.LoadScInfo2(szJsonParam);                    //解析委托的基本参数数据.
            // If the market parameters are invalid, only the name and set code are stored; prices,
            // holder account and the 1124 request are left alone.
            if (mScInfo2.isValidate() == true) {
                tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                if (theV2JyUserInfo != null) {
                    // Switches to the holder account of this market's account type; 1124 is only
                    // requested when one exists.
                    tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByZhlb(mScInfo2.mZhlb);
                    if (gdInfo != null) {
                        theV2JyUserInfo.SetCurGdInfo(gdInfo);
                        mHqggJyWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, 0);
                    }
                }

                String strClose = theJIXComm.GetItemValueFromID(946)   ;    //昨收
                // The same call yields the upper limit with flag 1 and the lower with flag 0,
                // rounded to mXs decimals.
                mszZtjg = mHqggJyWtViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 1, mScInfo2.mXs);
                mszDtjg = mHqggJyWtViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 0, mScInfo2.mXs);
                String strNow = theJIXComm.GetItemValueFromID(949);
                mEditWtJg.SetFloatWs(mScInfo2.mXs);
                if (strNow == null || strNow.length() == 0)
                    strNow = "0";
                // With no current price, e.g. strNow "0" and a previous close of "12.30", the
                // default price becomes "12.30".
                if (Float.parseFloat(strNow) < 0.0001F) //价格为0,就取昨收
                    mszCxjg110 = strClose;
                else
                    mszCxjg110 = strNow;
                // Market orders keep SJWT in the field; only limit orders get the default price.
                if (mWtTdxBjfs.mBjfsNo != 0) {
                    mEditWtJg.setText(SJWT);
                } else {
                    mEditWtJg.setText(mszCxjg110);
                }
            }
            nRetForMain = 1;
        } else {
            if (strType.equals("zqxx_1124")) {
                theJIXComm.MoveToFirst();
                mszKyzj = theJIXComm.GetItemValueFromID(301);
                // Host type 1 routes on the direction code (16 queries holdings); other hosts
                // route on mbIsBuy. Example: host 1 buying at a limit (code 15) asks for the
                // max-buy quantity.
                if (mHostType == 1){
                    if (mTdxMmbz == 16) //担保品卖出
                        mHqggJyWtViewCtroller.ReqJsCx(1114, "gfcx_1114", null); //股份代码信息
                    else
                        mHqggJyWtViewCtroller.ReqJskms110(mstrZqdm,mszKyzj,mszCxjg110,mTdxMmbz); //计算最大可买
                }else{
                    if (mbIsBuy == 0)
                        mHqggJyWtViewCtroller.ReqJskms110(mstrZqdm,mszKyzj,mszCxjg110,mTdxMmbz); //计算最大可买
                    else
                        mHqggJyWtViewCtroller.ReqJsCx(1114,"gfcx_1114",null); //股份代码信息
                }
            } else if (strType.equals("gfcx_1114")) {
                int nNum = theJIXComm.GetTotalReturn();
                theJIXComm.MoveToFirst();
                String szDm, szSl, szGddm;
                // Rows are numbered from 1 to nNum; the first row with the current code wins and
                // the loop stops there.
                for(int line = 1; line <= nNum; line++) {
                    theJIXComm.MoveToLine(line);
                    szDm = theJIXComm.GetItemValueFromID(140); //获取跟当前代码相同的股份信息
                    szSl = theJIXComm.GetItemValueFromID(201);
                    szGddm = theJIXComm.GetItemValueFromID(123);
                    if (mstrZqdm.equals(szDm)) {
                        if (szSl==null || szSl.length()==0) szSl = "0";
                        // Drops the fractional part of the quantity, e.g. "300.00" becomes "300".
                        szSl = ""+((int) Float.parseFloat(szSl));

                        //设置当前的股东代码到 theV2JyUserInfo
                        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                        if (theV2JyUserInfo != null) {
                            tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByGddm(szGddm);
                            if (gdInfo != null) {
                                theV2JyUserInfo.SetCurGdInfo(gdInfo);
                            }
                        }

                        break;
                    }
                }
            } else if (strType.equals("jskms_110")) {
                theJIXComm.MoveToFirst();
                String strKmsl = theJIXComm.GetItemValueFromID(201);

                if (strKmsl != null && strKmsl.length() != 0) {
                }
            } else if (strType.equals("gpwt_202")) {
                theJIXComm.MoveToFirst();
                String strRetInfo = theJIXComm.GetItemValueFromID(149);
                // An empty message item means success, so the order number from item 146 is shown
                // instead.
                if (strRetInfo.length() == 0) {
                    String strWtbh = theJIXComm.GetItemValueFromID(146);
                    tdxMessageBox("您的申请已提交，合同号是:"+strWtbh);
                } else {
                    tdxMessageBox(strRetInfo);
                }

                // Clearing and re-querying starts the 102 chain again, which refreshes the default
                // price.
                AfterWtJy();       //委托返回后清空输入并重新查询行情
            } else if (strType.equals("FLAG_RECEWT")) {
                mbLockJy = false;
            }
            // The parent also sees every reply type except sccx_102.
            nRetForMain = super.SetViewInfo(strType, theJIXComm);
        }
        return nRetForMain;
    }

    private void ClickEnter() {
        String szWtjg = mEditWtJg.getText().toString().trim();
        String szWtsl = mEditWtSl.getText().toString().trim();

        if (szWtjg.length()==0) {
            ToastTs("请输入委托价格");
        }else if (szWtsl.length()==0){
            ToastTs("请输入委托数量");
        } else {

            String szQrTs = "如果股东代码有误,请选择正确的股东代码.\r\n";

            // The limit-price warnings apply only to limit orders, since market orders hold SJWT
            // rather than a number.
            if (mWtTdxBjfs.mBjfsNo == 0) {
                try {
                    // Example: limit-up "11.00" and an entered "11.50" add the above-limit
                    // warning; both warnings only add text, and the dialog still opens.
                    if (Float.parseFloat(mszZtjg) < Float.parseFloat(szWtjg)) {
                        szQrTs = szQrTs+"委托价格大于涨停价，交易可能不成功.";
                    }
                    if (Float.parseFloat(szWtjg) < Float.parseFloat(mszDtjg)) {
                        szQrTs = szQrTs+"委托价格小于跌停价，交易可能不成功.";
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Codes not listed here show "ERR!" as the operation type.
            String szMmfx = "ERR!";
            if (mTdxMmbz == 0)
                szMmfx = "限价买入";
            else if (mTdxMmbz == 1)
                szMmfx = "限价卖出";
            else if (mTdxMmbz == 67)
                szMmfx= "市价买入";
            else if (mTdxMmbz == 68)
                szMmfx = "市价卖出";
            else if (mTdxMmbz == 69)
                szMmfx = "融资买入";
            else if (mTdxMmbz == 15)
                szMmfx = "担保品买入";
            else if (mTdxMmbz == 70)
                szMmfx = "融券卖出";
            else if (mTdxMmbz == 16)
                szMmfx = "担保品卖出";

            String szGdxx = "";
            tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
            if (theV2JyUserInfo != null) {
                szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
            }
            String szJldw = "";
            // The unit is added only after valid market parameters have loaded.
            if(mScInfo2.isValidate() == true)
                szJldw = mScInfo2.mstrJldw;
            String szCont = "请确认以下信息:\r\n\r\n"+"操作类别:"+szMmfx+"\r\n" +
                    "证券代码:"+mstrZqdm+"  "+mstrZqmc+"\r\n" +
                    "委托价格:"+szWtjg+"\r\n" +
                    "委托数量:"+szWtsl + szJldw+ "\r\n"+
                    "报价方式:"+mWtTdxBjfs.mstrBjfsDes + "\r\n" +
                    "股东代码:"+szGdxx + "\r\n\r\n"+
                    szQrTs;
            // Confirming this dialog comes back through onNotify as id 8194 and sends the order.
            tdxMessageBox(8194, "提示", szCont, "确定","取消");
        }
    }

    public void OnWtjy() {
        // Locks the button before sending; FLAG_RECEWT in SetViewInfo releases it.
        mbLockJy = true;
        String szWtjg = mEditWtJg.getText().toString().trim();
        String szWtsl = mEditWtSl.getText().toString().trim();

        if(mScInfo2.isValidate() == true && mScInfo2.mGzbz != -1) {

        }
        // Sends the editor texts as they stand together with the direction code and quote method
        // fixed by ResetJyData.
        mHqggJyWtViewCtroller.ReqGpwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo);
    }

    public void AfterWtJy() {
        // Clears both inputs before the new quote request refills the price.
        CleanCtrl();

        if (mHqggJyWtViewCtroller != null) {
            mHqggJyWtViewCtroller.ReqGghq102(mstrZqdm); //重新查询行情
        }
    }

    //----------------------------------------------------------------------------------------
    //清除 数据和界面
    @Override
    protected void CleanCtrl() {
        super.CleanCtrl();

        // Checked because CleanCtrl can run through SetCodeInfo before InitView creates the
        // editors.
        if (mEditWtJg != null)
            mEditWtJg.setText("");
        if (mEditWtSl != null)
            mEditWtSl.setText("");
    }
}
