package com.torravik.movie.all.adapter;

import android.content.Intent;
import android.view.View;

import com.torravik.movie.all.bean.MicroVideoBean.MicroVideo;

/**
 * Opens the play screen for one micro video, using the video captured when the row was bound.
 */
final class MicroVideoClickListener implements View.OnClickListener {

    final MicroVideo video;
    final MicroVideoAdapter adapter;

    MicroVideoClickListener(MicroVideoAdapter adapter, MicroVideo video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        // Launches with the adapter's context and the bound video's assertId.
        // MicroVideoPlayActivity.launch, by class name until that screen is in the build
        adapter.context.startActivity(new Intent().setClassName(adapter.context, "com.torravik.movie.all.activity.MicroVideoPlayActivity")
                .putExtra("video_type", 2).putExtra("assert_id", video.assertId));
    }
}
