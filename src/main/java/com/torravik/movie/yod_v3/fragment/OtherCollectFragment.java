/*
 * Base list page for the highlight, line and expression collections: subclasses supply the rows
 * through items() and a per-position title, subtitle, poster and movie id, and the inner
 * ItemAdapter reads them on every bind. On create the page registers with MyOtherCollectActivity,
 * whose edit-mode changes arrive in onEditModeChanged; they toggle the delete marks and stop taps
 * from opening films. Outside edit mode a tap opens MovieDetailsActivity with the movie id as a
 * string extra.
 */
package com.torravik.movie.yod_v3.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.activity.EditModeListener;
import com.torravik.movie.yod_v3.activity.MovieDetailsActivity;
import com.torravik.movie.yod_v3.activity.MyOtherCollectActivity;

import java.util.List;

/**
 * 其他收藏的一页（高光、台词、表情共用）：列出这一组收藏；编辑状态下每项带删除标记，否则点一项打开它的影片。
 * 各组的收藏放在子类的静态列表里，翻页器每次取到数据都换上新的，清空时由 clearAll 清掉。
 */
public abstract class OtherCollectFragment extends Fragment implements EditModeListener, AdapterView.OnItemClickListener {

	private boolean editMode;
	private final ItemAdapter adapter = new ItemAdapter();
	private TextView emptyView;

	/** 这一页的收藏 */
	abstract List<?> items();

	/** 第 position 项的影片 id、标题、副标题、海报 */
	abstract int movieId(int position);

	abstract String title(int position);

	abstract String subtitle(int position);

	abstract String poster(int position);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration needs the host to be MyOtherCollectActivity; any other activity makes the
		// cast below throw ClassCastException.
		super.onCreate(savedInstanceState);
		((MyOtherCollectActivity) getActivity()).addEditListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.v3l_fragment_collection_list, container, false);
		ListView list = (ListView) root.findViewById(R.id.v3l_collection_list);
		emptyView = (TextView) root.findViewById(R.id.v3l_collection_empty);
		emptyView.setText("还没有收藏");
		list.setEmptyView(emptyView);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		return root;
	}

	@Override
	public void onEditModeChanged(boolean editMode, boolean selectAll, int tab) {
		// Only the flag is used; selectAll and tab are ignored by this page.
		this.editMode = editMode;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!editMode) {
			startActivity(new Intent(getActivity(), MovieDetailsActivity.class).putExtra("mvId",
					String.valueOf(movieId(position))));
		}
	}

	private class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// items() is asked on each call rather than cached, so a subclass that refills its
			// list is shown on the next redraw.
			return items().size();
		}

		@Override
		public Object getItem(int position) {
			return items().get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no stable id, so the position itself serves as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView != null ? convertView
					: LayoutInflater.from(parent.getContext()).inflate(R.layout.v3l_item_collect_list, parent, false);
			((TextView) view.findViewById(R.id.v3l_movie_title)).setText(title(position));
			((TextView) view.findViewById(R.id.v3l_movie_type)).setText(subtitle(position));
			BaseActivity.displayImage(poster(position), (ImageView) view.findViewById(R.id.v3l_movie_poster));
			// Set on every bind so a recycled row never keeps the mark from its previous state.
			view.findViewById(R.id.v3l_movie_mark).setVisibility(editMode ? View.VISIBLE : View.GONE);
			return view;
		}
	}
}
