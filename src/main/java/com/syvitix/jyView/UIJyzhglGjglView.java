/*
 * Builds a scrollable screen with two groups of tappable rows: two fixed "高级账号" rows and three
 * third-party rows (QQ, WeChat, Weibo) whose status comes from the message push service. InitView
 * builds the rows first and then calls QueryGlSfzh. The asynchronous reply reaches OnRecTqlData,
 * which passes it to ResolverGetZhConnect; that method fills mYhtGjGlZhList, sets the row labels
 * and sets the per-type linked flags. A tap on a linked row opens the popup, whose listener
 * unbinds through JbSfzhGl. A tap on an unlinked row starts the matching login through DoGjglSfdl.
 * The send-mark strings tie each request to its branch in OnRecTqlData.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidNew.wxapi.QQAuthActivity;
import com.syvitix.AndroidNew.wxapi.WBAuthActivity;
import com.syvitix.javaControl.SelectZdPopupWindow;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.tdxV2LJSZView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.yht.UIYhtLoginViewExCtroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Screen view managed by the UIViewBase framework; the text views, flags and list below are shared
 * between the builders, the reply handler and the click listeners.
 */
public class UIJyzhglGjglView extends UIViewBase {
    /*************************************
     * 查询当前登录账户绑定
     *************************************/
    public static final String SM_UIJYZHGJGLVIEW_GETZHCONNECT = "SM_UIJYZHGJGLVIEW_GETZHCONNECT";
    /*************************************
     * 解绑QQ账户
     *************************************/
    public static final String SM_UIJYZHGJGLVIEW_QQOFF_CONNECT = "SM_UIJYZHGJGLVIEW_QQOFF_CONNECT";
    /*************************************
     * 解绑微信账户
     *************************************/
    public static final String SM_UIJYZHGJGLVIEW_WXOFF_CONNECT = "SM_UIJYZHGJGLVIEW_WXOFF_CONNECT";
    /*************************************
     * 解绑微博账户
     *************************************/
    public static final String SM_UIJYZHGJGLVIEW_WBOFF_CONNECT = "SM_UIJYZHGJGLVIEW_WBOFF_CONNECT";

    /**
     * These values serve as the view ids of the three third-party rows and as the "what" values
     * switched on in the popup listener; the code passes a row's id to CreateSelectZdPopupWindow,
     * so that id must come back unchanged.
     */
    public static final int UIJYZHGLGJG_QQ = 10;
    public static final int UIJYZHGLGJG_WX = 11;
    public static final int UIJYZHGLGJG_WB = 12;

    /**
     * Root vertical layout returned by InitView; it is also the anchor view for showing the popup
     * at the bottom of the screen.
     */
    private LinearLayout mlayout = null;
    private ScrollView mScrolView = null;
    /**
     * Overwritten with each bound entry ResolverGetZhConnect reads, so after a reply it holds the
     * SID of the last entry processed.
     */
    private String szSID =  "";


    //UI局部变量
    private int mTsHeight = 0;						//提示高度
    private int mCellHeight = 0;					//列表高度

    private int mFlagWidth = 0;						//标识宽度

    private int mBtnWidth = 0;						//登录注销按钮宽度

    /**
     * These six label fields are assigned only in InitSfdlView; the reply handlers write into
     * them, so they must exist before any reply is handled.
     */
    private tdxTextView mQQZhZt = null;	//QQ账号状态
    private tdxTextView mSmQQTxt = null;

    private tdxTextView mZhWxZt = null;	//微信账号状态
    private tdxTextView mSmWxTxt = null;

    private tdxTextView mZhWbZt = null;	//微博账号状态
    private tdxTextView mSmWbTxt = null;


    /**
     * Holds one JyGjGlUserInfo per QQ, WeChat or Weibo binding from the latest successful query;
     * JbSfzhGl searches it by account type to build the unbind request.
     */
    private ArrayList<JyGjGlUserInfo> mYhtGjGlZhList = null;

    /**
     * Created in the constructor; SetPupopWindowLinster attaches the listener to this same
     * instance.
     */
    private SelectZdPopupWindow mSelectZdPopupWindow = null;

    /**
     * Option lists for the popup: each holds a single map whose "id" ("1" for confirm, "0" for
     * cancel) is returned to the listener as nzdId.
     */
    private ArrayList<Map<String, Object>>  mQrglMapList = null;
    private ArrayList<Map<String, Object>>  mQxglMapList = null;


    /**
     * True only after ResolverGetZhConnect has matched that account type; the click listeners use
     * it to choose between the unbind popup and starting a new binding.
     */
    private boolean mQQIsgl = false;
    private boolean mWxIsgl = false;
    private boolean mWbIsgl = false;

    private UIYhtLoginViewExCtroller mUIYhtLoginViewExCtroller = null;



    /**
     * Java runs these initializers after the UIViewBase constructor returns, so myApp, a
     * base-class member, is already set when the colors are read.
     */
    private int BackColor = myApp.GetTdxColorSetV2().GetZhglColor("BackColor");
    private int BackColor1 = myApp.GetTdxColorSetV2().GetZhglColor("BackColor1");
    private int BackColor1_sel = myApp.GetTdxColorSetV2().GetZhglColor("BackColor1_sel");
    private int DivideColor = myApp.GetTdxColorSetV2().GetZhglColor("DivideColor");

    private int TxtColor = myApp.GetTdxColorSetV2().GetZhglColor("TxtColor");
    private int SubTxtColor = myApp.GetTdxColorSetV2().GetZhglColor("SubTxtColor");
    private int NoteTxtColor = myApp.GetTdxColorSetV2().GetZhglColor("NoteTxtColor");

    private int NoteTxtColor2 = myApp.GetTdxColorSetV2().GetZhglColor("NoteTxtColor2");
    private int NoteTxtColor3 = myApp.GetTdxColorSetV2().GetZhglColor("NoteTxtColor3");

    private int CtrlTxtColor = myApp.GetTdxColorSetV2().GetZhglColor("CtrlTxtColor");

