/*
 * On success, stores the reply's reasonType list in the activity, makes detailLayout visible and
 * draws the details. On failure, the layout stays as it was and the message is shown.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.RefundDealvo;

/**
 * 退款详情取回后显示套餐详情和退款理由；服务拒绝或取不到时提示。
 */
class RefundDetailCallback implements DataCallback2<RefundDealvo> {
	private final RefundConfirmationActivity activity;

	RefundDetailCallback(RefundConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, RefundDealvo response) {
		if (response != null) {
			activity.reasonTypes = response.reasonType;
			activity.detailLayout.setVisibility(View.VISIBLE);
			RefundConfirmationActivity.showRefundDetail(activity, response);
		} else {
			ToastUtil.show(activity, dataResponse.message);
		}
	}
}
