/*
 * Controller for V2JyStocksTurnedEachOtherSellView. Both overrides only delegate to
 * V2JyBaseViewCtroller, so button clicks and replies get the base handling unchanged.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.tdxJniBridge.JIXCommon;

public class V2JyStocksTurnedEachOtherSellCtroller extends V2JyBaseViewCtroller{

	public V2JyStocksTurnedEachOtherSellCtroller(Context context) {
		super(context);
	}
	
	@Override
	public void onBtnOkClick() {
		super.onBtnOkClick();
	}
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm) {
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark,
				theJIXComm);
	}

}
