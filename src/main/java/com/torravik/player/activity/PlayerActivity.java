/*
 * Runs full-screen playback of one movie and its related clip lists, tying the shared
 * PlayerManager engine to the on-screen controls. onCreate reads LaunchParams from the intent and
 * picks an engine by player type. It maps each play-type string to a ModeController and starts
 * loading the URL through a local proxy, MovieLoader, a direct path or FilmLoadTask. Changing play
 * type goes through applyChapter or onActivityResult, which either swap the active controller or
 * fill the clip strip and bookmark seek bar through showTimeline. Playback positions live in the
 * static lastPositionMap keyed by movie id; pause, stop and chapter switches write them, and
 * restoreSavedPosition and onStart read them back.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.exoplayer.VideoSurfaceView;
import com.hls.proxy.core.FinishEvent;
import com.hls.proxy.core.ProxyServer;
import com.jalrivia.player.view.BookmarkSeekbar;
import com.jalrivia.player.view.DensityUtil;
import com.jalrivia.player.view.HorizontalListView;
import com.jalrivia.player.view.MyVerticalProgressBar;
import com.jalrivia.player.view.PlayLoadingView;
import com.jalrivia.player.view.PointItem;
import com.jalrivia.playerui.ColorIds;
import com.jalrivia.playerui.DrawableIds;
import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.StyleIds;
import com.jalrivia.playerui.ViewIds;
import com.torravik.loader.MovieLoader;
import com.torravik.movie.v3.player.MovieInfo.Actor;
import com.torravik.movie.v3.player.MovieInfo.ClassicLine;
import com.torravik.movie.v3.player.MovieInfo.DisplayClip;
import com.torravik.movie.v3.player.MovieInfo.HighLight;
import com.torravik.movie.v3.player.MovieInfo.Knowledge;
import com.torravik.movie.v3.player.MovieInfo.MovieClip;
import com.torravik.movie.v3.player.MovieInfo.MovieInfo;
import com.torravik.movie.v3.player.MovieInfo.MovieInfoDelegate;
import com.torravik.movie.v3.player.MovieInfo.TimePoint;
import com.torravik.player.BookmarkState;
import com.torravik.player.PlayerLog;
import com.torravik.player.controller.ClipController;
import com.torravik.player.controller.ModeController;
import com.torravik.player.controller.MovieController;
import com.torravik.player.controller.ThumbnailController;
import com.torravik.player.controller.TrailerController;
import com.torravik.player.engine.PlayerHolder;
import com.torravik.player.engine.PlayerManager;
import com.torravik.player.engine.VideoViewPlayer;
import com.torravik.player.event.BitRateEvent;
import com.torravik.player.event.CloseDialogEvent;
import com.torravik.player.event.SubtitleEvent;
import com.torravik.player.util.AppLog;
import com.torravik.player.util.ProgressMath;
import com.torravik.player.util.ThemeHelper;
import com.torravik.player.util.TimeStamp;
import com.torravik.player.view.DialogView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class PlayerActivity extends Activity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance; onCreate sets it from LaunchParams, and it
     * supplies the movie info, the collected and downloaded state, and the reporting callbacks for
     * play, pause, seek, stop and setting changes.
     */
    public static MovieInfoDelegate movieInfoDelegate;

    /**
     * Points at the most recently created activity; onCreate assigns it only after the screen-on
     * check passes.
     */
    public static PlayerActivity instance;

    /**
     * Static and replaced each time onCreate parses a launch intent; getFilmId, getContentId,
     * getBitRate and getPlayInfo are all read from it later.
     */
    public static LaunchParams launchParams;

    static final String TAG = PlayerActivity.class.getSimpleName();

    private static final int DEFAULT_LIMIT = 8;

    /**
     * Holds the current play type, which is also the key into controllerMap. showTimeline,
     * savePosition, restoreSavedPosition and the tab visibility logic branch on it. Its initial
     * value is the type mapped to MovieController, referred to below as the default play type.
     */
    public static String playType = "\u5f71\u7247\u5168\u7247";

    /**
     * Static; showTimeline uses it as the seek bar duration while a clip list is shown, and
     * buildChapterList prefers it over totalDuration for the first item's minute figure.
     */
    static int savedPosition = 0;

    /**
     * 每部影片最后一次的播放位置
     */
    static Map<String, Integer> lastPositionMap = new HashMap<String, Integer>();

    public static boolean playFlag = false;

    /**
     * Static gate for the forward button: onClick clears it before starting a ForwardTask, so
     * later forward taps start no new task until it is set true again.
     */
    public static boolean canExtend = true;

    /**
     * Ids tested by containsId.
     */
    static List<Integer> allowedIds = new ArrayList<Integer>();

    /**
     * Engine selector copied from LaunchParams: 1 wraps the layout's VideoView, 3 initialises
     * ExoPlayer on surfaceView, 2 leaves the player null, and any other value is only logged.
     */
    private int yodPlayerType;

    private ViewGroup rootContainer;

    private SurfaceView surfaceView;

    BookmarkSeekbar bookmarkSeekBar;

    private MyVerticalProgressBar volumeBar;

    PopupWindow volumePopup;

    TextView currentTimeText;

    TextView positionText;

    private TextView typeText;

    private TextView clockText;

    private TextView descText;

    private TextView titleText;

    private View controlBar;

    View hintView;

    ImageView indicatorIcon;

    TextView progressText;

    LinearLayout playlistLayout;

    /**
     * Clip the activity was launched for, taken from LaunchParams; getCurrentBitRate and the share
     * button read its id and type.
     */
    Snippet snippet;

    private TextView tabLeftText;

    private TextView tabRightText;

    private View rightPanel;

    private RelativeLayout rightPanelLayout;

    PlayLoadingView loadingView;

    /**
     * Active mode controller, looked up from controllerMap by playType in onCreate and swapped by
     * applyChapter and onActivityResult; it is null if playType has no entry in the map.
     */
    ModeController currentController;

    /**
     * Recreated on every onStart; cancelProgressThread clears its running flag and drops the
     * reference.
     */
    private ProgressThread progressThread;

    protected ClipAdapter adapter;

    boolean isLoading;

    /**
     * Set when a clip or trailer list replaces the current play type, so restorePreviousPlayType
     * switches playType back to previousPlayType when that list is closed.
     */
    boolean restoreFlag;

    private String previousPlayType;

    /**
     * Posted by showControls with a 10 second delay and removed again by showOverlay.
     */
    Runnable hideControlsTask;

    boolean isLocal;

    /**
     * 0 while the drag indicator shows the forward icon and 1 for backward; updateIndicatorStatus
     * swaps the icon only when this value changes.
     */
    int indicatorDirection;

    private Intent launchIntent;

    private BatteryReceiver batteryReceiver;

    private ImageView collectButton;

    private TextView tabMovieText;

    private TextView tabOtherText;

    private TextView movieNameText;

    ImageView downloadButton;

    ImageView forwardButton;

    ImageView backwardButton;

    /**
     * Filled by buildChapterList in a fixed order that onClick indexes into: 0 the default play
     * type, 1 actors, 2 lines, 3 knowledge, 4 highlights.
     */
    private List<MenuItem> chapterItems;

    /**
     * Destination of the latest seekTo2 call, with 0 replaced by 1, and reported as the seek
     * target.
     */
    int seekTarget;

    int seekTarget2;

    int durationBase;

    /**
     * Engine position captured just before the latest seek and reported as the seek origin.
     */
    int currentPosition;

    /**
     * Set together with timeBaseOffset by setTimeBase; when non-zero it replaces totalDuration as
     * the divisor in seekTo2.
     */
    int timeBaseStart;

    int timeBaseOffset;

    String playUrl;

    /**
     * Timestamp 4 seconds after the latest showControls call.
     */
    long controlsShownUntil;

    AlertDialog moreDialog;

    /**
     * 定时器
     */
    private Runnable alarmRunnable;

    /**
     * Created only for a playlist URL given as an absolute path; onDestroy shuts it down.
     */
    private ProxyServer proxyServer;

    private SharedPreferences preferences;

    AudioManager audioManager;

    /**
     * Started in onCreate only when subtitles are enabled and the movie has a subtitle; onDestroy
     * cancels it.
     */
    private SubtitleThread subtitleThread;

    /**
     * True once a sleep timer has been scheduled; onStop then shows a toast and removes the
     * pending runnable.
     */
    boolean alarmSet;

    protected HorizontalListView chapterList;

    private TextView tabLinesText;

    private TextView tabActorText;

    private TextView tabKnowledgeText;

    private TextView tabHighlightText;

    LinearLayout dialogContainer;

    public SubtitleController subtitleController;

    public View moreView;

    protected float[] progressValues;

    protected String gpuName;

    View bottomPanel;

    ImageView playPauseButton;

    TextView backText;

    RelativeLayout overlayLayout;

    RelativeLayout loadingOverlay;

    PlayerManager playerManager;

    /**
     * Runs the delayed work of this class on the thread that created the activity: the start
     * runnable, the control-hiding task and the sleep timer.
     */
    Handler handler = new MessageHandler(this);

    protected List<Snippet> pageItems = new ArrayList<Snippet>();

    /**
     * -1 until a mode is known. startPlayback treats a negative value as start-then-pause,
     * onCreate falls back to 0 when the intent has no mode, and the movie and other tabs set it to
     * 0 or 1.
     */
    int playMode = -1;

    boolean isSeeking = false;

    boolean isSeekPending = false;

    private String playDesc = "";

    /**
     * -1 until set by other code; it clamps drag targets, divides positions in seekTo2 and becomes
     * the seek bar duration when a list closes.
     */
    int totalDuration = -1;

    int lastSeekPosition = -1;

    /**
     * Counts forward, backward and subtitle step taps; each tap also stamps lastActionTime before
     * starting its task thread.
     */
    int skipCount = 0;

    long lastActionTime = 0L;

    /**
     * Formats millisecond counts as elapsed time. onCreate sets its zone to GMT, so 30000 prints
     * as 00:00:30 and is not shifted by the local offset.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Play-type string to controller; filled once in onCreate.
     */
    Map<String, ModeController> controllerMap = new HashMap<String, ModeController>();

    /**
     * Pushed to 3 seconds after the moment showMoreDialog opens the dialog.
     */
    long hideDeadline = System.currentTimeMillis();

    /**
     * Reset to -1 by the fast forward and rewind buttons before they seek.
     */
    int pendingSeek = -1;

    boolean isPreparing = false;

    /**
     * -1 means no drag offset has been seen yet, so the first updateIndicatorStatus call only
     * records its value.
     */
    long lastIndicatorOffset = -1L;

    /**
     * Lets onDestroy skip unregistering the battery receiver when onCreate returned before
     * registering it.
     */
    private boolean receiverRegistered = false;

    public int currentClip = 0;

    private boolean hasPaused = false;

    private boolean hasSought = false;

    public int pageIndex = 0;

    /**
     * Set before opening the share or settings screen; onResume clears it and resumes playback if
     * the player is not running.
     */
    private boolean resumeAfterShare = false;

    /**
     * Guards the title, lines, actors and highlights taps; while false those taps only refresh tab
     * colours.
     */
    boolean isTabsEnabled = false;

    /**
     * Evaluated once at construction while playMode is -1, giving (-1 + 1) % 2 = 0; it does not
     * track later playMode changes.
     */
    int nextMode = (playMode + 1) % 2;

    int lastPlayedMode = -1;

    /**
     * When non-zero, onStop reports this position instead of the engine's current one.
     */
    int savedSeekPosition = 0;

    /**
     * ExoPlayer only: set in onPause; onStop uses it when the engine reports a negative position.
     */
    private int pausedPosition = 0;

    /**
     * ExoPlayer only: playing state read in onPause; onResume pauses the resumed engine again when
     * this is false.
     */
    private boolean wasPlaying = false;

    /**
     * Shows the overlay and cancels any pending hide, so the overlay stays until something hides
     * it directly.
     */
    void showOverlay() {
        overlayLayout.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideControlsTask);
    }

    /**
     * Called when the source is ready. The DelayedStartRunnable is posted first and runs 500 ms
     * later. A negative playMode starts the engine and immediately pauses it, with the play icon
     * shown; otherwise playback starts with the video view visible. It then seeks to the restored
     * position and reports the start of playback with that position.
     */
    void startPlayback() {
        handler.postDelayed(new DelayedStartRunnable(this), 500L);
        if (playMode < 0) {
            playerManager.start();
            playerManager.pause();
            playPauseButton.setImageResource(DrawableIds.ic_play);
        } else {
            playerManager.start();
            playerManager.setVideoVisibility(View.VISIBLE);
        }
        int position = restoreSavedPosition();
        PlayerLog.debug("seekToLastPos  i=" + position);
        if (movieInfoDelegate != null) {
            // The film id is parsed as an integer, so a non-numeric id throws
            // NumberFormatException here; an id of -1 skips the report.
            int filmId = Integer.parseInt(launchParams.getFilmId());
            if (filmId != -1) {
                movieInfoDelegate.onPlayFilmEvent(this, filmId, playType, playMode, position);
            }
        }
    }

    void updateSeekTime(int percent) {
        // Multiplies before dividing so small percentages are not truncated; a 120000 ms duration
        // at 25 percent gives 30000, shown as 00:00:30.
        int time = playerManager.player.getDuration() * percent / 100;
        currentTimeText.setText(timeFormat.format(Integer.valueOf(time)));
    }

    /**
     * Updates the drag-seek hint from the accumulated offset. The first call after a reset only
     * stores the offset. Later calls compare it with the previous offset to pick the arrow icon,
     * and show the current position plus the offset, clamped to 0..totalDuration, against the
     * total duration.
     */
    void updateIndicatorStatus(int offset) {
        AppLog.debug(TAG, "updateIndicatorStatus: " + offset + " last time = " + lastIndicatorOffset);
        if (lastIndicatorOffset == -1L) {
            lastIndicatorOffset = offset;
        } else {
            // Example: offsets of 2000 then 5000 switch to the forward icon; a later 3000 switches
            // to backward; repeated moves in the same direction leave the icon alone.
            if (offset > lastIndicatorOffset && indicatorDirection != 0) {
                indicatorDirection = 0;
                indicatorIcon.setImageResource(DrawableIds.ic_forward_indicator);
            } else if (offset < lastIndicatorOffset && indicatorDirection != 1) {
                indicatorDirection = 1;
                indicatorIcon.setImageResource(DrawableIds.ic_backward_indicator);
            }
            try {
                AppLog.debug(TAG, "timeOffset = " + offset);
                int target = playerManager.player.getCurrentPosition() + offset;
                // Example: position 50000, offset 20000 and total 60000 give 70000, clamped to
                // 60000; position 5000 with offset -8000 gives -3000, shown as 0 on the next line.
                if (target > totalDuration) {
                    target = totalDuration;
                }
                int shown = target >= 0 ? target : 0;
                progressText.setText(timeFormat.format(Integer.valueOf(shown)) + " / "
                        + timeFormat.format(Integer.valueOf(totalDuration)));
            } catch (Exception ex) {
                AppLog.error(TAG, "exception: " + ex.getMessage());
                ex.printStackTrace();
            }
            // Stored even after a failed position read, so direction tracking continues from this
            // value.
            lastIndicatorOffset = offset;
        }
    }

    void showLoading() {
        // The overlay and the spinner are not shown together; the overlay is hidden before loading
        // starts.
        if (overlayLayout.getVisibility() == View.VISIBLE) {
            overlayLayout.setVisibility(View.GONE);
        }
        loadingView.show();
        isLoading = true;
    }

    void hideLoading() {
        // isLoading is cleared before the view is hidden, mirroring showLoading, which sets it
        // after the spinner shows.
        isLoading = false;
        loadingView.hide();
    }

    public static void clearLastPositions() {
        lastPositionMap.clear();
    }

    public static void resetSavedPosition() {
        savedPosition = 0;
    }

    /**
     * Builds the screen and starts loading. The order matters: LaunchParams must be parsed before
     * movieInfoDelegate is used, controllerMap must be filled before currentController is looked
     * up, and the engine must exist before the URL branch calls setPath or a controller starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerLog.debug("onCreate******max789***");
        Log.getStackTraceString(new Throwable());

        receiverRegistered = false;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // With the screen off, setup stops here; playerManager stays null, so onStart, onResume,
        // onPause, onRestart and onStop skip their player work, and receiverRegistered stays false
        // for onDestroy.
        if (!pm.isScreenOn()) {
            return;
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        preferences = (SharedPreferences) getSharedPreferences(this.getPackageName(), 0);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // screen keep on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Assigned before any view setup, so code that reads instance sees this activity even
        // while onCreate is still running.
        instance = PlayerActivity.this;
        setContentView(LayoutIds.activity_player);

        // 注册EventBus
        EventBus.getDefault().register(this);

        // Audio manager stored on the activity; the volume button obtains its own instance when it
        // opens.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        rootContainer = (ViewGroup) findViewById(ViewIds.root_container);
        surfaceView = (VideoSurfaceView) findViewById(ViewIds.video_surface);
        loadingOverlay = (RelativeLayout) findViewById(ViewIds.loading_overlay);

        launchIntent = getIntent();
        // Everything below that depends on the launch intent reads it through this object.
        launchParams = new LaunchParams(launchIntent);
        yodPlayerType = launchParams.playerType;
        // 1: 系统VideoView, 3: ExoPlayer
        if (yodPlayerType == 1) {
            // Type 1 draws through the layout's VideoView, so the separate surface is hidden.
            surfaceView.setVisibility(View.GONE);
        } else if (yodPlayerType == 3) {
            PlayerLog.debug("use the ExoPlayer");
        } else if (yodPlayerType == 2) {
            PlayerLog.debug("initialize the surface later!");
        }

        playUrl = launchParams.url;
        playType = launchParams.playType;
        snippet = launchParams.snippet;
        isLocal = launchParams.isLocal();

        // Used without a null check from here on, so the launch intent must supply a delegate with
        // movie info.
        movieInfoDelegate = launchParams.delegate;

        // 如果这个影片已经在位置表中，只保留它的记录；否则以0放入
        if (!lastPositionMap.containsKey(movieInfoDelegate.getMovieInfo().getId())) {
            // A movie seen for the first time gets a zero entry, and entries for other movies are
            // kept.
            lastPositionMap.put(movieInfoDelegate.getMovieInfo().getId(), 0);
        } else {
            // For a movie already in the map, only its entry survives: with entries for movies A
            // and B, relaunching A leaves just A's position.
            Integer position = lastPositionMap.get(movieInfoDelegate.getMovieInfo().getId());
            lastPositionMap.clear();
            lastPositionMap.put(movieInfoDelegate.getMovieInfo().getId(), position);
        }

        loadingOverlay.setVisibility(View.VISIBLE);

        // 字幕显示
        if (launchParams.isSubtitleEnabled() && movieInfoDelegate.getMovieInfo().getSubtitle() != null) {
            // The stored preference defaults to showing both subtitle lines; the secondary-only,
            // primary-only and none settings hide one or both views.
            int subtitleType = preferences.getInt("sp_subtitle_type", ViewIds.subtitle_type_both);

            findViewById(ViewIds.subtitle_primary).setVisibility(View.VISIBLE);
            findViewById(ViewIds.subtitle_secondary).setVisibility(View.VISIBLE);
            if (subtitleType == ViewIds.subtitle_type_secondary) {
                findViewById(ViewIds.subtitle_primary).setVisibility(View.INVISIBLE);
            } else if (subtitleType == ViewIds.subtitle_type_primary) {
                findViewById(ViewIds.subtitle_secondary).setVisibility(View.INVISIBLE);
            } else if (subtitleType == ViewIds.subtitle_type_none) {
                findViewById(ViewIds.subtitle_primary).setVisibility(View.INVISIBLE);
                findViewById(ViewIds.subtitle_secondary).setVisibility(View.INVISIBLE);
            }

            // The subtitle thread is only created here, so subtitleThread stays null when
            // subtitles are off, and onDestroy checks for that.
            subtitleThread = new SubtitleThread(this);
            subtitleThread.start();
        }

        titleText = (TextView) findViewById(ViewIds.title_text);
        titleText.setText(playType);
        titleText.setTextColor(Color.parseColor("#00aef1"));

        bottomPanel = findViewById(ViewIds.bottom_panel);
        collectButton = (ImageView) findViewById(ViewIds.collect_button);
        collectButton.setOnClickListener(this);
        if (movieInfoDelegate.isCollected()) {
            collectButton.setSelected(true);
        }

        downloadButton = (ImageView) findViewById(ViewIds.download_button);
        downloadButton.setOnClickListener(this);
        // Download states 1 and 2 both mark the button selected, matching the states the download
        // tap treats as already downloaded.
        if (movieInfoDelegate.isDownloaded() == 2 || movieInfoDelegate.isDownloaded() == 1) {
            downloadButton.setSelected(true);
        }
        downloadButton.setOnClickListener(this);
        clockText = (TextView) findViewById(ViewIds.clock_text);
        // Clock shows the time once here; later refreshes come from code outside this method.
        updateClock();

        movieNameText = (TextView) findViewById(ViewIds.movie_name_text);
        movieNameText.setText(movieInfoDelegate.getMovieInfo().getMovieName());
        movieNameText.setOnClickListener(this);

        backText = (TextView) findViewById(ViewIds.back_text);

        overlayLayout = (RelativeLayout) findViewById(ViewIds.overlay_layout);
        controlBar = findViewById(ViewIds.control_bar);

        positionText = (TextView) findViewById(ViewIds.total_time_text);
        currentTimeText = (TextView) findViewById(ViewIds.current_time_text);

        typeText = (TextView) findViewById(ViewIds.type_text);
        descText = (TextView) findViewById(ViewIds.desc_text);
        playlistLayout = (LinearLayout) findViewById(ViewIds.playlist_layout);

        chapterList = (HorizontalListView) findViewById(ViewIds.chapter_list);
        // Selection in the horizontal clip strip is handled by ItemSelectedListener with this
        // activity.
        chapterList.setOnItemSelectedListener(new ItemSelectedListener(this));
        pageItems = new ArrayList<Snippet>();
        // pageItems is replaced with a fresh list before the adapter wraps it; showTimeline later
        // clears and refills this same list and notifies the adapter.
        adapter = new ClipAdapter(this, pageItems, this);

        chapterList.setClipAdapter(adapter);

        tabLeftText = (TextView) findViewById(ViewIds.tab_left);
        tabRightText = (TextView) findViewById(ViewIds.tab_right);

        // playMode is still -1 here, so both mode tabs start unselected.
        tabLeftText.setSelected(playMode == 0);
        tabRightText.setSelected(playMode == 0);

        tabLeftText.setOnClickListener(this);
        tabRightText.setOnClickListener(this);

        rightPanel = findViewById(ViewIds.right_panel);

        rightPanel.setVisibility(View.GONE);
        rightPanelLayout = (RelativeLayout) findViewById(ViewIds.right_panel_layout);
        rightPanelLayout.setVisibility(View.INVISIBLE);
        playPauseButton = (ImageView) findViewById(ViewIds.play_pause_button);
        playPauseButton.setOnClickListener(this);

        hintView = findViewById(ViewIds.hint_view);
        indicatorIcon = (ImageView) findViewById(ViewIds.indicator_icon);
        progressText = (TextView) findViewById(ViewIds.progress_text);

        controlBar.findViewById(ViewIds.rewind_button).setOnClickListener(this);
        controlBar.findViewById(ViewIds.fast_forward_button).setOnClickListener(this);
        backwardButton = (ImageView) controlBar.findViewById(ViewIds.backward_button);

        backwardButton.setOnClickListener(this);
        // The backward step button starts hidden; only the forward button is visible at launch.
        backwardButton.setVisibility(View.INVISIBLE);
        forwardButton = (ImageView) controlBar.findViewById(ViewIds.forward_button);
        forwardButton.setOnClickListener(this);

        dialogContainer = (LinearLayout) findViewById(ViewIds.dialog_container);

        tabLinesText = (TextView) findViewById(ViewIds.tab_lines);
        tabLinesText.setOnClickListener(this);

        tabActorText = (TextView) findViewById(ViewIds.tab_actors);
        tabActorText.setOnClickListener(this);

        tabKnowledgeText = (TextView) findViewById(ViewIds.tab_knowledge);
        tabKnowledgeText.setOnClickListener(this);

        tabHighlightText = (TextView) findViewById(ViewIds.tab_highlights);
        tabHighlightText.setOnClickListener(this);

        findViewById(ViewIds.back_button).setOnClickListener(this);

        // Drag gestures on the touch area go to TouchListener, which works with
        // updateIndicatorStatus and the hint views.
        findViewById(ViewIds.touch_area).setOnTouchListener(new TouchListener(this));

        if (!playType.equals("\u5f71\u7247\u5168\u7247")) {
            // Any play type other than the default one hides the mode tabs, the four chapter tabs
            // and the title.
            tabLeftText.setVisibility(View.GONE);
            tabRightText.setVisibility(View.GONE);
            tabActorText.setVisibility(View.GONE);
            tabLinesText.setVisibility(View.GONE);
            tabKnowledgeText.setVisibility(View.GONE);
            tabHighlightText.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        }

        tabMovieText = (TextView) findViewById(ViewIds.tab_movie);
        tabMovieText.setSelected(true);
        tabOtherText = (TextView) findViewById(ViewIds.tab_other);
        tabOtherText.setSelected(false);

        overlayLayout.setOnClickListener(this);

        tabMovieText.setOnClickListener(this);
        tabOtherText.setOnClickListener(this);

        int screenHeight = DensityUtil.getScreenHeight(this);
        DensityUtil.getScreenWidth(this);
        PlayerLog.debug("screenHeight : " + screenHeight);

        bookmarkSeekBar = (BookmarkSeekbar) findViewById(ViewIds.bookmark_seekbar);

        // Seek bar drags go to SeekBarListener; BookmarkState shares the same bookmark list object
        // as the bar.
        bookmarkSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        // 书签
        BookmarkState.bookmarks = bookmarkSeekBar.getBookmarks();

        findViewById(ViewIds.title_text).setOnClickListener(this);
        findViewById(ViewIds.setting_button).setOnClickListener(this);
        findViewById(ViewIds.more_button).setOnClickListener(this);
        findViewById(ViewIds.alarm_button).setOnClickListener(this);
        findViewById(ViewIds.option_button).setOnClickListener(this);

        if (volumePopup == null) {
            // The vertical bar is inflated without a parent so it can be the popup's content.
            volumeBar = (MyVerticalProgressBar) View.inflate(this, LayoutIds.volume_bar, null);
            volumeBar.setProgressListener(new VolumeChangeListener(this));
            volumePopup = new PopupWindow(volumeBar, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            volumePopup.setBackgroundDrawable(new ColorDrawable());
            // Not focusable and dismissed by outside touches; DismissListener runs when it closes.
            volumePopup.setFocusable(false);

            volumePopup.setOutsideTouchable(true);
            volumePopup.setOnDismissListener(new DismissListener(this));
        }
        findViewById(ViewIds.volume_button).setOnClickListener(this);

        findViewById(ViewIds.subtitle_primary).setOnClickListener(this);
        findViewById(ViewIds.subtitle_secondary).setOnClickListener(this);
        findViewById(ViewIds.share_button).setOnClickListener(this);

        // One runnable instance is reused so showControls and showOverlay post and remove the same
        // object.
        hideControlsTask = new HideControlsRunnable(this);

        loadingView = (PlayLoadingView) findViewById(ViewIds.loading_view);

        // PlayerManager is a singleton shared by the whole process; reset runs below before a new
        // engine is attached.
        playerManager = PlayerManager.getInstance();

        // Each play type maps to one controller. The four clip-list types and the actor type each
        // get their own ClipController with their type string, and two types share
        // TrailerController with their own strings.
        controllerMap.put("\u5f71\u7247\u5168\u7247", new MovieController(this, launchParams.getPlayInfo()));
        controllerMap.put("\u5f71\u7247\u7f29\u7565", new ThumbnailController(this, launchParams.getPlayInfo()));
        controllerMap.put("\u7cbe\u5f69\u7247\u6bb5", new ClipController(this,
                "\u7cbe\u5f69\u7247\u6bb5", launchParams.getPlayInfo()));

        controllerMap.put("\u770b\u61c2\u591a\u5c11", new ClipController(this,
                "\u770b\u61c2\u591a\u5c11", launchParams.getPlayInfo()));

        controllerMap.put("\u8da3\u5473\u77e5\u8bc6", new ClipController(this,
                "\u8da3\u5473\u77e5\u8bc6", launchParams.getPlayInfo()));

        controllerMap.put("\u7ecf\u5178\u53f0\u8bcd", new ClipController(this,
                "\u7ecf\u5178\u53f0\u8bcd", launchParams.getPlayInfo()));

        controllerMap.put("\u9884\u544a\u7247", new TrailerController(this,
                "\u9884\u544a\u7247"));

        controllerMap.put("\u82b1\u7d6e\u62a5\u9053", new TrailerController(this,
                "\u82b1\u7d6e\u62a5\u9053"));

        controllerMap.put("\u6f14\u5458\u51fa\u573a", new ClipController(this, "\u6f14\u5458\u51fa\u573a", launchParams.getPlayInfo()));

        currentController = controllerMap.get(playType);
        // Reset before the engine for this launch is created, so no state from a previous activity
        // carries over.
        PlayerManager.reset();
        // Type 1 wraps the layout's VideoView, keeps it hidden until playback starts, and attaches
        // prepared, completion and error listeners; each attach is skipped with a log line if the
        // player is null.
        if (yodPlayerType == 1) {
            VideoView videoView = (VideoView) findViewById(ViewIds.video_view);
            PlayerManager manager = playerManager;
            int type = yodPlayerType;
            if (type == 1) {
                manager.player = new VideoViewPlayer(type, videoView);
            } else {
                manager.player = null;
            }
            playerManager.setVideoVisibility(View.GONE);
            PreparedListener preparedListener = new PreparedListener(this);
            if (playerManager.player != null) {
                playerManager.player.setOnPreparedListener(preparedListener);
            } else {
                PlayerLog.info("PlayerManager", "setOnPreparedListener mPlayer=" + playerManager.player);
            }
            CompletionListener completionListener = new CompletionListener(this);
            if (playerManager.player != null) {
                playerManager.player.setOnCompletionListener(completionListener);
            } else {
                PlayerLog.info("PlayerManager", "setOnCompletionListener mPlayer=" + playerManager.player);
            }
            ErrorListener errorListener = new ErrorListener(this);
            if (playerManager.player != null) {
                playerManager.player.setOnErrorListener(errorListener);
            } else {
                PlayerLog.info("PlayerManager", "setOnErrorListener mPlayer=" + playerManager.player);
            }
        } else if (yodPlayerType == 3) {
            // ExoPlayer renders into surfaceView and reports state changes through
            // ExoPlayerListener.
            playerManager.initExoPlayer(yodPlayerType, surfaceView, this);
            playerManager.setChangeStatusListener(new ExoPlayerListener(this));
        } else if (yodPlayerType == 2) {
            // Type 2 leaves the player unset here for later surface setup.
            playerManager.player = null;
        } else {
            PlayerLog.info(TAG, "unsupported yodPlayerType:" + yodPlayerType);
        }
        PlayerLog.info(TAG, "***max789****the content to be played is:" + playUrl);
        // HLS playlists always go through MovieLoader, whose callback is MovieLoadedCallback. A
        // playlist given as an absolute path also starts a local proxy, with ProxyDoneCallback
        // notified when it is done. Other absolute paths go straight to the engine, and anything
        // else is fetched by FilmLoadTask.
        if (playUrl.endsWith(".m3u8")) {
            if (playUrl.startsWith("/")) {
                proxyServer = new LocalProxyServer(this);
                proxyServer.setListener(new ProxyDoneCallback(this));
                proxyServer.start();
            }
            MovieLoader mlTask = new MovieLoader(this, playUrl, movieInfoDelegate.getUserId(this),
                    movieInfoDelegate.getDeviceId(this), "tvod", false, new MovieLoadedCallback(this));
            mlTask.start();
        } else if (playUrl.startsWith("/")) {
            // 直接播放本地视频资源
            PlayerLog.debug("path=" + playUrl);
            playerManager.player.setPath(playUrl);
        } else {
            new FilmLoadTask(this).start();
        }

        // A first viewing of the default play type, with no last-seen position in the movie info
        // and a zero map entry, goes through LastPositionTask. Any resumed or non-default play
        // type hides the playlist and loading overlay and starts the current controller at once.
        if (playType.endsWith("\u5f71\u7247\u5168\u7247") && movieInfoDelegate.getMovieInfo().getLastSeePos() == 0L
                && lastPositionMap.get(movieInfoDelegate.getMovieInfo().getId()).intValue() == 0) {
            new LastPositionTask(this).start();
        } else {
            playlistLayout.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.GONE);

            playerManager.setVideoVisibility(View.VISIBLE);

            // A mode extra comes from a relaunch after a bit-rate change; without it, playMode
            // stays -1 and becomes 0 below.
            if (getIntent().getExtras().containsKey("mode")) {
                playMode = getIntent().getExtras().getInt("mode");
            }
            if (playMode == -1) {
                playMode = 0;
            }

            currentController.start(null);
        }
        // Sticky battery broadcasts go to BatteryReceiver; the flag lets onDestroy unregister only
        // what was registered.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver(this);
        registerReceiver(batteryReceiver, filter);
        receiverRegistered = true;

        // Runs last. With savedPosition 0 and totalDuration still -1, the first item shows -1 /
        // 60000 = 0 minutes.
        buildChapterList();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources; only landscape triggers the reset
        // below, and portrait changes nothing.
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape shows the controls, hides the clip strip and clears the playlist
            // background from the overlay.
            showControls();
            playlistLayout.setVisibility(View.INVISIBLE);
            overlayLayout.setBackgroundDrawable(null);
        }
    }

    /**
     * 接收外部其他事件
     *
     * @param event
     */
    public void onEvent(Object event) {
        // greenrobot EventBus delivers events matching this Object parameter here on the posting
        // thread, so every event posted to the default bus arrives; only finish, subtitle and
        // bit-rate events are acted on.
        if (event instanceof FinishEvent) {
            finish();
        } else if (event instanceof SubtitleEvent) {
            if (subtitleController != null) {
                // Mirrors the subtitle preference values used in onCreate, but acts on the
                // controller's views rather than finding them by id.
                if (((SubtitleEvent) event).getType() == ViewIds.subtitle_type_both) {
                    subtitleController.getPrimaryView().setVisibility(View.VISIBLE);
                    subtitleController.getSecondaryView().setVisibility(View.VISIBLE);
                } else if (((SubtitleEvent) event).getType() == ViewIds.subtitle_type_primary) {
                    subtitleController.getPrimaryView().setVisibility(View.VISIBLE);
                    subtitleController.getSecondaryView().setVisibility(View.INVISIBLE);
                } else if (((SubtitleEvent) event).getType() == ViewIds.subtitle_type_secondary) {
                    subtitleController.getPrimaryView().setVisibility(View.INVISIBLE);
                    subtitleController.getSecondaryView().setVisibility(View.VISIBLE);
                } else if (((SubtitleEvent) event).getType() == ViewIds.subtitle_type_none) {
                    subtitleController.getPrimaryView().setVisibility(View.INVISIBLE);
                    subtitleController.getSecondaryView().setVisibility(View.INVISIBLE);
                }
            }
        } else if (event instanceof BitRateEvent) {
            // Reports the setting change with the stored brightness and the old bit rate before
            // the activity is torn down; the report is skipped when no id is available.
            int currentBitRate = getCurrentBitRate();
            if (currentBitRate != -1) {
                movieInfoDelegate.onModifiedSettingEvent(this, currentBitRate, playType, playMode,
                        preferences.getInt("sp_last_brightness", 0), launchParams.getBitRate(), 0, 1);
            }
            PlayerLog.debug("YodDebug**************bg stopPlayBackWithoutException");
            // Stops and finishes first, then reuses the original launch intent with updated play
            // type, bit rate and mode extras, so the new instance resumes at the same place.
            stopPlayer();
            finish();
            Intent intent = launchIntent;
            intent.setClass(this, PlayerActivity.class);
            intent.putExtra("playType", playType);
            intent.putExtra("bitRate", ((BitRateEvent) event).getBitRate());
            intent.putExtra("mode", playMode);
            Bundle bundle = new Bundle();
            try {
                // Copies the map's position into the serialized movie info; when the map has no
                // entry, the exception is swallowed and the old value stays.
                movieInfoDelegate.getMovieInfo().setLastSeePos(
                        lastPositionMap.get(movieInfoDelegate.getMovieInfo().getId()).intValue());
            } catch (Exception ex) {
            }
            bundle.putSerializable("MovieInfo", movieInfoDelegate);
            // Unlike the settings-screen relaunch in onActivityResult, this path also carries the
            // current snippet.
            if (snippet != null) {
                bundle.putSerializable("FilmSnipet", snippet);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        PlayerLog.debug("***onResume*bg***");
        super.onResume();
        if (playerManager != null) {
            // ExoPlayer is resumed explicitly and paused again if it was not playing when onPause
            // ran.
            if (yodPlayerType == 3) {
                PlayerLog.debug("resume()...");
                playerManager.player.resume();
                if (playerManager.player.isPlaying() && !wasPlaying) {
                    playerManager.pause();
                }
            }
            // && binds tighter than ||, so playback resumes when the player is idle after a share
            // or settings visit, or whenever the delegate reports that playing is allowed.
            if (!playerManager.player.isPlaying() && resumeAfterShare || movieInfoDelegate.isCanPlay()) {
                resumeAfterShare = false;
                resumePlayer();
            }
            PlayerLog.debug("***onResume*end***");
        }
    }

    @Override
    protected void onPause() {
        PlayerLog.debug("****bg***");
        super.onPause();
        if (playerManager != null) {
            if (yodPlayerType == 3) {
                PlayerLog.debug("onExoPause()...");
                // ExoPlayer is paused explicitly, and its position and playing state are saved for
                // onResume and onStop.
                playerManager.player.pause();
                pausedPosition = playerManager.player.getCurrentPosition();
                wasPlaying = playerManager.player.isPlaying();
            }

            try {
                // Only positions above zero on the default play type are stored, so clips and
                // trailers never overwrite the movie's resume point.
                if (playerManager.player.getCurrentPosition() > 0 && "\u5f71\u7247\u5168\u7247".equals(playType)) {
                    lastPositionMap.put(movieInfoDelegate.getMovieInfo().getId(),
                            playerManager.player.getCurrentPosition());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            PlayerLog.debug("****end***");
        }
    }

    /**
     * Opens the subtitle dialog once; a second call while it is showing does nothing. Before
     * showing, it moves the subtitle controller to the start time of the current line, or of the
     * first line.
     */
    private void showMoreDialog() {
        if (moreDialog != null && moreDialog.isShowing()) {
            return;
        }

        LayoutInflater inflater = getLayoutInflater();
        moreView = inflater.inflate(LayoutIds.dialog_more, null);
        moreView.findViewById(ViewIds.subtitle_prev).setOnClickListener(this);
        moreView.findViewById(ViewIds.subtitle_next).setOnClickListener(this);

        // 字幕展示
        if (subtitleController != null) {
            if (subtitleController.lines != null && subtitleController.lines.size() > 0) {
                String line = "";
                if (subtitleController.currentIndex > 0
                        && subtitleController.lines.size() >= subtitleController.currentIndex + 1) {
                    line = subtitleController.lines.get(subtitleController.currentIndex);
                } else {
                    line = subtitleController.lines.get(0);
                }

                if (!TextUtils.isEmpty(line)) {
                    // Lines are comma-separated with the start time first; a line starting
                    // "12000," seeks the subtitles to 12000 without moving playback.
                    String[] strs = line.split(",");
                    int stime = Integer.parseInt(strs[0]);
                    subtitleController.seekTo(stime, false);
                }
            }
        }

        moreDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, StyleIds.more_dialog)).create();
        moreDialog.setCanceledOnTouchOutside(true);
        // Offsets the dialog 100 pixels down from its default gravity position.
        WindowManager.LayoutParams wmlp = moreDialog.getWindow().getAttributes();
        wmlp.x = 0;
        wmlp.y = 100;

        if (!moreDialog.isShowing()) {
            // The deadline is set just before the dialog appears.
            hideDeadline = System.currentTimeMillis() + 3000L;
            moreDialog.show();
        }

        // Content and transparent background are applied after show on the same dialog window.
        moreDialog.setContentView(moreView);
        moreDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public final void setMode(int mode) {
        playMode = mode;
    }

    public final String getPlayUrl() {
        return playUrl;
    }

    public final int getMode() {
        return playMode;
    }

    public final int getTotalDuration() {
        return totalDuration;
    }

    public final boolean isSeeking() {
        return isSeeking;
    }

    public final String getPlayDesc() {
        return playDesc;
    }

    public final Snippet getFilmSnippet() {
        return snippet;
    }

    /**
     * Sets the clip window used by seekTo2: start replaces the total duration as divisor, and
     * offset is subtracted from positions before display.
     */
    public final void setTimeBase(int timeBaseStart, int timeBaseOffset) {
        this.timeBaseStart = timeBaseStart;
        this.timeBaseOffset = timeBaseOffset;
    }

    /**
     * Replaces any previous ProgressThread with a running one. If a positive position is stored
     * for this movie and playback is idle, it resumes and seeks there.
     */
    @Override
    protected void onStart() {
        PlayerLog.debug("****bg***");
        super.onStart();
        if (playerManager != null) {
            cancelProgressThread();
            progressThread = new ProgressThread(this);
            progressThread.running = true;
            progressThread.start();

            try {
                if (lastPositionMap.containsKey(movieInfoDelegate.getMovieInfo().getId())
                        && lastPositionMap.get(movieInfoDelegate.getMovieInfo().getId()).intValue() > 0
                        && !playerManager.player.isPlaying()) {
                    resumePlayer();
                    seekTo2(lastPositionMap.get(movieInfoDelegate.getMovieInfo().getId()).intValue());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            PlayerLog.debug("****end***");
        }
    }

    private void cancelProgressThread() {
        // Only clears the flag; the thread is expected to exit on its own once it sees running set
        // to false.
        if (progressThread != null && progressThread.running) {
            progressThread.running = false;
        }
        progressThread = null;
    }

    /**
     * Returns the id sent with reports, or -1 when none applies. A clip controller yields the
     * snippet's numeric id only if the snippet type matches the controller type; any other
     * controller yields the launch content id. Callers skip reporting on -1.
     */
    final int getCurrentBitRate() {
        int videoFormat;
        if (currentController == null) {
            videoFormat = -1;
        } else if (currentController instanceof ClipController) {
            ClipController playController2 = (ClipController) currentController;
            if (snippet != null && snippet.type.equals(playController2.type)) {
                videoFormat = Integer.parseInt(snippet.id);
            } else {
                videoFormat = -1;
            }
        } else {
            videoFormat = launchParams.getContentId();
        }
        return videoFormat;
    }

    @Override
    protected void onRestart() {
        PlayerLog.debug("****bg***");
        super.onRestart();
        if (playerManager != null) {
            // Playback resumes before ExoPlayer is restarted.
            resumePlayer();
            if (yodPlayerType == 3) {
                PlayerLog.debug("restart()...");
                playerManager.player.restart();
            }
            PlayerLog.debug("****end***");
        }
    }

    /**
     * Ends playback and reports where it stopped. The reported position is savedSeekPosition if
     * set, otherwise the engine position; a zero position falls back to the map entry for this
     * movie. The controller is told before the engine stops, and any pending sleep timer is
     * cancelled.
     */
    @Override
    protected void onStop() {
        // Default report value of 600000 ms (10 minutes), kept when the movie is not playable and
        // the position is beyond it.
        int reportPosition = 600000;
        PlayerLog.debug("****bg***");
        super.onStop();
        if (playerManager != null) {
            cancelProgressThread();

            isSeeking = false;
            try {
                // Exceptions are swallowed so a failed position read does not stop the shutdown
                // steps below.
                movieInfoDelegate.getMovieInfo().setLastSeePos(playerManager.player.getCurrentPosition());
            } catch (Exception ex) {
            }

            int currentBitRate = getCurrentBitRate();

            int p = savedSeekPosition;
            int currentPosition = playerManager.player.getCurrentPosition();
            PlayerLog.debug("currentPosition===" + currentPosition);
            // ExoPlayer can report a negative position after being paused; the value saved in
            // onPause is used instead.
            if (yodPlayerType == 3 && currentPosition < 0) {
                currentPosition = pausedPosition;
            }
            PlayerLog.debug("currentPosition===" + currentPosition);

            if (p == 0) {
                if (currentPosition == 0 && movieInfoDelegate != null
                        && movieInfoDelegate.getMovieInfo() != null && lastPositionMap.size() > 0) {
                    // Only reached with a non-empty map; if this movie has no entry, get returns
                    // null and the unboxing throws.
                    currentPosition = lastPositionMap.get(movieInfoDelegate.getMovieInfo().getId()).intValue();
                }
            } else {
                currentPosition = p;
            }

            PlayerLog.debug("playController.onStopPlayback===");

            // The controller is notified before the engine stops, so it can still read the
            // engine's state.
            currentController.onStopPlayback();

            stopPlayer();

            // 不可播放时上报的位置最多为10分钟
            if (movieInfoDelegate.isCanPlay() || currentPosition <= 600000) {
                // Example: 900000 ms on an unplayable movie is reported as 600000; 300000 is
                // reported as is.
                reportPosition = currentPosition;
            }
            PlayerLog.debug("p===" + reportPosition + "duration===" + totalDuration);
            if (currentBitRate != -1) {
                movieInfoDelegate.onStopFilmEvent(this, currentBitRate, playType, playMode, reportPosition, totalDuration);
            }
            if (alarmSet) {
                DensityUtil.showToast(this, "\u79bb\u5f00\u64ad\u653e\u5668\u5c06\u53d6\u6d88\u5b9a\u65f6\u63d0\u9192");
                if (alarmRunnable != null) {
                    handler.removeCallbacks(alarmRunnable);
                }
            }

            PlayerLog.debug("****end***");
        }
    }

    @Override
    protected void onDestroy() {
        PlayerLog.debug("****bg***");
        if (receiverRegistered) {
            // Unregistered before super.onDestroy, and only when onCreate got as far as
            // registering.
            unregisterReceiver(batteryReceiver);
        }
        super.onDestroy();
        AppLog.release(TAG);

        EventBus.getDefault().unregister(this);

        cancelProgressThread();

        if (subtitleThread != null) {
            subtitleThread.cancel();
        }

        if (proxyServer != null) {
            proxyServer.shutdown();
        }

        PlayerLog.debug("****end***");
    }

    /**
     * Seeks the engine and updates the UI and reports in one step. It records the position before
     * the seek, shows the target time and seek bar percent relative to the time base, reports
     * origin and target, and blanks both subtitle lines until the subtitle logic fills them again.
     */
    public final void seekTo2(int position) {
        PlayerLog.debug("****bg***");
        currentPosition = playerManager.player.getCurrentPosition();

        isSeeking = true;
        isSeekPending = true;
        if (position == 0) {
            // A request for 0 is reported as target 1, but the engine below still seeks to 0.
            seekTarget = position + 1;
        } else {
            seekTarget = position;
        }

        // With no time base set, the whole movie is the scale.
        int duration = timeBaseStart == 0 ? totalDuration : timeBaseStart;
        // Example: position 30000, offset 0 and duration 120000 pass a dividend of 3000000 and a
        // divisor of 120000, giving 25.
        int value = (int) ProgressMath.divide((position - timeBaseOffset) * 100, duration, 2);
        String timestamp = timeFormat.format(new TimeStamp(position - timeBaseOffset));
        currentTimeText.setText(timestamp);
        bookmarkSeekBar.setProgress(value);
        PlayerManager manager = playerManager;
        PlayerLog.debug("seekTo()..." + position);
        manager.player.seekTo(position);
        // Always reports the launch content id, whatever the current play type.
        movieInfoDelegate.onSeekChangeEvent(this, launchParams.getContentId(), currentPosition, seekTarget, playType, playMode);

        if (subtitleController != null) {
            // Clears stale subtitle text so the old line does not stay up at the new position.
            subtitleController.getPrimaryView().setText("");
            subtitleController.getSecondaryView().setText("");
        }
        PlayerLog.debug("****end***");
    }

    /**
     * Starts the intent only when this activity is not finishing and the top activity of the
     * foreground task has this class name, so background taps launch nothing.
     */
    public final void startActivitySafely(Intent intent) {
        if (isFinishing()) {
            return;
        }

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most the single foreground task; its top activity is
        // compared by class name.
        ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
        String topActivity = foregroundTaskInfo.topActivity.getClassName();
        if (topActivity.contains(this.getClass().getName())) {
            startActivity(intent);
        }
    }

    /**
     * Same foreground check as startActivitySafely, but the result comes back through
     * onActivityResult with the given request code.
     */
    private void startActivityForResultSafely(Intent intent, int requestCode) {
        if (isFinishing()) {
            return;
        }

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
        String topActivity = foregroundTaskInfo.topActivity.getClassName();
        if (topActivity.contains(this.getClass().getName())) {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Builds the five chapter entries, each holding a play type and a count label. The index order
     * is what the tab clicks rely on.
     */
    private void buildChapterList() {
        // savedPosition, when non-zero, takes precedence over totalDuration.
        int savedDuration = savedPosition != 0 ? savedPosition : totalDuration;
        chapterItems = new ArrayList<MenuItem>();
        MovieInfo movieInfo = movieInfoDelegate.getMovieInfo();
        if (movieInfo == null) {
            AppLog.error(TAG, "movie info is null");
        } else {
            // Minutes are truncated: 5400000 ms gives 90 and 5459999 ms also gives 90.
            MenuItem fullItem = new MenuItem("\u5f71\u7247\u5168\u7247", savedDuration / 60000 + "\u5206\u949f");

            List<Actor> actors = movieInfo.getActors();
            // A missing list counts as zero items rather than failing.
            int actorNum = actors != null ? actors.size() : 0;
            MenuItem actorItem = new MenuItem("\u6f14\u5458\u51fa\u573a", actorNum + "\u4e2a");

            List<ClassicLine> lines = movieInfo.getLines();
            int lineNum = lines != null ? lines.size() : 0;
            MenuItem lineItem = new MenuItem("\u7ecf\u5178\u53f0\u8bcd", lineNum + "\u4e2a");

            List<Knowledge> knowledge = movieInfo.getKnowledge();
            int knowledgeNum = knowledge != null ? knowledge.size() : 0;
            MenuItem knowledgeItem = new MenuItem("\u8da3\u5473\u77e5\u8bc6", knowledgeNum + "\u4e2a");

            List<HighLight> highlights = movieInfo.getHighlights();
            int highlightNum = highlights != null ? highlights.size() : 0;
            MenuItem highlightItem = new MenuItem("\u7cbe\u5f69\u7247\u6bb5", highlightNum + "\u4e2a");

            chapterItems.add(fullItem);
            chapterItems.add(actorItem);
            chapterItems.add(lineItem);
            chapterItems.add(knowledgeItem);
            chapterItems.add(highlightItem);
        }
    }

    /**
     * Applies a chosen chapter. Clip and trailer types show their list and set restoreFlag so Back
     * returns to previousPlayType. Any other type replaces the controller: the old one is
     * deactivated and passed to the new one's start. If the controller is already active, playback
     * resumes and restarts only while the list is visible.
     */
    private void applyChapter(MenuItem menuItem) {
        previousPlayType = playType;
        playType = menuItem.type;
        playDesc = menuItem.desc;
        ModeController newController = controllerMap.get(playType);

        if (newController != null) {
            if (newController instanceof ClipController) {
                showTimeline(playType, playDesc);
                restoreFlag = true;
            } else if (newController instanceof TrailerController) {
                showTimeline(playType, playDesc);
                restoreFlag = true;
            } else {
                showTimeViews();
                restoreFlag = false;
                if (newController != currentController) {
                    currentController.deactivate();
                    // The outgoing controller is handed to the new one before currentController is
                    // replaced.
                    newController.start(currentController);
                    currentController = newController;
                } else {
                    resumePlayer();
                    if (playlistLayout.getVisibility() == View.VISIBLE) {
                        currentController.start(null);
                    }
                }
            }
        } else {
            // A type without a controller only shows its name as a toast.
            Toast.makeText(this, playType, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles results by request code: 1 picks a play type and follows the same branches as
     * applyChapter, 4 sets a sleep timer, 5 applies settings, and any other code goes to the
     * current controller. A cancelled request 1 resumes playback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (1 == requestCode) {
                previousPlayType = playType;

                playType = data.getExtras().getString("playType");
                playDesc = data.getExtras().getString("playDesc");
                // Unlike applyChapter, this path also updates the title text.
                titleText.setText(playType);
                ModeController newController = controllerMap.get(playType);
                if (newController != null) {
                    if (newController instanceof ClipController) {
                        showTimeline(playType, playDesc);
                        restoreFlag = true;
                    } else if (newController instanceof TrailerController) {
                        showTimeline(playType, playDesc);
                        restoreFlag = true;
                    } else {
                        showTimeViews();
                        restoreFlag = false;
                        if (newController != currentController) {
                            currentController.deactivate();
                            newController.start(currentController);
                            currentController = newController;
                        } else {
                            resumePlayer();
                            if (playlistLayout.getVisibility() == View.VISIBLE) {
                                currentController.start(null);
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, playType, Toast.LENGTH_SHORT).show();
                }
            } else if (4 == requestCode) {
                // The value is in minutes: 30 gives 30 * 60 * 1000 = 1800000 ms. The product is
                // computed in int before widening to long.
                int delay = data.getExtras().getInt("time");
                long ms = delay * 60 * 1000;

                // The runnable is built once with the first delay; later requests only remove and
                // repost the same object with the new interval.
                if (alarmRunnable == null) {
                    alarmRunnable = new SleepTimerRunnable(this, delay);
                }
                alarmSet = true;
                handler.removeCallbacks(alarmRunnable);
                handler.postDelayed(alarmRunnable, ms);
            } else if (5 == requestCode) {
                // The setting change is reported even when the bit rate is unchanged; only a
                // bitRate extra triggers the relaunch below.
                int currentBitRate = getCurrentBitRate();
                if (currentBitRate != -1) {
                    movieInfoDelegate.onModifiedSettingEvent(this, currentBitRate, playType, playMode,
                            preferences.getInt("sp_last_brightness", 0), launchParams.getBitRate(), 0, 1);
                }
                if (data.getExtras().containsKey("bitRate")) {
                    stopPlayer();
                    finish();
                    // A fresh intent with the movie info and the current map position, so the new
                    // instance resumes where this one was.
                    Intent intent = new Intent(this, PlayerActivity.class);
                    intent.putExtra("playType", playType);
                    intent.putExtra("bitRate", data.getExtras().getInt("bitRate"));
                    intent.putExtra("mode", playMode);
                    Bundle bundle = new Bundle();
                    try {
                        movieInfoDelegate.getMovieInfo().setLastSeePos(
                                lastPositionMap.get(movieInfoDelegate.getMovieInfo().getId()).intValue());
                    } catch (Exception ex) {
                    }
                    bundle.putSerializable("MovieInfo", movieInfoDelegate);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                // Request codes other than 1, 4 and 5 belong to the active controller.
                currentController.handleResult(requestCode, data);
            }
        } else if (resultCode == Activity.RESULT_CANCELED && 1 == requestCode) {
            // Cancelling the play-type picker resumes playback, and any failure while doing so is
            // ignored.
            try {
                resumePlayer();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Replaces the clip strip and seek bar bookmarks with the items for the given type. Timed
     * items become snippets with a start and length and a bookmark at their start; untimed ones
     * become plain DisplayClip snippets. The seek bar scale is savedPosition, not the movie
     * length, and the first item is selected at the end.
     */
    public final void showTimeline(String type, String desc) {
        AppLog.debug(TAG, "createTimeLine playType: " + type + " playTypeDesc:" + desc);

        // The two trailer-style types hide the time views; every other type shows them.
        if (type.equals("\u9884\u544a\u7247") || type.equals("\u82b1\u7d6e\u62a5\u9053")) {
            hideTimeViews();
        } else {
            showTimeViews();
        }

        if (type.equals("\u82b1\u7d6e\u62a5\u9053")) {
            PlayerLog.debug("stop()...");
            // For the second trailer-style type, playback stops and the activity finishes, but the
            // list below is still built on the closing screen.
            PlayerHolder.stopPlayback();

            finish();
        }

        currentTimeText.setText("");
        positionText.setText("");
        overlayLayout.setVisibility(View.VISIBLE);
        controlBar.setVisibility(View.GONE);
        playlistLayout.setVisibility(View.VISIBLE);

        downloadButton.setVisibility(View.VISIBLE);

        overlayLayout.setBackgroundDrawable(getResources().getDrawable(DrawableIds.bg_playlist));
        typeText.setText(type);
        descText.setText(desc);
        // The list is cleared and the adapter told before new items are added, so no stale snippet
        // stays on screen.
        pageItems.clear();
        adapter.notifyDataSetInvalidated();

        bookmarkSeekBar.clearBookmarks();
        // The bar is rescaled to savedPosition, and bookmark positions are placed against that
        // scale.
        bookmarkSeekBar.setDuration(savedPosition);
        positionText.setText(timeFormat.format(new TimeStamp(savedPosition)));

        List displayList = new ArrayList();
        if ("\u7cbe\u5f69\u7247\u6bb5".equals(type)) {
            displayList = movieInfoDelegate.getMovieInfo().getHighlights();
        } else if ("\u770b\u61c2\u591a\u5c11".equals(type)) {
            displayList = movieInfoDelegate.getMovieInfo().getGuessList();
        } else if ("\u8da3\u5473\u77e5\u8bc6".equals(type)) {
            displayList = movieInfoDelegate.getMovieInfo().getKnowledge();
        } else if ("\u7ecf\u5178\u53f0\u8bcd".equals(type)) {
            displayList = movieInfoDelegate.getMovieInfo().getLines();
        } else if ("\u6f14\u5458\u51fa\u573a".equals(type)) {
            displayList = movieInfoDelegate.getMovieInfo().getActors();
        } else if ("\u9884\u544a\u7247".equals(type)) {
            displayList = movieInfoDelegate.getMovieInfo().getTrailers();
            hideTimeViews();
        } else if ("\u82b1\u7d6e\u62a5\u9053".equals(type)) {
            displayList = movieInfoDelegate.getMovieInfo().getTitbits();
            hideTimeViews();
        }

        if (!"\u5f71\u7247\u5168\u7247".equals(type)) {
            // The mode tabs are only meaningful for the default play type and stay hidden for
            // every clip list.
            tabLeftText.setVisibility(View.GONE);
            tabRightText.setVisibility(View.GONE);
        }

        // A movie with no items of this type leaves the list empty and the seek bar cleared.
        if (displayList == null) {
            return;
        }
        for (int i = 0; i < displayList.size(); i++) {
            Object displayClip = displayList.get(i);
            Snippet sp;
            if (displayClip instanceof TimePoint) {
                TimePoint t = (TimePoint) displayClip;
                // Length is end minus start: a point from 60000 to 75000 becomes a range starting
                // at 60000 with length 15000.
                sp = new Snippet(t.getId(), t.getScreenShot(),
                        type, new TimeRange(t.getStartPoint(),
                        t.getEndPoint() - t.getStartPoint()));
                if (t instanceof Actor) {
                    sp.actorName = ((Actor) t).getCnName();
                }

                // Each bookmark keeps its item, index and the list size, which openTimePoint later
                // passes on.
                bookmarkSeekBar.addBookmark(t.getStartPoint(), type, displayClip, i, displayList.size());

                if (i == 0) {
                    if (bookmarkSeekBar.getDuration() > 0) {
                        // Only the first item moves the bar: start 30000 on a 120000 duration sets
                        // progress to 25; a zero duration skips this to avoid dividing by zero.
                        int progress = sp.range.start * 100
                                / bookmarkSeekBar.getDuration();
                        bookmarkSeekBar.setProgress(progress);
                    }
                }
                if (displayClip instanceof ClassicLine) {
                    ClassicLine line = (ClassicLine) displayClip;
                    // The Chinese and English lines are joined with a space; with only an English
                    // line the result starts with a space.
                    String desc2 = "";
                    if (!TextUtils.isEmpty(line.getCnLine())) {
                        desc2 = line.getCnLine();
                    }
                    if (!TextUtils.isEmpty(line.getEnLine())) {
                        desc2 += " " + line.getEnLine();
                    }
                    sp.description = desc2;
                }
                if (displayClip instanceof Knowledge) {
                    // Knowledge items use their title, or an empty string when it is null.
                    sp.description = ((Knowledge) displayClip).getTitle() == null ? "" : ((Knowledge) displayClip).getTitle();
                }
            } else {
                // Items that are not TimePoints must be DisplayClips, or this cast throws.
                sp = new Snippet(((DisplayClip) displayClip).getId(), ((DisplayClip) displayClip).getScreenShot(), type, null);
            }
            pageItems.add(sp);
        }
        bookmarkSeekBar.invalidate();
        // Selection moves to the first item even when the list is empty.
        adapter.setSelectedIndex(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Back peels off one layer of UI per press: it closes the clip strip and resumes, shows a
     * hidden control bar, or hides the overlay. If none of these changed, the key goes to the
     * default handler, which finishes the activity.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean result = false;
            if (playlistLayout.getVisibility() == View.VISIBLE) {
                playlistLayout.setVisibility(View.GONE);
                overlayLayout.setBackgroundDrawable(null);
                // The controller is told the list closed before the time views return and playback
                // resumes.
                currentController.onPlaylistClosed();
                showTimeViews();
                try {
                    resumePlayer();
                } catch (Exception ex) {
                }

                result = true;
            }
            if (controlBar.getVisibility() == View.GONE) {
                controlBar.setVisibility(View.VISIBLE);
                result = true;
            }
            if (overlayLayout.getVisibility() == View.VISIBLE) {
                overlayLayout.setVisibility(View.GONE);
                result = true;
            }

            // The bar is rescaled from the clip scale back to the full movie, and the previous
            // play type is restored, even when the key is not consumed.
            bookmarkSeekBar.setDuration(totalDuration);
            positionText.setText(timeFormat.format(new TimeStamp(totalDuration)));
            bookmarkSeekBar.invalidate();
            restorePreviousPlayType();
            if (result) {
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Undoes a temporary switch to a clip list: playType goes back to previousPlayType, tab
     * colours reset, the title is highlighted and the time views return. It does nothing unless
     * restoreFlag was set by a clip or trailer selection.
     */
    private void restorePreviousPlayType() {
        // 当OVERLAY出现时显示当前播放节目名称
        if (restoreFlag && !TextUtils.isEmpty(previousPlayType)) {
            downloadButton.setVisibility(View.VISIBLE);
            playType = previousPlayType;
            updateTabColors();
            titleText.setTextColor(Color.parseColor("#0066FF"));
            restoreFlag = false;
            showTimeViews();
        }
    }

    /**
     * Loads the theme through ThemeHelper with ThemeCallback, then resets the four chapter tabs
     * and the title to the normal colour when tabs are enabled, so the caller can highlight one.
     */
    private void updateTabColors() {
        new ThemeHelper().load(this, new ThemeCallback(this));
        if (isTabsEnabled) {
            tabActorText.setTextColor(getResources().getColor(ColorIds.tab_normal));
            tabLinesText.setTextColor(getResources().getColor(ColorIds.tab_normal));
            tabHighlightText.setTextColor(getResources().getColor(ColorIds.tab_normal));
            tabKnowledgeText.setTextColor(getResources().getColor(ColorIds.tab_normal));
            titleText.setTextColor(getResources().getColor(ColorIds.tab_normal));
        }
    }

    /**
     * Single click handler for every control registered in onCreate and the subtitle dialog,
     * dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ViewIds.collect_button) {
            movieInfoDelegate.collectMovie(v);
        } else if (id == ViewIds.download_button) {
            // Inside a forbidden area, the tap opens CantPlayAreaActivity instead of downloading;
            // states 1 and 2 count as already downloaded, so no second download starts.
            if (movieInfoDelegate.isInForbiddenArea()) {
                Intent intent = new Intent(this, CantPlayAreaActivity.class);
                startActivity(intent);
            } else if (movieInfoDelegate.isDownloaded() != 2 && movieInfoDelegate.isDownloaded() != 1) {
                movieInfoDelegate.downloadMovie(this, v);
            }
        } else if (id == ViewIds.share_button) {
            // The id sent to the share screen is the report id, replaced by the snippet id when a
            // snippet is present; the actor name is added only for the actor play type.
            String bitRate = null, extra = null;
            int br = getCurrentBitRate();
            if (br != -1) {
                bitRate = "" + br;
            }
            if (snippet != null) {
                bitRate = snippet.id;
                if (playType.equals("\u6f14\u5458\u51fa\u573a")) {
                    extra = snippet.actorName;
                }
            }
            // Playback pauses before sharing and resumeAfterShare tells onResume to continue it on
            // return.
            pausePlayer();
            resumeAfterShare = true;
            Intent intent = new Intent(this, SharePanelActivity.class);
            intent.putExtra("type", playType);
            intent.putExtra("From", "PlayerActivity");
            if (extra != null) {
                intent.putExtra("actorId", extra);
            }
            if (bitRate != null) {
                intent.putExtra("id", bitRate);
            }
            startActivity(intent);
        } else if (id == ViewIds.tab_left || id == ViewIds.tab_right) {
            // Toggles the mode: 0 becomes 1, while 1 and the initial -1 both become 0. Mode 1
            // hides the right tab and shows the right panel; mode 0 does the reverse.
            int mode = (playMode + 1) % 2;
            if (mode != 0) {
                movieInfoDelegate.userSelectHuDongStaue(this);
                tabRightText.setVisibility(View.GONE);
                rightPanel.setVisibility(View.VISIBLE);
                rightPanelLayout.setVisibility(View.VISIBLE);
            } else {
                tabRightText.setVisibility(View.VISIBLE);
                rightPanel.setVisibility(View.GONE);
                rightPanelLayout.setVisibility(View.INVISIBLE);
            }
            // Selection reflects the old playMode, since playMode itself is not changed here.
            tabLeftText.setSelected(playMode == 0);
            tabRightText.setSelected(playMode == 0);
            Intent intent = new Intent(this, PlayerSelModeActivity.class);
            intent.putExtra("mode", mode);
            if (currentController != null) {
                // No activity is started; the intent is handed to the controller as if request
                // code 2 had returned with the new mode.
                currentController.handleResult(2, intent);
            }
        } else if (id == this.playPauseButton.getId()) {
            if (playerManager.player.isPlaying()) {
                pausePlayer();
                int bitRate = getCurrentBitRate();
                if (bitRate != -1) {
                    // A pause is reported only when a report id exists, but the delegate's onPause
                    // runs either way.
                    movieInfoDelegate.onPauseFilmEvent(this, bitRate, playType, playMode, lastPlayedMode);
                }
                movieInfoDelegate.onPause(this);
            } else {
                resumePlayer();
            }
        } else if (moreView != null && id == ViewIds.subtitle_next) {
            // Subtitle stepping runs on SubtitleNextTask, and the tap counter and timestamp are
            // updated first.
            if (subtitleController != null) {
                skipCount++;
                lastActionTime = System.currentTimeMillis();
                new SubtitleNextTask(this).start();
            }
        } else if (moreView != null && id == ViewIds.subtitle_prev) {
            if (subtitleController != null) {
                skipCount++;
                lastActionTime = System.currentTimeMillis();
                new SubtitlePrevTask(this).start();
            }
        } else if (id == ViewIds.subtitle_secondary) {
            // Tapping either subtitle line opens the subtitle dialog, but not while the loading
            // overlay covers the screen.
            if (loadingOverlay.getVisibility() != View.VISIBLE) {
                showMoreDialog();
            }
        } else if (id == ViewIds.subtitle_primary) {
            if (loadingOverlay.getVisibility() != View.VISIBLE) {
                showMoreDialog();
            }
        } else if (id == ViewIds.volume_button) {
            // Places the popup relative to the button, using 60 dp in pixels and the knob height.
            // With knob 40 and 120 pixels, x is (40 - 120) / 2 = -40 and y is -40 - 20 + 20 = -40.
            int mHeight = DensityUtil.dip2px(this, 60.0F);
            int length = MyVerticalProgressBar.knobHeight;
            // 以某个控件为参照，设置PopupWindow的位置
            PlayerLog.debug(length + "," + mHeight);
            volumePopup.showAsDropDown(v, (length - mHeight) / 2,
                    -length - length / 2 + 20);
            findViewById(ViewIds.volume_button).setVisibility(View.INVISIBLE);
            // The bar shows volume as a percentage, truncated: volume 7 of 15 gives 700 / 15 = 46.
            final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // 音频流最大值
            final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // 当前音量值
            final int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // 设置当前音量进度
            volumeBar.setProgress(currentVolume * 100 / maxVolume);
        } else if (id == ViewIds.option_button) {
            // 无操作
        } else if (id == ViewIds.alarm_button) {
            Intent intent = new Intent();
            intent.setClass(this, PlayerAlarmClockActivity.class);
            intent.putExtra("mode", playMode);
            // Request code 4; the chosen minutes come back to onActivityResult, which schedules
            // the sleep timer.
            startActivityForResultSafely(intent, 4);
        } else if (id == ViewIds.more_button) {
            Intent intent = new Intent(this, PlayerMoreActivity.class);
            if (snippet != null) {
                intent.putExtra("Snippet", snippet);
            }
            // Only starts while this activity is in the foreground; the snippet travels along when
            // present.
            startActivitySafely(intent);
        } else if (id == ViewIds.setting_button) {
            // Playback pauses and resumeAfterShare is set so onResume continues it after the
            // settings screen returns with request code 5.
            pausePlayer();
            resumeAfterShare = true;
            startActivityForResultSafely(new Intent(this, PlayerSettingActivity.class), 5);
        } else if (id == ViewIds.title_text) {
            // The title tap returns to chapter 0, the default play type, and resets
            // lastSeekPosition.
            downloadButton.setVisibility(View.VISIBLE);
            lastSeekPosition = -1;
            updateTabColors();
            if (isTabsEnabled) {
                titleText.setTextColor(Color.parseColor("#00aef1"));
                applyChapter(chapterItems.get(0));
            }
        } else if (id == ViewIds.tab_lines) {
            updateTabColors();
            if (isTabsEnabled) {
                pausePlayer();
                tabLinesText.setTextColor(Color.parseColor("#00aef1"));
                // The movie position is saved before playType changes, because savePosition
                // compares the current type with the new one.
                savePosition(chapterItems.get(2).type);
                applyChapter(chapterItems.get(2));
                downloadButton.setVisibility(View.GONE);
            }
        } else if (id == ViewIds.tab_actors) {
            updateTabColors();
            if (isTabsEnabled) {
                pausePlayer();
                tabActorText.setTextColor(Color.parseColor("#00aef1"));
                savePosition(chapterItems.get(1).type);
                applyChapter(chapterItems.get(1));
                downloadButton.setVisibility(View.GONE);
            }
        } else if (id == ViewIds.tab_knowledge) {
            // Unlike the other three chapter tabs, this branch runs without checking
            // isTabsEnabled.
            pausePlayer();
            updateTabColors();
            tabKnowledgeText.setTextColor(Color.parseColor("#00aef1"));
            savePosition(chapterItems.get(3).type);
            applyChapter(chapterItems.get(3));
            downloadButton.setVisibility(View.GONE);
        } else if (id == ViewIds.tab_highlights) {
            updateTabColors();
            if (isTabsEnabled) {
                pausePlayer();
                tabHighlightText.setTextColor(Color.parseColor("#00aef1"));
                savePosition(chapterItems.get(4).type);
                applyChapter(chapterItems.get(4));
                downloadButton.setVisibility(View.GONE);
            }
        } else if (id == ViewIds.tab_movie) {
            tabMovieText.setSelected(true);
            tabOtherText.setSelected(false);
            loadingOverlay.setVisibility(View.GONE);
            // The movie and other tabs set playMode directly to 0 or 1 and swap the right panel to
            // match, without going through the controller.
            playMode = 0;
            tabRightText.setVisibility(View.VISIBLE);
            rightPanel.setVisibility(View.GONE);
            rightPanelLayout.setVisibility(View.INVISIBLE);
        } else if (id == ViewIds.tab_other) {
            tabMovieText.setSelected(false);
            tabOtherText.setSelected(true);
            loadingOverlay.setVisibility(View.GONE);
            playMode = 1;
            tabRightText.setVisibility(View.GONE);
            rightPanel.setVisibility(View.VISIBLE);
            rightPanelLayout.setVisibility(View.VISIBLE);
        } else if (id == overlayLayout.getId()) {
            // A tap on the overlay background hides it only while the clip strip is not shown.
            if (playlistLayout.getVisibility() != View.VISIBLE) {
                overlayLayout.setVisibility(View.GONE);
            }
        } else if (id == ViewIds.forward_button) {
            if (playerManager.player.isPlaying()) {
                // The button stays unclickable after the tap; the ForwardTask starts only while
                // canExtend is still true.
                forwardButton.setClickable(false);
                if (canExtend) {
                    canExtend = false;
                    skipCount++;
                    lastActionTime = System.currentTimeMillis();
                    new ForwardTask(this).start();
                }
            }
        } else if (id == ViewIds.backward_button) {
            if (playerManager.player.isPlaying()) {
                backwardButton.setClickable(false);
                // Both branches leave skipCount one higher than before.
                if (skipCount == 0) {
                    skipCount = 1;
                } else {
                    skipCount++;
                }
                lastActionTime = System.currentTimeMillis();
                new BackwardTask(this).start();
            }
        } else if (id == ViewIds.fast_forward_button) {
            try {
                pendingSeek = -1;
                // Jumps 10 seconds ahead, but within the last 10 seconds it lands 1 second before
                // the end: at 595000 of 600000 it seeks to 599000, and at 100000 it seeks to
                // 110000.
                int pos = playerManager.player.getCurrentPosition() > playerManager.player.getDuration() - 10000
                        ? playerManager.player.getDuration() - 1000
                        : playerManager.player.getCurrentPosition() + 10000;
                seekTo2(pos);
            } catch (Exception ex) {
            }
        } else if (id == ViewIds.back_button || id == ViewIds.movie_name_text) {
            // With the clip strip open, back or the movie name closes it like the Back key;
            // otherwise the activity finishes.
            if (playlistLayout.getVisibility() == View.VISIBLE) {
                playlistLayout.setVisibility(View.GONE);
                overlayLayout.setBackgroundDrawable(null);
                currentController.onPlaylistClosed();
                showTimeViews();
                try {
                    resumePlayer();
                } catch (Exception ex) {
                }
                restorePreviousPlayType();
            } else {
                finish();
            }
        } else if (id == ViewIds.rewind_button) {
            // 快退10秒
            try {
                pendingSeek = -1;
                // At 5000 ms the rewind goes to 0, not to -5000.
                int pos = playerManager.player.getCurrentPosition() > 10000 ? playerManager.player.getCurrentPosition() - 10000 : 0;
                seekTo2(pos);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Runs only when leaving the default play type for another type. It keeps the movie's position
     * in the map and copies it to the movie info, so the movie can resume after a clip list. Each
     * step swallows its own exception.
     */
    private void savePosition(String newType) {
        // 离开全片时保存播放位置
        if ("\u5f71\u7247\u5168\u7247".equals(playType) && !"\u5f71\u7247\u5168\u7247".equals(newType)) {
            try {
                if (playerManager.player.getCurrentPosition() > 0) {
                    lastPositionMap.put(movieInfoDelegate.getMovieInfo().getId(),
                            playerManager.player.getCurrentPosition());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // Runs even if the position read failed, copying whatever the map already holds.
                movieInfoDelegate.getMovieInfo().setLastSeePos(
                        lastPositionMap.get(movieInfoDelegate.getMovieInfo().getId()).intValue());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The icon flips to play only if the engine call did not throw.
     */
    public final void pausePlayer() {
        try {
            playerManager.pause();
            playPauseButton.setImageResource(DrawableIds.ic_play);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The icon flips to pause only if the engine call succeeded; a failure is logged and otherwise
     * ignored.
     */
    public final void resumePlayer() {
        PlayerLog.debug("****bg***");
        try {
            playerManager.start();
            playPauseButton.setImageResource(DrawableIds.ic_pause);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.error(TAG, "Play error: " + ex.getMessage());
        }
        PlayerLog.debug("****end***");
    }

    final void updateClock() {
        // Uses its own formatter in the default time zone, unlike timeFormat, which is fixed to
        // GMT for durations.
        String timestamp = new SimpleDateFormat("HH:mm").format(new TimeStamp());
        clockText.setText(timestamp);
    }

    public static boolean containsId(int movieId) {
        return allowedIds.contains(movieId);
    }

    /**
     * Keeps at most three dialog views: when three are present, the bottom one at index 2 is
     * removed, and the new one is always inserted on top at index 0.
     */
    public final void addDialogView() {
        if (dialogContainer.getChildCount() == 3) {
            dialogContainer.removeViewAt(2);
        }
        dialogContainer.addView(new DialogView(this), 0);
    }

    /**
     * Opens the detail screen for the bookmark at index p, with its time point, index and list
     * total. Only actor and knowledge bookmarks have a screen; other types and -1 do nothing.
     */
    public final void openTimePoint(int p) {
        if (p != -1) {
            PointItem item = (PointItem) bookmarkSeekBar.getBookmarks().get(p);
            Intent intent;
            if ("\u6f14\u5458\u51fa\u573a".equals(item.getType())) {
                intent = new Intent(this, PlayerActorActivity.class);
            } else if ("\u8da3\u5473\u77e5\u8bc6".equals(item.getType())) {
                intent = new Intent(this, PlayerKnowledgeActivity.class);
            } else {
                intent = null;
            }
            if (intent == null) {
                return;
            }
            intent.putExtra("timePoint", (TimePoint) item.getData());
            intent.putExtra("index", item.getIndex());
            intent.putExtra("total", item.getTotal());
            startActivity(intent);
        }
    }

    /**
     * Runs on the main thread because it changes views. Id 3 removes the last dialog view, id 2
     * attaches ChildClickListener to every DialogView child, and id 1 adds a new one through
     * addDialogView.
     */
    public void onEventMainThread(CloseDialogEvent event) {
        int position = event.getId();
        if (position == 3) {
            dialogContainer.removeViewAt(dialogContainer.getChildCount() - 1);
        } else if (position == 2) {
            for (int i = 0; i < dialogContainer.getChildCount(); i++) {
                if (dialogContainer.getChildAt(i) instanceof DialogView) {
                    dialogContainer.getChildAt(i).setOnClickListener(new ChildClickListener(this));
                }
            }
        } else if (position == 1) {
            addDialogView();
        }
    }

    /**
     * Seeks to and returns the resume position for the default and the two trailer-style play
     * types: a positive map entry wins, then a positive last-seen position from the movie info.
     * Other types, or no saved position, return 0 with no seek.
     */
    public final int restoreSavedPosition() {
        Integer p = 0;
        PlayerLog.debug("playType=" + playType);
        if ("\u5f71\u7247\u5168\u7247".equals(playType)
                || "\u9884\u544a\u7247".equals(playType)
                || "\u82b1\u7d6e\u62a5\u9053".equals(playType)) {
            PlayerLog.debug("(movieInfoDelegate.getMovieInfo().getId()==" + movieInfoDelegate.getMovieInfo().getId());
            PlayerLog.debug("lastCheckedPositionMap.containsKey(movieInfoDelegate.getMovieInfo().getId())=="
                    + lastPositionMap.containsKey(movieInfoDelegate.getMovieInfo().getId()));
            PlayerLog.debug("lastCheckedPositionMap.get(movieInfoDelegate.getMovieInfo().getId()"
                    + String.valueOf(lastPositionMap.get(movieInfoDelegate.getMovieInfo().getId())));
            PlayerLog.debug("movieInfoDelegate.getMovieInfo().getLastSeePos()===="
                    + movieInfoDelegate.getMovieInfo().getLastSeePos());
            if (lastPositionMap.containsKey(movieInfoDelegate.getMovieInfo().getId())
                    && lastPositionMap.get(movieInfoDelegate.getMovieInfo().getId()).intValue() > 0) {
                p = lastPositionMap.get(movieInfoDelegate.getMovieInfo().getId());
                PlayerLog.debug("position=" + p);
                seekTo2(p.intValue());
            } else if (movieInfoDelegate.getMovieInfo().getLastSeePos() > 0L) {
                // The long last-seen value is narrowed to int before seeking.
                p = (int) movieInfoDelegate.getMovieInfo().getLastSeePos();
                PlayerLog.debug("position=" + p);
                seekTo2(p.intValue());
            }
        }
        return p;
    }

    final void stopPlayer() {
        if (playerManager != null) {
            try {
                // Errors from stopping are logged and swallowed so callers can keep tearing down.
                playerManager.player.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
                AppLog.debug(TAG, "stop throw exception: " + ex.getMessage());
            }
        }
    }

    /**
     * Synchronized so subtitle selection from different threads is serialized; it is skipped while
     * a seek is in progress or when no subtitle controller exists.
     */
    final synchronized void selectSubtitle(int line) {
        if (!isSeeking && subtitleController != null) {
            subtitleController.seekTo(line, true);
        }
    }

    /**
     * The context must be an Activity, otherwise the cast throws ClassCastException.
     */
    public static int getScreenWidth(Context context) {
        return ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight(Context context) {
        return ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * Shows the overlay, sets the 4 second shown-until mark and posts the hide task for 10 seconds
     * later. For the default play type, the right panel matches playMode, open only for mode 1.
     */
    final void showControls() {
        controlsShownUntil = System.currentTimeMillis() + 4000L;
        overlayLayout.setVisibility(View.VISIBLE);
        if (playType.equals("\u5f71\u7247\u5168\u7247")) {
            if (playMode == 1) {
                tabRightText.setVisibility(View.GONE);
                rightPanel.setVisibility(View.VISIBLE);
                rightPanelLayout.setVisibility(View.VISIBLE);
            } else {
                tabRightText.setVisibility(View.VISIBLE);
                rightPanel.setVisibility(View.GONE);
                rightPanelLayout.setVisibility(View.INVISIBLE);
            }
        }
        handler.postDelayed(hideControlsTask, 10000L);
    }

    /**
     * Shows the seek bar and both time labels together; hideTimeViews removes them together for
     * the trailer-style lists.
     */
    final void showTimeViews() {
        bookmarkSeekBar.setVisibility(View.VISIBLE);
        currentTimeText.setVisibility(View.VISIBLE);
        positionText.setVisibility(View.VISIBLE);
    }

    final void hideTimeViews() {
        bookmarkSeekBar.setVisibility(View.GONE);
        currentTimeText.setVisibility(View.GONE);
        positionText.setVisibility(View.GONE);
    }
}
