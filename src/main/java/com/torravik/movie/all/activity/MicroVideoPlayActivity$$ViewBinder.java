/*
 * Connects the player screen's view fields to the views in its inflated layout and attaches its
 * click handlers. ButterKnife calls bind once the layout is in place; it looks up each view by id,
 * casts it to the field's type, and stores it on the target activity. For the clickable ids it
 * also installs one of twelve small listener classes, each built with this binder and the target.
 * unbind later sets every view field on the target back to null. This binder writes directly to
 * the activity's fields, so they must not be private.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tohai.media.player.view.TVideoView;
import com.torravik.movie.all.R;
import com.torravik.movie.all.view.LoadMoreRecyclerView;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;

/**
 * Type parameter T allows the same binder to fill any MicroVideoPlayActivity subclass, since every
 * access below goes through target.
 */
public class MicroVideoPlayActivity$$ViewBinder<T extends com.torravik.movie.all.activity.MicroVideoPlayActivity>
        implements ButterKnife.ViewBinder<T> {
    public MicroVideoPlayActivity$$ViewBinder() {
    }

    /**
     * Runs after the target's layout is set; source is the object the Finder searches, normally
     * the activity itself. Each findRequiredView call fails with an error naming the description
     * string if the id is missing, so any layout change that drops one of these ids breaks
     * binding.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is a find followed by castView, which checks the view against the field type
        // and reports the same description if the cast fails. For example, changing R.id.root to a
        // LinearLayout in the layout would fail here instead of later.
        target.root = (RelativeLayout) finder
                .castView((View) finder.findRequiredView(source, R.id.root, "field \'root\'"),
                        R.id.root, "field \'root\'");
        target.vvMovie = (TVideoView) finder
                .castView((View) finder.findRequiredView(source, R.id.vv_movie, "field \'vvMovie\'"),
                        R.id.vv_movie, "field \'vvMovie\'");
        target.flControl = (FrameLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.fl_control, "field \'flControl\'"), R.id.fl_control,
                "field \'flControl\'");
        target.llPortraitControl = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_portrait_control, "field \'llPortraitControl\'"),
                R.id.ll_portrait_control, "field \'llPortraitControl\'");
        target.rlControllerTop = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_controller_top, "field \'rlControllerTop\'"),
                R.id.ll_controller_top, "field \'rlControllerTop\'");
        target.llLandscapeBottom = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_landscape_bottom, "field \'llLandscapeBottom\'"),
                R.id.ll_landscape_bottom, "field \'llLandscapeBottom\'");
        // vTouch is a plain View field, so no cast is needed and only the required-view lookup
        // runs.
        target.vTouch = (View) finder.findRequiredView(source, R.id.v_touch, "field \'vTouch\'");
        target.rvContent = (LoadMoreRecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.rv_content, "field \'rvContent\'"), R.id.rv_content,
                "field \'rvContent\'");
        target.viewComment = (ViewGroup) finder.castView(
                (View) finder.findRequiredView(source, R.id.view_comment, "field \'viewComment\'"),
                R.id.view_comment, "field \'viewComment\'");
        // For ids that carry both a field and a click handler, the view is looked up once into the
        // shared local and then used for both. The description mentions the method so a missing id
        // names both uses.
        View view = finder.findRequiredView(source, R.id.iv_change_screen, "field \'ivChangeScreen\' and method \'onClick\'");
        target.ivChangeScreen = (ImageView) finder.castView(view, R.id.iv_change_screen, "field \'ivChangeScreen\'");
        // The listener holds the binder and the target; each numbered listener class corresponds
        // to one clickable id. They are expected to route to the activity's onClick(View), which
        // switches on view id.
        view.setOnClickListener(new MicroVideoClickListenerOne(this, target));
        target.tvPortraitCurrentTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_portrait_current_time, "field \'tvPortraitCurrentTime\'"),
                R.id.tv_portrait_current_time, "field \'tvPortraitCurrentTime\'");
        target.tvPortraitTotalTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_portrait_total_time, "field \'tvPortraitTotalTime\'"),
                R.id.tv_portrait_total_time, "field \'tvPortraitTotalTime\'");
        // The same local variable is reused for every clickable view, so the listener must be
        // attached before the next reassignment. Reordering these three lines would attach the
        // listener to the wrong view.
        view = finder.findRequiredView(source, R.id.iv_portrait_back, "field \'ivPortraitBack\' and method \'onClick\'");
        target.ivPortraitBack = (ImageView) finder.castView(view, R.id.iv_portrait_back, "field \'ivPortraitBack\'");
        view.setOnClickListener(new MicroVideoClickListenerTwo(this, target));
        view = finder.findRequiredView(source, R.id.iv_portrait_movie_play, "field \'ivPortraitMoviePlay\' and method \'onClick\'");
        target.ivPortraitMoviePlay = (ImageView) finder.castView(view, R.id.iv_portrait_movie_play, "field \'ivPortraitMoviePlay\'");
        view.setOnClickListener(new MicroVideoClickListenerThree(this, target));
        target.moviePortraitSeekbar = (SeekBar) finder.castView(
                (View) finder.findRequiredView(source, R.id.movie_portrait_seekbar, "field \'moviePortraitSeekbar\'"), R.id.movie_portrait_seekbar,
                "field \'moviePortraitSeekbar\'");
        // The field name palyerLoading is kept exactly as declared on the activity; renaming one
        // side without the other breaks the assignment.
        target.palyerLoading = (LoadingView) finder.castView(
                (View) finder.findRequiredView(source, R.id.player_loading_view, "field \'palyerLoading\'"), R.id.player_loading_view,
                "field \'palyerLoading\'");
        target.ivHeader = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_header, "field \'ivHeader\'"), R.id.iv_header,
                "field \'ivHeader\'");
        target.llWriteComment = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_write_comment, "field \'llWriteComment\'"), R.id.ll_write_comment,
                "field \'llWriteComment\'");
        view = finder.findRequiredView(source, R.id.iv_back, "field \'ivBack\' and method \'onClick\'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field \'ivBack\'");
        view.setOnClickListener(new MicroVideoClickListenerFour(this, target));
        target.tvMovieName = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_movie_name, "field \'tvMovieName\'"), R.id.tv_movie_name,
                "field \'tvMovieName\'");
        view = finder.findRequiredView(source, R.id.iv_controller_more, "field \'ivControllerMore\' and method \'onClick\'");
        target.ivControllerMore = (ImageView) finder.castView(view, R.id.iv_controller_more, "field \'ivControllerMore\'");
        view.setOnClickListener(new MicroVideoClickListenerFive(this, target));
        view = finder.findRequiredView(source, R.id.iv_movie_share, "field \'ivMovieShare\' and method \'onClick\'");
        target.ivMovieShare = (ImageView) finder.castView(view, R.id.iv_movie_share, "field \'ivMovieShare\'");
        view.setOnClickListener(new MicroVideoClickListenerSix(this, target));
        view = finder.findRequiredView(source, R.id.iv_movie_play, "field \'ivMoviePlay\' and method \'onClick\'");
        target.ivMoviePlay = (ImageView) finder.castView(view, R.id.iv_movie_play, "field \'ivMoviePlay\'");
        view.setOnClickListener(new MicroVideoClickListenerSeven(this, target));
        target.tvPlayerCurrentTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_player_current_time, "field \'tvPlayerCurrentTime\'"), R.id.tv_player_current_time,
                "field \'tvPlayerCurrentTime\'");
        target.movieSeekbar = (SeekBar) finder.castView(
                (View) finder.findRequiredView(source, R.id.movie_seekbar, "field \'movieSeekbar\'"), R.id.movie_seekbar,
                "field \'movieSeekbar\'");
        target.tvPlayerTotalTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_player_total_time, "field \'tvPlayerTotalTime\'"), R.id.tv_player_total_time,
                "field \'tvPlayerTotalTime\'");
        // tvMovieBitRate is a TextView that is also clickable; it opens the rate chooser in
        // onClick unless the activity is in offline mode.
        view = finder.findRequiredView(source, R.id.tv_movie_bit_rate, "field \'tvMovieBitRate\' and method \'onClick\'");
        target.tvMovieBitRate = (TextView) finder.castView(view, R.id.tv_movie_bit_rate, "field \'tvMovieBitRate\'");
        view.setOnClickListener(new MicroVideoClickListenerEight(this, target));
        target.tvWriteComment = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_write_comment, "field \'tvWriteComment\'"), R.id.tv_write_comment,
                "field \'tvWriteComment\'");
        view = finder.findRequiredView(source, R.id.fl_comment, "field \'flComment\' and method \'onClick\'");
        target.flComment = (FrameLayout) finder.castView(view, R.id.fl_comment, "field \'flComment\'");
        view.setOnClickListener(new MicroVideoClickListenerNine(this, target));
        target.editComment = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.edit_comment, "field \'editComment\'"), R.id.edit_comment,
                "field \'editComment\'");
        view = finder.findRequiredView(source, R.id.tv_commit_comment, "field \'tvCommitComment\' and method \'onClick\'");
        target.tvCommitComment = (TextView) finder.castView(view, R.id.tv_commit_comment, "field \'tvCommitComment\'");
        view.setOnClickListener(new MicroVideoClickListenerTen(this, target));
        target.tvSubtitleCn = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_subtitle_cn, "field \'tvSubtitleCn\'"), R.id.tv_subtitle_cn,
                "field \'tvSubtitleCn\'");
        target.tvSubtitleEn = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_subtitle_en, "field \'tvSubtitleEn\'"), R.id.tv_subtitle_en,
                "field \'tvSubtitleEn\'");
        target.llSubtitle = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_subtitle, "field \'llSubtitle\'"), R.id.ll_subtitle,
                "field \'llSubtitle\'");
        target.llPlayerNoNet = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_player_nonet, "field \'llPlayerNoNet\'"), R.id.ll_player_nonet,
                "field \'llPlayerNoNet\'");
        // After this last field, two more ids are looked up only so click listeners can be
        // attached: the floating write-comment bar and the reload button. Neither is stored on the
        // target, so unbind has nothing to clear for them.
        target.noNetView = (NoNetView) finder.castView(
                (View) finder.findRequiredView(source, R.id.noNetView, "field \'noNetView\'"), R.id.noNetView,
                "field \'noNetView\'");
        ((View) finder.findRequiredView(source, R.id.rl_float_write_comment, "method \'onClick\'")).setOnClickListener(new
                MicroVideoClickListenerEleven(this, target));
        ((View) finder.findRequiredView(source, R.id.tv_reload_palyer, "method \'onClick\'")).setOnClickListener(new
                MicroVideoClickListenerTwelve(this, target));
    }

    /**
     * Clears only the view fields; the listeners attached in bind remain on the views themselves.
     * Any code run after unbind that reads these fields sees null.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order they were bound, which makes it easy to check
        // that every field assigned in bind is also released here.
        target.root = null;
        target.vvMovie = null;
        target.flControl = null;
        target.llPortraitControl = null;
        target.rlControllerTop = null;
        target.llLandscapeBottom = null;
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
