/*
 * Builds the general message dialog: a title strip, a scrolling message area and a row of one or
 * two buttons, sized and colored from the message-box entries in myApp's size and color sets.
 * InitView creates the text view and then passes the stored content through SetCont, which
 * normalizes line breaks, chooses the alignment and runs the text through myApp.ConvertJT2FT
 * before showing it. onNotify turns a button press into a confirm or cancel notification to the
 * owner view with mDialogId, then closes the dialog. ExitView sends the owner one extra
 * notification for one specific dialog id.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.javaControl.tdxTextView;

public class MsgDialog extends UIDialogBase {

    private tdxTextView mTextView = null;

    /**
     * Ids that let the RelativeLayout rules place the content area between the title and the
     * button strip.
     */
    private static final int MSGDIALOG_TOP 		= 0x00001001;
    private static final int MSGDIALOG_VIEW 	= 0x00001002;
    private static final int MSGDIALOG_BOTTOM 	= 0x00001003;
    public MsgDialog(Context context) {

        super(context);

        // The dialog background is taken from the BackColor entry of the message-box color set.
        mClrBackGroud = myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor");
    }

    @Override
    public View InitView(Handler handlerInput, Context context) {
        super.InitView(handlerInput, context);
        mHandler = handlerInput;

        RelativeLayout layout = new RelativeLayout(context);
        SetShowView(layout);

        RelativeLayout layoutTop = new RelativeLayout(context);
        RelativeLayout layoutView = new RelativeLayout(context);
        RelativeLayout layoutBottom = new RelativeLayout(context);

        // The title and button strip heights scale configured edge sizes by the vertical rate,
        // e.g. a TitleHeight of 100 at a rate of 1.2 gives 120 pixels.
        RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("TitleHeight") * myApp.GetVRate()));
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("ButtonHeight") * myApp.GetVRate()));
        layoutTop.setId(MSGDIALOG_TOP);
        layoutTop.setLayoutParams(LP_Top);
        layoutView.setId(MSGDIALOG_VIEW);
        layoutView.setLayoutParams(LP_View);
        layoutView.setBackgroundColor(mClrContBackGroud);		//显示内容区 背景颜色
        layoutBottom.setId(MSGDIALOG_BOTTOM);
        layoutBottom.setLayoutParams(LP_Bottom);

        // The title is pinned to the top and the buttons to the bottom, and the content fills the
        // space between them inside the margins; -1 is RelativeLayout.TRUE.
        LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
        LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
        LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
        LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);

        LP_View.setMargins(myApp.GetMarginLeft(), myApp.GetMarginTop(), myApp.GetMarginRight(), myApp.GetMarginButtom());

        layout.addView(layoutTop);			//标题
        layout.addView(layoutView);			//显示内容区
        layout.addView(layoutBottom);		//按钮区

        LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT);
        LinearLayout layoutBtn = new LinearLayout(context);
        layoutBtn.setGravity(Gravity.CENTER);
        layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
        layoutBtn.setLayoutParams(LP);

        mTextView = new tdxTextView(context, 0);
        mTextView.setTextColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtColor"));
        mTextView.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontTxt")));
        // Called now that mTextView exists, so content stored earlier gets its line-break and
        // alignment handling; mszCont must be non-null for the indexOf calls below.
        SetCont(mszCont);

        int nIndex = mszCont.indexOf("http://");
        int nIndexHttps = mszCont.indexOf("https://");
        // Link detection turns on when either scheme is found at an index above 0; an index of 0
        // or -1 leaves it off.
        if(nIndex > 0 || nIndexHttps > 0)
            mTextView.setAutoLinkMask(Linkify.WEB_URLS);
        mTextView.setVerticalScrollBarEnabled(true);	//滚动条
        mTextView.setMovementMethod(ScrollingMovementMethod.getInstance()); //滚动条
        mTextView.setLayoutParams(LP);

        if(mszTitle != null)
        {
            CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(context);
            // Control ids are mViewType plus an offset: +3 for the title, +2 for the negative
            // button and +1 for the positive button, and onNotify reads these offsets back.
            ctrlDlgTitle.InitControl(mViewType + 3, nNativeViewPtr, handlerInput, context, this);
            ctrlDlgTitle.setLayoutParams(LP);
            ctrlDlgTitle.setText(mszTitle);
            ctrlDlgTitle.SetTextColor(mClrTitle);
            ctrlDlgTitle.setBackgroundColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor2"));
            layoutTop.addView(ctrlDlgTitle);
        }

        if(mszPositiveBtn != null || mszNegativeBtn != null)
        {
            LinearLayout.LayoutParams LP_Btn;

            int nMargR = myApp.GetMarginLeft();
            int nSpace = 0;
            // When both buttons show, each takes half the width, e.g. 720 / 2 = 360; a single
            // button spans the row.
            int nBtnWidth = mDialogWidth / 2;

            if(mszNegativeBtn != null)
            {
                CTRLButton ctrlNegativeBtn = new CTRLButton(context);
                ctrlNegativeBtn.InitControl(mViewType + 2, nNativeViewPtr, handlerInput, context, this);
                ctrlNegativeBtn.SetFont(0);
                ctrlNegativeBtn.setText(mszNegativeBtn);
                ctrlNegativeBtn.SetTextColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtCancelColor"));

                if(mszPositiveBtn != null)
                {
                    LP_Btn = new LinearLayout.LayoutParams(nBtnWidth, LayoutParams.WRAP_CONTENT);
                    // Paired left and right buttons get a second resource name ending in _p, while
                    // a single button passes the full-width name twice.
                    ctrlNegativeBtn.SetResName("btn_dialog_left", "btn_dialog_left_p");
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
                ctrlPositiveBtn.InitControl(mViewType + 1, nNativeViewPtr, handlerInput, context, this);
                ctrlPositiveBtn.SetFont(0);
                ctrlPositiveBtn.setText(mszPositiveBtn);
                ctrlPositiveBtn.SetTextColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtOKColor"));
                if(mszNegativeBtn != null)
                {
                    LP_Btn = new LinearLayout.LayoutParams(nBtnWidth, LayoutParams.WRAP_CONTENT);
                    ctrlPositiveBtn.SetResName("btn_dialog_right", "btn_dialog_right_p");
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

            layoutBottom.addView(layoutBtn);
        }

        // Unlike the button row, the message text is attached whether or not any button text is
        // set.
        layoutView.addView(mTextView);
        layout.setBackgroundDrawable(myApp.GetResDrawable("bkg_dialog"));

        return layout;
    }

    @Override
    public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr) {

        switch (nMsgId) {

            case 268435459:

                baseContrlView aCtrl = GetControlByHashCode(nCtrlPtr);
                // The offset from mViewType identifies the pressed button; the title's offset 3
                // and any other offset go to the base handler.
                switch(aCtrl.getCtrlID() - mViewType)
                {

                    case 1:		//确认
                        // The owner is notified with mDialogId before the dialog is cancelled, and
                        // the base class then handles the message as well.
                        mOwnerView.SendNotify(1342177297, mDialogId, 0, 0);		//发送 确认 消息

                        mDialog.cancel();
                        return super.onNotify(nMsgId, param, nCtrlPtr);

                    case 2:		//取消
                        mOwnerView.SendNotify(1342177302, mDialogId, 0, 0);	//发送取消消息

                        mDialog.cancel();
                        return super.onNotify(nMsgId, param, nCtrlPtr);
                }
                break;

        }

        return super.onNotify(nMsgId, param, nCtrlPtr);
    }

    @Override
    public void SetCont(String szCont)
    {
        super.SetCont(szCont);
        // Before InitView, mTextView is null, so only the base class stores the text; InitView
        // calls this method again later to display it.
        if(szCont!= null && mTextView != null)
        {
            //多行居左显示
            if(szCont.contains("\r\n") || szCont.contains("\\r\\n"))
            {
                // Literal backslash-r-backslash-n sequences, four characters each, become a single
                // newline; real CRLF pairs are kept as they are but still make the text align
                // left.
                szCont = szCont.replace("\\r\\n", "\n");
                mTextView.setGravity(Gravity.LEFT);
            }
            else
            {
                mTextView.setGravity(Gravity.CENTER);
            }

            // The conversion runs after the line-break handling and before the text is set on the
            // view.
            szCont = myApp.ConvertJT2FT(szCont);
            mTextView.setText(szCont);
            mTextView.setTop(100);
        }
    }

    @Override
    public void ExitView()
    {
        super.ExitView();

        // Only a dialog with id 8193 sends this extra notification on exit, and only when an owner
        // view is set; the base ExitView runs first.
        if(mDialogId == 8193 && mOwnerView !=null){
            mOwnerView.SendNotify(1342177313, 0, 0, 0);
        }
    }
}
