/*
 * Lets the user pick one of three play qualities, stored with UserUtil under
 * "firstplay_qualitylevel_nowifi" as 0, 1 or 2. SettingActivity labels this setting as the quality
 * for playback over a mobile network. processLogic shows the stored choice and onClick replaces
 * it. Both depend on findViewById having bound the boxes, which in turn needs the layout from
 * loadViewLayout.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.CheckBox;

import com.umeng.a.g;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.UserUtil;

import java.util.HashMap;

public class SelectPlayQualityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Together the boxes form one hand-managed single-choice group: first, second and third map to
     * stored values 0, 1 and 2.
     */
    private CheckBox firstQualityBox, secondQualityBox, thirdQualityBox;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_play_quality);
    }

    @Override
    protected void findViewById() {
        // Needs the layout set by loadViewLayout, or the lookup yields null and registering the
        // listener fails.
        firstQualityBox = (CheckBox) findViewById(R.id.cb_select_quality_first);
        firstQualityBox.setOnClickListener(this);
        secondQualityBox = (CheckBox) findViewById(R.id.cb_select_quality_second);
        secondQualityBox.setOnClickListener(this);
        thirdQualityBox = (CheckBox) findViewById(R.id.cb_select_quality_third);
        thirdQualityBox.setOnClickListener(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        tv_title.setText("\u79fb\u52a8\u7f51\u7edc\u64ad\u653e\u8d28\u91cf");

        // The default here is 0, so a fresh install shows the first box checked. SettingActivity
        // uses the same default for its summary text.
        Integer currentPlayQuality = (Integer) UserUtil.getParam(this, "firstplay_qualitylevel_nowifi", 0);
        if (currentPlayQuality == 0) {
            firstQualityBox.setChecked(true);
            secondQualityBox.setChecked(false);
            thirdQualityBox.setChecked(false);
        } else if (currentPlayQuality == 1) {
            firstQualityBox.setChecked(false);
            secondQualityBox.setChecked(true);
            thirdQualityBox.setChecked(false);
        } else {
            firstQualityBox.setChecked(false);
            secondQualityBox.setChecked(false);
            thirdQualityBox.setChecked(true);
        }

    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map;
        switch (v.getId()) {
            case R.id.cb_select_quality_first:
                map = new HashMap<String, String>();
                map.put("", "");
                g.a(mContext, "setting_Priority_to_play", map);
                uncheckAllQualities();
                firstQualityBox.setChecked(true);
                // SettingActivity's refresh and this screen's processLogic both read this stored
                // value.
                UserUtil.setParam(this, "firstplay_qualitylevel_nowifi", 0);
                break;
            case R.id.cb_select_quality_second:
                map = new HashMap<String, String>();
                map.put("", "");
                g.a(mContext, "setting_Priority_to_play", map);
                uncheckAllQualities();
                secondQualityBox.setChecked(true);
                UserUtil.setParam(this, "firstplay_qualitylevel_nowifi", 1);
                break;
            case R.id.cb_select_quality_third:
                map = new HashMap<String, String>();
                map.put("", "");
                g.a(mContext, "setting_Priority_to_play", map);
                uncheckAllQualities();
                thirdQualityBox.setChecked(true);
                UserUtil.setParam(this, "firstplay_qualitylevel_nowifi", 2);
                break;
            default:
                break;
        }
    }

    /**
     * Uncheck all clarity checked boxes.
     */
    private void uncheckAllQualities() {
        firstQualityBox.setChecked(false);
        secondQualityBox.setChecked(false);
        thirdQualityBox.setChecked(false);
    }

}
