/*
 * Builds a phone top bar as a RelativeLayout holding a logo, a back button, two text buttons, a
 * centred title header, a clickable image, and search, message, refresh and font-size buttons. The
 * constructor creates the controls and their layout params. InitView must run next to create the
 * layout that holds them. SetTopBarType then shows buttons by giving their params a non-zero
 * width. Clicks become Handler messages or root-view notifications. onNotify screens three message
 * ids, opening a selection dialog or a sync popup, before it hands matching messages to the parent
 * class.
 */
package com.syvitix.toolbar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxGridHeader;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;

public class UIPhoneTopBar extends UITopBar
{
	public static final int TOOLBAR_CANCEL = 13;
	
	/**
	 * Public view ids for the two text buttons. Their click listeners send the id back in
	 * msg.arg1, so a receiver can compare arg1 with these constants to tell the two buttons apart.
	 */
	public static final int TOOLBAR_ZDYBTN1 = 11;
	public static final int TOOLBAR_ZDYBTN2 = 12;
	/**
	 * View ids that the RelativeLayout rules reference through getId(). They must stay distinct
	 * from each other and from the public ids, or the LEFT_OF and RIGHT_OF rules would resolve to
	 * the wrong control.
	 */
	private final static int TOOLBAR_ICON = 1;
	private final static int TOOLBAR_TEXT = 2;
	private final static int TOOLBAR_FINDBTN = 3;
	private final static int TOOLBAR_BACKBTN = 4;
	private final static int TOOLBAR_ZXGBTN = 5;
	private final static int TOOLBAR_MSGBTN = 6;
	private final static int TOOLBAR_JYCXFRESHBTN = 8;
	private final static int TOOLBAR_FONTSIZEBTN = 9;
	private final static int TOOLBAR_IMGCLICK = 10;
	public final static String KEY_TOPBARTXT="topbartxt";
	
	/**
	 * Sizes in design units. initCtrlSize multiplies them by GetHRate() once, before the layout
	 * params are built. Until then the two margins hold 0, and the trailing comments give the
	 * design values that initCtrlSize applies.
	 */
	private int TOOLBAR_ICON_WIDTH   = 100;
	private int TOOLBAR_TEXT_WIDTH   = 125;
	private int TOOLBAR_BTN_WIDTH    = 57;
	private int TOOLBAR_MIDBTN_WIDTH  = 40;
	private int TOOLBAR_ZDYBTN_WIDTH = 50;
	private int TOOLBAR_IMG_WIDTH = 0;
	private int TOOLBAR_BTNFONTSIZE_WIDTH = 85;
	private int MARGIN_RIGHT = 0;//12
	private int MARGIN_LEFT = 0;//10
	
	protected tdxButton      mLogo        = null;
	protected tdxGridHeader mTextView = null;
	protected tdxImageButton mImageFind   = null;
	protected tdxImageButton mBackBtn     = null;
	protected tdxTextView   mZdyBtn1      = null;
	protected tdxTextView   mZdyBtn2      = null;
	protected tdxImageButton mMsgBtn      = null;	
	protected tdxImageButton mJycxFreshBtn   = null;
	protected tdxImageButton mFontSizeBtn   = null;
	protected ImageView mClickableImg = null;
	
	protected LayoutParams LP_ICON      = null;
	protected LayoutParams LP_TEXT      = null;	
	protected LayoutParams LP_FINDBTN   = null;
	protected LayoutParams LP_BACKBTN   = null;
	protected LayoutParams LP_ZDYBTN1    = null;
	protected LayoutParams LP_ZDYBTN2    = null;	
	protected LayoutParams LP_MSGBTN    = null;	
	protected LayoutParams LP_JYCXFRESHBTN = null;
	protected LayoutParams LP_FONTSIZEBTN = null;
	protected LayoutParams LP_CLICKABELIMG = null;
	
	/**
	 * When false, SetToolBarText ignores new titles, so the header keeps whatever text it already
	 * has.
	 */
	protected boolean    bAddZxg         = true;	
	protected boolean    bNeedSetText    = true;
	protected JyFuncManage mJyManage = null;
	/**
	 * The sync popup and its bar are created lazily by onNotify on the first show request and
	 * reused after that.
	 */
	private PopupWindow mZxgSynPW = null;//自选股同步
	private UIPhoneZxgSynToolBar mZxgSynBar = null;
	
