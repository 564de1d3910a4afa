package com.syvitix.swipelistview;

import android.view.View;

/**
 * Callback contract for a swipe list; every method must be implemented, so listeners that ignore
 * an event still need an empty body.
 */
public interface SwipeListViewListener {

	void onLastListItem();//最后一项
	void onFirstListItem();//第一项目
	
	/**
	 * Fires on any change in what the list shows, including scrolling, not only on data changes.
	 */
	void onListChanged();//列表现实内容变化（滚动条等）
	/**
	 * Reports the horizontal offset x of the row at position while it is being dragged.
	 */
	void onMove(int position, float x);

   /**
     * 打开一个条目之前调用
     * @param position    当前请求打开或关闭的条目
    */
	void onStartOpen(int position, int action, boolean right);

    /**
     * 关闭一个条目之前调用
     * 重置条目的背景颜色
     * @param position    当前请求打开或关闭的条目
     * @param right       打开背景是否为右侧
     */
	void onStartClose(int position, boolean right);

    /**
     * 条目已经被关闭
     * @param position 关闭的条目的索引
     * @param fromRight 背景是否右侧
     */
	void onClosed(int position, boolean fromRight);

    /**
     * 条目被打开
     * @param position 打开的条目的索引
     * @param toRight   打开的背景是否是右侧
     */
	void onOpened(int position, boolean toRight);

    /**
     * 刷新请求
     * @param reverseSortedPositions  要排除的所有条目的索引
     */
	void onDismiss(int[] reverseSortedPositions);

    /**
     * 告诉客户端点击了条目
     * @param position
     */
	void onClickFrontView(int position);

    /**
     * 告诉客户端点击了条目
     * @param position 点击的条目索引
     * @param view
     */
	void onClickFrontView(int position, View view);

    /**
     * 当客户端单击一个后台视图
     * @param position 被点击的条目索引
     */
	void onClickBackView(int position);

    /**
     * 询问客户端条目的滑动模式
     * @return 滑动模式
     */
	int onChangeSwipeMode(int position);

    /**
     * 通知点击选择模式
     *
     * @param position 点击的条目索引
     * @param selected 条目是否被选中
     */
	void onChoiceChanged(int position, boolean selected);

    /**
     * 告诉客户端选择过程已经开始
     */
	void onChoiceStarted();

    /**
     * 告诉客户端选择过程已经结束
     */
	void onChoiceEnded();
}
