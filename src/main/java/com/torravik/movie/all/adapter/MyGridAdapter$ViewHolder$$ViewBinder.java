/*
 * Binds the image and name fields of a grid cell holder to their views by id, and nulls both
 * fields on unbind. Both ids are looked up as required, so a cell layout that lacks either one
 * fails at bind time.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torravik.movie.all.R;

public class MyGridAdapter$ViewHolder$$ViewBinder<T extends MyGridAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.iv_background, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * After unbind, both fields are null.
   */
  @Override public void unbind(T target) {
    target.ivBackground = null;
    target.tvName = null;
  }
}
