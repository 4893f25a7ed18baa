/*
 * Routes the user after a charge check using the PreprocessActivity's playerParams, then closes
 * the preprocess page unless it is already finishing.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.CheckChargeVo;

/**
 * 登录/购买后对影片的收费检查（CheckCharge.do）：用户可看（free 为 1）时回到影片详情，
 * 否则打开购买页（会员片打开会员中心）；然后关闭本页。
 */
class ChargeCheckCallback implements DataCallback2<CheckChargeVo> {

	private final PreprocessActivity activity;

	ChargeCheckCallback(PreprocessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, CheckChargeVo response) {
		if (response == null) {
			ToastUtil.show(activity, dataResponse.message);
		} else if (activity.playerParams != null) {
			if (response.free == 1) {
				activity.playerParams.showMovieDetial(activity, activity.playerParams.movieId);
			} else {
				// The flag passed is true only when mvType is "1".
				activity.playerParams.buyMovieOrMember(activity, "1".equals(response.mvType));
			}
		}
		// Skips finish() when the page is already finishing.
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}
}
