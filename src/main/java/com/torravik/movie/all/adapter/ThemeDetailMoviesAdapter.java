/*
 * Lists a theme's movies as posters with names, in one of two styles chosen at construction. Mode
 * 0 shows a portrait poster with a single-line name; any other value shows a horizontal poster
 * with up to three lines. The row text is tinted with a color handed in by the enclosing theme
 * list. Each row gets a click handler that carries this adapter and the row's position.
 */
package com.torravik.movie.all.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.ThemeDetailsBean;
import com.torravik.movie.all.common.ImageLoader;

import java.util.ArrayList;

public final class ThemeDetailMoviesAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Held by reference, not copied; a null or empty list yields no rows.
     */
    ArrayList<ThemeDetailsBean.MovieData> movies;
    private int textColor;
    //0竖屏 1横屏
    int posterMode;

    public ThemeDetailMoviesAdapter(Context context, ArrayList<ThemeDetailsBean.MovieData> movies, int textColor, int posterMode) {
        this.context = context;
        this.movies = movies;
        this.textColor = textColor;
        this.posterMode = posterMode;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_theme_detail_movie, null));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvMovieName.setTextColor(textColor);
        viewHolder.tvMovieName.setText(movies.get(position).cnName);
        // posterMode does not change after construction, so every row of one adapter takes the
        // same branch.
        if (posterMode == 0) { //竖屏
            viewHolder.tvMovieName.setSingleLine(true);
            // Both visibilities are set on every bind because holders are recycled and the layout
            // carries both image views.
            viewHolder.ivPoster.setVisibility(View.VISIBLE);
            viewHolder.ivPosterHorizontal.setVisibility(View.GONE);
            // getDimension returns the size_8dp value converted to pixels for this device, and
            // that value is passed as the corner argument.
            ImageLoader.displayCorner(context, movies.get(position).poster, viewHolder.ivPoster, context.getResources().getDimension(R.dimen.size_8dp));
        } else {
            viewHolder.tvMovieName.setMaxLines(3);
            viewHolder.ivPoster.setVisibility(View.GONE);
            viewHolder.ivPosterHorizontal.setVisibility(View.VISIBLE);
            ImageLoader.displayCornerPlaceholder(context, movies.get(position).poster, viewHolder.ivPosterHorizontal, R.mipmap.loadingpage_screen);
        }

        viewHolder.rootView.setOnClickListener(new ThemeMovieClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        if (movies == null || movies.isEmpty()) {
            return 0;
        } else {
            return movies.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_poster)
        ImageView ivPoster;
        @Bind(R.id.iv_poster_horizontal)
        ImageView ivPosterHorizontal;
        @Bind(R.id.tv_movie_name)
        TextView tvMovieName;

        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
