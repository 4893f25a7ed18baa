package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener
  implements View.OnClickListener
{
  final PlayDetailActivity activity;
  final PopupWindow popup;
  
  PopupDismissListener(PlayDetailActivity paramPlayDetailActivity, PopupWindow paramPopupWindow)
  {
    this.activity = paramPlayDetailActivity;
    this.popup = paramPopupWindow;
  }
  
  /**
   * Only closes the popup it was created with; nothing on the activity changes.
   */
  @Override
  public final void onClick(View paramView)
  {
    this.popup.dismiss();
  }
}
