/*
 * A thread whose only work is to post a step to the main thread. There, the line after
 * currentIndex is found, playback seeks to its start and the controller shows that line.
 */
package com.torravik.player.activity;

/**
 * Jumps playback to the next subtitle line (the subtitle dialog's button).
 */
class SubtitleNextTask extends Thread {
    private final PlayerActivity activity;

    SubtitleNextTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                SubtitleController controller = activity.subtitleController;
                int index = controller.currentIndex + 1;
                // At the last line the index equals lines.size(), and nothing happens.
                if (index >= 0 && index < controller.lines.size()) {
                    int start = SubtitleController.startOf(controller.lines.get(index));
                    activity.seekTo2(start);
                    // Updating the controller here moves currentIndex at once, so a quick second
                    // press steps on from the new line.
                    controller.seekTo(start, true);
                }
            }
        });
    }
}
