/*
 * Builds a trade-login form that can be shown in a Dialog or as a screen. It has a title row,
 * optional broker, branch and account-type pickers, account and password fields, a four-digit
 * verification-code field and a login button. setBundleData supplies the pre-filled account, host
 * type and login action, and InitView reads them, so the bundle must arrive before InitView or
 * showDialog. Picker taps and the login button are forwarded to the controller named in the
 * constructor. That controller answers through onNotify, which fills field texts, and SetViewInfo,
 * which locks the button, resets the code or closes on success. The code is made locally and is
 * checked only while its row has a positive height.
 */
package com.syvitix.DialogViewV2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControlV2.tdxHorizontalListViewV2;
import com.syvitix.javaControlV2.tdxTextLabel;
import com.syvitix.javaControlV3.V3JylxAdapter;
import com.syvitix.javaControlV3.V3tdxEditLabelBySys;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.V2JyLoginViewCtroller;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.text.DecimalFormat;
import java.util.Random;

public class V2JyLoginDialog  extends V2JyBaseView {
    private tdxTextLabel mTextLabelXzqs = null;
    private tdxTextLabel mTextLabelYyb = null;
    private tdxTextLabel mTextLabelZhlx = null;
    private V3tdxEditLabelBySys mEditLabelYhm = null;
    private V3tdxEditLabelBySys mEditLabelMm = null;
    private V3tdxEditLabelBySys mEditLabelYzfs = null;
    private Dialog mDialog = null;
    private tdxZdyTextView mOkBtn = null;
    /**
     * Running pixel sum of every row AddView places; it is zeroed at the start of each AddView
     * call.
     */
    private int mDialogHeight = 0;

    /**
     * Layout params shared by the code row. Its height doubles as a visibility flag: 0 hides the
     * row and makes CheckYzm pass without comparing. ResetEditLabelYzfs raises it to mCtrlHeight.
     */
    private LinearLayout.LayoutParams mYzfslayout = null;
    /**
     * Expected code, also shown as the button text of the code field; InitYzm replaces it.
     */
    private String mStrYzm = null;
    /**
     * Set by "log_ing" and cleared by "log_err"; while true, login button clicks are ignored so a
     * second request cannot start.
     */
    private boolean mbLockLog = false;

    /**
     * Host type from bundle key "yhxxdlfs". It preselects the title adapter, names the quick-login
     * title and chooses the drawable in GetJylxDrawable.
     */
    private int mHostType = 0;
    /**
     * Pre-filled account from bundle key "yhxxdlzh". When it is non-empty, AddView leaves out the
     * broker, account-type and branch rows.
     */
    private String mstrDLZH = "";

    private int mTitleColor = 0;     //标题颜色
    private int mBackColor = 0;      //背景颜色
    private int mConfirmTxtColor = 0;//确定按钮(按压前后都是)
    private int mContentColor = 0;    //文字内容颜色
    private int mDivideColor = 0;     //分割线颜色
    private int mHintColor = 0;       //提示颜色

    private float mTitleSize = 0;
    private float mBottomTxtSize = 0;
    private float mContentSize = 0;

    private int mTitleHeight;
    private int mBottomHeight;
    /**
     * Set in AddView to 90% of the app control height. ResetEditLabelYzfs reuses it, so AddView
     * must have run before a login error is reported.
     */
    private int mCtrlHeight = 0;

    public interface OnJyListener {
        public void OnProcessJy(String szMsg);
    }
    private OnJyListener mOnJyListener = null;

    private V3JylxAdapter mJyAdapter;

    /**
     * From bundle key "loginaction"; 0 counts as normal login and 16 as quick login.
     */
    private int mLoginAction = 0;

