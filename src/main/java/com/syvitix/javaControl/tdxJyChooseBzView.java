/*
 * Builds a horizontal row of three tappable tabs for 人民币, 港币 and 美元 and tracks which one is
 * selected. The constructor reads font size and colours from the App and builds the row at once.
 * processClick keeps at most one tab highlighted and calls the registered listener. getBzStr turns
 * the current choice into a short code string.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;

/**
 * 交易币种切换view
 */
public class tdxJyChooseBzView extends View {

	/**
	 * The actual on-screen control: this View subclass never draws anything itself, so callers
	 * must place the layout returned by getShowView() or initView() into their hierarchy.
	 */
	private LinearLayout mLayout;
	private tdxTextView mRmbTxt;// 人民币
	private tdxTextView mGbTxt;// 港币
	private tdxTextView mMyTxt;// 美元

	/**
	 * Background resource names come in selected and unselected pairs, one pair per position
	 * (left, middle, right), so each tab keeps its edge shape when toggled.
	 */
	private String BKG_MidSel = "bkg_Jy_MidSel";
	private String BKG_MidUnSel = "bkg_Jy_MidUnSel";
	private String BKG_RightSel = "bkg_Jy_RightSel.9";
	private String BKG_RightUnSel = "bkg_Jy_RightUnSel.9";
	private String BKG_LeftSel = "bkg_Jy_LeftSel.9";
	private String BKG_LeftUnSel = "bkg_Jy_LeftUnSel.9";

	/**
	 * These values serve both as the tabs' view ids and as the processClick cases, so a click is
	 * routed purely by the clicked view's id.
	 */
	public static final int ID_RMB = 1;
	public static final int ID_GB = 2;
	public static final int ID_MY = 3;

	private Context mContext;
	private App myApp;
	private float mFontSize; // 字的大小

	/**
	 * No flag is set at construction, so no tab is highlighted and getBzStr returns an empty
	 * string until the first click.
	 */
	private boolean mbRmbChecked = false;// 人民币
	private boolean mbGbChecked = false;// 港币
	private boolean mbMyChecked = false;// 美元

	private int mSel_color = 0;
	private int mTxtColor = 0;

	private OnBzChangeListener mOnBzChangeListener;

	public tdxJyChooseBzView(Context context) {
		super(context);
		mContext = context;
		myApp = (App) mContext.getApplicationContext();

		// Labels use 90% of the app's normal text size.
		mFontSize = myApp.GetNormalSize() * 0.9f;

		mSel_color = myApp.GetTdxColorSetV2().GetTradeTransferColor(
				"BtnTxtColor_Sel2");
		mTxtColor = myApp.GetTdxColorSetV2().GetTradeTransferColor(
				"BtnTxtColor2");

		initView();
	}

	public View initView() {
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);

