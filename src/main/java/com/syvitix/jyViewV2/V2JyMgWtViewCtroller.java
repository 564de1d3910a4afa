/*
 * Keeps the quote-method list and current choice for an order screen and sends orders as request
 * 202 under the mark "mgwt_202". The list comes from tdxBjfsMan: SetListCurGGBjfs picks it by code
 * length, GetCurBjfsJsonArrayString turns it into the dialog's items, and a tap stores the chosen
 * entry by position and pushes it to the view. Replies to "mgwt_202" are first forwarded as
 * "FLAG_RECEWT", then handled like every other reply.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

import org.json.JSONArray;

public class V2JyMgWtViewCtroller extends V2JyBaseViewCtroller{
	private static final String FLAG_MGWT = "mgwt_202";
	public static final int VID_GGDM = 1;
    public static final int VID_BJFS = 2;
	public static final int DLG_XZGDDM = 1;
	public static final int DLG_XZBJFS = 2;

    protected tdxBjfsMan.tdxBjfs mTdxBjfs;
	protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;
    public V2JyMgWtViewCtroller(Context context) {
		super(context);
		// Starts with the first entry of the GG list, so that list must not be empty when the
		// controller is built.
		mListCurBjfs=tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
        mTdxBjfs=mListCurBjfs.get(0);
	}
	@Override
	public void onBtnOkClick(){
		super.onBtnOkClick();
	}
	
	@Override
	public void onViewClick(View v){
		super.onViewClick(v);
		int nId = v.getId();
		switch (nId) {
		case VID_BJFS:
			// The listener stores the tapped entry and pushes it to the view, which must be a
			// V2JyGgWtViewWY for the cast to succeed.
			tdxListAdapter.OnTdxListViewListener listViewListener=new tdxListAdapter.OnTdxListViewListener() {

                @Override
                public void OnListViewClick(int position) {
                    SetTdxBjfs(position);
                    ((V2JyGgWtViewWY)mV2JyView).SetTdxBjfs(GetCurTdxBjfs());
                }
            };
			mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式", GetCurBjfsJsonArrayString(), "取消", listViewListener);
			break;
		default:
			break;
		}
	}
	
	@Override
	public int onNotify(int nMsgID,tdxParam param){
		return super.onNotify(nMsgID, param);
	}
	
	@Override
	public void OnSetBundle(Bundle data){
		super.OnSetBundle(data);
	}
	
	@Override
	public void onViewCreated(){
		super.onViewCreated();
	}
	
	@Override
	public void OnRecTqlData(String szSessionName,String szTqlName,int nErrFlag,String szResult,String szSendMark,JIXCommon theJIXComm){
		tdxLog.d("TAG", "==美股=szSendMark==="+szSendMark);
		tdxLog.d("TAG", "==美股=szResult==="+szResult);

		if(szSendMark.equalsIgnoreCase(FLAG_MGWT)){
			mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
		}

		// Only a negative flag is treated as an error here; zero or positive flags go on to the
		// return-number check.
		if(nErrFlag < 0)
		{//错误提示
			mV2JyView.tdxMessageBox(szResult);
		}else
		{//正常结果
			int nReturnNo = theJIXComm.GetReturnNo();

			if(nReturnNo < 0)
			{
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			}else{
				mV2JyView.SetViewInfo(szSendMark, theJIXComm);
			}
		}
	}

    public void SetTdxBjfs(int nIndex)
    {
    	// A null list is ignored; nIndex must be a valid position in the current list.
    	if(mListCurBjfs != null )
    	mTdxBjfs = mListCurBjfs.get(nIndex);
    }

    public tdxBjfsMan.tdxBjfs GetCurTdxBjfs()
    {
    	return mTdxBjfs;
    }
    /**
     * A five-character code selects the GG list, any other length the XGBG list, e.g. "12345"
     * versus "ABCD". mTdxBjfs is not changed here, so it keeps the entry from the previous list
     * until SetTdxBjfs runs.
     */
    public void SetListCurGGBjfs(String szCode){
		int nLen = szCode.length();
		if(nLen == 5){
			mListCurBjfs=tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
		}else{
			mListCurBjfs=tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetXGBGBjfs();
		}
	}
    public String GetCurBjfsJsonArrayString()
    {
        // Returns null without a list; item order equals list order, so a dialog position maps
        // straight to SetTdxBjfs.
        if(mListCurBjfs == null)
        	return null;

        int nNum = mListCurBjfs.size();
        JSONArray theJsonArray = new JSONArray();

        for (int i = 0; i < nNum; i++) {
        	tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
            theJsonArray.put(theBjfsInfo.mstrBjfsDes);
        }

        return theJsonArray.toString();
    }
	/**
	 * Returns -1 with no current user or parameter object, otherwise SendReq's result. nMmflag
	 * goes into item 130 and nWtfs into 166, while item 100 is fixed to "MG".
	 */
	protected int ReqMgwt202(String szCode,String szWtjg,String szWtsl, int nMmflag,int nWtfs){
		int nResult = -1;
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo == null)
			return -1;
		tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
		if(aV2ReqParam == null) return -1;
		aV2ReqParam.SetParam(100, "MG");
        aV2ReqParam.SetParam (133, 0);//委托办法

		aV2ReqParam.SetParam(140, szCode);

		aV2ReqParam.SetParam (145, szWtjg);
		aV2ReqParam.SetParam(144, szWtsl);
		aV2ReqParam.SetParam(130, nMmflag);
		aV2ReqParam.SetParam(166, nWtfs);
		
		nResult=tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 202, FLAG_MGWT, aV2ReqParam);
		
		return nResult;
	}
}
