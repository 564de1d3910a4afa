/*
 * Builds a numeric entry pad out of nested LinearLayouts: sixteen keys in four rows of four, sized
 * from the app's screen width and keyboard height. The class extends View, but the keys live in
 * the layout returned by GetView, and that layout is what callers must attach. Every key's click
 * runs through one path, OnKeyClick, which passes the key's view id to the owning UIViewBase with
 * a fixed message code. The owner decides what each key does, so the ids set here are the contract
 * between the pad and its owner.
 */
package softKeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControlV2.tdxButtonV2;

public class tdxJyWtJgNumKeyBoard extends View {
    //*********************************************************************************************
    private UIViewBase mOwnerView               = null;                             //所属VIEW
    private LinearLayout m_layout               = null;
    private LinearLayout m_layoutRow1           = null;
    private LinearLayout m_layoutRow2           = null;
    private LinearLayout m_layoutRow3           = null;
    private LinearLayout m_layoutRow4           = null;
    private App myApp                           = null;
    private float mFontSize                     = 0.0f;
    //*********************************************************************************************
    public tdxButton btn1;
    public tdxButton btn2;
    public tdxButton btn3;
    public tdxButton btn4;
    public tdxButton btn5;
    public tdxButton btn6;
    public tdxButton btn7;
    public tdxButton btn8;
    public tdxButton btn9;
    public tdxButton btn0;
    public tdxButton btnLShift;
    public tdxButton btnRShift;
    public tdxButtonV2 btndel;
    public tdxButtonV2 btnCancel;

