/*
 * Fills the seven view fields of a CollectMovieFragment from its inflated layout and clears them
 * again. Each layout id is paired with the field of the same role. The fragment calls
 * ButterKnife.bind right after inflating and ButterKnife.unbind when its view is destroyed.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class CollectMovieFragment$$ViewBinder<T extends CollectMovieFragment> implements ViewBinder<T> {
  /**
   * For each field, findRequiredView looks up the id under source and fails with the quoted field
   * name if the id is absent. castView then converts the found view to the field's declared type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_edit, "field 'lvEdit'");
    target.lvEdit = finder.castView(view, R.id.lv_edit, "field 'lvEdit'");
    view = finder.findRequiredView(source, R.id.tv_noHistory, "field 'tvNoHistory'");
    target.tvNoHistory = finder.castView(view, R.id.tv_noHistory, "field 'tvNoHistory'");
    view = finder.findRequiredView(source, R.id.tv_allSelect, "field 'tvAllSelect'");
    target.tvAllSelect = finder.castView(view, R.id.tv_allSelect, "field 'tvAllSelect'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.noNetView, "field 'noNetView'");
    target.noNetView = finder.castView(view, R.id.noNetView, "field 'noNetView'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  /**
   * Nulls every bound field so the fragment keeps no views once its view is torn down.
   */
  @Override public void unbind(T target) {
    target.lvEdit = null;
    target.tvNoHistory = null;
    target.tvAllSelect = null;
    target.tvDelete = null;
    target.llBottom = null;
    target.noNetView = null;
    target.loadingView = null;
  }
}
