/*
 * Validates a trade-password change form and, when every check passes, sends the new password as a
 * function-106 request on the current session. onBtnOkClick stops at the first failing check and
 * shows a message box. Checks run in this order: original password present, original password
 * equals the stored user password, new and confirm passwords present and equal, new length within
 * configured bounds, then a configured format pattern. ReqXgmm_106 writes the values into the
 * fixed request parameters. The first sendReqXgmm wraps them in a JSON object, and the second
 * unpacks that object into a JIXCommon buffer bound to the session's cache and sends it.
 * OnRecTqlData shows errors and clears the fields, or passes a successful reply to the view under
 * its send mark.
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

public class V2JyXgmmViewCtroller extends V2JyBaseViewCtroller {

    /**
     * View info key read by onBtnOkClick and parsed as an integer. When it parses to 3, the format
     * check is skipped and the shorter length message is used.
     */
    private final static int JYTYPE = 7;
    /**
     * Keys passed to GetJavaViewInfo to read the three password fields from the view.
     */
    private final static int INFOTYPE_YSMM = 1;//原始密码
    private final static int INFOTYPE_XMM = 2;//新密码
    private final static int INFOTYPE_QRMM = 3;//确认密码
    /**
     * Send mark that comes back as szSendMark in OnRecTqlData and is handed to SetViewInfo on
     * success.
     */
    private final static String XGMM = "xgmm_106";
    /**
     * Always 0 here and passed as nMmflag to ReqXgmm_106, which does not write it into the
     * request.
     */
    private int mXgMmflag = 0;


    public V2JyXgmmViewCtroller(Context context) {
        super(context);
    }

    @Override
    public void onBtnOkClick() {
        // Base handling runs first, before any validation, whatever the outcome.
        super.onBtnOkClick();
        if(mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM).length() == 0){
            mV2JyView.tdxMessageBox(8192, "提示", "请输入原始密码",
                    "确定", null);
        } else if(!mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM).equals(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mStrYhmm)){
            mV2JyView.tdxMessageBox(8192, "提示", "当前交易密码不正确,请重新输入！",
                    "确定", null);
            ((V2JyXgmmView)mV2JyView).cleanAllView();
        } else if(mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).length() == 0){
            mV2JyView.tdxMessageBox(8192, "提示","请输入新交易密码",
                    "确定", null);
        } else if(mV2JyView.GetJavaViewInfo(INFOTYPE_QRMM).length() == 0){
            mV2JyView.tdxMessageBox(8192, "提示","请输入确认新密码",
                    "确定", null);
        } else if(!mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).equals(mV2JyView.GetJavaViewInfo(INFOTYPE_QRMM))){
            mV2JyView.tdxMessageBox(8192, "提示","两次密码输入不一致,请重新输入","确定",
                    null);
            ((V2JyXgmmView) mV2JyView).cleanView();
        } else {
            String toast = "";
            int nNewMmlen = mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).length();
            // Both bounds default to 6 when not configured, so with defaults only a length of
            // exactly 6 passes. For example, length 5 fails because 5 < 6.
            int nMaxNum = myApp.GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "XGMMMAXNUM", 6);
            int nMinNum = myApp.GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "XGMMMINNUM", 6);

            //交易类型，为3时不校验数字格式
            int nJyType = 0;
            // If the view value is missing or not a number, the exception is swallowed and nJyType
            // stays 0, so the format check still applies.
            try {
                nJyType= Integer.valueOf(mV2JyView.GetJavaViewInfo(JYTYPE));
            } catch (Exception e) {
            }

            // Bounds are inclusive. With min 6 and max 8, lengths 6, 7 and 8 pass.
            if(nNewMmlen > nMaxNum || nNewMmlen < nMinNum){
                if (nJyType == 3){
                    toast = "密码长度必须为6位";
                }else{
                    toast = "密码长度必须为6位，且0-9的数字(不能使用非法字符和字母)";
                }
                //取配置项文件提示语
                String XgmmTs = myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "XGMMTS", "");
                // A non-empty configured message replaces the default text.
                if (XgmmTs.length() > 0){
                    toast = XgmmTs;
                }
                mV2JyView.tdxMessageBox(8192, "提示",toast,
                        "确定", null);
                ((V2JyXgmmView) mV2JyView).cleanView();

            } else if(!isNumeric(mV2JyView.GetJavaViewInfo(INFOTYPE_XMM)) && nJyType != 3) {
                //新交易密码必须为6个数字
                toast = "密码长度必须为6位，且0-9的数字(不能使用非法字符和字母)";
                //取配置项文件提示语
                String XgmmTs = myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "XGMMTS", "");
                if (XgmmTs.length() > 0){
                    toast = XgmmTs;
                }
                mV2JyView.tdxMessageBox(8192, "提示", toast,"确定", null);
                ((V2JyXgmmView)mV2JyView).cleanView();
            }else {
                // Only the new password is filled in. The other password fields are empty strings
                // and the session value is null.
                ReqXgmm_106(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),XGMM, CreateFixInfoReqParam(),
                        mXgMmflag,"",mV2JyView.GetJavaViewInfo(INFOTYPE_XMM),"","",null);
            }
        }
    }

    @Override
    public void onExitView() {
        super.onExitView();
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
                             String szSendMark, JIXCommon theJIXComm) {
        // Transport-level failure: szResult holds the message shown to the user.
        if(nErrFlag != 0){  //请求出错
            mV2JyView.tdxMessageBox(szResult);
            ((V2JyXgmmView)mV2JyView).cleanAllView();
        }else{
            int nReturnNo = theJIXComm.GetReturnNo();
            // A negative return number means the server rejected the request, and its error
            // message is shown.
            if (nReturnNo < 0){   //应答错误
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
                ((V2JyXgmmView)mV2JyView).cleanAllView();
            }else{
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }
    }

    public int ReqXgmm_106(Object objRec, String szSessionName, String strSendMark,
                           tdxV2ReqParam theFixReqParam,
                           Integer nMmflag,String strCode,String xjymm,String zjmm,String xzjmm,
                           String session)
    {
        // Returns -1 without sending anything when no fixed parameter object could be created.
        if(theFixReqParam == null)
            return -1;

        // Numeric keys become item IDs of the outgoing buffer in sendReqXgmm. Each value is stored
        // as given.
        theFixReqParam.SetParam(136, xjymm);
        theFixReqParam.SetParam(135, zjmm);
        theFixReqParam.SetParam(137, xzjmm);
        theFixReqParam.SetParam(1248, session);

        return sendReqXgmm(objRec, szSessionName, 106, strSendMark, theFixReqParam);

    }


    private int sendReqXgmm(Object objRec, String szSessionName, int nFuncId, String szSendMark,
                            tdxV2ReqParam reqParam) {
        try {

            // Packs session, function ID, send mark and parameters into one object that the
            // overload below reads back.
            tdxJSONObject theJson = new tdxJSONObject();

            theJson.put("sessionname", szSessionName);
            theJson.put("funcid", nFuncId);
            theJson.put("flagmark", szSendMark);
            theJson.put("sendparam", reqParam.GetParamObj());

            return sendReqXgmm(objRec, theJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return -1;
    }

    private int sendReqXgmm(Object objRec, tdxJSONObject theJson) {

        String szSessionName = theJson.getString("sessionname");
        int nFuncId = theJson.getInt("funcid");
        String szSendMak = theJson.getString("flagmark");
        JSONObject theSendJson = theJson.getJSONObject("sendparam");
        // Without parameters there is nothing to write, so it returns -1 before touching the
        // session.
        if (theSendJson == null)
            return -1;
        JIXCommon theJIXCommon = new JIXCommon();
        tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine
                .GetSessionMgrProtocol();
        // Binds the buffer to the cache of the named session, which must already exist in the
        // session manager.
        int nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
        theJIXCommon.SetCache(nPtr);
        // If no write structure can be built for the function ID, it returns -1 and nothing is
        // sent.
        if (theJIXCommon.CreateStructToNodeWrite(nFuncId)) {
            theJIXCommon.InitBuffer();

            @SuppressWarnings("unchecked")
            Iterator<String> keyIter = theSendJson.keys();
            // Every key must parse as an integer. Any failure returns -1 at once, and the partly
            // filled buffer is never sent.
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                String value;
                try {
                    value = theSendJson.getString(key);
                    int nKey = Integer.parseInt(key);
                    theJIXCommon.SetItemValue(nKey, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return -1;
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }
            // Line and record terminators are added only after all items are written.
            theJIXCommon.AddEOL();

            theJIXCommon.SetEOR();
            // The service name is built from the function ID, for example "ts_newonex.106". The
            // reply arrives later through OnRecTqlData with szSendMark and objRec.
            return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName,
                    "ts_newonex." + nFuncId, theJIXCommon.GetIXCommonPtr(),
                    szSendMak, objRec);
        }

        return -1;
    }

    public boolean isNumeric(String str) {
        // The pattern comes from config and defaults to "[0-9]*". matches() needs the whole string
        // to match, so "12345a" fails and "123456" passes.
        String regex = myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "XGJYMMGS", "[0-9]*");

        Pattern pattern = Pattern.compile(regex);
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

}