    private int mLeftMargin = 0;
    private int mRightMargin = 0;
    private float mFuncFont = 0;
    private float mSubFontFunc = 0;
    private float mFontDes = 0;
    private int mTwoLineHeight = 0;
    private int mMargin_spaceIcon = 0;
    private int mMargin_spaceArrow = 0;
    private int mSpace = 0;
    private int mSpaceName = 0;

    private int mIconWidth = 0;
    private int mIconHeight = 0;
    private int mTwoLineSpace = 0;
    private int mFirstLine_margin = 0;

    /**
     * Bundle key put into the handler messages sent by the two "高级账号" rows; its true or false
     * value tells the receiver which row sent the message.
     */
    private String mStrIsSSGGLogin = "IS_SSGG_LOGIN";


    /**
     * Converts the size-set entries to pixels: horizontal sizes are multiplied by GetHRate and
     * vertical sizes by GetVRate, and fonts go through GetFontSize1080; the builders read these
     * fields, so this must run before InitView.
     */
    protected void LoadXtFontAndEdgeSet()
    {
        mLeftMargin = (int)(myApp.GetTdxSizeSetV2().GetZhgl1Edge("Edge")*myApp.GetHRate());
        mRightMargin = (int)(myApp.GetTdxSizeSetV2().GetZhgl1Edge("Edge")*myApp.GetHRate());
        mFuncFont = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl1FontInfo("FontFunc"));
        mSubFontFunc = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl2FontInfo("FontFuncSub"));
        mFontDes = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl1FontInfo("FontDes"));
        mTwoLineHeight = (int)(myApp.GetTdxSizeSetV2().GetZhgl2Edge("Height")*myApp.GetVRate());
        mMargin_spaceIcon = (int)(myApp.GetTdxSizeSetV2().GetZhgl1Edge("SpaceIcon")*myApp.GetHRate());
        mMargin_spaceArrow = (int)(myApp.GetTdxSizeSetV2().GetZhgl1Edge("SpaceArrow")*myApp.GetHRate());
        mSpace = (int)(myApp.GetTdxSizeSetV2().GetZhgl1Edge("Space")*myApp.GetVRate());
        mSpaceName = (int)(myApp.GetTdxSizeSetV2().GetZhgl1Edge("SpaceGroupName")*myApp.GetVRate());

        mIconWidth = (int)(myApp.GetTdxSizeSetV2().GetZhgl1Edge("IconWidth")*myApp.GetHRate());
        // Uses the same "IconWidth" entry as mIconWidth but scales it vertically, so the icon
        // keeps its configured size on screens whose two scale rates differ.
        mIconHeight = (int)(myApp.GetTdxSizeSetV2().GetZhgl1Edge("IconWidth")*myApp.GetVRate());
        mTwoLineSpace = (int)(myApp.GetTdxSizeSetV2().GetZhgl2Edge("Space")*myApp.GetVRate());
        mFirstLine_margin = (int)(myApp.GetTdxSizeSetV2().GetZhgl2Edge("TopSpace")*myApp.GetVRate());
    }




    /**
     * One listener shared by every row: the row turns BackColor1_sel on press and back to
     * BackColor1 on release.
     */
    private View.OnTouchListener touchHighlightListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setBackgroundColor(BackColor1_sel);
                    break;
                case MotionEvent.ACTION_UP:
                    v.setBackgroundColor(BackColor1);
                    break;
            }
            // Returning false leaves the event unconsumed, so each row's click listener still
            // fires after the highlight change.
            return false;
        }
    };

    //构造函数
    public UIJyzhglGjglView(Context context) {
        // Sets the base-class display options, builds the popup with its listener, and prepares
        // the two option lists before any view exists.
        super(context);
        mbUseZdyTitle = true;
        mDoToggle = true;
        mNativeClass = "CUIJyzhglView";
        mPhoneTobBarTxt = "更多关联";
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTopbarType = 0x17;

        mSelectZdPopupWindow = new SelectZdPopupWindow(context,myApp);
        SetPupopWindowLinster();

        mCellHeight = (int)(myApp.GetTdxSizeSetV2().GetZhgl1Edge("Height")*myApp.GetVRate());
        mBtnWidth = (int)(85*myApp.GetHRate());
        mTsHeight = (int)(myApp.GetCtrlHeight()*0.75);
        mUIYhtLoginViewExCtroller = new UIYhtLoginViewExCtroller(context);
        mYhtGjGlZhList = new ArrayList<JyGjGlUserInfo>();
        mQrglMapList = new ArrayList<Map<String, Object>>();
        mQxglMapList = new ArrayList<Map<String, Object>>();


        // The confirm map carries id "1" and the cancel map id "0"; these are the nzdId values the
        // popup listener compares against.
        Map<String, Object> nQrglmap = new HashMap<String, Object>();
        nQrglmap.put("name", "确认关联");
        nQrglmap.put("addr", "");
        nQrglmap.put("id", "1");
        mQrglMapList.add(nQrglmap);

        Map<String, Object> nQxglmap = new HashMap<String, Object>();
        nQxglmap.put("name", "取消关联");
        nQxglmap.put("addr", "");
        nQxglmap.put("id", "0");

        mQxglMapList.add(nQxglmap);
        // Loads the margins and fonts here so they are ready when InitView builds the rows.
        LoadXtFontAndEdgeSet();//加载字体及边距设置


    }

    /**
     * Builds root layout, ScrollView and content column, with the "高级账号" group above the "三方账号"
     * group, then sends the binding query.
     */
    @Override
    public View InitView(Handler ahandler,Context contex)
    {
        super.InitView(ahandler, contex);
        mHandler=ahandler;
        mlayout = new LinearLayout(contex);
        mlayout.setOrientation(LinearLayout.VERTICAL);
        mlayout.setBackgroundColor(BackColor);
        SetShowView(mlayout);

        LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        LinearLayout mainLayout = new LinearLayout(contex);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mScrolView = new ScrollView(contex);
        mScrolView.setVerticalScrollBarEnabled(false);
        mainLayout.addView(InitGjzhView(contex));

        mainLayout.addView(InitSfdlView(contex));//三方登录
        // Must follow InitSfdlView: the reply writes into mQQZhZt and the other row labels, which
        // exist only after that builder has run.
        QueryGlSfzh();
        mScrolView.addView(mainLayout);
        mlayout.addView(mScrolView,LP_Scroll);
        return mlayout;
    }

    /*******************************************************************************
     * 查询自己绑定的账号
     *******************************************************************************/
    private void QueryGlSfzh(){
        // Sends the query only when the message service reports a login and the push service is
        // bound; otherwise nothing is sent and the rows keep their "未关联" defaults.
        if(myApp.GetMsgServiceManager().IsLoginOk()&&MsgServiceManager.mPushService!=null) {
            try {
                // The reply's mark is SM_UIJYZHGJGLVIEW_GETZHCONNECT; the account is the logged-in
                // user's mszYhtZh, and GenReqObjID(this) is given as the request id.
                MsgServiceManager.mPushService.PULcgetZhConnect(SM_UIJYZHGJGLVIEW_GETZHCONNECT, myApp.GetMsgServiceManager().GetYhtZhInfo().mszYhtZh, "340", "", myApp.GetMsgServiceManager().GenReqObjID(this));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends each reply to its handler by send mark: a query result is parsed, and a successful
     * unbind resets that row's labels and clears its flag. A nonzero nErrFlag only shows a toast,
     * and every reply is then passed to the base class.
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        Log.d("xxf","szSendMark"+szSendMark);
        if (szSendMark.equals(SM_UIJYZHGJGLVIEW_GETZHCONNECT)) {
            if(nErrFlag==0){
                ResolverGetZhConnect(szResult);
            }else {
                ToastTs(myApp.ConvertJT2FT("返回数据错误。"));
            }
        }else if(szSendMark.equals(SM_UIJYZHGJGLVIEW_QQOFF_CONNECT)){
            if(nErrFlag==0){
                // Only the labels and flag change here; the matching JyGjGlUserInfo stays in
                // mYhtGjGlZhList until the next successful query clears the list.
                mQQZhZt.setText("未关联");
                mSmQQTxt.setText("点击关联");
                mQQIsgl = false;
            }else {
                ToastTs(myApp.ConvertJT2FT("返回数据错误。"));
            }
        }else if(szSendMark.equals(SM_UIJYZHGJGLVIEW_WXOFF_CONNECT)){
            if(nErrFlag==0){
                mZhWxZt.setText("未关联");
                mSmWxTxt.setText("点击关联");
                mWxIsgl = false;

            }else {
                ToastTs(myApp.ConvertJT2FT("返回数据错误。"));

            }
        }else if(szSendMark.equals(SM_UIJYZHGJGLVIEW_WBOFF_CONNECT)){
            if(nErrFlag==0){
                mZhWbZt.setText("未关联");
                mSmWbTxt.setText("点击关联");
                mWbIsgl = false;

            }else {
                ToastTs(myApp.ConvertJT2FT("返回数据错误。"));
            }
        }
        // Runs for every reply, including marks this class does not handle.
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
    }

    /**
     * Clears all three linked flags but not the row texts; until a later query result sets a flag
     * again, tapping that row starts a new binding and does not open the unbind popup.
     */
    @Override
    public void tdxActivity() {
        mQQIsgl = false;
        mWxIsgl = false;
        mWbIsgl = false;
        super.tdxActivity();
    }

    @Override
    public void tdxReActivity() {
        super.tdxReActivity();
    }

    //返回参数格式
    //[0]ERRORCODE   含义：错误编码（0为成功查询）
    //[1]ERRORINFO	 含义：错误信息
    //[2]TOLNUMS	 含义：条数
    //[3]起	         含义：绑定账号信息
    public void ResolverGetZhConnect(String szResult) {
        // Parses the query reply: index 0 holds the header array, and bound entries start at index
        // 3. For example, a header of [0,"",2] with entries at indices 3 and 4 whose type fields
        // are "311" and "320" marks the QQ and Weibo rows as linked. The WeChat row keeps its
        // current text and flag.
        try {
            JSONArray jsArray = new JSONArray(szResult);

            String szHeadInfo = jsArray.optString(0,"");//[0]
            // The header is read as a string and parsed again, so it may arrive as either a nested
            // array or its JSON text.
            JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
            int nErrNo = jsHeadInfo.optInt(0,-1);//[0]
            String szErrInfo = jsHeadInfo.optString(1,"");//[1]
            int nTolNums = jsHeadInfo.optInt(2,0);//[2]
            // On an error code or a zero count only a toast is shown; the list, labels and flags
            // keep their previous values.
            if(nErrNo !=0 ) {//看下是否有错误
                ToastTs(myApp.ConvertJT2FT(szErrInfo));//外送错误信息
            }else if(nTolNums==0)//查询结果为空
            {
                ToastTs(myApp.ConvertJT2FT("暂无数据."));//暂无数据
            }else {
                // The list is cleared only when entries are about to be read, so it always
                // reflects the latest non-empty successful reply.
                mYhtGjGlZhList.clear();
                // At most 20 entries are read even if TOLNUMS is larger; with TOLNUMS 25, entries
                // 3 through 22 are read.
                for (int i = 0; i < MIN(nTolNums, 20); i++)//最多处理20条
                {
                    // A missing index yields "", and parsing "" throws JSONException, which ends
                    // the loop; entries handled before that stay applied.
                    String szMsg = jsArray.optString(i + 3, "");
                    JSONArray jsMsg = new JSONArray(szMsg);
                    // The results of these reads are discarded; only indices 1, 2, 3 and 8 are
                    // used.
                    jsMsg.optString(0, "");
                    String szATYPE = jsMsg.optString(1, "");//[1]
                    String szAID = jsMsg.optString(2, "");//[2]
                    szSID = jsMsg.optString(3, "");//[3]
                    jsMsg.optString(4, "");
                    jsMsg.optString(5, "");
                    jsMsg.optString(6, "");
                    jsMsg.optString(7, "");
                    String szQSID = jsMsg.optString(8, "");//[8]
                    jsMsg.optString(9, "");
                    // Only types "311", "310" and "320" are kept; any other type is skipped and
                    // not stored in the list.
                    if(szATYPE.equals("311")){//QQ账号
                        // The order [AID, ATYPE, QSID, SID] matches the indices read by the
                        // JyGjGlUserInfo constructor, which maps them to mszDlzh, mszAtype, mQsid
                        // and mSID.
                        JSONArray aJsonArray = new JSONArray();
                        aJsonArray.put(0,szAID);
                        aJsonArray.put(1,szATYPE);
                        aJsonArray.put(2,szQSID);
                        aJsonArray.put(3,szSID);
                        mYhtGjGlZhList.add(new JyGjGlUserInfo(aJsonArray));
                        // The status line shows the bound SID, and the right-hand text changes
                        // from "点击关联" to "已关联".
                        mQQZhZt.setText(szSID);
                        mSmQQTxt.setText("已关联");
                        mQQIsgl = true;
                    }else if(szATYPE.equals("310")){//微信
                        JSONArray aJsonArray = new JSONArray();
                        aJsonArray.put(0,szAID);
                        aJsonArray.put(1,szATYPE);
                        aJsonArray.put(2,szQSID);
                        aJsonArray.put(3,szSID);
                        mYhtGjGlZhList.add(new JyGjGlUserInfo(aJsonArray));
                        mZhWxZt.setText(szSID);
                        mSmWxTxt.setText("已关联");
                        mWxIsgl = true;
                    }else if(szATYPE.equals("320")){//微博
                        JSONArray aJsonArray = new JSONArray();
                        aJsonArray.put(0,szAID);
                        aJsonArray.put(1,szATYPE);
                        aJsonArray.put(2,szQSID);
                        aJsonArray.put(3,szSID);
                        mYhtGjGlZhList.add(new JyGjGlUserInfo(aJsonArray));
                        mZhWbZt.setText(szSID);
                        mSmWbTxt.setText("已关联");
                        mWbIsgl = true;
                    }
                }

            }
        }catch (JSONException ei)
        {
            Log.d("XXF","UIJyzhglGjglView 异常");
            ei.printStackTrace();
        }
    }

    public void HideSameJyZh() {
        if (mYhtGjGlZhList==null) {
            return ;
        }

    }

    /**
     * Builds the "高级账号" group: a heading and two rows (L2 account and real-time HK stocks)
     * separated by a divider. Their status labels are locals fixed at "未关联", so no later code in
     * this class changes them.
     */
    public View InitGjzhView(Context context) {
        float fTextSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl1FontInfo("FontGroupName"));
        LinearLayout mYhtLoginlayout = new LinearLayout(context);
        mYhtLoginlayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams LP_yhtlayout =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_Cell =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        //---------------------------------------【提示】------------------------------------
        tdxTextView yhtTsTxt = new tdxTextView(mContext,1);
        yhtTsTxt.setTextSize(fTextSize);
        yhtTsTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

        yhtTsTxt.setBackgroundColor(BackColor);
        yhtTsTxt.setTextColor(NoteTxtColor2);
        yhtTsTxt.setText("高级账号");

        yhtTsTxt.setPadding(0, 0, 0, 0);
        // LP_Cell is used only by the heading; the space above it and below it come from mSpace
        // and mSpaceName.
        LP_Cell.setMargins(mLeftMargin,mSpace,0,mSpaceName);


        mYhtLoginlayout.addView(yhtTsTxt,LP_Cell);

//-------------------------------------L2------------------------------

        LinearLayout zhLayout = new LinearLayout(context);	//声明横向LinearLayout
        zhLayout.setOrientation(LinearLayout.HORIZONTAL);
        zhLayout.setBackgroundColor(BackColor1);

        LinearLayout zhLy = new LinearLayout(context);	//声明纵向LinearLayout
        zhLy.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams LP_yhtZhchindLayout =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams LP_yhtZhmcchindLayout =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The title line gets the top margin and the gap below it, and the status line gets only
        // the left margin; together they stack the two lines inside a row of height
        // mTwoLineHeight.
        LP_yhtZhchindLayout.setMargins(mLeftMargin,mFirstLine_margin,0,mTwoLineSpace);
        LP_yhtZhmcchindLayout.setMargins(mLeftMargin,0,0,0);



        LinearLayout.LayoutParams LP_yht =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTwoLineHeight);


        // The left text column takes half the screen width; for a 1080-pixel width that is 540
        // pixels, and the RelativeLayout with MATCH_PARENT fills the rest.
        LinearLayout.LayoutParams LP_yhtZh =
                new LinearLayout.LayoutParams(
                        myApp.GetWidth()/2,mTwoLineHeight);

        LinearLayout.LayoutParams LP_yhtZhSm =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, mTwoLineHeight);

        String szL2Sm = "点击关联";
        tdxTextView L2Zh = new tdxTextView(mContext,1);
        L2Zh.setTextSize(mFuncFont);
        L2Zh.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

        tdxTextView L2ZhZt = new tdxTextView(mContext,1);
        L2ZhZt.setTextSize(mSubFontFunc);
        L2ZhZt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

        L2Zh.setPadding(0, 0, 0, 0);
        L2ZhZt.setPadding(0, 0, 0, 0);

        L2Zh.setTextColor(TxtColor);
        L2Zh.setText("L2账户");

        L2ZhZt.setTextColor(SubTxtColor);
        L2ZhZt.setText("未关联");


        zhLy.addView(L2Zh,LP_yhtZhchindLayout);
        zhLy.addView(L2ZhZt,LP_yhtZhmcchindLayout);
        zhLayout.addView(zhLy,LP_yhtZh);

        RelativeLayout layout=new RelativeLayout(mContext);
        RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mTwoLineHeight);
        // The right margin keeps the text clear of the arrow icon; with mRightMargin 30,
        // mIconWidth 40 and mMargin_spaceArrow 10, the text ends 80 pixels from the row's right
        // edge and the icon ends 30 pixels from it.
        LP_textlayout.setMargins(0,0,mRightMargin+mIconWidth+mMargin_spaceArrow,0);

        // The arrow icon is pinned to the right edge and centered vertically; both rows in this
        // group share this LayoutParams object and LP_textlayout.
        RelativeLayout.LayoutParams LP_tslayout = new RelativeLayout.LayoutParams(mIconWidth, mIconHeight);
        LP_tslayout.setMargins(0, 0, mRightMargin, 0);
        LP_textlayout.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        LP_textlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        LP_tslayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        LP_tslayout.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);

        tdxTextView txtBnt= new tdxTextView(mContext,0);
        txtBnt.SetCommboxFlag(true);
        txtBnt.SetCommBoxBkg("img_right_gl", "img_right_gl");
        txtBnt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        txtBnt.setLayoutParams(LP_tslayout);

        // The L2 and HK rows get the shared highlight listener but no view id; only the three
        // third-party rows get ids.
        zhLayout.setOnTouchListener(touchHighlightListener);
        zhLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless the message service reports a login; the message carries
                // the key set to false so the receiver can tell it came from the L2 row.
                if(myApp.GetMsgServiceManager().IsLoginOk()) {
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putBoolean(mStrIsSSGGLogin,false);
                    msg.what = 1342177281;
                    msg.arg1 = 268566528;
                    msg.arg2 = 2;
                    msg.setData(data);
                    mHandler.sendMessage(msg);
                }
            }
        });
        tdxTextView smTxt= new tdxTextView(mContext,0);
        smTxt.setTextSize(mFontDes);

        smTxt.setGravity(Gravity.CENTER_VERTICAL);

        smTxt.setTextColor(NoteTxtColor);
        smTxt.setText(szL2Sm);

        smTxt.setPadding(0, 0, 0, 0);
        smTxt.setLayoutParams(LP_textlayout);
        layout.addView(txtBnt);
        layout.addView(smTxt);
        zhLayout.addView(layout,LP_yhtZhSm);

        LinearLayout SsggLayout = new LinearLayout(context);	//声明横向LinearLayout
        SsggLayout.setOrientation(LinearLayout.HORIZONTAL);

        SsggLayout.setBackgroundColor(BackColor1);

        LinearLayout SsggLy = new LinearLayout(context);	//声明纵向LinearLayout
        SsggLy.setOrientation(LinearLayout.VERTICAL);

        String szGgSm = "点击关联";
        tdxTextView SsggZh = new tdxTextView(mContext,1);
        SsggZh.setTextSize(mFuncFont);
        SsggZh.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);


        tdxTextView SsggZhZt = new tdxTextView(mContext,1);
        SsggZhZt.setTextSize(mSubFontFunc);
        SsggZhZt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

        SsggZhZt.setPadding(0, 0, 0, 0);
        SsggZh.setPadding(0, 0, 0, 0);

        SsggZh.setTextColor(TxtColor);
        SsggZh.setText("实时港股");

        SsggZhZt.setTextColor(SubTxtColor);
        SsggZhZt.setText("未关联");

        SsggLy.addView(SsggZh,LP_yhtZhchindLayout);
        SsggLy.addView(SsggZhZt,LP_yhtZhmcchindLayout);
        SsggLayout.addView(SsggLy,LP_yhtZh);
        RelativeLayout Ssgglayout=new RelativeLayout(mContext);

        tdxTextView SsggsmTxt= new tdxTextView(mContext,1);
        SsggsmTxt.setTextSize(mFontDes);

        SsggsmTxt.setGravity(Gravity.CENTER_VERTICAL);

        SsggsmTxt.setTextColor(NoteTxtColor);

        SsggsmTxt.setPadding(0, 0, 0, 0);

        // The right-hand text is chosen once, when the view is built, from IsSSGGLogin; nothing in
        // this class refreshes it afterwards.
        if(myApp.IsSSGGLogin()){
            SsggsmTxt.setText("未关联");
        }else
        {
            SsggsmTxt.setText(szGgSm);
        }
        SsggsmTxt.setLayoutParams(LP_textlayout);

        tdxTextView SsggtxtBnt = new tdxTextView(mContext,1);
        SsggtxtBnt.SetCommboxFlag(true);
        SsggtxtBnt.SetCommBoxBkg("img_right_gl", "img_right_gl");
        SsggtxtBnt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        SsggtxtBnt.setLayoutParams(LP_tslayout);

        SsggLayout.setOnTouchListener(touchHighlightListener);
        Ssgglayout.addView(SsggsmTxt);
        Ssgglayout.addView(SsggtxtBnt);
        SsggLayout.addView(Ssgglayout,LP_yhtZhSm);
        SsggLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the same what/arg1/arg2 values as the L2 row but with the key set to true,
                // and only when IsSSGGLogin is false.
                if(!myApp.IsSSGGLogin()) {
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putBoolean(mStrIsSSGGLogin,true);
                    msg.what = 1342177281;
                    msg.arg1 = 268566528;
                    msg.arg2 = 2;
                    msg.setData(data);
                    mHandler.sendMessage(msg);
                }
            }
        });

        // The L2 row is added first, then a one-pixel divider, then the HK row.
        mYhtLoginlayout.addView(zhLayout,LP_yht);
        //---------------------------------------------------------[分割线1]----------------------------------------
        LinearLayout.LayoutParams LP_divider1layout =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,1);
        // The divider's left inset is 6 units scaled by GetVRate, and its height is one pixel.
        LP_divider1layout.setMargins((int)(6*myApp.GetVRate()),0,0,0);
        tdxTextView mPintView = new tdxTextView(mContext,0);
        mPintView.setBackgroundColor(DivideColor);

        mYhtLoginlayout.addView(mPintView,LP_divider1layout);
        mYhtLoginlayout.addView(SsggLayout,LP_yht);

        return mYhtLoginlayout;
    }

    /**
     * Builds the "三方账号" group with QQ, WeChat and Weibo rows; each label it assigns to a field is
     * later updated by the reply handlers, and each row is tagged with its UIJYZHGLGJG_ id for the
     * popup listener.
     */
    public View InitSfdlView(Context context) {
        float fTextSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl1FontInfo("FontGroupName"));
        LinearLayout mSfdlLoginlayout = new LinearLayout(context);
        mSfdlLoginlayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams LP_yhtlayout =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        LinearLayout.LayoutParams LP_Cell =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        //---------------------------------------【提示】------------------------------------
        tdxTextView yhtTsTxt = new tdxTextView(mContext,1);
        yhtTsTxt.setTextSize((float)(fTextSize));
        yhtTsTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

        yhtTsTxt.setBackgroundColor(BackColor);
        yhtTsTxt.setTextColor(NoteTxtColor2);
        yhtTsTxt.setText("三方账号");

        yhtTsTxt.setPadding(0, 0, 0, 0);
        LP_Cell.setMargins(mLeftMargin, mSpace, 0,mSpaceName);


        mSfdlLoginlayout.addView(yhtTsTxt,LP_Cell);

