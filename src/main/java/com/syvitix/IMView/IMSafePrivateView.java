/*
 * Builds the security and privacy settings page: the im_safeprivate layout placed inside a white
 * ScrollView that is both shown and returned. The second row sends message 0x700E0000 through
 * SendMessage. The fifth row opens an IMActionView sheet with this object as its selection and
 * cancel listener; picking button 0 there calls mImDBmanage.deletetable().
 */
package com.syvitix.IMView;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;

import com.syvitix.AndroidCore.tdxIMResourceUtil;

public class IMSafePrivateView extends IMBaseView implements 
IMActionView.OnActionSheetSelected,DialogInterface.OnCancelListener{

	protected LinearLayout mLayout = null;
	private TableRow mTableRow1 = null;
	private TableRow mTableRow2 = null;
	private TableRow mTableRow4 = null;
	private TableRow mTableRow5 = null;
	private int mTime = 0;
	
	public IMSafePrivateView(Context context) {
		super(context);
		mPhoneTobBarTxt = "安全与隐私";
		mPhoneTopbarType = 3;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		// The ScrollView, not mLayout, is the shown and returned view, so the rows scroll.
		final ScrollView mScrollView = new ScrollView(context);
		mScrollView.setBackgroundColor(Color.WHITE);
		mScrollView.setVerticalScrollBarEnabled(false);
		
		mLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				tdxIMResourceUtil.getLayoutId(mContext, "im_safeprivate"), null);

		mTableRow2 = (TableRow)mLayout.findViewById(tdxIMResourceUtil.getId(
				mContext, "safe_tableRow2"));
		mTableRow2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SendMessage(0x700E0000, null);
			}
		});
		
		//清空本地聊天记录
		mTableRow5 = (TableRow)mLayout.findViewById(tdxIMResourceUtil.getId(
				mContext, "safe_tableRow5"));
		mTableRow5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The sheet reports the choice back through onClick(int) below and a dismissal
				// through onCancel.
				IMActionView.showSheet(mContext, IMSafePrivateView.this,
						IMSafePrivateView.this);
			}
		});
		
		mScrollView.addView(mLayout);
		SetShowView(mScrollView);
		return mScrollView;
	}


	/*点击删除数据库功能*/
	@Override
	public void onClick(int whichButton) {
		// Only index 0 deletes; every other index does nothing.
		switch (whichButton) {
		case 0:
			mImDBmanage.deletetable();
			break;
		default:
			break;
		}

	}
	@Override
	public void onCancel(DialogInterface dialog) {
		
	}
	

	@Override
	public void tdxReActivity() {
		// Nothing is rebuilt on reactivation.
		super.tdxActivity();
	}
	
}
