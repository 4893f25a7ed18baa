/*
 * Adapter behind both the list and the grid of saved films; the layout id given to the constructor
 * picks which item view is inflated. The owning fragment swaps the movies list and sets editMode
 * directly, then calls notifyDataSetChanged.
 */
package com.torravik.movie.yod_v3.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.vo.BaseMovieInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏影片的列表与宫格共用的适配器：海报、片名、类型；编辑状态下每项带删除标记。
 */
class CollectionAdapter extends BaseAdapter {

	private final int layout;
	List<BaseMovieInfo> movies = new ArrayList<BaseMovieInfo>();
	boolean editMode;

	CollectionAdapter(int layout) {
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return movies.size();
	}

	@Override
	public BaseMovieInfo getItem(int position) {
		return movies.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The film's mvId is the row id, so AdapterView listeners receive it as their id argument.
		return movies.get(position).mvId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
		BaseMovieInfo movie = movies.get(position);
		((TextView) view.findViewById(R.id.v3l_movie_title)).setText(movie.cnTitle);
		TextView type = (TextView) view.findViewById(R.id.v3l_movie_type);
		// The item layout may lack the type view; it is then skipped.
		if (type != null) {
			type.setText(movie.mvType);
		}
		BaseActivity.displayImage(movie.cardImg, (ImageView) view.findViewById(R.id.v3l_movie_poster));
		// The delete mark follows editMode on every bind, because a recycled view would otherwise
		// keep its old state.
		view.findViewById(R.id.v3l_movie_mark).setVisibility(editMode ? View.VISIBLE : View.GONE);
		return view;
	}
}
