/*
 * Handles the history request. On failure it shows the no-network view unless the code is
 * ParseError, and it always shows the message. On success it replaces any missing section with an
 * empty one, stores the history, builds the pager and updates the empty view.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.vo.SeeHistoryVo;
import com.torravik.movie.yod_v3.vo.SeeHistoryVo.MoviesListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * SEE_HISTORY 的结果：记下观看记录，建好两页；失败时显示无网提示和说明。
 */
class HistoryResultCallback implements DataCallback2<SeeHistoryVo> {

	private final MyHistoryActivity activity;

	HistoryResultCallback(MyHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, SeeHistoryVo response) {
		if (response == null) {
			if (dataResponse.code != ResultCode.ParseError) { // 没网或连不上；服务的拒绝只显示说明
				activity.v_no_net.setVisibility(View.VISIBLE);
			}
			activity.showToast(dataResponse.message);
			return;
		}
		// Filling in empty sections here lets showCount and the pages read moviesList without null
		// checks.
		if (response.movie == null) {
			response.movie = new SeeHistoryVo.MvoieHistory();
		}
		if (response.movie.moviesList == null) {
			response.movie.moviesList = new ArrayList<MoviesListItem>();
		}
		if (response.others == null) {
			response.others = new SeeHistoryVo.OtherHistory();
		}
		if (response.others.moviesList == null) {
			response.others.moviesList = new ArrayList<MoviesListItem>();
		}
		activity.history = response;
		// Both flags are set together because one reply holds both sections.
		activity.moviesLoaded = true;
		activity.othersLoaded = true;
		activity.setupPager(response);
		showCount(activity);
	}

	/** 当前页没有记录时显示空页并停用编辑按钮。 */
	static void showCount(MyHistoryActivity activity) {
		// showCount also runs on page changes, which can happen before any reply; in that case it
		// changes nothing.
		if (activity.history == null) {
			return;
		}
		List<MoviesListItem> list = activity.currentTab == 0 ? activity.history.movie.moviesList
				: activity.history.others.moviesList;
		// An empty list disables editing and shows the empty layout, and a list with entries does
		// the reverse.
		if (list.isEmpty()) {
			activity.disableEditButton();
			activity.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			activity.enableEditButton();
			activity.emptyLayout.setVisibility(View.GONE);
		}
	}
}
