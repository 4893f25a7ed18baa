/*
 * A third debounced Butter Knife listener created by the binder, which sends each accepted click
 * on its view to the activity's shared onClick.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PlayDetailClickForwarder3
  extends DebouncingOnClickListener
{
  final PlayDetailActivity$$ViewBinder binder;
  final PlayDetailActivity activity;
  
  PlayDetailClickForwarder3(PlayDetailActivity$$ViewBinder binder, PlayDetailActivity activity)
  {
    this.binder = binder;
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View v)
  {
    this.activity.onClick(v);
  }
}
