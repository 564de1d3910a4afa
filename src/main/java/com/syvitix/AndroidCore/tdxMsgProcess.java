/*
 * Routes UI commands for the main activity through three entry points. onActivityMsgHandle
 * switches on Message.what to build and lay out main and sub views, set toolbars and orientation,
 * and open prompts. OnRootViewNotify turns root-view notifications, each an int id plus a tdxParam
 * list, into Handler messages or direct RootView calls. onProcessNotify does the same for JSON
 * notifications that views raise. The constructor takes the view manager, layout manager, Handler
 * and RootView from the App once, so all three paths share one current view and one layout. Many
 * notifications reach the screen only by posting an id that matches a case of onActivityMsgHandle,
 * so a change to a case's arguments must match every place that posts that id.
 */
package com.syvitix.AndroidCore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UIPadBottomBar;
import com.syvitix.toolbar.UIPhoneTopBar;
import com.syvitix.toolbar.UITopBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the core's message-listener interface; every field is filled in the constructor and
 * only read afterwards.
 */
public class tdxMsgProcess implements tdxOnMsgProcessImp.OnTdxMsgHandleListener
{
    /**
     * Comes from casting the application context, so the hosting application object must be an App
     * or construction fails with a ClassCastException.
     */
    private App          myApp = null;
    /**
     * Stays null when the constructor gets a non-Activity context, yet the message cases that call
     * setContentView, setRequestedOrientation or finish dereference it, so this object must be
     * built with an Activity.
     */
    private Activity     mActivity = null;

    /**
     * Supplies mCurView, mSubView and the top and bottom bars that most message cases read
     * directly.
     */
    protected UIViewManage     mUIViewManage = null;
    protected UILayoutManage   mUILayoutManage = null;

    //全局消息处理
    public Handler             mHandler = null;

    /**
     * Passed to CreateUIView when a main view is opened and to each JyFuncManage; the sub-view
     * case uses mActivity instead.
     */
    private Context            mContext;
    /**
     * Receives the JSON listener at construction and serves as the target for dialogs and
     * notifications raised from OnRootViewNotify.
     */
    private RootView           mRootView = null;

    /**
     * Needs a Context whose application is an App; after this runs, JSON notifications from the
     * root view are answered by onProcessNotify.
     */
    public  tdxMsgProcess(Context c)
    {
        mContext = c;

        myApp    = (App)c.getApplicationContext();
        if(c instanceof Activity)
            mActivity = (Activity)c;

        // The managers, the Handler and the RootView are fetched once here, so later App-side
        // replacements are not seen by this instance.
        mUIViewManage   = myApp.GetViewManage();
        mUILayoutManage = myApp.GetUILayoutManage();

        mHandler = myApp.GetHandler();
        mRootView = myApp.GetRootView();

        // Hooks the root view's JSON notifications to onProcessNotify and hands back its string
        // result; each main view opened by message 1342177281 gets the same hook.
        mRootView.SetTdxViewOemListener(new UIViewBase.tdxViewOemListener() {
            @Override
            public String onOemNotify(JSONObject msgObj) {
                return onProcessNotify(msgObj);
            }
        });
    }

