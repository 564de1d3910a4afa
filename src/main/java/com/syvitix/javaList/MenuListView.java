/*
 * A plain ListView for ItemMenuView rows; it adds no behaviour of its own, since each row handles
 * its own swipes.
 */
package com.syvitix.javaList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 行可侧滑出菜单（ItemMenuView）的列表
 */
public class MenuListView extends ListView {

	public MenuListView(Context context) {
		super(context);
	}

	public MenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
