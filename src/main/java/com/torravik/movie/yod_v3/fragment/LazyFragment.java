/*
 * Runs loadContent once, the first time the fragment is both visible and has a view.
 */
package com.torravik.movie.yod_v3.fragment;

import android.support.v4.app.Fragment;

/**
 * 延迟加载的页面：第一次对用户可见（且已创建视图）时才调用 loadContent。
 */
public abstract class LazyFragment extends Fragment {

	private boolean loaded;
	/** 页面已对用户可见（loadContent 之前为 true） */
	protected boolean mvGrid;
	protected final String logTag = getClass().getSimpleName();

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		tryLoad();
	}

	@Override
	public void onResume() {
		super.onResume();
		tryLoad();
	}

	private void tryLoad() {
		// Either callback can come first: a visible hint that arrives before the view exists fails
		// here, and onResume retries once the view is there.
		if (!loaded && getUserVisibleHint() && getView() != null) {
			loaded = true;
			mvGrid = true;
			loadContent();
		}
	}

	/** 加载页面内容（子类重写时先调用 super） */
	protected void loadContent() {
	}
}
