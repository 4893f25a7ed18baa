/*
 * RecyclerView adapter for micro-video type entries. onCreateViewHolder inflates each row as a
 * TypeViewHolder. onBindViewHolder loads the type image with a transparent placeholder, sets the
 * type name and shows the selection line only for entries whose isChecked is true. The public
 * assorts field holds the entries that are bound.
 */
package com.torravik.movie.all.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.MicroVideoBean;
import com.torravik.movie.all.common.ImageLoader;

import java.util.List;

public final class MicroAssortAdapter extends RecyclerView.Adapter {

    public OnItemClickListener itemClickListener;
    public List<MicroVideoBean.MicroType> assorts;
    private final Context context;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TypeViewHolder assortHolder = (TypeViewHolder) viewHolder;
        // A click listener is attached only if itemClickListener is already set when the row
        // binds. Assigning it later affects only rows bound afterwards.
        if(itemClickListener != null) {
            assortHolder.itemView.setOnClickListener(new PositionClickListener(this, assortHolder, position));
        }
        ImageLoader.displayImagePlaceholder(context, assorts.get(position).typeImage, assortHolder.icon, R.color.transparent);
        assortHolder.typeName.setText(assorts.get(position).typeName);
        if (assorts.get(position).isChecked){
            assortHolder.selectLine.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the line's space, so selected and unselected rows have the same
            // height.
            assortHolder.selectLine.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View recommendItem = View.inflate(context, R.layout.item_micro_video_assort, null);
        TypeViewHolder viewHolder = new TypeViewHolder(recommendItem);
        return viewHolder;
    }

    public MicroAssortAdapter(Context context, List<MicroVideoBean.MicroType> assorts) {
        this.context = context;
        this.assorts = assorts;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return assorts == null ? 0 : assorts.size();
    }

}
