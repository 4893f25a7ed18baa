/*
 * Wires the feedback screen's ten views into HelpAndFeedbackActivity for ButterKnife. bind looks
 * up each view by resource id in the source, casts it to the declared field type and stores it on
 * the target, and unbind nulls those same fields. bind must run after the layout is set, because
 * every lookup is required, and unbind drops the activity's references to the views.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class HelpAndFeedbackActivity$$ViewBinder<T extends HelpAndFeedbackActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Every view is looked up with findRequiredView, so a layout missing any of these ids makes
    // binding fail. The quoted field name is the text ButterKnife puts in that error, and castView
    // uses it too when the view's type differs from the field's.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_head, "field 'tvTitleHead'");
    target.tvTitleHead = finder.castView(view, R.id.tv_title_head, "field 'tvTitleHead'");
    view = (View) finder.findRequiredView(source, R.id.iv_headRight, "field 'ivHeadRight'");
    target.ivHeadRight = finder.castView(view, R.id.iv_headRight, "field 'ivHeadRight'");
    view = (View) finder.findRequiredView(source, R.id.ll_uploadImg, "field 'llUploadImg'");
    target.llUploadImg = finder.castView(view, R.id.ll_uploadImg, "field 'llUploadImg'");
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.iv_camera, "field 'ivCamera'");
    target.ivCamera = finder.castView(view, R.id.iv_camera, "field 'ivCamera'");
    view = (View) finder.findRequiredView(source, R.id.tv_camera, "field 'tvCamera'");
    target.tvCamera = finder.castView(view, R.id.tv_camera, "field 'tvCamera'");
    view = (View) finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = (View) finder.findRequiredView(source, R.id.et_feedbackContent, "field 'etFeedbackContent'");
    target.etFeedbackContent = finder.castView(view, R.id.et_feedbackContent, "field 'etFeedbackContent'");
    view = (View) finder.findRequiredView(source, R.id.et_contacts, "field 'etContacts'");
    target.etContacts = finder.castView(view, R.id.et_contacts, "field 'etContacts'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, so the target holds no view references after
    // unbinding; a field added to bind but not here would stay referenced.
    target.ivBack = null;
    target.tvTitleHead = null;
    target.ivHeadRight = null;
    target.llUploadImg = null;
    target.gridView = null;
    target.ivCamera = null;
    target.tvCamera = null;
    target.tvCommit = null;
    target.etFeedbackContent = null;
    target.etContacts = null;
  }
}
