/*
 * Builds a modal dialog that asks for a password and reports the result to the view that owns it.
 * InitView assembles a root RelativeLayout with a title strip, a content area holding a status
 * text and a labelled masked edit field, and a row of up to two buttons. InitView must run before
 * onNotify, which reads the edit field that InitView creates. Buttons get IDs offset from
 * mViewType, and onNotify subtracts that offset to tell which button was pressed, then sends the
 * typed text or a cancel message to mOwnerView and closes mDialog.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;

public class GgJymmSrDialog extends UIDialogBase{
	
	/**
	 * Local view IDs. The region IDs 4 to 6 are the ones the RelativeLayout BELOW and ABOVE rules
	 * refer to, so they must stay distinct within the root layout.
	 */
	private final static int GGJYMMSRDIALOG_LABELJYMM = 1;
	private final static int GGJYMMSRDIALOG_EDITJYMM = 2;
	private final static int GGJYMMSRDIALOG_TXTZTSM = 3;
	private final static int GGJYMMSRDIALOG_TOP = 4;          //界面顶部
	private final static int GGJYMMSRDIALOG_VIEW = 5;         //中间数据显示
	private final static int GGJYMMSRDIALOG_BOTTOM = 6;       //底部按钮
	
	private tdxTextView mTxtZtsm = null;
	private tdxEditText mEditJymm = null;

	public GgJymmSrDialog(Context context) {
		super(context);
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		RelativeLayout layout2 = new RelativeLayout(context);//对话框
		SetShowView(layout2);
		
		RelativeLayout layoutTop = new RelativeLayout(context);//对话框顶部标题区 
		RelativeLayout layoutView = new RelativeLayout(context);//对话框中部显示区
		RelativeLayout layoutBottom = new RelativeLayout(context);//对话框底部按钮区
		//布局参数
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, myApp.GetDlgTopHeight());
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, myApp.GetDlgBottomHeight());
		
		// IDs are set before the rules below call getId(), so the content region can anchor
		// between the top and bottom strips.
		layoutTop.setId(GGJYMMSRDIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top); 
		
		layoutView.setId(GGJYMMSRDIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutView.setBackgroundColor(mClrContBackGroud);
		
		layoutBottom.setId(GGJYMMSRDIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);
		
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		LP_View.setMargins(2,1, 2, 5);
		//添加布局
		layout2.addView(layoutTop);
		layout2.addView(layoutView);
		layout2.addView(layoutBottom);
		
		LayoutParams LP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		//界面底部按钮布局
		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setLayoutParams(LP);

		//对话框标题
		if(mszTitle!=null){
			CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(context);
			ctrlDlgTitle.InitControl(mViewType+3, nNativeViewPtr,ahandler, context,this);
			ctrlDlgTitle.setLayoutParams(LP);
			ctrlDlgTitle.setText(mszTitle);
			ctrlDlgTitle.SetTextColor(Color.rgb(255, 255, 255));
			layoutTop.addView(ctrlDlgTitle);
		}
		
		//界面显示区域
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);

		//状态说明
		mTxtZtsm = new tdxTextView(context, 0);
		mTxtZtsm.setId(GGJYMMSRDIALOG_TXTZTSM);
		mTxtZtsm.setSingleLine(false);
		mTxtZtsm.setText("状态说明");
		layout.addView(mTxtZtsm);
		
		//交易密码框
		tdxLabel LabelJymm = new tdxLabel(context,this);
		LabelJymm.setId(GGJYMMSRDIALOG_LABELJYMM);
		LabelJymm.setTextColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtColor"));
		LabelJymm.setLabelWidth((int)(200*myApp.GetHRate()));
		LabelJymm.SetLabelText("当前账号交易密码");
		mEditJymm = new tdxEditText(context,this,mHandler);
		mEditJymm.setId(GGJYMMSRDIALOG_EDITJYMM);
		mEditJymm.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// Masking of typed characters comes from the transformation method set on the line above.
		mEditJymm.setInputType(16);		
		LabelJymm.SetLabelView(mEditJymm);
		layout.addView(LabelJymm.GetLabelView());
		
		//设置背景
		layout.setBackgroundColor(mClrBackGroud);
		
		// With neither button text set, the root is returned here. This happens before the content
		// column and button row are attached to their regions and before the root background is
		// set.
		if (mszPositiveBtn == null && mszNegativeBtn == null) {
			return layout2;
		}	
					
		if (mszPositiveBtn != null){
			CTRLButton ctrlPositiveBtn = new CTRLButton(context);
			ctrlPositiveBtn.InitControl(mViewType + 1, nNativeViewPtr,ahandler, context,this);
			ctrlPositiveBtn.SetFont(0);
			ctrlPositiveBtn.setText(mszPositiveBtn);
			// Width is 100 scaled by GetHRate. This right margin and the negative button's left
			// margin leave a 20-pixel gap when both buttons are present.
			LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams((int)(100*myApp.GetHRate()), LayoutParams.MATCH_PARENT);
			LP_Btn.setMargins(0,3, 10, 2);
			ctrlPositiveBtn.setLayoutParams(LP_Btn);
			layoutBtn.addView(ctrlPositiveBtn);
		}
		
		if (mszNegativeBtn != null){
			//buttonNegative
			CTRLButton ctrlNegativeBtn = new CTRLButton(context);
			ctrlNegativeBtn.InitControl(mViewType + 2, nNativeViewPtr,ahandler, context,this);
			ctrlNegativeBtn.SetFont(0);
			ctrlNegativeBtn.setText(mszNegativeBtn);
			LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams((int)(100*myApp.GetHRate()),  LayoutParams.MATCH_PARENT);
			LP_Btn.setMargins(10,3, 0, 2);
			ctrlNegativeBtn.setLayoutParams(LP_Btn);
			layoutBtn.addView(ctrlNegativeBtn);
		}
		layoutView.addView(layout);
		layoutBottom.addView(layoutBtn);
		
		//设置背景色
		layout2.setBackgroundColor(mClrBackGroud);
		return layout2;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
	    case 268435459:{
	    	// Buttons were given IDs mViewType+1 and mViewType+2, so subtracting mViewType yields
	    	// 1 for the positive button and 2 for the negative one.
	    	baseContrlView aCtrl = GetControlByHashCode(nCtrlPtr);
			switch (aCtrl.getCtrlID()-mViewType) {
			case 1:
				// Input is trimmed first, so a value of only spaces counts as empty. In that case
				// a prompt dialog opens and the method returns without notifying the owner or
				// closing, so the user can try again.
				String szJymm = mEditJymm.getText().toString().trim();
				if(szJymm.length()==0){
					OpenDialog(8192, "提示", "交易密码不能为空！", "确定", null, null);
					return super.onNotify(nMsgID, param, nCtrlPtr);
				}
				// The trimmed password goes to the owner together with mDialogId, so the owner can
				// tell which dialog answered. The dialog closes only after the send.
				mOwnerView.SendNotify(1342177297, mDialogId, szJymm, 0);
				mDialog.cancel();
				break;
			case 2:
				// Negative button: the owner is notified with no text and the dialog closes,
				// whatever the field holds.
				mOwnerView.SendNotify(1342177302,mDialogId, 0, 0);
				mDialog.cancel();
				return super.onNotify(nMsgID, param, nCtrlPtr);
			}
	    }
	    break;
		default:
			break;
		} 
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

}
