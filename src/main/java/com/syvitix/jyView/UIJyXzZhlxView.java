/*
 * Shows a modal list dialog from which the user picks one account type, which is a login mode
 * parsed from JSON. SetLoginModeByJsonString reads a JSON array of arrays and builds one
 * tdxLoginMode per inner array. It keeps each mode and adds the mode's mstrZhDes as the adapter
 * row, so row position and list index match. showDialog builds a fresh Dialog around InitView's
 * layout, sizes it to seven rows and shows it. A row tap passes the mode at that index to the
 * listener and dismisses the dialog, which then calls ExitView. Sizes and colours are loaded once
 * in the constructor.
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
import com.syvitix.jyViewV2.CfgDefine.tdxV2QsTradeInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class UIJyXzZhlxView extends UIViewBase {

    private int mBottomHeight;
    private Dialog mDialog = null;
    private tdxListAdapter mTdxListAdapter;
    private OnChooseZhlxListener mOnChooseZhlxListener = null;
    /**
     * Parallel to the adapter's mListStr: entry N is the mode behind row N.
     */
    private ArrayList<tdxV2QsTradeInfo.tdxLoginMode> mListLoginMode = null; //登录类型集合(用户显示账号类型)
    private ListView mListView;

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

    public UIJyXzZhlxView(Context context) {
        super(context);
        mPhoneTobBarTxt = "账号类型";
        mPhoneTopbarType = 23;
        // Starts as an empty list, so SetLoginModeByJsonString can clear it without a null check.
        mListLoginMode = new ArrayList<tdxV2QsTradeInfo.tdxLoginMode>(0);
        mTdxListAdapter = new tdxListAdapter(context);
        LoadXtFontAndEdgeSet();
        LoadXtColorSet();
    }

    /**
     * 加载高度和字体大小
     */
    private void LoadXtFontAndEdgeSet() {
        // Row height is 50 scaled by the vertical rate, and it is the unit of GetShowHeight.
        mCellHeight = myApp.GetValueByVRate(50);
        mTitleSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontTitle"));
        mBottomTxtSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontBottonTxt"));

        // Title height is the config edge value times the vertical rate, truncated to int. It
        // sizes the title bar, the close square and part of the window height.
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
     * Builds the title bar: centred title text 200 scaled units wide, and a right-aligned square
     * of title height with the close icon inset by 20 scaled units.
     */
    private View InitTopView() {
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
        topLayout.addView(textView, lp_title);

        RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mTitleHeight);
        lp_close.rightMargin = myApp.GetValueByVRate(20);
        lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView closeBtn = new ImageView(mContext);
        closeBtn.setImageDrawable(myApp.GetResDrawable("close_dialog"));

        RelativeLayout layoutClose = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(mTitleHeight, mTitleHeight);
        lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutClose.addView(closeBtn, lp_close);
        // Tapping anywhere in the square, not just on the icon, closes the dialog.
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CloseDialog();
            }
        });
        topLayout.addView(layoutClose, lpView);
        return topLayout;
    }

    /**
     * Full-width divider strip, one scaled unit tall, placed between the title and the list.
     */
    public View GetBorderView() {
        RelativeLayout layout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, myApp.GetValueByVRate(1));

        TextView border = new TextView(mContext);
        border.setBackgroundColor(mDivideColor);
        layout.addView(border, lp_border);
        return layout;
    }

    /**
     * Background-coloured block nSpace scaled units tall, with LinearLayout params for a vertical
     * parent.
     */
    public View GetSpaceView(int nSpace) {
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
        // Rebuilt on each showDialog: stacks title, divider and list vertically, and reapplies the
        // adapter styling.
        super.InitView(ahandler, context);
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
        mTdxListAdapter.SetTextGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTdxListAdapter.SetCellHeight(mCellHeight);
        mTdxListAdapter.SetPadding(myApp.GetValueByVRate(22));
        // The adapter reports the tapped row position, and that position indexes mListLoginMode.
        mTdxListAdapter.SetTdxListViewListener(new tdxListAdapter.OnTdxListViewListener() {
            @Override
            public void OnListViewClick(int position) {
                ChooseOver(position);
            }
        });

        mListView = new ListView(context);
        mListView.setAdapter(mTdxListAdapter);
        mListView.setLayoutParams(LP_View);
        mListView.setFadingEdgeLength(0);
        mListView.setDivider(new ColorDrawable(mDivideColor));
        // Divider height is in raw pixels here, while GetBorderView uses a scaled height.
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
    private void ChooseOver(int index) {
        // Without a listener the choice is dropped, but the dialog still closes.
        if (mOnChooseZhlxListener != null)
            mOnChooseZhlxListener.OnChoose(mListLoginMode.get(index));
        CloseDialog();
    }

    /**
     * 设置显示登录类型列表
     */
    public void SetLoginModeByJsonString(String strJsonInfo){
        // Both lists are emptied first, so earlier modes never mix with the new ones.
        mListLoginMode.clear();
        mTdxListAdapter.mListStr.clear();
        try{
            // Malformed text throws JSONException. If an element is not an array, getJSONArray
            // throws at that element and the elements before it are kept. Both lists stay the same
            // length, because each mode is built before either add. For example, "[[...],[...]]"
            // gives two rows.
            JSONArray theJsonArray = new JSONArray(strJsonInfo);
            if(theJsonArray != null){
                for(int i=0;i<theJsonArray.length();++i){
                    //解析json子数组
                    tdxV2QsTradeInfo.tdxLoginMode theLoginMode = new tdxV2QsTradeInfo.tdxLoginMode(theJsonArray.getJSONArray(i));
                    mListLoginMode.add(theLoginMode);
                    //添加到列表显示
                    mTdxListAdapter.mListStr.add(theLoginMode.mstrZhDes);
                }
            }
        }catch (JSONException e){
            // Errors are only printed; the caller gets no signal and sees whatever rows were
            // parsed before the error.
            e.printStackTrace();
        }
    }

    /**
     * 获取显示的窗口高度
     */
    private int GetShowHeight() {
        // Seven rows of mCellHeight, whatever the mode count; a longer list scrolls.
        return mCellHeight * 7;
    }

    /**
     * 显示对话框
     */
    public void showDialog() {
        // A new Dialog is made on each call, with content from InitView.
        mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_notice"));
        mDialog.setContentView(InitView(mHandler, mContext));
        // Outside touches do not dismiss the dialog, so a choice or the close square is the way
        // out.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                // Runs on every dismissal, including those from CloseDialog and ChooseOver.
                ExitView();
            }
        });
        // Applied after mDialog is assigned and before show, otherwise the null check skips
        // sizing.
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
            // Width is 85% of myApp.GetWidth(). Height is 3 scaled units plus the title plus seven
            // rows; with a rate of 1, a title of 45 and rows of 50, that is 398.
            lp.width = (int) (0.85 * myApp.GetWidth());
            int nButtomSize = myApp.GetValueByVRate(3);
            lp.height = nButtomSize + mTitleHeight + GetShowHeight();
            lp.alpha = 1.0f; // 透明度
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Dismisses the dialog from showDialog, which fires ExitView.
     */
    public void CloseDialog() {
        mDialog.dismiss();
    }

    //设置选择监听事件
    public void SetOnChooseZhlxListener(OnChooseZhlxListener l) {
        // Replaces any prior listener; passing null leaves selection with no callback.
        mOnChooseZhlxListener = l;
    }

    /**
     * 列表选择监听事件定义
     */
    public interface OnChooseZhlxListener {
        void OnChoose(tdxV2QsTradeInfo.tdxLoginMode loginMode); //选择事件
    }
}
