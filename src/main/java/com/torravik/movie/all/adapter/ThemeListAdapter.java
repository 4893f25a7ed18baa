/*
 * Shows a list of themes. Each row has a background image, a color block and gradient taken from
 * the theme's color strategy, a title, a movie count and a nested horizontal movie list. Binding
 * parses the theme's background and font colors. It then creates a ThemeDetailMoviesAdapter with
 * that font color and the shared posterMode, so the nested posters and names follow the theme's
 * colors.
 */
package com.torravik.movie.all.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.ThemeDetailsBean;
import com.torravik.movie.all.common.ImageLoader;
import com.torravik.movie.all.util.NetworkUtils;

import java.util.List;

public final class ThemeListAdapter extends RecyclerView.Adapter {

    private List<ThemeDetailsBean> themes;
    private Context context;
    private int posterMode;
    private int spacing;

    public ThemeListAdapter(Context context, List<ThemeDetailsBean> themes, int posterMode) {
        this.context = context;
        this.themes = themes;
        this.posterMode = posterMode;
        this.spacing = (int)context.getResources().getDimension(R.dimen.size_22dp);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeListViewHolder(View.inflate(context, R.layout.item_theme_detail, null));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeListViewHolder viewHolder = (ThemeListViewHolder) holder;
        ImageLoader.displayImagePlaceholder(context, themes.get(position).themeImg, viewHolder.ivThemeBg, R.color.gray_ebebeb);
        // The raw colorStrategy string goes to NetworkUtils.setGradient before it is parsed below.
        NetworkUtils.setGradient(themes.get(position).colorStrategy, viewHolder.ivGradient);
        int color;
        int fontColor;
        // Both colors fall back together. If colorStrategy parses but fontStrategy does not, the
        // catch still resets color to white, giving a white block with black text.
        // Color.parseColor throws on a string it cannot read, and that exception lands here.
        try {
            color = Color.parseColor(themes.get(position).colorStrategy);
            fontColor = Color.parseColor(themes.get(position).fontStrategy);
        } catch (Exception e) {
            color = ContextCompat.getColor(context, R.color.white);
            fontColor = ContextCompat.getColor(context, R.color.black);
        }
        ColorDrawable drawable = new ColorDrawable(color);
        viewHolder.ivColorBg.setImageDrawable(drawable);

        viewHolder.tvMovieCount.setText(Integer.toString(themes.get(position).count));
        viewHolder.tvMovieCount.setTextColor(fontColor);
        viewHolder.textThemeTitle.setTextColor(fontColor);
        if (!TextUtils.isEmpty(themes.get(position).title)) {
            viewHolder.textThemeTitle.setText(themes.get(position).title);
        }

        // A new adapter and layout manager are built on every bind, so a recycled holder shows
        // this theme's movies rather than the previous ones. The nested list scrolls horizontally
        // and is not reversed.
        ThemeDetailMoviesAdapter adapter = new ThemeDetailMoviesAdapter(context, themes.get(position).movieData, fontColor, posterMode);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        viewHolder.rvMovies.setLayoutManager(manager);
        viewHolder.rvMovies.setAdapter(adapter);
    }

    @Override
    public final int getItemCount() {
        if (themes == null || themes.isEmpty()) {
            return 0;
        } else {
            return themes.size();
        }
    }

    static class ThemeListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_theme_bg)
        ImageView ivThemeBg;
        @Bind(R.id.iv_gradient)
        ImageView ivGradient;
        @Bind(R.id.iv_color_bg)
        ImageView ivColorBg;
        @Bind(R.id.tv_theme_title)
        TextView textThemeTitle;
        @Bind(R.id.tv_movie_count)
        TextView tvMovieCount;
        @Bind(R.id.rv_movies)
        RecyclerView rvMovies;
        @Bind(R.id.v_line)
        View vLine;

        public ThemeListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
