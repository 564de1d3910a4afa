/*
 * Builds a vertical stack of three text rows whose sizes come from font settings. The constructor
 * loads the three font settings first, because each row reads its text size from them as it is
 * created. The rows then go into the layout and into a list in the same top-to-bottom order.
 * SetText and SetTextColor therefore address them by index 0, 1 and 2. Callers attach the layout
 * returned by GetShowView.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

public class mobileZsZxgZs {
    //*********************************************************************************************
    private Context mContext;
    private App myApp;
    //*********************************************************************************************
    private tdxSizeSetV2.tdxFontInfo mFont_ZxgZstZqmc;
    private tdxSizeSetV2.tdxFontInfo mFont_ZxgZstXj;
    private tdxSizeSetV2.tdxFontInfo mFont_ZxgZstZdf;
    //*********************************************************************************************
    private LinearLayout mLayout;
    private tdxTextView mTxtRow1;
    private tdxTextView mTxtRow2;
    private tdxTextView mTxtRow3;
    //*********************************************************************************************
    private ArrayList<tdxTextView> mListTxt;
    //*********************************************************************************************
    public mobileZsZxgZs(Context context){
        mContext = context;
        // The cast requires the application context to be App; any other class throws
        // ClassCastException here.
        myApp =(App)mContext.getApplicationContext();
        //=================================================================================================
        LoadXtFontAndEdgeSet();
        //=================================================================================================
        mListTxt = new ArrayList<tdxTextView>();
        //=================================================================================================
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        //=================================================================================================
        LinearLayout.LayoutParams LP_Row1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // All three rows ask for MATCH_PARENT height and share the stack through weights of 0.98,
        // 1.0 and 0.95, so their heights differ only slightly.
        LP_Row1.weight = 0.98f;
        mTxtRow1 = new tdxTextView(mContext,1);
        mTxtRow1.setTextSize(myApp.GetFontSize1080(mFont_ZxgZstZqmc));
        // Row 1 text sits at its bottom and row 3 text at its top, which draws the three lines
        // toward the middle of the stack.
        mTxtRow1.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //=================================================================================================
        LinearLayout.LayoutParams LP_Row2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_Row2.weight = 1.0f;
        mTxtRow2 = new tdxTextView(mContext,1);
        // Only the middle row gets a custom typeface. It shares the _ASCII size variant with row
        // 3, while row 1 uses GetFontSize1080.
        mTxtRow2.setTypeface(myApp.GetFontFace(10));
        mTxtRow2.setTextSize(myApp.GetFontSize1080_ASCII(mFont_ZxgZstXj));
        // The negative top padding moves the middle text up by one VRate unit, e.g. -2 px at a
        // VRate of 2.
        mTxtRow2.setPadding(0,(int)(-1.0f*myApp.GetVRate()),0,0);
        //=================================================================================================
        LinearLayout.LayoutParams LP_Row3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_Row3.weight = 0.95f;
        mTxtRow3 = new tdxTextView(mContext,1);
        mTxtRow3.setTextSize(myApp.GetFontSize1080_ASCII(mFont_ZxgZstZdf));
        mTxtRow3.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        //=================================================================================================
        mLayout.addView(mTxtRow1,LP_Row1);
        mLayout.addView(mTxtRow2,LP_Row2);
        mLayout.addView(mTxtRow3,LP_Row3);
        //=================================================================================================
        mListTxt.add(mTxtRow1);
        mListTxt.add(mTxtRow2);
        mListTxt.add(mTxtRow3);
    }
    //*********************************************************************************************
    protected void  LoadXtFontAndEdgeSet(){
        // This runs from the constructor before any row exists, so an override must still set all
        // three fields, which are read right after. The three keys feed rows 1, 2 and 3 in that
        // order.
        mFont_ZxgZstZqmc = myApp.GetTdxSizeSetV2().GetZXZSFontInfo("FontName");
        mFont_ZxgZstXj = myApp.GetTdxSizeSetV2().GetZXZSFontInfo("FontPrice");
        mFont_ZxgZstZdf = myApp.GetTdxSizeSetV2().GetZXZSFontInfo("FontUpDown");
    }
    //*********************************************************************************************
    public void SetTextColor(int nRowNo,int nColor){
        // nRowNo must be 0 to 2; any other value makes ArrayList.get throw
        // IndexOutOfBoundsException rather than being ignored.
        tdxTextView theTextView = mListTxt.get(nRowNo);
        if(theTextView != null){
            theTextView.setTextColor(nColor);
        }
    }
    //*********************************************************************************************
    public void SetText(int nRowNo,String szTxt){
        // Same index rule as SetTextColor; the string is shown exactly as given, with no
        // formatting.
        tdxTextView theTextView = mListTxt.get(nRowNo);
        if(theTextView != null){
            theTextView.setText(szTxt);
        }
    }
    //*********************************************************************************************
    public View GetShowView(){
        // Returns the same layout each call, so it should be attached to only one parent.
        return mLayout;
    }
}
