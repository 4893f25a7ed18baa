/*
 * Passes a click to PlayDetailActivity.toggleCollect with the image and text views it was built
 * with, ignoring fast double clicks.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.all.util.NetworkUtils;

final class ToggleViewClickListener
  implements View.OnClickListener
{
  final PlayDetailActivity activity;
  final ImageView imageView;
  final TextView textView;
  
  ToggleViewClickListener(PlayDetailActivity activity, ImageView imageView, TextView textView)
  {
    this.activity = activity;
    this.imageView = imageView;
    this.textView = textView;
  }
  
  @Override
  public final void onClick(View v)
  {
    // The stored views are passed instead of the clicked view v.
    if (!NetworkUtils.isFastDoubleClick()) {
      PlayDetailActivity.toggleCollect(this.activity, this.imageView, this.textView);
    }
  }
}
