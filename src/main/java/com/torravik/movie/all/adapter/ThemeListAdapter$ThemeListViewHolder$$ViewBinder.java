/*
 * Fills a ThemeListViewHolder for ButterKnife. bind looks up the title, background image, gradient
 * image, color block, movie count, nested movie list and divider by id, casting each to its
 * field's type. unbind clears all seven fields.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class ThemeListAdapter$ThemeListViewHolder$$ViewBinder<T extends ThemeListAdapter.ThemeListViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // These lookups are required, so a missing id in the inflated layout stops binding with an
    // exception.
    view = finder.findRequiredView(source, R.id.tv_theme_title, "field 'textThemeTitle'");
    target.textThemeTitle = finder.castView(view, R.id.tv_theme_title, "field 'textThemeTitle'");
    view = finder.findRequiredView(source, R.id.iv_theme_bg, "field 'ivThemeBg'");
    target.ivThemeBg = finder.castView(view, R.id.iv_theme_bg, "field 'ivThemeBg'");
    view = finder.findRequiredView(source, R.id.iv_gradient, "field 'ivGradient'");
    target.ivGradient = finder.castView(view, R.id.iv_gradient, "field 'ivGradient'");
    view = finder.findRequiredView(source, R.id.iv_color_bg, "field 'ivColorBg'");
    target.ivColorBg = finder.castView(view, R.id.iv_color_bg, "field 'ivColorBg'");
    view = finder.findRequiredView(source, R.id.tv_movie_count, "field 'tvMovieCount'");
    target.tvMovieCount = finder.castView(view, R.id.tv_movie_count, "field 'tvMovieCount'");
    view = finder.findRequiredView(source, R.id.rv_movies, "field 'rvMovies'");
    target.rvMovies = finder.castView(view, R.id.rv_movies, "field 'rvMovies'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // vLine is declared as a plain View, so the found view is stored without a cast.
    target.vLine = view;
  }

  @Override public void unbind(T target) {
    target.textThemeTitle = null;
    target.ivThemeBg = null;
    target.ivGradient = null;
    target.ivColorBg = null;
    target.tvMovieCount = null;
    target.rvMovies = null;
    target.vLine = null;
  }
}
