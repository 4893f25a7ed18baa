/*
 * Plays a news or micro video and shows its details, comments and player controls in both portrait
 * and landscape. onCreate reads the launch extras. An offline bean is played straight from its uri
 * with the list views hidden and the screen forced to landscape; otherwise loadMovieDetail sends
 * the detail and first-page comment requests, and showMovieData fills the list and starts playback
 * for the selected rate. Many small listener and callback classes are built with this activity and
 * work through its package-visible fields, especially isPlaying, isPortrait, isOfflinePlay,
 * duration and the view fields. Lifecycle methods save progress in onPause, release the player in
 * onStop, and unregister the receiver, the event bus and the handler in onDestroy.
 */
package com.torravik.movie.all.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.torravik.movie.all.adapter.MicroVideoPlayAdapter;
import com.torravik.movie.all.bean.MovieBaseInfoBean;
import com.torravik.movie.all.bean.MovieCommentsBean;
import com.torravik.movie.all.bean.OfflineMovieBean;
import com.torravik.movie.all.bean.ShareMovieBean;
import com.torravik.movie.all.common.CommonDialog;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.common.ImageLoader;
import com.torravik.movie.all.db.VideoInfoProvider;
import com.torravik.movie.all.download.DownloadTaskDao;
import com.torravik.movie.all.drm.LicenseFetcher;
import com.torravik.movie.all.event.AddCommentEvent;
import com.torravik.movie.all.event.CLickLikeEvent;
import com.torravik.movie.all.event.DeleteCommentEvent;
import com.torravik.movie.all.event.LoginEvent;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.parser.MovieCommentsParser;
import com.torravik.movie.all.parser.MovieDetailParser;
import com.torravik.movie.all.subtitle.SubtitleSync;
import com.torravik.movie.all.third.config.ShareConfig;
import com.torravik.movie.all.third.model.ShareContent;
import com.torravik.movie.all.third.weibo.WeiboShareManager;
import com.torravik.movie.all.third.weichat.WeChatShare;
import com.torravik.movie.all.util.DisplayUtil;
import com.torravik.movie.all.util.NetworkUtil;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.PreferenceUtil;
import com.torravik.movie.all.util.TimeFormatUtil;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.view.LoadMoreRecyclerView;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放器
 *
 */
public class MicroVideoPlayActivity extends BaseActivity {

    /**
     * Intent extra keys shared by launch, launchOffline and onCreate; changing a value here
     * changes the key on both the sending and the reading side.
     */
    public static final String EXTRA_VIDEO_TYPE = "video_type";
    public static final String EXTRA_ASSER_ID = "assert_id";
    public static final String EXTRA_OFFLINE_BUFFER = "from_buffer";
    public static final String EXTRA_OFFLINE_MOVIE = "offline_movie";

    // 竖屏播放
    boolean isPortrait = true;
    // 是否正在播放
    boolean isPlaying = false;
    // 视频加载中
    boolean isLoading = false;
    // 是否离线播放
    boolean isOfflinePlay = false;
    // 缓存信息
    int historyPosition;
    // 视频时长
    int duration;
    // 当前清晰度
    int selectedRate = 1;
    // 当前播放进度
    int currentProgress;
    // 准备完成后跳转的位置
    int pendingSeekPosition;
    // 暂停时的播放位置
    private int currentPlayTime;
    /**
     * Asset id taken from the launch extra or the offline bean. It is sent with the detail,
     * comment and history requests, and it keys the stored play time in VideoInfoProvider and
     * DownloadTaskDao.
     */
    private String assertId;
    /**
     * Package-visible so the seek listener and the touch listener can share it; nothing in this
     * class reads it.
     */
    int seekStartPosition;
    //播放时间重载
    int reloadPosition;

    // 当前页数
    int currentPage;
    /**
     * Copied from the first comments page in showMovieData; when it is above 1, auto load-more is
     * turned on for the list.
     */
    int totalPage;

    int retryCount;

    float touchStartX, touchStartY;
    // 起始音量
    int currentVolume, maxVolume;//可调节的最大音量
    // 起始亮度
    int currentBrightness, savedBrightness;
    int touchStartIndex;
    int gestureWidth;
    // 屏幕宽、高、播放器视频高度
    int screenWidth, screenHeight, videoHeight;

    // 本地服务
    private com.syrivia.http.HandlerFactory captionLoader;

    // 当前播放URL
    private String currentPlayUrl;
    // 手势检测器
    GestureDetector gestureDetector;
    /**
     * Registered for connectivity broadcasts in onCreate and unregistered in onDestroy; those two
     * calls must stay paired.
     */
    private NetworkChangeReceiver connectivityReceiver;

    /**
     * Filled by ShareInfoCallback. share and shareToWeChat fall back to the share_content string
     * and an empty URL for each missing part.
     */
    ShareMovieBean shareBean;
    /**
     * Read by getUrlByRate, toggleCollect, the more popup and onPause. getUrlByRate returns an
     * empty string while this is null, so showMovieData only starts playback if this was set
     * before it runs.
     */
    public MovieBaseInfoBean movieBaseInfo;
    MovieCommentsBean commentsBean;
    /**
     * Created in onCreate for both play modes, but it is only attached to the list in
     * showMovieData. The event handlers below index into its comments list.
     */
    MicroVideoPlayAdapter adapter;
    private WeiboShareManager shareManager;
    /**
     * Used by changeVolume together with maxVolume and currentVolume; it is fetched once in
     * onCreate.
     */
    AudioManager audioManager;


    // 拖动回调
    SeekBar.OnSeekBarChangeListener seekBarListener = new ProgressSeekListener(this);

    /**
     * Used as the anchor view for every popup shown by this screen.
     */
    @Bind(R.id.root)
    public RelativeLayout root;
    // 视频播放视图
    @Bind(R.id.vv_movie)
    TVideoView vvMovie;
    // 整个播放器控制界面
    @Bind(R.id.fl_control)
    FrameLayout flControl;
    //竖屏播放界面状态
    @Bind(R.id.ll_portrait_control)
    LinearLayout llPortraitControl;
    //横屏播放界面状态
    @Bind(R.id.ll_controller_top)
    LinearLayout rlControllerTop;
    //横屏播放界面状态
    @Bind(R.id.ll_landscape_bottom)
    LinearLayout llLandscapeBottom;


    // 处理手势
    @Bind(R.id.v_touch)
    View vTouch;

    // 详情、评论数据
    @Bind(R.id.rv_content)
    public LoadMoreRecyclerView rvContent;

    /**
     * Hidden in offline mode together with the list and the comment input.
     */
    @Bind(R.id.view_comment)
    ViewGroup viewComment;

    // 改变屏幕
    @Bind(R.id.iv_change_screen)
    ImageView ivChangeScreen;

    // 当前播放时间控件
    @Bind(R.id.tv_portrait_current_time)
    TextView tvPortraitCurrentTime;
    /**
     * Shown only in portrait, with a leading " / " added in onVideoPrepared, for example " /
     * 01:30".
     */
    @Bind(R.id.tv_portrait_total_time)
    TextView tvPortraitTotalTime;
    /**
     * Visible only in portrait; onConfigurationChanged hides it in landscape, where ivBack takes
     * its place.
     */
    @Bind(R.id.iv_portrait_back)
    ImageView ivPortraitBack;
    /**
     * Shown when playback has no network. The reload click hides it only if the player reports
     * that it is playing again; each orientation change resizes it with the player.
     */
    @Bind(R.id.ll_player_nonet)
    LinearLayout llPlayerNoNet;

