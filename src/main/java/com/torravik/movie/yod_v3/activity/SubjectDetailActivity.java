/*
 * Shows a swipeable set of detail pages, one for each id passed in the launching intent, with a
 * button to close the screen and a button that toggles a theme flag. loadViewLayout resets the
 * static isThemeSwitched and reads the id, status and title arrays from the extras. processLogic
 * adds one DetailPagerAdapter page per id and opens the pager at the page whose id matches
 * currentId. The theme button flips the static flag, swaps its icon, logs the same event in both
 * directions and notifies the adapter.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.DetailPagerAdapter;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.view.Pager;

import java.util.HashMap;
import java.util.Map;

public class SubjectDetailActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Static, so other classes can read the current theme state; loadViewLayout resets it to false
     * each time this screen is created.
     */
    public static boolean isThemeSwitched = false;

    private String[] statusArray;
    private ImageView closeButton;
    private ImageView themeButton;
    private Bundle extras;
    String[] idArray;
    String[] titleArray;
    TextView titleView;
    private String currentId;
    DetailPagerAdapter pagerAdapter;
    public Pager pager;
    int titleIndex;
    private MyBackView backView;
    int currentPosition = 0;

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.a(SubjectDetailActivity.class.getSimpleName());
        com.umeng.a.g.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.b(SubjectDetailActivity.class.getSimpleName());
        com.umeng.a.g.a(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The back view and the close button both end the screen.
            case R.id.ib_back:
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_theme:
                // Each tap inverts the flag, and the icon is chosen from the new value.
                if (isThemeSwitched) {
                    isThemeSwitched = false;
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("", Build.MODEL);
                    map.put("", "");
                    com.umeng.a.g.a(mContext, "theme_details_model_type", map);

                    themeButton.setImageResource(R.drawable.btn_theme_night);
                } else {
                    isThemeSwitched = true;
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("", Build.MODEL);
                    map.put("", "");
                    com.umeng.a.g.a(mContext, "theme_details_model_type", map);

                    themeButton.setImageResource(R.drawable.btn_theme_day);
                }
                if (loader != null) {
                    Boolean.valueOf(isThemeSwitched);
                }
                // Notifies the adapter so the pager queries it again after the flag change.
                pagerAdapter.notifyDataSetChanged();

                break;
            default:
                break;
        }
    }

    /**
     * 控制标题显示隐藏
     *
     * @param visible
     */
    public final void setTitleVisible(boolean visible) {
        if (visible) {
            titleView.setVisibility(View.VISIBLE);

        } else {
            titleView.setVisibility(View.INVISIBLE);
        }
        if (isThemeSwitched) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }
    }

    SubjectListener listener;
    private ThemeLoader loader;

    @Override
    protected void loadViewLayout() {
        // Clears any theme state left over from an earlier instance, since the flag outlives the
        // activity.
        isThemeSwitched = false;
        setContentView(R.layout.activity_detail_layout);

        extras = getIntent().getExtras();

        // Without extras the arrays stay null, and processLogic then builds no pages.
        if (extras != null) {
            idArray = extras.getStringArray("id_array");
            currentId = extras.getString("");
            statusArray = extras.getStringArray("id_array_status");
            titleArray = extras.getStringArray("id_array_title");
        }

    }

    @Override
    protected void findViewById() {

        closeButton = (ImageView) findViewById(R.id.btn_close);
        backView = (MyBackView) findViewById(R.id.ib_back);
        themeButton = (ImageView) findViewById(R.id.btn_theme);
        titleView = (TextView) findViewById(R.id.title_movie_text_item_bottom);

    }

    @Override
    protected void setListener() {
        closeButton.setOnClickListener(this);
        themeButton.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        mlv_loading.setVisibility(View.VISIBLE);
        pager = (Pager) findViewById(R.id.viewPager);

        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        // Keeps up to three pages on each side of the visible one alive.
        pager.setOffscreenPageLimit(3);
        pager.setOnPageChangeListener(new DetailPageChangeListener(this));

        pager.setAdapter(pagerAdapter);
        // titleIndex starts at 0, so the first title is shown before the pages are built.
        if (titleArray != null)
            titleView.setText(titleArray[titleIndex]);
        if (idArray != null) {

            // Preconditions: currentId is non-null, and statusArray has at least as many entries
            // as idArray.
            for (int i = 0; i < idArray.length; i++) {
                String tempId = idArray[i];
                LogUtil.info("", currentId);
                LogUtil.info("itemId", tempId);
                // If ids repeat, the last match wins; if none matches, currentPosition stays 0.
                if (currentId.equals(tempId)) {
                    currentPosition = i;
                }
                // Each id must be a decimal string or parseInt throws NumberFormatException; the
                // page receives the status at the same index.
                pagerAdapter.addPage(1, Integer.parseInt(idArray[i]), idArray, "",
                        statusArray[i], null);
            }

            // The title is set again after the jump to the selected page.
            pager.setCurrentItem(currentPosition);
            if (titleArray != null)
                titleView.setText(titleArray[titleIndex]);
        }

    }

}
