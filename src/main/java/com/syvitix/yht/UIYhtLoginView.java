/*
 * Builds a login screen as a vertical LinearLayout and switches its contents between an account
 * and password form and a logged-in panel. InitView creates each child view once and gives the
 * controller a reference back to this view. AddShowView then clears the layout and adds back only
 * the children that match myApp.IsSSGGLogin(), so it can run again after a login or a quit. The
 * last successful account name is kept in the SHARED_YHT preferences under KEY_YHM, and the
 * controller keeps the token under KEY_TOKEN in the same file.
 */
package com.syvitix.yht;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxEditLabel;

public class UIYhtLoginView extends UIViewBase{
	/**
	 * Preference file name and keys that the controller also uses; renaming any of them loses the
	 * saved account name and token.
	 */
	public final static String SHARED_YHT = "SHARED_YHT";
	public final static String KEY_YHM = "KEY_YHM";
	public final static String KEY_TOKEN = "KEY_TOKEN";
	
	private LinearLayout mLayout = null; 
	private tdxEditLabel mLabelYhm = null;
	private tdxEditLabel mLabelMm = null;
	private TextView mTxtDG = null;
	//订购提示
	private TextView mTxtTs = null;
	
	private tdxButton mBtnDL = null;
	private tdxButton mBtnTc = null; 
	
	private tdxTextView mTextViewTs=null;
	
	private UIYhtLoginViewCtroller mYhtLoginViewCtroller = null;
	
	private int mBackColor = 0;
	private int mBackColor1 = 0;
	private int mTxtColor = 0;
	private int mCtrlTxtColor = 0;
	private int mNoteTxtColor = 0;
	private float mCtrlTxtSize = 0L;
	private float mNoteTxtSize = 0L;
	
	private int nHMargin = 0;
	private String mStrIsSSGGLogin="IS_SSGG_LOGIN";
	/**
	 * Set only by setBundleData from the Bundle entry named by mStrIsSSGGLogin. It chooses the top
	 * bar title and the hint paragraph, while the panel that is shown follows myApp.IsSSGGLogin()
	 * instead.
	 */
	private boolean mbIsSSGGLogin = false;
	
