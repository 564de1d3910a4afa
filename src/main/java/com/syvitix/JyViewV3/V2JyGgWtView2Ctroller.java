/*
 * Controls a stock order screen. It keeps the quote types for the current market and the chosen
 * type, and shows a picker dialog for them. It also sends order requests with function 202 and
 * routes TQL replies to the view by their send mark. A picked row index is applied to the same
 * list that built the dialog, and the chosen type is then pushed back to the view.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.view.View;

import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

import org.json.JSONArray;

public class V2JyGgWtView2Ctroller extends V2JyBaseViewCtroller
{
	public V2JyGgWtView2Ctroller(Context context) {
		super(context);
		// Starts with the GG quote list and its first entry; get(0) throws if that list is empty.
		mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
		mTdxBjfs = mListCurBjfs.get(0);
	}

	public static final int VID_BJFS = 1;
	public static final int DLG_XZBJFS = 2;

	protected tdxBjfsMan.tdxBjfs mTdxBjfs;
	protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;

	/**
	 * ************************************************************
	 * 函数功能:Vid控件点击事件
	 * 参数说明:view:视图信息
	 * *************************************************************
	**/
	@Override
	public void onViewClick(View view) {
		switch (view.getId())
		{
			case VID_BJFS:// 报价方式
				tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener(){
					@Override
					public void OnListViewClick(int nRow) {
						SetTdxBjfs(nRow);
						((V2JyGgWtView2)mV2JyView).SetTdxBjfs(GetCurTdxBjfs());
					}
				};
				// When the view info for this control has length 6, the list switches to the HGT
				// quote types and the choice resets to their first entry before the dialog is
				// built.
				if(mV2JyView.GetJavaViewInfo(VID_BJFS) != null && mV2JyView.GetJavaViewInfo(VID_BJFS).length()==6){
					mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetHGTBjfs();
					mTdxBjfs = mListCurBjfs.get(0);
				}
				// The dialog lists each quote type's description in list order, so a click on row
				// n selects entry n of mListCurBjfs.
				mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式", GetCurBjfsJsonArrayString(), "取消", l);
				break;
			default:
				break;
		}
		// The base handler runs for every click, including clicks on the quote-type control.
		super.onViewClick(view);
	}
	/*********************************************************
	 * 函数功能:设置报价方式
	 * 参数说明:nIndex:序号
	 * *********************************************************
	 */
	public void SetTdxBjfs(int nIndex) {
		// With no list the current choice is kept; an index outside the list throws.
		if (mListCurBjfs != null){
			mTdxBjfs = mListCurBjfs.get(nIndex);
		}
	}

	/*********************************************************
	 * 函数功能:获取报价方式
	 * *********************************************************
	 */
	public tdxBjfsMan.tdxBjfs GetCurTdxBjfs() {
		return mTdxBjfs;
	}

	/*********************************************************
	 * 函数功能:获取JsonArray
	 * *********************************************************
	 */
	public String GetCurBjfsJsonArrayString() {
		// Returns null when there is no list; otherwise returns a JSON array of the descriptions
		// in list order.
		if (mListCurBjfs == null)
			return null;
		String strJsonary = null;
		int nNum = mListCurBjfs.size();
		JSONArray theJsonArray = new JSONArray();

		for (int i = 0; i < nNum; i++) {
			tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
			theJsonArray.put(theBjfsInfo.mstrBjfsDes);
		}
		strJsonary = theJsonArray.toString();
		return strJsonary;
	}

	public void SetListCurGGBjfs(String szCode) {
		// A null code, or any length other than 5, gets the XGB list. Only the list is swapped,
		// and mTdxBjfs keeps its previous entry until SetTdxBjfs is called.
		if(szCode!=null && szCode.length()==5)//港股通代码5位
			mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
		else
			mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetXGBGBjfs();
	}

	/*************接收到TQL数据**********************************************
	 * 函数功能:接收到TQL执行结果后调用
	 *
	 * 参数说明:szSessionName:sessionname标志
	 * szTQLName:请求TQL名称
	 * nErrFlag:默认0为成功,其它失败
	 * szResult:nErrFlag为0,则为JIXCommon字符串信息,否则为错误信息
	 * szSendMark:发送时的标志
	 * *******************************************************************************************/
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		tdxLog.d("TAG","=Gg==szSendMark==="+szSendMark);
		tdxLog.d("TAG","=Gg==="+szResult);
		// These two marks are forwarded before the error checks, so the view receives them even
		// when the request failed. The 202 reply arrives under the name FLAG_RECEWT, and a
		// successful FLAG_PKCX reply is passed to SetViewInfo a second time below.
		if(szSendMark.equals("FLAG_PKCX")){
			mV2JyView.SetViewInfo(szSendMark, theJIXComm);
		}
		if(szSendMark.equalsIgnoreCase("gpwt_202")){
			mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
		}
		if(nErrFlag!=0) {
			mV2JyView.tdxMessageBox(szResult);
		} else {
			int nReturnNo = theJIXComm.GetReturnNo();
			if(nReturnNo<0) {
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			} else {
				//业务层对包体进行解析，然后请示视图更新
				mV2JyView.SetViewInfo(szSendMark, theJIXComm);
			}
		}
	}

	/**
	 * 202委托请求
	 */
	public int ReqHgTwt202(String szCode,String szWtjg,String szWtsl,int nMmflag,int nWtfs,String mScFlag){
		// Returns -1 when there is no current trading user or no request parameters could be
		// built; otherwise returns the send result. The mark gpwt_202 is the one OnRecTqlData
		// checks for.
		int nRet = -1;
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (null != theV2JyUserInfo) {
			tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
			if (null != aV2ReqParam) {
				aV2ReqParam.SetParam(100, mScFlag);//市场标识
				aV2ReqParam.SetParam(140, szCode);//证券代码
				aV2ReqParam.SetParam(145, szWtjg);//委托价格
				aV2ReqParam.SetParam(144, szWtsl);//委托数量
				aV2ReqParam.SetParam(130, nMmflag);//买卖标志
				aV2ReqParam.SetParam(166, nWtfs);//委托方式
				nRet = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 202, "gpwt_202", aV2ReqParam);
			}
		}
		return nRet;
	}
}
