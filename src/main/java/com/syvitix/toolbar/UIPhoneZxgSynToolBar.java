/*
 * Builds a horizontal pair of buttons, labelled 上传 and 下载, that both send their clicks to
 * onClickBtn. onClickBtn tells them apart by the view ids 1 and 2. It sends root view notification
 * 8228 with a string argument of "0" or "1", then notifies mUITopBar if it is set. The buttons are
 * created in the constructor and are placed into a layout only by InitView.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;

public class UIPhoneZxgSynToolBar extends UIViewBase
{
	/**
	 * These view ids are how onClickBtn tells the two buttons apart.
	 */
	private static final int UIPHONEZXGSYN_SC = 1;
	private static final int UIPHONEZXGSYN_XZ = 2;
	protected LinearLayout mLayout = null;
	protected tdxButton mScBtn = null;
	protected tdxButton mXzBtn = null;
	
	public UIPhoneZxgSynToolBar(Context c)
	{
		super(c);
		mScBtn = new tdxButton(c);
		mScBtn.setId(UIPHONEZXGSYN_SC);
		mScBtn.setText(myApp.ConvertJT2FT("上传"));
		mScBtn.SetTextColor(myApp.GetTdxColorSetV2().GetTopBarColor("TxtColor"));
		mScBtn.setTextSize(myApp.GetNormalSize());
		mScBtn.SetResName("bkg_topbar", "bkg_topbar");
		mScBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onClickBtn(v);
			}
		});
		
		mXzBtn = new tdxButton(c);
		mXzBtn.setId(UIPHONEZXGSYN_XZ);
		mXzBtn.setText(myApp.ConvertJT2FT("下载"));
		mXzBtn.SetTextColor(myApp.GetTdxColorSetV2().GetTopBarColor("TxtColor"));
		mXzBtn.setTextSize(myApp.GetNormalSize());
		mXzBtn.SetResName("bkg_topbar", "bkg_topbar");
		mXzBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onClickBtn(v);
			}
		});
	}
	@Override
	public View InitView(Handler ahandler, Context c)
	{
		super.InitView(ahandler, c);
		mLayout = new LinearLayout(c);
		
		// One LayoutParams object is shared by both buttons, so changing it changes both. Each
		// button is 75 horizontal units wide (75 pixels at rate 1.0) and full height.
		LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(
                (int) (75 * myApp.GetHRate()),
                LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout.addView(mScBtn, LP_Btn);
		mLayout.addView(mXzBtn, LP_Btn);
		SetShowView(mLayout);
		return mLayout;
	}
	
	private void onClickBtn(View v)
	{
		// A null view or an unknown id is ignored.
		if (v != null)
		{
			int nId = v.getId();
			switch (nId)
			{
			case UIPHONEZXGSYN_SC:
			{
			
				tdxParam param = new tdxParam();
				// The third argument is the only difference between the two cases: "0" here, "1"
				// for the second button.
				param.setTdxParam(0, 0, "0");
				myApp.GetRootView().OnViewNotify(8228, param);
				// The follow-up notify to the top bar is skipped when no top bar is attached.
				if(mUITopBar != null)
				{
					mUITopBar.SendNotify(1342177373, 0, 0, 0);
				}
				}
				break;
			case UIPHONEZXGSYN_XZ:
			{
			
					tdxParam param = new tdxParam();
					param.setTdxParam(0, 0, "1");
					myApp.GetRootView().OnViewNotify(8228, param);
					if(mUITopBar != null)
					{
						mUITopBar.SendNotify(1342177373, 0, 0, 0);
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
}
