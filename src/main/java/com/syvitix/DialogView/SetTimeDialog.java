/*
 * Builds a date-picking dialog from three stacked areas: an optional title, a DatePicker and an
 * optional button bar. The chosen date is held in mYear, mMon and mDay. SetInitDate seeds these
 * fields before InitView, and the picker's listener updates them afterward. When the native side
 * reports a button event, onNotify maps the control back to its offset from mViewType. The confirm
 * button sends the dialog id and the date to the owner view and closes the dialog; the cancel
 * button only closes it.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;

public class SetTimeDialog extends UIDialogBase{

	/**
	 * Fixed view ids, so the middle area can be placed BELOW the top area and ABOVE the bottom
	 * area.
	 */
	private final static int SETTIMEDIALOG_TOP = 4097;
	private final static int SETTIMEDIALOG_VIEW = 4098;
	private final static int SETTIMEDIALOG_BOTTOM = 4099;
	private int mYear;
	private int mMon;
	private int mDay;
	/**
	 * Default date, used when SetInitDate is not called before InitView.
	 */
	public SetTimeDialog(Context ctx) {
		super(ctx);
		mYear = 2013;
		mMon = 4;
		mDay = 12;
	}
	@Override
	public View InitView(Handler ahandler, Context ctx) {
		super.InitView(ahandler, ctx);
		mHandler = ahandler;
		
		RelativeLayout layoutRoot =  new RelativeLayout(ctx);
		layoutRoot.setBackgroundDrawable(myApp.GetResDrawable("bkg_defualt"));
		super.SetShowView(layoutRoot);
		
		
		RelativeLayout layoutTop =  new RelativeLayout(ctx);
		RelativeLayout layoutView =  new RelativeLayout(ctx);
		RelativeLayout layoutBottom =  new RelativeLayout(ctx);
		layoutBottom.setBackgroundColor(mClrBackGroud);
		
		//设置标题、日期和按钮区域LAYOUT
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				myApp.GetDlgTopHeight());
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				myApp.GetDlgBottomHeight());
		
		layoutTop.setId(SETTIMEDIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutView.setId(SETTIMEDIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutBottom.setId(SETTIMEDIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);
		
		// These params objects are already attached to their views, so rules added now still apply
		// when layoutRoot lays them out.
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW,layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE,layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);

		layoutRoot.addView(layoutTop);
		layoutRoot.addView(layoutView);
		layoutRoot.addView(layoutBottom);
		
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		
		//创建底部按钮区域的线性布局
		LinearLayout layoutBtn = new LinearLayout(ctx);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setLayoutParams(LP);
		
		//创建标题
		if (mszTitle != null)
		{
			CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(ctx);
			ctrlDlgTitle.InitControl(mViewType + 3, nNativeViewPtr, ahandler, ctx,this);
			ctrlDlgTitle.setLayoutParams(LP);
			ctrlDlgTitle.setText(mszTitle);
			ctrlDlgTitle.SetTextColor(mClrTitle);
			layoutTop.addView(ctrlDlgTitle);
		}
		
		DatePicker mDatePicker=new DatePicker(ctx);
		// init reads the fields only here, so the picker starts at whatever SetInitDate stored
		// before InitView. DatePicker counts months from zero, so mMon is zero-based both going in
		// and coming out.
		mDatePicker.init(mYear, mMon, mDay, new DatePicker.OnDateChangedListener() {
			
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				mYear = year;
				mMon = monthOfYear;
				mDay = dayOfMonth;
			}
		});
		mDatePicker.setLayoutParams(LP);
		layoutView.addView(mDatePicker);
		
		// The button bar is added only when at least one label is set; the bottom area keeps its
		// fixed height either way.
		if (mszPositiveBtn !=null || mszNegativeBtn !=null)
		{
			//创建同意按钮
			if (mszPositiveBtn !=null)
			{
				CTRLButton ctrlPositiveBtn = new CTRLButton(ctx);
				// Control id mViewType + 1 is what onNotify maps back to the confirm case. The
				// cancel button uses + 2, and the title uses + 3, which falls to default.
				ctrlPositiveBtn.InitControl(mViewType + 1, nNativeViewPtr, ahandler, ctx,this);
				ctrlPositiveBtn.SetFont(0);
				ctrlPositiveBtn.setText(mszPositiveBtn);
				LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(
						(int) (100 * myApp.GetHRate()),
						LinearLayout.LayoutParams.MATCH_PARENT);
				// These margins are raw pixels, not scaled, while the width is 100 scaled by the
				// horizontal rate; for example 150 px at rate 1.5.
				LP_Btn.setMargins(0, 3, 10, 2);
				ctrlPositiveBtn.setLayoutParams(LP_Btn);
				layoutBtn.addView(ctrlPositiveBtn);
			}
			//创建取消按钮
			if (mszNegativeBtn !=null)
			{
				CTRLButton ctrlNegativeBtn = new CTRLButton(ctx);
				ctrlNegativeBtn.InitControl(mViewType + 2, nNativeViewPtr, ahandler, ctx,this);
				ctrlNegativeBtn.SetFont(0);
				ctrlNegativeBtn.setText(mszNegativeBtn);
				LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(
						(int) (100 * myApp.GetHRate()),
						LinearLayout.LayoutParams.MATCH_PARENT);
				LP_Btn.setMargins(10, 3, 0, 2);
				ctrlNegativeBtn.setLayoutParams(LP_Btn);
				layoutBtn.addView(ctrlNegativeBtn);
			}

			layoutBottom.addView(layoutBtn);
		}
		return layoutRoot;
	}
	
	@Override
	public void SetInitDate(int year, int mon, int day)
	{
		mYear = year;
		mMon = mon;
		mDay = day;
	}
	
	@Override
	public int onNotify(int messageID, tdxParam param, int ctrlPtr)
	{
	   switch (messageID)
	   {
	   case 268435459:
		   baseContrlView aCtrl = GetControlByHashCode(ctrlPtr);
		   // Subtracting mViewType from the control id recovers the offset assigned in InitView.
		   switch(aCtrl.getCtrlID() - mViewType)
		   {
		   case 1: //确定按钮
		   {
			   if(mOwnerView!=null)
			   {
				   // Slots 0 to 3 carry the dialog id, year, month and day, in that order, all as
				   // strings.
				   tdxParam aParam = new tdxParam();
				   aParam.setTdxParam(0, 0,String.valueOf(this.mDialogId));
				   aParam.setTdxParam(1, 0,String.valueOf(mYear));
				   aParam.setTdxParam(2, 0,String.valueOf(mMon));
				   aParam.setTdxParam(3, 0,String.valueOf(mDay));
				   mOwnerView.onNotify(1342177301, aParam, ctrlPtr);
			   }
			   // The dialog is cancelled whether or not an owner view exists.
			   mDialog.cancel();
			   break;
		   }
		   case 2: //取消按钮
			   mDialog.cancel();
			   break;
		   default:
			   break;
		   }
		   break;
	   }
	   // Every message, handled or not, is still passed on to the base class.
	   return super.onNotify(messageID, param, ctrlPtr);
	}
}
