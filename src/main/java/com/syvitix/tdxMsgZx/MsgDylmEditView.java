/*
 * Lets the user edit which news columns are subscribed, using two draggable tile grids: the top
 * one shows the shared static mYdyLmList, the bottom one the enabled columns not yet subscribed.
 * The constructor asks the push service for all columns, and the reply comes back through
 * OnRecTqlData and ResolverSendMark, which refill mWdyLmList and rebuild the bottom grid. Tapping
 * a tile moves it to the other grid, and each tile's integer tag links it back to its LmInfo.
 * SaveData runs from the done button or notify 0x5000107E; it reads both grids, sends one batch of
 * subscribe and unsubscribe entries, then posts the back message.
 */
package com.syvitix.tdxMsgZx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.DraggableGridViewBottom;
import com.syvitix.javaControl.DraggableGridViewTop;
import com.syvitix.javaControl.tdxRoundImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgDylmEditView extends UIViewBase {
    /**
     * Also bounds the column parse loop in ResolverSendMark, which keeps the row-index tags of
     * unsubscribed columns below LmInfo.YDY_BASETAG.
     */
    public static final int MAX_LM = 80;  //资讯最大定阅栏目
    /**
     * Send marks tag outgoing requests: ResolverSendMark matches a reply's mark against
     * SM_MSGZX_GETCOLUMNS, and SaveData sends with SM_MSGZX_DYSUBSCRIBE.
     */
    public static final String SM_MSGZX_GETCOLUMNS = "SM_MSGZX_GETCOLUMNS";
    public static final String SM_MSGZX_DELCOLUMN = "SM_MSGZX_DELCOLUMN";
    public static final String SM_MSGZX_DYSUBSCRIBE = "SM_MSGZX_DYSUBSCRIBE";
    public static final String SM_MSGZX_TDSUBSCRIBE = "SM_MSGZX_DDSUBSCRIBE";

    /**
     * Static, so the subscribed list is shared by every instance and outlives this view; this
     * class only reads it, apart from the empty list GetYdyLmList creates.
     */
    public static ArrayList<LmInfo> mYdyLmList = null;   //已订阅栏目
    /**
     * Rebuilt from each column reply: cleared, then filled with enabled columns whose category id
     * is not in mYdyLmList.
     */
    public ArrayList<LmInfo> mWdyLmList = null;    //未订阅栏目

    /**
     * The top grid holds tiles to keep subscribed and the bottom grid holds tiles to leave
     * unsubscribed; both are created in InitView and are null before it, which SaveData and the
     * Set*ItemView methods check.
     */
    private DraggableGridViewTop mSelItemView = null;
    private DraggableGridViewBottom mUnSelItemView = null;

    /**
     * Passed to CMSSubscribePL in SaveData; set from the bundle, otherwise it stays -1.
     */
    private int mOwnerGenID = -1; //--所属视图GenID
    /**
     * Starting values only; GetCfgValue overwrites all five from the app colour sets in the
     * constructor, before InitView uses them.
     */
    private int mTitleBarColor = Color.rgb(29, 34, 40);
    private int mTitleBarTextColor = Color.rgb(29, 34, 40);
    private int mTopColor = Color.rgb(29, 34, 40);
    private int mBottomColor = Color.rgb(29, 34, 40);
    private int mFgxColor = Color.rgb(29, 34, 40);

    /**
     * Sets the top-bar class, text and type for the base view, loads the colours, then requests
     * the full column list. The reply is handled asynchronously in ResolverSendMark, so the bottom
     * grid stays empty until it arrives; a RemoteException is only printed, leaving the list
     * empty.
     */
    public MsgDylmEditView(Context context) {
        super(context);
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTobBarTxt = "栏目订阅编辑";
        mPhoneTopbarType = 12;
        if (mWdyLmList == null) {
            mWdyLmList = new ArrayList<>(0);
        }
        GetCfgValue();
        //--请求全量栏目
        try {
            MsgServiceManager.mPushService.CMSGetColumns(SM_MSGZX_GETCOLUMNS, "0", "500", "2", "0", GenServiceSendID());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The top and bottom grid backgrounds read the same BackColor key, so both areas share one
     * colour.
     */
    public void GetCfgValue(){
        mTitleBarColor = myApp.GetXtColorSet("ScEdit_TitleBarColor");
        mTitleBarTextColor = myApp.GetTdxColorSetV2().GetScEditSelColor("SubTxtColor");
        mTopColor = myApp.GetTdxColorSetV2().GetNewsMoreColor("BackColor");
        mBottomColor = myApp.GetTdxColorSetV2().GetNewsMoreColor("BackColor");
        mFgxColor = myApp.GetXtColorSet("ScEdit_FkxColor");
    }

    /**
     * Lazily creates an empty list on the first call so callers never get null; because the list
     * is static, anything callers add is seen by every instance.
     */
    public static ArrayList<LmInfo> GetYdyLmList() {
        if (mYdyLmList == null) {
            mYdyLmList = new ArrayList<>(0);
        }
        return mYdyLmList;
    }

    @Override
    public View InitView(Handler hander, Context context) {
        super.InitView(hander, context);
        LinearLayout aLayout = new LinearLayout(context);
        aLayout.setOrientation(LinearLayout.VERTICAL);
        //------框架布局
        //--顶部布局
        int nTopHeight = (int) (0.35 * myApp.GetHeight());    //设置顶部界面框架高度

        myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSCEditSelEdge("FontSub"));
        LinearLayout.LayoutParams LP_SelView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nTopHeight);
        // The unsubscribed grid takes what is left after the top grid and 3.6 top-bar heights:
        // with height 1920, a 672 top and a 150-pixel top bar it is 1920 - 672 - 540 = 708 pixels.
        LinearLayout.LayoutParams LP_UnSelView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetHeight() - nTopHeight - (3.6 * myApp.GetTopBarHeight())));
        // LP_TXTTS is shared by both hint rows, and each gets 1-unit vertical margins scaled by
        // GetVRate.
        LinearLayout.LayoutParams LP_TXTTS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.8 * myApp.GetTopBarHeight()));
        LinearLayout.LayoutParams LP_FGX = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (1.5 * myApp.GetHRate()));
        LP_TXTTS.setMargins(0, (int) (1.0F * myApp.GetVRate()), 0, (int) (1.0F * myApp.GetVRate()));
        mSelItemView = new DraggableGridViewTop(context);
        mSelItemView.setBackgroundColor(mTopColor);
        mUnSelItemView = new DraggableGridViewBottom(context);
        mUnSelItemView.setBackgroundColor(mBottomColor);
        //--单击移除/长按拖动调整排序
        tdxTextView txtTopTs = new tdxTextView(context, 0);
        txtTopTs.setId(0xb000);
        txtTopTs.setText(myApp.ConvertJT2FT("单击移除/长按拖动调整排序 "));
        txtTopTs.setTextSize((int) (0.75 * myApp.GetNormalSize()));
        txtTopTs.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        txtTopTs.setBackgroundColor(myApp.GetTdxColorSetV2().GetNewsMoreColor("NoteBackColor"));
        txtTopTs.setTextColor(myApp.GetTdxColorSetV2().GetNewsMoreColor("NoteTxtColor"));
        txtTopTs.SetCommboxFlag(true);
        txtTopTs.setLayoutParams(LP_TXTTS);
        //--分隔线
        tdxTextView txtFgx = new tdxTextView(context, 0);
        txtFgx.setId(0xb001);
        txtFgx.SetCommboxFlag(true);
        txtFgx.setBackgroundColor(mFgxColor);
        txtFgx.setLayoutParams(LP_FGX);
        //--点击添加更多栏目
        tdxTextView txtBottomTs = new tdxTextView(context, 0);
        txtBottomTs.setId(0xb002);
        txtBottomTs.setText(myApp.ConvertJT2FT("点击添加更多栏目"));
        txtBottomTs.setTextSize((int) (0.75 * myApp.GetNormalSize()));
        txtBottomTs.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        txtBottomTs.setTextColor(myApp.GetTdxColorSetV2().GetNewsMoreColor("NoteTxtColor"));
        txtBottomTs.SetCommboxFlag(true);
        txtBottomTs.setBackgroundColor(myApp.GetTdxColorSetV2().GetNewsMoreColor("NoteBackColor"));
        txtBottomTs.setLayoutParams(LP_TXTTS);
        //------------------------------
        LinearLayout btnLayout = new LinearLayout(context);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams LP_btnOK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The title row splits the screen width: a quarter for the cancel label, a half for the
        // title, and the done label fills the rest.
        LinearLayout.LayoutParams LP_btnTxt = new LinearLayout.LayoutParams(myApp.GetWidth() / 2,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_btnHY = new LinearLayout.LayoutParams(myApp.GetWidth() / 4,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (52.0F * myApp.GetHRate()));
        LP_title.setMargins(0, (int) (1.0F * myApp.GetVRate()), 0, (int) (1.0F * myApp.GetVRate()));

        //----确定按钮
        tdxTextView txtOK = new tdxTextView(context, 0);
        txtOK.setId(0xA000);
        txtOK.setText(myApp.ConvertJT2FT("完成"));
        txtOK.setTextSize((int) (0.8 * myApp.GetNormalSize()));
        txtOK.setGravity(Gravity.CENTER);
        txtOK.setTextColor(mTitleBarTextColor);
        txtOK.SetCommboxFlag(true);
        txtOK.setBackgroundColor(mTitleBarColor);
        txtOK.setLayoutParams(LP_btnOK);
        // SaveData sends the new subscription batch and then navigates back by itself.
        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveData();
            }
        });
        //----
        tdxTextView txtHY = new tdxTextView(context, 0);
        txtHY.setId(0xA001);
        txtHY.setText(myApp.ConvertJT2FT("取消"));
        txtHY.setTextSize((int) (0.8 * myApp.GetNormalSize()));
        txtHY.setGravity(Gravity.CENTER);
        txtHY.setTextColor(mTitleBarTextColor);
        txtHY.SetCommboxFlag(true);
        txtHY.setBackgroundColor(mTitleBarColor);
        txtHY.setLayoutParams(LP_btnOK);
        // Cancel navigates back without sending anything, so grid moves made on this screen are
        // dropped.
        txtHY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftBack();
            }
        });
        //----标题
        tdxTextView txtTs = new tdxTextView(context, 0);
        txtTs.setId(0xA001);
        txtTs.setText(myApp.ConvertJT2FT("显示设置"));
        txtTs.setTextSize((int) (0.9 * myApp.GetNormalSize()));
        txtTs.setGravity(Gravity.CENTER);
        txtTs.setTextColor(mTitleBarTextColor);
        txtTs.SetCommboxFlag(true);
        txtTs.setBackgroundColor(mTitleBarColor);
        //----
        btnLayout.addView(txtHY, LP_btnHY);
        btnLayout.addView(txtTs, LP_btnTxt);
        btnLayout.addView(txtOK, LP_btnOK);
        //--------------------------------------
        aLayout.addView(btnLayout, LP_title);
        aLayout.addView(txtTopTs, LP_TXTTS);
        aLayout.addView(mSelItemView, LP_SelView);
        aLayout.addView(txtBottomTs, LP_TXTTS);
        aLayout.addView(mUnSelItemView, LP_UnSelView);
        aLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetNewsMoreColor("BackColor"));
        // The layout is handed to the base view before the grids are filled; the Set*ItemView
        // calls only add tiles to the existing grid views.
        SetShowView(aLayout);
        //----设置已订阅首页区域
        SetSelItemView();
        SetUnSelItemView();
        setSelViewListeners();
        setUnselViewListeners();
        return aLayout;
    }

    /**
     * Posts message 0x50000014 to the base view's handler; used both by cancel and after saving.
     */
    public void SoftBack() {
        Message msg = new Message();
        msg.what = 0x50000014;
        mHandler.sendMessage(msg);
    }

    /**
     * With an OEM listener in OEM mode, the reload goes out as a msgzx callback with parameter 1;
     * otherwise a 0x50000001 message with a marked arg1 and an arg2 of 2 goes to the handler.
     */
    public void ReLoadMsgZx() {
        if(mOemListener != null && myApp.IsOemMode() == true) {
            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("msgzx");
            theCallBackMsg.SetParam(1);
            mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
        }
        else {
            Message msg = new Message();
            msg.what = 0x50000001;
            msg.arg1 = msg.arg1 | 0x62D00000;
            msg.arg2 = 2;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
        if(nErrFlag != 0) {
            ToastTs(myApp.ConvertJT2FT(szResult));
        }
        else {
            ResolverSendMark(szSendMark, szResult);
        }
    }

    /**
     * Only the SM_MSGZX_GETCOLUMNS mark is handled; replies with other marks, such as the
     * subscribe reply, are ignored here.
     */
    public void ResolverSendMark(String szSendMark, String szResult) {
        JSONObject jsObjData;
        if (szSendMark.equals(SM_MSGZX_GETCOLUMNS)) {
            int nErrorCode;
            String szErrorInfo;
            String szContent;
            try {
                jsObjData = new JSONObject(szResult);
                // Missing fields fall back to ErrorCode -1 and a generic message, so an incomplete
                // reply is reported as a failure rather than parsed.
                nErrorCode = jsObjData.optInt("ErrorCode", -1);
                szErrorInfo = jsObjData.optString("ErrorInfo", "查询失败.");
                szContent = jsObjData.optString("Content", "");
            } catch (JSONException e1) {
                e1.printStackTrace();
                ToastTs(myApp.ConvertJT2FT("返回数据错误."));
                return;
            }
            if (nErrorCode != 0) {
                ToastTs(myApp.ConvertJT2FT(szErrorInfo));
            } else {
                try {
                    // The list is cleared before parsing, so a JSON or number error partway
                    // through keeps the rows parsed so far, and the grid is refreshed with them
                    // anyway.
                    mWdyLmList.clear();
                    JSONArray jsArray = new JSONArray(szContent);
                    // Each element is itself a JSON array string: index 0 is the category id, 1
                    // the name and 2 the column id. The row index i becomes the tile tag, so these
                    // tags stay under LmInfo.YDY_BASETAG.
                    for (int i = 1; i < MIN(jsArray.length(),MAX_LM); i++) { //--从第二条开始才是栏目
                        String szRowMsg = jsArray.optString(i, "");
                        JSONArray jsRowMsg = new JSONArray(szRowMsg);
                        String szCategoryId = jsRowMsg.optString(0, "");
                        String szColName = jsRowMsg.optString(1, "");
                        String szColId = jsRowMsg.optString(2, "");
                        // Field 7 is the enabled flag. A non-numeric or empty value makes parseInt
                        // throw NumberFormatException, which ends parsing the same way as a JSON
                        // error.
                        String szEnabled = jsRowMsg.optString(7, "");
                        //--判断是否已经订阅
                        boolean bYdyLm = false;
                        // Subscription is matched by category id, not column id, so a column whose
                        // category is already subscribed is left out.
                        if(mYdyLmList != null) {
                            for (int t = 0; t < mYdyLmList.size(); t++) {
                                if (szCategoryId.equals(mYdyLmList.get(t).mSzCategoryId)) {
                                    bYdyLm = true; //--已订阅
                                    break;
                                }
                            }
                        }
                        int nEnabled = Integer.parseInt(szEnabled);
                        // Example: a row with enabled flag 1 and an unseen category is added with
                        // tag i; a flag of 0, or a category already in mYdyLmList, skips it.
                        if (bYdyLm == false && nEnabled != 0) {
                            if (mWdyLmList != null) {
                                mWdyLmList.add(new LmInfo(szCategoryId, szColName, szColId, i));
                            }
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                //--刷新未订阅栏目区域
                SetUnSelItemView();
            }
        }
    }

    /**
     * Rebuilds the top grid from mYdyLmList, one rounded tile per column drawn in ModuleTxtColor1;
     * does nothing before InitView or if the list was never created.
     */
    public void SetSelItemView() {
        if (mYdyLmList != null && mSelItemView != null) {
            mSelItemView.removeAllViews();
            for (int i = 0; i < mYdyLmList.size(); i++) {
                tdxRoundImageView view = new tdxRoundImageView(mContext, 0, 0);
                view.setImageBitmap(getThumb(myApp.ConvertJT2FT(mYdyLmList.get(i).mSzColName), myApp.GetTdxColorSetV2().GetNewsMoreColor("ModuleTxtColor1")));
                view.setTag(mYdyLmList.get(i).mOnlyTag);
                mSelItemView.addView(view);
            }
        }
    }

    /**
     * Same as SetSelItemView but built from mWdyLmList in ModuleTxtColor2; calling it again
     * replaces every bottom tile, including tiles the user moved there.
     */
    public void SetUnSelItemView() {
        if (mWdyLmList != null && mUnSelItemView != null) {
            mUnSelItemView.removeAllViews();
            for (int i = 0; i < mWdyLmList.size(); i++) {
                tdxRoundImageView view = new tdxRoundImageView(mContext, 0, 0);
                view.setImageBitmap(getThumb(myApp.ConvertJT2FT(mWdyLmList.get(i).mSzColName), myApp.GetTdxColorSetV2().GetNewsMoreColor("ModuleTxtColor2")));
                view.setTag(mWdyLmList.get(i).mOnlyTag);
                mUnSelItemView.addView(view);
            }
        }
    }

    private void setSelViewListeners() {
        // Returns false so the long click is not consumed here.
        mSelItemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // A tapped subscribed tile moves to the bottom grid with its tag intact, which lets
        // SaveData recognise it later as an unsubscription.
        mSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelItemView.removeViewAt(position);
                mUnSelItemView.addView(view);
            }
        });
    }

    private void setUnselViewListeners() {
        // Moves a tapped bottom tile into the top grid; its tag decides in SaveData whether it is
        // looked up in the unsubscribed or the subscribed list.
        mUnSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mUnSelItemView.removeViewAt(position);
                mSelItemView.addView(view);
            }
        });
    }

    /**
     * Returns the height from the font's top to its descent, rounded up; a negative size returns
     * 0.
     */
    public int getFontHeight(int fontSize) {
        int result = 0;
        if (fontSize < 0) {
            return result;
        }
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        result = (int) Math.ceil(fm.descent - fm.top);
        return result;
    }

    /**
     * Renders the column name as a tile image whose width is a fifth of the screen and whose
     * height is half that. With a 1080-pixel width the bitmap is 216 by 108, with the text centred
     * at x 108 and its baseline at y 70. A colour of 0 is replaced by opaque white.
     */
    private Bitmap getThumb(String text, int color) {
        int textColor = (color == 0 ? 0xffffffff : color);
        float nFontSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetSCEditSelEdge("Font"));
        int nWidth = myApp.GetWidth() / 5;
        int nHeigth = nWidth / 2;
        Bitmap bmp = Bitmap.createBitmap(nWidth, nHeigth,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setTextSize(nFontSize);
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, nWidth / 2,
                (int) (0.65 * nHeigth), paint);
        return bmp;
    }

    //--保存订阅信息
    public void SaveData() {
        // Needs both grids, so a call before InitView does nothing, not even navigate back.
        if (mSelItemView != null && mUnSelItemView != null) {
            //--重新设定当前订阅栏目的序号
            JSONArray lmArr = new JSONArray();
            //--1订阅未订阅栏目
            int nSelViewNum = mSelItemView.getChildCount();
            // Every top tile becomes a subscribe entry whose seq is its grid position, whichever
            // list it came from; a tag with no matching LmInfo is skipped, but its position is
            // still counted.
            for (int i = 0; i < nSelViewNum; i++) {
                View aView = mSelItemView.getChildAt(i);
                if (aView == null) { //--不可能为空
                    continue;
                }
                Integer nTag = (Integer) aView.getTag();
                LmInfo tempLmInfo;
                //--判读是否是已订阅还是未订阅
                if(nTag < LmInfo.YDY_BASETAG) {
                    tempLmInfo = GetWdyLmInfoByTag(nTag);
                }
                else {
                    tempLmInfo = GetYdyLmInfoByTag(nTag);
                }
                if (tempLmInfo != null){ //--不可能为空
                    tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
                    try {
                        theJsonIXComm.Add("r_account", "");
                        theJsonIXComm.Add("col_id", tempLmInfo.mSzColId);
                        theJsonIXComm.Add("subscribe", "1");
                        theJsonIXComm.Add("comment", "");
                        theJsonIXComm.Add("seq", "" + i);
                        lmArr.put(theJsonIXComm.GetJosnObj());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            //---2取消待取消的栏目
            int nDyLmNums = lmArr.length();
            int nUnSelViewNum = mUnSelItemView.getChildCount();
            for (int i = 0; i < nUnSelViewNum; i++) {
                View aView = mUnSelItemView.getChildAt(i);
                if (aView == null) { //--不可能为空
                    continue;
                }
                Integer nTag = (Integer) aView.getTag();
                LmInfo theLmInfo;
                // Only tiles that were subscribed produce an entry; unsubscribed columns left in
                // the bottom grid send nothing.
                if (LmInfo.YDY_BASETAG <= nTag ) { //--取消订阅已订阅的栏目
                    theLmInfo = GetYdyLmInfoByTag(nTag);
                    if(theLmInfo != null) {
                        tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
                        try {
                            theJsonIXComm.Add("r_account", "");
                            theJsonIXComm.Add("col_id", theLmInfo.mSzColId);
                            theJsonIXComm.Add("subscribe", "0");
                            theJsonIXComm.Add("comment", "");
                            theJsonIXComm.Add("seq", "" +(nDyLmNums++));
                            lmArr.put(theJsonIXComm.GetJosnObj());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            //--------------------发送订阅请求------------------
            if (MsgServiceManager.mPushService != null) {
                try {
                    MsgServiceManager.mPushService.CMSSubscribePL(SM_MSGZX_DYSUBSCRIBE, lmArr.toString(), mOwnerGenID);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            //--直接跳回原来界面
            SoftBack();
        }
    }

    /**
     * Linear search that returns the first entry with that tag, or null when there is none or the
     * list was never created.
     */
    public LmInfo GetYdyLmInfoByTag(int nTag){
        if(mYdyLmList != null) {
            for (int i = 0; i < mYdyLmList.size(); i++) {
                if (nTag == mYdyLmList.get(i).mOnlyTag) {
                    return mYdyLmList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * The same lookup over mWdyLmList.
     */
    public LmInfo GetWdyLmInfoByTag(int nTag){
        if(mWdyLmList != null) {
            for (int i = 0; i < mWdyLmList.size(); i++) {
                if (nTag == mWdyLmList.get(i).mOnlyTag) {
                    return mWdyLmList.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID) {
            case 0x5000107E:
                SaveData();
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null) {
            mOwnerGenID = data.getInt("GENID_CONTENTSCROLLVIEW");
        }
    }

    @Override
    public void ExitView() {
        super.ExitView();
    }

    /**
     * One column: its tile carries mOnlyTag as the view tag, and the tag's range tells SaveData
     * which list to search.
     */
    public static class LmInfo {
        public static final int YDY_BASETAG = 1000; //已订阅栏目base
        public int mOnlyTag = 0; //--唯一表示
        public String mSzCategoryId = "";  //--栏目类型Id
        public String mSzColName = "";     //--栏目名称
        public String mSzColId = "";       //--栏目Id

        public LmInfo(String szCategoryId, String szColName, String szColId, int nOnlyTag) {
            mOnlyTag = nOnlyTag;
            mSzCategoryId = szCategoryId;
            mSzColName = szColName;
            mSzColId = szColId;
        }
    }
}
