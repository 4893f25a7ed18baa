/*
 * Fills a ThemeDetailMoviesAdapter.ViewHolder for ButterKnife. bind finds the portrait poster,
 * horizontal poster and name views by id and casts them to the field types. unbind sets the same
 * three fields back to null.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class ThemeDetailMoviesAdapter$ViewHolder$$ViewBinder<T extends ThemeDetailMoviesAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the item_theme_detail_movie layout must contain all three ids or
    // binding throws.
    view = finder.findRequiredView(source, R.id.iv_poster, "field 'ivPoster'");
    target.ivPoster = finder.castView(view, R.id.iv_poster, "field 'ivPoster'");
    view = finder.findRequiredView(source, R.id.iv_poster_horizontal, "field 'ivPosterHorizontal'");
    target.ivPosterHorizontal = finder.castView(view, R.id.iv_poster_horizontal, "field 'ivPosterHorizontal'");
    view = finder.findRequiredView(source, R.id.tv_movie_name, "field 'tvMovieName'");
    target.tvMovieName = finder.castView(view, R.id.tv_movie_name, "field 'tvMovieName'");
  }

  @Override public void unbind(T target) {
    target.ivPoster = null;
    target.ivPosterHorizontal = null;
    target.tvMovieName = null;
  }
}
