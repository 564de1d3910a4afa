/*
 * Ties a baseContrlView to native class "UMobileMultiplePm". SetCurPageNo sends the page number as
 * a type-0 string in slot 0 under JAMSG_SETCURPAGE.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class mobileZhpm extends baseContrlView {
	
	private static final int JAMSG_SETCURPAGE = 1;

	public mobileZhpm(Context context) {
		super(context);
		mType = 16448;
		mszNativeCtrlClass = "UMobileMultiplePm";
	}
	
	public void SetCurPageNo(int nCurNo) {
        tdxParam param = new tdxParam();

        param.setTdxParam(0, 0, nCurNo + "");
        OnCtrlNotify(JAMSG_SETCURPAGE, param);
    }

}
