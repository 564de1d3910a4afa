/*
 * Base class for screens that pair a Java object with a native view created through JNI. It keeps
 * the native handle and sends activation, deactivation and other notify messages to the native
 * side. It handles messages coming in through onNotify and keeps a tree of child views that follow
 * the parent's activation, exit and listener settings. It also sets the shared top bar title and
 * opens several kinds of dialogs. The expected order is constructor, then InitView, then
 * tdxActivity/tdxUnActivity as the screen gains or loses focus, then ExitView. The dialog openers
 * all follow one pattern: create the Dialog and a UIDialogBase, configure it, call InitView, set
 * the content, make cancel call ExitView, apply window size and position, then show.
 */
package com.syvitix.AndroidCore;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxToast;
import com.syvitix.toolbar.UITopBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
Android jni 数据类型得对应：
jni		    java		c/c++			描述
jboolean	boolean		unsigned char	8-bit
jbyte	    byte		char			8-bit
jchar	    char		unsigned short	16-bit
jshort	    short		short			16-bit
jint		int			int				32-bit
jlong		long		long long		64-bit
jfloat		float		float			32-bit
jdouble		double		double			64-bit
*/

public abstract class UIViewBase extends tdxTxInterface
{
	public static final int 	INVALID_VIEWINFO_DATA = 0xF0F0F0F0;
	/**
	 * Text the native getters return to mean "no value"; GetViewStringInfo turns it into "",
	 * GetJsonInfo into "{}", and GetJavaViewInfo returns it as its base answer.
	 */
	public final static String 	INVALID_VIEWINFO_SRING = "#!!";
	public final static int 	FLINGGESTURE_LEFT = 1;			//向左划屏
	public final static int 	FLINGGESTURE_RIGHT = 2;			//向右划屏
	/**
	 * Static, so one flag is shared by every instance: the first InitView in the process that
	 * creates a native view clears it and calls nativeFirstCreateView, so that call runs once per
	 * class load.
	 */
	protected static boolean 	mFirstRun = true; 				//静态变量 第一次执行
	protected GestureDetector 	myDetector;
	/**
	 * Control id to control object; filled by AddControlMap and read by GetControlByHashCode,
	 * where a second put with the same id replaces the first.
	 */
	protected HashMap<Integer, baseContrlView> mControlMap = new HashMap<Integer, baseContrlView>();
	protected tdxSimpleGesture	MySimleGesturelistener;
	/**
	 * Native view handle from nativeInitViewByName; 0 means no native view. InitView creates one
	 * only while this is 0, ExitView sets it back to 0, and every native getter and OnViewNotify
	 * passes it.
	 */
	protected int				nNativeViewPtr = 0;
	private boolean				mDisableTouch = false;			//不接收消息

	/**
	 * Root Android view of this screen; IsInShow reports false while it is null.
	 */
	public View 		mViewGroup = null;  //本类所显示的UI对象

	protected Handler 	mHandler = null;
	/**
	 * Static, so every view writes titles into the same top bar; tdxActivity does nothing to the
	 * top bar while this is null.
	 */
	protected static UITopBar mUITopBar = null;
	protected App		myApp = null;
	public  int			mViewType = 0;			// 0无效界面
	protected Context 	mContext = null;
	//tool bar标头
	protected int 		mPhoneTopbarType = 0;			//0:无类型 此时用TdxItemInfo里的标题类型来取。
	/**
	 * Title text used by tdxActivity for web views, hidden items, custom-title views and views
	 * without item info; SetPhoneTobBarTxt ignores null, so this is never null.
	 */
	protected String	mPhoneTobBarTxt = "";
	private int			mTdxId = 0; 					//界面ID号
	/**
	 * Class name handed to nativeInitViewByName, so a subclass must set it before InitView runs.
	 */
	protected String	mNativeClass = "";
	/**
	 * Replaced in the constructor by the V3 bottom bar class when the App reports frame V3.
	 */
	protected String    mBottomBarClass 	= "com.syvitix.toolbar.UIPhoneBottomBarV2";
	protected String	mTopBarClass  		= "com.syvitix.toolbar.UIPhoneTopBarV2";
	protected String	mstrDefaultTitleType  = "HQDeafult";

	protected ViewActiveListener mViewActiveListener = null;
	/**
	 * Passed back unchanged to ViewActiveListener.onViewActivity on each tdxActivity and
	 * tdxReActivity.
	 */
	protected int				 mViewActiveListenerFlag = 0;
	protected tdxViewOemListener mOemListener = null;		//OEM层Notify消息监听
	/**
	 * Holds only children added while mbManageChildViewAuto is true; activation, exit and listener
	 * changes are pushed through this list.
	 */
	private ArrayList<UIViewBase> mChildViewList = null; 	//所有的子View列表(一般为每个子界面中的)
	/**
	 * Holds every registered child, automatic or not; OnParentNotify walks this list, and
	 * RemoveChildView removes from both lists.
	 */
	private ArrayList<UIViewBase> mMsgChildViewList = null; //子View列表(处理Notify消息用的)
	protected UIViewBase		 mParantViewBase = null;	//父UIView
	protected tdxHqggZdyViewListener mHqggZdyViewListener = null;
	protected String		mstrBeFrom = "";				//返回文本标识
	/**
	 * True after tdxActivity or tdxReActivity, false after tdxUnActivity; RegistChildView uses it
	 * to send a new child the matching notify.
	 */
	protected boolean		mViewActivityFlag = false;		//界面活动标识

	/**
	 * Resolved in setBundleData from the Bundle string "tdxItemInfo"; drives the top bar title and
	 * type in tdxActivity.
	 */
	protected tdxItemInfo   mTdxBaseItemInfo = null; 		//显示的ItemInfo
	/**
	 * Read from the Bundle key "SlidingMenuToggle"; when true, ExitView toggles the App's sliding
	 * menu.
	 */
	protected boolean		mDoToggle = false;				//退出时是否切换侧滑栏
	/**
	 * Set to true on the child by the parent's RegistChildView.
	 */
	protected boolean		mbChildViewFlag = false;		//子View标识
	/**
	 * When false, RegistChildView puts the child only in the message list, so the parent neither
	 * exits, activates nor passes listeners to it; the subclass handles it and calls
	 * RemoveChildView.
	 */
	protected boolean		mbManageChildViewAuto = true; 	//自动管理子View标识
	/**
	 * When true, tdxActivity shows mPhoneTobBarTxt instead of the item info title.
	 */
	protected boolean		mbUseZdyTitle = false;			//是否使用自定义标头

	public UIViewBase(Context ctx)
	{
		// The cast fails unless the application context is an App. The App handler is used until
		// InitView supplies another one, and both child lists are created here so they are never
		// null afterwards.
		mContext = ctx;
		myApp = (App) ctx.getApplicationContext();
		if (myApp.IsUseFrameV3())  //如果是自定义框架则界面默认是logo在菜单的底栏。
			mBottomBarClass = "com.syvitix.toolbar.UIPhoneBottomBarV3";
		mHandler = myApp.GetHandler();
		mChildViewList   = new ArrayList<UIViewBase>();
		mMsgChildViewList= new ArrayList<UIViewBase>();
		mstrBeFrom = myApp.ConvertJT2FT("返回");
	}