    public tdxButton btnDone;
    public tdxButton btnPoint;
    public tdxButton btnChg;
    public tdxButton btnClean;
    //*********************************************************************************************
    public tdxJyWtJgNumKeyBoard(Context context,UIViewBase ViewOwner) {
        super(context);

        myApp = (App)context.getApplicationContext();
        // Digit and most function keys use 1.25 times the normal size as a float. The confirm key
        // alone uses the 1.2 factor below, truncated to int; e.g. a normal size of 15 gives 18.75
        // and 18.
        mFontSize = myApp.GetNormalSize()*1.25f;
        int nWzFontSize = (int)(myApp.GetNormalSize()*1.2f);

        mOwnerView = ViewOwner;
        LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 81 by 58 scaled size is overwritten a few lines below by the computed key width and
        // height.
        LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams((int)(myApp.GetHRate()*81),(int)(myApp.GetVRate()*58));

        // The margin goes on all four sides of every key and is truncated to int; e.g. a VRate of
        // 2 gives 7.3, stored as 7.
        int  nMargin = (int)(myApp.GetVRate()*3.65f);
        // Four keys per row use eight side margins, but ten are subtracted, so about two margins
        // of width stay unused. E.g. with width 1080 and margin 7, (1080 - 70) / 4 = 252, and the
        // row takes 4 * (252 + 14) = 1064 px, leaving 16.
        int  nKeyWidth = (myApp.GetWidth()-nMargin*10)/4;
        // Four rows with top and bottom margins use exactly eight margins, so the keys fill the
        // keyboard height up to integer rounding; e.g. height 640 and margin 7 give (640 - 56) / 4
        // = 146.
        int  nKeyHeight = (myApp.GetQuickJyKeyboardHeight()-nMargin*8)/4;

        // This one LayoutParams object is shared by all sixteen keys, so every key gets the same
        // size and margins, and changing it changes them all.
        LP_KeyBtn.width = nKeyWidth;
        LP_KeyBtn.height= nKeyHeight;
        LP_KeyBtn.setMargins(nMargin,nMargin,nMargin,nMargin);
        LP_KeyBtn.gravity = Gravity.CENTER;

        int nImageTopMargin = myApp.GetValueByVRate(10.5f);
        // The left value adds half the amount by which the key is wider than tall. Width minus
        // twice this value therefore equals height minus twice the top value. E.g. width 252,
        // height 146 and top 10 give 10 + 53 = 63, and 252 - 126 = 146 - 20 = 126.
        int nImageLeftMargin = nImageTopMargin+(LP_KeyBtn.width-LP_KeyBtn.height)/2;

        // One text colour is shared by every key except confirm, which uses white.
        int clrtxt = Color.rgb(0x26,0x26,0x26);
        btn1 = new tdxButton(context);
        btn1.setTypeface(Typeface.DEFAULT);
        btn1.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // A digit key's id is 0x30 plus its digit, which is the ASCII code of its character ('1'
        // is 49). The point key's 46 follows the same rule for '.'. The owner receives this
        // number, so it must not change.
        btn1.setId(0x30+1);
        btn1.setText("1");
        btn1.SetTextColor(clrtxt);
        btn1.setTextSize(mFontSize);
        btn1.SetFakeBoldText(true);
        // All keys share this forwarding body; the clicked button arrives as v and is identified
        // only by its id.
        btn1.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        OnKeyClick(v);
                                    }
                                }
        );


        btn2 = new tdxButton(context);
        btn2.setTypeface(Typeface.DEFAULT);
        btn2.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn2.setId(0x30+2);
        btn2.setText("2");
        btn2.SetTextColor(clrtxt);
        btn2.setTextSize(mFontSize);
        btn2.SetFakeBoldText(true);
        btn2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );

        btn3 = new tdxButton(context);
        btn3.setTypeface(Typeface.DEFAULT);
        btn3.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn3.setId(0x30+3);
        btn3.setText("3");
        btn3.SetTextColor(clrtxt);
        btn3.setTextSize(mFontSize);
        btn3.SetFakeBoldText(true);
        btn3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );


        btn4 = new tdxButton(context);
        btn4.setTypeface(Typeface.DEFAULT);
        btn4.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn4.setId(0x30+4);
        btn4.setText("4");
        btn4.SetTextColor(clrtxt);
        btn4.setTextSize(mFontSize);
        btn4.SetFakeBoldText(true);
        btn4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );

        btn5 = new tdxButton(context);
        btn5.setTypeface(Typeface.DEFAULT);
        btn5.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn5.setId(0x30+5);
        btn5.setText("5");
        btn5.SetTextColor(clrtxt);
        btn5.setTextSize(mFontSize);
        btn5.SetFakeBoldText(true);
        btn5.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );

        btn6 = new tdxButton(context);
        btn6.setTypeface(Typeface.DEFAULT);
        btn6.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn6.setId(0x30+6);
        btn6.setText("6");
        btn6.SetTextColor(clrtxt);
        btn6.setTextSize(mFontSize);
        btn6.SetFakeBoldText(true);
        btn6.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );

        btn7 = new tdxButton(context);
        btn7.setTypeface(Typeface.DEFAULT);
        btn7.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn7.setId(0x30+7);
        btn7.setText("7");
        btn7.SetTextColor(clrtxt);
        btn7.setTextSize(mFontSize);
        btn7.SetFakeBoldText(true);
        btn7.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );

        btn8 = new tdxButton(context);
        btn8.setTypeface(Typeface.DEFAULT);
        btn8.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn8.setId(0x30+8);
        btn8.setText("8");
        btn8.SetTextColor(clrtxt);
        btn8.setTextSize(mFontSize);
        btn8.SetFakeBoldText(true);
        btn8.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );


        btn9 = new tdxButton(context);
        btn9.setTypeface(Typeface.DEFAULT);
        btn9.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn9.setId(0x30+9);
        btn9.setText("9");
        btn9.SetTextColor(clrtxt);
        btn9.setTextSize(mFontSize);
        btn9.SetFakeBoldText(true);
        btn9.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );


        btn0 = new tdxButton(context);
        btn0.setTypeface(Typeface.DEFAULT);
        btn0.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn0.setId(0x30+0);
        btn0.setText("0");
        btn0.SetTextColor(clrtxt);
        btn0.setTextSize(mFontSize);
        btn0.SetFakeBoldText(true);
        btn0.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );


        btnLShift = new tdxButton(context);
        btnLShift.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // Ids from here on are fixed codes outside the digit range. Each must stay distinct and
        // match what the owner checks for.
        btnLShift.setId(0xA00001);
        btnLShift.setText(myApp.ConvertJT2FT("左移"));
        btnLShift.setTypeface(Typeface.DEFAULT);
        btnLShift.SetTextColor(clrtxt);
        btnLShift.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );


        btnRShift = new tdxButton(context);
        btnRShift.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btnRShift.setId(0xA00002);
        btnRShift.setText(myApp.ConvertJT2FT("右移"));
        btnRShift.setTypeface(Typeface.DEFAULT);
        btnRShift.SetTextColor(clrtxt);
        btnRShift.setTextSize(mFontSize);
        btnRShift.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );


        btndel = new tdxButtonV2(context);
        // The two tdxButtonV2 keys take a third resource name and the margins computed above,
        // passed as left, top, left, top; their text is empty.
        btndel.SetResName("btn_keyboard.9","btn_keyboard_p.9","btn_keyboard_del",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
        btndel.setId(0xA00003);
        btndel.setText(myApp.ConvertJT2FT(""));
        btndel.setTypeface(Typeface.DEFAULT);
        btndel.SetTextColor(clrtxt);
        btndel.setTextSize(mFontSize);
        btndel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );

        btnCancel = new tdxButtonV2(context);
        btnCancel.SetResName("btn_keyboard.9","btn_keyboard_p.9","btn_keyboard_hide",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
        btnCancel.setId(0xA00007);
        btnCancel.setText(myApp.ConvertJT2FT(""));
        btnCancel.setTypeface(Typeface.DEFAULT);
        btnCancel.SetTextColor(clrtxt);
        btnCancel.setTextSize(mFontSize);
        btnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );

        btnDone = new tdxButton(context);
        // Unlike the other keys, confirm uses its own pair of background resources, white text and
        // the int size computed at the start of the constructor.
        btnDone.SetResName("btn_keyboard_sure.9","btn_keyboard_sure_p.9");
        btnDone.setId(0xA00004);
        btnDone.setText(myApp.ConvertJT2FT("确定"));
        btnDone.setTypeface(Typeface.DEFAULT);
        btnDone.SetTextColor(Color.WHITE);
        btnDone.setTextSize(nWzFontSize);
        btnDone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );

        btnPoint = new tdxButton(context);
        btnPoint.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btnPoint.setId(46);
        btnPoint.setText(".");
        btnPoint.setTypeface(Typeface.DEFAULT);
        btnPoint.SetTextColor(clrtxt);
        btnPoint.setTextSize(mFontSize);
        btnPoint.SetFakeBoldText(true);
        btnPoint.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );


        btnChg = new tdxButton(context);
        btnChg.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btnChg.setId(0xFA0002);
        // The label reads 00, but the owner receives only this key's id, never its text.
        btnChg.setText("00");
        btnChg.setTypeface(Typeface.DEFAULT);
        btnChg.SetTextColor(clrtxt);
        btnChg.setTextSize(mFontSize);
        btnChg.SetFakeBoldText(true);
        btnChg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );

        btnClean = new tdxButton(context);
        btnClean.setText(myApp.ConvertJT2FT("清空"));
        btnClean.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btnClean.setId(0xA00009);
        btnClean.SetTextColor(clrtxt);
        btnClean.setTypeface(Typeface.DEFAULT);
        btnClean.setTextSize(mFontSize);
        btnClean.SetFakeBoldText(true);
        btnClean.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnKeyClick(v);
                }
            }
        );

        m_layout = new LinearLayout(context);
        // The background is the KEYBOARD_BKG constant of tdxKeyBoardView; it shows through the
        // margins around each key.
        m_layout.setBackgroundColor(tdxKeyBoardView.KEYBOARD_BKG);
        m_layout.setOrientation(LinearLayout.VERTICAL);

        m_layoutRow1 = new LinearLayout(context);
        m_layoutRow1.setOrientation(LinearLayout.HORIZONTAL);
        m_layoutRow2 = new LinearLayout(context);
        m_layoutRow2.setOrientation(LinearLayout.HORIZONTAL);
        m_layoutRow3 = new LinearLayout(context);
        m_layoutRow3.setOrientation(LinearLayout.HORIZONTAL);
        m_layoutRow4 = new LinearLayout(context);
        m_layoutRow4.setOrientation(LinearLayout.HORIZONTAL);

        // Digits fill the first three columns of rows 1 to 3 and function keys the fourth; row 4
        // holds 00, 0, point and confirm.
        m_layoutRow1.addView(btn1,LP_KeyBtn);
        m_layoutRow1.addView(btn2,LP_KeyBtn);
        m_layoutRow1.addView(btn3,LP_KeyBtn);
        m_layoutRow1.addView(btndel,LP_KeyBtn);

        m_layoutRow2.addView(btn4,LP_KeyBtn);
        m_layoutRow2.addView(btn5,LP_KeyBtn);
        m_layoutRow2.addView(btn6,LP_KeyBtn);
        m_layoutRow2.addView(btnClean,LP_KeyBtn);

        m_layoutRow3.addView(btn7,LP_KeyBtn);
        m_layoutRow3.addView(btn8,LP_KeyBtn);
        m_layoutRow3.addView(btn9,LP_KeyBtn);
        m_layoutRow3.addView(btnCancel,LP_KeyBtn);

        m_layoutRow4.addView(btnChg,LP_KeyBtn);
        m_layoutRow4.addView(btn0,LP_KeyBtn);
        m_layoutRow4.addView(btnPoint,LP_KeyBtn);
        m_layoutRow4.addView(btnDone,LP_KeyBtn);

        // Rows wrap their content, so the pad's height comes from key heights plus margins rather
        // than from a value set here.
        m_layout.addView(m_layoutRow1,LP_KeyBoard);
        m_layout.addView(m_layoutRow2,LP_KeyBoard);
        m_layout.addView(m_layoutRow3,LP_KeyBoard);
        m_layout.addView(m_layoutRow4,LP_KeyBoard);
    }
    //*********************************************************************************************
    public View GetView()
    {
        // Callers must attach this layout, not the View itself; the same instance is returned on
        // every call.
        return m_layout;
    }
    //*********************************************************************************************
    protected void OnKeyClick(View v)
    {
        // Every key sends the same message code; the key's id is the second argument and the last
        // two are always 0. A null owner is accepted by the constructor and only throws
        // NullPointerException here, on the first click. Being protected, this can be overridden
        // to reroute every key at once.
        mOwnerView.SendNotify(1342177316, v.getId(), 0, 0);
    }
}
