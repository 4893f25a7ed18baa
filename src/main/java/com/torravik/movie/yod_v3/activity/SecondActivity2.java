/*
 * Main tabbed screen: a MainViewPager whose pages 0 to 4 are switched by a bottom RadioGroup tab
 * bar, plus a personal-center badge and entry points for push, purchase and broadcast intents.
 * Setup runs through loadViewLayout (layout, push intent, finish receiver), findViewById (view
 * binding), setListener (tab changes) and processLogic (splash or adapt dialog, pager adapter,
 * start page from the "flag" extra). dispatchTouchEvent hands gestures that start in the home page
 * header to the registered TouchListener. Elsewhere it slides the tab bar out or in on vertical
 * swipes, except on pages 1 and 2. Badge state comes from static YodApplication flags, and a user
 * id of "0" counts as logged out.
 */
package com.torravik.movie.yod_v3.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.dialog.AdaptDialog;
import com.torravik.movie.yod_v3.fragment.LazyFragment;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.util.ActivityCallback;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.NetworkListener;
import com.torravik.movie.yod_v3.util.RefreshableFragment;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.PushVo;
import com.torravik.movie.yod_v3.widget.MainViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级页主页
 */
@SuppressLint("HandlerLeak")
public class SecondActivity2 extends BaseActivity implements View.OnClickListener, ActivityCallback {
    /** 设置、广告、详情页由各自的模块构建，按类名打开 */
    private static final String PKG = "com.torravik.movie.yod_v3.activity.";
    public static boolean isFirstRun = true;
    private int maxFlingVelocity;
    /** 是否可以触摸 */
    boolean isTouchEnabled = true;

    /**
     * Double-Back exit flag: while true, the next Back on page 0 only shows the toast and sets it
     * false; a Back while it is false exits.
     */
    boolean canExit = true;

    Context context;
    RadioGroup tabGroup;
    private RadioButton homeTab, searchTab, personalTab;
    RelativeLayout bottomLayout, tabLayout;
    LinearLayout bottomBar;
    TextView titleLeft, titleRight;
    ImageView settingsButton, messageBadge;

    MainViewPager viewPager;
    private SecondPagerAdapter pagerAdapter;

    List<PageListener> pageListeners = new ArrayList<>();

    /**
     * screenHeight is set in processLogic and sizes the home header region in dispatchTouchEvent;
     * until then it is 0.
     */
    private int currentTabIndex = 0, screenHeight;

    /**
     * Receives the message posted 2000 ms after the first Back on page 0.
     */
    private Handler exitHandler = new ExitHandler(this);

    /**
     * The slide methods set this before animating, so repeated move events do not start the same
     * animation again.
     */
    public boolean isBottomShown = true;
    /**
     * lastRawX and lastRawY hold the previous event position, so deltaX and deltaY are per-event
     * steps, not distances from the down point.
     */
    private float lastRawX, lastRawY, deltaX, deltaY; // 滑动方向判断
    private int lastTouchX, lastTouchY, touchStartX, upX, upY, pointerId; //起始位置坐标
    private int touchDownY, touchDownX, touchMoveX, touchMoveY; // 触点 x y坐标

    private MyBackView backView;

    private int scrollOffset; // 首页顶部滚动高度
    private boolean isScrollLocked; // 滚动锁定

    RelativeLayout curtainLayout, personalDot;
    private ImageView personalIcon, vipBadge;

    /**
     * Single receiver of home header gestures; setTouchListener ignores null, so that method
     * cannot clear it once it is set.
     */
    private TouchListener touchListener;

    /**
     * 设置首页顶部滚动高度, 用于判断滚动处理逻辑
     * 
     * @param offset
     */
    public final void setScrollOffset(int offset) {
        this.scrollOffset = offset;
        // At 150 or more the header region stops taking gestures: 149 leaves scrolling unlocked,
        // 150 locks it.
        if (offset >= 150) {
            isScrollLocked = true;
        } else {
            isScrollLocked = false;
        }
    }

    /**
     * 锁定滚动
     */
    public final void lockScroll() {
        // The lock holds until setScrollOffset is next called with a value below 150.
        isScrollLocked = true;
    }

    LazyFragment personalFragment;
    private boolean isVip = false;

