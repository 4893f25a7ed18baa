/*
 * Binds the two text views of the comment count row, the count and the comment label, onto
 * MovieDetailAdapter.WriteHolder by id, and clears them in unbind.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torravik.movie.all.R;

/**
 * Binds the views of the write-comment item.
 */
public class MovieDetailAdapter$WriteHolder$$ViewBinder<T extends MovieDetailAdapter.WriteHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Both ids are required. A layout missing either one, or holding a non-TextView under either id,
   * fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comments_num, "field 'tvCommentsNum'");
    target.tvCommentsNum = finder.castView(view, R.id.tv_comments_num, "field 'tvCommentsNum'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
  }

  @Override public void unbind(T target) {
    target.tvCommentsNum = null;
    target.tvComment = null;
  }
}
