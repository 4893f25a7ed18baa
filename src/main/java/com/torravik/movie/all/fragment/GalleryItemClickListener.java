/*
 * Opens the play-detail screen for the movie at a gallery index, but only for the currently
 * selected index and only when that movie's onlineStatus is 1.
 */
package com.torravik.movie.all.fragment;

import com.torravik.movie.all.activity.PlayDetailActivity;
import com.torravik.movie.all.bean.HomeMovieBean;
import com.torravik.movie.all.util.NetworkUtils;

final class GalleryItemClickListener implements com.hellocsl.twowaygallery.c_2 {
    final MovieInfoFragment owner;

    GalleryItemClickListener(MovieInfoFragment f) {
        this.owner = f;
    }

    @Override
    public final void a(int index) {
        // Drops rapid repeat taps and any index other than the last selected one. A negative
        // lastIndex means nothing was selected yet, so any index passes. Example: with lastIndex
        // 3, index 5 returns here.
        if ((NetworkUtils.isFastClick()) || ((this.owner.lastIndex >= 0) && (index != this.owner.lastIndex))) {
            return;
        }
        if (this.owner.movieList == null) {
            return;
        }
        // index must lie within movieList, because it is not range-checked.
        HomeMovieBean bean = this.owner.movieList.get(index);
        if (bean.onlineStatus == 1) {
            int movieId = bean.movieId;
            PlayDetailActivity.startByMovieId(owner.context, movieId);
        }
    }
}
