/*
 * Click handler that makes MicroVideoFragment load its data again.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

final class MicroVideoClickListener implements View.OnClickListener {
    final MicroVideoFragment fragment;

    MicroVideoClickListener(final MicroVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.loadData();
    }
}
