/*
 * Builds a settings row with, from right to left, a switch-styled CheckBox, a short flag label, an
 * editable text box and a caption filling the remaining width, all inside a RelativeLayout
 * returned by GetShowView. The View subclass only holds these parts, and the caller must add that
 * layout to its own hierarchy. A tap on the switch swaps its image and reports the new state to
 * the owning UIViewBase through SendNotify with this holder's id, whereas SetChecked changes state
 * without notifying. The Handler and owner view are passed on only to the tdxEditText.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxEditText;

//带编辑框的checkbox自定义控件
public class tdxEditCheckBox extends View  {
    private App myApp = null;
    private Context mContext = null;
    /**
     * Receives the state notifications sent when the switch is tapped, and is also handed to the
     * edit box.
     */
    private UIViewBase mOwnerView = null;
    private RelativeLayout mLayout = null;
    private TextView mTextView = null;
    private tdxEditText mEditView = null;
    private TextView mFlagView = null;
    private CheckBox mCheckbox = null;

    public tdxEditCheckBox(final Handler handler,Context context, UIViewBase aView) {
        super(context);
        mContext = context;
        myApp = (App) mContext.getApplicationContext();
        mOwnerView = aView;

        mLayout = new RelativeLayout(mContext);
        // Pixel inset used as the caption's left margin and the switch's right margin.
        int nEdge = (int)(myApp.GetTdxSizeSetV2().GetSettingLeft2Edge("Edge")*myApp.GetVRate());
        // Pixel font size; TextViews get it through GetTextSize, while the edit box receives it
        // unconverted.
        float nFontFunc = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSettingEdge("FontFunc"));
        RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_textlayout.setMargins(
                (int)(nEdge),
                (int)(0*myApp.GetVRate()),
                (int)(0*myApp.GetVRate()),
                (int)(0*myApp.GetVRate()));

        // The edit box is 170 units wide scaled by GetVRate; its 8-unit top and bottom margins
        // leave it inset within the row height.
        RelativeLayout.LayoutParams LP_editlayout = new RelativeLayout.LayoutParams(
                (int)(170*myApp.GetVRate()),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_editlayout.setMargins(
                (int)(0*myApp.GetVRate()),
                (int)(8*myApp.GetVRate()),
                (int)(0*myApp.GetVRate()),
                (int)(8*myApp.GetVRate()));

        RelativeLayout.LayoutParams LP_flaglayout = new RelativeLayout.LayoutParams(
                (int)(50*myApp.GetVRate()),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_flaglayout.setMargins(
                (int)(8*myApp.GetVRate()),
                (int)(0*myApp.GetVRate()),
                (int)(0*myApp.GetVRate()),
                (int)(0*myApp.GetVRate()));

        RelativeLayout.LayoutParams LP_Bntlayout = new RelativeLayout.LayoutParams(
                (int)(74*myApp.GetVRate()),
                (int)(53*myApp.GetVRate()));
        LP_Bntlayout.setMargins(
                (int)(0*myApp.GetVRate()),
                (int)(0*myApp.GetVRate()),
                (int)(nEdge),
                (int)(0*myApp.GetVRate()));

        mTextView = new TextView(context);
        mTextView.setId(1);
        mTextView.setGravity(Gravity.LEFT);
        // This call replaces the LEFT gravity set above, so the final gravity is CENTER_VERTICAL.
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        mTextView.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
        mTextView.setTextSize(GetTextSize(nFontFunc));
        mTextView.setText("");
        // setLayoutParams stores this params object; the rules added to it later still apply
        // because addView without params keeps the child's existing ones.
        mTextView.setLayoutParams(LP_textlayout);

        // The edit box gets the owner view and Handler passed to this constructor.
        mEditView = new tdxEditText(context, aView, handler);
        mEditView.setId(2);
        mEditView.setTextSize(nFontFunc);
        mEditView.setHint("");
        mEditView.setText("");
        mEditView.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
        mEditView.setHintTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
        mEditView.SetTdxType(5);
        // Its own background is cleared before the image is applied on the next line.
        mEditView.SetNoBackGround();
        mEditView.setBackgroundDrawable(myApp.GetResDrawable("subscribe_editview"));
        mEditView.setLayoutParams(LP_editlayout);

        mFlagView = new TextView(context);
        mFlagView.setId(3);
        mFlagView.setGravity(Gravity.RIGHT);
        // Replaces the RIGHT gravity from the previous line, leaving CENTER_VERTICAL.
        mFlagView.setGravity(Gravity.CENTER_VERTICAL);
        mFlagView.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
        mFlagView.setTextSize(GetTextSize(nFontFunc));
        mFlagView.setText("");
        mFlagView.setLayoutParams(LP_flaglayout);

        mCheckbox = new CheckBox(mContext);
        mCheckbox.setId(4);
        mCheckbox.setChecked(false);
        // A transparent button drawable hides the stock check mark so only the background image
        // shows state.
        mCheckbox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        mCheckbox.setBackgroundDrawable(myApp.GetResDrawable("switch_off"));
        mCheckbox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知所属视图选中状态变化
                if(mCheckbox.isChecked() == false)
                {
                    mCheckbox.setBackgroundDrawable(myApp.GetResDrawable("switch_off"));
                    // getId() here is the outer holder's id, since OnClickListener has no such
                    // method; the third argument is 0 for off and 1 for on.
                    mOwnerView.SendNotify(1342177422, getId(), 0,  0);
                }
                else
                {
                    mCheckbox.setBackgroundDrawable(myApp.GetResDrawable("switch_on"));
                    mOwnerView.SendNotify(1342177422, getId(), 1,  0);
                }
            }
        });

        LP_Bntlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LP_Bntlayout.addRule(RelativeLayout.CENTER_VERTICAL);
        // Chain of rules: the switch is pinned right, the flag sits left of the switch, the edit
        // box left of the flag, and the caption takes what is left.
        LP_flaglayout.addRule(RelativeLayout.LEFT_OF,mCheckbox.getId());
        LP_editlayout.addRule(RelativeLayout.LEFT_OF,mFlagView.getId());
        LP_textlayout.addRule(RelativeLayout.LEFT_OF,mEditView.getId());
        // Only the switch is added with explicit params; the other three keep those set on them
        // earlier. RelativeLayout orders children by their rules, not by the order they are added.
        mLayout.addView(mCheckbox,LP_Bntlayout);
        mLayout.addView(mFlagView);
        mLayout.addView(mEditView);
        mLayout.addView(mTextView);
        // An empty listener makes the row clickable, so taps outside the inner views are consumed
        // here.
        mLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor1"));
    }

    public float GetTextSize(float size)
    {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float scale = dm.scaledDensity;
        // Converts pixels to sp: 30px with scaledDensity 3 gives 10sp, drawn at 30px.
        return (size)/scale*1;
    }

    public void SetFlagTxt(String szFlag)
    {
        if (mFlagView != null)
            mFlagView.setText(szFlag);
    }

    public void SetEditCheckBoxPriceTypeXsNum(int num)
    {
        if(mEditView!=null){
            // The number is handed unchanged to the edit box.
            mEditView.SetPriceTypeXsNum(num);
        }
    }

    public void SetFlagTxtColor(int color)
    {
        if (mFlagView != null)
            mFlagView.setTextColor(color);
    }

    public void SetText(String szTxt)
    {
        if (mTextView != null)
            mTextView.setText(szTxt);
    }

    public View GetShowView(){
        return mLayout;
    }

    public void SetChecked(boolean bCheck)
    {
        // Sets state and image directly, so no SendNotify is sent to the owner view.
        if (mCheckbox != null)
            if (bCheck == false)
            {
                mCheckbox.setChecked(false);
                mCheckbox.setBackgroundDrawable(myApp.GetResDrawable("switch_off"));
            }
            else
            {
                mCheckbox.setChecked(true);
                mCheckbox.setBackgroundDrawable(myApp.GetResDrawable("switch_on"));
            }
    }

    public void SetEditText(String szTxt)
    {
        if (mEditView != null)
            mEditView.setText(szTxt);
    }
    public String GetEditText(){
        // Returns the trimmed text of the edit box, or "0" when there is no edit box.
        return  mEditView != null ? mEditView.getText().toString().trim(): "0";
    }

    public boolean IsCheck(){
        // Reports unchecked when there is no CheckBox.
        return mCheckbox == null ? false: mCheckbox.isChecked();
    }
};
