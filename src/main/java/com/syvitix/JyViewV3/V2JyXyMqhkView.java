/*
 * Builds and drives a phone-layout order form for selling held securities to repay debt, with a
 * query list of holdings and debts below it. initPhoneStyle creates every control and wires the
 * list, dialog and controller callbacks, so the form exists only after InitView has run on the
 * phone-style path with V2JyXyMqhkCtroller attached. Requests go out through that controller, and
 * replies return by flag string into SetViewInfo, which fills the price, limit, shareholder and
 * debt fields. The selected code (mStrZqdm), contract number (mszLsh) and designated-contract
 * switch (mbCheck) are shared by list clicks, picker dialogs, validation and the confirmation
 * text. A submission runs ProcessBtnOk, then a confirmation dialog, then OnWtjy once onNotify
 * receives flag 1 for dialog SET_WTJG, with mbLockJy blocking repeats until FLAG_RECEWT arrives.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Fields below hold the form controls plus the selection state that list callbacks, picker dialogs
 * and server replies all read and overwrite. Most of the controls stay null unless initPhoneStyle
 * has run.
 */
public class V2JyXyMqhkView extends V2JyWtBaseView2 {

    //弹出对话框ID
    public static final int DLG_XZGP = 69906;

    /**
     * Type code accepted by setGdStrInfo to replace mStrGddm and rebuild the confirmation text.
     */
    public static final int JAMSG_SETGDDM = 4098;

    /**
     * Type code accepted by setGdStrInfo to replace mStrZhlb.
     */
    public static final int JAMSG_SETZHLB = 4099;

    /**
     * onNotify copies the first parameter into the price edit when the message has two parameters
     * and the first one is of type 3.
     */
    private static final int JAMSG_SETWTJG = 4097;

    /**
     * Sent through OnViewNotify by SetTradeInfo, carrying the contract number as a type-3
     * parameter.
     */
    private static final int JAMSG_SETLSH = 4108;

    /**
     * onNotify makes the price edit read-only when the first parameter parses to a value above
     * zero, and editable otherwise.
     */
    private static final int JAMSG_SETWTJGRO = 4104;

    /**
     * Used both as a message id that sets the price text and as the dialog id whose flag-1 result
     * triggers OnWtjy.
     */
    private static final int SET_WTJG = 0x2002;

    /**
     * Shared as the view id of both notice lines.
     */
    private static final int UIJYXYMQHKVIEW_TXTNOTICE = 24;

    /**
     * Dialog id passed to tdxListViewDialog for the contract picker opened from the HKHY row.
     */
    public static final int DLG_XZHY = 69907;
    private static final int UIJYXYMQHKVIEW_TXTMRJG = 7;     //委托价格

    /**
     * onNotify compares an edit-change id against this value to recompute the estimate after the
     * price changes.
     */
    private static final int UIJYXYMQHKVIEW_EDITMRJG = 8;

    private static final int UIJYXYMQHKVIEW_TXTWTSL = 11;     //委托数量

    /**
     * onNotify compares an edit-change id against this value to recompute the estimate after the
     * quantity changes.
     */
    private static final int UIJYXYMQHKVIEW_EDITWTSL = 12;

    /**
     * View id of mTxtHkje, the text showing quantity times price.
     */
    private static final int UIJYXYMQHKVIEW_EDITYHJE = 19;

    private static final int UIJYXYMQHKVIEW_HKJE = 22;  //预估金额

    private static final int UIJYXYMQHKVIEW_TXTZDJY = 25;

    private static final int UIJYXYMQHKVIEW_EDITZDJY = 26;

    /**
     * View id set on mHkbdCtrl's view; showListDialog switches on it to open the security picker.
     */
    private static final int GPMC = 0x3002; //股票名称

    /**
     * View id set on mHyTxt; showListDialog switches on it to open the contract picker.
     */
    private static final int HKHY = 0x3004; //合约信息

    /**
     * View id of the mBjfs row.
     */
    private static final int BJFS = 0x3003; //变价方式

    /**
     * Reply flag that SetViewInfo answers with a result message, a debt refresh, a form clear and
     * a list reload.
     */
    private static final String FLAG_MQHK202 = "mqhk202";

    /**
     * Reply flag whose rows SetViewInfo turns into the contract picker entries.
     */
    private static final String FLAG_MQHK3204 = "mqhk3204";

    /**
     * Reply flag for the total-debt figure; SetViewInfo matches it with equals, so the case must
     * agree, while the other two flags use equalsIgnoreCase.
     */
    private static final String FLAG_XYMQHK110 = "mqhk110";

    private static final String NOTICE_STRING = "注：1、预估还款为估算值,实际还款金额会小于此值";

    private static final String NOTICE_STRING1 = "2、实际还款金额大于应还金额时,差额将按合同约定偿还其它负债";

    /**
     * Shows the description of mTdxBjfs; clicks are forwarded to the controller.
     */
    private tdxZdyTextView mBjfs;

    /**
     * Config string read under key XYMQHKQUERY and handed to the list view as its query ids and
     * names.
     */
    private String mStrFuncAndName;

    /**
     * Set in InitView only when the base controller is of this type; initPhoneStyle calls it
     * without a null check, so it must be non-null by then.
     */
    private V2JyXyMqhkCtroller mV2JyXyMqhkCtroller;

    /**
     * Receives the lower and upper limit prices and the change figure computed in the sccx_102
     * reply.
     */
    private tdxJywtGgInfo2 mJyWtGgInfo2;

    /**
     * Column labels per query, read from config; the default holds two groups separated by "|".
     */
    private String[] mHeadLabelStr;

    /**
     * Column field ids per query, laid out in the same groups as mHeadLabelStr.
     */
    private String[] mHeadLabelFuncStr;

    private UITdxXyJyListView mJyListView;

    /**
     * Shows the selected code as its label and the name as its text; "证券代码"/"证券名称" are the
     * empty-state placeholders, and CleanViewData restores them.
     */
    private tdxShzqHyxxCtrl mHkbdCtrl;

    private tdxShzqHyxxCtrl mZxszCtrl;

    /**
     * Shows either the automatic-order text, a prompt to pick a contract, or the chosen contract
     * number.
     */
    private tdxTextView mHyTxt;

    /**
     * Switches between "总负债" from the FLAG_XYMQHK110 reply and "负债" when a contract row supplies
     * its own amount.
     */
    private tdxTextView mYhLabel;


    private tdxAdjustEdit mEditMrjg = null;

    private tdxAdjustEdit mEditWtsl = null;

    /**
     * Holds quantity times price to two decimals, recomputed in onNotify and blanked when either
     * input does not parse.
     */
    private tdxTextView mTxtHkje = null;

    private tdxTextView mTxtNotice = null;

    private tdxTextView mTxtNotice1 = null;

    private tdxLabel mLabelWtsl = null;

    private tdxLabel mLabelKm = null;

    /**
     * Shows the sellable quantity followed by " 股"; the value comes from the selected row, the
     * picker or the controller listener.
     */
    private tdxTextView mEditKm = null;

