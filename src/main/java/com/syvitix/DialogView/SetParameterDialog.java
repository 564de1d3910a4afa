/*
 * Builds a settings dialog with three refresh-interval fields, an auto-find slip switch, a
 * server-setup button and a clear-saved-accounts button. The constructor reads the current
 * interval strings from the root view under keys 16593, 16594 and 16595 and keeps them as a
 * snapshot. InitView then places the same controls in either a pad or a phone layout. onNotify
 * checks each field when it loses focus, raising values below the minimum. ExitView checks them
 * again and sends back only values that differ from the snapshot. Because the constructor creates
 * the controls and InitView only arranges them, the constructor must run before InitView, and only
 * one layout builder may run per instance.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.slipButton;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;

/**
 * The dialog base supplies myApp, mHandler, mContext, the margin and color fields, and the
 * OpenDialogEx/OpenHqDialogEx helpers used below; the constructor also sets the top-bar title,
 * class and type it reads.
 */
public class SetParameterDialog extends UIDialogBase {
    /**
     * View ids passed to setId; onNotify matches on the edit ids. DIALOG_JYT is also used as the
     * dialog id when the server-setup dialog opens, and DIALOG_BTNQCZH as the id of the
     * clear-accounts confirmation. All values are distinct, even though 0x1010 follows 0x1009 in
     * hex.
     */
    private static final int DIALOG_TOP = 0x1001;
    private static final int DIALOG_VIEW = 0x1002;
    private static final int DIALOG_BOTTOM = 0x1003;
    private static final int DIALOG_FINDZZTEXT = 0x1004;
    private static final int DIALOG_PMDOFF = 0x1005;
    private static final int DIALOG_SETNET = 0x1006;
    private static final int DIALOG_AUTOREFRESH = 0x1007;
    private static final int DIALOG_AUTOSLIP = 0x1008;
    private static final int DIALOG_HQT = 0x1009;
    private static final int DIALOG_HQE = 0x1010;
    private static final int DIALOG_BTNQCZH = 0x1070;
    private static final int DIALOG_PHT = 0x1020;
    private static final int DIALOG_PHE = 0x1030;
    private static final int DIALOG_JYT = 0x1040;
    private static final int DIALOG_JYE = 0x1050;
    private static final int DIALOG_LABELQCZH = 0x1060;
    /**
     * Snapshots of the three interval strings as read in the constructor. ExitView and the OK
     * button compare the edited text against them, so an unchanged field is never sent back.
     */
    private String mStrHqTime = null;
    private String mStrPhTime = null;
    private String mStrJyLockTime = null;

    private tdxEditText mEditHq = null;
    private tdxEditText mEditPh = null;
    private tdxEditText mEditJy = null;
    private slipButton mCtrlSlipButton = null;
    private tdxButton mBtnSetNet = null;
    private tdxTextView mTagAutoRefresh = null;
    private slipButton mAutoSlipButton = null;
    private tdxTextView mTagSetNet = null;
    private tdxLabel mLabelHqTime = null;
    private tdxLabel mLabelPhTime = null;
    private tdxLabel mLabelJyTime = null;
    private tdxLabel mLabelQczh = null;
    private tdxButton mBtnQczh = null;


    private tdxTextView mTagFind = null;
    private tdxButton mBtnCancel = null;
    private tdxButton mBtnOkBig = null;
    private LinearLayout mLayoutBtn = null;

    /**
     * These defaults are replaced in the constructor: text size and width come from the app, and
     * the margins are scaled by the horizontal or vertical rate with int truncation. For example,
     * 3 × 1.5 = 4.5 becomes 4.
     */
    private float mTextSize = 18;
    private int mTextWidth = 200;
    private int MARGIN_L = 3;
    private int MARGIN_T = 5;
    private int MARGIN_R = 3;
    private int MARGIN_B = 5;
    private int mColor = 0;

