/*
 * Holds a dialog's settings (size, style, colours, title and button strings, list choice) and
 * turns native button-click notifications into calls to the owner view, subclass hooks and an
 * optional listener. InitView asks native code for the dialog once, stores the returned pointer in
 * nNativeViewPtr, and returns no Java view. InitJyView and InitUIView skip that override and use
 * UIViewBase.InitView instead. Several setters are empty here and do nothing unless a subclass
 * overrides them. SetDialog must be given the platform Dialog before a cancel can reach the owner
 * view.
 */
package com.syvitix.AndroidCore;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.toolbar.UIPadBottomBar;

public class UIDialogBase extends UIViewBase
{
	
	/**
	 * Button action codes. onNotify subtracts mViewType from a control's ID and compares the
	 * result with these, so a positive button must carry ID mViewType + 1 and a negative one
	 * mViewType + 2.
	 */
	public static final int UIDIALOG_POSITIVEBTN   		= 0x0001;
	public static final int UIDIALOG_NEGATIVEEBTN 		= 0x0002;	

	//对话框类型
	public static final int DIALOG_TYPE_XZSC						= 0x1001;
	public static final int DIALOG_TYPE_SEARCH  				= 0x1002;
	public static final int DIALOG_TYPE_SYSTEMSTATE  			= 0x1003;
	public static final int DIALOG_TYPE_FLOWINFO  				= 0x1004;
	public static final int DIALOG_TYPE_ZQ  						= 0x1006;
	public static final int DIALOG_TYPE_ZB  						= 0x1007;
	public static final int DIALOG_TYPE_HISFST  				= 0x1008;
	public static final int DIALOG_TYPE_JMSZ						= 0x1009;
	public static final int DIALOG_TYPE_SETSYS					= 0x1010;	
	public static final int DIALOG_TYPE_ABOUTSYSTEM 		= 0x1005;
	public static final int DIALOG_TYPE_BZ 							= 0x1020;
	public static final int DIALOG_TYPE_SETNET 					= 0x1040;
	public static final int DIALOG_TYPE_LOCK 						= 0x1050;
	public static final int DIALOG_TYPE_BINDPHONE 			= 0x1030;			
	public static final int DIALOG_TYPE_F10CONT    			= 0x1080;
	public static final int DIALOG_TYPE_PMDCONT  				= 0x1070;
	public static final int DIALOG_TYPE_MINECONT				= 0x1090;
	public static final int DIALOG_TYPE_SEARCHJJ 			= 0x1060;
	public static final int DIALOG_TYPE_TICK  						= 0x1100;
	public static final int DIALOG_TYPE_GBBQ 						= 0x1300;
	public static final int DIALOG_TYPE_ZBCS 						= 0x1200;
	public static final int DIALOG_TYPE_ZSFXTS 					= 0x1500;
	public static final int DIALOG_TYPE_XZHQZZ 					= 0x1400;
	public static final int DIALOG_TYPE_ASTEXIT 				= 0x1600;
	public static final int DIALOG_TYPE_JYVIEWSEL				= 0x1700;
	public static final int DIALOG_TYPE_BKZS						= 0x1800;
	public static final int DIALOG_TYPE_ZSXGFXTS				= 0x1900;
	public static final int DIALOG_TYPE_LOCKEX					= 0x1A00;
	public static final int DIALOG_TYPE_WEBVIEW					= 0x1B00; 
	public static final int DIALOG_TYPE_WEBXYS					= 0x1C00;
	public static final int DIALOG_TYPE_L2KT						= 0x1D00;
	public static final int DIALOG_TYPE_TS							= 0x2000;
	public static final int DIALOG_TYPE_TCJY						= 0x2001;
	public static final int DIALOG_TYPE_WTJY						= 0x2002;
	
	/**
	 * Style codes are stored by the one-argument SetDialogSize and read back by GetDialogStlye;
	 * this class does not branch on them itself.
	 */
	public static final int DIALOG_STYLE_OKCANCEL			= 0x10000;
	public static final int DIALOG_STYLE_YESNO				= 0x30000;
	public static final int DIALOG_STYLE_OK						= 0x20000;
	public static final int DIALOG_STYLE_OK_FULL			= 0x40000;
	public static final int DIALOG_STYLE_CLOSE				= 0x60000;
	public static final int DIALOG_STYLE_QYKT					= 0x50000;
	
