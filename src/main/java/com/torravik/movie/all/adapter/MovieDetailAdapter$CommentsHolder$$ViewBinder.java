/*
 * Looks up each view of a comment row by resource id and stores it on a
 * MovieDetailAdapter.CommentsHolder, cast to that field's declared type; unbind later sets the
 * same thirteen fields back to null. bind and unbind must stay in step, so a view field added to
 * or removed from CommentsHolder needs a matching change in both methods.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torravik.movie.all.R;

/**
 * Binds the views of a comment item.
 */
public class MovieDetailAdapter$CommentsHolder$$ViewBinder<T extends MovieDetailAdapter.CommentsHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * In ButterKnife, findRequiredView fails when the id is not found under source, and castView
   * fails when the view is not of the field's type; the quoted string names the field in that
   * error. So a layout missing one of these ids fails at binding time instead of when the row is
   * first shown. The single local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_commments_header, "field 'ivCommmentsHeader'");
    target.ivCommmentsHeader = finder.castView(view, R.id.iv_commments_header, "field 'ivCommmentsHeader'");
    view = finder.findRequiredView(source, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
    target.tvCommentUserName = finder.castView(view, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_movie_comment_content, "field 'tvMovieCommentContent'");
    target.tvMovieCommentContent = finder.castView(view, R.id.tv_movie_comment_content, "field 'tvMovieCommentContent'");
    view = finder.findRequiredView(source, R.id.tv_comment_support_num, "field 'tvCommentSupportNum'");
    target.tvCommentSupportNum = finder.castView(view, R.id.tv_comment_support_num, "field 'tvCommentSupportNum'");
    view = finder.findRequiredView(source, R.id.iv_support, "field 'ivSupport'");
    target.ivSupport = finder.castView(view, R.id.iv_support, "field 'ivSupport'");
    view = finder.findRequiredView(source, R.id.tv_comment_reply_num, "field 'tvCommentReplyNum'");
    target.tvCommentReplyNum = finder.castView(view, R.id.tv_comment_reply_num, "field 'tvCommentReplyNum'");
    view = finder.findRequiredView(source, R.id.tv_reply_first, "field 'tvReplyFirst'");
    target.tvReplyFirst = finder.castView(view, R.id.tv_reply_first, "field 'tvReplyFirst'");
    view = finder.findRequiredView(source, R.id.tv_reply_second, "field 'tvReplySecond'");
    target.tvReplySecond = finder.castView(view, R.id.tv_reply_second, "field 'tvReplySecond'");
    view = finder.findRequiredView(source, R.id.ll_comment_reply, "field 'llCommentReply'");
    target.llCommentReply = finder.castView(view, R.id.ll_comment_reply, "field 'llCommentReply'");
    view = finder.findRequiredView(source, R.id.ll_all_comment_reply, "field 'llAllCommentReply'");
    target.llAllCommentReply = finder.castView(view, R.id.ll_all_comment_reply, "field 'llAllCommentReply'");
    view = finder.findRequiredView(source, R.id.iv_reply_comment, "field 'ivReplyComment'");
    target.ivReplyComment = finder.castView(view, R.id.iv_reply_comment, "field 'ivReplyComment'");
    // v_line_bottom is declared as a plain View in the holder, so the found view is assigned
    // directly with no cast step.
    view = finder.findRequiredView(source, R.id.v_line_bottom, "field 'v_line_bottom'");
    target.v_line_bottom = view;
  }

  /**
   * Clears every field that bind filled, so the holder keeps no references to the row's views once
   * it is unbound.
   */
  @Override public void unbind(T target) {
    target.ivCommmentsHeader = null;
    target.tvCommentUserName = null;
    target.tvCommentTime = null;
    target.tvMovieCommentContent = null;
    target.tvCommentSupportNum = null;
    target.ivSupport = null;
    target.tvCommentReplyNum = null;
    target.tvReplyFirst = null;
    target.tvReplySecond = null;
    target.llCommentReply = null;
    target.llAllCommentReply = null;
    target.ivReplyComment = null;
    target.v_line_bottom = null;
  }
}
