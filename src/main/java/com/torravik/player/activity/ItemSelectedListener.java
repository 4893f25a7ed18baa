/*
 * Makes the picked snippet current, redraws the strip and switches play controllers by the
 * snippet's type. It then opens the matching panel. select is static so ForwardTask and
 * BackwardTask can reuse it with computed indexes.
 */
package com.torravik.player.activity;

import android.content.Intent;

import com.jalrivia.player.view.HorizontalListView;

/**
 * An item of the clip strip was picked: it becomes the current snippet and is played by the
 * controller of its play type. Actors and knowledge open their panel through the bookmark; lines
 * and highlights open theirs here.
 */
class ItemSelectedListener implements HorizontalListView.OnItemSelectedListener {
    private final PlayerActivity activity;

    ItemSelectedListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(HorizontalListView view, int position) {
        select(activity, position);
    }

    static void select(PlayerActivity a, int position) {
        // Out-of-range indexes, such as -1 from BackwardTask or one past the end from ForwardTask,
        // are ignored before any state changes.
        if (position < 0 || position >= a.pageItems.size()) {
            return;
        }
        a.currentClip = position;
        a.adapter.setSelectedIndex(position);
        // Without this redraw the highlight would stay on the previous cell.
        a.adapter.notifyDataSetChanged();
        Snippet snippet = a.pageItems.get(position);
        a.snippet = snippet;
        // A type with no controller keeps the current controller running, but the panel logic
        // below still runs.
        com.torravik.player.controller.ModeController controller = a.controllerMap.get(snippet.type);
        if (controller != null) {
            // On a switch, the old controller is deactivated and handed to the new one's start;
            // reselecting the same controller restarts it with null.
            if (controller != a.currentController) {
                a.currentController.deactivate();
                controller.start(a.currentController);
                a.currentController = controller;
            } else {
                controller.start(null);
            }
        }
        if ("\u6f14\u5458\u51fa\u573a".equals(snippet.type) || "\u8da3\u5473\u77e5\u8bc6".equals(snippet.type)) {
            // These two types open their panel through openTimePoint, which is given the strip
            // position.
            a.openTimePoint(position);
        } else if (position < a.bookmarkSeekBar.getBookmarks().size()
                && ("\u7ecf\u5178\u53f0\u8bcd".equals(snippet.type) || "\u7cbe\u5f69\u7247\u6bb5".equals(snippet.type))) {
            com.jalrivia.player.view.PointItem item = a.bookmarkSeekBar.getBookmarks().get(position);
            Class<?> panel = "\u7ecf\u5178\u53f0\u8bcd".equals(snippet.type)
                    ? PlayerClassicDialogueActivity.class : PlayerWonderfulClipActivity.class;
            Intent intent = new Intent(a, panel);
            // The panel reads this as the item it shows and casts it back, so the bookmark data
            // must be Serializable.
            intent.putExtra("timePoint", (java.io.Serializable) item.getData());
            intent.putExtra("index", item.getIndex());
            intent.putExtra("total", item.getTotal());
            a.startActivity(intent);
        }
    }
}
