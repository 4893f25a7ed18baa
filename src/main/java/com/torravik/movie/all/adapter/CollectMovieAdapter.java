/*
 * Supplies collected movie rows to an adapter view and reuses each row's holder through the view
 * tag. Each getView call redraws the row from its bean and installs a new click listener chosen by
 * editMode. In edit mode a tap toggles the bean's isChecked flag; otherwise the tap only reports
 * the position. Both paths end in itemClickListener.onSelected. setEditMode calls
 * notifyDataSetChanged so every visible row is rebound with the matching listener.
 */
package com.torravik.movie.all.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.CollectListBean;
import com.torravik.movie.all.common.ImageLoader;

import java.util.List;

public final class CollectMovieAdapter extends BaseAdapter {

    /**
     * Public so the host can assign it. Both listener types read it at click time, so it may be
     * set after rows are bound.
     */
    public CollectMovieClickListener itemClickListener;
    private final List<CollectListBean.MovieCollectBean> movies;
    private final Context context;
    /**
     * Starts false, so rows first appear with the check icon hidden.
     */
    private boolean editMode;

    public CollectMovieAdapter(Context context, List<CollectListBean.MovieCollectBean> movies) {
        this.movies = movies;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return movies.size();
    }

    @Override
    public final Object getItem(int position) {
        return (movies == null) ? null : movies.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Position doubles as the id, so ids shift when items are removed.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final CollectMovieHolder movieHolder;
        final CollectListBean.MovieCollectBean movie = movies.get(position);

        // The row is inflated and its view lookups cached only when there is no recycled row.
        // Recycled rows get their holder back from the tag.
        if (convertView == null) {
            movieHolder = new CollectMovieHolder(this);
            convertView = View.inflate(context, R.layout.item_collect, null);
            movieHolder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
            movieHolder.movieImage = (ImageView) convertView.findViewById(R.id.iv_movie);
            movieHolder.cnNameView = (TextView) convertView.findViewById(R.id.tv_movieCnName);
            movieHolder.enNameView = (TextView) convertView.findViewById(R.id.tv_movieEnName);
            movieHolder.releaseTimeView = (TextView) convertView.findViewById(R.id.tv_releaseTime);
            movieHolder.movieTimeView = (TextView) convertView.findViewById(R.id.tv_movietime);
            movieHolder.assortView = (TextView) convertView.findViewById(R.id.tv_assort);
            movieHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.ll_root);
            convertView.setTag(movieHolder);
        } else {
            movieHolder = (CollectMovieHolder) convertView.getTag();
        }

        movieHolder.releaseTimeView.setText("" + movie.year);
        movieHolder.movieTimeView.setText(movie.mvTime + "分钟");
        movieHolder.assortView.setText(movie.mvType);
        movieHolder.cnNameView.setText(movie.cnName);
        movieHolder.enNameView.setText(movie.enName);
        ImageLoader.displayCorner(context, movie.listImg, movieHolder.movieImage, 10.0F);
        // The icon is set on every bind because a recycled row may still show the previous bean's
        // state.
        if (movie.isChecked) {
            movieHolder.checkIcon.setImageResource(R.mipmap.select_icon);
        } else {
            movieHolder.checkIcon.setImageResource(R.mipmap.unselect_icon);
        }

        if (editMode) {
            movieHolder.checkIcon.setVisibility(View.VISIBLE);
            // This listener keeps the current bean and holder, so a tap edits the bean bound now.
            // The next bind replaces the listener.
            movieHolder.itemLayout.setOnClickListener(new CollectMovieCheckListener(this, movie, movieHolder, position));
        } else {
            movieHolder.checkIcon.setVisibility(View.GONE);
            movieHolder.itemLayout.setOnClickListener(new CollectMovieItemClickListener(this, position));
        }

        return convertView;
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
