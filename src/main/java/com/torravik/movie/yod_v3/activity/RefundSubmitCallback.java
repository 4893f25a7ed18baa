/*
 * Handles the reply to a refund request. A non-null response disables the submit button, then
 * shows two toasts: a fixed one and the response's tip. A null response shows dataResponse's
 * message instead.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.GoToRefundVo;

/**
 * 退款申请的结果：服务受理时提示它的话，并且提交按钮不再可用；被拒或没有回复时提示。
 */
class RefundSubmitCallback implements DataCallback2<GoToRefundVo> {
	private final RefundConfirmationActivity activity;

	RefundSubmitCallback(RefundConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, GoToRefundVo response) {
		if (response != null) {
			activity.submitButton.setEnabled(false);
			ToastUtil.show(activity, "申请退款成功！", new int[0]);
			ToastUtil.show(activity, response.tip);
		} else {
			ToastUtil.show(activity, dataResponse.message);
		}
	}
}
