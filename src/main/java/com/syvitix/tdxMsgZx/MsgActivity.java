/*
 * Shows the detail of one pushed message on a screen built in code: a top bar with a back button,
 * then a title, a second info line, a divider and a scrollable body. When the activity resumes
 * with a tdxmsg_msgID extra, the inner MsgProcess asks the push service for that message's content
 * after a one-second delay. The reply comes back through OnRecTqlData, which passes the JSON text
 * to ResolverContent to parse and show through SetShowInfo, then asks the service to mark the
 * message as read. The message ID is kept in mSzMsgID, which both the request and the read-flag
 * call read.
 */
package com.syvitix.tdxMsgZx;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTxInterface;

import org.json.JSONArray;
import org.json.JSONException;

public class MsgActivity extends FragmentActivity {
	
	private int			 TOOLBAR_BTN_WIDTH=57;
	private App          myApp = null;
	/**
	 * ID of the message being shown; set in onResume and read later, when the delayed request and
	 * the read-flag call actually run.
	 */
	private String       mSzMsgID = "";
	private LinearLayout mLayout=null;
	private tdxTextView  mBackBtn = null;
	private tdxTextView  mTitle = null;
	private tdxTextView  mTime = null;
	private tdxTextView  mFgx = null;
	private tdxTextView  mTxtCont = null;
	private MsgProcess	 theMsgProcess;
	private MsgServiceManager.tdxPushServiceRecListener mTdxPushServiceRecListener = null; //推送服务接收数据的监听
	private tdxTextView	mIndication=null;//标题栏提示文字
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.Log("", "==MSG==onCreate==" + this);
		
		myApp = (App)getApplicationContext();
		
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//创建控件显示结果
		mLayout = new LinearLayout(this);
		
		mLayout.setOrientation(LinearLayout.VERTICAL);
		
