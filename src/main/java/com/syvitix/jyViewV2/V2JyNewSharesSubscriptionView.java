/*
 * Builds the new-share subscription form and hands its actions to
 * V2JyNewSharesSubscriptionCtroller, which reads the code, price and quantity back through
 * GetJavaViewInfo. setBundleData supplies the code, name and the 962 and 961 values before
 * InitView fills the fields. InitView sends request 104 at once and registers a listener that
 * shows the value from the chained 110 reply and applies a picked shareholder account.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

public class V2JyNewSharesSubscriptionView extends V2JyBaseView
{
	
	
	 private EditText  sgslView;
	 private EditText  sgjgView;
	 private TextView  keshenView;
	 private  ImageView  mImageView;
	 private V2JyNewSharesSubscriptionCtroller mV2JyNewSharesSubscriptionCtroller;
	 private Button   mbutton;
	 private TextView  gddmView;
	 private  TextView   newDMmcView;
	 private String zqdmFlag=String.valueOf(140);
	 private String zqdmmcFlag=String.valueOf(141);
	 private String sgxxFlag=String.valueOf(962);
	 private String sgsxFlag=String.valueOf(961);
	 /**
	  * InitView calls length() on zqdmResult, so setBundleData must have stored key 140 before
	  * InitView runs.
	  */
	 private String zqdmResult ;
	 private String zqdmmcResult;
	 private String sgxxResult;
	 private String sgsxResult;
	 private TextView sgXXView;
	 private TextView sgSXView;
	 private TextView   newGdmView;
	public V2JyNewSharesSubscriptionView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "新股申购";
		mPhoneTopbarType = 9;
		// The controller is chosen by class name, and InitView picks it up from mV2JyViewCtroller.
		SetJyViewCtroller("V2JyNewSharesSubscriptionCtroller");
	}
public View InitView(Handler hand, Context context)
{
	RelativeLayout mlay = (RelativeLayout)super.InitView(hand, context);
	if (mV2JyViewCtroller instanceof V2JyNewSharesSubscriptionCtroller)
	{
		this.mV2JyNewSharesSubscriptionCtroller = ((V2JyNewSharesSubscriptionCtroller)mV2JyViewCtroller);
	}
	LayoutInflater inflater = LayoutInflater.from(context);
  View view= inflater.inflate(R.layout.new_shares_subscription, null);
  gddmView=(TextView) view.findViewById(R.id.new_shares_subscription_gddm_editview);
  // The current shareholder code is shown only when it is non-empty; otherwise the layout's text
  // stays.
  if(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm.length()!=0)
  {
	  gddmView.setText(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm);
  }
  
  mImageView=(ImageView) view.findViewById(R.id.new_shares_subscription_gddm_imageview);
  mImageView.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		 // Passing the ImageView itself lets the controller's dialog listener report the picked
		 // account back through flag 2.
		 mV2JyNewSharesSubscriptionCtroller.onViewClick(arg0);
	}
});
  newGdmView=(TextView) view.findViewById(R.id.new_shares_subscription_newdm_editview);
  if(zqdmResult.length()!=0){
	  newGdmView.setText(zqdmResult);
  }
  newDMmcView=(TextView) view.findViewById(R.id.new_shares_subscription_newdmmc_editview);
  newDMmcView.setText(zqdmmcResult);
  
  sgjgView=(EditText) view.findViewById(R.id.new_shares_subscription_sgjg_editview);
  sgslView=(EditText) view.findViewById(R.id.new_shares_subscription_sgsl_editview);
  
  sgSXView=(TextView) view.findViewById(R.id.new_shares_subscription_shangxian_textview);
  sgXXView=(TextView) view.findViewById(R.id.new_shares_subscription_xiaxian_textview);
  sgXXView.setText(sgxxResult);
  sgSXView.setText(sgsxResult);
  keshenView=(TextView) view.findViewById(R.id.new_shares_subscription_sgsl_keshen_exitview);
  mbutton=(Button) view.findViewById(R.id.new_shares_subscription_button);
  mbutton.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		// The controller checks price and quantity before it sends request 202.
		mV2JyNewSharesSubscriptionCtroller.onBtnOkClick();
		
		
	}
});
  
  mJyMainView.addView(view);
  // Request 104 asks the fund balance; its reply sends 110, which carries that balance.
  mV2JyNewSharesSubscriptionCtroller.ReqNewSharesSubscription_104();
  //获取监听
  
  mV2JyNewSharesSubscriptionCtroller.setNewShareSubListener(new OnNewShareSubscription() {
	
	@Override
	public void OnNewShareSubscriptionListener(int nFlag, String szResult,
			Object theData)
	{
		// Flag 1 carries field 301 from the 110 reply, and an empty value shows as 0.
		switch (nFlag)
		{
		case 1:
			if(szResult.length()==0){
				keshenView.setText("0");
			}else{		
			keshenView.setText(szResult);
			
			}
			break;
		case 2:
			gddmView.setText(szResult);
			// The field shows the picked list entry, the type string and code joined by spaces,
			// and SetCurGdInfo makes the picked account current.
			tdxV2JyUserInfo.JyGdInfo theGdinfo = (tdxV2JyUserInfo.JyGdInfo)theData;
			tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().SetCurGdInfo(theGdinfo);
			break;	
		}
		
	}
});
	
	return mlay;
	
	}
	
	/**
	 * The controller's request builders call this each time they send, so the fields' current text
	 * is what goes out; other numbers fall to the base view.
	 */
	public String GetJavaViewInfo(int nInfoType) {
		String resultC = "";
		switch (nInfoType) {
		case 1:
			resultC = newGdmView.getText().toString();
			break;
		case 2:
			resultC = sgjgView.getText().toString();
			break;
		case 3:
			resultC = sgslView.getText().toString();
			break;
		default:
			resultC = super.GetJavaViewInfo(nInfoType);
		}
		return resultC;
	}
	
	public void setBundleData(Bundle newBundle) {	
		// Only non-null values overwrite, so a later bundle without a key keeps the earlier value.
		if (newBundle.getString(zqdmFlag) != null)
		{
			zqdmResult = newBundle.getString(zqdmFlag);
		}
		if (newBundle.getString(zqdmmcFlag) != null)
		{
			zqdmmcResult = newBundle.getString(zqdmmcFlag);
		}
		if (newBundle.getString(sgxxFlag) != null)
		{
			sgxxResult = newBundle.getString(sgxxFlag);
		}
		if (newBundle.getString(sgsxFlag) != null)
		{
			sgsxResult = newBundle.getString(sgsxFlag);
		}
		super.setBundleData(newBundle);
	}
	/**
	 * Flag 1 passes a value with null data; flag 2 passes the list entry and its JyGdInfo.
	 */
	public interface OnNewShareSubscription{
		void OnNewShareSubscriptionListener(int flag,String szResult,Object theData);
	}
}
