/*
 * Butter Knife binder for WelcomeActivity: bind looks up the required vv_welcome and tv_skip views
 * in source and casts them into videoView and tvSkip, and unbind sets both fields back to null.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torravik.movie.all.R;
import com.torravik.movie.all.view.MyVideoView;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent, so the layout set before binding must
        // contain both views.
        target.videoView = (MyVideoView) finder.castView((View) finder.findRequiredView(source, R.id.vv_welcome, "field 'vv'"), R.id.vv_welcome, "field 'vv'");
        target.tvSkip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip'"), R.id.tv_skip, "field 'tvSkip'");
    }

    @Override
    public void unbind(T target) {
        target.videoView = null;
        target.tvSkip = null;
    }
}
