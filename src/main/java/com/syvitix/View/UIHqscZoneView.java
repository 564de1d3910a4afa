/*
 * Hosts one zone control in a linear layout and routes native notifications to it or out of the
 * view. Title, height, more-button and toolbar flags are passed to the control, while a zone click
 * opens an index or a sector ranking view through the OEM listener if one is set, or through
 * myApp.OpenMainView otherwise. mHqsqZoneCtrl is only created in InitView, so notifications and
 * refreshes rely on InitView having run first.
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
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileHqscZone;

public class UIHqscZoneView extends UIViewBase 
{
	public UIHqscZoneView(Context context) {		
		super(context);
	}
	public mobileHqscZone mHqsqZoneCtrl;
	//界面层次
	public View InitView(Handler ahandler,Context context) 
	{
		super.InitView(ahandler, context);//父类
		LinearLayout theLayout = new LinearLayout(mContext);
		//组合界面部分
		SetShowView(theLayout);
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The control receives the native view pointer, handler and this view; the zone tag is
		// applied only when item info exists.
		mHqsqZoneCtrl = new mobileHqscZone(context);
		mHqsqZoneCtrl.InitControl(1, nNativeViewPtr, 
				ahandler, context, this);
		if (mTdxBaseItemInfo != null) {
			mHqsqZoneCtrl.SetZoneInfo(mTdxBaseItemInfo.mstrRunTag);
		}
		theLayout.addView(mHqsqZoneCtrl.GetAddView(),LP_Child);
		return theLayout;
	}
	//消息处理
	public int onNotify(int nMsgID,tdxParam param,int nCtrlPtr)
	{
		switch(nMsgID)
		{
		case 268488753:
			{
				// Param 1 holds at least five pipe-separated fields: domain, host type, sort
				// column, sort type and column type. For "12|1|3|0|A", domain 12 takes the index
				// path; too few fields throw ArrayIndexOutOfBoundsException, and non-numeric first
				// three fields throw NumberFormatException.
				String szCont = param.getParamByNo(1);
				String[] szParam = szCont.split("\\|");
				int nDomain = Integer.parseInt(szParam[0]);
				int nHostType = Integer.parseInt(szParam[1]);
				int nSortColId = Integer.parseInt(szParam[2]);
				String nSortType = szParam[3];
				String szFlphColType = szParam[4];//分类排列对应的列
				String szName = param.getParamByNo(0);
				if(mOemListener == null) {
					Bundle aData = new Bundle();
					aData.putInt("domain", nDomain);
					aData.putString("name", szName);
					aData.putInt("target", nHostType);
					aData.putString("sorttype", nSortType);
					aData.putString("coltype", szFlphColType);
					aData.putInt("sortcolid", nSortColId);
			        //区分指数与板块的进入样式
			        if(nDomain<9999||nDomain == 11001)//进入指数数据
						myApp.OpenMainView(537395200,2, aData);
			        else
	            		myApp.OpenMainView(789184512, 2, aData);
				}
				else {
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg();
					//区分指数与板块的进入样式
			        if(nDomain<9999||nDomain == 11001)//进入指数数据
		        		theCallBackMsg.SetMsgType("SHPMVIEW");
			        else
		        		theCallBackMsg.SetMsgType("BKPMVIEW");
					// The callback parameter order (name, domain, sort column, sort type, host
					// type, column type) differs from the order in the pipe string.
					theCallBackMsg.SetParam(szName);
					theCallBackMsg.SetParam(nDomain);
					theCallBackMsg.SetParam(nSortColId);
					theCallBackMsg.SetParam(nSortType);
					theCallBackMsg.SetParam(nHostType);
					theCallBackMsg.SetParam(szFlphColType);
		            mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}
			}
			break;
		case 268488775:
			XgrlClick(param);
			break;
		case 268488769:
			{
				int nCtrlID =Integer.parseInt(param.getParamByNo(0));
				String szPointName = param.getParamByNo(1);							
				// Without an OEM listener this message has no effect here.
				if (null != mOemListener) {
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("LZBKXXVIEW");
					theCallBackMsg.SetParam(nCtrlID);
					theCallBackMsg.SetParam(szPointName);
				    mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}
			}
			break;
		case 268488751:
			{
				int nCtrlID =Integer.parseInt(param.getParamByNo(0));
				String szTitle = param.getParamByNo(1);			
				mHqsqZoneCtrl.SetZoneTitle(szTitle);
			}
			break;		
		case  268488750:
			{
				int nHeight = Integer.parseInt(param.getParamByNo(0));
				// The second param is discarded, but it must still parse as an integer or this
				// case throws.
				Integer.parseInt(param.getParamByNo(1));
				mHqsqZoneCtrl.SetZoneHeight(nHeight);
			}
			break;
		case  268488756:
			{
				int nCtrlID =Integer.parseInt(param.getParamByNo(0));				
				int nZoneNoBtnFlag = Integer.parseInt(param.getParamByNo(1));
				mHqsqZoneCtrl.SetZoneNoMoreBtnFlag(nZoneNoBtnFlag);
			}
			break;	
		case  268488774:
			{
				int nCtrlID =Integer.parseInt(param.getParamByNo(0));				
				int nZoneToolBarFlag = Integer.parseInt(param.getParamByNo(1));
				mHqsqZoneCtrl.SetZoneNoToolBarFlag(nZoneToolBarFlag);
			}
			break;	
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	/**
	 * Param 1 is posted to the handler under "xgrl"; param 0 only has to parse as an integer.
	 */
	public void XgrlClick(tdxParam param ) {
		int nCtrlID =Integer.parseInt(param.getParamByNo(0));
		String szFlphColType = param.getParamByNo(1);
		Bundle aData = new Bundle();
		aData.putString("xgrl", szFlphColType);
		Message msg = new Message();
		msg.what = 1342177281;
		msg.arg1 = 790560768;
		msg.arg2 = 2;
		msg.setData(aData);
		mHandler.sendMessage(msg);
	}
	public void onHqRefresh() {
		super.onHqRefresh();
		// The parent refresh runs first, then the zone control redraws its data.
		mHqsqZoneCtrl.RefreshCtrl();
	}
}
