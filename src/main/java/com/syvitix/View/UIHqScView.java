/*
 * Shows a vertically scrolling market overview made of stacked mobileHqscZone panels inside a
 * tdxScollView. InitView builds the panels in one of two ways. If the item info lists zone keys,
 * each key is looked up in tdxHqZoneInfoUtil and the panel receives its JSON directly. Otherwise
 * the native side is asked for zone info, and mZoneNum panels are created that fetch their own
 * content. After that, onNotify applies per-zone updates by position in mZoneList, such as height,
 * title, more-button and toolbar flags. It also turns title clicks into either a ranking screen or
 * a callback to the OEM listener. Scrolling redraws every panel, and onHqRefresh scrolls to the
 * top and refreshes them all.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileHqscZone;
import com.syvitix.javaControl.tdxScollView;

import java.util.ArrayList;

public class UIHqScView extends UIViewBase {
	/**
	 * JAMSG_LOADZONEINFO and JAMSG_LOADZONEINFOBYID go out through OnViewNotify; JAMSG_SETZONEINFO
	 * comes back into onNotify carrying the zone count.
	 */
	private static final int JAMSG_LOADHQSCXXXML = 0x00000001; //加载行情资讯XML
	private static final int JAMSG_SETSCTABINFO = 0x00000002; // 设置所有窗口信息
	private static final int JAMSG_LOADZONEINFO = 0x00000003; // 加载ZONEINFO
	private static final int JAMSG_SETZONEINFO = 0x00000004; // 加载ZONEINFO
	private static final int JAMSG_LOADZONEINFOBYID = 0x00000005; // 加载ZONEINFO
	
	/**
	 * Each panel's control id is this base plus its loop index, for example index 2 gives 0x1003.
	 */
	private static final int UIHQSCVIEW_ZONEIDBASE = 0x00001001; // 窗口的起始ID
	
	// 全局变量
	private int mZoneNum = 0;
	
	// 控件定义
	protected tdxScollView mSCrollView = null;
	protected LinearLayout mLayout = null;
	
	// 资源处理
	protected tdxHqZoneInfoUtil mHqZoneInfoUtil;
	
	// 行情资讯XML
	protected String mszCurHqscID = "";
	/**
	 * mCurHqscNo and mHqscScrollViewPtr come from SetScrollInfo, which must run before InitView
	 * for the JAMSG_LOADZONEINFO request to carry them.
	 */
	protected int mCurHqscNo = 0;
	
	// 原生界面ID
	private int mHqscScrollViewPtr = 0;
	
	// 组件列表
	private ArrayList<mobileHqscZone> mZoneList;
	/**
	 * mZoneList is created here, not in InitView, so onNotify and the scroll listener never see a
	 * null list.
	 */
	public UIHqScView(Context context) {
		super(context);
		mNativeClass = "CUIHqScView";
		mZoneList = new ArrayList<mobileHqscZone>();
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);

		// 主滚动框
		mSCrollView = new tdxScollView(context);
		mSCrollView.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));
		
		// 见窗口容纳到layout中
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		
		android.widget.LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		
		android.widget.LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// 加载行情资讯页面
		if ((mTdxBaseItemInfo != null) && (mTdxBaseItemInfo.mHqZonesUnit != null)){
			mHqZoneInfoUtil = new tdxHqZoneInfoUtil();
			mZoneNum = 0;
			if ((mTdxBaseItemInfo != null) && (mTdxBaseItemInfo.mHqZonesUnit != null))
				mZoneNum = mTdxBaseItemInfo.mHqZonesUnit.length;
			
			// nUsedNum counts only the panels actually created. With keys [A, B, C] where B has no
			// entry, C gets control id 0x1003 from i but used index 1, which matches its position
			// in mZoneList.
			int nUsedNum = 0;
			for(int i=0; i<mZoneNum; i++){
				// 读取分区信息
				tdxHqZoneInfoUtil.tdxHqZoneInfo theHqZoneInfo = mHqZoneInfoUtil.mMapHqZontInfo.get(mTdxBaseItemInfo.mHqZonesUnit[i]);

				// An unknown key shows a toast with the key text and creates no panel.
				if (theHqZoneInfo == null){
					myApp.ToastTs(mTdxBaseItemInfo.mHqZonesUnit[i]);
					continue;
				}
				
				// 创建
				mobileHqscZone aHqscZone = new mobileHqscZone(context);
				
				// 初始化
				aHqscZone.InitControl(i + UIHQSCVIEW_ZONEIDBASE, nNativeViewPtr, ahandler, context, this);
				
				mLayout.addView(aHqscZone.GetAddView(), LP_Scroll);
				mZoneList.add(aHqscZone);
				
				// 发送行情资讯数据
				aHqscZone.SetHqZoneInfo(theHqZoneInfo.GetJsonInfo(), nUsedNum);
				
				nUsedNum += 1;
			}
			
		}else{
			// 根据参数窗口个数发送数据
			// 发送行情资讯XML请求
			tdxParam param = new tdxParam();
			// A null item info also takes the else path. The "ZDYHQSC" item asks for zones by its
			// run tag, and every other item asks by scroll number and native pointer.
			if ((mTdxBaseItemInfo != null) && mTdxBaseItemInfo.mstrID.equals("ZDYHQSC")){
				// 发送数据
				param.setTdxParam(0, 3, mTdxBaseItemInfo.mstrRunTag);
				OnViewNotify(JAMSG_LOADZONEINFOBYID, param);
			}else{
				// 发送数据
				param.setTdxParam(0, 0, ""+mCurHqscNo);
				param.setTdxParam(1, 0, "" + mHqscScrollViewPtr);
				OnViewNotify(JAMSG_LOADZONEINFO, param);
			}

			// 创建指定窗口
			for(int i=0; i<mZoneNum; i++){
				// 创建
				mobileHqscZone aHqscZone = new mobileHqscZone(context);
				
				// 初始化
				aHqscZone.InitControl(i + UIHQSCVIEW_ZONEIDBASE, nNativeViewPtr, ahandler, context, this);
				
				mLayout.addView(aHqscZone.GetAddView(), LP_Scroll);
				mZoneList.add(aHqscZone);
				
				// These panels get the native view pointer and their index, and they load their
				// own content instead of receiving JSON.
				aHqscZone.SetHqscViewInfo(nNativeViewPtr, i);
			}
		}
		
		mSCrollView.addView(mLayout, LP_Layout);

		SetShowView(mSCrollView);

		//增加滚动监听器，作适当的滚动刷新
		mSCrollView.setOnScrollListener(new tdxScollView.OnScrollListener() {
			@Override
			public void onScroll(int scrollY) {
				int nNum, i;
				
				// Every scroll event redraws each panel through invalidateEx(100), not just the
				// visible ones.
				nNum = mZoneList.size();
				for(i=0; i<nNum; i++){
					((mobileHqscZone)(mZoneList.get(i))).invalidateEx(100);
				}
			}
		});
		
		return mSCrollView;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID){
		case JAMSG_SETZONEINFO:{
			// This count sizes the panel loop in InitView's native-driven branch.
			mZoneNum = Integer.parseInt(param.getParamByNo(0)); // 获取窗口个数
			break;
		}
		case 268488750:{
			int nHeight = 0;
			int nZoneNo = 0;
			mobileHqscZone aHqscZone = null;
			// Parameter 0 is the height and parameter 1 is the index into mZoneList. An index
			// outside the list throws IndexOutOfBoundsException, and non-numeric text throws
			// NumberFormatException.
			nHeight = Integer.parseInt(param.getParamByNo(0));
			
			nZoneNo = Integer.parseInt(param.getParamByNo(1));
			aHqscZone = mZoneList.get(nZoneNo);
			aHqscZone.SetZoneHeight(nHeight);
			break;
		}
		case 268488751:{ // 窗口标题
			int nZoneNo = 0;
			String szTitle = "";
			mobileHqscZone aHqscZone = null;
			
			nZoneNo = Integer.parseInt(param.getParamByNo(0));
			szTitle = param.getParamByNo(1);
			aHqscZone = mZoneList.get(nZoneNo);
			aHqscZone.SetZoneTitle(szTitle);
			break;
		}
		case 268488753:{ // 窗口标题点击
			// 参数格式：域名|目标窗口标记|排序列|排序方式|列类型
			String szCont, nSortType, szFlphColType;
			String[] szParam;
			int nDomain = 0;
			int nHostType = 0;
			int nSortColId = 0;
			String szName = "";
			
			szCont = param.getParamByNo(1);
			// split takes a regex, so the pipe is escaped. Fewer than five fields throws
			// ArrayIndexOutOfBoundsException at the first missing index.
			szParam = szCont.split("\\|");
			
			nDomain = Integer.parseInt(szParam[0]);
			nHostType = Integer.parseInt(szParam[1]);
			nSortColId = Integer.parseInt(szParam[2]);
			nSortType = szParam[3];
			szFlphColType = szParam[4];
			
			szName = param.getParamByNo(0);
			// With no OEM listener, a screen is opened in-app using the bundle keys that
			// UIHqPmView.setBundleData reads. subcode is not put, so it reads back as null there
			// and is sent as "".
			if (mOemListener == null){
				// 参数
				Bundle aData = new Bundle();
				aData.putInt("domain", nDomain);
				aData.putString("name", szName);
				aData.putInt("target", nHostType);
				aData.putString("sorttype", nSortType);
				aData.putString("coltype", szFlphColType);
				aData.putInt("sortcolid", nSortColId);
				
				// The domain picks the target, for example 10000 is at least 9999 and not 11001,
				// so it takes the first branch, while 11001 or 500 take the second.
				if (nDomain>=9999 && nDomain!=11001) { // 板块排名
					myApp.OpenMainView(789184512, 2, aData);
				} else {
					myApp.OpenMainView(537395200, 2, aData);
				}
			} else { // 回调接口
				tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg();

				// 判断横向排名还是板块排名
				if (nDomain>=9999 && nDomain!=11001){ // 板块排名
					theCallBackMsg.SetMsgType("BKPMVIEW");
				}else { // 横向排名
					theCallBackMsg.SetMsgType("SHPMVIEW");
				}
				
				// The callback carries its values in this order (name, domain, sort column, sort
				// type, target, column type), which is not the field order of the clicked text.
				theCallBackMsg.SetParam(szName);
				theCallBackMsg.SetParam(nDomain);
				theCallBackMsg.SetParam(nSortColId);
				theCallBackMsg.SetParam(nSortType);
				theCallBackMsg.SetParam(nHostType);
				theCallBackMsg.SetParam(szFlphColType);
				mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
			}
			break;
		}
		case 268488756:{ // 窗口右下角查看更多按钮
			int nZoneNo = 0;
			int nZoneNoBtnFlag = 0;
			mobileHqscZone aHqscZone = null;
			nZoneNo = Integer.parseInt(param.getParamByNo(0));
			nZoneNoBtnFlag = Integer.parseInt(param.getParamByNo(1));
			aHqscZone = mZoneList.get(nZoneNo);
			aHqscZone.SetZoneNoMoreBtnFlag(nZoneNoBtnFlag);
			break;
		}
		case 268488774:{ // 窗口工具栏标记
			int nZoneNo = 0;
			int nZoneToolBarFlag = 0;
			mobileHqscZone aHqscZone = null;
			nZoneNo = Integer.parseInt(param.getParamByNo(0));
			nZoneToolBarFlag = Integer.parseInt(param.getParamByNo(1));
			aHqscZone = mZoneList.get(nZoneNo);
			aHqscZone.SetZoneNoToolBarFlag(nZoneToolBarFlag);
			break;
		}
		case 268488769:{ // 板块信息界面
			int nBlockType;
			String szBokName;
			
			nBlockType = Integer.parseInt(param.getParamByNo(0));
			szBokName = param.getParamByNo(1);

			// This message has an effect only when an OEM listener is set.
			if (mOemListener != null){
				tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("LZBKXXVIEW");
				theCallBackMsg.SetParam(nBlockType);
				theCallBackMsg.SetParam(szBokName);
				mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
			}
			break;
		}
		case 268488775: {
			XgrlClick(param);
			break;
		}
			default:
				break;
		}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	// 点击后打开对应页面
	public void XgrlClick(tdxParam param) {
		int nZoneNo = 0;
		String szFlphColType = "";

		// Parameter 1 is forwarded under the "xgrl" key in a message posted to mHandler, which
		// InitView's base call is expected to have set.
		nZoneNo = Integer.parseInt(param.getParamByNo(0));
		szFlphColType = param.getParamByNo(1);

		Bundle data = new Bundle();
		data.putString("xgrl", szFlphColType);

		Message msg = new Message();
		msg.what = 1342177281;
		msg.arg1 = 790560768;
		msg.arg2 = 2;
		msg.setData(data);
		mHandler.sendMessage(msg);
	}

	//滚动信息，原生指针和窗口位置
	@Override
	public void SetScrollInfo(int nInfoPtr, int nNo) {
		super.SetScrollInfo(nInfoPtr, nNo);
		// Stored for the zone-info request that InitView sends on the native-driven path.
		mCurHqscNo = nNo;
		mHqscScrollViewPtr = nInfoPtr;
	}
	
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null){
			// The two-argument getString gives "" instead of null when the key is missing.
			mszCurHqscID = data.getString("hqscid", "");
		}
	}
	
	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		// Returning to the top comes before the refresh of every panel.
		mSCrollView.scrollTo(0, 0);
		int nsize = mZoneList.size();
		for (int i=0; i<nsize; i++){
			mZoneList.get(i).RefreshCtrl();
		}
	}
	
	private void FreeZoneCtrl(){
		
	}
}
