package com.syvitix.yht;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV2.tdxLeftImageText;
import com.syvitix.javaControlV2.tdxListItem;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxUtil.QsID;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class UIYhtGrzxViewV2 extends UIViewBase {
    public static final String SM_QUERYMSGCOUNT_UIHQWOVIEW = "SM_QUERYMSGCOUNT_UIHQWOVIEW";
    private static final String DEVICE_OFFLINE = "device_offline";
    protected YhtGrzxAdapter mYhtGrzxAdapter;
    private static final String ID_ZW = "##ZDYZWITEM##";
    private static final int DIALOG_ZHTC = 0x10;
    private int ROW_HEIGHT = 0;
    private RelativeLayout mRelativeLayout = null;
    private tdxGrtxView mGrtxView = null;
    private String mstrYhtXxNum = "";
    private String mPath = null;
    private tdxLeftImageText mTcIndicate = null;
    private ArrayList<tdxItemInfo> mItemCenterList;
    private tdxItemInfo mItemHeader;
    private tdxItemInfo mItemCenter;
    private tdxItemInfo mItemBottom;
    protected tdxZdyListViewClickProcess theZdyListViewClickProcess; // 自定义ZDYLISTVIEW点击事件处理类

    public UIYhtGrzxViewV2(Context context) {
        super(context);
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2"; // 设置顶部标题框
        mPhoneTobBarTxt = "个人中心";
        mPhoneTopbarType = 23; // 该功能点的类型,参考QsPhoneTopBar对应类型

        if (null != myApp.GetTdxFrameV3()) {
            mItemCenterList = new ArrayList<tdxItemInfo>();// 新建一个列表数组
            mItemHeader = myApp.GetTdxFrameV3().GetTradeHead();// 个人中心顶部项
            mItemCenter = myApp.GetTdxFrameV3().GetTradeCenter();// 个人中心中部项
            if (null != mItemCenter) {
                if (null != mItemCenter.mChildList) {
                    for (int i = 0; i < mItemCenter.mChildList.size(); i++) {
                        tdxItemInfo theChildItem = mItemCenter.mChildList.get(i);
                        if (null != theChildItem) {
                            if (theChildItem.IsZdyListView()) {// 迭代出ZDYLISTVIEW的子节点
                                if (null != theChildItem.mChildList) {
                                    for (int j = 0; j < theChildItem.mChildList.size(); j++) {
                                        tdxItemInfo theRealItem = theChildItem.mChildList.get(j);
                                        if (null != theRealItem) {
                                            mItemCenterList.add(theRealItem);
                                        }
                                    }

                                    tdxItemInfo theZwItem = new tdxItemInfo();
                                    theZwItem.mstrID = ID_ZW;
                                    mItemCenterList.add(theZwItem);
                                }
                            } else {
                                mItemCenterList.add(theChildItem);
                            }
                        }
                    }
                }
            }

            mItemBottom = myApp.GetTdxFrameV3().GetTradeBottom();// 个人中心底部项
        }

        /*
         * 初始化 自定义ZDYListView点击事件处理类
         */
        theZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
        theZdyListViewClickProcess.SetOnGetPreParamListener(new tdxZdyListViewClickProcess.OnGetPreParamListener() {
            @Override
            public void onGetPreParam(tdxItemInfo theItemInfo, Bundle theData) {
                if (null != theItemInfo) {
                    if (null != theData) {
                        theData.putBoolean("SlidingMenuToggle", true);
                    }
                }
            }
        });
    }

    public void Refresh() {
        mRelativeLayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_cbl"));
        if (MsgServiceManager.mPushService == null || myApp.GetMsgServiceManager().IsLoginOk() != true) {
            mGrtxView.SetYhtTx("yht_tx");
            if (myApp.GetQsCfgIntFrame("YHT", 1) == 1)
                mGrtxView.SetYhId("尚未登录");
            else {
                int nQsId = myApp.GetQsCfgIntFrame("QSID", 0);
                mGrtxView.SetYhId(QsID.GetQsNameById(nQsId));
            }
            mTcIndicate.SetText(myApp.ConvertJT2FT("登录"));
            mstrYhtXxNum = "";
        } else {
            /**** 设置虚拟产品头像图片 *****/
            mPath = myApp.GetNewImFile() + "yhtimage/" + myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId + ".jpg";

            if (mItemCenterList != null && mItemCenterList.size() > 0) {
                for (int i = 0; i < mItemCenterList.size(); i++) {
                    if (mItemCenterList.get(i).mstrRunTag.equals("XXZX"))
                        QueryMsgCount();
                }
            }

            Log.d("XXF", "myApp.isExist(mPath" + myApp.isExist(mPath));

            if (myApp.isExist(mPath)) {// 文件存在
                mGrtxView.SetDrawableYhtTx(loadImageFromUrl(mPath));
            } else
                mGrtxView.SetYhtTx("yht_txydl");
            if (!TextUtils.isEmpty(myApp.GetMsgServiceManager().GetYhtZhInfo().mszZhmc)
                    && myApp.GetQsCfgIntFrame("YHTJJB", 0) == 0)
                mGrtxView.SetYhId(myApp.GetMsgServiceManager().GetYhtZhInfo().mszZhmc);
            else
                mGrtxView.SetYhId(myApp.GetMsgServiceManager().GetYhtZhInfo().mszYhtZh);
            mTcIndicate.SetText(myApp.ConvertJT2FT("退出"));
        }
        mYhtGrzxAdapter.notifyDataSetChanged();
    }

    private Bitmap loadImageFromUrl(String url) {
        Bitmap bit = null;
        bit = BitmapFactory.decodeFile(url);
        return bit;
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID) {
            case 1342177297: { // 对话框返回
                int nDlgID = Integer.parseInt(param.getParamByNo(0));
                switch (nDlgID) {
                    case DIALOG_ZHTC:
                        ExitDeviceOffline();
                        break;
                    default:
                        break;
                }
                break;
            }
            case 1342177430: // 侧拉菜单打开
                Log.d("XXF", "TDXMSG_SLIDINGMENUOPEN");
                Refresh();
                break;
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public View InitView(Handler handler, Context context) {
        super.InitView(handler, context);
        if (mRelativeLayout != null) {
            return mRelativeLayout;
        }
        mRelativeLayout = new RelativeLayout(mContext);// 主容器
        SetShowView(mRelativeLayout);
        /********************************************************
         * 初始化 个人信息与底部退出
         *******************************************************/
        LinearLayout topLayout = new LinearLayout(context);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.setId(1);

        /*
         * 设置顶部头像所占高度
         */
        int nGrzxHeight = (int) (myApp.GetVRate() * myApp.GetTdxSizeSetV2()
                .GetSettingLeft1Edge("Height"));
        LinearLayout.LayoutParams LP_Grtx = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                nGrzxHeight);
        if (null != mItemHeader) {
            mGrtxView = new tdxGrtxView(handler, mContext);
            mGrtxView.SetTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2()
                    .GetSettingLeft3FontInfo("Font")));
            topLayout.addView(mGrtxView.GetShowView(), LP_Grtx);
        }

        LinearLayout bLayout = new LinearLayout(context);// 底部退出
        bLayout.setOrientation(LinearLayout.HORIZONTAL);
        bLayout.setId(2);

        /* ListView 设置 */
        ListView theList = new ListView(mContext);
        theList.setFadingEdgeLength(0);
        mYhtGrzxAdapter = new YhtGrzxAdapter();
        theList.setAdapter(mYhtGrzxAdapter);
        theList.setId(3);
        /*
         * 加载格式
         */
        if (null != mItemCenter.mViewLayoutParam) {
            if (mItemCenter.mViewLayoutParam.mbHasSplitLine) {
                theList.setDivider(new ColorDrawable(myApp.GetTdxColorSetV2().GetTdxColorSet(
                        mItemCenter.mViewLayoutParam.mCLR_SplitLine)));
                theList.setDividerHeight(1);
            } else {
                theList.setDivider(null);
            }
        }

        RelativeLayout.LayoutParams LP_top = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LP_top.setMargins((int) (0 * myApp.GetVRate()), (int) (0 * myApp.GetVRate()),
                (int) (0 * myApp.GetVRate()), (int) (0 * myApp.GetVRate()));// 设置外边距

        RelativeLayout.LayoutParams LP_bottom = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (myApp.GetTdxSizeSetV2().GetSettingLeft3Edge("Height") * myApp.GetVRate()));// 底部布局高度
        LP_bottom.setMargins((int) (0 * myApp.GetVRate()), (int) (0 * myApp.GetVRate()),
                (int) (0 * myApp.GetVRate()), (int) (0 * myApp.GetVRate()));// 设置外边距

        RelativeLayout.LayoutParams LP_cont = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        topLayout.setLayoutParams(LP_top);
        theList.setLayoutParams(LP_cont);
        bLayout.setLayoutParams(LP_bottom);

        LP_top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);// 顶部对齐

        LP_cont.addRule(RelativeLayout.BELOW, topLayout.getId());
        LP_cont.addRule(RelativeLayout.ABOVE, bLayout.getId());

        LP_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);// 底部对齐

        int nEdge = (int) (myApp.GetTdxSizeSetV2().GetSettingLeft3Edge("Edge") * myApp.GetVRate()); // LeftMargin
        int nSlidMenuWidth = (int) (myApp.GetTdxSizeSetV2().GetSettingLeft1Edge("Width") * myApp
                .GetHRate()); // 侧拉菜单宽度
        LinearLayout.LayoutParams LP_szlayout = new LinearLayout.LayoutParams(nSlidMenuWidth / 2,
                ViewGroup.LayoutParams.MATCH_PARENT);// 设置提示即信息列宽高
        LP_szlayout.setMargins(nEdge, (int) (0 * myApp.GetVRate()), (int) (0 * myApp.GetVRate()),
                (int) (0 * myApp.GetVRate()));

        LinearLayout.LayoutParams LP_tclayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);// 设置提示即信息列宽高
        LP_tclayout.setMargins((int) (0 * myApp.GetVRate()), (int) (0 * myApp.GetVRate()), nEdge,
                (int) (0 * myApp.GetVRate()));

        /*********************** 左右键的设置 *******************************/
        int nIconWidth = (int) (myApp.GetTdxSizeSetV2().GetSettingLeft3Edge("IconWidth") * myApp
                .GetHRate()); // 左侧ICON
        int nEdgeBottom = (int) (myApp.GetTdxSizeSetV2().GetSettingLeft3Edge("Edge") * myApp
                .GetHRate());

        /*
         * 左侧设置键
         */
        tdxLeftImageText szIndicate = new tdxLeftImageText(mContext);
        RelativeLayout.LayoutParams LPImageIndicate = szIndicate.GetLeftImageLayoutParams();
        LPImageIndicate.width = nIconWidth;// 设置左侧ICON宽
        LPImageIndicate.height = nIconWidth;// 设置左侧ICON高
        LPImageIndicate.leftMargin = nEdgeBottom;// 设置左侧ICON左边距
        szIndicate.SetText(myApp.ConvertJT2FT("设置"));
        szIndicate.SetTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2()
                .GetSettingLeft3FontInfo("Font")));
        szIndicate.SetLeftImage("yht_sz");
        szIndicate.SetBackgroundColor(0);
        szIndicate.GetShowView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                theZdyListViewClickProcess.onClickZdyListItem(mItemBottom);
                if (null != myApp.GetSlidingMenu())
                    myApp.GetSlidingMenu().toggle();
            }
        });
        /*
         * 右侧登录退出键
         */
        mTcIndicate = new tdxLeftImageText(mContext);
        RelativeLayout.LayoutParams LPImageTcIndicate = mTcIndicate.GetLeftImageLayoutParams();
        LPImageTcIndicate.width = nIconWidth;
        LPImageTcIndicate.height = nIconWidth;// 设置左侧ICON高
        LPImageTcIndicate.leftMargin = nEdgeBottom;// 设置左侧ICON左边距
        mTcIndicate.SetText(myApp.ConvertJT2FT("退出"));
        mTcIndicate.SetTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2()
                .GetSettingLeft3FontInfo("Font")));
        mTcIndicate.SetLeftImage("yht_tc");
        mTcIndicate.SetBackgroundColor(0);
        mTcIndicate.GetShowView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == MsgServiceManager.mPushService
                        || myApp.GetMsgServiceManager().IsLoginOk() != true) {
                    Message msg = new Message();
                    msg.what = 1342177281; // 跳转窗口
                    msg.arg1 = 0x63030000;// 默认展开方式。
                    msg.arg2 = 2;
                    Bundle data = new Bundle();
                    data.putString("tdxItemInfo", "GRZLYHTDL"); // 直接打开 “个人登录”
                    data.putBoolean("SlidingMenuToggle", true);
                    msg.setData(data);
                    mHandler.sendMessage(msg);
                    if (null != myApp.GetSlidingMenu())
                        myApp.GetSlidingMenu().toggle();
                } else
                    tdxMessageBox(DIALOG_ZHTC, "提示", "是否退出账号?", "确定", "取消");
            }
        });

        /*********************** 左右键的设置 结束 ******************************/
        if (null != mItemBottom) {

            if (null != mItemBottom.mChildList) {
                if (mItemBottom.mChildList.size() > 0) {
                    bLayout.addView(szIndicate.GetShowView(), LP_szlayout);
                }
            }

            bLayout.addView(mTcIndicate.GetShowView(), LP_tclayout);
        }

        mRelativeLayout.addView(topLayout);
        mRelativeLayout.addView(theList);
        mRelativeLayout.addView(bLayout);

        if (null == mItemBottom) {
            bLayout.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams LP_Relative = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRelativeLayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_cbl"));
        mRelativeLayout.setLayoutParams(LP_Relative);
        return mRelativeLayout;
    }

    private void ExitDeviceOffline() {
        if (MsgServiceManager.mPushService != null) {
            String szDevId = myApp.GetTdxAndroidCore().getDevId();
            tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
            try {
                theJsonIXComm.Add("DEVICE_TOKEN", szDevId);
                MsgServiceManager.mPushService.SendTqlData("PUL.device_offline",
                        theJsonIXComm.GetArrayString(), DEVICE_OFFLINE, GenServiceSendID());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取消息中心未读条数信息
     */
    public void QueryMsgCount() {
        if (MsgServiceManager.mPushService != null
                && myApp.GetMsgServiceManager().IsLoginOk() == true) {
            try {
                Log.d("XXF", "获取消息中心count");
                MsgServiceManager.mPushService.CMSQueryMsgCount(SM_QUERYMSGCOUNT_UIHQWOVIEW, "0",
                        GenServiceSendID());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * @see com.syvitix.AndroidCore.UIViewBase#OnRecTqlData(java.lang.String,
     * java.lang.String, int, java.lang.String, java.lang.String,
     * com.syvitix.tdxJniBridge.JIXCommon)
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
                             String szSendMark, JIXCommon theJIXComm) {
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
        if (nErrFlag == 0) {
            if (szSendMark.equals(SM_QUERYMSGCOUNT_UIHQWOVIEW)) {
                ResolverQueryMsgCount(szResult);
            }
            if (szSendMark.equals(DEVICE_OFFLINE)) {
                myApp.GetMsgServiceManager().QuiteSmYht();
                myApp.GetMsgServiceManager().SetLoginFlag(false);
                SharedPreferences sharedPrefs = mContext.getSharedPreferences(
                        "SHARED_YHTINFO", Context.MODE_PRIVATE); // 清空保存的登录令牌
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("KEY_SMTOKEN", "");
                editor.commit();
                Refresh();
                if (mYhtGrzxAdapter != null)
                    mYhtGrzxAdapter.notifyDataSetChanged();
            }
        } else {
            if (szSendMark.equals(DEVICE_OFFLINE)) {
                ToastTs("退出账号失败,请检查网络连接!");
            } else {
                ToastTs(szResult);
            }
        }
    }

    public void ResolverQueryMsgCount(String szResult) {
        try {
            JSONArray jsArray = new JSONArray(szResult);
            String szHeadInfo = jsArray.optString(0, "");
            JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
            int nErrNo = jsHeadInfo.optInt(0, -1);
            String szErrInfo = jsHeadInfo.optString(1, "");
            int nTolNums = jsHeadInfo.optInt(2, 0);
            if (nErrNo != 0) {
                ToastTs(myApp.ConvertJT2FT(szErrInfo));
            } else {
                if (nTolNums == 0) {
                    ToastTs(myApp.ConvertJT2FT("暂无数据."));
                } else {
                    String szMsg = jsArray.optString(3, "");
                    JSONArray jsMsg = new JSONArray(szMsg);
                    String szTitle = jsMsg.optString(0, "");
                    mstrYhtXxNum = jsMsg.optString(1, "");
                    mYhtGrzxAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String GetZdyTipInfo(String szTips) {
        if (szTips == null || szTips.isEmpty())
            return "";

        if (szTips.equals("#GetYhtMsgNum#")) {
            if (myApp.GetMsgServiceManager().IsLoginOk() != true) {
                return "";
            } else {
                if (mstrYhtXxNum.equals("0"))
                    return "";
                return mstrYhtXxNum;
            }
        }

        return super.GetZdyTipInfo(szTips);
    }

    /**
     * 自定义listViews适配器
     */
    protected class YhtGrzxAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (null == mItemCenter) {
                return 0;
            } else {
                if (null == mItemCenterList) {
                    return 0;
                } else {
                    return mItemCenterList.size();
                }
            }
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
            View itemView = null;
            if (null != mItemCenter) {
                if (null != mItemCenterList) {
                    tdxItemInfo theItemInfo = mItemCenterList.get(position);
                    if (theItemInfo.mstrID.equals(ID_ZW)) {
                        LinearLayout layout = new LinearLayout(mContext);
                        itemView = layout;
                        int nCellHeight = myApp.GetValueByVRate(10); // 增加的Cell高度
                        if (mItemCenter.HasSizeDomain()) {
                            nCellHeight = (int) (myApp
                                    .GetTdxSizeSetV2()
                                    .GetTdxEdge(mItemCenter.mSizeDomain, "Height")
                                    * myApp.GetVRate());
                            nCellHeight *= 0.2f; // 站位高度为Height区域配置的
                            // 百分比
                        }
                        AbsListView.LayoutParams LP_ZW = new AbsListView.LayoutParams(
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT, nCellHeight);
                        layout.setLayoutParams(LP_ZW);
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    } else {
                        tdxListItem theListItem = new tdxListItem(mContext, UIYhtGrzxViewV2.this);
                        theListItem.initViewByItemInfo(theItemInfo);
                        if (null != mItemCenter.mViewLayoutParam) {
                            theListItem.SetTitleColor(myApp.GetTdxColorSetV2().GetTdxColorSet(
                                    mItemCenter.mViewLayoutParam.mCLR_Title));
                            theListItem.SetSubTitleColor(myApp.GetTdxColorSetV2().GetTdxColorSet(
                                    mItemCenter.mViewLayoutParam.mCLR_SubTitle));
                            theListItem.SetTipColor(0xFFFFFFFF);
                            theListItem.SetBackGroudColorSel(myApp.GetTdxColorSetV2()
                                    .GetTdxColorSet(
                                            mItemCenter.mViewLayoutParam.mCLR_RowBkg_Sel));
                            theListItem.SetBackGroudColor(myApp.GetTdxColorSetV2().GetTdxColorSet(
                                    mItemCenter.mViewLayoutParam.mCLR_RowBkg));
                        }
                        theListItem.GetShowView().setTag(theItemInfo.mstrID);
                        theListItem.GetShowView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String strKey = (String) v.getTag();
                                tdxItemInfo theViewItemInfo = myApp.GetTdxFrameV3()
                                        .FindTdxItemInfoByKey(strKey);
                                if (null != theViewItemInfo) {
                                    if (theZdyListViewClickProcess.onClickZdyListItem(theViewItemInfo) == 1) {
                                        if (null != myApp.GetSlidingMenu())
                                            myApp.GetSlidingMenu().toggle();
                                    }
                                }
                            }
                        });
                        itemView = theListItem.GetShowView();
                    }
                }
            }
            return itemView;
        }
    }

}
