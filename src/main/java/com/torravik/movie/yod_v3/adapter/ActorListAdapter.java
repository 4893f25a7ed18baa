/*
 * Backs the favourite-artists list in ArtistCollectActivity by inflating one collect-list row per
 * ActiorNewList, showing the poster, both names and the representative work. The static
 * ArtistCollectActivity.isEditing flag is read on every bind and every click. In edit mode each
 * row shows its mark view and a click does nothing here. Otherwise a click opens
 * ArtistDetailActivity with the actor's personcode. A null actors list counts as empty.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.activity.ArtistCollectActivity;
import com.torravik.movie.yod_v3.activity.ArtistDetailActivity;
import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.vo.ActorsCollectionVo.ActiorNewList;

import java.util.List;

/**
 * 收藏的影人：头像、中英文名、代表作；编辑状态下每项带删除标记，否则点一项打开影人详情。
 */
public class ActorListAdapter extends BaseAdapter {

	private final int screenWidth;
	private final List<ActiorNewList> actors;
	private final ArtistCollectActivity activity;

	public ActorListAdapter(int screenWidth, List<ActiorNewList> actors, ArtistCollectActivity activity) {
		this.screenWidth = screenWidth;
		this.actors = actors;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return actors == null ? 0 : actors.size();
	}

	@Override
	public ActiorNewList getItem(int position) {
		return actors.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The actor id is used as the row id, so a row's id follows the actor rather than its
		// position.
		return actors.get(position).actorId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(R.layout.v3l_item_collect_list, parent, false);
		final ActiorNewList actor = actors.get(position);
		((TextView) view.findViewById(R.id.v3l_movie_title)).setText(actor.cnName + " " + actor.enName);
		((TextView) view.findViewById(R.id.v3l_movie_type)).setText(actor.representative);
		ImageView poster = (ImageView) view.findViewById(R.id.v3l_movie_poster);
		// The poster width is a sixth of the given screen width, e.g. 1080 px gives 180 px; it is
		// set on every bind, so recycled rows also get it.
		poster.getLayoutParams().width = screenWidth / 6;
		BaseActivity.displayImage(actor.posterImg, poster);
		// Because the edit flag is static and read only here, toggling it shows or hides the marks
		// only after the list is rebound, e.g. by notifyDataSetChanged.
		view.findViewById(R.id.v3l_movie_mark).setVisibility(ArtistCollectActivity.isEditing ? View.VISIBLE : View.GONE);
		// A new listener is attached on each bind so it captures this position's actor and not the
		// one a recycled row showed before.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ArtistCollectActivity.isEditing) {
					activity.startActivity(new Intent(activity, ArtistDetailActivity.class).putExtra("person_code", actor.personcode));
				}
			}
		});
		return view;
	}
}
