/*
 * Shows a checkbox list of information columns and, when the view is left, sends only the
 * subscription states the user changed. The constructor asks the push service for the current
 * subscriptions; OnRecTqlData recognises each reply by its send mark. A subscription reply
 * triggers the column request and is parsed into mDyInfoArr. A column reply is filtered into
 * mLmInfoArr and reordered by ResolverLm so that subscribed columns come first. ResolverLm then
 * records each row's starting state in mStateMap, keyed by list position. Checkbox toggles
 * overwrite those map entries, and ExitView calls DoCheckBox, which compares the map with each
 * column's mStateFlag and sends the differences in a single CMSSubscribe2 call.
 */
package com.syvitix.yht;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.XListView;
import com.syvitix.javaControlV2.tdxCheckBox;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯定阅
 */
public class UISetZxDyView extends UIViewBase {
    /**
     * 栏目记录
     */
    private ArrayList<UIDyTxView.LmInfo> mLmInfoArr = null;
    /**
     * 定阅记录
     */
    private ArrayList<UIDyTxView.DyInfo> mDyInfoArr = null;
    private LinearLayout mLayout = null;
    private ScrollView mScrolView = null;

    private XListView mListView = null;
    private tdxListAdapter mTheAdapter = null;
    /**
     * Fixed height of every list row, taken from myApp.GetValueByVRate(75) in the constructor.
     */
    private int mRowHeight = 0;
    /**
     * 选择状态存储
     */
    private HashMap<String, String> mStateMap = null;

    /**
     * Send marks that tag each outgoing request; OnRecTqlData compares the reply's szSendMark
     * against them to decide which parser runs.
     */
    public final static String SM_UISETGGTXVIEW_CMSGETCOLUMNS2 = "SM_UISETGGTXVIEW_CMSGETCOLUMNS2";
    public final static String SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2 = "SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2";
    public final static String SM_UISETGGTXVIEW_CMSSUBSCRIBE2 = "SM_UISETGGTXVIEW_CMSSUBSCRIBE2";


