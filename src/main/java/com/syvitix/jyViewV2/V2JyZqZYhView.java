/*
 * Builds and runs a form for moving money from the trading account to a bank account. The form has
 * rows for bank, currency, transferable funds, transfer amount, fund password and bank password,
 * plus a submit button. Clicks and submits go to the V2JyZqZYhViewCtroller cast from the base
 * controller. Results come back through onNotify (numeric message IDs) and SetViewInfo (string
 * flags), and the controller reads typed values through GetJavaViewInfo. mYhywFlag, set in
 * setBundleData, chooses between the 908 and 922 queries. mbLockJy blocks a second submit from the
 * 0x2002 confirm until the lock-release flag arrives.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxJyChooseBzView;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;

public class V2JyZqZYhView extends V2JyBaseView {
	private static final String NOTICE_STRING = "注：只有维持担保比例>=300%时，才可以进行“证券转银行”";
	/**
	 * Each flag is compared with equalsIgnoreCase against the strType passed to SetViewInfo and
	 * selects one branch there.
	 */
	private static final String FLAG_ZQZYH = "yhzzqcgbs";    // 转账委托返回标识
	private static final String FLAG_ZQZYHBUTTONLOCK = "zqzyhcgbslock"; //证券转银行按钮锁
	private static final String FLAG_ZJYE = "zjye"; // 可转资金额度标识
	
	/**
	 * View IDs set with setId; ProcessKeyBoardEnter switches on the two password edit IDs, 0x06
	 * and 0x08, to move focus.
	 */
	private static final int UIJYZ2YVIEW_TXTZZFS = 0x01;
	private static final int UIJYZ2YVIEW_COMMZZFS = 0x02;
	private static final int UIJYZ2YVIEW_TXTXZYH = 0x03;
	private static final int UIJYZ2YVIEW_COMMXZYH = 0x04;
	private static final int UIJYZ2YVIEW_TXTXZJMM = 0x05;
	private static final int UIJYZ2YVIEW_EDITZJMM = 0x06;
	private static final int UIJYZ2YVIEW_TXTXYHMM = 0x07;
	private static final int UIJYZ2YVIEW_EDITYHMM = 0x08;
	private static final int UIJYZ2YVIEW_TXTXZZJE = 0x09;
	private static final int UIJYZ2YVIEW_EDITZZJE = 0x0A;
	private static final int UIJYZ2YVIEW_TXTXZBZ = 0x0B; // 文本币种
	private static final int UIJYZ2YVIEW_COMMXZBZ = 0x0C; // 编辑币种

	
	/**
	 * Dialog IDs passed to OpenSingleDialog; UIJYZ2YVIEW_ZZFS is the one opened in this class.
	 */
	private static final int UIJYZ2YVIEW_ZZFS = 0x01;
	private static final int UIJYZ2YVIEW_XZYH = 0x02;
	private static final int UIJYZ2YVIEW_XZBZ = 0x03;
	
	/**
	 * Password modes: 0 needs none, 1 only the fund password, 2 only the bank password, 3 both.
	 * InitView and JAMSG_RESETZZYH map them to row heights, and the controller listener maps the
	 * same values to row visibility.
	 */
	private static final int YZZZ_NONEEDMM = 0;//不需要密码 
	private static final int YZZZ_NEEDZJMM = 1;
	private static final int YZZZ_NEEDYHMM = 2;
	private static final int YZZZ_NEEDALLMM = 3;
	
	private tdxJyChooseBzView mChooseBzView;
	private V2JyZqZYhViewCtroller mV2JyZqZYhViewCtroller;
	private tdxTextView mCommZzfs = null;
	private tdxTextView mCommXzyh = null;
	private tdxTextView mCommXzbz = null;
	private tdxEditText mEditZjmm = null;
	private tdxEditText mEditYhmm = null;
	private tdxTextView mEditZdkz = null;
	private tdxEditText mEditZzje = null;
	private tdxTextView mTxtNotice = null;
	private tdxLabel mLabelYhmm = null;
	private tdxLabel mLabelZjmm = null;
	
	/**
	 * Kept as fields so later code can change their height in place; a height of 0 collapses the
	 * row, and ProcessKeyBoardEnter reads LP_Yhmm.height to decide where focus goes.
	 */
	private LinearLayout.LayoutParams LP_Yhmm = null;
	private LinearLayout.LayoutParams LP_Zjmm = null;
	
	private RelativeLayout mLayout = null;
	
	/**
	 * Last password mode reported by the controller listener, passed to onBtnOkClick on submit;
	 * stays -1 until the listener fires.
	 */
	private int mPdZqZYhSrCw = -1;
	/**
	 * Set only by JAMSG_CHGZ2YZZ; when true, ExitView opens the TM_Y2ZZZ action again after the
	 * view closes.
	 */
	private boolean mbMsgCancel = false;
	
	/**
	 * Keys for GetViewStringInfo and GetViewInfo; GET_INT_MMTYPE returns one of the YZZZ_ password
	 * modes.
	 */
	public static final int GET_STR_ZZFS = 0x1001;
	public static final int GET_STR_ZZYH = 0x1002;
	public static final int GET_INT_MMTYPE = 0x1003;
	public static final int GET_STR_XZBZ = 0x1004;
	
	/**
	 * Message codes handled in onNotify, except JAMSG_ZDKZCX, which InitView sends out to request
	 * the transferable-funds query.
	 */
	public static final int JAMSG_SETBZ = 0x2001;
	public static final int JAMSG_CHGZ2YZZ = 0x2004; //证券转银行关闭通知
	public static final int JAMSG_RESETZZYH = 0x2005; //重置转账银行及密码框
	public static final int JAMSG_ZDKZCX = 0x2006;	// 查询可转资金
	public static final int JAMSG_SETZDKZ = 0x2007; // 设置可转资金text
	
	public static final int INFO_BZ = 0x12; // 币种
	
	/**
	 * GetJavaViewInfo keys; each returns the matching edit box text, trimmed.
	 */
	public static final int INFORTYPE_ZZJE = 0x01;
	public static final int INFORTYPE_ZJMM = 0x02;
	public static final int INFORTYPE_YHMM = 0x03;

    private int mItemHeight;
    private int mDividerHeight;
    private int nLeftMargin;
    private int mHintTextColor = 0;
    private int mLableColor = 0;
    private int mTextColor = 0;
    private int mBackColor = 0;
    private int mEditBackColor = 0;

    /**
     * Shared by the amount and both password boxes; it sets the same background whether focus is
     * gained or lost, so the box never changes colour on focus.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            v.setBackgroundColor(mEditBackColor);
        }
    } ;

    /**
     * Row sizes scale with screen rate and are truncated by the int cast, e.g. GetVRate 1.5 gives
     * an item height of (int)(66*1.5) = 99 px.
     */
    public V2JyZqZYhView (Context context) {
        super(context);
        mbMsgCancel = false;

        mPhoneTobBarTxt = "证券转银行";
        SetJyViewCtroller("V2JyZqZYhViewCtroller");
        mPhoneTopbarType = 9;

        mItemHeight = (int)(66f * myApp.GetVRate());
        mDividerHeight = myApp.GetValueByVRate(1f);
        nLeftMargin = (int)(45f * myApp.GetHRate());
        // Colors must be loaded here because InitView reads every color field when it builds the
        // rows.
        LoadXtColorSet();
    }

    /**
     * Reads five colors from the trade-transfer color set: hint text, input text, label text, page
     * background and row background.
     */
    protected void LoadXtColorSet() {
        mHintTextColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("SubTxtColor");
        mTextColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("TxtColor");
        mLableColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("ListTxtColor");
        mBackColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("BackColor");
        mEditBackColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("BackColor2");
    }

    @Override
	public View InitView(Handler handler, Context context) {
	    // Text size for rows is 90% of the app's normal size; the button below uses the full
	    // normal size.
	    float nTxtSize = myApp.GetNormalSize() * 0.9f;
        mLayout = (RelativeLayout) super.InitView(handler, context);
        mLayout.setBackgroundColor(mBackColor);
        mHandler = handler;
        // Only a controller of this exact type is kept. Several calls below (SetYhXxText,
        // setZqZYhListener, the queries in setCxyhXy) use it without a null check, so InitView
        // relies on the constructor's SetJyViewCtroller producing this type.
        if (mV2JyViewCtroller instanceof V2JyZqZYhViewCtroller) {
            mV2JyZqZYhViewCtroller = (V2JyZqZYhViewCtroller) mV2JyViewCtroller;
        }

        LinearLayout layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        // Stored as mJyScrollView so JAMSG_RESETZZYH can call requestLayout on it after changing
        // row heights.
        mJyScrollView = layoutScroll;

        layoutScroll.setBackgroundColor(mBackColor);
        // 为控件定义相应的空间布局方式
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
        // Each row has a fixed height and a divider-height bottom margin. Rows are painted
        // mEditBackColor while this layout is mBackColor, so the gap shows as a thin divider line.
        LP_childlayout.setMargins(0, 0, 0, mDividerHeight);
        LinearLayout.LayoutParams LP_Zzje = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
        // The transfer amount row also gets a 30*VRate top margin, which separates it from the
        // rows above.
        LP_Zzje.setMargins(0, (int) (30f * myApp.GetVRate()), 0, mDividerHeight);

        LinearLayout.LayoutParams LP_Kzje = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
        LP_Kzje.setMargins(0, 0, 0, mDividerHeight);

        LP_Yhmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
        LP_Yhmm.setMargins(0, 0, 0, mDividerHeight);
        LP_Zjmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
        LP_Zjmm.setMargins(0, 0, 0, mDividerHeight);

		// 转账方式
        tdxLabel txtZzfs = new tdxLabel(context,this);
        txtZzfs.setId(UIJYZ2YVIEW_TXTZZFS);
        txtZzfs.SetLabelText("转账方式:");
        mCommZzfs = new tdxTextView(context,1);
        mCommZzfs.setId(UIJYZ2YVIEW_COMMZZFS);
        mCommZzfs.setText(GetViewStringInfo(GET_STR_ZZFS));
        //转账方式点击弹出框
		mCommZzfs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens a single-choice dialog keyed by UIJYZ2YVIEW_ZZFS, titled with the transfer
				// method and offering only a cancel button.
				OpenSingleDialog(nNativeViewPtr, UIJYZ2YVIEW_ZZFS,
						"转账方式", 0, null, "取消");
			}
		});
        txtZzfs.SetLabelView(mCommZzfs);

        // 选择银行
        tdxLabel txtXzyh = new tdxLabel(context,this);
        txtXzyh.setId(UIJYZ2YVIEW_TXTXZYH);
        txtXzyh.SetLabelText("选择银行:");
        txtXzyh.setBackgroundColor(mEditBackColor);
        txtXzyh.setTextSize(nTxtSize);
        txtXzyh.setTextColor(mLableColor);
        txtXzyh.SetLabelHeight(mItemHeight);

        mCommXzyh = new tdxTextView(context,1);
        mCommXzyh.setId(UIJYZ2YVIEW_COMMXZYH);
        // The controller fills in the bank text and keeps this view, so later bank changes can
        // update it.
        mV2JyZqZYhViewCtroller.SetYhXxText(mCommXzyh);
        mCommXzyh.setTextSize(nTxtSize);
        mCommXzyh.setTextColor(mTextColor);
        mCommXzyh.SetCommboxFlag(true);
        mCommXzyh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mV2JyZqZYhViewCtroller != null) {
                    // Picking a bank is handled entirely by the controller.
                    mV2JyZqZYhViewCtroller.onViewClick(view);
                }
            }
        });
        txtXzyh.SetLabelLayoutParamsView(mCommXzyh, nLeftMargin);
        mCommXzyh.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mCommXzyh.setPadding(0, 0, 0, 0);
        // The cast assumes SetLabelLayoutParamsView has already given the view RelativeLayout
        // parameters, so this must stay after that call.
        RelativeLayout.LayoutParams lp_yhzh = (RelativeLayout.LayoutParams)mCommXzyh.getLayoutParams();
        lp_yhzh.rightMargin = (int)(20f * myApp.GetHRate());
        mCommXzyh.setLayoutParams(lp_yhzh);
        Drawable rightDrawable = myApp.GetResDrawable("img_zk");
        int boundsWidth = (int) (20f * myApp.GetHRate());
        // setCompoundDrawables draws with the drawable's own bounds, so a square of 20*HRate must
        // be set first or the arrow may not appear.
        rightDrawable.setBounds(0, 0, boundsWidth, boundsWidth);
        mCommXzyh.setCompoundDrawables(null,null, rightDrawable,null);

        LinearLayout.LayoutParams LP_childXzyh= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
        LP_childXzyh.setMargins(0, 0, 0, mDividerHeight);
        layoutScroll.addView(txtXzyh.GetLabelView(), LP_childXzyh);

        // 选择币种
        tdxLabel txtXzbz = new tdxLabel(context, this);
        txtXzbz.setId(UIJYZ2YVIEW_TXTXZBZ);
        txtXzbz.SetLabelText("币        种:");
        txtXzbz.setBackgroundColor(mEditBackColor);
        txtXzbz.setTextSize(nTxtSize);
        txtXzbz.setTextColor(mLableColor);
        txtXzbz.SetLabelHeight(mItemHeight);

        mChooseBzView = new tdxJyChooseBzView(mContext);
        txtXzbz.SetLabelLayoutParamsView(mChooseBzView.getShowView(), nLeftMargin);
        RelativeLayout.LayoutParams lp_bz = (RelativeLayout.LayoutParams)mChooseBzView.getShowView().getLayoutParams();
        lp_bz.rightMargin = (int)(30f * myApp.GetHRate());
        mChooseBzView.getShowView().setLayoutParams(lp_bz);
        mChooseBzView.setOnBzChangeListener(new tdxJyChooseBzView.OnBzChangeListener() {
            @Override
            public void OnBzChange() {
                // In TM_Y2ZZZ a currency change re-runs request 104. In TM_DYHYZZZ it only
                // refreshes the transferable funds from the controller. An empty flag does nothing
                // here, although setCxyhXy treats empty as TM_Y2ZZZ.
                if (getYhywFlag().equals("TM_Y2ZZZ")) {
                    mV2JyZqZYhViewCtroller.ReqJyZqZYhView_104();
                } else if (getYhywFlag().equals("TM_DYHYZZZ")) {
                    mV2JyZqZYhViewCtroller.setCurKqzj();
                }

            }
        });
        layoutScroll.addView(txtXzbz.GetLabelView(), LP_childlayout);

        // 可转资金
        tdxLabel txtZdkz = new tdxLabel(context,this);
        txtZdkz.setId(UIJYZ2YVIEW_TXTXZZJE);
        txtZdkz.SetLabelText("可转资金:");
        txtZdkz.setTextColor(mLableColor);
        txtZdkz.setTextSize(nTxtSize);
        txtZdkz.setBackgroundColor(mEditBackColor);
        txtZdkz.SetLabelHeight(mItemHeight);

        mEditZdkz = new tdxTextView(context,1);
        mEditZdkz.setTextSize(nTxtSize);
        mEditZdkz.setId(UIJYZ2YVIEW_EDITZZJE);
        mEditZdkz.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mEditZdkz.setPadding(0, 0, 0, 0);
        mEditZdkz.setTextColor(mTextColor);
        mEditZdkz.setText("0 元");
        txtZdkz.SetLabelLayoutParamsView(mEditZdkz, nLeftMargin);
        // The transferable-funds row is shown only when the broker setting ZQZYHKZZJ is 0, which
        // is also the default when it is missing. mEditZdkz is created either way, so the code
        // that sets its text keeps working.
        if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZQZYHKZZJ", 0) == 0) {
            layoutScroll.addView(txtZdkz.GetLabelView(), LP_Kzje);
        }

        // 转账金额
        tdxLabel txtZzje = new tdxLabel(context,this);
        txtZzje.setId(UIJYZ2YVIEW_TXTXZZJE);
        txtZzje.SetLabelText("转账金额:");
        txtZzje.setTextColor(mLableColor);
        txtZzje.setTextSize(nTxtSize);
        txtZzje.setBackgroundColor(mEditBackColor);
        txtZzje.SetLabelHeight(mItemHeight);

        mEditZzje = new tdxEditText(context, this, mHandler);
        mEditZzje.setId(UIJYZ2YVIEW_EDITZZJE);
        mEditZzje.setTextSize(nTxtSize);
        mEditZzje.SetTdxType(5);
        mEditZzje.setHintTextColor(mHintTextColor);
        mEditZzje.setPadding(0, 0, 0, 0);
        mEditZzje.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mEditZzje.setHint("请输入转账金额");
        mEditZzje.setTextColor(mTextColor);
        mEditZzje.setBackgroundDrawable(null);
        mEditZzje.setOnFocusChangeListener(mOnFocusChangeListener);
        txtZzje.SetLabelLayoutParamsView(mEditZzje, nLeftMargin);
        layoutScroll.addView(txtZzje.GetLabelView(), LP_Zzje);

        // 资金密码
        mLabelZjmm = new tdxLabel(context,this);
        mLabelZjmm.setId(UIJYZ2YVIEW_TXTXZJMM);
        mLabelZjmm.SetLabelText("资金密码:");
        mLabelZjmm.setTextSize(nTxtSize);
        mLabelZjmm.setTextColor(mLableColor);
        mLabelZjmm.setBackgroundColor(mEditBackColor);
        mLabelZjmm.SetLabelHeight(mItemHeight);

        mEditZjmm = new tdxEditText(context, this, mHandler);
        mEditZjmm.setId(UIJYZ2YVIEW_EDITZJMM);
        mEditZjmm.setTextSize(nTxtSize);
        // Fund and bank password boxes both use password input; SetViewInfo clears them when the
        // lock is released.
        mEditZjmm.SetTypePassword();
        mEditZjmm.setHintTextColor(mHintTextColor);
        mEditZjmm.setPadding(0, 0, 0, 0);
        mEditZjmm.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mEditZjmm.setHint("请输入资金密码");
        mEditZjmm.setTextColor(mTextColor);
        mEditZjmm.setBackgroundDrawable(null);
        mEditZjmm.setOnFocusChangeListener(mOnFocusChangeListener);
        mLabelZjmm.SetLabelLayoutParamsView(mEditZjmm, nLeftMargin);
        layoutScroll.addView(mLabelZjmm.GetLabelView(), LP_Zjmm);

        // 银行密码
        mLabelYhmm = new tdxLabel(context, this);
        mLabelYhmm.setId(UIJYZ2YVIEW_TXTXYHMM);
        mLabelYhmm.SetLabelText("银行密码:");
        mLabelYhmm.setBackgroundColor(mEditBackColor);
        mLabelYhmm.setTextColor(mLableColor);
        mLabelYhmm.setTextSize(nTxtSize);
        mLabelYhmm.SetLabelHeight(mItemHeight);

        mEditYhmm = new tdxEditText(context, this, mHandler);
        mEditYhmm.setId(UIJYZ2YVIEW_EDITYHMM);
        mEditYhmm.setTextSize(nTxtSize);
        mEditYhmm.SetTypePassword();
        mEditYhmm.setHintTextColor(mHintTextColor);
        mEditYhmm.setTextColor(mTextColor);
        mEditYhmm.setPadding(0, 0, 0, 0);
        mEditYhmm.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mEditYhmm.setHint("请输入银行密码");
        mEditYhmm.setBackgroundDrawable(null);
        mEditYhmm.setOnFocusChangeListener(mOnFocusChangeListener);
        mLabelYhmm.SetLabelLayoutParamsView(mEditYhmm, nLeftMargin);
        layoutScroll.addView(mLabelYhmm.GetLabelView(), LP_Yhmm);

        // 确定按钮
        mBtnOkBig = new tdxButton(mContext);
        mBtnOkBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While mbLockJy is set (from the confirm step until the lock-release flag
                // arrives), a tap only shows a toast instead of sending a second request.
                if (!mbLockJy) {
                    ProcessBtnOk();
                }else {
                    //按钮锁操作
                    ToastTs("出现未知错误!");
                }
            }
        });
        mBtnOkBig.setTextColor(0xFFFFFFFF);
        mBtnOkBig.setTextSize(myApp.GetNormalSize());

        LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (60f * myApp.GetVRate()));
        LP_BtnOK.setMargins((int) (15f * myApp.GetHRate()), (int) (30f * myApp.GetVRate()), (int) (15f * myApp.GetHRate()), 0);
        mBtnOkBig.setLayoutParams(LP_BtnOK);
        mBtnOkBig.setText("转账");
        layoutScroll.addView(mBtnOkBig);

        TextView textview = new TextView(context);
        // A 350-pixel blank view pads the bottom of the list; unlike the other sizes, this height
        // is not scaled by the screen rate.
        LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 350);
        textview.setLayoutParams(LP_view);
        layoutScroll.addView(textview);

        mJyMainView.addView(layoutScroll);

        // The base class's bottom bar is removed because this form has its own button inside the
        // list.
        mLayout.removeView(mLayoutBottom);
			
		// 初始化一下密码框的显示隐藏
		int nMmType = GetViewInfo(GET_INT_MMTYPE);
		
		if (nMmType == YZZZ_NONEEDMM) {
			LP_Yhmm.height = 0;
			LP_Zjmm.height = 0;
		}else if (nMmType == YZZZ_NEEDZJMM) {
			LP_Yhmm.height = 0;
		}else if (nMmType == YZZZ_NEEDYHMM) {
			LP_Zjmm.height = 0;
		}

		
		tdxParam param = new tdxParam();
		
		// Asks for the transferable funds with an empty parameter, then runs the bank-info query
		// that matches mYhywFlag.
		OnViewNotify(JAMSG_ZDKZCX, param);
		setCxyhXy(myApp.GetQsCfgIntFrame("QSID", 0));
		mV2JyZqZYhViewCtroller.setZqZYhListener(new ZqZYhViewListener() {

			@Override
			public void onZqZYhViewListener(int visible) {
				// Saves the mode for submit even when it is outside 0..3; such values leave row
				// visibility unchanged.
				mPdZqZYhSrCw = visible;
				
				switch (visible) {
				case 0:
					// This path hides rows with GONE visibility, while JAMSG_RESETZZYH hides them
					// with zero heights, so either can collapse a row.
					mLabelZjmm.GetLabelView().setVisibility(View.GONE);
					mLabelYhmm.GetLabelView().setVisibility(View.GONE);
					break;
				case 1:
					mLabelZjmm.GetLabelView().setVisibility(View.VISIBLE);
					mLabelYhmm.GetLabelView().setVisibility(View.GONE);
					break;
				case 2:
					mLabelZjmm.GetLabelView().setVisibility(View.GONE);
					mLabelYhmm.GetLabelView().setVisibility(View.VISIBLE);
					break;
				case 3:
					mLabelZjmm.GetLabelView().setVisibility(View.VISIBLE);
					mLabelYhmm.GetLabelView().setVisibility(View.VISIBLE);
					break;

				default:
					break;
				}
				
			}
		});
		
		return mLayout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		// Every case falls through to super.onNotify, so the base class also sees each message
		// after the local handling.
		switch (nMsgID) {
		// This message submits the same way as the button, honouring mbLockJy, and hides the app
		// keyboard if it is showing.
		case 1342177409:
			if (!mbLockJy) {
				ProcessBtnOk();
			}
			if (myApp.GetTdxKeyBoard().IsKeyBoardShow()) {
				myApp.GetTdxKeyBoard().HideKey();
			}
			break;
		case JAMSG_SETBZ: // 设置币种
			if (mCommXzbz != null) {
				mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
			}
			break;
		case 1342177283:// 输入框点完按钮后的回调
			// Field 0 holds the dialog ID and field 1 the action flag, both parsed with
			// Integer.valueOf, which throws on non-numeric text. Only flag 1 with dialog 0x2002
			// acts.
			if (param != null) {
				int DialogId = Integer.valueOf(param.getParamByNo(0));
				int DoFlag = Integer.valueOf(param.getParamByNo(1));
				if (DoFlag == 1) {
					switch (DialogId) {
                    case 0x2002:
						// The lock is set before sending request 900 so a tap during the request
						// only shows a toast; SetViewInfo clears it on FLAG_ZQZYHBUTTONLOCK.
						mbLockJy = true;
						mV2JyZqZYhViewCtroller.ReqZqzyhJyWt_900();
						break;

					default:
						break;
					}
				}
			}
			break;
		case JAMSG_CHGZ2YZZ:
			// Marks the view so ExitView reopens TM_Y2ZZZ, then posts message 1342177300 to the
			// owner's handler.
			mbMsgCancel = true;
			Message msg = new Message();
			msg.what = 1342177300;
			mHandler.sendMessage(msg);
			break;
		case JAMSG_RESETZZYH: // 根据密码类型,显示对应密码框
			// Acts only when there are two parameters and the first has type 0; that first value
			// is the password mode, e.g. "2" collapses the fund row and sizes the bank row to
			// GetCtrlHeight. Restored rows use GetCtrlHeight, not mItemHeight. The LayoutParams
			// are changed in place, so requestLayout is enough to apply them.
			if (param.getParamNum() == 2) {
				if (param.getParamTypeByNo(0) == 0) {
					if (mCommXzyh != null) {
						mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
					}

					int nMmType = Integer.parseInt(param.getParamByNo(0));

					if (nMmType == YZZZ_NONEEDMM) {
						LP_Yhmm.height = 0;
						LP_Zjmm.height = 0;
					}else if (nMmType == YZZZ_NEEDZJMM) {
						LP_Zjmm.height = myApp.GetCtrlHeight();
						LP_Yhmm.height = 0 ;
					}else if (nMmType == YZZZ_NEEDYHMM) {
						LP_Zjmm.height = 0;
						LP_Yhmm.height = myApp.GetCtrlHeight();
					}else if(nMmType == YZZZ_NEEDALLMM){
						LP_Yhmm.height = myApp.GetCtrlHeight();
						LP_Zjmm.height = myApp.GetCtrlHeight();
					}
					mJyScrollView.requestLayout();
				}
			}
			break;
		case JAMSG_SETZDKZ: // 设置可转资金
			// Accepts only two parameters whose first has type 3, and copies that string into the
			// transferable-funds row unchanged, with no currency unit added.
			if (param.getParamNum() == 2) {
				if (param.getParamTypeByNo(0) == 3) {
					String strCont = param.getParamByNo(0);
					if (strCont != null) {
						mEditZdkz.setText(strCont);
					}
				}
			}
			
			break;
			
		default:
			break;
		}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	// 向本地view拿资料
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String strRes = "";
		switch (nInfoType) {
		case INFORTYPE_ZZJE:
			strRes = mEditZzje.getText().toString().trim();
			break;
		case INFORTYPE_ZJMM:
			strRes = mEditZjmm.getText().toString().trim();
			break;
		case INFORTYPE_YHMM:
			strRes = mEditYhmm.getText().toString().trim();
			break;
        case INFO_BZ:
            strRes = mChooseBzView.getBzStr();
            break;
		default:
			// Any other key is answered by the base class.
			strRes = super.GetJavaViewInfo(nInfoType);
			break;
		}

		return strRes;
	};

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		// Releases the submit lock and clears both passwords, so every transfer needs the
		// passwords typed again.
		if (strType.equalsIgnoreCase(FLAG_ZQZYHBUTTONLOCK)) {
			mbLockJy = false;
            if (mEditZjmm != null) {
                mEditZjmm.setText("");
            }
            if (mEditYhmm != null) {
                mEditYhmm.setText("");
            }
		}

        if (strType.equalsIgnoreCase(FLAG_ZJYE)) {
            int num = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            // Result rows are read 1..num. Each row whose currency differs from the selected one
            // writes "0.00" plus the selected unit, until a matching row writes its amount (or
            // 0.00 if blank) and stops the loop. E.g. rows "1","0" with "0" selected end showing
            // row 2's amount in 元. With num 0 the text stays as it was.
            for (int i = 1; i < num + 1; i++) {
                theJIXComm.MoveToLine(i);
                String mYgkz = theJIXComm.GetItemValueFromID(302); // 可转金额
                String bz = theJIXComm.GetItemValueFromID(132);
                if (bz.equals(mChooseBzView.getBzStr())) {
                    if(mYgkz == null || mYgkz.length() == 0){
                        mEditZdkz.setText("0.00" + getBzUnit(bz));
                    }else{
                        mEditZdkz.setText(mYgkz + getBzUnit(bz));
                    }
                    break;
                } else {
                    mEditZdkz.setText("0.00" + getBzUnit(mChooseBzView.getBzStr()));
                }

            }
        }
		
		if (strType.equalsIgnoreCase(FLAG_ZQZYH)) {
			// Field 149 holds an error or info text; when it is empty, the request number from
			// field 1106 is shown instead.
			String strRetInfo = theJIXComm.GetItemValueFromID(149);
			
			// After a result the amount is cleared and the bank-info query is re-run, using the
			// same flag logic as setCxyhXy, to refresh balances.
			mEditZzje.setText("");
			// 三方刷新
			if (mYhywFlag.equals("TM_Y2ZZZ") || mYhywFlag.length()<1) {
                mV2JyZqZYhViewCtroller.ReqZqZYhCx_908();
			}else if(mYhywFlag.equals("TM_DYHYZZZ")){
				mV2JyZqZYhViewCtroller.ReqZqzyhCxDzj_922();
			}
			
		
			if (strRetInfo.length() == 0) {
				String strWtbh = theJIXComm.GetItemValueFromID(1106);
				
				tdxMessageBox("您的申请已提交，流水号是:"+strWtbh);
			}else {
				tdxMessageBox(strRetInfo);
			}
		}

		return super.SetViewInfo(strType, theJIXComm);
		
	}

	private String mYhywFlag = "";
	@Override
	public void setBundleData(Bundle data) {
		if (data != null) {
			// A missing key leaves the flag empty, which the query paths treat like TM_Y2ZZZ;
			// TM_DYHYZZZ also changes the title.
			mYhywFlag = data.getString("DYHYZZZFLAG", "");
			if (mYhywFlag.equals("TM_DYHYZZZ")) {
				mPhoneTobBarTxt = "多银行_证券转银行";
			}
		}
		super.setBundleData(data);
	}
	
	public String getYhywFlag() {
		return mYhywFlag;
	}
	
	/**
	 * Appends the unit for the selected currency; an empty string leaves the current text
	 * unchanged.
	 */
	public void setKzzjTxt(String kzzj) {
		if (mEditZdkz != null) {
			if (!kzzj.isEmpty()) {
				mEditZdkz.setText(kzzj + getBzUnit(mChooseBzView.getBzStr()));
			}
		}
	}
	
	
	
	@Override
	public void ExitView() {
		super.ExitView();
		// Runs after super.ExitView, so the TM_Y2ZZZ action starts after this view has closed.
		if (mbMsgCancel) {
			new  JyFuncManage(mContext).ProcessJyAction("TM_Y2ZZZ", null, null);
		}
	}
    @Override
	protected void CleanCtrl() {
		super.CleanCtrl();
		mEditYhmm.setText("");
		mEditZjmm.setText("");
		mEditZzje.setText("");
	}
    @Override
	protected void ProcessKeyBoardEnter(int nEditId) {
    	switch (nEditId) {
			case UIJYZ2YVIEW_EDITZJMM:
				// From the fund password, Enter goes to the bank password when its row has height,
				// otherwise back up to the amount box. Hiding by visibility alone does not change
				// this height.
				if (LP_Yhmm.height == 0) {
					mEditZzje.requestFocus();
					break;
				}else {
					mEditYhmm.requestFocus();
					break;
				}
			case UIJYZ2YVIEW_EDITYHMM:
				mEditZzje.requestFocus();
				break;
			default:
				super.ProcessKeyBoardEnter(nEditId);
				break;
		}
	}
	private void ProcessBtnOk () {
		if (mV2JyZqZYhViewCtroller != null) {
			// Passes the last mode from the controller listener, or -1 if none has arrived yet.
			mV2JyZqZYhViewCtroller.onBtnOkClick(mPdZqZYhSrCw);
		}
	}
	/**
	 * The flag argument is not read; the query depends only on mYhywFlag, where empty or TM_Y2ZZZ
	 * gives 908 and TM_DYHYZZZ gives 922.
	 */
	public void setCxyhXy(int flag){
		if (mYhywFlag.equals("TM_Y2ZZZ") || mYhywFlag.length()<1) {
            mV2JyZqZYhViewCtroller.ReqZqZYhCx_908();
		}else if(mYhywFlag.equals("TM_DYHYZZZ")){
			mV2JyZqZYhViewCtroller.ReqZqzyhCxDzj_922();
		}
	}


	public void setBzByFlag(String bzFlag) {
        // Maps a currency code to a chooser position: "0" to 1, "2" to 2, "1" to 3. Any other code
        // leaves the selection unchanged.
        if(bzFlag.equals("0")){
            mChooseBzView.processClick(1);
        }else if(bzFlag.equals("2")){
            mChooseBzView.processClick(2);
        }else if(bzFlag.equals("1")){
            mChooseBzView.processClick(3);
        }
    }

    /**
     * Returns a space-prefixed unit for codes "0", "1" and "2", and an empty string for anything
     * else, so the amount shows without a unit.
     */
    public String getBzUnit(String szBz) {
        String szUnit = "";
        if (szBz.equals("0")) {
            szUnit = " 元";
        } else if (szBz.equals("1")) {
            szUnit = " 美元";
        } else if (szBz.equals("2")) {
            szUnit = " 港币";
        }
        return szUnit;
    }

    /**
     * Public so the submit lock can be read and set from outside this class; set on the 0x2002
     * confirm, cleared on FLAG_ZQZYHBUTTONLOCK.
     */
    public boolean mbLockJy = false;

    /**
     * The controller reports the password mode through this callback; InitView maps values 0..3 to
     * row visibility.
     */
    public interface ZqZYhViewListener{
		void onZqZYhViewListener(int visible);
	}
}
