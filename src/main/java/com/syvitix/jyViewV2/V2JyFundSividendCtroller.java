/*
 * Drives the form in V2JyFundSividendView. It sends a 2110 query for a code and keeps field 426
 * from that reply. On confirm it sends a 2114 request with that value, the code read back from the
 * view, and the chosen option's number. Options come from the shared manager's list with index 0
 * chosen at construction, and the picker dialog lists their descriptions and updates both the
 * controller and the view. OnRecTqlData shows errors, stores or confirms results by send mark, and
 * forwards each successful reply to the view's SetViewInfo.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 开放式基金分红设置
 */
public class V2JyFundSividendCtroller extends V2JyBaseViewCtroller{
	
	private V2JyFundSividendView.OnFundSividend mLintener;
	/**
	 * Shared option list. mTdxBjfs is one of its entries, and that entry's mBjfsNo goes into each
	 * 2114 request.
	 */
	protected ArrayList<tdxBjfsMan.tdxBjfs> mListJJFhbz = null;
	protected tdxBjfsMan.tdxBjfs mTdxBjfs ;
	/**
	 * Filled from field 426 of the FLAG_FUNDSIVIDENDSTU reply and sent as is in the 2114 request;
	 * it stays null until that reply arrives.
	 */
	private String jjgsdm;
	private final static String FLAG_FUNDSIVIDEND = "fundsividend";
	private final static String FLAG_FUNDSIVIDENDSTU = "fundsividendstu";
	private final static int DLG_XZFHFS = 1;

	public V2JyFundSividendCtroller(Context context) {
		super(context);
		mListJJFhbz =tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetJJFhbs();
		// Index 0 is the initial choice, so a confirm without opening the picker sends the first
		// option.
		mTdxBjfs = mListJJFhbz.get(0);
	}
    //设置监听
	public void setFundSividendListener(V2JyFundSividendView.OnFundSividend listener){
		mLintener = listener; 
	}
	
	//确定按钮事件
	public void onBtnOkClick() {
		//请求数据
		ReqFundSividend_2114();
		// The request goes out before the base handler runs.
		super.onBtnOkClick();
	}
	
	//请求数据 2114
	private int ReqFundSividend_2114(){
		// The code is the view's GetJavaViewInfo(1), the text in its code field at the moment of
		// the tap.
		return ReqFundSubscribe2100View(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_FUNDSIVIDEND,CreateFixInfoReqParam(),mV2JyView.GetJavaViewInfo(1));
	}
	
	
	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		tdxListAdapter.OnTdxListViewListener  l =new tdxListAdapter.OnTdxListViewListener() {
			
			@Override
			public void OnListViewClick(int position) {
				onDlgListViewClick(DLG_XZFHFS,position);
				// Only a tapped text view or image updates the choice. The position is used
				// directly as an index into mListJJFhbz, because the dialog lists that list in
				// order. Exceptions are printed and swallowed.
				if (v instanceof tdxTextView || v instanceof ImageView){
					try {
						SetTdxBjfs(position);
						((V2JyFundSividendView)mV2JyView).SetTdxBjfs(GetCurTdxBjfs());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			}
		};
		mV2JyView.tdxListViewDialog(DLG_XZFHFS, "分红方式",GetJJFhbzJsonArrayString(), "取消", l);
	}
	
	
	private int ReqFundSubscribe2100View( Object objRec, String szSessionName,
			String strSendMark, tdxV2ReqParam theFixReqParam,String jjdm)  {
		int nRet = -1;
		// Without request params nothing is sent and -1 is returned.
		if (theFixReqParam==null)
		{
			return nRet;
		}
		
		theFixReqParam.SetParam(426,jjgsdm);
		theFixReqParam.SetParam(402,jjdm);
		theFixReqParam.SetParam(408,mTdxBjfs.mBjfsNo);		
		nRet = tdxJySendJSON.sendReq(objRec, szSessionName,2114,strSendMark,theFixReqParam);
		return nRet;
	}
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm) {
		tdxLog.d("TAG", "=基金分红设置==szResult==="+szResult);
		// A nonzero nErrFlag shows szResult, and a negative return number shows the reply's error
		// text; in neither case does the reply reach the view.
		if (nErrFlag != 0) {
			mV2JyView.tdxMessageBox(szResult);
			return;
		}
		int nReturnNo = theJIXComm.GetReturnNo();
		if (nReturnNo < 0) {
			mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
		}else {
			// Both marks are checked: the query reply stores field 426, and the submit reply shows
			// a confirmation box. Each successful reply then goes to the view.
			if(szSendMark.equals(FLAG_FUNDSIVIDENDSTU)){
				jjgsdm = theJIXComm.GetItemValueFromID(426);
			}
			if (szSendMark.equals(FLAG_FUNDSIVIDEND)) {
				mV2JyView.tdxMessageBox(8192, "提示", "委托已提交", "确定", null);
			}
			mV2JyView.SetViewInfo(szSendMark, theJIXComm);
		}
	}
	
	//请求数据	 2110
	public int ReqFundSividend_2110(String jjdm){
		return ReqFundSubscribeView(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_FUNDSIVIDENDSTU,CreateFixInfoReqParam(),jjdm);
	}
	
	private int ReqFundSubscribeView( Object objRec, String szSessionName,
			String strSendMark, tdxV2ReqParam theFixReqParam,String jjdm)  {
		int nRet = -1;
		if (theFixReqParam==null)
		{
			return nRet;
		}
		theFixReqParam.SetParam(402, jjdm);
		nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 2110,strSendMark,theFixReqParam);
		return nRet;
	}
	
	
	/*按下标设置当前分红方式*/
	public void SetTdxBjfs( int nIndex )
	{	
		// When the list exists, nIndex must be within its size for get to succeed.
		if (mListJJFhbz!=null)
		{
			mTdxBjfs = mListJJFhbz.get(nIndex);
		}
	}
	
	/*返回当前分红方式*/
	public tdxBjfsMan.tdxBjfs GetCurTdxBjfs ( )
	{
		return mTdxBjfs;	
	}
	
	/*返回分红方式描述的JSON数组字符串*/
	public String GetJJFhbzJsonArrayString( )
	{
		// Returns null when there is no list. Otherwise it returns the descriptions in list order
		// as a JSON array string, so two options give ["desc0","desc1"].
		if( mListJJFhbz==null )
		{
			return null;
		}
		int nNum =	mListJJFhbz.size();
		
		tdxBjfsMan.tdxBjfs theBjfsInfo;
		JSONArray theJsonArray = new JSONArray(); 
		for( int i=0; i < nNum; i++ )
		{
			theBjfsInfo = mListJJFhbz.get(i);
			theJsonArray.put(theBjfsInfo.mstrBjfsDes);
		}
		return theJsonArray.toString();
	}
}
