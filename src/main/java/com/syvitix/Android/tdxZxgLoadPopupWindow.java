/*
 * Builds and drives a bottom popup that offers three cloud sync actions for the self-selected
 * stock list: upload, download and merge. The constructor takes the session protocol object from
 * tdxTx and registers one reply listener on it. CreateSelectZdPopupWindow must be called before
 * the popup is shown, since it builds every view. Tapping a row stores the chosen action in
 * mOpflag, resolves a user ID, notifies the current view and sends a "setzxgsync" request. The
 * shared listener later reads mOpflag to pick the toast text, notifies the view again after a
 * successful download or merge, and saves the sync time.
 */
package com.syvitix.Android;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxTx.tdxTx;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxZxgLoadPopupWindow extends PopupWindow{
    private Context mContext =null;
    private App myApp =null;
    /**
     * Row labels in display order; a row's position (0, 1, 2) is also the opflag value sent for it
     * and the mOpflag case its reply is handled under.
     */
    private ArrayList<String> mZxgTypeList;			//自选股上传下载类型
    private Drawable mPwDrawable = null;			//背景

    // 控件ID定义
    private static final int CANCEL_BUTTON = 10;
    /**
     * View IDs that the RelativeLayout rules below refer to, so the divider can sit above the
     * cancel button and the list above the divider.
     */
    private static final int POPUP_DIVIDER = 11;	//分割线
    private static final int POPUP_LISTVIEW = 12;	//列表

    private int mQxTxtColor = -1;			//取消背景文字
    private int mQxContentColor = -1;		//列表文字
    private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;		//tdx会话管理
    private int mDivideColor = Color.rgb(56,64,75);		//分割线
    private int mDivideHight = 1;

    /**
     * Holds the action last sent (0 upload, 1 download, 2 merge); the reply listener reads it, so
     * a reply is handled as whichever row was tapped most recently.
     */
    private int mOpflag = 0;
    /**
     * Stores the time of the last successful sync under the key "SYNC_ZXG_TIME".
     */
    private SharedPreferences mSyncPreferences =null;			//首选项
    /**
     * Supplies the ID read from "KEY_SMTDXID", used as UserID when the ZXGUPORDOMNLOAD option is
     * on.
     */
    private SharedPreferences mTdxIdPreferences =null;			//首选项
    protected static final String HQSESSION = "hqsession";
    private String mTdxID ="";


    /**
     * The application context is cast to App, so this must run inside that application; GetVRate,
     * the colour set and the view manager all come from it.
     */
    public tdxZxgLoadPopupWindow(Context context) {
        mContext = context;
        myApp = (App)context.getApplicationContext();

        // The field starts as null, so the protocol is fetched and its listener registered here,
        // during construction.
        if(mtdxSessionMgrProtocol ==null){
            mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
            SetSessionMgrProtocolListener();
        }

        // Adds the three labels in the order upload, download, merge; the item click switch and
        // the opflag values depend on that order.
        if(mZxgTypeList==null) {
            mZxgTypeList = new ArrayList<String>();
            mZxgTypeList.add("上传到云端");
            mZxgTypeList.add("从云端下载");
            mZxgTypeList.add("合并手机和云端的自选股");
        }

        mSyncPreferences = mContext.getSharedPreferences("SYNC_ZXG_TIME", Context.MODE_PRIVATE);
        mTdxIdPreferences = mContext.getSharedPreferences("SHARED_YHTINFO",Context.MODE_PRIVATE);
    }

    /*
        设置协议服务回调
     */
    public void SetSessionMgrProtocolListener(){
        // With no protocol there is nothing to listen on, so no reply handling is registered.
        if(mtdxSessionMgrProtocol==null)
            return;

        // Registers the one listener for the protocol's service replies; nErrFlag 0 means success
        // and any other value means failure.
        mtdxSessionMgrProtocol.SetSessionTaapiServiceRecListener(new tdxSessionMgrProtocol.tdxSessionTaapiServiceRecListener(){
            public void OnTaapiServiceRec(
                    int nErrFlag,
                    String szTaapiServiceName,
                    String szSendJsonParam,		//请求参数字符串，Json格式
                    String szAnsCont,     		//接收返回内容
                    Object RevObj,
                    Object objServiceInfo
            ){
                // Only the action kind matters here; szAnsCont and the other reply arguments are
                // not read.
                switch(mOpflag){
                    case 0:		//上传到云端
                        if(nErrFlag != 0){
                            Toast.makeText(mContext,"上传云端失败",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(mContext,"上传云端成功",Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:			//从云端下载
                        if(nErrFlag != 0){
                            Toast.makeText(mContext,"云端下载失败",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(mContext,"云端下载成功",Toast.LENGTH_SHORT).show();
                            //通知当前界面
                            myApp.GetViewManage().mCurView.SendNotify(268488776,0,0,0);
                        }
                        break;
                    case 2:		//合并手机和云端的自选股
                        if(nErrFlag != 0){
                            Toast.makeText(mContext,"云端合并失败",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(mContext,"云端合并成功",Toast.LENGTH_SHORT).show();
                            // After a successful merge the current view gets the same notification
                            // as after a download, so both paths refresh the list the same way.
                            myApp.GetViewManage().mCurView.SendNotify(268488776,0,0,0);
                        }
                        break;
                }

                // The time is saved as a decimal string of epoch milliseconds, and only on
                // success, whatever the action was.
                if (nErrFlag == 0) {
                    SharedPreferences.Editor editor = mSyncPreferences.edit();
                    editor.putString("SYNC_ZXG_TIME", System.currentTimeMillis() + "");
                    editor.commit();
                }

            }
        });
    }

    /**
     * 创建自选股操作弹出窗
     */
    public void CreateSelectZdPopupWindow() {
        // Keeps a drawable that setBackgroundDrawable has already stored; otherwise uses a
        // translucent black.
        if (mPwDrawable == null) {
            mPwDrawable = new ColorDrawable(0xb0000000);
        }

        // 最大布局
        RelativeLayout layoutScroll = new RelativeLayout(mContext);
        // Layout is stacked from the bottom: cancel button at the parent's bottom, divider above
        // it, list above the divider.
        layoutScroll.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams Lp_scrolllayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutScroll.setLayoutParams(Lp_scrolllayout);

        // 取消布局
        RelativeLayout.LayoutParams LP_titlelayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(70 * myApp.GetVRate()));
        // The 70-unit height and 10-unit top margin are scaled by GetVRate; with a rate of 1.5 the
        // button is 105 px tall with a 15 px gap.
        LP_titlelayout.setMargins(0,(int)(10 * myApp.GetVRate()), 0, 0);
        LP_titlelayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);

        tdxTextView mCancelText = new tdxTextView(mContext,1);
        mCancelText.setTextSize(myApp.GetNormalSize()*0.9f);			//字体
        mCancelText.setText(myApp.ConvertJT2FT("取消"));
        mCancelText.setGravity(Gravity.CENTER);
        mCancelText.SetCommboxFlag(true);
        mCancelText.setId(CANCEL_BUTTON);
        mCancelText.setTextColor(myApp.GetTdxColorSetV2().GetZhglColor("CtrlTxtColor"));
        mCancelText.setBackgroundColor(Color.WHITE);
        // Gives the pressed-state shading; the click that dismisses is set separately further
        // down.
        mCancelText.setOnTouchListener(mOnTouchListener);			//触摸监听
        layoutScroll.addView(mCancelText, LP_titlelayout);

        // 分割线
        RelativeLayout.LayoutParams LP_dividerlayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,mDivideHight);
        // Needs setId on the cancel view beforehand, since getId would otherwise return no usable
        // ID for the rule.
        LP_dividerlayout.addRule(RelativeLayout.ABOVE ,mCancelText.getId());

        tdxTextView mZzfgxView = new tdxTextView(mContext,0);
        mZzfgxView.setBackgroundColor(mDivideColor);
        mZzfgxView.setId(POPUP_DIVIDER);
        layoutScroll.addView(mZzfgxView, LP_dividerlayout);

        // 列表布局
        LinearLayout layoutList = new LinearLayout(mContext);
        layoutList.setOrientation(LinearLayout.VERTICAL);
        layoutList.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams Lp_listlayout = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Lp_listlayout.addRule(RelativeLayout.ABOVE,mZzfgxView.getId());

        LinearLayout.LayoutParams listlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        listlayout.gravity = Gravity.CENTER_HORIZONTAL;

        ListView mListView = new ListView(mContext);
        // The first divider height is overwritten by the scaled height set after the divider
        // drawable.
        mListView.setDividerHeight(mDivideHight);
        mListView.setId(POPUP_LISTVIEW);

        mListView.setDivider(new ColorDrawable(myApp.GetTdxColorSetV2().GetZhglColor("DivideColor")));
        mListView.setDividerHeight((int)(1 * myApp.GetVRate()));
        layoutList.addView(mListView, listlayout);
        layoutScroll.addView(layoutList, Lp_listlayout);

        // The adapter reads mZxgTypeList directly, so the list shows as many rows as that list has
        // entries.
        tdxSeleZdPopupWindowAdapter adapter = new tdxSeleZdPopupWindowAdapter();
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // All three ID sources are read on each tap, so a login or ID change takes effect
                // without rebuilding the popup.
                String szCurZxgSyncZh = myApp.QueryModuleInfo("query_zxgsynczh", null);
                if (mTdxIdPreferences != null) {
                    mTdxID = mTdxIdPreferences.getString("KEY_SMTDXID", "");
                }

                // The three cases differ only in the mOpflag value and the "opflag" string sent.
                switch(position){
                    case 0:
                    {
                        try{
                            mOpflag = 0;
                            JSONObject theZxgSyncJson = new JSONObject();
                            // User ID is chosen by configuration: with YHT on (1 when unset) the
                            // YHT account must be present and its mszTdxId is sent; else with
                            // ZXGUPORDOMNLOAD on the stored ID is sent; else the "query_zxgsynczh"
                            // result is sent. An empty or null ID shows a toast and returns before
                            // dismiss, so the popup stays open.
                            if(myApp.GetQsCfgIntFrame("YHT",1)==1){
                                String szYhtId = myApp.GetMsgServiceManager().GetYhtZhInfo().mszYhtZh;
                                if (szYhtId == null || szYhtId.length() <= 0) {
                                    myApp.ToastTs("云端上传失败,账号ID未知");
                                    return;
                                }
                                theZxgSyncJson.put("UserID", myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId);
                            }else if(myApp.GetQsCfgIntFrame("ZXGUPORDOMNLOAD",0)==1){
                                if(mTdxID ==null || mTdxID.length()<=0){
                                    myApp.ToastTs("云端上传失败,账号ID未知");
                                    return;
                                }
                                theZxgSyncJson.put("UserID",mTdxID);
                            } else {
                                if (szCurZxgSyncZh == null || szCurZxgSyncZh.length() <= 0) {
                                    myApp.ToastTs("云端上传失败,账号ID未知");
                                    return;
                                }
                                theZxgSyncJson.put("UserID",szCurZxgSyncZh);
                            }
                            theZxgSyncJson.put("opflag","0");
                            // The current view is notified before the request goes out, ahead of
                            // any reply reaching the listener.
                            myApp.GetViewManage().mCurView.SendNotify(268488777,0,0,0);
                            // The request goes on the "hqsession" session; its outcome arrives
                            // asynchronously through the listener set in
                            // SetSessionMgrProtocolListener.
                            mtdxSessionMgrProtocol.SetSessionOpt(HQSESSION, "setzxgsync", theZxgSyncJson.toString());	//发送行情协议
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                    break;
                    case 1:
                    {
                        try {
                            mOpflag = 1;
                            JSONObject theZxgSyncJson = new JSONObject();

                            if (myApp.GetQsCfgIntFrame("YHT", 1) == 1) {
                                String szYhtId = myApp.GetMsgServiceManager().GetYhtZhInfo().mszYhtZh;
                                if (szYhtId == null || szYhtId.length() <= 0) {
                                    myApp.ToastTs("云端上传失败,账号ID未知");
                                    return;
                                }
                                theZxgSyncJson.put("UserID", myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId);
                            }else if(myApp.GetQsCfgIntFrame("ZXGUPORDOMNLOAD",0)==1){
                                // Unlike the upload case this checks only the length; mTdxID
                                // starts as "" and is read with a "" default.
                                if(mTdxID.length()<=0){
                                    myApp.ToastTs("云端上传失败,账号ID未知");
                                    return;
                                }
                                theZxgSyncJson.put("UserID", mTdxID);
                            } else {
                                if (szCurZxgSyncZh == null || szCurZxgSyncZh.length() <= 0) {
                                    myApp.ToastTs("云端上传失败,账号ID未知");
                                    return;
                                }
                                theZxgSyncJson.put("UserID",szCurZxgSyncZh);
                            }
                            theZxgSyncJson.put("opflag", "1");
                            myApp.GetViewManage().mCurView.SendNotify(268488777, 0, 0, 0);
                            mtdxSessionMgrProtocol.SetSessionOpt(HQSESSION, "setzxgsync", theZxgSyncJson.toString());    //发送行情协议
                        }catch(JSONException e){
                                e.printStackTrace();
                        }
                    }
                    break;
                    case 2:
                    {
                        try{
                            mOpflag = 2;
                            JSONObject theZxgSyncJson = new JSONObject();

                            if(myApp.GetQsCfgIntFrame("YHT",1)==1){
                                String szYhtId = myApp.GetMsgServiceManager().GetYhtZhInfo().mszYhtZh;
                                if (szYhtId == null || szYhtId.length() <= 0) {
                                    myApp.ToastTs("云端上传失败,账号ID未知");
                                    return;
                                }
                                theZxgSyncJson.put("UserID", myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId);
                            }else if(myApp.GetQsCfgIntFrame("ZXGUPORDOMNLOAD",0)==1){
                                if(mTdxID.length()<=0){
                                    myApp.ToastTs("云端上传失败,账号ID未知");
                                    return;
                                }
                                theZxgSyncJson.put("UserID", mTdxID);
                            } else {
                                if (szCurZxgSyncZh == null || szCurZxgSyncZh.length() <= 0) {
                                    myApp.ToastTs("云端上传失败,账号ID未知");
                                    return;
                                }
                                theZxgSyncJson.put("UserID",szCurZxgSyncZh);
                            }
                            theZxgSyncJson.put("opflag", "2");
                            myApp.GetViewManage().mCurView.SendNotify(268488777,0,0,0);
                            mtdxSessionMgrProtocol.SetSessionOpt(HQSESSION, "setzxgsync", theZxgSyncJson.toString());	//发送行情协议
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                // Runs after every case that sends a request, including after a JSONException is
                // caught.
                dismiss();
            }
        });

        //取消监听
        mCancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Every layout piece is built before being set as content, so this method must finish
        // before the popup is shown.
        this.setContentView(layoutScroll);
        this.setFocusable(true);
        // The popup spans the full screen width, and its height follows the stacked list and
        // cancel button.
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(mPwDrawable);

        // Handles touches on the root layout that its children do not consume, and always returns
        // true.
        layoutScroll.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Read at touch time, when the list is laid out; a release above the list's top
                // edge dismisses. With the list top at 200 px, a release at y 150 closes the popup
                // and one at 250 does not.
                int height = layoutList.getTop();
                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }

                return true;
            }
        });

    }

    /*
        触摸监听
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Darkens the touched row or button on press and restores white on release; a
            // cancelled gesture leaves the darker colour.
            switch(event.getAction()){
                case MotionEvent.ACTION_DOWN:
                {
                    v.setBackgroundColor(Color.rgb(245,245,245));
                }
                break;
                case MotionEvent.ACTION_UP:
                {
                    v.setBackgroundColor(Color.rgb(255,255,255));
                }
                break;
            }
            // Returns false so the click and item-click listeners still receive the touch.
            return false;
        }
    };

    @Override
    public void setBackgroundDrawable(Drawable dw){
        // Only stores the drawable; the base PopupWindow method is not called, so the stored value
        // is what CreateSelectZdPopupWindow uses.
        mPwDrawable = dw;
    }

    /**
     * 设置字体颜色
     */
    public void setTextColor(int nQxTxtColor,int nContentTxtColor){
        // A zero argument leaves the current colour unchanged, so one colour can be set without
        // the other.
        if(nQxTxtColor !=0){
            mQxTxtColor = nQxTxtColor;
        }

        if(nContentTxtColor!=0){
            mQxContentColor = nContentTxtColor;
        }
    }

    /**
     * 自选股操作适配器
     */
    private class tdxSeleZdPopupWindowAdapter extends BaseAdapter{
        /**
         * Rows come straight from the label list; getItem and getItemId return placeholders, so
         * the item click handler goes by position only.
         */
        @Override
        public int getCount() {
            return mZxgTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is built on each call and convertView is ignored.
            LinearLayout mLinearLayout = new LinearLayout(mContext);
            mLinearLayout.setOrientation(LinearLayout.VERTICAL);
            mLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            // Rows use the same 70-unit scaled height as the cancel button, so the buttons line up
            // in size.
            LinearLayout.LayoutParams layout_lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,(int)(70 * myApp.GetVRate()));
            tdxTextView textview = new tdxTextView(mContext,1);
            textview.setTextSize(myApp.GetNormalSize()*0.9f);			//字体
            textview.setText(mZxgTypeList.get(position));
            textview.setBackgroundColor(Color.WHITE);
            textview.setOnTouchListener(mOnTouchListener);	//触摸监听

            textview.setTextColor(myApp.GetTdxColorSetV2().GetZhglColor("CtrlTxtColor"));

            mLinearLayout.addView(textview,layout_lp);

            return mLinearLayout;
        }

    }
}
