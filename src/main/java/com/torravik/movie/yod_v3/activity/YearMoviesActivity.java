/*
 * Shows the movies of a single year in a grid. The year string and the movie list both come from
 * the launching intent. processLogic logs an analytics event with the year, sets the title to the
 * year, and hands the list straight to YearMovieAdapter. setListener registers nothing, so onClick
 * has nothing to handle.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.YearMovieAdapter;
import com.torravik.movie.yod_v3.util.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跟某一年有关的所有影片
 */

public class YearMoviesActivity extends BaseActivity implements View.OnClickListener{

	private GridView gridView;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_year_movies);
	}

	@Override
	protected void findViewById() {
		gridView = (GridView) findViewById(R.id.gv_year_movie_board);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("YearMoviesActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("YearMoviesActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void processLogic() {
		Intent intent = getIntent();
		String year = intent.getStringExtra("year");
		Map<String, String> map = new HashMap<String, String>();
		// If the stored user id is "0", the local user id is reported instead.
		map.put("muserId", UserUtil.getUserId(this).equals("0") ? UserUtil.getLocalUserId(this) : UserUtil.getUserId(this));
		map.put("year", year);
		EventTracker.onEvent(this, "", map);
		tv_title.setText(year);


		
        // The "movieList" extra is read as a raw List and passed through without checking its
        // element type.
        List movieList = (List) intent.getSerializableExtra("movieList");
		gridView.setAdapter(new YearMovieAdapter(this, movieList));
	}

	@Override
	public void onClick(View v) {
	}

}
