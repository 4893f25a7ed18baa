/*
 * Plays one movie, either streamed by id or from an offline copy, and for online play shows its
 * details and paged comments under the player. onCreate binds the views and registers for bus
 * events and connectivity changes. Offline starts play at once; online issues detail, comment and
 * share requests, and showDetail then picks the path for selectedRate and plays it, asking first
 * when on mobile data. Shared flags and positions (isPlaying, isPortrait, isOfflinePlay,
 * playPosition, historyPosition, pendingSeek) are read and written by the prepared handler, the
 * lifecycle methods and many small listener classes. The static helpers take the activity as an
 * argument so those classes can reach its fields. onPause saves and reports the position, onStop
 * releases the player, and onDestroy unregisters everything.
 */
package com.torravik.movie.all.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tohai.media.player.TMediaPlayer;
import com.tohai.media.player.view.TVideoView;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.adapter.MovieDetailAdapter;
import com.torravik.movie.all.bean.MovieBaseInfoBean;
import com.torravik.movie.all.bean.MovieCommentsBean;
import com.torravik.movie.all.bean.OfflineMovieBean;
import com.torravik.movie.all.bean.ShareMovieBean;
import com.torravik.movie.all.db.VideoInfoProvider;
import com.torravik.movie.all.event.AddCommentEvent;
import com.torravik.movie.all.event.CLickLikeEvent;
import com.torravik.movie.all.event.DeleteCommentEvent;
import com.torravik.movie.all.event.LoginEvent;
import com.torravik.movie.all.event.LogoutEvent;
import com.torravik.movie.all.event.PayEvent;
import com.torravik.movie.all.event.RefreshVipStatusEvent;
import com.torravik.movie.all.view.LoadMoreRecyclerView;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;
import com.torravik.movie.all.common.CommonDialog;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.common.ImageLoader;
import com.torravik.movie.all.drm.LicenseFetcher;
import com.torravik.movie.all.download.DownloadTaskDao;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.parser.MovieBaseInfoParser;
import com.torravik.movie.all.parser.MovieCommentsParser;
import com.torravik.movie.all.subtitle.SubtitleLoader;
import com.torravik.movie.all.subtitle.SubtitleSync;
import com.torravik.movie.all.util.DeviceUtil;
import com.torravik.movie.all.util.DisplayUtil;
import com.torravik.movie.all.util.NetworkUtil;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.PreferenceUtil;
import com.torravik.movie.all.util.TimeFormatUtil;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.third.config.ShareConfig;
import com.torravik.movie.all.third.model.ShareContent;
import com.torravik.movie.all.third.weibo.WeiboShareManager;
import com.torravik.movie.all.third.weichat.WeChatShare;
import com.syrivia.http.media.FileServerFactory;
import com.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayDetailActivity extends BaseActivity {
    /**
     * Holds the orientation this activity last asked for, not the one the device reports. Every
     * orientation request sets it first so onConfigurationChanged can pick the layout from it.
     */
    boolean isPortrait = true;
    boolean isPlaying = false;
    boolean isLoading = false;

    @Bind(R.id.root)
    public RelativeLayout root;

    @Bind(R.id.vv_movie)
    TVideoView vvMovie;
    @Bind(R.id.fl_control)
    FrameLayout flControl;
    @Bind(R.id.ll_portrait_control)
    LinearLayout llPortraitControl;
    @Bind(R.id.ll_controller_top)
    LinearLayout rlControllerTop;
    @Bind(R.id.ll_landscape_bottom)
    LinearLayout llLandscapeBottom;
    @Bind(R.id.ll_Login_or_vip)
    LinearLayout llLoginOrVip;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;
    @Bind(R.id.v_touch)
    View vTouch;

    @Bind(R.id.rv_content)
    public LoadMoreRecyclerView rvContent;
    @Bind(R.id.view_comment)
    ViewGroup viewComment;

    @Bind(R.id.iv_change_screen)
    ImageView ivChangeScreen;
    @Bind(R.id.tv_portrait_current_time)
    TextView tvPortraitCurrentTime;
    @Bind(R.id.tv_portrait_total_time)
    TextView tvPortraitTotalTime;
    @Bind(R.id.iv_portrait_back)
    ImageView ivPortraitBack;
    @Bind(R.id.iv_portrait_movie_play)
    ImageView ivPortraitMoviePlay;
    @Bind(R.id.movie_portrait_seekbar)
    SeekBar moviePortraitSeekbar;
    @Bind(R.id.player_loading_view)
    LoadingView palyerLoading;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.ll_write_comment)
    LinearLayout llWriteComment;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_movie_name)
    TextView tvMovieName;
    @Bind(R.id.iv_controller_more)
    ImageView ivControllerMore;
    @Bind(R.id.iv_movie_share)
    ImageView ivMovieShare;
    @Bind(R.id.iv_movie_play)
    ImageView ivMoviePlay;
    @Bind(R.id.tv_player_current_time)
    TextView tvPlayerCurrentTime;
    @Bind(R.id.movie_seekbar)
    SeekBar movieSeekbar;
    @Bind(R.id.tv_player_total_time)
    TextView tvPlayerTotalTime;
    @Bind(R.id.tv_movie_bit_rate)
    TextView tvMovieBitRate;
    @Bind(R.id.tv_write_comment)
    TextView tvWriteComment;

    @Bind(R.id.fl_comment)
    FrameLayout flComment;
    @Bind(R.id.edit_comment)
    EditText editComment;
    @Bind(R.id.tv_commit_comment)
    TextView tvCommitComment;

    @Bind(R.id.tv_subtitle_cn)
    TextView tvSubtitleCn;
    @Bind(R.id.tv_subtitle_en)
    TextView tvSubtitleEn;
    @Bind(R.id.ll_subtitle)
    LinearLayout llSubtitle;

    @Bind(R.id.ll_player_nonet)
    LinearLayout llPlayerNoNet;
    @Bind(R.id.noNetView)
    NoNetView noNetView;

    int screenHeight;
    int screenWidth;
    public MovieBaseInfoBean movieInfo;
    MovieCommentsBean movieComments;

    /**
     * Rate code used by pathForRate and the rate popup: 1, 2 and 3 select the standard, high and
     * super labels.
     */
    int selectedRate = 1;
    int pendingTime;
    /**
     * Only two values are tested: 0 lets checkTrialLimit apply, and 1 lets onVideoPrepared resume
     * from historyPosition.
     */
    int playMode;
    /**
     * Zero means no brightness has been picked in the popup, so the popup falls back to the system
     * setting.
     */
    int brightness;
    /**
     * Filled in onResume from VideoInfoProvider and used as the resume point when playMode is 1 or
     * playback is offline.
     */
    int historyPosition;
    int lastSeekValue;
    /**
     * Consumed once by onVideoPrepared, which takes it over any other start position and then
     * resets it to 0.
     */
    int pendingSeek;
    private String moviePath;
    AudioManager audioManager;
    MovieDetailAdapter detailAdapter;

    private int commentMode;
    private MovieCommentsBean.Comment replyComment;
    private MovieCommentsBean.ReplyComment replyTarget;

    int currentPage;
    int totalPage;
    int playerHeight;

    public int movieId;
    private WeiboShareManager shareManager;
    private String movieName;
    ShareMovieBean shareInfo;
    GestureDetector gestureDetector;

    /**
     * Keeps the mobile-data dialog to a single showing.
     */
    boolean continuePromptShown = false;
    /**
     * While true, startPlayback shows the mobile-data dialog instead of starting the player.
     */
    boolean needsDataConfirm = false;
    /**
     * Set after showDetail starts play on a non-mobile network, so a later
     * showContinuePlayDialog(null) from showMobileDataDialog can still prompt.
     */
    boolean mobileDataPending = false;
    int touchStartPosition;
    int gestureState;
    int gestureWidth;
    int maxVolume;
    int currentVolume;
    float touchStartX;
    float touchStartY;
    int currentProgress;
    int movieDuration;
    /**
     * Position in milliseconds captured in onPause. The trial limit, reload and the login and pay
     * events all read it.
     */
    int playPosition;
    private String assertId;
    private NetworkChangeReceiver networkReceiver;
    boolean loginPromptShown;
    boolean isOfflinePlay = false;

    /**
     * 主线程UI消息
     */
    Handler uiHandler = new PlayDetailHandler(this);

    private SubtitleLoader subtitleLoader;
    public SubtitleSync playerOverlay;

    private ProgressPollThread progressTimer;

    private FileServerFactory videoResolver;

    /**
     * 弹出移动网络播放确认框
     */
    static void showMobileDataDialog(PlayDetailActivity activity) {
        activity.showContinuePlayDialog(null);
    }

    /**
     * 同步字幕
     */
    static void updateSubtitle(PlayDetailActivity activity, int position) {
        if (activity.playerOverlay != null) {
            activity.playerOverlay.updateAt(position);
        }
    }

    /**
     * 收藏或取消收藏
     */
    static void toggleCollect(PlayDetailActivity activity, ImageView ivCollect, TextView tvCollect) {
        if (!NetworkUtils.isLoggedIn(activity)) {
            ToastUtil.showToast(activity, "\u767b\u5f55\u540e\u624d\u80fd\u6536\u85cf\u5f71\u7247");
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            int operationType = activity.movieInfo.collectStatus == 0 ? 1 : 2;
            ApiRequest request = new ApiRequest("VideoCollectOperation.do");
            request.addParam("videoId", Integer.toString(activity.movieId)).addParam("videoType", "1").addParam("operationType", Integer.toString(operationType));
            HttpRequests.requestString(request, new CollectToggleCallback(activity, ivCollect, tvCollect));
        }
    }

    /**
     * 删除评论
     */
    static void deleteComment(PlayDetailActivity activity, MovieCommentsBean.Comment comment, int position) {
        String userName = (String) PreferenceUtil.getPreference(activity, "user_name", "");
        ApiRequest request = new ApiRequest("OperationComment.do");
        request.addParam("userName", userName).addParam("commentId", Integer.toString(comment.commetId)).addParam("commentContent", "")
                .addParam("movieId", Integer.toString(activity.movieId)).addParam("operationType", "2").addParam("replyUserId", "")
                .addParam("replyUserName", "").addParam("replyCommentId", "0");
        HttpRequests.requestString(request, new CommentDeleteCallback2(activity, comment, position));
    }

    /**
     * 超过试看时长时暂停并提示登录或开通VIP
     *
     * @return 是否已超过试看时长
     */
    static boolean checkTrialLimit(PlayDetailActivity activity) {
        boolean limited = true;
        if (!activity.isOfflinePlay && activity.playMode == 0 && activity.playPosition >= YOUApplication.trialMinutes * 60 * 1000) {
            if (activity.isPlaying) {
                activity.pausePlayback();
            }
            // The prompt is shown once, and showDetail resets the flag when it finds a playable
            // path. Logged-out users are offered login; logged-in users are offered VIP.
            if (!activity.loginPromptShown) {
                activity.loginPromptShown = true;
                if (!NetworkUtils.isLoggedIn(activity)) {
                    activity.llLoginOrVip.setVisibility(View.VISIBLE);
                    activity.tvPrompt.setText(R.string.login_can_play);
                    activity.tvSure.setText(R.string.login);
                } else {
                    activity.llLoginOrVip.setVisibility(View.VISIBLE);
                    activity.tvPrompt.setText(R.string.vip_can_play);
                    activity.tvSure.setText(R.string.open_vip);
                }
            }
        } else {
            limited = false;
        }
        return limited;
    }

    /**
     * 手势拖动进度
     */
    static void seekByGesture(PlayDetailActivity activity, float percent) {
        if (!activity.flControl.isShown()) {
            activity.flControl.setVisibility(View.VISIBLE);
        }
        // The offset is a fraction of the whole duration, added to the current position and
        // clamped to [0, duration−10]. Example: duration 100000, percent 0.1, position 95000 gives
        // 105000, which is clamped to 99990.
        int seek = Math.min(Math.max((int) (activity.movieDuration * percent) + activity.vvMovie.getCurrentPosition(), 0), activity.movieDuration - 10);
        activity.currentProgress = seek;
        activity.movieSeekbar.setProgress(seek);
        activity.moviePortraitSeekbar.setProgress(seek);
        activity.tvPlayerCurrentTime.setText(TimeFormatUtil.formatTime(seek));
        activity.tvPortraitCurrentTime.setText(TimeFormatUtil.formatTime(seek));
    }

    /**
     * 手势调节音量
     */
    static void changeVolume(PlayDetailActivity activity, float percent) {
        float delta = activity.maxVolume * percent;
        // Example: maxVolume 15, percent −0.2 and currentVolume 5 give a delta of −3 and a volume
        // of 2. The result is clamped to [0, maxVolume] and stored for the next gesture step.
        int volume = Math.min(Math.max((int) delta + activity.currentVolume, 0), activity.maxVolume);
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        activity.currentVolume = volume;
    }

    /**
     * 视频准备完成，设置时长并跳到播放位置
     */
    static void onVideoPrepared(PlayDetailActivity activity) {
        // Labels are set only for a positive duration, but the bars always get the raw value as
        // their max.
        if (activity.vvMovie.getDuration() > 0) {
            activity.tvPlayerTotalTime.setText(TimeFormatUtil.formatTime(activity.vvMovie.getDuration()));
            activity.tvPortraitTotalTime.setText(" / " + TimeFormatUtil.formatTime(activity.vvMovie.getDuration()));
        }
        activity.movieDuration = activity.vvMovie.getDuration();
        activity.moviePortraitSeekbar.setMax(activity.movieDuration);
        activity.movieSeekbar.setMax(activity.movieDuration);
        // Start point, in order: pendingSeek; otherwise playPosition when online with playMode not
        // 1, or when historyPosition ≤ 0; otherwise historyPosition. Example: offline with history
        // 42000 resumes at 42000, and online with playMode 0 uses playPosition.
        if (activity.pendingSeek > 0) {
            activity.vvMovie.seekTo(activity.pendingSeek);
            activity.pendingSeek = 0;
        } else if (!activity.isOfflinePlay && activity.playMode != 1 || activity.historyPosition <= 0) {
            activity.vvMovie.seekTo(activity.playPosition);
        } else {
            activity.vvMovie.seekTo(activity.historyPosition);
        }
        if (activity.palyerLoading.isShown()) {
            activity.palyerLoading.stopLoading();
        }
        // This may open the mobile-data dialog instead of playing if needsDataConfirm is set.
        activity.startPlayback();
    }

    static void delayControlMessage(PlayDetailActivity activity) {
        // Posts message 102 to the handler five seconds from now.
        activity.uiHandler.sendEmptyMessageDelayed(102, 5000L);
    }

    static void showLoading(PlayDetailActivity activity) {
        // Checking isShown first avoids restarting an animation that is already running, and
        // isLoading follows the visibility.
        if (!activity.palyerLoading.isShown()) {
            activity.palyerLoading.startLoading();
            activity.isLoading = true;
        }
    }

    static void hideLoading(PlayDetailActivity activity) {
        if (activity.palyerLoading.isShown()) {
            activity.palyerLoading.stopLoading();
            activity.isLoading = false;
        }
    }

    /**
     * 微信分享
     */
    static void shareToWeChat(PlayDetailActivity activity, int type) {
        ShareConfig.registerKeys("", "");
        WeChatShare helper = new WeChatShare(activity);
        ShareContent content = new ShareContent();
        if (activity.shareInfo != null && !TextUtils.isEmpty(activity.shareInfo.desc)) {
            if (!TextUtils.isEmpty(activity.shareInfo.shareUrl) && type == 1) {
                content.text = activity.shareInfo.desc + activity.shareInfo.shareUrl;
            } else {
                content.text = activity.shareInfo.desc;
            }
        } else {
            content.text = activity.getResources().getString(R.string.share_content);
        }
        if (activity.shareInfo != null && !TextUtils.isEmpty(activity.shareInfo.title)) {
            content.title = activity.shareInfo.title;
        } else {
            content.title = activity.getResources().getString(R.string.share_content);
        }
        if (activity.shareInfo != null && !TextUtils.isEmpty(activity.shareInfo.shareUrl)) {
            content.url = activity.shareInfo.shareUrl;
        } else {
            content.url = "";
        }
        content.image = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_ico);
        helper.shareWebpage(content, type);
    }

    static void reportInvalidAddress(PlayDetailActivity activity) {
        // Reports an invalid address after 500 ms through the handler.
        activity.scheduleInvalidAddress(500L);
    }

    /**
     * Starts the activity with no assert_id extra, so assertId is null in onCreate for this entry
     * point.
     */
    public static void startByMovieId(Context context, int movieId) {
        Intent intent = new Intent(context, PlayDetailActivity.class).putExtra("movie_id", movieId);
        context.startActivity(intent);
    }

    /**
     * The bean is nested in a Bundle under "from_buffer", and onCreate treats that key as the
     * offline switch.
     */
    public static void startOffline(Context context, OfflineMovieBean offlineMovieBean) {
        Intent intent = new Intent(context, PlayDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("offline_movie", offlineMovieBean);
        intent.putExtra("from_buffer", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_detail);
        // Must run before anything below reads a bound view.
        ButterKnife.bind(this);

        //注册eventbus
        EventBus.getDefault().register(this);

        //监听网络切换
        networkReceiver = new NetworkChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregistered in onDestroy, so the two calls stay paired.
        registerReceiver(networkReceiver, intentFilter);

        //初始化参数
        audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        screenWidth = DisplayUtil.getScreenWidth(this);
        screenHeight = DisplayUtil.getScreenHeight(this);
        // Height of the player area in portrait mode, the same dimension that
        // onConfigurationChanged uses.
        playerHeight = (int) getResources().getDimension(R.dimen.size_270dp);

        Intent intent = getIntent();
        movieId = intent.getIntExtra("movie_id", 0);
        assertId = intent.getStringExtra("assert_id");

        // Offline start: plays the stored uri and subtitle at once and hides every comment view.
        // isPortrait is set to false before landscape is requested so onConfigurationChanged lays
        // the player out fullscreen. A movieRate outside 1 to 3 leaves the rate label unchanged.
        if (intent.hasExtra("from_buffer")) {
            isOfflinePlay = true;
            Bundle bundle = intent.getBundleExtra("from_buffer");
            OfflineMovieBean offlineMovieBean = (OfflineMovieBean) bundle.get("offline_movie");
            movieId = offlineMovieBean.movieId;
            movieName = offlineMovieBean.movieName;
            assertId = offlineMovieBean.assertId;
            tvMovieName.setText(movieName);
            playSource(offlineMovieBean.uri);
            loadSubtitle(offlineMovieBean.subtitlePath);
            switch (offlineMovieBean.movieRate) {
                case 1:
                    tvMovieBitRate.setText(R.string.movie_rate_standard);
                    break;
                case 2:
                    tvMovieBitRate.setText(R.string.movie_rate_high);
                    break;
                case 3:
                    tvMovieBitRate.setText(R.string.movie_rate_super);
                    break;
            }

            viewComment.setVisibility(View.GONE);
            rvContent.setVisibility(View.GONE);
            flComment.setVisibility(View.GONE);
            isPortrait = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        TMediaPlayer.loadLibrariesOnce(null);
        TMediaPlayer.native_profileBegin("libtplayer.so");
        //加载动画
        palyerLoading.startLoading();
        detailAdapter = new MovieDetailAdapter(this);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setHasFixedSize(true);


        // Only online play counts the analytics event and fetches details. Offline play never
        // calls showDetail.
        if (!isOfflinePlay) {
            AnalyticsAgent.onEvent(this, "movie_detail");
            loadMovieDetail();
        }

        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this));

        // Every player callback is a separate class holding this activity, and each works through
        // the fields and static helpers above.
        noNetView.setOnReloadListaner(new PlayButtonClickListener(this));
        vvMovie.setOnPreparedListener(new PlayerPreparedListener2(this));
        vvMovie.setOnInfoListener(new PlayerInfoListener2(this));
        vvMovie.setOnErrorListener(new PlayerErrorListener(this));
        vvMovie.setOnCompletionListener(new PlayerCompletionListener(this));
        vTouch.setOnTouchListener(new PlayerTouchListener2(this));
        rvContent.setLoadMoreListener(new PlayDetailLoadMoreListener(this));
        moviePortraitSeekbar.setOnSeekBarChangeListener(seekListener);
        movieSeekbar.setOnSeekBarChangeListener(seekListener);
    }

    /**
     * Field initializers run while the object is being built, before onCreate, so this listener
     * already exists when both seek bars receive it.
     */
    SeekBar.OnSeekBarChangeListener seekListener = new PlaySeekBarListener(this);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reads the requested orientation from isPortrait rather than from newConfig.
        if (!isPortrait) {//切换为横屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Landscape: the player, loading view, touch layer, subtitles and overlays all fill
            // the screen with larger subtitle text, and only the landscape controls stay visible.
            RelativeLayout.LayoutParams LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            flControl.setLayoutParams(LayoutParams);
            vvMovie.setLayoutParams(LayoutParams);
            palyerLoading.setLayoutParams(LayoutParams);
            vTouch.setLayoutParams(LayoutParams);
            llSubtitle.setLayoutParams(LayoutParams);
            tvSubtitleCn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_25dp));
            tvSubtitleEn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_20dp));

            llPortraitControl.setVisibility(View.GONE);
            llLandscapeBottom.setVisibility(View.VISIBLE);
            rlControllerTop.setVisibility(View.VISIBLE);
            ivPortraitBack.setVisibility(View.GONE);
            llPlayerNoNet.setLayoutParams(LayoutParams);
            llLoginOrVip.setLayoutParams(LayoutParams);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Portrait: the same views go back to a 270dp-tall area with smaller subtitles and the
            // portrait controls.
            RelativeLayout.LayoutParams LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.size_270dp));
            flControl.setLayoutParams(LayoutParams);
            vvMovie.setLayoutParams(LayoutParams);
            palyerLoading.setLayoutParams(LayoutParams);
            vTouch.setLayoutParams(LayoutParams);
            llSubtitle.setLayoutParams(LayoutParams);
            tvSubtitleCn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_13dp));
            tvSubtitleEn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_11dp));

            llPortraitControl.setVisibility(View.VISIBLE);
            llLandscapeBottom.setVisibility(View.GONE);
            rlControllerTop.setVisibility(View.GONE);
            ivPortraitBack.setVisibility(View.VISIBLE);
            llPlayerNoNet.setLayoutParams(LayoutParams);
            llLoginOrVip.setLayoutParams(LayoutParams);

        }
    }

    /**
     * Clears the previous detail and comments, then sends three independent requests: details,
     * comment page 1 and share info. Nothing here fixes the order in which their callbacks arrive.
     */
    private void loadMovieDetail() {
        movieInfo = null;
        movieComments = null;

        //获取详情
        ApiRequest request1 = new ApiRequest("MovieVideoDetail.do");
        request1.addParam("videoId", Integer.toString(movieId)).addParam("assertId", assertId).addParam("videoType", Integer.toString(1));
        HttpRequests.requestWithParser(request1, new MovieBaseInfoParser(), new MovieInfoCallback2(this));

        //获取评论
        ApiRequest request2 = new ApiRequest("MovieCommentList.do");
        request2.addParam("movieId", Integer.toString(movieId)).addParam("pageIndex", "1");
        HttpRequests.requestWithParser(request2, new MovieCommentsParser(), new CommentsLoadCallback(this));

        //请求分享信息
        ApiRequest request3 = new ApiRequest("ShareMovie.do");
        request3.addParam("videoId", Integer.toString(movieId));
        HttpRequests.requestString(request3, new ShareInfoCallback2(this));

    }

    /**
     * Passes page to the callback so the result can be handled for the page it belongs to.
     */
    public final void loadCommentPage(int page) {
        ApiRequest request = new ApiRequest("MovieCommentList.do");
        request.addParam("movieId", Integer.toString(movieId)).addParam("pageIndex", Integer.toString(page));
        HttpRequests.requestWithParser(request, new MovieCommentsParser(), new CommentPageCallback2(this, page));
    }

    /**
     * Does nothing unless both the detail and the comments are present, then fills the list, the
     * subtitle and paging, and starts playback of the chosen rate.
     */
    public final void showDetail(MovieBaseInfoBean movieBaseInfo, MovieCommentsBean commentsBean) {
        if (movieBaseInfo == null) {
            return;
        }
        if (commentsBean == null) {
            return;
        }

        if (noNetView.isShown()) {
            noNetView.setVisibility(View.GONE);
        }

        // Detail that fails checkData is reported as an invalid address after 500 ms, with no list
        // update.
        if (!movieBaseInfo.checkData()) {
            scheduleInvalidAddress(500L);
            return;
        }


        String str = (String) PreferenceUtil.getPreference(getApplicationContext(), "comment_face", "");
        if (!TextUtils.isEmpty(str)) {
            ImageLoader.displayImagePlaceholder(getApplicationContext(), str, ivHeader, R.mipmap.loading_usericon);
        } else {
            ivHeader.setImageResource(R.mipmap.logo_icon);
        }

        // Passing false to swapAdapter keeps the current views in the list when the adapter is
        // replaced.
        rvContent.swapAdapter(detailAdapter, false);
        detailAdapter.baseInfo = movieBaseInfo;
        detailAdapter.commentsBean = commentsBean;
        detailAdapter.comments = commentsBean.comments;
        detailAdapter.notifyDataSetChanged();
        movieName = movieBaseInfo.cnName;
        if (!TextUtils.isEmpty(movieName)) {
            tvMovieName.setText(movieBaseInfo.cnName);
        }
        //初始化播放参数
        if (!TextUtils.isEmpty(movieBaseInfo.captionUrl)) {
            loadSubtitle(movieBaseInfo.captionUrl);
        }

        // Auto load-more is turned on only when more than one page exists. Example: with totalPage
        // 1, scrolling to the end loads nothing.
        if (commentsBean.page != null) {
            currentPage = commentsBean.page.pageIndex;
            totalPage = commentsBean.page.totalPage;

            if (commentsBean.page.totalPage > 1) {
                rvContent.setAutoLoadMoreEnable(true);
            } else {
                rvContent.setAutoLoadMoreEnable(false);
            }
        }

        // Uses selectedRate, which the rate popup can change, to pick the path.
        moviePath = pathForRate(selectedRate);
        EventBus.getDefault().post(new RefreshVipStatusEvent(movieBaseInfo.isVIP));
        // On mobile data the dialog decides whether to play. Otherwise play starts now and
        // mobileDataPending is set so a later network change can still prompt. An empty path is
        // reported as invalid after 1000 ms.
        if (!TextUtils.isEmpty(moviePath)) {
            loginPromptShown = false;
            llLoginOrVip.setVisibility(View.GONE);

            if (NetworkUtil.isMobileConnected(getApplicationContext())) {
                showContinuePlayDialog(moviePath);
            } else {
                playSource(moviePath);
                mobileDataPending = true;
            }
        } else {
            scheduleInvalidAddress(1000L);
        }
    }

    /**
     * Routing: m3u8 sources go through a LicenseFetcher thread, and a local m3u8 first starts a
     * proxy server on LicenseFetcher.proxyPort. Other local paths play directly, and other remote
     * urls are checked by UrlCheckThread first. The user id defaults to "0" when none is stored.
     */
    protected final void playSource(String source) {
        if (source.endsWith(".m3u8")) {

            if (source.startsWith("/")) {//本地离线播放的文件
                videoResolver = new PlayDetailProxyServer(this, LicenseFetcher.proxyPort);
                videoResolver.start();
            }
            String userID = (String) PreferenceUtil.getPreference(this, "user_id", "0");
            new LicenseFetcher(this, source, userID, DeviceUtil.getDeviceId2(this), "tvod", new PlayUrlCallback(this)).start();
        } else {
            if (source.startsWith("/")) {
                vvMovie.setVideoPath(source);
            } else {
                new UrlCheckThread(this, source).start();
            }
        }
    }

    /**
     * Negative delays are ignored, and nothing is posted once onDestroy has nulled the handler.
     */
    private void scheduleInvalidAddress(long delayMillis) {
        if (uiHandler != null && delayMillis >= 0) {
            uiHandler.postDelayed(new AddressInvalidRunnable(this), delayMillis);
        }
    }

    /**
     * A null url needs mobileDataPending. Any call that passes that test pauses play, but the
     * dialog opens only the first time. Showing the dialog also clears needsDataConfirm, so
     * startPlayback stops redirecting to it.
     */
    private void showContinuePlayDialog(final String url) {
        if (mobileDataPending || !TextUtils.isEmpty(url)) {
            pausePlayback();
            if (!continuePromptShown) {
                continuePromptShown = true;
                needsDataConfirm = false;
                CommonDialog.showTwoButtonDialog(this, false,
                        android.R.layout.simple_list_item_1,
                        new MobileNetTextStyler2(this),
                        new PlaySourceLoadedCallback(this, url),
                        new PlaySourceFailedCallback(this),
                        getResources().getString(R.string.continue_paly), getResources().getString(R.string.cancel_paly), R.color.black);
            }
        }
    }

    @OnClick({R.id.iv_controller_more, R.id.iv_back, R.id.iv_movie_play, R.id.iv_portrait_back, R.id.fl_comment, R.id.tv_commit_comment, R.id.rl_float_write_comment, R.id.iv_movie_share, R.id.iv_portrait_movie_play, R.id.tv_movie_bit_rate, R.id.tv_cancel, R.id.iv_change_screen, R.id.tv_sure, R.id.tv_reload_palyer})
    public void onClick(View view) {
        // One handler serves all fourteen clickable views and branches on the view id.
        switch (view.getId()) {
            case R.id.iv_portrait_back:
            case R.id.iv_back:
                if (isOfflinePlay) {
                    finish();
                } else {
                    // Back in landscape only returns to portrait, and a second back then finishes.
                    // Offline play always finishes, since it has no portrait screen.
                    if (!isPortrait) {//横屏时切回竖屏
                        isPortrait = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.fl_comment:
                hideCommentInput();
                break;
            case R.id.tv_commit_comment:
                // An empty input shows a toast and returns before any request is built.
                if (TextUtils.isEmpty(editComment.getText().toString())) {
                    ToastUtil.showToast(PlayDetailActivity.this, R.string.comment_cannot_empty);
                    return;
                }
                String inputText = editComment.getText().toString();

                String userName = (String) PreferenceUtil.getPreference(PlayDetailActivity.this, "user_name", "");

                // The three modes differ only in the ids sent: a new comment uses commentId 0; a
                // reply uses the chosen comment's id; a reply to a reply also sends the target's
                // user id, name and reply id. Every mode uses operationType 1.
                if (commentMode == CommentActionType2.COMMENT) {//评论
                    MovieCommentsParser movieCommentsParser = new MovieCommentsParser();
                    ApiRequest request = new ApiRequest("OperationComment.do");
                    request.addParam("userName", userName).addParam("commentId", "0").addParam("commentContent", inputText).addParam("movieId", Integer.toString(movieId))
                            .addParam("operationType", "1").addParam("replyUserId", "0").addParam("replyUserName", "")
                            .addParam("replyCommentId", "0");
                    HttpRequests.requestWithParser(request, movieCommentsParser, new CommentsResponseCallback(this));

                    editComment.setText("");
                    hideCommentInput();
                } else if (commentMode == CommentActionType2.REPLY) {//回复评论
                    // Nothing is sent, and the input stays open, when no comment to reply to has
                    // been set.
                    if (detailAdapter.comments != null && !detailAdapter.comments.isEmpty() && replyComment != null) {

                        ApiRequest request = new ApiRequest("OperationComment.do");
                        request.addParam("userName", userName).addParam("commentId", Integer.toString(replyComment.commetId)).addParam("commentContent", inputText).addParam("movieId", Integer.toString(movieId))
                                .addParam("operationType", "1").addParam("replyUserId", "0").addParam("replyUserName", "")
                                .addParam("replyCommentId", "0");
                        HttpRequests.requestString(request, new CommentSubmitCallback(this));

                        editComment.setText("");
                        hideCommentInput();
                    }
                } else {//回复评论内的评论
                    if (detailAdapter.comments != null && !detailAdapter.comments.isEmpty() && replyComment != null && replyTarget != null) {

                        ApiRequest request = new ApiRequest("OperationComment.do");
                        request.addParam("userName", userName).addParam("commentId", Integer.toString(replyComment.commetId)).addParam("commentContent", inputText).addParam("movieId", Integer.toString(movieId))
                                .addParam("operationType", "1").addParam("replyUserId", Integer.toString(replyTarget.userId)).addParam("replyUserName", replyTarget.nickName)
                                .addParam("replyCommentId", Integer.toString(replyTarget.replyId));
                        HttpRequests.requestString(request, new CommentSubmitSilentCallback(this));

                        editComment.setText("");
                        hideCommentInput();
                    }
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_movie_play:
            case R.id.iv_portrait_movie_play:
                if (isPlaying) {//正在播放
                    pausePlayback();
                } else {//暂停中
                    startPlayback();
                }
                break;
            case R.id.rl_float_write_comment:
                showCommentInput(CommentActionType2.COMMENT, null);
                break;
            case R.id.iv_movie_share:
                // Offline play has no share info, so the button is disabled on first tap.
                if (isOfflinePlay) {//离线播放
                    ivMovieShare.setEnabled(false);
                } else {
                    //分享
                    flControl.setVisibility(View.GONE);
                    View popContentView = View.inflate(this, R.layout.layout_player_share, null);
                    //创建popupWindow并设置内容view
                    final PopupWindow popupWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    //放置点击事件
                    popContentView.setOnClickListener(new PopupDismissClickListener4(this, popupWindow));
                    popContentView.findViewById(R.id.ll_palyer_share_wechat).setOnClickListener(new DefaultOptionClickListener(this, popupWindow));
                    popContentView.findViewById(R.id.ll_palyer_share_friends).setOnClickListener(new AltOptionClickListener(this, popupWindow));
                    popContentView.findViewById(R.id.ll_palyer_share_microblog).setOnClickListener(new ResetAndDismissClickListener(this, popupWindow));
                    popupWindow.setFocusable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                    popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.iv_controller_more:
                flControl.setVisibility(View.GONE);
                // The popup shows the current collect state, a volume bar tied to the music stream
                // and a brightness bar. Offline play greys out collect and download.
                View popContentView = View.inflate(this, R.layout.layout_player_more, null);
                //创建popupWindow并设置内容view
                final PopupWindow popupWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                //放置点击事件
                popContentView.setOnClickListener(new PopupDismissListener(this, popupWindow));
                ImageView ivCollect = (ImageView) popContentView.findViewById(R.id.iv_collect);
                TextView tvCollect = (TextView) popContentView.findViewById(R.id.tv_collect);
                if (movieInfo != null && movieInfo.collectStatus == 1) {
                    ivCollect.setImageResource(R.mipmap.player_collect_ico_selected);
                    tvCollect.setText(R.string.alreay_collect);
                } else {
                    ivCollect.setImageResource(R.mipmap.player_collect_ico);
                    tvCollect.setText(R.string.collect);
                }
                LinearLayout llCollect = (LinearLayout) popContentView.findViewById(R.id.ll_player_collect);
                LinearLayout llDownload = (LinearLayout) popContentView.findViewById(R.id.ll_player_download);
                ImageView ivDownload = (ImageView) popContentView.findViewById(R.id.iv_player_download);
                if (isOfflinePlay) {//离线播放
                    llCollect.setEnabled(false);
                    ivCollect.setEnabled(false);
                    ivCollect.setImageResource(R.mipmap.player_collect_disabled_ico);
                    ivDownload.setImageResource(R.mipmap.player_download_disabled_ico);
                }

                llCollect.setOnClickListener(new ToggleViewClickListener(this, ivCollect, tvCollect));
                llDownload.setOnClickListener(new ShareClickListener(this));
                //声音
                SeekBar sbBar = (SeekBar) popContentView.findViewById(R.id.seekbar_voice);
                // This local AudioManager hides the field of the same name for the rest of the
                // case.
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                sbBar.setMax(maxVolume);
                sbBar.setProgress(currentVolume);
                sbBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, audioManager));

                //亮度
                SeekBar sbLight = (SeekBar) popContentView.findViewById(R.id.seekbar_brightness);
                // The system brightness is read with a default of 255 and clamped to 0–255 before
                // it is shown.
                if (brightness != 0) {
                    sbLight.setProgress(brightness);
                } else {
                    int ori = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
                    if (ori > 255) {
                        ori = 255;
                    }
                    if (ori < 0) {
                        ori = 0;
                    }
                    sbLight.setProgress(ori);
                }
                sbLight.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));

                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
                break;

            case R.id.iv_change_screen:
                if (isPortrait) {//竖屏
                    isPortrait = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    isPortrait = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                break;
            case R.id.tv_movie_bit_rate:
                if (isOfflinePlay) {//离线播放
                    tvMovieBitRate.setEnabled(false);
                } else {
                    flControl.setVisibility(View.GONE);
                    View popRateView = View.inflate(this, R.layout.layout_player_choose_rate, null);
                    //创建popupWindow并设置内容view
                    final PopupWindow popRateWindow = new PopupWindow(popRateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    //放置点击事件
                    popRateView.setOnClickListener(new PopupDismissListener2(this, popRateWindow));
                    TextView tvStandard = (TextView) popRateView.findViewById(R.id.tv_player_standard_rate);
                    TextView tvHigh = (TextView) popRateView.findViewById(R.id.tv_player_high_rate);
                    TextView tvSuper = (TextView) popRateView.findViewById(R.id.tv_player_super_rate);

                    // Clears every option first so exactly one option ends up selected, the one
                    // matching selectedRate.
                    deselectAll(tvStandard, tvHigh, tvSuper);
                    if (selectedRate == 1) {
                        tvStandard.setSelected(true);
                    } else if (selectedRate == 2) {
                        tvHigh.setSelected(true);
                    } else if (selectedRate == 3) {
                        tvSuper.setSelected(true);
                    }

                    tvStandard.setOnClickListener(new BitRateStandardClickListener(this, popRateWindow, tvHigh, tvSuper, tvStandard));
                    tvHigh.setOnClickListener(new BitRateHighClickListener(this, popRateWindow, tvStandard, tvSuper, tvHigh));
                    tvSuper.setOnClickListener(new RateSelectClickListener(this, popRateWindow, tvStandard, tvHigh, tvSuper));
                    popRateWindow.setFocusable(true);
                    popRateWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                    popRateWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.tv_sure:
                String login = getResources().getString(R.string.login);
                String openVip = getResources().getString(R.string.open_vip);
                // The button's current text decides the action, since checkTrialLimit and the
                // login event set it to either the login or the open-VIP string.
                if (login.equals(tvSure.getText().toString())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (openVip.equals(tvSure.getText().toString())) {
                    // VIPOpenActivity, by class name until that screen is in the build
                    startActivity(new Intent(this, VIPOpenActivity.class).putExtra("from_player",true));
                }
                break;
            case R.id.tv_reload_palyer:
                // Does nothing while offline. The no-network layer is hidden only if the player
                // reports that it is playing right after start.
                if (NetworkUtil.isNetworkConnected(this)) {
                    vvMovie.seekTo(playPosition);
                    startPlayback();
                    if (vvMovie.isPlaying()) {
                        llPlayerNoNet.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * 暂停播放
     */
    final void pausePlayback() {
        vvMovie.pause();
        ivPortraitMoviePlay.setImageResource(R.mipmap.small_play);
        ivMoviePlay.setImageResource(R.drawable.selector_player_play);
        isPlaying = false;
    }

    /**
     * 开始播放
     */
    final void startPlayback() {
        // While a mobile-data confirmation is pending, the dialog is shown instead of starting
        // play.
        if (needsDataConfirm) {
            showContinuePlayDialog(moviePath);
        } else {
            vvMovie.start();
            ivPortraitMoviePlay.setImageResource(R.mipmap.small_pause);
            ivMoviePlay.setImageResource(R.drawable.selector_player_pause);
            isPlaying = true;
        }
    }

    /**
     * 选择框消除选择
     */
    static void deselectAll(TextView... views) {
        if (views != null && views.length > 0) {
            for (int i = 0; i < views.length; i++) {
                views[i].setSelected(false);
            }
        }
    }

    /**
     * 获取不同码率对应地址
     */
    String pathForRate(int rate) {
        String path = "";
        if (movieInfo != null && movieInfo.movieVideo != null && !movieInfo.movieVideo.isEmpty()) {
            if (movieInfo.movieVideo.size() == 1) {
                if (rate == movieInfo.movieVideo.get(0).rate && !TextUtils.isEmpty(movieInfo.movieVideo.get(0).path)) {
                    return movieInfo.movieVideo.get(0).path;
                }
            } else if (movieInfo.movieVideo.size() > 1) {
                for (MovieBaseInfoBean.MovieVideo movieVideo : movieInfo.movieVideo) {
                    if (rate == movieVideo.rate && !TextUtils.isEmpty(movieVideo.path)) {
                        return movieVideo.path;
                    }
                }
            }
        }
        return path;
    }

    /**
     * Text and title fall back to the share_content string when share info or its fields are
     * empty. The result listener is attached after share is called.
     */
    public final void shareMovie() {
        ShareConfig.init("");
        if (shareManager == null) {
            shareManager = WeiboShareManager.getInstance();
        }

        ShareContent content = new ShareContent();
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.desc)) {
            content.text = getResources().getString(R.string.share_content);
        } else {
            if (!TextUtils.isEmpty(shareInfo.shareUrl)) {
                content.text = shareInfo.desc + shareInfo.shareUrl;
            } else {
                content.text = shareInfo.desc + "";
            }
        }

        if (shareInfo == null || TextUtils.isEmpty(shareInfo.title)) {
            content.title = getResources().getString(R.string.share_content);
        } else {
            content.title = shareInfo.title;
        }

        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.shareUrl)) {
            content.url = shareInfo.shareUrl;
        } else {
            content.url = "";
        }

        content.image = BitmapFactory.decodeResource(getResources(), R.mipmap.app_ico);
        shareManager.share(this, content);
        shareManager.listener = new ShareResultCallback2(this);
    }

    /**
     * The delete button receives the comment, its position, parentIndex and replyIndex, so the
     * same popup serves both comments and replies.
     */
    public final void showDeleteDialog(MovieCommentsBean.Comment comment, int position, int parentIndex, int... replyIndex) {
        View popContentView = View.inflate(this, R.layout.layout_delete_comment, null);
        //创建popupWindow并设置内容view
        final PopupWindow popupWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //放置点击事件
        popContentView.setOnClickListener(new ShareDismissClickListener(this, popupWindow));

        popContentView.findViewById(R.id.tv_delete).setOnClickListener(new CommentActionClickListener(this, replyIndex, position, parentIndex, comment, popupWindow));
        popContentView.findViewById(R.id.tv_cancel).setOnClickListener(new ReportDismissClickListener(this, popupWindow));
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /***
     * 显示输入框
     */
    public final void showCommentInput(int mode, MovieCommentsBean.Comment comment, MovieCommentsBean.ReplyComment... replys) {
        if (!NetworkUtils.isLoggedIn(this)) {
            LoginActivity.start(this);
            return;
        }
        commentMode = mode;
        if (commentMode != CommentActionType2.COMMENT) {
            editComment.setHint(R.string.reply);
        } else {
            editComment.setHint("");
        }
        if (comment != null) {
            replyComment = comment;
        }

        if (commentMode != CommentActionType2.COMMENT && replys.length > 0) {
            replyTarget = replys[0];
        }

        flComment.setVisibility(View.VISIBLE);
        editComment.requestFocus();

        InputMethodManager imm = (InputMethodManager) editComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editComment, 0);

    }


    private void hideCommentInput() {
        flComment.setVisibility(View.GONE);
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(editComment.getWindowToken(), 0);  //隐藏键盘
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CLickLikeEvent event) {
        int position = event.position;
        // Adapter position p maps to comments index p−2, so position 2 is the first comment. An
        // unlike never takes likeCount below zero.
        detailAdapter.comments.get(position - 2).likeStatus = event.likeStatus;
        if (event.likeStatus == 0) {
            detailAdapter.comments.get(position - 2).likeCount--;
            if (detailAdapter.comments.get(position - 2).likeCount < 0) {
                detailAdapter.comments.get(position - 2).likeCount = 0;
            }
        } else {
            detailAdapter.comments.get(position - 2).likeCount++;
        }
        rvContent.getAdapter().notifyItemChanged(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteCommentEvent event) {
        int position = event.position;
        if (detailAdapter.comments.get(position - 2).reply != null && !detailAdapter.comments.get(position - 2).reply.isEmpty()) {
            ArrayList<MovieCommentsBean.ReplyComment> replies = detailAdapter.comments.get(position - 2).reply;
            for (int i = 0; i < replies.size(); i++) {
                if (event.replyId == replies.get(i).replyId) {
                    detailAdapter.comments.get(position - 2).reply.remove(i);
                    break;
                }
            }
            if (event.replyComment != null) {
                MovieCommentsBean.ReplyComment replyComment = new MovieCommentsBean.ReplyComment();
                replyComment.replyId = event.replyComment.replyId;
                replyComment.replyContent = event.replyComment.replyContent;
                replyComment.userId = event.replyComment.userId;
                replyComment.nickName = event.replyComment.nickName;
                detailAdapter.comments.get(position - 2).reply.add(replyComment);
            }

        }
        detailAdapter.comments.get(position - 2).count--;
        rvContent.getAdapter().notifyItemChanged(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCommentEvent event) {
        int position = event.position;
        // The count is updated only when the comment already has replies; otherwise the event is
        // ignored.
        if (detailAdapter.comments.get(position - 2).reply != null && !detailAdapter.comments.get(position - 2).reply.isEmpty()) {

            detailAdapter.comments.get(position - 2).count = event.count;
            rvContent.getAdapter().notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // A login without VIP only updates the avatar and the prompt text. Any other login moves
        // back to the saved position and reloads all details.
        if (event.isVip == 0) {
            String coHead = event.commentFace;
            if (!TextUtils.isEmpty(coHead)) {
                ImageLoader.displayImagePlaceholder(getApplicationContext(), coHead, ivHeader, R.mipmap.loading_usericon);
            }
            tvPrompt.setText(R.string.vip_can_play);
            tvSure.setText(R.string.open_vip);

        } else {
            if (playPosition > 0) {
                vvMovie.seekTo(playPosition);
            }
            loadMovieDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        // Only payState 4 triggers a re-seek and reload; other pay states are ignored.
        if (event.payState == 4) {
            if (playPosition > 0) {
                vvMovie.seekTo(playPosition);
            }
            loadMovieDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        // Pauses directly, without pausePlayback, so isPlaying and the play icons are left
        // unchanged.
        if (vvMovie.isPlaying()) {
            vvMovie.pause();
        }
        loadMovieDetail();
    }

    private void loadSubtitle(String captionUrl) {
        // Only paths ending in .srt start a loader thread; other formats are skipped.
        if (!TextUtils.isEmpty(captionUrl) && captionUrl.endsWith(".srt")) {
            subtitleLoader = new SubtitleLoader(this, captionUrl);
            subtitleLoader.start();
        }
    }

    private void stopProgressTimer() {
        // Clears the running flag and drops the reference. The thread is not joined, so it may
        // still be finishing its current pass.
        if (progressTimer != null && progressTimer.running) {
            progressTimer.running = false;
        }
        progressTimer = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key order: offline falls through to the default action, landscape returns to
        // portrait, an open comment box closes, and anything else finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && isOfflinePlay) {
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !isPortrait) {
            isPortrait = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && flComment.getVisibility() == View.VISIBLE) {
            hideCommentInput();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 启动进度轮询线程
     */
    @Override
    protected void onStart() {
        super.onStart();
        // A new poll thread starts every time the activity becomes visible and is stopped again in
        // onStop.
        if (vvMovie != null) {
            startProgressTimer();
        }
    }

    final void startProgressTimer() {
        // The old timer is stopped first so only one poll thread is referenced at a time.
        stopProgressTimer();
        progressTimer = new ProgressPollThread(this);
        progressTimer.running = true;
        progressTimer.start();
    }

    /**
     * 读取历史播放位置并上报
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The stored position is reported with operate "0" on every resume, even when it is 0.
        historyPosition = VideoInfoProvider.getInstance().getVideoPlayTime(simpleName, assertId, Integer.toString(movieId));

        //上报历史播放记录
        ApiRequest request4 = new ApiRequest("HistoryReport.do");
        request4.addParam("videoId", Integer.toString(movieId)).addParam("operate", "0").addParam("videoType", "1").addParam("seeTime", Integer.toString(historyPosition));
        HttpRequests.requestString(request4, null);


        vvMovie.resume();

        AnalyticsAgent.onResume(this);    //统计时长
        AnalyticsAgent.onPageStart(simpleName);  //统计页面
    }

    /**
     * pause 时，取出播放的位置，然后保存播放历史长度
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Message 101 must not fire while paused.
        uiHandler.removeMessages(101);
        playPosition = vvMovie.getCurrentPosition();
        // The position is saved locally, reported with operate "1" and written to
        // VideoInfoProvider, but only when it is positive.
        if (playPosition > 0) {
            String userId = (String) PreferenceUtil.getPreference(this, "user_id", "0");
            DownloadTaskDao.updateMovieProgress(userId, movieId, movieDuration, playPosition);

            //上报历史播放记录
            ApiRequest request5 = new ApiRequest("HistoryReport.do");
            request5.addParam("videoId", Integer.toString(movieId)).addParam("operate", "1").addParam("videoType", "1").addParam("seeTime", Integer.toString(playPosition));
            HttpRequests.requestString(request5, null);


            VideoInfoProvider.getInstance().updatePlayTime(simpleName, assertId, Integer.toString(movieId), playPosition, movieDuration, movieName, 0);
        }

        AnalyticsAgent.onPause(this);
        AnalyticsAgent.onPageEnd(simpleName);
    }

    /**
     * 停止线程并释放播放器
     */
    @Override
    protected void onStop() {
        super.onStop();
        // The player is released on every stop, and nothing shown here prepares it again on
        // restart.
        stopProgressTimer();
        vvMovie.stopPlayback();
        vvMovie.release(true);
        TMediaPlayer.native_profileEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The proxy server exists only after a local m3u8 was played. After this the handler is
        // null, which scheduleInvalidAddress checks.
        if (videoResolver != null) {
            videoResolver.stop();
            videoResolver = null;
        }
        unregisterReceiver(networkReceiver);
        EventBus.getDefault().unregister(this);
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler = null;
        VideoInfoProvider.getInstance().close(simpleName);
    }

    /**
     * 删除评论下的回复
     */
    static void deleteReply(PlayDetailActivity activity, MovieCommentsBean.Comment comment, int position, int replyIndex) {
        // Only reply indexes 0 and 1 are accepted. The reply is removed from the list and count is
        // decremented without waiting for the server's response, which is discarded.
        if (!comment.reply.isEmpty() && replyIndex <= 1 && replyIndex >= 0) {
            String userName = (String) PreferenceUtil.getPreference(activity, "user_name", "");
            ApiRequest request = new ApiRequest("OperationComment.do");
            request.addParam("userName", userName).addParam("commentId", Integer.toString(comment.commetId)).addParam("commentContent", "")
                    .addParam("movieId", Integer.toString(activity.movieId)).addParam("operationType", "2")
                    .addParam("replyUserId", Integer.toString(comment.reply.get(replyIndex).userId))
                    .addParam("replyUserName", comment.reply.get(replyIndex).nickName)
                    .addParam("replyCommentId", Integer.toString(comment.reply.get(replyIndex).replyId));
            HttpRequests.requestString(request, null);
            comment.reply.remove(replyIndex);
            comment.count--;
            activity.rvContent.getAdapter().notifyItemChanged(position);
        }
    }
}
