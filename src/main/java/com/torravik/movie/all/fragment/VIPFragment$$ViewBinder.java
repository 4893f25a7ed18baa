/*
 * Binds VIPFragment's list view, no-network view and loading view from a root view by id, and
 * nulls those three fields again on unbind. ButterKnife.bind and ButterKnife.unbind in VIPFragment
 * drive it.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class VIPFragment$$ViewBinder<T extends VIPFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the inflated layout must contain all three
    // views.
    view = finder.findRequiredView(source, R.id.lv_vip, "field 'lvCommen'");
    target.lvCommen = finder.castView(view, R.id.lv_vip, "field 'lvCommen'");
    view = finder.findRequiredView(source, R.id.noNetView, "field 'noNetView'");
    target.noNetView = finder.castView(view, R.id.noNetView, "field 'noNetView'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  @Override public void unbind(T target) {
    target.lvCommen = null;
    target.noNetView = null;
    target.loadingView = null;
  }
}
