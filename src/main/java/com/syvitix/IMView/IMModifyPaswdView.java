/*
 * Builds a password-change form in code: three labelled entry fields for the current, new and
 * repeated new password, plus a submit button. Clicking the button reads all three fields, rejects
 * empty or mismatched input with a toast, and otherwise calls ImModifyPaswd with the old and new
 * values. The result returns through OnRecIMAns as request 106 and is shown as a success toast or
 * as an error dialog carrying the server's message.
 */
package com.syvitix.IMView;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.tdxJniBridge.JIXCommon;

/**修改登陆密码
 * @ClassName: IMModifyPaswdView
 */
public class IMModifyPaswdView extends IMBaseView {

	private static final int MSG_REGESITSUC = 1;
	private tdxButton      mBtnNextStep    = null;			
	private String         strPhoneNumber  = "";
	private TextView        mTextZjzhView  = null;
	private TextView       mTextJymmView   = null;
	private TextView       mTextSjymmView  = null;
	/**
	 * Entry fields in order: current, new and confirm; their text is read only when the button is
	 * clicked.
	 */
	private tdxEditText mEditZjzhView  = null;
	private tdxEditText mEditJymmView  = null;
	private tdxEditText mEditSjymmView = null;
	
	private ProgressDialog  mProgressDialog = null;	
		
	public IMModifyPaswdView(Context context) {
		super(context);
		mPhoneTobBarTxt = "修改密码";
		mPhoneTopbarType = 3;
	}
	@Override
	public View InitView(Handler ahandler,Context context) {
		super.InitView(ahandler,context);		
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setBackgroundColor(Color.rgb(241, 241, 241));
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		// Shared by all three entry fields: full width, height from GetDlgBottomHeight, side
		// margins of twice nMarginLeft and a bottom margin of twice nMarginBottom. With
		// nMarginLeft = 5 the sides get 10 px each.
		LinearLayout.LayoutParams LP_ZH = new LinearLayout.LayoutParams(
				  ViewGroup.LayoutParams.FILL_PARENT, myApp.GetDlgBottomHeight());
		LP_ZH.setMargins(nMarginLeft*2, 0, nMarginLeft*2, nMarginBottom*2);
		                   
		// Shared by all three labels; the left margin of four times nMarginLeft indents each label
		// past the fields' twice-nMarginLeft edge, and the bottom gap is 10 px.
		LinearLayout.LayoutParams LP_LZH = new LinearLayout.LayoutParams(
				  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LP_LZH.setMargins(nMarginLeft*4,nMarginTop,nMarginLeft*2,10);
								
				mTextZjzhView = new TextView(context);
				mTextZjzhView.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
				mTextZjzhView.setText("当前密码");
				mTextZjzhView.setTextSize(nFontSize);
				mTextZjzhView.setLayoutParams(LP_LZH);				
				mEditZjzhView = new tdxEditText(context,this,mHandler);
				mEditZjzhView.setTextSize(nTxtSize);
				mEditZjzhView.setTextColor(Color.BLACK);
				mEditZjzhView.setHint("");
				mEditZjzhView.setLayoutParams(LP_ZH);
				layoutScroll.addView(mTextZjzhView);
				layoutScroll.addView(mEditZjzhView);				
				
				mTextJymmView = new TextView(context);
				mTextJymmView.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
				mTextJymmView.setText("新密码");
				mTextJymmView.setTextSize(nFontSize);
				mTextJymmView.setLayoutParams(LP_LZH);					
				mEditJymmView = new tdxEditText(context,this,mHandler);
				mEditJymmView.setTextSize(nTxtSize);
				mEditJymmView.setTextColor(Color.BLACK);
				mEditJymmView.setHint("");
				// Only the new and confirm fields are switched to masked password input here.
				mEditJymmView.SetTypePassword();
				mEditJymmView.setLayoutParams(LP_ZH); 
				layoutScroll.addView(mTextJymmView);
				layoutScroll.addView(mEditJymmView);
				
				mTextSjymmView = new TextView(context);
				mTextSjymmView.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
				mTextSjymmView.setText("确认密码");
				mTextSjymmView.setTextSize(nFontSize);
				mTextSjymmView.setLayoutParams(LP_LZH);				
	            mEditSjymmView = new tdxEditText(context,this,mHandler);
	            mEditSjymmView.setTextSize(nTxtSize);
	            mEditSjymmView.setTextColor(Color.BLACK);
	            mEditSjymmView.setHint("");
	            mEditSjymmView.SetTypePassword(); 	 
	            mEditSjymmView.setLayoutParams(LP_ZH);
	            layoutScroll.addView(mTextSjymmView);
				layoutScroll.addView(mEditSjymmView);											
											
				mBtnNextStep = new tdxButton(mContext);
				mBtnNextStep.setOnClickListener(new View.OnClickListener() {				
					@Override
					public void onClick(View v) {
						String szOldPaswd = mEditZjzhView.getText().toString();
						String szNewPaswd = mEditJymmView.getText().toString();
						String szNewSpaswd =mEditSjymmView.getText().toString(); 	
						// If any field is empty, a toast is shown and no request goes out.
						if (szOldPaswd.equals("") || szNewPaswd.equals("") || szNewSpaswd.equals("")) {
							SetToast("输入内容不能为空",0,0);
						}
						else if (!szNewPaswd.equals(szNewSpaswd)) {
							SetToast("两次新密码输入不一致",0,0);
						}
						else {
							// Only the old and new values are sent; the confirmation is checked
							// only here.
							ImModifyPaswd(szOldPaswd,szNewPaswd);
						}
					}
				});
				mBtnNextStep.setText("下一步");
				mBtnNextStep.setTextSize(myApp.GetNormalSize());
				// 使用父容器的LayoutParams类
				layoutScroll.addView(mBtnNextStep,LP_btn);
				SetShowView(layoutScroll);
		return layoutScroll;
	}
	@Override
	protected void OnRecIMAns(int nReqId, JIXCommon aJIXComm, int nJavaJobData) {
		// The base handler runs first for every reply and then this switch handles id 106.
		super.OnRecIMAns(nReqId, aJIXComm, nJavaJobData);
		switch (nReqId) {
		case 106:
			int nReturnNo = aJIXComm.GetReturnNo();	
			if(nReturnNo  == 0){
				// On success the fields keep their contents and the view stays open.
				Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
			}else{
				String szMessage = aJIXComm.GetErrmsg();
				OpenDialog(0, "提示", szMessage, "确定", null);										
			}
			break;

		// Other reply ids get no handling beyond the base call.
		default:
			break;
		}
	}																	
}
