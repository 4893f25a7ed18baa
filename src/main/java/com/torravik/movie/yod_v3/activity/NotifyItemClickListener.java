/*
 * Opens a system message when tapped. It marks the message read in the local MessageStore and in
 * memory, redraws the list, then flags and shows the detail.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torravik.movie.yod_v3.util.MessageStore;
import com.torravik.movie.yod_v3.vo.NotifyMessageVo;

/**
 * 点一条系统消息：显示正文，并在本地记为已读（离开时上报）。
 */
class NotifyItemClickListener implements AdapterView.OnItemClickListener {

	private final NotifyMessageActivity activity;

	NotifyItemClickListener(NotifyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or beyond the list size are ignored, so taps that do not map to a loaded
		// message do nothing.
		if (position >= activity.messages.size()) {
			return;
		}
		NotifyMessageVo.MessageVo m = activity.messages.get(position);
		MessageStore.getInstance().updateMessage(m.msgId);
		// Setting status to "1" in memory lets the adapter draw the item as read without a reload.
		m.status = "1";
		activity.adapter.notifyDataSetChanged();
		activity.isDetailShown = true;
		activity.showMessage(m);
	}
}
