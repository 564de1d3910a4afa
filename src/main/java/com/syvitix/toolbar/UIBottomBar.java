/*
 * Defines the bottom bar's button identifiers and a base class whose hooks subclasses override.
 * Here most hooks are empty, InitView stores the handler and builds no view, and only ResetView
 * acts, by repainting an existing view group.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;

public class UIBottomBar extends UIViewBase
{
	public static final int BOTTOMBAR_SY  = 1;
	public static final int BOTTOMBAR_ZC  = 2;
	public static final int BOTTOMBAR_ZZ  = 3;
	public static final int BOTTOMBAR_CX  = 4;
	public static final int BOTTOMBAR_JF  = 5;
	public static final int BOTTOMBAR_ZXG = 6;
	/**
	 * Two pairs share values, BTNLAYOUT and PH at 7 and JY and ZSLAYOUT at 8, so a comparison with
	 * one constant of a pair also matches the other.
	 */
	public static final int BOTTOMBAR_BTNLAYOUT = 7;
	public static final int BOTTOMBAR_PH  = 7;//排行
	public static final int BOTTOMBAR_JY  = 8;
	public static final int BOTTOMBAR_ZSLAYOUT  = 8;//专属排列
	
	public static final int BOTTOMBAR_ZX  = 9;
	public static final int BOTTOMBAR_XT  = 10;
	public static final int BOTTOMBAR_MORE = 11;
	public static final int BOTTOMBAR_CFJH = 12;
	public static final int BOTTOMBAR_NW   = 13;
	public static final int BOTTOMBAR_BK   = 14;
	
	
	protected JyFuncManage mJyManage = null;
	/**
	 * GetBarClassName returns this field, and since it is protected and not final, a subclass can
	 * set its own name.
	 */
	protected String mClassName = "com.syvitix.toolbar.UIBottomBar";
	
	
	public UIBottomBar(Context context) 
	{
		super(context);
	}
	
	public View InitView(Handler ahandler,Context context)
	{
		super.InitView(ahandler,context);
		mHandler = ahandler;
		
		// Returning null means the base class supplies no view of its own.
		return null;
	}
	
	public String GetBarClassName()
	{
		return mClassName;
	}
	
	public void OnClickBtn(String szID)
	{}
	
	public void SetFoucsBtn(int nViewType)
	{}
	
	public void SoftClickBtn(int nId)
	{}
	
	public void SoftClickBtnByFuncURI(String szFuncURI)
	{
		
	}
	public void SetZsInfo(String szZsInfo,int nNum)
	{
		
	}
	public void SetTipsCount(String szFuncURI,int nCount)
	{
		
	}
	
	protected void OnClickImageBtn(View v)
	{
		
	}
	
	public void UnSetBtnFoucs()
	{
		
	}
	
	public void SetLastFoucsBtnSel()
	{
		
	}
	/**
	 * Reapplies the bottom bar background colour from the current colour set and redraws. Before a
	 * view group exists it does nothing.
	 */
	public void ResetView()
	{
		if(mViewGroup!=null)
		{
			mViewGroup.setBackgroundColor(myApp.GetTdxColorSetV2().GetBottomBarColor("BtnbackColor"));
			mViewGroup.invalidate();
		}
	
		
	}
	
}
