/*
 * Shows a year's watched movies as cells built in code, with the image above the title. The raw
 * list must hold MovieAchievementVo objects, or getView throws ClassCastException.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.vo.MovieAchievementVo;

import java.util.List;

/**
 * 某年看过的影片：海报与片名。
 */
@SuppressWarnings("rawtypes")
public class YearMovieAdapter extends BaseAdapter {

	private final Context context;
	private final List movies;

	public YearMovieAdapter(Context context, List movies) {
		this.context = context;
		this.movies = movies;
	}

	@Override
	public int getCount() {
		return movies == null ? 0 : movies.size();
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
		// Casting convertView assumes the list only hands back cells made by this method.
		LinearLayout cell = (LinearLayout) convertView;
		if (cell == null) {
			cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			// LayoutParams take raw pixels, so the poster is 200 by 280 px at every screen
			// density. getView relies on the image being child 0 and the title child 1.
			cell.addView(new ImageView(context), new LinearLayout.LayoutParams(200, 280));
			cell.addView(new TextView(context));
		}
		MovieAchievementVo movie = (MovieAchievementVo) movies.get(position);
		BaseActivity.displayImage(movie.listImg, (ImageView) cell.getChildAt(0));
		((TextView) cell.getChildAt(1)).setText(movie.cnTitle);
		return cell;
	}
}
