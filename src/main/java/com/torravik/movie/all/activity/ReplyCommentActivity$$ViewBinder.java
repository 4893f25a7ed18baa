/*
 * Binds the reply-comment screen's views to the activity's fields and click listeners, then clears
 * those fields on unbind. bind looks up each view by resource id in the given source, casts it to
 * the field's type and stores it on the target. Views tied to the onClick handler also get a
 * listener built from this binder and the target. unbind only nulls the fields that bind set.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class ReplyCommentActivity$$ViewBinder<T extends ReplyCommentActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView fails with the quoted
        // description when the id is absent, so every bound view must exist in the layout.
        View view;
        view = (View) finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        view = (View) finder.findRequiredView(source, R.id.lv_comments, "field 'lvComments'");
        target.lvComments = finder.castView(view, R.id.lv_comments, "field 'lvComments'");
        view = (View) finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
        view = (View) finder.findRequiredView(source, R.id.tv_write_comment, "field 'tvWriteComment' and method 'onClick'");
        target.tvWriteComment = finder.castView(view, R.id.tv_write_comment, "field 'tvWriteComment'");
        // Only the four views whose description names a method get listeners, plus the back button
        // further down. The root, list, header, reply row, editor, input row and noNetView are
        // bound as fields only.
        view.setOnClickListener(new ReplyCommentClickListener1(this,target));
        view = (View) finder.findRequiredView(source, R.id.rv_comment, "field 'rvComment'");
        target.rvComment = finder.castView(view, R.id.rv_comment, "field 'rvComment'");
        view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view.setOnClickListener(new ReplyCommentClickListener2(this,target));
        view = (View) finder.findRequiredView(source, R.id.edit_comment, "field 'editComment'");
        target.editComment = finder.castView(view, R.id.edit_comment, "field 'editComment'");
        view = (View) finder.findRequiredView(source, R.id.tv_commit_comment, "field 'tvCommitComment' and method 'onClick'");
        target.tvCommitComment = finder.castView(view, R.id.tv_commit_comment, "field 'tvCommitComment'");
        view.setOnClickListener(new ReplyCommentClickListener3(this,target));
        view = (View) finder.findRequiredView(source, R.id.ll_write_comment, "field 'llWriteComment'");
        target.llWriteComment = finder.castView(view, R.id.ll_write_comment, "field 'llWriteComment'");
        view = (View) finder.findRequiredView(source, R.id.fl_comment, "field 'flComment' and method 'onClick'");
        target.flComment = finder.castView(view, R.id.fl_comment, "field 'flComment'");
        view.setOnClickListener(new ReplyCommentClickListener4(this,target));
        view = (View) finder.findRequiredView(source, R.id.noNetView, "field 'noNetView'");
        target.noNetView = finder.castView(view, R.id.noNetView, "field 'noNetView'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'")).setOnClickListener(
                new ReplyCommentClickListener5(this,target));
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here. The listeners set in bind stay on the views,
        // and the back button has no field to clear.
        target.root = null;
        target.lvComments = null;
        target.ivHeader = null;
        target.tvWriteComment = null;
        target.rvComment = null;
        target.ivShare = null;
        target.editComment = null;
        target.tvCommitComment = null;
        target.llWriteComment = null;
        target.flComment = null;
        target.noNetView = null;
    }
}
