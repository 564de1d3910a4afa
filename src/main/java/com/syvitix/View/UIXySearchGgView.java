/*
 * Builds a stock-code search screen for margin trading: a top bar with a code field and an enter
 * button, a four-column header, and a ListView that the completion edit view fills with matches.
 * The constructor reads the current trade user's host type and prepares a search-record store
 * under JYGG_RECORD. It also works out sizing values. setBundleData stores the RZRQFLAG mode,
 * which InitView passes to the edit view and to InitTitleView to choose the column headings, so it
 * has to arrive before InitView runs. A code typed and confirmed with the button, or picked from
 * the list, reaches the SelRzBuyGgListener with index -1. On build and on reactivation the shared
 * keyboard is hidden and the field's keyboard is shown 300 ms later.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.SearchGgRecord;

public class UIXySearchGgView extends UIViewBase
{
    /**
     * Ids given through setId to the top bar, result container, code field, close button and title
     * bar.
     */
    private static final int DIALOG_TOP = 4097;
    private static final int DIALOG_VIEW = 4098;
    private static final int DIALOG_DM = 4099;
    private static final int DIALOG_CLOSE = 4100;
    private static final int DIALOG_TITLE = 4101;
    private static final int DIALOG_LIST = 4102;

    /**
     * Ids for the title text, hint line, divider lines and delete text.
     */
    private static final int ID_TITLE = 8192;
    private static final int ID_TS = 8193;
    private static final int ID_LINE = 8194;
    private static final int ID_DEL = 8195;
    private static final int ID_LINEB = 8196;

    private static final int JAMSG_REQSTR = 1;
    private static final int JAMSG_REDRAWLIST = 2;
    private static final int JAMSG_LOADRECORD = 3;
    private static final int JAMSG_SELROW = 4;
    private static final int JAMSG_CLEANCURINFO = 5;
    private static final int JAMSG_KEYBOARDENTER = 6;

    /**
     * Hint text above the column header; it is sized by mLP_TS, which is one dialog-top height
     * tall.
     */
    private tdxTextView mTxtTs = null;
    /**
     * Completion edit field; InitView creates it, and tdxActivity and the posted keyboard
     * runnables use it without a null check.
     */
    private tdxCompleteEditView mEditDM = null;
    private tdxTextView mTxtDEL = null;
    private LinearLayout mLayoutScroll = null;
    private LinearLayout mLayoutNormal = null;
    private LinearLayout mLayoutView = null;
    private LinearLayout.LayoutParams mLP_TS = null;
    private LinearLayout.LayoutParams mLP_DEL = null;
    private LinearLayout.LayoutParams mLP_LSIT = null;
    /**
     * Twice the pixel height of the normal font, set in the constructor from getFontHeight.
     */
    private int mRowHeight = 0;
    /**
     * Count read from the JYGG_RECORD preferences key RECORD_NUM, so 0 when nothing has been
     * stored yet.
     */
    private int mRecordNum = 0;
    private Context mContext = null;

    private SearchGgRecord mSearchRecord;
    public final static String JYGG_RECORD = "JYGG_RECORD";
    /**
     * Static, so each new instance overwrites it for every other instance.
     */
    private static int MAXLIST_HEIGHT = 0;

    private SelRzBuyGgListener mSelGgListener = null;
    private int mHostType = 0;
    private ListView mListView = null;                                           /** 下拉列表 */
    /**
     * Mode flag from the bundle; only "TM_RZMR" and "TM_DBPMR" give the header any text, and any
     * other value leaves it blank.
     */
    private String mRzrqFlag = "";

    public UIXySearchGgView(Context context)
    {
        super(context);
        mContext = context;
        // Without a current trade user, mHostType stays 0.
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null)
            mHostType = theV2JyUserInfo.mHostType;
        // The record store and the RECORD_NUM read below use the same preference name,
        // JYGG_RECORD; the store keeps at most 7 entries.
        mSearchRecord = new SearchGgRecord(context, JYGG_RECORD);
        mSearchRecord.SetMaxRecordNum(7);
        // Example: screen height 1920, dialog top height 150, HRate 1 gives 1920 - 300 - 8 = 1612
        // pixels.
        MAXLIST_HEIGHT = (int) (myApp.GetHeight() - myApp.GetDlgTopHeight() * 2 - 8 * myApp.GetHRate());
        mRecordNum = mContext.getSharedPreferences(JYGG_RECORD, Context.MODE_PRIVATE).getInt("RECORD_NUM", 0);
        // For example, a font whose metrics give descent - top = 47.8 yields 48, so each row is 96
        // pixels.
        mRowHeight = getFontHeight((int) (myApp.GetNormalSize())) * 2;
    }

    @Override
    public View InitView(Handler theHandler, Context theContext)
    {
        super.InitView(theHandler,theContext);
        // The handler is kept so the edit field built below and ExitView can post to it.
        mHandler = theHandler;
        LinearLayout layoutRoot = new LinearLayout(theContext);
        layoutRoot.setOrientation(LinearLayout.VERTICAL);
        SetShowView(layoutRoot);

        // The scroll field refers to the same root layout, not to a separate container.
        mLayoutScroll = layoutRoot;

        mLayoutNormal = new LinearLayout(theContext);
        mLayoutNormal.setOrientation(LinearLayout.VERTICAL);
        LinearLayout layoutTitle = new LinearLayout(theContext);
        LinearLayout layoutTop = new LinearLayout(theContext);
        mLayoutView = new LinearLayout(theContext);

        LinearLayout.LayoutParams LP_Titile = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (myApp.GetDlgTopHeight() * 1.5f));
        LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (myApp.GetDlgTopHeight() * 1.1f));
        LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_GG = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (myApp.GetDlgTopHeight() * 0.9f));
        LinearLayout.LayoutParams LP_LINE = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
        mLP_LSIT = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mLP_TS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                myApp.GetDlgTopHeight());

        // LP_GG is the code field's layout, inset 10 scaled units on each side.
        LP_GG.setMargins((int) (10 * myApp.GetHRate()), 0,
                (int) (10 * myApp.GetHRate()), 0);

        layoutTitle.setOrientation(LinearLayout.HORIZONTAL);

        layoutTitle.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
        layoutTitle.setId(DIALOG_TITLE);
        layoutTitle.setLayoutParams(LP_Titile);
        layoutTitle.setPadding(0, (int) (6 * myApp.GetVRate()), 0, 0);

        layoutTop.setBackgroundColor(myApp.GetTdxColorSetV2().GetTradeSearchColor("BackColor"));
        layoutTop.setId(DIALOG_TOP);
        layoutTop.setLayoutParams(LP_Top);
        layoutTop.setPadding((int)(2*myApp.GetVRate()),0,(int)(2*myApp.GetVRate()),0);
        mLayoutView.setOrientation(LinearLayout.VERTICAL);
        mLayoutView.setId(DIALOG_VIEW);
        mLayoutView.setLayoutParams(LP_View);

        // Only the search bar and the result area go into the root, in that order, so the bar
        // stays above the list.
        layoutRoot.addView(layoutTop);
        layoutRoot.addView(mLayoutView);

        myApp.GetPicMan().GetCachePic("btn_pyxg_yy").getWidth();

        // 画标题
        RelativeLayout.LayoutParams LP_DM = new RelativeLayout.LayoutParams(
                myApp.GetWidth() - (int) (65 * myApp.GetHRate()),
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // The title is pushed 100 scaled units in from the left, and its width is the screen width
        // less 65 scaled units.
        LP_DM.setMargins((int) (100 * myApp.GetHRate()), 0, 0, 0);
        tdxTextView title = new tdxTextView(theContext, 1);
        title.setId(ID_TITLE);
        title.setText(myApp.ConvertJT2FT("股票查询"));
        title.setTextSize((int) (1.7 * myApp.GetNormalSize()));
        title.setTextColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));
        title.setBackgroundColor(Color.BLUE);
        title.setLayoutParams(LP_DM);
        layoutTitle.addView(title, LP_DM);

        // x按钮
        RelativeLayout.LayoutParams LP_Close = new RelativeLayout.LayoutParams(
                (int) (50 * myApp.GetHRate()), (int) (50 * myApp.GetHRate()));
        LP_Close.setMargins(0, 0, (int) (10 * myApp.GetHRate()), 0);
        tdxButton mCloseBtn = new tdxButton(theContext);
        mCloseBtn.setId(DIALOG_CLOSE);
        mCloseBtn.SetResName("btn_close", "btn_close");
        mCloseBtn.setLayoutParams(LP_Close);
        mCloseBtn
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                    }
                });
        layoutTitle.addView(mCloseBtn);

        RelativeLayout mDmLayout = new RelativeLayout(theContext);
        LinearLayout.LayoutParams LP_mDMLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetDlgTopHeight() * 0.9f));
        LP_mDMLayout.setMargins((int) (10 * myApp.GetHRate()),
                (int) (5 * myApp.GetHRate()), (int) (10 * myApp.GetHRate()), 0);
        mDmLayout.setLayoutParams(LP_mDMLayout);

        RelativeLayout layoutImageBtn = new RelativeLayout(theContext);
        RelativeLayout.LayoutParams LP_Imagebtn = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_Imagebtn.setMargins(0, 0, 0, 0);
        // The enter button sits at the right edge of mDmLayout, vertically centred, on top of the
        // full-width code field.
        LP_Imagebtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        LP_Imagebtn.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutImageBtn.setLayoutParams(LP_Imagebtn);
        layoutImageBtn.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams LP_ImageBtn = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView mImageBtnOkBig = new TextView(mContext);

        layoutImageBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // The numeric check runs on trimmed text, but the length checks below use the
                // untrimmed text, so "600000 " passes the first and fails on length 7.
                if (myApp.CheckTextIsNum(mEditDM.getText().toString().trim()))
                {
                    // Because && binds before ||, this accepts a 6-character code when mEditDM is
                    // non-null, or any 5-character code. Either one goes to the listener with
                    // index -1, and only if a listener is set.
                    if (mEditDM != null && mEditDM.getText().toString().length() == 6 || mEditDM.getText().toString().length() == 5)//代码长度判断处理
                    {
                        if (mSelGgListener != null)
                            mSelGgListener.onSelRzBuyGg(-1, mEditDM.getText().toString().trim());
                    }
                    else if (mEditDM.getText().toString().length() == 0)
                    {
                        ToastTs(myApp.ConvertJT2FT("代码不能为空,请输入代码"));
                    }
                    else
                    {
                        // Any other nonzero length shows a wrong-code toast and clears the field
                        // so the user can type again.
                        ToastTs(myApp.ConvertJT2FT("代码有误，请重新输入"));
                        mEditDM.setText("");
                    }

                }
                else
                {
                    // Non-numeric text gets a numbers-only hint. If CheckTextIsNum rejects empty
                    // text, the second branch here gives the empty-code hint.
                    if ((mEditDM != null && mEditDM.getText().toString().length() != 0))
                        ToastTs(myApp.ConvertJT2FT("只能输入股票代码"));
                    else if (mEditDM.getText().toString().length() == 0)
                        ToastTs(myApp.ConvertJT2FT("代码不能为空,请输入代码"));
                }
            }
        });
        mImageBtnOkBig.setText(myApp.ConvertJT2FT("进入"));
        mImageBtnOkBig.setTextColor(Color.WHITE);
        mImageBtnOkBig.setGravity(Gravity.CENTER);
        layoutImageBtn.addView(mImageBtnOkBig, LP_ImageBtn);
        layoutImageBtn.setBackgroundDrawable(myApp
                .GetResDrawable("gpss_button"));

        // The edit field gets this view and the handler. It takes the mode flag right away, so
        // setBundleData must come first for the mode to apply.
        mEditDM = new tdxCompleteEditView(theContext, this,mHandler);
        mEditDM.SetRzRqType(mRzrqFlag);
        mEditDM.setId(DIALOG_DM);
        mEditDM.setBackgroundDrawable(myApp.GetResDrawable("search_edit"));
        mEditDM.setPadding((int) (60 * myApp.GetHRate()), 0, 0, 0);
        mEditDM.setTextSize(myApp.GetNormalSize());
        mEditDM.setTextColor(myApp.GetTdxColorSetV2().GetTradeSearchColor("TxtColor"));
        mEditDM.setHint(myApp.ConvertJT2FT(" 请输入股票代码"));
        mEditDM.setHintTextColor(myApp.GetTdxColorSetV2().GetTradeSearchColor("NoteTxtColor"));
        mEditDM.SetKeyBoardType(1);
        mEditDM.SetTdxLen(6);
        mEditDM.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditDM.SetTdxType(4);
        mEditDM.setGravity(Gravity.CENTER_VERTICAL);
        mEditDM.setLayoutParams(LP_GG);
        mEditDM.SetNoBackGround();
        // The code field is added before the button, so in the RelativeLayout the button is drawn
        // over the field's right end.
        mEditDM.SetIsKbBottom(false);
        mDmLayout.addView(mEditDM);
        mDmLayout.addView(layoutImageBtn);
        layoutTop.addView(mDmLayout);

        // The shared keyboard is hidden first, then the field's own keyboard is shown from the app
        // handler 300 ms later, after InitView has returned.
        if(myApp.GetTdxKeyBoard().IsKeyBoardShow()){
            myApp.GetTdxKeyBoard().HideKey();
        }

        myApp.GetHandler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mEditDM.ShowKeyBoard(false);
            }
        }, 300);

        // The hint line, a divider, the column header, a second divider and the list are stacked
        // in that order inside mLayoutNormal.
        mTxtTs = new tdxTextView(theContext, 0);
        mTxtTs.setId(ID_TS);
        mTxtTs.setText(myApp.ConvertJT2FT("以下为查询股票信息"));
        mTxtTs.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTxtTs.setTextColor(myApp.GetTdxColorSetV2().GetTradeSearch_HistoryColor("NoteTxtColor"));
        mTxtTs.setTextSize(myApp.GetFontSize1080(45));
        mTxtTs.setLayoutParams(mLP_TS);
        mLayoutNormal.addView(mTxtTs);

        tdxTextView txtLine = new tdxTextView(theContext, 1);
        txtLine.setId(ID_LINE);
        txtLine.setBackgroundColor(myApp.GetTdxColorSetV2()
                .GetTradeSearch_HistoryColor("DivideColor"));
        txtLine.setLayoutParams(LP_LINE);
        mLayoutNormal.addView(txtLine);

        // The header row is 50 vertical units tall, the same height InitTitleView gives its inner
        // layout.
        LinearLayout.LayoutParams Lp_titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * myApp.GetVRate()));

        mLayoutNormal.addView(InitTitleView(mRzrqFlag), Lp_titleParams);

        tdxTextView txtLineB = new tdxTextView(theContext, 1);
        txtLineB.setId(ID_LINEB);
        txtLineB.setBackgroundColor(myApp.GetTdxColorSetV2()
                .GetTradeSearch_HistoryColor("DivideColor"));
        txtLineB.setLayoutParams(LP_LINE);
        mLayoutNormal.addView(txtLineB);

        mListView = new ListView(mContext);
        mListView.setDivider(new ColorDrawable(myApp
                .GetTdxColorSetV2().GetTradeSearch_HistoryColor("DivideColor")));
        // A cache colour hint of 0 keeps the list from painting a solid colour behind rows while
        // scrolling. Mode 2 is OVER_SCROLL_NEVER.
        mListView.setCacheColorHint(0);
        mListView.setOverScrollMode(2);
        mListView.setLayoutParams(mLP_LSIT);
        mLayoutNormal.addView(mListView);

        // The edit field is given the list it fills with matches; ChangeListen("") is then called
        // with empty text once the list is attached.
        mEditDM.setParamsListView(mListView);
        mEditDM.ChangeListen("");

        // Rows picked from the completion list come in as one '|'-separated string; the first
        // field is sent as szCode with index -1, as on the button path.
        mEditDM.SetSearchRzBuyListener(new tdxCompleteEditView.tdxRzBuyGgSearchListenr()
        {
            @Override
            public void OnRzBuyGgsearchItemCheckListenr(String data)
            {
                // Without a "|" in data, Data stays empty and Data[0] throws; nothing is sent
                // until a listener has been set through SetSelRzBuyGgListener.
                String[] Data = new String[0];
                if (data.contains("|"))
                    Data = data.split("\\|", -1);
                if (mSelGgListener != null)
                    mSelGgListener.onSelRzBuyGg(-1, Data[0]);
            }
        });

        // LP_View is MATCH_PARENT on both axes, so the list section fills the space under the
        // search bar.
        mLayoutNormal.setLayoutParams(LP_View);
        mLayoutView.addView(mLayoutNormal);

        layoutRoot.setBackgroundColor(myApp.GetTdxColorSetV2().GetTradeSearch_HistoryColor("BackColor"));
        return layoutRoot;
    }

    public void ResetCxInfo()
    {
        // Guarded, so it can be called before InitView has created the field.
        if (mEditDM != null)
            mEditDM.setText("");
    }

    @Override
    public void tdxReActivity()
    {
        // Same hide-then-delayed-show order as in InitView, done before the base class
        // reactivates.
        if(myApp.GetTdxKeyBoard().IsKeyBoardShow()){
            myApp.GetTdxKeyBoard().HideKey();
        }

        myApp.GetHandler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mEditDM.ShowKeyBoard(false);
            }
        }, 300);
        super.tdxReActivity();
    }

    public int GetCurJyQsID()
    {
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        // Without a current trade user, 999 is used as the id for the config lookups in
        // InitTitleView.
        return (theV2JyUserInfo == null) ? 999 : theV2JyUserInfo.mQsid;
    }

    private View InitTitleView(String szRzrqFlag)
    {
        String nTitle = "";
        // The config value, or the default given here, must hold at least four comma-separated
        // fields, because indices 0 to 3 are read below. A value that has text but no comma leaves
        // all four headings empty.
        if(szRzrqFlag.equals("TM_RZMR"))
            nTitle = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYRZBUYSEAR","代码,名称,保证金比例,融资状态");
        else if(szRzrqFlag.equals("TM_DBPMR"))
            nTitle = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYDBPBUYSEAR","代码,名称,折算率,交易所名称");

        String mFuncTitle1 = "";
        String mFuncTitle2 = "";
        String mFuncTitle3 = "";
        String mFuncTitle4 = "";
        if(nTitle.contains(",")){
            String[] func = nTitle.split(",", -1);
            mFuncTitle1 = func[0];
            mFuncTitle2 = func[1];
            mFuncTitle3 = func[2];
            mFuncTitle4 = func[3];
        }

        LinearLayout contentView = new LinearLayout(mContext);
        contentView.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout childLayout = new RelativeLayout(mContext);
        int nLeftMargin = (int) (15* myApp.GetHRate());
        int nRightMargin = (int) (30 * myApp.GetHRate());
        LinearLayout.LayoutParams Lp_chindParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * myApp.GetVRate()));
        Lp_chindParams.leftMargin = nLeftMargin;
        Lp_chindParams.rightMargin = nRightMargin;
        childLayout.setLayoutParams(Lp_chindParams);

        // The usable width is split into 9 units; the columns take 2, 2, 3 and 2 of them. Example:
        // width 1080, HRate 1 gives (1080 - 15 - 30) / 9 = 115, so the columns are 230, 230, 345
        // and 230 pixels.
        int nWight = (myApp.GetWidth()-nLeftMargin-nRightMargin)/ 9;
        // 第一列，靠左
        RelativeLayout.LayoutParams Lp_GgmcParams = new RelativeLayout.LayoutParams(nWight*2, RelativeLayout.LayoutParams.MATCH_PARENT);
        Lp_GgmcParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        tdxTextView rzGpdm = new tdxTextView(mContext, 1);
        // Ids 100, 2, 4 and 3 are set so the RIGHT_OF and LEFT_OF rules can point at sibling
        // headings.
        rzGpdm.setId(100);
        rzGpdm.setTextColor(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("SubTxtColor"));
        rzGpdm.setPadding(0, 0, 0, 0);
        rzGpdm.setText(mFuncTitle1);
        rzGpdm.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        rzGpdm.setTextSize(myApp.GetFontSize1080(40));
        childLayout.addView(rzGpdm, Lp_GgmcParams);

        RelativeLayout.LayoutParams Lp_GgdmParams = new RelativeLayout.LayoutParams(
                nWight*2, RelativeLayout.LayoutParams.MATCH_PARENT);

        // The second heading is placed right after the first, so both left columns line up from
        // the left margin.
        Lp_GgdmParams.addRule(RelativeLayout.RIGHT_OF, rzGpdm.getId());
        tdxTextView rzGpdmmc = new tdxTextView(mContext, 1);
        rzGpdmmc.setId(2);
        rzGpdmmc.setText(mFuncTitle2);
        rzGpdmmc.setTextColor(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("SubTxtColor"));
        rzGpdmmc.setPadding(0, 0, 0, 0);
        rzGpdmmc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        rzGpdmmc.setTextSize(myApp.GetFontSize1080(40));
        childLayout.addView(rzGpdmmc, Lp_GgdmParams);

        // 第四列，靠右
        RelativeLayout.LayoutParams Lp_SctsParams = new RelativeLayout.LayoutParams(
                nWight*2, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The fourth heading is pinned to the right edge and right-aligned; it is added before the
        // third so that LEFT_OF can refer to id 4.
        Lp_SctsParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        Lp_SctsParams
                .addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        tdxTextView mFuncItem3 = new tdxTextView(mContext, 1);
        mFuncItem3.setId(4);
        mFuncItem3.setText(mFuncTitle4);
        mFuncItem3.setTextColor(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("TypeTxtColor"));
        mFuncItem3.setPadding(0, 0, 0, 0);
        mFuncItem3.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mFuncItem3.setTextSize(myApp.GetFontSize1080(40));
        childLayout.addView(mFuncItem3, Lp_SctsParams);

        // 第三列，位于第四列左侧
        RelativeLayout.LayoutParams Lp_AddParams = new RelativeLayout.LayoutParams(
                nWight*3, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The third heading sits in the 3-unit space just left of the fourth heading, with its
        // text centred.
        Lp_AddParams.addRule(RelativeLayout.LEFT_OF,mFuncItem3.getId());

        tdxTextView mFuncItem4 = new tdxTextView(mContext, 1);
        mFuncItem4.setId(3);
        mFuncItem4.setText(mFuncTitle3);
        mFuncItem4.setTextColor(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("SubTxtColor"));
        mFuncItem4.setPadding(0, 0, 0, 0);
        mFuncItem4.setGravity(Gravity.CENTER);
        mFuncItem4.setTextSize(myApp.GetFontSize1080(40));
        childLayout.addView(mFuncItem4, Lp_AddParams);

        contentView.addView(childLayout);

        contentView.setBackgroundColor(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("BackColor"));
        return contentView;
    }

    public interface SelRzBuyGgListener
    {
        /**
         * Both selection paths in this view call it with nIndex -1 and the code text.
         */
        public boolean onSelRzBuyGg(int nIndex, String szCode);
    }

    public void SetSelRzBuyGgListener(SelRzBuyGgListener theListener)
    {
        // Until this is set, enter presses and list picks are checked but not passed on.
        mSelGgListener = theListener;
    }

    @Override
    public void setBundleData(Bundle theData)
    {
        super.setBundleData(theData);
        // A missing bundle keeps the previous flag, which starts as an empty string; a missing key
        // gives an empty string.
        if(theData != null)
            mRzrqFlag = theData.getString("RZRQFLAG","");
    }

    private int getFontHeight(int fontSize)

    {
        // Negative sizes give 0 rather than measuring.
        if (fontSize < 0)
            return 0;

        Paint paint = new Paint();

        paint.setTextSize(fontSize);

        Paint.FontMetrics fm = paint.getFontMetrics();

        // descent - top covers the font's full extent from its highest glyph point down to the
        // descent line; ceil rounds up so the row is never shorter than the text.
        return (int) Math.ceil(fm.descent - fm.top);

    }

    @Override
    public void tdxActivity()
    {
        super.tdxActivity();
        // Unlike tdxReActivity, this shows the field's keyboard at once, without hiding the shared
        // keyboard or waiting.
        mEditDM.ShowKeyBoard(false);

    }

    @Override
    public void ExitView()
    {
        super.ExitView();
        // After the base exit, the owning handler gets a fixed message code, then the keyboard's
        // guy key type is set back to 0.
        mHandler.sendEmptyMessage(1342177396);
        myApp.GetTdxKeyBoard().SetGuyKeyType(0);
    }

    public void ResetRzBuyInfo(){
        // Clears the edit view's own data through ResetDataInfo. ResetCxInfo, by contrast, only
        // empties the text.
        if(mEditDM != null)
            mEditDM.ResetDataInfo();
    }
}
