/*
 * ListView adapter that shows micro videos as rows with a rounded poster, a title and a popularity
 * line, and opens the play screen when a row is tapped. getView reuses convertView and keeps the
 * looked-up child views in a MicroVideoViewHolder stored as the view's tag. Because of that,
 * findViewById runs only when a row is first inflated. Callers fill the public videos list
 * directly.
 */
package com.torravik.movie.all.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.MicroVideoBean.MicroVideo;
import com.torravik.movie.all.common.ImageLoader;

import java.util.ArrayList;

public final class MicroVideoAdapter extends BaseAdapter {

    /**
     * Read on every getView call; getCount reports 0 when it is null.
     */
    public ArrayList<MicroVideo> videos = new ArrayList<>();
    final Context context;

    public MicroVideoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public final Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is simply the position, so ids change when items shift.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MicroVideoViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // children looked up once; otherwise the tag holds the cached holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_micro_video, null);

            holder = new MicroVideoViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.iv_movie_img);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.popularity = (TextView) convertView.findViewById(R.id.tv_popularity);
            holder.newsVideoLayout = (FrameLayout) convertView.findViewById(R.id.fl_news_video);
            holder.root = convertView.findViewById(R.id.root);

            convertView.setTag(holder);
        } else {
            holder = (MicroVideoViewHolder) convertView.getTag();
        }

        MicroVideo video = videos.get(position);

        ImageLoader.displayCornerPlaceholder(context, video.poster, holder.cover, R.mipmap.microvideo_loading);
        holder.title.setText(video.cnName);
        // The label is the news_popu string followed directly by the popularity value, with no
        // separator added here.
        String popularity = context.getResources().getString(R.string.news_popu) + video.popularity;
        holder.popularity.setText(popularity);

        // A new listener on each bind ties the recycled root view to this row's video rather than
        // a previous one.
        holder.root.setOnClickListener(new MicroVideoClickListener(this, video));
        return convertView;
    }
}
