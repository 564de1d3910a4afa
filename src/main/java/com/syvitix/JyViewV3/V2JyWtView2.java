package com.syvitix.JyViewV3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxJywtGgInfo2;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.CfgDefine.tdxScinfo2;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Adds its own state to V2JyWtBaseView2: the side, the order-kind code and quote method, the
 * current code, set code and name, price strings taken from replies, and the lock that blocks a
 * second order. Controls are created only in InitView and may be null before it runs, so
 * InitCtrlInfo, ResetJyData, CleanCtrl and CleanViewData null-check each control first.
 */
public class V2JyWtView2 extends V2JyWtBaseView2 {
    /**
     * Id given to the price editor. The onNotify branches for 1342177419 and 1342177425 act only
     * when the incoming id param equals 10, this same value.
     */
    private final int ID_EDITWTJG = 10;
    /**
     * Id of the quantity editor, used in both layouts.
     */
    private static final int V2JYVIEW_EDITWTSL = 11;
    /**
     * Id of the code text view, which only the full layout creates.
     */
    private final int ID_EDITWTDM = 14;
    private final int ID_LAYOUTGUIDE = 15;
    /**
     * Hint text on the code row. ClickEnter also treats a code equal to this text as no code
     * entered.
     */
    private final String TOAST_GPDM = "点击搜索股票";

    /**
     * Returns mbIsBuy unchanged: 0 on the buy side, 1 on the sell side.
     */
    protected int GetBmbz() {

        return mbIsBuy;
    }
    /**
     * Side flag, 0 for buy and 1 for sell. It comes from the bundle key mmflag and, in the full
     * layout, is overridden by two fixed mViewType values. It chooses hints, button art, labels
     * and the order-kind code.
     */
    private int mbIsBuy = 0;
    /**
     * Order-kind code sent with every quantity and order request. ResetJyData recomputes it, and
     * ClickEnter maps its eight known values to the operation label shown for confirmation.
     */
    private int mTdxMmbz = 0;
    /**
     * Current quote method. mBjfsNo 0 keeps a numeric price in the price field; any other value
     * shows SJWT there instead. ResetJyData fills it with the default before first use, so later
     * reads assume it is non-null.
     */
    private tdxBjfsMan.tdxBjfs mWtTdxBjfs = null;
    /**
     * Read only when mHostType is 1. There it chooses codes 69/70 or 15/16 in ResetJyData, and one
     * of the two captions on the enter key and confirm button.
     */
    private boolean mbRzrqFlag = true;
    private V2JyWtViewCtroller.tdxRzrq mWtTdxRzrq = null;
    private tdxAdjustEdit mEditWtJg = null;
    private tdxAdjustEdit mEditAWtSl = null;
    private tdxZdyTextView mCommBjfs = null;
    private tdxLabel mLabelWtjg = null;
    private tdxJywtGgInfo2 mJyWtGgInfo2 = null;
    private String mstrZqdm = "";
    private String mstrZqmc = "";
    /**
     * Set code of mstrZqdm. While it is -1 the code is not resolved, so requests go through
     * QueryHqGpdm and the delayed fallback instead of a direct ReqGghq102 with the set code.
     */
    private int mSetCode = -1;
    /**
     * Limit prices as text, set from GetTPPrice in the sccx_102 branch. ClickEnter compares the
     * entered price against them under quote method 0.
     */
    private String mszZtjg = "0.0";
    private String mszDtjg = "0.0";
    /**
     * Default price from the last sccx_102 reply, reset to "0.0" on each code change. It is shown
     * in the price field under quote method 0 and passed to the quantity requests.
     */
    private String mszCxjg110 = "0.0";
    /**
     * Available-funds text from field 301 of zqxx_1124, or "0" when that field is empty. It is
     * shown in mTxtKy and passed to the quantity requests.
     */
    private String mszKyzj = "0.0";

    /**
     * Placeholder the price field shows when mBjfsNo is not 0. OnWtjy swaps it for "1.000" before
     * sending, so the text itself never reaches the order request.
     */
    private String SJWT = "市价委托";

    /**
     * Set by OnWtjy before each order. While it is true, the order button, OnKeyInput and
     * onQuickWtjyOK show a toast instead of ordering. Only the FLAG_RECEWT reply and option 2 of
     * dialog 8194 clear it.
     */
    private boolean mbLockJy = false;
    private tdxZdyTextView mTxtKy = null;
    private tdxZdyTextView mTxtKm = null;
    private tdxZdyTextView mLabelKm = null;
    private tdxZdyTextView mLabelKy = null;


    /**
     * Unit code set by SureJydw (0, 1 or 2). Any nonzero value makes OnWtjy call ReqGpwt202_extend
     * and pass this code along.
     */
    private int mstrJydw = 0;
    /**
     * Risk text and flag taken from zqxx_1124, where the flag is field 1223. IsWtjyRefused turns
     * flag 2, flags 1 and 3, and flag 4 into three kinds of prompt. Both keep their last values
     * until the next qualifying reply.
     */
    private String mstrCheckRisk = "";
    private int mCheckRiskFlag = 0;
    private tdxZdyTextView mTextGpmc = null;
    private tdxZdyTextView mEditGpdm = null;
    private LinearLayout mCcAndFstScrollViewLayout = null;
    protected tdxGuideView mGuideBottomView = null;
    protected tdxGuideView.MyAdpterListener mGuideAdpter = null;
    protected ArrayList<UIViewBase> mListView = null;
    private tdxJyWtView2ClickListener mJyWtViewClickListener = null;
    private V2JyWtViewCtroller mJyWtViewCtroller = null;

    /**
     * True for the compact panel (bundle key sdjy). Besides the layout, it changes the enter-key
     * path, the result dialogs, whether sccx_102 calls SendCallBackMsg, and whether CleanViewData
     * calls super.
     */
    private boolean mQuickJwFlag = false;

    private tdxQuickExitListener mtdxQuickExitListener = null;

    private final static int DIALOG_TYPE_WTJY_TSFXTOAST = 12;
    private final static int DIALOG_TYPE_WTJY_FXTS = 13;


    /**
     * Last buyable or sellable quantity text, from jskms_110 or gfcx_1114. The four fraction
     * messages in onNotify fill the quantity from it, using "100" when it is empty.
     */
    private String mKmsl = "";

    private AnimatorSet mAnimSet = null;

    private static final int FUNC_XYRZRQ = 0;
    private static final int FUNC_XYDBPWT = 1;

    private View mLayout = null;

    /**
     * Index passed to GetCurBuyTdxRzrq or GetCurSellTdxRzrq and to setFuncAndName. setBundleData
     * sets 0 for TM_RZMR and TM_RQMC, and 1 for TM_DBPMR and TM_DBPMC.
     */
    private int mInitFunNo = 0;
    /**
     * Function id from setBundleData, or empty. TM_RQMC lets price edits request quantities on the
     * sell side. TM_RZMR can hide the funds pair in the full layout.
     */
    private String mQzQrFlag = "";

    /**
     * Security info for the current code: decimals mXs, lot mXsdw, unit text mstrJldw, mGzbz and
     * mZhlb. The sccx_102 branch fills it; the price, quantity and order paths read it.
     */
    private tdxScinfo2 mScInfo2;

    /**
     * ResetJyData runs here, so mWtTdxBjfs already holds the default quote method when the full
     * layout in InitView reads its description.
     */
    public V2JyWtView2(Context context) {
        super(context);
        SetJyViewV3Ctroller("V2JyWtViewCtroller");

        mScInfo2 = new tdxScinfo2();

        ResetJyData();

    }

