/*
 * Adapts the public string list mListStr to list rows. getView first asks an optional
 * OnTdxListViewGetViewListener for a row; if there is none or it returns null, a new LinearLayout
 * holding one styled tdxTextView is built, and a click on it reports the row's position through
 * OnTdxListViewListener. The style fields start from the app's color set and sizes, and the
 * setters only store new values, so a change shows only in rows built after it.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;

import java.util.ArrayList;

public class tdxListAdapter extends BaseAdapter {
	private OnTdxListViewGetViewListener mTdxGetViewLisener;
	private OnTdxListViewListener mTdxListViewListener;
	protected App myApp = null;
	private int mTextColor = 0;
	private int mBackColor = 0;
	private float mTextSize = 0;
	private int mGravity = 0;
	private int mCellHeight = 0;
	private int mPadding = 0;
	/**
	 * Callers fill this list directly; getCount treats a null list as empty.
	 */
	public ArrayList<String> mListStr;
	private Context mContext;

	public tdxListAdapter(Context context) {
		mContext = context;
		myApp = (App) context.getApplicationContext();
		mListStr = new ArrayList<String>();
		InitTextParam();
	}

	public void InitTextParam()// 初始化text属性
	{
		mTextColor = myApp.GetTdxColorSetV2().GetDefaultColor("TxtColor");
		mBackColor = myApp.GetTdxColorSetV2().GetDefaultColor("BackColor");
		mTextSize = myApp.GetNormalSize();
		mGravity = Gravity.CENTER;
		// Row height is 65 passed through the app's vertical rate, and the left padding is the
		// app's left margin.
		mCellHeight = myApp.GetValueByVRate(65.0f);
		mPadding = myApp.GetMarginLeft();
	}

	public void SetTextColor(int nColor) {
		mTextColor = nColor;
	}

	public void SetBackColor(int nColor) {
		mBackColor = nColor;
	}

	public void SetTextSize(float nSize) {
		mTextSize = nSize;
	}

	public void SetTextGravity(int nGravity) {
		mGravity = nGravity;
	}

	public void SetCellHeight(int nCellHeight) {
		mCellHeight = nCellHeight;
	}

	public void SetPadding(int nPadding) {
		mPadding = nPadding;
	}

	@Override
	public int getCount() {
		return mListStr == null ? 0 : mListStr.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A listener that returns null falls back to the default row, so it can take over only
		// some positions.
		if (mTdxGetViewLisener != null) {
			View view = mTdxGetViewLisener.GetView(position, convertView,
					parent);
			if (view != null) {
				return view;
			}
		}
		// convertView is not reused on this path; each call builds a new row.
		LinearLayout layout = new LinearLayout(mContext);
		tdxTextView theTextView = new tdxTextView(mContext, 1);
		theTextView.SetCommboxFlag(true);
		theTextView.setGravity(mGravity);
		// The click handler reads the position back from this tag to report which row was tapped.
		theTextView.setTag(position);
		theTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int nPos = (Integer) v.getTag();
				if (mTdxListViewListener != null) {
					mTdxListViewListener.OnListViewClick(nPos);
				}
			}
		});
		theTextView.setText(mListStr.get(position));
		theTextView.setTextSize(mTextSize);
		theTextView.SetPadding(mPadding, 0, 0, 0);
		theTextView.setTextColor(mTextColor);
		theTextView.setBackgroundColor(mBackColor);
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mCellHeight);
		theTextView.setLayoutParams(LP_childlayout);
		layout.addView(theTextView);
		return layout;
	}

	public interface OnTdxListViewGetViewListener {
		public View GetView(int position, View convertView, ViewGroup parent);
	}

	public void SetTdxListViewListener(OnTdxListViewListener l) {
		mTdxListViewListener = l;
	}

	public interface OnTdxListViewListener {
		public void OnListViewClick(int position);
	}

	public void SetTdxListViewGetViewListener(OnTdxListViewGetViewListener l) {
		mTdxGetViewLisener = l;
	}
}
