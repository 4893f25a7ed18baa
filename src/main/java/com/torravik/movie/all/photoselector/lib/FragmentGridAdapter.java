/*
 * Adapter that hands every grid operation to a BaseGridViewFragment. The count and items come from
 * its items list, each cell comes from its getView, and the view type count and item view type
 * come from its static helpers. An item's id is simply its position.
 */
package com.torravik.movie.all.photoselector.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

//基于一个泛型化gridview的列表适配器
public final class FragmentGridAdapter extends BaseAdapter {

    final BaseGridViewFragment fragment;

    public FragmentGridAdapter(BaseGridViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getViewTypeCount() {
        // Comes from the fragment's static helper, which returns one, and itemViewType returns
        // zero to match.
        return BaseGridViewFragment.viewTypeCount();
    }

    @Override
    public final int getItemViewType(int position) {
        return BaseGridViewFragment.itemViewType();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return fragment.getView(position, convertView);
    }

    @Override
    public final Object getItem(int position) {
        // Reads the fragment's list directly, so a position outside the list throws
        // IndexOutOfBoundsException.
        return fragment.items.get(position);
    }

    @Override
    public final int getCount() {
        return fragment.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
}
