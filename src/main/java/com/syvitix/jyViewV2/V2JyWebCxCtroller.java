/*
 * Controller whose overrides all delegate to the base class, except for reply handling. In
 * OnRecTqlData a transport error or a negative return number is shown as a message box. Otherwise
 * the reply goes to the view's SetViewInfo, tagged with its send mark.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.tdxJniBridge.JIXCommon;

public class V2JyWebCxCtroller extends V2JyBaseViewCtroller
{

	public V2JyWebCxCtroller(Context context)
	{
		super(context);
	}
	@Override
	public void onBtnOkClick()
	{
		super.onBtnOkClick();
	}
	@Override
	public void onViewClick(View View)
	{
		super.onViewClick(View);
		// The switch has no cases, so clicks get only the base handling done above.
		int nWitch = View.getId();
		switch (nWitch)
		{
			default:
				break;
		}
	}
	@Override
	public int onNotify(int nMsg, tdxParam theParam)
	{
		return super.onNotify(nMsg, theParam);
	}
	@Override
	public void OnSetBundle(Bundle data)
	{
		super.OnSetBundle(data);
	}
	@Override
	public void onViewCreated()
	{
		super.onViewCreated();
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
	{
		// A nonzero flag means the request itself failed, and szResult holds the text to show.
		if (nErrFlag != 0) {
			mV2JyView.tdxMessageBox(szResult);
		} else {
			int RetCode;
			String ErrMsg;

			RetCode =  theJIXComm.GetReturnNo();
			// A negative return number is a server-side failure; the view is not updated then.
			if (RetCode < 0)
			{
				ErrMsg = theJIXComm.GetErrmsg();
				mV2JyView.tdxMessageBox(ErrMsg);
			}
			else {
				
				mV2JyView.SetViewInfo(szSendMark,theJIXComm);

			}
		}
	}
}
