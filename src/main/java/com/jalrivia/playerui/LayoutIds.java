package com.jalrivia.playerui;

import com.torravik.movie.all.R;

/**
 * Layouts of the player screens.
 */
public final class LayoutIds {
    public static int activitySharePanel = R.layout.player_share_panel;
    public static int activityWonderfulClip = R.layout.player_wonderful_clip;
    public static int activity_player = R.layout.player_main;
    public static int cant_play_area = R.layout.player_cant_play_area;
    public static int dialog_more = R.layout.player_dialog_more;
    public static int mini_player = R.layout.player_mini;
    public static int playLoadingView = R.layout.player_loading_view;
    public static int playerKnowledge = R.layout.player_knowledge;
    public static int playerMenu = R.layout.player_menu;
    public static int playerMore = R.layout.player_more;
    public static int playerNoNetDialog = R.layout.player_no_net_dialog;
    public static int playerRecommend = R.layout.player_recommend;
    public static int playerSelMode = R.layout.player_sel_mode;
    public static int playerSetting = R.layout.player_setting;
    public static int player_actor = R.layout.player_actor;
    public static int player_alarm_clock = R.layout.player_alarm_clock;
    public static int player_buy = R.layout.player_buy;
    public static int player_buy_dialog = R.layout.player_buy_dialog;
    public static int player_classic_dialogue = R.layout.player_classic_dialogue;
    public static int volume_bar = R.layout.player_volume_bar;
}
