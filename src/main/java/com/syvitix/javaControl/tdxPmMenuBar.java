/*
 * Builds a bar of refresh, next-page and previous-page image buttons plus a page text,
 * right-aligned in a RelativeLayout that GetView returns. Upload and download text buttons are
 * also created with their own layout rules. Every button click goes to ProcessBtnClick, which
 * switches on the view id taken from the constants below. Refresh and paging send notify codes to
 * the owner view. Upload and download either open login with an action code, or call the root
 * view's UpDownZxgFile with 1 or 0.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;

public class tdxPmMenuBar extends View {

	/**
	 * These ids serve both as anchors for the RelativeLayout LEFT_OF and RIGHT_OF rules and as the
	 * switch cases in ProcessBtnClick, so they must stay distinct.
	 */
	private static final int TDXPMMENUBAR_FRESH = 1;
	private static final int TDXPMMENUBAR_NEXT = 2;
	private static final int TDXPMMENUBAR_PREV = 3;
	private static final int TDXPMMENUBAR_PAGE = 4;
	private static final int TDXPMMENUBAR_SCWJ = 5;	
	private static final int TDXPMMENUBAR_XZWJ = 6;		

	private tdxButton mBtnUpFile = null;  //上传自选股
	private tdxButton mBtnDownFile = null; //下载自选股
	private tdxImageButton mBtnFresh = null; //刷新按钮
	private tdxImageButton mBtnNext = null;	 //下一页
	private tdxImageButton mBtnPrev = null;  //上一页
	private tdxTextView  mTxtPage = null;          //页
	private int BTN_WIDTH = 35;	
	public App myApp = null;
	protected UIViewBase mViewOwner = null;
	protected RelativeLayout mlayout = null;
	protected JyFuncManage mJyManage = null;

	public tdxPmMenuBar(Context context,UIViewBase OwnerVIew) {
		super(context);
		myApp = (App)context.getApplicationContext();
		// The width is scaled once here and truncated; e.g. 35 at a rate of 1.5 gives 52 px, the
		// width of all three image buttons.
		BTN_WIDTH = (int)(BTN_WIDTH*myApp.GetHRate());	
		mJyManage = new JyFuncManage(context);
		mViewOwner = OwnerVIew;

		//--------------去刷新按钮----------------//
		RelativeLayout.LayoutParams LP_BtnFresh = new RelativeLayout.LayoutParams(
				BTN_WIDTH,myApp.GetCtrlHeight()); 
		LP_BtnFresh.setMargins(5, 3, 1, 3);
		
		mBtnFresh = new tdxImageButton(context);
		mBtnFresh.setId(TDXPMMENUBAR_FRESH);
		mBtnFresh.getBackground().setAlpha(0); //透明
		mBtnFresh.SetResName("refresh_normal", "refresh_pressed");
		mBtnFresh.setLayoutParams(LP_BtnFresh);
		
		mBtnFresh.setOnClickListener(
				new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// Every button shares ProcessBtnClick, which tells them apart by the id
						// set above.
						ProcessBtnClick(v);
					}
				});
		
 		//--------------创建下一页--------------------//
		RelativeLayout.LayoutParams LP_BtnNext = new RelativeLayout.LayoutParams(
				BTN_WIDTH,myApp.GetCtrlHeight()); 
		LP_BtnNext.setMargins(5, 3, 1, 3);
		
		mBtnNext = new tdxImageButton(context);
		mBtnNext.setId(TDXPMMENUBAR_NEXT);
		mBtnNext.getBackground().setAlpha(0); //透明
		mBtnNext.SetResName("next_normal", "next_pressed");
		mBtnNext.setLayoutParams(LP_BtnNext);
		
		mBtnNext.setOnClickListener(
				new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						ProcessBtnClick(v);
					}
				});
		
		
		//--------------创建上一页--------------------//		
		RelativeLayout.LayoutParams LP_BtnPrev = new RelativeLayout.LayoutParams(
				BTN_WIDTH,myApp.GetCtrlHeight()); 
		LP_BtnPrev.setMargins(0, 3, 1, 3);
		mBtnPrev = new tdxImageButton(context);
		mBtnPrev.setId(TDXPMMENUBAR_PREV);
		mBtnPrev.getBackground().setAlpha(0); //透明
		mBtnPrev.SetResName("pre_normal", "pre_pressed");
		mBtnPrev.setLayoutParams(LP_BtnPrev);
		
		mBtnPrev.setOnClickListener(
				new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						ProcessBtnClick(v);
					}
				});
		
		
		//---------------------创建页----------------------//		
		RelativeLayout.LayoutParams LP_BtnPage = new RelativeLayout.LayoutParams(
				(int)(70*myApp.GetHRate()),myApp.GetCtrlHeight());
		mTxtPage = new tdxTextView(context,1);
		mTxtPage.setId(TDXPMMENUBAR_PAGE);
		mTxtPage.setLayoutParams(LP_BtnPage);	

		//---------------------创建上传自选----------------------//
		RelativeLayout.LayoutParams LP_BtnUpFile = new RelativeLayout.LayoutParams(
				(int)(70*myApp.GetHRate()),myApp.GetCtrlHeight());
		mBtnUpFile =  new tdxButton(context);
		mBtnUpFile.setText("上传");
		mBtnUpFile.setId(TDXPMMENUBAR_SCWJ);
		mBtnUpFile.setLayoutParams(LP_BtnUpFile);
		
		mBtnUpFile.setOnClickListener(
				new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						ProcessBtnClick(v);
					}
				});
		
		//---------------------创建下载自选----------------------//
		RelativeLayout.LayoutParams LP_BtnDownFile = new RelativeLayout.LayoutParams(
				(int)(70*myApp.GetHRate()),myApp.GetCtrlHeight());
		mBtnDownFile =  new tdxButton(context);
		mBtnDownFile.setText("下载");
		mBtnDownFile.setId(TDXPMMENUBAR_XZWJ);
		mBtnDownFile.setLayoutParams(LP_BtnDownFile);
		
		mBtnDownFile.setOnClickListener(
				new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						ProcessBtnClick(v);
					}
				});
		
		
		//---------------------控件布局参数设置--------------------//
		LP_BtnFresh.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		// With refresh pinned to the parent's right edge (-1 is RelativeLayout.TRUE), these rules
		// chain leftward: next, then previous, then the page text, each resolved through the id
		// set on its anchor.
		LP_BtnNext.addRule(RelativeLayout.LEFT_OF, mBtnFresh.getId());
		LP_BtnPrev.addRule(RelativeLayout.LEFT_OF, mBtnNext.getId());
		LP_BtnPage.addRule(RelativeLayout.LEFT_OF, mBtnPrev.getId());		
		// Upload anchors to the left edge and download sits to its right, opposite the paging
		// controls.
		LP_BtnUpFile.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		LP_BtnDownFile.addRule(RelativeLayout.RIGHT_OF,mBtnUpFile.getId());
		

		//---------------------下面是显示的界面设置--------------------------//
		mlayout = new RelativeLayout(context);
		mlayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_hq_title"));
		mlayout.addView(mBtnFresh);
		mlayout.addView(mBtnNext);
		mlayout.addView(mBtnPrev);
		mlayout.addView(mTxtPage);	
	}
	
	public View GetView()
	{
		return mlayout;
	}
	
	public void SetPageCont(String szCont)
	{
		// Replaces the whole page text shown left of the previous button; the caller builds the
		// string.
		mTxtPage.setText(szCont);
	}
	
	public void OpScxzBtn(boolean bShow)
	{
	}
	
	private void ProcessBtnClick(View v) //处理按钮的响应消息
	{
		// Ids outside the constants fall to the default case and are ignored.
		int nId = v.getId(); //各个按钮的ID
		switch(nId)
		{
		case TDXPMMENUBAR_FRESH:   //刷新
			// Each refresh or paging notify is sent only when an owner view exists; otherwise the
			// click does nothing.
			if(mViewOwner!=null){
				mViewOwner.SendNotify(268488710, 0, 0, 0);
        	}
			break;
			
		case TDXPMMENUBAR_NEXT: //下一页
			if(mViewOwner!=null){
        		mViewOwner.SendNotify(268488711, 0, 0, 0);
        	}
			break;
			
		case TDXPMMENUBAR_PREV: //上一页
			if(mViewOwner!=null){
        		mViewOwner.SendNotify(268488712, 0, 0, 0);
        	}
			break;
			
		case TDXPMMENUBAR_SCWJ:		//上传自选股
		case TDXPMMENUBAR_XZWJ:       //下载自选股
			// Both file buttons share this branch. When not logged in, the login action gets
			// loginaction 3 for upload or 4 for download, so the login flow receives which file
			// action was asked for.
			if(!myApp.IsJyLogin(-1))
			{//没有登录，创建登录界面
				Bundle data = new Bundle();
				if(nId == TDXPMMENUBAR_SCWJ)
					data.putInt("loginaction", 3);
				else
					data.putInt("loginaction", 4);
				mJyManage.ProcessJyAction("TM_LOGIN", null, data);
			}
			else
			{//已经登录，就进行自选股的上传和下载功能
				// When logged in, UpDownZxgFile gets 1 for the upload button and 0 for the
				// download button.
				if(nId == TDXPMMENUBAR_SCWJ)
					myApp.GetRootView().UpDownZxgFile(1);//上传自选
				else
					myApp.GetRootView().UpDownZxgFile(0);//下载自选
			}
			break;
			
			
		default:
			break;
		}
	}
}
