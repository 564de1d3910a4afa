/*
 * Shows a group search screen with a keyword box and a pull-to-load list of matching groups. The
 * search button and load-more both call ImGetAllQunByIndex with mPos, a page index kept in
 * loadtimes, and the keyword in mContent. Replies come back through OnRecIMAns: request 5890
 * appends one QunSearchUtil per returned row to mQunSearchList, which is the list the adapter
 * shows, and request 5892 reports the outcome of a join request. setBundleData affects the first
 * query only if it runs before InitView, because InitView copies mContent into the box and inits
 * sends the page 0 query with mContent and mPos.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.imControl.ImCompleteTextView;
import com.syvitix.imControl.ImListView;
import com.syvitix.imControl.QunSearchAdapter;
import com.syvitix.imControl.QunSearchUtil;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.util.ArrayList;

public class IMKeyWordSearchView extends IMBaseView implements
		ImListView.IMListViewListener, View.OnClickListener, QunSearchAdapter.AddclickListener
{

	protected RelativeLayout mLayout = null;


	/**
	 * The result list; this view is its listener, so its pull gestures arrive in onRefresh and
	 * onLoadMore.
	 */
	private ImListView elvFriends;
	private Handler mHandler;  
	private ArrayList<QunSearchUtil> mQunSearchList;
	private QunSearchAdapter mQunAdapter;
	private Button mBtnSearch;
	private ImCompleteTextView mEditTextView;
	private ImListView mListView;
	private LinearLayout linearLayout;
	/**
	 * Index of the last page requested for the current keyword: 0 after a new search, then 1, 2, …
	 * as load-more runs.
	 */
	private int loadtimes=0;
	/**
	 * Search keyword, taken from the bundle key "content" or from the trimmed box text when the
	 * search button is clicked.
	 */
	private String mContent = "";
	/**
	 * Second argument of every ImGetAllQunByIndex call, taken from the bundle key "flag"; it stays
	 * 0 if that key is absent.
	 */
	private int mPos =0;



	public IMKeyWordSearchView(Context context){
		super(context);
		mPhoneTobBarTxt = "群搜索";
		mPhoneTopbarType = 3;
	}


	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		// The Handler binds to the Looper of the thread running InitView, and the delayed
		// runnables in onRefresh and onLoadMore need it, so those callbacks depend on InitView
		// having run.
		mHandler =new Handler();
		mQunSearchList = new ArrayList<QunSearchUtil>();
		mLayout = (RelativeLayout) LayoutInflater.from(context).inflate(tdxIMResourceUtil.getLayoutId(mContext,"im_qunsearch"), null);
		linearLayout = (LinearLayout)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "lllayout"));
		linearLayout.setVisibility(View.GONE);
		mEditTextView = (ImCompleteTextView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "actvcontent"));
		mEditTextView.setText(mContent);
		mEditTextView.addTextChangedListener(new TextWatcher() {				
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {	
				
				// The null checks cover text events that fire before mBtnSearch is looked up
				// further down.
				if(mEditTextView.getText().length()>0){
					if (mBtnSearch != null) {
						mBtnSearch.setVisibility(View.VISIBLE);
					}
				}else{
					if (mBtnSearch != null) {
						mBtnSearch.setVisibility(View.GONE);
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}				
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
        mBtnSearch = (Button)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "btnSearched"));
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clearing the list and resetting loadtimes makes a new keyword start again from
				// page 0 instead of appending to the old results; mQunAdapter already exists
				// because inits ran inside InitView.
				mContent = mEditTextView.getText().toString().trim();
				mQunSearchList.clear();
				mQunAdapter.notifyDataSetChanged();
				loadtimes = 0;
				ImGetAllQunByIndex(2, mPos, 0, mContent);
			}
		});
				
		// setText ran before the watcher was attached, so a keyword restored from the bundle never
		// reached onTextChanged; the button's visibility is set here instead.
		if(mEditTextView.getText().length()>0 ){			
			if (mBtnSearch != null) {
				mBtnSearch.setVisibility(View.VISIBLE);
				}			
			}		
			// inits must come after mLayout is inflated because it looks up lvGroups inside it,
			// and it sends the first query.
			inits();			
			SetShowView(mLayout);
			return mLayout;			
			
	}
	

	private void inits() {				
		// The adapter is built on mQunSearchList itself, so rows appended in OnRecIMAns appear
		// once notifyDataSetChanged is called.
		mQunAdapter = new QunSearchAdapter(mContext,mQunSearchList);
		mQunAdapter.setAddClickListener(this);
		elvFriends = (ImListView)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "lvGroups"));		
		elvFriends.SetVisible();
		elvFriends.setPullLoadEnable(true);
		elvFriends.setAdapter(mQunAdapter);
		elvFriends.setXListViewListener(this);
		elvFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//id 为item的id
				//position 为item的位置
				Bundle data = new Bundle();
				// The tapped position indexes mQunSearchList directly, and that row's group id is
				// sent under "qunid" with message 0x70060000.
				data.putInt("qunid", mQunSearchList.get(position).getQunId());				
				SendMessage(0x70060000, data);				
			}
		});		
		ImGetAllQunByIndex(2,mPos,0,mContent);
	}		

	@Override
	protected void OnRecIMAns(int nReqId,JIXCommon aJIXComm,int nJavaJobData) {
		super.OnRecIMAns(nReqId, aJIXComm, nJavaJobData);
		switch (nReqId) {
		case 5890:{
			int nReturnNo = aJIXComm.GetReturnNo();
			// A return number of 0 means success; any other value shows the server's error text in
			// a dialog.
			if (nReturnNo == 0)
			{
				int nItem = aJIXComm.GetTotalReturn();
				// With zero rows nothing is appended and no notify is sent, so the list keeps what
				// it had.
				if (nItem > 0)
				{
					String szAddress = "";
					// Rows are numbered from 1 and MoveToLine must select a row before its fields
					// are read; for example, with 3 rows it reads rows 1, 2 and 3 and appends them
					// after any earlier page.
					for(int nIndex=1;nIndex<=nItem;nIndex++){
						aJIXComm.MoveToLine(nIndex);
						int nQunId = aJIXComm.GetItemLongValueFromID(5103);
						int nQunType = aJIXComm.GetItemLongValueFromID(5124);
						int nCreateId = aJIXComm.GetItemLongValueFromID(5080);
						String szQunName = aJIXComm.GetItemValueFromID(5102);
						String szQunGg = aJIXComm.GetItemValueFromID(5105);
						String szHyms = aJIXComm.GetItemValueFromID(5100);
						int nQunCount = aJIXComm.GetItemLongValueFromID(5321);
						int nOnlineCount = aJIXComm.GetItemLongValueFromID(5322);
						int nIsgkq = aJIXComm.GetItemLongValueFromID(5319);
						int nIsAddQun = aJIXComm.GetItemLongValueFromID(5320);
						long attachPtr = aJIXComm.GetAttachPtr();
						// szAddress is overwritten on each row, so the value passed to
						// OnViewNotify comes from the last row.
						szAddress = Long.toHexString(attachPtr);
						System.out.println("szAddress"+szAddress);
						QunSearchUtil mQunObject = new QunSearchUtil(nQunId,nQunType,nCreateId,szQunName,szQunGg,szHyms,nQunCount,nOnlineCount,nIsgkq,nIsAddQun);
						mQunSearchList.add(mQunObject);
					}
					tdxParam Param = new tdxParam();
					Param.setTdxParam(0, 3, szAddress);
					OnViewNotify(18, Param);
					mQunAdapter.notifyDataSetChanged();	
					
				}
			}else{//操作失败
				String szMessage = aJIXComm.GetErrmsg();
				OpenDialog(0, "提示",szMessage,"确定",null);
			}
			break;
		}
		case 5892:{
			int nReturnNo = aJIXComm.GetReturnNo();
			// A return number of 0 shows a toast saying the join request was sent.
			if(nReturnNo==0){
				SetToast("入群申请已成功发出", 0, 0);				
			}else{
				String szMessage = aJIXComm.GetErrmsg();
				OpenDialog(0, "提示",szMessage,"确定",null);
			}
			break;
		}
		default:
			break;
		}
	}


	@Override
	public void tdxReActivity() {
		super.tdxActivity();
	}

	@Override
	public void onRefresh() {
		// A pull to refresh sends no new query; after 2000 ms it only invalidates the adapter and
		// ends the indicators.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mQunAdapter.notifyDataSetInvalidated();	
				onLoad();
			}
		}, 2000);  
	}

	@Override  
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Requests page loadtimes+1 and then increments, so after the initial page 0 the
				// calls ask for pages 1, 2, 3. The new rows are appended when the reply reaches
				// OnRecIMAns.
				ImGetAllQunByIndex(2, mPos, loadtimes+1, mContent);		
				loadtimes++;
				mQunAdapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);  
	}	
	
	private void onLoad() {
		// Ends both the refresh and load-more indicators and sets the refresh time label to "just
		// now".
		elvFriends.stopRefresh();
		elvFriends.stopLoadMore();
		elvFriends.setRefreshTime("刚刚");
	}


	@Override
	public void onClick(View arg0) {
		
	}

	@Override
	public void addclick(int tqid) {		
		OpenPEDialog(tqid);	
	}	
	
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		// Keys that are missing leave the earlier mContent and mPos unchanged.
		if(data != null){
			if(data.containsKey("content")){
				mContent = data.getString("content");
			}		
			if(data.containsKey("flag")){
				mPos = data.getInt("flag");
			}
		}
	}
	
	protected void OpenPEDialog(final int tqid){
		LinearLayout layoutScroll = new LinearLayout(mContext);
		layoutScroll.setBackgroundColor(Color.rgb(241, 241, 241));
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();		
        float value = dm.scaledDensity;
		// The normal size is divided by scaledDensity; for example, 42 with a scaledDensity of 3
		// gives 14, which setTextSize(float) reads as sp.
		float nFontSize = myApp.GetNormalSize() / value;
		LinearLayout.LayoutParams LP_LZH = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_LZH.leftMargin = 13;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetDlgBottomHeight());
		layoutParams.setMargins(8, 0, 8, 0);
		TextView mLabelZh = new TextView(mContext); 
		mLabelZh.setText("请输入验证信息:");
		mLabelZh.setTextSize(nFontSize);
		mLabelZh.setLayoutParams(LP_LZH);
		layoutScroll.addView(mLabelZh);		
		LinearLayout.LayoutParams LP_TEXTEDIT =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetDlgBottomHeight());
		LP_TEXTEDIT.setMargins(myApp.GetMarginLeft(), 0, myApp.GetMarginLeft(), myApp.GetMarginButtom()*2);
		final tdxEditText mEditNpaswd = new tdxEditText(mContext, this, mHandler);
		mEditNpaswd.setTextSize(myApp.GetNormalSize());
		mEditNpaswd.setLayoutParams(LP_TEXTEDIT);
		layoutScroll.addView(mEditNpaswd);
	}


}
