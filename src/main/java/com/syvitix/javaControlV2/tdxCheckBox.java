/*
 * Builds a labelled on/off switch row: a RelativeLayout holding a text label and a CheckBox whose
 * background image shows its state. The View subclass itself only owns these parts; callers must
 * place the layout returned by GetShowView in their hierarchy. The background and tag overrides
 * copy each value onto the inner views as well. A tap on the CheckBox swaps the switch image and
 * then calls the optional OnTdxCheckedChangedListener, while SetChecked changes state and image
 * without calling it.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

public class tdxCheckBox extends View {
    private App myApp = null;
    private Context mContext = null;
    private UIViewBase mOwnerView = null;
    /**
     * The view actually shown; it holds the label and the switch.
     */
    private RelativeLayout mLayout = null;
    private TextView mTextView = null;
    private CheckBox mCheckbox = null;

    public tdxCheckBox(Context context, UIViewBase aView) {
        super(context);
        mContext = context;
        myApp = (App) mContext.getApplicationContext();
        mOwnerView = aView;

        mLayout = new RelativeLayout(mContext);
        // Pixel gap used as the label's left margin and the switch's right margin, so both sides
        // share one edge inset.
        int nEdge = (int)(myApp.GetTdxSizeSetV2().GetSettingLeft2Edge("Edge")*myApp.GetVRate());
        // Font size in pixels; it goes through GetTextSize because TextView.setTextSize expects
        // sp.
        float nFontFunc = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSettingEdge("FontFunc"));
        RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_textlayout.setMargins(
                (int)(nEdge),
                (int)(0*myApp.GetVRate()),
                (int)(0*myApp.GetVRate()),
                (int)(0*myApp.GetVRate()));

        // Switch size is 74 by 53 scaled by GetVRate, matching the switch images.
        RelativeLayout.LayoutParams LP_Bntlayout = new RelativeLayout.LayoutParams(
                (int)(74*myApp.GetVRate()),
                (int)(53*myApp.GetVRate()));
        LP_Bntlayout.setMargins(
                (int)(0*myApp.GetVRate()),
                (int)(0*myApp.GetVRate()),
                (int)(nEdge),
                (int)(0*myApp.GetVRate()));

        mTextView = new TextView(context);
        // The ids let RelativeLayout rules refer to siblings; they only need to be unique within
        // mLayout.
        mTextView.setId(1);
        mTextView.setGravity(Gravity.LEFT);
        // This call replaces the gravity set just above, so the label ends up with CENTER_VERTICAL
        // gravity.
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        mTextView.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
        mTextView.setTextSize(GetTextSize(nFontFunc));
        mTextView.setText("");

        mCheckbox = new CheckBox(mContext);
        mCheckbox.setId(2);
        mCheckbox.setChecked(false);
        // A transparent button drawable hides the stock check mark, leaving the background image
        // as the only state display.
        mCheckbox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        mCheckbox.setBackgroundDrawable(myApp.GetResDrawable("switch_off"));
        mCheckbox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox toggles its checked state before calling this listener, so isChecked
                // already holds the new value here.
                if(mCheckbox.isChecked() == false)
                {
                    mCheckbox.setBackgroundDrawable(myApp.GetResDrawable("switch_off"));
                }
                else
                {
                    mCheckbox.setBackgroundDrawable(myApp.GetResDrawable("switch_on"));
                }
                    if (mOnTdxCheckedChangedListener != null)
                    {
                        // The listener receives the inner CheckBox, not this holder; the setTag
                        // override copies the tag onto it so the listener can tell rows apart.
                        mOnTdxCheckedChangedListener.OnCheckedChanged(v);
                    }

            }
        });

        LP_Bntlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LP_Bntlayout.addRule(RelativeLayout.CENTER_VERTICAL);
        // The label fills the width left of the switch, which is pinned to the right edge and
        // centred vertically.
        LP_textlayout.addRule(RelativeLayout.LEFT_OF,mCheckbox.getId());
        mLayout.addView(mCheckbox,LP_Bntlayout);
        mLayout.addView(mTextView,LP_textlayout);
        // An empty listener still makes the row clickable, so taps that miss the switch are
        // consumed by the row instead of reaching its parent.
        mLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor1"));
    }
    @Override
    public void setBackgroundColor(int color)
    {
        super.setBackgroundColor(color);
        // Applied to the shown layout as well, since this holder view is not the one placed on
        // screen.
        mLayout.setBackgroundColor(color);
    }
    @Override
    public void setBackgroundDrawable(Drawable background)
    {
        super.setBackgroundDrawable(background);
        mLayout.setBackgroundDrawable(background);
    }
    @Override
    public void setTag(Object tag)
    {
        super.setTag(tag);
        // Copied to the CheckBox because that is the view passed to OnTdxCheckedChangedListener.
        mCheckbox.setTag(tag);
    }

    public boolean IsChecked(){
        return mCheckbox.isChecked();
    }
    public float GetTextSize(float size)
    {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float scale = dm.scaledDensity;
        // Converts a pixel size to sp: 30px with scaledDensity 3 gives 10sp, which TextView then
        // draws at 30px.
        return (size)/scale*1;
    }

    public void SetText(String szTxt)
    {
        if (mTextView != null)
            mTextView.setText(szTxt);
    }

    public void SetTextSize(int nsize)
    {
        if (mTextView != null)
            mTextView.setTextSize(GetTextSize(nsize));
    }

    public void SetTextColor(int color)
    {
        if (mTextView != null)
            mTextView.setTextColor(color);
    }

    public void SetChecked(boolean bCheck)
    {
        // Changing the checked state in code does not run the click listener, so the callback is
        // not called from here.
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

    public View GetShowView(){
        // Callers must add this layout, not the holder, to their view tree.
        return mLayout;
    }

    private OnTdxCheckedChangedListener mOnTdxCheckedChangedListener = null;
    //声明接口 通过OnCheckedChanged返回
    public interface OnTdxCheckedChangedListener {
        void OnCheckedChanged(View v);
    }

    public void SetOnTdxCheckedChangedListener(OnTdxCheckedChangedListener l)
    {
        // Passing null removes the callback; clicks then only swap the image.
        mOnTdxCheckedChangedListener = l;
    }
};
