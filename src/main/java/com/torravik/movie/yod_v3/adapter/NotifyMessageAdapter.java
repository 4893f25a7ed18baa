/*
 * Binds system messages from a fixed list to recycled item_notify_msg rows, marking unread ones
 * and showing the edit tick while the activity's static isEditMode flag is set.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.activity.NotifyMessageActivity;
import com.torravik.movie.yod_v3.vo.NotifyMessageVo;

import java.util.List;

/**
 * 系统消息列表：标题、时间，未读的标题加粗并带红点；编辑模式下每行显示“已读”的勾。
 */
public class NotifyMessageAdapter extends BaseAdapter {

	private final Context context;
	private final List<NotifyMessageVo.MessageVo> messages;

	public NotifyMessageAdapter(Context context, List<NotifyMessageVo.MessageVo> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of failing; getItem has no such guard.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public NotifyMessageVo.MessageVo getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_notify_msg, parent, false);
		}
		NotifyMessageVo.MessageVo m = getItem(position);
		// Only the exact string "1" means read, so a null or any other status counts as unread.
		boolean unread = !"1".equals(m.status);
		TextView title = (TextView) convertView.findViewById(R.id.tv_notify_item_title);
		title.setText(m.title);
		// Set on every bind, to true or false, because a recycled row may still be bold from an
		// unread message.
		title.getPaint().setFakeBoldText(unread);
		((TextView) convertView.findViewById(R.id.tv_notify_item_time)).setText(m.sendTime);
		// INVISIBLE rather than GONE keeps the dot's space, so read and unread titles line up.
		convertView.findViewById(R.id.iv_notify_item_new).setVisibility(unread ? View.VISIBLE : View.INVISIBLE);
		// isEditMode is read only while binding, so a change shows once the rows are rebound.
		convertView.findViewById(R.id.iv_notify_item_edit)
				.setVisibility(NotifyMessageActivity.isEditMode ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