		// Heights follow the app's top bar height: the top bar and title get one full unit and the
		// info line half of one (a height of 100 gives 50). The divider is one pixel and the body
		// is sized to match the parent.
		LinearLayout.LayoutParams LP_TopBar = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				myApp.GetTopBarHeight());
		
		LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				myApp.GetTopBarHeight());
		
		LinearLayout.LayoutParams LP_time = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				(int)(0.5*myApp.GetTopBarHeight()));
		
		LinearLayout.LayoutParams LP_Fgx = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				1);
		
		LinearLayout.LayoutParams LP_cont = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		
		
		
		//返回条
		LinearLayout TLayout = new LinearLayout(this);
		TLayout.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
		
		mBackBtn = new tdxTextView(this, 1);
		mBackBtn.setTextColor(0xffffffff);
		mBackBtn.SetCommboxFlag(true);
		mBackBtn.setText("返回");
		
		// setCompoundDrawables draws with the drawable's own bounds, so they are set first, as 15
		// by 20 units scaled by the vertical rate.
		Drawable img_back = myApp.GetResDrawable("img_back");
		img_back.setBounds(0, 0, (int)(15 * myApp.GetVRate()),
						(int)(20 * myApp.GetVRate()));
		mBackBtn.setCompoundDrawablePadding((int)(5*myApp.GetVRate()));
		mBackBtn.setCompoundDrawables(img_back, null, null, null);
		mBackBtn.setTextSize(myApp.GetFontSize1080(40));
		mBackBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT );
		mBackBtn.setPadding((int)(15 * myApp.GetHRate()), 0, 0, 0);
		
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes first, then, if the app's current view is a MsgZxContentScrollView, has
				// it refresh its notifier data so the view behind this screen can update.
				MsgActivity.this.finish();
				//刷新消息
				if(myApp.GetViewManage().mCurView instanceof MsgZxContentScrollView){
					((MsgZxContentScrollView)myApp.GetViewManage().mCurView).updateNotifierData();
				}
			}
		});
		
		LinearLayout.LayoutParams LP_BackBtn = new LinearLayout.LayoutParams((int)(125*myApp.GetHRate()),myApp.GetTopBarHeight());
		mBackBtn.setLayoutParams(LP_BackBtn);
		TLayout.addView(mBackBtn);
		
		LinearLayout.LayoutParams LP_indication = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_indication.leftMargin=(int)(60*myApp.GetHRate());
		LP_indication.gravity=Gravity.CENTER_VERTICAL;
		mIndication = new tdxTextView(this, 0);
		mIndication.setTextColor(myApp.GetXtColorSet("TopBarTxtColor"));
		mIndication.setText("详细信息");
		mIndication.setTextSize(myApp.GetNormalSize());
		mIndication.setLayoutParams(LP_indication);
		TLayout.addView(mIndication);
		
		mLayout.addView(TLayout, LP_TopBar);
		
		
		//标题
		LP_title.topMargin=(int)(10*myApp.GetVRate());
		mTitle = new tdxTextView(this, 0);
		mTitle.setTextSize(myApp.GetNormalSize());
		// Placeholder shown until the reply arrives and SetShowInfo replaces it.
		mTitle.setText(myApp.ConvertJT2FT("    正在请求数据,请稍后..."));
		mTitle.setTextColor(myApp.GetXtColorSet("HQ_NORMALCOLOR"));
		mLayout.addView(mTitle,LP_title);
		
		//时间
		mTime = new tdxTextView(this, 0);
		mTime.setTextSize((int)(myApp.GetNormalSize()*0.75));
		mTime.setText("");
		mTime.setTextColor(myApp.GetXtColorSet("HQ_NORMALCOLOR"));
		mLayout.addView(mTime,LP_time);
		
		
		//分割线
		mFgx = new tdxTextView(this, 0);
		// The divider is an empty text view whose background color, at one pixel high, draws the
		// line.
		mFgx.setBackgroundColor(myApp.GetXtColorSet("GridLineColor"));
		mLayout.addView(mFgx,LP_Fgx);
		
		//内容
		mTxtCont = new tdxTextView(this, 0);
		mTxtCont.setTextSize(myApp.GetNormalSize());
		mTxtCont.setText("");
		mTxtCont.setTextColor(myApp.GetXtColorSet("HQ_LABELCOLOR"));
		mLayout.addView(mTxtCont,LP_cont);
		
		mLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		
		setContentView(mLayout);
		
		theMsgProcess = new MsgProcess(this);
	}
	
	/**
	 * Stores the new intent so that the next onResume reads its message ID instead of the old one.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		//获取传进来的msgid，然后到服务器去拉取信息
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		
		// Runs on every resume, but only fetches when the extras hold a non-empty tdxmsg_msgID.
		if(bundle != null)
		{
			mSzMsgID = bundle.getString("tdxmsg_msgID");
			if(mSzMsgID != null && !mSzMsgID.isEmpty())
			{
				theMsgProcess.GetMsgIDCont();
			}
			// Replacing the intent with an empty one means later resumes, such as returning from
			// another screen, find no extras and do not fetch again.
			setIntent(new Intent());
		}
	}
	
	/**
	 * Expects a JSON array whose element 0 holds a head array [error number, error message, total
	 * count] and whose element 3 holds the message fields in fixed order: 0 ID, 1 title, 2 source,
	 * 3 label, 4 content, 6 time, 8 keyword. A non-zero error number (a missing one counts as -1)
	 * shows the error message as the title, and a zero total shows a fixed notice; both return
	 * early.
	 */
	public void ResolverContent(String szResult)
	{
		String szTitle = "";
		String szTime = "";
		String szContent = "";
		String szMsgID = "";
		String szSource = "";		//消息来源
		String szKeyboarder = "";	//关键词
		
		String szLabel = "";
		try
		{
			//解析报文
			JSONArray jsArray = new JSONArray(szResult);
			// optString also turns a nested array into its JSON text, so element 0 may be either a
			// string or an array; either way it is parsed again below.
			String szHeadInfo = jsArray.optString(0,"");
			
			//解析 head info:[错误号，错误消息，消息总数，...]
			JSONArray jsHeadInfo= new JSONArray(szHeadInfo);
			int    nErrNo = jsHeadInfo.optInt(0,-1);//错误号
			String szErrInfo=jsHeadInfo.optString(1, "");//错误消息 
			int    nTolNums= jsHeadInfo.optInt(2,0);//消息总数
			if(nErrNo != 0)
			{
				//访问出错则显示内容
				SetShowInfo(szErrInfo, "", "");
				return;
			}
			 
			if(nTolNums==0)//返回0条记录说明出问题了，需要显示
			{
				SetShowInfo("服务器未返回内容.", "", "");
				return;
			}
			
			String szMsg = jsArray.optString(3, "");
			JSONArray jsMsg = new JSONArray(szMsg);
			
			szMsgID = jsMsg.optString(0, "");
			szTitle = jsMsg.optString(1, "");
			szSource= jsMsg.optString(2,"");
			szLabel = jsMsg.optString(3, "");
			szContent = jsMsg.optString(4, "");
			String szField5 = jsMsg.optString(5, "");
			szTime = jsMsg.optString(6,"");
			String szFromMSG = jsMsg.optString(7, "");
			szKeyboarder = jsMsg.optString(8, "");
			String szImportant = jsMsg.optString(9, "");
			String szClassID= jsMsg.optString(10, "");
			
		} 
		catch (JSONException e) 
		{
			// On a parse error the fields keep whatever was read so far, so the display below
			// still runs with partial or empty values.
			e.printStackTrace();
		}
		
		// The second argument goes to the time view but carries keyword and source. For example,
		// keyword K, source S, content C and time T show "K   S" and "C --T". With nothing parsed,
		// the info line shows three spaces and the body shows just " --".
		SetShowInfo(szTitle, szKeyboarder + "   " + szSource, szContent+" --"+szTime);
	}
	
	protected class MsgProcess extends tdxTxInterface 
	{
		
		public MsgProcess(Context context){
		}
		
		/**
		 * Posts through a Handler bound to the calling thread's looper, so the call must come from
		 * a looper thread such as the UI thread in onResume. The request runs after 1000 ms and
		 * reads mSzMsgID at that moment, not when posted. The send mark SM_Activity_Content is
		 * what OnRecTqlData matches to recognise the reply.
		 */
		public void GetMsgIDCont() {
			try
			{
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							MsgServiceManager.mPushService.CMSClientPMContent("SM_Activity_Content",
									mSzMsgID, myApp.GetMsgServiceManager().GenReqObjID(MsgProcess.this));
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}, 1000);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		@Override
		public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, 
				String szSendMark, JIXCommon theJIXComm)
		{
			// Only replies tagged SM_Activity_Content are handled and others are ignored. The read
			// flag is sent after display whatever the parse produced, error replies included.
			if(szSendMark.equals("SM_Activity_Content"))
			{
				ResolverContent(szResult);

				//设置为已读取
				try {
					MsgServiceManager.mPushService.CMSSetReadFlag("SM_SETREADFLAG_MSGCLICKCONTENTVIEW",mSzMsgID,
							"1",
							myApp.GetMsgServiceManager().GenReqObjID(this));
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * A null argument or a null view leaves that view unchanged.
	 */
	public void SetShowInfo(String szTitle, String szTime, String szContent)
	{
		if(szTitle != null && mTitle != null)
		{
			mTitle.setText(myApp.ConvertJT2FT(szTitle));
		}
		
		if(szTime != null && mTime != null)
		{
			mTime.setText(myApp.ConvertJT2FT(szTime));
		}
		
		//判断内容有没有链接，有则处理
		if(szContent != null && mTxtCont != null)
		{
			int nIndex = szContent.indexOf("http://");
			int nIndexHttps = szContent.indexOf("https://");
			
			// The link mask is set before setText because the text view applies it when text is
			// set. Once set it is not cleared, so later calls keep linking.
			if(nIndex >= 0 || nIndexHttps >= 0)
				mTxtCont.setAutoLinkMask(Linkify.WEB_URLS);     //设置内容中的web地址启用超链接  

			// The movement method lets long content scroll inside the view itself.
			mTxtCont.setVerticalScrollBarEnabled(true);     //设置垂直滚动条  
			mTxtCont.setMovementMethod(ScrollingMovementMethod.getInstance());//设置textView可以滑动
			mTxtCont.setText(myApp.ConvertJT2FT(szContent));
		}
	}}
