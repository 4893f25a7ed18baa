/*
 * Handles the reply to the home data request for MovieInfoFragment. On success the returned list
 * is bound into the fragment and the current time is saved under "refresh_home_time". On failure
 * the loading view is hidden and the no-network view may be shown.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import com.torravik.movie.all.net.ApiBeanCallback;
import com.torravik.movie.all.util.DateUtil;
import com.torravik.movie.all.util.PreferenceUtil;

import java.util.List;

final class HomeDataCallback extends ApiBeanCallback {
    final MovieInfoFragment fragment;

    HomeDataCallback(MovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(boolean success, Object data) {
        List homeList = (List) data;
        // Both callbacks do nothing while loadingView is null, so a late reply touches no views.
        if (fragment.loadingView != null) {
            // The flag only decides whether the loading view hides; the list is bound either way.
            if (success) {
                fragment.loadingView.hide();
            }
            if (fragment.noNetView.isShown()) {
                fragment.noNetView.setVisibility(View.GONE);
            }
            MovieInfoFragment.bindMovieList(fragment, homeList);
            PreferenceUtil.putPreference(MovieInfoFragment.getSafeContext(fragment.context), "refresh_home_time", DateUtil.getCurrentTime());
        }
    }

    @Override
    public final void onFailure(boolean success, Exception e) {
        if (fragment.loadingView != null) {
            fragment.loadingView.hide();
            // The no-network view is shown only when the flag is true; otherwise only the loading
            // view hides.
            if (success) {
                fragment.noNetView.setVisibility(View.VISIBLE);
            }
        }
    }
}
