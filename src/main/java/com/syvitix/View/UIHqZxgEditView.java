/*
 * Hosts a watchlist-editing control in a full-size linear layout and handles the top bar's cancel
 * and save buttons and the back key. On save it asks the control for the new order of watchlist
 * entries. It compares that order with the count read from root-view state 8, and reports to the
 * root view when the order or count changed or the list came back empty. Every exit path reopens
 * the same main view. InitView must run before SetHqMaxState or a save click, because both use the
 * control created there.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileZxgEdit;

//自选股编辑
public class UIHqZxgEditView extends UIViewBase
{
	private static final int UIHQZXGVIEW_ZXGEDIT=1;						//自选股编辑
	private mobileZxgEdit mhqzxgEdit = null;
	
	public UIHqZxgEditView(Context context)
	{
		super(context);
		
		mNativeClass = "CUIHqZxgEditView";
		mPhoneTobBarTxt = "我的自选";
		mPhoneTopbarType = 16;
	}

	@Override
	public View InitView(Handler aHandler, Context context)
	{
		super.InitView(aHandler, context);
		mHandler = aHandler;
		
		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        		LinearLayout.LayoutParams.FILL_PARENT);
		
		LinearLayout pLinearLayout = new LinearLayout(context);
		SetShowView(pLinearLayout);
		
		mhqzxgEdit = new mobileZxgEdit(context);
		// The control's id is this view's type plus 1, and it receives the native view pointer and
		// this view as its owner.
		mhqzxgEdit.InitControl(mViewType + UIHQZXGVIEW_ZXGEDIT, nNativeViewPtr, aHandler, context, this);//创建对应的控件
		pLinearLayout.addView(mhqzxgEdit.GetAddView(), LP_FF);
		
		pLinearLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridColor("BackColor"));
		return pLinearLayout;
	}
	
	//最大化信息窗
	public void SetHqMaxState(boolean bMaxFlag)
	{
		// Relies on InitView having already created the control.
		mhqzxgEdit.SetHqMaxState(bMaxFlag);	
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam pParam, int nCtrlPtr)
	{
		switch(nMsgID)
		{
		case 1342181502:			//顶栏按钮点击
			// A click is handled only when there are exactly two parameters and the first has type
			// 0; that first value is parsed as the button id, so a non-numeric string would throw
			// NumberFormatException.
			if(pParam.getParamNum() == 2)
			{
				if(pParam.getParamTypeByNo(0) == 0)
				{
					int nClickId = Integer.parseInt(pParam.getParamByNo(0));
					switch (nClickId) 
					{
					case 11:			//取消
						myApp.OpenMainView(537329664, 4, null);
						break;
					case 12:			//保存
						{
							boolean bHashChg = false;
							// System state 8 is read as the number of stored watchlist entries and
							// used only for comparison below.
							int nCurZxgNum = myApp.GetRootView().GetXtState(8);// 获取配置

							int[] nCurNo = mhqzxgEdit.SaveCurZxgState();
							// A null result reports nothing, while an empty array is still passed
							// on with length 0.
							if(nCurNo==null || nCurNo.length==0)
							{
								if(nCurNo!=null && nCurNo.length==0)
								{
									myApp.GetRootView().ZxgEditOver(nCurNo, nCurNo.length);
								}
							}
							else
							{
								if(nCurZxgNum==nCurNo.length)
								{
									// With a stored count of 3, a result of {0,1,2} leaves the
									// flag false and nothing is reported, while {1,0,2} fails at
									// i=0 and marks a change.
									for(int i=0;i<nCurNo.length;i++)
									{
										if(nCurNo[i]!=i)
										{
											bHashChg = true;
											break;
										}
									}
								}
								else
								{
									// A different length, for example 3 stored against 2 returned,
									// always counts as a change.
									bHashChg = true;
								}
								
								if (bHashChg)
								{
									myApp.GetRootView().ZxgEditOver(nCurNo, nCurNo.length);
								}
							}
							// Runs whether or not anything was reported, so saving always leaves
							// this view.
							myApp.OpenMainView(537329664, 4, null);
						}
						break;
					default:
						break;
					}
				}
			}
			break;
		}
		// Every message, including the handled clicks, still reaches the base class.
		return super.onNotify(nMsgID, pParam, nCtrlPtr);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean bret = false;
        switch(keyCode)
        {
        case KeyEvent.KEYCODE_BACK:
        	{
        		myApp.OpenMainView(537329664,4,null);							
        	}
        	// Returning true consumes the back key, so the base class never sees it.
        	bret = true;
        	break;
        default:
        	bret = super.onKeyDown(keyCode, event);
        	break;
        }
        return bret;
	}
}
