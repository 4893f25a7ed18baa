/*
 * Holds parsed subtitle lines, finds the line for a play position and writes its texts into two
 * views. Lines must be sorted by start time, because the search stops at the first later start.
 * currentIndex records the last line found, and SubtitleNextTask and SubtitlePrevTask step from
 * it.
 */
package com.torravik.player.activity;

import android.widget.TextView;

import java.util.List;

/**
 * The film's subtitle lines ("start,end,primary text,secondary text", times in ms) and the two
 * views that show the line at the play position.
 */
public class SubtitleController {
    List<String> lines;
    int currentIndex;
    private final TextView primaryView;
    private final TextView secondaryView;

    SubtitleController(List<String> lines, TextView primaryView, TextView secondaryView) {
        this.lines = lines;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    public TextView getPrimaryView() {
        return primaryView;
    }

    public TextView getSecondaryView() {
        return secondaryView;
    }

    /**
     * Parses the first comma field as the start time; a field that is not a number throws
     * NumberFormatException.
     */
    static int startOf(String line) {
        return Integer.parseInt(line.split(",")[0]);
    }

    /**
     * Makes the last line that starts at or before time the current one; with show, its texts
     * are shown while time is inside it, and cleared after its end.
     */
    void seekTo(int time, boolean show) {
        int index = -1;
        for (int i = 0; i < lines.size() && startOf(lines.get(i)) <= time; i++) {
            index = i;
        }
        // When time falls before the first line's start, currentIndex is left unchanged.
        if (index < 0) {
            if (show) {
                primaryView.setText("");
                secondaryView.setText("");
            }
            return;
        }
        currentIndex = index;
        if (show) {
            // Splitting into at most 4 parts keeps any commas inside the secondary text.
            String[] parts = lines.get(index).split(",", 4);
            boolean inside = parts.length > 1 && time <= Integer.parseInt(parts[1]);
            primaryView.setText(inside && parts.length > 2 ? parts[2] : "");
            secondaryView.setText(inside && parts.length > 3 ? parts[3] : "");
        }
    }
}