//-------------------------------------QQ------------------------------

        LinearLayout QQZhLayout = new LinearLayout(context);	//声明横向LinearLayout
        QQZhLayout.setOrientation(LinearLayout.HORIZONTAL);

        QQZhLayout.setBackgroundColor(BackColor1);

        LinearLayout zhLy = new LinearLayout(context);	//声明纵向LinearLayout
        zhLy.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams LP_yhtZhchindLayout =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams LP_yhtZhmcchindLayout =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LP_yhtZhchindLayout.setMargins(mLeftMargin,mFirstLine_margin,0,mTwoLineSpace);
        LP_yhtZhmcchindLayout.setMargins(mLeftMargin,0,0,0);

        LinearLayout.LayoutParams LP_yht =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTwoLineHeight);


        LinearLayout.LayoutParams LP_yhtZh =
                new LinearLayout.LayoutParams(
                        myApp.GetWidth()/2,mTwoLineHeight);

        LinearLayout.LayoutParams LP_yhtZhSm =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, mTwoLineHeight);

        String szSm = "点击关联";
        tdxTextView L2Zh = new tdxTextView(mContext,1);
        L2Zh.setTextSize(mFuncFont);
        L2Zh.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);


        // Assigned to the field so that ResolverGetZhConnect and the QQ unbind reply can rewrite
        // this status line later.
        mQQZhZt = new tdxTextView(mContext,1);
        mQQZhZt.setTextSize(mSubFontFunc);
        mQQZhZt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

        L2Zh.setTextColor(TxtColor);
        L2Zh.setText("QQ账号");

        mQQZhZt.setTextColor(SubTxtColor);
        mQQZhZt.setText("未关联");

        L2Zh.setPadding(0, 0, 0, 0);
        mQQZhZt.setPadding(0, 0, 0, 0);

        zhLy.addView(L2Zh,LP_yhtZhchindLayout);
        zhLy.addView(mQQZhZt,LP_yhtZhmcchindLayout);
        QQZhLayout.addView(zhLy,LP_yhtZh);

        RelativeLayout layout=new RelativeLayout(mContext);
        // The view height equals the row height, so each text view's own CENTER_VERTICAL gravity
        // centers the text; this object is shared by all three right-hand texts in the group.
        RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mTwoLineHeight);
        LP_textlayout.setMargins(0,0,mRightMargin+mIconWidth+mMargin_spaceArrow,0);
        RelativeLayout.LayoutParams LP_tslayout = new RelativeLayout.LayoutParams(mIconWidth, mIconHeight);
        LP_tslayout.setMargins(0, 0, mRightMargin, (int)(0*myApp.GetVRate()));

        LP_textlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        LP_tslayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        LP_tslayout.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);


        mSmQQTxt = new tdxTextView(mContext,1);
        mSmQQTxt.setTextSize(mFontDes);
        mSmQQTxt.setGravity(Gravity.CENTER_VERTICAL);

        mSmQQTxt.setTextColor(NoteTxtColor);
        mSmQQTxt.setText(szSm);

        mSmQQTxt.setPadding(0, 0, 0, 0);
        mSmQQTxt.setLayoutParams(LP_textlayout);

        tdxTextView txtBnt= new tdxTextView(mContext,1);
        txtBnt.SetCommboxFlag(true);
        txtBnt.SetCommBoxBkg("img_right_gl", "img_right_gl");
        txtBnt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

        txtBnt.setLayoutParams(LP_tslayout);
        layout.addView(mSmQQTxt);
        layout.addView(txtBnt);
        QQZhLayout.addView(layout,LP_yhtZhSm);
        // The id set here is what the click handler passes to the popup and what the popup
        // listener's switch expects back.
        QQZhLayout.setId(UIJYZHGLGJG_QQ);
        QQZhLayout.setOnTouchListener(touchHighlightListener);
        QQZhLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A linked row opens the popup with only the cancel option (id "0"); an unlinked
                // row starts the QQ login directly.
                if(mQQIsgl) {
                    mSelectZdPopupWindow.CreateSelectZdPopupWindow(mQxglMapList, QQZhLayout.getId());
                    mSelectZdPopupWindow.showAtLocation(mlayout, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,0);
                }else {
                    DoGjglSfdl(311);
                }
            }
        });
