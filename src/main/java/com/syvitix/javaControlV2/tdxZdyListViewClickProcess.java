/*
 * Turns a tap on a configured list item into an action. onClickZdyListItem first runs processPreIf
 * to check the item's precondition tag, then fills a Bundle, either through the listener or
 * AddDefaultParam. It then branches on the item kind: it posts a view-switch Message to the app's
 * message observer, re-enters itself with another item it looked up, or hands off to
 * ProcessCommand. Results are reported through the RESULT_* constants. The static main-bar
 * function map is shared by all instances and is read only in the native-function branch.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxMsgZx.MsgServiceManager;

import java.util.HashMap;

public class tdxZdyListViewClickProcess {
    protected Context mContext;
    protected App myApp;
    //默认功能ID
    protected static HashMap<String, Integer> mMapMainBarFuncId = null;

    //<editor-fold desc="功能变量">
    public static final  int RESULT_NOPROECESS = 0;//不需要处理
    public static final  int RESULT_OK = 1;//已处理
    public static final  int RESULT_FAILED = -1;//处理失败

    /**
     * 处理条件预判断
     */
//<editor-fold desc="常用前置操作">
    public static final String PREIF_LOGIN = "#IFJyLogin#";//是否登录交易
    public static final String PREIF_PTJYLOGIN = "#IFPtJyLogin#";//平台是否登录交易
    public static final String PREIF_XYJYLOGIN = "#IFXyJyLogin#";//信用是否登录交易
    public static final String PREIF_YHTLOGIN = "#IFYhtLogin#";//是否登录一户通
    public static final String PREIF_CANUSEZNKF = "#IFCanUseZnkf#";//是否能使用智能客服(暂时无用)
    public static final String PREIF_CANUSEWDTG = "#IFCanUseWdtg#";//是否能使用委托提醒
