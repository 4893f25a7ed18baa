/*
 * Holds four text views of one charge row in package-private fields.
 */
package com.torravik.movie.all.adapter;

import android.widget.TextView;

final class VipChargeHolder {
    TextView timeView;
    TextView nameView;
    TextView priceView;
    TextView countView;
}
