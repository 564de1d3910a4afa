/*
 * Runs the trading login screen. It fills the broker, branch, account-type and username controls
 * from a saved login record, from a bundle passed in, or from the first broker for the current
 * trading category. On OK it checks the input, completes the account number and sends a login
 * through the session protocol. The login result arrives in onTdxJyLoginResult, which builds a
 * user-info object, stores it under the session name and queries the shareholder table;
 * OnRecTqlData sends that reply to ProcessGdcx, and ProcessLoginSucMsg then finishes the login.
 * The callbacks read mTdxCurSelQsInfo, mQsTradeInfo, mstrYhm, mstrYhmm and mHostType again, so
 * these fields describe the login in flight.
 */
package com.syvitix.jyViewV2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.javaControl.tdxToastUtil;
import com.syvitix.jyView.UIJyXzDlzhView;
import com.syvitix.jyView.UIJyXzZhlxView;
import com.syvitix.jyView.UIJyXzqsView;
import com.syvitix.jyView.UIJyXzyybView;
import com.syvitix.jyViewV2.CfgDefine.tdxV2QsTradeInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxJyInfo.tdxUserRecored;
import com.syvitix.tdxJyInfo.tdxUserRecored.UserInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.QsID;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.toolbar.UIBottomBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The constructor registers the controller as the login-result listener, and onExitView removes
 * it, so results reach only a screen that is still open.
 */
public class V2JyLoginViewCtroller extends V2JyBaseViewCtroller implements tdxTxInterface.tdxJyLoginResultListener
{
    /**
     * Message ids sent to the view's onNotify to update a control; for example MSG_BASE is 12288,
     * so LOGINMSG_SETYHM is 12289.
     */
    public final static int MSG_BASE = 1024*12;
    public final static int LOGINMSG_SETYHM = MSG_BASE + 1;//登录 设置用户名
    public final static int LOGINMSG_SETZHLX = MSG_BASE + 2;//登录 设置账号类型
    public final static int LOGINMSG_SETQSINFO = MSG_BASE + 3;//登录 设置券商信息
    public final static int LOGINMSG_SETYYB = MSG_BASE + 4;//登录 设置营业部
    /**
     * View-info flags passed to SetViewInfo to report login state; FLAG_GDCX also tags the
     * shareholder query, and OnRecTqlData matches its reply while ignoring case.
     */
    public final static String FLAG_LOGIN = "log_ing";
    public final static String FLAG_LOGINSUC = "log_suc";
    public final static String FLAG_ERR = "log_err";
    public final static String FLAG_GDCX = "gdcx_1122";

    public final static int YW_BASE = 1024*16;
    /**
     * Dialog ids 16385 and 16386, passed to tdxMessageBox; ProcessDialogClick matches button
     * clicks against these same values.
     */
    public final static int DIALOG_FXTS = YW_BASE + 1;//风险提示
    public final static int DIALOG_FXCP = YW_BASE + 2;//风险测评

    public final static int DLG_BASE = 1024*4;
    public final static int DLG_XZQS = DLG_BASE + 1;//选择券商
    public final static int DLG_XZZHLX = DLG_BASE + 2;//选择账户类型
    public final static int DLG_XZYHM = DLG_BASE + 3;//选择用户名

    /**
     * onBtnOkClick compares the VID_YZFS control's text with FLAG_FALSE and stops the login
     * without a message when they match.
     */
    public final static String FLAG_TRUE = "TRUE";
    public final static String FLAG_FALSE = "FALSE";

    /**
     * Null until a saved record, the default broker or the broker dialog sets it; onBtnOkClick may
     * replace its branch id with a mapped one.
     */
    private tdxV2SelQsInfo	mTdxCurSelQsInfo = null;//记录当前选的券商信息
    private tdxUserRecored  mTdxUserRecored = null;//记录用户登录记录文件
    /**
     * Set on each OK press and read later by the result callback and by SetMsgToJniLoginSuc for
     * the login mode and site.
     */
    private tdxV2QsTradeInfo mQsTradeInfo = null;//当前券商交易配置 用于获取返回登录模式
    /**
     * After OK this holds the completed account, not the typed text, and later steps rebuild the
     * session name from it, so it must stay unchanged until the login ends.
     */
    private String mstrYhm = "";
    private String mstrYhmm = "";
    /**
     * Trading category; GetJyLxSmByJylx names 0 to 3 as ordinary, credit, futures and Hong Kong.
     */
    private int	mHostType = 0;
    /**
     * Read from the bundle; any nonzero value stops GetFirstUserRecored from returning a saved
     * record.
     */
    private int	mLoginAction = 0;//进入交易登陆界面的动作
    /**
     * When non-null it overrides the broker's default login mode; ClearLoginCtrl resets it to
     * null.
     */
    private tdxV2QsTradeInfo.tdxLoginMode	mCurLoginMode = null;
    /**
     * Built in OnSetBundle and applied in onViewCreated, once the controls exist to receive it.
     */
    private tdxUserRecored.UserInfo	mInitUserInfo = null;
    /**
     * Login message text taken from the login reply and shown by LoginSuc.
     */
    private  String		mstrRetInfo = "";

    /**
     * Control ids, 8193 to 8198, read through GetCtrlStrById and dispatched in onViewClick.
     */
    public final static int VID_BASE = 1024*8;
    public final static int VID_YYB = VID_BASE+1;//营业部
    public final static int VID_EDYHM = VID_BASE+2;//用户名
    public final static int VID_EDYHMM = VID_BASE+3;//用户名密码
    public final static int VID_ZHLX = VID_BASE+4;//账户类型
    public final static int VID_YZFS = VID_BASE+5;//验资方式
    public final static int VID_QSID = VID_BASE+6;//券商id