    private final static int QUERY_HQ_GPDMINFO = 1;
    // Fallback when the code lookup gives no answer in time: request quotes by code only
    private Handler mQueryHqGpdmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QUERY_HQ_GPDMINFO:
                    // OnQueryHqGpdmResult removes this message once the lookup returns any items,
                    // so this branch runs only when no items came within the 5000 ms delay.
                    if (mJyWtViewCtroller != null) {
                        mJyWtViewCtroller.ReqGghq102(mstrZqdm);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds one of two layouts into the base RelativeLayout and returns it. Both branches end
     * with InitCtrlInfo and then ResetJyData, so hints and button text are set before mTdxMmbz and
     * the price field. With mHostType 1 the full branch calls GetCurBuyTdxRzrq or
     * GetCurSellTdxRzrq on mJyWtViewCtroller, so the controller must be present there.
     */
    @Override
    public View InitView(Handler handler, Context context) {
        int nLabelTxtColor = Color.rgb(0x50, 0x50, 0x50);
        int nBackColor = myApp.GetTdxColorSetV2().GetDefaultColor("BackColor");

        // The horizontal margins are zeroed before super.InitView is called.
        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        RelativeLayout layout = (RelativeLayout) super.InitView(handler, context);

        // The controller named in the constructor is kept only when it is a V2JyWtViewCtroller.
        // Otherwise mJyWtViewCtroller stays null and every null-checked request is skipped.
        if (mV2JyViewCtroller instanceof V2JyWtViewCtroller) {
            mJyWtViewCtroller = (V2JyWtViewCtroller) mV2JyViewCtroller;
        }
        mHandler = handler;
        float nTxtSize = (float) (myApp.GetNormalSize() * 0.8);
        LinearLayout layoutLeft = new LinearLayout(context);
        layoutLeft.setWeightSum(8);
        layoutLeft.setOrientation(LinearLayout.VERTICAL);
        mJyScrollView = layoutLeft;
        int WtViewHeight = GetLayoutheight();
        int nTopMargin = (int) (JD_MARGIN_B * 0.75);

        // Splits half the view height into six control rows, after subtracting seven row margins
        // and the top margin. Example: height 1000, JD_MARGIN_B 20 (so nTopMargin 15) and
        // JD_MARGIN_T 10 give (500 - 105 - 10) / 6 = 64.
        int nCtrlHeight = (int) ((WtViewHeight * 0.5 - nTopMargin * 7 - JD_MARGIN_T) / 6.0);
        int nHMargin = (int) (myApp.GetMarginLeft() * 0.8);


        // Quick panel: a dismiss strip over two rows of two half-width slots, pinned to the bottom
        // on a transparent background.
        if (mQuickJwFlag) {
            // Each slot is half the screen width minus its two side margins. With width 1080 and
            // nHMargin 24, each editor is 492 wide and fills 540 with its margins.
            int nCtrlWeiht = myApp.GetWidth() / 2 - nHMargin * 2;
            int CtrlHeight = (int) (45 * myApp.GetVRate());
            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(nCtrlWeiht, CtrlHeight);
            LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            mEditWtJg = new tdxAdjustEdit(context, this, handler);
            mEditWtJg.setId(ID_EDITWTJG);
            mEditWtJg.setTextSize(myApp.GetNormalSize());
            mEditWtJg.SetTdxType(3);
            mEditWtJg.setHint("价格");
            mEditWtJg.SetCurShowKeyBoardType(2);
            mEditWtJg.ShowKeyBoard(true);
            mEditWtJg.SetAdjustType(2);
            mEditWtJg.setGravity(Gravity.CENTER);
            // The enter-key caption follows side and host type. In this branch mbRzrqFlag comes
            // straight from the bundle key rzrqflag, since no descriptor is fetched here.
            if (mbIsBuy == 0) {
                mEditWtJg.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
                mEditWtJg.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
                mEditWtJg.ResetEditPic("adjusteditbox_quick_buy", "adjusteditbox_quick_buy");
                mEditWtJg.SetCurShowKeyBoardEnterChar("普通\n买入");
                if (mHostType == 1) {
                    if (mbRzrqFlag) {
                        mEditWtJg.SetCurShowKeyBoardEnterChar("融资\n买入");
                    } else {
                        mEditWtJg.SetCurShowKeyBoardEnterChar("担保品\n买入");
                    }
                }
            } else {
                mEditWtJg.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
                mEditWtJg.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
                mEditWtJg.ResetEditPic("adjusteditbox_quick_sell", "adjusteditbox_quick_sell");
                mEditWtJg.SetCurShowKeyBoardEnterChar("普通\n卖出");
                if (mHostType == 1) {
                    if (mbRzrqFlag) {
                        mEditWtJg.SetCurShowKeyBoardEnterChar("融券\n卖出");
                    } else {
                        mEditWtJg.SetCurShowKeyBoardEnterChar("担保品\n卖出");
                    }
                }
            }
            mEditWtJg.SetEditTextColor(Color.rgb(100, 100, 100));
            mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
            mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);

            // The quantity editor copies the price editor's styling and captions; only adjust type
            // 1, keyboard type 3 and its id differ.
            mEditAWtSl = new tdxAdjustEdit(context, this, handler);
            mEditAWtSl.setTextSize(myApp.GetNormalSize());
            mEditAWtSl.SetTdxType(3);
            mEditAWtSl.SetAdjustType(1);
            mEditAWtSl.SetCurShowKeyBoardType(3);
            mEditAWtSl.setGravity(Gravity.CENTER);
            mEditAWtSl.setHint("数量");
            mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
            if (mbIsBuy == 0) {
                mEditAWtSl.ResetUpPic("btn_quick_spin_up_buy", "btn_quick_spin_up_buy");
                mEditAWtSl.ResetDownPic("btn_quick_spin_down_buy", "btn_quick_spin_down_buy");
                mEditAWtSl.ResetEditPic("adjusteditbox_quick_buy", "adjusteditbox_quick_buy");
                mEditAWtSl.SetCurShowKeyBoardEnterChar("普通\n买入");
                if (mHostType == 1) {
                    if (mbRzrqFlag) {
                        mEditAWtSl.SetCurShowKeyBoardEnterChar("融资\n买入");
                    } else {
                        mEditAWtSl.SetCurShowKeyBoardEnterChar("担保品\n买入");
                    }
                }
            } else {
                mEditAWtSl.ResetUpPic("btn_quick_spin_up_sell", "btn_quick_spin_up_sell");
                mEditAWtSl.ResetDownPic("btn_quick_spin_down_sell", "btn_quick_spin_down_sell");
                mEditAWtSl.ResetEditPic("adjusteditbox_quick_sell", "adjusteditbox_quick_sell");
                mEditAWtSl.SetCurShowKeyBoardEnterChar("普通\n卖出");
                if (mHostType == 1) {
                    if (mbRzrqFlag) {
                        mEditAWtSl.SetCurShowKeyBoardEnterChar("融券\n卖出");
                    } else {
                        mEditAWtSl.SetCurShowKeyBoardEnterChar("担保品\n卖出");
                    }
                }
            }
            mEditAWtSl.SetEditTextColor(Color.rgb(100, 100, 100));
            mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
            mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);

            int topLayoutBottom = (int) (8 * myApp.GetVRate());
            // Total panel height is two control rows, the top row's bottom padding and the 20-unit
            // dismiss strip. With a vertical rate of 1 that is 45 * 2 + 8 + 20 = 118.
            int nQuickJyViewHeight = CtrlHeight * 2 + topLayoutBottom + (int) (20.0f * myApp.GetVRate());
            LinearLayout layoutAll = new LinearLayout(context);
            layoutAll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    nQuickJyViewHeight);
            LP_layoutWtAll.gravity = Gravity.BOTTOM;
            layoutAll.setLayoutParams(LP_layoutWtAll);

