/*
 * Base controller for trading views. It builds requests to the trading backend and passes the
 * replies back to the attached V2JyBaseView. Each Req method gets the current user from tdxJyInfo
 * and starts from CreateFixInfoReqParam, which fills in the login and account fields. It then adds
 * its own numbered fields and sends through tdxJyTCFullReq.SendReq, tagged with a FLAG_ send mark.
 * Replies come back in OnRecTqlData, which either shows an error or gives the mark and data to the
 * view; QueryHqGpdm instead sends a quote symbol search, whose reply arrives in OnHqRec.
 * SetBaseInfo must run before any reply arrives or any view-backed method is called, because
 * mV2JyView is used without null checks.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending tdxTxInterface lets this object be passed as the callback to SendReq and SendHqReq, so
 * the backend calls OnRecTqlData and OnHqRec on it.
 */
public class V2JyBaseViewCtroller extends tdxTxInterface {
    /*功能号对应操作标识宏定义*/
    public static final String FLAG_GFCX = "gfcx_1114";//股份查询
    public static final String FLAG_HQZHZTBZ = "hqzhztbz_140";//行情综合状态标志
    public static final String FLAG_SCCX = "sccx_102";//市场查询
    public static final String FLAG_PKCX = "FLAG_PKCX"; //品种查询
    public static final String FLAG_ZQXX = "zqxx_1124";//证券信息
    public static final String FLAG_JSKMS = "jskms_110";//计算可买卖数量
    public static final String FLAG_RECEWT = "FLAG_RECEWT";//进入判断是否需要请求委托
    public static final String FLAG_GPWT = "gpwt_202";//股票委托
    public static final String FLAG_GFCXERR = "gfcx_err";//股份查询错误
    public static final String FLAG_DZD = "dzd_122";
    public static final String FLAG_QHKYZJ = "QryTradingAccount";//期货可用资金
    public static final String FLAG_QHCCCX = "QryInvestorPosition";//期货持仓查询
    public static final String FLAG_QHHYCX = "qhhycx_1504";//期货合约查询
    public static final String FLAG_QHWT = "qhwt_1500";//期货委托
    public static final String FLAG_HBJJCX = "hbjjcx_1114";//货币基金查询
    public static final String FLAG_HBJJDMCX = "hbjjdmcx_1114";//货币基金代码查询
    public static final String FLAG_HBJJRANSOMCX = "hbjjransomcx_1114";//货币基金赎回最大量查询
    public final static String FLAG_JJSH = "jjsh_3028";// 货币基金赎回
    public static final String FLAG_KFSJJDMCX = "kfsjjdmcx_2116";
    public static final String FLAG_KFSJJDMSHCX = "kfsjjdmshcx_2106";
    public static final String FLAG_KFSJJDMSIVIDENGCX = "kfsjjdmsividendcx_2106";
    public static final String FLAG_KFSJJDMZHCX = "kfsjjdmzhcx_2106";
    public static final String FLAG_DJMCCX = "djmc_1404";
    public static final String FLAG_DJMRCX = "djmr_1408";//登记买入
    public static final String FLAG_XJMRCX = "xjmr_1408";//限价买入
    public static final String FLAG_XJMCCX = "xjmc_1404";//限价卖出
    public static final String FLAG_CJQRMRCX = "cjqrmr_1406";//查询成交确认买入
    public static final String FLAG_CXKJYHY = "cxkjyhy_1506";
    public static final String FLAG_CXKJYHYCCCX = "cxkjyhycccx_1502";
    public static final String FLAG_XGSGCX = "xgsgcx_1156";//新股申购
    public static final String FLAG_XYGFCX = "xygfcx_3202";
    public static final String FLAG_QUERY_HQ_GGDM = "query_hq_gpdm";//行情名称代码查询
    public static final String FLAG_XYJYRQMCZQCX = "xyjyrqmczqcx_3202";
    public static final String FLAG_WEBCX = "web_ydmcx";//网页查询
    public static final String FLAG_ETFRGCDCX = "etfrgcdcx_3028";

