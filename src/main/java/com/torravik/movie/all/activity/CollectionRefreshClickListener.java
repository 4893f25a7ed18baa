/*
 * Click handler that reloads the collection screen by calling requestCollection with "1" and an
 * empty second argument.
 */
package com.torravik.movie.all.activity;

import android.view.View;

final class CollectionRefreshClickListener implements View.OnClickListener {
    final CollectionActivity activity;

    CollectionRefreshClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.requestCollection("1", "");
    }
}
