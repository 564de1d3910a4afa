/*
 * Shows one list control for the watchlist, recent browsing or market indices, depending on the
 * view type. The view type is passed to the control at creation and again whenever the view is
 * reactivated or receives message 1342177396. The top bar's button 11 posts a message to the
 * view's handler. Button 12 forwards a notification to the top bar.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileZxg;

//自选股&浏览历史
public class UIHqZxgView extends UIViewBase
{
	private static final int UIHQZXGVIEW_ZXG=1;						//自选股&浏览历史
	private mobileZxg mhqzxg = null;
	public UIHqZxgView(Context context)
	{
		super(context);
		
		mNativeClass = "CUIHqZxgView";
		mPhoneTobBarTxt = "我的自选";
		mPhoneTopbarType = 2;
	}

	@Override
	public View InitView(Handler aHandler, Context context)
	{
		super.InitView(aHandler, context);
		// Only these two view types switch the title and use top bar type 3; any other type keeps
		// the constructor's title and type 2.
		if (mViewType == 547356672)//最近浏览
		{
			mPhoneTobBarTxt = "最近浏览";
			mPhoneTopbarType = 3;
		}
		else if (mViewType == 544210944) {
			mPhoneTobBarTxt = "大盘指数";
			mPhoneTopbarType = 3;
		}
		mHandler = aHandler;
		
		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        		LinearLayout.LayoutParams.FILL_PARENT);
		
		LinearLayout pLinearLayout = new LinearLayout(context);
		SetShowView(pLinearLayout);
		
		mhqzxg = new mobileZxg(context);
		mhqzxg.InitControl(mViewType + UIHQZXGVIEW_ZXG, nNativeViewPtr, aHandler, context, this);//创建对应的控件
		pLinearLayout.addView(mhqzxg.GetAddView(), LP_FF);
		
		//初始化数据
		tdxParam pParam = new tdxParam();
		// Slot 0, type 0, carries the view type as a decimal string, so the control is told which
		// list it serves.
		pParam.setTdxParam(0, 
				0, mViewType+"");
		mhqzxg.OnCtrlNotify(268488740, pParam);
		
		return pLinearLayout;
	}
	
	//最大化信息窗
	public void SetHqMaxState(boolean bMaxFlag)
	{
		mhqzxg.SetHqMaxState(bMaxFlag);	
	}
	
	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
		// The control is null until InitView has run, so reactivation before that is skipped.
		if (mhqzxg != null)
		{
			tdxParam pParam = new tdxParam();
			pParam.setTdxParam(0, 
					0, mViewType+"");
			mhqzxg.OnCtrlNotify(268488737, pParam);
		}
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam pParam, int nCtrlPtr)
	{
		switch(nMsgID)
		{
		case 1342177396:
			if(mhqzxg != null)
			{
				tdxParam zxParam = new tdxParam();
				zxParam.setTdxParam(0, 
						0, mViewType+"");
				// Uses the same notification code and view-type parameter as reactivation.
				mhqzxg.OnCtrlNotify(268488737, zxParam);
			}
			break;
		case 1342181502:			//顶栏按钮点击
			if(pParam.getParamNum() == 2)
			{
				if(pParam.getParamTypeByNo(0) == 0)
				{
					int nClickId = Integer.parseInt(pParam.getParamByNo(0));
					switch (nClickId) 
					{
					case 11:
						{
							// The message is queued on the handler given to InitView rather than
							// handled here, so it runs later on that handler's thread.
							Message pMessage = new Message();
							
							pMessage.what = 1342177281;
							pMessage.arg1 = 654311424;
							pMessage.arg2 = 4;
							
							mHandler.sendMessage(pMessage);
						}
						break;
					case 12:
						//通知顶栏更换按钮背景
						if (mUITopBar != null)
						{
							mUITopBar.SendNotify(1342177373, 1, 0, 0);
						}
						break;
					default:
						break;
					}
				}
			}
			break;
		}
		// Handled messages still fall through to the base class.
		return super.onNotify(nMsgID, pParam, nCtrlPtr);
	}
}