    @Override
    protected void onResume() {
        // Syncs the radio buttons to the page: only pages 0, 3 and 4 check a button, and on pages
        // 1 and 2 the current check is left as it is.
        switch (viewPager.getCurrentItem()) {
        case 0:
            homeTab.setChecked(true);
            break;
        case 3:
            searchTab.setChecked(true);
            break;
        case 4:
            personalTab.setChecked(true);
            break;
        }
        // Away from page 4 the tab icon and badge are recomputed; on page 4 only personalDot is
        // shown or hidden by login state.
        if (viewPager.getCurrentItem() != 4) {
            refreshPersonalTab();
        } else {
            if (UserUtil.getUserId(context).equals("0")) {
                personalDot.setVisibility(View.INVISIBLE);
            } else {
                personalDot.setVisibility(View.VISIBLE);
            }
        }
        super.onResume();
        com.umeng.a.g.a("SecondActivity2");
        com.umeng.a.g.b(this);
        // Runs on every resume, but fetchMessages sends at most once while canFetchMessages stays
        // false.
        this.fetchMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.b("SecondActivity2");
        com.umeng.a.g.a(this);
    }

    public final void refreshPersonalTab() {
        // Logged-out users get the plain icon. Logged-in users get red_new and a visible badge
        // when any of these holds: hasDownload, a non-zero hasHistory or hasWantSee, or
        // hasNewMessage.
        if (UserUtil.getUserId(SecondActivity2.this).equals("0")) {
            personalTab.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.personal_normal), null, null);
            messageBadge.setVisibility(View.GONE);
        } else {
            if(YodApplication.hasDownload||YodApplication.hasHistory!=0||YodApplication.hasWantSee!=0||YodApplication.hasNewMessage){
                personalTab.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.red_new), null, null);
                messageBadge.setVisibility(View.VISIBLE);
            }else{
                personalTab.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.personal_normal), null, null);
                messageBadge.setVisibility(View.GONE);
            }

        }
    }

    public final void addPageListener(PageListener pageListener) {
        if (pageListener != null) {
            pageListeners.add(pageListener);
        }
    }

    public final void setTouchListener(TouchListener tl) {
        if (tl != null) {
            touchListener = tl;
        }
    }

    public static boolean isDebugMode() {

        // Returns false in every case.
        return false;
    }

    // 事件分发
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // getAction is compared with the plain constants, so multi-touch actions such as
        // ACTION_POINTER_DOWN, whose values differ, fall through the switch.
        int action = ev.getAction();

        if (isTouchEnabled) {
            switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                pointerId = ev.getPointerId(0);
                touchDownX = (int) ev.getRawX();
                touchStartX = touchDownX;
                touchDownY = (int) ev.getRawY();

                // Header region height is screenHeight * 800 / 720, multiplied before dividing to
                // keep integer precision. With screenHeight 720 this gives 800, and quarter is
                // 200. A down at y 450 with scrollOffset 100 falls inside, since 450 <= 800 - 200
                // - 100 = 500.
                int caslView = screenHeight * 800 / 720;
                int quarter = (caslView / 4);
                if (viewPager.getCurrentItem() == 0 && touchDownY > 0
                        && touchDownY <=  caslView - quarter - scrollOffset && touchDownX >= 0
                        && touchDownX <= ScreenUtil.getScreenWidth(this) && !isScrollLocked) {
                    if (touchListener != null) {
                        touchListener.onTouch(ev);
                    }
                    // Returning true without calling super consumes the event, so the pager and
                    // other child views never see a header gesture.
                    return true;
                } else {// 其余界面
                    // For home page touches outside the header the down point is recorded; on
                    // other pages touchDownX is reset to 0.
                    if (viewPager.getCurrentItem() == 0) {//首页
                        lastTouchX = touchDownX;
                        lastTouchY = touchDownY;
                    } else {
                            touchDownX = 0;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoveX = (int) ev.getRawX();
                touchMoveY = (int) ev.getRawY();

                // Deltas are taken against the previous event, which is updated at the end of this
                // case; a move from y 300 to 312 gives deltaY 12.
                float currentX = ev.getRawX();
                float currentY = ev.getRawY();
                deltaX = currentX - lastRawX;
                deltaY = currentY - lastRawY;

                float abs_y = Math.abs(deltaY);
                float abs_x = Math.abs(deltaX);

                // This test uses touchDownX and touchDownY stored on DOWN, so a gesture that began
                // in the header keeps going to touchListener however far it moves. Its bottom
                // bound subtracts ScreenUtil.getScaledSize(this, 5, 180, 72) instead of the
                // quarter used on DOWN.
                if (viewPager.getCurrentItem() == 0 && touchDownY > 0
                        && touchDownY <= screenHeight * 800 / 720 - ScreenUtil.getScaledSize(this, 5, 180, 72) - scrollOffset
                        && touchDownX >= 0
                        && touchDownX <= ScreenUtil.getScreenWidth(this) && !isScrollLocked) {
                    if (touchListener != null) {
                        touchListener.onTouch(ev);
                    }
                    return true;
                } else {// 其余界面

                    // Only moves that are mostly vertical count, and one step must exceed 10 px:
                    // more than 10 down shows a hidden bar, more than 10 up hides a shown one.
                    if (viewPager.getCurrentItem() != 1 && viewPager.getCurrentItem() != 2 && abs_y > abs_x) {// 排除搜索页, 多选页
                        if (!isBottomShown) {
                            if (deltaY > 10) {
                                slideBottomIn();
                            }
                        } else {
                            if (deltaY < -10) {
                                slideBottomOut();
                            }
                        }
                    }
                }

                lastRawX = currentX;
                lastRawY = currentY;
                break;
            case MotionEvent.ACTION_UP:
                lastTouchX=0;
                upX = (int) ev.getRawX();
                upY = (int) ev.getRawY();


                if (viewPager.getCurrentItem() == 0 && touchDownY > 0
                        && touchDownY <= screenHeight * 800 / 720 - ScreenUtil.getScaledSize(this, 5, 180, 72) - scrollOffset
                        && touchDownX >= 0
                        && touchDownX <= ScreenUtil.getScreenWidth(this) && !isScrollLocked) {
                    if (touchListener != null) {
                        touchListener.onTouch(ev);
                    }
                    return true;
                } else {// 其余界面
                    // On lift the last move's deltaY is reused with looser thresholds, 5 down to
                    // show and -8 up to hide; a final step of 6 px down with the bar hidden slides
                    // it back in.
                    if (viewPager.getCurrentItem() == 1 || viewPager.getCurrentItem() == 2) {
                        // 搜索页面, 多选页面保持状态
                    } else {
                        if (!isBottomShown) {
                            if (deltaY > 5) {
                                slideBottomIn();
                            }
                        } else {
                            if (deltaY < -8) {
                                slideBottomOut();
                            }
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL applies the same rule as UP but does no header region check, so it also
                // acts on gestures that began in the header.
                if (viewPager.getCurrentItem() == 1 || viewPager.getCurrentItem() == 2) {
                    // 搜索页面, 多选页面保持状态
                } else {
                    if (!isBottomShown) {
                        if (deltaY > 5) {
                            slideBottomIn();
                        }
                    } else {
                        if (deltaY < -8) {
                            slideBottomOut();
                        }
                    }
                }
                break;

            }
        }

        return super.dispatchTouchEvent(ev);
    }

    private void slideBottomOut() {
        isBottomShown = false;
        // Animates translationY from 0 to the bar's current height over 500 ms, moving the bar
        // down by its own height while it keeps its layout slot.
        ObjectAnimator ani = ObjectAnimator.ofFloat(tabGroup, "translationY", new float[] { 0, tabGroup.getHeight() });
        ani.setDuration(500);
        ani.start();

    }

    private void slideBottomIn() {
        isBottomShown = true;
        // Reverse movement, from the bar's height back to 0 over 400 ms.
        ObjectAnimator ani = ObjectAnimator.ofFloat(tabGroup, "translationY", new float[] { tabGroup.getHeight(), 0 });
        ani.setDuration(400);
        ani.start();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On any page other than 0, Back goes home and is consumed.
            if (viewPager.getCurrentItem() > 0) {// 如果不是首页
                goToHome();
                return true;
            } else {// 如果是首页, 就判断是否要退出
                if (canExit) {
                    Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                    // First Back on page 0 shows the toast, posts message 0 to exitHandler after
                    // 2000 ms and clears canExit.
                    exitHandler.sendEmptyMessageDelayed(0, 2000);
                    canExit = false;
                    return true;
                } else {

                    EventTracker.track(SecondActivity2.this, "");
                    // Second Back removes the login marker and saves the four YodApplication badge
                    // flags through UserUtil before finish and System.exit end the process.
                    UserUtil.remove(SecondActivity2.this, "ISLogied");
                    UserUtil.put(SecondActivity2.this, "isHasWantSee", YodApplication.hasWantSee);
                    UserUtil.put(SecondActivity2.this, "isHasHistory", YodApplication.hasHistory);
                    UserUtil.put(SecondActivity2.this, "isHasDowload", YodApplication.hasDownload);
                    UserUtil.put(SecondActivity2.this, "isExitNewMessige", YodApplication.hasNewMessage);
                    finish();
                    System.exit(0);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goToHome() {
        homeTab.setChecked(true);
        // The pager is moved here, without animation, only from pages 1 and 2; on other pages only
        // the home radio button is checked.
        if (viewPager.getCurrentItem() == 1 || viewPager.getCurrentItem() == 2) {
            viewPager.setCurrentItem(0, false);// 搜索页面, 直接跳转到主界面
        }
        if (!isBottomShown)
            slideBottomIn();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_home_back:
            goToHome();
            break;
        case R.id.iv_home_settings:// 设置按钮
            startActivity(new Intent(this, SettingActivity.class));
            break;
        case R.id.rl_message:// 消息按钮
            // The message screen opens only when a network is available; otherwise showToast is
            // called instead.
            if (!ScreenUtil.isNetworkAvailable(context)) {
                showToast("");
            } else {
                startActivity(new Intent(this, NotifyMessageActivity.class));
            }
            break;
        case R.id.iv_personal_icon:
            com.umeng.a.g.a(context, "person_center");
            // Personal icon jumps to page 4 with a smooth scroll.
            viewPager.setCurrentItem(4, true);
            break;
        default:
            break;
        }
    }

    /**
     * Page indexes used across this class: 0 home, 1 search, 2 selection, 4 personal center;
     * purchase flags also open page 3.
     */
    public final void goToSelection() {
        viewPager.setCurrentItem(2);
    }

    public final void goToSearch() {
        viewPager.setCurrentItem(1);
    }

    public final void goToPersonalCenter() {
        viewPager.setCurrentItem(4);
    }

    @Override
    protected void loadViewLayout() {
        context = this;
        setContentView(R.layout.index_second_activity);
        // The push intent is handled right after the layout, so detail screens opened from a
        // notification start before processLogic builds the pager.
        handlePushIntent(getIntent());

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.finish.adapte");
        // Listens for "com.finish.adapte"; onDestroy unregisters it.
        registerReceiver(finishReceiver, intentFilter);

    }

    @Override
    protected void findViewById() {
        tabGroup = (RadioGroup) findViewById(R.id.rg_index_second);
        homeTab = (RadioButton) findViewById(R.id.rb_index_second_home);
        searchTab = (RadioButton) findViewById(R.id.rb_index_second_search);
        personalTab = (RadioButton) findViewById(R.id.rb_index_second_me);

        bottomLayout = (RelativeLayout) findViewById(R.id.rl_second_bottom);
        backView = (MyBackView) findViewById(R.id.iv_home_back);
        backView.setOnClickListener(this);

        ScreenUtil.init(this);

        bottomBar = (LinearLayout) findViewById(R.id.ll_home_bottom);
        tabLayout = (RelativeLayout) findViewById(R.id.rl_home_titlebar);
        titleLeft = (TextView) findViewById(R.id.tv_home_title_left);
        titleRight = (TextView) findViewById(R.id.tv_home_title_right);

        curtainLayout = (RelativeLayout) findViewById(R.id.rl_curtain_home);
        curtainLayout.setVisibility(View.GONE);

        personalIcon = (ImageView) findViewById(R.id.iv_personal_icon);
        personalDot = (RelativeLayout) findViewById(R.id.rl_message);
        personalDot.setOnClickListener(this);
        settingsButton = (ImageView) findViewById(R.id.iv_home_settings);
        settingsButton.setOnClickListener(this);
        messageBadge = (ImageView) findViewById(R.id.iv_personal_new);
        vipBadge = (ImageView) findViewById(R.id.iv_v_normal);
        viewPager = (MainViewPager) findViewById(R.id.vp_index_second);
        // Keeps up to 5 pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(5);

        titleLeft.setText("");
        titleRight.setText("");

    }

    @Override
    public void shareEvent(int platform, View v) {
        if (platform == 0) {
            // The Weibo API is installed only for platform 0; the share call below then runs for
            // every platform.
            ShareManager.getInstance(this).setWeiboShareApi(WeiboShareSDK.createWeiboAPI(this, ""));
        }

        shareSnippetWithType("", null, null, null, platform, null, "", "");
    }

    @Override
    protected void setListener() {
        tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
    }

    private void showCurtainIfNeeded() {
        String ad = (String) UserUtil.get(SecondActivity2.this, "haveCurtain", "");
        if (TextUtils.isEmpty(ad)) {// 没有广告

        } else {// 有广告
            // "haveCurtain" holds comma-separated values whose first field is parsed as an int; a
            // non-numeric first field makes parseInt throw NumberFormatException.
            String content = ad.split(",")[0];
            int cc = Integer.parseInt(content);

            // 未登录或非4号广告时显示闪屏
            if (UserUtil.getUserId(SecondActivity2.this).equals("0") || 4 != cc) {
                startActivity(new Intent(this, CommercialsActivity.class));
            }

        }
    }

    @Override
    protected void processLogic() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int widthPixels = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        LogUtil.debug("cc", "width_---> " + widthPixels);
        LogUtil.debug("cc", "_height----> " + height);
        LogUtil.debug("cc", "density----> " + density);
        LogUtil.debug("cc", "densityDpi----> " + densityDpi);

        // Adds "action_jump2PersonalCenter", which onBroastReceived answers by switching to page
        // 4.
        filter.addAction("action_jump2PersonalCenter");
        registerReceiver(mReceiver, filter);

        boolean isNotify = false;
        if (getIntent() != null) { // 互动消息推送唤起
            isNotify = getIntent().getBooleanExtra("isNotify", false);
        }
        // adaptStatus is -1 when never stored. Negative, 22 or 0 lead to the splash check, which
        // is skipped when launched from a notification; any other value shows AdaptDialog with
        // that status instead.
        int adaptStatus = (Integer) UserUtil.get(this, "adaptStatus", -1);
        if (adaptStatus < 0) { // 未检测显示闪屏
            if (!isNotify) {
                showCurtainIfNeeded();
            }
        } else if (adaptStatus == 22 || adaptStatus == 0) { // 检测正常,显示闪屏
            if (!isNotify) {
                showCurtainIfNeeded();
            }
        } else {// 显示适配对话框
            AdaptDialog adaptDialog = new AdaptDialog(this);
            adaptDialog.setFromNotify(isNotify);
            adaptDialog.setAdaptStatus(adaptStatus);
            adaptDialog.show();
        }

        screenHeight = ScreenUtil.getScreenWidth(this);

        isVip = (boolean) UserUtil.get(SecondActivity2.this, ApiUrls.KEY_IS_VIP, false);

        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

        pagerAdapter = new SecondPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MainFirstPagerListener(this));
        // Purchase flags pick the start page: buySucc2Search and buySucc2SearchHot open page 3,
        // buySucc2Selection opens page 2, and no flag keeps the pager's default.
        if (getIntent().getStringExtra("flag") != null && getIntent().getStringExtra("flag").equals("buySucc2Search")) {// 购买成功后
            viewPager.setCurrentItem(3);
        } else if (getIntent().getStringExtra("flag") != null
                && getIntent().getStringExtra("flag").equals("buySucc2Selection")) {
            viewPager.setCurrentItem(2);
        } else if (getIntent().getStringExtra("flag") != null
                && getIntent().getStringExtra("flag").equals("buySucc2SearchHot")) {
            viewPager.setCurrentItem(3);
        }

    }

    final void fetchMessages() {
        // Skipped for logged-out users. canFetchMessages is cleared before sending, so later calls
        // send nothing while it stays false. The request asks for pageIndex 0 with flag 1, and its
        // reply goes to UnreadMessageCallback.
        if (UserUtil.getUserId(this).equals("0")) {
            return;
        }
        if (!this.canFetchMessages) {
            return;
        }
        this.canFetchMessages = false;
        AddressUpdateResponse fuck = new AddressUpdateResponse();
        HttpRequest request = new HttpRequestImpl(this, "UserMessagePage.do", fuck, false, false);
        request.addParam("pageIndex", "0").addParam("flag", "1");
        this.getDataFromServer(request, false, false, new UnreadMessageCallback(this));
    }

    public final void refreshMessageTab() {
        // Unlike refreshPersonalTab, this checks only hasNewMessage and toggles vipBadge;
        // INVISIBLE keeps the badge's space in the layout.
        if (!UserUtil.getUserId(context).equals("0") && YodApplication.hasNewMessage) {
            personalTab.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.red_new), null, null);
            vipBadge.setVisibility(View.VISIBLE);
        }else {
            personalTab.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.personal_normal), null, null);
            vipBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onBroastReceived(Intent intent) {
        super.onBroastReceived(intent);

        String action = intent.getAction();
        if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (ScreenUtil.isNetworkAvailable(this)) {
                // skipFirstConnect swallows the first connected CONNECTIVITY_ACTION; each later
                // one notifies all connection listeners in the order they were added.
                if (skipFirstConnect) {
                    skipFirstConnect = false;
                } else if (this.connectionListeners != null && this.connectionListeners.size() > 0) {
                    for (NetworkListener listener : this.connectionListeners) {
                        listener.onNetworkConnected();
                    }
                }
            }
        }else if(action.equals("action_jump2PersonalCenter")){
            goToPersonalCenter();
        }
    }

    boolean canFetchMessages = true;
    private boolean skipFirstConnect = true;
    private List<NetworkListener> connectionListeners = new ArrayList<>();

    public final void addConnectionListener(NetworkListener l) {
        connectionListeners.add(l);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    /**
     * 设置当前页码
     * 
     * @param page
     */
    public final void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }

    private void handlePushIntent(Intent intent) {
        boolean isNotify = false;
        String pushId = "";
        PushVo pushVo = null;
        if (intent != null) { // 互动消息推送唤起
            isNotify = intent.getBooleanExtra("isNotify", false);
            pushVo = (PushVo) intent.getSerializableExtra("pushVo");
            pushId = intent.getStringExtra("pushId");
        }

        // Acts only for notification launches whose oType is not "movie": "movieDetail" opens
        // MovieDetailsActivity with mvId, "news" opens InformationDetailActivity, and "app" or
        // other types do nothing.
        if (isNotify && !"movie".equals(pushVo.oType)) {// 推广告
            if ("movieDetail".equals(pushVo.oType)) {// 到达详情页
                Intent infoIntent = new Intent(SecondActivity2.this, MovieDetailsActivity.class);
                infoIntent.putExtra("mvId", pushVo.oId);
                startActivity(infoIntent);
            } else if ("news".equals(pushVo.oType)) {// //到资讯详情页
                // The news screen takes arrays, so the single push item is wrapped as one-element
                // title, id and url arrays, sent alongside the plain id and url.
                String[] title = new String[] { pushVo.msgTitle };
                String[] id = new String[] { pushVo.oId };
                String[] url = new String[] { pushVo.oUrl };

                Intent infoIntent = new Intent(SecondActivity2.this, InformationDetailActivity.class);
                infoIntent.putExtra("id", pushVo.oId);
                infoIntent.putExtra("ids", id);
                infoIntent.putExtra("urls", url);
                infoIntent.putExtra("url", pushVo.oUrl);
                infoIntent.putExtra("titles", title);
                startActivity(infoIntent);
            } else if ("app".equals(pushVo.oType)) {
            }
        }
    }
    private BroadcastReceiver finishReceiver = new FinishReceiver2(this);
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "GOTOHOME" extra with value "GOTOHOME" returns to page 0 before the push and flag
        // handling below.
        if ("GOTOHOME".equals(intent.getStringExtra("GOTOHOME"))) {
            viewPager.setCurrentItem(0);
        }
        handlePushIntent(intent);
        // Merges the new extras into the intent returned by getIntent(), so later reads of
        // getIntent() see them.
        getIntent().putExtras(intent);
        String fuck = intent.getStringExtra("flag");
        if (fuck != null) {
            // Same flag-to-page mapping as processLogic.
            if (fuck.equals("buySucc2Search")) {// 购买成功后
                viewPager.setCurrentItem(3);
            } else if (fuck.equals("buySucc2Selection")) {
                viewPager.setCurrentItem(2);
            } else if (fuck.equals("buySucc2SearchHot")) {
                viewPager.setCurrentItem(3);
            }
        }
    }

    /**
     * 刷新所有的页面, 除了传入的页面
     * 
     * @param exclude
     */
    @Override
    public final void refreshPages(Object exclude) {
        // Fragments are compared with exclude by identity, and only those that implement
        // RefreshableFragment are refreshed; a null fragments list means nothing is done.
        if (pagerAdapter.fragments != null) {
            for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                LazyFragment fragment = pagerAdapter.fragments.get(i);
                if (fragment != exclude) {
                    if (fragment instanceof RefreshableFragment) {
                        ((RefreshableFragment)fragment).refresh();
                    }
                }
            }
        }
    }
}
