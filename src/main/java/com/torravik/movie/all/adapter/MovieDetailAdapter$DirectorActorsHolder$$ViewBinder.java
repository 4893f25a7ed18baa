/*
 * Fills the four view fields of MovieDetailAdapter.DirectorActorsHolder (portrait, circle, role
 * label and name) by looking each one up by id in the source, and nulls them again in unbind.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torravik.movie.all.R;

/**
 * Binds the views of a director or actor item.
 */
public class MovieDetailAdapter$DirectorActorsHolder$$ViewBinder<T extends MovieDetailAdapter.DirectorActorsHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each id is required, so a layout without one of them, or with a view of the wrong type, fails
   * here when the holder is bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_headers, "field 'ivHeaders'");
    target.ivHeaders = finder.castView(view, R.id.iv_headers, "field 'ivHeaders'");
    view = finder.findRequiredView(source, R.id.iv_director_circle, "field 'ivDirectorCircle'");
    target.ivDirectorCircle = finder.castView(view, R.id.iv_director_circle, "field 'ivDirectorCircle'");
    view = finder.findRequiredView(source, R.id.tv_actor_director, "field 'tvActorDirector'");
    target.tvActorDirector = finder.castView(view, R.id.tv_actor_director, "field 'tvActorDirector'");
    view = finder.findRequiredView(source, R.id.tv_names, "field 'tvNames'");
    target.tvNames = finder.castView(view, R.id.tv_names, "field 'tvNames'");
  }

  /**
   * Releases the same four references that bind set.
   */
  @Override public void unbind(T target) {
    target.ivHeaders = null;
    target.ivDirectorCircle = null;
    target.tvActorDirector = null;
    target.tvNames = null;
  }
}
