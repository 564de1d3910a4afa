package com.syvitix.javaControlV2;

import android.content.Context;
import android.os.Handler;

import com.syvitix.javaControl.HorizontialListView;

/**
 * V2 horizontal list used by the V2/V3 toolbars: the same strip as HorizontialListView.
 */
public class tdxHorizontalListViewV2 extends HorizontialListView
{
	public tdxHorizontalListViewV2(Context context, Handler ahandler)
	{
		// No behaviour of its own; the handler goes to HorizontialListView.
		super(context, ahandler);
	}
}
