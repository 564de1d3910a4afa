/*
 * A change-password screen for the account held by the message service manager. InitView builds
 * three password fields and a confirm button. A tap on the button runs ProcessZc, which checks the
 * input and sends the request through the push service, tagged with SM_UIYHTXGMMVIEW_XGMM.
 * OnRecTqlData picks out the reply by that tag and passes it to ResolverXgmm. On success,
 * ResolverXgmm logs the account out and posts a message to the view handler. The shared mbLock
 * flag allows only one request to be pending at a time.
 */
package com.syvitix.yht;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControlV2.tdxEditLabel;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;

import org.json.JSONArray;

public class UIYhtXgmmView extends UIViewBase {
	/**
	 * Send mark attached to the outgoing request and compared in OnRecTqlData to recognise its
	 * reply among all replies this view receives.
	 */
	static final public String SM_UIYHTXGMMVIEW_XGMM = "SM_UIYHTXGMMVIEW_XGMM";

	private LinearLayout mLayout;

	/**
	 * True from the moment a request is sent until its reply arrives or the remote call throws;
	 * while true, taps on the confirm button are ignored.
	 */
	private boolean mbLock = false;

	private tdxEditLabel mEditLabelMm = null;
	private tdxEditLabel mEditLabelQrMm = null;
	private tdxEditLabel mEditLabelXMm = null;

	/**
	 * Only sets up the custom top bar (class, title text, type); the input fields are created
	 * later in InitView.
	 */
	public UIYhtXgmmView(Context context) {
		super(context);

		mbUseZdyTitle = true;
		mDoToggle = true;
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "修改密码";
		mPhoneTopbarType = 23;
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		// Only replies carrying this view's send mark are handled here; every reply, matched or
		// not, is still passed on to the base class afterwards.
		if (szSendMark.equals(SM_UIYHTXGMMVIEW_XGMM)) {
			// 收到应答后允许再次提交
			mbLock = false;
			if (nErrFlag!=0)
				ToastTs(myApp.ConvertJT2FT("返回数据错误。"));
			else
				ResolverXgmm(szResult);
		}

		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}

