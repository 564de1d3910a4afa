/*
 * Shows a confirm-sell form whose values come from a Bundle and lets the user type a quantity,
 * working together with V2JyStocksTurnedSellCtroller. setBundleData stores the incoming values,
 * and InitView copies them into the inflated views, so the form is only filled if setBundleData
 * runs first. InitView also sends the 1124 query at once. SetViewInfo handles the replies: a query
 * reply fills the sellable quantity and available funds, and a submit reply shows a notice, clears
 * the quantity and queries again. GetJavaViewInfo exposes the field texts by index so the
 * controller can read them.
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

public class V2JyStocksTurnedSellView extends V2JyBaseView
{
	private V2JyStocksTurnedSellCtroller mV2JyStocksTurnedSellCtroller;
	/**
	 * These marks duplicate the controller's constants; both copies must stay identical for
	 * replies to be matched.
	 */
	private static final String FLAG_STCJQRMCCX = "stcjqrmrcx_1124";
	private static final String FLAG_STCJQRMCBUTTON = "stcjqrmrbutton_202";
	private Button mrButton;
	private TextView gddmView,zqdmView,zqdmmcView,kemaiView,kmzjView,mrjgTextView,ydxhTextView,dfxwTextView;
	private EditText mrslEditText;
	/**
	 * Bundle keys are the decimal strings of the same numeric IDs the controller sends, so 140
	 * becomes the key "140".
	 */
	private String jjdmFlag = String.valueOf(140);
	private String ydxhFlag = String.valueOf(241);
	private String dfxhFlag = String.valueOf(242);
	private String wtjgFlag = String.valueOf(145);
	/**
	 * Empty defaults leave the fields blank when InitView runs before any bundle has arrived.
	 */
	private String jjdmResult = "";
	private String jjdmmcResult = "";
	private String wtjgResult = "";
	private String ydxhResult = "";
	private String dfxhResult = "";

	private String jjdmmcFlag = String.valueOf(141);
	public V2JyStocksTurnedSellView(Context context)
	{
		super(context);

		mPhoneTobBarTxt = "成交确认卖出";
		mPhoneTopbarType = 9;
		SetJyViewCtroller("V2JyStocksTurnedSellCtroller");

	}
	public View InitView(Handler theTopActivityHandle, Context context)
	{
		RelativeLayout convertView = (RelativeLayout) super.InitView(theTopActivityHandle, context);
		// The cast happens only when the base created a controller of this type; the button
		// handler and the query calls below rely on this field being set.
		if (mV2JyViewCtroller instanceof V2JyStocksTurnedSellCtroller)
		{
			mV2JyStocksTurnedSellCtroller = (V2JyStocksTurnedSellCtroller) mV2JyViewCtroller;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.stocks_turned_confirm_sell, null);


		gddmView = (TextView) layout.findViewById(R.id.stocks_turend_confirm_sell_gddm_editview);
		// The current user's shareholder code is copied in only when it is non-empty; otherwise
		// the field keeps the text from the layout.
		if(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm.length()!=0)
		{
			gddmView.setText(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm);
		}

		zqdmView = (TextView) layout.findViewById(R.id.stocks_turend_confirm_sell_zqdm_editview);
		zqdmView.setText(jjdmResult);

		zqdmmcView = (TextView) layout.findViewById(R.id.stocks_turend_confirm_sell_zqdmmc_editview);
		zqdmmcView.setText(jjdmmcResult);
		// Tapping the name shows the stored jjdmmcResult in a V2DmmcPopupWindow anchored on the
		// tapped view.
		zqdmmcView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				V2DmmcPopupWindow popupWindow = new V2DmmcPopupWindow(mContext);
				popupWindow.setData(jjdmmcResult);
				popupWindow.createPopupWindow();
				popupWindow.showPopupWindow(v,myApp);
			}
		});
		kemaiView = (TextView) layout.findViewById(R.id.stocks_turend_confirm_sell_mcsl_kemai_exitview);
		kmzjView = (TextView) layout.findViewById(R.id.stocks_turend_confirm_sell_value_kyzj);

		mrjgTextView = (TextView) layout.findViewById(R.id.stocks_turend_confirm_sell_mrjg_editview);
		mrjgTextView.setText(wtjgResult);

		mrslEditText = (EditText) layout.findViewById(R.id.stocks_turend_confirm_sell_mcsl_editview);

		ydxhTextView = (TextView) layout.findViewById(R.id.stocks_turend_confirm_sell_ydxh_editview);
        ydxhTextView.setText(ydxhResult);

		dfxwTextView = (TextView) layout.findViewById(R.id.stocks_turend_confirm_sell_dfxh_editview);
        dfxwTextView.setText(dfxhResult);

		mrButton = (Button) layout.findViewById(R.id.stocks_turend_confirm_sell_button);
		mrButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mV2JyStocksTurnedSellCtroller.onBtnOkClick();
			}
		});
		// The inflated form goes into the base view's main container, below whatever the base
		// InitView built.
		mJyMainView.addView(layout);

		// The query is sent after the fields are filled, because the controller reads the
		// shareholder code, security code and field 5 from these views.
		mV2JyStocksTurnedSellCtroller.ReqStocksTurnsedSell_1124();
		mV2JyStocksTurnedSellCtroller.setStocksTurnsedSellListener(new OnStocksTurnsedSell() {
					@Override
					public  void OnStocksTurnsedSellListener(int what, String data, String data1) {
						switch (what)
						{
							default:
								break;
						}

					}
				});
		return convertView;
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
	    // The two checks are independent, and the base SetViewInfo runs for every mark, including
	    // ones matched here.
	    if(strType.equals(FLAG_STCJQRMCCX))
        {
        	// Reply items 211 and 301 are read as text and shown directly.
        	kemaiView.setText(theJIXComm.GetItemValueFromID(211));//可卖数量
            kmzjView.setText(theJIXComm.GetItemValueFromID(301));//可用金额
        }
		if(strType.equals(FLAG_STCJQRMCBUTTON))
        {
            tdxMessageBox(8192, "提示","已委托处理", "确定",null);
            mrslEditText.setText("");
			// Re-running the query after a submission fetches the displayed sellable quantity and
			// funds again.
			mV2JyStocksTurnedSellCtroller.ReqStocksTurnsedSell_1124();
        }
		return super.SetViewInfo(strType, theJIXComm);
	}

	@Override
	public void setBundleData(Bundle data)
	{
		jjdmResult =data.getString(jjdmFlag);
		jjdmmcResult =data.getString(jjdmmcFlag);
		wtjgResult =data.getString(wtjgFlag);
		ydxhResult =data.getString(ydxhFlag);
		dfxhResult =data.getString(dfxhFlag);

		super.setBundleData(data);
	}
	/**
	 * Indices 1 to 6 are the fields read by the controller; any other index falls through to the
	 * base implementation.
	 */
	public String GetJavaViewInfo(int nInfoType)
	{
		String strInfo;
		switch (nInfoType)
		{
			case 1:
			strInfo = gddmView.getText().toString();
			break;
			case 2:
				strInfo = zqdmView.getText().toString();
				break;
			case 3:
				strInfo = mrjgTextView.getText().toString();
				break;
			case 4:
				strInfo = mrslEditText.getText().toString();
				break;
			case 5:
				strInfo = ydxhTextView.getText().toString();
				break;
			case 6:
				strInfo = dfxwTextView.getText().toString();
				break;
			default:
				strInfo = super.GetJavaViewInfo(nInfoType);
				break;
		}
		return strInfo;
	}
	public interface OnStocksTurnsedSell
	{
		public void OnStocksTurnsedSellListener(int what, String data, String data1);

	}
}
