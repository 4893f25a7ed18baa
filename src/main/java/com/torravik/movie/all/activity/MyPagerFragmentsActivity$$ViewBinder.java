/*
 * Binds MyPagerFragmentsActivity's header, tab and pager views to its fields, and sends clicks on
 * the back arrow, the edit button and both tab labels to the one onBindClick handler, which tells
 * them apart by view id. bind must run after the layout is set, because every lookup is required
 * and fails if its id is absent. unbind undoes only the field assignments.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class MyPagerFragmentsActivity$$ViewBinder<T extends com.torravik.movie.all.activity.MyPagerFragmentsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id is not found in source.
    // The same view object then serves both the field cast and the click listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBindClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener collapses a quick burst of taps into a single onBindClick call, so
    // a double tap on a tab or the edit button is handled once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBindClick(p0);
        }
      });
    target.tvTitleHead = finder.castView(finder.findRequiredView(source, R.id.tv_title_head, "field 'tvTitleHead'"), R.id.tv_title_head, "field 'tvTitleHead'");
    view = finder.findRequiredView(source, R.id.tv_headRight, "field 'tvHeadRight' and method 'onBindClick'");
    target.tvHeadRight = finder.castView(view, R.id.tv_headRight, "field 'tvHeadRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBindClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_movie, "field 'tvMovie' and method 'onBindClick'");
    target.tvMovie = finder.castView(view, R.id.tv_movie, "field 'tvMovie'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBindClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_else, "field 'tvElse' and method 'onBindClick'");
    target.tvElse = finder.castView(view, R.id.tv_else, "field 'tvElse'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBindClick(p0);
        }
      });
    target.vpFragments = finder.castView(finder.findRequiredView(source, R.id.vp_fragments, "field 'vpFragments'"), R.id.vp_fragments, "field 'vpFragments'");
    target.tvStorageTip = finder.castView(finder.findRequiredView(source, R.id.tv_storage_tip, "field 'tvStorageTip'"), R.id.tv_storage_tip, "field 'tvStorageTip'");
  }

  /**
   * Only the fields are cleared, and the click listeners set in bind stay on the views. The
   * activity's fields must stay non-private, because these direct assignments come from another
   * class in the same package.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitleHead = null;
    target.tvHeadRight = null;
    target.tvMovie = null;
    target.tvElse = null;
    target.vpFragments = null;
    target.tvStorageTip = null;
  }
}
