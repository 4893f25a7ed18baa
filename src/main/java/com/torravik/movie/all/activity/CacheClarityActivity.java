/*
 * Lets the user pick the clarity for offline caching from three rows, 270p, 480p and 720p, each
 * with a check box. onCreate reads the stored code under "cache_clarity", defaulting to 2, and
 * checks the matching box. Tapping a row checks its box, stores that row's code (1, 2 or 3) under
 * the same key and posts a CacheClarityEvent carrying the code. The three select methods share one
 * rule: exactly one box ends up checked.
 */
package com.torravik.movie.all.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.analytics.sdk.AnalyticsAgent;
import com.torravik.movie.all.R;
import com.torravik.movie.all.event.CacheClarityEvent;
import com.torravik.movie.all.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：离线缓存清晰度选取页面
 */
public class CacheClarityActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title_head)
    TextView tvTitleHead;

    @Bind(R.id.cb_270p)
    CheckBox cb270p;
    @Bind(R.id.rl_270p)
    RelativeLayout rl270dp;
    @Bind(R.id.cb_480p)
    CheckBox cb480p;
    @Bind(R.id.rl_480p)
    RelativeLayout rl480p;
    @Bind(R.id.cb_720p)
    CheckBox cb720p;
    @Bind(R.id.rl_720p)
    RelativeLayout rl720p;

    /**
     * Holds the code read at creation only; later row taps store the new code but never update
     * this field.
     */
    private int clarity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cacheclarity);
        // Binding must come after setContentView, since the views are looked up in the content
        // just set.
        ButterKnife.bind(this);
        tvTitleHead.setText(R.string.cache_clarity);

        ivBack.setOnClickListener(this);
        rl270dp.setOnClickListener(this);
        rl480p.setOnClickListener(this);
        rl720p.setOnClickListener(this);

        // The stored value is cast to Integer. With nothing saved yet the default 2 applies, so a
        // first visit shows 480p checked.
        clarity = (Integer) PreferenceUtil.getPreference(this, "cache_clarity", 2);

        // 1：270p，2：480p，3：720p
        switch (clarity) {
            // A stored value outside 1 to 3 matches no case, which leaves all three boxes
            // unchecked.
            case 1:
                select270p();
                break;
            case 2:
                select480p();
                break;
            case 3:
                select720p();
                break;
        }
    }

    /**
     * The listener sits on the back arrow and the three rows, not on the boxes, so a row tap lands
     * here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_270p:
                select270p();
                //保存清晰度到首选项
                PreferenceUtil.putPreference(this, "cache_clarity", 1);
                //通知下次缓存清晰度改变
                EventBus.getDefault().post(new CacheClarityEvent(1));
                break;
            case R.id.rl_480p:
                select480p();
                // Same order as the 270p case: update the boxes, persist the code, then notify
                // subscribers.
                PreferenceUtil.putPreference(this, "cache_clarity", 2);
                EventBus.getDefault().post(new CacheClarityEvent(2));
                break;
            case R.id.rl_720p:
                select720p();
                PreferenceUtil.putPreference(this, "cache_clarity", 3);
                EventBus.getDefault().post(new CacheClarityEvent(3));
                break;
        }
    }

    /**
     * Each select method sets all three boxes explicitly, which gives radio-group behaviour
     * without a RadioGroup.
     */
    private void select480p() {
        cb270p.setChecked(false);
        cb480p.setChecked(true);
        cb720p.setChecked(false);
    }

    private void select270p() {
        cb270p.setChecked(true);
        cb480p.setChecked(false);
        cb720p.setChecked(false);
    }

    private void select720p() {
        cb270p.setChecked(false);
        cb480p.setChecked(false);
        cb720p.setChecked(true);
    }

    /**
     * The page name passed here must match the one given to onPageEnd in onPause for the analytics
     * records to pair.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
        AnalyticsAgent.onPageStart("CacheClarityActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
        AnalyticsAgent.onPageEnd("CacheClarityActivity");
    }

    /**
     * Adds nothing beyond the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