//</editor-fold>
    //</editor-fold>

    /**
     * 构造函数
     */
    public tdxZdyListViewClickProcess(Context context) {
        mContext = context;
        // The application context must be an App; any other Application subclass makes this cast
        // throw ClassCastException.
        myApp = (App)context.getApplicationContext();
        // The static map is reassigned on every construction, so all instances use whichever
        // tdxFrameCfg map was current at the most recent construction.
        mMapMainBarFuncId = tdxFrameCfg.mMapMainBarFuncId;
    }

    //自定义数据列表被点击处理

    /**
     * 自定义列表项单击事件
     *
     * @param theItemInfo
     * @return RESULT_OK--已处理，RESULT_NOPROECESS--未处理，RESULT_FAILED--处理失败
     */
    public int onClickZdyListItem(tdxItemInfo theItemInfo){
        // Passing null makes the two-argument overload create a fresh, empty Bundle.
        return onClickZdyListItem(theItemInfo, null);
    }

    public int onClickZdyListItem(tdxItemInfo theItemInfo, Bundle theDefultData){
        // A null item is reported as not processed rather than failed, so callers can fall back to
        // their own handling.
        if( theItemInfo == null )
            return RESULT_NOPROECESS;
        //只有编辑框,只有文本框功能项
        if( theItemInfo.IsEditType() )
            return RESULT_OK;
        // Edit-only and note-only items count as handled but send no message and skip the
        // precondition check.
        if( theItemInfo.IsNoteType() )
            return RESULT_OK;
        //处理前置
        if( processPreIf(theItemInfo) > 0 )
            return RESULT_FAILED;

        // processPreIf returning >0 means it has already started login, lock or sign-in handling,
        // so the click above is reported as FAILED. The caller's Bundle is reused and mutated, and
        // the recursive calls below pass this same Bundle, so keys accumulate across hops.
        Bundle bundle = theDefultData;
        if( bundle == null){
            bundle = new Bundle();
        }
        // A registered listener replaces AddDefaultParam entirely; the default LoginStat parameter
        // is then not added.
        if( mGetPreParamListener != null){
            mGetPreParamListener.onGetPreParam(theItemInfo, bundle);
        }else{
            AddDefaultParam(theItemInfo, bundle);
        }

        //消息数据
        bundle.putString("webpage",
                theItemInfo.mstrRunTag);
        // The same what value is used for the login message in processPreIf; arg1 carries the
        // target view and arg2 the switch mode.
        Message msg = new Message();
        msg.what = 1342177281;

        // This stays 0 for a mutex-tab item whose ID is not "Trade", and the message is still sent
        // with arg1 = 0.
        int nViewId = 0;
        if (theItemInfo.IsZdyViewLayoutView()) {
            //自定义layout
            nViewId = 791412736;
            bundle.putString("tdxItemInfo",
                    theItemInfo.mstrID);

        } else if (theItemInfo.IsMutextTabView()) {
            //主页"交易"页处理
            if (theItemInfo.mstrID
                    .equals("Trade")) {
                // Worked cases: a result of "1" gives szJyID "Trade.Credit"; null, "", "0" or any
                // other value keeps "Trade.Stock".
                String szCurType = myApp
                        .QueryModuleInfo(
                                "query_curjytype",
                                "");
                String szHz = "Stock";// 股票
                if (szCurType == null || szCurType.isEmpty()
                        || szCurType.equals("0")) {
                } else if (szCurType.equals("1")) // 信用
                {
                    szHz = "Credit";// 信用
                }

                String szJyID = "Trade"
                        + "." + szHz;
                tdxItemInfo theJyItemInfo = myApp
                        .GetTdxFrameV3()
                        .FindTradeItemInfoByID(
                                szJyID);
                // A missing trade item is reported as handled, with no navigation.
                if (theJyItemInfo == null)
                    return RESULT_OK;


                //直接切换对应Tab视图
                return onClickZdyListItem(theJyItemInfo, bundle);
            }
        } else if (theItemInfo.IsZdyTool()) {
            //直接调用工具处理
            tdxItemInfo theToolItemInfo = myApp
                    .GetTdxFrameV3()
                    .FindTdxItemInfoByKey(
                            theItemInfo.mstrRunTag);
            // An unknown tool key also returns OK silently.
            if (theToolItemInfo == null)
                return RESULT_OK;
            if( theItemInfo.IsJyType()) {
                theToolItemInfo.SetJyFlag(true);
            }

            // The link lets the ZdyTabView branch, reached on recursion, read FirstItem and Funid
            // from this tool item. The looked-up item itself is modified, so the link and the Jy
            // flag persist on it after this call.
            theToolItemInfo.mParantItemInfo = theItemInfo;

            //以工具指向的功能项继续处理
            return onClickZdyListItem(theToolItemInfo, bundle);
        } else if (theItemInfo.IsZdyTabView()) {
            //自定义Tab
            if( !theItemInfo.IsJyTab() && !theItemInfo.IsJyType())
                nViewId = 791478272;
            else
                nViewId = 791937024;

            //获取父结点中需要传递给页面的参数
            tdxItemInfo theParantItemInfo = theItemInfo.mParantItemInfo;
            // Only a parent that is a tool contributes page parameters; other parents are ignored.
            if( theParantItemInfo != null )
            {
                if( theParantItemInfo.IsZdyTool() )//工具，则取Item
                {
                    String szNo = theParantItemInfo.getRunParamValue("FirstItem");
                    // With no FirstItem, the tool's position among its own parent's children is
                    // used. For example, a tool that is the third child gives "2", and a tool not
                    // found gives "0". If there is no grandparent or child list, the key is not
                    // set at all.
                    if( szNo == null || szNo.isEmpty()) {
                        if (theParantItemInfo.mParantItemInfo != null && theParantItemInfo.mParantItemInfo.mChildList != null) {
                            int nNo = theParantItemInfo.mParantItemInfo.mChildList.indexOf(theParantItemInfo);
                            if (nNo < 0)
                                nNo = 0;
                            bundle.putString("zdytabfirstno", nNo + "");
                        }
                    }else {
                        bundle.putString("zdytabfirstno", szNo);
                    }

                    // Funid is stored even when the lookup returns null.
                    String szFunid = theParantItemInfo.getRunParamValue("Funid");
                    bundle.putString("Funid", szFunid);

                }
            }
            bundle.putString("tdxItemInfo",
                    theItemInfo.mstrID);
        } else if (theItemInfo.IsZdyHqZonesView()) {
            //自定义指数分类
            nViewId = 791543808;
            bundle.putString("tdxItemInfo",
                    theItemInfo.mstrID);
        }else if( theItemInfo.IsFrameSecView()){
            //分区视图
            nViewId = 791609344;
            bundle.putString("tdxItemInfo",
            theItemInfo.mstrID);
        }  else if (theItemInfo.IsJyUrl()) {
            //交易URL
            nViewId = 537198592;
            bundle.putString("tdxItemInfo",
                    theItemInfo.mstrID);
        }
        else if( theItemInfo.IsCommand() ){
            return ProcessCommand(theItemInfo);
        }
        else {
            //自定义功能,直接调用本地功能处理
            if (theItemInfo.IsNativeFunc()) {
                // The native view ID comes from the shared map keyed by run tag. An unregistered
                // tag shows a toast and fails without sending a message.
                Integer theViewId = mMapMainBarFuncId.get(theItemInfo.mstrRunTag);
                if (theViewId == null) {
                    Toast.makeText(mContext,
                            "功能:" + theItemInfo.mstrTitle + "(" + theItemInfo.mstrID + ")未注册.",
                            Toast.LENGTH_SHORT).show();
                    return RESULT_FAILED;
                }
                nViewId = theViewId.intValue();
            } else
                nViewId = 791347200;
            bundle.putString("tdxItemInfo",
                    theItemInfo.mstrID);
        }

        // The switch mode is 4 for frame items and 2 otherwise; processPreIf applies the same
        // rule.
        msg.arg1 = nViewId;
        //切换视图
        if (theItemInfo.IsFrameItem()) {
            msg.arg2 = 4;
        } else{
            msg.arg2 = 2;
        }
        msg.setData(bundle);
        // Dispatch happens here for every branch that did not return early, after the Bundle is
        // attached.
        myApp.GetTdxMsgHandleObserver().NotifyActivityMsgHandle(msg);
        return RESULT_OK;
    }

    ////<editor-fold desc="处理默认参数">
    protected void AddDefaultParam(tdxItemInfo theItemInfo, Bundle theData){
        // The method is a no-op without a precondition parameter or target Bundle; only
        // "#UrlYhtLoginStat#" is acted on.
        if( theItemInfo == null|| theItemInfo.mstrPreParam == null  || theData == null){
            return;
        }
        //自动添加登录状态
        if( theItemInfo.mstrPreParam.equals("#UrlYhtLoginStat#")){
            // LoginStat=1 is written only when the push service exists and the message service
            // reports login OK; otherwise LoginStat=0.
            if( MsgServiceManager.mPushService == null || !myApp.GetMsgServiceManager().IsLoginOk() ){
                theData.putString("URLPARAM", "LoginStat=0");
            }else{
                theData.putString("URLPARAM", "LoginStat=1");
            }
        }
    }
    ////</editor-fold>

    ////<editor-fold desc="前置接口">
    /**
     * 执行前置操作
     * @param theItemInfo
     * @return 0--无需前置处理，>0--已处理前置，<0--参数无效
     */
    protected int processPreIf(tdxItemInfo theItemInfo){
        // A return of 0 lets the click proceed, >0 means this method already started follow-up
        // handling, and -1 is for a null item.
        if( theItemInfo == null)
            return -1;
        if( theItemInfo.mstrPreIf == null || theItemInfo.mstrPreIf.isEmpty())
            return 0;

        // The three trade-login tags share one path and differ only in the IsJyLogin argument: -1
        // for PREIF_LOGIN, 0 for platform and 1 for credit.
        if( theItemInfo.mstrPreIf.equals(PREIF_PTJYLOGIN) || theItemInfo.mstrPreIf.equals(PREIF_XYJYLOGIN) || theItemInfo.mstrPreIf.equals(PREIF_LOGIN)){
            boolean bLoginOk= true;
            if( theItemInfo.mstrPreIf.equals(PREIF_LOGIN) ){
                if( !myApp.IsJyLogin(-1) ){
                    bLoginOk = false;
                }
            }else if( theItemInfo.mstrPreIf.equals(PREIF_PTJYLOGIN) ){
                if( !myApp.IsJyLogin(0)){
                    bLoginOk = false;
                }
            }else if( theItemInfo.mstrPreIf.equals(PREIF_XYJYLOGIN)){
                if( !myApp.IsJyLogin(1)){
                    bLoginOk = false;
                }
            }
            // When not logged in, the trade login action gets the item ID for non-frame items and
            // yhxxdlfs=1 for the credit tag, then the method returns 1.
            if( !bLoginOk){
                Bundle data = new Bundle();
                Message msg = new Message();
                msg.what = 1342177281;
                msg.arg1 = 1342242816;

                if (theItemInfo.IsFrameItem()) {
                    msg.arg2 = 4;
                } else{
                    msg.arg2 = 2;
                    data.putString("tdxItemInfo",
                            theItemInfo.mstrID);
                }
                //信用登录
                if (theItemInfo.mstrPreIf
                        .equals(PREIF_XYJYLOGIN))
                    data.putInt("yhxxdlfs", 1);
                msg.setData(data);
                JyFuncManage jyManage = new JyFuncManage(mContext);

                jyManage.ProcessJyActionEx("TM_LOGINJY",data );
                return 1;
            }

            //判断是否交易锁定
            if( myApp.GetTdxProcessJy().IsTradeLock() )
            {
                // Even when logged in, a trade lock diverts the click to the unlock action and
                // blocks it.
                JyFuncManage jyManage = new JyFuncManage(mContext);
                jyManage.ProcessJyActionEx("TM_LOCKJY",null );
                return 1;
            }
            return 0;
        }else if( theItemInfo.mstrPreIf.equals(PREIF_CANUSEZNKF)){
            // This tag never blocks.
            return 0;
        }else if( theItemInfo.mstrPreIf.equals(PREIF_CANUSEWDTG) ){
            // The entrust-reminder tag passes only with a live push service and message-service
            // login. Otherwise it toasts, asks the app handler to open the GRZLYHTDL item, closes
            // an open sliding menu and blocks.
            if( MsgServiceManager.mPushService != null && myApp.GetMsgServiceManager().IsLoginOk()){
                return 0;
            }else{
                //未登录
                myApp.ToastTs("一户通未登录.");

                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("tdxItemInfo",
                        "GRZLYHTDL");

                msg.what = 1342177281;
                msg.arg1 = 1661140992;
                msg.arg2 = 2;
                data.putBoolean("SlidingMenuToggle", true);
                msg.setData(data);
                myApp.GetHandler().sendMessage(msg);

                if( myApp.GetSlidingMenu() != null && myApp.GetSlidingMenu().isMenuShowing())
                    myApp.GetSlidingMenu().toggle();

                return 1;
            }
        }else if( theItemInfo.mstrPreIf.equals(PREIF_YHTLOGIN) ){
            // Same check and same sign-in redirect as the entrust-reminder branch above.
            if( MsgServiceManager.mPushService != null && myApp.GetMsgServiceManager().IsLoginOk() ){
                return 0;
            }else{
                //未登录
                myApp.ToastTs("一户通未登录.");

                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("tdxItemInfo",
                        "GRZLYHTDL");

                msg.what = 1342177281;
                msg.arg1 = 1661140992;
                msg.arg2 = 2;
                data.putBoolean("SlidingMenuToggle", true);
                msg.setData(data);
                myApp.GetHandler().sendMessage(msg);

                if( myApp.GetSlidingMenu() != null && myApp.GetSlidingMenu().isMenuShowing())
                    myApp.GetSlidingMenu().toggle();

                return 1;
            }
        }
        // Unrecognized precondition tags never block the click.
        return 0;
    }
    ////</editor-fold>

    /**
     * 处理命令类功能项：清除缓存、锁定交易、开户
     *
     * @param theItemInfo
     * @return 处理结果
     */
    public int ProcessCommand(
            tdxItemInfo theItemInfo) {
        // A run tag that matches none of the three commands returns NOPROECESS.
        int nRet = RESULT_NOPROECESS;
        if( theItemInfo == null){
            return RESULT_FAILED;
        }
        if( theItemInfo.mstrRunTag.equals("QCHC") ){
            // The dialog is asynchronous, so FAILED is returned before the user answers. Only
            // button ID 1 shows the toast.
            myApp.GetRootView().tdxMessageBox(0, "提示", "确定清除缓存数据?",
                    "确定", "取消",  new UIDialogBase.tdxDialogClickListener() {
                        @Override
                        public void OnClickBtn(int nBtnId) {
                            if( nBtnId == 1 )
                                Toast.makeText(
                                        mContext,
                                        "缓存内容已经清空！",
                                        Toast.LENGTH_LONG).show();
                        }
                    });
            nRet = RESULT_FAILED;
        }else if( theItemInfo.mstrRunTag.equals("LockTrade") ){
            // LockTrade shows a toast chosen by the login state and always reports OK.
            if (!myApp.IsJyLogin(-1)) {
                Toast.makeText(mContext, "交易未登陆！",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, "交易已经锁定!",
                        Toast.LENGTH_LONG).show();
            }
            nRet = RESULT_OK;
            //处理自定义方案
        }
        else if(theItemInfo.mstrRunTag.equals("ZSKH")){
            //本地客户端原来调用方式
            if (myApp.GetQsCfgIntFrame("ZSKHFLAG",
                    0) == 1) {
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                try {
                    String className = myApp.GetQsCfgStringFrame("KHCLASSNAME", "");
                    if( className == null || className.length() < 1 ){
                        Toast.makeText(mContext, "开户无法跳转(类名未知)", Toast.LENGTH_SHORT).show();
                        // This literal equals RESULT_OK, so a missing class name is still reported
                        // as handled.
                        return 1;
                    }
                    Class c = Class.forName(className);
                    intent.setClass(mContext, c);
                    mContext.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    // A class name that cannot be loaded only prints the stack trace, and the
                    // method still returns RESULT_OK.
                    e.printStackTrace();
                }
            }
            else{
                // PACKAGENAME is read separately for the check and for the launch, together with
                // KHCLASSNAME, below.
                boolean bInstalled = myApp.isPkgInstalled(mContext, myApp.GetQsCfgStringFrame("PACKAGENAME", ""));
                if( bInstalled ){
                    Intent intent = new Intent();
                    // The external activity is started in a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName(myApp.GetQsCfgStringFrame("PACKAGENAME", ""),
                            myApp.GetQsCfgStringFrame("KHCLASSNAME", "") );
                    mContext.startActivity(intent);
                }
                else {
                    Toast.makeText(mContext, "未安装开户应用", Toast.LENGTH_SHORT).show();
                    // If the package is missing, URLNAME is opened with ACTION_VIEW after the
                    // toast.
                    Uri uri = Uri.parse(myApp.GetQsCfgStringFrame("URLNAME", ""));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                }
            }

            nRet = RESULT_OK;
        }

        return nRet;
    }

    //添加获取传递给WebView参数接口
    //<editor-fold desc="获取参数接口">
    /** 自由获取要传递给url的参数, 参数写法如："Stock_Code=600000&Stock_Name=上证指数" */
    public interface OnGetPreParamListener {
        /**
         * Implementations write into theData for the tapped item; "webpage" and the branch keys
         * are added after this call, so they overwrite any clashing keys.
         */
        public void onGetPreParam(tdxItemInfo theItemInfo, Bundle theData);
    }
    /** 自由获取要传递给url的参数 监听器*/
    protected OnGetPreParamListener mGetPreParamListener = null;
    /**
     * 设置自由获取要传递给url的参数
     * @param l
     */
    public void SetOnGetPreParamListener(OnGetPreParamListener l){
        // Passing null restores the AddDefaultParam behaviour on the next click.
        mGetPreParamListener = l;
    }

    //</editor-fold>
}
