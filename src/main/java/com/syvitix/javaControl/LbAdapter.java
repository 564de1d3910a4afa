/*
 * Builds one fixed-width button per label string for a horizontal strip and tracks which index is
 * highlighted. SetStringContent or SetLbWidth splits a total width among the labels, and SetLbImg
 * or SetLbColor picks image-based or plain-color styling. getView then styles each button against
 * mSelectedNo. A tap routed through DealListTap moves the selection and redraws before it informs
 * the registered listener.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;

import java.util.ArrayList;

public class LbAdapter extends BaseAdapter {

	private App myApp=null;
	private Context mContext;
	/**
	 * getView compares this with each position, so a value outside 0..count-1 highlights nothing.
	 */
	private int mSelectedNo = 0;
	private int mWidth = 0;
	private int mBackgroundColor = 0;
	/**
	 * Whichever of SetLbImg or SetLbColor runs last decides between the resource names below and
	 * the mColLb colors.
	 */
	private boolean mbImgMode = true;
	private  int  mColLbSel = 0;
	private  int  mColLbUnSel = 0;
	private  int  mTxtColLbSel = 0;
	private  int  mTxtColLbUnSel = 0;
	private  String mImgLbSel = "labtxt_sel";
	private  String mImgLbUnSel = "labtxt_unsel";
	private  String mImgLbLeft = "labtxt_left";
	private  String mImgLbRight = "labtxt_right";
	
	private ArrayList<String> strlable;
	 private tdxLbAdapterClickListener mtdxLbAdapterListener;

	   public static interface tdxLbAdapterClickListener
	    {            
	        public void onLbAdapterClick(int nId);
	    }
		
	
	public LbAdapter(Context c) {
		mContext = c;
		myApp=(App)mContext.getApplicationContext();
		mTxtColLbSel = myApp.GetTdxColorSetV2().GetSCSCROLLColor("BtnbackColor");
		mTxtColLbUnSel= myApp.GetTdxColorSetV2().GetSCSCROLLColor("BtnbackColor_Sel");
	}
    public void DealListTap(int nId)
    {
    	 SetSelectedNo(nId);
    	 
         if (mtdxLbAdapterListener != null)
             mtdxLbAdapterListener.onLbAdapterClick(nId);
    }


	public void SetStringContent(ArrayList<String> ls) {
		strlable = ls;
		// Up to five labels share the app width evenly, and more are sized as if there were six.
		// With a width of 1080, four labels get 270 each and eight get 180 each. An empty list
		// also uses the six-way split.
		if(getCount()>0 && getCount()<=5)
			mWidth = myApp.GetWidth() / getCount();
		else
			mWidth = myApp.GetWidth() / 6;
	}
	public void SetBackgroundColor(int nColor) {
		mBackgroundColor =  nColor;;
	}

	public void SetLbWidth(int nWidth) {
		// A width below 3 is ignored. Otherwise, 900 over three labels gives 300 each, or the
		// width is divided by six when no labels are set.
		if(nWidth < 3)
			return;
		if (strlable != null && getCount() > 0)
			mWidth = nWidth / getCount();
		else
			mWidth = nWidth / 6;
	}

	public void SetSelectedNo(int nNo) {
		mSelectedNo = nNo;
		super.notifyDataSetChanged();
	}

	public void SetLbColor(int colSel, int colUnSel) {
		// This does not refresh the view, so the colors appear at the next notifyDataSetChanged,
		// such as from SetSelectedNo.
		mbImgMode = false;
		mColLbSel = colSel;
		mColLbUnSel = colUnSel;
	}

	public void SetLbTxtColor(int txtColSel, int txtColUnSel) {
		mTxtColLbSel = txtColSel;
		mTxtColLbUnSel = txtColUnSel;
	}

	public void SetLbImg(String imgLbLeft, String imgLbSel, String imgLbUnSel, String imgLbRight) {
		mbImgMode = true;
		mImgLbSel = imgLbSel;
		mImgLbUnSel = imgLbUnSel;
		mImgLbLeft = imgLbLeft;
		mImgLbRight = imgLbRight;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return strlable.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout = new LinearLayout(mContext);
		final tdxButton buttonSc = new tdxButton(mContext);
		buttonSc.setId(position);
			
		buttonSc.setText(strlable.get(position));
		buttonSc.setTextSize(myApp.GetFontSize1080(40));

		// The first label takes the left image, the last takes the right image and the rest take
		// the unselected image, and the selected label then overrides all of these. A single label
		// counts as first.
		if (mbImgMode) {
			if (position == 0) {
				buttonSc.setTextColor(mTxtColLbUnSel);
				buttonSc.SetResName(mImgLbLeft, mImgLbLeft);
			} else if (strlable!=null &&position == strlable.size()- 1 ) {
				buttonSc.setTextColor(mTxtColLbUnSel);
				buttonSc.SetResName(mImgLbRight, mImgLbRight);
			} else {
				buttonSc.setTextColor(mTxtColLbUnSel);
				buttonSc.SetResName(mImgLbUnSel, mImgLbUnSel);
			}
			if (mSelectedNo == position) {
				buttonSc.setTextColor(mTxtColLbSel);
				buttonSc.SetResName(mImgLbSel, mImgLbSel);
			}
		} else {
			if (mSelectedNo == position) {
				buttonSc.setTextColor(mTxtColLbSel);
				buttonSc.setBackgroundColor(mColLbSel);
			} else {
				buttonSc.setTextColor(mTxtColLbUnSel);
				buttonSc.setBackgroundColor(mColLbUnSel);
			}
		}
		
		buttonSc.setHeight(myApp.GetCtrlHeight());
		ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams
				(mWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		buttonSc.setLayoutParams(LP_childlayout);

		layout.addView(buttonSc);
		layout.setId(position);
		layout.setClickable(true);
		
		return layout;
	}
	
	public void onMyTouchEvent(MotionEvent event,View child) {
		  if(child!=null)
			  child.onTouchEvent(event);
	}

	public void SetTdxLbAdapterClickListener(tdxLbAdapterClickListener mListener) {
		 mtdxLbAdapterListener=mListener;
	}
	
}
