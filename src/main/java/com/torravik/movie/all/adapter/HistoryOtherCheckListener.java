/*
 * Edit-mode tap handler for a non-movie history row. It flips the record's isChecked flag, redraws
 * the check icon in place, then reports the position to the adapter's itemClickListener when one
 * is set.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.HistoryListBean;

final class HistoryOtherCheckListener implements View.OnClickListener {
    final HistoryOtherAdapter adapter;
    final HistoryListBean.OtherRecordBean bean;
    final HistoryOtherHolder holder;
    final int position;

    HistoryOtherCheckListener(HistoryOtherAdapter adapter,
                              HistoryListBean.OtherRecordBean bean,
                              HistoryOtherHolder holder,
                              int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // No rebind happens here. The stored flag lets the next getView draw the same icon.
        if (bean.isChecked) {
            holder.checkIcon.setImageResource(R.mipmap.unselect_icon);
            bean.isChecked = false;
        } else {
            holder.checkIcon.setImageResource(R.mipmap.select_icon);
            bean.isChecked = true;
        }

        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onSelected(position);
        }
    }
}
