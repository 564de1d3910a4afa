/*
 * Runs a fund-collection screen whose confirmation text asks to move the funds of all fund
 * accounts into one chosen account. A 922 reply fills yhxxList and the parallel label array
 * jsonArrayGJZH, and accountPosition indexes both. The bank picker and later replies read the
 * selected row through that index. OK checks the password and opens a confirmation box, and only
 * that box's confirm notification sends the 132 request, whose success re-runs 922. Balances come
 * from 104, 1176 or 1224 requests chosen by trade config, and OnRecTqlData routes each reply by
 * the send mark given with its request.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every screen update casts mV2JyView to V2JyZjgjView, so this controller only works when paired
 * with that view.
 */
public class V2JyZjgjController extends V2JyBaseViewCtroller {

    /**
     * Dialog ids passed to the view; onNotify acts only on DIALOG_TS_GJ, while DIALOG_XZYH labels
     * the bank picker.
     */
    private static final int   DIALOG_TS_GJ   		 = 10 ;              //归集前提示（提示信息）
    private static final int   DIALOG_XZBZ            = 9  ;              //选择币种（按钮点击）
    private static final int   DIALOG_XZYH            = 8  ;              //选择银行（按钮点击）

    //字符串常量
    private static final String FLAG_ZJYE    = "zjye"     ;   //资金余额
    /**
     * Send marks travel with each request and come back as szSendMark, which is how OnRecTqlData
     * tells the replies apart.
     */
    private static final String ZJGJ132     = "zjgj132"   ;   //资金归集
    private static final String YHCX922     = "yhcx922"   ;   //银行查询
    private static final String ZJGJKZZJCX1176    = "ZJGJKZZJCX1176"   ;   //可转资金查询
    private static final String ZJGJKZZJCX1224    = "ZJGJKZZJCX1224"   ;   //可转资金余额查询


    /**
     * Index shared by yhxxList and jsonArrayGJZH; set by the picker and moved back to 0 when a new
     * 922 reply leaves it past the end.
     */
    private int               accountPosition =   0       ;     //记录当前银行账户Position
    /**
     * Stays null until the first successful 922 reply, so the bank button reads null as still
     * loading; entries are picker labels in yhxxList order.
     */
    private JSONArray jsonArrayGJZH    ;

    private ArrayList<V2JyYhxx> yhxxList    = new ArrayList<V2JyYhxx>();;     //银行信息
    /**
     * Selected fund account, sent as field 121 in the 104 request and as field 229 in the 132
     * request.
     */
    private String mZjzh = "" ;
    /**
     * Outgoing password read on OK; when config skips that step it keeps its last value, empty at
     * first.
     */
    private String mZcmm = "" ;

    /**
     * Per-account amounts from the latest 1176 or 1224 reply; when non-empty, setCurKqzj prefers
     * it over yhxxList.
     */
    private List<V2JyYhxx> mKzzjYhxxList = new ArrayList<>();

