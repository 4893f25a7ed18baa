/*
 * Per-row state for PosterAdapter: the cached views, the bound movie name, the position last bound
 * (-1 before any) and whether that poster finished loading.
 */
package com.torravik.movie.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PosterViewHolder {
    public ImageView posterView;
    public String cnName;
    public int position = -1;
    public boolean loaded = false;
    public View notOnlineView;
    public TextView popularityLabel, popularityNum;
    public LinearLayout popularityUsers;

}
