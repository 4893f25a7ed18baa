/*
 * Hosts four tab fragments in one container and switches between them with showTab as the tab
 * layout reports clicks. onCreate binds views, shows tab 0, starts a cached request to
 * noticeMessage.do and registers a connectivity receiver. onDestroy unregisters that receiver
 * before unbinding the views. Leaving takes two back presses within two seconds.
 */
package com.torravik.movie.all.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.analytics.sdk.AnalyticsAgent;
import com.torravik.movie.all.R;
import com.torravik.movie.all.common.CacheTaskStarter;
import com.torravik.movie.all.fragment.MicroVideoFragment;
import com.torravik.movie.all.fragment.MovieInfoFragment;
import com.torravik.movie.all.fragment.NewsFragment;
import com.torravik.movie.all.fragment.SettingFragment;
import com.torravik.movie.all.parser.HorseRaceLampParser;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.view.MarqueeText;
import com.torravik.movie.all.view.maintab.MainTabLayout;

public class MainActivity extends BaseActivity {
    private long lastBackPressTime;
    @Bind(R.id.mainTabLayout)
    MainTabLayout mainTabLayout;
    @Bind(R.id.tv_marquee)
    MarqueeText tvMarquee;
    private FragmentManager fragmentManager;
    MovieInfoFragment movieInfoFragment;
    NewsFragment newsFragment;
    MicroVideoFragment microVideoFragment;
    private SettingFragment settingFragment;
    /**
     * Index last passed to showTab.
     */
    int currentTab = 0;
    /**
     * Start time of the latest notice request; loadHorseRaceLamp sets it and resetNoticeTime
     * zeroes it.
     */
    long lastNoticeTime;

    /**
     * Clears lastNoticeTime and returns the value it now holds, 0, so a caller can reset and use
     * it in one expression.
     */
    static long resetNoticeTime(MainActivity activity) {
        activity.lastNoticeTime = 0L;
        return 0L;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        showTab(0);
        mainTabLayout.setOnTabItemClickListener(new MainTabSelectListener(this));
        loadHorseRaceLamp();
        //注册
        IntentFilter inf = new IntentFilter();
        // action必须配置,而且必须为ConnectivityManager.CONNECTIVITY_ACTION字符串,否则收不到广播
        inf.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // The receiver field is set when the object is built, so it exists here. This registration
        // pairs with unregisterReceiver in onDestroy.
        registerReceiver(networkReceiver, inf);
    }

    // 不调用 super，不保存状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private BroadcastReceiver networkReceiver = new ConnectivityReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        ButterKnife.unbind(this);
    }

    final void loadHorseRaceLamp() {
        lastNoticeTime = System.currentTimeMillis();
        ApiRequest request1 = new ApiRequest("noticeMessage.do");
        // The cache key joins simpleName with a fixed suffix. The parser decodes the response, and
        // the callback, built with this activity, receives the result.
        CacheTaskStarter.executeCached(simpleName + "HorseRaceLamp", request1,
                new HorseRaceLampParser(), new HorseRaceLampCallback(this));
    }

    /**
     * Example: a back press at 5000 ms, more than 2000 ms after lastBackPressTime, only records
     * 5000 and shows the exit hint. A second press at 6500 ms (gap 1500) calls System.exit(0). The
     * method returns false for every key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastBackPressTime < 2000) {// 两次点击的间距小于2000ms，则退出
                System.exit(0);
                AnalyticsAgent.onKillProcess(this);
                finish();
            } else {
                lastBackPressTime = nowTime;
                ToastUtil.showToast(this, R.string.double_click_exit);
            }
        }
        return false;
    }

    /**
     * Hides every fragment already created, then shows the chosen one. On its first visit a tab's
     * fragment is created and added to fl_content, so each is built once and keeps its state while
     * hidden. Example: the first showTab(2) hides movieInfoFragment and adds a new
     * MicroVideoFragment. A value outside 0..3 leaves all fragments hidden but is still stored in
     * currentTab.
     */
    final void showTab(int which) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (movieInfoFragment != null) {
            transaction.hide(movieInfoFragment);
        }
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
        if (microVideoFragment != null) {
            transaction.hide(microVideoFragment);
        }
        if (settingFragment != null) {
            transaction.hide(settingFragment);
        }
        switch (which) {
            case 0:
                if (movieInfoFragment != null) {
                    transaction.show(movieInfoFragment);
                } else {
                    movieInfoFragment = new MovieInfoFragment();
                    transaction.add(R.id.fl_content, movieInfoFragment);
                }
                break;
            case 1:
                if (newsFragment != null) {
                    transaction.show(newsFragment);
                } else {
                    newsFragment = new NewsFragment();
                    transaction.add(R.id.fl_content, newsFragment);
                }
                break;
            case 2:
                if (microVideoFragment != null) {
                    transaction.show(microVideoFragment);
                } else {
                    microVideoFragment = new MicroVideoFragment();
                    transaction.add(R.id.fl_content, microVideoFragment);
                }
                break;
            case 3:
                if (settingFragment != null) {
                    transaction.show(settingFragment);
                } else {
                    settingFragment = new SettingFragment();
                    transaction.add(R.id.fl_content, settingFragment);
                }
                break;
        }
        transaction.commit();
        currentTab = which;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // settingFragment gets activity results only after its tab has been shown once.
        if (settingFragment != null) {
            settingFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
    }
}
