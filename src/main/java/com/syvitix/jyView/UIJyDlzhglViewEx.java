/*
 * Shows the logged-in trading accounts as a list, optionally narrowed by a login type passed in
 * bundle data, and lets a tap switch the current session and fund account. setBundleData resolves
 * mCurViewTdxBaseItemInfo, so it must run before InitView for the filter to take effect. InitView
 * picks the account list from the shared tdxJyInfo.mTdxJyInfoMan and CreateDlzhxxInfo flattens it
 * into one row per fund account. tdxJyDlzhglAdapter draws those rows and writes the selection back
 * to the same manager.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxV2QsTradeInfo;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

public class UIJyDlzhglViewEx extends UIViewBase{


    /**
     * Set by InitView from the manager and used only to build mJydlzhxxList.
     */
    protected ArrayList<tdxV2JyUserInfo> mCurDlzhList;//当前登录账户列表
    protected int mHeight_Cell=0;
    protected ListView mListView;
    protected float mfTxtSize =40;
    protected int mSelTextColor=0;
    protected int mUnSelTextColor = 0;
    protected tdxJyDlzhglAdapter mJyDlzhglAdapter;
    /**
     * Flattened rows the adapter reads directly; rebuilt by CreateDlzhxxInfo.
     */
    protected ArrayList<tdxJyDlzhxx> mJydlzhxxList = new ArrayList<tdxJyDlzhxx>();
    /**
     * Stays null unless setBundleData finds an item for the passed key; null means no filter.
     */
    protected tdxItemInfo mCurViewTdxBaseItemInfo = null;

    public UIJyDlzhglViewEx(Context context) {
        super(context);

        mHeight_Cell = (int) myApp.GetValueByVRate(50);
        mfTxtSize = myApp.GetFontSize1080(40);
        // The selected colour is opaque black and the unselected colour is the same black at alpha
        // 128, so only the current session's rows appear fully dark.
        mSelTextColor = Color.argb(255,0,0,0);
        mUnSelTextColor = Color.argb(128,0,0,0);
    }

    /**
     * 初始化界面头
     */
    @Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);

        // Choosing the argument: a missing item or an empty mstrPreIf gives -1, "#IFPtJyLogin#"
        // gives 0, "#IFXyJyLogin#" gives 1, and any other value falls back to -1.
        if(mCurViewTdxBaseItemInfo==null|| mCurViewTdxBaseItemInfo.mstrPreIf ==null
                ||mCurViewTdxBaseItemInfo.mstrPreIf.isEmpty())
        {
            mCurDlzhList = tdxJyInfo.mTdxJyInfoMan.GetJyDlzhList(-1);
        }
        else
        {
            if(mCurViewTdxBaseItemInfo.mstrPreIf.equals("#IFPtJyLogin#"))
            {
                mCurDlzhList = tdxJyInfo.mTdxJyInfoMan.GetJyDlzhList(0);
            }
            else if(mCurViewTdxBaseItemInfo.mstrPreIf.equals("#IFXyJyLogin#"))
            {
                mCurDlzhList = tdxJyInfo.mTdxJyInfoMan.GetJyDlzhList(1);
            }
            else
            {
                mCurDlzhList = tdxJyInfo.mTdxJyInfoMan.GetJyDlzhList(-1);
            }
        }
        // Rows are built before the adapter exists; the adapter reads mJydlzhxxList live, so it
        // sees them on first layout.
        CreateDlzhxxInfo(mCurDlzhList);

        mListView = new ListView(context);
        mJyDlzhglAdapter = new tdxJyDlzhglAdapter();
        SetShowView(mListView);
        mListView.setAdapter(mJyDlzhglAdapter);
        return mListView;
    }


    protected void CreateDlzhxxInfo(ArrayList<tdxV2JyUserInfo> theDlzhList)
    {
        // Clearing first keeps repeated calls from stacking rows. A null or empty input leaves the
        // list empty and the view blank.
        mJydlzhxxList.removeAll(mJydlzhxxList);
        if(theDlzhList==null || theDlzhList.size()==0)
        {
            return;
        }

        for (int i=0;i<theDlzhList.size();i++)
        {
            tdxV2JyUserInfo theV2JyUserInfo = theDlzhList.get(i);
            AddJyDlzhxxByJyUserInfo(theV2JyUserInfo);
        }
    }

    /**
     * Adds one row per fund account of the user; a null user adds nothing. With tdxId "1001" and
     * account "2002" the text is "1001(2002)". A user without accounts gets a single row "1001()"
     * whose mJyZjzhInfo is null.
     */
    protected void AddJyDlzhxxByJyUserInfo(tdxV2JyUserInfo theV2JyUserInfo)
    {
        if(theV2JyUserInfo==null)
            return;

        if(theV2JyUserInfo.mListZjzhInfo!=null && theV2JyUserInfo.mListZjzhInfo.size()>0)
        {
            for (int i=0;i<theV2JyUserInfo.mListZjzhInfo.size();i++)
            {
                tdxJyDlzhxx theJydlzhxx = new tdxJyDlzhxx();
                theJydlzhxx.mstrSessionName = theV2JyUserInfo.mstrSessionName;
                theJydlzhxx.mHosttype = theV2JyUserInfo.mHostType;
                theJydlzhxx.mstrQsName = theV2JyUserInfo.mCurQsTradeInfo.mstrQsTag;
                theJydlzhxx.mJyZjzhInfo = theV2JyUserInfo.mListZjzhInfo.get(i);
                theJydlzhxx.mstrZhxx = String.format("%s(%s)",theV2JyUserInfo.mstrTdxId,theV2JyUserInfo.mListZjzhInfo.get(i).szZjzh);
                mJydlzhxxList.add(theJydlzhxx);
            }

        }
        else
        {
            tdxJyDlzhxx theJydlzhxx = new tdxJyDlzhxx();
            theJydlzhxx.mHosttype = theV2JyUserInfo.mHostType;
            theJydlzhxx.mstrSessionName = theV2JyUserInfo.mstrSessionName;
            theJydlzhxx.mstrQsName = theV2JyUserInfo.mCurQsTradeInfo.mstrQsTag;
            theJydlzhxx.mstrZhxx = String.format("%s()",theV2JyUserInfo.mstrTdxId);
            theJydlzhxx.mJyZjzhInfo = null;
            mJydlzhxxList.add(theJydlzhxx);

        }
    }


    /*
         * 函数说明：设置模块数据
         * 输入参数：
         *     data - 数据内容
         * 输出参数：
         * 返回值：
        */
    @Override
    public void setBundleData(android.os.Bundle data) {
        super.setBundleData(data);
        if(data!=null)
        {
            // A missing or empty key leaves mCurViewTdxBaseItemInfo unchanged, and the lookup goes
            // through the frame V3 item table.
            String strKey = data.getString("logintypetdxItemInfo");
            if(strKey!=null&&!strKey.isEmpty())
            {
                mCurViewTdxBaseItemInfo = myApp.GetTdxFrameV3().FindTdxItemInfoByKey(strKey);
            }

        }

    }
    /**
     * One display row: broker tag, account text, the owning session, and the fund account to make
     * current when the row is tapped.
     */
    protected class tdxJyDlzhxx
    {
        public int mHosttype = 0;
        public String mstrQsName = "";
        public String mstrZhxx = "";
        public String mstrSessionName = "";
        public tdxV2JyUserInfo.JyZjzhInfo mJyZjzhInfo = null;
    }



    protected class tdxJyDlzhglAdapter extends BaseAdapter
    {

        @Override
        public int getCount() {
            return mJydlzhxxList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Views are rebuilt on every call and convertView is ignored.
            LinearLayout theLayout = new LinearLayout(mContext);
            theLayout.setOrientation(LinearLayout.HORIZONTAL);

            tdxZdyTextView theLxText = new tdxZdyTextView(mContext);
            theLxText.setTextColor(mUnSelTextColor);
            theLxText.setTextSize(mfTxtSize);

            tdxZdyTextView theQsNameText = new tdxZdyTextView(mContext);
            theQsNameText.setTextColor(mUnSelTextColor);
            theQsNameText.setTextSize(mfTxtSize);

            tdxZdyTextView theYhxxText = new tdxZdyTextView(mContext);
            theYhxxText.setTextColor(mUnSelTextColor);
            theYhxxText.setTextSize(mfTxtSize);

            // The type and broker columns get fixed scaled widths of 80 and 100 units, and the
            // account text takes the remaining width.
            LinearLayout.LayoutParams LP_Lx = new LinearLayout.LayoutParams((int)(80*myApp.GetHRate()),mHeight_Cell);
            LinearLayout.LayoutParams LP_QsName = new LinearLayout.LayoutParams((int)(100*myApp.GetHRate()),mHeight_Cell);
            LinearLayout.LayoutParams LP_Yhxx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mHeight_Cell);

            theLayout.addView(theLxText,LP_Lx);
            theLayout.addView(theQsNameText,LP_QsName);
            theLayout.addView(theYhxxText,LP_Yhxx);

            tdxJyDlzhxx theDlzhxx = mJydlzhxxList.get(position);
            theLxText.setText(tdxV2QsTradeInfo.GetHosttypeJylxStr(theDlzhxx.mHosttype));
            theQsNameText.setText(theDlzhxx.mstrQsName);
            theYhxxText.setText(theDlzhxx.mstrZhxx);
            // The match is by session name only, so every fund-account row of the current session
            // is highlighted, not just its current account.
            if(theDlzhxx.mstrSessionName.equals(tdxJyInfo.mTdxJyInfoMan.GetCurSessionName()))
            {
                theLxText.setTextColor(mSelTextColor);
                theYhxxText.setTextColor(mSelTextColor);
                theQsNameText.setTextColor(mSelTextColor);
            }
            theLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The session is set before GetCurJyUserInfo so the account is applied to the
                    // newly chosen user. For a session without accounts the row passes a null
                    // mJyZjzhInfo.
                    tdxJyDlzhxx theJyDlzhxx = mJydlzhxxList.get(position);
                    tdxJyInfo.mTdxJyInfoMan.SetCurSessionName(theJyDlzhxx.mstrSessionName);
                    tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().SetCurZjzhInfo(theJyDlzhxx.mJyZjzhInfo);

                    // Only the popup is closed; the list itself is not redrawn here.
                    if(mUITopBar!=null)
                        mUITopBar.DismissPopupWindow();
                }
            });
            return theLayout;
        }

    }

}
