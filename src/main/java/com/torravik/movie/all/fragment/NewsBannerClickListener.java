/*
 * Opens the screen for a tapped news banner. The banner's bannerType picks the target activity,
 * and the banner's content string is passed to that activity as its argument.
 */
package com.torravik.movie.all.fragment;

import com.torravik.movie.all.activity.AdActivity;
import com.torravik.movie.all.activity.MicroVideoPlayActivity;
import com.torravik.movie.all.activity.SubjectListActivity;
import com.torravik.movie.all.bean.NewsBean;
import com.torravik.movie.all.view.banner.OnBannerClickListener;

final class NewsBannerClickListener implements OnBannerClickListener {
    final NewsFragment fragment;

    NewsBannerClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBannerClick(int position) {
        // Nothing happens when the banner list is null or empty. The position is used directly as
        // an index, so it must lie within the list.
        if (fragment.newsBanners != null && !fragment.newsBanners.isEmpty()) {
            // Type "1" launches micro video playback with argument 1, "2" opens a subject list by
            // theme code, and "5" opens AdActivity. Any other type does nothing.
            switch (((NewsBean.NewsBanner) fragment.newsBanners.get(position)).bannerType) {
                case "1":
                    MicroVideoPlayActivity.launch(fragment.activity, 1, ((NewsBean.NewsBanner) fragment.newsBanners.get(position)).content);
                    break;
                case "2":
                    SubjectListActivity.startByThemeCode(fragment.activity, ((NewsBean.NewsBanner) fragment.newsBanners.get(position)).content);
                    break;
                case "5":
                    AdActivity.start(fragment.activity, ((NewsBean.NewsBanner) fragment.newsBanners.get(position)).content);
                    break;
            }
        }
    }
}
