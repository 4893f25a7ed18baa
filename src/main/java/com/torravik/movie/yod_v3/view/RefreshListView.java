/*
 * A ListView with a pull-down header and a load-more footer. Each is inflated once, measured, and
 * hidden by a negative top padding equal to its height. Dragging down while the first item is
 * visible turns half the finger travel into header padding, moving the header through hidden,
 * normal and pull-released states. Releasing in pull-released switches to refreshing. Reaching the
 * end of the list when scrolling stops or flings reveals the footer. With no RefreshCallback, each
 * load finishes at once in onRefreshComplete, which collapses the footer or resets the header
 * widgets and posts an empty message to updateHandler.
 */
package com.torravik.movie.yod_v3.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.yod_v3.callback.RefreshCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("HandlerLeak")
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeaderView();
		initFooterView();
		// The list listens to its own scrolling, so firstVisibleItem and atBottom stay current for
		// the touch and footer logic.
		this.setOnScrollListener(this);
	}

	public RefreshListView(Context context) {
		super(context);
		initHeaderView();
		initFooterView();
		this.setOnScrollListener(this);
	}

	Handler updateHandler = new RefreshHandler(this);

	private View footerView;

	private int footerHeight;// foot布局高度

	private boolean footerLoading = false;// 是否自动加载

	private int lastY;// 按下时的y坐标

	private void initFooterView() {
		// footViweInflate
		footerView = inflate(getContext(), 2130903218, null);
		// 测量footView高度
		footerView.measure(0, 0);
		// measure(0, 0) passes UNSPECIFIED specs, so this is the footer's natural height, and the
		// negative padding below hides all of it.
		footerHeight = footerView.getMeasuredHeight();
		// 隐藏footerView
		footerView.setPadding(0, -footerHeight, 0, 0);
		this.addFooterView(footerView);
	}

	int headerHeight;

	private ImageView arrowImage;

	private ProgressBar progressBar;

	private TextView statusText;

	private TextView lastUpdateText;

	private RotateAnimation rotateUpAnimation;

	private RotateAnimation rotateDownAnimation;

	/**
	 * Header states: hidden while the header is only partly pulled out, normal, pull-released once
	 * it is fully out (so letting go refreshes), and refreshing, during which pulls are ignored.
	 */
	private final int stateHeaderHidden = -1;

	private final int stateNormal = 0;

	private final int statePullReleased = 1;

	private final int stateRefreshing = 2;

	private int headerState = stateNormal;

	int headerPaddingTop;// current top padding of headerView

	private void initHeaderView() {
		headerView = inflate(getContext(), 2130903219, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.arrow_image);
		progressBar = (ProgressBar) headerView.findViewById(R.id.progress_bar);
		statusText = (TextView) headerView.findViewById(R.id.status_text);
		lastUpdateText = (TextView) headerView.findViewById(R.id.lastUpdate_Text);

		headerView.measure(0, 0);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -headerHeight, 0, 0);
		this.addHeaderView(headerView);

		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// Both rotations last 10 ms and keep their end angle, so the arrow flips almost at once
		// and stays pointing the new way.
		rotateUpAnimation.setDuration(10);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, -360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(10);
		rotateDownAnimation.setFillAfter(true);
	}

	View headerView;

	public boolean pullEnabled = true;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			lastY = (int) ev.getY();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			final int y = (int) ev.getY();
			// Half the travel from the DOWN point becomes padding. Example: 300 px of travel with
			// a 120 px header gives headerTop 150 - 120 = 30, so the header is fully out.
			final int paddingTop = (y - lastY) / 2;
			// 处于刷新状态或refresh disabled时不做处理，继续向下传递
			if (firstVisibleItem == 0 && paddingTop > 0 && headerState != stateRefreshing && pullEnabled) {
				int headerTop = paddingTop - headerHeight;
				// header未完全拉出时置为隐藏状态，否则从隐藏状态恢复为normal状态
				if (headerTop < 0 && headerState != statePullReleased) {
					headerState = stateHeaderHidden;
				} else if (headerState == stateHeaderHidden) {
					headerState = stateNormal;
				}
				// 手势滑动时不断 根据state更新headerView样式
				if (headerTop >= 0 && headerState == stateNormal) {
					headerState = statePullReleased;
					updateHeaderByState();
				} else if (headerTop < 0 && headerState == statePullReleased) {
					headerState = stateNormal;
					updateHeaderByState();
				}
				headerPaddingTop = headerTop;
				headerView.setPadding(0, headerTop, 0, 0);
				// Consuming the move keeps the list from scrolling while the header is being
				// pulled.
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			// 刷新 paddingTop 重置
			if (pullEnabled) {
				if (headerState == stateHeaderHidden) {
					// A release before the header was fully out posts an empty message to
					// updateHandler and returns the state to normal. ListView still receives the
					// UP event.
					postRefreshMessage();
					headerState = stateNormal;
					return super.onTouchEvent(ev);
				}
				if (headerState == stateNormal) {
					// A release in the normal state re-hides the header with its full negative
					// padding.
					headerView.setPadding(0, -headerHeight, 0, 0);
				} else if (headerState == statePullReleased) {
					// A release with the header fully out shows the progress bar and pins the
					// header at zero padding until onRefreshComplete runs.
					headerState = stateRefreshing;
					updateHeaderByState();
					headerView.setPadding(0, 0, 0, 0);
					headerPaddingTop = 0;// 刷新后paddingTop重新归为0
					if (refreshCallback == null) {
						onRefreshComplete();
					}
					return true;
				}
			}
			break;
		}
		}

		return super.onTouchEvent(ev);
	}

	private RefreshCallback refreshCallback = null;

	private void postRefreshMessage() {
		updateHandler.sendEmptyMessage(0);
	}

	private void onRefreshComplete() {
		// If a footer load is active, that is the load completed here. Otherwise the header
		// widgets are reset and the last-update time is stamped.
		if (footerLoading) {
			footerView.setPadding(0, -footerHeight, 0, 0);
			footerLoading = false;
		} else {
			this.postRefreshMessage();
			headerState = stateHeaderHidden;
			progressBar.setVisibility(View.INVISIBLE);
			arrowImage.setVisibility(View.VISIBLE);
			statusText.setText("下拉刷新");
			lastUpdateText.setText("最后刷新时间: "
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		}
	}

	private void updateHeaderByState() {
		switch (headerState) {
		case statePullReleased:
			arrowImage.startAnimation(rotateUpAnimation);
			statusText.setText("释放刷新");
			break;
		case stateRefreshing:
			arrowImage.setVisibility(INVISIBLE);
			arrowImage.clearAnimation();
			progressBar.setVisibility(VISIBLE);
			statusText.setText("最后刷新时间");
			break;
		case stateNormal:
			arrowImage.startAnimation(rotateDownAnimation);
			statusText.setText("下拉刷新");
			break;
		// The hidden state changes no widgets.
		default:
			break;
		}
	}

	private int firstVisibleItem;// 首个可见item位置

	private boolean atBottom = false;// isBottom

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 更新首个显示的item
		this.firstVisibleItem = firstVisibleItem;
		// 监听是否滑动至列表末尾
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			// True when the last row is visible. The totals include the header and footer rows.
			atBottom = true;
		} else {
			atBottom = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// This runs when scrolling comes to rest or a fling starts. footerLoading blocks a second
		// load until onRefreshComplete clears it.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			if (atBottom) {
				if (!footerLoading) {
					footerLoading = true;
					// 加载
					footerView.setPadding(0, 0, 0, 0);
					// Selecting the last row scrolls the newly revealed footer into view.
					this.setSelection(this.getCount() - 1);
					if (refreshCallback == null) {
						onRefreshComplete();
					}
				}
			}
		}
	}
}
