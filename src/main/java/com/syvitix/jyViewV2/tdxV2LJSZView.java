/*
 * Builds a settings screen where the user picks which host each of four server clusters uses:
 * quote, ordinary trading, credit trading and service. The constructor turns the loaded cluster
 * configuration into four host lists. It also reads the live quote and service connections from
 * the session manager as JSON. InitView then builds one clickable row per cluster, plus a switch
 * whose value is kept in SharedPreferences; the rows open a host popup only while that stored
 * value is 1. setZzmc sends the chosen host to the session manager. A quote change completes later
 * in OnTdxTxConn, while the other three clusters are stored at once for the next login.
 */
package com.syvitix.jyViewV2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.FreshDialogView;
import com.syvitix.javaControl.SelectZdPopupWindow;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxcfg.tdxTaapiCfgProcess;
import com.syvitix.tdxcfg.tdxTaapiCluster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连接设置
 */
public class tdxV2LJSZView extends V2JyBaseView implements tdxTxInterface.tdxTxOnConnListener {
    /*** 行情主站 */
    public static final String ZZSZ_HQZZ = "ZZSZ_HQZZ";
    /*** 普通交易主站  */
    public static final String ZZSZ_PTZZ = "ZZSZ_PTZZ";
    /***信用交易主站  */
    public static final String ZZSZ_JYZZ = "ZZSZ_JYZZ";
    /***服务主站  */
    public static final String ZZSZ_FWZZ = "ZZSZ_FWZZ";
    /*** 是否自动连接   */
    public static final String ZZSZ_ISZDLJ = "ZZSZ_ISZDLJ";
    /*** 自动连接值   */
    public static final String ZZSZ_ZDLJVAULE = "ZZSZ_ZDLJVAULE";

    /*** 行情主站设置 */
    public static final int ZZSZ_HZZZSZ = 10;
    /*** 普通交易主站  */
    public static final int ZZSZ_PTZZSZ = 11;
    /***信用交易主站  */
    public static final int ZZSZ_JYZZSZ = 12;
    /***服务主站 */
    public static final int ZZSZ_FWZZSZ = 13;

    protected JyFuncManage mJyManage = null;

    /**
     * Right-hand status labels of the quote, credit, service and ordinary rows.
     * getSharedPreferences, setZzmc and OnTdxTxConn write host names into them.
     */
    private tdxTextView mHqzzTextView = null;
    private tdxTextView mJyzzTextView = null;
    private tdxTextView mFwzzTextView = null;
    private tdxTextView mPtzzTextView = null;
    /**
     * Divider under the service row. It stays null unless the DXZC setting adds that row, which is
     * why the switch listener checks it for null.
     */
    private tdxTextView mFwzzView = null;
    /**
     * Switch for the auto-find mode. Checked corresponds to a stored value of 1, unchecked to 0.
     */
    private CheckBox mCheckbox = null;
    /**
     * Clickable rows, one per cluster. Their ids (10 to 13) are handed to the popup and come back
     * as the what code in setZzmc.
     */
    private RelativeLayout mHqzzlayoutScroll = null;
    private RelativeLayout mPtzzlayoutScroll = null;
    private RelativeLayout mJyzzlayoutScroll = null;
    private RelativeLayout mFwzzlayoutScroll = null;
    /**
     * Copy of the stored ZZSZ_ZDLJVAULE value. 1 lets a row open the host popup; 0 makes a tap
     * show a toast instead. It is re-read from sp after every switch change.
     */
    private int mIszdlj = 0;
    /**
     * Preferences file named by ZZSZ_ISZDLJ. It holds the switch value and one stored host name
     * per cluster under the ZZSZ_HQZZ, ZZSZ_PTZZ, ZZSZ_JYZZ and ZZSZ_FWZZ keys.
     */
    private SharedPreferences sp = null;
    private tdxTaapiCfgProcess mTdxTaapiCfgProcess = null;
    /**
     * Vertical column holding every row and divider; the host popup is also shown against it.
     */
    private LinearLayout layoutScroll = null;
    /**
     * Host entries per cluster, each a map with name, addr and id keys. They are filled once in
     * the constructor and passed to the popup on each tap.
     */
    private ArrayList<Map<String, Object>> mHqzzList = null;
    private ArrayList<Map<String, Object>> mPtzzList = null;
    private ArrayList<Map<String, Object>> mJyzzList = null;
    private ArrayList<Map<String, Object>> mFwzzList = null;
    /**
     * One popup instance is reused for all four rows and rebuilt with the tapped row's list each
     * time.
     */
    private SelectZdPopupWindow mSelectZdPopupWindow = null;
    private SharedPreferences.Editor editor = null;
    /**
     * Quote-session details parsed from CurrentConnectInfoEx, plus the fallback names for the
     * ordinary and credit rows. Each one stays empty if parsing stops before reaching it.
     */
    private String mDzHqzzIp = "", mDzHqzzPort = "", mDzHqzzHostId = "", mDzHqzzName = "", mDzPtzzName = "",
            mDzJyzzName = "", mDzFwzzName = "";
    /**
     * Service-session details parsed the same way from the yht_session_sm reply.
     */
    private String mDzFwzzIp = "", mDzFwzzPort = "", mDzFwzzHostId = "";
    /*** 普通交易集群ID  */
    private String mPtClusterId = "";
    /***信用交易集群ID  */
    private String mXyClusterId = "";
    /**
     * Session manager taken from the engine in the constructor. It is used both to read live
     * connections and to send SetDefConParam requests.
     */
    private tdxSessionMgrProtocol mTdxSessionMgrProtocol = null;
    /**
     * Name of the quote host most recently requested. OnTdxTxConn shows and stores it when the
     * quote session reports result 0.
     */
    private String mDqSzzzMc = "";
    private String mFwzzzMc = "";
    /**
     * Copied from the current trade user. It stays 0 when there is no user, so the
     * ordinary-trading fallback names apply.
     */
    private int mHostType;
    /**
     * Normal and pressed row colours. They are read in InitView before any row is built, and the
     * shared touch listener switches between them.
     */
    private int nBackgroundColor = 0;
    private int nBackgroundColor_Sel = 0;

