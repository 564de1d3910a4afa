/*
 * Builds a vertical login screen with an account field, a password field, a hidden
 * verification-code field, a login button, links to switch login mode or open a forgotten-password
 * view, and a row of three third-party login tiles. The view only drives the UI, while
 * UIYhtLoginViewExCtroller receives the entered values and reports progress back through listeners
 * registered in SetCallBackListener. LOGIN_TYPE is the shared state: the mode link toggles it, and
 * both the login button and the controller read it. Navigation to other views happens by posting
 * Messages to mHandler from ExitView, tdxReActivity, onNotify and the forgotten-password link.
 */
package com.syvitix.yht;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidNew.wxapi.QQAuthActivity;
import com.syvitix.AndroidNew.wxapi.WBAuthActivity;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxEditLabel;
import com.syvitix.javaControlV2.tdxLineTextTsView;
import com.syvitix.javaControlV2.tdxTopImageTextView;

/**
 * The constructor must run before InitView, because InitView relies on the controller and the
 * shared preferences that the constructor sets up.
 */
public class UIYhtLoginViewEx extends UIViewBase {
    private tdxButton mBtnLogin=null;
    private boolean mbLock=false;//是否锁定
    // 回调接口
    private CallBackListener mCallBackListener=null;
    /**
     * Bundle key that the forgotten-password link sets to true in the message it posts.
     */
    public static final String KEY_WJMM="KEY_WJMM";
    public static final int NO_OPENVIE=-1;//不是从打开界面进来的
    /**
     * Filled from the bundle key "key_openviewid"; ExitView posts it with arg2 2 only when it
     * differs from NO_OPENVIE and the login has succeeded.
     */
    private int mOpenViewID=NO_OPENVIE;//打开界面时的VIEWID,登录之后使用
    private Context mContext=null;

    private LinearLayout mLayout;
    private tdxEditLabel mEditLabelYhm=null;//用户名--手机号
    private tdxEditLabel mEditLabelMm=null;//密码
    private tdxEditLabel mEditLabelYzm=null;//验证码
    /**
     * Filled from the bundle key "VIEWID"; ExitView posts it with arg2 1 whenever it is not -1,
     * whether or not the login succeeded.
     */
    private int mOpenViewID2=-1;

    private UIYhtLoginViewExCtroller mUIYhtLoginViewExCtroller;

    //sharedpreferences控制
    private SharedPreferences mLoginSharedPrefs=null;
    // 创建登录窗口
    protected tdxLoadingDialog mTdxYhtLoginDialog=null;

    /**
     * 0 means password login and 1 means verification-code login; no other value is ever assigned.
     */
    private int LOGIN_TYPE = 0;//登录类型
    /**
     * Holds the last arg1 received by the countdown handler, so it mirrors the controller's
     * countdown.
     */
    private int mCount = 0;//验证码倒计时秒数

    //QQ AppId
    public static String APPID_QQ = "YOUR_QQ_APPID";
    //新浪微博appId
    public static String APPID_XLWB = "YOUR_WEIBO_APPID";
    //微信appId
    public static String APPID_WX = "YOUR_WX_APPID";

    public interface CallBackListener {
        void LoginCallBack(boolean bLoginOk);
    }

    public UIYhtLoginViewEx(Context context){
        super(context);
        mbUseZdyTitle = true;//使用自定义标题
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";//头部topBarClass类名
        mstrDefaultTitleType = "Deafult";//标题样式
        mPhoneTobBarTxt ="账号登录";
        mPhoneTopbarType = 18;
        mContext=context;
        mDoToggle = true;
        UISfUnbindView.UNBIND_ATYPE=0;
        // The controller has to exist before SetCallBackListener runs, because that method does
        // nothing while the controller is null.
        mUIYhtLoginViewExCtroller=new UIYhtLoginViewExCtroller(context);
        // Reads the "APPIDWX" config string and falls back to the placeholder id when the key is
        // absent.
        mUIYhtLoginViewExCtroller.CreateWxInstance(myApp.GetQsCfgStringFrame("APPIDWX", "YOUR_WX_APPID"));
        mTdxYhtLoginDialog=new tdxLoadingDialog(context, "正在登录,请稍后...");
        SetCallBackListener();
        // Must be set here, before InitView, because GetShareZh returns an empty string while this
        // is still null.
        mLoginSharedPrefs =mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
    }