    public SetParameterDialog(Context context) {
        super(context);
        mPhoneTobBarTxt = "时间设置";
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTopbarType = 23;
        mColor = myApp.GetTdxColorSetV2().GetSettingColor("BackColor");
        mTextSize = myApp.GetNormalSize();
        // The label column takes 63% of the main view width, for example 0.63 × 480 = 302.4,
        // truncated to 302.
        mTextWidth = (int)(0.63 * myApp.GetMainViewWidth());
        MARGIN_L = (int) (MARGIN_L * myApp.GetHRate());
        MARGIN_R = (int) (MARGIN_R * myApp.GetHRate());
        MARGIN_T = (int) (MARGIN_T * myApp.GetVRate());
        MARGIN_B = (int) (MARGIN_B * myApp.GetVRate());

        mTagFind = new tdxTextView(context, 1);
        mTagFind.setId(DIALOG_FINDZZTEXT);
        mTagFind.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTagFind.setTextColor(mColor);
        mTagFind.setText("自动查找最快主站");

        mCtrlSlipButton = new slipButton(this, context);
        mCtrlSlipButton.setId(DIALOG_PMDOFF);
        // The auto-find switch starts on only when system state 6 is positive. The pad layout uses
        // the same test to disable the server-setup button.
        if (myApp.GetRootView().GetXtState(6) > 0) {
            mCtrlSlipButton.SetSlipState(true);
        } else {
            mCtrlSlipButton.SetSlipState(false);
        }

        mTagSetNet = new tdxTextView(context, 1);
        mTagSetNet.setId(DIALOG_SETNET);
        mTagSetNet.setTextColor(mColor);
        mTagSetNet.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTagSetNet.setText("网    络    设    置");

        mBtnSetNet = new tdxButton(context);
        // Phone style passes the request to the handler as a message. Other styles open the setup
        // dialog directly over the main view area. Its x is total width minus main-view width, so
        // it lines up with the right-hand view, and its height leaves out the top and bottom bars.
        // For example, with a width of 1280 and a main view of 800, x = 480.
        mBtnSetNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myApp.IsPhoneStyle()) {
                    Message msg = new Message();
                    msg.what = 0x50000001;
                    msg.arg1 = 805961728;
                    msg.arg2 = 2;
                    mHandler.sendMessage(msg);
                } else {
                    // Height example: a screen 800 high with 60 px top and 80 px bottom bars gives
                    // a dialog 660 high.
                    int nXPos = myApp.GetWidth() - myApp.GetMainViewWidth();
                    int nYPos = myApp.GetTopBarHeight();
                    int nWidth = myApp.GetMainViewWidth();
                    int nHeight = myApp.GetHeight() - myApp.GetTopBarHeight() - myApp.GetBottomBarHeight();
                    OpenHqDialogEx(RootView.ROOTVIEWID, DIALOG_JYT, 805961728, "设置主站", 0, "确定", "取消",
                            Color.rgb(240, 240, 240), 0, nXPos, nYPos, nWidth, nHeight, 1.0f);
                }
            }
        });
        mBtnSetNet.setText("设置");
        mBtnSetNet.setTextSize(mTextSize);
        mBtnSetNet.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));

        mTagAutoRefresh = new tdxTextView(context, 1);
        mTagAutoRefresh.setId(DIALOG_AUTOREFRESH);
        mTagAutoRefresh.setTextColor(mColor);
        mTagAutoRefresh.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTagAutoRefresh.setText("自动刷新行情");
        mAutoSlipButton = new slipButton(this, context);
        mAutoSlipButton.setId(DIALOG_AUTOSLIP);

        mLabelHqTime = new tdxLabel(context, this);
        mLabelHqTime.setId(DIALOG_HQT);
        mLabelHqTime.setLabelWidth(mTextWidth);
        mLabelHqTime.setTextColor(mColor);
        mLabelHqTime.SetLabelText(" 行情刷新间隔(秒)");
        mEditHq = new tdxEditText(context, this, mHandler);
        mEditHq.setId(DIALOG_HQE);
        mEditHq.setTextSize(mTextSize);
        mEditHq.SetTdxType(1);
        // Key 16593 is the same key ExitView and the OK button write back to, so the field
        // round-trips through the root view.
        mStrHqTime = myApp.GetRootView().GetViewStringInfo(16593);
        mEditHq.setText(mStrHqTime);
        // Puts the cursor after the loaded text, so typing appends to the current value. Only this
        // field does this.
        mEditHq.setSelection(mStrHqTime.length());
        mEditHq.setGravity(Gravity.CENTER);
        mEditHq.SetNoBackGround();
        mEditHq.SetTdxLen(10);
        mLabelHqTime.SetLabelView(mEditHq);

        mLabelPhTime = new tdxLabel(context, this);
        mLabelPhTime.setId(DIALOG_PHT);
        mLabelPhTime.setLabelWidth(mTextWidth);
        mLabelPhTime.setTextColor(mColor);
        mLabelPhTime.SetLabelText(" 排行刷新间隔(秒)");
        mEditPh = new tdxEditText(context, this, mHandler);
        mEditPh.setId(DIALOG_PHE);
        mEditPh.setTextSize(mTextSize);
        mEditPh.SetTdxType(1);
        mStrPhTime = myApp.GetRootView().GetViewStringInfo(16594);
        mEditPh.setText(mStrPhTime);
        mEditPh.setGravity(Gravity.CENTER);
        mEditPh.SetNoBackGround();
        // Each edit is attached to its label with SetLabelView, and the layouts add the label's
        // GetLabelView rather than the edit itself.
        mLabelPhTime.SetLabelView(mEditPh);
        mEditPh.SetTdxLen(10);

        mLabelJyTime = new tdxLabel(context, this);
        mLabelJyTime.setId(DIALOG_JYT);
        mLabelJyTime.setLabelWidth(mTextWidth);
        mLabelJyTime.setTextColor(mColor);
        mLabelJyTime.SetLabelText(" 交易锁屏间隔(分)");
        mEditJy = new tdxEditText(context, this, mHandler);
        mEditJy.setId(DIALOG_JYE);
        mEditJy.setTextSize(mTextSize);
        mEditJy.SetTdxType(1);
        mEditJy.setGravity(Gravity.CENTER);
        mStrJyLockTime = myApp.GetRootView().GetViewStringInfo(16595);
        mEditJy.setText(mStrJyLockTime);
        mEditJy.SetNoBackGround();
        mEditJy.SetTdxLen(10);
        mLabelJyTime.SetLabelView(mEditJy);

        mLabelQczh = new tdxLabel(context, this);
        mLabelQczh.setId(DIALOG_LABELQCZH);
        mLabelQczh.setLabelWidth(mTextWidth);
        mLabelQczh.SetLabelText("清除保存的交易账号");
        mBtnQczh = new tdxButton(context);
        mBtnQczh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before clearing. The dialog is 320 × 240 scaled by the
                // horizontal and vertical rates, and the result comes back under DIALOG_BTNQCZH.
                OpenDialogEx(DIALOG_BTNQCZH, "提示", "确定清除交易账号？", "确定", "取消",
                        -1, Color.BLACK, -1, -1, (int) (320 * myApp.GetHRate()),
                        (int) (240 * myApp.GetVRate()), 1, null);
            }
        });
        mBtnQczh.setText("清除");
        mBtnQczh.setTextSize(mTextSize);
        mBtnQczh.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
        mLabelQczh.SetLabelView(mBtnQczh);
    }


    @Override
    public View InitView(Handler hander, Context context) {
        // The base class is initialised first, then the handler passed in replaces mHandler, so
        // later click listeners and messages use this handler.
        super.InitView(hander, context);
        mHandler = hander;
        // The structure is a root RelativeLayout with a grid background, holding a full-size
        // RelativeLayout (DIALOG_VIEW), which holds the pad or phone content.
        RelativeLayout layout = new RelativeLayout(context);
        layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridColor("BackColor"));
        SetShowView(layout);
        RelativeLayout layoutView = new RelativeLayout(context);
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutView.setId(DIALOG_VIEW);
        layoutView.setLayoutParams(LP_View);
        View aLayoutStyle;
        // Only one style builder runs. The shared controls are created once in the constructor,
        // and Android throws if a view that already has a parent is added again.
        if (myApp.IsPadStyle()) {
            aLayoutStyle = InitPadStyle(context);
        } else {
            aLayoutStyle = InitPhoneStyle(context);
        }
        layoutView.addView(aLayoutStyle);
        layout.addView(layoutView);
        return layout;
    }

    @Override
    public int onNotify(int n, final tdxParam param, int nCtrlPtr) {
        switch (n) {
            case 0x50000080://输入框焦点变化
            {
                // Parameter 0 holds the id of the edit that changed focus, and parameter 1 holds
                // the focus flag. Validation runs only when the flag is 0.
                int nEditId = Integer.parseInt(param.getParamByNo(0));
                int nFocusFlag = Integer.parseInt(param.getParamByNo(1));
                if (nFocusFlag == 0) {
                    switch (nEditId) {
                        // A value below the minimum is replaced in the field and a toast is shown.
                        // Non-numeric, empty or space-padded text makes parseInt throw and gets
                        // the same reset. For example, "2", "-5" and "" all become "3", while "7"
                        // is left alone.
                        case DIALOG_HQE: {
                            try {
                                String szTime = mEditHq.getText().toString();
                                int nTime = Integer.parseInt(szTime);
                                if (nTime < 3) {
                                    mEditHq.setText("3");
                                    Toast.makeText(mContext, "行情刷新间隔最少为3秒!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                mEditHq.setText("3");
                                Toast.makeText(mContext, "行情刷新间隔最少为3秒!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        case DIALOG_PHE: {
                            try {
                                String szTime = mEditPh.getText().toString();
                                int nTime = Integer.parseInt(szTime);
                                if (nTime < 3) {
                                    mEditPh.setText("3");
                                    Toast.makeText(mContext, "排行刷新间隔最少为3秒!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                mEditPh.setText("3");
                                Toast.makeText(mContext, "排行刷新间隔最少为3秒!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        // The lock interval has a minimum of 1 (minutes, by the label) instead of
                        // 3, and is otherwise checked the same way.
                        case DIALOG_JYE: {
                            try {
                                String szTime = mEditJy.getText().toString();
                                int nTime = Integer.parseInt(szTime);
                                if (nTime < 1) {
                                    mEditJy.setText("1");
                                    Toast.makeText(mContext, "交易锁屏间隔最少为1分钟!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                mEditJy.setText("1");
                                Toast.makeText(mContext, "交易锁屏间隔最少为1分钟!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                break;
            }
        }
        // Every notification, including handled focus changes, is still passed on to the base
        // class.
        return super.onNotify(n, param, nCtrlPtr);
    }

    @Override
    public void ExitView() {
        String szHqTime;
        try {
            szHqTime = mEditHq.getText().toString();
            // For example, a field left as "05" parses to 5, which passes the check. As a string
            // it still differs from a snapshot of "5", so "05" is sent under 16593.
            int nTime = Integer.parseInt(szHqTime);
            if (nTime < 3) {
                szHqTime = "3";
                Toast.makeText(mContext, "行情刷新间隔最少为3秒!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            szHqTime = "3";
            Toast.makeText(mContext, "行情刷新间隔最少为3秒!", Toast.LENGTH_SHORT).show();
        }

        String szPhTime;
        try {
            szPhTime = mEditPh.getText().toString();
            int nTime = Integer.parseInt(szPhTime);
            if (nTime < 3) {
                szPhTime = "3";
                Toast.makeText(mContext, "排行刷新间隔最少为3秒!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            szPhTime = "3";
            Toast.makeText(mContext, "排行刷新间隔最少为3秒!", Toast.LENGTH_SHORT).show();
        }

        String szJyLockTime;//小于一分钟
        try {
            szJyLockTime = mEditJy.getText().toString();
            int nTime = Integer.parseInt(szJyLockTime);
            if (nTime < 1) {
                szJyLockTime = "1";
                Toast.makeText(mContext, "交易锁屏间隔最少为1分钟!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            szJyLockTime = "1";
            Toast.makeText(mContext, "交易锁屏间隔最少为1分钟!", Toast.LENGTH_SHORT).show();
        }
        // Only changed values are sent. A field clamped back to the snapshot value, such as a
        // snapshot of "3" and user input "1", sends nothing.
        if (!mStrHqTime.equals(szHqTime)) {
            myApp.GetRootView().NotifyNdkRoot(16593, szHqTime);
        }
        if (!mStrPhTime.equals(szPhTime)) {
            myApp.GetRootView().NotifyNdkRoot(16594, szPhTime);
        }
        if (!mStrJyLockTime.equals(szJyLockTime)) {
            myApp.GetRootView().NotifyNdkRoot(16595, szJyLockTime);
        }
        // The base exit runs last, after all values have been checked and sent.
        super.ExitView();
    }

    private View InitPhoneStyle(Context context) {
        // The phone container stacks the three interval rows. They share one LayoutParams: full
        // width, control height, a 3 px top and bottom margin, and a right margin scaled from 6.
        LinearLayout layoutContainer = new LinearLayout(context);
        layoutContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP_layoutContainer = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) myApp.GetCtrlHeight());
        LP_layoutContainer.setMargins(0, 3, (int) (6 * myApp.GetHRate()), 3);

        LinearLayout.LayoutParams LP_TextView = new LinearLayout.LayoutParams(
                mTextWidth, (int) myApp.GetCtrlHeight());
        // The tag views share one fixed-width LayoutParams, mTextWidth × control height, so their
        // switches and buttons fill the rest of the row.
        mTagFind.setLayoutParams(LP_TextView);

        LinearLayout.LayoutParams LP_FindSlip = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) myApp.GetCtrlHeight());
        LP_FindSlip.topMargin = mMARGINV;
        LP_FindSlip.bottomMargin = mMARGINV;
        mCtrlSlipButton.setLayoutParams(LP_FindSlip);

        mTagSetNet.setLayoutParams(LP_TextView);

        LinearLayout.LayoutParams LP_btnSetNet = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) myApp.GetCtrlHeight());
        LP_btnSetNet.topMargin = mMARGINV;
        LP_btnSetNet.bottomMargin = mMARGINV;
        mBtnSetNet.setLayoutParams(LP_btnSetNet);

        mTagAutoRefresh.setLayoutParams(LP_TextView);

        LinearLayout.LayoutParams LP_AutoSlip = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) myApp.GetCtrlHeight());
        LP_AutoSlip.topMargin = mMARGINV;
        LP_AutoSlip.bottomMargin = mMARGINV;
        mAutoSlipButton.setLayoutParams(LP_AutoSlip);

        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) myApp.GetCtrlHeight());
        LinearLayout layoutFind = new LinearLayout(context);
        layoutFind.setOrientation(LinearLayout.HORIZONTAL);
        layoutFind.setLayoutParams(LP_childlayout);
        layoutFind.addView(mTagFind);
        layoutFind.addView(mCtrlSlipButton);

        LinearLayout layoutSetNet = new LinearLayout(context);
        layoutSetNet.setOrientation(LinearLayout.HORIZONTAL);
        layoutSetNet.setLayoutParams(LP_childlayout);
        layoutSetNet.addView(mTagSetNet);
        layoutSetNet.addView(mBtnSetNet);

        LinearLayout layoutAuto = new LinearLayout(context);
        layoutAuto.setOrientation(LinearLayout.HORIZONTAL);
        layoutAuto.setLayoutParams(LP_childlayout);
        layoutAuto.addView(mTagAutoRefresh);
        layoutAuto.addView(mAutoSlipButton);

        // Only the three interval rows are added to the phone container returned here.
        layoutContainer.addView(mLabelHqTime.GetLabelView(), LP_layoutContainer);
        layoutContainer.addView(mLabelPhTime.GetLabelView(), LP_layoutContainer);
        layoutContainer.addView(mLabelJyTime.GetLabelView(), LP_layoutContainer);
        // Builds the OK/Cancel buttons in mLayoutBtn. The returned view is only the field
        // container.
        InitBtn(context);
        return layoutContainer;
    }

    /**
     * Creates the OK and Cancel buttons. Both end by sending message 0x50000014 to mHandler. OK
     * first sends each interval whose text differs from its snapshot, passing the field text as
     * typed.
     */
    private void InitBtn(Context context) {
        mBtnOkBig = new tdxButton(context);
        mBtnOkBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike ExitView, this path compares the field text without clamping it first.
                if (!mStrHqTime.equals(mEditHq.getText().toString())) {
                    myApp.GetRootView().NotifyNdkRoot(16593, mEditHq.getText().toString());
                }
                if (!mStrPhTime.equals(mEditPh.getText().toString())) {
                    myApp.GetRootView().NotifyNdkRoot(16594, mEditPh.getText().toString());
                }
                if (!mStrJyLockTime.equals(mEditJy.getText().toString())) {
                    myApp.GetRootView().NotifyNdkRoot(16595, mEditJy.getText().toString());
                }
                Message msg = new Message();
                msg.what = 0x50000014;
                mHandler.sendMessage(msg);
            }
        });
        mBtnOkBig.setText("确定");
        mBtnOkBig.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("BtnTxtColor"));
        mBtnOkBig.setTextSize(myApp.GetNormalSize());

        mBtnCancel = new tdxButton(context);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 0x50000014;
                mHandler.sendMessage(msg);
            }
        });
        mBtnCancel.setText("取 消");
        mBtnCancel.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("BtnTxtColor"));
        mBtnCancel.setTextSize(myApp.GetNormalSize());

        // Each button takes half the width minus two gaps. With width 720 and a horizontal rate of
        // 1, nSpace = 10 and each button is 340 wide. Two buttons plus their 10 px inner margins
        // total 700.
        int nSpace = (int) (10 * myApp.GetHRate());
        int nBtnWidth = myApp.GetWidth() / 2 - nSpace * 2;

        LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(
                nBtnWidth, (int) myApp.GetCtrlHeight());
        // OK keeps its gap on the right and Cancel on the left, so the 2 × nSpace space sits
        // between the centred pair.
        LP_BtnOK.setMargins(0, (int) (5 * myApp.GetVRate()), nSpace, 3);
        mBtnOkBig.setLayoutParams(LP_BtnOK);
        LinearLayout.LayoutParams LP_BtnCance = new LinearLayout.LayoutParams(
                nBtnWidth, (int) myApp.GetCtrlHeight());
        LP_BtnCance.setMargins(nSpace, (int) (5 * myApp.GetVRate()), 0, 3);
        mBtnCancel.setLayoutParams(LP_BtnCance);
        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) myApp.GetCtrlHeight());
        mLayoutBtn = new LinearLayout(context);
        mLayoutBtn.setGravity(Gravity.CENTER);
        mLayoutBtn.setOrientation(LinearLayout.HORIZONTAL);
        mLayoutBtn.setLayoutParams(LP_btn);
        mLayoutBtn.addView(mBtnOkBig);
        mLayoutBtn.addView(mBtnCancel);
    }

    /**
     * The pad layout stacks three titled sections, each on a content background: server settings
     * (auto-find and setup), quote settings (auto-refresh and the two refresh intervals), and
     * trading settings (lock interval and clear accounts).
     */
    private View InitPadStyle(Context context) {
        tdxTextView aTitleZzsz = new tdxTextView(context, 1);
        aTitleZzsz.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        aTitleZzsz.setText("主站设置");
        tdxTextView aTitleHqsz = new tdxTextView(context, 1);
        aTitleHqsz.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        aTitleHqsz.setText("行情设置");
        tdxTextView aTitleJysz = new tdxTextView(context, 1);
        aTitleJysz.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        aTitleJysz.setText("交易设置");

        // The setup button is disabled when the same state 6 that turned on the auto-find switch
        // is positive.
        if (myApp.GetRootView().GetXtState(6) > 0) {
            mBtnSetNet.SetDisableState(true);
        }
        LinearLayout layoutContainer = new LinearLayout(context);
        layoutContainer.setOrientation(LinearLayout.VERTICAL);
        // Titles and rows in all sections share this LayoutParams: full width and 90% of the
        // control height. For example, a control height of 60 gives 54 px rows.
        LinearLayout.LayoutParams LP_layoutContainer = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 0.9f));

        // Tag and switch sizes here fill their row's height instead of a fixed control height, so
        // they follow the 90% row height.
        LinearLayout.LayoutParams LP_TextView = new LinearLayout.LayoutParams(
                mTextWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        mTagFind.setLayoutParams(LP_TextView);

        LinearLayout.LayoutParams LP_FindSlip = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LP_FindSlip.topMargin = mMARGINV;
        LP_FindSlip.bottomMargin = mMARGINV;
        mCtrlSlipButton.setLayoutParams(LP_FindSlip);

        mTagSetNet.setLayoutParams(LP_TextView);

        LinearLayout.LayoutParams LP_btnSetNet = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LP_btnSetNet.topMargin = mMARGINV;
        LP_btnSetNet.bottomMargin = mMARGINV;
        mBtnSetNet.setLayoutParams(LP_btnSetNet);

        mTagAutoRefresh.setLayoutParams(LP_TextView);

        LinearLayout.LayoutParams LP_AutoSlip = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LP_AutoSlip.topMargin = mMARGINV;
        LP_AutoSlip.bottomMargin = mMARGINV;
        mAutoSlipButton.setLayoutParams(LP_AutoSlip);

        // This height is overridden for the rows below, because addView with LP_layoutContainer
        // replaces the layout params each row was given.
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) myApp.GetCtrlHeight());
        LinearLayout layoutFind = new LinearLayout(context);
        layoutFind.setOrientation(LinearLayout.HORIZONTAL);
        layoutFind.setLayoutParams(LP_childlayout);
        layoutFind.addView(mTagFind);
        layoutFind.addView(mCtrlSlipButton);

        LinearLayout layoutSetNet = new LinearLayout(context);
        layoutSetNet.setOrientation(LinearLayout.HORIZONTAL);
        layoutSetNet.setLayoutParams(LP_childlayout);
        layoutSetNet.addView(mTagSetNet);
        layoutSetNet.addView(mBtnSetNet);

        LinearLayout layoutAuto = new LinearLayout(context);
        layoutAuto.setOrientation(LinearLayout.HORIZONTAL);
        layoutAuto.setLayoutParams(LP_childlayout);
        layoutAuto.addView(mTagAutoRefresh);
        layoutAuto.addView(mAutoSlipButton);

        layoutContainer.addView(aTitleZzsz, LP_layoutContainer);

        LinearLayout layoutContainer1 = new LinearLayout(context);
        layoutContainer1.setOrientation(LinearLayout.VERTICAL);
        layoutContainer1.setBackgroundColor(mClrContBackGroud);
        layoutContainer1.addView(layoutFind, LP_layoutContainer);
        layoutContainer1.addView(layoutSetNet, LP_layoutContainer);
        layoutContainer.addView(layoutContainer1);

        layoutContainer.addView(aTitleHqsz, LP_layoutContainer);

        LinearLayout layoutContainer2 = new LinearLayout(context);
        layoutContainer2.setOrientation(LinearLayout.VERTICAL);
        layoutContainer2.setBackgroundColor(mClrContBackGroud);
        layoutContainer2.addView(layoutAuto, LP_layoutContainer);
        layoutContainer2.addView(mLabelHqTime.GetLabelView(), LP_layoutContainer);
        layoutContainer2.addView(mLabelPhTime.GetLabelView(), LP_layoutContainer);
        layoutContainer.addView(layoutContainer2);

        layoutContainer.addView(aTitleJysz, LP_layoutContainer);
        LinearLayout layoutContainer3 = new LinearLayout(context);
        layoutContainer3.setOrientation(LinearLayout.VERTICAL);
        layoutContainer3.setBackgroundColor(mClrContBackGroud);
        layoutContainer3.addView(mLabelJyTime.GetLabelView(), LP_layoutContainer);
        layoutContainer3.addView(mLabelQczh.GetLabelView(), LP_layoutContainer);
        layoutContainer.addView(layoutContainer3);
        // After placement, the label width is set again for all four labels, including the
        // clear-accounts label, which uses the same mTextWidth column.
        mLabelHqTime.setLabelWidth(mTextWidth);
        mLabelPhTime.setLabelWidth(mTextWidth);
        mLabelJyTime.setLabelWidth(mTextWidth);
        mLabelQczh.setLabelWidth(mTextWidth);
        return layoutContainer;
    }
}
