package com.syvitix.imControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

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

	public void SetVisible() {
		setVisibility(View.VISIBLE);
	}
}
