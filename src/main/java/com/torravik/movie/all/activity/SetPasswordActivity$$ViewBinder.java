/*
 * Binds the set-password screen's views to the activity's fields and sends clicks on three of them
 * to its onClick handler; unbind clears those fields again. bind looks up each view by id through
 * the Finder, which throws when a required view is missing, casts it to the field's type and
 * stores it. The back, eye and commit views also get a debounced listener that passes the clicked
 * view to target.onClick, so a single handler tells them apart by id.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torravik.movie.all.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores clicks until it re-enables itself on the next main-thread
    // pass, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_head, "field 'tvTitleHead'");
    target.tvTitleHead = finder.castView(view, R.id.tv_title_head, "field 'tvTitleHead'");
    view = finder.findRequiredView(source, R.id.iv_headRight, "field 'ivHeadRight'");
    target.ivHeadRight = finder.castView(view, R.id.iv_headRight, "field 'ivHeadRight'");
    view = finder.findRequiredView(source, R.id.tv_headRight, "field 'tvHeadRight'");
    target.tvHeadRight = finder.castView(view, R.id.tv_headRight, "field 'tvHeadRight'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onClick'");
    target.ivEye = finder.castView(view, R.id.iv_eye, "field 'ivEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit_password, "field 'tvCommitPassword' and method 'onClick'");
    target.tvCommitPassword = finder.castView(view, R.id.tv_commit_password, "field 'tvCommitPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity holds no view references afterwards; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitleHead = null;
    target.ivHeadRight = null;
    target.tvHeadRight = null;
    target.etPassword = null;
    target.ivEye = null;
    target.tvCommitPassword = null;
  }
}
