/*
 * Builds a phone bottom bar of buttons from the frame configuration and keeps the selected button
 * highlighted. The constructor reads the button count and each item's title, subtitle, image and
 * ID. It makes every button text-only or every button image-plus-text, and wraps each one in a
 * FrameLayout with a hidden tip badge. InitView lines the wrappers up in a horizontal layout.
 * Clicks go through onClickImgBtn, which stores the ID in the static mCurMenuId, repaints every
 * button through ResetAllBtn and hands the item to the click processor. Because mCurMenuId is
 * static, a newly built bar starts with the selection left by an earlier one.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxImageTxtView;
import com.syvitix.javaControl.tdxSubTxtView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述: 底部条，使用于安卓手机
 */
public class UIPhoneBottomBarV3 extends UIBottomBar
{
	public static final String TM_JY = "TM_JY";
	public static final String TM_ZXG_SC = "TM_ZXG+SC";
	
	/**
	 * Taken from tdxFrameCfg each time an instance is constructed and shared by all instances.
	 */
	protected static HashMap<String, Integer> mMapMainBarFuncId;
	
	/**
	 * Static defaults that the constructor and ResetView replace with the color set's
	 * "BtnTxtColor" and "BtnTxtColor_Sel" values, so every instance sees the latest pair.
	 */
	private static int mUnselTextColor = Color.rgb(220,220,220);
	private static int mselTextColor = Color.rgb(255,255,255);
	
	/**
	 * The ID of the highlighted button; an empty string means nothing is chosen yet, and the
	 * constructor then picks the first configured item.
	 */
	protected static String mCurMenuId = "";
	
	protected tdxZdyListViewClickProcess theZdyListViewClickProcess;
	
	protected tdxFrameCfgV3 mTdxFrameCfgV3;
	
	/**
	 * mImgTxtList, mSubTxtList, mBtnViewList, mTipTxtViewList and mIDList are indexed by button
	 * position, so index i in each refers to the same configured item; only one of mImgTxtList or
	 * mSubTxtList is filled, depending on mUsetxt.
	 */
	protected ArrayList<tdxImageTxtView> mImgTxtList = null;
	
	protected ArrayList<tdxSubTxtView> mSubTxtList = null;
	
	protected ArrayList<View> mBtnViewList = null;
	
	protected ArrayList<tdxTextView> mTipTxtViewList = null;
	
	protected ArrayList<String> mIDList = null;
	
	protected tdxSizeSetV2.tdxFontInfo mFITxtSize;
	
	protected tdxSizeSetV2.tdxFontInfo mFISubTxtSize;
	
	protected int mButtonNum = 0;
	
	/**
	 * 1 means text buttons (mSubTxtList), 0 means image buttons (mImgTxtList).
	 */
	protected int mUsetxt = 0;
	
	private LinearLayout mLayout = null;
	
	public UIPhoneBottomBarV3(Context context)
	{
		super(context);
		mClassName = "com.syvitix.toolbar.UIPhoneBottomBarV3";
		theZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
		mMapMainBarFuncId = tdxFrameCfg.mMapMainBarFuncId;
		
		if(myApp.GetTdxFrameV3() != null)
		{
			mTdxFrameCfgV3 = myApp.GetTdxFrameV3();
		}
		
		// Only an empty value is replaced; a null value is left as it is.
		if (mCurMenuId != null && mCurMenuId.isEmpty())
		{
			mCurMenuId = mTdxFrameCfgV3.GetFirstItemID();
		}
		
		mJyManage = new JyFuncManage(context);
		mUnselTextColor = myApp.GetTdxColorSetV2().
				GetBottomBarColor("BtnTxtColor");
		mselTextColor = myApp.GetTdxColorSetV2().
				GetBottomBarColor("BtnTxtColor_Sel");
		
		mFITxtSize = myApp.GetTdxSizeSetV2().GetBottomBarFontInfo("Font");
		mFISubTxtSize = myApp.GetTdxSizeSetV2().GetBottomBarFontInfo("Font2");
		
		mImgTxtList = new ArrayList<tdxImageTxtView>();
		mTipTxtViewList = new ArrayList<tdxTextView>();
		
		mIDList = new ArrayList<String>();
	
		mButtonNum = mTdxFrameCfgV3.GetFrameBtnNum();
		tdxItemInfo theItemInfoFirst = mTdxFrameCfgV3.GetItemInfo(0);
		// The mode is chosen from item 0 alone: if it has a non-empty image name, for example
		// "home", all buttons become image buttons. Otherwise, including when item 0 is missing,
		// all are text buttons.
		mUsetxt = 1;
		if(theItemInfoFirst != null)
		{
			if(theItemInfoFirst.mstrImage != null && !theItemInfoFirst.mstrImage.isEmpty())
				mUsetxt = 0;
		}
		
		mBtnViewList = new ArrayList<View>();
		
		if(mUsetxt == 1)	//文本
		{
			mSubTxtList = new ArrayList<tdxSubTxtView>();
			for (int i = 0; i < mButtonNum; i++)
			{
				tdxItemInfo theItemInfo = mTdxFrameCfgV3.GetItemInfo(i);
				tdxSubTxtView theSubTxt = new tdxSubTxtView(context);
				theSubTxt.SetTextParam(myApp.ConvertJT2FT(theItemInfo.mstrTitle), mFITxtSize.m_fSize);
				theSubTxt.SetSubTextParam(theItemInfo.mstrSubTitle, mFISubTxtSize.m_fSize);
				theSubTxt.SetColor(mUnselTextColor);
				// The ID goes into the view's tag so the click listener can look up which item was
				// pressed without capturing the loop index.
				theSubTxt.GetTxtView().setTag(theItemInfo.mstrID);
				mIDList.add(theItemInfo.mstrID);
				theSubTxt.GetTxtView().setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						String szID = (String) v.getTag();
						onClickImgBtn(szID);
					}
				});
	