	protected static final int DLGCONTMARGIN_LEFT 		= 2;
	protected static final int DLGCONTMARGIN_RIGHT 		= 2;
	protected static final int DLGCONTMARGIN_TOP 			= 1;
	protected static final int DLGCONTMARGIN_BOTTOM 	= 5;
	protected int mTitleHigh 					= 0;
	protected int mDialogHigh 				= 0;
	protected int mDialogWidth 				= 0;
	protected int mDialogStyle 				= 0;
	protected String mszTitle 		  		= null;
	protected String mszCont  		  		= null;
	protected String mszPositiveBtn   		= null;
	protected String mszNegativeBtn   		= null;	
	
	/**
	 * These are defaults only; the constructor replaces all four from the message-box colour set.
	 */
	protected int mClrTitle 			  	= Color.rgb(255,255,255);
	protected int mClrCont 				  = Color.rgb(35,35,35);;
	protected int mClrBackGroud 	  = Color.rgb(240,240,240);;
	protected int mClrContBackGroud = Color.rgb(255,255,255);;	
	/**
	 * mDialogId and mReqViewPtr go to nativeInitDialog, and mDialogId is also the second value in
	 * each button notification sent to the owner view.
	 */
	public int mDialogId 			  		= 0;
	public int mReqViewPtr 			  	= 0;
	protected static final int UIDIALOG_LISTBOX 	= 4;
	protected static final int UIDIALOG_DLGTITLE 	= 3;
	protected static final int UIDIALOG_HISFST    = 5;
	protected static final int UIDIALOG_SETNET    = 6;
	public int mListType 					  = 0;
	public int mDefaultChoice         = -1; //默认选择的位置

	/**
	 * Null until SetDialog is called; GetDialog returns whatever was last set.
	 */
	protected Dialog mDialog = null;		
	
	protected UIViewBase mOwnerView = null;
	protected boolean mActionFlag = false;
	
	protected int mNegativeBtnTxtColor = Color.rgb(0,0,0);
	protected int mPositiveBtnTxtColor = Color.rgb(255, 0, 0);
	
	protected int mMARGINV = 6;		
	
	/**
	 * Button and text colours come from the app's message-box colour set. mMARGINV is scaled by
	 * the vertical rate and truncated by the int cast, so 6 at rate 1.25 gives 7.5 and then 7.
	 */
	public UIDialogBase(Context context) {
		super(context);
		mBottomBarClass = "";
		mTopBarClass = "";			
		mClrTitle = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtTitleColor");
		mNegativeBtnTxtColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtCancelColor");		
		mPositiveBtnTxtColor = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtOKColor");	
		mClrBackGroud = myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor3");		
		mClrContBackGroud = myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor");
		mClrCont = myApp.GetTdxColorSetV2().GetMsgBoxColor("TxtColor");
		mMARGINV = (int)((float)mMARGINV * myApp.GetVRate());		
	}

	/**
	 * Takes the height first and the width second, the reverse of the usual width/height order.
	 */
	public void SetDialogSize(int nHigh, int width)
	{
		mDialogHigh = nHigh;
		mDialogWidth = width;
	}	
	
	public void SetTitleHigh(int nTitleHigh)
	{
		mTitleHigh = nTitleHigh;
	}
	
	public int GetTitleHigh()
	{
		return mTitleHigh;
	}	
		
	public void  SetFontColor(int nTitle, int nCont)
	{
		mClrTitle = nTitle;
	}
	
	//设置表格信息
	public void SetListDialInfo(int nListType, int nDefaultChoice)
	{
		mListType = nListType;
		mDefaultChoice = nDefaultChoice;
	}

	/**
	 * Despite its name, this one-argument overload stores the dialog style, not a size.
	 */
	public void SetDialogSize(int nDialogStlye)
	{
		mDialogStyle = nDialogStlye;
	}	
	
	public int GetDialogStlye()
	{
		return mDialogStyle;
	}
	
	public void SetOwnerView(UIViewBase aViewBase)
	{
		mOwnerView = aViewBase;
	}
	
