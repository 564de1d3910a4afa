/*
 * Shows a searchable list of positions the current trading account can sell, and reports the
 * chosen code to an OnSelMcListener. InitView builds a code input row, a caption strip, a
 * tdxScrollList and a refresh button. It then sends one of three queries through the
 * V2JyMcCxCtroller, picked by mHostType and by the flag from setBundleData. Replies arrive in
 * SetViewInfo under "gfcx_1114", "xygfcx_3202" or "ggt_ccinfo"; each branch adds rows of code,
 * name, quantity and action label to the list and caches the same rows as JSONArrays. SetInputCode
 * later filters those caches by code. The send methods raise mbInReq and the replies lower it, so
 * the refresh button ignores taps while a request is outstanding.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.DialogView.FreshDialogView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxScrollList;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.V2JyFuncProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V2JyMcCxView extends V2JyBaseView {

    /**
     * Assigned only inside the send methods, from the controller the constructor registers by
     * name. The requests chained from the "gfcx_1114" reply branch use it, so they depend on
     * onSendReq having run first.
     */
    protected V2JyMcCxCtroller mV2JyMcCxCtroller = null;//控制器

    /**
     * bRqmc is true for rows labelled RQMC, for typed digit codes when mQzQrFlag is "TM_RQMC", and
     * for any non-empty typed code that is not all digits.
     */
    public interface OnSelMcListener {
        void onSetCode(String szCode, boolean bRqmc);//选择的代码 是否融券卖出
    }

    /**
     * Holds the rows from the "gfcx_1114" reply, each a four-element array of code, name, quantity
     * and label. SetInputCode filters it, and both refresh and tdxReActivity set it to null before
     * re-requesting.
     */
    protected JSONArray mJsonArrayCxResult = null;//查询结果
    /**
     * Static, so the rows from the latest "ggt_ccinfo" reply are shared by every instance. Refresh
     * and tdxReActivity clear only the other two caches and leave this one as it is.
     */
    public static JSONArray mJsonArrayGgtInfo = null;//港股通股份持仓
    /**
     * Rows from the "xygfcx_3202" reply. While this is non-null, a later "gfcx_1114" reply for a
     * host type 1 account appends these rows instead of querying again.
     */
    public JSONArray mJsonArrayXyGfcx = null;//信用查询结果

    /**
     * In the reply branches a row is added to the list while nCount <= XYSHOW_MAX. Counting from
     * zero, up to 10001 rows reach the list, while the JSON cache keeps every nonzero row.
     */
    public static final int XYSHOW_MAX = 10000;//信用及港股通卖出列表最多显示数量
    protected tdxEditText mEditDM;
    /**
     * Created in InitView and used by SetViewInfo and SetInputCode, so InitView must run before
     * any reply arrives or any filtering happens.
     */
    protected tdxScrollList mtdxScrollList;//列表
    /**
     * Passed unchanged to ReqJsCx by onSendReq. This class never assigns it, so it stays null
     * unless a subclass or caller sets it.
     */
    protected JSONObject mJsonJycxExtra;//查询额外参数

    /**
     * Compared with column 3 of a clicked row in onCxViewClick; only this label yields a margin
     * flag of true.
     */
    public static final String RQMC = "融券卖出";//融券卖出
    public static final String DBPMC = "担保品卖出";//担保品卖出

    /**
     * These are used as view ids so that RelativeLayout rules such as BELOW and ABOVE can refer to
     * sibling views; the values must stay distinct.
     */
    private static final int MSGDIALOG_INPUT = 4096;
    private static final int MSGDIALOG_TOP = 4097;
    private static final int MSGDIALOG_VIEW = 4098;
    private static final int MSGDIALOG_BOTTOM = 4099;
    private static final int SSDM_BOTTOM = 4100;
    private static final int DIALOG_DM = 4101;

    protected String[] mszTitle = new String[]//标题列
            {"证券代码", "证券名称", "可卖数量", "操作"};
    protected int[] mGravityInfo = new int[]//对齐方式
            {Gravity.LEFT | Gravity.CENTER_VERTICAL,
                    Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                    Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                    Gravity.CENTER};

    /**
     * The send methods and the chained requests set this to true, and each reply command clears
     * it. While it is true, taps on the refresh button do nothing.
     */
    public boolean mbInReq = false;

    /**
     * Subclasses may change the function id and mark, but SetViewInfo matches the literal
     * "gfcx_1114", not mstrSendMark.
     */
    protected int mCxFuncId = 1114;//查询功能号
    protected String mstrSendMark = "gfcx_1114";//发送请求
    /**
     * The hint, the caption and the three flags below are read only inside InitView, so a subclass
     * must set them before InitView runs.
     */
    protected String mstrEditHintText = "请输入股票代码";
    protected String mstrTitleTxt = "以下为可卖出的标的信息";
    protected boolean mbLastColClickable = true;//最后列是否可点
    protected boolean mbHasTitle = true;//是否有列名
    protected boolean mbHasBottom = true;//是否在底部
    private OnSelMcListener mSelMcListener;
    private RelativeLayout mLayout;
    /**
     * Read once from the current user info in the constructor, and left at 0 when there is none.
     * The value 1 changes which query is sent, the row labels, the margin chaining and the
     * filtering in SetInputCode.
     */
    private int mHostType = 0;//当前账户类型（0：普通，1：担保品账户）
    /**
     * Filled by setBundleData from the key "xyqzqrtype". InitView picks its first request from
     * this flag, so setBundleData must run before InitView for the flag to take effect. When the
     * flag is empty, the "xygfcx_3202" and "ggt_ccinfo" replies add rows to the current list
     * instead of replacing it.
     */
    private String mQzQrFlag = "";//是否是权证确认跳转(TM_RQMC：查询融券卖出的仓位)
    protected V2JyFuncProtocol mV2JyFuncProtocol;

    /**
     * Registers the controller by the name "V2JyMcCxCtroller". The send methods later cast
     * mV2JyViewCtroller to that class and send nothing if the cast does not apply.
     */
    public V2JyMcCxView(Context context) {
        super(context);
        mV2JyFuncProtocol = new V2JyFuncProtocol(context);
        SetJyViewCtroller("V2JyMcCxCtroller");
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            mHostType = theV2JyUserInfo.mHostType;
        }
    }

    /**
     * matches() tests the whole string: "600000" passes, while "" and "60A0" fail, because [0-9]+
     * needs at least one digit and allows nothing else.
     */
    private boolean checkNum(String args) {
        Pattern p = Pattern.compile("([0-9]+)");
        Matcher m = p.matcher(args);
        return m.matches();
    }

    @Override
    public View InitView(Handler hand, Context context) {
        super.InitView(hand, context);
        mHandler = hand;
        mLayout = new RelativeLayout(context);
        SetShowView(mLayout);

        //代码输入栏布局
        RelativeLayout mDmLayout = new RelativeLayout(context);
        // -1 is MATCH_PARENT. The height is 90% of the dialog top height, with 10 scaled units of
        // margin on each side.
        RelativeLayout.LayoutParams LP_mDMLayout = new RelativeLayout.LayoutParams(
                -1, (int) (myApp.GetDlgTopHeight() * 0.9F));
        LP_mDMLayout.setMargins(
                (int) (10.0F * myApp.GetHRate()), 0, (int) (10.0F * myApp.GetHRate()), 0);
        mDmLayout.setLayoutParams(LP_mDMLayout);


        // A wrap-content, full-height container pinned to the right edge. The whole container
        // takes the click, not only the inner text view.
        RelativeLayout layoutImageBtn = new RelativeLayout(context);
        RelativeLayout.LayoutParams LP_Imagebtn = new RelativeLayout.LayoutParams(-2, -1);
        LP_Imagebtn.setMargins(0, 0, 0, 0);
        LP_Imagebtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        LP_Imagebtn.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        layoutImageBtn.setLayoutParams(LP_Imagebtn);
        layoutImageBtn.setGravity(Gravity.CENTER);


        RelativeLayout.LayoutParams LP_ImageBtn = new RelativeLayout.LayoutParams(-2, -2);
        TextView mImageBtnOkBig = new TextView(mContext);
        layoutImageBtn.setOnClickListener(new View.OnClickListener() {// 进入
            @Override
            public void onClick(View v) {
                // A digits-only code of length 6, or of length 5 when allowed, goes to the
                // listener. A 5-digit code is rejected and cleared for host type 0 when the
                // "GGTWT" setting is 0. Any other digit length is reported as wrong and the box is
                // cleared.
                if (checkNum(mEditDM.getText().toString().trim())) {
                    if ((mEditDM != null && mEditDM.length() == 6) || mEditDM.length() == 5) {
                        if (mEditDM.length() == 5
                                && myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT", 0) == 0 && mHostType == 0) {
                            ToastTs(myApp.ConvertJT2FT("港股通业务尚未开通权限."));
                            mEditDM.setText("");
                        } else {
                            // For a typed digit code, the margin flag is true only when the view
                            // was opened with "TM_RQMC".
                            if (mSelMcListener != null)
                                if (mQzQrFlag.equals("TM_RQMC"))
                                    mSelMcListener.onSetCode(mEditDM.getText().toString().trim(), true);
                                else
                                    mSelMcListener.onSetCode(mEditDM.getText().toString().trim(), false);
                        }
                    } else {
                        if (mEditDM.length() == 0) {
                            ToastTs(myApp.ConvertJT2FT("代码不能为空,请输入代码"));
                        } else {
                            ToastTs(myApp.ConvertJT2FT("代码有误，请重新输入"));
                            mEditDM.setText("");
                        }

                    }
                } else {// 输入的不是纯数字
                    // Non-digit text is passed on with the margin flag true. Empty text also lands
                    // here, because checkNum fails on it, and it only gets the empty-code toast.
                    if (mEditDM != null && mEditDM.getText().toString().length() != 0) {
                        if (mSelMcListener != null)
                            mSelMcListener.onSetCode(mEditDM.getText().toString().trim(), true);
                    } else if (mEditDM.getText().toString().length() == 0) {
                        ToastTs(myApp.ConvertJT2FT("代码不能为空,请输入代码"));
                    }
                }
            }

        });
        mImageBtnOkBig.setText(myApp.ConvertJT2FT("进入"));
        mImageBtnOkBig.setTextColor(Color.WHITE);
        mImageBtnOkBig.setGravity(Gravity.CENTER);

        layoutImageBtn.addView(mImageBtnOkBig, LP_ImageBtn);

        layoutImageBtn.setBackgroundDrawable(myApp.GetResDrawable("gpss_button"));

        //动态调整  EditDM布局
        LinearLayout.LayoutParams LP_EditDM = new LinearLayout.LayoutParams(-1, -1);

        LP_EditDM.setMargins(
                (int) (10.0F * myApp.GetHRate()), 0, (int) (10.0F * myApp.GetHRate()), 0);
        mEditDM = new tdxEditText(context, this, mHandler);
        mEditDM.setId(DIALOG_DM);
        mEditDM.setBackgroundDrawable(myApp.GetResDrawable("search_edit"));
        mEditDM.setPadding((int) (60.0F * myApp.GetHRate()), 0, 0, 0);
        mEditDM.setTextSize(myApp.GetNormalSize());
        mEditDM.SetKeyBoardType(1);
        mEditDM.setTextColor(myApp.GetTdxColorSetV2().GetTradeSearchColor("TxtColor"));
        mEditDM.setHint(myApp.ConvertJT2FT(mstrEditHintText));
        mEditDM.setHintTextColor(myApp.GetTdxColorSetV2().GetTradeSearchColor("NoteTxtColor"));
        mEditDM.SetTdxLen(6);
        mEditDM.SetIsKbBottom(false);
        mEditDM.setInputType(InputType.TYPE_CLASS_TEXT);
        if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "MGWT", 0) == 0)
            mEditDM.SetTdxType(1);
        else
            mEditDM.SetTdxType(4);

        mEditDM.setGravity(Gravity.CENTER_VERTICAL);
        mEditDM.setLayoutParams(LP_EditDM);
        mEditDM.SetNoBackGround();
        mEditDM.SetIsKbBottom(false);
        mDmLayout.addView(mEditDM);
        mDmLayout.addView(layoutImageBtn);
        //加载当前可卖标的列表信息
        mtdxScrollList = new tdxScrollList(context);
        mtdxScrollList.SetGravityInfo(mGravityInfo);
        mtdxScrollList.SetHeadInfo(mszTitle);
        mtdxScrollList.SetLastColClickable(mbLastColClickable);
        //v2 处理table状态变更
        mtdxScrollList.SetDataChangeListener(new tdxScrollList.OnDataChangeListener() {
            @Override
            public void onScrollListDataChange() {

            }

            @Override
            public void onScrollListClick(int No) {
                onCxViewClick(No);
            }
        });
        //请求全部数据  mHostType = 1 担保品账户请求
        if (mHostType == 1 && mQzQrFlag.equals("TM_RQMC"))
            onSendQqmcReq();//请求融券卖出标的
        else if (mHostType == 0 && mQzQrFlag.equals("TM_GGTMC"))
            onSendGgtmcReq();//港股通可卖标的
        else
            onSendReq();//请求全部数据

        // The strips stack from top to bottom through the BELOW and ABOVE rules set below. Only
        // the input, top and view strips are added to mLayout.
        RelativeLayout layoutInput = new RelativeLayout(context);
        RelativeLayout layoutTop = new RelativeLayout(context);
        RelativeLayout layoutView = new RelativeLayout(context);
        RelativeLayout layoutBottom = new RelativeLayout(context);

        RelativeLayout.LayoutParams LP_Input = new RelativeLayout.LayoutParams(-1, (int) (65.0F * myApp.GetVRate()));
        RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(-1, (int) (50.0F * myApp.GetVRate()));
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(-1, -1);
        RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
                -1, (int) (85.0F * myApp.GetHRate()));

        // A hidden caption keeps its view at zero height, so the list's BELOW rule still has a
        // sibling to resolve against.
        if (!mbHasTitle) {
            LP_Top.height = 0;
        }

        if (!mbHasBottom) {
            LP_Bottom.height = 0;
        }

        layoutInput.setId(MSGDIALOG_INPUT);
        layoutInput.setLayoutParams(LP_Input);

        layoutTop.setId(MSGDIALOG_TOP);
        layoutTop.setBackgroundColor(myApp.GetTdxColorSetV2().GetTradeSearchColor("BackColor"));
        layoutTop.setLayoutParams(LP_Top);

        layoutView.setId(MSGDIALOG_VIEW);
        layoutView.setBackgroundColor(myApp.GetTdxColorSetV2().GetTradeSearch_HistoryColor("BackColor"));
        layoutView.setLayoutParams(LP_View);

        layoutBottom.setId(MSGDIALOG_BOTTOM);
        layoutBottom.setLayoutParams(LP_Bottom);


        // -1 as the rule subject is RelativeLayout.TRUE.
        LP_Input.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        LP_Top.addRule(RelativeLayout.BELOW, layoutInput.getId());
        LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
        LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
        LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);

        mLayout.addView(layoutInput);
        mLayout.addView(layoutTop);
        mLayout.addView(layoutView);

        layoutInput.setBackgroundColor(myApp.GetTdxColorSetV2().GetTradeSearchColor("BackColor"));
        layoutInput.addView(mDmLayout);

        LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(-1, -1);

        tdxTextView aText = new tdxTextView(context, 1);
        aText.setText(mstrTitleTxt);
        aText.setTextColor(myApp.GetTdxColorSetV2().GetTradeSearch_HistoryColor("NoteTxtColor"));
        aText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        layoutTop.addView(aText, LP_Child);
        // The list fills the view strip, which sits beneath the caption.
        layoutView.addView(mtdxScrollList.GetShowView(), LP_Child);


        //刷新按钮
        FrameLayout mframeLayout = new FrameLayout(mContext);
        // The refresh frame sits at the parent's bottom-left and is added last, so it draws over
        // earlier children where they overlap.
        RelativeLayout.LayoutParams LP_BtnFresh = new RelativeLayout.LayoutParams(
                (int) (80.0F * myApp.GetHRate()),
                (int) (85.0F * myApp.GetHRate()));
        LP_BtnFresh.setMargins((int) (10.0F * myApp.GetHRate()), (int) (5.0F * myApp.GetHRate()), 0, 0);
        LP_BtnFresh.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        mframeLayout.setLayoutParams(LP_BtnFresh);


        FrameLayout.LayoutParams BtnFresh = new FrameLayout.LayoutParams(
                (int) (80.0F * myApp.GetHRate()),//宽度要等于高度
                (int) (80.0F * myApp.GetHRate())
        );

        tdxButton aFreshBtn = new tdxButton(context);
        aFreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求
                if (!mbInReq) {
                    // Both caches are nulled first, so SetInputCode finds nothing in them until
                    // the new replies rebuild them.
                    mJsonArrayCxResult = null;
                    mJsonArrayXyGfcx = null;
                    if (mHostType == 1 && mQzQrFlag.equals("TM_RQMC"))
                        onSendQqmcReq();//请求融券卖出标的
                    else if (mHostType == 0 && mQzQrFlag.equals("TM_GGTMC"))
                        onSendGgtmcReq();//港股通可卖标的
                    else
                        onSendReq();//请求全部数据
                }
            }
        });
        aFreshBtn.setGravity(Gravity.BOTTOM);
        aFreshBtn.SetResName("btn_jywebrefresh", "btn_jywebrefresh");
        mframeLayout.addView(aFreshBtn, BtnFresh);

        mLayout.addView(mframeLayout);


        mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSearchColor("BackColor"));

        return mLayout;
    }

    @Override
    public void tdxReActivity() {
        // Unlike the refresh button, this re-requests without checking mbInReq, choosing the query
        // by the same rules as InitView, and only then lets the base class resume.
        mJsonArrayCxResult = null;
        mJsonArrayXyGfcx = null;
        if (mHostType == 1 && mQzQrFlag.equals("TM_RQMC"))
            onSendQqmcReq();//请求融券卖出标的
        else if (mHostType == 0 && mQzQrFlag.equals("TM_GGTMC"))
            onSendGgtmcReq();//港股通可卖标的
        else
            onSendReq();//请求全部数据
        super.tdxReActivity();

    }

    @Override
    public int onNotify(int ID, tdxParam aData, int iLen) {
        // For the two notify ids, a two-parameter message with parameter types 0 and 3 carries
        // text that is upper-cased and handed to SetInputCode as the filter. Every id still goes
        // on to the base class.
        switch (ID) {
            case 1342177295:
            case 1342177296: {
                if (aData.getParamNum() == 2) {
                    if (aData.getParamTypeByNo(0) == 0 && aData.getParamTypeByNo(1) == 3) {
                        String szData = aData.getParamByNo(1).toUpperCase();
                        SetInputCode(szData);
                    }
                }
            }
            break;
        }
        return super.onNotify(ID, aData, iLen);
    }

    @Override
    public void setBundleData(Bundle aData) {
        super.setBundleData(aData);
        if (aData != null) {
            // A missing key gives the empty flag, which leads InitView and refresh to the default
            // query.
            mQzQrFlag = aData.getString("xyqzqrtype", "");
        }
    }

    @Override
    public int SetViewInfo(String Cmd, JIXCommon pjson) {
        if (Cmd == null)
            return 0;
        // Each recognised reply clears mbInReq. Every command, matched or not, is passed to the
        // base class at the end.
        if (Cmd.equals("gpxxyc")) {
            mbInReq = false;
        }
        // The list is rebuilt from the reply: each row with a nonzero quantity gets the label
        // "卖出", or "担保品卖出" for host type 1. It is added to the list and appended as JSON text,
        // which is then parsed into mJsonArrayCxResult.
        if (Cmd.equals("gfcx_1114")) {
            mbInReq = false;

            //首先清空列表
            mtdxScrollList.ClearList();
            //加入数据
            //新构建数组
            String szJsonGfcx = "[";
            int nCount = 0;//数量

            int nNum = pjson.GetTotalReturn();
            pjson.MoveToFirst();
            // Reply lines are read 1-based through MoveToLine up to GetTotalReturn. Zero lines
            // leave an empty list and the cache becomes an empty array.
            for (int i = 1; i <= nNum; i++) {
                pjson.MoveToLine(i);
                String szDm = pjson.GetItemValueFromID(140);//代码
                String szMc = pjson.GetItemValueFromID(141); //名称
                String szSl; //数量
                // When the current Qs id equals 65, the quantity comes from field 5540 instead of
                // field 201.
                if (tdxJyInfo.mTdxJyInfoMan.GetCurQsID() == 65) {
                    szSl = pjson.GetItemValueFromID(5540); //数量
                } else
                    szSl = pjson.GetItemValueFromID(201); //数量

                try {
                    // A missing or empty quantity becomes "0", so the test below drops that row.
                    if (szSl == null || szSl.length() == 0)
                        szSl = "0";
                } catch (Exception e) {
                    continue;
                }
                if (!szSl.equals("0")) {
                    String szBz = "卖出";
                    if (mHostType == 1) {
                        szBz = "担保品卖出";
                    }
                    //过滤0尾
                    if (szSl.indexOf(".") > 0) {
                        //正则表达
                        szSl = szSl.replaceAll("0+?$", "");//去掉多余的0
                        szSl = szSl.replaceAll("[.]$", "");//去掉多余的.
                    }

                    //可卖标的信息
                    mtdxScrollList.AddListCont(szDm, szMc, szSl, szBz);

                    // Each cached row keeps the same cell order as the list, so SetInputCode can
                    // re-add it with AddListCont(jsArr), and column 0 is always the code.
                    JSONArray theJsonArray = new JSONArray();
                    theJsonArray.put(szDm);
                    theJsonArray.put(szMc);
                    theJsonArray.put(szSl);
                    theJsonArray.put(szBz);
                    // A comma goes only between entries; with zero rows the text stays "[]".
                    if (nCount != 0) {
                        szJsonGfcx += ",";
                    }
                    szJsonGfcx += theJsonArray.toString();
                    nCount++;
                }
            }

            szJsonGfcx += "]";
            try {
                mJsonArrayCxResult = new JSONArray(szJsonGfcx);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // For host type 1 the margin rows follow. Cached rows are appended directly; otherwise
            // a 3232 query is chained under "xygfcx_3202", but only when mQzQrFlag is empty.
            if (mHostType == 1) {//发起融券卖出查询
                if (mJsonArrayXyGfcx != null) {
                    for (int ii = 0; ii < mJsonArrayXyGfcx.length(); ii++) {
                        JSONArray jsArr = null;
                        try {
                            jsArr = mJsonArrayXyGfcx.getJSONArray(ii);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mtdxScrollList.AddListCont(jsArr);
                        if (XYSHOW_MAX < ii)
                            break;
                    }
                } else {
                    //如果上次已经调过，就不再调用了。
                    if (mQzQrFlag.isEmpty()) {
                        mbInReq = true;
                        mV2JyMcCxCtroller.ReqJsCx(3232, "xygfcx_3202", null);
                    }
                }

            } else if (mHostType == 0) {//查询港股通持仓股份数
                // For host type 0 the holdings query is chained only when "GGTWT" is 1 and the
                // view was opened with "TM_GGTMC".
                if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT", 0) == 1 && mQzQrFlag.equals("TM_GGTMC")) {
                    mbInReq = true;
                    mV2JyMcCxCtroller.ReqGgtCccx();
                }
            }
            //刷新
            mtdxScrollList.NotifyDataChanged();
        }
        else if (Cmd.equals("xygfcx_3202")) {
            mbInReq = false;//请求结束
            // The list is cleared only when mQzQrFlag is set. With an empty flag, as when this
            // query is chained from the "gfcx_1114" branch, the new rows are added after the
            // existing ones.
            if (!mQzQrFlag.isEmpty() && mtdxScrollList != null)
                mtdxScrollList.ClearList();
            //新构建数组
            String szJsonXyGfcx = "[";
            int nCount = 0;//数量

            int nNum = pjson.GetTotalReturn();
            pjson.MoveToFirst();
            for (int i = 1; i <= nNum; i++) {
                pjson.MoveToLine(i);
                String szDm = pjson.GetItemValueFromID(140);//代码
                String szMc = pjson.GetItemValueFromID(141); //名称
                String szSl = pjson.GetItemValueFromID(201); //数量
                try {
                    if (szSl == null || szSl.length() == 0)
                        szSl = "0";
                    // The quantity is parsed as a float and truncated: "150.75" gives "150", and
                    // "0.4" gives "0", so that row is dropped. Text that fails to parse skips the
                    // row.
                    float f = Float.parseFloat(szSl);
                    szSl = "" + (int) f;
                } catch (Exception e) {
                    continue;
                }
                //过滤0尾
                if (szSl.indexOf(".") > 0) {
                    //正则表达
                    szSl = szSl.replaceAll("0+?$", "");//去掉多余的0
                    szSl = szSl.replaceAll("[.]$", "");//如最后一位是.则去掉
                }


                if (!szSl.equals("0")) {
                    String szBz = "融券卖出";
                    if (nCount <= XYSHOW_MAX) {//最多只显示XYSHOW_MAX
                        mtdxScrollList.AddListCont(szDm, szMc, szSl, szBz);
                    }

                    JSONArray theJsonArray = new JSONArray();
                    theJsonArray.put(szDm);
                    theJsonArray.put(szMc);
                    theJsonArray.put(szSl);
                    theJsonArray.put(szBz);
                    if (nCount != 0) {
                        szJsonXyGfcx += ",";
                    }
                    szJsonXyGfcx += theJsonArray.toString();
                    nCount++;
                }
            }
            szJsonXyGfcx += "]";

            //刷新
            mtdxScrollList.NotifyDataChanged();

            try {
                // The cache is replaced as a whole on each reply. It is what a later "gfcx_1114"
                // reply appends for host type 1.
                mJsonArrayXyGfcx = new JSONArray(szJsonXyGfcx);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        else if (Cmd.equals("ggt_ccinfo")) {
            // Parses the reply the same way as the margin branch, labels rows "港股卖出" and stores
            // them in the static mJsonArrayGgtInfo.
            mbInReq = false;//请求结束
            if (!mQzQrFlag.isEmpty() && mtdxScrollList != null)
                mtdxScrollList.ClearList();
            //新构建数组
            String szJsonGgtcx = "[";
            int nCount = 0;//数量

            int nNum = pjson.GetTotalReturn();
            pjson.MoveToFirst();
            for (int i = 1; i <= nNum; i++) {
                pjson.MoveToLine(i);
                String szDm = pjson.GetItemValueFromID(140);//代码
                String szMc = pjson.GetItemValueFromID(141); //名称
                String szSl = pjson.GetItemValueFromID(201); //数量
                try {
                    if (szSl == null || szSl.length() == 0)
                        szSl = "0";
                    float f = Float.parseFloat(szSl);
                    szSl = "" + (int) f;
                } catch (Exception e) {
                    continue;
                }
                //过滤0尾
                if (szSl.indexOf(".") > 0) {
                    //正则表达
                    szSl = szSl.replaceAll("0+?$", "");//去掉多余的0
                    szSl = szSl.replaceAll("[.]$", "");//如最后一位是.则去掉
                }


                if (!szSl.equals("0")) {
                    String szBz = "港股卖出";
                    if (nCount <= XYSHOW_MAX) {//最多只显示XYSHOW_MAX
                        mtdxScrollList.AddListCont(szDm, szMc, szSl, szBz);
                    }

                    JSONArray theJsonArray = new JSONArray();
                    theJsonArray.put(szDm);
                    theJsonArray.put(szMc);
                    theJsonArray.put(szSl);
                    theJsonArray.put(szBz);
                    if (nCount != 0) {
                        szJsonGgtcx += ",";
                    }
                    szJsonGgtcx += theJsonArray.toString();
                    nCount++;
                }
            }
            szJsonGgtcx += "]";

            //刷新
            mtdxScrollList.NotifyDataChanged();

            try {
                mJsonArrayGgtInfo = new JSONArray(szJsonGgtcx);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        return super.SetViewInfo(Cmd, pjson);
    }

    /**
     * 设置输入代码，
     */
    public void SetInputCode(String szCode) {
        // Clears the list, then re-adds each cached row whose code contains szCode anywhere. For
        // example, "12" matches both "000123" and "120001", and an empty szCode keeps every row. A
        // null szCode leaves the list untouched.
        if (szCode != null) {
            mtdxScrollList.ClearList();
            if (mJsonArrayCxResult != null) {
                int nResultNum = mJsonArrayCxResult.length();
                for (int i = 0; i < nResultNum; i++) {
                    try {
                        JSONArray jsArr = mJsonArrayCxResult.getJSONArray(i);
                        String jsCode = jsArr.getString(0);
                        if (jsCode.contains(szCode)) {
                            mtdxScrollList.AddListCont(jsArr);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                mtdxScrollList.NotifyDataChanged();
            }

            // Holdings rows join only while "GGTWT" is 1, and margin rows below join only for host
            // type 1.
            if (mJsonArrayGgtInfo != null && myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT", 0) == 1) {
                int nResultNum = mJsonArrayGgtInfo.length();
                for (int i = 0; i < nResultNum; i++) {
                    try {
                        JSONArray jsArr = mJsonArrayGgtInfo.getJSONArray(i);
                        String jsCode = jsArr.getString(0);
                        if (jsCode.contains(szCode)) {
                            mtdxScrollList.AddListCont(jsArr);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                mtdxScrollList.NotifyDataChanged();
            }

            if (mHostType == 1 && mJsonArrayXyGfcx != null) {//融券卖出
                int nCount = 0;
                for (int i = 0; i < mJsonArrayXyGfcx.length(); i++) {
                    try {
                        JSONArray jsArr = mJsonArrayXyGfcx.getJSONArray(i);
                        String jsCode = jsArr.getString(0);
                        if (jsCode.contains(szCode)) {
                            mtdxScrollList.AddListCont(jsArr);
                            if (XYSHOW_MAX < nCount)
                                break;
                            else
                                nCount += 1;

                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                mtdxScrollList.NotifyDataChanged();
            }
        }
    }


    /**
     * Also opens the refresh dialog. If the controller is not a V2JyMcCxCtroller, nothing is sent
     * and mbInReq keeps its old value.
     */
    protected void onSendReq() {
        if (mV2JyViewCtroller instanceof V2JyMcCxCtroller) {
            mV2JyMcCxCtroller = (V2JyMcCxCtroller) mV2JyViewCtroller;
            mbInReq = true;
            FreshDialogView.getInstance().createDialog(mContext);//开启刷新
            mV2JyMcCxCtroller.ReqJsCx(mCxFuncId, mstrSendMark, mJsonJycxExtra);
        }
    }

    /**
     * 请求融券卖出标的
     */
    protected void onSendQqmcReq() {
        // Sends the same 3232 query and mark that the "gfcx_1114" branch chains, so the reply is
        // handled by the "xygfcx_3202" branch.
        if (mV2JyViewCtroller instanceof V2JyMcCxCtroller) {
            mV2JyMcCxCtroller = (V2JyMcCxCtroller) mV2JyViewCtroller;
            mbInReq = true;
            FreshDialogView.getInstance().createDialog(mContext);//开启刷新
            mV2JyMcCxCtroller.ReqJsCx(3232, "xygfcx_3202", null);
        }
    }

    /**
     * 请求港股通卖出
     */
    protected void onSendGgtmcReq() {
        if (mV2JyViewCtroller instanceof V2JyMcCxCtroller) {
            mV2JyMcCxCtroller = (V2JyMcCxCtroller) mV2JyViewCtroller;
            mbInReq = true;
            FreshDialogView.getInstance().createDialog(mContext);//开启刷新
            mV2JyMcCxCtroller.ReqGgtCccx();
        }
    }

    protected void onCxViewClick(int nNo) {
        if (mSelMcListener != null) {
            // Column 0 holds the code for rows from every source, because the list rows and the
            // cached JSON rows both put it first.
            String szCode = mtdxScrollList.GetCellCont(nNo, 0);
            // Only rows marked as margin sell are reported with the margin flag true. Every other
            // label, including ordinary "卖出", "担保品卖出" and "港股卖出", is passed as non-margin.
            if (!mtdxScrollList.GetCellCont(nNo, 3).equals(RQMC)) {
                mSelMcListener.onSetCode(szCode, false);
            } else {
                mSelMcListener.onSetCode(szCode, true);
            }
        }
    }

    /**
     * 设置卖出事件监听
     */
    public void SetOnSelMcListener(OnSelMcListener l) {
        // Only one listener is kept: a later call replaces it, and passing null stops selections
        // from being reported.
        mSelMcListener = l;
    }

    /**
     * 重新请求查询列表
     */
    public void ReSetCxList() {
        // Always sends the default query, whatever mQzQrFlag holds, and does not check mbInReq.
        onSendReq();
    }
}
