/*
 * Drives a futures order screen: at construction it takes the order-method list, the session name
 * and the CTP broker and user IDs from the shared trading info, and it opens list dialogs to pick
 * an order method or a contract. A contract pick copies the contract's code, exchange and volume
 * limits into fields and moves the current shareholder entry to that exchange. Orders go out
 * either as numbered request 1500 or as JSON CTP calls through the send list, each tagged with a
 * send mark. OnRecTqlData routes each reply to the view by that mark. ReqQhwt and the volume range
 * text read the fields a contract pick sets, so a pick must come first.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.syvitix.CTP.tdxCTPInstrument;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxCTPSendList;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxjy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class V2JyQhNewCtroller extends V2JyBaseViewCtroller{
	public static final int DLG_QHWTFS = 1;            //期货委托方式
	protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;  //期货委托方式列表
	protected ArrayList<V2JyQhHyCxView.tdxQhhyInfo> qhhyInfos = null; //期货合约信息列表
	private tdxV2JyUserInfo theV2JyUserInfo;
	private String mstrBrokerID = "";                //经纪商代码
	private String mstrUserID   = "";                //登录资金账号
	private String mstrUseSession = "";              //会话名称
	private String mstrInstrumentID = ""; 	   	     //合约代码
	private String mstrInstrumentName = "";			 //合约名称
	private String mstrMaxLimitOrderVolume = "" ;    //限价价格最大数量
	private String mstrMaxMarketOrderVolume = "" ;   //市价最大数量
	private String mstrMinLimitOrderVolume = "" ;    //限价最小数量
	private String mstrMinMarketOrderVolume = "" ;   //市价最小数量
	private String mstrExchangeID = "";				 //交易所代码
	protected tdxBjfsMan.tdxBjfs mTdxBjfs;    //当前委托方式
	protected tdxCTPSendList mCtpSendList;
	public V2JyQhNewCtroller(Context context) {
		super(context);
		// The first entry becomes the default order method, so the list must hold at least one
		// entry.
		mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetQhWtfs();
		mTdxBjfs = mListCurBjfs.get(0);
		mCtpSendList = tdxTx.mtdxTxEngine.GetCTPSendList();
		mstrUseSession = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
		// The user info is looked up by the current session name and cast to the V2 type, and the
		// CTP IDs are copied from it once.
		tdxV2JyUserInfo thetdxV2JyUserInfo = (tdxV2JyUserInfo) tdxJyInfo.mTdxJyInfoMan.GetCurUserInfoMap().get(mstrUseSession);
		tdxV2JyUserInfo.CTPUserInfo theCTPUserInfo = thetdxV2JyUserInfo.GetCTPUserInfo();
		mstrBrokerID = theCTPUserInfo.mstrBrokerID;
		mstrUserID   = theCTPUserInfo.mstrUserID;
	}
	@Override
	public void onViewClick(View v) {
		int nViewId = v.getId();
		if(nViewId==R.id.futures_trading_xianjia_imageview){//委托方式
			tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() {
				@Override
				public void OnListViewClick(int position) {
					SetTdxQhWtfs(position);
					((V2JyQhNewView) mV2JyView).SetTdxQhWtfs(GetCurTdxQhWtfs());
					// Order method 1 shows the market-order volume range and any other shows the
					// limit-order range, e.g. min "1" and max "500" give "1~500". Before a
					// contract pick both fields are empty and the text is "~".
					if(mTdxBjfs.mBjfsNo==1){
						((V2JyQhNewView) mV2JyView).setKkslTextView(mstrMinMarketOrderVolume+"~"+mstrMaxMarketOrderVolume);
					}else{
						((V2JyQhNewView) mV2JyView).setKkslTextView(mstrMinLimitOrderVolume+"~"+mstrMaxLimitOrderVolume);
					}
				}
			};
			// The dialog items come from GetCurQhwtfsJsonArrayString, so a clicked position is
			// also an index into mListCurBjfs.
			mV2JyView.tdxListViewDialog(DLG_QHWTFS, "选择委托方式",GetCurQhwtfsJsonArrayString(),"取消", l);
		}else if(nViewId==R.id.futures_trading_hydm_imageview){//合约
			// The JSON items shown and the instrument list must be in the same order, because the
			// clicked position is used as an index into tdxCTPInstruments.
			final JSONArray strJsonHydm = tdxJyInfo.mTdxCTPIsnstrumentMan.GetCTPInstrumentInfo();
			final List<tdxCTPInstrument> tdxCTPInstruments = tdxJyInfo.mTdxCTPIsnstrumentMan.getTdxCTPInstruments();
			tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() {
				@Override
				public void OnListViewClick(int position) {
					// Stored in the field rather than a local, so the last picked user info stays
					// on this controller.
					theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
					if(theV2JyUserInfo!= null) {
						// The shareholder entry is the one of the contract's exchange, by the
						// exchange codes of V2JyQhNewView.GetSetcodeByJysDm (21 郑州, 22 上海期货,
						// 23 大连, 26 中金); a contract of another exchange gets the first entry.
						String szExchangeID = tdxCTPInstruments.get(position).mstrExchangeID;
						int nJysDm = "CZCE".equals(szExchangeID) ? 21 : "SHFE".equals(szExchangeID) ? 22 : "DCE".equals(szExchangeID) ? 23 : "CFFEX".equals(szExchangeID) ? 26 : -1;
						tdxV2JyUserInfo.JyGdInfo curGdInfo = theV2JyUserInfo.GetGdInfoByZhlb(nJysDm);
						theV2JyUserInfo.SetCurGdInfo(curGdInfo);
						mstrInstrumentID = tdxCTPInstruments.get(position).mstrInstrumentID;
						mstrInstrumentName = tdxCTPInstruments.get(position).mstrInstrumentName;
						mstrExchangeID  = tdxCTPInstruments.get(position).mstrExchangeID;
						mstrMaxLimitOrderVolume = tdxCTPInstruments.get(position).mstrMaxLimitOrderVolume;
						mstrMaxMarketOrderVolume = tdxCTPInstruments.get(position).mstrMaxMarketOrderVolume;
						mstrMinLimitOrderVolume = tdxCTPInstruments.get(position).mstrMinLimitOrderVolume;
						mstrMinMarketOrderVolume = tdxCTPInstruments.get(position).mstrMinMarketOrderVolume;
						// A throwaway query view is built only to create its inner record type;
						// only the exchange code, instrument ID and name carry data.
						V2JyQhHyCxView.tdxQhhyInfo jyQhhyInfo = new V2JyQhHyCxView(mContext).new tdxQhhyInfo(nJysDm,null,mstrInstrumentID,mstrInstrumentName,0,null,0,0.00f);
						((V2JyQhNewView) mV2JyView).SetHyInfo(jyQhhyInfo);
					}
				}
			};
			mV2JyView.tdxListViewDialog(0, "选择期货合约",strJsonHydm.toString(),"取消", l);
		}
		// Runs after the local branches, so the base class also sees every click, including these
		// two.
		super.onViewClick(v);
	}
	/**
	 * Builds a JSON array of the method descriptions in list order, e.g. two entries give
	 * ["a","b"]. It returns null when no list is loaded.
	 */
	public String GetCurQhwtfsJsonArrayString(){
		if(mListCurBjfs==null)
			return null;
		int nNum = mListCurBjfs.size();
		JSONArray theJsonArray = new JSONArray();
		for(int i=0;i<nNum;i++){
			tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
			theJsonArray.put(theBjfsInfo.mstrBjfsDes);
		}
		return theJsonArray.toString();
	}
	/**
	 * The index is not range checked. It comes from a position in the dialog built from this same
	 * list.
	 */
	public void SetTdxQhWtfs(int nIndex){
		if(mListCurBjfs!=null){
			mTdxBjfs = mListCurBjfs.get(nIndex);
		}
	}
	public tdxBjfsMan.tdxBjfs GetCurTdxQhWtfs(){
		return mTdxBjfs;
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		tdxLog.d("TAG","====szSendMark====="+szSendMark);
		tdxLog.d("TAG","====szResult====="+szResult);
		tdxLog.d("TAG",szSessionName);
		// The marked branches below run in addition to the generic path at the end. A "qhwt_1500"
		// reply with no error therefore reaches the view twice, first as "FLAG_RECEWT" and then
		// under its own mark.
		if(szSendMark.equalsIgnoreCase("qhwt_1500"))//期货委托
			mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
		if(szSendMark.equalsIgnoreCase("qhhycx_1504")){//期货合约查询
			mV2JyView.SetViewInfo("cxkjyhycccx_1502", theJIXComm);
		}
		// Unlike the two checks above, the CTP marks are compared with case.
		if(szSendMark.equals("QryTradingAccount")){
			Log.e("",szResult+"account");
			mV2JyView.SetViewInfo("QryTradingAccount",theJIXComm);
		}
		if(szSendMark.equals("QryInvestorPosition")){
			Log.e("",szResult);
			mV2JyView.SetViewInfo("QryInvestorPosition",theJIXComm);
		}
		// A nonzero error flag shows the raw result text. Otherwise a negative return number shows
		// the reply's error message, and any other reply is passed to the view under its send
		// mark.
		if(nErrFlag !=0){
			mV2JyView.tdxMessageBox(szResult);
		}else{
			int nReturnNo = theJIXComm.GetReturnNo();
			if(nReturnNo <0){
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			}else{
				mV2JyView.SetViewInfo(szSendMark, theJIXComm);
			}

		}
	}
	//==========请求期货对应后台=========
	//期货委托请求(1500)
	protected int ReqQhwt202(String szCode, String szWtjg, String szWtsl, int nMmflag, int nWtfs, int nKpbz)
	{

		// This local shadows the field that the contract dialog sets.
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo!= null)
		{
			// When the base class cannot build the fixed parameters, nothing is sent and -1 is
			// returned.
			tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
			if(aV2ReqParam!=null)
			{
				aV2ReqParam.SetParam(140, szCode);//委托代码
				aV2ReqParam.SetParam(145, szWtjg);//委托价格
				aV2ReqParam.SetParam(144,szWtsl ); //委托数量
				aV2ReqParam.SetParam(130,nMmflag ); //买卖标志
				aV2ReqParam.SetParam(166,nWtfs ); //委托方式
				aV2ReqParam.SetParam(513,nKpbz ); //开平标志
				aV2ReqParam.SetParam(516,0 );
				// The "qhwt_1500" mark routes the reply to the "FLAG_RECEWT" branch of
				// OnRecTqlData.
				return tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 1500, "qhwt_1500", aV2ReqParam);//期货委托1500
			}
		}
		return -1;
	}
    /**
     * Sends a speculative limit order: nMmbz is the direction (0 buy, 1 sell) and nKpbz the
     * open/close flag (0 open, 1 close); the hedge flag is fixed.
     */
    protected void ReqQhwt(String price,String volume,int nMmbz,int nKpbz)
	{
		//期货委托下单
		tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
		// Double.parseDouble and Integer.parseInt throw NumberFormatException on non-numeric text,
		// and this catch does not cover it, so it reaches the caller.
		try {
			aJosnIXComm.Add("BrokerID",mstrBrokerID); //经纪商代码
			aJosnIXComm.Add("InvestorID",mstrUserID); //用户ID
			aJosnIXComm.Add("InstrumentID",mstrInstrumentID); //合约代码
			aJosnIXComm.Add("OrderPriceType","2"); //委托价格类型
			aJosnIXComm.Add("Direction",String.valueOf(nMmbz)); //委托方向: 0买 1卖
			aJosnIXComm.Add("CombOffsetFlag",String.valueOf(nKpbz)); //开平标志 ：0开仓，1平仓，3平今
			aJosnIXComm.Add("CombHedgeFlag","1"); //投机/套保标志：1投机
			aJosnIXComm.Add("LimitPrice",Double.parseDouble(price)); //委托价格
			aJosnIXComm.Add("VolumeTotalOriginal",Integer.parseInt(volume)); //委托量
			aJosnIXComm.Add("TimeCondition","3"); //有效期类型
			aJosnIXComm.Add("VolumeCondition","1"); //成交量类型
			aJosnIXComm.Add("MinVolume",1); //最小成交量：1
			aJosnIXComm.Add("ContingentCondition","1"); //触发条件：立即
			aJosnIXComm.Add("ForceCloseReason","0"); //强平原因：非强平
			aJosnIXComm.Add("IsAutoSuspend", 0); //自动挂起标志：否
			aJosnIXComm.Add("UserForceClose", 0);
			// The order is sent with the "OrderInsert" mark, which has no branch of its own in
			// OnRecTqlData and goes only through the generic reply path.
			mCtpSendList.SendCtpData(mstrUseSession,"JSON://CTP.OrderInsert",aJosnIXComm.GetArrayString(),"OrderInsert", this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	//持仓查询
	public void QryInvestorPosition(String InstrumentID){
		tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
		try {
			aJosnIXComm.Add("BrokerID",mstrBrokerID); //经纪商代码
			aJosnIXComm.Add("InvestorID","");         //投资者代码
			aJosnIXComm.Add("InstrumentID",InstrumentID);//合约代码
			aJosnIXComm.Add("ExchangeID","");         //交易所代码
			aJosnIXComm.Add("ClientID","");           //客户代码
			aJosnIXComm.Add("InvestUnitID","");       //投资单元代码
			// The "QryInvestorPosition" mark matches the branch in OnRecTqlData that hands the
			// reply to the view under the same key.
			mCtpSendList.SendCtpData(mstrUseSession,"JSON://CTP.QryInvestorPosition",aJosnIXComm.GetString(),"QryInvestorPosition", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//查询账号信息
	public void  QryTradingAccount(){
		tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
		try {
			aJosnIXComm.Add("BrokerID",mstrBrokerID); //经纪商代码
			aJosnIXComm.Add("InvestorID",mstrUserID); //投资者代码
			aJosnIXComm.Add("CurrencyID","");       //币种代码
			aJosnIXComm.Add("AccountID","");      //账号代码

			// The "QryTradingAccount" mark is matched in OnRecTqlData, which passes the reply to
			// the view under that key.
			mCtpSendList.SendCtpData(mstrUseSession,"JSON://CTP.QryTradingAccount",aJosnIXComm.GetString(),"QryTradingAccount", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
