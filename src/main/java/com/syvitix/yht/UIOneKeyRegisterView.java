/*
 * Builds the one-key phone registration screen, which doubles as a forced phone-verification
 * screen when the login flow opens it in mode 1. setBundleData stores that mode, and InitView then
 * builds a scroll view with a blue top part (picture, one-key button, optional notice) and a
 * bottom part (optional manual link, disclaimer checkbox and link). The action button hands its
 * work to UIOneKeyRegisterViewController, which reads the mode back through a listener. The
 * disclaimer link opens a dialog whose text comes from a GBK text file under the user data path.
 * The shared mbAgree flag gates both the one-key and manual actions.
 */
package com.syvitix.yht;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class UIOneKeyRegisterView extends UIViewBase
{
	/**
	 * Starts checked. Only the checkbox image in initBottomView toggles it, and the disclaimer
	 * dialog's buttons leave it unchanged.
	 */
	private boolean mbAgree = true; 
	private final String DIALOG_BTN = "dialog_btn";
	private static final int DIALOG_MZTK = 1;
	private int mFromToLoginType = 0; //0:手机注册进入，1表示登录被强制进入该界面进行手机验证
	/**
	 * Read from the "VERIFY02" frame setting, with an empty default. Only the exact value "DOWN"
	 * makes initBottomView show the manual link.
	 */
	private String mTwoVerifyFlag = "";
	
	private LinearLayout mLayout;
	private LinearLayout mLayoutTop;
	private LinearLayout mLayoutBottom;
	private tdxButton mBtnRegister;
	private TextView mTextView;
	
	/**
	 * Side margin for the button and notice, scaled from 30 by the horizontal rate. For example, a
	 * rate of 2 gives 60 px.
	 */
	private int nHMargin;
	
	private Dialog mDialog;
	private LinearLayout mDialogLayout;
	private tdxTextView mTitleTxt;
	private tdxTextView mContentTxt;
	private TextView mLeftTxt;
	private TextView mRightTxt;
	private ScrollView mScrollView;
	private UIOneKeyRegisterViewController mOneKeyRegisterViewController;
	
	public UIOneKeyRegisterView(Context context)
	{
		super(context);
		
		mbUseZdyTitle = true;
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "注册"; 
		mPhoneTopbarType = 23;
		
		mOneKeyRegisterViewController = new UIOneKeyRegisterViewController(context);
		nHMargin = (int)(30 * myApp.GetHRate());
		mTwoVerifyFlag = myApp.GetQsCfgStringFrame("VERIFY02", "");
	}
	
	/**
	 * Shared press feedback. Views that carry a tag, which here means the dialog buttons tagged
	 * DIALOG_BTN, get their background swapped. Untagged views are cast to TextView and get their
	 * text colour swapped, so any untagged view given this listener must be a TextView. Returning
	 * false leaves the event unconsumed, so the views' click listeners still fire.
	 */
	private OnTouchListener mOnTouchListener = new OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			switch (event.getAction()) 
			{
				case MotionEvent.ACTION_DOWN:
					if (v.getTag() != null)
					{
						v.setBackgroundColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor3_sel"));
					}
					else
					{
						((TextView) v).setTextColor(Color.rgb(40, 110, 178));
					}
					break;
				case MotionEvent.ACTION_UP:
					if (v.getTag() != null)
					{
						v.setBackgroundColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor3"));
					}
					else
					{
						((TextView) v).setTextColor(Color.rgb(74, 145, 214));
					}
					break;
				default:
					break;
			}
			return false;
		}
	};
	
	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		// The mode must already be set by setBundleData at this point. Every text and image below
		// is chosen from mFromToLoginType only once, while the views are built.
		if(mFromToLoginType == 1)
		{
			mPhoneTobBarTxt = "手机号验证"; 
		}
		mScrollView = new ScrollView(mContext);
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams lp_layout = 
				new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mScrollView.addView(mLayout, lp_layout);
		// Makes the layout stretch to at least the viewport height, so the bottom part's
		// FILL_PARENT height fills the rest of a short screen.
		mScrollView.setFillViewport(true);
		mScrollView.setBackgroundColor(Color.WHITE);
		SetShowView(mScrollView);
		
		LinearLayout.LayoutParams lp_top = 
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams lp_bottom = 
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mLayoutTop = new LinearLayout(context);
		mLayoutTop.setOrientation(LinearLayout.VERTICAL);
		mLayoutTop.setBackgroundColor(Color.rgb(74, 145, 214));
		mLayoutBottom = new LinearLayout(context);
		mLayoutBottom.setOrientation(LinearLayout.VERTICAL);
		
		// Both helpers add children to mLayoutTop and mLayoutBottom, so these must be created
		// first.
		initTopView();
		initBottomView();
		
		mLayout.addView(mLayoutTop, lp_top);
		mLayout.addView(mLayoutBottom, lp_bottom);
		
		// Registered after the views are built. The listener reads the field on every call, so the
		// controller always sees the current mode, not a copy.
		SetOneKeyRegisterTypeListener();

		return mScrollView;
	}
	
	public void SetOneKeyRegisterTypeListener()
	{
		if (mOneKeyRegisterViewController != null)
		{
			mOneKeyRegisterViewController.SetOneKeyRegisterTypeListener(new UIOneKeyRegisterViewController.OneKeyRegisterTypeListener()
			{
				@Override
				public int OneKeyRegisterType()
				{
					return mFromToLoginType;
				}
			});
		}
	}
	
    @Override
    public void setBundleData(Bundle bundle)
    {
    	super.setBundleData(bundle);
    	if (bundle != null)
    	{
    		// Missing key or null bundle leaves the mode at its default of 0, the plain
    		// registration mode.
    		mFromToLoginType = bundle.getInt("fromtoyhtlogin", 0);
    	}
    }
    
	/**
	 * 初始化上部分视图
	 */
	private void initTopView(){
		LinearLayout.LayoutParams lp_img = 
				new LinearLayout.LayoutParams((int) (0.6*myApp.GetWidth()), (int)(0.4 * myApp.GetHeight()));
		lp_img.gravity = Gravity.CENTER_HORIZONTAL;
		ImageView imageView = new ImageView(mContext);
		if(mFromToLoginType == 1)
		{
			imageView.setImageDrawable(myApp.GetResDrawable("one_key_check"));
		}
		else
		{
			imageView.setImageDrawable(myApp.GetResDrawable("one_key_reg"));
		}
		mLayoutTop.addView(imageView, lp_img);
		
		LinearLayout.LayoutParams lp_btn = 
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, myApp.GetCtrlHeight());
		lp_btn.setMargins(nHMargin, (int)(myApp.GetVRate() * 0), nHMargin, (int)(myApp.GetVRate() * 20));
		mBtnRegister = new tdxButton(mContext);
		if(mFromToLoginType == 0)
		{
			mBtnRegister.setText(myApp.ConvertJT2FT("一键注册"));
		}
		else
		{
			mBtnRegister.setText(myApp.ConvertJT2FT("一键验证"));
		}
		
		mBtnRegister.SetTextColor(Color.rgb(74, 145, 214));
		mBtnRegister.SetResName("one_key_reg_btn.9", "one_key_reg_btn_p.9");
		mBtnRegister.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The one-key action is blocked with a toast while the disclaimer is unchecked.
				// Otherwise SetTryBindCheck(false) is called first, then PULapplySN starts the
				// request on the controller.
				if(!mbAgree)
				{
					myApp.ToastTs("请先同意免责条款");
				}
				else
				{
					mOneKeyRegisterViewController.SetTryBindCheck(false);
					mOneKeyRegisterViewController.PULapplySN();
				}
			}
		});
		mLayoutTop.addView(mBtnRegister, lp_btn);

		//提示
		if(mFromToLoginType == 1)
		{
			LinearLayout.LayoutParams LP_ToastLayout =
					new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			LP_ToastLayout.setMargins(nHMargin, myApp.GetValueByVRate(0), nHMargin, (int)(myApp.GetVRate() * 20));
			tdxTextView txtToast = new tdxTextView(mContext, 1);
			txtToast.setText(myApp.ConvertJT2FT(myApp.GetQsCfgStringFrame("CHECKPHONETOAST", "根据监管要求,首次登录需要进行手机号验证!")));
			txtToast.setTextColor(Color.WHITE);
			txtToast.setSingleLine(false);
			txtToast.setTextSize(myApp.GetNormalSize() * (float)0.8);
			mLayoutTop.addView(txtToast,LP_ToastLayout);
		}

	}
	
	@Override
	public void tdxReActivity()
	{
		super.tdxReActivity();
		// In forced-verification mode, a bind flag of 1 on resume means verification is done, so
		// control is sent back to the login screen.
		if(myApp.GetTdxProcessJy().GetPhoneBindFlag() == 1 &&
				mFromToLoginType == 1)
		{
			Message msg = new Message();
			msg.what = 1342177300; // 返回登录
			mHandler.sendMessage(msg);
		}
		else
		{
			// In the other modes the return also needs a message service manager and the auto-back
			// flag. Clearing that flag before sending means a later resume does not send the
			// return message again.
			if (myApp.GetMsgServiceManager() != null
					 && (myApp.GetTdxProcessJy().GetPhoneBindFlag() == 1)
					 && myApp.GetBackKeyOrAutoBack()) 
			{//其他模式经过一个确认界面后绑定成功，自动退回登录界面
				myApp.SetBackKeyOrAutoBack(false);
				Message msg = new Message();
				msg.what = 1342177300; // 返回登录
				mHandler.sendMessage(msg);
			}
		}
	}
	
	@Override
	public void ExitView()
	{
		super.ExitView();
		if(mOneKeyRegisterViewController != null)
		{
			// Drops the controller's queued messages so they are not handled after this view has
			// exited.
			mOneKeyRegisterViewController.remeveMessage();
		}
	}
	
	/**
	 * 初始化下部分视图
	 */
	private void initBottomView(){
		LinearLayout.LayoutParams lp_Txt = 
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp_Txt.setMargins(0, (int)(10*myApp.GetVRate()), 0, 0);
		lp_Txt.gravity = Gravity.CENTER_HORIZONTAL;
		mTextView = new TextView(mContext);
		if(mFromToLoginType == 1)
		{
			mTextView.setText("验证不成功？尝试手动验证>");
		}
		else
		{
			mTextView.setText("注册不成功？尝试手动注册>");
		}
		mTextView.setGravity(Gravity.CENTER);
		// Font size goes through getTextSize so the scaled-pixel unit of setTextSize yields the
		// intended pixel size.
		mTextView.setTextSize(getTextSize(myApp.GetFontSize1080(45.0f)));
		mTextView.setTextColor(Color.rgb(74, 145, 214));
		mTextView.setOnTouchListener(mOnTouchListener);
		// Only the adding depends on the flag; the click listener below is attached either way but
		// is reachable only when the link is shown.
		if(mTwoVerifyFlag.equals("DOWN"))//配置文件中配置只有二次认证才显示
			mLayoutBottom.addView(mTextView, lp_Txt);
		mTextView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The manual route is gated by the same disclaimer check as the one-key button. It
				// passes the current mode on in the bundle so the next view knows which flow it
				// serves.
				if(mbAgree) {
					Bundle data = new Bundle();
					data.putString("tdxItemInfo", "GRZL");
					data.putInt("fromtoyhtlogin", mFromToLoginType);
					Message msg = new Message();
					// 切换到个人资料视图
					msg.what = 1342177281;
					msg.arg1 = 1661206528;
					msg.arg2 = 2;
					msg.setData(data);
					mHandler.sendMessage(msg);
				}else {
					myApp.ToastTs("请先同意免责条款");
				}
				
			}
		});		
		
		LinearLayout.LayoutParams lp_check = 
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp_check.gravity = Gravity.CENTER_HORIZONTAL;
		
		LinearLayout childLayout = new LinearLayout(mContext);
		childLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout.LayoutParams lp_img = 
				new LinearLayout.LayoutParams((int)(30 * myApp.GetHRate()), (int)(30 * myApp.GetHRate()));
		lp_img.gravity = Gravity.BOTTOM;
		// Indents the checkbox by 35% of the screen width to roughly centre the checkbox-plus-text
		// row. For example, 1080 px gives a 378 px left margin.
		lp_img.setMargins((int)(0.35 * myApp.GetWidth()), 0, 0, (int)(20 * myApp.GetVRate()) );
		ImageView img_check = new ImageView(mContext);
		img_check.setImageDrawable(myApp.GetResDrawable("one_key_reg_agree"));
		childLayout.addView(img_check, lp_img);
		img_check.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Toggles both the flag and its picture together, so the drawn state always
				// matches mbAgree.
				if(mbAgree)
				{
					((ImageView) v).setImageDrawable(myApp.GetResDrawable("one_key_reg_disagree"));
					mbAgree = false;
				}
				else
				{
					((ImageView) v).setImageDrawable(myApp.GetResDrawable("one_key_reg_agree"));
					mbAgree = true;
				}
			}
		});
		
		LinearLayout.LayoutParams lp_txt = 
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT
						,LayoutParams.WRAP_CONTENT);
		lp_txt.gravity = Gravity.BOTTOM;
		lp_txt.setMargins((int)(10 * myApp.GetVRate()), 0, 0 , (int)(10 * myApp.GetVRate()));
		TextView textView = new TextView(mContext);
		textView.append("同意");
		textView.append(Html.fromHtml("<u>免责条款</u>"));
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(getTextSize(myApp.GetFontSize1080(45.0f)));
		textView.setTextColor(Color.rgb(74, 145, 214));
		textView.setOnTouchListener(mOnTouchListener);
		childLayout.addView(textView, lp_txt);
		// Tapping the text opens the disclaimer dialog but does not change mbAgree.
		textView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showDialog();
			}
		});
		
		mLayoutBottom.addView(childLayout, lp_check);
	}
	

	/**
	 * Turns a pixel size into scaled pixels by dividing by scaledDensity. For example, 45 on a
	 * display with scaledDensity 3 gives 15 sp, which setTextSize renders back as 45 px.
	 */
	public float getTextSize(float size){  
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();  
        float value = dm.scaledDensity;
        return (size / value) * 1.0f;  
    }
	
	/**
	 * 解析txt文件
	 */
	public String ResolveTxtFile(String txtPath){
		File f;
		InputStreamReader inputStreamReader;
		try{
			f = new File(txtPath);  
			InputStream is = new FileInputStream(f);  
			inputStreamReader = new InputStreamReader(is, "GBK");  	
		}catch (Exception e){  
			e.printStackTrace(); 
			return "";
		}
		
		BufferedReader reader = new BufferedReader(inputStreamReader);  
		StringBuffer sb = new StringBuffer("");  
		String line;  
		try{
			while ((line = reader.readLine()) != null){  
				sb.append(line);
				sb.append("\r\n");
			}  
		}catch (IOException e) {
			e.printStackTrace();  
			return "";
		} 

		return sb.toString();
	}
	
	/**
	 * 显示dialog
	 */
	public void showDialog(){
		// Dialog sizes, fonts and colours all come from the message-box settings. Heights are
		// scaled by the vertical rate and edges by the horizontal rate.
		int nTitleHeight = (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("TitleHeight") * myApp.GetVRate());
		int nBtnHeight = (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("ButtonHeight") * myApp.GetVRate());
		int nLR_Edge = (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("Edge") * myApp.GetHRate());
		int nConLR_Edge = (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("Edge2") * myApp.GetHRate());
		
		float nTitleSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontTitle"));
		float nBtnTxtSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontBottonTxt"));
		float nConTxtSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetMsgBoxFontInfo("FontTxt"));
		
		int nTitleColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtTitleColor");
		int nConColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtColor");
		int nCancelColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtCancelColor");
		int nOKColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtOKColor");
		
		//读本地取mztk
		String mztk = ResolveTxtFile(myApp.GetUserDataPath() + "user/mztk.txt");
		
		// Each call builds a fresh layout and dialog and replaces the fields. The button handlers
		// dismiss whichever dialog mDialog holds at the time of the click.
		mDialogLayout = new LinearLayout(mContext);
		mDialogLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor"));
		mDialogLayout.setOrientation(LinearLayout.VERTICAL);
		//标题bar
		LinearLayout.LayoutParams lp_title = 
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT , nTitleHeight);
		lp_title.gravity = Gravity.CENTER_HORIZONTAL;
		mTitleTxt = new tdxTextView(mContext, 1);
		mTitleTxt.setTextColor(nTitleColor);
		mTitleTxt.setTextSize(nTitleSize);
		mTitleTxt.setGravity(Gravity.CENTER);
		mTitleTxt.setText("免责条款");
		mDialogLayout.addView(mTitleTxt, lp_title);
		
		// Must follow the creation of mDialogLayout, since addBorder appends its divider there.
		addBorder();
		
		//内容
		LinearLayout.LayoutParams lp_scroll = 
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT , (int) (myApp.GetHeight() * 0.6));
		ScrollView scrollView = new ScrollView(mContext);
		scrollView.setVerticalScrollBarEnabled(false);
		FrameLayout.LayoutParams lp_content = 
				new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT , LayoutParams.FILL_PARENT );
		
		mContentTxt = new tdxTextView(mContext, 1);
		mContentTxt.setTextColor(nConColor);
		mContentTxt.setTextSize(nConTxtSize);
		mContentTxt.setGravity(Gravity.LEFT);
		mContentTxt.setText(mztk);
		mContentTxt.SetPadding(nConLR_Edge, 0, nConLR_Edge, 0);
		mContentTxt.setSingleLine(false);
		scrollView.addView(mContentTxt, lp_content);
		mDialogLayout.addView(scrollView, lp_scroll);
		
		addBorder();
		
		//底栏按钮
		LinearLayout.LayoutParams lp_btn = 
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT , nBtnHeight);
		LinearLayout bottomLayout = new LinearLayout(mContext);
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor3"));
		
		// Shared by both buttons with weight 1, so they split the bar's width equally.
		LinearLayout.LayoutParams lp_leftRight = 
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT , LayoutParams.FILL_PARENT );
		lp_leftRight.weight = 1;
		lp_leftRight.gravity = Gravity.CENTER_VERTICAL;
		
		mLeftTxt = new TextView(mContext);
		mLeftTxt.setTextSize(getTextSize(nBtnTxtSize));
		mLeftTxt.setTextColor(nCancelColor);
		mLeftTxt.setGravity(Gravity.CENTER);
		mLeftTxt.setText("取消");
		// The tag routes these buttons into the background-colour branch of mOnTouchListener
		// instead of the text-colour branch.
		mLeftTxt.setTag(DIALOG_BTN);
		mLeftTxt.setOnTouchListener(mOnTouchListener);
		bottomLayout.addView(mLeftTxt, lp_leftRight);
		mLeftTxt.setOnClickListener(new OnClickListener()
		{	
			@Override
			public void onClick(View arg0){
				mDialog.dismiss();
			}
		});
			
		mRightTxt = new TextView(mContext);
		mRightTxt.setTextSize(getTextSize(nBtnTxtSize));
		mRightTxt.setTextColor(nOKColor);
		mRightTxt.setGravity(Gravity.CENTER);
		mRightTxt.setText("我知道了");
		mRightTxt.setTag(DIALOG_BTN);
		mRightTxt.setOnTouchListener(mOnTouchListener);
		bottomLayout.addView(mRightTxt, lp_leftRight);
		mRightTxt.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0){
				mDialog.dismiss();
			}  
		});		
		
		mDialogLayout.addView(bottomLayout, lp_btn);
		
		mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext,"dialog_notice")); 
		mDialog.setCanceledOnTouchOutside(false);
		Window dialogWindow = mDialog.getWindow();
        LayoutParams lp = dialogWindow.getAttributes();
        // Window width is the screen minus an edge on each side. For example, 1080 px with an edge
        // of 40 gives 1000 px.
        lp.width = myApp.GetWidth() - nLR_Edge * 2;
        // Height adds the title bar, the button bar and the same 60% of screen height given to the
        // scrolling content.
        lp.height = nTitleHeight + nBtnHeight + (int)(myApp.GetHeight() * 0.6);
        lp.alpha = 1.0f; 
        dialogWindow.setAttributes(lp);
		
        mDialog.setContentView(mDialogLayout);
        mDialog.show();
	}
	
	/**
	 * dialog边框线
	 */
	private void addBorder(){
		LinearLayout.LayoutParams lp_border = 
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int)(1 * myApp.GetHRate()));
		TextView border = new TextView(mContext);
		border.setBackgroundColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("DivideColor"));
		mDialogLayout.addView(border, lp_border);
	}
	
}