    //初始化
    public V2JyLoginViewCtroller(Context context)
    {
        super(context);
        tdxTx.mtdxTxEngine.RegistListenJyLogin(this);
        mTdxUserRecored = new tdxUserRecored();
        // Loads the saved login records that GetFirstUserRecored and ChooseYhm read.
        mTdxUserRecored.LoadTdxUserRecored();
    }

    //通过券商id获取当前交易配置信息
    private tdxV2QsTradeInfo GetCurV2QsTradeInfoByQsID(int nQsID)
    {
    	// Returns null when the broker has no trade configuration; otherwise it loads the broker's
    	// login-mode JSON into the new object before applying any override.
    	tdxV2QsTradeInfo qsTradeInfo = tdxV2JyUtil.GetTradeInfoByQsID(mV2JyView, nQsID);
    	if(null == qsTradeInfo)
    	{
    		return null;
    	}
    	String szJsLoginMode = tdxV2JyUtil.GetLoginModeByQsID(mV2JyView, nQsID);
    	qsTradeInfo.LoadTdxLoginModeByJsonString(szJsLoginMode);
    	// A login mode chosen in the dialog or taken from a saved record overrides the broker
    	// default. It is cleared whenever the login controls are cleared.
    	if(null != mCurLoginMode)
    	{//说明特别指定
    		qsTradeInfo.SetCurLoginMode(mCurLoginMode);
    	}
    	return qsTradeInfo;
    }

    //通过账号 返回券商配置信息 得到全部账号
    private String GetFullZjzh(String strYhm,tdxV2QsTradeInfo qsTradeInfo,tdxV2SelQsInfo tdxCurSelQsInfo)
    {
		// Only login types 8 and 9 are completed, through a JYGETFULZJZH message whose parameters
		// are broker id, branch id, maximum length, type and the raw account, in that order; any
		// other type, such as 50, is returned as typed.
		if((qsTradeInfo.mCurLoginMode.mType==8)||(qsTradeInfo.mCurLoginMode.mType==9))//8 资金账号 9客户号
		{
			tdxCallBackMsg theMsg =  new tdxCallBackMsg("JYGETFULZJZH");
			theMsg.SetParam(tdxCurSelQsInfo.mQsid);
			theMsg.SetParam(tdxCurSelQsInfo.mYybid);
			theMsg.SetParam(qsTradeInfo.mZJZHMaxLen);
			theMsg.SetParam(qsTradeInfo.mCurLoginMode.mType);
			theMsg.SetParam(strYhm);
			strYhm=tdxV2JyUtil.GetFullZjzh(mV2JyView, theMsg.GetMsgString());
		}
		return strYhm;
    }

