/*
 * Shows a full-screen tick list below a title bar whose close button cancels the dialog. InitView
 * places a fixed-height top area holding the title bar. The rest is filled with a mobileFullTick
 * control on the black background that the constructor sets. onNotify watches for the title bar's
 * button message and cancels the dialog when the reported id matches the title bar's id.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileFullTick;
import com.syvitix.javaControl.tdxTitleBar;

public class FullTickDialog extends UIDialogBase{
	
	/**
	 * Layout ids. CONTDIALOG_TITLE also identifies the title bar in the button message that
	 * onNotify checks.
	 */
	private final static int CONTDIALOG_TOP = 0x0004;
    private final static int CONTDIALOG_VIEW = 0x0005;
	private final static int CONTDIALOG_TITLE = 0x0002;
	private final static int CONTDIALOG_TICK = 0x0003;
	
	private tdxTitleBar mTitleBar = null;
	private mobileFullTick mFullTick = null;
	public FullTickDialog(Context context) {
		super(context);
		// Set before InitView runs, so the tick area below the bar is painted black.
		mClrBackGroud = Color.BLACK;
	}
	
	@Override
	public View InitView(Handler ahandler,Context context){
		super.InitView(ahandler,context);
		mHandler = ahandler;
		RelativeLayout layout = new RelativeLayout(context);
		SetShowView(layout);

		RelativeLayout layoutTop = new RelativeLayout(context);
		layoutTop.setId(CONTDIALOG_TOP);
		RelativeLayout layoutView = new RelativeLayout(context);
        layoutView.setId(CONTDIALOG_VIEW);
        RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				myApp.GetDlgTopHeight());
        layoutTop.setLayoutParams(LP_Top);
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT);
        // The view area takes everything below the top bar, whose height comes from the app's
        // dialog-top setting.
        LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
        layoutView.setLayoutParams(LP_View);
		
		//标题栏
		mTitleBar = new tdxTitleBar(context,this,3);
		mTitleBar.setId(CONTDIALOG_TITLE);
		mTitleBar.SetNegativeBtn("关闭");
		mTitleBar.SetTitle("详细分笔");
		mTitleBar.SetTitleColor(mClrTitle);
		
		//分笔部分
		mFullTick = new mobileFullTick(context);
		// The tick control's control id is the view type base plus 3, while its Android view id on
		// the next line is plain 3.
		mFullTick.InitControl(mViewType+CONTDIALOG_TICK,nNativeViewPtr, mHandler, context,this);	
		mFullTick.setId(CONTDIALOG_TICK);
		
		RelativeLayout.LayoutParams LP_Title = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mTitleBar.getView().setLayoutParams(LP_Title);
		layoutTop.addView(mTitleBar.getView());
		RelativeLayout.LayoutParams LP_tick = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mFullTick.setLayoutParams(LP_tick);
		layoutView.addView(mFullTick);
		layoutView.setBackgroundColor(mClrBackGroud);
		

		layout.setBackgroundDrawable(myApp.GetResDrawable("bkg_defualt"));
		layout.addView(layoutTop);
        layout.addView(layoutView);
		return layout;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch(nMsgID){
			case 1342177315:{
				// Accepts exactly two values with the first of type 0. That value is parsed as the
				// pressed bar's id, so 2 matches CONTDIALOG_TITLE and cancels the dialog.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0){
					int btnId = Integer.parseInt(param.getParamByNo(0));
					if( btnId == CONTDIALOG_TITLE){
						mDialog.cancel();
					}
				}
			}break;
		}
		// Every message, including the close message, still reaches the base class afterwards.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public void ExitView() {
		super.ExitView();
        
	}

}