    /**
     * Runs before InitView and prepares everything it relies on: the callback registration, the
     * stored switch value, the four host lists and the live host names.
     */
    public tdxV2LJSZView(Context context) {
        super(context);
        mJyManage = new JyFuncManage(context);
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTobBarTxt = "主站设置";
        mPhoneTopbarType = 8;

        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            mHostType = theV2JyUserInfo.mHostType;
        }
        // Paired with UnRegistSessiononConn in ExitView. Until then the engine can call
        // OnTdxTxConn on this object.
        tdxTx.mtdxTxEngine.RegistSessionConn(this);
        mSelectZdPopupWindow = new SelectZdPopupWindow(context, myApp);
        // The same editor is kept for the whole life of the view and committed after each change.
        sp = mContext.getSharedPreferences(ZZSZ_ISZDLJ, Context.MODE_PRIVATE);
        editor = sp.edit();
        // Defaults to 0, so on first use the rows are locked until the switch is turned on.
        mIszdlj = sp.getInt(ZZSZ_ZDLJVAULE, 0);
        mTdxTaapiCfgProcess = new tdxTaapiCfgProcess(context);
        mHqzzList = new ArrayList<>();
        mPtzzList = new ArrayList<>();
        mJyzzList = new ArrayList<>();
        mFwzzList = new ArrayList<>();
        // The int from GetQsCfgIntFrame is joined with a digit as text, not added to it. For
        // example, a QSID of 12 gives the cluster ids "121" and "122".
        mPtClusterId = myApp.GetQsCfgIntFrame("QSID", 0) + "1";
        mXyClusterId = myApp.GetQsCfgIntFrame("QSID", 0) + "2";
        // Must run before GetTaapiCluster is read in the loop below.
        mTdxTaapiCfgProcess.LoadTaapiCfg();
        Map<String, Object> nHqzzmap;
        Map<String, Object> nPtzzmap;
        Map<String, Object> nJyzzmap;
        Map<String, Object> nFwzzmap;
        // Each configured cluster is tested against all four ids separately, and a cluster
        // matching none is ignored. If two clusters share an id, both append their hosts to the
        // same list.
        for (int i = 0; i < mTdxTaapiCfgProcess.GetTaapiCluster().size(); i++) {
            if (((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mstrID.equals("100")) {
                for (int j = 0; j < ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.size(); j++) {
                    // Copies the host's name, address and id into a new map. The id is the value
                    // later sent as HostId.
                    nHqzzmap = new HashMap<>();
                    nHqzzmap.put("name", ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.get(j).mstrName);
                    nHqzzmap.put("addr", ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.get(j).mstrAddr);
                    nHqzzmap.put("id", ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.get(j).mstrID);
                    mHqzzList.add(nHqzzmap);
                }
            }
            if (((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mstrID.equals(mPtClusterId)) {
                for (int j = 0; j < ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.size(); j++) {
                    nPtzzmap = new HashMap<>();
                    nPtzzmap.put("name", ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.get(j).mstrName);
                    nPtzzmap.put("addr", ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.get(j).mstrAddr);
                    nPtzzmap.put("id", ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.get(j).mstrID);
                    mPtzzList.add(nPtzzmap);
                }
            }
            if (((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mstrID.equals(mXyClusterId)) {
                for (int j = 0; j < ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.size(); j++) {
                    nJyzzmap = new HashMap<>();
                    nJyzzmap.put("name", ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.get(j).mstrName);
                    nJyzzmap.put("addr", ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.get(j).mstrAddr);
                    nJyzzmap.put("id", ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.get(j).mstrID);
                    mJyzzList.add(nJyzzmap);
                }
            }

            if (((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mstrID.equals("200")) {
                for (int j = 0; j < ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.size(); j++) {
                    nFwzzmap = new HashMap<>();
                    nFwzzmap.put("name", ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.get(j).mstrName);
                    nFwzzmap.put("addr", ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.get(j).mstrAddr);
                    nFwzzmap.put("id", ((tdxTaapiCluster) mTdxTaapiCfgProcess.GetTaapiCluster().get(i)).mHostList.get(j).mstrID);
                    mFwzzList.add(nFwzzmap);
                }
            }
        }
        // Asks the session manager for the live quote connection. The reply is parsed as JSON with
        // the keys IP, Port, HostId and HostName.
        mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        //行情主站地址
        String strResult = mTdxSessionMgrProtocol.GetSessionOpt("hqsession",
                "CurrentConnectInfoEx");
        // getString throws when a key is missing. Fields read before that key keep their new
        // values and the rest stay empty. A reply that is not JSON leaves all four empty.
        try {
            JSONObject theJsonObj = new JSONObject(strResult);
            mDzHqzzIp = theJsonObj.getString("IP");
            mDzHqzzPort = theJsonObj.getString("Port");
            mDzHqzzHostId = theJsonObj.getString("HostId");
            mDzHqzzName = theJsonObj.getString("HostName");
            Log.e("zzszCurrentConnectInfoEx", mDzHqzzIp + mDzHqzzPort + mDzHqzzHostId + mDzHqzzName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //服务主站地址
        String strFwzzResult = mTdxSessionMgrProtocol.GetSessionOpt("yht_session_sm", "CurrentConnectInfoEx");
        try {
            JSONObject theJsonObj = new JSONObject(strFwzzResult);
            mDzFwzzIp = theJsonObj.getString("IP");
            mDzFwzzPort = theJsonObj.getString("Port");
            mDzFwzzHostId = theJsonObj.getString("HostId");
            mDzFwzzName = theJsonObj.getString("HostName");
            Log.e("zzszCurrentConnectInfoEx", mDzFwzzIp + mDzFwzzPort + mDzFwzzHostId + mDzFwzzName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fills the fallback names used when no host name is stored. The ZZSZBT config value is
        // used when non-empty, otherwise the built-in default text.
        if (mHostType == 0) {//普通
            if (myApp.GetQsCfgStringHQ("ZZSZBT", "默认主站").length() > 0) {
                mDzPtzzName = myApp.GetQsCfgStringHQ("ZZSZBT", "默认主站");
            } else
                mDzPtzzName = "默认主站";
            mDzJyzzName = "";
        } else if (mHostType == 1) {//信用
            mDzPtzzName = "";
            if (myApp.GetQsCfgStringHQ("ZZSZBT", "默认主站").length() > 0) {
                mDzPtzzName = myApp.GetQsCfgStringHQ("ZZSZBT", "默认主站");
            } else
                mDzJyzzName = "默认主站";
        }
    }

    /**
     * Shared by the four rows. It shows the pressed colour on DOWN and restores the normal colour
     * on UP. Returning false leaves the event unconsumed, so each row's click listener still
     * fires.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setBackgroundColor(nBackgroundColor_Sel);
                    break;
                case MotionEvent.ACTION_UP:
                    v.setBackgroundColor(nBackgroundColor);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    @SuppressLint("NewApi")
    @Override
    public View InitView(Handler handler, Context context) {
        // Fonts, colours and sizes come from the Setting section of the theme and are scaled by
        // the app's horizontal or vertical rate.
        tdxSizeSetV2.tdxFontInfo fontFuncInfo = myApp.GetTdxSizeSetV2().GetTdxFontInfo("Setting", "FontFunc");
        tdxSizeSetV2.tdxFontInfo fontDesInfo = myApp.GetTdxSizeSetV2().GetTdxFontInfo("Setting", "FontDes");
        int nDesColor = myApp.GetTdxColorSetV2().GetTdxColorSet("Setting", "NoteTxtColor");
        int nDivideColor = myApp.GetTdxColorSetV2().GetSettingColor("DivideColor");
        // Icon size is the Icon2X setting times the horizontal rate; the same value is used for
        // width and height.
        int nRightImgWidth = (int) (myApp.GetTdxSizeSetV2().GetSettingEdge("Icon2X") * myApp.GetHRate());
        int nEdge = myApp.GetValueByVRate(myApp.GetTdxSizeSetV2().GetTdxEdge("Setting", "Edge"));
        // Left inset of the row text: the scaled Setting edge minus the app's left margin. For
        // example, an edge that scales to 40 and a margin of 10 place the text 30 pixels in.
        int nOffMargin = myApp.GetValueByVRate(myApp.GetTdxSizeSetV2().GetTdxEdge("Setting", "Edge")) - myApp.GetMarginLeft();
        JD_MARGIN_L = 0;
        JD_MARGIN_R = 0;
        JD_MARGIN_T = 0;
        JD_MARGIN_B = 2;
        int nCtrlHeight = (int) (myApp.GetTdxSizeSetV2().GetSettingEdge("Height") * myApp.GetVRate());
        // Assigned before any row exists, so every row and the touch listener use the themed
        // colours.
        nBackgroundColor = myApp.GetTdxColorSetV2().GetSettingColor("BackColor1");
        nBackgroundColor_Sel = myApp.GetTdxColorSetV2().GetSettingColor("BackColor1_sel");
        // The base class builds the outer layout. The rows built here are placed into mJyMainView
        // at the end.
        RelativeLayout layout = (RelativeLayout) super.InitView(handler, context);
        layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));
        mHandler = handler;
        layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        // Title row starts at 60 vertical units; normal rows use the themed Height value.
        LinearLayout.LayoutParams LP_titlelayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) (60.0f * myApp.GetVRate()));
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nCtrlHeight);
        // One-pixel-high dividers between rows.
        LinearLayout.LayoutParams LP_dividerlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
        LinearLayout.LayoutParams LP_divider1layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
        // Replaces the 60-unit height set above, so the title row actually uses the Space setting.
        LP_titlelayout.height = (int) (myApp.GetTdxSizeSetV2().GetSettingEdge("Space") * myApp.GetVRate());
        tdxTextView ZzszText = new tdxTextView(mContext, 0);
        ZzszText.setTextSize(myApp.GetFontSize1080(fontFuncInfo));
        ZzszText.setText(myApp.ConvertJT2FT(""));
        ZzszText.setGravity(Gravity.CENTER_VERTICAL);
        ZzszText.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
        layoutScroll.addView(ZzszText, LP_titlelayout);
        tdxTextView SzszView = new tdxTextView(mContext, 0);
        SzszView.setBackgroundColor(nDivideColor);
        layoutScroll.addView(SzszView, LP_dividerlayout);
        // Row that holds the auto-find switch. It has no touch or click listener of its own.
        RelativeLayout zdxzzzlayoutScroll = new RelativeLayout(context);
        zdxzzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
        zdxzzzlayoutScroll.setBackgroundColor(nBackgroundColor);
        RelativeLayout.LayoutParams LP_zdxzzzchildlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_zdxzzzchildlayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        LP_zdxzzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL);
        LP_zdxzzzchildlayout.leftMargin = nOffMargin;
        tdxTextView mZdxzzzText = new tdxTextView(mContext, 0);
        mZdxzzzText.setTextSize(myApp.GetFontSize1080(fontFuncInfo));
        mZdxzzzText.setText(myApp.ConvertJT2FT("自动查找最快主站"));
        mZdxzzzText.setBackgroundColor(nBackgroundColor);
        mZdxzzzText.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
        zdxzzzlayoutScroll.addView(mZdxzzzText, LP_zdxzzzchildlayout);

        // Switch area is 74 by 53 vertical units and sits at the right edge, inset by nEdge.
        RelativeLayout.LayoutParams LP_zdxzzzchildimageview = new
                RelativeLayout.LayoutParams(
                (int) (74.0f * myApp.GetVRate()), myApp.GetValueByVRate(53));
        LP_zdxzzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LP_zdxzzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL);
        LP_zdxzzzchildimageview.rightMargin = nEdge;
        mCheckbox = new CheckBox(mContext);
        // A stored 0 shows the switch_on image unchecked, and a stored 1 shows switch_off checked.
        // setChecked runs before the listener is attached, so no change callback fires now. That
        // matters because the row layouts it touches do not exist yet.
        if (mIszdlj == 0) {
            mCheckbox.setBackgroundDrawable(myApp.GetResDrawable("switch_on"));
        } else {
            mCheckbox.setBackgroundDrawable(myApp.GetResDrawable("switch_off"));
            mCheckbox.setChecked(true);
        }
        // Transparent button drawable hides the default check mark, so only the background image
        // shows the state.
        mCheckbox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Toggling writes the new mode. Checked stores 1 and makes the rows visible. Unchecked
        // stores 0 and clears all four stored host names, so the labels fall back to the live or
        // default names.
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckbox.setBackgroundDrawable(myApp.GetResDrawable("switch_off"));
                    mHqzzlayoutScroll.setVisibility(View.VISIBLE);
                    mPtzzlayoutScroll.setVisibility(View.VISIBLE);
                    mJyzzlayoutScroll.setVisibility(View.VISIBLE);
                    if (mFwzzView != null) {
                        mFwzzView.setVisibility(View.VISIBLE);
                    }
                    // When QSID is 50, this step does not make the service row visible.
                    if (myApp.GetQsCfgIntFrame("QSID", 0) != 50) {
                        mFwzzlayoutScroll.setVisibility(View.VISIBLE);
                    }
                    editor.putInt(ZZSZ_ZDLJVAULE, 1);
                } else {
                    mCheckbox.setBackgroundDrawable(myApp.GetResDrawable("switch_on"));
                    editor.putInt(ZZSZ_ZDLJVAULE, 0);
                    editor.putString(ZZSZ_HQZZ, "");
                    editor.putString(ZZSZ_PTZZ, "");
                    editor.putString(ZZSZ_JYZZ, "");
                    editor.putString(ZZSZ_FWZZ, "");
                }
                // Labels are refreshed, the edits committed, and mIszdlj re-read, so the row click
                // handlers see the new mode immediately.
                getSharedPreferences();
                editor.commit();
                mIszdlj = sp.getInt(ZZSZ_ZDLJVAULE, 0);
            }
        });
        zdxzzzlayoutScroll.addView(mCheckbox, LP_zdxzzzchildimageview);
        layoutScroll.addView(zdxzzzlayoutScroll, LP_childlayout);

        tdxTextView ZdxzzzView = new tdxTextView(mContext, 0);
        ZdxzzzView.setBackgroundColor(nDivideColor);
        layoutScroll.addView(ZdxzzzView, LP_divider1layout);

        // Quote row. A tap lists hosts of cluster "100" and, once a host is picked, reconnects the
        // live quote session.
        mHqzzlayoutScroll = new RelativeLayout(context);
        mHqzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
        mHqzzlayoutScroll.setBackgroundColor(nBackgroundColor);
        mHqzzlayoutScroll.setOnTouchListener(mOnTouchListener);
        // Row id 10 is handed to the popup and selects the quote case in setZzmc.
        mHqzzlayoutScroll.setId(ZZSZ_HZZZSZ);
        mHqzzlayoutScroll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                tdxLog.e("zzsz", "mTdxTaapiCfgProcess GetTaapiCluster" + String.valueOf(mHqzzList));
                // While the stored mode is 0 the row is locked and only shows a toast.
                if (mIszdlj == 0) {
                    ToastTs(myApp.ConvertJT2FT("此状态下无法操作(关闭自动查找主站操作)"));
                } else {
                    // The popup is rebuilt with this row's list on every tap. setZzmc then
                    // attaches the selection listener before the popup is shown at the bottom of
                    // layoutScroll.
                    mSelectZdPopupWindow.CreateSelectZdPopupWindow(mHqzzList, mHqzzlayoutScroll.getId());
                    setZzmc();
                    mSelectZdPopupWindow.showAtLocation(layoutScroll,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        RelativeLayout.LayoutParams LP_mHqzzchildlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_mHqzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        LP_mHqzzchildlayout.leftMargin = nOffMargin;
        tdxTextView mHqzzText = new tdxTextView(mContext, 0);
        mHqzzText.setTextSize(myApp.GetFontSize1080(fontFuncInfo));
        mHqzzText.setText(myApp.ConvertJT2FT("行情主站"));
        mHqzzText.setBackgroundColor(nBackgroundColor);
        mHqzzText.setGravity(Gravity.CENTER_VERTICAL);
        mHqzzText.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
        mHqzzlayoutScroll.addView(mHqzzText, LP_mHqzzchildlayout);

        RelativeLayout.LayoutParams LP_hqzzchildimageview = new
                RelativeLayout.LayoutParams(
                nRightImgWidth, nRightImgWidth);
        LP_hqzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The -1 argument is RelativeLayout's TRUE anchor, which centres the icon vertically in
        // the row.
        LP_hqzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        LP_hqzzchildimageview.rightMargin = nEdge;
        tdxImageButton hqzzchildimageview = new tdxImageButton(mContext);
        hqzzchildimageview.setImgPadding(0, 0, 0, 0);
        hqzzchildimageview.SetResName("img_hb", "img_hb");
        // All four icons get id 1, each inside its own RelativeLayout. A LEFT_OF rule naming id 1
        // therefore finds the icon in the same row.
        hqzzchildimageview.setId(1);
        mHqzzlayoutScroll.addView(hqzzchildimageview, LP_hqzzchildimageview);

        RelativeLayout.LayoutParams LP_hqzzchildTextview = new
                RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Puts the status label to the left of the icon so the two do not overlap.
        LP_hqzzchildTextview.addRule(RelativeLayout.LEFT_OF, hqzzchildimageview.getId());
        LP_hqzzchildTextview.addRule(RelativeLayout.CENTER_VERTICAL, -1);

        // Shows the placeholder text until getSharedPreferences runs at the end of InitView.
        mHqzzTextView = new tdxTextView(mContext, 1);
        mHqzzTextView.setText(myApp.ConvertJT2FT("未连接"));
        mHqzzTextView.setTextSize(myApp.GetFontSize1080(fontDesInfo));
        mHqzzTextView.setTextColor(nDesColor);
        mHqzzlayoutScroll.addView(mHqzzTextView, LP_hqzzchildTextview);


        layoutScroll.addView(mHqzzlayoutScroll, LP_childlayout);
        tdxTextView HqzzView = new tdxTextView(mContext, 0);
        HqzzView.setBackgroundColor(nDivideColor);
        layoutScroll.addView(HqzzView, LP_divider1layout);

        // Ordinary-trading row, id 11, listing hosts of cluster mPtClusterId.
        mPtzzlayoutScroll = new RelativeLayout(context);
        mPtzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
        mPtzzlayoutScroll.setBackgroundColor(nBackgroundColor);
        mPtzzlayoutScroll.setOnTouchListener(mOnTouchListener);
        mPtzzlayoutScroll.setId(ZZSZ_PTZZSZ);
        mPtzzlayoutScroll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                tdxLog.e("zzsz", "mTdxTaapiCfgProcess GetTaapiCluster" + String.valueOf(mHqzzList));
                if (mIszdlj == 0) {
                    ToastTs(myApp.ConvertJT2FT("此状态下无法操作(关闭自动查找主站操作)"));
                } else {
                    // Hands over the ordinary list. The row id makes setZzmc send mPtClusterId.
                    mSelectZdPopupWindow.CreateSelectZdPopupWindow(mPtzzList, mPtzzlayoutScroll.getId());
                    setZzmc();
                    mSelectZdPopupWindow.showAtLocation(layoutScroll,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                }

            }
        });
        RelativeLayout.LayoutParams LP_mPtzzchildlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_mPtzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        LP_mPtzzchildlayout.leftMargin = nOffMargin;
        tdxTextView mPtzzText = new tdxTextView(mContext, 0);
        mPtzzText.setTextSize(myApp.GetFontSize1080(fontFuncInfo));
        mPtzzText.setText(myApp.ConvertJT2FT("普通交易主站"));
        mPtzzText.setBackgroundColor(nBackgroundColor);
        mPtzzText.setGravity(Gravity.CENTER_VERTICAL);
        mPtzzText.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
        mPtzzlayoutScroll.addView(mPtzzText, LP_mPtzzchildlayout);

        RelativeLayout.LayoutParams LP_ptzzchildimageview = new RelativeLayout.LayoutParams(
                nRightImgWidth, nRightImgWidth);
        LP_ptzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LP_ptzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        LP_ptzzchildimageview.rightMargin = nEdge;
        tdxImageButton ptzzchildimageview = new tdxImageButton(mContext);
        ptzzchildimageview.setImgPadding(0, 0, 0, 0);
        ptzzchildimageview.SetResName("img_hb", "img_hb");
        ptzzchildimageview.setId(1);
        mPtzzlayoutScroll.addView(ptzzchildimageview, LP_ptzzchildimageview);

        RelativeLayout.LayoutParams LP_ptzzchildTextview = new
                RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // hqzzchildimageview has id 1, the same as this row's own icon. The rule therefore
        // resolves against the ordinary row's icon.
        LP_ptzzchildTextview.addRule(RelativeLayout.LEFT_OF, hqzzchildimageview.getId());
        LP_ptzzchildTextview.addRule(RelativeLayout.CENTER_VERTICAL, -1);

        mPtzzTextView = new tdxTextView(mContext, 1);
        mPtzzTextView.setText(myApp.ConvertJT2FT("未连接"));
        mPtzzTextView.setTextSize(myApp.GetFontSize1080(fontDesInfo));
        mPtzzTextView.setTextColor(nDesColor);
        mPtzzlayoutScroll.addView(mPtzzTextView, LP_ptzzchildTextview);
        layoutScroll.addView(mPtzzlayoutScroll, LP_childlayout);

        tdxTextView PtzzView = new tdxTextView(mContext, 0);
        PtzzView.setBackgroundColor(nDivideColor);
        layoutScroll.addView(PtzzView, LP_divider1layout);

        // Credit-trading row, id 12, listing hosts of cluster mXyClusterId.
        mJyzzlayoutScroll = new RelativeLayout(context);
        mJyzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
        mJyzzlayoutScroll.setBackgroundColor(nBackgroundColor);
        mJyzzlayoutScroll.setOnTouchListener(mOnTouchListener);
        mJyzzlayoutScroll.setId(ZZSZ_JYZZSZ);
        mJyzzlayoutScroll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                tdxLog.e("zzsz", "mTdxTaapiCfgProcess GetTaapiCluster" + String.valueOf(mHqzzList));
                if (mIszdlj == 0) {
                    ToastTs(myApp.ConvertJT2FT("此状态下无法操作(关闭自动查找主站操作)"));
                } else {
                    // Hands over the credit list. The row id makes setZzmc send mXyClusterId.
                    mSelectZdPopupWindow.CreateSelectZdPopupWindow(mJyzzList, mJyzzlayoutScroll.getId());
                    setZzmc();
                    mSelectZdPopupWindow.showAtLocation(layoutScroll,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        RelativeLayout.LayoutParams LP_mJyzzchildlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_mJyzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        LP_mJyzzchildlayout.leftMargin = nOffMargin;
        tdxTextView mJyzzText = new tdxTextView(mContext, 0);
        mJyzzText.setTextSize(myApp.GetFontSize1080(fontFuncInfo));
        mJyzzText.setText(myApp.ConvertJT2FT("信用交易主站"));
        mJyzzText.setBackgroundColor(nBackgroundColor);
        mJyzzText.setGravity(Gravity.CENTER_VERTICAL);
        mJyzzText.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
        mJyzzlayoutScroll.addView(mJyzzText, LP_mJyzzchildlayout);

        RelativeLayout.LayoutParams LP_Jyzzchildimageview = new
                RelativeLayout.LayoutParams(
                nRightImgWidth, nRightImgWidth);
        LP_Jyzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LP_Jyzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        LP_Jyzzchildimageview.rightMargin = nEdge;
        tdxImageButton Jyzzchildimageview = new tdxImageButton(mContext);
        Jyzzchildimageview.setImgPadding(0, 0, 0, 0);
        Jyzzchildimageview.SetResName("img_hb", "img_hb");
        Jyzzchildimageview.setId(1);
        mJyzzlayoutScroll.addView(Jyzzchildimageview, LP_Jyzzchildimageview);

        RelativeLayout.LayoutParams LP_JyzzchildTextview = new
                RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_JyzzchildTextview.addRule(RelativeLayout.LEFT_OF, hqzzchildimageview.getId());
        LP_JyzzchildTextview.addRule(RelativeLayout.CENTER_VERTICAL, -1);

        mJyzzTextView = new tdxTextView(mContext, 1);
        mJyzzTextView.setText(myApp.ConvertJT2FT("未连接"));
        mJyzzTextView.setTextSize(myApp.GetFontSize1080(fontDesInfo));
        mJyzzTextView.setTextColor(nDesColor);
        mJyzzlayoutScroll.addView(mJyzzTextView, LP_JyzzchildTextview);
        layoutScroll.addView(mJyzzlayoutScroll, LP_childlayout);
        tdxTextView JyzzView = new tdxTextView(mContext, 0);
        JyzzView.setBackgroundColor(nDivideColor);
        layoutScroll.addView(JyzzView, LP_divider1layout);

        // Service row, id 13, listing hosts of cluster "200". It is only attached to the screen
        // when DXZC is enabled below.
        mFwzzlayoutScroll = new RelativeLayout(context);
        mFwzzlayoutScroll.setGravity(Gravity.CENTER_VERTICAL);
        mFwzzlayoutScroll.setBackgroundColor(nBackgroundColor);
        mFwzzlayoutScroll.setOnTouchListener(mOnTouchListener);
        mFwzzlayoutScroll.setId(ZZSZ_FWZZSZ);
        mFwzzlayoutScroll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mIszdlj == 0) {
                    ToastTs(myApp.ConvertJT2FT("此状态下无法操作(关闭自动查找主站操作)"));
                } else {
                    // Hands over the service list. The row id makes setZzmc send cluster "200".
                    mSelectZdPopupWindow.CreateSelectZdPopupWindow(mFwzzList, mFwzzlayoutScroll.getId());
                    setZzmc();
                    mSelectZdPopupWindow.showAtLocation(layoutScroll,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                }
            }
        });
        RelativeLayout.LayoutParams LP_mFwzzchildlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_mFwzzchildlayout.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        LP_mFwzzchildlayout.leftMargin = nOffMargin;
        tdxTextView mFwzzText = new tdxTextView(mContext, 0);
        mFwzzText.setTextSize(myApp.GetFontSize1080(fontFuncInfo));
        mFwzzText.setText(myApp.ConvertJT2FT("服务主站"));
        mFwzzText.setBackgroundColor(nBackgroundColor);
        mFwzzText.setGravity(Gravity.CENTER_VERTICAL);
        mFwzzText.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor"));
        mFwzzlayoutScroll.addView(mFwzzText, LP_mFwzzchildlayout);

        RelativeLayout.LayoutParams LP_Fwzzchildimageview = new
                RelativeLayout.LayoutParams(
                nRightImgWidth, nRightImgWidth);
        LP_Fwzzchildimageview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LP_Fwzzchildimageview.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        LP_Fwzzchildimageview.rightMargin = nEdge;
        tdxImageButton Fwzzchildimageview = new tdxImageButton(mContext);
        Fwzzchildimageview.setImgPadding(0, 0, 0, 0);
        Fwzzchildimageview.SetResName("img_hb", "img_hb");
        Fwzzchildimageview.setId(1);
        mFwzzlayoutScroll.addView(Fwzzchildimageview, LP_Fwzzchildimageview);

        RelativeLayout.LayoutParams LP_FwzzchildTextview = new
                RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_FwzzchildTextview.addRule(RelativeLayout.LEFT_OF, hqzzchildimageview.getId());
        LP_FwzzchildTextview.addRule(RelativeLayout.CENTER_VERTICAL, -1);

        mFwzzTextView = new tdxTextView(mContext, 1);
        // Service label starts with the not-set text rather than the not-connected text used by
        // the other rows.
        mFwzzTextView.setText(myApp.ConvertJT2FT("未设置"));
        mFwzzTextView.setTextSize(myApp.GetFontSize1080(fontDesInfo));
        mFwzzTextView.setTextColor(nDesColor);
        mFwzzlayoutScroll.addView(mFwzzTextView, LP_FwzzchildTextview);
        // 仅在 DXZC 配置开启时显示服务主站
        if (myApp.GetQsCfgIntFrame("DXZC", 1) > 0) {
            // When DXZC is 0 or lower, this row, its listeners and its label are still built but
            // never attached, and mFwzzView stays null.
            layoutScroll.addView(mFwzzlayoutScroll, LP_childlayout);
            mFwzzView = new tdxTextView(mContext, 0);
            mFwzzView.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("DivideColor"));
            layoutScroll.addView(mFwzzView, LP_dividerlayout);
        }
        // Called only after all four labels exist, because it writes to each of them.
        getSharedPreferences();
        mJyMainView.addView(layoutScroll);
        return layout;
    }

    /**
     * Attaches a fresh selection listener on every row tap. The what code is the tapped row's id,
     * so it picks the cluster to which the chosen host is applied.
     */
    private void setZzmc() {
        mSelectZdPopupWindow.setOnSeleZZSZListener(new OnSeleZZSZListener() {
            @Override
            public void setOnSeleZZSZListener(int what, String nZzmc, String nzdId) {
                switch (what) {
                    case ZZSZ_HZZZSZ:
                        try {
                            // Saved before the request so that OnTdxTxConn, which runs later,
                            // knows which name to show and store.
                            mDqSzzzMc = nZzmc;
                            JSONObject theJson = new JSONObject();
                            // ClusterId matches the quote list's cluster and HostId is the chosen
                            // host's id. Every request in this method sends UseBalance as "0".
                            theJson.put("ClusterId", "100");
                            theJson.put("HostId", nzdId);
                            theJson.put("UseBalance", "0");
                            // The quote host is switched on the live "hqsession" session. Success
                            // here only means the request was accepted, so the name is stored
                            // later in OnTdxTxConn once result 0 arrives. The progress dialog is
                            // opened only when the call returns a positive value.
                            if (mTdxSessionMgrProtocol.SetSessionOpt("hqsession",
                                    "SetDefConParam", theJson.toString()) > 0) {
                                FreshDialogView.getInstance().setMessage("正在连接...");
                                FreshDialogView.getInstance().createDialog(mContext);
                            } else {
                                // A request that is not accepted shows a toast and opens no
                                // dialog, so nothing waits for OnTdxTxConn.
                                ToastTs("未成功连接");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The popup is dismissed whether or not the request was accepted, and also
                        // after a JSONException.
                        mSelectZdPopupWindow.dismiss();
                        break;
                    case ZZSZ_PTZZSZ:
                        try {
                            JSONObject theJson = new JSONObject();
                            // The ordinary and credit requests carry their QSID-derived cluster
                            // ids and an empty session name, instead of the live quote session's
                            // name.
                            theJson.put("ClusterId", mPtClusterId);
                            theJson.put("HostId", nzdId);
                            theJson.put("UseBalance", "0");
                            if (mTdxSessionMgrProtocol.SetSessionOpt("",
                                    "SetDefConParam", theJson.toString()) > 0) {
                                // Unlike the quote case, acceptance updates the label immediately
                                // and stores the name. No connection callback is waited for.
                                mPtzzTextView.setText(nZzmc);
                                // Committed at once so the choice survives even if the view is
                                // closed right after.
                                editor.putString(ZZSZ_PTZZ, nZzmc);
                                editor.commit();
                                ToastTs("下次登录会连接到" + nZzmc);
                            } else {
                                ToastTs("未成功设置");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSelectZdPopupWindow.dismiss();
                        break;
                    case ZZSZ_JYZZSZ:
                        try {
                            JSONObject theJson = new JSONObject();
                            theJson.put("ClusterId", mXyClusterId);
                            theJson.put("HostId", nzdId);
                            theJson.put("UseBalance", "0");
                            if (mTdxSessionMgrProtocol.SetSessionOpt("",
                                    "SetDefConParam", theJson.toString()) > 0) {
                                mJyzzTextView.setText(nZzmc);
                                editor.putString(ZZSZ_JYZZ, nZzmc);
                                editor.commit();
                                ToastTs("下次登录会连接到" + nZzmc);
                            } else {
                                ToastTs("未成功设置");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSelectZdPopupWindow.dismiss();
                        break;
                    case ZZSZ_FWZZSZ:
                        try {
                            // Service-host name is kept in mFwzzzMc, and the label and stored name
                            // are updated as soon as the request is accepted.
                            mFwzzzMc = nZzmc;
                            JSONObject theJson = new JSONObject();
                            // Cluster "200" is the same id the constructor used to fill the
                            // service list.
                            theJson.put("ClusterId", "200");
                            theJson.put("HostId", nzdId);
                            theJson.put("UseBalance", "0");
                            if (mTdxSessionMgrProtocol.SetSessionOpt("",
                                    "SetDefConParam", theJson.toString()) > 0) {
                                mFwzzTextView.setText(nZzmc);
                                editor.putString(ZZSZ_FWZZ, nZzmc);
                                editor.commit();
                                ToastTs("下次登录会连接到" + nZzmc);
                            } else {
                                ToastTs("未成功设置");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSelectZdPopupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Fills each status label from the stored name first, then the live or default name, then a
     * fallback. For the quote row: a stored "A" shows A; nothing stored but a live host "B" shows
     * B; neither shows the not-connected text. The ordinary and credit rows fall back to ZZSZBT
     * when non-empty, otherwise to mDzPtzzName. The service row follows the quote row's pattern.
     */
    private void getSharedPreferences() {
        mHqzzTextView.setText(myApp.ConvertJT2FT(sp.getString(ZZSZ_HQZZ, "")).length() == 0 ? myApp.ConvertJT2FT(mDzHqzzName).length() == 0 ? "未连接" : myApp.ConvertJT2FT(mDzHqzzName) : myApp.ConvertJT2FT(sp.getString(ZZSZ_HQZZ, "")));
        mPtzzTextView.setText(myApp.ConvertJT2FT(sp.getString(ZZSZ_PTZZ, "")).length() == 0 ? myApp.ConvertJT2FT(mDzPtzzName).length() == 0 ? myApp.GetQsCfgStringHQ("ZZSZBT", "默认主站").length() > 0 ? myApp.GetQsCfgStringHQ("ZZSZBT", "默认主站") : myApp.ConvertJT2FT(mDzPtzzName) : myApp.ConvertJT2FT(mDzPtzzName) : myApp.ConvertJT2FT(sp.getString(ZZSZ_PTZZ, "")));
        mJyzzTextView.setText(myApp.ConvertJT2FT(sp.getString(ZZSZ_JYZZ, "")).length() == 0 ? myApp.ConvertJT2FT(mDzJyzzName).length() == 0 ? myApp.GetQsCfgStringHQ("ZZSZBT", "默认主站").length() > 0 ? myApp.GetQsCfgStringHQ("ZZSZBT", "默认主站") : myApp.ConvertJT2FT(mDzPtzzName) : myApp.ConvertJT2FT(mDzJyzzName) : myApp.ConvertJT2FT(sp.getString(ZZSZ_JYZZ, "")));
        mFwzzTextView.setText(myApp.ConvertJT2FT(sp.getString(ZZSZ_FWZZ, "")).length() == 0 ? myApp.ConvertJT2FT(mDzFwzzName).length() == 0 ? "未连接" : myApp.ConvertJT2FT(mDzFwzzName) : myApp.ConvertJT2FT(sp.getString(ZZSZ_FWZZ, "")));
    }

    /**
     * Shows only the live or default names and ignores stored ones. An empty name becomes the
     * not-connected text, or the not-set text for the service row.
     */
    private void setDqZzMc() {
        mHqzzTextView.setText(myApp.ConvertJT2FT(mDzHqzzName).length() == 0 ? "未连接" : myApp.ConvertJT2FT(mDzHqzzName));
        mPtzzTextView.setText(myApp.ConvertJT2FT(mDzPtzzName).length() == 0 ? "未连接" : myApp.ConvertJT2FT(mDzPtzzName));
        mJyzzTextView.setText(myApp.ConvertJT2FT(mDzJyzzName).length() == 0 ? "未连接" : myApp.ConvertJT2FT(mDzJyzzName));
        mFwzzTextView.setText(myApp.ConvertJT2FT(mDzFwzzName).length() == 0 ? "未设置" : myApp.ConvertJT2FT(mDzFwzzName));
    }

    /**
     * Engine callback for session connection results. For hqsession, result 0 shows and stores
     * mDqSzzzMc and any other result shows a failure toast. Either way the progress dialog opened
     * in setZzmc is closed.
     */
    @Override
    public void OnTdxTxConn(String sessionName, int result) {
        Log.e(" OnTdxTxConn   ", sessionName + "    " + result + "   " + mDqSzzzMc);
        if (sessionName.equals("hqsession")) {
            if (result == 0) {
                mHqzzTextView.setText(mDqSzzzMc);
                editor.putString(ZZSZ_HQZZ, mDqSzzzMc);
                editor.commit();
                ToastTs("成功连接到" + mDqSzzzMc);
            } else {
                ToastTs("未成功连接");
            }
            FreshDialogView.getInstance().dismiss();
        }
        // For any session, result -1 also closes the progress dialog with a failure toast if the
        // dialog is still showing.
        if (result == -1) {
            if (FreshDialogView.getInstance().isShow()) {
                ToastTs("未成功连接");
                FreshDialogView.getInstance().dismiss();
            }
        }
    }

    /**
     * 主站选择回调
     */
    public interface OnSeleZZSZListener {
        /**
         * what is the tapped row's id, z_zzmc is the host name shown and stored, and nzdid is the
         * host id sent as HostId.
         */
        void setOnSeleZZSZListener(int what, String z_zzmc, String nzdid);
    }

    /**
     * Unregisters before the base teardown, so no connection callback reaches this view after it
     * exits.
     */
    @Override
    public void ExitView() {
        tdxTx.mtdxTxEngine.UnRegistSessiononConn(this);
        super.ExitView();
    }

}
