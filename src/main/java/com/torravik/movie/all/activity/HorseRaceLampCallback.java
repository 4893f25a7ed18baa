/*
 * Shows the marquee text loaded for MainActivity in its tvMarquee view. Failures, from cache or
 * not, are only logged.
 */
package com.torravik.movie.all.activity;

import android.text.TextUtils;
import android.util.Log;

import com.torravik.movie.all.bean.HorseRaceLampBean;
import com.torravik.movie.all.net.ApiBeanCallback;

final class HorseRaceLampCallback extends ApiBeanCallback {

    final MainActivity activity;

    HorseRaceLampCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(boolean fromCache, Object object) {
        HorseRaceLampBean horseRaceLampBean = (HorseRaceLampBean) object;
        // Empty content keeps whatever text the marquee already shows, and a null tvMarquee skips
        // the update.
        if (!TextUtils.isEmpty(horseRaceLampBean.content) && activity.tvMarquee != null) {
            activity.tvMarquee.setText(horseRaceLampBean.content);
        }
    }

    @Override
    public final void onFailure(boolean fromCache, Exception e) {
        Log.e(activity.simpleName, "onError: " + e.toString());
    }
}