    /**
     * Reads what, arg1, arg2, obj and the data bundle of a Handler message and does the matching
     * UI step. It returns 1 from most cases, and 0 for unknown ids, for a failed view creation and
     * for the cases that leave the switch with break.
     */
    @Override
    public int onActivityMsgHandle(Message msg)
    {
        switch (msg.what)
        {
            // Opens a main view: arg1 is the view type and arg2 the mode given to CreateUIView,
            // and the message bundle rides along to the new view.
            case 1342177281:
                {
                    if(myApp.IsPhoneStyle())
                    {
                    }

                    // When the requested type is 587202560 and the current view already has it, no
                    // view is built: the bundle's hqmode goes to the current view and break ends
                    // the case, so the method returns 0. With no bundle the mode is 1, but a
                    // bundle lacking the key gives Bundle.getInt's default of 0.
                    if((msg.arg1 == 587202560)&&(mUIViewManage.mCurView.mViewType == 587202560))
                    {
                        int nHqMode = 1;
                        Bundle data = msg.getData();
                        if(data!=null)
                            nHqMode = data.getInt("hqmode");
                        mUIViewManage.mCurView.SendNotify(587202560,nHqMode,0,0);
                        break;
                    }

                    Bundle data = msg.getData();

                    // A null from CreateUIView (a view type with no class) aborts with 0 before any
                    // layout change, so the screen stays on the previous view; the trade entries' open
                    // flag goes back on and the user is told, as for an entry with no function.
                    UIViewBase testview = mUIViewManage.CreateUIView(mContext,msg.arg1,msg.arg2,data);
                    if(testview==null)
                    {
                        JyFuncManage.ResetOpenJyFlag();
                        mHandler.sendEmptyMessage(1342177370);
                        return 0;
                    }
                    if(data!=null)
                        testview.setBundleData(data);

                    // These follow-ups are posted, so they run after this case ends: type
                    // 587202560 also queues sub view 551550976 in mode 5 through the 1342177317
                    // case, and type 552599552 flips the main-view state and queues 1342177334 so
                    // the top bar is re-typed.
                    if (msg.arg1 == 587202560)
                    {
                        Message msg2 = new Message();
                        msg2.what = 1342177317;
                        msg2.arg1 = 551550976;
                        msg2.arg2 = 5;
                        mHandler.sendMessage(msg2);
                    }
                    else if (msg.arg1 == 552599552)
                    {
                        mUILayoutManage.ChgMainViewStat(true);

                        Message msg1 = new Message();
                        msg1.what = 1342177334;
                        mHandler.sendMessage(msg1);
                    }

                    // The bar type is set before the main layout is reattached, then the view is
                    // initialised with the Handler and Activity, added to the main area, given its
                    // bars and activated; the back case in 1342177300 repeats this order for the
                    // view it returns to.
                    myApp.GetTdxAndroidCore().SetBarType(msg.arg1);
                    mActivity.setContentView(mUILayoutManage.GetMainLayout());
                    testview.InitView(mHandler,mActivity);

                    mUILayoutManage.AddMainView(testview);
                    UIViewManage.CreateBarByViewBase(mContext,testview);
                    testview.tdxActivity();

                    // The listener is attached last, so JSON notifications from this view reach
                    // onProcessNotify only after it is laid out and activated.
                    testview.SetTdxViewOemListener(new UIViewBase.tdxViewOemListener() {
                        @Override
                        public String onOemNotify(JSONObject msgObj) {
                            return onProcessNotify(msgObj);
                        }
                    });
                }
                return 1;
            // Hands the whole message to the view manager, which interprets arg1, arg2 and the
            // data itself.
            case 1342177283:
                {
                    mUIViewManage.OnViewNotify(msg);
                }
                return 1;
            // Startup sequence: loads the default layout, then queues the first main view in mode
            // 2 through the 1342177281 case instead of building it inline.
            case 1342177285:
                {
                    mUILayoutManage.LoadDefaultLayout();

                    int nFirstViewId;
                    // Pad style loads the default layout a second time, asks for the first view id
                    // without a bundle, and also queues sub view 551550976 in mode 5, the same sub
                    // view that opening type 587202560 adds.
                    if (myApp.IsPadStyle())
                    {
                        mUILayoutManage.LoadDefaultLayout();

                        Message mymsg = new Message();
                        mymsg.what = 1342177281;
                        mymsg.arg1 = mUIViewManage.GetFirstViewId(null);
                        mymsg.arg2 = 2;
                        mHandler.sendMessage(mymsg);

                        mymsg = new Message();
                        mymsg.what = 1342177317;
                        mymsg.arg1 = 551550976;
                        mymsg.arg2 = 5;
                        mHandler.sendMessage(mymsg);
                    }
                    else
                    {
                        // Phone style hands GetFirstViewId a fresh bundle and forwards that bundle
                        // with the open message, so whatever it fills in reaches the first view
                        // through setBundleData.
                        Bundle data = new Bundle();
                        nFirstViewId = mUIViewManage.GetFirstViewId(data);

                        Message mymsg = new Message();
                        mymsg.what = 1342177281;
                        mymsg.arg1 = nFirstViewId;
                        mymsg.arg2 = 2;
                        mymsg.setData(data);
                        mHandler.sendMessage(mymsg);
                    }

                    //发送风险警示信息
                    if(myApp.GetQsCfgIntFrame("JYCSVER",0) == 1)
                    {
                        // A fixed notice shown in a message box only when the JYCSVER config value
                        // is 1; with the default of 0 nothing is shown, and no values are inserted
                        // into the text.
                        String strCont="重大风险紧急警示提示\r\n"+
                                "尊敬的投资者：\r\n"+
                                "    欣泰电气（现名称“*欣泰”，代码“300372”）因欺诈发行及信息披露违法违规受到中国证监会行政处罚，现该股进入退市程序，风险较大。根据《创业板上市规则》，欣泰电气欺诈发行暂停上市后不能恢复上市，且创业板没有重新上市的制度安排，提醒投资者密切关注该股投资风险。"+
                                "为了防止误操作情况发生，保护投资者合法权益，如投资者需要买入该股票，请及时联系您开户营业部或示例券商客户服务热线400-000-0000进行咨询。\r\n"+
                                "    示例券商郑重提示投资者：投资有风险，入市需谨慎！\r\n"+
                                "\t\t\t\t\t示例券商股份有限公司\r\n"+
                                "\t\t\t\t\t2016年7月13日";
                        mRootView.tdxMessageBox(strCont);
                    }
                }
                return 1;
            case 1342177286:
                {
                    // arg1 is the toolbar type; the layout is reattached only when a top bar
                    // exists, so without one the message changes nothing.
                    UITopBar topbar = mUIViewManage.GetTopBar();
                    if(topbar!=null)
                    {
                        topbar.SetToolbarType(msg.arg1,mUILayoutManage.GetLayoutStyle());
                        mActivity.setContentView(mUILayoutManage.GetMainLayout());
                    }
                }
                return 1;
            case 1342177293:
                {
                    // arg1 0 sets the one-time pmd hide and arg1 1 resets it; any other value
                    // changes no flag but still reattaches the main layout.
                    if(msg.arg1 == 0)
                        mUILayoutManage.SetHidePmdOneTime();
                    else if(msg.arg1 == 1)
                        mUILayoutManage.ResetHidePmdOneTime();
                    mActivity.setContentView(mUILayoutManage.GetMainLayout());
                }
                return 1;
            case 1342177294:
            {
                // Passes an empty tdxParam under the same id to the bottom bar, and does nothing
                // when there is no bottom bar.
                tdxParam param = new tdxParam();
                UIBottomBar BottomBar = mUIViewManage.GetBottomBar();
                if (BottomBar != null) {
                    BottomBar.onNotify(1342177294, param, 0);
                }
            }
            return 1;
            case 1342177295:
            case 1342177296:
                {
                    // obj must be a UIViewBase or null, since the cast throws for any other type.
                    // Message.getData never returns null, so a missing "text" key yields a null
                    // string and nothing is sent. msg.what is forwarded so the view can tell the
                    // two ids apart.
                    UIViewBase aView = (UIViewBase)msg.obj;
                    String strData = msg.getData().getString("text");

                    if((aView!=null)&&(strData!=null))
                        aView.SendNotify(msg.what,msg.arg1,strData,0);
                }
                return 1;
            case 1342177300:
                {
                    // On pad, leaving view type 552599552 first collapses the main-view state and
                    // queues a top-bar refresh, before any other back handling.
                    if((mUIViewManage.mCurView.mViewType == 552599552)&&(myApp.IsPadStyle()))
                    {
                        mUILayoutManage.ChgMainViewStat(false);

                        Message msg1 = new Message();
                        msg1.what = 1342177334;
                        mHandler.sendMessage(msg1);
                    }

                    // On phone the current view gets key code 4, the back key, first; if its
                    // onKeyDown returns true it consumed the back press and nothing else happens.
                    if((mUIViewManage.mCurView != null)&&(myApp.IsPhoneStyle())&&(mUIViewManage.mCurView.onKeyDown(4, null)))
                        return 1;

                    // mCurView is read again after GetBackUIView returns, so the view reattached
                    // below is whatever is current after that call. Only a result of 3, with a
                    // current view that has a show view, rebuilds the screen.
                    int nBackType = mUIViewManage.GetBackUIView();
                    if((nBackType == 3)&&(mUIViewManage.mCurView != null)&&(mUIViewManage.mCurView.GetShowView() != null))
                    {
                        // Rebuilds the screen as a fresh open does, but also moves bottom-bar
                        // focus to the view's type and calls tdxReActivity after tdxActivity,
                        // since this view was already active once.
                        myApp.GetTdxAndroidCore().SetBarType(mUIViewManage.mCurView.mViewType);

                        mActivity.setContentView(mUILayoutManage.GetMainLayout());
                        mUILayoutManage.AddMainView(mUIViewManage.mCurView);

                        UIViewManage.CreateBarByViewBase(mContext,mUIViewManage.mCurView);
                        mUIViewManage.GetBottomBar().SetFoucsBtn(mUIViewManage.mCurView.mViewType);

                        mUIViewManage.mCurView.tdxActivity();
                        mUIViewManage.mCurView.tdxReActivity();
                    }
                }
                return 1;
            case 1342177303:
                {
                    // Posted by OnRootViewNotify for id 268464136 with keys "txt" and "int"; only
                    // a non-null text with an existing top bar changes the toolbar text and
                    // reattaches the layout.
                    String szTxt = msg.getData().getString("txt");
                    msg.getData().getInt("int");
                    if(szTxt!=null)
                    {
                        UITopBar topbar = mUIViewManage.GetTopBar();
                        if(topbar!=null)
                        {
                            topbar.SetToolBarText(szTxt);
                            mActivity.setContentView(mUILayoutManage.GetMainLayout());
                        }
                    }
                }
                return 1;
            case 1342177309:
                {
                    // Leaves the trade section through the root view. arg1 1 with arg2 0 then
                    // queues 1342177345 to click the SY bottom button. The 1342177297 notification
                    // posts exactly this, because arg2 of a new Message starts at 0.
                    myApp.GetRootView().ExitJy();
                    if((msg.arg1 == 1)&&(msg.arg2 == 0))
                        mHandler.sendEmptyMessage(1342177345);
                }
                return 1;
            case 1342177317:
                {
                    UIViewBase aView; 
        
                    // Builds a sub view in mode 5 from the Activity. A null result returns 0 with
                    // no prompt, unlike the main-view case, which resets trade flags and reports
                    // the missing function.
                    aView = mUIViewManage.CreateUIView(mActivity,msg.arg1,5);
                    if(aView==null)
                        return 0;
                    // Only view type 1342439424 receives the message bundle; other sub views are
                    // built without it.
                    if(msg.arg1 == 1342439424)
                       aView.setBundleData(msg.getData());
                    // The View returned by InitView, not the UIViewBase, is what the layout
                    // manager places in the sub area.
                    View layoutView = aView.InitView(mHandler,mActivity);
                    mUILayoutManage.AddSubView(layoutView);
                    
                    UIViewManage.CreateBarByViewBase(mContext,aView);
                    aView.tdxActivity();
                }
                return 1;
            case 1342177318:
                {
                    // Switches to the temporary full-size main view; view states and toolbar are
                    // left as they are.
                    mUILayoutManage.SetTmpFullMainView();
                }
                return 1;
            case 1342177319:
                {
                    // Restores the split layout, puts both views back into normal state, and
                    // re-types the toolbar from the main view's id.
                    mUILayoutManage.SetRestoreView();
                    mUIViewManage.mCurView.OnNormalState();
                    if(mUIViewManage.mSubView!=null)
                        mUIViewManage.mSubView.OnNormalState();

                    int nViewType = mUIViewManage.mCurView.GetViewID();
                    mUIViewManage.GetTopBar().SetToolbarType(nViewType, mUILayoutManage.GetLayoutStyle());
                }
                return 1;
            case 1342177320:
                {
                    // Gives the whole area to the sub view: the main view goes to min state, the
                    // sub view to max, and the toolbar follows the sub view's id from GetSubView.
                    mUILayoutManage.SetFullSubView();
                    mUIViewManage.mCurView.OnMinState();
                    if(mUIViewManage.mSubView!=null)
                        mUIViewManage.mSubView.OnMaxState();

                    int nViewType = mUIViewManage.GetSubView().GetViewID();
                    mUIViewManage.GetTopBar().SetToolbarType(nViewType, mUILayoutManage.GetLayoutStyle());
                }
                return 1;
            case 1342177321:
                {
                    // Mirror of the full-sub case: main view to max, sub view to min, toolbar from
                    // the main view's id.
                    mUILayoutManage.SetFullMainView();
                    mUIViewManage.mCurView.OnMaxState();
                    if(mUIViewManage.mSubView!=null)
                        mUIViewManage.mSubView.OnMinState();

                    int nViewType = mUIViewManage.mCurView.GetViewID();
                    mUIViewManage.GetTopBar().SetToolbarType(nViewType, mUILayoutManage.GetLayoutStyle());
                }
                return 1;
            case 1342177322:
                {
                    UIBottomBar bottomBar = mUIViewManage.GetBottomBar();
                    if(bottomBar != null)
                    {
                        // Posted by OnRootViewNotify for id 8196: arg1 is the parsed number and
                        // "ZSINFO" the text, passed to the bottom bar even when the key is missing
                        // and the text is null.
                        String szInfo = msg.getData().getString("ZSINFO");
                        bottomBar.SetZsInfo(szInfo,msg.arg1);
                    }
                }
                return 1;
            case 1342177325:
                {
                    // Forwarded to the current view only when its type is 552599552; for any other
                    // view the message is dropped, though 1 is still returned.
                    if(mUIViewManage.mCurView.mViewType == 552599552)
                        mUIViewManage.mCurView.SendNotify(1342177325,msg.arg1,0,0);
                }
                return 1;
            case 1342177326:
                {
                    // arg1 is the button action and "titlebtn" its text; the 8197 notification
                    // posts action 2 with the root view's string info 4097, which may be null.
                    int nAction = msg.arg1;
                    String szText = msg.getData().getString("titlebtn");
                    mUIViewManage.GetTopBar().SetTitleBtnInfo(szText,nAction);
                }
                return 1;
            case 1342177327:
                {
                    // arg1 10 forces portrait and 11 landscape; the root-view notification
                    // 268464154 sends only these two values.
                    if(msg.arg1 == 10)
                    {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mUIViewManage.GetTopBar().SetTopBarPortrait();
                        mUILayoutManage.SetLayoutOrient(10);
                    }
                    else if(msg.arg1 == 11)
                    {
                        // Landscape sets the layout orientation to 11 before re-typing the
                        // toolbar, because SetToolbarType reads the layout style that this change
                        // may alter.
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mUILayoutManage.SetLayoutOrient(11);
                        int nViewType = mUIViewManage.mCurView.GetViewID();
                        mUIViewManage.GetTopBar().SetToolbarType(nViewType, mUILayoutManage.GetLayoutStyle());
                    }
                    else if(mActivity.getResources().getConfiguration().orientation != 1)
                    {
                        // Any other arg1 toggles: a configuration orientation other than 1
                        // (portrait) switches to portrait, and portrait switches to landscape. For
                        // example arg1 0 while in landscape (orientation 2) ends in portrait.
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mUIViewManage.GetTopBar().SetTopBarPortrait();
                        mUILayoutManage.SetLayoutOrient(10);
                    }
                    else
                    {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mUILayoutManage.SetLayoutOrient(11);
                        int nViewType = mUIViewManage.mCurView.GetViewID();
                        mUIViewManage.GetTopBar().SetToolbarType(nViewType, mUILayoutManage.GetLayoutStyle());
                    }
                }
                return 1;
            case 1342177328:
                {
                    // arg1 goes out as a decimal string in slot 0 of a tdxParam, so 25 becomes
                    // "25" for root-view notification 8198.
                    tdxParam param = new tdxParam();
                    param.setTdxParam(0,0,String.valueOf(msg.arg1));

                    myApp.GetRootView().OnViewNotify(8198,param);
                }
                return 1;
            case 1342177329:
                {
                    // 5120 is also a dialog id that OnRootViewNotify's 268464133 case opens as a
                    // non-cancelable dialog titled for picking the quote host.
                    myApp.GetRootView().SendNotify(268464133,5120,0,0);
                }
                return 1;
            case 1342177330:
                // Posted by OnRootViewNotify for id 8201; closes the hosting Activity.
                mActivity.finish();
                return 1;
            case 1342177332:
                {
                    // 5376 is the disclaimer dialog id in OnRootViewNotify's 268464133 case,
                    // opened with agree and disagree buttons and made non-cancelable.
                    myApp.GetRootView().SendNotify(268464133,5376,0,0);
                }
                return 1;
            case 1342177333:
                {
                    // Switches the sub-view state in the layout manager; the toolbar is not
                    // refreshed here.
                    mUILayoutManage.ChgSubViewStat();
                }
                return 1;
            case 1342177334:
               {
                   // The toolbar follows the main view unless the layout style is 3, in which case
                   // the sub view's id decides the toolbar type.
                   int nViewType = mUIViewManage.mCurView.GetViewID();

                   if(mUILayoutManage.GetLayoutStyle()==3)
                       nViewType = mUIViewManage.GetSubView().GetViewID();

                   mUIViewManage.GetTopBar().SetToolbarType(nViewType,mUILayoutManage.GetLayoutStyle());
               }
                return 1;
            case 1342177335:
                {
                    // Clears the bottom bar's focused button; the next case restores the last one.
                    mUIViewManage.GetBottomBar().UnSetBtnFoucs();
                }
                return 1;
            case 1342177336:
                {
                    mUIViewManage.GetBottomBar().SetLastFoucsBtnSel();
                }
                return 1;
            case 1342177344:
                {
                    // Only a pad bottom bar has the dialog to hide; phone bottom bars ignore this
                    // message.
                    UIBottomBar aBar = mUIViewManage.GetBottomBar();
                    if(aBar instanceof UIPadBottomBar)
                    {
                        ((UIPadBottomBar)aBar).HideXtDlg();
                    }

                }
                return 1;
            case 1342177345:
                {
                    // Shows the SY page by clicking that bottom-bar button; reached from the
                    // exit-trade case, from root-view id 268484622 and from id 268464150 when it
                    // carries this number.
                    UIBottomBar BottomBar = mUIViewManage.GetBottomBar();
                    if(BottomBar != null)
                    {
                        BottomBar.OnClickBtn("SY");
                    }
                }
                return 1;
            case 1342177346:
                // Network prompt with dialog id 5632, saying no usable network was found and
                // asking the user to set one up, with a single confirm button.
                myApp.GetRootView().OpenDialog(5632,"提示1","未检查到可用网络，请您先设置好网络！","确定",null,null);
                return 1;
            case 1342177351:
                {
                    UIBottomBar aBar = mUIViewManage.GetBottomBar();
                    if(aBar instanceof UIPadBottomBar)
                    {
                        ((UIPadBottomBar)aBar).HideXtDlgNoBack();
                    }
                }
                return 1;
            case 1342177352:
            {
                // Same empty-param forward to the bottom bar as 1342177294, under this id.
                tdxParam param = new tdxParam();
                UIBottomBar BottomBar = mUIViewManage.GetBottomBar();
                if (BottomBar != null) {
                    BottomBar.onNotify(1342177352, param, 0);
                }
            }
            return 1;
            case 1342177360:
                {
                    // Only a phone top bar takes a top-bar type; any other top bar ignores arg1.
                    UITopBar aTopBar = mUIViewManage.GetTopBar();
                    if(aTopBar instanceof UIPhoneTopBar)
                    {
                        ((UIPhoneTopBar)aTopBar).SetTopBarType(msg.arg1);
                    }
                }
                return 1;
            case 1342177361:
                {
                    // Sets the toolbar text from "topbartxt" without reattaching the main layout,
                    // unlike 1342177303.
                    String szTxt = msg.getData().getString("topbartxt");
                    UITopBar aTopBar = mUIViewManage.GetTopBar();
                    if(szTxt!=null)
                        aTopBar.SetToolBarText(szTxt);
                }
                return 1;
            case 1342177370:
                // Posted when a main view cannot be created; tells the user the function has not
                // been added yet, with only a cancel button.
                myApp.GetRootView().OpenDialog(0,"提示","尚未添加功能",null,"取消",null);
                return 1;
            case 1342177376:
                {
                    // Posted by root-view id 268464156; asks the current view's show view to
                    // redraw.
                    if(mUIViewManage.mCurView!=null)
                        mUIViewManage.mCurView.GetShowView().invalidate();
                }
                return 1;
            case 1342177395:
            {
                if(mUIViewManage.mCurView!=null)
                {
                    // arg1 travels as a decimal string in slot 0 of a tdxParam to the current
                    // view's onNotify under the same id.
                    tdxParam param = new tdxParam();
                    param.setTdxParam(0,0,""+msg.arg1);

                    mUIViewManage.mCurView.onNotify(1342177395, param, 0);
                }
            }
            return 1;
            case 1342177396:
                {
                    // These two forwards end with break instead of return 1, so the method reports
                    // 0 even when the current view was notified.
                    if(mUIViewManage.mCurView!=null)
                        mUIViewManage.mCurView.SendNotify(1342177396,0,0,0);
                }
                break;
            case 1342177399:
            {
                if(mUIViewManage.mCurView!=null)
                    mUIViewManage.mCurView.SendNotify(1342177399,0,0,0);
            }
            break;
            case 1342177403:
                {
                    // Hands trade-entry data to the current view. With frame V3 the bundle goes to
                    // any current view and no view is opened; without it only a view of type
                    // 1361051648 takes it.
                    Bundle data = msg.getData();
                    Message msg2 = new Message();
                    UIViewBase aCurView = mUIViewManage.mCurView;

                    if(myApp.IsUseFrameV3() == true)
                    {
                        if(aCurView!=null)
                            aCurView.SetWtData(data);
                        break;
                    }

                    if((aCurView!=null)&&(aCurView.mViewType == 1361051648))
                    {
                        aCurView.SetWtData(data);
                    }
                    else
                    {
                        // Otherwise view type 1361051648 is opened in mode 2 through the
                        // 1342177281 case with this bundle, which that case attaches with
                        // setBundleData. For example root-view id 268464149 with mmflag 0 arrives
                        // here while a quote view is current and opens that view prefilled.
                        msg2.what = 1342177281;
                        msg2.arg1 = 1361051648;
                        msg2.arg2 = 2;
                        msg2.setData(data);
                        mHandler.sendMessage(msg2);
                    }
                }
                break;
            case 1342177415:
            {
                // Same choice as 1342177403 but through SetXychData and with no frame-V3 branch,
                // so a non-matching current view always leads to opening type 1361051648.
                Bundle data = msg.getData();
                Message msg2 = new Message();
                UIViewBase aCurView = mUIViewManage.mCurView;
                if((aCurView!=null)&&(aCurView.mViewType == 1361051648))
                {
                    aCurView.SetXychData(data);
                }
                else
                {
                    msg2.what = 1342177281;
                    msg2.arg1 = 1361051648;
                    msg2.arg2 = 2;
                    msg2.setData(data);
                    mHandler.sendMessage(msg2);
                }
            }
            break;
            case 1342177431:
            {
                // Gives the bundle to whatever view is current, with no type check and no fallback
                // open.
                Bundle data = msg.getData();
                Message msg2 = new Message();
                UIViewBase aCurView = mUIViewManage.mCurView;
                if (aCurView != null) {
                    aCurView.SetXychData(data);
                }
            }
            break;
            case 1342181502:
                {
                    // Forwards what, arg1 and arg2 unchanged to the current view, if there is one.
                    if(mUIViewManage.mCurView!=null)
                        mUIViewManage.mCurView.SendNotify(msg.what,msg.arg1,msg.arg2,0);
                }
                return 1;
        }

        return 0;
    }

