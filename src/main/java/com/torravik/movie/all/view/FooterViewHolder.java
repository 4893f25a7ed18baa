/*
 * Holds the inflated footer row. When created, it writes the row's container, layout, text,
 * progress bar and image into the owning LoadRecyclerView's fields so that view can update the
 * footer.
 */
package com.torravik.movie.all.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torravik.movie.all.R;

/**
 * 把底部布局的控件交给 LoadRecyclerView
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder {
    final FooterAdapter footerAdapter;

    public FooterViewHolder(final FooterAdapter footerAdapter, final View view) {
        super(view);
        this.footerAdapter = footerAdapter;

        // Each new footer holder overwrites these fields, so the recycler always points at the
        // views of the most recently created footer.
        footerAdapter.recyclerView.footerContainer = view;
        footerAdapter.recyclerView.footerLayout = (LinearLayout) view.findViewById(R.id.ll_footer);
        footerAdapter.recyclerView.footerText = (TextView) view.findViewById(R.id.tv_footer);
        footerAdapter.recyclerView.footerProgress = (ProgressBar) view.findViewById(R.id.pb_footer);
        footerAdapter.recyclerView.errorImage = (ImageView) view.findViewById(R.id.iv_footer);
    }
}
