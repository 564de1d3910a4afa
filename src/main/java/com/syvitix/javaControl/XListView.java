/*
 * Wraps a ListView with a header that grows as the user drags down at the top, and a footer text
 * that counts upward drags at the bottom. All touch handling lives in onTouchEvent, which resizes
 * the header through setHeaderHeight and accumulates footer pull, then decides on release whether
 * to start a refresh or a load. The flags mPullRefreshing and mPullLoading are shared by the
 * gesture code, the footer tap, the stop methods and onMsgFresh. They keep each listener call from
 * repeating until the owner ends that state.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and pull-up load more. The header is always item 0, so adapter
 * positions seen by item listeners are one higher than the data index. Pulling the header past its
 * full height and letting go calls onRefresh; pulling up at the end (or tapping the footer) calls
 * onLoadMore. stopRefresh/stopLoadMore end the states; onMsgFresh shows the refreshing header
 * without a pull and tells IXMsgListViewListener, which ends it with stopExRefresh.
 */
public class XListView extends ListView
{
	public interface IXListViewListener
	{
		public void onRefresh();
		public void onLoadMore();
	}

	public interface IXMsgListViewListener
	{
		public void onCreateRefresh();
	}

	/**
	 * Drag damping: 90 px of finger movement changes header height or footer pull by 50 px (90 /
	 * 1.8).
	 */
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener mListener = null;
	private IXMsgListViewListener mMsgListener = null;

	private LinearLayout mHeaderView;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	/**
	 * The header's full height in pixels, 60 dp. It is the release-to-refresh threshold and the
	 * height held while refreshing, and half of it is the footer threshold: at density 2 that is
	 * 120 px, and the footer needs more than 60 px of pull.
	 */
	private int mHeaderHeight;
	private TextView mFooterView;

	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = true;
	private boolean mPullRefreshing = false;
	private boolean mPullLoading = false;
	private boolean mFooterAdded = false;
	/**
	 * -1 marks that no gesture is being tracked; the release branch resets it.
	 */
	private float mLastY = -1;
	/**
	 * Scaled upward drag collected while the last item is visible; cleared on down and on release.
	 */
	private float mFooterPull = 0;

