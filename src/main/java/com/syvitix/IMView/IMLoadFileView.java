/*
 * Shows a file download screen built from the bundle string "Content", whose fields are separated
 * by "|": name, size, path, download URL and state. InitView needs at least five fields, so
 * setBundleData must supply "Content" before it runs. The download button is hidden when the state
 * is "1". Clicking it shows the progress dialog and calls LoadFile. A successful "tdx_tfsDownLoad"
 * reply rewrites the state to "1" and stores the new string against mTime.
 */
package com.syvitix.IMView;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;

public class IMLoadFileView extends IMBaseView
{
	private tdxButton mBtnNextStep = null;
	private ProgressDialog mProgressDialog = null;
	private String mContent = "";
	private String mTime ="";


	public IMLoadFileView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "下载文件";
		mPhoneTopbarType = 3;
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);

		// The progress dialog belongs to the root view, so it is dismissed in OnTaapiServiceRec
		// rather than owned here.
		mProgressDialog = myApp.GetRootView().GetProgressDialog();

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setBackgroundColor(Color.rgb(241, 241, 241));
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		// mContent holds: name|size|path|download url|download state
		String[] content = mContent.split("\\|");
		final String szName = content[0];
		String szCalLength = content[1];
		final String szPath = content[2];
		final String szLoadDownUrl = content[3];
		String szLoadStation = content[4];
		
		ImageView mImageView = new ImageView(mContext);
		mImageView.setImageResource(tdxIMResourceUtil.getDrawableId(mContext,"chat_file_file"));
		
		TextView mTextNameView = new TextView(mContext);
		mTextNameView.setText("文件名:" + szName);
		
		TextView mTextLengthView = new TextView(mContext);
		mTextLengthView.setText("文件大小:" + szCalLength);
		
		layoutScroll.addView(mImageView);
		layoutScroll.addView(mTextNameView);
		layoutScroll.addView(mTextLengthView);

		mBtnNextStep = new tdxButton(mContext);
		// A state of "1" is the value written after a successful download, so a file already
		// fetched shows no button.
		if(szLoadStation.equals("1"))
		{
			mBtnNextStep.setVisibility(View.GONE);
		}
		mBtnNextStep.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mProgressDialog.show();
				LoadFile(szPath,szLoadDownUrl,"",tdxImDataManager.GetIMRootView(),IMLoadFileView.this);
			}
		});
		mBtnNextStep.setText("下载");
		mBtnNextStep.setTextSize(myApp.GetNormalSize());
		layoutScroll.addView(mBtnNextStep, LP_btn);
		SetShowView(layoutScroll);
		return layoutScroll;
	}

	@Override
	public int onNotify(int nMsgID,tdxParam param,int nCtrlPtr){
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if(data != null){
			if(data.containsKey("Content")){
				mContent = data.getString("Content");
			}		
			// mTime is the key updateMsgByTime uses to find the stored message.
			if(data.containsKey("Time")){
				mTime = data.getString("Time");
			}
		}
	}
	
	@Override
	public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam,String szAnsCont, Object objServiceInfo)
	{
		if (szTaapiServiceName.equals("tdx_tfsDownLoad"))
		{
			if(nErrFlag == 0)
			{
				// mark the stored message as downloaded
				mContent = mContent.substring(0, mContent.length() - 1) + "1";
				mImDBmanage.updateMsgByTime(mTime,mContent);
				mProgressDialog.dismiss();
				Message msg = new Message();
				msg.what = 1342177300;
				mHandler.sendMessage(msg);
			}else{
				Toast.makeText(mContext, "下载错误，请尝试重新下载", 0).show();
			   	mProgressDialog.dismiss();
			}	
			if (mProgressDialog.isShowing()) 
			{
				mProgressDialog.dismiss();
			}
		}
	}
}
