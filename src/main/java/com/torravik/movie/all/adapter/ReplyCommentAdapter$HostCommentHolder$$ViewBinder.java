/*
 * Wires the ten views of a HostCommentHolder for ButterKnife. bind finds each view by its resource
 * id inside source, casts it to the field's type and stores it in the target holder. unbind clears
 * the same fields so the holder no longer refers to those views. The field-name text passed with
 * each lookup only describes the field if a lookup or cast fails.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class ReplyCommentAdapter$HostCommentHolder$$ViewBinder<T extends ReplyCommentAdapter.HostCommentHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so the item_host_comment layout must
    // contain every view listed here.
    view = finder.findRequiredView(source, R.id.iv_commments_header, "field 'ivCommmentsHeader'");
    target.ivCommmentsHeader = finder.castView(view, R.id.iv_commments_header, "field 'ivCommmentsHeader'");
    view = finder.findRequiredView(source, R.id.iv_commments_header_circle, "field 'ivCommmentsHeaderCircle'");
    target.ivCommmentsHeaderCircle = finder.castView(view, R.id.iv_commments_header_circle, "field 'ivCommmentsHeaderCircle'");
    view = finder.findRequiredView(source, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
    target.tvCommentUserName = finder.castView(view, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
    view = finder.findRequiredView(source, R.id.iv_vip_icon, "field 'ivVipIcon'");
    target.ivVipIcon = finder.castView(view, R.id.iv_vip_icon, "field 'ivVipIcon'");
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
    view = finder.findRequiredView(source, R.id.iv_reply_comment, "field 'ivReplyComment'");
    target.ivReplyComment = finder.castView(view, R.id.iv_reply_comment, "field 'ivReplyComment'");
  }

  @Override public void unbind(T target) {
    // Drops the view references; afterwards all of the holder's view fields stay null until bind
    // runs again.
    target.ivCommmentsHeader = null;
    target.ivCommmentsHeaderCircle = null;
    target.tvCommentUserName = null;
    target.ivVipIcon = null;
    target.tvCommentTime = null;
    target.tvMovieCommentContent = null;
    target.tvCommentSupportNum = null;
    target.ivSupport = null;
    target.tvCommentReplyNum = null;
    target.ivReplyComment = null;
  }
}
