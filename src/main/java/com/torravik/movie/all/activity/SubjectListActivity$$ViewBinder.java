/*
 * Binds the subject list screen's title, pager, no-network and loading views to the activity's
 * fields and sends back-button clicks through a debounced listener to target.onClick; unbind nulls
 * the four fields again.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torravik.movie.all.R;

public class SubjectListActivity$$ViewBinder<T extends SubjectListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the exception thrown when the view is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTittle'");
    target.tvTittle = finder.castView(view, R.id.tv_title, "field 'tvTittle'");
    view = finder.findRequiredView(source, R.id.recycler_viewpage, "field 'recyclerViewPager'");
    target.recyclerViewPager = finder.castView(view, R.id.recycler_viewpage, "field 'recyclerViewPager'");
    view = finder.findRequiredView(source, R.id.noNetView, "field 'noNetView'");
    target.noNetView = finder.castView(view, R.id.noNetView, "field 'noNetView'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    // The back view gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTittle = null;
    target.recyclerViewPager = null;
    target.noNetView = null;
    target.loadingView = null;
  }
}
