/*
 * Lays out a vertical stack with three parts. The title sits at the dialog top height, and the
 * native info control takes the remaining height inside the content margins. A centered button row
 * sits at the dialog bottom height. Each button is added only when its text is set, so the row can
 * be empty. Both button callbacks do the same thing: cancel the dialog if one exists.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.Control.CTRLJyInfo;

/**
 * 风险提示（免责声明）对话框：标题、原生信息页、同意/不同意按钮。
 * 按钮ID为mViewType+1（同意）、mViewType+2（不同意），由UIDialogBase通知主view，随后关闭对话框。
 */
public class ZszqFxtsDialog extends UIDialogBase
{
	public ZszqFxtsDialog(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "免责声明";
	}

	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		mHandler = handler;
		LinearLayout layoutRoot = new LinearLayout(context);
		layoutRoot.setOrientation(LinearLayout.VERTICAL);
		layoutRoot.setBackgroundColor(mClrBackGroud);
		SetShowView(layoutRoot);

		CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(context);
		// Offsets 3 and 4 keep the title and info ids apart from the button ids at offsets 1 and
		// 2.
		ctrlDlgTitle.InitControl(mViewType + 3, nNativeViewPtr, handler, context, this);
		ctrlDlgTitle.setText(mszTitle);
		ctrlDlgTitle.SetTextColor(mClrTitle);
		layoutRoot.addView(ctrlDlgTitle, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, myApp.GetDlgTopHeight()));

		CTRLJyInfo ctrlInfo = new CTRLJyInfo(context);
		ctrlInfo.InitControl(mViewType + 4, nNativeViewPtr, handler, context, this);
		ctrlInfo.setBackgroundColor(mClrContBackGroud);
		// Height 0 with weight 1 gives the info control all the space between the title and the
		// button row.
		LinearLayout.LayoutParams LP_Info = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f);
		LP_Info.setMargins(DLGCONTMARGIN_LEFT, DLGCONTMARGIN_TOP, DLGCONTMARGIN_RIGHT, DLGCONTMARGIN_BOTTOM);
		layoutRoot.addView(ctrlInfo, LP_Info);

		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		// The ids stay at offsets 1 and 2 even when the other button is missing, so each id always
		// maps to the same button.
		if (mszPositiveBtn != null)
			AddButton(layoutBtn, mViewType + 1, mszPositiveBtn, handler, context);
		if (mszNegativeBtn != null)
			AddButton(layoutBtn, mViewType + 2, mszNegativeBtn, handler, context);
		layoutRoot.addView(layoutBtn, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, myApp.GetDlgBottomHeight()));
		return layoutRoot;
	}

	private void AddButton(LinearLayout layoutBtn, int nCtrlID, String szTxt, Handler handler, Context context)
	{
		CTRLButton ctrlBtn = new CTRLButton(context);
		ctrlBtn.InitControl(nCtrlID, nNativeViewPtr, handler, context, this);
		ctrlBtn.SetFont(0);
		ctrlBtn.setText(szTxt);
		// Width is 100 scaled by GetHRate, for example 150 pixels at a rate of 1.5; the margins
		// are raw pixels.
		LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams((int) (100 * myApp.GetHRate()), LayoutParams.FILL_PARENT);
		LP_Btn.setMargins(10, 3, 10, 2);
		layoutBtn.addView(ctrlBtn, LP_Btn);
	}

	@Override
	protected void onClickPosBtn()
	{
		// cancel rather than dismiss, so any cancel listener set on the dialog also runs before it
		// closes.
		if (mDialog != null)
			mDialog.cancel();
	}

	@Override
	protected void onClickNegBtn()
	{
		if (mDialog != null)
			mDialog.cancel();
	}
}
