/*
 * Subclasses ViewPager with only its two standard constructors, for creation in code or from XML,
 * and adds no behavior.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class tdxViewPager extends ViewPager
{
	public tdxViewPager(Context context)
	{
		super(context);
	}
	
	public tdxViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
