package com.syvitix.AndroidCore;

/**
 * Scroll data of a stock's info list, as handed to the info content view by SetScrollInfo.
 */
public class tdxHqzxUtil
{
	private String mszScrollDataInfo = "";

	public tdxHqzxUtil(String szScrollDataInfo)
	{
		if (szScrollDataInfo != null)
			mszScrollDataInfo = szScrollDataInfo;
	}
}
