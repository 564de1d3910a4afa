/*
 * Shows a file icon, name and size with a download button. setBundleData fills in the name, size
 * and server path, but the labels copy the name and size when InitView runs, so later data does
 * not update them. A click shows the shared progress dialog and starts LoadFile with this view as
 * the receiver. OnTaapiServiceRec hides the dialog and shows a toast on the download service
 * reply.
 */
package com.syvitix.IMView;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.javaControl.tdxButton;

/**
 * 群共享文件下载界面: 显示文件名和大小, 点"下载"把文件下载到当前用户的接收目录
 */
public class IMQunshareFileDownView extends IMBaseView
{
	private ProgressDialog mProgressDialog = null;
	private String mFileName = "";
	private String mFileSize = "";
	/**
	 * Server path of the file; stays empty until setBundleData supplies it.
	 */
	private String mFilePath = "";

	public IMQunshareFileDownView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "群共享文件";
		mPhoneTopbarType = 3;
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		// The root view's shared progress dialog; it is shown on click and dismissed only by the
		// download reply.
		mProgressDialog = myApp.GetRootView().GetProgressDialog();

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setBackgroundColor(Color.rgb(241, 241, 241));
		layoutScroll.setOrientation(LinearLayout.VERTICAL);

		ImageView mImageView = new ImageView(mContext);
		mImageView.setImageResource(tdxIMResourceUtil.getDrawableId(mContext, "chat_file_file"));
		TextView mTextNameView = new TextView(mContext);
		mTextNameView.setText("文件名:" + mFileName);
		TextView mTextLengthView = new TextView(mContext);
		mTextLengthView.setText("文件大小:" + mFileSize);
		layoutScroll.addView(mImageView);
		layoutScroll.addView(mTextNameView);
		layoutScroll.addView(mTextLengthView);

		tdxButton mBtnDown = new tdxButton(mContext);
		mBtnDown.setText("下载");
		mBtnDown.setTextSize(myApp.GetNormalSize());
		mBtnDown.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 服务器上的文件名取最后一个反斜杠后的部分存到接收目录
				String szSaveName = mFilePath.substring(mFilePath.lastIndexOf("\\") + 1);
				// Needs tdxImDataManager.Init to have run, since GetIMDataManage is null before
				// that.
				String szSavePath = tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath() + "/" + szSaveName;
				mProgressDialog.show();
				LoadFile(mFilePath, szSavePath, "", tdxImDataManager.GetIMRootView(), IMQunshareFileDownView.this);
			}
		});
		layoutScroll.addView(mBtnDown, LP_btn);
		SetShowView(layoutScroll);
		return layoutScroll;
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		// Keys absent from the bundle leave the earlier values, which start as empty strings.
		if (data != null) {
			if (data.containsKey("QunShareFileName")) {
				mFileName = data.getString("QunShareFileName");
			}
			if (data.containsKey("QunShareFileSize")) {
				mFileSize = data.getString("QunShareFileSize");
			}
			if (data.containsKey("QunShareFilePath")) {
				mFilePath = data.getString("QunShareFilePath");
			}
		}
	}

	@Override
	public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont, Object objServiceInfo)
	{
		// Replies from other services are ignored and leave the progress dialog showing.
		if (szTaapiServiceName.equals("tdx_tfsDownLoad"))
		{
			mProgressDialog.dismiss();
			// An nErrFlag of 0 reports success; any other value asks the user to download again.
			Toast.makeText(mContext, nErrFlag == 0 ? "下载完成" : "下载错误，请尝试重新下载", Toast.LENGTH_SHORT).show();
		}
	}
}