    protected static final String KEY_FUNCID = "funcid";
    protected static final String KEY_SESSIONNAME = "sessionname";
    protected static final String KEY_SENDPARAM = "sendparam";
    protected static final String KEY_FLAGMARK = "flagmark";

    /**
     * mContext, myApp and mtdxSessionMgrProtocol are set once in the constructor; mNativePtr and
     * mV2JyView are replaced on every SetBaseInfo call.
     */
    protected Context mContext; //上下文
    protected App myApp = null; //Application
    protected tdxSessionMgrProtocol mtdxSessionMgrProtocol; //请求接口
    protected int mNativePtr; //页面id
    /**
     * Stays null until SetBaseInfo runs; every reply handler and GetScinfo2, GetTPPrice and
     * setWtjgCtroller call it directly.
     */
    protected V2JyBaseView mV2JyView; //操作的View类

    public V2JyBaseViewCtroller(Context context) {
        super();
        mContext = context;
        // The cast assumes the application object is an App; any other Application subclass throws
        // ClassCastException here.
        myApp = (App) mContext.getApplicationContext();
        // The session manager is read from the static tdx engine once, at construction, so the
        // engine must already exist when a controller is created.
        mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine
            .GetSessionMgrProtocol();
    }

    /**
     * 每次跳转页面的时候初始化这两个值
     *
     * @param nNativePtr
     * @param relView
     */
    public void SetBaseInfo(int nNativePtr, V2JyBaseView relView) {
        // Each page switch rebinds the controller to the new page id and view, so later replies go
        // to that view.
        this.mNativePtr = nNativePtr;
        this.mV2JyView = relView;
    }

    /**
     * 通知函数，VIEW进入前台的时候调用
     */
    public void onV2JyViewReActivity() {
        
    }

    /**
     * 从前一页跳转过来使用的特殊值传递函数
     * @param data
     */
    public void OnSetBundle(Bundle data) {
        return;
    }

    /**
     * 点击了控件
     * @param btnView
     */
    public void onViewClick(View btnView) {
        return;
    }

    /**
     * 点击了对话框中的listView
     * @param dlgId 对话框ID
     * @param index 点击的位置
     */
    public void onDlgListViewClick(int dlgId, int index) {
        return;
    }

    /**
     * 点击确定按钮
     */
    public void onBtnOkClick() {
        return;
    }

    /**
     * 点击取消按钮
     */
    public void onBtnCancelClick() {
        return;
    }

    /**
     * 消息处理函数
     * @param nMsgID 消息id
     */
    public int onNotify(int nMsgID,tdxParam param) {
        // The default returns 0 and handles no message.
        return 0;
    }

    /**
     * 发出交易的时候初始化整个界面时候使用
     */
    public void onViewCreated() {
        return;
    }

    /**
     * 界面退出的回调
     */
    public void onExitView() {
        return;
    }

    /**
     * 设置当前选择的股东账号，为查询方便，保存在当前用户上
     *
     * @param theGdInfo
     */
    public void SetGdInfo(tdxV2JyUserInfo.JyGdInfo theGdInfo) {
        // Needs a logged-in current user, since the result of GetCurJyUserInfo is dereferenced
        // directly. The stored shareholder info is what CreateFixInfoReqParam later copies into
        // fields 125 and 123, so later requests use this account.
        tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo = theGdInfo;
        return;
    }

    //获取证券信息：代码,市场,名称；代码为空时返回"[]"
    public String GetScinfo2(String strZqmc, String strZqdm, int nSetCode) {
        // A null code returns "[]" without asking the view.
        if(strZqdm==null)
            return "[]";
        // Parameters are added as code, set code, name, not in the method's argument order. The
        // message carries them in the order they are added.
        tdxCallBackMsg theMessage = new tdxCallBackMsg(
            "SCINFO2");
        theMessage.SetParam(strZqdm);
        theMessage.SetParam(nSetCode);
        theMessage.SetParam(strZqmc);
        String result= mV2JyView.GetJsonInfo(theMessage.GetMsgString());
        return result;
    }
    //获取价格信息：名称,代码,市场,收盘价,方向,小数位标志
    public String GetTPPrice(String strName,String strZqdm,int nSetCode,String strClose,int nUp,int nXsflag){
        // Parameters go into the message in the same order as the method arguments, and the view's
        // JSON answer is returned unchanged.
        tdxCallBackMsg theMessage = new tdxCallBackMsg("TPPRICE");
        theMessage.SetParam(strName);
        theMessage.SetParam(strZqdm);
        theMessage.SetParam(nSetCode);
        theMessage.SetParam(strClose);
        theMessage.SetParam(nUp);
        theMessage.SetParam(nXsflag);
        return mV2JyView.GetJsonInfo(theMessage.GetMsgString());
    }


