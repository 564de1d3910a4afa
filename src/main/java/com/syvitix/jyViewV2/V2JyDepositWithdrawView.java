/*
 * Builds a deposit/withdrawal form and hands all of its decisions to a companion controller.
 * InitView stacks labelled rows for currency, bank, operation type, amount, bank account and a
 * hidden withdrawable amount, then a submit button, and asks the controller for a bank query. Taps
 * on the selector rows and the submit button go to V2JyDepositWithdrawViewController. The
 * controller writes results back through the set*Text methods and reads input through the get*Text
 * methods. The mbLockJy flag blocks repeated submits; it is cleared by a "FLAG_RECEWT" info mark
 * or by a dialog notification with flag 2.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;

/**
 * Fields such as myApp, mHandler, mJyMainView, mBtnOkBig and mV2JyViewCtroller are not declared
 * here, so they come from V2JyBaseView.
 */
public class V2JyDepositWithdrawView extends V2JyBaseView {
    /**
     * Query codes for GetViewStringInfo; in this class only GET_STR_XZBZ is read, when JAMSG_SETBZ
     * arrives.
     */
    public static final int GET_STR_ZZFS = 0x1001;
    public static final int GET_STR_ZZYH = 0x1002;
    public static final int GET_STR_XZBZ = 0x1004;
    public static final int GET_INT_MMTYPE = 0x1003;
    public static final int GET_STR_CZLB = 0x1005;

    public static final int INFORTYPE_ZZJE = 1;
    public static final int INFORTYPE_ZJMM = 2;
    public static final int INFORTYPE_YHMM = 3;

    /**
     * Notification IDs checked in onNotify; JAMSG_CHGZ2YZZ and JAMSG_SETBZ have branches there.
     */
    public static final int JAMSG_CHGZ2YZZ = 0x2004;
    public static final int JAMSG_RESETZZYH = 0x2005;
    public static final int JAMSG_SETBZ = 0x2006;
    private static final String FLAG_YHZZQBUTTONLOCK = "yhzzqcgbslock";
    /**
     * Set only by JAMSG_CHGZ2YZZ; when true, ExitView starts the "TM_Z2YZZ" action after the base
     * exit.
     */
    private boolean mbMsgCancel = false;

    /**
     * View IDs given to the row labels and controls through setId.
     */
    private static final int UIJYY2ZVIEW_TXTZZFS = 1;				// 转账方式
    private static final int UIJYY2ZVIEW_EDITBANKACCOUNT = 2;		// 银行账号
    private static final int UIJYY2ZVIEW_TXTXZYH = 3;				// 选择银行
    private static final int UIJYY2ZVIEW_COMMXZYH = 4;				// 银行组合框选择
    private static final int UIJYY2ZVIEW_COMMCZLB=5;//操作类别
    private static final int UIJYY2ZVIEW_EDITZJMM = 6;				// 资金密码
    private static final int UIJYY2ZVIEW_TXTBANKACCOUNT = 7;			// 银行账号
    private static final int UIJYY2ZVIEW_EDITYHMM = 8;				// 银行密码
    private static final int UIJYY2ZVIEW_TXTXZZJE = 9;				// 选择转账金额标签
    private static final int UIJYY2ZVIEW_EDITZZJE = 10;				// 转账金额
    private static final int UIJYY2ZVIEW_COMMXZBZ = 11;				// 选择币种
    private static final int UIJYY2ZVIEW_TXTXZBZ=12;//选择币种标签

    private static final int UIJYCQVIEW_TXTBANKACCOUNT=16;
    private static final int UIJYCQVIEW_EDITBANKACCOUNT=17;

    private static final String FLAG_YHZZQ = "yhzzqcgbs";



    private tdxTextView mCommCzlb=null;
    private tdxTextView mCommXzyh = null;
    private tdxTextView mCommXzbz = null;
    private tdxEditText mEditYhmm = null;								// 银行密码
    private tdxEditText mEditZzje = null;								// 转账金额