    public V2JyLoginDialog(Context context){
        super(context);
        SetJyViewCtroller("V2JyLoginViewCtroller");
        // Sizes and colors are loaded here so every builder called later from InitView finds them
        // already set.
        LoadXtFontAndEdgeSet();
        LoadXtColorSet();
        return;
    }
    public int  GetTolTradeNum()
    {
        // Any answer that is not a plain integer, including null or "", leaves the count at 0
        // because the parse exception is swallowed. For example, "3" gives 3 and "abc" gives 0.
        String szNum = GetJsonInfo(new tdxCallBackMsg("gettradenum").GetMsgString());
        int nTradeNum = 0;
        try {
            nTradeNum = Integer.parseInt(szNum);
        } catch (Exception e) {

        }
        return nTradeNum;
    }
    public int GetTradeNumByHostType(int nHostType){
        // The host type is converted to a mask before the query, and the answer gets the same
        // fallback to 0 as GetTolTradeNum.
        int mHostTypeMark = V2JyLoginViewCtroller.ConverHosttypeMask(nHostType);
        tdxCallBackMsg theMsg = new tdxCallBackMsg("gettradenumbyhosttype");
        theMsg.SetParam(mHostTypeMark);
        String szNum = GetJsonInfo(theMsg.GetMsgString());
        int nTradeNum = 0;
        try {
            nTradeNum = Integer.parseInt(szNum);
        } catch (Exception e) {

        }
        return nTradeNum;
    }
    private void LoadXtFontAndEdgeSet() {
        mTitleSize = (float)myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontTitle"));
        mBottomTxtSize = (float)myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontBottonTxt"));
        // Title height is 70% of the configured edge, scaled vertically. For example, an edge of
        // 100 at rate 1.5 gives (int)(0.7*100*1.5) = 105.
        mTitleHeight = (int) (0.7 * myApp.GetTdxSizeSetV2().GetMsgBoxEdge("TitleHeight") * myApp.GetVRate());
        mBottomHeight = (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("ButtonHeight") * myApp.GetVRate());
        mContentSize = (float)myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontTxt"));
    }

    private void LoadXtColorSet() {
        mTitleColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtTitleColor");
        mBackColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor");
        mConfirmTxtColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtOKColor");
        mContentColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtColor");
        mDivideColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("DivideColor");
        mHintColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtNoteColor");
    }


