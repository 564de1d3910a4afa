/*
 * Builds a bank-balance query screen: a bank picker, a currency picker, a balance row,
 * fund-password and bank-password rows and a query button, stacked in a vertical LinearLayout that
 * is placed in the base view's main container. InitView creates the widgets, sizes the password
 * rows from the password type it reads through GetViewInfo, starts the first balance request
 * through the controller and registers a listener that later toggles those rows. Native messages
 * arrive through onNotify and SetViewInfo, which refresh the bank name, the password row heights
 * and the balance text. GetJavaViewInfo returns the typed passwords and the chosen currency, and
 * mbLockJy gates the query button until the "yhyebutton" info clears it.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxJyChooseBzView;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;

/**
 * 银行余额Java类
 * 
 */
public class V2JyYhyeView extends V2JyBaseView {
	/**
	 * Info names compared in SetViewInfo: this one carries the balance result, the next one
	 * unlocks the query and clears both passwords.
	 */
	private static final String FLAG_YHYE = "yhye";//银行余额
	private static final String FLAG_YHYEBUTTON = "yhyebutton";//解除锁定并清空密码

	private tdxJyChooseBzView mChooseBzView;
	
	//************查询余额界面参数
	public static final int INFORTYPE_ZJMM              = 1  ;    //输入的资金密码
	public static final int INFORTYPE_YHMM              = 2  ;    //输入的银行密码
	/**
	 * Info type for which GetJavaViewInfo returns the currency string chosen in mChooseBzView.
	 */
	public static final int INFO_BZ						= 18 ;
	
	private static final int UIJYHYYEVIEW_XZYH           = 1  ;    //选择银行
	private static final int UIJYHYYEVIEW_XZBZ           = 2  ;    //选择币种

	private static final int UIJYYHYEVIEW_COMMXZYH       = 2  ;    //COMMBOX控件ID，选择银行
	private static final int UIJYYHYEVIEW_COMMXZBZ       = 10 ;    //COMMBOX控件ID，选择币种

	private static final int UIJYYHYEVIEW_TXTXZYH        = 1  ;    //选择银行文本框
	private static final int UIJYYHYEVIEW_TXTXYHYE       = 3  ;    //银行余额文本框
	private static final int UIJYYHYEVIEW_TXTXZBZ        = 9  ;
	private static final int UIJYYHYEVIEW_EDITYHYE       = 4  ;    //银行余额EDITBOX

	private static final int UIJYYHYEVIEW_TXTXZJMM       = 5  ;
	private static final int UIJYYHYEVIEW_EDITZJMM       = 6  ;
	private static final int UIJYYHYEVIEW_TXTXYHMM       = 7  ;
	private static final int UIJYYHYEVIEW_EDITYHMM       = 8  ;

	/**
	 * Info codes passed to GetViewInfo and GetViewStringInfo to read the transfer bank name, the
	 * password type and the currency text.
	 */
	public static final int GET_STR_ZZYH                = 4097   ;
	public static final int GET_INT_MMTYPE              = 4098   ;
	public static final int GET_STR_XZBZ				= 4099 ;

	/**
	 * Message IDs handled in onNotify before the message is passed on to the base class.
	 */
	public static final int JAMSG_RESETZZYH             = 8196   ;
	public static final int JAMSG_SETYHYE               = 8197   ;
	public static final int JAMSG_SETBZ					= 8198 ;

	/**
	 * Password type values used by InitView and onNotify to size the password rows; the visibility
	 * listener uses the same 0 to 3 values.
	 */
	private static final int YZZZ_NONEEDMM              = 0   ;    //不用验证资金
	private static final int YZZZ_NEEDZJMM              = 1   ;    //仅验证资金
	private static final int YZZZ_NEEDYHMM              = 2   ;    //仅验证银行
	private static final int YZZZ_NEEDALLMM             = 3   ;    //两个都需要验证

	private tdxTextView mCommXzyh = null ;
	private tdxTextView mCommXzbz = null;
	private tdxTextView  mTxtYhye = null ;
	private tdxEditText  mEditZjmm = null ;
	private tdxEditText  mEditYhmm = null ;
	private tdxLabel     mLabelYhmm = null ;
	private tdxLabel     mLabelZjmm = null ;

