/*
 * Screen that takes a phone number, an initial password and an SMS verification code, and submits
 * them through the push service as two chained requests. Tapping the code button sends an SMS
 * request and starts a one-second Timer that counts mCount down from MAX_TIME. Each tick is posted
 * to a main-thread Handler that relabels the button. Tapping the register button validates the
 * input, sets mbLock and asks the service to check the code. OnRecTqlData routes each asynchronous
 * reply by its send mark, and a successful check triggers the account registration call. mCount
 * equal to MAX_TIME marks the idle state, which TimerCancel restores.
 */
package com.syvitix.yht;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

public class UIYhtXgsjhView extends UIViewBase
{

	/**
	 * Send marks tag each outgoing service request, and OnRecTqlData compares a reply's mark with
	 * these to pick its parser.
	 */
	public static final String SM_UIYHTZCVIEW_SENDYZM = "SM_UIYHTZCVIEW_SENDYZM";
	public static final String SM_UIYHTZCVIEW_CHECKYZM = "SM_UIYHTZCVIEW_CHECKYZM";
	public static final String SM_UIYHTZCVIEW_REGACCOUNT = "SM_UIYHTZCVIEW_REGACCOUNT";
	private LinearLayout mLayout;
	/**
	 * Countdown start value: the first tick after one second shows 120, and the 121st tick brings
	 * mCount to 0. It is also the idle sentinel, since a new SMS request is allowed only while
	 * mCount equals it.
	 */
	public final int MAX_TIME = 121;
	/**
	 * Message codes that the timer thread posts to the UI Handler, one for a normal tick and one
	 * for the end of the countdown.
	 */
	public final int HANDLER_TIMER = 1;
	public final int HANDLER_OVER = 2;

	private tdxLabel mLabelYhm = null;
	private tdxEditText mEditYhm = null;
	private tdxEditText mEditMm = null;
	private tdxEditText mEditYzm = null;
	private tdxTextView mBtnYzmTxt = null;

	/**
	 * Seconds left, decremented once per tick by the TimerTask and reset to MAX_TIME by
	 * TimerCancel.
	 */
	private int mCount = MAX_TIME;
	private Timer mTimer = null;
	/**
	 * Phone number captured when the code was requested; both the check call and the registration
	 * call send this value.
	 */
	private String mszPhoneNo = "";

	/**
	 * Set just before the check request and cleared when its reply arrives, so the register button
	 * ignores taps in between.
	 */
	private boolean mbLock = false;//接口锁定标志

	public UIYhtXgsjhView(Context context)
	{
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "修改手机号码";
		mPhoneTopbarType = 23;
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
	{
		// Each reply is dispatched by its send mark and then always passed on to the base class.
		if (szSendMark.equals(SM_UIYHTZCVIEW_SENDYZM))
		{
			//返回数据报错
			if (nErrFlag != 0)
			{
				// A failed send stops the countdown at once, so the user can request another code
				// without waiting.
				TimerCancel();
				ToastTs(myApp.ConvertJT2FT("返回数据错误。"));
			}
			else
			{
				ResolverSendYzm(szResult);
			}
		}
		else if (szSendMark.equals(SM_UIYHTZCVIEW_CHECKYZM))
		{
			// The lock is released before parsing, whether or not the check succeeded, so a
			// rejected code can be resubmitted.
			mbLock = false;
			ResolverCheckYzm(szResult);
		}
		else if (szSendMark.equals(SM_UIYHTZCVIEW_REGACCOUNT))
		{
			ResolverRegister(szResult);
		}

		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}

	public void ResolverSendYzm(String szResult)
	{
		try
		{
			// The reply is a JSON array whose first element is a string holding a head array
			// [errNo, errInfo]. A missing errNo reads as -1 and counts as failure, while a head of
			// [0,"ok"] gives errNo 0 and the sent toast.
			JSONArray jsData = new JSONArray(szResult);
			String szHeadInfo = jsData.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1, "");
			if (nErrNo != 0)
			{
				TimerCancel();
				ToastTs(myApp.ConvertJT2FT(szErrInfo));
			}
			else
			{
				ToastTs(myApp.ConvertJT2FT("短信已发送，请注意查收！"));
			}
		}
		catch (JSONException e)
		{
			// Malformed JSON is only logged, so no toast is shown and the countdown keeps running.
			e.printStackTrace();
		}
	}

