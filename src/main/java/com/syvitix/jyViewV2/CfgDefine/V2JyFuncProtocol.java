/*
 * Routes trading action ids to screens, dialogs and handler messages. ProcessJyAction is the main
 * entry: after the superclass handles the call, it takes one of three paths. These are the
 * default-query path, a web-page path (which may first hand a JSON "FUN" request to WebToYDM), or
 * a lookup of the id in the static mJyFuncMap, whose values are JyFunc ordinals filled once by
 * InitJyFuncMap. Most screen-opening branches pass a one-at-a-time gate, mCanOpenJYDialog, which
 * onNotify reopens on message 1342177313. ProcessJyActionEx handles the lock, login and web-view
 * ids, and onNotify answers the OK of the two confirmation dialogs opened here.
 */
package com.syvitix.jyViewV2.CfgDefine;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.syvitix.AndroidCore.JyFuncProtocol;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.DialogViewV2.V2JyLoginDialog;
import com.syvitix.DialogViewV2.V2LockJyDialog;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class V2JyFuncProtocol extends JyFuncProtocol {

	/**
	 * Static, so it is shared by every instance: while one login dialog opened by
	 * OpenJyLoginDialog is showing, no instance opens a second. Only that dialog's dismiss
	 * listener sets it back to false.
	 */
	private static boolean mJyDialogOpenFlag = false;
	/**
	 * Used for Toasts and the lock dialog; the login dialog is built on the main activity instead.
	 */
	private Context mContext = null;
	
	/**
	 * InitJyFuncMap is static and fills the map only while it is null, so every later instance
	 * reuses the map built by the first constructor call.
	 */
	public V2JyFuncProtocol(Context Con) {
		super(Con);
		mContext = Con;
		
		InitJyFuncMap();
	}

	//    POST数据 参数说明：{"FUN": “DMSS"}
	public boolean WebToYDM(String szParam,Bundle dataParam) {
		if (null == szParam || 0 == szParam.length()) {
			return false;
		}

		// Starting from an empty string lets a JSON parse failure fall through to the false result
		// without a null check; optString also yields an empty string when "FUN" is absent.
		String szFun = "";

		try {
			JSONObject jyParamObject = new JSONObject(szParam);
			szFun = jyParamObject.optString("FUN");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (szFun.equals("DMSS")) {
			// 打开搜索界面
			OpenJyView(1376321536, dataParam, "搜索");
			return true;
		}

		return false;
	}	
	
	/**
	 * 指定交易功能包
	 * @param szActionId 交易功能包配置 
	 * @param dataParam 交易功能包参数
	 */
	@Override
	public void ProcessJyActionEx(String szActionId, Bundle dataParam) {
		// Null or empty ids return at once; ids other than the three below are ignored without any
		// message to the user.
		if (szActionId == null || szActionId.isEmpty())
			return;
		
		// 通用特殊交易功能
		if (szActionId.equals("TM_LOCKJY"))
			LockJy(dataParam);
		else if (szActionId.equals("TM_LOGINJY"))
			LoginJy(dataParam);
		else if (szActionId.equals("TM_OPENJYWEBVIEW"))
			OpenJyWebView(dataParam);
		
		return;
	}
	
	/**
	 * 锁定交易
	 * @param dataParam 交易参数
	 */
	public void LockJy(Bundle dataParam) {
		// dataParam is never read, so callers such as OpenJyWebView can pass null; the dialog is
		// built for whichever user info is current at the moment of the call.
		final tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		V2LockJyDialog lockJyDialog = new V2LockJyDialog(mContext, theV2JyUserInfo);
		lockJyDialog.showDialog();
	}
	
	/**
	 * 登录交易
	 * @param dataParam 交易参数
	 */
	public void LoginJy(Bundle dataParam) {
		// The dialog is bypassed only when config "DXZC" (default 1) equals 1 and the phone bind
		// flag is not 1. Then "VERIFY01" chooses between two messages that differ only in arg1.
		// Any other VERIFY01 value, including the default empty string, and every other case open
		// the login dialog. Neither message carries dataParam: their bundle holds just
		// "tdxItemInfo" "GRZL" and "fromtoyhtlogin" 1.
		if (myApp.GetQsCfgIntFrame("DXZC", 1) == 1 && myApp.GetTdxProcessJy().GetPhoneBindFlag() != 1) {
			if (myApp.GetQsCfgStringFrame("VERIFY01", "").equals("UP")) {
				Bundle data = new Bundle();
				data.putString("tdxItemInfo", "GRZL");
				data.putInt("fromtoyhtlogin", 1);
				Message msg = new Message();
				msg.what = 1342177281;
				msg.arg1 = 1897922560;
				msg.arg2 = 2;
				msg.setData(data);
				mHandler.sendMessage(msg);
				
			}
			else if (myApp.GetQsCfgStringFrame("VERIFY01", "").equals("DOWN")) {
				Bundle data = new Bundle();
				data.putString("tdxItemInfo", "GRZL");
				data.putInt("fromtoyhtlogin", 1);
				Message msg = new Message();
				msg.what = 1342177281;
				msg.arg1 = 1661206528;
				msg.arg2 = 2;
				msg.setData(data);
				mHandler.sendMessage(msg);
				
			}
			else
				OpenJyLoginDialog(dataParam);
		}
		else
			OpenJyLoginDialog(dataParam);
	}
	
	/**
	 * 打开登录界面
	 * @param dataParam 交易参数
	 */
	protected void OpenJyLoginDialog(Bundle dataParam) {
		// A call made while a dialog is already showing does nothing, and its dataParam is
		// dropped. The flag is set before the dialog is built, so a nested call during
		// construction is also refused.
		if (!mJyDialogOpenFlag) {
			mJyDialogOpenFlag = true;
			V2JyLoginDialog loginJy = new V2JyLoginDialog(myApp.getMainActivity());
			// The listener is registered before showDialog so the flag is released when this
			// dialog closes; nothing else in this class clears it.
			loginJy.SetOnJyDialogDismiss(new V2JyLoginDialog.OnJyDialogDismissListener() {
				@Override
				public void OnJyDialogDismiss() {
					mJyDialogOpenFlag = false;
				}
			});

			loginJy.setBundleData(dataParam);
			loginJy.showDialog();
		}
	}
	
	/**
	 * 打开交易WEB界面
	 * @param dataParam 交易参数
	 */
	public void OpenJyWebView(Bundle dataParam) {
		// The checks run in order: not logged in leads to login with a null bundle, a locked trade
		// session leads to the lock dialog. Only a logged-in, unlocked session gets the web-view
		// message with dataParam.
		if (!myApp.IsJyLogin(-1)) {
			LoginJy(null);
		} else if (myApp.GetTdxProcessJy().IsTradeLock()) {
			LockJy(null);
		} else {
			Message dataMessage = new Message();
			// Same what, arg1 and arg2 as the phone-style web page message in ProcessJyAction when
			// "fromwo" is not set.
			dataMessage.what = 1342177281;
			dataMessage.arg1 = 537198592;
			dataMessage.arg2 = 2;
			dataMessage.setData(dataParam);
			mHandler.sendMessage(dataMessage);
		}
	}

	/**
	 * 指定交易功能包
	 * @param szActionId 交易功能包配置 
	 * @param szWebpage 交易WEB配置
	 * @param dataParam 交易功能包参数
	 */
	@Override
	public void ProcessJyAction(String szActionId, String szWebpage, Bundle dataParam) {
		// The superclass runs first on every call, even with a null id; the branches below only
		// add this class's handling on top.
		super.ProcessJyAction(szActionId, szWebpage, dataParam);
		
		// 默认查询
		if (szActionId != null && szActionId.compareTo("TM_DEFAULTCX") == 0) {
			Message dataMessage = new Message();
			dataMessage.what = 1342177281;
			dataMessage.arg1 = 1342570496;
			dataMessage.arg2 = 4;
			mHandler.sendMessage(dataMessage);
			
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 3, szActionId);
			myApp.GetRootView().OnViewNotify(8203, param);
		}
		else if (szWebpage != null && "html".length() < szWebpage.length()) {
			if (dataParam != null) {
				// WEB调用原生搜索
				String szParam = dataParam.getString("param2");
				if (szParam != null && szParam.length() > 0) {
					if (WebToYDM(szParam, dataParam))
						return;
				}
			}
			
			// Stored before the message is posted or the cx type is set, in both styles.
			myApp.SetWebPage(szWebpage);
			// 手机风格
			if (myApp.IsPhoneStyle()) {
				Message dataMessage = new Message();
				dataMessage.what = 1342177281;
				dataMessage.arg1 = 537198592;
				dataMessage.arg2 = 2;
				
				// 交易WEB是否从我的界面打开
				boolean mbFromWo = false;
				if (dataParam != null)
					mbFromWo = dataParam.getBoolean("fromwo");
				if (mbFromWo)
					dataMessage.arg1 = 1879113728;
				
				dataMessage.setData(dataParam);
				mHandler.sendMessage(dataMessage);
			}
			else
				SetCxType(JyFunc.TM_JYWEBVIEW.ordinal());
			
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 3, szActionId);
			myApp.GetRootView().OnViewNotify(8203, param);
		}
		else {
			// Ids absent from the map get a null here and a short Toast. A null szActionId also
			// gets null, because no null key is ever put.
			Integer jyType = mJyFuncMap.get(szActionId);
			if (jyType == null) {
				Toast.makeText(mContext, "该功能未定义！", Toast.LENGTH_SHORT).show();
			}
			else {
				int nType = jyType;
				// Every mapped id first sets its own ordinal as cx type. Several branches below
				// then call SetCxType again with a related query type just before opening their
				// view.
				SetCxType(nType);
			
				if (JyFunc.TM_LOGIN.ordinal() == nType)
					ProcessJyActionEx("TM_LOGINJY", dataParam);
				else if (JyFunc.TM_MRWT.ordinal() == nType) {// 证券买入 
					// mCanOpenJYDialog admits one dialog-opening action at a time; it is cleared
					// before opening and set back to true when the opened screen exits, when no
					// screen opens (tdxMsgProcess) or when onNotify receives 1342177313, so repeated
					// taps before that are ignored.
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						
						SetCxType(JyFunc.TM_GFCX.ordinal());
						// The fresh bundle only replaces a null dataParam. Either way "mmflag" 0
						// is written next, so a caller's own bundle is changed in place and keeps
						// the key after this call.
						Bundle data = new Bundle();
						data.putInt("mmflag",0);				
						if(dataParam==null){
							dataParam = data;
						}
						dataParam.putInt("mmflag",0);
						// TM_MCWT, the two batch entries and the two "bgwt" entries open the same
						// view id 1342308352. They are told apart by "mmflag": 0 here, 1 for
						// sells, and 10 and 11 for the batch entries, plus "bgwt" true for the
						// last two.
						OpenJyView(1342308352,dataParam,"买入");
					}
				}
				else if (JyFunc.TM_MCWT.ordinal() == nType) {// 证券卖出
					if (mCanOpenJYDialog) {
						// Here SetCxType runs before the gate is cleared, the reverse of TM_MRWT;
						// both still happen before OpenJyView.
						SetCxType(JyFunc.TM_GFCX.ordinal());
						mCanOpenJYDialog = false;
						
						Bundle data = new Bundle();
						data.putInt("mmflag",1);	
						if(dataParam==null){
							dataParam = data;
						}
						dataParam.putInt("mmflag",1);
						OpenJyView(1342308352,dataParam,"卖出");
					}
				}
				else if (JyFunc.TM_GGTMR.ordinal() == nType) {// 买入（港股通）
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;
						
						SetCxType(JyFunc.TM_GFCX.ordinal());
						// These three entries, and TM_GGTMMBUY and TM_GGTMMSELL further down,
						// share view 1375928320. They differ only in "ggtwtflag" (1, 2 or 3) and
						// the title.
						Bundle data = new Bundle();
						data.putInt("ggtwtflag",1);			
						if(dataParam==null){
							dataParam = data;
						}
						dataParam.putInt("ggtwtflag",1);
						OpenJyView(1375928320,dataParam,"买入(港股通)");
					}
				}
				else if (JyFunc.TM_GGTZSMC.ordinal() == nType) {// 整手卖出（港股通）
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;
						
						SetCxType(JyFunc.TM_GFCX.ordinal());
						Bundle data = new Bundle();
						data.putInt("ggtwtflag",2);			
						if(dataParam==null){
							dataParam = data;
						}
						dataParam.putInt("ggtwtflag",2);
						OpenJyView(1375928320,dataParam,"整手卖出(港股通)");
					}
				}
				else if (JyFunc.TM_GGTSGMC.ordinal() == nType) {// 碎股手卖出（港股通）
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;
						
						SetCxType(JyFunc.TM_GFCX.ordinal());
						Bundle data = new Bundle();
						data.putInt("ggtwtflag",3);		
						if(dataParam==null){
							dataParam = data;
						}
						dataParam.putInt("ggtwtflag",3);
						OpenJyView(1375928320,dataParam,"碎股手卖出(港股通)");
					}
				}
				else if (JyFunc.TM_MRWT_PL.ordinal() == nType) {// 批量买入
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;
						
						// An empty bundle is enough because "mmflag" is written right after,
						// whichever bundle is used.
						Bundle data = new Bundle();
						if(dataParam==null){
							dataParam = data;
						}
						dataParam.putInt("mmflag",10);
						OpenJyView(1342308352,dataParam,"批量买入");
					}
				}
				else if (JyFunc.TM_MCWT_PL.ordinal() == nType) {// 批量卖出
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						
						Bundle data = new Bundle();
						if(dataParam==null){
							dataParam = data;
						}
						dataParam.putInt("mmflag",11);
						OpenJyView(1342308352,dataParam,"批量卖出");
					}
				}
				else if (JyFunc.TM_BGMRWT.ordinal() == nType) {// B股买入
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						
						Bundle data = new Bundle();
						data.putInt("mmflag",0);
						data.putBoolean("bgwt", true);
						if(dataParam==null){
							dataParam = data;
						}
						dataParam.putInt("mmflag",0);
						dataParam.putBoolean("bgwt", true);
						OpenJyView(1342308352,dataParam,"B股买入");
					}
				}
				else if (JyFunc.TM_BGMCWT.ordinal() == nType) {// B股卖出
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						// This bundle carries only "bgwt". "mmflag" 1 and "bgwt" are then written
						// to whichever bundle is used, so a null dataParam still ends with both
						// keys.
						Bundle data = new Bundle();
						data.putBoolean("bgwt", true);
						if(dataParam==null){
							dataParam = data;
						}
						dataParam.putInt("mmflag",1);
						dataParam.putBoolean("bgwt", true);
						OpenJyView(1342308352,dataParam,"B股卖出");
					}
				}
				else if (JyFunc.TM_GGIPOWT.ordinal() == nType) {// IPO申请
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						
						// dataParam is passed through unchanged, so OpenJyView may receive null
						// here.
						OpenJyView(1344274432,dataParam,"IPO申请");
					}
				}
				else if (JyFunc.TM_GGGD.ordinal() == nType) { // 港股改单
					if (mCanOpenJYDialog) {
					 	mCanOpenJYDialog = false;

					 	OpenJyView(1344208896, dataParam, "港股改单");
					}
				}
				else if(JyFunc.TM_Y2ZZZ.ordinal() == nType) {//银证转账
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;
						 // TM_Y2ZZZ and TM_Z2YZZ show the same title but open different view ids.
						 OpenJyView(1363148800, dataParam, "银证转账");
					}
				}
				else if(JyFunc.TM_Z2YZZ.ordinal() == nType) {//银证转账
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;
						 OpenJyView(1342701568, dataParam, "银证转账");
					}
				}
				else if (JyFunc.TM_YHYE.ordinal() == nType) {//银行余额查询
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;
						 OpenJyView(1342767104, dataParam, "银行余额");
					}
				}
				else if (JyFunc.TM_DYHYE.ordinal() == nType) {//多银行余额查询
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;
						// Reuses the TM_YHYE view id 1342767104; "YHYEFLAG" "DYH" is the only
						// thing that marks this variant.
						if(dataParam==null){
							dataParam = new Bundle();
						}
						dataParam.putString("YHYEFLAG", "DYH");
						OpenJyView(1342767104, dataParam, "多银行余额");
					}
				}
				else if (JyFunc.TM_JJRG.ordinal() == nType) { // 基金认购
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						Bundle data = new Bundle();
						if(dataParam==null){
							dataParam = data;
						}
						// "wtflag" 0 here, while TM_JJSH writes 2 and opens its own view id.
						dataParam.putInt("wtflag",0);
						OpenJyView(1342832640, dataParam, "基金认购");
					}
				}
				else if (JyFunc.TM_JJSG.ordinal() == nType) { // 基金申购
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						// No key is added. TM_CN_JJSG below opens the same view id 1343684608 with
						// "cnjjjytype" 4.
						OpenJyView(1343684608, dataParam, "基金申购");
					}
				}
				else if (JyFunc.TM_JJSH.ordinal() == nType) { // 基金赎回
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						Bundle data = new Bundle();
						if(dataParam==null){
							dataParam = data;
						}
						dataParam.putInt("wtflag",2);
						OpenJyView(1394802688, dataParam, "基金赎回");
					}
				}	

				else if (JyFunc.TM_RZMR.ordinal() == nType) {// 融资买入
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						
						// This and the following margin branches set a related query type before
						// opening. TM_ZJHK keeps only the type set from the map.
						SetCxType(JyFunc.TM_RZMRPTCX.ordinal());
						OpenJyView(1376780288, dataParam, "融资买入");
					}
				}
				else if (JyFunc.TM_RQMC.ordinal() == nType) { // 融券卖出
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						
						SetCxType(JyFunc.TM_RQMCPTCX.ordinal());
						if (dataParam == null) {
							dataParam = new Bundle();
						}
						// "Funid" hands the action id string to the opened view.
						dataParam.putString("Funid", "TM_RQMC");
						OpenJyView(1376845824, dataParam, "融券卖出");
					}
				}
				else if (JyFunc.TM_MQHQ.ordinal() == nType) { // 买券还券
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						
						SetCxType(JyFunc.TM_MQHQPTCX.ordinal());
						OpenJyView(1343029248, dataParam, "买券还券");
					}
				}
				else if (JyFunc.TM_MQHK.ordinal() == nType) { // 卖券还款
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						
						SetCxType(JyFunc.TM_MQHKPTCX.ordinal());
						OpenJyView(1343094784, dataParam, "卖券还款");
					}
				}
				else if (JyFunc.TM_ZJHK.ordinal() == nType) { // 现金还款
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						OpenJyView(1343160320, dataParam, "现金还款");
					}
				}
				else if (JyFunc.TM_XQHQ.ordinal() == nType) { // 现券还券
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						
						SetCxType(JyFunc.TM_XQHQPTCX.ordinal());
						OpenJyView(1343225856, dataParam, "现券还券");
					}
				}
				else if (JyFunc.TM_DBZQTJ.ordinal() == nType) { // 担保证券提交
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_XYDBZCPTCX.ordinal());
						SetCxType(JyFunc.TM_XYDBZRPTCX.ordinal());
						OpenJyView(1343291392, dataParam, "担保品划转");
					}
				}
				else if (JyFunc.TM_JJFHSZ.ordinal() == nType) { // 基金红利设置
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						// The extra 43707 is passed through as is; TM_JJZH below uses the same
						// type and value.
						SetCxType(JyFunc.TM_JJFECX.ordinal(), 43707);
						OpenJyView(1394933760, dataParam, "基金分红");
					}
				}
				else if (JyFunc.TM_JJZH.ordinal() == nType) { // 基金转换
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						
						SetCxType(JyFunc.TM_JJFECX.ordinal(), 43707);
						OpenJyView(1394868224, dataParam, "基金转换");
					}
				}
				else if (JyFunc.TM_CN_JJHB.ordinal() == nType) { // CN基金合并
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						Bundle data = new Bundle();
						if(dataParam==null){
							dataParam = data;
						}
						// The five TM_CN_ entries each open their own view id and write
						// "cnjjjytype" 1 to 5 in branch order.
						dataParam.putInt("cnjjjytype",1);
						OpenJyView(1343488000, dataParam, "基金合并");
					}
				}
				else if (JyFunc.TM_CN_JJFC.ordinal() == nType) { // CN基金分拆
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						Bundle data = new Bundle();
						if(dataParam==null){
							dataParam = data;
						}
						dataParam.putInt("cnjjjytype",2);
						OpenJyView(1343553536, dataParam, "基金分拆");
					}
				}
				else if (JyFunc.TM_CN_JJRG.ordinal() == nType) { // CN基金认购
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						Bundle data = new Bundle();
						if(dataParam==null){
							dataParam = data;
						}
						dataParam.putInt("cnjjjytype",3);
						OpenJyView(1343619072, dataParam, "基金认购");
					}
				}			
				else if (JyFunc.TM_CN_JJSG.ordinal() == nType) { // CN基金申购
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						Bundle data = new Bundle();
						if(dataParam==null){
							dataParam = data;
						}
						dataParam.putInt("cnjjjytype",4);
						OpenJyView(1343684608, dataParam, "基金申购");
					}
				}	
				else if (JyFunc.TM_CN_JJSH.ordinal() == nType) { // CN基金赎回
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						Bundle data = new Bundle();
						if(dataParam==null){
							dataParam = data;
						}
						dataParam.putInt("cnjjjytype",5);
						OpenJyView(1343750144, dataParam, "基金赎回");
					}
				}
				else if (JyFunc.TM_JJKH.ordinal() == nType) { // 开户
					if (mCanOpenJYDialog) {
						// While the agreement is unaccepted, only the agreement dialog (id 32)
						// opens and mCanOpenJYDialog stays true. When the user accepts, onNotify
						// sets mAcceptJjkhxy and calls ProcessJyAction("TM_JJKH", null, null)
						// again, which now reaches the else branch. Nothing in this class clears
						// mAcceptJjkhxy afterwards, so later TM_JJKH calls skip the agreement.
						if (!mAcceptJjkhxy) {
							OpenDialogEx(32, "开户协议", "基金开户协议书", "接受", "不接受",
									-1, 0xff000000, -1, -1,
									myApp.GetWidth(), myApp.GetHeight(), 1.0f, null);
						}
						else {
							mCanOpenJYDialog = false;

							SetCxType(JyFunc.TM_JJGSCX.ordinal());
							OpenJyView(1344077824, dataParam, "基金开户");
						}
					}
				}
				else if (JyFunc.TM_JJFXPC.ordinal() == nType) { // 风险评测
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						OpenJyView(1344012288, dataParam, "风险评测");
					}
				}
				else if (JyFunc.TM_XGMM.ordinal() == nType) { // 修改密码
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						OpenJyView(1343815680, dataParam, "修改密码");
					}
				}	
				else if (JyFunc.TM_XGZJMM.ordinal() == nType) { //修改资金密码
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						
						OpenJyView(1362100224, dataParam, "修改资金密码");
					}
				}
				else if (JyFunc.TM_ZJZZ.ordinal() == nType) { // 资金转账
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						OpenJyView(1343881216, dataParam, "资金转账");
					}
				}
				else if (JyFunc.TM_ZJGJ.ordinal() == nType) { // 资金归集
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						OpenJyView(1343946752, dataParam, "资金归集");
					}
				}
				else if (JyFunc.TM_ZJDB.ordinal() == nType) { // 资金调拨
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						// Same view id as TM_ZJZZ; only the title differs.
						OpenJyView(1343881216, dataParam, "资金调拨");
					}
				}
				else if (JyFunc.TM_DYHYZZZ.ordinal() == nType) {//多银行银证转账
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;
						if(dataParam==null){
							dataParam = new Bundle();
						}
						// "DYHYZZZFLAG" "DYH" marks this variant of the TM_Y2ZZZ view 1363148800.
						dataParam.putString("DYHYZZZFLAG", "DYH");
						OpenJyView(1363148800, dataParam, "多银行_银证转账");
					}
				}
				else if (JyFunc.TM_TCJY.ordinal() == nType) { // 退出交易
					if (mCanOpenJYDialog) {
						// The gate is cleared, but only a confirmation dialog with id 8193 opens.
						// The exit itself happens in onNotify when that dialog reports OK.
						mCanOpenJYDialog = false;

						// 退出确认
						OpenDialog(8193, "退出交易", "确定退出交易？", "确定", "取消");
					}
				}
				else if (JyFunc.TM_CYLC.ordinal() == nType) { // 参与理财
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						Bundle data = new Bundle();
						if(dataParam==null){
							dataParam = data;
						}
						// TM_CYLC and TM_TCLC share view 1348468736 and differ by "wtflag" (1 or
						// 2) and by the query type set before opening.
						dataParam.putInt("wtflag",1);

						SetCxType(JyFunc.TM_LCDMCX.ordinal());
						OpenJyView(1348468736, dataParam, "参与理财");
					}
				}
				else if (JyFunc.TM_TCLC.ordinal() == nType) { // 退出理财
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						Bundle data = new Bundle();
						if(dataParam==null){
							dataParam = data;
						}
						dataParam.putInt("wtflag",2);

						// 理财份额查询
						SetCxType(JyFunc.TM_LCFECX.ordinal());
						OpenJyView(1348468736, dataParam, "退出理财");
					}
				}
				else if (JyFunc.TM_QDTZ.ordinal() == nType) { // 启动停止
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						// From here through TM_XJMC, each branch sets the TM_DTLPXXCX query type
						// and opens its own view id and title.
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1349517312, dataParam, "启用/停用");
					}
				}
				else if (JyFunc.TM_LPSJTB.ordinal() == nType) { // 时间同步
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1350565888, dataParam, "时间同步");
					}
				}
				else if (JyFunc.TM_ETFSGSH.ordinal() == nType) { // etf申购赎回
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1392508928, dataParam, "ETF申购赎回");
					}
				}
				else if (JyFunc.TM_ETFXJRG.ordinal() == nType) { // etf现金认购
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1393557504, dataParam, "ETF现金认购");
					}
				}
				else if (JyFunc.TM_ETFWTCD.ordinal() == nType) { // etf现金认购撤单
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1397751808, dataParam, "ETF现金认购撤单");
					}
				}
				else if (JyFunc.TM_LOFSG.ordinal() == nType) {   //LOF申购
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1394606080, dataParam, "LOF申赎");
					}
				}
				else if(JyFunc.TM_LOFHB.ordinal() == nType) { //LOF拆合
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1395654656, dataParam, "LOF拆合");
					}
				}
				else if (JyFunc.TM_LOFRG.ordinal() == nType) {   //LOF认购
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1396703232, dataParam, "LOF认购");
					}
				}
				else if (JyFunc.TM_HBJJSG.ordinal() == nType){ //货币基金申购
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1401946112, dataParam, "货币基金申购");
					}
				}
				else if (JyFunc.TM_HBJJSH.ordinal() == nType){ //货币基金赎回
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1393623040, dataParam, "货币基金赎回");
					}
				}
				else if (JyFunc.TM_XGSG.ordinal() == nType){ //新股申购
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1394999296, dataParam, "新股申购");
					}
				}           
				else if (JyFunc.TM_CJQRMR.ordinal() == nType){ //成交确认买入
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1395195904, dataParam, "成交确认买入");
					}
				}            
				else if (JyFunc.TM_CJQRMC.ordinal() == nType){ //成交确认卖出
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1395720192, dataParam, "成交确认卖出");
					}
				}           
				else if (JyFunc.TM_DJMR.ordinal() == nType) { //定价买入
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1395916800, dataParam, "定价买入");
					}
				}            
				else if (JyFunc.TM_DJMC.ordinal() == nType) { //定价卖出
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1395982336, dataParam, "定价卖出");
					}
				}             
				else if (JyFunc.TM_HBCJQRMR.ordinal() == nType) { //互报成交确认买入
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1394081792, dataParam, "互报成交确认买入");
					}
				}
				else if (JyFunc.TM_HBCJQSMC.ordinal() == nType) { //互报成交确认卖出
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1394147328, dataParam, "互报成交确认卖出");
					}
				}
				else if (JyFunc.TM_XJMR.ordinal() == nType) { //限价买入
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1395785728, dataParam, "限价买入");
					}
				}            
				else if (JyFunc.TM_XJMC.ordinal() == nType) { //限价卖出
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1395851264, dataParam, "限价卖出");
					}
				}
				else if (JyFunc.TM_GGTMMBUY.ordinal() == nType) { // 买入（港股通）
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_GFCX.ordinal());
						Bundle data = new Bundle();
						data.putInt("ggtwtflag", 1);
						if (dataParam == null) {
							dataParam = data;
						}
						dataParam.putInt("ggtwtflag", 1);

						// Same view and flags as TM_GGTMR and TM_GGTZSMC above, with different
						// titles.
						OpenJyView(1375928320, dataParam, "港股通买入");
					}
				} else if (JyFunc.TM_GGTMMSELL.ordinal() == nType) { // 卖出（港股通）
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;

						SetCxType(JyFunc.TM_GFCX.ordinal());
						Bundle data = new Bundle();
						data.putInt("ggtwtflag", 2);
						if (dataParam == null) {
							dataParam = data;
						}
						dataParam.putInt("ggtwtflag", 2);

						OpenJyView(1375928320, dataParam, "港股通卖出");
					}
				}
				else if(JyFunc.TM_GGY2ZZZ.ordinal() == nType) {//港股银证转账
					if (mCanOpenJYDialog){
						mCanOpenJYDialog = false;

						OpenJyView(1396768768, dataParam, "港股银证转账");
					}
				}
				// 其他已定义功能：手机风格下打开查询界面
				else {
					// Reached by mapped ids that have no branch of their own, such as TM_GFCX or
					// TM_JYWEBVIEW. The loop only confirms that nType is an ordinal of JyFunc. In
					// phone style it posts the query message (arg2 2, where TM_DEFAULTCX uses 4)
					// and notifies the root view; otherwise only the earlier SetCxType takes
					// effect. Either way it returns, so the Toast below shows only when nType
					// matches no constant.
					for(JyFunc s : JyFunc.values()){
						if (nType == s.ordinal()) {
							if (myApp.IsPhoneStyle()) {
								Message dataMessage = new Message();
								dataMessage.what = 1342177281;
								dataMessage.arg1 = 1342570496;
								dataMessage.arg2 = 2;
								mHandler.sendMessage(dataMessage);
								
								tdxParam param = new tdxParam();
								param.setTdxParam(0, 3, szActionId);
								myApp.GetRootView().OnViewNotify(8203, param);
							}

							return;
						}
					}
					
					Toast.makeText(mContext, "该功能未定义！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {

		// Every message, handled here or not, is then passed to super.onNotify, whose result is
		// returned.
		switch (nMsgID) {
		case 1342177297:
			// 处理对话框的OK处理
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0) {
				int nDialogId = Integer.parseInt(param.getParamByNo(0));
				// 8193 is the id the TM_TCJY branch gives its exit confirmation. OK calls
				// ExitAllDlzh on the shared info manager, then posts 1342177309 with arg1 1 when a
				// handler exists.
				if (nDialogId == 8193) {
					tdxJyInfo.mTdxJyInfoMan.ExitAllDlzh();
					if (mHandler != null) {
						Message msg = new Message();
						msg.what = 1342177309;
						msg.arg1 = 1;
						msg.arg2 = 0;
						mHandler.sendMessage(msg);
					}
				}
				else if (nDialogId == 32) {
					// The flag must be set before the re-entrant call, or TM_JJKH would show the
					// agreement dialog again.
					mAcceptJjkhxy = true;
					
					ProcessJyAction("TM_JJKH", null, null);
				}
			}

			break;
		case 1342177313:
			// Reopens the gate that the screen-opening branches of ProcessJyAction clear, so the
			// next such action can proceed.
			mCanOpenJYDialog = true;
			break;
		default:
			break;
		}

		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * Only the first call builds the map; later calls, including those from every constructor,
	 * find it non-null and return. Keys are the action id strings ProcessJyAction receives, and
	 * values are JyFunc ordinals, which the branches compare against. Not every constant is a key:
	 * ids such as "TM_NOITEM" or "TM_JJFXCP" are absent and get the undefined-function Toast.
	 */
	public static void InitJyFuncMap() {
		if (mJyFuncMap == null) {
			mJyFuncMap = new HashMap<String, Integer>();

			mJyFuncMap.put("TM_MRWT", JyFunc.TM_MRWT.ordinal());
			mJyFuncMap.put("TM_MCWT", JyFunc.TM_MCWT.ordinal());
			mJyFuncMap.put("TM_BGMRWT", JyFunc.TM_BGMRWT.ordinal());
			mJyFuncMap.put("TM_BGMCWT", JyFunc.TM_BGMCWT.ordinal());
			mJyFuncMap.put("TM_CDCX", JyFunc.TM_CDCX.ordinal());
			mJyFuncMap.put("TM_GGGDCX", JyFunc.TM_GGGDCX.ordinal());
			mJyFuncMap.put("TM_GGGD", JyFunc.TM_GGGD.ordinal());
			mJyFuncMap.put("TM_GFCX", JyFunc.TM_GFCX.ordinal());
			mJyFuncMap.put("TM_ZJCX", JyFunc.TM_ZJCX.ordinal());
			mJyFuncMap.put("TM_DRWT", JyFunc.TM_DRWT.ordinal());
			mJyFuncMap.put("TM_DRCJ", JyFunc.TM_DRCJ.ordinal());
			mJyFuncMap.put("TM_CJHZ", JyFunc.TM_CJHZ.ordinal());
			mJyFuncMap.put("TM_GDCX", JyFunc.TM_GDCX.ordinal());
			mJyFuncMap.put("TM_ZJMX", JyFunc.TM_ZJMX.ordinal());
			mJyFuncMap.put("TM_PHCX", JyFunc.TM_PHCX.ordinal());
			mJyFuncMap.put("TM_YHYE", JyFunc.TM_YHYE.ordinal());
			mJyFuncMap.put("TM_ZJDBLS", JyFunc.TM_ZJDBLS.ordinal());
			mJyFuncMap.put("TM_DZD", JyFunc.TM_DZD.ordinal());
			mJyFuncMap.put("TM_JGD", JyFunc.TM_JGD.ordinal());
			// 历史查询
			mJyFuncMap.put("TM_ZQ_CX", JyFunc.TM_ZQ_CX.ordinal());
			mJyFuncMap.put("TM_LSCJ", JyFunc.TM_LSCJ.ordinal());
			mJyFuncMap.put("TM_LSWT", JyFunc.TM_LSWT.ordinal());
			// TM_LCLSCJCX and TM_LCLSWTCX are put again in the later group; the second put stores
			// the same ordinal, so the map is unchanged.
			mJyFuncMap.put("TM_LCLSCJCX", JyFunc.TM_LCLSCJCX.ordinal());
			mJyFuncMap.put("TM_LCLSWTCX", JyFunc.TM_LCLSWTCX.ordinal());
			mJyFuncMap.put("TM_JJLSCJCX", JyFunc.TM_JJLSCJCX.ordinal());
			mJyFuncMap.put("TM_JJLSWT", JyFunc.TM_JJLSWT.ordinal());
			mJyFuncMap.put("TM_ZZCX", JyFunc.TM_ZZCX.ordinal());
			mJyFuncMap.put("TM_ZJLS", JyFunc.TM_ZJLS.ordinal());
			mJyFuncMap.put("TM_JJFJYLSWTCX", JyFunc.TM_JJFJYLSWTCX.ordinal());
			mJyFuncMap.put("TM_ZJZZLSCX", JyFunc.TM_ZJZZLSCX.ordinal());

			mJyFuncMap.put("TM_XYRZHYCX", JyFunc.TM_XYRZHYCX.ordinal());
			mJyFuncMap.put("TM_XYRQHYCX", JyFunc.TM_XYRQHYCX.ordinal());
			mJyFuncMap.put("TM_LXYECX", JyFunc.TM_LXYECX.ordinal());
			mJyFuncMap.put("TM_FJYZHCX", JyFunc.TM_FJYZHCX.ordinal());
			mJyFuncMap.put("TM_JJCDCX", JyFunc.TM_JJCDCX.ordinal());
			mJyFuncMap.put("TM_JJDRCJCX", JyFunc.TM_JJDRCJCX.ordinal());
			mJyFuncMap.put("TM_JJDRWTCX", JyFunc.TM_JJDRWTCX.ordinal());
			mJyFuncMap.put("TM_JJFXXXCX", JyFunc.TM_JJFXXXCX.ordinal());
			mJyFuncMap.put("TM_JJFJYDRWTCX", JyFunc.TM_JJFJYDRWTCX.ordinal());
			mJyFuncMap.put("TM_ETFCJCX", JyFunc.TM_ETFCJCX.ordinal());
			mJyFuncMap.put("TM_ETFCLCX", JyFunc.TM_ETFCLCX.ordinal());
			mJyFuncMap.put("TM_ETFWTCD", JyFunc.TM_ETFWTCD.ordinal());

			//银证转账
			mJyFuncMap.put("TM_Y2ZZZ", JyFunc.TM_Y2ZZZ.ordinal());
			mJyFuncMap.put("TM_Z2YZZ", JyFunc.TM_Z2YZZ.ordinal());

			mJyFuncMap.put("TM_GGXJWL", JyFunc.TM_GGXJWL.ordinal());
			mJyFuncMap.put("TM_GGGPWL", JyFunc.TM_GGGPWL.ordinal());
			mJyFuncMap.put("TM_GGHBJY", JyFunc.TM_GGHBJY.ordinal());

			//IPO	
			mJyFuncMap.put("TM_GGIPO", JyFunc.TM_GGIPO.ordinal());
			mJyFuncMap.put("TM_GGIPOSQ", JyFunc.TM_GGIPOSQ.ordinal());
			mJyFuncMap.put("TM_GGIPOWT", JyFunc.TM_GGIPOWT.ordinal());
			
			//ETF
			mJyFuncMap.put("TM_ETF_D_GPRG", JyFunc.TM_ETF_D_GPRG.ordinal());
			mJyFuncMap.put("TM_ETF_D_XJRG", JyFunc.TM_ETF_D_XJRG.ordinal());
			mJyFuncMap.put("TM_ETF_D_SH", JyFunc.TM_ETF_D_SH.ordinal());
			mJyFuncMap.put("TM_ETF_K_GPRG", JyFunc.TM_ETF_K_GPRG.ordinal());

			//基金 
			mJyFuncMap.put("TM_JJRG", JyFunc.TM_JJRG.ordinal());
			mJyFuncMap.put("TM_JJSG", JyFunc.TM_JJSG.ordinal());
			mJyFuncMap.put("TM_JJSH", JyFunc.TM_JJSH.ordinal());
			mJyFuncMap.put("TM_JJGSCX", JyFunc.TM_JJGSCX.ordinal());
			mJyFuncMap.put("TM_JJDMCX", JyFunc.TM_JJDMCX.ordinal());
			mJyFuncMap.put("TM_JJZHCX", JyFunc.TM_JJZHCX.ordinal());

			// 融资融券
			mJyFuncMap.put("TM_RQMCPTCX", JyFunc.TM_RQMCPTCX.ordinal());
			mJyFuncMap.put("TM_RZMRPTCX", JyFunc.TM_RZMRPTCX.ordinal());
			mJyFuncMap.put("TM_DBPBDCX", JyFunc.TM_DBPBDCX.ordinal());
			mJyFuncMap.put("TM_RZRQZHXXCX", JyFunc.TM_RZRQZHXXCX.ordinal());
			mJyFuncMap.put("TM_XYDBZCPTCX", JyFunc.TM_XYDBZCPTCX.ordinal());
			mJyFuncMap.put("TM_XYDBZRPTCX", JyFunc.TM_XYDBZRPTCX.ordinal());
			mJyFuncMap.put("TM_RQYECX", JyFunc.TM_RQYECX.ordinal());	
			mJyFuncMap.put("TM_MQHQPTCX", JyFunc.TM_MQHQPTCX.ordinal());
			mJyFuncMap.put("TM_MQHKPTCX", JyFunc.TM_MQHKPTCX.ordinal());
			mJyFuncMap.put("TM_XQHQPTCX", JyFunc.TM_XQHQPTCX.ordinal());
			mJyFuncMap.put("TM_RZMR", JyFunc.TM_RZMR.ordinal());
			mJyFuncMap.put("TM_RQMC", JyFunc.TM_RQMC.ordinal());
			mJyFuncMap.put("TM_MQHQ", JyFunc.TM_MQHQ.ordinal());
			mJyFuncMap.put("TM_MQHK", JyFunc.TM_MQHK.ordinal());
			mJyFuncMap.put("TM_ZJHK", JyFunc.TM_ZJHK.ordinal());
			mJyFuncMap.put("TM_XQHQ", JyFunc.TM_XQHQ.ordinal());
			mJyFuncMap.put("TM_DBZQTJ", JyFunc.TM_DBZQTJ.ordinal());
			//基金
			mJyFuncMap.put("TM_JJFHSZ", JyFunc.TM_JJFHSZ.ordinal());
			mJyFuncMap.put("TM_JJZH", JyFunc.TM_JJZH.ordinal());
			mJyFuncMap.put("TM_CN_JJHB", JyFunc.TM_CN_JJHB.ordinal());
			mJyFuncMap.put("TM_CN_JJFC", JyFunc.TM_CN_JJFC.ordinal());
			mJyFuncMap.put("TM_CN_JJRG", JyFunc.TM_CN_JJRG.ordinal());
			mJyFuncMap.put("TM_CN_JJSG", JyFunc.TM_CN_JJSG.ordinal());
			mJyFuncMap.put("TM_CN_JJSH", JyFunc.TM_CN_JJSH.ordinal());

			mJyFuncMap.put("TM_XGMM", JyFunc.TM_XGMM.ordinal());
			mJyFuncMap.put("TM_XGZJMM", JyFunc.TM_XGZJMM.ordinal());
			mJyFuncMap.put("TM_TCJY", JyFunc.TM_TCJY.ordinal());
			mJyFuncMap.put("TM_MRWT_PL", JyFunc.TM_MRWT_PL.ordinal());
			mJyFuncMap.put("TM_MCWT_PL", JyFunc.TM_MCWT_PL.ordinal());
			mJyFuncMap.put("TM_ZJZZ", JyFunc.TM_ZJZZ.ordinal());
			mJyFuncMap.put("TM_ZJGJ", JyFunc.TM_ZJGJ.ordinal());
			// 信用帐户
			mJyFuncMap.put("TM_XYZCCX", JyFunc.TM_XYZCCX.ordinal());
			mJyFuncMap.put("TM_XYFZCX", JyFunc.TM_XYFZCX.ordinal());
			// 融资融券负债
			mJyFuncMap.put("TM_RZFZCX", JyFunc.TM_RZFZCX.ordinal());
			mJyFuncMap.put("TM_RQFZCX", JyFunc.TM_RQFZCX.ordinal());
			mJyFuncMap.put("TM_RZFZMXCX", JyFunc.TM_RZFZMXCX.ordinal());
			mJyFuncMap.put("TM_RQFZMXCX", JyFunc.TM_RQFZMXCX.ordinal());
			mJyFuncMap.put("TM_FZLSCX", JyFunc.TM_FZLSCX.ordinal());
			// 信用标的证券融资融券
			mJyFuncMap.put("TM_XYBDZQCX_RZ", JyFunc.TM_XYBDZQCX_RZ.ordinal());
			mJyFuncMap.put("TM_XYBDZQCX_RQ", JyFunc.TM_XYBDZQCX_RQ.ordinal());
			mJyFuncMap.put("TM_RQWLHYCX", JyFunc.TM_RQWLHYCX.ordinal());
			mJyFuncMap.put("TM_RZWLHYCX", JyFunc.TM_RZWLHYCX.ordinal());

			mJyFuncMap.put("TM_JJFXPC", JyFunc.TM_JJFXPC.ordinal());

			// 开户
			mJyFuncMap.put("TM_JJKH", JyFunc.TM_JJKH.ordinal());
			mJyFuncMap.put("TM_DBPHZCX", JyFunc.TM_DBPHZCX.ordinal());
			mJyFuncMap.put("TM_DBPCX", JyFunc.TM_DBPCX.ordinal());
			mJyFuncMap.put("TM_DBPHZCDCX", JyFunc.TM_DBPHZCDCX.ordinal());
			mJyFuncMap.put("TM_JJFECX", JyFunc.TM_JJFECX.ordinal());
			mJyFuncMap.put("TM_DRZJZZCX", JyFunc.TM_DRZJZZCX.ordinal());	
			mJyFuncMap.put("TM_JJWTCX", JyFunc.TM_JJWTCX.ordinal());	
			mJyFuncMap.put("TM_JJCJCX", JyFunc.TM_JJCJCX.ordinal());
			mJyFuncMap.put("TM_KJYJJDMCX", JyFunc.TM_KJYJJDMCX.ordinal());
			mJyFuncMap.put("TM_GFHZCX", JyFunc.TM_GFHZCX.ordinal());

			mJyFuncMap.put("TM_XJZZJHJY", JyFunc.TM_XJZZJHJY.ordinal());
			mJyFuncMap.put("TM_XJZZJHQY", JyFunc.TM_XJZZJHQY.ordinal());
			mJyFuncMap.put("TM_XJZZJHXG", JyFunc.TM_XJZZJHXG.ordinal());

			// 要约
			mJyFuncMap.put("TM_YYGK", JyFunc.TM_YYGK.ordinal());
			mJyFuncMap.put("TM_YYGKCD", JyFunc.TM_YYGKCD.ordinal());

			// 理财
			mJyFuncMap.put("TM_CYLC", JyFunc.TM_CYLC.ordinal());
			mJyFuncMap.put("TM_TCLC", JyFunc.TM_TCLC.ordinal());
			mJyFuncMap.put("TM_LCCD", JyFunc.TM_LCCD.ordinal());
			mJyFuncMap.put("TM_LCFECX", JyFunc.TM_LCFECX.ordinal());
			mJyFuncMap.put("TM_LCCJCX", JyFunc.TM_LCCJCX.ordinal());
			mJyFuncMap.put("TM_LCGSCX", JyFunc.TM_LCGSCX.ordinal());
			mJyFuncMap.put("TM_LCZHCX", JyFunc.TM_LCZHCX.ordinal());
			mJyFuncMap.put("TM_LCDMCX", JyFunc.TM_LCDMCX.ordinal());
			mJyFuncMap.put("TM_LCLSCJCX", JyFunc.TM_LCLSCJCX.ordinal());
			mJyFuncMap.put("TM_LCLSWTCX", JyFunc.TM_LCLSWTCX.ordinal());
			mJyFuncMap.put("TM_LCCDCX", JyFunc.TM_LCCDCX.ordinal());

			mJyFuncMap.put("TM_DTLPXXCX", JyFunc.TM_DTLPXXCX.ordinal());
			mJyFuncMap.put("TM_QDTZ", JyFunc.TM_QDTZ.ordinal());
			mJyFuncMap.put("TM_LPSJTB", JyFunc.TM_LPSJTB.ordinal());
			mJyFuncMap.put("TM_LPSYCX", JyFunc.TM_LPSYCX.ordinal());

			// TM_LOGIN has its own branch leading to login, while TM_JYWEBVIEW has none and takes
			// the generic query branch.
			mJyFuncMap.put("TM_LOGIN", JyFunc.TM_LOGIN.ordinal());
			mJyFuncMap.put("TM_JYWEBVIEW", JyFunc.TM_JYWEBVIEW.ordinal());

			mJyFuncMap.put("TM_GGTMR", JyFunc.TM_GGTMR.ordinal());
			mJyFuncMap.put("TM_GGTZSMC", JyFunc.TM_GGTZSMC.ordinal());
			mJyFuncMap.put("TM_GGTSGMC", JyFunc.TM_GGTSGMC.ordinal());

			// 港股
			mJyFuncMap.put("TM_HGMRWT", JyFunc.TM_HGMRWT.ordinal());
			mJyFuncMap.put("TM_HGMCWT", JyFunc.TM_HGMCWT.ordinal());
			//ETF申购赎回
			mJyFuncMap.put("TM_ETFSGSH", JyFunc.TM_ETFSGSH.ordinal());
			
			// LOF
			mJyFuncMap.put("TM_LOFSG", JyFunc.TM_LOFSG.ordinal());
			mJyFuncMap.put("TM_LOFHB", JyFunc.TM_LOFHB.ordinal());
			mJyFuncMap.put("TM_LOFRG", JyFunc.TM_LOFRG.ordinal());
			//ETF现金认购
			mJyFuncMap.put("TM_ETFXJRG", JyFunc.TM_ETFXJRG.ordinal());
			//货币基金申购、赎回
			mJyFuncMap.put("TM_HBJJSG", JyFunc.TM_HBJJSG.ordinal());
			mJyFuncMap.put("TM_HBJJSH", JyFunc.TM_HBJJSH.ordinal());
			//新股申购
			mJyFuncMap.put("TM_XGSG", JyFunc.TM_XGSG.ordinal());
			//成交确认买入卖出
			mJyFuncMap.put("TM_CJQRMR", JyFunc.TM_CJQRMR.ordinal());
			mJyFuncMap.put("TM_CJQRMC", JyFunc.TM_CJQRMC.ordinal());
			//定价买入、卖出
			mJyFuncMap.put("TM_DJMR", JyFunc.TM_DJMR.ordinal());
			mJyFuncMap.put("TM_DJMC", JyFunc.TM_DJMC.ordinal());
			//互报成交确认买入卖出
			mJyFuncMap.put("TM_HBCJQRMR", JyFunc.TM_HBCJQRMR.ordinal());
			mJyFuncMap.put("TM_HBCJQSMC", JyFunc.TM_HBCJQSMC.ordinal());
			//限价买入、卖出
			mJyFuncMap.put("TM_XJMR", JyFunc.TM_XJMR.ordinal());
			mJyFuncMap.put("TM_XJMC", JyFunc.TM_XJMC.ordinal());
			//多银行余额
			mJyFuncMap.put("TM_DYHYE", JyFunc.TM_DYHYE.ordinal());
			//资金调拨
			mJyFuncMap.put("TM_ZJDB", JyFunc.TM_ZJDB.ordinal());

			mJyFuncMap.put("TM_DYHYZZZ", JyFunc.TM_DYHYZZZ.ordinal());
			
			mJyFuncMap.put("TM_GGTMMBUY", JyFunc.TM_GGTMMBUY.ordinal());
			mJyFuncMap.put("TM_GGTMMSELL", JyFunc.TM_GGTMMSELL.ordinal());
			//港股银证转账
			mJyFuncMap.put("TM_GGY2ZZZ", JyFunc.TM_GGY2ZZZ.ordinal());
		}
	}

	/**
	 * Public entry that forwards all three arguments unchanged to OpenJyView.
	 */
	public void openView(int nJyViewType, Bundle dataParam, String szTitle) {
		this.OpenJyView(nJyViewType, dataParam, szTitle);
	}
	
	/**
	 * Only ordinal() of these constants is used, so their position is their value: TM_NOITEM is 0,
	 * TM_MRWT 1, TM_MRWT_PL 2 and TM_MCWT 3. Inserting or moving a constant shifts every later
	 * ordinal. The map and branches stay consistent because both call ordinal() at run time, but
	 * the ints handed to SetCxType change.
	 */
	public enum JyFunc {
		/**
		 * Ordinal 0 with no map key, so no action id resolves to it.
		 */
		TM_NOITEM ,
		
		// 买入卖出			
		TM_MRWT ,
		TM_MRWT_PL ,
		TM_MCWT ,
		TM_MCWT_PL ,
		TM_BGMRWT ,
		TM_BGMCWT ,
		
		TM_CDCX ,
		TM_GGGDCX ,
		TM_GGGD ,
		TM_GGZHXQ ,
		TM_GGGPDZL ,
		TM_GGZ2YZZ ,
		TM_GGZZCX ,
		
		TM_LSCJ ,
		TM_LSWT ,
		TM_GDCX ,
		TM_ZQ_CX ,
		TM_JGD ,
		TM_DZD ,
		TM_GFCX ,
		TM_ZJCX ,
		TM_DRWT ,
		TM_DRCJ ,
		
		TM_ETFYW ,
		TM_ZJLS ,
		
		TM_ZJMX ,
		TM_PHCX ,
		TM_CJHZ ,
		TM_IPOSQEDCX ,
		TM_IPOSQPHCX ,
		
		TM_GGXJWL ,
		TM_GGGPWL ,
		TM_GGHBJY ,
			
		// IPO			
		TM_GGIPO ,
		TM_GGIPOSQ ,
		TM_GGIPOWT ,
		TM_GGDZJSDCX ,
		TM_GGXGMM ,
		
		// 基金			
		TM_JJRG ,
		TM_JJSG ,
		TM_JJSH ,
		TM_JJKH ,
		TM_JJFXCP ,
		TM_JJZH ,
		TM_JJDT ,
		TM_JJDTCX ,
		TM_JJGSCX ,
		TM_JJDMCX ,
		TM_JJFECX ,
		TM_JJZHCX ,
		TM_JJCDCX ,
		TM_JJDRCJCX ,
		TM_JJLSCJCX ,
		TM_JJDRWTCX ,
		TM_JJLSWT ,
		TM_JJFJYDRWTCX ,
		TM_JJFXXXCX ,
		TM_JJFJYLSWTCX ,
		TM_JJFHSZ ,
		TM_JJFXPC ,
		TM_JJWTCX ,
		TM_JJCJCX ,
		TM_KJYJJDMCX ,
			
		// ETF			
		TM_ETFWTCD ,
		TM_ETFCLCX ,
		TM_ETFCJCX ,
		TM_ETF_K_SG ,
		TM_ETF_D_SG ,
			
		TM_ETF_K_SH ,
		TM_ETF_D_SH ,
		TM_LZMR ,
		TM_LZMC ,
			
		TM_ETF_D_XJRG ,
		TM_ETF_D_GPRG ,
		TM_ETF_K_XJRG ,
		TM_ETF_K_GPRG ,
		TM_ETF_RGCX ,
		TM_ETFSGSH ,
		
		// 理财产品			
		TM_LCDMCX ,
		TM_LCZHCX ,
		TM_LCCJCX ,
		TM_LCWTCX ,
		TM_LCLSCJCX ,
		TM_LCLSWTCX ,
		TM_LCFECX ,
		
		TM_CYLC ,
		TM_TCLC ,
		
		TM_LCCD ,
		TM_LCGSCX ,
		TM_LCCDCX ,

		TM_XGMM ,
		TM_XGZJMM ,
		TM_CHZJZH ,
		TM_TCJY ,

		TM_QZXQ ,
		
		// 银证转账			
		TM_Y2ZZZ ,
		TM_Z2YZZ ,
			
		// 银行余额			
		TM_YHYE ,

		// 资金转账			
		TM_ZZCX ,
		TM_ZJZZ ,
		TM_ZJZZLSCX ,
		TM_ZJDBLS ,
		TM_MORE ,

		TM_XJZZJHJY ,
		TM_XJZZJHQY ,
		TM_XJZZJHXG ,
			
		// 要约			
		TM_YYGK ,
		TM_YYGKCD ,
			
		TM_GPCX ,
		TM_JJCX ,
		TM_LCCX ,
			
		TM_YZYW ,
		TM_GFHZCX ,
			
		// 期货			
		TM_QHJY ,
		TM_QHPC ,
			
		TM_DTLPGL ,
		TM_QDTZ ,
		TM_LPXXCX ,
		TM_LPSJTB ,
		TM_LPSYCX ,

		TM_DYHGL ,

		TM_DTLPXXCX ,
		
		// 融资融券
		TM_XYZCXXCX ,
		TM_RZMRPTCX ,
		TM_RQMCPTCX ,
		TM_DBPBDCX ,
		TM_RZRQZHXXCX ,
		TM_XYMCHKPTCX ,
		TM_XYMRHQPTCX ,
		TM_XYDBZCPTCX ,
		TM_XYDBZRPTCX ,
		TM_RZMR ,
		TM_RQMC ,
		TM_MQHQ ,
		TM_XQHQ ,
		TM_ZJHK ,
		TM_MQHK ,
		TM_DBZQTJ ,
		TM_DBZQTJJZ ,
		TM_XYRZHYCX ,
		TM_XYRQHYCX ,
		TM_LXYECX ,
		TM_RZYECX ,
		TM_RQYECX ,
		TM_FJYZHCX ,
		TM_MQHQPTCX ,
		TM_MQHKPTCX ,
		TM_XQHQPTCX ,
		TM_RZFZCX ,
		TM_RQFZCX ,
		TM_RZFZMXCX ,
		TM_RQFZMXCX ,
		TM_XYZCCX ,
		TM_XYFZCX ,
		TM_FZLSCX ,
		TM_XYBDZQCX_RZ ,
		TM_XYBDZQCX_RQ ,
		TM_RQWLHYCX ,
		TM_RZWLHYCX ,
		
		TM_CNKFSJJ ,
		TM_WPCHYCX ,
		TM_YPCHYCX ,
		TM_DBPZQCX ,

		TM_DBPHZCX ,
		TM_DBPCX ,
		TM_DBPHZCDCX ,
		
		TM_CN_JJRG ,
		TM_CN_JJHB ,
		TM_CN_JJFC ,
		TM_CN_JJSG ,
		TM_CN_JJSH ,
		TM_DRZJZZCX ,


		TM_LOGIN ,
		TM_SJYZM ,
		TM_JYWEBVIEW ,

        TM_GGTMR ,
        TM_GGTZSMC ,
        TM_GGTSGMC ,
    	
        // 港股			
        TM_HGMRWT ,
        TM_HGMCWT ,

        //     LOF			
        TM_LOFSG ,
        TM_LOFHB ,
        TM_LOFRG ,

        //      ETF           
        TM_ETFXJRG ,

        //     货币基金   			
        TM_HBJJSG ,
        TM_HBJJSH ,

        //     新股申购   		
        TM_XGSG ,
			
        TM_CJQRMR ,
        TM_CJQRMC ,
        TM_DJMR ,
        TM_DJMC ,
        TM_HBCJQRMR ,
        TM_HBCJQSMC ,

        //     限价			
        TM_XJMR ,
        TM_XJMC ,
        TM_DYHYE ,
        TM_ZJDB ,

        TM_ZJGJ ,
        TM_DYHYZZZ ,

        // 港股通
        TM_GGTMMBUY ,
        TM_GGTMMSELL ,
        //    港股银证转账
        TM_GGY2ZZZ ,
    }
}
