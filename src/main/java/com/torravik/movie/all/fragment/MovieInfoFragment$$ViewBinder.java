/*
 * Binds the nine view fields of MovieInfoFragment to the views with matching ids and later
 * releases them. bind looks each view up under the given source and casts it to the field's type.
 * unbind clears the same nine fields, so after it the fragment's view fields are null.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class MovieInfoFragment$$ViewBinder<T extends com.torravik.movie.all.fragment.MovieInfoFragment> implements ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, so an id that is absent from the layout makes
   * Butter Knife fail, using the quoted field name in its message. The view is then cast to the
   * declared type of the field.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_big, "field 'ivBig'");
    target.ivBig = finder.castView(view, R.id.iv_big, "field 'ivBig'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.tv_skip_to_all_movie, "field 'tvSkipToAllMovie'");
    target.tvSkipToAllMovie = finder.castView(view, R.id.tv_skip_to_all_movie, "field 'tvSkipToAllMovie'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.iv_lastWeek, "field 'ivLastWeek'");
    target.ivLastWeek = finder.castView(view, R.id.iv_lastWeek, "field 'ivLastWeek'");
    view = finder.findRequiredView(source, R.id.cf_content, "field 'cfContent'");
    target.cfContent = finder.castView(view, R.id.cf_content, "field 'cfContent'");
    view = finder.findRequiredView(source, R.id.tv_selected_movie_name, "field 'tvSelectedMovieName'");
    target.tvSelectedMovieName = finder.castView(view, R.id.tv_selected_movie_name, "field 'tvSelectedMovieName'");
    view = finder.findRequiredView(source, R.id.noNetView, "field 'noNetView'");
    target.noNetView = finder.castView(view, R.id.noNetView, "field 'noNetView'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  /**
   * Sets every field that bind filled back to null, which drops the references to the view tree.
   * Any code that runs later, such as a network callback arriving after the view is gone, sees
   * null fields.
   */
  @Override public void unbind(T target) {
    target.ivBig = null;
    target.indicator = null;
    target.tvSkipToAllMovie = null;
    target.tvMonth = null;
    target.ivLastWeek = null;
    target.cfContent = null;
    target.tvSelectedMovieName = null;
    target.noNetView = null;
    target.loadingView = null;
  }
}