	public void ResolverCheckYzm(String szResult)
	{
		try
		{
			// Same head format as in ResolverSendYzm.
			JSONArray jsData = new JSONArray(szResult);
			String szHeadInfo = jsData.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1, "");
			if (nErrNo != 0)
			{
				ToastTs(myApp.ConvertJT2FT(szErrInfo));
			}
			else
			{
				// Registration is sent only after the code passes the check. It uses the password
				// and code still in the fields and the phone number stored when the SMS was
				// requested.
				String szMm = mEditMm.getText().toString().trim();
				String szYzm = mEditYzm.getText().toString().trim();
				if (MsgServiceManager.mPushService != null)
				{
					try
					{
						MsgServiceManager.mPushService.PULregisterAccount(SM_UIYHTZCVIEW_REGACCOUNT, mszPhoneNo, szMm, szYzm, GenServiceSendID(), 0, "");
					}
					catch (RemoteException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void ResolverRegister(String szResult)
	{
		try
		{
			JSONArray jsData = new JSONArray(szResult);
			String szHeadInfo = jsData.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1, "");
			if (nErrNo != 0)
			{
				TimerCancel();
				ToastTs(myApp.ConvertJT2FT(szErrInfo));
			}
			else
			{
				// Both outcomes end the countdown and restore the button text.
				TimerCancel();
				tdxMessageBox(myApp.ConvertJT2FT(mszPhoneNo + "注册成功！"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Stops the countdown and returns to the idle state; resetting mCount to MAX_TIME is what lets
	 * the next tap on the code button send a new request. The null checks let it run before
	 * InitView or before any timer has started.
	 */
	public void TimerCancel()
	{
		if (mTimer != null)
		{
			mTimer.cancel();
		}
		mCount = MAX_TIME;
		if (mBtnYzmTxt != null)
		{
			mBtnYzmTxt.setText("获取验证码");
		}
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		float fTxtSize = myApp.GetNormalSize();
		int nWitdh = (int) (80 * myApp.GetHRate());
		int nHMargin = (int) (10 * myApp.GetHRate());

		int nLabelBkgColor = myApp.GetTdxColorSetV2().GetMiscColor("LabelColor");
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);

		// Each row is one control height tall, with 10-unit horizontal and 5-unit vertical margins
		// scaled by the screen rates.
		LinearLayout.LayoutParams LP_Firstchildlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1.0f));
		LP_Firstchildlayout.setMargins(nHMargin, (int) (5 * myApp.GetVRate()), nHMargin, (int) (5 * myApp.GetVRate()));
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1.0f));
		LP_childlayout.setMargins(nHMargin, (int) (5 * myApp.GetVRate()), nHMargin, (int) (5 * myApp.GetVRate()));

		mLabelYhm = new tdxLabel(context, this);
		mLabelYhm.SetLabelStyle(3, "", nWitdh * 0, myApp.GetTdxColorSetV2().GetMiscColor("LabelTxtColor"), -1);
		mLabelYhm.SetBtnName("btn_xz", "btn_xz");
		mLabelYhm.SetLabelText("手机号码:");
		mEditYhm = new tdxEditText(context, this, mHandler);
		mEditYhm.setTextSize(fTxtSize);
		mEditYhm.setHint(" 请输入手机号码");
		mEditYhm.setHintTextColor(myApp.GetTdxColorSetV2().GetMiscColor("HintTxtColor"));
		mEditYhm.SetTdxType(4);
		mEditYhm.setBackgroundDrawable(null);
		mEditYhm.SetNoBackGround();
		mLabelYhm.SetLabelView(mEditYhm);
		mLabelYhm.setBackgroundColor(nLabelBkgColor);
		mLayout.addView(mLabelYhm.GetLabelView(), LP_Firstchildlayout);

		tdxLabel txtYhmm = new tdxLabel(context, this);
		txtYhmm.SetLabelText("初始密码:");
		mEditMm = new tdxEditText(context, this, mHandler);
		mEditMm.setHint(" 请输入新密码");
		mEditMm.setHintTextColor(myApp.GetTdxColorSetV2().GetMiscColor("HintTxtColor"));
		mEditMm.setTextSize(fTxtSize);
		mEditMm.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditMm.SetTdxType(4);
		mEditMm.SetTypePassword();
		mEditMm.setBackgroundDrawable(null);
		mEditMm.SetNoBackGround();
		txtYhmm.SetLabelView(mEditMm);
		txtYhmm.setBackgroundColor(nLabelBkgColor);

		LinearLayout layout_Yzm = new LinearLayout(context);
		layout_Yzm.setOrientation(LinearLayout.HORIZONTAL);
		layout_Yzm.setBackgroundColor(nLabelBkgColor);
		// The code field takes 55% of the screen width, and the button fills the rest of the row
		// minus its margins.
		LinearLayout.LayoutParams LP_YzmEdit = new LinearLayout.LayoutParams((int) (myApp.GetWidth() * 0.550d),LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_YzmBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LP_YzmBtn.setMargins((int) (10 * myApp.GetHRate()), (int) (10 * myApp.GetVRate()), (int) (20 * myApp.GetHRate()), (int) (10 * myApp.GetVRate()));
		mEditYzm = new tdxEditText(context, this, mHandler);
		mEditYzm.setTextSize(fTxtSize);
		mEditYzm.SetTdxType(4);
		mEditYzm.setBackgroundDrawable(null);
		mEditYzm.setHint("请输入验证码");
		// Created on the UI thread, so messages from the Timer thread are handled here, where the
		// button may be updated.
		final Handler handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				if (msg.what == HANDLER_TIMER)
				{
					// A tick that is handled after TimerCancel has reset the count shows the
					// default label instead of a number.
					if (mCount == MAX_TIME)
					{
						mBtnYzmTxt.setText("获取验证码");
					}
					else
					{
						mBtnYzmTxt.setText("剩余" + mCount + "秒");
					}
				}
				else if (msg.what == HANDLER_OVER)
				{
					mBtnYzmTxt.setText("获取验证码");
					// Countdown finished: stop the timer and allow a new request
					TimerCancel();
				}
			}
		};
		mBtnYzmTxt = new tdxTextView(context, 1);
		mBtnYzmTxt.setText("获取验证码");
		mBtnYzmTxt.setBackgroundColor(Color.rgb(240, 240, 240));
		mBtnYzmTxt.SetCommboxFlag(true);
		mBtnYzmTxt.setTextSize(0.9f * fTxtSize);
		mBtnYzmTxt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Runs only in the idle state; during a countdown the tap just asks the user to
				// wait.
				if (mCount == MAX_TIME)
				{
					mszPhoneNo = mEditYhm.getText().toString().trim();
					// Only the length is checked: fewer than 11 characters is rejected, and 11 or
					// more passes.
					if (mszPhoneNo.length() < 11)
					{
						ToastTs(myApp.ConvertJT2FT("请输入正确的手机号码！"));
					}
					else
					{
						TimerTask task = new TimerTask()
						{
							@Override
							public void run()
							{
								mCount--;
								if (mCount <= 0)
								{
									Message message = new Message();
									message.what = HANDLER_OVER;
									handler.sendMessage(message);
								}
								else
								{
									Message message = new Message();
									message.what = HANDLER_TIMER;
									handler.sendMessage(message);
									Log.e("", "==MSGT==" + mCount);

								}
							}
						};

						// Any earlier Timer is cancelled first, so only the new task keeps
						// decrementing mCount.
						if (mTimer != null)
						{
							mTimer.cancel();
						}
						mTimer = new Timer();
						// First tick after 1000 ms, then one every 1000 ms.
						mTimer.schedule(task, 1000, 1000);
						if (MsgServiceManager.mPushService != null)
						{
							try
							{
								// The reply comes back through OnRecTqlData with the SENDYZM mark.
								MsgServiceManager.mPushService.SMSSendYZM(SM_UIYHTZCVIEW_SENDYZM, mszPhoneNo, GenServiceSendID(), "PUL.register_account");
							}
							catch (RemoteException e)
							{
								e.printStackTrace();
							}
						}
					}
				}
				else
				{
					ToastTs(myApp.ConvertJT2FT("请耐心等待!"));
				}
			}
		});
		layout_Yzm.addView(mEditYzm, LP_YzmEdit);
		layout_Yzm.addView(mBtnYzmTxt, LP_YzmBtn);
		mLayout.addView(layout_Yzm, LP_childlayout);