    /**********功能号操作函数，需要知道完整的时候在各级VIEW中封装*************/

    /**
     * 股票委托。再买卖操作的时候使用
     * @param szCode 股票代码
     * @param szPrice 委托价格
     * @param szNum 委托数量
     * @param mmflag 买卖方向
     * @param nWtfs 委托方式
     * @return req_id
     */
    public int ReqGpwt202(String szCode, String szPrice, String szNum, int mmflag, int nWtfs) {
        // Stays -1 when there is no current user or no request parameters could be built;
        // otherwise it takes whatever SendReq returns.
        int nret = -1;
        tdxV2JyUserInfo curUser = tdxJyInfo.mTdxJyInfoMan
            .GetCurJyUserInfo();
        if (curUser != null) {
            tdxV2ReqParam theReqParam = CreateFixInfoReqParam();
            if (theReqParam != null) {
                theReqParam.SetParam(140, szCode);// 证券代码
                theReqParam.SetParam(145, szPrice);// 委托价格
                theReqParam.SetParam(144, szNum);// 委托数量
                theReqParam.SetParam(130, mmflag);// 买卖标志
                theReqParam.SetParam(166, nWtfs);// 委托方式
                // The reply comes back through OnRecTqlData with mark FLAG_GPWT.
                nret = tdxJyTCFullReq.SendReq(this,
                    curUser.mstrSessionName, 202, FLAG_GPWT,
                    theReqParam);
            }
        }
        return nret;
    }

    /**
     * 个股行情102.买卖操作之前使用
     */
    public int ReqGghq102(String szCode) {
        // Passing an empty set code means field 100 is left out of the request.
        return ReqGghq102(szCode, "");
    }
    public int ReqGghq102(String szCode, String setCode) {
        int nret = -1;
        tdxV2JyUserInfo curUser = tdxJyInfo.mTdxJyInfoMan
            .GetCurJyUserInfo();
        if (curUser != null) {
            tdxV2ReqParam theReqParam = CreateFixInfoReqParam();
            if (theReqParam != null) {
                theReqParam.SetParam(140, szCode);// 证券代码
                theReqParam.SetParam(113, "1");
                // Field 100 is added only for a non-null, non-empty set code; "" and null behave
                // the same.
                if (setCode != null && !setCode.isEmpty()) {
                    theReqParam.SetParam(100, setCode);
                }
                // Function 102 is also used by ReqPkcx102. Only the FLAG_SCCX mark lets the view
                // tell this reply apart.
                nret = tdxJyTCFullReq.SendReq(this,
                    curUser.mstrSessionName, 102, FLAG_SCCX,
                    theReqParam);
            }
        }
        return nret;
    }


