/*
 * Builds and drives an order screen that buys a security to repay a borrowed one: the user picks a
 * liability row or target, sets price and quantity, optionally designates one contract, confirms
 * in a dialog, and the order goes out through V2JyXyMqhqCtroller. Requests go to that controller,
 * and its answers come back as tagged JIXCommon results in SetViewInfo, which fills price limits,
 * available quantity and the shareholder. The selected code and name, the contract number, the
 * designate flag and the list rows are fields shared by list clicks, dialogs, confirmation text
 * and GetJavaViewInfo. After a submit the form stays locked until a "FLAG_RECEWT" result arrives.
 * InitView must run before the other methods, and the form only exists in phone style.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLXxpk;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxJywtGgInfo2;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxShzqHyxxCtrl;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.CfgDefine.tdxScinfo2;
import com.syvitix.jyViewV2.V2JyMqhkGpcx;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class V2JyXyMqhqView extends V2JyWtBaseView2 {
    /**
     * Keys for GetJavaViewInfo. Each selects one piece of form state that the native side reads
     * back; any other key falls through to the base view.
     */
    public  final static  int INFOTYPE_GPCODE = 1;
    public final static  int INFOTYPE_WTSL = 2;
    public final static  int INFOTYPE_WTJG = 3;
    public final static  int INFOTYPE_GPNAME = 4;
    public final static  int INFOTYPE_ZDWT = 5;
    public final static  int INFOTYPE_WTBH = 6;
    public final static  int INFOTYPE_GDDM = 7;
    public final static  int INFOTYPE_ZHLB = 8;

    /**
     * Message ids. onNotify handles only JAMSG_SETWTJG and JAMSG_SETWTJGRO from this group;
     * SetTradeInfo and ProcessTdxEditMax send JAMSG_SETLSH and JAMSG_ZQDMMAX, and setGdStrInfo
     * takes JAMSG_SETGDDM and JAMSG_SETZHLB as its type argument.
     */
    public final static  int JAMSG_SETWTJG = 0x00001001;
    public final static  int JAMSG_SETGDDM = 0x00001002;
    public final static  int JAMSG_SETBJFS = 0x00001003;
    public final static  int JAMSG_SETZQMC = 0x00001004;
    public final static  int JAMSG_SETZDWT = 0x00001005;
    public final static  int JAMSG_SETWTSL = 0x00001006;
    public final static  int JAMSG_SETWTJGRO = 0x00001008;
    public final static  int JAMSG_ZQDMMAX = 0x00001007;
    public final static  int JAMSG_SETZQDM = 0x00001009;
    public final static  int JAMSG_SETYHSL = 0x0000100A;
    public final static int JAMSG_REQZDWT = 0x0000100B;
    public final static  int JAMSG_SETLSH = 0x0000100C;
    public final static  int JAMSG_SETZHLB = 0x0000100D;

    /**
     * Dialog ids passed to tdxListViewDialog by showListDialog: DLG_XZGP for the stock list and
     * DLG_XZHY for the contract list.
     */
    public final  static  int DLG_XZGP = 0x00011112;
    public final  static  int DLG_XZHY = 0x00011113;

    private tdxJywtGgInfo2 mJyWtGgInfo2;

    private tdxEditText mEditZqdm = null;
    private tdxAdjustEdit mEditMrjg = null;
    private tdxTextView mTxtZdkr = null;
    private tdxAdjustEdit mEditWtsl = null;
    private tdxTextView mTxtZqmc = null;
    private CTRLXxpk mCtrlXxpk = null;
    private tdxLabel mLabelZqdm = null;
    private tdxLabel mLabelWtsl = null;
    private tdxTextView mTxtYhsl = null;
    private tdxTextView mEditKm = null;
    private UIViewBase mShzqChView = null;

    private  final static  int UIJYXYMQHQVIEW_TXTMRJG = 7;
    private  final static  int UIJYXYMQHQVIEW_EDITMRJG = 8;
    private  final static  int UIJYXYMQHQVIEW_WTSLDIALOG = 0x0004;
    private  final static  int UIJYXYMQHQVIEW_TXTWTSL = 11;
    private  final static  int UIJYXYMQHQVIEW_EDITWTSL = 12;
    private  final static  int UIJYXYMQHQVIEW_BTNCOMMBOX = 27;
    /**
     * Contract number for the order. It is empty unless a contract has been designated, and
     * getSzCont copies it into the controller as the order's contract reference.
     */
    private	 String mszLsh = "";
    /**
     * Set by OnWtjy when an order is sent and cleared by the "FLAG_RECEWT" result. While it is
     * set, the big button only shows a warning toast.
     */
    private boolean mbLockJy = false;

    private int mDrawableBound;
    private Drawable mCheckDrawable;
    private final static String FLAG_XYMQHQ = "mqhq";
    private final static String FLAG_MQHQ202 = "mqhq202";
    /**
     * Code passed in by SetTradeInfo. The "mqhqcx" result matches it, together with mszLsh, to
     * find the row whose shareholder should become current.
     */
    private String mZqCode = "";
    private String mszGddm = "";
    private String mStrGpjg = "";
    private String mstrWebParam = "";

    private tdxShzqHyxxCtrl mHkfsCtrl;
    private tdxShzqHyxxCtrl mHkbdCtrl;
    private int nCtrlHeight;

    // 是否指定合约
    private boolean mbCheck = false;
    private tdxTextView  mHyTxt;

    /**
     * Liability list under the form. Its rows arrive through the OnGetListDataListener and replace
     * mDataMapList.
     */
    private UITdxXyJyListView mJyListView;
    /**
     * Rows of the last list result, keyed by field id; 140 holds the code, 141 the name, and 146
     * or 759 the contract number depending on the query function. List-click positions index into
     * this list.
     */
    private List<ArrayMap<Integer, String>> mDataMapList;
    private String[] mHeadLabelStr;
    private String[] mHeadLabelFuncStr;
    private String  mStrFuncAndName;

    private String mStrZqdm = "";
    private String mStrZqmc = "";
    private String mszZhlb = "";

    /**
     * Used as view ids for the target row and the contract text, so showListDialog can tell which
     * one was clicked.
     */
    private static final int GPMC = 0X00003002;
    private static final int HKHY = 0X00003004;
    private final static  int SET_WTJG = 0X00002002;
    private final static  int SET_BJFS = 0X00002003;

    private tdxZdyTextView mBjfs;
    private String mstrBtnTxt = "买券还券";

    /**
     * Built in step with mDataMapList on every list result. Index i in all four collections
     * describes row i, which lets the list dialogs map a picked position back to a code or a
     * contract.
     */
    private JSONArray  mGpxxJsonArr;
    private List<V2JyMqhkGpcx> mGpxxList ;
    private JSONArray mHybhJsonArr;
    private List<String>  mHybhList ;
    private tdxTextView mKmslTxt;
    private tdxTextView mYhslTxt;//应还数量
    private String mszZSJ;
    private String mszNowPrice;

    /**
     * Market flag from field 100 of the last "sccx_102" result.
     */
    private int mScFlag;

    /**
     * Current price mode. Mode 0 is a limit price the user can edit; any other mode shows the
     * market-order text and disables the price edit.
     */
    private tdxBjfsMan.tdxBjfs mTdxBjfs;
    private tdxScinfo2 mScInfo2;

    private int nLeftMargin;
    private int nTopMargin;

    /**
     * Stores the view reference only; nothing else in this class reads it.
     */
    public void SetShzqChView(UIViewBase aViewBase)
    {
        mShzqChView = aViewBase;
    }

    /**
     * The controller name goes to the base class before InitView, which is what lets InitView cast
     * mV2JyViewCtroller to V2JyXyMqhqCtroller.
     */
    public V2JyXyMqhqView(Context context) {
        super(context);
        SetJyViewV3Ctroller("V2JyXyMqhqCtroller");
        mScInfo2 = new tdxScinfo2();
    }


    /**
     * Starts each build with empty selection lists, lets the base class make the root layout, and
     * keeps a typed controller reference. The default price mode has to be loaded before
     * initPhoneStyle, because the mode control shows its description. Outside phone style no form
     * is built, so the edits, list and controller listener stay unset.
     */
    @Override
    public View InitView(Handler ahandler, Context context) {
        mDataMapList = new ArrayList<>();
        mGpxxList = new ArrayList<>();
        mHybhList = new ArrayList<>();

        RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);

        if (mV2JyViewCtroller instanceof V2JyXyMqhqCtroller) {
            mV2JyXyMqhqCtroller = (V2JyXyMqhqCtroller) mV2JyViewCtroller;
        }

        mTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();

        mHandler = ahandler;

        if (myApp.IsPhoneStyle()) {
            initPhoneStyle(context);
            layout.removeView(mLayoutBottom);
        }

        return layout;
    }

    private V2JyXyMqhqCtroller mV2JyXyMqhqCtroller;
    /**
     * Builds the phone form top to bottom: contract toggle, target row, price mode, price, quote
     * info, quantity, and the available/owed line. The depth quote panel sits on the right, then
     * the submit button and the liability list. Finally it hooks list clicks, list data and
     * controller callbacks into the shared selection fields. All sizes scale by the app's
     * horizontal or vertical rate.
     */
    private void initPhoneStyle(Context context) {
        float nTxtSize = myApp.GetNormalSize() * 0.8f;

        // With a rate of 1.0, rows are 45 px high and the check icon is 20 px square; the left
        // column is 325 px wide and holds 300 px rows.
        nCtrlHeight = (int) (45 * myApp.GetHRate());
        mDrawableBound = (int) (20 * myApp.GetHRate());
        LinearLayout layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout layoutTop = new LinearLayout(mContext);
        layoutTop.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout layoutLeft = new LinearLayout(mContext);
        layoutLeft.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams LP_left = new LinearLayout.LayoutParams((int) (325 * myApp.GetHRate()), LinearLayout.LayoutParams.WRAP_CONTENT);
        nLeftMargin = (int) (15 * myApp.GetHRate());
        nTopMargin = (int) (8 * myApp.GetVRate());
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                (int) (300 * myApp.GetHRate()), nCtrlHeight);
        LP_childlayout.setMargins(nLeftMargin, nTopMargin, 0, 0);

        // 合约编号Check
        LinearLayout hyLayout = new LinearLayout(mContext);
        TextView hyCheck = new TextView(mContext);
        hyCheck.setBackgroundDrawable(myApp.GetResDrawable("adjusteditbox"));
        LinearLayout.LayoutParams lp_hyCheck = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_hyCheck.weight = 1.6f;
        hyCheck.setText("指定合约");
        hyCheck.setGravity(Gravity.CENTER);
        mCheckDrawable = myApp.GetResDrawable("xyhy_uncheck");
        mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
        hyCheck.setCompoundDrawables(mCheckDrawable, null, null, null);
        hyCheck.setPadding(nLeftMargin, 0, 0, 0);
        // Switches between automatic repayment order and designated contract. Unchecking also
        // clears mszLsh, so a contract picked earlier is never sent with an automatic order.
        // Checking leaves mszLsh empty until a list click or the contract dialog fills it;
        // ProcessBtnOk rejects the order until then.
        hyCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mbCheck) {
                    mCheckDrawable = myApp.GetResDrawable("xyhy_uncheck");
                    mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
                    ((TextView) v).setCompoundDrawables(mCheckDrawable, null, null, null);
                    mHyTxt.setText("系统自动顺序还券");
                    mszLsh = "";
                    mbCheck = false;
                } else {
                    mCheckDrawable = myApp.GetResDrawable("xyhy_check");
                    mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
                    ((TextView) v).setCompoundDrawables(mCheckDrawable, null, null, null);
                    mHyTxt.setText("请指定合约");
                    mbCheck = true;
                }
            }
        });
        hyCheck.setTextColor(myApp.GetTdxColorSetV2().GetTradeRepay2Color("ListTxtColor"));
        hyCheck.setTextSize(myApp.GetTextSize(nTxtSize));
        // The toggle is shown only when the MQHQZDHY setting is 0. Otherwise mbCheck can never
        // become true, and every order uses automatic order.
        if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "MQHQZDHY", 0) == 0)
            hyLayout.addView(hyCheck, lp_hyCheck);

        mHyTxt = new tdxTextView(mContext, 1);
        mHyTxt.setBackgroundDrawable(myApp.GetResDrawable("adjusteditbox"));
        LinearLayout.LayoutParams lp_hyTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_hyTxt.weight = 1.0f;
        mHyTxt.setText("系统自动顺序还款");
        mHyTxt.setTextSize(nTxtSize);
        // This id makes showListDialog open the contract list when this text is routed there.
        mHyTxt.setId(HKHY);
        hyLayout.addView(mHyTxt, lp_hyTxt);

        layoutLeft.addView(hyLayout, LP_childlayout);


        //还券标的
        mHkbdCtrl = new tdxShzqHyxxCtrl(mContext,1,0);
        mHkbdCtrl.SetLabelTxt(0, "证券代码");
        mHkbdCtrl.SetTxt(0, "证券名称");
        mHkbdCtrl.setRowBackground(myApp.GetResDrawable("adjusteditbox"),0);
        layoutLeft.addView(mHkbdCtrl.GetShowView(), LP_childlayout);
        mHkbdCtrl.GetShowView().setId(GPMC);

        mBjfs = new tdxZdyTextView(mContext);
        mBjfs.setId(SET_BJFS);
        mBjfs.setTextSize(nTxtSize);
        mBjfs.setText(mTdxBjfs.mstrBjfsDes);
        mBjfs.setTextColor(myApp.GetTdxColorSetV2().GetTradeRepay2Color("ListTxtColor"));
        mBjfs.SetCommBoxBkg("commbox", "commbox_p");

        // Price-mode taps go to the controller; a chosen mode comes back through SetTdxBjfs.
        mBjfs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mV2JyXyMqhqCtroller != null)
                    mV2JyXyMqhqCtroller.onViewClick(v);
            }
        });
        mBjfs.setTextAlign(4352);

        layoutLeft.addView(mBjfs, LP_childlayout);


        // 买价
        tdxLabel LabelMrjg = new tdxLabel(context,this);
        LabelMrjg.setId(UIJYXYMQHQVIEW_TXTMRJG);
        LabelMrjg.SetLabelText("买入价格:");
        LabelMrjg.setLabelWidth(0);
        mEditMrjg = new tdxAdjustEdit(context, this, mHandler);
        mEditMrjg.setId(UIJYXYMQHQVIEW_EDITMRJG);
        mEditMrjg.setTextSize(nTxtSize);
        mEditMrjg.setHint("买入价");
        mEditMrjg.SetAdjustType(2);
        mEditMrjg.SetTdxType(3);
        mEditMrjg.setGravity(Gravity.CENTER);
        LabelMrjg.SetLabelView(mEditMrjg.GetLayoutView());
        layoutLeft.addView(LabelMrjg.GetLabelView(),LP_childlayout);

        //初始化 信息区
        mJyWtGgInfo2 = new tdxJywtGgInfo2(context,this,false);
        // The quote info strip is two thirds of the screen wide and half a row high. SetViewInfo
        // fills its limit-up, limit-down and change fields from the "sccx_102" result.
        LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams((myApp.GetWidth() * 2 / 3),nCtrlHeight/2);
        LP_GpInfo2.setMargins(nLeftMargin, nTopMargin,0,0);
        layoutLeft.addView(mJyWtGgInfo2.GetShowView(),LP_GpInfo2);



        // 委托数量
        mLabelWtsl = new tdxLabel(context,this);
        mLabelWtsl.setId(UIJYXYMQHQVIEW_TXTWTSL);
        mLabelWtsl.SetLabelText("买入数量:");
        mLabelWtsl.setLabelWidth(0);
        mEditWtsl = new tdxAdjustEdit(context, this, mHandler);
        mEditWtsl.setId(UIJYXYMQHQVIEW_EDITWTSL);
        mEditWtsl.setTextSize(nTxtSize);
        mEditWtsl.SetTdxType(1);
        mEditWtsl.setHint("买入量");
        mEditWtsl.setGravity(Gravity.CENTER);
        mLabelWtsl.SetLabelView(mEditWtsl.GetLayoutView());

        layoutLeft.addView(mLabelWtsl.GetLabelView(),LP_childlayout);

        //可买 及应还数量。
        LinearLayout kmyhLayout =new LinearLayout(mContext);
        kmyhLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp_kmyh = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nCtrlHeight/2);
        lp_kmyh.setMargins(nLeftMargin, nTopMargin,0,0);
        LinearLayout kmLayout =new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_kmlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nCtrlHeight/2);
        lp_kmlayout.weight = 1f;
        kmLayout.setOrientation(LinearLayout.HORIZONTAL);
        tdxTextView kmLabel = new tdxTextView(mContext,1);
        LinearLayout.LayoutParams lp_yhlabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        kmLabel.setText("可买");
        kmLabel.SetPadding(0, 0, 0, 0);
        kmLabel.setGravity(Gravity.LEFT|Gravity.CENTER);
        kmLabel.setTextSize(myApp.GetNormalSize() * 0.75f);
        kmLayout.addView(kmLabel,lp_yhlabel);
        // Filled by the "mqhq" result, field 201.
        mKmslTxt = new tdxTextView(mContext,1);
        mKmslTxt.setTextSize(myApp.GetNormalSize() * 0.7f);
        mKmslTxt.setGravity(Gravity.CENTER_VERTICAL);
        kmLayout.addView(mKmslTxt);

        kmyhLayout.addView(kmLayout,lp_kmlayout);
        LinearLayout yhLayout =new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_yhlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nCtrlHeight/2);
        lp_yhlayout.weight = 1f;
        yhLayout.setOrientation(LinearLayout.HORIZONTAL);
        tdxTextView yhLabel = new tdxTextView(mContext,1);
        LinearLayout.LayoutParams lp_khlabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        yhLabel.setText("应还");
        yhLabel.SetPadding(0, 0, 0, 0);
        yhLabel.setGravity(Gravity.LEFT|Gravity.CENTER);
        yhLabel.setTextSize(myApp.GetNormalSize() * 0.75f);
        yhLayout.addView(yhLabel,lp_khlabel);
        // Filled from field 5538 when a row from query function 3234 is clicked.
        mYhslTxt = new tdxTextView(mContext,1);
        mYhslTxt.setTextSize(myApp.GetNormalSize() * 0.7f);
        mYhslTxt.setGravity(Gravity.CENTER_VERTICAL);
        yhLayout.addView(mYhslTxt);

        layoutLeft.addView(kmyhLayout,lp_kmyh);


        layoutTop.addView(layoutLeft, LP_left);

        // Makes the depth panel match the left column. With both rates 1.0 and nCtrlHeight 45:
        // 45*5 + 8*7 + 22 + 30 = 333 px high. With a 1080 px screen: 1080 - 325 - 10 = 745 px
        // wide.
        int pkHeight = nCtrlHeight * 5 + nTopMargin * 7 + nCtrlHeight / 2 +
                (int)(30 * myApp.GetVRate());
        int pkWidth = myApp.GetWidth()
                - (int)(325 * myApp.GetHRate())
                - (int)(10 * myApp.GetHRate());
        LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(pkWidth, pkHeight);
        LP_xxpk.rightMargin = (int) (10 * myApp.GetHRate());
        layoutTop.addView(InitXxpkView(pkWidth, pkHeight), LP_xxpk);

        layoutScroll.addView(layoutTop);

        InitGuideView();

        //init ViewButton
        tdxButton btnComm = new tdxButton(context);
        btnComm.SetResName("btn_commbox","btn_commbox");
        btnComm.setId(UIJYXYMQHQVIEW_BTNCOMMBOX);
        btnComm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenSingleDialog(nNativeViewPtr,
                        4, "选择仓位",0, null, "取消",
                        8388608);
            }
        });


        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
        LP_btn.setMargins(nLeftMargin, JD_MARGIN_T, nLeftMargin, 0);
        mBtnOkBig = new tdxButton(mContext);
        // The lock stops a second submit while an order is still waiting for its reply. Only the
        // "FLAG_RECEWT" result releases it.
        mBtnOkBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mbLockJy)
                    ProcessBtnOk();
                else
                    ToastTs("谨慎委托,避免连续操作,而出现未知错误!");
            }
        });
        // mstrBtnTxt is read here, so setBundleData has to run before InitView for a configured
        // title to show on the button.
        mBtnOkBig.setText(mstrBtnTxt);
        mBtnOkBig.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelTxtColor"));
        mBtnOkBig.setTextSize(myApp.GetNormalSize());
        // This later color call wins, so the button text is white.
        mBtnOkBig.setTextColor(Color.WHITE);
        layoutScroll.addView(mBtnOkBig, LP_btn);

        // The default header labels and the default field list both have four entries: "141:140"
        // shows the name and code, followed by the three numeric fields.
        mHeadLabelStr = myApp.getXYJYLabel(GetCurJyQsID(),
                "XYMQHQHEADER", "名称/代码,合约开仓数量,未还数量,合约状态");


        // The default query is function 3234 with a display name. The list reports which function
        // produced the data, and that changes which field holds the contract number.
        mStrFuncAndName = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYMQHQQUERY","3234,融券负债");

        mHeadLabelFuncStr = myApp.getXYJYLabel(GetCurJyQsID(),
                "XYMQHQFUNC", "141:140,5551,5538,5541");


        LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_list.topMargin = (int) (15 * myApp.GetVRate());
        mJyListView = new UITdxXyJyListView(mContext);
        mJyListView.setLabelFuncAndNameArr(mHeadLabelStr,mHeadLabelFuncStr);
        mJyListView.setFuncStrAndNames(mStrFuncAndName);
        mJyListView.InitView(mHandler, context);
        // Copies the clicked row's code and name into the selection and asks the controller for
        // the quote of that code. When a contract is designated, it also takes the row's contract
        // number: field 146 for query 3204, otherwise 759. Example: in a 3234 row with 5538="300",
        // the owed text becomes "300 股". A null data list is ignored by getListData, so positions
        // refer to the last non-null result.
        mJyListView.setOnListItemClickListener(new UITdxXyJyListView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int queryFunc, int position) {
                if (mDataMapList.size() != 0) {
                    mStrZqdm = mDataMapList.get(position).get(140);
                    mStrZqmc = mDataMapList.get(position).get(141);
                    mHkbdCtrl.SetLabelTxt(0,mStrZqdm);
                    mHkbdCtrl.SetTxt(0,mStrZqmc);

                    if(queryFunc==3234)
                        mYhslTxt.setText(mDataMapList.get(position).get(5538) + " 股");

                    mV2JyXyMqhqCtroller.ReqGghq102(mStrZqdm);
                    if(mbCheck) {
                        String szHybh;
                        if (queryFunc == 3204)
                            szHybh = mDataMapList.get(position).get(146);
                        else
                            szHybh = mDataMapList.get(position).get(759);
                        mszLsh = szHybh;

                        mHyTxt.setText(szHybh);
                    }
                }
            }
        });


        mJyListView.setOnGetListDataListener(new UITdxXyJyListView.OnGetListDataListener() {
            @Override
            public void getListData(List<ArrayMap<Integer, String>> dataMapList, int qryFunc) {
                if(dataMapList!=null)
                {
                    mDataMapList = dataMapList;
                    mHybhJsonArr = new JSONArray();
                    mGpxxJsonArr = new JSONArray();
                    mGpxxList.clear();
                    mHybhList.clear();
                    for(int i=0;i<mDataMapList.size();i++)
                    {
                        String   szZqmc   = mDataMapList.get(i).get(141);
                        String   szZqdm   = mDataMapList.get(i).get(140);

                        String szHybh;
                        if(qryFunc==3204)
                            szHybh = mDataMapList.get(i).get(146);
                        else
                            szHybh = mDataMapList.get(i).get(759);

                        V2JyMqhkGpcx gpxx = new V2JyMqhkGpcx();
                        gpxx.setGpdm(szZqdm);
                        gpxx.setGpmc(szZqmc);
                        mGpxxList.add(gpxx);
                        mHybhList.add(szHybh);

                        mGpxxJsonArr.put(szZqdm + "  " + szZqmc);
                        mHybhJsonArr.put(szZqmc+" "+szHybh);
                    }
                }

            }
        });

        layoutScroll.addView(mJyListView.GetShowView(), LP_list);

        mJyMainView.addView(layoutScroll);

        // 看看是否有webView标准合约参数传入
        if (mstrWebParam != null) {
            String[] szParamArray = mstrWebParam.split(",", 5);
            if (szParamArray.length == 5) {
            }
        }

        // Controller callback: what=1 writes data into the price edit and what=2 into mEditKm when
        // that view exists. Other values are ignored.
        mV2JyXyMqhqCtroller.setMqhqListener(new OnMqhqListener() {
            @Override
            public void OnMqhqClickListener(int what, String data) {

                switch (what)
                {
                    case  1:
                        mEditMrjg.setText(data);
                        break;
                    case 2:
                        if (mEditKm != null)
                            mEditKm.setText(data);
                        break;
                }
            }
        });



    }

    /**
     * Checks run in order and the first failure stops with one message: controller present, code
     * selected, price non-empty, quantity non-empty, contract chosen when designating, and at most
     * one decimal point. "1.2.3" has its first dot at 1 and its last at 3, so it is rejected;
     * "12.5" and "125" pass because both indexes match (1 and 1, or -1 and -1). Passing opens the
     * confirmation dialog, and the order is only sent when that dialog reports back through
     * onNotify.
     */
    private void ProcessBtnOk() {
        if (mV2JyXyMqhqCtroller != null) {
            if (mStrZqdm.length() == 0) {
                ToastTs("请选择股票代码");
            } else {
                if (mEditMrjg.getText().toString().trim().length() == 0) {
                    ToastTs("请输入价格");
                } else {
                    if (mEditWtsl.getText().toString().trim().length() == 0) {
                        tdxMessageBox(8192, "提示", "请输入委托数量", "确定", null);
                    } else {
                        if (mbCheck && TextUtils.isEmpty(mszLsh)) {
                            ToastTs("您还没有指定合约");
                            return;
                        }
                        String szHkje = mEditMrjg.getText().toString().trim();
                        int nFirstIndex = szHkje.indexOf(".");
                        int nLastIndex = szHkje.lastIndexOf(".");
                        if(nFirstIndex!=nLastIndex)
                        {
                            ToastTs("请输入正确的价格");
                        }
                        else {
                            String szCont = getSzCont();
                            ShowViewEditDialog("提示", szCont, "取消", "确定");
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the confirmation text and also sets the controller's contract reference as a side
     * effect: mszLsh when designating, otherwise empty. Any caller of this method therefore
     * updates what the next order will carry. The shareholder line comes from the current user's
     * shareholder info, not from mszGddm.
     */
    private String getSzCont() {
        String hkhy;
        if (mbCheck) {
            hkhy = "合约编号：" + mszLsh + "\r\n";
            mV2JyXyMqhqCtroller.setMqhqWtbh(mszLsh);
        } else {
            hkhy = "还款方式：系统自动顺序还款 \r\n";
            mV2JyXyMqhqCtroller.setMqhqWtbh("");
        }
        String szGdxx = "";
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
        }
        String szCont = "请确认以下信息:\r\n\r\n操作类别：买券还券\r\n股票代码："
                + mStrZqdm
                + "\r\n股票名称：" + mStrZqmc
                + "\r\n股票价格：" + mEditMrjg.getText().toString()
                + "\r\n委托数量：" + mEditWtsl.getText().toString().trim()
                + "  股\r\n" + hkhy + "股东代码：" + szGdxx
                + "\r\n\r\n(如果股东代码错误，请选择正确的股东)";
        return szCont;
    }

    @Override
    public void OnWtjy() {
        if (mV2JyXyMqhqCtroller != null) {
            // 点击确定后 委托后锁定页面。不允许再次点击委托
            mbLockJy = true;
            mV2JyXyMqhqCtroller.onBtnOkClick();
        }
    }

    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        // 委托回报返回后解除锁定
        if (strType.equals("FLAG_RECEWT")) {
            mbLockJy = false;
            DismissJywtDialog();

        }
        if (strType.equals("mqhqcx")) {
            int nNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            // Rows are 1-based here, hence the loop from 1 through nNum inclusive.
            for (int i = 1; i <= nNum; i++) {
                theJIXComm.MoveToLine(i);
                String szDm = theJIXComm.GetItemValueFromID(140);
                String szGddm = theJIXComm.GetItemValueFromID(123);
                String szHybh = theJIXComm.GetItemValueFromID(146);
                String szYhsl =  theJIXComm.GetItemValueFromID(5538);
                // mszGddm is overwritten on every row checked. After the loop it holds the
                // matching row's shareholder, or the last row's if none matched.
                mszGddm = szGddm;
                if (mZqCode.equals(szDm) && szHybh.equals(mszLsh)) {

                    double dYhsl = Double.parseDouble(szYhsl);
                    int i1 = (int)dYhsl;
                    tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                    if (theV2JyUserInfo != null && mszGddm != null && mszGddm.length() != 0) {
                        tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByGddm(szGddm);
                        if (gdInfo != null) {
                            theV2JyUserInfo.SetCurGdInfo(gdInfo);
                        }
                    }
                    mV2JyXyMqhqCtroller.ReqGghq102(mZqCode);
                    break;
                }
            }
        }

        if(strType.equals(FLAG_XYMQHQ))//可买数量
        {
            String  strKmsl = theJIXComm.GetItemValueFromID(201);

            // An empty value or a single space shows as zero. Otherwise the number is truncated:
            // "1500.00" becomes 1500 股.
            if(TextUtils.isEmpty(strKmsl) || strKmsl.equals(" "))
            {
                mKmslTxt.setText("0"+"  股");
            }
            else {
                double dKmsl = Double.parseDouble(strKmsl);
                int nKmsl = (int)dKmsl;
                mKmslTxt.setText(nKmsl+" 股");
            }
        }

        if (strType.equals("sccx_102")) {
            theJIXComm.MoveToFirst();
            // Field 100 is the market flag. It drives the callback, the list's price modes, the
            // stock-info lookup and, further down, the shareholder fallback.
            int nScflag = theJIXComm.GetItemLongValueFromID(100);
            mScFlag = nScflag;
            String strZqdm = theJIXComm.GetItemValueFromID(140);
            String strZqmc = theJIXComm.GetItemValueFromID(141);
            SendCallBackMsg(strZqdm,strZqmc,nScflag+"");
            mV2JyXyMqhqCtroller.SetListCurABBjfs(nScflag);
            String szJsonParam = mV2JyXyMqhqCtroller.GetScinfo2(strZqmc,strZqdm,nScflag);

            // Without stock info there is no price coefficient for the limits. The method returns
            // 0 here, skips the rest including the base handler, and the form keeps its old price.
            if (szJsonParam == null || (szJsonParam != null && szJsonParam.length() <= 0)) {
                ToastTs("股票信息查询失败!");
                return 0;
            }
            mScInfo2.LoadScInfo2(szJsonParam);

            String strClose = theJIXComm.GetItemValueFromID(946);
            // 计算涨停价和跌停价
            String mszZtjg = mV2JyXyMqhqCtroller.GetTPPrice(strZqmc, strZqdm, nScflag, strClose, 1, mScInfo2.mXs);
            String mszDtjg = mV2JyXyMqhqCtroller.GetTPPrice(strZqmc, strZqdm, nScflag, strClose, 0, mScInfo2.mXs);

            mJyWtGgInfo2.SetDt(mszDtjg);
            mJyWtGgInfo2.SetZt(mszZtjg);
            mszNowPrice = theJIXComm.GetItemValueFromID(949);
            //现价
            mJyWtGgInfo2.SetZf(mszNowPrice,strClose,mScInfo2.mXs);
            // Fields 930, 949 and 946 are the three candidate prices that setMrjg tries in that
            // order.
            mStrGpjg = theJIXComm.GetItemValueFromID(930);
            mszZSJ = theJIXComm.GetItemValueFromID(946);
            mszGddm = theJIXComm.GetItemValueFromID(123);
            mszZhlb = theJIXComm.GetItemValueFromID(125);
            // With no shareholder in the result, falls back to the user's shareholder for this
            // market flag. That also updates the shareholder box and takes the account type from
            // the shareholder's domain.
            if(mszGddm.length() == 0){
                tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                if(theV2JyUserInfo !=null) {
                    tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByZhlb(nScflag);
                    if(gdInfo!=null) {
                        theV2JyUserInfo.SetCurGdInfo(gdInfo);
                        if(mCommGddm!=null)
                            mCommGddm.setText(gdInfo.GetGdxx());
                        mszGddm = gdInfo.mstrGddm;
                        mszZhlb = gdInfo.mGddomain+"";
                    }
                }
            }

            setMrjg();

            mV2JyXyMqhqCtroller.ReqXyMqhq_110();
        }
        // Confirms submission with field 146 of the reply, clears the form and reloads the list
        // and the "110" request, so the owed and available amounts reflect the new order.
        if (strType.equals(FLAG_MQHQ202)) {
            tdxMessageBox(8192, "提示", "操作委托已提交,合同号是" + theJIXComm.GetItemValueFromID(146), "确定", null);
            CleanViewData();
            mJyListView.sendRequest();
            mV2JyXyMqhqCtroller.ReqXyMqhq_110();
        }
        return super.SetViewInfo(strType, theJIXComm);
    }

    // 设置买入价：依次尝试股票价格、现价、昨收价，都无效则为0.00
    private void setMrjg() {
        boolean isJgset = false;
        if(mStrGpjg!=null &&  !mStrGpjg.isEmpty()){
            isJgset = setGpjg(mStrGpjg);
        }
        if(!isJgset){
            if(mszNowPrice!=null &&  !mszNowPrice.isEmpty() ){
                isJgset = setGpjg(mszNowPrice);
            }
        }
        if(!isJgset){
            if(mszZSJ!=null &&  !mszZSJ.isEmpty() ){
                isJgset = setGpjg(mszZSJ);
            }
        }
        if(!isJgset){
            mEditMrjg.setText("0.00");
        }
    }

    /**
     * Parse failures count as zero, and zero is never written, so the caller moves on to the next
     * candidate. Written values go through Double's string form: "10.50" shows as "10.5" and "12"
     * shows as "12.0".
     */
    private boolean setGpjg(String szGpjg) {
        boolean bRet = false;
        double dGpjg = 0;
        try {
            dGpjg = Double.parseDouble(szGpjg);
        } catch (Exception e) {
            dGpjg = 0;
            bRet = false;
        }
        if (dGpjg != 0) {
            mEditMrjg.setText(dGpjg + "");
            bRet = true;
        }
        return bRet;
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null) {
            mstrWebParam = data.getString("param2");
            String strName = data.getString("name");
            if (strName != null && !strName.isEmpty()) {
                mPhoneTobBarTxt = strName;
            }
        }

        if (mTdxBaseItemInfo != null) {
            mstrBtnTxt = mTdxBaseItemInfo.mstrTitle;
        }
    }

    // 外部调用设置委托的信息
    public void SetTradeInfo(String szCode, String szName, String szHyNo, String szNum, String szLx) {
        CleanCtrl();
        if (mEditZqdm != null)
            mEditZqdm.setText(szCode);
        if (mTxtZqmc != null)
            mTxtZqmc.setText(szName+"("+szCode+")");
        if (mTxtYhsl != null)
            mTxtYhsl.setText(szNum);

        tdxParam aParam = new tdxParam();
        mszLsh = szHyNo;
        mZqCode = szCode;
        if (mHkfsCtrl != null && szHyNo != null && szHyNo.length() > 0) {
            mHkfsCtrl.SetLabelTxt(0,"还款合约");
            mHkfsCtrl.SetTxt(0, szHyNo);
        } else if (mHkfsCtrl != null) {
            mHkfsCtrl.SetTxt(0,"系统自动顺序还劵");
        }
        mHkbdCtrl.SetLabelTxt(0,szCode);
        mHkbdCtrl.SetTxt(0,szName);
        // Slot 0 with type 3 carries mszLsh as text for the JAMSG_SETLSH notification below.
        aParam.setTdxParam(0, 3, mszLsh);
        mV2JyXyMqhqCtroller.ReqMqhq_3204();
        if (mCtrlXxpk != null)
            mCtrlXxpk.SetStkInfo(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mGddomain, szCode);
        OnViewNotify(JAMSG_SETLSH, aParam);
        OnViewNotify(JAMSG_ZQDMMAX, null);
    }

    @Override
    protected void ProcessEditMaxDel(int nEditId) {
    }

    @Override
    protected void DisableCtrl() {
        super.DisableCtrl();
        if (mEditZqdm != null)
            mEditZqdm.SetReadOnly(true);
    }

    @Override
    protected void EnableCtrl() {
        super.EnableCtrl();
        if (mEditZqdm != null)
            mEditZqdm.SetReadOnly(false);
        // The price edit is re-enabled only while its adjust state allows it, so a read-only
        // setting from JAMSG_SETWTJGRO survives a general enable.
        if (mEditMrjg.IsAdjustEditEnable())
            mEditMrjg.SetEnableCtrl(true);
    }

    @Override
    protected void ProcessTdxEditMax(int nEditId, String szData) {
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 0, String.valueOf(nEditId));
        param.setTdxParam(1, 3, szData);
        OnViewNotify(JAMSG_ZQDMMAX, param);
    }

    @Override
    protected void CleanCtrl() {
        super.CleanCtrl();
    }

    @Override
    public String GetJavaViewInfo(int nInfoType) {
        String mStrZqdm;
        switch (nInfoType) {
            case INFOTYPE_GPCODE:
                mStrZqdm = this.mStrZqdm;
                break;
            case INFOTYPE_ZDWT:
                mStrZqdm = mEditKm != null ? mEditKm.getText().toString().trim() : "";
                break;
            case INFOTYPE_WTBH:
                mStrZqdm = mszLsh;
                break;
            case INFOTYPE_GDDM:
                mStrZqdm = mszGddm;
                break;
            case INFOTYPE_ZHLB:
                mStrZqdm = mszZhlb;
                break;
            case INFOTYPE_GPNAME:
                mStrZqdm = mStrZqmc;
                break;
            case INFOTYPE_WTSL:
                mStrZqdm = mEditWtsl.getText().toString().trim();
                break;
            case INFOTYPE_WTJG:
                mStrZqdm = mEditMrjg.getText().toString().trim();
                break;
            default:
                mStrZqdm = super.GetJavaViewInfo(nInfoType);
                break;
        }
        return mStrZqdm;
    }


    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID) {

             case JAMSG_SETWTJG: {
                // Only a two-parameter message whose first parameter is text (type 3) sets the
                // price; a null value is skipped.
                if (param.getParamNum() == 2) {
                    if (param.getParamTypeByNo(0) == 3) {
                        String strCont = param.getParamByNo(0);
                        if (strCont != null)
                            mEditMrjg.setText(strCont);
                    }
                }
            }
            break;
            case JAMSG_SETWTJGRO: {
                // 设置委托价格是否只读
                if (param.getParamNum() == 2) {
                    if (param.getParamTypeByNo(0) == 0) {
                        // A positive flag makes the price edit read-only, and zero or negative
                        // unlocks it. The first parameter must be type 0 and parse as an int.
                        int nFlag = Integer.parseInt(param.getParamByNo(0));

                        if (nFlag > 0) {
                            mEditMrjg.SetEnableCtrl(false);
                            mEditMrjg.SetAdjustEditState(false);
                        } else {
                            mEditMrjg.SetEnableCtrl(true);
                            mEditMrjg.SetAdjustEditState(true);
                        }
                    }
                }

            }
            break;
            case SET_WTJG: {
                if (param.getParamNum() == 2) {
                    if (param.getParamTypeByNo(0) == 3) {
                        param.getParamByNo(0);
                    }
                }
            }
            break;
            case 1342177409: {
                myApp.GetTdxKeyBoard().HideKey();
            }
            break;
            case 1342177283: {
                // Dialog results carry the dialog id in slot 0 and the action in slot 1. Only
                // action 1 on dialog 8194 sends the order through OnWtjy.
                if (param != null) {

                    int DialogId = Integer.valueOf(param.getParamByNo(0));
                    int DoFlag = Integer.valueOf(param.getParamByNo(1));

                    // 进行消息判断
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
            }
            break;
              case 1342177419:
                // Re-requests "110" only when a code is selected and the first parameter is "8".
                if(mV2JyXyMqhqCtroller!=null && mStrZqdm.length()!=0) {
                    if (param.getParamByNo(0).equals("8"))
                        mV2JyXyMqhqCtroller.ReqXyMqhq_110();
                }
                break;


        }
        return 1;
    }

    public void SetTdxBjfs(tdxBjfsMan.tdxBjfs curTdxBjfs)
    {
        if(curTdxBjfs!=null)
        {
            mTdxBjfs = curTdxBjfs;
            mBjfs.setText(mTdxBjfs.mstrBjfsDes);

            if(mTdxBjfs.mBjfsNo!=0)
            {
                mEditMrjg.setText("市价委托");
                mEditMrjg.SetEnableCtrl(false);
                mEditMrjg.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("NameColor"));
            }
            else
            {
                mEditMrjg.SetEnableCtrl(true);
                setMrjg();
                mEditMrjg.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("NameColor"));
            }
        }
    }
    @Override
    protected void SetFromXxpkPrice(String price) {
        super.SetFromXxpkPrice(price);
        // Prices picked from the depth panel are only copied in limit mode, so they never
        // overwrite the market-order text.
        if (mEditMrjg != null && mTdxBjfs.mBjfsNo == 0)
            mEditMrjg.setText(price);
    }

    //设置股东或者账户类别的值
    public void setGdStrInfo(int type,String strCont)
    {
        if(strCont==null ||strCont.isEmpty())
            return;
        switch (type)
        {
            case JAMSG_SETGDDM:
                mszGddm = strCont;
                SetCont(getSzCont());
                break;
            case JAMSG_SETZHLB:
                this.mszZhlb = strCont;
                break;
        }
    }

    public void showListDialog(View v)
    {
        switch (v.getId())
        {
            case HKHY:
                tdxListAdapter.OnTdxListViewListener l =new tdxListAdapter.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int position) {
                        // Sets the contract whatever the toggle state. ProcessBtnOk still only
                        // checks mszLsh when mbCheck is true, but getSzCont sends it only when
                        // designating.
                        if (mHybhList.size() != 0) {
                            String szHybh = mHybhList.get(position);
                            mszLsh = szHybh;
                            mHyTxt.setText(szHybh);
                        }
                    }
                };
                if(mHybhJsonArr!=null) {
                    tdxListViewDialog(DLG_XZHY, "合约信息", mHybhJsonArr.toString(), "取消", l);
                }
                break;
            case GPMC://选择还券标的.

                tdxListAdapter.OnTdxListViewListener l1 =new tdxListAdapter.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int position) {

                        if (mGpxxList.size() != 0) {

                            // Same effect as a list row click, except the owed quantity is not
                            // updated.
                            mStrZqdm = mGpxxList.get(position).getGpdm();
                            mStrZqmc = mGpxxList.get(position).getGpmc();
                            mHkbdCtrl.SetLabelTxt(0,mStrZqdm);
                            mHkbdCtrl.SetTxt(0,mStrZqmc);
                            mV2JyXyMqhqCtroller.ReqGghq102(mStrZqdm);
                        }

                    }
                };
                if(mGpxxJsonArr!=null) {
                    tdxListViewDialog(DLG_XZGP, "还款标的", mGpxxJsonArr.toString(), "取消", l1);
                }
                break;

        }
    }


    @Override
    public void onHqRefresh() {
        super.onHqRefresh();
        if (mJyListView != null) {
            mJyListView.onHqRefresh();
        }
    }
    @Override
    public void ExitView() {
        super.ExitView();
        if (mJyListView != null)
            mJyListView.ExitView();
    }

    /**
     * Used by V2JyXyMqhqCtroller to push values into the form; InitView's handler defines what=1
     * as price and what=2 as mEditKm text.
     */
    public interface OnMqhqListener
    {
        void OnMqhqClickListener(int what,String data);
    }

    @Override
    public void CleanViewData() {
        super.CleanViewData();

        if(mEditWtsl!=null)
            mEditWtsl.setText("");

        if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0) == 1) {
            if (mJyWtGgInfo2 != null) {
                mJyWtGgInfo2.CleanCont();
            }
            if (mEditMrjg != null) {
                mEditMrjg.setText("");
            }
            if (mHkbdCtrl != null) {
                mHkbdCtrl.SetLabelTxt(0,"证券代码");
                mHkbdCtrl.SetTxt(0,"证券名称");
            }
            if(mbCheck) {
                if (mHyTxt != null) {
                    mHyTxt.setText("请指定合约");
                    mszLsh = "";
                }
            }
        }

    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if(mV2JyXyMqhqCtroller!=null)
            mV2JyXyMqhqCtroller.onViewClick(v);
    }
}
