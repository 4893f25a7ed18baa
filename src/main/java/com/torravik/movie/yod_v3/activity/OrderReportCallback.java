/*
 * Handles the server's reply to a pay result report. Status "1" hides the poster area, shows the
 * result area and displays the amount spent; otherwise the reason is toasted.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.ToastUtil;

import java.util.Map;

/**
 * 支付结果上报（OrderReport.do）后服务的答复：已支付时换成购买成功的结果区，否则提示服务的说明（如"未支付"）。
 */
class OrderReportCallback implements DataCallback2<Map<String, String>> {
	private final SinglePurchaseActivity activity;

	OrderReportCallback(SinglePurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Map<String, String> response) {
		if (response != null && "1".equals(response.get("status"))) {
			activity.findViewById(R.id.ll_purchase_poster).setVisibility(View.GONE);
			activity.findViewById(R.id.ll_purchase_result).setVisibility(View.VISIBLE);
			((TextView) activity.findViewById(R.id.tv_total_spend)).setText(activity.buyInfo.price + "元");
			activity.findViewById(R.id.tv_total_spend).setVisibility(View.VISIBLE);
		} else {
			// A null map means the request failed, so the request's own message is used.
			ToastUtil.show(activity, response == null ? dataResponse.message : response.get("errorInfo"));
		}
	}
}
