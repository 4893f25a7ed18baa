/*
 * Lets the user pick one of three offline download qualities and saves the choice with UserUtil
 * under "firstcache_clarity_offline" as 0, 1 or 2. processLogic reads that value back to check the
 * matching box. onClick writes a new value when a box is tapped. SettingActivity reads the same
 * key to fill its summary text. findViewById must run after loadViewLayout has set the layout, and
 * processLogic must run after findViewById has filled the box fields.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.CheckBox;

import com.umeng.a.g;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.UserUtil;

import java.util.HashMap;

public class SelectDownloadQualityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The three boxes act as one single-choice group that the code keeps in step by hand: first,
     * second and third stand for stored values 0, 1 and 2.
     */
    private CheckBox firstQualityBox, secondQualityBox, thirdQualityBox;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_download_quality);
    }

    @Override
    protected void findViewById() {
        // Lookups only succeed once loadViewLayout has set the content view; on a null result the
        // setOnClickListener call that follows would throw.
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
        tv_title.setText("\u79bb\u7ebf\u4e0b\u8f7d\u8d28\u91cf");

        // With no stored value the default 1 checks the second box. The cast relies on the value
        // being saved as an int, as onClick does.
        Integer clarity = (Integer) UserUtil.getParam(this, "firstcache_clarity_offline", 1);
        if (clarity == 0) {
            firstQualityBox.setChecked(true);
            secondQualityBox.setChecked(false);
            thirdQualityBox.setChecked(false);
        } else if (clarity == 1) {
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
                g.a(mContext, "setting_Cache_to_Priority", map);
                uncheckAllQualities();
                firstQualityBox.setChecked(true);
                // processLogic reads this value back on the next visit, and SettingActivity reads
                // it for its summary text.
                UserUtil.setParam(this, "firstcache_clarity_offline", 0);
                break;
            case R.id.cb_select_quality_second:
                map = new HashMap<String, String>();
                map.put("", "");
                g.a(mContext, "setting_Cache_to_Priority", map);
                uncheckAllQualities();
                secondQualityBox.setChecked(true);
                UserUtil.setParam(this, "firstcache_clarity_offline", 1);
                break;
            case R.id.cb_select_quality_third:
                map = new HashMap<String, String>();
                map.put("", "");
                g.a(mContext, "setting_Cache_to_Priority", map);
                uncheckAllQualities();
                thirdQualityBox.setChecked(true);
                UserUtil.setParam(this, "firstcache_clarity_offline", 2);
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
