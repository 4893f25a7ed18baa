/*
 * Click handler that requests the "other" collect list again, with type "1" and an empty second
 * argument.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

final class CollectOtherClickListener implements View.OnClickListener {
    final CollectOtherFragment fragment;

    CollectOtherClickListener(final CollectOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.requestList("1", "");
    }
}
