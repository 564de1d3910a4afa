/*
 * A popup view for picking a security to buy. The constructor looks up the current trading user's
 * host type and builds one of two child setups. Host type 2 gets a contract query view that swaps
 * in a futures order view once a contract is picked. Other host types get a code search view,
 * whose picks are filtered by host type, code length and mSearchGgType before reaching the
 * SelBuyGgListener. SetShowType and setBundleData must come before InitView, which creates the
 * mLayout container that the callbacks and onNotify later refill.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.UISearchGgView;
import com.syvitix.tdxJyInfo.tdxJyInfo;

/*
 * @desp    封装选择买入的代码的功能
 */
public class V2JyBuyView extends UIViewBase {

	private View mJyMrCxShowView = null; 				//买入 选择代码
	private View mJyQhWtShowView = null;
	private View mJyQhHyCxShowView = null;
	private UISearchGgView mJyMrCxViewBase = null; 		//买入 选择代码
	private V2JyQhWtView mJyQhWtViewBase = null;
	private V2JyQhHyCxView mJyQhHyCxViewBase = null;
	/**
	 * Created only in InitView, yet the pick callbacks and onNotify use it, so they rely on
	 * InitView having run first.
	 */
	private LinearLayout mLayout;	

	/**
	 * Read only in InitView, so SetShowType must be called before it; SHOW_WTBUY and SHOW_GGTBUY
	 * leave the container empty.
	 */
	private int mShowFlag = 0;	//弹框类型，只有SHOW_SEARCH时显示代码查询
	public static final int SHOW_SEARCH = 0;
	public static final int SHOW_WTBUY = 1;
	public static final int SHOW_GGTBUY = 2;
	
	/**
	 * Stays 0 when there is no current trading user, which selects the code search branch.
	 */
	private int mHostType = 0;
	private int mSetCode = 0;
	
	private SelBuyGgListener mSelBuyGgListener = null;
	private int mSearchGgType = 0;	//UISearchGgView的显示类型， 0为显示程序自带证券， 1为显示港股通
	
	public V2JyBuyView(Context pContext) {
		super(pContext);

		//-----------------------初始化买入选项
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if( theV2JyUserInfo != null ){
			mHostType = theV2JyUserInfo.mHostType;
		}
			
		// Host type 2 builds the contract query view, and the futures order view a picked contract
		// shows, instead of the code search view; only one of mJyQhHyCxViewBase and
		// mJyMrCxViewBase is ever created, so later calls must check mHostType or null first.
		if(mHostType==2){
			mJyQhHyCxViewBase = (V2JyQhHyCxView) UIViewManage.CreateViewBase(mContext, 1376190464, null);
			mJyQhHyCxViewBase.SetViewActiveListenerFlag(1);//在当前界面 设置窗口可得到对应消息
			mJyQhHyCxViewBase.mViewType = 1376190464;
			mJyQhHyCxShowView = mJyQhHyCxViewBase.InitView(mHandler, mContext);
			mJyQhWtViewBase = (V2JyQhWtView) UIViewManage.CreateViewBase(mContext, 1376124928, null);
			mJyQhWtViewBase.mViewType = 1376124928;
			mJyQhWtShowView = mJyQhWtViewBase.InitView(mHandler, mContext);
			if (mJyQhHyCxViewBase instanceof V2JyQhHyCxView) {

				mJyQhHyCxViewBase.SetOnSelListener(
					new V2JyQhHyCxView.OnSelListener() {	
						
						@Override
						public void onSetHyInfo(V2JyQhHyCxView.tdxQhhyInfo mCurhyInfo, boolean bMM) {
							// A picked contract replaces the query view with the order view,
							// preloaded with that contract's info.
							mLayout.removeAllViews();
							mJyQhWtViewBase.SetHyInfo(mCurhyInfo);
							mLayout.addView(mJyQhWtShowView);
							mLayout.invalidate();
						}
				});
			}
	}else{
		mJyMrCxViewBase = (UISearchGgView) UIViewManage.CreateViewBase(mContext, 789905408, null);
		mJyMrCxViewBase.mViewType = 789905408;
		mJyMrCxViewBase.SetViewActiveListenerFlag(1);//在当前界面 设置窗口可得到对应消息
		if (mJyMrCxViewBase instanceof UISearchGgView) {
			UISearchGgView aSearchView = mJyMrCxViewBase;

			aSearchView.SetSelGgListener(new UISearchGgView.SelGgListener() {
				
				@Override
				public boolean onSelGg(int setCode, String ggCode) {
					// Returning true accepts the pick; returning false rejects it after a toast, a
					// reset of the search history info and a redraw. Host type 3 accepts every
					// pick without notifying the listener.
					mSetCode = setCode;
					if(mHostType==3){
						return true;
					}
					// Example: with search type 0, code "600000" (six characters) reaches the
					// listener, while a five-character code is rejected. With search type 1, the
					// reverse holds, and a five-character code also needs a non-zero GGTWT setting
					// for the broker id. Any other length or search type falls through to the
					// generic rejection below.
					if(mHostType==0){//A股普通或者A股通
						if(ggCode.length()==6){
							if(mSearchGgType==0){
								if(mSelBuyGgListener!=null) {
									mSelBuyGgListener.onSelBuyGg(setCode, ggCode);
								}
								return true;
							}else if(mSearchGgType == 1){
								ToastTs(myApp.ConvertJT2FT("业务类型错误(此业务是针对港股通)"));
								mJyMrCxViewBase.ResetLscxInfo();
								mLayout.invalidate();
								return false;
							}
						}else if(ggCode.length()==5){
							if(mSearchGgType==0){
								ToastTs(myApp.ConvertJT2FT("业务类型错误(此业务不包括港股)"));
								mJyMrCxViewBase.ResetLscxInfo();
								mLayout.invalidate();
								return false;
							}else if(mSearchGgType == 1){
								//判断港股通权限
								if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT",0) == 0)
								{
									ToastTs(myApp.ConvertJT2FT("港股通业务尚未开通权限."));
									mJyMrCxViewBase.ResetLscxInfo();
									mLayout.invalidate();
									return false;
								}
								mSelBuyGgListener.onSelBuyGg(setCode, ggCode);
								return true;
							}
						}
						
					}else if(mHostType==1){
						// Accepts any code, but notifies the listener only for six-character
						// codes.
						if(ggCode.length()==6){
							mSelBuyGgListener.onSelBuyGg(setCode, ggCode);
						}
						return true;
					}
					// Reached by host types other than 0, 1 and 3, and by host type 0 codes that
					// matched no rule.
					ToastTs(myApp.ConvertJT2FT("当前交易不支持该证券类型."));
					mJyMrCxViewBase.ResetLscxInfo();
					mLayout.invalidate();
					return false;
				}
			});
		}

		mJyMrCxShowView = mJyMrCxViewBase.InitView(mHandler, mContext);
	}
}
	
