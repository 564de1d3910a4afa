/*
 * Builds an IM-style top bar on a RelativeLayout with a back button, a centred title header, two
 * right-aligned image buttons and a small red login label. The constructor creates the controls
 * and their LayoutParams, and InitView must run next: it creates the layout, adds the controls and
 * builds LP_QunShareFileBtn, which SetTopBarType writes to. Controls are shown or hidden by
 * setting their LayoutParams width to a scaled button width or to 0, so the views stay in the
 * layout. Back and right-button taps post message codes to mHandler, and a title tap in a robot
 * chat raises a notify that onNotify turns into a popup or a dialog.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.IMView.IMChatRoomView;
import com.syvitix.imControl.TopBarTitlePopupWindow;
import com.syvitix.javaControl.tdxGridHeader;
import com.syvitix.javaControl.tdxImageButton;

import java.util.ArrayList;

public class UIPhoneTopBarIm extends UITopBar {

	/**
	 * These are base sizes; initCtrlSize scales the title width and both button widths by the
	 * horizontal rate, while the icon and image widths keep their values.
	 */
	private int TOOLBAR_ICON_WIDTH = 45;			//图标宽度
	private int TOOLBAR_TEXT_WIDTH = 170;			//标题宽度
	private int TOOLBAR_BTN_WIDTH = 50;			//按钮宽度
	private int TOOLBAR_MIDBTN_WIDTH = 40;			//按钮宽度
	private int TOOLBAR_IMG_WIDTH = 0;
	
	/**
	 * Of these codes, only TOOLBAR_TEXT, TOOLBAR_BACKBTN and TOOLBAR_RIGHTZDYBTN are assigned as
	 * view ids in this class.
	 */
	private final static int TOOLBAR_ICON =1;
	private final static int TOOLBAR_TEXT =2;
	private final static int TOOLBAR_FINDBTN =3;
	private final static int TOOLBAR_BACKBTN =4;
	private final static int TOOLBAR_ZXGBTN =5;
	private final static int TOOLBAR_MSGBTN =6;
	private final static int TOOLBAR_JYCXFRESHBTN =8;
	private final static int TOOLBAR_FONTSIZEBTN =9;
	private final static int TOOLBAR_IMGCLICK =10;
	private final static int TOOLBAR_ADDQUN =16;
	private final static int TOOLBAR_QUNINFO =14;
	private final static int TOOLBAR_SCAN =13;
	private final static int TOOLBAR_KZGN =12;
	/**
	 * This is public because both right-side buttons carry it as their id, and their clicks send
	 * it to the handler as msg.arg1.
	 */
	public  final static int TOOLBAR_RIGHTZDYBTN =15;
	
	private tdxGridHeader mTextView = null;
	private tdxImageButton mBackBtn = null;
    private tdxImageButton  mRightZdyBtn = null;
    private tdxImageButton  mQunShareFileBtn = null;
    private TextView mRobotLogin = null;
	/**
	 * The params are kept as fields so later calls can change a width in place and then trigger a
	 * new layout.
	 */
	private RelativeLayout.LayoutParams LP_TEXT = null;
	private RelativeLayout.LayoutParams LP_BACKBTN = null;
	private RelativeLayout.LayoutParams LP_RightZdyBtn = null;
	private RelativeLayout.LayoutParams LP_QunShareFileBtn = null;
	private RelativeLayout.LayoutParams LP_mRobotLogin = null;
	protected boolean bAddZxg = true;

	/**
	 * When this is false, SetToolBarText leaves the title and the bar layout unchanged.
	 */
	protected boolean bNeedSetText = true;			//是否需要设置toolbar标题的标志
	private ToggleButton tButton = null;
	private Context mcontext = null;

	/**
	 * These are type codes for SetTopBarType. Values 1 to 3 share one layout, codes 4, 16 and 18
	 * to 22 have their own cases, and the other codes only collapse the back and right buttons.
	 */
	public final static int UIPHONETOPBAR_ZCTYPE = 1;
	public final static int UIPHONETOPBAR_LOGINGTYPE = 2;
	public final static int UIPHONETOPBAR_SETTYPE  = 3;
	public final static int UIPHONETOPBAR_MANGERQUN  = 4;
	public final static int UIPHONETOPBAR_ZXTYPE = 5;
	public final static int UIPHONETOPBAR_JYTYPE = 6;
	public final static int UIPHONETOPBAR_JYCDTYPE = 7;
	public final static int UIPHONETOPBAR_JYEJCDTYPE = 8;
	public final static int UIPHONETOPBAR_JYGNTYPE = 9;
	public final static int UIPHONETOPBAR_LCTYPE = 10;
	public final static int UIPHONETOPBAR_GGTYPE = 11;
	public  final static int UIPHONETOPBAR_ZXXXTYPE = 12;
	public   final static int UIPHONETOPBAR_SZTYPE = 13;
	public  final static int UIPHONETOPBAR_WEBINHQTYPE = 14;
	public  final static int UIPHONETOPBAR_MSGTYPE = 15;
	public  final static int UIPHONETOPBAR_RISK = 16;
	public  final static int UIPHONETOPBAR_WEBVIEW = 17;
	public  final static int UIPHONETOPBAR_ADDQUN  = 18;
	public  final static int UIPHONETOPBAR_CONTACTMEMBER  = 19;
	public  final static int UIPHONETOPBAR_QUNSEARCH  = 20;
	public  final static int UIPHONETOPBAR_QUNSHAREFILE  = 21;
	public  final static int UIPHONETOPBAR_KHLOGIN=22;
	
	private ArrayList<View>mViewArray = new ArrayList<View>();
	private View mToggleView = null;
	
	public final static String KEY_TOPBARTXT = "topbartxt";

	public UIPhoneTopBarIm(Context context, Handler aHandler) {
		super(context, aHandler);
		mClassName = "com.syvitix.toolbar.UIPhoneTopBarIm";
		mcontext = context;
		UIViewBase.SetUITopBar(this);
		// Sizes must be scaled before the LayoutParams below are built, because those params take
		// TOOLBAR_BTN_WIDTH when they are created.
		initCtrlSize();
		
		//创建 返回按钮
		mBackBtn = new tdxImageButton(context);
		mBackBtn.setId(TOOLBAR_BACKBTN);
		// Setting the default button background fully transparent leaves only the image resources
		// visible.
		mBackBtn.getBackground().setAlpha(0);
		mBackBtn.SetResName("btn_topbar_back", "btn_topbar_back_p");
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The listener reads mHandler at click time, so it uses whichever handler InitView
				// stored last.
				Message msg = new Message();
				msg.what = 1342177300;
				mHandler.sendMessage(msg);
				return;
			}
		});
		
		//创建 标题
		mTextView = new tdxGridHeader(context,this);
		mTextView.setId(TOOLBAR_TEXT);
		// The size is 1.1 times the normal size, truncated to an int; for example, a normal size
		// of 16 gives 17.6, which becomes 17.
		mTextView.setTextSize((int) (myApp.GetNormalSize()*1.1));
		mTextView.setTextColor(myApp.GetXtColorSet("TopBarTxtColor"));
		mTextView.setGravity(Gravity.CENTER);
		mTextView.setText("");
		mTextView.GetShowView().setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The title tap only acts when the current view is a chat room. A null other user
				// or a null id returns silently.
				if(myApp.GetViewManage().mCurView!=null&&
						myApp.GetViewManage().mCurView instanceof IMChatRoomView){
					tdxImUser nCurImUser =   ((IMChatRoomView) myApp.GetViewManage().mCurView).getOtherUser();
					if(nCurImUser==null||nCurImUser.mIntTqId==null){
						return;
					}
					// The robot user gets the highlighted title background and the same notify
					// code that onNotify handles as a title tap.
					if(nCurImUser.mIntTqId.equals("robot")){ // 是智能客服
						mTextView.GetShowView().setBackgroundDrawable(myApp.GetResDrawable("img_topbar_scxz"));
						SendNotify(1342177362, 0, 0, 0);
					}
				}
			}
		});


        //创建 右侧按钮
        mRightZdyBtn = new tdxImageButton(context);
		mRightZdyBtn.setId(TOOLBAR_RIGHTZDYBTN);
		mRightZdyBtn.SetResName("qunadd", "qunadd");
		mRightZdyBtn.getBackground().setAlpha(0);
		mRightZdyBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 1342181502;
				msg.arg1 = v.getId();
				mHandler.sendMessage(msg);
				return;
			}
		});
		//创建 群设置按钮
		mQunShareFileBtn = new tdxImageButton(context);
		mQunShareFileBtn.setId(TOOLBAR_RIGHTZDYBTN);
		mQunShareFileBtn.SetResName("qunset", "qunset");
		mQunShareFileBtn.getBackground().setAlpha(0);
		mQunShareFileBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 1342181502;
				msg.arg1 = v.getId();
				mHandler.sendMessage(msg);
				return;
			}
		});
		// This is the red login label. Its width is set to 0 below, so it starts collapsed.
		mRobotLogin = new TextView(context);
		mRobotLogin.setPadding((int)(0*myApp.GetHRate()), 0, 0, 0);
		mRobotLogin.setTextSize(myApp.GetNormalSize()* 0.35f);
		mRobotLogin.setText(myApp.ConvertJT2FT("登录"));
		mRobotLogin.setTextColor(Color.RED);
		mRobotLogin.setGravity(Gravity.CENTER_VERTICAL);
		mRobotLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
			}
		});
		LP_mRobotLogin = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		// -1 is RelativeLayout.TRUE, the value that turns on a rule that takes no anchor.
		LP_mRobotLogin.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		LP_mRobotLogin.setMargins(0, 0, 30, 0);
		// Setting the width to 0 overrides the WRAP_CONTENT passed above and keeps the label
		// collapsed.
		LP_mRobotLogin.width = 0;
		//设置 返回按钮位置
		LP_BACKBTN = new RelativeLayout.LayoutParams(TOOLBAR_BTN_WIDTH,
				LayoutParams.MATCH_PARENT);
		LP_BACKBTN.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		LP_BACKBTN.setMargins(10, 0, 0, 0);
		// The back button starts collapsed until SetBackBtnFlag or SetTopBarType gives it
		// TOOLBAR_BTN_WIDTH.
		LP_BACKBTN.width = 0;


		//设置 标题位置
		LP_TEXT = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		// The title stays centred in the bar whichever side buttons are showing.
		LP_TEXT.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

		//设置 右侧按钮位置
		LP_RightZdyBtn = new RelativeLayout.LayoutParams(TOOLBAR_BTN_WIDTH,
				LayoutParams.MATCH_PARENT);
		LP_RightZdyBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		LP_RightZdyBtn.setMargins(0, 0, 10, 0);
		LP_RightZdyBtn.width = 0;

		//设置各控件布局参数
		mBackBtn.setLayoutParams(LP_BACKBTN);
		// The share-file button gets its params in InitView, not here.
		mTextView.setLayoutParams(LP_TEXT);

		mRightZdyBtn.setLayoutParams(LP_RightZdyBtn);
		mRobotLogin.setLayoutParams(LP_mRobotLogin);

	}

	/**
	 * A compound assignment on an int field casts the product back to int. With a rate of 1.5, a
	 * width of 50 becomes 75; with a rate of 1.33, it becomes 66, because 66.5 is truncated. Each
	 * call scales the fields again.
	 */
	protected void initCtrlSize(){
		//控件大小处理
		TOOLBAR_TEXT_WIDTH *= myApp.GetHRate();
		TOOLBAR_BTN_WIDTH *= myApp.GetHRate();
		TOOLBAR_MIDBTN_WIDTH *= myApp.GetHRate();
	}
	/**
	 * Views are added in the order back, title, right, share-file, login. Views added later draw
	 * on top where they overlap.
	 */
	@Override
	public View  InitView(Handler		ahandler, Context context){
		super.InitView(ahandler, context);
		// This stores the handler that every button click listener posts to.
		mHandler = ahandler;
		//创建底布局 承载各控件
		mlayout = new RelativeLayout(context);
		mlayout.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
		SetShowView(mlayout);
		//将各控件添加到底布局
		mlayout.addView(mBackBtn);
		mlayout.addView(mTextView.GetShowView());

		mlayout.addView(mRightZdyBtn);
		// These params have the same right alignment and margin as LP_RightZdyBtn, so the two
		// buttons occupy the same spot and their widths decide which one shows.
		LP_QunShareFileBtn = new RelativeLayout.LayoutParams(TOOLBAR_BTN_WIDTH,
				LayoutParams.MATCH_PARENT);
		LP_QunShareFileBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		LP_QunShareFileBtn.setMargins(0, 0, 10, 0);
		LP_QunShareFileBtn.width = 0;
		mQunShareFileBtn.setLayoutParams(LP_QunShareFileBtn);
		mlayout.addView(mQunShareFileBtn);
		mlayout.addView(mRobotLogin);

		return mlayout;
	}

	/**
	 * The item info is cached so that SetToolBarText can check its mstrPreIf marker; the override
	 * stores it before delegating.
	 */
	private tdxItemInfo mImTheItemInfo = null;

	@Override
	public void SetTopBarTypeByTdxItemInfo(tdxItemInfo  theItemInfo) {
		mImTheItemInfo = theItemInfo;
		super.SetTopBarTypeByTdxItemInfo(theItemInfo);
	}

	//设置 标题内容
	public void SetToolBarText(String	str){
		// The title text is set first, then the marker check may widen the title, then type 3 is
		// applied.
		if (bNeedSetText) {
			mTextView.setText(str);
			if(mImTheItemInfo!=null&&mImTheItemInfo.mstrPreIf.equals("#IFCanUseZnkf#")) { // 是智能客服
				// The fixed width of 400 is not scaled by GetHRate, unlike the other widths.
				RelativeLayout.LayoutParams LP_TEXTVIEW = new RelativeLayout.LayoutParams(400,
						LayoutParams.MATCH_PARENT);
				LP_TEXTVIEW.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
				mTextView.setLayoutParams(LP_TEXTVIEW);
				mTextView.GetShowView().setBackgroundDrawable(myApp.GetResDrawable("img_topbar_scxz"));
			}
			// Type 3 shows the back button and collapses the right button, the share-file button
			// and the login label.
			SetTopBarType(3);
		}

	}

	/**
	 * The title is reset to a centred, wrap-content layout. The header type is then 2, with a
	 * 400-wide title, in a chat with the robot user, and 1 in every other case; nNativePtr is
	 * passed to SetType unchanged.
	 */
	public void SetGridheaderType(int nType, int nNativePtr){
		if(nType	==	2){
			LP_TEXT.width = TOOLBAR_TEXT_WIDTH;
		}
		// A new params object replaces LP_TEXT, so the title returns to wrap-content width before
		// the robot check can widen it.
		LP_TEXT = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		LP_TEXT.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		mTextView.setLayoutParams(LP_TEXT);
		
		if(myApp.GetViewManage().mCurView!=null&&
				myApp.GetViewManage().mCurView instanceof IMChatRoomView){
			tdxImUser nCurImUser =   ((IMChatRoomView) myApp.GetViewManage().mCurView).getOtherUser();
			if(nCurImUser!=null&&nCurImUser.mIntTqId!=null&&nCurImUser.mIntTqId.equals("robot")){ // 是机器人

				RelativeLayout.LayoutParams LP_TEXTVIEW = new RelativeLayout.LayoutParams(400,
						LayoutParams.MATCH_PARENT);
				LP_TEXTVIEW.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
				mTextView.setLayoutParams(LP_TEXTVIEW);
				mTextView.SetType(2, nNativePtr);

			}else{
				mTextView.SetType(1, nNativePtr);
			}
		}else{
			mTextView.SetType(1, nNativePtr);
		}

		
	}
	/**
	 * A flag of 1 shows the button at its scaled width, and any other value collapses it.
	 * requestLayout is needed because changing a width in place does not start a layout pass.
	 * mlayout exists only after InitView.
	 */
	public void SetBackBtnFlag(int nFlag){
		if(nFlag==1){
			LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
		}else{
			LP_BACKBTN.width = 0;
		}
		mlayout.requestLayout();
	}

	/**
	 * With a flag of 1, nType picks the image: 0 and 4 use the spin-up image, 1 the scan image and
	 * 2 the trade image, while 3 and other values keep the current image.
	 */
	public void SetRightZdyBtn(int nFlag, int nType ){
		if(nFlag==1){
			LP_RightZdyBtn.width = TOOLBAR_BTN_WIDTH;
			if(nType==0){
				mRightZdyBtn.SetResName("btn_spin_up", "btn_spin_up_p");
			}else if(nType==1){
				mRightZdyBtn.SetResName("btn_topbar_scan","btn_topbar_scan_p");
			}else if(nType==2){
				mRightZdyBtn.SetResName("btn_bottombar_jy", "btn_bottombar_jy_p");
			}else if(nType==3){

			}else if(nType==4){
				mRightZdyBtn.SetResName("btn_spin_up","btn_spin_up_p");
			}
			mlayout.requestLayout();
		}else{
			// This branch only changes the width; the change appears on the next layout pass.
			LP_RightZdyBtn.width = 0;
		}
	}

	/**
	 * The back and right buttons collapse first, then each case sets its widths. Widths a case
	 * does not touch keep their last value: types 4 and 20 and unknown types leave the share-file
	 * button and the login label as they were. No layout is requested here.
	 */
	@Override
	public void SetTopBarType(int nType){
		LP_BACKBTN.width = 0;
		LP_RightZdyBtn.width = 0;
        switch(nType){
        	case  2:
        	case 1:
        	case  3: {
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_QunShareFileBtn.width = 0;
				if (myApp.GetViewManage().mCurView != null &&
						myApp.GetViewManage().mCurView instanceof IMChatRoomView) {
					tdxImUser nCurImUser = ((IMChatRoomView) myApp.GetViewManage().mCurView).getOtherUser();
					LP_mRobotLogin.width = 0;
				}
			}
                break;
			case  UIPHONETOPBAR_MANGERQUN:{
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_RightZdyBtn.width = TOOLBAR_BTN_WIDTH;
			} break;
			case   UIPHONETOPBAR_RISK:{
				LP_QunShareFileBtn.width = 0;
				LP_mRobotLogin.width = 0;
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
			} break;
			case  UIPHONETOPBAR_ADDQUN:{
				LP_BACKBTN.width = 0;
				LP_RightZdyBtn.width = TOOLBAR_BTN_WIDTH;
				LP_QunShareFileBtn.width = 0;
				LP_mRobotLogin.width = 0;
			} break;
		case  UIPHONETOPBAR_CONTACTMEMBER:{
				LP_BACKBTN.width = 0;
				LP_RightZdyBtn.width = 0;
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_QunShareFileBtn.width = TOOLBAR_BTN_WIDTH;
			LP_mRobotLogin.width = 0;
		} break;
			case  UIPHONETOPBAR_QUNSEARCH:{
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_RightZdyBtn.width = TOOLBAR_BTN_WIDTH;
			} break;
		case  UIPHONETOPBAR_QUNSHAREFILE:{
			LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
			LP_QunShareFileBtn.width = TOOLBAR_BTN_WIDTH;
			LP_mRobotLogin.width = 0;
			} break;
			case  UIPHONETOPBAR_KHLOGIN:{
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_QunShareFileBtn.width = 0;
				LP_mRobotLogin.width = 0;
			} break;

		default: break;
        }
	}

	/**
	 * This empty override means the inherited handling of this toolbar type does not run for this
	 * bar.
	 */
	@Override
	public void SetToolbarType(int nViewType, int nLayoutStype) {

	}

	/**
	 * The search compares references with ==, not equals. It returns -1 when the view is absent,
	 * including when the list is empty.
	 */
	private int  getPositon(View tView){
		for(int i=0; i<mViewArray.size(); i++){
			if(mViewArray.get(i)==tView){
				return i;
			}
		}
		return -1;
	};

	/**
	 * Early returns give 0. Every other path, including the title-tap case, reaches the parent's
	 * onNotify, and its result is returned.
	 */
	@Override
 	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr){
		int nRet = 0;

		switch (nMsgID){
			// The method returns 0 without calling the parent unless there are exactly two
			// parameters of the expected types and the second one is non-null.
			case  1342177289:{
				if(param.getParamNum()==2&&param.getParamTypeByNo(0) == 0
						&& param.getParamTypeByNo(1) == 3) {
					String szDataString = null;
					// Integer.parseInt throws NumberFormatException when the first parameter is
					// not a decimal integer.
					int nViewTag = Integer.parseInt(param.getParamByNo(0));
					szDataString = param.getParamByNo(1);
					if(szDataString == null){
						return nRet;
					}
				}else{
					return nRet;
				}
				break;
			}
			case 1342177362:{
				// 点击标题
				if(tdxImDataManager.GetIMRootView().getTitleFouseFlag()){
					// A new popup is built on each tap and anchored to the title view.
					TopBarTitlePopupWindow popupwindow = new TopBarTitlePopupWindow(mContext,myApp);
					popupwindow.createPopupWindow();
					popupwindow.showPopupWindow(mTextView.GetShowView(), myApp);


				}else{
					// This shown while the root view's focus flag is false: the dialog says an
					// unfinished service, such as waiting for an agent or an advisor, blocks a new
					// request.
					String szMessage = "您目前还有未完成服务(等候坐席或访问投顾中),无法再次发起访问";
					OpenDialog(0, "温馨提示",
							szMessage, "确定", null);
				}
				break;
			}
			default: break;
		}
		nRet = super.onNotify(nMsgID, param, nCtrlPtr);

		return nRet;
	}
}