	/**
	 * Edge from the size set, scaled by the horizontal rate, becomes nHMargin, the left and right
	 * margin of every row in AddShowView. Note text uses a fixed size of 40 passed through
	 * GetFontSize1080.
	 */
	protected void LoadXtFontAndEdgeSet()
	{
		// 加载水平边距
		nHMargin = (int) (myApp.GetTdxSizeSetV2().GetTdxEdge("Default", "Edge") * myApp.GetHRate());
		
		// 字体加载
		mCtrlTxtSize   = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZhgl1FontInfo("FontFunc"));
		mNoteTxtSize   = myApp.GetFontSize1080(40);
	}
	
	protected void LoadXtColorSet()	{
		
		mBackColor     = myApp.GetTdxColorSetV2().GetZhglColor("BackColor");
		mBackColor1    = myApp.GetTdxColorSetV2().GetZhglColor("BackColor1");
		
		mTxtColor      = myApp.GetTdxColorSetV2().GetZhglColor("TxtColor");
		mCtrlTxtColor  = myApp.GetTdxColorSetV2().GetZhglColor("CtrlTxtColor");
		
		mNoteTxtColor  = myApp.GetTdxColorSetV2().GetZhglColor("NoteTxtColor3");
		
	}
	
	/**
	 * Font, edge and colour loads run here, before InitView, because InitView and the touch
	 * listener read the fields they fill; until then each field is zero.
	 */
	public UIYhtLoginView(Context context) {
		super(context);
		
		mTopBarClass      = "com.syvitix.toolbar.UIPhoneTopBarV2";

		mPhoneTobBarTxt   = "实时港股账号";
		mPhoneTopbarType  = 18; 
		LoadXtFontAndEdgeSet();
		LoadXtColorSet();
		
	}

	/**
	 * Gives mTxtDG a pressed highlight: ACTION_DOWN switches to the selected colour and ACTION_UP
	 * restores mBackColor1. Returning false leaves the event unconsumed, so the click listener
	 * still runs.
	 */
	private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundColor(myApp.GetTdxColorSetV2().GetZhglColor("BackColor1_sel"));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundColor(mBackColor1);
				break;
			default:
				break;
			}			
			return false;
		}

	};
	
	@Override
	public View InitView( Handler hand, Context context) { 
		super.InitView(hand, context);
		
		// The controller has to exist and hold this view before any button is pressed, because the
		// login and quit handlers call it directly and its login callbacks reach this view through
		// SetBaseViewInfo's reference.
		CreateJyViewCtroller();
		
		if (mYhtLoginViewCtroller != null) {
			mYhtLoginViewCtroller.SetBaseViewInfo(this);
		}
		
		int nBtnH = (int)myApp.GetNormalSize();
		int nTopMargin = (int)(80*myApp.GetHRate());///第3级菜单距上方
		
		mLayout = new LinearLayout(context);	
		mLayout.setOrientation(LinearLayout.VERTICAL);
		
		SetShowView(mLayout);
		
		mLabelYhm = new tdxEditLabel(hand, context, this);
		mLabelYhm.SetImage("yht_icon_yhm");
		mLabelYhm.SetEditText("");
		mLabelYhm.SetEditHint(myApp.ConvertJT2FT(" 请输入账号"));
		mLabelYhm.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("TxtColor"));
		mLabelYhm.SetEditHintTextColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("SubTxtColor"));
		mLabelYhm.SetDivideColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("DivideColor"));
		
		mLabelMm = new tdxEditLabel(hand, context, this);
		mLabelMm.SetImage("yht_icon_mm");
		mLabelMm.SetEditText("");
		mLabelMm.SetEditTypePassword();
		mLabelMm.SetEditHint(myApp.ConvertJT2FT(" 请输入密码"));
		mLabelMm.SetEditTextColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("TxtColor"));
		mLabelMm.SetEditHintTextColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("SubTxtColor"));
		mLabelMm.SetDivideColor(myApp.GetTdxColorSetV2().GetTradeLoginColor("DivideColor"));
		
		mBtnDL = new tdxButton(context);
		mBtnDL.setText(myApp.ConvertJT2FT("登   录"));
		mBtnDL.SetResName("yht_button", "yht_button_press");
		mBtnDL.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Passes the raw field texts. The empty check and its message box are in the
				// controller's LoginYhtMode, and the outcome comes back later through onLoginSuc
				// or onLoginFailed.
				mYhtLoginViewCtroller.LoginYht(mLabelYhm.GetEditText(), mLabelMm.GetEditText());
			}					
		});

		mTxtDG = new TextView(context);
		mTxtDG.setBackgroundColor(mBackColor1);
		mTxtDG.setOnTouchListener(mOnTouchListener);
		mTxtDG.setText("没有账号？立即订购");
		mTxtDG.setGravity(Gravity.CENTER);
		mTxtDG.setTextColor(mCtrlTxtColor);
		mTxtDG.setTextSize(GetTextSize(mCtrlTxtSize));		
		mTxtDG.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		
		mTxtTs = new TextView(context);
		// The paragraph is fixed when InitView runs. setBundleData has to run first for the first
		// text to appear; otherwise mbIsSSGGLogin is still false and the second text is used.
		if(mbIsSSGGLogin)
		{
			mTxtTs.setText(
					"购买港股账号后，您将享受以下功能: "+
					"高速稳定的实时港股行情， "+
					"丰富的港股分类和板块， "+
					"历史分时图和成交明细等。");
		}
		else
		{
			mTxtTs.setText(
					"购买L2账号后，您将享受L2高级功能: "+
					"沪深十档行情， "+
					"速度更快， "+
					"整合交易闪电下单，"+
					"主力轨迹图， "+
					"主力风向标等。"
			);
		}
		
		mTxtTs.setTextColor(mNoteTxtColor);
		mTxtTs.setTextSize(GetTextSize(mNoteTxtSize));
		
        mTextViewTs = new tdxTextView(context, 1);
        mTextViewTs.setTextColor(Color.WHITE);
        mTextViewTs.SetCommboxFlag(true);
        mTextViewTs.setText("");
        mTextViewTs.setTextSize(myApp.GetFontSize1080(48));
        mTextViewTs.setGravity(Gravity.CENTER);
		
		mBtnTc = new tdxButton(context);
		mBtnTc.setText(myApp.ConvertJT2FT("退   出"));
		mBtnTc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// QuiteSSGG runs before AddShowView, so the layout is rebuilt only after the
				// logged-out flag and broadcast have been sent.
				mYhtLoginViewCtroller.QuiteSSGG();
				AddShowView();
			}
		});
		
		mLayout.setBackgroundColor(mBackColor);
		
		AddShowView();
		 
		return mLayout;
	}
	
	/**
	 * Rebuilds the layout from scratch. The LayoutParams are created anew on each call and
	 * removeAllViews drops the old children, so repeated calls never add a view twice. The stored
	 * name is read on every call but used only in the logged-in branch, where a missing key gives
	 * an empty name after the prefix.
	 */
	public void AddShowView()
	{
		SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_YHT, Context.MODE_PRIVATE);
		String szYhm = sharedPrefs.getString(KEY_YHM, "");
		
		LinearLayout.LayoutParams lpYhm = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1));
        // Every bottom margin is zero (GetVRate()*0), so the spacing comes only from the top
        // margins passed to GetValueByVRate: 50 above the account row, 0 above the password row,
        // 25 above the button, 200 above the order link and 20 above the hint.
        lpYhm.setMargins(nHMargin, myApp.GetValueByVRate(50), nHMargin, (int) (myApp.GetVRate()*0));
        
        LinearLayout.LayoutParams lpMm = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1));
        lpMm.setMargins(nHMargin, myApp.GetValueByVRate(0), nHMargin, (int) (myApp.GetVRate()*0));
        
        LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1));
        lpBtn.setMargins(nHMargin, myApp.GetValueByVRate(25), nHMargin, (int) (myApp.GetVRate()*0));
        
        LinearLayout.LayoutParams lpDgTxt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1));
        lpDgTxt.setMargins(nHMargin, myApp.GetValueByVRate(200), nHMargin, (int) (myApp.GetVRate()*0));
        
        LinearLayout.LayoutParams lpTxtTs = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpTxtTs.setMargins(nHMargin, myApp.GetValueByVRate(20), nHMargin, (int) (myApp.GetVRate()*0));
        
		mLayout.removeAllViews();
		
		if(!myApp.IsSSGGLogin())
		{
			mLayout.addView(mLabelYhm.GetShowView(), lpYhm);
			// Each rebuild sets these colours after addView, which replaces the trade-login text
			// colour chosen in InitView with mTxtColor.
			mLabelYhm.SetLayoutBackgroundColor(mBackColor);
			mLabelYhm.SetEditTextColor(mTxtColor);
			mLayout.addView(mLabelMm.GetShowView(), lpMm);
			mLabelMm.SetLayoutBackgroundColor(mBackColor);
			mLabelMm.SetEditTextColor(mTxtColor);
			mLayout.addView(mBtnDL, lpBtn);
			mLayout.addView(mTxtDG, lpDgTxt);
			mLayout.addView(mTxtTs, lpTxtTs);
		}
		else {			
			// When logged in, mTextViewTs shows the stored name, followed by the quit button.
			mTextViewTs.setText(myApp.ConvertJT2FT("已经登录:") + szYhm);
			// Reuses the account row and button params, so the status line sits where the account
			// field was.
			mLayout.addView(mTextViewTs, lpYhm);
			mLayout.addView(mBtnTc, lpBtn);
		}
	}
	
	private void CreateJyViewCtroller() {
		if (mYhtLoginViewCtroller == null) {
			mYhtLoginViewCtroller = new UIYhtLoginViewCtroller(mContext);
		}
	}
	
	/**
	 * Called by the controller only when the login reply carries the H right. The name saved is
	 * the one typed into the field, and commit stores it before AddShowView reads it back for the
	 * status line.
	 */
	public void onLoginSuc(){
		
		//保存用户名
		SharedPreferences sharedPrefs = mContext.getSharedPreferences(SHARED_YHT, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString(KEY_YHM, mLabelYhm.GetEditText());//最后登录用户名
		editor.commit();
		
		AddShowView();
	}
	
	/**
	 * Only the password is cleared; the account text stays for a retry.
	 */
	public void onLoginFailed(){
		mLabelMm.SetEditText("");
	}
	
	@Override
	public void ExitView() {
		super.ExitView();
		// Pairs with the RegistListenJyLogin call made in the controller's LoginYhtMode.
		mYhtLoginViewCtroller.UnRegistListenJyLogin();
	}
	
	/**
	 * Converts a pixel size to the sp unit that setTextSize(float) expects by dividing by
	 * scaledDensity. For example, 60 px at scaledDensity 3.0 gives 20 sp, which renders as 60 px
	 * again.
	 */
	public float GetTextSize(float fSize)	{
		DisplayMetrics dm = this.mContext.getResources().getDisplayMetrics();
		return fSize /dm.scaledDensity * 1;
	}
	
	@Override
	public void setBundleData(Bundle jsonBundle) {
		super.setBundleData(jsonBundle);
		// getBoolean yields false when the key is absent, which selects the L2 title and the L2
		// hint text.
		mbIsSSGGLogin = jsonBundle.getBoolean(mStrIsSSGGLogin);
		if(mbIsSSGGLogin)
		{
			mPhoneTobBarTxt   = "实时港股登录";
		}
		else
		{
			mPhoneTobBarTxt   = "L2登录";
		}
	}

}
