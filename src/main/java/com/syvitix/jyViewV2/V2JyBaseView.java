/*
 * Base trade view that builds a full-screen layout with a vertical main area and a bottom bar of
 * OK and Cancel buttons. It pairs itself with a controller created by reflection from a class
 * name. Subclasses choose the controller with SetJyViewCtroller or SetJyViewV3Ctroller, and set
 * mBtnType, before InitView or setBundleData runs, because the controller is created only once and
 * the buttons are built only in InitView. Button clicks, the keyboard enter key, notifications,
 * bundles, exit and reactivation are passed to the controller when it exists. The empty Process
 * hooks and SetViewInfo are left for subclasses to override.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class V2JyBaseView extends UIViewBase 
{
	public static final String SEARCHGG_TYPE = "SEARCHGG_TYPE";
	
	private static final int V2JYBASEVIEW_TOP = 0x1F01;
	private static final int V2JYBASEVIEW_VIEW = 0x1F02;
	private static final int V2JYBASEVIEW_BOTTOM = 0x1F03;
	
	//默认 确定和取消按钮
	public static final int V2JYBASEVIEW_BTNOK = 0x0F01;
	public static final int V2JYBASEVIEW_BTNCANCEL = 0x0F02;
	
	public static final int V2JYBASEVIEW_NO = 0;
	public static final int V2JYBASEVIEW_OK = 1;//只显示确定
	public static final int V2JYBASEVIEW_CANCEL = 2;//只显示取消
	public static final int V2JYBASEVIEW_OKCANCEL = 3;//都显示
	
	//记录对话框左 上 右 下 边距
	protected int JD_MARGIN_L = 10;
	protected int JD_MARGIN_R = 10;
	protected int JD_MARGIN_T = 15;
	protected int JD_MARGIN_B = 15;
	
	//确定 取消按钮
	protected tdxButton mBtnOk = null;
	protected tdxButton mBtnCancel = null;
	protected tdxButton mBtnOkBig = null;
	
	protected tdxButton mJyBtnOkBig = null;
	//返回页面整体显示布局
	protected LinearLayout mJyMainView = null;
	/**
	 * Static, so one value is shared by every instance of this view and its subclasses.
	 */
	protected static Boolean isXxYh = false;//委托信息显示统一标记
	//页面显示的按钮标志
	protected int mBtnType = V2JYBASEVIEW_OKCANCEL;
	protected RelativeLayout mLayoutBottom = null;
	//滚动布局
	protected LinearLayout mJyScrollView = null;
	
	//后空格布局
	protected LinearLayout mLayoutBlank = null;
	
	//屏幕空白高度
	protected LinearLayout.LayoutParams mLp_blank = null;
	//滚动的最大距离
	protected int mBlankMax = 0;
	
	//控制类名称
	protected String mszV2JyViewCtrollnerName = "com.syvitix.jyViewV2.V2JyViewBaseCtroller";
	
	//控制类
	protected V2JyBaseViewCtroller mV2JyViewCtroller = null;
	
	public V2JyBaseView(Context context) 
	{
		super(context);
		
		mNativeClass = "CV2JyBaseView";
		
		// Margins come from the app and replace the field defaults above.
		JD_MARGIN_L = myApp.GetMarginLeft();
		JD_MARGIN_R = myApp.GetMarginRight();
		JD_MARGIN_T = myApp.GetMarginTop();
		JD_MARGIN_B = myApp.GetMarginButtom();
		
		SetJyViewCtroller("V2JyBaseViewCtroller");
	}
	
	protected void SetJyViewCtroller(String szCtroller)
	{
		// Only the package prefix differs from SetJyViewV3Ctroller; a new name takes effect only
		// if set before the first successful CreateJyViewCtroller, since an existing controller is
		// kept.
		mszV2JyViewCtrollnerName = "com.syvitix.jyViewV2." + szCtroller;
	}
	
	public void SetJyViewV3Ctroller(String szCtroller)
	{
		mszV2JyViewCtrollnerName = "com.syvitix.JyViewV3." + szCtroller;
	}

	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		super.InitView(ahandler, context);
		
		// The controller must exist before SetBaseInfo hands it the native view pointer and this
		// view; if reflection failed it stays null, and every later use of it is skipped.
		CreateJyViewCtroller();
		if(mV2JyViewCtroller != null)
		{
			mV2JyViewCtroller.SetBaseInfo(nNativeViewPtr,this);
		}
		mJyMainView = new LinearLayout(context);
		mJyMainView.setOrientation(LinearLayout.VERTICAL);
		
		RelativeLayout layout = new RelativeLayout(context);  
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);
		
		//底部按钮条
        mLayoutBottom = new RelativeLayout(context);
		
		//标题栏布局
		RelativeLayout.LayoutParams LP_MyTop = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,myApp.GetDlgTopHeight());
		
		RelativeLayout.LayoutParams LP_MyView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mJyMainView.setLayoutParams(LP_MyView);
		layout.addView(mJyMainView);
		
		//底部布局
		RelativeLayout.LayoutParams LP_MylayoutBottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, myApp.GetDlgBottomHeight());
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetDlgBottomHeight());
		
		LinearLayout.LayoutParams LP_mylayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setGravity(Gravity.CENTER);
        layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
        layoutBtn.setLayoutParams(LP_childlayout);
        
        //按钮布局
        int nSpace = JD_MARGIN_L;
        // Each of two buttons gets half the width less two margins: with width 1080 and margin 10,
        // 540 - 10 - 10 = 520.
        int nBtnWidth = (myApp.GetWidth() / 2) - JD_MARGIN_L - nSpace;
        //交易对话框样式控制
        if(JyFuncManage.GetJyDialogType())
        {
        	nBtnWidth = (int)(100 * myApp.GetHRate());
        }
        
        // A lone button spans the width less three margins, for example 1080 - 30 = 1050.
        int nSingle = myApp.GetWidth() - JD_MARGIN_L * 3;
        
        //确定按钮
        mBtnOk = new tdxButton(context);
        mBtnOk.setId(V2JYBASEVIEW_BTNOK);
        mBtnOk.setText("确定");
        mBtnOk.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(mV2JyViewCtroller != null)
					mV2JyViewCtroller.onBtnOkClick();
			}
		});
        
        LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(nBtnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_BtnOK.setMargins(nSpace, (int)(5 * myApp.GetVRate()), 0, 3);
        
        //取消按钮
        mBtnCancel = new tdxButton(context);
        mBtnCancel.setId(V2JYBASEVIEW_BTNCANCEL);
        mBtnCancel.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v) 
			{
				if(mV2JyViewCtroller != null)
					mV2JyViewCtroller.onBtnCancelClick();
			}
		});
        
        mBtnCancel.setText("取消");
        LinearLayout.LayoutParams LP_BtnCance = new LinearLayout.LayoutParams(nBtnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_BtnCance.setMargins(0, (int)(5 * myApp.GetVRate()), nSpace, 3);
        
        //单按钮布局
        LinearLayout.LayoutParams LP_BtnSingle = new LinearLayout.LayoutParams(nSingle, LinearLayout.LayoutParams.WRAP_CONTENT); 
        LP_BtnSingle.setMargins(0,(int)(5 * myApp.GetVRate()), 0, 3);
        
        //按按钮类型添加底部按钮
        if(mBtnType == V2JYBASEVIEW_OKCANCEL)
        {
        	
        	mBtnOk.setLayoutParams(LP_BtnOK);
        	mBtnCancel.setLayoutParams(LP_BtnCance);
        	// Cancel is added first, so it sits on the left and OK on the right; Cancel's right
        	// margin and OK's left margin, both nSpace, form the gap between them.
        	layoutBtn.addView(mBtnCancel);
        	layoutBtn.addView(mBtnOk);
        	
           
        }
        else if(mBtnType == V2JYBASEVIEW_OK)
        {
        	
        	mBtnOk.setLayoutParams(LP_BtnSingle);
        	layoutBtn.addView(mBtnOk);
        }
        else if(mBtnType == V2JYBASEVIEW_CANCEL)
        {
        	mBtnCancel.setLayoutParams(LP_BtnSingle);
        	layoutBtn.addView(mBtnCancel);
        }
        // With V2JYBASEVIEW_NO no button is added, but the empty bar is still placed at the
        // bottom.
        mLayoutBottom.addView(layoutBtn);
        mLayoutBottom.setId(V2JYBASEVIEW_BOTTOM);
        LP_MylayoutBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Added after mJyMainView, so the bar is drawn over the bottom of the full-height main
        // view.
        layout.addView(mLayoutBottom, LP_MylayoutBottom);
        
        
		layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
		return layout;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		if(mV2JyViewCtroller != null)
		{
			// The controller sees every message first; a positive result consumes it and returns 1
			// without the switch or the parent running.
			if(mV2JyViewCtroller.onNotify(nMsgID, param) > 0)
				return 1;
		}
		
		switch(nMsgID)
		{
			//输入框达到最大长度
			case 1342177296:
				// Handled only for two parameters with types 0 and 3; the first is parsed as the
				// edit id, the second is the text.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 3)
				{
					int nEditId = Integer.parseInt(param.getParamByNo(0));
					String szData = param.getParamByNo(1);
					ProcessTdxEditMax(nEditId, szData);
				}
				break;
			
			//输入框最大长度时删除
			case 1342177310:
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
				{
					int nEditId = Integer.parseInt(param.getParamByNo(0));
					ProcessEditMaxDel(nEditId);
				}
				break;
				
			//键盘确认键
			case 1342177409:
				// No parameter is read for this message; nCtrlPtr is passed straight through.
				ProcessKeyBoardEnter(nCtrlPtr);
				break;
				
			//输入框内容变化
			case 1342177295:
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 3)
				{
					int nEditId = Integer.parseInt(param.getParamByNo(0));
					String szData = param.getParamByNo(1);
					ProcessTdxEditChange(nEditId, szData);
				}
				break;
				
			default:
				break;
		}
		
		// Every message the controller did not consume reaches the parent, including those handled
		// in the switch.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	protected String GetCtrlStrById(int nId)
	{
		return "";
	}

	@Override
	public void ExitView() 
	{
		super.ExitView();
		// The JyFuncManage open flag is reset after the parent exits and before the controller is
		// told.
		JyFuncManage.ResetOpenJyFlag();
		if(mV2JyViewCtroller != null)
			mV2JyViewCtroller.onExitView();
	}
	
	@Override
	public void setBundleData(Bundle data) 
	{
		super.setBundleData(data);
		// setBundleData can run before InitView, so it may be the one to create the controller;
		// the null check inside makes the later call in InitView reuse it.
		CreateJyViewCtroller();
		if(mV2JyViewCtroller != null)
			mV2JyViewCtroller.OnSetBundle(data);
	}
	
	@Override
	public void tdxReActivity()
	{
		super.tdxReActivity();
		if(mV2JyViewCtroller != null)
			mV2JyViewCtroller.onV2JyViewReActivity();
	}
	
	protected void ProcessTdxEditChange(int nEditId, String szData)
	{
		
	}
	
	protected void ProcessTdxEditMax(int nEditId, String szData)
	{
		
	}

	protected void ProcessKeyBoardEnter(int nEditId)
	{
		// The keyboard enter key acts like the OK button, then the keyboard is hidden and the
		// scroll view, if set, is laid out again.
		if(mV2JyViewCtroller != null)
			mV2JyViewCtroller.onBtnOkClick();
		myApp.GetTdxKeyBoard().HideKey();
		if(mJyScrollView != null)
			mJyScrollView.requestLayout();
	}
	
	protected void ProcessEditMaxDel(int nEditId)
	{
		
	}
	
	//界面信息
	public int SetViewInfo(String strType, JIXCommon theJIXComm)
	{
		// Returns 0 here; subclasses override it to show query or request results.
		return 0;
	}
	
	private void CreateJyViewCtroller()
	{
		// Creates at most one controller; after a caught failure the field stays null, so the next
		// call tries again.
		if(mV2JyViewCtroller == null && mszV2JyViewCtrollnerName != null)
		{
			try
			{
				Class<?> c;
				c = Class.forName(mszV2JyViewCtrollnerName);
				//获取有参数的构造方法
				Class<?>[] paramType = new Class[]{Context.class};
				// The named class needs a public constructor taking a Context; a class that is not
				// a V2JyBaseViewCtroller makes the cast throw ClassCastException, which none of
				// the catches below handle.
				Constructor<?> cs = c.getConstructor(paramType);
				//指定参数初始化对象
				Object[] param = new Object[]{mContext};
				mV2JyViewCtroller = (V2JyBaseViewCtroller) cs.newInstance(param);
			} 
			catch (ClassNotFoundException e) 
			{
				e.printStackTrace();
			} 
			catch (NoSuchMethodException e) 
			{
				e.printStackTrace();
			} 
			catch (IllegalArgumentException e) 
			{
				e.printStackTrace();
			}
			catch (InstantiationException e) 
			{
				e.printStackTrace();
			}catch (IllegalAccessException e) 
			{
				e.printStackTrace();
			} 
			catch (InvocationTargetException e) 
			{
				e.printStackTrace();
			} 
		}
	}
	
	public void BtnWtSubmitBack(String szResult)
	{
	}
	
	public void setWtjg(String nWtjg)
	{
	}

	public int GetCurJyQsID()
	{
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		// With no current user, 999 is returned in place of the user's mQsid.
		if(theV2JyUserInfo == null)
			return 999;
		else
			return theV2JyUserInfo.mQsid;
	}

	public int OnQueryHqGpdmResult(String szFuncName, String szResult)
	{
		return 0;
	}
}
