/*
 * Shows the members of one group, identified by mQunID, in a list with a kick or invite button on
 * each row. The adapter keeps no copy of the members: every count, item and row is read from
 * mImDataManage.GetQunMember(mQunID). tdxReActivity sends a member query, and OnRecIMAns handles
 * the reply as request 5788. That reply rebuilds the stored list with online members ahead of
 * offline ones and then refreshes the adapter. InitView looks up the creator id with the current
 * mQunID, so setBundleData is expected to have supplied "qunid" before it runs.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.imControl.Group;
import com.syvitix.imControl.ImCompleteTextView;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMMangerQunView extends IMBaseView {

	protected LinearLayout mLayout = null; 	
	private ListView lvList;
	private BaseAdapter adapter;
	private Group[] mArrayGroup = null;
	private ArrayList<String> mListRoomName = null;
	private List<Group> groupList;
	/**
	 * Stays -1 until setBundleData finds a "qunid" key.
	 */
	private int mQunID = -1;	
	/**
	 * Creator id, compared with each row's member id to mark the owner and to pick which row
	 * button shows; "-1" until InitView reads it.
	 */
	private String mQunCreateId = "-1";
	/**
	 * Scratch list that is rebuilt on each 5788 reply and handed to AddImQunMember.
	 */
	protected ArrayList<String> mListQunMember = null;
	protected Map<Integer, tdxImUser> mImUerMap;

	private ImCompleteTextView actvSearch;
	public IMMangerQunView(Context context) {
		super(context);	
		mPhoneTobBarTxt = "管理群成员";
		mPhoneTopbarType = 3;
		mImUerMap = new HashMap<Integer, tdxImUser>();
		mListQunMember = new ArrayList<String>();
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		// Read once here, so a later change of creator is not reflected in the rows until InitView
		// runs again.
		mQunCreateId = mImDataManage.GettdxImQunByQunId(mQunID).GetQunCreateId();
		mLayout = (LinearLayout)LayoutInflater.from(context)
		.inflate(tdxIMResourceUtil.getLayoutId(mContext, "im_group"),null);
		SetShowView(mLayout);
		initeView();
		return mLayout;
	}
	

	 protected void initeView(){
		 lvList = (ListView)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "lvGroup"));
		 adapter = new BaseAdapter() {
			 
			/**
			 * 成员列表样式
			 */
			 @Override
			 public View getView(int position, View convertView, ViewGroup parent) {
				 // Reuses a recycled row view when the list supplies one and inflates a new one
				 // only otherwise.
				 if(convertView==null){
					 convertView = LayoutInflater.from(mContext).inflate(tdxIMResourceUtil.getLayoutId(mContext, "im_group_item"), null);
				 }
				 ImageView ivHead = (ImageView)convertView.findViewById(tdxIMResourceUtil.getId(mContext, "ivHead"));
				 TextView tvGroupName = (TextView)convertView.findViewById(tdxIMResourceUtil.getId(mContext, "tvGroupName"));

				 // Indexes the same list getCount sizes, so position is always within range while
				 // the stored list stays unchanged between the two calls.
				 String nTqId = mImDataManage.GetQunMember(mQunID).get(position);
				 int nPictureId = mImDataManage.GetImUserByTqId(nTqId).getHeadId();
				 ivHead.setImageResource(nPictureId);
				 String szName = mImDataManage.GetImUserByTqId(nTqId).mUserName;
				 // For a member named "A" with id "1001" who is the creator, the row reads
				 // "A(群主)(1001)"; other members get no owner tag.
				 String szTqId = "("+nTqId+")";
				 if (mQunCreateId.equals(nTqId)) {
					 szName +="(群主)";
				 }		
				
				 tvGroupName.setText(szName+szTqId);

				 //是否是群主
				 Button btDelete = (Button)convertView.findViewById(tdxIMResourceUtil.getId(mContext, "btdele"));
				 Button btAdd=(Button)convertView.findViewById(tdxIMResourceUtil.getId(mContext, "btadd"));
				 // Non-owner rows show only the kick button and the owner's row shows only the
				 // invite button; both are set each time because rows are recycled.
				 if (!mQunCreateId.equals(nTqId)) {
					 btDelete.setVisibility(View.VISIBLE);
					 btAdd.setVisibility(View.GONE);
				 }else {
					 btAdd.setVisibility(View.VISIBLE);
					 btDelete.setVisibility(View.GONE);
				 }
				 // 踢人
				 btDelete.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View v) {
						// The member query is sent straight after the kick request, and the list
						// redraws only when the 5788 reply arrives.
						ImQunKickMember(String.valueOf(mQunID),String.valueOf(nTqId));
						ImGetQunMember(mQunID,String.valueOf(mImDataManage.GettdxImQunByQunId(mQunID).mQunType));				
					}
				});
				 //添加邀请
				 btAdd.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View arg0) {
						Bundle bundle = new Bundle();
						bundle.putInt("qunid",mQunID);
						
						// Passes the group id to SendMessage under message code 1889533952.
						SendMessage(1889533952, bundle);
					}
				});
				 return convertView;
			 }

				@Override
				public long getItemId(int position) {
					// Row ids are just positions, so they shift when members are added or removed.
					return position;
				}

				@Override
				public Object getItem(int position) {
					return mImDataManage.GetQunMember(mQunID).get(position);
				}

				@Override
				public int getCount() {
					return mImDataManage.GetQunMember(mQunID).size();
				}

		 };
		 lvList.setAdapter(adapter);
		 //搜索相关
		 actvSearch=(ImCompleteTextView)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "actvSearch"));
		 actvSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {					
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Moving focus onto the list takes it off the search field, so the next tap on
					// the field gains focus again and fires this listener once more.
					if(hasFocus){
						lvList.setFocusable(true);
						lvList.setFocusableInTouchMode(true);
						lvList.requestFocus();
						
						//查询跳转
						Bundle data = new Bundle();
						data.putInt("qunid", mQunID);
						SendMessage(1881145344, data);
					}						
				}
			});
		 
	 }

	@Override
	protected void OnRecIMAns(int nReqId,JIXCommon aJIXComm,int nJavaJobData) {
		Log.d("XXF", "管理群成员"+nReqId);
		switch(nReqId){	
		// Reply to the member query sent by ImGetQunMember.
		case 5788:
			int nReturnNo = aJIXComm.GetReturnNo();	
			// A non-zero return code shows the server's error text in a dialog and leaves the list
			// untouched.
			if(nReturnNo  == 0){
				int nItem    = aJIXComm.GetTotalReturn();				
				// With zero rows the stored members are kept and only the redraw below runs.
				if (nItem > 0) {
					// Drops the old stored members before the new ones are added under the same
					// group id.
					mImDataManage.removeQunMember(mQunID);					
					ArrayList<String> mListOnLine = new ArrayList<String>();
					ArrayList<String> mListOffLine = new ArrayList<String>();
					// Result rows are numbered from 1, so the loop runs over 1..nItem inclusive.
					for (int nIndex = 1; nIndex <= nItem; nIndex++) {
						aJIXComm.MoveToLine(nIndex);						
						// Column 5080 carries the member id, which is also the key for the user
						// lookup below.
						String nQunMemberId   = aJIXComm.GetItemValueFromID(5080);
					
						int nstation = -1;
						nstation = mImDataManage.GetImUserByTqId(nQunMemberId).GetIntStatus();
					
						// A status above 0 counts as online and anything else as offline. For
						// example, A=1, B=0, C=2 gives the order A, C, B, since each group keeps
						// reply order.
						if (nstation >0) {
							mListOnLine.add(nQunMemberId);
					}
					else {
						mListOffLine.add(nQunMemberId);
					}
				}
				// mListQunMember is cleared here before it is refilled, so members do not repeat.
				mListQunMember.clear();
				mListQunMember.addAll(mListOnLine);
				mListQunMember.addAll(mListOffLine);
				// Stored under mQunID, where the adapter reads it on the next redraw.
				mImDataManage.AddImQunMember(mQunID,mListQunMember);					
		}
		adapter.notifyDataSetChanged();
		
			}else{
				String szMessage = aJIXComm.GetErrmsg();	
				OpenDialog(0, "提示", szMessage, "确定", null);
			}
		break;
	 }
}
	 @Override
	 public void setBundleData(Bundle data) {
		 super.setBundleData(data);
		 // Without the key, mQunID keeps its previous value.
		 if (data != null && data.containsKey("qunid")) {
			 mQunID = data.getInt("qunid");
		 }
	 }

	 @Override
	 public void ExitView() {
		 // Closes the search field's popup so it does not outlive the view.
		 actvSearch.ClosePopWindow();
	 }

	 @Override
	 public void tdxReActivity() {

		 // Cleared before the request goes out; the reply refills this list.
		 mListQunMember.clear();//初始化群成员列表mListQunMeber	
		 mListQunMember.clear();
		 // The query is sent only when the group is known locally, because its type is sent along
		 // with it as a string.
		 if (mImDataManage.GettdxImQunByQunId(mQunID) != null) {
			 ImGetQunMember(mQunID,String.valueOf(mImDataManage.GettdxImQunByQunId(mQunID).mQunType));
		 }

		 super.tdxActivity();
	 }
}