    public void SetLoginMode(int nQsID)
    {
    	// Uses only the first login mode in the broker's JSON array to fill the account-type
    	// control. It does not set mCurLoginMode, so the broker default still applies at login. An
    	// empty array or a parse failure leaves the control as it was.
    	String szJsLoginMode = tdxV2JyUtil.GetLoginModeByQsID(mV2JyView, nQsID);
    	JSONArray theJsonArray;
		try
		{
			theJsonArray = new JSONArray(szJsLoginMode);
	    	if(null != theJsonArray && theJsonArray.length()>0)
	    	{
	    		//直接取第一个登录方式
	    		tdxV2QsTradeInfo.tdxLoginMode loginMode = new tdxV2QsTradeInfo.tdxLoginMode(theJsonArray.getJSONArray(0));
	    		SetZhlx(loginMode.mType,loginMode.mstrZhDes);
	    	}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
    }

    //登录
    @Override
    public void onBtnOkClick()
    {
        // Checks run in order: username, password, the verification flag, the broker selection,
        // then the broker config. The first failure stops the login, and the verification check
        // stops it without a message.
        super.onBtnOkClick();
        mstrYhm = mV2JyView.GetCtrlStrById(VID_EDYHM);
        mstrYhmm = mV2JyView.GetCtrlStrById(VID_EDYHMM);
        if(mstrYhm.length()==0)
        {
            myApp.ToastTsInTop("请输入用户名.");
        }else if(mstrYhmm.length()==0)
        {
            myApp.ToastTsInTop("请输入用户密码.");
        }else if(mV2JyView.GetCtrlStrById(VID_YZFS).equals(FLAG_FALSE))
		{
			return;
		}else if((null==mTdxCurSelQsInfo)||(mTdxCurSelQsInfo.mQsid==0))
		{
            myApp.ToastTs("登录信息获取失败.");//券商信息出错
		}else
		{
            // Fetched again on every press so that a login mode chosen since the last press takes
            // effect; a broker id that differs from the selection counts as a failure.
            mQsTradeInfo = GetCurV2QsTradeInfoByQsID(mTdxCurSelQsInfo.mQsid);
            if((null == mQsTradeInfo)||(mQsTradeInfo.mQsId!=mTdxCurSelQsInfo.mQsid))
            {
                myApp.ToastTs("登录信息获取失败.");//券商信息出错
            }else {
            	//补全登录账号
            	mstrYhm = GetFullZjzh(mstrYhm,mQsTradeInfo,mTdxCurSelQsInfo);
                //跟新一下 当前选择信息的营业部信息 可能会出错	
                int nMapYybid = tdxV2JyUtil.GetZhByMapFindYybid(mV2JyView, mstrYhm, mTdxCurSelQsInfo.mQsid);
                // A negative result means the account has no mapped branch, so the selected one is
                // kept. This step must come before the session name is built, because the branch
                // id is part of the name.
                if(nMapYybid >= 0)
				{
					mTdxCurSelQsInfo.mYybid = nMapYybid;
				}

                //判断此用户是否登录
                String strUseSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(mstrYhm,mTdxCurSelQsInfo.mQsid,mTdxCurSelQsInfo.mYybid,mHostType);
            	tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(strUseSession);
            	// A session that already has user info is not logged in a second time; only a
            	// message box is shown.
            	if(v2JyUserInfo!=null) //说明登录过了
            	{
            		mV2JyView.tdxMessageBox(8192, "提示", "用户：" + mstrYhm + "已登陆！", "确定", null);
            	}else //没有登录过 走登录流程
				{
					// Login payload: the completed account, the password, the login-mode type and
					// the branch id, plus device information.
					tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
					try
					{
						aJosnIXComm.Add("tdx_yhm", mstrYhm);
						aJosnIXComm.Add("tdx_yhmm", mstrYhmm);
						aJosnIXComm.Add("tdx_yhlx", mQsTradeInfo.mCurLoginMode.mType);
						aJosnIXComm.Add("tdx_yybid", mTdxCurSelQsInfo.mYybid);
						//附加终端机器信息
						aJosnIXComm.Add("MobileMachineInfo",myApp.genMachineInfo(mstrYhm,myApp.GetRootView().GetViewStringInfo(4105)));
						// Only rc 1 marks the view as logging in; the final outcome comes later
						// through onTdxJyLoginResult.
						int rc = mtdxSessionMgrProtocol.LoginJy(mQsTradeInfo.GetCurJySiteIDByHostType(mHostType),
							strUseSession, "", aJosnIXComm.GetString());
						if(rc == 1)
						{
							mV2JyView.SetViewInfo(FLAG_LOGIN,null);
							tdxLog.e("mTdxSessionMgrProtocol","Conn Suc");
						}else {
							mV2JyView.SetViewInfo(FLAG_ERR, null);
							tdxLog.e("mTdxSessionMgrProtocol", "Conn  Faile:" + rc);
						}
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
            }
		}
    }

    @Override
    public int onNotify(int nMsgID,tdxParam param)
    {
        // The first id carries a new trading category in parameter 0, and Integer.parseInt throws
        // if that text is not numeric; the second carries dialog button clicks. Every message,
        // handled or not, also goes to the base class.
        switch (nMsgID) {
            case 268484640://设置交易分类
                if (null != param)
                    SetHostType(Integer.parseInt(param.getParamByNo(0)));
                break;
            case 1342177283:
                ProcessDialogClick(param);
                break;
            default:
        }
        return super.onNotify(nMsgID,param);
    }

    //交易分类改变 设置交易分类
    //设置交易分类
    public void SetHostType(int nHostType)
    {
        // Changing the category resets all login controls, either from the category's first saved
        // record or from its default broker.
        mHostType = nHostType;
        SetLoginInfo(GetFirstUserRecored(mHostType));
    }

    //获取该交易分类下的第一条登录记录
    public UserInfo GetFirstUserRecored(int nHostType)
    {
    	UserInfo retInfo = null;
    	// With a nonzero login action this returns null, so SetLoginInfo falls back to the default
    	// broker.
    	if(mLoginAction == 0)
	    {
	    	ArrayList<UserInfo> arrUserRecored = mTdxUserRecored.GetUserRecoredListByHostType(nHostType);
	        if((null != arrUserRecored)&&(arrUserRecored.size()>0))
	        {
	    		retInfo = arrUserRecored.get(0);
	        }
	    }
    	return retInfo;
    }

    //清理一下输入控件
    public void ClearLoginCtrl()
    {
    	// An account type of -1 with an empty name clears that control. Clearing mCurLoginMode
    	// makes the next login use the broker default unless a type is chosen again.
    	SetQsInfo("", "","");//清理券商
        SetYyb("");//清理营业部信息
        SetYhm("");//清理用户名
        SetZhlx(-1, "");//清理账户类型
        mCurLoginMode = null;//清理指定的登录方式
    }
    
    //设置登录信息
    public void SetLoginInfo(UserInfo theUserInfo) {
    	// A valid record fills the controls straight from the record; otherwise the first broker
    	// for the category is used.
    	ClearLoginCtrl();//属性变量变更了 需要先清理一下 然后再走下面的流程
        if (null != theUserInfo && IsDlzhUseful(theUserInfo.szDlzh))
        {
            // The record holds no branch name, so a label is built from the category name instead;
            // for example category 1 gives "信用交易". The label fills both the branch and broker
            // controls.
            String szYybJc = GetJyLxSmByJylx(mHostType)+"交易";
            SetYhm(theUserInfo.szDlzh);
            SetYyb(szYybJc);
            SetQsInfo(QsID.GetQsNameById(theUserInfo.nQsid), szYybJc,"");
            // A login type of 0 means the record names none, so the account-type control stays
            // cleared and the broker default mode applies at login.
            if (theUserInfo.nDllx != 0) {
                mCurLoginMode = new tdxV2QsTradeInfo.tdxLoginMode();
                mCurLoginMode.mHosttypeMask = mHostType;
                mCurLoginMode.mstrZhDes = GetZhlxName(theUserInfo.nDllx);
                mCurLoginMode.mType = theUserInfo.nDllx;
                SetZhlx(theUserInfo.nDllx, GetZhlxName(theUserInfo.nDllx));
            }
            mTdxCurSelQsInfo = new tdxV2SelQsInfo();
            mTdxCurSelQsInfo.mHostType = mHostType;
            mTdxCurSelQsInfo.mQsid = theUserInfo.nQsid;
            mTdxCurSelQsInfo.mYybid = theUserInfo.nDlyybid;
            mTdxCurSelQsInfo.mstrQsmc = QsID.GetQsNameById(theUserInfo.nQsid);
            mTdxCurSelQsInfo.mstrYybmc = szYybJc;
            mTdxCurSelQsInfo.mBranchNum = 1;
        } else {//说明获取的登录记录无效 默认选第一个
            // If the category has no broker, the controls stay empty and mTdxCurSelQsInfo stays
            // null, so OK later reports a failure.
            mTdxCurSelQsInfo = tdxV2JyUtil.GetTdxV2QsInfoByIndex(mV2JyView, mHostType, 0);
            if (null != mTdxCurSelQsInfo) {//说明获取到了符合条件的券商
            	//设置登录方式
                SetLoginMode(mTdxCurSelQsInfo.mQsid);//调用此函数可以直接设置账号类型
                SetYyb(mTdxCurSelQsInfo.mstrYybmc);
                SetQsInfo(mTdxCurSelQsInfo.mstrQsmc, mTdxCurSelQsInfo.mstrYybmc,"");
            }
        }
    }
	
    //选择券商
    public void ChooseQs() {
        Bundle aData = new Bundle();
        // The dialog receives the category as a bit mask from ConverHosttypeMask, not as the raw
        // value.
        aData.putInt("hosttype", ConverHosttypeMask(mHostType));
        UIJyXzqsView xzqs = new UIJyXzqsView(mContext);
        xzqs.setBundleData(aData);
        xzqs.showDialog();
        // A null choice changes nothing; a real choice clears every control first, then
        // SetLoginMode refills the account type for the new broker.
        xzqs.SetOnChooseListener(new UIJyXzqsView.OnChooseListener() {
            @Override
            public void OnChoose(String szType, tdxV2SelQsInfo v2SelQsInfo) {
                if (null != v2SelQsInfo) {
                    ClearLoginCtrl();//属性变量变更了 需要先清理一下 然后再走下面的流程
                    mTdxCurSelQsInfo = v2SelQsInfo;
                    SetQsInfo(v2SelQsInfo.mstrQsmc, v2SelQsInfo.mstrYybmc,szType);
                    SetLoginMode(mTdxCurSelQsInfo.mQsid);//调用此函数可以直接设置账号类型
                }
            }
        });
    }

    //选择营业部
    public void ChooseYyb() {
        // A branch can only be chosen under a selected broker. The choice is written into the
        // shared selection object, so the next login uses it.
        if (null == mTdxCurSelQsInfo) {
            myApp.ToastTs("未选择券商.");
        } else {
            Bundle aData = new Bundle();
            aData.putInt("hosttype", ConverHosttypeMask(mHostType));
            aData.putInt("qsid", mTdxCurSelQsInfo.mQsid);
            UIJyXzyybView xzyyb = new UIJyXzyybView(mContext);
            xzyyb.setBundleData(aData);
            xzyyb.showDialog();
            xzyyb.SetOnChooseYybListener(new UIJyXzyybView.OnChooseYybListener() {
                @Override
                public void OnChoose(int nYybID, String szYybmc) {
                    mTdxCurSelQsInfo.mYybid = nYybID;
                    mTdxCurSelQsInfo.mstrYybmc = szYybmc;
                    SetYyb(szYybmc);
                    SetYhm("");//营业部改了 用户名 要清理一下
                }
            });
        }
    }

    //选择登录账号
    public void ChooseYhm(View v) {
        // Lists only the saved records of the current category; the chosen record replaces every
        // control through SetLoginInfo.
        ArrayList<UserInfo> userRecoredList = mTdxUserRecored.GetUserRecoredListByHostType(mHostType);
        UIJyXzDlzhView xzDlzh = new UIJyXzDlzhView(mContext);
        xzDlzh.SetUserRecoredList(userRecoredList);
        xzDlzh.showDialog();

        xzDlzh.SetOnChooseDlzhListener(new UIJyXzDlzhView.OnChooseDlzhListener() {
            @Override
            public void OnChoose(UserInfo userInfo) {
                if (null != userInfo) {
                    //用选中的登录记录设置登录信息
                    SetLoginInfo(userInfo);
                }
            }
        });
    }

    //选择账号类型
    public void ChooseZhlx(View v) {
        if (null == mTdxCurSelQsInfo) {
            myApp.ToastTs("未选择券商.");
        } else {
        	// The chosen mode goes into mCurLoginMode, and GetCurV2QsTradeInfoByQsID applies it as
        	// the override on the next login.
        	String strJsonLoginMode = tdxV2JyUtil.GetLoginModeByQsID(mV2JyView, mTdxCurSelQsInfo.mQsid);
        	UIJyXzZhlxView xzZhlx = new UIJyXzZhlxView(mContext);
        	xzZhlx.SetLoginModeByJsonString(strJsonLoginMode);
        	xzZhlx.showDialog();
            xzZhlx.SetOnChooseZhlxListener(new UIJyXzZhlxView.OnChooseZhlxListener() {
                @Override
                public void OnChoose(tdxV2QsTradeInfo.tdxLoginMode loginMode) {
                    if (null != loginMode) {
                        mCurLoginMode = loginMode;
                        SetZhlx(mCurLoginMode.mType, mCurLoginMode.mstrZhDes);
                        SetYhm("");//改一下mCurLoginMode 的值 切换一下 账户类型 可能会导致输入的账户显示与变化 清零
                    }
                }
            });
        }
    }

    //重载View点击事件的通知
    @Override
    public void onViewClick(View v)
    {
        super.onViewClick(v);
        int nId = v.getId();
        // Ids not listed here get only the base-class handling.
        switch (nId)
        {
            case V2JyLoginViewCtroller.VID_EDYHM:
                ChooseYhm(v);
                break;
            case V2JyLoginViewCtroller.VID_QSID:
                ChooseQs();
                break;
            case V2JyLoginViewCtroller.VID_ZHLX:
                ChooseZhlx(v);
                break;
            case V2JyLoginViewCtroller.VID_YYB:
                ChooseYyb();
                break;
        }
    }

    /**
     * 设置动作参数
     * param data
     */
    @Override
    @SuppressLint("NewApi")
    public void OnSetBundle(Bundle data)
    {
        // mHostType is set directly here, without SetHostType, so no controls change yet. A record
        // is kept only when the account is non-empty and the broker id is nonzero.
        super.OnSetBundle(data);
        if(null != data)
        {
            String szDlzh = data.getString("yhxxdlzh", "");
            int nQsid = data.getInt("yhxxqsid", 0);
            int nYybid = data.getInt("yhxxyybid", 0);
            int nDllx = data.getInt("yhxxdllx", 0);
            mHostType = data.getInt("yhxxdlfs", 0);
            mLoginAction = data.getInt("loginaction", 0);
            if(IsDlzhUseful(szDlzh)&&(nQsid!=0))
            {
            	UserInfo userInfo = new UserInfo();
            	userInfo.szDlzh = szDlzh;
            	userInfo.nQsid = nQsid;
            	userInfo.nDlyybid = nYybid;
            	userInfo.nDlfs = mHostType;
            	userInfo.nDllx = nDllx;
            	this.mInitUserInfo = userInfo;
            }
        }
    }

    //初始化控件创建完成
    @Override
    public void onViewCreated()
    {
        super.onViewCreated();
        // Without a bundle record nothing is filled here; the controls then wait for SetHostType
        // or a user choice.
        if(null != mInitUserInfo)
        {
        	SetLoginInfo(mInitUserInfo);
        }
    }

    //退出视图
    @Override
    public void onExitView()
    {
        super.onExitView();
        tdxTx.mtdxTxEngine.UnRegistListenJyLogin(this);
    }

	@Override
	public void onTdxJyLoginResult(int nErrFlag, String szErrInfo, int nLoginType,String szSessionName, JIXCommon theJIXComm)
	{
		// Failure path: a nonzero error flag, or no current selection, ends the session and
		// removes its map entry so that a retry is not treated as already logged in.
		if((nErrFlag != 0)||(null==mTdxCurSelQsInfo))
		{
			mV2JyView.SetViewInfo(FLAG_ERR, null);
			mtdxSessionMgrProtocol.QuiteSession(szSessionName);
        	tdxJyInfo.mTdxJyInfoMan.GetUserInfoMap().remove(szSessionName);
			if(null==mTdxCurSelQsInfo)
			{
				myApp.GetRootView().tdxMessageBox("登录错误,请稍后再试!"+String.format("_系统错误号：%d", nErrFlag));
			}else {
				// An empty server message is replaced with a generic retry text before the error
				// number is added.
				if(szErrInfo.isEmpty())
				{
					szErrInfo="登录错误,请稍后再试!";
				}
				myApp.GetRootView().tdxMessageBox(szErrInfo+String.format("系统错误号：%d", nErrFlag));
			}
		}else
		{
			// A nonzero return number in the reply is a business-level failure and is cleaned up
			// the same way as a transport error.
			int nReturnNo = theJIXComm.GetReturnNo();
			if(0!=nReturnNo)
			{
				mV2JyView.SetViewInfo(FLAG_ERR, null);
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg()+String.format("错误号：%d", nErrFlag));
	        	mtdxSessionMgrProtocol.QuiteSession(szSessionName);
	        	tdxJyInfo.mTdxJyInfoMan.GetUserInfoMap().remove(szSessionName);
			}else {

				//首先创建 tdxV2JyUserInfo 因为该结构是交易账户结构的主类，每个账号所有的响应数据都放在此处，以jni层返回数据为基础建立结构
				//没有形成账号，无法建立账号结构，说明登录肯定是不成功的。
				theJIXComm.MoveToFirst();
				// The first row holds account-level values; the typed credentials, broker, branch
				// and category come from the fields set by onBtnOkClick.
				tdxV2JyUserInfo thetdxV2JyUserInfo = new tdxV2JyUserInfo(szSessionName);
				thetdxV2JyUserInfo.mstrTdxId = theJIXComm.GetItemValueFromID(120);
				thetdxV2JyUserInfo.mstrKhmc = theJIXComm.GetItemValueFromID(122);
				thetdxV2JyUserInfo.mstrWtfs = theJIXComm.GetItemValueFromID(110);

				thetdxV2JyUserInfo.mKfsjjbs = theJIXComm.GetItemLongValueFromID(411);
				thetdxV2JyUserInfo.mQzktbs = theJIXComm.GetItemLongValueFromID(190);
				thetdxV2JyUserInfo.mKhqxdm = theJIXComm.GetItemLongValueFromID(220);
				thetdxV2JyUserInfo.mstrKhmc = theJIXComm.GetItemValueFromID(221);
				thetdxV2JyUserInfo.mYybId = theJIXComm.GetItemLongValueFromID(1212);
				thetdxV2JyUserInfo.mFzdm = theJIXComm.GetItemValueFromID(299);
				thetdxV2JyUserInfo.mstrAttachInfo =theJIXComm.GetItemValueFromID(298);
				thetdxV2JyUserInfo.mStrYhmm = mstrYhmm;
				thetdxV2JyUserInfo.mstrDlzh = mstrYhm;
				thetdxV2JyUserInfo.mQsid = mTdxCurSelQsInfo.mQsid;
				thetdxV2JyUserInfo.mHostType = mHostType;
				thetdxV2JyUserInfo.mVirtualYybId = mTdxCurSelQsInfo.mYybid;
				thetdxV2JyUserInfo.mCurQsTradeInfo = mQsTradeInfo;
				thetdxV2JyUserInfo.mbLogined = true;
				
				//登录返回的提示信息
				mstrRetInfo = theJIXComm.GetItemValueFromID(149);
				// The entry goes into the map before the shareholder query because ProcessGdcx
				// looks it up by session name and does nothing if none is found.
				tdxJyInfo.mTdxJyInfoMan.GetUserInfoMap().put(szSessionName, thetdxV2JyUserInfo);//登录成功后再add Map

   				// Rows 2 to nTotalNum are fund accounts; for example, with nTotalNum 3, rows 2 and
   				// 3 are read.
   				int nTotalNum = theJIXComm.GetTotalReturn();
   				
   				//形成资金账户列表
    				for(int i=2;i<(nTotalNum+1);i++)//第一个是TDXID
   				{
    					theJIXComm.MoveToLine(i);
    					tdxV2JyUserInfo.JyZjzhInfo theZjzhInfo = thetdxV2JyUserInfo.NewJyZjzhInfo();
						theZjzhInfo.szZjzh = theJIXComm.GetItemValueFromID(120);
						theZjzhInfo.szKhmc = theJIXComm.GetItemValueFromID(122);
						theZjzhInfo.szWtfs = theJIXComm.GetItemValueFromID(110);
						theZjzhInfo.cZhlb = theJIXComm.GetItemLongValueFromID(125);
						theZjzhInfo.cKfjjFlag = theJIXComm.GetItemLongValueFromID(411);
						theZjzhInfo.cFjyzhFlag = theJIXComm.GetItemLongValueFromID(1224);
						theZjzhInfo.cQhJyFlag = theJIXComm.GetItemLongValueFromID(500);
						theZjzhInfo.cXyJyFlag = theJIXComm.GetItemLongValueFromID(281);
						//这三个成员赋值完之后 就不需要每次用时再去查一遍了

						if (theZjzhInfo.cZhlb==8)
						{
							// Only rows with type 8 are considered. When exactly one account row
							// comes back (nTotalNum 2), the 1224 flag is ignored; otherwise rows
							// with that flag set to 1 are skipped. Categories 0 and 3 then keep
							// accounts that are neither futures nor credit, category 2 keeps
							// futures accounts, and category 1 keeps credit accounts.
							if ((2==nTotalNum)||(theZjzhInfo.cFjyzhFlag != 1))
							{
								//普通、港股 仅添加非期货非信用的账号
								if((thetdxV2JyUserInfo.mHostType==0)||(thetdxV2JyUserInfo.mHostType==3))
								{
									if((theZjzhInfo.cQhJyFlag != 1)&&(theZjzhInfo.cXyJyFlag != 1 ))
									{
										thetdxV2JyUserInfo.AddZjzhInfo(theZjzhInfo);
									}
								}else if(thetdxV2JyUserInfo.mHostType==2)
								{
									if (theZjzhInfo.cQhJyFlag == 1)//期货账户
									{
										thetdxV2JyUserInfo.AddZjzhInfo(theZjzhInfo);
									}
								}else if(thetdxV2JyUserInfo.mHostType== 1)//信用
								{
									if (theZjzhInfo.cXyJyFlag == 1)//信用账户
									{
										thetdxV2JyUserInfo.AddZjzhInfo(theZjzhInfo);
									}
								}
							}
						}
   				}

				// The login is not finished yet; it continues when the shareholder reply reaches
				// ProcessGdcx.
				ReqGdxx(thetdxV2JyUserInfo);
				 
			}
		}
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm)
	{
		// A negative error flag or a negative return number flags an error. Otherwise the reply is
		// routed by its send mark, and any unknown mark goes to the view along with its data.
		if(nErrFlag < 0)
		{
			mV2JyView.SetViewInfo(FLAG_ERR, null);
			mV2JyView.tdxMessageBox(szResult);
		}else
		{
			int nReturnNo = theJIXComm.GetReturnNo();
			if(nReturnNo<0)
			{
				mV2JyView.SetViewInfo(FLAG_ERR, null);
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			}else
			{
				if(szSendMark.equalsIgnoreCase(FLAG_GDCX))
	            {
					ProcessGdcx(szSessionName, theJIXComm);
	            }else if(szSendMark.equals("dzd_122"))
	            {
	            	ProcessDZD(theJIXComm);
	            }else if(szSendMark.equals("hqzhztbz_140"))
				{
	            	ProcessHqzhztbz(theJIXComm);
				}else
				{
					mV2JyView.SetViewInfo(szSendMark, theJIXComm);
				}
				
			}
		}
	}

	//查询股东信息表
	private void ReqGdxx(tdxV2JyUserInfo atdxV2JyUserInfo)
	{
        tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
        // Query 1122 runs on the new session with the typed credentials and is tagged FLAG_GDCX so
        // that its reply reaches ProcessGdcx.
        aV2ReqParam.SetParam(120, mstrYhm);
        aV2ReqParam.SetParam(134, mstrYhmm);
		tdxJyTCFullReq.SendReq( this,atdxV2JyUserInfo.mstrSessionName ,1122, FLAG_GDCX, aV2ReqParam);
	}

	public void ProcessGdcx(String szSessionName, JIXCommon theJIXComm)
	{
		// If the session has no user info, the reply is dropped and the login is never completed.
		tdxV2JyUserInfo thetdxV2JyUserInfo = ((tdxV2JyUserInfo)tdxJyInfo.mTdxJyInfoMan.GetUserInfoMap().get(szSessionName));
		if(null != thetdxV2JyUserInfo)//无此交易帐号 返回跳出
		{
			int nGdxxNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			for(int i=1;i<(nGdxxNum+1);i++)
			{
				theJIXComm.MoveToLine(i);
				tdxV2JyUserInfo.JyGdInfo aJyGdxx = thetdxV2JyUserInfo.NewJyGdInfo();
				aJyGdxx.mstrGddm  = theJIXComm.GetItemValueFromID(  123);
				aJyGdxx.mstrGdmc  = theJIXComm.GetItemValueFromID(  124);
				aJyGdxx.mGddomain = theJIXComm.GetItemLongValueFromID(125);
				aJyGdxx.mstrZjzh = theJIXComm.GetItemValueFromID(121);
				aJyGdxx.mstrXwdm =  theJIXComm.GetItemValueFromID(173);
				aJyGdxx.mZzhbz = theJIXComm.GetItemLongValueFromID(246);
				aJyGdxx.mstrZfsm = theJIXComm.GetItemValueFromID(1213);
				aJyGdxx.SetDomain(aJyGdxx.mGddomain);

				int nXyBs = theJIXComm.GetItemLongValueFromID(281);//定义的列名
				//非信用交易时 过滤掉信用股东
				if((thetdxV2JyUserInfo.mHostType==1)||(nXyBs!=1))
				{
					thetdxV2JyUserInfo.AddJyGdInfo(aJyGdxx);//添加一个股东
				}
			}

			// If filtering leaves no shareholder, an empty one is added so that at least one entry
			// always exists.
			if(thetdxV2JyUserInfo.GetGdInfoNum() == 0) //防止单市场无股东
			{
				tdxV2JyUserInfo.JyGdInfo aJyGdxx = thetdxV2JyUserInfo.NewJyGdInfo();
				thetdxV2JyUserInfo.AddJyGdInfo(aJyGdxx);//添加一个股东
			}
			ProcessLoginSucMsg();
			//登录成功 登录提示
		}
	}

	private void LoginSuc()
	{
		if(null != mstrRetInfo && !mstrRetInfo.isEmpty())
		{
            // "\\r\\n" is replaced first; if "\\n" went first, "a\\r\\nb" would keep a literal
            // "\\r". In this order it becomes "a", CR LF, "b".
            mstrRetInfo = mstrRetInfo.replace("\\r\\n", "\r\n");
            mstrRetInfo = mstrRetInfo.replace("\\n", "\r\n");
            mstrRetInfo = mstrRetInfo.replace("\\t", "    ");
			mV2JyView.tdxMessageBox(mstrRetInfo);
		}
		mV2JyView.SetViewInfo(FLAG_LOGINSUC,null);
	}

	public void SetMsgToJniLoginSuc()
	{
		//登录成功后 把当前账号信息传到jni层
		String strUseSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(mstrYhm,mTdxCurSelQsInfo.mQsid,mTdxCurSelQsInfo.mYybid,mHostType);
		tdxJyInfo.mTdxJyInfoMan.SetCurSessionName(strUseSession);
		tdxV2JyUserInfo v2JyUserInfo = (tdxV2JyUserInfo)tdxJyInfo.mTdxJyInfoMan.GetUserInfoMap().get(strUseSession);
		//参数依次为 会话名,登录类型,登录账号,登录方式掩码,分支代码,营业部id,券商id,tdxid,登录类型
		tdxParam param = new tdxParam();
		param.setTdxParam(0,3, strUseSession);
		// Slots 4 and 8 are fixed to "0"; the host type goes in as a mask, so category 1 is sent
		// as 2.
		param.setTdxParam(1,0, "" + mQsTradeInfo.mCurLoginMode.mType);
		param.setTdxParam(2,3, mstrYhm);
		param.setTdxParam(3,0, "" + ConverHosttypeMask(mHostType));
		param.setTdxParam(4,0, "0");
		param.setTdxParam(5,0, "" + mTdxCurSelQsInfo.mYybid);
		param.setTdxParam(6,0, "" + mTdxCurSelQsInfo.mQsid);
		param.setTdxParam(7,3, v2JyUserInfo.mstrTdxId);
		param.setTdxParam(8,0, "0");//交易登录
		mV2JyView.OnViewNotify(16385,param);
	}

	/**
	 * Maps category 0, 1, 2 and 3 to 1, 2, 4 and 8; any other value is returned unchanged, so 5
	 * stays 5.
	 */
	public static int ConverHosttypeMask(int nHostType){
		if(nHostType==0)
		{
			nHostType=1;
		}else if(nHostType==1)
		{
			nHostType=2;
		}else if(nHostType==2)
		{
			nHostType=4;
		}else if(nHostType==3)
		{
			nHostType=8;
		}
		return nHostType;
	}

	public void SetZhlx(int nZhlx, String szZhlx)
	{
		// Each setter packs its text into a tdxParam and sends the matching LOGINMSG id to the
		// view. Here the type number goes second, as text, and -1 with an empty name clears the
		// control.
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 3, szZhlx);
		aParam.setTdxParam(1, 3, nZhlx+"");
		mV2JyView.onNotify(LOGINMSG_SETZHLX, aParam,0);
	}

	public void SetYhm(String szYhm)
	{
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 3, szYhm);
		mV2JyView.onNotify(LOGINMSG_SETYHM, aParam,0);
	}
	
