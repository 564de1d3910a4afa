/*
 * Builds a customer sign-in screen with a required phone field and an optional email field, then
 * drives the sign-in sequence that follows. A click checks the phone, opens the IM session and
 * calls ImLogin. The engine reports back through onTdxJyLoginResult and OnTdxTxConn, which the
 * constructor registers and ExitView unregisters. A successful reply is handed to OnRecIMAns as
 * request 100, which sets up per-user folders and the current user and then asks for contact
 * groups. Case 5728 fills the groups and asks for members; case 5720 fills the members, closes the
 * loading dialog and posts a message to the handler.
 */
package com.syvitix.IMView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.IMDB.tdxImGroup;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.imControl.BorderView;
import com.syvitix.imControl.LoadingDialog;
import com.syvitix.imControl.UserToPing;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;

import java.io.File;

/**
 * Sign-in screen that listens to the engine for sign-in results and session connections.
 */
public class KhLoginView extends IMBaseView implements
		tdxTxInterface.tdxJyLoginResultListener {

	/**
	 * Vertical column that holds every row, divider and the button; addInputPhoneItem,
	 * addInputEmailItem and addBorderView add to it, so InitView must create it before calling
	 * them.
	 */
	private LinearLayout mLayout;
	private LoadingDialog dialog;
	/**
	 * Side margin scaled by the horizontal rate, e.g. a rate of 1.5 gives 30 * 1.5 = 45 px.
	 */
	private int nHMargin = (int)(30 * myApp.GetHRate());
	/**
	 * Each row builder overwrites this and mImageView, so after InitView they hold the email row's
	 * views.
	 */
	private RelativeLayout mChildLayout;   
    private ImageView mImageView;   
    private tdxButton mTdxButton;
    private EditText mPhoneEditText;   
    private EditText mEmailEditText;
    
    /**
     * View ids for the icon and field of each row; each row is its own RelativeLayout, and the
     * field is placed right of the icon by this id.
     */
    private int img_number_ID = 1;   
    private int img_email_ID = 2;
	private int edt_number_ID = 3;   
    private int edt_email_ID = 4;

	/**
	 * Trimmed values saved on each valid click, so OnTdxTxConn can sign in again with the same
	 * phone.
	 */
	private String mstrPhone = "";
	private String mstrEmail = "";
	/**
	 * Session name passed to ConnSession and compared in OnTdxTxConn, so connection events for
	 * other sessions are ignored.
	 */
	protected String mstrIMSession = "testIMSessionKhLogin";

	public KhLoginView(Context context) {
		super(context);
		mPhoneTobBarTxt = "客户登录";
		mPhoneTopbarType = 22;

		// Registered here and removed in ExitView; until then the engine can call back into this
		// view.
		tdxTx.mtdxTxEngine
				.RegistListenJyLogin(this);
		tdxTx.mtdxTxEngine
				.RegistSessionConn(this);
	}

	@Override
	public View InitView(Handler ahandler, Context context) {

		dialog = new LoadingDialog(context, "正在登录...");
		LinearLayout mKhLayout = new LinearLayout(context);
		mLayout = new LinearLayout(context);
		LinearLayout.LayoutParams kh_lp = new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Top gap of 20 * vertical rate above the form.
		kh_lp.setMargins(0, (int) (20 * myApp.GetVRate()), 0, 0);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		this.mHandler = ahandler;

		addInputPhoneItem("im_khphone", "手机号", img_number_ID, edt_number_ID,
				(int)(60 * myApp.GetVRate()));
		addBorderView(nHMargin, 0, nHMargin, (int)(10 * myApp.GetHRate()));
		
		addInputEmailItem("im_khemail", "请输入邮箱(选填)", img_email_ID, edt_email_ID,0);
		addBorderView(nHMargin, 0, nHMargin, (int)(10 * myApp.GetHRate()));
		
		LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, (int) (60 * myApp
						.GetVRate()));
		mTdxButton = new tdxButton(context);  
		mTdxButton.setText(myApp.ConvertJT2FT("登 录"));
		mTdxButton.setTextSize(myApp.GetNormalSize());
		lp_btn.setMargins(nHMargin, (int) (20 * myApp.GetVRate()), nHMargin, (int)(20 * myApp.GetVRate())); 
		mTdxButton.setLayoutParams(lp_btn);
		
		mTdxButton.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// The phone is checked in order: empty first, then length, so "" gives the
				// required-field message, not the wrong-length one.
				mstrPhone = mPhoneEditText.getText().toString().trim();
				mstrEmail = mEmailEditText.getText().toString().trim();
				if (mstrPhone.isEmpty()) {
					tdxMessageBox("请输入手机号码(必填项)！");
				} else if (mstrPhone.length() != 11) {
					tdxMessageBox("手机号码输入有误,请重新输入！");
					mPhoneEditText.setText("");
				} else {
				    // The button text and dialog stay in this state until a sign-in error, a reply
				    // error or the member reply restores them.
				    mTdxButton.setText("正在登录...");

					// Opens the named session; when it connects, OnTdxTxConn may call ImLogin
					// again with the saved phone.
					mtdxSessionMgrProtocol.ConnSession(
							101, mstrIMSession, 0);

					dialog.show();

					String szPhone = mPhoneEditText.getText().toString().trim();
					String szEmail = mEmailEditText.getText().toString().trim();

					ImLogin(szPhone, szPhone, "11", "3");
				}
			}
		});  

		mLayout.addView(mTdxButton);
		
		mLayout.setBackgroundColor(Color.WHITE);

		mLayout.setLayoutParams(kh_lp);
		mKhLayout.addView(mLayout);
		// The wrapper goes to SetShowView, while the inner column is returned and used by
		// getShowView.
		SetShowView(mKhLayout);

		return mLayout;
	}
	
	private void addInputPhoneItem(String img_name, String hintText,   
            int img_id, int edt_id,int topmargin) { 
        // The edit field is anchored to the icon with RIGHT_OF, so the icon's id must be set
        // before getId is read.
        mChildLayout = new RelativeLayout(mContext);   
        
        // 设置item布局参数   
        RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(    
        RelativeLayout.LayoutParams.WRAP_CONTENT,     
        RelativeLayout.LayoutParams.WRAP_CONTENT);   
        // 创建图片   
        mImageView = new ImageView(mContext);    
        lp_img.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
        		RelativeLayout.TRUE);    
        lp_img.addRule(RelativeLayout.CENTER_VERTICAL,
        		RelativeLayout.TRUE);    
        lp_img.setMargins((int)(30 * myApp.GetHRate()), 
        		(int)(10 * myApp.GetHRate()), 0, 0);
        mImageView.setImageResource(tdxIMResourceUtil.getDrawableId(mContext, img_name));    
        mImageView.setLayoutParams(lp_img);    
        // Must run before lp_edt reads mImageView.getId(); an unset id would leave the field with
        // no anchor.
        mImageView.setId(img_id);     
        mChildLayout.addView(mImageView);   
        
        // 设置输入框参数   
        RelativeLayout.LayoutParams lp_edt = new RelativeLayout.LayoutParams(    
        (int)(300 * myApp.GetHRate()),     
        RelativeLayout.LayoutParams.WRAP_CONTENT);   
        lp_edt.addRule(RelativeLayout.RIGHT_OF, mImageView.getId());   
        lp_edt.addRule(RelativeLayout.CENTER_VERTICAL,
        		RelativeLayout.TRUE);    
        mPhoneEditText = new EditText(mContext);  
        lp_edt.setMargins((int)(15 * myApp.GetHRate()), 
        		(int)(10 * myApp.GetHRate()), (int)(30 * myApp.GetHRate()), 0);
        mPhoneEditText.setLayoutParams(lp_edt);    
        mPhoneEditText.setHint(hintText);    
        mPhoneEditText.setId(edt_id);    
        mPhoneEditText.setTextSize(getTextSize(myApp.GetNormalSize())); 
        mPhoneEditText.setGravity(Gravity.CENTER_VERTICAL ); 
        /* 去掉输入框边线   */ 
        mPhoneEditText.setBackgroundDrawable(null);
        mChildLayout.addView(mPhoneEditText);
        mLayout.addView(mChildLayout);	
	}
	
	private void addInputEmailItem(String img_name, String hintText,   
            int img_id, int edt_id,int topmargin) { 
        // Same layout as the phone row, but it stores the field in mEmailEditText.
        mChildLayout = new RelativeLayout(mContext);   
        
        // 设置item布局参数   
        RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(    
        RelativeLayout.LayoutParams.WRAP_CONTENT,     
        RelativeLayout.LayoutParams.WRAP_CONTENT);   
        // 创建图片   
        mImageView = new ImageView(mContext);    
        lp_img.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
        		RelativeLayout.TRUE);    
        lp_img.addRule(RelativeLayout.CENTER_VERTICAL,
        		RelativeLayout.TRUE);    
        lp_img.setMargins((int)(30 * myApp.GetHRate()), 
        		(int)(10 * myApp.GetHRate()), 0, 0);
        mImageView.setImageResource(tdxIMResourceUtil.getDrawableId(mContext, img_name));    
        mImageView.setLayoutParams(lp_img);    
        mImageView.setId(img_id);     
        mChildLayout.addView(mImageView);   
        
        // 设置输入框参数   
        RelativeLayout.LayoutParams lp_edt = new RelativeLayout.LayoutParams(    
        (int)(300 * myApp.GetHRate()),     
        RelativeLayout.LayoutParams.WRAP_CONTENT);   
        lp_edt.addRule(RelativeLayout.RIGHT_OF, mImageView.getId());   
        lp_edt.addRule(RelativeLayout.CENTER_VERTICAL,
        		RelativeLayout.TRUE);    
        mEmailEditText = new EditText(mContext);  
        lp_edt.setMargins((int)(15 * myApp.GetHRate()), 
        		(int)(10 * myApp.GetHRate()), (int)(30 * myApp.GetHRate()), 0);
        mEmailEditText.setLayoutParams(lp_edt);    
        mEmailEditText.setHint(hintText);    
        mEmailEditText.setId(edt_id);    
        mEmailEditText.setTextSize(getTextSize(myApp.GetNormalSize())); 
        mEmailEditText.setGravity(Gravity.CENTER_VERTICAL ); 
        /* 去掉输入框边线   */ 
        mEmailEditText.setBackgroundDrawable(null);
        mChildLayout.addView(mEmailEditText);
	    mLayout.addView(mChildLayout);
	}
	
	protected void addBorderView(int left,int top,int right,int bottom)   
    {   
        // Adds a thin divider line with the given margins under the row just added.
        BorderView borderView = new BorderView(mContext);  
        borderView.setBorderMargin(left, top, right, bottom);   
        borderView.getShowView().setBackgroundColor(Color.rgb(135,206,235));  
        mLayout.addView(borderView.getShowView());  
    }   
   
    /**  按屏幕的 scaledDensity 把像素值换算为 sp  */ 
    public float getTextSize(float size){    
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();    
        float value = dm.scaledDensity;    
        return size/value * 1;
    }  

	public View getShowView() {
		return mLayout;
	}

	@Override
	public void onTdxJyLoginResult(int nErrFlag, String szErrInfo,
			int nLoginType, String szSessionName, JIXCommon theJIXComm) {

		// Any non-zero flag is a failure: the button and dialog are restored and the engine's
		// error text is shown.
		if (nErrFlag != 0) {
			mTdxButton.setText("登录"); 
			dialog.dismiss();
			OpenDialog(0, "提示", szErrInfo, "确定", null);
		} else {
			Log.e("XXF", "onTdxJyLoginResult ");
			// On success the reply is handled as request 100 in OnRecIMAns.
			OnRecIMAns(100,theJIXComm, 0);
		}
	}

	@Override
	public void OnTdxTxConn(String szSessionName, int nReconnFlag) {
		if (szSessionName.equals(mstrIMSession)) {
			// Only flags 0 and 2 trigger a sign-in; other values just log.
			if (nReconnFlag == 0 || nReconnFlag == 2) {
				ImLogin(mstrPhone, mstrPhone, "11", "3");
			}
		}
		Log.e("XXF", "OnTdxTxConn " + nReconnFlag);
		Log.e("OnTdxTxConn", szSessionName);
	}

	protected void OnRecIMAns(int nReqId, JIXCommon aJIXComm, int nJavaJobData) {
		// The base class handles the reply first, then the cases below act by request id.
		super.OnRecIMAns(nReqId, aJIXComm, nJavaJobData);

		switch (nReqId) {
		case 100:
			int nReturnNo = aJIXComm.GetReturnNo();

			// A return number of 0 means success; anything else shows the reply's error message.
			if (nReturnNo == 0) {
				// 登录成功就创建数据库表
				String szKhh = mPhoneEditText.getText().toString().trim();
				// A table is created per phone number, so each customer gets separate local data.
				mImDBmanage.createtable(szKhh);

				String szYhmm = mPhoneEditText.getText().toString().trim();

				tdxParam tdxid_param = new tdxParam();
				tdxid_param.setTdxParam(0, 3,szKhh);
				tdxid_param.setTdxParam(1, 3,szYhmm);

				// Per-user folders under external storage, e.g. phone 13800000000 gives
				// .../imuser/13800000000/image and .../recvfile; mkdirs also creates missing
				// parents.
				String szUserImagePath =  Environment.getExternalStorageDirectory() + "/com.syvitix.imdownloadfile/imuser/"+ szKhh + "/image";
				String szUserReceivePath = Environment.getExternalStorageDirectory() + "/com.syvitix.imdownloadfile/imuser/"+ szKhh + "/recvfile";
				File destDir = new File(szUserImagePath);
				if (!(destDir.exists())) {
					destDir.mkdirs();
				}
				File destDir1 = new File(szUserReceivePath);
				if (!(destDir1.exists())) {
					destDir1.mkdirs();
				}

				tdxImDataManager.GetIMDataManage().SetCurUserImagePath(szUserImagePath);
				tdxImDataManager.GetIMDataManage().SetCurReceiveImagePath(szUserReceivePath);
				tdxImUser CurIMUser = new tdxImUser(aJIXComm);
				// The current user comes from the sign-in reply itself.
				tdxImDataManager.GetIMDataManage().SetCurUser(CurIMUser);

				// Starts the next step; the group reply is handled in case 5728.
				ImGetContactGroupList(1);  
				
				ImKhModifyUserState(szKhh,1);
				
			} else {
				String szMessage = aJIXComm.GetErrmsg();
				mTdxButton.setText("登录");
				dialog.dismiss();
				OpenDialog(0, "提示", szMessage, "确定", null);
			}
			break;
		case 5728:
			if(aJIXComm.GetReturnNo() == 0) {
				// Rows are read from 1 to nItem, e.g. 3 rows means MoveToLine(1), (2), (3); with 0
				// rows the old groups are kept.
				int nItem = aJIXComm.GetTotalReturn();
				if (nItem > 0) {
					// Old groups are cleared before new rows are added, so a repeated reply
					// doesn't add duplicates.
					mImDataManage.DeletGroup();
					for (int nIndex = 1; nIndex <= nItem; nIndex++) {
						tdxImGroup aImGroup = null;
						
						aJIXComm.MoveToLine(nIndex); 
						int nSuperGroupId = aJIXComm.GetItemLongValueFromID(5107);
						int nGroupId = aJIXComm.GetItemLongValueFromID(5103);
						String szGroupName = aJIXComm.GetItemValueFromID(5102);
						
						// Rows with an empty group name are skipped.
						if(!szGroupName.equals(""))
						{
							aImGroup = new tdxImGroup(nGroupId,szGroupName,nSuperGroupId,0);
							// Each group is stored twice: once in the list and once keyed by its
							// group id.
							mImDataManage.AddImGroup(aImGroup);
							mImDataManage.AddImGroup(nGroupId,aImGroup);
						}
					}
				}
				// Asks for members even when there are no group rows; their reply is handled in
				// case 5720.
				ImGetContactKhontactMembEer(1);
			} else {
				String szMessage = aJIXComm.GetErrmsg();
				mTdxButton.setText("登录");
				dialog.dismiss();
				OpenDialog(0, "提示", szMessage, "确定", null);
			}
			break;
		case 5720:
			if (aJIXComm.GetReturnNo() == 0) {
				int nItem = aJIXComm.GetTotalReturn();
				if (nItem > 0) {
					for (int nIndex = 1; nIndex <= nItem; nIndex++) {
						aJIXComm.MoveToLine(nIndex);
						String szTqId = aJIXComm.GetItemValueFromID(5080);
						String szUserName = aJIXComm.GetItemValueFromID(5146);
						int nSex = aJIXComm.GetItemLongValueFromID(5082);
						int nOnline = aJIXComm.GetItemLongValueFromID(5084);
						int szPhone = aJIXComm.GetItemLongValueFromID(5083);
						String szSignature = aJIXComm.GetItemValueFromID(5085);
						
						tdxImGroup aImGroup = mImDataManage.GetImGroupByTqId(nSex);  
						// Users whose group lookup returns null are dropped.
						if(aImGroup != null)
						{
							tdxImUser aImUser = new tdxImUser(szTqId,szUserName,szPhone,nOnline,
									aImGroup.mGroupId,"110",szSignature,UserToPing.getPinYinHeadChar(szUserName),mContext);
							aImGroup.AddKhUser(aImUser);
							mImDataManage.AddImUser(szTqId,aImUser);
						}
					}
				}
			} else {
				String szMessage = aJIXComm.GetErrmsg();
				OpenDialog(0, "提示", szMessage, "确定", null);
			}
			// 恢复登录按钮并通知界面跳转
			mTdxButton.setText("登录");
			dialog.dismiss(); 
			Message msg = new Message();
			msg.what = 1342177281;
			msg.arg1 = 1879113728;
			msg.arg2 = 1;
			mHandler.sendMessage(msg);
			break;
		}
	}

	@Override
	public void ExitView() {
		super.ExitView();
		// Removes both listeners registered in the constructor.
		tdxTx.mtdxTxEngine.UnRegistListenJyLogin(this);
		tdxTx.mtdxTxEngine.UnRegistSessiononConn(this);
	}
	
}
