/*
 * Base adapter whose rows are ItemMenuView. getView collapses a recycled row's menu before the
 * subclass fills it in. deleteItem does the same before passing the position to onDeleteItem.
 */
package com.syvitix.javaList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * MenuListView的适配器：各行是ItemMenuView
 */
public abstract class ItemMenuAdapter extends BaseAdapter {

	public abstract ItemMenuView getItemView(int position, ItemMenuView convertView, ViewGroup parent);

	@Override
	public Object getItem(int position) {
		// The item is just the boxed position; subclasses keep their own data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row could still show another item's open menu, so it is collapsed first. A
		// convertView of any other type reaches the subclass as null.
		ItemMenuView aView = (convertView instanceof ItemMenuView) ? (ItemMenuView) convertView : null;
		if (aView != null)
			aView.hideMenu();
		return getItemView(position, aView, parent);
	}

	/**
	 * 删除一行：收起该行菜单并通知子类
	 */
	public void deleteItem(int position, ItemMenuView aView) {
		if (aView != null)
			aView.hideMenu();
		onDeleteItem(position);
	}

	/**
	 * 一行被删除时调用，子类处理数据
	 */
	public void onDeleteItem(int pos) {
	}
}
