/*
 * Handles a further page of micro videos for MicroAssortFragment. A non-empty page is appended to
 * the adapter and lvMicroAssort gets status 4. A null or empty page gets status 1. An error sets
 * status 3 and moves pageIndex back one.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.adapter.MicroVideoAdapter;
import com.torravik.movie.all.bean.MicroVideoBean;
import com.torravik.movie.all.net.HttpCallback;

import java.util.ArrayList;

final class MicroAssortResponseCallback extends HttpCallback {
    final MicroAssortFragment fragment;

    MicroAssortResponseCallback(MicroAssortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object obj) {
        MicroVideoBean videos = (MicroVideoBean) obj;
        // When loadingView is null, the reply is ignored; in onError this also leaves pageIndex
        // unchanged.
        if (this.fragment.loadingView != null) {
            this.fragment.loadingView.hide();
            this.fragment.noNetView.setVisibility(View.GONE);
            if (videos.microVideoList == null || videos.microVideoList.isEmpty()) {
                this.fragment.lvMicroAssort.setStatus(1);
                return;
            }
            MicroVideoAdapter adapter = this.fragment.adapter;
            ArrayList<MicroVideoBean.MicroVideo> microVideoList = videos.microVideoList;
            // Appending keeps the earlier pages in the list.
            adapter.videos.addAll(microVideoList);
            adapter.notifyDataSetChanged();
            this.fragment.lvMicroAssort.setStatus(4);
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        if (this.fragment.loadingView != null) {
            this.fragment.lvMicroAssort.setStatus(3);
            // Step back so the failed page is requested again
            this.fragment.pageIndex--;
        }
    }
}
