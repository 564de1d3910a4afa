/*
 * Holds the system dialog opened from the pad bottom bar and closes it on request, either
 * returning focus to the last selected button or leaving button focus unchanged.
 */
package com.syvitix.toolbar;

import android.app.Dialog;
import android.content.Context;

import com.syvitix.AndroidCore.UIDialogBase;

/**
 * Pad底部条: 持有由"系统"按钮打开的系统对话框
 */
public class UIPadBottomBar extends UIBottomBar
{
	protected UIDialogBase mXtDlg = null;	//系统对话框

	public UIPadBottomBar(Context context)
	{
		super(context);
		mClassName = "com.syvitix.toolbar.UIPadBottomBar";
	}

	//关闭系统对话框, 焦点回到上次选中的按钮
	public void HideXtDlg()
	{
		HideXtDlgNoBack();
		SetLastFoucsBtnSel();
	}

	//关闭系统对话框, 按钮焦点不变
	public void HideXtDlgNoBack()
	{
		if(mXtDlg != null)
		{
			Dialog theDialog = mXtDlg.GetDialog();
			if(theDialog != null)
				theDialog.dismiss();
			// Clearing the reference makes any further close call a no-op until a new dialog is
			// stored.
			mXtDlg = null;
		}
	}
}
