/*
 * Click listener for a micro-video list row; it launches MicroVideoPlayActivity from the adapter's
 * context with the fixed type 2 and the video's assertId.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.MicroVideoPlayActivity;
import com.torravik.movie.all.bean.MicroVideoBean.MicroVideo;

final class MicroVideoClickListener implements View.OnClickListener {

    final MicroVideo video;
    final MicroVideoAdapter adapter;

    MicroVideoClickListener(MicroVideoAdapter adapter, MicroVideo video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        MicroVideoPlayActivity.launch(adapter.context, 2, video.assertId);
    }
}