	public UIPhoneTopBar (Context context,Handler aHandler)
	{
		super(context,aHandler);	
		mClassName = "com.syvitix.toolbar.UIPhoneTopBar";
		// Registers this instance with UIViewBase before any control is built. initCtrlSize must
		// run before the LayoutParams below, because they read the scaled sizes.
		UIViewBase.SetUITopBar(this);
		initCtrlSize();
		
		mLogo = new tdxButton(context);
		mLogo.setId(TOOLBAR_ICON);
		mLogo.setText(myApp.ConvertJT2FT("示例软件"));
		mLogo.SetFakeBoldText(false);
		mLogo.SetTextColor(myApp.GetTdxColorSetV2().GetTopBarColor("TxtColor"));
		mLogo.setTextSize((int)myApp.GetNormalSize());
		mLogo.SetResName("bkg_topbar", "bkg_topbar");

		mBackBtn = new tdxImageButton(context);
		mBackBtn.setId(TOOLBAR_BACKBTN);
		//透明度
		mBackBtn.getBackground().setAlpha(0);
		mBackBtn.SetResName("btn_topbar_back", "btn_topbar_back_p");
		mBackBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// mHandler is read when the click happens, so the message goes to whichever
				// handler was stored last, for example by InitView.
				Message msg = new Message();
				msg.what = 1342177300;
				mHandler.sendMessage(msg);
			}	
		});
		
		//自定义按钮1
		mZdyBtn1 = new tdxTextView(context,1);
		mZdyBtn1.setId(TOOLBAR_ZDYBTN1);
		mZdyBtn1.setText(myApp.ConvertJT2FT("编辑"));
		mZdyBtn1.setTextColor(myApp.GetTdxColorSetV2().GetTopBarColor("TxtColor"));
		mZdyBtn1.setTextSize(myApp.GetNormalSize());
		mZdyBtn1.SetCommboxFlag(true);
		mZdyBtn1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				// Both text buttons send the same what code. The clicked view's id (11 or 12) goes
				// in arg1 so the receiver can tell them apart.
				Message msg = new Message();
				msg.what = 1342181502;
				msg.arg1 = v.getId();
				mHandler.sendMessage(msg);
			}
		});
		
		//自定义按钮2
		mZdyBtn2 = new tdxTextView(context,1);
		mZdyBtn2.setId(TOOLBAR_ZDYBTN2);
		mZdyBtn2.setText(myApp.ConvertJT2FT("同步"));
		mZdyBtn2.setTextColor(myApp.GetTdxColorSetV2().GetTopBarColor("TxtColor"));
		mZdyBtn2.setTextSize(myApp.GetNormalSize());
		mZdyBtn2.SetCommboxFlag(true);
		mZdyBtn2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Message msg = new Message();
				msg.what = 1342181502;
				msg.arg1 = v.getId();
				mHandler.sendMessage(msg);
			}
		});
		
		mTextView = new tdxGridHeader(context,this);
		mTextView.setId(TOOLBAR_TEXT);
		// Starts at 1.2 times the normal size. SetToolBarText later overrides this with 1.0 or 0.9
		// times the normal size, depending on the title's width.
		mTextView.setTextSize((int)(myApp.GetNormalSize()*1.2));
		mTextView.setTextColor(myApp.GetTdxColorSetV2().GetTopBarColor("TxtColor"));
		mTextView.setGravity(Gravity.CENTER);
		mTextView.setText("");	
		
		mClickableImg = new ImageView(context);
		mClickableImg.setBackgroundDrawable(myApp.GetResDrawable("img_topbar_scxz"));
		mClickableImg.setId(TOOLBAR_IMGCLICK);
		
		mImageFind = new tdxImageButton(context);
		mImageFind.setId(TOOLBAR_FINDBTN);
		mImageFind.getBackground().setAlpha(0);
		mImageFind.SetResName("btn_topbar_find", "btn_topbar_find_p");
		mImageFind.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Opens the search dialog at the full app width and height. The result is checked
				// for null before it is made cancelable, so the back key can close it.
				Dialog aDialog = OpenHqDialogEx(RootView.ROOTVIEWID,4098,
						805568512,"个股搜索",0,null,"取消",
						Color.rgb(240, 240, 240), 0, -1, -1, myApp.GetWidth(), myApp.GetHeight(), 1.0f);
				if ( aDialog != null )
				{
					aDialog.setCancelable(true);
				}
			}		
		});
		
		mMsgBtn = new tdxImageButton(context);
		mMsgBtn.setId(TOOLBAR_MSGBTN);
		mMsgBtn.getBackground().setAlpha(0);
		mMsgBtn.SetResName("btn_topbar_msg", "btn_topbar_msg_p");
		mMsgBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Message msg = new Message();
				msg.what = 1342177281;
				msg.arg1 = 548405248;
				msg.arg2 = 2;
				mHandler.sendMessage(msg);
			}		
		});
				
		mJycxFreshBtn = new tdxImageButton(context);
		mJycxFreshBtn.setId(TOOLBAR_JYCXFRESHBTN);
		mJycxFreshBtn.getBackground().setAlpha(0);
		mJycxFreshBtn.SetResName("btn_topbar_fresh", "btn_topbar_fresh_p");
		mJycxFreshBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Sends an empty parameter set to the root view, so the notification code alone
				// tells the receiver what to do.
				tdxParam aParam = new tdxParam();
				myApp.GetRootView().OnViewNotify(8202, aParam);
			}		
		});
		
		mFontSizeBtn = new tdxImageButton(context);
		mFontSizeBtn.setId(TOOLBAR_FONTSIZEBTN);
		mFontSizeBtn.getBackground().setAlpha(0);
		//获取咨询字体大小显示
		int nZxFontType = myApp.GetRootView().GetXtState(9);
		if(nZxFontType == 1)
		{//缩小
			mFontSizeBtn.SetResName("btn_zxfont_small", "btn_zxfont_small");
		}
		else
		{//放大
			mFontSizeBtn.SetResName("btn_zxfont_big", "btn_zxfont_big");
		}
		mFontSizeBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Toggles from the current state rather than from a local flag. If state 9 is 1,
				// it selects 2 and shows the big icon; any other state selects 1 and shows the
				// small icon. The chosen value reaches the root view as a string parameter and the
				// handler as arg1. The state itself is not written here.
				int mSelFontType = 0;
				int nZxFontType = myApp.GetRootView().GetXtState(9);
				if(nZxFontType == 1)
				{//放大
					mSelFontType = 2;
					mFontSizeBtn.SetResName("btn_zxfont_big", "btn_zxfont_big");
				}
				else
				{//缩小
					mSelFontType = 1;
					mFontSizeBtn.SetResName("btn_zxfont_small", "btn_zxfont_small");
				}
								
				tdxParam aParam = new tdxParam();
				aParam.setTdxParam(0, 0, ""+mSelFontType);
				myApp.GetRootView().OnViewNotify(268464160, aParam);
				Message msg = new Message();
				msg.what = 1342177395;
				msg.arg1 = mSelFontType;
				mHandler.sendMessage(msg);
			}		
		});
		
		// The params chain the controls from both edges. On the left, the logo is at the parent's
		// edge, then back, then text button 1, then text button 2. On the right, font size is at
		// the parent's edge, then refresh, then find, then message. Any control whose width is 0
		// collapses, so the controls beside it close up.
		LP_ICON = new LayoutParams(TOOLBAR_BTN_WIDTH, LayoutParams.MATCH_PARENT);
		LP_ICON.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		LP_BACKBTN  = new LayoutParams(TOOLBAR_BTN_WIDTH, TOOLBAR_BTN_WIDTH);
		LP_BACKBTN.addRule(RelativeLayout.RIGHT_OF,mLogo.getId());
		LP_BACKBTN.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);	
		LP_BACKBTN.setMargins(MARGIN_LEFT, 0, 0, 0);
		// The back button starts hidden, and SetTopBarType gives it a width only for the types
		// that need it. The other zero-width params here follow the same rule.
		LP_BACKBTN.width = 0;
		
		LP_ZDYBTN1  = new LayoutParams(TOOLBAR_ZDYBTN_WIDTH, LayoutParams.MATCH_PARENT);
		LP_ZDYBTN1.addRule(RelativeLayout.RIGHT_OF,mBackBtn.getId());
		LP_ZDYBTN1.width = 0;
		LP_ZDYBTN1.setMargins(MARGIN_LEFT, 0, 0, 0);
		
		LP_ZDYBTN2  = new LayoutParams(TOOLBAR_ZDYBTN_WIDTH, LayoutParams.MATCH_PARENT);
		LP_ZDYBTN2.addRule(RelativeLayout.RIGHT_OF,mZdyBtn1.getId());
		LP_ZDYBTN2.width = 0;
		LP_ZDYBTN2.setMargins(MARGIN_LEFT, 0, 0, 0);
		
		LP_TEXT = new LayoutParams(TOOLBAR_TEXT_WIDTH, LayoutParams.MATCH_PARENT);
		LP_TEXT.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		
		LP_CLICKABELIMG = new LayoutParams(TOOLBAR_IMG_WIDTH, LayoutParams.MATCH_PARENT);
		LP_CLICKABELIMG.addRule(RelativeLayout.RIGHT_OF,mTextView.getId());
		LP_CLICKABELIMG.width = 0;
			
		LP_MSGBTN  = new LayoutParams(TOOLBAR_BTN_WIDTH, LayoutParams.MATCH_PARENT);
		LP_MSGBTN.addRule(RelativeLayout.LEFT_OF,mImageFind.getId());
		LP_MSGBTN.width = 0;
		LP_MSGBTN.setMargins((int)(myApp.GetHRate()*0), 0, MARGIN_RIGHT, 0);

		// Unlike the other right-side buttons, the find button keeps its full width until the
		// first SetTopBarType call resets it.
		LP_FINDBTN  = new LayoutParams(TOOLBAR_BTN_WIDTH, TOOLBAR_BTN_WIDTH);
		LP_FINDBTN.addRule(RelativeLayout.LEFT_OF,mJycxFreshBtn.getId());
		LP_FINDBTN.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);	
		LP_FINDBTN.setMargins((int)(myApp.GetHRate()*0), 0, MARGIN_RIGHT, 0);
		
		LP_JYCXFRESHBTN = new LayoutParams(TOOLBAR_MIDBTN_WIDTH, TOOLBAR_BTN_WIDTH);
		LP_JYCXFRESHBTN.addRule(RelativeLayout.LEFT_OF,mFontSizeBtn.getId());
		LP_JYCXFRESHBTN.width = 0;
		LP_JYCXFRESHBTN.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);	
		LP_JYCXFRESHBTN.setMargins((int)(myApp.GetHRate()*0), 0, MARGIN_RIGHT, 0);
		
		LP_FONTSIZEBTN  = new LayoutParams(TOOLBAR_BTNFONTSIZE_WIDTH, LayoutParams.MATCH_PARENT);
		LP_FONTSIZEBTN.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		LP_FONTSIZEBTN.width = 0;
		LP_FONTSIZEBTN.setMargins((int)(myApp.GetHRate()*0), 0, MARGIN_RIGHT, 0);
		
		mLogo.setLayoutParams(LP_ICON);
		mBackBtn.setLayoutParams(LP_BACKBTN);
		mZdyBtn1.setLayoutParams(LP_ZDYBTN1);
		mZdyBtn2.setLayoutParams(LP_ZDYBTN2);
		
		mTextView.setLayoutParams(LP_TEXT);
		
		mMsgBtn.setLayoutParams(LP_MSGBTN);
		mImageFind.setLayoutParams(LP_FINDBTN);	
		mJycxFreshBtn.setLayoutParams(LP_JYCXFRESHBTN);	
		mFontSizeBtn.setLayoutParams(LP_FONTSIZEBTN);	
		
		mClickableImg.setLayoutParams(LP_CLICKABELIMG);
		
	}
	
	protected void initCtrlSize()
	{
		// Applied only once. Running this again would rescale the four sizes that multiply their
		// own current value (icon, text, image and font size). For example, at a rate of 1.5 the
		// font-size width goes from 85 to 127, and a second call would make it 190. The other
		// sizes start from literals each time; for example, the button width becomes (int)(55*1.5)
		// = 82.
		TOOLBAR_ICON_WIDTH    = (int)(TOOLBAR_ICON_WIDTH*myApp.GetHRate());
		TOOLBAR_TEXT_WIDTH    = (int)(TOOLBAR_TEXT_WIDTH*myApp.GetHRate());
		TOOLBAR_IMG_WIDTH	  = (int)(TOOLBAR_IMG_WIDTH*myApp.GetHRate());
		TOOLBAR_BTN_WIDTH     = (int)(55*myApp.GetHRate());
		TOOLBAR_MIDBTN_WIDTH     = (int)(40*myApp.GetHRate());
		TOOLBAR_ZDYBTN_WIDTH     = (int)(70*myApp.GetHRate());
		TOOLBAR_BTNFONTSIZE_WIDTH     = (int)(TOOLBAR_BTNFONTSIZE_WIDTH*myApp.GetHRate());
		MARGIN_RIGHT     = (int)(12.f*myApp.GetHRate());
		MARGIN_LEFT      = (int)(10*myApp.GetHRate());
		
	}
	
	@Override
	public View InitView(Handler ahandler,Context context)
	{
		super.InitView(ahandler,context);
		mHandler = ahandler;
		// Each call creates a new layout. Controls already attached to an earlier layout would
		// then be added a second time.
		mlayout = new RelativeLayout(context);
		mlayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));
		SetShowView(mlayout);
		mlayout.addView(mLogo);
		mlayout.addView(mBackBtn);
		mlayout.addView(mZdyBtn1);
		mlayout.addView(mZdyBtn2);
		mlayout.addView(mTextView.GetShowView());
		mlayout.addView(mImageFind);
		mlayout.addView(mJycxFreshBtn);
		mlayout.addView(mFontSizeBtn);
		// mMsgBtn is sized through LP_MSGBTN by SetTopBarType.
		mlayout.addView(mMsgBtn);
		// Added last so it draws above the title header, which it overlaps when SetGridheaderType
		// gives it a negative left margin.
		mlayout.addView(mClickableImg);
		
		return mlayout;
	}	
	
	@Override
	public void ResetView()
	{
		super.ResetView();
		// Reapplies the theme colour to the background. The layout is checked first because it
		// exists only after InitView.
		if(mlayout != null)
		{
			mlayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));
		}
	}
	
	@Override
	public void SetToolBarText(String str)
	{
		// A null title or a missing header leaves the current text in place.
		if(mTextView != null && str != null)
		{
			if(bNeedSetText == true)
			{
				// Measures the title with a paint at the normal size and compares the result with
				// the scaled title width. For example, with a title width of 187 (125 at a rate of
				// 1.5), a title measuring 200 shrinks to 0.9 times the normal size, and one
				// measuring 150 stays at 1.0.
				Paint aPaint = getTextPaint(myApp.GetNormalSize()*1);		
	        	float tWidth = aPaint.measureText(str);
	        	if(tWidth > TOOLBAR_TEXT_WIDTH)
	        	{
	        		mTextView.setTextSize(myApp.GetNormalSize()*0.9f);
	        	}
	        	else
	        	{
	        		mTextView.setTextSize((int)(myApp.GetNormalSize()*1));
	        	}
				mTextView.setText(str);
			}
		}
	}
	
	@Override
	public void SetGridheaderType(int nType,int nNativePtr)
	{
		// Type 2 widens the image and shifts it left by its own width, so it sits over the right
		// end of the title header instead of beside it. Other types collapse the image to zero
		// width.
		if(nType == 2)
		{
			LP_CLICKABELIMG.width = TOOLBAR_IMG_WIDTH;
			LP_CLICKABELIMG.leftMargin = -TOOLBAR_IMG_WIDTH;
			LP_TEXT.width = TOOLBAR_TEXT_WIDTH;
		}
		else
		{
			LP_CLICKABELIMG.width = 0;
			LP_CLICKABELIMG.rightMargin = 0;
		}
		// Passes the type on to the header. Its GetType() value later decides whether
		// SetTopBarType recomputes the title width.
		mTextView.SetType(nType,nNativePtr);
	}
	
	@Override
	public void SetTopBarType(int nType)
	{
		//设置宽度大小
		//左
		LP_ICON.width =0;		
		// Every button is hidden first, so each call starts from the same state. Type values with
		// no case below, such as 1, leave every button hidden.
		LP_BACKBTN.width  = 0;			
		LP_BACKBTN.leftMargin = 0;	
		LP_ZDYBTN1.width  = 0;			
		LP_ZDYBTN1.leftMargin = 0;	
		LP_ZDYBTN2.width  = 0;			
		LP_ZDYBTN2.leftMargin = 0;	
		
		//右
		LP_FINDBTN.width = 0;
		LP_FINDBTN.rightMargin=0;
		LP_MSGBTN.width = 0;
		LP_MSGBTN.rightMargin=0;
		LP_JYCXFRESHBTN.width = 0;
		LP_JYCXFRESHBTN.rightMargin = 0;
		LP_FONTSIZEBTN.width = 0;
		LP_FONTSIZEBTN.rightMargin=0;
		
		switch(nType)
		{
		case 2:
		{
			// Type 2 restores both text-button captions, because type 16 overwrites the second
			// caption.
			mZdyBtn1.setText(myApp.ConvertJT2FT("编辑"));
			mZdyBtn2.setText(myApp.ConvertJT2FT("同步"));
			LP_ZDYBTN1.width = TOOLBAR_ZDYBTN_WIDTH;
			LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
			LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
		}
		break;
		case 3:
		{
			LP_BACKBTN.width  =   TOOLBAR_BTN_WIDTH;
			LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
			LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
		}
		break;
		case 4:
		{
			LP_BACKBTN.width  =   TOOLBAR_BTN_WIDTH;
			LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
			LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
		}
		break;
		case 5:
		{
			LP_BACKBTN.width  =   TOOLBAR_BTN_WIDTH;
			LP_FONTSIZEBTN.width  = TOOLBAR_BTNFONTSIZE_WIDTH;
		}
		break;
		case 6:
		case 7:
		case 10:
		{
			LP_MSGBTN.width  = TOOLBAR_BTN_WIDTH;
		}
		break;
		case 8:
		case 9:
		{
			LP_BACKBTN.width  =   TOOLBAR_BTN_WIDTH;
			LP_MSGBTN.width  = TOOLBAR_BTN_WIDTH;
		}
		break;
		case 11:
		{
			LP_BACKBTN.width  =   TOOLBAR_BTN_WIDTH;
			LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
			LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
		}
		break;
		case 12:
		{
			LP_BACKBTN.width  =   TOOLBAR_BTN_WIDTH;
			LP_FONTSIZEBTN.width  = TOOLBAR_BTNFONTSIZE_WIDTH;
		}
		break;
		case 13:
		{
			LP_BACKBTN.width  =   TOOLBAR_BTN_WIDTH;
			LP_MSGBTN.width  = TOOLBAR_BTN_WIDTH;
		}
		break;
		case 14:
		{
			LP_BACKBTN.width  = TOOLBAR_BTN_WIDTH;
			LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
			LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
		}
		break;
		case 15:
		{
			LP_BACKBTN.width  =   TOOLBAR_BTN_WIDTH;
			LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
		}
		break;
		case 16:
		{
			mZdyBtn2.setText(myApp.ConvertJT2FT("完成"));
			LP_ZDYBTN2.width = TOOLBAR_ZDYBTN_WIDTH;
		}
		break;
		case 22:
		{
			LP_BACKBTN.width  =   TOOLBAR_BTN_WIDTH;
		}
		break;
		case 24:
		case 32:
		{
			LP_BACKBTN.width  =   0;
		}
		break;
		case 33:
		{
			LP_BACKBTN.width  =   TOOLBAR_BTN_WIDTH;
		}
		break;
		case 34:
		{
			LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
			LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
		}
		break;
		case 38:
		{
			LP_BACKBTN.width  = TOOLBAR_BTN_WIDTH;
		}
		break;
		}
		
		//位置设置
		LP_JYCXFRESHBTN.width  = 0;
		// Margins go only to buttons that are visible. A hidden button therefore leaves no gap,
		// and the visible buttons keep 10 and 12 design units from the edges.
		if(LP_BACKBTN.width!=0)
		{
			LP_BACKBTN.leftMargin = MARGIN_LEFT;
		}
		if(LP_ZDYBTN1.width!=0)
		{
			LP_ZDYBTN1.leftMargin = MARGIN_LEFT;
		}
		if(LP_ZDYBTN2.width!=0)
		{
			LP_ZDYBTN2.leftMargin = MARGIN_LEFT;
		}
		if(LP_FINDBTN.width !=0)
		{
			LP_FINDBTN.rightMargin  = MARGIN_RIGHT;
		}
		if(LP_MSGBTN.width!=0)
		{
			LP_MSGBTN.rightMargin = MARGIN_RIGHT;
		}
		if(LP_JYCXFRESHBTN.width!=0)
		{
			LP_JYCXFRESHBTN.rightMargin = MARGIN_RIGHT;
		}	
		if(LP_FONTSIZEBTN.width!=0)
		{
			LP_FONTSIZEBTN.rightMargin  = MARGIN_RIGHT;
		}		
	
		// When the header is type 1, the title gets the full width minus twice the wider of the
		// two button groups, which keeps it centred. For example, on a 720-pixel-wide screen with
		// only the back button at 82 pixels, the title width is 720 - 164 = 556.
		if(mTextView.GetType() == 1)
		{
			int LeftWidth =  LP_MSGBTN.width+LP_FINDBTN.width + LP_JYCXFRESHBTN.width + LP_FONTSIZEBTN.width;
			int RightWith =   LP_ICON.width+LP_BACKBTN.width + LP_ZDYBTN1.width + LP_ZDYBTN2.width;
			int nOtherWidth = LeftWidth;
			if(nOtherWidth<RightWith)
			{
				nOtherWidth = RightWith;
			}
			LP_TEXT.width =  myApp.GetWidth() - nOtherWidth*2;
		}
	}
	
	
	@Override
	public void SetToolbarType(int nViewType, int nLayoutStype)
	{
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		//参数不符时直接返回0,不交给父类处理
		int nRet = 0;
		switch(nMsgID)
		{
		case 1342177289:
		{	
			int nParamNum = param.getParamNum();
			if(nParamNum==2 
				&& param.getParamTypeByNo(0)==0
				&& param.getParamTypeByNo(1)==3)
			{
				// A first parameter that is not numeric throws NumberFormatException out of
				// onNotify.
				Integer.parseInt(param.getParamByNo(0));
				String szJson = param.getParamByNo(1);
				if(szJson==null)
				{
					return nRet;
				}
			}
			else
			{
				return nRet;
			}
		}
		break;
		case 1342177362:
		{
			int nParamNum = param.getParamNum();
			if(nParamNum==2
					&& param.getParamTypeByNo(0) == 0
					&& param.getParamTypeByNo(1) == 0)
			{
				Integer.parseInt(param.getParamByNo(0));
				int nNativa = Integer.parseInt(param.getParamByNo(1));
				// The second parameter is a numeric handle, which is passed to the selection
				// dialog as it stands.
				OpenSingleDialog(nNativa, 100, "选择",-1,null,"取消");
			}
			else
			{
				return nRet;
			}
		}
		break;
		case 1342177373:
		{
			int nParamNum = param.getParamNum();
			if(nParamNum==2 && param.getParamTypeByNo(0) == 0)
			{
				int nFlag = Integer.parseInt(param.getParamByNo(0));
				// A positive flag creates and shows the sync popup, and zero or a negative flag
				// dismisses it.
				if(nFlag >0)
				{//创建
					if(mZxgSynBar == null)
					{
						 View tmpView  = null;
						 mZxgSynBar = new UIPhoneZxgSynToolBar(mContext);
						 mZxgSynBar.mViewType = 1074003968;
						 tmpView = mZxgSynBar.InitView(mHandler, mContext);
						 if(mZxgSynPW == null)
						 {
							 // The popup is as wide as the main view and as tall as the top bar.
							 // It is created focusable and shown just below mlayout, so InitView
							 // must have run first.
							 mZxgSynPW = new PopupWindow(tmpView,myApp.GetMainViewWidth(),myApp.GetTopBarHeight(),true);
							 mZxgSynPW.setBackgroundDrawable(myApp.GetResDrawable("bkg_secmenu"));
							 mZxgSynPW.setOnDismissListener(new  PopupWindow.OnDismissListener()
							 {
								@Override 
								public void onDismiss()
								{}
							 });
						 }
						 mZxgSynPW.setContentView(tmpView);
					}
					// The isShowing check stops repeated show requests from reopening a popup that
					// is already visible.
					if(!mZxgSynPW.isShowing())
					{
						mZxgSynPW.showAsDropDown(mlayout);	
						mZxgSynPW.update();
					}
				}
				else
				{//销毁窗口
					// A dismiss request does nothing if the popup was never created or is already
					// closed.
					if(mZxgSynPW != null && mZxgSynPW.isShowing())
					{
						mZxgSynPW.dismiss();
						
					}
				}
			}
			else
			{
				return nRet;
			}
		}
		break;
		default:
			break;
		}
		// Any message not rejected above is passed to the parent class, and its result becomes the
		// return value.
		nRet = super.onNotify(nMsgID, param, nCtrlPtr);
		return nRet;
	}
}
