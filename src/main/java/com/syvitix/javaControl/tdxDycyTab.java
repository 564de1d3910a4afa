package com.syvitix.javaControl;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

/**
 * Tab strip of the info and settings pages: a tdxTab, selection changes reach the owner view.
 */
public class tdxDycyTab extends tdxTab
{
	public tdxDycyTab(Context context, UIViewBase OwnerView)
	{
		// All behaviour comes from tdxTab; the owner passed here receives selection changes.
		super(context, OwnerView);
	}
}
