/*
 * Shows one history page. Its list reads MyHistoryActivity.history live on every redraw, and the
 * activity holds the selection for each page, so the fragment keeps no copies of either. It
 * registers as an EditListener when its view is created and unregisters when the view is
 * destroyed, so only live pages get edit callbacks. A tap toggles selection in edit mode and opens
 * movie details otherwise.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.vo.SeeHistoryVo.MoviesListItem;

import java.util.Collections;
import java.util.List;

/**
 * 观看记录的一页（0 影片，1 其他）：列出记录；编辑状态下点一项选中或取消，否则打开影片详情。
 */
public class HistoryPageFragment extends Fragment implements EditListener, AdapterView.OnItemClickListener {

	/**
	 * 0 means movies and any other value means others; it is read from the arguments in
	 * onCreateView.
	 */
	private int page;
	private MyHistoryActivity activity;
	private final HistoryAdapter adapter = new HistoryAdapter();

	/**
	 * The page number goes through the arguments Bundle so it survives the system recreating the
	 * fragment.
	 */
	static HistoryPageFragment newInstance(int page) {
		HistoryPageFragment fragment = new HistoryPageFragment();
		Bundle args = new Bundle();
		args.putInt("page", page);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		page = getArguments().getInt("page");
		activity = (MyHistoryActivity) getActivity();
		// This registration is matched by the removal in onDestroyView, so it follows the view's
		// lifecycle.
		activity.addEditListener(this);
		ListView list = (ListView) inflater.inflate(R.layout.v3l_fragment_history, container, false);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		return list;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		activity.editListeners.remove(this);
	}

	List<MoviesListItem> items() {
		// Before the history arrives this returns an empty list, so the adapter shows no rows
		// instead of failing.
		if (activity == null || activity.history == null) {
			return Collections.emptyList();
		}
		return page == 0 ? activity.history.movie.moviesList : activity.history.others.moviesList;
	}

	List<MoviesListItem> selected() {
		return page == 0 ? activity.getSelectedMovies() : activity.getSelectedOthers();
	}

	@Override
	public void onEditModeChanged(boolean editing, boolean selectAll, boolean unused, int position) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MoviesListItem item = items().get(position);
		if (!activity.editing) {
			// Outside edit mode, movieid is sent as the String extra "mvId".
			startActivity(new Intent(activity, MovieDetailsActivity.class).putExtra("mvId", String.valueOf(item.movieid)));
		} else if (selected().contains(item)) {
			if (page == 0) {
				activity.removeSelectedMovie(item);
			} else {
				activity.removeSelectedOther(item);
			}
		} else if (page == 0) {
			activity.addSelectedMovie(item);
		} else {
			activity.addSelectedOther(item);
		}
		// Redraws the list so the check boxes match the new selection.
		adapter.notifyDataSetChanged();
	}

	private class HistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items().size();
		}

		@Override
		public MoviesListItem getItem(int position) {
			return items().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView when one is given and inflates a new row otherwise.
			View view = convertView != null ? convertView
					: LayoutInflater.from(parent.getContext()).inflate(R.layout.v3l_item_history, parent, false);
			MoviesListItem item = getItem(position);
			((TextView) view.findViewById(R.id.v3l_movie_title)).setText(item.cnTitle != null ? item.cnTitle : item.movieName);
			((TextView) view.findViewById(R.id.v3l_movie_type)).setText(item.enTitle);
			BaseActivity.displayImage(item.posterImg, (ImageView) view.findViewById(R.id.v3l_movie_poster));
			CheckBox mark = (CheckBox) view.findViewById(R.id.v3l_history_check);
			// The check box shows only in edit mode, and it is ticked when the item is in this
			// page's selection.
			mark.setVisibility(activity.editing ? View.VISIBLE : View.GONE);
			mark.setChecked(selected().contains(item));
			return view;
		}
	}
}
