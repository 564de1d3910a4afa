/*
 * Builds a horizontal strip that holds a label and a button, and slides it sideways with a
 * Scroller. The inner ScrollerLinearLayout reads the Scroller's current x on every draw pass and
 * scrolls itself to it, so starting a scroll and calling invalidate is enough to animate. The
 * constructor starts a slide of nTxtLen pixels straight away, and each click on the button sends
 * the strip back or out again depending on the current offset. A click on the label goes to the
 * listener set through SetTdxXgxxScollerListener, if there is one.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.syvitix.AndroidCore.App;
import com.syvitix.javaControl.tdxTextView;

public class mobileXgxxScrollBar{
	private Context mContext;
	private App myApp;
	private tdxXgxxScrollerListener mTdxXgxxScrollerListener;

	private ScrollerLinearLayout mScrollerLinearLayout;

	private tdxTextView mLabelXgsl;
	private tdxTextView mBtnXgsl;
	private LinearLayout.LayoutParams mLP_Btn;

	/**
	 * Set to false when a click slides the strip back, and to true when a click slides it out.
	 */
	private boolean mbShow = true;
	private Scroller mScroller;

	// 颜色集合
	private static final int CLR_LABELTXT = Color.WHITE;
	private static final int CLR_BTNTXT = Color.rgb(74, 145, 214);

	public mobileXgxxScrollBar(Context ctx) {
		mContext = ctx;
		myApp = (App) mContext
				.getApplicationContext();
		mScroller = new Scroller(ctx);

		initLayout();
	}

	public View GetShowView() {
		return mScrollerLinearLayout;
	}

	private void initLayout() {
		mScrollerLinearLayout = new ScrollerLinearLayout(mContext);
		mScrollerLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

		// Serves as both the label width and the slide distance; with a rate of 1.5 it is 150 px.
		final int nTxtLen = (int) (100.f * myApp.GetHRate());

		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(
				nTxtLen, LinearLayout.LayoutParams.MATCH_PARENT);

		mLP_Btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// Each margin is zero times a rate, so all four margins come out as zero.
		mLP_Btn.setMargins((int) (0.0f * myApp.GetHRate()),
				(int) (0 * myApp.GetVRate()),
				(int) (0 * myApp.GetHRate()), (int) (0 * myApp.GetVRate()));

		mLabelXgsl = new tdxTextView(mContext,1);
		mLabelXgsl.setText(myApp.ConvertJT2FT("今日新股"));
		mLabelXgsl.setTextSize(myApp.GetFontSize1080(38.0f));
		mLabelXgsl.setTextColor(CLR_LABELTXT);
		mLabelXgsl.SetCommboxFlag(true);
		mLabelXgsl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mTdxXgxxScrollerListener != null){
					mTdxXgxxScrollerListener.OnClickXgsg();
				}	
			}
		});

		mBtnXgsl = new tdxTextView(mContext,1);
		mBtnXgsl.SetCommboxFlag(true);
		// Runs during construction and moves x from 0 to nTxtLen over 500 ms; the -30 y delta has
		// no effect because computeScroll uses only the x value.
		mScroller.startScroll(0, 0, nTxtLen, -30, 500);
		mBtnXgsl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int nX = mScroller.getCurrX();
				// The test uses half of nTxtLen, so a click slides back from the shifted offset
				// at any screen scale.
				if (nX > nTxtLen / 2) {
					mbShow = false;
					// Slides back from wherever x is now; starting at 150 with nTxtLen 150, the
					// strip ends at 0.
					mScroller.startScroll(nX, 0, -nTxtLen, -30, 500);
				} else {
					mbShow = true;
					// Always starts from 0 rather than from the current x, so a click during a
					// slide back makes the strip jump to 0 before it slides out.
					mScroller.startScroll(0, 0, nTxtLen, -30, 500);
				}

				// Asks for a redraw, which calls computeScroll and starts the animation frames.
				mScrollerLinearLayout.invalidate();
			}
		});

		mLabelXgsl.setLayoutParams(LP_Txt);
		mBtnXgsl.setLayoutParams(mLP_Btn);
		LinearLayout layoutCont = new LinearLayout(mContext);

		LinearLayout.LayoutParams LP_Cont = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutCont.addView(mLabelXgsl);
		layoutCont.addView(mBtnXgsl);
		layoutCont.setBackgroundDrawable(myApp
				.GetResDrawable("bkg_xg"));

		mScrollerLinearLayout.addView(layoutCont, LP_Cont);
	}

	
	public void SetXgsl(int nXgsl){
		
	}

	class ScrollerLinearLayout extends LinearLayout {
		public ScrollerLinearLayout(Context ctx) {
			super(ctx);
		}

		@Override
		public void computeScroll() {
			// computeScrollOffset returns false once the slide has finished. Calling invalidate
			// while it is still true asks for the next frame.
			if (mScroller.computeScrollOffset()) {
				this.scrollTo(mScroller.getCurrX(), 0);
				mScrollerLinearLayout.invalidate();
			}
		}
	}
	
	
    /**
     * Has a single callback, which fires when the label is tapped.
     */
    public interface tdxXgxxScrollerListener {

        public void OnClickXgsg();
    }
    
    public void SetTdxXgxxScollerListener(tdxXgxxScrollerListener l){
    	mTdxXgxxScrollerListener = l;
    }
    
    
    
}
