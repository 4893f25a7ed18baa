/*
 * Wraps a plain ListView in a FrameLayout and adds two triggers. A downward drag that starts with
 * the list at its top and ends far enough lower calls onRefresh. Scrolling the last item into view
 * calls onLoadNextPage and onLoadMore. Both triggers share the busy flag, so after either one
 * fires nothing fires again until the caller calls onRefreshComplete.
 */
package com.torravik.movie.refreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、滑到底加载下一页的列表：在列表顶部向下拉过一段距离时回调 onRefresh，
 * 滚到最后一项时回调 onLoadNextPage 与 OnLoadMoreListener.onLoadMore（每次到底一次，
 * 直到 onRefreshComplete）。列表本身由 getRefreshableView 取得。
 */
public class PullToRefreshListView extends FrameLayout {

	public interface OnRefreshListener {
		void onRefresh();

		void onLoadNextPage();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	/**
	 * Vertical drag in pixels between the down and up events needed to refresh. Down at 50 and up
	 * at 200 is 150, which is over 120 and refreshes.
	 */
	private static final int PULL_DISTANCE = 120;

	private final ListView listView;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private View footerView;
	private TextView footerText;
	private boolean busy;
	/**
	 * -1 means the current gesture did not start at the list's top. Any other value is the Y of
	 * that ACTION_DOWN.
	 */
	private float downY = -1;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Fires whenever the last item is at least partly visible, including a list short
				// enough to fit on screen. The busy flag keeps the repeated scroll callbacks to a
				// single call, and an empty list (total 0) never triggers.
				if (total > 0 && first + visible >= total) {
					onBottom();
				}
			}
		});
	}

	public ListView getRefreshableView() {
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setListAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	/** 列表底部的视图（如“没有更多了”），只加一次 */
	public void setFooterView(View view) {
		if (footerView == view) {
			return;
		}
		if (footerView != null) {
			listView.removeFooterView(footerView);
		}
		footerView = view;
		if (view != null) {
			if (view.getParent() instanceof android.view.ViewGroup) {
				((android.view.ViewGroup) view.getParent()).removeView(view);
			}
			view.setVisibility(View.VISIBLE);
			// Passing false for isSelectable keeps the footer from being clicked or selected as a
			// list item.
			listView.addFooterView(view, null, false);
		}
	}

	/** 列表底部的文字（还没有时先放一行空的） */
	public TextView getFooterView() {
		if (footerText == null) {
			setFooterText("");
		}
		return footerText;
	}

	public void setFooterText(String text) {
		if (footerText == null) {
			footerText = new TextView(getContext());
			footerText.setPadding(0, 20, 0, 20);
			footerText.setGravity(android.view.Gravity.CENTER);
			setFooterView(footerText);
		}
		footerText.setText(text);
	}

	/** 刷新或加载完成，可以再次触发 */
	public void onRefreshComplete() {
		busy = false;
	}

	private void onBottom() {
		// Returns without setting busy when no listener is registered, so a listener added later
		// still triggers on the next scroll to the bottom.
		if (busy || (refreshListener == null && loadMoreListener == null)) {
			return;
		}
		busy = true;
		// 滚动回调在布局过程中到来，翻页（可能改动列表的底部视图）放到之后
		post(new Runnable() {
			@Override
			public void run() {
				if (refreshListener != null) {
					refreshListener.onLoadNextPage();
				}
				if (loadMoreListener != null) {
					loadMoreListener.onLoadMore();
				}
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = atTop() ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE && !busy && refreshListener != null) {
				busy = true;
				refreshListener.onRefresh();
			}
			downY = -1;
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean atTop() {
		// An empty list counts as at the top. Otherwise the first item must be at position 0 and
		// must not be scrolled above the list's top edge.
		return listView.getChildCount() == 0
				|| (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
	}
}
