/*
 * Lists the snippets as plain TextViews numbered from 1, reusing recycled TextViews when the list
 * offers them. Only the cell at selectedIndex is coloured differently.
 */
package com.torravik.player.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The clip strip of the player: one labelled cell per snippet, the selected one highlighted.
 */
public class ClipAdapter extends BaseAdapter {
    private final Context context;
    private final List<Snippet> items;
    /**
     * This starts at 0, so the first cell is highlighted until a caller sets another index.
     * Callers must call notifyDataSetChanged afterwards for the colour to move, as
     * ItemSelectedListener does.
     */
    private int selectedIndex;

    public ClipAdapter(Context context, List<Snippet> items, PlayerActivity activity) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Snippet snippet = items.get(position);
        // The label prefers actorName, then description, then type. For example, position 2 with
        // no actor name and the description "X" shows "3 X".
        String label = snippet.actorName != null ? snippet.actorName : snippet.description;
        view.setText((position + 1) + " " + (label == null ? snippet.type : label));
        // setPadding takes pixels, so this padding does not scale with screen density.
        view.setPadding(16, 8, 16, 8);
        view.setTextColor(position == selectedIndex ? Color.parseColor("#00aef1") : Color.WHITE);
        return view;
    }
}
