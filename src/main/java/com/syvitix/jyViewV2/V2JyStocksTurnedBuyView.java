/*
 * Form screen for confirming a buy. It shows the values passed in a Bundle, the current user's
 * holder code and two figures from a 1124 query, and takes a quantity as input. The constructor
 * names V2JyStocksTurnedBuyCtroller as the controller, and the button calls its onBtnOkClick,
 * which reads the form through GetJavaViewInfo. Replies return through SetViewInfo: a 1124 reply
 * fills the two figures, and a 202 reply shows a notice, clears the quantity and queries again.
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

public class V2JyStocksTurnedBuyView extends V2JyBaseView{
	
	private TextView gddmView;
	
	private TextView zqdmView;//股票代码
	private TextView zqdmmcView;//股票名称
	
	private TextView kemaiView;//可买
	private TextView kmzjView;//可用资金
	
	private TextView mrjgTextView;//买入价格
	private EditText mrslEditText;//买入数量
	private TextView ydxhTextView;//约定序号
	private TextView dfxwTextView;//对方席位
	
	private Button mrButton;
	private V2JyStocksTurnedBuyCtroller mV2JyStocksTurnedBuyCtroller;
	
	/**
	 * Bundle keys match those written by V2JyStocksTurnedBuyCX.onCxViewClick.
	 */
	private String jjdmFlag = String.valueOf(140);
	private String ydxhFlag = String.valueOf(241);
	private String dfxhFlag = String.valueOf(242);
	private String wtjgFlag = String.valueOf(145);
	/**
	 * Filled by setBundleData and copied into the views only in InitView, so setBundleData must
	 * run first or the fields stay empty.
	 */
	private String jjdmResult = "";
	private String jjdmmcResult = "";
	private String wtjgResult = "";
	private String ydxhResult = "";
	private String dfxhResult = "";
	private String jjdmmcFlag = String.valueOf(141);
	
	 
	/**
	 * Must equal the controller's marks so SetViewInfo can tell the two replies apart.
	 */
	private static final String FLAG_STCJQRMRCX = "cjqrmrcx_1124";//成交确认买入查询
	private static final String FLAG_CJQRMRBUTTON = "cjqrmrbutton_202"; 
			
	public V2JyStocksTurnedBuyView(Context context) {
		super(context);
		mPhoneTobBarTxt = "成交确认买入";  
		mPhoneTopbarType = 9;
		// The controller is named by a class-name string, and InitView later casts it to
		// V2JyStocksTurnedBuyCtroller.
		this.SetJyViewCtroller("V2JyStocksTurnedBuyCtroller");
	}

	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		RelativeLayout mMainView = (RelativeLayout)super.InitView(ahandler, context);
		// If the controller is another type, mV2JyStocksTurnedBuyCtroller stays null. The button
		// handler and the query calls below need it set.
		if(mV2JyViewCtroller instanceof V2JyStocksTurnedBuyCtroller){
			mV2JyStocksTurnedBuyCtroller = (V2JyStocksTurnedBuyCtroller)mV2JyViewCtroller;
		}
		LayoutInflater mInflater = LayoutInflater.from(context);
		View mSTConfirmBuyView = mInflater.inflate(R.layout.stocks_turned_confirm_buy, null);
		gddmView = (TextView) mSTConfirmBuyView.findViewById(R.id.stocks_turend_confirm_buy_gddm_editview);
		// The holder code is set only when the current user has a non-empty one. Otherwise the
		// field keeps its layout text.
		if(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm.length() != 0)
			gddmView.setText(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm);
		zqdmView = (TextView) mSTConfirmBuyView.findViewById(R.id.stocks_turend_confirm_buy_zqdm_editview);
		zqdmView.setText(jjdmResult);
		zqdmmcView = (TextView) mSTConfirmBuyView.findViewById(R.id.stocks_turend_confirm_buy_zqdmmc_editview);
		zqdmmcView.setText(jjdmmcResult);
		// The popup shows jjdmmcResult from the Bundle, not the current text of the view.
		zqdmmcView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				V2DmmcPopupWindow popupwindow = new V2DmmcPopupWindow(mContext);
				popupwindow.setData(jjdmmcResult);
				popupwindow.createPopupWindow();
				popupwindow.showPopupWindow(v,myApp);
			}
		});
		kemaiView = (TextView) mSTConfirmBuyView.findViewById(R.id.stocks_turend_confirm_buy_mrsl_kemai_exitview);
		kmzjView = (TextView) mSTConfirmBuyView.findViewById(R.id.stocks_turend_confirm_buy_value_kyzj);
		
		mrjgTextView = (TextView) mSTConfirmBuyView.findViewById(R.id.stocks_turend_confirm_buy_mrjg_editview);
		mrjgTextView.setText(wtjgResult);
		mrslEditText = (EditText) mSTConfirmBuyView.findViewById(R.id.stocks_turend_confirm_buy_mrsl_editview);
		ydxhTextView = (TextView) mSTConfirmBuyView.findViewById(R.id.stocks_turend_confirm_buy_ydxh_editview);
		ydxhTextView.setText(ydxhResult);
		dfxwTextView = (TextView) mSTConfirmBuyView.findViewById(R.id.stocks_turend_confirm_buy_dfxh_editview);
		dfxwTextView.setText(dfxhResult);
		mrButton = (Button) mSTConfirmBuyView.findViewById(R.id.stocks_turend_confirm_buy_button);
		
		mrButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mV2JyStocksTurnedBuyCtroller.onBtnOkClick();
			}
		});
		mJyMainView.addView(mSTConfirmBuyView);
		
		// The first 1124 query is sent only after the views are found, because the controller
		// reads slots 1 and 2 from them.
		mV2JyStocksTurnedBuyCtroller.ReqStocksTurnsedBuy_1124();
			
		// The listener is registered after the query is sent, and both of its cases do nothing.
		mV2JyStocksTurnedBuyCtroller.setStocksTurnsedBuyListener(new OnStocksTurnsedBuy() {
			
			@Override
			public void OnStocksTurnsedBuyListener(int what,String count,String jjjz) {
				switch (what) {
				case 1124:
					
					break;
				case 202:
					
					break;
				default:
					break;
				}
			}
		});
		
		return mMainView;
	}
	
	@Override
	public void setBundleData(Bundle data) {
		// Bundle.getString returns null for a missing key, so an absent key sets the field to
		// null.
		this.jjdmResult = data.getString(jjdmFlag);
		this.jjdmmcResult = data.getString(jjdmmcFlag);
		this.wtjgResult = data.getString(wtjgFlag);
		this.ydxhResult = data.getString(ydxhFlag);
		this.dfxhResult = data.getString(dfxhFlag);
		super.setBundleData(data);
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm){
		// The two checks are independent, and super.SetViewInfo is called in every case.
		if(strType.equals(FLAG_STCJQRMRCX)){
			// Items 211 and 301 of the 1124 reply fill the two figures.
			kemaiView.setText(theJIXComm.GetItemValueFromID(211));
			kmzjView.setText(theJIXComm.GetItemValueFromID(301));
		}
		if(strType.equals(FLAG_CJQRMRBUTTON)){
			tdxMessageBox(8192,"提示","已委托处理","确定",null);
			
			// The quantity is cleared and the 1124 query repeated, so the figures reflect the
			// order just sent.
			mrslEditText.setText("");
			mV2JyStocksTurnedBuyCtroller.ReqStocksTurnsedBuy_1124();
		}
			return super.SetViewInfo(strType, theJIXComm);
	}
	
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String strResult = "";
		// Slots 1 to 6 are the contract with V2JyStocksTurnedBuyCtroller. Any other slot falls
		// back to the base class.
		switch (nInfoType) {
		case 1://股东代码
			strResult = gddmView.getText().toString();
			break;
		case 2://证券代码
			strResult = zqdmView.getText().toString();
			break;
		case 3://买入价格
			strResult = mrjgTextView.getText().toString();
			break;	
		case 4://买入数量
			strResult = mrslEditText.getText().toString();
			break;
		case 5://约定序号
			strResult = ydxhTextView.getText().toString();
			break;
		case 6://对方席位
			strResult = dfxwTextView.getText().toString();
			break;
		default:
			strResult = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return strResult;
	}
	
	//成交确认买入事件接口
	public interface OnStocksTurnsedBuy{
		/**
		 * Callback with a function code as what; the view's handler switches on 1124 and 202.
		 */
		void OnStocksTurnsedBuyListener(int what,String count,String jjjz);
	}
}
