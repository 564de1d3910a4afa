package com.syvitix.tdxMsgZx;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.viewpagerindicator.TabPageIndicator;

/**
 * TabPageIndicator with the tab text size, minimum tab width and skin colours that tdxGuideViewEx
 * sets; they are applied to every tab each time the tabs are rebuilt.
 */
public class tdxTabPageIndicator extends TabPageIndicator {
	private float mTextSize = 0;
	private int mTabBtnMinWidth = 0;
	private ColorStateList mTextColors = null;

	public tdxTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void SetTextSize(float fSize) {
		mTextSize = fSize;
		ApplyTabStyle();
	}

	public void SetTabBtnMinWidth(int nWidth) {
		mTabBtnMinWidth = nWidth;
		ApplyTabStyle();
	}

	/** The colour set follows the current skin (szSkin); the selected tab takes the button text colour. */
	public void SetColorSkin(String szSkin) {
		App myApp = (App) getContext().getApplicationContext();
		// The first matching state set wins, so the empty catch-all must stay last.
		mTextColors = new ColorStateList(new int[][] { { android.R.attr.state_selected }, {} },
				new int[] { myApp.GetTdxColorSetV2().GetSCSCROLLColor("BtnTxtColor"),
						myApp.GetTdxColorSetV2().GetSCSCROLLColor("CtrlTxt") });
		ApplyTabStyle();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// The superclass rebuilds the tabs, so the style is reapplied afterwards.
		ApplyTabStyle();
	}

	private void ApplyTabStyle() {
		// Child 0 is taken as the tab container and each tab as a TextView.
		ViewGroup theTabLayout = (ViewGroup) getChildAt(0);
		for (int i = 0; i < theTabLayout.getChildCount(); i++) {
			TextView theTab = (TextView) theTabLayout.getChildAt(i);
			// 0 keeps the tabs' own size.
			if (mTextSize > 0)
				theTab.setTextSize(mTextSize);
			// 0 removes any minimum.
			theTab.setMinWidth(mTabBtnMinWidth);
			if (mTextColors != null)
				theTab.setTextColor(mTextColors);
		}
	}
}