    /**
     * One-unit-high line in the divider color, used above and below the input rows.
     */
    public View GetBorderView()
    {
        RelativeLayout layout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,myApp.GetValueByVRate(1));
        TextView  border = new TextView(mContext);
        border.setBackgroundColor(mDivideColor);
        layout.addView(border,lp_border);
        return layout;
    }

    /**
     * The height is set on the spacer itself, so a LinearLayout parent that adds it without params
     * still gets nSpace scaled units.
     */
    public View GetSpaceView(int nSpace)
    {
        RelativeLayout layout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams lp_space = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,myApp.GetValueByVRate(nSpace));
         layout.setLayoutParams(lp_space);
        layout.setBackgroundColor(mBackColor);
         return layout;
    }
    /**
     * Quick-login title: the host-type description followed by "登录", with no selector, so the host
     * type cannot be changed here.
     */
    private View QuickTopView() {
        tdxZdyTextView textView = new tdxZdyTextView(mContext);
        textView.setTextAlign(4352);
        textView.SetCommboxFlag(true);
        textView.setText(V2JyLoginViewCtroller.GetJyLxSmByJylx(mHostType) + "登录");
        textView.setTextSize((float)mTitleSize);
        textView.setTextColor(mTitleColor);
        textView.setBackgroundColor(mBackColor);
        return textView;
    }


    /**
     * Title row, centered and 200 scaled units wide. It holds either the host-type list or the
     * fixed quick-login title, and a square close area of title height on the right that calls
     * CloseDialog.
     */
    private View InitTopView()
    {
        int nWidth = myApp.GetValueByVRate(200);
        RelativeLayout topLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(nWidth,mTitleHeight);
        lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);

        // The adapter is rebuilt on every call, even in quick login where its list is never added.
        // Its selection starts at the current mHostType.
        mJyAdapter = new V3JylxAdapter(mHandler,mContext,this);
        mJyAdapter.SetWidth(nWidth);
        mJyAdapter.SetTxtSize(mTitleSize);
        mJyAdapter.SetSelectedNoByJylx(mHostType);
        mJyAdapter.SetTxtColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("BtnTxtColor_Sel"),myApp.GetTdxColorSetV2().GetTradeLoginColor("BtnTxtColor"));

        tdxHorizontalListViewV2 listview = new tdxHorizontalListViewV2(mContext,mHandler);
        listview.setAdapter(mJyAdapter);
        listview.setBackgroundColor(mBackColor);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only moves the adapter's selection; nothing here writes it back to
                // mHostType.
                mJyAdapter.SetSelectedNo(position);
            }
        });

        if(IsQuickLogin()) topLayout.addView(QuickTopView(),lp_title);//极简登录，那么就只显示登录方式，并且没有下拉选框
        else topLayout.addView(listview,lp_title);
        //---------------------------------------
        RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,mTitleHeight);
        lp_close.rightMargin = myApp.GetValueByVRate(20);
        lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        //----
        ImageView closeBtn = new ImageView(mContext);
        closeBtn.setImageDrawable(myApp.GetResDrawable("close_dialog"));
         RelativeLayout layoutClose = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(mTitleHeight,mTitleHeight);
        lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutClose.addView(closeBtn,lp_close);
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloseDialog();
            }
        });
        topLayout.addView(layoutClose,lpView);

        return topLayout;
    }

    /**
     * Creates mOkBtn. SetViewInfo later writes to it, so login states must not be reported before
     * InitView has run.
     */
    private View InitBottomView(){
        RelativeLayout bottomLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lp_btn = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,mBottomHeight);
        lp_btn.setMargins(0,myApp.GetValueByVRate(2),0,0);
        lp_btn.addRule(RelativeLayout.CENTER_IN_PARENT);
        mOkBtn = new tdxZdyTextView(mContext);
        mOkBtn.setTextAlign(4352);
        mOkBtn.SetCommboxFlag(true);
        mOkBtn.setText("交易登录");
        mOkBtn.setTextSize((float)mBottomTxtSize);
        mOkBtn.setTextColor(mConfirmTxtColor);
        mOkBtn.setBackgroundColor(mBackColor);
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!mbLockLog)ProcessBtnOk();
            }
        });
        bottomLayout.addView(mOkBtn, lp_btn);
        return bottomLayout;
    }


    public Drawable GetJylxDrawable(){
        Drawable  jylxDrawable;
        // Only host types 0 and 1 have an icon; any other value returns null before setBounds is
        // reached.
        if(0==mHostType){
            jylxDrawable = myApp.GetResDrawable("jylx_pt");
        }else if(1==mHostType){
            jylxDrawable = myApp.GetResDrawable("jylx_xy");
        }else{
            return null;
        }
        // Icon bounds are 50 by 25 scaled units, drawn inside the read-only account field in quick
        // login.
        jylxDrawable.setBounds(0,0, myApp.GetValueByVRate(50),myApp.GetValueByVRate(25));
        return jylxDrawable;
    }

    @Override
    public View InitView(Handler handler, Context context){
        // One label width for all rows, so the input columns line up.
        int nLabelWidth = myApp.GetValueByVRate(85);//统一标题栏宽度，适应展示效果
        RelativeLayout layout = (RelativeLayout) super.InitView(handler,context);
        layout.setBackgroundColor(mBackColor);


        mTextLabelXzqs = new tdxTextLabel(handler, context);
        mTextLabelXzqs.setId(0x2006);
        mTextLabelXzqs.SetStyle(3, myApp.GetValueByVRate(25));
        mTextLabelXzqs.SetLabelTxt("选择券商");
        mTextLabelXzqs.SetLabelWidth(nLabelWidth);
        mTextLabelXzqs.SetLabelTxtColor(mHintColor);
        mTextLabelXzqs.SetTextHintColor(mHintColor);
        mTextLabelXzqs.SetBtnImage("img_zk");
        mTextLabelXzqs.SetText("");

        mTextLabelXzqs.SetDivideColor(mBackColor);
        mTextLabelXzqs.SetTextColor(mContentColor);
        mTextLabelXzqs.SetLayoutBackgroundColor(mBackColor);

        mTextLabelXzqs.SetTextHint(myApp.ConvertJT2FT("请选择券商"));
        mTextLabelXzqs.SetOnTextLabelBtnClickListener(new tdxTextLabel.OnTextLabelBtnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != mV2JyViewCtroller) mV2JyViewCtroller.onViewClick(view);
            }
        });

        mTextLabelYyb = new tdxTextLabel(handler, context);
        mTextLabelYyb.setId(0x2001);
        mTextLabelYyb.SetStyle(3, myApp.GetValueByVRate(25));
        mTextLabelYyb.SetLabelTxt("营  业  部");
        mTextLabelYyb.SetLabelWidth(nLabelWidth);
        mTextLabelYyb.SetLabelTxtColor(mHintColor);
        mTextLabelYyb.SetTextHintColor(mHintColor);
        mTextLabelYyb.SetBtnImage("img_zk");
        mTextLabelYyb.SetText("");

        mTextLabelYyb.SetDivideColor(mBackColor);
        mTextLabelYyb.SetTextColor(mContentColor);
        mTextLabelYyb.SetLayoutBackgroundColor(mBackColor);

        mTextLabelYyb.SetTextHint(myApp.ConvertJT2FT("请选择营业部"));
        mTextLabelYyb.SetOnTextLabelBtnClickListener(new tdxTextLabel.OnTextLabelBtnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != mV2JyViewCtroller) mV2JyViewCtroller.onViewClick(view);
            }
        });
        // The branch row stays hidden unless config DLXZYYB is non-zero; the default is 0.
        if(0 == myApp.GetQsCfgIntFrame("DLXZYYB",0)) mTextLabelYyb.GetShowView().setVisibility(View.GONE);


        mTextLabelZhlx = new tdxTextLabel(handler, context);
        mTextLabelZhlx.setId(0x2004);
        mTextLabelZhlx.SetStyle(3, myApp.GetValueByVRate(25));
        mTextLabelZhlx.SetLabelTxt("账号类型");
        mTextLabelZhlx.SetLabelWidth(nLabelWidth);
        mTextLabelZhlx.SetLabelTxtColor(mHintColor);
        mTextLabelZhlx.SetTextHintColor(mHintColor);
        mTextLabelZhlx.SetBtnImage("img_zk");
        mTextLabelZhlx.SetText("");

        mTextLabelZhlx.SetTextHint(myApp.ConvertJT2FT("请选择账号类型"));
        mTextLabelZhlx.SetDivideColor(mBackColor);
        mTextLabelZhlx.SetTextColor(mContentColor);
        mTextLabelZhlx.SetLayoutBackgroundColor(mBackColor);

        mTextLabelZhlx.SetOnTextLabelBtnClickListener(new tdxTextLabel.OnTextLabelBtnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != mV2JyViewCtroller) mV2JyViewCtroller.onViewClick(view);
            }
        });
        //登陆账号
        mEditLabelYhm = new V3tdxEditLabelBySys(handler, context, this);
        mEditLabelYhm.setId(0x2002);
        mEditLabelYhm.SetStyle(3, myApp.GetValueByVRate(25));
        mEditLabelYhm.SetLabelTxt("登录账号");
        mEditLabelYhm.SetLabelWidth(nLabelWidth);
        mEditLabelYhm.SetLabelTxtColor(mHintColor);
        mEditLabelYhm.SetEditText(mstrDLZH);
        // In AB mode the account keyboard is numeric only.
        if(myApp.IsABMode())mEditLabelYhm.SetInputType(InputType.TYPE_CLASS_NUMBER);//a模式键盘始终数字键盘
        mEditLabelYhm.SetTdxType(4);
        mEditLabelYhm.SetEditHint(myApp.ConvertJT2FT("请输入交易账号"));
        mEditLabelYhm.SetEditTextColor(mContentColor);
        mEditLabelYhm.SetEditHintTextColor(mHintColor);

        mEditLabelYhm.SetDivideColor(mBackColor);
        mEditLabelYhm.SetLayoutBackgroundColor(mBackColor);
        // DLXZZHLX defaults to 1. When it is 0, the account-type row is hidden, and onNotify
        // 0x3002 instead relabels the account field by type code.
        if (0 == myApp.GetQsCfgIntFrame("DLXZZHLX", 1)) {
            mTextLabelZhlx.GetShowView().setVisibility(View.GONE);
            mEditLabelYhm.SetLabelTxt("登录账号");
        }

        // Quick login uses a fixed account. The field is read-only and shows the host-type icon in
        // place of the account picker button.
        if(IsQuickLogin()) {
            mEditLabelYhm.SetBtnImage(null);
            mEditLabelYhm.SetEditTextDrawable(GetJylxDrawable(), 5);
            mEditLabelYhm.SetEditReadOnly(true);
        } else {
            //设置交易帐号右侧的按钮及事件
            mEditLabelYhm.SetBtnImage("img_zk");
            mEditLabelYhm.SetOnEditLabelBtnClickListener(new V3tdxEditLabelBySys.OnEditLabelBtnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mV2JyViewCtroller) mV2JyViewCtroller.onViewClick(view);
                }
            });
        }

        mEditLabelMm = new V3tdxEditLabelBySys(handler, context,this);
        mEditLabelMm.setId(0x2003);
        mEditLabelMm.SetTdxType(4);
        mEditLabelMm.SetEditTypePassword();
        mEditLabelMm.SetStyle(1, myApp.GetValueByVRate(33));
        mEditLabelMm.SetLabelTxt("交易密码");
        mEditLabelMm.SetLabelWidth(nLabelWidth);
        mEditLabelMm.SetLabelTxtColor(mHintColor);

        if(myApp.IsABMode())mEditLabelMm.SetInputType(InputType.TYPE_CLASS_NUMBER);
        mEditLabelMm.SetEditHint(myApp.ConvertJT2FT("请输入交易密码"));
        mEditLabelMm.SetEditHintTextColor(mHintColor);
        mEditLabelMm.SetEditTextColor(mContentColor);
        mEditLabelMm.SetDivideColor(mBackColor);
        mEditLabelMm.SetLayoutBackgroundColor(mBackColor);

        //------验证码
        mStrYzm = GetYzm();
        mEditLabelYzfs = new V3tdxEditLabelBySys(handler, context,this);
        mEditLabelYzfs.setId(0x2005);
        mEditLabelYzfs.SetStyle(3, myApp.GetValueByVRate(80));
        mEditLabelYzfs.SetLabelTxt("验  证  码");
        mEditLabelYzfs.SetLabelWidth(nLabelWidth);
        mEditLabelYzfs.SetLabelTxtColor(mHintColor);
        mEditLabelYzfs.SetInputType(InputType.TYPE_CLASS_NUMBER);
        mEditLabelYzfs.SetEditHint(myApp.ConvertJT2FT("请输入验证码"));
        mEditLabelYzfs.SetEditHintTextColor(mHintColor);
        mEditLabelYzfs.SetEditTextColor(mContentColor);

        mEditLabelYzfs.SetBtnText(mStrYzm);
        mEditLabelYzfs.SetBtnImage(null);
        mEditLabelYzfs.SetBtnTextColor(mConfirmTxtColor);
        mEditLabelYzfs.SetTdxLen(4);
        mEditLabelYzfs.SetDivideColor(mBackColor);
        mEditLabelYzfs.SetLayoutBackgroundColor(mBackColor);

        // Wrap-content height lets the window size itself to the rows that AddView actually adds.
        mJyMainView.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        mJyMainView.addView(AddView());
        layout.removeView(mLayoutBottom);
        if(null!=mV2JyViewCtroller) mV2JyViewCtroller.onViewCreated();
        return  layout;
    }

   /**
    * Rows are stacked in order: spacer, title, spacer, border, optional pickers, account,
    * password, code, border, login button. For example, with an empty pre-filled account and two
    * trade hosts, the broker, type and branch rows are all added. With an account filled in, none
    * of them are.
    */
   public View AddView()
    {
        int nTradeNum = GetTolTradeNum();
        mDialogHeight = 0;
        // For example, a control height of 100 gives (int)(0.9f*100) = 90 pixels per row.
        mCtrlHeight = (int)(0.9f*(float)myApp.GetCtrlHeight());
        int nHMargin = (int)(10*myApp.GetHRate());
        // 设置验证码
        mYzfslayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mCtrlHeight);
        mYzfslayout.setMargins(nHMargin, myApp.GetValueByVRate(0), nHMargin, myApp.GetValueByVRate(0));
        //-----------------------------------------------------
        if (0 == myApp.GetQsCfgIntFrame("DLXSYZM", 0)) {
            mYzfslayout.height = 0;
        }
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mCtrlHeight);
        LP_childlayout.setMargins(nHMargin, (int) (myApp.GetVRate() * 0), nHMargin, (int) (myApp.GetVRate() * 0));

        LinearLayout layoutScroll = new LinearLayout(mContext);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);

        layoutScroll.addView(GetSpaceView(3));
        mDialogHeight += myApp.GetValueByVRate(3);

        layoutScroll.addView(InitTopView());
        mDialogHeight += mTitleHeight;

        layoutScroll.addView(GetSpaceView(10));
        mDialogHeight += myApp.GetValueByVRate(10);

        layoutScroll.addView(GetBorderView());
        mDialogHeight += myApp.GetValueByVRate(1);
        if( !IsDlzhUseful() && 1 < nTradeNum){//没有登录账号且有多家券商时才显示选择券商
            layoutScroll.addView(mTextLabelXzqs.GetShowView(),LP_childlayout);
            mDialogHeight += LP_childlayout.height;
        }
        if(!IsDlzhUseful()) {//默认已经展示了登录账号
            layoutScroll.addView(mTextLabelZhlx.GetShowView(), LP_childlayout);
            mDialogHeight += LP_childlayout.height;
        }
        if(!IsDlzhUseful()) {//默认已经展示了登录账号
            layoutScroll.addView(mTextLabelYyb.GetShowView(), LP_childlayout);
            mDialogHeight += LP_childlayout.height;
        }
        layoutScroll.addView(mEditLabelYhm.GetShowView(),LP_childlayout);
        mDialogHeight += LP_childlayout.height;

        layoutScroll.addView(mEditLabelMm.GetShowView(),LP_childlayout);
        mDialogHeight += LP_childlayout.height;

        layoutScroll.addView(mEditLabelYzfs.GetShowView(),mYzfslayout);
        mDialogHeight += mYzfslayout.height;

        layoutScroll.addView(GetBorderView());
        mDialogHeight += myApp.GetValueByVRate(1);

        layoutScroll.addView(InitBottomView());
        mDialogHeight += mBottomHeight;
        return layoutScroll;
    }


    @Override
    protected String GetCtrlStrById(int nId) {
        String s = "";
        switch (nId) {
            case 0x2002: {
                s = mEditLabelYhm.GetEditText();
                break;
            }
            case 0x2003: {
                s = mEditLabelMm.GetEditText();
                break;
            }
            case 0x2005: {
                s = CheckYzm() == true ? "TRUE" : "FALSE";
                break;
            }
            default:
                s = super.GetCtrlStrById(nId);
                break;
        }
        return s;
    }

    @Override
    protected void ProcessTdxEditChange(int nEditId, String szData)
    {
        if((null!=mEditLabelYhm)
                &&(mEditLabelYhm.getId()==nEditId))
        {
            if(null!=mEditLabelMm)mEditLabelMm.SetEditText("");
            if(null!=mEditLabelYzfs)mEditLabelYzfs.SetEditText("");
        }
    }
    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID) {
            case 0x3001: {//登录结果切换交易账号
                if (null != param) {
                    String szDlzh = param.getParamByNo(0);
                    if (null != mEditLabelYhm && null != szDlzh)
                        mEditLabelYhm.SetEditText(szDlzh);
                    if(null!=mEditLabelMm)mEditLabelMm.SetEditText("");
                    if(null!=mEditLabelYzfs)mEditLabelYzfs.SetEditText("");
                }
                break;
            }
            case 0x3002: {//更新账号类型
                if (null != param) {
                    String szZhlx = param.getParamByNo(0);
                    if (null != mTextLabelZhlx && null != szZhlx) {
                        mTextLabelZhlx.SetText(""+szZhlx);
                    }
                    if (0 == myApp.GetQsCfgIntFrame("DLXZZHLX", 1)) {

                        if (null != mEditLabelYhm) {
                            // Type code 8 labels the field as a fund account, 9 as a client number
                            // and 50 as a phone number. Any other code except -1 restores the
                            // generic label.
                            int nZhlx = Integer.parseInt(param.getParamByNo(1));
                            if (8 == nZhlx) {
                                mEditLabelYhm.SetLabelTxt("资金帐户");
                            } else if (9 == nZhlx) {
                                mEditLabelYhm.SetLabelTxt("客  户  号");
                            } else if (50 == nZhlx) {
                                mEditLabelYhm.SetLabelTxt("手  机  号");
                            } else if (-1 == nZhlx) {//nZhlx=-1 时保留原标签
                            } else {
                                mEditLabelYhm.SetLabelTxt("登录账号");
                            }

                        }
                    }
                }
            }
            break;
            case 0x3003: {//更新券商信息
                if (null != param) {
                    String szQsmc = param.getParamByNo(0);
                    if (null != mTextLabelXzqs && null != szQsmc)
                        mTextLabelXzqs.SetText(szQsmc);
                    String szYybmc = param.getParamByNo(1);
                    if (null != mTextLabelYyb && null != szYybmc) {
                        String yybType = param.getParamByNo(2);
                        mTextLabelYyb.SetText(szYybmc);
                        if (null != yybType && yybType.equals("XZYYB")) {
                        }
                    }
                }
                break;
            }
            case 0x3004: {//营业部切换
                if (null != param) {
                    String strYybmc = param.getParamByNo(0);
                    if (null != mTextLabelYyb && null != strYybmc)
                        mTextLabelYyb.SetText(strYybmc);
                }
                break;
            }
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }
    //处理重置将验证码区域让出, 登录失败后处理.
    public void ResetEditLabelYzfs() {
        InitYzm();
        if (0 >= mYzfslayout.height){
            mYzfslayout.height = mCtrlHeight;
            if(null!=mEditLabelYzfs){
                mEditLabelYzfs.GetShowView().setLayoutParams(mYzfslayout);
                SetDialogHeight(mCtrlHeight);
            }

        }
        return;
    }
    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        if (strType != null) {
            if(strType.equals("log_err")){
                ResetEditLabelYzfs();
                mbLockLog = false;
                mOkBtn.setText("登  录");
            }else if(strType.equals("log_ing")) {
                mbLockLog = true;
                mOkBtn.setText("正在登录 ,请稍后 ...");
            }else if(strType.equals("log_suc")){
                LoginSuc();
            }
            return super.SetViewInfo(strType, theJIXComm);
        }
        return 0;
    }


    /**
     * The listener hears "log_suc" first, then the current view refreshes its quotes, and only
     * then does the form close.
     */
    public void LoginSuc() {

        if(null != mOnJyListener)mOnJyListener.OnProcessJy("log_suc");
        if(null!=myApp.GetViewManage().mCurView)myApp.GetViewManage().mCurView.onHqRefresh();
        CloseDialog();
    }

    protected void ProcessBtnOk(){
        // The code is checked before the controller is asked to log in. A failed check has already
        // made a new code, so the user retypes it.
        if((CheckYzm())&&(null!=mV2JyViewCtroller))mV2JyViewCtroller.onBtnOkClick();
    }

    //////////////////////////////////////////////////////////
    //返回值：true，成功；faslse，失败
    public boolean CheckYzm(){
        String szYzm = mEditLabelYzfs.GetEditText();
        if((0<mYzfslayout.height)&&(0 != szYzm.compareTo(mStrYzm)) ){
            InitYzm();
            myApp.ToastTsInTop("验证码不正确.");
            return false;
        }
        return true;
    }

    /**
     * nextInt(10000) gives 0 to 9999, and the "0000" format pads it to four digits. For example,
     * 42 becomes "0042".
     */
    public String GetYzm() {
        Random rand = new Random();

        final int randomInt = rand.nextInt(10000);

        DecimalFormat df = new DecimalFormat("0000");
        final String strYzm = df.format(randomInt);
        return strYzm;
    }

    /**
     * The null check lets this run before InitView has created the code field; only mStrYzm
     * changes then.
     */
    public void InitYzm() {
        mStrYzm = GetYzm();
        if(null!=mEditLabelYzfs){
            mEditLabelYzfs.SetEditText("");
            mEditLabelYzfs.SetBtnText(mStrYzm);
        }

        return;
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null) {
            mstrDLZH = data.getString("yhxxdlzh", "");
            mHostType = data.getInt("yhxxdlfs", 0);
            mLoginAction = data.getInt("loginaction", 0);
        }
    }

    /**
     * The view is built fresh on each call and cannot be dismissed by touching outside. Dismissing
     * runs ExitView and then the dismiss listener, if one is set.
     */
    public void showDialog() {
        mDialog = new Dialog(myApp.getMainActivity(),tdxResourceUtil.getStyleId(mContext,"dialog_notice"));

        View view = InitView(mHandler,myApp.getMainActivity());
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ExitView();
                if (null != mJyDialogDismissListener) mJyDialogDismissListener
                        .OnJyDialogDismiss();
            }
        });
        SetDialogHeight(0);
        mDialog.show();
    }

    /**
     * Does nothing unless showDialog created mDialog. The window width is 85% of the app width,
     * for example 1080 gives 918, and its height wraps the content.
     */
    public void SetDialogHeight(int nAddHeight) {
        if (null != mDialog) {
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //---------------------------------------------------------------------------------------
            lp.width = (int)(0.85 * myApp.GetWidth());
            lp.height = (int) (RelativeLayout.LayoutParams.WRAP_CONTENT);
            //---------------------------------------------------------------------------------------
            lp.alpha = 1.0f;
            dialogWindow.setAttributes(lp);
        }
    }

    public void CloseDialog() {
        // The keyboard is hidden first, so it does not stay open after the form goes away.
        myApp.HideSystemKeyboard(null);
        // mDialog is set only by showDialog. Opened as a screen (view type 0x50010000) it goes back, or, once
        // logged in, gives way to the trade home as 交易 opens it (from 交易 it is the only screen).
        if (null != mDialog) mDialog.dismiss();
        else if (myApp.IsJyLogin(-1)) myApp.OpenMainView(1361051648, 4, null);
        else ExitByGoBack();
    }

    public void SetOnJyListener(OnJyListener l) {
        mOnJyListener = l;
    }

    public interface OnJyDialogDismissListener {
        public void OnJyDialogDismiss();
    }

    private OnJyDialogDismissListener mJyDialogDismissListener = null;

    public void SetOnJyDialogDismiss(OnJyDialogDismissListener l) {
        mJyDialogDismissListener = l;
    }

    /**
     * True only for a non-null, non-empty pre-filled account.
     */
    public boolean IsDlzhUseful()
    {
        return !(null==mstrDLZH || 0==mstrDLZH.length() || mstrDLZH.isEmpty());
    }
    public boolean IsNormalLogin(){
        return (0==mLoginAction);
    }
    /**
     * Login action 16 means quick login; see the title and account-field handling in InitTopView
     * and InitView.
     */
    public boolean IsQuickLogin(){
        return (16==mLoginAction);
    }
}
