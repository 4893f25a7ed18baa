/*
 * Butter Knife binder for VIPOpenActivity: bind looks up five required views in the source by id,
 * casts each one to its field's declared type and stores it on the target, and unbind sets the
 * same five fields back to null. The quoted strings are the labels the Finder uses when it reports
 * a missing or wrongly typed view. Bind sets no click listeners, because VIPOpenActivity registers
 * its own in onCreate.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class VIPOpenActivity$$ViewBinder<T extends VIPOpenActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_vip, "field 'lvCommen'");
    target.lvCommen = finder.castView(view, R.id.lv_vip, "field 'lvCommen'");
    view = finder.findRequiredView(source, R.id.noNetView, "field 'noNetView'");
    target.noNetView = finder.castView(view, R.id.noNetView, "field 'noNetView'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title_head, "field 'tvTitleHead'");
    target.tvTitleHead = finder.castView(view, R.id.tv_title_head, "field 'tvTitleHead'");
  }

  @Override public void unbind(T target) {
    target.lvCommen = null;
    target.noNetView = null;
    target.loadingView = null;
    target.ivBack = null;
    target.tvTitleHead = null;
  }
}
