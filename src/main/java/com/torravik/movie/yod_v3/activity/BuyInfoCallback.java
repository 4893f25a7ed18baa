/*
 * Supplies the single-film purchase page with the buy info it cannot work without, so a failed
 * fetch closes that page.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.FilmBuyInfovo;

/**
 * 单片购买信息（BuyMovie.do）：记下并显示；取不到时提示并关闭购买页。
 */
class BuyInfoCallback implements DataCallback2<FilmBuyInfovo> {
	private final SinglePurchaseActivity activity;

	BuyInfoCallback(SinglePurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, FilmBuyInfovo response) {
		if (response == null) {
			ToastUtil.show(activity, dataResponse.message);
			activity.finish();
			return;
		}
		// The field is stored before showBuyInfo, so the activity holds the info both while the
		// view is drawn and afterwards.
		activity.buyInfo = response;
		activity.showBuyInfo(response);
	}
}
