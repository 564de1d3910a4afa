package com.syvitix.javaControl;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

/**
 * Slide switch created in code for an owner view: a SwitchButton whose releases are reported to
 * that owner.
 */
public class slipButton extends SwitchButton
{
	public slipButton(UIViewBase OwnerView, Context context)
	{
		// Passes no attributes because the switch is built in code, not inflated.
		super(context, null);
		SetOwerView(OwnerView);
	}
}