    /**
     * Called for root-view id 268484641. It ticks the lock timer first so the comparison below
     * sees the updated times. It locks only when the auto-lock time is below the lock time and
     * trading is not locked already. Once locked, later calls skip the check until the lock flag
     * is cleared elsewhere.
     */
    public void ProcessLockJy()
    {
        myApp.GetTdxProcessJy().LockJyTimeOnTimer();

        if((myApp.GetTdxProcessJy().GetOutoLockJyTime()<myApp.GetTdxProcessJy().GetLockJyTime())&&(!myApp.GetTdxProcessJy().IsTradeLock()))
        {
            //提示交易锁定 并回到行情
            if(myApp.IsJyLogin(-1))
            {
                myApp.ToastTs("交易已锁定");
                myApp.GetTdxProcessJy().SetTradeLock(true);

                UIBottomBar BottomBar = mUIViewManage.GetBottomBar();
                if(BottomBar != null)
                {
                    BottomBar.OnClickBtn("SY");
                }
            }
        }
    }

    /**
     * Returns null for every view type, so this listener never supplies its own view and creation
     * falls to the view manager.
     */
    @Override
    public UIViewBase onPreCreateView(Context aContext,int nViewType,Bundle data)
    {
        return null;
    }

    /**
     * Maps a root-view notification id and its tdxParam to work. Most cases check the parameter
     * count and types before reading, where type 0 slots are parsed as ints and type 3 slots read
     * as text. A type 0 slot that is not numeric throws NumberFormatException out of here. Every
     * case ends in break, so the method returns 0 whenever it returns.
     */
    @Override
    public  int OnRootViewNotify(int nMsgID, tdxParam param,int nCtrlPtr) {
        switch(nMsgID)
        {
            case 8196:
                {
                    // Expects an int count and a text: posts 1342177322 so the bottom bar shows
                    // the text, e.g. params "3" and a text give arg1 3 with that text under
                    // ZSINFO.
                    if((param.getParamNum()==2)&&(param.getParamTypeByNo(0)==0)&&(param.getParamTypeByNo(1)==3))
                    {
                        int nNum = Integer.parseInt(param.getParamByNo(0));
                        String szZsInfo = param.getParamByNo(1);

                        Message msg = new Message();
                        msg.what = 1342177322;
                        msg.arg1 = nNum;
                        Bundle aBundle = new Bundle();
                        aBundle.putString("ZSINFO", szZsInfo);
                        msg.setData(aBundle);
                        mHandler.sendMessage(msg);
                    }
                }
                break;
            case 8197:
                {
                    // Posts a title-button update with action 2; the text is the root view's
                    // string info 4097, so a null result also puts null under "titlebtn".
                    Message msg = new Message();
                    msg.what = 1342177326;
                    msg.arg1 = 2;
                    Bundle data = new Bundle();
                    String szDomain = myApp.GetRootView().GetViewStringInfo(4097);
                    if(szDomain!=null)
                        data.putString("titlebtn", szDomain);
                    else
                        data.putString("titlebtn", null);
                    msg.setData(data);
                    mHandler.sendMessage(msg);
                }
                break;
            case 8201:
                {
                    // Closing goes through the Handler instead of calling finish here, so the
                    // Activity ends on the message queue's turn.
                    Message mymsg = new Message();
                    mymsg.what = 1342177330;
                    mHandler.sendMessage(mymsg);
                }
                break;
            case 8206:
                // Opens the root view's exit-confirmation dialog directly.
                mRootView.OpenAskExitDlg();
                break;
            case 8231:
                {
                    // The second parameter is placed after "khh=" in the address of a web dialog
                    // with id 7424; the first parameter is not read.
                    String szBase64Khh = param.getParamByNo(1);
                    myApp.GetRootView().OpenWebViewDialog(7424,"L2权限开通","https://business.broker.example/app/pages/level2/regshow.html?khh="+szBase64Khh+"&imei=0000000000");
                }
                break;
            case 268464129:
                {
                    // Needs a text in slot 1; posts 1342177287 carrying it under "txt".
                    if((param.getParamNum()==2)&&(param.getParamTypeByNo(1)==3))
                    {
                        String szTxt=param.getParamByNo(1);
                        if(szTxt!=null)
                        {
                            Message msg = new Message();
                            msg.what = 1342177287;
                            Bundle bundle = new Bundle();
                            bundle.putString("txt", szTxt);
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    }
                }
                break;
            case 268464130:
            case 268464131:
            case 268464132:
            case 268464134:
                {
                    // Both slots must be ints. On phone they become the view type and mode of a
                    // main view. Other styles open the first as a sub view in mode 5 and drop the
                    // second, e.g. "620756992","2" on pad opens that sub view in mode 5.
                    if((param.getParamNum()==2)&&(param.getParamTypeByNo(0)==0)&&(param.getParamTypeByNo(1)==0))
                    {
                        Message msg = new Message();
                        if(myApp.IsPhoneStyle())
                        {
                            msg.what = 1342177281;
                            msg.arg1 = Integer.parseInt(param.getParamByNo(0));
                            msg.arg2 = Integer.parseInt(param.getParamByNo(1));
                        }
                        else
                        {
                            msg.what = 1342177317;
                            msg.arg1 = Integer.parseInt(param.getParamByNo(0));
                            msg.arg2 = 5;
                        }
                                
                        mHandler.sendMessage(msg);
                    }
                }
                break;
            case 268464133:
                {
                    if((param.getParamNum()==2)&&(param.getParamTypeByNo(0)==0)&&(param.getParamTypeByNo(1)==0))
                    {
                        // msg only carries the two parsed ints and is not posted; this case opens
                        // the dialog named by the first parameter directly.
                        Message msg = new Message();
                        msg.what = 1342177282;
                        msg.arg1 = Integer.parseInt(param.getParamByNo(0));
                        msg.arg2 = Integer.parseInt(param.getParamByNo(1));

                        int nRightWidth = myApp.GetWidth() - myApp.GetMainViewWidth();
                        myApp.GetTopBarHeight();
                        myApp.GetMainViewWidth();
                        int nMainHeight = myApp.GetHeight()-myApp.GetTopBarHeight()-myApp.GetBottomBarHeight();

                        // fRate scales the centred dialogs: 0.6 on pad, and the phone branch
                        // raises it to 1.0. nColor is a light grey, RGB 240 for each channel.
                        float fRate = 0.6f;
                        int nColor = Color.rgb(240,240,240);

                        int W;
                        int X;
                        int H;
                        int Y;
                        Rect DialogPosInfo;
                        Dialog mdlg;

                        if(myApp.IsPhoneStyle())
                        {
                            fRate = 1.0f;

                            // The phone default is a centred band that leaves one eleventh of the
                            // width on each side, below the top bar and above the bottom bar. For
                            // width 1080: 1080/11 is 98 in integer math, W = 1080 - 196 = 884, X =
                            // 98, so 98 + 884 + 98 = 1080.
                            W = myApp.GetWidth() - myApp.GetWidth()/11*2;
                            H = myApp.GetHeight()-myApp.GetTopBarHeight()-myApp.GetBottomBarHeight();

                            X = myApp.GetWidth()/11;
                            Y = myApp.GetTopBarHeight();

                            if(msg.arg1==4099)
                            {
                                // Each dialog id chooses a content id, a title and buttons; the
                                // ids that share content 805437440 differ only in id and title.
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4099,
                                        810549248, "网络状态", 0, null,
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1==4100)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4100,
                                        811597824, "流量信息", 0, null,
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1==4101)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4101,
                                        812646400, "关于系统", 0, null,
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1==4102)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4102,
                                        805437440, "设置周期", 0, null,
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1==4103)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4103,
                                        805437440, "设置指标", 0, null,
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1==4104)
                            {
                                // History dialog ignores the band and passes -1 for both offsets
                                // with the full screen size.
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4104,
                                        805634048, "历史分时图", 0, null,
                                        "取消",nColor,0,-1,-1,myApp.GetWidth(),myApp.GetHeight(),1.0f);
                            }
                            else if(msg.arg1==4105)
                            {
                                // Eight control heights tall and centred vertically; e.g. control
                                // height 100 on a 1920 screen gives H 800 and Y 560, while X and W
                                // keep the band.
                                H =     8*myApp.GetCtrlHeight();
                                Y = (myApp.GetHeight()-H)/2;

                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4105,
                                        805699584, "设置跑马灯", 0, "确认",
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1==4112)
                            {
                                // Side margin is 20 scaled by GetHRate and truncated, e.g. rate
                                // 1.5 gives X 30 and W equal to the width minus 60; height is nine
                                // control heights, centred.
                                X = (int)(20 * myApp.GetHRate());
                                W = myApp.GetWidth() - 2*X;
                                H = 9*myApp.GetCtrlHeight();
                                Y = (myApp.GetHeight() - H)/2;
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4112,
                                        805830656, "参数设置", 0, "确认",
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1==4128)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4128,
                                        805437440, "币种设置", 0, null,
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1==4176)
                            {
                                // Both lock-trade ids show the trade module's unlock prompt (V2LockJyDialog,
                                // a trade view rather than a UIDialogBase), as App.LockJy shows it.
                                myApp.LockJy();
                            }
                            else if(msg.arg1==6656)
                            {
                                myApp.LockJy();
                            }
                            else if(msg.arg1 == 4352)
                            {
                                // This dialog uses OpenHqDialog with no geometry, so the root view
                                // decides its size.
                                mRootView.OpenHqDialog(RootView.ROOTVIEWID,4352,
                                        807403520, "详细分笔", 0, null,
                                        "取消");
                            }
                            else if(msg.arg1==4608)
                            {
                                // Half the screen width at full height, centred: width 1080 gives
                                // W 540 and X 270, with Y 0.
                                W = myApp.GetWidth()/2;
                                H = myApp.GetHeight();
                                X = (myApp.GetWidth() - W)/2;
                                Y = 0;
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4608,
                                        808452096, "设置指标参数", 0, null,
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1 == 4864)
                            {
                                H =     8*myApp.GetCtrlHeight();
                                Y = (myApp.GetHeight()-H)/2;

                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4864,
                                        805437440, "复权设置", 0, null,
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1==5120)
                            {
                                // With fRate 1.0 on phone this fills the screen.
                                // setCancelable(false) stops the back key from dismissing it, and
                                // is applied only when a dialog came back.
                                mdlg = mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 5120,
                                        805437440, "选择行情主站", 0, null,
                                        "取消",nColor,0,-1,-1,(int)(myApp.GetWidth()*fRate),(int)(myApp.GetHeight()*fRate),1.0f);
                                if(mdlg!=null)
                                    mdlg.setCancelable(false);
                            }
                            else if(msg.arg1==5376)
                            {
                                //行情免责声明
                                mdlg = mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 5376,
                                        809500672, "免责声明", 0, "同意",
                                        "不同意",nColor,0,-1,-1,(int)(myApp.GetWidth()*fRate),(int)(myApp.GetHeight()*fRate),1.0f);
                                if(mdlg!=null)
                                   mdlg.setCancelable(false);
                            }
                        }
                        else
                        {
                            // On pad the position comes from tdxDialogPosMan for the id, and its
                            // right and bottom fields go into the W and H slots as they are. Only
                            // ids 4099, 4100, 4101, 4112, 4176, 6656 and 4608 use these values.
                            DialogPosInfo = tdxDialogPosMan.GetHqDialogSize(msg.arg1);
                            X = DialogPosInfo.left;
                            Y = DialogPosInfo.top;
                            W = DialogPosInfo.right;
                            H = DialogPosInfo.bottom;

                            if(msg.arg1==4099)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4099,
                                        810549248, "网络状态", 0, null,
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1==4100)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4100,
                                        811597824, "流量信息", 0, null,
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1==4101)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4101,
                                        812646400, "关于系统", 0, null,
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1==4102)
                            {
                                // Centred pad dialogs pass -1 offsets and 0.6 of the screen, e.g.
                                // 2000 by 1200 gives 1200 by 720.
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID,4102,
                                        805437440, "设置周期", 0, null,
                                        "取消",nColor,0,-1,-1,(int)(myApp.GetWidth()*fRate),(int)(myApp.GetHeight()*fRate),1.0f);
                            }
                            else if(msg.arg1==4103)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4103,
                                        805437440, "设置指标", 0, null,
                                        "取消",nColor,0,-1,-1,(int)(myApp.GetWidth()*fRate),(int)(myApp.GetHeight()*fRate),1.0f);
                            }
                            else if(msg.arg1==4104)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4104,
                                        805634048, "历史分时图", 0, null,
                                        "取消",nColor,0,-1,-1,(int)(myApp.GetWidth()*fRate),(int)(myApp.GetHeight()*fRate),1.0f);
                            }
                            else if(msg.arg1==4105)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4105,
                                        805699584, "设置跑马灯", 0, "确认",
                                        "取消",nColor,0,-1,-1,(int)(myApp.GetWidth()*fRate),(int)(myApp.GetHeight()*fRate),1.0f);
                            }
                            else if(msg.arg1==4112)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4112,
                                        805830656, "参数设置", 0, "确认",
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1==4128)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4128,
                                        805437440, "币种设置", 0, null,
                                        "取消",nColor,0,-1,-1,(int)(myApp.GetWidth()*fRate),(int)(myApp.GetHeight()*fRate),1.0f);
                            }
                            else if(msg.arg1==4176)
                            {
                                // On pad both lock ids open a dialog with content 806027264 and
                                // confirm and cancel buttons, whereas phone calls LockJy.
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4176,
                                        806027264, "锁定交易", 0, "确定",
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1==6656)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 6656,
                                        806027264, "锁定交易", 0, "确定",
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1 == 4352)
                            {
                                mRootView.OpenHqDialog(RootView.ROOTVIEWID,4352,
                                        807403520, "详细分笔", 0, null,
                                        "取消");
                            }
                            else if(msg.arg1==4608)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4608,
                                        808452096, "设置指标参数", 0, null,
                                        "取消",nColor,0,X,Y,W,H,1.0f);
                            }
                            else if(msg.arg1 == 4864)
                            {
                                mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4864,
                                        805437440, "复权设置", 0, null,
                                        "取消",nColor,0,-1,-1,(int)(myApp.GetWidth()*fRate),(int)(myApp.GetHeight()*fRate),1.0f);
                            }
                            else if(msg.arg1==5120)
                            {
                                mdlg = mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 5120,
                                        805437440, "选择行情主站", 0, null,
                                        "取消",nColor,0,-1,-1,(int)(myApp.GetWidth()*fRate),(int)(myApp.GetHeight()*fRate),1.0f);
                                if(mdlg!=null)
                                    mdlg.setCancelable(false);
                            }
                            else if(msg.arg1==5376)
                            {
                                //行情免责声明
                                mdlg = mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 5376,
                                        809500672, "免责声明", 0, "同意",
                                        "不同意",nColor,0,-1,-1,(int)(myApp.GetWidth()*fRate),(int)(myApp.GetHeight()*fRate),1.0f);
                                if(mdlg!=null)
                                    mdlg.setCancelable(false);
                            }
                        }
                    }
                }
                break;
            case 268464136:
                {
                    if((param.getParamNum()==2)&&(param.getParamTypeByNo(0)==0)&&(param.getParamTypeByNo(1)==3))
                    {
                        // Int flag then text; posts 1342177303 with the text under "txt" and the
                        // flag under "int". A null text posts nothing.
                        int bIn = Integer.parseInt(param.getParamByNo(0));
                        String szTxt=param.getParamByNo(1);
                        if(szTxt!=null)
                        {
                            Message msg = new Message();
                            msg.what = 1342177303;
                            Bundle bundle = new Bundle();
                            bundle.putString("txt", szTxt);
                            bundle.putInt("int", bIn);
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    }
                }
                break;
            case 268464137:
                {
                    if((param.getParamNum()==2)&&(param.getParamTypeByNo(0)==0)&&(param.getParamTypeByNo(1)==0))
                    {
                        // The text is only checked for null; CallPhone is given null, not the
                        // text.
                        String szTxt = param.getParamByNo(1);
                        if(szTxt!=null)
                        {
                            mRootView.CallPhone(null);
                        }
                    }
                }
                break;
            case 268464139:
                {
                    if((param.getParamNum()==2)&&(param.getParamTypeByNo(0)==0)&&(param.getParamTypeByNo(1)==0))
                    {
                        // Phone opens the two ints as a main view; other styles show dialog 4240
                        // and ignore both parameters.
                        if(myApp.IsPhoneStyle())
                        {
                            Message msg = new Message();
                            msg.what = 1342177281;
                            msg.arg1 = Integer.parseInt(param.getParamByNo(0));
                            msg.arg2 = Integer.parseInt(param.getParamByNo(1));
                            mHandler.sendMessage(msg);
                        }
                        else
                        {
                            mRootView.OpenHqDialog(RootView.ROOTVIEWID,4240,
                                    806289408, "信息地雷信息", 0, null,
                                    "取消");
                        }
                    }
                }
                break;
            case 268464140:
                {
                    if((param.getParamNum()==2)&&(param.getParamTypeByNo(0)==3))
                    {
                        // First slot is a trade menu id as text and second a code; the action
                        // always runs as mmflag 1.
                        String szJyTm      = param.getParamByNo(0);
                        String szJyDm      = param.getParamByNo(1);

                        if(szJyTm != null)
                        {
                            Bundle data = new Bundle();
                            data.putInt("mmflag", 1);

                            // The code is passed as gpdm only when its length equals GetGpdmLen,
                            // e.g. with a length of 6, "123456" is passed and a 5-character code
                            // is left out.
                            if (szJyDm.length() == myApp.GetGpdmLen())
                                data.putString("gpdm", szJyDm);

                            // A fresh JyFuncManage per notification runs the trade action right
                            // away instead of through the Handler.
                            JyFuncManage    aJyFuncManage = new JyFuncManage(mContext);

                            aJyFuncManage.ProcessJyAction(szJyTm, null, data);
                        }
                    }
                }
                break;
            case 268464141:
                {
                    if((param.getParamNum()==2)&&(param.getParamTypeByNo(0)==0)&&(param.getParamTypeByNo(1)==0))
                    {
                        // Both slots are checked to be ints; the first names the control whose
                        // dialog is maximised.
                        int nCtrlId = Integer.parseInt(param.getParamByNo(0));
                        mRootView.SetDlgMax(nCtrlId);
                    }
                }
                break;
            case 268464142:
                {
                    if((param.getParamNum()==2)&&(param.getParamTypeByNo(0)==0)&&(param.getParamTypeByNo(1)==0))
                    {
                        // First int is the progress value for the root view's progress dialog.
                        mRootView.SetDlgProgress(Integer.parseInt(param.getParamByNo(0)));
                    }
                }
                break;
            case 268464143:
                // Dismisses the root view's current dialog.
                mRootView.CancelDlg();
                break;
            case 268464144:
                // Prepares the root view's progress dialog, for use with ids 268464142 and
                // 268464143.
                mRootView.InitProDlg();
                break;
            case 268464147:
                {
                    // Unlike the neighbouring cases, this reads both slots with no count or type
                    // check, so at least two numeric parameters are required before a main view is
                    // opened.
                    Message msg = new Message();
                    msg.what = 1342177281;
                    msg.arg1 = Integer.parseInt(param.getParamByNo(0));
                    msg.arg2 = Integer.parseInt(param.getParamByNo(1));
                    mHandler.sendMessage(msg);
                }
                break;
            case 268464148:
                {
                    if((param.getParamNum()==2)&&(param.getParamTypeByNo(0)==0)&&(param.getParamTypeByNo(1)==0))
                    {
                        int nMmFlag              = Integer.parseInt(param.getParamByNo(0));
                        int nActiontFlag         = Integer.parseInt(param.getParamByNo(1));
                        JyFuncManage    aJyFuncManage = new JyFuncManage(mContext);
                        Bundle data = new Bundle();

                        // Zero keeps mmflag 0 and any other value becomes 1; an action flag of 0
                        // maps to loginaction 1 and any other to 8. For example "0","5" yields
                        // mmflag 0 and loginaction 8.
                        if(nMmFlag==0)
                            data.putInt("mmflag", 0);
                        else
                            data.putInt("mmflag", 1);

                        if(nActiontFlag == 0)
                        {
                            data.putInt("loginaction", 1);
                        }
                        else
                        {
                            data.putInt("loginaction", 8);
                        }

                        aJyFuncManage.ProcessJyAction("TM_LOGIN", null, data);
                    }
                }
                break;
            case 268464149:
                {
                    if((param.getParamNum()==3)&&(param.getParamTypeByNo(0)==0))
                    {
                        // Needs three parameters with an int first. The third is the domain, and
                        // it stays -1 when it does not parse, e.g. an empty string.
                        int nMmFlag              = Integer.parseInt(param.getParamByNo(0));
                        String szCode            = param.getParamByNo(1);
                        int nDomain              = -1;
                        try{
                            nDomain = Integer.parseInt(param.getParamByNo(2));
                        }catch(Exception e){
                        }
                        JyFuncManage    aJyFuncManage = new JyFuncManage(mContext);

                        Bundle data = new Bundle();
                        data.putBoolean("hasInfo", true);
                        data.putString("zqdm", szCode);
                        data.putInt("domain", nDomain);

                        // Both branches mark the data as coming from the quick-trade path and post
                        // 1342177403; they differ only in the mmflag value they store.
                        if(nMmFlag==0)
                        {
                            data.putBoolean("fromksmm", true);
                            data.putInt("mmflag", 0);

                            Message msg2 = new Message();
                            msg2.what = 1342177403;
                            msg2.setData(data);
                            mHandler.sendMessage(msg2);
                        }
                        else
                        {
                            data.putBoolean("fromksmm", true);
                            data.putInt("mmflag", 1);

                            Message msg2 = new Message();
                            msg2.what = 1342177403;
                            msg2.setData(data);
                            mHandler.sendMessage(msg2);
                        }
                    }
                }
                break;
            case 268464150:
                {
                    if((param.getParamNum()==2)&&(param.getParamTypeByNo(0)==0))
                    {
                        // The first parameter is itself a Handler message id posted with no
                        // arguments, so any onActivityMsgHandle case that needs nothing but its id
                        // can be reached this way; e.g. 1342177345 clicks the SY button.
                        int nMsgId         = Integer.parseInt(param.getParamByNo(0));

                        mHandler.sendEmptyMessage(nMsgId);
                    }
                }
                break;
            case 268464151:
            case 268464152:
            case 268464153:
                {
                    if((param.getParamNum()==2)&&(param.getParamTypeByNo(0)==0)&&(param.getParamTypeByNo(1)==0))
                    {
                        // The row and a native control value are both parsed as ints. Which of the
                        // three ids arrived picks the scrollview value, and all three open view
                        // 788987904 in mode 2.
                        int nCurRow    = Integer.parseInt(param.getParamByNo(0));
                        int nNativePtr = Integer.parseInt(param.getParamByNo(1));

                        Bundle aData = new Bundle();
                        aData.putInt("phctrlptr", nNativePtr);
                        aData.putInt("currow", nCurRow);
                        if(nMsgID == 268464151)
                            aData.putInt("scrollview", 738197504);
                        else if(nMsgID == 268464152)
                            aData.putInt("scrollview", 788856832);
                        else if(nMsgID == 268464153)
                            aData.putInt("scrollview", 537133056);

                        myApp.OpenMainView(788987904, 2, aData);
                    }
                }
                break;
            case 268464154:
                {
                    if((param.getParamNum()==2)&&(param.getParamTypeByNo(0)==0)&&(param.getParamTypeByNo(1)==3))
                    {
                        // A nonzero first parameter asks for portrait (10), zero for landscape
                        // (11). The App's portrait flag is set before the message is posted, so it
                        // is already current when the orientation case runs.
                        Message msg = new Message();
                        msg.what = 1342177327;
                        if(Integer.parseInt(param.getParamByNo(0)) != 0)
                        {
                            msg.arg1 = 10;
                            myApp.SetIsPortrait(true);
                        }
                        else
                        {
                            msg.arg1 = 11;
                            myApp.SetIsPortrait(false);
                        }
                        mHandler.sendMessage(msg);
                    }
                }
                break;
            case 268464155:
                {
                    if((param.getParamNum()==2)&&(param.getParamTypeByNo(0)==0)&&(param.getParamTypeByNo(1)==3))
                    {
                        // Posts the same back message that the GGHPCLOSE JSON notification sends.
                        Message msg = new Message();
                        msg.what = 1342177300;
                        mHandler.sendMessage(msg);
                    }
                }
                break;
            case 268464156:
                {
                    // Only triggers a redraw of the current view's show view, through the Handler.
                    mHandler.sendEmptyMessage(1342177376);
                }
                break;
            case 268464162:
                {
                    // Sends a bundle flagged "towtcd" through the 1342177403 trade-data path, so
                    // with no matching current view it opens type 1361051648.
                    Bundle data = new Bundle();
                    data.putBoolean("towtcd", true);

                    Message msg2 = new Message();
                    msg2.what = 1342177403;
                    msg2.setData(data);
                    mHandler.sendMessage(msg2);
                }
                break;
            case 268464163:
                {
                    // Routed through the Handler so the current view gets 1342177399 in turn.
                    mHandler.sendEmptyMessage(1342177399);
                }
                break;
            case 268464169:
            {
                // Calls the current view directly, on the caller's thread, not through the
                // Handler.
                if(mUIViewManage.mCurView!=null)
                    mUIViewManage.mCurView.onHqRefresh();
            }
            break;
            case 268484622:
                {
                    // Clicks the SY bottom button via message 1342177345.
                    mHandler.sendEmptyMessage(1342177345);
                }
                break;
            case 268484641:
                ProcessLockJy();
                break;
            case 1342177283:
            {
                // Relays the same param back to the root view under id 268464135.
                mRootView.OnViewNotify(268464135,param);
            }
            break;
            case 1342177297:
                // The first parameter names which dialog button was confirmed; an unknown value
                // does nothing, and a non-numeric one throws NumberFormatException.
                switch(Integer.parseInt(param.getParamByNo(0)))
                {
                    case 8961:
                        mRootView.OnViewNotify(8204,param);
                        break;
                    case 8962:
                        {
                            // Leaves trading with arg1 1 and arg2 0, which also queues the SY
                            // click, then queues hiding the pad dialog; posted messages run in
                            // that order after this call returns.
                            Message msg1 = new Message();
                            msg1.what = 1342177309;
                            msg1.arg1 = 1;
                            mHandler.sendMessage(msg1);
                            mHandler.sendEmptyMessage(1342177344);
                        }
                        break;
                    case 8963:
                        {
                            Message msg1 = new Message();
                            msg1.what = 1342177309;
                            msg1.arg1 = 1;
                            mHandler.sendMessage(msg1);
                            mHandler.sendEmptyMessage(1342177344);

                            // The trade login starts at once, before the two queued messages run,
                            // and is given no data bundle.
                            JyFuncManage aJyFuncManage = new JyFuncManage(mContext);
                            aJyFuncManage.ProcessJyAction("TM_LOGIN", null, null);
                        }
                        break;
                    case 8964:
                        mRootView.OnViewNotify(8210,param);
                        break;
                    case 8965:
                        mRootView.OnViewNotify(8235,param);
                        break;
                    case 8966:
                        // Confirmations report 1 to UpdateDlgCallBack, while the 1342177302 case
                        // reports 0 for the same two ids.
                        mRootView.UpdateDlgCallBack(8966,1);
                        break;
                    case 8967:
                        mRootView.UpdateDlgCallBack(8967,1);
                        break;
                    case 268488713:
                        mRootView.OnViewNotify(8200,param);
                        break;
                    default:
                        break;
                }
                break;
            case 1342177302:
                // Counterpart for the other dialog button: 8961 goes to root-view id 8205 and the
                // two callback ids report 0.
                switch(Integer.parseInt(param.getParamByNo(0)))
                {
                    case 8961:
                        mRootView.OnViewNotify(8205,param);
                        break;
                    case 8966:
                        mRootView.UpdateDlgCallBack(8966,0);
                        break;
                    case 8967:
                        mRootView.UpdateDlgCallBack(8967,0);
                        break;
                    default:
                        break;
                }
                break;
            case 1342177314:
                {
                    // Phone opens main view 537788416 in mode 2; other styles show dialog 4208
                    // instead.
                    if(myApp.IsPhoneStyle())
                    {
                        Message msg = new Message();
                        msg.what = 1342177281;
                        msg.arg1 = 537788416;
                        msg.arg2 = 2;
                        mHandler.sendMessage(msg);
                    }
                    else
                    {
                        mRootView.OpenHqDialog(RootView.ROOTVIEWID,4208,
                                806158336, "跑马灯信息", 0, null,
                                "取消");
                    }
                }
                break;
        }

        return 0;
    }

    //---------------------------------------WEB视图触发消息--------------------------------------------
    @Override
    public int OnJywebViewNotify(int nMsgID, tdxParam param,int nCtrlPtr,UIJyWebview jyWebView)
    {
        // No web-view notification is handled; every id returns 0.
        return 0;
    }

    /**
     * Reads MSGTYPE, matched without case, and the PARAMn keys from a view's JSON notification. A
     * missing key throws JSONException, which is caught and printed, and any step done before the
     * throw stays done. The result is an empty string in every case.
     */
    protected String onProcessNotify(JSONObject msgObj)
    {
        try{
            String szMsgType = msgObj.getString("MSGTYPE");

            // Posts the back message and requests portrait at once, so the orientation request
            // comes before the queued back step runs.
            if(szMsgType.equalsIgnoreCase("GGHPCLOSE"))
            {
                myApp.GetHandler().sendEmptyMessage(1342177300);
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            else if(szMsgType.equalsIgnoreCase("FULLTICK"))
            {
                // PARAM0 is passed unchanged under "zqinfo" to view 620756992 in mode 2.
                String szInfo = msgObj.getString("PARAM0");
                Bundle aData = new Bundle();
                aData.putString("zqinfo",szInfo);

                myApp.OpenMainView(620756992, 2, aData);
            }
            else if(szMsgType.equalsIgnoreCase("GGHPVIEW"))
            {
                // Clears the hint flag, wraps PARAM0 in a tdxCallBackMsg tagged "gghpxx", and
                // passes its string under "GGHPXX"; landscape is requested only after the view is
                // asked to open.
                myApp.SetTdxHpClickHintFlag(false);
                //跳转至个股行情联动
                tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("gghpxx");
                theCallBackMsg.SetParam(msgObj.getString("PARAM0"));

                Bundle aData = new Bundle();
                aData.putString("GGHPXX", theCallBackMsg.GetMsgString());
                myApp.OpenMainView(789053440,2,aData);
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            else if(szMsgType.equalsIgnoreCase("GGVIEW"))
            {
                // PARAM0 must be a JSON array, and its text goes under "scrolldata" with PARAM1 as
                // the row. This opens the same view 788987904 and scrollview value as root-view id
                // 268464151, but with a code list in place of a native control value.
                JSONArray szCodeInfo = msgObj.getJSONArray("PARAM0");
                int     nCurNo = msgObj.getInt("PARAM1");

                Bundle aData = new Bundle();
                aData.putInt("scrollview", 738197504);
                aData.putInt("currow", nCurNo);
                aData.putString("scrolldata", szCodeInfo.toString());
                myApp.OpenMainView(788987904, 2, aData);
            }
            else if(szMsgType.equalsIgnoreCase("GGQQVIEW"))
            {
                // Five string fields map one-to-one onto bundle keys for view 791150592; a missing
                // one aborts before the view is opened.
                String szSetCode = msgObj.getString("PARAM0");
                String szCode    = msgObj.getString("PARAM1");
                String szName    = msgObj.getString("PARAM2");
                String szLongMonth = msgObj.getString("PARAM3");
                String szMonthInfo = msgObj.getString("PARAM4");

                Bundle aData = new Bundle();
                aData.putString("domain",szSetCode);
                aData.putString("zqdm",szCode);
                aData.putString("name",szName);
                aData.putString("longmonth",szLongMonth);
                aData.putString("qqmonthinfo",szMonthInfo);

                myApp.OpenMainView(791150592, 2, aData);
            }
            else if(szMsgType.equalsIgnoreCase("SHPMVIEW") || szMsgType.equalsIgnoreCase("BKPMVIEW"))
            {
                // Both types fill the same six keys from PARAM0 to PARAM5, three of them read as
                // ints, and differ only in the view they open.
                Bundle aData = new Bundle();
                aData.putString("name", msgObj.getString("PARAM0"));
                aData.putInt("domain",   msgObj.getInt("PARAM1"));
                aData.putInt("sortcolid", msgObj.getInt("PARAM2"));
                aData.putString("sorttype", msgObj.getString("PARAM3"));
                aData.putInt("target", msgObj.getInt("PARAM4"));
                aData.putString("coltype", msgObj.getString("PARAM5"));

                if (szMsgType.equalsIgnoreCase("SHPMVIEW")) {
                    myApp.OpenMainView(537395200, 2, aData);
                }
                else{
                    myApp.OpenMainView(789184512, 2, aData);
                }
            }
            else if(szMsgType.equalsIgnoreCase("HQZXVIEW"))
            {

            }
            else if(szMsgType.equalsIgnoreCase("BKZSSUB"))
            {
                // Unlike the ranking views, the domain here is stored as a string.
                String szBkmc = msgObj.getString("PARAM0");
                String szDomain = msgObj.getString("PARAM1");

                Bundle aData = new Bundle();
                aData.putString("name", szBkmc);
                aData.putString("domain", szDomain);

                myApp.OpenMainView(543162368, 2, aData);
            }
            else if(szMsgType.equalsIgnoreCase("XGRLVIEW"))
            {
                // Opens view 790560768 with no bundle.
                myApp.OpenMainView(790560768, 2, null);
            }
            else if(szMsgType.equalsIgnoreCase("LZBKXXVIEW"))
            {
                // PARAM0 goes under "blocktype" and PARAM1 under "name" for view 790626304.
                String szBlockType = msgObj.getString("PARAM0");
                Bundle aData = new Bundle();
                aData.putString("blocktype", szBlockType);
                aData.putString("name",msgObj.getString("PARAM1"));
                myApp.OpenMainView(790626304,2,aData);
            }
            else if(szMsgType.equalsIgnoreCase("HQSCEDIT") || szMsgType.equalsIgnoreCase("HQSCMORE"))
            {

            }
            else if(szMsgType.equalsIgnoreCase("WEBMENUMSG"))
            {

            }
            else if(szMsgType.equalsIgnoreCase("ZXGVIEWADDZXG"))
            {
                // Stock-search dialog 4098 at full screen with -1 offsets. It is left cancelable,
                // unlike dialogs 5120 and 5376, so the back key closes it.
                Dialog aDialog = myApp.GetRootView().OpenHqDialogEx(RootView.ROOTVIEWID, 4098,
                        805568512, "个股搜索", 0, null,
                        "取消",Color.rgb(240,240,240),0,-1,-1,
                        myApp.GetWidth(),myApp.GetHeight(),1.0f);
                if(aDialog!=null)
                {
                    aDialog.setCancelable(true);
                }
            }
            else if(szMsgType.equalsIgnoreCase("GGWTJY"))
            {

            }

        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        // The empty string is what both onOemNotify hooks return to their callers.
        return "";
    }
}
