/*
 * Runs a bank-to-securities transfer screen. It queries the customer's bank links with function
 * 908 or 922, fills a bank picker and a default selection from the reply, checks the entered
 * amount and passwords, asks for confirmation, and sends the transfer as function 900. Each
 * request is a map of numbered fields in tdxV2ReqParam, packed into a JIXCommon buffer and sent on
 * the current session under a send mark. OnRecTqlData uses that mark to route each reply. The
 * chosen bank's code, account, currency and capital account are kept in mYhdm, mYhzh, mBz and
 * mZjzh, and the 900 request reads them, so a query reply or a picker choice decides what the
 * transfer sends.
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

public class V2JyYhZZqViewCtroller extends V2JyBaseViewCtroller {
	/**
	 * Send marks: each request carries one, and OnRecTqlData compares it ignoring case to choose
	 * how to parse the reply.
	 */
	private static final String FLAG_YHCX = "yhcx";
	private static final String FLAG_YHZZQ    = "yhzzqcgbs";
	private static final String FLAG_YHZZQ922 = "yhzzqcgbs922";
	/**
	 * Mark given to SetViewInfo whenever a 900 reply arrives, before any error check.
	 */
	private static final String FLAG_YHZZQBUTTONLOCK = "yhzzqcgbslock";
	private String daYh = null;
	private String mYhzh = "";
	private String mYhdm = "";
	/**
	 * Currency code of the current selection: "0", "1" and "2" map to 元, 美元 and 港币 in getBzUnit
	 * and in the currency picker.
	 */
	private String mBz = "0";
	/**
	 * Display names for the bank picker; index i matches mYhxxList (908) or theJsonArray (922).
	 * The 908 reply rebuilds it; the 922 query does not clear it, so a second 922 reply appends
	 * to it and breaks that match.
	 */
	private JSONArray yhmcJsonArray = new JSONArray();
	/**
	 * Holds V2JyYhxx objects, not JSON values, built from 922 replies; the bank picker reads it by
	 * row index when the view flag is TM_DYHYZZZ.
	 */
	private JSONArray theJsonArray = new JSONArray();
	private JSONArray mBzJsonArray = new JSONArray();
	
	private tdxTextView mrYhmcTextView;
	private tdxTextView mBzTextView;
	private V2JyYhZZqView.OnYhZZqViewListener mListener = null;
	private String mZjzh = null;
	/**
	 * Distinct bank account numbers from the 908 reply; a repeated account is skipped.
	 */
	private List<String> mYhzhList = new ArrayList<String>();
	private List<V2JyYhxx> mYhxxList = new ArrayList<V2JyYhxx>();
	
	/**
	 * View id that onViewClick matches to open the bank picker; DLG_XZYH is the dialog id passed
	 * to the picker and to onDlgListViewClick.
	 */
	private static final int UIJYY2ZVIEW_COMMXZYH = 4;//选择银行
	public  static final int DLG_XZYH = 1;//选择银行
	private static final int UIJYY2ZVIEW_COMMXZBZ = 11;//选择币种
	public  static final int DLG_XZBZ  = 2;//选择币种
	//信息类型 1-转账金额 2-资金密码 3-银行密码
	public static final int INFORTYPE_ZZJE = 1;
	public static final int INFORTYPE_ZJMM = 2;
	public static final int INFORTYPE_YHMM = 3;
	
	public V2JyYhZZqViewCtroller(Context context) {
		super(context);
	}
	
	/**
	 * Stops with a message if no bank list has loaded. Otherwise it runs the checks chosen by
	 * noInfo, each of which shows its own prompt and returns true on failure. On success it shows
	 * a confirm box with the amount (view info 1) and the unit for the currency in view info 18,
	 * e.g. "100" and "1" give "100 美元".
	 */
	public void onBtnOkClick(int noInfo){
		if(yhmcJsonArray == null || yhmcJsonArray.length() ==0){
			mV2JyView.tdxMessageBox("没有查询到银行信息！");
			return;
		}
		
		//0:只校验金额；1:校验资金密码和金额；2:校验银行密码和金额；其他:全部校验
		switch (noInfo) {
		case 0:
			if(isCheckJE()){
				return;
			}
			break;
		case 1:
			// Short-circuit order means only the first missing field is prompted for.
			if(ischeckZJMM()||isCheckJE()){
				return;
			}
			break;
		case 2:
			if(ischeckYHMM()||isCheckJE()){
				return;
			}
			break;
		default:
			if(ischeckZJMM()||ischeckYHMM()||isCheckJE()){
				return;
			}
			break;
		}
		
		mV2JyView.tdxMessageBox(8194, "提示", "你确定要转入资金"+mV2JyView.GetJavaViewInfo(1)+getBzUnit(mV2JyView.GetJavaViewInfo(18))+"吗？", "确定", "取消");
	}	
	
	/**
	 * Sends the transfer with fund password view info 2, bank password 3, amount 1, currency 18,
	 * the selected bank code and account, and direction 0; ReqJyYhZZq_900 never reads the trailing
	 * null arguments.
	 */
	public void ReqYhzzqJyWt_900(){
		ReqJyYhZZq_900(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),FLAG_YHZZQ,CreateFixInfoReqParam(),null,
	    		   "WSWT",mV2JyView.GetJavaViewInfo(2),0,mYhdm,mV2JyView.GetJavaViewInfo(3),
	    		   mV2JyView.GetJavaViewInfo(1),mYhzh,mV2JyView.GetJavaViewInfo(18),null,null,null,null,
	    		   null,0,null, null,null,
	    		   null, null, null, null,
	    		   null, null, null, null,
	    		   null, null);
	}
	
	private boolean ischeckZJMM() {
		if(mV2JyView.GetJavaViewInfo(2).length() == 0){
			mV2JyView.tdxMessageBox(8192, "提示", "请输入资金密码", "确定", null);
			return true;
		}
		return false;
	}
	
	private boolean ischeckYHMM() {
		if(mV2JyView.GetJavaViewInfo(3).length()==0){
			mV2JyView.tdxMessageBox(8192, "提示", "请输入银行密码", "确定", null);
			return true;
		}
		return false;
	}
	
	/**
	 * Compares text, so only an empty field or the exact text "0" is rejected; "0.00" passes this
	 * check.
	 */
	private boolean isCheckJE() {
		if(mV2JyView.GetJavaViewInfo(1).length() == 0
		|| mV2JyView.GetJavaViewInfo(1).equals("0") ){
			mV2JyView.tdxMessageBox(8192, "提示", "请输入金额且不小于0元", "确定", null);
			return true;
		}
		return false;
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		switch (v.getId()) {
		case UIJYY2ZVIEW_COMMXZYH://选择银行
		{
			// On row which, the entry comes from theJsonArray (922 list) when the flag is
			// TM_DYHYZZZ and from mYhxxList (908 list) otherwise. It copies the entry's currency,
			// bank code, account and capital account into the selection fields, shows the row's
			// name, and passes a non-empty yzzrmmqk to the listener as an int.
			tdxListAdapter.OnTdxListViewListener theOnTdxListViewListener = new tdxListAdapter.OnTdxListViewListener() {

				@Override
				public void OnListViewClick(int which) {
					onDlgListViewClick(DLG_XZYH, which);
					if (v instanceof tdxTextView) {
						V2JyYhxx yhxx;
						try {
							if(((V2JyYhZZqView)mV2JyView).getYhywFlag().equals("TM_DYHYZZZ")){
								yhxx = (V2JyYhxx) theJsonArray.get(which);
							}else{
								yhxx = mYhxxList.get(which);
							}
							mBz = yhxx.getBz();
							((V2JyYhZZqView)mV2JyView).setBzByFlag(mBz);
							mYhdm = yhxx.getYhdm();
							mYhzh = yhxx.getYhzh();
							mZjzh = yhxx.getZjzh();
							((tdxTextView) v).setText(
									(String) yhmcJsonArray.get(which));
							if(yhxx.getYzzrmmqk().length() !=0){
								mListener.YhZZqViewListener(Integer.parseInt(yhxx.getYzzrmmqk()));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					
				}
			};
			mV2JyView.tdxListViewDialog(
					DLG_XZYH, "选择银行",yhmcJsonArray.
							toString(), "取消", theOnTdxListViewListener);
			break;
		}
		case UIJYY2ZVIEW_COMMXZBZ:
		{
			tdxListAdapter.OnTdxListViewListener theOnTdxListViewListener = new tdxListAdapter.OnTdxListViewListener() {

				@Override
				public void OnListViewClick(int which) {
					onDlgListViewClick(DLG_XZBZ, which);
					if (v instanceof tdxTextView) {
						try {
							String nBz =  (String) mBzJsonArray.
									get(which);
							// Unknown names leave mBz unchanged but are still shown as the text.
							if(nBz.equals("人民币")){
								mBz = "0";
							}else if(nBz.equals("美元")){
								mBz = "1";
							}else if (nBz.equals("港币")) {
								mBz = "2";
							}						
							((tdxTextView) v).setText(nBz);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					
				}
			};
			mV2JyView.tdxListViewDialog(
					DLG_XZBZ, "选择币种",
							mBzJsonArray.toString(), "取消", theOnTdxListViewListener);
			
			break;
		}	

		default:
			break;
		}
	}

	/**
	 * Returns -1 without sending if there is no base parameter set. Only the capital account,
	 * direction, bank code, account, currency, both passwords and amount are written; zzfxm goes
	 * to both field 1108 and field 0.
	 */
	private int ReqJyYhZZq_900(Object objRec,String szSessionName,String strSendMark,tdxV2ReqParam theFixReqParam,Integer nMmflag,
				   String strCode,String zjmm,int zzfxm,String yhdm,String yhmm,String zzje,String kxzh,
				   String bz,String zzfsGg,String zzqdGg,String zzbhGg,String fpyhGg,
				   String zpbh,int nFlag,String wtrq,String wtsj,String zjyhdm,String zjyhmc,
				   String zjyhzh,String zjyhzhmc,String param,String zrzjzh,
				   String zryhdm,String zryhzh,String zczhzh,String zcyhdm,String zcyhzh)
	{
		if(theFixReqParam == null)
			return -1;

		// The capital account comes from the current selection, not from an argument.
		theFixReqParam.SetParam(121, mZjzh);
		theFixReqParam.SetParam(1108,zzfxm);
		theFixReqParam.SetParam(1101,yhdm);
		theFixReqParam.SetParam(1103, kxzh);
		theFixReqParam.SetParam(132, bz);
		theFixReqParam.SetParam(135, zjmm);
		theFixReqParam.SetParam(0, zzfxm);
		theFixReqParam.SetParam(1104, yhmm);
		theFixReqParam.SetParam(1107, zzje);
		
		return sendReqJyYhZZq(objRec, szSessionName, 900, strSendMark, theFixReqParam);
	}
	
	/**
	 * Wraps session, function id, mark and parameters in one JSON object and hands it to the
	 * overload below; a JSON failure returns -1.
	 */
	private int sendReqJyYhZZq(Object objRec,String szSessionName,int nFuncId,String szSendMark,tdxV2ReqParam reqParam){

		try {
			tdxJSONObject theJson = new tdxJSONObject();
			theJson.put("sessionname",
					szSessionName);
			theJson.put("funcid", nFuncId);
			theJson.put("flagmark", szSendMark);
			theJson.put("sendparam", reqParam.GetParamObj());
			
			
			return sendReqJyYhZZq(objRec, theJson);
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return -1;
	}
	
	/**
	 * Binds a JIXCommon to the session's cache, creates the write structure for the function,
	 * writes each parameter under its key parsed as a numeric field id, closes the record, and
	 * sends it as "ts_newonex." plus the id, e.g. 900 gives "ts_newonex.900". The result of
	 * SendX5BridgeData is returned.
	 */
	private int sendReqJyYhZZq(Object objRec,tdxJSONObject theJson){
		
		String szSessionName = theJson.getString("sessionname");
		int nFuncId = theJson.getInt("funcid");
		String szSendMak = theJson.getString("flagmark");
		JSONObject theSendJson = theJson.getJSONObject("sendparam");
		
		if(theSendJson == null)
			return -1;
		
		
		JIXCommon theJIXCommon = new JIXCommon();
		tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		int nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
		theJIXCommon.SetCache(nPtr);
		if(!theJIXCommon.CreateStructToNodeWrite(nFuncId))
			return -1;
		
		theJIXCommon.InitBuffer();
		Iterator<?> i = theSendJson.keys();
		while (i.hasNext()) 
		{
			String key = (String) i.next();  
			try {
				String value = theSendJson.getString(key);
				// A non-numeric key throws here, and the generic catch aborts the whole send with
				// -1.
				int nKey = Integer.parseInt(key);
				theJIXCommon.SetItemValue(nKey, value);
			} catch (JSONException e) {
				e.printStackTrace();
				return -1;
			}

			catch (Exception e) {
				e.printStackTrace();
				return -1;
			}

		}

	
		// The line end and the record end must both be set before the buffer is sent.
		theJIXCommon.AddEOL();
		theJIXCommon.SetEOR();

		return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName, "ts_newonex."+nFuncId, theJIXCommon.GetIXCommonPtr(), 
														 szSendMak, objRec);
	}
	
	
	/**
	 * First a 900 reply is handed on with the lock mark. A transport error shows szResult, and a
	 * negative return number shows the server message. Otherwise a 908 reply rebuilds the bank
	 * lists, a 922 reply appends to them, and every successful reply finally reaches the view
	 * under its own mark.
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm) {
		tdxLog.d("TAG", "==yhzzq==szSendMark="+szSendMark);
		tdxLog.d("TAG", "==yhzzq==szResult="+szResult);
		// Placed before the error checks so the view gets it on failure as well as success.
		if(szSendMark.equalsIgnoreCase(FLAG_YHZZQ)){
			mV2JyView.SetViewInfo(FLAG_YHZZQBUTTONLOCK,theJIXComm);
		}
		if (nErrFlag != 0){
			mV2JyView.tdxMessageBox(szResult);
			return;
		}

			int nReturnNo = theJIXComm.GetReturnNo();
				if (nReturnNo < 0) {
					mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
					return;
				}
				if(szSendMark.equalsIgnoreCase(FLAG_YHCX)){
					int nYhxxNum = theJIXComm.GetTotalReturn();
					mYhzhList.clear();
					mYhxxList.clear();
					yhmcJsonArray = new JSONArray();
					theJIXComm.MoveToFirst();
					// Reply rows are 1-based, so rows 1 through nYhxxNum are read.
					for(int i=1;i<nYhxxNum+1;i++){
						theJIXComm.MoveToLine(i);
						
						V2JyYhxx yhxx = new V2JyYhxx();
						yhxx.setYhxxxx(theJIXComm.GetItemValueFromID(1102));
						
						String yhzh = theJIXComm.GetItemValueFromID(1103);
						yhxx.setYhzh(yhzh);
						
						String Bz = theJIXComm.GetItemValueFromID(132);
						yhxx.setBz(Bz);
						
						String yhdm = theJIXComm.GetItemValueFromID(1101);
						String zjzh = theJIXComm.GetItemValueFromID(121);
						yhxx.setYhdm(yhdm);
						yhxx.setZjzh(zjzh);
						yhxx.setYzzrmmqk(theJIXComm.GetItemValueFromID(1120));
						yhxx.setYzzcmmqk(theJIXComm.GetItemValueFromID(1121));
						// The account list keeps only first occurrences, while mYhxxList and
						// yhmcJsonArray get every row so their indices stay aligned with picker
						// rows.
						if(!mYhzhList.contains(yhzh)){
							mYhzhList.add(yhzh);
						}
						mYhxxList.add(yhxx);
						
						
						yhmcJsonArray.put(theJIXComm.GetItemValueFromID(1102));

					}
					// The first bank becomes the default selection; an empty reply leaves the
					// previous selection in place.
					if(mYhxxList.size()!=0){
						V2JyYhxx y = mYhxxList.get(0);
						mBz = y.getBz();
						((V2JyYhZZqView)mV2JyView).setBzByFlag(mBz);
						mYhdm = y.getYhdm();
						mYhzh = y.getYhzh();
						mZjzh = y.getZjzh();
						if(mrYhmcTextView != null){
							mrYhmcTextView.setText(y.getYhxxxx());
						}
						if(y.getYzzrmmqk().length()!=0)
						mListener.YhZZqViewListener(Integer.parseInt(y.getYzzrmmqk()));
					}
						
				}
				if(szSendMark.equalsIgnoreCase(FLAG_YHZZQ922)){
					int nYhxxNum = theJIXComm.GetTotalReturn();
					theJIXComm.MoveToFirst();
					for(int i=1;i<nYhxxNum+1;i++){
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
						yhxx.setZzhbz(theJIXComm.GetItemValueFromID(246));
						yhxx.setYzzrmmqk(theJIXComm.GetItemValueFromID(1120));
						yhxx.setYzzcmmqk(theJIXComm.GetItemValueFromID(1121));
						theJsonArray.put(yhxx);
						
						// Picker label is "(主)" or "(辅)" by field 246, then capital account, then
						// bank name; e.g. flag "1", account "123" and name "X" give "(主)123X".
						yhmcJsonArray.put(getZpBz(yhxx.getZzhbz())+yhxx.getZjzh()+yhxx.getYhxxxx());

					}
					// With an empty array get(0) throws JSONException, which is caught, so the
					// selection stays unchanged.
					try {
						V2JyYhxx y = (V2JyYhxx) theJsonArray.get(0);
						mBz = y.getBz();
						((V2JyYhZZqView)mV2JyView).setBzByFlag(mBz);
						mYhdm = y.getYhdm();
						mYhzh = y.getYhzh();
						mZjzh = y.getZjzh();
						if(mrYhmcTextView != null)
							mrYhmcTextView.setText(getZpBz(y.getZzhbz())+y.getZjzh()+y.getYhxxxx());
						if(y.getYzzrmmqk().length()!=0){
							mListener.YhZZqViewListener(Integer.parseInt(y.getYzzrmmqk()));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
						
					
					
				}
				mV2JyView.SetViewInfo(szSendMark,theJIXComm);

		}


	
	

	/**
	 * 查询银行信息
	 */

	public int ReqZZYhCx_908(){
		return tdxJyXxyhReq.ReqZZYhCx(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), 
				FLAG_YHCX, CreateFixInfoReqParam(), 
				null, "WSWT", null, 
					null,null,null,
					null, null, 
					0);
	}
	
	public void setTextView(tdxTextView yhdm){
		mrYhmcTextView = yhdm;
	}
	
	public void setYhZZqBZTextView(tdxTextView bz){
		mBzTextView = bz;
	}
	
	public void setViewListener(V2JyYhZZqView.OnYhZZqViewListener listener){
		mListener = listener;
	}

	/**
	 * 查询银行信息
	 */
	public int ReqYhZZqCx_922(){
		return ReqYhZZqCx922View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), 
				FLAG_YHZZQ922, CreateFixInfoReqParam());
		
	}
	
	/**
	 * Returns -1 if there is no base parameter set; otherwise it sets fields 125 and 123 empty,
	 * 110 to 6 and 1207 to "P" before sending function 922.
	 */
	private int ReqYhZZqCx922View(Object objRec,String szSessionName,String strSendMark,tdxV2ReqParam theFixReqParam){
		if(theFixReqParam == null)
			return -1;

		theFixReqParam.SetParam(125,"");
		theFixReqParam.SetParam(123,""); 
		theFixReqParam.SetParam(110,6); 
		theFixReqParam.SetParam(1207,"P");

		return sendReqJyYhZZq(objRec, szSessionName, 922, strSendMark, theFixReqParam);
	}
	
	/**
	 * Only "1" gives "(主)"; any other value, including empty, gives "(辅)".
	 */
	private String getZpBz(String bz){
		if (bz.equals("1")) {
			return "(主)";
		}
		return "(辅)";
	}
	
	/**
	 * Maps "0", "1" and "2" to a unit with a leading space; any other code gives an empty string.
	 */
	private String getBzUnit(String szBz){
		String szUnit = "";
		if (szBz.equals("0")) {
			szUnit = " 元";	
		}
		if (szBz.equals("1")) {
			szUnit = " 美元";	
		}
		if (szBz.equals("2")) {
			szUnit = " 港币";	
		}
		return szUnit;
	}

}
