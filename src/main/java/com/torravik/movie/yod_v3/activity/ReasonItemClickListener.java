/*
 * Reads the reason from the adapter via getItemAtPosition, so it relies on the adapter returning
 * ReasonType objects. It stores the reason's id in reasonId, then shows the content and closes the
 * popup through the activity's static helpers.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torravik.movie.yod_v3.vo.RefundDealvo;

/**
 * 选中一个退款理由：记下它的 id，显示它，提交按钮可用，关闭弹出列表。
 */
class ReasonItemClickListener implements AdapterView.OnItemClickListener {
	private final RefundConfirmationActivity activity;

	ReasonItemClickListener(RefundConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RefundDealvo.ReasonType reason = (RefundDealvo.ReasonType) parent.getItemAtPosition(position);
		activity.reasonId = reason.id;
		RefundConfirmationActivity.showReason(activity, reason.content);
		activity.submitButton.setEnabled(true);
		RefundConfirmationActivity.dismissReasonPopup(activity);
	}
}
