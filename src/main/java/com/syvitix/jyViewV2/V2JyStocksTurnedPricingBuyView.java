/*
 * Shows the fixed-price buy form for one security. It fills in the shareholder code from the
 * current user and the security code and name from the previous screen, adds price and quantity
 * inputs, and shows two figures from the query reply. InitView binds and attaches the fields, then
 * asks V2JyStocksTurnedPricingBuyCtroller for the 1124 query. The controller reads the inputs back
 * through GetJavaViewInfo and passes successful replies to SetViewInfo, which chooses what to
 * update by send mark. setBundleData must be called before InitView for the code and name to
 * appear.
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

//定价买入
public class V2JyStocksTurnedPricingBuyView extends V2JyBaseView {
	private V2JyStocksTurnedPricingBuyCtroller mV2JyStocksTurnedPricingBuyCtroller;
	private TextView gddmView;
	private TextView zqdmView;
	private TextView zqdmmcView;
	private EditText mrjeView, mrslView;
	private TextView keyongView;
	private TextView kemaiView;
	private Button mrButton;
	/**
	 * Bundle keys that match those V2JyStocksTurnedPricingBuyCX writes for the tapped row's code
	 * and name.
	 */
	private String jjdmFlag = String.valueOf(140);
	private String jjdmmcFlag = String.valueOf(141);
	private String jjdmResult = "", jjdmmcResult = "";// 上一页面传入的数据
	/**
	 * These are the same strings as the controller's marks, so replies to its requests match here.
	 */
	private static final String FLAG_DJMRCXCTO = "djmrcxcto_1124";
	private static final String FLAG_DJMRCXBUTTON = "djmrcxbutton_202";

	public V2JyStocksTurnedPricingBuyView(Context context) {
		super(context);
		mPhoneTobBarTxt = "定价买入";
		mPhoneTopbarType = 9;
		SetJyViewCtroller("V2JyStocksTurnedPricingBuyCtroller");
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);
		// The field is set only when the base class created a buy controller, and every later call
		// through it assumes so.
		if (mV2JyViewCtroller instanceof V2JyStocksTurnedPricingBuyCtroller) {
			mV2JyStocksTurnedPricingBuyCtroller = (V2JyStocksTurnedPricingBuyCtroller) mV2JyViewCtroller;
		}
		final LayoutInflater layoutInflater = LayoutInflater.from(context);
		View contentView;
		contentView = layoutInflater.inflate(R.layout.stocks_turned_confirm_pricing_buy, null);
		gddmView = (TextView) contentView.findViewById(R.id.stocks_turend_confirm_pricing_buy_gddm_editview);
		// The shareholder code is copied only when the current user's record has a non-empty one.
		if (tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm.length() != 0) {
			gddmView.setText(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm);
		}
		zqdmView = (TextView) contentView.findViewById(R.id.stocks_turend_confirm_pricing_buy_zqdm_editview);
		// The code is copied once; for a bundle code "X", "X" is also what the 1124 query sends as
		// item 140.
		zqdmView.setText(jjdmResult);
		zqdmmcView = (TextView) contentView.findViewById(R.id.stocks_turend_confirm_pricing_buy_zqdmmc_editview);
		zqdmmcView.setText(jjdmmcResult);
		// Tapping the name opens a popup filled with jjdmmcResult.
		zqdmmcView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				V2DmmcPopupWindow popupwindow = new V2DmmcPopupWindow(mContext);
				popupwindow.setData(jjdmmcResult);
				popupwindow.createPopupWindow();
				popupwindow.showPopupWindow(arg0, myApp);
			}
		});
		keyongView = (TextView) contentView.findViewById(R.id.stocks_turend_confirm_pricing_buy_value_keyong);
		kemaiView = (TextView) contentView.findViewById(R.id.stocks_turend_confirm_pricing_buy_kemai_exitview);
		mrslView = (EditText) contentView.findViewById(R.id.stocks_turend_confirm_pricing_buy_editview);
		mrjeView = (EditText) contentView.findViewById(R.id.stocks_turend_confirm_pricing_buy_mrjg_editview);
		mrButton = (Button) contentView.findViewById(R.id.stocks_turend_confirm_pricing_buy_button);
		// The button only delegates: the controller rejects an empty quantity and otherwise sends
		// the 202 order.
		mrButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mV2JyStocksTurnedPricingBuyCtroller.onBtnOkClick();
			}
		});

		// The fields are bound and attached first, because ReqStocksTurnsedPricingBuy_1124 reads
		// codes 1 and 2 back from this view.
		mJyMainView.addView(contentView);
		// 发送请求获取可用可买值
		mV2JyStocksTurnedPricingBuyCtroller.ReqStocksTurnsedPricingBuy_1124();
		mV2JyStocksTurnedPricingBuyCtroller.setStocksTurnsedPricingBuyListener(new OnStocksTurnsedPricingBuy() {
			@Override
			public void OnStocksTurnsedPricingBuyListener(int what, String count, String jjjz) {
				switch (what) {
				}
			}
		});
		return layout;
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		// The 1124 reply writes item 211 into kemaiView and item 301 into keyongView.
		if (strType.equals(FLAG_DJMRCXCTO)) { // 1124
			kemaiView.setText(theJIXComm.GetItemValueFromID(211));
			keyongView.setText(theJIXComm.GetItemValueFromID(301));
		}
		// This runs only after the controller has filtered out errors and refusals. It shows the
		// notice, clears price and quantity, and sends the 1124 query again so both figures are
		// read anew.
		if (strType.equals(FLAG_DJMRCXBUTTON)) {
			tdxMessageBox(8192, "提示", "已委托处理", "确定", null);
			mrslView.setText("");
			mrjeView.setText("");
			// 发送请求获取可用可买值
			mV2JyStocksTurnedPricingBuyCtroller.ReqStocksTurnsedPricingBuy_1124();
		}
		// Every mark is still passed on to the base class.
		return super.SetViewInfo(strType, theJIXComm);
	}

	@Override
	public void setBundleData(Bundle data) {
		// Bundle.getString returns null for a missing key, which replaces the empty-string
		// defaults.
		jjdmResult = data.getString(jjdmFlag);
		jjdmmcResult = data.getString(jjdmmcFlag);
		super.setBundleData(data);
	}
	/**
	 * Code 4 is the value onBtnOkClick tests for emptiness. Codes 1 to 4 become the order's
	 * shareholder code, security code, price and quantity, and other codes go to the base class.
	 */
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String szViewInfo = "";
		switch (nInfoType) {
		case 1: // 股东代码
			szViewInfo = gddmView.getText().toString();
			break;
		case 2: // 证券代码
			szViewInfo = zqdmView.getText().toString();
			break;
		case 3: // 申报价格
			szViewInfo = mrjeView.getText().toString();
			break;
		case 4: // 申报数量
			szViewInfo = mrslView.getText().toString();
			break;
		default: {
			szViewInfo = super.GetJavaViewInfo(nInfoType);
		}
			break;
		}
		return szViewInfo;
	}

	/**
	 * Callback type the controller stores through setStocksTurnsedPricingBuyListener.
	 */
	public interface OnStocksTurnsedPricingBuy {
		public void OnStocksTurnsedPricingBuyListener(int what, String count,
				String jjjz);
	}
}
