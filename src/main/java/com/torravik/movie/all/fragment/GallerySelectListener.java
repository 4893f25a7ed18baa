/*
 * Handles a selection change in MovieInfoFragment's gallery. It records the index, updates the
 * month label and the selected movie name, and starts a blur of the selected poster for the
 * background. It also keeps the week arrow and the isDataReady flag in step with the index.
 * lastIndex is shared with GalleryItemClickListener and isDataReady with WeekToggleListener.
 */
package com.torravik.movie.all.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.hellocsl.twowaygallery.TwoWayAdapterView;
import com.torravik.movie.all.R;
import com.torravik.movie.all.adapter.PosterViewHolder;
import com.torravik.movie.all.bean.IndicatorBean;
import com.torravik.movie.all.common.TaskExecutor;

final class GallerySelectListener implements com.hellocsl.twowaygallery.e {
    final MovieInfoFragment owner;

    GallerySelectListener(MovieInfoFragment parameter) {
        this.owner = parameter;
    }

    @Override
    public final void a(TwoWayAdapterView<?> parentView, View selectedView, int index, long parameter) {
        // Recorded before any early return, so click handling is matched against the latest
        // selection even when no view is supplied.
        owner.lastIndex = index;
        if (selectedView == null) {
            return;
        }

        if (index < owner.indicatorList.size()) {
            int selMonth = ((IndicatorBean) owner.indicatorList.get(index)).getSelMonth();
            // The label is one higher than getSelMonth returns, so 4 shows "5月".
            owner.tvMonth.setText((selMonth + 1) + "月");
        }
        Object tag = selectedView.getTag();
        if (tag == null) {
            return;
        }

        // The tag must be a PosterViewHolder, and any other non-null tag throws here.
        PosterViewHolder holder = (PosterViewHolder) tag;
        owner.tvSelectedMovieName.setText(holder.cnName);
        // Only posters that are already loaded and not yet blurred for this index are captured.
        // The drawing-cache bitmap is handed to BlurBgTask, which later disables the cache and
        // recycles the bitmap.
        if ((holder.loaded) && (owner.selectedPosition != index)) {
            holder.posterView.setDrawingCacheEnabled(true);
            Bitmap drawingCache = holder.posterView.getDrawingCache();
            TaskExecutor.getInstance().executor.submit(new BlurBgTask(this, drawingCache, index, holder));

        }
        // Indices 0–6 set isDataReady to false and 7 upward set it to true, the same offset of 7
        // that WeekToggleListener uses. The arrow image is reset only when the flag actually
        // changes.
        if (index < 7) {
            if (owner.isDataReady) {
                owner.isDataReady = false;
                owner.ivLastWeek.setImageResource(R.mipmap.nextweek_arrow);
            }
        } else if (!owner.isDataReady) {
            owner.isDataReady = true;
            owner.ivLastWeek.setImageResource(R.mipmap.preweek_arrow);
        }
    }
}