		tdxButton theBtnDL = new tdxButton(context);
		theBtnDL.setText("注   册");
		theBtnDL.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Ignored while a code check is pending.
				if (!mbLock)
				{
					ProcessZc();
				}
			}
		});
		mLayout.addView(theBtnDL, LP_childlayout);

		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
		return mLayout;
	}

	/**
	 * Validates the inputs and then sends the code check; registration follows only from
	 * ResolverCheckYzm. A phone number under 11 characters or a code under 6 is rejected with a
	 * toast.
	 */
	public void ProcessZc()
	{
		String szYzm = mEditYzm.getText().toString().trim();
		mEditMm.getText().toString().trim();
		String szPhoneNo = mEditYhm.getText().toString().trim();
		if (szPhoneNo.length() < 11)
		{
			ToastTs(myApp.ConvertJT2FT("请输入正确的手机号码！"));
		}
		else if (szYzm.length() < 6)
		{
			ToastTs(myApp.ConvertJT2FT("请输入正确的验证码！"));
		}
		else
		{
			if (MsgServiceManager.mPushService != null)
			{
				// The lock is set only when a request is actually sent, so a missing service
				// leaves the button usable.
				mbLock = true;
				try
				{
					MsgServiceManager.mPushService.PULcheckYzm(SM_UIYHTZCVIEW_CHECKYZM, mszPhoneNo, szYzm, GenServiceSendID());
				}
				catch (RemoteException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void ExitView()
	{
		super.ExitView();
		// Stops the Timer so its ticks don't keep firing after the view is closed.
		TimerCancel();
	}
}
