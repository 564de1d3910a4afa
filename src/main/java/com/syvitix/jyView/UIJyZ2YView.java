/*
 * Builds the securities-to-bank transfer form and keeps it in step with the host that drives it.
 * The bank and currency texts come from GetViewStringInfo, and the password requirement comes from
 * GetViewInfo(GET_INT_MMTYPE). The rows in the scroll are bank, currency, fund password, bank
 * password, amount and a confirm button. After setup, the host pushes updates through onNotify: a
 * currency refresh, a bank reset that also re-decides which password rows show, the maximum
 * transferable value, and a cancel request that closes any dialog and marks that a follow-up
 * action must run in ExitView. Password rows are hidden by setting the height of LP_Zjmm or
 * LP_Yhmm to zero, not by visibility, and ProcessKeyBoardEnter reads that same height to choose
 * the next field. GetJavaViewInfo hands the typed amount and passwords back to the caller.
 */
package com.syvitix.jyView;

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

/**
 * 证券转银行
 */
public class UIJyZ2YView extends UIJyBaseView {
    /**
     * Values of the password type read from GET_INT_MMTYPE in InitView and from the first
     * parameter of JAMSG_RESETZZYH; each decides which of the two password rows keeps a height.
     */
    private static final int YZZZ_NONEEDMM = 0;//转账:不需要密码
    private static final int YZZZ_NEEDZJMM = 1;//转账需要资金密码
    private static final int YZZZ_NEEDYHMM = 2;//转账需要银行密码
    private static final int YZZZ_NEEDALLMM = 3;//转账需要资金和银行密码

    private static final int UIJYZ2YVIEW_ZZFS = 1;
    private static final int UIJYZ2YVIEW_XZYH = 2;
    private static final int UIJYZ2YVIEW_XZBZ = 3;

    //控件ID
    private static final int UIJYZ2YVIEW_TXTZZFS = 1;
    private static final int UIJYZ2YVIEW_COMMZZFS = 2;
    private static final int UIJYZ2YVIEW_TXTXZYH = 3;
    private static final int UIJYZ2YVIEW_COMMXZYH = 4;
    private static final int UIJYZ2YVIEW_TXTXZJMM = 5;
    private static final int UIJYZ2YVIEW_EDITZJMM = 6;
    private static final int UIJYZ2YVIEW_TXTXYHMM = 7;
    private static final int UIJYZ2YVIEW_EDITYHMM = 8;
    private static final int UIJYZ2YVIEW_TXTXZZJE = 9;
    private static final int UIJYZ2YVIEW_EDITZZJE = 10;
    private static final int UIJYZ2YVIEW_TXTXZBZ = 11;
    private static final int UIJYZ2YVIEW_COMMXZBZ = 12;

    //GetJavaViewInfo信息类型
    public static final int INFORTYPE_ZZJE = 1;//转账金额
    public static final int INFORTYPE_ZJMM = 2;//资金密码
    public static final int INFORTYPE_YHMM = 3;//银行密码

    private static final String NOTICE_STRING = "注：只有维持担保比例>=300%时，" +
            "才可以进行“证券转银行”";
    private tdxTextView mCommZzfs = null;//转账方式
    private tdxTextView mCommXzyh = null;//选择银行
    private tdxTextView mCommXzbz = null;//币种
    private tdxEditText mEditZjmm = null;//资金密码
    private tdxEditText mEditYhmm = null;//银行密码
    private tdxTextView mEditZdkz = null;//可转信息
    private tdxEditText mEditZzje = null;//转账金额
    private tdxTextView mTxtNotice = null;
    private tdxLabel mLabelYhmm = null;
    private tdxLabel mLabelZjmm = null;

    /**
     * Set only by JAMSG_CHGZ2YZZ. When it is true, ExitView starts the "TM_Y2ZZZ" action after the
     * base exit.
     */
    private boolean mbMsgCancel = false;

