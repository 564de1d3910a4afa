/*
 * Pages through child UIViewBase screens inside a tdxGuideView, creating each page lazily through
 * an adapter listener. The page count comes either from the native side, through a
 * JAMSG_GETPAGENUM request answered by JAMSG_SETPAGENUM, or from the length of a JSON array in the
 * bundle. setBundleData must therefore run before InitView. Each page is a view of type
 * mScrollViewType whose id is set to its page index. mListView holds only the pages that currently
 * exist, and GetViewByNo finds them by that id. The selection message activates one page and
 * deactivates the rest. Refresh and one message go to the selected page only, while another
 * message is broadcast to all pages.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxParam;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class UIHqScrollView extends UIViewBase {
	protected static final int JAMSG_GETPAGENUM = 0x00000001; // 获取视图个数
	protected static final int JAMSG_SETPAGENUM = 0x00000002; // 设置实际视图个数
	
	protected tdxGuideView mGuideView = null;
	protected tdxGuideView.MyAdpterListener mGuideAdpter = null;

	// 行情界面
	protected ArrayList<UIViewBase> mListView = null;
	
	/**
	 * A non-zero pointer selects the native path for both the page count and each page's
	 * SetScrollInfo; 0 falls back to the JSON array.
	 */
	protected int mHqCtrlNativePtr = 0; 
	
	// 视图个数
	protected int mViewNum = 0;
	/**
	 * The selected page index, compared with each page view's id.
	 */
	protected int mSelNo = 0;

	protected JSONArray mJsonDataArray;
	
	// 上滑参数
	protected int mScrollViewType = 0; // 上滑显示类型
	/**
	 * When false, no adapter is installed, so no pages are created.
	 */
	protected boolean mUseDynView = true; // 使用动态加载
	
	/**
	 * Makes sure the first page created is activated once, since tdxActivity cannot find a page
	 * before one exists.
	 */
	private boolean mbHasNoCreateView = true; // 是否还有窗口没有创建(true-有，false-没有)
	
	public UIHqScrollView(Context context) {
		super(context);
		mNativeClass = "CUIHqScrollView";
		mListView = new ArrayList<UIViewBase>(0);
		
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "   ";
		mPhoneTopbarType = 11;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		
		mGuideView = new tdxGuideView(context);
		mGuideView.SetOwner(this);
		mGuideView.mViewType = 537853952;
		View aShowView = mGuideView.InitView(myApp.GetHandler(), context);
		SetShowView(aShowView);
		
		if (mHqCtrlNativePtr != 0){
			// 组建参数信息
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, "" + mHqCtrlNativePtr);
			// SetDynPageNum below uses whatever value mViewNum holds at that point.
			OnViewNotify(JAMSG_GETPAGENUM, param);
		}

		if (mUseDynView){
			// 设置相应事项
			mGuideAdpter = new tdxGuideView.MyAdpterListener() {

				@Override
				public int onGetItemPosition(Object obj) {
					return -2;
				}
				
				@Override
				public View onInstantiateItem(int nNo) {
					View view = null;
					// When the type cannot be created, a null view is returned for that position.
					UIViewBase aView = UIViewManage.CreateViewBase(mContext, mScrollViewType, null);
					if (aView != null){
						RegistChildView(aView);
						
						aView.mViewType = mScrollViewType;
						// The native pointer takes priority over JSON. optString gives "" for an
						// index outside the array.
						if (mHqCtrlNativePtr != 0){
							aView.SetScrollInfo(mHqCtrlNativePtr, nNo);
						} else if (mJsonDataArray != null) {
							aView.SetScrollInfo(mJsonDataArray.optString(nNo));
						}
						aView.InitView(mHandler, mContext);
						// The id equals the page index, which GetViewByNo and the selection
						// handling depend on.
						aView.setId(nNo);
						mListView.add(aView);
						
						if (mbHasNoCreateView){
							mbHasNoCreateView = false;
							aView.tdxActivity();
						}
						
						// The tag links the shown view back to its UIViewBase.
						aView.GetShowView().setTag(aView);
						view = aView.GetShowView();
					}

					return view;
				}

				@Override
				public void onDestroyItem(Object obj) {
					// The page is unregistered, dropped from mListView, and then exited.
					if (obj != null && obj instanceof UIViewBase) {
						RemoveChildView((UIViewBase) obj);
						mListView.remove(obj);
						((UIViewBase) obj).ExitView();
					}
				}
			}; // 添加视图
			mGuideView.SetMyAdpterListener(mGuideAdpter);
			mGuideView.SetDynPageNum(mViewNum); // 设置循环个数
			mGuideView.SetCurPageItem(mSelNo);
		}
		
		return aShowView;
	}
	

	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		
		// Only the selected page is refreshed; the other pages keep their data.
		UIViewBase aView = GetViewByNo(mSelNo);
		if (aView != null)
			aView.onHqRefresh();
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch(nMsgID){
		
		case JAMSG_SETPAGENUM:{
			if (param.getParamNum() == 2) {
				if (param.getParamTypeByNo(0) == 0){
					mViewNum = Integer.parseInt(param.getParamByNo(0));
				}
			}
			break;
		}
		case 1342177365:{
			if (param.getParamNum() == 2) {
				if (param.getParamTypeByNo(0) == 0){
					int nSel = Integer.parseInt(param.getParamByNo(0));

					// With mViewNum 5, a value of 5 or -1 is ignored and mSelNo is left unchanged.
					if (nSel >= mViewNum || nSel < 0){
						break;
					}
					
					mSelNo = nSel;

					UIViewBase aHqGgView = GetViewByNo(nSel);
					if (aHqGgView != null){
						aHqGgView.tdxActivity();
					}

					// 其余视图置为非激活
					int nsize = mListView.size();
					// Only pages that currently exist are in the list, so pages not yet created
					// receive no deactivation.
					for (int i=0; i<nsize; i++){
						if (mSelNo != mListView.get(i).getId())
							mListView.get(i).tdxUnActivity();
					}
				}
			}
			break;
		}
		case 1342177395:{
			int nsize = mListView.size();
			// This message is passed on to every page that exists.
			for (int i=0;  i<nsize; i++){
				mListView.get(i).onNotify(nMsgID, param, nCtrlPtr);
			}
			
			break;
		}
		case 1342181502:{
			// This message goes only to the selected page, if that page exists.
			UIViewBase aView = GetViewByNo(mSelNo);
			if (aView != null)
				aView.onNotify(nMsgID, param, nCtrlPtr);

			break;
		}
		default:
			break;
		}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null) {
			// getInt returns 0 for missing keys, so a bundle without "phctrlptr" uses the JSON
			// path and starts at page 0.
			mHqCtrlNativePtr = data.getInt("phctrlptr");
			mSelNo = data.getInt("currow");
			mScrollViewType = data.getInt("scrollview");
			String aJsonData = data.getString("scrolldata");
			if ( aJsonData != null ) {
				try {
					// Invalid JSON only prints the stack trace, leaving mJsonDataArray and
					// mViewNum unchanged.
					mJsonDataArray = new JSONArray(aJsonData);
					mViewNum = mJsonDataArray.length();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void tdxActivity() {
		super.tdxActivity();
		// If the selected page is not created yet, nothing is activated, and onInstantiateItem
		// activates the first page it builds.
		UIViewBase aView = GetViewByNo(mSelNo);
		if (aView != null){
			aView.tdxActivity();
			mbHasNoCreateView = false;
		}
	}

	@Override
	public void tdxUnActivity() {
		super.tdxUnActivity();
		int nsize = mListView.size();
		for (int i=0; i<nsize; i++){
			mListView.get(i).tdxUnActivity();
		}
	}

	
	private UIViewBase GetViewByNo(int nNo){
		for (int i=0; i<mListView.size(); i++){
			UIViewBase aView = mListView.get(i);
			if (aView.getId() == nNo){
				return aView;
			}
		}
		
		return null;
	}

	@Override
	public void ExitView(){
		super.ExitView();
		if (mGuideView != null)
			mGuideView.ExitView();
		
		// Each page is exited before the list is emptied; removeAll called with the list itself
		// clears it.
		int nsize = mListView.size();
		for (int i=0; i<nsize; i++){
			mListView.get(i).ExitView();
		}
		mListView.removeAll(mListView);
	}
}
