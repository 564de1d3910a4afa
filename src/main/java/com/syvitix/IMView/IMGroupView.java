/*
 * Lists the user's groups from the data manager in a ListView and sends a search message when the
 * search box gains focus. A group list reply (5782) rebuilds the local group store and the
 * adapter, and a create reply (5784) shows a toast or an error dialog. In setBundleData, a
 * "RefreshGroup" value of 1 makes the next InitView clear local groups and request them once,
 * while tdxReActivity requests them on every return to the page.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.IMDB.tdxImQun;
import com.syvitix.imControl.ImCompleteTextView;
import com.syvitix.tdxJniBridge.JIXCommon;

public class IMGroupView extends IMBaseView {

	private ListView lvList;
	protected LinearLayout mLayout = null ;
	private ImCompleteTextView actvSearch = null;
	private BaseAdapter adapter;
	private int mFlag = 0;//0 表示默认，1表示更新群组

    public IMGroupView(Context context) {
        super(context);
        mPhoneTobBarTxt = "群";										//页面显示标题
		mPhoneTopbarType = 18;
    }

    @Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				tdxIMResourceUtil.getLayoutId(mContext, "im_group"), null);
		//需要更新群组时，清除本地群数据并重新请求
		if(1 == mFlag){
			//删除本地的群数据
			mImDataManage.DeletQun();
			//请求群组列表
			ImGetConnectRoom();
			// Reset so that later InitView calls reuse local data unless a new bundle sets the
			// flag again.
			mFlag = 0;
		}
		initeView(-1);
		SetShowView(mLayout);
		return mLayout;
	}

	/**
	 * nQunId picks the row whose head icon flickers; each caller in this class passes -1, so no
	 * row flickers unless a group's id is -1.
	 */
	protected void initeView(final int nQunId) {
		lvList = (ListView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "lvGroup"));
		// 给listView添加Adapter
		adapter = new BaseAdapter() {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null)
					convertView = LayoutInflater.from(mContext).inflate(
							tdxIMResourceUtil.getLayoutId(mContext,"im_group_item"),null);
				ImageView ivHead = (ImageView) convertView.findViewById(tdxIMResourceUtil.getId(mContext, "ivHead"));
				// The adapter reads GetImQunList on every call rather than keeping a copy, so
				// count, items and rows follow whatever list the data manager holds at that
				// moment.
				int nPositionQunId = mImDataManage.GetImQunList().get(position).mQunId;
				if(nQunId == nPositionQunId){
					setFlickerAnimation(ivHead);
				}
				TextView tvGroupName = (TextView) convertView.findViewById(tdxIMResourceUtil.getId(mContext, "tvGroupName"));
				tvGroupName.setText(mImDataManage.GetImQunList().get(position).mQunName);
				convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The list is read at click time using the row position captured when
							// the view was bound.
							int nQunId = mImDataManage.GetImQunList().get(position).mQunId;
							Bundle bundle = new Bundle();
							bundle.putInt("qunid",nQunId);
							//更新该群的消息记录
							mImDBmanage.updateMsg(String.valueOf(nQunId));
							SendMessage(1879244800, bundle);
						}
				});
				return convertView;
			}
			@Override
			public long getItemId(int position) {
				return position;
			}
			@Override
			public Object getItem(int position) {	
				return mImDataManage.GetImQunList().get(position);
				
			}
			@Override
			public int getCount() {
				return mImDataManage.GetImQunList().size();
			}
		};
		lvList.setAdapter(adapter);
		// 搜索框
		actvSearch = (ImCompleteTextView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "actvSearch"));
		actvSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Focus moves on to the list, so the search box does not keep focus after the
					// search message is sent.
					lvList.setFocusable(true);
					lvList.setFocusableInTouchMode(true);
					lvList.requestFocus();
					Bundle data = new Bundle();
					data.putBoolean("rootqunsearch", true);
					SendMessage(1881145344, data);
				}
			}
		});
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if(data != null){
			if(data.containsKey("RefreshGroup")){
				mFlag = data.getInt("RefreshGroup");
			}
		}
	}
	/***
	 * 接收到服务器的返回数据
	 * a.群组列表(5782)
	 * b.创建群(5784)
	 */
	protected void OnRecIMAns(int nReqId, JIXCommon aJIXComm, int nJavaJobData) {
		super.OnRecIMAns(nReqId, aJIXComm, nJavaJobData);
		switch (nReqId) {
			case 5782:
				int nReturnNo = aJIXComm.GetReturnNo();
				if (nReturnNo == 0) {
					int nItem = aJIXComm.GetTotalReturn();
					// The local list is cleared first, so a repeat reply does not add the groups
					// again.
					mImDataManage.DeletQun();
					if (nItem > 0) {
						for (int nIndex = 1; nIndex <= nItem; nIndex++) {
							aJIXComm.MoveToLine(nIndex);
							int nGroupId = aJIXComm.GetItemLongValueFromID(5103);
							String szGroupName = aJIXComm.GetItemValueFromID(5102);
							int nGroupType = aJIXComm.GetItemLongValueFromID(5124);
							String nGroupCreateId = aJIXComm.GetItemValueFromID(5080);
							int nSequenceId = aJIXComm.GetItemLongValueFromID(5128);
							String szGroupNotice = aJIXComm.GetItemValueFromID(5105);
							tdxImQun aImQun = new tdxImQun(nGroupId, szGroupName, nGroupType,nGroupCreateId, nSequenceId,szGroupNotice);
							// Each group is passed to both AddImQun overloads, once as the object
							// alone and once keyed by its group id.
							mImDataManage.AddImQun(aImQun);
							mImDataManage.AddImQun(nGroupId, aImQun);
						}
					}
					// A new adapter is built so the list shows the rebuilt groups; -1 leaves every
					// head icon still.
					initeView(-1);
				} else {
					// 错误
					String szMessage = aJIXComm.GetErrmsg();
					OpenDialog(0, "提示", szMessage, "确定", null);
				}
				break;

			case 5784:
				int nreturnNo2 = aJIXComm.GetReturnNo();
				if (nreturnNo2 == 0) {
					Toast.makeText(mContext, "创建群成功", Toast.LENGTH_SHORT).show();
				} else {
					//错误
					String szMessage = aJIXComm.GetErrmsg();
					OpenDialog(0, "提示", szMessage, "确定", null);
				}
				break;
				
			default:
				break;
		}
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		// 接收通知的内容
		switch (nMsgID) {
		case 1342181502:
			// The notification is forwarded as a page message with no bundle, and the base class
			// still receives it afterwards.
			SendMessage(1880096768, null);
			break;
			
		default:
			break;
		}

		return super.onNotify(nMsgID, param, nCtrlPtr);
	}




	private void setFlickerAnimation(ImageView iv_chat_head) {
		// Alpha runs from 1 to 0 in 500 ms, then reverses on each repeat, so the icon fades out
		// and back in every second with no end.
		final Animation animation = new AlphaAnimation(1, 0); //Change alpha from fully visible to invisible
		animation.setDuration(500); //for 500 ms
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE); //Repeat animation infinitely
		animation.setRepeatMode(Animation.REVERSE);
		iv_chat_head.setAnimation(animation);
	}

	@Override
	public void tdxReActivity() {

		// Each return to this page asks the server for groups again; the reply replaces the local
		// list.
		ImGetConnectRoom();
		super.tdxActivity();
	}

}
