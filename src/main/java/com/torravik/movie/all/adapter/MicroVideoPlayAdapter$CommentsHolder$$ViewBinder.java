/*
 * Binds each widget field of a comment row holder to the view with the matching resource id in the
 * inflated row, and clears those fields again on unbind. Every lookup goes through
 * findRequiredView, so a row layout that lacks one of these ids fails during bind, and the quoted
 * field name appears in the error message. castView then converts the view to the field's declared
 * type. unbind nulls the same thirteen fields that bind assigns.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torravik.movie.all.R;

public class MicroVideoPlayAdapter$CommentsHolder$$ViewBinder<T extends MicroVideoPlayAdapter$CommentsHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source argument is the row view given to ButterKnife.bind. The single local variable is
   * reused for every lookup, and each field is assigned right after its own lookup, so a failure
   * part way through leaves the earlier fields already set.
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
    // The field v_line_bottom is declared as a plain View, so the found view is stored as it is,
    // with no castView step.
    view = finder.findRequiredView(source, R.id.v_line_bottom, "field 'v_line_bottom'");
    target.v_line_bottom = view;
  }

  /**
   * Drops every view reference held by the holder. Any code that reads these fields after unbind
   * gets null, so row code must not touch them once unbind has run.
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
