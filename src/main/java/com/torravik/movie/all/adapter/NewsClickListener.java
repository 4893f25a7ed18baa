/*
 * Click listener tied to one news video. It opens MicroVideoPlayActivity through the adapter's
 * context, passing 1 as the mode argument and the video's assertId.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.MicroVideoPlayActivity;
import com.torravik.movie.all.bean.NewsBean;

final class NewsClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final NewsBean.NewsVideo video;

    NewsClickListener(NewsAdapter adapter, NewsBean.NewsVideo video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        MicroVideoPlayActivity.launch(this.adapter.context, 1, this.video.assertId);
    }
}
