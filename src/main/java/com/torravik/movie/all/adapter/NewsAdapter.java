/*
 * ListView adapter for news videos. getView reuses rows through a NewsViewHolder stored in the
 * view tag and fills the poster, title, time and popularity from the NewsVideo at that position.
 * It also attaches a NewsClickListener to the row root. The public videos list is the data source;
 * clear() empties it and notifies only when it held items.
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
import com.torravik.movie.all.bean.NewsBean;
import com.torravik.movie.all.common.ImageLoader;

import java.util.ArrayList;

public final class NewsAdapter extends BaseAdapter {

    Context context;

    public ArrayList<NewsBean.NewsVideo> videos;

    public NewsAdapter(Context context) {
        this.context = context;
        videos = new ArrayList<>();
    }

    public final void clear() {
        // Skipping the notify when nothing would be removed avoids a redraw that changes nothing.
        if(videos == null || videos.isEmpty()) {
            return;
        }
        videos.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Reports 0 when videos is null.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public final Object getItem(int i) {
        return videos.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids move when items are inserted or removed.
        return i;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup viewGroup) {

        NewsViewHolder holder;
        // Inflate and look up child views only for a fresh row; a recycled row carries its holder
        // in the tag.
        if(convertView == null) {
            holder = new NewsViewHolder();
            convertView = View.inflate(context, R.layout.item_news, null);
            holder.root = convertView.findViewById(R.id.root);
            holder.posterView = (ImageView) convertView.findViewById(R.id.iv_movie_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.pastTimeView = (TextView) convertView.findViewById(R.id.tv_past_time);
            holder.popularityView = (TextView) convertView.findViewById(R.id.tv_popularity);
            holder.videoContainer = (FrameLayout) convertView.findViewById(R.id.fl_news_video);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        final NewsBean.NewsVideo video = videos.get(position);
        // The news_loading placeholder covers the image view until the corner-rounded poster
        // arrives.
        ImageLoader.displayCornerPlaceholder(context, video.poster, holder.posterView, R.mipmap.news_loading);
        holder.titleView.setText(video.cnName);
        holder.pastTimeView.setText(video.onLineTime);
        // The label is the news_popu string with the popularity value appended directly after it.
        String popu = context.getResources().getString(R.string.news_popu) + video.popularity;
        holder.popularityView.setText(popu);
        // A new listener is attached on every bind, so a recycled row opens the video it now shows
        // rather than the one it showed before.
        holder.root.setOnClickListener(new NewsClickListener(this, video));

        return convertView;
    }
}
