/*
 * Edit-mode tap handler for a collected non-movie row. It flips the bean's isChecked flag, redraws
 * the check icon in place, then reports the position to the adapter's itemClickListener when one
 * is set.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.CollectListBean;

final class CollectOtherCheckListener implements View.OnClickListener {
    final CollectOtherAdapter adapter;
    final CollectListBean.OtherCollectBeean beean;
    final CollectOtherHolder holder;
    final int position;

    CollectOtherCheckListener(CollectOtherAdapter adapter,
                              CollectListBean.OtherCollectBeean beean,
                              CollectOtherHolder holder,
                              int position) {
        this.adapter = adapter;
        this.beean = beean;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Icon and flag change together here without a rebind. The stored flag lets the next
        // getView draw the same state.
        if (beean.isChecked) {
            holder.checkIcon.setImageResource(R.mipmap.unselect_icon);
            beean.isChecked = false;
        } else {
            holder.checkIcon.setImageResource(R.mipmap.select_icon);
            beean.isChecked = true;
        }

        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onSelected(position);
        }
    }
}
