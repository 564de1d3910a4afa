/*
 * Shows a dialog listing the entries for one mQsid and reports the entry the user taps.
 * setBundleData stores the host type and mQsid. showDialog then builds the content with InitView,
 * which empties the entry list and sends JAMSG_GETYYBXX with both values. Each JAMSG_SETYYBXX
 * reply appends an id/name pair to mListYybInfo and the name to the adapter's mListStr. A tap
 * sends JAMSG_RECORDYYB with the id, dismisses the dialog, and passes the id and name to the
 * listener.
 */
package com.syvitix.jyView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxListAdapter;

import java.util.ArrayList;

public class UIJyXzyybView extends UIViewBase {
    /**
     * Bundle key for the host type; unlike the other dialog, a missing key yields 0.
     */
    public static final String KEY_HOSTTYPE = "hosttype";
    /**
     * Bundle key for the id sent as parameter 1 of JAMSG_GETYYBXX.
     */
    public static final String KEY_QSID = "qsid";
    private int mHostType = 0;

    private int mQsid = 0;

    /**
     * Created by showDialog; CloseDialog and SetDialogHeight act on it.
     */
    private Dialog             mDialog = null;
    //Dialog回调
    private OnChooseYybListener mOnChooseYybListener = null;
    private int mTitleColor = 0;
    private int mBackColor = 0;
    private int mConfirmTxtColor = 0;
    private int mContentColor = 0;
    private int mDivideColor = 0;
    private int mHintColor = 0;

    private int mBottomHeight;
    private int mTitleHeight;
    private float mTitleSize = 0;
    private float mBottomTxtSize = 0;
    private float mContentSize = 0;

    private tdxListAdapter mTdxListAdapter;
    private ListView mListView;

    //Handler回调内附带结构体
    public class YybInfo{
        public int mYybId = 0;
        public String mszYybmc = "";
        public YybInfo(int nYybId,String szYybmc){
            mYybId = nYybId;
            mszYybmc = szYybmc;
        }
    }
    /**
     * Parallel to the adapter's mListStr: index i in both holds the same entry.
     */
    private ArrayList<UIJyXzyybView.YybInfo> mListYybInfo;//营业部信息
    /**
     * These ids are private, so only this class sends or matches them.
     */
    private static final int JAMSG_GETYYBXX = 1;//前台请求营业部信息
    private static final int JAMSG_SETYYBXX = 2;//后台设置单个营业部信息
    private static final int JAMSG_RECORDYYB = 3;//记录选中营业部
    public UIJyXzyybView(Context context) {
        super(context);
        mNativeClass = "CUIJyXzyybView";
        mPhoneTobBarTxt = "选择营业部";
        mPhoneTopbarType = 23;
        mListYybInfo = new ArrayList<>();
        // Loads sizes and colours before InitView or SetDialogHeight read them.
        LoadXtFontAndEdgeSet();
        LoadXtColorSet();
    }

    private void LoadXtFontAndEdgeSet() {
        mTitleSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontTitle"));
        mBottomTxtSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontBottonTxt"));
        // Edge values are scaled by GetVRate and truncated to int pixels.
        mTitleHeight = (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("TitleHeight") * myApp.GetVRate());
        mBottomHeight = (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("ButtonHeight") * myApp.GetVRate());
        mContentSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontTxt"));
    }

    private void LoadXtColorSet() {
        mTitleColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtTitleColor");
        mBackColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor");
        mConfirmTxtColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtOKColor");
        mContentColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtColor");
        mDivideColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("DivideColor");
        mHintColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtNoteColor");
    }

    /**
     * Builds the title row: a centred label and a square close area mTitleHeight wide at the
     * right; tapping the area dismisses the dialog.
     */
    private View InitTopView(){
        int nWidth = myApp.GetValueByVRate(200);
        RelativeLayout topLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(
                nWidth, mTitleHeight);
        lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);
        tdxZdyTextView textView = new tdxZdyTextView(mContext);
        textView.setTextAlign(4352);
        textView.SetCommboxFlag(true);
        textView.setText("选择营业部");
        textView.setTextSize(mTitleSize);
        textView.setTextColor(mTitleColor);
        textView.setBackgroundColor(mBackColor);
        topLayout.addView(textView, lp_title);

        RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, mTitleHeight);
        lp_close.rightMargin = myApp.GetValueByVRate(20);
        lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView closeBtn = new ImageView(mContext);
        closeBtn.setImageDrawable(myApp.GetResDrawable("close_dialog"));
        RelativeLayout layoutClose = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(
                mTitleHeight, mTitleHeight);
        lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutClose.addView(closeBtn, lp_close);
        layoutClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                CloseDialog();
            }
        });
        topLayout.addView(layoutClose, lpView);


        return topLayout;
    }

    /**
     * Returns a full-width divider one scaled unit high, placed between the title and the list.
     */
    public View GetBorderView() {
        RelativeLayout layout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, myApp.GetValueByVRate(1));
        TextView border = new TextView(mContext);
        border.setBackgroundColor(mDivideColor);
        layout.addView(border, lp_border);
        return layout;
    }

    /**
     * Returns a filler nSpace scaled units high in the background colour.
     */
    public View GetSpaceView(int nSpace){
        RelativeLayout layout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams lp_space = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, myApp.GetValueByVRate(nSpace));
        layout.setLayoutParams(lp_space);
        layout.setBackgroundColor(mBackColor);

        return layout;
    }

    @Override
    public View InitView(Handler ahandler, Context context){
        super.InitView(ahandler, context);
        mHandler = ahandler;

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(layout);

        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTdxListAdapter = new tdxListAdapter(context);
        mTdxListAdapter.SetBackColor(mBackColor);
        mTdxListAdapter.SetTextColor(mContentColor);
        mTdxListAdapter.SetTextSize(mContentSize);
        mTdxListAdapter.SetTextGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        // Row height is GetValueByVRate(50); SetDialogHeight uses the same value to size ten rows.
        mTdxListAdapter.SetCellHeight(myApp.GetValueByVRate(50));
        mTdxListAdapter.SetPadding(myApp.GetValueByVRate(22));
        mTdxListAdapter.SetTdxListViewListener(new tdxListAdapter.OnTdxListViewListener() {
            @Override
            public void OnListViewClick(int position) {
                tdxParam aParam = new tdxParam();
                // The position indexes mListYybInfo, which matches the tapped row because onNotify
                // appends to both lists together.
                aParam.setTdxParam(0, 0, "" + mListYybInfo.get(position).mYybId);
                OnViewNotify(JAMSG_RECORDYYB, aParam);
                // The dialog is dismissed before the listener is called, and the listener is
                // skipped when none is set.
                CloseDialog();
                if(mOnChooseYybListener!=null)
                {
                    mOnChooseYybListener.OnChoose(mListYybInfo.get(position).mYybId,mListYybInfo.get(position).mszYybmc);
                }
            }
        });

        mListView = new ListView(context);
        mListView.setAdapter(mTdxListAdapter);
        mListView.setLayoutParams(LP_View);
        mListView.setFadingEdgeLength(0);
        mListView.setDivider(new ColorDrawable(mDivideColor));//设置cell之间分割线的颜色
        mListView.setDividerHeight(1);
        layout.addView(InitTopView());
        layout.addView(GetBorderView());
        layout.addView(mListView);
        layout.setBackgroundColor(mBackColor);

        // The new adapter starts with an empty mListStr, so clearing the info list keeps the two
        // lists aligned when InitView runs again.
        mListYybInfo.clear();
        LoadYybxx();
        return layout;
    }

    /**
     * Sends the host type as parameter 0 and mQsid as parameter 1; both come from setBundleData,
     * or 0 if it was never called.
     */
    private void LoadYybxx(){
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 0, "" + mHostType);
        param.setTdxParam(1, 0, "" + mQsid);
        OnViewNotify(JAMSG_GETYYBXX, param);
    }

    //Handle消息分发函数,在此处处理消息体
    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        // Only JAMSG_SETYYBXX is handled here; every message, handled or not, also goes to the
        // base class.
        switch (nMsgID) {
            case JAMSG_SETYYBXX:
                //后台设置单个营业部信息
                int nYybid = Integer.parseInt(param.getParamByNo(0));
                String szYybmc = param.getParamByNo(1);
                mListYybInfo.add(new UIJyXzyybView.YybInfo(nYybid, szYybmc));
                mTdxListAdapter.mListStr.add(szYybmc);
                break;
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public void setBundleData(Bundle data){
        super.setBundleData(data);
        if(data!=null){
            // getInt without a default returns 0 for a missing key; a null bundle leaves both
            // values unchanged.
            mHostType = data.getInt(KEY_HOSTTYPE);
            mQsid =     data.getInt(KEY_QSID);
        }
    }

    //以Dialog方式显示
    public void showDialog(){
        // Each call rebuilds the view and sends a new request; outside touches do not close the
        // dialog.
        mDialog=new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_notice"));
        mDialog.setContentView(InitView(mHandler, mContext));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog){
                ExitView();
            }
        });
        SetDialogHeight();
        mDialog.show();
    }

    /**
     * Sets the width to 85% of GetWidth. Sets the height to three scaled units plus the title plus
     * ten rows of GetValueByVRate(50); with 3, 100 and 50 that is 603.
     */
    public void SetDialogHeight(){
        if(mDialog!=null){
            Window dialogWindow = mDialog.getWindow();
            //获取Dialog所在的窗体属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //设置Dialog的宽高
            lp.width = (int)(myApp.GetWidth() * 0.85);
            lp.height = myApp.GetValueByVRate(3)+
                    mTitleHeight +
                    myApp.GetValueByVRate(50)*10 ;
            // Full opacity for the dialog window.
            lp.alpha =1.0f;    // 设置本身透明度
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Requires that showDialog has run; dismissing triggers ExitView through the listener set
     * there.
     */
    public void CloseDialog(){
        mDialog.dismiss();
    }
    // 设置选择营业部ListView的回调, OnChooseYybListener
    public interface OnChooseYybListener{
        /**
         * Receives the tapped id and name after JAMSG_RECORDYYB has been sent.
         */
        void OnChoose(int nYybID,String szYybmc);
    }
    // 设置选择营业部回调
    public void SetOnChooseYybListener(UIJyXzyybView.OnChooseYybListener l){
        // Replaces any earlier listener; null means taps only send the message and close the
        // dialog.
        mOnChooseYybListener = l;
    }
}
