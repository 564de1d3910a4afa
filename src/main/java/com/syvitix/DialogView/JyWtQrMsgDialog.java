/*
 * Builds a confirmation message dialog with a title, scrolling message text, one or two buttons,
 * and an optional agreement row: a check image next to a sentence whose bracketed agreement titles
 * are clickable. The constructor creates the agreement text and check image first, so SetQxktFlag
 * can fill the sentence before InitView runs. InitView builds the view tree and reads mQxktFlag
 * once to decide whether the agreement row gets any height. onNotify maps a button press to
 * confirm or cancel, tells the owner view with mDialogId and closes the dialog. Each link is a
 * MyURLSpan whose key selects a local HTML page shown in a web view dialog.
 */
package com.syvitix.DialogView;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;

public class JyWtQrMsgDialog extends UIDialogBase{

    /**
     * Message text view, created in InitView, so it stays null until InitView has run.
     */
    private tdxTextView mTextView = null;
    private tdxTextView mSubTextView = null;
    /**
     * Image at the start of the agreement row; it is given the btn_check_on drawable in the
     * constructor and nothing in this class changes it afterwards.
     */
    private tdxImageView mFlagCheckBox = null;
    /**
     * Agreement selector set by SetQxktFlag: 0 collapses the agreement row in InitView, while 512,
     * 1024 and 4 each choose a sentence; any other value keeps the row's height but puts no text
     * in it.
     */
    private int mQxktFlag = 0;

    /**
     * Ids that the RelativeLayout rules use as anchors; they must differ from one another, and
     * their numeric order does not follow the screen order, since the sub-view sits above the
     * bottom strip.
     */
    private static final int JYWTQRDIALOG_TOP 		= 0x00001001;
    private static final int JYWTQRDIALOG_VIEW 		= 0x00001002;
    private static final int JYWTQRDIALOG_SUBVIEW   = 0x00001004;
    private static final int JYWTQRDIALOG_BOTTOM 	= 0x00001003;


    public JyWtQrMsgDialog(Context context) {

        super(context);

        // Created here rather than in InitView so that SetQxktFlag can set its text at any time;
        // it scrolls vertically until SetQxktFlag switches it to link handling.
        mSubTextView = new tdxTextView(context, 0);
        mSubTextView.setTextColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtColor"));
        mSubTextView.setVerticalScrollBarEnabled(true);
        mSubTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        mFlagCheckBox = new tdxImageView(context);
        mFlagCheckBox = new tdxImageView(context);
        mFlagCheckBox.setBackgroundDrawable(myApp.GetResDrawable("btn_check_on"));
    }

