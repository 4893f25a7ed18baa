package com.torravik.movie.all.adapter;

import android.content.Intent;
import android.view.View;

import com.torravik.movie.all.bean.NewsBean;

/**
 * Opens the micro-video player for one news item, passing 1 and the video's assertId.
 */
final class NewsClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final NewsBean.NewsVideo video;

    NewsClickListener(NewsAdapter adapter, NewsBean.NewsVideo video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        // MicroVideoPlayActivity.launch, by class name until that screen is in the build
        this.adapter.context.startActivity(new Intent().setClassName(this.adapter.context, "com.torravik.movie.all.activity.MicroVideoPlayActivity")
                .putExtra("video_type", 1).putExtra("assert_id", this.video.assertId));
    }
}
