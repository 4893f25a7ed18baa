/*
 * Turns a downloaded task into an OfflineMovieBean and opens the matching offline player. A
 * videoType of 0 goes to the movie detail screen, and any other type goes to the short video
 * player.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.activity.MicroVideoPlayActivity;
import com.torravik.movie.all.activity.PlayDetailActivity;
import com.torravik.movie.all.bean.OfflineMovieBean;
import com.torravik.movie.all.download.DownloadTask;

final class DownloadItemClickListener implements View.OnClickListener {
	final DownloadTask task;
	final DownloadAdapter adapter;
	
	DownloadItemClickListener(DownloadAdapter adapter2, DownloadTask task2) {
		this.adapter = adapter2;
		this.task = task2;
	}

	@Override
	public final void onClick(View v) {
		OfflineMovieBean bean = new OfflineMovieBean();
		bean.userId = this.task.getUserId();
		bean.movieName = this.task.getCnName();
		bean.subtitlePath = this.task.getLocalSubtitlePath();
		bean.uri = this.task.getLocalM3u8Path();
		bean.movieRate = this.task.getMovieRate();
		bean.videoType = this.task.getVideoType();
		if (bean.videoType == 0) {
			// A null movie id leaves bean.movieId at its default, and a non-numeric one makes
			// parseInt throw NumberFormatException.
			if (this.task.getMovieId() != null) {
				bean.movieId = Integer.parseInt(this.task.getMovieId());
			}
			PlayDetailActivity.startOffline(this.adapter.context, bean);
		} else {
			// Items of other types carry movie id 0 and are identified by assertId instead.
			bean.movieId = 0;
			bean.assertId = this.task.getAssertId();
			MicroVideoPlayActivity.launchOffline(this.adapter.context, bean);
		}
	}
}
