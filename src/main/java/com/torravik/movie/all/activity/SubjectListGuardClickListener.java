/*
 * Retry click handler for SubjectListActivity: NetworkUtils.isFastClick gates the call, so
 * loadData runs only for clicks it does not flag as rapid repeats.
 */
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
        if (!NetworkUtils.isFastClick()) {
            activity.loadData();
        }
    }
}
