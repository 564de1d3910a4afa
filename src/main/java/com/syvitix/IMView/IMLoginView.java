/*
 * Builds the IM login screen inside a scroll view, fills the account fields from stored records,
 * and runs a login that proceeds in several steps. The login button connects a session.
 * OnTdxTxConn then calls ImLogin, and the result arrives in onTdxJyLoginResult, which passes it to
 * OnRecIMAns as request 100. That handler asks for groups, then members and client contacts, and
 * finishes once enough replies have arrived. The value of mDefaultType picks the follow-up
 * requests, mTime counts member replies and mGroupFlag marks the second client-contact pass. After
 * a full load the account is written to SharedPreferences under "members", which getSPMembers
 * reads back.
 */
package com.syvitix.IMView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.IMDB.tdxImGroup;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.imControl.LoadingDialog;
import com.syvitix.imControl.LoginType;
import com.syvitix.imControl.UserScrollView;
import com.syvitix.imControl.UserToPing;
import com.syvitix.javaControl.tdxAttributeButton;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Login view that also listens for login results and session connection events from the shared
 * tdxTx engine, and receives IM answers through OnRecIMAns.
 */
@SuppressLint("NewApi")
public class IMLoginView extends IMBaseView implements
		tdxTxInterface.tdxJyLoginResultListener {
	private UserScrollView svLogin;
	private Context mContext;
	private LoadingDialog dialog;
	/**
	 * Read from the base-class preferences key "IM_SAVEMM"; only the value 1 lets a stored
	 * password stay in or be copied into the password field.
	 */
	private int mIsSaveMm;
	private int mIsZdLogin;
	private TextView tbtnLoginTypeTextView;
	private Button tbtnLoginTypeButton;
	private List<LoginType> loginTypeList;

	/**
	 * One popup is used both for stored accounts and for login types; the view id passed as `what`
	 * tells initPopup's listener which list was picked from.
	 */
	private ImSelectZdPopupWindow mSelectZdPopupWindow;

	protected RelativeLayout mLayout = null;
	private EditText mEditYhm = null;
	private EditText mEditmm = null;
	SharedPreferences sharedPreferences;
	private List<MemberBaseInfo> memberBaseInfos;
	protected HashMap<String, String> mAccoutInfoMap = null;
	protected ArrayList<String> mAccountList = null;
	private PopupWindow pwLoginRecord;
	private Button btnUserNameClear;
	private Button btnPwdClear;
	/**
	 * Counts replies to request 5830; loading completes when it equals the number of groups held
	 * by mImDataManage.
	 */
	protected int mTime = 0;
	/**
	 * Set by setBundleData when the bundle has a "flag" key, and stops tdxActivity from logging in
	 * automatically.
	 */
	protected boolean mBSetView = false;
	private ScrollView mScrollView;
	private Button tbtnLoginRecord;
	ListView mListView;
	protected tdxAttributeButton mLoginBtn;

	/**
	 * Account and password used by OnTdxTxConn for ImLogin and saved by saveSPMember after the
	 * member load completes.
	 */
	protected String mstrYhm = "";
	protected String mstrYhmm = "";
	boolean mInitPopup = false;
	boolean mShowing = false;
	/**
	 * Login type id: "0" asks for a contact department, "1" for group list 3, and "11" for group
	 * list 1 when request 100 succeeds.
	 */
	private String mDefaultType = "0";
	/**
	 * False during the first client-contact pass; case 5720 sets it, so a later 5728 reply merges
	 * groups instead of clearing them.
	 */
	private boolean mGroupFlag = false;

	/**
	 * Registers this view with the engine for login results and session connections; ExitView
	 * removes both registrations.
	 */
	public IMLoginView(Context pContext) {
		super(pContext);
		mPhoneTobBarTxt = "登录";
		mPhoneTopbarType = 0x10;
		mAccoutInfoMap = new LinkedHashMap<String, String>();
		mAccountList = new ArrayList<String>();
		// Private preferences file that holds the "members" string of saved accounts.
		sharedPreferences = pContext.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		memberBaseInfos = new ArrayList<MemberBaseInfo>();
		mSelectZdPopupWindow = new ImSelectZdPopupWindow(pContext, myApp);
		loginTypeList = new ArrayList<LoginType>();
		tdxTx.mtdxTxEngine.RegistListenJyLogin(this);
		tdxTx.mtdxTxEngine.RegistSessionConn(this);
	}

	/**
	 * Builds and returns the scroll view with the inflated layout, wires all field and button
	 * listeners, and starts a login at once through performClick.
	 */
	public View InitView(Handler pHandler, Context pContext) {
		super.InitView(pHandler, pContext);

		// Must run before the login-type label is set below, which reads loginTypeList.get(0).
		InsertionData();
		this.mContext = pContext;
		mIsSaveMm = sp.getInt("IM_SAVEMM", 0);
		mIsZdLogin = sp.getInt("IM_ZDLOGIN", 0);
		mScrollView = new ScrollView(pContext);
		mScrollView.setBackgroundColor(Color.rgb(241, 241, 241));
		dialog = new LoadingDialog(pContext, "正在获取数据,请稍后...");
		GetAccountInfo();
		mLayout = (RelativeLayout) LayoutInflater.from(pContext).inflate(
				tdxIMResourceUtil.getLayoutId(pContext, "imlogin"), null);
		mEditYhm = (EditText) mLayout.findViewById(tdxIMResourceUtil.getId(
				pContext, "etUserName"));
		mEditmm = (EditText) mLayout.findViewById(tdxIMResourceUtil.getId(
				pContext, "etPwd"));

		// Prefills from the first saved member; a non-empty mAccountList then overrides the name,
		// and fills the password only when view info 9 is "1".
		if (getSPMembers().size() >= 1) {
			if (getSPMembers().get(0) != null) {
				mEditYhm.setText(getSPMembers().get(0).memberName);
				mEditmm.setText(getSPMembers().get(0).password);
			}
		}
		if (mAccountList.size() > 0) {
			mEditYhm.setText(mAccountList.get(0));
			String pYhmm = GetViewStringInfo(9);
			if (pYhmm.equals("1")) {
				mEditmm.setText(mAccoutInfoMap.get(mAccountList.get(0)));
			}
		}

		btnUserNameClear = (Button) mLayout.findViewById(tdxIMResourceUtil
				.getId(pContext, "btnUserNameClear"));
		btnPwdClear = (Button) mLayout.findViewById(tdxIMResourceUtil.getId(
				pContext, "btnPwdClear"));

		View vLoginRecord = LayoutInflater.from(mContext).inflate(
				tdxIMResourceUtil.getLayoutId(pContext, "im_login_record"),
				null);
		svLogin = (UserScrollView) mLayout.findViewById(tdxIMResourceUtil
				.getId(pContext, "svLogin"));
		// Hides the soft keyboard on each touch-down on the scroll area; returning false lets the
		// scroll view still handle the touch.
		svLogin.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					InputMethodManager imm = (InputMethodManager) mContext
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (((Activity) mContext).getCurrentFocus() != null
							&& ((Activity) mContext).getCurrentFocus()
									.getWindowToken() != null) {
						imm.hideSoftInputFromWindow(((Activity) mContext)
								.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
				return false;
			}
		});
		// On touch-down in an edit field, waits 500 ms, then scrolls to the bottom and gives the
		// touched field focus again.
		View.OnTouchListener editTouchListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mHandler.postDelayed(new Runnable() {
						public void run() {
							svLogin.fullScroll(ScrollView.FOCUS_DOWN);
							v.requestFocus();
						}
					}, 500);
				}
				return false;
			}
		};
		// The clear button is shown only while the name field has focus and holds text, and is
		// hidden when focus leaves.
		View.OnFocusChangeListener onFocusChangeListener1 = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (mEditYhm.getText().length() != 0)
						btnUserNameClear.setVisibility(View.VISIBLE);
				} else {
					btnUserNameClear.setVisibility(View.INVISIBLE);
				}
			}
		};
		View.OnFocusChangeListener onFocusChangeListener2 = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (mEditmm.getText().length() != 0)
						btnPwdClear.setVisibility(View.VISIBLE);
				} else {
					btnPwdClear.setVisibility(View.INVISIBLE);
				}
			}
		};
		btnUserNameClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEditYhm.setText("");
			}
		});
		btnPwdClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEditmm.setText("");
			}
		});

		mEditYhm.setOnTouchListener(editTouchListener);
		mEditYhm.setOnFocusChangeListener(onFocusChangeListener1);
		// Shows or hides the clear button on every text change, whether or not the field has
		// focus.
		mEditYhm.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				if (mEditYhm.getText().length() != 0) {
					btnUserNameClear.setVisibility(View.VISIBLE);
				} else {
					btnUserNameClear.setVisibility(View.INVISIBLE);
				}
			}
		});
		mEditmm.setOnTouchListener(editTouchListener);
		mEditmm.setOnFocusChangeListener(onFocusChangeListener2);
		mEditmm.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				if (mEditmm.getText().length() != 0) {
					btnPwdClear.setVisibility(View.VISIBLE);
				} else {
					btnPwdClear.setVisibility(View.INVISIBLE);
				}
			}
		});
		// Runs after both prefills, so without the save-password setting the field always starts
		// empty.
		if (mIsSaveMm != 1) {
			mEditmm.setText("");
		}
		tbtnLoginRecord = (Button) mLayout.findViewById(tdxIMResourceUtil
				.getId(pContext, "tbtnLoginRecord"));
		// Does nothing when there are no saved members; otherwise fills the popup with them and
		// tags it with the name field's id so the selection fills both fields.
		tbtnLoginRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("XXF",
						"====tbtnLoginRecord点击记录====="
								+ (v.getId() == tdxIMResourceUtil.getId(
										mContext, "tbtnLoginRecord")));

				if (v.getId() == tdxIMResourceUtil.getId(mContext,
						"tbtnLoginRecord")) {

					if (getSPMembers() == null || getSPMembers().size() <= 0) {
						return;
					}
					if (!mInitPopup) {
						mInitPopup = true;
					}
					mSelectZdPopupWindow.CreateSelectZdPopupWindow(getSPMembers(), null, mEditYhm.getId());
					mSelectZdPopupWindow.showAtLocation(mScrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

				}

			}
		});
		tbtnLoginTypeTextView = (TextView) mLayout.findViewById(tdxIMResourceUtil
				.getId(pContext, "logintype_view"));
		tbtnLoginTypeTextView.setText(loginTypeList.get(0).name);
		mDefaultType = loginTypeList.get(0).id;
		tbtnLoginTypeButton = (Button) mLayout.findViewById(tdxIMResourceUtil
				.getId(pContext, "logintype_button"));
		// Fills the popup with the login types and tags it with this button's id; the selection
		// later sets mDefaultType and the label.
		tbtnLoginTypeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.d("XXF",
						"====tbtnLoginRecord点击记录==tbtnLoginTypeButton==="
								+ (arg0.getId() == tdxIMResourceUtil.getId(
										mContext, "logintype_button")));

				mSelectZdPopupWindow.CreateSelectZdPopupWindow(null,
						loginTypeList, tbtnLoginTypeButton.getId());

				if (mSelectZdPopupWindow != null
						&& arg0.getId() == tdxIMResourceUtil.getId(mContext,
								"logintype_button")) {
					mSelectZdPopupWindow.showAtLocation(mScrollView,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}

			}
		});

		TableLayout tlLoginRecord = (TableLayout) vLoginRecord
				.findViewById(tdxIMResourceUtil.getId(mContext,
						"tlLoginRecord"));
		// Adds a row to tlLoginRecord for each account in mAccoutInfoMap.
		getRecord(tlLoginRecord);

		ImageView IvHeadImage = (ImageView) mLayout
				.findViewById(tdxIMResourceUtil.getId(mContext, "ivHead"));
		IvHeadImage.setBackgroundDrawable(myApp.GetResDrawable("head"));

		mLoginBtn = (tdxAttributeButton) mLayout.findViewById(tdxIMResourceUtil
				.getId(mContext, "btnLogin"));
		mLoginBtn.setText("登录");
		mLoginBtn.setTextSize(myApp.GetNormalSize());
		mLoginBtn.setLayoutParams(LP_btn);
		// Logs in with the account id from the message service manager and an empty password. If
		// the message service is already logged in the type becomes "1", otherwise "11", which
		// replaces any type picked from the popup.
		mLoginBtn.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				mLoginBtn.setText("正在登录...");
				dialog.show();
				String szYhm = myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId;
				mstrYhm = szYhm;
				mstrYhmm = "";
				if(myApp.GetMsgServiceManager().IsLoginOk())
				{
					mDefaultType = "1";
				}
				else {
					mDefaultType = "11";
				}
				// 会话连接成功后在OnTdxTxConn中发起登录
				mtdxSessionMgrProtocol.ConnSession(101, "testIMSession", 0);

			}
		});

		// Starts a login as soon as the view is built, so the loading dialog appears right away.
		mLoginBtn.performClick();
		this.initPopup();
		mScrollView.addView(mLayout);
		this.SetShowView(mScrollView);
		return mScrollView;
	}

	// 获取账号记录
	private void getRecord(View v) {

		TableLayout tlLoginRecord = (TableLayout) v;
		Set<String> key = mAccoutInfoMap.keySet();
		// 获取Map的键
		for (Iterator<String> it = key.iterator(); it.hasNext();) {
			Object s = it.next();
			System.out.println(s);

			TableRow tableRow = (TableRow) LayoutInflater.from(mContext)
					.inflate(
							tdxIMResourceUtil.getLayoutId(mContext,
									"im_login_record_row"), null);
			EditText etRowUserName = (EditText) tableRow
					.findViewById(tdxIMResourceUtil.getId(mContext,
							"etUserName"));
			Button btnDel = (Button) tableRow.findViewById(tdxIMResourceUtil
					.getId(mContext, "btnDel"));
			etRowUserName.setText(s.toString());
			etRowUserName.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mEditYhm.setText(((EditText) v).getText().toString());
					pwLoginRecord.dismiss();
				}
			});
			btnDel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					TableRow tableRow = (TableRow) v.getParent();
					tlLoginRecord.removeView(tableRow);
				}
			});
			tlLoginRecord.addView(tableRow);
		}

	}

	protected void OnRecIMAns(int nReqId, JIXCommon aJIXComm, int nJavaJobData) {
		super.OnRecIMAns(nReqId, aJIXComm, nJavaJobData);
		Log.d("XXF", "nReqId:" + nReqId);

		switch (nReqId) {
		case 100: {
			int nReturnNo = aJIXComm.GetReturnNo();
			// The password comes from the edit field here, not from mstrYhm or mstrYhmm.
			if (nReturnNo == 0) {
				mTime = 0;
				mGroupFlag = false;
				String szKhh = mstrYhm.trim();
				mImDBmanage.createtable(szKhh);
				String szYhmm = mEditmm.getText().toString().trim();
				tdxParam tdxid_param = new tdxParam();
				tdxid_param.setTdxParam(0, 3, szKhh);
				tdxid_param.setTdxParam(1, 3, szYhmm);

				// For account "abc" this gives <external
				// storage>/com.syvitix.imdownloadfile/imuser/abc/image; mkdirs also creates any
				// missing parent folders.
				String szUserImagePath = Environment
						.getExternalStorageDirectory()
						+ "/com.syvitix.imdownloadfile/imuser/"
						+ szKhh
						+ "/image";
				String szUserReceivePath = Environment
						.getExternalStorageDirectory()
						+ "/com.syvitix.imdownloadfile/imuser/"
						+ szKhh
						+ "/recvfile";
				File destDir = new File(szUserImagePath);
				if (!destDir.exists()) {
					destDir.mkdirs();
				}
				File destDir1 = new File(szUserReceivePath);
				if (!destDir1.exists()) {
					destDir1.mkdirs();
				}
				tdxImDataManager.GetIMDataManage().SetCurUserImagePath(
						szUserImagePath);
				tdxImDataManager.GetIMDataManage()
						.SetCurReceiveImagePath(szUserReceivePath);
				tdxImUser CurIMUser = new tdxImUser(aJIXComm);
				tdxImDataManager.GetIMDataManage().SetCurUser(CurIMUser);
				// Any other type, such as "2" from the login-type list, sends no follow-up
				// request, so the loading dialog stays open.
				if(mDefaultType.equals("0"))
				{
					ImGetContactDepartment(mImDataManage.GetCurUser().mGroupId);
				}
				else if (mDefaultType.equals("1")) {
					ImGetContactGroupList(3);
				}
				else if (mDefaultType.equals("11")) {
					ImGetContactGroupList(1);
				}
			} else {
				String szMessage = aJIXComm.GetErrmsg();
				mLoginBtn.setText("登录");
				dialog.dismiss();
				OpenDialog(0, "提示", szMessage, "确定", null);
			}

			break;
		}
		// Group list reply: old groups are cleared only when at least one row came back, and each
		// group is added both to the list and under its id.
		case 5718: {
			if (aJIXComm.GetReturnNo() == 0) {

				int nItem = aJIXComm.GetTotalReturn();
				if (nItem > 0) {
					mImDataManage.DeletGroup();
					for (int nIndex = 1; nIndex <= nItem; nIndex++) {
						aJIXComm.MoveToLine(nIndex);    
						int nSuperGroupId = aJIXComm
								.GetItemLongValueFromID(5138);
						int nGroupId = aJIXComm
								.GetItemLongValueFromID(5136);
						String szGroupName = aJIXComm
								.GetItemValueFromID(5137);
						tdxImGroup aImGroup = new tdxImGroup(nGroupId,
								szGroupName, nSuperGroupId, 0);
						mImDataManage.AddImGroup(aImGroup);
						mImDataManage.AddImGroup(nGroupId, aImGroup);

					}
				}

				int nNum = mImDataManage.GetImGroupNum();
				ArrayList<tdxImGroup> aGroupList = mImDataManage
						.GetImGroupList();
				// Clears users and asks for the members of every group; each reply comes back as
				// 5830, and that handler counts the replies with mTime.
				mImDataManage.DeletImUser();
				for (int i = 0; i < nNum; i++) {
					ImGetContactMember(aGroupList.get(i).mGroupId);
				}

			} else {
				String szMessage = aJIXComm.GetErrmsg();
				dialog.dismiss();
				mLoginBtn.setText("登录");
				OpenDialog(0, "提示", szMessage, "确定", null);
			}
			break;
		}
		// On the first pass, old groups are cleared and client contacts are asked for with 1 for
		// type "11" and 3 otherwise; on the second pass groups are merged and 1 is used. Rows with
		// a blank group name are skipped.
		case 5728: {

			if (aJIXComm.GetReturnNo() == 0) {

				int nItem = aJIXComm.GetTotalReturn();
				if (nItem > 0) {
					if (!mGroupFlag) {
						mImDataManage.DeletGroup();
					}
					for (int nIndex = 1; nIndex <= nItem; nIndex++) {
						aJIXComm.MoveToLine(nIndex);
						int nSuperGroupId = aJIXComm
								.GetItemLongValueFromID(5107);
						int nGroupId = aJIXComm
								.GetItemLongValueFromID(5103);
						String szGroupName = aJIXComm
								.GetItemValueFromID(5102);
						if (!szGroupName.equals("")) {
							tdxImGroup aImGroup = new tdxImGroup(nGroupId,
									szGroupName, nSuperGroupId, 0);
							mImDataManage.AddImGroup(aImGroup);
							mImDataManage.AddImGroup(nGroupId, aImGroup);
						}
					}

				}

				if (!mGroupFlag) {
					if (mDefaultType.equals("11")) {
						ImGetContactKhontactMembEer(1);
					} else {
						ImGetContactKhontactMembEer(3);
					}

				} else {
					ImGetContactKhontactMembEer(1);
				}
			} else {
				String szMessage = aJIXComm.GetErrmsg();
				dialog.dismiss();
				mLoginBtn.setText("登录");
				OpenDialog(0, "提示", szMessage, "确定", null);
			}
			break;
		}
		// nJavaJobData is used to look up the group this member reply belongs to. mTime counts
		// every reply, even when no matching group is found, but the completion check runs only
		// when a group is found.
		case 5830: {
			int flag = nJavaJobData;
			mTime++;
			tdxImGroup aImGroup = mImDataManage.GetImGroupByTqId(flag);
			if (aImGroup != null) {

				if (aJIXComm.GetReturnNo() == 0) {

					int nItem = aJIXComm.GetTotalReturn();
					if (nItem > 0) {
						// Replaces the group's members only when the reply has rows, so an empty
						// reply keeps the old members.
						aImGroup.clear();
						for (int nIndex = 1; nIndex <= nItem; nIndex++) {
							aJIXComm.MoveToLine(nIndex);
							String szTqId = aJIXComm
									.GetItemValueFromID(5080);// 用户Id
							String szUserName = aJIXComm
									.GetItemValueFromID(5087);
							int nSex = aJIXComm
									.GetItemLongValueFromID(5088);
							int nOnline = aJIXComm
									.GetItemLongValueFromID(5084);
							String szPhone = aJIXComm
									.GetItemValueFromID(5095);
							String szSignature = aJIXComm
									.GetItemValueFromID(5085);

							tdxImUser aImUser = new tdxImUser(szTqId,
									szUserName, nSex, nOnline, aImGroup.mGroupId,
									szPhone, szSignature,UserToPing.getPinYinHeadChar(szUserName),mContext);

							aImGroup.AddUser(aImUser);

							mImDataManage.AddImUser(szTqId, aImUser);

						}
					}

				} else {
					String szMessage = aJIXComm.GetErrmsg();
					OpenDialog(0, "提示", szMessage, "确定", null);
				}
				Log.d("TAG", "登录有时失败log" + mTime + "    " + mImDataManage.GetImGroupNum());
				// With 4 groups, the fourth reply (mTime 4) merges groups, closes the dialog,
				// signals the handler and saves the account; an error reply still counts toward
				// mTime.
				if (mTime == mImDataManage.GetImGroupNum()) {
					mLoginBtn.setText("登录");
					mImDataManage.CombineGroup();
					dialog.dismiss();
					Message msg = new Message();
					msg.what = 1342177281;
					msg.arg1 = 1879113728;
					msg.arg2 = 1;
					mHandler.sendMessage(msg);
					saveSPMember(mstrYhm, mstrYhmm);
				}

			}
			break;
		}
		// Client contact reply: each contact is added to the group that field 5082 looks up, and
		// rows with no matching group are dropped.
		case 5720: {
			if (aJIXComm.GetReturnNo() == 0) {

				int nItem = aJIXComm.GetTotalReturn();
				if (nItem > 0) {
					for (int nIndex = 1; nIndex <= nItem; nIndex++) {
						aJIXComm.MoveToLine(nIndex);
						String szTqId = aJIXComm
								.GetItemValueFromID(5080);// 用户Id
						String szUserName = aJIXComm
								.GetItemValueFromID(5146);
						int nSex = aJIXComm.GetItemLongValueFromID(5082);
						int nOnline = aJIXComm.GetItemLongValueFromID(5084);
						int szPhone = aJIXComm.GetItemLongValueFromID(5083);
						String szSignature = aJIXComm.GetItemValueFromID(5085);

						tdxImGroup aImGroup = mImDataManage
								.GetImGroupByTqId(nSex);
						if (aImGroup != null) {
							tdxImUser aImUser = new tdxImUser(szTqId,
									szUserName, szPhone, nOnline, aImGroup.mGroupId,
									"110", szSignature,UserToPing.getPinYinHeadChar(szUserName),mContext);
							aImGroup.AddKhUser(aImUser);

							mImDataManage.AddImUser(szTqId, aImUser);
						}

					}
				}
				// The first pass asks for contacts with 1 and, unless the type is "11", for group
				// list 1 again. It then leaves through break, which skips the completion check
				// below.
				if (!mGroupFlag) {
					ImGetContactKhontactMembEer(1);
					mGroupFlag = true;
					if(!mDefaultType.equals("11"))
					{
						ImGetContactGroupList(1);
					}
					break;
				}

			} else {
				String szMessage = aJIXComm.GetErrmsg();
				OpenDialog(0, "提示", szMessage, "确定", null);
			}
			Log.d("TAG", "客户登录奔溃" + mTime + "    " + mImDataManage.GetImGroupNum());
			// Completion on this path needs exactly two groups. The NOTIFITYORVIEW setting then
			// chooses between a replace message carrying tqid "robot" and the handler message.
			if (mImDataManage.GetImGroupNum() == 2) {
				mLoginBtn.setText("登录");
				dialog.dismiss();
				if(myApp.GetQsCfgIntIM("NOTIFITYORVIEW",0)==1)
				{
					Bundle b = new Bundle();
					b.putString("tqid", "robot");
					this.SendReplaceMessage(1879244800, b);
				}
				else {
					Message msg = new Message();
					msg.what = 1342177281;
					msg.arg1 = 1879113728;
					msg.arg2 = 1;
					mHandler.sendMessage(msg);
				}

			}
			break;
		}
		}

	}

	/**
	 * Logs in automatically when view info 8 is "1", the password field is not empty and the view
	 * was not opened with a "flag" bundle. It calls ImLogin directly with mDefaultType and "3",
	 * without connecting a session first.
	 */
	public void tdxActivity() {
		super.tdxActivity();
		String szAutoLogin = GetViewStringInfo(8);
		String szYhm = mEditYhm.getText().toString().trim();
		String szYhmm = mEditmm.getText().toString().trim();
		if (szAutoLogin.equals("1") && !szYhmm.equals("") && !mBSetView) {
			mstrYhm = szYhm;
			dialog.show();
			ImLogin(szYhm, szYhmm, mDefaultType, "3");
		}
	}

	public void setBundleData(Bundle pData) {
		super.setBundleData(pData);
		if (pData != null && pData.containsKey("flag")) {
			mBSetView = true;
		}
	}

	/**
	 * Message 5 carries an account in parameter 0 and a password in parameter 1. A repeated
	 * account is added to the list again, while the map keeps one entry with the latest password.
	 * Every message is then passed on to the base class.
	 */
	public int onNotify(int nMsgId, tdxParam pSender, int nCtrlId) {
		switch (nMsgId) {
		case 5:
			String szKhh = pSender.getParamByNo(0).toString();
			String szPaswd = pSender.getParamByNo(1).toString();
			mAccountList.add(szKhh);
			mAccoutInfoMap.put(szKhh, szPaswd);

			break;
		}
		return super.onNotify(nMsgId, pSender, nCtrlId);
	}

	public void ExitView() {
		super.ExitView();
		Log.d("XXF", "ExitView");
		tdxTx.mtdxTxEngine.UnRegistListenJyLogin(IMLoginView.this);
        tdxTx.mtdxTxEngine.UnRegistSessiononConn(this);
	}

	/**
	 * A failure restores the button and shows the error; a success is handled exactly like an IM
	 * answer with request id 100 and job data 0.
	 */
	@Override
	public void onTdxJyLoginResult(int nErrFlag, String szErrInfo,
			int nLoginType, String szSessionName, JIXCommon theJIXComm) {
		if (nErrFlag != 0) {
			mLoginBtn.setText("登录");
			dialog.dismiss();
			OpenDialog(0, "提示", szErrInfo, "确定", null);
		} else {
			Log.e("XXF", "onTdxJyLoginResult ");
			this.OnRecIMAns(100, theJIXComm, 0);
		}
		
	}


	@Override
	public void OnTdxTxConn(String szSessionName, int nReconnFlag) {
		// Reacts only to the "testIMSession" session with reconnect flag 0 or 2; any other flag is
		// ignored.
		if (szSessionName.equals("testIMSession")&&(nReconnFlag==0||nReconnFlag==2)) {
			ImLogin(mstrYhm, mstrYhmm,mDefaultType, "3");
		}
		 Log.e("OnTdxTxConn", szSessionName);
	}

	/**
	 * Parses the "members" string, for example "a/1,b/2" into two members. Splitting with limit -1
	 * keeps an empty password, so "c/" gives password "". Each call reads the preferences again
	 * and returns a new list, so changes to that list are not written back.
	 */
	public List<MemberBaseInfo> getSPMembers() {
		List<MemberBaseInfo> memberBaseInfos = new ArrayList<MemberBaseInfo>();
		String userinfos = sharedPreferences.getString("members", "");
		if (userinfos != "") {
			if (userinfos.contains(",")) {
				String[] users = userinfos.split(",");
				for (String str : users) {
					MemberBaseInfo memberBaseInfo = new MemberBaseInfo();
					String[] user = str.split("/", -1);
					memberBaseInfo.memberName = user[0];
					memberBaseInfo.password = user[1];
					memberBaseInfos.add(memberBaseInfo);
				}
			} else {
				MemberBaseInfo memberBaseInfo = new MemberBaseInfo();
				String[] user = userinfos.split("/", -1);
				memberBaseInfo.memberName = user[0];
				memberBaseInfo.password = user[1];
				memberBaseInfos.add(memberBaseInfo);
			}
		}
		return memberBaseInfos;
	}

	/**
	 * Name and password pair for one saved account; the outer class reads and writes its private
	 * fields directly.
	 */
	class MemberBaseInfo {
		private String memberName = "";
		private String password = "";

		public String getMemberName() {
			return memberName;
		}

		public void setMemberName(String memberName) {
			this.memberName = memberName;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}
	}
	/**
	 * Lets checkUser order memberBaseInfos, then joins them as "name/password" entries separated
	 * by commas, for example [c/"", a/1] becomes "c/,a/1". commit writes the result synchronously.
	 */
	private void saveSPMember(String memberName, String memberPwd) {

		checkUser(memberName, memberPwd);

		String userinfos = "";
		for (MemberBaseInfo user : memberBaseInfos) {
			String uname = user.memberName;
			String pwd = user.password;
			String userinfo = uname + "/" + pwd;

			if (userinfos == "") {
				userinfos = userinfo;
			} else {
				userinfos = userinfos + "," + userinfo;
			}
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// 用来存放用户名与密码
		editor.putString("members", userinfos);
		// 提交
		editor.commit();

	}

	/**
	 * Copies every saved member whose name differs from memberName into memberBaseInfos, then puts
	 * the new pair at index 0. Example: saved "a/1,b/2" and logging in as b with "" gives [b/"",
	 * a/1] when the list starts empty.
	 */
	public void checkUser(String memberName, String memberPwd) {
		if (memberBaseInfos == null) {
			memberBaseInfos = new ArrayList<MemberBaseInfo>();
		}

		int i = 0;
		for (int a = 0; a < getSPMembers().size(); a++) {
			if (getSPMembers().get(a).memberName.equals(memberName)) {
				i = a;
			} else {
				MemberBaseInfo memberBaseInfo1 = new MemberBaseInfo();
				memberBaseInfo1.memberName = getSPMembers().get(a).memberName;
				memberBaseInfo1.password = getSPMembers().get(a).password;
				memberBaseInfos.add(memberBaseInfo1);
			}
		}
		if (i > 0 && getSPMembers().size() >= 1) {
			getSPMembers().remove(i);
		}

		MemberBaseInfo memberBaseInfo = new MemberBaseInfo();
		memberBaseInfo.memberName = memberName;
		memberBaseInfo.password = memberPwd;
		memberBaseInfos.add(0, memberBaseInfo);
	}

	/**
	 * The listener checks `what`. For the name field, the two strings are the account and its
	 * password, and the password is copied only when mIsSaveMm is 1. For the login-type button,
	 * they are the type id and its label.
	 */
	private void initPopup() {
		mSelectZdPopupWindow.setOnSeleListener(new OnSeleListener() {

			@Override
			public void setOnSeleListener(int what, String nYhm, String nYhmm) {
				if (what == tdxIMResourceUtil.getId(mContext, "etUserName")) {
					mEditYhm.setText(nYhm);
					if (mIsSaveMm == 1) {
						mEditmm.setText(nYhmm);
					} else {
						mEditmm.setText("");
					}
					mSelectZdPopupWindow.dismiss();

				}
				if (what == tdxIMResourceUtil.getId(mContext, "logintype_button")) {
					mDefaultType = nYhm;
					tbtnLoginTypeTextView.setText(nYhmm);

				}
			}
		});
	}

	/**
	 * The first entry, type "0", becomes the default shown on the type label and held in
	 * mDefaultType.
	 */
	private void InsertionData() {

		loginTypeList.add(new LoginType("0", "员工登录"));
		loginTypeList.add(new LoginType("1", "客户登录"));
		loginTypeList.add(new LoginType("2", "员工免密码登录"));
		loginTypeList.add(new LoginType("11", "游客登录"));
	}
	
	/**
	 * Back closes the loading dialog if it is showing; every key is reported as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		return true;
	}

    /**
     * Callback the shared popup uses to report a selection, together with the id of the view that
     * opened it.
     */
    public interface OnSeleListener {
		public void setOnSeleListener(int what, String nYhm, String nYhmm);
	}
}
