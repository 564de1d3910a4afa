/*
 * Drives new-share subscription: it offers the user's shareholder accounts for picking, checks the
 * price and quantity fields, and sends requests whose replies come back to OnRecTqlData by send
 * mark. Request 104's reply stores field 301 in zjye and sends request 110, and the 110 reply's
 * field 301 reaches mLintener with flag 1. Confirming sends 202, and a picked account reaches
 * mLintener with flag 2.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import org.json.JSONArray;
import org.json.JSONException;

public class V2JyNewSharesSubscriptionCtroller extends V2JyBaseViewCtroller
{
	private  static final int DLG_XZGDDM = 1;	
	/**
	 * Send marks travel with each request and come back in OnRecTqlData, where they select the
	 * follow-up step.
	 */
	private static final String FLAG_NEWSUBTION110 = "newsubtion_110";
	private static final String FLAG_NEWSUBTION202 = "newsubtion_202";
	private static final String FLAG_NEWSUBTIONZJYE = "newsubtionzjye_104";
	 private  V2JyNewSharesSubscriptionView.OnNewShareSubscription   mLintener;
	 /**
	  * Null until the 104 reply arrives; request 110 sends it as field 301.
	  */
	 private String zjye;
	
	 
	public V2JyNewSharesSubscriptionCtroller(Context context)
	{
		super(context);
		// The initializer of mJSONArray has already run here, after super(context). Each entry is
		// the GetSclbByDomain string, four spaces and the code, e.g. "X" and "0012" give "X
		// 0012"; entry i matches mListGdinfo item i.
		for(int i=0;i<tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.size();i++)
		{
			String gddm=tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(i).mstrGddm;
			int  zh=tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(i).mGddomain;
			String  zhlb=tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(i).GetSclbByDomain(zh);
			mJSONArray.put(zhlb+"    "+gddm);
		}
	}
	private JSONArray  mJSONArray=new JSONArray();
	public void onBtnOkClick()
	{
		 // Only the first empty field of infos 2 and 3 gets a prompt, and nothing is sent until
		 // both hold text.
		 if(mV2JyView.GetJavaViewInfo(2).length()==0)
		 {
			 mV2JyView.tdxMessageBox(8192, "提示", "请输入申购价格", "确定", null);
		 }
		 else if(mV2JyView.GetJavaViewInfo(3).length()==0)
		 {
			 mV2JyView.tdxMessageBox(8192, "提示", "请输入申购数量", "确定", null);
		 }
		 else
		 {
			 ReqNewSharesSubscription202();
			 super.onBtnOkClick();
		 }
		
	}
	
	public void onViewClick(final View v)
	{
		super.onViewClick(v);
		// nFlag is the picked row and indexes both mJSONArray and mListGdinfo, which relies on the
		// shared order built in the constructor.
		tdxListAdapter.OnTdxListViewListener  l=new tdxListAdapter.OnTdxListViewListener()
		{
			@Override
			public void OnListViewClick(int nFlag)
			{
				onDlgListViewClick(DLG_XZGDDM,nFlag);
				if (v instanceof ImageView)
				{
					try 
					{
						// An index outside the array throws JSONException, which is only printed,
						// so the listener is not called.
						String newFhfs = mJSONArray.get(nFlag).toString();
						tdxV2JyUserInfo.JyGdInfo theGdInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mListGdinfo.get(nFlag);
						mLintener.OnNewShareSubscriptionListener(2,newFhfs,theGdInfo);
						
					}
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
					
				} 
			}
		};
		mV2JyView.tdxListViewDialog(DLG_XZGDDM,"股东列表", mJSONArray.toString(),
		"取消",l );
	}
	public int  ReqNewSharesSubscription202()
	{
		return ReqNewSharesSubscription202View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_NEWSUBTION202,
				CreateFixInfoReqParam());	
	}
	
	

	
	private int ReqNewSharesSubscription202View(Object objRec,String szSessionName,String strSendMark,tdxV2ReqParam theFixReqParam)
	{
		int nRet = -1;
		// A null parameter object from CreateFixInfoReqParam returns -1 and sends nothing.
		if (theFixReqParam == null)
		{
			return -1;
		}
		theFixReqParam.SetParam(110, 5);
		theFixReqParam.SetParam(130, 0);
		// Fields 140, 145 and 144 take view infos 1, 2 and 3; the other fields are fixed numbers.
		theFixReqParam.SetParam(140, mV2JyView.GetJavaViewInfo(1));
		theFixReqParam.SetParam(145, mV2JyView.GetJavaViewInfo(2));
		theFixReqParam.SetParam(144, mV2JyView.GetJavaViewInfo(3));
		theFixReqParam.SetParam(166, 0);
		nRet = tdxJySendJSON.sendReq(objRec,szSessionName, 202,strSendMark,theFixReqParam);
		return nRet;
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm)
	{
		tdxLog.d("TAG", "=新股申购==szResult==="+szResult);
		// Both error paths return before the send mark is checked, so a failed 104 never sends 110
		// and the listener is not called.
		if (nErrFlag < 0)
		{
			mV2JyView.tdxMessageBox(szResult);
			return ;
		}
		int nReturnNo = theJIXComm.GetReturnNo();
		if (nReturnNo < 0)
		{
			mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			return ;
		}
		// The value from reply 104 is kept in zjye, and request 110, sent now, carries it as field 301.
		if (szSendMark.equals(FLAG_NEWSUBTIONZJYE))
		{		
			zjye = theJIXComm.GetItemValueFromID(301);
			ReqNewSharesSubscription_110();
		}
		// The view shows this value, or 0 when it is empty.
		if(szSendMark.equals(FLAG_NEWSUBTION110)){
			mLintener.OnNewShareSubscriptionListener(1,theJIXComm.GetItemValueFromID(301), null);
		}
		if(szSendMark.equals(FLAG_NEWSUBTION202)){
		}

		
	}
	public void setNewShareSubListener(V2JyNewSharesSubscriptionView.OnNewShareSubscription l)
	{
		mLintener = l;
	}
	
	public int ReqNewSharesSubscription_104()
	{
		return ReqNewSharesSubscription104View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_NEWSUBTIONZJYE,
				CreateFixInfoReqParam());	
	}
	private int ReqNewSharesSubscription104View(Object objRec,String szSessionName,String strSendMark,tdxV2ReqParam theFixReqParam)
	{
		int nRet = -1;
		if (theFixReqParam == null)
		{
			return -1;
		}
		theFixReqParam.SetParam(110, 5);
		theFixReqParam.SetParam(132, 0);
		nRet = tdxJySendJSON.sendReq(objRec,szSessionName, 104,strSendMark,theFixReqParam);
		return nRet;
	}
	public int ReqNewSharesSubscription_110()
	{
		return ReqNewSharesSubscriptionView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_NEWSUBTION110,
				CreateFixInfoReqParam(),String.valueOf(58),0,String.valueOf(-1));
	}

	private int ReqNewSharesSubscriptionView(Object objRec,String szSessionName,String strSendMark,tdxV2ReqParam theFixReqParam,String mmbz,int wtfs,String tbbz)
	{
		int nRet = -1;
		if (theFixReqParam == null)
		{
			return -1;
		}
		theFixReqParam.SetParam(140, mV2JyView.GetJavaViewInfo(1));
		theFixReqParam.SetParam(130, mmbz);
		theFixReqParam.SetParam(949, mV2JyView.GetJavaViewInfo(2));
		// zjye is filled by reply 104, which sends this request.
		theFixReqParam.SetParam(301, zjye);
		nRet = tdxJySendJSON.sendReq(objRec,szSessionName,110,strSendMark,theFixReqParam);
		return nRet;
	}
	
}
