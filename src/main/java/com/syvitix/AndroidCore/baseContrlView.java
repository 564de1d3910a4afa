/*
 * Binds an Android View to a native control object through JNI. InitControl creates the native
 * control once and stores its handle in nNativeCtlPtr. It also builds the tap detector around that
 * handle and registers the view with its owner keyed by the handle. Later drawing, layout, pinch,
 * touch and notification calls all pass that handle back to native code. A static flag shared by
 * every instance can switch off native drawing. InitControl must run before touch input arrives,
 * because the tap detector and gesture listener do not exist until then.
 */
package com.syvitix.AndroidCore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class baseContrlView extends View{
	
	/**
	 * Integer control-type and message codes, grouped by value range; a code like these is what
	 * mType carries into nativeInitControl.
	 */
	public static class CTRLDef{
		public static final int CTRL_TYPE_HQ = 0x4114;
		public static final int CTRL_TYPE_HQGG = 0x4112;
		public static final int CTRL_TYPE_JJ = 0x4113;
		public static final int CTRL_TYPE_MG = 0x4115;
		public static final int CTRL_TYPE_HQGGZX = 0x4116;
		public static final int CTRL_TYPE_HQGGZXCONT = 0x4117;
		public static final int CTRL_TYPE_QCZH = 0x4118;
		public static final int CTRL_TYPE_SDJY = 0x4119;
		
		public static final int CTRL_TYPE_CW		= 0x4102;
		public static final int CTRL_TYPE_HQMINE	= 0x4101;
		public static final int CTRL_TYPE_ZXGEDIT   = 0x4104;
		public static final int CTRL_TYPE_FULLTICK  = 0x4103;
		public static final int CTRL_TYPE_JYFUNUPDATE = 0x4105;
		public static final int CTRL_TYPE_SETSC		  = 0x4106;
		public static final int CTRL_TYPE_NETSTAT	  = 0x4107;
		public static final int CTRL_TYPE_JYINFO      = 0x410A;
		public static final int CTRL_TYPE_PADXTINFO	  = 0x410B;
		public static final int CTRL_TYPE_FLOWINFO	  = 0x4108;
		public static final int CTRL_TYPE_ABOUTINFO	  = 0x4109;
		public static final int CTRL_TYPE_DOTRADE 	  = 0x410C;
		public static final int CTRL_TYPE_F10		  = 0x4100;
		public static final int CTRL_TYPE_BKZS		  = 0x400D;
				
		public static final int CTRL_TYPE_DLGTITLE	= 0x3003;
		public static final int CTRL_TYPE_MENUBAR	= 0x3002;
		public static final int CTRL_TYPE_BUTTON	= 0x3001;
		public static final int CTRL_TYPE_CTRLXXPK	= 0x3005;
		public static final int CTRL_TYPE_LISTBOX	= 0x3004;
		public static final int CTRL_TYPE_HISFST	= 0x3007;
		public static final int CTRL_TYPE_TABBAR    = 0x3006;
		public static final int CTRL_TYPE_HK		= 0x4020;
		
		public static final int CTRL_TYPE_HQFIXBLOCK	= 0x4120;
		public static final int CTRL_TYPE_SHPM	 		= 0x4001;
		public static final int CTRL_TYPE_BKZSSUB	= 0x4090;
		public static final int CTRL_TYPE_FST 			= 0x4002;
		public static final int CTRL_TYPE_FXT 			= 0x4003;
		public static final int CTRL_TYPE_XXPK 			= 0x4004;
		public static final int CTRL_TYPE_HQZX			= 0x4005;
		public static final int CTRL_TYPE_HQZXCONT	= 0x4006;
		public static final int CTRL_TYPE_ZXG				= 0x4009;
		public static final int CTRL_TYPE_PMDLIST	= 0x400A;
		public static final int CTRL_TYPE_F10LIST		= 0x400B;
		public static final int CTRL_TYPE_ZHPM      = 0x4040;
		public static final int CTRL_TYPE_ZJLL      = 0x4030;
		public static final int CTRL_TYPE_DGHQPM  	= 0x4000;
		public static final int CTRL_TYPE_DPZS		  = 0x400E;
		public static final int CTRL_TYPE_RESETZDCOLOR = 0x4203;
		public static final int CTRL_TYPE_QH     	= 0x4010;
		public static final int CTRL_TYPE_AH      	= 0x4050;

		public static final int CTRL_MSG_BINDSEND		    = 0x5001;
		public static final int CTRL_MSG_BINDSURE		    = 0x5002;
		
		public static final int CTRL_TYPE_TOPZXG	= 0x40A0;
		public static final int CTRL_TYPE_SETSYS	= 0x4060;
		public static final int CTRL_TYPE_SETNET	= 0x40C0;
		public static final int CTRL_TYPE_HQTIME	= 0x40D1;
		public static final int CTRL_TYPE_PHTIME	= 0x40D2;
		public static final int CTRL_TYPE_LOCKJYMM	= 0x40D5;
		public static final int CTRL_TYPE_HQHEIGHT	= 0x40D4;
		public static final int CTRL_TYPE_JYLOCKTIME = 0x40D3;
		
		public static final int CTRL_TYPE_JYCXTOP	= 0x4080;
		public static final int CTRL_TYPE_JYCXFACE	= 0x4070;
		public static final int CTRL_TYPE_MSG	 		= 0x40B0;
		
		public static final int CTRL_TYPE_HQAUTOREFHRESH	= 0x4201;
		public static final int CTRL_TYPE_SETSKIN			= 0x4202;
		public static final int CTRL_TYPE_JYMENUBAR	 	= 0x3008;	// 交易菜单条
		
		public static final int CTRL_TYPE_HOMEZXCONT	= 0x400C;
		public static final int CTRL_TYPE_HOMETOPFST	= 0x4007;
		public static final int CTRL_TYPE_HOMEZX	= 0x4008;
		
		public static final int CTRL_TYPE_SETBKZS	= 0x4111;
	}

	/**
	 * Handle returned by nativeInitControl, where 0 means no native control exists yet; every
	 * native call after creation passes it as the control pointer.
	 */
	protected       int 	 nNativeCtlPtr = 0;
	protected       int 	 nNativeParentViewPtr = 0;
	protected       int 	 mType = 0; 
	/**
	 * Set only when native creation returned a nonzero handle, so it stays 0 after a failed init.
	 */
	private  		int 	 mCtrlID = 0;
	public   Handler 	 mHandler = null;
	/**
	 * Cached by onSizeChanged; while either is 0, IsInScreen, IsNeedDraw and IsInShow all report
	 * false, so nothing is drawn before the first sizing.
	 */
	private  		int  mWidth = 0 ;
	private  		int  mHeight = 0 ;
	
	/**
	 * Created in the constructor, unlike the tap detector, so pinch events can reach nativeOnScale
	 * before InitControl has set a handle.
	 */
	private ScaleGestureDetector mScaleGestureDetector ;  
	
	private GestureDetector myDetector;
    private tdxSimpleGesture   MySimleGesturelistener;

    // 为true时所有控件停止本地绘制
	private static boolean 		   mStopDraw = false;	
	protected UIViewBase  mOwnerView = null;  
	protected App   	  myApp = null; 
	protected Context 	  mContext;  
	/**
	 * When true, onTouchEvent consumes and ignores every event; SetDisableState is what changes
	 * it.
	 */
	private boolean       mCtrlDisabelState = false;
	
	protected String      mszNativeCtrlClass = "";
	
	public baseContrlView(Context context ) {
		super( context);
		mContext = context;
		// The cast requires the application object to be an App, otherwise the constructor throws
		// ClassCastException; IsInScreen reads the screen size from it.
		myApp = (App) context.getApplicationContext();
		setFocusable(true);
        ViewConfiguration.getDoubleTapTimeout();
        mScaleGestureDetector = new ScaleGestureDetector(context,
    			new MyScaleGestureListener());  
	}
	
	/**
	 * Static, so a single call stops or resumes native drawing in every instance at once; true
	 * means stop.
	 */
	public static void SetDrawable(boolean bStopDraw)
	{
		mStopDraw = bStopDraw;
	}
	
	public View GetAddView(){return this;} 
	
	public int getCtrlID()
	{
		return mCtrlID;
	}
	
	
	public int GetNativeCtrlPtr()
	{
		return  nNativeCtlPtr;
	}
	
	/**
	 * Does the creation work once per view: when a handle already exists, a repeat call only
	 * replaces mHandler. Order matters here, since the gesture listener needs the handle produced
	 * by nativeInitControl and nativeOnCtreateCtrl. The method returns 0 whether or not creation
	 * succeeded.
	 */
	public int InitControl( int nCtrlID , int aNativeParentViewPtr ,Handler ahandler ,Context context,UIViewBase aViewBase )
	{
		mHandler = ahandler;
		if( nNativeCtlPtr == 0 )
		{
			nNativeParentViewPtr = aNativeParentViewPtr;
			nNativeCtlPtr = nativeInitControl(mType,mszNativeCtrlClass,nNativeParentViewPtr,this );
			nativeOnCtreateCtrl( nNativeCtlPtr);
			
			MySimleGesturelistener = new tdxSimpleGesture(nNativeCtlPtr);
			myDetector = new GestureDetector(context,MySimleGesturelistener );	
			myDetector.setIsLongpressEnabled(true);
			// Each double-tap callback runs the subclass hook first and then returns whatever the
			// native-bound gesture listener returns.
			myDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
				
				@Override
				public boolean onSingleTapConfirmed(MotionEvent e) 
				{
					OnSingleTap(e);
					return MySimleGesturelistener.onSingleTapConfirmed(e);
				}
				
				@Override
				public boolean onDoubleTapEvent(MotionEvent e) 
				{
					OnDoubleTouch(e);
					return MySimleGesturelistener.onDoubleTapEvent(e);
				}
				
				@Override
				public boolean onDoubleTap(MotionEvent e) 
				{
					return MySimleGesturelistener.onDoubleTap(e);
				}
			});

			// Registration in the owner's map is keyed by the native handle, so it is skipped when
			// native creation returned 0 or no owner was given.
			if( nNativeCtlPtr != 0 )
			{
				mCtrlID = nCtrlID;
				
				if( aViewBase != null )
				{
					aViewBase.AddControlMap(new Integer(nNativeCtlPtr),this );
					mOwnerView = aViewBase;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Same test as IsNeedDraw plus window focus, so a view behind a dialog that holds focus counts
	 * as drawable but not as shown.
	 */
	public boolean IsInShow()
	{
		if( mWidth != 0 && mHeight != 0 && IsInScreen() && hasWindowFocus() && getVisibility() == VISIBLE&&isShown())
			return  true;
		else
			return false;
	}
	
	/**
	 * Intersects the view's on-screen rectangle with a screen rectangle taken from the App's size.
	 * Example: a view at x=-300, y=100 sized 200x50 gives (-300,100,-100,150), which misses a
	 * 1080x1920 screen, so the result is false. Rectangles that only share an edge also return
	 * false.
	 */
	public boolean IsInScreen()
	{
		if( mWidth == 0 || mHeight == 0)
			return false;
		
		int []aScreenLocation = new int[2];  
		getLocationOnScreen(aScreenLocation);
		
		Rect rcScreen = new Rect(0,0,0,0);
		rcScreen.bottom = myApp.GetHeight();
		rcScreen.right = myApp.GetWidth();
		
		Rect rcAttach = new Rect( aScreenLocation[0],aScreenLocation[1],aScreenLocation[0] + mWidth, aScreenLocation[1] + mHeight);
	
	    if( rcScreen.intersect(rcAttach)  ) return true;
	    else return false;
	}
	
	
	public boolean IsNeedDraw()
	{
		if( mWidth != 0 && mHeight != 0 && IsInScreen() && getVisibility() == VISIBLE&&isShown())
			return  true;
		else
			return false;
	}
	
	/**
	 * Default handler that answers 1; both SendCtrlNotify overloads route here on the Java side,
	 * not to native code.
	 */
	public int onNotify(int uMsg, tdxParam aParam, int nCtrlPtr) {
		return 1;
	}
	
	/**
	 * Packs the two values as strings into parameter slots 0 and 1 with type argument 0; the
	 * String overload below uses type argument 3 for the same slots.
	 */
	public int SendCtrlNotify(int uMsg,int nWpl,int nLPL,int nCtrlPtr)
	{
		tdxParam Param = new tdxParam();	
		Param.setTdxParam(0,0, String.valueOf(nWpl));
		Param.setTdxParam(1,0, String.valueOf(nLPL));
		
		return onNotify(uMsg,Param,nCtrlPtr);
	}
	public int SendCtrlNotify(int uMsg,String nWpl,String nLPL,int nCtrlPtr)
	{
		tdxParam Param = new tdxParam();	
		Param.setTdxParam(0, 3, nWpl);
		Param.setTdxParam(1, 3, nLPL);
		
		return onNotify(uMsg,Param,nCtrlPtr);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The global stop flag is checked after super.onDraw, so the base View still draws its
		// background while native drawing is suspended.
		if(mStopDraw) return;
		
		if(IsNeedDraw())
			nativeOnDraw(canvas,nNativeCtlPtr);
	}
	
	public void invalidate(){
		super.invalidate();
	}
	
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		
	}
	
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
        super.onSizeChanged(w, h, oldw, oldh);
        
        mWidth = w;
        mHeight = h;
    }

	/**
	 * Passes the view's bounds in screen coordinates to native code. Example: on-screen location
	 * (0,200) with size 1080x400 gives (0,200,1080,600). Android calls onSizeChanged before
	 * onLayout in a layout pass, so mWidth and mHeight are already current here.
	 */
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

	    int []aScreenLocation = new int[2];  
		getLocationOnScreen(aScreenLocation);
		nativeOnLayout(aScreenLocation[0],aScreenLocation[1],aScreenLocation[0]+mWidth,aScreenLocation[1]+mHeight,nNativeCtlPtr);
	}
	
	/**
	 * Turns pinch movement into SCALE_* codes for nativeOnScale, using mfOldFactor to find the
	 * direction between successive onScale calls.
	 */
	private class MyScaleGestureListener implements
			ScaleGestureDetector.OnScaleGestureListener {  
		public float mfOldFactor = 0;
		@Override
		public boolean onScale(ScaleGestureDetector detector) {  
			float fCurFactor = detector.getScaleFactor();
			if (fCurFactor < mfOldFactor) {
				nativeOnScale(SCALE_DOWN, nNativeCtlPtr);
			} else {
				nativeOnScale(SCALE_UP, nNativeCtlPtr);
			}
			mfOldFactor = fCurFactor;
			Log.e("", "===onScale====xL="); 
			return false;  
		}  
  
		@Override  
		public boolean onScaleBegin(ScaleGestureDetector detector) { 
			mfOldFactor = detector.getScaleFactor();
			nativeOnScale(SCALE_BEGIN,nNativeCtlPtr);
			return true;  
		}  
  
		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			float fPreviousSpan = detector.getPreviousSpan();
			float fCurrentSpan = detector.getCurrentSpan();
			if (fCurrentSpan < fPreviousSpan) {
				nativeOnScale(SCALE_ENDDOWN, nNativeCtlPtr);
			} else {
				nativeOnScale(SCALE_ENDUP, nNativeCtlPtr);
			}
			nativeOnScale(SCALE_END,nNativeCtlPtr); 
		}  
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// 如果控件为灰，不响应
		if( mCtrlDisabelState == true ) return true;
		
		boolean bReturn = false;
		int nPointCount = event.getPointerCount();
		// One finger goes to tap/long-press detection; two or more go to scaling, and a further
		// finger's down also reaches the tap detector, which cancels pending taps and long presses,
		// so a pinch never triggers a tap.
		if(nPointCount == 1)
		{  
			// The detector's result becomes the return value, which decides whether Android keeps
			// sending this gesture's later events to the view.
			bReturn = myDetector.onTouchEvent(event);
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				OnDown(event);
			}
			
			// Both UP and CANCEL count as the end of a touch, so the subclass hook and the native
			// listener's onTouchUp also run when the parent takes over the gesture.
			if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				OnTouchUp(event);
				MySimleGesturelistener.onTouchUp(event);
			}
		}
		else
		{
			bReturn = mScaleGestureDetector.onTouchEvent(event);  
			if(event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN)
				myDetector.onTouchEvent(event);
		}
		
		return bReturn;
	}
	
	/**
	 * Empty hooks that subclasses override; they run alongside the native gesture listener, not
	 * instead of it.
	 */
	public void OnDown(MotionEvent event)
	{
		
	}
	
	public void OnTouchUp(MotionEvent event){
	}
	
	public void OnSingleTap(MotionEvent event){
		
	}
	
	public void OnDoubleTouch(MotionEvent event){
		
	}
	
	/**
	 * Sends message 0x10000004 only when the state actually changes. The value sent is the reverse
	 * of the argument: SetDisableState(true) stores true and sends "0", and a repeat call sends
	 * nothing.
	 */
	public void SetDisableState(boolean bDisable)
	{
		tdxParam param = new tdxParam();
		
		if( mCtrlDisabelState != bDisable )
		{
			mCtrlDisabelState = bDisable;
			if( bDisable ==  false )
			{
				param.setTdxParam(0, 0,"1");
			}
			else
			{
				param.setTdxParam(0, 0,"0");
			}

			OnCtrlNotify(0x10000004,param);
		}
	}
	
	/**
	 * Swaps a null param for an empty tdxParam, so nativeOnCtrlNotify never receives null.
	 */
	public int OnCtrlNotify(int nMsgId,tdxParam param)
	{
		if( param == null )param = new tdxParam();
		return nativeOnCtrlNotify(nMsgId,param,nNativeCtlPtr);
	}
	
	// 延时合并重绘请求
	protected boolean mbInInvalidate = false;
	/**
	 * Merges redraw requests: the first call schedules a redraw 300 ms later, and further calls
	 * inside that window are dropped. new Handler() binds to the calling thread's Looper, so this
	 * must run on a thread that has one.
	 */
	public void invalidateEx()
	{
		if( !mbInInvalidate )
		{
			mbInInvalidate = true;
			Handler handler = new Handler(); 
			handler.postDelayed(new Runnable(){ 
				public void run() {
					mbInInvalidate = false;
					invalidate();
				} 
			},300);
		}
	}
	
	/**
	 * A zero or negative interval redraws at once and clears the flag, but a redraw already posted
	 * still fires later. For example, invalidateEx(100) followed by invalidateEx(0) draws now and
	 * again at about 100 ms.
	 */
	public void invalidateEx(int nIntervarl)
	{
		if( nIntervarl <= 0 )
		{
			mbInInvalidate = false;
			invalidate();
		}
		else if( !mbInInvalidate )
		{
			mbInInvalidate = true;
			Handler handler = new Handler(); 
			handler.postDelayed(new Runnable(){ 
				public void run() {
					mbInInvalidate = false;
					invalidate();
				} 
			},nIntervarl);
		}
	}
	
	/**
	 * Sends message 0x10020005 with an empty parameter set, through OnCtrlNotify's null
	 * substitution.
	 */
	public void RefreshCtrl()
	{
		OnCtrlNotify(0x10020005,null);
	}
	
	
	/**用户自定义的一些处理监听*/
	protected tdxCtrlOemListener mTdxCtrlOemListener = null;
	public interface tdxCtrlOemListener {
		public void onOemNotify(JSONObject paramJsonObject);
	}
	
	/**
	 * Replaces any earlier listener; passing null clears it.
	 */
	public void SetTdxViewOemListener(tdxCtrlOemListener listener){
		mTdxCtrlOemListener = listener;
	}
	
	/**
	 * Event codes given to nativeOnScale as nEventType by the scale listener.
	 */
	public static final int SCALE_BEGIN  = 1;
	public static final int SCALE_UP     = 2;
	public static final int SCALE_DOWN   = 3;
	public static final int SCALE_END    = 4;
	public static final int SCALE_ENDUP  = 5;  //双指放大结束
	public static final int SCALE_ENDDOWN= 6;  //双指缩小结束
	private native int  nativeOnScale(int nEventType,int CtrlPtr);
	private native int  nativeOnCtrlNotify(int nEventType,tdxParam aParam,int CtrlPtr);
	/**
	 * Receives this view object along with the type and class name. Each of the other native
	 * methods takes the returned handle as its last argument.
	 */
	private native int  nativeInitControl(int nType,String szClass,int nParentCtrl,View theView); 
	private native void  nativeOnLayout(int left,int top,int rigth,int bottom,int nCtrlPtr );	
	private native void nativeOnDraw( Canvas aCanvas ,int CtrlPtr);
	private native int  nativeOnCtreateCtrl(int CtrlPtr);
}
