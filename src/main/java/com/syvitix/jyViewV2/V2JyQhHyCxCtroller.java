/*
 * Passes each successful reply to the view under its own send mark as key and shows failures in a
 * message box; its other overrides only call the base class.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.tdxJniBridge.JIXCommon;

public class V2JyQhHyCxCtroller extends V2JyBaseViewCtroller {

	public V2JyQhHyCxCtroller(Context context) {
		super(context);
	}

	@Override
	public void onBtnOkClick() {
		super.onBtnOkClick();
	}
	
	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		v.getId();
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param) {
		return super.onNotify(nMsgID, param);
	}
	
	@Override
	public void OnSetBundle(Bundle newBundle) {
		super.OnSetBundle(newBundle);
	}
	
	@Override
	public void onViewCreated() {
		super.onViewCreated();
	}
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark,JIXCommon theJIXComm) {
		int nReturnNo = 0;
		if (nErrFlag < 0) {
			// A failed "gfcx_1114" or "cxkjyhy_1506" request also tells the view, under "gfcx_err"
			// or "cxkjyhy_err", before the message box appears.
			if (szSendMark.equalsIgnoreCase("gfcx_1114")) {
				mV2JyView.SetViewInfo("gfcx_err", theJIXComm);
			} else if (szSendMark.equalsIgnoreCase("cxkjyhy_1506")) {
				mV2JyView.SetViewInfo("cxkjyhy_err", theJIXComm);
			}
			mV2JyView.tdxMessageBox(szResult);
			return;
		}
		nReturnNo = theJIXComm.GetReturnNo();
		// With an error return number, only "cxkjyhy_1506" tells the view; a failed "gfcx_1114"
		// reply only shows the message.
		if (nReturnNo < 0) {
			if (szSendMark.equalsIgnoreCase("cxkjyhy_1506")) {
				mV2JyView.SetViewInfo("cxkjyhy_err", theJIXComm);
			}
			mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			return;
		}
		// The view tells replies apart by this send mark, such as "gfcx_1114".
		mV2JyView.SetViewInfo(szSendMark, theJIXComm);
	}

}
