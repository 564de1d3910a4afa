/*
 * Drives the fund subscribe screen: it queries details for a fund code, submits the subscription,
 * and owns the dividend option choice offered in a list dialog. The 2110 reply stores field 426 in
 * jjgsdm, which the 2100 request sends back, so a subscribe relies on a 2110 answer having arrived
 * first; until then jjgsdm is null. All replies come through OnRecTqlData, which shows errors or
 * hands the data to the view by send mark.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Sends the 2110 info query and the 2100 subscribe request, which carries the selected dividend
 * option.
 */
public class V2JyFundSubscribeCtroller extends V2JyBaseViewCtroller {
	/**
	 * Set by the view in InitView; receives the option chosen in the dividend dialog.
	 */
	private V2JyFundSubscribeView.OnFundSubscribe mLintener;
	private static final String FLAG_FUNDSUB = "fundsub";
	private static final String FLAG_FUNDSUBBUTTON = "fundsubbutton";
	/**
	 * Dividend options offered in the dialog, in dialog order, so a dialog position indexes
	 * straight into this list.
	 */
	protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;
	protected tdxBjfsMan.tdxBjfs mTdxBjfs;
	
	public V2JyFundSubscribeCtroller(Context context) {
		super(context);
		// The first entry becomes the default choice, so the list must hold at least one option
		// when the controller is built.
		mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetJJFhbs();
		mTdxBjfs=mListCurBjfs.get(0);
	}

	public void setFundSubListener(V2JyFundSubscribeView.OnFundSubscribe listener) {
		mLintener = listener;
	}
	
	@Override
	public  void onBtnOkClick()
	{
		// Info type 2 is the amount field; an empty amount shows a prompt and sends nothing.
		if(mV2JyView.GetJavaViewInfo(2).length()==0)
        {
			mV2JyView.tdxMessageBox(8192, "提示", "请输入申购金额", "确定",null);
		}
		else
		{
            // Info type 1 is the fund code shown on the form; the base OK handling runs only after
            // the request is sent.
            ReqFundSubscribe_2100(mV2JyView.GetJavaViewInfo(1),mV2JyView.GetJavaViewInfo(2));
			super.onBtnOkClick();
        }
	}
	
