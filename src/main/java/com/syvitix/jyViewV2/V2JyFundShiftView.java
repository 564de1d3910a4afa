/*
 * Builds a form on top of V2JyBaseView. The form shows a code and its name that arrive through a
 * Bundle, takes a second code and an amount as input, and sends button and picker taps to a
 * V2JyFundShiftCtroller. Bundle values reach the screen only if setBundleData runs before
 * InitView, because InitView copies jjdmResult and jjdmmcResult into the text views and sends the
 * first 2110 request with jjdmResult. Replies come back through SetViewInfo, which branches on
 * strType. GetJavaViewInfo returns the three fields' text for types 1 to 3.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

public class V2JyFundShiftView  extends V2JyBaseView{

	/**
	 * Send marks that SetViewInfo compares with strType to tell which reply has arrived.
	 */
	private static final String FLAG_FUNDSHITFSUB = "fundshiftsub"; 
	private static final String FLAG_FUNDSHITFZHSUB = "fundshiftzhsub"; 

	private TextView jjdmView;
	private TextView jjdmmcView;
	private String jjdmResult;
	private String jjdmmcResult;
	private V2JyFundShiftCtroller mV2JyFundShiftCtroller;

	/**
	 * String.valueOf gives the Bundle keys "402" and "403" that setBundleData reads.
	 */
	private String jjzcFlag = String.valueOf(402);
	private String jjzcmcFlag = String.valueOf(403);
	private EditText zrjjdmView = null;
	private EditText zhfeView = null;
	private TextView kezhuanView = null;
	private TextView jjjzView = null;
	private Button zhButton = null;
	private ImageView fhfsImageView = null;
	private TextView fhfsView = null;
	/**
	 * Option shown in fhfsView. It stays null until SetTdxBjfs receives a non-null value, and
	 * until then ResetJyData uses the shared manager's default.
	 */
	private tdxBjfsMan.tdxBjfs mWtTdxFhbz = null;
	private LinearLayout mLinearLayout = null;

	public V2JyFundShiftView(Context context) {
		super(context);
		mPhoneTobBarTxt  = "基金转换";
		mPhoneTopbarType = 9;		
		SetJyViewCtroller( "V2JyFundShiftCtroller");
	}

	@Override
	public View InitView(Handler ahandler, Context context) {

		RelativeLayout layout=(RelativeLayout)super.InitView(ahandler, context);		

		// The constructor named this controller class through SetJyViewCtroller; the cast keeps a
		// typed reference for the listeners and requests below.
		if (mV2JyViewCtroller instanceof V2JyFundShiftCtroller){
			mV2JyFundShiftCtroller = (V2JyFundShiftCtroller) mV2JyViewCtroller;	
		}
		LayoutInflater inflater = LayoutInflater.from(context);

		View view =inflater.inflate(R.layout.fund_shift, null);
		mLinearLayout = (LinearLayout)view.findViewById(R.id.fund_shift_layout);
		jjdmView = (TextView) view.findViewById(R.id.fund_shift_zcdm_editview);
		jjdmView.setText(jjdmResult);
		jjdmmcView = (TextView) view.findViewById(R.id.fund_shift_zcdm_dmmc);
		jjdmmcView.setText(jjdmmcResult);
		// The popup is built from the stored jjdmmcResult, not from the view's current text.
		jjdmmcView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				V2DmmcPopupWindow popupwindow = new V2DmmcPopupWindow(mContext);
				popupwindow.setData(jjdmmcResult);
				popupwindow.createPopupWindow();
				popupwindow.showPopupWindow(arg0,myApp);
			}
		});
		zrjjdmView = (EditText) view.findViewById(R.id.fund_shift_zrdm_editview);
		zhfeView = (EditText) view.findViewById(R.id.fund_shift_zhfe_editview);
		kezhuanView = (TextView) view.findViewById(R.id.fund_shift_zhfe_kezhuan_exitview);
		jjjzView = (TextView) view.findViewById(R.id.fund_shift_net_value_jjjz);
		zhButton = (Button) view.findViewById(R.id.fund_shift_button);
		zhButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mV2JyFundShiftCtroller.onBtnOkClick();
			}
		});
		fhfsImageView = (ImageView) view.findViewById(R.id.fund_shift_sffs_imageview);
		fhfsImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mV2JyFundShiftCtroller.onViewClick(arg0);
			}
		});
		fhfsView = (TextView) view.findViewById(R.id.fund_shift_sffs_textview);

		// The inflated form goes into mJyMainView from the base layout, while InitView returns the
		// outer layout from super.InitView.
		mJyMainView.addView(view);


		// 设置中间层布局 
		FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams) mLinearLayout.getLayoutParams();
		// Margins are applied only when layout params exist; otherwise the layout keeps its
		// inflated margins.
		if(lp != null){
			lp.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, JD_MARGIN_B);
			mLinearLayout.setLayoutParams(lp);
		}

		//请求数据
		mV2JyFundShiftCtroller.ReqFundShift_2110(jjdmResult);

		//设置返回监听
		mV2JyFundShiftCtroller.setFundShiftListener(new OnFundShift() {

			// Code 1 replaces the displayed option text with count; every other code is ignored.
			@Override
			public void OnFundShiftListener(int what, String count) {
				switch (what) {
				//更新分红方式
				case 1:
					fhfsView.setText(count);
					break;
				default:
					break;
				}				
			}
		});

		return layout;

	}

	public int SetViewInfo( String strType, JIXCommon theJIXComm){
		// strType must not be null, because equals is called on it. Both checks run on each call,
		// and super.SetViewInfo runs afterwards in every case.
		if(strType.equals(FLAG_FUNDSHITFSUB)){
			kezhuanView.setText(theJIXComm.GetItemValueFromID(301));
			jjjzView.setText(theJIXComm.GetItemValueFromID(406));
		}
		// After this reply the two inputs are cleared and the 2110 request is sent again with the
		// same code, so kezhuanView and jjjzView refresh.
		if(strType.equals(FLAG_FUNDSHITFZHSUB)){
			tdxMessageBox(8192, "提示", "已委托处理", "确定", null);
			zrjjdmView.setText("");
			zhfeView.setText("");
			//更新数据
			mV2JyFundShiftCtroller.ReqFundShift_2110(jjdmResult);
		}
		return super.SetViewInfo(strType, theJIXComm);
	}

	@Override
	public String GetJavaViewInfo(int nInfoType) {
		// Types 1, 2 and 3 return the current text of jjdmView, zrjjdmView and zhfeView. Any other
		// type goes to the base class.
		String rString = "";
		switch (nInfoType) {
		case 1:
			rString = jjdmView.getText().toString();
			break;
		case 2:
			rString = zrjjdmView.getText().toString();
			break;	
		case 3:
			rString = zhfeView.getText().toString();
			break;	
		default:
			rString = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return rString;
	}
	
	@Override
	public void setBundleData(Bundle data) {
		// A key missing from the Bundle leaves the earlier value in place instead of overwriting
		// it with null.
		if(data.getString(jjzcFlag) != null){
			jjdmResult = data.getString(jjzcFlag);
		}
		if(data.getString(jjzcmcFlag) != null){
			jjdmmcResult = data.getString(jjzcmcFlag);
		}
		super.setBundleData(data);
	}
	
	/**
	 * A null argument keeps the current option, and ResetJyData then redraws it.
	 */
	public void SetTdxBjfs( tdxBjfsMan.tdxBjfs getCurTdxBjfs )
	{
		if (getCurTdxBjfs!=null)
		{
			mWtTdxFhbz = getCurTdxBjfs;
		}
		ResetJyData();
	}
	
	/**
	 * Falls back to the manager's default option when none has been set, then shows that option's
	 * mstrBjfsDes.
	 */
	public void  ResetJyData(){
		if (mWtTdxFhbz==null)
		{
			mWtTdxFhbz = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();	
		}
		fhfsView.setText(mWtTdxFhbz.mstrBjfsDes);
		
	}

	public interface OnFundShift{
		public void OnFundShiftListener(int what, String count);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bMark = false;
		// If the app keyboard is showing, Back hides it and consumes the event; only otherwise
		// does the base class handle the key.
		if( keyCode == KeyEvent.KEYCODE_BACK && myApp.GetTdxKeyBoard().IsKeyBoardShow()) {
			myApp.GetTdxKeyBoard().HideKey();
			bMark = true;
		}else{
			bMark = super.onKeyDown(keyCode, event);
		}
		return bMark;
	}


}
