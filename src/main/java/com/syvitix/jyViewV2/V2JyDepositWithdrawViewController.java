/*
 * Runs a bank deposit and withdrawal screen. It keeps the chosen bank, currency and operation
 * type, checks the entered amount, and sends order and query requests over the current trading
 * session. Picks made in the list dialogs update mStrBz, mStrCzlb and the view text. Choosing
 * withdrawal or a currency sends a 904 balance query, whose reply fills mStrKqje for the amount
 * check in onBtnOkClick. ReqCQK_900 sends the amount, bank code and account that onBtnOkClick last
 * read from the view, so onBtnOkClick must run first for the order to carry current values. Every
 * reply comes back to OnRecTqlData and is routed by its send-mark string.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V2JyDepositWithdrawViewController extends V2JyBaseViewCtroller
{
    public static final int INFORTYPE_ZZJE = 1; //转账金额
    public static final int INFORTYPE_ZJMM = 2; //资金密码
    public static final int INFORTYPE_YHMM = 3; //银行密码

    //选择银行
    private static final int UIJYY2ZVIEW_COMMXZYH = 4;
    //操作类别
    private static final int UIJYY2ZVIEW_COMMCZLB = 5;
    //选择币种
    private static final int UIJYY2ZVIEW_COMMXZBZ = 11;
    //选择银行Dlg
    public static final int DLG_XZYH = 1;

    /**
     * Send marks travel with each request and are matched case-insensitively in OnRecTqlData.
     * FLAG_YHZZQ marks the 900 order, FLAG_YHYE the 904 balance query and FLAG_YHCX the 908
     * bank-list query.
     */
    private static final String FLAG_YHZZQ = "yhzzqcgbs";
    private static final String FLAG_YHZZQBUTTONLOCK = "yhzzqcgbslock";
    private static final String FLAG_YHYE =  "yhye";
    private static final String FLAG_YHCX = "yhcx";
    // 银行代码数组
    private JSONArray yhdmJsonArray = new JSONArray();
    /**
     * Dialog labels for currency. Index 0, 1 and 2 hold the same texts that getBz returns for
     * codes "0", "1" and "2", and the currency listener relies on that match.
     */
    private JSONArray xzbzJsonArray = new JSONArray();
    /**
     * Holds V2JyYhxx objects kept index-for-index with yhdmJsonArray, so one dialog position picks
     * both the bank code and its account.
     */
    private JSONArray theJsonArray = new JSONArray();
    private JSONArray czlbJsonArray = new JSONArray();

    /**
     * Stays empty until a 904 reply arrives. Until then a withdrawal fails Double.parseDouble and
     * shows the invalid-amount message.
     */
    private String mStrKqje = "";
    /**
     * Currency code sent as field 132. It starts at "2", which getBz shows as 港币, and only the
     * currency dialog changes it.
     */
    private String mStrBz = "2";
    /**
     * "0" means deposit and "1" means withdrawal. Only the operation-type dialog sets it.
     */
    private String mStrCzlb = "0";
    private String mStrZzje = "";
    private String mStrYhzh;
    private String mStrSelectedYhdm;
    private String mCurYhzh = "";
    private String mCurYhdm = "";

    /**
     * The order of the labels matters, because each list dialog returns the picked index into
     * these arrays.
     */
    public V2JyDepositWithdrawViewController(Context context)
    {
        super(context);
        czlbJsonArray.put("存款");
        czlbJsonArray.put("取款");
        xzbzJsonArray.put("人民币");
        xzbzJsonArray.put("美元");
        xzbzJsonArray.put("港币");
    }

    //点击确定转账
    public void onBtnOkClick(int btnid)
    {
        // The date, in day-month-year form, only appears in the confirmation text. It is not sent
        // with the order.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = sdf.format(new Date());
        String czlb="";
        // Snapshots the amount, account and bank code into fields that ReqJyCQK_900 later sends as
        // 1107, 1103 and 1101.
        mStrZzje = ((V2JyDepositWithdrawView)mV2JyView).getCzjeText();
        mCurYhzh = ((V2JyDepositWithdrawView)mV2JyView).getYhzhText();
        mCurYhdm = ((V2JyDepositWithdrawView)mV2JyView).getYhdmText();
        // This label is used only inside the message text. Any mStrCzlb other than "0" is labelled
        // as a withdrawal.
        if(mStrCzlb.equals("0"))
        {
            czlb = "存款";
        }
        else
        {
            czlb = "取款";
        }

        if (TextUtils.isEmpty(mStrZzje))
        {
            mV2JyView.tdxMessageBox("请输入操作金额！");
        }
        // 操作金额的判断
        else if (mStrCzlb.equals("1"))
        {
            // Non-numeric input or a missing available amount is reported with a message; only a
            // withdrawal (mStrCzlb "1") is compared against the available amount, while a deposit
            // goes straight to confirmation.
            double zzje;
            double kqje;
            try
            {
                // Example: amount "500" with available "300" parses fine, fails the comparison
                // below and is refused. An available amount of "" throws here instead.
                zzje = Double.parseDouble(mStrZzje);
                kqje = Double.parseDouble(mStrKqje);
            }
            catch (NumberFormatException e)
            {
                mV2JyView.tdxMessageBox("操作金额或可取金额无效！");
                return;
            }

            // Only a strictly greater amount is refused. Entering 300 when 300 is available goes
            // on to confirmation.
            if (zzje > kqje)
            {
                mV2JyView.tdxMessageBox("操作金额大于可取金额！");
            }
            else
            {
                ((V2JyDepositWithdrawView)mV2JyView).SetLockJy(true);
                // The view is locked with SetLockJy(true) before the dialog opens. The amount is
                // followed directly by the currency name, for example 500港币 when mStrBz is "2".
                mV2JyView.tdxMessageBox(0x2002, "提示", "" + "请确定以下取款内容：\r\n" + "取款金额 ："
                        + mStrZzje + getBz(mStrBz) + "\r\n" + "提交日期：" + formattedDate
                        + "\r\n" + "操作类别：" + czlb + "\r\n" + "银行账户："
                        + mCurYhzh + "" + "\r\n", "确定", "取消");
            }
        }
        else
        {
            ((V2JyDepositWithdrawView)mV2JyView).SetLockJy(true);
            // A deposit is checked only for empty input, so any non-empty text, even non-numeric,
            // reaches this confirmation.
            mV2JyView.tdxMessageBox(0x2002, "提示", "" + "请确定以下存款内容：\r\n" + "存款金额 ："
                    + mStrZzje + getBz(mStrBz) + "\r\n" + "提交日期：" + formattedDate
                    + "\r\n" + "操作类别：" + czlb + "\r\n" + "银行账户："
                    + mCurYhzh + "" + "\r\n"
                    + "备注：存款后請提供给示例券商（电邮：settlement@broker.example; "
                    + "传真：） +852 0000 0000"
                    + "存款收據（原件或者复印件，扫描件均可），並請在收據上註明貴戶之賬戶號碼，如果收據上"
                    + "未能顯示款項來源者之名字客戶必須同時提供汇款來源資料（例如：支票复印件，汇款"
                    + "凭证等），以核實存款者的身份。" + "", "确定", "取消");
        }
    }

    // 选择银行,币种
    @Override
    public void onViewClick(View v)
    {
        // The base class handles the click first. All three dialogs below then reuse DLG_XZYH as
        // their dialog id.
        super.onViewClick(v);
        int id = v.getId();
        switch (id)
        {
            // The bank dialog lists the codes gathered from the 908 reply. A pick writes the code
            // into the clicked view and the matching account from theJsonArray into the account
            // field.
            case UIJYY2ZVIEW_COMMXZYH:
                tdxListAdapter.OnTdxListViewListener l1 = new tdxListAdapter.OnTdxListViewListener()
                {
                    @Override
                    public void OnListViewClick(int FocusID)
                    {
                        // The pick is forwarded to the base handler as dialog 1 before this screen
                        // updates its own text.
                        V2JyDepositWithdrawViewController.this.onDlgListViewClick(1, FocusID);
                        if (v instanceof tdxTextView)
                        {
                            try
                            {
                                ((tdxTextView) v).setText((String) yhdmJsonArray.get(FocusID));
                                ((V2JyDepositWithdrawView)mV2JyView).setBankAccountText(((V2JyYhxx) theJsonArray.get(FocusID)).getYhzh());
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                mV2JyView.tdxListViewDialog(DLG_XZYH, "选择银行", yhdmJsonArray.toString(), "取消", l1);
                break;
            // Maps the picked label back to a code by comparing it with getBz output. For example,
            // picking 美元 at index 1 matches getBz("1"), so mStrBz becomes "1".
            case UIJYY2ZVIEW_COMMXZBZ:
                tdxListAdapter.OnTdxListViewListener l2 = new tdxListAdapter.OnTdxListViewListener()
                {
                    @Override
                    public void OnListViewClick(int FocusID)
                    {
                        try
                        {
                            String strBZ = (String) xzbzJsonArray.get(FocusID);
                            if (strBZ.equals(getBz("2")))
                            {
                                mStrBz = "2";
                            }
                            else if (strBZ.equals(getBz("0")))
                            {
                                mStrBz = "0";
                            }
                            else if (strBZ.equals(getBz("1")))
                            {
                                mStrBz = "1";
                            }
                            ((V2JyDepositWithdrawView)mV2JyView).setBzText(strBZ);

                            // The balance is re-queried for the new currency whether deposit or
                            // withdrawal is selected, so mStrKqje follows the currency shown.
                            ReqJyYhcxView_904(mStrBz);
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                };
                mV2JyView.tdxListViewDialog(DLG_XZYH, "选择币种", xzbzJsonArray.toString(), "取消", l2);
                break;
            // Choosing 取款 sets mStrCzlb to "1", shows the available-amount field and queries the
            // balance. Any other pick sets "0" and hides that field.
            case UIJYY2ZVIEW_COMMCZLB:
                tdxListAdapter.OnTdxListViewListener l3 = new tdxListAdapter.OnTdxListViewListener()
                {
                    @Override
                    public void OnListViewClick(int FocusID)
                    {
                        try
                        {
                            String czlbText = (String) czlbJsonArray.get(FocusID);
                            ((V2JyDepositWithdrawView)mV2JyView).setCzlbText(czlbText);

                            if(czlbText.equals("取款"))
                            {
                                mStrCzlb = "1";
                                ((V2JyDepositWithdrawView)mV2JyView).setKqjeViewVisiblity(View.VISIBLE);
                                ReqJyYhcxView_904(mStrBz);
                            }else{
                                mStrCzlb = "0";
                                ((V2JyDepositWithdrawView)mV2JyView).setKqjeViewVisiblity(View.GONE);
                            }


                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                };
                mV2JyView.tdxListViewDialog(DLG_XZYH, "操作类别", czlbJsonArray.toString(), "取消", l3);
                break;

        }
    }

    /**
     * 存款取款下单接口 900
     */
    public void ReqCQK_900()
    {
        // Uses the current session, the FLAG_YHZZQ send mark and a freshly built fixed-info
        // parameter set.
        ReqJyCQK_900(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_YHZZQ, CreateFixInfoReqParam(), null, "WSWT");
    }

    /**
     * 存款取款下单接口
     */
    private int ReqJyCQK_900(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,
            Integer nFirstDate, String strCode)
    {
        // If no base parameters could be created, it returns -1 and nothing is sent.
        if (theFixReqParam == null)
        {
            return -1;
        }
        theFixReqParam.SetParam(1108, mStrCzlb); //操作类别：0存款，1取款
        theFixReqParam.SetParam(1101, mCurYhdm); //银行代码
        theFixReqParam.SetParam(1103, mCurYhzh); //银行账号
        theFixReqParam.SetParam(132, mStrBz); //币种
        theFixReqParam.SetParam(283, "0");
        theFixReqParam.SetParam(113, "5");
        theFixReqParam.SetParam(1107, mStrZzje); //提交金额
        // Field values are added to the parameter set, then passed on as function 900.
        return sendReqJyYhZZq(objRec, szSessionName, 900, strSendMark, theFixReqParam);
    }

    /**
     * Packs session, function number, send mark and parameters into one JSON object, which the
     * other overload unpacks. A JSONException gives -1.
     */
    private int sendReqJyYhZZq(Object objRec, String szSessionName, int nFuncNo, String strSendMark, tdxV2ReqParam reqParam)

    {
        try
        {
            tdxJSONObject theData = new tdxJSONObject();
            theData.put("sessionname", szSessionName);
            theData.put("funcid", nFuncNo);
            theData.put("flagmark", strSendMark);
            theData.put("sendparam", reqParam.GetParamObj());
            return sendReqJyYhZZq(objRec, theData);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Reads back the packed request, fills a native buffer for the session and sends it. It
     * returns whatever SendX5BridgeData returns. It returns -1 when sendparam is missing, when the
     * structure for the function cannot be created, or when any key or value fails.
     */
    private int sendReqJyYhZZq(Object objRec, tdxJSONObject theJson)
    {
        String szSessionName = theJson.getString("sessionname");
        int nFuncId = theJson.getInt("funcid");
        String szSendMak = theJson.getString("flagmark");
        JSONObject theSendJson = theJson.getJSONObject("sendparam");
        if (theSendJson == null)
            return -1;

        JIXCommon theJIXCommon = new JIXCommon();
        tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        int nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
        // The session's cache pointer is attached before the structure for nFuncId is created and
        // the buffer is initialised.
        theJIXCommon.SetCache(nPtr);
        if (theJIXCommon.CreateStructToNodeWrite(nFuncId))
        {
            theJIXCommon.InitBuffer();
            Iterator<?> theIt = theSendJson.keys();
            while (theIt.hasNext())
            {
                String szKey = (String) theIt.next();
                try
                {
                    String szValue = (String) theSendJson.getString(szKey);
                    // Parameter keys are numeric field ids held as strings, for example "1108". A
                    // non-numeric key throws, and the catch below abandons the whole request with
                    // -1.
                    int nKey = Integer.parseInt(szKey);
                    theJIXCommon.SetItemValue(nKey, szValue);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    return -1;
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                    return -1;
                }
            }
            // Closes the single line and the record before sending. The bridge target name is
            // "ts_newonex." plus the function id, for example "ts_newonex.900".
            theJIXCommon.AddEOL();
            theJIXCommon.SetEOR();
            return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName, "ts_newonex."
                    + nFuncId, theJIXCommon.GetIXCommonPtr(), szSendMak, (Object) objRec);
        }
        return -1;
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark,
            JIXCommon theJIXComm)
    {
        tdxLog.d("TAG","==yhzzq=="+"szSendMark="+szSendMark);
        tdxLog.d("TAG","==yhzzq=="+"szResult="+szResult);
        // The order reply is handed to the view under "FLAG_RECEWT" even when it carries an error.
        if (szSendMark.equalsIgnoreCase(FLAG_YHZZQ)){
            mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
        }

        // On a successful order, the text of field 149 is shown and the inputs are cleared.
        // Control still falls through to the checks below.
        if (szSendMark.equalsIgnoreCase(FLAG_YHZZQ) && nErrFlag==0){
            mV2JyView.tdxMessageBox(theJIXComm.GetItemValueFromID(149));
            ((V2JyDepositWithdrawView)mV2JyView).CleanCtrl();
        }

        // A transport error shows szResult. Otherwise a negative return number shows the reply's
        // own error message.
        if (nErrFlag != 0)
        {
            mV2JyView.tdxMessageBox(szResult);
        }
        else
        {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo < 0)
            {
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            }
            else
            {
                // A balance reply puts field 300 from the first row into mStrKqje, which the
                // withdrawal check in onBtnOkClick parses.
                if(szSendMark.equalsIgnoreCase(FLAG_YHYE)){
                    theJIXComm.MoveToFirst();
                    mStrKqje = theJIXComm.GetItemValueFromID(300);
                    ((V2JyDepositWithdrawView)mV2JyView).setKqjeText(mStrKqje);
                }
                if (szSendMark.equalsIgnoreCase(FLAG_YHCX))
                {
                    // 查询可转账银行
                    int nYhxxNum = theJIXComm.GetTotalReturn();
                    // 从第一个开始
                    theJIXComm.MoveToFirst();
                    for (int i = 1; i < nYhxxNum + 1; i++)
                    {
                        theJIXComm.MoveToLine(i);
                        V2JyYhxx yhxx = new V2JyYhxx();
                        yhxx.setYhxxxx(theJIXComm.GetItemValueFromID(1102));
                        mStrYhzh = theJIXComm.GetItemValueFromID(1103);
                        yhxx.setYhzh(mStrYhzh);
                        mStrSelectedYhdm = theJIXComm.GetItemValueFromID(1101);
                        yhxx.setYhdm(mStrSelectedYhdm);
                        theJsonArray.put(yhxx);
                        yhdmJsonArray.put(theJIXComm.GetItemValueFromID(1101));
                    }

                    try
                    {
                        V2JyYhxx yhxx = (V2JyYhxx) theJsonArray.get(0);
                        ((V2JyDepositWithdrawView)mV2JyView).setBankText(yhxx.getYhdm());
                        ((V2JyDepositWithdrawView)mV2JyView).setBankAccountText(yhxx.getYhzh());
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 银证转账查询 908
     */
    public int ReqZZYhCx_908()
    {
        // 查询可转账银行
        return tdxJyXxyhReq.ReqZZYhCx(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_YHCX, CreateFixInfoReqParam(),
                null, "WSWT", null, null, null, null, null, null, 0);
    }

    /**
     * 获取银行余额 904
     */
    public int ReqJyYhcxView_904(String mszBz)
    {
        // Only the currency reaches the 904 request. The bank, password and flag arguments passed
        // here do not set any field.
        return ReqJyYhcxView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_YHYE, CreateFixInfoReqParam(),
                null, // 银行代码
                null, // 银行账号
                mszBz, // 币种
                null, // 资金密码
                null, // 银行密码
                0);
    }

    /**
     * 组装银行余额查询请求，只设置币种
     */
    private int ReqJyYhcxView(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,
            String yhdm, String yhzh, String bz, String zjmm, String yhmm, int nCzbz)
    {
        if (theFixReqParam == null)
        {
            return -1;
        }
        theFixReqParam.SetParam(132, bz); //币种
        return tdxJySendJSON.sendReq(objRec, szSessionName, 904, strSendMark, theFixReqParam);
    }

    /**
     * 将币种转成文字
     */
    private String getBz(String bz)
    {
        // "" gives "", "0" gives 人民币, "1" gives 美元 and "2" gives 港币. Any other number gives "". A
        // non-numeric code makes Integer.parseInt throw NumberFormatException.
        int mBzLx = 0;
        if (bz.length() == 0)
            return "";
        else
            mBzLx = Integer.parseInt(bz);

        if (mBzLx == 0)
            return "人民币";
        if (mBzLx == 1)
            return "美元";
        if (mBzLx == 2)
            return "港币";
        return "";
    }
}
