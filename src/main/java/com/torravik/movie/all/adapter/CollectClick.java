/*
 * A Glide target bound to one row and one adapter position. When the bitmap is ready, it is put
 * straight into the poster view rather than through Glide's own view target.
 */
package com.torravik.movie.all.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Receives a home poster's bitmap: shows it in the row, marks the row as loaded for its position,
 * and hands the bitmap to the adapter's listener (the blurred background of the selected item).
 */
final class CollectClick extends SimpleTarget<Bitmap> {

    final PosterAdapter adapter;
    final int position;
    final PosterViewHolder holder;

    CollectClick(PosterAdapter adapter, int position, PosterViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        holder.posterView.setImageBitmap(bitmap);
        // loaded and position are set together, so the holder records which adapter position the
        // shown bitmap came from.
        holder.loaded = true;
        holder.position = position;
        if (adapter.listener != null) {
            adapter.listener.onBitmapLoaded(bitmap, position);
        }
    }
}
