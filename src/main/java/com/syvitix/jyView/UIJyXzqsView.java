/*
 * Shows a dialog that lists entries sent back through onNotify and reports which one the user
 * picks. showDialog builds the content with InitView, which adds a title bar, a divider and a
 * ListView, then sends JAMSG_GETQSINFO with mHostType. Each JAMSG_SETQSINFO reply appends one
 * id/name pair to mListSimpeQsInfo and the same name to the adapter's mListStr. A tap stores the
 * pair in mQsInfo and sends JAMSG_SELECTQS. A later JAMSG_SETSELYYB or JAMSG_SELOVER calls
 * ChooseOver, which passes the pick to the listener and dismisses the dialog. Call setBundleData
 * before showDialog so the request carries the intended host type.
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
import com.syvitix.jyViewV2.tdxV2SelQsInfo;

import java.util.ArrayList;

public class UIJyXzqsView extends UIViewBase  {
    /**
     * Bundle key read by setBundleData; if it is absent, the host type stays 1.
     */
    public static final String KEY_HOSTTYPE = "hosttype";
    /**
     * Sent as parameter 0 of JAMSG_GETQSINFO, so it must be set before InitView runs.
     */
    private int mHostType = 1;
    /**
     * Created by showDialog; CloseDialog dismisses it and SetDialogHeight sizes its window.
     */
    private Dialog             mDialog = null;
    //Dialog回调
    private OnChooseListener mOnChooseListener = null;
    private int mTitleColor = 0;
    private int mBackColor = 0;
    private int mConfirmTxtColor = 0;
    private int mContentColor = 0;
    private int mDivideColor = 0;
    private int mHintColor = 0;

    private int mBottomHeight;
    private int mTitleHeight;
    /**
     * Row height, used for both the adapter cells and the dialog height (eight rows).
     */
    private int mCellHeight;
    private float mTitleSize = 0;
    private float mBottomTxtSize = 0;
    private float mContentSize = 0;

    private tdxListAdapter mTdxListAdapter;
    private ListView mListView;
    /**
     * Set on each list tap; ChooseOver reads its id and name when the result arrives.
     */
    private UIJyXzqsView.SimpleQsInfo mQsInfo;//用户选中的券商信息
    //Handler回调内附带结构体
    public class SimpleQsInfo{
        public int mQsId = 0;
        public String mszQsmc = "";
        public SimpleQsInfo(int nQsId,String szQsmc){
            mQsId = nQsId;
            mszQsmc = szQsmc;
        }
    }
    /**
     * Parallel to the adapter's mListStr: index i in both holds the same entry, so a tapped
     * position maps back to its id.
     */
    private ArrayList<SimpleQsInfo> mListSimpeQsInfo;//券商信息
    public static final int JAMSG_GETQSINFO = 1;//前台请求券商列表
    public static final int JAMSG_SETQSINFO = 2;//后台设置单个券商
    public static final int JAMSG_SELECTQS = 3;//通知后台选中的券商
    public static final int JAMSG_SETSELYYB = 4;//后台要求选择营业部
    public static final int JAMSG_SELOVER = 5;//后台返回选择结果(营业部)
    public UIJyXzqsView(Context context) {
        super(context);
        mNativeClass = "CUIJyXzqsView";
        mPhoneTobBarTxt = "选择券商";
        mPhoneTopbarType = 23;
        mListSimpeQsInfo = new ArrayList<>();
		// Sizes and colours are loaded here because InitView, InitTopView and SetDialogHeight all
		// read these fields.
		LoadXtFontAndEdgeSet();
        LoadXtColorSet();
    }

    private void LoadXtFontAndEdgeSet() {
        mCellHeight  = myApp.GetValueByVRate(50);
        mTitleSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontTitle"));
        mBottomTxtSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontBottonTxt"));
        // The configured edge values are scaled by GetVRate and truncated to int pixels.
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
     * Builds the title row: a label of fixed scaled width centred in the row, and a square close
     * area mTitleHeight wide on the right whose tap dismisses the dialog.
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
        textView.setText("选择券商");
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
        // The click listener sits on this square container, not on the icon, so the whole
        // title-height square responds to a tap.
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
     * Returns a full-width divider one scaled unit high in the divide colour; InitView puts it
     * between the title and the list.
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
     * Returns a filler of scaled height, e.g. nSpace 10 gives GetValueByVRate(10), in the
     * background colour.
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
        // Registers the root layout with the base class before children are added.
        SetShowView(layout);

        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTdxListAdapter = new tdxListAdapter(context);
        mTdxListAdapter.SetBackColor(mBackColor);
        mTdxListAdapter.SetTextColor(mContentColor);
        mTdxListAdapter.SetTextSize(mContentSize);
        mTdxListAdapter.SetTextGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        mTdxListAdapter.SetCellHeight(mCellHeight);
        mTdxListAdapter.SetPadding(myApp.GetValueByVRate(22));
        mTdxListAdapter.SetTdxListViewListener(new tdxListAdapter.OnTdxListViewListener() {
            @Override
            public void OnListViewClick(int position) {
                // The position is valid for mListSimpeQsInfo only because onNotify appends to it
                // and to mListStr together.
                mQsInfo = mListSimpeQsInfo.get(position);
                tdxParam param = new tdxParam();
                // The id goes as text in parameter 0; for example, id 12 is sent as "12".
                param.setTdxParam(0, 0, "" + mQsInfo.mQsId);
                OnViewNotify(JAMSG_SELECTQS, param);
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

        // Must come after the adapter is created, since the replies write into
        // mTdxListAdapter.mListStr.
        LoadQsInfo();
        return layout;
    }

    private void LoadQsInfo(){
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 0, "" + mHostType);
        OnViewNotify(JAMSG_GETQSINFO, param);
    }

    //Handle消息分发函数,在此处处理消息体
    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID) {
            case JAMSG_SETQSINFO:   // 后台->前台, 设置券商list
                int nQsId = Integer.parseInt(param.getParamByNo(0));
                String szQsmc = param.getParamByNo(1);
                mListSimpeQsInfo.add(new SimpleQsInfo(nQsId, szQsmc));
                mTdxListAdapter.mListStr.add(szQsmc);
                break;
            case JAMSG_SETSELYYB: //需要选择营业部
                // Finishes with type "XZYYB", id 0 and an empty name, so the listener receives the
                // picked entry with no branch values.
                ChooseOver("XZYYB",0,"");
                break;
            case JAMSG_SELOVER:
                //选择完成, 附带营业部信息
                int nYybId = Integer.parseInt(param.getParamByNo(0));
                String szYybmc = param.getParamByNo(1);
                ChooseOver("", nYybId, szYybmc);
                break;
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Combines the stored pick with the given values into a tdxV2SelQsInfo and hands it to the
     * listener, if one is set. It then dismisses the dialog in every case, and the dismiss
     * listener runs ExitView.
     */
    private void ChooseOver(String szType,int nYybId,String szYybmc)
    {
        if(mOnChooseListener!=null)
        {
            tdxV2SelQsInfo v2SelQsInfo=new tdxV2SelQsInfo();
            v2SelQsInfo.mQsid = mQsInfo.mQsId;
            v2SelQsInfo.mstrQsmc = mQsInfo.mszQsmc;
            v2SelQsInfo.mYybid = nYybId;
            v2SelQsInfo.mstrYybmc = szYybmc;
            mOnChooseListener.OnChoose(szType,v2SelQsInfo);
        }
        CloseDialog();
    }

    //处理券商营业部选择
    private void ProcessYyb(){
        Bundle aData = new Bundle();
        aData.putInt(UIJyXzyybView.KEY_QSID, mQsInfo.mQsId);
        aData.putInt(UIJyXzyybView.KEY_HOSTTYPE, mHostType);
        UIJyXzyybView xzyyb = new UIJyXzyybView(mContext);
        xzyyb.setBundleData(aData);
        xzyyb.showDialog();
        xzyyb.SetOnChooseYybListener(new UIJyXzyybView.OnChooseYybListener() {
            @Override
            public void OnChoose(int nYybID, String szYybmc) {
                CloseDialog();
            }
        });
    }

    @Override
    public void setBundleData(Bundle data){
        super.setBundleData(data);
        if(data!=null){
            mHostType = data.getInt(KEY_HOSTTYPE, 1);
        }
    }

    //以Dialog方式显示
    public void showDialog(){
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
     * Sets the width to 85% of GetWidth; for example, 1080 gives 918. Sets the height to three
     * scaled units plus the title plus eight rows; with 3, 100 and 50 that is 503.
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
                    mCellHeight*8 ;
            // An alpha of 1.0 makes the window fully opaque.
            lp.alpha =1.0f;    // 设置本身透明度
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Requires that showDialog has run; the dismiss listener set there calls ExitView.
     */
    public void CloseDialog(){
        mDialog.dismiss();
    }
    // 设置选择券商ListView的回调, OnChooseListener
    public interface OnChooseListener{
        void OnChoose(String szType,tdxV2SelQsInfo aselector);
    }

    // 设置选择券商回调
    public void SetOnChooseListener(UIJyXzqsView.OnChooseListener l){
        // Replaces any earlier listener; a null value means ChooseOver only closes the dialog.
        mOnChooseListener = l;
    }

}