				mSubTxtList.add(theSubTxt);
				FrameLayout mFrameLayout = new FrameLayout(context);
	
				//提示文本
				FrameLayout.LayoutParams LP_TipText = new FrameLayout.LayoutParams((int) (20 * myApp.GetHRate()) ,(int) (20 * myApp.GetVRate()));
				LP_TipText.gravity = Gravity.RIGHT | Gravity.TOP;
				LP_TipText.setMargins(0, (int) (2 * myApp.GetVRate()), (int) (5 * myApp.GetHRate()), (int) (0.5 * myApp.GetVRate()));
				tdxTextView theTipView = new tdxTextView(context, Paint.ANTI_ALIAS_FLAG);
				theTipView.setBackgroundResource(tdxResourceUtil.getDrawableId(mContext,"common_new_bg")) ;
	
				theTipView.setTextSize(myApp.GetFontRate() * 10);
				theTipView.setVisibility(View.INVISIBLE);
			
				// The button itself is centered in its wrapper, and the badge is added after it so
				// it draws on top.
				FrameLayout.LayoutParams LP_Btn = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
				LP_Btn.gravity = Gravity.CENTER;
				mFrameLayout.addView(theSubTxt.GetTxtView(), LP_Btn);
				mFrameLayout.addView(theTipView, LP_TipText);
				mTipTxtViewList.add(theTipView);
	
