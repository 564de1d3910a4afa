/*
 * Drives a bank balance inquiry screen. It loads the bank-account list with either ReqYhyeCx_908
 * or ReqYhye_922, stores one YhyeInfo per row in yhmcJsonArray and a display label per row in
 * yhJsonArray, and preselects the first row. The OK button checks passwords according to pdCWBT,
 * locks the view and sends a 904 balance request. OnRecTqlData routes each reply by its send mark.
 * A 904 reply whose field 113 is 1 starts a timer that resends through mHandler once a second, up
 * to five times, before it reports a timeout. The fields mLock, mTimer and mCount keep a single
 * polling run active, and mLsh carries the reply's field 1106 into the resends.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

public class V2JyYhyeCtroller extends V2JyBaseViewCtroller {
    // 银行列表查询
    private static final String FLAG_YHCX = "yhcx";
    /**
     * Send mark for the 922 list request; for replies with this mark, each label is prefixed with
     * a main/auxiliary marker and the fund account.
     */
    private static final String FLAG_YHCX922 = "yhcx922";
    // 银行余额查询
    private static final String FLAG_YHYE = "yhye";

    private static final String FLAG_YHYEBUTTON = "yhyebutton";

    /**
     * Dialog id passed to both tdxListViewDialog and onDlgListViewClick for the bank picker.
     */
    private static final int DLG_XZYH = 0x0001;

    private static final int DLG_BZ = 0x0002;

    /**
     * View id of the control that opens the bank picker in onViewClick.
     */
    private static final int UIJYYHYEVIEW_COMMXZYH = 2;
    private static final int UIJYYHYEVIEW_COMMXZBZ = 10;

    /**
     * Each list reply appends its rows here in order, and yhJsonArray is rebuilt from this array,
     * so the same row index picks the same bank in both.
     */
    private JSONArray yhmcJsonArray = null;
    private JSONArray yhJsonArray = null;
    private V2JyYhyeView.YhyeViewListener mYhyeViewListener = null;

    private String yhdm = "";// 银行代码
    private String yhzh = "";// 银行帐号
    private String mBz = "";// 币种代码
    private String zjzh = "";//资金账号
    /**
     * Password-check mode set by isType: 0 checks nothing, 1 the fund password, 2 the bank
     * password, and 3 or any other value (including the initial -1) both.
     */
    private int pdCWBT = -1;
    /**
     * Serial number read from field 1106 of a 904 reply; it is sent back in field 1106 only on
     * resends, where nCzbz is 1.
     */
    private String mLsh = "";
    private int mRecordNumber = 0;

    /**
     * Codes handled by mHandler: MESSAGE904 resends the query and MESSAGEBOX reports the timeout.
     */
    private static final int MESSAGE904   = 100;
    private static final int MESSAGEBOX   = 200;
    /**
     * True while no polling task is scheduled; it stops a second reply from scheduling another
     * countdown.
     */
    private boolean mLock = true;
    /**
     * Ticks left before the poll gives up; the retry path resets it to 5.
     */
    private int mCount = 0;
    private TimerTask mTask;
    private Timer mTimer;


    public V2JyYhyeCtroller(Context context) {
        super(context);
        yhmcJsonArray = new JSONArray();
        // The error and final-result paths cancel this timer and set it to null, and the retry
        // path creates a new one, because a cancelled java.util.Timer cannot schedule tasks.
        mTimer        = new Timer();
    }

    public void setYhyeListener(V2JyYhyeView.YhyeViewListener listener) {
        mYhyeViewListener = listener;
    }

    public void isType(int type) {
        pdCWBT = type;
    }

    @Override
    public void onBtnOkClick() {
        // A balance query needs a bank selection, so nothing is sent until a list reply has filled
        // the array.
        if (yhmcJsonArray == null || yhmcJsonArray.length() == 0) {
            mV2JyView.tdxMessageBox("没有查询到银行信息！");
            return;

        }
        mRecordNumber  = 0;
        // Example: with pdCWBT 3 and an empty fund password, ischeckZJMM shows its prompt and
        // returns true, so the method returns before the view is locked or a request is sent.
        switch (pdCWBT) {
            case 0:
                break;
            case 1:
                if (ischeckZJMM()) {
                    return;
                }

                break;
            case 2:
                if (ischeckYHMM()) {
                    return;
                }

                break;
            case 3:
                if (ischeckZJMM() || ischeckYHMM()) {
                    return;
                }
                break;

            default:
                if (ischeckZJMM() || ischeckYHMM()) {
                    return;
                }
                break;
        }

        ((V2JyYhyeView)mV2JyView).setLockJy(true);
        // The first query goes out with nCzbz 0, so no serial number is attached; the reply paths
        // in OnRecTqlData unlock the view again.
        ReqJyYhcxView_904(0);
    }

    /**
     * 检查资金密码
     */
    private Boolean ischeckZJMM() {
        // Returns true when the check fails, so callers can return at once; view field 1 is also
        // what ReqJyYhcxView_904 sends as the fund password.
        boolean temp = false;
        if (mV2JyView.GetJavaViewInfo(1).length() == 0) {
            mV2JyView.tdxMessageBox(8192, "提示", "请输入资金密码", "确定", null);
            temp = true;

        }
        return temp;
    }

    /**
     * 检查银行密码
     */
    private boolean ischeckYHMM() {
        // Same pattern for view field 2, which is sent as the bank password.
        boolean temp = false;
        if (mV2JyView.GetJavaViewInfo(2).length() == 0) {
            mV2JyView.tdxMessageBox(8192, "提示", "请输入银行密码", "确定", null);
            temp = true;

        }
        return temp;
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int vId = v.getId();
        switch (vId) {
            // Opens a picker over yhJsonArray; picking a row copies that row's code, account,
            // currency and fund account into the fields the 904 request reads.
            case UIJYYHYEVIEW_COMMXZYH: {
                tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int iRow) {
                        // 列表选择点击
                        onDlgListViewClick(DLG_XZYH, iRow);
                        // The selection state is updated only when the clicked control is a
                        // tdxTextView.
                        if (v instanceof tdxTextView) {
                            try {
                                yhdm = ((YhyeInfo) yhmcJsonArray.get(iRow)).yhdm;
                                yhzh = ((YhyeInfo) yhmcJsonArray.get(iRow)).yhzh;
                                mBz = ((YhyeInfo) yhmcJsonArray.get(iRow)).bz;
                                zjzh = ((YhyeInfo) yhmcJsonArray.get(iRow)).zjzh;
                                ((V2JyYhyeView)mV2JyView).setBzByFlag(mBz);
                                ((V2JyYhyeView)mV2JyView).setYhmc((String) yhJsonArray
                                        .get(iRow));
                                // A non-empty password-need value is read with Integer.parseInt,
                                // so it must be numeric before it reaches the listener.
                                if (mYhyeViewListener != null && ((YhyeInfo) yhmcJsonArray.get(iRow)).yhmmqk.length() != 0) {
                                    mYhyeViewListener.onYhyeViewListener(Integer.parseInt(((YhyeInfo) yhmcJsonArray.get(iRow)).yhmmqk));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                // If no list reply has arrived, yhJsonArray is still null and the picker is not
                // shown.
                if (yhJsonArray != null)
                    mV2JyView.tdxListViewDialog(DLG_XZYH, "选择银行",
                            yhJsonArray.toString(), "取消", l);

                break;
            }
            default:
                break;
        }
    }

    /**
     * 查询银行账户列表
     */
    public int ReqYhyeCx_908() {

        // The reply comes back through OnRecTqlData with the FLAG_YHCX mark.
        return tdxJyXxyhReq.ReqZZYhCx(this,
                tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_YHCX,
                CreateFixInfoReqParam(), null, "WSWT", null, null, null, null,
                null, null, 0);
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName,
                             int nErrorFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        tdxLog.d("TAG", "===银行余额==szSendMark===="+szSendMark);
        tdxLog.d("TAG", "===银行余额==szResult===="+szResult);
        // On a transport error, stop any polling, mark the poll as free, unlock the view and show
        // the result text.
        if (nErrorFlag != 0) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            mLock = true;
            ((V2JyYhyeView)mV2JyView).setLockJy(false);
            mV2JyView.tdxMessageBox(szResult);
            return;
        }
        int nReturnNo = theJIXComm.GetReturnNo();
        // A negative return number shows the server's message and unlocks the view.
        if (nReturnNo < 0) {
            mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            ((V2JyYhyeView)mV2JyView).setLockJy(false);
            return;
        }


        // Rows are read from 1 to n with MoveToLine. Fields map to YhyeInfo in constructor order:
        // 1101 to yhdm, 1102 to yhmc, 1103 to yhzh, 1123 to yhmmqk, 132 to bz, 246 to zzhbz, 121
        // to zjzh.
        if (szSendMark.equalsIgnoreCase(FLAG_YHCX)) {
            int nYhxxNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            for (int i = 1; i < nYhxxNum + 1; i++) {
                theJIXComm.MoveToLine(i);
                yhmcJsonArray.put(new YhyeInfo(theJIXComm.GetItemValueFromID(1101),
                        theJIXComm.GetItemValueFromID(1102), theJIXComm
                        .GetItemValueFromID(1103), theJIXComm
                        .GetItemValueFromID(1123), theJIXComm.GetItemValueFromID(132), theJIXComm.GetItemValueFromID(246), theJIXComm.GetItemValueFromID(121))
                );
            }

            try {
                yhJsonArray = new JSONArray();
                for (int i = 0; i < yhmcJsonArray.length(); i++) {
                    try {
                        yhJsonArray.put(((YhyeInfo) yhmcJsonArray.get(i)).yhmc);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Preselect the first record. If the array is empty, get(0) throws JSONException,
                // which is caught below, so the earlier selection stays.
                yhdm = ((YhyeInfo) yhmcJsonArray.get(0)).yhdm;
                yhzh = ((YhyeInfo) yhmcJsonArray.get(0)).yhzh;
                zjzh = ((YhyeInfo) yhmcJsonArray.get(0)).zjzh;
                mBz = ((YhyeInfo) yhmcJsonArray.get(0)).bz;
                ((V2JyYhyeView)mV2JyView).setBzByFlag(mBz);
                ((V2JyYhyeView)mV2JyView).setYhmc((String) yhJsonArray.get(0));
                if (mYhyeViewListener != null && ((YhyeInfo) yhmcJsonArray.get(0)).yhmmqk.length() != 0) {
                    mYhyeViewListener.onYhyeViewListener(Integer.parseInt(((YhyeInfo) yhmcJsonArray.get(0)).yhmmqk));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Same parsing as the list branch above; only the label format differs.
        if (szSendMark.equalsIgnoreCase(FLAG_YHCX922)) {
            int nYhxxNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            for (int i = 1; i < nYhxxNum + 1; i++) {
                theJIXComm.MoveToLine(i);
                yhmcJsonArray.put(new YhyeInfo(theJIXComm.GetItemValueFromID(1101),
                        theJIXComm.GetItemValueFromID(1102), theJIXComm
                        .GetItemValueFromID(1103), theJIXComm
                        .GetItemValueFromID(1123), theJIXComm.GetItemValueFromID(132), theJIXComm.GetItemValueFromID(246), theJIXComm.GetItemValueFromID(121))
                );
            }

            try {
                yhJsonArray = new JSONArray();
                for (int i = 0; i < yhmcJsonArray.length(); i++) {

                    try {
                        // Example label: zzhbz "1", fund account A and name N give "(主)" + A + N;
                        // any other zzhbz gives the "(辅)" prefix.
                        String zzhbz = ((YhyeInfo) yhmcJsonArray.get(i)).zzhbz;
                        // This local shadows the field; the field itself is set from record 0
                        // after the loop.
                        String zjzh = ((YhyeInfo) yhmcJsonArray.get(i)).zjzh;
                        String yhmc = ((YhyeInfo) yhmcJsonArray.get(i)).yhmc;
                        yhJsonArray.put(getZpBz(zzhbz) + zjzh + yhmc);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                yhdm = ((YhyeInfo) yhmcJsonArray.get(0)).yhdm;
                yhzh = ((YhyeInfo) yhmcJsonArray.get(0)).yhzh;
                mBz = ((YhyeInfo) yhmcJsonArray.get(0)).bz;
                zjzh = ((YhyeInfo) yhmcJsonArray.get(0)).zjzh;
                ((V2JyYhyeView)mV2JyView).setBzByFlag(mBz);
                ((V2JyYhyeView)mV2JyView).setYhmc((String) yhJsonArray.get(0));
                if (mYhyeViewListener != null && ((YhyeInfo) yhmcJsonArray.get(0)).yhmmqk.length() != 0) {
                    mYhyeViewListener.onYhyeViewListener(Integer.parseInt(((YhyeInfo) yhmcJsonArray.get(0)).yhmmqk));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (szSendMark.equals(FLAG_YHYE)) {
            // An empty field 1106 keeps the serial number from the previous reply.
            if (theJIXComm.GetItemValueFromID(1106).length() > 0) {
                mLsh = theJIXComm.GetItemValueFromID(1106);
            }
            String czbz = theJIXComm.GetItemValueFromID(113);
            try {
                // An empty or zero field 113 means the result is final: stop polling, show field
                // 149 if present, pass the reply to the view and unlock it.
                if (czbz.equals("") || Integer.valueOf(czbz) == 0) {
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    mLock = true;
                    String retinfo = theJIXComm.GetItemValueFromID(149);
                    if (retinfo != null && retinfo.length() > 0) {
                        mV2JyView.tdxMessageBox(retinfo);
                    }
                    mV2JyView.SetViewInfo(szSendMark, theJIXComm);
                    ((V2JyYhyeView)mV2JyView).setLockJy(false);
                    return;
                }
            } catch (Exception e) {
                // A non-numeric field 113 ends up here and is handled as a final result, without
                // the field 149 message.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                mLock = true;
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);
                ((V2JyYhyeView)mV2JyView).setLockJy(false);
                return;
            }
            // 结果未就绪时，每秒重发一次查询，最多重试 5 次
            if (Integer.valueOf(theJIXComm.GetItemValueFromID(113)) == 1) {
                // The task runs on the Timer's thread, so it posts to mHandler instead of calling
                // the request or the view itself.
                mTask = new TimerTask() {
                    @Override
                    public void run() {
                        // With mCount at 5, ticks one to five bring it to 4, 3, 2, 1 and 0 and
                        // each sends a resend; the sixth tick brings it to -1 and reports a
                        // timeout about six seconds after scheduling.
                        mCount--;
                        if (mCount < 0) {
                            if (mTimer != null) {
                                mTimer.cancel();
                                mTimer = null;
                            }

                            Message msg = new Message();
                            msg.what = MESSAGEBOX;
                            mHandler.sendMessage(msg);
                            mLock = true;
                        } else {
                            // 发送消息，重新查询
                            Message msg = new Message();
                            msg.what = MESSAGE904;
                            // Re-reads field 113 from the reply captured when the task was
                            // created, so every resend carries nCzbz 1 and therefore mLsh.
                            msg.arg1 = Integer.valueOf(theJIXComm.GetItemValueFromID(113));
                            mHandler.sendMessage(msg);
                        }
                    }
                };
                // While a countdown is running, mLock is false, so later replies still showing 1
                // leave the existing task to continue.
                if (mLock) {
                    if (mTimer == null) {
                        mTimer = new Timer();
                    }
                    mCount = 5;
                    mTimer.schedule(mTask, 1000, 1000);
                    mLock = false;
                }
            }


        }
    }

    /**
     * Created with the no-argument constructor, so messages run on the thread that built this
     * controller.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE904:
                    ReqJyYhcxView_904(msg.arg1);
                    break;
                case MESSAGEBOX:
                    // Timeout: tell the user and unlock the view; the timer was already cancelled
                    // in the task.
                    mV2JyView.tdxMessageBox("查询超时！");
                    ((V2JyYhyeView)mV2JyView).setLockJy(false);
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * 查询银行余额
     */
    public int ReqJyYhcxView_904(int nCzbz) {

        // View field 18 is sent as the currency, field 1 as the fund password and field 2 as the
        // bank password, together with the selected bank code and account.
        return ReqJyYhcxView(this,
                tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_YHYE,
                CreateFixInfoReqParam(), yhdm, yhzh, mV2JyView.GetJavaViewInfo(18), mV2JyView.GetJavaViewInfo(1), mV2JyView.GetJavaViewInfo(2),
                nCzbz);
    }

    /**
     * 查询银行余额
     */
    private int ReqJyYhcxView(Object objRec, String szSessionName,
                              String strSendMark, tdxV2ReqParam theFixReqParam, String yhdm,
                              String yhzh, String bz, String zjmm, String yhmm,
                              int nCzbz) {
        // Returns -1 and sends nothing when no request parameters could be built.
        if (theFixReqParam == null)
            return -1;
        // The fund account comes from the zjzh field, which the last list reply or picker
        // selection set.
        theFixReqParam.SetParam(121, zjzh);
        theFixReqParam.SetParam(135, zjmm);
        theFixReqParam.SetParam(1101, yhdm);
        theFixReqParam.SetParam(1104, yhmm);
        theFixReqParam.SetParam(1103, yhzh);
        theFixReqParam.SetParam(132, bz);
        theFixReqParam.SetParam(113, nCzbz);
        // The serial number is attached only on resends, which use nCzbz 1.
        if (nCzbz == 1) {
            theFixReqParam.SetParam(1106, mLsh);
        }
        return tdxJySendJSON.sendReq(objRec, szSessionName, 904,
                strSendMark, theFixReqParam);
    }

    /**
     * Maps currency code "0", "1" or "2" to its name on the view; other codes leave the label as
     * it is, and an empty code is ignored.
     */
    private void setZqZYhBz(String bz) {
        if (bz.length() == 0)
            return;
        int mBzLx = Integer.parseInt(bz);
        switch (mBzLx) {
            case 0:
                ((V2JyYhyeView)mV2JyView).setYhBZ("人民币");
                break;
            case 1:
                ((V2JyYhyeView)mV2JyView).setYhBZ("美元");
                break;
            case 2:
                ((V2JyYhyeView)mV2JyView).setYhBZ("港币");
                break;
        }
    }

    /**
     * The reverse mapping from name to code; unknown names leave mBz unchanged.
     */
    private void SetBzdm(String bzmc) {
        if (bzmc.equals("人民币")) {
            mBz = "0";
        } else if (bzmc.equals("美元")) {
            mBz = "1";
        } else if (bzmc.equals("港币")) {
            mBz = "2";
        }
    }

    // zzhbz 资金帐号标识，1-主帐号，其他为辅帐号
    private String getZpBz(String bz) {
        String dszdhbz = "";
        // Any value other than "1", including an empty string, gives the auxiliary marker.
        dszdhbz = bz.equals("1") ? "(主)" : "(辅)";

        return dszdhbz;

    }

    /**
     * 922 查询银行列表
     */
    public int ReqYhye_922() {

        // The reply comes back with the FLAG_YHCX922 mark and fills the list with prefixed labels.
        return ReqYhye922View(this,
                tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_YHCX922,
                CreateFixInfoReqParam());
    }

    /**
     * 922 查询银行列表
     */
    private int ReqYhye922View(Object objRec, String szSessionName,
                               String strSendMark, tdxV2ReqParam theFixReqParam) {
        if (theFixReqParam == null)
            return -1;
        // Fixed query parameters for the 922 list request; only the session and shared request
        // parameters vary between calls.
        theFixReqParam.SetParam(125, "");
        theFixReqParam.SetParam(123, "");
        theFixReqParam.SetParam(110, 6);
        theFixReqParam.SetParam(1207, "P");

        return tdxJySendJSON.sendReq(objRec, szSessionName, 922,
                strSendMark, theFixReqParam);
    }

    /**
     * Holds one bank row. The outer class reads its private fields directly, which Java allows for
     * nested classes.
     */
    class YhyeInfo {
        private String yhdm = "";
        private String yhmc = "";
        private String yhzh = "";
        private String yhmmqk = "";
        private String bz = "";
        private String zzhbz = "";
        private String zjzh = "";

        public YhyeInfo(String yhdm, String yhmc, String yhzh, String yhmmqk, String bz, String zzhbz, String zjzh) {
            this.yhdm = yhdm;
            this.yhmc = yhmc;
            this.yhzh = yhzh;
            this.yhmmqk = yhmmqk;
            this.bz = bz;
            this.zzhbz = zzhbz;
            this.zjzh = zjzh;
        }

    }
}
