/*
 * Builds a vertical layout in which the server-setting control fills the remaining height. When
 * either button text is set, a bottom row is added with one button per non-null text. Control ids
 * are mViewType plus an offset: 1 and 2 for the buttons, 3 for the setting control. onNotify
 * closes the dialog when the notifying control has offset 2, then still passes the message to the
 * base class.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLSetNet;

/**
 * Server (network) setting: the native server-list control, with OK and cancel buttons when the
 * dialog is opened with them.
 */
public class SetNetDialog extends UIDialogBase
{
	/**
	 * Kept apart from the button offsets 1 and 2 so that the control ids never collide.
	 */
	private static final int SETNETDIALOG_SETNET = 3;

	private CTRLSetNet mCtrlSetNet = null;

	public SetNetDialog(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "网络设置";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 23;
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		mHandler = handler;
		LinearLayout layoutRoot = new LinearLayout(context);
		layoutRoot.setOrientation(LinearLayout.VERTICAL);
		layoutRoot.setBackgroundColor(mClrBackGroud);
		SetShowView(layoutRoot);

		mCtrlSetNet = new CTRLSetNet(context);
		mCtrlSetNet.InitControl(mViewType + SETNETDIALOG_SETNET, nNativeViewPtr, handler, context, this);
		mCtrlSetNet.SetHqBackColor();
		// Height 0 with weight 1 lets the setting control take all the space left above the button
		// row.
		layoutRoot.addView(mCtrlSetNet, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));

		if ((mszPositiveBtn != null) || (mszNegativeBtn != null))
		{
			LinearLayout layoutBtn = new LinearLayout(context);
			layoutBtn.setGravity(Gravity.CENTER);
			// Index 0 gets offset 1 and index 1 gets offset 2. If the positive text is null, the
			// cancel button keeps offset 2 and the cancel check still matches it.
			String szBtn[] = {mszPositiveBtn, mszNegativeBtn};
			for (int i = 0; i < 2; i++)
			{
				if (szBtn[i] == null)
					continue;
				CTRLButton ctrlBtn = new CTRLButton(context);
				// 按钮编号: 1 确定, 2 取消
				ctrlBtn.InitControl(mViewType + i + 1, nNativeViewPtr, handler, context, this);
				ctrlBtn.SetFont(0);
				ctrlBtn.setText(szBtn[i]);
				// Width is 100 times GetHRate, so a rate of 1.5 gives 150 pixels; the margins stay
				// in raw pixels and do not scale.
				LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams((int)(100 * myApp.GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);
				LP_Btn.setMargins(10, 3, 10, 2);
				layoutBtn.addView(ctrlBtn, LP_Btn);
			}
			layoutRoot.addView(layoutBtn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetDlgBottomHeight()));
		}
		return layoutRoot;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		if (nMsgID == 268435459)
		{
			// May be null when no control matches the code, which the check below allows for.
			baseContrlView ctrl = GetControlByHashCode(nCtrlPtr);
			// 取消键关闭对话框
			if (ctrl != null && ctrl.getCtrlID() - mViewType == 2 && mDialog != null)
				mDialog.cancel();
		}
		// Runs for every message, including after a cancel, so the base class still sees the
		// click.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
}