    /**
     * Chosen contract number. Empty means none has been chosen, which ProcessBtnOk rejects when
     * mbCheck is true.
     */
    private String mszLsh = "";

    private UIViewBase mShzqChView = null;

    /**
     * Set by OnWtjy and cleared by the FLAG_RECEWT reply; while it is true the submit button only
     * shows a toast.
     */
    private boolean mbLockJy = false;

    /**
     * Set only by the controller listener in cases 2 and 3; GetJavaViewInfo reads it for info
     * types 2 and 3.
     */
    public V2JyMqhkGpcx mV2JyMqhkGpcx = null;

    /**
     * Comes from bundle key "param2"; becomes null when the bundle lacks that key.
     */
    private String mstrWebParam = "";

    /**
     * Selected security code. An empty value means no selection, and ProcessBtnOk stops with a
     * prompt.
     */
    private String mStrZqdm = "";

    private String mStrZqmc = "";

    /**
     * True while designated-contract mode is on; contract clicks and picker choices only set
     * mszLsh through paths that check this or read it at submission.
     */
    private boolean mbCheck = false;

    /**
     * Default button text; setBundleData replaces it with the item title, which only reaches the
     * button if it happens before InitView.
     */
    private String mstrBtnTxt = "卖券还款";

    private String mStrZhlb;

    /**
     * Loaded from controller JSON in the sccx_102 reply; its mXs is passed into the limit-price
     * and change calculations.
     */
    private tdxScinfo2 mScInfo2;

    /**
     * Left margin of each form row: 15 scaled by GetHRate.
     */
    private int nLeftMargin;

    /**
     * Top margin of each form row: 8 scaled by GetVRate.
     */
    private int nTopMargin;

    /**
     * Row height: 45 scaled by GetVRate; for example, a rate of 2 gives 90 px.
     */
    private int nCtrlHeight;

    private tdxTextView mYhjeTxt;

    /**
     * Rows from whichever list query delivered data last, replaced as a whole; list clicks index
     * it by position.
     */
    private List<ArrayMap<Integer, String>> mDataMapList;

    // 选中的股东代码
    private String mStrGddm;

    /**
     * Replaced with the checked or unchecked icon on every toggle, with bounds set each time
     * because a freshly fetched drawable has none.
     */
    private Drawable mCheckDrawable;


    // 市场标志
    private int mScFlag;

    // 现价
    private String mszNowPrice;
    /**
     * Previous-close value from field 946; the last choice in setMrjg.
     */
    private String mszZSJ;

    /**
     * Price from field 910; the first choice in setMrjg.
     */
    private String mStrGpjg;

    /**
     * Parallel to mGpxxJsonArr: entry i here backs row i of the security picker.
     */
    private List<V2JyMqhkGpcx> mGpxxList;
    /**
     * Parallel to mHybhJsonArr: entry i here backs row i of the contract picker.
     */
    private List<String> mHybhList;

    /**
     * Display strings for the security picker, built from code and name; while null,
     * showListDialog opens no dialog.
     */
    private JSONArray mGpxxJsonArr;
    /**
     * Display strings for the contract picker; while null, showListDialog opens no dialog.
     */
    private JSONArray mHybhJsonArr;

    /**
     * Current pricing mode. mBjfsNo 0 keeps the price edit editable; any other value replaces the
     * price with fixed text and disables the edit.
     */
    private tdxBjfsMan.tdxBjfs mTdxBjfs;

    /**
     * Pixel size of the check icon: 20 scaled by GetHRate.
     */
    private int mDrawableBound;

    /**
     * Registers the controller by class name, so the base InitView can attach it. The lists are
     * created here so that later callbacks can clear and fill them without null checks.
     */
    public V2JyXyMqhkView(Context context) {
        super(context);
        SetJyViewV3Ctroller("V2JyXyMqhkCtroller");
        mScInfo2 = new tdxScinfo2();
        mDataMapList = new ArrayList<>();
        mGpxxList = new ArrayList<>();
        mHybhList = new ArrayList<>();
    }



    /**
     * The base builds the main layout and controller first. Only the phone-style path builds this
     * form, and it removes the base bottom layout because the form adds its own submit button.
     */
    @Override
    public View InitView(Handler aHandler, Context context) {
        RelativeLayout theJyMainView = (RelativeLayout) super.InitView(aHandler, context);
        if (mV2JyViewCtroller instanceof V2JyXyMqhkCtroller) {
            mV2JyXyMqhkCtroller = (V2JyXyMqhkCtroller) mV2JyViewCtroller;
        }
        // Must come before initPhoneStyle, which shows mTdxBjfs.mstrBjfsDes in the mBjfs row.
        mTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
        // Set before initPhoneStyle because each tdxAdjustEdit receives mHandler at construction.
        mHandler = aHandler;
        if (myApp.IsPhoneStyle()) { //单屏幕
            initPhoneStyle(context);
            theJyMainView.removeView(mLayoutBottom);
        }
        return theJyMainView;
    }

    // 底部按钮及各种窗口设计
    private void initPhoneStyle(Context context) {
        // Input text uses 80% of the normal size.
        float mNormalSize = myApp.GetNormalSize() * 0.8f;
        mDrawableBound = (int) (20 * myApp.GetHRate());

        //主布局
        FrameLayout.LayoutParams lp_scroll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        LinearLayout layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);

        nCtrlHeight = (int) (myApp.GetVRate() * 45);

        //顶部布局
        LinearLayout layoutTop = new LinearLayout(mContext);
        layoutTop.setOrientation(LinearLayout.HORIZONTAL);

        //左边布局
        LinearLayout layoutLeft = new LinearLayout(mContext);
        layoutLeft.setOrientation(LinearLayout.VERTICAL);

        nLeftMargin = (int) (15 * myApp.GetHRate());
        nTopMargin = (int) (8 * myApp.GetVRate());
        // Left column width is 325 scaled units; the quote panel takes the remaining width.
        LinearLayout.LayoutParams LP_left = new LinearLayout.LayoutParams((int) (325 * myApp.GetHRate()), LinearLayout.LayoutParams.WRAP_CONTENT);


        //左边各个布局
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams((int) (300 * myApp.GetHRate()), nCtrlHeight);
        LP_childlayout.setMargins(nLeftMargin, nTopMargin, 0, 0);

