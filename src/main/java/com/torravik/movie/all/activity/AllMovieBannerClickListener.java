/*
 * Turns a tap on a carousel banner into navigation, choosing the target screen from the tapped
 * entry's contentType and handing its content string to that screen.
 */
package com.torravik.movie.all.activity;

import android.content.Intent;

import com.torravik.movie.all.view.banner.OnBannerClickListener;

/**
 * allMovieActivity + banner click
 */
final class AllMovieBannerClickListener implements OnBannerClickListener {
    private final AllMovieActivity activity;

    AllMovieBannerClickListener(AllMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerClick(int position) {
        // Type 2 passes content as the "ad_url" extra to AdActivity; types 1 and 3 parse it as an
        // integer id, so non-numeric content throws NumberFormatException; other types do nothing.
        int type = activity.topData.carousel.get(position).contentType;
        if (type == 2) {
            Intent intent = new Intent(activity, AdActivity.class);
            intent.putExtra("ad_url", activity.topData.carousel.get(position).content);
            activity.startActivity(intent);
        } else if (type == 1) {
            String content = activity.topData.carousel.get(position).content;
            SubjectListActivity.startByThemeId(activity, Integer.parseInt(content));
        } else if (type == 3) {
            String content = activity.topData.carousel.get(position).content;
            PlayDetailActivity.startByMovieId(activity, Integer.parseInt(content));
        }
    }
}