    @Override
    public View InitView(Handler handlerInput, Context context) {
        super.InitView(handlerInput, context);
        mHandler = handlerInput;

        RelativeLayout layout = new RelativeLayout(context);
        SetShowView(layout);

        RelativeLayout layoutTop = new RelativeLayout(context);
        RelativeLayout layoutView = new RelativeLayout(context);
        LinearLayout   layoutSubView = new LinearLayout(context);
        RelativeLayout layoutBottom = new RelativeLayout(context);

        RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, myApp.GetDlgTopHeight());
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Agreement row height scales a base of 210 by the vertical rate, e.g. 210 * 1.5 = 315
        // pixels; InitView sets it to 0 when mQxktFlag is 0.
        RelativeLayout.LayoutParams LP_SubView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(210*myApp.GetVRate()));
        RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, myApp.GetDlgBottomHeight());

        layoutTop.setId(JYWTQRDIALOG_TOP);
        layoutTop.setLayoutParams(LP_Top);
        layoutView.setId(JYWTQRDIALOG_VIEW);
        layoutView.setLayoutParams(LP_View);
        layoutView.setBackgroundColor(mClrContBackGroud);		//显示内容区 背景颜色
        layoutBottom.setId(JYWTQRDIALOG_BOTTOM);
        layoutBottom.setLayoutParams(LP_Bottom);

        layoutSubView.setId(JYWTQRDIALOG_SUBVIEW);
        layoutSubView.setLayoutParams(LP_SubView);

        // Stacks the areas: the title is pinned to the top and the buttons to the bottom, the
        // agreement row sits directly above the buttons, and the content fills the space between
        // the title and the agreement row; -1 is RelativeLayout.TRUE for the boolean rules.
        LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
        LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
        LP_View.addRule(RelativeLayout.ABOVE, layoutSubView.getId());
        LP_SubView.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
        LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);

        LP_View.setMargins(myApp.GetMarginLeft(), myApp.GetMarginTop(), myApp.GetMarginRight(), myApp.GetMarginButtom());

        layout.addView(layoutTop);			//标题
        layout.addView(layoutView);			//显示内容区
        layout.addView(layoutSubView);      //额外选择内容区
        layout.addView(layoutBottom);		//按钮区

        // These match-parent params are reused for the button row, the message text and the title
        // control.
        LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT);
        LinearLayout layoutBtn = new LinearLayout(context);
        layoutBtn.setGravity(Gravity.CENTER);
        layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
        layoutBtn.setLayoutParams(LP);

        mTextView = new tdxTextView(context, 0);
        mTextView.setTextSize(myApp.GetNormalSize() + 2);
        mTextView.setTextColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtColor"));
        // mszCont is read here without a null check, so the content must be set before InitView is
        // called.
        mTextView.setText(mszCont);
        if(mszCont.indexOf("http://") > 0)
            mTextView.setAutoLinkMask(Linkify.WEB_URLS);

        //多行居左显示
        if(mszCont.contains("\r\n"))
        {
            // Text that contains a CRLF pair is aligned left and all other text is centered;
            // SetCont applies the same rule when the text is replaced later.
            mTextView.setGravity(Gravity.LEFT);
        }
        else
        {
            mTextView.setGravity(Gravity.CENTER);
        }

        mTextView.setVerticalScrollBarEnabled(true);	//滚动条
        mTextView.setMovementMethod(ScrollingMovementMethod.getInstance()); //滚动条
        mTextView.setLayoutParams(LP);

        // The title gets id mViewType + 3, an offset that onNotify does not handle, so title
        // events go to the base class.
        if(mszTitle != null)
        {
            CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(context);
            ctrlDlgTitle.InitControl(mViewType + 3, nNativeViewPtr, handlerInput, context, this);
            ctrlDlgTitle.setLayoutParams(LP);
            ctrlDlgTitle.setText(mszTitle);
            ctrlDlgTitle.SetTextColor(mClrTitle);

            layoutTop.addView(ctrlDlgTitle);
        }

        // Everything inside this block, including attaching the message text and filling the
        // agreement row, runs only when at least one button text is set; with neither, the
        // returned layout holds only the title and empty containers.
        if(mszPositiveBtn != null || mszNegativeBtn != null)
        {
            LinearLayout.LayoutParams LP_Btn;

            int nMargR = myApp.GetMarginLeft();
            int nSpace = 0;
            // When both buttons show, each takes half the dialog width, e.g. 600 / 2 = 300; a
            // single button spans the whole row. nSpace is 0, so the margins set below add no gap.
            int nBtnWidth = mDialogWidth / 2;

            if(mszNegativeBtn != null)
            {
                CTRLButton ctrlNegativeBtn = new CTRLButton(context);
                // Offset +2 marks the negative button; onNotify relies on this offset to send the
                // cancel code.
                ctrlNegativeBtn.InitControl(mViewType + 2, nNativeViewPtr, handlerInput, context, this);
                ctrlNegativeBtn.SetFont(0);
                ctrlNegativeBtn.setText(mszNegativeBtn);

                if(mszPositiveBtn != null)
                {
                    LP_Btn = new LinearLayout.LayoutParams(nBtnWidth, LayoutParams.WRAP_CONTENT);
                    // Left and right backgrounds are used as a pair when both buttons show; a
                    // single button uses the full-width background.
                    ctrlNegativeBtn.SetResName("btn_dialog_left", "btn_dialog_left");
                }
                else
                {
                    LP_Btn = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
                    ctrlNegativeBtn.SetResName("btn_dialog_full", "btn_dialog_full");
                }

                ctrlNegativeBtn.SetTextColor(mNegativeBtnTxtColor);
                LP_Btn.setMargins(0, (int)(0*myApp.GetVRate()), nSpace, 0);
                ctrlNegativeBtn.setLayoutParams(LP_Btn);

                layoutBtn.addView(ctrlNegativeBtn);
            }

            if(mszPositiveBtn != null){

                CTRLButton ctrlPositiveBtn = new CTRLButton(context);
                // Offset +1 marks the positive button and matches case 1 in onNotify.
                ctrlPositiveBtn.InitControl(mViewType + 1, nNativeViewPtr, handlerInput, context, this);
                ctrlPositiveBtn.SetFont(0);
                ctrlPositiveBtn.setText(mszPositiveBtn);
                if(mszNegativeBtn != null)
                {
                    LP_Btn = new LinearLayout.LayoutParams(nBtnWidth, LayoutParams.WRAP_CONTENT);
                    ctrlPositiveBtn.SetResName("btn_dialog_right", "btn_dialog_right");
                }
                else
                {
                    LP_Btn = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
                    ctrlPositiveBtn.SetResName("btn_dialog_full", "btn_dialog_full");
                }
                ctrlPositiveBtn.SetTextColor(mPositiveBtnTxtColor);
                LP_Btn.setMargins(nSpace, (int)(0*myApp.GetVRate()), 0, 0);
                ctrlPositiveBtn.setLayoutParams(LP_Btn);

                layoutBtn.addView(ctrlPositiveBtn);
            }

            layoutView.addView(mTextView);
            layoutBottom.addView(layoutBtn);
            // The check image is a square 40 times the horizontal rate on each side, e.g. 40 * 1.5
            // = 60 pixels; the agreement text takes the rest of the row.
            LinearLayout.LayoutParams LP_CheckOn = new LinearLayout.LayoutParams((int)(40*myApp.GetHRate()), (int)(40*myApp.GetHRate()));
            LinearLayout.LayoutParams LP_SubTextView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutSubView.addView(mFlagCheckBox, LP_CheckOn);
            layoutSubView.addView(mSubTextView, LP_SubTextView);

            // mQxktFlag is read only here, so SetQxktFlag must run before InitView to decide
            // whether the row collapses; changing the flag afterwards does not resize the row.
            if(mQxktFlag == 0)
            {
                LP_SubView.height = 0;
            }

            layout.setBackgroundDrawable(myApp.GetResDrawable("bkg_dialog"));
        }

        return layout;
    }

    @Override
    public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr) {

        // Only message 268435459 is examined; its control pointer is resolved to a control, and
        // that control's id offset from mViewType shows which button fired.
        switch (nMsgId) {

            case 268435459:

                baseContrlView aCtrl = GetControlByHashCode(nCtrlPtr);
                // For example, with mViewType equal to V, the positive button has id V + 1, which
                // gives case 1.
                switch(aCtrl.getCtrlID() - mViewType)
                {

                case 1:		//确认
                    // The owner is told before the dialog closes, and the base class still handles
                    // the original message afterwards.
                    mOwnerView.SendNotify(1342177297, mDialogId, 0, 0);		//发送 确认 消息

                    mDialog.cancel();
                    return super.onNotify(nMsgId, param, nCtrlPtr);

                case 2:		//取消
                    mOwnerView.SendNotify(1342177302, mDialogId, 0, 0);	//发送取消消息

                    mDialog.cancel();
                    return super.onNotify(nMsgId, param, nCtrlPtr);
                }
                // Other offsets, such as the title's +3, reach the base class handler below.
                break;


        }

        return super.onNotify(nMsgId, param, nCtrlPtr);
    }


    /**
     * Stores the flag and, for the three known values, sets the agreement sentence with clickable
     * spans; any other value leaves the previous text in place.
     */
    @Override
    public void SetQxktFlag(int nQxktFlag)
    {
        mQxktFlag = nQxktFlag;
        if(mQxktFlag == 512){
            SpannableString sp = new SpannableString("我已仔细阅读《退市警示协议书》，并同意和开通的相关协议.");
            // The span runs from 7 to 15, end exclusive, so it starts just after the opening
            // bracket at index 6 and ends with the closing bracket at index 14; the key chooses
            // the page opened on click.
            sp.setSpan(new MyURLSpan("tsjsxys"), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSubTextView.setText(sp);
            mSubTextView.setClickable(true);
            // This replaces the ScrollingMovementMethod set in the constructor.
            mSubTextView.setMovementMethod(LinkMovementMethod.getInstance());//需要加上这句才可以响应
        }else if(mQxktFlag == 1024){
            SpannableString sp = new SpannableString("我已仔细阅读《风险警示协议书》，并同意和开通的相关协议.");
            sp.setSpan(new MyURLSpan("fxjsxys"), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSubTextView.setText(sp);
            mSubTextView.setClickable(true);
            mSubTextView.setMovementMethod(LinkMovementMethod.getInstance());//需要加上这句才可以响应
        }else if(mQxktFlag == 4)
        {
            SpannableString sp = new SpannableString("我已仔细阅读《风险提示书》、《债券质押式委托协议》，并同意和开通的相关协议.");
            // Two links share one sentence: indices 7 to 12 cover the first title with its closing
            // bracket, and 15 to 24 cover the second, skipping the separator at 13 and the opening
            // bracket at 14.
            sp.setSpan(new MyURLSpan("gzfxtsh"), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new MyURLSpan("gzzqzywtxy"), 15, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSubTextView.setText(sp);
            mSubTextView.setClickable(true);
            mSubTextView.setMovementMethod(LinkMovementMethod.getInstance());//需要加上这句才可以响应
        }
    }

    @Override
    public void SetCont(String szCont)
    {
        super.SetCont(szCont);
        // mTextView is created in InitView, so this override expects InitView to have run; it uses
        // the same alignment rule as InitView, with a null check added.
        mTextView.setText(szCont);
        if(szCont != null && szCont.contains("\r\n")){
            mTextView.setGravity(Gravity.LEFT);
        }else{
            mTextView.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void ExitView()
    {
        super.ExitView();
    }

    /**
     * A clickable span holding a fixed key; onClick compares the key with four known keys and
     * opens the matching local HTML agreement, and does nothing for any other key.
     */
    private class MyURLSpan extends ClickableSpan {
        private String mUrl;
        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            if(mUrl != null){
                if(mUrl.compareTo("fxjsxys") == 0){
                    Dialog aDialog = OpenWebViewDialog(7168, "《风险警示协议书》", "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/jyhtml/xys/fxjs.html");
                    aDialog.setCancelable(true);
                }else if(mUrl.compareTo("tsjsxys") == 0){
                    Dialog aDialog = OpenWebViewDialog(7168, "《退市警示协议书》", "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/jyhtml/xys/tszl.html");
                    aDialog.setCancelable(true);
                }else if(mUrl.compareTo("gzfxtsh") == 0){
                    Dialog aDialog = OpenWebViewDialog(7168, "《风险提示书》", "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/jyhtml/xys/ryj_jyfxjss_xy.html");
                    aDialog.setCancelable(true);
                }else if(mUrl.compareTo("gzzqzywtxy") == 0){
                    Dialog aDialog = OpenWebViewDialog(7168, "《债券质押式委托协议》", "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/jyhtml/xys/ryj_hgywxy_xy.html");
                    aDialog.setCancelable(true);
                }
            }
        }
    }
}
