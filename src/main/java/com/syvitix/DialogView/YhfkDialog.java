/*
 * Builds and runs a user-feedback form: a content box capped at 200 characters with a live
 * counter, a phone field, a submit button and a customer-service hotline footer. The constructor
 * loads colours, text sizes, margins, the hotline number and the name from configuration, and
 * InitView then uses them to build the views. Submitting checks the content, an 11-character phone
 * number and an active network before sendFeedBackMsg posts a JSON request through the session
 * protocol, tagged with SEND_USERFEEDBACK. The reply is matched by that tag in OnHqRec or
 * OnRecTqlData, which show a thank-you box or an error toast.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.QsID;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONException;
import org.json.JSONObject;

public class YhfkDialog extends UIDialogBase
{
	/**
	 * Travels with the request as the callback tag; both reply handlers react only when the echoed
	 * tag equals it.
	 */
	private static final String SEND_USERFEEDBACK = "SEND_USERFEEDBACK";//发送用户反馈的标识
	/**
	 * Nonzero view ids, so the RelativeLayout rules below can place other views relative to these
	 * two.
	 */
	private static final int CONTENT_ID = 1;
	private static final int PHONE_ID	= 2;
	private RelativeLayout mLayout;  
	private EditText		mEditText;	  //反馈内容
	private EditText		mPhoneText;   //手机号
	private TextView		mTxtNum;	  //“已输入x/200”
	private tdxButton 		mButton;
	
	private int				mBackColor = 0;
	private int				mHintColor = 0;
	private int				mLeftMargin = 0; 
	private int				mRightMargin = 0; 
	private int				mTopMargin	= 0; 
	/**
	 * Holds sp values already converted by GetTextSize, not raw pixels.
	 */
	private float			mHintTextSize = 0;
	private float 			mKFTextSize = 0;
	
	/**
	 * Filled from the phone field at submit time and read by sendFeedBackMsg, so it must be set
	 * before sending.
	 */
	private String 			mYhtZh = "";
	private String			mStrKfNumbe = "";// 客服热线号码
	private String			mStrQsName = "";

	private InputMethodManager mInputMethodManager;
	private tdxSessionMgrProtocol mTdxSessionMgrProtocol;
	
	public YhfkDialog(Context context) {
		super(context);
		loadColorSet();	//加载颜色设置
		loadFontAndEdge();
		
		mInputMethodManager = (InputMethodManager) myApp.getSystemService(Context.INPUT_METHOD_SERVICE);
		mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		
		// An empty configured hotline falls back to the built-in number shown in the footer.
		mStrKfNumbe = myApp.GetQsCfgStringHQ("YHFKHM", "");
		if (mStrKfNumbe.length() == 0)
			mStrKfNumbe = "000-12345678";
		mStrQsName = QsID.GetQsNameById(myApp.GetQsCfgIntFrame("QSID", 0));
	}
	
	private void loadColorSet()		//加载颜色
	{
		mBackColor = myApp.GetTdxColorSetV2().GetZhglColor("BackColor");
		mHintColor = Color.rgb(184, 184, 184);
		// GetFontSize1080 yields a pixel size, and GetTextSize turns it into the sp unit that
		// setTextSize expects.
		mHintTextSize = GetTextSize(myApp.GetFontSize1080(50));
		mKFTextSize = GetTextSize(myApp.GetFontSize1080(40));
	}
	
	private void loadFontAndEdge() //动态加载边缘
	{
		// Horizontal margins scale with the horizontal rate and the top margin with the vertical
		// rate, so spacing follows the screen.
		mLeftMargin = (int)(20 * myApp.GetHRate());
		mRightMargin = (int)(20 * myApp.GetHRate());
		mTopMargin = (int)(20 * myApp.GetVRate());
	}
	
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		
		mLayout = new RelativeLayout(context);
		mLayout.setBackgroundColor(mBackColor);
		// Pan mode moves the whole window up when the keyboard opens, instead of resizing it, so
		// the bottom-pinned hotline text is not squeezed.
		myApp.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		SetShowView(mLayout);
		
		//布局设置参数
		LayoutParams lp_txt = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(200 * myApp.GetVRate()));
		lp_txt.setMargins(mLeftMargin, mTopMargin, mRightMargin, 0);

		mEditText = new EditText(context); //反馈内容
		mEditText.setId(CONTENT_ID);
		mEditText.setBackgroundColor(Color.WHITE);
		mEditText.setGravity(Gravity.TOP);
		mEditText.setPadding((int)(10 * myApp.GetVRate()), (int)(20 * myApp.GetVRate()), (int)(10 * myApp.GetVRate()), 0);
		mEditText.setHint("如果您在使用本软件时发现问题, 或者对手机证券业务有相关建议, 欢迎反馈给我们, 您的建议是我们改进的动力!");
		mEditText.setHintTextColor(mHintColor);
		// The 200-character limit here matches the "/200" counter text.
		mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
		mEditText.setTextSize(mHintTextSize);
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs only on edits, which happen after mTxtNum is assigned below, so the counter
				// is never null here.
				mTxtNum.setText(s.length() + "/200");
			}
		});
		// This frame drawable replaces the white background colour set earlier.
		mEditText.setBackgroundResource(tdxResourceUtil.getDrawableId(mContext,"yhfk_frame"));
		mLayout.addView(mEditText, lp_txt);
		
		//已输入
		LayoutParams lp_num = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Aligning both bottom and right edges overlays the counter on the lower-right corner of
		// the content box.
		lp_num.addRule(RelativeLayout.ALIGN_BOTTOM, mEditText.getId());
		lp_num.addRule(RelativeLayout.ALIGN_RIGHT, mEditText.getId());
		lp_num.setMargins(0, 0, (int)(10 * myApp.GetHRate()), (int)(10 * myApp.GetVRate()));
		mTxtNum = new TextView(context);
		mTxtNum.setText("0/200");
		mTxtNum.setTextColor(mHintColor);
		mLayout.addView(mTxtNum, lp_num);
		
		//手机号栏
		LayoutParams lp_phone = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(60 * myApp.GetVRate()));
		lp_phone.setMargins(mLeftMargin, mTopMargin, mRightMargin, 0);
		lp_phone.addRule(RelativeLayout.BELOW, mEditText.getId());
		LinearLayout phoneLayout = new LinearLayout(mContext);
		phoneLayout.setOrientation(LinearLayout.HORIZONTAL);
		phoneLayout.setId(PHONE_ID);
		LinearLayout.LayoutParams lp_hint = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Both children ask for the full width, so the negative leftover space is shared by
		// weight. With width W, the label gets W − 4W/5 = W/5 and the phone field gets 4W/5, so
		// the larger weight gives the narrower view.
		lp_hint.weight = 4;
		TextView hintText = new TextView(context);
		hintText.setGravity(Gravity.CENTER);
		hintText.setText("手机号"); 
		hintText.setBackgroundColor(Color.TRANSPARENT);
		hintText.setTextColor(mHintColor);
		hintText.setTextSize(mHintTextSize);
		phoneLayout.addView(hintText, lp_hint);
		LinearLayout.LayoutParams lp_phoneTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_phoneTxt.weight = 1;
		mPhoneText = new EditText(context);
		mPhoneText.setTextSize(mHintTextSize);
		mPhoneText.setGravity(Gravity.CENTER_VERTICAL);
		mPhoneText.setPadding(0, 0, 0, 0);
		mPhoneText.setSingleLine(true);
		mPhoneText.setInputType(InputType.TYPE_CLASS_NUMBER);
		mPhoneText.setBackgroundColor(Color.TRANSPARENT);
		// When the message service is logged in, the account name is prefilled into the phone
		// field, and the user can still edit it.
		if (myApp.GetMsgServiceManager().IsLoginOk())  //手机号自动填写为登陆账号
		{
			mPhoneText.setText(myApp.GetMsgServiceManager().GetYhtZhInfo().mszYhtZh);
		}
		phoneLayout.addView(mPhoneText, lp_phoneTxt);
		mLayout.addView(phoneLayout, lp_phone);
		phoneLayout.setBackgroundResource(tdxResourceUtil.getDrawableId(mContext,"yhfk_frame"));
		
		//提交反馈
		LayoutParams lp_btn = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(60 * myApp.GetVRate()));
		lp_btn.setMargins(mLeftMargin, mTopMargin, mRightMargin, 0);
		lp_btn.addRule(RelativeLayout.BELOW, phoneLayout.getId());
		mButton = new tdxButton(context);
		mButton.SetResName("yht_button", "yht_button_press");
		mButton.setOnClickListener(ocl);
		mButton.setText("提交");
		mButton.setTextColor(Color.WHITE);
		mLayout.addView(mButton, lp_btn);
		
		//客户热线
		LayoutParams lp_kf = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Pinned to the parent's bottom, independent of the form stacked from the top.
		lp_kf.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		 lp_kf.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_kf.bottomMargin = (int)(30 * myApp.GetVRate());
		TextView kfText = new TextView(context);
		kfText.setGravity(Gravity.CENTER);
		kfText.setText("客服热线：" + mStrKfNumbe + "  欢迎您的来电！");
		kfText.setBackgroundDrawable(null);
		kfText.setTextColor(mHintColor);
		kfText.setTextSize(mKFTextSize);
		mLayout.addView(kfText, lp_kf);
		
		mButton.setOnClickListener(ocl);
		// Touching the background hides the keyboard. The listener returns true only when a
		// keyboard was actually hidden.
		mLayout.setOnTouchListener(otl);
		return mLayout;
	}
	
	private OnClickListener ocl = new OnClickListener() {
		
		public void onClick(View v) {
			// Checks run in order: content, then phone, then network. Only the first failure is
			// reported.
			if (TextUtils.isEmpty(mEditText.getText().toString())) {
				Toast.makeText(mContext, "请输入反馈内容", Toast.LENGTH_SHORT).show();
				return;
			}
			
			mYhtZh = mPhoneText.getText().toString();
			if(TextUtils.isEmpty(mYhtZh))
			{
				Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
			}
			else if(mYhtZh.length() != 11)
			{
				ToastTs("请输入正确的手机号");
			}
			else {
				ConnectivityManager connMan = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connMan.getActiveNetworkInfo();
				// A null active network info means no connection, so no request is attempted.
				if(networkInfo == null)
				{
					myApp.ToastTs("网络未连接");
				}
				else
				{
					sendFeedBackMsg();
				}
			}
		}
	};
	
	private OnTouchListener otl = new OnTouchListener() {
		
		public boolean onTouch(View v, MotionEvent event) {
			return mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	};
	
	/**
	 * The contact object is serialized to a string and nested as COMMWAY inside the feedback
	 * object. Its array form is wrapped as a NOTICE.1201 call carrying the SEND_USERFEEDBACK tag.
	 * Passing this as the receiver routes the reply to OnHqRec, and any return value other than 1
	 * is reported as a send failure.
	 */
	private void sendFeedBackMsg()  //发送用户反馈
	{
		try {
			tdxJsonIXComm jsonIXComm = new tdxJsonIXComm();
			jsonIXComm.Add("Phone", mYhtZh);
			jsonIXComm.Add("QQ", "");
			jsonIXComm.Add("Wexin", "");
			
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			theJsonIXComm.Add("TITLE", "");
			theJsonIXComm.Add("CONTENT", mEditText.getText().toString());
			theJsonIXComm.Add("ATTACH", "");
			theJsonIXComm.Add("COMMWAY", jsonIXComm.GetString());
			theJsonIXComm.Add("TYPE", "0");
			theJsonIXComm.Add("GRADE", "5");
			
			if(mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", 
					tdxSessionMgrProtocol.CreateHqTqlJsonParam("NOTICE.1201", theJsonIXComm.GetArrayString(),
							SEND_USERFEEDBACK, ""), this) != 1)
			{
				myApp.ToastTs("发送数据失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses the proxy reply and acts only on replies whose JSCALLBACK matches the feedback tag.
	 * It hands every non-null function name on to the base class, except when a transport error
	 * returns early.
	 */
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, Object objRec)
	{
		if(szFuncName != null)
		{
			if(szFuncName.equals("HQREQ_WEBTQLPROXY"))
			{
				try {
					JSONObject theJsonReuslt = new JSONObject(szJsonResult);
					theJsonReuslt.optString("tqlname");
					String szTqlData = theJsonReuslt.optString("tqldata");
					String szJsCallBack = theJsonReuslt.optString("JSCALLBACK");
					theJsonReuslt.optString("WEBID");
					
					if(szJsCallBack.equals(SEND_USERFEEDBACK))
					{
						// A nonzero flag means tqldata holds an error message rather than a JSON
						// result, so it is shown directly.
						if(nErrFlag == 0)
						{
							JSONObject theJsonResult = new JSONObject(szTqlData);
							String szErrFlag = theJsonResult.optString("ErrorCode");
							String szErrInfo = theJsonResult.optString("ErrorInfo");
							// optString gives an empty string for a missing key, so a reply
							// without ErrorCode falls into the error toast.
							if(szErrFlag != null && szErrFlag.equals("0"))
							{
								tdxMessageBox("非常感谢您对" + mStrQsName + "的支持，我们会尽快评估您的意见!");
							}
							else
							{
								ToastTs(myApp.ConvertJT2FT(szErrInfo));
							}
						}
						else
						{
							myApp.ToastTs(szTqlData);
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			super.OnHqRec(nErrFlag, szFuncName, szJsonResult, objRec);
		}
	}
	
	/**
	 * A second reply path keyed by the send mark; szSendMark must be non-null, or equals throws.
	 * The base class always receives the call afterwards.
	 */
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm) {
		if(szSendMark.equals(SEND_USERFEEDBACK))
		{
			if(nErrFlag != 0)
			{
				ToastTs(myApp.ConvertJT2FT(szResult));
			}
			else
			{
				tdxMessageBox("非常感谢您对" + mStrQsName + "的支持，我们会尽快评估您的意见!");
			}
		}
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult,
				szSendMark, theJIXComm);
	}
	
	/**
	 * Divides pixels by scaledDensity to get sp; for example, 50 px at a scaledDensity of 2.0
	 * gives 25 sp, which setTextSize turns back into 50 px.
	 */
	public float GetTextSize(float size)
	{
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics(); 
		float value = dm.scaledDensity;
		return size / value;
	}
	
	/**
	 * Returns null until InitView has created the layout.
	 */
	public View GetShowView()
	{
		return mLayout;
	}
}