            LinearLayout layoutWtTop = new LinearLayout(context);
            layoutWtTop.setPadding(0, 0, 0, topLayoutBottom);
            layoutWtTop.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGFlaTrdColor("BackColor"));
            layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    CtrlHeight + topLayoutBottom);
            layoutWtTop.setLayoutParams(LP_layoutWtTop);

            // Price and quantity sit side by side in the top row, sharing LP_childlayout.
            layoutWtTop.addView(mEditWtJg.GetLayoutView(), LP_childlayout);
            layoutWtTop.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);

            LinearLayout layoutWtBottom = new LinearLayout(context);
            layoutWtBottom.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGFlaTrdColor("BackColor"));
            layoutWtBottom.setPadding(0, 0, 0, 0);
            layoutWtBottom.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    CtrlHeight);
            LP_layoutWtBottom.gravity = Gravity.CENTER_VERTICAL;
            layoutWtBottom.setLayoutParams(LP_layoutWtBottom);

            LinearLayout.LayoutParams LP_childGgInfolayout = new LinearLayout.LayoutParams(nCtrlWeiht, CtrlHeight);
            LP_childGgInfolayout.setMargins(nHMargin, 0, nHMargin, 0);
            // The info panel is built in quick mode and takes the left slot of the bottom row.
            mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this, mQuickJwFlag);
            layoutWtBottom.addView(mJyWtGgInfo2.GetShowView(), LP_childGgInfolayout);


            LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(myApp.GetWidth() / 2, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (40 * myApp.GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);

            mLabelKy = new tdxZdyTextView(context);
            mLabelKy.setTextColor(nLabelTxtColor);
            mLabelKy.setText("可用");
            mLabelKy.setTextSize(myApp.GetNormalSize() * 0.63f);
            mLabelKy.setLayoutParams(LP_Label);
            mLabelKy.setPadding(0, 0, 0, 0);

            LinearLayout.LayoutParams LP_TxtKy = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LP_TxtKy.topMargin = (int) (3 * myApp.GetVRate());
            LP_TxtKy.bottomMargin = (int) (2 * myApp.GetVRate());
            mTxtKy = new tdxZdyTextView(context);
            mTxtKy.setTextAlign(0x1100);
            mTxtKy.setLayoutParams(LP_TxtKy);
            mTxtKy.setText("");

            if (mbIsBuy == 0) {
                mTxtKy.SetCommBoxBkg("quick_buykyzj_buy", "quick_buykyzj_buy");
            } else {
                mTxtKy.SetCommBoxBkg("quick_buykyzj_sell", "quick_buykyzj_sell");
            }


            mTxtKy.setTextSize(myApp.GetNormalSize() * 0.6f);
            mTxtKy.setTextColor(myApp.GetTdxColorSetV2().GetGGFlaTrdColor("TxtColor"));

            LinearLayout LayoutKy = new LinearLayout(context);
            LayoutKy.setLayoutParams(LP_Layout);
            LayoutKy.addView(mTxtKy);

            mLabelKm = new tdxZdyTextView(context);
            mLabelKm.setTextColor(myApp.GetTdxColorSetV2().GetGGFlaTrdColor("SubTxtColor"));
            mLabelKm.setText("可买");
            mLabelKm.setTextSize(myApp.GetNormalSize() * 0.63f);

            mLabelKm.setLayoutParams(LP_Label);
            mLabelKm.setPadding(0, 0, 0, 0);

            mTxtKm = new tdxZdyTextView(context);
            mTxtKm.setLayoutParams(LP_Txt);
            mTxtKm.setTextAlign(0x0101);
            mTxtKm.setTextSize(myApp.GetNormalSize() * 0.6f);
            mTxtKm.setTextColor(myApp.GetTdxColorSetV2().GetGGFlaTrdColor("TxtColor"));

            mTxtKm.setText("");
            mTxtKm.setPadding(0, 0, 0, 0);

            LinearLayout LayoutKm = new LinearLayout(context);
            LayoutKm.setLayoutParams(LP_Layout);
            LayoutKm.addView(mLabelKm);

            LayoutKm.addView(mTxtKm);

            LinearLayout LayoutSec = new LinearLayout(context);
            LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
            LayoutSec.addView(LayoutKm);
            layoutWtBottom.addView(LayoutSec, LP_childGgInfolayout);
            // Tapping the dismiss strip notifies the quick-exit listener and sends QuickWtClose to
            // the OEM listener. onNotify sends the same pair for message 1342177412.
            RelativeLayout lucencyLayout = new RelativeLayout(super.mContext);
            lucencyLayout.setBackgroundDrawable(myApp.GetResDrawable("quick_jy_dismiss"));
            lucencyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (mtdxQuickExitListener != null) {
                        mtdxQuickExitListener.onQuickExit();
                    }
                    if (mOemListener != null) {
                        tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("QuickWtClose");
                        mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                    }
                }
            });
            lucencyLayout.setGravity(Gravity.RIGHT);
            RelativeLayout.LayoutParams Lp_lucencyLayout = new RelativeLayout.LayoutParams((int) (45 * myApp.GetHRate()), (int) (20 * myApp.GetVRate()));
            // -1 is the value of RelativeLayout.TRUE, so the strip is pinned to the parent's right
            // and bottom edges.
            Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            Lp_lucencyLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            Lp_lucencyLayout.rightMargin = (int) (10 * myApp.GetHRate());


            RelativeLayout layoutWtDismiss = new RelativeLayout(context);
            layoutWtDismiss.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams LP_layoutWtDismiss = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (20 * myApp.GetVRate()));
            layoutWtDismiss.setLayoutParams(LP_layoutWtDismiss);
            layoutWtDismiss.addView(lucencyLayout, Lp_lucencyLayout);
            // Children stack top to bottom as dismiss strip, info row, then editor row, so the
            // editors end up lowest on screen.
            layoutAll.addView(layoutWtDismiss);
            layoutAll.addView(layoutWtBottom);

            layoutAll.addView(layoutWtTop);
            layoutAll.setBackgroundColor(Color.TRANSPARENT);
            // Both containers are transparent, so only the panel rows are painted.
            layout.setBackgroundColor(Color.TRANSPARENT);
            layout.addView(layoutAll);

            // Hints are set first; ResetJyData then sets mTdxMmbz and the price text from the
            // current quote method.
            InitCtrlInfo();

            ResetJyData();


            // When the bundle supplied a code, the request starts at once. A known set code goes
            // straight to ReqGghq102; otherwise a lookup is sent and the fallback message is armed
            // for five seconds.
            if ((mJyWtViewCtroller != null) && (mstrZqdm != null && mstrZqdm.length() > 0)) {
                if (mSetCode >= 0) {
                    mJyWtViewCtroller.ReqGghq102(mstrZqdm, mSetCode + "");
                } else {
                    mJyWtViewCtroller.QueryHqGpdm(mstrZqdm);
                    mQueryHqGpdmHandler.sendEmptyMessageDelayed(QUERY_HQ_GPDMINFO, 5000);
                }
            }
        } else {
            LinearLayout layoutH = new LinearLayout(context);
            layoutH.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_BtnR.setMargins((int) (1.5 * myApp.GetHRate()), 0, 0, 0);
            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_childlayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);

            LinearLayout mJyWtGpInfoLayout = new LinearLayout(super.mContext);
            LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_GgInfo.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            mJyWtGpInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
            mJyWtGpInfoLayout.setLayoutParams(LP_GgInfo);

            // Two fixed view types force the side. For any other value, mbIsBuy keeps what
            // setBundleData stored.
            if (mViewType == 1376780288) {
                mbIsBuy = 0;
            } else if (mViewType == 1376845824) {
                mbIsBuy = 1;
            }
            // Weight 1 on both items gives code and name equal halves of the row.
            LinearLayout.LayoutParams LP_GgInfoItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            mEditGpdm = new tdxZdyTextView(super.mContext);
            mEditGpdm.setText(mstrZqdm);
            mEditGpdm.setTextAlign(0x1100);
            mEditGpdm.setId(ID_EDITWTDM);
            mEditGpdm.SetCommboxFlag(true);
            mEditGpdm.setTextSize(nTxtSize);
            mEditGpdm.setHint(TOAST_GPDM);
            mEditGpdm.setHintTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("SubTxtColor"));
            mEditGpdm.setTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("CodeColor"));
            mJyWtGpInfoLayout.addView(mEditGpdm, LP_GgInfoItem);


            mTextGpmc = new tdxZdyTextView(super.mContext);
            mTextGpmc.setText(mstrZqdm);
            mTextGpmc.setTextAlign(0x1100);
            mTextGpmc.setTextSize(nTxtSize);
            mTextGpmc.setTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("NameColor"));
            mJyWtGpInfoLayout.addView(mTextGpmc, LP_GgInfoItem);

            // Tapping anywhere on the code row calls ShowViewDialog with the side and the function
            // id.
            mJyWtGpInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ShowViewDialog(mbIsBuy, mQzQrFlag);
                }
            });

            mJyWtGpInfoLayout.setBackgroundColor(nBackColor);
            mJyWtGpInfoLayout.setBackgroundDrawable(myApp.GetResDrawable("adjusteditbox"));
            layoutLeft.addView(mJyWtGpInfoLayout, LP_GgInfo);




            layoutLeft.addView(layoutH, LP_childlayout);

            tdxLabel LabelBjfs = new tdxLabel(context, this);
            LabelBjfs.SetLabelText("报价方式:");
            LabelBjfs.setLabelWidth(0);
            LabelBjfs.SetLabelStyle(1, "下单", -1, -1, -1);


            // Quote-method row, with id 2. Its clicks go to the controller's onViewClick, and its
            // text comes from mWtTdxBjfs, which the constructor already filled.
            mCommBjfs = new tdxZdyTextView(context);
            mCommBjfs.setId(2);
            mCommBjfs.setTextSize(nTxtSize);
            mCommBjfs.setTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("QuotationsColor"));
            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
            mCommBjfs.setBackgroundDrawable(myApp.GetResDrawable("editbox_normal"));
            mCommBjfs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mJyWtViewCtroller != null) {
                        mJyWtViewCtroller.onViewClick(v);
                    }
                }
            });
            mCommBjfs.setTextAlign(0x1100);
            layoutH.addView(mCommBjfs, LP_BtnR);
            layoutH.setBackgroundColor(nBackColor);


            // The factor 0.00 makes this width 0, so the labels built with it take no room.
            int nTextWidth = (int) (myApp.GetLabelWidth() * 0.00f);

            mLabelWtjg = new tdxLabel(context, this);
            mLabelWtjg.setLabelWidth(nTextWidth);
            mEditWtJg = new tdxAdjustEdit(context, this, handler);
            mEditWtJg.setId(ID_EDITWTJG);
            mEditWtJg.setTextSize(nTxtSize);
            mEditWtJg.SetAdjustType(2);
            mEditWtJg.SetTdxType(5);
            mEditWtJg.SetCurShowKeyBoardType(4);
            mEditWtJg.setGravity(Gravity.CENTER);
            mEditWtJg.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("TxtColor"));
            mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));

            // Only the TM_RQMC function sets this flag on the price editor. onNotify's 1342177425
            // branch also acts only for TM_RQMC.
            if(mQzQrFlag.equals("TM_RQMC")){
                mEditWtJg.SetCheckButtonChangeData(true);
            }

            mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);

            if (mbIsBuy == 0) {
                mEditWtJg.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
                mEditWtJg.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
            } else {
                mEditWtJg.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
                mEditWtJg.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");

            }


            layoutLeft.addView(mEditWtJg.GetLayoutView(), LP_childlayout);
            mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this, mQuickJwFlag);
            // The info strip is two thirds of the screen wide and half a control row high.
            LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(myApp.GetWidth() * 2 / 3, nCtrlHeight / 2);
            LP_GpInfo2.setMargins(nHMargin, 0, nHMargin, nTopMargin);
            layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);
            tdxLabel mLabelAWtsl = new tdxLabel(context, this);
            mLabelAWtsl.setLabelWidth(nTextWidth);

            mEditAWtSl = new tdxAdjustEdit(context, this, handler);
            mEditAWtSl.setTextSize(nTxtSize);
            mEditAWtSl.SetTdxType(3);
            mEditAWtSl.SetAdjustType(1);
            mEditAWtSl.SetCurShowKeyBoardType(5);
            mEditAWtSl.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("TxtColor"));
            mEditAWtSl.setGravity(Gravity.CENTER);
            mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
            mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
            mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);

            if (mbIsBuy == 0) {
                mEditAWtSl.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
                mEditAWtSl.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
            } else {
                mEditAWtSl.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
                mEditAWtSl.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
            }

            layoutLeft.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);



            tdxButton btnComm = new tdxButton(context);
            btnComm.SetResName("btn_commbox", "btn_commbox");

            btnComm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }
            );

            RelativeLayout layoutSl = new RelativeLayout(context);
            int nBtnWidth = (int) (60 * myApp.GetHRate());
            int nWtslWidth = (int) (myApp.GetWidth() - 90 * myApp.GetHRate()) / 2;
            new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);
            new RelativeLayout.LayoutParams(myApp.GetWidth() - nWtslWidth - nBtnWidth - myApp.GetMarginLeft() * 2,
                    nCtrlHeight);
            RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth, nCtrlHeight);
            layoutSl.addView(btnComm, LP_SL_R);
            layoutSl.setBackgroundDrawable(myApp.GetResDrawable("editbox_shwtsl"));



            LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
            LP_btn.setMargins(nHMargin, 0, nHMargin, 0);
            // Big order button. It is refused while mbLockJy is set. IsWtjyRefused may then show a
            // prompt and stop. Only otherwise does ClickEnter build and show the confirmation.
            mBtnOkBig = new tdxButton(super.mContext);
            mBtnOkBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!mbLockJy) {
                        if (!IsWtjyRefused())
                            ClickEnter(true);
                    } else {
                        ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
                    }
                }
            });

            mBtnOkBig.setTextColor(Color.WHITE);
            mBtnOkBig.SetFakeBoldText(true);
            mBtnOkBig.setTextSize((float) (myApp.GetNormalSize() * 0.8));

            // Background art follows the side: textbutton_p for mbIsBuy 1, textbutton for any
            // other value.
            if (mbIsBuy == 1) {
                mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
            } else {
                mBtnOkBig.SetResName("textbutton", "textbutton");
            }


            // Each label pair gets half of the two-thirds left column; at width 1080 that is 360.
            LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(myApp.GetWidth() * 2 / 3 / 2, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (40 * myApp.GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);

            mLabelKy = new tdxZdyTextView(context);
            mLabelKy.setTextColor(nLabelTxtColor);
            mLabelKy.setText("可用");
            mLabelKy.setTextSize(myApp.GetNormalSize() * 0.63f);
            mLabelKy.setLayoutParams(LP_Label);
            mLabelKy.setPadding(0, 0, 0, 0);

            mTxtKy = new tdxZdyTextView(context);
            mTxtKy.setLayoutParams(LP_Txt);
            mTxtKy.setTextSize(myApp.GetNormalSize() * 0.6f);
            mTxtKy.setTextColor(nLabelTxtColor);
            mTxtKy.setPadding(0, 0, 0, 0);

            LinearLayout LayoutKy = new LinearLayout(context);
            LayoutKy.setLayoutParams(LP_Layout);
            LayoutKy.addView(mLabelKy);
            LayoutKy.addView(mTxtKy);

            mLabelKm = new tdxZdyTextView(context);

            mLabelKm.setTextColor(nLabelTxtColor);
            mLabelKm.setText("可买");
            mLabelKm.setTextSize(myApp.GetNormalSize() * 0.63f);

            mLabelKm.setLayoutParams(LP_Label);
            mLabelKm.setPadding(0, 0, 0, 0);

            mTxtKm = new tdxZdyTextView(context);
            mTxtKm.setLayoutParams(LP_Txt);
            mTxtKm.setTextSize(myApp.GetNormalSize() * 0.6f);
            mTxtKm.setTextColor(nLabelTxtColor);
            mTxtKm.setPadding(0, 0, 0, 0);

            LinearLayout LayoutKm = new LinearLayout(context);
            LayoutKm.setLayoutParams(LP_Layout);
            LayoutKm.addView(mLabelKm);
            LayoutKm.addView(mTxtKm);

            LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight / 2);
            LP_RowLayout.setMargins(0, 0, 0, (int) (JD_MARGIN_B * 0.4));
            LinearLayout LayoutSec = new LinearLayout(context);
            LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
            LayoutSec.setLayoutParams(LP_RowLayout);
            LayoutSec.addView(LayoutKm);
            // The available-funds pair is added only on the buy side, and for TM_RZMR only when
            // the XYWTKYZJ setting is 0. On the sell side the row holds just the quantity pair.
            if (mbIsBuy == 0) {
                if (!mQzQrFlag.equals("TM_RZMR")) {
                    LayoutSec.addView(LayoutKy);
                } else if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "XYWTKYZJ", 0) == 0) {
                    LayoutSec.addView(LayoutKy);
                }

            }
            layoutLeft.addView(LayoutSec);

            // Host type 1 fetches the descriptor for mInitFunNo, copies its flag into mbRzrqFlag
            // and recomputes mTdxMmbz. This must run before InitCtrlInfo below, which reads
            // mWtTdxRzrq.mstrRzrqName for the button text.
            if (mHostType == 1) {
                if (mbIsBuy == 0) {
                    mWtTdxRzrq = mJyWtViewCtroller.GetCurBuyTdxRzrq(mInitFunNo);
                    mbRzrqFlag = mWtTdxRzrq.mstrRzrqNo;
                } else {
                    mWtTdxRzrq = mJyWtViewCtroller.GetCurSellTdxRzrq(mInitFunNo);
                    mbRzrqFlag = mWtTdxRzrq.mstrRzrqNo;
                }
                ResetJyData();

            }

            layoutLeft.addView(mBtnOkBig, LP_btn);
            // The left column takes two thirds of the width. The quote panel from InitXxpkView
            // fills the rest of the top half, less a right margin.
            LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams(myApp.GetWidth() * 2 / 3, LinearLayout.LayoutParams.MATCH_PARENT);
            LP_Left.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);
            layoutLeft.setLayoutParams(LP_Left);

            LinearLayout layoutAll = new LinearLayout(context);
            layoutAll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    WtViewHeight);
            layoutAll.setLayoutParams(LP_layoutWtAll);

            LinearLayout layoutWtTop = new LinearLayout(context);
            layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
            // The upper half of the view holds the order form and quote panel; the guide view goes
            // below it.
            LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (WtViewHeight * 0.5));
            layoutWtTop.setLayoutParams(LP_layoutWtTop);

            layoutWtTop.addView(layoutLeft);
            LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            LP_xxpk.rightMargin = (int) (10 * myApp.GetHRate());
            layoutWtTop.addView(InitXxpkView(), LP_xxpk);

            layoutAll.addView(layoutWtTop);

            RelativeLayout layoutWtBottom = new RelativeLayout(context);
            LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            layoutWtBottom.setLayoutParams(LP_layoutWtBottom);

            // The side and mInitFunNo are passed to the base setFuncAndName before the guide view
            // is built.
            setFuncAndName(mbIsBuy, mInitFunNo);


            // InitGuideView may return null, in which case the bottom half stays empty.
            View theView = InitGuideView(mQzQrFlag);
            if(theView != null){
                LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutWtBottom.addView(theView, LP_GuideView);
            }

            Log.d("XXF","买入界面装载完成GuideView" + this);


            layoutAll.addView(layoutWtBottom);
            // Whatever super.InitView placed in the layout is removed and replaced by layoutAll.
            layout.removeAllViews();
            layout.addView(layoutAll);
            layout.removeView(mLayoutBottom);

            InitCtrlInfo();

            ResetJyData();
            // mLayout is stored only for the full layout.
            mLayout = layout;

        }
        return layout;
    }


    /**
     * Dispatches messages from controls and dialogs by id, then passes every id to super.onNotify.
     * The only early exit is a rejected code in 1342177429, which returns 0 without calling super.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam paramInfo, int nId) {
        switch (nMsgID) {
            case 1342177283:
                if (paramInfo != null) {
                    // Param 0 is the dialog id and param 1 the chosen option. Both must be numeric
                    // text, since Integer.valueOf throws otherwise.
                    int DialogId = Integer.valueOf(paramInfo.getParamByNo(0));
                    int DoFlag = Integer.valueOf(paramInfo.getParamByNo(1));
                    if (DoFlag == 1 ) {
                        switch (DialogId) {
                            // Confirming a risk prompt: the quick panel sends the order at once,
                            // while the full layout calls ClickEnter to show the normal
                            // confirmation. ClickEnter does not run IsWtjyRefused, so the prompt
                            // does not come back.
                            case DIALOG_TYPE_WTJY_FXTS:
                                if (mQuickJwFlag) {
                                    OnWtjy();
                                } else {
                                    ClickEnter(true);
                                }
                                break;
                            // Confirming dialog 8194 sends the order.
                            case 8194:
                                OnWtjy();
                                break;
                            default:
                                break;
                        }
                    }else if(DoFlag == 2){
                        switch(DialogId){
                            // Option 2 on this prompt sets the web page and posts a message
                            // carrying the page name and path to mHandler.
                            case DIALOG_TYPE_WTJY_TSFXTOAST:

                                myApp.SetWebPage("query/xyqs.html");
                                Message msg = new Message();
                                msg.what = 1342177281;
                                msg.arg1 = 537198592;
                                msg.arg2 = 2;
                                Bundle bundle = new Bundle();
                                bundle.putString("name", "退市和风险警示协议签署");
                                bundle.putString("webpage", "query/xyqs.html");
                                msg.setData(bundle);
                                mHandler.sendMessage(msg);
                                break;
                            // Option 2 on dialog 8194 releases the order lock.
                            case 8194:
                                mbLockJy = false;
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            // On the quick panel this closes it the same way as the dismiss strip. The full layout
            // ignores the message.
            case 1342177412:
                if (mQuickJwFlag) {
                    if (mtdxQuickExitListener != null) {
                        mtdxQuickExitListener.onQuickExit();
                    }
                    if (mOemListener != null) {
                        tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("QuickWtClose");
                        mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                    }
                }
                break;
            case 1342177419:
                // A price edit leads to a quantity request only when all of these hold: QSID is
                // not 111, param and controller are present, the side is buy or the function is
                // TM_RQMC, and the code is not empty.
                if (myApp.GetQsCfgIntFrame("QSID", 0) == 111 || paramInfo == null || mJyWtViewCtroller == null ||
                        (mbIsBuy != 0 && !mQzQrFlag.equals("TM_RQMC")) || (mstrZqdm != null && mstrZqdm.length() <= 0)) {
                    break;
                }
                String szID = paramInfo.getParamByNo(0);
                String szWtJg = paramInfo.getParamByNo(1);
                if (szID == null || szWtJg == null || szID.length() == 0 || szWtJg.length() == 0) {
                    break;
                }
                float fWtJg = 0.0f;
                try {
                    // The id must be numeric and equal 10, the price editor. The funds text and
                    // the price must both parse, or nothing is sent.
                    int nID = Integer.valueOf(szID);
                    // available funds must be numeric before a quantity is requested
                    Float.parseFloat(mszKyzj);
                    fWtJg = Float.parseFloat(szWtJg);
                    if (10 != nID) {
                        break;
                    }
                } catch (Exception e) {
                    break;
                }
                // TM_RQMC sends an empty funds string in place of mszKyzj.
                if(mQzQrFlag.equals("TM_RQMC")){
                    if ((mstrZqdm != null && mstrZqdm.length() > 0) && 0.0001f < fWtJg) {
                        mJyWtViewCtroller.ReqJskms110(mstrZqdm, "", szWtJg, mTdxMmbz);
                    }
                    break;
                }

                // A price at or below 0.0001, such as 0, does not trigger a request.
                if ((mstrZqdm != null && mstrZqdm.length() > 0) && 0.0001f < fWtJg) {
                    mJyWtViewCtroller.ReqJskms110(mstrZqdm, mszKyzj, szWtJg, mTdxMmbz);
                }
                break;
            // Second price-change message. Only the price editor under TM_RQMC triggers a quantity
            // request, again with an empty funds string.
            case 1342177425:
                if (paramInfo == null) {
                    break;
                }
                szID = paramInfo.getParamByNo(0);
                szWtJg = paramInfo.getParamByNo(1);
                if (szID == null || szWtJg == null || szID.length() == 0 || szWtJg.length() == 0) {
                    break;
                }
                int nId2;
                try {
                    nId2 = Integer.valueOf(szID);
                    fWtJg = Float.parseFloat(szWtJg);
                } catch (Exception e) {
                    break;
                }
                if (10 == nId2 && mQzQrFlag.equals("TM_RQMC")){
                    if((mstrZqdm != null && mstrZqdm.length() > 0) && 0.0001f < fWtJg){
                        mJyWtViewCtroller.ReqJskms110(mstrZqdm, "", szWtJg, mTdxMmbz);
                    }
                }

                break;
            case 1342177404:
                if (mJyWtViewClickListener != null) {
                    mJyWtViewClickListener.onClickGGInfoBack();
                }
                break;
            case 1342177429:
                String szCode = paramInfo.getParamByNo(0);
                int nDomain = Integer.parseInt(paramInfo.getParamByNo(1));
                // Only six-character codes are accepted; anything else shows a toast and returns
                // 0. A null code passes this check.
                if (szCode != null && szCode.length() != 6) {
                    ToastTs(myApp.ConvertJT2FT("业务类型错误(此业务不包括港股通)"));
                    return 0;
                }
                mstrZqdm = szCode;
                mSetCode = nDomain;
                if (mJyWtViewCtroller != null) {
                    // A new code resets the quote method to the default before the request. A
                    // negative set code goes through the lookup instead.
                    mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
                    if (mSetCode >= 0) {
                        mJyWtViewCtroller.ReqGghq102(mstrZqdm, mSetCode + "");
                    } else {
                        mJyWtViewCtroller.QueryHqGpdm(mstrZqdm);
                        mQueryHqGpdmHandler.sendEmptyMessageDelayed(QUERY_HQ_GPDMINFO, 5000);
                    }
                }
                InitCtrlInfo();

                ResetJyData();
                break;
            case 1342177433:

                // Fills the quantity with the whole buyable or sellable amount, rounded down to
                // whole lots. Example: mKmsl "1250" with mXsdw 100 gives 12 lots, so 1200 is
                // written. With no mKmsl, 100 is used; text that fails to parse leaves 0.
                String kmsl = "100";
                if (mKmsl != null && mKmsl.length() > 0) {
                    kmsl = mKmsl;
                }

                double nKmsl = 0;
                try {
                    nKmsl = Double.valueOf(kmsl).doubleValue();
                } catch (Exception e) {
                }

                int szKmsl = (int) (nKmsl / mScInfo2.mXsdw);

                if (mEditAWtSl != null) {
                    mEditAWtSl.setText("" + szKmsl * mScInfo2.mXsdw);
                }

                break;
            // Half of the amount in whole lots; the lot count is halved by integer division first.
            // Example: 1350 with lot 100 is 13 lots, 13 / 2 = 6, so 600.
            case 1342177434:
                kmsl = "100";
                if (mKmsl != null && mKmsl.length() > 0) {
                    kmsl = mKmsl;
                }

                nKmsl = 0;
                try {
                    nKmsl = Double.valueOf(kmsl).doubleValue();
                } catch (Exception e) {
                }

                szKmsl = (int) (nKmsl / mScInfo2.mXsdw);

                if (mEditAWtSl != null) {
                    mEditAWtSl.setText("" + (szKmsl / 2) * mScInfo2.mXsdw);
                }
                break;
            // A third of the lots: 12 lots give 4, so 400 with lot 100.
            case 1342177435:

                kmsl = "100";
                if (mKmsl != null && mKmsl.length() > 0) {
                    kmsl = mKmsl;
                }

                nKmsl = 0;
                try {
                    nKmsl = Double.valueOf(kmsl).doubleValue();
                } catch (Exception e) {
                }

                szKmsl = (int) (nKmsl / mScInfo2.mXsdw);

                if (mEditAWtSl != null) {
                    mEditAWtSl.setText("" + (szKmsl / 3) * mScInfo2.mXsdw);
                }
                break;
            // A quarter of the lots: 12 lots give 3, so 300. Fewer than 4 lots give 0.
            case 1342177436:

                kmsl = "100";
                if (mKmsl != null && mKmsl.length() > 0) {
                    kmsl = mKmsl;
                }

                nKmsl = 0;
                try {
                    nKmsl = Double.valueOf(kmsl).doubleValue();
                } catch (Exception e) {
                }

                szKmsl = (int) (nKmsl / mScInfo2.mXsdw);

                if (mEditAWtSl != null) {
                    mEditAWtSl.setText("" + (szKmsl / 4) * mScInfo2.mXsdw);
                }
                break;
            default:
                break;
        }


        return super.onNotify(nMsgID, paramInfo, nId);
    }

    /**
     * Enter key on the custom keyboard. The full layout runs the same checks as the order button
     * and hides the keyboard. The quick panel checks only that price and quantity are non-empty,
     * then opens its own confirm dialog with account text, name, price, code and quantity.
     */
    @Override
    protected void ProcessKeyBoardEnter(int nEditId) {
        if (!mQuickJwFlag) {
            OnKeyInput();
            myApp.GetTdxKeyBoard().HideKey();
        } else {
            final String szGpdm = mstrZqdm;
            final String szGpmc = mstrZqmc;
            String szGdxx = "";
            tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
            if (theV2JyUserInfo != null) {
                szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
            }
            final String szGdzh = szGdxx;
            final String szWtjg = mEditWtJg.getText().toString().trim();
            final String szWtsl = mEditAWtSl.getText().toString().trim();
            if (szWtjg.length() == 0) {
                ToastTs("请输入委托价格");
                return;
            }
            if (szWtsl.length() == 0) {
                ToastTs("请输入委托数量");
                return;
            }
            // Button colour and text follow side and host type, mirroring the enter-key captions
            // in InitView.
            int btnColor = myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("TxtOkColor");
            String btnText;
            if (mbIsBuy == 0) {
                btnColor = myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("Buy");
                btnText = "确认买入";
                if (mHostType == 1) {
                    if (mbRzrqFlag) {
                        btnText = "确认融资买入";
                    } else {
                        btnText = "确认担保品买入";
                    }
                }
            } else {
                btnColor = myApp.GetTdxColorSetV2().GetGGFlaTrdMsgBoxColor("Sell");
                btnText = "确认卖出";
                if (mHostType == 1) {
                    if (mbRzrqFlag) {
                        btnText = "确认融券卖出";
                    } else {
                        btnText = "确认担保品卖出";
                    }
                }
            }
            showQuickJySureDialog(szGdzh, szGpmc, szWtjg, szGpdm, szWtsl, btnText, btnColor);
        }

    }

    /**
     * The risk prompts and the unsupported-type refusal that the order button, the keyboard's
     * enter key and the quick panel all check first; true when one of them was shown.
     */
    private boolean IsWtjyRefused() {
        // Risk prompts apply only when TSFXOPEN is 1, the side is buy, host type is 0 and TSTSXXFS
        // is 1. With TSTSXXFS 0, the flag-2 prompt is shown as soon as zqxx_1124 arrives instead.
        if ((myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "TSFXOPEN", 0) == 1) && (mbIsBuy == 0) && (mHostType == 0)
                && (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "TSTSXXFS", 0) == 1)) {
            // Flag 2 uses the TSFXTOAST dialog, whose option 2 opens the web page. Flags 1 and 3
            // use the FXTS dialog, whose confirmation continues the order in onNotify. Flag 4
            // shows a plain message.
            if (mCheckRiskFlag == 2) {
                tdxMessageBox(DIALOG_TYPE_WTJY_TSFXTOAST, "提示",
                        mstrCheckRisk, "取消", "签约开通");
                return true;
            }
            if (mCheckRiskFlag == 1 || mCheckRiskFlag == 3) {
                tdxMessageBox(DIALOG_TYPE_WTJY_FXTS, "提示",
                        mstrCheckRisk, "确定", "取消");
                return true;
            }
            if (mCheckRiskFlag == 4) {
                tdxMessageBox(mstrCheckRisk);
                return true;
            }
        }
        // Independent of the risk settings: with AGWT 0, the order is refused whenever mScInfo2
        // has unit text and mGzbz is 0 or more.
        if ((mScInfo2 != null) && (mScInfo2.mstrJldw != null) && (mScInfo2.mGzbz >= 0) &&
                (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "AGWT", 0) == 0)) {
            tdxMessageBox("不支持该品种的委托");
            return true;
        }
        return false;
    }

    /**
     * Same checks as the big order button; the keyboard's enter key uses it in the full layout.
     */
    private void OnKeyInput() {
        if (!mbLockJy) {
            if (IsWtjyRefused())
                return;
            ClickEnter(true);
        } else {
            ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
        }
    }

    @Override
    public void onQuickWtjyOK() {
        if (!mbLockJy) {
            if (IsWtjyRefused())
                return;
            // Goes straight to OnWtjy, without building ClickEnter's confirmation text.
            OnWtjy();
        } else {
            ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
        }
        // The base handler runs after an order or the lock toast; a prompt or refusal returns
        // before it.
        super.onQuickWtjyOK();
    }


    /**
     * A price picked from the quote panel is written only under quote method 0 and only when
     * non-empty. With WTJGANIMATION 1, the field's scale animation starts just before the text
     * changes. super runs in every case.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void SetFromXxpkPrice(String price) {
        if (mEditWtJg != null) {
            if (mWtTdxBjfs.mBjfsNo == 0) {
                if (price != null && price.length() > 0) {
                    if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "WTJGANIMATION", 0) == 1) {

                        SetPriceAnimation();
                    }

                    mEditWtJg.setText(price);
                }
            }
        }
        super.SetFromXxpkPrice(price);
    }

    /**
     * Maps nRzrqFlag to the flag passed on: 0 gives false, 1 gives true, and any other value keeps
     * mbRzrqFlag.
     */
    @Override
    protected void SetCodeInfo(String szCode, int nRzrqFlag, int nSetCode) {
        if (nRzrqFlag == 0)
        {
            SetWtCodeInfo(szCode, false, nSetCode);
        } else if (nRzrqFlag == 1)
        {
            SetWtCodeInfo(szCode, true, nSetCode);
        } else
        {
            SetWtCodeInfo(szCode, mbRzrqFlag, nSetCode);
        }
        super.SetCodeInfo(szCode, nRzrqFlag, nSetCode);
    }

    /**
     * Switches to a new code: clears the inputs, resets the default price to "0.0", picks
     * descriptor and flag for host type 1, stores the code and starts the request. A null code
     * skips all of that but still refreshes hints and runs ResetJyData.
     */
    private void SetWtCodeInfo(String szCode, boolean bRzrqflag, int nSetCode) {
        if (szCode != null) {
            mszCxjg110 = "0.0";
            CleanCtrl();
            // The requested flag picks descriptor 0 when true and 1 when false. The descriptor's
            // own mstrRzrqNo then replaces mbRzrqFlag.
            if (mHostType == 1) {
                mbRzrqFlag = bRzrqflag;
                if (mbRzrqFlag) {
                    if (mbIsBuy == 0) {
                        mWtTdxRzrq = mJyWtViewCtroller.GetCurBuyTdxRzrq(0);
                        mbRzrqFlag = mWtTdxRzrq.mstrRzrqNo;
                    } else {
                        mWtTdxRzrq = mJyWtViewCtroller.GetCurSellTdxRzrq(0);
                        mbRzrqFlag = mWtTdxRzrq.mstrRzrqNo;
                    }
                } else {
                    if (mbIsBuy == 0) {
                        mWtTdxRzrq = mJyWtViewCtroller.GetCurBuyTdxRzrq(1);
                        mbRzrqFlag = mWtTdxRzrq.mstrRzrqNo;
                    } else {
                        mWtTdxRzrq = mJyWtViewCtroller.GetCurSellTdxRzrq(1);
                        mbRzrqFlag = mWtTdxRzrq.mstrRzrqNo;
                    }
                }
            }
            mstrZqdm = szCode;
            if (mEditGpdm != null) {
                mEditGpdm.setText(mstrZqdm);
            }

            if (mJyWtViewCtroller != null) {
                // The quote method returns to the default on every code change. A negative
                // nSetCode goes through the lookup with the five-second fallback.
                mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
                if (nSetCode >= 0) {
                    mJyWtViewCtroller.ReqGghq102(mstrZqdm, nSetCode + "");
                } else {
                    mJyWtViewCtroller.QueryHqGpdm(mstrZqdm);
                    mQueryHqGpdmHandler.sendEmptyMessageDelayed(QUERY_HQ_GPDMINFO, 5000);
                }
            }
        }
        InitCtrlInfo();
        ResetJyData();
    }


    /**
     * Sets the price and quantity hints, the button text and the quantity label by side. With host
     * type 1 the button text is the descriptor name, so mWtTdxRzrq must already be set.
     */
    public void InitCtrlInfo() {
        if (mbIsBuy == 0) {
            if (mEditWtJg != null) {
                mEditWtJg.setHint("买入价");
            }
            if (mEditAWtSl != null) {
                mEditAWtSl.setHint("买入量");
            }
            if (mBtnOkBig != null) {
                if (mHostType == 0) {
                    mBtnOkBig.setText("买入");
                } else if (mHostType == 1) {
                    mBtnOkBig.setText(mWtTdxRzrq.mstrRzrqName);
                }
            }
            if (mLabelKm != null) {
                mLabelKm.setText("可买");
            }
        } else {
            if (mEditWtJg != null) {
                mEditWtJg.setHint("卖出价");
            }
            if (mEditAWtSl != null) {
                mEditAWtSl.setHint("卖出量");
            }

            if (mBtnOkBig != null) {
                if (mHostType == 0) {
                    mBtnOkBig.setText("卖出");
                } else if (mHostType == 1) {
                    mBtnOkBig.setText(mWtTdxRzrq.mstrRzrqName);
                }
            }
            if (mLabelKm != null) {
                mLabelKm.setText("可卖");
            }
        }
    }


    /**
     * Reads the side (mmflag, default 0), the code, rzrqflag, the quick flag sdjy and then the
     * function id. InitView reads all of these, so this has to run before it.
     */
    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null) {
            mbIsBuy = data.getInt("mmflag");
            mstrZqdm = data.getString("zqdm");
            Log.d("XXF","==闪电买入界面mstrZqdm==" + mstrZqdm);
            mbRzrqFlag = data.getBoolean("rzrqflag", false);
            mQuickJwFlag = data.getBoolean("sdjy", false);
        }

        if (mTdxBaseItemInfo != null || data != null) {
            // The item info's Funid is used whenever mTdxBaseItemInfo exists, even if that value
            // is null. The bundle's Funid is read only when there is no item info.
            String szFunid = mTdxBaseItemInfo != null ? mTdxBaseItemInfo.getRunParamValue("Funid") : data.getString("Funid");
            // Only four ids are recognised; any other value leaves mInitFunNo and mQzQrFlag
            // unchanged.
            if (szFunid != null && !szFunid.isEmpty()) {
                if (szFunid.equals("TM_RZMR")) {
                    mInitFunNo = FUNC_XYRZRQ;
                    mQzQrFlag = "TM_RZMR";
                } else if (szFunid.equals("TM_RQMC")) {
                    mInitFunNo = FUNC_XYRZRQ;
                    mQzQrFlag = "TM_RQMC";
                } else if (szFunid.equals("TM_DBPMR")) {
                    mInitFunNo = FUNC_XYDBPWT;
                    mQzQrFlag = "TM_DBPMR";
                } else if (szFunid.equals("TM_DBPMC")) {
                    mInitFunNo = FUNC_XYDBPWT;
                    mQzQrFlag = "TM_DBPMC";
                }
            }
        }
        ResetJyData();
    }

    /**
     * On activation, the request for the current code is sent again so prices and quantities
     * refresh. The keyboard is hidden only in the full layout.
     */
    @Override
    public void tdxActivity() {
        if ((mJyWtViewCtroller != null) && (mstrZqdm != null && mstrZqdm.length() > 0)) {
            if (mSetCode >= 0) {
                mJyWtViewCtroller.ReqGghq102(mstrZqdm, mSetCode + "");
            } else {
                mJyWtViewCtroller.QueryHqGpdm(mstrZqdm);
                mQueryHqGpdmHandler.sendEmptyMessageDelayed(QUERY_HQ_GPDMINFO, 5000);
            }
        }

        if (myApp.GetTdxKeyBoard() != null && myApp.GetTdxKeyBoard().IsKeyBoardShow() && !mQuickJwFlag) {
            myApp.GetTdxKeyBoard().HideKey();
        }
        super.tdxActivity();
    }

    /**
     * Derives mTdxMmbz from quote method, side, host type and mbRzrqFlag, and sets the price field
     * to match. Host type 1 ignores the quote method: buy gives 69 or 15 and sell gives 70 or 16,
     * by mbRzrqFlag. Host type 0 gives 0 or 1 under quote method 0, and 67 or 68 otherwise.
     * Example: sell, host 0, mBjfsNo 2 gives 68 and shows SJWT.
     */
    public void ResetJyData() {
        if (mWtTdxBjfs == null) {
            mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
        }
        if (mCommBjfs != null) {
            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
        }
        // Non-zero quote method: the price field shows SJWT, an open keyboard is hidden, and both
        // control flags are set false.
        if (mWtTdxBjfs.mBjfsNo != 0) {
            if (mbIsBuy == 0) {
                mTdxMmbz = 67;
                if (mHostType == 1) {
                    if (mbRzrqFlag) {
                        mTdxMmbz = 69;
                    } else {
                        mTdxMmbz = 15;
                    }
                }
            } else {
                mTdxMmbz = 68;
                if (mHostType == 1) {
                    if (mbRzrqFlag) {
                        mTdxMmbz = 70;
                    } else {
                        mTdxMmbz = 16;
                    }
                }

            }
            if (mEditWtJg != null) {
                mEditWtJg.setText(SJWT);
                if (myApp.GetTdxKeyBoard() != null && myApp.GetTdxKeyBoard().IsKeyBoardShow()) {
                    myApp.GetTdxKeyBoard().HideKey();
                }
                mEditWtJg.SetEnableCtrl(false);
                mEditWtJg.SetProhibitEdit(false);
                mEditWtJg.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("NameColor"));
            }
        } else {
            if (mbIsBuy == 0) {
                mTdxMmbz = 0;
                if (mHostType == 1) {
                    if (mbRzrqFlag) {
                        mTdxMmbz = 69;
                    } else {
                        mTdxMmbz = 15;
                    }
                }
            } else {
                mTdxMmbz = 1;
                if (mHostType == 1) {
                    if (mbRzrqFlag) {
                        mTdxMmbz = 70;
                    } else {
                        mTdxMmbz = 16;
                    }
                }
            }
            // Quote method 0: the field shows mszCxjg110, which is "0.0" until a reply arrives,
            // and both control flags are set true.
            if (mEditWtJg != null) {
                mEditWtJg.setText(mszCxjg110);
                mEditWtJg.SetEnableCtrl(true);
                mEditWtJg.SetProhibitEdit(true);
                mEditWtJg.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeBarColor("NameColor"));
            }
        }
    }


    /**
     * Applies a chosen quote method (null keeps the current one), recomputes mTdxMmbz and the
     * price field, then asks for a fresh quantity. It requests gfcx_1114 for code 16 or the host-0
     * sell side, ReqGzhgJskms110 when mGzbz is 3 on host 0, and ReqJskms110 with the quote method
     * otherwise.
     */
    public void SetTdxBjfs(tdxBjfsMan.tdxBjfs tdxBjfs1) {
        if (tdxBjfs1 != null) {
            mWtTdxBjfs = tdxBjfs1;
        }
        ResetJyData();
        if (mJyWtViewCtroller != null) {
            if (mHostType == 1) {
                if (mTdxMmbz == 16) {
                    mJyWtViewCtroller.ReqJsCx(1114, "gfcx_1114", null);
                } else {
                    mJyWtViewCtroller.ReqJskms110(mstrZqdm, mszKyzj, mszCxjg110, mTdxMmbz, mWtTdxBjfs.mBjfsNo);
                }
            } else {
                if (mScInfo2.mGzbz == 3)
                {
                    if (mbIsBuy == 0) {
                        mJyWtViewCtroller.ReqGzhgJskms110(mstrZqdm, mszKyzj, mszCxjg110, 1, 0, 0);
                    } else {
                        mJyWtViewCtroller.ReqGzhgJskms110(mstrZqdm, mszKyzj, mszCxjg110, 0, -1, 0);
                    }
                } else {
                    if (mbIsBuy == 0) {
                        mJyWtViewCtroller.ReqJskms110(mstrZqdm, mszKyzj, mszCxjg110, mTdxMmbz, mWtTdxBjfs.mBjfsNo);
                    } else {
                        mJyWtViewCtroller.ReqJsCx(1114, "gfcx_1114", null);
                    }
                }
            }
        }
    }


    /**
     * Applies a new descriptor, copies its flag and recomputes mTdxMmbz. AfterWtJy then clears the
     * inputs and sends the request for the same code again.
     */
    public void SetTdxRzrq(V2JyWtViewCtroller.tdxRzrq ntdxRzrq) {
        if (ntdxRzrq != null) {
            mWtTdxRzrq = ntdxRzrq;
        }

        mbRzrqFlag = ntdxRzrq.mstrRzrqNo;
        ResetJyData();

        AfterWtJy();
    }


    /**
     * Handles controller replies by type name. A null type returns 0. sccx_102 and the mGzbz 3
     * path of zqxx_1124 return 1. Every other case ends in super.SetViewInfo.
     */
    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        if (strType == null) {
            return 0;
        } else if (strType.equals("sccx_102"))
        {
            // Name comes from field 141 and set code from field 100. The set code replaces
            // mSetCode, so later requests go direct. Only the full layout reports the code back
            // through SendCallBackMsg.
            theJIXComm.MoveToFirst();
            mstrZqmc = theJIXComm.GetItemValueFromID(141);
            int nScflag = theJIXComm.GetItemLongValueFromID(100);

            if (mTextGpmc != null) {
                mTextGpmc.setText(mstrZqmc);
            }
            if (mEditGpdm != null) {
                mEditGpdm.setText(mstrZqdm);
            }
            mSetCode = nScflag;
            if (!mQuickJwFlag) {
                SendCallBackMsg(mstrZqdm, mstrZqmc, nScflag + "");
            }

            SetCurPange(1);
            mJyWtViewCtroller.SetListCurABBjfs(mSetCode);

            // Security info comes from GetScinfo2 when it returns non-empty JSON. Otherwise a
            // warning toast is shown, and the fields are taken from this reply and marked valid.
            String szJsonParam = mJyWtViewCtroller.GetScinfo2(mstrZqmc, mstrZqdm, mSetCode);
            if ((szJsonParam != null) && ((szJsonParam == null) || (szJsonParam.length() > 0))) {
                mScInfo2.LoadScInfo2(szJsonParam);
                mScInfo2.mXsdw = theJIXComm.GetItemLongValueFromID(187);
            } else {
                ToastTs("股票信息查询异常,谨慎交易!");

                mScInfo2.mZhlb = theJIXComm.GetItemLongValueFromID(125);
                String nBuyZxbdJw = theJIXComm.GetItemValueFromID(226);
                theJIXComm.GetItemValueFromID(226);
                // Decimal places are counted from field 226: "0.01" gives 2, "0.001" gives 3, and
                // text without a point keeps 2.
                int nXsw = 2;
                if (nBuyZxbdJw.contains(".")) {
                    nXsw = nBuyZxbdJw.split("\\.", -1)[1].length();
                }
                mScInfo2.mXs = nXsw;
                mScInfo2.mGzbz = theJIXComm.GetItemLongValueFromID(958);
                mScInfo2.mBz = theJIXComm.GetItemLongValueFromID(132);
                mScInfo2.mXsdw = theJIXComm.GetItemLongValueFromID(187);
                // mGzbz 0 or more sets the unit text 张; a negative value sets 股.
                if (mScInfo2 != null && mScInfo2.mGzbz >= 0) {
                    mScInfo2.mstrJldw = "张";
                } else {
                    mScInfo2.mstrJldw = "股";
                }

                mScInfo2.SetIsValidate(true);


            }

            if (mScInfo2.isValidate()) {
                tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                if (theV2JyUserInfo != null) {
                    // Selects the account entry for mZhlb, then calls ReqZqxx1124 with 1 as its
                    // second argument when TSFXOPEN is 1, and 0 otherwise. Without current user
                    // info neither happens, and the funds and quantity chain stops here.
                    tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByZhlb(mScInfo2.mZhlb);

                    if (gdInfo != null) {
                        theV2JyUserInfo.SetCurGdInfo(gdInfo);
                        if (mCommGddm != null) {
                            mCommGddm.setText(gdInfo.GetGdxx());
                        }
                    }
                    if ((myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "TSFXOPEN", 0) == 1)) {
                        mJyWtViewCtroller.ReqZqxx1124(mstrZqdm, 1, 0, mTdxMmbz, 0);
                    } else {
                        mJyWtViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, 0);
                    }

                }
                // Field 946 (strClose) goes to GetTPPrice twice: with 1 for mszZtjg and with 0 for
                // mszDtjg.
                String strClose = theJIXComm.GetItemValueFromID(946);
                mszZtjg = mJyWtViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 1, mScInfo2.mXs);
                mszDtjg = mJyWtViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 0, mScInfo2.mXs);
                // The quantity steps by one lot, and the quick panel also pre-fills one lot.
                if (mEditAWtSl != null) {
                    mEditAWtSl.SetIntStep(mScInfo2.mXsdw);
                    if (mQuickJwFlag) {
                        mEditAWtSl.setText("" + mScInfo2.mXsdw);
                    }
                }

                String strNow = theJIXComm.GetItemValueFromID(949);

                if (mJyWtGgInfo2 != null) {
                    // For mGzbz 0 to 2, the info strip shows field 949 plus field 948, using 946
                    // when 949 is near zero, and field 948 itself. Example: 100.5 and 1.234 with
                    // mXs 3 give about 101.734, shown as "101.734".
                    if (mScInfo2.mGzbz >= 0 && mScInfo2.mGzbz <= 2) {
                        mJyWtGgInfo2.ResetGzLabel();

                        String strGzlx = theJIXComm.GetItemValueFromID(948);
                        float stNow = 0;
                        float stGzlx = 0;

                        try {
                            stNow = Float.parseFloat(strNow);
                        } catch (Exception e) {
                        }

                        if (stNow < 0.0001f) {
                            try {
                                stNow = Float.parseFloat(strClose);
                            } catch (Exception e) {
                            }
                        }

                        try {
                            stGzlx = Float.parseFloat(strGzlx);
                        } catch (Exception e) {
                        }

                        // An empty field 948 is displayed as "-- --". It was already parsed as 0
                        // above, so the sum is unaffected.
                        if (strGzlx != null && strGzlx.isEmpty()) {
                            strGzlx = "-- --";
                        }

                        float strQj = stNow + stGzlx;
                        DecimalFormat df = GetFormatGzDataXsws(mScInfo2.mXs);
                        mJyWtGgInfo2.SetDt(df.format(strQj));

                        mJyWtGgInfo2.SetZt(strGzlx);

                        if (!mQuickJwFlag) {
                            mJyWtGgInfo2.SetZf(strNow, strClose, mScInfo2.mXs);
                        }
                    } else {
                        // Other products show mszDtjg and mszZtjg from GetTPPrice instead.
                        mJyWtGgInfo2.ResetAgLabel();

                        mJyWtGgInfo2.SetDt(mszDtjg);
                        mJyWtGgInfo2.SetZt(mszZtjg);
                        if (!mQuickJwFlag) {
                            mJyWtGgInfo2.SetZf(strNow, strClose, mScInfo2.mXs);
                        }
                    }
                }

                mEditWtJg.SetFloatWs(mScInfo2.mXs);
                // mGzbz 3 overrides the button text that InitCtrlInfo set.
                if (mScInfo2.mGzbz == 3) {
                    if (mbIsBuy == 0) {
                        mBtnOkBig.setText("融资下单");
                    } else {
                        mBtnOkBig.setText("债券逆回购");
                    }

                }

                SureJydw(mScInfo2.mstrJldw);

                // Default price is field 930 on buy and 910 on sell. When that is zero or empty,
                // field 949 is used, and when that too is zero or empty, field 946. Example: buy
                // with 930 "0.000" and 949 "12.34" gives "12.34".
                String strMcjs1;
                if (mbIsBuy == 0) {
                    strMcjs1 = theJIXComm.GetItemValueFromID(930);
                } else {
                    strMcjs1 = theJIXComm.GetItemValueFromID(910);
                }

                if (strMcjs1 == null || strMcjs1.length() == 0) {
                    strMcjs1 = "0.0000";
                }

                if (Float.parseFloat(strMcjs1) < 0.0001f) {
                    if (strNow == null || strNow.length() == 0) {
                        strNow = "0.0000";
                    }
                    if (Float.parseFloat(strNow) < 0.0001f) {
                        mszCxjg110 = strClose;
                    } else {
                        mszCxjg110 = strNow;
                    }
                } else {
                    mszCxjg110 = strMcjs1;
                }
                // The price field shows SJWT under a non-zero quote method, otherwise the default
                // price.
                if (mWtTdxBjfs.mBjfsNo != 0) {
                    mEditWtJg.setText(SJWT);
                } else {
                    mEditWtJg.setText(mszCxjg110);
                }
            } else {
                ToastTs("股票信息查询异常,谨慎交易!");
            }

            return 1;
        } else if (strType.equals("zqxx_1124"))
        {
            theJIXComm.MoveToFirst();

            // zqxx_1124: stores funds, reads risk info when enabled, shows funds, then requests
            // the quantity, which arrives as jskms_110 or gfcx_1114.
            mszKyzj = theJIXComm.GetItemValueFromID(301);
            if ((mszKyzj == null) || (mszKyzj.length() < 1)) {
                mszKyzj = "0";
            }

            if ((myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "TSFXOPEN", 0) == 1) && (mbIsBuy == 0) && (mHostType == 0)) {
                int checkRiskFlag = theJIXComm.GetItemLongValueFromID(1223);
                String nRetinfo = theJIXComm.GetItemValueFromID(149);
                String nTsxx1 = theJIXComm.GetItemValueFromID(251);
                mCheckRiskFlag = checkRiskFlag;
                switch (checkRiskFlag) {
                    case 1:
                    case 3:
                        // The doubled, literally escaped backslash-r backslash-n text in the reply
                        // becomes one real CR LF pair.
                        String nRetinfo1 = nRetinfo.replace("\\r\\n\\r\\n", "\r\n");
                        mstrCheckRisk = nRetinfo1;
                        break;
                    // Flag 2 prefers the field 251 text and falls back to field 149.
                    case 2:
                        if (nTsxx1 != null && nTsxx1.length() > 0) {
                            String nTsxx11 = nTsxx1.replace("\\r\\n\\r\\n", "\r\n");
                            mstrCheckRisk = nTsxx11;
                        } else {
                            String nRetinfo11 = nRetinfo.replace("\\r\\n\\r\\n", "\r\n");
                            mstrCheckRisk = nRetinfo11;
                        }
                        break;
                    case 4:
                        String nRetinfo4 = nRetinfo.replace("\\r\\n\\r\\n", "\r\n");
                        mstrCheckRisk = nRetinfo4;
                        break;
                    default:
                        break;
                }
                // With TSTSXXFS 0, a flag-2 prompt shows immediately. Otherwise IsWtjyRefused
                // shows it when an order is attempted.
                if ((myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "TSTSXXFS", 0) == 0) && (checkRiskFlag == 2)) {
                    tdxMessageBox(DIALOG_TYPE_WTJY_TSFXTOAST, "提示",
                            mstrCheckRisk, "取消", "签约开通");
                }
            }

            if (mTxtKy != null) {
                mTxtKy.setText(mszKyzj);
            }

            // Same choice of follow-up request as SetTdxBjfs, except that host type 1 calls
            // ReqJskms110 without the quote method.
            if (mHostType == 1) {
                if (mTdxMmbz == 16)
                    mJyWtViewCtroller.ReqJsCx(1114, "gfcx_1114", null);
                else
                    mJyWtViewCtroller.ReqJskms110(mstrZqdm, mszKyzj, mszCxjg110, mTdxMmbz);
            } else {
                if (mScInfo2.mGzbz == 3)
                {
                    if (mbIsBuy == 0) {
                        mJyWtViewCtroller.ReqGzhgJskms110(mstrZqdm, mszKyzj, mszCxjg110, 1, 0, 0);
                    } else {
                        mJyWtViewCtroller.ReqGzhgJskms110(mstrZqdm, mszKyzj, mszCxjg110, 0, -1, 0);
                    }
                    // Returns without calling super.SetViewInfo for this reply.
                    return 1;
                } else {
                    if (mbIsBuy == 0) {
                        mJyWtViewCtroller.ReqJskms110(mstrZqdm, mszKyzj, mszCxjg110, mTdxMmbz, mWtTdxBjfs.mBjfsNo);
                    } else {
                        mJyWtViewCtroller.ReqJsCx(1114, "gfcx_1114", null);
                    }
                }
            }
        } else if (strType.equals("gfcx_1114"))
        {
            int nNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            for (int i = 1; i <= nNum; i++) {
                theJIXComm.MoveToLine(i);
                String szDm = theJIXComm.GetItemValueFromID(140);
                String szSl = theJIXComm.GetItemValueFromID(201);
                String szGddm = theJIXComm.GetItemValueFromID(123);
                if (mstrZqdm.equals(szDm)) {
                    if (szSl == null || szSl.length() == 0) {
                        szSl = "0";
                    } else {
                        szSl = (int) Float.parseFloat(szSl) + "";
                    }
                    mKmsl = szSl;
                    mTxtKm.setText(szSl + " " + mScInfo2.mstrJldw);
                    tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();

                    if (theV2JyUserInfo != null) {
                        tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByGddm(szGddm);

                        if (gdInfo != null) {
                            theV2JyUserInfo.SetCurGdInfo(gdInfo);
                            if (mCommGddm != null) {
                                mCommGddm.setText(gdInfo.GetGdxx());
                            }
                        }
                    }
                    break;
                }
                if (mbIsBuy == 1) {
                    mKmsl = "0";
                    mTxtKm.setText("0 " + mScInfo2.mstrJldw);
                }
            }
        } else if (strType.equals("jskms_110"))
        {
            // jskms_110: the quantity comes from field 201, or "0" when empty.
            theJIXComm.MoveToFirst();
            String strKmsl = theJIXComm.GetItemValueFromID(201);
            if (strKmsl == null || strKmsl.length() == 0) {
                strKmsl = "0";
            }
            mKmsl = strKmsl;
            mTxtKm.setText(strKmsl + " " + mScInfo2.mstrJldw);
        } else if (strType.equals("gpwt_202")) {
            // gpwt_202: an empty field 149 means the order was accepted, and field 146 is shown as
            // its number; otherwise field 149 is shown as the message. Inputs are cleared when
            // GPWTCLEANDATA is 1, and AfterWtJy always sends the request again. mbLockJy is not
            // cleared here.
            theJIXComm.MoveToFirst();
            String strRetInfo = theJIXComm.GetItemValueFromID(149);
            if (strRetInfo.length() == 0) {
                String strWtbh = theJIXComm.GetItemValueFromID(146);
                if (mQuickJwFlag) {
                    showQuickJySubmitFeekBackDialog("您的申请已提交，合同号是:" + strWtbh, true);

                } else {
                    tdxMessageBox("您的申请已提交，合同号是:" + strWtbh);
                }
            } else {
                if (mQuickJwFlag) {
                    showQuickJySubmitFeekBackDialog(strRetInfo, false);
                } else {
                    tdxMessageBox(strRetInfo);
                }
            }
            if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0) == 1) {
                CleanViewData();
            }
            AfterWtJy();
        } else if (strType.equals("FLAG_RECEWT")) {
            mbLockJy = false;
            DismissJywtDialog();
        }


        return super.SetViewInfo(strType, theJIXComm);
    }

    /**
     * Formatter for the info strip: two decimals for 2, three for any other value. The ### pattern
     * drops a leading zero, so 0.5 with two decimals prints ".50".
     */
    public DecimalFormat GetFormatGzDataXsws(int nXsws) {
        DecimalFormat df;
        switch (nXsws) {
            case 2:
                df = new DecimalFormat("###.00");
                break;
            case 3:
                df = new DecimalFormat("###.000");
                break;
            default:
                df = new DecimalFormat("###.000");
        }
        return df;
    }

    /**
     * Shows the submit result in the quick panel's feedback dialog or in a message box, then
     * passes it to super.
     */
    @Override
    public void BtnWtSubmitBack(String szResult) {
        if (mQuickJwFlag) {
            showQuickJySubmitFeekBackDialog(szResult, false);
        } else {
            tdxMessageBox(szResult);
        }
        super.BtnWtSubmitBack(szResult);
    }


    /**
     * Callback that onNotify fires for message 1342177404.
     */
    public static interface tdxJyWtView2ClickListener {
        public void onClickGGInfoBack();
    }


    /**
     * Holds a single listener; a later call replaces it.
     */
    public void SetTdxJyWtView2ClickListener(tdxJyWtView2ClickListener l) {
        mJyWtViewClickListener = l;
    }

    /**
     * Validates the full layout's fields and builds the confirmation text, returning "" on any
     * failure. The code is read from mEditGpdm, which only the full layout creates. With
     * showDialog true the text is shown through ShowViewEditDialog; it is returned either way.
     */
    public String ClickEnter(boolean showDialog) {
        String szWtjg = mEditWtJg.getText().toString().trim();
        String szWtsl = mEditAWtSl.getText().toString().trim();

        String szCont = "";
        final String szGpdm;
        String szQrTs = "";
        String szMmfx = "ERR!";
        String szJldw = "";

        if (mEditGpdm.getText() != null) {
            szGpdm = mEditGpdm.getText().toString().trim();
        } else {
            ToastTs("请输入股票代码");
            return szCont;
        }


        if (szGpdm.length() == 0 || szGpdm.equals(TOAST_GPDM)) {
            ToastTs("请输入股票代码");
            return szCont;
        }
        if (szWtjg.length() == 0) {
            ToastTs("请输入委托价格");
            return szCont;
        }
        if (szWtsl.length() == 0) {
            ToastTs("请输入委托数量");
            return szCont;
        }
        // The quantity must parse as an int above 0. Inputs such as "0", "-5" or "1.5" show a
        // toast and clear the field.
        if (szWtsl != null && !szWtsl.isEmpty())
        {
            try {
                int wtsl = Integer.parseInt(szWtsl);
                if (wtsl <= 0) {
                    ToastTs("委托数量必须大于0,请重新输入");
                    if (mEditAWtSl != null) {
                        mEditAWtSl.setText("");
                    }
                    return szCont;
                }
            }catch (Exception e)
            {
                ToastTs("委托数量异常,请重新输入");
                if (mEditAWtSl != null) {
                    mEditAWtSl.setText("");
                }
                return szCont;
            }
        }

        szQrTs = "如果股东代码有误,请选择正确的股东代码.\r\n";

        // Limit warnings apply only under quote method 0. Example: mszZtjg "11.00" with price
        // "11.50" adds the first warning. Text that fails to parse ends the checks.
        if (mWtTdxBjfs.mBjfsNo == 0) {
            try {
                if (Float.parseFloat(mszZtjg) < Float.parseFloat(szWtjg))
                    szQrTs += "委托价格大于涨停价，交易可能不成功.";
                if (Float.parseFloat(szWtjg) < Float.parseFloat(mszDtjg))
                    szQrTs += "委托价格小于跌停价，交易可能不成功.";
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Maps mTdxMmbz to the operation label. A code outside these eight leaves "ERR!".
        if (mTdxMmbz == 0) {
            szMmfx = "限价买入";
        } else if (mTdxMmbz == 1) {
            szMmfx = "限价卖出";
        } else if (mTdxMmbz == 67) {
            szMmfx = "市价买入";
        } else if (mTdxMmbz == 68) {
            szMmfx = "市价卖出";
        } else if (mTdxMmbz == 69) {
            szMmfx = "融资买入";
        } else if (mTdxMmbz == 15) {
            szMmfx = "担保品买入";
        } else if (mTdxMmbz == 70) {
            szMmfx = "融券卖出";
        } else if (mTdxMmbz == 16) {
            szMmfx = "担保品卖出";
        }

        String szGdxx = "";

        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
        }
        // The unit is appended to the quantity only when the security info is valid.
        if (mScInfo2.isValidate()) {
            szJldw = mScInfo2.mstrJldw;
        }
        szCont = "请确认以下信息:\r\n" +
                "\r\n操作类别:" + szMmfx +
                "\r\n证券代码:" + mstrZqdm + "  " + mstrZqmc +
                "\r\n委托价格:" + szWtjg +
                "\r\n委托数量:" + szWtsl + szJldw +
                "\r\n报价方式:" + mWtTdxBjfs.mstrBjfsDes +
                "\r\n股东代码:" + szGdxx +
                "\r\n\r\n" + szQrTs;

        if (showDialog) {
            ShowViewEditDialog("提示", szCont, "取消", "确定");
        }
        return szCont;
    }

    public Boolean OnIsQuickJy() {
        return mQuickJwFlag;
    }

    /**
     * Sends the order for the current code, price and quantity. mbLockJy is set first and stays
     * set until FLAG_RECEWT or option 2 of dialog 8194. SJWT in the price field is sent as
     * "1.000".
     */
    @Override
    public void OnWtjy() {


        this.mbLockJy = true;

        String szWtjg = mEditWtJg.getText().toString().trim();
        String szWtsl = mEditAWtSl.getText().toString().trim();

        if ((mScInfo2.isValidate()) && (mScInfo2.mGzbz != -1)) {
        }

        if (szWtjg.equals(SJWT)) {
            szWtjg = "1.000";
        }
        // A nonzero unit code from SureJydw selects the extended request.
        if (mstrJydw != 0) {
            mJyWtViewCtroller.ReqGpwt202_extend(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo, mstrJydw);
        } else
            mJyWtViewCtroller.ReqGpwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo);
    }

    /**
     * Clears the inputs and sends the request for the same code again. This restarts the
     * SetViewInfo chain that reloads name, prices, funds and quantity.
     */
    public void AfterWtJy() {
        CleanCtrl();
        if ((mJyWtViewCtroller != null) && (mstrZqdm != null && mstrZqdm.length() > 0)) {
            if (mSetCode >= 0) {
                mJyWtViewCtroller.ReqGghq102(mstrZqdm, mSetCode + "");
            } else {
                mJyWtViewCtroller.QueryHqGpdm(mstrZqdm);
                mQueryHqGpdmHandler.sendEmptyMessageDelayed(QUERY_HQ_GPDMINFO, 5000);
            }
        }
    }

    /**
     * Clears price, quantity, info strip, account text and both quantity and funds texts; code,
     * set code and name stay. mKmsl is cleared only when mTxtKm exists.
     */
    @Override
    protected void CleanCtrl() {
        if (mEditWtJg != null) mEditWtJg.setText("");
        if (mEditAWtSl != null) mEditAWtSl.setText("");
        if (mJyWtGgInfo2 != null) mJyWtGgInfo2.CleanCont();
        if (mCommGddm != null) mCommGddm.setText("");
        if (mTxtKm != null) {
            mKmsl = "";
            mTxtKm.setText("");
        }
        if (mTxtKy != null) mTxtKy.setText("");
    }

    /**
     * Maps the unit text to mstrJydw: 股 gives 0, 手 gives 1, 张 gives 2. Any other text leaves the
     * previous value.
     */
    private void SureJydw(String nJldw) {
        if (nJldw.equals("股")) {
            mstrJydw = 0;
        } else if (mScInfo2.mstrJldw.equals("手")) {
            mstrJydw = 1;
        } else if (mScInfo2.mstrJldw.equals("张")) {
            mstrJydw = 2;
        }
    }

    /**
     * A chosen set code sends ReqGghq102 for the current code. A negative value sends nothing
     * here.
     */
    @Override
    public void SetChooesGpdm(int nSetCode) {
        if (mJyWtViewCtroller != null) {
            if (nSetCode >= 0) {
                mJyWtViewCtroller.ReqGghq102(mstrZqdm, nSetCode + "");
            }
        }
        super.SetChooesGpdm(nSetCode);
    }

    /**
     * Handles the code-lookup reply: a JSON array whose items are strings, each holding an array
     * of set code, code and name.
     */
    @Override
    public int OnQueryHqGpdmResult(String szFuncName, String szResult) {
        if (szFuncName.equals("HQREQ_MPFINDSYMBOL")) {
            try {
                JSONArray jsonResult = new JSONArray(szResult);

                if (jsonResult.length() > 0) {
                    // The fallback is cancelled as soon as the reply has any items, even if every
                    // item is dropped below.
                    mQueryHqGpdmHandler.removeMessages(QUERY_HQ_GPDMINFO);
                }

                ArrayList<QueryHqGpdmInfo> szHqGpdmInfo = new ArrayList<QueryHqGpdmInfo>();
                for (int i = 0; i < jsonResult.length(); i++) {
                    String itemArray = (String) jsonResult.get(i);
                    JSONArray itemResult = new JSONArray(itemArray);
                    // Index entries are dropped. Exactly one match is requested directly and
                    // two or more open a chooser; no match does nothing.
                    if (!tdxStaticFuns.IsZs(itemResult.getString(1), itemResult.getInt(0))) {
                        QueryHqGpdmInfo info = new QueryHqGpdmInfo();
                        info.mHqSc = itemResult.getInt(0);
                        info.mHqGpdm = itemResult.getString(1);
                        info.mHqGpdmmc = itemResult.getString(2);
                        szHqGpdmInfo.add(info);
                    }
                }

                switch (szHqGpdmInfo.size()) {
                    case 1:
                        // Sends the stored mstrZqdm together with the matched set code.
                        mJyWtViewCtroller.ReqGghq102(mstrZqdm, szHqGpdmInfo.get(0).mHqSc + "");
                        break;
                    case 2:
                        ShowViewQueryHqGpdmDialog();
                        break;
                    default:
                        if (szHqGpdmInfo.size() > 2) {
                            ShowViewQueryHqGpdmDialog();
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return super.OnQueryHqGpdmResult(szFuncName, szResult);
    }

    /**
     * The base handler runs first, then the controller receives the same view.
     */
    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (mJyWtViewCtroller != null) {
            mJyWtViewCtroller.onViewClick(v);
        }
    }

    /**
     * Notified when the quick panel is closed, from the dismiss strip or from message 1342177412.
     */
    public static interface tdxQuickExitListener {
        public void onQuickExit();
    }

    public void SettdxQuickExitListener(tdxQuickExitListener listener) {
        mtdxQuickExitListener = listener;
    }

    @Override
    public void ExitView() {
        super.ExitView();
    }

    /**
     * Clears all fields, including code, name and funds. super.CleanViewData is skipped on the
     * quick panel.
     */
    @Override
    public void CleanViewData() {
        if (mEditWtJg != null) {
            mEditWtJg.setText("");
        }
        if (mEditAWtSl != null) {
            mEditAWtSl.setText("");
        }
        if (mEditGpdm != null) {
            mEditGpdm.setText("");
        }

        if (mTextGpmc != null) {
            mTextGpmc.setText("");
        }
        if (mTxtKm != null) {
            mTxtKm.setText("");
        }
        if (mTxtKy != null) {
            mTxtKy.setText("");
        }
        if (mJyWtGgInfo2 != null) {
            mJyWtGgInfo2.CleanCont();
        }
        mszKyzj = "";
        mstrZqdm = "";
        if (!mQuickJwFlag){
            super.CleanViewData();
        }
    }

    /**
     * Scales the price text from 1.2 down to 1 over 500 ms with a transparent background, then
     * restores the default background when the animation ends. The same AnimatorSet is reused
     * across calls.
     */
    @SuppressLint("ResourceAsColor")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void SetPriceAnimation() {
        if (mEditWtJg != null) {
            if (mAnimSet == null) {
                mAnimSet = new AnimatorSet();
            }
            mEditWtJg.GetEditText().setBackgroundColor(Color.argb(0, 0, 0, 0));
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mEditWtJg.GetEditText(), "scaleX", 1.2f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mEditWtJg.GetEditText(), "scaleY", 1.2f, 1f);
            mAnimSet.setDuration(500);
            mAnimSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mEditWtJg.SetEditDefaultBackground();
                }
            });
            mAnimSet.playTogether(scaleX, scaleY);
            mAnimSet.start();
        }
    }

}
