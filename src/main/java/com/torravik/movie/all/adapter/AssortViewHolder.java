/*
 * RecyclerView holder for one assort row. It looks up the row's icon, name text and selection line
 * once, in the constructor, so binding code can set them without repeated findViewById calls.
 */
package com.torravik.movie.all.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.all.R;

public final class AssortViewHolder extends RecyclerView.ViewHolder {

    public ImageView assortIcon;

    public TextView assortName;

    public View selectLine;

    public AssortViewHolder(View itemView) {
        super(itemView);
        assortIcon = (ImageView) itemView.findViewById(R.id.iv_assort);
        assortName = (TextView) itemView.findViewById(R.id.tv_type);
        selectLine = itemView.findViewById(R.id.select_line);
    }
}
