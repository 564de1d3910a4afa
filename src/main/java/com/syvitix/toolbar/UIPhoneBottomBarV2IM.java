/*
 * Same bottom bar, but it adds four FuncURIs with their function ids to the shared map, so buttons
 * with those FuncURIs can send navigation messages.
 */
package com.syvitix.toolbar;

import android.content.Context;

public class UIPhoneBottomBarV2IM extends UIPhoneBottomBarV2 {
	public UIPhoneBottomBarV2IM(Context context) {
		super(context);

		mClassName = "com.syvitix.toolbar.UIPhoneBottomBarV2IM";
		
		if(mMapMainBarFuncId != null)
		{
			mMapMainBarFuncId.put("TM_MESSAGES", 1879310336);
			mMapMainBarFuncId.put("TM_CONTACTS", 1879113728);
			mMapMainBarFuncId.put("TM_GROUPS", 1879179264);
			mMapMainBarFuncId.put("TM_SETTINGS", 1879375872);
		}
	}

}
