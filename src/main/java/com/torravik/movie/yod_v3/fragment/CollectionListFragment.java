/*
 * List of saved films, the same as the grid fragment but with a ListView and the list item layout.
 * setMovies swaps the adapter's list and setEditMode toggles the delete marks, each redrawing at
 * once; a tap outside edit mode opens MovieDetailsActivity with mvId as a string extra.
 */
package com.torravik.movie.yod_v3.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.activity.MovieDetailsActivity;
import com.torravik.movie.yod_v3.vo.BaseMovieInfo;

import java.util.List;

/**
 * 我的影片收藏的列表显示；点一部影片打开详情（编辑状态下不打开）。
 */
public class CollectionListFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Created with the fragment so setMovies works even before onCreateView.
	 */
	private final CollectionAdapter adapter = new CollectionAdapter(R.layout.v3l_item_collect_list);
	public View emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.v3l_fragment_collection_list, container, false);
		ListView list = (ListView) root.findViewById(R.id.v3l_collection_list);
		emptyView = root.findViewById(R.id.v3l_collection_empty);
		// The list shows emptyView by itself when the adapter is empty.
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
		if (!adapter.editMode) {
			startActivity(new Intent(getActivity(), MovieDetailsActivity.class).putExtra("mvId",
					String.valueOf(adapter.getItem(position).mvId)));
		}
	}
}