	public void SetQsInfo(String strQsmc, String strYybmc, String szType)
	{
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 3, strQsmc);
		aParam.setTdxParam(1, 3, strYybmc);
		aParam.setTdxParam(2, 3, szType);
		mV2JyView.onNotify(LOGINMSG_SETQSINFO, aParam,0);
	}
	
	public void SetYyb(String szYybmc)
	{
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 3, szYybmc);
		mV2JyView.onNotify(LOGINMSG_SETYYB, aParam,0);
	}

	public static String GetJyLxSmByJylx(int nJylx)
	{
		// Unknown categories give an empty name, so a label built from them is just "交易".
		String strName= "";
		switch (nJylx)
		{
			case 0: strName="普通";
				break;
			case 2: strName="期货";
				break;
			case 1: strName="信用";
				break;
			case 3: strName="港股";
				break;
			default:
				;
		}
		return strName;
	}
	
	public static String GetZhlxName(int nZhlx)
	{
		String strName= "";
		// Only types 8, 9 and 50 have names; a record with any other type shows an empty
		// account-type description.
		if(nZhlx==8)
		{
			strName = "资金帐户";
		}else if(nZhlx==9)
		{
			strName = "客户号";
		}else if(nZhlx==50)
		{
			strName = "手机号";
		}
		return strName;
	}
	
	public boolean IsDlzhUseful(String szDlzh)
	{
    	// Returns false for a null or empty account and true for any other string, including one
    	// that is only spaces.
    	if((szDlzh==null)||(szDlzh.length()==0)||(szDlzh.isEmpty()))
    	{
    		return false;
    	}else
    	{
    		return true;
    	}
	}

	public void ProcessDialogClick(tdxParam param)
	{
		if (null != param) {
			// Parameter 0 is the dialog id and parameter 1 the button flag; Integer.valueOf throws
			// on non-numeric text. For the risk notice, flag 1 finishes the login and flag 2 logs
			// out. For the assessment prompt, both flags finish the login, and flag 1 also opens
			// the assessment page.
			int DialogId = Integer.valueOf(param.getParamByNo(0));
			int DoFlag = Integer.valueOf(param.getParamByNo(1));
			if (DoFlag == 1) {
				switch (DialogId) {
					case DIALOG_FXTS:
						LoginSuc();
						break;
					case DIALOG_FXCP:
						LoginSuc();
						GoFxpc();
						break;
				}
			} else if (DoFlag == 2) {
				switch (DialogId) {
					case DIALOG_FXTS:
						TcJy();
						break;
					case DIALOG_FXCP:
						LoginSuc();
						break;
				}
			}
		}
	}

	public void ProcessLoginSucMsg()
	{
		// This must run first: it sets the current session, so GetCurJyUserInfo returns the
		// account just logged in.
		SetMsgToJniLoginSuc();//最后再设置主账户
		//登录完成将当前账户设置ZJZH 返回给myApp
		tdxV2JyUserInfo theUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		// An empty current fund account falls back to mstrTdxId.
		if((theUserInfo.mCurZjzhInfo.szZjzh == null)||(theUserInfo.mCurZjzhInfo.szZjzh.length()<1))
		{
			myApp.SetCurZjzh(theUserInfo.mstrTdxId);
		}else
		{
			myApp.SetCurZjzh(theUserInfo.mCurZjzhInfo.szZjzh);
		}

		//弹出风险提示
		if(myApp.GetQsCfgIntFrame("DLXSFXTS",0)==1)
		{
			String szFxts = tdxToastUtil.ResolveTxtFile(myApp.GetUserDataPath() + "user/fxpl.txt");
			mV2JyView.tdxMessageBox(DIALOG_FXTS, "提示", szFxts, "同意", "不同意");
		}else if(myApp.GetQsCfgIntFrame("DLXSZHZTBZ",0)==1&&mHostType==0)
		{
			ReqZhztbz140();
		}else if(myApp.GetQsCfgIntFrame("XYDLXSZHZTBZ",0)==1&&mHostType==1)
		{
			ReqZhztbz140();
		}else if(myApp.GetQsCfgIntFrame("DLXSDZD",0)==1)
		{
			ReqDZD122();
		}else{
				LoginSuc();
		}
	}

	//web风险评测
	public void ProcessHqzhztbz(JIXCommon theJIXComm)
	{
		theJIXComm.MoveToFirst();
		// A value of 0 or 3 shows the assessment prompt, and the login finishes when its button is
		// clicked; any other value finishes the login at once.
		int nBz = theJIXComm.GetItemLongValueFromID(1223);
		String szTs = "";
		if(nBz==0)
		{//未测评
			szTs = "尊敬的投资者，您尚未进行风险承受能力等级测评，为了更好的保护您的投资权益，请您尽快完成投资者适当性评估调查，谢谢！";
			mV2JyView.tdxMessageBox(DIALOG_FXCP, "提示", szTs, "开始测评", "稍后测评");
		}else if(nBz==3)
		{//过期
			szTs = "尊敬的投资者，您的风险等级已经过期，为了更好的保护您的投资权益，请您尽快重新完成投资者适当性评估调查，谢谢！";
			mV2JyView.tdxMessageBox(DIALOG_FXCP, "提示", szTs, "开始测评", "稍后测评");
		}else {//正常
			LoginSuc();
		}
	}

	public void ProcessDZD(JIXCommon theJIXComm)
	{
		String szDzd = "";
		theJIXComm.MoveToFirst();
		// Scans rows 1 to 599 and joins the non-empty lines with CR LF; empty rows are skipped.
		for(int i=1;i<600;i++)
		{
			theJIXComm.MoveToLine(i);
			String szLine = theJIXComm.GetItemValueFromID(149);
			if((null != szLine)&&(szLine.length()>0))
			{
				szDzd+=szLine+"\r\n";
			}
		}

		// The login is marked successful before the statement box is shown.
		LoginSuc();
		//弹出对账单
		mV2JyView.tdxMessageBox(0, "账单", szDzd, "确定", null);
	}

	public void GoFxpc()
	{
		// Opens a bundled web page through JyFuncManage, flagged as coming from a web page.
		final String szWebUrl = "jyhtml/works/kfsjj/jjfxcslcp.html";
		Bundle aData = new Bundle();
		aData.putBoolean("fromweb", true);
		aData.putString("name", "风险评测");
		aData.putString("webpage", szWebUrl);
		aData.putString("param1", "0");
		new JyFuncManage(mContext).ProcessJyAction("0", szWebUrl, aData);
	}

	public  void TcJy()
	{
		// Ends the current session if there is one, then clicks the bottom bar's "SY" button.
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (null != theV2JyUserInfo)
		{
			tdxJyInfo.mTdxJyInfoMan.QuitSession(theV2JyUserInfo.mstrSessionName);//去除交易帐户
		}
		UIBottomBar BottomBar = myApp.GetViewManage().GetBottomBar(); 
		if(BottomBar != null)
		{
			BottomBar.OnClickBtn("SY");
		}
	}

}
