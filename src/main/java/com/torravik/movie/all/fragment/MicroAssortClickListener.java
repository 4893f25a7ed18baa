/*
 * Click handler that asks MicroAssortFragment to load its first page again.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

final class MicroAssortClickListener implements View.OnClickListener {
    final MicroAssortFragment fragment;

    MicroAssortClickListener(final MicroAssortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.loadFirstPage();
    }
}
