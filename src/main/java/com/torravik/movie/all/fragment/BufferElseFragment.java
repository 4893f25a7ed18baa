/*
 * BufferFragment variant that reports position 1 and passes its own class name to b_2.a on resume
 * and to b_2.b on pause, each after the superclass call.
 */
package com.torravik.movie.all.fragment;

import com.d.a.b_2;

public final class BufferElseFragment extends BufferFragment {
    @Override
    public final int getPosition() {
        return 1;
    }

    @Override
    public final void onResume() {
        super.onResume();
        b_2.a("BufferElseFragment");
    }

    @Override
    public final void onPause() {
        super.onPause();
        b_2.b("BufferElseFragment");
    }
}