//---------------------------------------------------------------微信------------------------------
        LinearLayout WXZhLayout = new LinearLayout(context);	//声明横向LinearLayout
        WXZhLayout.setOrientation(LinearLayout.HORIZONTAL);

        WXZhLayout.setBackgroundColor(BackColor1);

        LinearLayout WxzhLy = new LinearLayout(context);	//声明纵向LinearLayout
        WxzhLy.setOrientation(LinearLayout.VERTICAL);


        // The WeChat and Weibo rows create their own row and column LayoutParams but reuse the QQ
        // row's LP_yhtZhchindLayout and LP_yhtZhmcchindLayout, so a margin change on those objects
        // affects all three rows.
        LinearLayout.LayoutParams LP_Wx =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTwoLineHeight);


        LinearLayout.LayoutParams LP_WxZh =
                new LinearLayout.LayoutParams(
                        myApp.GetWidth()/2,mTwoLineHeight);

        LinearLayout.LayoutParams LP_WxZhSm =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, mTwoLineHeight);

        tdxTextView WxZh = new tdxTextView(mContext,1);
        WxZh.setTextSize(mFuncFont);
        WxZh.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);


        mZhWxZt = new tdxTextView(mContext,1);
        mZhWxZt.setTextSize(mSubFontFunc);
        mZhWxZt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

        WxZh.setTextColor(TxtColor);
        WxZh.setText("微信账号");

        mZhWxZt.setTextColor(SubTxtColor);
        mZhWxZt.setText("未关联");

        WxZh.setPadding(0, 0, 0, 0);
        mZhWxZt.setPadding(0, 0, 0, 0);

        WxzhLy.addView(WxZh,LP_yhtZhchindLayout);
        WxzhLy.addView(mZhWxZt,LP_yhtZhmcchindLayout);
        WXZhLayout.addView(WxzhLy,LP_WxZh);

        RelativeLayout Wxlayout=new RelativeLayout(mContext);

        mSmWxTxt= new tdxTextView(mContext,1);
        mSmWxTxt.setTextSize(mFontDes);
        mSmWxTxt.setGravity(Gravity.CENTER_VERTICAL);

        mSmWxTxt.setTextColor(NoteTxtColor);
        mSmWxTxt.setText(szSm);

        mSmWxTxt.setPadding(0, 0, 0, 0);
        // Same LP_textlayout and LP_tslayout objects as the QQ row, so all three rows keep the
        // same right-side geometry.
        mSmWxTxt.setLayoutParams(LP_textlayout);

        tdxTextView txtWxBnt= new tdxTextView(mContext,1);
        txtWxBnt.SetCommboxFlag(true);
        txtWxBnt.SetCommBoxBkg("img_right_gl", "img_right_gl");
        txtWxBnt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        txtWxBnt.setLayoutParams(LP_tslayout);

        Wxlayout.addView(mSmWxTxt);
        Wxlayout.addView(txtWxBnt);
        WXZhLayout.addView(Wxlayout,LP_WxZhSm);
        WXZhLayout.setId(UIJYZHGLGJG_WX);
        WXZhLayout.setOnTouchListener(touchHighlightListener);
        WXZhLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mWxIsgl) {
                    mSelectZdPopupWindow.CreateSelectZdPopupWindow(mQxglMapList, WXZhLayout.getId());
                    mSelectZdPopupWindow.showAtLocation(mlayout, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,0);
                }else {
                    DoGjglSfdl(310);
                }

            }
        });

