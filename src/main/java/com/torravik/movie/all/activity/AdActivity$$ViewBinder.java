/*
 * Connects AdActivity's four annotated fields, including its WebView, to views found by id,
 * throwing an exception that names the field when an id is missing, and nulls them all on unbind.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

// Generated code from Butter Knife. Do not modify!
public class AdActivity$$ViewBinder<T extends AdActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title_head, "field 'tvTitleHead'");
    target.tvTitleHead = finder.castView(view, R.id.tv_title_head, "field 'tvTitleHead'");
    view = finder.findRequiredView(source, R.id.iv_headRight, "field 'ivHeadRight'");
    target.ivHeadRight = finder.castView(view, R.id.iv_headRight, "field 'ivHeadRight'");
    view = finder.findRequiredView(source, R.id.wv_ad, "field 'wvAd'");
    // castView casts to the field's declared type, so the layout view with this id must be a
    // WebView.
    target.wvAd = finder.castView(view, R.id.wv_ad, "field 'wvAd'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitleHead = null;
    target.ivHeadRight = null;
    target.wvAd = null;
  }
}
