/*
 * Binds the six views of a BufferFragment's inflated layout into its fields, and sends clicks on
 * the all-check and delete labels to onBtnClick; unbind later clears those fields. Each lookup
 * uses findRequiredView, so a layout that lacks one of these ids fails at bind time rather than
 * with a null field later. Both click handlers are DebouncingOnClickListener instances, which drop
 * a tap that follows too closely on one already being handled.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.torravik.movie.all.R;

public class BufferFragment$$ViewBinder<T extends BufferFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_movie_buffer, "field 'rvMovieBuffer'");
    target.rvMovieBuffer = finder.castView(view, R.id.rv_movie_buffer, "field 'rvMovieBuffer'");
    view = finder.findRequiredView(source, R.id.tv_all_check, "field 'tvAllCheck' and method 'onBtnClick'");
    target.tvAllCheck = finder.castView(view, R.id.tv_all_check, "field 'tvAllCheck'");
    // tv_all_check and tv_delete share one handler, and onBtnClick tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBtnClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onBtnClick'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBtnClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.llayout_select, "field 'llayoutSelect'");
    target.llayoutSelect = finder.castView(view, R.id.llayout_select, "field 'llayoutSelect'");
    view = finder.findRequiredView(source, R.id.ll_noCache, "field 'llNoCache'");
    target.llNoCache = finder.castView(view, R.id.ll_noCache, "field 'llNoCache'");
    view = finder.findRequiredView(source, R.id.view_select_line, "field 'viewSelectLine'");
    // The field is a plain View, so no castView step is needed.
    target.viewSelectLine = view;
  }

  /**
   * Only the field references are nulled here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.rvMovieBuffer = null;
    target.tvAllCheck = null;
    target.tvDelete = null;
    target.llayoutSelect = null;
    target.llNoCache = null;
    target.viewSelectLine = null;
  }
}
