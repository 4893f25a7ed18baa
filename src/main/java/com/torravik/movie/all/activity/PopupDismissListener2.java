/*
 * Dismisses the popup passed in at construction on any click on its view, and does nothing else.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener2
  implements View.OnClickListener
{
  final PlayDetailActivity activity;
  final PopupWindow popup;
  
  PopupDismissListener2(PlayDetailActivity activity, PopupWindow popup)
  {
    this.activity = activity;
    this.popup = popup;
  }
  
  @Override
  public final void onClick(View v)
  {
    this.popup.dismiss();
  }
}
