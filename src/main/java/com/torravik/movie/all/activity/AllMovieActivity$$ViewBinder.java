/*
 * Connects AllMovieActivity's nine annotated fields to views found by id, including the layout's
 * custom list, loading and no-network views, and nulls them all on unbind. Each findRequiredView
 * call throws with the field's name in the message when the id is absent, so the layout must
 * contain every one of these ids.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

// Generated code from Butter Knife. Do not modify!
public class AllMovieActivity$$ViewBinder<T extends AllMovieActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title_head, "field 'tvTitleHead'");
    target.tvTitleHead = finder.castView(view, R.id.tv_title_head, "field 'tvTitleHead'");
    view = finder.findRequiredView(source, R.id.iv_headRight, "field 'ivHeadRight'");
    target.ivHeadRight = finder.castView(view, R.id.iv_headRight, "field 'ivHeadRight'");
    view = finder.findRequiredView(source, R.id.alphaTop, "field 'alphaTop'");
    // There is no castView step here because the alphaTop field is declared as a plain View.
    target.alphaTop = view;
    view = finder.findRequiredView(source, R.id.iv_backToTop, "field 'ivBackToTop'");
    target.ivBackToTop = finder.castView(view, R.id.iv_backToTop, "field 'ivBackToTop'");
    view = finder.findRequiredView(source, R.id.ll_backToTop, "field 'llBackToTop'");
    target.llBackToTop = finder.castView(view, R.id.ll_backToTop, "field 'llBackToTop'");
    view = finder.findRequiredView(source, R.id.noNetView, "field 'noNetView'");
    target.noNetView = finder.castView(view, R.id.noNetView, "field 'noNetView'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.xlv_listView, "field 'xlvListView'");
    // castView casts to the field's declared type, so this id must refer to a LoadMoreListView.
    target.xlvListView = finder.castView(view, R.id.xlv_listView, "field 'xlvListView'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitleHead = null;
    target.ivHeadRight = null;
    target.alphaTop = null;
    target.ivBackToTop = null;
    target.llBackToTop = null;
    target.noNetView = null;
    target.loadingView = null;
    target.xlvListView = null;
  }
}
