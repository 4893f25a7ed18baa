/*
 * Applies a page of system messages. It stops the loading indicators, records paging from the
 * reply, and replaces or extends the shared message list depending on pageIndex. On first use it
 * binds the adapter and click listener; afterwards it only notifies the adapter.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.vo.NotifyMessageVo;

/**
 * 一页系统消息到了：第 1 页替换列表，其后的页追加；记下页码，按本地库更新已读状态。
 */
class NotifyMessageCallback implements DataCallback2<NotifyMessageVo> {

	private final NotifyMessageActivity activity;

	NotifyMessageCallback(NotifyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, NotifyMessageVo vo) {
		// The indicators are cleared before the null check so they stop even when the request
		// failed.
		activity.loadingView.setVisibility(View.GONE);
		activity.listView.onRefreshComplete();
		if (vo == null) {
			activity.showToast(dataResponse.message);
			return;
		}
		if (vo.page != null) {
			activity.currentPage = vo.page.curPage;
			activity.pageCount = vo.page.totalPage;
		}
		// pageIndex is set by the refresh and load-more listeners. A value of 1 or less means a
		// fresh load, so old messages are dropped.
		if (activity.pageIndex <= 1) {
			activity.messages.clear();
		}
		if (vo.osMsg != null) {
			activity.messages.addAll(vo.osMsg);
		}
		if (!activity.messages.isEmpty()) {
			activity.lastMsgId = activity.messages.get(activity.messages.size() - 1).msgId;
			activity.showEditButton();
		}
		activity.refreshMessageStatus();
		if (activity.adapter == null) {
			activity.bindAdapter();
			// The click listener is attached only once, together with the first adapter.
			activity.listView.getRefreshableView().setOnItemClickListener(new NotifyItemClickListener(activity));
		} else {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