    // 播放控制图标
    @Bind(R.id.iv_portrait_movie_play)
    ImageView ivPortraitMoviePlay;
    // 时间进度条
    @Bind(R.id.movie_portrait_seekbar)
    SeekBar moviePortraitSeekbar;

    //加载动画
    @Bind(R.id.player_loading_view)
    LoadingView palyerLoading;

    //评论头像
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    //快捷评论
    @Bind(R.id.ll_write_comment)
    LinearLayout llWriteComment;


    //------------------------------------------------------顶部---------------------------------------------------
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_movie_name)
    TextView tvMovieName;
    @Bind(R.id.iv_controller_more)
    ImageView ivControllerMore;

    //------------------------------------------------------底部---------------------------------------------------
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

    //评论写输入框
    @Bind(R.id.fl_comment)
    FrameLayout flComment;

    @Bind(R.id.noNetView)
    NoNetView noNetView;

    @Bind(R.id.edit_comment)
    EditText editComment;
    @Bind(R.id.tv_commit_comment)
    TextView tvCommitComment;
    /**
     * Set from the offline bean or from the detail in showMovieData. History reports go out only
     * while it is above 0.
     */
    public int videoId;
    /**
     * Chosen in showCommentInput; tv_commit_comment uses it to pick one of three request shapes:
     * new comment, reply to a comment, or reply to a reply.
     */
    private int commentMode;
    // 视频类型
    public int videoType;

    //字幕控件
    @Bind(R.id.tv_subtitle_cn)
    TextView tvSubtitleCn;
    @Bind(R.id.tv_subtitle_en)
    TextView tvSubtitleEn;
    @Bind(R.id.ll_subtitle)
    LinearLayout llSubtitle;
    /**
     * When non-null, syncSubtitle forwards each position update to it; while it is null, subtitles
     * stay as they are.
     */
    public SubtitleSync playerCallback;

    //评论实体
    private MovieCommentsBean.Comment replyTargetComment;
    /**
     * Set only for a non-add comment mode with an explicit reply argument. It supplies the reply
     * user, name and reply id in the reply-to-reply request.
     */
    private MovieCommentsBean.ReplyComment replyTargetReply;

    // 验证处理
    boolean isResumeDialogShown = false;
    /**
     * While true, resumePlayback shows the mobile-data dialog instead of starting the player;
     * showResumeDialog clears it when it actually opens the dialog.
     */
    boolean isResumeDialogPending = false;
    /**
     * Set to true after showMovieData starts playback on a non-mobile connection; showResumeDialog
     * proceeds when this is true even if the url is empty.
     */
    boolean mobileDataWarned = false;

    int totalVideoScreenHeight;
    //播放器事件处理
    Handler handler = new MicroVideoPlayHandler(this);

    /**
     * Starts an online session; onCreate later uses the type to choose between news and micro
     * endpoints, with 1 meaning news.
     */
    public static void launch(Context context, int videoType, String assertId) {
        context.startActivity(new Intent(context, MicroVideoPlayActivity.class)
                .putExtra(EXTRA_VIDEO_TYPE, videoType)
                .putExtra(EXTRA_ASSER_ID, assertId));
    }

    /**
     * Nests the serializable bean in a Bundle under EXTRA_OFFLINE_MOVIE and stores that Bundle
     * under EXTRA_OFFLINE_BUFFER. onCreate checks only for the outer key, so both levels must use
     * these names.
     */
    public static void launchOffline(Context context, OfflineMovieBean offlineMovieBean) {
        Intent intent = new Intent(context, MicroVideoPlayActivity.class);
        Bundle buffer = new Bundle();
        buffer.putSerializable(EXTRA_OFFLINE_MOVIE, offlineMovieBean);
        intent.putExtra(EXTRA_OFFLINE_BUFFER, buffer);
        context.startActivity(intent);
    }

    /**
     * The order matters: the layout must be set before ButterKnife.bind looks up views, and the
     * activity must be registered with the event bus before any comment or login events can reach
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        connectivityReceiver = new NetworkChangeReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // 获取最大音量
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Upper bound for changeVolume; currentVolume starts at 0 and is updated only by
        // changeVolume.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 获取当前屏幕宽度
        screenWidth = DisplayUtil.getScreenWidth(this);
        screenHeight = DisplayUtil.getScreenHeight(this);
        // Portrait player height; onConfigurationChanged uses the same size_270dp dimension for
        // the portrait layout.
        videoHeight = (int) getResources().getDimension(R.dimen.size_270dp);

        // Loads the native player libraries before any video view call is made.
        // native_profileBegin is paired with native_profileEnd in onStop.
        TMediaPlayer.loadLibrariesOnce(null);
        TMediaPlayer.native_profileBegin("libtplayer.so");

        //显示加载动画
        palyerLoading.startLoading();

        Intent intent = getIntent();
        // Defaults to 1 when the extra is absent. The offline branch below replaces both the type
        // and the asset id with the bean's values.
        videoType = intent.getIntExtra(EXTRA_VIDEO_TYPE, 1);
        assertId = intent.getStringExtra(EXTRA_ASSER_ID);
        if (intent.hasExtra(EXTRA_OFFLINE_BUFFER)) {
            // 离线播放
            isOfflinePlay = true;
            Bundle buffer = intent.getBundleExtra(EXTRA_OFFLINE_BUFFER);
            // Relies on launchOffline having placed the bean under EXTRA_OFFLINE_MOVIE; without
            // it, the reads that follow fail.
            OfflineMovieBean offlineMovieBean = (OfflineMovieBean) buffer.get(EXTRA_OFFLINE_MOVIE);

            videoId = offlineMovieBean.movieId;
            videoType = offlineMovieBean.videoType;
            assertId = offlineMovieBean.assertId;

            // 视图更新
            if (!TextUtils.isEmpty(offlineMovieBean.movieName)) {
                tvMovieName.setText(offlineMovieBean.movieName);
            }
            // An offline bean without a uri does not play; a toast is shown after one second
            // instead.
            if (!TextUtils.isEmpty(offlineMovieBean.uri)) {
                play(offlineMovieBean.uri);
            } else {
                showToastDelayed(1000, R.string.address_invalid);
            }

            // Rates 1, 2 and 3 map to standard, high and super labels. Any other value leaves the
            // label text from the layout.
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

            // 离线模式隐藏视图
            viewComment.setVisibility(View.GONE);
            rvContent.setVisibility(View.GONE);
            flComment.setVisibility(View.GONE);

            // isPortrait is cleared before the orientation request because onConfigurationChanged
            // chooses the landscape layout from this flag, not from the new configuration.
            isPortrait = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // The adapter is created in both modes, but only online play loads data for it.
        adapter = new MicroVideoPlayAdapter(this, videoType);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setHasFixedSize(true);

        // Only online play reports the detail screen label chosen by videoType and fetches detail
        // and comments. Offline play never requests them and keeps the list hidden.
        if (!isOfflinePlay) {
            if (videoType == 1) {
                com.d.a.b_2.a(this, "news_video_detail");
            } else {
                com.d.a.b_2.a(this, "micro_video_detail");
            }
            loadMovieDetail();
        }

        // One gesture detector toggles the controls, while the touch listener on vTouch handles
        // drags. The player callbacks below drive preparation, info, error and completion handling
        // through this activity.
        gestureDetector = new GestureDetector(this, new ControlToggleGestureListener(this));
        noNetView.setOnReloadListaner(new PlayClickListener(this));
        vvMovie.setOnPreparedListener(new PlayerPreparedListener(this));
        vvMovie.setOnInfoListener(new PlayerInfoListener(this));
        vvMovie.setOnErrorListener(new MicroVideoPlayErrorListener(this));
        vvMovie.setOnCompletionListener(new MicroVideoCompletionListener(this));
        vTouch.setOnTouchListener(new PlayerTouchListener(this));
        rvContent.setLoadMoreListener(new LoadMoreListener(this));

        // Both seek bars share one listener, so it must handle events from either bar;
        // updateSeekProgress keeps their values the same.
        moviePortraitSeekbar.setOnSeekBarChangeListener(seekBarListener);
        movieSeekbar.setOnSeekBarChangeListener(seekBarListener);
    }

    /**
     * Lays out for the orientation recorded in isPortrait, so every caller sets the flag before
     * requesting an orientation. This callback runs only when the activity handles orientation
     * changes itself instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isPortrait) { //切换成横屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // In landscape, every player overlay fills the parent, and the window goes fullscreen
            // to hide the status bar.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            flControl.setLayoutParams(lp);
            vvMovie.setLayoutParams(lp);
            palyerLoading.setLayoutParams(lp);
            vTouch.setLayoutParams(lp);
            llSubtitle.setLayoutParams(lp);

            // Subtitles grow to 25dp and 20dp in landscape; the portrait branch sets them back to
            // 13dp and 11dp.
            tvSubtitleCn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_25dp));
            tvSubtitleEn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_20dp));
            llPortraitControl.setVisibility(View.GONE);
            llLandscapeBottom.setVisibility(View.VISIBLE);
            rlControllerTop.setVisibility(View.VISIBLE);
            ivPortraitBack.setVisibility(View.GONE);
            llPlayerNoNet.setLayoutParams(lp);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Portrait uses a fixed 270dp player height, the same height stored as videoHeight.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.size_270dp));
            flControl.setLayoutParams(params);
            vvMovie.setLayoutParams(params);
            palyerLoading.setLayoutParams(params);
            vTouch.setLayoutParams(params);
            llSubtitle.setLayoutParams(params);

            tvSubtitleCn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_13dp));
            tvSubtitleEn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_11dp));
            llPortraitControl.setVisibility(View.VISIBLE);
            llLandscapeBottom.setVisibility(View.GONE);
            rlControllerTop.setVisibility(View.GONE);
            ivPortraitBack.setVisibility(View.VISIBLE);
            llPlayerNoNet.setLayoutParams(params);
        }
    }

    /**
     * Fetches one comment page. The endpoint and id parameter depend on videoType (newsId for 1,
     * microVideoId otherwise). CommentPageCallback receives nextPage so it knows which page
     * arrived.
     */
    public final void loadComments(int nextPage) {
        ApiRequest apiRequest;
        if (videoType == 1) {
            apiRequest = new ApiRequest("NewsVideoCommentsList.do");
            apiRequest.addParam("newsId", Integer.toString(videoId));
        } else {
            apiRequest = new ApiRequest("MicroVideoCommentList.do");
            apiRequest.addParam("microVideoId", Integer.toString(videoId));
        }
        apiRequest.addParam("pageIndex", Integer.toString(nextPage))
                .addParam("assertId", assertId);
        HttpRequests.requestWithParser(apiRequest, new MovieCommentsParser(), new CommentPageCallback(this, nextPage));
    }

    /**
     * Sends two independent requests, detail and comment page 1, with separate callbacks; their
     * replies can arrive in either order.
     */
    void loadMovieDetail() {
        //电影信息解析
        ApiRequest apiRequest;
        if (videoType == 1) {
            apiRequest = new ApiRequest("NewsVideoDetail.do");
        } else {
            apiRequest = new ApiRequest("MicroVideoDetail.do");
        }
        // The server's video type is one more than the local value, so local 1 is sent as "2";
        // reportHistory and toggleCollect use the same shift.
        apiRequest.addParam("videoType", Integer.toString(videoType + 1))
                .addParam("assertId", assertId);
        HttpRequests.requestWithParser(apiRequest, new MovieDetailParser(), new MovieInfoCallback(this));

        //评论信息解析
        ApiRequest apiRequest1;
        if (videoType == 1) {
            apiRequest1 = new ApiRequest("NewsVideoCommentsList.do");
            apiRequest1.addParam("newsId", Integer.toString(videoId));
        } else {
            apiRequest1 = new ApiRequest("MicroVideoCommentList.do");
            apiRequest1.addParam("microVideoId", Integer.toString(videoId));
        }
        apiRequest1.addParam("pageIndex", "1")
                .addParam("assertId", assertId);
        HttpRequests.requestWithParser(apiRequest1, new MovieCommentsParser(), new MovieCommentsCallback(this));
    }

    /**
     * 显示影片详情和评论
     *
     */
    public final void showMovieData(MovieBaseInfoBean baseInfoBean, MovieCommentsBean commentsBean) {
        // Does nothing unless both beans are present, which lets whichever reply arrives second
        // show the data.
        if (baseInfoBean == null || commentsBean == null) {
            return;
        }

        // Invalid detail data produces a toast after 500 ms, and nothing else is shown or played.
        if (!baseInfoBean.checkData()) {
            showToastDelayed(500, R.string.video_data_exception);
            return;
        }

        if (noNetView.isShown()) {
            noNetView.setVisibility(View.GONE);
        }

        // The real video id is known only now, so the share request is sent here rather than in
        // loadMovieDetail.
        videoId = baseInfoBean.videoId;
        // 分享信息解析 (the id is known only now)
        ApiRequest apiRequest2 = new ApiRequest("ShareMovie.do");
        apiRequest2.addParam("videoId", Integer.toString(videoId));
        HttpRequests.requestString(apiRequest2, new ShareInfoCallback(this));
        // 用户头像
        String face = (String) PreferenceUtil.getPreference(getApplicationContext(), "comment_face", "");
        if (!TextUtils.isEmpty(face)) {
            ImageLoader.displayImagePlaceholder(getApplicationContext(), face, ivHeader, R.mipmap.loading_usericon);
        } else {
            ivHeader.setImageResource(R.mipmap.logo_icon);
        }

        //刷新评论列表
        rvContent.swapAdapter(adapter, false);
        //适配器赋值
        adapter.movieBaseInfo = baseInfoBean;
        // The adapter shares the comments list from the bean rather than holding its own copy, so
        // the event handlers' edits to adapter.comments change the bean's list too.
        adapter.movieComments = commentsBean;
        adapter.comments = commentsBean.comments;
        adapter.notifyDataSetChanged();

        // 适配数据
        if (!TextUtils.isEmpty(baseInfoBean.cnName)) {
            tvMovieName.setText(baseInfoBean.cnName);
        }
        // selectedRate defaults to 1, so the standard-rate path is tried first. An empty result
        // skips playback without any message.
        currentPlayUrl = getUrlByRate(selectedRate);
        if (!TextUtils.isEmpty(currentPlayUrl)) {
            // On mobile data, the dialog asks before playing. On any other connection, playback
            // starts right away and later prompts are marked as already warned.
            if (NetworkUtil.isMobileConnected(getApplicationContext())) {
                //显示提示窗
                showResumeDialog(currentPlayUrl);
            } else {
                play(currentPlayUrl);
                //下次不在进行提醒
                mobileDataWarned = true;
            }
        }

        TextUtils.isEmpty(baseInfoBean.captionUrl);

        // With, for example, totalPage 3, auto load-more is turned on; with 1 page or fewer, it is
        // turned off.
        if (commentsBean.page != null) {
            currentPage = commentsBean.page.pageIndex;
            totalPage = commentsBean.page.totalPage;
            if (commentsBean.page.totalPage > 1) {
                rvContent.setAutoLoadMoreEnable(true);
            } else {
                rvContent.setAutoLoadMoreEnable(false);
            }
        }
        // 上报播放记录
        reportHistory();
    }

    /**
     * Chooses one of four routes by extension and leading slash. A remote .m3u8 or a remote
     * non-.m3u8 url goes through its own check thread; a local file path is played directly,
     * except a local .m3u8, which is served by a local server.
     */
    final protected void play(String movieUri) {
        if (movieUri.endsWith(".m3u8")) {
            if (!movieUri.startsWith("/")) {
                new VideoUrlCheckThread(this, movieUri).start();
            } else {
                // 本地文件通过本地服务播放
                captionLoader = new PlayerSocketServer(this, LicenseFetcher.proxyPort);
                // The server is stopped in onDestroy. The video URI then points at the loopback
                // address on LicenseFetcher.proxyPort with the file path appended.
                captionLoader.start();
                vvMovie.setVideoURI(Uri.parse("http://127.0.0.1:" + LicenseFetcher.proxyPort + movieUri));
            }
        } else {
            if (!movieUri.startsWith("/")) {
                new FallbackUrlCheckThread(this, movieUri).start();
            } else {
                vvMovie.setVideoPath(movieUri);
            }
        }
    }

    /**
     * After onDestroy sets handler to null, this does nothing. A negative delay is also ignored.
     */
    void showToastDelayed(long delayTime, int msg) {
        if (MicroVideoPlayActivity.this.handler != null && delayTime >= 0) {
            final Handler handler = MicroVideoPlayActivity.this.handler;
            handler.postDelayed(new ToastFinishRunnable(this, msg), delayTime);
        }
    }

    /**
     * 询问是否在使用流量的情况下进行播放
     *
     */
    void showResumeDialog(final String url) {
        // Runs when the url is non-empty or the user has already been warned. It pauses playback
        // first, so the player stays paused until one of the dialog's callbacks acts.
        if (this.mobileDataWarned || !TextUtils.isEmpty(url)) {
            pausePlayback();
            // Nothing in this class resets isResumeDialogShown, so the dialog opens at most once
            // here unless a callback clears the flag.
            if (!MicroVideoPlayActivity.this.isResumeDialogShown) {
                isResumeDialogShown = true;
                isResumeDialogPending = false;
                CommonDialog.showTwoButtonDialog(this, false, android.R.layout.simple_list_item_1,
                        new MobileNetTextStyler(this),
                        new ConfirmLoadCallback(this, url),
                        new ResumeCallback(this),
                        getResources().getString(R.string.continue_paly),
                        getResources().getString(R.string.cancel_paly), R.color.black);
            }
        }
    }

    // 各种点击事件
    @OnClick({
            R.id.iv_portrait_back,
            R.id.iv_back, R.id.fl_comment, R.id.tv_commit_comment,
            R.id.iv_movie_play, R.id.iv_portrait_movie_play,
            R.id.rl_float_write_comment,
            R.id.iv_movie_share, R.id.iv_controller_more,
            R.id.iv_change_screen, R.id.tv_movie_bit_rate,
            R.id.tv_reload_palyer})
    public void onClick(View view) {
        // One handler serves every annotated id; the binder's listeners call into it, and
        // view.getId() selects the branch.
        switch (view.getId()) {
            // Offline play always finishes. Online play in landscape first returns to portrait,
            // and a second back press finishes.
            case R.id.iv_portrait_back:
            case R.id.iv_back:
                if (isOfflinePlay) {
                    finish();
                } else {
                    if (!isPortrait) {
                        isPortrait = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        finish();
                    }
                }
                break;

            case R.id.fl_comment:
                // 关闭输入框
                hideCommentInput();
                break;
            // An empty input only shows a toast and leaves the box open. In the reply branches, if
            // the guards fail, the text is kept and the box stays open as well.
            case R.id.tv_commit_comment: {
                if (TextUtils.isEmpty(editComment.getText().toString())) {
                    ToastUtil.showToast(this, R.string.comment_cannot_empty);
                    return;
                }
                String content = editComment.getText().toString();
                String userName = (String) PreferenceUtil.getPreference(this, "user_name", "");
                // A new top-level comment: commentId and the reply fields are 0 or empty, and the
                // parsed response goes to CommentLoadCallback.
                if (commentMode == CommentActionType.ADD_COMMENT) {
                    MovieCommentsParser movieCommentsParser = new MovieCommentsParser();
                    ApiRequest apiRequest;
                    if (videoType == 1) {
                        apiRequest = new ApiRequest("NewsVideoCommentOperation.do");
                        apiRequest.addParam("newsId", Integer.toString(videoId));
                    } else {
                        apiRequest = new ApiRequest("MicroVideoCommentOperation.do");
                        apiRequest.addParam("microVideoId", Integer.toString(videoId));
                    }
                    apiRequest.addParam("userName", userName)
                            .addParam("commentId", "0")
                            .addParam("commentContent", content)
                            .addParam("operationType", "1")
                            .addParam("replyUserId", "0")
                            .addParam("replyUserName", "")
                            .addParam("replyCommentId", "0");
                    HttpRequests.requestWithParser(apiRequest, movieCommentsParser, new CommentLoadCallback(this));
                    editComment.setText("");
                    hideCommentInput();
                } else if (commentMode == CommentActionType.REPLY_COMMENT) {
                    // A reply to a comment needs a loaded, non-empty comment list and a target
                    // chosen through showCommentInput.
                    if (adapter.comments != null && !adapter.comments.isEmpty() && replyTargetComment != null) {
                        ApiRequest apiRequest;
                        if (videoType == 1) {
                            apiRequest = new ApiRequest("NewsVideoCommentOperation.do");
                            apiRequest.addParam("newsId", Integer.toString(videoId));
                        } else {
                            apiRequest = new ApiRequest("MicroVideoCommentOperation.do");
                            apiRequest.addParam("microVideoId", Integer.toString(videoId));
                        }
                        apiRequest.addParam("userName", userName)
                                .addParam("commentId", Integer.toString(replyTargetComment.commetId))
                                .addParam("commentContent", content)
                                .addParam("operationType", "1")
                                .addParam("replyUserId", "0")
                                .addParam("replyUserName", "")
                                .addParam("replyCommentId", "0");
                        HttpRequests.requestString(apiRequest, new CommentPostCallback(this));
                        editComment.setText("");
                        hideCommentInput();
                    }
                } else {
                    // A reply to a reply also needs replyTargetReply, whose user id, nick name and
                    // reply id go into the request.
                    if ((adapter.comments != null) && (!adapter.comments.isEmpty()) && (replyTargetComment != null) && (replyTargetReply != null)) {
                        ApiRequest apiRequest;
                        if (videoType == 1) {
                            apiRequest = new ApiRequest("NewsVideoCommentOperation.do");
                            apiRequest.addParam("newsId", Integer.toString(videoId));
                        } else {
                            apiRequest = new ApiRequest("MicroVideoCommentOperation.do");
                            apiRequest.addParam("microVideoId", Integer.toString(videoId));
                        }
                        apiRequest.addParam("userName", userName)
                                .addParam("commentId", Integer.toString(replyTargetComment.commetId))
                                .addParam("commentContent", content)
                                .addParam("operationType", "1")
                                .addParam("replyUserId", Integer.toString(replyTargetReply.userId))
                                .addParam("replyUserName", replyTargetReply.nickName)
                                .addParam("replyCommentId", Integer.toString(replyTargetReply.replyId));
                        HttpRequests.requestString(apiRequest, new CommentPostSilentCallback(this));
                        editComment.setText("");
                        hideCommentInput();

                    }
                }
                break;
            }
            // Both play buttons toggle on isPlaying, so that flag must track the real player
            // state.
            case R.id.iv_movie_play:
            case R.id.iv_portrait_movie_play:
                if (isPlaying) { //点击暂停播放
                    pausePlayback();
                } else { //点击恢复播放
                    resumePlayback();
                }
                break;
            // The floating bar always starts a new comment; a null comment keeps any earlier reply
            // target, but ADD mode ignores it.
            case R.id.rl_float_write_comment:
                showCommentInput(CommentActionType.ADD_COMMENT, null);
                break;
            // Offline play disables the share button, so no popup opens. Online play hides the
            // controls and shows a full-screen popup whose background click dismisses it.
            case R.id.iv_movie_share:
                if (isOfflinePlay) {
                    ivMovieShare.setEnabled(false);
                } else {
                    flControl.setVisibility(View.GONE);
                    View sharePopupLayout = View.inflate(MicroVideoPlayActivity.this,
                            R.layout.layout_player_share, null);
                    PopupWindow sharePopup = new PopupWindow(sharePopupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    sharePopupLayout.setOnClickListener(new PopupDismissClickListener2(this, sharePopup));
                    sharePopupLayout.findViewById(R.id.ll_palyer_share_wechat)
                            .setOnClickListener(new SelectModeZeroClickListener(this, sharePopup));
                    sharePopupLayout.findViewById(R.id.ll_palyer_share_friends)
                            .setOnClickListener(new SelectModeOneClickListener(this, sharePopup));
                    sharePopupLayout.findViewById(R.id.ll_palyer_share_microblog)
                            .setOnClickListener(new PopupShareClickListener(this, sharePopup));
                    sharePopup.setFocusable(true);
                    sharePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                    sharePopup.showAtLocation(root, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.iv_controller_more:
                flControl.setVisibility(View.GONE);
                View morePopupLayout = View.inflate(MicroVideoPlayActivity.this, R.layout.layout_player_more, null);
                PopupWindow morePopup = new PopupWindow(morePopupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                morePopupLayout.setOnClickListener(new DismissPopupClickListener(this, morePopup));
                //添加收藏事件
                final ImageView ivCollect = (ImageView) morePopupLayout.findViewById(R.id.iv_collect);
                final TextView tvCollect = (TextView) morePopupLayout.findViewById(R.id.tv_collect);
                // The collect icon and label reflect movieBaseInfo.collectStatus, where 1 means
                // collected; a missing detail shows the uncollected state.
                if ((movieBaseInfo != null) && (movieBaseInfo.collectStatus == 1)) {
                    //此时为收藏状态，改变图标
                    ivCollect.setImageResource(R.mipmap.player_collect_ico_selected);
                    tvCollect.setText(R.string.alreay_collect);
                } else {
                    ivCollect.setImageResource(R.mipmap.player_collect_ico);
                    tvCollect.setText(R.string.collect);
                }

                LinearLayout llPlayCollect = (LinearLayout) morePopupLayout.findViewById(R.id.ll_player_collect);
                LinearLayout llPlayDownload = (LinearLayout) morePopupLayout.findViewById(R.id.ll_player_download);
                ImageView ivDowload = (ImageView) morePopupLayout.findViewById(R.id.iv_player_download);
                // Disabled rows do not deliver clicks, even though the listeners are attached on
                // the next lines.
                if (isOfflinePlay) {
                    //添加禁用点击事件
                    llPlayCollect.setEnabled(false);
                    llPlayDownload.setEnabled(false);
                    ivCollect.setImageResource(R.mipmap.player_collect_disabled_ico);
                    ivDowload.setImageResource(R.mipmap.player_download_disabled_ico);
                }
                llPlayCollect.setOnClickListener(new ToggleClickListener(this, ivCollect, tvCollect));
                llPlayDownload.setOnClickListener(new ExtraInfoClickListener(this));

                //音量调节
                SeekBar seekVoice = (SeekBar) morePopupLayout.findViewById(R.id.seekbar_voice);
                // These locals shadow the maxVolume and currentVolume fields; the popup bar runs
                // from 0 to the stream maximum and starts at the current stream volume.
                AudioManager am = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
                // 获取当前系统最大的音量值返回整数
                int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);

                seekVoice.setMax(maxVolume);
                seekVoice.setProgress(currentVolume);
                seekVoice.setOnSeekBarChangeListener(new VolumeSeekListener(this, am));
                //屏幕亮度调节

                SeekBar seekBrightness = (SeekBar) morePopupLayout.findViewById(R.id.seekbar_brightness);
                // A brightness saved earlier in savedBrightness wins. Otherwise the system value
                // is read with 255 as its default and clamped to 0..255, so a reading of 300 shows
                // as 255.
                if (savedBrightness != 0) {
                    seekBrightness.setProgress(savedBrightness);
                } else {
                    int currentBrightnessValue = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
                    if (currentBrightnessValue > 255) {
                        currentBrightnessValue = 255;
                    }
                    if (currentBrightnessValue < 0) {
                        currentBrightnessValue = 0;
                    }
                    seekBrightness.setProgress(currentBrightnessValue);
                }
                seekBrightness.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

                morePopup.setFocusable(true);
                morePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                morePopup.showAtLocation(root, Gravity.CENTER, 0, 0);
                break;

            // Only flips isPortrait and requests the new orientation; onConfigurationChanged then
            // does the layout work.
            case R.id.iv_change_screen:
                if (isPortrait) { //切换成横屏
                    isPortrait = false;
                    // 横屏显示
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else { //切换成竖屏
                    isPortrait = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            // Offline play disables the label. Online play clears all three options and then marks
            // the current selectedRate, so exactly one is selected for rates 1 to 3.
            case R.id.tv_movie_bit_rate:
                if (isOfflinePlay) {
                    //离线片源不切换
                    tvMovieBitRate.setEnabled(false);
                } else {
                    flControl.setVisibility(View.GONE);
                    View ratePopupLayout = View.inflate(MicroVideoPlayActivity.this,
                            R.layout.layout_player_choose_rate, null);
                    PopupWindow ratePopup = new PopupWindow(ratePopupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ratePopupLayout.setOnClickListener(new PopupDismissClickListener3(this, ratePopup));
                    TextView tvStandardRate = (TextView) ratePopupLayout.findViewById(R.id.tv_player_standard_rate);
                    TextView tvHighRate = (TextView) ratePopupLayout.findViewById(R.id.tv_player_high_rate);
                    TextView tvSuperRate = (TextView) ratePopupLayout.findViewById(R.id.tv_player_super_rate);
                    clearRateSelection(tvStandardRate, tvHighRate, tvSuperRate);
                    if (selectedRate == 1) {
                        tvStandardRate.setSelected(true);
                    } else if (selectedRate == 2) {
                        tvHighRate.setSelected(true);
                    } else if (selectedRate == 3) {
                        tvSuperRate.setSelected(true);
                    }
                    tvStandardRate.setOnClickListener(new StandardRateClickListener(this, ratePopup, tvHighRate, tvSuperRate, tvStandardRate));
                    tvHighRate.setOnClickListener(new HighRateClickListener(this, ratePopup, tvStandardRate, tvSuperRate, tvHighRate));
                    tvSuperRate.setOnClickListener(new SuperRateClickListener(this, ratePopup, tvStandardRate, tvHighRate, tvSuperRate));
                    ratePopup.setFocusable(true);
                    ratePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                    ratePopup.showAtLocation(root, Gravity.CENTER, 0, 0);
                }
                break;
            // Does nothing without a network. With one, it seeks to reloadPosition and resumes,
            // and it hides the no-network panel only if the player reports that it is playing.
            case R.id.tv_reload_palyer:
                if (NetworkUtil.isNetworkConnected(this)) {
                    vvMovie.seekTo(reloadPosition);
                    resumePlayback();
                    if (vvMovie.isPlaying()) {
                        llPlayerNoNet.setVisibility(View.GONE);
                    }
                }

                break;
        }
    }

    /**
     * 暂停播放器播放
     */
    final void pausePlayback() {
        // Pauses the player and shows the play icons in both layouts; isPlaying becomes false so
        // the next play click resumes.
        vvMovie.pause();
        //显示
        ivPortraitMoviePlay.setImageResource(R.mipmap.small_play);
        ivMoviePlay.setImageResource(R.drawable.selector_player_play);
        isPlaying = false;
    }

    /**
     * 恢复播放
     *
     */
    final void resumePlayback() {
        // When a mobile-data prompt is pending, this shows the dialog instead of starting
        // playback, and the icons and isPlaying stay unchanged.
        if (isResumeDialogPending) {
            showResumeDialog(currentPlayUrl);
        } else {
            vvMovie.start();
            //显示
            ivPortraitMoviePlay.setImageResource(R.mipmap.small_pause);
            ivMoviePlay.setImageResource(R.drawable.selector_player_pause);
            isPlaying = true;
        }
    }

    /**
     * A null or empty argument list is a no-op; any null element would fail on setSelected.
     */
    static void clearRateSelection(TextView... tvRates) {
        if (tvRates != null && tvRates.length > 0) {
            for (int i = 0; i < tvRates.length; i++) {
                tvRates[i].setSelected(false);
            }
        }
    }

    /**
     * Returns an empty string when no entry fits. A single entry is used only if its rate matches
     * and its path is non-empty. With several entries, the first matching rate with a path wins;
     * for example, rates [1,2] with rate 3 give "".
     */
    String getUrlByRate(int rate) {
        String url = "";

        if (movieBaseInfo != null && movieBaseInfo.movieVideo != null && !movieBaseInfo.movieVideo.isEmpty()) {
            if (movieBaseInfo.movieVideo.size() == 1 && rate == movieBaseInfo.movieVideo.get(0).rate
                    && !TextUtils.isEmpty(movieBaseInfo.movieVideo.get(0).path)) {
                url = movieBaseInfo.movieVideo.get(0).path;
            } else if (movieBaseInfo.movieVideo.size() > 1) {
                for (MovieBaseInfoBean.MovieVideo movieVideo : movieBaseInfo.movieVideo) {
                    if (rate == movieVideo.rate && !TextUtils.isEmpty(movieVideo.path)) {
                        url = movieVideo.path;
                        break;
                    }
                }
            }
        }

        return url;
    }

    /**
     * The text is the description followed by the share URL when both are present, otherwise just
     * the description. Missing parts fall back to the share_content string and an empty URL, and
     * the listener is set on the manager after share is called.
     */
    public final void share() {
        // 初始化分享数据
        ShareConfig.initWeibo("");
        if (shareManager == null) {
            shareManager = WeiboShareManager.getInstance();
        }

        ShareContent shareContent = new ShareContent();

        if (shareBean != null && !TextUtils.isEmpty(shareBean.desc)) {
            if (!TextUtils.isEmpty(shareBean.shareUrl)) {
                shareContent.text = shareBean.desc + shareBean.shareUrl;
            } else {
                shareContent.text = shareBean.desc;
            }
        } else {
            shareContent.text = getResources().getString(R.string.share_content);
        }

        if (shareBean != null && !TextUtils.isEmpty(shareBean.title)) {
            shareContent.title = shareBean.title;
        } else {
            shareContent.title = getResources().getString(R.string.share_content);
        }

        if (shareBean != null && !TextUtils.isEmpty(shareBean.shareUrl)) {
            shareContent.url = shareBean.shareUrl;
        } else {
            shareContent.url = "";
        }
        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_ico);
        shareContent.image = iconBitmap;

        shareManager.share(this, shareContent);
        shareManager.listener = new ShareResultCallback(this);
    }

    /**
     * 评论删除提醒窗口
     *
     */
    public final void showDeleteDialog(MovieCommentsBean.Comment comment, int position, int commentDelete, int... intArray) {
        // A full-screen popup anchored at the bottom. The delete button receives the comment,
        // position, mode and extra ints, while cancel and background clicks only dismiss it.
        View deletePopupLayout = View.inflate(this, R.layout.layout_delete_comment, null);
        PopupWindow deletePopup = new PopupWindow(deletePopupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        deletePopupLayout.setOnClickListener(new DismissPopupClickListener2(this, deletePopup));
        deletePopupLayout.findViewById(R.id.tv_delete)
                .setOnClickListener(new CommentOptionClickListener(this, intArray, position, commentDelete, comment, deletePopup));
        deletePopupLayout.findViewById(R.id.tv_cancel).setOnClickListener(new DismissPopupClickListener3(this, deletePopup));
        deletePopup.setFocusable(true);
        deletePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        deletePopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示评论输入框
     *
     */
    public final void showCommentInput(int commentAddAction, MovieCommentsBean.Comment comment, MovieCommentsBean.ReplyComment... replyComment) {
        // Logged-out users are sent to login, and no state changes. Otherwise the mode, hint and
        // reply targets are set before the input is shown and focused.
        if (!NetworkUtils.isLogin(this)) {
            LoginActivity.start(this);
        } else {
            this.commentMode = commentAddAction;
            if (commentMode != CommentActionType.ADD_COMMENT) { //如果评论类型不为添加
                editComment.setHint(R.string.reply);
            } else {
                editComment.setHint("");
            }
            // A null comment leaves the previous target in place, so an earlier reply target
            // survives into the next reply.
            if (comment != null) {
                this.replyTargetComment = comment;
            }
            // The reply target changes only for a non-add mode with at least one extra argument;
            // further extra arguments are ignored.
            if ((commentMode != CommentActionType.ADD_COMMENT) && replyComment.length > 0) {
                this.replyTargetReply = replyComment[0];
            }
            flComment.setVisibility(View.VISIBLE);
            editComment.requestFocus();
            InputMethodManager imm = (InputMethodManager) editComment.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editComment, 0);
        }
    }

    /**
     * Hides the input row and closes the keyboard using the edit box's window token.
     */
    private void hideCommentInput() {
        flComment.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
    }

    /**
     * Adapter rows are two ahead of the comment index, so row 5 maps to comments[3]. An unlike
     * decrements and clamps at 0, so a count of 0 stays at 0; a like increments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CLickLikeEvent clickLikeEvent) {
        int holderPosition = clickLikeEvent.position;
        adapter.comments.get(holderPosition - 2).likeStatus = clickLikeEvent.likeStatus;
        if (clickLikeEvent.likeStatus == 0) {
            adapter.comments.get(holderPosition - 2).likeCount--;
            if (adapter.comments.get(holderPosition - 2).likeCount < 0) {
                adapter.comments.get(holderPosition - 2).likeCount = 0;
            }
        } else {
            adapter.comments.get(holderPosition - 2).likeCount++;
        }
        rvContent.getAdapter().notifyItemChanged(holderPosition);
    }

    /**
     * Removes the first reply whose id matches, optionally appends a copy of the event's
     * replacement reply, and then decrements count whether or not anything matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteCommentEvent deleteCommentEvent) {
        int holderPosition = deleteCommentEvent.position;
        if (adapter.comments.get(holderPosition - 2).reply != null
                && !adapter.comments.get(holderPosition - 2).reply.isEmpty()) {
            ArrayList<MovieCommentsBean.ReplyComment> replys = adapter.comments
                    .get(holderPosition - 2).reply;
            for (int i = 0; i < replys.size(); i++) {
                if (deleteCommentEvent.replyId == replys.get(i).replyId) {
                    adapter.comments.get(holderPosition - 2).reply.remove(i);
                    break;
                }
            }
            if (deleteCommentEvent.replyComment != null) {
                MovieCommentsBean.ReplyComment replyComment = new MovieCommentsBean.ReplyComment();
                replyComment.replyId = deleteCommentEvent.replyComment.replyId;
                replyComment.replyContent = deleteCommentEvent.replyComment.replyContent;
                replyComment.userId = deleteCommentEvent.replyComment.userId;
                replyComment.nickName = deleteCommentEvent.replyComment.nickName;
                adapter.comments.get(holderPosition - 2).reply.add(replyComment);
            }

        }
        adapter.comments.get(holderPosition - 2).count--;
        rvContent.getAdapter().notifyItemChanged(holderPosition);
    }

    /**
     * Updates the count only when the comment already has replies; for a comment with no replies,
     * the event changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCommentEvent addCommentEvent) {
        int holderPosition = addCommentEvent.position;
        if (adapter.comments.get(holderPosition - 2).reply != null
                && !adapter.comments.get(holderPosition - 2).reply.isEmpty()) {
            adapter.comments.get(holderPosition - 2).count = addCommentEvent.count;
            rvContent.getAdapter().notifyItemChanged(holderPosition);
        }
    }

    /**
     * Shows the new avatar only when the event carries one; an empty value keeps the current
     * image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent loginEvent) {
        final String commentFace = loginEvent.commentFace;
        if (!TextUtils.isEmpty(commentFace)) {
            ImageLoader.displayImagePlaceholder(getApplicationContext(), commentFace, ivHeader, R.mipmap.loading_usericon);
        }
    }

    /**
     * Loads the stored play time into historyPosition, which onVideoPrepared uses to seek. It also
     * reports operate "0" with that time when videoId is known, and no reply is awaited.
     */
    void reportHistory() {
        historyPosition = VideoInfoProvider.getInstance().getVideoPlayTimeByAssertId(simpleName, assertId);
        if (videoId > 0) {
            ApiRequest historyReport = new ApiRequest("HistoryReport.do");
            historyReport.addParam("videoId", Integer.toString(videoId))
                    .addParam("operate", "0")
                    .addParam("videoType", Integer.toString(videoType + 1))
                    .addParam("seeTime", Integer.toString(historyPosition));
            HttpRequests.requestString(historyReport, null);
        }
    }

    /**
     * Offline play uses default back handling. Online play first leaves landscape, then closes the
     * comment box, and only then falls through; returning true consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isOfflinePlay) {
            return super.onKeyDown(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && !isPortrait) {
            // 转化为竖屏
            isPortrait = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (keyCode == KeyEvent.KEYCODE_BACK && flComment.getVisibility() == View.VISIBLE) {
            hideCommentInput();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (vvMovie == null) {
            //资源不可用
        }
    }

    /**
     * Calls reportHistory again, so each return to the screen reloads historyPosition and sends
     * another operate "0" report.
     */
    @Override
    protected void onResume() {
        super.onResume();
        vvMovie.resume();
        Log.e(simpleName, "onResume: ");
        reportHistory();
        com.d.a.b_2.b(this);
        com.d.a.b_2.a(simpleName);
    }

    /**
     * Pauses if needed, then saves the position only when it is above 0: to the download record,
     * to the local play-time store, and as an operate "1" report when videoId is known.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e(simpleName, "onPause: ");
        if (vvMovie.isPlaying()) {
            vvMovie.pause();
        }
        currentPlayTime = vvMovie.getCurrentPosition();
        if (currentPlayTime > 0) {
            int seekTime = currentPlayTime;
            String userId = (String) PreferenceUtil.getPreference(this, "user_id", "0");
            DownloadTaskDao.updateAssertProgress(userId, assertId, duration, seekTime);
            String assertName = movieBaseInfo != null ? movieBaseInfo.cnName : "";
            VideoInfoProvider.getInstance().updatePlayTimeByAssertId(simpleName, videoType, assertId, seekTime, duration, assertName);

            if (videoId > 0) {
                ApiRequest historyReport = new ApiRequest("HistoryReport.do");
                historyReport.addParam("videoId", Integer.toString(videoId))
                        .addParam("operate", "1")
                        .addParam("videoType", Integer.toString(videoType + 1))
                        .addParam("seeTime", Integer.toString(seekTime));
                HttpRequests.requestString(historyReport, null);
            }
        }
        com.d.a.b_2.a(this);
        com.d.a.b_2.b(simpleName);
    }

    /**
     * Stops and releases the player on every stop, and ends the native profile started in
     * onCreate.
     */
    @Override
    protected void onStop() {
        super.onStop();
        vvMovie.stopPlayback();
        vvMovie.release(true);
        TMediaPlayer.native_profileEnd();
    }

    /**
     * Stops the local playlist server if one was started. It also removes pending handler work and
     * nulls the handler, which turns showToastDelayed into a no-op.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (captionLoader != null) {
            captionLoader.stop();
            captionLoader = null;
        }
        unregisterReceiver(connectivityReceiver);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    // 字幕同步到当前播放位置
    void syncSubtitle(int position) {
        if (playerCallback != null) {
            playerCallback.updateAt(position);
        }
    }

    // 收藏/取消收藏，未登录时跳转登录
    void toggleCollect(ImageView ivCollect, TextView tvCollect) {
        // Does nothing until detail data exists. Logged-out users get a toast and the login
        // screen; otherwise status 0 sends operation 1, and any other status sends operation 2.
        if (movieBaseInfo != null) {
            if (!NetworkUtils.isLogin(this)) {
                ToastUtil.showToast(this, "\u767b\u5f55\u540e\u624d\u80fd\u6536\u85cf\u5f71\u7247");
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                int operationType = movieBaseInfo.collectStatus == 0 ? 1 : 2;
                ApiRequest apiRequest = new ApiRequest("VideoCollectOperation.do");
                apiRequest.addParam("videoId", Integer.toString(videoId))
                        .addParam("videoType", Integer.toString(videoType + 1))
                        .addParam("operationType", Integer.toString(operationType));
                HttpRequests.requestString(apiRequest, new CollectCallbackWithText(this, ivCollect, tvCollect));
            }
        }
    }

    // 删除评论
    void deleteComment(MovieCommentsBean.Comment comment, int position) {
        // Deletes a top-level comment with operation type 2; the list changes only when
        // CommentDeleteCallback handles the reply, since it receives the comment and position.
        String userName = (String) PreferenceUtil.getPreference(this, "user_name", "");
        ApiRequest apiRequest;
        if (videoType == 1) {
            apiRequest = new ApiRequest("NewsVideoCommentOperation.do");
            apiRequest.addParam("newsId", Integer.toString(videoId));
        } else {
            apiRequest = new ApiRequest("MicroVideoCommentOperation.do");
            apiRequest.addParam("microVideoId", Integer.toString(videoId));
        }
        apiRequest.addParam("userName", userName)
                .addParam("commentId", Integer.toString(comment.commetId))
                .addParam("commentContent", "")
                .addParam("operationType", "2")
                .addParam("replyUserId", "")
                .addParam("replyUserName", "")
                .addParam("replyCommentId", "0");
        HttpRequests.requestString(apiRequest, new CommentDeleteCallback(this, comment, position));
    }

    /**
     * isLoading changes only when the view's visibility actually changes, so repeated calls are
     * harmless.
     */
    void showLoading() {
        if (!palyerLoading.isShown()) {
            palyerLoading.startLoading();
            isLoading = true;
        }
    }

    // 按滑动比例调整播放进度
    void updateSeekProgress(float percent) {
        // Shows the controls and previews a target of duration times percent plus the current
        // position, clamped to 0..duration-10. For example, 100000 ms, 0.1 and 95000 give 99990.
        // It only updates the labels and currentProgress; it does not seek.
        if (!flControl.isShown()) {
            flControl.setVisibility(View.VISIBLE);
        }
        int seek = Math.min(Math.max((int) (duration * percent) + vvMovie.getCurrentPosition(), 0), duration - 10);
        currentProgress = seek;
        movieSeekbar.setProgress(seek);
        moviePortraitSeekbar.setProgress(seek);
        tvPlayerCurrentTime.setText(TimeFormatUtil.formatTime(seek));
        tvPortraitCurrentTime.setText(TimeFormatUtil.formatTime(seek));
    }

    void hideLoading() {
        if (palyerLoading.isShown()) {
            palyerLoading.stopLoading();
            isLoading = false;
        }
    }

    // 按滑动比例调整音量
    void changeVolume(float percent) {
        // Offsets currentVolume by maxVolume times percent and clamps the result. For example, max
        // 15, percent 0.2 and current 5 give 8, which is then stored as the new start value.
        float delta = maxVolume * percent;
        int volume = Math.min(Math.max((int) delta + currentVolume, 0), maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        currentVolume = volume;
    }

    // 视频准备完成，初始化时长和进度并开始播放
    void onVideoPrepared() {
        // Runs only once a positive duration is known. It sizes both seek bars and seeks to a
        // pending position, which it then resets, or else to a nonzero history position.
        if (vvMovie.getDuration() > 0) {
            tvPlayerTotalTime.setText(TimeFormatUtil.formatTime(vvMovie.getDuration()));
            tvPortraitTotalTime.setText(" / " + TimeFormatUtil.formatTime(vvMovie.getDuration()));
            duration = vvMovie.getDuration();
            moviePortraitSeekbar.setMax(duration);
            movieSeekbar.setMax(duration);
            if (pendingSeekPosition > 0) {
                vvMovie.seekTo(pendingSeekPosition);
                pendingSeekPosition = 0;
            } else if (historyPosition != 0) {
                vvMovie.seekTo(historyPosition);
            }
            if (palyerLoading.isShown()) {
                palyerLoading.stopLoading();
            }
            // resumePlayback can still show the mobile-data dialog instead of starting if a prompt
            // is pending.
            isPlaying = true;
            resumePlayback();
        }
    }

    // 微信分享
    void shareToWeChat(int scene) {
        // Builds the share text with the same rules as share, then passes scene through unchanged
        // to the share call.
        ShareConfig.initWeChat("", "");
        WeChatShare weChatShareManager = new WeChatShare(this);
        ShareContent shareContent = new ShareContent();
        if (shareBean != null && !TextUtils.isEmpty(shareBean.desc)) {
            if (!TextUtils.isEmpty(shareBean.shareUrl)) {
                shareContent.text = shareBean.desc + shareBean.shareUrl;
            } else {
                shareContent.text = shareBean.desc;
            }
        } else {
            shareContent.text = getResources().getString(R.string.share_content);
        }
        if (shareBean != null && !TextUtils.isEmpty(shareBean.title)) {
            shareContent.title = shareBean.title;
        } else {
            shareContent.title = getResources().getString(R.string.share_content);
        }
        if (shareBean != null && !TextUtils.isEmpty(shareBean.shareUrl)) {
            shareContent.url = shareBean.shareUrl;
        } else {
            shareContent.url = "";
        }
        shareContent.image = BitmapFactory.decodeResource(getResources(), R.mipmap.app_ico);
        weChatShareManager.shareWebpage(shareContent, scene);
    }

    /**
     * Queues message 102 on MicroVideoPlayHandler after 5 seconds; it would fail if called after
     * onDestroy has nulled the handler.
     */
    void sendDelayedControlMessage() {
        handler.sendEmptyMessageDelayed(102, 5000L);
    }

    // 删除评论下的某条回复
    void deleteReply(MovieCommentsBean.Comment comment, int position, int replyIndex) {
        // Acts only on reply index 0 or 1 of a comment with replies. It sends the delete without a
        // callback and removes the reply locally at once, so the list no longer waits for the
        // server's answer.
        if (!comment.reply.isEmpty() && replyIndex <= 1 && replyIndex >= 0) {
            String userName = (String) PreferenceUtil.getPreference(this, "user_name", "");
            ApiRequest apiRequest;
            if (videoType == 1) {
                apiRequest = new ApiRequest("NewsVideoCommentOperation.do");
                apiRequest.addParam("newsId", Integer.toString(videoId));
            } else {
                apiRequest = new ApiRequest("MicroVideoCommentOperation.do");
                apiRequest.addParam("microVideoId", Integer.toString(videoId));
            }
            apiRequest.addParam("userName", userName)
                    .addParam("commentId", Integer.toString(comment.commetId))
                    .addParam("commentContent", "")
                    .addParam("operationType", "2")
                    .addParam("replyUserId", Integer.toString(comment.reply.get(replyIndex).userId))
                    .addParam("replyUserName", comment.reply.get(replyIndex).nickName)
                    .addParam("replyCommentId", Integer.toString(comment.reply.get(replyIndex).replyId));
            HttpRequests.requestString(apiRequest, null);
            comment.reply.remove(replyIndex);
            comment.count--;
            rvContent.getAdapter().notifyItemChanged(position);
        }
    }

}
