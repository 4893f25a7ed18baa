/*
 * Fills the watch-comment page from one SingleWatchFocusVo: first the poster, title and genre,
 * then the time-point notes and the whole-movie comments. Both lists are copied into the
 * activity's own lists, mapped to their content strings, and shown with plain one-line
 * ArrayAdapters. Last, it builds the two SlidingPanel objects over their layouts.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.ArrayAdapter;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.SingleWatchFocusVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一部影片下用户的标注与评论（WATCH_COMMENTS）：影片信息、时间轴上的标注、全部评论。
 */
class WatchFocusCallback extends ResultCallback<SingleWatchFocusVo> {

	private final WatchCommendActivity activity;

	WatchFocusCallback(WatchCommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(SingleWatchFocusVo vo, ResultCode code) {
		if (code != ResultCode.Success || vo == null) {
			ToastUtil.show(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			return;
		}
		BaseActivity.displayImage(vo.posterImg, activity.posterImage);
		activity.movieNameView.setText(vo.cnTitle);
		activity.genreView.setText(vo.genre);
		// Clearing first means a repeated result replaces the lists instead of appending to them.
		// A null list from the server leaves the matching list empty.
		activity.focusComments.clear();
		activity.holeComments.clear();
		if (vo.timePoint != null) {
			activity.focusComments.addAll(vo.timePoint);
		}
		if (vo.commentMv != null) {
			activity.holeComments.addAll(vo.commentMv);
		}
		// Only content is shown. The adapters hold copied strings, so later changes to
		// focusComments or holeComments do not appear until a new result arrives.
		List<String> focus = new ArrayList<String>();
		for (SingleWatchFocusVo.FocusCommVo c : activity.focusComments) {
			focus.add(c.content);
		}
		List<String> whole = new ArrayList<String>();
		for (SingleWatchFocusVo.HoleCommentVo c : activity.holeComments) {
			whole.add(c.content);
		}
		activity.focusListView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, focus));
		activity.commentListView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, whole));
		// The panels are created anew on every successful result, replacing any earlier ones.
		activity.slidingPanel = new SlidingPanel(activity.findViewById(R.id.bl_layout));
		activity.sidePanel = new SlidingPanel(activity.findViewById(R.id.rl_watch_detail_layout));
	}
}
