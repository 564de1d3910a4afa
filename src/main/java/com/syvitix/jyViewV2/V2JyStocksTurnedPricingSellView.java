/*
 * Shows the pricing-sell order form and keeps it in step with its controller. setBundleData stores
 * the code and name of the tapped row. InitView then inflates the form and fills those fields,
 * plus the shareholder code from the current user's info. It also wires the button to the
 * controller's onBtnOkClick and requests 1124. SetViewInfo writes the sellable and available
 * figures from a 1124 reply. After a 202 reply it confirms, clears the inputs and asks for 1124
 * again to refresh the figures. GetJavaViewInfo exposes the four input fields to the controller by
 * number.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

public class V2JyStocksTurnedPricingSellView extends V2JyBaseView {
	private String jjdmFlag = String.valueOf(140);
	private String jjdmmcFlag = String.valueOf(141);
	/**
	 * Both default to "", so the code and name fields show blank unless setBundleData ran before
	 * InitView.
	 */
	private String jjdmResult = "";
	private String jjdmmcResult = "";
	private V2JyStocksTurnedPricingSellCtroller mV2JyStocksTurnedPricingSellCtroller;
	private TextView gddmView;
	private TextView zqdmView;
	private TextView zqdmmcView;
	private TextView keyongView;
	private TextView kemaiView;
	private EditText mcjeView;
	private EditText mcslView;
	private Button mcButton;
	public V2JyStocksTurnedPricingSellView(Context context) {
		super(context);
		mPhoneTobBarTxt = "定价卖出";
		mPhoneTopbarType = 9;
		SetJyViewCtroller("V2JyStocksTurnedPricingSellCtroller");
	}
	@Override
	public View InitView(Handler ahandler, Context context) {
		RelativeLayout rLayout = (RelativeLayout) super.InitView(ahandler, context);
		// The button handler and the 1124 request below go through this reference, so the
		// controller named in the constructor has to be this type.
		if(mV2JyViewCtroller instanceof V2JyStocksTurnedPricingSellCtroller) {
			mV2JyStocksTurnedPricingSellCtroller = (V2JyStocksTurnedPricingSellCtroller) mV2JyViewCtroller;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.stocks_turned_confirm_pricing_sell, null);
		gddmView = (TextView) v.findViewById(R.id.stocks_turend_confirm_pricing_sell_gddm_editview);
		// The shareholder code is written only when non-empty; otherwise the layout's own text
		// stays in the field.
		if(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm.length()!=0){
			gddmView.setText(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm);
		}
		zqdmView = (TextView) v.findViewById(R.id.stocks_turend_confirm_pricing_sell_zqdm_editview);
		// Uses the value stored by setBundleData, which therefore has to run before InitView to
		// show the tapped row.
		zqdmView.setText(jjdmResult);
		zqdmmcView = (TextView) v.findViewById(R.id.stocks_turend_confirm_pricing_sell_zqdmmc_editview);
		zqdmmcView.setText(jjdmmcResult);
		zqdmmcView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
						// A new popup is built on each tap and shows the stored full name.
						V2DmmcPopupWindow popupwindow = new V2DmmcPopupWindow(mContext);
						popupwindow.setData(jjdmmcResult);
						popupwindow.createPopupWindow();
						popupwindow.showPopupWindow(v,myApp);
			}
		});
		keyongView = (TextView) v.findViewById(R.id.stocks_turend_confirm_pricing_sell_value_keyong);
		kemaiView = (TextView) v.findViewById(R.id.stocks_turend_confirm_pricing_sell_mcsl_kemai_exitview);
		mcslView = (EditText) v.findViewById(R.id.stocks_turend_confirm_pricing_sell_mcsl_editview);
		mcjeView = (EditText) v.findViewById(R.id.stocks_turend_confirm_pricing_sell_mrjg_editview);
		
		mcButton = (Button) v.findViewById(R.id.stocks_turend_confirm_pricing_sell_button);
		mcButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mV2JyStocksTurnedPricingSellCtroller.onBtnOkClick();
			}
		});
		// All field references are set before the request below, so the 1124 branch of SetViewInfo
		// can write into them.
		mJyMainView.addView(v);
		
		// This first 1124 uses the shareholder and fund codes just written into gddmView and
		// zqdmView.
		mV2JyStocksTurnedPricingSellCtroller.ReqStocksTurnsedPricingSell_1124();
		mV2JyStocksTurnedPricingSellCtroller.setStocksTurnsedPricingSellListener(new OnStocksTurnsedPricingSell() {
					@Override
					public void OnStocksTurnsedPricingSellListener(int what, String count,String jjjz) {
						switch (what) {

						default:
							break;
						}
					}
				});
		return rLayout;
	}

	private static final String FLAG_DJMCCXCTO = "djmccxcto_1124";
	private static final String FLAG_DJMCCXBUTTON = "djmccxbutton_202";
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		//1124返回可卖数量和可用值
		if (strType.equals(FLAG_DJMCCXCTO)) { // 1124.定基,股转,  
			// Field 201 goes to the sellable quantity and field 301 to the available value.
			kemaiView.setText(theJIXComm.GetItemValueFromID(201));
			keyongView.setText(theJIXComm.GetItemValueFromID(301));
		}
		// The controller forwards only replies without errors, so reaching here means the order
		// was accepted. The figures are then re-queried because the sale changed them.
		if(strType.equals(FLAG_DJMCCXBUTTON)){
			tdxMessageBox(8192, "提示", "已委托处理","确定", null);
			mcslView.setText("");
			mcjeView.setText("");
			mV2JyStocksTurnedPricingSellCtroller.ReqStocksTurnsedPricingSell_1124();
		}
		return super.SetViewInfo(strType, theJIXComm);
	}
	@Override
	public void setBundleData(Bundle bd) {
		// Keys "140" and "141" are the ones V2JyStocksTurnedPricingSellCX.onCxViewClick fills.
		jjdmResult = bd.getString(jjdmFlag);
		jjdmmcResult = bd.getString(jjdmmcFlag);
		super.setBundleData(bd);
	}
	
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		// Numbers 1 to 4 are the ones the controller reads; any other number falls through to
		// super.
		switch(nInfoType) {
		case 1:    //给控制器 股东代码
			return gddmView.getText().toString();
		case 2:    //给控制器  基金代码
			return zqdmView.getText().toString();
		case 3:  //给控制器 委托价格
			return mcjeView.getText().toString();
		case 4:  //给控制器  卖出数量
			return mcslView.getText().toString();
		default:
			return super.GetJavaViewInfo(nInfoType);
		}
	}
	/**
	 * The listener set in InitView has only a default branch, so no value of what triggers any
	 * action there.
	 */
	public interface OnStocksTurnsedPricingSell{
		void OnStocksTurnsedPricingSellListener(int what,String count,String jjjz);
	}
}
