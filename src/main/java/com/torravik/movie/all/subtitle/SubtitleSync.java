/*
 * Finds the subtitle cue that covers a playback position and shows its two text lines in the
 * activity's subtitle TextViews. The constructor copies the map's "start,end" keys into a list in
 * insertion order. updateAt binary-searches that list, which relies on cues being sorted by time
 * and not overlapping, then reports through a SubtitleUpdate code what it did to the views.
 */
package com.torravik.movie.all.subtitle;

import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.activity.PlayDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

public final class SubtitleSync {

    /**
     * What updateAt did to the subtitle views.
     */
    public interface SubtitleUpdate {
        int NONE = 0;
        int CHANGED = 1;
        int CLEARED = 2;
    }

    /**
     * After updateAt, currentIndex is the matching cue's index or -1, and currentPosition is the
     * index the search last probed.
     */
    public int currentIndex = -1;
    public int currentPosition = -1;

    public LinkedHashMap<String, SubtitleEntry> subtitles;
    public List<String> keys;

    private TextView cnTextView;
    private TextView enTextView;

    private String currentKey;

    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    private PlayDetailActivity activity;

    public SubtitleSync(PlayDetailActivity activity, LinkedHashMap<String, SubtitleEntry> subtitles) {
        this.activity = activity;
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        this.subtitles = subtitles;
        this.keys = new ArrayList<>();
        this.cnTextView = (TextView) activity.findViewById(R.id.tv_subtitle_cn);
        this.enTextView = (TextView) activity.findViewById(R.id.tv_subtitle_en);
        this.keys.addAll(this.subtitles.keySet());
    }

    /**
     * position is in milliseconds, the same unit as the keys built by SubtitleLoader.
     */
    public final int updateAt(int position) {
        int code = SubtitleUpdate.NONE;
        int[] results;

        if (keys.size() > 0) {
            int low = 0;
            int high = keys.size() - 1;
            int mid = 0;

            // binary search over "start,end" keys for the cue containing position
            while (true) {
                // On a miss the result is -1 plus the last probed index. With keys 1000,2000 and
                // 3000,4000 and position 2500: mid 0 is too early, so low becomes 1; mid 1 is too
                // late, so high becomes 0; the result is {-1, 1}.
                if (low > high) {
                    results = new int[]{-1, mid};
                    break;
                }
                mid = (low + high) / 2;
                String key = keys.get(mid);
                int startTime = Integer.parseInt(key.split(",")[0]);
                int endTime = Integer.parseInt(key.split(",")[1]);
                // Both ends count as inside the cue, so a position exactly at 2000 matches the
                // 1000,2000 cue.
                if (position <= endTime && position >= startTime) {
                    results = new int[]{mid, mid};
                    break;
                } else if (position > endTime) {
                    low = mid + 1;
                } else {
                    high = mid - 1;
                }
            }
        } else {
            // With no cues every call clears the views and returns CLEARED, with currentPosition
            // 0.
            results = new int[]{-1, 0};
        }
        currentIndex = results[0];
        currentPosition = results[1];

        if (currentIndex == -1) {
            // Each miss rewrites both views and returns CLEARED, even when they are already blank.
            cnTextView.setText(" ");
            enTextView.setText(" ");
            code = SubtitleUpdate.CLEARED;
        } else {
            currentKey = keys.get(currentIndex);
            String textCn = subtitles.get(currentKey).textCn;
            // Only the first line is compared. Repeated calls within one cue return NONE without
            // touching the views, and a cue whose first line matches the text already shown does
            // not update the second line either.
            if (textCn == null ? cnTextView.getText().length() > 0 : !textCn.equals(cnTextView.getText())) {
                cnTextView.setText(subtitles.get(currentKey).textCn);
                enTextView.setText(subtitles.get(currentKey).textEn);
                code = SubtitleUpdate.CHANGED;
            }
        }

        return code;
    }

}
