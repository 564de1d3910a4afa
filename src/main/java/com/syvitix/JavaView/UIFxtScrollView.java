/*
 * A horizontal scroll view used in two roles, chosen by SetHeadFlag: as a header it forwards each
 * scroll change to listeners registered on its observer, and as a row it stores its offset in a
 * shared tdxGridView and makes the header scroll smoothly to the same offset. In the row role,
 * onDraw after attaching brings the row back to the grid's stored offset. Rows need SetGridView
 * and SetHeadScroll called before they scroll, because onScrollChanged uses both.
 */
package com.syvitix.JavaView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.syvitix.javaControl.tdxGridView;

import java.util.ArrayList;
import java.util.List;

public class UIFxtScrollView extends HorizontalScrollView {

	private boolean mbRecNotify = true;
	private boolean mbNeedSendNotify = true;
	private boolean bScroll = false;
	private tdxGridView mGridView = null;
	private boolean bHeadFlag = false;
	private int mRowNo = -1;                    //第几个滚动
	private UIFxtScrollView mHeadScroll = null; //表头滚动控件
	/**
	 * Last offsets seen in onScrollChanged, read by Gett and Getl and reapplied by tdxScoll.
	 */
	private int scrollTop;
	private int scrollLeft;

	/**
	 * Only notified in the header role.
	 */
	ScrollViewObserver mScrollViewObserver = new ScrollViewObserver();

	public UIFxtScrollView(Context context) 
	{
		super(context);
		setFocusable(false);
	}
	public UIFxtScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	public UIFxtScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean CanRecNotify() {
		return mbRecNotify ;
	}

	public void SetGridView(tdxGridView aGridView)
	{
		mGridView = aGridView ;
	}
	
	public int Getl()
	{
		return scrollLeft;
	}
	
	public int Gett()
	{
		return scrollTop;
	}
	
	public void SetHeadFlag()
	{
		bHeadFlag = true;
	}
	
	public void tdxScoll()
	{
		this.scrollTo(scrollLeft, scrollTop);
	}
	
	public void SetRowNum(int nRowNo)
	{
		mRowNo = nRowNo;
	}
	public void SetHeadScroll(UIFxtScrollView aHeadScroll)
	{
		mHeadScroll = aHeadScroll;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Makes the next onDraw apply the stored offset once per attach.
		bScroll = true ;
	}
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas) ;
		// Done at draw time rather than attach time because the child has been measured by then;
		// HorizontalScrollView.scrollTo limits the offset to the child's width.
		if ( bScroll )
		{
			if ( bHeadFlag ) 
			{
			}
			else 
			{
				if ( mGridView != null )
				{
					SetNotSendNotify();
					// The vertical offset is forced to 0 and the horizontal offset comes from the
					// grid, so each attached row returns to the offset last recorded there.
					scrollTo(mGridView.mCurPosL, 0);
				}
			}
			// Cleared so that later redraws don't undo the user's scrolling.
			bScroll = false ;
		}
		
	}

	@Override
	protected void onDisplayHint(int hint) 
	{
		
		
		super.onDisplayHint(hint);
	}
	
	public void SetNotSendNotify()
	{
		mbNeedSendNotify = false ;
	}
	

	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) 
	{
		scrollLeft = l ;
		scrollTop = t ;
		if ( bHeadFlag )
		{
			
			if ( mScrollViewObserver != null ) 
			{
				
				mScrollViewObserver.NotifyOnScrollChanged(l, t, oldl, oldt) ;
			}
		}
		else 
		{
			// The comparison keeps the restore in onDraw from moving the header again. With 120
			// stored, scrollTo(120) gives l equal to 120, so nothing happens. A drag to 150
			// scrolls the header smoothly to 150 and stores 150 in the grid.
			if ( mGridView.mCurPosL != l )
			{
				mHeadScroll.smoothScrollTo(l, t);
				mGridView.mCurPosL = l ;
			}
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	public void AddOnScrollChangedListener(OnScrollChangedListener listener) 
	{
		mScrollViewObserver.AddOnScrollChangedListener(listener) ;
	}
	
	public void RemoveOnScrollChangedListener(OnScrollChangedListener listener) {
		mScrollViewObserver.RemoveOnScrollChangedListener(listener) ;
	}
	
	public static class ScrollViewObserver {
		
		List<OnScrollChangedListener> mList = new ArrayList<UIFxtScrollView.OnScrollChangedListener>() ;
		
		public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
			// Duplicate registrations are ignored, so each listener gets one call per change.
			if ( !mList.contains(listener))
				mList.add(listener) ;
		}
		

		public void RemoveOnScrollChangedListener(OnScrollChangedListener listener) {
			mList.remove(listener) ;
		}
		
		public void NotifyOnScrollChanged(int l, int t, int oldl, int oldt)
		{
			if (mList == null || mList.size() == 0) {
				return ;
			}
			
		    for (int i = 0; i < mList.size(); i++) {
		    	// Null entries are skipped.
		    	if ( mList.get(i) != null )
		    		mList.get(i).onScrollChanged(l, t, oldl, oldt);
		    }
		}
	} 
	
	  public interface OnScrollChangedListener {
		    void onScrollChanged(int l, int t, int oldl, int oldt) ;
		  }

}