	@Override
    public void onViewClick(View v)
    {
        super.onViewClick(v);
        // A dialog pick records the chosen position and, when the click came from the dividend
        // image, updates mTdxBjfs and tells the view; any exception there is printed and dropped.
        tdxListAdapter.OnTdxListViewListener listener = new tdxListAdapter.OnTdxListViewListener() {
			@Override
			public void OnListViewClick(int position) {
				onDlgListViewClick(DLG_XZFHFS,position);
				if(v instanceof ImageView){
					try{
						SetTdxBjfs(position);
						mLintener.OnFundSubscribeListener(DLG_XZFHFS, GetCurTdxBjfs());
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		};
        // Options are the option descriptions as a JSON array string, for example ["A","B"], in
        // list order.
        mV2JyView.tdxListViewDialog(DLG_XZFHFS,"分红方式", GetCurBjfsJsonArrayString(), "取消", listener);
    }
	
	private int ReqFundSubscribe_2100(String jjdm,String sgfe){
		return ReqFundSubscribe2100View(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),FLAG_FUNDSUBBUTTON,CreateFixInfoReqParam(),jjdm,sgfe);
	}
	
	 private int ReqFundSubscribe2100View(Object objRec,String szSessionName,
	                                                String strSendMark,tdxV2ReqParam theFixReqParam,String jjdm,String sgfe){
	        int nReqTmp;
	        // Without a request parameter object nothing is sent and -1 is returned.
	        if (theFixReqParam == null){
	        	nReqTmp=-1;
	        }else{        	
	        	// jjgsdm comes from the last 2110 reply.
	        	theFixReqParam.SetParam(426, jjgsdm);	
	        	theFixReqParam.SetParam(402,jjdm);
	    		theFixReqParam.SetParam(400,1);    			
	    		theFixReqParam.SetParam(405,sgfe); 		
	    		// The dividend option picked in the dialog, or the first one by default (field 408, as
	    		// in the dividend-setting request 2114).
	    		theFixReqParam.SetParam(408,mTdxBjfs.mBjfsNo);
	    		// Fields 429 and 1223 are always sent as -1 and 1.
	    		theFixReqParam.SetParam(429,-1);
	    		theFixReqParam.SetParam(1223,1);
	            nReqTmp = tdxJySendJSON.sendReq(objRec, szSessionName,
	            		2100, strSendMark,theFixReqParam);
	        }
	        return nReqTmp;
	    }
	 
	 @Override
	    public  void OnRecTqlData(String szSessionName,String szTqlName,int mErrFlag,String szResult,String szSendMark,
	                              JIXCommon theJIXComm)
	    {
		 tdxLog.d("TAG", "=基金申购==szResult==="+szResult);
	        // Two error layers: a transport error flag shows szResult, and a negative return
	        // number shows the reply's own message.
	        if ( mErrFlag != 0 ){
	        	mV2JyView.tdxMessageBox(szResult);
	        }
	        else{    
	            int nReturnNo = theJIXComm.GetReturnNo();
	            if ( nReturnNo < 0 ){
	            	mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
	            }
	            else{
	            	// Only the 2110 info reply carries the field 426 value kept for later
	            	// subscribes.
	            	if(szSendMark.equals(FLAG_FUNDSUB)){
	            		jjgsdm =theJIXComm.GetItemValueFromID(426);
	            	}
	            	// Each successful reply, info or subscribe, is passed to the view under its
	            	// send mark.
	            	mV2JyView.SetViewInfo(szSendMark, theJIXComm);
	            }
	        }

	     }
	
	public int ReqFundSubscribe_2110(String jjdm){
		return ReqFundSubscribeView(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),FLAG_FUNDSUB,CreateFixInfoReqParam(),jjdm);
	}
	   
	 private int ReqFundSubscribeView(Object objRec,String szSessionName,
             String strSendMark,tdxV2ReqParam theFixReqParam,String jjdm){
		int nReqTmp;
		// Same contract as the 2100 sender: -1 when there is no parameter object, otherwise the
		// send result.
		if (theFixReqParam == null ){
			nReqTmp=-1;
		}else{
			theFixReqParam.SetParam(402, jjdm);
			theFixReqParam.SetParam(400,1);    			
			nReqTmp = tdxJySendJSON.sendReq(objRec, szSessionName,
					2110, strSendMark,theFixReqParam);
		}
		return nReqTmp;
	 }
	 	 	
	 @Override
    public void OnSetBundle(Bundle bundle) {
        super.OnSetBundle(bundle);
    }
	 
	 private String GetCurBjfsJsonArrayString()
	 {
		// Returns null when there are no options, otherwise one entry per option.
		if(mListCurBjfs == null)
            return null;

        int nNum = mListCurBjfs.size();
        JSONArray theJsonArray = new JSONArray();
        for(int i=0;i<nNum;i++)
        {
        	tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
        	theJsonArray.put(theBjfsInfo.mstrBjfsDes);
        }

        return theJsonArray.toString();
	 }
	 
	 /**
	  * nIndex is a dialog position and must lie within the option list.
	  */
	 private  void   SetTdxBjfs(int nIndex)
	 {
		if(mListCurBjfs != null)
			mTdxBjfs = mListCurBjfs.get(nIndex);
	 }
	 
	 private tdxBjfsMan.tdxBjfs  GetCurTdxBjfs()
	 {
        return mTdxBjfs;
	 }
	 
	/**
	 * Dialog id 1; the view's callback switch handles the same value as its case 1.
	 */
	private static final int DLG_XZFHFS=1; //选择分红方式弹窗
	private String jjgsdm;
}
