/*
 * Holds the icon, type name and selection line of one category item, looking each up once by id
 * when the holder is created so binding can set them directly.
 */
package com.torravik.movie.all.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.all.R;

public final class TypeViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView typeName;
    public View selectLine;

    public TypeViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.iv_assort);
        typeName = (TextView) itemView.findViewById(R.id.tv_type);
        selectLine = itemView.findViewById(R.id.select_line);
    }
}