    public V2JyZjgjController(Context theMainContext) {
        super(theMainContext);
    }



    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);

        switch (v.getId())
        {
            case 2://银行
                // Runs when a row is picked; id is the row index, valid for yhxxList and
                // jsonArrayGJZH because both are appended together in the 922 reply.
                tdxListAdapter.OnTdxListViewListener XZYHListener = new tdxListAdapter.OnTdxListViewListener()
                {
                    @Override
                    public void OnListViewClick(int id)
                    {
                        accountPosition = id ;
                        mZjzh = yhxxList.get(id).getZjzh();

                        try
                        {
                            ((V2JyZjgjView) mV2JyView).setBzByFlag(yhxxList.get(accountPosition).getBz());
                            ((V2JyZjgjView) mV2JyView).setTextGjzh((String)jsonArrayGJZH.get(id));
                            setCurKqzj();

                            // With KYZJCX set to 1, each new choice also sends a 104 balance query
                            // for the new mZjzh.
                            int nKYZJCX = myApp.GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "KYZJCX", 0);
                            if(nKYZJCX == 1)
                            {
                                ReqJyZjgjView_104();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                };
                // A null array means no 922 reply has succeeded yet, so a toast is shown instead
                // of an empty picker.
                if (jsonArrayGJZH == null) {
                    myApp.ToastTs("正在努力获取中，请稍后...");
                }
                else {
                    mV2JyView.tdxListViewDialog(DIALOG_XZYH,"选择银行", jsonArrayGJZH.toString(), "取消",XZYHListener);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBtnOkClick() {
        super.onBtnOkClick();

        // ZJGJMMYC defaults to 0, which makes the password in control 7 required; any other value
        // skips the check.
        int nZJGJMMYC = myApp.GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "ZJGJMMYC", 0);
        if(nZJGJMMYC == 0)
        {
            //获取转出密码
            mZcmm = mV2JyView.GetCtrlStrById(7);
            if(TextUtils.isEmpty(mZcmm))
            {
                mV2JyView.tdxMessageBox("请输入转出密码");
                return;
            }
        }

        if (yhxxList == null || yhxxList.size() == 0){
            mV2JyView.tdxMessageBox("没有查询到银行信息！");
        }else {
            // Only opens the confirmation box; the 132 request is sent from onNotify when this
            // dialog closes with DoFlag 1.
            mV2JyView.tdxMessageBox(DIALOG_TS_GJ,"提示","您确定将所有资金账号上的资金转移到账号"+yhxxList.get(accountPosition).getZjzh()+"吗?","确定","取消");
        }
    }

    //银行查询
    public int ReqYhcx_922()
    {
        return ReqYhcx922View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                YHCX922, CreateFixInfoReqParam());
    }

    private int ReqYhcx922View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam)
    {
        int nRet = -1;

        if(theFixReqParam == null)
        {
            return nRet;
        }
        // Fields 125 and 123 are sent empty and 110 and 1207 fixed; the 132 request starts with
        // the same four.
        theFixReqParam.SetParam(125,"");
        theFixReqParam.SetParam(123,"");
        theFixReqParam.SetParam(110,"C");
        theFixReqParam.SetParam(1207,"P");

        nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 922, strSendMark,theFixReqParam);

        return nRet;
    }

    //资金归集
    public int reqZjgj_132()
    {
        return reqZjgj132View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                ZJGJ132, CreateFixInfoReqParam());
    }

    private int reqZjgj132View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam)
    {
        int nRet = -1;

        if(theFixReqParam == null)
        {
            return nRet;
        }
        theFixReqParam.SetParam(125,"");
        theFixReqParam.SetParam(123,"");
        theFixReqParam.SetParam(110,"C");
        // Field 132 takes the text of control 18, the same control setCurKqzj reads as the current
        // currency.
        theFixReqParam.SetParam(132,mV2JyView.GetCtrlStrById(18));
        theFixReqParam.SetParam(1207,"P");
        theFixReqParam.SetParam(135, mZcmm);                  //转出密码
        theFixReqParam.SetParam(229, mZjzh);                  //资金账号

        nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 132, strSendMark,theFixReqParam);

        return nRet;
    }


    public int ReqJyZjgjView_104() {

        // Sends 104 under FLAG_ZJYE with the currency from control 18 and czbz 1; mode and version
        // go out as null.
        return ReqJyZjgjView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_ZJYE,
                CreateFixInfoReqParam(), null, "WSWT", mV2JyView.GetCtrlStrById(18), 1, null, null);
    }

    public int ReqJyZjgjView(Object objRec, String szSessionName, String strSendMark,
                             tdxV2ReqParam theFixReqParam, Integer nMmflag, String strCode,
                             String Bz, int czbz, String mode, String version)
    {
        int nRet = -1;

        if(theFixReqParam == null)
        {
            return nRet;
        }

        // Field 121 uses mZjzh, so callers must set the account before calling.
        theFixReqParam.SetParam(121,mZjzh) ;
        theFixReqParam.SetParam(132,Bz) ;
        theFixReqParam.SetParam(824,czbz) ;
        theFixReqParam.SetParam(1228,mode) ;
        theFixReqParam.SetParam(1299,version) ;

        nRet = sendReqJyZjgjView(objRec, szSessionName, 104, strSendMark,
                theFixReqParam);

        return nRet;
    }

    private int sendReqJyZjgjView(Object objRec, String szSessionName, int nFuncId,
                                  String szSendMark, tdxV2ReqParam reqParam)
    {
        int nRet  = -1 ;
        try {
            // Packs session, function id, mark and parameter object into one JSON so sendReqJyZjgj
            // can rebuild the request from it.
            tdxJSONObject theJson = new tdxJSONObject();
            theJson.put("sessionname", szSessionName);
            theJson.put("funcid", nFuncId);
            theJson.put("flagmark", szSendMark);
            theJson.put("sendparam", reqParam.GetParamObj());
            nRet = sendReqJyZjgj(objRec, theJson);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return nRet;
    }

    private int sendReqJyZjgj(Object objRec, tdxJSONObject theJson)
    {
        // Reads back the keys written by sendReqJyZjgjView; a missing parameter object returns -1.
        String szSessionName = theJson.getString("sessionname") ;
        int    nFuncId       = theJson.getInt("funcid") ;
        String szSendMak     = theJson.getString("flagmark") ;
        JSONObject theSendJson = theJson.getJSONObject("sendparam") ;
        if(theSendJson == null)
        {
            return -1 ;
        }

        // The record buffer is bound to the session's IX cache before any structure is built on
        // it.
        JIXCommon theJIXCommon = new JIXCommon() ;
        tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol() ;
        int nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName) ;
        theJIXCommon.SetCache(nPtr) ;

        //创建结构
        if (!theJIXCommon.CreateStructToNodeWrite(nFuncId))
            return -1;
        // Runs only after CreateStructToNodeWrite succeeds for nFuncId, so fields are written into
        // that function's structure.
        theJIXCommon.InitBuffer() ;

        Iterator<?> it = theSendJson.keys() ;
        //遍历并填充内容
        while(it.hasNext()) {
            // Each parameter key must parse as an integer field id; a non-numeric key or
            // unreadable value aborts with -1 and nothing is sent.
            String key = (String)it.next() ;
            try {
                String value = theSendJson.getString(key);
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
        // Ends the line and the record before the buffer pointer is handed to the send call.
        theJIXCommon.AddEOL();
        theJIXCommon.SetEOR();

        // The target name joins a prefix and the function id, for example "ts_newonex.104" for the
        // balance query.
        return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName, 
        	                        "ts_newonex." + nFuncId, theJIXCommon.GetIXCommonPtr(),
        	                        szSendMak, objRec);
    }

    //可转金额查询_1176
    public int ReqKzzjcx_1176()
    {
        return ReqKzzj_1176(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                ZJGJKZZJCX1176, CreateFixInfoReqParam());
    }

    private int ReqKzzj_1176(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam)
    {
        int nRet = -1;

        if(theFixReqParam == null)
        {
            return nRet;
        }

        // Only field 110 is set, to 7, before sending function 1176.
        theFixReqParam.SetParam(110, 7);

        nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 1176, strSendMark,theFixReqParam);

        return nRet;
    }

    //可转金额余额_1224
    public int ReqYecx_1224()
    {
        return ReqYecx_1224View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                ZJGJKZZJCX1224, CreateFixInfoReqParam());
    }

    private int ReqYecx_1224View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam)
    {
        int nRet = -1;

        if(theFixReqParam == null)
        {
            return nRet;
        }

        // Same shape as the 1176 request, but field 110 is 5 and the function id is 1224.
        theFixReqParam.SetParam(110, 5);

        nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 1224, strSendMark,theFixReqParam);

        return nRet;
    }
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag,
                             String szResult, String szSendMark, JIXCommon theJIXComm) {
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);

        //银行
        if (YHCX922.equals(szSendMark))
        {
            // Record count taken before MoveToFirst; the loop below runs exactly that many rows.
            int errNo = theJIXComm.GetReturnNo();//获取返回错误号码。
            int resultLength = theJIXComm.GetTotalReturn();//获取总共的记录条数。

            if (errNo == 0)
            {
                // Both lists are rebuilt from scratch on each successful 922 reply.
                // accountPosition is kept unless a shorter reply leaves it past the end of the
                // new lists, in which case it goes back to the first row.
                jsonArrayGJZH = new JSONArray();
                yhxxList.clear();

                theJIXComm.MoveToFirst();//获取第一条数据。

                // Each pass must call MoveNext once, so the skipped-currency branch advances
                // itself before continue.
                for (int i = 0; i < resultLength; i++)
                {
                    String Yhmc = theJIXComm.GetItemValueFromID(1102);//银行名称
                    String Zjzh = theJIXComm.GetItemValueFromID(121);//资金账号
                    String bz   = theJIXComm.GetItemValueFromID(132);//币种
                    String ZFbz = theJIXComm.GetItemValueFromID(246);//主副标识
                    String kyzj = theJIXComm.GetItemValueFromID(301);//可用资金
                    String ZFmc = getZpBz(ZFbz);

                    V2JyYhxx yhxx = new V2JyYhxx() ;

                    yhxx.setBz(bz);
                    yhxx.setYhxxxx(Yhmc);
                    yhxx.setZjzh(Zjzh);
                    yhxx.setZzhbz(ZFbz);
                    yhxx.setKzzj(kyzj);

                    // Rows with any main/sub flag other than "1" are read but never added, so they
                    // never appear in the picker or yhxxList.
                    if (ZFbz.equals("1"))//只取主资金账号
                    {
                        // Because only flag "1" reaches here, the label always starts with "(主)",
                        // for example "(主)" followed by account and bank name.
                        String jsonStr = ZFmc + Zjzh + Yhmc;
                        int nZJGJDBZHXS = myApp.GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "ZJGJDBZHXS", 0);
                        if (nZJGJDBZHXS == 1)          //单币种默认显示
                        {
                            // With ZJGJDBZHXS set to 1, only currency "0" rows are kept; other
                            // currencies are skipped.
                            if(!bz.equals("0"))        //人民币
                            {
                                theJIXComm.MoveNext(); //下一条
                                continue;
                            }
                            else
                            {
                                yhxxList.add(yhxx);
                                jsonArrayGJZH.put(jsonStr);
                            }
                        } else//全部显示
                        {
                            yhxxList.add(yhxx);
                            jsonArrayGJZH.put(jsonStr);
                        }
                    }

                    theJIXComm.MoveNext();//下一条数据。
                }

                if (accountPosition >= yhxxList.size())
                {
                    accountPosition = 0;
                }

                //按参数配置获取可转资金和余额：1176全部金额查询，1224单资金账号余额
                String strDYHKZZJCX = myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(),"DYHKZZJCX", "");
                // DYHKZZJCX picks at most one follow-up: "1176" or "1224" sends that query, and
                // any other value sends neither.
                if (strDYHKZZJCX.equals("1176"))
                {
                    ReqKzzjcx_1176();
                }
                else if(strDYHKZZJCX.equals("1224"))
                {
                    ReqYecx_1224();
                }

                //显示转入资金账户的币种及余额
                try
                {
                    // The empty check covers the no-account case; accountPosition is already
                    // within the rebuilt list.
                    if(yhxxList.size() != 0)
                    {
                        ((V2JyZjgjView) mV2JyView).setBzByFlag(yhxxList.get(accountPosition).getBz());
                        ((V2JyZjgjView) mV2JyView).setTextGjzh((String)jsonArrayGJZH.get(accountPosition));
                        ((V2JyZjgjView) mV2JyView).setTextKqzj(yhxxList.get(accountPosition).getKzzj());
                        // mZjzh is refreshed before the 104 request below, which sends it as field
                        // 121; with an empty list it keeps its earlier value.
                        mZjzh = yhxxList.get(accountPosition).getZjzh();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

                // The 104 request is sent after the 1176 or 1224 request, so its field 121 uses
                // the account just selected above.
                int nKYZJCX = myApp.GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "KYZJCX", 0);
                if(nKYZJCX == 1) //配置为1是需要查询资金余额
                {
                    ReqJyZjgjView_104();
                }
            }
        }

        //归集
        if(ZJGJ132.equals(szSendMark))
        {
            // On success the form is cleared and 922 is re-sent, which rebuilds the lists and
            // refreshes the shown balances.
            if(nErrFlag == 0)
            {
                mV2JyView.tdxMessageBox("资金归集已完成！");
                ((V2JyZjgjView) mV2JyView).clearEditText();

                ReqYhcx_922();
            }

            String szJGSM = theJIXComm.GetItemValueFromID(149);
            // Replaces the literal four-character text \r\n in field 149 with real newlines; the
            // message is shown whether or not the request succeeded.
            szJGSM = szJGSM.replace("\\r\\n", "\n");
            if (szJGSM.length() > 0) {
                mV2JyView.tdxMessageBox(szJGSM);
            }
        }
        //资金余额
        else if (FLAG_ZJYE.equals(szSendMark))
        {
            int errNo = theJIXComm.GetReturnNo();//获取返回错误号码。

            if (errNo == 0) {
                theJIXComm.MoveToFirst();
                // Only the first row is read; its field 302 becomes the shown available amount.
                String Zjye = theJIXComm.GetItemValueFromID(302);
                ((V2JyZjgjView) mV2JyView).setTextKqzj(Zjye);//可取资金
            }
        }
        //可转资金查询_1176、余额查询_1224
        else if (ZJGJKZZJCX1176.equals(szSendMark) || ZJGJKZZJCX1224.equals(szSendMark))
        {
            int nErrNo  = theJIXComm.GetReturnNo();
            int nRetNo = theJIXComm.GetTotalReturn();
            if (nErrNo == 0) //记录成功返回
            {
                theJIXComm.MoveToFirst();

                mKzzjYhxxList.clear();

                for (int i = 1 ; i < nRetNo + 1; i++)
                {
                    theJIXComm.MoveToLine(i);

                    String fundAccount = theJIXComm.GetItemValueFromID(121);//资金账号
                    String bz = theJIXComm.GetItemValueFromID(132);//币种
                    String kyzj = theJIXComm.GetItemValueFromID(315);//可转资金
                    if (szSendMark.equals(ZJGJKZZJCX1224))
                        kyzj = theJIXComm.GetItemValueFromID(302);//资金帐号余额

                    // With no bank rows this returns on the first pass, after the clear above, so
                    // mKzzjYhxxList stays empty.
                    if (yhxxList == null || yhxxList.size() == 0)
                    {
                        return;
                    }
                    // A row updates the display only when both account and currency match the
                    // selected bank row.
                    if (fundAccount.equals(yhxxList.get(accountPosition).getZjzh()) && bz.equals(yhxxList.get(accountPosition).bz)) {
                        //当前选择银行信息，可取资金显示
                        ((V2JyZjgjView) mV2JyView).setBzByFlag(yhxxList.get(accountPosition).getBz());
                        ((V2JyZjgjView) mV2JyView).setTextKqzj(kyzj);
                    }

                    // Every row is cached, matched or not, for later lookups in setCurKqzj.
                    V2JyYhxx yhxx = new V2JyYhxx() ;
                    yhxx.setKzzj(kyzj);
                    yhxx.setBz(bz);
                    yhxx.setZjzh(fundAccount);
                    mKzzjYhxxList.add(yhxx);
                }
            }
        }
    }



    @Override
    public int onNotify(int nMsgID, tdxParam param) {

        switch (nMsgID){
            // Message-box close notification; param 0 carries the dialog id and param 1 the button
            // flag, both parsed as integers.
            case 1342177283: //消息框关闭
            {
                if (param != null)
                {
                    int DialogId = Integer.valueOf(param.getParamByNo(0));
                    int DoFlag = Integer.valueOf(param.getParamByNo(1));
                    if (DoFlag == 1) {
                        switch (DialogId) {
                            case DIALOG_TS_GJ:
                                // DoFlag 1 on the confirmation dialog is the only path that sends
                                // the 132 collection request.
                                reqZjgj_132();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            break;
            default:
                break;
        }

        // The base class still gets every message, including the ones handled here.
        return super.onNotify(nMsgID, param);
    }

    //返回主辅标识名称
    private String getZpBz(String bz) {
        String ZFbz;
        // Any flag other than "1", empty included, maps to "(辅)".
        if (bz.equals("1")) {
            ZFbz = "(主)";
        } else
            ZFbz = "(辅)";
        return ZFbz;
    }

    public void setCurKqzj()
    {
        //当前币种
        String curBz = mV2JyView.GetCtrlStrById(18);
        // Without bank rows there is no selected account, so the shown amount is left unchanged.
        if (yhxxList.size() == 0)
        {
            return ;
        }
        String curZh = yhxxList.get(accountPosition).getZjzh();
        String curYhmc = yhxxList.get(accountPosition).getYhxxxx();
        // Holds the last index checked without a match; it reaches size-1 only if no entry
        // matched.
        int num = -1;

        if(mKzzjYhxxList.size() != 0)
        {
            for (int i=0; i<mKzzjYhxxList.size(); i++)
            {
                if (mKzzjYhxxList.get(i).getBz().equals(curBz) && mKzzjYhxxList.get(i).getZjzh().equals(curZh))
                {
                    ((V2JyZjgjView) mV2JyView).setTextKqzj(mKzzjYhxxList.get(i).getKzzj());
                    break;
                }
                // A match breaks before this line, so num stays one below the matching index.
                num = i;
            }

            // With three entries and no match num ends at 2 and "0.00" is shown; a match at index
            // 2 leaves num at 1 and keeps the matched amount.
            if (num == mKzzjYhxxList.size()-1)
            {
                ((V2JyZjgjView) mV2JyView).setTextKqzj("0.00");
            }
        }
        else
        {
            for (int i=0; i<yhxxList.size(); i++)
            {
                // Without a 1176/1224 cache, the amounts from the 922 reply are searched, also
                // matching the bank name of the selected row.
                if (yhxxList.get(i).getBz().equals(curBz) && yhxxList.get(i).getZjzh().equals(curZh)
                        && yhxxList.get(i).getYhxxxx().equals(curYhmc))
                {
                    ((V2JyZjgjView) mV2JyView).setTextKqzj(yhxxList.get(i).getKzzj());
                    break;
                }
                num = i;
            }

            if (num == yhxxList.size()-1)
            {
                ((V2JyZjgjView) mV2JyView).setTextKqzj("0.00");
            }
        }
    }
}
