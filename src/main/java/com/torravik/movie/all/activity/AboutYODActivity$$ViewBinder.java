/*
 * Connects the about screen's six annotated fields to views found by id in the given source, and
 * clears them again on unbind. Each lookup uses findRequiredView, which throws an exception naming
 * the field if the layout lacks that id, and then castView casts the view to the field's declared
 * type.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

// Generated code from Butter Knife. Do not modify!
public class AboutYODActivity$$ViewBinder<T extends AboutYODActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title_head, "field 'tvTitleHead'");
    target.tvTitleHead = finder.castView(view, R.id.tv_title_head, "field 'tvTitleHead'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.iv_versionState, "field 'ivVersionState'");
    target.ivVersionState = finder.castView(view, R.id.iv_versionState, "field 'ivVersionState'");
    view = finder.findRequiredView(source, R.id.tv_scoreToYOD, "field 'tvScoreToYOD'");
    target.tvScoreToYOD = finder.castView(view, R.id.tv_scoreToYOD, "field 'tvScoreToYOD'");
    view = finder.findRequiredView(source, R.id.rl_update, "field 'rlUpdate'");
    target.rlUpdate = finder.castView(view, R.id.rl_update, "field 'rlUpdate'");
  }

  /**
   * Nulls every field bound above, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitleHead = null;
    target.tvVersion = null;
    target.ivVersionState = null;
    target.tvScoreToYOD = null;
    target.rlUpdate = null;
  }
}
