/*
 * Shows the wanted-movies grid from a fixed list, reusing v3l_item_collect_grid views. setEditMode
 * toggles each cell's mark, and tapping a visible mark hands that cell's item to the
 * OnDeleteListener.
 */
package com.torravik.movie.yod_v3.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.vo.MyWantsVo;

import java.util.List;

/**
 * 想看的影片宫格：海报与片名；编辑状态下点一项交给删除监听。
 */
public class WantsAdapter extends BaseAdapter {

	/** 编辑状态下点了一项 */
	public interface OnDeleteListener {
		void onDelete(MyWantsVo want);
	}

	private final List<MyWantsVo> wants;
	private final OnDeleteListener deleteListener;
	private boolean editMode;

	public WantsAdapter(List<MyWantsVo> wants, OnDeleteListener deleteListener) {
		this.wants = wants;
		this.deleteListener = deleteListener;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		// Redraws every cell so the marks appear or vanish at once.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return wants.size();
	}

	@Override
	public MyWantsVo getItem(int position) {
		return wants.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the movie's mvId rather than the position, so a cell keeps its id when items before
		// it are removed.
		return wants.get(position).mvId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(R.layout.v3l_item_collect_grid, parent, false);
		final MyWantsVo want = wants.get(position);
		((TextView) view.findViewById(R.id.v3l_movie_title)).setText(want.cnTitle);
		BaseActivity.displayImage(want.posterImg, (ImageView) view.findViewById(R.id.v3l_movie_poster));
		View mark = view.findViewById(R.id.v3l_movie_mark);
		mark.setVisibility(editMode ? View.VISIBLE : View.GONE);
		// Rebound on every call because a recycled view must report the item it now shows, not the
		// one it held before. deleteListener must be non-null once edit mode is on.
		mark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteListener.onDelete(want);
			}
		});
		return view;
	}
}
