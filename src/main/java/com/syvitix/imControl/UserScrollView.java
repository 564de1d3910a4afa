package com.syvitix.imControl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 登录界面的滚动区
 */
public class UserScrollView extends ScrollView {
	public UserScrollView(Context context) {
		super(context);
	}

	public UserScrollView(Context context, AttributeSet attrs) {
		// The constructor with attributes lets it be inflated from XML.
		super(context, attrs);
	}
}