		// Row height is 40 scaled by the vertical rate; for example, a rate of 1.5 gives 60
		// pixels.
		int layoutHeight = (int) (40 * myApp.GetVRate());
		// One params object is shared by all three tabs; FILL_PARENT width combined with weight 1
		// on each splits the row into equal thirds.
		LinearLayout.LayoutParams lp_bz = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, layoutHeight);
		lp_bz.weight = 1;
		lp_bz.gravity = Gravity.CENTER_VERTICAL;

		mRmbTxt = new tdxTextView(mContext, 1);
		mRmbTxt.SetCommboxFlag(true);
		mRmbTxt.setTextSize(mFontSize);
		mRmbTxt.setId(ID_RMB);
		mRmbTxt.setTextColor(mTxtColor);
		mRmbTxt.setGravity(Gravity.CENTER);
		mRmbTxt.setBackgroundDrawable(myApp.GetResDrawable(BKG_LeftUnSel));
		mRmbTxt.setOnClickListener(new OnClickListener() {
			public void onClick(View paramView) {
				processClick(paramView.getId());
			}
		});
		mRmbTxt.setText("人民币");
		
		mGbTxt = new tdxTextView(mContext, 1);
		mGbTxt.SetCommboxFlag(true);
		mGbTxt.setId(ID_GB);
		mGbTxt.setTextSize(mFontSize);
		mGbTxt.setTextColor(mTxtColor);
		mGbTxt.setGravity(Gravity.CENTER);
		mGbTxt.setBackgroundDrawable(myApp.GetResDrawable(BKG_MidUnSel));
		mGbTxt.setText("港币");
		mGbTxt.setOnClickListener(new OnClickListener() {
			public void onClick(View paramView) {
				processClick(paramView.getId());
			}
		});
		
		mMyTxt = new tdxTextView(mContext, 1);
		mMyTxt.SetCommboxFlag(true);
		mMyTxt.setTextSize(mFontSize);
		mMyTxt.setId(ID_MY);
		mMyTxt.setTextColor(mTxtColor);
		mMyTxt.setGravity(Gravity.CENTER);
		mMyTxt.setBackgroundDrawable(myApp.GetResDrawable(BKG_RightUnSel));
		mMyTxt.setText("美元");
		mMyTxt.setOnClickListener(new OnClickListener() {
			public void onClick(View paramView) {
				processClick(paramView.getId());
			}
		});

		mLayout.addView(mRmbTxt, lp_bz);
		mLayout.addView(mGbTxt, lp_bz);
		mLayout.addView(mMyTxt, lp_bz);

		return mLayout;
	}

	public View getShowView() {
		return mLayout;
	}
	
	/**
	 * A click on the tab that is already selected does nothing and fires no callback. Otherwise
	 * the other two tabs are reset to their unselected look, this tab is highlighted, and its flag
	 * is set before the listener runs, so a listener calling getBzStr sees the new choice.
	 */
	public void processClick(int id) {
		switch (id) {
		case ID_RMB:
			if (!mbRmbChecked) {
				if (mbGbChecked) {
					mGbTxt.setBackgroundDrawable(myApp.GetResDrawable(BKG_MidUnSel));
					mbGbChecked = false;
					mGbTxt.setTextColor(mTxtColor);
				}
				if(mbMyChecked){
					mMyTxt.setBackgroundDrawable(myApp.GetResDrawable(BKG_RightUnSel));
					mbMyChecked = false;
					mMyTxt.setTextColor(mTxtColor);
				}
				
				mRmbTxt.setBackgroundDrawable(myApp.GetResDrawable(BKG_LeftSel));
				mRmbTxt.setTextColor(mSel_color);

				mbRmbChecked = true;
				// 切换币种
				if (mOnBzChangeListener != null) {
					mOnBzChangeListener.OnBzChange();
				}
			}
			break;
		case ID_GB:
			if (!mbGbChecked) {
				if (mbRmbChecked) {
					mRmbTxt.setBackgroundDrawable(myApp.GetResDrawable(BKG_LeftUnSel));
					mbRmbChecked = false;
					mRmbTxt.setTextColor(mTxtColor);
				}
				if(mbMyChecked){
					mMyTxt.setBackgroundDrawable(myApp.GetResDrawable(BKG_RightUnSel));
					mbMyChecked = false;
					mMyTxt.setTextColor(mTxtColor);
				}
				
				mGbTxt.setBackgroundDrawable(myApp.GetResDrawable(BKG_MidSel));
				mGbTxt.setTextColor(mSel_color);

				mbGbChecked = true;
				// 切换币种
				if (mOnBzChangeListener != null) {
					mOnBzChangeListener.OnBzChange();
				}
			}
			break;
		case ID_MY:
			if (!mbMyChecked) {
				if (mbRmbChecked) {
					mRmbTxt.setBackgroundDrawable(myApp.GetResDrawable(BKG_LeftUnSel));
					mbRmbChecked = false;
					mRmbTxt.setTextColor(mTxtColor);
				}
				if(mbGbChecked){
					mGbTxt.setBackgroundDrawable(myApp.GetResDrawable(BKG_MidUnSel));
					mbGbChecked = false;
					mGbTxt.setTextColor(mTxtColor);
				}
				
				mMyTxt.setBackgroundDrawable(myApp.GetResDrawable(BKG_RightSel));
				mMyTxt.setTextColor(mSel_color);

				mbMyChecked = true;
				// 切换币种
				if (mOnBzChangeListener != null) {
					mOnBzChangeListener.OnBzChange();
				}
			}
			break;
		default:
			break;
		}
	}

	//交易币种
	public String getBzStr(){
		// Maps the choice to "0" for 人民币, "1" for 美元 and "2" for 港币, or "" if none is chosen. If
		// several flags were ever set, the last check (港币) would win.
		String szBzText = "";
		if (mbRmbChecked) {
			szBzText = "0";
		}
		if(mbMyChecked){
			szBzText = "1";
		}
		if (mbGbChecked) {
			szBzText = "2";
		}
		return szBzText;
	}
	
	/**
	 * Only one listener is held; a new call replaces the old one, and passing null stops the
	 * callbacks.
	 */
	public void setOnBzChangeListener(OnBzChangeListener listener) {
		mOnBzChangeListener = listener;
	}

	/**
	 * The callback carries no arguments; read the new choice through getBzStr.
	 */
	public interface OnBzChangeListener {
		public void OnBzChange();
	}
}
