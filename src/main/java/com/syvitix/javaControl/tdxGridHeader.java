/*
 * Wraps a tdxTextView as a grid header cell that works either as plain text or as a button. In
 * button mode a click sends the owner view a notify carrying the view id and a native handle. Text
 * containing "\r\n" is styled in two parts: the first line at mFontSize, and the rest at 80% of
 * that size in the top bar's SubTxtColor. For this reason, setTextSize should be called before
 * setText.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

public class tdxGridHeader {
	/**
	 * The id set in the constructor; setId replaces it.
	 */
	private static final int TDXGRIDHEADER_TXTVIEW = 1;


	public static final int TDXGRIDHEADER_TXT = 1;
	public static final int TDXGRIDHEADER_BTN = 2;

	private tdxTextView mTxtView = null;
	private int mType = TDXGRIDHEADER_TXT;

	private int mNativePtr = 0;
	protected App myApp = null;

	private UIViewBase mOwnerView = null;

	/**
	 * Stays 0 until setTextSize is called, and setText builds its size spans from this value.
	 */
	private float mFontSize = 0;

	public tdxGridHeader(Context context,UIViewBase aView) {
		mTxtView = new tdxTextView(context, 0);
		mTxtView.setId(TDXGRIDHEADER_TXTVIEW);
		mTxtView.SetCommboxFlag(true);

		myApp = (App) context.getApplicationContext();

		mOwnerView = aView;
	}

	public View GetShowView() {
		return mTxtView;
	}

	public void setText(String szTxt) {
		if (szTxt != null){
			// In "Name\r\nSub", nIndex is 4, so the first span covers [0,4) "Name" and the second
			// covers [5,9) "\nSub". The "\r" at index 4 falls in neither span.
			if(szTxt.contains("\r\n")){
				int nIndex = szTxt.indexOf("\r\n");
				
				Spannable WordtoSpan = new SpannableString(szTxt);
				WordtoSpan.setSpan(new AbsoluteSizeSpan((int)mFontSize), 0, nIndex,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				WordtoSpan.setSpan(new ForegroundColorSpan(myApp.GetTdxColorSetV2().GetTopBarColor("SubTxtColor")), nIndex+1,
						szTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The second part is 80% of the font size; for example, a size of 20 gives 16,
				// truncated to an int.
				WordtoSpan.setSpan(new AbsoluteSizeSpan((int)(mFontSize*0.8f)), nIndex+1, szTxt.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTxtView.setText(WordtoSpan);
			}else{
				mTxtView.setText(szTxt);
			}			
		}
	}
	
	/**
	 * Replaces the text before the first "\r\n" with szTxt and does nothing if the text has no
	 * "\r\n". String.replace swaps every occurrence of the old name, and the result is set as a
	 * plain string, so the spans from setText are not reapplied.
	 */
	public void SetJyTitle(String szTxt) {
		if (szTxt != null){
			String szCurTitle = mTxtView.getText().toString();
			if(szCurTitle!=null){
				int nIndex = szCurTitle.indexOf("\r\n");
				if(nIndex >= 0){
					String strName = szCurTitle.substring(0, nIndex);
					mTxtView.setText(szCurTitle.replace(strName, szTxt));
				}
			}
		}
	}

	public void setTextSize(float nSize){
		mFontSize = nSize;
		mTxtView.setTextSize(nSize);
	}
	
	public void setTextColor(int nColor){
		mTxtView.setTextColor(nColor);
	}

	public void setGravity(int nGravity){
		mTxtView.setGravity(nGravity);
	}

	public void setLayoutParams(ViewGroup.LayoutParams params){
		mTxtView.setLayoutParams(params);
	}

	public void setId(int nId){
		mTxtView.setId(nId);
	}

	public int getId(){
		return mTxtView.getId();
	}

	public int GetType() {
		return mType;
	}

	/**
	 * TXT clears the handle, the click listener and the background. BTN stores the handle, sets
	 * the button background and installs a click listener. Any other type value is ignored.
	 */
	public void SetType(int nType, int nNativePtr) {
		if (nType == TDXGRIDHEADER_TXT) {
			mType = TDXGRIDHEADER_TXT;
			mNativePtr = 0;
			mTxtView.setOnClickListener(null);
			mTxtView.setBackgroundDrawable(null);
		} else if (nType == TDXGRIDHEADER_BTN) {
			mType = TDXGRIDHEADER_BTN;
			mNativePtr = nNativePtr;
			mTxtView.setBackgroundDrawable(myApp.GetResDrawable("img_topbar_scxz"));
			mTxtView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mOwnerView !=null){
						// The handle is read from the field when the click happens, so a later
						// SetType changes what is sent.
						mOwnerView.SendNotify(1342177362, mTxtView.getId(), mNativePtr, 0);
					}
					
				}
			});
			mNativePtr = nNativePtr;
		}
	}
}
