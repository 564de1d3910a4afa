/*
 * XListView that counts item positions from the first data row and has a shortcut to make the list
 * visible.
 */
package com.syvitix.imControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.syvitix.javaControl.XListView;

/**
 * 群搜索结果列表: 下拉刷新、上拉加载下一页(XListView)
 */
public class ImListView extends XListView {
	public interface IMListViewListener extends XListView.IXListViewListener {
	}

	public ImListView(Context context) {
		super(context);
	}

	public ImListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 行号从数据的第一行算起(不算列表头)
	@Override
	public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
		// The caller's listener is wrapped so the header count is subtracted. E.g. with one header
		// view, the first data row at position 1 is reported as 0, and the header itself as -1.
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(parent, view, position - getHeaderViewsCount(), id);
			}
		});
	}

	public void SetVisible() {
		setVisibility(View.VISIBLE);
	}
}
