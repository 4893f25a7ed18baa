/*
 * A text bubble that shows the player's current play type, followed by the play description when
 * there is one.
 */
package com.torravik.player.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.torravik.player.activity.PlayerActivity;

/**
 * A bubble in the player's dialog column: what is playing now (its play type and description).
 */
public class DialogView extends TextView {

    public DialogView(Context context) {
        super(context);
        setPadding(16, 8, 16, 8);
        // The 8-digit form is ARGB, so the bubble is a partly transparent black.
        setBackgroundColor(Color.parseColor("#99000000"));
        setTextColor(Color.WHITE);
        String desc = context instanceof PlayerActivity ? ((PlayerActivity) context).getPlayDesc() : "";
        // For example, a desc of "Part 2" gives the play type, a space, then "Part 2". Without a
        // PlayerActivity context, or with an empty or null desc, only the play type shows.
        setText(PlayerActivity.playType + (desc == null || desc.length() == 0 ? "" : " " + desc));
    }
}
