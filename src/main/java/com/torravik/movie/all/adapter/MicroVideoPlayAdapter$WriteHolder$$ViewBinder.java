/*
 * Binds the comment label, the comment count and the no-comments block of the row at position 1,
 * and nulls them on unbind. The ids are looked up as required, so the layout must contain all
 * three.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torravik.movie.all.R;

public class MicroVideoPlayAdapter$WriteHolder$$ViewBinder<T extends MicroVideoPlayAdapter$WriteHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_comments_num, "field 'tvCommentsNum'");
    target.tvCommentsNum = finder.castView(view, R.id.tv_comments_num, "field 'tvCommentsNum'");
    // llNoComments is the block that onBindViewHolder shows instead of the label and count when
    // there are no comments.
    view = finder.findRequiredView(source, R.id.ll_no_comments, "field 'llNoComments'");
    target.llNoComments = finder.castView(view, R.id.ll_no_comments, "field 'llNoComments'");
  }

  @Override public void unbind(T target) {
    target.tvComment = null;
    target.tvCommentsNum = null;
    target.llNoComments = null;
  }
}
