/*
 * Shows an AlertDialog list with one item and a cancel button, and returns the dialog already
 * shown. Choosing the item passes its index, which can only be 0, to the callback. The cancel
 * button only closes the dialog, while cancelling, for example with Back, calls cancelListener.
 */
package com.syvitix.IMView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 底部选择菜单: 第0项"清空本地聊天记录", 另有"取消"
 */
public class IMActionView {
	public interface OnActionSheetSelected {
		void onClick(int whichButton);
	}

	public static Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected,
			DialogInterface.OnCancelListener cancelListener) {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setItems(new String[] { "清空本地聊天记录" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						actionSheetSelected.onClick(which);
					}
				})
				.setNegativeButton("取消", null)
				.setOnCancelListener(cancelListener)
				.create();
		dialog.show();
		return dialog;
	}
}
