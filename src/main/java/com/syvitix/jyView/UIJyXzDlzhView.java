/*
 * Shows a modal list dialog from which the user picks one login account record. SetUserRecoredList
 * keeps the caller's record list and fills the adapter's row strings in the same order, so a row
 * position is also an index into that list. showDialog builds a fresh Dialog around the layout
 * from InitView, sizes the window to a fixed seven-row height and shows it. A row tap hands the
 * matching record to the registered listener and dismisses the dialog, and every dismissal ends in
 * ExitView. Sizes and colours are read once, in the constructor, from myApp's message-box
 * settings.
 */
package com.syvitix.jyView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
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
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.tdxJyInfo.tdxUserRecored;
import com.syvitix.tdxUtil.QsID;

import java.util.ArrayList;

public class UIJyXzDlzhView extends UIViewBase {

    private int mBottomHeight;
    private Dialog mDialog = null;
    private tdxListAdapter mTdxListAdapter;
    private ListView mListView;
    private OnChooseDlzhListener mOnChooseDlzhListener = null;
    /**
     * Same order as the adapter's mListStr, so row position N selects element N here.
     */
    private ArrayList<tdxUserRecored.UserInfo> mUserRecoredList = null; //要显示的登录账号列表

    private int mTitleColor = 0;
    private int mBackColor = 0;
    private int mConfirmTxtColor = 0;
    private int mContentColor = 0;

    private int mDivideColor = 0;
    private int mHintColor = 0;
    private int mTitleHeight;

    private float mTitleSize = 0;
    private float mBottomTxtSize = 0;
    private float mContentSize = 0;
    private int mCellHeight = 0;

    /**
     * Sets the title text that InitTopView draws, then loads sizes and colours so that every later
     * InitView call can use them.
     */
    public UIJyXzDlzhView(Context context){
        super(context);
        mPhoneTobBarTxt = "选择账号";
        mPhoneTopbarType = 23;
        mTdxListAdapter = new tdxListAdapter(context);
        LoadXtFontAndEdgeSet();
        LoadXtColorSet();
    }

    /**
     * 加载高度和字体大小
     */
    private void LoadXtFontAndEdgeSet() {
        // Row height is 50 scaled by the vertical rate; GetShowHeight multiplies it by seven for
        // the dialog window.
        mCellHeight = myApp.GetValueByVRate(50);
        mTitleSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontTitle"));
        mBottomTxtSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontBottonTxt"));

        // The config edge value times the vertical rate, truncated to int. It sizes the title bar
        // and the square close area, and it is part of the window height.
        mTitleHeight = (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("TitleHeight") * myApp.GetVRate());
        mBottomHeight = (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("ButtonHeight") * myApp.GetVRate());
        mContentSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontTxt"));
    }

    /**
     * 加载颜色设置
     */
    private void LoadXtColorSet() {
        mTitleColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtTitleColor");
        mBackColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor");
        mConfirmTxtColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtOKColor");
        mContentColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtColor");

        mDivideColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("DivideColor");
        mHintColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtNoteColor");
    }

    /**
     * Title bar: a centred text 200 scaled units wide, plus a square close area of title height at
     * the right edge that holds the close icon with a 20-unit right margin.
     */
    private View InitTopView(){
        int nWidth = myApp.GetValueByVRate(200);
        RelativeLayout topLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(nWidth, mTitleHeight);
        lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);
        tdxZdyTextView textView = new tdxZdyTextView(mContext);
        textView.setTextAlign(4352);
        textView.SetCommboxFlag(true);
        textView.setText(mPhoneTobBarTxt);
        textView.setTextSize(mTitleSize);
        textView.setTextColor(mTitleColor);

        textView.setBackgroundColor(mBackColor);
        topLayout.addView(textView,lp_title);

        RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mTitleHeight);
        lp_close.rightMargin = myApp.GetValueByVRate(20);
        lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView closeBtn = new ImageView(mContext);
        closeBtn.setImageDrawable(myApp.GetResDrawable("close_dialog"));

        RelativeLayout layoutClose = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(mTitleHeight,mTitleHeight);
        lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutClose.addView(closeBtn,lp_close);
        // The listener sits on the whole square container rather than on the icon, so the full
        // title-height square responds to taps.
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CloseDialog();
            }
        });
        topLayout.addView(layoutClose,lpView);
        return topLayout;
    }

    /**
     * Returns a wrapper holding a full-width strip, one scaled unit tall, in the divider colour.
     * InitView uses it between the title and the list.
     */
    public View GetBorderView(){
        RelativeLayout layout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, myApp.GetValueByVRate(1));

        TextView border = new TextView(mContext);
        border.setBackgroundColor(mDivideColor);
        layout.addView(border, lp_border);
        return layout;
    }

    /**
     * Blank block nSpace scaled units tall in the background colour. It carries LinearLayout
     * params, so it sizes correctly as a child of a vertical LinearLayout.
     */
    public View GetSpaceView(int nSpace){
        RelativeLayout layout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams lp_space = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, myApp.GetValueByVRate(nSpace));
        layout.setLayoutParams(lp_space);
        layout.setBackgroundColor(mBackColor);
        return layout;
    }

    /**
     * 初始化控件
     */
    @Override
    public View InitView(Handler ahandler, Context context) {
        // showDialog calls this on every show, so the layout, the ListView and the adapter styling
        // are rebuilt each time. Children stack top to bottom as title, divider, list.
        super.InitView(ahandler,context);
        mHandler = ahandler;
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(layout);

        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mTdxListAdapter.SetBackColor(mBackColor);
        mTdxListAdapter.SetTextColor(mContentColor);
        mTdxListAdapter.SetTextSize(mContentSize);
        mTdxListAdapter.SetTextGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        mTdxListAdapter.SetCellHeight(mCellHeight);
        mTdxListAdapter.SetPadding(myApp.GetValueByVRate(22));
        // Row taps arrive through the adapter's own listener with the row position, not through
        // the ListView's item click.
        mTdxListAdapter.SetTdxListViewListener(new tdxListAdapter.OnTdxListViewListener() {
            @Override
            public void OnListViewClick(int position) {
                ChooseOver(position);
            }
        });

        mListView  = new ListView(context);
        mListView.setAdapter(mTdxListAdapter);
        mListView.setLayoutParams(LP_View);
        mListView.setFadingEdgeLength(0);
        mListView.setDivider(new ColorDrawable(mDivideColor));
        // setDividerHeight is in raw pixels, unlike the scaled border line.
        mListView.setDividerHeight(1);

        layout.addView(InitTopView()); //添加顶部区域
        layout.addView(GetBorderView()); //分割线
        layout.addView(mListView); //中间list区域
        layout.setBackgroundColor(mBackColor);
        return layout;
    }

    /**
     * 选择完成
     */
    private void ChooseOver(int index){
        // The listener is optional, and the dialog closes whether or not one is set.
        if (mOnChooseDlzhListener != null)
            mOnChooseDlzhListener.OnChoose(mUserRecoredList.get(index));
        CloseDialog();
    }

    /**
     * 设置显示登录账号列表
     */
    public void SetUserRecoredList(ArrayList<tdxUserRecored.UserInfo> userInfoList){
        // Stores the caller's list reference. The adapter strings are cleared first, so a null
        // list leaves zero rows. Each row is the account followed by the name from QsID in
        // parentheses, for example "123456" with name N gives "123456(N)".
        mUserRecoredList = userInfoList;
        mTdxListAdapter.mListStr.clear();
        if(mUserRecoredList != null) {
            for (int i = 0; i < mUserRecoredList.size(); ++i) {
                String szQsmc = "(" + QsID.GetQsNameById(mUserRecoredList.get(i).nQsid) + ")";
                mTdxListAdapter.mListStr.add(mUserRecoredList.get(i).szDlzh+szQsmc);
            }
        }
    }

    /**
     * 获取显示的窗口高度
     */
    private int GetShowHeight() {
        // Fixed at seven rows whatever the entry count. Fewer entries leave blank space and more
        // entries scroll. With a row height of 50, this gives 350.
        return mCellHeight*7;
    }

    /**
     * 显示对话框
     */
    public void showDialog() {
        // A new Dialog is created on each call, and its content comes from InitView with the
        // stored handler.
        mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext,"dialog_notice"));
        mDialog.setContentView(InitView(mHandler, mContext));
        // Outside touches do not close the dialog; the close square or a row choice does.
        mDialog.setCanceledOnTouchOutside(false);
        // Every dismissal path runs ExitView, including a dismissal through CloseDialog.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                ExitView();
            }
        });
        // Must run after mDialog is assigned, or SetDialogHeight does nothing, and it runs before
        // show.
        SetDialogHeight();
        mDialog.show();
    }

    /**
     * 设置高度
     */
    public void SetDialogHeight() {
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is 85% of myApp.GetWidth(). Height is 3 scaled units plus the title height
            // plus seven rows; with a rate of 1 and a title of 45, that is 3+45+350=398.
            lp.width = (int) (0.85 * myApp.GetWidth());
            int nButtomSize = myApp.GetValueByVRate(3);
            lp.height = nButtomSize + mTitleHeight + GetShowHeight();
            lp.alpha = 1.0f; // 透明度
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Dismisses the dialog created by showDialog, which triggers ExitView through the dismiss
     * listener.
     */
    public void CloseDialog() {
        mDialog.dismiss();
    }

    /**
     * 设置选择监听事件
     */
    public void SetOnChooseDlzhListener(OnChooseDlzhListener l){
        // Replaces any earlier listener; null means a choice only closes the dialog.
        mOnChooseDlzhListener = l;
    }

    /**
     * 列表选择监听事件定义
     */
    public interface OnChooseDlzhListener{
        void OnChoose(tdxUserRecored.UserInfo theUserInfo); //选择事件
    }
}
