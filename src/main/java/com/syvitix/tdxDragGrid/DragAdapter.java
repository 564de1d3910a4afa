/*
 * Supplies drag-grid cells from a list of DragView items, building a fresh vertical layout of icon
 * and label for each position. The label gains " new" for updated items and " ×" in delete mode
 * for items carrying item info. exchange swaps two list entries in place and notifies the grid;
 * DragGrid uses it to apply a completed drag.
 */
package com.syvitix.tdxDragGrid;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;

import java.util.List;

/**
 * Cells of a DragGrid: image over name, "new" mark for updated items, a delete mark in delete
 * mode. exchange() swaps two cells.
 */
public class DragAdapter extends BaseAdapter
{
	private Context mContext;
	private App myApp;
	private List<DragView> mChannelList;
	private DragGrid mDragGrid;
	private boolean mbDelete = false;

	public DragAdapter(Context context, List<DragView> channelList, DragGrid dragGrid)
	{
		mContext = context;
		// The application context must be the App class, otherwise this cast throws.
		myApp = (App)context.getApplicationContext();
		mChannelList = channelList;
		mDragGrid = dragGrid;
	}

	public void SetChannelList(List<DragView> channelList)
	{
		mChannelList = channelList;
	}

	public void setisDelete(boolean bDelete)
	{
		mbDelete = bDelete;
	}

	public void exchange(int dragPostion, int dropPostion)
	{
		// Swaps entries in the shared list object, so the caller's list sees the new order too;
		// both positions must be valid indexes.
		DragView theItem = mChannelList.get(dragPostion);
		mChannelList.set(dragPostion, mChannelList.get(dropPostion));
		mChannelList.set(dropPostion, theItem);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// A null list counts as zero items, so the grid can be shown before SetChannelList is
		// called.
		return mChannelList == null ? 0 : mChannelList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mChannelList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		DragView theItem = mChannelList.get(position);
		// convertView is never reused; every call builds a new layout.
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// The icon side is 80 scaled by the app's vertical rate, e.g. 100 pixels at a rate of
		// 1.25.
		int nSize = (int)(80 * myApp.GetVRate());
		ImageView image = new ImageView(mContext);
		// An item with no image name keeps an empty ImageView that still occupies the icon's
		// space, so its label lines up with its neighbours.
		if (theItem.getDrawable() != null && !theItem.getDrawable().isEmpty())
			image.setImageDrawable(myApp.GetResDrawable(theItem.getDrawable()));
		layout.addView(image, new LinearLayout.LayoutParams(nSize, nSize));
		TextView name = new TextView(mContext);
		String szName = theItem.getName();
		if (theItem.getUpdateFlag())
			szName += " new";
		if (mbDelete && theItem.GetTdxItemInfo() != null)
			szName += " ×";
		name.setText(szName);
		name.setGravity(Gravity.CENTER);
		name.setTextColor(myApp.GetTdxColorSetV2().GetJHGridColor("TxtColor"));
		layout.addView(name);
		// The minimum height is 48 dp, e.g. 144 pixels at density 3.
		layout.setMinimumHeight((int)(mDragGrid.getResources().getDisplayMetrics().density * 48));
		return layout;
	}
}
