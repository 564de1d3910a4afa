/*
 * Builds the V2JyStocksTurnedEachOtherBuyView screen. The base view is built first, then the
 * controller named in the constructor is cast if it has the expected type. Finally the
 * stocks_turned_confirm_each_other_buy layout is inflated and added to mJyMainView. This class
 * attaches no listeners and sends no request.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.tdxjy.R;

public class V2JyStocksTurnedEachOtherBuyView extends V2JyBaseView {

	private V2JyStocksTurnedEachOtherBuyCtroller mV2JyStocksTurnedEachOtherBuyCtroller;
	
	public V2JyStocksTurnedEachOtherBuyView(Context context) {
		super(context);
		mPhoneTobBarTxt = "互报成交确认买入";
		mPhoneTopbarType = 9;
		this.SetJyViewCtroller("V2JyStocksTurnedEachOtherBuyCtroller");
	}

	@Override
	public View InitView(Handler ahandler, Context context) {

		RelativeLayout mainView = (RelativeLayout) super.InitView(ahandler, context);
		// If the controller is another type, the field stays null.
		if(mV2JyViewCtroller instanceof V2JyStocksTurnedEachOtherBuyCtroller){
			mV2JyStocksTurnedEachOtherBuyCtroller = (V2JyStocksTurnedEachOtherBuyCtroller)mV2JyViewCtroller;
		}
		LayoutInflater factory = LayoutInflater.from(context);
		View subView = factory.inflate(R.layout.stocks_turned_confirm_each_other_buy, null);
		
		mJyMainView.addView(subView);
		
		return mainView;

	}
}
