/*
 * Grid of saved films built on CollectionAdapter: setMovies and setEditMode change the adapter and
 * redraw it, and a tap outside edit mode opens MovieDetailsActivity with the film's mvId as a
 * string extra.
 */
package com.torravik.movie.yod_v3.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.activity.MovieDetailsActivity;
import com.torravik.movie.yod_v3.vo.BaseMovieInfo;

import java.util.List;

/**
 * 我的影片收藏的宫格显示；点一部影片打开详情（编辑状态下不打开）。
 */
public class CollectionGridFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Built together with the fragment, not in onCreateView, so setMovies and setEditMode work
	 * before the view exists, which the second constructor relies on.
	 */
	private final CollectionAdapter adapter = new CollectionAdapter(R.layout.v3l_item_collect_grid);
	public View emptyView;

	public CollectionGridFragment() {
	}

	public CollectionGridFragment(List<BaseMovieInfo> movies) {
		setMovies(movies);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.v3l_fragment_collection_grid, container, false);
		GridView list = (GridView) root.findViewById(R.id.v3l_collection_list);
		emptyView = root.findViewById(R.id.v3l_collection_empty);
		// The grid shows emptyView on its own whenever the adapter has no rows.
		list.setEmptyView(emptyView);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		return root;
	}

	public void setMovies(List<BaseMovieInfo> movies) {
		adapter.movies = movies;
		adapter.notifyDataSetChanged();
	}

	public void setEditMode(boolean editMode) {
		adapter.editMode = editMode;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In edit mode taps are ignored, so no film opens while the marks are shown.
		if (!adapter.editMode) {
			startActivity(new Intent(getActivity(), MovieDetailsActivity.class).putExtra("mvId",
					String.valueOf(adapter.getItem(position).mvId)));
		}
	}
}