//-----------------------------------------------------微博--------------------------------------------
        LinearLayout WbZhLayout = new LinearLayout(context);	//声明横向LinearLayout
        WbZhLayout.setOrientation(LinearLayout.HORIZONTAL);

        WbZhLayout.setBackgroundColor(BackColor1);

        LinearLayout WbzhLy = new LinearLayout(context);	//声明纵向LinearLayout
        WbzhLy.setOrientation(LinearLayout.VERTICAL);


        LinearLayout.LayoutParams LP_Wb =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTwoLineHeight);


        LinearLayout.LayoutParams LP_WbZh =
                new LinearLayout.LayoutParams(
                        myApp.GetWidth()/2,mTwoLineHeight);

        LinearLayout.LayoutParams LP_WbZhSm =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, mTwoLineHeight);

        tdxTextView WbZh = new tdxTextView(mContext,1);
        WbZh.setTextSize(mFuncFont);
        WbZh.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);


        mZhWbZt = new tdxTextView(mContext,1);
        mZhWbZt.setTextSize(mSubFontFunc);
        mZhWbZt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

        WbZh.setTextColor(TxtColor);
        WbZh.setText("新浪微博");

        mZhWbZt.setTextColor(SubTxtColor);
        mZhWbZt.setText("未关联");

        WbZh.setPadding(0, 0, 0, 0);
        mZhWbZt.setPadding(0, 0, 0, 0);

        WbzhLy.addView(WbZh,LP_yhtZhchindLayout);
        WbzhLy.addView(mZhWbZt,LP_yhtZhmcchindLayout);
        WbZhLayout.addView(WbzhLy,LP_WbZh);

        RelativeLayout Wblayout=new RelativeLayout(mContext);

        mSmWbTxt= new tdxTextView(mContext,1);
        mSmWbTxt.setTextSize(mFontDes);
        mSmWbTxt.setGravity(Gravity.CENTER_VERTICAL);

        mSmWbTxt.setTextColor(NoteTxtColor);
        mSmWbTxt.setText(szSm);

        mSmWbTxt.setPadding(0, 0, 0, 0);
        mSmWbTxt.setLayoutParams(LP_textlayout);

        tdxTextView txtWbBnt= new tdxTextView(mContext,1);
        txtWbBnt.SetCommboxFlag(true);
        txtWbBnt.SetCommBoxBkg("img_right_gl", "img_right_gl");
        txtWbBnt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        txtWbBnt.setLayoutParams(LP_tslayout);

        Wblayout.addView(mSmWbTxt);
        Wblayout.addView(txtWbBnt);
        WbZhLayout.addView(Wblayout,LP_WbZhSm);
        WbZhLayout.setId(UIJYZHGLGJG_WB);
        WbZhLayout.setOnTouchListener(touchHighlightListener);
        WbZhLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mWbIsgl) {
                    mSelectZdPopupWindow.CreateSelectZdPopupWindow(mQxglMapList, WbZhLayout.getId());
                    mSelectZdPopupWindow.showAtLocation(mlayout, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,0);
                }else {
                    DoGjglSfdl(320);
                }
            }
        });

        // The rows are added in the order QQ, WeChat, Weibo, each followed by a one-pixel divider;
        // these dividers have no left inset, unlike the one in the "高级账号" group.
        mSfdlLoginlayout.addView(QQZhLayout,LP_yht);
        LinearLayout.LayoutParams LP_divider1layout =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,1);
        tdxTextView mPintView = new tdxTextView(mContext,0);
        mPintView.setBackgroundColor(DivideColor);
        mSfdlLoginlayout.addView(mPintView,LP_divider1layout);
        mSfdlLoginlayout.addView(WXZhLayout,LP_Wx);
        tdxTextView mPint1View = new tdxTextView(mContext,0);
        mPint1View.setBackgroundColor(DivideColor);
        mSfdlLoginlayout.addView(mPint1View,LP_divider1layout);
        mSfdlLoginlayout.addView(WbZhLayout,LP_Wb);
        tdxTextView mPint2View = new tdxTextView(mContext,0);
        mPint2View.setBackgroundColor(DivideColor);
        mSfdlLoginlayout.addView(mPint2View,LP_divider1layout);
        return mSfdlLoginlayout;
    }


    /**************************************
     * 解除三方绑定
     */
    private void JbSfzhGl(String szSendMark, String szATYPE) {
        // Sends the unbind request for one account type when the push service is bound and a login
        // is active; the reply comes back under szSendMark and is handled in OnRecTqlData.
        if(MsgServiceManager.mPushService!=null
                && myApp.GetMsgServiceManager().IsLoginOk()
                && MsgServiceManager.mPushService!=null){

            JyGjGlUserInfo nJyUserInfo = null;
            try {
                // The loop does not stop on a match, so if several entries share the type, the
                // last one in the list is used.
                for (int i = 0; i < mYhtGjGlZhList.size(); i++) {
                    if (mYhtGjGlZhList.get(i).mszAtype.equals(szATYPE)) {
                        nJyUserInfo = mYhtGjGlZhList.get(i);
                    }

                }
                // With no stored entry for the type, no request is sent and no reply arrives, so
                // the row keeps showing its linked state.
                if (nJyUserInfo != null) {
                    MsgServiceManager.mPushService.PULconnectAccount(szSendMark,
                            nJyUserInfo.mQsid, nJyUserInfo.mSID, nJyUserInfo.mszAtype, nJyUserInfo.mszDlzh,
                            "","","","0",GenServiceSendID());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**************************************
     * 本地登录帐号信息
     */
    protected class JyGjGlUserInfo {
        /**
         * Holds one bound third-party account from the query reply. Only the four fields filled by
         * the JSONArray constructor are read in this file; the others keep their defaults.
         */
        public int mJylx = -1;
        public int mOnLineFlag = 0;
        public String mszQsmc = "";
        public String mszDlzh = "";
        public String mszBind = "";
        public String mQsid = "";
        public int mYybid = 0 ;
        public String mszAtype = "";
        public String mSID = "";
        public JyGjGlUserInfo() {

        }

        /**
         * Expects exactly the four-element order built in ResolverGetZhConnect; getString throws
         * JSONException if an index is missing, and ResolverGetZhConnect catches it.
         */
        public JyGjGlUserInfo(JSONArray aJsonArray) throws JSONException {
            mszDlzh = aJsonArray.getString(0);// 登录账号
            mszAtype = aJsonArray.getString(1);
            mQsid = aJsonArray.getString(2);
            mSID = aJsonArray.getString(3);
        }

    }
    /**
     * Handles popup choices: "what" identifies the row and nzdId the chosen option; "0" unbinds
     * that row's type, "1" starts its login, and the popup is closed in both cases.
     */
    private void SetPupopWindowLinster(){
        mSelectZdPopupWindow.setOnSeleZZSZListener(new tdxV2LJSZView.OnSeleZZSZListener() {
            @Override
            public void setOnSeleZZSZListener(int what, String nZzmc, String nzdId) {
                switch (what) {
                    case UIJYZHGLGJG_QQ:{
                        // The toast is shown before the request is sent; the row's labels change
                        // only when a successful unbind reply arrives.
                        if(nzdId.equals("0")) {
                            ToastTs("取消关联");
                            JbSfzhGl(SM_UIJYZHGJGLVIEW_QQOFF_CONNECT,"311");
                        }else if(nzdId.equals("1")){
                            DoGjglSfdl(311);
                        }
                        // Runs whichever option was chosen, including an nzdId that matches
                        // neither branch.
                        mSelectZdPopupWindow.dismiss();
                        break;
                    }
                    case UIJYZHGLGJG_WX:{
                        if(nzdId.equals("0")) {
                            ToastTs("取消关联");
                            JbSfzhGl(SM_UIJYZHGJGLVIEW_WXOFF_CONNECT,"310");
                        }else if(nzdId.equals("1")){
                            DoGjglSfdl(310);
                        }
                        mSelectZdPopupWindow.dismiss();
                        break;
                    }

                    case UIJYZHGLGJG_WB:{
                        if(nzdId.equals("0")) {
                            ToastTs("取消关联");
                            JbSfzhGl(SM_UIJYZHGJGLVIEW_WBOFF_CONNECT,"320");
                        }else if(nzdId.equals("1")){
                            DoGjglSfdl(320);
                        }
                        mSelectZdPopupWindow.dismiss();
                        break;
                    }
                }
            }

        });
    }

    /**************************************
     * 执行三类登录
     */
    private void DoGjglSfdl(int aType) {
        // Maps an account type to a login flow: 311 opens QQAuthActivity, 310 calls WxLogin on the
        // controller, and 320 opens WBAuthActivity; any other value starts no flow.
        if(aType == 311){            //qq登录界面
            Intent intent = new Intent(mContext, QQAuthActivity.class);
            mContext.startActivity(intent);
        }
        else if(aType == 310) {
            mUIYhtLoginViewExCtroller.WxLogin();

        }
        else if(aType == 320) {//微博登录
            Intent intent = new Intent(mContext, WBAuthActivity.class);
            mContext.startActivity(intent);
        }
        // Runs for every call, including a type that started nothing: it writes isBind=true to the
        // private "SFDL" preferences and saves synchronously with commit.
        SharedPreferences sp = mContext.getSharedPreferences("SFDL", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isBind", true);
        editor.commit();
    }

}
