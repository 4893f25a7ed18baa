package com.torravik.movie.all.activity;

import android.view.View;

import com.torravik.movie.all.util.NetworkUtils;

final class SubjectListGuardClickListener implements View.OnClickListener {
    final SubjectListActivity activity;

    SubjectListGuardClickListener(SubjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // loadData runs only when isNetworkConnected returns false; while connected, a tap does
        // nothing.
        if (!NetworkUtils.isNetworkConnected()) {
            activity.loadData();
        }
    }
}
