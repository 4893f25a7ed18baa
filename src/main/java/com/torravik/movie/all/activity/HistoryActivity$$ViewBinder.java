/*
 * Connects the history screen's eleven views to HistoryActivity for ButterKnife. bind finds each
 * required view by id in the source, casts it to the field's type and assigns it to the target,
 * while unbind sets those same eleven fields back to null. HistoryActivity calls ButterKnife.bind
 * right after setContentView, so every id must exist in that layout or binding fails.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

/**
 * The bound on T lets bind write the package-private fields of HistoryActivity, or of a subclass,
 * by direct assignment.
 */
public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_head, "field 'tvTitleHead'");
    target.tvTitleHead = finder.castView(view, R.id.tv_title_head, "field 'tvTitleHead'");
    view = (View) finder.findRequiredView(source, R.id.iv_headRight, "field 'ivHeadRight'");
    target.ivHeadRight = finder.castView(view, R.id.iv_headRight, "field 'ivHeadRight'");
    view = (View) finder.findRequiredView(source, R.id.tv_headRight, "field 'tvHeadRight'");
    target.tvHeadRight = finder.castView(view, R.id.tv_headRight, "field 'tvHeadRight'");
    view = (View) finder.findRequiredView(source, R.id.lv_edit, "field 'lvEdit'");
    target.lvEdit = finder.castView(view, R.id.lv_edit, "field 'lvEdit'");
    view = (View) finder.findRequiredView(source, R.id.tv_noHistory, "field 'tvNoHistory'");
    target.tvNoHistory = finder.castView(view, R.id.tv_noHistory, "field 'tvNoHistory'");
    view = (View) finder.findRequiredView(source, R.id.tv_allSelect, "field 'tvAllSelect'");
    target.tvAllSelect = finder.castView(view, R.id.tv_allSelect, "field 'tvAllSelect'");
    view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    // loadingView and noNetView are cast to the app's own view classes. If the layout puts a
    // different view type under these ids, castView fails, and the quoted field name appears in
    // its message.
    view = (View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = (View) finder.findRequiredView(source, R.id.noNetView, "field 'noNetView'");
    target.noNetView = finder.castView(view, R.id.noNetView, "field 'noNetView'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field by field; a field bound above but not cleared here would keep its view
    // referenced after unbinding.
    target.ivBack = null;
    target.tvTitleHead = null;
    target.ivHeadRight = null;
    target.tvHeadRight = null;
    target.lvEdit = null;
    target.tvNoHistory = null;
    target.tvAllSelect = null;
    target.tvDelete = null;
    target.llBottom = null;
    target.loadingView = null;
    target.noNetView = null;
  }
}