    /**
     * 品种查询102，查询品种，沪A深A
     * @param szCode 代码或者简拼
     */
    public int ReqPkcx102(String szCode) {
        int nret = -1;
        tdxV2JyUserInfo curUser = tdxJyInfo.mTdxJyInfoMan
            .GetCurJyUserInfo();
        if (curUser != null) {
            tdxV2ReqParam theReqParam = CreateFixInfoReqParam();
            if (theReqParam != null) {
                theReqParam.SetParam(140, szCode);// 证券代码
                theReqParam.SetParam(113, "1");
                // Same function and fields as ReqGghq102 without a set code, but the mark is
                // FLAG_PKCX, so the view handles the reply as a variety query.
                nret = tdxJyTCFullReq.SendReq(this,
                    curUser.mstrSessionName, 102, FLAG_PKCX,
                    theReqParam);
            }
        }
        return nret;
    }
    /**
     * 行情名称代码查询
     * @param szCode
     * @return
     */
    public int QueryHqGpdm(String szCode) {
        // Starts at 0, not -1, so a JSONException returns 0. Unlike the Req methods, this one
        // needs no current user.
        int nret = 0;
        try {
            // Every search option is sent as a string. It asks for up to 30 matches from offset 0,
            // limited to Shanghai/Shenzhen symbols only.
            JSONObject m_MPFindSymbol = new JSONObject();
            m_MPFindSymbol.put("m_szCode",szCode);
            m_MPFindSymbol.put("m_nOffset","0");
            m_MPFindSymbol.put("m_cWantCount","30");
            m_MPFindSymbol.put("m_bRestrict","0");
            m_MPFindSymbol.put("m_bFindByClass","1");
            m_MPFindSymbol.put("m_bFindSHSZ","1");
            m_MPFindSymbol.put("m_bFindQH","0");
            m_MPFindSymbol.put("m_bFindHK","0");
            m_MPFindSymbol.put("m_bFindMG","0");
            m_MPFindSymbol.put("m_bFindALLOTHER","0");
            // The request goes through the quote channel, so the reply arrives in OnHqRec, not
            // OnRecTqlData.
            nret = mtdxSessionMgrProtocol.SendHqReq("HQREQ_MPFINDSYMBOL",m_MPFindSymbol.toString(),V2JyBaseViewCtroller.this);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return nret;
    }

    /**
     * 证券信息1124
     */
    public int ReqZqxx1124(String szCode, int checkRiskFlag, int OrderType, int nMmflag, int bIsHgt) {
        int nret = -1;
        tdxV2JyUserInfo curUser = tdxJyInfo.mTdxJyInfoMan
            .GetCurJyUserInfo();
        if (curUser != null) {
            tdxV2ReqParam theReqParam = CreateFixInfoReqParam();
            if (theReqParam != null) {
                theReqParam.SetParam(130, nMmflag);// 买卖类别
                theReqParam.SetParam(140, szCode);// 证券代码
                theReqParam.SetParam(510, "");
                // Market type in field 959: 1 gives "HGT", 2 gives "MG", and any other value, such
                // as 0, sends an empty string.
                switch (bIsHgt){
                    case 1:
                        theReqParam.SetParam(959,"HGT");
                        break;
                    case 2:
                        theReqParam.SetParam(959,"MG");
                        break;
                    default:
                        theReqParam.SetParam(959, "");
                        break;
                }
                theReqParam.SetParam(1223, checkRiskFlag);
                // Fields 510, 1299, 397 and 241 are always sent, with empty values.
                theReqParam.SetParam(1299,"");
                theReqParam.SetParam(397, "");
                theReqParam.SetParam(241, "");
                theReqParam.SetParam(166,OrderType);// 委托方式
                nret = tdxJyTCFullReq.SendReq(this,
                    curUser.mstrSessionName, 1124, FLAG_ZQXX,
                    theReqParam);
            }
        }

        return nret;
    }

    /*
    * 计算可买卖数量110
    * @param szCode 代码
    * @param szKyzj 可用资金
    * @param szNow 当前价格
    * @param nMmbz 买卖标志
    */
    public int ReqJskms110(String szCode, String szKyzj, String szNow,
                           int nMmbz) {
       // Passes -1 as the order method so the full overload leaves field 166 out.
       return ReqJskms110(szCode,szKyzj,szNow,nMmbz,-1);
    }
    public int ReqJskms110(String szCode, String szKyzj, String szNow,int nMmbz,int nwtfs){
        int nret = -1;
        tdxV2JyUserInfo curUser = tdxJyInfo.mTdxJyInfoMan
            .GetCurJyUserInfo();
        if (curUser != null) {
            tdxV2ReqParam theReqParam = CreateFixInfoReqParam();
            if (theReqParam != null) {
                theReqParam.SetParam(130, nMmbz);// 买卖方向
                theReqParam.SetParam(140, szCode);// 证券代码
                theReqParam.SetParam(301, szKyzj);// 可用资金
                theReqParam.SetParam(949, szNow);// 当前价格
                // Any order method of 0 or more is sent; for example 0 is included, while the
                // default -1 is not.
                if(nwtfs>=0)
                    theReqParam.SetParam(166,nwtfs);
                nret = tdxJyTCFullReq.SendReq(this,
                    curUser.mstrSessionName, 110, FLAG_JSKMS,
                    theReqParam);
            }
        }
        return nret;
    }
    /**
     * 功能号122
     */
    public int ReqDZD122() {
        int nret = -1;
        tdxV2JyUserInfo curUser = tdxJyInfo.mTdxJyInfoMan
            .GetCurJyUserInfo();
        if (curUser != null) {
            tdxV2ReqParam theReqParam = CreateFixInfoReqParam();
            if (theReqParam != null) {
                // Field 110 was already set to "64" by CreateFixInfoReqParam; this call sets it
                // again with "0".
                theReqParam.SetParam(113, "2");
                theReqParam.SetParam(110, "0");
                nret = tdxJyTCFullReq.SendReq(this,
                    curUser.mstrSessionName, 122, FLAG_DZD,
                    theReqParam);
            }
        }
        return nret;
    }

    /**
     * 行情综合状态标志查询140
     */
    public int ReqZhztbz140() {
        int nret = -1;
        tdxV2JyUserInfo curUser = tdxJyInfo.mTdxJyInfoMan
            .GetCurJyUserInfo();
        if (curUser != null) {
            tdxV2ReqParam theReqParam = CreateFixInfoReqParam();
            if (theReqParam != null) {
                theReqParam.SetParam(234, "0");
                nret = tdxJyTCFullReq.SendReq(this,
                    curUser.mstrSessionName, 140, FLAG_HQZHZTBZ,
                    theReqParam);
            }
        }
        return nret;
    }

    /***********************************************************/
    /**
     * 只使用于不经常使用的功能，需要动态入参的功能号
     * @param nFuncId 功能号
     * @param szSendMark 发送标识
     * @param JsonObjExtra 额外参数，键为字段号
     * @return
     */
    public int ReqJsCx(int nFuncId,String szSendMark,JSONObject JsonObjExtra){
        int nret = -1;
        tdxV2JyUserInfo curUser = tdxJyInfo.mTdxJyInfoMan
            .GetCurJyUserInfo();
        if (curUser != null) {
            tdxV2ReqParam theReqParam = CreateFixInfoReqParam();
            if (theReqParam != null) {
                // Extra fields are added after the fixed login fields, so the caller supplies only
                // the function-specific ones. A null JSONObject sends the fixed fields alone.
                add_Jsoin_TO_TcReq(theReqParam,JsonObjExtra);
                nret = tdxJyTCFullReq.SendReq(this,
                    curUser.mstrSessionName, nFuncId, szSendMark,
                    theReqParam);
            }
        }
        return nret;
    }

    /**
     * 将json中以数字为键的字段加入请求参数
     * @param reqParam
     * @param jsObjCont
     */
    private void add_Jsoin_TO_TcReq(tdxV2ReqParam reqParam, JSONObject jsObjCont) {
        // A null object adds nothing.
        if (jsObjCont == null)
            return;
        try {
            JSONObject theJson = jsObjCont;
            Iterator<String> iterator = theJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String strval = theJson.getString(key);
                try
                {
                    // Keys must be decimal field numbers. A key like "abc" throws
                    // NumberFormatException, which is caught, so only that key is skipped. For
                    // example {"140":"600000","abc":"x"} sets field 140 alone.
                    int nKeyValue = Integer.parseInt(key);
                    reqParam.SetParam(nKeyValue,strval);
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据登录用户初始化一些基本参数
     *
     * @return
     */
    protected tdxV2ReqParam CreateFixInfoReqParam() {
        tdxV2ReqParam theReqParam = null;
        tdxV2JyUserInfo curUser = tdxJyInfo.mTdxJyInfoMan
            .GetCurJyUserInfo();
        // Returns null when nobody is logged in; every Req method checks for this and then returns
        // -1.
        if (curUser == null)
            return theReqParam;
        theReqParam = new tdxV2ReqParam();
        theReqParam
            .SetParam(120, curUser.mstrTdxId); // 登录帐户自定义ID
        theReqParam.SetParam(134,
            curUser.mStrYhmm); // 登录时的密码
        // The fund account field 121 is sent only when fund account info exists; otherwise it is
        // left out.
        if (curUser.mCurZjzhInfo != null)
            theReqParam.SetParam(121,
                curUser.mCurZjzhInfo.szZjzh); // 资金帐号
        // Shareholder domain 125 and code 123 are always present, and are empty when no
        // shareholder was chosen with SetGdInfo.
        if(null != curUser.mGdInfo)
        {
            theReqParam.SetParam(125,curUser.mGdInfo.mGddomain);//股东域
            theReqParam.SetParam(123,curUser.mGdInfo.mstrGddm);//股东代码
        }else
        {
            theReqParam.SetParam(125,"");//股东域
            theReqParam.SetParam(123,"");//股东代码
        }
        // Every request built here carries field 110 set to "64".
        theReqParam.SetParam(
            110, "64");
        return theReqParam;
    }

    /**
     * 交易回调函数，非行情
     * 主要做错误消息提示，正常返回值同步给VIEW
     * @param szSessionName 连接类型
     * @param szTqlName 功能号
     * @param ErrFlag 错误标志——0 正常
     * @param szResult 交易返回的json数据
     * @param szSendMark 发送标识
     * @param theJIXComm jy基本信息类
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int ErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        // A nonzero ErrFlag means the request itself failed, and szResult then holds the error
        // text to show.
        if (ErrFlag != 0) //出错的时候显示错误信息
        {
            mV2JyView.tdxMessageBox(szResult);
        } else//正确的时候同步数据，并调用各自的刷新函数
        {
            // Even with ErrFlag 0, the backend can report failure through a negative return
            // number, whose message comes from GetErrmsg.
            int nReturnNo = theJIXComm.GetReturnNo();
            if(nReturnNo<0)
            {
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            }else
                mV2JyView.SetViewInfo(szSendMark,theJIXComm);
        }
    }

    /**
     * 将委托价格交给VIEW处理
     * @param nWtjg
     */
    public void setWtjgCtroller(String nWtjg){
        // Passes the price string straight to the view without checking it.
        mV2JyView.setWtjg(nWtjg);
    }
    /*******************************************************/
    /*****************行情回调函数******************************/
    /**
     * @param i 这次请求返回的错误情况 默认为0
     * @param szJsonCmd 功能名
     * @param szErrmsg  返回的json结果，出错时为错误信息
     * @param objRec    返回的对象
     * <p>
     * {
     * "m_bFindByClass": "1",
     * "m_bFindALLOTHER": "0",
     * "m_bFindQH": "0",
     * "sortCol": "-1",
     * "m_nOffset": "0",
     * "m_cWantCount": "30",
     * "m_bRestrict": "0",
     * "m_szSymbol": "re0005",
     * "m_szClass": "7^8^9^305^306",
     * "m_bQsort": "0",
     * "m_bFindMG": "0",
     * "m_bFindHK": "0",
     * "m_bFindSHSZ": "1"
     * }
     */
    @Override
    public void OnHqRec(int i, String szJsonCmd, String szErrmsg,Object objRec){
        // A nonzero status or a null command name counts as failure, and szErrmsg then carries the
        // error text.
        if (i != 0 || szJsonCmd == null) {
            mV2JyView.tdxMessageBox(szErrmsg);
        } else {
            // On success szErrmsg holds the JSON result. It is always given to the view as an
            // HQREQ_MPFINDSYMBOL result, whatever szJsonCmd is, and then the parent class also
            // gets the callback.
            mV2JyView.OnQueryHqGpdmResult("HQREQ_MPFINDSYMBOL",szErrmsg);
            super.OnHqRec(i, szJsonCmd, szErrmsg, objRec);
        }
    }
}
