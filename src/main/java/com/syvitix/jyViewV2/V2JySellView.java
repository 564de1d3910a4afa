/*
 * Hosts one child view in a LinearLayout, and the child depends on the host type of the current
 * trading user. Host type 2 gets a contract query child, and every other type gets a buy/sell
 * query child. The constructor creates the child, setBundleData sets the search business type, and
 * InitView adds the child when the show flag is 0. For the buy/sell child, a picked code is
 * checked against the search business type before it is handed to the registered listener.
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
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class V2JySellView  extends UIViewBase{
	private LinearLayout mLayout;
	private View mJyMcCxShowView = null;     //买卖查询
	private View mJyQhWtShowView = null;	  //期货委托
	private View mJyQhHyCxShowView = null;   //期货合约查询
	private V2JyMcCxView mJyMcCxViewBase = null;
	private V2JyQhWtView mJyQhWtViewBase = null;
	private V2JyQhHyCxView mJyQhHyCxViewBase = null;
	private int nShowFlag = 0;   //显示标志，0为查询全屏版本，1为小窗口版本
	private int mHostType = 0;   //当前登录的股票类型
	private View mJyMgWtShowView = null;     //港股小窗口版买卖视图
	private V2JyMgWtView mJyV2JyMgWtView = null;    //港股小窗口买卖类
	private SelSellGgListener mSelSellGgListener = null;
	private int mSearchGgType = 0;    //搜索业务类型（0：A股，1：港股通）
	public static final int SHOW_SEARCH = 0;
	public static final int SHOW_WTSELL = 1;
	public static final int SHOW_GGTSELL = 2;

	public V2JySellView(Context context) {
		super(context);
		// With no current user the host type stays 0, so the buy/sell query child is built.
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null) {
			mHostType = theV2JyUserInfo.mHostType;
		}
		LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		if(mHostType == 2){//期货
			// The child is created through UIViewManage, and the same view type number is also
			// stored in its mViewType.
			mJyQhHyCxViewBase = (V2JyQhHyCxView) UIViewManage.CreateViewBase(mContext,1376190464,null);
			mJyQhHyCxViewBase.SetViewActiveListenerFlag(1);
			mJyQhHyCxViewBase.mViewType = 1376190464;
			mJyQhHyCxShowView = mJyQhHyCxViewBase.InitView(mHandler, mContext);
			if(mJyQhHyCxViewBase instanceof V2JyQhHyCxView){
				mJyQhHyCxViewBase.SetOnSelListener(new V2JyQhHyCxView.OnSelListener() {
					@Override
					public void onSetHyInfo(V2JyQhHyCxView.tdxQhhyInfo hyInfo, boolean bMM) {
						// A contract pick here only redraws the layout. The contract info is not
						// passed on.
						mLayout.invalidate();
					}
				});
			}
		}else{
			mJyMcCxViewBase = (V2JyMcCxView) UIViewManage.CreateViewBase(mContext,1375862784,null);
			mJyMcCxViewBase.mViewType = 1375862784;
			mJyMcCxViewBase.SetViewActiveListenerFlag(1);
			if(mJyMcCxViewBase instanceof V2JyMcCxView){
				V2JyMcCxView aSearchView = (V2JyMcCxView) mJyMcCxViewBase;
				aSearchView.SetOnSelMcListener(new V2JyMcCxView.OnSelMcListener() {
					@Override
					public void onSetCode(String szCode, boolean bRqMc) {
						// Only host types 0 and 1 are checked. Any other type just redraws. A
						// 6-character code needs search type 0, and a 5-character code needs type
						// 1 plus the "GGTWT" trade setting, which defaults to 0. A mismatch shows
						// a toast and returns before the redraw.
						if (mHostType != 3) {
							if (mHostType == 0
									|| mHostType == 1) {
								if (szCode.length() == 6) {//沪深A股
									if (mSearchGgType == 0) {
										if (mSelSellGgListener != null) {
											mSelSellGgListener.onSelSellGg(szCode,bRqMc);
										}
									} else if (mSearchGgType == 1) {
										ToastTs(myApp.ConvertJT2FT("业务类型错误(此业务是针对港股通)"));
										return;
									}
								} else if (szCode.length() == 5) {//港股通
									if (mSearchGgType == 0) {
										ToastTs(myApp.ConvertJT2FT("业务类型错误(此业务不包括港股)"));
										return;
									} else if (mSearchGgType == 1) {
										if(myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "GGTWT", 0) == 0){
											ToastTs(myApp.ConvertJT2FT("港股通业务尚未开通权限."));
											return;
										}
										// On this path the listener always gets true, whatever
										// bRqMc was.
										mSelSellGgListener.onSelSellGg(szCode,  true);
									}
								}
							}
						}
						mLayout.invalidate();
					}
				});
			}
			mJyMcCxShowView = mJyMcCxViewBase.InitView(mHandler, mContext);
			mJyMcCxShowView.setLayoutParams(LP_View);
		}
	}

	public int GetCurJyQsID(){
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo == null)
			return 999;
		return theV2JyUserInfo.mQsid;
	}
	@Override
	public void setBundleData(Bundle data){
		if(data!= null){
			// getInt gives 0 when the key is absent, which selects the A-share search type.
			mSearchGgType = data.getInt("SEARCHGG_TYPE");
		}
		super.setBundleData(data);
	}
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mLayout = new LinearLayout(context);
		SetShowView(mLayout);
		// SetShowType must be called before InitView. Only flag 0 adds the child, and any other
		// flag leaves the layout empty.
		if (nShowFlag == 0) {
			if(mHostType == 2)
				mLayout.addView(mJyQhHyCxShowView);
			else
				mLayout.addView(mJyMcCxShowView);
		}
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
		return mLayout;
	}
	@Override
	public int onNotify(int nMsgID, tdxParam param,int nCtrlPtr) {
		return super.onNotify(nMsgID, param,nCtrlPtr);
	}
	public void SetShowType(int nType) {
		nShowFlag = nType;
	}
	@Override
	public void tdxReActivity(){
		super.tdxReActivity();
	}
	@Override
	public void ExitView() {
		super.ExitView();
		// Only the buy/sell child is exited here, and it exists only for non-futures host types.
		if (mJyMcCxViewBase != null) {
			mJyMcCxViewBase.ExitView();
		}
	}
	private boolean checkNum(String args) {
		String num = "([0-9]+)";
		Pattern p = Pattern.compile(num);
		Matcher m = p.matcher(args);
		return m.matches();
	}

	public void SetSelSellGgListener(SelSellGgListener nListener){
		mSelSellGgListener = nListener;
	}
	/**
	 * The listener's boolean result is not read by this class.
	 */
	public interface SelSellGgListener{
		boolean onSelSellGg(String szCode,boolean bRqMc);
	}
}
