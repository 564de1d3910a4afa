/*
 * Builds a horizontal row of segment buttons, one per child of a frame-section item, and tracks
 * which segment is highlighted. Selection changes the text colour and picks a left, middle or
 * right background in its selected or unselected form. A click selects the segment, tells the
 * registered listener and sends a notification carrying the index to the item's related view. A
 * non-section item whose parent is the current section only moves the highlight, and ResetView
 * reapplies colours and backgrounds in place.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

public class TopBarFrameSec
{
    private Context           mContext;
    private App               myApp;

    private LinearLayout      mLayout;

    private ArrayList<tdxTextView> mListView;
    private TopBarFrameSecListener mTopBarFrameSecListener;

    private tdxItemInfo       mTdxItemInfo;

    private int               mTxtColLbSel = 0;
    private int               mTxtColLbUnSel = 0;

    private int               mColLbSel = 0;
    private int               mColLbUnSel = 0;
    /**
     * Index into mListView of the highlighted segment. It is reset to 0 whenever the row is
     * rebuilt.
     */
    private int               mCurSelNo = 0;

    /**
     * End segments have their own drawable names, separate from the middle ones.
     */
    private String    BKG_MidSel = "bkg_FrameSec_MidSel";
    private String    BKG_MidUnSel = "bkg_FrameSec_MidUnSel";
    private String    BKG_RightSel = "bkg_FrameSec_RightSel.9";
    private String    BKG_RightUnSel = "bkg_FrameSec_RightUnSel.9";
    private String    BKG_LeftSel = "bkg_FrameSec_LeftSel.9";
    private String    BKG_LeftUnSel = "bkg_FrameSec_LeftUnSel.9";

    public TopBarFrameSec(Context context) {
        mContext = context;
        myApp = (App) mContext.getApplicationContext();
        mListView = new ArrayList<>();

        InitColor();    //初始化颜色配置

        // An empty layout is returned until a section item is given.
        mLayout = new LinearLayout(mContext);
    }

    public View GetTopFrameSec(tdxItemInfo theItemInfo)
    {
        if(theItemInfo == null) return mLayout;
        if(!theItemInfo.IsFrameSecView()) {
            // A child of the current section keeps the existing row and only moves the highlight
            // to that child's index. Other non-section items get the row back unchanged.
            if(mTdxItemInfo != null && mTdxItemInfo == theItemInfo.mParantItemInfo){
                int nNo = mTdxItemInfo.FindChildItemNo(theItemInfo.mstrID);
                if(nNo >= 0) SetScrollPos(nNo);
            }
            return mLayout;
        }
        mTdxItemInfo = theItemInfo;
        mCurSelNo = 0;
        mListView.removeAll(mListView);

        // Each rebuild creates a new layout, and the old views leave mListView, so a previously
        // returned row is no longer updated.
        mLayout = new LinearLayout(mContext);

        // With no children, an empty row comes back, but mTdxItemInfo still points at this item.
        if(mTdxItemInfo == null || !mTdxItemInfo.IsFrameSecView()
                || mTdxItemInfo.mChildList == null || mTdxItemInfo.mChildList.size() == 0 ) return mLayout;

        // Height is 40 scaled by the vertical rate, and equal weights share the width among the
        // segments.
        LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, (int)(40*myApp.GetVRate()));
        LP_Child.weight = 1;

        int  nChildNum = mTdxItemInfo.mChildList.size();

        for(int i=0;i<nChildNum;i++) {
            tdxItemInfo  theChildItem = mTdxItemInfo.mChildList.get(i);
            tdxTextView  theTextView = new tdxTextView(mContext, 1);
            // The index doubles as the view id, so the click handler knows which segment was
            // pressed.
            theTextView.setId(i);
            theTextView.SetCommboxFlag(true);
            theTextView.setTextSize((int) myApp.GetFontSize1080(
                    myApp.GetTdxSizeSetV2().GetTopBarFontInfo("FontEdit")));
            theTextView.setText(myApp.ConvertJT2FT(theChildItem.mstrTitle));

            if(i == mCurSelNo) theTextView.setTextColor(mTxtColLbSel);
            else theTextView.setTextColor(mTxtColLbUnSel);

            // For three children, index 0 takes the left background, 1 the middle one and 2 the
            // right one; index 0 starts selected.
            theTextView.setBackgroundDrawable(myApp.GetResDrawable(GetBkgName(i, nChildNum)));

            theTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int nNo = v.getId();
                    SetScrollPos(nNo);
                    if(mTopBarFrameSecListener != null) mTopBarFrameSecListener.OnClickBtn(nNo);
                    if(mTdxItemInfo.mRelativeViewBase != null) mTdxItemInfo.mRelativeViewBase.SendNotify
                            (1342177427, nNo, 0, 0);
                }
            });
            mListView.add(theTextView);
            mLayout.addView(theTextView, LP_Child);
        }
        return mLayout;
    }

    /**
     * Out-of-range indexes give an empty name. With a single child, index 0 is tested first and
     * gets the left background.
     */
    protected String GetBkgName(int nNo, int nMax) {
        if(nNo < 0 || nNo >= nMax) return "";
        if(nNo == 0)
            return (nNo == mCurSelNo) ? BKG_LeftSel : BKG_LeftUnSel;
        else if(nNo == nMax - 1)
            return (nNo == mCurSelNo) ? BKG_RightSel : BKG_RightUnSel;
        else
            return (nNo == mCurSelNo) ? BKG_MidSel : BKG_MidUnSel;
    }

    public void SetScrollPos(int nPos){
        int nNum = mListView.size();
        if (nPos < 0 || nPos >= nNum) return;
        // Selecting the current index does nothing. mCurSelNo changes before the old segment's
        // background is looked up, so GetBkgName returns the unselected name for it.
        if(mCurSelNo != nPos) {
            tdxTextView theCurTextView = mListView.get(mCurSelNo);
            theCurTextView.setTextColor(mTxtColLbUnSel);
            int nOldPos = mCurSelNo;
            mCurSelNo = nPos;
            theCurTextView.setBackgroundDrawable(myApp.GetResDrawable(GetBkgName(nOldPos, nNum)));

            theCurTextView = mListView.get(mCurSelNo);
            theCurTextView.setTextColor(mTxtColLbSel);
            theCurTextView.setBackgroundDrawable(myApp.GetResDrawable(GetBkgName(mCurSelNo, nNum)));
        }
    }

    /**
     * Called by the constructor and by ResetView, so colour changes take effect only after
     * ResetView.
     */
    public void InitColor(){
        mTxtColLbSel     = myApp.GetTdxColorSetV2().GetTopBarColor("BtnTxtColor_Sel");
        mTxtColLbUnSel   = myApp.GetTdxColorSetV2().GetTopBarColor("BtnTxtColor");

        mColLbSel       = myApp.GetTdxColorSetV2().GetGgBarColor("BtnbackColor_Sel");
        mColLbUnSel     = myApp.GetTdxColorSetV2().GetGgBarColor("BtnbackColor");
    }

    public void ResetView(){

        InitColor();

        int nSize = mListView.size();
        // Backgrounds and text colours are recomputed for every segment from the current
        // selection.
        for(int i=0;i<nSize;i++)  {
            tdxTextView theTextView = mListView.get(i);
            theTextView.setBackgroundDrawable(myApp.GetResDrawable(GetBkgName(i, nSize)));
            if(i == mCurSelNo) theTextView.setTextColor(mTxtColLbSel);
            else theTextView.setTextColor(mTxtColLbUnSel);
        }
    }

    public void SetTopBarFrameSecListener(TopBarFrameSecListener l){
        mTopBarFrameSecListener = l;
    }

    public interface TopBarFrameSecListener{
        void OnClickBtn(int nBtnNo);
    }
}