    public UISetZxDyView(Context context) {
		super(context);
        mbUseZdyTitle = true;
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTobBarTxt = "资讯订阅";
        mPhoneTopbarType = 23;
        mRowHeight = myApp.GetValueByVRate(75);
        mLmInfoArr = new ArrayList<UIDyTxView.LmInfo>(0);
        mDyInfoArr=new ArrayList<UIDyTxView.DyInfo>(0);
        mStateMap=new HashMap<String,String>(0);
        // Starts the request chain. The column list is requested only after this subscription
        // reply arrives, which lets the rows be marked against the subscriptions.
        CMSGetSubColumns2();
	}
    /**
     * 获取消息栏目列表
     */
    public void CMSGetColumns2() {
        // When the push service is absent, nothing is requested and the list stays empty.
        if (MsgServiceManager.mPushService != null) {
            try {
                MsgServiceManager.mPushService.CMSGetColumns2(SM_UISETGGTXVIEW_CMSGETCOLUMNS2, "0", "500", "2",
                        "101", "0", GenServiceSendID());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取定阅列表
     */
    public void CMSGetSubColumns2() {
        if (MsgServiceManager.mPushService != null) {
            try {
                // The second literal argument, "101", is the same value passed as the fifth
                // argument of the column request.
                MsgServiceManager.mPushService.CMSGetSubColumns2(SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2, "101",
                        GenServiceSendID());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag,
                             String szResult, String szSendMark, JIXCommon theJIXCommon) {
        // Any nonzero error flag skips parsing and shows szResult as a toast.
        if (nErrFlag == 0) {
            if (szSendMark.equals(SM_UISETGGTXVIEW_CMSGETCOLUMNS2)) {
                ResolverCMSGetColumns2(szResult);
            } else if (szSendMark.equals(SM_UISETGGTXVIEW_CMSGETSUBCOLUMNS2)) {
                // The column request goes out before the subscription list is parsed in this same
                // call. As long as the column reply comes back through a later OnRecTqlData call,
                // mDyInfoArr is already filled when ResolverLm marks the rows.
                CMSGetColumns2();
                ResolverCMSGetSubColumns2(szResult);
            } else if (szSendMark.equals(SM_UISETGGTXVIEW_CMSSUBSCRIBE2)) {

            }
        } else {
            ToastTs(myApp.ConvertJT2FT(szResult));
        }
		// The base handler runs after this class's handling, whatever the error flag.
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXCommon);
	}


    /**
     * 获取消息栏目列表解析
     */
    public void ResolverCMSGetColumns2(String szResult){
        JSONObject jsObj = null;
        try {
            // This reply is a JSON object whose "Content" field is itself a JSON array in text
            // form. A missing "ErrorCode" defaults to -1 and takes the error branch.
            jsObj = new JSONObject(szResult);
            int nErrorCode = jsObj.optInt("ErrorCode", -1);
            String szErrorInfo = jsObj.optString("ErrorInfo", "");
            String szContent = jsObj.optString("Content", "");
            if (nErrorCode == 0) {
                JSONArray jsArray = new JSONArray(szContent);
                // The list is cleared only on a successful reply, so a repeated reply replaces the
                // columns instead of appending to them.
                mLmInfoArr.clear();
                UIDyTxView.LmInfo aLmInfo = null;
                // Index 0 of the content array is skipped, and the loop stops at MIN(length, 128).
                // An array of one element or none therefore adds no columns.
                for (int i = 1; i < (MIN(jsArray.length(), 128)); i++) {
                    aLmInfo = new UIDyTxView.LmInfo(jsArray.optJSONArray(i));
                    // Columns whose linkto is "zxg", "cc" or "cjhb" are dropped. The enabled test
                    // is a substring check, so any value containing the character 1 passes.
                    if (!aLmInfo.linkto.equals("zxg") && !aLmInfo.linkto.equals("cc")
                            && !aLmInfo.linkto.equals("cjhb")) {
                        if (aLmInfo.enabled.contains("1")) {
                            mLmInfoArr.add(aLmInfo);
                        }
                    }
                }
            } else {
                ToastTs(myApp.ConvertJT2FT(szErrorInfo));
                // On a reported error, the method returns before ResolverLm and the refresh, so
                // the list keeps whatever it showed before.
                return;
            }

        } catch (JSONException e) {
            // A parse failure falls through to ResolverLm and the refresh, using whatever columns
            // were added before the failure.
            e.printStackTrace();
        }
        ResolverLm();
        NotifyDataChanged(0);
    }

    /**
     * 获取定阅列表解析
     */
    public void ResolverCMSGetSubColumns2(String szResult){
        JSONArray jsResult = null;
        try {
            // Unlike the column reply, the subscription reply is a JSON array of error code, error
            // text and content, read by position.
            jsResult = new JSONArray(szResult);
            int nErrorCode = jsResult.optInt(0, -1);

            String szErrorInfo = jsResult.optString(1, "");
            String szContent = jsResult.optString(2, "");
            if (nErrorCode == 0) {
                JSONArray jsArray = new JSONArray(szContent);
                mDyInfoArr.clear();
                // Same bounds as the column parser: element 0 is skipped and the loop stops at
                // MIN(length, 128).
                for (int i = 1; i < (MIN(jsArray.length(), 128)); i++) {
                    mDyInfoArr.add(new UIDyTxView.DyInfo(jsArray.optJSONArray(i)));
                }
            } else {
                ToastTs(myApp.ConvertJT2FT(szErrorInfo));
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将栏目进行排序 对定阅的记录选择
     */
    public void ResolverLm(){
        // With no columns, the method returns early and leaves mStateMap as it was.
        if(mLmInfoArr==null || mLmInfoArr.size()<1) return;
        ArrayList<UIDyTxView.LmInfo> tempLmInfoArr = new ArrayList<UIDyTxView.LmInfo>(0);
        int i;
        // The first pass collects the subscribed columns and sets their flag to 1; the second
        // appends every column whose flag is not 1. Both passes keep the original order, so
        // columns A, B, C with only C subscribed become C, A, B.
        for (i = 0; i < mLmInfoArr.size(); i++) {
            if(GetDyCheckStateByColID(mLmInfoArr.get(i).col_id)){
                mLmInfoArr.get(i).mStateFlag=1;
                tempLmInfoArr.add(mLmInfoArr.get(i));
            }
        }
        for (i = 0; i < mLmInfoArr.size(); i++) {
            if (mLmInfoArr.get(i).mStateFlag != 1) {
                tempLmInfoArr.add(mLmInfoArr.get(i));
            }
        }
        mLmInfoArr.clear();
        // The adapter reads this field on every call, so replacing the reference is enough for the
        // list to show the new order. The old list is cleared only after the new one already holds
        // its entries.
        mLmInfoArr = tempLmInfoArr;

        // The map is rebuilt after reordering, so each key is the row's position in the new order
        // and each value is that column's mStateFlag as text.
        mStateMap.clear();
        for(i=0;i<mLmInfoArr.size();i++){
            mStateMap.put(i+"",mLmInfoArr.get(i).mStateFlag+"");
        }

    }

    /**
     * 根据栏目ID获取定阅状态
     */
    public boolean GetDyCheckStateByColID(String colid) {
        // With no subscription records, every column reports as not subscribed.
        if (mDyInfoArr == null || mDyInfoArr.size() < 1) return false;
        int i;
        for (i = 0; i < mDyInfoArr.size(); i++) {
            // Every record with a matching col_id is checked. One match whose enabled text
            // contains "1" is enough to return true, even if another record with the same id does
            // not.
            if (colid.equals(mDyInfoArr.get(i).col_id)) {
                if (mDyInfoArr.get(i).enabled.contains("1")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 构建定阅对象
     * @param colId        ：栏目ID
     * @param colFrom      ：栏目来源
     * @param subscribe    ：订阅状态
     */
    public tdxJsonIXComm NewSubscribeJsIX(String colId,String colFrom,String subscribe) {
        // One change record for CMSSubscribe2. The account, comment and seq fields go out as empty
        // strings, and only the column id, column source and the "1"/"0" state vary.
        tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
        try {
            theJsonIXComm.Add("r_account", "");// 用户平台帐号
            theJsonIXComm.Add("col_id", colId);
            theJsonIXComm.Add("col_from", colFrom);
            theJsonIXComm.Add("subscribe", subscribe);// 1为订阅，0为取消订阅
            theJsonIXComm.Add("comment", "");
            theJsonIXComm.Add("seq", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return theJsonIXComm;
    }

    /**
     * 统计选择记录
     */
    public void DoCheckBox(){
        // Walks the rows by position and compares each map value, the current checkbox state, with
        // the column's mStateFlag, the state loaded from the server. For example, a row loaded
        // with flag 1 that the user unchecked has map value "0", which differs from "1", so a
        // record with subscribe "0" is added.
        int i = 0;
        JSONArray lmArr =new JSONArray();
        while (i < mLmInfoArr.size()) {
            if(!mStateMap.get(i + "").equals(mLmInfoArr.get(i).mStateFlag + "")){
                lmArr.put(NewSubscribeJsIX(mLmInfoArr.get(i).col_id,mLmInfoArr.get(i).col_from,
                        mStateMap.get(i+"")).GetJosnObj());
            }
            i = i + 1;
        }
        // Nothing is sent when no row changed or when the push service is absent.
        if (MsgServiceManager.mPushService != null && lmArr.length()>0) {
            try {
                MsgServiceManager.mPushService.CMSSubscribe2(SM_UISETGGTXVIEW_CMSSUBSCRIBE2,
                        lmArr.toString(), GenServiceSendID());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setBundleData(Bundle data)
    {
        super.setBundleData(data);
    }

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler,context);
        myApp.GetNormalSize();
        // The list height is the screen height minus the top bar minus 5 scaled by GetHRate. With
        // 1920, 150 and a rate of 1.5, that is 1920 - 150 - 7.5 = 1762.5, which the int cast
        // truncates to 1762.
        int nListViewHeight =(int)(myApp.GetHeight() - myApp.GetTopBarHeight() -((float)5 * myApp.GetHRate()));
        mScrolView = new ScrollView(context);
        mScrolView.setVerticalScrollBarEnabled(false);
        mLayout=new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        // The outer vertical layout, not the scroll view, is both the registered view and the
        // value returned.
        SetShowView(mLayout);

        LinearLayout layout=new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams LP_layout = new LayoutParams(LayoutParams.MATCH_PARENT, nListViewHeight);
        LP_layout.setMargins(myApp.GetValueByVRate(0), (int) (2 * myApp.GetVRate()), myApp.GetValueByVRate(0), (int) (2 * myApp.GetVRate()));
        mListView=new XListView(context);
        mTheAdapter = new tdxListAdapter();
        mListView.setAdapter(mTheAdapter);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");
        // The current time as HH:mm:ss becomes the list's initial refresh-time label.
        String time = sDateFormat.format(new Date());
        mListView.setDivider(new ColorDrawable(myApp.GetTdxColorSetV2().GetSettingColor("DivideColor")));
        mListView.setDividerHeight((int) (1 * myApp.GetVRate()));
        // A transparent cache colour hint stops the list from painting a solid colour behind its
        // rows while scrolling.
        mListView.setCacheColorHint(0x00000000);
        mListView.setRefreshTime(time);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // A pull-to-refresh does not request data again; it only ends the refresh state
                // and scrolls back to the first row.
                mListView.stopRefresh();
                mListView.setSelection(0);
            }

            @Override
            public void onLoadMore() {

            }
        });
        LayoutParams LP_Scroll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.addView(mListView,LP_layout);
        mScrolView.addView(layout);
        mLayout.addView(mScrolView,LP_Scroll);
        mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));
		return mLayout;
	}

    /**
     * 通知更新
     */

    public void NotifyDataChanged(int nSelection){
        // The column reply can arrive before InitView has created the list and adapter, because
        // the requests start in the constructor. These null checks cover that case.
        if (mListView!=null)
        {
            mListView.stopRefresh();
            mListView.setSelection(nSelection);

        }
        if (mTheAdapter != null) {
            mTheAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void ExitView(){
        super.ExitView();
        // The changed subscriptions are sent only after the base class has handled the exit.
        DoCheckBox();
    }
    /**
     * Adapter over mLmInfoArr that builds one checkbox row per column and keeps the checked state
     * in mStateMap rather than in the column objects.
     */
    public class tdxListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mLmInfoArr.size();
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
            LinearLayout layout = (LinearLayout) convertView;
            UIDyTxView.LmInfo aLmInfo = mLmInfoArr.get(position);
            LinearLayout theLayout = new LinearLayout(mContext);
            theLayout.setGravity(Gravity.CENTER);
            theLayout.setOrientation(LinearLayout.VERTICAL);
            theLayout.setTag(position);
            //多选框
            final tdxCheckBox zxCheckBox = new tdxCheckBox(mContext, UISetZxDyView.this);
            // The row position is stored as the tag so the shared listener logic can find which
            // map entry to update.
            zxCheckBox.setTag(position);
            zxCheckBox.SetText(aLmInfo.col_name);
            zxCheckBox.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor1"));
            // Comparing from the literal side also handles a missing map entry, which leaves the
            // box unchecked.
            if("1".equals(mStateMap.get(position + ""))){
               zxCheckBox.SetChecked(true);
            }
            zxCheckBox.SetOnTdxCheckedChangedListener(new tdxCheckBox.OnTdxCheckedChangedListener() {
                @Override
                public void OnCheckedChanged(View view) {
                    CheckBox checkBox=(CheckBox)view;
                    // Only mStateMap changes here; the column's mStateFlag keeps the loaded state,
                    // which DoCheckBox needs as its baseline.
                    int nIndex=(Integer) (checkBox.getTag());
                    if (checkBox.isChecked()){
                        mStateMap.put(nIndex+"","1");
                    }else{
                        mStateMap.put(nIndex+"","0");
                    }
                }
            });

            LayoutParams LP_Layout = new LayoutParams(LayoutParams.MATCH_PARENT, mRowHeight);
            theLayout.addView(zxCheckBox.GetShowView(), LP_Layout);

            theLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor1"));
            return theLayout;
        }

    }
}
