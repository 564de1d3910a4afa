/*
 * Inverts the parent's bottom bar rule: AddMainView now gives a bottom bar only to the four listed
 * view IDs, and every other ID gets none.
 */
package com.syvitix.PhonePart;

import android.content.Context;

public class UIPhoneLayoutManageIM extends UIPhoneLayoutManage {

	public UIPhoneLayoutManageIM(Context context) {
		super(context);
	}
	
	/*************************************************
	 * Function: HasBottomBar
	 * Description: ViewId是否显示底部条
	 *************************************************/
	@Override
	protected int HasBottomBar(int nViewId) {
		int nRet = 0;
		
		switch (nViewId) {
		case 0X70010000:
		case 0X70020000:
		case 0X70040000:
		case 0X70050000:
			nRet = 1;
			break;
		
		default:
			break;
		}
		return nRet;
	}
}
