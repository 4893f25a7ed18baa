/*
 * Copies the four views that MicroAssortFragment marks with @Bind out of an inflated layout into
 * its fields, and clears them again. bind looks up each view by resource id through the Finder,
 * which reports the field name if the id is missing, then casts it to the field's type. unbind
 * sets the same four fields to null, so the fragment holds no view references once its view is
 * gone.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class MicroAssortFragment$$ViewBinder<T extends com.torravik.movie.all.fragment.MicroAssortFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
      target.lvMicroAssort = finder.castView((View) finder.findRequiredView(source, R.id.lv_micro_assort, "field 'lvMicroAssort'"), R.id.lv_micro_assort, "field 'lvMicroAssort'");
      target.swiperefreshlayout = finder.castView((View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
      // The field name and the id differ here: noNetView receives the view whose id is
      // noNetViewSmall.
      target.noNetView = finder.castView((View) finder.findRequiredView(source, R.id.noNetViewSmall, "field 'noNetView'"), R.id.noNetViewSmall, "field 'noNetView'");
      target.loadingView = finder.castView((View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'"), R.id.loadingView, "field 'loadingView'");
    }

    /**
     * Must clear exactly the fields bind set, so a field added to bind also needs a line here.
     */
    @Override public void unbind(T target) {
      target.lvMicroAssort = null;
      target.swiperefreshlayout = null;
      target.noNetView = null;
      target.loadingView = null;
    }
  }
