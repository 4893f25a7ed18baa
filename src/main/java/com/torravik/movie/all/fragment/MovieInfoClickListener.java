/*
 * Click handler that reloads the home movie data and then runs the app version check again on
 * MovieInfoFragment.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

final class MovieInfoClickListener implements View.OnClickListener {
    final MovieInfoFragment fragment;

    MovieInfoClickListener(MovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadHomeData();
        fragment.checkAppVersion();
    }
}
