/*
 * Builds a fund redemption screen. InitView inflates the form and fills the code, name and
 * available-share fields from values that setBundleData saved earlier. It wires click handlers to
 * the controller, then sends an info request for the fund code and a 1114 query. Pressing the
 * button checks the share input and opens confirm dialog 8194; when onNotify sees that dialog
 * confirmed, OnWtjy sets mbLockJy and submits the code and shares through the controller.
 * SetViewInfo reacts to reply marks: one fills the net value, another clears the input and
 * requeries, and "FLAG_RECEWT" releases the lock.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.tdxJyEditText;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class V2JyFundRansomView extends V2JyBaseView {
	private V2JyFundRansomCtroller mV2JyFundRansomCtroller = null;
	/**
	 * Bundle keys are the decimal strings of item ids, so 402 becomes "402". The result fields
	 * below hold what was read under them and stay empty until setBundleData finds a non-null
	 * entry.
	 */
	private String jjshFlag = String.valueOf(402);
	private String jjdmmcFlag = String.valueOf(403);
	private String kyfeFlag = String.valueOf(410);
	private String jjshdmResult = "";
	private String jjdmmcResult = "";
	private String kyfeResult = "";

	private TextView jjdmTextView = null;
	private tdxJyEditText shjeEditText = null;
	private Button jjshButton = null;
	private TextView keshuView = null;
	private TextView jjjzView = null;
	private TextView jjdmmcView = null;

	private ImageView fhfsImageView = null;
	private TextView fhfsView = null;

	/**
	 * Rebuilt on every InitView call and passed as the extra fields of the 1114 query.
	 */
	protected JSONObject mJsonJycxExtra = null;

	private LinearLayout mLinearLayout = null;

	private tdxBjfsMan.tdxBjfs mWtTdxFhbz = null;

	private static final String FLAG_FUNDRANSOMSUB = "fundransomsub";
	private static final String FLAG_FUNDRANSOMBUTTONSUB = "fundransombuttonsub";

	/**
	 * OnWtjy sets this before it sends the submit request, and only SetViewInfo with "FLAG_RECEWT"
	 * clears it. While it is set, the submit button shows a toast instead of a confirm dialog.
	 */
	private boolean mbLockJy = false;// 委托锁

	public V2JyFundRansomView(Context context) {
		super(context);
		mPhoneTobBarTxt = "基金赎回";
		mPhoneTopbarType = 9;
		SetJyViewCtroller("V2JyFundRansomCtroller");
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);

		// Later lines in this method call mV2JyFundRansomCtroller without a null check, so the
		// base controller has to be a V2JyFundRansomCtroller.
		if (mV2JyViewCtroller instanceof V2JyFundRansomCtroller) {
			mV2JyFundRansomCtroller = (V2JyFundRansomCtroller) mV2JyViewCtroller;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.fund_ransom, null);
		mLinearLayout = (LinearLayout) view.findViewById(R.id.fund_ransom_layout);

		jjdmTextView = (TextView) view.findViewById(R.id.fund_ransom_jjdm_editview);
		// The layout's default text is overwritten only when a code came in through setBundleData.
		// The name field is always set, even to an empty string.
		if (jjshdmResult.length() != 0) {
			jjdmTextView.setText(jjshdmResult);
		}
		jjdmmcView = (TextView) view.findViewById(R.id.fund_ransom_jjdmmc_editview);
		jjdmmcView.setText(jjdmmcResult);
		jjdmmcView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each click builds a new popup loaded with the name saved from the bundle, not
				// with the label's current text.
				V2DmmcPopupWindow popupwindow = new V2DmmcPopupWindow(mContext);
				popupwindow.setData(jjdmmcResult);
				popupwindow.createPopupWindow();
				popupwindow.showPopupWindow(arg0,myApp);
			}
		});

		shjeEditText = (tdxJyEditText) view.findViewById(R.id.fund_ransom_shjj_editview);
		keshuView = (TextView) view.findViewById(R.id.fund_ransom_shjj_keyong_exitview);
		if (kyfeResult.length() != 0) {
			keshuView.setText(kyfeResult);
		}
		jjshButton = (Button) view.findViewById(R.id.fund_ransom_net_shbtn);
		jjjzView = (TextView) view.findViewById(R.id.fund_ransom_net_value_jjjz);

		fhfsView = (TextView) view.findViewById(R.id.fund_ransom_sffs_textview);

		fhfsImageView = (ImageView) view.findViewById(R.id.fund_ransom_sffs_imageview);
		fhfsImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mV2JyFundRansomCtroller.onViewClick(arg0);
			}
		});

		jjshButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// After a submit, mbLockJy stays set, so a second press shows a toast instead of
				// opening another confirm dialog.
				if (!mbLockJy) {
					ClickEnter();
				} else {
					ToastTs("出现未知错误!");
				}
			}
		});
		mJyMainView.addView(view);

		// Margins are applied only when the inflated layout already has params; a null result
		// leaves the layout as it was inflated.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLinearLayout.getLayoutParams();
		if (lp != null) {
			lp.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, JD_MARGIN_B);// 调整位置
			mLinearLayout.setLayoutParams(lp);
		}

		mV2JyFundRansomCtroller.setFundRansomListener(new OnFundRansom() {
			@Override
			public void OnFundRansomListener(int what, String count) {
				// Only what == 1 is handled: its string becomes the dividend-method text, and
				// other codes are ignored.
				switch (what) {
				case 1:
					fhfsView.setText(count);
					break;

				default:
					break;
				}
			}
		});

		mJsonJycxExtra = new JSONObject();

		try {
			mJsonJycxExtra.put("166", 5);// 查询序号
			mJsonJycxExtra.put("110", 5);// 与查询序号
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Both requests go out each time the view is built. The first uses the code from
		// setBundleData, which is an empty string if none was given.
		mV2JyFundRansomCtroller.ReqFundRansom_2110(jjshdmResult);// 请求数据
		
		mV2JyViewCtroller.ReqJsCx(1114, "gfcx_1114", mJsonJycxExtra);

		return layout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
		// This message carries a dialog id in parameter 0 and the pressed button in parameter 1,
		// both parsed as integers. Only dialog 8194 from ClickEnter, confirmed with 1, leads to
		// OnWtjy. Every message still reaches the base class.
		case 1342177283:
			if (param != null) {
				int DialogId = Integer.valueOf(param.getParamByNo(0));
				int DoFlag = Integer.valueOf(param.getParamByNo(1));
				if (DoFlag == 1) {// 点了"确定"按钮
					switch (DialogId) {
					case 8194:
						OnWtjy();// 提交委托
						break;
					}
				}
			}
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	public void OnWtjy() {
		// The lock is set before sending, so the button cannot open another confirmation until
		// "FLAG_RECEWT" arrives. The shares are trimmed the same way ClickEnter checked them.
		mbLockJy = true;
		String szshje = shjeEditText.getText().toString().trim();//赎回份额
		mV2JyFundRansomCtroller.ReqFundRansom_2100(jjshdmResult, szshje);
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {

		// The marks are tested one after another, not as exclusive cases, and every call still
		// reaches the base class. The net value is item 406 of the reply.
		if (strType.equals(FLAG_FUNDRANSOMSUB)) {
			jjjzView.setText(theJIXComm.GetItemValueFromID(406));
		}
		if (strType.equals(FLAG_FUNDRANSOMBUTTONSUB)) {

			// After a submit reply, the user is told, the share input is cleared and the info
			// request is resent for the same fund code.
			tdxMessageBox(8192, "提示", "已委托处理", "确定", null);
			shjeEditText.setText("");// 清空赎回份额输入框
			mV2JyFundRansomCtroller.ReqFundRansom_2110(jjshdmResult);// 请求数据
		}
		if (strType.equals("FLAG_RECEWT")) {
			mbLockJy = false;
		}
		return super.SetViewInfo(strType, theJIXComm);
	}

	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String ret = "";
		switch (nInfoType) {
		case 1:
			ret = jjdmTextView.getText().toString();
			break;
		case 2:
			ret = shjeEditText.getText().toString();
			break;
		default:
			ret = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return ret;
	}

	@Override
	public void setBundleData(Bundle data) {
		// Each key is copied only when present, so a bundle without a key keeps the earlier value.
		// The values must arrive before InitView to appear in the fields.
		if (data.getString(jjshFlag) != null) {
			jjshdmResult = data.getString(jjshFlag);
		}
		if (data.getString(jjdmmcFlag) != null) {
			jjdmmcResult = data.getString(jjdmmcFlag);
		}
		if (data.getString(kyfeFlag) != null) {
			kyfeResult = data.getString(kyfeFlag);
		}
		super.setBundleData(data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsume = false;
		// Back first closes the custom keyboard if it is showing and consumes the key; only
		// otherwise does the base class handle it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && myApp.GetTdxKeyBoard().IsKeyBoardShow()) {// 按back键
			myApp.GetTdxKeyBoard().HideKey();// 隐藏软件盘
			isConsume = true;
		} else {
			isConsume = super.onKeyDown(keyCode, event);// 其它功能走基类功能
		}
		return isConsume;
	}

	/**
	 * 设置分红方式
	 */
	public void SetTdxBjfs(tdxBjfsMan.tdxBjfs getCurTdxBjfs) {
		// A null argument keeps the previous choice. ResetJyData then falls back to the manager's
		// default if nothing was ever set, and shows the description.
		if (getCurTdxBjfs != null) {
			mWtTdxFhbz = getCurTdxBjfs;
		}
		ResetJyData();
	}

	/**
	 * 重置交易页面数据
	 */
	public void ResetJyData() {
		// The default is stored in mWtTdxFhbz, so later resets keep it rather than looking it up
		// again.
		if (mWtTdxFhbz == null)
			mWtTdxFhbz = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();

		fhfsView.setText(mWtTdxFhbz.mstrBjfsDes);
	}

	/**
	 * 输入完成以后点击按钮进行提交委托
	 */
	private void ClickEnter() {
		String szshje = shjeEditText.getText().toString().trim();
		// Empty or whitespace-only input only shows a toast. Otherwise the confirm text lists
		// type, code, name and shares; for example, code 000001 and shares 100 give the lines
		// 基金代码:000001 and 赎回份额:100.
		if (szshje.length() == 0) {
			ToastTs("请输入赎回份额");
		} else {
			String szMmfx = "基金赎回";
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();// 获取当前的交易用户信息
			if (theV2JyUserInfo != null) {
				theV2JyUserInfo.mGdInfo.GetGdxx();
			}
			String szCont = "请确认以下信息:\r\n\r\n" + "操作类别:" + szMmfx + "\r\n基金代码:" + jjshdmResult + "\r\n基金名称:" + jjdmmcResult
					+ "\r\n赎回份额:" + szshje;
			// Dialog id 8194 is the one onNotify matches to submit when 确定 is pressed.
			tdxMessageBox(8194, "提示", szCont, "确定", "取消");
		}
	}

	// 分红方式回调监听器
	public interface OnFundRansom {
		/**
		 * Registered with the controller in InitView. The what argument picks the kind of update
		 * and count carries the text; this view uses it only when what is 1.
		 */
		void OnFundRansomListener(int what, String count);
	}
}
