/*
 * Builds the settings screen by inflating the "im_set" layout into a white scroll view, after
 * super.InitView has run. The header shows the current user's head image, name with TQ id, and
 * department, all read from mImDataManage. Each settings row and the logout button hand a fixed
 * message code to SendMessage. Logout first notifies any online ids, then clears the cached groups
 * and users. OnRecIMAns handles replies to requests 106 and 5726 the same way: a short toast when
 * the return number is 0, otherwise a dialog showing the server's error text.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.IMDB.tdxImGroup;
import com.syvitix.tdxJniBridge.JIXCommon;

//手机即时通--- 设置视图类
public class IMSetView extends IMBaseView
{
	/**
	 * Holds the inflated "im_set" layout, which becomes the only child of the scroll view built in
	 * InitView.
	 */
	protected LinearLayout mLayout = null;
	private TableRow mTableRow1 = null;
	private TableRow mTableRow2 = null;
	
	private TableRow mTableRow4 = null;
	private TableRow mTableRow5 = null;
	private TableRow mTableRow7 = null;
	
	private Button mbtn = null;
	
	public IMSetView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "设置";
		mPhoneTopbarType = 16;
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		
		ScrollView mScrollView = new ScrollView(context);
		mScrollView.setBackgroundColor(Color.WHITE);
		mScrollView.setVerticalScrollBarEnabled(false);
		
		mLayout = (LinearLayout)LayoutInflater.from(context).inflate(tdxIMResourceUtil.getLayoutId(mContext, "im_set"), null);
		
		//个人信息
		mTableRow1 = (TableRow)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "tableRow1"));
		mTableRow1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
			}
		});
		
		//设置头像
		ImageView IvHeadImage = (ImageView)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "im_khtx"));
		Log.d("TAG", "设置中的头像  有时获取user失败TQ号："+ mImDataManage.GetCurUser().mTqId +" 通过TQ获取当前用户信息  "+mImDataManage.GetImUserByTqId(mImDataManage.GetCurUser().mIntTqId));
		
		// The head image is replaced only when a user record exists for the current TQ id;
		// otherwise the image from the layout stays.
		if(mImDataManage.GetImUserByTqId(mImDataManage.GetCurUser().mTqId)!=null)
		{
			IvHeadImage.setImageResource(mImDataManage.GetImUserByTqId(mImDataManage.GetCurUser().mTqId).getHeadId());
		}
		
		//设置姓名
		TextView mTextName = (TextView)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "im_name"));
		// For a user named N whose TQ id string is 1001, the label reads "N(1001)".
		String szName = mImDataManage.GetCurUser().mUserName + "(" + GetSzCurrentTqId() + ")";
		mTextName.setText(szName);
		
		//设置部门
		TextView mTextDepart = (TextView)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "im_department"));
		int nDepartId = mImDataManage.GetCurUser().getmGroupId();
		// The department is looked up by the user's group id; when no group matches, the label
		// keeps the text from the layout.
		tdxImGroup mImGroup = mImDataManage.GetImGroupByTqId(nDepartId);
		if(mImGroup != null)
		{
			mTextDepart.setText(mImGroup.mGroupName);
		}
		
		//换肤
		mTableRow2 = (TableRow)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "tableRow2"));
		mTableRow2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				// Each row passes only a fixed code and no Bundle, so whatever receives it has to
				// act on the code alone.
				SendMessage(1879834624, null);
			}
		});
		
		//消息提醒
		mTableRow4 = (TableRow)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "tableRow4"));
		mTableRow4.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				SendMessage(1891631104, null);
			}
		});
		
		//版本留言
		mTableRow5 = (TableRow)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "tableRow5"));
		mTableRow5.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				//发送一个消息
				SendMessage(1879900160, null);
			}
		});
		
		//版本信息
		mTableRow7 = (TableRow)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "TableRow7"));
		mTableRow7.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				SendMessage(1885339648, null);
			}
		});
		
		mbtn = (Button)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "btnLogout"));
		mbtn.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				String szOnlineIdSet = mImDataManage.GetOnlineTqIdSet();
				// StationNotify runs only when at least one online id is returned.
				if(!szOnlineIdSet.equals(""))
				{
					StationNotify(szOnlineIdSet, 0);
				}
				
				// Groups and then users are cleared before the logout message is sent.
				mImDataManage.DeletGroup();
				mImDataManage.DeletImUser();
				mImDataManage.GetImGroupList().addAll(mImDataManage.GetImGroupList());
				Bundle data = new Bundle();
				// The "flag" entry tells the receiver that the message came from this settings
				// view.
				data.putString("flag", "SetView");
				SendMessage(1879048192, data);
			}
		});
		
		mScrollView.addView(mLayout);
		
		SetShowView(mScrollView);
		
		return mScrollView;
	}
	
	@Override
	protected void OnRecIMAns(int nReqId, JIXCommon aJIXComm, int nJavaJobData)
	{
		super.OnRecIMAns(nReqId, aJIXComm, nJavaJobData);
		
		// Only these two request ids get a toast or dialog here; any other id is handled only by
		// the super call above.
		switch(nReqId)
		{
			case 106:  
			{
				int nReturnNo = aJIXComm.GetReturnNo();
				if(nReturnNo == 0)
				{
					Toast.makeText(mContext, "修改成功",Toast.LENGTH_SHORT).show();
				}
				else
				{
					String szMessage = aJIXComm.GetErrmsg();
					OpenDialog(0, "提示", 
							szMessage, "确定", null);
				}
			}
			break;
			case 5726:  
			{
				int nReturnNo = aJIXComm.GetReturnNo();
				if(nReturnNo == 0)
				{
					Toast.makeText(mContext, "修改成功",Toast.LENGTH_SHORT).show();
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
	public void tdxReActivity()
	{
		super.tdxActivity();
	}
}
