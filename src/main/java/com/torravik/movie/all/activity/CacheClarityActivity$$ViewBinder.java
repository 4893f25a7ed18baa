/*
 * Binds the clarity picker screen's eight views. bind looks each one up in source by resource id
 * and assigns it to the matching field of the target activity. unbind sets the same eight fields
 * back to null. bind has to run after the activity's layout is set, because every lookup is
 * required.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class CacheClarityActivity$$ViewBinder<T extends CacheClarityActivity> implements ViewBinder<T> {
  /**
   * Each required lookup fails when the id is absent, and each cast fails when the view's type
   * doesn't fit the field; the quoted field name in the third argument is what those failures
   * report.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title_head, "field 'tvTitleHead'");
    target.tvTitleHead = finder.castView(view, R.id.tv_title_head, "field 'tvTitleHead'");
    view = finder.findRequiredView(source, R.id.cb_270p, "field 'cb270p'");
    target.cb270p = finder.castView(view, R.id.cb_270p, "field 'cb270p'");
    view = finder.findRequiredView(source, R.id.rl_270p, "field 'rl270dp'");
    target.rl270dp = finder.castView(view, R.id.rl_270p, "field 'rl270dp'");
    view = finder.findRequiredView(source, R.id.cb_480p, "field 'cb480p'");
    target.cb480p = finder.castView(view, R.id.cb_480p, "field 'cb480p'");
    view = finder.findRequiredView(source, R.id.rl_480p, "field 'rl480p'");
    target.rl480p = finder.castView(view, R.id.rl_480p, "field 'rl480p'");
    view = finder.findRequiredView(source, R.id.cb_720p, "field 'cb720p'");
    target.cb720p = finder.castView(view, R.id.cb_720p, "field 'cb720p'");
    view = finder.findRequiredView(source, R.id.rl_720p, "field 'rl720p'");
    target.rl720p = finder.castView(view, R.id.rl_720p, "field 'rl720p'");
  }

  /**
   * Clearing every bound field drops the activity's references to its views, so after this call
   * any access to them reads null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitleHead = null;
    target.cb270p = null;
    target.rl270dp = null;
    target.cb480p = null;
    target.rl480p = null;
    target.cb720p = null;
    target.rl720p = null;
  }
}
