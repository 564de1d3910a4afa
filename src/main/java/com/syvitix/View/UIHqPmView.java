/*
 * Builds a ranking screen that holds one mobileHq control in a vertical LinearLayout and tells
 * that control what to load. setBundleData must run before InitView, because InitView reads the
 * bundle fields to choose between three first requests: a fixed parameter set for one specific
 * view type, the bundle values, or just the view type for a configuration-driven load. Later,
 * onNotify updates the top bar title from the control's messages. onHqRefresh and tdxReActivity
 * re-drive the same control, so both rely on InitView having created it.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileHq;
import com.syvitix.toolbar.UIPhoneTopBar;

public class UIHqPmView extends UIViewBase {
	/**
	 * Message IDs this view reacts to in onNotify; only UIHQPM_SETTOPBARTXT has its own handling,
	 * and every ID still reaches super.onNotify.
	 */
	private static final int UIHQPMVIEW_HQPM = 0x00000001;
	private static final int UIHQPM_SETTOPBARTXT = 0x00000002; //设置当前bar的名字
	private static final int UIHQPM_SETWEBMENUTYPE = 0x00000003; //web菜单点击
	
	// 集命排名控件
	private mobileHq mHqzxg = null;
	
	/**
	 * Set only by a non-null bundle; it picks the bundle-driven request in InitView and stops
	 * tdxReActivity from resending the configuration request.
	 */
	private boolean mBFromWebMenu = false;
	/**
	 * Bundle.getString returns null for a missing key, so these "" defaults can become null;
	 * InitView checks szSortType and mSubcode for null before sending them.
	 */
	private String mStrName = "";
	private String mSubcode = "";
	private int mDomain = 0;
	private int mTarget = 0;
	private int mSortColId = 0;
	private String mStrColType = "";
	private String szSortType = "";
	public UIHqPmView(Context context) {
		super(context);
		mNativeClass = "CUIHqPmView";
		mPhoneTobBarTxt = "";
		// InitView overwrites this with 14 before the control is created.
		mPhoneTopbarType = 3;
		if (myApp.GetTdxFrameV3() != null) {
			// Without a frame, mTdxBaseItemInfo keeps whatever the base class set.
			mTdxBaseItemInfo = myApp.GetTdxFrameV3().FindHQItemInfoByID("HQPM");
		}

		mbUseZdyTitle=true;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		// Handler
		mHandler = ahandler;

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);

		SetShowView(layout);

		// 集命排名控件
		mPhoneTopbarType = 14;
		mHqzxg = new mobileHq(context);
		// The control id is one more than the view type, for example view type 100 gives id 101.
		mHqzxg.InitControl(mViewType + 1, nNativeViewPtr, ahandler, context, this);
		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// 添加dwCtrl控件到layout中
		layout.addView(mHqzxg.GetAddView(), LP_FF);
		// 发送数据
		if ((mBFromWebMenu) || (mViewType == 790167552))
		{
			// Slots are filled in order through nNo++, with type 0 for numbers and type 3 for
			// text, so the receiver reads positions 0 to 5.
			if (mViewType == 790167552) {
				tdxParam param = new tdxParam();
				int nNo = 0;
				//参数1Domain
				param.setTdxParam(nNo++, 0, "11006");
				param.setTdxParam(nNo++, 3, "次新股");
				param.setTdxParam(nNo++, 0, "0");
				param.setTdxParam(nNo++, 3, "AB");
				if (szSortType == null) {
					param.setTdxParam(nNo++, 0,"-1");
				}else{
					param.setTdxParam(nNo++, 0,"1");
				}
				param.setTdxParam(nNo++, 0, "14");

				mHqzxg.OnCtrlNotify(268488741, param);
			}else{
				// 发送数据
				tdxParam param = new tdxParam();
				int nNo = 0;
				//参数1Domain
				param.setTdxParam(nNo++, 0, mDomain+"");
				param.setTdxParam(nNo++, 3, mStrName);
				param.setTdxParam(nNo++, 0, mTarget+"");
				param.setTdxParam(nNo++, 3, mStrColType);
				if (szSortType == null) {
					param.setTdxParam(nNo++, 0,"-1");
				}else{
					param.setTdxParam(nNo++, 0,szSortType);
				}
				param.setTdxParam(nNo++, 0, mSortColId+"");
				if (mSubcode == null)
					param.setTdxParam(nNo++, 3,"");
				else
					param.setTdxParam(nNo++, 3,mSubcode);

				mHqzxg.OnCtrlNotify(268488741, param);
			}
		} else {
			// 根据配置文件发送请求
			tdxParam param = new tdxParam();
			// A single numeric slot holding the view type; the control loads the rest on its own.
			param.setTdxParam(0, 0, String.valueOf(mViewType));
			mHqzxg.OnCtrlNotify(268488739, param);
		}
		
		return layout;
	}

	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
		// A bundle-opened view keeps its explicit parameters, so the configuration request is
		// resent only when there was no bundle, and it goes through OnViewNotify rather than
		// straight to the control.
		if (!mBFromWebMenu)
		{
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, String.valueOf(mViewType));
			OnViewNotify(268488739, param);
		}
	}

	public void SetHqMaxState(boolean bMaxFlag) {
		// mHqzxg is created in InitView, so calling this earlier throws a NullPointerException.
		mHqzxg.SetHqMaxState(bMaxFlag);
	}

	@Override
	public void setBundleData(Bundle data) {

		super.setBundleData(data);
		if (data != null) {
			mBFromWebMenu = true;
			mDomain = data.getInt("domain");
			mStrName = data.getString("name");
			mTarget = data.getInt("target");
			mStrColType = data.getString("coltype");
			szSortType = data.getString("sorttype");
			mSortColId = data.getInt("sortcolid");
			mSubcode = data.getString("subcode");
			// The bundle name also becomes the top bar text.
			mPhoneTobBarTxt = mStrName;
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
		case UIHQPM_SETTOPBARTXT:{
			if (mUITopBar != null){
				// Only a message of exactly two parameters, a number and then text, is acted on;
				// anything else falls through to super.
				if((param.getParamNum() == 2)
						&& (param.getParamTypeByNo(0) == 0)
						&& (param.getParamTypeByNo(1) == 3)) {
					int nType = 0;
					String szTxt = "";
					nType = Integer.parseInt(param.getParamByNo(0));
					szTxt = param.getParamByNo(1);
					
					if (mUITopBar != null && mUITopBar instanceof UIPhoneTopBar){
						UIPhoneTopBar aTopBar = (UIPhoneTopBar)mUITopBar;
						// A positive type switches the grid header style; type 0 instead stores
						// the text in mPhoneTobBarTxt so it survives later top bar rebuilds.
						if (nType > 0){
							aTopBar.SetGridheaderType(2, nNativeViewPtr);
						}
						
						if (szTxt != null)
							aTopBar.SetToolBarText(szTxt);
					}
					
					if (nType == 0){
						mPhoneTobBarTxt = szTxt;
					}

					// 刷新标题栏
					GetShowView().invalidate();
					
				}
			}
			break;
		}
		case UIHQPM_SETWEBMENUTYPE:
			break;
		default:
			break;
		}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		// Refresh first, then move the key position back to its start.
		mHqzxg.RefreshCtrl();

		// 重置行情界面key点位置
		mHqzxg.ResetHqPos();
	}
}
