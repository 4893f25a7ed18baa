/*
 * Movie tab of the buffer screen: reports position 0, and passes its own class name as a tag to a
 * pair of static calls on resume and on pause.
 */
package com.torravik.movie.all.fragment;

/**
 * [影视]-[缓存]
 */

public final class BufferMovieFragment extends BufferFragment {
    @Override
    public final int getPosition() {
        return 0;
    }

    @Override
    public final void onResume() {
        super.onResume();
        com.d.a.b_2.a("BufferMovieFragment");
    }

    @Override
    public final void onPause() {
        super.onPause();
        com.d.a.b_2.b("BufferMovieFragment");
    }
}
