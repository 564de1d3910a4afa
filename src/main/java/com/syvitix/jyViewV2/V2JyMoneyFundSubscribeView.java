/*
 * Builds the money-fund subscription screen and forwards its events to
 * V2JyMoneyFundSubscribeCtroller. Typing a six-character fund code starts a quote lookup. The
 * "sccx_102" reply fills in the fund name, picks the shareholder account that matches the fund's
 * market and requests subscription info; that reply shows the available funds and triggers a 110
 * request. Pressing the button checks the inputs and shows confirmation dialog 8194. When onNotify
 * reports that dialog with flag 1, OnWtjy locks the screen and sends the order, and the order's
 * reply unlocks it, clears the amount and refreshes the subscription info.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.tdxJyEditText;
import com.syvitix.jyViewV2.CfgDefine.tdxScinfo2;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

public class V2JyMoneyFundSubscribeView extends V2JyBaseView {
    private RelativeLayout gddmLayout,jjdmlayout,sgjelayout,keyonglayout;
    private TextView gddmTitleView;                             //股东代码label
    private TextView jjdmTitleView;                             //基金代码label
    private TextView sgjeTitleView;                              //申购金额label
    private TextView kyjeTitleView;                             //可用资金值
    private TextView kyzjitleView;                              //可用label
    private TextView keyongView;
    private TextView gddmView;
    /**
     * Bundle keys "140" and "141", the same numbers that carry the fund code and name as reply
     * items in SetViewInfo.
     */
    private String jjdmFlag = String.valueOf(140);
    private String jjdmmcFlag = String.valueOf(141);
    private TextView jjdmmcTitleView;
    /**
     * Fund code from setBundleData, put in the field when InitView builds it.
     */
    private String jjdmResult= "";

    private V2JyMoneyFundSubscribeCtroller mV2JyMoneyFundSubscribeCtroller;

    private final static String FLAG_MONEYFUNDSUB = "moneyfundsub";
    private final static String FLAG_MONEYFUNDBUTTON = "moneyfundbutton";
    private final static String FLAG_MONEYFUNDBUTTONFLAG = "moneyfundbuttonflag";
    /**
     * Fund name from the bundle or from the latest quote reply; the name popup opens only when
     * this is non-empty.
     */
    private String jjdmmcResult = "";

    private tdxJyEditText jjdmView = null;
    private Button sgButtom = null;
    private tdxJyEditText sgjeEditView = null;

    private TextView jjdmmcView = null;

    private ImageView mImageView = null;
    private LinearLayout mLinearLayout = null;

    /**
     * Set when an order is sent and cleared when its reply arrives. While it is set, the button
     * shows a toast instead of the confirmation dialog.
     */
    private boolean mbLockJy = false;
    /**
     * Market info of the looked-up fund; its account type selects the shareholder account.
     */
    private tdxScinfo2 mScInfo2;

    public V2JyMoneyFundSubscribeView(Context context) {
        super(context);
        mPhoneTobBarTxt = "货币基金申购";
        mScInfo2 = new tdxScinfo2();
        mPhoneTopbarType = 9;
        // InitView expects the base to have created a controller of this class from this name;
        // otherwise mV2JyMoneyFundSubscribeCtroller stays null.
        SetJyViewCtroller("V2JyMoneyFundSubscribeCtroller");
    }
    @Override
    public View InitView(Handler ahandler, Context context) {
        RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);
        if(mV2JyViewCtroller instanceof  V2JyMoneyFundSubscribeCtroller){
            mV2JyMoneyFundSubscribeCtroller = (V2JyMoneyFundSubscribeCtroller) mV2JyViewCtroller;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.money_fund_subscribe, null);
        gddmLayout = (RelativeLayout) view.findViewById(R.id.money_fund_subscribe_gddm_relativeLayout);
        LinearLayout.LayoutParams gpdmLp = (LinearLayout.LayoutParams)gddmLayout.getLayoutParams();
        // Row heights are 57.5 units scaled by the vertical rate, e.g. int(57.5 × 2.0) = 115 px at
        // a rate of 2.0.
        gpdmLp.height = (int) (57.5 * myApp.GetVRate());

        jjdmlayout = (RelativeLayout) view.findViewById(R.id.money_fund_subscribe_jjdm_relativeLayout);
        LinearLayout.LayoutParams jjdmLp = (LinearLayout.LayoutParams)jjdmlayout.getLayoutParams();
        jjdmLp.height = (int) (57.5 * myApp.GetVRate());

        sgjelayout = (RelativeLayout) view.findViewById(R.id.money_fund_subscribe_sgje_relativeLayout);
        LinearLayout.LayoutParams sgjeLp = (LinearLayout.LayoutParams)sgjelayout.getLayoutParams();
        sgjeLp.height = (int) (57.5 * myApp.GetVRate());


        gddmTitleView = (TextView) view.findViewById(R.id.money_fund_subscribe_gddm);
        gddmTitleView.setTextSize(myApp.GetFontSize1080_JZ(50.0F));

        jjdmTitleView = (TextView) view.findViewById(R.id.money_fund_subscribe_jjdm);
        jjdmTitleView.setTextSize(myApp.GetFontSize1080_JZ(50.0F));

        sgjeTitleView = (TextView) view.findViewById(R.id.money_fund_subscribe_sgje);
        sgjeTitleView.setTextSize(myApp.GetFontSize1080_JZ(50.0F));

        kyjeTitleView = (TextView) view.findViewById(R.id.money_fund_subscribe_value);
        kyjeTitleView.setTextSize(myApp.GetFontSize1080_JZ(48.0F));

        jjdmmcTitleView = (TextView) view.findViewById(R.id.money_fund_subscribe_jjdmmc_editview);
        jjdmmcTitleView.setTextSize(myApp.GetFontSize1080_JZ(50.0F));

        mLinearLayout = (LinearLayout) view.findViewById(R.id.money_fund_subscribe_layout);

        gddmView = (TextView) view.findViewById(R.id.money_fund_subscribe_gddm_editview);
        gddmView.setTextSize(myApp.GetFontSize1080_JZ(50.0F));
        // Shows the current shareholder account at build time; with no current user the field
        // keeps its layout text.
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(theV2JyUserInfo != null) {
            gddmView.setText(theV2JyUserInfo.mGdInfo.GetGdxx());
        }

        mImageView = (ImageView) view.findViewById(R.id.money_fund_subscribe_gddm_imageview);
        // The arrow click goes straight to the controller, which opens the shareholder list.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mV2JyMoneyFundSubscribeCtroller.onViewClick(arg0);
            }
        });

        jjdmView = (tdxJyEditText) view.findViewById(R.id.money_fund_subscribe_jjdm_editview);
        jjdmView.setTextSize(myApp.GetFontSize1080_JZ(50.0F));
        // The prefilled code is set before the watcher is attached, so on its own it does not
        // start a quote lookup.
        jjdmView.setText(jjdmResult);
        jjdmView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入满6位基金代码后查询行情
                if(jjdmView.getText().length() == 6){
                    // Only an exact length of 6 triggers a lookup: typing a seventh character
                    // sends nothing, and deleting back to six characters sends the lookup again.
                    mV2JyMoneyFundSubscribeCtroller.ReqGghq102(jjdmView.getText().toString().trim());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        keyongView = (TextView) view.findViewById(R.id.money_fund_subscribe_value_textview);

        sgButtom = (Button) view.findViewById(R.id.money_fund_subscribe_button);
        sgButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(!mbLockJy){
                    ClickEnter();
                }else{
                    ToastTs("出现未知错误!");
                }
            }
        });
        sgButtom.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelTxtColor"));
        sgButtom.setTextSize(myApp.GetFontSize1080_JZ(63.0F));
        LinearLayout.LayoutParams buttonLp = (LinearLayout.LayoutParams)  sgButtom.getLayoutParams();
        // The button height follows the same scaling as the rows, using 62.5 units.
        buttonLp.height = (int) (62.5 * myApp.GetVRate());

        sgButtom.setLayoutParams(buttonLp);

        jjdmmcView = (TextView) view.findViewById(R.id.money_fund_subscribe_jjdmmc_editview);
        jjdmmcView.setText(jjdmmcResult);
        jjdmmcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // With no fund name yet, a tap on the name field does nothing.
                if(jjdmmcResult.length() != 0 ){
                    V2DmmcPopupWindow popupwindow = new V2DmmcPopupWindow(mContext);
                    popupwindow.setData(jjdmmcResult);
                    popupwindow.createPopupWindow();
                    popupwindow.showPopupWindow(arg0,myApp);
                }
            }
        });

        sgjeEditView = (tdxJyEditText) view.findViewById(R.id.money_fund_subscribe_sgje_editview);
        sgjeEditView.setTextSize(myApp.GetFontSize1080_JZ(50.0F));

        mJyMainView.addView(view);
        // Margins are applied after addView and are skipped when the layout has no params.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mLinearLayout.getLayoutParams();
        if(lp != null ) {
            lp.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, JD_MARGIN_B);
            mLinearLayout.setLayoutParams(lp);
        }

        // Code 1 shows the text and makes the passed account current, code 2 only shows the text,
        // and any other code is ignored.
        mV2JyMoneyFundSubscribeCtroller.setMoneyFundSubscribeListener(new OnMoneyFundSubscribe() {
            @Override
            public void OnMoneyFundSubscribeListener(int what, String count, Object object) {
                switch (what) {
                    case 1:
                        gddmView.setText(count);
                        tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().SetCurGdInfo((tdxV2JyUserInfo.JyGdInfo)object);
                        break;
                    case 2:
                        gddmView.setText(count);
                        break;
                    default:
                        break;
                }
            }
        });

        return layout;
    }

    @Override
    public String GetJavaViewInfo(int nInfoType) {
        String retString = "";
        switch (nInfoType){
            case 1:
                retString = gddmView.getText().toString();
                break;
            case 2:
                retString = jjdmView.getText().toString();
                break;
            case 3:
                retString = sgjeEditView.getText().toString();
                break;
            case 4://可用资金（可用余额）
                retString = keyongView.getText().toString();
                break;
            default:
                retString = super.GetJavaViewInfo(nInfoType);
                break;

        }
        return retString;
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID){
            // Only dialog 8194, the confirmation opened by ClickEnter, with a second parameter of
            // 1 sends the order; every message still goes on to the base.
            case 1342177283: {
                if (param != null) {
                    int DialogId = Integer.valueOf(param.getParamByNo(0));
                    int DoFlag = Integer.valueOf(param.getParamByNo(1));
                    if (DoFlag == 1) {
                        switch (DialogId) {
                            case 8194:
                                OnWtjy();
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * The lock is set before sending, so button presses are refused until the reply's unlock mark
     * arrives.
     */
    public void OnWtjy() {
        mbLockJy = true;
        mV2JyMoneyFundSubscribeCtroller.onBtnOkClick();
    }

    /**
     * Checks the fund code first, then the amount, and shows a notice for the first one that is
     * empty. For example, code "123456" with name "ABC" appears as "123456  ABC" in the
     * confirmation text.
     */
    private void ClickEnter() {
        if(jjdmView.getText().toString().length() == 0){
            tdxMessageBox(8192, "提示", "请先输入基金代码", "确定", null);
        }else if(sgjeEditView.getText().toString().length() == 0){
            tdxMessageBox(8192, "提示", "请输入申购金额", "确定", null);
        }else {
            String gpdm = jjdmView.getText().toString() + "  " + jjdmmcView.getText().toString();
            String szCont = "请确认以下信息:\r\n\r\n"
                    + "操作类别:货币基金申购\r\n"
                    + "股票代码:" + gpdm + "\r\n"
                    + "申购金额:" + sgjeEditView.getText().toString()+ " 元\r\n"
                    + "股东代码:" + gddmView.getText().toString();
            tdxMessageBox(8194, "提示", szCont, "确定", "取消");
        }
    }



    @Override
    public void setBundleData(Bundle data) {
        // Keys missing from the bundle keep the earlier values.
        if(data.getString(jjdmFlag) != null) {
            jjdmResult = data.getString(jjdmFlag);
        }

        if(data.getString(jjdmmcFlag) != null){
            jjdmmcResult = data.getString(jjdmmcFlag);
        }
        super.setBundleData(data);
    }

    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        // The controller sends this mark before its error checks, so the lock is cleared whatever
        // the order's outcome.
        if(strType.equals(FLAG_MONEYFUNDBUTTONFLAG)){
            mbLockJy = false;
        }
        if(strType.equals(FLAG_MONEYFUNDSUB)) {
            theJIXComm.GetItemValueFromID(211);
            String kyzj = theJIXComm.GetItemValueFromID(301);
            // An empty item 301 is shown as "0", so the available-funds field is never left blank.
            if(kyzj.length() != 0) {
                keyongView.setText(kyzj);
            }else {
                keyongView.setText("0");
            }

            // This must come after setText, because the 110 request reads the available funds back
            // from this field.
            mV2JyMoneyFundSubscribeCtroller.ReqMoneyFundSubscribeCtroller_110();
        }
        if(strType.equals("sccx_102")){
            String strJjdm = theJIXComm.GetItemValueFromID(140);
            String nHbjjmc = theJIXComm.GetItemValueFromID(141);
            int nSetCode = theJIXComm.GetItemLongValueFromID(100);
            if(nHbjjmc.length() != 0){
                jjdmmcView.setText(nHbjjmc);
            }else {
                jjdmmcView.setText("");
            }
            jjdmmcResult = nHbjjmc;
            // The fund's market info (its account type), as the order screens load it from a quote.
            mScInfo2.LoadScInfo2(mV2JyMoneyFundSubscribeCtroller.GetScinfo2(nHbjjmc, strJjdm, nSetCode));
            // The screen switches accounts and requests subscription info only when the market
            // info is valid and the user holds an account of that type; otherwise the earlier
            // account and available funds stay.
            if(mScInfo2.isValidate()) {
                tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                if(theV2JyUserInfo != null) {
                    tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByZhlb(mScInfo2.mZhlb);
                    if(gdInfo != null) {
                        theV2JyUserInfo.SetCurGdInfo(gdInfo);
                        gddmView.setText(gdInfo.GetGdxx());
                        mV2JyMoneyFundSubscribeCtroller.ReqMoneyFundSubscribe_1124();
                    }
                }

            }
        }
        if(strType.equals(FLAG_MONEYFUNDBUTTON)){
            // Reached only for a successful order, since the controller forwards this mark only
            // then. The 1124 request that follows refreshes the available funds.
            tdxMessageBox(8192, "提示", "您的申请已委托处理", "确定", null);

            sgjeEditView.setText("");

            mV2JyMoneyFundSubscribeCtroller.ReqMoneyFundSubscribe_1124();
        }
        return super.SetViewInfo(strType, theJIXComm);
    }

    /**
     * 股东列表弹窗点击
     */
    public void setGddmmcSub(String gddm){
        gddmView.setText(gddm);
    }

    /**
     * Callback the controller holds: what is the action code, count the shareholder text to show,
     * and object the account for code 1.
     */
    public interface OnMoneyFundSubscribe{
        void OnMoneyFundSubscribeListener(int what, String count, Object object);
    }
}
