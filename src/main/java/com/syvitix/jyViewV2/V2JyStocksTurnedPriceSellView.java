/*
 * Shows a limit-sell form for one security. InitView binds the shareholder code, the security code
 * and name, price and quantity inputs, and two figures, then asks the controller for a 1124 query.
 * Replies come back through SetViewInfo, which chooses what to update by comparing the send mark
 * with two constants. GetJavaViewInfo lets other code read the inputs back by number.
 * setBundleData has to run before InitView for the passed code and name to appear.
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

public class V2JyStocksTurnedPriceSellView extends V2JyBaseView {
	private V2JyStocksTurnedPriceSellCtroller mV2JyStocksTurnedPriceSellCtroller;
	private TextView gddmView;
	private TextView zqdmView;
	private TextView zqdmmcView;
	private EditText mcjeView, mcslView;
	private TextView keyongView;
	private TextView kemaiView;
	private Button mcButton;
	/**
	 * Bundle keys "140" and "141", the same strings V2JyStocksTurnedPricingBuyCX uses as keys for
	 * a row's code and name.
	 */
	private String jjdmFlag = String.valueOf(140);
	private String jjdmmcFlag = String.valueOf(141);
	/**
	 * These stay empty unless setBundleData runs before InitView, because InitView copies them
	 * into the code and name fields only once.
	 */
	private String jjdmResult = "", jjdmmcResult = "";// 上一页面传入的数据
	/**
	 * Send marks that SetViewInfo compares against to tell a 1124 query reply from a 202 order
	 * reply.
	 */
	private static final String FLAG_XJMCCXCTO = "xjmrcxcto_1124";
	private static final String FLAG_XJMCCXCBUTTON = "xjmrcxbutton_202";
	public V2JyStocksTurnedPriceSellView(Context context) {
		super(context);
		mPhoneTobBarTxt = "限价卖出";
		mPhoneTopbarType = 9;
		SetJyViewCtroller("V2JyStocksTurnedPriceSellCtroller");
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		RelativeLayout layout = (RelativeLayout) super.InitView(ahandler,
				context);
		// The field is set only when the base class created a controller of the sell type, and
		// later calls through it assume that happened.
		if (mV2JyViewCtroller instanceof V2JyStocksTurnedPriceSellCtroller) {
			mV2JyStocksTurnedPriceSellCtroller = (V2JyStocksTurnedPriceSellCtroller) mV2JyViewCtroller;
		}
		final LayoutInflater layoutInflater = LayoutInflater.from(context);
		View contentView;
		contentView = layoutInflater.inflate(
					R.layout.stocks_turned_confirm_price_sell, null);
			gddmView = (TextView) contentView
					.findViewById(R.id.stocks_turend_confirm_price_sell_gddm_editview);
			// The shareholder code is copied only when the current user's record holds a non-empty
			// one; otherwise the layout's own text stays.
			if (tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm
					.length() != 0) {
				gddmView.setText(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm);
			}
		zqdmView = (TextView) contentView
				.findViewById(R.id.stocks_turend_confirm_price_sell_zqdm_editview);
		zqdmView.setText(jjdmResult);
		zqdmmcView = (TextView) contentView
				.findViewById(R.id.stocks_turend_confirm_price_sell_gddmmc_editview);
		zqdmmcView.setText(jjdmmcResult);
		// Tapping the name opens a popup filled with jjdmmcResult.
		zqdmmcView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				V2DmmcPopupWindow popupwindow = new V2DmmcPopupWindow(
						mContext);
				popupwindow.setData(jjdmmcResult);
				popupwindow.createPopupWindow();
				popupwindow.showPopupWindow(arg0, myApp);
			}
		});
		keyongView = (TextView) contentView
				.findViewById(R.id.stocks_turend_confirm_price_sell_value_keyong);
		kemaiView = (TextView) contentView
				.findViewById(R.id.stocks_turend_confirm_price_sell_mcsl_kemai_exitview);
		mcslView = (EditText) contentView
				.findViewById(R.id.stocks_turend_confirm_price_sell_mcsl_editview);
		mcjeView = (EditText) contentView
				.findViewById(R.id.stocks_turend_confirm_price_sell_mrjg_editview);
		mcButton = (Button) contentView
				.findViewById(R.id.stocks_turend_confirm_price_sell_button);
		// The order button only delegates to the controller, and this view does no input checks of
		// its own.
		mcButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mV2JyStocksTurnedPriceSellCtroller.onBtnOkClick();
			}
		});
		// The content is attached and every field is bound before the query goes out, so the reply
		// has kemaiView and keyongView to write into.
		mJyMainView.addView(contentView);
		// 发送请求获取可用可买值
		mV2JyStocksTurnedPriceSellCtroller.ReqStocksTurnsedPriceSell_1124();

		mV2JyStocksTurnedPriceSellCtroller
				.setStocksTurnsedPriceSellListener(new OnStocksTurnsedPriceSell() {

					@Override
					public void OnStocksTurnsedPriceSellListener(int what,
							String count, String jjjz) {
						switch (what) {
						}
					}
				});
		return layout;
	}

	// 用来接收各个通迅包对应id的返回值并做处理
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		// A 1124 reply writes item 201 into kemaiView and item 301 into keyongView.
		if (strType.equals(FLAG_XJMCCXCTO)) { // 1124
			kemaiView.setText(theJIXComm
					.GetItemValueFromID(201));
			keyongView.setText(theJIXComm
					.GetItemValueFromID(301));
		}
		// After an order reply the notice is shown, both inputs are cleared, and the 1124 query is
		// sent again to refresh the two figures.
		if (strType.equals(FLAG_XJMCCXCBUTTON)) {// 202返回
			tdxMessageBox(8192, "提示", "已委托处理",
					"确定", null);
			mcslView.setText("");
			mcjeView.setText("");
			// 发送请求获取可用可买值
			mV2JyStocksTurnedPriceSellCtroller.ReqStocksTurnsedPriceSell_1124();
		}
		// Every mark, matched or not, is still passed on to the base class.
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
	 * Maps info codes to fields: 1 is the shareholder code, 2 the security code, 3 the price input
	 * mcjeView, and 4 the quantity input mcslView. Any other code goes to the base class; for
	 * example GetJavaViewInfo(4) on an untouched form returns "".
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
			szViewInfo = mcjeView.getText().toString();
			break;
		case 4: // 申报数量
			szViewInfo = mcslView.getText().toString();
			break;
		default: {
			szViewInfo = super.GetJavaViewInfo(nInfoType);
		}
			break;
		}
		return szViewInfo;
	}

	/**
	 * Callback type the controller accepts through setStocksTurnsedPriceSellListener.
	 */
	public interface OnStocksTurnsedPriceSell {
		public void OnStocksTurnsedPriceSellListener(int what, String count,
				String jjjz);
	}
}
