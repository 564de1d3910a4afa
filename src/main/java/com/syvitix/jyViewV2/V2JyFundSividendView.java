/*
 * Builds the form for one row picked in V2JyFundSividendCX. setBundleData takes the row's code and
 * name under "402" and "403". InitView shows them, wires the picker image and the confirm button
 * to V2JyFundSividendCtroller, and sends the 2110 query for the code. The controller reads the
 * code back through GetJavaViewInfo(1) when it builds its 2114 request. After a pick, the
 * controller calls SetTdxBjfs so fhfsView shows the chosen description.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

/**
 * 基金分红设置
 */
public class V2JyFundSividendView extends V2JyBaseView{

	/**
	 * These are the keys V2JyFundSividendCX writes in onCxViewClick, so the tapped row's first two
	 * cells land in jjdmResult and jjdmmcResult.
	 */
	private String fhfsdmFlag = String.valueOf(402);
	private String fhfsmcFlag = String.valueOf(403);
	private String jjdmResult;
	private String jjdmmcResult;
	private V2JyFundSividendCtroller mV2JyFundSividendCtroller;
	private TextView zcdmView;
	private TextView zcdmmcView;
	private TextView jjjzView;
	private Button mButton = null;
	private ImageView mImageView = null;
	private TextView fhfsView = null;
	/**
	 * Last option pushed by the controller; it stays null until SetTdxBjfs first receives a
	 * non-null value.
	 */
	private tdxBjfsMan.tdxBjfs mWtTdxFhbz = null;
	private LinearLayout mLinearLayout = null;
	/**
	 * Same string as the controller's 2110 send mark, so replies to that query arrive in
	 * SetViewInfo under this type.
	 */
	private final static String FLAG_FUNDSIVIDENDSTU = "fundsividendstu";
	
	public V2JyFundSividendView(Context context) {
		super(context);
		mPhoneTobBarTxt  = "基金分红设置";
		mPhoneTopbarType = 9;		
		SetJyViewCtroller( "V2JyFundSividendCtroller");
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		
		RelativeLayout layout=(RelativeLayout)super.InitView(ahandler, context);
		
		if (mV2JyViewCtroller instanceof V2JyFundSividendCtroller){
			mV2JyFundSividendCtroller = (V2JyFundSividendCtroller) mV2JyViewCtroller;	
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		
		View view =inflater.inflate(R.layout.fund_sividend_set, null);
		
		mLinearLayout = (LinearLayout)view.findViewById(R.id.fund_sividend_layout);
		
		zcdmView = (TextView) view.findViewById(R.id.fund_sividend_zcdm_editview);
		// Holds a value only if setBundleData ran before InitView; otherwise the field starts
		// blank.
		zcdmView.setText(jjdmResult);
		zcdmmcView = (TextView) view.findViewById(R.id.fund_sividend_zcdmmc);
		zcdmmcView.setText(jjdmmcResult);
		zcdmmcView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The popup shows the stored name, not the field's current text.
				V2DmmcPopupWindow popupwindow = new V2DmmcPopupWindow(mContext);
				popupwindow.setData(jjdmmcResult);
				popupwindow.createPopupWindow();
				popupwindow.showPopupWindow(arg0,myApp);
			}
		});
		jjjzView = (TextView) view.findViewById(R.id.fund_sividend_net_value_jjjz);
		
		
		mImageView = (ImageView) view.findViewById(R.id.fund_sividend_set_fhfs_imageview);
		fhfsView = (TextView) view.findViewById(R.id.fund_sividend_set_fhfs_textview);
		
		mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mV2JyFundSividendCtroller.onViewClick(arg0);
			}
		});
		
		mButton = (Button) view.findViewById(R.id.fund_sividend_set_qdbtn);
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mV2JyFundSividendCtroller.onBtnOkClick();
			}
		});
		
		
		// The form goes into mJyMainView from the base layout, while InitView returns the outer
		// layout.
		mJyMainView.addView(view);
		
		// 设置中间层布局 
		FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams) mLinearLayout.getLayoutParams();
		if(lp != null){
			lp.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, JD_MARGIN_B);
			mLinearLayout.setLayoutParams(lp);
		}
		// Only code 3 acts, sending the 2110 query again with the same code; every other code is
		// ignored.
		mV2JyFundSividendCtroller.setFundSividendListener(new OnFundSividend() {
			
			@Override
			public void OnFundSividendListener(int what, String count) {
				switch (what) {
				case 3:
					mV2JyFundSividendCtroller.ReqFundSividend_2110(jjdmResult);
					break;
				default:
					break;
				}
			}
		});
		// The first query uses the code from the Bundle, and the controller passes its reply on to
		// SetViewInfo.
		mV2JyFundSividendCtroller.ReqFundSividend_2110(jjdmResult);

		return layout;
	}

	public int SetViewInfo( String strType, JIXCommon theJIXComm){
		// strType must not be null. Every type, FLAG_FUNDSIVIDENDSTU included, is then handled by
		// the base class.
		if (strType.equals(FLAG_FUNDSIVIDENDSTU)) {
			
		}
		return super.SetViewInfo(strType, theJIXComm);
	}
	
	
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		// Only type 1 is answered here, with the code field's text, which the controller sends as
		// the code in its 2114 request.
		String rString = "";
		switch (nInfoType) {
		case 1:
			rString = zcdmView.getText().toString();
			break;	
		
		default:
			rString = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return rString;
	}

	@Override
	public void setBundleData(Bundle data) {
		// Missing keys leave the earlier values untouched.
		if(data.getString(fhfsdmFlag) != null){
			jjdmResult = data.getString(fhfsdmFlag);
		}
		if(data.getString(fhfsmcFlag) != null){
			jjdmmcResult = data.getString(fhfsmcFlag);
		}
		super.setBundleData(data);
	}
	public void SetTdxBjfs( tdxBjfsMan.tdxBjfs getCurTdxBjfs )
	{
		// A null choice keeps the current one, and ResetJyData then redraws fhfsView.
		if (getCurTdxBjfs!=null)
		{
			mWtTdxFhbz = getCurTdxBjfs;
		}
		ResetJyData();
	}
	
	public void  ResetJyData(){
		// Falls back to the manager's default option before showing mstrBjfsDes.
		if (mWtTdxFhbz==null)
		{
			mWtTdxFhbz = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();	
		}
		fhfsView.setText(mWtTdxFhbz.mstrBjfsDes);
		
	}

	public interface OnFundSividend{
		public void OnFundSividendListener(int what, String count);
	}
}
