/*
 * Row holder that caches a single TextView for an adapter to reuse.
 */
package com.torravik.movie.all.adapter;

import android.widget.TextView;

final class SingleTextViewHolder {
    TextView textView;
}
