/*
 * Holds two child pages in a tdxGuideView: UIZsHqZxgView at index 0 and UIHqscScrollView at index
 * 1. mCurViewBase tracks the visible child. Two message IDs are forwarded only to that child, a
 * click message selects a page, and a page-change message activates the new child and deactivates
 * the other. Activation reaches only the current child, while deactivation reaches both.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.zxgListView.UIZsHqZxgView;

public class UIZxgScScrollView extends UIViewBase
{
	protected UIZsHqZxgView mtheZsHqZxgView;
	protected UIHqscScrollView mtheHqscScrollView;
	protected UIViewBase mCurViewBase;
	protected tdxGuideView mGuideView = null;

	public UIZxgScScrollView(Context context)
	{
		super(context);

		this.mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		this.mPhoneTobBarTxt = "   ";
		mPhoneTopbarType = 11;
	}

	public View InitView(Handler handler, Context mContext)
	{
		super.InitView(handler, mContext);

		mGuideView = new tdxGuideView(mContext);
		mGuideView.SetOwner(this);
		mGuideView.mViewType = 537853952;
		View aShowView = mGuideView.InitView(myApp.GetHandler(),mContext);

		SetShowView(aShowView);

		mtheZsHqZxgView = new UIZsHqZxgView(mContext);
		mtheZsHqZxgView.SetTopBarType(35);
		mtheZsHqZxgView.SetTopBarClassName("com.syvitix.toolbar.UIPhoneTopBarV2");
		RegistChildView(mtheZsHqZxgView);
		View theZxgView = mtheZsHqZxgView.InitView(handler,this.mContext);
		mGuideView.AddView(theZxgView);

		mtheHqscScrollView = new UIHqscScrollView(mContext);
		mtheHqscScrollView.SetTopBarType(36);
		mtheHqscScrollView.SetTopBarClassName("com.syvitix.toolbar.UIPhoneTopBarV2");
		RegistChildView(mtheHqscScrollView);
		View theHqscView = mtheHqscScrollView.InitView(handler, mContext);
		mGuideView.AddView(theHqscView);

		mGuideView.notifyDataSetChanged();

		// The first page is current after building.
		mCurViewBase = mtheZsHqZxgView;

		return aShowView;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch (nMsgID)
		{
		case 268488776:
		{
			if (mCurViewBase != null)
				mCurViewBase.onNotify(nMsgID, param, nCtrlPtr);
		}break;
		case 1342181502:
		{
			if (mCurViewBase != null)
				mCurViewBase.onNotify(nMsgID, param, nCtrlPtr);
		}break;
		case 1342177417:
		{
			// Click id 1 selects page 0 and any other id selects page 1; a non-numeric parameter
			// throws NumberFormatException.
			int nClickId = Integer.parseInt(param.getParamByNo(0));
			if(nClickId==1)
				mGuideView.SetCurPageItem(0);
			else
				mGuideView.SetCurPageItem(1);
		}break;
		case 1342177365://切换当前页
		{
			// Index 0 selects the first child and any other index selects the second.
			int nIndex = Integer.parseInt(param.getParamByNo(0));
			if (nIndex == 0)
			{
				mtheZsHqZxgView.tdxActivity();
				mtheHqscScrollView.tdxUnActivity();
				mCurViewBase = mtheZsHqZxgView;
			}
			else
			{
				mtheHqscScrollView.tdxActivity();
				mtheZsHqZxgView.tdxUnActivity();
				mCurViewBase = mtheHqscScrollView;
			}
		}
		break;
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	public void tdxActivity()
	{
		super.tdxActivity();
		// Defaults to the first child if no page change has happened yet.
		if(mCurViewBase==null)
			mCurViewBase = mtheZsHqZxgView;
		if(mCurViewBase!=null)
			mCurViewBase.tdxActivity();
	}

	public void tdxUnActivity()
	{
		super.tdxUnActivity();
		// Both children are deactivated regardless of which one is current.
		mtheZsHqZxgView.tdxUnActivity();
		mtheHqscScrollView.tdxUnActivity();
	}

}
