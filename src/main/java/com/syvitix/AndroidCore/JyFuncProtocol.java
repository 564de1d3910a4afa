/*
 * Base trading-function handler on top of UIViewBase that keeps static state shared by every
 * instance: the dialog versus full-screen mode, an open-dialog flag and a name-to-ID map.
 * Construction sets the mode from the application's phone style and takes the application's
 * handler. OpenJyView either posts an open message and sets the title through the root view, or
 * opens a dialog. The action methods have empty bodies here, and SetCxType sends a query-type
 * notification to the root view.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import java.util.HashMap;

public class JyFuncProtocol extends UIViewBase
{
	protected static final int DIALOG_JJKHXY 		= 32;
	
	/**
	 * Static, so each new instance overwrites it for all readers.
	 */
	public static boolean mbJyDialogType  			= true;   //true : 弹窗形式 false: 全屏形式
	protected static HashMap<String,Integer>mJyFuncMap    	= null;   //交易功能名称与ID对照表
	protected static boolean mCanOpenJYDialog 		= true;
	protected static boolean mAcceptJjkhxy     		= true;   //是否接受基金风险协议
	
	public JyFuncProtocol(Context c) 
	{ 
		super(c);
		myApp = (App) c.getApplicationContext();
		// Phone style selects full-screen mode (false); any other style selects dialog mode
		// (true).
		if( myApp.IsPhoneStyle() ) //手机风格使用全屏形式
			mbJyDialogType = false;
		else
		    mbJyDialogType = true;
		// Handler that OpenJyView uses to post the open message in full-screen mode.
		mHandler = myApp.GetHandler();
	}
	
	public static void ResetOpenJyFlag()
	{
		mCanOpenJYDialog = true;
	}
	
	public static boolean GetOpenJyFlag()
	{
		return mCanOpenJYDialog;
	}
	/**
	 * 功能:打开交易形式
	 * @param nJyViewType 交易功能类型
	 * @param dataSet     交易参数集
	 * @param szTitle     交易名称
	 * @return 固定返回1
	 */
	protected int OpenJyView( final int nJyViewType,Bundle dataSet, String szTitle)
	{
		// The message carries a fixed what code, the view type in arg1, 2 in arg2 and the
		// parameter bundle.
		Message msg = new Message(); 
		msg.what = 1342177281;
		msg.arg1 = nJyViewType;
		msg.arg2 = 2;
		msg.setData(dataSet);
		
		if( !mbJyDialogType ) //全屏形式:发送打开界面消息并设置标题
		{
			// Posts the open message first, then sends notification 8203 with the title and the
			// text "MSG_SETTITLE".
			mHandler.sendMessage(msg);
			
			tdxParam clParam = new tdxParam();
			clParam.setTdxParam(0, 3, szTitle );
    		clParam.setTdxParam(1, 3, "MSG_SETTITLE");
    		myApp.GetRootView().OnViewNotify( 8203,clParam);
		}
		else
			OpenJyDialog( 0, 0, szTitle , nJyViewType ,dataSet);
		// Returns 1 in both modes.
		return 1;
	}
	
	/**
	 * 功能:交易功能拓展协议处理
	 * @param szActionId 功能标记
	 * @param szWebpage  页面
	 * @param dataSet    附带
	 */
	public void ProcessJyAction( String szActionId , String szWebpage , Bundle dataSet)
	{
		
	}
	
	public void ProcessJyActionEx( String szActionId , Bundle dataSet)
	{
		
	}

	/**
	 * 功能:根据交易名称获取交易功能ID
	 * @param szName 交易功能名称
	 */
	public static Integer GetFuncIdByName( String szName )
	{
		if( mJyFuncMap == null || szName == null )
			return null;
		return mJyFuncMap.get(szName); 
	}
	
	protected void SetCxType(int nCxType)
	{
		// Nothing is sent when no application object is set.
		if( myApp != null )
		{
			tdxParam clParam = new tdxParam();
			clParam.setTdxParam(0, 0, String.valueOf(nCxType) );
			// The one-argument form sends -1 as the second parameter, the same as calling
			// SetCxType(n, -1).
			clParam.setTdxParam(1, 0, String.valueOf(-1) );
			myApp.GetRootView().OnViewNotify(8193,clParam);
		}
		
	}
	
	protected void SetCxType(int nCxType,int Comm)
	{
		if( myApp != null )
		{
			tdxParam clParam = new tdxParam();
			clParam.setTdxParam(0, 0, String.valueOf(nCxType) );
			clParam.setTdxParam(1, 0, String.valueOf(Comm) );
			myApp.GetRootView().OnViewNotify(8193,clParam);
		}
	}
	
}
