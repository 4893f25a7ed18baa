package com.jalrivia.playerui;

import com.torravik.movie.all.R;

/**
 * Layouts of the player UI: the demo screens and the player library (com.torravik.player).
 */
public final class LayoutIds {

    public static final int activitySharePanel = R.layout.pui_activity_share_panel;
    public static final int activityWonderfulClip = R.layout.pui_activity_wonderful_clip;
    public static final int activity_player = R.layout.pui_activity_player;
    public static final int actorsTip = R.layout.pui_actors_tip;
    public static final int adjustWord = R.layout.pui_adjust_word;
    public static final int cancelWarn = R.layout.pui_cancel_warn;
    public static final int cant_play_area = R.layout.pui_cant_play_area;
    public static final int comonEnter = R.layout.pui_comon_enter;
    public static final int dialog_more = R.layout.pui_dialog_more;
    public static final int firstTimeHelper = R.layout.pui_first_time_helper;
    public static final int integral = R.layout.pui_integral;
    public static final int integralDialog = R.layout.pui_integral_dialog;
    public static final int listAll = R.layout.pui_list_all;
    public static final int main = R.layout.pui_main;
    public static final int mini_player = R.layout.pui_mini_player;
    public static final int modeSwitch = R.layout.pui_mode_switch;
    public static final int movieBackward = R.layout.pui_movie_backward;
    public static final int newsPlay = R.layout.pui_news_play;
    public static final int pause3BtnLayout = R.layout.pui_pause3_btn_layout;
    public static final int pauseLayout = R.layout.pui_pause_layout;
    public static final int playLoadingView = R.layout.pui_play_loading_view;
    public static final int playerKnowledge = R.layout.pui_player_knowledge;
    public static final int playerMenu = R.layout.pui_player_menu;
    public static final int playerMore = R.layout.pui_player_more;
    public static final int playerNoNetDialog = R.layout.pui_player_no_net_dialog;
    public static final int playerRecommend = R.layout.pui_player_recommend;
    public static final int playerSelMode = R.layout.pui_player_sel_mode;
    public static final int playerSetting = R.layout.pui_player_setting;
    public static final int player_actor = R.layout.pui_player_actor;
    public static final int player_alarm_clock = R.layout.pui_player_alarm_clock;
    public static final int player_buy = R.layout.pui_player_buy;
    public static final int player_buy_dialog = R.layout.pui_player_buy_dialog;
    public static final int player_classic_dialogue = R.layout.pui_player_classic_dialogue;
    public static final int recommendItem = R.layout.pui_recommend_item;
    public static final int relevantRecommendLayout = R.layout.pui_relevant_recommend_layout;
    public static final int settingLayout = R.layout.pui_setting_layout;
    public static final int settingMainLayout = R.layout.pui_setting_main_layout;
    public static final int sharePopupLayout = R.layout.pui_share_popup_layout;
    public static final int soundLayout = R.layout.pui_sound_layout;
    public static final int speedLayout = R.layout.pui_speed_layout;
    public static final int startLayout = R.layout.pui_start_layout;
    public static final int timeLine = R.layout.pui_time_line;
    public static final int timeTip = R.layout.pui_time_tip;
    public static final int timelineItem = R.layout.pui_timeline_item;
    public static final int titleListItem = R.layout.pui_title_list_item;
    public static final int verticalProgressLayout = R.layout.pui_vertical_progress_layout;
    public static final int volume_bar = R.layout.pui_volume_bar;

    private LayoutIds() {
    }
}
