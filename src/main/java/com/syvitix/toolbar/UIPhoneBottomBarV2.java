/*
 * Builds the phone bottom tab bar from the button list in tdxFrameCfg.mTdxMainBarInfo, making
 * either text-plus-subtext or image-plus-text buttons depending on mUsetxt, each wrapped in a
 * FrameLayout with a hidden tip badge. The constructor fills parallel lists indexed like
 * mButtonList, and InitView lays out the containers in that order and then schedules a click on
 * the configured first button. Every click, whether real or simulated through
 * SoftClickBtnByFuncURI, goes through onClickImgBtn. That method records the selection in
 * mCurMenuId, restyles all buttons via ResetAllBtn and posts a navigation message to mHandler,
 * routing trade buttons by login and lock state.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxFrameCfg.tdxMainBarButton;
import com.syvitix.javaControl.tdxImageTxtView;
import com.syvitix.javaControl.tdxSubTxtView;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class UIPhoneBottomBarV2 extends UIBottomBar {
	final static public String TM_ZXG_SC = "TM_ZXG+SC";// 独立zxg和sc
	final static public String TM_JY = "TM_JY";// 交易
	
	/**
	 * Maps a button's FuncURI to the function id sent in navigation messages; it is static and
	 * holds the same map object as tdxFrameCfg, so every instance and subclass shares it and can
	 * add to it.
	 */
	protected static HashMap<String,Integer> mMapMainBarFuncId;
	
	// 默认底部按钮文字颜色
	private static int mUnselTextColor = Color.rgb(220, 220, 220);
	// 选择时底部文字活动的颜色
	private static int mselTextColor = Color.rgb(255, 255, 255);
	
	// 当前选中的底部按钮
	protected static int mCurMenuId = -1;
	
	// "图片+文字"按钮列表
	protected ArrayList<tdxImageTxtView> mImgTxtList = null;
	// "文字+文字"按钮列表
	protected ArrayList<tdxSubTxtView> mSubTxtList = null;
	// 按钮显示容器
	protected ArrayList<View> mBtnViewList = null;
	// 消息提醒
	protected ArrayList<tdxTextView> mTipTxtViewList = null;
	
	// 底部文字大小
	protected float mLab_Size = 12.5f;
	//按钮数量
	protected int mButtonNum = 0;
    
	//是否使用文字+文字 为1 则使用
	protected int mUsetxt = 0;
	/**
	 * Reads the colors and the button configuration, then builds one button, one container and one
	 * tip view per entry of mButtonList, so index i in mBtnViewList, mTipTxtViewList and the
	 * active style list refers to the same configured button.
	 */
	public UIPhoneBottomBarV2(Context context) {
		super(context);
		
		mClassName = "com.syvitix.toolbar.UIPhoneBottomBarV2";
		
		mJyManage = new JyFuncManage(context);
		mMapMainBarFuncId = tdxFrameCfg.mMapMainBarFuncId;
		
		mUnselTextColor = myApp.GetTdxColorSetV2().GetBottomBarColor("BtnTxtColor");
		mselTextColor = myApp.GetTdxColorSetV2().GetBottomBarColor("BtnTxtColor_Sel");
		
		mImgTxtList = new ArrayList<tdxImageTxtView>();
		mTipTxtViewList = new ArrayList<tdxTextView>();
		
		mButtonNum = tdxFrameCfg.mTdxMainBarInfo.mButtonList.size();
		mCurMenuId = tdxFrameCfg.mTdxMainBarInfo.mFirstId;
		
		mUsetxt = tdxFrameCfg.mTdxMainBarInfo.mUsetxt;
		
		mBtnViewList = new ArrayList<View>();
		
		// Only the list for the chosen style gets entries; ResetAllBtn checks mUsetxt the same way
		// before indexing a list.
		if(mUsetxt == 1)
		{
			mSubTxtList = new ArrayList<tdxSubTxtView>();
			for (int i = 0; i < mButtonNum; i++)
			{
				tdxFrameCfg.tdxMainBarButton theButtonInfo = tdxFrameCfg.mTdxMainBarInfo.mButtonList.get(i);
				
				// 创建TxtImg按钮
				final tdxSubTxtView theSubTxt = new tdxSubTxtView(context);
				theSubTxt.SetTextParam(myApp.ConvertJT2FT(theButtonInfo.mstrName), mLab_Size);
				theSubTxt.SetSubTextParam(theButtonInfo.mstrSubName, mLab_Size);
				theSubTxt.SetColor(mUnselTextColor);
				theSubTxt.setId(theButtonInfo.mid);
				// The listener passes the clicked view's id to onClickImgBtn, which looks the
				// button up by that id.
				theSubTxt.GetTxtView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onClickImgBtn(v.getId());
					}
				});
				mSubTxtList.add(theSubTxt);
				
				FrameLayout mFrameLayout = new FrameLayout(context);
				// Badge size scales with the screen rates, so with GetHRate() 1.5 and GetVRate() 2
				// it is 30 by 40 pixels, pinned to the top-right corner of the button.
				FrameLayout.LayoutParams LP_TipText = new FrameLayout.LayoutParams((int)(20 * myApp.GetHRate()), (int)(20 * myApp.GetVRate()));
				LP_TipText.gravity = Gravity.RIGHT | Gravity.TOP;
				LP_TipText.setMargins(0, (int)(2*myApp.GetVRate()), (int)(5*myApp.GetHRate()), (int)(0.5*myApp.GetVRate()));
				tdxTextView theTipView = new tdxTextView(context,1);
				theTipView.setBackgroundResource(tdxResourceUtil.getDrawableId(mContext, "common_new_bg"));
				theTipView.setTextSize(10*myApp.GetFontRate());
				// Starts hidden; SetTipsCount shows it, and onClickImgBtn hides it again when its
				// button is opened.
				theTipView.setVisibility(View.INVISIBLE);
				mFrameLayout.addView(theSubTxt.GetTxtView());
				mFrameLayout.addView(theTipView,LP_TipText);
				mTipTxtViewList.add(theTipView);
				mBtnViewList.add(mFrameLayout);
			}
		}
		else
		{
			mImgTxtList = new ArrayList<tdxImageTxtView>();
			for (int i = 0; i < mButtonNum; i++) {
				tdxFrameCfg.tdxMainBarButton theButtonInfo = tdxFrameCfg.mTdxMainBarInfo.mButtonList.get(i);
				
				// 创建TxtImg按钮
				final tdxImageTxtView theImgTxt = new tdxImageTxtView(context);
				theImgTxt.SetTextParam(myApp.ConvertJT2FT(theButtonInfo.mstrName), mLab_Size);
				theImgTxt.SetColor(mUnselTextColor);
				theImgTxt.SetImageParam(theButtonInfo.mstrIcon, theButtonInfo.mstrIcon_p);
				theImgTxt.setId(theButtonInfo.mid);
				theImgTxt.GetImageTxtView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onClickImgBtn(v.getId());
					}
				});
				mImgTxtList.add(theImgTxt);
				
				FrameLayout mFrameLayout = new FrameLayout(context);
				FrameLayout.LayoutParams LP_TipText = new FrameLayout.LayoutParams((int)(20 * myApp.GetHRate()), (int)(20 * myApp.GetVRate()));
				LP_TipText.gravity = Gravity.RIGHT | Gravity.TOP;
				LP_TipText.setMargins(0, (int)(2*myApp.GetVRate()), (int)(5*myApp.GetHRate()), (int)(0.5*myApp.GetVRate()));
				tdxTextView theTipView = new tdxTextView(context,1);
				theTipView.setBackgroundResource(tdxResourceUtil.getDrawableId(mContext, "common_new_bg"));
				theTipView.setTextSize(10*myApp.GetFontRate());
				theTipView.setVisibility(View.INVISIBLE);
				mFrameLayout.addView(theImgTxt.GetImageTxtView());
				mFrameLayout.addView(theTipView,LP_TipText);
				mTipTxtViewList.add(theTipView);
				mBtnViewList.add(mFrameLayout);
			}
		}
	}

	@Override
	public View InitView(Handler aHandler, Context aContext) {
		super.InitView(aHandler, aContext);
		
		LinearLayout layout = new LinearLayout(aContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetBottomBarColor("BackColor"));
		SetShowView(layout);
		
		// Containers are added in mButtonList order, so the on-screen position matches the index
		// used by the other lists.
		for (int i = 0; i < mButtonNum; i++) {
			// 添加布局
			layout.addView(mBtnViewList.get(i));
		}
		
		// 延迟选中当前按钮
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs from mHandler's queue after InitView has returned, highlighting and opening
				// the button whose id is mCurMenuId.
				onClickImgBtn(mCurMenuId);
			}
		}, 10);
		
		return layout;
	}
	
	
	/** 按FuncURI模拟点击底部按钮 */
	@Override
	public void SoftClickBtnByFuncURI(String szFuncURI) {
		tdxMainBarButton theMainBarBtn = tdxFrameCfg.mTdxMainBarInfo.FindBtnByFuncURI(szFuncURI);
		// A FuncURI with no configured button is ignored.
		if(theMainBarBtn!=null)
			onClickImgBtn(theMainBarBtn.mid);
		
	}
	
	//底部按钮点击调用
	 protected void onClickImgBtn(int nVid)
	  {
	   	// An id with no configured button leaves both the selection and the page unchanged.
	   	tdxMainBarButton theMainBarBtn = tdxFrameCfg.mTdxMainBarInfo.FindBtnById(nVid);
	   	if(theMainBarBtn != null)
	   	{
	    	// Clicking the button that is already selected still restyles the bar and sends the
	    	// navigation message again below.
	    	if((mCurMenuId != nVid))
		   	{		   	
		   		mCurMenuId = nVid;
			}
	    	
	   		// 重置所有按键样式
			ResetAllBtn(nVid);
				
	   		// 跳转到各功能页面
			if (!theMainBarBtn.mstrFuncURI.equals(TM_JY)) {//不是交易相关
			    // 隐藏消息提醒
				for(int i = 0;i<mButtonNum;i++)
				{
					tdxMainBarButton theButtonInfo = tdxFrameCfg.mTdxMainBarInfo.mButtonList.get(i);
					// Only the first button with the same FuncURI has its tip hidden.
					if(theMainBarBtn.mstrFuncURI.equals(theButtonInfo.mstrFuncURI))
					{
						if(mTipTxtViewList.get(i).isShown())
						{
							mTipTxtViewList.get(i).setVisibility(View.INVISIBLE);
						}		
						break;
					}
				}	
				
				Bundle data = new Bundle();
				data.putString("webpage", theMainBarBtn.mstrUrl);
				data.putString("topbartxtV2", theMainBarBtn.mstrName);
				Message msg = new Message();
				msg.what= 1342177281;
				// arg1 is looked up in mMapMainBarFuncId by the button's FuncURI, so any non-trade
				// FuncURI used here needs an entry in that map.
				msg.arg1= mMapMainBarFuncId.get(theMainBarBtn.mstrFuncURI);
				msg.arg2=4;
				msg.setData(data);
				mHandler.sendMessage(msg);
					
				return;
			}
			
			// The TM_JY button does not open its page directly. Without a trade login it sends
			// either a PHONEBIND request or a fixed function id, depending on the DXZC setting and
			// root-view state 14; with a login it checks the trade lock first.
			if (!myApp.IsJyLogin(-1)){
				if (myApp.GetQsCfgIntFrame("DXZC",1)==1&&myApp.GetRootView().GetXtState(14)!=1)
				{
					Message msg = new Message();
					msg.what= 1342177281;
					msg.arg1= 1369440256;
					msg.arg2=4;
					Bundle data = new Bundle();
					data.putString("tdxItemInfo", "PHONEBIND");
					msg.setData(data);
					mHandler.sendMessage(msg);
				}
				else
				{
					Message msg = new Message();
					msg.what= 1342177281;
					msg.arg1= 1342242816;
					msg.arg2=4;
					mHandler.sendMessage(msg);
				}
				
			}
			else {
				// A locked trade session sends a notification to the root view instead of a
				// navigation message.
				if (myApp.GetTdxProcessJy().IsTradeLock())
				{
					myApp.GetRootView().SendNotify(268464133, 4176, 0, 0);
				}
				else
				{
			    	Message msg = new Message();
			    	msg.what= 1342177281;
			    	msg.arg1= 1361051648;
			    	msg.arg2=4;
			    	mHandler.sendMessage(msg);
				}
			}
	   	}
	  }
	 
	//重置选中状态
	protected void ResetAllBtn(int nVid)
	{
		// Indexes by position, so the style list must hold mButtonNum entries in mButtonList
		// order, as the constructor builds them.
		for (int i = 0; i < mButtonNum; i++)
		{
			tdxMainBarButton theMainBarBtn = tdxFrameCfg.mTdxMainBarInfo.FindBtnByIndex(i);
			if(theMainBarBtn != null)
			{
				if(mUsetxt == 1)
				{
					// Selection is decided by comparing the view id with nVid, and the label text
					// is set again on every call.
					if(mSubTxtList.get(i).getId() != nVid)
					{
						mSubTxtList.get(i).SetColor(mUnselTextColor);
					}
					else
					{
						mSubTxtList.get(i).SetColor(mselTextColor);					
					}
					mSubTxtList.get(i).SetTextParam(myApp.ConvertJT2FT(theMainBarBtn.mstrName), mLab_Size);
				}
				else
				{
					if(mImgTxtList.get(i).getId() != nVid)
			   		{
						mImgTxtList.get(i).SetColor(mUnselTextColor);
			   			mImgTxtList.get(i).SetNormalResName(theMainBarBtn.mstrIcon);
			   		}
					else
					{
						// The selected button shows mstrIcon_p as its normal image, and the others
						// go back to mstrIcon.
						mImgTxtList.get(i).SetColor(mselTextColor);
						mImgTxtList.get(i).SetNormalResName(theMainBarBtn.mstrIcon_p);
					}
					mImgTxtList.get(i).SetTextParam(myApp.ConvertJT2FT(theMainBarBtn.mstrName), mLab_Size);
				}
			}	
		}
	}
	
	@Override
	public void SetTipsCount(String szFuncURI, int nCount)
	{
		// A null or empty FuncURI is ignored, and a FuncURI that matches no button changes
		// nothing.
		if(szFuncURI == null || szFuncURI.isEmpty())
		{
			return;
		}
		for(int i = 0;i<mButtonNum;i++)
		{
			tdxMainBarButton theButtonInfo = tdxFrameCfg.mTdxMainBarInfo.mButtonList.get(i);
			if(szFuncURI.equals(theButtonInfo.mstrFuncURI))
			{
				// Only visibility reacts to the count: any nonzero value, negative included, shows
				// the badge, and this method does not write the number into it.
				if(nCount == 0)
				{
					mTipTxtViewList.get(i).setVisibility(View.INVISIBLE);
				}
				else
				{
					mTipTxtViewList.get(i).setVisibility(View.VISIBLE);
				}
				break;
			}
		}	
	}

	@Override
	public void ResetView() {
		super.ResetView();
		// The colors are read again so that a color-set change applies, then the current selection
		// is restyled with them while mCurMenuId stays as it is.
		mUnselTextColor = myApp.GetTdxColorSetV2().GetBottomBarColor("BtnTxtColor");
		mselTextColor = myApp.GetTdxColorSetV2().GetBottomBarColor("BtnTxtColor_Sel");
		// 重置所有按键样式
		ResetAllBtn(mCurMenuId);
	}
}
