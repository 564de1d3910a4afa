/*
 * Hosts a pager of child views built from a configured item's children, with an optional "more" or
 * fixed button next to the page titles. LoadZdyItemInfo builds mShowItemList from a saved JSON
 * order in shared preferences, then appends any remaining unhidden children. InitView and the
 * reload message push those titles to the guide view and notify it of the change. Pages are
 * created on demand through the adapter listener via CreateZdyView. Lifecycle calls, notifications
 * and parent messages are passed to the page the guide view reports as current.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxMsgZx.tdxGuideViewEx;
import com.syvitix.tdxUtil.tdxSharedReferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UITdxZdyGuideView extends UITdxZdyView
{
	protected tdxGuideViewEx mZdyGuideView = null;
	protected tdxItemInfo 	 mGuideItemInfo ;
	protected ArrayList<tdxItemInfo> mShowItemList ;
	protected tdxItemInfo 	 mMoreBtnItemInfo ;
	protected tdxItemInfo 	 mFixBtnItemInfo ;
	protected tdxZdyListViewClickProcess theZdyListViewClickProcess ;
	/**
	 * Page index to select at start. InitView selects it only when it is non-zero, so
	 * setBundleData has to set it before InitView runs.
	 */
	protected int   mCurNo = 0 ;
	/**
	 * Cleared the first time page mCurNo is created while this view is active, so only that
	 * creation is told it is the current page.
	 */
	protected boolean mbFirstRun = true ;
	protected int mFirstItemNo = 0 ; 
	tdxSharedReferences mSharedReference ; 
	protected String mFunId = "" ;
	public UITdxZdyGuideView(Context context)
	{
		super(context);
		mbManageChildViewAuto = false ;
		mZdyGuideView = new tdxGuideViewEx(mContext);
		mShowItemList = new ArrayList<tdxItemInfo>();
	
		mSharedReference = new tdxSharedReferences(context);
		theZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
	}
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		LoadZdyItemInfo();
		// With neither item there is no more button, and a fixed item switches to the fixed-button
		// type. The more title is set on its own, so when both exist the fixed type is used and
		// the more text is also applied.
		if( mMoreBtnItemInfo == null && mFixBtnItemInfo == null)
			mZdyGuideView.SetNoMoreBtn();
		else if( mFixBtnItemInfo != null)
		{
			mZdyGuideView.SetFixBtnType();
			mZdyGuideView.SetFixBtnText(mFixBtnItemInfo.mstrTitle);
		}
		if( mMoreBtnItemInfo != null )
			mZdyGuideView.SetMoreBtnText(mMoreBtnItemInfo.mstrTitle);
		
		mZdyGuideView.SetOwner(this);
		// Maps pager callbacks onto this class. onGetItemPosition always answers 0, and scrolling
		// goes to OnGuideScrollChanged.
		mZdyGuideView.SetTdxGuideViewAdpterListener(new tdxGuideViewEx.tdxGuideViewAdpterListener() {
			@Override
			public void onStart(View theView)
			{
			}
			@Override
			public void onPause(View theView)
			{
			}
			@Override
			public View onInstantiateItem(int nNo)
			{
				return OnCreateViewPagerItem(nNo,null);
			}
			@Override
			public int onGetItemPosition(Object obj)
			{
				return 0 ;
			}
			@Override
			public void onDestroyItem(Object obj)
			{
				DestroyViewPagerItem(obj);
			}
			@Override
			public void onScollChanged(int nNo)
			{
				
				OnGuideScrollChanged(nNo);
			}
		});
		SetShowView(mZdyGuideView.GetShowView());
	
		// Titles are rebuilt in mShowItemList order, so title i matches the page created for nNo =
		// i from the same list.
		mZdyGuideView.CleanGdTitleList();
		mZdyGuideView.CleanDynTitleList();
		if( mShowItemList != null && mShowItemList.size() != 0 )
		{
			for( int i = 0 ; i < mShowItemList.size() ; i ++)
				mZdyGuideView.AddGdTitle((mShowItemList.get(i).mstrTitle));
		}
		
		if( mCurNo != 0 )
		{
			mZdyGuideView.SetCurrentItem(mCurNo);
		}
		mZdyGuideView.NotifyDataSetChanged();
		return mZdyGuideView.GetShowView() ;
	}

	@Override
	public void ResetColorSet()
	{
		super.ResetColorSet();
		mZdyGuideView.ResetColorSet();
	}

	protected View OnCreateViewPagerItem(int nNo, Bundle theDefaultData)
	{
		View theNewView = null;
		// A value of -1 tells CreateZdyView the page is not the initial current one. With mCurNo =
		// 2 and the view active, creating pages 1, 2 and 3 passes -1, 2 and -1. Recreating page 2
		// later passes -1.
		int nCurNo = -1 ;
		if( mViewActivityFlag == true )
		{
		
			if( nNo == mCurNo  && mbFirstRun == true )
			{
				mbFirstRun = false ;
				nCurNo = mCurNo ;
			}
		}
		theNewView = CreateZdyView(this,mContext,mGuideItemInfo,mShowItemList,nNo,nCurNo,theDefaultData);
		if( theNewView != null )
		{
			theNewView.getTag();
		}
		return theNewView;
	}

	protected void OnGuideScrollChanged(int nNo)
	{
		// Deactivates the page the guide view reports as current, then activates the page at nNo.
		// Either step is skipped when no page is found.
		UIViewBase theViewBaseOldld =  mZdyGuideView.GetCurViewBase() ;
		if( theViewBaseOldld != null )
		{
			theViewBaseOldld.tdxUnActivity();
		}
		UIViewBase theUiViewBase = mZdyGuideView.GetViewBase(nNo);
		if( theUiViewBase != null )
		{
			theUiViewBase.tdxActivity();
		}
	}
	
	protected void LoadZdyItemInfo()
	{
		tdxItemInfo		theChildItem ;
		// Removing the list from itself empties it, so a reload does not duplicate entries.
		mShowItemList.removeAll(mShowItemList);
		mGuideItemInfo = mTdxBaseItemInfo ;
		
		// With no item or no children the list stays empty, and the button items keep their
		// earlier values.
		if( mGuideItemInfo == null )return  ;
		if(mGuideItemInfo.mChildList == null || mGuideItemInfo.mChildList.size() == 0 ) 
			return ;
		
		// The "MoreID" and "FixID" run parameters name items to look up by key. A failed lookup
		// stores null.
		String szMoreBtnID= mGuideItemInfo.getRunParamValue("MoreID");
		if( szMoreBtnID != null && !szMoreBtnID.isEmpty() )
		{
			theChildItem = myApp.GetTdxFrameV3().FindTdxItemInfoByKey(szMoreBtnID);
			mMoreBtnItemInfo = theChildItem;			
		}
		String 	szFixBtnID= mGuideItemInfo.getRunParamValue("FixID");
		if( szFixBtnID != null && !szFixBtnID.isEmpty() )
		{
			theChildItem = myApp.GetTdxFrameV3().FindTdxItemInfoByKey(szFixBtnID);
			mFixBtnItemInfo = theChildItem;			
		}
		
		/* 根据用户配置确定显示项 */
		String szJsonInfo = mSharedReference.getStringValue(mGuideItemInfo.mstrID);
		// The saved JSON is an array of objects with "ID" and "HideFlag". Each item that is found
		// gets its hide flag set, and only flag 0 items are added, in saved order. A parse error
		// ends the loop but keeps the items already added.
		if( szJsonInfo != null && !szJsonInfo.isEmpty()  ) 
		{
			JSONArray theJsonArray;
			try {
				theJsonArray = new JSONArray(szJsonInfo);
				int nNum = theJsonArray.length() ;
				for ( int i = 0 ; i < nNum ; i ++ ) 
				{
					JSONObject theJson =  theJsonArray.getJSONObject(i);
					String szID = theJson.optString("ID"); 
					int nHideFlag = theJson.optInt("HideFlag");
					myApp.GetTdxFrameV3().FindTdxItemInfoByKey(szID);
					theChildItem = myApp.GetTdxFrameV3().FindTdxItemInfoByKey(szID);
					if( theChildItem != null  )
					{
						theChildItem.SetHideFlag(nHideFlag);
						if( nHideFlag == 0  )
							mShowItemList.add(theChildItem);
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
		
		
		// Unhidden children not already listed are appended after the saved ones. For example,
		// saved [B, A] with unhidden children A, B and C gives [B, A, C].
		int nTotalNum = mGuideItemInfo.mChildList.size() ;
		for( int i = 0 ; i < nTotalNum ; i ++)
		{
			theChildItem = mGuideItemInfo.mChildList.get(i);
			
			//过滤掉隐藏项
			if( theChildItem.IsHideItem() == false 
					&& mShowItemList.contains(theChildItem) == false )
				mShowItemList.add(theChildItem);
		}
		
		//如果更多按钮不需要在ViewPager中显示时的处理
		if( mMoreBtnItemInfo != null )
		{
			// The more item is taken out of the pages because it opens through its button instead.
			mShowItemList.remove(mMoreBtnItemInfo);
		}
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch( nMsgID )
		{
			// A fixed item makes this message select the last page in mShowItemList. A more item
			// is handed to the click processor.
			case 1342177420:
			{
				if( mMoreBtnItemInfo != null )
				{
					theZdyListViewClickProcess.onClickZdyListItem(mMoreBtnItemInfo);
				}
				if( mFixBtnItemInfo != null )
				{
					mZdyGuideView.SetCurrentItem(mShowItemList.size()-1);
				}
				break ;
			}
			// Rebuilds the list and titles without changing the selected page.
			case 1342177428:
			{
				LoadZdyItemInfo();
				
				mZdyGuideView.CleanGdTitleList();
				mZdyGuideView.CleanDynTitleList();
				if( mShowItemList != null && mShowItemList.size() != 0 )
				{
					for( int i = 0 ; i < mShowItemList.size() ; i ++)
						mZdyGuideView.AddGdTitle((mShowItemList.get(i).mstrTitle));
				}
				
				mZdyGuideView.NotifyDataSetChanged();
				break ;
			}
			default:
			{
				// Other messages go to the current page first. Every message then also reaches the
				// superclass.
				UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
				if( theViewBase != null )
				{
					theViewBase.onNotify(nMsgID, param, nCtrlPtr);
				}			
				break ;
			}
		}
		
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public int OnParentNotify(Message msg)
	{
		// Returns 1 only when the current page reports 1, and 0 otherwise.
		UIViewBase theViewBase = mZdyGuideView.GetCurViewBase() ;
		if( theViewBase != null )
		{
			if( theViewBase.OnParentNotify(msg) == 1 )
				return 1 ;
		}
		return 0;
	}
	
	@Override
	public void onHqRefresh()
	{
		super.onHqRefresh() ;
		UIViewBase theViewBase = mZdyGuideView.GetCurViewBase() ;
		if( theViewBase != null )
		{
			theViewBase.onHqRefresh();
		}
	}
	
	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
		UIViewBase theViewBase = mZdyGuideView.GetCurViewBase() ;
		if( theViewBase != null )
		{
			theViewBase.tdxActivity();
		}
	}
	
	@Override
	public void tdxReActivity()
	{
		super.tdxReActivity();
		UIViewBase theViewBase = mZdyGuideView.GetCurViewBase() ;
		if( theViewBase != null )
		{
			theViewBase.tdxReActivity();
		}
	}
	
	@Override
	public void tdxUnActivity()
	{
		super.tdxUnActivity() ;
		UIViewBase theViewBase = mZdyGuideView.GetCurViewBase() ;
		if( theViewBase != null )
		{
			theViewBase.tdxUnActivity();
		}
	}
	
	@Override
	public void ExitView()
	{
		super.ExitView();
		mZdyGuideView.CleanFragment();
	}
	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		if( data != null )
		{
			// A non-numeric value is ignored and leaves mCurNo unchanged. mFirstItemNo copies
			// whatever mCurNo ends up as.
			String strFirstItemNo = data.getString("zdytabfirstno");
			if ( strFirstItemNo != null && !strFirstItemNo.isEmpty() )
			{
				try
				{
					mCurNo = Integer.parseInt(strFirstItemNo);
				}catch(Exception e){;}	
			}
			mFirstItemNo = mCurNo ;
			
			mFunId = data.getString("Funid");
		}
	}
}
