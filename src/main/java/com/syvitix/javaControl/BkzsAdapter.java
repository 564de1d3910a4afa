/*
 * Supplies a fixed row of five text buttons, one for each entry of pBkzs, and relays the chosen
 * entry to the native root view. SetShowIndex picks the starting entry and reports it. DealListTap
 * sends a tap upward. SetSelectedNo only moves the highlight and redraws.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;

public class BkzsAdapter extends BaseAdapter
{
	public static String[] pBkzs = {"综合板块","行业分类","概念板块","风格板块","地区板块"};
	
	private Context 	mContext;
	private App		 	myApp			= 	null;	
	
	private int 		mSelectedNo 	= 	0;	
	private int         mShowIndex      =   1;//默认显示板块指数 
	
	
	public BkzsAdapter(Context c) 
	{
		mContext 	= 	c;
		myApp  		= 	(App)c.getApplicationContext();
	}
	
	/**
	 * The id is sent as its decimal string, so a tap on position 2 sends "2".
	 */
	public void DealListTap(int nId)
	{
		myApp.GetRootView().NotifyNdkRoot(0x4111, nId + "");
	}
	
	/**
	 * Only 1 to 3 are accepted, and anything else, such as 0 or 5, falls back to 1. The result
	 * becomes the highlighted position and is reported at once through DealListTap.
	 */
	public void SetShowIndex(int nIndex)
	{
		if(1 <= nIndex && 3 >= nIndex )
			mShowIndex = nIndex;
		else
			mShowIndex = 1;
		mSelectedNo = mShowIndex;
		
		DealListTap(mSelectedNo);
	}
	
	/**
	 * Unlike SetShowIndex, this does not notify the root view. It only redraws so that getView
	 * picks the selected background again.
	 */
	public void SetSelectedNo(int nNo)
	{
		mSelectedNo = nNo;
		this.notifyDataSetChanged();
	}
    
	@Override
	public int getCount() 
	{
		return pBkzs.length;
	}

	@Override
	public Object getItem(int position) 
	{
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LinearLayout  layout       = new LinearLayout(mContext);
		tdxButton 	 buttonSc      = new tdxButton(mContext);

		buttonSc.setId(position);
		buttonSc.setText(myApp.ConvertJT2FT(pBkzs[position]));
		buttonSc.setTextColor(myApp.GetTdxColorSetV2().GetGridColor("BackColor"));
		buttonSc.getBackground().setAlpha(0);
		
		if( mSelectedNo == position )
			buttonSc.SetResName("bkg_syzx_unsel","bkg_syzx_unsel");
		else
			buttonSc.SetResName("bkg_syzx_sel","bkg_syzx_unsel");
		
		buttonSc.setHeight(myApp.GetCtrlHeight());
		// The width is the app's horizontal rate times 100, truncated, so a rate of 1.5 gives 150
		// pixels per button.
		int nWidth = (int)(myApp.GetHRate()*100);
		ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(nWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonSc.setLayoutParams(LP_childlayout);
		layout.addView(buttonSc);
		
		layout.setId(position);
		return layout;
	}
	
	public void onMyTouchEvent(MotionEvent event, View child) 
	{	
		if(child != null )
			child.onTouchEvent(event);
	}
}
