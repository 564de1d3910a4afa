/*
 * Builds the ETF subscribe/redeem screen and hands user actions to V2JyETFSubscribeCtroller.
 * InitView inflates the layout and wires several inputs to the controller: the shareholder-code
 * image, the confirm button and the two mode headers. It also fires ReqETFSubscribe_3002 whenever
 * the code field reaches six characters. The controller reads inputs back through GetJavaViewInfo
 * and pushes replies in through SetViewInfo and the OnETFSub listener. The subscribe/redeem mode
 * lives in ETFSubFlag and is copied to the controller once during setup and again on each header
 * click.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

public class V2JyETFSubscribeView extends V2JyBaseView {
	/**
	 * Info id that GetJavaViewInfo answers with the ETF code text; id 2 returns the amount text.
	 */
	private static final int ETFSUBSCRIBEETFDM = 1;
	/**
	 * Send marks checked in SetViewInfo: FLAG_ETFSUB puts reply field 301 into keshenView, and
	 * FLAG_ETFSUBWT marks an order reply.
	 */
	private static final String FLAG_ETFSUB = "etfsub1";
	private static final String FLAG_ETFSUBWT = "etfsubwt";
	private UIViewBase mShzqChView = null;
	private V2JyETFSubscribeCtroller mV2JyETFSubscribeCtroller;
	private LinearLayout etfSub;
	private EditText etfDm;
	private TextView subGddmView;
	private TextView keshenView;
	private Button etfSgButton;
	private TextView etfSgTitle;
	private TextView etfShTitle;
	private EditText etfSgje;
	/**
	 * false is subscribe mode and true is redeem mode, matching the first and second header click
	 * handlers.
	 */
	private Boolean ETFSubFlag = false;
	private ImageView mImageView = null;
	private LinearLayout mLinearLayout = null;

	public V2JyETFSubscribeView(Context context) {
		super(context);
		mPhoneTobBarTxt = "ETF申购赎回";
		mPhoneTopbarType = 9;
		SetJyViewCtroller("V2JyETFSubscribeCtroller");
	}

	public void SetShzqChView(UIViewBase aViewBase) {
		mShzqChView = aViewBase;
	}

	@Override
	public View InitView(Handler msgHandler, Context context) {
		RelativeLayout layout = (RelativeLayout) super.InitView(msgHandler,
				context);

		// Every listener below and SetETFSubFlag call the controller through this typed reference.
		if (mV2JyViewCtroller instanceof V2JyETFSubscribeCtroller) {
			mV2JyETFSubscribeCtroller = (V2JyETFSubscribeCtroller) mV2JyViewCtroller;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.etf_subscribe, null);
		mLinearLayout = (LinearLayout) view
				.findViewById(R.id.etf_subscribe_layout);
		etfSub = (LinearLayout) view.findViewById(R.id.etf_subscribe_head);
		final View contentView = view.findViewById(R.id.etf_subscribe_contents);

		subGddmView = (TextView) contentView
				.findViewById(R.id.etf_subscribe_gddm_editview);
		// Prefills the shareholder code from the current user's stored account when it is
		// non-empty; otherwise the layout's own text stays.
		if (tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm
				.length() != 0) {
			subGddmView.setText(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm);
		}
		mImageView = (ImageView) contentView
				.findViewById(R.id.etf_subscribe_gddm_imageview);
		mImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mV2JyETFSubscribeCtroller.onViewClick(v);
			}
		});
		etfSgButton = (Button) contentView
				.findViewById(R.id.etf_subscribe_button);
		etfSgButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mV2JyETFSubscribeCtroller.onBtnOkClick();
			}
		});

		etfSgTitle = (TextView) view.findViewById(R.id.etf_subscribe_head1);
		etfSgTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is sent to the controller before the inputs are cleared, so any request
				// that follows uses the new mode.
				ETFSubFlag = false;
				SetETFSubFlag();
				updateETFView();
				etfSgTitle.setTextColor(mContext.getResources().getColor(
						R.drawable.lof_spiltandus_title1));
				etfShTitle.setTextColor(mContext.getResources().getColor(
						R.drawable.lof_spiltandus_title2));
				etfSub.setBackgroundResource(R.drawable.selectsplit);
				etfSgButton.setText("申购");
			}
		});
		etfShTitle = (TextView) view.findViewById(R.id.etf_subscribe_head2);
		etfShTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ETFSubFlag = true;
				SetETFSubFlag();
				updateETFView();
				etfShTitle.setTextColor(mContext.getResources().getColor(
						R.drawable.lof_spiltandus_title1));
				etfSgTitle.setTextColor(mContext.getResources().getColor(
						R.drawable.lof_spiltandus_title2));
				etfSub.setBackgroundResource(R.drawable.selectus);
				etfSgButton.setText("赎回");
			}
		});

		etfDm = (EditText) contentView
				.findViewById(R.id.etf_subscribe_etfdm_editview);
		etfDm.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// onTextChanged fires on every edit, so the query is sent each time the text
				// becomes exactly six characters. For example, typing a fifth and then a sixth
				// digit sends one request, and deleting and retyping the last digit sends another.
				if (etfDm.getText().length() == 6) {
					mV2JyETFSubscribeCtroller.ReqETFSubscribe_3002();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		keshenView = (TextView) contentView
				.findViewById(R.id.etf_subscribe_sgfe_textview);
		etfSgje = (EditText) contentView
				.findViewById(R.id.etf_subscribe_sgfe_editview);
		// Sends the initial false (subscribe) flag to the controller before any header has been
		// clicked.
		SetETFSubFlag();

		mJyMainView.addView(view);
		// 重新调整下边距
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLinearLayout
				.getLayoutParams();
		// The margins are applied only when the inflated layout actually carries layout params.
		if (lp != null) {
			lp.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, JD_MARGIN_B);
			mLinearLayout.setLayoutParams(lp);
		}
		// A what of 1 carries a shareholder code for subGddmView; any other value is ignored.
		mV2JyETFSubscribeCtroller.setETFSubListener(new OnETFSub() {

			@Override
			public void OnETFSubListener(int what, String value) {
				switch (what) {
				case 1:
					subGddmView.setText(value);
					break;
				}
			}
		});
		return layout;
	}

	public interface OnETFSub {
		public void OnETFSubListener(int what, String value);
	}

	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String strValue = "";
		switch (nInfoType) {
		// 1 returns the ETF code and 2 the amount; other ids fall through to the base class.
		case ETFSUBSCRIBEETFDM:
			strValue = etfDm.getText().toString();
			break;
		case 2:
			strValue = etfSgje.getText().toString();
			break;
		default:
			// 其他视图信息交给基类进行获取处理，将不认识的视图信息交给基类处理
			strValue = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return strValue;
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		if (strType.equals(FLAG_ETFSUB)) {
			keshenView.setText(theJIXComm.GetItemValueFromID(301));
		}
		// After an order reply, shows a notice, clears the amount and re-queries the current code
		// so keshenView is refreshed; both marks still fall through to the base class.
		if (strType.equals(FLAG_ETFSUBWT)) {
			tdxMessageBox(0x2000, "提示", "已委托处理", "确定", null);
			etfSgje.setText("");
			mV2JyETFSubscribeCtroller.ReqETFSubscribe_3002();
		}
		return super.SetViewInfo(strType, theJIXComm);
	}

	/**
	 * Called on a mode switch. Clearing etfDm triggers onTextChanged at length 0, so no query is
	 * sent, and keshenView resets to "0".
	 */
	private void updateETFView() {
		etfDm.setText("");
		etfSgje.setText("");
		keshenView.setText("0");
	}

	private void SetETFSubFlag() {
		mV2JyETFSubscribeCtroller.setETFSubFlag(ETFSubFlag);
	}

}
