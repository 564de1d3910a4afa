/*
 * Drives a securities-to-bank fund transfer screen: it sends trading requests through the session
 * manager and turns the replies into bank choices, balances and transferable amounts on the
 * V2JyZqZYhView. Bank rows come from function 908 or 922 and are kept in yhxxList, with their
 * display labels in yhmcJsonArray at the same index. A 922 reply then triggers a 1176 or 1224
 * query, chosen by the DYHKZZJCX trade setting, and the rows of that reply fill mKzzjYhxxList.
 * Replies return through OnRecTqlData, which tells them apart by send mark. The selected index
 * mCurPosition, and the bank code, bank account and fund account copied from that row, supply the
 * fields of the 900 transfer request.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.javaControl.tdxTextView;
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

public class V2JyZqZYhViewCtroller extends V2JyBaseViewCtroller{
	/**
	 * View id of the bank selector, matched against the clicked view's id in onViewClick.
	 */
	private static final int UIJYZ2YVIEW_COMMXZYH = 4;
	private static final int UIJYZ2YVIEW_COMMXZBZ = 12;
	private static final String FLAG_ZJYE = "zjye";//资金余额函数104
	private static final String FLAG_YHCX = "yhcx";//查询银行
	private static final String FLAG_ZQZYH = "yhzzqcgbs";//证券转银行
	private static final String FLAG_ZQZYH922 = "yhzzqcgbs922";//证券转银行922
	/**
	 * Send marks for the two transferable-fund queries; OnRecTqlData handles both in one branch
	 * and reads the amount from field 315 for 1176 or field 302 for 1224.
	 */
	private static final String ZQZYHKZZJCX1176 = "zqzyhkzzj1176";//拿取可流动资金
	private static final String ZQZYHKZZJCX1224 = "zqzyhkzzj1224";//拿取可流动资金
	private static final String FLAG_ZQZYHBUTTONLOCK = "zqzyhcgbslock";
	public static final int INFORTYPE_YHMM = 3;	
	public static final int INFORTYPE_ZJMM = 2;
	public static final int INFORTYPE_ZZJE = 1;
	public static final int INFORTYPE_ZJYE = 0;
	private static final int DLG_XZYH = 1;
	private static final int DLG_XZBZ = 2;
	public String mZjye = "";
	private V2JyZqZYhView.ZqZYhViewListener mZqZYhLister;
	private String mYhzh ="";
	private String mYhdm = "";
	private String mBz ="0";
	private JSONArray theJsonArray = new JSONArray();
	/**
	 * Chooser labels, appended in reply-row order so that index i labels yhxxList entry i; a 908
	 * reply stores the bank info text, while a 922 reply prefixes the main/auxiliary tag and fund
	 * account and appends the currency name.
	 */
	private JSONArray yhmcJsonArray = new JSONArray();
	private tdxTextView textViewYhcx;
	private tdxTextView mBzview = null;
	private String mZjzh = "";
	/**
	 * Index of the chosen row in yhxxList; it is kept across refreshes, and the 922 branch resets
	 * it to 0 when it falls out of range.
	 */
	private int mCurPosition =0;
	private ArrayList<V2JyYhxx> yhxxList = new ArrayList<V2JyYhxx>();
	/**
	 * Distinct bank accounts from a 908 reply; an account repeated across rows is added once.
	 */
	private ArrayList<String> mYhzhList = new ArrayList<String>();
	/**
	 * Rows from the last 1176 or 1224 reply (fund account, currency, bank code, amount), searched
	 * by setCurKqzj before it falls back to yhxxList.
	 */
	private List<V2JyYhxx> mKzzjYhxxList = new ArrayList<V2JyYhxx>();
	public V2JyZqZYhViewCtroller(Context context) {
		super(context);
	}
	/**
	 * Validates the form for password mode pdCWBT, then asks for confirmation. Mode 0 checks only
	 * the amount, 1 the fund password and amount, 2 the bank password and amount, and 3 or any
	 * other value all three. Checks run left to right and stop at the first failure, so only one
	 * prompt shows. The confirmation text joins the amount (view info 1) with the unit the view
	 * gives for the currency in view info 18.
	 */
	public void  onBtnOkClick(int  pdCWBT)
	{
		// Without bank rows from an earlier 908 or 922 reply there is no account to transfer from,
		// so nothing is validated.
		if(null == yhxxList||0 == yhxxList.size())
		{
			mV2JyView.tdxMessageBox("没有查询到银行信息！");
			return ;
		}
		switch (pdCWBT) {
		case INFORTYPE_ZJYE:
			if(isCheckJE())
			{
				return;
			}
			break;
		case 1:
			if(ischeckZJMM()||isCheckJE())
			{
				return ;
			}
			break;		
		case 2:
			if(ischeckYHMM()||isCheckJE())
			{
				return ;
			}
			break;
		case 3:
			if(ischeckZJMM()||ischeckYHMM()||isCheckJE())
			{
				return ;
			}
			break;
		default:
			if(ischeckZJMM()||ischeckYHMM()||isCheckJE())
			{
				return ;
			}
			break;
		}
		
		mV2JyView.tdxMessageBox(8194, "提示", "你确定要转出资金"+mV2JyView.GetJavaViewInfo(1)+((V2JyZqZYhView)mV2JyView).getBzUnit(mV2JyView.GetJavaViewInfo(18))+"吗？","确定","取消");
	}
	/**
	 * Sends the transfer as function 900 under FLAG_ZQZYH: fund password from view info 2, bank
	 * password from 3, amount from 1, currency from 18, direction value 1, plus the bank code and
	 * account of the current selection.
	 */
	public void  ReqZqzyhJyWt_900(){
		ReqJyZqZYh_900(this,
				tdxJyInfo.mTdxJyInfoMan
						.GetCurSessionName(),
				V2JyZqZYhViewCtroller.FLAG_ZQZYH,
				CreateFixInfoReqParam(), null,
				"WSWT",
				mV2JyView.GetJavaViewInfo(2),
				1,
				mYhdm,
				mV2JyView.GetJavaViewInfo(3),
				mV2JyView.GetJavaViewInfo(1),
				mYhzh,
				mV2JyView.GetJavaViewInfo(18),
				null, null, null, null, null, 0, null, null,
				null, null, null, null, null, null, null, null, null, null, null);
	}
	/**
	 * An empty fund password field fails the check and shows a prompt; true means the check
	 * failed.
	 */
	private Boolean ischeckZJMM()
	{
		Boolean result =false;
		if(0==mV2JyView.GetJavaViewInfo(2).length())
		{
			result = true;
			mV2JyView.tdxMessageBox(8192, "提示", "请输入资金密码", "确定",null);
		}
		return  result;
	}
	private boolean ischeckYHMM() {
		boolean result = false;
		if(0 ==mV2JyView.GetJavaViewInfo(3).length())
		{
			result = true;
			mV2JyView.tdxMessageBox(8192, "提示", "请输入银行密码", "确定",null);
		}
		return result;
	}
	/**
	 * Fails when the amount field is empty or is exactly "0"; other text such as "0.00" is not
	 * rejected here.
	 */
	private boolean isCheckJE() {
		boolean result = false;
		if(0==mV2JyView.GetJavaViewInfo(1).length()||mV2JyView.GetJavaViewInfo(1).equals("0"))
		{
			result = true;
			mV2JyView.tdxMessageBox(8192, "提示", "请输入金额且不小于0元", "确定",null);
		}
		return result;
	}
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) 
	{
		tdxLog.d("TAG", "==证券转银行==szSendMark====="+szSendMark);
		tdxLog.d("TAG", "==证券转银行==szResult====="+szResult);
		// The lock mark reaches the view before the error checks below, so the view gets it
		// whether the transfer failed or not.
		if(szSendMark.equalsIgnoreCase(FLAG_ZQZYH))
		{
			mV2JyView.SetViewInfo(FLAG_ZQZYHBUTTONLOCK, theJIXComm);
		}
		// nErrFlag errors show szResult as the message; past that, a negative return number means
		// the reply carries its own error message.
		if(nErrFlag != 0)
		{
			mV2JyView.tdxMessageBox(szResult);
		}
		else
		{
			int nReturnNo = theJIXComm.GetReturnNo();//返回数目
			if (nReturnNo < 0) { // 请求失败
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			} else {
				if (szSendMark.equalsIgnoreCase(FLAG_YHCX)) {
					// 银行
					int nYhxxNum = theJIXComm.GetTotalReturn();
					yhxxList.clear();
					mYhzhList.clear();
					yhmcJsonArray = new JSONArray();
					theJIXComm.MoveToFirst(); 
					for (int i = 1; i < nYhxxNum + 1; i++) {
						theJIXComm.MoveToLine(i);
						V2JyYhxx yhxx = new V2JyYhxx();
						yhxx.setYhxxxx(theJIXComm.GetItemValueFromID(1102));
						String yhzh = theJIXComm.GetItemValueFromID(1103);
						yhxx.setYhzh(yhzh);
						String bz = theJIXComm.GetItemValueFromID(132);
						yhxx.setBz(bz);
						String yhdm = theJIXComm.GetItemValueFromID(1101);
						yhxx.setYhdm(yhdm);
						String zjzh = theJIXComm.GetItemValueFromID(121);
						yhxx.setZjzh(zjzh);
						yhxx.setYzzrmmqk(theJIXComm.GetItemValueFromID(1120));
						yhxx.setYzzcmmqk(theJIXComm.GetItemValueFromID(1121));
						if(!mYhzhList.contains(yhzh)){
							mYhzhList.add(yhzh);
						}
						yhxxList.add(yhxx);
						yhmcJsonArray.put(theJIXComm.GetItemValueFromID(1102));
					}
					//划转币种拿余额
					ReqJyZqZYhView_104();
					// After a 908 reply the first row becomes the selection, whatever mCurPosition
					// holds; its yzzcmmqk value, when not empty, is parsed as an int for the
					// listener, so it has to be numeric.
					if(yhxxList.size()!=0)
					{
						V2JyYhxx y = yhxxList.get(0);
						mYhdm = y.getYhdm();
						mYhzh = y.getYhzh();
						mZjzh = y.getZjzh();
						((V2JyZqZYhView) mV2JyView).setBzByFlag(y.getBz());
						if(null!=textViewYhcx)
						{
							textViewYhcx.setText(y.getYhxxxx());
						}
						if((y.getYzzcmmqk()).length()!=0)
						{							
								mZqZYhLister.onZqZYhViewListener(Integer.parseInt(y.getYzzcmmqk()));					
						}
					}				
				}
				//查询个证券下银行
				if (szSendMark.equalsIgnoreCase(FLAG_ZQZYH922)) {
					// 银行
					int nYhxxNum = theJIXComm.GetTotalReturn();
					// 922 reply: rows are read the same way as in the 908 branch, plus the
					// transferable amount (302) and the main/auxiliary flag (246); mYhzhList is
					// not rebuilt here.
					yhxxList.clear();
					yhmcJsonArray = new JSONArray();
					theJIXComm.MoveToFirst(); 
					for (int i = 1; i < nYhxxNum + 1; i++) {
						theJIXComm.MoveToLine(i);
						V2JyYhxx yhxx = new V2JyYhxx();
						yhxx.setYhxxxx(theJIXComm.GetItemValueFromID(1102));
						String yhzh = theJIXComm.GetItemValueFromID(1103);
						yhxx.setYhzh(yhzh);
						String bz = theJIXComm.GetItemValueFromID(132);
						yhxx.setBz(bz);
						String yhdm = theJIXComm.GetItemValueFromID(1101);
						yhxx.setYhdm(yhdm);
						String zjzh = theJIXComm.GetItemValueFromID(121);
						yhxx.setZjzh(zjzh);
						String  kzzj = theJIXComm.GetItemValueFromID(302);
						yhxx.setKzzj(kzzj);
						yhxx.setZzhbz(theJIXComm.GetItemValueFromID(246));
						yhxx.setYzzrmmqk(theJIXComm.GetItemValueFromID(1120));
						yhxx.setYzzcmmqk(theJIXComm.GetItemValueFromID(1121));
						yhxxList.add(yhxx);
						yhmcJsonArray.put(getZpBz(yhxx.getZzhbz())+yhxx.getZjzh()+yhxx.getYhxxxx()+"("+getBzStr(bz, false)+")");
					}
					// The DYHKZZJCX setting for the current broker picks which transferable-fund
					// query follows; with any other value neither is sent, and amounts come only
					// from the 922 rows.
					if(myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "DYHKZZJCX", "").equals("1176")){
						ReqKzzjcx_1176();	
					}else if(myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "DYHKZZJCX", "").equals("1224")){
						ReqYecx_1224();
					}		
					if(yhxxList.size()!=0)
					{
						// mCurPosition survives a refresh. It falls back to the first row when
						// the new reply has fewer rows.
						if(mCurPosition>=yhxxList.size())
						{
							mCurPosition = 0;
						}
						V2JyYhxx y = yhxxList.get(mCurPosition);
						mYhdm = y.getYhdm();
						mYhzh = y.getYhzh();
						mZjzh = y.getZjzh();
						((V2JyZqZYhView) mV2JyView).setBzByFlag(y.getBz());
						// Unlike the 908 branch, the label is rebuilt with the main/auxiliary tag
						// and fund account, and the currency view and transferable amount are also
						// set from the chosen row.
						if(null!=textViewYhcx)
						{
							textViewYhcx.setText(getZpBz(y.getZzhbz())+y.getZjzh()+y.getYhxxxx());
						}
						setZqZYhBz(y.getBz());
						((V2JyZqZYhView) mV2JyView).setKzzjTxt(y.getKzzj());
						if((y.getYzzcmmqk()).length()!=0)
						{							
								mZqZYhLister.onZqZYhViewListener(Integer.parseInt(y.getYzzcmmqk()));					
						}
					}				
				}else 
				if(ZQZYHKZZJCX1176.equals(szSendMark)||ZQZYHKZZJCX1224.equals(szSendMark)){
					int nErrNo = theJIXComm.GetReturnNo();
					int nRetNo = theJIXComm.GetTotalReturn();
					if (nErrNo == 0) {
						theJIXComm.MoveToFirst();
						mKzzjYhxxList.clear();
						for (int i = 1; i < nRetNo + 1; i++) {
							theJIXComm.MoveToLine(i);
							String fundAccount = theJIXComm.GetItemValueFromID(121);
							String bz = theJIXComm.GetItemValueFromID(132);
							String kyzj = theJIXComm.GetItemValueFromID(315);
							String yhdm = theJIXComm.GetItemValueFromID(1101);
							// 1224 replies carry the amount in field 302 instead of 315.
							if(szSendMark.equals("zqzyhkzzj1224")){
								kyzj = theJIXComm.GetItemValueFromID(302);
							}
							// Returning here skips the SetViewInfo call at the end, so the view
							// gets no 1176/1224 reply while no bank rows are loaded.
							if(null==yhxxList||0==yhxxList.size()){
								return ;
							}
							// The displayed amount changes only for the row that matches both the
							// selected fund account and currency; every row is still cached for
							// setCurKqzj.
							if(fundAccount.equals(yhxxList.get(mCurPosition).getZjzh())&&bz.equals(yhxxList.get(mCurPosition).bz)){
								((V2JyZqZYhView) mV2JyView).setBzByFlag(yhxxList.get(mCurPosition).getBz());
								((V2JyZqZYhView) mV2JyView).setKzzjTxt(kyzj);
							}
							V2JyYhxx yhxx = new V2JyYhxx();
							yhxx.setKzzj(kyzj);
							yhxx.setBz(bz);
							yhxx.setZjzh(fundAccount);
							yhxx.setYhdm(yhdm);
							mKzzjYhxxList.add(yhxx);
						}
					}
				}
				// Each successful reply, whatever its mark, is also passed to the view, except
				// when the 1176/1224 branch returned early.
				mV2JyView.SetViewInfo(szSendMark, theJIXComm);
			}		
		}	
	}
	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);	
		int nId = v.getId();
				// Only the bank selector is handled; the chooser lists yhmcJsonArray, whose
				// indexes match yhxxList.
				switch (nId) {
				case UIJYZ2YVIEW_COMMXZYH:
					tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() {
						@Override
						public void OnListViewClick(int position) {
							onDlgListViewClick(DLG_XZYH,position);
							if(v instanceof tdxTextView)
							{
								// The picked index becomes the selection, and bank code, account,
								// fund account and currency are copied from that row for later
								// requests.
								mCurPosition = position;
								V2JyYhxx y = yhxxList.get(position);
								mYhdm = y.getYhdm();
								mYhzh = y.getYhzh();
								mZjzh = y.getZjzh();
								mBz = y.getBz();
								//切换改变input里的币种
								((V2JyZqZYhView) mV2JyView).setBzByFlag(mBz);
								// In TM_DYHYZZZ mode the amount is looked up from cached 1176/1224
								// or 922 data; otherwise the stored label is shown and a new 104
								// balance query is sent.
								if(((V2JyZqZYhView)mV2JyView).getYhywFlag().equals("TM_DYHYZZZ"))  
								{
									((tdxTextView)v).setText(getZpBz(y.getZzhbz())+mZjzh+y.getYhxxxx());
									setCurKqzj();
								}else
								{
									try {
										((tdxTextView)v).setText((String) yhmcJsonArray.get(position));
										ReqJyZqZYhView_104();
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}			
								if((y.getYzzcmmqk()).length()!=0)
								{						
										
										mZqZYhLister.onZqZYhViewListener(Integer.parseInt(y.getYzzcmmqk()));	
									
								}
							}		
						}
					};
					mV2JyView.tdxListViewDialog(DLG_XZYH, "选择银行", yhmcJsonArray.toString(), "取消",l);
					break;
				default:
					break;		
		}
	}
	/**
	 * Balance query, function 104, for the currency in view info 18, with czbz 1 and no mode or
	 * version; the reply comes back under FLAG_ZJYE.
	 */
	public int ReqJyZqZYhView_104(){
		return ReqJyZqZYhView(this, tdxJyInfo.mTdxJyInfoMan
			.GetCurSessionName(),
			FLAG_ZJYE, CreateFixInfoReqParam(),
			null, "WSWT" ,
			mV2JyView.GetJavaViewInfo(18),
			1,null,null);
		}

	/**
	 * Sets fund account 121 only in TM_DYHYZZZ mode, then currency 132, 824, 1228 and 1299, and
	 * always sends function 104. Returns -1 when no request parameters were created.
	 */
	public int ReqJyZqZYhView(Object objRec, String szSessionName,
			String strSendMark, tdxV2ReqParam theFixReqParam,
			Integer nMmflag, String strCode,String Bz,int czbz,String mode,String version) {
		if (theFixReqParam == null)
			return -1;
		if(((V2JyZqZYhView)mV2JyView).getYhywFlag().equals("TM_DYHYZZZ"))
		{
			theFixReqParam.SetParam(121, mZjzh);
		}
		theFixReqParam.SetParam(132, Bz);
		theFixReqParam.SetParam(824, czbz);
		theFixReqParam.SetParam(1228, mode);
		theFixReqParam.SetParam(1299, version);
		return sendReqJyZqZYhView(objRec, szSessionName, 104,
				strSendMark, theFixReqParam);
	}

	/**
	 * Wraps session, function id, mark and parameters into one JSON object for sendReqJyZqZYh;
	 * returns -1 if building it throws.
	 */
	private int sendReqJyZqZYhView(Object objRec, String szSessionName,
			int nFuncId, String szSendMark, tdxV2ReqParam reqParam) {
		try {
			tdxJSONObject theJson = new tdxJSONObject();
			theJson.put("sessionname", szSessionName);
			theJson.put("funcid", nFuncId);
			theJson.put("flagmark", szSendMark);
			theJson.put("sendparam", reqParam.GetParamObj());
			return sendReqJyZqZYh(objRec, theJson);
		} catch (JSONException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Writes the request into the session's IX cache and sends it. Steps run in this order: create
	 * the structure for nFuncId, clear the buffer, set each parameter by the numeric field id
	 * taken from its JSON key, then close line and record. A key that is not an integer, or any
	 * failure while setting a value, returns -1 before anything is sent.
	 */
	private int sendReqJyZqZYh(Object objRec, tdxJSONObject theJson) {

		String szSessionName = theJson.getString("sessionname");
		int nFuncId = theJson.getInt("funcid");
		String szSendMak = theJson.getString("flagmark");
		JSONObject theSendJson = theJson.getJSONObject("sendparam");
		if (theSendJson == null)
			return -1;
		// 构造IX通讯结构
		JIXCommon theJIXCommon = new JIXCommon();
		tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine
				.GetSessionMgrProtocol();

		// 获取结构缓冲区
		int nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
		theJIXCommon.SetCache(nPtr);
		if (!theJIXCommon.CreateStructToNodeWrite(nFuncId))
			return -1;

		theJIXCommon.InitBuffer();// 清空结构体缓冲
		Iterator<?> value = theSendJson.keys();
		// 获取所有值
		while (value.hasNext()) {
			String key = (String) value.next();
			try {
				String theValue = theSendJson.getString(key);
				int nKey = Integer.parseInt(key);
				theJIXCommon.SetItemValue(nKey, theValue);
			} catch (JSONException e1) {
				e1.printStackTrace();
				return -1;
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		}

		theJIXCommon.AddEOL();
		theJIXCommon.SetEOR();// EOR
		// The target is ts_newonex. followed by the function id; the send mark and objRec go with
		// it, and OnRecTqlData compares that mark on the reply.
		return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName, "ts_newonex."+nFuncId,
				theJIXCommon.GetIXCommonPtr(), szSendMak,
				objRec);
	}
	/**
	 * Requests bank information (908) for the currency in view info 18; the FLAG_YHCX branch of
	 * OnRecTqlData turns the reply into yhxxList.
	 */
	public int ReqZqZYhCx_908(){
		return tdxJyXxyhReq.ReqZZYhCx(this,
				tdxJyInfo.mTdxJyInfoMan
						.GetCurSessionName(),
						FLAG_YHCX, CreateFixInfoReqParam(),
				null, "WSWT",
				mV2JyView.GetJavaViewInfo(18),
				null, null, null, null, null, 0);
	}
	/**
	 * 查询证券转银行可用余额
	 */
	public int ReqZqZYhCx_922(){
		return ReqYhZZqCx922View(this, tdxJyInfo.mTdxJyInfoMan
			.GetCurSessionName(),
			FLAG_ZQZYH922, CreateFixInfoReqParam());
	}
	/**
	 * Sets 125 and 123 empty, 110 to 6, currency from view info 18 and 1207 to "P", then sends
	 * function 922 under FLAG_ZQZYH922.
	 */
	private int ReqYhZZqCx922View(Object objRec, String szSessionName, String strSendMark ,tdxV2ReqParam theFixReqParam ) {
		if (theFixReqParam == null)
			return -1;
		theFixReqParam.SetParam(125, "");
		theFixReqParam.SetParam(123, ""); 
		theFixReqParam.SetParam(110, 6);
		theFixReqParam.SetParam(132, mV2JyView.GetJavaViewInfo(18));
		theFixReqParam.SetParam(1207, "P");
		return sendReqJyYhZZq(objRec, szSessionName, 922, strSendMark, theFixReqParam);
	}
	public void SetYhXxText(tdxTextView yhcx)
	{
		textViewYhcx =yhcx;
	}
	/**
	 * Writes fund account, direction, bank code, bank account, currency, fund password, bank
	 * password and amount; the direction value goes to both field 1108 and field 0.
	 */
	private int ReqJyZqZYh_900(Object objRec, String szSessionName, String strSendMark,
			tdxV2ReqParam theFixReqParam, Integer nMmflag, String strCode,
			String zjmm,int zzfxm, String yhdm, String yhmm, String zzje,
			String kxzh, String bz,
			String Zzfsgg, String ZzqdGg, String ZzbhGg, String FpyhGg,
			String Zpbh,
			int Wslx, String wtrq, String wtsj, String ZjyhdmGg,
			String ZjyhmcGg, String ZjyhzhGg, String ZjyhzhmcGg,
			String Zzxjjmhtgg, String ZrzjzhGg, String ZryhdmGg,
			String ZryhzhGg, String zczjzhgg, String zcyhdmgg, String zcyhzhgg) {
		if (theFixReqParam == null)
			return -1;
		theFixReqParam.SetParam(121, mZjzh);
		theFixReqParam.SetParam(1108, zzfxm);
		theFixReqParam.SetParam(1101, yhdm);
		theFixReqParam.SetParam(1103, kxzh);		
		theFixReqParam.SetParam(132, bz);	
		theFixReqParam.SetParam(135, zjmm);
		theFixReqParam.SetParam(0, zzfxm);
		theFixReqParam.SetParam(1104, yhmm);
		theFixReqParam.SetParam(1107, zzje);
		return  sendReqJyYhZZq(objRec, szSessionName, 900, strSendMark,
				theFixReqParam);
	}
	/**
	 * Same packing and sending steps as sendReqJyZqZYhView and sendReqJyZqZYh, used here for the
	 * 900 and 922 requests.
	 */
	private int sendReqJyYhZZq(Object objRec, String szSessionName,
			int nFuncId, String szSendMark, tdxV2ReqParam reqParam) {
		try {
			tdxJSONObject theJson = new tdxJSONObject();
			theJson.put("sessionname", szSessionName);
			theJson.put("funcid", nFuncId);
			theJson.put("flagmark", szSendMark);
			theJson.put("sendparam", reqParam.GetParamObj());
			return sendReqJyYhZZq(objRec, theJson);
		} catch (JSONException e) {
			e.printStackTrace();
			return -1;
		}
	}

	private int sendReqJyYhZZq(Object objRec, tdxJSONObject theJson) {
		String szSessionName = theJson.getString("sessionname");
		int nFuncId = theJson.getInt("funcid");
		String szSendMak = theJson.getString("flagmark");
		JSONObject theSendJson = theJson.getJSONObject("sendparam");
		if (theSendJson == null)
			return -1;
		// 构造IX通讯结构
		JIXCommon theJIXCommon = new JIXCommon();
		tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine
				.GetSessionMgrProtocol();

		// 获取结构缓冲区
		int nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
		theJIXCommon.SetCache(nPtr);
		if (!theJIXCommon.CreateStructToNodeWrite(nFuncId))
			return -1;

		theJIXCommon.InitBuffer();// 清空结构体缓冲
		Iterator<?> value = theSendJson.keys();
		// 获取所有值
		while (value.hasNext()) {
			String key = (String) value.next();
			try {
				String theValue = theSendJson.getString(key);
				int nKey = Integer.parseInt(key);
				theJIXCommon.SetItemValue(nKey, theValue);
			} catch (JSONException e1) {
				e1.printStackTrace();
				return -1;
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		}

		theJIXCommon.AddEOL();
		theJIXCommon.SetEOR();// EOR
		return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName, "ts_newonex."+nFuncId,
				theJIXCommon.GetIXCommonPtr(), szSendMak,
				objRec);
	}
	
	public void setZqZYhListener(V2JyZqZYhView.ZqZYhViewListener listener)
	{
		mZqZYhLister = listener;
	}
	public void setZqZYhBzTextView(tdxTextView textview)
	{
		mBzview = textview;
	}
	
	/**
	 * Maps currency code 0, 1 or 2 to a name in the currency view; empty text is skipped, other
	 * codes leave the view unchanged, and non-numeric text throws from parseInt.
	 */
	private void setZqZYhBz(String bz) {
		if(bz.length()!=0)
		{
			int mBzLx = Integer.parseInt(bz);
			if(null!=mBzview)
			{
				switch (mBzLx) {
				case 0:
					mBzview.setText("人民币");
					break;
				case 1:
					mBzview.setText("美元");
					break;
				case 2:
					mBzview.setText("港币");
				default:
					break;
				}
			}
		}
	}
	/**
	 * 查询证券转银行可流动资金信息
	 * 计算最大可转可转资金
	 * 
	 * */
	public int ReqZqzyhCxDzj_922()
	{
		return ReqZqzyhCxDzj922View(this, tdxJyInfo.mTdxJyInfoMan
				.GetCurSessionName(), FLAG_ZQZYH922, CreateFixInfoReqParam());
	}
	/**
	 * Same 922 fields as ReqYhZZqCx922View, except that no currency field 132 is set.
	 */
	private int ReqZqzyhCxDzj922View(Object objRec, String szSessionName, String strSendMark ,tdxV2ReqParam theFixReqParam ) {
		if (theFixReqParam == null)
			return -1;
		theFixReqParam.SetParam(125, "");
		theFixReqParam.SetParam(123, ""); 
		theFixReqParam.SetParam(110, 6);
		theFixReqParam.SetParam(1207, "P");
		return  sendReqJyYhZZq(objRec, szSessionName, 922, strSendMark,
				theFixReqParam);
	}
	/**
	 * A field-246 value of "1" tags the row as main; any other value tags it as auxiliary.
	 */
	private String getZpBz(String zhbz){
		return zhbz.equals("1") ? "(主)" :"(辅)";
	}
	/**
	 * Code 0 gives yuan or renminbi depending on isUnit, 1 gives US dollar, and every other code
	 * gives Hong Kong dollar.
	 */
	public String getBzStr(String strbz,boolean isUnit){
		return strbz.equals("0") ? (isUnit ? "元" : "人民币") : (strbz.equals("1") ? "美元" : "港币");
	}
	/**
	 * 查询资金账号可控资金1176
	 * */
	public int ReqKzzjcx_1176()
	{
		return  ReqKzzj_1176(this, tdxJyInfo.mTdxJyInfoMan
				.GetCurSessionName(), ZQZYHKZZJCX1176, CreateFixInfoReqParam());
	}
	private int ReqKzzj_1176(Object objRec, String szSessionName, String strSendMark ,tdxV2ReqParam theFixReqParam ) {
		if (theFixReqParam == null)
			return -1;
		// Field 110 is 7 for the 1176 query and 5 for the 1224 query; both go out through
		// tdxJySendJSON.
		theFixReqParam.SetParam(110, 7);
		return tdxJySendJSON.sendReq(objRec, szSessionName,1176, strSendMark, theFixReqParam);
	}
	public int ReqYecx_1224()
	{
		return  ReqYecx_1224View(this, tdxJyInfo.mTdxJyInfoMan
				.GetCurSessionName(), ZQZYHKZZJCX1224, CreateFixInfoReqParam());
	}
	private int ReqYecx_1224View(Object objRec, String szSessionName, String strSendMark ,tdxV2ReqParam theFixReqParam ) {
		if (theFixReqParam == null)
			return -1;
		theFixReqParam.SetParam(110, 5);
		return tdxJySendJSON.sendReq(objRec, szSessionName,1224, strSendMark, theFixReqParam);
	}
	/**
	 * 按当前币种和选中的资金账户刷新可转资金显示
	 */
	public void setCurKqzj(){
		String curBz = mV2JyView.GetJavaViewInfo(18);
		int num = -1;
		if(0==yhxxList.size()){
			return ;
		}
		String curZh = yhxxList.get(mCurPosition).getZjzh();
		String curYhmc = yhxxList.get(mCurPosition).getYhxxxx();
		V2JyYhxx curYhxx = yhxxList.get(mCurPosition);
		if(0!=mKzzjYhxxList.size()){
			for (int i =0; i< mKzzjYhxxList.size(); i++) {
				if(mKzzjYhxxList.get(i).getBz().equals(curBz)&&getJudgeEqual(curYhxx,mKzzjYhxxList.get(i))){
					((V2JyZqZYhView)mV2JyView).setKzzjTxt(mKzzjYhxxList.get(i).getKzzj());
					break;
				}
				// num holds the last non-matching index, so it equals size-1 only when no row
				// matched: with 3 rows and no match num ends at 2 and "0.00" is shown, while a
				// match at index 1 breaks with num at 0.
				num = i;
			}
			if(num==(mKzzjYhxxList.size()-1)){
				((V2JyZqZYhView)mV2JyView).setKzzjTxt("0.00");
			}
			// With cached rows present, yhxxList is never searched, even when no cached row
			// matched.
			return ;
		}
		
		for (int i =0; i< yhxxList.size(); i++) {
			if(yhxxList.get(i).getBz().equals(curBz)&&yhxxList.get(i).getZjzh().equals(curZh)&&yhxxList.get(i).getYhxxxx().equals(curYhmc)){
				((V2JyZqZYhView)mV2JyView).setKzzjTxt(yhxxList.get(i).getKzzj());
				break;
			}
			num = i;
		}
		if(num==(yhxxList.size()-1)){
			((V2JyZqZYhView)mV2JyView).setKzzjTxt("0.00");
		}
	}
	/**
	 * Under 1176 a cached row matches on fund account alone; under 1224 the bank code must also
	 * agree; with any other setting nothing matches.
	 */
	private boolean getJudgeEqual(V2JyYhxx curYhxx,V2JyYhxx yhxxFromList){
		boolean result = false;
		if(myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "DYHKZZJCX", "").equals("1176")){
			result = yhxxFromList.getZjzh().equals(curYhxx.getZjzh());
		}else if(myApp.GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "DYHKZZJCX", "").equals("1224")){
			 if(yhxxFromList.getZjzh().equals(curYhxx.getZjzh())&&yhxxFromList.getYhdm().equals(curYhxx.getYhdm())){
				result = true;
			}
		}
		return result;
	}
}