	// 初始化窗体 创建C++框架下对应的窗口
	public View InitView(Handler ahandler, Context ctx)
	{
		// Returns null, so the base builds no Android view. It only stores the handler and creates
		// the native side.
		mHandler = ahandler;

		// Guard makes repeated InitView calls reuse the same native view and detector; after
		// ExitView zeroes the handle, a new call creates a fresh one.
		if (nNativeViewPtr == 0)
		{
			nNativeViewPtr = nativeInitViewByName(mNativeClass, this);
			//注册C++窗口系统时间的监听器
			MySimleGesturelistener = new tdxSimpleGesture(nNativeViewPtr);
			myDetector = new GestureDetector(ctx, MySimleGesturelistener);
			// GestureDetector reports tap and double-tap callbacks through a separate
			// OnDoubleTapListener; all three are passed to the same tdxSimpleGesture so one object
			// sees every gesture.
			myDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener()
			{
				@Override
				public boolean onSingleTapConfirmed(MotionEvent ev)
				{
					return MySimleGesturelistener.onSingleTapConfirmed(ev);
				}
				@Override
				public boolean onDoubleTapEvent(MotionEvent ev)
				{
					return MySimleGesturelistener.onDoubleTapEvent(ev);
				}
				@Override
				public boolean onDoubleTap(MotionEvent ev)
				{
					return MySimleGesturelistener.onDoubleTap(ev);
				}
			});
			if (mFirstRun)
			{
				mFirstRun = false;
				nativeFirstCreateView();
			}
		}
		return null;
	}

	//通过Handler发送返回消息
	public void ExitByGoBack()
	{
		// The message goes to the handler given to InitView, or to the App handler before that;
		// with no handler nothing is sent.
		Message msg = new Message();
		msg.what = 1342177300;
		if (mHandler != null)
			mHandler.sendMessage(msg);
	}

	
	public void SetPhoneTobBarTxt(String szTxt)
	{
		if (szTxt != null)
			mPhoneTobBarTxt = szTxt;
	}

	public void SetViewActivityFlag(boolean bflag)
	{
		mViewActivityFlag = bflag;
	}

	// 重置为自定义标头（外部调用），需要配套 SetPhoneTobBarTxt进行设置。
	public void SetTopBarType(int nType)
	{
		// tdxActivity calls ShowCancelBtn on the top bar when this type is 37.
		mPhoneTopbarType = nType;
	}

	public int GetTopBarType()
	{
		return mPhoneTopbarType;
	}
	public void SetTopBarClassName(String szClassName)
	{
		mTopBarClass = szClassName;
	}

	public String GetTopBarClassName()
	{
		return mTopBarClass;
	}

	public String getBottomBarClassName()
	{
		return mBottomBarClass;
	}

	public void SetBeFromeStr(String strBeFrom)
	{
		mstrBeFrom = strBeFrom;
	}
	
	public void SetViewActiveListenerFlag(int nFlag)
	{
		mViewActiveListenerFlag = nFlag;
	}

	public void SetOnViewActiveListener(ViewActiveListener l)
	{
		mViewActiveListener = l;
	}
	
	public int GetViewID()
	{
		return mViewType;
	}

	public void SetShowView(View aView)
	{
		if (aView != null)
			mViewGroup = aView;
	}

	/**
	 * In this class this does the same as SetShowView: only a non-null view replaces mViewGroup.
	 */
	public void SetShowViewWithNoTouch(View aView)
	{
		if (aView != null)
		{
			mViewGroup = aView;
		}
	}

	// 获取窗体显示的真正窗口对象
	public View GetShowView()
	{
		return mViewGroup;
	}

	// 关闭View
	public void ExitView()
	{
		// Children exit first, each destroying its own native view recursively, before this view
		// destroys its own.
		int nViewNum = mChildViewList.size();
		for (int nViewIndex = 0; nViewIndex < nViewNum; nViewIndex++)
		{
			mChildViewList.get(nViewIndex).ExitView(); //子界面Exit
		}
		mChildViewList.remove(mChildViewList);

		// The handle is zeroed after destroy, so a second ExitView does not destroy again.
		if (nNativeViewPtr != 0)
		{
			nativeDestroyView(nNativeViewPtr);
			nNativeViewPtr = 0;
		}
		
		// Drops the entries the message service holds for this object, the counterpart of
		// GenServiceSendID.
		myApp.GetMsgServiceManager().RemoveKeyByObject(this);
		
		// The menu is toggled only when the Bundle asked for it and the App has a sliding menu.
		if (mDoToggle)
		{
			if (myApp.GetSlidingMenu() != null)
				myApp.GetSlidingMenu().toggle();
		}
	}

	// 激活窗体
	public void tdxActivity()
	{
		// Default activation also updates the top bar; dialog views call tdxActivity(false)
		// instead.
		tdxActivity(true);
	}
	
	public void tdxSendBitmap(Bundle bundle)
	{
	
	}

	public void tdxDialogView() 
	{
		
	}

	public void tdxActivity(boolean bSetTopBar)
	{
		// The native side gets the activation notify before any Java state changes. The top bar is
		// updated only in phone style, when a bar exists and bSetTopBar is true. It is skipped
		// when there is no item info, or when the item's parent is a Zdy tab view and the item
		// uses the parent's tool.
		OnViewNotify(268496897, null); //激活
		if (myApp.IsPhoneStyle() && mUITopBar != null && bSetTopBar )
		{
			//有ItemInfo且不使用父结点标头时设置标头
			if ((mTdxBaseItemInfo != null) && ((mTdxBaseItemInfo.mParantItemInfo == null) || (!mTdxBaseItemInfo.mParantItemInfo.IsZdyTabView()) || (!mTdxBaseItemInfo.mIsUseParentTool)))
			{
				if (mTdxBaseItemInfo != null)
				{
					// Sets the bar type from the item, then the text. A UIJyWebview, a hidden item
					// or mbUseZdyTitle gives mPhoneTobBarTxt; otherwise the item title is used.
					// For example, a visible item titled "A" on a plain view shows "A".
					if (mUITopBar != null && (mUITopBar instanceof UITopBar))
					{
						mUITopBar.SetTopBarTypeByTdxItemInfo(mTdxBaseItemInfo);
						if (this instanceof UIJyWebview)
							mUITopBar.SetToolBarText(mPhoneTobBarTxt);
						else if(mTdxBaseItemInfo.IsHideItem() || mbUseZdyTitle)
							mUITopBar.SetToolBarText(mPhoneTobBarTxt);
						else
							mUITopBar.SetToolBarText(mTdxBaseItemInfo.mstrTitle);
						mUITopBar.SetBeFrom(mstrBeFrom);
					}
				}
				else if(!mbChildViewFlag && myApp.IsUseFrameV3())//自定义菜单从一级机会切进来的界面显示机构，前端无TdxItemInfo，赋值 HQDefault样式即可
				{
					// Fallback for a non-child view without item info under frame V3: looks up the
					// default title item by mstrDefaultTitleType and shows mPhoneTobBarTxt with
					// it.
					tdxItemInfo theItemInfo = myApp.GetTdxFrameV3().FindHQItemInfoByID(mstrDefaultTitleType);
					if (theItemInfo != null)
					{
						mUITopBar.SetTopBarTypeByTdxItemInfo(theItemInfo);
						mUITopBar.SetToolBarText(mPhoneTobBarTxt);
						mUITopBar.SetBeFrom(mstrBeFrom);
					}
				}

				// Checked only inside the item-info branch, so a type 37 view without item info
				// gets no cancel button.
				if (mPhoneTopbarType == 37)
					mUITopBar.ShowCancelBtn();
			}
			// Views without item info still get their own text written to the bar.
			if(mTdxBaseItemInfo == null)//子View
				mUITopBar.SetToolBarText(mPhoneTobBarTxt);

		}
		mViewActivityFlag = true;
		// Children are activated after the parent and take the same flag and notify, then the
		// listener runs last.
		int nViewNum = mChildViewList.size();
		for (int nViewIndex = 0; nViewIndex < nViewNum; nViewIndex++) //处理子VIEW
		{
			mChildViewList.get(nViewIndex).SetViewActivityFlag(mViewActivityFlag);
			mChildViewList.get(nViewIndex).OnViewNotify(268496897, null);
		}
		
		if (mViewActiveListener != null)
		{
			mViewActiveListener.onViewActivity(mViewActiveListenerFlag);
		}
		
	}

	public static void SetUITopBar(UITopBar aTopBar)
	{
		// Null is ignored, so once set the shared bar cannot be cleared through this method.
		if (aTopBar != null)
			mUITopBar = aTopBar;
	}

	public void tdxReActivity()
	{
		// Unlike tdxActivity this sends no native notify and leaves the top bar alone; children
		// only get the flag, then the listener is called.
		mViewActivityFlag = true;
		int nViewNum = mChildViewList.size();
		for (int nViewIndex = 0; nViewIndex < nViewNum; nViewIndex++)
		{
			mChildViewList.get(nViewIndex).SetViewActivityFlag(mViewActivityFlag);
		}
		
		if (mViewActiveListener != null)
		{
			mViewActiveListener.onViewActivity(mViewActiveListenerFlag);
		}
	}

	// 去激活窗体
	public void tdxUnActivity()
	{
		// 传入Msg值
		OnViewNotify(268496900, null);//去活
		// The native side is told before the flag drops; each auto-managed child gets the flag and
		// the same notify, and no listener is called.
		mViewActivityFlag = false;

		int nViewNum = mChildViewList.size();
		for (int nViewIndex = 0; nViewIndex < nViewNum; nViewIndex++)
		{
			mChildViewList.get(nViewIndex).SetViewActivityFlag(mViewActivityFlag);
			mChildViewList.get(nViewIndex).OnViewNotify(268496900, null);
		}
	}

	// 获取按键事件
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The base handles no keys, so returning false lets the caller pass the event on.
		return false; // 未处理该事件
	}

	// 设置窗体ID
	public void setId(int nId)
	{
		// Stored apart from mViewType, which GetViewID returns.
		mTdxId = nId;
	}

	// 获取窗体ID
	public int getId()
	{
		return mTdxId;
	}

	// 窗口窗口处于最大状态
	public void OnMaxState()
	{

	}

	// 窗口处于正常状态
	public void OnNormalState()
	{

	}

	// 窗口最小化
	public void OnMinState()
	{

	}

	// 测试窗口是否显示在界面上
	// 是，返回true;
	public boolean IsInShow()
	{
		return ((mViewGroup != null) ? (mViewGroup.isShown()) : (false)); // 是否在显示
	}

	public void setTouchState(boolean bDisable)
	{
		mDisableTouch = bDisable;
	}

	// 设置框架传递过来的Bundle对象信息
	public void setBundleData(Bundle data)
	{
		// A null Bundle changes nothing. A missing or empty key keeps the current item info, but a
		// key that is not found sets it to null. A found item gets a link back to this view. The
		// toggle flag is read on every call, defaulting to false.
		if (data != null)
		{
			String strKey = data.getString("tdxItemInfo"); // KEY值
			if (strKey != null && !strKey.isEmpty())
			{
				mTdxBaseItemInfo = myApp.GetTdxFrameV3().FindTdxItemInfoByKey(strKey);
				if (mTdxBaseItemInfo != null)
				{
					mTdxBaseItemInfo.mRelativeViewBase = this;  //关联本窗口的VIEW
				}
			}
			mDoToggle = data.getBoolean("SlidingMenuToggle", false);
		}
	}
	
	public tdxItemInfo GetBaseItemInfo()
	{
		return mTdxBaseItemInfo;
	}

	public void SetWtData(Bundle data)
	{
	}

	public void SetXychData(Bundle data)
	{
	}
	
	public int	AddControlMap(Integer nCtrlId, baseContrlView ctrlObject)
	{
		// Returns 0 without touching the map when the control is null, otherwise 1.
		if (ctrlObject == null)
			return 0;
		mControlMap.put(nCtrlId, ctrlObject);
		return 1;
	}

	public baseContrlView GetControlByHashCode(Integer nHashCode)
	{
		// Null when no control was stored under this id.
		baseContrlView theBaseView = mControlMap.get(nHashCode);
		return theBaseView;
	}

	public int onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The base reports every result as handled.
		return 1;

	}

	// 窗口消息处理
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		// Returns 1 for every message id, including ones no case handles.
		switch (nMsgID)
		{
			case 268488734: //划屏
				// Acts only with exactly two params where param 0 has type 0 (integer). For
				// example, SendNotify(id, 1, 0, 0) stores "1" and "0", so OnFlingGesture(1) is
				// called.
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
				{
					int nDirect = Integer.parseInt(param.getParamByNo(0));
					OnFlingGesture(nDirect);
				}
				break;
			case 268484609:
				// DisableCtrl, EnableCtrl and CleanCtrl are empty hooks in the base, for
				// subclasses to fill.
				DisableCtrl();
				break;
			case 268484610:
				EnableCtrl();
				break;
			case 268484611:
				CleanCtrl();
				break;
			case 268496899: //转发给OEM层
				// Copied to a final local so the Runnable can use it. The work runs 5 ms later on
				// the App handler, after onNotify has returned. The listener is read at run time.
				// Param 1 must be JSON object text; a parse failure is printed and the message
				// dropped.
				final tdxParam theParam = param;
				myApp.GetHandler().postDelayed(new Runnable()
				{
					public void run()
					{
						String szJsonParam = theParam.getParamByNo(1); // 参数
						try
						{
							JSONObject theJsonObj = new JSONObject(szJsonParam);
							if (mOemListener != null)
								mOemListener.onOemNotify(theJsonObj);
						}
						catch(JSONException e)
						{
							e.printStackTrace();
						}
						
					}
				}, 5);

				break;
			case 268488754:
				// Both progress hooks are empty in the base.
				startProgressDialog();
				break;
			case 268488755:
				stopProgressDialog();
				break;
			default:
				break;
		}
		return 1;
	}

	protected void DisableCtrl()
	{

	}

	protected void EnableCtrl()
	{

	}

	protected void CleanCtrl()
	{

	}

	protected void OnFlingGesture(int nDirect)
	{
	}

	//设置行情排名滚动数据
	public void SetScrollInfo(int nInfoPtr, int nNo)
	{

	}
	// 设置滚动的字符串数据
	public void SetScrollInfo(String szScrollDataInfo)
	{
	}

	// 设置行情个股详情的信息
	public void SetXgxx(PopupWindow pop, tdxButton Pyxg)
	{

	}

	// 发送回调消息
	public int SendCallBackMsg(JSONObject jsonMsg)
	{
		// The result is whatever onCallBackMsgNotify returns; the base always gives 0.
		return onCallBackMsgNotify(jsonMsg);
	}
	
	protected int onCallBackMsgNotify(JSONObject jsonMsg)
	{
		// optString gives "" for a missing key, so the compare never sees null; "refreshview" in
		// any case triggers onHqRefresh.
		String szMsgType = jsonMsg.optString("MSGTYPE");
		if (szMsgType.equalsIgnoreCase("refreshview"))
			onHqRefresh();
		return 0;
	}

	public void onHqRefresh()
	{
	}

	public void ResetColorSet()
	{
	}


	//=======================内部通知消息处理 Java实现 ===============================
	public int SendNotify(int nMsgID, tdxParam Param, int nCtrlPtr)
	{
		// A null param is swapped for an empty tdxParam so onNotify can call param methods without
		// checking.
		if (Param != null)
		{
			return onNotify(nMsgID, Param, nCtrlPtr);
		}
		else
		{
			tdxParam theParam = new tdxParam();
			return onNotify(nMsgID, theParam, nCtrlPtr);
		}
	}
	
	// 参数类型: 0 整型, 1 浮点型, 3 字符串
	public int SendNotify(int nMsgID, int param1, int param2, int nCtrlPtr)
	{
		// Every value is stored as a string with a type code (0 integer, 1 float, 3 string), e.g.
		// (7, 2) becomes "7" and "2", both type 0.
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 0, String.valueOf(param1));
		Param.setTdxParam(1, 0, String.valueOf(param2));
		return onNotify(nMsgID, Param, nCtrlPtr);
	}
	
	public int SendNotify(int nMsgID, int param1, String param2, int nCtrlPtr)
	{
		// Slot 0 is an integer, slot 1 a string; onNotify's fling case needs exactly this two-slot
		// shape with an integer first.
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 0, String.valueOf(param1));
		Param.setTdxParam(1, 3, param2);
		return onNotify(nMsgID, Param, nCtrlPtr);
	}
	
	public int SendNotify(int nMsgID, int param1, String param2, String param3, int nCtrlPtr)
	{
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 0, String.valueOf(param1));
		Param.setTdxParam(1, 3, param2);
		Param.setTdxParam(2, 3, param3);
		return onNotify(nMsgID, Param, nCtrlPtr);
	}
	
	public int SendNotify(int nMsgID, String param1, String param2, int nCtrlPtr)
	{
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 3, param1);
		Param.setTdxParam(1, 3, param2);
		return onNotify(nMsgID, Param, nCtrlPtr);
	}
	
	public int SendNotify(int nMsgID, String param1, String param2, String param3, int nCtrlPtr)
	{
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 3, param1);
		Param.setTdxParam(1, 3, param2);
		Param.setTdxParam(2, 3, param3);
		return onNotify(nMsgID, Param, nCtrlPtr);
	}
	
	public int SendNotify(int nMsgID, float param1, float param2, int nCtrlPtr)
	{
		tdxParam Param = new tdxParam();
		// Floats go through String.valueOf, so 1.5f is stored as "1.5" with type 1.
		Param.setTdxParam(0, 1, String.valueOf(param1));
		Param.setTdxParam(1, 1, String.valueOf(param2));
		return onNotify(nMsgID, Param, nCtrlPtr);
	}

	public int SendNotify(int nMsgID, float param1, String param2, int nCtrlPtr)
	{
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 1, String.valueOf(param1));
		Param.setTdxParam(1, 3, param2);
		return onNotify(nMsgID, Param, nCtrlPtr);
	}

	public int SendNotify(int nMsgID, int param1, float param2, int nCtrlPtr)
	{
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0, 0, String.valueOf(param1));
		Param.setTdxParam(1, 1, String.valueOf(param2));
		return onNotify(nMsgID, Param, nCtrlPtr);
	}
	// ================================ 消息弹出对话框Java实现 ===============================
	// 消息框
	public void tdxMessageBox(String szCont)
	{
		// Default dialog id 8192, with only a positive button.
		tdxMessageBox(8192, "提示", szCont, "确定", null);
	}
	
	public void tdxMessageBox(int nDialogId, String szTitle, String szCont, String szPositveBtn, String szNegativeBtn)
	{
		tdxMessageBox(nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, null);
	}
	
	public void tdxMessageBox(String szCont, UIDialogBase.tdxDialogClickListener l)
	{
		tdxMessageBox(8192, "提示", szCont, "确定", null, l);
	}
	
	public void tdxMessageBox(int nDialogId, String szTitle, String szCont, String szPositveBtn, String szNegativeBtn, UIDialogBase.tdxDialogClickListener l)
	{
		OpenDialog(nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, l);
	}

	// Dialog对话框
	protected void OpenDialog(int nDialogId, String szTitle, String szCont, String szPositveBtn, String szNegativeBtn)
	{
		OpenDialog(nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, null);
	}
	
	protected void OpenDialog(int nDialogId, String szTitle, String szCont, String szPositveBtn, String szNegativeBtn, UIDialogBase.tdxDialogClickListener l)
	{
		// Phone width is the screen width minus two scaled edge margins. Height is top bar plus
		// dialog bottom plus a part chosen by content length. For example, 30 characters fail "<
		// 20" and add 3.5 control heights, truncated. At 140 characters or more, the whole height
		// becomes 80% of the screen.
		if (myApp.IsPhoneStyle())
		{
			int nWidth = (int) (myApp.GetWidth() - 2.0f * myApp.GetTdxSizeSetV2().GetMsgBoxEdge("Edge") * myApp.GetHRate());
			int nHeight = myApp.GetTopBarHeight() + myApp.GetDlgBottomHeight();

			if (szCont.length() < 20)
			{
				nHeight += myApp.GetCtrlHeight() * 2;
			}
			else if (szCont.length() < 60)
			{
				nHeight += (int) (3.5 * myApp.GetCtrlHeight());
			}
			else if (szCont.length() < 140)
			{
				nHeight += (int) (6.5 * myApp.GetCtrlHeight());
			}
			else if (szCont.length() < 200)
			{
				nHeight = (int) (myApp.GetHeight() * 0.8);
			}
			else
			{
				nHeight = (int) (myApp.GetHeight() * 0.8);
			}

			// Position -1, -1 makes OpenDialogEx keep the dialog style's gravity instead of
			// placing the window.
			OpenDialogEx(nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, -1, -16777216, -1, -1, nWidth, nHeight, 1.0f, l);
		}
		else
		{
			// The Rect's right and bottom are passed as width and height, not as edges.
			Rect DialogInfo = tdxDialogPosMan.GetHqDialogSize(nDialogId);
			OpenDialogEx(nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, -1, -16777216, DialogInfo.left, DialogInfo.top, DialogInfo.right, DialogInfo.bottom, 1.0f, l);
		}
	}

	// Dialog 对话框
	protected UIDialogBase OpenDialogEx(int nDialogId, String szTitle, String szCont, String szPositveBtn, String szNegativeBtn, int titleColor, int contColor, int xPos, int yPos, int nWidth, int height, float ftmd, UIDialogBase.tdxDialogClickListener l)
	{
		// The dialog view keeps the Dialog, and cancelling calls its ExitView, so its native view
		// is destroyed when the user dismisses it.
		final Dialog aDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_notice"));
		final UIDialogBase aDialogView = UIViewManage.CreateUIDialog(mContext, 805371904, nDialogId, 0);
		aDialogView.SetMessageDialog(szTitle, szCont, szPositveBtn, szNegativeBtn); // 设置对话框内容
		aDialogView.SetTitleHigh((int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("TitleHeight") * myApp.GetVRate()));
		// SetDialogSize takes height first, then width.
		aDialogView.SetDialogSize(height, nWidth); // 设置框体大小
		aDialogView.SetOwnerView(this);
		aDialogView.SetDialog(aDialog);
		aDialogView.SetFontColor(titleColor, contColor);
		View aView = aDialogView.InitView(mHandler, mContext);
		aDialog.setContentView(aView);
		aDialog.setOnCancelListener(new Dialog.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				aDialogView.ExitView();
			}
		});

		aDialogView.SetDialogClickListener(l);
		// 此处设置位置窗体大小等
		Window dialogWindow = aDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Only non-negative x and y pin the window to the top-left; otherwise position stays as
		// the style sets it, but size and alpha are always applied.
		if (xPos >= 0 && yPos >= 0)
		{
			dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
			lp.x = xPos; // 新位置X坐标
			lp.y = yPos; // 新位置Y坐标
		}
		lp.width = nWidth; // 宽度
		lp.height = height; // 高度
		lp.alpha = ftmd; // 透明度 0.0f~1.0f

		dialogWindow.setAttributes(lp);
		aDialog.show();

		// Returns the dialog view so callers such as the eleven-argument OpenDialog can store it
		// in the App dialog map.
		return aDialogView;
	}

	protected Dialog OpenJyDialog(int nReqViewPtr,int nDialogId, String szTitle, int nJyViewId, Bundle paramData)
	{
		Dialog aDialog=null;
		if (myApp.IsPhoneStyle())
		{
			// Phone fills the screen. Pad takes the main-view area flush right, below the top bar
			// and above the bottom bar. For example, a 1280 by 800 screen with main width 960, top
			// bar 60 and bottom bar 50 gives x 320, y 60, 960 by 690.
			aDialog = OpenJyDialog(nReqViewPtr,nDialogId, szTitle,nJyViewId,  -1, -1, myApp.GetWidth(), myApp.GetHeight(), 1.0f,paramData);
		}
		else
		{
			int nXPos = myApp.GetWidth() - myApp.GetMainViewWidth();
			int nYPos = myApp.GetTopBarHeight();
			int nWidth = myApp.GetMainViewWidth();
			int nHeight = myApp.GetHeight()-myApp.GetTopBarHeight()-myApp.GetBottomBarHeight();
			aDialog=OpenJyDialog(nReqViewPtr,nDialogId, szTitle,nJyViewId,  nXPos, nYPos, nWidth, nHeight, 1.0f,paramData);
		}

		return  aDialog;
	}

	// 交易窗口对话框
	protected Dialog OpenJyDialog(int nReqViewPtr,int nDialogId, String szTitle,int nJyViewId, int xPos, int yPos, int nWidth, int height, float ftmd,Bundle paramData)
	{
		final Dialog aDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog"));
		// The requesting view's native handle goes to the dialog view, unlike OpenDialogEx, which
		// passes 0.
		final UIDialogBase aDialogView = UIViewManage.CreateUIDialog(mContext, nJyViewId, nDialogId,nReqViewPtr);

		aDialogView.SetMessageDialog(szTitle, null, null, null); // 设置对话框内容
		aDialogView.SetTitleHigh(60);

		aDialogView.SetDialogSize(height, nWidth); // 设置框体大小
		aDialogView.SetOwnerView(this);
		aDialogView.SetDialog(aDialog);
		// The Bundle is handed over before InitView, so its item info is already set when the
		// dialog view initializes.
		aDialogView.setBundleData(paramData);
		View aView = aDialogView.InitView(mHandler, mContext);

		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		aDialog.setContentView(aView, LP);
		aDialog.setOnCancelListener(new Dialog.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				aDialogView.ExitView();
			}
		});
		Window dialogWindow = aDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		if (xPos >= 0 && yPos >= 0)
		{
			dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
			lp.x = xPos; // 新位置X坐标
			lp.y = yPos; // 新位置Y坐标
		}
		lp.width = nWidth; // 宽度
		lp.height = height; // 高度
		lp.alpha = ftmd; // 透明度 0.0f~1.0f
		// 非此交易界面时窗口不获取焦点、不拦截窗口外的触摸
		if (nJyViewId != 1342242816)
		{
			// Assignment replaces whatever flags the attributes held, rather than adding these two
			// to them.
			lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		}

		dialogWindow.setAttributes(lp);
		aDialog.show();

		return  aDialog;
	}

	// 自定义时间选择器格式Java实现
	protected Dialog OpenSetTimeDialog(int nReqViewPtr, int nDialogId, String szTitle, int nYear, int nMon, int nDay, String szPositveBtn, String szNegativeBtn)
	{
		if (myApp.IsPhoneStyle())
		{
			// Phone uses 90% by 50% of the screen; pad uses 380 by 280 scaled by the horizontal
			// and vertical rates. Both use a light grey title and alpha 0.9.
			return OpenSetTimeDialogEx(nReqViewPtr, nDialogId, szTitle, nYear, nMon, nDay, szPositveBtn, szNegativeBtn, Color.rgb(240, 240, 240), 0, -1, -1, (int) (myApp.GetWidth() * 0.9), (int) (myApp.GetHeight() * 0.5), 0.9f);
		}
		else
		{
			return OpenSetTimeDialogEx(nReqViewPtr, nDialogId, szTitle, nYear, nMon, nDay, szPositveBtn, szNegativeBtn, Color.rgb(240, 240, 240), 0, -1, -1, (int) (380 * myApp.GetHRate()), (int) (280 * myApp.GetVRate()), 0.9f);
		}

	}

	// 自定义时间选择器格式Java实现
	protected Dialog OpenSetTimeDialogEx(int nReqViewPtr, int nDialogId, String szTitle, int nYear, int nMon, int nDay, String szPositveBtn, String szNegativeBtn, int titleColor, int nListType, int xPos, int yPos, int nWidth, int height, float ftmd)
	{
		final Dialog aDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog"));
		final UIDialogBase aDialogView = UIViewManage.CreateUIDialog(mContext, 805765120, nDialogId, nReqViewPtr);

		aDialogView.SetMessageDialog(szTitle, null, szPositveBtn, szNegativeBtn); // 设置对话框内容
		aDialogView.SetTitleHigh(40);
		aDialogView.SetDialogSize(height, nWidth); // 设置框体大小
		aDialogView.SetOwnerView(this);
		aDialogView.SetDialog(aDialog);
		aDialogView.SetFontColor(titleColor, 0);
		// The default date is set before InitView so the picker starts on it.
		aDialogView.SetInitDate(nYear, nMon, nDay); // 设置默认显示日期
		View aView = aDialogView.InitView(mHandler, mContext);

		aDialog.setContentView(aView);
		aDialog.setOnCancelListener(new Dialog.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				aDialogView.ExitView();
			}
		});
		Window dialogWindow = aDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		if (xPos >= 0 && yPos >= 0)
		{
			dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
			lp.x = xPos; // 新位置X坐标
			lp.y = yPos; // 新位置Y坐标
		}
		lp.width = nWidth; // 宽度
		lp.height = height; // 高度
		lp.alpha = ftmd; // 透明度 0.0f~1.0f

		dialogWindow.setAttributes(lp);
		aDialog.show();

		return aDialog;
	}
	
	/**
	 * 方案列表弹框
	 * @param nDialogId 弹框ID
	 * @param szTitle   弹框标题
	 * @param szJsonListCont 列表内容字符串
	 * @param szNegativeBtn  按钮 标题
	 * @param l 方案列表点击监听器
	 * @return Dialog  对话框
	 */
	
	public Dialog tdxListViewDialog(int nDialogId, String szTitle, String szJsonListCont, String szNegativeBtn,tdxListAdapter.OnTdxListViewListener l)
	{
		// Position comes from entry 5888 whatever nDialogId is, while size is computed here.
		Rect DialogInfo = tdxDialogPosMan.GetHqDialogSize(5888);

		final Dialog aDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_notice"));
		int nViewType = 817889280;

		int xPos = DialogInfo.left;
		int yPos = DialogInfo.top;
		// Each margin is truncated before doubling. With edge 10 and rate 1.05 this gives 2 times
		// 10 = 20, while OpenDialog truncates the whole product and gets 21.
		int nWidth = myApp.GetWidth() - 2 * (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("Edge") * myApp.GetHRate());
		int nTitleHeight  = (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("TitleHeight") * myApp.GetVRate());
		int nBtnHeight = (int) (myApp.GetTdxSizeSetV2().GetMsgBoxEdge("ButtonHeight") * myApp.GetVRate());
		// Title plus button plus 60% of the screen height; for example 50 + 40 + 600 on a
		// 1000-pixel screen gives 690.
		int height = (int) (nTitleHeight + nBtnHeight + myApp.GetHeight() * 0.6);

		final UIDialogBase aDialogView = UIViewManage.CreateUIDialog(mContext, nViewType, nDialogId, 0);

		int titleColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TitleTxtColor");
		int contColor  = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtColor");

		aDialogView.SetMessageDialog(szTitle, null, null, szNegativeBtn); // 设置对话框内容
		aDialogView.SetTitleHigh(nTitleHeight);
		aDialogView.SetDialogSize(height, nWidth); // 设置框体大小
		aDialogView.SetOwnerView(this);
		aDialogView.SetDialog(aDialog);
		aDialogView.SetFontColor(titleColor, contColor);
		// List JSON and click listener are set before InitView so the list is built with them.
		aDialogView.SetListCont(szJsonListCont);
		aDialogView.SetTdxListViewListener(l);

		View aView = aDialogView.InitView(mHandler, mContext);
		aDialog.setContentView(aView);
		aDialog.setOnCancelListener(new Dialog.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				aDialogView.ExitView();
			}
		});
		// Cancelable, so the back key cancels the dialog and the cancel listener runs ExitView.
		aDialog.setCancelable(true);

		Window dialogWindow = aDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		if (xPos >= 0 && yPos >= 0)
		{
			dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
			lp.x = xPos; // 新位置X坐标
			lp.y = yPos; // 新位置Y坐标
		}
		lp.width = nWidth; // 宽度
		lp.height = height; // 高度
		lp.alpha = 1.0f; // 透明度 0.0f~1.0f

		dialogWindow.setAttributes(lp);
		aDialog.show();
		
		return  aDialog;
	}
	
	protected 	Dialog  OpenSingleDialog(int nReqViewPtr, int nDialogId, String szTitle, int ndefaultChoice, String szPositveBtn, String szNegativeBtn, int nListType)
	{
		Dialog aDialog=null;
		// Pad style uses entry 5888 for position and size. The caller's list type goes to the
		// final ListType argument, while SetListDialInfo gets 0 in both branches.
		if (myApp.IsPadStyle())
		{
			Rect DialogInfo = tdxDialogPosMan.GetHqDialogSize(5888);
			aDialog = OpenHqDialogEx(nReqViewPtr, nDialogId, 805437440, szTitle, ndefaultChoice, szPositveBtn, szNegativeBtn, myApp.GetTdxColorSetV2().GetMsgBoxColor("TitleTxtColor"), 0, DialogInfo.left, DialogInfo.top,DialogInfo.right, DialogInfo.bottom, 1.0f,nListType);
		}
		else
		{
			aDialog = OpenHqDialog(nReqViewPtr, nDialogId, 805437440, szTitle, ndefaultChoice, szPositveBtn, szNegativeBtn, nListType);
		}

		return aDialog;
	}
	
	protected 	Dialog OpenSingleDialog(int nReqViewPtr,int nDialogId, String szTitle, int ndefaultChoice, String szPositveBtn, String szNegativeBtn)
	{
		Dialog aDialog = null;
		if (myApp.IsPadStyle())
		{
			Rect DialogInfo = tdxDialogPosMan.GetHqDialogSize(5888);
			// Same as the overload above, with list type fixed to 0.
			aDialog = OpenHqDialogEx(nReqViewPtr, nDialogId, 805437440, szTitle, ndefaultChoice, szPositveBtn, szNegativeBtn, myApp.GetTdxColorSetV2().GetMsgBoxColor("TitleTxtColor"), 0, DialogInfo.left, DialogInfo.top,DialogInfo.right, DialogInfo.bottom, 1.0f,0);
		}
		else
		{
			aDialog = OpenHqDialog(nReqViewPtr, nDialogId, 805437440, szTitle, ndefaultChoice, szPositveBtn, szNegativeBtn,0);
		}

		return aDialog;
	}
	
	// 行情 Dialog 对话框
	protected Dialog OpenHqDialog(int nReqViewPtr,int nDialogId, int nViewType, String szTitle, int ndefaultChoice, String szPositveBtn, String szNegativeBtn)
	{
		return OpenHqDialog( nReqViewPtr,nDialogId, nViewType, szTitle, ndefaultChoice, szPositveBtn, szNegativeBtn,0);
	}

	// 行情 Dialog 对话框
	protected Dialog OpenHqDialog(int nReqViewPtr,int nDialogId, int nViewType, String szTitle, int ndefaultChoice, String szPositveBtn, String szNegativeBtn, int nListType)
	{
		// The Rect is looked up in both styles but only the pad branch uses it; phone gets 80% by
		// 80% at the style's position.
		Rect DialogInfo = tdxDialogPosMan.GetHqDialogSize(nDialogId);

		if (myApp.IsPhoneStyle())
		{
			return OpenHqDialogEx(nReqViewPtr,nDialogId, nViewType, szTitle, ndefaultChoice, szPositveBtn, szNegativeBtn, myApp.GetTdxColorSetV2().GetMsgBoxColor("TitleTxtColor"), 0, -1, -1, (int) (myApp.GetWidth() * 0.8), (int) (myApp.GetHeight() * 0.8), 1.0f, nListType);
		}
		else
		{
			return OpenHqDialogEx(nReqViewPtr,nDialogId, nViewType, szTitle, ndefaultChoice, szPositveBtn, szNegativeBtn, myApp.GetTdxColorSetV2().GetMsgBoxColor("TitleTxtColor"), 0, DialogInfo.left, DialogInfo.top, DialogInfo.right, DialogInfo.bottom, 1.0f, nListType);
		}

	}

	protected Dialog OpenHqDialogEx(int nReqViewPtr,int nDialogId, int nViewType, String szTitle, int ndefaultChoice, String szPositveBtn, String szNegativeBtn, int titleColor, int nListType, int xPos, int yPos, int nWidth, int height, float ftmd)
	{
		// Forwards with ListType 0.
		return OpenHqDialogEx(nReqViewPtr,nDialogId, nViewType,  szTitle,
				 ndefaultChoice,  szPositveBtn,szNegativeBtn,
				  titleColor, nListType, xPos,  yPos,
				  nWidth,  height, ftmd,0);
	}

	// 行情 Dialog 对话框
	protected Dialog OpenHqDialogEx(int nReqViewPtr,int nDialogId, int nViewType, String szTitle, int ndefaultChoice,
									String szPositveBtn, String szNegativeBtn, int titleColor, int nListType, int xPos,
									int yPos, int nWidth, int height, float ftmd,int ListType)
	{
		Dialog aDialog;
		// These three dialog ids get the "dialog_full" style; every other id gets "dialog_web".
		if(nDialogId==4144 || nDialogId==4098 || nDialogId==4104)
		{
			aDialog   = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_full"));
		}
		else
		{
			aDialog   = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_web"));
		}
		final UIDialogBase aDialogView = UIViewManage.CreateUIDialog(mContext, nViewType, nDialogId, nReqViewPtr);
		aDialogView.SetMessageDialog(szTitle, null, szPositveBtn, szNegativeBtn);
		aDialogView.SetTitleHigh(40);
		aDialogView.SetDialogSize(height, nWidth);
		aDialogView.SetOwnerView(this);
		aDialogView.SetDialog(aDialog);
		aDialogView.SetFontColor(titleColor, myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtColor"));

		aDialogView.SetListDialInfo(nListType, ndefaultChoice);
		aDialogView.SetListType(ListType);
		// For the single-choice view type and the listed ids, the list info is set again,
		// replacing the value set just above.
		if (nViewType == 805437440)
		{
			switch (nDialogId)
			{
				case 4097:
				case 4102:
				case 4103:
				case 4864:
				case 5120:
					aDialogView.SetListDialInfo(2097152, ndefaultChoice);
					break;
				default:
					break;
			}
		}

		View aView = aDialogView.InitView(mHandler, mContext);
		// Activates the dialog view after InitView has created its native side, with false so the
		// screen's shared top bar is not rewritten.
		aDialogView.tdxActivity(false);

		aDialog.setContentView(aView);
		aDialog.setOnCancelListener(new Dialog.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				aDialogView.ExitView();
			}
		});
		// 此处设置位置窗体大小等
		Window dialogWindow = aDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		if (xPos >= 0 && yPos >= 0)
		{
			dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
			lp.x = xPos; // 新位置X坐标
			lp.y = yPos; // 新位置Y坐标
		}
		lp.width = nWidth; // 宽度
		lp.height = height; // 高度
		lp.alpha = ftmd; // 透明度 0.0f~1.0f

		dialogWindow.setAttributes(lp);
		aDialog.show();

		return aDialog;
	}

	// WebViewDialog 对话框
	public Dialog OpenWebViewDialog(int nDialogId, String szTitle, String szHtml)
	{
		Dialog aDialog = null;
		// Null HTML returns null before any dialog or view is created.
		if (szHtml == null)
			return aDialog;
		else
			aDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_web"));

		final UIDialogBase aDialogView = UIViewManage.CreateUIDialog(mContext, 815792128, nDialogId, this.nNativeViewPtr);
		// The content is sized to the full screen, while the window below is set to 400 by 640
		// scaled and keeps the style's position.
		aDialogView.SetDialogSize(myApp.GetHeight(), myApp.GetWidth());
		aDialogView.SetOwnerView(this);
		aDialogView.SetDialog(aDialog);
		View aView = aDialogView.InitView(mHandler, mContext);
		aDialog.setContentView(aView);
		aDialog.setOnCancelListener(new Dialog.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				aDialogView.ExitView();
			}
		});

		// URL and title are set after InitView and before show.
		aDialogView.SetLoadUrl(szHtml);
		aDialogView.SetTitle(szTitle);

		Window dialogWindow = aDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (400 * myApp.GetHRate());
		lp.height = (int) (640 * myApp.GetVRate());
		dialogWindow.setAttributes(lp);
		aDialog.show();

		return aDialog;
	}

	protected void OpenJyWtQrDialog(int nDialogId, int nQxktFlag, String szTitle, String szCont, int nBtnStyle, int titleColor, int contColor, int xPos, int yPos, int width, int height, float ftmd)
	{
		// Null title or content opens nothing.
		if (szTitle == null || szCont == null)
		{
			return;
		}

		// The dialog map belongs to the App, so any view's call with the same id finds this one. A
		// dialog still showing only gets its content replaced, and no second window is stacked.
		UIDialogBase theDialogView = (UIDialogBase) myApp.GetDialogMap().get(nDialogId);
		if (theDialogView != null)
		{
			final Dialog aDialog = theDialogView.GetDialog();
			if (aDialog != null && aDialog.isShowing())
			{
				theDialogView.SetCont(szCont);
				return;
			}
		}

		int nWidth = (int) (myApp.GetWidth() * 0.8);
		int nHeight = (int) (myApp.GetHeight() * 0.8);

		final Dialog aDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_web"));
		final UIDialogBase aDialogView = UIViewManage.CreateUIDialog(mContext, 816840704, nDialogId, 0);
		aDialogView.SetQxktFlag(nQxktFlag);
		aDialogView.SetMessageDialog(szTitle, szCont, "确定", "取消"); // 设置对话框内容
		aDialogView.SetTitleHigh(40);
		aDialogView.SetDialogSize(height, nWidth); // 设置框体大小
		aDialogView.SetOwnerView(this);
		aDialogView.SetDialog(aDialog);
		aDialogView.SetFontColor(titleColor, contColor);

		View aView = aDialogView.InitView(mHandler, mContext);

		aDialog.setContentView(aView);
		aDialog.setOnCancelListener(new Dialog.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				aDialogView.ExitView();
			}
		});
		Window dialogWindow = aDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		if (xPos >= 0 && yPos >= 0)
		{
			dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
			lp.x = xPos; // 新位置X坐标
			lp.y = yPos; // 新位置Y坐标
		}
		lp.width = nWidth; // 宽度
		lp.height = nHeight; // 高度
		lp.alpha = ftmd; // 透明度 0.0f~1.0f

		dialogWindow.setAttributes(lp);
		aDialog.show();

		// The new dialog view is stored under its id so the next call with that id can reuse it.
		myApp.GetDialogMap().remove(nDialogId);
		myApp.GetDialogMap().put(nDialogId, aDialogView);
	}
	
	// Dialog对话框
	protected void OpenDialog(int nDialogId, String szTitle, String szCont, int nBtnStyle, int titleColor, int contColor, int xPos, int yPos, int width, int height, float ftmd)
	{
		// Same reuse rule as OpenJyWtQrDialog: null text does nothing, and a showing dialog with
		// this id only gets new content.
		if (szTitle == null || szCont == null)
		{
			return;
		}

		UIDialogBase aDialogView = (UIDialogBase) myApp.GetDialogMap().get(nDialogId);
		if (aDialogView != null)
		{
			final Dialog aDialog = aDialogView.GetDialog();
			if (aDialog != null && aDialog.isShowing())
			{
				aDialogView.SetCont(szCont);
				return;
			}
		}

		int nWidth = 0;
		int nHeight = 0;
		// Phone width is always 80% of the screen. Height is 40% under 30 characters, 60% under
		// 80, otherwise 80%.
		if (myApp.IsPhoneStyle())  //安卓手机版的对接受框大小
		{
			if (szCont.length() < 30)
			{
				nWidth = (int) (myApp.GetWidth() * 0.8);
				nHeight = (int) (myApp.GetHeight() * 0.4);
			}
			else if (szCont.length() < 80)
			{
				nWidth = (int) (myApp.GetWidth() * 0.8);
				nHeight = (int) (myApp.GetHeight() * 0.6);
			}
			else
			{
				nWidth = (int) (myApp.GetWidth() * 0.8);
				nHeight = (int) (myApp.GetHeight() * 0.8);
			}
		}
		else
		{
			// Pad size depends only on whether the content contains "\r\n": 450 by 320 if it does,
			// 380 by 220 if not, both scaled.
			if (szCont.contains("\r\n"))
			{
				nWidth = (int) (myApp.GetHRate() * 450);
				nHeight = (int) (myApp.GetVRate() * 320);
			}
			else
			{
				nWidth = (int) (myApp.GetHRate() * 380);
				nHeight = (int) (myApp.GetVRate() * 220);
			}
		}

		// The button style picks the button captions; 262144 ignores the computed size and uses
		// the full screen.
		switch (nBtnStyle)
		{
			case 65536:
				aDialogView = OpenDialogEx(nDialogId, szTitle, szCont, "确定", "取消", titleColor, contColor, xPos, yPos, nWidth, nHeight, ftmd, null);
				break;
			case 131072:
				aDialogView = OpenDialogEx(nDialogId, szTitle, szCont, "确定", null, titleColor, contColor, xPos, yPos, nWidth, nHeight, ftmd, null);
				break;
			case 196608:
				aDialogView = OpenDialogEx(nDialogId, szTitle, szCont, "是", "否", titleColor, contColor, xPos, yPos, nWidth, nHeight, ftmd, null);
				break;
			case 262144:
				aDialogView = OpenDialogEx(nDialogId, szTitle, szCont, "确定", null, titleColor, contColor, xPos, yPos, myApp.GetWidth(), myApp.GetHeight(), ftmd, null);
				break;
			case 327680:				// 签约开通样式的对话框
				aDialogView = OpenDialogEx(nDialogId, szTitle, szCont, "签约开通", "取消", titleColor, contColor, xPos, yPos, nWidth, nHeight, ftmd, null);
				break;
			default:
				break;
		}
		// Remove then put stores the dialog view under its id in the App map.
		myApp.GetDialogMap().remove(nDialogId);
		myApp.GetDialogMap().put(nDialogId, aDialogView);
}

	protected void OnDialogProcess(int nDialogId, int nWhatId)
	{
	}

	/**
	 * 设置窗口执行操作
	 * 
	 * @param nMsgId
	 *            消息ID
	 */
	public int OnViewNotify(int nMsgId, tdxParam param)
	{
		// A null param is replaced by an empty one. The native side gets the current handle and
		// its result is returned.
		if (param == null)
			param = new tdxParam();
		return nativeOnViewNotify(nMsgId, param, nNativeViewPtr);
	}

	/**
	 * 处理Touch消息
	 * 
	 * @return 1 消息已处理 0 消息未处理
	 */
	public int JsTpAns(String id, int nResult, String szName, String szCont, String szCallback)
	{
		// The base reports Touch messages as not handled.
		return 0;
	}
	/**
	 * 处理Touch消息 特殊情况不传入浏览器当前页面id值
	 * 
	 * @return 1 消息已处理 0 消息未处理
	 */
	public int JsTpAns(int nWebId, String id, int nResult, String szName, String szCont, String szCallback)
	{
		return 0;
	}
	/**
	 * 处理JS发送的消息
	 * 
	 * @param id		： 交易 网站的ID
	 * @param funcId	：funcId	查询or下单
	 * @param type		：类型
	 * @param buff		：密码信息
	 * @param szCallback:	回调函数
	 */
	public int JsJyAns(String id, int funcId ,int type, byte[] buff, String szCallback)
	{
		// The base leaves JS messages unhandled and returns 0.
		return 0;
	}

	// 获取View的一些信息 int型
	public int GetViewInfo(int nInfoType)
	{
		// Asks the native view under the current handle.
		return nativeGetViewInfo(nInfoType, nNativeViewPtr);
	}

	// 获取View的一些信息 string型
	public String GetViewStringInfo(int nStringInfoType)
	{
		String strRet = nativeGetViewStringInfo(nStringInfoType, nNativeViewPtr);
		// Null or the sentinel both become "", so callers never see null.
		if (strRet == null || strRet.compareTo(INVALID_VIEWINFO_SRING) == 0)
			strRet = "";
		return strRet;
	}

	// 获取View的一些信息 Json格式的String类型
	public String GetJsonInfo(String szJsonParam)
	{
		String strRet = nativeGetJsonInfo(szJsonParam, nNativeViewPtr);
		// Null or the sentinel become "{}", giving callers empty JSON object text instead.
		if (strRet == null || strRet.compareTo(INVALID_VIEWINFO_SRING) == 0)
			strRet = "{}";
		return strRet;
	}

	// 获取JAVA界面的信息 信息类型
	public String GetJavaViewInfo(int nInfoType)
	{
		// The base has no Java-side info and answers with the sentinel.
		return INVALID_VIEWINFO_SRING;
	}
	/**
	 * 添加菜单项(用于行情)
	 * @param szResFile  菜单资源文件路径
	 * @param nClickId   当前点击菜单项的ID
	 * @param menuName   菜单名称
	 * @param IsCatalog  是否是菜单目录
	 * @param IsFullSceen是否是全屏
	 * @param nUpdateFlag更新标记
	 * @param TabNo      子项ID
	 * @param nExpandFlag 扩展标记
	 * @param nGroupId    菜单组ID
	 */
	public void addMenuItem(String szResFile, int nClickId, String menuName, int IsCatalog, int IsFullSceen,int nUpdateFlag, int TabNo, int nExpandFlag,int nGroupId)
	{
		
	}

	/**
	 * 显示等待对话框
	 * 
	 */
	protected void startProgressDialog()
	{
	}

	/**
	 * 关闭等待对话框
	 * 
	 */
	protected void stopProgressDialog()
	{
	}

	private native void nativeDestroyView(int nViewPtr);

	/**
	 * 创建窗口 在应用启动时仅调用一次
	 */
	private native void nativeFirstCreateView();

	// 获取View的一些信息 Json格式的String类型
	private native String nativeGetJsonInfo(String szJsonParam, int nViewPtr);

	// 获取VIEW的一些信息 int型
	private native int nativeGetViewInfo(int nInfoType, int nViewPtr);

	// 获取VIEW的一些信息 string型
	private native String nativeGetViewStringInfo(int nStringInfoType, int nViewPtr);

	private native int nativeInitView(int nViewPtr, UIViewBase viewBase);

	/**
	 * Protected so subclasses can create native views themselves; InitView stores the returned
	 * handle in nNativeViewPtr.
	 */
	protected native int nativeInitViewByName(String szClassName, UIViewBase viewBase);

	private native int nativeOnViewNotify(int nMsgId, tdxParam param, int nViewPtr);

	public interface ViewActiveListener
	{

		/**
		 * Called by tdxActivity and tdxReActivity with the flag from SetViewActiveListenerFlag;
		 * tdxUnActivity does not call it.
		 */
		void onViewActivity(int nFlag);
	}
	
	public interface tdxViewOemListener  //用于本地界面接收OEM通知事件
	{
		/**
		 * Both callers in this class ignore the returned string.
		 */
		String onOemNotify(JSONObject jsonMsg);
	}

	//ZdyView树结点显示监听：Kernel页面在显示或非显示时触发。
	public interface tdxHqggZdyViewListener
	{
		View tdxGetHqggNodesView(View aView,JSONObject jsonNode); //返回指定的View
		void tdxDesHqggNodeView(View aView); //回收指定的View
	}
	
	// 设置父窗口句柄
	public void SetParantViewBase(UIViewBase theParant)
	{
		mParantViewBase = theParant;
	}

	public void RegistChildView(UIViewBase theChildView)
	{
		// Null is ignored. A parent with an OEM listener passes it on, and the child is always
		// flagged, linked and added to the message list.
		if (theChildView == null)
			return;

		if (mOemListener != null)  //父类设置子类的OEM回调监听器 ，
			theChildView.SetTdxViewOemListener(mOemListener);

		theChildView.mbChildViewFlag = true;
		theChildView.SetParantViewBase(this);	//告诉子窗口 父窗口的句柄
		mMsgChildViewList.add(theChildView);
		// Auto-managed children also get the Hqgg listener and the parent's activity state. An
		// active parent sends the activation notify, an inactive one the deactivation notify.
		// Registering the same child twice adds it twice, so it gets every later notification
		// twice.
		if (mbManageChildViewAuto) //自动管理
		{
			mChildViewList.add(theChildView);
			if (mHqggZdyViewListener != null)
				theChildView.SetTdxHqggZdyViewListener(mHqggZdyViewListener);
			theChildView.SetViewActivityFlag(mViewActivityFlag);
			// This sends the parent's current state notify to the child's native side.
			if (mViewActivityFlag)
			{
				theChildView.OnViewNotify(268496897, null);
			}
			else
			{
				theChildView.OnViewNotify(268496900, null);
			}
		}
	}

	//此函数只用于手动管理子VIEW的情况
	protected void RemoveChildView(UIViewBase theChildView)
	{
		// Removes the first match from both lists; the child is not exited and keeps its parent
		// link.
		mChildViewList.remove(theChildView);  //子类已在调用者管理器中清除，这里只需要移移自己的列表中的这个单元信息。
		mMsgChildViewList.remove(theChildView);
	}

	//主动往父窗口发送消息
	public void SendParentNotify(Message msg)
	{
		// Climbs parent links to the root, then the root's OnParentNotify passes the message down
		// the whole tree. The sending view receives it too, if it sits in that tree.
		if(mParantViewBase!= null)
		{
			mParantViewBase.SendParentNotify(msg);
		}
		else
		{
			OnParentNotify(msg); //如果父类结点为空;  尝试本界面是否是能处理此消息
		}
	}

	public int OnParentNotify(Message msg)
	{
		if(mChildViewList == null)
			return 0;
		//处理子VIEW消息
		int nSize = mMsgChildViewList.size();
		// Walks children depth-first in registration order and stops at the first that returns 1;
		// the base never returns 1 itself, so by default the whole tree is visited.
		for(int i=0; i<nSize; ++i)
		{
			UIViewBase theViewBase = mMsgChildViewList.get(i);
			if(theViewBase!= null)
			{
				if (theViewBase.OnParentNotify(msg) == 1)
				{
					return 1;
				}
			}
		}

		return 0;
	}

	public void SetTdxViewOemListener(tdxViewOemListener l)
	{
		// Passed down recursively to auto-managed children only; a null listener is passed down
		// too, clearing theirs.
		mOemListener = l;
		int nViewNum = mChildViewList.size();
		for(int i = 0; i < nViewNum; ++i)  //子界面也设置监听器
		{
			mChildViewList.get(i).SetTdxViewOemListener(l);
		}
	}

	// 发送消息
	public void onPostOemNotify(final JSONObject jsonMsg)
	{
		// Runs 5 ms later on the App handler; the listener is read when the Runnable runs, so one
		// set or cleared in the meantime is what counts.
		myApp.GetHandler().postDelayed(new Runnable()
		{
			public void run()
			{
				if (mOemListener != null)
					mOemListener.onOemNotify(jsonMsg);
			}
		}, 5);	
	}

	public int MAX(int nFirst, int nSecond)
	{
		return ((nFirst > nSecond) ? (nFirst) : (nSecond));
	}

	public int MIN(int nFirst, int nSecond)
	{
		return ((nFirst > nSecond) ? (nSecond) : (nFirst));
	}
	/**
	 * 弹出吐司
	 * @param szTs	吐司内容
	 */
	public void ToastTs(String szTs)
	{
		ToastTs(szTs,0);
	}
	
	public void ToastTs(String szTs,int szMarginTop)
	{
		// Centred and shifted up by 100 times the horizontal rate, so rate 1.5 gives a y offset of
		// -150.
		Toast toast = Toast.makeText(mContext.getApplicationContext(), szTs, Toast.LENGTH_SHORT);
		// 设置toast显示的位置
		toast.setGravity(Gravity.CENTER, 0, -(int) (100 * myApp.GetHRate()));
		// 让toast显示出来
		toast.show();
	}
	/**
	 * 弹出吐司
	 * @param szStatus	吐司内容
	 */
	public void ToastStatus(String szStatus,long time)
	{
		// Uses the caller's display time instead of Toast's short length.
		tdxToast theToast = tdxToast.makeText(mContext, szStatus, time);
		theToast.show();
	}
	// 获取指定的字符串
	public String GetZdyTipInfo(String szTips)
	{
		// The base has no tip text and returns null.
		return null;
	}
	
	/**
	 * Inner class, so each instance keeps a reference to its enclosing view; both overrides return
	 * exactly what LinearLayout returns.
	 */
	public class MyLinearLayout extends LinearLayout
	{
		public MyLinearLayout(Context context)
		{
			super(context);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev)
		{
			boolean rc = super.onInterceptTouchEvent(ev);
			return rc;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			return super.onTouchEvent(event);
		}
	}

	public int GenServiceSendID()
	{
		// The id is registered against this object, which is why ExitView removes keys by object.
		return myApp.GetMsgServiceManager().GenReqObjID(this);
	}

	public  void SetTdxHqggZdyViewListener(tdxHqggZdyViewListener l) 
	{
		// Passed down recursively to auto-managed children, like the OEM listener.
		mHqggZdyViewListener = l;
		int nViewNum = mChildViewList.size();
		for (int i = 0; i < nViewNum; ++i)
		{
			mChildViewList.get(i).SetTdxHqggZdyViewListener(l);
		}
	}
}
