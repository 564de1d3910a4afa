/*
 * Search page for users or groups, built on an ImCompleteTextView that shows matches in lvList.
 * setBundleData sets mQunID, mFlag with mList, and mQunsearch; initeView reads them during
 * InitView, so a bundle only takes effect if set before InitView. Those fields pick the source:
 * all users, all groups, or one group's members gathered into mImUerMap. With mFlag set, choosing
 * a user whose tqId is already in mList shows a toast; otherwise a message box asks whether to
 * invite them. The cancel button hides the keyboard and posts message 0x50000014 to the handler.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.imControl.ImCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IMSearchPeopleView extends IMBaseView {
	protected LinearLayout mLayout = null;
	private ListView lvList;
	private ImageView ivDeleteText;
	private TextView mBtnCancel;
	private ImCompleteTextView actvSearch;
	/**
	 * -1 means no group was given, so users or groups are searched instead of one group's members.
	 */
	private int mQunID = -1;
	private boolean mFlag = false;
	private boolean mQunsearch = false;
	protected Map<String, tdxImUser> mImUerMap;
	private ArrayList<String> mList;

	public IMSearchPeopleView(Context context) {
		super(context);
		mPhoneTobBarTxt = "搜索";
		mPhoneTopbarType = 16;
		mImUerMap = new HashMap<String, tdxImUser>();
		mList = new ArrayList<String>();
	}

	@Override
	public View InitView(Handler mHandler, Context mContext) {
		super.InitView(mHandler, mContext);
		mLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				tdxIMResourceUtil.getLayoutId(this.mContext, "im_searchpeople"),
				null);
		SetShowView(mLayout);
		initeView();
		// A "BackColor" of 0 is treated as unset and the layout's own background stays.
		if (myApp.GetTdxColorSetV2() != null
				&& myApp.GetTdxColorSetV2().GetSettingColor("BackColor") != 0) {
			mLayout.setBackgroundColor((myApp.GetTdxColorSetV2()
					.GetSettingColor("BackColor")));
		}
		return mLayout;
	}

	@Override
	public void ExitView() {
	}

	protected void initeView() {
		lvList = (ListView) mLayout.findViewById(tdxIMResourceUtil.getId(
				this.mContext, "lvGroup"));
		ivDeleteText = (ImageView) mLayout.findViewById(tdxIMResourceUtil
				.getId(this.mContext, "ivDeleteText"));
		mBtnCancel = (TextView) mLayout.findViewById(tdxIMResourceUtil.getId(
				this.mContext, "btnCancel"));
		mBtnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The keyboard is hidden before the handler is told, so it does not stay open
				// after the page leaves.
				InputMethodManager imm = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(actvSearch.getWindowToken(), 0);
				Message msg = new Message();
				msg.what = 0x50000014;
				mHandler.sendMessage(msg);
			}
		});
		ivDeleteText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actvSearch.setText("");
			}
		});

		actvSearch = (ImCompleteTextView) mLayout.findViewById(tdxIMResourceUtil
				.getId(mContext, "actvSearch"));
		// 请求获取焦点
		actvSearch.setFocusable(true);
		actvSearch.setFocusableInTouchMode(true);
		actvSearch.requestFocus();
		// 打开键盘
		InputMethodManager inputManager = (InputMethodManager) actvSearch
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		actvSearch.setFlag(mFlag);
		// The invite listener is installed only in flag mode; otherwise picking a result uses the
		// text view's own behaviour.
		if (mFlag) {
			actvSearch
					.setSearchListenr(new SearchListenr() {

						@Override
						public void OnsearchListenr(tdxImUser user) {
							// mList holds tqIds; a match stops the invite and only shows the
							// toast.
							for (int i = 0; i < mList.size(); i++) {
								if (mList.get(i).equals(user.mTqId)) {
									ToastTs("此用户已在群列表");
									return;
								}
							}
							tdxMessageBox(0x20000, "提示", "是否邀请"
									+ user.mUserName + "?", "确定", "取消");
						}
					});
		}

		actvSearch.setParams(lvList, ivDeleteText);
		// 导入好友列表
		if (mQunID == -1 && (!mQunsearch)) {
			actvSearch.ChangeListen(mImDataManage.GetUserMap());
		} else if (mQunID == -1 && mQunsearch) {
			actvSearch.ChangeQunListen(mImDataManage.getImQun());
		} else {
			// Each member's tqId is resolved to a user and keyed by tqId, so a repeated tqId
			// yields one entry.
			for (int i = 0; i < mImDataManage.GetQunMember(mQunID).size(); i++) {
				String nTqId = mImDataManage.GetQunMember(mQunID).get(i);
				tdxImUser mImUser = mImDataManage.GetImUserByTqId(mImDataManage
						.GetQunMember(mQunID).get(i));
				mImUerMap.put(nTqId, mImUser);
			}
			actvSearch.ChangeListen(mImUerMap);
		}

	}

	/**
	 * Callback handed to ImCompleteTextView.setSearchListenr; initeView implements it to check and
	 * invite a picked user.
	 */
	public interface SearchListenr {
		public void OnsearchListenr(tdxImUser user);
	}

	@Override
	public void setBundleData(Bundle bundle) {
		super.setBundleData(bundle);
		if (bundle != null) {
			if (bundle.containsKey("qunid")) {
				mQunID = bundle.getInt("qunid");
			}
			// flag and data are read only together; if either key is missing both keep their
			// defaults, false and an empty list.
			if (bundle.containsKey("flag") && bundle.containsKey("data")) {
				mFlag = bundle.getBoolean("flag");
				mList = bundle.getStringArrayList("data");
			}
			if (bundle.containsKey("rootqunsearch")) {
				mQunsearch = bundle.getBoolean("rootqunsearch");
			}
		}
	}

	@Override
	public void tdxReActivity() {
		// Nothing is rebuilt on reactivation.
		super.tdxActivity();
	}

}