	/**
	 * Kept as fields because onNotify changes their heights in place after the rows have been
	 * added.
	 */
	private LinearLayout.LayoutParams LP_Yhmm = null;
	private LinearLayout.LayoutParams LP_Zjmm = null;
	private LinearLayout.LayoutParams LP_Yhye = null;

	/**
	 * Kept so onNotify can call requestLayout after it changes the password row heights.
	 */
	private LinearLayout mLayoutScroll = null;
	private V2JyYhyeCtroller mV2JyYhyeCtroller = null;
	
	private int  mPdZqZYhSrCw = 0;

	
	/**
	 * While true, the query button's click does nothing; setLockJy sets it and the "yhyebutton"
	 * info clears it.
	 */
	private boolean mbLockJy = false;  //是否锁定查询
	/**
	 * Chooses the request in setCxyhXy: empty or "TM_YHYE" sends the single-bank query (908) and
	 * "TM_DYHYE" sends the multi-bank one (922).
	 */
	private String mYhywFlag = "";
	private int mHintTextColor = 0;
	private int mLabelColor = 0;
	private int mTextColor = 0;
	private int mBackColor = 0;
	private int mEditBackColor = 0;
	private int mTxTColor_sel = 0;
	

	/**
	 * Sets the native class name, title and controller name, then loads the colours that InitView
	 * applies to every row.
	 */
	public V2JyYhyeView(Context context) {
		super(context);
		mNativeClass = "CUIJyYhyeView";
		mPhoneTobBarTxt = "银行余额";
		mPhoneTopbarType = 9;
		
		SetJyViewCtroller("V2JyYhyeCtroller");

		LoadXtColorSet();
	}
	protected void LoadXtColorSet(){
		mHintTextColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("SubTxtColor");
		mTextColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("TxtColor");
		mLabelColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("ListTxtColor");
		mBackColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("BackColor");
		mEditBackColor = myApp.GetTdxColorSetV2().GetTradeTransferColor("BackColor2");
		
	}
		
