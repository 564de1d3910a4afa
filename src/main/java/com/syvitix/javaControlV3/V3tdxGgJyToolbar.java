/*
 * Builds a bottom toolbar row of trading tabs and shows trade or query content above it.
 * ToolbarTabAdapter draws the tabs from one of two tab lists, picked by mCurHostType. A tab click
 * goes through ProcessClick to a buy, sell, cancel-list or holdings handler. Buy and sell first
 * pass IsJyOnline, then build a trade view and show it in a static PopupWindow that all instances
 * share. With host type 1, buy and sell first open a two-item menu, and the two query tabs post a
 * handler message that opens a web page. SetHeight and SetCurCode should run before tabs are drawn
 * or clicked, since layout and trade bundles read mHeight and mszCode.
 */
package com.syvitix.javaControlV3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxHorizontalListViewV2;
import com.syvitix.javaControlV2.tdxPopupWindow;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class V3tdxGgJyToolbar {
    private App myApp = null;
    private RelativeLayout mlayout = null;
    private LinearLayout mViewlayout = null;
    private UIViewBase mOwnerView = null;
    private Context mContext = null;
    private Handler mHandler = null;
    private String mszCode = "";
    private int mSetcode = 0;
    private int mSelectedNo = -1;
    /**
     * Both tab lists keep the same ID order for their first four entries, so a selected position
     * means the same action after a host switch.
     */
    private ArrayList<TabInfo> mPtTabInfoList = null;
    private ArrayList<TabInfo> mXyTabInfoList = null;
    private tdxHorizontalListViewV2 mToolbarLab = null;
    private ToolbarTabAdapter mToolbarTabAdapter = null;
    /**
     * This field and mJySellViewBase hold the trade views now inside the popup. The dismiss
     * listener calls ExitView on them and clears them, and SetJyWtPrice sends prices to them.
     */
    private UIViewBase mJyBuyViewBase = null;
    private UIViewBase mJySellViewBase = null;
    /**
     * Tab row height in pixels, set only by SetHeight. It sizes each tab cell and the switch
     * button, and sets the y offset of the menu popups. It stays 0 until SetHeight is called.
     */
    private int mHeight = 0;
    private LinearLayout.LayoutParams mLP_View = null;
    private int mCurHostType = 0;// 当前主机
    private int mPupHeight = 0;
    /**
     * The static popup is created once and reused by every toolbar instance. Its width is fixed at
     * the screen width read on first creation, and only its height changes on later shows.
     */
    private static PopupWindow mPopupWindow = null;
    private final int ID_BUY = 0;
    private final int ID_SELL = 1;
    private final int ID_CC = 2;
    private final int ID_CD = 3;
    private final int ID_CX = 4;
    private final int ID_SWITCH = 5;


    private static WebView mHttpWebView = null;

    /**
     * The application context must be an App, because the cast throws otherwise. All layout
     * objects and tab lists are built at once in InitData.
     */
    public V3tdxGgJyToolbar(Context context, UIViewBase OwnerView, Handler ahandler) {
        myApp = (App) context.getApplicationContext();
        mContext = context;
        mHandler = ahandler;
        mOwnerView = OwnerView;
        InitData();
    }

    private void InitData(){
        mlayout = new RelativeLayout(mContext);
        mViewlayout = new LinearLayout(mContext);
        mViewlayout.setOrientation(LinearLayout.VERTICAL);
        mLP_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // Margins scale with the app's VRate. At VRate 2 they are 6 on the left and right and 5 on
        // the top and bottom, since the 2.5 products are truncated by the int cast.
        mLP_View.setMargins((int) (myApp.GetVRate() * 3), (int) (myApp.GetVRate() * 2.5), (int) (myApp.GetVRate() * 3), (int) (myApp.GetVRate() * 2.5));
        // The starting host type is read from the app only here. After this, only ProcessSwitch
        // changes it.
        mCurHostType = myApp.GetCurHostType();

        mPtTabInfoList = new ArrayList<>();
        mPtTabInfoList.add(new TabInfo("买入", ID_BUY));
        mPtTabInfoList.add(new TabInfo("卖出", ID_SELL));
        mPtTabInfoList.add(new TabInfo("撤单", ID_CD));
        mPtTabInfoList.add(new TabInfo("持仓", ID_CC));
        // The switch tab is added only while the config value is 0. Both lists use the same check,
        // so they always have equal lengths.
        if (myApp.GetQsCfgIntHQ("GGJYYCQHAN", 0) == 0) {
            mPtTabInfoList.add(new TabInfo("切换", ID_SWITCH));
        }

        mXyTabInfoList = new ArrayList<>();
        mXyTabInfoList.add(new TabInfo("融买", ID_BUY));
        mXyTabInfoList.add(new TabInfo("融卖", ID_SELL));
        mXyTabInfoList.add(new TabInfo("撤单", ID_CD));
        mXyTabInfoList.add(new TabInfo("持仓", ID_CC));
        if (myApp.GetQsCfgIntHQ("GGJYYCQHAN", 0) == 0) {
            mXyTabInfoList.add(new TabInfo("切换", ID_SWITCH));
        }

        mToolbarLab = new tdxHorizontalListViewV2(mContext, mHandler);
        mToolbarLab.setBackgroundColor(myApp.GetTdxColorSetV2().GetDefaultColor("BackColor"));
        mToolbarTabAdapter = new ToolbarTabAdapter();
        mToolbarLab.setAdapter(mToolbarTabAdapter);
        mToolbarLab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any open popup is dismissed before the new click is handled, so its dismiss
                // listener exits the old buy or sell view first.
                ClosePopWindow();
                ProcessClick(view, position);
            }
        });

        mlayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGBtnBarColor("BackColor"));
        mlayout.addView(mToolbarLab);

        // Each term is truncated on its own. At VRate 2 the height is 90*2 + 16 + 50 = 246 pixels.
        mPupHeight = (int) (45 * myApp.GetVRate()) * 2 + (int) (8 * myApp.GetVRate()) + (int) (25 * myApp.GetVRate());
    }

    /**
     * Returns true only when the account for the current host type is logged in and trading is not
     * locked. If it is not logged in, it starts a login and returns false, so the caller's action
     * does not run and the user must tap again after logging in. If trading is locked, it sends
     * the root view a notify and returns false.
     */
    public boolean IsJyOnline(){
        boolean blRet = false;

        if (!myApp.IsJyLogin(mCurHostType))
        {
            Bundle data = new Bundle();
            if (mCurHostType == 1)
            {
                data.putInt("yhxxdlfs", 1);
            }
            myApp.LoginJy(data);
        }
        else if (myApp.GetTdxProcessJy().IsTradeLock())
        {
            myApp.GetRootView().SendNotify(268464133, 4176, 0, 0);
        }
        else
        {
            blRet = true;
        }
        return blRet;
    }

    /**
     * Toggles between 0 and 1, and any other value goes to 0. The adapter refresh redraws the tabs
     * from the other list, and SwitchCurJyzh then passes the new type to the app as a string.
     */
    public void ProcessSwitch(){
        if (mCurHostType == 0)
        {
            mCurHostType = 1;
        }
        else if (mCurHostType == 1)
        {
            mCurHostType = 0;
        }
        else{
            mCurHostType = 0;
        }
        mToolbarTabAdapter.notifyDataSetChanged();
        SwitchCurJyzh();
    }

    public void SwitchCurJyzh(){
        myApp.SetModuleActions("set_curjyzhinfo",""+mCurHostType,this);
    }

    //关闭popupWindow
    public void ClosePopWindow() {
        // mViewlayout belongs to this instance, but the popup is static, so this can dismiss a
        // window another toolbar showed. Dismissing runs the listener set by the last ShowPopView
        // call.
        if (mPopupWindow != null)
        {
            mViewlayout.removeAllViews();
            mPopupWindow.dismiss();
        }
    }

    public String ProcessOemNotify(JSONObject jsonMsg){
        String szMsgType = jsonMsg.optString("MSGTYPE");
        // The match ignores case, and any other message type is ignored. The return value is
        // always an empty string.
        if(szMsgType != null && !szMsgType.isEmpty() && szMsgType.equalsIgnoreCase("QuickWtClose")){
            ClosePopWindow();
        }
        return "";
    }

    /**
     * Returns null for any host type other than 0 or 1. Callers check for that, and the adapter
     * then reports zero tabs.
     */
    public ArrayList<TabInfo> GetTabInfoList(){
        ArrayList<TabInfo> theRetList = null;

        if(mCurHostType == 0){
            theRetList = mPtTabInfoList;
        }
        else if(mCurHostType == 1){
            theRetList = mXyTabInfoList;
        }

        return theRetList;
    }

    public void ProcessClick(View view, int position){
        ArrayList<TabInfo> tabInfoList = GetTabInfoList();
        // Positions past the end of the current list are ignored. ID_SWITCH has no case here,
        // because the switch tab works through its own touch listener in getView.
        if(tabInfoList != null && tabInfoList.size() > position){
            // The selection is stored before the action runs, so the tab is highlighted even if
            // IsJyOnline then blocks the action.
            mSelectedNo = position;
            mToolbarTabAdapter.notifyDataSetChanged();

            int nFunID = tabInfoList.get(position).mId;
            switch (nFunID){
                case ID_BUY:
                    ProcessBuy();
                    break;
                case ID_SELL:
                    ProcessSell();
                    break;
                case ID_CC:
                    ProcessCccx();
                    break;
                case ID_CD:
                    ProcessCdcx();
                    break;
            }
        }
    }

    /**
     * webViewBase must really be a UIJyWebview, or the cast throws ClassCastException. The popup
     * gets a thin close strip on top of the web view and takes half the screen height, with no
     * offset above the toolbar.
     */
    public void ShowWebView(UIViewBase webViewBase){
        if (webViewBase != null)
        {
            View showWebView = webViewBase.InitView(mHandler, mContext);
            ((UIJyWebview)webViewBase).tdxActivity();
            LinearLayout.LayoutParams LP_close = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, myApp.GetValueByVRate(18.0f));
            LinearLayout layoutClose = new LinearLayout(mContext);
            layoutClose.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    // Only touches in the strip's right end close the popup. For example, on a
                    // 1080-pixel-wide screen where GetValueByVRate(40) gives 120, a touch at x
                    // greater than 960 closes it. Returning false lets the touch continue to other
                    // handlers.
                    if ((myApp.GetWidth() - myApp.GetValueByVRate(40.0f)) < event.getX())
                    {
                        V3tdxGgJyToolbar.this.ClosePopWindow();
                    }

                    return false;
                }
            });
            mViewlayout.removeAllViews();
            mViewlayout.addView(layoutClose, LP_close);
            mViewlayout.addView(showWebView, mLP_View);
            mViewlayout.setBackgroundDrawable(myApp.GetResDrawable("quickjy_backgroud.9"));
            ShowPopView(mViewlayout, (myApp.GetHeight() / 2), 0);
        }
    }

    /**
     * Stores the URL in the app as the current web page and asks the handler to open it by
     * message. The bundle carries the display name and the same URL.
     */
    public void OpenWebView(String szUrl,String szFunName)
    {
        myApp.SetWebPage(szUrl);
        Bundle data = new Bundle();
        data.putString("name", szFunName);
        data.putString("webpage", szUrl);

        Message msg = new Message();
        msg.what = 1342177281;
        msg.arg1 = 537198592;
        msg.arg2 = 2;
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    public void ProcessCccx() {
        if (IsJyOnline())
        {
            String szName = "stock";
            // The holdings page path is the same for both host types, unlike the cancel list
            // below.
            String szFileUrl = "jyhtml/works/" + szName + "/ggcc.html";
            OpenWebView(szFileUrl,"持仓查询");
        }
    }

    public void ProcessCdcx() {
        if (IsJyOnline())
        {
            String szName = "stock";
            // Any nonzero host type uses the other folder. For host 1 the path is
            // jyhtml/works/xy_query/cd.html.
            if (mCurHostType != 0)
            {
                szName = "xy_query";
            }
            String szFileUrl = "jyhtml/works/" + szName + "/cd.html";
            OpenWebView(szFileUrl,"撤单查询");
        }
    }

    /**
     * nMmflag is 0 for buy and 1 for sell, as ProcessBuy and ProcessSell pass. The code is
     * whatever SetCurCode last stored, or an empty string if it was never called.
     */
    public Bundle GetJyBundle(int nMmflag){
        Bundle data = new Bundle();
        data.putInt("mmflag", nMmflag);
        data.putBoolean("sdjy", true);
        data.putString("zqdm", mszCode);

        return data;
    }

    /**
     * Same as GetJyBundle but with rzrqflag set to true. The menu items TM_RZMR and TM_RQMC use
     * it.
     */
    public Bundle GetRzrqJyBundle(int nMmflag){
        Bundle data = new Bundle();
        data.putInt("mmflag", nMmflag);
        data.putBoolean("sdjy", true);
        data.putString("zqdm", mszCode);
        data.putBoolean("rzrqflag", true);

        return data;
    }

    /**
     * With host type 0 the trade view opens at once. With host type 1 a two-item menu opens first,
     * and its items decide which bundle is used.
     */
    public void ProcessBuy(){
        if (mCurHostType == 0)
        {
            ProcessSdjyBuy(GetJyBundle(0));
        }
        else if(mCurHostType == 1){
            ProcessXyMenuBuy();
        }
    }

    public void ProcessSdjyBuy(Bundle jyData)
    {
        if (IsJyOnline())
        {
            LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

            // The view type is passed both to the factory and to mViewType, and the same bundle
            // goes to both the factory and setBundleData.
            mJyBuyViewBase = UIViewManage.CreateViewBase(mContext,1376780288,jyData);
            // Routing OEM notifications to ProcessOemNotify lets the trade view close this popup
            // by sending QuickWtClose.
            mJyBuyViewBase.SetTdxViewOemListener(new UIViewBase.tdxViewOemListener() {
                @Override
                public String onOemNotify(JSONObject jsonMsg) {
                    return ProcessOemNotify(jsonMsg);
                }
            });
            mJyBuyViewBase.setBundleData(jyData);
            mJyBuyViewBase.mViewType = 1376780288;
            // Clearing first keeps only the new trade view in the shared content layout, since a
            // view can have only one parent.
            mViewlayout.removeAllViews();
            mViewlayout.addView(mJyBuyViewBase.InitView(mHandler, mContext), LP_View);
            ShowJyView(mViewlayout, mPupHeight);
        }
    }

    public void ProcessXyMenuBuy()
    {
        // Item height scales with VRate. The menu height is the item count times that height, plus
        // a small scaled padding.
        int nItemHeight = myApp.GetValueByVRate(60.0f);
        final ArrayList<TabInfo> menuTabInfoList = new ArrayList<>(0);
        menuTabInfoList.add(new TabInfo("买担保品", "TM_MRWT"));
        menuTabInfoList.add(new TabInfo("融资买入", "TM_RZMR"));

        ArrayList<String> theListMenuName = new ArrayList<>(0);
        for (int i = 0; i < menuTabInfoList.size(); i++)
        {
	        theListMenuName.add(menuTabInfoList.get(i).mszName);
        }

        final tdxPopupWindow popupWindow = new tdxPopupWindow(mContext,nItemHeight,false);
        popupWindow.SetMenuNameList(theListMenuName);
        popupWindow.SetNodeName("XY");
        popupWindow.setWidth((int)(myApp.GetWidth() * 0.25));
        popupWindow.setHeight(theListMenuName.size() * nItemHeight + myApp.GetValueByVRate(3));
        // The buy menu sits at the screen's left edge, lifted by the toolbar height so it opens
        // just above the tab row.
        popupWindow.showAtLocation(mlayout,Gravity.BOTTOM|Gravity.LEFT, 0, mHeight);
        popupWindow.SetTdxListClickListener(new tdxPopupWindow.tdxListClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is read as the clicked row's index in the menu name list, which was
                // built in the same order as menuTabInfoList.
                Integer nPos = (Integer)view.getTag();
                if (nPos < menuTabInfoList.size())
                {
                    // The choice goes by action string, not by position. A margin action uses the
                    // bundle with rzrqflag, and the collateral action uses the plain bundle.
                    if(menuTabInfoList.get(nPos).mszAction.equals("TM_RZMR")){
                        ProcessSdjyBuy(GetRzrqJyBundle(0));
                    }
                    else if(menuTabInfoList.get(nPos).mszAction.equals("TM_MRWT")){
                        ProcessSdjyBuy(GetJyBundle(0));
                    }
                }
            }
            @Override
            public void onLabTextClick(int nNo, String szNodeName, String szMenuName) {

            }
        });
    }

    public void ProcessSell(){
        if (mCurHostType == 0)
        {
            ProcessSdjySell(GetJyBundle(1));
        }
        else if(mCurHostType == 1){
            ProcessXyMenuSell();
        }
    }

    /**
     * Mirrors ProcessSdjyBuy but uses the sell view type and keeps the view in mJySellViewBase.
     * Both share the static popup, so opening one replaces the other's content.
     */
    public void ProcessSdjySell(Bundle jyData)
    {
        if (IsJyOnline())
        {
            LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

            mJySellViewBase = UIViewManage.CreateViewBase(mContext,1376845824,jyData);
            mJySellViewBase.SetTdxViewOemListener(new UIViewBase.tdxViewOemListener() {
                @Override
                public String onOemNotify(JSONObject jsonMsg) {
                    return ProcessOemNotify(jsonMsg);
                }
            });
            mJySellViewBase.setBundleData(jyData);
            mJySellViewBase.mViewType = 1376845824;
            mViewlayout.removeAllViews();
            mViewlayout.addView(mJySellViewBase.InitView(mHandler, mContext), LP_View);
            ShowJyView(mViewlayout, mPupHeight);
        }
    }

    public void ProcessXyMenuSell()
    {
        int nItemHeight = myApp.GetValueByVRate(60.0f);
        int nWidth = (int)(myApp.GetWidth() * 0.25);
        final ArrayList<TabInfo> menuTabInfoList = new ArrayList<>(0);
        menuTabInfoList.add(new TabInfo("卖担保品", "TM_MCWT"));
        menuTabInfoList.add(new TabInfo("融券卖出", "TM_RQMC"));

        ArrayList<String> theListMenuName = new ArrayList<>(0);
        for (int i = 0; i < menuTabInfoList.size(); i++)
        {
            theListMenuName.add(menuTabInfoList.get(i).mszName);
        }

        final tdxPopupWindow popupWindow = new tdxPopupWindow(mContext,nItemHeight,false);
        popupWindow.SetMenuNameList(theListMenuName);
        popupWindow.SetNodeName("XY");
        popupWindow.setWidth(nWidth);
        popupWindow.setHeight(theListMenuName.size() * nItemHeight + myApp.GetValueByVRate(3));
        // The x offset centres the menu over the second tab. With width 1080 and 5 tabs,
        // 1.5*1080/5 = 324, minus 270/2 gives 189. With 4 tabs it gives 405 - 135 = 270.
        popupWindow.showAtLocation(mlayout,Gravity.BOTTOM|Gravity.LEFT, (int)((1.5 * myApp.GetWidth() / mXyTabInfoList.size()) - (nWidth / 2)), mHeight);
        popupWindow.SetTdxListClickListener(new tdxPopupWindow.tdxListClickListener() {
            @Override
            public void onClick(View view) {
                Integer nPos = (Integer)view.getTag();
                if (nPos < menuTabInfoList.size())
                {
                    // As in the buy menu, the action string chooses between the rzrqflag bundle
                    // and the plain bundle, here with mmflag 1.
                    if(menuTabInfoList.get(nPos).mszAction.equals("TM_RQMC")){
                        ProcessSdjySell(GetRzrqJyBundle(1));
                    }
                    else if(menuTabInfoList.get(nPos).mszAction.equals("TM_MCWT")){
                        ProcessSdjySell(GetJyBundle(1));
                    }
                }
            }
            @Override
            public void onLabTextClick(int nNo, String szNodeName, String szMenuName) {

            }
        });
    }

    public void ShowPopView(View showView,int nPopHeight,int nOffsetHeight)
    {
        if (showView != null)
        {
            // The dismiss listener is attached on every show, so the toolbar that last showed
            // the shared window owns the callback. On dismiss it tells the owner the
            // entry view is hidden, and it calls ExitView on any open buy or sell view and drops
            // it.
            if (mPopupWindow == null)
            {
                // nPopHeight is used as the starting height only when the window is created. It is
                // focusable false, so the popup does not take input focus from the window.
                mPopupWindow = new PopupWindow(myApp.GetWidth(), nPopHeight);
                mPopupWindow.setFocusable(false);
            }
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    NotifyHideWtView();

                    if (mJyBuyViewBase != null)
                    {
                        mJyBuyViewBase.ExitView();
                        mJyBuyViewBase = null;
                    }
                    if (mJySellViewBase != null)
                    {
                        mJySellViewBase.ExitView();
                        mJySellViewBase = null;
                    }
                }
            });

            mPopupWindow.setHeight(nPopHeight);
            mPopupWindow.setContentView(showView);
            // Anchored to this toolbar's layout at the bottom centre. nOffsetHeight lifts it above
            // the screen bottom, and the owner is notified after the show.
            mPopupWindow.showAtLocation(mlayout, Gravity.BOTTOM, 0, nOffsetHeight);
            NotifyShowWtView();
        }
    }

    public void ShowJyView(View showView,int nHeight)
    {
        // Lifts the trade popup by the app's quick-trade keyboard height plus its extra height
        // value, so the view sits above both.
        ShowPopView(showView, nHeight, (myApp.GetQuickJyKeyboardHeight() + myApp.GetNotConsistentHeight()));
    }

    public void SetCurCode(String szCode, int nSetcode)
    {
        // A null code keeps the previous code. nSetcode is stored whatever its value.
        if (szCode != null)
        {
            mszCode = szCode;
        }
        mSetcode = nSetcode;
    }

    public void SetHeight(int nHeight)
    {
        mHeight = nHeight;
    }

    /**
     * The root layout returned here is also the anchor for every popup this class shows, so it
     * must be attached to a window before any show call.
     */
    public View GetShowView(){
        return (View)mlayout;
    }

    /**
     * Sent after each ShowPopView. The matching hide notify comes from the dismiss listener, so
     * the two come in pairs as long as the popup is dismissed.
     */
    protected void NotifyShowWtView(){
        if(mOwnerView != null){
            mOwnerView.SendNotify(1342177437,0,0,0);
        }
    }

    protected void NotifyHideWtView(){
        if(mOwnerView != null){
            mOwnerView.SendNotify(1342177439,0,0,0);
        }
    }

    /**
     * A null price is ignored. The price goes as the same notify to whichever of the buy and sell
     * views is open, and a view that is not open is skipped.
     */
    public void SetJyWtPrice(String strPrice)
    {
        if (strPrice != null)
        {
            if (mJyBuyViewBase != null)
            {
                mJyBuyViewBase.SendNotify(1342177438,strPrice,"",0);
            }
            if (mJySellViewBase != null)
            {
                mJySellViewBase.SendNotify(1342177438,strPrice,"",0);
            }
        }
    }

    /**
     * Toolbar tabs use the id constructor, which leaves mszAction null. Menu items use the action
     * constructor, which leaves mId at 0, the same value as ID_BUY.
     */
    public class TabInfo{
        public int mId;
        public String mszName;
        public String mszAction;

        public TabInfo(String szName,int nId){
            mszName = szName;
            mId = nId;
        }

        public TabInfo(String szName,String szAction){
            mszName = szName;
            mszAction = szAction;
        }
    }

    private class ToolbarTabAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            int nRet = 0;
            if(mCurHostType == 0){
                nRet = mPtTabInfoList.size();
            }
            else if(mCurHostType == 1){
                nRet = mXyTabInfoList.size();
            }
            return nRet;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Host type 1 gets its own drawable, and every other type, including 0, gets the gg_jy_pt
         * drawable.
         */
        public Drawable GetFlagDrawable(){

            Drawable theRetDrawable = null;
            if(mCurHostType == 0){
                theRetDrawable = myApp.GetResDrawable("gg_jy_pt");
            }
            else if(mCurHostType == 1){
                theRetDrawable = myApp.GetResDrawable("gg_jy_xy");
            }
            else{
                theRetDrawable = myApp.GetResDrawable("gg_jy_pt");
            }
            return theRetDrawable;
        }

        /**
         * The starting white value is always replaced. The tab at mSelectedNo gets the selected
         * colour and every other tab gets the normal colour, and at -1 no tab is highlighted.
         */
        public int GetTextColor(int position)
        {
            int nTextColor = 0xffffffff;

            if (mSelectedNo == position)
            {
                nTextColor = myApp.GetTdxColorSetV2().GetGGBtnBarColor("TextColor_Sel");
            }
            else
            {
                nTextColor = myApp.GetTdxColorSetV2().GetGGBtnBarColor("TxtColor");
            }
            return nTextColor;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ArrayList<TabInfo> tabInfoList = GetTabInfoList();
            LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(
                    (myApp.GetWidth() / mPtTabInfoList.size()),
                    mHeight);
            LinearLayout layout = new LinearLayout(mContext);
            layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGBtnBarColor("BackColor"));

            tdxTextView textView = new tdxTextView(mContext, 1);
            textView.setTextSize(myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetGGBtnBarFontInfo("Font")));
            textView.SetCommboxFlag(false);
            textView.setGravity(Gravity.CENTER);

            if(tabInfoList != null){
                if(tabInfoList.get(position).mId == ID_SWITCH){
                    textView.setBackgroundDrawable(GetFlagDrawable());

                    LinearLayout lySwitch = new LinearLayout(mContext);
                    // The switch button is 92 percent of the row height and 1.49 times as wide as
                    // it is tall. With mHeight 100 it is 92 high and 137 wide.
                    LinearLayout.LayoutParams LP_Switch = new LinearLayout.LayoutParams((int)(1.49 * (0.92 * mHeight))
                            ,(int)(0.92 * mHeight));
                    lySwitch.setGravity(Gravity.CENTER);
                    lySwitch.addView(textView,LP_Switch);

                    // The switch tab toggles the host through this touch listener and not through
                    // onItemClick. Returning false lets the touch go on to the list.
                    lySwitch.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            ProcessSwitch();
                            return false;
                        }
                    });
                    layout.removeAllViews();
                    layout.addView(lySwitch,LP_layout);
                    return layout;
                }
                textView.setText(tabInfoList.get(position).mszName);
                textView.setTextColor(GetTextColor(position));
            }
            layout.removeAllViews();
            layout.addView(textView,LP_layout);
            return layout;
        }
    }
}
