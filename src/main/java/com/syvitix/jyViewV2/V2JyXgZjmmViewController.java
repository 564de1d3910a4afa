/*
 * Validates a fund-password change form and sends the change to the trading session. onBtnOkClick
 * checks the original, new and confirm fields, then checks the new password's length against
 * configured bounds and its characters against a configured pattern; any failure shows a message
 * box and returns. When all checks pass, ReqXgmm_108 writes both passwords and the trade type into
 * the request parameters. The sendReqXgmm overloads wrap these in a JSON envelope, copy them into
 * a JIXCommon buffer and send it as function 108. OnRecTqlData either shows the error and clears
 * all fields, or hands the reply to the view.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJSONObject;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class V2JyXgZjmmViewController extends V2JyBaseViewCtroller 
{
    /**
     * Passed as the flag argument of ReqXgmm_108 and stays 0 in this class.
     */
    private int mXgMmflag=0;

    public V2JyXgZjmmViewController(Context context) 
    {
        super(context);
    }

    @Override
    public void onBtnOkClick()
    {
        super.onBtnOkClick();
        // Checks run in order: original, new, confirm, then equality; the first failure shows its
        // message and returns.
        if(mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM).length()==0)
        {
            mV2JyView.tdxMessageBox(8192, "提示", "请输入原始密码", "确定", null);
            return;
        }
        else if(mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).length()==0)
        {
            mV2JyView.tdxMessageBox(8192, "提示", "请输入新资金密码", "确定", null);
            return;
        }
        else if(mV2JyView.GetJavaViewInfo(INFOTYPE_QRMM).length()==0)
        {
            mV2JyView.tdxMessageBox(8192, "提示", "请输入确认新密码", "确定", null);
            return;
        }
        else if(!mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).equals(mV2JyView.GetJavaViewInfo(INFOTYPE_QRMM)))
        {
            // A mismatch also clears the entered fields through cleanView, so the user re-enters
            // both.
            mV2JyView.tdxMessageBox(8192, "提示", "两次密码输入不一致,请重新输入", "确定", null);
            ((V2JyXgZjmmView)mV2JyView).cleanView();
            return;
        }
        int nMmlen = mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).length();

        // Both bounds default to 6 when the broker config lacks the key, so by default only length
        // 6 passes; for example, length 8 fails because 6 < 8.
        int nMaxXgMmNum = myApp.GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "XGMMMAXNUM", 6);
        int nMinXgMmNum = myApp.GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "XGMMMINNUM", 6);
        String strMmTs = "密码长度必须为6位，且0-9的数字(不能使用非法字符和字母)";
        int nActiveXzQs = 0 ;//主机类型,为3时不校验密码格式
        try
        {
            // View info 7 is read as the host type. If it is missing or not an integer, the
            // exception is swallowed and the value stays 0, so the format check still applies.
            Object oxzjy = mV2JyView.GetJavaViewInfo(7);
            nActiveXzQs = Integer.valueOf(oxzjy.toString());
        } catch(Exception e)
        {
        }
        if((nMaxXgMmNum < nMmlen || nMinXgMmNum > nMmlen) )
        {
            // The length check applies for every host type; host type 3 only changes the hint to
            // leave out the digits rule.
            if(nActiveXzQs != 3)
            {
                strMmTs = "密码长度必须为6位，且0-9的数字(不能使用非法字符和字母)";
            }
            else
            {
                strMmTs = "密码长度必须为6位";
            }
            // A non-empty configured XGMMTS text replaces the built-in hint, here and in the
            // format check below.
            if(myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "XGMMTS", "").length() > 0)
            strMmTs = myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "XGMMTS", "");

            mV2JyView.tdxMessageBox(8192, "提示", strMmTs, "确定", null);
            ((V2JyXgZjmmView)mV2JyView).cleanView();
            return;
        }
        // The pattern check is skipped when the host type is 3.
        if(!isNumeric(mV2JyView.GetJavaViewInfo(INFOTYPE_XMM)) && nActiveXzQs != 3)
        {
            strMmTs = "密码长度必须为6位，且0-9的数字(不能使用非法字符和字母)";
            if (myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "XGMMTS", "").length() > 0)
                strMmTs = myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "XGMMTS", "");

            mV2JyView.tdxMessageBox(8192, "提示", strMmTs, "确定", null);
            ((V2JyXgZjmmView)mV2JyView).cleanView();
            return;

        }
        //发送修改资金密码请求
        ReqXgmm_108(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),XGMM,CreateFixInfoReqParam(),mXgMmflag,"","",mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM),mV2JyView.GetJavaViewInfo(INFOTYPE_XMM),null);

    }
    @Override
    public void onExitView()
    {
        super.onExitView();
    }

    private final int INFOTYPE_YSMM = 1;//原始密码
    private final int INFOTYPE_XMM = 2;//新密码
    private final int INFOTYPE_QRMM = 3;//确认密码
    private final static String  XGMM = "xgmm_108";
    private final static int JYTYPE = 7;

    @Override
    public void OnRecTqlData(String sessionName, String funcNo, int nErrorNo, String szErrorInfo, String szString, JIXCommon theJIXCommon)
    {
        // A transport error is checked before the reply's own return number; both paths clear
        // every field with cleanAllView.
        if(nErrorNo != 0)
        {
            mV2JyView.tdxMessageBox(szErrorInfo);
            ((V2JyXgZjmmView)mV2JyView).cleanAllView();
            return;
        }

        int nReturnNo = theJIXCommon.GetReturnNo();
        // A negative return number from the reply is a business failure and shows the server's
        // error text.
        if(nReturnNo < 0)
        {
            mV2JyView.tdxMessageBox(theJIXCommon.GetErrmsg());
            ((V2JyXgZjmmView)mV2JyView).cleanAllView();
            return;
        }
        mV2JyView.SetViewInfo(szString,theJIXCommon);
    }

    public int ReqXgmm_108(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam, Integer nMmflag, String strCode, String xjymm, String zjmm, String xzjmm, String session) {
        int nReq;

        // A null parameter object yields -1 without sending anything.
        if (theFixReqParam == null) {
            nReq = -1;
        } else {
            // Only the two passwords and the trade type are written here; the numeric ids become
            // the keys copied into the outgoing record.
            theFixReqParam.SetParam(135, zjmm);//原始密码
            theFixReqParam.SetParam(137,xzjmm);//新密码

            theFixReqParam.SetParam(110, JYTYPE);//交易类型
            nReq = sendReqXgmm(objRec, szSessionName, 108, strSendMark, theFixReqParam);
        }
        return nReq;
    }
    private int sendReqXgmm(Object objRec, String szSessionName, int nFuncId, String szSendMark, tdxV2ReqParam reqParam) {
        int nReqPtr;
        try {
            tdxJSONObject theJson = new tdxJSONObject();
            theJson.put("sessionname", szSessionName);
            theJson.put("funcid", nFuncId);
            theJson.put("flagmark", szSendMark);
            theJson.put("sendparam", reqParam.GetParamObj());

            // A JSONException while building the envelope maps to -1.
            nReqPtr = sendReqXgmm(objRec, theJson);
        } catch (JSONException e) {
            e.printStackTrace();
            nReqPtr = -1;
        }
        return nReqPtr;
    }
    private int sendReqXgmm(Object objRec, tdxJSONObject theJson) {
        String szSessionName = theJson.getString("sessionname");
        int nFuncId = theJson.getInt("funcid");
        String szSendMak = theJson.getString("flagmark");

        JSONObject theSendJson = theJson.getJSONObject("sendparam");
        // A missing sendparam object returns -1 before any session resources are touched.
        if (theSendJson == null){
            return -1;
        }

        JIXCommon theJIXCommon = new JIXCommon();
        tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        // The named session's cache instance is bound to the new JIXCommon before the function-108
        // structure is created on it.
        int nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
        theJIXCommon.SetCache(nPtr);

        // The structure must be created before InitBuffer and before any item is written.
        if (! theJIXCommon.CreateStructToNodeWrite(nFuncId)){
            return -1;
        }
        theJIXCommon.InitBuffer();

        Iterator it = theSendJson.keys();
        while(it.hasNext()){
            String key = (String)it.next();
            int nKey;
            String value;
            try{
                value = theSendJson.getString(key);
                // Each key is parsed as an integer field id. A non-numeric key or an unreadable
                // value aborts the whole send with -1, so no partial record is sent.
                nKey = Integer.parseInt(key);
                theJIXCommon.SetItemValue(nKey, value);
            }catch (JSONException e){
                e.printStackTrace();
                return -1;
            }catch (Exception e)
            {
                e.printStackTrace();
                return -1;
            }        }

        // The end-of-line and end-of-record markers close the single record. It is then sent as
        // "ts_newonex.108" with the send mark and objRec as receiver, and the bridge's result is
        // returned.
        theJIXCommon.AddEOL();
        theJIXCommon.SetEOR();
        return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName, "ts_newonex." + nFuncId, theJIXCommon.GetIXCommonPtr(), szSendMak, objRec);
    }
    public boolean isNumeric(String str)
    {
        // The pattern comes from XGZJMMGS, defaulting to "[0-9]*", and is compiled on every call.
        // matches() requires the whole string to match, so "12a456" fails under the default.
        Pattern pattern = Pattern.compile(myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "XGZJMMGS", "[0-9]*"));
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }
}