	/** 重载初始化界面函数
	 * 
	 */
	@Override
	public View InitView(Handler Handle,Context context) {
		// Sizes are scaled to the screen; for example, with a vertical rate of 1.5 each row is
		// 66*1.5 = 99 px high.
		float nTxtSize = myApp.GetNormalSize()*(float)0.9 ;
		int nItemHeight = (int) (66* myApp.GetVRate());
		int dividerHeight = myApp.GetValueByVRate(1F);
		int nTMargin = (int)(30*myApp.GetVRate());
		int nLeftMargin = (int)(45*myApp.GetHRate());

		// The base layout is built first; this method recolours it and returns it.
		RelativeLayout xmlLayout = (RelativeLayout)super.InitView(Handle,context);
		xmlLayout.setBackgroundColor(mBackColor);
		// This view type switches to multi-bank mode, so setCxyhXy later sends the 922 request.
		if(mViewType == 1396834304){
			mPhoneTobBarTxt = "多银行余额";
			mYhywFlag = "TM_DYHYE";
		}
		// The cast only happens when the controller has this type; the click handlers, setCxyhXy
		// and the listener registration all go through mV2JyYhyeCtroller.
		if(mV2JyViewCtroller instanceof V2JyYhyeCtroller){
			mV2JyYhyeCtroller = (V2JyYhyeCtroller)mV2JyViewCtroller;
		}

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		mLayoutScroll = layoutScroll;
		
		// The first row gets a top margin of JD_MARGIN_T, and each later row gets a top margin one
		// divider high, so the background shows through as a thin line.
		LinearLayout.LayoutParams LP_topChildLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nItemHeight);
		LP_topChildLayout.setMargins(0, JD_MARGIN_T, 0, 0);
		LP_topChildLayout.gravity = Gravity.CENTER_VERTICAL;
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nItemHeight);
		LP_childlayout.setMargins(0, dividerHeight, 0, 0);
		LP_childlayout.gravity = Gravity.CENTER_VERTICAL;

		// The two password rows get their own params so they can be collapsed by setting the
		// height to 0 without removing them.
		LP_Yhmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nItemHeight);
		LP_Yhmm.setMargins(0, 0, 0, dividerHeight);
		LP_Zjmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nItemHeight);
		LP_Zjmm.setMargins(0, 0, 0, dividerHeight);
		LP_Yhye = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nItemHeight);
		LP_Yhye.setMargins(0, nTMargin, 0, dividerHeight);

		tdxLabel txtXzyh = new tdxLabel(context, this);
		txtXzyh.setId(UIJYHYYEVIEW_XZYH);
		txtXzyh.setBackgroundColor(mEditBackColor);
		txtXzyh.setTextColor(mLabelColor);
		txtXzyh.setTextSize(nTxtSize);
		txtXzyh.SetLabelText("选择银行");
		txtXzyh.SetLabelHeight(nItemHeight);

		mCommXzyh = new tdxTextView(context, 1);
		mCommXzyh.setId(UIJYYHYEVIEW_COMMXZYH) ;
		mCommXzyh.setTextSize(nTxtSize);
		mCommXzyh.SetCommboxFlag(true);
		mCommXzyh.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mCommXzyh.setTextColor(mTextColor);
		mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
		mCommXzyh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mV2JyYhyeCtroller.onViewClick(v);
			}
		});
		mCommXzyh.SetPadding(0, 0, 0, 0);
		txtXzyh.SetLabelLayoutParamsView(mCommXzyh,nLeftMargin) ;
		// SetLabelLayoutParamsView leaves RelativeLayout params on the picker, so only the right
		// margin is changed here.
		RelativeLayout.LayoutParams lp_xzyh = (RelativeLayout.LayoutParams) mCommXzyh.getLayoutParams();
		lp_xzyh.rightMargin = (int) (20*myApp.GetHRate());
		mCommXzyh.setLayoutParams(lp_xzyh);
		//设置Commbox 图片
		Drawable rightDrawable = myApp.GetResDrawable("img_zk");
		// setCompoundDrawables draws with the drawable's bounds, so they must be set first or the
		// arrow icon has no size.
		int boundsWidth = (int) (20*myApp.GetHRate());
		rightDrawable.setBounds(0, 0, boundsWidth, boundsWidth);
		mCommXzyh.setCompoundDrawables(null, null, rightDrawable, null);
		layoutScroll.addView(txtXzyh.GetLabelView(),LP_topChildLayout);

		tdxLabel txtXzbz = new tdxLabel(context, this);
		txtXzbz.setId(UIJYYHYEVIEW_TXTXZBZ);
		txtXzbz.setBackgroundColor(mEditBackColor);
		txtXzbz.setTextSize(nTxtSize);
		txtXzbz.setTextColor(mLabelColor);
		txtXzbz.SetLabelText("选择币种:");
		txtXzbz.SetLabelHeight(nItemHeight);

		mChooseBzView = new tdxJyChooseBzView(mContext);
		txtXzbz.SetLabelLayoutParamsView(mChooseBzView.getShowView(),nLeftMargin);
		//设置币种Commbox右边距
		RelativeLayout.LayoutParams lp_bz = (RelativeLayout.LayoutParams)  mChooseBzView.getShowView().getLayoutParams();
		lp_bz.rightMargin = (int) (30*myApp.GetHRate());
		mChooseBzView.getShowView().setLayoutParams(lp_bz);

		layoutScroll.addView(txtXzbz.GetLabelView(),LP_childlayout);

		tdxLabel txtYhye = new tdxLabel(context,this);
		txtYhye.setId(UIJYYHYEVIEW_TXTXYHYE);
		txtYhye.setBackgroundColor(mEditBackColor);
		txtYhye.setTextColor(mLabelColor);
		txtYhye.SetLabelText("银行余额");
		txtYhye.setTextSize(nTxtSize);
		txtYhye.SetLabelHeight(nItemHeight);
		
		mTxtYhye = new tdxTextView(context,1);
		mTxtYhye.setId(UIJYYHYEVIEW_EDITYHYE);
		mTxtYhye.setTextSize(nTxtSize);
		mTxtYhye.SetPadding(0, 0, 0, 0);
		mTxtYhye.SetCommboxFlag(true);
		txtYhye.SetLabelLayoutParamsView(mTxtYhye,nLeftMargin) ;

		// The balance row is added only when the trade setting YHYEYC is 0, its default. Otherwise
		// mTxtYhye still gets text but is never shown.
		if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "YHYEYC",0) == 0) {
			layoutScroll.addView(txtYhye.GetLabelView(),LP_Yhye);
		}

		mLabelZjmm = new tdxLabel(context,this);
		mLabelZjmm.setId(UIJYYHYEVIEW_TXTXZJMM);
		mLabelZjmm.setBackgroundColor(mEditBackColor);
		mLabelZjmm.setTextColor(mLabelColor);
		mLabelZjmm.SetLabelText("资金密码");
		mLabelZjmm.setTextSize(nTxtSize);
		mLabelZjmm.SetLabelHeight(nItemHeight);

		mEditZjmm = new tdxEditText(context, this,mHandler);
		mEditZjmm.setId(UIJYYHYEVIEW_EDITZJMM);
		mEditZjmm.setTextSize(nTxtSize);
		mEditZjmm.setPadding(0, 0, 0, 0);
		mEditZjmm.setHintTextColor(mHintTextColor);
		mEditZjmm.setTextColor(mTextColor);
		mEditZjmm.setHint("请输入资金密码");
		mEditZjmm.SetTypePassword();
		// The background is removed here and again on every focus change, so the field keeps no
		// underline or highlight when focused.
		mEditZjmm.setBackgroundDrawable(null);
		mEditZjmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				view.setBackgroundDrawable(null);
			}
		});

		mLabelZjmm.SetLabelLayoutParamsView(mEditZjmm,nLeftMargin) ;
		layoutScroll.addView(mLabelZjmm.GetLabelView(),LP_Zjmm);

		mLabelYhmm = new tdxLabel(context,this);
		mLabelYhmm.setId(UIJYYHYEVIEW_TXTXYHMM);
		mLabelYhmm.setBackgroundColor(mEditBackColor);
		mLabelYhmm.setTextColor(mLabelColor);
		mLabelYhmm.setTextSize(nTxtSize);
		mLabelYhmm.SetLabelText("银行密码");
		mLabelYhmm.SetLabelHeight(nItemHeight);

		mEditYhmm = new tdxEditText(context, this,mHandler);
		mEditYhmm.setId(UIJYYHYEVIEW_EDITYHMM);
		mEditYhmm.setTextSize(nTxtSize) ;
		mEditYhmm.SetTypePassword() ;
		mEditYhmm.setPadding(0, 0, 0, 0);
		mEditYhmm.setHintTextColor(mHintTextColor);
		mEditYhmm.setTextColor(mTextColor);
		mEditYhmm.setHint("请输入银行密码");
		mEditYhmm.setBackgroundDrawable(null);
		mEditYhmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				view.setBackgroundDrawable(null);
			}
		});
		mLabelYhmm.SetLabelLayoutParamsView(mEditYhmm,nLeftMargin) ;
		layoutScroll.addView(mLabelYhmm.GetLabelView(),LP_Yhmm);
		
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,myApp.GetCtrlHeight());
		
		LP_btn.setMargins(JD_MARGIN_L, nTMargin, JD_MARGIN_R, 0);
		tdxButton mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Queries are ignored while locked, so a second tap cannot send another request
				// before the lock is cleared.
				if(mbLockJy == false){
					mV2JyYhyeCtroller.onBtnOkClick();
				}
			}
		}) ;
		mBtnOkBig.setText("查询");
		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setTextSize(myApp.GetNormalSize()) ;
		layoutScroll.addView(mBtnOkBig, LP_btn);


		mJyMainView.addView(layoutScroll);

		// In phone style the base layout's bottom area is removed.
		if(myApp.IsPhoneStyle()){
			xmlLayout.removeView(mLayoutBottom);
		}

		// Sets the starting row heights. For example, type 1 zeroes only the bank-password row.
		// Type 3, or any value outside 0 to 3, leaves both rows at nItemHeight.
		int nMmType = GetViewInfo(GET_INT_MMTYPE) ;
		//资金密码和银行密码都不用输入
		if (nMmType == YZZZ_NONEEDMM) {
			LP_Yhmm.height = 0;
			LP_Zjmm.height = 0;
		}
		else if (nMmType == YZZZ_NEEDZJMM) {
			LP_Yhmm.height = 0;
		}
		else if (nMmType == YZZZ_NEEDYHMM) {
			LP_Zjmm.height = 0;
		}
		// The argument is not used; setCxyhXy picks the request from mYhywFlag alone.
		setCxyhXy(myApp.GetQsCfgIntFrame("QSID", 0));
		// Unlike onNotify, this listener hides rows with GONE instead of a zero height, after
		// first passing the type to the controller through isType.
		mV2JyYhyeCtroller.setYhyeListener(new YhyeViewListener() {
			@Override
			public void onYhyeViewListener(int visible) {
				mV2JyYhyeCtroller.isType(visible);
				switch (visible) {
					case 0:
						mLabelZjmm.GetLabelView().setVisibility(View.GONE);
						mLabelYhmm.GetLabelView().setVisibility(View.GONE);
						break;
					case 1:
						mLabelZjmm.GetLabelView().setVisibility(View.VISIBLE);
						mLabelYhmm.GetLabelView().setVisibility(View.GONE);
						break;
					case 2:
						mLabelZjmm.GetLabelView().setVisibility(View.GONE);
						mLabelYhmm.GetLabelView().setVisibility(View.VISIBLE);
						break;
					case 3:
						mLabelZjmm.GetLabelView().setVisibility(View.VISIBLE);
						mLabelYhmm.GetLabelView().setVisibility(View.VISIBLE);
						break;
					default:
						break;
				}

			}
		});

		return xmlLayout ;
	}

	@Override
	public  int SetViewInfo(String strInfoSortName,JIXCommon theJIXComm){
		// Unlocks the query button and clears both password fields so they have to be entered
		// again.
		if (strInfoSortName.equals(FLAG_YHYEBUTTON)) {
			mbLockJy = false; //解除锁定
			if (mEditZjmm != null) {
				mEditZjmm.setText("");
			}
			
			if (mEditYhmm != null) {
				mEditYhmm.setText("");
			}
		}
		
		if (strInfoSortName.equals(FLAG_YHYE)) {
			// Item 1109 holds the balance, and an empty value clears the display. The base class
			// then also handles the same info.
			String yhye = theJIXComm.GetItemValueFromID(1109);
			if(yhye.length() != 0){
				mTxtYhye.setText(yhye);
			}else{
				mTxtYhye.setText("");
			}
		}

		//CALL BASE CLASS TO HANDLE
		return super.SetViewInfo(strInfoSortName, theJIXComm);
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch(nMsgID)
		{
			// Handled only when there are exactly two params and param 0 has type 0. That param is
			// parsed as an int, so text that is not a number throws NumberFormatException.
			case JAMSG_RESETZZYH:
			// 验证个数及类型
			if ((param.getParamNum() == 2)
					&& (param.getParamTypeByNo(0) == 0)) {
				if (mCommXzyh != null) {
					mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
				}

				// 判断是否需要重新客户密码
				int nMmType = Integer.parseInt(param.getParamByNo(0));
				if (nMmType == YZZZ_NONEEDMM) {
					LP_Yhmm.height = 0;
					LP_Zjmm.height = 0;
				}
				else if (nMmType == YZZZ_NEEDZJMM) {
					LP_Yhmm.height = 0;
					// Heights here come from GetCtrlHeight, not the nItemHeight used in InitView,
					// and a type outside 0 to 3 leaves both heights as they were.
					LP_Zjmm.height = myApp.GetCtrlHeight();
				} else if (nMmType == YZZZ_NEEDYHMM) {
					LP_Yhmm.height = myApp.GetCtrlHeight();
					LP_Zjmm.height = 0;
				}
				else if (nMmType == YZZZ_NEEDALLMM) {
					LP_Yhmm.height = myApp.GetCtrlHeight();
					LP_Zjmm.height = myApp.GetCtrlHeight();
				}
				
				// Changing the params fields in place does not trigger a new layout, so one is
				// requested here.
				mLayoutScroll.requestLayout();
			}
			break;
			//设置银行余额
			case JAMSG_SETYHYE:
				// The balance text must be in param 0 with type 3, and a null value leaves the
				// display unchanged.
				if ((param.getParamNum() == 2)
						&& (param.getParamTypeByNo(0) == 3)) {
					String strCont = param.getParamByNo(0);
					if(strCont != null){
						mTxtYhye.setText(strCont);
					}
				}
				break;
			case JAMSG_SETBZ:
				if(mCommXzbz != null ){
					mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
				}
				break;
			default:
				break;
		}


		// Every message, including the ones handled above, is passed on to the base class as well.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public void setBundleData(Bundle data){
		if (data != null ) {
			//根据参数区分多银行和银行余额接口
			mYhywFlag = data.getString("webpage", "");
			if (mYhywFlag.equals("TM_DYHYE")) {
				mPhoneTobBarTxt = "多银行余额";
			}
		}
		super.setBundleData(data);
	}

	/** 重载获取信息函数
	 * 
	 */
	@Override
	public String GetJavaViewInfo(int nInfoType)  {
		String RetStr = "" ;
		switch(nInfoType){
		case INFORTYPE_ZJMM:
			// Passwords are read from the fields made in InitView with leading and trailing spaces
			// trimmed; a hidden row still returns whatever text it holds.
			RetStr = mEditZjmm.getText().toString().trim() ;
			break ;
		case INFORTYPE_YHMM:
			RetStr = mEditYhmm.getText().toString().trim() ;
			break ;
		case INFO_BZ:
			RetStr = mChooseBzView.getBzStr();
			break;
			default:
				RetStr = super.GetJavaViewInfo(nInfoType) ;
		}
		return RetStr ;
	}
	
	public void setYhmc(String yhmc) {
		// The old balance is cleared first so it is not shown next to a newly chosen bank; a null
		// name keeps the current bank text.
		mTxtYhye.setText("");
		if(yhmc != null){
			
			mCommXzyh.setText(yhmc);
		}
	}
	public void setYhBZ(String bz) {
		mTxtYhye.setText("");
		if(bz != null){
			if(mCommXzbz != null){
				
				mCommXzbz.setText(bz);
			}
		}
	}

	private void setCxyhXy(int flag){
		// When the flag is neither empty, "TM_YHYE" nor "TM_DYHYE", no request is sent.
		if(mYhywFlag.equals("TM_YHYE") || mYhywFlag.length() < 1){
			mV2JyYhyeCtroller.ReqYhyeCx_908();
		}else if(mYhywFlag.equals("TM_DYHYE")){
			mV2JyYhyeCtroller.ReqYhye_922();
		}
	}
	public void setBzByFlag(String bzFlag){
		// Maps the flag strings to picker positions: "0" to 1, "2" to 2 and "1" to 3. Any other
		// string changes nothing, and a null flag throws.
		if(bzFlag.equals("0")){
			mChooseBzView.processClick(1);
		}else if(bzFlag.equals("2")){
			mChooseBzView.processClick(2);
		}else if(bzFlag.equals("1")){
			mChooseBzView.processClick(3);
		}

	}

	/**
	 * Unboxes the Boolean, so passing null throws NullPointerException.
	 */
	public void setLockJy(Boolean lock){
		mbLockJy = lock;
	}

	/**
	 * Receives the password type (0 to 3) that decides which password rows are visible.
	 */
	public interface YhyeViewListener {
		void onYhyeViewListener(int visible);
	}
}
