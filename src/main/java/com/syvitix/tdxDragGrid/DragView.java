package com.syvitix.tdxDragGrid;

import com.syvitix.FrameCfg.tdxItemInfo;

/**
 * One cell of the drag grid: its name, image name, the item it opens and whether it shows the
 * "new" mark.
 */
public class DragView
{
	private int mId = 0;
	private String mName = "";
	/**
	 * Null or empty means the cell shows no image.
	 */
	private String mDrawable = null;
	private boolean mbUpdateFlag = false;
	/**
	 * Null means the cell never gets the delete mark.
	 */
	private tdxItemInfo mItemInfo = null;

	public int getId()
	{
		return mId;
	}

	public void setId(int nId)
	{
		mId = nId;
	}

	public String getName()
	{
		return mName;
	}

	public void setName(String szName)
	{
		mName = szName;
	}

	public String getDrawable()
	{
		return mDrawable;
	}

	public void setDrawable(String szDrawable)
	{
		mDrawable = szDrawable;
	}

	public boolean getUpdateFlag()
	{
		return mbUpdateFlag;
	}

	public void setUpdateFlag(boolean bFlag)
	{
		mbUpdateFlag = bFlag;
	}

	public tdxItemInfo GetTdxItemInfo()
	{
		return mItemInfo;
	}

	public void SetTdxItemInfo(tdxItemInfo theItemInfo)
	{
		mItemInfo = theItemInfo;
	}
}
