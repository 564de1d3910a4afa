/*
 * Shows a two-tab toggle with fixed starting labels in a horizontal layout. SetClickStat colours
 * the chosen tab's text as selected and swaps the layout background to a left or right image. A
 * click runs SetClickStat first and then informs the registered listener with the tab's id. No tab
 * is marked until SetClickStat is first called.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.javaControl.tdxTextView;

public class TopbarTabBtn {
    public final static int   TOPBARTAB_LEFTID   = 1;
    public final static int   TOPBARTAB_RIGHTID  = 2;

    private     Context       mContext;
    private     App           myApp;
    private     LinearLayout  mLayout;
    private     tdxTextView   mLeftBtn;
    private     tdxTextView   mRightBtn;

    /**
     * Static, so every construction reloads these colours for all instances.
     */
    protected   static int    mClr_SelTxt = Color.BLUE;
    protected   static int    mClr_UnSelTxt = Color.BLUE;

    protected   TopbarTabClickListener mTabClickListener;

    public TopbarTabBtn(Context context){
        mContext = context;
        myApp = (App)context.getApplicationContext();
        LoadXtColorSet();

        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);

        mLeftBtn = new tdxTextView(context, 1);
        mRightBtn = new tdxTextView(context, 1);

        // Both buttons share one params object with equal weight, so they split the row evenly.
        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_btn.weight = 1;

        mLeftBtn.SetCommboxFlag(true);
        // Labels pass through ConvertJT2FT here, while SetTabText sets its text exactly as given.
        mLeftBtn.setText(myApp.ConvertJT2FT("自选"));
        mLeftBtn.setTextSize(myApp.GetFontSize1080(
                myApp.GetTdxSizeSetV2().GetTopBarFontInfo("FontLabel")));
        mLeftBtn.setLayoutParams(LP_btn);
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetClickStat(TOPBARTAB_LEFTID);
                if(mTabClickListener != null) mTabClickListener.onClickTabBtn(TOPBARTAB_LEFTID);
            }
        });

        mRightBtn.SetCommboxFlag(true);
        mRightBtn.setText(myApp.ConvertJT2FT("市场"));
        mRightBtn.setTextSize(myApp.GetFontSize1080(
                myApp.GetTdxSizeSetV2().GetTopBarFontInfo("FontLabel")));
        mRightBtn.setLayoutParams(LP_btn);
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetClickStat(TOPBARTAB_RIGHTID);
                if(mTabClickListener != null) mTabClickListener.onClickTabBtn(TOPBARTAB_RIGHTID);
            }
        });

        mLayout.addView(mLeftBtn);
        mLayout.addView(mRightBtn);
    }

    protected void LoadXtColorSet(){
        mClr_SelTxt = myApp.GetTdxColorSetV2().GetTopBarColor("BtnTxtColor_Sel");
        mClr_UnSelTxt = myApp.GetTdxColorSetV2().GetTopBarColor("BtnTxtColor");
    }

    public View GetShowView(){
        return mLayout;
    }

    /**
     * A null argument leaves that tab's label unchanged.
     */
    public void SetTabText(String strLeftTxt, String strRightTxt){
        if(strLeftTxt != null) mLeftBtn.setText(strLeftTxt);
        if(strRightTxt != null) mRightBtn.setText(strRightTxt);
    }

    /**
     * Any value other than TOPBARTAB_LEFTID, including unknown ones, selects the right tab.
     */
    public void SetClickStat(int nStat){
        if(nStat == TOPBARTAB_LEFTID){
            mLeftBtn.setTextColor(mClr_SelTxt);
            mRightBtn.setTextColor(mClr_UnSelTxt);
            mLayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbartab_left"));
        }else{
            mRightBtn.setTextColor(mClr_SelTxt);
            mLeftBtn.setTextColor(mClr_UnSelTxt);
            mLayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_tobartab_right"));
        }
    }

    public void SetTopBarTabClickListener(TopbarTabClickListener l){ mTabClickListener = l; }

    public interface TopbarTabClickListener{
        void onClickTabBtn(int nBtnNo);
    }
}
