/*
 * Fragment base class whose tag field holds the runtime subclass's simple class name, captured
 * once in the constructor.
 */
package com.torravik.movie.all.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    protected final String tag;

    public BaseFragment() {
        this.tag = getClass().getSimpleName();
    }
}