    public static final int JAMSG_CHGZ2YZZ    = 0x00002004;
    public static final int JAMSG_SETBZ       = 0x00002001; //修改币种信息
    public static final int JAMSG_RESETZZYH   = 0x00002005;  //重新设置转账银行
    public static final int JAMSG_ZDKZCX      = 0x00002006; //重新设置最大可转
    public static final int JAMSG_SETZDKZ     = 0x00002007; //处理刷新最大可转
    /////////////////////////////////
    public static final int GET_STR_ZZFS     = 0x00001001;  //转账方式
    public static final int GET_STR_ZZYH     = 0x00001002;  //转账银行
    public static final int GET_STR_XZBZ     = 0x00001004;  //币种
    public static final int GET_INT_MMTYPE     = 0x00001003;

    /**
     * These row params are kept as fields so that onNotify and ProcessKeyBoardEnter can read or
     * change their heights after layout. Those two methods dereference them, so InitView must run
     * first.
     */
    private LinearLayout.LayoutParams LP_Yhmm = null;
    private LinearLayout.LayoutParams LP_Zjmm = null;
    private RelativeLayout mLayout = null;

    public UIJyZ2YView(Context context) {
        super(context);
        mNativeClass = "CUIJyZ2YView";
        mbMsgCancel = false;
        mPhoneTopbarType = 9;
    }

