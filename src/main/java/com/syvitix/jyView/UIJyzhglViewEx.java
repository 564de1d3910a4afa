/*
 * Builds an account-management screen with four parts: an optional header for the YHT login, an
 * optional list of accounts linked to it, the local list of saved trading accounts, and buttons
 * that lock trading or quit every session. Local rows come from tdxUserRecored in LoadJyUserList,
 * and linked rows come from the push service reply handled in ResolverGetZhConnect. Both lists
 * live in fields that ZhListAdapter reads directly, and HideSameJyZh drops local rows already
 * shown as linked before the adapters are refreshed. Each row's online state is derived from
 * whether tdxJyInfo has a session for that account, and ResetOnLineFlag recomputes it after
 * logins, quits and switches. Quit, delete and unlink first store the row in mCurJyUserInfo and
 * open a message box, and onNotify carries out the action when a message arrives carrying the
 * matching dialog id.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.DialogViewV2.V2JyLoginDialog;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaList.ItemMenuAdapter;
import com.syvitix.javaList.ItemMenuView;
import com.syvitix.javaList.MenuListView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxJyInfo.tdxUserRecored;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxUtil.QsID;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIJyzhglViewEx extends UIViewBase {
    /**
     * Message, dialog and list ids are offsets from three separate bases, so the values in the
     * JAMSG_, DLG_ and ID_ groups cannot collide; onNotify compares the dialog id it receives
     * against DIALOG_TCZH, DIALOG_SCZH and DIALOG_JCGL.
     */
    private static final int JAMSG_BASE = 0x01000;
    /**
     * Send marks tag requests to the push service; OnRecTqlData compares the mark returned with
     * each reply against these three strings to choose the parser, so every request issued here
     * must use one of them.
     */
    public static final String SM_UIJYZHGLVIEW_CONNECTACCOUNT = "SM_UIJYZHGLVIEW_CONNECTACCOUNT";// 关联
    public static final String SM_UIJYZHGLVIEW_OFF_CONNECT = "SM_UIJYZHGLVIEW_OFF_CONNECT";// 解除关联
    public static final String SM_UIJYZHGLVIEW_GETZHCONNECT = "SM_UIJYZHGLVIEW_GETZHCONNECT";// 获取绑定信息
    private static final int JAMSG_DELJYZH = (JAMSG_BASE + 1);
    private static final int DLG_BASE = 0x02000;
    private static final int DIALOG_TCZH = (DLG_BASE + 1);
    private static final int DIALOG_SCZH = (DLG_BASE + 2);
    private static final int DIALOG_JCGL = (DLG_BASE + 3);
    private static final int ID_BASE = 0x3000;
    /**
     * LIST_JYZH and LIST_YHTZH tell each ZhListAdapter and the row click handlers whether a
     * position indexes mJyUserList or mYhtGlZhList.
     */
    private static final int LIST_JYZH = (ID_BASE + 0x10);
    private static final int LIST_YHTZH = (ID_BASE + 0x20);
    /**
     * Pixel sizes are filled once by LoadXtFontAndEdgeSet from the size set, scaled by the screen
     * rates; layout code reads them only after the constructor has run.
     */
    private int mCellHeight = 0;
    private int mBtnWidth = 0;
    /**
     * Holds the row chosen by OnTcClick or OnDelClick just before a confirmation box opens;
     * onNotify reads it when the box answers, so it must be set before tdxMessageBox is called.
     */
    private JyUserInfo mCurJyUserInfo = null;
    private LinearLayout mlayout = null;
    protected Button mBtnTcjy = null;
    protected Button mBtnSdjy = null;
    /**
     * Colors are read from the Zhgl color set once per instance, so a color-set change takes
     * effect only in a newly created view.
     */
    private int mOnLineTxtColor = myApp.GetTdxColorSetV2().GetZhglColor("TxtColor");
    private int mOffLineTxtColor = myApp.GetTdxColorSetV2().GetZhglColor("SubTxtColor");
    private int BackColor = myApp.GetTdxColorSetV2().GetZhglColor("BackColor");
    private int BackColor1 = myApp.GetTdxColorSetV2().GetZhglColor("BackColor1");
    private int BackColor1_sel = myApp.GetTdxColorSetV2().GetZhglColor("BackColor1_sel");
    private int DivideColor = myApp.GetTdxColorSetV2().GetZhglColor("DivideColor");
    private int TxtColor = myApp.GetTdxColorSetV2().GetZhglColor("TxtColor");
    private int SubTxtColor = myApp.GetTdxColorSetV2().GetZhglColor("SubTxtColor");
    private int NoteTxtColor = myApp.GetTdxColorSetV2().GetZhglColor("NoteTxtColor");
    private int NoteTxtColor2 = myApp.GetTdxColorSetV2().GetZhglColor("NoteTxtColor2");
    private int CtrlTxtColor = myApp.GetTdxColorSetV2().GetZhglColor("CtrlTxtColor");

    private MenuListView mJyZhMenuListView = null;
    private ZhListAdapter mJyZhListAdapter = null;
    private LinearLayout mAddJyZhLayout = null;

    private MenuListView mYhtMenuListView = null;
    private ZhListAdapter mYhtZhListAdapter = null;
    private LinearLayout mAddYhtZhLayout = null;

    private ScrollView mScrolView = null;

    /**
     * Both lists are created empty in the constructor and afterwards are only cleared and
     * refilled, never replaced, so the adapters built in InitView can keep reading them through
     * these fields.
     */
    private ArrayList<JyUserInfo> mJyUserList = null;// 本地交易账号列表
    private ArrayList<JyUserInfo> mYhtGlZhList = null;// 一户通已关联账号列表

    /**
     * The layout params of the two MenuListViews are kept so that HideSameJyZh can give each list
     * an explicit height equal to its row total whenever the contents change.
     */
    private LayoutParams mLP_JyZh = null;
    private LayoutParams mLP_YhtZh = null;

    private int mLeftMargin = 0;
    private int mRightMargin = 0;
    private int mIconWidth = 0;
    private int mIconHeight = 0;
    private int mMargin_spaceIcon = 0;
    private int mMargin_spaceArrow = 0;
    private int mSpace = 0;
    private int mSpaceName = 0;
    private int mTwoLineSpace = 0;
    private int mTwoLineHeight = 0;
    private int mFirstLine_margin = 0;

    /**
     * Shared by every getItemView call; each call assigns it in all branches before use, so a
     * badge never carries over from a previous row.
     */
    private Drawable mJylxDrawable;

    /**
     * Row model shared by both lists. mOnLineFlag is 1 when tdxJyInfo has a session for the
     * account (see GetOnLineFlag) and 0 otherwise; mszJylxSm, mszQsmc and mszAType are derived
     * from mJylx, mQsid and mZhlb and must be recomputed if those change.
     */
    public static class JyUserInfo {
        public int mJylx = 0;
        public int mOnLineFlag = 0;
        public String mszQsmc = "";
        public String mszJylxSm = "";
        public String mszDlzh = "";
        public String mszBind = "";
        public int mQsid = 0;
        public int mYybid = 0;
        public int mZhlb = 0;
        public String mszKhh = "";
        public String mszAType = "";

        public JyUserInfo() {
        }

        /**
         * Reads a positional array: slot 0 is the online flag, 1 mJylx, 2 a name, 3 mszDlzh, 4
         * mszBind, 5 mQsid, 6 mYybid, 7 mZhlb and 8 mszKhh; missing or mistyped slots fall back to
         * 0 or "" through optInt and optString.
         */
        public JyUserInfo(JSONArray aJsonArray) {
            mOnLineFlag = aJsonArray.optInt(0, 0);
            mJylx = aJsonArray.optInt(1, 0);
            mszQsmc = aJsonArray.optString(2, "");
            mszDlzh = aJsonArray.optString(3, "");
            mszBind = aJsonArray.optString(4, "");
            mQsid = aJsonArray.optInt(5, 0);
            mYybid = aJsonArray.optInt(6, 0);
            mZhlb = aJsonArray.optInt(7, 0);
            mszKhh = aJsonArray.optString(8, "");

            mszJylxSm = GetJyLxSmByJylx(mJylx);
            // The name read from slot 2 is replaced here by the lookup on mQsid, so the array's
            // own name value is not kept.
            mszQsmc = QsID.GetQsNameById(mQsid);
            mszAType = GetAtypeByZhlb(mZhlb);
        }

        /**
         * Maps trade types 0 to 3 onto their labels; any other value yields an empty label.
         */
        public static String GetJyLxSmByJylx(int nJylx) {
            String szSmByLx = "";
            switch (nJylx) {
                case 0:// 普通
                    szSmByLx = "普通";
                    break;
                case 1:// 信用
                    szSmByLx = "信用";
                    break;
                case 2:// 期货
                    szSmByLx = "期货";
                    break;
                case 3:// 港股
                    szSmByLx = "港股";
                    break;
            }
            return szSmByLx;
        }

        /**
         * Index 0 gives the type label, 1 the name, 2 mszDlzh and 3 mszBind; any other index
         * returns "".
         */
        public String GetStrByIndex(int nIndex) {
            String szRet = "";
            switch (nIndex) {
                case 0:
                    szRet = mszJylxSm;
                    break;
                case 1:
                    szRet = mszQsmc;
                    break;
                case 2:
                    szRet = mszDlzh;
                    break;
                case 3:
                    szRet = mszBind;
                    break;
            }
            return szRet;
        }
    }

    /**
     * Account identity exchanged with the push service as a JSON object with the keys QSID, DLZH,
     * ZHLB and JYLX; GetZhConnectSID writes it and the string constructor reads it back, so both
     * must use the same keys.
     */
    public static class ZhConnectSID {
        String mszDLZH = "";
        int mQSID = 0;
        int mZHLB = 0;
        int mJYLX = 0;

        public ZhConnectSID() {
        }

        /**
         * If szSID is not valid JSON, the exception is caught before any field is set, so all four
         * fields stay 0 or ""; a missing key falls back to the same default. Example:
         * {"QSID":5,"DLZH":"a1"} gives mQSID 5, mszDLZH "a1", mZHLB 0 and mJYLX 0.
         */
        public ZhConnectSID(String szSID) {
            try {
                JSONObject jsSID = new JSONObject(szSID);
                mQSID = jsSID.optInt("QSID", 0);
                mszDLZH = jsSID.optString("DLZH", "");
                mZHLB = jsSID.optInt("ZHLB", 0);
                mJYLX = jsSID.optInt("JYLX", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Serialises the four fields under fixed literal keys; a JSONException is only printed,
         * and whatever was put before it is still returned.
         */
        public String GetZhConnectSID() {
            JSONObject jsSID = new JSONObject();
            try {
                jsSID.put("QSID", mQSID);
                jsSID.put("DLZH", mszDLZH);
                jsSID.put("ZHLB", mZHLB);
                jsSID.put("JYLX", mJYLX);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsSID.toString();
        }
    }

    /**
     * Horizontal metrics are multiplied by GetHRate and vertical ones by GetVRate, then truncated
     * to int; for example, mBtnWidth with a GetHRate of 1.5 is (int) 127.5 = 127. mIconWidth and
     * mIconHeight both come from the "IconWidth" entry but scale on different axes, so the icon is
     * square only when the two rates are equal.
     */
    protected void LoadXtFontAndEdgeSet() {

        mCellHeight = (int) (myApp.GetTdxSizeSetV2().GetZhgl1Edge("Height") * myApp.GetVRate());
        mTwoLineHeight = (int) (myApp.GetTdxSizeSetV2().GetZhgl2Edge("Height") * myApp.GetVRate());
        mBtnWidth = (int) (85.0f * myApp.GetHRate());
        mLeftMargin = (int) (myApp.GetTdxSizeSetV2().GetZhgl1Edge("Edge") * myApp.GetHRate());
        mRightMargin = (int) (myApp.GetTdxSizeSetV2().GetZhgl1Edge("Edge") * myApp.GetHRate());
        mIconWidth = (int) (myApp.GetTdxSizeSetV2().GetZhgl1Edge("IconWidth") * myApp.GetHRate());
        mIconHeight = (int) (myApp.GetTdxSizeSetV2().GetZhgl1Edge("IconWidth") * myApp.GetVRate());
        mMargin_spaceIcon = (int) (myApp.GetTdxSizeSetV2().GetZhgl1Edge("SpaceIcon") * myApp.GetHRate());
        mMargin_spaceArrow = (int) (myApp.GetTdxSizeSetV2().GetZhgl1Edge("SpaceArrow") * myApp.GetHRate());
        mSpace = (int) (myApp.GetTdxSizeSetV2().GetZhgl1Edge("Space") * myApp.GetVRate());
        mSpaceName = (int) (myApp.GetTdxSizeSetV2().GetZhgl1Edge("SpaceGroupName") * myApp.GetVRate());
        mTwoLineSpace = (int) (myApp.GetTdxSizeSetV2().GetZhgl2Edge("Space") * myApp.GetVRate());
        mFirstLine_margin = (int) (myApp.GetTdxSizeSetV2().GetZhgl2Edge("TopSpace") * myApp.GetVRate());

    }

    /**
     * LoadXtFontAndEdgeSet must run here, before InitView, because every layout param built there
     * reads these metrics; the lists start empty so that the adapters can report 0 rows before any
     * data arrives.
     */
    public UIJyzhglViewEx(Context context) {
        super(context);
        mDoToggle = true;
        mNativeClass = "CUIJyzhglView";
        mPhoneTobBarTxt = "账号管理";
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTopbarType = 23;

        LoadXtFontAndEdgeSet();
        mJyUserList = new ArrayList<JyUserInfo>(0);
        mYhtGlZhList = new ArrayList<JyUserInfo>(0);
    }

    /**
     * Builds the screen from top to bottom inside one ScrollView: the optional header and linked
     * section, the local section, then the lock and quit buttons. The linked-account request is
     * sent during the build, and its reply is handled in OnRecTqlData; the null checks on the
     * adapters keep that path working even when the linked list view is never built.
     */
    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        // mHandler receives the navigation messages posted by the header row and by IsBindPhone.
        mHandler = ahandler;

        mlayout = new LinearLayout(context);
        mlayout.setOrientation(LinearLayout.VERTICAL);
        mlayout.setBackgroundColor(BackColor);
        SetShowView(mlayout);

        LayoutParams LP_Scroll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        mScrolView = new ScrollView(context);
        mScrolView.setVerticalScrollBarEnabled(false);

        if (myApp.GetQsCfgIntFrame("YHT", 1) == 1) {// 一户通登录存在时，展示一户通登录
            mainLayout.addView(InitYhtLoginView(context));
            if (myApp.GetMsgServiceManager().IsLoginOk()) {// 一户通登录成功
                if (MsgServiceManager.mPushService != null) {
                    try {
                        // Asks the push service for the accounts linked to the current YHT
                        // account; the reply carries SM_UIJYZHGLVIEW_GETZHCONNECT and is parsed by
                        // ResolverGetZhConnect. A RemoteException only prints the stack trace,
                        // leaving the linked list empty.
                        MsgServiceManager.mPushService.PULcgetZhConnect(SM_UIJYZHGLVIEW_GETZHCONNECT, myApp.GetMsgServiceManager().GetYhtZhInfo().mszYhtZh,
                                "340", "", GenServiceSendID());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // The linked section and its add row are built only when YHTJJB is 0; otherwise
                // mYhtZhListAdapter stays null, and linked entries still hide matching local rows
                // without being shown themselves.
                if (myApp.GetQsCfgIntFrame("YHTJJB",0) == 0)
                    mainLayout.addView(InitYhtZhView(context));
            }
        }
        mainLayout.addView(InitJyZhView(context));

        LayoutParams LP_btnSd = new LayoutParams(LayoutParams.MATCH_PARENT, mCellHeight);
        LP_btnSd.setMargins(0, mSpace, 0, (int) (1.0f * myApp.GetVRate()));
        mBtnSdjy = new Button(mContext);
        // The label reflects the lock state when the screen is built; later changes arrive through
        // the listener registered below.
        if (myApp.GetTdxProcessJy().IsTradeLock())
            mBtnSdjy.setText("解除锁定");
        else
            mBtnSdjy.setText("锁定交易");
        mBtnSdjy.setGravity(Gravity.CENTER);
        mBtnSdjy.setPadding(0, 0, 0, 0);
        mBtnSdjy.setTextColor(TxtColor);
        mBtnSdjy.setTextSize(GetTdxSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl1FontInfo("FontFunc"))));
        mBtnSdjy.setBackgroundColor(BackColor1);
        mBtnSdjy.setOnTouchListener(mHighlightTouchListener);
        // Registered here and cleared in ExitView, so the callback stops touching mBtnSdjy once
        // the view is left.
        myApp.GetTdxProcessJy().SetTdxJyLockStatListener(new tdxProcessJy.tdxJyLockStatListener() {
            @Override
            public void onJyLockStatChanged(boolean bLockStat) {
                if (bLockStat)
                    mBtnSdjy.setText("解除锁定");
                else
                    mBtnSdjy.setText("锁定交易");
            }
        });
        mBtnSdjy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap can only turn the lock on, and only while a trading login exists; the
                // label change then comes from the lock-state listener, not from this handler.
                if (myApp.IsJyLogin(-1)) {
                    myApp.ToastTs("交易已锁定.");
                    myApp.GetTdxProcessJy().SetTradeLock(true);
                } else
                    myApp.ToastTs("交易未登陆.");
            }
        });

        mainLayout.addView(mBtnSdjy, LP_btnSd);

        LayoutParams LP_btn = new LayoutParams(LayoutParams.MATCH_PARENT, mCellHeight);
        LP_btn.setMargins(0, 0, 0, (int) (50.0f * myApp.GetVRate()));
        mBtnTcjy = new Button(mContext);
        mBtnTcjy.setText("退出所有登录交易账号");
        mBtnTcjy.setGravity(Gravity.CENTER);
        mBtnTcjy.setPadding(0, 0, 0, 0);
        mBtnTcjy.setTextColor(TxtColor);
        mBtnTcjy.setTextSize(GetTdxSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl1FontInfo("FontFunc"))));
        mBtnTcjy.setBackgroundColor(BackColor1);
        mBtnTcjy.setOnTouchListener(mHighlightTouchListener);
        mBtnTcjy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // IsLockJy both checks the lock and, when locked, calls myApp.LockJy, so nothing
                // is quit while trading is locked; after ExitAllDlzh, ResetOnLineFlag re-reads the
                // sessions so the rows match those that remain.
                if (!IsLockJy()) {
                    tdxJyInfo.mTdxJyInfoMan.ExitAllDlzh();
                    ResetOnLineFlag();
                }
            }
        });

        mainLayout.addView(mBtnTcjy, LP_btn);
        mScrolView.addView(mainLayout);
        mlayout.addView(mScrolView, LP_Scroll);
        // Loaded last because HideSameJyZh sizes the list views through mLP_JyZh and the adapters,
        // which exist only from this point.
        LoadJyUserList();
        return mlayout;
    }

    /**
     * Gives rows and buttons the pressed color on ACTION_DOWN and restores BackColor1 on
     * ACTION_UP; other actions leave the color as it is. Returning false passes the event on, so
     * the views' click listeners still fire.
     */
    private OnTouchListener mHighlightTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case android.view.MotionEvent.ACTION_DOWN:
                    view.setBackgroundColor(BackColor1_sel);
                    break;
                case android.view.MotionEvent.ACTION_UP:
                    view.setBackgroundColor(BackColor1);
                    break;
            }
            return false;
        }
    };

    /**
     * Builds the local section: a caption, the MenuListView backed by mJyUserList, and an
     * add-account row placed after the list. mLP_JyZh starts as MATCH_PARENT and gets a real
     * height from HideSameJyZh.
     */
    public View InitJyZhView(Context context) {
        float fTextSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl1FontInfo("FontGroupName"));
        LinearLayout mJyZhlayout = new LinearLayout(context);
        mJyZhlayout.setOrientation(LinearLayout.VERTICAL);

        mLP_JyZh = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        mJyZhMenuListView = new MenuListView(context);
        mJyZhListAdapter = new ZhListAdapter(LIST_JYZH);
        mJyZhMenuListView.setAdapter(mJyZhListAdapter);
        mJyZhMenuListView.setDivider(new ColorDrawable(DivideColor));
        mJyZhMenuListView.setDividerHeight((int) (1.0f * myApp.GetVRate()));

        LayoutParams LP_Cell = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LP_Cell.setMargins(mLeftMargin, mSpace, 0, mSpaceName);

        tdxTextView tsTxt = new tdxTextView(mContext, 1);
        tsTxt.setTextSize(fTextSize);
        tsTxt.setBackgroundColor(BackColor);
        tsTxt.setTextColor(NoteTxtColor2);
        tsTxt.setGravity(Gravity.LEFT | Gravity.CENTER);
        tsTxt.setText("本地交易账号管理");
        tsTxt.setPadding(0, 0, 0, 0);
        mJyZhlayout.addView(tsTxt, LP_Cell);

        // The add row's text gets the full control height and sits to the right of the icon,
        // offset by mMargin_spaceIcon.
        LayoutParams LP_AddJyZh = new LayoutParams(LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight());
        LP_AddJyZh.setMargins(mMargin_spaceIcon, 0, 0, 0);
        mAddJyZhLayout = new LinearLayout(context);
        mAddJyZhLayout.setOrientation(LinearLayout.HORIZONTAL);
        mAddJyZhLayout.setBackgroundColor(BackColor1);
        mAddJyZhLayout.setOnTouchListener(mHighlightTouchListener);

        LayoutParams LP_addImg = new LayoutParams(mIconWidth, mIconHeight);
        LP_addImg.setMargins(mLeftMargin, 0, 0, 0);
        ImageView imageAdd = new ImageView(mContext);
        imageAdd.setBackgroundDrawable(myApp.GetResDrawable("addzh"));
        LP_addImg.gravity = Gravity.CENTER_VERTICAL;
        mAddJyZhLayout.addView(imageAdd, LP_addImg);
        tdxTextView addTxt = new tdxTextView(mContext, 1);
        addTxt.setGravity(Gravity.LEFT | Gravity.CENTER);
        addTxt.setText("添加新账号");
        addTxt.setTextColor(CtrlTxtColor);
        addTxt.setPadding(0, 0, 0, 0);
        addTxt.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl1FontInfo("FontFunc")));
        mAddJyZhLayout.addView(addTxt, LP_AddJyZh);

        mAddJyZhLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // IsBindPhone may navigate away and IsLockJy may call LockJy; if either returns
                // true, no login starts. On "log_suc" the whole local list is reloaded so the new
                // account and its online flag appear.
                if (!IsBindPhone() && !IsLockJy()) {
                    mDoToggle = false;
                    V2JyLoginDialog v2JyLoginDlg = LoginJy(GetAddZhLoginBundle());
                    v2JyLoginDlg.SetOnJyListener(new V2JyLoginDialog.OnJyListener() {

                        @Override
                        public void OnProcessJy(String strType) {
                            if (strType.equals("log_suc")) {
                                LoadJyUserList();
                            }
                        }
                    });
                }
            }
        });

        mJyZhlayout.addView(mJyZhMenuListView, mLP_JyZh);
        // MenuListView样式的模拟ListView--追加的登录项

        mJyZhlayout.addView(mAddJyZhLayout);

        return mJyZhlayout;
    }

    /**
     * Builds the header row: on the left, the account and its name, or a not-logged-in text; on
     * the right, a label and an arrow that lead to account management or to the login page. The
     * right-hand part and the click handler are added only when YHTJJB is 0.
     */
    public View InitYhtLoginView(Context context) {
        float fTextSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl1FontInfo("FontGroupName"));
        LinearLayout mYhtLoginlayout = new LinearLayout(context);
        mYhtLoginlayout.setOrientation(LinearLayout.VERTICAL);

        LayoutParams LP_Layout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams LP_Cell = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tdxTextView yhtTsTxt = new tdxTextView(mContext, 1);
        yhtTsTxt.setTextSize(fTextSize);
        yhtTsTxt.setGravity(Gravity.CENTER_VERTICAL);
        yhtTsTxt.setBackgroundColor(BackColor);
        yhtTsTxt.setTextColor(NoteTxtColor2);
        yhtTsTxt.setText("一户通账号");
        yhtTsTxt.setPadding(0, 0, 0, 0);
        LP_Cell.setMargins(mLeftMargin, mSpace, 0, mSpaceName);
        mYhtLoginlayout.addView(yhtTsTxt, LP_Cell);

        LinearLayout zhLayout = new LinearLayout(context);
        zhLayout.setOrientation(LinearLayout.HORIZONTAL);
        zhLayout.setBackgroundColor(BackColor1);

        LinearLayout zhLy = new LinearLayout(context);
        zhLy.setOrientation(LinearLayout.VERTICAL);

        LayoutParams LP_yhtZhchindLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutParams LP_yhtZhmcchindLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LP_yhtZhchindLayout.setMargins(mLeftMargin, mFirstLine_margin, 0, mTwoLineSpace);
        LP_yhtZhmcchindLayout.setMargins(mLeftMargin, 0, 0, 0);

        LayoutParams LP_yht = new LayoutParams(LayoutParams.MATCH_PARENT, mTwoLineHeight);

        // 一户通账号及名称
        LayoutParams LP_yhtZh = new LayoutParams(myApp.GetWidth() / 2, mTwoLineHeight);
        LayoutParams LP_yhtZhSm = new LayoutParams(LayoutParams.MATCH_PARENT, mTwoLineHeight);

        String szSm = "登录";

        tdxTextView yhtZh = new tdxTextView(mContext, 1);
        yhtZh.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl1FontInfo("FontFunc")));
        yhtZh.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        yhtZh.setPadding(0, 0, 0, 0);

        tdxTextView yhtZhmc = new tdxTextView(mContext, 1);
        yhtZhmc.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl2FontInfo("FontFuncSub")));
        yhtZhmc.setGravity(Gravity.LEFT | Gravity.TOP);
        yhtZhmc.setPadding(0, 0, 0, 0);

        // When logged in, the right-hand label becomes "更多关联"; the account and name texts are
        // filled only if the push service is also bound, and otherwise stay empty.
        if (myApp.GetMsgServiceManager().IsLoginOk()) {
            szSm = "更多关联";
            if (MsgServiceManager.mPushService != null) {
                yhtZh.setTextColor(TxtColor);
                yhtZh.setText(myApp.GetMsgServiceManager().GetYhtZhInfo().mszYhtZh);

                yhtZhmc.setTextColor(SubTxtColor);
                yhtZhmc.setText(myApp.GetMsgServiceManager().GetYhtZhInfo().mszZhmc);
            }
        } else {
            yhtZh.setText("一户通未登录");
            yhtZhmc.setText("");
        }

        zhLy.addView(yhtZh, LP_yhtZhchindLayout);
        zhLy.addView(yhtZhmc, LP_yhtZhmcchindLayout);

        zhLayout.addView(zhLy, LP_yhtZh);
        zhLayout.setOnTouchListener(mHighlightTouchListener);

        RelativeLayout layout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mTwoLineHeight);
        // The right margin keeps room for the arrow: mRightMargin plus the icon width plus the
        // arrow gap, for example 30 + 40 + 10 = 80 px, so the label ends just left of the arrow,
        // which is right-aligned with margin mRightMargin.
        LP_textlayout.setMargins((int) (0.0f * myApp.GetVRate()), (int) (0.0f * myApp.GetVRate()), mRightMargin + mIconWidth + mMargin_spaceArrow,
                (int) (0.0f * myApp.GetVRate()));

        RelativeLayout.LayoutParams LP_tslayout = new RelativeLayout.LayoutParams(mIconWidth, mIconHeight);
        LP_tslayout.setMargins(0, 0, mRightMargin, 0);

        LP_textlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        LP_textlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        LP_tslayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        LP_tslayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        tdxTextView smTxt = new tdxTextView(mContext, 1);
        smTxt.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl1FontInfo("FontDes")));
        smTxt.setGravity(Gravity.RIGHT | Gravity.CENTER);
        smTxt.setTextColor(NoteTxtColor);
        smTxt.setText(szSm);
        smTxt.setPadding(0, 0, 0, 0);
        smTxt.setLayoutParams(LP_textlayout);

        tdxTextView txtBnt = new tdxTextView(mContext, 1);
        txtBnt.SetCommboxFlag(true);
        txtBnt.SetCommBoxBkg("img_right_gl", "img_right_gl");
        txtBnt.setGravity(Gravity.CENTER_VERTICAL);
        txtBnt.setLayoutParams(LP_tslayout);

        if (myApp.GetQsCfgIntFrame("YHTJJB", 0) == 0) {
            zhLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Both branches post a navigation message through mHandler; the logged-out
                    // branch also clears mDoToggle and passes, in key_openviewid, the view to open
                    // after login.
                    if (myApp.GetMsgServiceManager().IsLoginOk()) {
                        Message msg = new Message();
                        msg.what = 1342177281;
                        msg.arg1 = 0x63700000;
                        msg.arg2 = 2;
                        Bundle data = new Bundle();
                        data.putString("tdxItemInfo", "ZHGL");
                        msg.setData(data);
                        mHandler.sendMessage(msg);
                    } else {
                        mDoToggle = false;
                        Bundle data = new Bundle();
                        data.putInt("key_openviewid", 0x63200000);
                        data.putString("tdxItemInfo", "GRZLYHTDL");
                        Message msg = new Message();
                        msg.what = 1342177281;
                        msg.arg1 = 0x63030000;
                        msg.arg2 = 1;
                        msg.setData(data);
                        mHandler.sendMessage(msg);
                    }
                }
            });

            layout.addView(smTxt);
            layout.addView(txtBnt);
        }
        zhLayout.addView(layout, LP_yhtZhSm);

        mYhtLoginlayout.addView(zhLayout, LP_yht);

        return mYhtLoginlayout;
    }

    /**
     * Builds the linked section: a caption, a MenuListView backed by mYhtGlZhList, and a row that
     * logs in an account and then links it. Its first height uses the list size at build time plus
     * 5 px, so 0 rows give 5; HideSameJyZh replaces this height once data arrives.
     */
    public View InitYhtZhView(Context context) {
        float fTextSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl1FontInfo("FontGroupName"));
        LinearLayout mYhtZhlayout = new LinearLayout(context);
        mYhtZhlayout.setOrientation(LinearLayout.VERTICAL);

        mLP_YhtZh = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mLP_YhtZh.height = mYhtGlZhList.size() * mTwoLineHeight + 5;

        mYhtMenuListView = new MenuListView(context);
        mYhtMenuListView.setDivider(new ColorDrawable(DivideColor));
        mYhtMenuListView.setDividerHeight((int) (1.0f * myApp.GetVRate()));
        mYhtZhListAdapter = new ZhListAdapter(LIST_YHTZH);
        mYhtMenuListView.setAdapter(mYhtZhListAdapter);
        mYhtMenuListView.setBackgroundColor(BackColor1);

        LayoutParams LP_Cell = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LP_Cell.setMargins(mLeftMargin, mSpace, 0, mSpaceName);
        tdxTextView tsTxt = new tdxTextView(mContext, 1);
        tsTxt.setTextSize(fTextSize);
        tsTxt.setGravity(Gravity.LEFT | Gravity.CENTER);
        tsTxt.setBackgroundColor(BackColor);
        tsTxt.setTextColor(NoteTxtColor2);
        tsTxt.setText("已关联交易账号");
        tsTxt.setPadding(0, 0, 0, 0);
        mYhtZhlayout.addView(tsTxt, LP_Cell);

        LayoutParams LP_AddGlZh = new LayoutParams(LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight());
        LP_AddGlZh.setMargins(mMargin_spaceIcon, (int) (1.0f * myApp.GetVRate()), 0, (int) (1.0f * myApp.GetVRate()));
        mAddYhtZhLayout = new LinearLayout(context);
        mAddYhtZhLayout.setOrientation(LinearLayout.HORIZONTAL);
        mAddYhtZhLayout.setBackgroundColor(BackColor1);
        mAddYhtZhLayout.setOnTouchListener(mHighlightTouchListener);

        LayoutParams LP_addImg = new LayoutParams(mIconWidth, mIconHeight);
        LP_addImg.setMargins(mLeftMargin, (int) (1.0f * myApp.GetVRate()), 0, (int) (1.0f * myApp.GetVRate()));
        ImageView imageAdd = new ImageView(mContext);
        imageAdd.setBackgroundDrawable(myApp.GetResDrawable("addzh"));
        LP_addImg.gravity = Gravity.CENTER_VERTICAL;
        mAddYhtZhLayout.addView(imageAdd, LP_addImg);
        tdxTextView addGlTxt = new tdxTextView(mContext, 1);
        addGlTxt.setGravity(Gravity.LEFT | Gravity.CENTER);
        addGlTxt.setText("添加新关联账号");
        addGlTxt.setTextColor(CtrlTxtColor);
        addGlTxt.setPadding(0, 0, 0, 0);
        addGlTxt.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl1FontInfo("FontFunc")));
        mAddYhtZhLayout.addView(addGlTxt, LP_AddGlZh);

        mAddYhtZhLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!IsBindPhone() && !IsLockJy()) {
                    mDoToggle = false;
                    V2JyLoginDialog v2JyLoginDlg = LoginJy(GetAddZhLoginBundle());
                    v2JyLoginDlg.SetOnJyListener(new V2JyLoginDialog.OnJyListener() {

                        @Override
                        public void OnProcessJy(String strType) {
                            // After a successful login, the current session's user info from
                            // tdxJyInfo is copied into a new row with mOnLineFlag preset to 1,
                            // because OnGlClick refuses to link an offline account. The row is not
                            // added to either list here; it appears only once the link reply
                            // triggers a new fetch.
                            if (strType.equals("log_suc")) {
                                tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();

                                JyUserInfo aJyUserInfo = new JyUserInfo();
                                aJyUserInfo.mOnLineFlag = 1;
                                aJyUserInfo.mJylx = v2JyUserInfo.mHostType;
                                aJyUserInfo.mQsid = v2JyUserInfo.mQsid;
                                aJyUserInfo.mYybid = v2JyUserInfo.mVirtualYybId;
                                aJyUserInfo.mZhlb = v2JyUserInfo.mCurQsTradeInfo.mCurLoginMode.mType;
                                aJyUserInfo.mszDlzh = v2JyUserInfo.mstrDlzh;
                                aJyUserInfo.mszKhh = v2JyUserInfo.mstrTdxId;
                                aJyUserInfo.mszAType = GetAtypeByZhlb(v2JyUserInfo.mCurQsTradeInfo.mCurLoginMode.mType);
                                OnGlClick(aJyUserInfo);
                            }
                        }
                    });
                }
            }
        });

        mYhtZhlayout.addView(mYhtMenuListView, mLP_YhtZh);
        // MenuListView样式的模拟ListView--追加的登录项

        mYhtZhlayout.addView(mAddYhtZhLayout);

        return mYhtZhlayout;
    }

    /**
     * Each time the view is reactivated, reloads the local list, which also reruns HideSameJyZh
     * and recomputes the online flags.
     */
    @Override
    public void tdxReActivity() {
        super.tdxReActivity();

        LoadJyUserList();
    }

    /**
     * For message 1342177297, the first parameter is parsed as a dialog id and matched against the
     * ids passed to tdxMessageBox; a non-numeric value makes Integer.parseInt throw. Every message
     * is then passed on to the base class.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID) {
            case 1342177297: {
                int nDlgID = Integer.parseInt(param.getParamByNo(0));
                switch (nDlgID) {
                    case DIALOG_TCZH: {
                        if (mCurJyUserInfo != null) {
                            // The session name is rebuilt from the four fields stored in
                            // mCurJyUserInfo, so this quits the session of the row chosen in
                            // OnTcClick.
                            String strUseSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(mCurJyUserInfo.mszDlzh, mCurJyUserInfo.mQsid,
                                    mCurJyUserInfo.mYybid, mCurJyUserInfo.mJylx);
                            tdxJyInfo.mTdxJyInfoMan.QuitSession(strUseSession);
                            ResetOnLineFlag();
                        } else
                            myApp.ToastTs("退出失败.");
                        break;
                    }
                    case DIALOG_SCZH: {
                        if (mCurJyUserInfo != null) {
                            String strUseSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(mCurJyUserInfo.mszDlzh, mCurJyUserInfo.mQsid,
                                    mCurJyUserInfo.mYybid, mCurJyUserInfo.mJylx);
                            // Deletion is left to OnViewNotify, which receives the session name as
                            // its parameter; LoadJyUserList then rereads the saved records, so the
                            // row disappears only if its record was removed.
                            tdxParam aParam = new tdxParam();
                            aParam.setTdxParam(0, 3, strUseSession);
                            OnViewNotify(JAMSG_DELJYZH, aParam);
                            LoadJyUserList();
                        } else
                            myApp.ToastTs("删除失败.");
                        break;
                    }
                    case DIALOG_JCGL: {
                        // OnJglClick ignores a null row, so no failure toast appears here, unlike
                        // in the two branches above.
                        OnJglClick(mCurJyUserInfo);
                        break;
                    }
                }
                break;
            }
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Removes from mJyUserList each local account that also appears in mYhtGlZhList with the same
     * mQsid, mYybid and mszDlzh; mJylx is not compared. Each linked entry removes at most one
     * local entry, the first match. Afterwards both list views get explicit heights and both
     * adapters are refreshed.
     */
    public void HideSameJyZh() {
        if (mYhtGlZhList == null || mJyUserList == null)
            return;
        for (int i = 0; i < mYhtGlZhList.size(); i++) {
            JyUserInfo iInfo = mYhtGlZhList.get(i);
            for (int k = 0; k < mJyUserList.size(); k++) {
                JyUserInfo kInfo = mJyUserList.get(k);
                if (iInfo.mQsid == kInfo.mQsid && iInfo.mYybid == kInfo.mYybid && iInfo.mszDlzh.equals(kInfo.mszDlzh)) {
                    mJyUserList.remove(k);
                    break;
                }
            }
        }
        if (mJyZhListAdapter != null) {
            // The height is the row count times mTwoLineHeight plus GetValueByVRate of the row
            // count; for example, 3 rows of 120 px give 360 plus GetValueByVRate(3). The linked
            // list below instead adds a fixed GetValueByVRate(3.0f).
            mLP_JyZh.height = mTwoLineHeight * mJyUserList.size() + myApp.GetValueByVRate(mJyUserList.size());
            mJyZhMenuListView.setLayoutParams(mLP_JyZh);
            mJyZhListAdapter.notifyDataSetChanged();
        }
        if (mYhtZhListAdapter != null) {
            mLP_YhtZh.height = mTwoLineHeight * mYhtGlZhList.size() + myApp.GetValueByVRate(3.0f);
            mYhtMenuListView.setLayoutParams(mLP_YhtZh);
            mYhtZhListAdapter.notifyDataSetChanged();
        }
        // Flags are refreshed here so that every reload path ends with the current online state
        // and with the adapters notified.
        ResetOnLineFlag();
    }

    /**
     * First counts online rows in both lists. If more than one account is online, the current
     * session cannot be quit from here and only a toast appears. Example: with two online
     * accounts, tapping quit on the current one gives the toast; with a single online account, the
     * confirmation opens even for the current one. An offline row gets only a not-logged-in toast.
     */
    public void OnTcClick(int nNo, int nStyle) {
        if (!IsLockJy()) {
            String cursession = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
            String userSession = "";
            int onlineNum = 0;

            if (mJyUserList.size() != 0) {
                for (JyUserInfo jyUserInfo : mJyUserList) {
                    if (jyUserInfo.mOnLineFlag != 0)
                        onlineNum++;
                }
            }
            if (mYhtGlZhList.size() != 0) {
                for (JyUserInfo jyUserInfo : mYhtGlZhList) {
                    if (jyUserInfo.mOnLineFlag != 0)
                        onlineNum++;
                }
            }
            // nStyle picks the list, and nNo is the position taken from the row's tag set in
            // getItemView.
            if (nStyle == LIST_JYZH) {
                mCurJyUserInfo = mJyUserList.get(nNo);
            } else if (nStyle == LIST_YHTZH) {
                mCurJyUserInfo = mYhtGlZhList.get(nNo);
            }
            if (mCurJyUserInfo.mOnLineFlag != 0)
                userSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(mCurJyUserInfo.mszDlzh, mCurJyUserInfo.mQsid, mCurJyUserInfo.mYybid,
                        mCurJyUserInfo.mJylx);
            if (mCurJyUserInfo != null) {
                if (mCurJyUserInfo.mOnLineFlag != 0) {
                    if (onlineNum > 1 && userSession.equals(cursession)) {
                        myApp.ToastTs("当前交易账号不能退出");
                    } else {
                        tdxMessageBox(DIALOG_TCZH, "提示", "是否退出账号：" + mCurJyUserInfo.mszDlzh, "确定", "取消");
                    }
                } else
                    myApp.ToastTs(mCurJyUserInfo.mszDlzh + "未登录.");
            }
        }
    }

    /**
     * For a local row, the confirmation deletes the saved account; for a linked row, it removes
     * the link. The chosen row is kept in mCurJyUserInfo for onNotify.
     */
    public void OnDelClick(int nNo, int nStyle) {
        if (!IsLockJy()) {
            if (nStyle == LIST_JYZH) {
                mCurJyUserInfo = mJyUserList.get(nNo);
                if (mCurJyUserInfo != null)
                    tdxMessageBox(DIALOG_SCZH, "提示", "是否删除账号:" + mCurJyUserInfo.mszDlzh, "确定", "取消");
            } else if (nStyle == LIST_YHTZH) {
                mCurJyUserInfo = mYhtGlZhList.get(nNo);
                if (mCurJyUserInfo != null)
                    tdxMessageBox(DIALOG_JCGL, "提示", "是否解除关联:" + mCurJyUserInfo.mszDlzh, "确定", "取消");
            }
        }
    }

    /**
     * Removes a link by calling PULconnectAccount with bGlzh false; a locked trade or a null row
     * does nothing.
     */
    public void OnJglClick(JyUserInfo aJyUserInfo) {
        if (IsLockJy())
            return;
        if (aJyUserInfo != null)
            PULconnectAccount(aJyUserInfo, false);
    }

    /**
     * Links only online accounts, as the toast text states; offline rows get the toast instead.
     */
    public void OnGlClick(JyUserInfo aJyUserInfo) {
        if (IsLockJy())
            return;
        if (aJyUserInfo != null) {
            if (aJyUserInfo.mOnLineFlag != 0)
                PULconnectAccount(aJyUserInfo, true);
            else
                myApp.ToastTs("交易账号登陆后可关联一户通.");
        }
    }

    /**
     * With bGlzh true, sends OPT "1" under SM_UIJYZHGLVIEW_CONNECTACCOUNT; with false, sends "0"
     * under SM_UIJYZHGLVIEW_OFF_CONNECT. The account is identified by the ZhConnectSID JSON plus
     * the name, mszAType, mszKhh and mYybid given twice as text. The call needs both a bound push
     * service and a successful YHT login, and its reply goes through OnRecTqlData to
     * ResolverConnectAccount.
     */
    public void PULconnectAccount(JyUserInfo aJyUserInfo, boolean bGlzh) {
        if ((MsgServiceManager.mPushService != null) && myApp.GetMsgServiceManager().IsLoginOk()) {
            String szOPT = "1";
            String szSendMark = SM_UIJYZHGLVIEW_CONNECTACCOUNT;
            if (!bGlzh) {
                szOPT = "0";
                szSendMark = SM_UIJYZHGLVIEW_OFF_CONNECT;
            }
            try {
                ZhConnectSID zhSID = new ZhConnectSID();
                zhSID.mJYLX = aJyUserInfo.mJylx;
                zhSID.mQSID = aJyUserInfo.mQsid;
                zhSID.mZHLB = aJyUserInfo.mZhlb;
                zhSID.mszDLZH = aJyUserInfo.mszDlzh;
                MsgServiceManager.mPushService.PULconnectAccount(szSendMark, QsID.GetQsNameById(aJyUserInfo.mQsid), zhSID.GetZhConnectSID(),
                        aJyUserInfo.mszAType, aJyUserInfo.mszKhh, "", "" + aJyUserInfo.mYybid, "" + aJyUserInfo.mYybid, szOPT,
                        GenServiceSendID());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else
            myApp.ToastTs("一户通未登陆.");
    }

    /**
     * Tapping an online account makes its session current and refreshes the flags so the check
     * mark moves. Tapping an offline one opens the login dialog prefilled from the row and reloads
     * the local list on "log_suc". Rows with an empty mszDlzh are ignored.
     */
    public void OnZhClick(JyUserInfo aJyUserInfo) {
        if (IsBindPhone() || IsLockJy())
            return;
        if (aJyUserInfo != null && aJyUserInfo.mszDlzh.length() >= 1) {
            if (aJyUserInfo.mOnLineFlag != 0) {
                String strSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(aJyUserInfo.mszDlzh, aJyUserInfo.mQsid, aJyUserInfo.mYybid,
                        aJyUserInfo.mJylx);
                tdxJyInfo.mTdxJyInfoMan.SetCurSessionName(strSession);
                ResetOnLineFlag();
            } else {
                V2JyLoginDialog v2JyLoginDlg = LoginJy(GetZhLoginBundle(aJyUserInfo));
                v2JyLoginDlg.SetOnJyListener(new V2JyLoginDialog.OnJyListener() {

                    @Override
                    public void OnProcessJy(String strType) {
                        if (strType.equals("log_suc")) {
                            LoadJyUserList();
                        }
                    }
                });
            }
        }
    }

    // 信息适配器
    public class ZhListAdapter extends ItemMenuAdapter {

        /**
         * Set once in the constructor to LIST_JYZH or LIST_YHTZH; any other value makes getCount
         * return 0.
         */
        private int mStyle = -1;// LIST_JYZH-本地交易账号；LIST_YHTZH-已关联交易账号

        public ZhListAdapter(int nStyle) {
            mStyle = nStyle;
        }

        @Override
        public int getCount() {
            if (mStyle == LIST_JYZH) {
                return mJyUserList.size();
            } else if (mStyle == LIST_YHTZH) {
                return mYhtGlZhList.size();
            }

            return 0;
        }

        /**
         * Only calls ItemMenuAdapter; the list data does not change here, and rows leave the lists
         * only when the lists are reloaded.
         */
        @Override
        public void onDeleteItem(int pos) {
            super.onDeleteItem(pos);

        }

        /**
         * Rebinds a reused or newly inflated item_viewex row. Each clickable part gets the
         * position as its tag, and the handlers read the tag back to index the list chosen by
         * mStyle, so tags must be refreshed on every bind because views are recycled.
         */
        @Override
        public ItemMenuView getItemView(final int position, ItemMenuView convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                convertView = (ItemMenuView) inflater
                        .inflate(tdxResourceUtil.getLayoutId(mContext, "item_viewex"), null);
            }

            // The defaults cover a missing row: the offline color, empty texts, and the local icon
            // and delete label unless the style is LIST_YHTZH.
            int nTxtColor = mOffLineTxtColor;
            int nOnLineFlag = 0;
            String szQsmc = "";
            String s = "";
            String szDlzh = "";
            String szIcon = "btn_gl";
            String szDelete = "删除";
            JyUserInfo userInfo = null;
            if (mStyle == LIST_JYZH) {
                userInfo = mJyUserList.get(position);
            } else if (mStyle == LIST_YHTZH) {
                szIcon = "btn_ygl";
                szDelete = "解除";
                userInfo = mYhtGlZhList.get(position);
            }
            if (userInfo != null) {
                nOnLineFlag = userInfo.mOnLineFlag;
                szQsmc = userInfo.mszQsmc;
                s = "[" + userInfo.mszJylxSm + "]";
                szDlzh = userInfo.mszDlzh;
                if (userInfo.mOnLineFlag != 0)
                    nTxtColor = mOnLineTxtColor;
            } else
                userInfo = new JyUserInfo();

            convertView.setBackgroundColor(BackColor1);
            LinearLayout layout = (LinearLayout) convertView.findViewById(tdxResourceUtil.getId(mContext, "item"));
            layout.setBackgroundColor(BackColor1);
            layout.getLayoutParams().height = mTwoLineHeight;
            // An empty listener makes the row container clickable, so taps on its background are
            // consumed with no action; the active areas are the child views set up below.
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            TextView delete = (TextView) convertView.findViewById(tdxResourceUtil.getId(mContext, "delete"));
            delete.setTag(position);
            delete.getLayoutParams().height = mTwoLineHeight;
            delete.getLayoutParams().width = mBtnWidth;
            delete.setText(szDelete);

            final ItemMenuView finalConvertView = convertView;
            // Hides the slide menu, lets ItemMenuAdapter handle the item, then opens the
            // confirmation box; the data changes only after the box answers in onNotify.
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    finalConvertView.hideMenu();
                    deleteItem(position, finalConvertView);
                    OnDelClick((Integer) v.getTag(), mStyle);
                }
            });

            View tc = convertView.findViewById(tdxResourceUtil.getId(mContext, "info"));
            tc.setTag(position);
            tc.getLayoutParams().width = mBtnWidth;
            tc.getLayoutParams().height = mTwoLineHeight;
            if (nOnLineFlag == 0)
                ((TextView) tc).setText("登录");
            else
                ((TextView) tc).setText("退出");

            // The button's own text decides the action: "退出" leads to OnTcClick and any other text
            // to OnZhClick for login, so the text set just above must match nOnLineFlag.
            tc.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((TextView) v).getText().equals("退出"))
                        OnTcClick((Integer) v.getTag(), mStyle);
                    else {
                        if (mStyle == LIST_YHTZH)
                            OnZhClick(mYhtGlZhList.get((Integer) v.getTag()));
                        else
                            OnZhClick(mJyUserList.get((Integer) v.getTag()));
                    }
                    finalConvertView.hideMenu();
                }
            });

            LinearLayout layoutZh = (LinearLayout) convertView.findViewById(tdxResourceUtil.getId(mContext, "zhLayout"));
            LinearLayout.LayoutParams lp_zh = (LinearLayout.LayoutParams) layoutZh.getLayoutParams();
            lp_zh.leftMargin = mMargin_spaceIcon;

            LinearLayout layoutFlag = (LinearLayout) convertView.findViewById(tdxResourceUtil.getId(mContext, "flagLayout"));
            layoutFlag.getLayoutParams().width = mIconWidth;
            layoutFlag.getLayoutParams().height = mIconHeight;
            LinearLayout.LayoutParams lp_flag = (LinearLayout.LayoutParams) layoutFlag.getLayoutParams();
            lp_flag.gravity = Gravity.CENTER_VERTICAL;
            lp_flag.leftMargin = mLeftMargin;
            layoutFlag.setLayoutParams(lp_flag);

            ImageView imgFlag = (ImageView) convertView.findViewById(tdxResourceUtil.getId(mContext, "flag"));
            // The check mark appears only on an online row whose session name equals tdxJyInfo's
            // current session.
            if (nOnLineFlag != 0) {
                if (IsCurJyzh(userInfo))
                    imgFlag.setImageDrawable(myApp.GetResDrawable("img_check"));
                else
                    imgFlag.setImageDrawable(null);
            } else
                imgFlag.setImageDrawable(null);

            layoutZh.setOnTouchListener(mHighlightTouchListener);
            layoutZh.setTag(position);
            layoutZh.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStyle == LIST_YHTZH)
                        OnZhClick(mYhtGlZhList.get((Integer) v.getTag()));
                    else
                        OnZhClick(mJyUserList.get((Integer) v.getTag()));
                }
            });

            TextView txtMc = (TextView) convertView.findViewById(tdxResourceUtil.getId(mContext, "qsmc"));

            txtMc.setTextColor(nTxtColor);
            txtMc.setText(szQsmc);
            txtMc.setBackgroundColor(BackColor1);
            txtMc.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            txtMc.setTextSize(GetTdxSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl1FontInfo("FontFunc"))));
            txtMc.setPadding(0, 0, 0, 0);
            // Only trade types 0 and 1 have an icon. Other types show no badge.
            if (userInfo.mJylx == 0)
                mJylxDrawable = myApp.GetResDrawable("jylx_pt");
            else if (userInfo.mJylx == 1)
                mJylxDrawable = myApp.GetResDrawable("jylx_xy");
            else
                mJylxDrawable = null;

            // setCompoundDrawables draws with the drawable's existing bounds, and a drawable with
            // empty bounds draws nothing, so the 50 by 25 bounds scaled by GetVRate are set first.
            if (mJylxDrawable != null)
                mJylxDrawable.setBounds(0, 0, (int) (50 * myApp.GetVRate()), (int) (25 * myApp.GetVRate()));
            txtMc.setCompoundDrawables(null, null, mJylxDrawable, null);
            txtMc.setCompoundDrawablePadding((int) (5 * myApp.GetHRate()));
            LinearLayout.LayoutParams lp_mc = (LinearLayout.LayoutParams) txtMc.getLayoutParams();
            lp_mc.setMargins(0, mFirstLine_margin, 0, mTwoLineSpace);

            TextView txtZh = (TextView) convertView.findViewById(tdxResourceUtil.getId(mContext, "zh"));
            txtZh.setTextColor(SubTxtColor);
            txtZh.setText(szDlzh);
            txtZh.setBackgroundColor(BackColor1);
            txtZh.setGravity(Gravity.LEFT | Gravity.TOP);
            txtZh.setTextSize(GetTdxSize(
                    myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl2FontInfo("FontFuncSub"))));
            txtZh.setPadding(0, 0, 0, 0);

            LinearLayout layoutGl = (LinearLayout) convertView.findViewById(tdxResourceUtil.getId(mContext, "glLayout"));
            LinearLayout.LayoutParams lp_gl = (LinearLayout.LayoutParams) layoutGl.getLayoutParams();
            lp_gl.width = LayoutParams.WRAP_CONTENT;
            lp_gl.height = mTwoLineHeight;
            lp_gl.rightMargin = mRightMargin;
            lp_gl.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

            layoutGl.setTag(position);
            layoutGl.setOnTouchListener(mHighlightTouchListener);
            // For a linked row, opens the unlink confirmation; for a local row, links the account
            // directly through OnGlClick. mlayout.invalidate requests a redraw of the whole
            // screen.
            layoutGl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStyle == LIST_YHTZH)
                        OnDelClick((Integer) v.getTag(), mStyle);
                    else
                        OnGlClick(mJyUserList.get((Integer) v.getTag()));
                    mlayout.invalidate();
                }
            });

            TextView txtGl = (TextView) convertView.findViewById(tdxResourceUtil.getId(mContext, "gl"));

            // The link icon shows only when YHT is 1 and YHTJJB is 0, the same two settings
            // checked when the header and linked section are built; otherwise the icon is hidden
            // with GONE and takes no space.
            if (myApp.GetQsCfgIntFrame("YHT", 1) == 1 && myApp.GetQsCfgIntFrame("YHTJJB", 0) == 0) {
                LinearLayout.LayoutParams lp_imgGl = (LinearLayout.LayoutParams) txtGl.getLayoutParams();
                lp_imgGl.width = mIconWidth;
                lp_imgGl.height = mIconHeight;
                lp_imgGl.gravity = Gravity.CENTER_VERTICAL;
                txtGl.setPadding(0, 0, 0, 0);
                txtGl.setBackgroundDrawable(myApp.GetResDrawable(szIcon));
            } else
                txtGl.setVisibility(View.GONE);

            return convertView;
        }

    }

    /**
     * Converts a pixel size into the sp value that setTextSize expects by dividing by
     * scaledDensity; for example, 48 px on a screen with scaledDensity 3 gives 16, which
     * setTextSize turns back into 48 px. The tdxTextView calls in this file pass the size without
     * this conversion.
     */
    public float GetTdxSize(float size) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();

        float value = dm.scaledDensity;

        return size / value * 1.0f;
    }

    /**
     * Replies are routed by send mark; a nonzero nErrFlag shows a generic error toast and skips
     * parsing. Replies with other marks are left to the base class, which is called for these
     * replies too.
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        if (szSendMark.equals(SM_UIJYZHGLVIEW_CONNECTACCOUNT) || szSendMark.equals(SM_UIJYZHGLVIEW_OFF_CONNECT)) {
            if (nErrFlag != 0) {
                ToastTs(myApp.ConvertJT2FT("返回数据错误。"));
            } else {
                ResolverConnectAccount(szSendMark, szResult);
            }
        } else if (szSendMark.equals(SM_UIJYZHGLVIEW_GETZHCONNECT)) {
            if (nErrFlag != 0) {
                ToastTs(myApp.ConvertJT2FT("返回数据错误。"));
            } else {
                ResolverGetZhConnect(szResult);
            }
        }
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
    }

    /**
     * In the reply, element 0 is a JSON array string whose entries 0 and 1 are the error number
     * and message; a missing number counts as -1, an error. On success, the linked list is
     * requested again, so the screen changes only after that second reply is parsed; a reply that
     * cannot be parsed is only logged.
     */
    public void ResolverConnectAccount(String szSendMark, String szResult) {
        try {
            JSONArray jsArray = new JSONArray(szResult);
            // 获取头信息
            String szHeadInfo = jsArray.optString(0, "");
            JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
            int nErrNo = jsHeadInfo.optInt(0, -1);
            String szErrInfo = jsHeadInfo.optString(1, "");
            if (nErrNo != 0) {
                ToastTs(myApp.ConvertJT2FT(szErrInfo));
                return;
            } else {
                if ((MsgServiceManager.mPushService != null)) {
                    try {// 重新获取关联账号
                        MsgServiceManager.mPushService.PULcgetZhConnect(SM_UIJYZHGLVIEW_GETZHCONNECT, myApp.GetMsgServiceManager().GetYhtZhInfo().mszYhtZh,
                                "340", "", GenServiceSendID());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Element 0 holds the header [error number, message, record count], and records start at
     * element 3, each a JSON array string whose slots 1 to 4 give the account type, mszKhh, the
     * ZhConnectSID JSON and nLOGINYYB. The old list is rebuilt from these records. At most 30
     * records are read: a count of 45 reads elements 3 through 32.
     */
    public void ResolverGetZhConnect(String szResult) {
        try {
            JSONArray jsArray = new JSONArray(szResult);
            // 获取头信息
            String szHeadInfo = jsArray.optString(0, "");
            JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
            // 错误号
            int nErrNo = jsHeadInfo.optInt(0, -1);
            // 结果描述
            String szErrInfo = jsHeadInfo.optString(1, "");
            // 返回记录数
            int nTolNums = jsHeadInfo.optInt(2, 0);
            if (nErrNo != 0) {
                ToastTs(myApp.ConvertJT2FT(szErrInfo));
                return;
            } else {
                // The old linked list is cleared only after the header reports success, so an
                // error reply leaves the previous entries on screen.
                mYhtGlZhList.clear();
                if (nTolNums == 0) {
                    ToastTs(myApp.ConvertJT2FT("暂无数据."));
                }
                // A record element that is missing yields "", on which new JSONArray throws; the
                // parse then ends in the catch with the list already cleared and LoadJyUserList
                // not run. Slots 0 and 5 to 9 of each record are read and discarded.
                for (int i = 0; i < MIN(nTolNums, 30); i++) {
                    String szMsg = jsArray.optString(i + 3, "");
                    JSONArray jsMsg = new JSONArray(szMsg);
                    jsMsg.optString(0, "");
                    String szATYPE = jsMsg.optString(1, "");
                    String szAID = jsMsg.optString(2, "");
                    String szSID = jsMsg.optString(3, "");
                    int nLOGINYYB = jsMsg.optInt(4, 0);
                    jsMsg.optInt(5, 0);
                    jsMsg.optString(6, "");
                    jsMsg.optString(7, "");
                    jsMsg.optString(8, "");
                    jsMsg.optString(9, "");

                    // Only records whose type passes IsJyzh and that carry a non-empty SID become
                    // rows; each row's online flag is computed from the current sessions as it is
                    // added.
                    if (IsJyzh(szATYPE)) {// 交易帐号，一户通类型
                        if (szSID != null && szSID.length() > 0) {
                            ZhConnectSID zhSID = new ZhConnectSID(szSID);

                            JyUserInfo aJyUserInfo = new JyUserInfo();
                            aJyUserInfo.mJylx = zhSID.mJYLX;
                            aJyUserInfo.mQsid = zhSID.mQSID;
                            aJyUserInfo.mYybid = nLOGINYYB;
                            aJyUserInfo.mszDlzh = zhSID.mszDLZH;
                            aJyUserInfo.mszKhh = szAID;
                            aJyUserInfo.mZhlb = zhSID.mZHLB;
                            aJyUserInfo.mszAType = GetAtypeByZhlb(aJyUserInfo.mZhlb);

                            aJyUserInfo.mszJylxSm = JyUserInfo.GetJyLxSmByJylx(
                                    aJyUserInfo.mJylx);
                            aJyUserInfo.mszQsmc = QsID.GetQsNameById(aJyUserInfo.mQsid);
                            aJyUserInfo.mOnLineFlag = GetOnLineFlag(aJyUserInfo);
                            mYhtGlZhList.add(aJyUserInfo);
                        }
                    }
                }
                // Reloading the local list runs HideSameJyZh, which hides local rows now covered
                // by the new linked list and refreshes both views.
                LoadJyUserList();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
    }

    /**
     * Clears the lock-state listener registered in InitView, so the tdxProcessJy callback no
     * longer reaches mBtnSdjy.
     */
    @Override
    public void ExitView() {
        super.ExitView();
        myApp.GetTdxProcessJy().SetTdxJyLockStatListener(null);
    }

    /**
     * Login bundle for adding an account: only loginaction 17 is set, and unlike GetZhLoginBundle
     * it passes no account fields.
     */
    public Bundle GetAddZhLoginBundle() {
        Bundle data = new Bundle();
        data.putInt("loginaction", 17);
        return data;
    }

    /**
     * Prefills the login with the row's mszDlzh, mQsid, mYybid, mJylx and mZhlb under loginaction
     * 16; a null row yields null, and LoginJy then skips setBundleData.
     */
    public Bundle GetZhLoginBundle(JyUserInfo aJyUserInfo) {
        Bundle data = null;
        if (aJyUserInfo == null)
            return data;
        data = new Bundle();
        data.putInt("loginaction", 16);
        data.putString("yhxxdlzh", aJyUserInfo.mszDlzh);
        data.putInt("yhxxqsid", aJyUserInfo.mQsid);
        data.putInt("yhxxyybid", aJyUserInfo.mYybid);
        data.putInt("yhxxdlfs", aJyUserInfo.mJylx);
        data.putInt("yhxxdllx", aJyUserInfo.mZhlb);
        return data;
    }

    /**
     * Returns true, after posting a navigation message, only when DXZC is 1 (the default), the
     * phone bind flag is not 1, and VERIFY01 is "UP" or "DOWN", which lead to different targets.
     * With any other VERIFY01 value it returns false even for an unbound phone, and callers go
     * ahead.
     */
    public boolean IsBindPhone() {
        if (myApp.GetQsCfgIntFrame("DXZC", 1) == 1 && myApp.GetTdxProcessJy().GetPhoneBindFlag() != 1) {// 需绑定手机且未绑定手机时

            if (myApp.GetQsCfgStringFrame("VERIFY01", "").equals("UP")) {// 上面层级
                Bundle data = new Bundle();
                data.putString("tdxItemInfo", "GRZL");
                data.putInt("fromtoyhtlogin", 1);
                Message msg = new Message();
                msg.what = 1342177281;
                msg.arg1 = 0x71200000;
                msg.arg2 = 2;
                msg.setData(data);
                mHandler.sendMessage(msg);

                return true;
            } else if (myApp.GetQsCfgStringFrame("VERIFY01", "").equals("DOWN")) {// 下面层级
                Bundle data = new Bundle();
                data.putString("tdxItemInfo", "GRZL");
                data.putInt("fromtoyhtlogin", 1);
                Message msg = new Message();
                msg.what = 1342177281;
                msg.arg1 = 0x63040000;
                msg.arg2 = 2;
                msg.setData(data);
                mHandler.sendMessage(msg);
                return true;
            }
        }

        return false;
    }

    /**
     * Shows the dialog before returning it, so callers attach their OnJyListener after showDialog;
     * that listener is how this view learns of "log_suc".
     */
    public V2JyLoginDialog LoginJy(final Bundle data) {
        V2JyLoginDialog loginJy = new V2JyLoginDialog(mContext);

        if (data != null) {
            loginJy.setBundleData(data);
        }

        loginJy.showDialog();
        return loginJy;
    }

    /**
     * Accepts exactly the two strings GetAtypeByZhlb can produce; incoming linked records with any
     * other type are skipped in ResolverGetZhConnect.
     */
    public boolean IsJyzh(String szAtype) {
        return (szAtype.equals("1008") || szAtype.equals("1009"));
    }

    /**
     * An mZhlb of 8 maps to "1008"; every other value, including 9 and 0, maps to "1009".
     */
    public static String GetAtypeByZhlb(int nZhlb) {
        String szAtype = "1009";
        if (nZhlb == 8)
            szAtype = "1008";
        else if (nZhlb == 9)
            szAtype = "1009";
        return szAtype;
    }

    // 锁定判断
    public boolean IsLockJy() {
        // Checked at the start of each account action; when trading is locked, it also calls
        // myApp.LockJy before returning true.
        boolean bLock = false;
        if (myApp.GetTdxProcessJy().IsTradeLock()) {
            bLock = true;
            myApp.LockJy();
        }
        return bLock;
    }

    /**
     * Rebuilds mJyUserList from freshly loaded tdxUserRecored records, deriving each row's labels,
     * name, type string and online flag. It then hands off to HideSameJyZh for removing
     * duplicates, sizing and refreshing. A null record list leaves the local list empty.
     */
    public void LoadJyUserList() {
        tdxUserRecored tdxUserRecored = new tdxUserRecored();
        tdxUserRecored.LoadTdxUserRecored();
        mJyUserList.clear();
        ArrayList<tdxUserRecored.UserInfo> userInfoList = tdxUserRecored.GetUserRecoredList();
        if (userInfoList != null) {
            for (int i = 0; i < userInfoList.size(); i++) {
                tdxUserRecored.UserInfo userInfo = userInfoList.get(i);
                JyUserInfo aJyUserInfo = new JyUserInfo();
                aJyUserInfo.mJylx = userInfo.nDlfs;
                aJyUserInfo.mQsid = userInfo.nQsid;
                aJyUserInfo.mYybid = userInfo.nDlyybid;
                aJyUserInfo.mszDlzh = userInfo.szDlzh;
                aJyUserInfo.mszKhh = userInfo.szKhh;
                aJyUserInfo.mZhlb = userInfo.nDllx;
                aJyUserInfo.mszAType = GetAtypeByZhlb(aJyUserInfo.mZhlb);

                aJyUserInfo.mszJylxSm = JyUserInfo.GetJyLxSmByJylx(aJyUserInfo.mJylx);
                aJyUserInfo.mszQsmc = QsID.GetQsNameById(aJyUserInfo.mQsid);
                aJyUserInfo.mOnLineFlag = GetOnLineFlag(aJyUserInfo);
                mJyUserList.add(aJyUserInfo);
            }
        }
        // 隐藏重复条目
        HideSameJyZh();
    }

    /**
     * An account counts as online when tdxJyInfo returns user info for the session name built from
     * mszDlzh, mQsid, mYybid and mJylx, so accounts that differ in any of these four map to
     * different sessions; a null row gives 0.
     */
    public int GetOnLineFlag(JyUserInfo aJyUserInfo) {
        int nOnline = 0;
        if (aJyUserInfo != null) {
            String strUseSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(aJyUserInfo.mszDlzh, aJyUserInfo.mQsid, aJyUserInfo.mYybid,
                    aJyUserInfo.mJylx);
            tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(strUseSession);
            if (v2JyUserInfo != null)
                nOnline = 1;
        }
        return nOnline;
    }

    /**
     * Compares the row's session name with the current one; when the current session name is null,
     * no row is current.
     */
    public boolean IsCurJyzh(JyUserInfo aJyUserInfo) {
        boolean bFlag = false;

        if (aJyUserInfo != null) {
            String strSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(aJyUserInfo.mszDlzh, aJyUserInfo.mQsid, aJyUserInfo.mYybid,
                    aJyUserInfo.mJylx);
            String strCurSession = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
            if (strCurSession != null && strCurSession.equals(strSession))
                bFlag = true;
        }
        return bFlag;
    }

    /**
     * Recomputes every row's online flag in both lists from the live sessions, then notifies
     * whichever adapters exist so that labels, colors and check marks update.
     */
    public void ResetOnLineFlag() {
        for (int i = 0; i < mYhtGlZhList.size(); i++) {
            mYhtGlZhList.get(i).mOnLineFlag = GetOnLineFlag(mYhtGlZhList.get(i));
        }
        for (int i = 0; i < mJyUserList.size(); i++) {
            mJyUserList.get(i).mOnLineFlag = GetOnLineFlag(mJyUserList.get(i));
        }
        if (mJyZhListAdapter != null)
            mJyZhListAdapter.notifyDataSetChanged();
        if (mYhtZhListAdapter != null)
            mYhtZhListAdapter.notifyDataSetChanged();
    }
}
