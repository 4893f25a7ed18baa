/*
 * Binds the tab layout and marquee text view of MainActivity by resource id; findRequiredView
 * throws if either is missing. unbind nulls both fields so the activity releases them.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.torravik.movie.all.R;

public class MainActivity$$ViewBinder<T extends com.torravik.movie.all.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainTabLayout, "field 'mainTabLayout'");
    target.mainTabLayout = finder.castView(view, R.id.mainTabLayout, "field 'mainTabLayout'");
    view = finder.findRequiredView(source, R.id.tv_marquee, "field 'tvMarquee'");
    target.tvMarquee = finder.castView(view, R.id.tv_marquee, "field 'tvMarquee'");
  }

  @Override public void unbind(T target) {
    target.mainTabLayout = null;
    target.tvMarquee = null;
  }
}
