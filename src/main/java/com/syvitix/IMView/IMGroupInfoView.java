/*
 * Shows one group's info page: a member-count label, rows that open the group notice, member list
 * and shared files, two management rows, and an exit or disband button. InitView reads mQunID and,
 * when mFlag is set, entries of mQunInfo, both of which setBundleData fills, so the bundle must
 * arrive before the view is built. InitView and tdxReActivity request the member list. OnRecIMAns
 * handles two replies: for the member reply it updates the count label and stores members with
 * online ones first, and for the exit reply it deletes local messages and posts a group refresh
 * message through mHandler.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.util.ArrayList;

public class IMGroupInfoView extends IMBaseView{

	protected LinearLayout mLayout = null ;
	private Button mBtnExitQun;
	private TextView mTextQunCountShow;
	private TableRow mTabQunGg;
	private TableRow mTabQunMember;
	private TableRow mTabQunShareFile;
	private TableRow mTabMangerQunMember;
	private TableRow mTabMangerQunModify;
	/**
	 * Stays -1 until a bundle with "qunid" reaches setBundleData.
	 */
	private int mQunID = -1;
	protected ArrayList<String> mListQunMember = null;
	/**
	 * Used only when mFlag is true: entry 0 goes to ImGetQunMember where the group type would
	 * otherwise go, entry 1 is sent as "content" by the notice row, and entry 2 is sent as "qunci"
	 * by the member row.
	 */
	private ArrayList<String> mQunInfo;
	/**
	 * Taps on the exit button: while it is 0, a tap only shows the confirmation toast and
	 * increments it; once it is non-zero, each tap calls ProcessBtnExitQun.
	 */
	private int mTimer = 0;
	/**
	 * Set only when the bundle carried both "flag" and "data"; group details then come from
	 * mQunInfo instead of the data manager, and the exit button is hidden.
	 */
	private boolean mFlag = false;

	public IMGroupInfoView(Context context) {
		super(context);
		mPhoneTobBarTxt = "群信息";										//页面显示标题
		mPhoneTopbarType = 3;
		mListQunMember = new ArrayList<String>();
		mQunInfo = new ArrayList<String>();
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		//拿到当前群或圈子的成员列表
		if(mFlag){
			mPhoneTobBarTxt = "群信息(" + mQunID + ")";
			ImGetQunMember(mQunID,mQunInfo.get(0));
		}else{
			// On this path the group must already be in the data manager, because its type is read
			// from that record without a null check.
			ImGetQunMember(mQunID,String.valueOf(mImDataManage.GettdxImQunByQunId(mQunID).mQunType));
		}
		mLayout = (LinearLayout) LayoutInflater.from(context).inflate(tdxIMResourceUtil.getLayoutId(mContext,"im_quninfo"), null);
		mTextQunCountShow = (TextView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "tvqunmember"));
		mTabQunGg = (TableRow) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "trqungg"));
		mTabQunGg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("qunid", mQunID);
				if(mFlag){
					bundle.putBoolean("flag", true);
					bundle.putString("content", mQunInfo.get(1));
				}
				SendMessage(1884291072, bundle);
			}
		});
		mTabQunMember = (TableRow) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "trqunmember"));
		mTabQunMember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("qunid", mQunID);
				if(mFlag){
					bundle.putBoolean("flag", true);
					bundle.putString("qunci", mQunInfo.get(2));
				}
				SendMessage(1879506944, bundle);
			}
		});
		mTabQunShareFile = (TableRow) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "trqunsharefile"));
		mTabQunShareFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("qunid", mQunID);
				SendMessage(1879638016, bundle);
			}
		});
		mTabMangerQunMember = (TableRow) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "trmangerqun"));
		mTabMangerQunMember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("qunid", mQunID);
				SendMessage(1883242496, bundle);
			}
		});
		mTabMangerQunModify = (TableRow) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "trqunmodify"));
		mTabMangerQunModify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("qunid", mQunID);
				SendMessage(1886388224, bundle);
			}
		});
		mBtnExitQun = (Button)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "btnexitqun"));
		if(!mFlag){
			String nQunCreateId = mImDataManage.GettdxImQunByQunId(mQunID).GetQunCreateId();
			mBtnExitQun.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if(mTimer == 0){
						Toast.makeText(mContext, "再按一次退出该群", Toast.LENGTH_SHORT).show();
						mTimer++;
					}else{
						ProcessBtnExitQun(mQunID, String.valueOf(mImDataManage.GettdxImQunByQunId(mQunID).mQunType));
					}
				}
			});
			// When the current user is the group's creator, both management rows become visible
			// and the button reads as disband; the same two-tap handler and the same
			// ProcessBtnExitQun call serve both cases.
			if(nQunCreateId.equals(GetNCurrentTqId())){
				mTabMangerQunMember.setVisibility(View.VISIBLE);
				mTabMangerQunModify.setVisibility(View.VISIBLE);
				mBtnExitQun.setText("解散该群");
			}
		}else{
			mBtnExitQun.setVisibility(View.GONE);
		}
		SetShowView(mLayout);
		return mLayout;

	}


	@Override
	protected void OnRecIMAns(int nReqId, JIXCommon aJIXComm, int nJavaJobData) {
		super.OnRecIMAns(nReqId, aJIXComm, nJavaJobData);
		switch (nReqId) {
			case 5788:
				int nReturnNo = aJIXComm.GetReturnNo();
				if (nReturnNo == 0) {
					int nItem = aJIXComm.GetTotalReturn();
					// Example: a reply with 12 rows produces the label 查看群成员(12人).
					String szQunMemberSize = "查看群成员" + "(" + nItem + "人" + ")";
					// The member request is sent before the layout is inflated, so this check
					// covers a reply that arrives while the label does not exist yet.
					if(mTextQunCountShow != null){
						mTextQunCountShow.setText(szQunMemberSize);
					}
					//如果群成员不为空的话，将群和对应的成员存入
					if (nItem > 0) {
						// Old members are removed first, so the stored list ends up equal to this
						// reply.
						mImDataManage.removeQunMember(mQunID);
						ArrayList<String> mListOnLine = new ArrayList<String>();
						ArrayList<String> mListOffLine = new ArrayList<String>();
						// Result rows are 1-based, so MoveToLine runs from 1 through nItem.
						for (int nIndex = 1; nIndex <= nItem; nIndex++) {
							aJIXComm.MoveToLine(nIndex);
							String nQunMemberId = aJIXComm.GetItemValueFromID(5080);
							//拿到该群成员的状态
							int nstation = 0;
							if(null != mImDataManage.GetImUserByTqId(nQunMemberId)){
								nstation = mImDataManage.GetImUserByTqId(nQunMemberId).GetIntStatus();
							}
							if(nstation > 0){
								mListOnLine.add(nQunMemberId);
							}else{
								mListOffLine.add(nQunMemberId);
							}
						}
						//先排列在线人员，再排列不在线的人员
						mListQunMember.clear();
						mListQunMember.addAll(mListOnLine);
						mListQunMember.addAll(mListOffLine);
						// Example: replies A (offline), B (online), C (online) are stored as B, C,
						// A, and order within each part follows the reply.
						mImDataManage.AddImQunMember(mQunID,mListQunMember);
					}
				} else {
					// 错误
					String szMessage = aJIXComm.GetErrmsg();
					OpenDialog(0, "提示", szMessage, "确定", null);
				}
				break;
			// Disband/exit reply. On success, local messages are removed and the group list is
			// asked to refresh.
			case 5794:
				if (aJIXComm.GetReturnNo() != 0) {
					OpenDialog(0, "提示", aJIXComm.GetErrmsg(), "确定", null);
					break;
				}
				//删除本地数据库的msgInfo中的数据
				mImDBmanage.DeleMsgInfoByQunID(String.valueOf(mQunID));
				//解散群后，直接调到群的页面，更新群的数据
				Bundle data = new Bundle();
				data.putInt("RefreshGroup",1);
				Message msg = new Message();
				msg.setData(data);
				// "RefreshGroup" is the key IMGroupView.setBundleData reads; a value of 1 there
				// makes its InitView clear the local groups and request them again.
				msg.what=1342177281;
				msg.arg1=1879179264;
				msg.arg2=1;
				mHandler.sendMessage(msg);
				break;
			default:
				break;
		}
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if(null != data ){
			if(data.containsKey("qunid")){
				// Both keys are required; a bundle with "flag" but no "data" updates only mQunID
				// and leaves mFlag and mQunInfo unchanged.
				if(data.containsKey("flag") && data.containsKey("data")){
					mQunID = data.getInt("qunid");
					mQunInfo = data.getStringArrayList("data");
					mFlag = data.getBoolean("flag");
				}else{
					mQunID = data.getInt("qunid");
				}
			}
		}
	}
	@Override
	public void tdxReActivity() {
		if(mFlag){
			ImGetQunMember(mQunID,mQunInfo.get(0));
		}else{
			// Unlike InitView, this path skips the request when the group is no longer in the data
			// manager.
			if(mImDataManage.GettdxImQunByQunId(mQunID) != null){
				ImGetQunMember(mQunID,String.valueOf(mImDataManage.GettdxImQunByQunId(mQunID).mQunType));
			}
		}
		super.tdxActivity();
	}
}
