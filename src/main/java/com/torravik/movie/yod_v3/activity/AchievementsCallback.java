/*
 * Rebuilds the achievements list from the server's per-year reply. It clears the container, adds
 * one clickable row per year, totals the watched films and derives a level. A null reply only
 * shows the server's message and leaves the old rows and counts unchanged.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.YearMoviesVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 观影成就的结果：每年一行（"某年 看过 N 部"），点一行打开该年看过的影片（YearMoviesActivity）。
 */
class AchievementsCallback implements DataCallback2<List<YearMoviesVo>> {

	private final MyWatchedAchievementsActivity activity;

	AchievementsCallback(MyWatchedAchievementsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, List<YearMoviesVo> response) {
		if (response == null) {
			ToastUtil.show(activity, dataResponse.message);
			return;
		}
		activity.container.removeAllViews();
		activity.watchedCount = 0;
		for (final YearMoviesVo year : response) {
			activity.watchedCount += year.total;
			TextView row = new TextView(activity);
			row.setPadding(30, 30, 30, 30);
			row.setTextSize(16);
			row.setText(year.year + "年  看过 " + year.total + " 部");
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The list is copied into a new ArrayList so it travels in the Intent as a
					// Serializable. A null list becomes an empty one.
					activity.startActivity(new Intent(activity, YearMoviesActivity.class).putExtra("year", year.year)
							.putExtra("movieList", year.movieList == null ? new ArrayList<>() : new ArrayList<>(year.movieList)));
				}
			});
			activity.container.addView(row);
		}
		// This is integer division: 25 films give level 2, and 9 give level 0.
		activity.achievementLevel = activity.watchedCount / 10;
	}
}