	/**
	 * The reply is a JSON array whose first element is a string holding another array of [error
	 * number, message]; for example ["[0,\"\"]"] gives nErrNo 0 and counts as success, while a
	 * missing first element yields "" and makes the inner parse throw.
	 */
	public void ResolverXgmm(String szResult) {
		try {
			String szHeadInfo = new JSONArray(szResult).optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1, "");
			// Any non-zero error number, or a missing one (which defaults to -1), shows the
			// server's message, or a generic failure text when that message is empty.
			if (nErrNo != 0) {
				if (szErrInfo.length()>0)
					ToastTs(myApp.ConvertJT2FT(szErrInfo));
				else
					ToastTs(myApp.ConvertJT2FT("未知错误,修改密码失败"));
			} else {
				ToastTs(myApp.ConvertJT2FT("修改密码成功！"));

				// The push account session is ended and the login flag cleared before the handler
				// message is posted.
				myApp.GetMsgServiceManager().QuiteSmYht();
				myApp.GetMsgServiceManager().SetLoginFlag(false);

				// The what, arg1, arg2 and VIEWID values are passed unchanged to the handler
				// supplied by the base class.
				Message msg = new Message();
				msg.what = 1342177281;
				msg.arg1 = 1661140992;
				msg.arg2 = 1;
				Bundle data = new Bundle();
				data.putInt("VIEWID", 790757376);
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			// Parse failures are only logged: no toast is shown, and mbLock has already been
			// cleared by the caller.
			e.printStackTrace();
		}
	}


	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);

		myApp.GetNormalSize();
		int nEditHeight = (int) (80 * myApp.GetHRate());
		int nHMargin = (int) (15 * myApp.GetHRate());

		int clrBackGround = myApp.GetTdxColorSetV2().GetMiscColor("BackColor");

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);

		// The three layout params differ only in their top margin: a 30 scaled gap above the first
		// field, none between the next two so they stack, and a 25 scaled gap above the button.
		LinearLayout.LayoutParams LP_FirstLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1f));
		LP_FirstLayout.setMargins(nHMargin, myApp.GetValueByVRate(30f),nHMargin, (int) (0* myApp.GetVRate()));

		LinearLayout.LayoutParams LP_childLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1f));
		LP_childLayout.setMargins(nHMargin, (int) (0* myApp.GetVRate()),nHMargin, (int) (0* myApp.GetVRate()));

		LinearLayout.LayoutParams LP_BtnLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1f));
		LP_BtnLayout.setMargins(nHMargin, myApp.GetValueByVRate(25f),nHMargin, 0);

		// 原密码
		mEditLabelMm = new tdxEditLabel(ahandler, context, this);
		mEditLabelMm.SetImage("yht_icon_mm");
		mEditLabelMm.SetEditTypePassword();
		mEditLabelMm.SetEditHint(myApp.ConvertJT2FT(" 请输入原密码"));
		mLayout.addView(mEditLabelMm.GetShowView(), LP_FirstLayout);
		mEditLabelMm.SetDivideColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("DivideColor"));
		mEditLabelMm.SetLayoutBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));
		mEditLabelMm.SetEditHintTextColor( myApp.GetTdxColorSetV2().GetSettingColor("SubTxtColor") );
		mEditLabelMm.SetEditTextColor( myApp.GetTdxColorSetV2().GetSettingColor("TxtColor") );

		// 新密码
		mEditLabelXMm = new tdxEditLabel(ahandler, context, this);
		mEditLabelXMm.SetImage("yht_icon_mm");
		mEditLabelXMm.SetEditTypePassword();
		mEditLabelXMm.SetEditHint(myApp.ConvertJT2FT(" 请输入新密码"));
		mLayout.addView(mEditLabelXMm.GetShowView(), LP_childLayout);
		mEditLabelXMm.SetDivideColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("DivideColor"));
		mEditLabelXMm.SetLayoutBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));
		mEditLabelXMm.SetEditTextColor( myApp.GetTdxColorSetV2().GetSettingColor("TxtColor") );
		mEditLabelXMm.SetEditHintTextColor( myApp.GetTdxColorSetV2().GetSettingColor("SubTxtColor") );

		// 确认新密码
		mEditLabelQrMm = new tdxEditLabel(ahandler, context, this);
		mEditLabelQrMm.SetImage("yht_icon_mm");
		mEditLabelQrMm.SetEditTypePassword();
		mEditLabelQrMm.SetEditHint(myApp.ConvertJT2FT(" 请再次输入新密码"));
		mLayout.addView(mEditLabelQrMm.GetShowView(), LP_childLayout);
		mEditLabelQrMm.SetLayoutBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));
		mEditLabelQrMm.SetDivideColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("DivideColor"));
		mEditLabelQrMm.SetEditTextColor( myApp.GetTdxColorSetV2().GetSettingColor("TxtColor") );
		mEditLabelQrMm.SetEditHintTextColor( myApp.GetTdxColorSetV2().GetSettingColor("SubTxtColor") );

		tdxButton theBtnOk = new tdxButton(context);
		theBtnOk.setText("确   定");
		theBtnOk.SetResName("yht_button", "yht_button_press");
		theBtnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!mbLock)
					ProcessZc();
			}
		});
		mLayout.addView(theBtnOk, LP_BtnLayout);


		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));

		return mLayout;
	}

	/**
	 * Checks run in order and stop at the first failure, each with its own toast: service and
	 * account present, old password matches, new password non-empty, confirmation equal to the new
	 * password.
	 */
	public void ProcessZc() {
		MsgServiceManager.YhtZhInfo yhtZhInfo = myApp.GetMsgServiceManager().GetYhtZhInfo();
		if (MsgServiceManager.mPushService== null || yhtZhInfo == null) {
			ToastTs(myApp.ConvertJT2FT("信息错误"));
			return;
		}

		String szMm = mEditLabelMm.GetEditText();
		String szXmm = mEditLabelXMm.GetEditText();
		String szQrMm = mEditLabelQrMm.GetEditText();

		// The old password is checked against the locally stored one, without contacting the
		// server.
		if (!szMm.equals(yhtZhInfo.mszYhtMm)) {
			ToastTs(myApp.ConvertJT2FT("原始密码错误！"));
			return;
		}

		if (szXmm.length()<1) {
			ToastTs(myApp.ConvertJT2FT("请输入新密码！"));
			return;
		}

		if (!szQrMm.equals(szXmm)) {
			ToastTs(myApp.ConvertJT2FT("确认密码和新密码不一致！"));
			return;
		}

		// mbLock is set before the remote call so that a second tap cannot send again, and it is
		// reset if the call throws, so the user can retry.
		if (MsgServiceManager.mPushService != null) {
			mbLock = true;
			try {
				// The stored old password is sent rather than the typed one; the check above
				// guarantees they are equal.
				MsgServiceManager.mPushService.PULchangePassword(SM_UIYHTXGMMVIEW_XGMM, yhtZhInfo.mszYhtZh, yhtZhInfo.mszYhtMm, szXmm, "0", "", "", GenServiceSendID());
			} catch (RemoteException e) {
				mbLock = false;
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setBundleData(Bundle data) {

		super.setBundleData(data);
	}

	@Override
	public void ExitView() {
		super.ExitView();
	}

}