	public XListView(Context context)
	{
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context)
	{
		float fDensity = context.getResources().getDisplayMetrics().density;
		mHeaderHeight = (int)(60 * fDensity);

		mHeaderView = new LinearLayout(context);
		mHeaderView.setOrientation(LinearLayout.VERTICAL);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderHint = new TextView(context);
		mHeaderHint.setTextColor(Color.GRAY);
		mHeaderHint.setGravity(Gravity.CENTER);
		mHeaderTime = new TextView(context);
		mHeaderTime.setTextColor(Color.GRAY);
		mHeaderTime.setGravity(Gravity.CENTER);
		mHeaderView.addView(mHeaderHint);
		mHeaderView.addView(mHeaderTime);
		// Height 0 keeps the header invisible until pulled. setHeaderHeight casts these params to
		// AbsListView.LayoutParams, so they must stay of that type.
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		// Added as not selectable, so taps on the header reach no item listener.
		addHeaderView(mHeaderView, null, false);

		mFooterView = new TextView(context);
		mFooterView.setTextColor(Color.GRAY);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setPadding(0, (int)(12 * fDensity), 0, (int)(12 * fDensity));
		mFooterView.setText("查看更多");
		// A tap on the footer goes through startLoadMore, which ignores it while loading is off or
		// already running.
		mFooterView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		// The footer goes in once, before the adapter, so it is always the last item.
		if (!mFooterAdded)
		{
			// The flag stops a second footer from being added when setAdapter is called again.
			mFooterAdded = true;
			addFooterView(mFooterView, null, false);
			// Initial visibility follows whatever setPullLoadEnable set before the adapter
			// arrived.
			mFooterView.setVisibility(mEnablePullLoad ? View.VISIBLE : View.GONE);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable)
	{
		mEnablePullRefresh = enable;
		// Only the header is collapsed here; mPullRefreshing is left as it is, so a refresh in
		// progress still ends through stopRefresh.
		if (!enable)
			setHeaderHeight(0);
	}

	public void setPullLoadEnable(boolean enable)
	{
		mEnablePullLoad = enable;
		// Clears the loading state and text directly, so an earlier load is dropped without
		// stopLoadMore.
		mPullLoading = false;
		mFooterView.setText("查看更多");
		mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setRefreshTime(String time)
	{
		mHeaderTime.setText("最后更新:" + time);
	}

	public void setXListViewListener(IXListViewListener l)
	{
		mListener = l;
	}

	public void setMsgXListViewListener(IXMsgListViewListener l)
	{
		mMsgListener = l;
	}

	public void stopRefresh()
	{
		// Guarded so a repeated or unmatched stop does nothing.
		if (mPullRefreshing)
		{
			mPullRefreshing = false;
			setHeaderHeight(0);
		}
	}

	public void stopExRefresh()
	{
		stopRefresh();
	}

	public void stopLoadMore()
	{
		if (mPullLoading)
		{
			mPullLoading = false;
			mFooterView.setText("查看更多");
		}
	}

	/** Shows the refreshing header for a refresh the owner starts itself. */
	public void onMsgFresh()
	{
		// The refreshing flag makes onTouchEvent skip header resizing until stopExRefresh or
		// stopRefresh clears it.
		mPullRefreshing = true;
		mHeaderHint.setText("正在加载...");
		setHeaderHeight(mHeaderHeight);
		if (mMsgListener != null)
			mMsgListener.onCreateRefresh();
	}

	private void setHeaderHeight(int nHeight)
	{
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams)mHeaderView.getLayoutParams();
		// Upward drags can give a negative height; it is clamped to 0.
		lp.height = Math.max(0, nHeight);
		mHeaderView.setLayoutParams(lp);
	}

	private void startLoadMore()
	{
		// Rejects a second request while one is loading, and any request while loading is off.
		if (!mEnablePullLoad || mPullLoading)
			return;
		mPullLoading = true;
		mFooterView.setText("正在加载...");
		if (mListener != null)
			mListener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// When a move arrives with no tracked down, the current position is used, so the first
		// delta is 0 rather than a jump.
		if (mLastY == -1)
			mLastY = ev.getRawY();

		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			// A new gesture starts with no footer pull carried over.
			mFooterPull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive deltaY means the finger moved down since the previous event.
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int nCurHeight = mHeaderView.getLayoutParams().height;
			// The header is resized only at the top, when refresh is allowed and not running, and
			// either it is already open or the finger moves down. An upward drag therefore closes
			// an open header before the list scrolls.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (nCurHeight > 0 || deltaY > 0))
			{
				// Example: header at 100, finger down 36 px gives 100 + 20 = 120. From 40, finger
				// up 90 px gives 40 - 50, which is clamped to 0.
				setHeaderHeight((int)(nCurHeight + deltaY / OFFSET_RADIO));
				mHeaderHint.setText(mHeaderView.getLayoutParams().height > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
				// Keeps the list pinned to the header while it is being pulled.
				setSelection(0);
			}
			else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0)
			{
				// deltaY is negative here, so subtracting it makes the pull grow: an upward move
				// of 54 px adds 30.
				mFooterPull -= deltaY / OFFSET_RADIO;
				// The hint flips once the pull passes half the header height. Past that point a
				// release starts loading.
				if (mEnablePullLoad && !mPullLoading)
					mFooterView.setText(mFooterPull > mHeaderHeight / 2 ? "松开载入更多" : "查看更多");
			}
			break;
		default:
			// Up, cancel and any other action end the gesture.
			mLastY = -1;
			// Only an open header that is not already refreshing is settled on release.
			if (!mPullRefreshing && mHeaderView.getLayoutParams().height > 0)
			{
				// Released past full height, the header snaps back to full height and a refresh
				// starts. Otherwise it collapses to 0.
				if (mEnablePullRefresh && mHeaderView.getLayoutParams().height > mHeaderHeight)
				{
					mPullRefreshing = true;
					mHeaderHint.setText("正在加载...");
					setHeaderHeight(mHeaderHeight);
					if (mListener != null)
						mListener.onRefresh();
				}
				else
					setHeaderHeight(0);
			}
			// The footer threshold is checked even when loading is off; startLoadMore then returns
			// without doing anything.
			if (mFooterPull > mHeaderHeight / 2)
				startLoadMore();
			mFooterPull = 0;
			break;
		}
		// The base ListView still gets every event, so normal scrolling and item clicks keep
		// working alongside the pull handling.
		return super.onTouchEvent(ev);
	}
}
