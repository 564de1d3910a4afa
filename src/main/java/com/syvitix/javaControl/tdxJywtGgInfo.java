/*
 * Builds a compact quote panel for an order-entry screen and exposes setters that fill and colour
 * its text cells. The constructors store a flag and then run one shared build method, which reads
 * that flag while laying out three nested containers around a vertical two-row panel. GetShowView
 * hands the outermost container to the caller. The price and change setters compare a value with a
 * reference through GetRefValue to choose the Up, Down or Level colour from the app's colour set.
 * Taps on most cells, and on the panel itself, are forwarded to the owner view as notify codes.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

public class tdxJywtGgInfo {
	private App myApp = null;
	private UIViewBase mOwnerView = null;
	/**
	 * Wraps mLayout and is itself wrapped by mLayoutBottom2, the outermost view that GetShowView
	 * returns.
	 */
	private LinearLayout mLayoutBottom = null;
	private LinearLayout mLayoutBottom2 = null;
	private tdxTextView mTxtZqDm = null; // 证券代码
	private tdxTextView mTxtZqmc = null; // 证券名称
	private tdxTextView mLabelZxjg = null; // 文字
	private tdxTextView mTxtZxjg = null;
	private tdxTextView mLabelZf = null;
	private tdxTextView mTxtZf = null;
	private tdxTextView mLabelZt = null;
	private tdxTextView mTxtZt = null;
	private tdxTextView mLabelDt = null;
	private tdxTextView mTxtDt = null;
	private tdxTextView mLabelSckyed = null;
	private tdxTextView mTxtSckyed = null;
	private LinearLayout mLayout = null; // 整体布局
	/**
	 * Set only by the three-argument constructor; when true, the second row swaps one label's
	 * text, drops the LayoutZt group and widens LayoutDt.
	 */
	private boolean mGgtWtFlag = false;

	/**
	 * Leaves mGgtWtFlag false, so the standard second-row layout is built.
	 */
	public tdxJywtGgInfo(Context context, UIViewBase ownerView) {
		tdxJywtGgInfo(context, ownerView);
	}

	/**
	 * The flag must be stored before the build method runs, because every layout branch there
	 * reads mGgtWtFlag.
	 */
	public tdxJywtGgInfo(Context context, UIViewBase ownerView, boolean bGgtFlag) {
		mGgtWtFlag = bGgtFlag;
		tdxJywtGgInfo(context, ownerView);
	}

	/**
	 * An ordinary method that shares the class name and is called by both constructors; it creates
	 * every cell, groups them into rows, and wires the nesting and click handlers. The cast
	 * requires the application context to be an App, otherwise ClassCastException is thrown.
	 */
	private void tdxJywtGgInfo(Context context, UIViewBase ownerView) {
		myApp = (App) context.getApplicationContext();
		mOwnerView = ownerView;

		int nLabelTxtColor = Color.rgb(80, 80, 80);
		int nLabelWidth = (int) (60.0f * myApp.GetHRate());
		// One third of the screen width after an inset of 8 scaled units, e.g. width 1080 and
		// HRate 1.5 give (1080 - 12) / 3 = 356 pixels per column.
		int nLayoutWidht = (int) ((myApp.GetWidth() - 8.0f * myApp.GetHRate()) / 3.0f);
		float nTxtTextSize = myApp.GetNormalSize() * 0.8f;
		float nLabelTxtSize = myApp.GetNormalSize() * 0.83f;
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(
				nLabelWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
				nLayoutWidht, ViewGroup.LayoutParams.MATCH_PARENT);
		// Two columns wide (712 in the example above), so LayoutDt can fill the space left when
		// LayoutZt is not added.
		LinearLayout.LayoutParams LP_LayoutHl = new LinearLayout.LayoutParams(
				nLayoutWidht * 2, ViewGroup.LayoutParams.MATCH_PARENT);
		// Every row gets the same height: 46 units scaled by the vertical rate.
		LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (46.0f * myApp.GetVRate()));
		// 第一行
		mTxtZqDm = new tdxTextView(context, 1);
		mTxtZqDm.setTextSize(myApp.GetNormalSize() * 1.5f);
		mTxtZqDm.SetCommboxFlag(true);
		// Tapping this cell sends the same notify code as the other clickable cells in the first
		// two rows; mTxtDt in flag mode is the one exception.
		mTxtZqDm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mOwnerView.SendNotify(1342177401, 0, 0, 0);
			}
		});
		mTxtZqDm.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		mTxtZqmc = new tdxTextView(context, 1);
		mTxtZqmc.setTextSize(myApp.GetNormalSize() * 1.15f);
		mTxtZqmc.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTxtZqmc.SetCommboxFlag(true);
		mTxtZqmc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mOwnerView.SendNotify(1342177401, 0, 0, 0);
			}
		});

		mLabelZxjg = new tdxTextView(context, 1);
		mLabelZxjg.setTextColor(nLabelTxtColor);
		String label_1 = "最新";
		mLabelZxjg.setText(label_1);
		mLabelZxjg.setTextSize(nLabelTxtSize);
		mLabelZxjg.setLayoutParams(LP_Label);

		mTxtZxjg = new tdxTextView(context, 1);
		mTxtZxjg.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTxtZxjg.setTextSize(myApp.GetNormalSize() * 1.25f);
		mTxtZxjg.setLayoutParams(LP_Txt);
		// 第二行
		mLabelZf = new tdxTextView(context, 1);
		mLabelZf.setTextColor(nLabelTxtColor);
		String label_2 = "涨幅";
		mLabelZf.setText(label_2);

		mLabelZf.setTextSize(nLabelTxtSize);
		mLabelZf.setLayoutParams(LP_Label);
		mLabelZf.SetCommboxFlag(true);
		mLabelZf.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mOwnerView.SendNotify(1342177401, 0, 0, 0);
			}
		});
		mLabelZf.setPadding(0, 0, 0, 0);

		mTxtZf = new tdxTextView(context, 1);
		mTxtZf.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTxtZf.setLayoutParams(LP_Txt);
		mTxtZf.setTextSize(nTxtTextSize);
		mTxtZf.SetCommboxFlag(true);
		mTxtZf.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mOwnerView.SendNotify(1342177401, 0, 0, 0);
			}
		});
		mTxtZf.setPadding(0, 0, 0, 0);
		mLabelDt = new tdxTextView(context, 1);
		mLabelDt.setTextColor(nLabelTxtColor);
		mLabelDt.setTextSize(nLabelTxtSize);
		// With the flag set, this label and mTxtDt carry the value written by SetHl instead of
		// SetDt; both setters write the same cell.
		if (mGgtWtFlag) {
			String label_3 = "汇率";
			mLabelDt.setText(label_3);
		} else {
			String label_4 = "跌停";
			mLabelDt.setText(label_4);
		}
		mLabelDt.setLayoutParams(LP_Label);
		mLabelDt.SetCommboxFlag(true);
		mLabelDt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mOwnerView.SendNotify(1342177401, 0, 0, 0);
			}
		});
		mLabelDt.setPadding(0, 0, 0, 0);

		mTxtDt = new tdxTextView(context, 1);
		mTxtDt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTxtDt.setLayoutParams(LP_Txt);
		// In flag mode the text keeps its default colour.
		if (!mGgtWtFlag)
			mTxtDt.setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor(
					"Down"));
		mTxtDt.setTextSize(nTxtTextSize);
		mTxtDt.SetCommboxFlag(true);
		mTxtDt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flag mode sends the same code as a tap on the whole panel.
				if (!mGgtWtFlag)
					mOwnerView.SendNotify(1342177401, 0, 0, 0);
				else
					mOwnerView.SendNotify(1342177404, 0, 0, 0);
			}
		});
		mTxtDt.setPadding(0, 0, 0, 0);

		mLabelZt = new tdxTextView(context, 1);
		mLabelZt.setTextColor(nLabelTxtColor);
		mLabelZt.setTextSize(nLabelTxtSize);
		mLabelZt.setLayoutParams(LP_Label);
		String label_5 = "涨停";
		mLabelZt.setText(label_5);
		mLabelZt.setPadding(0, 0, 0, 0);

		mTxtZt = new tdxTextView(context, 1);
		mTxtZt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTxtZt.setLayoutParams(LP_Txt);
		mTxtZt.setTextSize(nTxtTextSize);
		mTxtZt.setPadding(0, 0, 0, 0);
		// mTxtZt is coloured in both modes, although in flag mode its group is not placed in the
		// row.
		if (!mGgtWtFlag)
			mTxtZt.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Up"));
		else
			mTxtZt.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Level"));
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		mLayoutBottom = new LinearLayout(context);
		mLayoutBottom2 = new LinearLayout(context);

		LinearLayout LayoutFirst = new LinearLayout(context);
		LayoutFirst.setOrientation(LinearLayout.HORIZONTAL);
		LayoutFirst.setLayoutParams(LP_RowLayout);
		LayoutFirst.addView(mTxtZqDm, LP_Layout);
		LayoutFirst.addView(mTxtZqmc, LP_Layout);
		LayoutFirst.addView(mTxtZxjg, LP_Layout);

		LinearLayout LayoutSec = new LinearLayout(context);
		LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
		LayoutSec.setLayoutParams(LP_RowLayout);

		LinearLayout LayoutZf = new LinearLayout(context);
		LayoutZf.setLayoutParams(LP_Layout);
		LayoutZf.addView(mLabelZf);
		LayoutZf.addView(mTxtZf);

		// In flag mode LayoutZt takes match_parent params, but it is left out of LayoutSec below.
		LinearLayout LayoutZt = new LinearLayout(context);
		if (!mGgtWtFlag)
			LayoutZt.setLayoutParams(LP_Layout);
		else
			LayoutZt.setLayoutParams(LP_Txt);
		LayoutZt.addView(mLabelZt);
		LayoutZt.addView(mTxtZt);

		LinearLayout LayoutDt = new LinearLayout(context);
		if (!mGgtWtFlag)
			LayoutDt.setLayoutParams(LP_Layout);
		else
			LayoutDt.setLayoutParams(LP_LayoutHl);
		LayoutDt.addView(mLabelDt);
		LayoutDt.addView(mTxtDt);

		LayoutSec.addView(LayoutZf);
		LayoutSec.addView(LayoutDt);
		// The column order is LayoutZf, LayoutDt, then LayoutZt in standard mode only, giving
		// either three equal columns or one column plus a double-width one.
		if (!mGgtWtFlag)
			LayoutSec.addView(LayoutZt);

		LinearLayout LayoutThr = new LinearLayout(context);
		LayoutThr.setOrientation(LinearLayout.HORIZONTAL);
		LayoutThr.setLayoutParams(LP_RowLayout);
		// This label is wider than the others: 2.4 × 60 = 144 units scaled by HRate.
		LinearLayout.LayoutParams LP_SckyedLabel = new LinearLayout.LayoutParams(
				(int) (nLabelWidth * 2.4f), ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_SckyedTxt = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mLabelSckyed = new tdxTextView(context, 1);
		mLabelSckyed.setTextColor(nLabelTxtColor);
		mLabelSckyed.setTextSize(nLabelTxtSize);
		mLabelSckyed.setText("市场可用额度");
		mLabelSckyed.setLayoutParams(LP_SckyedLabel);
		mTxtSckyed = new tdxTextView(context, 1);
		mTxtSckyed.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTxtSckyed.setLayoutParams(LP_SckyedTxt);
		mTxtSckyed.setTextColor(myApp.GetTdxColorSetV2()
				.GetMiscColor("Level"));
		mTxtSckyed.setTextSize(nTxtTextSize);

		LayoutThr.addView(mLabelSckyed);
		LayoutThr.addView(mTxtSckyed);

		mLayout.addView(LayoutFirst);
		mLayout.addView(LayoutSec);
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor(
				"BackColor"));
		// This drawable replaces the colour background set just before it, since both calls set
		// the view's single background.
		mLayout.setBackgroundDrawable(myApp
				.GetResDrawable("shzq_yzzz_commbox"));

		// A tap on panel area outside the clickable cells sends a separate notify code; mOwnerView
		// is checked for null first.
		mLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOwnerView != null)
					mOwnerView.SendNotify(1342177404, 0, 0, 0);
			}
		});
		// Both outer containers paint BackColor behind the panel.
		mLayoutBottom.addView(mLayout, LP_Txt);
		mLayoutBottom.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor(
				"BackColor"));

		LinearLayout.LayoutParams LP_Bottom2 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// A 2-pixel bottom margin leaves a strip of mLayoutBottom2's background visible under the
		// panel.
		LP_Bottom2.bottomMargin = 2;
		mLayoutBottom2.addView(mLayoutBottom, LP_Bottom2);
		mLayoutBottom2
				.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor(
						"BackColor"));
	}

	/**
	 * Callers add this outermost container to their own hierarchy; the inner layouts are not
	 * exposed.
	 */
	public View GetShowView() { return mLayoutBottom2; }

	/**
	 * Derives the colour sign by comparing the two strings with GetRefValue, then shows szZxjg
	 * unchanged.
	 */
	public void SetZxjg(String szZxjg, String szValueRef) {
		SetZxjg(szZxjg, GetRefValue(szZxjg, szValueRef));
	}

	// 0 相等 ，大于 1 小于0 -1
	private int GetRefValue(String szValue, String szRef) {
		// Returns 1 or -1 only when the difference exceeds 0.0001 in either direction, e.g.
		// "10.00" vs "9.99" gives 1, while "10.00005" vs "10" gives 0. Any parse failure,
		// including a null string, returns 0, so bad input gets the Level colour.
		try {
			Double fValue = Double.parseDouble(szValue);
			Double fRef = Double.parseDouble(szRef);
			if (fValue - fRef > 0.0001)
				return 1;
			else if (fValue - fRef < -0.0001)
				return -1;
			else
				return 0;
		} catch (Exception e) {
			return 0;
		}

	}
	private String GetFloatString(Double dValue, int nXs) {
		String s;
		// An nXs of 1 to 5 sets that many decimals; any other value, including zero or a negative,
		// falls back to two.
		switch (nXs) {
			case 1:
				s = String.format("%.1f", dValue);
				break;
			case 2:
				s = String.format("%.2f", dValue);
				break;
			case 3:
				s = String.format("%.3f", dValue);
				break;
			case 4:
				s = String.format("%.4f", dValue);
				break;
			case 5:
				s = String.format("%.5f", dValue);
				break;
			default:
				s = String.format("%.2f", dValue);
				break;
		}
		return s;
	}
	/**
	 * A positive nColorRef picks Up, a negative one Down, and zero Level; only the sign matters.
	 */
	public void SetZxjg(String szZxjg, int nColorRef) {
		if (nColorRef > 0)
			mTxtZxjg.setTextColor(myApp.GetTdxColorSetV2()
					.GetMiscColor("Up"));
		else if (nColorRef < 0)
			mTxtZxjg.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor(
					"Down"));
		else
			mTxtZxjg.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor(
					"Level"));
		mTxtZxjg.setText(szZxjg);
	}
	/**
	 * The colour comes from the raw comparison, and the text from the percentage change (value -
	 * ref) / ref * 100.
	 */
	public void SetZf(String szValue, String szRef, int nXsws) {
		int nColorRef = GetRefValue(szValue, szRef);
		try {
			Double fValue = Double.parseDouble(szValue);
			Double fRef = Double.parseDouble(szRef);
			// E.g. value "10.5", ref "10" and nXsws 2 give (0.5 / 10) * 100 = 5.00%. A zero ref
			// does not throw, because double division yields Infinity or NaN, which is then
			// formatted as such.
			Double fResult = (fValue - fRef) / fRef * 100;
			String szResult = GetFloatString(fResult, nXsws) + "%";
			// If either string fails to parse, the exception is swallowed before this call, so the
			// cell keeps its previous text and colour.
			SetZf(szResult, nColorRef);
		} catch (Exception e) {

		}
	}

	/**
	 * Applies the same sign-to-colour rule as SetZxjg to the change cell.
	 */
	public void SetZf(String szZf, int nColorRef) {
		if (nColorRef > 0)
			mTxtZf.setTextColor(myApp.GetTdxColorSetV2()
					.GetMiscColor("Up"));
		else if (nColorRef < 0)
			mTxtZf.setTextColor(myApp.GetTdxColorSetV2()
					.GetMiscColor("Down"));
		else
			mTxtZf.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor(
					"Level"));
		mTxtZf.setText(szZf);
	}

	/**
	 * Writes the text only; the colour was fixed from the flag when the view was built.
	 */
	public void SetZt(String szZt) {
		mTxtZt.setText(szZt);
	}

	public void SetDt(String szDt) {
		mTxtDt.setText(szDt);
	}

	public void SetZqdm(String szZqdm) {
		mTxtZqDm.setText(szZqdm);
	}

	public void SetZqmc(String szZqmc) {
		mTxtZqmc.setText(szZqmc);
	}

	/**
	 * Writes the same cell as SetDt, whose label reads differently in flag mode, so which setter
	 * fits depends on the mode the object was built in.
	 */
	public void SetHl(String szHl) {
		mTxtDt.setText(szHl);
	}

	/**
	 * Sets the text only; the cell's Level colour was fixed at build time.
	 */
	public void SetKeyed(String szKeyed) {
		mTxtSckyed.setText(szKeyed);
	}

	/**
	 * Clears the text in every value cell but leaves the static labels and the last text colours
	 * as they are.
	 */
	public void CleanCont() {
		mTxtZqDm.setText("");
		mTxtZqmc.setText("");
		mTxtZxjg.setText("");
		mTxtZf.setText("");
		mTxtZt.setText("");
		mTxtDt.setText("");
		mTxtSckyed.setText("");
	}

}
