/*
 * Builds a trading-area top bar with a centred two-line title column and a right-aligned image
 * button that drops down a popup holding another view base. The constructor creates every child
 * view and wires the click handler. InitView creates the root RelativeLayout and attaches those
 * children, so InitView must run once per instance, after construction. The popup and its content
 * are built on the first click and then reused, and ExitView tears both down. The subtitle text
 * comes from the static mstrJySubTitle in UITopBar, so it is shared with every other top bar.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;

public class UIPhoneTopBar_JY extends UITopBar {
	protected tdxImageButton mZhqhBtn = null; // 账户切换钮
	protected PopupWindow mPopupView = null;
	/**
	 * View base that supplies the popup content; it stays null until the first click and is exited
	 * in ExitView.
	 */
	protected UIViewBase mVBDlzhgl = null;
	protected View mViewGlzhgl = null;
	protected LinearLayout mTitleLayout;                 /*初始化titile区域*/
	protected tdxTextView mTxtTitle;
	protected tdxTextView mTxtSubTitle;
	public UIPhoneTopBar_JY(Context context, Handler aHandler) {
		super(context, aHandler);
		
		mZhqhBtn = new tdxImageButton(context);
		// Alpha 0 hides the button's default background.
		mZhqhBtn.getBackground().setAlpha(0);
		mZhqhBtn.SetResName("btn_xzzh", "btn_xzzh");
		mZhqhBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is built only once, and later clicks reuse the same window and content
				// view. The mHandler used here is the one last passed to InitView.
				if (mPopupView == null) {
					mVBDlzhgl = UIViewManage.CreateViewBase(mContext,
							790036480, null);
					mViewGlzhgl = mVBDlzhgl.InitView(mHandler, mContext);
					
					// The row count read from the content view sets the height; zero or a negative
					// value falls back to 3 rows.
					int nZhNum = mVBDlzhgl.GetViewInfo(22);
					if (nZhNum <= 0) {
						nZhNum = 3;
					}
					// 弹出框高度：按账户行数计算，不超过可用高度
					int nHeight = (int) (62.5 * myApp.GetVRate() * nZhNum + 6 * myApp.GetVRate());
					// The cap leaves three bottom-bar heights free. A screen height of 1280 and a
					// bottom bar of 100 cap the popup at 980, so the 193 above is kept.
					int nMaxHeight = myApp.GetHeight() - myApp.GetBottomBarHeight() * 3;
					if (nMaxHeight < nHeight) {
						nHeight = nMaxHeight;
					}
					mPopupView = new PopupWindow(mContext);
					mPopupView.setContentView(mViewGlzhgl);
					mPopupView.setHeight(nHeight);
					// Width leaves a 50-unit horizontal margin; a width of 720 at rate 1.0 gives
					// 670.
					mPopupView.setWidth((int) (myApp.GetWidth() - 50 * myApp.GetHRate()));
					mPopupView.setBackgroundDrawable(myApp.GetResDrawable("editbox_focus"));
					mPopupView.setOutsideTouchable(true);
				}
				// A click while the popup is already showing does nothing; the button does not
				// close it.
				if (!mPopupView.isShowing()) {
					// showAsDropDown anchors the popup just below the button.
					mPopupView.showAsDropDown(mZhqhBtn);
					mPopupView.update();
				}
			}
		});
		

		
		// 第一个布局参数
		int nBtnWidth = (int) (65 * myApp.GetHRate());
		// The button is a square of 65 horizontal units per side, pinned to the right edge and
		// centred vertically.
		RelativeLayout.LayoutParams LP_ZhqhBtn = new RelativeLayout.LayoutParams(nBtnWidth, nBtnWidth);
		 LP_ZhqhBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		 LP_ZhqhBtn.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE); 	
		// 用于布局titile
		 mZhqhBtn.setLayoutParams(LP_ZhqhBtn);
		// The title column is the screen width minus two button widths and is centred, leaving
		// equal space on each side. A width of 720 at rate 1.0 gives a 65-pixel button and a
		// 590-pixel column.
		RelativeLayout.LayoutParams LP_TitleLayout = new RelativeLayout.LayoutParams(myApp.GetWidth() - nBtnWidth * 2,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_TitleLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		mTitleLayout = new LinearLayout(context);
		mTitleLayout.setOrientation(LinearLayout.VERTICAL);
		mTitleLayout.setLayoutParams(LP_TitleLayout);
		// 用于布局title和SubTitle
		LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (0.5 * myApp.GetTopBarHeight()));
		// The title takes the top half of the bar height. The subtitle, with MATCH_PARENT, fills
		// the rest of the column, ending 3 vertical units above its bottom.
		LinearLayout.LayoutParams LP_SubTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_SubTitle.setMargins(0, 0, 0, (int) (3 * myApp.GetVRate()));
		mTxtTitle = new tdxTextView(context, 1);
		mTxtTitle.setTextColor(myApp.GetTdxColorSetV2().GetTopBarColor("TxtColor")); /*设置title颜色*/
		mTxtTitle.setTextSize(myApp.GetNormalSize() * 0.85f);     /*设置标题字号*/
		// Title text comes from the root view's string info; if that returns null, the title stays
		// empty.
		String szJylx = myApp.GetRootView().GetViewStringInfo(4116);
		if (szJylx != null)
		{
			mTxtTitle.setText(szJylx);
		}
		// Bottom gravity for the title and top gravity for the subtitle make the two lines meet at
		// the middle of the column.
		mTxtTitle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		mTxtSubTitle = new tdxTextView(context, 1);
		mTxtSubTitle.setTextColor(myApp.GetTdxColorSetV2().GetBottomBarColor("SubTxtColor"));  /*初始化title和subtitle样式*/
		mTxtSubTitle.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		mTxtSubTitle.setTextSize(myApp.GetNormalSize() * 0.8f);
		// Shows whatever subtitle any top bar stored last in the shared static field.
		mTxtSubTitle.setText(mstrJySubTitle);
		mTitleLayout.addView(mTxtTitle, LP_Title);
		mTitleLayout.addView(mTxtSubTitle, LP_SubTitle);	
	}
	@Override
	public View InitView(Handler ahandler, Context context) {
		// super.InitView runs first. mHandler is then replaced by this handler, which the popup
		// code later uses.
		super.InitView(ahandler, context);		
		
		mHandler = ahandler;
		
		mlayout = new RelativeLayout(context);
		mlayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));
		SetShowView( mlayout);
		mlayout.addView(mTitleLayout);               	/* 加入父容器，作为标题的显示区域*/
		mlayout.addView(mZhqhBtn);                      /*加入账户切换按钮*/
		return mlayout;
	}
	
	@Override
	public void SetJySubTitle(String szSubTitle) {
		super.SetJySubTitle(szSubTitle);
		// Displays the stored static value rather than the argument, so a null argument keeps the
		// previous subtitle on screen.
		mTxtSubTitle.setText(mstrJySubTitle);
	}
	
	@Override
	public void ExitView() {
		super.ExitView();
		
		// Both popup parts exist only if the button was clicked at least once.
		if (mVBDlzhgl != null) {
			mVBDlzhgl.ExitView();
		}
		
		// Only a visible popup is dismissed, and the window object itself is kept.
		if (mPopupView != null && mPopupView.isShowing()) {
			mPopupView.dismiss();
		}
	}
}
