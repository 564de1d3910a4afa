/*
 * Adds only constructors and a listener interface that extends XListView's own without new
 * methods, so all list behaviour comes from XListView.
 */
package com.syvitix.imControl;

import android.content.Context;
import android.util.AttributeSet;

import com.syvitix.javaControl.XListView;

/**
 * 聊天室消息列表: 下拉加载更早的聊天记录(XListView)
 */
public class ImListChatRoomView extends XListView {
	public interface IXListViewListener extends XListView.IXListViewListener {
	}

	public ImListChatRoomView(Context context) {
		super(context);
	}

	public ImListChatRoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
