/*
 * Builds the V2JyStocksTurnedEachOtherSellView screen. The base view is built first, then the
 * controller named in the constructor is cast if it has the expected type. Finally the
 * stocks_turned_confirm_each_other_sell layout is inflated and added to mJyMainView. This class
 * attaches no listeners and sends no request.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.tdxjy.R;

public class V2JyStocksTurnedEachOtherSellView extends V2JyBaseView {

	private V2JyStocksTurnedEachOtherSellCtroller mV2JyStocksTurnedEachOtherSellCtroller;
	
	public V2JyStocksTurnedEachOtherSellView(Context context) {
		super(context);
		mPhoneTobBarTxt = "互报成交确认卖出";
		mPhoneTopbarType = 9;
		this.SetJyViewCtroller("V2JyStocksTurnedEachOtherSellCtroller");
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) {

		RelativeLayout mainView = (RelativeLayout) super.InitView(ahandler, context);
		// If the controller is another type, the field stays null.
		if(mV2JyViewCtroller instanceof V2JyStocksTurnedEachOtherSellCtroller){
			mV2JyStocksTurnedEachOtherSellCtroller = (V2JyStocksTurnedEachOtherSellCtroller)mV2JyViewCtroller;
		}
		LayoutInflater factory = LayoutInflater.from(context);
		View subView = factory.inflate(R.layout.stocks_turned_confirm_each_other_sell, null);
		
		mJyMainView.addView(subView);
		
		return mainView;

	}
	
}