	/**
	 * The argument must not be null, because it is used at once. With setCancelable(false),
	 * neither the back key nor a touch outside cancels the dialog, so onCancel runs only when
	 * cancel() is called in code. The owner then gets 0x50000003 with zero dialog ID and button,
	 * unlike a button click, which carries mDialogId and the button code.
	 */
	public void SetDialog(Dialog aDialog)
	{
		mDialog = aDialog;
		//按返回键时，不关闭对话框
		mDialog.setCancelable(false);
		//取消时通知所属视图
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if(mOwnerView != null)
				{
					mOwnerView.SendNotify(0x50000003, 0,0,0);
				}
			}
		});
	}
	
	public Dialog GetDialog()
	{
		return mDialog;
	}
	
	/**
	 * This and the setters below it up to SetPadBottomBar are empty in this class; a call has no
	 * effect unless a subclass overrides it.
	 */
	public void SetCont(String szCont)
	{
		
	}

	public void SetInitDate(int nYear, int nMon, int nDay)
	{

	}	
	
	public void SetListType(int nType)
	{
		
	}
	
	//加载Url
	public void SetLoadUrl(String szUrl)
	{
		
	}
	
	//设置标题
	public void SetTitle(String szTitle)
	{
		
	}		

	public void SetQxktFlag(int nFlag)
	{
		
	}
	public void SetTdxListViewListener(tdxListAdapter.OnTdxListViewListener l)
	{
		
	}
	
	public void SetListCont(String szJsonListStr)
	{
		
	}	

	public void SetPadBottomBar(UIPadBottomBar aBar)
	{
		
	}
	
	/**
	 * Only stores the four strings; no view is built or changed here, so they take effect only
	 * where a subclass reads them.
	 */
	public void SetMessageDialog(String szTitle, String szCont, String szPositiveBtn, String szNegativeBtn)
	{
		mszTitle = szTitle;
		mszCont = szCont;
		mszPositiveBtn = szPositiveBtn;
		mszNegativeBtn = szNegativeBtn;
	}	
	
	/**
	 * The native dialog is created only while nNativeViewPtr is zero, so later calls reuse it.
	 * Passing this lets native code call back into the object. Returning null means the caller
	 * gets no Java view to attach.
	 */
	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		if(nNativeViewPtr == 0)
		{
			nNativeViewPtr = nativeInitDialog(mViewType, mReqViewPtr, mDialogId, this);
			if (mFirstRun == true)
			{
				mFirstRun = false;
			}
		}
		return null;
	}
		
	public View InitJyView(Handler ahandler, Context context) 
	{
		return super.InitView(ahandler,context);
	}

	public View InitUIView(Handler ahandler, Context context) 
	{
		return super.InitView(ahandler,context);
	}
	
	/**
	 * Only message 0x10000003 is handled here, and every message, handled or not, is still passed
	 * on to UIViewBase.onNotify. For a matching button the order is: owner view first, then the
	 * subclass hook, then the listener. A control whose action is neither 1 nor 2 is ignored.
	 */
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch (nMsgID) 
		{
			//按钮点击
			case 0x10000003:
				baseContrlView aCtrl = GetControlByHashCode(nCtrlPtr);	
				int nBtnID   	= aCtrl.getCtrlID();
				// Example: mViewType 0x1000 and control ID 0x1002 give action 2, which is the
				// negative button.
				int nBtnAction  = nBtnID - mViewType;
				switch(nBtnAction)
				{									
					case  UIDIALOG_POSITIVEBTN:						
						if(mOwnerView != null)
						{
							mOwnerView.SendNotify(0x50000003, mDialogId, UIDIALOG_POSITIVEBTN, nCtrlPtr);
						}
						onClickPosBtn();
						if (mDialogClickListener != null) {
							mDialogClickListener.OnClickBtn(UIDIALOG_POSITIVEBTN);
                        }
						break;
					case  UIDIALOG_NEGATIVEEBTN:						
						if(mOwnerView != null)
						{
							mOwnerView.SendNotify(0x50000003, mDialogId, UIDIALOG_NEGATIVEEBTN, nCtrlPtr);
						}
						onClickNegBtn();
						if (mDialogClickListener != null) {
							mDialogClickListener.OnClickBtn(UIDIALOG_NEGATIVEEBTN);
                        }
						break;	
				}		
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

    protected void onClickPosBtn()
    {

    }

	protected void onClickNegBtn()
	{

	}

    /**
     * Optional; when null, only the owner view and the subclass hooks hear about clicks.
     */
    private tdxDialogClickListener mDialogClickListener;

    public void SetDialogClickListener(tdxDialogClickListener l)
    {
        mDialogClickListener = l;
    }

	public static interface tdxDialogClickListener
    {
        public void OnClickBtn(int nBtnId);
    }
	
	/**
	 * Returns the native handle that InitView keeps in nNativeViewPtr.
	 */
	private native int  nativeInitDialog(int mUserId,int mParentViewPtr,int mDialogId,UIDialogBase mDialog);	

}
