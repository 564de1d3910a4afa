/*
 * Builds a phone bottom navigation bar of image-plus-text buttons that highlight themselves when
 * tapped and post page-switch messages to mHandler. The constructor creates seven buttons and
 * wires each click to SetColor and then OnClickImageBtn, while InitView lays five of them out in a
 * horizontal row. Two fields, mImText_Focus and mImText_LastFocus, track the current and previous
 * button; OnClickImageBtn, SetFoucsBtn, onNotify and SoftClickBtn update them so a highlight can
 * be rolled back. The button with ID 11 does not switch pages but opens a secondary menu bar in a
 * popup anchored under it.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxImageTxtView;

/**
 *@Description:底部菜单
 */
public class UIPhoneBottomBar extends UIBottomBar 
{
	/**
	 * These are only defaults: the constructor overwrites both from the colour set, and because
	 * they are static, every instance shares whichever values were loaded last.
	 */
	private static int mUnselTextColor	= Color.rgb(0xdc, 0xdc, 0xdc);
	private static int mselTextColor	= Color.rgb(0xff, 0xff, 0xff);
	/*****************
	 * 文字+图片组合按键
	 * ***************/
	protected tdxImageTxtView mImText_SY		= null;//首页
	protected tdxImageTxtView mImText_ZXG		= null;//自选股
	protected tdxImageTxtView mImText_PH		= null;//个股排行
	protected tdxImageTxtView mImText_JY		= null;//交易
	protected tdxImageTxtView mImText_ZX		= null;//资讯
	/**
	 * Button whose page is currently shown; the constructor starts it at mImText_PH, so a first
	 * tap on that button returns early in OnClickImageBtn.
	 */
	protected tdxImageTxtView mImText_Focus		= null;
	/**
	 * Previous focus, kept so onNotify can undo a highlight; SoftClickBtn and onNotify reset it to
	 * null.
	 */
	protected tdxImageTxtView mImText_LastFocus = null;
	protected tdxImageTxtView mImText_MORE		= null;//更多
	protected tdxImageTxtView mImText_BK		= null;//板块
	