        // Asks for the total-debt figure; the FLAG_XYMQHK110 reply fills mYhjeTxt.
        mV2JyXyMqhkCtroller.ReqXyMqhk_110();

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
        // Toggles designated-contract mode. Turning it off restores automatic order, clears mszLsh
        // and asks again for the total debt, so the figure replaces any per-contract amount a row
        // click may have shown.
        hyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mbCheck) {
                    mCheckDrawable = myApp.GetResDrawable("xyhy_uncheck");
                    mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
                    ((TextView) v).setCompoundDrawables(mCheckDrawable, null, null, null);
                    mHyTxt.setText("系统自动顺序还款");
                    mszLsh = "";
                    mbCheck = false;
                    mV2JyXyMqhkCtroller.ReqXyMqhk_110();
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
        hyCheck.setTextSize(myApp.GetTextSize(mNormalSize));


        // The toggle is added only when MQHKZDHY is 0; otherwise mbCheck can never become true and
        // repayment stays in automatic order.
        if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "MQHKZDHY", 0) == 0) {
            hyLayout.addView(hyCheck, lp_hyCheck);
        }


        mHyTxt = new tdxTextView(mContext, 1);
        mHyTxt.setBackgroundDrawable(myApp.GetResDrawable("adjusteditbox"));
        LinearLayout.LayoutParams lp_hyTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_hyTxt.weight = 1;
        mHyTxt.setText("系统自动顺序还款");
        mHyTxt.setTextSize(mNormalSize);
        // This id lets showListDialog recognise the view and open the contract picker.
        mHyTxt.setId(HKHY);
        hyLayout.addView(mHyTxt, lp_hyTxt);

        layoutLeft.addView(hyLayout, LP_childlayout);


        mHkbdCtrl = new tdxShzqHyxxCtrl(mContext, 1, 0);
        mHkbdCtrl.SetLabelTxt(0, "证券代码");
        mHkbdCtrl.SetTxt(0, "证券名称");
        mHkbdCtrl.setRowBackground(myApp.GetResDrawable("adjusteditbox"), 0);
        layoutLeft.addView(mHkbdCtrl.GetShowView(), LP_childlayout);
        // The id is set after the view is created so that showListDialog can recognise it as the
        // security-picker row.
        mHkbdCtrl.GetShowView().setId(GPMC);


        mBjfs = new tdxZdyTextView(mContext);
        mBjfs.setId(BJFS);
        mBjfs.setTextSize(mNormalSize);
        mBjfs.setText(mTdxBjfs.mstrBjfsDes);
        mBjfs.setTextColor(myApp.GetTdxColorSetV2().GetTradeRepay2Color("ListTxtColor"));
        mBjfs.SetCommBoxBkg("commbox", "commbox_p");
        // Pricing-mode clicks go to the controller, which can pass a new mode back through
        // SetTdxBjfs.
        mBjfs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mV2JyXyMqhkCtroller != null) {
                    mV2JyXyMqhkCtroller.onViewClick(v);
                }
            }
        });
        mBjfs.setTextAlign(4352);
        layoutLeft.addView(mBjfs, LP_childlayout);


        tdxLabel LabelMrjg = new tdxLabel(context, this);
        LabelMrjg.setId(UIJYXYMQHKVIEW_TXTMRJG);
        LabelMrjg.setLabelWidth(0);

        mEditMrjg = new tdxAdjustEdit(context, this, mHandler);
        mEditMrjg.setId(UIJYXYMQHKVIEW_EDITMRJG);
        mEditMrjg.setTextSize(mNormalSize);
        mEditMrjg.SetAdjustType(2);
        mEditMrjg.SetTdxType(3);
        mEditMrjg.setGravity(Gravity.CENTER);
        mEditMrjg.setHint("卖出价");
        // The price edit sits inside a label with zero label width, so only the edit is visible.
        LabelMrjg.SetLabelView(mEditMrjg.GetLayoutView());


        layoutLeft.addView(LabelMrjg.GetLabelView(), LP_childlayout);

        mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this, false);
        // The info panel is two-thirds of the screen width and half a row high.
        LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(myApp.GetWidth() * 2 / 3, nCtrlHeight / 2);
        LP_GpInfo2.setMargins(nLeftMargin, nTopMargin, 0, 0);
        layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);

        // The quantity row is built the same way as the price row: a zero-width label wrapping the
        // adjust edit.
        mLabelWtsl = new tdxLabel(context, this);
        mLabelWtsl.setId(UIJYXYMQHKVIEW_TXTWTSL);
        mLabelWtsl.setLabelWidth(0);
        mEditWtsl = new tdxAdjustEdit(context, this, mHandler);
        mEditWtsl.setId(UIJYXYMQHKVIEW_EDITWTSL);
        mEditWtsl.setTextSize(mNormalSize);
        mEditWtsl.SetTdxType(1);
        mEditWtsl.setHint("卖出量");
        mEditWtsl.setGravity(Gravity.CENTER);
        mLabelWtsl.SetLabelView(mEditWtsl.GetLayoutView());
        layoutLeft.addView(mLabelWtsl.GetLabelView(), LP_childlayout);



        // Holds the sellable quantity, the optional estimate and the debt figure side by side, 30
        // scaled units high.
        LinearLayout layoutKmYg = new LinearLayout(mContext);
        layoutKmYg.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp_kmyg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (30 * myApp.GetVRate()));
        lp_kmyg.setMargins((int) (15 * myApp.GetHRate()), (int) (8 * myApp.GetVRate()), (int) (15 * myApp.GetHRate()), 0);

        LinearLayout kmLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_khlayout = new LinearLayout.LayoutParams(-1, nCtrlHeight / 2);
        lp_khlayout.weight = 1;
        kmLayout.setOrientation(LinearLayout.HORIZONTAL);
        tdxTextView kmLabel = new tdxTextView(mContext, 1);
        LinearLayout.LayoutParams lp_kmlabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        kmLabel.setText("可 卖");
        kmLabel.SetPadding(0, 0, (int) (2 * myApp.GetHRate()), 0);
        kmLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        kmLabel.setTextSize(myApp.GetNormalSize() * 0.65f);
        kmLayout.addView(kmLabel, lp_kmlabel);

        mEditKm = new tdxTextView(mContext, 1);
        mEditKm.setTextSize(myApp.GetNormalSize() * 0.6f);
        mEditKm.SetPadding(0, 0, 0, 0);
        mEditKm.setGravity(Gravity.CENTER_VERTICAL);
        // Starts at zero until a security is selected.
        mEditKm.setText("0  股");
        kmLayout.addView(mEditKm);
        layoutKmYg.addView(kmLayout, lp_khlayout);


        layoutTop.addView(layoutLeft, LP_left);

        // Quote panel height covers five rows, seven top margins, a half-height row and 30 scaled
        // units; with nCtrlHeight 90, nTopMargin 16 and an HRate of 2 this is 450 + 112 + 45 + 60
        // = 667.
        int pkHeight = nCtrlHeight * 5 + nTopMargin * 7 + (nCtrlHeight / 2) + (int) (30 * myApp.GetHRate());
        // Width left beside the 325-unit column and a 10-unit right margin; with a 1080-pixel
        // screen and a rate of 2 this is 1080 − 650 − 20 = 410.
        int pkWidth = myApp.GetWidth() - (int) (325 * myApp.GetHRate()) - (int) (10 * myApp.GetHRate());
        LinearLayout.LayoutParams LP_xxpk =  new LinearLayout.LayoutParams(pkWidth, pkHeight);
        LP_xxpk.rightMargin = (int) (10 * myApp.GetHRate());
        layoutTop.addView(InitXxpkView(pkWidth, pkHeight), LP_xxpk);

        layoutScroll.addView(layoutTop);

        InitGuideView();

        LinearLayout.LayoutParams lp_yg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_yg.weight = 1;
        // 预估还款金额
        tdxLabel LabelHkje = new tdxLabel(context, this);
        LabelHkje.setId(UIJYXYMQHKVIEW_HKJE);
        LabelHkje.SetLabelText("预估");
        LabelHkje.setLabelWidth((int) (50 * myApp.GetHRate()));
        LabelHkje.setTextSize(myApp.GetNormalSize() * 0.65f);
        LabelHkje.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
        mTxtHkje = new tdxTextView(context, 1);
        mTxtHkje.setId(UIJYXYMQHKVIEW_EDITYHJE);
        mTxtHkje.setText("");
        mTxtHkje.setTextSize(myApp.GetNormalSize() * 0.6f);
        mTxtHkje.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        LabelHkje.setViewWidth((int) (100 * myApp.GetHRate()));
        LabelHkje.SetLabelView(mTxtHkje);

        // The estimate is shown only when XYYGHKYC is 0, but mTxtHkje is still created, so
        // onNotify keeps updating it either way.
        if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "XYYGHKYC", 0) == 0) {
            layoutKmYg.addView(LabelHkje.GetLabelView(), lp_yg);
        }

        LinearLayout yhLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_yhlayout = new LinearLayout.LayoutParams(-1, nCtrlHeight / 2);
        lp_yhlayout.weight = 1;
        yhLayout.setOrientation(LinearLayout.HORIZONTAL);
        mYhLabel = new tdxTextView(mContext, 1);
        LinearLayout.LayoutParams lp_yhlabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mYhLabel.setText("总负债");
        mYhLabel.SetPadding(0, 0, (int) (2 * myApp.GetHRate()), 0);
        mYhLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mYhLabel.setTextSize(myApp.GetNormalSize() * 0.65f);
        yhLayout.addView(mYhLabel, lp_yhlabel);

        mYhjeTxt = new tdxTextView(mContext, 1);
        mYhjeTxt.SetPadding(0, 0, 0, 0);
        mYhjeTxt.setTextSize(myApp.GetNormalSize() * 0.6f);
        mYhjeTxt.setGravity(Gravity.CENTER_VERTICAL);
        yhLayout.addView(mYhjeTxt);
        layoutKmYg.addView(yhLayout, lp_yhlayout);
        // The sellable/estimate/debt row goes to the end of the left column, below the quantity
        // row.
        layoutLeft.addView(layoutKmYg, lp_kmyg);


        // 底部按钮
        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(-1, nCtrlHeight);
        LP_btn.setMargins(nLeftMargin, nTopMargin, nLeftMargin, 0);
        mBtnOkBig = new tdxButton(mContext);
        // A second press while a submission is pending only shows a warning; otherwise validation
        // starts with the current quantity text.
        mBtnOkBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mbLockJy) {
                    ProcessBtnOk(mEditWtsl.getText().toString());
                } else {
                    ToastTs("谨慎委托,避免连续操作,而出现未知错误!");
                }
            }
        });
        mBtnOkBig.setText(mstrBtnTxt);
        mBtnOkBig.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelTxtColor"));
        mBtnOkBig.setTextSize(myApp.GetNormalSize());
        mBtnOkBig.setTextColor(Color.WHITE);
        layoutScroll.addView(mBtnOkBig, LP_btn);

        LinearLayout.LayoutParams LP_NOTICE = new LinearLayout.LayoutParams(-1, LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_NOTICE.setMargins(nLeftMargin, (int) (3 * myApp.GetVRate()), 0, 0);
        mTxtNotice = new tdxTextView(context, 0);
        mTxtNotice.setId(UIJYXYMQHKVIEW_TXTNOTICE);
        mTxtNotice.setText("注：1、预估还款为估算值,实际还款金额会小于此值");
        mTxtNotice.setTextSize(myApp.GetNormalSize() * 0.7f);

        mTxtNotice.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
        // Both notice lines test the same key, so they appear or hide together.
        if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "XYMQHKTSYC", 0) == 0) {
            layoutScroll.addView(mTxtNotice, LP_NOTICE);
        }


        LinearLayout.LayoutParams LP_NOTICE1 = new LinearLayout.LayoutParams(-1, LinearLayout.LayoutParams.WRAP_CONTENT);
        int nAddLeftMargin = (int) (32 * myApp.GetHRate());
        // The second notice is indented by an extra 32 scaled units beyond the row margin.
        LP_NOTICE1.setMargins(nLeftMargin + nAddLeftMargin, (int) (3 * myApp.GetVRate()), 0, 0);
        mTxtNotice1 = new tdxTextView(context, 0);
        mTxtNotice1.setId(UIJYXYMQHKVIEW_TXTNOTICE);
        mTxtNotice1.setText("2、实际还款金额大于应还金额时,差额将按合同约定偿还其它负债");
        mTxtNotice1.setTextSize(myApp.GetNormalSize() * 0.7f);

        mTxtNotice1.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
        if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "XYMQHKTSYC", 0) == 0) {
            layoutScroll.addView(mTxtNotice1, LP_NOTICE1);
        }


        //name/代码,name1/代码1,name2/代码2
        mHeadLabelStr = myApp.getXYJYLabel(GetCurJyQsID(), "XYMQHKHEADER", "名称/代码,盈亏/比例,持仓/可卖,市值|名称/代码,未还金额,未还利息,未还费用");
        mStrFuncAndName = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYMQHKQUERY", "1114:3246,持仓:融资负债");
        //name:1233,name1:2311,name2:3211
        mHeadLabelFuncStr = myApp.getXYJYLabel(GetCurJyQsID(), "XYMQHKFUNC", "141:140,204:230,200:201,205|141:140,5539,5555,5554");

        LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(-1, -1);
        LP_list.topMargin = (int) (16 * myApp.GetVRate());
        mJyListView = new UITdxXyJyListView(mContext);
        mJyListView.setLabelFuncAndNameArr(mHeadLabelStr, mHeadLabelFuncStr);
        mJyListView.setFuncStrAndNames(mStrFuncAndName);
        // The list shares the view's handler, so its requests report through the same channel.
        mJyListView.InitView(mHandler, context);

        // For query 1114 a tap selects that row's security, fills code, name, sellable quantity,
        // account category and shareholder code, and requests quote data for it. For other queries
        // a tap only matters in designated-contract mode, where it takes the row's contract
        // number.
        mJyListView.setOnListItemClickListener(new UITdxXyJyListView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int queryFunc, int position) {
                // Position indexes mDataMapList, which holds the rows of whichever query last
                // delivered data.
                if (mDataMapList.size() != 0) {

                    if (queryFunc == 1114) {
                        mStrZqdm = mDataMapList.get(position).get(140);
                        mStrZqmc = mDataMapList.get(position).get(141);
                        mV2JyXyMqhkCtroller.ReqGghq102(mStrZqdm);
                        mHkbdCtrl.SetLabelTxt(0, mStrZqdm);
                        mHkbdCtrl.SetTxt(0, mStrZqmc);

                        // Sellable quantity is parsed as a double and truncated, so "1500.00"
                        // shows as "1500 股"; an empty value leaves the previous text.
                        String strKmsl = mDataMapList.get(position).get(201);
                        if (!TextUtils.isEmpty(strKmsl)) {
                            double dKmsl = Double.parseDouble(strKmsl);
                            int nKmsl = (int) dKmsl;
                            mEditKm.setText(nKmsl+" 股");
                        }

                        // Empty values keep the previous account category and shareholder code
                        // rather than blanking them.
                        String strZhlb = mDataMapList.get(position).get(125);
                        if (!TextUtils.isEmpty(strZhlb)) {
                            mStrZhlb = strZhlb;
                        }

                        String strGddm = mDataMapList.get(position).get(123);
                        if (!TextUtils.isEmpty(strGddm)) {
                            mStrGddm = strGddm;
                        }

                    } else {
                        String szHybh;
                        if (mbCheck) {
                            // Query 3204 keeps the contract number under key 146; every other
                            // query keeps it under key 759.
                            if (queryFunc == 3204) {
                                szHybh = mDataMapList.get(position).get(146);
                            } else {
                                szHybh = mDataMapList.get(position).get(759);
                            }
                            // With MQHKHYFZ set to 1, the debt row switches to this contract's
                            // total from getWhje.
                            if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "MQHKHYFZ", 0) == 1) {
                                String szFzje = getWhje(mDataMapList.get(position));
                                mYhLabel.setText("负债");
                                mYhjeTxt.setText(szFzje + " 元");
                            }
                            mszLsh = szHybh;
                            mHyTxt.setText(szHybh);
                        }
                    }

                }

            }
        });

        // Rebuilds the picker data from each delivery: query 1114 refills the security list and
        // JSON together, and any other query refills the contract list and JSON. A null delivery
        // leaves everything unchanged.
        mJyListView.setOnGetListDataListener(new UITdxXyJyListView.OnGetListDataListener() {
            @Override
            public void getListData(List<ArrayMap<Integer, String>> dataMapList, int QryFunc) {
                if (dataMapList != null) {
                    mDataMapList = dataMapList;
                    if (QryFunc == 1114) {
                        mGpxxJsonArr = new JSONArray();
                        mGpxxList.clear();
                        for (int i = 0; i < mDataMapList.size(); i++) {
                            String szZqdm = mDataMapList.get(i).get(140);
                            String szZqmc = mDataMapList.get(i).get(141);
                            String szKmsl = mDataMapList.get(i).get(201);
                            String szZhlb = mDataMapList.get(i).get(125);
                            V2JyMqhkGpcx gpxx = new V2JyMqhkGpcx();
                            gpxx.setGpdm(szZqdm);
                            gpxx.setGpmc(szZqmc);
                            gpxx.setKmsl(szKmsl);
                            gpxx.setZhlb(szZhlb);
                            // If the current selection is still present, its sellable text is
                            // refreshed with the raw value, so "1500.00" shows as "1500.00 股",
                            // untruncated here.
                            if (mStrZqdm.equals(szZqdm)) {
                                mEditKm.setText(szKmsl + " 股");
                            }

                            mGpxxList.add(gpxx);
                            // Code and name are joined with two spaces; the index stays aligned
                            // with mGpxxList.
                            mGpxxJsonArr.put(szZqdm + "  " + szZqmc);
                        }
                    } else {
                        mHybhJsonArr = new JSONArray();
                        mHybhList.clear();
                        for (int i = 0; i < mDataMapList.size(); i++) {
                            String szZqmc = mDataMapList.get(i).get(141);
                            String szHybh;
                            if (QryFunc == 3204) {
                                szHybh = mDataMapList.get(i).get(146);
                            } else {
                                szHybh = mDataMapList.get(i).get(759);
                            }
                            mHybhList.add(szHybh);
                            // Name and contract number are joined with one space; the index stays
                            // aligned with mHybhList.
                            mHybhJsonArr.put(szZqmc + " " + szHybh);
                        }
                    }
                }

            }
        });
        layoutScroll.addView(mJyListView.GetShowView(), LP_list);

        layoutScroll.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
        // The form is added to mJyMainView from the base class, filling it in both directions.
        mJyMainView.addView(layoutScroll, lp_scroll);

        if (mstrWebParam != null) {
            String[] szParamArray = mstrWebParam.split(",", 5);
            if (szParamArray.length == 5) {
            }
        }
        // The controller reports a security through this callback. Case 1 refreshes the sellable
        // quantity and clears quantity and estimate. Case 2 also fills price, code and name and
        // stores the object. Case 3 does both. Sellable quantity is truncated, so "300.0" shows as
        // "300 股".
        mV2JyXyMqhkCtroller.setListener(new OnMqhkListener() {
            @Override
            public void OnMqhkClickListener(int visible, V2JyMqhkGpcx mqhk) {
                double kmsl = Double.parseDouble(mqhk.getKmsl());
                int nKmsl = (int) kmsl;
                switch (visible) {
                    case 1:
                        mEditKm.setText(nKmsl + " 股");
                        if (mZxszCtrl != null) {
                            mZxszCtrl.SetTxt(0, mqhk.getZxsz());
                        }
                        mEditWtsl.setText("");
                        mTxtHkje.setText("");
                        break;
                    case 2:
                        mEditKm.setText(nKmsl + " 股");
                        if (mZxszCtrl != null) {
                            mZxszCtrl.SetTxt(0, mqhk.getZxsz());
                        }
                        mEditMrjg.setText(mqhk.getDqj());
                        mHkbdCtrl.SetTxt(0, mqhk.getGpmc());
                        mHkbdCtrl.SetLabelTxt(0, mqhk.getGpdm());
                        mV2JyMqhkGpcx = mqhk;
                        break;
                    case 3:
                        mEditKm.setText(nKmsl + " 股");
                        if (mZxszCtrl != null) {
                            mZxszCtrl.SetTxt(0, mqhk.getZxsz());
                        }
                        mEditMrjg.setText(mqhk.getDqj());
                        mHkbdCtrl.SetTxt(0, mqhk.getGpmc());
                        mHkbdCtrl.SetLabelTxt(0, mqhk.getGpdm());
                        mV2JyMqhkGpcx = mqhk;
                        mEditWtsl.setText("");
                        mTxtHkje.setText("");
                        break;
                    default:
                        break;
                }
            }
        });


    }



    @Override
    protected void CleanCtrl() {
        super.CleanCtrl();
    }

    /**
     * Releases the list view first, then the base.
     */
    @Override
    public void ExitView() {
        if (mJyListView != null) {
            mJyListView.ExitView();
        }
        super.ExitView();
    }

    /**
     * The base refreshes first, then the list view gets the same quote refresh.
     */
    @Override
    public void onHqRefresh() {
        super.onHqRefresh();
        if (mJyListView != null) {
            mJyListView.onHqRefresh();
        }
    }

    public void SetShzqChView(UIViewBase aViewBase) {
        mShzqChView = aViewBase;
    }

    /**
     * "param2" goes to mstrWebParam and a non-empty "name" replaces the top-bar text. The item
     * title becomes the button text, which only takes effect if this runs before InitView.
     */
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

    /**
     * Clears the controls, stores the contract number, asks the controller for the 1114 list, and
     * notifies JAMSG_SETLSH with the number as a type-3 parameter, the same type onNotify expects
     * for string values.
     */
    public void SetTradeInfo(String szCode, String szName, String szHyNo, String szNum, String szLx) {
        CleanCtrl();
        mszLsh = szHyNo;
        mV2JyXyMqhkCtroller.ReqMqhk_1114();
        tdxParam aParam = new tdxParam();
        aParam.setTdxParam(0, 3, mszLsh);
        OnViewNotify(JAMSG_SETLSH, aParam);
        if (mV2JyXyMqhkCtroller != null) {
        }
    }

    /**
     * Checks, in order: a security is selected, the price is non-empty, the quantity is non-empty,
     * a contract is chosen when mbCheck is on, and the price has at most one dot. It then opens
     * the confirmation dialog. When the controller is null it does nothing.
     */
    private void ProcessBtnOk(String kml) {
        if (mV2JyXyMqhkCtroller != null) {
            if (mStrZqdm.length() == 0) {
                ToastTs("请选择股票代码");
            } else if (mEditMrjg.getText().toString().trim().length() == 0) {
                ToastTs("请输入价格");
            } else if (kml.length() == 0) {
                tdxMessageBox(8192, "提示", "请输入委托数量", "确定", null);
            } else {
                if (mbCheck && TextUtils.isEmpty(mszLsh)) {
                    ToastTs("您还没有指定合约");
                } else {
                    String szHkje = mEditMrjg.getText().toString().trim();
                    // Unequal first and last dot positions mean two or more dots: "10.5.1" gives 2
                    // and 4 and is rejected, while "10.5" gives 2 and 2 and "10" gives −1 and −1,
                    // and both pass.
                    int nFirstIndex = szHkje.indexOf(".");
                    int nLastIndex = szHkje.lastIndexOf(".");
                    if (nFirstIndex != nLastIndex) {
                        ToastTs("请输入正确的价格");
                    } else {
                        String szCont = getSzCont();
                        ShowViewEditDialog("提示", szCont, "取消", "确定");
                    }
                }
            }
        }
    }

    /**
     * Builds the multi-line confirmation text, joined with \r\n. The contract line shows mszLsh in
     * designated mode and the automatic-order wording otherwise; shareholder text comes from the
     * current user info and stays empty when there is none.
     */
    private String getSzCont() {
        String hkhy;
        if (mbCheck) {
            hkhy = "合约编号：" + mszLsh + "\r\n";
        } else {
            hkhy = "还款方式：系统自动顺序还款 \r\n";
        }
        String szGdxx = "";
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
        }

        String szCont = "请确认以下信息:\r\n\r\n操作类别：卖券还款\r\n股票代码：" + mStrZqdm + "\r\n股票名称：" + mStrZqmc + "\r\n股票价格：" + mEditMrjg.getText().toString() + "\r\n委托数量："
                + mEditWtsl.getText().toString().trim() + "  股\r\n" + hkhy + "股东代码："
                + szGdxx + "\r\n\r\n(如果股东代码错误，请选择正确的股东)";
        return szCont;
    }

    /**
     * Maps info types 1–7 to the price text, the stored security's code and exchange name, the
     * shareholder code, the selected code, the contract number and the account category; any other
     * type goes to the base. Types 2 and 3 need mV2JyMqhkGpcx to have been set by controller
     * callback case 2 or 3.
     */
    @Override
    public String GetJavaViewInfo(int nInfoType) {
        String s;
        switch (nInfoType) {
            case 1:
                s = mEditMrjg.getText().toString().trim();
                break;
            case 2:
                s = mV2JyMqhkGpcx.getGpdm();
                break;
            case 3:
                s = mV2JyMqhkGpcx.getJysmc();
                break;
            case 4:
                s = mStrGddm;
                break;
            case 5:
                s = mStrZqdm;
                break;
            case 6:
                s = mszLsh;
                break;
            case 7:
                s = mStrZhlb;
                break;
            default:
                s = super.GetJavaViewInfo(nInfoType);
                break;
        }
        return s;
    }

    /**
     * Each flag is tested independently and the base always runs last, except when the sccx_102
     * branch returns 0 early because the JSON lookup came back empty.
     */
    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        //查询配股
        if (strType.equals("FLAG_PKCX")) {
        }
        // The submission round-trip is over, so the lock is released and the pending dialog
        // closed.
        if (strType.equalsIgnoreCase("FLAG_RECEWT")) {
            mbLockJy = false;
            DismissJywtDialog();
        }
        if (strType.equalsIgnoreCase(FLAG_MQHK3204)) {
            int nNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            mHybhJsonArr = new JSONArray();
            mHybhList.clear();
            for (int i = 1; i < nNum + 1; i++) {
                theJIXComm.MoveToLine(i);
                String szZqmc = theJIXComm.GetItemValueFromID(141);
                String szHybh = theJIXComm.GetItemValueFromID(146);
                mHybhList.add(szHybh);
                mHybhJsonArr.put(szZqmc + " " + szHybh);
            }
        }
        // Shows the contract number from field 146, then requests the debt total again, clears the
        // form and reloads the list so both reflect the submission.
        if (strType.equalsIgnoreCase(FLAG_MQHK202)) {
            tdxMessageBox(8192, "提示", "还款操作委托已提交,合同号是"
                    + theJIXComm.GetItemValueFromID(146), "确定", null);
            mV2JyXyMqhkCtroller.ReqXyMqhk_110();   //更新融资余额信息
            CleanViewData();
            mJyListView.sendRequest();
        }
        // Reads the market flag, code and name, lets the controller set the pricing modes for that
        // market, then loads the rule JSON; a null or empty result stops with a toast.
        if (strType.equals("sccx_102")) {
            theJIXComm.MoveToFirst();
            int nScflag = theJIXComm.GetItemLongValueFromID(100);
            mScFlag = nScflag;
            String strZqdm = theJIXComm.GetItemValueFromID(140);
            String strZqmc = theJIXComm.GetItemValueFromID(141);
            SendCallBackMsg(strZqdm, strZqmc, "" + nScflag);
            mV2JyXyMqhkCtroller.SetListCurABBjfs(nScflag);
            String szJsonParam = mV2JyXyMqhkCtroller.GetScinfo2(strZqmc, strZqdm, nScflag);
            if ((szJsonParam == null) || (szJsonParam != null && szJsonParam.length() <= 0)) {
                ToastTs("股票信息查询失败!");
                return 0;
            }
            mScInfo2.LoadScInfo2(szJsonParam);
            // Field 946 is the base for both limit prices and the change figure; the trailing 1
            // and 0 select the upper and lower limits.
            String strClose = theJIXComm.GetItemValueFromID(946);
            String mszZtjg = mV2JyXyMqhkCtroller.GetTPPrice(strZqmc, strZqdm, nScflag, strClose, 1, mScInfo2.mXs);//获取委托涨停价格
            String mszDtjg = mV2JyXyMqhkCtroller.GetTPPrice(strZqmc, strZqdm, nScflag, strClose, 0, mScInfo2.mXs);//获取委托跌停价格
            mJyWtGgInfo2.SetDt(mszDtjg);
            mJyWtGgInfo2.SetZt(mszZtjg);


            mszNowPrice = theJIXComm.GetItemValueFromID(949);//获取现价
            mJyWtGgInfo2.SetZf(mszNowPrice, strClose, mScInfo2.mXs); //获取委托涨跌幅
            mStrGpjg = theJIXComm.GetItemValueFromID(910);
            mszZSJ = theJIXComm.GetItemValueFromID(946);//获取昨收
            mStrGddm = theJIXComm.GetItemValueFromID(123) ;
            mStrZhlb = theJIXComm.GetItemValueFromID(125);
            // With no shareholder code in the reply, the shareholder matching the market flag
            // becomes current, and mStrGddm and mStrZhlb are taken from it.
            if (mStrGddm.length() == 0) {
                tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                if (theV2JyUserInfo != null) {
                    tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByZhlb(nScflag);
                    if (gdInfo != null) {
                        theV2JyUserInfo.SetCurGdInfo(gdInfo);
                        if (mCommGddm != null) {
                            mCommGddm.setText(gdInfo.GetGdxx());
                        }
                        mStrGddm = gdInfo.mstrGddm;
                        mStrZhlb = "" + gdInfo.mGddomain;
                    }
                }
            }

            // Runs last so that all three candidate prices from this reply are already stored.
            setMrjg();
        }
        //总负债
        if (strType.equals(FLAG_XYMQHK110)) {
            // An empty value shows as "0 元"; the label is reset because a contract click may have
            // changed it.
            String szYhje = theJIXComm.GetItemValueFromID(201);
            if (TextUtils.isEmpty(szYhje)) {
                szYhje = "0";
            }
            mYhLabel.setText("总负债");
            mYhjeTxt.setText(szYhje + " 元");
        }
        return super.SetViewInfo(strType, theJIXComm);
    }

    /**
     * Tries mStrGpjg, then mszNowPrice, then mszZSJ, and keeps the first that parses to a nonzero
     * number; if all fail it writes "0.00". For example, "0.000" parses to zero and is skipped, so
     * a current price of "12.34" wins.
     */
    private void setMrjg() {
        boolean isJgset = false;
        if (mStrGpjg != null && !mStrGpjg.isEmpty()) {
            isJgset = setGpjg(mStrGpjg);
        }
        if (!isJgset && mszNowPrice != null && !mszNowPrice.isEmpty()) {
            isJgset = setGpjg(mszNowPrice);
        }
        if (!isJgset && mszZSJ != null && !mszZSJ.isEmpty()) {
            isJgset = setGpjg(mszZSJ);
        }
        if (!isJgset) {
            mEditMrjg.setText("0.00");
        }
    }

    /**
     * Returns false for zero or unparseable text, leaving the edit untouched. Otherwise it writes
     * the double's string form, so "12.30" becomes "12.3" and "10" becomes "10.0".
     */
    private boolean setGpjg(String szGpjg) {
        double dGpjg = 0;
        try {
            dGpjg = Double.parseDouble(szGpjg);
        } catch (Exception e) {

        }
        if (dGpjg == 0) {
            return false;
        }
        mEditMrjg.setText("" + dGpjg);
        return true;
    }

    /**
     * Handles price-setting, read-only, dialog-result and edit-change messages, then always passes
     * the message to the base.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID) {
            case JAMSG_SETWTJG:
                if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3) {
                    String strCont = param.getParamByNo(0);
                    if (strCont != null) {
                        mEditMrjg.setText(strCont);
                    }
                }
                break;
            case JAMSG_SETWTJGRO:
                if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0) {
                    int nFlag = Integer.parseInt(param.getParamByNo(0));
                    if (nFlag > 0) {
                        mEditMrjg.SetEnableCtrl(false);
                        mEditMrjg.SetAdjustEditState(false);
                    } else {
                        mEditMrjg.SetEnableCtrl(true);
                        mEditMrjg.SetAdjustEditState(true);
                    }
                }
                break;
            case SET_WTJG:
                if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3) {
                    String strCont = param.getParamByNo(0);
                    if (strCont != null) {
                        mEditMrjg.setText(strCont);
                    }
                }
                break;
            // Parameter 0 is the dialog id and parameter 1 the result flag; only flag 1 for dialog
            // SET_WTJG places the order.
            case 1342177283:
                if (param != null) {
                    int DialogId = Integer.valueOf(param.getParamByNo(0));
                    int DoFlag = Integer.valueOf(param.getParamByNo(1));
                    if (DoFlag == 1) {
                        switch (DialogId) {
                            case SET_WTJG: {
                                OnWtjy();
                            }
                            break;
                            default:
                                break;
                        }

                    }

                }
                break;
            // Parameter 0 is the changed edit's id and parameter 1 its text. The estimate is
            // quantity as an integer times price, to two decimals: 300 × 12.5 gives "3750.00". A
            // decimal quantity such as "300.5", or any unparseable input, blanks the estimate.
            case 1342177295:
                if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 3) {
                    int nId = Integer.parseInt(param.getParamByNo(0));
                    String szData = param.getParamByNo(1);

                    if (nId == UIJYXYMQHKVIEW_EDITWTSL && mTxtHkje != null) {
                        try {
                            int nWtsl = Integer.parseInt(szData);
                            String szWtje = mEditMrjg.getText().toString().trim();
                            double dWtje = Double.parseDouble(szWtje);
                            double dYgje = nWtsl * dWtje;
                            String szYgje = String.format("%.2f", dYgje);
                            mTxtHkje.setText(szYgje);
                        } catch (Exception e) {
                            mTxtHkje.setText("");
                        }
                    } else if (nId == UIJYXYMQHKVIEW_EDITMRJG && mTxtHkje != null) {
                        try {
                            double dWtje = Double.parseDouble(szData);
                            String szWtsl = mEditWtsl.getText().toString().trim();
                            int nWtsl = Integer.parseInt(szWtsl);
                            double dYgje = nWtsl * dWtje;
                            String szYgje = String.format("%.2f", dYgje);
                            mTxtHkje.setText(szYgje);
                        } catch (Exception e) {
                            mTxtHkje.setText("");
                        }
                    }
                }
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Locks the button before sending, so repeated presses are refused until the FLAG_RECEWT reply
     * clears mbLockJy.
     */
    @Override
    public void OnWtjy() {
        mbLockJy = true;
        mV2JyXyMqhkCtroller.ReqXyMqhk_202(mEditWtsl.getText().toString().trim(), mStrZqdm);

    }

    /**
     * Reports whether designated-contract mode is on.
     */
    public boolean IsHyLx() {
        return mbCheck;
    }

    /**
     * Updates the price edit, when it exists, before the base handles the same price.
     */
    @Override
    public void setWtjg(String nWtjg) {

        if (mEditMrjg != null) {
            mEditMrjg.setText(nWtjg);
        }
        super.setWtjg(nWtjg);
    }

    /**
     * A null mode is ignored. A nonzero mode number fixes the price field to "市价委托" and disables
     * it; mode 0 re-enables it and refills it through setMrjg.
     */
    public void SetTdxBjfs(tdxBjfsMan.tdxBjfs curTdxBjfs) {
        if (curTdxBjfs != null) {
            mTdxBjfs = curTdxBjfs;
            mBjfs.setText(mTdxBjfs.mstrBjfsDes);
            if (mTdxBjfs.mBjfsNo != 0) {
                mEditMrjg.setText("市价委托");
                mEditMrjg.SetEnableCtrl(false);
                mEditMrjg.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("NameColor"));
            } else {
                mEditMrjg.SetEnableCtrl(true);
                setMrjg();
                mEditMrjg.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("NameColor"));
            }
        }

    }

    /**
     * A price picked from the quote panel is copied only in mode 0, so fixed-mode text is not
     * overwritten.
     */
    @Override
    protected void SetFromXxpkPrice(String price) {
        super.SetFromXxpkPrice(price);
        if (mEditMrjg != null) {
            if (mTdxBjfs.mBjfsNo == 0) {
                mEditMrjg.setText(price);
            }
        }
    }

    private int getPkxxHeight() {
        //获取状态栏高度
        Rect frame = new Rect();
        myApp.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        int top = myApp.GetTopBarHeight() + statusBarHeight;
        int Indicator = (int) (myApp.GetTdxSizeSetV2().GetScScrollEdge("Height") * myApp.GetVRate());
        int WtViewHeight = myApp.GetHeight() + myApp.GetStateTitleHeight() - top - (Indicator);
        return WtViewHeight;
    }

    /**
     * Opens the picker matching the clicked row's id. A pick uses its position to index the list
     * parallel to the shown JSON. No dialog opens before the matching data has arrived.
     */
    public void showListDialog(View v) {
        switch (v.getId()) {
            case GPMC: //显示股票可还标的弹窗
                tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int position) {
                        if (mGpxxList.size() != 0) {
                            mStrZqdm = mGpxxList.get(position).getGpdm();
                            mStrZqmc = mGpxxList.get(position).getGpmc();
                            mHkbdCtrl.SetLabelTxt(0, mStrZqdm);
                            mHkbdCtrl.SetTxt(0, mStrZqmc);
                            // The picker shows the raw sellable value, untruncated, unlike the
                            // list click.
                            mEditKm.setText(mGpxxList.get(position).getKmsl() + " 股");
                            mStrZhlb = mGpxxList.get(position).getZhlb();
                            mV2JyXyMqhkCtroller.ReqGghq102(mStrZqdm);
                        }
                    }
                };
                if (mGpxxJsonArr != null) {
                    tdxListViewDialog(DLG_XZGP, "还款标的", mGpxxJsonArr.toString(), "取消", l);
                }
                break;
            case HKHY: //用于还款合约信息
                tdxListAdapter.OnTdxListViewListener l2 = new tdxListAdapter.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int position) {
                        if (mHybhList.size() != 0) {
                            String szHybh = mHybhList.get(position);
                            mszLsh = szHybh;
                            mHyTxt.setText(szHybh);
                        }
                    }
                };
                if (mHybhJsonArr != null) {
                    tdxListViewDialog(DLG_XZHY, "合约信息", mHybhJsonArr.toString(), "取消", l2);
                }
                break;
            default:
                break;
        }
    }


    /**
     * The quantity is always cleared. With GPWTCLEANDATA set to 1, the info panel, price,
     * selection and sellable text are reset too, and in designated mode the contract number is
     * dropped; otherwise the selection and mszLsh survive.
     */
    @Override
    public void CleanViewData() {
        super.CleanViewData();
        if (mEditWtsl != null) {
            mEditWtsl.setText("");
        }

        if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0) == 1) {
            if (mJyWtGgInfo2 != null) {
                mJyWtGgInfo2.CleanCont();
            }
            if (mEditMrjg != null) {
                mEditMrjg.setText("");
            }
            if (mHkbdCtrl != null) {
                mHkbdCtrl.SetLabelTxt(0, "证券代码");
                mHkbdCtrl.SetTxt(0, "证券名称");
            }
            mStrZqdm = "";
            mStrZqmc = "";
            if (mEditKm != null) {
                mEditKm.setText("0 股");
            }

            if (mbCheck && mHyTxt != null) {
                mHyTxt.setText("请指定合约");
                mszLsh = "";
            }
        }
    }

    /**
     * The base handles the click first, then the controller.
     */
    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (mV2JyXyMqhkCtroller != null) {
            mV2JyXyMqhkCtroller.onViewClick(v);
        }
    }

    /**
     * Null or empty text is ignored. A new shareholder code also rebuilds the text of the open
     * confirmation dialog through SetCont.
     */
    public void setGdStrInfo(int type, String strCont) {
        if (strCont != null && !strCont.isEmpty()) {
            switch (type) {
                case JAMSG_SETGDDM:
                    mStrGddm = strCont;
                    SetCont(getSzCont());
                    break;
                case JAMSG_SETZHLB:
                    mStrZhlb = strCont;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns "0" for a null row. The RZFZWHJE config lists one or three field keys. One key
     * returns that field's raw text. Three keys sum the parsed values, counting missing or bad
     * ones as zero, and format the result to "0.00": 1000, 12.5 and 3.25 give "1015.75". Any other
     * count returns "".
     */
    private String getWhje(ArrayMap<Integer, String> dataMap) {
        String szWhje;
        if (dataMap == null) {
            szWhje = "0";
        } else {
            String szWhjeFunc = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "RZFZWHJE", "5539,5554,5555");
            String[] whjeArr = szWhjeFunc.split(",");
            int whjeFunc = 5539;
            int whhyfyFunc = 5555;
            int whhylxFunc = 5554;
            szWhje = "";
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            if (whjeArr.length == 1) {
                try {
                    whjeFunc = Integer.parseInt(whjeArr[0]);
                } catch (Exception e) {

                }
                szWhje = dataMap.get(whjeFunc);
                if (szWhje != null && szWhje.isEmpty()) {
                }
            } else if (whjeArr.length == 3) {
                // Keys are parsed in order, so if one fails the earlier ones keep their new values
                // and the rest keep the defaults.
                try {
                    whjeFunc = Integer.parseInt(whjeArr[0]);
                    whhyfyFunc = Integer.parseInt(whjeArr[1]);
                    whhylxFunc = Integer.parseInt(whjeArr[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String szWhje1 = dataMap.get(whjeFunc);
                String szWhhyfy = dataMap.get(whhyfyFunc);
                String szWhhylx = dataMap.get(whhylxFunc);
                double nWhje = 0, nWhhyfy = 0, nWhhylx = 0;
                try {
                    nWhhylx = Double.parseDouble(szWhhylx);
                } catch (Exception e) {
                }
                try {
                    nWhje = Double.parseDouble(szWhje1);
                } catch (Exception e) {
                }
                try {
                    nWhhyfy = Double.parseDouble(szWhhyfy);
                } catch (Exception e) {
                }
                szWhje = decimalFormat.format(nWhje + nWhhyfy + nWhhylx);
            }
        }
        return szWhje;
    }

    /**
     * Callback the controller uses to push a security into the form; the visible codes 1–3 are
     * handled in initPhoneStyle.
     */
    public interface OnMqhkListener {
        void OnMqhkClickListener(int visible, V2JyMqhkGpcx mqhk);
    }
}
