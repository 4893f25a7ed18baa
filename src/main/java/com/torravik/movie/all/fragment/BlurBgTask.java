/*
 * Job that blurs a poster's drawing-cache bitmap and publishes the result with its position as a
 * BlurBgEvent on the default EventBus. It then goes back through the poster view's queue to turn
 * the drawing cache off and recycle the source bitmap. GallerySelectListener creates it and
 * submits it to TaskExecutor's executor.
 */
package com.torravik.movie.all.fragment;

import android.graphics.Bitmap;

import com.torravik.movie.all.adapter.PosterViewHolder;
import com.torravik.movie.all.event.BlurBgEvent;
import com.torravik.movie.all.util.BlurUtils;

import org.greenrobot.eventbus.EventBus;

final class BlurBgTask implements Runnable {
    final GallerySelectListener owner;
    final Bitmap bitmap;
    final int position;
    final PosterViewHolder holder;

    BlurBgTask(GallerySelectListener parameter, Bitmap bitmap, int position, PosterViewHolder holder2) {
        this.holder = holder2;
        this.position = position;
        this.bitmap = bitmap;
        this.owner = parameter;
    }

    @Override
    public final void run() {
        // When the fragment is detached nothing is blurred or posted, and the poster's drawing
        // cache is left enabled.
        if (!this.owner.owner.isDetached()) {
            Bitmap blurBitmap = BlurUtils.blur(this.bitmap);
            EventBus.getDefault().post(new BlurBgEvent(blurBitmap, this.position));
            // Recycling comes only after the blur has read the bitmap, and it runs through the
            // view's own message queue.
            this.holder.posterView.post(new Runnable() {
                @Override
                public void run() {
                    holder.posterView.setDrawingCacheEnabled(false);
                    bitmap.recycle();
                }
            });
        }
    }
}
