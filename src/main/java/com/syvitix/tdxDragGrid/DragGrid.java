/*
 * Lets the user reorder grid cells. A long press on a movable cell dims it and starts a drag, and
 * every following touch event is consumed until the finger lifts. A lift over another movable cell
 * makes the DragAdapter swap the two and notifies the change listener. A cancel, or a drop
 * anywhere else, only ends the drag. The last mFixItemNum cells can neither start nor receive a
 * drag.
 */
package com.syvitix.tdxDragGrid;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

/**
 * Grid whose cells are moved by a long press and a drag onto another cell. The last fix-item cells
 * (fillers) stay put. A move is reported to the change listener after the adapter exchanged them.
 */
public class DragGrid extends GridView
{
	public interface tdxDragGridChangedListener
	{
		void onItemDeleted(int delPostion);
		void onItemChanged(int dragPostion, int dropPostion);
	}

	private tdxDragGridChangedListener mChangedListener = null;
	private RelativeLayout mRelativeLayout = null;
	private int mFixItemNum = 0;
	private int mDragPosition = INVALID_POSITION;

	public DragGrid(Context context)
	{
		super(context);
		setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// With 10 items and 2 fixed, 8 are movable, so positions 8 and 9 return false and
				// the long press is left unconsumed.
				if (position >= GetMovableNum())
					return false;
				mDragPosition = position;
				// The alpha is not restored here; refresh rebuilds the cells through
				// notifyDataSetChanged, and the adapter creates new views at full opacity.
				view.setAlpha(0.5f);
				return true;
			}
		});
	}

	public void setRelativeLayout(RelativeLayout layout)
	{
		mRelativeLayout = layout;
	}

	public void SetDragGridChangeLinstener(tdxDragGridChangedListener l)
	{
		mChangedListener = l;
	}

	public void SetFixItemNum(int nNum)
	{
		mFixItemNum = nNum;
	}

	/** 结束拖动和删除状态, 重绘 */
	public void refresh()
	{
		mDragPosition = INVALID_POSITION;
		if (getAdapter() instanceof DragAdapter) {
			((DragAdapter)getAdapter()).setisDelete(false);
			((DragAdapter)getAdapter()).notifyDataSetChanged();
		}
	}

	private int GetMovableNum()
	{
		// This is zero or negative when the fixed count reaches the item count, and then no
		// position is movable.
		return (getAdapter() == null) ? 0 : getAdapter().getCount() - mFixItemNum;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if (mDragPosition != INVALID_POSITION) {
			int nAction = ev.getAction();
			if (nAction == MotionEvent.ACTION_UP || nAction == MotionEvent.ACTION_CANCEL) {
				// The drag position is copied first because refresh clears it.
				int nDragPos = mDragPosition;
				int nDropPos = pointToPosition((int)ev.getX(), (int)ev.getY());
				refresh();
				// A drop counts only on ACTION_UP over a different movable cell; dragging 2 onto 5
				// with 8 movable swaps them and reports (2, 5).
				if (nAction == MotionEvent.ACTION_UP && nDropPos != INVALID_POSITION && nDropPos != nDragPos
						&& nDropPos < GetMovableNum() && getAdapter() instanceof DragAdapter) {
					((DragAdapter)getAdapter()).exchange(nDragPos, nDropPos);
					if (mChangedListener != null)
						mChangedListener.onItemChanged(nDragPos, nDropPos);
				}
			}
			// While a drag is active, every event, moves included, is consumed so the grid does
			// not scroll underneath it.
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
