/*
 * Binds every view the play-detail screen uses into PlayDetailActivity's fields and sends clicks
 * on fourteen of those views to the activity's single onClick method. bind runs once against the
 * inflated layout and must finish before any field is read, because all fields start out null.
 * unbind sets the same 39 fields back to null and leaves the click listeners attached to the
 * views.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torravik.movie.all.R;

/**
 * Typed on T so the binder can also fill a subclass of PlayDetailActivity. Each field it touches
 * needs package or public access in the activity.
 */
public class PlayDetailActivity$$ViewBinder<T extends PlayDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Binding follows one pattern: findRequiredView looks up the id under source and throws if it
     * is missing, so every id here must exist in the layout. castView then converts the view to
     * the field's declared type. The quoted string is used only in the error message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        view = finder.findRequiredView(source, R.id.vv_movie, "field 'vvMovie'");
        target.vvMovie = finder.castView(view, R.id.vv_movie, "field 'vvMovie'");
        view = finder.findRequiredView(source, R.id.fl_control, "field 'flControl'");
        target.flControl = finder.castView(view, R.id.fl_control, "field 'flControl'");
        view = finder.findRequiredView(source, R.id.ll_portrait_control, "field 'llPortraitControl'");
        target.llPortraitControl = finder.castView(view, R.id.ll_portrait_control, "field 'llPortraitControl'");
        // The field rlControllerTop is filled from the id ll_controller_top, and the field name is
        // what appears in the error text if the lookup fails.
        view = finder.findRequiredView(source, R.id.ll_controller_top, "field 'rlControllerTop'");
        target.rlControllerTop = finder.castView(view, R.id.ll_controller_top, "field 'rlControllerTop'");
        view = finder.findRequiredView(source, R.id.ll_landscape_bottom, "field 'llLandscapeBottom'");
        target.llLandscapeBottom = finder.castView(view, R.id.ll_landscape_bottom, "field 'llLandscapeBottom'");
        view = finder.findRequiredView(source, R.id.ll_Login_or_vip, "field 'llLoginOrVip'");
        target.llLoginOrVip = finder.castView(view, R.id.ll_Login_or_vip, "field 'llLoginOrVip'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        // A DebouncingOnClickListener ignores further clicks until it re-enables itself on the
        // main thread, so a fast double tap reaches onClick once. Every wired view shares the same
        // onClick, which switches on the view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'");
        target.tvPrompt = finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");
        view = finder.findRequiredView(source, R.id.v_touch, "field 'vTouch'");
        // No cast is needed here because vTouch is declared as a plain View.
        target.vTouch = view;
        view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
        target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
        view = finder.findRequiredView(source, R.id.view_comment, "field 'viewComment'");
        target.viewComment = finder.castView(view, R.id.view_comment, "field 'viewComment'");
        view = finder.findRequiredView(source, R.id.iv_change_screen, "field 'ivChangeScreen' and method 'onClick'");
        target.ivChangeScreen = finder.castView(view, R.id.iv_change_screen, "field 'ivChangeScreen'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_portrait_current_time, "field 'tvPortraitCurrentTime'");
        target.tvPortraitCurrentTime = finder.castView(view, R.id.tv_portrait_current_time, "field 'tvPortraitCurrentTime'");
        view = finder.findRequiredView(source, R.id.tv_portrait_total_time, "field 'tvPortraitTotalTime'");
        target.tvPortraitTotalTime = finder.castView(view, R.id.tv_portrait_total_time, "field 'tvPortraitTotalTime'");
        view = finder.findRequiredView(source, R.id.iv_portrait_back, "field 'ivPortraitBack' and method 'onClick'");
        target.ivPortraitBack = finder.castView(view, R.id.iv_portrait_back, "field 'ivPortraitBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_portrait_movie_play, "field 'ivPortraitMoviePlay' and method 'onClick'");
        target.ivPortraitMoviePlay = finder.castView(view, R.id.iv_portrait_movie_play, "field 'ivPortraitMoviePlay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.movie_portrait_seekbar, "field 'moviePortraitSeekbar'");
        target.moviePortraitSeekbar = finder.castView(view, R.id.movie_portrait_seekbar, "field 'moviePortraitSeekbar'");
        // The field is spelled palyerLoading in the activity, and this line must match that
        // spelling.
        view = finder.findRequiredView(source, R.id.player_loading_view, "field 'palyerLoading'");
        target.palyerLoading = finder.castView(view, R.id.player_loading_view, "field 'palyerLoading'");
        view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
        view = finder.findRequiredView(source, R.id.ll_write_comment, "field 'llWriteComment'");
        target.llWriteComment = finder.castView(view, R.id.ll_write_comment, "field 'llWriteComment'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_movie_name, "field 'tvMovieName'");
        target.tvMovieName = finder.castView(view, R.id.tv_movie_name, "field 'tvMovieName'");
        view = finder.findRequiredView(source, R.id.iv_controller_more, "field 'ivControllerMore' and method 'onClick'");
        target.ivControllerMore = finder.castView(view, R.id.iv_controller_more, "field 'ivControllerMore'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_movie_share, "field 'ivMovieShare' and method 'onClick'");
        target.ivMovieShare = finder.castView(view, R.id.iv_movie_share, "field 'ivMovieShare'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_movie_play, "field 'ivMoviePlay' and method 'onClick'");
        target.ivMoviePlay = finder.castView(view, R.id.iv_movie_play, "field 'ivMoviePlay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_player_current_time, "field 'tvPlayerCurrentTime'");
        target.tvPlayerCurrentTime = finder.castView(view, R.id.tv_player_current_time, "field 'tvPlayerCurrentTime'");
        view = finder.findRequiredView(source, R.id.movie_seekbar, "field 'movieSeekbar'");
        target.movieSeekbar = finder.castView(view, R.id.movie_seekbar, "field 'movieSeekbar'");
        view = finder.findRequiredView(source, R.id.tv_player_total_time, "field 'tvPlayerTotalTime'");
        target.tvPlayerTotalTime = finder.castView(view, R.id.tv_player_total_time, "field 'tvPlayerTotalTime'");
        view = finder.findRequiredView(source, R.id.tv_movie_bit_rate, "field 'tvMovieBitRate' and method 'onClick'");
        target.tvMovieBitRate = finder.castView(view, R.id.tv_movie_bit_rate, "field 'tvMovieBitRate'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_write_comment, "field 'tvWriteComment'");
        target.tvWriteComment = finder.castView(view, R.id.tv_write_comment, "field 'tvWriteComment'");
        view = finder.findRequiredView(source, R.id.fl_comment, "field 'flComment' and method 'onClick'");
        target.flComment = finder.castView(view, R.id.fl_comment, "field 'flComment'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.edit_comment, "field 'editComment'");
        target.editComment = finder.castView(view, R.id.edit_comment, "field 'editComment'");
        view = finder.findRequiredView(source, R.id.tv_commit_comment, "field 'tvCommitComment' and method 'onClick'");
        target.tvCommitComment = finder.castView(view, R.id.tv_commit_comment, "field 'tvCommitComment'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_subtitle_cn, "field 'tvSubtitleCn'");
        target.tvSubtitleCn = finder.castView(view, R.id.tv_subtitle_cn, "field 'tvSubtitleCn'");
        view = finder.findRequiredView(source, R.id.tv_subtitle_en, "field 'tvSubtitleEn'");
        target.tvSubtitleEn = finder.castView(view, R.id.tv_subtitle_en, "field 'tvSubtitleEn'");
        view = finder.findRequiredView(source, R.id.ll_subtitle, "field 'llSubtitle'");
        target.llSubtitle = finder.castView(view, R.id.ll_subtitle, "field 'llSubtitle'");
        view = finder.findRequiredView(source, R.id.ll_player_nonet, "field 'llPlayerNoNet'");
        target.llPlayerNoNet = finder.castView(view, R.id.ll_player_nonet, "field 'llPlayerNoNet'");
        view = finder.findRequiredView(source, R.id.noNetView, "field 'noNetView'");
        target.noNetView = finder.castView(view, R.id.noNetView, "field 'noNetView'");
        // These last three views are looked up only to attach click handlers. No field keeps them,
        // so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rl_float_write_comment, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_reload_palyer, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls every field that bind filled so the activity stops referencing the views. After this
     * call, any code that reads one of these fields gets null.
     */
    @Override
    public void unbind(T target) {
        target.root = null;
        target.vvMovie = null;
        target.flControl = null;
        target.llPortraitControl = null;
        target.rlControllerTop = null;
        target.llLandscapeBottom = null;
        target.llLoginOrVip = null;
        target.tvSure = null;
        target.tvPrompt = null;
        target.vTouch = null;
        target.rvContent = null;
        target.viewComment = null;
        target.ivChangeScreen = null;
        target.tvPortraitCurrentTime = null;
        target.tvPortraitTotalTime = null;
        target.ivPortraitBack = null;
        target.ivPortraitMoviePlay = null;
        target.moviePortraitSeekbar = null;
        target.palyerLoading = null;
        target.ivHeader = null;
        target.llWriteComment = null;
        target.ivBack = null;
        target.tvMovieName = null;
        target.ivControllerMore = null;
        target.ivMovieShare = null;
        target.ivMoviePlay = null;
        target.tvPlayerCurrentTime = null;
        target.movieSeekbar = null;
        target.tvPlayerTotalTime = null;
        target.tvMovieBitRate = null;
        target.tvWriteComment = null;
        target.flComment = null;
        target.editComment = null;
        target.tvCommitComment = null;
        target.tvSubtitleCn = null;
        target.tvSubtitleEn = null;
        target.llSubtitle = null;
        target.llPlayerNoNet = null;
        target.noNetView = null;
    }
}
