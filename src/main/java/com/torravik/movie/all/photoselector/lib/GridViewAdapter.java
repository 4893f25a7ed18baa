/*
 * Adapter that hands every grid operation to a BaseGridViewActivity. The count and items come from
 * its items list, and each cell comes from its getView. There is a single view type, numbered
 * zero, and an item's id is its position.
 */
package com.torravik.movie.all.photoselector.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

//基于一个泛型化gridview的列表适配器
public final class GridViewAdapter extends BaseAdapter {

    final BaseGridViewActivity activity;

    public GridViewAdapter(BaseGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The parent ViewGroup is not passed on, so the activity's getView builds cells without
        // it.
        return activity.getView(position, convertView);
    }

    @Override
    public final Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public final int getCount() {
        return activity.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

}
