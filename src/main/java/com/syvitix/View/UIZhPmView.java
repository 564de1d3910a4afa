/*
 * Hosts a single mobileZhpm control that fills a LinearLayout. The page number given through
 * SetScrollInfo is stored, applied to the control when the view is built, and sent again as a
 * notify on each activation.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileZhpm;

public class UIZhPmView extends UIViewBase
{
	private static final int UIHQPMVIEW_ZHPM = 1;

	/**
	 * -1 means no page set yet: InitView then leaves the control alone, but tdxActivity still
	 * sends "-1".
	 */
	private int mCurPageNo = -1;
	private LinearLayout mLayout = null;
	private mobileZhpm mZhpm = null;

	public UIZhPmView(Context context)
	{
		super(context);

		this.mNativeClass = "CUIZhpmView";

		this.mPhoneTobBarTxt = " ";	//综合排名
		//标题栏顶部按钮关系
		mPhoneTopbarType = 3;
	}

	@Override
	public View InitView(Handler handler, Context mContext)
	{
		super.InitView(handler, mContext);

		mHandler = handler;

		mLayout = new LinearLayout(mContext);
		SetShowView(mLayout);

		mZhpm = new mobileZhpm(mContext);
		// Control id is the view type plus 1.
		mZhpm.InitControl(mViewType+UIHQPMVIEW_ZHPM, nNativeViewPtr, handler, mContext, this);


		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout.addView(mZhpm, LP_FF);

		if(mCurPageNo != -1)
			mZhpm.SetCurPageNo(mCurPageNo);

		return mLayout;
	}

	//外面设置的子项
	@Override
	public void SetScrollInfo(int nInfoPtr, int nNo)
	{
		super.SetScrollInfo(nInfoPtr, nNo);

		mCurPageNo = nNo;
	}

	public void tdxActivity()
	{
		super.tdxActivity();

		if(mZhpm != null)
		{
			tdxParam param = new tdxParam();
			// Page number is passed as text in param slot 0.
			param.setTdxParam(0, 0, mCurPageNo+"");
			mZhpm.OnCtrlNotify(268496897, param);
		}
	}
}
