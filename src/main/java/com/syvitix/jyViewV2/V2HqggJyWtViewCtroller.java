/*
 * Controller that, when the view with id VID_GGDM is clicked, opens a list dialog of the current
 * user's Gddm entries; picking one makes it the user's current entry and puts its text into the
 * clicked view. TQL replies become message boxes on error, and on success go to the view's
 * SetViewInfo, keyed by the send mark.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2HqggJyWtViewCtroller extends V2JyBaseViewCtroller
{
	public static final int DLG_XZGDDM = 1;
	public static final int VID_GGDM = 1;

	public V2HqggJyWtViewCtroller(Context context) 
	{
		super(context);
	}
	
	@Override
	public void onBtnOkClick()
	{
		super.onBtnOkClick();
	}
	
	@Override
	public void onViewClick(View v)
	{
		super.onViewClick(v);
		
		int nId = v.getId();
		switch (nId) 
		{
			case VID_GGDM:
			{
				tdxListAdapter.OnTdxListViewListener listener = new tdxListAdapter.OnTdxListViewListener()
				{
					@Override
					public void OnListViewClick(int position) 
					{
						tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
						if(theV2JyUserInfo != null)
						{
							tdxV2JyUserInfo.JyGdInfo curGdInfo = theV2JyUserInfo.GetGddmInfoByNo(position);
							theV2JyUserInfo.SetCurGdInfo(curGdInfo);
							if (v instanceof tdxTextView) 
							{
                                ((tdxTextView) v).setText(curGdInfo.GetGdxx());
							}

						}
					}
				};
				// Without a current user the click does nothing, as in the listener.
				tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
				if (theV2JyUserInfo == null) break;
				String strJsonGddm = theV2JyUserInfo.GetGddmJsonArrayString();
				mV2JyView.tdxListViewDialog(DLG_XZGDDM, "选择股东代码", strJsonGddm, "取消", listener);
				break;
			}
			default:
				break;
		}
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param)
	{
		return super.onNotify(nMsgID, param);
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
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) 
	{
		// For the gpwt_202 mark the view first receives the reply under FLAG_RECEWT, even when the
		// request failed; on success it then receives it again under the mark itself.
		if(szSendMark.equalsIgnoreCase("gpwt_202"))
        {
            mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
        }
		if(nErrFlag != 0)
		{
			mV2JyView.tdxMessageBox(szResult);
		}
		else
		{
			// A return number of zero or more counts as success; below zero, the reply's own error
			// message is shown instead of szResult.
			int nReturnNo = theJIXComm.GetReturnNo();
			if(nReturnNo < 0)
			{
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			}
			else
			{
				mV2JyView.SetViewInfo(szSendMark, theJIXComm);
			}
		}
	}

}