	protected LinearLayout.LayoutParams LP_IBTN = null;
	protected LinearLayout.LayoutParams LA_IBTN = null; 
	/**
	 * Label text size passed to SetTextParam for every button.
	 */
	protected float 					mLab_Size		= 12.5f; 
	/**
	 * Created on the first "more" press and reused afterwards; only its content view is replaced
	 * on later presses.
	 */
	private	PopupWindow popupWindow = null;
	private	UIPhoneSecBottomBar mSecMenuBar = null;
	/**
	 * Kept so ResetView can recolour the background; it stays null until InitView runs.
	 */
	private LinearLayout mLayout = null ;
	public UIPhoneBottomBar(Context context) {
		super(context);
		mUnselTextColor = myApp.GetTdxColorSetV2().GetBottomBarColor("BtnTxtColor");
		mselTextColor   = myApp.GetTdxColorSetV2().GetBottomBarColor("BtnTxtColor_Sel");
		mJyManage = new JyFuncManage(context);
		
		mClassName = "com.syvitix.toolbar.UIPhoneBottomBar";
		/*************************
		 *@Description 文字+图片组合按键 
		 */
		if(mImText_SY == null)	
			mImText_SY = new tdxImageTxtView(context);		
		// Field initialisers run before the constructor body, so each of these checks is true and
		// every button is created here.
		if(mImText_ZXG == null)		
			mImText_ZXG = new tdxImageTxtView(context);
		if(mImText_PH == null) 		
			mImText_PH = new tdxImageTxtView(context);
		if(mImText_JY == null) 		
			mImText_JY = new tdxImageTxtView(context);
		if(mImText_ZX == null)		
			mImText_ZX  = new tdxImageTxtView(context);
		if(mImText_MORE == null) 	
			mImText_MORE = new tdxImageTxtView(context);
		if(mImText_BK == null)		
			mImText_BK = new tdxImageTxtView(context); 
		/*************************
		 *@Description//首页
		 */
		mImText_SY.SetTextParam("我", mLab_Size);
		// Normal and pressed image names; SetImageButton later shows selection by setting the
		// normal name to the "_p" variant.
		mImText_SY.SetImageParam("btn_bottombar_sy", "btn_bottombar_sy_p");
		// OnClickImageBtn switches on these IDs: 1 SY, 6 ZXG, 7 PH, 8 JY, 9 ZX, 11 MORE, 14 BK.
		mImText_SY.setId(1);
		mImText_SY.GetImageTxtView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// SetColor recolours the label at once, then OnClickImageBtn receives the
				// tdxImageTxtView itself rather than the clicked inner view, so getId returns the
				// ID set above.
				SetColor(mImText_SY, "SY");
				OnClickImageBtn(mImText_SY);
			}
		});
		/*************************
		 *@Description//自选股
		 */
		mImText_ZXG.SetTextParam("自选", mLab_Size);
		mImText_ZXG.SetImageParam("btn_bottombar_zxg", "btn_bottombar_zxg_p");
		mImText_ZXG.setId(6);
		mImText_ZXG.GetImageTxtView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetColor(mImText_ZXG, "ZXG");
				OnClickImageBtn(mImText_ZXG);
			}
		});
			 /*************************
	 		 *@Description//个股排行
	 		 */
				mImText_PH.SetTextParam("市场", mLab_Size);
				mImText_PH.SetImageParam("btn_bottombar_ph", "btn_bottombar_ph_p");
				mImText_PH.setId(7);
				mImText_PH.GetImageTxtView().setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						SetColor(mImText_PH, "PH");
						OnClickImageBtn(mImText_PH);
					}
				});
		/*************************
		 *@Description//交易按键
		 */
		mImText_JY.SetTextParam("交易", mLab_Size);
		mImText_JY.SetImageParam("btn_bottombar_jy", "btn_bottombar_jy_p");
		mImText_JY.setId(8);
		mImText_JY.GetImageTxtView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetColor(mImText_JY, "JY");
				OnClickImageBtn(mImText_JY);
			}
		});
		/*************************
		 *@Description//资讯
		 */
		mImText_ZX.SetTextParam("资讯", mLab_Size);
		mImText_ZX.SetImageParam("btn_bottombar_zx", "btn_bottombar_zx_p");
		mImText_ZX.setId(9);
		mImText_ZX.GetImageTxtView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetColor(mImText_ZX, "ZX");
				OnClickImageBtn(mImText_ZX);
			}
		});
		/*************************
		 *@Description//更多
		 */
		mImText_MORE.SetTextParam("我", mLab_Size);
		mImText_MORE.SetImageParam("btn_bottombar_gd", "btn_bottombar_gd_p");
		// ID 11 is excluded from icon and focus changes in OnClickImageBtn, so opening the menu
		// leaves the current highlight in place.
		mImText_MORE.setId(11);
		mImText_MORE.GetImageTxtView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetColor(mImText_MORE, "MORE");
				OnClickImageBtn(mImText_MORE);
			}
		});
		/*************************
		 *@Description//板块
		 */
		mImText_BK.SetTextParam("板块", mLab_Size);
		mImText_BK.SetImageParam("btn_bottombar_bk", "btn_bottombar_bk_p");
		mImText_BK.setId(14);
		mImText_BK.GetImageTxtView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetColor(mImText_BK, "BK");
				OnClickImageBtn(mImText_BK);
			}
		});
         
		mImText_LastFocus	= null;
		mImText_Focus		= mImText_PH;
	}

	@Override
	public void ResetView() {
		super.ResetView();
        // Skipped before InitView, when mLayout is still null.
        if(mLayout != null) {
        	mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetBottomBarColor("BackColor"));
		}
	}

	@Override
	public View InitView(Handler msghander, Context ctx) {
		super.InitView(msghander, ctx);
		
		LinearLayout toolbarLL = new LinearLayout(ctx);
		mLayout = toolbarLL ;
		toolbarLL.setOrientation(LinearLayout.HORIZONTAL);
		toolbarLL.setGravity(Gravity.CENTER);
		toolbarLL.setBackgroundColor(myApp.GetTdxColorSetV2().GetBottomBarColor("BackColor"));
		
		SetShowView(toolbarLL);
		
		// Insertion order sets the left-to-right order: ZXG, PH, ZX, JY, SY; MORE and BK are built
		// but not added to this row.
		toolbarLL.addView(mImText_ZXG.GetImageTxtView());
		toolbarLL.addView(mImText_PH.GetImageTxtView());
		toolbarLL.addView(mImText_ZX.GetImageTxtView());
		toolbarLL.addView(mImText_JY.GetImageTxtView());
		toolbarLL.addView(mImText_SY.GetImageTxtView());
		return toolbarLL;
	}
  /**
   * Sets the text of six buttons to the unselected colour, then highlights only the one whose tag
   * matches; the v argument is not read. For tag "MORE", no branch matches and all six end up
   * unselected.
   */
  protected void SetColor(View v ,String tag){
		
		mImText_SY.SetColor(mUnselTextColor);
		mImText_ZXG.SetColor(mUnselTextColor);
		mImText_PH.SetColor(mUnselTextColor);
		mImText_BK.SetColor(mUnselTextColor);
		mImText_ZX.SetColor(mUnselTextColor);
		mImText_JY.SetColor(mUnselTextColor);
			
		if(tag.equals("SY")){
			mImText_SY.SetColor(mselTextColor);
		}else if(tag.equals("ZXG")){
			mImText_ZXG.SetColor(mselTextColor);
		}else if(tag.equals("PH")){
			mImText_PH.SetColor(mselTextColor);
		}else if(tag.equals("BK")){
			mImText_BK.SetColor(mselTextColor);
		}else if(tag.equals("ZX")){
			mImText_ZX.SetColor(mselTextColor);
		}else if(tag.equals("JY")){
			mImText_JY.SetColor(mselTextColor);
		}
		
	} 

	@Override
	protected void OnClickImageBtn(View v) {
		Message msg = null;
		int		nViewID = v.getId();
		// Highlights the tapped button's icon and text for every ID except 11.
		if(nViewID != 11)
		{
			SetImageButton((tdxImageTxtView)v);//更换图标
		}
		// Focus is compared after highlighting, so tapping the current button redraws it and stops
		// before any message is sent.
		if(mImText_Focus == v)
			return;//按的是同一个按钮
		
		if(nViewID != 11)
		{
			// Only mImText_LastFocus changes here; mImText_Focus keeps the old button until
			// SetFoucsBtn or onNotify sets it, which is what lets onNotify restore the earlier
			// highlight.
			mImText_LastFocus = mImText_Focus;
		}
		switch(nViewID)
		{
			case 1://首页
				msg = new Message();
				// Every page switch sends the same what code with arg2 4; arg1 selects the page,
				// and SetFoucsBtn maps the same arg1 values back to buttons.
				msg.what = 1342177281;//通知切换页面
				msg.arg1 = 537526272;
				msg.arg2 = 4;
				mHandler.sendMessage(msg);
				break;
				
			case 6: //自选股
				msg = new Message();
				msg.what = 1342177281;//通知切换页面
				msg.arg1 = 790429696;
				msg.arg2 = 4;
				mHandler.sendMessage(msg);
				break;
		    case 7:
		    	msg = new Message();
		    	msg.what = 1342177281;//通知切换页面
		    	msg.arg1 = 788529152;
		    	msg.arg2 = 4;
	            msg.arg1 = 789839872;
		    	mHandler.sendMessage(msg);
		    	break;
		    case 8://交易按钮
		    	// Without a trading login, the login flow starts and no page message is sent.
		    	if(!myApp.IsJyLogin(-1)) // 没登陆的话进入交易登陆界面
				{
					//进入交易登陆
					mJyManage.ProcessJyAction("TM_LOGIN",null,null);
				}
		    	else
		    	{
		    		// When trading is locked, the root view is notified and the break skips the
		    		// page switch.
		    		if(myApp.GetTdxProcessJy().IsTradeLock()) 
                    {
                    	myApp.GetRootView().SendNotify(268464133, 4176,0, 0);
                    	break;
                    }
					msg = new Message();
					msg.what = 1342177281;//通知切换页面
					msg.arg1 = 1361051648;				
					msg.arg2 = 4;
					mHandler.sendMessage(msg);
		    	}
				break;
				
			case 9:
                msg = new Message();
                msg.what = 1342177281;//通知切换页面
                // Mode 2 picks a different page; SetFoucsBtn maps both arg1 values to mImText_ZX.
                if(myApp.GetZxMode() == 2)
                {
                    msg.arg1 = 790102016;
                }
                else
                {
                    msg.arg1 = 789250048;
                }
                msg.arg2 = 4;
				mHandler.sendMessage(msg);
				break;
				
				
			case 11://更多
				// A new secondary bar is built on each press and given this bar through
				// SetBottombarView.
				mSecMenuBar = new UIPhoneSecBottomBar(mContext);
				mSecMenuBar.SetBottombarView(this);
				mSecMenuBar.mViewType = 1073938432;
				View tmpView = mSecMenuBar.InitView(mHandler, mContext);
				if(popupWindow == null)
				{
					// Width matches the main view and height matches the bottom bar; the final
					// true makes the popup focusable.
					popupWindow = new PopupWindow(tmpView, myApp.GetMainViewWidth(), myApp.GetBottomBarHeight(),true);
					popupWindow.setBackgroundDrawable(myApp.GetResDrawable("bkg_secmenu"));
					popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
						
						@Override
						public void onDismiss() {
						}
						
					});
				}
				    popupWindow.setContentView(tmpView);
				    // Shown under the MORE button only when not already visible, so repeated
				    // presses just swap content.
				    if(!popupWindow.isShowing()){
						popupWindow.showAsDropDown(mImText_MORE);
						popupWindow.update();
				}
				break;
			case 14:
				msg = new Message();
				msg.what = 1342177281;//通知切换页面
				msg.arg1 = 538968064;
				msg.arg2 = 4;
				mHandler.sendMessage(msg);
				break;
				
			default:break;
		}
	}

	@Override
	public void SetFoucsBtn(int nViewType) {
		tdxImageTxtView	mIB = null;
		switch(nViewType)
		{
			case 1361051648:
			case 537198592:
			case 1342242816:
			case 1342373888:
			case 1342439424:
				mIB = mImText_JY;
				break;
			case 790429696:
			case 537329664:
				mIB = mImText_ZXG;
				break;
				
			case 789250048:
            case 790102016:
			case 537460736:
				mIB = mImText_ZX;
				break;
				
			case 537526272:
				mIB = mImText_SY;
				break;
				
			case 788529152:
			case 789839872:
				mIB = mImText_PH;
				break;
				
			case 538968064:
				mIB = mImText_BK;
				break;
			default:break;
		}
		
		//如果交易功能没开，重置交易按钮的焦点
		if(false == JyFuncManage.GetOpenJyFlag()) { 
			// When trading is turned off, 1342308352 also maps to mImText_JY alongside 1342242816.
			switch(nViewType)
			{
				case 1342242816:
				case 1342308352:
					mIB = mImText_JY;
					break;
				 
				default:break;
			}
		} 
			
		
		SetImageButton(mIB);
		
		// mImText_LastFocus changes only when the focus actually moves, so repeated calls with the
		// same type keep the older value.
		if(mImText_Focus != mIB){
			mImText_LastFocus = mImText_Focus;
			mImText_Focus = mIB;
		}
	}
	/**
	 * Resets the six icons and text colours, then marks only mIB as selected; null or mImText_MORE
	 * matches no branch and leaves all six unselected.
	 */
	private void SetImageButton(tdxImageTxtView mIB){
		mImText_SY.SetNormalResName("btn_bottombar_sy");
		mImText_ZXG.SetNormalResName("btn_bottombar_zxg");
		mImText_ZX.SetNormalResName("btn_bottombar_zx");
		mImText_PH.SetNormalResName("btn_bottombar_ph");
		mImText_JY.SetNormalResName("btn_bottombar_jy");
		mImText_BK.SetNormalResName("btn_bottombar_bk");
			
		mImText_SY.SetColor(mUnselTextColor);
		mImText_ZXG.SetColor(mUnselTextColor);
		mImText_PH.SetColor(mUnselTextColor);
		mImText_BK.SetColor(mUnselTextColor);
		mImText_JY.SetColor(mUnselTextColor);
		mImText_ZX.SetColor(mUnselTextColor);
			
		if(mIB == mImText_SY){
				
			mImText_SY.SetNormalResName("btn_bottombar_sy_p");
			mImText_SY.SetColor(mselTextColor);
		}else if(mIB == mImText_ZXG){
			mImText_ZXG.SetNormalResName("btn_bottombar_zxg_p");
			mImText_ZXG.SetColor(mselTextColor);
		
		}else if(mIB == mImText_ZX){
			mImText_ZX.SetNormalResName("btn_bottombar_zx_p");
			mImText_ZX.SetColor(mselTextColor);
		}else if(mIB == mImText_PH){
			mImText_PH.SetNormalResName("btn_bottombar_ph_p");
			mImText_PH.SetColor(mselTextColor);
		}else if(mIB == mImText_JY){
			mImText_JY.SetNormalResName("btn_bottombar_jy_p");
			mImText_JY.SetColor(mselTextColor);
		}else if(mIB == mImText_BK){
			mImText_BK.SetNormalResName("btn_bottombar_bk_p");
			mImText_BK.SetColor(mselTextColor);
		}
   }
	@Override
	public int onNotify(int nMsgID, tdxParam callFuncParam,
			int nControlID) {
		switch(nMsgID)
		{
			// Restores the highlight to mImText_Focus and then makes mImText_LastFocus the focus.
			// For example, with Focus PH and LastFocus ZX after a tap on ZX, PH is redrawn, Focus
			// stays PH and LastFocus becomes null. If LastFocus was JY, it is first replaced by
			// Focus, so focus never falls back to trading.
			case 1342177294:
				if(null != mImText_LastFocus)
				{
					if( mImText_LastFocus == mImText_JY )
					{
						mImText_LastFocus = mImText_Focus;
					}
					if(null != mImText_Focus) {
						SetImageButton(mImText_Focus);
					}
					mImText_Focus = mImText_LastFocus;
					mImText_LastFocus = null ;
				}	
				break;
		}
		
		// The message is always passed on to the base class, whether or not it was handled here.
		return super.onNotify(nMsgID, callFuncParam, nControlID);
	}
	@Override
	public void SoftClickBtn(int nId)
	{
		int nClickFlag = 0;
		Message msg = null;
		switch(nId)
		{
		    case 1:
		    	msg = new Message();
				msg.what = 1342177281;//通知切换页面
				msg.arg1 = 537526272;
				msg.arg2 = 4;
				mHandler.sendMessage(msg);
				nClickFlag = 1;
				break;
				
			case 6:
				msg = new Message();
				msg.what = 1342177281;//通知切换页面
				// This arg1 differs from the tap path, but SetFoucsBtn maps both values to
				// mImText_ZXG.
				msg.arg1 = 537329664;
				msg.arg2 = 4;
				mHandler.sendMessage(msg);
				nClickFlag = 1;
				break;
				
		    case 7:
		    	msg = new Message();
				msg.what = 1342177281;//通知切换页面
				msg.arg1 = 788529152;
				msg.arg2 = 4;
				mHandler.sendMessage(msg);
				nClickFlag = 1;
				break;
		    case 8:
		    	if(!myApp.IsJyLogin(-1)) // 没登陆的话进入交易登陆界面
				{
					//进入交易登陆
					mJyManage.ProcessJyAction("TM_LOGIN",null,null);
				}
				else
				{
					Log.e("OnClickImageBtn", "=========BOTTOMBAR_JY=====");
					msg = new Message();
					msg.what = 1342177281;//通知切换页面
					msg.arg1 = 1361051648;					
					msg.arg2 = 4;
					mHandler.sendMessage(msg);
				}
				// Set on both branches, so LastFocus is cleared even when only the login flow
				// starts.
				nClickFlag = 1;
				break;
				
			case 9:
                msg = new Message();
                msg.what = 1342177281;//通知切换页面
                if(myApp.GetZxMode() == 2)
                {
                    msg.arg1 = 790102016;
                }
                else
                {
                    msg.arg1 = 789250048;
                }
                msg.arg2 = 4;
                mHandler.sendMessage(msg);
				nClickFlag = 1;
				break;
				
				
			case 11://更多
				// Any earlier secondary bar is exited before it is replaced.
				if(mSecMenuBar != null)
				{
					mSecMenuBar.ExitView();
				}
				mSecMenuBar = new UIPhoneSecBottomBar(mContext);
				mSecMenuBar.mViewType = 1073938432;
				View tmpView = mSecMenuBar.InitView(mHandler, mContext);
				mSecMenuBar.SetBottombarView(this);
				if(popupWindow == null)
				{
					popupWindow = new PopupWindow(tmpView, myApp.GetMainViewWidth(), myApp.GetBottomBarHeight(),true);
					popupWindow.setBackgroundDrawable(myApp.GetResDrawable("bkg_secmenu"));
					popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
						
						@Override
						public void onDismiss() {
						}
						
					});
				}
				    popupWindow.setContentView(tmpView);
				    if(!popupWindow.isShowing()){
						popupWindow.showAsDropDown(mImText_MORE);
						popupWindow.update();
				}

				break;
				
			default:break;
		}
		
		
		// After a page switch, clearing LastFocus makes a later onNotify 1342177294 a no-op.
		if(nClickFlag == 1)
		{
			mImText_LastFocus = null;
		}
	}
	
	public void ClosePupoView() 
	{
		// Dismisses the "more" popup only if it is currently visible.
		if(popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow.update();
		}
		
	}
	
	@Override
	public void ExitView() {
		super.ExitView();
		// Also exits the secondary bar if the "more" menu was ever opened.
		if(mSecMenuBar != null)
		{
			mSecMenuBar.ExitView();
		}
		
	}
}
