/*
 * Nested list adapter that shows a film's people as cards with a portrait, a name and a role
 * label. It reads from a list supplied at construction and uses the outer detail adapter only for
 * its activity, which the image loader needs. Each card's role picks both the label text and the
 * circle image.
 */
package com.torravik.movie.all.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torravik.movie.all.R;
import com.torravik.movie.all.adapter.MovieDetailAdapter.DirectorActorsHolder;
import com.torravik.movie.all.bean.MovieBaseInfoBean.ActorsDirectors;
import com.torravik.movie.all.common.ImageLoader;

import java.util.ArrayList;

final class DirectorActorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * May be null; getItemCount then reports 0, so binding never reads it.
	 */
	private ArrayList<ActorsDirectors> directors;
	final MovieDetailAdapter adapter;
	
	public DirectorActorsAdapter(MovieDetailAdapter adapter2, ArrayList<ActorsDirectors> arraylist) {
		this.adapter = adapter2;
		this.directors = arraylist;
	}

	/**
	 * Every item uses the same layout, so the view type argument is ignored.
	 */
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new DirectorActorsHolder(View.inflate(viewGroup.getContext(), R.layout.item_actor_director, null));
	}

	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		DirectorActorsHolder directorActorsHolder = (DirectorActorsHolder) viewHolder;
		ImageLoader.displayImagePlaceholder(this.adapter.activity, this.directors.get(position).face, directorActorsHolder.ivHeaders, R.mipmap.loading_usericon);
		// Role 1 is shown as an actor; every other role value falls through to the director label
		// and circle.
		if (this.directors.get(position).role == 1) {
			directorActorsHolder.tvActorDirector.setText(R.string.actor);
			directorActorsHolder.ivDirectorCircle.setImageResource(R.mipmap.act_circle);
		} else {
			directorActorsHolder.tvActorDirector.setText(R.string.director);
			directorActorsHolder.ivDirectorCircle.setImageResource(R.mipmap.director_circle);
		}

		directorActorsHolder.tvNames.setText(this.directors.get(position).actorName);
	}

	public final int getItemCount() {
		if (this.directors == null || this.directors.isEmpty()) {
			return 0;
		}

		return this.directors.size();
	}
}
