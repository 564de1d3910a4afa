/*
 * Builds a single-choice dialog with a title strip, a list box and a button row stacked in one
 * RelativeLayout. Each child control gets the ID mViewType plus a fixed offset: 1 for the positive
 * button, 2 for the negative, 3 for the title and 4 for the list. onNotify subtracts mViewType to
 * find which control sent a message, cancels on the negative button, and forwards a chosen row to
 * the owner view. SetListType must run before InitView, because the style is read only while the
 * list is built. When buttons exist, a repeating redraw timer starts, and ExitView stops it.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.Control.CTRLListbox;

public class SingleSelDialog extends UIDialogBase
{
//对应没置灰的主view
	private static final int SINGLESELDIALOG_TOP = 0x00001001;
	/**
	 * IDs for the three bands. The middle band's BELOW and ABOVE rules read these IDs through
	 * getId(), so they are set before those rules are added.
	 */
	private static final int SINGLESELDIALOG_VIEW = 0x00001002;
	private static final int SINGLESELDIALOG_BOTTOM = 0x00001003;
	//画图定时器
	Handler mLocalHandler = null;
	Runnable mRunnable = null;
	/**
	 * Style flag applied to the list box in InitView; 0 means no extra style is added.
	 */
	private int mListType = 0;
	public SingleSelDialog(Context context)
	{
		super(context);
	}
	@Override
	public void SetListType(int nType)
	{
		mListType = nType;
	}
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler,context);
		mHandler = handler;
		RelativeLayout layoutRoot = new RelativeLayout(context);
		SetShowView(layoutRoot);
		RelativeLayout layoutTop = new RelativeLayout(context);
		RelativeLayout layoutView = new RelativeLayout(context);
		RelativeLayout layoutBottom = new RelativeLayout(context);
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, myApp.GetDlgTopHeight());
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, myApp.GetDlgBottomHeight());

		layoutTop.setId(SINGLESELDIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutView.setId(SINGLESELDIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutView.setBackgroundColor(mClrContBackGroud);
		layoutBottom.setId(SINGLESELDIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);

		// The middle band is pinned between the top and bottom bands, so it gets whatever height
		// is left after the title and button heights taken from myApp.
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);

		LP_View.setMargins(2, 1, 2, 5);
		layoutRoot.addView(layoutTop);
		layoutRoot.addView(layoutView);
		layoutRoot.addView(layoutBottom);
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setLayoutParams(LP);

		// 对话框标题
		if (mszTitle != null)
		{
			CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(context);
			ctrlDlgTitle
					.InitControl(mViewType + 3, nNativeViewPtr, handler, context,this);
			ctrlDlgTitle.setLayoutParams(LP);
			ctrlDlgTitle.setText(mszTitle);
			ctrlDlgTitle.SetTextColor(mClrTitle);
			layoutTop.addView(ctrlDlgTitle);
		}

		//内容列表
		CTRLListbox ctrlListbox = new CTRLListbox(context);
		ctrlListbox.InitControl(mViewType + 4, nNativeViewPtr , handler , context , this);
		ctrlListbox.setLayoutParams(LP);
		ctrlListbox.SetBackBrush(1);
		// The list style is applied only here, so a SetListType call made after InitView has no
		// effect on the list already built.
		if(mListType != 0)
			ctrlListbox.AddStyle(mListType);
		layoutView.addView(ctrlListbox);

		// 确认,取消键
		if ((mszPositiveBtn != null) || (mszNegativeBtn!= null))
		{
			// With both buttons, each gets mDialogWidth / 2 and the left or right image; for
			// example, a 600 px dialog gives two 300 px buttons. With only one button, it fills
			// the row and uses the full-width image. nSpace is 0 and the vertical term is
			// multiplied by 0, so every button margin comes to 0.
			int nSpace = 0;
			myApp.GetMarginLeft();
			int nBtnWidth = mDialogWidth / 2;
			if (mszNegativeBtn != null)
			{
				// The negative button is added first, so it sits on the left of the horizontal
				// row.
				CTRLButton ctrlNegativeBtn = new CTRLButton(context);
				ctrlNegativeBtn.InitControl(mViewType + 2, nNativeViewPtr, handler, context,this);
				ctrlNegativeBtn.SetFont(0);
				ctrlNegativeBtn.setText(mszNegativeBtn);
				LinearLayout.LayoutParams LP_Btn;
				if (mszPositiveBtn != null)
				{
					LP_Btn = new LinearLayout.LayoutParams(nBtnWidth,LayoutParams.WRAP_CONTENT);
					ctrlNegativeBtn.SetResName("btn_dialog_left", "btn_dialog_left");
				}
				else
				{
					 LP_Btn = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT);
					ctrlNegativeBtn.SetResName("btn_dialog_full", "btn_dialog_full");
				}
				ctrlNegativeBtn.SetTextColor(this.mNegativeBtnTxtColor);
				LP_Btn.setMargins(0, (int) (0 * myApp.GetVRate()), nSpace, 0);
				ctrlNegativeBtn.setLayoutParams(LP_Btn);
				layoutBtn.addView(ctrlNegativeBtn);
			}
			if (mszPositiveBtn != null)
			{
				CTRLButton ctrlPositiveBtn = new CTRLButton(context);
				ctrlPositiveBtn.InitControl(mViewType + 1, nNativeViewPtr,handler, context,this);
				ctrlPositiveBtn.SetFont(0);
				ctrlPositiveBtn.setText(mszPositiveBtn);
				LinearLayout.LayoutParams LP_Btn;
				if (mszNegativeBtn != null)
				{
					LP_Btn = new LinearLayout.LayoutParams(nBtnWidth,LayoutParams.WRAP_CONTENT);
					ctrlPositiveBtn.SetResName("btn_dialog_right", "btn_dialog_right");
				}
				else
				{
					LP_Btn = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
					ctrlPositiveBtn.SetResName("btn_dialog_full", "btn_dialog_full");
				}
				ctrlPositiveBtn.SetTextColor(mPositiveBtnTxtColor);
				LP_Btn.setMargins(nSpace, (int) (0 * myApp.GetVRate()), 0, 0);
				ctrlPositiveBtn.setLayoutParams(LP_Btn);
				layoutBtn.addView(ctrlPositiveBtn);

			}
			layoutBottom.addView(layoutBtn);
			layoutRoot.setBackgroundDrawable(myApp.GetResDrawable("bkg_dialog"));
			// Every 2000 ms the whole dialog view is invalidated and the task posts itself again,
			// so it repeats until ExitView removes it.
			mLocalHandler = new Handler();
			mRunnable = new Runnable() {
				public void run() {
					GetShowView().invalidate();
					mLocalHandler.postDelayed(this, 2000);
				}
			};
			mLocalHandler.postDelayed(mRunnable, 2000);
		}
		return layoutRoot;
	}

	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		int nRet = 0;
		switch (nMsgID)
		{
		case 268435459:
				// The sender's ID minus mViewType gives the offset assigned in InitView. Offset 2
				// is the negative button, which cancels the dialog before the base class sees the
				// click; every other offset goes straight to the base class.
				baseContrlView ctrl = GetControlByHashCode(nCtrlPtr);
				int nId = ctrl.getCtrlID();
				int nCtrlID = (nId - mViewType) ;
				switch (nCtrlID)
				{
				case 2:
					mDialog.cancel();
					nRet = super.onNotify(nMsgID, param, nCtrlPtr);
					return nRet;
				default:
					nRet = super.onNotify(nMsgID, param, nCtrlPtr);
					return nRet;
			}
		case 268451841:
			// A row-selection message carries two parameters: the row number as text (parameter
			// type 0) and the dialog ID. For any other parameter count or type, 0 is returned and
			// the base class is not called.
			if (param.getParamNum() == 2) {
				int nParamType = param.getParamTypeByNo(0);
				if (nParamType == 0) {
					String szNum = param.getParamByNo(0);
					int nSelRow = Integer.parseInt(szNum);
					int nDialogId = Integer.parseInt(param.getParamByNo(1));
					Log.e("singleSelD", "====nSelRow="+nSelRow+"=nDialogId="+nDialogId);
					// The owner view gets the selection before any cancel happens. After the
					// break, the message also reaches the base class.
					mOwnerView.SendNotify(nMsgID, param, nCtrlPtr);
					// Dialogs 4100 and 4099 stay open after a selection; any other dialog is
					// cancelled here.
					if(4100 == nDialogId || 4099 == nDialogId)
						break;
					if (mDialog != null)
						mDialog.cancel();
					break;
				}
			}
			return nRet;
		}
		nRet = super.onNotify(nMsgID, param, nCtrlPtr);
		return nRet;
	}

	@Override
	public void ExitView()
	{
		super.ExitView();
		// the redraw timer only exists when the dialog has buttons
		if (mLocalHandler != null)
			mLocalHandler.removeCallbacks(mRunnable);
	}
}
