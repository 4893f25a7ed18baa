/*
 * Shows a row of movie categories, each with an icon, a name and a selection line. setTypes copies
 * the given list into the adapter's own list and redraws. Binding reads the icon, name and
 * isChecked flag for each position. When a listener is set, binding also attaches click and
 * long-click handlers that carry the holder and the position.
 */
package com.torravik.movie.all.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.MovieTopDataBean;
import com.torravik.movie.all.common.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class MovieTypeAdapter extends RecyclerView.Adapter {

    private List<MovieTopDataBean.MovieTypeBean> types = new ArrayList<>();
    private Context context;
    /**
     * Must be assigned before rows are bound; rows bound while it is null get no click handlers.
     */
    public AssortItemClickListener listener;

    public MovieTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AssortViewHolder assortHolder = (AssortViewHolder) holder;
        if (listener != null) {
            assortHolder.itemView.setOnClickListener(new HolderItemClickListener(this, assortHolder, position));

            assortHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, assortHolder, position));
        }
        ImageLoader.displayImagePlaceholder(context, types.get(position).image, assortHolder.assortIcon, R.color.transparent);
        assortHolder.assortName.setText(types.get(position).name);
        if (types.get(position).isChecked) {
            assortHolder.selectLine.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the line's space in the layout whether or not the
            // item is checked.
            assortHolder.selectLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.layout_horizortal_recy, null);
        return new AssortViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return types == null ? 0 : types.size();
    }

    public final void setTypes(List<MovieTopDataBean.MovieTypeBean> types) {
        if (this.types != null) {
            // The list is cleared and refilled rather than replaced, so later changes to the
            // caller's list do not reach the adapter. The argument must be non-null, because
            // addAll throws on null.
            this.types.clear();
            this.types.addAll(types);
        }
        notifyDataSetChanged();
    }
}
