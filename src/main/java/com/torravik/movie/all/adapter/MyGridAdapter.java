/*
 * Supplies a grid with one cell per SubjectMovie. Each cell shows mvCnName as text and an image
 * loaded from mvFilePath. getView inflates a cell only when no recycled view is offered. It keeps
 * a holder in the view's tag, so each bind after the first just sets the text and the image.
 */
package com.torravik.movie.all.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.SubjectMovie;
import com.torravik.movie.all.common.ImageLoader;

import java.util.List;

/**
 * 网格适配器
 */
public final class MyGridAdapter extends BaseAdapter {

    private List<SubjectMovie> movies;
    private Context context;

    @Override
    public final int getCount() {
        // movies may still be null when the grid asks for the count, so an empty grid is reported
        // then.
        return movies == null ? 0 : movies.size();
    }

    @Override
    public final Object getItem(int i) {
        // Reads from the list without checks, so movies must be non-null and i must be a valid
        // index.
        return movies.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Uses the position as the id, so ids change when the list order changes.
        return i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        MyGridAdapter$ViewHolder holder;
        // A fresh cell gets a new holder stored in its tag. A recycled cell reuses the holder its
        // tag already carries.
        if (view == null) {
            view = View.inflate(context, R.layout.grid_view_item, null);
            holder = new MyGridAdapter$ViewHolder(this, view);
            view.setTag(holder);
        } else {
            holder = (MyGridAdapter$ViewHolder) view.getTag();
        }
        // Each call sets both the text and the image, so a reused cell never keeps content from
        // the movie it showed before.
        SubjectMovie m = movies.get(position);
        holder.tvName.setText(m.mvCnName);
        ImageLoader.displayImage(context, m.mvFilePath, holder.ivBackground);
        return view;
    }
}
