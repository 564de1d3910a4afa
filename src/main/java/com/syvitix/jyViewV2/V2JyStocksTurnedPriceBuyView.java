/*
 * Shows the limit-buy order form for one security. The form holds the current user's shareholder
 * code, the code and name passed in through setBundleData, two labels filled from the 1124 reply,
 * and editable price and quantity fields. InitView inflates the form into mJyMainView, wires the
 * button to the controller's onBtnOkClick and starts the 1124 query right away. SetViewInfo
 * receives replies by mark. setBundleData must run before InitView, because InitView copies
 * jjdmResult and jjdmmcResult into the labels only once.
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

// /////////////////////////////////////////////////////
// 功 能:	股转限价买入
public class V2JyStocksTurnedPriceBuyView extends V2JyBaseView {
	
	public V2JyStocksTurnedPriceBuyView(Context context) {
		super(context);
		mPhoneTobBarTxt = "限价买入";
		mPhoneTopbarType = 9;
		// The controller is named by its class-name string; InitView casts the result to reach its
		// buy-specific methods.
		SetJyViewCtroller("V2JyStocksTurnedPriceBuyCtroller");
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) {
		RelativeLayout view=(RelativeLayout) super.InitView(ahandler, context);
		// The cast field is used below without a null check, so this screen depends on the base
		// class having created the named controller.
		if (mV2JyViewCtroller instanceof V2JyStocksTurnedPriceBuyCtroller) {
			mV2JyStocksTurnedPriceBuyCtroller = (V2JyStocksTurnedPriceBuyCtroller) mV2JyViewCtroller;
		}
		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		// Inflated without a parent; it is attached to mJyMainView further down.
		View v = mLayoutInflater.inflate(R.layout.stocks_turned_confirm_price_buy, null);
		gddmView = (TextView) v.findViewById(R.id.stocks_turend_confirm_price_buy_gddm_editview);
		// The shareholder code is written only when it is non-empty; otherwise the layout's own
		// text stays.
		if (tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm.length()!=0) {
			gddmView.setText(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm);
		}
		zqdmView = (TextView) v.findViewById(R.id.stocks_turend_confirm_price_buy_zqdm_editview);
		zqdmView.setText(jjdmResult);
		zqdmmcView = (TextView) v.findViewById(R.id.stocks_turend_confirm_price_buy_zqdmmc_editview);
		zqdmmcView.setText(jjdmmcResult);
		// Tapping the name opens V2DmmcPopupWindow with the name received in the bundle.
		zqdmmcView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				V2DmmcPopupWindow popupwindow = new V2DmmcPopupWindow(mContext);
				popupwindow.setData(jjdmmcResult);
				popupwindow.createPopupWindow();
				popupwindow.showPopupWindow(arg0, myApp);
			}
		});
		keyongView = (TextView) v.findViewById(R.id.stocks_turend_confirm_price_buy_value_keyong);
		kemaiView = (TextView) v.findViewById(R.id.stocks_turend_confirm_price_buy_kemai_exitview);
		mrslView = (EditText) v.findViewById(R.id.stocks_turend_confirm_price_buy_editview);
		mrjeView = (EditText) v.findViewById(R.id.stocks_turend_confirm_price_buy_mrjg_editview);
		mrButton = (Button) v.findViewById(R.id.stocks_turend_confirm_price_buy_button);
		mrButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mV2JyStocksTurnedPriceBuyCtroller.onBtnOkClick();
			}
		});
		mJyMainView.addView(v);
		// Runs after gddmView and zqdmView are found and filled, because the controller reads
		// indexes 1 and 2 from them to build the query.
		mV2JyStocksTurnedPriceBuyCtroller.ReqStocksTurnsedPriceBuy_1124();
		//设置新三板转入监听器，（当不同界面需要联系时）
		mV2JyStocksTurnedPriceBuyCtroller.setStocksTurnsedPriceBuyListener(new OnStocksTurnsedPriceBuy() {
			@Override
			public void OnStocksTurnsedPriceBuyListener(int what, String count,
					String jjjz) {
				switch (what) {
				}
			}
		});
		return view;
	}
	
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		// The reply's field 211 goes to kemaiView and field 301 to keyongView. Both are read at
		// the reply's current row, without moving it.
		if (strType.equals(FLAG_XJMRCX)) { //可卖数量
			kemaiView.setText(theJIXComm.GetItemValueFromID(211));
			keyongView.setText(theJIXComm.GetItemValueFromID(301));
		}
		// Both checks run separately; each mark matches at most one of them.
		if (strType.equals(FLAG_XJMRBUTTON)) { // 委托结果
			tdxMessageBox(8192, "提示", "已委托处理", "确定", null);
			mrslView.setText("");
			mrjeView.setText("");
			// Re-running the query refreshes the two labels after the order is accepted.
			mV2JyStocksTurnedPriceBuyCtroller.ReqStocksTurnsedPriceBuy_1124();
		}
		// The base class receives every mark, whether it matched here or not.
		return super.SetViewInfo(strType, theJIXComm);
	}
	
	@Override
	public void setBundleData(Bundle data) {
		// The keys "140" and "141" are the ones V2JyStocksTurnedPriceBuyCX.onCxViewClick writes.
		jjdmResult = data.getString(jjdmFlag);
		jjdmmcResult = data.getString(jjdmmcFlag);
		super.setBundleData(data);
	}
	
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String szResult = "";
		// Index 3 reads mrjeView, which the controller sends as the order price in field 145.
		// Index 4 reads mrslView, the quantity it requires to be non-empty.
		switch(nInfoType) {
			case 1:
				szResult = gddmView.getText().toString();
				break;
			case 2:
				szResult = zqdmView.getText().toString();
				break;
			case 3:
				szResult = mrjeView.getText().toString();
				break;
			case 4:
				szResult = mrslView.getText().toString();
				break;
			default:
				// Any other index is answered by the base view.
				szResult = super.GetJavaViewInfo(nInfoType);
				break;
		}
		return szResult;
	}
	
	private String jjdmFlag = String.valueOf(140); // 代码
	private String jjdmmcFlag = String.valueOf(141);// 名称
	/**
	 * These start as empty strings, so the labels show empty text when no bundle arrived before
	 * InitView.
	 */
	private String jjdmResult = "";
	private String jjdmmcResult = "";
	
	private TextView gddmView;
	private TextView zqdmView;
	private TextView zqdmmcView;
	private EditText mrjeView;
	private EditText mrslView;
	private TextView kemaiView;
	private TextView keyongView;
	private Button mrButton;
	
	private V2JyStocksTurnedPriceBuyCtroller mV2JyStocksTurnedPriceBuyCtroller;
	
	//定义新三板限价买入相关标识
	private static final String FLAG_XJMRCX = "xjmrcx_1124";
	private static final String FLAG_XJMRBUTTON = "xjmrbutton_202";
	
	/**
	 * Callback type the controller stores through setStocksTurnsedPriceBuyListener.
	 */
	public interface OnStocksTurnsedPriceBuy{
		public void OnStocksTurnsedPriceBuyListener(int what,String count,String jjjz);
	}
}
