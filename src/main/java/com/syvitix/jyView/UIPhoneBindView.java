/*
 * Builds a phone-number verification screen with a phone field, a code field, a button that
 * requests an SMS code, and a submit button. Outgoing requests leave through OnViewNotify as
 * JAMSG_SENDJNICONTREQ (code request) or JAMSG_SENDTQL (code check). Replies come back into
 * onNotify as JAMSG_RECTQLANS, and a successful check forwards the saved phone number as
 * JAMSG_RECORDPHONE. The resend countdown is kept in root-view state 13, not in this view, so
 * JAMSG_TIMER ticks and a reopened screen both read the same remaining seconds. GetJavaViewInfo
 * lets callers read the two fields by info type.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxJsonJx;
import com.syvitix.tdxUtil.tdxT2EEReuslt;

import org.json.JSONException;

//手机号码绑定
public class UIPhoneBindView extends UIJyBaseView{
	/**
	 * Dialog id passed to tdxMessageBox; when its confirm button comes back through onNotify, a
	 * dial intent is started.
	 */
	public final static int DIALOG_QSDL_TOAST = 162;//有拨号电话
	/**
	 * Message ids shared between this view and the receivers of OnViewNotify/onNotify; only TIMER,
	 * RECTQLANS and BINDOK are handled here, the others are sent out.
	 */
	private final static int JAMSG_TIMER = 1;
	private final static int JAMSG_SENDTQL = 2;
	private final static int JAMSG_RECTQLANS = 3;
	private final static int JAMSG_RECORDPHONE = 4;
	private final static int JAMSG_BINDOK = 5;
	private final static int JAMSG_SENDJNICONTREQ = 6;
	/**
	 * Request names; onNotify compares the reply name against these to tell a code check apart
	 * from a code send.
	 */
	private final static String PUL_CHECKYZM = "PUL:check_yzm";
	private final static String SMS_CHECKYZM = "SMS:CheckYZM";
	//扩展信息类型
	private final static int INFOTYPE_PHONENO = 0x1001;
	/**
	 * Info types answered by GetJavaViewInfo; any other type goes to the base class.
	 */
	private final static int INFOTYPE_YZM     = 0x1002;
	/**
	 * View ids given to the phone and code edit fields.
	 */
	private final static int UIPHONEBINDVIEW_PHONENO = 1;
	private final static int UIPHONEBINDVIEW_YZM     = 2;
	private tdxEditText mEditPhoneNo = null;
	private tdxEditText mEditYzm = null;
	private tdxTextView mBtnYzmTxt = null;;
	/**
	 * Phone number captured at submit time, so the number recorded after a successful check is the
	 * one that was verified, even if the field was edited while waiting.
	 */
	private String mSendPhoneNo = "";
	/**
	 * Set only when JAMSG_BINDOK arrives.
	 */
	private boolean mbBindOk = false;//是否绑定成功过
	private Context mContext = null;
	//手机登录尾部button
	private tdxTextView mLoginToastPhone = null;
	private tdxTextView mLoginToast = null;//普通TextView
	public UIPhoneBindView(Context context){
		// These fields configure the base view's phone top bar and native counterpart before
		// InitView runs.
		super(context);
		this.mPhoneTobBarTxt ="手机号码验证";
		this.mPhoneTopbarType = 24;
		this.mNativeClass = "CUIPhoneBindView";
		this.mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
	}
	@SuppressWarnings("deprecation")
	@Override
	public View InitView(Handler _handler,Context context){
		mContext = context;
		float nTxtSize = myApp.GetNormalSize();
		// Margins are zeroed before super.InitView builds the base layout; nSpace below reads
		// JD_MARGIN_L afterwards and so is 0.
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		JD_MARGIN_T = 0;
		JD_MARGIN_B = 0;
		RelativeLayout layout = (RelativeLayout)super.InitView(_handler, context);
		mHandler = _handler;
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		//手机号码
		LinearLayout layout_PhoneNo = new LinearLayout(context);
		layout_PhoneNo.setOrientation(LinearLayout.HORIZONTAL);
		layout_PhoneNo.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelColor"));
		//验证码
		LinearLayout layout_Yzm = new LinearLayout(context);
		layout_Yzm.setOrientation(LinearLayout.HORIZONTAL);
		layout_Yzm.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelColor"));
		LinearLayout.LayoutParams LP_ChildFirst = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(70 * myApp.GetVRate()));
		// Only the first row gets the 33-unit top gap; later rows use LP_Child with 2-pixel
		// margins.
		LP_ChildFirst.setMargins(0, (int)(33 * myApp.GetVRate()), 0, 0);
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(70 * myApp.GetVRate()));
		LP_Child.setMargins(0, 2, 0, 2);
		LinearLayout.LayoutParams LP_Img = new LinearLayout.LayoutParams((int)(70 * myApp.GetVRate()),LinearLayout.LayoutParams.MATCH_PARENT);
		//手机号码
		LinearLayout.LayoutParams LP_PhoneEdit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		int nImagePadding = (int)(12 * myApp.GetHRate());
		tdxImageView aImgPhone = new tdxImageView(context);
		aImgPhone.setPadding(nImagePadding, nImagePadding, nImagePadding, nImagePadding);
		aImgPhone.SetResName("img_bd_phone", "img_bd_phone"); 
		//input
		mEditPhoneNo = new tdxEditText(context,this,mHandler);
		mEditPhoneNo.setTextSize(nTxtSize);
		mEditPhoneNo.SetTdxType(1);
		mEditPhoneNo.setBackgroundDrawable(null);
		mEditPhoneNo.setHint("请输入手机号");
		mEditPhoneNo.setId(UIPHONEBINDVIEW_PHONENO);
		layout_PhoneNo.addView(aImgPhone,LP_Img);
		layout_PhoneNo.addView(mEditPhoneNo,LP_PhoneEdit);
		layoutScroll.addView(layout_PhoneNo, LP_ChildFirst);
		//验证码
		LinearLayout.LayoutParams LP_YzmEdit = new LinearLayout.LayoutParams((int)(190 * myApp.GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_YzmBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT); 
		LP_YzmBtn.setMargins((int)(10 * myApp.GetHRate()), (int)(10 * myApp.GetVRate()), (int)(20 * myApp.GetHRate()), (int)(10 * myApp.GetVRate()));
		tdxImageView aImgYzm = new tdxImageView(context);
		aImgYzm.setPadding(nImagePadding, nImagePadding, nImagePadding, nImagePadding);
		aImgYzm.SetResName("img_bd_yzm", "img_bd_yzm");
		mEditYzm = new tdxEditText(context,this,mHandler);
		mEditYzm.setTextSize(nTxtSize);
		mEditYzm.SetTdxType(4);
		mEditYzm.setBackgroundDrawable(null);
		mEditYzm.setHint("请输入验证码");
		mEditYzm.setId(UIPHONEBINDVIEW_YZM);
		mBtnYzmTxt = new tdxTextView(context,1);
		//验证码倒计时剩余秒数
		int nCounter = myApp.GetRootView().GetXtState(13);
		if (nCounter == 0){
			mBtnYzmTxt.setText("获取验证码");
		}else{
			mBtnYzmTxt.setText("剩余"+nCounter+"秒");
		}
		
		mBtnYzmTxt.setBackgroundColor(Color.rgb(240, 240, 240));
		mBtnYzmTxt.SetCommboxFlag(true);//设置为下拉模式--》一个点放大事件
		mBtnYzmTxt.setTextSize(0.9f * nTxtSize);
		mBtnYzmTxt.setTextColor(Color.BLACK);
		mBtnYzmTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The countdown is re-read on each click, so a request is refused while any
				// seconds remain.
				int nCounter = myApp.GetRootView().GetXtState(13);
				if (nCounter == 0){
					String szPhoneNo = mEditPhoneNo.getText().toString().trim();
					// Only the length is checked: "1381234567" (10 characters) is rejected, while
					// any 11 or more characters pass.
					if (szPhoneNo.length() < 11){
						Toast.makeText(mContext, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
					}else{
						tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
						try {
							//"^type=def^phoneid=123456^yzm_len=6^yzm_content=%s^remark=tdx"
							aJosnIXComm.Add("type","def");
							aJosnIXComm.Add("phoneid",szPhoneNo);
							aJosnIXComm.Add("yzm_len","6");
							aJosnIXComm.Add("yzm_content","%s");
							aJosnIXComm.Add("remark","tdx");
							// Sends the request name and the raw phone number as the two params of
							// a JAMSG_SENDJNICONTREQ message.
							SendTqlJniContReq("SMS:SendYZM",szPhoneNo);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						//获取设置的等待时间
						int nTimes = myApp.GetQsCfgIntFrame("DXZCSJ",120);
						if (nTimes < 1){
							nTimes = 180;
						}
						tdxParam aParam = new tdxParam();
						aParam.setTdxParam(0, 0, ""+nTimes);
						//启动倒计时
						myApp.GetRootView().OnViewNotify(8236, aParam);
						// Set immediately so the button changes before the first timer tick.
						mBtnYzmTxt.setText("剩余"+nTimes+"秒");
					}
				}else{
					Toast.makeText(mContext, "请不要频繁发送请求!", Toast.LENGTH_SHORT).show();
				}	
			}
		});
		layout_Yzm.addView(aImgYzm,LP_Img);
		layout_Yzm.addView(mEditYzm,LP_YzmEdit);
		layout_Yzm.addView(mBtnYzmTxt,LP_YzmBtn);
		layoutScroll.addView(layout_Yzm, LP_Child);
		//确定按钮
		LinearLayout.LayoutParams LPBtnBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,myApp.GetDlgBottomHeight());
		//ok button
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes null; ProcessBtnOk reads the fields directly and ignores its argument.
				ProcessBtnOk(null);
			}
		});
		mBtnOkBig.setText("确定提交");
		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		int nSpace = JD_MARGIN_L;
		int nBtnWid = myApp.GetWidth()/2-JD_MARGIN_L-nSpace;
		LinearLayout.LayoutParams LP_BtnOK   = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(70 * myApp.GetVRate()));
		LP_BtnOK.setMargins((int)(20 * myApp.GetHRate()), (int)(15 * myApp.GetVRate()), (int)(20 * myApp.GetHRate()), 0);
		mBtnOkBig.setLayoutParams(LP_BtnOK);
		layoutScroll.addView(mBtnOkBig,LP_BtnOK);
		//尾部提示内容=============================================================================
		LinearLayout layoutToast = new LinearLayout(context);
		layoutToast.setGravity(Gravity.CENTER_VERTICAL);
		layoutToast.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_childToast = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each hint view is built only when its string is non-empty, and the hint row is attached
		// only if at least one of them was.
		String strLoginToast = "";
		if (!strLoginToast.equals("")){
			this.mLoginToast = new tdxTextView(context, 1);
			mLoginToast.setTextSize(nTxtSize);
			mLoginToast.setGravity(Gravity.LEFT);
			mLoginToast.setTypeface(myApp.GetFontFace(10));
			mLoginToast.setText(strLoginToast);
			mLoginToast.setTextColor(myApp.GetXtColorSet("CTRL_BtnTextColor"));
			layoutToast.addView(mLoginToast, LP_childToast);
		}
		String strLoginToastPhone = "";
		if (!strLoginToastPhone.equals("")){
			mLoginToastPhone = new tdxTextView(context, 1);
			mLoginToastPhone.setTextSize(nTxtSize);
			mLoginToastPhone.SetCommboxFlag(true);//开启下拉模式
			mLoginToastPhone.setGravity(Gravity.LEFT);
			mLoginToastPhone.setTypeface(myApp.GetFontFace(10));
			mLoginToastPhone.setText(strLoginToastPhone);
			mLoginToastPhone.setTextColor(Color.RED);
			mLoginToastPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Only a non-empty number raises the confirmation; its confirm button is
					// handled in onNotify, which calls OnCallPhone.
					if (mLoginToastPhone.getText().toString().length() > 0){
						tdxMessageBox(UIPhoneBindView.DIALOG_QSDL_TOAST,"温馨提示","确认转拨客服电话?",
								"确定",
								"取消");
					}
				}
			});
			layoutToast.addView(mLoginToastPhone, LP_childToast);
		}
		LinearLayout.LayoutParams LP_Toast = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_Toast.setMargins(0, (int)(15 * myApp.GetVRate()), 0, 0);
		if (!strLoginToast.equals("") || !strLoginToastPhone.equals("")){
			layoutScroll.addView(layoutToast, LP_Toast);
		}
		//===================================================================================
		mJyMainView.addView(layoutScroll);
		//remove bottom
		layout.removeView(mLayoutBottom);
		mLayoutView.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
		return layout;
	}
	@Override
	public int onNotify(int nMsgID,tdxParam tdxPara,int nCtrlPtr){
		int nErrCode = 0;
        // Each handled case still falls through to super.onNotify after the switch, so the base
        // class sees every message too.
        switch (nMsgID){
			case JAMSG_TIMER://时钟过程
				if (mBtnYzmTxt != null){
					int nCounter = myApp.GetRootView().GetXtState(13);
					// When the countdown reaches 0 the button returns to its request label, which
					// re-enables sending.
					if (nCounter > 0){
						mBtnYzmTxt.setText("剩余"+nCounter+"秒");
					}else{
						mBtnYzmTxt.setText("获取验证码");
					}
				}
				break;
			case JAMSG_BINDOK:
				mbBindOk = true;
				ToastTs(myApp.ConvertJT2FT("验证成功,请前往登录"));
				//返回键
				ExitByGoBack();
				break;
			case JAMSG_RECTQLANS://接收到Tql回复  给客户端发送请求返回 的操作 也就是用户操作返回
				// Params are 0 = transport error code (Integer.parseInt throws on non-numeric
				// text), 1 = request name, 2 = reply content.
				nErrCode = Integer.parseInt(tdxPara.getParamByNo(0));
				String szTqlName = tdxPara.getParamByNo(1);
				String szCont    = tdxPara.getParamByNo(2);
				if (nErrCode == 0){
					// A null parse result is dropped without any message to the user.
					tdxT2EEReuslt aTdxT2EEResult = tdxJsonJx.ProecessT2EEResult(szCont);
					if (aTdxT2EEResult != null){
						if (aTdxT2EEResult.mErrorCode == 0){
							//发送验证码成功，提示用户发送成功
							if (szTqlName.contentEquals("SMS:SendYZM")){
								Toast.makeText(mContext, "短信已发送，请注意查收！", Toast.LENGTH_SHORT).show();
							}else if (szTqlName.contentEquals(SMS_CHECKYZM) || szTqlName.contentEquals(PUL_CHECKYZM)){
								tdxParam atdxParam = new tdxParam();
								// Forwards the number saved in ProcessBtnOk, not the current field
								// text.
								atdxParam.setTdxParam(0, 3,mSendPhoneNo);
								OnViewNotify(JAMSG_RECORDPHONE,atdxParam);
							}
						}else{
							if (szTqlName.contentEquals("SMS:SendYZM")){
								//发送验证码失败，提示用户发送失败
								Toast.makeText(mContext, "请求验证码失败！", Toast.LENGTH_SHORT).show();
							}else if (szTqlName.contentEquals(SMS_CHECKYZM) || szTqlName.contentEquals(PUL_CHECKYZM)){
								tdxMessageBox(0,"提示","验证码超时或者错误！","确定",null);
							}
						}
					}
				}else{
					// A non-zero transport code shows the raw reply content rather than a
					// per-request message.
					Toast.makeText(mContext, "错误信息:"+szCont, Toast.LENGTH_SHORT).show();
				}
				break;
			case 1342177283://对话框按钮点击
				if (tdxPara != null){
					// Param 0 is the dialog id and param 1 the button flag; only flag 1 acts, and
					// only for DIALOG_QSDL_TOAST.
					int DialogId = Integer.valueOf(tdxPara.getParamByNo(0));
					int DoFlag   = Integer.valueOf(tdxPara.getParamByNo(1));
					if (DoFlag == 1){
						switch(DialogId){
						case DIALOG_QSDL_TOAST:
							//拨号
							OnCallPhone();
						break;
						}
					}
				}
				break;
		}
		return super.onNotify(nMsgID, tdxPara, nCtrlPtr);
	}
	@Override
	public String GetJavaViewInfo(int nInfoType){
		switch(nInfoType){
		case INFOTYPE_PHONENO://手机号码
			// Both fields are trimmed, matching the checks in ProcessBtnOk.
			return mEditPhoneNo.getText().toString().trim();
		case INFOTYPE_YZM://验证码
			return mEditYzm.getText().toString().trim();
		default:
			break;
		}
		return super.GetJavaViewInfo(nInfoType);
	}
	@Override
	protected void ProcessBtnOk(tdxParam tdxPara){
		String szPhoneNo = mEditPhoneNo.getText().toString().trim();
		String szYzm     = mEditYzm.getText().toString().trim();
		// The phone is checked first, so with both fields short only the phone message appears; a
		// code needs at least 6 characters, the length asked for in the send request.
		if (szPhoneNo.length() < 11){
			Toast.makeText(mContext, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
		}else if (szYzm.length() < 6){
			Toast.makeText(mContext, "请输入正确的验证码！", Toast.LENGTH_SHORT).show();
		}else{
			//发送验证码校验请求
			tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
			try {
				//QSID为111时使用PUL
				if (myApp.GetQsCfgIntFrame("QSID",0) == 111){
					// Saved before sending, because the reply handler needs it to record the
					// phone.
					mSendPhoneNo = szPhoneNo;
					aJosnIXComm.Add("ATYPE","340");
					aJosnIXComm.Add("AID",szPhoneNo);
					aJosnIXComm.Add("YZM",szYzm);
					aJosnIXComm.Add("BFLAG","1");
					// The JSON array string built by tdxJsonIXComm is sent as the request content.
					SendTqlReq(PUL_CHECKYZM,aJosnIXComm.GetArrayString());
				}else{
					mSendPhoneNo = szPhoneNo;
					aJosnIXComm.Add("type","def");
					aJosnIXComm.Add("phoneid",szPhoneNo);
					aJosnIXComm.Add("yzm",szYzm);
					aJosnIXComm.Add("expire","180");
					aJosnIXComm.Add("flag","mum_confirmbind");//客户确定绑定模式
					SendTqlReq(SMS_CHECKYZM,aJosnIXComm.GetArrayString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	protected void SendTqlReq(String szTqlName,String szTqlCont){
		// Slot 0 carries the request name and slot 1 the content, the same layout the reply
		// handler expects back.
		tdxParam atdxParam = new tdxParam();
		atdxParam.setTdxParam(0, 3, szTqlName);
		atdxParam.setTdxParam(1, 3, szTqlCont);
		OnViewNotify(JAMSG_SENDTQL, atdxParam);
	}
	protected void SendTqlJniContReq(String szTqlName,String szTqlPhone){
		// Same slot layout as SendTqlReq, but slot 1 is the bare phone number and the message id
		// is JAMSG_SENDJNICONTREQ.
		tdxParam atdxParam = new tdxParam();
		atdxParam.setTdxParam(0, 3, szTqlName);
		atdxParam.setTdxParam(1, 3, szTqlPhone);
		OnViewNotify(JAMSG_SENDJNICONTREQ, atdxParam);
	}
	@Override
	public void ExitView(){
		super.ExitView();
	}
	
	private void OnCallPhone(){
		// ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
		// call.
		Intent intent= new Intent();
		intent.setAction("android.intent.action.DIAL");
		// mLoginToastPhone is only created when its hint text is non-empty, and the dialog that
		// leads here is raised only from that view's click.
		intent.setData(Uri.parse("tel:" + mLoginToastPhone.getText().toString()));
		mContext.startActivity(intent);
	}
}
