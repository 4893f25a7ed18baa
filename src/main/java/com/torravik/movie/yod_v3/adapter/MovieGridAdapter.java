/*
 * Fills the points-exchange movie grid with TextView cells built in code, each showing the title
 * and points cost on two lines. Tapping a cell opens Credit2MovieActivity with the movie's mvid.
 */
package com.torravik.movie.yod_v3.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torravik.movie.yod_v3.activity.Credit2MovieActivity;
import com.torravik.movie.yod_v3.vo.ExchangeMovieVo.MovieListItems;

import java.util.List;

/**
 * 积分兑换影片的格子：片名和所需积分；点一部去兑换页（mvid）。
 */
public class MovieGridAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<MovieListItems> movies;

	public MovieGridAdapter(Activity activity, List<MovieListItems> movies) {
		this.activity = activity;
		this.movies = movies;
	}

	@Override
	public int getCount() {
		return movies.size();
	}

	@Override
	public Object getItem(int position) {
		return movies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused only when it is a TextView; otherwise a new cell is built.
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		final MovieListItems movie = movies.get(position);
		// The padding values are raw pixels, not dp.
		cell.setPadding(12, 24, 12, 24);
		cell.setText(movie.cnTitle + "\n" + movie.exchangeScore + "积分");
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mvid is converted to a String here, so the receiving screen has to read it as a
				// string extra, not a number.
				activity.startActivity(new Intent(activity, Credit2MovieActivity.class).putExtra("mvid",
						String.valueOf(movie.mvid)));
			}
		});
		return cell;
	}
}
