/*
 * Runs a group-search screen with three tabs, a search box and a list that loads more pages as the
 * user scrolls. The tab index pos and the page counter loadtimes are shared by tab clicks,
 * load-more, reactivation and the search button, and every list request is ImGetAllQunByIndex(1,
 * pos+1, page, ""). Replies with request id 5890 append rows to mQunSearchList, which the adapter
 * reads directly, so clearing or adding to that list and then calling notifyDataSetChanged is how
 * the screen changes. Tapping a row sends the group's details on, while a row's add button opens a
 * dialog whose text goes to ImRqunSq, and reply 5892 reports the result. InitView must run first,
 * since it creates the handler, the list and the adapter that the other methods use.
 */
package com.syvitix.IMView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class IMQunSearchView extends IMBaseView implements ImListView.IMListViewListener, View.OnClickListener, QunSearchAdapter.AddclickListener{

	protected RelativeLayout mLayout = null;
	private ImListView elvFriends;
	private QunSearchAdapter searchAdapter;
	private ArrayList<QunSearchUtil> mQunSearchList;
	private ImCompleteTextView mEditTextView;
	private Button mBtnSearch;
	private TextView  maxnew;
	private Handler mHandler;
	/**
	 * Zero-based tab index, kept equal to the clicked view's id; requests and the search button
	 * send pos+1, so tab 0 is sent as 1.
	 */
	private int pos=0;//判断当前显示是哪个
	/**
	 * Reset to 0 on a tab click and on reactivation, and raised after each load-more request, so
	 * the next load asks for page loadtimes+1.
	 */
	private int loadtimes=0; //已加载的页数
	private LinearLayout linearLayout;

	public IMQunSearchView(Context acontext) {
		super(acontext);
		mPhoneTobBarTxt = "群搜索";
		mPhoneTopbarType = 20;
	}
	
	@Override
	public View InitView(Handler ahandler, Context acontext) {
		super.InitView(ahandler, acontext);
		mHandler = new Handler();
		mQunSearchList = new ArrayList<QunSearchUtil>();
		mLayout = (RelativeLayout) LayoutInflater.from(acontext).inflate(
						tdxIMResourceUtil.getLayoutId(mContext, "im_qunsearch"),
						null);
		linearLayout = (LinearLayout) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "lllayout"));
			
		mEditTextView = (ImCompleteTextView) mLayout.findViewById(tdxIMResourceUtil.getId(
				mContext, "actvcontent"));// 搜索输入
		
		// Shows the search button only while the box holds text. The null checks matter because
		// this listener is added before mBtnSearch is looked up below, so an early callback would
		// otherwise see null.
		mEditTextView.addTextChangedListener(new TextWatcher() {
	        @Override
	        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
	                int arg3) {
	            if (mEditTextView.getText().length() > 0) {
                    if (null != mBtnSearch) {
                    	mBtnSearch.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (null != mBtnSearch) {
                    	mBtnSearch.setVisibility(View.GONE);
                    }
                }
	        }
	        
	        @Override
	        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
	                int arg3) {
	        }
	        
	        @Override
	        public void afterTextChanged(Editable arg0) {
	        }
	    });
		
		mBtnSearch = (Button) mLayout.findViewById(tdxIMResourceUtil.getId(
				mContext, "btnSearched"));// 搜索
		mBtnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The trimmed text and the one-based tab number go out together. For example, a
				// search typed on the third tab sends flag 3.
				String szContent = mEditTextView.getText().toString().trim();
				Bundle data = new Bundle();
				data.putString("content", szContent);
				data.putInt("flag", pos+1);//当前显示的标签
				SendMessage(1887436800, data);
			}
		});
		
		inits();
		SetShowView(mLayout);
		return mLayout;
	}
	
	
	private void inits(){
		// The adapter is given the same list object this view fills and clears, so list changes
		// only show after notifyDataSetChanged.
		searchAdapter=new QunSearchAdapter(mContext,mQunSearchList);
		searchAdapter.setAddClickListener(this);
		maxnew=(TextView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "maxnew"));
		maxnew.setOnClickListener(this);
		// Ids 0 to 2 replace the tabs' layout ids so that onClick can use v.getId() directly as
		// the tab index.
		maxnew.setId(0);
		// The second and third tabs are the next children of linearLayout, given ids 1 and 2 the same way.
		for (int i = 1; i < 3; i++) {
			linearLayout.getChildAt(i).setOnClickListener(this);
			linearLayout.getChildAt(i).setId(i);
		}
		
		elvFriends=(ImListView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "lvGroups"));
		// Enabling pull-load is what lets the list call onLoadMore.
		elvFriends.setPullLoadEnable(true);
		elvFriends.setAdapter(searchAdapter);
		elvFriends.setXListViewListener(this);
		elvFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Packs the row's group type, the QunGg text and the creator id as strings, in
				// that order, and puts the group id under its own key. arg2 is used directly as
				// the index into mQunSearchList.
				ArrayList<String> nData=new ArrayList<>();
				nData.add(String.valueOf(mQunSearchList.get(arg2).getQunLx()));
				nData.add(mQunSearchList.get(arg2).getQunGg());
				nData.add(String.valueOf(mQunSearchList.get(arg2).getCreateId()));
				Bundle data = new Bundle();
				data.putBoolean("flag", true);
				data.putStringArrayList("data", nData);
				data.putInt("qunid", mQunSearchList.get(arg2).getQunId());
				SendMessage(1879441408, data);
			}
		});
		// The first tab starts out chosen: flag 1, page 0, its view disabled so it can't be
		// clicked again, and its text highlighted.
		ImGetAllQunByIndex(1 ,1, 0, "");//初始化是第一个页面
		linearLayout.getChildAt(0).setEnabled(false);
		setCurPoint(0);
	}
	
	private void setCurPoint(int index){
		// The chosen tab gets the highlight colour and the other two get the plain one back.
		for (int i = 0; i < 3; i++) {
			((TextView) linearLayout.getChildAt(i)).setTextColor(i == index ? 0xff228b22 : 0xff222222);
		}
	}
	
	@Override
	protected void OnRecIMAns(int nReqId, JIXCommon aJIXComm, int nJavaJobData) {
		super.OnRecIMAns(nReqId, aJIXComm, nJavaJobData);
		switch (nReqId) {
		case 5890:
			int nReturnNo = aJIXComm.GetReturnNo();
			if (nReturnNo == 0) {// 请求成功
				// Result rows are numbered from 1, so the loop runs from 1 to nItem inclusive,
				// moving to each line before reading its fields.
				int nItem = aJIXComm.GetTotalReturn();
				if (nItem > 0) {
					for (int nIndex = 1; nIndex <= nItem; nIndex++) {
						aJIXComm.MoveToLine(nIndex);
						int nQunId = aJIXComm.GetItemLongValueFromID(5103);
						int nQunType = aJIXComm.GetItemLongValueFromID(5124);
						int nCreateId = aJIXComm.GetItemLongValueFromID(5080);
						String szQunName = aJIXComm.GetItemValueFromID(5102);
						String szQunGg = aJIXComm.GetItemValueFromID(5105);
						String szHyms =aJIXComm.GetItemValueFromID(5100);
						int nIsgkq = aJIXComm.GetItemLongValueFromID(5319);
						int nIsAddQun = aJIXComm.GetItemLongValueFromID(5320);
						int nQunCount = aJIXComm.GetItemLongValueFromID(5321);
						int nOnlineCount = aJIXComm.GetItemLongValueFromID(5322);

						QunSearchUtil mQunObject = new QunSearchUtil(nQunId, nQunType, nCreateId, szQunName,
								szQunGg, szHyms, nQunCount, nOnlineCount,nIsgkq,nIsAddQun);
						// Rows are appended, not replaced, so successive pages build up. Only a
						// tab click or reactivation empties the list.
						mQunSearchList.add(mQunObject);
					}
					searchAdapter.notifyDataSetChanged();
					// The refresh and load-more indicators are stopped only when at least one row
					// arrived. A zero-row reply does not reach this call.
					onLoad();
				}
			} else {
				String szMessage = aJIXComm.GetErrmsg();
				OpenDialog(0, "提示", szMessage, "确定", null);
			}
			break;
		case 5892:
			//申请入群回包
			int nReturnNo2 = aJIXComm.GetReturnNo();
			if (nReturnNo2 == 0) {// 请求成功
				// Reply to the join request sent from the dialog in OpenPEDialog. A nonzero return
				// number shows the server's message instead.
				SetToast("入群申请已成功发出", 0, 0);
			} else {
				String szMessage = aJIXComm.GetErrmsg();
				OpenDialog(0, "提示", szMessage, "确定", null);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void tdxReActivity() {
		// The list is cleared before asking again for tab 1, page 0, so the results are not
		// duplicated. pos and loadtimes are reset to the first tab and page.
		mQunSearchList.clear();
		searchAdapter.notifyDataSetChanged();
		pos=0;
		loadtimes=0;
		ImGetAllQunByIndex(1 ,1, 0, "");//初始化是第一个页面
		setCurPoint(0);
		super.tdxActivity();
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Runs 2000 ms later and asks for the next page of the current tab. For example,
				// with pos 1 and loadtimes 0 it requests flag 2, page 1, and loadtimes becomes 1.
				// The new rows only arrive later, through OnRecIMAns.
				ImGetAllQunByIndex(1 ,pos+1, loadtimes+1, "");
				loadtimes++;//加载的时候执行
				searchAdapter.notifyDataSetChanged();
				
			}
		}, 2000);
	}
	
	private void onLoad() {
		// Ends both the pull-refresh and load-more indicators and sets the list's refresh-time
		// label.
		elvFriends.stopRefresh();
		elvFriends.stopLoadMore();
		elvFriends.setRefreshTime("刚刚");// 这个是设置时间的
	}

	@Override
	public void onClick(View v) {
		//标签点击
		mQunSearchList.clear();
		searchAdapter.notifyDataSetChanged();
		elvFriends.setSelection(0);
		loadtimes=0;//每次点击刷新从0开始
		setCurPoint(v.getId());
		pos=v.getId();
		ImGetAllQunByIndex(1 ,v.getId()+1, 0, "");
		for (int i = 0; i < 3; i++) {
			if(i == v.getId()){
				linearLayout.getChildAt(i).setEnabled(false);
			} else{
				linearLayout.getChildAt(i).setEnabled(true);
			}
		}
	}
	
	//点击加入的监听
	@Override
	public void addclick(int tqid) {
		// The adapter passes the group id of the row whose add button was pressed.
		OpenPEDialog(tqid);
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam aParam, int nCtrlPtr) {
		switch(nMsgID) {
		case 1342181502:				//后退	
				// The back message is sent on, and the notification still falls through to the
				// base class.
				SendMessage(1886388224, null);
		break;
		default:
		break;
		}
      return super.onNotify(nMsgID, aParam, nCtrlPtr);
	}
	
	protected void OpenPEDialog(final int tqid) {
		LinearLayout layoutScroll = new LinearLayout(mContext);
		layoutScroll.setBackgroundColor(Color.rgb(241, 241, 241));
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// setTextSize(float) takes scaled pixels, so dividing by scaledDensity turns the preset
		// size into sp. For example, a size of 36 at a scaledDensity of 2 gives 18.
		float nFontSize = myApp.GetNormalSize() / dm.scaledDensity; // 根据预设分辨率比计算字体大小
		LinearLayout.LayoutParams LP_LZH = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_LZH.leftMargin = 13;
		LinearLayout.LayoutParams LP_LNPD = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, myApp
						.GetDlgBottomHeight());
		LP_LNPD.setMargins(8, 0, 8, 0);
		TextView mLabelZh = new TextView(mContext);
		mLabelZh.setText("请输入验证信息:");
		mLabelZh.setTextSize(nFontSize);
		mLabelZh.setLayoutParams(LP_LZH);
		layoutScroll.addView(mLabelZh);
		LinearLayout.LayoutParams LP_TEXTEDIT = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, myApp
						.GetDlgBottomHeight());
		LP_TEXTEDIT.setMargins(myApp.GetMarginLeft(), 0, myApp.GetMarginLeft(),
				myApp.GetMarginButtom() * 2);
		final tdxEditText mEditNpaswd = new tdxEditText(mContext,this,mHandler);
		mEditNpaswd.setTextSize(myApp.GetNormalSize());
		mEditNpaswd.setLayoutParams(LP_TEXTEDIT);
		layoutScroll.addView(mEditNpaswd);
		
		AlertDialog.Builder bd = new AlertDialog.Builder(mContext);
		bd.setTitle("请输入");
		bd.setView(layoutScroll);
		bd.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// The typed verification text, trimmed, goes with the group id to ImRqunSq. The
				// cancel button adds nothing beyond closing the dialog.
				String szYzxx = mEditNpaswd.getText().toString().trim();
				ImRqunSq(tqid,szYzxx);
			}
		});
		bd.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		
		bd.show();
	}
}
