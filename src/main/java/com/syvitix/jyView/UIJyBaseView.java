/*
 * Builds a dialog screen in three bands: a title band, a content band holding a scroll view, and a
 * button band. It also turns numeric notifications from controls and popup dialogs into
 * overridable hooks or OnViewNotify calls. InitView must run before DisableCtrl, EnableCtrl or the
 * OK and Cancel handlers, because it is the only place mBtnOk is created and mHandler is set for
 * the button band. onNotify handles its own message IDs and then always passes every message on to
 * the superclass. The blank-spacer height in mLp_blank is switched between 0 and mBlankMax as the
 * keyboard shows or hides, but only when mJyScrollView is non-null, and nothing in this class
 * assigns it.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.javaControl.tdxButton;

public class UIJyBaseView extends UIDialogBase {
	/**
	 * These defaults are always replaced in the constructor by the application's margin values.
	 */
	protected int JD_MARGIN_L = 10;
	protected int JD_MARGIN_R = 10;
	protected int JD_MARGIN_T = 15;
	protected int JD_MARGIN_B = 15;
	/**
	 * Created only in InitView; DisableCtrl and EnableCtrl call it without a null check.
	 */
	private CTRLButton mBtnOk=null;
	protected tdxButton mBtnOkBig = null;
	protected ScrollView mJyMainView=null;
	/**
	 * Defaults to UIJYBASEVIEW_OKCANCEL and must be set before InitView; UIJYBASEVIEW_NO, or any
	 * other value, adds no button but still leaves the bottom band at its full height.
	 */
	protected int mBtnType=3;
	protected RelativeLayout mLayoutTop=null;
	protected RelativeLayout mLayoutView=null;
	protected RelativeLayout mLayoutBottom=null;
	protected LinearLayout mJyScrollView = null;
	protected LinearLayout mLayoutBlank = null;
	protected LinearLayout.LayoutParams mLp_blank=null;
	/**
	 * Spacer height used while the keyboard is shown.
	 */
	protected int mBlankMax=0;
	protected RelativeLayout mLayoutBase = null;
	
	public UIJyBaseView(Context context) {
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBar_JY";	
		JD_MARGIN_L=myApp.GetMarginLeft();
		JD_MARGIN_R=myApp.GetMarginRight();
		JD_MARGIN_T=myApp.GetMarginTop();
		JD_MARGIN_B=myApp.GetMarginButtom();
		
		// This class's field initializers run before this body, so mBlankMax is always 0 here and
		// becomes 40% of the height; for example, a height of 1280 gives 512.
		if(mBlankMax==0)
		{
			mBlankMax=(int) (myApp.GetHeight()*0.4f);
		}
		mLayoutBlank = new LinearLayout(context);
		// The spacer starts at height 0, and the same params object is kept in mLp_blank, so later
		// code only changes its height and calls requestLayout.
		mLp_blank=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		mLayoutBlank.setLayoutParams(mLp_blank);   //设置LinearLayout根据实际界面伸展
	}
	
	/**
	 * Values for mBtnType, choosing which buttons InitView adds.
	 */
	public static final int UIJYBASEVIEW_NO=0;
	public static final int UIJYBASEVIEW_OK=1;
	public static final int UIJYBASEVIEW_CANCEL=2;
	public static final int UIJYBASEVIEW_OKCANCEL=3;
	/**
	 * Added to mViewType to form the button control IDs; onNotify subtracts mViewType to get them
	 * back.
	 */
	public static final int UIJYBASEVIEW_BTNOK=0xf01;
	public static final int UIJYBASEVIEW_BTNCANCEL=0xf02;
	
	/**
	 * View IDs for the three bands, so the content band's BELOW and ABOVE rules can refer to its
	 * neighbours.
	 */
	private static final int UIJYBASEVIEW_TOP=0x1f01;
	private static final int UIJYBASEVIEW_VIEW=0x1f02;
	private static final int UIJYBASEVIEW_BOTTOM=0x1f03;
	
	/**
	 * Runs the base setup and stores the handler but builds no layout and returns null, so mBtnOk
	 * stays null and the button-state methods cannot be used afterwards.
	 */
	public View InitZdyView(Handler mainHandler, Context context)
	{
		super.InitJyView(mainHandler, context);
		mHandler=mainHandler;
		return null;
	}
	
	/**
	 * Builds the three-band layout, registers it as the shown view, adds the title and buttons,
	 * and returns the root layout.
	 */
	public View InitView(Handler mainHandler, Context context)
	{
		super.InitJyView(mainHandler, context);
		mHandler=mainHandler;
		mJyMainView=new ScrollView(context);
		RelativeLayout layout = new RelativeLayout(context);
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		
		SetShowView(layout);
		mLayoutBase=layout;
		mLayoutTop=new RelativeLayout(context);
		mLayoutView=new RelativeLayout(context);
		mLayoutBottom=new RelativeLayout(context);

		RelativeLayout.LayoutParams LP_Top=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,myApp.GetDlgTopHeight());
		RelativeLayout.LayoutParams LP_View=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,myApp.GetDlgBottomHeight());
		RelativeLayout.LayoutParams LP_MyView=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		mJyMainView.setLayoutParams(LP_MyView);
		
		mLayoutTop.setId(UIJYBASEVIEW_TOP);
		mLayoutTop.setLayoutParams(LP_Top);
		mLayoutView.setId(UIJYBASEVIEW_VIEW);
		mLayoutView.setLayoutParams(LP_View);
		mLayoutBottom.setId(UIJYBASEVIEW_BOTTOM);
		mLayoutBottom.setLayoutParams(LP_Bottom);
		
		// The content band is pinned between the top and bottom bands, with side and top margins
		// and no bottom margin.
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW,mLayoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE,mLayoutBottom.getId());
		LP_View.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		layout.addView(mLayoutTop);
		layout.addView(mLayoutView);
		layout.addView(mLayoutBottom);

		
		LinearLayout.LayoutParams LP_childlayout=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetDlgBottomHeight());
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout layoutbtn=new LinearLayout(context);
		layoutbtn.setGravity(Gravity.CENTER);
		layoutbtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutbtn.setLayoutParams(LP_childlayout);
		

		// Without a title, the top band's height is set to 0 on the params object it already
		// holds, so the content band starts at the top.
		if (mszTitle != null) {
			CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(context);
			ctrlDlgTitle.InitControl(mViewType + 3, nNativeViewPtr, mainHandler, context, this);
			ctrlDlgTitle.setLayoutParams(LP);
			ctrlDlgTitle.setText(mszTitle);
			ctrlDlgTitle.SetTextColor(mClrTitle);
			mLayoutTop.addView(ctrlDlgTitle);
		} else
		{
			LP_Top.height=0;
		}

		int nSpace=JD_MARGIN_L;
		// Each of the two buttons gets half the width minus two margins; with a width of 720 and a
		// margin of 10, that is 360 - 20 = 340, leaving 700 used with the outer margins.
		int nBtnWidth=(int) (myApp.GetWidth()/2 - JD_MARGIN_L - nSpace);
		if(JyFuncManage.GetJyDialogType())
		{
			// In this mode a fixed width scaled by the horizontal rate replaces the half-width
			// value.
			nBtnWidth=(int) (100 * myApp.GetHRate());	//一键交易默认按钮设置为100虚拟像素
		}
		// A lone button spans the width minus three margins; for example, 720 - 30 = 690.
		int nSingle=(int) (myApp.GetWidth()-JD_MARGIN_L*3);
		
		mBtnOk = new CTRLButton(context);
		mBtnOk.InitControl(mViewType + UIJYBASEVIEW_BTNOK, nNativeViewPtr, mainHandler, context, this);
		mBtnOk.setId(UIJYBASEVIEW_BTNOK);
		mBtnOk.setText("确定");
		LinearLayout.LayoutParams LP_BtnOK=new LinearLayout.LayoutParams(nBtnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_BtnOK.setMargins(nSpace, (int) (5 * myApp.GetVRate()), 0, 3);

		CTRLButton BtnCancel = new CTRLButton(context);
		BtnCancel.InitControl(mViewType + UIJYBASEVIEW_BTNCANCEL, nNativeViewPtr, mainHandler, context, this);
		BtnCancel.setId(UIJYBASEVIEW_BTNCANCEL);
		BtnCancel.setText("取消");
		LinearLayout.LayoutParams LP_BtnCance=new LinearLayout.LayoutParams(nBtnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_BtnCance.setMargins(0, (int) (5 * myApp.GetVRate()), nSpace, 3);
		
		LinearLayout.LayoutParams LP_BtnSingle=new LinearLayout.LayoutParams(nSingle, LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_BtnSingle.setMargins(0, (int) (5 * myApp.GetVRate()), 0, 3);
		
		// Cancel is added before OK, so it appears on the left.
		if(mBtnType==UIJYBASEVIEW_OKCANCEL)
		{
			mBtnOk.setLayoutParams(LP_BtnOK);
			BtnCancel.setLayoutParams(LP_BtnCance);
			layoutbtn.addView(BtnCancel);
			layoutbtn.addView(mBtnOk);
		}else if(mBtnType==UIJYBASEVIEW_OK)
		{
			mBtnOk.setLayoutParams(LP_BtnSingle);
			layoutbtn.addView(mBtnOk);
		}
		else if(mBtnType==UIJYBASEVIEW_CANCEL)
		{
			BtnCancel.setLayoutParams(LP_BtnSingle);
			layoutbtn.addView(BtnCancel);
		}
		
		mLayoutBottom.addView(layoutbtn);
		mLayoutView.addView(mJyMainView);

		layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
		return layout;
	}
	
	/**
	 * Handles the message IDs listed below; unknown IDs fall through to the superclass call at the
	 * end.
	 */
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch(nMsgID)
		{
			case JAMSG_CLOSEJYDLG:
			{
				if(mDialog!=null)
				{
					mDialog.cancel();
				}
				break;
			}
			// The sending control is found by hash code; its ID minus mViewType selects OK or
			// Cancel, and any other ID is ignored.
			case 0x10000003://	交易点击按钮消息
			{
				baseContrlView aCtrl=GetControlByHashCode(nCtrlPtr);
				if(aCtrl!=null)
				{
					switch(aCtrl.getCtrlID()-mViewType){
					case UIJYBASEVIEW_BTNOK:
						ProcessBtnOk(param);
						break;
					case UIJYBASEVIEW_BTNCANCEL:
						ProcessBtnCancel(param);
						break;
					default:
						break;
					}
				}
			}
			break;
			case 0x5000000F:  //edit的值改变的消息
			{
				// Acts only when there are exactly two parameters of types 0 and 3; the first is
				// parsed as the edit ID and the second passed on as text.
				if(param.getParamNum()==2&&param.getParamTypeByNo(0)==0&&param.getParamTypeByNo(1)==3)
				{
					int nEditId=Integer.parseInt(param.getParamByNo(0));				
					String szData=param.getParamByNo(1);
					ProcessTdxEditChange(nEditId, szData);
				}
				break;
			}
			case 0x50000010:
			{
				if(param.getParamNum()==2&&param.getParamTypeByNo(0)==0&&param.getParamTypeByNo(1)==3)
				{
					int nEditId=Integer.parseInt(param.getParamByNo(0));				
					String szData=param.getParamByNo(1);
					ProcessTdxEditMax(nEditId, szData);
				}
				break;			
			}
			case 0x5000001E:
			{
				// Only the first parameter's type is checked here; the second is not read.
				if(param.getParamNum()==2&&param.getParamTypeByNo(0)==0)
				{
					int nEditId=Integer.parseInt(param.getParamByNo(0));				
					ProcessEditMaxDel(nEditId);
				}
				break;
			}
			case 0x50000081://jy输入键盘回车
			{
				ProcessKeyBoardEnter(nCtrlPtr);
				break;
			}
			case 0x50000011:
			{
				if(param.getParamNum()==2&&param.getParamTypeByNo(0)==0)
				{
					// The first parameter is a DIALOG_ ID, which picks the JAMSG_ code forwarded
					// to OnViewNotify with the same param.
					int nDialogId=Integer.parseInt(param.getParamByNo(0));
					switch(nDialogId)
					{
					case DIALOG_WTQR://重委托确认
						{
							OnViewNotify(JAMSG_SENDWT, param);
							break;
						}
					case DIALOG_WTOK://普通错误提示
						if(mDialog!=null)
						{
							mDialog.cancel();
						}
						break;
					case DIALOG_RECONN://重连委托确认
						{
							OnViewNotify(JAMSG_RECONNJY, param);
							break;
						}
					case DIALOG_ERROR://重连失败
						ProcessJyRecError();						
						break;
					case DIALOG_REWTQR://重委托后提示对话框
						{
							OnViewNotify(JAMSG_RESENDWT, param);
							break;
						}
					case DIALOG_ERRTS://错误提示对话框（禁用交易操作按钮）
						{
							OnViewNotify(JAMSG_ENABLECTRL, param);
							break;
						}		
					default:
						break;
					}
				}
				break;
			}
			case 0x50000016:
			{
				if(param.getParamNum()==2&&param.getParamTypeByNo(0)==0)
				{
					// Only DIALOG_WTQR is acted on for this message; every other dialog ID is
					// ignored.
					int nDialogId=Integer.parseInt(param.getParamByNo(0));
					switch(nDialogId)
					{
					case DIALOG_WTQR://重委托确认
						{
							OnViewNotify(JAMSG_SENDWTCANCEL, param);	//取消委托确认的处理
							Log.i("=====TDXMSG_MSGDIALOG_PRESSOK====", "DIALOG_WTQR");
							break;
						}
					case DIALOG_WTOK://普通错误提示
						break;
					case DIALOG_RECONN://重连委托确认
						break;
					case DIALOG_ERROR://重连失败
						break;
					case DIALOG_REWTQR://重委托后提示对话框
						break;
					default:
						break;
					}
				}
				break;
			}
			case 0x1000C001:  //页面的disablectrl
			{
				DisableCtrl();
				break;
			}
			case 0x1000C002:  //页面的EnableCtrl
			{
				EnableCtrl();
				break;
			}
			case 0x1000C003:  //页面的cleanctrl
			{
				CleanCtrl();
				break;
			}
			case 0x50000077:
			{
				EnableCtrl();
				break;
			}
			case 0x50000083:
			{
				// This message grows the spacer to mBlankMax and 0x50000084 shrinks it to 0, each
				// time asking the scroll content to lay out again.
				if (mJyScrollView != null) 
				{
					mLp_blank.height = mBlankMax;
					mJyScrollView.requestLayout();
				}
			}
				break;
			case 0x50000084:
			{
				if (mJyScrollView != null) 
				{
					mLp_blank.height = 0;
					mJyScrollView.requestLayout();
				}
			}				
				break;
			case 0x10004001://list有点击项状态发生变化，主要用于一键撤单
			{
				OnViewNotify(JAMSG_LIST_STATECHANGE, param);
			}
			break;
			default:
				break;
		}
		// Every message, handled above or not, also reaches the superclass.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * After the base exit: with no owner the open flag is reset, otherwise the owner is sent
	 * 0x50000021.
	 */
	public void ExitView()
	{
		super.ExitView();
		if(mOwnerView==null)
		{
			JyFuncManage.ResetOpenJyFlag();
		}
		if(mOwnerView!=null)
		{
			mOwnerView.SendNotify(0x50000021, 0, 0,0);
		}
	}
	
	
	/**
	 * Requires InitView to have run; the optional large OK button is only made non-clickable.
	 */
	protected void DisableCtrl()
	{
		mBtnOk.SetDisableState(true);
		if(mBtnOkBig!=null)
		{
			mBtnOkBig.setClickable(false);
		}
	}
	protected void EnableCtrl()
	{
		mBtnOk.SetDisableState(false);
		if(mBtnOkBig!=null)
		{
			mBtnOkBig.setClickable(true);
		}
	}
	/**
	 * Empty hook for the 0x1000C003 message.
	 */
	protected void CleanCtrl()
	{

	}
	/**
	 * Re-enables the buttons first; if a dialog is showing, it is cancelled, otherwise message
	 * 0x50000014 goes to the handler stored at init.
	 */
	protected void ProcessBtnCancel(tdxParam param)
	{
		EnableCtrl();
		if(mDialog!=null)
		{
			mDialog.cancel();
		}else
		{
			Message msg=new Message();
			msg.what=0x50000014;
			mHandler.sendMessage(msg);
		}
	}
	/**
	 * Hides the keyboard before forwarding JAMSG_PRESSOKBTN with the given param.
	 */
	protected void ProcessBtnOk(tdxParam param)
	{
		myApp.GetTdxKeyBoard().HideKey();
		OnViewNotify(JAMSG_PRESSOKBTN, param);
	}
	/**
	 * Empty hooks called from onNotify with the parsed edit ID and text.
	 */
	protected void ProcessTdxEditChange(int nEditId,String szData){
		
	}
	protected void ProcessTdxEditMax(int nEditId,String szData){

	}
	/**
	 * The keyboard Enter key acts as OK with a null param, so the OnViewNotify handler for
	 * JAMSG_PRESSOKBTN may receive null; the spacer is then collapsed.
	 */
	protected void ProcessKeyBoardEnter(int nEditId){
		ProcessBtnOk(null);
		myApp.GetTdxKeyBoard().HideKey();
		if (mJyScrollView != null) {
			mLp_blank.height = 0;
			mJyScrollView.requestLayout();
		}
	}
	/**
	 * On activation, the spacer height is matched to whether the keyboard is currently visible.
	 */
	public void tdxActivity(){
		super.tdxActivity();
		if(myApp.GetTdxKeyBoard().IsKeyBoardShow())
		{
			if (mJyScrollView != null) 
			{
				mLp_blank.height = mBlankMax;
				mJyScrollView.requestLayout();
			}
		}else
		{
			if (mJyScrollView != null) {
				mLp_blank.height = 0;
				mJyScrollView.requestLayout();
			}
		}
	}
	
	/**
	 * Reactivation also sends 0x200B to the root view.
	 */
	public void tdxReActivity()
	{
		super.tdxReActivity();
		myApp.GetRootView().OnViewNotify(0x200B, null);
	}
	/**
	 * Empty hook for the DIALOG_ERROR case of message 0x50000011.
	 */
	protected void ProcessJyRecError(){
		
	}
	/**
	 * Empty hook for message 0x5000001E.
	 */
	protected void ProcessEditMaxDel(int nEditId){
		
	}
	
	/**
	 * Codes this class passes to OnViewNotify.
	 */
	protected final static int JAMSG_PRESSOKBTN=0x2F01;
	protected final static int JAMSG_SENDWT=0x2F02;
	protected final static int JAMSG_CLOSEJYDLG=0x2F05;  
	protected final static int JAMSG_LIST_STATECHANGE=0x2F03;  
	protected final static int JAMSG_SENDWTCANCEL=0x2F04;  
	protected final static int JAMSG_RECONNJY=0x2F06;  
	protected final static int JAMSG_RESENDWT=0x2F07;  
	protected final static int JAMSG_ENABLECTRL=0x2F08;  
	
	/**
	 * Dialog IDs that arrive as the first parameter of messages 0x50000011 and 0x50000016;
	 * DIALOG_ERRTS is handled only for 0x50000011, and DIALOG_JYCDOP is not checked by either
	 * message.
	 */
	protected final static int DIALOG_WTQR=0x3f01; //重委托确认
	protected final static int DIALOG_WTOK=0x3f02;//普通错误提示
	protected final static int DIALOG_RECONN=0x3f03;//重连委托确认
	protected final static int DIALOG_ERROR=0x3f04;//重连失败
	protected final static int DIALOG_REWTQR=0x3f05;//重委托后提示对话框
	protected final static int DIALOG_ERRTS=0x3f06;	//错误提示对话框（禁用交易操作按钮）
	protected final static int DIALOG_JYCDOP=0x3f07;	//一键撤单错误弹出框
	
	/**
	 * 打开交易密码输入对话框
	 */
	public void OpenGgjymmsrDlg(int DialogId) 
	{
		// The dialog's left edge is the screen width minus the main view width, for example 1080 -
		// 720 = 360; it sits below the top bar with a fixed height of 400.
		int nXPos = myApp.GetWidth() - myApp.GetMainViewWidth();// 右上角的位置
		int nYPos = myApp.GetTopBarHeight();

		int nWidth = myApp.GetMainViewWidth();
		int nHeight = 400;

		OpenHqDialogEx(nNativeViewPtr, DialogId, 0x30100000, "交易密码输入", -1, "确定", "取消",
				-1, 0, nXPos, nYPos, nWidth, nHeight, 1);

	}
	
}
