/*
 * Drives a transfer of funds between a user's own linked fund accounts. ReqYhcx_922 asks for the
 * account list, and OnRecTqlData turns the reply into myhxxList, its main and secondary sublists,
 * and parallel JSON arrays of display labels. It then picks the transfer targets by config and may
 * ask for available funds through 1176, 1224 or 104. The user picks accounts in list dialogs from
 * onViewClick, and onBtnOkClick validates and asks for confirmation. onNotify sends the 134
 * transfer, whose reply shows the result and asks for the account list again. The positions index
 * lists and label arrays together, so those must stay in the same order.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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

public class V2JyZJDBController extends V2JyBaseViewCtroller {
    private ArrayList<String> mBalanceList = new ArrayList<String>();//记录各个账号的余额
	//资金账户信息-------------------------------------------------------------------------
	private static final int DIALOG_YHZH_IN = 8;  // 银行转入的Dialog
	private static final int DIALOG_YHZH_OUT = 9; // 银行转出的Dialog
	/**
	 * Dialog ids passed to tdxMessageBox; onNotify acts on the confirm button only for
	 * DIALOG_TS_ZZ and DIALOG_TS_ZZJG, the others just close.
	 */
	private static final int DIALOG_TS_ZH = 10;
	private static final int DIALOG_TS_JE = 11;
	private static final int DIALOG_TS_ZZ = 12;
	private static final int DIALOG_TS_ZZJG = 13;
	/**
	 * Indexes both mInJsonArr and mInList, so those two must always be rebuilt together in the
	 * same order.
	 */
	private int mInPosition=0;             // 转入账号的位置
	/**
	 * Indexes myhxxList and mOutJsonArr together; after a 922 reply mOutJsonArr is
	 * bankAccountJsonArray, which is filled in step with myhxxList.
	 */
	private int mOutPosition=0;            // 转出账号的位置
	private String mOutAccount ="";        // 转出账号
	private String mInAccount ="";         // 转入账号
	private String mBz="0";                // 币种 
	private String mInAccountInfo;         // 转入账户信息
	private String mOutAccountInfo;        // 转出账户信息
	private String transfer_amount;        // 转账金额
	
	/**
	 * Request send marks; OnRecTqlData picks the reply branch by comparing szSendMark with these
	 * strings, so each sender must pass the same text.
	 */
	public static final String YHCX922= "yhcx";//922查询银行账户
	public static final String ZZ134= "zz";//转账134
	public static final String FLAG_ZJYE ="zjye";
	public static final String KZZJCX1176 = "kzzjcx1176";
	public static final String KZZJCX1224 = "kzzjcx1224";

	/**
	 * zhuList and fuList hold the main and secondary entries of myhxxList, and myhxxList holds
	 * every row kept from the 922 reply.
	 */
	private List<V2JyYhxx> zhuList = new ArrayList<V2JyYhxx>();
	private List<V2JyYhxx> fuList = new ArrayList<V2JyYhxx>();
	private List<V2JyYhxx> mInList = new ArrayList<V2JyYhxx>();
	private List<V2JyYhxx> myhxxList = new ArrayList<V2JyYhxx>();
	/**
	 * Reused as mInList for the main-to-main case in onViewClick, so clearing it also empties
	 * mInList while that points here.
	 */
	private List<V2JyYhxx> mTempList = new ArrayList<V2JyYhxx>();
    /**
     * Available-fund rows from the 1176 or 1224 reply, searched by setCurKqzj.
     */
    private List<V2JyYhxx> mKzzjYhxxList = new ArrayList<V2JyYhxx>();

	/**
	 * Label arrays of the form flag-account-bank, filled in the same order as the matching
	 * V2JyYhxx lists.
	 */
	private JSONArray mInJsonArr = new JSONArray();
	private JSONArray mOutJsonArr = new JSONArray();
	private JSONArray bankAccountJsonArray;
	private JSONArray bankAccountZhuJsonArr;
	private JSONArray bankAccountFuJsonArr;

    /**
     * Read once when the controller is built; values 75 and 111 add extra fields to the 922
     * request.
     */
    private int Qsid = myApp.GetQsCfgIntFrame("QSID", 0);

	public V2JyZJDBController(Context context){
		super(context);
	}

	@Override
	public void onBtnOkClick() {
		super.onBtnOkClick();
		mBz=mV2JyView.GetCtrlStrById(V2JyZJDBView.INFO_BZ);

		// Empty when no 922 reply has arrived or every row was filtered out.
		if (myhxxList.size()==0 ){
			mV2JyView.tdxMessageBox("没有查询到银行信息!");
			return;
		}

		if (mOutJsonArr.length()==0 || mInJsonArr.length()==0 ){
			mV2JyView.tdxMessageBox("转入或转出账号不能为空!");
			return;
		}

		try {
			// On a JSONException the stack trace is printed and the previous account values stay
			// in use.
			mInAccountInfo = (String) mInJsonArr.get(mInPosition);
			mOutAccountInfo = (String)mOutJsonArr.get(mOutPosition);

			// The out account comes from myhxxList at the same index as its label; the in account
			// comes from mInList, which is parallel to mInJsonArr.
			mOutAccount = myhxxList.get(mOutPosition).getZjzh();
			mInAccount = mInList.get(mInPosition).getZjzh();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String account_in 	= mInAccountInfo;
		String account_out 	= mOutAccountInfo;
		transfer_amount 	= mV2JyView.GetCtrlStrById(V2JyZJDBView.TRANSFER_AMOUNT);
		// Compares the display labels, so two rows with the same flag, account and bank name count
		// as the same account.
		if(account_in.equals(account_out)) {
			mV2JyView.tdxMessageBox(DIALOG_TS_ZH,"提示",
					"转入账号不要与转出账号相同", "确定",null);
		}else if(TextUtils.isEmpty(transfer_amount)){
			mV2JyView.tdxMessageBox(DIALOG_TS_JE,"提示",
					"请输入转账金额", "确定",null);

		}else{
			// Only shows the confirmation; the transfer is sent from onNotify when the confirm
			// button of DIALOG_TS_ZZ is pressed.
			mV2JyView.tdxMessageBox(DIALOG_TS_ZZ,"提示",
					"您确定将"+mOutAccount+"的资金"+transfer_amount+"元转移到"
							+mInAccount+"吗?", "确定", "取消");
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param) {
		switch (nMsgID){
			case 1342177283://对话框按钮点击
				if(param != null){
					// Integer.valueOf throws NumberFormatException if either parameter is not
					// numeric.
					int   DialogId = Integer.valueOf(param.getParamByNo(0)); // 菜单对话框标志
					int   DoFlag   = Integer.valueOf(param.getParamByNo(1)); // 菜单按钮类型
					    
					// A button type of 1 is the confirm button; any other type falls through to
					// super without action.
					if(DoFlag == 1){//确定按钮
						switch (DialogId) {

							case DIALOG_TS_ZZ:
								ReqZz_134();
								break;
							case DIALOG_TS_ZZJG:
								((V2JyZJDBView) mV2JyView).clearEditText();
								break;
							default:
								break;
						}
					}
				}
				break;
		}
		// Every message, handled or not, is still passed to the base class.
		return super.onNotify(nMsgID, param);
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		switch (v.getId()){
			case 5://账号转入框
				tdxListAdapter.OnTdxListViewListener l=new tdxListAdapter.OnTdxListViewListener() {
					@Override
					public void OnListViewClick(int which) {
						// Saved so that onBtnOkClick later reads the same entry from mInJsonArr
						// and mInList.
						mInPosition = which;
						((V2JyZJDBView)mV2JyView).setAccountInText(mInJsonArr, which);
					}
				};

				mV2JyView.tdxListViewDialog(DIALOG_YHZH_IN, "转入账号", mInJsonArr.toString(),"取消", l);
				break;
			case 4://账号转出框
				tdxListAdapter.OnTdxListViewListener listener = new tdxListAdapter.OnTdxListViewListener() {
					@Override
					public void OnListViewClick(int which) {
						mOutPosition    = which;
						((V2JyZJDBView)mV2JyView).setBzByFlag(myhxxList.get(mOutPosition).getBz());
						setCurKqzj();
						((V2JyZJDBView)mV2JyView).setAccountOutText(mOutJsonArr, which);
						try {
							// A secondary out account may only move funds into main accounts.
							if(((String)mOutJsonArr.get(mOutPosition)).contains("辅")){
								mInJsonArr = bankAccountZhuJsonArr;
								mInList = zhuList;
							}else if(myApp.GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "ZJDBZRZH", 0) == 1){
								//主账号转辅账号
								mInJsonArr = bankAccountFuJsonArr;
								mInList = fuList;
							}else{//主账号转主账号
								// Builds the target list without the out account; for example, out
								// position 1 in [A, B, C] gives [A, C], and mTempList is rebuilt
								// the same way so the indexes stay paired.
								JSONArray tempJsonArr = new JSONArray();
								for (int i = 0; i < bankAccountJsonArray.length(); i++) {
									if(i != mOutPosition){
										tempJsonArr.put(bankAccountJsonArray.get(i));
									}
								}
								mInJsonArr = tempJsonArr;
								mTempList.clear();
								for (int j = 0; j < myhxxList.size(); j++) {
									if(j != mOutPosition){
										mTempList.add(myhxxList.get(j));
									}
								}
								mInList = mTempList;
							}
							// The target list has changed, so the old in position may point past
							// its end or at a different account.
							mInPosition = 0;
							((V2JyZJDBView)mV2JyView).setAccountInText(mInJsonArr, 0);
                            // With KYZJCX set to 1, the balance of the new out account is also
                            // fetched through 104.
                            if(myApp.GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "KYZJCX", 0) == 1){
                               ReqJyZjdbView_104();
                            }
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				};
				mV2JyView.tdxListViewDialog(DIALOG_YHZH_OUT, "转出账号", mOutJsonArr.toString(), "取消",listener);
				break;
		}
	}

	/**
	 * 发送922
	 */
	public int ReqYhcx_922(){
		return ReqYhcx922View(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),"yhcx",
				CreateFixInfoReqParam());
	}

	private int ReqYhcx922View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam) {
		// Each request builder returns -1 without sending when no parameter object could be
		// created.
		if(theFixReqParam == null) return -1;
		theFixReqParam.SetParam(125, "");
		theFixReqParam.SetParam(123, "");//流水号
        // Qsid 75 also sends the currency and query type C, and Qsid 111 sends query type 6; other
        // values send neither.
        if(Qsid == 75){
            theFixReqParam.SetParam(132, mBz);//币种
            theFixReqParam.SetParam(110,"C");//查询类别
        }else if(Qsid == 111){
            theFixReqParam.SetParam(110, 6);
        }
		theFixReqParam.SetParam(1207, "P");//查询原路返还

		return  tdxJySendJSON.sendReq(objRec,szSessionName,922,strSendMark,theFixReqParam);
	}

    /**
     * 发送1224
     */
    public int ReqYecx_1224(){
        return ReqYecx_1224View(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),"kzzjcx1224",
                CreateFixInfoReqParam());
    }

    private int ReqYecx_1224View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam) {
        if(theFixReqParam == null) return -1;
        // Sends 1224 with operation type 5; the reply is matched by the mark kzzjcx1224.
        theFixReqParam.SetParam(110, 5);
        return  tdxJySendJSON.sendReq(objRec,szSessionName,1224,strSendMark,theFixReqParam);
    }

    /**
     * 发送134
     */
	public int ReqZz_134(){
		return ReqZz_134View(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),"zz",
				CreateFixInfoReqParam());
	}

	private int ReqZz_134View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam) {
		// Uses mOutAccount, mInAccount, transfer_amount and mBz as set by the last onBtnOkClick,
		// so it must run only after that check.
		if(theFixReqParam == null) return -1;

		theFixReqParam.SetParam(228, mOutAccount);//转出的资金帐号
		theFixReqParam.SetParam(229, mInAccount);//转入的资金帐号
		theFixReqParam.SetParam(1107, transfer_amount);//转账金额
		theFixReqParam.SetParam(110, 6);//操作方式
		theFixReqParam.SetParam(132, mBz);//币种

		return  tdxJySendJSON.sendReq(objRec,szSessionName,134,strSendMark,theFixReqParam);
	}

	/*--------------资金调拨可转金额查询104--------------*/

	/**
	 * 发送请求
	 */
	public int ReqJyZjdbView_104(){
		// Passes the current currency from the view and query type 1; mode and version go out as
		// null for fields 1228 and 1299.
		return ReqJyZjdbView(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),FLAG_ZJYE,
				CreateFixInfoReqParam(),null,"WSWT",mV2JyView.GetCtrlStrById(V2JyZJDBView.INFO_BZ),1,null,null);
	}

	public int ReqJyZjdbView(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam, Integer nMmflag,
								String strCode, String Bz, int czbz, String mode, String version){

		if(theFixReqParam == null) return -1;
		// Needs a non-empty myhxxList, since get throws for an index past its end.
		theFixReqParam.SetParam(121, myhxxList.get(mOutPosition).getZjzh());	//资金帐号
		theFixReqParam.SetParam(132, Bz);	    //币种
		theFixReqParam.SetParam(824, czbz);//查询类别
		theFixReqParam.SetParam(1228, mode);//账号类型
		theFixReqParam.SetParam(1299, version);//校验版本号

		return sendReqJyZjdbView(objRec,szSessionName,104,strSendMark,theFixReqParam);
	}

	/**
	 * Wraps session name, function id, send mark and parameters into one JSON object for
	 * sendReqJyZjdb; a JSONException gives -1.
	 */
	private int sendReqJyZjdbView(Object objRec, String szSessionName, int nFuncId, String szSendMark,
								  tdxV2ReqParam reqParam) {
		try {
			tdxJSONObject theJson = new tdxJSONObject();
			theJson.put("sessionname",szSessionName);
			theJson.put("funcid",nFuncId);
			theJson.put("flagmark",szSendMark);
			theJson.put("sendparam",reqParam.GetParamObj());

			return sendReqJyZjdb(objRec,theJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return -1;
	}

	private int sendReqJyZjdb(Object objRec, tdxJSONObject theJson) {
		String szSessionName = theJson.getString("sessionname");
		int nFuncId = theJson.getInt("funcid");
		String szSendMak = theJson.getString("flagmark");
		JSONObject theSendJson = theJson.getJSONObject("sendparam");
		// Without a parameter object nothing is sent and -1 is returned.
		if (null == theSendJson) { return -1; }

		JIXCommon theJIXCommon = new JIXCommon();
		tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		int nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
		theJIXCommon.SetCache(nPtr);
		// Returns -1 when the write structure for this function id cannot be created.
		if(!theJIXCommon.CreateStructToNodeWrite(nFuncId))
			return -1;

		theJIXCommon.InitBuffer();
		Iterator<?> it = theSendJson.keys();
		while (it.hasNext()) {
			String key = (String)it.next();

			String value = null;
			try {
				value = theSendJson.getString(key);

				// Every parameter key must be a numeric field id; a key that fails to parse aborts
				// the whole send with -1.
				int nKey = Integer.parseInt(key);
				theJIXCommon.SetItemValue(nKey, value);
			} catch (JSONException e) {
				e.printStackTrace();
				return -1;
			}catch (Exception ex){
				ex.printStackTrace();
				return -1;
			}
		}

		// Marks the end of the single request line and record before the buffer is sent.
		theJIXCommon.AddEOL();
		theJIXCommon.SetEOR();

		// Sent under the name ts_newonex plus the function id, for example ts_newonex.104.
		return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName,"ts_newonex." + nFuncId,theJIXCommon.GetIXCommonPtr(),szSendMak,objRec);
	}

	public int ReqKzzjcx_1176(){
		return ReqKzzj_1176(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),"kzzjcx1176",
				CreateFixInfoReqParam());
	}

	private int ReqKzzj_1176(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam) {
		if(theFixReqParam == null) return -1;
		// Sends 1176 with operation type 7; the reply is matched by the mark kzzjcx1176.
		theFixReqParam.SetParam(110, 7);//操作方式
		return  tdxJySendJSON.sendReq(objRec,szSessionName,1176,strSendMark,theFixReqParam);
	}


	/*--------------数据回调---------------*/
	@Override
	public void OnRecTqlData(String szSessionName,String szTqlName,int nErrFlag,
							 String szResult, String szSendMark, JIXCommon theJIXComm) {
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
		// Logs the raw result text with an empty tag on every reply.
		Log.e("",szResult);
		if(YHCX922.equals(szSendMark)) {
			int errNo = theJIXComm.GetReturnNo();
			int result_len = theJIXComm.GetTotalReturn();
			String kyzj = "";
			// On a nonzero error number the lists and view are left as they were.
			if(errNo == 0) {
				theJIXComm.MoveToFirst();
				myhxxList.clear();
				zhuList.clear();
				fuList.clear();
				bankAccountJsonArray = new JSONArray();
				bankAccountFuJsonArr = new JSONArray();
				bankAccountZhuJsonArr = new JSONArray();

				// Reads result_len rows from the cursor position set by MoveToFirst.
				for (int i = 0; i < result_len; i++) {
					String fundAccount= theJIXComm.GetItemValueFromID(121);
					String bankName = theJIXComm.GetItemValueFromID(1102);
					String mainAccountFlag = theJIXComm.GetItemValueFromID(246);
					kyzj = theJIXComm.GetItemValueFromID(302);//可用资金
					String bz = theJIXComm.GetItemValueFromID(132);//币种
					String yhdm = theJIXComm.GetItemValueFromID(1101);//银行代码
					// A flag of 0 marks a secondary account and any other value a main one.
					if(mainAccountFlag.equals("0")){
						mainAccountFlag = "辅";
					} else {
						mainAccountFlag = "主";
					}

					V2JyYhxx yhxx = new V2JyYhxx();
					yhxx.setYhxxxx(bankName);
					yhxx.setZjzh(fundAccount);
					yhxx.setBz(bz);
					yhxx.setZzhbz(mainAccountFlag);
					yhxx.setKzzj(kyzj);
					yhxx.setYhdm(yhdm);
					// For example flag 1, account 123 and bank name X give the label 主-123X.
					String jsonStr = mainAccountFlag + "-"+fundAccount + bankName;
					// With ZJGJDBZHXS set to 1, only rows with currency 0 are kept; the cursor
					// still advances so the next row is read.
					if(myApp.GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "ZJGJDBZHXS", 0) == 1 && !bz.equals("0")){
						theJIXComm.MoveNext();
						continue;
					}
					myhxxList.add(yhxx);
					bankAccountJsonArray.put(jsonStr);
					if(mainAccountFlag.equals("辅")){
						bankAccountFuJsonArr.put(jsonStr);
						fuList.add(yhxx);
					}else {
						zhuList.add(yhxx);
						bankAccountZhuJsonArr.put(jsonStr);
					}
					theJIXComm.MoveNext();
				}
				// With no kept rows the view keeps its old texts and no balance queries are sent.
				if(myhxxList.size() == 0){
					return;
				}
				// Keeps the out position valid when the new list is shorter than the old one.
				if(mOutPosition >= myhxxList.size()){
					mOutPosition = 0;
				}
				// 判断是否为主转主账号
				if(myApp.GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "ZJDBZRZH", 0) == 1){
					//主账号转辅账号
					if(myhxxList.get(mOutPosition).getZzhbz().equals("主")){
						mInJsonArr = bankAccountFuJsonArr;
						mInList = fuList;
					}else{
						mInJsonArr = bankAccountZhuJsonArr;
						mInList = zhuList;
					}
				}else{//主账号转主账号
					// Unlike the list dialog path, this target list still contains the out account
					// itself.
					mInList = myhxxList;
					mInJsonArr = bankAccountJsonArray;
				}
				mOutJsonArr = bankAccountJsonArray;
				((V2JyZJDBView)mV2JyView).setAccountInText(mInJsonArr, mInPosition);
				((V2JyZJDBView)mV2JyView).setAccountOutText(mOutJsonArr, mOutPosition);

				((V2JyZJDBView)mV2JyView).setBzByFlag(myhxxList.get(mOutPosition).getBz());
				((V2JyZJDBView)mV2JyView).setTextKqzj(myhxxList.get(mOutPosition).getKzzj());

                //1176获取可用资金
                if (myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "DYHKZZJCX", "").equals("1176")){
                    // DYHKZZJCX chooses the available-funds query, 1176 or 1224; any other value
                    // sends neither.
                    ReqKzzjcx_1176();
                }else if (myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(),"DYHKZZJCX", "").equals("1224")){
                    ReqYecx_1224();
                }

                if(myApp.GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "KYZJCX", 0) == 1){
                    ReqJyZjdbView_104();
                }
			}
		} else if (ZZ134.equals(szSendMark)){
			int errNo = theJIXComm.GetReturnNo();
			if(errNo == 0) {
				theJIXComm.MoveToFirst();
				// Field 149 holds the result message; literal backslash-r-backslash-n sequences in
				// it are turned into line breaks.
				String resultInfo = theJIXComm.GetItemValueFromID(149);
				resultInfo = resultInfo.replace("\\r\\n", "\n");
				mV2JyView.tdxMessageBox(DIALOG_TS_ZZJG,"提示",
						resultInfo, "确定", null);
				// Asks for the account list again so the balances shown after the transfer are
				// refreshed.
				ReqYhcx_922();
			}
		} else if (FLAG_ZJYE.equals(szSendMark)){
			int errNo = theJIXComm.GetReturnNo();
			if(errNo == 0) {
				theJIXComm.MoveToFirst();
				// Field 302 holds the balance of the out account in the chosen currency.
				String balance = theJIXComm.GetItemValueFromID(302);
				((V2JyZJDBView)mV2JyView).setTextKqzj(balance);
			}
		}else if("kzzjcx1176".equals(szSendMark) || "kzzjcx1224".equals(szSendMark)){
			//可用资金请求返回
			int nErrNo = theJIXComm.GetReturnNo();
			int nRetNo = theJIXComm.GetTotalReturn();
			if(nErrNo == 0) {
				theJIXComm.MoveToFirst();
                mKzzjYhxxList.clear();

				for(int i = 1; i < nRetNo+1; i++){
					theJIXComm.MoveToLine(i);
					String fundAccount = theJIXComm.GetItemValueFromID(121);
					String bz = theJIXComm.GetItemValueFromID(132);
					// Available funds are read from field 315 for 1176 and from field 302 for
					// 1224.
					String kyzj = theJIXComm.GetItemValueFromID(315);
                    String yhdm = theJIXComm.GetItemValueFromID(1101);
                    //判断是否是1224接口请求回来的
                    if (szSendMark.equals("kzzjcx1224")){
						kyzj = theJIXComm.GetItemValueFromID(302);
					}
					// With no account list the reply is dropped, even after some rows were already
					// stored.
					if(myhxxList == null || myhxxList.size() == 0){
						return;
					}
					// Only the row matching both the out account and its currency updates the
					// shown available funds.
					if(fundAccount.equals(myhxxList.get(mOutPosition).getZjzh()) && bz.equals(myhxxList.get(mOutPosition).bz)){
                        ((V2JyZJDBView)mV2JyView).setBzByFlag(myhxxList.get(mOutPosition).getBz());
						((V2JyZJDBView)mV2JyView).setTextKqzj(kyzj);
					}

                    V2JyYhxx yhxx = new V2JyYhxx();
                    yhxx.setKzzj(kyzj);
                    yhxx.setBz(bz);
                    yhxx.setZjzh(fundAccount);
                    yhxx.setYhdm(yhdm);

                    //将多条银行账号可用资金存起来
                    mKzzjYhxxList.add(yhxx);
				}
			}
		}
	}
    /**
     * 查询该账号~该币种 的可用资金
     */
    public void setCurKqzj(){
        // The currency is read from the view, so callers must set it first, as the out-account
        // listener does.
        String curBz = mV2JyView.GetCtrlStrById(V2JyZJDBView.INFO_BZ);
        if(myhxxList.size() != 0){
            String curZh = myhxxList.get(mOutPosition).getZjzh();
            String curYhmc = myhxxList.get(mOutPosition).getYhxxxx();
            V2JyYhxx curYhxx = myhxxList.get(mOutPosition);
            int num = -1;
            // Prefers the rows from the 1176 or 1224 reply and falls back to the balances from the
            // 922 reply when there are none.
            if(mKzzjYhxxList.size() != 0){
                for (int i = 0; i < mKzzjYhxxList.size(); i++) {
                    if(curBz.equals(mKzzjYhxxList.get(i).getBz()) && getJudgeEqual(curYhxx,mKzzjYhxxList.get(i))){
                        ((V2JyZJDBView)mV2JyView).setTextKqzj(mKzzjYhxxList.get(i).getKzzj());
                        break;
                    }
                    // num holds the last index that did not match, so it reaches size minus 1 only
                    // when no row matched; with three rows and no match num is 2 and 0.00 is
                    // shown, while a match at index 1 leaves num at 0.
                    num = i;
                }

                if (num == mKzzjYhxxList.size() - 1){
                    ((V2JyZJDBView)mV2JyView).setTextKqzj("0.00");
                }
            }else{
                for (int i = 0; i < myhxxList.size(); i++) {
                    if(myhxxList.get(i).getBz().equals(curBz) && myhxxList.get(i).getZjzh().equals(curZh) && myhxxList.get(i).getYhxxxx().equals(curYhmc)){
                        ((V2JyZJDBView)mV2JyView).setTextKqzj(myhxxList.get(i).getKzzj());
                        break;
                    }
                    num = i;
                }

                // Same rule as above: no match in myhxxList shows 0.00.
                if (num == myhxxList.size() - 1){
                    ((V2JyZJDBView)mV2JyView).setTextKqzj("0.00");
                }
            }
        }
    }

    /**
     * 按配置的可转资金查询接口判断两条银行信息是否对应同一账号
     */
    private boolean getJudgeEqual(V2JyYhxx curYhxx, V2JyYhxx yhxxFromList){
        boolean flag = false;
        if (myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "DYHKZZJCX", "")
                .equals("1176")){
            if (yhxxFromList.getZjzh().equals(curYhxx.getZjzh())){
                flag = true;
            }
        }else if (myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(),"DYHKZZJCX", "")
                .equals("1224")){
            if (yhxxFromList.getZjzh().equals(curYhxx.getZjzh()) && yhxxFromList.getYhdm().equals(curYhxx.getYhdm())){
                flag = true;
            }
        }
        return flag;
    }
}
