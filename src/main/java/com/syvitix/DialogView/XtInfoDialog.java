/*
 * Shows one of three system-information panels in a dialog, chosen by mViewType: an about panel, a
 * network-status panel or a traffic panel. The constructor sets the top-bar text and class, and
 * InitView builds the chosen control with ID mViewType + 1. In pad style the panel sits between a
 * title strip and an optional button row; otherwise it fills the root layout alone. onNotify
 * closes the dialog when the control at offset 2, the negative button, is pressed.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLAbout;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.Control.CTRLFlowInfo;
import com.syvitix.Control.CTRLNetStat;

public class XtInfoDialog extends UIDialogBase
{
//对应没置灰的主view
	private static final int INFODIALOG_TOP = 0x00000001;
	/**
	 * IDs of the three bands. The middle band's BELOW and ABOVE rules point at the top and bottom
	 * IDs.
	 */
	private static final int INFODIALOG_VIEW = 0x00000002;
	private static final int INFODIALOG_BOTTOM = 0x00000003;
	private static final int NETSTATDLG_NETSTAT       = 0x00000001;
	
	/**
	 * Holds whichever panel InitView created; it is the one content view placed in the layout.
	 */
	private baseContrlView  mShowCtrl = null;
	
	private CTRLNetStat			mCtrlNetStat = null;
	private CTRLFlowInfo		mCtrlFlowInfo = null;
	private CTRLAbout			mCtrlAbout = null;
	

	/**
	 * Defaults the top-bar text to the version panel's label and selects the top-bar class and
	 * type 23.
	 */
	public XtInfoDialog(Context context)
	{
		super(context);
        mPhoneTobBarTxt = "版本信息";
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTopbarType = 23;
	}
	
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler,context);
		mHandler = handler;
		RelativeLayout layoutRoot = new RelativeLayout(context);
		layoutRoot.setBackgroundColor(mClrBackGroud);
		SetShowView(layoutRoot);
		RelativeLayout layoutTop = new RelativeLayout(context);
		RelativeLayout layoutView = new RelativeLayout(context);
		RelativeLayout layoutBottom = new RelativeLayout(context);
		RelativeLayout.LayoutParams  LP_Top = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, myApp.GetDlgTopHeight());
		RelativeLayout.LayoutParams  LP_View = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams  LP_Bottom = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, myApp.GetDlgBottomHeight());

		layoutTop.setId(INFODIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutView.setId(INFODIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutView.setBackgroundColor(mClrContBackGroud);
		layoutBottom.setId(INFODIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);

		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);

		LP_View.setMargins(2, 1, 2, 5);
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setLayoutParams(LP);
		
		// Each case sets the top-bar text to match its panel and keeps the control both in its own
		// field and in mShowCtrl.
		switch(mViewType)
		{
		case 812646400:
			mPhoneTobBarTxt = "版本信息"; 
			mCtrlAbout = new  CTRLAbout(context);
			mCtrlAbout.InitControl(mViewType + 1, nNativeViewPtr, handler, context, this);
			mShowCtrl = mCtrlAbout;
			break;
			
		case 810549248:
			mPhoneTobBarTxt = "网络状态"; 
			mCtrlNetStat = new  CTRLNetStat(context);
			mCtrlNetStat.InitControl(mViewType + 1, nNativeViewPtr, handler, context, this);
			mShowCtrl = mCtrlNetStat;
			break;
			
		case 811597824:
			mPhoneTobBarTxt = "流量信息";
			mCtrlFlowInfo = new CTRLFlowInfo(context);
			mCtrlFlowInfo.InitControl(mViewType + 1, nNativeViewPtr, handler, context, this);
			mShowCtrl = mCtrlFlowInfo;
			break;
		}
		
		// 对话框标题
		if(myApp.IsPadStyle())
		{
			CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(context);
			ctrlDlgTitle.InitControl(mViewType + 3, nNativeViewPtr, handler,
					context, this);
			ctrlDlgTitle.setLayoutParams(LP);
			ctrlDlgTitle.setText(mszTitle);
			ctrlDlgTitle.SetTextColor(mClrTitle);
			layoutTop.addView(ctrlDlgTitle);
			layoutRoot.addView(layoutTop);
			layoutRoot.addView(layoutView);
			layoutRoot.addView(layoutBottom);
			layoutView.addView(mShowCtrl, LP);
			// 确认,取消键
		
			if ((mszPositiveBtn != null) || (mszNegativeBtn!= null))
			{
				if(mszPositiveBtn != null)
				{
					LinearLayout.LayoutParams LP_Btn;	
					CTRLButton ctrlPositiveBtn = new CTRLButton(context);
					ctrlPositiveBtn.InitControl(mViewType + 1, nNativeViewPtr,
							handler, context,this);
					ctrlPositiveBtn.SetFont(0);
					ctrlPositiveBtn.setText(mszPositiveBtn);
					// Each button is 100 units scaled by the horizontal rate. The positive button
					// has a 10 px right margin and the negative one a 10 px left margin, which
					// leaves a 20 px gap with the positive button on the left.
					LP_Btn = new LinearLayout.LayoutParams(
							(int)(100 * myApp.GetHRate()), LayoutParams.FILL_PARENT);
					
					LP_Btn.setMargins(0, 3, 10, 2);
					ctrlPositiveBtn.setLayoutParams(LP_Btn);
					layoutBtn.addView(ctrlPositiveBtn);
				}
				 
				if (mszNegativeBtn != null)
				{
					LinearLayout.LayoutParams LP_Btn;
					CTRLButton ctrlNegativeBtn = new CTRLButton(context);
					ctrlNegativeBtn.InitControl(mViewType + 2, nNativeViewPtr,
							handler, context, this);
					ctrlNegativeBtn.SetFont(0);
					ctrlNegativeBtn.setText(mszNegativeBtn);	
					LP_Btn = new LinearLayout.LayoutParams(
							(int)(100 * myApp.GetHRate()), LayoutParams.FILL_PARENT);
					
					LP_Btn.setMargins(10, 3, 0, 2);
					ctrlNegativeBtn.setLayoutParams(LP_Btn);
					layoutBtn.addView(ctrlNegativeBtn);
				}
				
				layoutBottom.addView(layoutBtn);
			}
		}else
		{
			// In phone style the panel fills the root, and no title or buttons are built.
			layoutRoot.addView(mShowCtrl,LP);
		}
		return layoutRoot;
	}

	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch (nMsgID)
		{
		case 268435459:
			// Offset 2 from mViewType is the negative button, which cancels the dialog. Every
			// message, including that one, then still goes to the base class.
			baseContrlView ctrl = GetControlByHashCode(nCtrlPtr);
			int nId = ctrl.getCtrlID();
			int nCtrlID = (nId - mViewType);
			switch (nCtrlID)
			{
			case 2: // 取消
				if (mDialog != null)
					mDialog.cancel();
			}
		}

		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
}