	/**
	 * Returns 999 when there is no current trading user; the result keys the GGTWT permission
	 * lookup.
	 */
	public int GetCurJyQsID()
	{
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if( theV2JyUserInfo == null ) return 999;
		return theV2JyUserInfo.mQsid;
	}
	
	@Override
	public View InitView(Handler pHandler, Context pContext) {
		super.InitView(pHandler, pContext);
		// A fresh container is built on each call; only SHOW_SEARCH puts a child into it.
		mLayout = new LinearLayout(pContext);
		SetShowView(mLayout);

		//  根据外部设置的弹框类型进行显示
		if (mShowFlag == SHOW_SEARCH) {
			if(mHostType==2){
				mLayout.addView(mJyQhHyCxShowView);
			}else{
				mLayout.addView(mJyMrCxShowView);
			}
		}
		
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
		return mLayout;
	}

	@Override
	public int onNotify(int wParam, tdxParam lParam, int nCtrl) {
		switch (wParam) {
		case 1342177404://重置证券代码显示

			// Restores the initial child, for example after the order view replaced the contract
			// query view; for the search view it also clears the history info.
			mLayout.removeAllViews();
			if(mHostType==2){
				mLayout.addView(mJyQhHyCxShowView);
			}else{
				mLayout.addView(mJyMrCxShowView);
				mJyMrCxViewBase.ResetLscxInfo();
			}
			

			mLayout.invalidate();
			break;

		default:
			break;
		}

		// Every notification, handled or not, still goes to the base class.
		return super.onNotify(wParam, lParam, nCtrl);
	}



	/*
	 * @desp  显示哪一种弹框
	 */
	public void SetShowType(int nType) {
		mShowFlag = nType;
	}

	@Override
	public void setBundleData(Bundle aBundleWT) {
		if(aBundleWT != null) {
			// Bundle.getInt returns 0 for a missing key, so search type 0 is the fallback.
			mSearchGgType = aBundleWT.getInt("SEARCHGG_TYPE");	//显示类型
		}
		super.setBundleData(aBundleWT);
	}

	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
		// Null under host type 2, where no search view is built.
		if(mJyMrCxViewBase!=null){

			mJyMrCxViewBase.ResetLscxInfo();
		}

	}

	@Override
	public void tdxActivity() {
		super.tdxActivity();
	}

	@Override
	public void ExitView() {
		super.ExitView();
	}

	/**
	 * Receives the set code and code of accepted picks; it is never called under host type 2 or 3.
	 */
	public void SetSelBuyGgListener(SelBuyGgListener nListener) {
		mSelBuyGgListener = nListener;
	}

	public interface SelBuyGgListener{
		boolean onSelBuyGg(int nSetCode, String nCode);
	}
}