    @Override
    public View InitView(Handler parentHandler, Context context) {
        super.InitView(parentHandler, context);
        mLayout=new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(mLayout);
        // The horizontal margin is the configured edge size scaled by the horizontal rate, and the
        // same value is used on both sides of every row.
        int nHMargin = (int)(myApp.GetTdxSizeSetV2().GetTdxEdge("Default", "Edge")*myApp.GetHRate());
        //父布局
        LinearLayout.LayoutParams LP_FirstLayout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(myApp.GetCtrlHeight()*1.0f));
        // Only the first row gets a 50-unit top gap, scaled by the vertical rate; the rows below
        // it touch each other.
        LP_FirstLayout.setMargins(nHMargin, myApp.GetValueByVRate(50.0f), nHMargin, (int)(0.0f*myApp.GetVRate()));
        //子布局
        LinearLayout.LayoutParams LP_childLayout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(myApp.GetCtrlHeight()*1.0f));
        LP_childLayout.setMargins(nHMargin, (int)(0.0f*myApp.GetVRate()), nHMargin, (int)(0.0f*myApp.GetVRate()));
        //按钮布局
        LinearLayout.LayoutParams LP_BtnLayout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(myApp.GetCtrlHeight()*1.0f));
        LP_BtnLayout.setMargins(nHMargin, myApp.GetValueByVRate(25.0f), nHMargin, 0);

        //1,用户名
        mEditLabelYhm=new tdxEditLabel(parentHandler,context,this);
        mEditLabelYhm.SetImage("yht_icon_yhm");
        mEditLabelYhm.SetEditText(GetShareZh());
        mEditLabelYhm.SetEditHint(myApp.ConvertJT2FT("请输入账号"));
        mEditLabelYhm.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("TxtColor"));
        mEditLabelYhm.SetEditHintTextColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("SubTxtColor"));
        mEditLabelYhm.SetDivideColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("DivideColor"));
        mLayout.addView(mEditLabelYhm.GetShowView(), LP_FirstLayout);
        //2,密码 验证码
        mEditLabelMm=new tdxEditLabel(parentHandler,context,this);
        mEditLabelMm.SetImage("yht_icon_mm");
        mEditLabelMm.SetEditText("");
        mEditLabelMm.SetEditTypePassword();
        mEditLabelMm.SetEditHint(myApp.ConvertJT2FT("请输入密码"));
        mEditLabelMm.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("TxtColor"));
        mEditLabelMm.SetEditHintTextColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("SubTxtColor"));
        mEditLabelMm.SetDivideColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("DivideColor"));
        mLayout.addView(mEditLabelMm.GetShowView(), LP_childLayout);

        // 验证码倒计时: 1 更新剩余秒数, 2 停止计时
        final Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mCount = msg.arg1;
                if(msg.what == 1){
                    if(mCount == mUIYhtLoginViewExCtroller.MAX_TIME){
                        if (mEditLabelYzm != null) {
                            mEditLabelYzm.SetBtnText("获取验证码");
                        }
                    }else {
                        if (mEditLabelYzm != null) {
                            mEditLabelYzm.SetBtnText("剩余"+mCount+"秒");
                        }
                    }
                }else if(msg.what == 2){
                    mUIYhtLoginViewExCtroller.TimerCancel();
                }
            }
        };
        mEditLabelYzm=new tdxEditLabel(parentHandler,context,this);
        mEditLabelYzm.SetImage("yht_icon_yzm");
        mEditLabelYzm.SetEditHint(myApp.ConvertJT2FT(" 请输入验证码"));
        mEditLabelYzm.SetBtnText(myApp.ConvertJT2FT("获取验证码"));
        mEditLabelYzm.SetBtnTextColor(Color.WHITE);
        mEditLabelYzm.SetStyle(3, myApp.GetValueByVRate(120.0f));
        mEditLabelYzm.SetDivideColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("DivideColor"));
        mEditLabelYzm.SetOnEditLabelBtnClickListener(new tdxEditLabel.OnEditLabelBtnClickListener() {
            @Override
            public void onClick(View v) {
                String szYhtZh = mEditLabelYhm.GetEditText();//用户名
                // The account text is read at the moment of the click, and the handler is passed
                // so the controller can post the countdown messages handled above.
                mUIYhtLoginViewExCtroller.YzmOnClick(handler,szYhtZh);
            }
        });
        // Starts hidden because LOGIN_TYPE starts at 0, the password mode.
        mEditLabelYzm.GetShowView().setVisibility(View.GONE);
        mLayout.addView(mEditLabelYzm.GetShowView(), LP_childLayout);

        //3,登陆按钮
        mBtnLogin=new tdxButton(context);//登陆
        mBtnLogin.setText("登   录");
        mBtnLogin.SetTextColor(Color.WHITE);
        mBtnLogin.SetResName("yht_button", "yht_button_press");
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LOGIN_TYPE is read when the button is pressed, so the mode currently on screen
                // decides which login path runs.
                LoginClick(LOGIN_TYPE);
            }
        });
        mLayout.addView(mBtnLogin, LP_BtnLayout);

        //3.1短信验证登录 忘记密码
        LinearLayout layoutH1 = new LinearLayout(context);
        layoutH1.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams LP_BtnL = new LinearLayout.LayoutParams(myApp.GetWidth()/2,LinearLayout.LayoutParams.MATCH_PARENT);
        LP_BtnL.setMargins(0,0, (int)(1.5*myApp.GetHRate()),0);
        LinearLayout.LayoutParams LP_BtnR = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        LP_BtnR.setMargins((int)(1.5*myApp.GetHRate()),0,0,0);
        //短信验证登录
        tdxTextView tsL = new tdxTextView(context, 1);
        tsL.setTextColor(Color.rgb(74,145,214));
        tsL.SetCommboxFlag(true);
        tsL.setText("短信验证登录");
        tsL.setTextSize(myApp.GetFontSize1080(44.0f));
        tsL.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tsL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap swaps which field is visible, relabels the link and flips the mode. The
                // first tap shows the code field, hides the password field and sets 1; the next
                // tap reverses all three.
                if(LOGIN_TYPE == 0) {
                    ((tdxTextView)v).setText("密码登录");
                    mEditLabelYzm.GetShowView().setVisibility(View.VISIBLE);
                    mEditLabelMm.GetShowView().setVisibility(View.GONE);
                    LOGIN_TYPE = 1;
                }else if(LOGIN_TYPE == 1){
                    ((tdxTextView)v).setText("短信验证登录");
                    mEditLabelMm.GetShowView().setVisibility(View.VISIBLE);
                    mEditLabelYzm.GetShowView().setVisibility(View.GONE);
                    LOGIN_TYPE = 0;
                }
            }
        });
        tsL.setLayoutParams(LP_BtnL);
        //忘记密码
        tdxTextView tsR = new tdxTextView(context,1);
        tsR.setTextColor(Color.rgb(74,145,214));
        tsR.SetCommboxFlag(true);
        tsR.setText("忘记密码");
        tsR.setTextSize(myApp.GetFontSize1080(44.0f));
        tsR.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        tsR.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Posts a navigation message that carries KEY_WJMM true and the item info "GRZL",
                // so the receiving view can tell it was opened from the forgotten-password link.
                Bundle data = new Bundle();
                data.putBoolean(KEY_WJMM, true);
                data.putString("tdxItemInfo","GRZL");
                Message msg = new Message();
                msg.what = 1342177281;
                msg.arg1 =1661206528;
                msg.arg2 = 2;
                msg.setData(data);
                mHandler.sendMessage(msg);
            }
        });
        tsR.setLayoutParams(LP_BtnR);
        layoutH1.addView(tsL);
        layoutH1.addView(tsR);
        mLayout.addView(layoutH1, LP_childLayout);

        //4,快速登录
        final tdxLineTextTsView lineTextTs = new tdxLineTextTsView(context);
        lineTextTs.SetText(myApp.ConvertJT2FT("其他登录方式"));
        // When the "YHTJJB" config is 0, or absent, the "other login methods" divider is shown.
        // The same check below decides whether the tile row is shown, so the two always appear or
        // disappear together.
        if (myApp.GetQsCfgIntFrame("YHTJJB",0) == 0){
            mLayout.addView(lineTextTs.GetShowView(),LP_FirstLayout);
        }


        //1080p 下 灰色背景高度110
        int nIconHeight = 110;
        LinearLayout.LayoutParams LP_QtDl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,myApp.GetValueByVRate(nIconHeight));
        LinearLayout layoutH2 = new LinearLayout(context);
        layoutH2.setOrientation(LinearLayout.HORIZONTAL);
        // The first two tiles each take a third of the screen width, and the third tile uses
        // LP_BtnR so that it fills the rest.
        LinearLayout.LayoutParams LP_BtnWidth = new LinearLayout.LayoutParams(myApp.GetWidth()/3,LinearLayout.LayoutParams.MATCH_PARENT);
        LP_BtnWidth.setMargins(0,0,0,0);
        //QQ快速登录
        tdxTopImageTextView qqDl = new tdxTopImageTextView(context);
        qqDl.SetImage("yht_qqdl",myApp.GetValueByVRate(nIconHeight*0.75f));
        qqDl.SetText(myApp.ConvertJT2FT("QQ"));
        qqDl.SetOnTopImageTextClickListener(new tdxTopImageTextView.OnTopImageTextClickListener() {
            @Override
            public void onClick(View view) {
                DoSfdl(311 );

            }
        });

        //新浪微博快速登录
        tdxTopImageTextView wbDl = new tdxTopImageTextView(context);
        wbDl.SetImage("yht_xlwb",myApp.GetValueByVRate(nIconHeight*0.75f));
        wbDl.SetText(myApp.ConvertJT2FT("新浪微博"));
        wbDl.SetOnTopImageTextClickListener(new tdxTopImageTextView.OnTopImageTextClickListener() {
            @Override
            public void onClick(View view) {
                //新浪微博登录
                DoSfdl(320);
            }
        });

        //微信快速登录
        tdxTopImageTextView wxDl = new tdxTopImageTextView(context);
        wxDl.SetImage("yht_wxdl",myApp.GetValueByVRate(nIconHeight*0.75f));
        wxDl.SetText(myApp.ConvertJT2FT("微信"));
        wxDl.SetOnTopImageTextClickListener(new tdxTopImageTextView.OnTopImageTextClickListener() {
            @Override
            public void onClick(View view) {
                //微信登录
                DoSfdl(310);
            }
        });

        layoutH2.addView(qqDl.GetShowView(), LP_BtnWidth);
        layoutH2.addView(wbDl.GetShowView(),LP_BtnWidth);
        layoutH2.addView(wxDl.GetShowView(), LP_BtnR);
        if (myApp.GetQsCfgIntFrame("YHTJJB",0) == 0){
            mLayout.addView(layoutH2, LP_QtDl);
        }

        // When the controller stops the timer, the code button returns to its idle label, matching
        // what a count equal to MAX_TIME does in the handler.
        mUIYhtLoginViewExCtroller.setOnTimerCancelListener(new UIYhtLoginViewExCtroller.OnTimerCancelListener() {
            @Override
            public void timerCancel() {
                if(mEditLabelYzm!=null)
                    mEditLabelYzm.SetBtnText("获取验证码");
            }
        });
        mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));
        return mLayout;
    }

    /**
     * Returns the account saved under "KEY_SMDLZH", or an empty string when the preferences are
     * null or the key is missing.
     */
    private String GetShareZh() {
        String nszZh = "";
        if (mLoginSharedPrefs!=null) {
            nszZh = mLoginSharedPrefs.getString("KEY_SMDLZH", "");
        }
        return nszZh;
    }

    /**
     * Code 1 shows the loading dialog and changes the button text, and code 2 hides the dialog and
     * restores the text. Code 3 hides the dialog and then either reports success to
     * mCallBackListener or goes back. Other codes are ignored. The isShowing checks prevent
     * showing the dialog twice or dismissing it when it is not shown. This assumes InitView has
     * already built mBtnLogin before the controller reports code 1 or 2.
     */
    public void SetCallBackListener(){
        if(mUIYhtLoginViewExCtroller!=null) {
            mUIYhtLoginViewExCtroller.SetMsgCallBackListener(new UIYhtLoginViewExCtroller.MsgCallBackListener() {
                @Override
                public void CallBack(int code, String szMsg) {
                    switch (code) {
                        case 1://正在登录
                            if (mTdxYhtLoginDialog != null && !mTdxYhtLoginDialog.isShowing()) {
                                mTdxYhtLoginDialog.show();
                            }
                            mBtnLogin.setText("正在登录...");
                            break;
                        case 2://登录结束
                            if (mTdxYhtLoginDialog != null && mTdxYhtLoginDialog.isShowing()) {
                                mTdxYhtLoginDialog.dismiss();
                            }
                            mBtnLogin.setText("登   录");
                            break;
                        case 3://登录成功
                            if (mTdxYhtLoginDialog != null && mTdxYhtLoginDialog.isShowing()) {
                                mTdxYhtLoginDialog.dismiss();
                            }
                            if (mCallBackListener != null) {
                                mCallBackListener.LoginCallBack(true);
                            } else {
                                // 执行返回操作
                                ExitByGoBack();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            // Lets the controller read the current mode on demand instead of being told each time
            // the mode changes.
            mUIYhtLoginViewExCtroller.SetLoginTypeListener(new UIYhtLoginViewExCtroller.LoginTypeListener() {
                @Override
                public int LoginType() {
                    return LOGIN_TYPE;
                }
            });
        }
    }

    //点击事件
    @Override
    public int onNotify(int nMsgid, tdxParam tdxp, int nCtrlID) {
        Message msg;
        switch (nMsgid) {
            case 1342181502:
                if (myApp.GetQsCfgStringFrame("VERIFY01","").equals("UP")){
                    Bundle data=new Bundle();
                    data.putString("tdxItemInfo","GRZL");
                    msg = new Message();
                    msg.what = 1342177281;
                    msg.arg1 = 1897922560;
                    msg.arg2 = 2;
                    msg.setData(data);
                    mHandler.sendMessage(msg);
                }else if (myApp.GetQsCfgStringFrame("VERIFY01","").equals("DOWN")){
                    Bundle data=new Bundle();
                    data.putString("tdxItemInfo","GRZL");
                    msg = new Message();
                    msg.what = 1342177281;
                    msg.arg1 = 1661206528;
                    msg.arg2 = 2;
                    msg.setData(data);
                    mHandler.sendMessage(msg);
                }
                break;
            default:
                break;
        }
        return super.onNotify(nMsgid, tdxp, nCtrlID);
    }

    /**
     * Password mode sends the account and the password, while code mode sends only the code, so
     * the controller must already know the account from the earlier YzmOnClick. Any other
     * loginType does nothing.
     */
    public void LoginClick(int loginType){
        String szYhtZh = mEditLabelYhm.GetEditText();//用户名
        if (loginType == 0) {
            String szYhtMm = mEditLabelMm.GetEditText();//密码
            mUIYhtLoginViewExCtroller.OnLoginClick(szYhtZh,szYhtMm);
        }else if(loginType == 1){
            String szYzm = mEditLabelYzm.GetEditText();
            mUIYhtLoginViewExCtroller.LoginByYzm(szYzm);
        }
    }

    /**
     * 第三方登录
     */
    public void DoSfdl(int type) {
        if(type == 311){
            Intent intent = new Intent(mContext, QQAuthActivity.class);
            mContext.startActivity(intent);
        }else if(type == 310){
            mUIYhtLoginViewExCtroller.WxLogin();
        }else if(type == 320){
            Intent intent2 = new Intent(mContext, WBAuthActivity.class);
            mContext.startActivity(intent2);
        }
        SharedPreferences sp = mContext.getSharedPreferences("SFDL",0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isBind",false);
        editor.commit();

    }


    /**
     * Changes the inherited mDoToggle, which the constructor sets to true.
     */
    public void SetToggle(boolean toggle) {
        mDoToggle = toggle;
    }


    @Override
    public void setBundleData(Bundle bundle){
        super.setBundleData(bundle);
        if(bundle!=null) {
            mOpenViewID = bundle.getInt("key_openviewid", -1);
            mOpenViewID2 = bundle.getInt("VIEWID", -1);
        }
    }

    @Override
    public void tdxReActivity() {
        super.tdxReActivity();
        if(mEditLabelMm!=null){
            mEditLabelMm.SetEditText("");
            mEditLabelMm.requestFocus();
        }
        //如果显示loading框则隐藏
        if(mTdxYhtLoginDialog!=null && mTdxYhtLoginDialog.isShowing()){
            mTdxYhtLoginDialog.dismiss();
        }
        //如果再次进入页面时已处于登录成功状态，则发送登录成功消息
        if(myApp.GetMsgServiceManager().IsLoginOk()){
            Message msg = new Message();
            msg.what = 1342177300;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void ExitView() {
        super.ExitView();
        mUIYhtLoginViewExCtroller.TimerCancel();
        if (mOpenViewID != NO_OPENVIE && myApp.GetMsgServiceManager().IsLoginOk()) {
            Message msg = new Message();
            msg.what = 1342177281;
            msg.arg1 = mOpenViewID;
            msg.arg2 = 2;
            mHandler.sendMessage(msg);
        }
        if(mOpenViewID2!=-1){
            Message msg = new Message();
            msg.what = 1342177281;
            msg.arg1 = mOpenViewID2;
            msg.arg2 = 1;
            mHandler.sendMessage(msg);
        }
    }


    /**
     * Separate from the no-argument overload, which wires the controller. When no listener is set
     * here, a successful login falls back to ExitByGoBack.
     */
    public void SetCallBackListener(CallBackListener listener) {
        mCallBackListener = listener;
    }
}
