/*
 * Builds a choice dialog that shows a JSON array of strings as a tappable list, with an optional
 * title bar above and up to two buttons below. SetListCont parses the text into mJsonList, which
 * the inner adapter reads each time a row is requested. InitView reads the title, button texts,
 * colours and sizes from the base once while building the views, so those must be set before it
 * runs. Tapping a row reports its index to the registered listener and then cancels the dialog.
 * The control whose ID is mViewType plus 2 also cancels it through onNotify.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxTextView;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxListChoiceDialog extends UIDialogBase {
    private ChoiceListAdapter mChoiceListAdapter;
    private JSONArray mJsonList;
    private ListView mListView;
    private tdxListAdapter.OnTdxListViewListener mTdxListViewListener;
    /**
     * Row height in pixels, set by InitView; it stays 0 until InitView has run.
     */
    private int mItemHeight = 0;

    public tdxListChoiceDialog(Context context) {
        super(context);
    }

    /**
     * On malformed text the list becomes null, which the adapter treats as zero rows. For example,
     * ["A","B"] gives two rows.
     */
    @Override public void SetListCont(String szJsonListStr) {
        try {
            mJsonList = new JSONArray(szJsonListStr);
        }catch (JSONException e) {
            mJsonList = null;
            e.printStackTrace();
        }
    }


    @Override public View InitView (Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mHandler = ahandler;

        RelativeLayout layoutRoot = new RelativeLayout(context);
        SetShowView(layoutRoot);

        float fVRate = myApp.GetVRate();
        // Scaled and truncated: an edge of 40 at rate 1.5 gives 60 pixels.
        mItemHeight = (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("Height") * fVRate);

        // Fixed IDs let the RelativeLayout rules refer to each section. The middle section is kept
        // below the top bar and above the bottom bar, and both bars are mTitleHigh tall.
        final int LISTDIALOG_TOP = 0x1001;
        final int LISTDIALOG_VIEW = 0x1002;
        final int LISTDIALOG_BOTTOM = 0x1003;
        RelativeLayout layoutTop = new RelativeLayout(context);
        RelativeLayout layoutView = new RelativeLayout(context);
        RelativeLayout layoutBottom = new RelativeLayout(context);
        RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, mTitleHigh);
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, mTitleHigh);
        layoutTop.setId(LISTDIALOG_TOP);
        layoutTop.setLayoutParams(LP_Top);
        layoutView.setId(LISTDIALOG_VIEW);
        layoutView.setLayoutParams(LP_View);
        layoutView.setBackgroundColor(mClrContBackGroud);
        layoutBottom.setId(LISTDIALOG_BOTTOM);
        layoutBottom.setLayoutParams(LP_Bottom);

        LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP,
                RelativeLayout.TRUE);
        LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
        LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
        LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                RelativeLayout.TRUE);
        // Insets the list area inside the space left between the two bars.
        LP_View.setMargins(myApp.GetMarginLeft(), myApp.GetMarginTop() ,myApp.GetMarginRight(), myApp.GetMarginButtom());

        layoutRoot.addView(layoutTop);
        layoutRoot.addView(layoutView);
        layoutRoot.addView(layoutBottom);

        // One shared set of params makes the button row, the list and the title each fill their
        // parent.
        LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout layoutBtn = new LinearLayout(context);
        layoutBtn.setGravity(Gravity.CENTER);
        layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
        layoutBtn.setLayoutParams(LP);

        mChoiceListAdapter = new ChoiceListAdapter();
        mListView = new ListView(context);
        mListView.setAdapter(mChoiceListAdapter);
        mListView.setLayoutParams(LP);
        mListView.setFadingEdgeLength(0);
        mListView.setDivider(new ColorDrawable(myApp.GetTdxColorSetV2().GetMsgBoxColor("DivideColor3")));
        // Truncated to whole pixels, so at a rate below 1.0 the divider height becomes 0.
        mListView.setDividerHeight((int)(1 * fVRate));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is optional, but the dialog is cancelled after every tap either
                // way.
                if(mTdxListViewListener != null)
                {
                    mTdxListViewListener.OnListViewClick(position);
                }
                mDialog.cancel();
            }
        });
        // The top bar keeps its mTitleHigh height even when no title is added.
        if (mszTitle != null) {
            CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(context);
            // Control IDs are offset from mViewType: title +3, negative +2, positive +1. onNotify
            // subtracts mViewType to tell them apart.
            ctrlDlgTitle.InitControl(mViewType + 3, nNativeViewPtr, ahandler, context, this);
            ctrlDlgTitle.setLayoutParams(LP);
            ctrlDlgTitle.setText(mszTitle);
            ctrlDlgTitle.SetTextColor(mClrTitle);
            layoutTop.addView(ctrlDlgTitle);
        }

        if (mszPositiveBtn != null ||
                mszNegativeBtn != null) {
            myApp.GetMarginLeft();
            // 按钮之间空隙
            int nSpace = 0;
            // 按钮尺寸
            int nBtnWidth = mDialogWidth/2;
            int nBtnHeight = (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("ButtonHeight") * fVRate);
            // 取消按钮
            if (mszNegativeBtn != null) {
                CTRLButton ctrlNegativeBtn = new CTRLButton(context);
                ctrlNegativeBtn.InitControl(mViewType + 2, nNativeViewPtr, ahandler, context, this);
                ctrlNegativeBtn.SetFont(0);
                ctrlNegativeBtn.setText(mszNegativeBtn);
                LinearLayout.LayoutParams LP_Btn;
                // With two buttons each is half-width with a left or right background; a lone
                // button fills the row with the full background.
                if (mszPositiveBtn != null) {
                    LP_Btn = new LinearLayout.LayoutParams(nBtnWidth,nBtnHeight);
                    ctrlNegativeBtn.SetResName("btn_dialog_left","btn_dialog_left");
                } else {
                    LP_Btn = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,nBtnHeight);
                    ctrlNegativeBtn.SetResName("btn_dialog_full","btn_dialog_full");
                }
                ctrlNegativeBtn.SetTextColor(mNegativeBtnTxtColor);
                LP_Btn.setMargins(0,(int)(0 * fVRate), nSpace, 0);
                ctrlNegativeBtn.setLayoutParams(LP_Btn);
                layoutBtn.addView(ctrlNegativeBtn);
            }


            // 确定按钮
            if (mszPositiveBtn != null) {
                CTRLButton ctrlPositiveBtn = new CTRLButton(context);
                ctrlPositiveBtn.InitControl(mViewType + 1, nNativeViewPtr, ahandler, context, this);
                ctrlPositiveBtn.SetFont(0);
                ctrlPositiveBtn.setText(mszPositiveBtn);
                LinearLayout.LayoutParams LP_Btn;
                if (mszNegativeBtn != null) {
                    LP_Btn = new LinearLayout.LayoutParams(nBtnWidth,nBtnHeight);
                    ctrlPositiveBtn.SetResName("btn_dialog_right","btn_dialog_right");
                } else {
                    LP_Btn = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,nBtnHeight);
                    ctrlPositiveBtn.SetResName("btn_dialog_full","btn_dialog_full");
                }
                ctrlPositiveBtn.SetTextColor(mPositiveBtnTxtColor);
                LP_Btn.setMargins(nSpace,(int)(0 * fVRate), 0, 0);
                ctrlPositiveBtn.setLayoutParams(LP_Btn);
                layoutBtn.addView(ctrlPositiveBtn);
            }
            // The list and the button row are attached, and the root background is set, only
            // within this branch.
            layoutView.addView(mListView);
            layoutBottom.addView(layoutBtn);
            layoutRoot.setBackgroundDrawable(myApp.GetResDrawable("bkg_dialog"));
        }
        return layoutRoot;
    }


    @Override public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID) {
            // For this message the sender is found by its hash code, and its offset from mViewType
            // picks the action.
            case 268435459:
                baseContrlView aCtrl = GetControlByHashCode(nCtrlPtr);
                // For example, mViewType 100 and control ID 102 give 2, the negative button, which
                // cancels before the base handles the message.
                int nCtrlID = aCtrl.getCtrlID() - mViewType;
                switch (nCtrlID){
                    case 2:
                        mDialog.cancel();
                        return super.onNotify(nMsgID, param, nCtrlPtr);
                    default:
                        return super.onNotify(nMsgID, param, nCtrlPtr);
                }
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }


    /**
     * getItem and getItemId return placeholders; rows read mJsonList directly by position.
     */
    private class ChoiceListAdapter extends BaseAdapter  {
        public int getCount() {
            // Zero rows when parsing failed or no list was set.
            return mJsonList == null ? 0 : mJsonList.length();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * A new row is built on every call and convertView is not reused. If the entry can't be
         * read as a string, the error is logged and the row has no text.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout layout = new LinearLayout(mContext);
            tdxTextView theTextView = new tdxTextView(mContext, 1);
            theTextView.SetCommboxFlag(true);
            theTextView.setGravity(Gravity.CENTER);
            theTextView.setTag(position);
            try {
                theTextView.setText(mJsonList.getString(position));
            }catch (JSONException e) {
                e.printStackTrace();
            }
            theTextView.setTextColor(Color.rgb(38, 38, 38));
            theTextView.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
            theTextView.setLayoutParams(LP_childlayout);
            // The grey outer layout sits behind the white text view.
            layout.setBackgroundColor(Color.rgb(128, 128, 128));
            layout.addView(theTextView);

            return layout;
        }
    }

    /**
     * Passing null disables the row callback; rows still cancel the dialog.
     */
    @Override public void SetTdxListViewListener(tdxListAdapter.OnTdxListViewListener l) {
        this.mTdxListViewListener = l;
    }
}
