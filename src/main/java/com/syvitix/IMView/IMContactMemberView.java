/*
 * Shows the user's adviser contacts as an expandable list of IM groups, keeping only groups whose
 * mIsTougu flag is 1. InitView fills mCurImGroupMap through initDate, inflates the layout, then
 * initeView attaches the adapter and the search box. When the root view reports no adviser users,
 * the search bar and list are hidden behind a tap-to-refresh placeholder. A login listener
 * registered in the constructor and push function 5759 both clear mCurImGroupMap, run initDate
 * again and refresh the adapter. Tapping a member sends its mIntTqId with the chat room id, and a
 * long press sends its mTqId with the user info id.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.IMDB.tdxImGroup;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.IMRootView.IMRootView;
import com.syvitix.imControl.ImAutoCompleteTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.util.ArrayList;

public class IMContactMemberView extends IMBaseView {
	/**
	 * The push callback and the memberView handler share this what-code, so both sides must use
	 * this constant.
	 */
	private static final int MSG_IMCONTACTMEMBERVIEW_ONLINE = 1001;

	private LinearLayout mLayout = null;
	
	private ImAutoCompleteTextView actvSearch;
	private ExpandableListView elvFriends;

	private ListView listView;

	private BaseExpandableListAdapter adapter;
	private ExpandableListView expandableList = null;
	/**
	 * Holds the adviser groups the adapter reads by position. It stays null until InitView runs,
	 * so code that can run earlier checks it for null first.
	 */
	private ArrayList<tdxImGroup> mCurImGroupMap = null;
	private int mCurViewType = 0;
	
	private LinearLayout mContactsLayout = null;
	private LinearLayout mActvSearchLayout = null;

	// 没达成投顾时界面
	private LinearLayout ExLayout = null;
	/**
	 * Created only when InitView builds the no-adviser placeholder, so the login listener
	 * null-checks it before changing its text.
	 */
	private tdxTextView mExTextView = null;

	/**
	 * Registers the login listener at construction time, calling GetIMRootView without a null
	 * check, so the root view must already exist when this view is created.
	 */
	public IMContactMemberView(Context aContext) {
		super(aContext);
		mPhoneTobBarTxt = "我的投顾";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarImV2";
		SetLoginLintener();
	}

	/**
	 * On each login callback, an adviser count of zero or less only updates the placeholder text.
	 * A positive count removes the placeholder, shows the search bar and list, and reloads the
	 * groups.
	 */
	private void SetLoginLintener() {
		tdxImDataManager.GetIMRootView().SetOnGetImLoginListener(new IMRootView.OnImLoginListener() {

			@Override
			public void onGetImLogin() {
				Log.d("XXF", "联系人界面回调");
				if (tdxImDataManager.GetIMRootView().GetTouguAllImUserNum() <= 0) {

					if (mExTextView != null) {
						mExTextView
						.setText("暂无投顾(您的资金未达50万元,暂无投顾权限)轻触屏幕,刷新数据");
					}
					
				} else {
					
					// ExLayout is non-null only when InitView took the no-adviser path, and
					// removing it uncovers the list below.
					if(ExLayout != null)
					{
						mContactsLayout.removeView(ExLayout);
					}
					
					
					mActvSearchLayout.setVisibility(View.VISIBLE);
					elvFriends.setVisibility(View.VISIBLE);
					// initDate appends to mCurImGroupMap without clearing it first, so the list
					// is cleared here before the groups are loaded again.
					mCurImGroupMap.clear();
					initDate();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					
					// Calls the base tdxActivity through the override at the end of this class.
					tdxReActivity();
				}
			}
		});
	}

	@Override
	public View InitView(Handler ahandler, Context aContext) {
		super.InitView(ahandler, aContext);
		Log.d("XXF", "InitView");
		Log.e("XXF", "mImDataManage.GetImGroupNum():"
				+ mImDataManage.GetImGroupNum());
		// 1879113728 is 0x70010000, the id tdxImModuleInterface registers for this class.
		mCurViewType = 1879113728;
		// The list must exist before initDate, which appends to it.
		mCurImGroupMap = new ArrayList<tdxImGroup>();

		// The groups are loaded before the adapter exists. initeView creates the adapter
		// afterwards and reads the already-filled list.
		initDate();
		mLayout = (LinearLayout) LayoutInflater.from(aContext).inflate(
				tdxIMResourceUtil.getLayoutId(aContext, "im_contact"), null);
		
		
		mContactsLayout = (LinearLayout) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "contact_layout"));
		mActvSearchLayout = (LinearLayout) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "actvSearch_layout"));
		listView = new ListView(mContext);
		mLayout.addView(listView);
		
		SetShowView(mLayout);
		// Must run after mLayout is inflated, because it looks up elvFriends inside it. It must
		// also run before the adviser check below, which hides elvFriends.
		initeView();
		// A colour value of 0 counts as unset, so the layout keeps its own background in that
		// case.
		if(myApp.GetTdxColorSetV2() != null && myApp.GetTdxColorSetV2().GetSettingColor("BackColor")!=0){
			mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));
		}
		
		// The placeholder is built only when the base mViewType is 0x70010000, the id of this
		// view.
		if (mViewType == 1879113728) {
			if (tdxImDataManager.GetIMRootView().GetTouguAllImUserNum() <= 0) {
				mActvSearchLayout.setVisibility(View.GONE);
				elvFriends.setVisibility(View.GONE);
				
				ExLayout = new LinearLayout(mContext);
				ExLayout.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				ExLayout.setLayoutParams(Params);

				LinearLayout.LayoutParams TextViewParams = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				TextViewParams.gravity = Gravity.CENTER;

				mExTextView = new tdxTextView(mContext, 1);
				mExTextView.setTextSize(myApp.GetNormalSize());
				mExTextView.setText("轻触屏幕,刷新数据");
				mExTextView.setTextColor(Color.rgb(142, 142, 142));
				ExLayout.addView(mExTextView, TextViewParams);

				mContactsLayout.addView(ExLayout);

				// A tap asks for the login callback again, but only while the adviser count is
				// still zero or less.
				ExLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (tdxImDataManager.GetIMRootView()
								.GetTouguAllImUserNum() <= 0) {

							tdxImDataManager
									.GetIMRootView()
									.SetUIYhtLoginSMCallBack();

						} 

					}
				});

				// Asks once straight away without waiting for a tap. The login listener then swaps
				// the placeholder out if advisers are found.
				tdxImDataManager.GetIMRootView().SetUIYhtLoginSMCallBack();

			}

		}

		return mLayout;
	}

	/**
	 * Walks every IM group and appends those with mIsTougu == 1 to mCurImGroupMap without clearing
	 * it, so callers clear the list first. For a group of exactly one member, it also posts a
	 * message carrying that member's mIntTqId. For example, a group with one offline user and no
	 * online users posts that offline user's id.
	 */
	private void initDate() {

		for (int i = 0; i < mImDataManage.GetImGroupNum(); i++) {
			Log.e("XXF",
					"mImDataManage.GetImGroupList().get(i).mGroupName:"
							+ mImDataManage.GetImGroupList().get(i).mGroupName);

			if (mImDataManage.GetImGroupList().get(i).mIsTougu == 1) {
				Log.e("XXF",
						"mImDataManage.GetImGroupList().get(i).mGroupName:"
								+ mImDataManage.GetImGroupList().get(i)
										.GetGroupSize());
				mCurImGroupMap.add(mImDataManage.GetImGroupList().get(i));
				if (mImDataManage.GetImGroupList().get(i).GetGroupSize() == 1) {
					// The offline list is checked first, so an offline sole member is picked
					// before an online one.
					tdxImUser nUser = null;
					if (mImDataManage.GetImGroupList().get(i)
							.GetIMUserOfflineList().size() > 0) {
						nUser = mImDataManage.GetImGroupList().get(i)
								.GetIMUserOfflineList().get(0);
					} else if (mImDataManage.GetImGroupList().get(i)
							.GetIMUserOnlineList().size() > 0) {

						nUser = mImDataManage.GetImGroupList().get(i)
								.GetIMUserOnlineList().get(0);
					}
					Bundle data = new Bundle();
					data.putString("tqid", nUser.mIntTqId);
					data.putString("tdxItemInfo", "WDTG");
					// arg1 is 0x70030000, the IMChatRoomView id, and the bundle uses the same
					// "tqid" and "WDTG" keys as a tap on a member row.
					Message msg = new Message();
					msg.setData(data);
					msg.what = 1342177281;
					msg.arg1 = 1879244800;
					msg.arg2 = 1;
					mHandler.sendMessage(msg);
				}
			}
		}
	}

	protected void initeView() {
		elvFriends = (ExpandableListView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "elvFriends"));
		// Groups come from mCurImGroupMap, and children come from each group's GetImUserByIndex.
		// Group and child ids are their positions.
		adapter = new BaseExpandableListAdapter() {
			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				return true;
			}

			@Override
			public boolean hasStableIds() {
				return true;
			}

			@Override
			public View getGroupView(int groupPosition, boolean isExpanded,
					View convertView, ViewGroup parent) {
				// Group rows are inflated fresh on every call instead of reusing convertView.
				View view = LayoutInflater.from(mContext).inflate(
						tdxIMResourceUtil.getLayoutId(mContext, "im_contact_group"),
						null);
				ImageView parentImageViw = (ImageView) view
						.findViewById(tdxIMResourceUtil.getId(mContext, "arrow"));
				// Expanded groups show list_close_arrow and collapsed groups show list_open_arrow.
				if (isExpanded) {
					parentImageViw.setBackgroundResource(tdxIMResourceUtil.getDrawableId(mContext, "list_close_arrow"));
				} else {
					parentImageViw.setBackgroundResource(tdxIMResourceUtil.getDrawableId(mContext, "list_open_arrow"));
				}
				TextView tvGroupName = (TextView) view
						.findViewById(tdxIMResourceUtil.getId(mContext, "tvGroupName"));
				tvGroupName
						.setText(mCurImGroupMap.get(groupPosition).mGroupName);
				TextView tvOnlineCount = (TextView) view
						.findViewById(tdxIMResourceUtil.getId(mContext, "tvOnlineCount"));
				tvOnlineCount.setText(mCurImGroupMap.get(groupPosition)
						.getOnlineString());
				if(myApp.GetTdxColorSetV2() != null && myApp.GetTdxColorSetV2().GetSettingColor("BackColor1")!=0){
					view.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor1"));
				}
				
				return view;
			}

			@Override
			public long getGroupId(int groupPosition) {
				return groupPosition;
			}

			@Override
			public int getGroupCount() {
				return mCurImGroupMap.size();
			}

			@Override
			public Object getGroup(int groupPosition) {
				return mCurImGroupMap.get(groupPosition);
			}

			@Override
			public int getChildrenCount(int groupPosition) {
				return mCurImGroupMap.get(groupPosition).GetGroupSize();
			}

			@Override
			public View getChildView(int groupPosition, int childPosition,
					boolean isLastChild, View convertView, ViewGroup parent) {
				View view = convertView;
				if (convertView == null) {
					view = LayoutInflater.from(mContext).inflate(
							tdxIMResourceUtil.getLayoutId(mContext, "im_contact_group_item"),
							null);
				}
				TextView tvMemberName = (TextView) view
						.findViewById(tdxIMResourceUtil.getId(mContext, "tvMemberName"));
				TextView tvMemberStatus = (TextView) view
						.findViewById(tdxIMResourceUtil.getId(mContext, "tvMemberStatus"));
				ImageView ivHead = (ImageView) view
						.findViewById(tdxIMResourceUtil.getId(mContext, "ivHead"));
				// The listeners read the user from the row's tag, which is set below on every
				// bind, so a recycled row acts on its current user.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tdxImUser aImUesr = (tdxImUser) v.getTag();
						// Tapping your own entry shows a message box instead of sending anything.
						if (aImUesr.mIntTqId.equals(mImDataManage.GetCurUser().mIntTqId)) {
							tdxMessageBox("不能与自己交谈！");
						} else {
							Bundle data = new Bundle();
							data.putString("tqid", aImUesr.mIntTqId);
							data.putString("tdxItemInfo", "WDTG");
							// Messages are marked through updateMsg for that tqid before
							// 0x70030000, the chat room id, is sent.
							mImDBmanage.updateMsg(String.valueOf(aImUesr.mIntTqId));
							SendMessage(1879244800, data);
						}
					}
				});
				tdxImUser aCurUser = (tdxImUser) getChild(groupPosition,
						childPosition);
				view.setTag(aCurUser);
				if (aCurUser != null) {
					tvMemberName.setText(aCurUser.mUserName + "("
							+ aCurUser.mTqId + ")");
					tvMemberStatus.setText(aCurUser.getStatus());
					ivHead.setImageResource(aCurUser.getHeadId());
				}
				// A long press sends 0x70080000, the IMUserInfoView id, with mTqId, whereas a tap
				// sends mIntTqId.
				view.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						tdxImUser aImUesr = (tdxImUser) v.getTag();
						Bundle bundle =new Bundle();
						bundle.putString("tqid",aImUesr.mTqId);
						SendMessage(1879572480,bundle);
						return true;
					}
				});
				return view;
			}

			@Override
			public long getChildId(int groupPosition, int childPosition) {
				return childPosition;
			}

			@Override
			public Object getChild(int groupPosition, int childPosition) {
				return mCurImGroupMap.get(groupPosition).GetImUserByIndex(
						childPosition);

			}
		};
		elvFriends.setAdapter(adapter);

		actvSearch = (ImAutoCompleteTextView) mLayout
				.findViewById(tdxIMResourceUtil.getId(mContext, "actvSearch"));
		// When the search box gains focus, focus moves straight to the list and 0x70200000, the
		// IMSearchPeopleView id, is sent.
		actvSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					elvFriends.setFocusable(true);
					elvFriends.setFocusableInTouchMode(true);
					elvFriends.requestFocus();
					SendMessage(1881145344, null);
				}
			}
		});
	}

	// 收到在线状态推送后重新加载投顾分组
	private Handler memberView = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_IMCONTACTMEMBERVIEW_ONLINE:
				// A push that arrives before InitView has created the list is ignored.
				if(mCurImGroupMap !=null){
					mCurImGroupMap.clear();
					initDate();
					adapter.notifyDataSetChanged();
				}
				break;
			}
			super.handleMessage(msg);

		}

	};

	@Override
	public int OnNotifyPushMsgRec(JIXCommon aJIXComm, int nPushType) {
		// Only function id 5759 is handled here, returning 1 after posting the reload. Every other
		// id is passed to the base class.
		int nStructID = aJIXComm.GetFuncID();
		switch (nStructID) {
		case 5759:
			memberView.sendEmptyMessage(MSG_IMCONTACTMEMBERVIEW_ONLINE);
			return 1;

		default:
			return super.OnNotifyPushMsgRec(aJIXComm, nPushType);
		}
	}

	@Override
	public void ExitView() {
		// mDoToggle is set before the base ExitView runs, so the base sees the new value.
		mDoToggle = true;
		super.ExitView();
	}
	/**
	 * 重新激活界面
	 */
	@Override
	public void tdxReActivity() {
		// Re-activation runs the base tdxActivity rather than the base tdxReActivity.
		super.tdxActivity();
	}
	
}