    private tdxTextView mTxtBankAccount;
    private tdxTextView mTxtKqje;
    private tdxLabel txtKqje;

    private V2JyDepositWithdrawViewController mJyDepositViewCtroller;

    /**
     * The controller is named by class-name string here; InitView later casts mV2JyViewCtroller to
     * that type.
     */
    public V2JyDepositWithdrawView(Context context) {
        super(context);
        mPhoneTobBarTxt = "存款/取款";
        mPhoneTopbarType = 9;
        SetJyViewCtroller("V2JyDepositWithdrawViewController");
    }

    /**
     * Never changed in this class, so onBtnOkClick always receives -1 from here.
     */
    private int mPdYhZZqSrCw = -1;
    /**
     * Public, so code outside this class can also set it; the submit listener only shows a toast
     * while it is true.
     */
    public boolean mbLockJy = false;

    private LinearLayout.LayoutParams LP_Yhmm = null;
    private LinearLayout.LayoutParams LP_Zjmm = null;
    private RelativeLayout mLayout = null;

    @Override
    public View InitView(Handler handler, Context context) {
        float nTxtSize = (float) myApp.GetNormalSize();

        // Of these margins, only JD_MARGIN_B is used below, as the bottom gap under each row.
        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        JD_MARGIN_T = 0;
        JD_MARGIN_B = 2;

        mLayout = (RelativeLayout)super.InitView(handler, context);

        // If the base created another controller type, mJyDepositViewCtroller stays null and the
        // click forwards below do nothing.
        if (mV2JyViewCtroller instanceof V2JyDepositWithdrawViewController) {
            mJyDepositViewCtroller = (V2JyDepositWithdrawViewController)mV2JyViewCtroller;
        }

        // Assigned before the amount edit is created, because that constructor takes mHandler.
        mHandler = handler;

        int nCtrlColor = myApp.GetXtColorSet("JYLOG_LabelBkgColor");
        // Row height is 62.5 scaled by the vertical rate; for example, a rate of 2.0 gives 125
        // pixels.
        int nCtrlHeight = (int) (62.5*myApp.GetVRate());

        LinearLayout layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        mJyScrollView = layoutScroll;

        LinearLayout.LayoutParams LP_childlayout=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,nCtrlHeight);
        LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);

        LinearLayout.LayoutParams LP_Xzbz = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, nCtrlHeight);
        LP_Xzbz.setMargins(0, 0, 0, JD_MARGIN_B);

        // These two are stored in fields and sized by GetCtrlHeight, not by the scaled nCtrlHeight
        // used by the visible rows.
        LP_Yhmm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, myApp.GetCtrlHeight());
        LP_Yhmm.setMargins(0, 0, 0, JD_MARGIN_B);

        LP_Zjmm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, myApp.GetCtrlHeight());
        LP_Zjmm.setMargins(0, 0, 0, JD_MARGIN_B);

        // 币种
        // 币种标签
        tdxLabel txtXzbz = new tdxLabel(context, this);
        txtXzbz.setId(UIJYY2ZVIEW_TXTXZBZ);
        txtXzbz.SetLabelText("币        种:");
        txtXzbz.setBackgroundColor(nCtrlColor);
        //币种容器
        mCommXzbz = new tdxTextView(context, 1);
        mCommXzbz.setId(UIJYY2ZVIEW_COMMXZBZ);
        mCommXzbz.setTextSize((float) myApp.GetNormalSize());
        mCommXzbz.setTextColor(Color.RED);
        mCommXzbz.setText("港币");

        mCommXzbz.SetCommBoxBkg("shzq_yzzz_commbox", "shzq_yzzz_commbox");
        mCommXzbz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mJyDepositViewCtroller != null) {
                    mJyDepositViewCtroller.onViewClick(view);
                }
            }
        });
        mCommXzbz.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // Right padding of 33 scaled by the horizontal rate keeps the right-aligned text clear of
        // the combo-box background edge.
        mCommXzbz.setPadding(0, 0, (int) (33.f * myApp.GetHRate()), 0);
        txtXzbz.SetLabelView(mCommXzbz);
        layoutScroll.addView(txtXzbz.GetLabelView(), LP_Xzbz);

        // 银行选择组合框标签
        tdxLabel txtXzyh = new tdxLabel(context, this);
        txtXzyh.setId(UIJYY2ZVIEW_TXTXZYH);
        txtXzyh.SetLabelText("选择银行:");
        txtXzyh.setBackgroundColor(nCtrlColor);
        // 银行组合框
        mCommXzyh = new tdxTextView(context, 1);
        mCommXzyh.setId(UIJYY2ZVIEW_COMMXZYH);
        mCommXzyh.setTextSize((float) myApp.GetNormalSize());
        mCommXzyh.setTextColor(Color.rgb(180, 180, 180));
        mCommXzyh.SetCommBoxBkg("shzq_yzzz_commbox", "shzq_yzzz_commbox");
        mCommXzyh.setSingleLine(true);
        // Bank selection, like the other selector rows, only forwards the tapped view; the
        // controller decides what to show.
        mCommXzyh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mJyDepositViewCtroller != null) {
                    mJyDepositViewCtroller.onViewClick(view);
                }
            }
        });
        mCommXzyh.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        txtXzyh.SetLabelView(mCommXzyh);
        LinearLayout.LayoutParams LP_childXzyh = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, nCtrlHeight);
        LP_childXzyh.setMargins(0, 0, 0, JD_MARGIN_B);
        layoutScroll.addView(txtXzyh.GetLabelView(), LP_childXzyh);

        tdxLabel txtCzlb = new tdxLabel(context, this);
        txtCzlb.setId(UIJYY2ZVIEW_TXTXZYH);
        txtCzlb.SetLabelText("操作类别");
        txtCzlb.setBackgroundColor(nCtrlColor);
        // 操作类别组合框
        mCommCzlb = new tdxTextView(context, 1);
        mCommCzlb.setId(UIJYY2ZVIEW_COMMCZLB);
        // Starts as "存款"; setCzlbText lets the controller switch the operation shown.
        mCommCzlb.setText("存款");
        mCommCzlb.setTextSize((float) myApp.GetNormalSize());
        mCommCzlb.setTextColor(Color.rgb(180, 180, 180));
        mCommCzlb.SetCommBoxBkg("shzq_yzzz_commbox", "shzq_yzzz_commbox");
        mCommCzlb.setSingleLine(true);
        mCommCzlb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mJyDepositViewCtroller != null) {
                    mJyDepositViewCtroller.onViewClick(view);
                }
            }
        });
        mCommCzlb.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        txtCzlb.SetLabelView(mCommCzlb);
        LinearLayout.LayoutParams LP_childCzlb = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, nCtrlHeight);
        LP_childCzlb.setMargins(0, 0, 0, JD_MARGIN_B);
        layoutScroll.addView(txtCzlb.GetLabelView(), LP_childCzlb);

        //操作金额
        tdxLabel txtZzje = new tdxLabel(context, this);
        txtZzje.setId(UIJYY2ZVIEW_TXTXZZJE);
        txtZzje.SetLabelText("操作金额:");

        // Its trimmed text is what getCzjeText returns to the controller.
        mEditZzje = new tdxEditText(context, this, mHandler);
        mEditZzje.setId(UIJYY2ZVIEW_EDITZZJE);
        mEditZzje.setTextSize(nTxtSize);
        mEditZzje.setGravity(Gravity.CENTER_VERTICAL);
        mEditZzje.SetTdxType(3);
        mEditZzje.setHintTextColor(myApp.GetXtColorSet("JY_HintTextColor"));
        mEditZzje.setHint("请输入金额");
        mEditZzje.setGravity(Gravity.CENTER);
        // With the drawable removed, the row's label background colour shows behind the input.
        mEditZzje.setBackgroundDrawable(null);
        mEditZzje.SetNoBackGround();

        txtZzje.SetLabelView(mEditZzje);
        txtZzje.setBackgroundColor(myApp.GetXtColorSet("JYLOG_LabelBkgColor"));
        layoutScroll.addView(txtZzje.GetLabelView(), LP_childlayout);

        //银行账户
        tdxLabel txtBankAccount = new tdxLabel(context, this);
        txtBankAccount.setId(UIJYY2ZVIEW_TXTBANKACCOUNT);
        txtBankAccount.SetLabelText("银行账户");
        txtBankAccount.setBackgroundColor(nCtrlColor);
        // A display field, not an input; the controller fills it through setBankAccountText and
        // reads it back through getYhzhText.
        mTxtBankAccount = new tdxTextView(context,1);
        mTxtBankAccount.setId(UIJYY2ZVIEW_EDITBANKACCOUNT);
        mTxtBankAccount.setTextSize(nTxtSize);
        mTxtBankAccount.SetCommBoxBkg("bkg_text_real", "bkg_text_real");
        txtBankAccount.SetLabelView(mTxtBankAccount);
        LinearLayout.LayoutParams LP_childYhzh = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, nCtrlHeight);
        LP_childYhzh.setMargins(0, 0, 0, JD_MARGIN_B);
        layoutScroll.addView(txtBankAccount.GetLabelView(), LP_childYhzh);

        //可取金额
        txtKqje = new tdxLabel(context, this);
        txtKqje.setId(UIJYCQVIEW_TXTBANKACCOUNT);
        txtKqje.SetLabelText("可取金额");
        txtKqje.setBackgroundColor(nCtrlColor);
        mTxtKqje = new tdxTextView(context,1);
        mTxtKqje.setId(UIJYCQVIEW_EDITBANKACCOUNT);
        mTxtKqje.setTextSize(nTxtSize);
        mTxtKqje.SetCommBoxBkg("bkg_text_real", "bkg_text_real");
        txtKqje.SetLabelView(mTxtKqje);
        layoutScroll.addView(txtKqje.GetLabelView(), LP_childlayout);
        // Hidden at build time; only setKqjeViewVisiblity can show it again.
        txtKqje.GetLabelView().setVisibility(View.GONE);

        mBtnOkBig = new tdxButton(mContext);
        // While mbLockJy is true a tap only shows a toast, so a second tap cannot submit again
        // before the lock is released.
        mBtnOkBig.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!mbLockJy)
                    // 按下提交按钮
                    ProcessBtnOk();
                else
                    ToastTs("出现未知错误(避免连续点击)!");
            }
        });
        mBtnOkBig.setTextColor(Color.WHITE);
        mBtnOkBig.setTextSize(myApp.GetNormalSize());
        LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (62.5 * myApp.GetVRate()));
        // Horizontal margins of 15 and a top margin of 30 are scaled by their rates, which sets
        // the button apart from the last row.
        LP_BtnOK.setMargins((int) (15 * myApp.GetHRate()), (int) (30 * myApp.GetVRate()), (int) (15 * myApp.GetHRate()), 0);
        mBtnOkBig.setLayoutParams(LP_BtnOK);
        mBtnOkBig.setText("提交");
        layoutScroll.addView(mBtnOkBig);

        // The rows go into the base's main container, while the method returns the base's root
        // layout.
        mJyMainView.addView(layoutScroll);
        // Called after every row control exists, with no null check on the controller.
        mJyDepositViewCtroller.ReqZZYhCx_908();
        return mLayout;
    }

    @Override
    public int SetViewInfo(String Mark, JIXCommon theJIXComm) {
        // Mark must be non-null because equals is called on it; any other mark leaves the lock
        // unchanged, and every mark still reaches the base.
        if (Mark.equals("FLAG_RECEWT")) {
            mbLockJy = false;
        }
        return super.SetViewInfo(Mark, theJIXComm);
    }

    @Override
    public int onNotify(int MsgID, tdxParam param, int CtrlPtr) {
        switch (MsgID) {
            case JAMSG_CHGZ2YZZ:
                // Only sets the flag that ExitView checks, then posts the fixed message code to
                // the caller's handler.
                mbMsgCancel = true;
                Message msg = new Message();
                msg.what = 1342177300;
                mHandler.sendMessage(msg);
                break;
            case JAMSG_SETBZ:
                if (mCommXzbz != null)
                    mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
                break;
            // The param carries the dialog ID at index 0 and an action flag at index 1. Both are
            // parsed with Integer.valueOf, so non-numeric text throws NumberFormatException.
            case 1342177283:
                if (param != null) {
                    int DialogId = Integer.valueOf(param.getParamByNo(0));
                    int DoFlag = Integer.valueOf(param.getParamByNo(1));
                    // For dialog 8194, flag 1 sends ReqCQK_900 and flag 2 only unlocks submitting;
                    // other IDs or flags are ignored.
                    if (DoFlag == 1) {
                        switch (DialogId) {
                            case 8194:
                                mJyDepositViewCtroller.ReqCQK_900();
                                break;
                            default:
                                break;
                        }
                    } else if (DoFlag == 2) {
                        switch (DialogId) {
                            case 8194:
                                mbLockJy = false;
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every message, handled here or not, is also passed to the base and its result is
        // returned.
        return super.onNotify(MsgID, param, CtrlPtr);
    }

    protected void SetLockJy(boolean bLockFlag) {
        mbLockJy = bLockFlag;
    }

    /**
     * Only the amount is cleared after the base cleanup; the bank, currency and account texts stay
     * as set.
     */
    @Override
    protected void CleanCtrl() {
        super.CleanCtrl();
        mEditZzje.setText("");
    }

    /**
     * The base exit runs first; the extra action fires only if a JAMSG_CHGZ2YZZ notification
     * arrived earlier.
     */
    @Override
    public void ExitView() {
        super.ExitView();
        if (mbMsgCancel) {
            JyFuncManage theJyFunc = new JyFuncManage(mContext);
            theJyFunc.ProcessJyAction("TM_Z2YZZ", null, null);
        }
    }

    /**
     * 处理转账按钮事件
     */
    private void ProcessBtnOk() {
        // With no controller, a submit tap does nothing and leaves the lock as it was.
        if ( mJyDepositViewCtroller != null ) {
            mJyDepositViewCtroller.onBtnOkClick(mPdYhZZqSrCw);
        }
    }

    public void setBzText(String txt) {
        mCommXzbz.setText(txt);
    }

    public void setBankText(String txt) {
        mCommXzyh.setText(txt);
    }
    public void setBankAccountText(String txt) {
        mTxtBankAccount.setText(txt);
    }

    public void setCzlbText(String txt) {
        mCommCzlb.setText(txt);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE and applies it to the whole label row, not
     * only the value.
     */
    public void setKqjeViewVisiblity(int visibility) { txtKqje.GetLabelView().setVisibility(visibility); }

    public void setKqjeText(String txt) {
        mTxtKqje.setText(txt);
    }

    /**
     * Returns the amount with surrounding spaces removed, or an empty string when nothing was
     * typed.
     */
    public String getCzjeText() {
        String txt = mEditZzje.getText().toString().trim();
        return txt;
    }

    /**
     * Reads the text currently shown in the bank selector, as set by setBankText.
     */
    public String getYhdmText() {
        String txt = mCommXzyh.getText().toString().trim();
        return txt;
    }

    /**
     * Returns the trimmed text last written by setBankAccountText.
     */
    public String getYhzhText() {
        String txt = mTxtBankAccount.getText().toString().trim();
        return txt;
    }
}
