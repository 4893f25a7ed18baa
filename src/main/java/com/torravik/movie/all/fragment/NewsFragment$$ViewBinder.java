/*
 * Copies views from an inflated layout into the matching fields of a NewsFragment, and later
 * clears them, through ButterKnife's Finder. bind looks up each id in source with
 * findRequiredView, which raises an error naming the quoted field when the id is missing. It then
 * casts the view to the field's declared type. unbind sets the same ten fields back to null, so
 * the fragment no longer holds views once its layout is gone.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ViewBinder<T> {
  /**
   * Each pair of lines finds one view and casts it. The quoted text is used only in error
   * messages. Note that R.id.listView fills the field lv, and R.id.tv_news_type_name fills
   * tvNewsTypeNameCopy.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_net_view, "field 'noNetView'");
    target.noNetView = finder.castView(view, R.id.no_net_view, "field 'noNetView'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'lv'");
    target.lv = finder.castView(view, R.id.listView, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ll_news_type_copy, "field 'llNewsTypeCopy'");
    target.llNewsTypeCopy = finder.castView(view, R.id.ll_news_type_copy, "field 'llNewsTypeCopy'");
    view = finder.findRequiredView(source, R.id.tv_news_type_name, "field 'tvNewsTypeNameCopy'");
    target.tvNewsTypeNameCopy = finder.castView(view, R.id.tv_news_type_name, "field 'tvNewsTypeNameCopy'");
    view = finder.findRequiredView(source, R.id.iv_news_show_type, "field 'ivNewsShowType'");
    target.ivNewsShowType = finder.castView(view, R.id.iv_news_show_type, "field 'ivNewsShowType'");
    view = finder.findRequiredView(source, R.id.fl_news_type_copy, "field 'flNewsTypeCopy'");
    target.flNewsTypeCopy = finder.castView(view, R.id.fl_news_type_copy, "field 'flNewsTypeCopy'");
    view = finder.findRequiredView(source, R.id.iv_backToTop, "field 'ivBackToTop'");
    target.ivBackToTop = finder.castView(view, R.id.iv_backToTop, "field 'ivBackToTop'");
    view = finder.findRequiredView(source, R.id.fl_backToTop, "field 'flBackToTop'");
    target.flBackToTop = finder.castView(view, R.id.fl_backToTop, "field 'flBackToTop'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
  }

  /**
   * Must null exactly the fields that bind sets. A field bound above but left out here stays
   * pointing at its view after unbind.
   */
  @Override public void unbind(T target) {
    target.noNetView = null;
    target.loadingView = null;
    target.lv = null;
    target.llNewsTypeCopy = null;
    target.tvNewsTypeNameCopy = null;
    target.ivNewsShowType = null;
    target.flNewsTypeCopy = null;
    target.ivBackToTop = null;
    target.flBackToTop = null;
    target.swiperefreshlayout = null;
  }
}
