/*
 * Shows up to three equal-width tab buttons in a horizontal row and tracks which one is selected.
 * Each button's id is its index plus TDXTAB_BUTTONIDSTART. A click maps that id back to the index,
 * swaps the selected and unselected backgrounds, and notifies the owner view with the new index.
 * SetTabNum chooses how many of the buttons are on screen.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

public class tdxTab extends View 
{
	private static final int TDXTAB_BUTTONIDSTART	= 0x01;	
	private static final int TAB_MAXNUM			= 3;		
	
	private int nTabNum		= 1;
	private int nSelectedNo	= 0;	//默认第一个																					
	
	private	tdxTextView	mTdxButtons[] = null;	
	private				LinearLayout		mLayout = null;
	private				App					myApp	= null;
	
	protected			UIViewBase			mOwnerView = null;
	
	public	tdxTab(Context context,UIViewBase OwnerView)
	{
		super(context);
		myApp = (App)context.getApplicationContext();
		mOwnerView = OwnerView;
		
		mLayout = new LinearLayout(context);
		// 0 is the value of LinearLayout.HORIZONTAL.
		mLayout.setOrientation(0);
		
		LinearLayout.LayoutParams	Lp_Button = new LinearLayout.LayoutParams
			(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);	
		Lp_Button.setMargins(0,0,0,0);
		// One params object with weight 1 is shared by every button, so the buttons shown split
		// the row width equally.
		Lp_Button.weight = (float)1.0;
	
		mTdxButtons = new tdxTextView[TAB_MAXNUM];
		for (int i=0; i<TAB_MAXNUM; i++)
		{
			mTdxButtons[i] = new tdxTextView(context, 1);
			mTdxButtons[i].setId(i + TDXTAB_BUTTONIDSTART);
			mTdxButtons[i].setLayoutParams(Lp_Button);
			mTdxButtons[i].setText("交易");
			// Setting this flag before setOnClickListener keeps tdxTextView from switching the
			// button to its commbox background, padding and left gravity.
			mTdxButtons[i].SetCommboxFlag(true);
			
			if (nSelectedNo == i)
			{
				mTdxButtons[i].setBackgroundDrawable(myApp.GetResDrawable("bkg_zxtab_sel"));
			}
			else
			{
				mTdxButtons[i].setBackgroundDrawable(myApp.GetResDrawable("bkg_zxtab_unsel"));
			}			
			
			mTdxButtons[i].setOnClickListener(new OnClickListener(){
				public	void	onClick(View v)
				{
					ProcessClick(v);
				}
			});
			
			mLayout.addView(mTdxButtons[i]);
		}
	}
	
	public View GetView()
	{
		return mLayout;
	}
	
	public void	SetTabText(String szCont, int nIndex)
	{
		if ((nIndex >= 0) && (nIndex<TAB_MAXNUM) && (szCont != null))
		{
			mTdxButtons[nIndex].setText(szCont);
		}
	}
	/**
	 * 设置要显示的Tab个数
	 * @param nNum	nNum需不大于TAB_MAXNUM
	 */
	public void	SetTabNum(int nNum)
	{
		if ( (nNum > 0) && (nNum <= TAB_MAXNUM) )
		{
			// Buttons left out are only detached. They keep their text and background and can be
			// re-added by a later call with a larger count.
			mLayout.removeAllViews();
			for (int i=0; i<nNum; i++)
			{
				mLayout.addView(mTdxButtons[i]);
			}
		}
	}
	
	public void setId(int id)
	{
		super.setId(id);
		
		mLayout.setId(id);
	}
	
	protected void	ProcessClick(View v)
	{
		int nId = v.getId();
		// E.g. a click on the button with id 2 gives index 1.
		int nNo = nId - TDXTAB_BUTTONIDSTART;
		if ( (nNo >= 0) && (nNo<TAB_MAXNUM))
		{
			nSelectedNo = nNo;
			// Backgrounds are refreshed for all three buttons, including any that SetTabNum has
			// detached.
			for (int i=0; i<TAB_MAXNUM; i++)
			{
				if (nSelectedNo == i)
				{
					mTdxButtons[i].setBackgroundDrawable(myApp.GetResDrawable("bkg_zxtab_sel"));
				}
				else
				{
					mTdxButtons[i].setBackgroundDrawable(myApp.GetResDrawable("bkg_zxtab_unsel"));
				}			
			}
			
			if (mOwnerView != null)
			{
				// The selected index is passed as the first value after the notify code.
				mOwnerView.SendNotify(1342177341, nSelectedNo, 0, 0);	//切换子视图通知
			}
		}
	}
}
