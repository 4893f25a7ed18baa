/*
 * Launcher screen for previewing the player UI: three buttons start player modes, and a list shows
 * one row per demo screen. Rows pair imageNames and activityClasses by index, each titled with the
 * image name followed by the class's simple name, and MainItemClickListener receives the activity
 * to handle row clicks. readAsset loads a text asset as a single string.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.torravik.player.activity.PlayerAlarmClockActivity;
import com.torravik.player.activity.PlayerClassicDialogueActivity;
import com.torravik.player.activity.PlayerKnowledgeActivity;
import com.torravik.player.activity.PlayerNoNetDialogActivity;
import com.torravik.player.activity.PlayerWonderfulClipActivity;
import com.torravik.player.activity.SharePanelActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity {

    private String tag="MainActivity";

    /**
     * Indexed in step with imageNames: row i shows imageNames[i] beside the simple name of
     * activityClasses[i], so both arrays need the same length and order, 37 entries each as
     * written.
     */
    Class activityClasses[] = {
            PlayerStartActivity.class,
            PlayerTimeTipActivity.class,
            playerCancelWarnActivity.class,
            PlayerMoviePause3BtnActivity.class,
            PlayerMoviePauseActivity.class,
            PlayerMovieSpeedActivity.class,
            PlayerMovieBackwardActivity.class,
            PlayerOptionCommonActivity.class,
            PlayerOptionBreviaryActivity.class,
            PlayerComonEnterActity.class,
            PlayerListAllActivity.class,
            PlayerSoundOffActivity.class,
            PlayerSoundSeekActivity.class,
            PlayerSoundSeek2Activity.class,
            PlayerSettingActivity.class,
            PlayerSetting2Activity.class,
            PlayerSetting3Activity.class,
            PlayerTimeLineAcivity.class,
            PlayerTimeLine2Acivity.class,
            PlayerTimeLine3Acivity.class,
            PlayerTimeLine4Acivity.class,
            PlayerTimeLine5Acivity.class,

            PlayerComconVideoGroupActivity.class,
            PlayerComconVideoGroup2Activity.class,
            PlayerRelevantRecommendActivity.class,
            PlayerIntegralActivity.class,
            PlayerIntegralDialogActivity.class,
            PlayerActorsTipActivity.class,
            PlayerWonderfulClipActivity.class,
            PlayerClassicDialogueActivity.class,
            PlayerKnowledgeActivity.class,
            PlayerNoNetDialogActivity.class,
            PlayerAdjustWordActivity.class,
            PlayerAlarmClockActivity.class,
            NewsPlayActivity.class,
            FristTimeHelperActivity.class,
            SharePanelActivity.class


    };

    private ListView listView;

    private List<Map<String, Object>> items;
    /**
     * Used here only as row labels; no shown code opens these names, and their order must match
     * activityClasses.
     */
    private String[] imageNames = {
            "10A_player_start.png",
            "10B_player_options.png",
            "10B_player_提醒弹窗.png",
            "10C_player_options.png",
            "10C_player_options5个控件.png",
            "10C_player_options快进.png",
            "10C_player_options快退.png",
            "10C_player_option普通播放.png",
            "10C_player_option播放缩略电影.png",
            "10D_player_播放模式切换.png",
            "10E_player_list.png",
            "10F_player_静音效果.png",
            "10F_player_音量调节.png",
            "10F_player_手势上下滑动调节音量.png",
            "10G_player_settings.png",
            "10H_player_settings2.png",
            "10H_player_settings3.png",
            "10I_player_timelines.png",
            "10I_player_timelines经典台词.png",
            "10I_player_timelines趣味知识.png",
            "10I_player_timelines演员出场集锦.png",
            "10J_player_时间点播放控件激活.png",
            "10K_player_普通视频组.png",
            "10L_player_普通视频组.png",
            "10N_player_相关推荐2.png",
            "10O_player_积分.png",
            "10P_player_积分弹窗.png",
            "10Q_player_tips.png",
            "10Q_player_tips_精彩片段.png",
            "10Q_player_tips经典台词.png",
            "10Q_player_tips台词-趣味知识.png",
            "10Q_player_tips未联网提示.png",
            "10T_player_条台词.png",
            "10U_player_定时提醒2.png",
            "10V_player_资讯播放.png",
            "first-time-help_8.png",
            "10Q_player_tips分享弹窗   ",
    };

    /**
     * Reads the asset line by line and joins the lines with no separator, so line breaks are
     * dropped. On an IOException it prints the trace and returns whatever was read so far, which
     * is an empty string if the file could not be opened.
     */
    final String readAsset(String fileName) {
        String rt = "";
        try {
            InputStream is = getAssets().open(fileName);
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                rt = rt + line;
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.main);

        ((Button) this.findViewById(ViewIds.showPlayer)).setOnClickListener(new ShowPlayerClickListener(this));
        findViewById(ViewIds.showMiniPlayer).setOnClickListener(new MiniPlayerClickListener(this));
        findViewById(ViewIds.playOffline).setOnClickListener(new OfflinePlayClickListener(this));
        listView = (ListView) this.findViewById(ViewIds.listView);

        items = new ArrayList<Map<String, Object>>();
        // The bound is imageNames.length while activityClasses is indexed too, so a longer
        // imageNames throws ArrayIndexOutOfBoundsException and extra classes are left out of the
        // list.
        for (int i = 0; i < imageNames.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // Only the "title" key is stored; the adapter below maps it to the built-in text1 view
            // of simple_list_item_1.
            map.put("title", imageNames[i] + " " + activityClasses[i].getSimpleName());
            items.add(map);
        }

        // 创建适配器
        SimpleAdapter adapter = new SimpleAdapter(this, items, android.R.layout.simple_list_item_1, new String[]{"title"}, new int[]{android.R.id.text1});

        listView.setAdapter(adapter);

        // MainItemClickListener gets the activity, not the adapter or the row maps.
        listView.setOnItemClickListener(new MainItemClickListener(this));
    }

}
