/*
 * Copies the four views that MicroVideoFragment marks with @Bind out of its inflated layout into
 * its fields, and nulls them again. bind finds each required view by id through the Finder and
 * casts it to the field's type, and the Finder reports the field name when the id is absent.
 * unbind drops every reference so the fragment stops holding destroyed views.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torravik.movie.all.R;

public class MicroVideoFragment$$ViewBinder<T extends MicroVideoFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
      target.rcvAssort = finder.castView((View) finder.findRequiredView(source, R.id.rcv_assort, "field 'rcvAssort'"), R.id.rcv_assort, "field 'rcvAssort'");
      // This fragment uses the noNetView id, unlike MicroAssortFragment, which uses
      // noNetViewSmall.
      target.noNetView = finder.castView((View) finder.findRequiredView(source, R.id.noNetView, "field 'noNetView'"), R.id.noNetView, "field 'noNetView'");
      target.loadingView = finder.castView((View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'"), R.id.loadingView, "field 'loadingView'");
      target.vpMicroAssort = finder.castView((View) finder.findRequiredView(source, R.id.vp_microAssort, "field 'vpMicroAssort'"), R.id.vp_microAssort, "field 'vpMicroAssort'");
    }

    /**
     * Clears the same four fields that bind assigned.
     */
    @Override public void unbind(T target) {
      target.rcvAssort = null;
      target.noNetView = null;
      target.loadingView = null;
      target.vpMicroAssort = null;
    }
  }
