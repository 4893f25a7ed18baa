/*
 * Turns a footer tap into a retry, only in the NETWORK_ERROR status and only with a listener set.
 * It first switches the list to DATA_LOADING and then tells the listener.
 */
package com.torravik.movie.all.view;

import android.view.View;

/**
 * A tap on the footer after a failed page asks the screen to load it again.
 */
final class LoadMoreFooterClickListener implements View.OnClickListener {

    final LoadMoreListView listView;

    LoadMoreFooterClickListener(LoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        if (listView.status == LoadMoreListView.NETWORK_ERROR && listView.netErrorListener != null) {
            listView.setStatus(LoadMoreListView.DATA_LOADING);
            listView.netErrorListener.onLoadMoreErrorClick(v);
        }
    }
}
