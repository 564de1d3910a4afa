/*
 * Shows one user's profile. setBundleData reads the "tqid" entry into mTqID. InitView then
 * inflates "im_user_info", writes the account label and requests that user's details with
 * ImGetUserInfo. The reply arrives in OnRecIMAns as request 5810, where each field is read by item
 * id from the first record and written to its label. Because the label and the request both use
 * mTqID at InitView time, setBundleData has to run before InitView. Otherwise the view shows and
 * asks for -1.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.IMDB.tdxImGroup;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.util.ArrayList;

//手机即时通--- 个人信息类
public class IMUserInfoView extends IMBaseView
{
	protected LinearLayout mLayout;
	
	/**
	 * Stays -1 until setBundleData finds "tqid"; it becomes 0 when that value cannot be parsed.
	 */
	private int mTqID = -1;
	
	private TextView mTqIdView;			//账号
	private TextView mUserNameView;     //姓名
	private TextView mSexView;			//性别
	private TextView mDepartNameView;   //部门名称
	private TextView mOfficeNbView;   	//办公电话
	private TextView mPhoneNbView; 		//手机
	private TextView mEmailView;       	//邮箱
	private TextView mZsView;           //证书
	private TextView mSignView;      	//个人简介
	
	/**
	 * These hold the values from the last successful 5810 reply and are filled only in OnRecIMAns.
	 */
	private String szName    = null;
	private String szSex     = null;
	private String szDeparent = null;
	private String szDh      = null;
	private String szPhone   = null;
	private String szEmail   = null;
	private String szZsbh    = null;
	private String szGrjj   = null;
	
	protected ArrayList<Integer> mListQunMember = null;

	public IMUserInfoView(Context context)
	{
		super(context);
		
		mPhoneTobBarTxt = "个人信息";
		mPhoneTopbarType = 3;
		
		mListQunMember = new ArrayList<Integer>();
	}
	
	@Override
	public View InitView(Handler ahandler,Context context)
	{
		super.InitView(ahandler,context);
		
		mLayout = (LinearLayout)LayoutInflater.from(context).inflate(tdxIMResourceUtil.getLayoutId(mContext, "im_user_info"), null);
		
		//账号
		mTqIdView = (TextView)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "tvuserid"));
		// Set once here, so a later change to mTqID does not update this label.
		mTqIdView.setText("账号:" + mTqID);	
		//姓名
		mUserNameView = (TextView)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "tvusername"));
		
		//性别
		mSexView = (TextView)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "tvsex"));
		
		//部门
		mDepartNameView = (TextView)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "tvdepart"));
		//办公电话
		mOfficeNbView = (TextView)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "tvofficenb"));
		//手机号码
		mPhoneNbView = (TextView)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "tvphone"));
		
		//邮箱
		mEmailView = (TextView)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "tvEmail"));
		
		//证书
		mZsView = (TextView)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "tvZs"));
		
		//个人简介
		mSignView = (TextView)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "tvsign"));
		
		//获取
		ImGetUserInfo(mTqID);
			
		SetShowView(mLayout);
		
		return mLayout;
		
	}
	
	@Override
	protected void OnRecIMAns(int nReqId, JIXCommon aJIXComm, int nJavaJobData)
	{
		super.OnRecIMAns(nReqId, aJIXComm, nJavaJobData);
		
		switch(nReqId)
		{
			case 5810:
			{
				int nReturnNo = aJIXComm.GetReturnNo();
				if(nReturnNo == 0)
				{
					// Moves to the first record, so every field below comes from that row.
					aJIXComm.MoveToFirst();
					//姓名
					szName = aJIXComm.GetItemValueFromID(5146);
					mUserNameView.setText("姓名:" + szName);
					
					//性别
					szSex = aJIXComm.GetItemValueFromID(5088);
					// Only the exact string "1" shows female; any other value, including an empty
					// one, shows male.
					if(szSex.equals("1"))   //1是女
					{
						mSexView.setText("性别:女");
					}
					else
					{
						mSexView.setText("性别:男");
					}
					//部门
					szDeparent = aJIXComm.GetItemValueFromID(5136);
					// An empty or non-numeric department field leaves the department unknown.
					tdxImGroup mImGroup = null;
					try
					{
						// A department value of "12" looks up group 12; "abc" throws, and the
						// label then reads unknown.
						mImGroup = mImDataManage.GetImGroupByTqId(Integer.parseInt(szDeparent));
					}
					catch(NumberFormatException e)
					{
						mImGroup = null;
					}
					if(mImGroup != null)
					{
						mDepartNameView.setText("部门名称:" + mImGroup.mGroupName);
					}
					else
					{
						mDepartNameView.setText("部门名称:未知");
					}
					//办公电话
					szDh = aJIXComm.GetItemValueFromID(5094);
					mOfficeNbView.setText("办公电话:"  + szDh);
					//手机号码
					szPhone = aJIXComm.GetItemValueFromID(5095);
					mPhoneNbView.setText("手机:" + szPhone);
					//邮箱
					szEmail = aJIXComm.GetItemValueFromID(5086);
					mEmailView.setText("邮箱:" + szEmail);
					//证书
					szZsbh = aJIXComm.GetItemValueFromID(5163);
					mZsView.setText("执业证书:" + szZsbh);
					//个人简介
					szGrjj = aJIXComm.GetItemValueFromID(5100);
					mSignView.setText("个人简介:" + szGrjj);
				}
				else
				{
					String szMessage = aJIXComm.GetErrmsg();
					OpenDialog(0, "提示", 
							szMessage, "确定", null);
				}
			}
			break;
		}
	}
	
	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		
		//获取tqid
		if(data != null && data.containsKey("tqid"))
		{
			try
			{
				// Reads "tqid" as a string: "1001" gives 1001, while a null or non-numeric value
				// falls to 0. A bundle without the key leaves mTqID unchanged.
				mTqID = Integer.parseInt(data.getString("tqid"));
			}
			catch(Exception e)
			{
				mTqID = 0;
			}
		}
	}
}