    /**
     * Builds the rows into a vertical LinearLayout, adds it to mJyMainView, applies the initial
     * password rule, and then asks for the maximum transferable amount. It returns the
     * RelativeLayout that super.InitView created.
     */
    public View InitView(Handler handler, Context context) {
        float nTxtSize = myApp.GetNormalSize();
        //计算控件位置
        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        JD_MARGIN_T = 0;
        JD_MARGIN_B = 2;
        mLayout = (RelativeLayout) super.InitView(handler, context);
        this.mHandler = handler;

        LinearLayout.LayoutParams LP_childlayout;
        // Row height scales with the vertical rate and is truncated by the int cast. For example,
        // a rate of 1.0 gives 62 px and a rate of 1.5 gives 93 px (93.75 truncated).
        int nCtrlHeight = (int) (62.5 * myApp.GetVRate());

        LinearLayout layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        mJyScrollView = layoutScroll;

        LP_childlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nCtrlHeight);
        LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);
        // The password rows use the app control height instead of nCtrlHeight. onNotify restores
        // that same GetCtrlHeight value when it shows a row again.
        LP_Yhmm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight());
        LP_Yhmm.setMargins(0, 0, 0, JD_MARGIN_B);
        LP_Zjmm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight());
        LP_Zjmm.setMargins(0, 0, 0, JD_MARGIN_B);
        //转账方式（标签）
        tdxLabel txtZzfs = new tdxLabel(context,this);
        txtZzfs.setId(UIJYZ2YVIEW_TXTZZFS);
        txtZzfs.SetLabelText("转账方式:");
        //转账方式(下拉)
        mCommZzfs = new tdxTextView(context,1);
        mCommZzfs.setId(UIJYZ2YVIEW_COMMZZFS);
        mCommZzfs.setText(GetViewStringInfo(GET_STR_ZZFS));
        mCommZzfs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens a single-choice dialog with code 1 for the transfer method and a cancel
                // button.
                OpenSingleDialog(nNativeViewPtr, 1, "转账方式", 0, null, "取消");
            }
        });
        txtZzfs.SetLabelView(mCommZzfs);

        //选择银行(标签)
        tdxLabel txtXzyh = new tdxLabel(context,this);
        txtXzyh.setId(UIJYZ2YVIEW_TXTXZYH);
        txtXzyh.SetLabelText("选择银行:");
        txtXzyh.setBackgroundColor(Color.WHITE);
        //选择银行（下拉框）
        mCommXzyh = new tdxTextView(context,1);
        mCommXzyh.setId(UIJYZ2YVIEW_COMMXZYH);
        mCommXzyh.setTextSize(myApp.GetNormalSize());
        mCommXzyh.setTextColor(Color.rgb(180, 180, 180));
        mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
        mCommXzyh.SetCommBoxBkg("shzq_yzzz_commbox","shzq_yzzz_commbox");
        mCommXzyh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens a single-choice dialog with code 2, the bank picker.
                OpenSingleDialog(nNativeViewPtr, 2, "选择银行", 0, null, "取消");
            }
        });
        mCommXzyh.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        txtXzyh.SetLabelView(mCommXzyh);

        LinearLayout.LayoutParams LP_childXzyh = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nCtrlHeight);
        // Only the bank row gets a 30-unit top gap, which separates it from the top of the scroll.
        LP_childXzyh.setMargins(0, (int) (30 * myApp.GetVRate()), 0, JD_MARGIN_B);
        layoutScroll.addView(txtXzyh.GetLabelView(), LP_childXzyh);


        //币种
        tdxLabel txtXzbz = new tdxLabel(context,this);
        txtXzbz.setId(UIJYZ2YVIEW_TXTXZBZ);
        txtXzbz.SetLabelText("币        种:");
        txtXzbz.setBackgroundColor(Color.WHITE);
        //币种下拉框
        mCommXzbz = new tdxTextView(context,1);
        mCommXzbz.setId(UIJYZ2YVIEW_COMMXZBZ);
        mCommXzbz.setTextSize(myApp.GetNormalSize());
        mCommXzbz.setTextColor(Color.rgb(180, 180, 180));
        mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
        mCommXzbz.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Right padding keeps the right-aligned currency text away from the row edge.
        mCommXzbz.setPadding(0, 0, (int) (33 * myApp.GetHRate()), 0);
        txtXzbz.SetLabelView(mCommXzbz);

        layoutScroll.addView(txtXzbz.GetLabelView(), LP_childlayout);
        // 资金密码
        mLabelZjmm = new tdxLabel(context,this);
        mLabelZjmm.setId(UIJYZ2YVIEW_TXTXZJMM);
        mLabelZjmm.SetLabelText("资金密码:");
        mLabelZjmm.setLabelWidth(0);
        mLabelZjmm.setBackgroundColor(Color.WHITE);
        mEditZjmm = new tdxEditText(context,this,mHandler);
        mEditZjmm.setId(UIJYZ2YVIEW_EDITZJMM);
        mEditZjmm.setTextSize(nTxtSize);
        mEditZjmm.SetTypePassword();
        mEditZjmm.setHintTextColor(Color.rgb(220, 220, 220));
        mEditZjmm.setHint("资金密码");
        mEditZjmm.setBackgroundDrawable(null);
        mLabelZjmm.SetLabelView(mEditZjmm);
        // This replaces the margins set on LP_Zjmm above: the fund password row gets a 30-unit top
        // gap and no bottom gap. A matching gap is not given to the bank password row below it.
        LP_Zjmm.setMargins(0, (int) (30 * myApp.GetVRate()), 0, 0);
        layoutScroll.addView(mLabelZjmm.GetLabelView(), LP_Zjmm);
        //银行密码
        mLabelYhmm = new tdxLabel(context,this);
        mLabelYhmm.setId(UIJYZ2YVIEW_TXTXYHMM);
        mLabelYhmm.SetLabelText("银行密码:");
        mLabelYhmm.setLabelWidth(0);
        mLabelYhmm.setBackgroundColor(Color.WHITE);
        mEditYhmm = new tdxEditText(context,this,mHandler);
        mEditYhmm.setId(UIJYZ2YVIEW_EDITYHMM);
        mEditYhmm.setTextSize(nTxtSize);
        mEditYhmm.SetTypePassword();
        mEditYhmm.setHintTextColor(Color.rgb(220, 220, 220));
        mEditYhmm.setHint("银行密码");
        mEditYhmm.setBackgroundDrawable(null);
        mLabelYhmm.SetLabelView(mEditYhmm);
        layoutScroll.addView(mLabelYhmm.GetLabelView(), LP_Yhmm);
        // 最大可转
        tdxLabel txtZdkz = new tdxLabel(context,this);
        txtZdkz.setId(UIJYZ2YVIEW_TXTXZZJE);
        txtZdkz.SetLabelText("最大可转:");
        mEditZdkz = new tdxTextView(context,1);
        mEditZdkz.setId(UIJYZ2YVIEW_EDITZZJE);
        txtZdkz.SetLabelView(mEditZdkz);
        // 转账金额
        tdxLabel txtZzje= new tdxLabel(context,this);
        txtZzje.setId(UIJYZ2YVIEW_TXTXZZJE);
        txtZzje.SetLabelText("转账金额:");
        txtZzje.setLabelWidth(0);
        txtZzje.setBackgroundColor(Color.WHITE);
        mEditZzje = new tdxEditText(context,this,mHandler);
        mEditZzje.setId(UIJYZ2YVIEW_EDITZZJE);
        mEditZzje.setTextSize(nTxtSize);
        // Type 5 is applied to the amount field, which is the field read back as INFORTYPE_ZZJE.
        mEditZzje.SetTdxType(5);
        mEditZzje.setHintTextColor(Color.rgb(220, 220, 220));
        mEditZzje.setHint("转账金额");
        mEditZzje.SetTdxType(5);
        mEditZzje.setBackgroundDrawable(null);
        txtZzje.SetLabelView(mEditZzje);

        layoutScroll.addView(txtZzje.GetLabelView(), LP_childlayout);

        // The confirm button sits inside the scrolling column, not in a bottom bar. Its click
        // calls ProcessBtnOk with a null argument.
        mBtnOkBig = new tdxButton(mContext);
        mBtnOkBig.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ProcessBtnOk(null);
            }
        });
        mBtnOkBig.setTextColor(Color.WHITE);
        mBtnOkBig.setTextSize(myApp.GetNormalSize());
        LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nCtrlHeight);
        LP_BtnOK.setMargins((int) (15 * myApp.GetHRate()), (int) (30 * myApp.GetVRate()), (int) (15 * myApp.GetHRate()), 0);
        mBtnOkBig.setLayoutParams(LP_BtnOK);
        mBtnOkBig.setText("转账");
        layoutScroll.addView(mBtnOkBig);

        layoutScroll.setBackgroundColor(Color.rgb(240, 240, 240));
        mLayout.setBackgroundColor(Color.rgb(240, 240, 240));
        mJyMainView.setBackgroundColor(Color.rgb(240, 240, 240));
        mJyScrollView.addView(mLayoutBlank);
        mJyMainView.addView(layoutScroll);

        // The base layout's bottom area is dropped, which leaves the in-scroll button as the only
        // confirm control.
        mLayout.removeView(mLayoutBottom);

        // Sets the starting visibility of the password rows. For type 3, or for any value not
        // listed here, both rows keep their GetCtrlHeight height.
        int nMmType = GetViewInfo(GET_INT_MMTYPE);
        if (nMmType == YZZZ_NONEEDMM) {
            LP_Yhmm.height = 0;
            LP_Zjmm.height = 0;
        } else if (nMmType == YZZZ_NEEDZJMM) {
            LP_Yhmm.height = 0;
        } else if (nMmType == YZZZ_NEEDYHMM) {
            LP_Zjmm.height = 0;
        }
        //初始化最大可转
        tdxParam param = new tdxParam();
        // An empty parameter set asks for the maximum transferable amount. The value is displayed
        // later, when a JAMSG_SETZDKZ notify arrives.
        OnViewNotify(JAMSG_ZDKZCX, param);
        return mLayout;
    }

    /**
     * Handles the host messages listed above. Every message, handled here or not, is still passed
     * on to super.onNotify afterwards.
     */
    public int onNotify(int nMsgID, com.syvitix.AndroidCore.tdxParam param, int nCtrlPtr) {
        switch (nMsgID) {
            case JAMSG_SETBZ: {
                if (mCommXzbz != null) {
                    mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
                }
            }
            break;

            // Sets the cancel flag for ExitView, then closes the open dialog if there is one.
            // Without a dialog, it posts a fixed message code to the handler given to InitView.
            case JAMSG_CHGZ2YZZ: {
                mbMsgCancel = true;
                if (mDialog != null) {
                    mDialog.cancel();
                } else {
                    Message msg = new Message();
                    msg.what = 1342177300;
                    mHandler.sendMessage(msg);
                }
            }
            break;

            case JAMSG_RESETZZYH: {
                // Only acts when there are exactly two parameters and the first has type 0. That
                // first parameter is parsed as the password type, so it must be a decimal integer.
                if ((param.getParamNum() != 2) || (param.getParamTypeByNo(0) != 0)) {
                    break;
                }

                if (mCommXzyh != null) {
                    mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
                }

                int nMmType = Integer.parseInt(param.getParamByNo(0));
                if (nMmType == YZZZ_NONEEDMM) { //不需要密码
                    LP_Yhmm.height = 0;
                    LP_Zjmm.height = 0;
                }else if (nMmType == YZZZ_NEEDZJMM) {
                    LP_Zjmm.height =myApp.GetCtrlHeight();
                    LP_Yhmm.height = 0;
                }else if (nMmType == YZZZ_NEEDYHMM) {
                    LP_Zjmm.height = 0;
                    LP_Yhmm.height = myApp.GetCtrlHeight();
                }else if (nMmType == YZZZ_NEEDALLMM) {
                    LP_Yhmm.height = myApp.GetCtrlHeight();
                    LP_Zjmm.height =myApp.GetCtrlHeight();
                }
                // Changing a LayoutParams field in place does not re-measure the views, so a
                // layout pass is requested to apply the new row heights.
                mJyScrollView.requestLayout();
            }
            break;

            //参数为最大可转的数值
            case JAMSG_SETZDKZ: {
                // Expects two parameters with the first of type 3. The first parameter's string is
                // shown as is in mEditZdkz, and a null string leaves the old text.
                if ((param.getParamNum() != 2) || (param.getParamTypeByNo(0) != 3)) {
                    break;
                }
                String strCont = param.getParamByNo(0);
                if (strCont != null) {
                    mEditZdkz.setText(strCont);
                }
            }
            break;
        }

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Returns the current text of the amount, fund password or bank password field with
     * surrounding whitespace trimmed. A field the user has not filled returns an empty string.
     */
    public String GetJavaViewInfo(int nInfoType) {
        switch (nInfoType) {
            case INFORTYPE_ZZJE: {
                return mEditZzje.getText().toString().trim();
            }

            case INFORTYPE_ZJMM: {
                return mEditZjmm.getText().toString().trim();
            }

            case INFORTYPE_YHMM: {
                return mEditYhmm.getText().toString().trim();
            }

            default: {
                return super.GetJavaViewInfo(nInfoType);
            }
        }
    }

    /**
     * The base exit runs first. The "TM_Y2ZZZ" action is then started through a new JyFuncManage
     * only if a JAMSG_CHGZ2YZZ cancel arrived during this view's life.
     */
    public void ExitView() {
        super.ExitView();
        if (mbMsgCancel) {
            JyFuncManage noticeManager = new JyFuncManage(mContext);
            noticeManager.ProcessJyAction("TM_Y2ZZZ",null,null);
        }
    }

    protected void CleanCtrl() {
        super.CleanCtrl();
        //清除密码和金额输入
        mEditYhmm.setText("");
        mEditZjmm.setText("");
        mEditZzje.setText("");
    }

    /**
     * Moves focus on Enter: fund password goes to bank password, and bank password goes to amount.
     * Other IDs are handled by the superclass.
     */
    protected void ProcessKeyBoardEnter(int nEditId) {
        switch (nEditId) {
            case UIJYZ2YVIEW_EDITZJMM:
                // A zero height means the bank password row is hidden, so focus skips straight to
                // the amount.
                if (LP_Yhmm.height == 0){
                    mEditZzje.requestFocus();
                }else {
                    mEditYhmm.requestFocus();
                }
                break;
            case UIJYZ2YVIEW_EDITYHMM:
                mEditZzje.requestFocus();
                break;
            default:
                super.ProcessKeyBoardEnter(nEditId);
                break;
        }
    }

}
