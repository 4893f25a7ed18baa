/*
 * Shows two comment pages in a swipeable pager under a header tinted from an optional hex colour
 * passed in the intent. findViewById picks light or dark tab backgrounds from the colour's
 * darkness, applies the matching text colour, and builds the pager with pages 0 and 1, opening on
 * page 0. The two radio buttons switch pages and the back icon closes the screen. processLogic
 * sets the header title from the "title" extra when one is present.
 */
package com.torravik.movie.yod_v3.activity;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.widget.MyViewPager;

public class AllRecommendCommentActivity extends BaseMusicActivity implements OnClickListener {

    RadioButton firstTab;
    RadioButton secondTab;
    private MyViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    int selectedTab = 0;
    private ImageView backButton;
    private TextView titleText;
    private RelativeLayout headerLayout;
    String extraTitle;
    int textColor;
    private String colorHex;
    private View tabBackground;
    private LinearLayout tabLayout;
    private TextView tabTitle;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_all_recommend_comment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.a("AllRecommendCommentActivity");
        com.umeng.a.g.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.b("AllRecommendCommentActivity");
        com.umeng.a.g.a(this);
    }

    @Override
    protected void findViewById() {
        headerLayout = (RelativeLayout) findViewById(R.id.recommend_header_layout);
        titleText = (TextView) findViewById(R.id.recommend_title);
        firstTab = (RadioButton) findViewById(R.id.btn_hot);
        secondTab = (RadioButton) findViewById(R.id.btn_new);
        viewPager = (MyViewPager) findViewById(R.id.vp_recommend_comment);
        backButton = (ImageView) findViewById(R.id.iv_back);
        tabTitle = (TextView) findViewById(R.id.recommend_tab_label);
        tabLayout = (LinearLayout) findViewById(R.id.layout_tab);
        tabBackground = findViewById(R.id.tab_bg_color);
        // 设置颜色
        extraTitle = getIntent().getStringExtra("");
        colorHex = getIntent().getStringExtra("peiSe");
        LogUtil.debug(YOD_TAG, "" + colorHex);
        if (colorHex != null) {
            // Forcing the top byte makes the colour fully opaque, so "#336699" becomes 0xff336699.
            int colorInt = Color.parseColor(colorHex) | 0xff000000;
            if (ScreenUtil.isDarkColor(colorInt)) {
                firstTab.setBackgroundResource(R.drawable.tab_light);
                secondTab.setBackgroundResource(R.drawable.tab_light);
                // Tabs on a dark colour get a translucent white strip, those on a light colour a
                // translucent black one, both at alpha 0x30.
                tabBackground.setBackgroundColor(0x30ffffff);
            } else {
                firstTab.setBackgroundResource(R.drawable.tab_dark);
                secondTab.setBackgroundResource(R.drawable.tab_dark);
                tabBackground.setBackgroundColor(0x30000000);
            }
            headerLayout.setBackgroundColor(colorInt);
            textColor = ScreenUtil.getTextColor(colorInt);
            secondTab.setTextColor(textColor);
            firstTab.setTextColor(textColor);
            tabTitle.setTextColor(textColor);
            LogUtil.debug(YOD_TAG, "" + colorHex);
            // With a #RRGGBB value such as "#336699", this parses "#33336699", the same colour at
            // alpha 0x33.
            tabLayout.setBackgroundColor(Color.parseColor("#33" + colorHex.replace("#", "")));
        }
        // With a limit of 2, both pages stay in memory while the user switches between them.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        viewPager.setAdapter(pagerAdapter);
        // The adapter is attached to the pager before the two pages are added, and page 0 is
        // selected only after both exist.
        pagerAdapter.addFragment(0);
        pagerAdapter.addFragment(1);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void setListener() {
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // tv_reload is not looked up in this class; its click goes to a TabRetryListener bound to
        // this activity.
        tv_reload.setOnClickListener(new TabRetryListener(this));
    }

    @Override
    protected void processLogic() {
        String title = getIntent().getStringExtra("title");
        // A missing "title" extra leaves the header text from the layout in place.
        if (title != null) {
            titleText.setText(title);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.iv_back:
            // isBackDown is set before finish so the base activity can tell this close came from
            // the back icon.
            isBackDown = true;
            finish();
            break;
        case R.id.btn_hot:
            viewPager.setCurrentItem(0);
            break;
        case R.id.btn_new:
            viewPager.setCurrentItem(1);
            break;
        default:
            break;
        }
    }

}
