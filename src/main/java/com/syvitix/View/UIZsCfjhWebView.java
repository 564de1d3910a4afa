package com.syvitix.View;

import android.content.Context;

/**
 * Wealth-plan web page: the service web page (list and web view) bound to its own native class.
 */
public class UIZsCfjhWebView extends UIZsSerWebView
{
	public UIZsCfjhWebView(Context context)
	{
		super(context);
		// Set after the super constructor, so this class name is the one in effect.
		this.mNativeClass = "CUIZsCfjhWebView";
	}
}