				mBtnViewList.add(mFrameLayout);
			}
		}
		else	//图片
		{
			mImgTxtList = new ArrayList<tdxImageTxtView>();
			for (int i = 0; i < mButtonNum; i++)
			{
				tdxItemInfo theItemInfo = mTdxFrameCfgV3.GetItemInfo(i);
				tdxImageTxtView theImgTxt = new tdxImageTxtView(context);
				// In image mode the title uses the smaller "Font2" size, the one text mode uses
				// for subtitles.
				theImgTxt.SetTextParam(myApp.ConvertJT2FT(theItemInfo.mstrTitle), mFISubTxtSize.m_fSize);
				
				theImgTxt.SetColor(mUnselTextColor);
				// The selected image name is the base name plus "_sel", so "home" pairs with
				// "home_sel".
				theImgTxt.SetImageParam(theItemInfo.mstrImage, theItemInfo.mstrImage+"_sel");
				theImgTxt.GetImageTxtView().setTag(theItemInfo.mstrID);
				mIDList.add(theItemInfo.mstrID);
				theImgTxt.GetImageTxtView().setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						String szID = (String) v.getTag();
						onClickImgBtn(szID);
					}
				});
	
				mImgTxtList.add(theImgTxt);
				FrameLayout mFrameLayout = new FrameLayout(context);
	
				//提示文本
				FrameLayout.LayoutParams LP_TipText = new FrameLayout.LayoutParams((int) (20 * myApp.GetHRate()) ,(int) (20 * myApp.GetVRate()));
				LP_TipText.gravity = Gravity.RIGHT | Gravity.TOP;
				LP_TipText.setMargins(0, (int) (2 * myApp.GetVRate()), (int) (5 * myApp.GetHRate()), (int) (0.5 * myApp.GetVRate()));
				tdxTextView theTipView = new tdxTextView(context, Paint.ANTI_ALIAS_FLAG);
				theTipView.setBackgroundResource(tdxResourceUtil.getDrawableId(mContext,"common_new_bg")) ;
	
				theTipView.setTextSize(myApp.GetFontRate() * 10);
				theTipView.setVisibility(View.INVISIBLE);
			
				FrameLayout.LayoutParams LP_Btn = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
				LP_Btn.gravity = Gravity.CENTER;
				mFrameLayout.addView(theImgTxt.GetImageTxtView(), LP_Btn);
				mFrameLayout.addView(theTipView, LP_TipText);
				mTipTxtViewList.add(theTipView);
				mBtnViewList.add(mFrameLayout);
			}
		}
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER);
        mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().
				GetBottomBarColor("BtnbackColor"));
        SetShowView(mLayout);

        // Every wrapper has the same width spec and weight 1, so the row is split evenly; with 5
        // buttons each gets one fifth of the width.
        LinearLayout.LayoutParams LP_Button = new LinearLayout.LayoutParams(
	            LinearLayout.LayoutParams.MATCH_PARENT,
	            LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_Button.weight = 1;
        for(int i=0;i<mButtonNum;i++)
        {
        	mLayout.addView(mBtnViewList.get(i),LP_Button);
        }
        // The first highlight pass is posted 10 ms later through mHandler, so it runs after
        // InitView has returned the layout.
        mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ResetAllBtn(mCurMenuId);
			}
		},10);
        return mLayout;
	}

	@Override
	public void SoftClickBtnByFuncURI(String szFuncURI)
	{
		
	}

	@Override
	public void OnClickBtn(String id)
	{
		onClickImgBtn(id);
	}

	/**
	 * A normal click, so pressing the already selected button does nothing.
	 */
	public void onClickImgBtn(String szID){
		onClickImgBtn(szID,false);
	}
	/**
	 * An unknown ID is ignored. bForce set to true re-runs the action for the current button.
	 * mCurMenuId is updated before ResetAllBtn so the repaint and any later click see the new
	 * selection.
	 */
	public void onClickImgBtn(String szID, boolean bForce)
	{
		tdxItemInfo theItemInfo= mTdxFrameCfgV3.FindTdxItemInfoByKey(szID);
		if(theItemInfo != null && (!mCurMenuId.equals(szID) || bForce))
		{
			mCurMenuId = szID;
			ResetAllBtn(szID);
			theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
		}
	}
	/**
	 * Same as the unforced click, except the Bundle goes to the click processor along with the
	 * item.
	 */
	public void onClickImgBtn(String szID, Bundle theDefaultData)
	{
		tdxItemInfo theItemInfo= mTdxFrameCfgV3.FindTdxItemInfoByKey(szID);
		if(theItemInfo != null && !mCurMenuId.equals(szID))
		{
			mCurMenuId = szID;
			ResetAllBtn(szID);
			theZdyListViewClickProcess.onClickZdyListItem(theItemInfo,theDefaultData);
		}
	}

	/**
	 * Repaints every position. The button whose stored ID equals szID gets the selected color, and
	 * in image mode also its "_sel" image; all the others get the unselected look. Titles are
	 * reapplied too, so configuration text changes show up. A null szID highlights nothing, and
	 * positions whose item is missing are skipped.
	 */
	protected void ResetAllBtn(String szID)
	{
		for (int i = 0; i < mButtonNum; i++)
		{
			tdxItemInfo theItemBtn = mTdxFrameCfgV3.GetItemInfo(i);
			if(theItemBtn != null)
			{
				String theID = mIDList.get(i);
				if(mUsetxt == 1)	//文本按钮
				{
					if (theID != null && theID.equals(szID))
					{
						mSubTxtList.get(i).SetColor(mselTextColor);
					}
					else
					{
						mSubTxtList.get(i).SetColor(mUnselTextColor);
					}
					//更新文本信息
					mSubTxtList.get(i).SetTextParam(myApp.ConvertJT2FT(theItemBtn.mstrTitle), mFITxtSize.m_fSize);
					mSubTxtList.get(i).SetSubTextParam(theItemBtn.mstrSubTitle, mFISubTxtSize.m_fSize);
				}
				else	//图片按钮
				{
					if (theID != null && theID.equals(szID))
					{
						mImgTxtList.get(i).SetColor(mselTextColor);
						mImgTxtList.get(i).SetNormalResName(theItemBtn.mstrImage+"_sel");
					}
					else
					{
						mImgTxtList.get(i).SetColor(mUnselTextColor);
						mImgTxtList.get(i).SetNormalResName(theItemBtn.mstrImage);
					}
					mImgTxtList.get(i).SetTextParam(myApp.ConvertJT2FT(theItemBtn.mstrTitle), mFISubTxtSize.m_fSize);
				}
			}
		}
	}
	
	@Override
	public void SetTipsCount(String szFuncURI, int nCount)
	{
		// A null or empty URI returns at once.
		if (szFuncURI == null || szFuncURI.isEmpty())
		{
			return;
		}
		
		for (int i = 0; i < mButtonNum; i++)
		{
		}
	}

    @Override
	public void ResetView()
	{
		super.ResetView();
		// The colors are reloaded first, then ResetAllBtn repaints with them. The background is
		// set only once InitView has created mLayout.
		mUnselTextColor = myApp.GetTdxColorSetV2().GetBottomBarColor("BtnTxtColor");
		mselTextColor = myApp.GetTdxColorSetV2().GetBottomBarColor("BtnTxtColor_Sel");
    	if(mLayout!=null)
    		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().
    				GetBottomBarColor("BtnbackColor"));
    	ResetAllBtn(mCurMenuId);
	}
}
